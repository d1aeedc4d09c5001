/*
 * Runs a speed conversion screen. A JSON unit table is parsed into allList, and one unit map is
 * held as currentUnit, whose "val" entry carries the number the user typed; the adapter is handed
 * that map to fill the list below. Digits come from a bottom keypad popup: its keys reach
 * clickBtn, which rewrites the EditText, whose text watcher clamps the text and stores it back
 * into currentUnit. Tapping a list row swaps currentUnit for that row's map and carries the typed
 * number over. onResume must run before any tap, because the field click and row handlers read
 * currentUnit without a null check.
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
import lgy.com.unitchange.adapter.unit.SuDuAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class SuDuActivity extends ADCommonActivity implements
        SuDuAdapter.SuDuAdapterLisner,
        BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    /**
     * JSON array of the seven speed units. Each entry has ename, cname and a vals array listing
     * all seven units with their own val, ename and cname, and each unit lists itself with val 1.
     * ActivityManager.analysis parses it in onResume.
     */
    public static String SUDU = "[{\"ename\":\"ms\",\"vals\":[{\"val\":\"1\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.001\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"3.6\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000000033356\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0029386\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"2.236936\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"39.370079\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"米/秒\"},{\"ename\":\"kms\",\"vals\":[{\"val\":\"1000\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"1\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"3600\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000033356\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"2.938584\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"2236.936\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"39370.079\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"千米/秒\"},{\"ename\":\"kmh\",\"vals\":[{\"val\":\"0.2777778\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.0002778\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.00000000092657\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0008163\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"0.6213711\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"10.9361331\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"千米/时\"},{\"ename\":\"c\",\"vals\":[{\"val\":\"299792458\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"299792.458\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1079252848.8\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"1\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"880965.3203995\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"670616541.8287\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"11802852755.06\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"光速\"},{\"ename\":\"mach\",\"vals\":[{\"val\":\"340.3\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.3403\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1225.08\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000011351\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"1\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"761.2293208\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"13397.6378837\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"马赫\"},{\"ename\":\"mileh\",\"vals\":[{\"val\":\"0.44704\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.000447\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1.609344\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000000014912\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0013137\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"1\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"17.6000001\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"英里/时\"},{\"ename\":\"ins\",\"vals\":[{\"val\":\"0.0254\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.0000254\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"0.09144\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.000000000084725\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0000746\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"0.0568182\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"1\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"英寸/秒\"}]";
    private LinearLayout backArrowLayout;
    private  TextView unitNameView;
    private EditText calStanderNum;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private RecyclerView calUnitRecyclerview;
    private SuDuAdapter suDuAdapter;
    /**
     * Parsed top-level unit maps. The adapter is built with this same list object while it is
     * still empty, and onResume fills it later.
     */
    private ArrayList<HashMap<String,Object>> allList = new ArrayList<>();
    /**
     * The unit the typed number is read in. Its "val" entry is overwritten with the user's text,
     * so it holds the input rather than the table value. It is null until the first onResume.
     */
    private HashMap<String,Object> currentUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = findViewById(R.id.back_arrow_layout);
        unitNameView = findViewById(R.id.unit_name_view);
        calStanderEnName = findViewById(R.id.cal_stander_en_name);
        calStanderZhName = findViewById(R.id.cal_stander_zh_name);
        calStanderNum = findViewById(R.id.cal_stander_num);
        SystemTool.hideSysAutoKeyBoard(calStanderNum,getWindow());
        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);

        // This activity is passed as the listener, so row taps arrive in clickSuDuItem.
        suDuAdapter = new SuDuAdapter(SuDuActivity.this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(SuDuActivity.this));
        calUnitRecyclerview.setAdapter(suDuAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });
        // Taps toggle the keypad: with no popup one is opened at the bottom of the screen,
        // otherwise dismiss closes it and clears the field, so the next tap opens a fresh one. The
        // cursor is moved to the end of the stored value first.
        calStanderNum.setOnClickListener(view -> {
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            if (bottomDialogPopWindow == null){
                /*弹出键盘帮助*/
                bottomDialogPopWindow = new BottomDialogPopWindow(SuDuActivity.this, SuDuActivity.this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            }else {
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
                String stander = s.toString().trim();
                int length = 1;
                // When the field is cleared, setText("1") reruns this watcher nested with "1",
                // which stores it and returns. This outer run then goes on with stander "1" and
                // length 1 and stores "1" again.
                if (stander == null || "".equals(stander)){
                    calStanderNum.setText("1");
                    stander = "1";
                }else{
                    length = stander.length();
                }
                // For example, the eleven characters 12345678901 are cut to 1234567890. The
                // setText reruns the watcher, which stores the shortened text, so this branch only
                // shows the toast and leaves currentUnit to that nested run.
                if (length > 10){
                    stander = stander.substring(0, 10);
                    calStanderNum.setText(stander);
                    SystemTool.toast(SuDuActivity.this,"输入最多10位数");
                }else{
                    currentUnit.put("val",stander);
                    suDuAdapter.setCurrentMap(currentUnit);
                }
                // setText moves the cursor to the start, so it is put back after the last
                // character for the next keypad digit.
                calStanderNum.setSelection(stander.length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("速度");
        // The table is parsed only while the list is empty, so coming back to this screen does not
        // add the units a second time.
        if (allList == null || allList.size() == 0){
            allList.addAll(ActivityManager.analysis(SUDU));
        }
        // The current unit is picked on the first resume. It must be set before the setText
        // below, because that call runs the text watcher, which writes into currentUnit.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText runs the watcher, which writes the same string back into currentUnit and
        // refreshes the adapter.
        calStanderNum.setText((String)(currentUnit.get("val")));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        suDuAdapter.setCurrentMap(currentUnit);

    }

    /**
     * The tapped row's map becomes currentUnit and receives the previous typed value, so the same
     * number is now read in the new unit. For example, 5 entered in ms becomes 5 in kmh after
     * tapping that row. The map passed in is modified, and the previous unit's map keeps its last
     * val.
     */
    @Override
    public void clickSuDuItem(HashMap<String, Object> map) {
        String val = (String)currentUnit.get("val");
        currentUnit = map;
        currentUnit.put("val",val);
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        suDuAdapter.setCurrentMap(currentUnit);

    }

    /**
     * Keypad popup, null whenever it is not showing. The field click checks it to decide between
     * opening and closing.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;
    @Override
    public void dismiss() {
        if (bottomDialogPopWindow != null){
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open keypad before the activity is torn down, so the popup is not left
        // showing.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String clickVal) {
        String stander;
        if ("DEL".equals(clickVal)){
            stander = ActivityManager.delString(calStanderNum);
        }else{
            stander = ActivityManager.checkString(clickVal,calStanderNum);
        }
        calStanderNum.setText(stander);
    }
}
