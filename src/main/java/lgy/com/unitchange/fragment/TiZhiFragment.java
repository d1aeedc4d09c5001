/*
 * Converts a volume amount from one chosen unit to another and also fills a list of rows from
 * TiZhiUtil.calListOrder. The shared order array holds the state: slot 0 is the amount as text,
 * slot 1 the source unit code and slot 3 the target unit code. Each input path changes that array
 * and then calls cal: the amount field's watcher, the unit picker popups and onResume. cal passes
 * the array to TiZhiUtil, writes the result into new_ext and refills tiZhiTempList for the
 * CommonFragmentAdapter. The root view is kept across onCreateView calls, so one-time setup is
 * guarded by whether the view was just inflated.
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
import lgy.com.unitchange.util.TiZhiUtil;

public class TiZhiFragment extends Fragment {

    /**
     * Root view kept for the fragment's lifetime; onCreateView inflates it only while it is null
     * and otherwise hands back the same view, so the typed amount and chosen unit labels stay when
     * the view is recreated.
     */
    private View mView;
    public static final String TAG = "TiZhiFragment";

    private EditText old_ext, new_ext;
    private TextView old_tv, new_tv;
    private IconView old_btn, new_btn;

    private LinearLayout old_layout, new_layout;

    /**
     * Unit picker popup shared by both unit buttons; it is non-null only while a picker is
     * showing, which is how the buttons decide between opening and closing.
     */
    private PopupWindow popupWindow;

    /**
     * Calculator popup, non-null only while showing, so a tap on old_ext can toggle it.
     */
    private PopupWindow calPopupWindow;

    private ListView tizhi_listview;

    private CommonFragmentAdapter adapter;

    /**
     * Rows for the result list; the same instance goes to every adapter built in onCreateView and
     * cal refills it in place, so the adapter's reference stays valid.
     */
    private ArrayList<HashMap<String, String>> tiZhiTempList = new ArrayList<>();

    /**
     * Defaults mean 1 m³ converted to m³. Slot 2 is never written in this class, and cal does not
     * check it.
     */
    private String[] order = {"1", "m³","","m³"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Records whether the view is inflated now; guarded steps must run once per view, since a
        // listener added twice to the same EditText would fire twice.
        boolean freshView = mView == null;
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }


        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);

        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);

        // Initial labels match the default units in order; on a reused view the labels set by the
        // picker are kept.
        if (freshView) {
            old_tv.setText("立方米(m³)");
            new_tv.setText("立方米(m³)");
        }

        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);

        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);

        tizhi_listview = (ListView) mView.findViewById(R.id.length_listview);



        // A new adapter over the same list each time, so results computed for an earlier view
        // still show.
        adapter = new CommonFragmentAdapter(tiZhiTempList, getActivity());
        tizhi_listview.setAdapter(adapter);

        // TYPE_NULL keeps the soft keyboard from opening on the amount field; tapping the field
        // opens the calculator popup instead.
        old_ext.setInputType(InputType.TYPE_NULL);

        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle: a tap opens the calculator when none is showing and closes it otherwise.
                if(calPopupWindow == null){
                    showCalPopupWindow(old_layout);
                }else{
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }

            }
        });


        // Added only on a fresh view: the reused EditText keeps its watcher, and a second one
        // would run cal twice per change.
        if (freshView) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();

                // An emptied field falls back to an amount of 1. setText re-enters this watcher
                // with "1", which takes the else branch and runs cal; then this outer call runs
                // cal again, so clearing the field recalculates twice with order[0] = "1".
                if(str == null || "".equals(str)){
                    order[0] = "1";
                    old_ext.setText(order[0]);

                }else{
                    order[0] = str;
                }

                cal(order);


            }
        });



        // Both unit buttons share popupWindow, so tapping either while any picker is open only
        // closes it; a second tap opens the picker for that side.
        new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupWindow == null){
                    // Slot 3 is the target unit, and new_tv is the label to update.
                    showTiZhiPopupWindow(new_layout, 3,new_tv);
                }else{
                    popupWindow.dismiss();
                    popupWindow = null;
                }

            }
        });

        old_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow == null){
                    // Slot 1 is the source unit, and old_tv is its label.
                    showTiZhiPopupWindow(old_layout, 1,old_tv);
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

        // Recalculates on every resume; on first display this fills new_ext and the list for the
        // default 1 m³ to m³.
        cal(order);

    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the popups from outliving the view they are anchored to; their
        // dismiss listeners set the fields back to null, so the next view starts with both toggles
        // closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (calPopupWindow != null) {
            calPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Builds the calculator panel, shows it along the bottom of the window over layout, and stores
     * it in calPopupWindow so the old_ext click can toggle it.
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

        // CUtil.initCalPopWindow receives the panel and old_ext, linking the panel to the amount
        // field whose watcher drives cal.
        CUtil.initCalPopWindow(v, old_ext);

        calPopupWindow = new PopupWindow(v,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        calPopupWindow.setTouchable(true);
        calPopupWindow.setOutsideTouchable(true);
        calPopupWindow.setFocusable(true);
        // A background drawable is set along with focusable and outside-touchable, the setup under
        // which touches outside the window can close it.
        calPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        calPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        calPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);


        // Clears the field however the window closes, including the back key or onDestroyView, so
        // the click toggle stays in step with what is on screen.
        calPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                calPopupWindow.dismiss();
                calPopupWindow = null;
            }
        });
        // This interceptor replaces the one set above: a touch outside the window closes it and is
        // consumed, other touches pass on to the window.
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
     * Builds the unit picker under layout; index is the slot of order to write and tv the label to
     * update. Each unit button follows the same steps: store its unit code in order[index], copy
     * the button's text to tv, close the picker, then recompute.
     */
    private void showTiZhiPopupWindow(LinearLayout layout,int index,TextView tv) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_tz, null);


        Button m3_tv = (Button) v.findViewById(R.id.m3_tv);
        m3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code stored here is what cal hands to TiZhiUtil, while the label comes from
                // the button text, so the two can differ.
                order[index] = "m³";
                tv.setText(m3_tv.getText().toString());
                // Clearing the field after dismiss lets the next unit button tap open a fresh
                // picker; cal runs last, once the new unit is already in order.
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);

            }
        });

        Button dm3_tv = (Button) v.findViewById(R.id.dm3_tv);
        dm3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dm³";
                tv.setText(dm3_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);

            }
        });

        Button cm3_tv = (Button) v.findViewById(R.id.cm3_tv);
        cm3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cm³";
                tv.setText(cm3_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button mm3_tv = (Button) v.findViewById(R.id.mm3_tv);
        mm3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "mm³";
                tv.setText(mm3_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);

            }
        });

        Button l_tv = (Button) v.findViewById(R.id.l_tv);
        l_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "l";
                tv.setText(l_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button dl_tv = (Button) v.findViewById(R.id.dl_tv);
        dl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "dl";
                tv.setText(dl_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button ml_tv = (Button) v.findViewById(R.id.ml_tv);
        ml_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ml";
                tv.setText(ml_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button cl_tv = (Button) v.findViewById(R.id.cl_tv);
        cl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cl";
                tv.setText(cl_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button hl_tv = (Button) v.findViewById(R.id.hl_tv);
        hl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "hl";
                tv.setText(hl_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button ul_tv = (Button) v.findViewById(R.id.ul_tv);
        ul_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ul";
                tv.setText(ul_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });



        Button cuft_tv = (Button) v.findViewById(R.id.cuft_tv);
        cuft_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cuft";
                tv.setText(cuft_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button cuin_tv = (Button) v.findViewById(R.id.cuin_tv);
        cuin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cuin";
                tv.setText(cuin_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button cuyd_tv = (Button) v.findViewById(R.id.cuyd_tv);
        cuyd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "cuyd";
                tv.setText(cuyd_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });


        Button myc_tv = (Button) v.findViewById(R.id.myc_tv);
        myc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This unit's code is Chinese text rather than an abbreviation, and TiZhiUtil
                // receives it as written.
                order[index] = "亩英尺";
                tv.setText(myc_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });



        Button ukgal_tv = (Button) v.findViewById(R.id.ukgal_tv);
        ukgal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "ukgal";
                tv.setText(ukgal_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button usgal_tv = (Button) v.findViewById(R.id.usgal_tv);
        usgal_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "usgal";
                tv.setText(usgal_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });


        Button yoz_tv = (Button) v.findViewById(R.id.yoz_tv);
        yoz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "yoz";
                tv.setText(yoz_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        Button moz_tv = (Button) v.findViewById(R.id.moz_tv);
        moz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "moz";
                tv.setText(moz_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });





        // Width comes from the anchor's LayoutParams, so layout must sit in a LinearLayout or the
        // cast fails, and the picker takes the row's declared width, which may be MATCH_PARENT
        // rather than a pixel count.
        popupWindow = new PopupWindow(v,
                ((LinearLayout.LayoutParams) layout.getLayoutParams()).width, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Shown directly below the anchor, so the source picker drops from old_layout and the
        // target picker from new_layout.
        popupWindow.showAsDropDown(layout);


        // Sets popupWindow to null on any kind of close, so both unit buttons see the picker as
        // closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Replaces the pass-through interceptor above: an outside touch closes the picker and is
        // consumed.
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
     * Every caller passes the order field itself, so the parameter and the field are the same
     * array.
     */
    private void cal(String[] order) {
        // An empty amount, source or target clears the output and leaves the list as it was.
        if("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3]))
        {
            new_ext.setText("");
        }else {
            String result = TiZhiUtil.calOrder(order);
            // calOrder reports failure with the string "error"; the toast then says the input is
            // too long and will be left out of the calculation, and new_ext and the list keep
            // their earlier values.
            if ("error".equals(result)) {

                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();

            } else {
                new_ext.setText(result);
                // Clearing and refilling the same list instance, then notifying, is what makes the
                // adapter show the new rows.
                tiZhiTempList.clear();
                // The rows depend only on the amount and source unit, so changing just the target
                // unit refills the list with the same rows.
                tiZhiTempList.addAll(TiZhiUtil.calListOrder(order[0], order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }


}
