/*
 * Runs a density conversion screen: a base unit with an editable amount above a list of units
 * shown by MiDuAdapter. onResume parses the MIDU table into allList once and picks currentUnit.
 * Every text change in the amount field is checked, written into currentUnit's "val" entry and
 * pushed to the adapter. Tapping a list item makes it the current unit and carries the amount
 * over. Input comes from BottomDialogPopWindow, whose clickBtn callback rewrites the field text
 * and so feeds back into the same text watcher. currentUnit stays null until onResume, so handlers
 * that read it rely on onResume having run.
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
import lgy.com.unitchange.adapter.unit.MiDuAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class MiDuActivity extends ADCommonActivity implements MiDuAdapter.MiDuAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate
{

    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;
    private RecyclerView calUnitRecyclerview;
    private MiDuAdapter miDuAdapter;
    /**
     * Units parsed from MIDU; handed to the adapter in onCreate while still empty and filled in
     * onResume.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
    /**
     * Each entry has a unit code (ename), a display name (cname) and vals, which holds one factor
     * per target unit; for example, under kgdm3 the gdm3 entry has val 1000.
     */
    public static String MIDU = "[{\"ename\":\"kgcm3\",\"vals\":[{\"val\":\"1\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1000\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方厘米\"},{\"ename\":\"kgdm3\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方分米\"},{\"ename\":\"kgm3\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方米\"},{\"ename\":\"gcm3\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方厘米\"},{\"ename\":\"gdm3\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方分米\"},{\"ename\":\"gm3\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.000001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"0.001\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.000001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方米\"}]";
    private BottomDialogPopWindow bottomDialogPopWindow;
    /**
     * Map of the selected unit; its "val" key holds the typed amount as a String, not the table
     * factor.
     */
    private HashMap<String, Object> currentUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);
        backArrowLayout = findViewById(R.id.back_arrow_layout);
        unitNameView = findViewById(R.id.unit_name_view);
        calStanderEnName = findViewById(R.id.cal_stander_en_name);
        calStanderZhName = findViewById(R.id.cal_stander_zh_name);
        calStanderNum = findViewById(R.id.cal_stander_num);
        // The system keyboard is suppressed so that the bottom pop window is the only keypad.
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());
        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);

        miDuAdapter = new MiDuAdapter(this, allList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        calUnitRecyclerview.setLayoutManager(linearLayoutManager);
        calUnitRecyclerview.setAdapter(miDuAdapter);


        backArrowLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popView();
            }
        });

        // Each tap toggles the keypad: the first tap creates and shows it, the next tap closes it
        // through dismiss().
        calStanderNum.setOnClickListener(v->{
            // Reads currentUnit, so this assumes onResume has already chosen a unit.
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            if(bottomDialogPopWindow == null){
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            }else {
                dismiss();
            }
        });


        calStanderNum.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null)
                {
                    return;
                }
                // Defaults to 1 so that an emptied field counts as one character.
                int len = 1;
                String value = s.toString().trim();
                if (value != null && !"".equals(value))
                {
                    len = value.length();
                }else {
                    // Calling setText inside afterTextChanged re-enters this watcher with "1", and
                    // that nested call stores the value.
                    calStanderNum.setText("1");
                    value = "1";
                }
                // For example, an 11th digit gives "12345678901": it is cut to "1234567890" and
                // written back, and the re-entered watcher stores those 10 characters. The outer
                // call skips storing.
                if (len > 10)
                {
                    value = value.substring(0, 10);
                    calStanderNum.setText(value);
                    SystemTool.toast(MiDuActivity.this, "输入最多10位数");
                } else {
                    currentUnit.put("val", value);
                    miDuAdapter.setCurrentMap(currentUnit);
                }
                // setText resets the cursor, so it is moved back to the end of the text.
                calStanderNum.setSelection(value.length());
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        unitNameView.setText("密度");
        // onResume runs on every return to the screen; parsing only when the list is empty keeps
        // the units from being added twice.
        if (allList == null || allList.size() == 0)
        {
            allList.addAll(ActivityManager.analysis(MIDU));
        }
        // Keeps the user's chosen unit across pause and resume; otherwise ActivityManager picks
        // the starting unit from the list.
        if (currentUnit == null)
        {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText fires the watcher, which writes the same value back into currentUnit and
        // refreshes the adapter.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        miDuAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void clickMiDuItem(HashMap<String, Object> hashMap)
    {
        // The amount is carried over to the new unit. For example, with 5 entered for kgm3,
        // tapping gcm3 makes gcm3 current with val "5". The tapped map itself is changed, so it
        // keeps that "val".
        String val = (String)currentUnit.get("val");
        currentUnit = hashMap;
        currentUnit.put("val", val);
        // Fires the text watcher, which also checks the length and updates the adapter, so the
        // call at 152 repeats that update.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        miDuAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss()
    {
        // Clearing the reference lets the next tap on the field build a new pop window, and makes
        // repeated calls do nothing.
        if(this.bottomDialogPopWindow != null){
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Closes any open keypad window along with the screen.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String str)
    {
        String ret;
        // "DEL" is the keypad's delete key; every other key string is passed to checkString with
        // the field. The text that comes back replaces the field and then goes through the text
        // watcher's checks.
        if("DEL".equals(str)){
            ret = ActivityManager.delString(calStanderNum);
        }else{
            ret = ActivityManager.checkString(str, calStanderNum);
        }
        calStanderNum.setText(ret);
    }
}
