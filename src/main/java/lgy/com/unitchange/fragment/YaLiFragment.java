/*
 * Drives a pressure-unit conversion screen. The user enters an amount in old_ext through a keypad
 * popup and picks source and target units from a dropdown popup. The converted value then appears
 * in new_ext, with a list of the amount in other units below it. The shared order array holds the
 * amount at index 0, the source unit at 1 and the target at 3; the text watcher, the unit buttons
 * and onResume all write to or read it and then call cal. cal hands order to YaLiUtil for the
 * single result and for the list rows. Each popup field doubles as an open flag: non-null means
 * that popup is showing, and every dismiss path in this code resets it to null.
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
import lgy.com.unitchange.util.YaLiUtil;

public class YaLiFragment extends Fragment {
    public static final String TAG = "LengthFragment";
    private View mView;

    private EditText old_ext, new_ext;
    private TextView old_tv, new_tv;
    private IconView old_btn, new_btn;
    private LinearLayout old_layout, new_layout;
    /**
     * popupWindow is shared by both unit pickers, so only one picker can be open at a time;
     * calPopupWindow belongs to the keypad.
     */
    private PopupWindow popupWindow, calPopupWindow;

    private ListView length_listview;
    /**
     * The adapter keeps a reference to this list, so cal clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<HashMap<String, String>> yaLiTempList = new ArrayList<>();
    private CommonFragmentAdapter adapter;

    // 0: 输入值, 1: 源单位, 3: 目标单位
    private String[] order = {"1", "pa", "", "pa"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused across onCreateView calls, but lookups, the
        // adapter and click listeners are rebuilt each time against that same view. The text
        // watcher is added only on the first inflation.
        boolean firstInflate = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // These labels must match the "pa" defaults in order. A slot holding a picked unit keeps
        // the label set when it was picked, which the cached view retains.
        if ("pa".equals(order[1])) {
            old_tv.setText("帕斯卡(Pa)");
        }
        if ("pa".equals(order[3])) {
            new_tv.setText("帕斯卡(Pa)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);

        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        // A new adapter is built on each call but wraps the same yaLiTempList, so rows computed
        // before the view was rebuilt reappear at once.
        adapter = new CommonFragmentAdapter(yaLiTempList, getActivity());
        length_listview.setAdapter(adapter);

        // TYPE_NULL keeps the system keyboard from editing the field; a click toggles the keypad
        // popup instead.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: the first click opens the keypad anchored to old_layout, and a
                // second click while it is open closes it and clears the flag.
                if (calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                } else {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });

        // The cached EditText survives re-inflation, so adding the watcher again would stack
        // listeners, each calling cal on every edit.
        if (firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Any non-blank trimmed text is stored as is, with no numeric check at this point.
                if (text != null && !"".equals(text)) {
                    order[0] = text;
                } else {
                    order[0] = "1";
                    // Clearing the field writes "1" back, which re-enters this watcher: the inner
                    // pass stores "1" and calls cal, then the outer pass calls cal again with the
                    // same order.
                    old_ext.setText(order[0]);
                }
                // Runs on every text change, so each keypad press recomputes the result and the
                // list.
                cal(order);
            }
        });

        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    // Index 3 makes the picker write the target unit and relabel new_tv.
                    showYaLiPopupWindow(new_layout, 3, new_tv);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    // Index 1 makes the picker write the source unit and relabel old_tv.
                    showYaLiPopupWindow(old_layout, 1, old_tv);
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
        // Recomputes on return so new_ext and the list match order, which persists along with the
        // cached view.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Closes any open popup before its anchor view goes away and nulls the fields, so the next
        // toggle click opens a fresh window.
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
     * Builds the unit picker. Each button stores its unit code in order[index], copies its own
     * label into tv, closes the popup and recomputes. With index 1 and the kPa button, order
     * becomes {"1", "kpa", "", "pa"} before cal runs.
     */
    private void showYaLiPopupWindow(LinearLayout layout, final int index, final TextView tv) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_yali, null);
        final Button pa_tv = (Button) v.findViewById(R.id.pa_tv);
        pa_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "pa";
                tv.setText(pa_tv.getText().toString());
                // Dismissing also fires the dismiss listener, which nulls popupWindow; the
                // explicit null keeps the flag right either way.
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mpa_tv = (Button) v.findViewById(R.id.mpa_tv);
        mpa_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mpa";
                tv.setText(mpa_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kpa_tv = (Button) v.findViewById(R.id.kpa_tv);
        kpa_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kpa";
                tv.setText(kpa_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button hpa_tv = (Button) v.findViewById(R.id.hpa_tv);
        hpa_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "hpa";
                tv.setText(hpa_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button atm_tv = (Button) v.findViewById(R.id.atm_tv);
        atm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "atm";
                tv.setText(atm_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mmhg_tv = (Button) v.findViewById(R.id.mmhg_tv);
        mmhg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mmHg";
                tv.setText(mmhg_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button inhg_tv = (Button) v.findViewById(R.id.inhg_tv);
        inhg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "inHg";
                tv.setText(inhg_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button bar_tv = (Button) v.findViewById(R.id.bar_tv);
        bar_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bar";
                tv.setText(bar_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mbar_tv = (Button) v.findViewById(R.id.mbar_tv);
        mbar_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mbar";
                tv.setText(mbar_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button psf_tv = (Button) v.findViewById(R.id.psf_tv);
        psf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "psf";
                tv.setText(psf_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button psi_tv = (Button) v.findViewById(R.id.psi_tv);
        psi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "psi";
                tv.setText(psi_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // This unit's code is a Chinese text string rather than a Latin abbreviation, and it is
        // passed to YaLiUtil unchanged like every other code.
        final Button 毫米水柱_tv = (Button) v.findViewById(R.id.毫米水柱_tv);
        毫米水柱_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "毫米水柱";
                tv.setText(毫米水柱_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kgfcm2_tv = (Button) v.findViewById(R.id.kgfcm2_tv);
        kgfcm2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kgfcm2";
                tv.setText(kgfcm2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kgfm2_tv = (Button) v.findViewById(R.id.kgfm2_tv);
        kgfm2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "kgfm2";
                tv.setText(kgfm2_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // The width is read from old_layout's or new_layout's LinearLayout params, so the picker
        // matches the row it drops from; a MATCH_PARENT or WRAP_CONTENT width passes through as
        // that constant.
        popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams) layout.getLayoutParams()).width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popWindow弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable, here fully transparent, is set so outside touches and back
        // presses can close the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置popWindow的弹出点击可点击之外事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Opens directly below the row that was tapped, which is why the caller passes old_layout
        // or new_layout.
        popupWindow.showAsDropDown(layout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Also runs when the window closes from an outside touch or back press, so
                // popupWindow is reset even when no button is pressed.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With outside touch enabled, a touch beyond the popup arrives as ACTION_OUTSIDE;
                // it closes the picker and is consumed so it reaches nothing else.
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
     * Reads only indexes 0, 1 and 3. If any of them is empty, the result field is cleared and the
     * list is left as it was.
     */
    private void cal(String[] order){
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
            new_ext.setText("");
        }else{
            String result = YaLiUtil.calOrder(order);
            // On "error" a toast tells the user the input is too long and will not be calculated;
            // new_ext and the list keep their previous contents.
            if ("error".equals(result)) {
                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            } else {
                // new_ext has no watcher, so setting it here does not re-enter cal.
                new_ext.setText(result);
                yaLiTempList.clear();
                // The list rows depend only on the amount and the source unit, so changing the
                // target unit changes new_ext but rebuilds the same rows.
                yaLiTempList.addAll(YaLiUtil.calListOrder(order[0], order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the keypad popup along the bottom of the screen. Its close button, its dismiss
     * listener and outside touches all reset calPopupWindow to null, which is what the old_ext
     * click handler checks.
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
        // The inflated keypad view and old_ext are passed to CUtil.initCalPopWindow before the
        // window is created; text arriving in old_ext then runs the watcher and cal.
        CUtil.initCalPopWindow(v, old_ext);
        calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popWindow弹出窗体可点击
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置popWindow的弹出点击可点击之外事件
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // With showAtLocation, layout only supplies the window to attach to; Gravity.BOTTOM with
        // zero offsets places the full-width keypad at the bottom edge.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reset here as well, so a keypad closed by an outside touch or back press can be
                // reopened with a single click on old_ext.
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });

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
