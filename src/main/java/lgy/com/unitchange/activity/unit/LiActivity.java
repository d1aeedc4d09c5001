/*
 * Force-unit conversion screen. On the first resume it parses the embedded JSON table LI into a
 * list of maps and picks one map as the current unit. That unit's "val" is shown in an input field
 * whose system keyboard is suppressed in favour of a bottom pop-up keypad. Keypad presses in
 * clickBtn rewrite the field. The TextWatcher then clamps the text, writes it back into the
 * current map's "val" and hands the map to LiAdapter through setCurrentMap. Tapping a list row
 * calls clickLiItem, which makes that row's map current and keeps the typed number. onCreate only
 * wires views and listeners; onResume must run before any edit counts, because the watcher ignores
 * text while currentUnit is null.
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
import lgy.com.unitchange.adapter.unit.LiAdapter;
import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.view.BottomDialogPopWindow;

// 力单位
public class LiActivity extends ADCommonActivity implements LiAdapter.LiAdapterLisner, BottomDialogPopWindow.BottomDialogPopWindowDelegate{
    /**
     * Parsed unit maps; this same list instance is given to LiAdapter in onCreate and is filled
     * later in onResume only while it is empty, so the JSON is parsed once per activity instance.
     */
    private ArrayList<HashMap<String, Object> > allList = new ArrayList<HashMap<String, Object>>();

    private LinearLayout backArrowLayout;
    private RecyclerView calUnitRecyclerview;
    private LiAdapter liAdapter;
    private TextView calStanderEnName;
    private TextView calStanderZhName;

    /**
     * Title view; onResume sets it to the force label on every resume.
     */
    private TextView unitNameView;

    // 当前
    private HashMap<String, Object> currentUnit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_common_cal);

        backArrowLayout = findViewById(R.id.back_arrow_layout);
        unitNameView = findViewById(R.id.unit_name_view);

        calStanderEnName = findViewById(R.id.cal_stander_en_name);
        calStanderZhName = findViewById(R.id.cal_stander_zh_name);
        // calStanderNum is declared near the bottom of the class next to the keypad field; it is
        // bound here before any listener uses it.
        calStanderNum = findViewById(R.id.cal_stander_num);

        //隐藏软件盘 禁止弹出软键盘
        SystemTool.hideSysAutoKeyBoard(calStanderNum, getWindow());

        calUnitRecyclerview = findViewById(R.id.cal_unit_recyclerview);
        // The activity is passed both as context and as the LiAdapterLisner, so row taps come back
        // through clickLiItem.
        liAdapter = new LiAdapter(this, allList, this);

        calUnitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        calUnitRecyclerview.setAdapter(liAdapter);

        backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView();
            }
        });

        // 显示键盘
        calStanderNum.setOnClickListener((View v) -> {
            // Puts the cursor after the current value; this dereferences currentUnit, which
            // onResume has already set by the time a tap can arrive.
            calStanderNum.setSelection(((String) currentUnit.get("val")).length());

            // Acts as a toggle: the first tap creates the keypad and shows it at the bottom of the
            // window. The next tap calls dismiss, which also clears the field, so the tap after
            // that builds a fresh keypad.
            if (bottomDialogPopWindow == null){
                bottomDialogPopWindow = new BottomDialogPopWindow(this, this);
                // 显示窗口
                bottomDialogPopWindow.showAtLocation(calStanderNum, Gravity.BOTTOM, 0, 0);
            }else {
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
                // An empty or whitespace-only entry is replaced by "1". The setText call re-enters
                // this watcher with "1", and that nested call takes the storing branch, so the map
                // never holds an empty value.
                String str = editable.toString().trim();
                int len = 1;
                if (str == null || "".equals(str)){
                    str = "1";
                    calStanderNum.setText(str);
                }else{
                    len = str.length();
                }

                // The limit is 10 characters, with no check on digits. For example, "12345678901"
                // (11 chars) is cut to "1234567890" and a toast is shown. Only the nested watcher
                // call triggered by setText stores the value, so the outer call skips storing.
                if (len > 10){
                    str = str.substring(0, 10);
                    calStanderNum.setText(str);
                    SystemTool.toast(LiActivity.this, "输入最多10位数");
                }else{
                    currentUnit.put("val", str);
                    liAdapter.setCurrentMap(currentUnit);
                }
                // setText moves the cursor to the start, so it is pushed back to the end after
                // every pass, including the reset and truncation cases.
                calStanderNum.setSelection(str.length());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        unitNameView.setText("力");
        // allList is created at declaration, so in practice the size check decides whether parsing
        // happens; a second resume reuses the same maps and any values already typed into them.
        if (this.allList == null || this.allList.size() == 0){
            this.allList.addAll(ActivityManager.analysis(LI));
        }

        // The first resume selects the map returned by findFirstHasChildren, and the input shows
        // the selected map's "val". Later code casts "val", "ename" and "cname" to String,
        // so the parsed entries must hold strings under those keys.
        if (currentUnit == null) {
            currentUnit = ActivityManager.findFirstHasChildren(this.allList);
        }

        // This setText fires the TextWatcher, which stores the same "val" back and calls
        // setCurrentMap. The explicit setCurrentMap below repeats that after the name labels are
        // updated.
        calStanderNum.setText((String)currentUnit.get("val"));
        // setText leaves the cursor at the start, so it is moved to the end of the restored value.
        calStanderNum.setSelection(((String) currentUnit.get("val")).length());
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        liAdapter.setCurrentMap(currentUnit);
    }

    @Override
    protected void onDestroy() {
        // Closes the keypad pop-up before the activity is torn down; dismiss does nothing when no
        // pop-up is open.
        dismiss();
        super.onDestroy();
    }


    @Override
    public void clickLiItem(HashMap<String, Object> currentItem) {
        // The old value is read before currentUnit is reassigned, then written into the picked
        // map. The typed number therefore stays while the unit changes: with "5" entered on n,
        // picking kn gives the kn map "val" = "5". The write goes into the map held in allList, so
        // that row keeps the value later.
        String val = (String)(currentUnit.get("val"));
        this.currentUnit = currentItem;
        this.currentUnit.put("val", val);
        // Fires the TextWatcher as well, which re-stores "val" and applies the empty and
        // 10-character rules to the carried value.
        calStanderNum.setText((String)(currentUnit.get("val")));
        calStanderEnName.setText((String)currentUnit.get("ename"));
        calStanderZhName.setText((String)currentUnit.get("cname"));
        liAdapter.setCurrentMap(currentUnit);
    }

    /**
     * 单位
     * **/
    public static String LI =  "[" +
            "{\"ename\":\"n\"," +
            "   \"vals\":[" +
            "       {\"val\":\"1\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"0.001\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"0.1019716\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"101.971621\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.000102\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"0.2248089\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.0002248\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"100000\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"牛\"" +
            "}," +




            "{\"ename\":\"kn\"," +
            "   \"vals\":[" +
            "       {\"val\":\"1000\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"1\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"101.971621\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"101971.621\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.1019716\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"224.808943\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.2248089\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"100000000\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"千牛\"" +
            "}," +





            "{\"ename\":\"kgf\"," +
            "   \"vals\":[" +
            "       {\"val\":\"9.80665\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"0.0098067\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"1\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"999.9999971\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.001\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"2.2046226\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.0022046\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"980665\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"千克力\"" +
            "}," +




            "{\"ename\":\"gf\"," +
            "   \"vals\":[" +
            "       {\"val\":\"0.0098067\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"0.0000098067\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"0.001\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"1\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.000001\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"0.0022046\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.0000022046\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"980.665\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"克力\"" +
            "}," +




            "{\"ename\":\"tf\"," +
            "   \"vals\":[" +
            "       {\"val\":\"9806.65\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"9.80665\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"999.9999971\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"999999.9970796\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"1\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"2204.6226209\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"2.2046226\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"980665000\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"公吨力\"" +
            "}," +




            "{\"ename\":\"lbf\"," +
            "   \"vals\":[" +
            "       {\"val\":\"4.448222\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"0.0044482\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"0.4535924\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"453.5924079\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.0004536\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"1\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.001\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"444822.2\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"磅力\"" +
            "}," +




            "{\"ename\":\"kip\"," +
            "   \"vals\":[" +
            "       {\"val\":\"4448.221615\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"4.4482216\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"453.5923686\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"453592.3686488\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.4535924\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"999.9999995\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"1\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"444822161.5\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"千磅力\"" +
            "}," +




            "{\"ename\":\"dyn\"," +
            "   \"vals\":[" +
            "       {\"val\":\"0.00001\",\"ename\":\"n\",\"cname\":\"牛\"}," +
            "       {\"val\":\"0.00000001\",\"ename\":\"kn\",\"cname\":\"千牛\"}, " +
            "       {\"val\":\"0.0000010197\",\"ename\":\"kgf\",\"cname\":\"千克力\"}, " +
            "       {\"val\":\"0.0010197\",\"ename\":\"gf\",\"cname\":\"克力\"}, " +
            "       {\"val\":\"0.0000000010197\",\"ename\":\"tf\",\"cname\":\"公吨力\"}, " +
            "       {\"val\":\"0.0000022481\",\"ename\":\"lbf\",\"cname\":\"磅力\"}, " +
            "       {\"val\":\"0.0000000022481\",\"ename\":\"kip\",\"cname\":\"千磅力\"}, " +
            "       {\"val\":\"1\",\"ename\":\"dyn\",\"cname\":\"达因\"}" +
            "   ]," +
            "   \"cname\":\"达因\"" +
            "}" +


            "]";

    /**
     * 底部键盘
     * **/
    private BottomDialogPopWindow bottomDialogPopWindow;
    /**
     * Input field for the amount in the current unit; it is written by onResume, clickLiItem,
     * clickBtn and the watcher's own resets.
     */
    private EditText calStanderNum;

    @Override
    public void dismiss() {
        if (bottomDialogPopWindow != null){
            bottomDialogPopWindow.dismiss();
            bottomDialogPopWindow = null;
        }
    }

    @Override
    public void clickBtn(String currentText) {
        // The "DEL" key goes to ActivityManager.delString and any other key text goes to
        // checkString with the field. Either result replaces the whole field text, so the
        // TextWatcher rules and the store into currentUnit run after every key.
        String newText = "";
        if ("DEL".equals(currentText)){
            newText = ActivityManager.delString(calStanderNum);
        }else{
            newText = ActivityManager.checkString(currentText, calStanderNum);
        }
        calStanderNum.setText(newText);
    }

}
