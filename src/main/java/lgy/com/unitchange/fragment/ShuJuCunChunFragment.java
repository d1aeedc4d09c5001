/*
 * Converts a data-storage amount between units (bit, b, kb up to eb) and shows the result plus a
 * list of related values. The shared array order holds the input value at slot 0, the source unit
 * at slot 1 and the target unit at slot 3. The text watcher on old_ext and the unit pickers write
 * into it, and each change then calls cal. cal passes the array to ShuJuCunChunUtil, writes the
 * converted value into new_ext and refills the list behind the adapter. At most one unit picker
 * and one calculator popup are shown at a time, each tracked by a field that is null when closed.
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
import lgy.com.unitchange.util.ShuJuCunChunUtil;

/**
 * 数据存储
 *
 */
public class ShuJuCunChunFragment extends Fragment {
    public static final String TAG = "LengthFragment";

    /**
     * Cached root view; once it is set, onCreateView can tell a first inflate from a recreation of
     * the view hierarchy.
     */
    private View mView;
    private EditText old_ext;
    private EditText new_ext;
    private TextView old_tv;
    private TextView new_tv;
    private IconView old_btn;
    private IconView new_btn;
    private ListView length_listview;

    private CommonFragmentAdapter adapter;

    /**
     * Backing list for the adapter; cal clears and refills it in place so the adapter keeps seeing
     * the same list object.
     */
    private ArrayList<HashMap<String, String>> shuJuCunChunTempList = new ArrayList<>();

    /**
     * 输入值、原单位、（未用）、目标单位
     */
    private String[] order = new String[]{"1", "bit", "", "bit"};

    /**
     * Unit picker shared by both unit buttons; null means no picker is showing, which the click
     * handlers use as an open/close toggle.
     */
    private PopupWindow popupWindow;

    private LinearLayout old_layout;
    private LinearLayout new_layout;
    /**
     * Calculator popup used to enter the value; as with popupWindow, null means closed.
     */
    private PopupWindow calPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so a recreated view hierarchy
        // reuses it; lookups, click listeners and the adapter are still set up again each time
        // around the same list, while the labels and the text watcher are set only on the first.
        boolean firstInflate = null == mView;
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }

        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        if (firstInflate) {
            old_tv.setText("比特(bit)");
            new_tv.setText("比特(bit)");
        }
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);

        adapter = new CommonFragmentAdapter(shuJuCunChunTempList, getActivity());
        length_listview.setAdapter(adapter);

        // TYPE_NULL keeps the soft keyboard from opening, so the value is entered through the
        // calculator popup that this click toggles.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == calPopupWindow) {
                    showCalPopupWindow(old_layout);
                } else {
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });
        if (firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field resets the value to 1 and writes it back; that setText fires this
                // watcher again with "1", so cal runs twice when the field is cleared.
                String old = editable.toString().trim();
                if (null != old && !"".equals(old)) {
                    order[0] = old;
                } else {
                    order[0] = "1";
                    old_ext.setText(order[0]);
                }
                cal(order);
            }
        });

        // Both unit buttons share popupWindow, so pressing either one while any picker is open
        // only closes it, and a second press opens a new one.
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == popupWindow) {
                    // Index 3 makes the picker write the target unit and relabel new_tv.
                    showShuJuCunChunPopupWindow(new_layout, 3, new_tv);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == popupWindow) {
                    // Index 1 makes the picker write the source unit and relabel old_tv.
                    showShuJuCunChunPopupWindow(old_layout, 1, old_tv);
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
        // Recomputes on each resume so new_ext and the list match the current order; onCreateView
        // has already set new_ext and the adapter, which cal needs.
        cal(order);
    }

    @Override
    public void onDestroyView() {
        // Popups are dismissed along with the view so none stays attached to a destroyed
        // hierarchy; order and the list are fields, so the values are still there when the view is
        // recreated.
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (null != calPopupWindow) {
            calPopupWindow.dismiss();
            calPopupWindow = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds the unit picker below layout; index is the order slot to write (1 for source, 3 for
     * target) and tv is the label to update. Each unit button stores its key, copies its own
     * caption into tv, closes the picker and recomputes. For example, tapping the kb button with
     * index 3 sets order[3] to "kb" and converts again with that target.
     */
    private void showShuJuCunChunPopupWindow(LinearLayout layout, final int index, final TextView tv) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_shujucunchun, null);

        final Button bit_tv = (Button) v.findViewById(R.id.bit_tv);
        bit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "bit";
                tv.setText(bit_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button b_tv = (Button) v.findViewById(R.id.b_tv);
        b_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "b";
                tv.setText(b_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button kb_tv = (Button) v.findViewById(R.id.kb_tv);
        kb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "kb";
                tv.setText(kb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button mb_tv = (Button) v.findViewById(R.id.mb_tv);
        mb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "mb";
                tv.setText(mb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button gb_tv = (Button) v.findViewById(R.id.gb_tv);
        gb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "gb";
                tv.setText(gb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button tb_tv = (Button) v.findViewById(R.id.tb_tv);
        tb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "tb";
                tv.setText(tb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button pb_tv = (Button) v.findViewById(R.id.pb_tv);
        pb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "pb";
                tv.setText(pb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button eb_tv = (Button) v.findViewById(R.id.eb_tv);
        eb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order[index] = "eb";
                tv.setText(eb_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // The picker takes its width from the anchor layout's params so it lines up with that row;
        // the cast requires the anchor to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        popupWindow = new PopupWindow(v, params.width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        popupWindow.showAsDropDown(layout);
        // Clearing the field on every dismissal, including ones the system triggers, keeps the
        // click-handler toggle in step with what is on screen.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Replaces the interceptor set above. A touch outside the picker is consumed and closes
        // it, while touches inside pass through to the unit buttons.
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
     * Converts using the current order. An empty value or unit clears new_ext and leaves the list
     * alone. When calOrder answers "error", only a toast is shown and the previous result and list
     * stay as they were. Otherwise new_ext gets the result and the list is rebuilt from
     * calListOrder with the value and source unit.
     */
    private void cal(String[] order) {
        if ("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])) {
            new_ext.setText("");
            return;
        }
        String result = ShuJuCunChunUtil.calOrder(order);
        if ("error".equals(result)) {
            Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。",Toast.LENGTH_SHORT).show();
        } else {
            new_ext.setText(result);
            shuJuCunChunTempList.clear();
            shuJuCunChunTempList.addAll(ShuJuCunChunUtil.calListOrder(order[0], order[1]));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算器输入窗口
     *
     * @param layout 弹出窗口所依附的布局
     */
    private void showCalPopupWindow(LinearLayout layout) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_cal, null);

        Button close_btn = (Button) v.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Hands the popup view and old_ext to CUtil; whatever ends up in old_ext reaches cal
        // through the text watcher set in onCreateView.
        CUtil.initCalPopWindow(v, old_ext);

        calPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        // Unlike the unit picker, the calculator spans the full width and is pinned to the bottom
        // of the window rather than dropped below its anchor.
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // Outside touches close the calculator the same way as the picker, and touches inside go
        // on to its keys.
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
