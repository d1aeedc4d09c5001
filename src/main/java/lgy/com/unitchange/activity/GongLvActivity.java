/*
 * Converts power values between units on a single screen. On creation it looks up its views, fills
 * the unit list from the embedded JSON table, and takes the first entry as the selected unit,
 * showing its value, code and name. It then attaches the click and text listeners. Tapping a list
 * row moves the value currently shown onto the tapped unit. A custom number pad is opened or
 * closed by showKeypad, and keypadPopup being null is the shared sign that it is closed; the
 * static applyKey and formatValueText compute the field's next text, and the static getters hand
 * the selected unit, the field and the adapter to outside listener classes.
 */
package lgy.com.unitchange.activity;

import support.outline.text.builder.ContentValuesBuilder;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.GongLvOneListener;
import app.listeners.GongLvTwoListener;
import app.listeners.GongLvThreeListener;
import app.listeners.GongLvFourListener;
import app.listeners.GongLvFiveListener;
import app.listeners.InterstitialAdActivity;
import app.listeners.GongLvKey6Listener;
import app.listeners.GongLvKey7Listener;
import app.listeners.GongLvKey8Listener;
import app.listeners.GongLvKey9Listener;
import app.listeners.GongLvActionListener;
import app.listeners.GongLvCalcListener;
import app.listeners.GongLvInputWatcher;
import app.listeners.GongLvHelpListener;
import app.listeners.GongLvMinusKeyListener;
import app.listeners.GongLvPlusKeyListener;
import app.listeners.GongLvClearListener;
import app.listeners.GongLvDotKeyListener;
import app.listeners.GongLv0Listener;
import app.category.list.ExpandableCategoryAdapter3;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;

/**
 * The activity is both the list's item callback and the pad's dismiss listener, so the adapter and
 * the popup both report back into this instance.
 */
public class GongLvActivity extends InterstitialAdActivity implements ExpandableCategoryAdapter3.ItemClickCallback,KeypadPopupWindow.KeypadDismissListener {

    /**
     * Tag passed to AppUtils.log in onItemClick.
     */
    public static final String TAG = "GongLvActivity";

    // UI组件声明
    public ImageView prefixIcon;
    /**
     * Set to GONE in initData and not touched again in this class.
     */
    public ImageView hiddenIcon;
    public TextView titleView;
    public TextView unitNameView;
    public TextView unitCodeView;
    public EditText valueEdit;
    public RecyclerView unitList;
    /**
     * Made visible with the open-lock image in initData; its clicks go to GongLvHelpListener.
     */
    public ImageView keypadToggleIcon;
    /**
     * Null whenever the pad is closed: showKeypad builds a popup only in that state and
     * dismissKeypad sets it back to null, so this field is also the open/closed flag.
     */
    public KeypadPopupWindow keypadPopup;

    // 数据和适配器
    public ArrayList<HashMap<String, Object>> unitItems = new ArrayList<HashMap<String, Object>>();;
    /**
     * Built over unitItems itself, so rows added to that list appear after notifyDataSetChanged;
     * extras tells it which unit is selected.
     */
    public ExpandableCategoryAdapter3 unitAdapter;
    /**
     * Points at one of the maps inside unitItems, so the value onItemClick writes into it is also
     * stored in that list row.
     */
    public HashMap<String, Object> selectedUnit;
    /**
     * One entry per unit, each with ename, cname and a vals list giving one of that unit in every
     * unit of the table; the kw entry, for example, lists 1000 for w and 737.5621489 for ftlbs. It
     * is read by AppUtils.parseUnits in initData.
     */
    public static String unitDataJson = "[{\"ename\":\"w\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"瓦\"},{\"ename\":\"kw\",\"vals\":[{\"val\":\"1000\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"1\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1.3410221\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.3596216\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"101.9716213\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.9478171\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"737.5621489\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1000\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1000\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"千瓦\"},{\"ename\":\"hp\",\"vals\":[{\"val\":\"745.699872\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.7456999\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.0138697\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"76.0402249\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.1782223\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.7067871\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"550\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"745.699872\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"745.699872\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英制马力\"},{\"ename\":\"ps\",\"vals\":[{\"val\":\"735.49875\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.7354987\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.9863201\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"75\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.1757842\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.6971183\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"542.4760385\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"735.49875\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"735.49875\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"米制马力\"},{\"ename\":\"kgms\",\"vals\":[{\"val\":\"9.80665\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.0098067\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.0131509\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0133333\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"1\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.0023438\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0092949\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"7.2330138\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"9.80665\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"9.80665\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"公斤·米/秒\"},{\"ename\":\"kcals\",\"vals\":[{\"val\":\"4184.1004\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"4.1841004\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"5.6109711\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"5.6887934\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"426.6595015\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"1\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"3.965762\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"3086.0340821\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"4184.1004\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"4184.1004\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"千卡/秒\"},{\"ename\":\"btus\",\"vals\":[{\"val\":\"1055.05585\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"1.0550559\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"1.4148532\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"1.4344767\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"107.5857556\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.2521583\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"1\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"778.1692599\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1055.05585\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1055.05585\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英热单位/秒\"},{\"ename\":\"ftlbs\",\"vals\":[{\"val\":\"1.3558179\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.0013558\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.0018182\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0018434\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.138255\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000324\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0012851\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"1\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1.3558179\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1.3558179\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"英尺·磅/秒\"},{\"ename\":\"js\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"焦耳/秒\"},{\"ename\":\"nms\",\"vals\":[{\"val\":\"1\",\"ename\":\"w\",\"cname\":\"瓦\"},{\"val\":\"0.001\",\"ename\":\"kw\",\"cname\":\"千瓦\"},{\"val\":\"0.001341\",\"ename\":\"hp\",\"cname\":\"英制马力\"},{\"val\":\"0.0013596\",\"ename\":\"ps\",\"cname\":\"米制马力\"},{\"val\":\"0.1019716\",\"ename\":\"kgms\",\"cname\":\"公斤·米/秒\"},{\"val\":\"0.000239\",\"ename\":\"kcals\",\"cname\":\"千卡/秒\"},{\"val\":\"0.0009478\",\"ename\":\"btus\",\"cname\":\"英热单位/秒\"},{\"val\":\"0.7375621\",\"ename\":\"ftlbs\",\"cname\":\"英尺·磅/秒\"},{\"val\":\"1\",\"ename\":\"js\",\"cname\":\"焦耳/秒\"},{\"val\":\"1\",\"ename\":\"nms\",\"cname\":\"牛顿·米/秒\"}],\"cname\":\"牛顿·米/秒\"}]";

