/*
 * Runs one unit-conversion screen. onCreate parses the embedded JSON table into unitItems, lists
 * it in a RecyclerView through ExpandableCategoryAdapter4, and makes the first entry the current
 * unit, whose "val" fills the input field. showKeypad builds a popup keypad lazily and toggles it,
 * and each key listener gets the activity and the EditText. applyKey and readNormalized are static
 * helpers that compute new input text from the field's current text. onItemClick swaps the current
 * unit but keeps the entered value, and unitAdapter.extras is set to the same map as currentUnit
 * in both places it changes; listener classes reach the activity through the public fields and
 * static getters.
 */
package lgy.com.unitchange.activity;

import app.util.AppUtils;
import support.outline.text.builder.ContentValuesBuilder;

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

import app.listeners.GongNeng1Listener;
import app.listeners.GongNeng2Listener;
import app.listeners.GongNeng3Listener;
import app.listeners.GongNeng4Listener;
import app.listeners.GongNeng5Listener;
import app.listeners.GongNeng6Listener;
import app.listeners.GongNengActionClickListener;
import app.listeners.GongNengCalcValueClickListener;
import app.listeners.GongNengInputWatcher;
import app.listeners.GongNengKey7ClickListener;
import app.listeners.GongNengKey8ClickListener;
import app.listeners.GongNengKey9ClickListener;
import app.listeners.GongNengReClearListener;
import app.listeners.GongNengReDotListener;
import app.listeners.GongNengReMinusListener;
import app.listeners.GongNengRePlusListener;
import app.listeners.GongNengReUsageListener;
import app.listeners.GongNengReZeroListener;
import app.listeners.InterstitialAdActivity;
import app.category.list.ExpandableCategoryAdapter4;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements ItemClickCallback so taps in the unit list arrive at onItemClick, and
 * KeypadDismissListener so the popup can be closed through dismissKeypad.
 */
