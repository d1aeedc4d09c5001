/*
 * Builds a resistance converter screen. onCreate parses unitJson into units, makes the first entry
 * current, shows its value and names, and hands that entry to the list adapter as extras. A tap on
 * a row goes to onItemClick, which moves the typed value onto the tapped unit and redraws the
 * list. The value box gets its click handler, its text watcher and its keypad keys from separate
 * listener classes, which reach back into the activity through the static helpers here. Those
 * helpers read fields that only onCreate sets. The keypad popup is built lazily in showKeypadPopup
 * and released through dismissKeypad, which onDestroy also calls.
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

import app.category.list.ExpandableCategoryAdapter2;
import app.listeners.DianZuTextWatcher;
import app.listeners.InterstitialAdActivity;
import app.listeners.DianZuCalculateListener;
import app.listeners.DianZuClearListener;
import app.listeners.DianZuClearListener2;
import app.listeners.DianZuDigit0Listener;
import app.listeners.DianZuDigit5Listener;
import app.listeners.DianZuDigit6Listener;
import app.listeners.DianZuDigit7Listener;
import app.listeners.DianZuDigit8Listener;
import app.listeners.DianZuDigit9Listener;
import app.listeners.DianZuDotListener;
import app.listeners.DianZuKey1ClickListener;
import app.listeners.DianZuKey2ClickListener;
import app.listeners.DianZuKey3ClickListener;
import app.listeners.DianZuKey4ClickListener;
import app.listeners.DianZuMinusListener;
import app.listeners.DianZuPlusListener;
import app.listeners.DianZuUsageDialogListener;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Resistance converter screen. Picking a unit in the list keeps the entered number and makes that
 * unit current, and a custom keypad popup edits the value.
 */
public class DianZuActivity extends InterstitialAdActivity implements ExpandableCategoryAdapter2.ItemClickCallback, KeypadPopupWindow.KeypadDismissListener {
    /**
     * Log tag for the two diagnostic lines in onItemClick.
     */
    public static final String TAG = "DianZuActivity";

    /**
     * Reads the current unit from its extras field, which is reset to currentUnit before every
     * notifyDataSetChanged in this class.
     */
    public ExpandableCategoryAdapter2 unitAdapter;
    public ImageView backButton;
    public ImageView hiddenIcon;
    public ImageView actionButton;
    public TextView titleText;
    public TextView cnameText;
    public TextView enameText;
    public EditText valueEdit;
    /**
     * Null whenever the keypad is hidden; showKeypadPopup tests this null to choose between
     * opening and closing.
     */
    public KeypadPopupWindow keypadWindow;
    public RecyclerView recyclerView;

    // 单位数据列表，和适配器绑定
    public ArrayList<HashMap<String, Object>> units = new ArrayList<>();
    // 当前选中的单位
    public HashMap<String, Object> currentUnit;

    /**
     * Each top-level entry is a source unit. Its "vals" list holds the same seven target units,
     * itself included with "1", each with the factor that turns a value in the source unit into
     * that target. For example, the KΩ row gives Ω "1000", so 1 KΩ equals 1000 Ω. Factors are
     * strings, and a new unit has to be added to every row.
     */
    public static String unitJson = lgy.com.unitchange.activity.unit.DianZuActivity.DIANZU;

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
        // Keeps the system keyboard off this field, so values are entered through the keypad
        // popup.
        AppUtils.disableSoftInput(valueEdit, this);
        recyclerView = (RecyclerView) findViewById(R.id.reuser);
        // The adapter wraps the same units list object that is filled below, so the later addAll
        // reaches it without building a new adapter.
        unitAdapter = new ExpandableCategoryAdapter2(this, units);
        // Row taps are delivered to this activity's onItemClick.
        unitAdapter.itemClickListener = this;
        //绑定列表视图
        ContentValuesBuilder.setupLayoutManager(this, RecyclerView.VERTICAL, false, recyclerView);
        //绑定适配器
        recyclerView.setAdapter(unitAdapter);

        titleText.setText("电阻");
        hiddenIcon.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setImageResource(R.drawable.bangzhu);
        backButton.setImageResource(R.drawable.back);

        //获取单位数据
        if (units == null || units.size() == 0) {
            // units starts out empty for each new activity, so the table is parsed on every
            // creation.
            units.addAll(AppUtils.parseUnits(unitJson));
        }
        //获取第一个单位
        currentUnit = AppUtils.firstItem(units);
        //设置当前单位和值
        valueEdit.setText((String) currentUnit.get("val"));
        // Moves the cursor past the last character of the starting value. The cast needs "val" to
        // hold a String, and a missing "val" throws here.
        valueEdit.setSelection(((String) currentUnit.get("val")).length());
        enameText.setText((String) currentUnit.get("ename"));
        cnameText.setText((String) currentUnit.get("cname"));
        //设置当前单位下的模块单位
        unitAdapter.extras = currentUnit;
        // 通知数据更新
        unitAdapter.notifyDataSetChanged();

