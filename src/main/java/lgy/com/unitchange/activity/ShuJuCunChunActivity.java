/*
 * Runs a unit converter screen for the units listed in UNIT_DATA. The JSON table is parsed into a
 * list of maps and shown in a RecyclerView, and one map is the selected unit whose val, ename and
 * cname fill the header views. Tapping a row moves the typed value onto the tapped unit and
 * refreshes the adapter. The system keyboard is disabled, so showKeypad builds a popup keypad
 * whose key listeners edit valueEdit. The static applyKeyInput and clearInput compute the new
 * field text for a key press or a backspace. keypadWindow is non-null only while a popup exists,
 * and dismissKeypad and onDestroy reset it.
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

import app.category.list.CategoryAdapter5;
import app.listeners.InterstitialAdActivity;
import app.listeners.ShuJuCunChunDigit1Listener;
import app.listeners.ShuJuCunChunTwoListener;
import app.listeners.ShuJuCunChunThreeListener;
import app.listeners.ShuJuCunChunFourListener;
import app.listeners.ShuJuCunChunFiveListener;
import app.listeners.ShuJuCunChunSixListener;
import app.listeners.ShuJuCunChunSevenListener;
import app.listeners.ShuJuCunChunKey8Listener;
import app.listeners.ShuJuCunChunKey9Listener;
import app.listeners.ShuJuCunChunActionListener;
import app.listeners.ShuJuCunChunCalcListener;
import app.listeners.ShuJuCunChunTextWatcher;
import app.listeners.ShuJuCunChunHelpDialogListener;
import app.listeners.ShuJuCunChuMinusKeyListener;
import app.listeners.ShuJuCunChuPlusKeyListener;
import app.listeners.ShuJuCunChuClearListener;
import app.listeners.ShuJuCunChuDotKeyListener;
import app.listeners.ShuJuCunChuZeroKeyListener;
import app.unit.convert.popup.KeypadPopupWindow;
import lgy.com.unitchange.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据存储
 */
public class ShuJuCunChunActivity extends InterstitialAdActivity implements CategoryAdapter5.OnItemClickListener, KeypadPopupWindow.KeypadDismissListener
{
    /**
     * Log tag passed to AppUtils.log in onItemClick.
     */
    public static final String TAG = "ShuJuCunChunActivity";

    public TextView titleText;
    public ImageView backImage;
    public ImageView helpImage;
    public ImageView hiddenImage;

    public TextView enameText;
    public TextView cnameText;
    /**
     * Holds the value being converted; initData and onItemClick write the selected unit's val into
     * it, and the keypad listeners receive it as their target field.
     */
    public EditText valueEdit;
    public RecyclerView recyclerView;

    /**
     * Created with the field, so it is never null; the adapter is built over this same list
     * instance, so entries added later show after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    public CategoryAdapter5 adapter;
    /**
     * Map of the unit shown in the header; its "val" entry carries the typed value, and
     * onItemClick copies it onto each newly chosen unit.
     */
    public HashMap<String, Object> selectedItem;

