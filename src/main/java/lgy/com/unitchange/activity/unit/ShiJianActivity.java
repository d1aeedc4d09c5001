/*
 * Time-unit converter screen. A base unit and its number are shown in an input field, and every
 * unit is listed in a RecyclerView fed from the SHIJIAN table. onResume parses the table once and
 * picks the starting base unit. Keypad presses from the bottom popup, typed edits and list taps
 * all end by storing the number under the base unit's "val" key. That base unit is then passed to
 * the adapter through setCurrentMap so the list can redraw.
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
import lgy.com.unitchange.adapter.unit.ShiJianAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

/**
 * Serves as the list adapter's item-click listener and as the keypad popup's delegate, so taps
 * from both come back into this activity.
 */
public class ShiJianActivity extends ADCommonActivity implements ShiJianAdapter.ShiJianAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate{

    /**
     * JSON array with one object per source unit, holding ename, cname and a vals array giving the
     * factor for each of the nine target units; for example the "d" entry lists 24 for "h" and
     * 86400 for "s". Factors are kept as strings.
     */
    public static String SHIJIAN = "[{\"ename\":\"yr\",\"vals\":[{\"val\":\"1\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"52.1428523\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"364.9999977\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"8760.000007\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"525600.010512\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"31536000\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"31536000000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"31536000000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"31536000000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"年\"},{\"ename\":\"week\",\"vals\":[{\"val\":\"0.0191781\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"1\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"7\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"168.0000001\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"10080.0002016\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"604800\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"604800000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"604800000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"604800000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"周\"},{\"ename\":\"d\",\"vals\":[{\"val\":\"0.0027397\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.1428571\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"1\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"24\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"1440.0000288\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"86400\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"86400000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"86400000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"86400000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"天\"},{\"ename\":\"h\",\"vals\":[{\"val\":\"0.0001142\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0059524\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0416667\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"1\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"60\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"3600\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"3600000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"3600000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"3600000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"时\"},{\"ename\":\"min\",\"vals\":[{\"val\":\"0.0000019026\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000992\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0006944\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.0166667\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"1\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"60\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"60000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"60000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"60000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"分\"},{\"ename\":\"s\",\"vals\":[{\"val\":\"0.00000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0000116\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.0002778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.0166667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"1000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"秒\"},{\"ename\":\"ms\",\"vals\":[{\"val\":\"0.00000000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000011574\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.0000167\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"1\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"毫秒\"},{\"ename\":\"μs\",\"vals\":[{\"val\":\"0.000000000000031709792\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000000000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000000011574\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.000000016667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.000001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"0.001\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"微秒\"},{\"ename\":\"ns\",\"vals\":[{\"val\":\"0.00000000000000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.000000000000001653439\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000000000011574074\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000000000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.000000000016667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.000000001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"0.000001\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"0.001\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"纳秒\"}]";

    private LinearLayout backArrowLayout;

    private EditText calStanderNum;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private TextView unitNameView;

    private RecyclerView calUnitRecyclerview;
    private ShiJianAdapter shiJianAdapter;

    /**
     * Map of the unit currently used as the base. Its "val" entry holds the typed number as a
     * string, not the table factor.
     */
    private HashMap<String, Object> currentUnit;

    /**
     * Backing list handed to the adapter by reference in onCreate, so filling it later in onResume
     * needs no new adapter.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);
        backArrowLayout = findViewById(R.id.back_arrow_layout);
        unitNameView = findViewById(R.id.unit_name_view);
        calStanderEnName = findViewById(R.id.cal_stander_en_name);
        calStanderZhName = findViewById(R.id.cal_stander_zh_name);
        calStanderNum = findViewById(R.id.cal_stander_num);
        // Keeps the system keyboard hidden, because input for this field comes from the bottom
        // popup keypad.
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());

        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);

        shiJianAdapter = new ShiJianAdapter(this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(shiJianAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });
        // Each tap toggles the keypad: it opens when no popup exists and closes through dismiss()
        // otherwise. The cursor moves to the end first; this reads currentUnit, which onResume
        // sets before the user can tap.
        calStanderNum.setOnClickListener((v)->{
            calStanderNum.setSelection(((String) currentUnit.get("val")).length());
            if(bottomDialogPopWindow==null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            }else{
                dismiss();
            }
        });
        calStanderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            // Calling setText here re-enters this watcher, so each correction below runs one more
            // pass on the corrected text.
            @Override
            public void afterTextChanged(Editable s) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                String s1 = s.toString().trim();
                int length = 1;
                // Cleared input becomes "1". The nested pass sees "1", stores it and refreshes the
                // adapter.
                if(s1!=null&&!"".equals(s1)){
                    length = s1.length();
                }else{
                    calStanderNum.setText("1");
                    s1 = "1";
                }
                // Entries longer than 10 characters are cut back; "12345678901" becomes
                // "1234567890". Storing happens in the nested pass started by setText, so the
                // over-long text is never put into currentUnit.
                if(length>10){
                    s1 = s1.substring(0, 10);
                    calStanderNum.setText(s1);
                    SystemTool.toast(ShiJianActivity.this, "输入最多10位数");
                }else{
                    currentUnit.put("val", s1);
                    shiJianAdapter.setCurrentMap(currentUnit);
                }
                // Moves the cursor to the end after any rewrite, since setText would otherwise
                // leave it at the start.
                calStanderNum.setSelection(s1.length());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("时间");

        // Fills the list only while it is empty, so returning to the screen does not add the units
        // a second time.
        if(allList==null||allList.size()==0){
            allList.addAll(ActivityManager.analysis(SHIJIAN));
        }
        // The first resume sets the base unit to whatever findFirstHasChildren returns.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }

        // Setting this text also fires the watcher, which writes the same "val" back and refreshes
        // the adapter.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        shiJianAdapter.setCurrentMap(currentUnit);
    }

    /**
     * Makes the tapped unit the new base while keeping the number shown; with 5 entered under "d",
     * tapping "h" gives 5 under "h". The item map handed in by the adapter is itself changed by
     * the put below.
     */
    @Override
    public void clickShiJianItem(HashMap<String, Object> item) {
        String valStr = (String)currentUnit.get("val");
        currentUnit = item;
        currentUnit.put("val", valStr);
        // The watcher runs on this setText and calls setCurrentMap as well, so the call at the end
        // repeats that refresh.
        calStanderNum.setText((String)currentUnit.get("val"));

        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));

        shiJianAdapter.setCurrentMap(currentUnit);
    }

    //BottomDialogPopWindowDelegate

    private BottomDialogPopWindow bottomDialogPopWindow;

    @Override
    protected void onDestroy() {
        // Closes any open keypad popup before the activity is torn down.
        dismiss();
        super.onDestroy();
    }

    /**
     * Clears the field after closing, so the next tap on the input creates a fresh popup rather
     * than closing this one.
     */
    @Override
    public void dismiss() {
        if(bottomDialogPopWindow!=null){
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    public void clickBtn(String key) {
        String s;
        if("DEL".equals(key)){
            s = ActivityManager.delString(calStanderNum);
        }else{
            s = ActivityManager.checkString(key, calStanderNum);
        }
        calStanderNum.setText(s);
    }
}
