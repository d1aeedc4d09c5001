/*
 * Force unit converter screen: onCreate parses the embedded unitJson into unitData, selects the
 * first unit and shows its value and names, and marks it in the list adapter through extras. A
 * custom keypad popup replaces typing; showKeypad wires each key to a listener that holds this
 * activity and the input field, and applyKey and normalizeInput are static helpers that compute
 * the next input text from the current one. keypadPopup is the shared state for the keypad:
 * non-null means it is showing, and dismissKeypad both closes it and clears the field. Tapping a
 * list row calls onItemClick, which carries the previous value over to the new unit. The static
 * getters hand this activity's fields to code outside the class.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;
import app.category.list.ExpandableCategoryAdapter6;
import app.listeners.InterstitialAdActivity;
import app.listeners.LiActionListener;
import app.listeners.LiClearListener;
import app.listeners.LiCalculateListener;
import app.listeners.LiDotClickListener;
import app.listeners.LiEightKeyListener;
import app.listeners.LiFiveKeyListener;
import app.listeners.LiFourKeyListener;
import app.listeners.LiHelpDialogListener;
import app.listeners.LiInputWatcher;
import app.listeners.LiKey0ClickListener;
import app.listeners.LiKey1Listener;
import app.listeners.LiKey2Listener;
import app.listeners.LiKey3Listener;
import app.listeners.LiMinusListener;
import app.listeners.LiNineKeyListener;
import app.listeners.LiPlusListener;
import app.listeners.LiSevenKeyListener;
import app.listeners.LiSixKeyListener;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 力单位换算
 */
public class LiActivity extends InterstitialAdActivity implements ExpandableCategoryAdapter6.ItemClickCallback, KeypadPopupWindow.KeypadDismissListener {
    /**
     * Log tag passed to AppUtils.log in onItemClick.
     */
    public static final String TAG = "LiActivity";
    public ImageView iconLeft; //左侧向左图标
    public ImageView iconHidden; //右侧隐藏图标
    public ImageView iconMenu; // 右侧菜单图标
    public TextView symbolText; // 符号
    public TextView cnameText; // 中文名称
    public TextView enameText; // 英文名称
    public EditText valueInput; // 值
    public RecyclerView unitList; // 单位列表

    public ArrayList<HashMap<String, Object>> unitData = new ArrayList<>(); // 单位数据列表
    public ExpandableCategoryAdapter6 unitAdapter; // 单位列表适配器
    /**
     * Each top-level entry is a source unit with ename, cname and a vals array of eight targets,
     * one of which is the unit itself at 1. For example, the kgf entry lists 9.80665 for n, so 1
     * kgf reads as 9.80665 N.
     */
    public static String unitJson = "[{\"ename\":\"n\",\"vals\":[{\"val\":\"1\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"0.001\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"0.1019716\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"101.971621\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.000102\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"0.2248089\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.0002248\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"100000\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"牛\"},{\"ename\":\"kn\",\"vals\":[{\"val\":\"1000\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"1\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"101.971621\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"101971.621\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.1019716\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"224.808943\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.2248089\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"100000000\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"千牛\"},{\"ename\":\"kgf\",\"vals\":[{\"val\":\"9.80665\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"0.0098067\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"1\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"999.9999971\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.001\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"2.2046226\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.0022046\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"980665\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"千克力\"},{\"ename\":\"gf\",\"vals\":[{\"val\":\"0.0098067\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"0.0000098067\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"0.001\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"1\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.000001\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"0.0022046\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.0000022046\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"980.665\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"克力\"},{\"ename\":\"tf\",\"vals\":[{\"val\":\"9806.65\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"9.80665\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"999.9999971\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"999999.9970796\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"1\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"2204.6226209\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"2.2046226\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"980665000\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"公吨力\"},{\"ename\":\"lbf\",\"vals\":[{\"val\":\"4.448222\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"0.0044482\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"0.4535924\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"453.5924079\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.0004536\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"1\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.001\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"444822.2\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"磅力\"},{\"ename\":\"kip\",\"vals\":[{\"val\":\"4448.221615\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"4.4482216\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"453.5923686\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"453592.3686488\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.4535924\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"999.9999995\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"1\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"444822161.5\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"千磅力\"},{\"ename\":\"dyn\",\"vals\":[{\"val\":\"0.00001\",\"ename\":\"n\",\"cname\":\"牛\"},{\"val\":\"0.00000001\",\"ename\":\"kn\",\"cname\":\"千牛\"},{\"val\":\"0.0000010197\",\"ename\":\"kgf\",\"cname\":\"千克力\"},{\"val\":\"0.0010197\",\"ename\":\"gf\",\"cname\":\"克力\"},{\"val\":\"0.0000000010197\",\"ename\":\"tf\",\"cname\":\"公吨力\"},{\"val\":\"0.0000022481\",\"ename\":\"lbf\",\"cname\":\"磅力\"},{\"val\":\"0.0000000022481\",\"ename\":\"kip\",\"cname\":\"千磅力\"},{\"val\":\"1\",\"ename\":\"dyn\",\"cname\":\"达因\"}],\"cname\":\"达因\"}]";

