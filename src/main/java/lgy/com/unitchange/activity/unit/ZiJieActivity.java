/*
 * Drives a data-size unit screen covering byte and bit multiples. A JSON table is parsed on the
 * first resume, and one resulting map becomes the selected unit, whose "val" entry mirrors the
 * number shown in the input field. Typed edits, presses on the bottom keypad popup and row clicks
 * all update that map and pass it to the adapter through setCurrentMap. onResume must run before
 * any text change or click reads the selected unit. The keypad popup is created on a tap and
 * released through dismiss.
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
import lgy.com.unitchange.adapter.unit.ZiJieAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class ZiJieActivity extends ADCommonActivity implements ZiJieAdapter.ZiJieAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    /**
     * Holds eight top-level unit entries, each with ename, cname and a vals array of eight rows
     * (val, ename, cname), one row per unit in the same order, with val "1" on the row for the
     * entry's own unit; for example, the bkb entry lists 8000 for bbits.
     */
    public static String ZIJIE="[" +
            "{\"ename\":\"bbyte\",\"vals\":[{\"val\":\"1\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.001\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"0.008\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000001\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.000008\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000000008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"字节byte\"}," +
            "{\"ename\":\"bbits\",\"vals\":[{\"val\":\"0.125\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.000125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"0.001\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000000125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.000001\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000000001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"位bits\"}," +
            "{\"ename\":\"bkb\",\"vals\":[{\"val\":\"1000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.001\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.008\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"KB\"}," +
            "{\"ename\":\"bkilobit\",\"vals\":[{\"val\":\"125\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.001\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Kilobit\"}," +
            "{\"ename\":\"bmb\",\"vals\":[{\"val\":\"1000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"1\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"8\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"MB\"}," +
            "{\"ename\":\"bmegabit\",\"vals\":[{\"val\":\"125000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"1\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Megabit\"}," +
            "{\"ename\":\"bgb\",\"vals\":[{\"val\":\"1000000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1000000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8000000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"1000\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"8000\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"1\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"8\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"GB\"}," +
            "{\"ename\":\"bgigabit\",\"vals\":[{\"val\":\"125000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"125000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1000000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"1000\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"1\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Gigabit\"}" +
            "]";


    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private EditText calStanderNum;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private RecyclerView calUnitRecyclerview;
    /**
     * The same list object is given to the adapter at construction and is only filled later, in
     * onResume.
     */
    private ArrayList<HashMap<String, Object>> allList=new ArrayList<>();
    private ZiJieAdapter ziJieAdapter;
    /**
     * The selected unit; its "val" key stores the entered number as a String, and it stays null
     * until the first onResume.
     */
    private HashMap<String, Object> currentUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = (LinearLayout) findViewById(R.id.back_arrow_layout);
        unitNameView = (TextView) findViewById(R.id.unit_name_view);
        calStanderEnName = (TextView) findViewById(R.id.cal_stander_en_name);
        calStanderZhName = (TextView) findViewById(R.id.cal_stander_zh_name);
        calStanderNum = (EditText) findViewById(R.id.cal_stander_num);
        // Digits reach this field through clickBtn, called from the bottom popup keypad.
        SystemTool.hideSysAutoKeyBoard(calStanderNum,getWindow());
        calUnitRecyclerview = (RecyclerView) findViewById(R.id.cal_unit_recyclerview);

        // The activity is passed both as context and as the listener that receives clickZiJieItem.
        ziJieAdapter = new ZiJieAdapter(this, allList,this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(ziJieAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });

        calStanderNum.setOnClickListener(view -> {
            // Because afterTextChanged keeps "val" equal to the field text, its length puts the
            // caret at the end of the text.
            calStanderNum.setSelection(((String) currentUnit.get("val")).length());
            // Each tap toggles the keypad: the first tap creates and shows it at the bottom, and
            // the next tap closes it through dismiss.
            if (bottomDialogPopWindow==null){
                bottomDialogPopWindow=new BottomDialogPopWindow(this,this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM,0,0);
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

            @Override
            public void afterTextChanged(Editable s) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                String string = s.toString().trim();
                int length = 1;
                // An emptied field is reset to "1"; that setText re-enters this method with "1",
                // and the outer call then also stores "1", so deleting every digit leaves the
                // value at 1, never at an empty string.
                if (string==null||"".equals(string)){
                    calStanderNum.setText(length+"");
                    string = "1";
                }else{
                    length=string.length();
                }
                // For an 11-character entry, the first 10 characters are written back. The nested
                // afterTextChanged call stores those 10 characters, and this outer call only shows
                // the toast and moves the caret.
                if (length>10){
                    string=string.substring(0,10);
                    calStanderNum.setText(string);
                    SystemTool.toast(ZiJieActivity.this,"输入最多10位数");
                }else{
                    // The map is changed in place, so anything else holding this map also sees the
                    // new value before the adapter is refreshed.
                    currentUnit.put("val",string);
                    ziJieAdapter.setCurrentMap(currentUnit);
                }
                // Each setText above resets the caret, so it is moved back to the end on every
                // path.
                calStanderNum.setSelection(string.length());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("字节");
        // Parsing only when the list is empty keeps repeated resumes from appending duplicate
        // units.
        if (allList==null||allList.size()==0){
            allList.addAll(ActivityManager.analysis(ZIJIE));
        }
        // The selected unit is picked on the first resume.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText fires afterTextChanged, which writes the same value back into currentUnit
        // and refreshes the adapter before the labels below are updated.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        ziJieAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void clickZiJieItem(HashMap<String, Object> map) {
        // The typed number carries over to the clicked unit. For example, with "5" entered on KB,
        // clicking the MB row stores "5" in the MB map, shows 5 in the field and switches the
        // labels to MB. The value is written into the passed map itself.
        String val = (String) currentUnit.get("val");
        currentUnit=map;
        currentUnit.put("val",val);
        // This setText triggers afterTextChanged, which applies the empty and 10-character rules
        // to the carried value.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        ziJieAdapter.setCurrentMap(currentUnit);
    }

    /**
     * Non-null only while the keypad is shown; the click toggle uses null to mean that no keypad
     * is open.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;

    /**
     * Serves both as the keypad's delegate callback and as the toggle's close path; clearing the
     * field lets the next tap build a new popup.
     */
    @Override
    public void dismiss() {
        if (bottomDialogPopWindow!=null){
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow=null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open keypad before the activity is torn down.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String str) {
        // "DEL" removes input via delString, and any other key goes through checkString. Either
        // result is set as text, so afterTextChanged still applies its empty and 10-character
        // rules.
        if ("DEL".equals(str)){
            str=ActivityManager.delString(calStanderNum);
        }else{
            str= ActivityManager.checkString(str,calStanderNum);
        }
        calStanderNum.setText(str);
    }
}
