/*
 * Runs a temperature conversion screen on the same pattern as the speed screen. A JSON table is
 * parsed into allList, a selected unit map in currentUnit holds the typed number under "val", and
 * the adapter is given that map to fill the list. Keypad presses reach clickBtn and rewrite the
 * EditText, whose watcher clamps and stores the text. Row taps move the typed number onto the
 * tapped unit. The field click and row handlers read currentUnit unchecked, so they rely on
 * onResume having run.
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
import lgy.com.unitchange.adapter.unit.WenDuAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class WenDuActivity extends ADCommonActivity implements
        WenDuAdapter.WenDuAdapterLisner,
        BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    /**
     * JSON array of the five temperature units. Each entry has ename, cname and a vals array
     * listing all five units with their own val, ename and cname, with val 1 for the unit itself.
     * Some vals are negative strings. It is parsed in onResume.
     */
    public static String WENDU = "[{\"ename\":\"c\",\"vals\":[{\"val\":\"1\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"33.8\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"0.8\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"274.15\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"493.47\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"摄氏度\"},{\"ename\":\"f\",\"vals\":[{\"val\":\"-17.2222222\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"1\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-13.7777778\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"255.9277778\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"460.67\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"华氏度\"},{\"ename\":\"re\",\"vals\":[{\"val\":\"1.25\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"34.25\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"1\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"274.4\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"493.92\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"列氏度\"},{\"ename\":\"k\",\"vals\":[{\"val\":\"-272.15\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"-457.87\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-217.72\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"1\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"1.8\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"开氏度\"},{\"ename\":\"r\",\"vals\":[{\"val\":\"-272.5944444\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"-458.67\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-218.0755556\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"0.5555556\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"1\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"兰氏度\"}]";
    private LinearLayout backArrowLayout;
    private  TextView unitNameView;
    private EditText calStanderNum;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private RecyclerView calUnitRecyclerview;
    private WenDuAdapter wenDuAdapter;
    /**
     * Unit maps from the table. The adapter receives this list object before onResume fills it.
     */
    private ArrayList<HashMap<String,Object>> allList = new ArrayList<>();
    /**
     * Selected unit whose "val" has been replaced by the user's input. It is null before the first
     * onResume.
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

        // Passing this activity as listener routes row taps to clickWenDuItem.
        wenDuAdapter = new WenDuAdapter(WenDuActivity.this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(WenDuActivity.this));
        calUnitRecyclerview.setAdapter(wenDuAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });
        // The first tap opens the keypad at the bottom, and the next one closes it through
        // dismiss. The cursor is first placed after the stored value.
        calStanderNum.setOnClickListener(view -> {
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            if (bottomDialogPopWindow == null){
                /*弹出键盘帮助*/
                bottomDialogPopWindow = new BottomDialogPopWindow(WenDuActivity.this, WenDuActivity.this);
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
                // An empty field is reset to "1". That setText reruns this watcher nested, which
                // stores "1", and the outer run then stores "1" as well.
                if (stander == null || "".equals(stander)){
                    calStanderNum.setText("1");
                    stander = "1";
                }else{
                    length = stander.length();
                }
                // Text over ten characters is cut to its first ten. The nested watcher run started
                // by setText stores the cut value, while this run only shows the toast.
                if (length > 10){
                    stander = stander.substring(0, 10);
                    calStanderNum.setText(stander);
                    SystemTool.toast(WenDuActivity.this,"输入最多10位数");
                }else{
                    currentUnit.put("val",stander);
                    wenDuAdapter.setCurrentMap(currentUnit);
                }
                // Puts the cursor back at the end, since setText moved it to the start.
                calStanderNum.setSelection(stander.length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("温度");
        // The table is parsed once, while the list is still empty.
        if (allList == null || allList.size() == 0){
            allList.addAll(ActivityManager.analysis(WENDU));
        }
        // The unit is chosen before the setText below, because that call runs the watcher, which
        // would otherwise skip storing the value.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        calStanderNum.setText((String)(currentUnit.get("val")));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        wenDuAdapter.setCurrentMap(currentUnit);

    }

    /**
     * The typed number moves to the tapped unit: its map gets the old "val" and becomes
     * currentUnit, and the earlier unit's map keeps its value.
     */
    @Override
    public void clickWenDuItem(HashMap<String, Object> map) {
        String val = (String)currentUnit.get("val");
        currentUnit = map;
        currentUnit.put("val",val);
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        wenDuAdapter.setCurrentMap(currentUnit);

    }

    /**
     * Open keypad popup, or null when closed. Nulling it in dismiss lets a later tap open a new
     * one.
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
        // Any open keypad popup is closed before the activity is destroyed.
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