    /**
     * The map currently shown. Its "val" entry is carried into the next selection by onItemClick,
     * which writes it into the newly picked map.
     */
    public HashMap<String, Object> selectedUnit; // 选中的单位
    /**
     * Null whenever no keypad is on screen; showKeypad relies on this to decide between opening
     * and closing.
     */
    public KeypadPopupWindow keypadPopup;

    // 显示键盘，已显示则关闭
    public static void showKeypad(final LiActivity activity, View anchor) {
        // Acts as a toggle: a call made while a popup exists only closes it, and the next call
        // inflates a new layout and attaches fresh listeners.
        if (activity.keypadPopup == null) {
            // Inflated with no parent because the view becomes the popup's content, not part of
            // the activity layout.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.keypad_layout, null);
            final EditText valueInput = activity.valueInput;

            // 配置按钮监听器
            Button btn = contentView.findViewById(R.id.btn_minus);
            btn.setOnClickListener(new LiMinusListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_plus);
            btn.setOnClickListener(new LiPlusListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_clear);
            btn.setOnClickListener(new LiClearListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_dot);
            btn.setOnClickListener(new LiDotClickListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_0);
            btn.setOnClickListener(new LiKey0ClickListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_1);
            btn.setOnClickListener(new LiKey1Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_2);
            btn.setOnClickListener(new LiKey2Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_3);
            btn.setOnClickListener(new LiKey3Listener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_4);
            btn.setOnClickListener(new LiFourKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_5);
            btn.setOnClickListener(new LiFiveKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_6);
            btn.setOnClickListener(new LiSixKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_7);
            btn.setOnClickListener(new LiSevenKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_8);
            btn.setOnClickListener(new LiEightKeyListener(activity, valueInput));
            btn = contentView.findViewById(R.id.btn_9);
            btn.setOnClickListener(new LiNineKeyListener(activity, valueInput));

            // 显示
            activity.keypadPopup = new KeypadPopupWindow(activity, contentView, activity);
            // Anchored to the bottom of the anchor view's window, with no offset.
            activity.keypadPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            // dismissKeypad also resets keypadPopup to null, so the next call builds the popup
            // again.
            activity.dismissKeypad();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity);
        iconLeft = findViewById(R.id.iv_icon_left);
        iconHidden = findViewById(R.id.iv_icon_hidden);
        iconMenu = findViewById(R.id.iv_icon_menu);
        symbolText = findViewById(R.id.title_text);
        cnameText = findViewById(R.id.cname_text);
        enameText = findViewById(R.id.ename_text);
        valueInput = findViewById(R.id.value_input);
        AppUtils.disableSoftInput(valueInput, this);
        unitList = findViewById(R.id.unit_list1);
        // The adapter receives the unitData list itself. That is why the later addAll and
        // notifyDataSetChanged are enough to fill the rows without setting the adapter again.
        unitAdapter = new ExpandableCategoryAdapter6(LiActivity.this, unitData);
        unitAdapter.itemClickListener = this;
        // 创建基于RecyclerView的ListView，竖向排列
        ContentValuesBuilder.setupLayoutManager(this, LinearLayoutManager.VERTICAL, false, unitList);
        // 适配器和ListView绑定
        unitList.setAdapter(unitAdapter);
        // 显示符号
        symbolText.setText("力");

        // -------------------------------- 显示标题栏左侧向左图标 --------------------------------- //
        iconHidden.setVisibility(View.GONE);
        iconMenu.setVisibility(View.VISIBLE);
        iconMenu.setImageResource(R.drawable.ic_menu);
        iconLeft.setImageResource(R.drawable.ic_left);

        // 获取单位数据列表
        if (unitData == null || unitData.size() == 0) {
            unitData.addAll(AppUtils.parseUnits(unitJson));
        }
        // 获取选定单位
        selectedUnit = AppUtils.firstItem(unitData);
        // 输入框填充，光标定位移动到最后
        valueInput.setText((String) selectedUnit.get("val"));
        // The cursor position is the length of the same text set just above, which places it after
        // the last character.
        valueInput.setSelection(((String) selectedUnit.get("val")).length());
        // 填充单位英文、中文名称
        enameText.setText((String) selectedUnit.get("ename"));
        cnameText.setText((String) selectedUnit.get("cname"));
        // 设置勾选状态
        unitAdapter.extras = selectedUnit;
        // 刷新适配器
        unitAdapter.notifyDataSetChanged();

        // -------------------------------- 响应标题栏左侧向左图标 --------------------------------- //
        iconLeft.setOnClickListener(new LiActionListener(this));
        // -------------------------------- 监听输入框点击动作 ---------------------------------- //
        valueInput.setOnClickListener(new LiCalculateListener(this));
        // 监听文本变化
        valueInput.addTextChangedListener(new LiInputWatcher(this));
        iconMenu.setOnClickListener(new LiHelpDialogListener(this));
    }

