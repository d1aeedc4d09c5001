/*
 * Converts a resistance value between units for a two-row screen: the top row holds the input
 * value and its unit, and the bottom row holds the target unit and the result. Input edits and
 * unit picks write into the shared order array, and they and onResume then call cal, which asks
 * DianZuUtil for the result and for the list of the value in other units. The input field has no
 * keyboard and is edited through a calculator popup, and each unit button opens a chooser of six
 * units. Each popup field is null while that popup is closed, so one click handler can toggle it.
 */
package lgy.com.unitchange.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import lgy.com.unitchange.util.DianZuUtil;

/**
 * 电阻单位换算界面
 */
public class DianZuFragment extends Fragment {
    /**
     * Kept across view recreation, so a returning fragment reuses the same inflated layout with
     * its chosen unit labels and value instead of inflating a new one.
     */
    private View mView;
    public static final String TAG = "DianZuFragment";
    private TextView old_tv;
    private EditText old_ext;
    private IconView old_btn;
    private LinearLayout old_layout;
    private TextView new_tv;
    private EditText new_ext;
    private IconView new_btn;
    private ListView length_listview;
    private LinearLayout new_layout;
    private PopupWindow popupWindow;
    /**
     * The adapter holds this same list, so cal refills it in place and then notifies the adapter.
     */
    private ArrayList<HashMap<String, String>> dianZuTempList = new ArrayList<HashMap<String, String>>();
    private PopupWindow calPopupWindow;
    private CommonFragmentAdapter adapter;
    /**
     * {输入值,原单位,未使用,新单位}
     */
    private String[] order = new String[]{"1", "Ω", "", "Ω"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured before inflating so that the text watcher below is added only when mView was
        // null. Re-adding it on a reused view would stack watchers on the same field and run cal
        // once per watcher on each edit.
        boolean firstInflate = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
            ((TextView) mView.findViewById(R.id.old_tv)).setText("欧姆(Ω)");
            ((TextView) mView.findViewById(R.id.new_tv)).setText("欧姆(Ω)");
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        adapter = new CommonFragmentAdapter(dianZuTempList, getActivity());
        length_listview.setAdapter(adapter);
        // TYPE_NULL keeps the soft keyboard from opening, so the value is entered through the
        // calculator popup opened by the click below.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                } else {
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
                // An emptied field falls back to 1. setText fires this watcher again from inside
                // itself, so the nested call stores "1" and runs cal, and then the outer call runs
                // cal a second time with the same order.
                if (str == null || "".equals(str)) {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                } else {
                    order[0] = str;
                }
                cal(order);
            }
        });
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null field means no unit chooser is open. Index 3 makes the pick the target
                // unit in order, and new_tv shows its label.
                if (popupWindow == null) {
                    showDianZuPopupWindow(new_layout, 3, new_tv);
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
                    // Index 1 makes the pick the source unit in order.
                    showDianZuPopupWindow(old_layout, 1, old_tv);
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
        // Recomputes on each resume so that the result and list match order, which lives in the
        // fragment while its view is rebuilt.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Dismissing and clearing here keeps a popup from outliving the view it was anchored to,
        // and the null fields let the next click open a new popup.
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
     * Builds the unit chooser and drops it down under layout. Here i is the index in order that a
     * pick writes (1 for the source unit, 3 for the target), and tv is the label that shows the
     * pick.
     */
    private void showDianZuPopupWindow(LinearLayout layout, final int i, final TextView tv) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_dianxzu, null);
        final Button omu_tv = (Button) v.findViewById(R.id.omu_tv);
        omu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six buttons follow these steps: store the unit symbol, copy the button text
                // to the label, close the popup and recompute. Picking mΩ for the target with the
                // defaults gives cal the order {"1","Ω","","mΩ"}.
                order[i] = "Ω";
                tv.setText(omu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button momu_tv = (Button) v.findViewById(R.id.momu_tv);
        momu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[i] = "mΩ";
                tv.setText(momu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button womu_tv = (Button) v.findViewById(R.id.womu_tv);
        womu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[i] = "μΩ";
                tv.setText(womu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button nomu_tv = (Button) v.findViewById(R.id.nomu_tv);
        nomu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[i] = "nΩ";
                tv.setText(nomu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button komu_tv = (Button) v.findViewById(R.id.komu_tv);
        komu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[i] = "KΩ";
                tv.setText(komu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button zomu_tv = (Button) v.findViewById(R.id.zomu_tv);
        zomu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[i] = "MΩ";
                tv.setText(zomu_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // The width comes from the anchor row's layout params, which must be LinearLayout params
        // for this cast to succeed; the true argument makes the popup focusable.
        popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams) layout.getLayoutParams()).width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background is set because, on older platform versions, PopupWindow
        // dismisses on outside touches and the back key only when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.showAsDropDown(layout);
        // Handles dismissals this code did not start, such as the back key, by clearing the field
        // so that the next button click opens the chooser again.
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
                // ACTION_OUTSIDE arrives because outside touch is enabled; the touch is consumed
                // once the popup is closed.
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
     * Sends the shared order to DianZuUtil: calOrder gives the converted value for the result
     * field, and calListOrder builds the list rows from only the value and the source unit.
     */
    private void cal(String[] order) {
        // An empty value or unit clears the result without calling the converter and leaves the
        // list as it was.
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])) {
            new_ext.setText("");
        } else {
            String result = DianZuUtil.calOrder(order);
            // The string "error" from calOrder means no conversion. Only a toast is shown, and the
            // result field and list keep their previous contents.
            if ("error".equals(result)) {
                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            } else {
                new_ext.setText(result);
                // Cleared and refilled rather than replaced, because the adapter holds a reference
                // to this list.
                dianZuTempList.clear();
                dianZuTempList.addAll(DianZuUtil.calListOrder(order[0], order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the calculator keypad along the bottom of the window to enter the input value. The
     * dismiss listener clears calPopupWindow on every close, so the input field's click handler
     * can toggle the keypad.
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

        // Hands the popup view and the input field to CUtil. Any edit made to old_ext reaches the
        // text watcher above and is recalculated.
        CUtil.initCalPopWindow(v, old_ext);

        calPopupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);

        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // Here layout supplies only the window token; Gravity.BOTTOM with zero offsets puts the
        // keypad at the bottom of that window.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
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