        //为各个控件添加点击事件
        //返回键事件
        backButton.setOnClickListener(new DianZuClearListener(this));
        //编辑输入框事件
        valueEdit.setOnClickListener(new DianZuCalculateListener(this));
        //编辑输入框内容变化监听
        valueEdit.addTextChangedListener(new DianZuTextWatcher(this));
        actionButton.setOnClickListener(new DianZuUsageDialogListener(this));
    }


    /**
     * Returns whatever ActivityManager.checkString gives for the pressed key and the field.
     */
    public static String appendInput(String str, EditText editText) {
        return ActivityManager.checkString(str, editText);
    }

    /**
     * Returns ActivityManager.delString's result for the field; MianJiActivity.sanitizeInput makes
     * the same call.
     */
    public static String sanitizeValue(EditText editText) {
        return ActivityManager.delString(editText);
    }

    /**
     * Clearing the reference after dismiss lets the next showKeypadPopup build a fresh popup. With
     * no popup open the method does nothing.
     */
    @Override
    public void dismissKeypad() {
        if (keypadWindow != null) {
            keypadWindow.dismiss();
            keypadWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes a keypad that is still open before the activity goes, because a PopupWindow left
        // showing after its activity is destroyed leaks its window.
        dismissKeypad();
        super.onDestroy();
    }

    /**
     * Static hook that lets listener classes holding only the activity leave the screen through
     * goBack.
     */
    public static void closeActivity(DianZuActivity dianZuActivity) {
        dianZuActivity.goBack();
    }

    /**
     * Returns the live map, not a copy. onItemClick later replaces the reference, so a caller
     * keeps whichever unit was current when it asked.
     */
    public static HashMap getSelectedUnit(DianZuActivity dianZuActivity) {
        return dianZuActivity.currentUnit;
    }

    public static EditText getValueEditText(DianZuActivity dianZuActivity) {
        return dianZuActivity.valueEdit;
    }

    public static ExpandableCategoryAdapter2 getUnitAdapter(DianZuActivity dianZuActivity) {
        return dianZuActivity.unitAdapter;
    }

    /**
     * Works as a toggle: the first call builds and shows the keypad, and a call while it is open
     * closes it instead. Every key listener receives the activity and the same valueEdit field.
     */
    public static void showKeypadPopup(DianZuActivity dianZuActivity, View view) {
        if (dianZuActivity.keypadWindow == null) {
            View inflate = LayoutInflater.from(dianZuActivity).inflate(R.layout.number_keyboard, null);
            EditText editText = dianZuActivity.valueEdit;
            ((Button) inflate.findViewById(R.id.key_minus)).setOnClickListener(new DianZuMinusListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_plus)).setOnClickListener(new DianZuPlusListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.del)).setOnClickListener(new DianZuClearListener2(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_dot)).setOnClickListener(new DianZuDotListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_0)).setOnClickListener(new DianZuDigit0Listener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_1)).setOnClickListener(new DianZuKey1ClickListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_2)).setOnClickListener(new DianZuKey2ClickListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_3)).setOnClickListener(new DianZuKey3ClickListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_4)).setOnClickListener(new DianZuKey4ClickListener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_5)).setOnClickListener(new DianZuDigit5Listener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_6)).setOnClickListener(new DianZuDigit6Listener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_7)).setOnClickListener(new DianZuDigit7Listener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_8)).setOnClickListener(new DianZuDigit8Listener(dianZuActivity, editText));
            ((Button) inflate.findViewById(R.id.key_9)).setOnClickListener(new DianZuDigit9Listener(dianZuActivity, editText));
            // The activity is passed twice: once as the context and once as the
            // KeypadDismissListener the window reports to.
            dianZuActivity.keypadWindow = new KeypadPopupWindow(dianZuActivity, inflate, dianZuActivity);
            // Shown at the bottom of the window that holds view; the view only supplies that
            // window.
            dianZuActivity.keypadWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            return;
        }
        dianZuActivity.dismissKeypad();
    }

    @Override
    public void onItemClick(HashMap<String, Object> hashMap) {
        // Both log lines need a "cname" entry and a "children" list in the tapped map; if either
        // is missing, the call throws before the unit changes.
        AppUtils.log(TAG, hashMap.get("cname").toString(), false);
        AppUtils.log(TAG, ((ArrayList) hashMap.get("children")).size() + "", false);
        // Read before currentUnit is replaced, so the typed text moves unconverted to the new
        // unit. For example, "12" typed under KΩ is still "12" after Ω is tapped.
        String str = (String) this.currentUnit.get("val");
        this.currentUnit = hashMap;
        // This writes into the tapped map itself, which is also its entry in units, so that entry
        // keeps the value afterwards.
        this.currentUnit.put("val", str);
        this.valueEdit.setText((String) this.currentUnit.get("val"));
        this.enameText.setText((String) this.currentUnit.get("ename"));
        this.cnameText.setText((String) this.currentUnit.get("cname"));
        // The adapter is pointed at the new unit before it is notified, so the redraw sees that
        // unit.
        this.unitAdapter.extras = this.currentUnit;
        this.unitAdapter.notifyDataSetChanged();
    }

}
