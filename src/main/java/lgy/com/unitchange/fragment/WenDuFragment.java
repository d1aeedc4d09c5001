/*
 * Converts a temperature between units with the same flow as the time screen: order[0] holds the
 * amount, and order[1] and order[3] hold the source and target unit codes. A watcher on old_ext
 * and the unit picker buttons update order and call cal. cal asks WenDuUtil for the converted
 * value and for the rows of the list below. The calculator popup is the only input path for the
 * amount, and each popup field is null whenever its popup is closed.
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
import lgy.com.unitchange.util.WenDuUtil;

/**
 * 温度类
 */
public class WenDuFragment extends Fragment {


    /**
     * Kept after the first inflate, so repeated onCreateView calls reuse one view tree and its
     * listeners.
     */
    private View mView;
    private IconView old_btn;
    private IconView new_btn;
    private TextView old_tv;
    private TextView new_tv;
    private EditText old_ext;
    private EditText new_ext;
    /**
     * One picker for both sides; while it is open, a tap on either unit button only dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Backing list for the adapter, refilled in place by cal rather than replaced.
     */
    private ArrayList<HashMap<String, String>> wenDuTempList = new ArrayList<>();
    private ListView length_listview;
    private CommonFragmentAdapter adapter;
    /**
     * Defaults start both sides at code "c", so the first cal converts 1 from "c" to "c".
     */
    private String[] order = new String[]{"1","c","","c"};//第一个_放入数字，第二个原单位,第三个结果数字，第四个结果换算成的单位
    private PopupWindow calPopupWindow;
    private LinearLayout old_layout,new_layout;

    public WenDuFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed before mView is assigned, so it is true only on the first call for this
        // instance.
        boolean firstInflate = mView == null;
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_common, container, false);
        }
        old_ext = (EditText) mView.findViewById(R.id.old_ext);
        new_ext = (EditText) mView.findViewById(R.id.new_ext);
        old_tv = (TextView) mView.findViewById(R.id.old_tv);
        new_tv = (TextView) mView.findViewById(R.id.new_tv);
        // The Celsius label is written only while a side still holds the default code.
        if("c".equals(order[1])) old_tv.setText("摄氏度(℃)");
        if("c".equals(order[3])) new_tv.setText("摄氏度(℃)");
        old_btn = (IconView) mView.findViewById(R.id.old_btn);
        new_btn = (IconView) mView.findViewById(R.id.new_btn);
        old_layout = (LinearLayout) mView.findViewById(R.id.old_layout);
        new_layout = (LinearLayout) mView.findViewById(R.id.new_layout);
        length_listview = (ListView) mView.findViewById(R.id.length_listview);
        adapter = new CommonFragmentAdapter(wenDuTempList,getActivity());
        length_listview.setAdapter(adapter);

        // The keyboard stays hidden; the amount is entered through the calculator popup opened
        // below.
        old_ext.setInputType(InputType.TYPE_NULL);
        old_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**显示计算器 */
                if(calPopupWindow == null) {
                    showCalPopupWindow(old_layout);
                }else{
                    calPopupWindow.dismiss();
                    calPopupWindow = null;
                }
            }
        });

        // Added once, since extra watchers on the reused EditText would each trigger cal.
        if(firstInflate) old_ext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the field is cleared, it is refilled with "1", which re-enters this watcher.
                // For example, deleting "25" leads to order[0]="1", the field shows 1, and the
                // result is recalculated for 1.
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
                    // Slot 3 is the target unit, and new_tv shows its label.
                    showWenDuPopupWindow(new_layout, 3, new_tv);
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
                    // Slot 1 is the source unit, and old_tv shows its label.
                    showWenDuPopupWindow(old_layout, 1, old_tv);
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
        // Keeps the result and the list current each time the fragment returns to the foreground.
        cal(order);//自动计算
    }

    @Override
    public void onDestroyView() {
        // Both popups are closed before super.onDestroyView so that they never outlive their
        // anchor views.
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
     * Builds the temperature unit menu. Each of the five buttons writes its code to order[index],
     * shows its label in tv, closes the menu and reruns cal.
     */
    private void showWenDuPopupWindow(LinearLayout linearLayout,final int index,final TextView tv) {
        //显示popWindow
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_wendu, null);
        final Button c_tv = (Button)v.findViewById(R.id.c_tv);//摄氏度
        c_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "c";
                tv.setText(c_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button f_tv = (Button)v.findViewById(R.id.f_tv);//华氏度
        f_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "f";
                tv.setText(f_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button re_tv = (Button)v.findViewById(R.id.re_tv);//列氏度
        re_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "re";
                tv.setText(re_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });


        final Button k_tv = (Button)v.findViewById(R.id.k_tv);//开尔文
        k_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "k";
                tv.setText(k_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        final Button r_tv = (Button)v.findViewById(R.id.r_tv);//兰氏度
        r_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order[index] = "r";
                tv.setText(r_tv.getText().toString());
                popupWindow.dismiss();
                popupWindow = null;
                cal(order);
            }
        });

        // The width comes from the anchor's LinearLayout params, so the anchor's parent must be a
        // LinearLayout for the cast to work.
        popupWindow = new PopupWindow(v,((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).width , ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Shown as a dropdown beneath the row that was tapped.
        popupWindow.showAsDropDown(linearLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling here covers dismissals that do not come from a button, such as outside
                // taps.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch action code 4 closes the menu and consumes the event; all other events
                // fall through.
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
     * Shows the calculator panel full width at the bottom. Its close button, outside taps and the
     * dismiss listener all reset calPopupWindow to null.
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
        // old_ext is passed to CUtil so that calculator input lands in the field that the watcher
        // observes.
        CUtil.initCalPopWindow(v,old_ext);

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
        // The anchor only provides the window token here; the position comes from Gravity.BOTTOM.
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
    /**
     * The converter is skipped when the amount or either unit is empty. WenDuUtil returns "error"
     * when the input cannot be handled, and then only a toast is shown and the previous output
     * stays.
     */
    private void cal(String[] order){
        if("".equals(order[0]) || "".equals(order[1]) || "".equals(order[3])){
            new_ext.setText("");//某个值是空就暂不计算了
        }else{
            String calResult = WenDuUtil.calOrder(order);
            if("error".equals(calResult)){
                //说明越界报错
                Toast.makeText(getActivity(), "您输入长度过长，将不参与计算。", Toast.LENGTH_SHORT).show();
            }else{
                //计算成功
                new_ext.setText(calResult);//展示结果
                // The list is refilled in place and the adapter is notified, so the ListView
                // redraws with the rows for the current amount and source unit.
                wenDuTempList.clear();
                wenDuTempList.addAll(WenDuUtil.calListOrder(order[0],order[1]));
                adapter.notifyDataSetChanged();
            }
        }
    }

}