    /**
     * JSON array of eight units, each with ename, cname and a vals list of the same eight units
     * and their factors as strings; for the "kb" entry, "b" is 1024, "bit" is 8192 and "kb" itself
     * is 1. Parsed only by AppUtils.parseUnits in initData.
     */
    public static String UNIT_DATA = "[{\"ename\":\"bit\",\"vals\":[{\"val\":\"1\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"0.125\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"0.0001221\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"0.00000011921\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"0.00000000011642\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"0.00000000000011369\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.00000000000000011102\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000000000000000010842\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u6bd4\u7279\"},{\"ename\":\"b\",\"vals\":[{\"val\":\"8\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"0.00000095367\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"0.00000000093132\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"0.00000000000090949\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.00000000000000088818\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000000000000000086736\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u5b57\u8282\"},{\"ename\":\"kb\",\"vals\":[{\"val\":\"8192\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1024\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"0.00000095367\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"0.00000000093132\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.00000000000090949\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000000000000088818\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u5343\u5b57\u8282\"},{\"ename\":\"mb\",\"vals\":[{\"val\":\"8388608\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1048576\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1024\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"0.00000095367\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.00000000093132\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000000000090949\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u5146\u5b57\u8282\"},{\"ename\":\"gb\",\"vals\":[{\"val\":\"8589934592\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1073741824\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1048576\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"1024\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.00000095367\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000000093132\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"ename\":\"tb\",\"vals\":[{\"val\":\"8796093022208\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1099511627776\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1073741824\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"1048576\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"1024\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.00000095367\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u592a\u5b57\u8282\"},{\"ename\":\"pb\",\"vals\":[{\"val\":\"9007200000000000\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1125900000000000\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1099511627776\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"1073741824\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"1048576\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"1024\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"0.0009766\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u62cd\u5b57\u8282\"},{\"ename\":\"eb\",\"vals\":[{\"val\":\"9223400000000000000\",\"ename\":\"bit\",\"cname\":\"\u6bd4\u7279\"},{\"val\":\"1152900000000000000\",\"ename\":\"b\",\"cname\":\"\u5b57\u8282\"},{\"val\":\"1125900000000000\",\"ename\":\"kb\",\"cname\":\"\u5343\u5b57\u8282\"},{\"val\":\"1099511627776\",\"ename\":\"mb\",\"cname\":\"\u5146\u5b57\u8282\"},{\"val\":\"1073741824\",\"ename\":\"gb\",\"cname\":\"\u5343\u5146\u5b57\u8282\"},{\"val\":\"1048576\",\"ename\":\"tb\",\"cname\":\"\u592a\u5b57\u8282\"},{\"val\":\"1024\",\"ename\":\"pb\",\"cname\":\"\u62cd\u5b57\u8282\"},{\"val\":\"1\",\"ename\":\"eb\",\"cname\":\"\u827e\u5b57\u8282\"}],\"cname\":\"\u827e\u5b57\u8282\"}]";

    // 小键盘弹窗窗口
    public KeypadPopupWindow keypadWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The superclass onCreate runs before setContentView, so any setup it does comes before
        // the layout exists.
        super.onCreate(savedInstanceState);

        // The steps below depend on their order: views must be found before use, the adapter must
        // exist before initData sets parentMap on it, and listeners come last so the text watcher
        // is not yet attached when initData writes the first value.
        setContentView(R.layout.shujucunchu_layout);

        // 1、初始化控件
        initViews();

        // 2、设置RecyclerView
        setupRecyclerView();

        // 3、设置标题和按钮
        setupTitleAndButtons();

        // 4、初始化数据
        initData();

        // 5、设置监听器
        setupListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backImage = findViewById(R.id.backImage);
        hiddenImage = findViewById(R.id.hiddenImage);
        helpImage = findViewById(R.id.helpImage);
        titleText = findViewById(R.id.titleText);

        cnameText = findViewById(R.id.cnameText);
        enameText = findViewById(R.id.enameText);
        valueEdit = findViewById(R.id.valueEdit);
        recyclerView = findViewById(R.id.recyclerView);

