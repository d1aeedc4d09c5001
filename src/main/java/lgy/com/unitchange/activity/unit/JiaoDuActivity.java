/*
 * Runs a screen that converts an angle value between units. onCreate binds the views and wires an
 * adapter to allList, which stays empty until onResume parses JIAODU into it and picks
 * currentUnit, the unit the typed value belongs to. Every change to the input field, whether
 * typed, sent from the bottom keypad through clickBtn, or carried over when clickJiaoDuItem
 * switches units, goes through the TextWatcher. The TextWatcher cleans the text, writes it into
 * currentUnit under "val" and hands currentUnit to the adapter. The keypad popup is opened and
 * closed from the input field, and dismiss is also run on destroy.
 */
package lgy.com.unitchange.activity.unit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.ADCommonActivity;
import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.unit.JiaoDuAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class JiaoDuActivity extends ADCommonActivity implements JiaoDuAdapter.JiaoDuAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {

    private LinearLayout backArrowLayout;
    private TextView     unitNameView;
    private TextView     calStanderEnName;
    private TextView     calStanderZhName;
    private EditText     calStanderNum;
    private RecyclerView calUnitRecyclerview;
    /**
     * Given to the adapter in onCreate while still empty; onResume fills it.
     */
    private ArrayList<HashMap<String, Object>> allList       = new ArrayList<>();
    private JiaoDuAdapter                      jiaoDuAdapter ;
    /**
     * The selected unit's map, read through the keys "val", "ename" and "cname". It is null from
     * onCreate until the first onResume.
     */
    private HashMap<String, Object>            currentUnit   ;
    /**
     * Null whenever the keypad is hidden; the click toggle and dismiss depend on that.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);
        this.backArrowLayout = (LinearLayout) this.findViewById(R.id.back_arrow_layout);
        this.unitNameView = (TextView) this.findViewById(R.id.unit_name_view);
        this.calStanderEnName = (TextView) this.findViewById(R.id.cal_stander_en_name);
        this.calStanderZhName = (TextView) this.findViewById(R.id.cal_stander_zh_name);
        this.calStanderNum = (EditText) this.findViewById(R.id.cal_stander_num);
        SystemTool.hideSysAutoKeyBoard(this.calStanderNum, this.getWindow());
        this.calUnitRecyclerview = (RecyclerView) this.findViewById(R.id.cal_unit_recyclerview);
        // The activity is passed as the listener, so item taps arrive in clickJiaoDuItem.
        this.jiaoDuAdapter = new JiaoDuAdapter(this, allList, this);
        this.calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.calUnitRecyclerview.setAdapter(this.jiaoDuAdapter);
        // 监听事件
        // 0 返回上一页
        this.backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaoDuActivity.this.popView();
            }
        });

        // 1 显示或隐藏键盘
        this.calStanderNum.setOnClickListener(v ->
        {
            // Moves the cursor to the end of the current value before the keypad toggles, so the
            // keypad edits append at the end.
            this.calStanderNum.setSelection(((String) currentUnit.get("val")).length());
            // A second click finds the popup non-null and closes it. dismiss then clears the
            // field, so the next click opens a fresh popup.
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            } else {
                this.dismiss();
            }
        });
        this.calStanderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                // Trimming only affects what is stored. For example, typing " 5" stores "5" but
                // leaves the field text unchanged.
                String nextCalNum = editable.toString().trim();
                int length;
                // An emptied field is reset to "1". setText re-enters this watcher with "1", and
                // that inner pass stores "1". This outer pass then stores "1" again with length 1.
                if (nextCalNum == null || "".equals(nextCalNum)) {
                    calStanderNum.setText("1");
                    nextCalNum = "1";
                    length = 1;
                } else {
                    length = nextCalNum.length();
                }
                // Caps input at 10 characters. For "123456789012", setText re-enters the watcher
                // with "1234567890", and that inner pass stores it in currentUnit. This outer pass
                // only shows the toast and moves the cursor.
                if (length > 10) {
                    nextCalNum = nextCalNum.substring(0, 10);
                    calStanderNum.setText(nextCalNum);
                    SystemTool.toast(JiaoDuActivity.this, "输入最多10位数");
                } else {
                    // 转换数值
                    currentUnit.put("val", nextCalNum);
                    jiaoDuAdapter.setCurrentMap(currentUnit);
                }
                // setText puts the cursor at the start, so it is moved back to the end. This runs
                // on every path.
                calStanderNum.setSelection(nextCalNum.length());
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.unitNameView.setText("角度");
        // The list is filled only once, so returning to this screen does not add the units twice.
        // currentUnit is chosen on the first resume only, too.
        if (this.allList == null || this.allList.size() == 0) {
            // The parsed entries are shared with the adapter through allList.
            this.allList.addAll(ActivityManager.analysis(JiaoDuActivity.JIAODU));
        }
        if (this.currentUnit == null) {
            // Keeping an existing currentUnit means a return to this screen shows the unit and
            // value the user last had.
            this.currentUnit = ActivityManager.findFirstHasChildren(this.allList);
        }
        // This setText also passes through the TextWatcher, which stores the same value back into
        // currentUnit.
        this.calStanderNum.setText((String) currentUnit.get("val"));
        this.calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        this.calStanderEnName.setText((String) currentUnit.get("ename"));
        this.calStanderZhName.setText((String) currentUnit.get("cname"));
        this.jiaoDuAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void clickJiaoDuItem(HashMap<String, Object> map) {
        // The entered value moves with the selection. The old value is read first and then written
        // into the tapped unit's map. The map that was left keeps its last "val" as well, because
        // the maps in allList are changed in place.
        String d1Str = (String) currentUnit.get("val");
        // currentUnit must be reassigned before setText. Otherwise the TextWatcher triggered by
        // setText would write into the previous unit.
        this.currentUnit = map;
        this.currentUnit.put("val", d1Str);
        this.calStanderNum.setText((String) currentUnit.get("val"));
        this.calStanderEnName.setText((String) currentUnit.get("ename"));
        this.calStanderZhName.setText((String) currentUnit.get("cname"));
        this.jiaoDuAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss()
    {
        // Calls from the click toggle, from the popup's delegate and from onDestroy all meet here;
        // a second call does nothing because of the null check.
        if (this.bottomDialogPopWindow != null) {
            this.bottomDialogPopWindow.dismiss();
            this.bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Closing the popup first keeps it from staying open after the activity is destroyed.
        this.dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String keyBtn) {
        // The ActivityManager helpers build the new text from the field's current content. For
        // "DEL" that is delString; any other key goes through checkString.
        String val = "";
        if ("DEL".equals(keyBtn)) {
            val = ActivityManager.delString(calStanderNum);
        } else {
            val = ActivityManager.checkString(keyBtn, calStanderNum);
        }
        // The result is not applied directly. setText runs it through the TextWatcher, so an empty
        // result becomes "1", text longer than 10 characters is cut, and the value reaches
        // currentUnit and the adapter.
        this.calStanderNum.setText(val);
    }

    /**
     * A JSON array of 10 objects, each with "ename", "cname" and "vals". The two header objects,
     * "jiaoduzhi" and "huduzhi", have empty "vals". Each of the other 8 objects lists 8 entries of
     * "val", "ename" and "cname", and in each list the entry naming the unit itself has val "1".
     * onResume parses this array through ActivityManager.analysis.
     */
    public static String JIAODU = "[{\"ename\":\"jiaoduzhi\",\"vals\":[],\"cname\":\"角度制\"},{\"ename\":\"圆周\",\"vals\":[{\"val\":\"1\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"4\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"399.99996\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"360\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"21600\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1296000\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"6.2831855\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"6283.18548\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"圆周\"},{\"ename\":\"直角\",\"vals\":[{\"val\":\"0.25\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"1\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"99.99999\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"90\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"5400\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"324000\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"1.5707964\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1570.79637\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"直角\"},{\"ename\":\"gon\",\"vals\":[{\"val\":\"0.0025\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.01\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"1\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.9\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"54\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3240\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.015708\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"15.7079637\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"百分度\"},{\"ename\":\"度\",\"vals\":[{\"val\":\"0.0027778\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0111111\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"1.111111\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"1\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"60\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"3600\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0174533\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"17.453293\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"度\"},{\"ename\":\"分\",\"vals\":[{\"val\":\"0.0000463\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0001852\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.0185185\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0166667\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"1\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"60.0000012\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0002909\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"0.2908882\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"分\"},{\"ename\":\"秒\",\"vals\":[{\"val\":\"0.00000077161\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0000030864\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.0003086\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0002778\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"0.0166667\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.0000048481\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"0.0048481\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"秒\"},{\"ename\":\"huduzhi\",\"vals\":[],\"cname\":\"弧度制\"},{\"ename\":\"rad\",\"vals\":[{\"val\":\"0.159155\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.6366198\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"63.6619714\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"57.29578\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"3437.7468\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"206264.808\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"1\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1000.000036\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"弧度\"},{\"ename\":\"mrad\",\"vals\":[{\"val\":\"0.0001592\",\"ename\":\"圆周\",\"cname\":\"圆周\"},{\"val\":\"0.0006366\",\"ename\":\"直角\",\"cname\":\"直角\"},{\"val\":\"0.063662\",\"ename\":\"gon\",\"cname\":\"百分度\"},{\"val\":\"0.0572958\",\"ename\":\"度\",\"cname\":\"度\"},{\"val\":\"3.4377468\",\"ename\":\"分\",\"cname\":\"分\"},{\"val\":\"206.264808\",\"ename\":\"秒\",\"cname\":\"秒\"},{\"val\":\"0.001\",\"ename\":\"rad\",\"cname\":\"弧度\"},{\"val\":\"1\",\"ename\":\"mrad\",\"cname\":\"毫弧度\"}],\"cname\":\"毫弧度\"}]";
}
