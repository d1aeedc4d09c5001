/*
 * Mass unit conversion screen: the user enters an amount in old_ext through a keypad popup and
 * picks the source and target units from a dropdown popup. The result appears in new_ext, and a
 * list of conversions appears below it. The shared order array carries amount and units to
 * ZhiLiangUtil. cal runs after every amount edit, after every unit pick and on each resume. Each
 * popup is kept in a field that is non-null only while that popup is open, so the same button
 * toggles it. The inflated view is cached in mView, so setup that must happen once is guarded by
 * firstInflate.
 */
package lgy.com.unitchange.fragment;

import android.graphics.Color;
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
import lgy.com.unitchange.util.ZhiLiangUtil;

/**
 * 质量计算Fragment
 */
public class ZhiLiangFragment extends Fragment{
    public static final String TAG = "LengthFragment";
    /**
     * Kept across onCreateView calls so the entered amount and chosen unit labels survive view
     * recreation; firstInflate depends on this being null only before the first inflate.
     */
    private View mView;
    private LinearLayout new_layout,old_layout;
    private EditText new_ext, old_ext;
    private TextView new_tv, old_tv;
    private IconView new_btn, old_btn;
    private ListView zhiLiang_listview;
    private CommonFragmentAdapter adapter;
    /**
     * Backing list handed to the adapter; cal clears and refills this same instance so the adapter
     * never needs a new reference.
     */
    private ArrayList<HashMap<String, String>> zhiLiangTempList = new ArrayList<HashMap<String, String>>();
    /**
     * Slot 0 is the amount text, slot 1 the source unit code, slot 3 the target unit code; the
     * default means 1 kg converted to kg. Slot 2 starts empty and is passed through unchanged to
     * ZhiLiangUtil.calOrder.
     */
    private String[] order = new String[]{"1", "kg", "", "kg"};
    /**
     * Each field doubles as an "is open" flag: non-null while shown, and every dismissal path
     * resets it to null so the next button click opens it again.
     */
    private PopupWindow popupWindow,calPopupWindow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // True only on the first call; later calls reuse the cached view, so listeners and labels
        // already set must not be set again.
        boolean firstInflate = mView == null;
        if (firstInflate) {
            // attachToRoot is false because the fragment returns the view and the framework
            // attaches it to the container.
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // Labels are set only on first inflate so a unit chosen earlier is not overwritten when
        // the view is recreated; they match the kg defaults in order.
        if (firstInflate) {
            old_tv.setText("千克(kg)");
            new_tv.setText("千克(kg)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        zhiLiang_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A new adapter is created on each call, but it always wraps the same zhiLiangTempList, so
        // earlier results stay visible.
        adapter = new CommonFragmentAdapter(zhiLiangTempList,getActivity());
        zhiLiang_listview.setAdapter(adapter);
        // TYPE_NULL suppresses the system soft keyboard; digits come only from the keypad popup
        // that CUtil.initCalPopWindow wires to old_ext.
        old_ext.setInputType(InputType.TYPE_NULL);
        // Tapping the field toggles the keypad: it opens when calPopupWindow is null and closes
        // and clears it otherwise.
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已经打开
                if (calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                } else {
                    //关闭poppupWindow
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });
        // Registered once because old_ext persists with mView; adding it on every onCreateView
        // would stack watchers and run cal once per watcher for each edit.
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
                // Empty input is replaced by "1". The setText below fires this watcher again with
                // "1", so clearing the field runs cal twice and shows the conversion of 1 source
                // unit.
                if (str != null && !"".equals(str)) {
                    order[0] = str;
                }else {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }
                // Every edit recomputes at once, so new_ext and the list always follow the current
                // text.
                cal(order);
            }
        });
        // The target side writes into order[3] and updates new_tv; both sides share one
        // popupWindow field, so only one unit dropdown is open at a time.
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showZhiLiangPopupWindow(new_layout,3,new_tv);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // The source side writes into order[1] and updates old_tv.
        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showZhiLiangPopupWindow(old_layout,1,old_tv);
                } else {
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
        // Recomputes on every resume so new_ext and the list reflect order again after the view is
        // rebuilt or the screen returns.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Popups are closed before the view goes away so they do not stay attached to a detached
        // anchor; nulling them resets the toggle state for the next view.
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
     * Builds the keypad popup and shows it across the full width at the bottom of the window,
     * positioned using layout. CUtil.initCalPopWindow receives the inflated view and old_ext, so
     * key presses reach the amount field and through its watcher trigger cal.
     */
    private void showCalPopupWindow(LinearLayout layout){
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);
        // The close button dismisses the popup; the dismiss listener nulls the field during that
        // call, and the following assignment nulls it again.
        Button close_btn = (Button) popupView.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭poppupWindow
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        CUtil.initCalPopWindow(popupView,old_ext);
        // The focusable flag in the constructor lets the popup take focus and handle the back key
        // while shown.
        calPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        // A background drawable is set so outside touches and the back key can dismiss the popup;
        // transparency keeps the keypad layout's own look.
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        calPopupWindow.showAtLocation(layout,Gravity.BOTTOM,0,0);
        // Dismissals not started by this code, such as the back key, still pass through here, so
        // the field is cleared on every path and the next tap reopens the keypad.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Touches outside the popup close it and are consumed; all other touches return false and
        // reach the keypad's buttons normally.
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    flag = true;
                }
                return flag;
            }
        });
    }


    /**
     * Shows the unit dropdown under layout. index picks the order slot to write (1 for source, 3
     * for target) and tv is the label to update. Every button handler follows the same steps:
     * store a fixed unit code in order[index], copy the button's own text into tv, close and clear
     * popupWindow, then recompute. For example, picking g from old_btn turns order into
     * {"1","g","","kg"} and old_tv shows the g button's text. The anonymous handlers capture index
     * and tv, so both must stay effectively final.
     */
    private void showZhiLiangPopupWindow(LinearLayout layout,int index,TextView tv){
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_zhiliang, null);
        final Button kg_tv = (Button) popupView.findViewById(R.id.kg_tv);
        kg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored code, not the button text, is what ZhiLiangUtil receives; the label
                // shown can differ from the code.
                order[index] = "kg";
                tv.setText(kg_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button g_tv = (Button) popupView.findViewById(R.id.g_tv);
        g_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "g";
                tv.setText(g_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button mg_tv = (Button) popupView.findViewById(R.id.mg_tv);
        mg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mg";
                tv.setText(mg_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button μg_tv = (Button) popupView.findViewById(R.id.μg_tv);
        μg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "\u03bcg";
                tv.setText(μg_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button t_tv = (Button) popupView.findViewById(R.id.t_tv);
        t_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "t";
                tv.setText(t_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button q_tv = (Button) popupView.findViewById(R.id.q_tv);
        q_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "q";
                tv.setText(q_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button gct_tv = (Button) popupView.findViewById(R.id.gct_tv);
        gct_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "gct";
                tv.setText(gct_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button point_tv = (Button) popupView.findViewById(R.id.point_tv);
        point_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "point";
                tv.setText(point_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button lb_tv = (Button) popupView.findViewById(R.id.lb_tv);
        lb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "lb";
                tv.setText(lb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button oz_tv = (Button) popupView.findViewById(R.id.oz_tv);
        oz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "oz";
                tv.setText(oz_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button yct_tv = (Button) popupView.findViewById(R.id.yct_tv);
        yct_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "yct";
                tv.setText(yct_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button gr_tv = (Button) popupView.findViewById(R.id.gr_tv);
        gr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "gr";
                tv.setText(gr_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button lt_tv = (Button) popupView.findViewById(R.id.lt_tv);
        lt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "lt";
                tv.setText(lt_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button dst_tv = (Button) popupView.findViewById(R.id.dst_tv);
        dst_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dst";
                tv.setText(dst_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // The codes from here on are Chinese strings; they are stored and passed to ZhiLiangUtil
        // exactly as written, so any matching done there must use the same characters.
        final Button 英担_tv = (Button) popupView.findViewById(R.id.英担_tv);
        英担_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "英担";
                tv.setText(英担_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 美担_tv = (Button) popupView.findViewById(R.id.美担_tv);
        美担_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "美担";
                tv.setText(美担_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button yst_tv = (Button) popupView.findViewById(R.id.yst_tv);
        yst_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "yst";
                tv.setText(yst_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button dr_tv = (Button) popupView.findViewById(R.id.dr_tv);
        dr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dr";
                tv.setText(dr_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // 担 is a separate code from 英担 and 美担 above, each with its own button and id.
        final Button 担_tv = (Button) popupView.findViewById(R.id.担_tv);
        担_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "担";
                tv.setText(担_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // 斤, 两 and 钱 follow the same pattern: the code is the character itself and the label comes
        // from the button.
        final Button 斤_tv = (Button) popupView.findViewById(R.id.斤_tv);
        斤_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "斤";
                tv.setText(斤_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 两_tv = (Button) popupView.findViewById(R.id.两_tv);
        两_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "两";
                tv.setText(两_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button 钱_tv = (Button) popupView.findViewById(R.id.钱_tv);
        钱_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "钱";
                tv.setText(钱_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // The popup takes its width from the anchor's layout params, so the anchor must sit in a
        // LinearLayout or the cast throws; a MATCH_PARENT or WRAP_CONTENT width is passed through
        // as that constant.
        popupWindow = new PopupWindow(popupView,((LinearLayout.LayoutParams) layout.getLayoutParams()).width, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This first interceptor is replaced by the one set further down, which handles outside
        // touches.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Shown directly below the anchor row, aligned to its left edge.
        popupWindow.showAsDropDown(layout);
        // Clears the field on every dismissal path, including the back key, so the unit buttons
        // can reopen the dropdown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // A touch outside the dropdown closes it without choosing a unit, so order and the label
        // keep their previous values.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * 重新开始计算。
     */
    private void cal(String[] order){
        // An empty amount, source unit or target unit clears the result and skips the utility
        // call; the list keeps its previous rows in that case.
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])) {
            new_ext.setText("");
            return;
        }
        // ZhiLiangUtil.calOrder receives the whole array, so all four slots are visible to it; the
        // literal "error" is the only result treated as a failure here.
        String result = ZhiLiangUtil.calOrder(order);
        if ("error".equals(result)) {
            // On "error" a short toast says the input is too long and will not be used in the
            // calculation; new_ext and the list keep their previous contents.
            Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
        }else{
            new_ext.setText(result);
            zhiLiangTempList.clear();
            // The list is rebuilt from the amount and source unit only, so changing just the
            // target unit updates new_ext while producing the same list rows.
            zhiLiangTempList.addAll(ZhiLiangUtil.calListOrder(order[0], order[1]));
            adapter.notifyDataSetChanged();
        }
    }
}