    // 键盘按下后计算
    public static String applyKey(String key, EditText valueInput) {
        // Returns the new text for a pressed key without writing it to the field. Keys are "-" for
        // making the value negative, "+" for making it positive, "." and digits. Traced cases: "-"
        // then "." gives "-0."; "-12" then "+" gives "12"; "12" then "-" gives "-12"; "0" then "7"
        // gives "7"; "." then "3" gives "0.3".
        String oldValue = ContentValuesBuilder.getText(valueInput);
        // The field holds nothing but a minus sign.
        if (oldValue.indexOf("-") == 0 && oldValue.length() == 1) { // 原来只输入了一个负号
            if ("-".equals(key)) {
                return key;
            } else if (".".equals(key)) {
                return "-0.";
            } else if ("+".equals(key)) {
                // Making a lone minus positive leaves "0" rather than an empty field.
                return "0";
            }
            // A digit follows the sign, e.g. "-" and "4" give "-4".
            return ContentValuesBuilder.concat(new StringBuilder(), oldValue, key);
        } else { // 如果不是只输入负号的情况
            if (oldValue.indexOf("-") == 0 && oldValue.length() > 1) {// 旧值已经包含负号（单独负值左起第一位）
                if ("-".equals(key)) {
                    // A second minus on a value that is already negative changes nothing.
                    return oldValue;
                } else if (".".equals(key)) {
                    if (!oldValue.contains(".")) {
                        return oldValue + ".";
                    }
                    return oldValue;
                } else if ("+".equals(key)) {
                    // Dropping the first character removes the sign: "-3.5" becomes "3.5".
                    return oldValue.substring(1);
                }
                // Replaces the leading zero, so "-0" and "5" give "-5", not "-05".
                if (oldValue.equals("-0")) {
                    return ContentValuesBuilder.newBuilder("-").append(key).toString();
                }
                return ContentValuesBuilder.concat(new StringBuilder(), oldValue, key);
            } else {// 旧值不以负号开头
                // Reached only for a single character that is not a minus sign, such as "0", "7"
                // or ".".
                if (oldValue.indexOf("-") != 0 && oldValue.length() == 1) {// 只有一个字符
                    if ("-".equals(key)) {
                        if (".".equals(oldValue)) {
                            // A lone dot becomes "-0." so that the number still has a leading
                            // digit.
                            return "-0.";
                        }
                        return "-" + oldValue;
                    } else if (".".equals(key)) {
                        if (".".equals(oldValue)) {
                            return "0.";
                        }
                        return oldValue + ".";
                    } else if ("+".equals(key)) {
                        return oldValue;
                    }
                    if (".".equals(oldValue)) {
                        return ContentValuesBuilder.newBuilder("0.").append(key).toString();
                    } else if ("0".equals(oldValue)) {
                        // Typing a digit over a bare "0" replaces it, so "0" and "7" give "7".
                        return key;
                    }
                    return ContentValuesBuilder.concat(new StringBuilder(), oldValue, key);
                } else { // -------------------------------- 非负数，多位或空 --------------------------------- //
                    if ("-".equals(key)) {
                        return "-" + oldValue;
                    } else if (".".equals(key)) {
                        // At most one decimal point is kept: "1.5" with "." stays "1.5".
                        if (!oldValue.contains(".")) {
                            return oldValue + ".";
                        }
                        return oldValue;
                    } else if ("+".equals(key)) {
                        return oldValue;
                    }
                    return ContentValuesBuilder.concat(new StringBuilder(), oldValue, key);
                }
            }
        }
    }

