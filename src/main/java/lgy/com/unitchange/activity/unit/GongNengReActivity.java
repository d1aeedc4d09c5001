/*
 * Runs the work, energy and heat converter screen. An embedded JSON table of eleven units is
 * parsed into allList once, one unit map becomes currentUnit, and its names and entered amount are
 * shown above a list drawn by GongNengReAdapter. The amount is edited through
 * BottomDialogPopWindow, which reports back through clickBtn and dismiss. Every text change,
 * whether from a key, a unit tap in clickGongNengReItem or onResume, passes through the
 * TextWatcher, which writes the text into currentUnit's "val" and hands currentUnit to the adapter
 * again. currentUnit must be set before the watcher does anything, and onResume sets it first.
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
import lgy.com.unitchange.adapter.unit.GongNengReAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

/**
 *              功/能/热单位换算
 *  name:焦耳
 *
 *      vals:焦耳换算值
 *  1   焦耳－－－-     -J=1J
     2   千克米            -Kgm=0.102J
 3   米制马力时    -PS.h=0.0000003777J
 4	 英制马力时    -HP.h=0.0000003725J
 5	 千瓦时             -kw.h=2.778*10-7J
 6	 度                    -度=2.778*10-7J
 7	 卡                     -cal=0.2389J
 8	 千卡                 kcal=0.0002389J
 9	 英热单位          -btu=0.0009478J
 10	 英尺.磅           -ft.lb=0.7376J
 11	 千焦                 -KJ=1*10-3J
 */
