/*
 * Converts a value typed in the left field between eight byte and bit unit codes. It shows the
 * single result in the right field and, below it, a list built from the input value and its source
 * unit. The shared order array carries the state: slot 0 is the input text, slot 1 the source unit
 * code and slot 3 the target unit code, and cal hands it to ZiJieUtil. The input field gets its
 * digits from a calculator popup, and each text change writes slot 0. Two unit pickers write slots
 * 1 and 3, and every change, plus each onResume, ends in cal.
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
import lgy.com.unitchange.tool.SharedPreferencesTool;
import lgy.com.unitchange.util.ZiJieUtil;

public class ZiJieFragment extends Fragment {
    public static final String TAG = "ZiJieFragment";

    private View mView;
    private EditText old_ext, new_ext;
    private TextView old_tv, new_tv;
    private IconView old_btn, new_btn;
    private LinearLayout old_layout, new_layout;
    private ListView length_listview;
    private CommonFragmentAdapter adapter;
    /**
     * Backing list handed to the adapter; cal refills this same instance in place, so an adapter
     * rebuilt by a later onCreateView still shows current rows.
     */
    private ArrayList<HashMap<String, String>> ziJieTempList = new ArrayList<HashMap<String, String>>();
    private SharedPreferencesTool spUtil;
    /**
     * Slots 0, 1 and 3 hold the input value, source unit code and target unit code; by default the
     * fragment converts "1" from bbyte to bbyte.
     */
    private String[] order = {"1", "bbyte", "", "bbyte"};
    /**
     * Each popup field is null whenever its popup is not showing; the toggle listeners, close
     * handlers and dismiss listeners rely on this to choose between showing and dismissing.
     */
    private PopupWindow popupWindow;
    private PopupWindow calPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept after the first inflation, so fresh is true only the first time; setup
        // that must not repeat on a reused view is guarded by it.
        boolean fresh = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // Default labels match the bbyte codes in order; a reused view keeps whatever label the
        // user picked last.
        if (fresh) {
            old_tv.setText("字节byte");
            new_tv.setText("字节byte");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        adapter = new CommonFragmentAdapter(ziJieTempList, getActivity());
        length_listview.setAdapter(adapter);
        spUtil = SharedPreferencesTool.getInstance(getActivity());
        // TYPE_NULL keeps the soft keyboard away, so digits reach old_ext only through the
        // calculator popup opened by a tap.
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
        // The same EditText survives view recreation, so the watcher is added once; each extra
        // watcher would run cal again on every change.
        if (fresh) {
        old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Empty input is replaced with "1". The setText call re-enters this method with
                // "1", which takes the else branch and runs cal; the outer call then runs cal a
                // second time with the same order.
                if (str == null || "".equals(str)) {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                } else {
                    order[0] = str;
                }
                cal(order);
            }
        });
        }
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    // The target picker writes order[3] and labels new_tv, while old_btn below
                    // writes order[1] and labels old_tv. Both share the single popupWindow field,
                    // so tapping either button while a picker is open only closes it.
                    showZiJiePopupWindow(new_layout, 3, new_tv);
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
                    showZiJiePopupWindow(old_layout, 1, old_tv);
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
        // Recalculates on every resume; on first display no text change has fired yet, so this
        // fills the result and list from the defaults.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Both popups are dismissed and nulled before the view goes away, so none stays attached
        // to a destroyed view and the null-means-closed rule holds when the view is recreated.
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
     * Builds the calculator popup bound to old_ext and shows it at the bottom of the window, using
     * layout for the window token. It stays in calPopupWindow until the close button, an outside
     * touch or a dismissal nulls the field.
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
        //初始化计算器
        CUtil.initCalPopWindow(v, old_ext);
        calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        // A background drawable is set because PopupWindow needs one on older Android releases for
        // outside taps and the back key to dismiss it.
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Any dismissal route, such as the back key, runs this listener, so the field is cleared
        // even when the popup closes on its own.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // This interceptor replaces the one set above. A touch outside the popup dismisses it,
        // clears the field and consumes the event, while other touches pass through.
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

    /**
     * Shows a unit picker below layout. index is the order slot to write (1 for the source, 3 for
     * the target) and tv is the label to update. Each of the eight buttons stores its unit code,
     * copies its own text into tv, closes the popup and recalculates.
     */
    private void showZiJiePopupWindow(LinearLayout layout, final int index, final TextView tv) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_zijie, null);
        final Button b_byte_tv = (Button) v.findViewById(R.id.b_byte_tv);
        b_byte_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: picking this from old_btn with input "8" and target "bbits" makes order
                // {"8", "bbyte", "", "bbits"} before cal runs.
                order[index] = "bbyte";
                tv.setText(b_byte_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_bits_tv = (Button) v.findViewById(R.id.b_bits_tv);
        b_bits_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bbits";
                tv.setText(b_bits_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_kb_tv = (Button) v.findViewById(R.id.b_kb_tv);
        b_kb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bkb";
                tv.setText(b_kb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_kilobit_tv = (Button) v.findViewById(R.id.b_kilobit_tv);
        b_kilobit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bkilobit";
                tv.setText(b_kilobit_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_mb_tv = (Button) v.findViewById(R.id.b_mb_tv);
        b_mb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bmb";
                tv.setText(b_mb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_megabit_tv = (Button) v.findViewById(R.id.b_megabit_tv);
        b_megabit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bmegabit";
                tv.setText(b_megabit_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_gb_tv = (Button) v.findViewById(R.id.b_gb_tv);
        b_gb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bgb";
                tv.setText(b_gb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        final Button b_gigabit_tv = (Button) v.findViewById(R.id.b_gigabit_tv);
        b_gigabit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "bgigabit";
                tv.setText(b_gigabit_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });
        // Width is taken from layout's LinearLayout params so the picker matches the row's
        // declared width; the cast requires layout's parent to be a LinearLayout.
        popupWindow = new PopupWindow(v, ((LinearLayout.LayoutParams) (layout.getLayoutParams())).width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Anchored below layout, at its bottom-left corner.
        popupWindow.showAsDropDown(layout);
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
     * Converts with the given order. It clears the result when the value or either unit code is
     * empty; otherwise it asks ZiJieUtil for the single result and then for the list.
     */
    private void cal(String[] order) {
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])) {
            new_ext.setText("");
            return;
        }
        String result = ZiJieUtil.calOrder(order);
        // When ZiJieUtil returns "error", a short toast says the input is too long to be
        // calculated, and both the result field and the list keep their previous contents.
        if ("error".equals(result)) {
            Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            return;
        }
        new_ext.setText(result);
        //开始结果填充
        ziJieTempList.clear();
        // The list depends only on the value and the source unit, so changing only the target
        // rebuilds identical rows. notifyDataSetChanged makes the ListView redraw from the
        // refilled shared list.
        ziJieTempList.addAll(ZiJieUtil.calListOrder(order[0], order[1]));
        adapter.notifyDataSetChanged();
    }

}
