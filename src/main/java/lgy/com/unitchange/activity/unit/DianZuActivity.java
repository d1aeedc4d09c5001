/*
 * Runs a resistance unit converter screen. The DIANZU table is parsed once into allList, and one
 * entry is chosen as currentUnit. Its amount is shown in the input field, and that map is handed
 * to DianZuAdapter, which fills the RecyclerView. Key presses from BottomDialogPopWindow arrive in
 * clickBtn and replace the field's text. The TextWatcher then checks that text and writes it into
 * currentUnit's "val" before refreshing the adapter. Tapping a list row in clickDianZuItem makes
 * that row current. currentUnit is shared by all these paths and stays null until the first
 * onResume, so the field's handlers depend on onResume having run.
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
import lgy.com.unitchange.adapter.unit.DianZuAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class DianZuActivity extends ADCommonActivity implements DianZuAdapter.DianZuAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    private LinearLayout backArrowLayout;
    private TextView unitNameView;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;

    private DianZuAdapter dianZuAdapter;
    private RecyclerView calUnitRecyclerview;
    /**
     * Map of the selected unit. Its "val" entry is overwritten with the typed amount, so the
     * number on screen lives inside this map.
     */
    private HashMap<String, Object> currentUnit;

    /**
     * Non-null only while the keypad popup is showing. Tapping the field creates it, and dismiss
     * closes it and sets it back to null.
     */
    private BottomDialogPopWindow bottomDialogPopWindow;

    /**
     * Seven outer entries, each with ename, cname and a vals array of seven rows. Each row's val
     * is how many of that row's unit equal one of the outer unit. For example, in the Ω entry the
     * mΩ row is 1000 and the KΩ row is 0.001.
     */
    public static String DIANZU="[{\"ename\":\"nΩ\",\"vals\":" +
            "[{\"val\":\"1\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"0.001\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"0.000001\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"0.000000001\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"0.000000000001\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"0.000000000000001\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.000000000000000001\",\"cname\":\"吉欧姆\"}],\"cname\":\"纳欧姆\"}," +
            "{\"ename\":\"μΩ\",\"vals\":" +
            "[{\"val\":\"1000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"0.001\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"0.000001\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"0.000000001\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"0.000000000001\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.000000000000001\",\"cname\":\"吉欧姆\"}],\"cname\":\"微欧姆\"}," +
            "{\"ename\":\"mΩ\",\"vals\":" +
            "[{\"val\":\"1000000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1000\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"1\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"0.001\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"0.000001\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"0.000000001\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.000000000001\",\"cname\":\"吉欧姆\"}],\"cname\":\"毫欧姆\"}," +
            "{\"ename\":\"Ω\",\"vals\":" +
            "[{\"val\":\"1000000000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1000000\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"1000\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"1\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"0.001\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"0.000001\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.000000001\",\"cname\":\"吉欧姆\"}],\"cname\":\"欧姆\"}," +
            "{\"ename\":\"KΩ\",\"vals\":" +
            "[{\"val\":\"1000000000000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1000000000\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"1000000\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"1000\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"1\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"0.001\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.000001\",\"cname\":\"吉欧姆\"}],\"cname\":\"千欧姆\"}," +
            "{\"ename\":\"MΩ\",\"vals\":" +
            "[{\"val\":\"1000000000000000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1000000000000\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"1000000000\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"1000000\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"1000\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"1\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"0.001\",\"cname\":\"吉欧姆\"}],\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"vals\":" +
            "[{\"val\":\"1000000000000000000\",\"ename\":\"nΩ\",\"cname\":\"纳欧姆\"}," +
            "{\"val\":\"1000000000000000\",\"ename\":\"μΩ\",\"cname\":\"微欧姆\"}," +
            "{\"val\":\"1000000000000\",\"ename\":\"mΩ\",\"cname\":\"毫欧姆\"}," +
            "{\"val\":\"1000000000\",\"ename\":\"Ω\",\"cname\":\"欧姆\"}," +
            "{\"val\":\"1000000\",\"ename\":\"KΩ\",\"cname\":\"千欧姆\"}," +
            "{\"val\":\"1000\",\"ename\":\"MΩ\",\"cname\":\"兆欧姆\"}," +
            "{\"ename\":\"GQ\",\"val\":\"1\",\"cname\":\"吉欧姆\"}],\"cname\":\"吉欧姆\"}]";
    //所有数据
    private ArrayList<HashMap<String, Object>> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = (LinearLayout) findViewById(R.id.back_arrow_layout);
        unitNameView = (TextView) findViewById(R.id.unit_name_view);
        calStanderEnName = (TextView) findViewById(R.id.cal_stander_en_name);
        calStanderZhName = (TextView) findViewById(R.id.cal_stander_zh_name);
        calStanderNum = (EditText) findViewById(R.id.cal_stander_num);
        // Typing comes from the popup keypad through clickBtn, not from the system keyboard.
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());
        calUnitRecyclerview = (RecyclerView) findViewById(R.id.cal_unit_recyclerview);
        // allList is still empty here. onResume fills it with addAll rather than assigning a new
        // list, so the object passed to the adapter is the one that gets the data.
        dianZuAdapter = new DianZuAdapter(this, allList, this);
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(dianZuAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView();
            }
        });
        calStanderNum.setOnClickListener(view -> {
            // The caret position comes from the stored "val". This matches the field because
            // afterTextChanged writes every accepted text into that key. It also needs currentUnit
            // to be set, which onResume does.
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            // Each tap toggles the popup: the first tap shows it at the bottom and the next tap
            // closes it.
            if (bottomDialogPopWindow == null) {
                bottomDialogPopWindow = new BottomDialogPopWindow(DianZuActivity.this, DianZuActivity.this);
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
                // Calling setText inside this method runs the watcher again on the new text. The
                // nested call stores the value, then the outer call finishes.
                String text=editable.toString().trim();
                int count=0;
                if(text!=null&&!"".equals(text)){
                    count=text.length();
                }else{
                    // Clearing the field never leaves it empty. For example, deleting the last
                    // digit of "5" gives "", which becomes "1", and "1" is stored as the amount.
                    calStanderNum.setText("1");
                    text="1";
                    count=1;
                }
                // Over ten characters, the text is cut to its first ten. For example,
                // "12345678901" becomes "1234567890". The nested watcher call stores the shortened
                // text, so this branch itself does not store it.
                if(count>10){
                    text=text.substring(0,10);
                    calStanderNum.setText(text);
                    SystemTool.toast(DianZuActivity.this,"输入最多10位数");
                }else{
                    currentUnit.put("val",text);
                    dianZuAdapter.setCurrentMap(currentUnit);
                }
                // setText moves the caret, so it is put back at the end for further key presses.
                calStanderNum.setSelection(text.length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("电阻");
        // The table is parsed only when the list is empty, so later resumes do not append the same
        // units again.
        if (allList == null || allList.size() == 0) {
            allList.addAll(ActivityManager.analysis(DIANZU));
        }
        // The first resume selects the unit from findFirstHasChildren; later resumes keep the unit
        // picked since.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(allList);
        }
        // This setText also fires the watcher, which writes the same value back into currentUnit
        // and refreshes the adapter.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        dianZuAdapter.setCurrentMap(currentUnit);
    }

    @Override
    public void clickDianZuItem(HashMap<String, Object> unit) {
        // The amount typed for the old unit carries over to the new one. For example, 5 entered
        // with Ω selected, then a tap on KΩ, shows 5 labelled KΩ. The old map keeps its own "val".
        String currentVal=(String)currentUnit.get("val");
        currentUnit = unit;
        currentUnit.put("val",currentVal);
        // The watcher fires on this text as well, storing the same value in the newly selected
        // map.
        calStanderNum.setText((String) currentUnit.get("val"));
        calStanderEnName.setText((String) currentUnit.get("ename"));
        calStanderZhName.setText((String) currentUnit.get("cname"));
        dianZuAdapter.setCurrentMap(currentUnit);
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
        // Closes a popup that is still open before the activity is torn down.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String val) {
        String newString = "";
        if ("DEL".equals(val)) {
            newString = ActivityManager.delString(calStanderNum);
        } else {
            newString = ActivityManager.checkString(val, calStanderNum);
        }
        calStanderNum.setText(newString);
    }
}