public class GongNengReActivity extends ADCommonActivity implements GongNengReAdapter.GongNengReAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    /**
     * Holds the same eleven units (j, kgm, psh, hph, kwh, dkwh, cal, kcal, btu, ftlb, kj) as
     * top-level entries, each with ename, cname and an eleven-entry vals list. Each vals item
     * gives how many of that target unit make one of the outer unit, and the unit itself is listed
     * as 1. For example, the kwh row lists j as 3600000. The kwh and dkwh rows are identical.
     */
    public static String GONGNENGRE = "[{\"ename\":\"j\",\"vals\":[{\"val\":\"1\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.102\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.00000037767\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.00000037251\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.00000027778\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.00000027778\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"0.2389\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0002389\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0009478\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"0.7376\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.001\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"焦耳\"},{\"ename\":\"kgm\",\"vals\":[{\"val\":\"9.8039216\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"1\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0000037027\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.000003652\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000027233\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000027233\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"2.3421569\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0023422\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0092923\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"7.2313726\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0098039\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"公斤·米\"},{\"ename\":\"psh\",\"vals\":[{\"val\":\"2647795.5\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"270075.1409622\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.9863201\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.7354987\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.7354987\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"632558.3449499\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"632.5583449\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"2509.625906\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1953013.960803\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"2647.7955\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"米制马力·时\"},{\"ename\":\"hph\",\"vals\":[{\"val\":\"2684519.5392\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"273820.9929601\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.0138697\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.7456999\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.7456999\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"641331.7179148\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"641.3317179\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"2544.4335791\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1980101.612117\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"2684.5195392\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英制马力·时\"},{\"ename\":\"kwh\",\"vals\":[{\"val\":\"3600000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"367199.9999486\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.3596216\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1.3410221\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"1\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"1\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"860039.9999999\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"860.04\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3412.1416331\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"2655360.000004\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"3600\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千瓦·时\"},{\"ename\":\"dkwh\",\"vals\":[{\"val\":\"3600000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"367199.9999486\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.3596216\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1.3410221\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"1\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"1\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"860039.9999999\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"860.04\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3412.1416331\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"2655360.000004\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"3600\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"度\"},{\"ename\":\"cal\",\"vals\":[{\"val\":\"4.1858518\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.4269569\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0000015809\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0000015593\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000011627\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000011627\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"1\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.001\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0039674\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"3.0874843\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0041859\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"卡\"},{\"ename\":\"kcal\",\"vals\":[{\"val\":\"4185.8518208\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"426.9568857\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0015809\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0015593\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0011627\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0011627\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"1000\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"1\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3.967422\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"3087.4843031\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"4.1858518\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千卡\"},{\"ename\":\"btu\",\"vals\":[{\"val\":\"1055.0558526\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"107.615697\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0003985\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.000393\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0002931\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0002931\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"252.0528432\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.2520528\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"1\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"778.2091969\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"1.0550559\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英热单位\"},{\"ename\":\"ftlb\",\"vals\":[{\"val\":\"1.3557484\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.1382863\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.00000051203\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.00000050502\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000003766\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000003766\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"0.3238883\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0003239\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.001285\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0013557\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英尺·磅\"},{\"ename\":\"kj\",\"vals\":[{\"val\":\"1000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"102\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0003777\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0003725\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0002778\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0002778\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"238.9\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.2389\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.9478171\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"737.6\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"1\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千焦\"}]";

    /**
     * The same list object is handed to the adapter at construction and later filled in onResume
     * with addAll, rather than being replaced.
     */
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private RecyclerView calUnitRecyclerview;
    private GongNengReAdapter gongNengReAdapter;
    /**
     * The map of the selected unit. Its "val" key is overwritten with the amount the user enters,
     * by the watcher and by clickGongNengReItem. It stays null until the first onResume.
     */
    private HashMap<String, Object> currentUnit;

    private TextView calStanderEnName;//标准度量单位英语名称
    private TextView calStanderZhName;//标准集合单位中文名称
    /**
     * Shows the amount being converted. Its text is built by clickBtn from the popup's input, not
     * typed freely.
     */
    private EditText calStanderNum;

    /**
     * Non-null only while the popup is open, so the click handler uses it as an open/closed flag.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = findViewById(R.id.back_arrow_layout);
        unitNameView = findViewById(R.id.unit_name_view);

        calStanderEnName = findViewById(R.id.cal_stander_en_name);
        calStanderZhName = findViewById(R.id.cal_stander_zh_name);
        calStanderNum = findViewById(R.id.cal_stander_num);
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());
        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);
        // allList is still empty here, and this activity is passed as the listener that receives
        // clickGongNengReItem.
        gongNengReAdapter = new GongNengReAdapter(this, allList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        calUnitRecyclerview.setLayoutManager(layoutManager);
        calUnitRecyclerview.setAdapter(gongNengReAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView();
            }
        });
        calStanderNum.setOnClickListener((View view) -> {
            // Puts the cursor after the current amount. This relies on onResume having already set
            // currentUnit.
            calStanderNum.setSelection(((String) currentUnit.get("val")).length());
            // Each tap toggles the popup: the first tap creates and shows it at the bottom, and
            // the next tap closes it through dismiss, which clears the field back to null.
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(GongNengReActivity.this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            } else {
                dismiss();
            }
        });
        calStanderNum.addTextChangedListener(new TextWatcher() {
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
                int length;
                String changedEdittext = editable.toString().trim();
                // Empty or whitespace-only text is reset to "1". That setText re-enters this
                // watcher with "1", which stores it and refreshes the adapter. The outer call then
                // stores "1" again, so the amount never stays blank.
                if (changedEdittext == null || "".equals(changedEdittext)) {
                    length = 1;
                    calStanderNum.setText("1");
                    changedEdittext = "1";
                } else {
                    length = changedEdittext.length();
                }
                // Caps the amount at ten characters. For example, "12345678901" becomes
                // "1234567890", and the nested watcher call triggered by setText stores that value
                // and refreshes the adapter. This outer call only shows the toast and moves the
                // cursor, so the eleven-character text is never stored.
                if (length > 10) {
                    changedEdittext = changedEdittext.substring(0, 10);
                    calStanderNum.setText(changedEdittext);
                    SystemTool.toast(GongNengReActivity.this, "输入最多10位数");
                } else {
                    //正常情况直接调用一次计算
                    currentUnit.put("val", changedEdittext);
                    gongNengReAdapter.setCurrentMap(currentUnit);
                }
                // Runs on every path because the setText calls above reset the cursor, and this
                // puts it after the last character again.
                calStanderNum.setSelection(changedEdittext.length());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("功/能/热");
        //组合流程
        if (allList == null || allList.size() == 0) {
            allList.addAll(ActivityManager.analysis(GONGNENGRE));
        }
        //找到第一个值
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText fires the watcher, which, since currentUnit is already set, writes the same
        // "val" back and calls setCurrentMap. The explicit call at the end then repeats that
        // refresh.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        gongNengReAdapter.setCurrentMap(currentUnit);
    }

    /**
     * Item 点击调整
     *
     * @param item
     */
    @Override
    public void clickGongNengReItem(HashMap<String, Object> item) {
        // Carries the entered amount over to the tapped unit. For example, with 5 entered on j,
        // tapping kgm overwrites the kgm map's "val" with "5", and the header switches to kgm. The
        // adapter is then refreshed against kgm, so the list reflects 5 kgm instead of 5 J.
        String savedValue = (String) currentUnit.get("val");
        currentUnit = item;
        item.put("val", savedValue);
        // Goes through the watcher as well, which stores the same value again and applies the
        // empty and ten-character rules.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        gongNengReAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void dismiss() {
        // Does nothing when no popup is open, so onDestroy and the click toggle can call it
        // without checking first. Clearing the reference lets the next click create a fresh popup.
        if (bottomDialogPopWindow != null) {
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open popup before the activity's window goes away.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String val) {
        String newVal;
        // "DEL" is handled by delString, and any other key is passed with the field to
        // checkString. Either way the full new text comes back and is set on the field, so the
        // watcher's empty-to-"1", length cap and recalculation apply to keypad input too.
        if ("DEL".equals(val)) {
            newVal = ActivityManager.delString(calStanderNum);
        } else {
            newVal = ActivityManager.checkString(val, calStanderNum);
        }
        calStanderNum.setText(newVal);
    }
}
