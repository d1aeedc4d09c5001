/*
 * Builds a unit converter screen: the top row holds an input value and its unit, the bottom row
 * shows the converted value in a chosen unit, and a list below is filled from
 * GongNengReUtil.calListOrder. All conversion state sits in the order array: slot 0 is the input
 * text, slot 1 the source unit key and slot 3 the target unit key. Text edits, unit picks and
 * onResume each write into that array and then call cal, which pushes the results into new_ext and
 * the adapter. The popupWindow and calPopupWindow fields double as open flags, so each button
 * toggles its popup.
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
import lgy.com.unitchange.util.GongNengReUtil;

public class GongNengReFragment extends Fragment{
    public static final String TAG = "LengthFragment";
    private View mView;
    private EditText old_ext;
    private EditText new_ext;
    private TextView old_tv;
    private TextView new_tv;
    private IconView old_btn;
    private IconView new_btn;
    private LinearLayout old_layout;
    private LinearLayout new_layout;
    private PopupWindow popupWindow;
    private PopupWindow calPopupWindow;
    private ListView length_listview;
    private CommonFragmentAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreateView, and cal clears and refills
     * it in place before notifying the adapter.
     */
    private ArrayList<HashMap<String,String>> gongNengReTempList = new ArrayList<HashMap<String,String>>();
    /**
     * Starts as input "1" with source and target both "j", so the first cal has a complete,
     * non-empty order to convert.
     */
    private String[] order = {"1","j","","j"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept. The lookups, adapter and click listeners below are
        // rebuilt on every call; the labels and the text watcher are set only on the first.
        boolean firstInflate = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common,container,false);
        }
        old_ext = (EditText)mView.findViewById(R.id.old_ext);
        new_ext = (EditText)mView.findViewById(R.id.new_ext);

        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        if (firstInflate) {
            old_tv.setText("焦耳(J)");
            new_tv.setText("焦耳(J)");
        }
        old_btn = (IconView)mView.findViewById(R.id.old_btn);
        new_btn = (IconView)mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);

        length_listview = (ListView)mView.findViewById(R.id.length_listview);
        adapter = new CommonFragmentAdapter(gongNengReTempList,getActivity());
        length_listview.setAdapter(adapter);


        // TYPE_NULL keeps the soft keyboard from typing into the field, so its text comes from
        // code such as the calculator popup or the watcher below.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click opens the calculator popup when none is tracked and closes it otherwise.
                if (calPopupWindow == null){
                    showCalPopupWindow(old_layout);
                }else {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });

        if (firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // An emptied field is reset to "1". The setText call re-enters this watcher with
                // "1", so cal runs once in that nested call and again after it returns.
                if (str == null || "".equals(str)){
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }else {
                    order[0] = str;
                }
                cal(order);
            }
        });

        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is shared with old_btn, so while either unit menu is open, tapping
                // either button only closes it. Index 3 makes the menu set the target unit.
                if (popupWindow == null){
                    showGongNengRePopupWindow(new_layout,3,new_tv);
                }else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 makes the menu set the source unit and relabel old_tv.
                if (popupWindow == null){
                    showGongNengRePopupWindow(old_layout,1,old_tv);
                }else {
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
        // Recomputes from the current order, so the output and list match the kept state when the
        // fragment comes back to the front.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Both popups are closed and cleared here so they do not outlive the views they are
        // anchored to, and a later onCreateView starts with both menus closed.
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

    private void showGongNengRePopupWindow(final LinearLayout layout, final int index, final TextView tv){
        // Inflates a new menu on each call. Every unit button writes its key into order[index],
        // copies its own label to tv, closes the menu and recomputes. For example, from old_btn
        // (index 1), tapping kcal_tv gives order {value, "kcal", "", target}.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_gongnengre,null);
        final Button j_tv = (Button) popupView.findViewById(R.id.j_tv);
        j_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "j";
                tv.setText(j_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kgm_tv = (Button) popupView.findViewById(R.id.kgm_tv);
        kgm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kgm";
                tv.setText(kgm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button psh_tv = (Button) popupView.findViewById(R.id.psh_tv);
        psh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "psh";
                tv.setText(psh_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button hph_tv = (Button) popupView.findViewById(R.id.hph_tv);
        hph_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "hph";
                tv.setText(hph_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kwh_tv = (Button) popupView.findViewById(R.id.kwh_tv);
        kwh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kwh";
                tv.setText(kwh_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button dkwh_tv = (Button) popupView.findViewById(R.id.dkwh_tv);
        dkwh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dkwh";
                tv.setText(dkwh_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button cal_tv = (Button) popupView.findViewById(R.id.cal_tv);
        cal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cal";
                tv.setText(cal_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kcal_tv = (Button) popupView.findViewById(R.id.kcal_tv);
        kcal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kcal";
                tv.setText(kcal_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button btu_tv = (Button) popupView.findViewById(R.id.btu_tv);
        btu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "btu";
                tv.setText(btu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button ftlb_tv = (Button) popupView.findViewById(R.id.ftlb_tv);
        ftlb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ftlb";
                tv.setText(ftlb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kj_tv = (Button) popupView.findViewById(R.id.kj_tv);
        kj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kj";
                tv.setText(kj_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // The cast needs layout to sit inside a LinearLayout parent. The menu takes the row's
        // declared width, which may be a pixel size or a MATCH_PARENT/WRAP_CONTENT constant.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        popupWindow = new PopupWindow(popupView,layoutParams.width,ViewGroup.LayoutParams.WRAP_CONTENT,true);


        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background is set together with outside-touchable so that touches outside
        // the menu reach it and can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The menu opens as a dropdown directly under the row it was opened for.
        popupWindow.showAsDropDown(layout);
        // Clears the field on any dismissal, including the back key, so the next button tap opens
        // a new menu instead of trying to close a gone one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Consumes a touch outside the menu by closing it and clearing the field, so that tap does
        // not also reach the view underneath.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Does nothing but clear new_ext when the value, source unit or target unit is empty.
     * Otherwise it converts the whole order array through GongNengReUtil and rebuilds the list
     * from the value and source unit only.
     */
    private void cal(String[] order){
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
            new_ext.setText("");
        }else {
            String result = GongNengReUtil.calOrder(order);
            // The util returns the string "error" when it will not convert the input; then only a
            // toast is shown, and the previous result and list rows stay on screen.
            if ("error".equals(result)){
                Toast.makeText(getActivity(),"您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
            }else {
                new_ext.setText(result);
                // The list is cleared before addAll, so rows from the previous units never mix
                // with the new ones.
                gongNengReTempList.clear();
                gongNengReTempList.addAll(GongNengReUtil.calListOrder(order[0], order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

    //显示计算窗口
    private void showCalPopupWindow(LinearLayout layout){
        // Inflates a new calculator layout each time it opens; the close button and the
        // outside-touch handler below both clear calPopupWindow so old_ext can open it again.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal,null);
        final Button close_btn = (Button)popupView.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // CUtil.initCalPopWindow receives old_ext, so any text it places there goes through the
        // watcher into order[0] and then cal.
        CUtil.initCalPopWindow(popupView,old_ext);

        // Full-width and focusable, so the popup takes key input while it is open.
        calPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);


        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The calculator is pinned to the bottom of the window; layout only supplies the window
        // token, not the position.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM,0,0);

        // Clears the field on every dismissal path, keeping the old_ext toggle in step with
        // whether a calculator is showing.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // An outside touch closes the calculator and is consumed, so a tap on old_ext meant to
        // close it cannot also reopen it in the same gesture.
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }

}