        //禁用系统键盘弹出
        AppUtils.disableSoftInput(valueEdit, this);
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // The adapter takes this activity for item clicks through clickListener, so taps reach
        // onItemClick.
        adapter = new CategoryAdapter5(this, dataList);
        adapter.clickListener = this;
        // Lays out the list through ContentValuesBuilder with arguments 1 and false before the
        // adapter is attached.
        ContentValuesBuilder.setupLayoutManager(this, 1, false, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置标题和按钮
     */
    private void setupTitleAndButtons() {
        titleText.setText("数据存储");
        // The hidden icon is removed from layout, and the help icon is shown with its fill image;
        // its click goes to ShuJuCunChunHelpDialogListener.
        hiddenImage.setVisibility(View.GONE);
        helpImage.setVisibility(View.VISIBLE);
        helpImage.setImageResource(R.mipmap.help_icon_fill);
        
        backImage.setImageResource(R.mipmap.back_left_icon);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 初始化数据
        if (dataList == null || dataList.size() == 0) {
            // Parses only when the list is empty, so a second call would not add duplicate units.
            dataList.addAll(AppUtils.parseUnits(UNIT_DATA));
        }
        // The first unit taken from the list by AppUtils.firstItem becomes the selection, and its
        // val is the starting value of the field.
        selectedItem = AppUtils.firstItem(dataList);
        valueEdit.setText((String) selectedItem.get("val"));
        // Puts the cursor after the last character of the value just set, so keypad input
        // continues at the end.
        valueEdit.setSelection(((String) selectedItem.get("val")).length());
        enameText.setText((String) selectedItem.get("ename"));
        cnameText.setText((String) selectedItem.get("cname"));
        // Gives the adapter the selected map, then redraws every row against it.
        adapter.parentMap = selectedItem;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // Back goes to ShuJuCunChunActionListener, and a tap on the value field goes to
        // ShuJuCunChunCalcListener; the watcher is added after initData, so the initial setText
        // does not reach it.
        backImage.setOnClickListener(new ShuJuCunChunActionListener(this));
        valueEdit.setOnClickListener(new ShuJuCunChunCalcListener(this));
        valueEdit.addTextChangedListener(new ShuJuCunChunTextWatcher(this));
        helpImage.setOnClickListener(new ShuJuCunChunHelpDialogListener(this));
    }

    /**
     * Called by CategoryAdapter5 when a row is tapped, with that row's map.
     */
    @Override
    public void onItemClick(HashMap<String, Object> item)
    {
        // Logs the tapped unit's cname, then the size of its "children" list, both under TAG.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        ArrayList children = (ArrayList) item.get("children");
        AppUtils.log(TAG, children.size()+"", false);

        // The old value is read before selectedItem is replaced; otherwise the new unit's own val
        // would be kept. For example, with 5 typed on "kb", tapping "mb" makes the "mb" map's val
        // 5.
        String valHolder = (String) selectedItem.get("val");
        selectedItem = item;
        // Writes into the map held in dataList, so the tapped entry keeps this value when it is
        // later selected again.
        selectedItem.put("val", valHolder);
        valueEdit.setText((String) selectedItem.get("val"));
        enameText.setText((String) selectedItem.get("ename"));
        cnameText.setText((String) selectedItem.get("cname"));
        // Sets the adapter's parentMap to the new selection and redraws the rows.
        adapter.parentMap = selectedItem;
        adapter.notifyDataSetChanged();
    }

    /* 显示小键盘弹出窗口 */
    public static void showKeypad(ShuJuCunChunActivity activity, View anchorView) {
        // Each call toggles the keypad. A null field means no window, so one is built and shown.
        // Otherwise it is dismissed, and dismissKeypad clears the field so the next call builds
        // a fresh window.
        if (activity.keypadWindow == null) {
            // 创建小键盘视图
            View keypadView = LayoutInflater.from(activity).inflate(R.layout.keypad_popup_layout, null);

            // 设置小键盘按钮点击事件
            EditText targetEditText = activity.valueEdit; // 使用主界面的输入框

            ((Button) keypadView.findViewById(R.id.minusKey)).setOnClickListener(new ShuJuCunChuMinusKeyListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.plusKey)).setOnClickListener(new ShuJuCunChuPlusKeyListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.clearKey)).setOnClickListener(new ShuJuCunChuClearListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.dotKey)).setOnClickListener(new ShuJuCunChuDotKeyListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.upKey)).setOnClickListener(new ShuJuCunChuZeroKeyListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key1)).setOnClickListener(new ShuJuCunChunDigit1Listener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key2)).setOnClickListener(new ShuJuCunChunTwoListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key3)).setOnClickListener(new ShuJuCunChunThreeListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key4)).setOnClickListener(new ShuJuCunChunFourListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key5)).setOnClickListener(new ShuJuCunChunFiveListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key6)).setOnClickListener(new ShuJuCunChunSixListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key7)).setOnClickListener(new ShuJuCunChunSevenListener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key8)).setOnClickListener(new ShuJuCunChunKey8Listener(activity, targetEditText));
            ((Button) keypadView.findViewById(R.id.key9)).setOnClickListener(new ShuJuCunChunKey9Listener(activity, targetEditText));

            // 创建小键盘弹窗窗口
            activity.keypadWindow = new KeypadPopupWindow(activity, keypadView, activity);

            // 显示小键盘
            activity.keypadWindow.showAtLocation(anchorView, android.view.Gravity.BOTTOM, 0, 0);
        } else {
            // 如果窗口已经显示，则隐藏它
            activity.dismissKeypad();
        }
    }

    /* 根据按键计算输入框的新内容 */
    public static String applyKeyInput(String value, EditText editView) {
        // Computes the text after a key press without changing the field, so the caller applies
        // the result. The value argument is a digit, "-", "+" or ".". The branches below test
        // whether the current text is exactly "-", starts with "-", is one other character, or is
        // anything else, including empty text.
        String text = ContentValuesBuilder.getText(editView);
        StringBuilder builder;
        // Text is exactly "-": "-" keeps it, "." gives "-0.", "+" drops the sign and gives "0",
        // and a digit falls through to concat.
        if ((text.indexOf("-")==0 && text.length()==1)) {
            if ("-".equals(value)) {
                return "-";
            } else if (".".equals(value)) {
                return "-0.";
            } else if ("+".equals(value)){
                return "0";
            }
            builder = new StringBuilder();
        } else {
            // A negative number longer than one character: "-" leaves it as it is, "." is added
            // only once, and "+" strips the sign, so "-12" becomes "12".
            if ((text.indexOf("-")==0 && text.length()>1)) {
                if ("-".equals(value)) {
                    return text;
                } else if (".".equals(value)){
                    if (!text.contains(".")) {
                        return text + ".";
                    }
                    return text;
                } else if ("+".equals(value)){
                    return text.substring(1);
                } else if (text.equals("-0")) {
                    // A leading zero after the sign is replaced, not extended: "-0" with key 5
                    // gives "-5".
                    return ContentValuesBuilder.newBuilder("-").append(value).toString();
                }
                builder = new StringBuilder();
            } else {
                // One character that is not "-": "-" prefixes it, so "7" gives "-7", and a lone
                // "." becomes "-0.".
                if ((text.indexOf("-")!=0 && text.length()==1)) {
                    if ("-".equals(value)) {
                        if (!".".equals(text)) {
                            return "-" + text;
                        }
                        return "-0.";
                    } else if (".".equals(value)) {
                        // A lone "." followed by "." gives "0.", and a lone "." followed by a
                        // digit gives a leading zero, so key 3 makes "0.3".
                        if (".".equals(text)) {
                            return "0.";
                        }
                        return text + ".";
                    } else if ("+".equals(value)){
                        return text;
                    } else if (".".equals(text)) {
                        return ContentValuesBuilder.newBuilder("0.").append(value).toString();
                    } else if ("0".equals(text)) {
                        // A lone "0" is replaced by the key, so "0" with key 4 gives "4".
                        return value;
                    }
                    builder = new StringBuilder();
                } else {
                    // Longer non-negative text, or empty text: "-" prefixes it, "." is added only
                    // when there is no dot yet, and "+" changes nothing, so "+" only undoes a
                    // minus sign.
                    if ("-".equals(value)) {
                        return "-" + text;
                    } else if (".".equals(value)) {
                        if (!text.contains(".")) {
                            return text + ".";
                        }
                        return text;
                    } else if ("+".equals(value)){
                        return text;
                    }
                    builder = new StringBuilder();
                }
            }
        }

        // Any case not returned above hands an empty builder, the current text and the key to
        // ContentValuesBuilder.concat.
        return ContentValuesBuilder.concat(builder, text, value);
    }

    /* 退格后的输入框内容 */
    public static String clearInput(EditText editView) {
        // Returns the backspaced text without changing the field.
        String text = ContentValuesBuilder.getText(editView);
        if (text.contains("-")) {
            // Any text containing a minus and two characters long, such as "-5", falls back to
            // "-0", not a bare "-".
            if (text.length() == 2) {
                return "-0";
            }
        } else if (text.length() == 1) {
            // One character without a minus, such as "7", falls back to "0", so the field does not
            // become empty.
            return "0";
        }
        // Other texts, including a lone "-" and empty text, go through
        // ContentValuesBuilder.substring with arguments 1 and 0.
        return ContentValuesBuilder.substring(text, 1, 0);
    }

    /**
     * Closes the screen through goBack, inherited from InterstitialAdActivity.
     */
    public static void closeActivity(ShuJuCunChunActivity activity) {
        activity.goBack();
    }

    /**
     * Static accessors that take the activity as an argument and return its selected unit map,
     * input field or adapter.
     */
    public static HashMap getSelectedUnit(ShuJuCunChunActivity activity) {
        return activity.selectedItem;
    }

    public static EditText getInputEdit(ShuJuCunChunActivity activity) {
        return activity.valueEdit;
    }

    public static CategoryAdapter5 getUnitAdapter(ShuJuCunChunActivity activity) {
        return activity.adapter;
    }

    // 小键盘显示监听接口 - 小键盘消失时
    @Override
    public void dismissKeypad() {
        // The null check makes a repeated call do nothing, for example when onDestroy runs after
        // the popup was already closed.
        if (keypadWindow != null) {
            keypadWindow.dismiss();
            // Clearing the field is what makes the next showKeypad build and show a new window
            // instead of dismissing.
            keypadWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes a popup still attached to this activity before the superclass teardown runs.
        dismissKeypad();
        super.onDestroy();
    }

}
