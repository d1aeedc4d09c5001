/*
 * Runs a power unit converter screen. A table of units parsed from GONGLV fills allList, and one
 * unit map is the current unit. The number typed for that unit is kept in the map's "val" entry
 * and handed to GongLvAdapter through setCurrentMap so the list can redraw. onResume loads the
 * table once and picks a starting unit, and the text watcher ignores edits until that has
 * happened. Keys from BottomDialogPopWindow arrive in clickBtn and become new field text. The
 * watcher then cleans that text and stores it, and picking a list row through clickGongLvItem
 * moves the current number onto the chosen unit.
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
import lgy.com.unitchange.adapter.unit.GongLvAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class GongLvActivity extends ADCommonActivity implements GongLvAdapter.GongLvAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {

    /**
     * JSON array with one object per unit, each holding "ename", "cname" and a "vals" list that
     * gives a "val" entry for every unit in the table, the unit itself included with "1"; for
     * example the "kw" row lists 1000 against "w".
     */
    public static String GONGLV = "[{\"ename\":\"w\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"瓦\"},{\"ename\":\"kw\",\"vals\":[{\"val\":\"1000\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"1\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1.3410221\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.3596216\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"101.9716213\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.9478171\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"737.5621489\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1000\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1000\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"千瓦\"},{\"ename\":\"hp\",\"vals\":[{\"val\":\"745.699872\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.7456999\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.0138697\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"76.0402249\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.1782223\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.7067871\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"550\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"745.699872\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"745.699872\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英制马力\"},{\"ename\":\"ps\",\"vals\":[{\"val\":\"735.49875\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.7354987\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.9863201\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"75\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.1757842\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.6971183\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"542.4760385\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"735.49875\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"735.49875\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"米制马力\"},{\"ename\":\"kgms\",\"vals\":[{\"val\":\"9.80665\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.0098067\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.0131509\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0133333\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"1\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.0023438\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0092949\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"7.2330138\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"9.80665\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"9.80665\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"公斤·米/秒\"},{\"ename\":\"kcals\",\"vals\":[{\"val\":\"4184.1004\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"4.1841004\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"5.6109711\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"5.6887934\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"426.6595015\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"1\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"3.965762\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"3086.0340821\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"4184.1004\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"4184.1004\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"千卡/秒\"},{\"ename\":\"btus\",\"vals\":[{\"val\":\"1055.05585\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"1.0550559\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1.4148532\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.4344767\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"107.5857556\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.2521583\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"1\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"778.1692599\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1055.05585\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1055.05585\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英热单位/秒\"},{\"ename\":\"ftlbs\",\"vals\":[{\"val\":\"1.3558179\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.0013558\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.0018182\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0018434\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.138255\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000324\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0012851\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"1\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1.3558179\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1.3558179\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英尺·磅/秒\"},{\"ename\":\"js\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"焦耳/秒\"},{\"ename\":\"nms\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"牛顿·米/秒\"}]";

    private TextView unitNameView;
    /**
     * Null while no keypad popup is open; the field's click handler uses that to toggle the popup.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;
    private EditText calStanderNum;
    private LinearLayout backArrowLayout;
    private RecyclerView calUnitRecyclerview;

    /**
     * Built empty and handed to the adapter in onCreate, then filled in place by onResume, so it
     * must never be reassigned to a new list.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
    private GongLvAdapter gongLvAdapter;
    /**
     * The selected unit's map; its "val" entry doubles as the stored input text, so writing the
     * field and writing this map go together.
     */
    private HashMap<String, Object> currentUnit;
    private TextView calStanderEnName;
    private TextView calStanderZhName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = (LinearLayout) findViewById(R.id.back_arrow_layout);
        unitNameView = (TextView) findViewById(R.id.unit_name_view);
        calStanderEnName = (TextView) findViewById(R.id.cal_stander_en_name);
        calStanderZhName = (TextView) findViewById(R.id.cal_stander_zh_name);

        calStanderNum = (EditText) findViewById(R.id.cal_stander_num);
        SystemTool.hideSysAutoKeyBoard(calStanderNum,getWindow());
        calUnitRecyclerview = (RecyclerView) findViewById(R.id.cal_unit_recyclerview);

        // The activity is both the row click listener and the owner of allList, which is still
        // empty at this point.
        gongLvAdapter = new GongLvAdapter(this, allList, this);


        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(gongLvAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });

        calStanderNum.setOnClickListener(v -> {
            // Moves the cursor to the end of the stored value; this reads currentUnit, so it
            // relies on onResume having already chosen a unit.
            calStanderNum.setSelection(((String) currentUnit.get("val")).length());
            // The first tap opens the keypad popup at the bottom and the next tap closes it
            // through dismiss, which clears the field so a later tap builds a new popup.
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            } else {
                dismiss();
            }
        });


        calStanderNum.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each setText below re-enters this method with the new text, so the nested call does
            // the storing; for example "12345678901" is cut to "1234567890", the toast shows, and
            // the re-entered call saves "1234567890" into currentUnit.
            public void afterTextChanged(Editable s) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                String text = s.toString().trim();
                int textLength;
                // The trimmed text decides emptiness, so input of only spaces also counts as
                // empty.
                if (text != null && !"".equals(text)) {
                    textLength = text.length();
                } else {
                    // empty input falls back to "1"
                    calStanderNum.setText("1");
                    text = "1";
                    textLength = 1;
                }
                // Over-long text is not stored here; only the truncated text that setText feeds
                // back in is saved.
                if (textLength > 10) {
                    text = text.substring(0, 10);
                    calStanderNum.setText(text);
                    SystemTool.toast(GongLvActivity.this, "输入最多10位数");
                } else {
                    // Stores the text as the current unit's value and pushes the map to the
                    // adapter so the rows are recomputed from it.
                    currentUnit.put("val", text);
                    gongLvAdapter.setCurrentMap(currentUnit);
                }
                // Each branch has changed the text, so the cursor is moved back to the end of the
                // final string.
                calStanderNum.setSelection(text.length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("功率");
        // Parses the table only on the first resume so that later resumes do not append duplicate
        // units.
        if (allList == null || allList.size() == 0) {
            allList.addAll(ActivityManager.analysis(GONGLV));
        }
        // The first resume selects the unit through ActivityManager.findFirstHasChildren, and
        // each resume reloads the input from its "val".
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }

        // Setting the text also fires the watcher, which writes the same value back into
        // currentUnit and refreshes the adapter.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        gongLvAdapter.setCurrentMap(currentUnit);
    }


    @Override
    public void clickGongLvItem(HashMap<String, Object> map) {
        // Keeps the number the user typed so that it carries over to the newly chosen unit.
        String tM = (String) currentUnit.get("val");
        currentUnit = map;
        // Writes that number into the chosen row's map, which from now on is the map the watcher
        // updates; the old unit's map keeps its last value.
        currentUnit.put("val", tM);
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        gongLvAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss() {
        if (bottomDialogPopWindow != null) {
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open keypad popup so that it does not outlive the activity.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String name) {
        String tempName;
        // "DEL" asks ActivityManager for the field text with a deletion applied; every other key
        // name is passed with the field to checkString to build the new text.
        if ("DEL".equals(name)) {
            tempName = ActivityManager.delString(calStanderNum);
        } else {
            tempName = ActivityManager.checkString(name, calStanderNum);
        }
        // The result goes through the text watcher, which applies the empty-input default and the
        // 10-character cap before storing.
        calStanderNum.setText(tempName);
    }
}
