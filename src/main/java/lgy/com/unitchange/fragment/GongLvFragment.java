/*
 * Converts a power value from a chosen source unit to a chosen target unit and fills a list with
 * the same value in other units. The shared order array holds the input value at index 0, the
 * source unit code at index 1 and the target unit code at index 3. The input watcher and the unit
 * popups write into it, then call cal, which asks GongLvUtil for the single result and for the
 * list rows. Input reaches old_ext only through a calculator popup, and units are picked from a
 * dropdown popup. Each popup field is null whenever its window is not shown, and the toggle clicks
 * rely on that.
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
import lgy.com.unitchange.util.GongLvUtil;

public class GongLvFragment extends Fragment {
    public static final String TAG = "LengthFragment";
    private View mView;
    private EditText old_ext;
    private EditText new_ext;
    private ListView length_listview;
    /**
     * Adapter rows; cal clears and refills this same instance, so whichever adapter is bound to it
     * sees the new data.
     */
    private ArrayList<HashMap<String, String>> gongLVTempList = new ArrayList<>();
    /**
     * cal reads only indexes 0, 1 and 3, never index 2. Both units start as "w" and the value as
     * "1", so the first cal already has everything it needs to produce a result.
     */
    private  String[] order = {"1","w","","w"};//原数值，原单位，new值，目标单位
    private CommonFragmentAdapter adapter;
    private TextView old_tv;
    private TextView new_tv;
    private LinearLayout old_layout;
    private LinearLayout new_layout;
    private PopupWindow popupWindow;
    private PopupWindow calPopupWindow;
    private IconView new_btn;
    private IconView old_btn;
    /**
     * Kept so a recreated view does not stack a second watcher on old_ext, which would run cal
     * once per watcher on every edit.
     */
    private TextWatcher oldWatcher;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView outlives onDestroyView, so on recreation the same view tree is returned. Labels
        // are reset only on the first inflate, so units picked earlier stay shown and still match
        // the codes held in order.
        boolean firstInflate = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        if (firstInflate) {
            old_tv.setText("瓦(W)");
            new_tv.setText("瓦(W)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A new adapter is bound each time, but over the same list, so earlier rows appear again
        // once cal runs in onResume.
        adapter = new CommonFragmentAdapter(gongLVTempList, getActivity());
        length_listview.setAdapter(adapter);
        // TYPE_NULL keeps the soft keyboard away; the value is entered through the calculator
        // popup opened by the click below.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null calPopupWindow means the calculator is hidden, so the click opens it;
                // otherwise the same click closes it.
                if (calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                }else{
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });
        if (oldWatcher != null) {
            old_ext.removeTextChangedListener(oldWatcher);
        }
        old_ext.addTextChangedListener(oldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // trim never returns null, so only the empty check matters. Clearing the field
                // writes "1" back, and that setText fires this method again with "1" before the
                // outer call reaches cal, so one clear runs cal twice.
                if (text != null && !"".equals(text)) {
                    order[0] = text;
                } else {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }
                cal(order);
            }
        });
        // Index 3 makes the picked code the target unit and relabels new_tv; old_btn below passes
        // index 1 and old_tv for the source unit.
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showGongLvPopupWindow(new_layout,3,new_tv);
                }else{
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showGongLvPopupWindow(old_layout,1,old_tv);
                }else{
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
        // Recomputes so new_ext and the list reflect order after the view is recreated or the
        // fragment comes back to the foreground.
        cal(order);
    }

    /**
     * Popups are dismissed and nulled before the view goes away, so none stays showing over a
     * detached view and both toggles start from the hidden state on recreation.
     */
    @Override
    public void onDestroyView() {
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
     * Builds the unit dropdown. index is the order slot to overwrite (1 for source, 3 for target),
     * and tv is the label that shows the pick. Each button stores its own unit code, copies its
     * own text into tv, closes the window and recomputes. For example, tapping kw_tv after new_btn
     * sets order[3] to "kw" and new_tv to that button's text.
     */
    private void showGongLvPopupWindow(LinearLayout layout, final int index, final TextView tv) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_gonglv, null);
        final Button w_tv = (Button) v.findViewById(R.id.w_tv);
        w_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "w";
                tv.setText(w_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button kw_tv = (Button) v.findViewById(R.id.kw_tv);
        kw_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kw";
                tv.setText(kw_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button hp_tv = (Button) v.findViewById(R.id.hp_tv);
        hp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "hp";
                tv.setText(hp_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button ps_tv = (Button) v.findViewById(R.id.ps_tv);
        ps_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ps";
                tv.setText(ps_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button kgms_tv = (Button) v.findViewById(R.id.kgms_tv);
        kgms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kgms";
                tv.setText(kgms_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button kcals_tv = (Button) v.findViewById(R.id.kcals_tv);
        kcals_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kcals";
                tv.setText(kcals_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button btus_tv = (Button) v.findViewById(R.id.btus_tv);
        btus_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "btus";
                tv.setText(btus_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button ftlbs_tv = (Button) v.findViewById(R.id.ftlbs_tv);
        ftlbs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ftlbs";
                tv.setText(ftlbs_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button js_tv = (Button) v.findViewById(R.id.js_tv);
        js_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "js";
                tv.setText(js_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button nms_tv = (Button) v.findViewById(R.id.nms_tv);
        nms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "nms";
                tv.setText(nms_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // The dropdown takes its width from layout's LayoutParams, so it matches the row it drops
        // down from.
        popupWindow = new PopupWindow(v, layout.getLayoutParams().width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 0x000000 has zero alpha, so this background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.showAsDropDown(layout);
        // Also covers dismissals not started by these handlers, such as a back press, so
        // popupWindow returns to null and the next toggle click opens a fresh window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Replaces the interceptor set above. A touch outside the window closes it and consumes
        // the event; any other touch passes through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 计算并显示换算结果
     */
    private void cal(String[] order) {
        // If the value, source or target slot is empty, the output is cleared instead of calling
        // GongLvUtil.
        if (!"".equals(order[0]) && !"".equals(order[1]) && !"".equals(order[3])) {
            String result = GongLvUtil.calOrder(order);
            // The "error" result leaves new_ext and the list as they were and only shows a toast
            // saying the input is too long to take part in the calculation.
            if("error".equals(result)){
                Toast.makeText(getActivity(),"您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
            }else{
                new_ext.setText(result);
                // Clearing and refilling keeps the list instance the adapter holds. The rows are
                // requested with only the value and source unit, so the target unit plays no part
                // in them.
                gongLVTempList.clear();
                gongLVTempList.addAll(GongLvUtil.calListOrder(order[0], order[1]));//重新获取替换用的数据，其中根据要求输入单位变化
                adapter.notifyDataSetChanged();
            }
        } else {
            new_ext.setText("");
        }
    }

    /**
     * 弹出计算器窗口
     */
    private void showCalPopupWindow(LinearLayout layout) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);
        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // CUtil.initCalPopWindow receives the popup view and old_ext; any text it puts into
        // old_ext goes through the watcher and then cal.
        CUtil.initCalPopWindow(v, old_ext);
        calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Shown full width at the bottom of the window rather than below layout; layout only
        // supplies the window to attach to.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Keeps calPopupWindow null after any dismissal, including a back press, so the next click
        // on old_ext opens the calculator again.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Replaces the interceptor set above, so a touch outside the calculator closes it and
        // consumes that touch.
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }
}
