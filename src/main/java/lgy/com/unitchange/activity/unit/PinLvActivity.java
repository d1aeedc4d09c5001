/*
 * Runs a frequency converter screen. On the first onResume, the PINLV JSON table is parsed into
 * allList, and one unit map is held as currentUnit, whose "val" entry carries the amount as typed
 * text. The system keyboard is hidden on the amount field, and a bottom popup keypad sends keys
 * through clickBtn. Every setText on the field runs the TextWatcher, which checks the text, stores
 * it in currentUnit and passes currentUnit to the adapter. Tapping a row calls clickPinLvItem,
 * which moves the amount onto that unit. onResume must run before the field is tapped, since the
 * click handler reads currentUnit.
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
import lgy.com.unitchange.adapter.unit.PinLvAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

/**
 * 频率界面
 */
public class PinLvActivity extends ADCommonActivity implements PinLvAdapter.PinLvAdapterLisner , BottomDialogPopWindow.BottomDialogPopWindowDelegate   {

    /**
     * Each outer entry is a source unit. Its "vals" list gives the factor for every unit per one
     * source unit. For example, under KHz, Hz has "1000" and MHz has "0.001", so 1 KHz is 1000 Hz
     * or 0.001 MHz.
     */
    private static final String PINLV = "[" +
            "{\"ename\":\"Hz\",\"vals\":[" +
            "{\"ename\":\"Hz\",\"val\":\"1\",\"cname\":\"赫兹\"},{\"ename\":\"KHz\",\"val\":\"0.001\",\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"val\":\"0.000001\",\"cname\":\"兆赫兹\"},{\"ename\":\"GHz\",\"val\":\"0.000000001\",\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"val\":\"0.000000000001\",\"cname\":\"太赫兹\"}]," +
            "\"cname\":\"赫兹\"}," +
            "{\"ename\":\"KHz\",\"vals\":[" +
            "{\"ename\":\"Hz\",\"val\":\"1000\",\"cname\":\"赫兹\"},{\"ename\":\"KHz\",\"val\":\"1\",\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"val\":\"0.001\",\"cname\":\"兆赫兹\"},{\"ename\":\"GHz\",\"val\":\"0.000001\",\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"val\":\"0.000000001\",\"cname\":\"太赫兹\"}]," +
            "\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"vals\":[" +
            "{\"ename\":\"Hz\",\"val\":\"1000000\",\"cname\":\"赫兹\"},{\"ename\":\"KHz\",\"val\":\"1000\",\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"val\":\"1\",\"cname\":\"兆赫兹\"},{\"ename\":\"GHz\",\"val\":\"0.001\",\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"val\":\"0.000001\",\"cname\":\"太赫兹\"}]," +
            "\"cname\":\"兆赫兹\"}," +
            "{\"ename\":\"GHz\",\"vals\":[" +
            "{\"ename\":\"Hz\",\"val\":\"1000000000\",\"cname\":\"赫兹\"},{\"ename\":\"KHz\",\"val\":\"1000000\",\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"val\":\"1000\",\"cname\":\"兆赫兹\"},{\"ename\":\"GHz\",\"val\":\"1\",\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"val\":\"0.001\",\"cname\":\"太赫兹\"}]," +
            "\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"vals\":[" +
            "{\"ename\":\"Hz\",\"val\":\"1000000000000\",\"cname\":\"赫兹\"},{\"ename\":\"KHz\",\"val\":\"1000000000\",\"cname\":\"千赫兹\"}," +
            "{\"ename\":\"MHz\",\"val\":\"1000000\",\"cname\":\"兆赫兹\"},{\"ename\":\"GHz\",\"val\":\"1000\",\"cname\":\"兆千赫兹\"}," +
            "{\"ename\":\"THz\",\"val\":\"1\",\"cname\":\"太赫兹\"}]," +
            "\"cname\":\"太赫兹\"}" +
            "]";

    /**
     * Filled once in onResume. It is the same list instance handed to the adapter in onCreate, so
     * entries are added into it and the field is never replaced.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;
    private RecyclerView calUnitRecyclerview;
    private BottomDialogPopWindow bottomDialogPopWindow;
    private PinLvAdapter pinLvAdapter;
    /**
     * The selected source unit. It stays null until the first onResume, and the watcher and click
     * handlers depend on that ordering.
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
        pinLvAdapter = new PinLvAdapter(this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(pinLvAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });

        // Each tap toggles the keypad popup: one tap shows it at the bottom, the next dismisses
        // it. The caret is moved to the end using the stored amount's length.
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
                // An empty field is reset to "1". That setText runs this watcher again with "1"
                // before this call continues, so the amount is never stored as empty.
                if (val == null || "".equals(val)) {
                    calStanderNum.setText("1");
                    val = "1";
                } else {
                    len = val.length();
                }
                // More than 10 characters are cut to the first 10, so "12345678901" becomes
                // "1234567890". The nested setText pass stores the cut value, which is why this
                // branch skips the store itself.
                if (len > 10) {
                    val = val.substring(0, 10);
                    calStanderNum.setText(val);
                    SystemTool.toast(PinLvActivity.this, "输入最多10位数");
                } else {
                    currentUnit.put("val", val);
                    pinLvAdapter.setCurrentMap(currentUnit);
                }
                // setText moves the caret to the start, so every pass puts it back at the end.
                calStanderNum.setSelection(val.length());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("频率");
        // Parsing happens only while the list is empty, so resuming again does not add the units
        // twice.
        if (allList==null||allList.size()==0) {
            allList.addAll(ActivityManager.analysis(PINLV));
        }
        // currentUnit is kept across pauses, so the amount and unit picked earlier survive a
        // return to this screen.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText runs the watcher, which stores the value back and refreshes the adapter
        // before the labels are set.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        pinLvAdapter.setCurrentMap(currentUnit);
    }


    @Override
    protected void onDestroy() {
        // Closes the popup before the activity is torn down, so its window does not outlive the
        // activity.
        dismiss();
        super.onDestroy();
    }

    /**
     * The typed amount is carried over to the tapped unit. With 5 entered under Hz, tapping MHz
     * makes the source 5 MHz. The "val" is written into the map that was passed in.
     */
    @Override
    public void clickPinLvItem(HashMap<String, Object> map) {
        String val = (String)currentUnit.get("val");
        currentUnit = map;
        currentUnit.put("val", val);
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        pinLvAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss() {
        if (bottomDialogPopWindow != null) {
            bottomDialogPopWindow.dismiss();
            // Nulling the field lets the next tap on the amount field build a fresh popup.
            bottomDialogPopWindow = null;
        }
    }

    @Override
    public void clickBtn(String val) {
        String newVal;
        // The keypad sends "DEL" for deletion, which is handled by ActivityManager.delString. Any
        // other key goes to ActivityManager.checkString. The returned string replaces the whole
        // text, which runs the watcher.
        if ("DEL".equals(val)) {
            newVal = ActivityManager.delString(calStanderNum);
        } else {
            newVal = ActivityManager.checkString(val, calStanderNum);
        }
        calStanderNum.setText(newVal);
    }
}
