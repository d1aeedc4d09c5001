/*
 * Converts an amount of time from one unit to another, and shows both the result and a list that
 * TimeUtil builds from the amount and the source unit. All state passes through the order array: a
 * TextWatcher on old_ext writes the amount into order[0], and the unit picker writes unit codes
 * into order[1] or order[3]. Each such change, and each onResume, runs cal, which refreshes
 * new_ext and the list adapter. The two PopupWindow fields are non-null only while their popup is
 * open, so a second tap closes the popup instead of stacking another one.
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
import android.view.WindowManager;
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
import lgy.com.unitchange.util.TimeUtil;

/**
 * A simple {@link Fragment} subclass.
 */
public class TimeFragment extends Fragment{

    /**
     * Root view kept across onCreateView calls, so later calls rebind the same widgets instead of
     * inflating new ones.
     */
    private View mView;
    public static final String TAG = "LengthFragment";
    private IconView old_btn;
    private IconView new_btn;
    private TextView old_tv;
    private TextView new_tv;
    private EditText old_ext;
    private EditText new_ext;
    /**
     * Unit picker popup shared by old_btn and new_btn; only one can be open, and while it is,
     * tapping either button only closes it.
     */
    private PopupWindow popupWindow;
    /**
     * Single backing list for the adapter; cal clears and refills this same instance, so each new
     * adapter built in onCreateView still sees current rows.
     */
    private ArrayList<HashMap<String, String>> timeTempList = new ArrayList<>();
    private ListView length_listview;
    private CommonFragmentAdapter adapter;
    /**
     * cal reads only indexes 0, 1 and 3; the picker writes index 1 for the source side and index 3
     * for the target side.
     */
    private String[] order = new String[]{"1","yr","","yr"};//第一个_放入数字，第二个原单位,第三个结果数字，第四个结果换算成的单位
    /**
     * Calculator popup that edits old_ext; null whenever it is closed.
     */
    private PopupWindow calPopupWindow;
    private LinearLayout old_layout,new_layout;

    public TimeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // True only on the first call for this instance, because mView is never cleared; it guards
        // the watcher registration below.
        boolean firstInflate = mView == null;
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // Sets the default label only while the unit is still the initial "yr"; a label set by the
        // picker stays on the reused view.
        if("yr".equals(order[1])) old_tv.setText("年(yr)");
        if("yr".equals(order[3])) new_tv.setText("年(yr)");
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A fresh adapter is built on every call, but it wraps the same timeTempList that cal
        // updates.
        adapter = new CommonFragmentAdapter(timeTempList,getActivity());
        length_listview.setAdapter(adapter);

