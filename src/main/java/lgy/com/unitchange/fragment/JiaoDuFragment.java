/*
 * Shows an angle conversion screen: an amount field filled through a bottom calculator popup, two
 * unit labels picked from drop-down popups, one converted result and a list of results. All inputs
 * live in the shared order array (amount, source unit, an empty slot, target unit). Each change to
 * the amount or a unit, and each resume, goes through cal, which asks JiaoDuUtil for the single
 * result and the list. The inflated view is cached in mView and reused when the view is recreated,
 * so one-time setup is guarded by firstInflate. The two popup fields double as open/closed flags
 * and are nulled whenever their popup closes.
 */
package lgy.com.unitchange.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import be.webelite.ion.IconView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.CommonFragmentAdapter;
import lgy.com.unitchange.util.CUtil;
import lgy.com.unitchange.util.JiaoDuUtil;

public class JiaoDuFragment extends Fragment{

    public static final String TAG = "LengthFragment";
    /**
     * Kept across onDestroyView/onCreateView cycles, so later calls reuse the same widgets and
     * their current text instead of inflating again.
     */
    private View mView;

    private EditText old_ext,new_ext;
    private ListView length_listview;
    private IconView old_btn,new_btn;
    private LinearLayout old_layout,new_layout;
    private TextView old_tv,new_tv;
    private CommonFragmentAdapter adapter;

    /**
     * Backs the adapter; cal clears and refills this same list object, so a new adapter built on a
     * later onCreateView still sees current rows.
     */
    private ArrayList<HashMap<String,String>> jiaoDuTempList = new ArrayList<HashMap<String,String>>();
    /**
     * Slot 0 is the amount text, slot 1 the source unit key, slot 3 the target unit key; the
     * default means "1 圆周 to 圆周". cal skips conversion when slot 0, 1 or 3 is empty.
     */
    private String[] order = {"1","圆周","","圆周"};

    /**
     * Unit drop-down shared by both unit buttons; non-null means one is showing, so only one unit
     * popup can be open at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Calculator popup for the amount; non-null means it is showing.
     */
    private PopupWindow calPopupWindow;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before inflation so the label defaults and the TextWatcher are applied only
        // once; a reused view keeps the user's chosen units and would otherwise collect duplicate
        // watchers.
        boolean firstInflate = mView == null;
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        if(firstInflate){
            old_tv.setText("圆周");
            new_tv.setText("圆周");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A new adapter is made on every call, but it wraps the same jiaoDuTempList, so earlier
        // results stay visible.
        adapter = new CommonFragmentAdapter(jiaoDuTempList,getActivity());
        length_listview.setAdapter(adapter);

        // TYPE_NULL keeps the soft keyboard away; the amount is typed through the calculator popup
        // instead.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: the first tap opens the calculator, a second tap while it is open
                // closes it.
                if(calPopupWindow == null){
                    showCalPopupWindow(old_layout);
                }else{
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });
        if(firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // An emptied field is reset to "1"; that setText fires this watcher again with
                // "1", which takes the else branch, so the recursion stops after one extra pass.
                if(str == null || "".equals(str)){
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }else{
                    order[0] = str;
                }
                // Runs on every edit, so the result tracks each key pressed in the calculator.
                cal(order);
            }
        });
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is the target-unit slot; if the unit popup opened from the other button
                // is showing, this tap only closes it.
                if(popupWindow == null)
                    showJiaoDuPopupWindow(new_layout,3,new_tv);
                else{
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the source-unit slot.
                if(popupWindow == null)
                    showJiaoDuPopupWindow(old_layout,1,old_tv);
                else{
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes on resume so the result and list match order after the view is rebuilt or
        // returned to.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Dismisses popups before the view goes away and clears the fields so the toggles open
        // fresh popups next time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (calPopupWindow != null) {
            calPopupWindow.dismiss();
            calPopupWindow = null;
        }
        super.onDestroyView();
    }

    /**
     * index selects which slot of order the chosen unit is written to, and tv is the label that
     * shows it.
     */
    private void showJiaoDuPopupWindow(LinearLayout layout,final int index,final TextView tv){
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_jiaodu,null);
        final Button 圆周_tv  = (Button) v.findViewById(R.id.圆周_tv);
        圆周_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each unit button follows the same steps: store its key in order, copy the button
                // text to the label, close and clear the popup, then recompute with the new unit.
                order[index] = "圆周";
                tv.setText(圆周_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 直角_tv  = (Button) v.findViewById(R.id.直角_tv);
        直角_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "直角";
                tv.setText(直角_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button gon_tv  = (Button) v.findViewById(R.id.gon_tv);
        gon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "gon";
                tv.setText(gon_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 度_tv  = (Button) v.findViewById(R.id.度_tv);
        度_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "度";
                tv.setText(度_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 分_tv  = (Button) v.findViewById(R.id.分_tv);
        分_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "分";
                tv.setText(分_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 秒_tv  = (Button) v.findViewById(R.id.秒_tv);
        秒_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "秒";
                tv.setText(秒_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button rad_tv  = (Button) v.findViewById(R.id.rad_tv);
        rad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "rad";
                tv.setText(rad_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button mrad_tv  = (Button) v.findViewById(R.id.mrad_tv);
        mrad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mrad";
                tv.setText(mrad_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // Width is taken from the anchor's LinearLayout.LayoutParams, so the anchor must sit
        // inside a LinearLayout or this cast fails.
        popupWindow = new PopupWindow(v,((LinearLayout.LayoutParams)layout.getLayoutParams()).width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Fully transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Opens directly below the anchor row.
        popupWindow.showAsDropDown(layout);
        // Runs on any dismissal, including ones the window triggers itself, and clears the field
        // so the next button tap opens a new popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // 点击窗口外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches reach the interceptor because setOutsideTouchable is on;
                // returning true consumes the touch after closing, and other events pass through
                // with false.
                if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }

    private void cal(String[] order){
        // With a missing amount or unit the result is blanked and the list is left as it was.
        if("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
            new_ext.setText("");
        }else{
            String result = JiaoDuUtil.calOrder(order);
            // The "error" string from calOrder is treated as a failure: a short toast is shown and
            // the previous result and list stay unchanged.
            if("error".equals(result)){
                Toast.makeText(getActivity(),"您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
            }else{
                new_ext.setText(result);

                // The list is rebuilt from the amount and source unit only, so choosing a
                // different target unit gives the same rows.
                jiaoDuTempList.clear();
                jiaoDuTempList.addAll(JiaoDuUtil.calListOrder(order[0],order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the calculator popup anchored to the bottom of the window that holds layout.
     */
    private void showCalPopupWindow(LinearLayout layout){
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal,null);
        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // CUtil receives the popup view together with old_ext; text written to old_ext then
        // triggers the TextWatcher and cal.
        CUtil.initCalPopWindow(v, old_ext);
        // Full width, with height fitting the keypad.
        calPopupWindow = new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Placed at the bottom of the screen instead of under the field; layout only provides the
        // window to attach to.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // 点击窗口外部时关闭
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same outside-touch handling as the unit popup: close, clear the field, consume
                // the event.
                if(event.getAction()== MotionEvent.ACTION_OUTSIDE){
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }
}
