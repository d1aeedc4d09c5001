/*
 * Runs a density unit converter screen: onCreate parses the built-in unit table into units, shows
 * the first unit's name and value, and binds the list adapter to that unit through parentMap.
 * Typing goes through a custom popup keypad that showKeypad opens or closes, and each key's
 * listener receives this activity and the input field. The static helpers applyKeyInput and
 * trimValue compute new text from a key and the field's current contents. Choosing a list row
 * makes it the current unit while keeping the entered value. The static getters let the separate
 * listener classes reach the activity's fields.
 */
package lgy.com.unitchange.activity;

import support.outline.text.builder.ContentValuesBuilder;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.category.list.CategoryAdapter;
import app.listeners.DensityTextWatcher;
import app.listeners.InterstitialAdActivity;
import app.listeners.MiDuCalculateListener;
import app.listeners.MiDuClearListener;
import app.listeners.MiDuClearListener2;
import app.listeners.MiDuDigit0Listener;
import app.listeners.MiDuDigit5Listener;
import app.listeners.MiDuDigit6Listener;
import app.listeners.MiDuDigit7Listener;
import app.listeners.MiDuDigit8Listener;
import app.listeners.MiDuDigit9Listener;
import app.listeners.MiDuDotListener;
import app.listeners.MiDuKey1ClickListener;
import app.listeners.MiDuKey2ClickListener;
import app.listeners.MiDuKey3ClickListener;
import app.listeners.MiDuKey4ClickListener;
import app.listeners.MiDuMinusListener;
import app.listeners.MiDuPlusListener;
import app.listeners.MiDuUsageDialogListener;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as both the adapter's row-click listener and the keypad popup's dismiss listener, so both
 * call back into this activity.
 */
public class MiDuActivity extends InterstitialAdActivity implements CategoryAdapter.OnItemClickListener, KeypadPopupWindow.KeypadDismissListener {
    public static final String TAG = "MiDuActivity";

    public CategoryAdapter unitAdapter;
    public ImageView backButton;
    public ImageView hiddenIcon;
    public ImageView actionButton;
    public TextView titleText;
    public TextView cnameText;
    public TextView enameText;
    public EditText valueEdit;
    public KeypadPopupWindow keypadWindow;
    public RecyclerView recyclerView;

    // 单位数据列表，和适配器绑定
    public ArrayList<HashMap<String, Object>> units = new ArrayList<>();
    // 当前选中的单位
    public HashMap<String, Object> currentUnit;