        // TYPE_NULL stops the soft keyboard from editing the amount, so values arrive only through
        // the calculator popup.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**显示计算器 */
                if(calPopupWindow == null) {
                    // The popup is anchored to old_layout; a tap while it is open closes it.
                    showCalPopupWindow(old_layout);
                }else{
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });

        // Registered only on first inflate, because addTextChangedListener adds listeners rather
        // than replacing them, and a second watcher would run cal twice per edit.
        if(firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is reset to "1": setText fires this watcher again with "1", which
                // stores it and runs cal, and then the outer call runs cal as well.
                String str = s.toString().trim();
                if(str == null || "".equals(str)) {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }else{
                    order[0] = str;
                }
                //调用计算方法
                cal(order);
            }
        });

        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**显示后边 */
                if(popupWindow == null) {
                    // Index 3 makes the picker write the target unit and relabel new_tv.
                    showTimePopupWindow(new_layout, 3, new_tv);
                }else{
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示前边
                if(popupWindow == null) {
                    // Index 1 makes the picker write the source unit and relabel old_tv.
                    showTimePopupWindow(old_layout, 1, old_tv);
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
        // Recomputes whenever the fragment resumes, so the result field and list match order even
        // after the view was rebuilt.
        cal(order);//自动计算
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both popups are dismissed here because their anchors belong to the view being torn down;
        // nulling them lets the next view open them again.
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
        if(calPopupWindow != null){
            calPopupWindow.dismiss();
            calPopupWindow = null;
        }
    }

    /**
     * Opens a unit menu under linearLayout. Each button stores its unit code at order[index],
     * copies its own label into tv, closes the popup and recalculates, so index must be 1 or 3 to
     * match the slots cal reads.
     */
    private void showTimePopupWindow(LinearLayout linearLayout,final int index,final TextView tv) {
        //显示popWindow
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_time, null);
        final Button yr_tv = (Button)v.findViewById(R.id.yr_tv);//年
        yr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "yr";
                tv.setText(yr_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button week_tv = (Button)v.findViewById(R.id.week_tv);//周
        week_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "week";
                tv.setText(week_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button d_tv = (Button)v.findViewById(R.id.d_tv);//日
        d_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "d";
                tv.setText(d_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button h_tv = (Button)v.findViewById(R.id.h_tv);//小时
        h_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "h";
                tv.setText(h_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button min_tv = (Button)v.findViewById(R.id.min_tv);//分
        min_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "min";
                tv.setText(min_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button s_tv = (Button)v.findViewById(R.id.s_tv);//秒
        s_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "s";
                tv.setText(s_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button ms_tv = (Button)v.findViewById(R.id.ms_tv);//毫秒
        ms_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ms";
                tv.setText(ms_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button μs_tv = (Button)v.findViewById(R.id.μs_tv);//微秒
        μs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The micro-second code is written as a Unicode escape; the button's field name
                // uses the same character literally.
                order[index] = "\u03bcs";
                tv.setText(μs_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button ns_tv = (Button)v.findViewById(R.id.ns_tv);//纳秒
        ns_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ns";
                tv.setText(ns_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // The popup width is read from the anchor's LinearLayout.LayoutParams, so the anchor must
        // sit in a LinearLayout or the cast throws; the final true makes the popup focusable.
        popupWindow = new PopupWindow(v,((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).width , ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background lets outside touches reach the popup window on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Opens directly below the tapped row, matching its width.
        popupWindow.showAsDropDown(linearLayout);
        // Clears the field on any dismissal, including outside taps, so the next button tap opens
        // a new popup instead of only closing one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For touch action code 4 the popup closes and the event is consumed; other events
                // pass through unhandled.
                if(event.getAction() == 4){
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the conversion only when the amount and both units are non-empty. Otherwise it blanks
     * the result.
     */
    private void cal(String[] order){
        if("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
            new_ext.setText("");//某个值是空就暂不计算了
        }else{
            String calResult = TimeUtil.calOrder(order);
            // On "error" a short toast reports that the input is too long, and new_ext and the
            // list keep their previous contents.
            if("error".equals(calResult)){
                //说明越界报错
                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            }else{
                //计算成功
                new_ext.setText(calResult);//展示结果
                // Clear, then addAll, then notify: the adapter holds this same list, so it must be
                // told of the change to redraw.
                timeTempList.clear();
                timeTempList.addAll(TimeUtil.calListOrder(order[0],order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens a calculator panel at the bottom of the screen. close_btn and outside taps both close
     * it and null the field.
     */
    private void showCalPopupWindow(LinearLayout linearLayout) {
        //显示popWindow
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);
        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // CUtil receives the inflated panel and old_ext, so the calculator's output reaches the
        // watcher on old_ext.
        CUtil.initCalPopWindow(v,old_ext);

        // The popup is full width with wrap-content height. Unlike the unit picker, it does not
        // copy its anchor's width.
        calPopupWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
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
        // With showAtLocation the anchor only supplies the window, and Gravity.BOTTOM pins the
        // panel to the screen bottom.
        calPopupWindow.showAtLocation(linearLayout, Gravity.BOTTOM,0,0);
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });

        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == 4){
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
    }
}