public class GongNengReActivity extends InterstitialAdActivity
        implements ExpandableCategoryAdapter4.ItemClickCallback, KeypadPopupWindow.KeypadDismissListener {
    public static final String TAG = GongNengReActivity.class.getSimpleName();

    public ImageView ivBack;
    public ImageView ivHint;
    public ImageView ivHistory;
    public TextView titleView;
    public TextView cnameView;
    public TextView enameView;
    public EditText inputEdit;
    public RecyclerView unitList;

    /**
     * Handed to the adapter by reference in onCreate, so filling it afterwards and calling
     * notifyDataSetChanged is enough to show the rows; it is never null because it is initialized
     * here.
     */
    public ArrayList<HashMap<String, Object>> unitItems = new ArrayList<>();
    /**
     * Map of the selected unit; it is also assigned to unitAdapter.extras, and onItemClick writes
     * the entered "val" into it.
     */
    public HashMap<String, Object> currentUnit;
    public ExpandableCategoryAdapter4 unitAdapter;
    /**
     * Null while no keypad popup is showing; showKeypad uses this to choose between opening and
     * closing, and dismissKeypad resets it.
     */
    public KeypadPopupWindow keypadWindow;

    /**
     * Returns the text the field should hold after a key press but does not write it. The branches
     * split on whether the text starts with a minus and whether it is one character. Empty text
     * falls to the last branch: "-" gives "-", "." gives ".", and any other key goes to concat.
     */
    public static String applyKey(String key, EditText inputEdit) {
        String currentInput = ContentValuesBuilder.getText(inputEdit);

        // Text is just "-": a second minus keeps it, a dot gives "-0." so no number starts with a
        // bare dot, and plus drops the sign and leaves "0".
        if (currentInput.indexOf("-") == 0 && currentInput.length() == 1) {
            if ("-".equals(key)) {
                return "-";
            } else if (".".equals(key)) {
                return "-0.";
            } else if ("+".equals(key)) {
                return "0";
            } else {
                return ContentValuesBuilder.concat(new StringBuilder(), currentInput, key);
            }
        } else if (currentInput.indexOf("-") == 0 && currentInput.length() > 1) {
            if ("-".equals(key)) {
                return currentInput;
            } else if (".".equals(key)) {
                return currentInput.contains(".") ? currentInput : (currentInput + ".");
            } else if ("+".equals(key)) {
                return currentInput.substring(1);
            } else if (currentInput.equals("-0")) {
                return ContentValuesBuilder.newBuilder("-").append(key).toString();
            } else {
                return ContentValuesBuilder.concat(new StringBuilder(), currentInput, key);
            }
        } else {
            // A single character with no leading minus, such as "7", "0" or ".".
            if (currentInput.indexOf("-") != 0 && currentInput.length() == 1) {
                if ("-".equals(key)) {
                    // Minus prefixes the sign, so "7" becomes "-7"; a lone "." is completed to
                    // "-0." instead.
                    return ".".equals(currentInput) ? "-0." : ("-" + currentInput);
                } else if (".".equals(key)) {
                    // A lone "." with another dot becomes "0."; a digit gets the dot appended, so
                    // "7" gives "7.".
                    if (".".equals(currentInput)) {
                        return "0.";
                    } else {
                        return currentInput + ".";
                    }
                } else if ("+".equals(key)) {
                    // Plus on non-negative text changes nothing.
                    return currentInput;
                } else {
                    // A key after a lone dot gives "0." plus the key. A lone "0" is replaced by
                    // the key, so "0" then "3" gives "3" rather than "03".
                    if (".".equals(currentInput)) {
                        return ContentValuesBuilder.newBuilder("0.").append(key).toString();
                    } else if ("0".equals(currentInput)) {
                        return key;
                    } else {
                        return ContentValuesBuilder.concat(new StringBuilder(), currentInput, key);
                    }
                }
            } else {
                // Longer non-negative text, or empty text: minus prepends the sign, so "12"
                // becomes "-12". A dot is added only once, and plus leaves the text unchanged.
                if ("-".equals(key)) {
                    return "-" + currentInput;
                } else if (".".equals(key)) {
                    return currentInput.contains(".") ? currentInput : (currentInput + ".");
                } else if ("+".equals(key)) {
                    return currentInput;
                } else {
                    return ContentValuesBuilder.concat(new StringBuilder(), currentInput, key);
                }
            }
        }
    }

    /**
     * Conversion table as JSON. Each of the eleven top-level entries names a unit by ename and
     * cname, and its vals give a factor for every unit in the table, with "1" for the entry's own
     * unit. The kwh and dkwh entries carry identical numbers. AppUtils.parseUnits turns this into
     * the maps in unitItems.
     */
    public static String unitTableJson = "[" +
            "{\"ename\":\"j\",\"vals\":[{\"val\":\"1\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.102\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.00000037767\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.00000037251\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.00000027778\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.00000027778\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"0.2389\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0002389\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0009478\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"0.7376\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.001\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"焦耳\"}," +
            "{\"ename\":\"kgm\",\"vals\":[{\"val\":\"9.8039216\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"1\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0000037027\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.000003652\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000027233\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000027233\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"2.3421569\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0023422\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0092923\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"7.2313726\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0098039\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"公斤·米\"}," +
            "{\"ename\":\"psh\",\"vals\":[{\"val\":\"2647795.5\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"270075.1409622\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.9863201\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.7354987\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.7354987\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"632558.3449499\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"632.5583449\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"2509.625906\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1953013.960803\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"2647.7955\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"米制马力·时\"}," +
            "{\"ename\":\"hph\",\"vals\":[{\"val\":\"2684519.5392\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"273820.9929601\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.0138697\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.7456999\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.7456999\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"641331.7179148\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"641.3317179\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"2544.4335791\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1980101.612117\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"2684.5195392\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英制马力·时\"}," +
            "{\"ename\":\"kwh\",\"vals\":[{\"val\":\"3600000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"367199.9999486\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.3596216\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1.3410221\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"1\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"1\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"860039.9999999\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"860.04\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3412.1416331\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"2655360.000004\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"3600\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千瓦·时\"}," +
            "{\"ename\":\"dkwh\",\"vals\":[{\"val\":\"3600000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"367199.9999486\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"1.3596216\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"1.3410221\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"1\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"1\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"860039.9999999\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"860.04\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3412.1416331\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"2655360.000004\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"3600\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"度\"}," +
            "{\"ename\":\"cal\",\"vals\":[{\"val\":\"4.1858518\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.4269569\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0000015809\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0000015593\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000011627\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000011627\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"1\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.001\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.0039674\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"3.0874843\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0041859\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"卡\"}," +
            "{\"ename\":\"kcal\",\"vals\":[{\"val\":\"4185.8518208\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"426.9568857\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0015809\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0015593\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0011627\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0011627\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"1000\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"1\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"3.967422\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"3087.4843031\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"4.1858518\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千卡\"}," +
            "{\"ename\":\"btu\",\"vals\":[{\"val\":\"1055.0558526\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"107.615697\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0003985\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.000393\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0002931\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0002931\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"252.0528432\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.2520528\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"1\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"778.2091969\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"1.0550559\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英热单位\"}," +
            "{\"ename\":\"ftlb\",\"vals\":[{\"val\":\"1.3557484\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"0.1382863\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.00000051203\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.00000050502\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0000003766\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0000003766\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"0.3238883\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.0003239\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.001285\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"1\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"0.0013557\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"英尺·磅\"}," +
            "{\"ename\":\"kj\",\"vals\":[{\"val\":\"1000\",\"ename\":\"j\",\"cname\":\"焦耳\"},{\"val\":\"102\",\"ename\":\"kgm\",\"cname\":\"公斤·米\"},{\"val\":\"0.0003777\",\"ename\":\"psh\",\"cname\":\"米制马力·时\"},{\"val\":\"0.0003725\",\"ename\":\"hph\",\"cname\":\"英制马力·时\"},{\"val\":\"0.0002778\",\"ename\":\"kwh\",\"cname\":\"千瓦·时\"},{\"val\":\"0.0002778\",\"ename\":\"dkwh\",\"cname\":\"度\"},{\"val\":\"238.9\",\"ename\":\"cal\",\"cname\":\"卡\"},{\"val\":\"0.2389\",\"ename\":\"kcal\",\"cname\":\"千卡\"},{\"val\":\"0.9478171\",\"ename\":\"btu\",\"cname\":\"英热单位\"},{\"val\":\"737.6\",\"ename\":\"ftlb\",\"cname\":\"英尺·磅\"},{\"val\":\"1\",\"ename\":\"kj\",\"cname\":\"千焦\"}],\"cname\":\"千焦\"}" +
            "]";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter_phone_common);

        ivBack = (ImageView) findViewById(R.id.iv_close);
        ivHint = (ImageView) findViewById(R.id.iv_hint);
        ivHistory = (ImageView) findViewById(R.id.iv_history);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.cnameView = (TextView) findViewById(R.id.tv_cname);
        this.enameView = (TextView) findViewById(R.id.tv_ename);
        this.inputEdit = (EditText) findViewById(R.id.input_value_et);
        // Soft input is turned off for the field; the keys wired in showKeypad edit it instead.
        AppUtils.disableSoftInput(this.inputEdit, this);
        this.unitList = (RecyclerView) findViewById(R.id.unit_list);
        this.unitAdapter = new ExpandableCategoryAdapter4(this, this.unitItems); // We create a new adapter;
        // Row taps come back to onItemClick through this callback field.
        this.unitAdapter.itemClickListener = this;

        ContentValuesBuilder.setupLayoutManager(this, RecyclerView.VERTICAL, false, this.unitList);
        this.unitList.setAdapter(this.unitAdapter);

        this.titleView.setText("功/能/热");
        ivHint.setVisibility(View.GONE);
        ivHistory.setVisibility(View.VISIBLE);
        ivHistory.setImageResource(R.drawable.ic_history);
        ivBack.setImageResource(R.drawable.ic_close);
        // The list starts empty for each new instance, so this fills it once; the null test never
        // holds because the field is initialized where it is declared.
        if (this.unitItems == null || this.unitItems.size() == 0) {
            this.unitItems.addAll(AppUtils.parseUnits(unitTableJson));
        }
        // The first parsed entry becomes the starting unit. Its "val" must be a non-null String,
        // since the next lines cast it and call length() on it.
        this.currentUnit = AppUtils.firstItem(unitItems);
        // This text is set before the watcher is attached below, so the starting value does not
        // reach GongNengInputWatcher.
        inputEdit.setText((String) currentUnit.get("val"));
        // Puts the caret after the last character of the starting value.
        inputEdit.setSelection(((String) currentUnit.get("val")).length());
        enameView.setText((String) currentUnit.get("ename"));
        cnameView.setText((String) currentUnit.get("cname"));
        // The adapter gets the same map object as currentUnit and then redraws every row.
        this.unitAdapter.extras = this.currentUnit;
        this.unitAdapter.notifyDataSetChanged();

        ivBack.setOnClickListener(new GongNengActionClickListener(this));
        inputEdit.setOnClickListener(new GongNengCalcValueClickListener(this));
        inputEdit.addTextChangedListener(new GongNengInputWatcher(this));

        this.ivHistory.setOnClickListener(new GongNengReUsageListener(this));
    }

    /**
     * Toggles the keypad. With no popup open, it inflates the keypad layout, gives each key a
     * listener holding the activity and the input field, and shows the popup at the bottom of the
     * given view. With a popup already open, it closes it through dismissKeypad. The activity
     * itself is passed as the popup's dismiss listener.
     */
    public static void showKeypad(GongNengReActivity activity, View view) {
        if (activity.keypadWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view1 = inflater.inflate(R.layout.na_keypad_layout, null);
            EditText editText = activity.inputEdit;

            Button button = (Button) view1.findViewById(R.id.button_0);
            button.setOnClickListener(new GongNengReZeroListener(activity, editText));

            Button button2 = (Button) view1.findViewById(R.id.button_00);
            button2.setOnClickListener(new GongNengReDotListener(activity, editText));

            Button button3 = (Button) view1.findViewById(R.id.button_1);
            button3.setOnClickListener(new GongNeng1Listener(activity, editText));

            Button button4 = (Button) view1.findViewById(R.id.button_2);
            button4.setOnClickListener(new GongNeng2Listener(activity, editText));

            Button button5 = (Button) view1.findViewById(R.id.button_3);
            button5.setOnClickListener(new GongNeng3Listener(activity, editText));

            Button button6 = (Button) view1.findViewById(R.id.button_4);
            button6.setOnClickListener(new GongNeng4Listener(activity, editText));

            Button button7 = (Button) view1.findViewById(R.id.button_5);
            button7.setOnClickListener(new GongNeng5Listener(activity, editText));

            Button button8 = (Button) view1.findViewById(R.id.button_6);
            button8.setOnClickListener(new GongNeng6Listener(activity, editText));

            Button button9 = (Button) view1.findViewById(R.id.button_7);
            button9.setOnClickListener(new GongNengKey7ClickListener(activity, editText));

            Button button10 = (Button) view1.findViewById(R.id.button_8);
            button10.setOnClickListener(new GongNengKey8ClickListener(activity, editText));

            Button button11 = (Button) view1.findViewById(R.id.button_9);
            button11.setOnClickListener(new GongNengKey9ClickListener(activity, editText));

            Button button12 = (Button) view1.findViewById(R.id.button_minus);
            button12.setOnClickListener(new GongNengReMinusListener(activity, editText));

            Button button13 = (Button) view1.findViewById(R.id.button_plus);
            button13.setOnClickListener(new GongNengRePlusListener(activity, editText));

            Button button14 = (Button) view1.findViewById(R.id.button_clear);
            button14.setOnClickListener(new GongNengReClearListener(activity, editText));

            // Storing the window here is what makes the next call close the popup instead of
            // opening another one.
            activity.keypadWindow = new KeypadPopupWindow(activity, view1, activity);

            activity.keypadWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            activity.dismissKeypad();
        }
    }

    /**
     * Collapses short text: two characters containing a minus give "-0" (for example "-7"), and
     * one character without a minus gives "0" (for example "7"). Any other text, including a
     * longer negative number, goes to ContentValuesBuilder.substring with arguments 1 and 0.
     */
    public static String readNormalized(EditText editText) {
        String text = ContentValuesBuilder.getText(editText);
        if (text.contains("-")) {
            if (text.length() == 2) {
                return "-0";
            }
        } else if (text.length() == 1) {
            return "0";
        }

        return ContentValuesBuilder.substring(text, 1, 0);
    }

    /**
     * Static entry point for listener classes; it calls the inherited goBack on the given
     * activity.
     */
    public static void dismissKeypadFor(GongNengReActivity activity) {
        activity.goBack();
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes show up in currentUnit and in
     * the adapter's extras.
     */
    public static HashMap getCurrentUnit(GongNengReActivity activity) {
        return activity.currentUnit;
    }

    @Override
    public void dismissKeypad() {
        if (this.keypadWindow != null) {
            this.keypadWindow.dismiss();
            this.keypadWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is closed before super.onDestroy so it does not outlive the activity.
        dismissKeypad();
        super.onDestroy();
    }

    @Override
    public void onItemClick(HashMap<String, Object> item) {
        AppUtils.log(TAG, item.get("cname").toString(), false);
        // The tapped item must hold an ArrayList under "children", because its size is logged
        // here.
        AppUtils.log(TAG, ((ArrayList) item.get("children")).size() + "", false);
        String val = (String) currentUnit.get("val");
        this.currentUnit = item;
        this.currentUnit.put("val", val);

        // The watcher is attached by now, unlike in onCreate, so this setText notifies
        // GongNengInputWatcher.
        inputEdit.setText((String) currentUnit.get("val"));
        enameView.setText((String) currentUnit.get("ename"));
        cnameView.setText((String) currentUnit.get("cname"));
        unitAdapter.extras = this.currentUnit;
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Static accessors like this and getUnitAdapter give listener classes the activity's input
     * field and adapter.
     */
    public static EditText getInputEdit(GongNengReActivity activity) {
        return activity.inputEdit;
    }

    public static ExpandableCategoryAdapter4 getUnitAdapter(GongNengReActivity activity) {
        return activity.unitAdapter;
    }
}
