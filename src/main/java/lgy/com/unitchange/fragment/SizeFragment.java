/*
 * Runs an area-conversion screen: the user enters an amount in the top field through a calculator
 * popup and picks the source and target units from a dropdown popup. The result and a list of the
 * same amount in other units are then shown. Everything meets in the shared order array: the text
 * watcher writes the amount and the unit buttons write the unit keys, and cal reads it to fill the
 * result field and the list. The two popup fields also act as open/closed flags. Each way of
 * closing a popup sets its field back to null, so the next tap opens a fresh window. cal needs
 * new_ext and adapter, which onCreateView sets before onResume first calls it.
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
import lgy.com.unitchange.util.SizeUtil;

/**
 * 面积转换界面
 */

public class SizeFragment extends Fragment {

    public static final String TAG = "LengthFragment";
    private IconView new_btn, old_btn;
    private EditText new_ext, old_ext;
    private TextView new_tv, old_tv;
    /**
     * A null value means that popup is closed. The click handlers test it to decide between
     * opening and dismissing.
     */
    private PopupWindow popupWindow, calPopupWindow;
    private LinearLayout old_layout, new_layout;
    private ListView size_listview;
    private CommonFragmentAdapter adapter;
    /**
     * Kept across onCreateView calls, so the same view tree and its watcher are reused when the
     * fragment's view is recreated.
     */
    private View mView;

    // 存放其他参考选项的集合
    private ArrayList<HashMap<String, String>> sizeTempList = new ArrayList();