    // 恢复输入的数字格式：负号加一位时恢复为 -0，只有一位时恢复为 0
    public static String normalizeInput(EditText valueInput) {
        // Computes the text after one character is removed, keeping the field from becoming empty.
        // "-5" becomes "-0" and "7" becomes "0"; any other text goes to
        // ContentValuesBuilder.substring.
        String oldValue = ContentValuesBuilder.getText(valueInput);
        // Uses contains rather than a leading-position check, so a minus anywhere counts. A lone
        // "-" has length 1 and goes to the substring call, not to "0".
        if (oldValue.contains("-")) {
            if (oldValue.length() == 2) { // 负号加一位
                return "-0";
            }
        } else {
            if (oldValue.length() == 1) { // 只有一位
                return "0";
            }
        }
        return ContentValuesBuilder.substring(oldValue, 1, 0);
    }

    // ------------------------------------ 点击某项 ------------------------------------ //
    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // Both log lines assume item carries a cname and a "children" list; without them the
        // toString, cast or size call throws before the selection changes.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        AppUtils.log(TAG, "" + ((ArrayList) item.get("children")).size(), false);
        // The value text of the previous selection is read first, because the next two lines
        // replace selectedUnit and then overwrite "val" in the new map, which is the same map held
        // in unitData. For example, if n held "25", tapping kgf shows "25" under kgf.
        String tempVal = (String) selectedUnit.get("val");
        selectedUnit = item;
        selectedUnit.put("val", tempVal);
        // 输入框填充
        valueInput.setText((String) selectedUnit.get("val"));
        // 填充单位英文、中文名称
        enameText.setText((String) selectedUnit.get("ename"));
        cnameText.setText((String) selectedUnit.get("cname"));
        // 设置勾选状态
        unitAdapter.extras = selectedUnit;
        // 刷新适配器
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates to goBack on the given activity.
     */
    public static void refreshSelection(LiActivity activity) {
        activity.goBack();
    }

    public static HashMap getSelectedUnit(LiActivity activity) {
        // Returns the live map, not a copy, so changes made by the caller are seen by the
        // activity.
        return activity.selectedUnit;
    }

    public static EditText getValueInput(LiActivity activity) {
        return activity.valueInput;
    }

    public static ExpandableCategoryAdapter6 getUnitAdapter(LiActivity activity) {
        return activity.unitAdapter;
    }

    @Override
    public void dismissKeypad() {
        // The null check makes repeated calls harmless. Clearing the field afterwards lets
        // showKeypad create a fresh popup.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup's window from staying attached to an
        // activity that is being destroyed.
        dismissKeypad();
        super.onDestroy();
    }
}
