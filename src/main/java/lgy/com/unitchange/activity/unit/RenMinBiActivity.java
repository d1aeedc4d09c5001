/*
 * Runs a money unit converter screen for the three units in RENMINBI. The JSON is parsed into
 * allList on the first onResume, and currentUnit holds the chosen source unit with the typed
 * amount under "val". A bottom popup keypad replaces the hidden system keyboard and writes to the
 * amount field through clickBtn. Each setText on the field runs the TextWatcher, which validates
 * the text and passes currentUnit to the adapter. Row taps arrive in clickRenMinBiItem.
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
import lgy.com.unitchange.adapter.unit.RenMinBiAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

/**
 * 人民币界面
 */
public class RenMinBiActivity extends ADCommonActivity implements RenMinBiAdapter.RenMinBiAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate     {

    /**
     * Factors per one source unit. Under 元, 角 is "10" and 分 is "100", so 1 元 is 10 角. Under 分, 元
     * is "0.01".
     */
    public static String RENMINBI = "[" +
            "{\"ename\":\"元\",\"vals\":[{\"ename\":\"元\",\"val\":\"1\",\"cname\":\"元\"}," +
            "{\"ename\":\"角\",\"val\":\"10\",\"cname\":\"角\"},{\"ename\":\"分\",\"val\":\"100\",\"cname\":\"分\"}]," +
            "\"cname\":\"元\"}," +
            "{\"ename\":\"角\",\"vals\":[" +
            "{\"ename\":\"元\",\"val\":\"0.1\",\"cname\":\"元\"},{\"ename\":\"角\",\"val\":\"1\",\"cname\":\"角\"}," +
            "{\"ename\":\"分\",\"val\":\"10\",\"cname\":\"分\"}],\"cname\":\"角\"}," +
            "{\"ename\":\"分\",\"vals\":[" +
            "{\"ename\":\"元\",\"val\":\"0.01\",\"cname\":\"元\"},{\"ename\":\"角\",\"val\":\"0.1\",\"cname\":\"角\"}," +
            "{\"ename\":\"分\",\"val\":\"1\",\"cname\":\"分\"}]," +
            "\"cname\":\"分\"}" +
            "]";

    /**
     * Filled in place on the first onResume; the adapter was given this same instance in onCreate.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;
    private RecyclerView calUnitRecyclerview;
    private BottomDialogPopWindow bottomDialogPopWindow;
    private RenMinBiAdapter renMinBiAdapter;
    /**
     * Null until the first onResume; its "val" holds the typed amount as a string.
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
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());

        calUnitRecyclerview = (RecyclerView) findViewById(R.id.cal_unit_recyclerview);
        renMinBiAdapter = new RenMinBiAdapter(this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(renMinBiAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });

        // Alternates between opening the keypad popup and closing it. This reads currentUnit, so
        // it relies on onResume having run.
        calStanderNum.setOnClickListener((v)-> {
            String val = (String)currentUnit.get("val");
            calStanderNum.setSelection(val.length());
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            } else {
                dismiss();
            }
        });
        calStanderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                String val = s.toString().trim();
                int len = 1;
                // An empty field becomes "1", and the nested watcher call triggered by setText
                // stores that "1".
                if (val == null || "".equals(val)) {
                    calStanderNum.setText("1");
                    val = "1";
                } else {
                    len = val.length();
                }

                // Input longer than 10 characters is cut to 10, with a toast. The re-entered
                // watcher stores the shortened text.
                if (len > 10) {
                    val = val.substring(0, 10);
                    calStanderNum.setText(val);
                    SystemTool.toast(RenMinBiActivity.this, "输入最多10位数");
                } else {
                    currentUnit.put("val", val);
                    renMinBiAdapter.setCurrentMap(currentUnit);
                }
                // Keeps the caret at the end, since setText resets it.
                calStanderNum.setSelection(val.length());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("人民币");
        // Guards against parsing the table again on later resumes.
        if (allList==null||allList.size()==0) {
            allList.addAll(ActivityManager.analysis(RENMINBI));
        }
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // Restores the kept amount and labels. The setText here also goes through the watcher
        // once.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        renMinBiAdapter.setCurrentMap(currentUnit);
    }

    @Override
    protected void onDestroy() {
        // Closes any open popup before destruction.
        dismiss();
        super.onDestroy();
    }


    @Override
    public void clickRenMinBiItem(HashMap<String, Object> map) {
        String val = (String)currentUnit.get("val");
        currentUnit = map;
        currentUnit.put("val", val);
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        renMinBiAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss() {
        // Resets the field so the next tap creates a new popup.
        if (bottomDialogPopWindow != null) {
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    public void clickBtn(String val) {
        String newVal;
        // "DEL" goes to ActivityManager.delString, and other keys go to checkString. The result
        // replaces the field text and passes through the watcher.
        if ("DEL".equals(val)) {
            newVal = ActivityManager.delString(calStanderNum);
        } else {
            newVal = ActivityManager.checkString(val, calStanderNum);
        }
        calStanderNum.setText(newVal);
    }
}