    /**
     * Six density units; each entry's vals list holds a factor for each of the six units, with the
     * entry's own unit always at factor 1, e.g. the kgdm3 entry gives 1000 for kgm3.
     */
    public static String unitJson = "[{\"ename\":\"kgcm3\",\"vals\":[{\"val\":\"1\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1000\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方厘米\"},{\"ename\":\"kgdm3\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方分米\"},{\"ename\":\"kgm3\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"千克/立方米\"},{\"ename\":\"gcm3\",\"vals\":[{\"val\":\"0.001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"1\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1000\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"1\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1000\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方厘米\"},{\"ename\":\"gdm3\",\"vals\":[{\"val\":\"0.000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"1\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"1\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1000\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方分米\"},{\"ename\":\"gm3\",\"vals\":[{\"val\":\"0.000000001\",\"ename\":\"kgcm3\",\"cname\":\"千克/立方厘米\"},{\"val\":\"0.000001\",\"ename\":\"kgdm3\",\"cname\":\"千克/立方分米\"},{\"val\":\"0.001\",\"ename\":\"kgm3\",\"cname\":\"千克/立方米\"},{\"val\":\"0.000001\",\"ename\":\"gcm3\",\"cname\":\"克/立方厘米\"},{\"val\":\"0.001\",\"ename\":\"gdm3\",\"cname\":\"克/立方分米\"},{\"val\":\"1\",\"ename\":\"gm3\",\"cname\":\"克/立方米\"}],\"cname\":\"克/立方米\"}]";

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_unit_detail_layout);
        //绑定视图
        backButton = (ImageView) findViewById(R.id.retbtn);
        hiddenIcon = (ImageView) findViewById(R.id.id_image_hidden);
        actionButton = (ImageView) findViewById(R.id.action);
        titleText = (TextView) findViewById(R.id.title);
        cnameText = (TextView) findViewById(R.id.ctitle);
        enameText = (TextView) findViewById(R.id.etitle);
        valueEdit = (EditText) findViewById(R.id.userunit);
        AppUtils.disableSoftInput(valueEdit, this);
        recyclerView = (RecyclerView) findViewById(R.id.reuser);
        unitAdapter = new CategoryAdapter(this, units);
        // Set right after the adapter is built, so row clicks reach onItemClick.
        unitAdapter.clickListener = this;
        //绑定列表视图
        ContentValuesBuilder.setupLayoutManager(this, RecyclerView.VERTICAL, false, recyclerView);
        //绑定适配器
        recyclerView.setAdapter(unitAdapter);

        titleText.setText("密度");
        hiddenIcon.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setImageResource(R.drawable.bangzhu);
        backButton.setImageResource(R.drawable.back);

        //获取单位数据
        if (units == null || units.size() == 0) {
            // The list is filled only while empty, so running this again on the same list does not
            // append a second copy of the rows.
            units.addAll(AppUtils.parseUnits(unitJson));
        }
        //获取第一个单位
        currentUnit = AppUtils.firstItem(units);
        //设置当前单位和值
        valueEdit.setText((String) currentUnit.get("val"));
        // Puts the cursor after the last character so new input lands at the end; currentUnit must
        // hold a String under val, or this cast and the length call fail.
        valueEdit.setSelection(((String) currentUnit.get("val")).length());
        enameText.setText((String) currentUnit.get("ename"));
        cnameText.setText((String) currentUnit.get("cname"));
        //设置当前单位下的模块单位
        unitAdapter.parentMap = currentUnit;
        // 通知数据更新
        unitAdapter.notifyDataSetChanged();

        //为各个控件添加点击事件
        //返回键事件
        backButton.setOnClickListener(new MiDuClearListener(this));
        //编辑输入框事件
        valueEdit.setOnClickListener(new MiDuCalculateListener(this));
        //编辑输入框内容变化监听
        valueEdit.addTextChangedListener(new DensityTextWatcher(this));
        actionButton.setOnClickListener(new MiDuUsageDialogListener(this));
    }


    /**
     * Returns the text the field should show after key str is pressed, choosing among four cases
     * by the current text: a lone minus, a longer negative, a single non-minus character, or
     * anything else.
     */
    public static String applyKeyInput(String str, EditText editText) {
        String strString = ContentValuesBuilder.getText(editText);
        // 只有一个负号
        if (strString.indexOf("-") == 0 && strString.length() == 1) {
            if ("-".equals(str)) {
                return "-";
            }
            if (".".equals(str)) {
                return "-0.";
            }
            // On a lone minus, + gives "0" rather than an empty field.
            if ("+".equals(str)) {
                return "0";
            }
            return ContentValuesBuilder.concat(new StringBuilder(), strString, str);
        }
        // 负数
        if (strString.indexOf("-") == 0 && strString.length() > 1) {
            if ("-".equals(str)) {
                return strString;
            }
            if (".".equals(str)) {
                return (strString.contains(".") ? strString : strString + ".");
            }
            if ("+".equals(str)) {
                // + works as a sign removal here, so "-12" becomes "12".
                return strString.substring(1);
            }
            // A bare "-0" has its zero replaced, so "-0" followed by 5 gives "-5" rather than
            // "-05".
            return (strString.equals("-0") ? ContentValuesBuilder.newBuilder("-").append(str).toString() : ContentValuesBuilder.concat(new StringBuilder(), strString, str));
        }

        // 只有一个字符且不是负号
        if (strString.indexOf("-") != 0 && strString.length() == 1) {
            if ("-".equals(str)) {
                // A lone "." becomes "-0." so the number never starts with a bare point; otherwise
                // "5" becomes "-5".
                return (".".equals(strString) ? "-0." : "-" + strString);
            }
            if (".".equals(str)) {
                return (".".equals(strString) ? "0." : strString + ".");
            }
            if ("+".equals(str)) {
                return strString;
            }
            // A lone "." gains a leading zero ("." then 3 gives "0.3") and a lone "0" is replaced
            // ("0" then 3 gives "3").
            return (".".equals(strString) ? ContentValuesBuilder.newBuilder("0.").append(str).toString() : ("0".equals(strString) ? str : ContentValuesBuilder.concat(new StringBuilder(), strString, str)));
        }

        // 其他不以负号开头的内容
        if ("-".equals(str)) {
            // Empty text also reaches this branch, where "-" gives "-" and "." gives ".".
            return "-" + strString;
        }
        if (".".equals(str)) {
            // A second decimal point is ignored, so the text holds at most one.
            return (strString.contains(".") ? strString : strString + ".");
        }
        if ("+".equals(str)) {
            return strString;
        }
        return ContentValuesBuilder.concat(new StringBuilder(), strString, str);

    }

    /**
     * The shortest text kept is 2 characters when a minus appears anywhere and 1 otherwise; at
     * that length the value drops to zero, so "-5" gives "-0" and "7" gives "0". Longer text, and
     * empty text, go to ContentValuesBuilder.substring instead.
     */
    public static String trimValue(EditText editText) {
        String strString = ContentValuesBuilder.getText(editText);
        int integer = (strString.contains("-") ? 2 : 1);
        if (strString.length() == integer) {
            return (integer == 2 ? "-0" : "0");
        }
        return ContentValuesBuilder.substring(strString, 1, 0);
    }

    @Override
    public void dismissKeypad() {
        // Clearing the field after dismissing lets showKeypad build a fresh popup next time, and a
        // repeat call does nothing.
        if (keypadWindow != null) {
            keypadWindow.dismiss();
            keypadWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is closed before the base class teardown runs.
        dismissKeypad();
        super.onDestroy();
    }

    /**
     * Static entry points like this one and the getters below give the separate listener classes
     * access to the activity's navigation and fields.
     */
    public static void resetDisplay(MiDuActivity miDuActivity) {
        miDuActivity.goBack();
    }

    public static HashMap getCurrentUnit(MiDuActivity miDuActivity) {
        return miDuActivity.currentUnit;
    }

    public static EditText getValueEdit(MiDuActivity miDuActivity) {
        return miDuActivity.valueEdit;
    }

    public static CategoryAdapter getUnitAdapter(MiDuActivity miDuActivity) {
        return miDuActivity.unitAdapter;
    }

    /**
     * Toggles the popup. With none open, it inflates the number keyboard and gives each of its
     * fourteen keys its own listener tied to valueEdit. It then shows the keyboard at the bottom
     * of view's window. With one already open, it dismisses it.
     */
    public static void showKeypad(MiDuActivity miDuActivity, View view) {
        if (miDuActivity.keypadWindow == null) {
            View inflate = LayoutInflater.from(miDuActivity).inflate(R.layout.number_keyboard, null);
            EditText editText = miDuActivity.valueEdit;
            ((Button) inflate.findViewById(R.id.key_minus)).setOnClickListener(new MiDuMinusListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_plus)).setOnClickListener(new MiDuPlusListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.del)).setOnClickListener(new MiDuClearListener2(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_dot)).setOnClickListener(new MiDuDotListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_0)).setOnClickListener(new MiDuDigit0Listener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_1)).setOnClickListener(new MiDuKey1ClickListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_2)).setOnClickListener(new MiDuKey2ClickListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_3)).setOnClickListener(new MiDuKey3ClickListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_4)).setOnClickListener(new MiDuKey4ClickListener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_5)).setOnClickListener(new MiDuDigit5Listener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_6)).setOnClickListener(new MiDuDigit6Listener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_7)).setOnClickListener(new MiDuDigit7Listener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_8)).setOnClickListener(new MiDuDigit8Listener(miDuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_9)).setOnClickListener(new MiDuDigit9Listener(miDuActivity, editText));
            // Storing the window here is what sends the next call to the dismiss branch.
            miDuActivity.keypadWindow = new KeypadPopupWindow(miDuActivity, inflate, miDuActivity);
            miDuActivity.keypadWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            return;
        }
        miDuActivity.dismissKeypad();
    }

    /**
     * The entered number carries over: the old unit's val is read before currentUnit is replaced,
     * then written into the clicked map itself.
     */
    @Override
    public void onItemClick(HashMap<String, Object> hashMap) {
        // The clicked map must hold cname and a list under children, or these log calls throw.
        AppUtils.log(TAG, hashMap.get("cname").toString(), false);
        AppUtils.log(TAG, ((ArrayList) hashMap.get("children")).size() + "", false);
        String str = (String) this.currentUnit.get("val");
        this.currentUnit = hashMap;
        this.currentUnit.put("val", str);
        this.valueEdit.setText((String) this.currentUnit.get("val"));
        this.enameText.setText((String) this.currentUnit.get("ename"));
        this.cnameText.setText((String) this.currentUnit.get("cname"));
        // parentMap is set before notifyDataSetChanged so the rows redraw with the new unit.
        this.unitAdapter.parentMap = this.currentUnit;
        this.unitAdapter.notifyDataSetChanged();
    }

}