    // 生命周期方法
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class must run first so the window exists before setContentView and
        // findViewById are used.
        super.onCreate(savedInstanceState);

        // 设置布局文件
        setContentView(R.layout.layout_item_detail);

        // 初始化UI组件
        initComponents();

        // 初始化数据和事件监听
        initData();
        // Listeners come last: the text watcher is attached after initData has set the starting
        // value, so that first setText never reaches GongLvInputWatcher.
        initEvents();
    }

    // 初始化UI组件
    private void initComponents() {
        // 初始化各UI组件引用
        prefixIcon = findViewById(R.id.iv_close);
        hiddenIcon = findViewById(R.id.input_clear);
        keypadToggleIcon = findViewById(R.id.keypad_toggle);
        titleView = findViewById(R.id.tv_title);
        unitNameView = findViewById(R.id.tv_unit);
        unitCodeView = findViewById(R.id.tv_code);
        valueEdit = findViewById(R.id.et_value);
        // AppUtils.disableSoftInput is applied as soon as the field is found, before any text is
        // placed in it.
        AppUtils.disableSoftInput(valueEdit, this);
        unitList = findViewById(R.id.rv_related_categories);

        // 初始化适配器
        unitAdapter = new ExpandableCategoryAdapter3(this, unitItems);
        // Row taps reported by the adapter arrive in onItemClick of this activity.
        unitAdapter.itemClickListener = this;
        ContentValuesBuilder.setupLayoutManager(this, 1, false, unitList);
        // The layout manager is set up before the adapter is attached to the list.
        unitList.setAdapter(unitAdapter);
    }

    // 初始化数据
    private void initData() {
        // 初始化UI显示状态和控件内容
        titleView.setText("功率");
        hiddenIcon.setVisibility(View.GONE);
        keypadToggleIcon.setVisibility(View.VISIBLE);
        keypadToggleIcon.setImageResource(R.drawable.ic_lock_open_34);
        // prefixIcon gets the landscape image here; its clicks go to GongLvActionListener.
        prefixIcon.setImageResource(R.drawable.ic_landscape_48);

        // 如果列表为空，添加项到单位项目列表中
        if (unitItems == null || unitItems.size()==0) {
            // Parsing only when the list is empty keeps a repeated initData from appending the
            // same units a second time.
            unitItems.addAll(AppUtils.parseUnits(unitDataJson));
        }
        // The lines below cast val, ename and cname to String, so each parsed map must hold those
        // keys with String values.
        selectedUnit = AppUtils.firstItem(unitItems);
        valueEdit.setText((String) selectedUnit.get("val"));
        // Puts the cursor after the last character, so appended keys follow the shown value.
        valueEdit.setSelection(((String) selectedUnit.get("val")).length());
        unitCodeView.setText((String) selectedUnit.get("ename"));
        unitNameView.setText((String) selectedUnit.get("cname"));
        // extras is set before the refresh, so the redrawn rows see the newly selected unit.
        unitAdapter.extras = selectedUnit;
        unitAdapter.notifyDataSetChanged();
    }
    // 初始化各事件监听
    private void initEvents() {
        // 左侧图标点击事件
        prefixIcon.setOnClickListener(new GongLvActionListener(this));

        // 输入文本编辑器点击事件
        valueEdit.setOnClickListener(new GongLvCalcListener(this));

        // 输入文本变化监听
        valueEdit.addTextChangedListener(new GongLvInputWatcher(this));


        // 右侧图标点击事件
        keypadToggleIcon.setOnClickListener(new GongLvHelpListener(this));
    }



    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // The tapped map must hold cname and a children ArrayList, since both are read for logging
        // before anything else happens.
        AppUtils.log(TAG,item.get("cname").toString(),false);
        AppUtils.log(TAG,((ArrayList)item.get("children")).size()+"",false);
        // The current value has to be read before selectedUnit is reassigned; otherwise the tapped
        // unit's own val would be shown. Example: with 25 entered under kw, tapping hp writes "25"
        // into the hp map and shows 25 next to hp.
        String tempString = (String) selectedUnit.get("val");
        selectedUnit = item;
        selectedUnit.put("val", tempString);
        // Unlike the starting setText in initData, this one runs after initEvents, so
        // GongLvInputWatcher sees the change.
        valueEdit.setText((String) selectedUnit.get("val"));
        unitCodeView.setText((String) selectedUnit.get("ename"));
        unitNameView.setText((String) selectedUnit.get("cname"));
        // Same two steps as the end of initData, so the list redraws with the new selection
        // marked.
        unitAdapter.extras = selectedUnit;
        unitAdapter.notifyDataSetChanged();
    }

    // 创建并显示键盘弹出窗口，已显示时关闭
    public static void showKeypad(GongLvActivity mActivity,View anchorView) {

        // Works as a toggle. When no pad is open, a new view is inflated, its sixteen keys are
        // wired and the popup is shown; otherwise the open pad is closed through dismissKeypad.
        // Each opening creates fresh listeners, each bound to the activity and to valueEdit.
        if (mActivity.keypadPopup == null){
            View keypadView = LayoutInflater.from(mActivity).inflate(R.layout.layout_number_keypad, null);
            // All sixteen keys edit this one field.
            EditText editText = mActivity.valueEdit;

            ((Button) keypadView.findViewById(R.id.btn_minus)).setOnClickListener(new GongLvMinusKeyListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_plus)).setOnClickListener(new GongLvPlusKeyListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_ac)).setOnClickListener(new GongLvClearListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_dot)).setOnClickListener(new GongLvDotKeyListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_0)).setOnClickListener(new GongLv0Listener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_1)).setOnClickListener(new GongLvOneListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_2)).setOnClickListener(new GongLvTwoListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_3)).setOnClickListener(new GongLvThreeListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_4)).setOnClickListener(new GongLvFourListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_5)).setOnClickListener(new GongLvFiveListener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_6)).setOnClickListener(new GongLvKey6Listener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_7)).setOnClickListener(new GongLvKey7Listener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_8)).setOnClickListener(new GongLvKey8Listener(mActivity,editText));
            ((Button) keypadView.findViewById(R.id.btn_9)).setOnClickListener(new GongLvKey9Listener(mActivity,editText));


            // The activity is passed as context, as content owner and again as the
            // KeypadDismissListener.
            mActivity.keypadPopup = new KeypadPopupWindow(mActivity, keypadView,mActivity);
            // Shown against anchorView with zero x and y offsets.
            mActivity.keypadPopup.showAtLocation(anchorView, 80, 0, 0);
        }else {
            // Closing also clears keypadPopup, so the next call opens the pad again.
            mActivity.dismissKeypad();
        }
    }
    /**
     * Returns the text the field would hold after one key press, without writing it; keyValue is a
     * digit, "-", "+" or ".". The branches depend on whether the text starts with a minus sign and
     * on whether it is a single character. In every branch "+" turns a negative value positive
     * rather than adding, and "-" only ever adds a sign in front.
     */
    public static String applyKey(String keyValue,EditText editText) {
        String valueText = ContentValuesBuilder.getText(editText);
        String withKey;
        // A lone minus sign: another "-" keeps it, "." gives "-0.", "+" gives "0", and a digit
        // such as 4 gives "-4".
        if (valueText.indexOf("-") == 0 && valueText.length()==1) {
            // 按下前值为-
            if("-".equals(keyValue)) {
                // 按下-
                withKey = "-";
            } else if(".".equals(keyValue)) {
                // 按下.
                withKey = "-0.";
            } else if("+".equals(keyValue)) {
                // 按下+
                withKey = "0";
            } else {
                // 按下数字
                withKey = valueText + keyValue;
            }
        } else if (valueText.indexOf("-") == 0 && valueText.length()>1) {
            // 按下前值为负数
            if ("-".equals(keyValue)) {
                // 按下-
                withKey = valueText;
            } else if (".".equals(keyValue)) {
                // 按下.
                if (!valueText.contains(".")) {
                    // A dot is appended only if none is present, so "-3" becomes "-3." while
                    // "-3.5" stays "-3.5".
                    withKey = valueText + ".";
                } else {
                    withKey = valueText;
                }
            } else if ("+".equals(keyValue)) {
                // 按下+
                withKey = valueText.substring(1);
            } else {
                // 按下数字
                if (valueText.equals("-0")) {
                    // Drops the zero so that "-0" followed by 7 becomes "-7" rather than "-07".
                    valueText ="-";
                }
                withKey = valueText + keyValue;
            }
        } else if(valueText.indexOf("-") != 0 && valueText.length()==1) {
            // 按下前值为一位正值
            if("-".equals(keyValue)) {
                // 按下-
                if (!".".equals(valueText)) {
                    // A single positive character takes a sign in front, so "5" becomes "-5"; a
                    // lone "." becomes "-0." instead.
                    withKey = "-"+valueText;
                } else {
                    withKey = "-0.";
                }
            } else if(".".equals(keyValue)) {
                // 按下.
                if (".".equals(valueText)) {
                    // A lone "." followed by another "." gives "0." rather than "..".
                    withKey = "0" + keyValue;
                }else {
                    withKey = valueText + keyValue;
                }
            } else if("+".equals(keyValue)) {
                // 按下+
                withKey = valueText;
            } else {
                // 按下数字
                if (".".equals(valueText)) {
                    // A lone "." followed by 3 gives "0.3".
                    withKey = "0." + keyValue;
                }else if ("0".equals(valueText)) {
                    // A lone "0" is replaced, so 4 gives "4" rather than "04".
                    withKey = keyValue;
                } else {
                    withKey = valueText + keyValue;
                }
            }
        } else {
            // 按下前值为正值
            if("-".equals(keyValue)) {
                // 按下-
                withKey = "-"+valueText;
            } else if(".".equals(keyValue)) {
                // 按下.
                if (!valueText.contains(".")) {
                    // Empty text also lands in this branch, because it has no leading minus and
                    // its length is 0: "-" gives "-", "." gives "." and a digit gives itself.
                    // Longer positive text takes a dot only once, so "12" becomes "12.".
                    withKey = valueText + keyValue;
                } else {
                    withKey = valueText;
                }
            } else if("+".equals(keyValue)) {
                // 按下+
                withKey = valueText;
            } else {
                // 按下数字
                withKey = valueText + keyValue;
            }
        }
        // Only the result is returned; the calling key listener decides whether to write it into
        // the field.
        return withKey;
    }

    // 输入只剩一位时返回0（负数返回-0）
    public static String formatValueText(EditText editText) {
        String originValue = ContentValuesBuilder.getText(editText);

        // Any minus sign anywhere in the text selects this branch, so "-7" has length 2 and gives
        // "-0", while a lone "-" falls through to the substring call.
        if (originValue.contains("-")) {
            if (originValue.length() == 2) {
                return "-0";
            }
        } else {
            // Without a minus sign, a single character such as "7" gives "0".
            if (originValue.length() == 1) {
                return "0";
            }
        }
        // Every other length, for example "12" or "-12", is passed to
        // ContentValuesBuilder.substring with arguments 1 and 0.
        return ContentValuesBuilder.substring(originValue,1,0);
    }

    public static void resetKeypad(GongLvActivity mActivity) {
        // Only forwards to the inherited goBack; the pad field itself is not touched here.
        mActivity.goBack();
    }

    public static HashMap getSelectedUnit(GongLvActivity activity){
        // Static accessor so listener classes holding the activity can read the currently selected
        // unit map.
        return activity.selectedUnit;
    }

    public static EditText getValueEdit(GongLvActivity activity){
        // Gives the key listeners the same field that showKeypad hands them.
        return activity.valueEdit;
    }

    public static ExpandableCategoryAdapter3 getUnitAdapter(GongLvActivity activity) {
        // Lets outside listeners reach the adapter, for example to refresh the list after the
        // value changes.
        return activity.unitAdapter;
    }

    @Override
    public void dismissKeypad() {
        // A call when no pad is open, or a second call in a row, does nothing because of this null
        // check.
        if (keypadPopup!=null){
            keypadPopup.dismiss();
            // Resetting to null is what lets the next showKeypad build a new pad instead of
            // closing one.
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open pad before the base class tears the activity down, so the popup does not
        // outlive its window.
        dismissKeypad();
        super.onDestroy();
    }

}
