/*
 * Runs a data-storage unit converter screen: a fixed JSON table of units is parsed into maps once,
 * one unit becomes the base, and the number entered for it is stored as text in that unit's "val"
 * and handed to the list adapter after each change. Input arrives either by typing or from a
 * bottom keypad popup, whose key presses become new field text that flows through the same text
 * watcher. Tapping another row makes that unit the base while keeping the current number. All
 * handlers read currentUnit, which is first set in onResume.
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
import lgy.com.unitchange.adapter.unit.ShuJuCunChunAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

public class ShuJuCunChunActivity extends ADCommonActivity  implements ShuJuCunChunAdapter.ShuJuCunChunAdapterLisner,BottomDialogPopWindow.BottomDialogPopWindowDelegate {
    /**
     * Each top-level entry is one unit with "ename", "cname" and a "vals" list giving, as strings,
     * how many of each unit equal one of the entry's unit. For example, the "mb" entry lists
     * "1024" for "kb" and the "bit" entry lists "0.125" for "b". Every entry lists all eight
     * units, including itself with "1".
     */
    public  static String SHUJUCUNCHUN = "[{\"ename\":\"bit\",\"vals\":[{\"val\":\"1\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"0.125\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"0.0001221\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"0.00000011921\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"0.00000000011642\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"0.00000000000011369\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.00000000000000011102\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000000000000000010842\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"比特\"},{\"ename\":\"b\",\"vals\":[{\"val\":\"8\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"0.0009766\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"0.00000095367\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"0.00000000093132\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"0.00000000000090949\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.00000000000000088818\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000000000000000086736\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"字节\"},{\"ename\":\"kb\",\"vals\":[{\"val\":\"8192\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1024\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"0.0009766\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"0.00000095367\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"0.00000000093132\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.00000000000090949\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000000000000088818\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"千字节\"},{\"ename\":\"mb\",\"vals\":[{\"val\":\"8388608\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1048576\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1024\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"1\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"0.0009766\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"0.00000095367\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.00000000093132\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000000000090949\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"兆字节\"},{\"ename\":\"gb\",\"vals\":[{\"val\":\"8589934592\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1073741824\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1048576\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"1024\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"1\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"0.0009766\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.00000095367\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000000093132\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"千兆字节\"},{\"ename\":\"tb\",\"vals\":[{\"val\":\"8796093022208\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1099511627776\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1073741824\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"1048576\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"1024\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"1\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"0.0009766\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.00000095367\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"太字节\"},{\"ename\":\"pb\",\"vals\":[{\"val\":\"9007200000000000\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1125900000000000\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1099511627776\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"1073741824\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"1048576\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"1024\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"1\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"0.0009766\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"拍字节\"},{\"ename\":\"eb\",\"vals\":[{\"val\":\"9223400000000000000\",\"ename\":\"bit\",\"cname\":\"比特\"},{\"val\":\"1152900000000000000\",\"ename\":\"b\",\"cname\":\"字节\"},{\"val\":\"1125900000000000\",\"ename\":\"kb\",\"cname\":\"千字节\"},{\"val\":\"1099511627776\",\"ename\":\"mb\",\"cname\":\"兆字节\"},{\"val\":\"1073741824\",\"ename\":\"gb\",\"cname\":\"千兆字节\"},{\"val\":\"1048576\",\"ename\":\"tb\",\"cname\":\"太字节\"},{\"val\":\"1024\",\"ename\":\"pb\",\"cname\":\"拍字节\"},{\"val\":\"1\",\"ename\":\"eb\",\"cname\":\"艾字节\"}],\"cname\":\"艾字节\"}]";
    private  LinearLayout backArrowLayout;//返回
    /**
     * This is the same list object given to the adapter in onCreate, so it is filled in place with
     * addAll rather than replaced.
     */
    private ArrayList<HashMap<String,Object>> allList = new ArrayList<>();
    private TextView unitNameView;
    private TextView calStanderEnName;
    private TextView calStanderZhName;
    private EditText calStanderNum;
    private RecyclerView calUnitRecyclerview;
    private ShuJuCunChunAdapter shuJuCunChunAdapter;
    /**
     * The base unit map, whose "val" holds the current input as text. It is either the unit chosen
     * on first resume or the map last passed to clickShuJuCunChunItem, so writing "val" changes
     * that map itself.
     */
    private  HashMap<String,Object> currentUnit;
    /**
     * Non-null exactly while the keypad popup is shown. dismiss() resets it to null, which is how
     * the field's click handler toggles between opening and closing the popup.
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
        calStanderNum =  findViewById(R.id.cal_stander_num);
        //是否隐藏系统键盘
        SystemTool.hideSysAutoKeyBoard(calStanderNum,getWindow());
        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);
        //初始化 adapter
        shuJuCunChunAdapter = new ShuJuCunChunAdapter(this,allList,this);
        //设置布局管理器
        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        calUnitRecyclerview.setAdapter(shuJuCunChunAdapter);
        //关闭
        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShuJuCunChunActivity.this.popView();
            }
        });
        calStanderNum.setOnClickListener(v -> {
            // Puts the cursor after the stored value; this reads currentUnit, so it depends on
            // onResume having already picked a unit.
            calStanderNum.setSelection(((String)currentUnit.get("val")).length());
            if(bottomDialogPopWindow==null) {
                // The activity is passed twice; it implements BottomDialogPopWindowDelegate, whose
                // clickBtn and dismiss are defined below.
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            }else{
                //收起键盘
                dismiss();
            }
        });
        //监听输入框改变
        calStanderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Text restored before onResume picks a unit is left alone.
                if (currentUnit == null) {
                    return;
                }
                int len = 1;
                String num = editable.toString().trim();
                //过滤
                if (num == null || "".equals(num)) {
                    calStanderNum.setText("1");
                    num = "1";
                }else{
                    len =  num.length();
                }
                // Over ten characters, such as "12345678901", is cut to "1234567890". The nested
                // watcher call from setText stores that shortened value, so this branch only warns
                // and skips its own store.
                if(len > 10){
                    num = num.substring(0,10);
                    calStanderNum.setText(num);
                    SystemTool.toast(ShuJuCunChunActivity.this,"输入最多10位数");
                }else {
                    currentUnit.put("val", num);
                    shuJuCunChunAdapter.setCurrentMap(currentUnit);
                }
                // Needed because setText moves the cursor away from the end of the text.
                calStanderNum.setSelection(num.length());
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("数据存储");
        // The table is parsed only while the list is empty, so returning to this screen does not
        // append a second copy of every unit.
        if(allList==null||allList.size()==0) {
            allList.addAll(ActivityManager.analysis(SHUJUCUNCHUN));
        }
        // The first resume makes the unit returned by findFirstHasChildren the base unit, and
        // each resume shows its stored "val".
        if (currentUnit == null) {
            currentUnit=ActivityManager.findFirstHasChildren(allList);
        }
        // Setting the text fires the watcher, which now sees a non-null currentUnit and writes the
        // same value back before the adapter is updated again below.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderNum.setSelection(((String)currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        shuJuCunChunAdapter.setCurrentMap(currentUnit);
    }


    @Override
    public void clickShuJuCunChunItem(HashMap<String, Object> item) {
        // Carries the typed number over to the new unit. With "5" entered for "kb", tapping the
        // "mb" row makes "mb" the base with value "5". The put overwrites "val" on the tapped map
        // itself.
        String startVal = (String)currentUnit.get("val");
        currentUnit =item;
        currentUnit.put("val",startVal);
        // This setText also runs the text watcher, which stores the carried value and refreshes
        // the adapter once more.
        calStanderNum.setText((String)currentUnit.get("val"));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        shuJuCunChunAdapter.setCurrentMap(currentUnit);
    }
    @Override
    public void dismiss() {
        // Clearing the field after closing lets the next tap on the input field create and show a
        // fresh popup.
        if(bottomDialogPopWindow!=null) {
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a popup that is still open before the activity's window goes away.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void clickBtn(String textName) {
        // The label "DEL" goes to ActivityManager.delString and any other label goes to
        // ActivityManager.checkString, both given the field. Setting the returned text runs the
        // text watcher, so keypad input is defaulted, length-limited and stored the same way as
        // typed input.
        String numString="";
        if ("DEL".equals(textName)) {
            numString = ActivityManager.delString(calStanderNum);
        }else{
            numString = ActivityManager.checkString(textName,calStanderNum);
        }
        calStanderNum.setText(numString);
    }
}