    // 算法使用的面积单位（0位：输入的面积 ；1位：输入面积的单位 ； 2位：算出的面积 ；3位：计算后的单位）
    private String[] order = {"1", "km²", "", "km²"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across calls and only inflated the first time. The lookups
        // below still run on every call, but the labels and the text watcher are set only then.
        final boolean firstView = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }

        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        if (firstView) {
            old_tv.setText("平方千米(km²)");
            new_tv.setText("平方千米(km²)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        size_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A new adapter is built on every call, but always over the same sizeTempList instance.
        // cal refills that list in place, so the adapter sees the change.
        adapter = new CommonFragmentAdapter(sizeTempList, getActivity());
        size_listview.setAdapter(adapter);
        // With no input type the soft keyboard does not open, so the amount can only come through
        // the calculator popup opened by the click below.
        old_ext.setInputType(InputType.TYPE_NULL);

        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field toggles the calculator: it opens when none is showing and
                // closes and forgets it when one is.
                if (calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                } else {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });

        // Added only on the first inflation, because mView and its EditText are reused. A second
        // watcher on the same field would run cal again on every edit.
        if (firstView) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                // An empty field is reset to "1". The setText call re-enters this watcher with
                // "1", which runs cal, and then the outer call runs cal again. For example,
                // clearing "25" leaves "1" in the field and computes the result for 1 in the
                // current units twice.
                if (temp == null || "".equals(temp)) {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                } else {
                    order[0] = temp;
                }
                cal(order);
            }
        });

        // Index 3 makes the chosen unit the target unit and relabels new_tv.
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showSizePopupWindow(new_layout, 3, new_tv);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });


        // Index 1 makes the chosen unit the source unit and relabels old_tv.
        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    showSizePopupWindow(old_layout, 1, old_tv);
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
        // Recomputes from order whenever the fragment resumes, so the result and list match the
        // kept amount and units.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Both popups are closed and forgotten before the view goes away. Otherwise a later
        // onCreateView would find a stale non-null field, and the first tap would only dismiss it.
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

    private void showCalPopupWindow(LinearLayout layout) {
        // Builds the calculator popup, shows it across the full width at the bottom of the window,
        // and wires every close path to reset calPopupWindow to null.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);

        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });

        // Receives old_ext, the field whose text watcher drives cal, together with the inflated
        // calculator view.
        CUtil.initCalPopWindow(v,old_ext);

        // 创建一个PopupWindow，宽度铺满，高度为wrap_content
        calPopupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow的触摸、焦点和背景
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        // A transparent background, set together with outside-touchable, is what lets touches
        // outside the popup reach the interceptor below.
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 设置好参数之后再show
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This pass-through interceptor only lasts until the window is shown; it is
                // replaced by the one that handles outside touches.
                return false;
            }
        });

        // 显示PopupWindow
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

        // 设置监听
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the window closed (close button, back key or outside touch).
                // Clearing the field here keeps the toggle on old_ext in step with what is on
                // screen.
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });

        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // An outside touch closes the popup and is consumed, so it does not also act on
                // the view underneath.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                    return true;
                }

                return false;
            }
        });
    }

    // 显示弹窗
    private void showSizePopupWindow(final LinearLayout layout, final int index, final TextView tv) {

        // Builds the unit dropdown. index chooses which slot of order the picked unit goes to (1
        // for source, 3 for target), and tv is the label that shows it.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_size, null);

        final Button km2_tv = (Button) v.findViewById(R.id.km2_tv);
        km2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every unit button follows the same steps. It stores its key in order[index],
                // copies its own label to tv, closes the dropdown, then recomputes. The key, not
                // the label, is what SizeUtil receives, so it decides the conversion.
                order[index] = "km²";
                tv.setText(km2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button ha_tv = (Button) v.findViewById(R.id.ha_tv);
        ha_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ha";
                tv.setText(ha_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button are_tv = (Button) v.findViewById(R.id.are_tv);
        are_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "are";
                tv.setText(are_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button m2_tv = (Button) v.findViewById(R.id.m2_tv);
        m2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "m²";
                tv.setText(m2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button dm2_tv = (Button) v.findViewById(R.id.dm2_tv);
        dm2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dm²";
                tv.setText(dm2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button cm2_tv = (Button) v.findViewById(R.id.cm2_tv);
        cm2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cm²";
                tv.setText(cm2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mm2_tv = (Button) v.findViewById(R.id.mm2_tv);
        mm2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mm²";
                tv.setText(mm2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button acre_tv = (Button) v.findViewById(R.id.acre_tv);
        acre_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "acre";
                tv.setText(acre_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button sqmi_tv = (Button) v.findViewById(R.id.sqmi_tv);
        sqmi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "sqmi";
                tv.setText(sqmi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button sqyd_tv = (Button) v.findViewById(R.id.sqyd_tv);
        sqyd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "sqyd";
                tv.setText(sqyd_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button sqft_tv = (Button) v.findViewById(R.id.sqft_tv);
        sqft_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "sqft";
                tv.setText(sqft_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button sqin_tv = (Button) v.findViewById(R.id.sqin_tv);
        sqin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "sqin";
                tv.setText(sqin_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button sqrd_tv = (Button) v.findViewById(R.id.sqrd_tv);
        sqrd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "sqrd";
                tv.setText(sqrd_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button qing_tv = (Button) v.findViewById(R.id.qing_tv);
        qing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the others, this key is passed to SizeUtil exactly as written, so the
                // string must stay the same as the one SizeUtil expects.
                order[index] = "顷";
                tv.setText(qing_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mu_tv = (Button) v.findViewById(R.id.mu_tv);
        mu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "亩";
                tv.setText(mu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button pingfangchi_tv = (Button) v.findViewById(R.id.pingfangchi_tv);
        pingfangchi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "平方尺";
                tv.setText(pingfangchi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button pingfangcun_tv = (Button) v.findViewById(R.id.pingfangcun_tv);
        pingfangcun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "平方寸";
                tv.setText(pingfangcun_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // 创建一个PopupWindow，宽度与所在布局一致，高度为wrap_content
        popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams) layout.getLayoutParams()).width, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow的触摸、焦点和背景
        popupWindow.setTouchable(true);
        // Outside touches are allowed so that tapping elsewhere can close the dropdown through the
        // interceptor below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // 设置好参数之后再show
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The window was given the width from layout's LinearLayout params, so it lines up under
        // the row. That cast needs the row to sit inside a LinearLayout. The width may be a pixel
        // size or the MATCH_PARENT/WRAP_CONTENT constant.
        popupWindow.showAsDropDown(layout);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field on every dismissal, so the next tap on either unit button opens
                // a new dropdown instead of trying to close a gone one.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Closes the dropdown on an outside touch and consumes the event. The unit in
                // order stays as it was, because no button ran.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }

                return false;
            }
        });
    }

    // 计算
    private void cal(String order[]) {
        // 输入或单位不完整时清空结果
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])) {
            // If the amount, the source unit or the target unit is blank, the result field is
            // emptied, and the reference list keeps its previous contents.
            new_ext.setText("");
        } else {
            // SizeUtil.calOrder gets the whole order array and returns the converted amount as a
            // string.
            String newOut = SizeUtil.calOrder(order);
            // "error" means the input could not be converted. A toast is shown, and both the
            // result field and the list keep their previous values.
            if ("error".equals(newOut)){
                Toast.makeText(getActivity(),"您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
            }else {
                new_ext.setText(newOut);
                // The list is cleared and refilled in the same instance the adapter holds. It is
                // built only from the amount and the source unit, so changing just the target unit
                // gives the same list.
                sizeTempList.clear();
                sizeTempList.addAll(SizeUtil.calListOrder(order[0], order[1]));
                // Tells the list view to redraw from the list that was just refilled.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
