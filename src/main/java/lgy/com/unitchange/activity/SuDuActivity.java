/*
 * Runs a speed unit converter screen. onCreate parses the unitData table into a list shared with a
 * UnitListAdapter, selects the first unit, and shows its value, code and name. A tap on another
 * row calls onUnitSelected, which keeps the typed value and switches the shown unit. showKeypad
 * opens or closes a popup keypad, and the keypadPopup field is the only record of whether it is
 * open. pressKey and backspace are static helpers that compute the next input text from the
 * current field without changing it.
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

import app.category.list.UnitListAdapter;
import app.listeners.InterstitialAdActivity;
import app.listeners.SuDu1Listener;
import app.listeners.SuDu2Listener;
import app.listeners.SuDu3Listener;
import app.listeners.SuDu4Listener;
import app.listeners.SuDu5Listener;
import app.listeners.SuDu6Listener;
import app.listeners.SuDuActionClickListener;
import app.listeners.SuDuCalcValueClickListener;
import app.listeners.SuDuClearListener;
import app.listeners.SuDuDotListener;
import app.listeners.SuDuInputWatcher;
import app.listeners.SuDuKey7ClickListener;
import app.listeners.SuDuKey8ClickListener;
import app.listeners.SuDuKey9ClickListener;
import app.listeners.SuDuMinusListener;
import app.listeners.SuDuPlusListener;
import app.listeners.SuDuUsageListener;
import app.listeners.SuDuZeroListener;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * dismissKeypad overrides a method from one of these interfaces, and the activity is handed to
 * KeypadPopupWindow as that popup's third argument.
 */
public class SuDuActivity extends InterstitialAdActivity
        implements UnitListAdapter.UnitSelectionListener, KeypadPopupWindow.KeypadDismissListener {

    /**
     * JSON table parsed by AppUtils.parseUnits in onCreate. Each top-level object has ename, cname
     * and a vals list with one row per target unit, where val is how many target units equal one
     * of the outer unit; for example, the mileh entry's kmh row is 1.609344.
     */
    public static String unitData = "[{\"ename\":\"ms\",\"vals\":[{\"val\":\"1\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.001\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"3.6\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000000033356\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0029386\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"2.236936\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"39.370079\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"米/秒\"},{\"ename\":\"kms\",\"vals\":[{\"val\":\"1000\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"1\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"3600\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000033356\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"2.938584\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"2236.936\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"39370.079\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"千米/秒\"},{\"ename\":\"kmh\",\"vals\":[{\"val\":\"0.2777778\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.0002778\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.00000000092657\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0008163\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"0.6213711\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"10.9361331\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"千米/时\"},{\"ename\":\"c\",\"vals\":[{\"val\":\"299792458\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"299792.458\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1079252848.8\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"1\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"880965.3203995\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"670616541.8287\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"11802852755.06\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"光速\"},{\"ename\":\"mach\",\"vals\":[{\"val\":\"340.3\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.3403\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1225.08\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000011351\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"1\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"761.2293208\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"13397.6378837\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"马赫\"},{\"ename\":\"mileh\",\"vals\":[{\"val\":\"0.44704\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.000447\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"1.609344\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.0000000014912\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0013137\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"1\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"17.6000001\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"英里/时\"},{\"ename\":\"ins\",\"vals\":[{\"val\":\"0.0254\",\"ename\":\"ms\",\"cname\":\"米/秒\"},{\"val\":\"0.0000254\",\"ename\":\"kms\",\"cname\":\"千米/秒\"},{\"val\":\"0.09144\",\"ename\":\"kmh\",\"cname\":\"千米/时\"},{\"val\":\"0.000000000084725\",\"ename\":\"c\",\"cname\":\"光速\"},{\"val\":\"0.0000746\",\"ename\":\"mach\",\"cname\":\"马赫\"},{\"val\":\"0.0568182\",\"ename\":\"mileh\",\"cname\":\"英里/时\"},{\"val\":\"1\",\"ename\":\"ins\",\"cname\":\"英寸/秒\"}],\"cname\":\"英寸/秒\"}]";
    public static final String TAG = SuDuActivity.class.getSimpleName();
    public ImageView backIcon;
    public ImageView helpIcon;
    public EditText valueInput;
    public ImageView shareIcon;
    public TextView titleText;
    public RecyclerView recyclerView;
    public UnitListAdapter adapter;
    public TextView unitCodeText, unitNameText;
    /**
     * The adapter is given this same list object in onCreate, so rows added after setAdapter
     * appear once notifyDataSetChanged runs.
     */
    public ArrayList<HashMap<String, Object>> units = new ArrayList<>();
    /**
     * Map of the unit currently shown; its "val" entry carries the number displayed in the input
     * field.
     */
    public HashMap<String, Object> selected;
    /**
     * Non-null exactly while a popup built by showKeypad is open; dismissKeypad resets it to null.
     */
    public KeypadPopupWindow keypadPopup;

    // Opens the custom keypad below the anchor, or closes it when it is already shown.
    public static void showKeypad(final SuDuActivity activity, View anchorView) {
        // Acts as a toggle: a null field means no popup is open, so one is built and shown;
        // otherwise the existing one is closed.
        if (activity.keypadPopup == null) {
            // Inflated with a null parent, so the layout is created detached and only attached
            // once the popup window shows it.
            View keypadView = LayoutInflater.from(activity).inflate(R.layout.view_keypad, null);
            // Every key listener below receives both the activity and this same input field.
            final EditText input = activity.valueInput;

            Button minusBtn = keypadView.findViewById(R.id.btn_minus);
            minusBtn.setOnClickListener(new SuDuMinusListener(activity, input));

            Button plusBtn = keypadView.findViewById(R.id.btn_plus);
            plusBtn.setOnClickListener(new SuDuPlusListener(activity, input));

            Button clearBtn = keypadView.findViewById(R.id.btn_C);
            clearBtn.setOnClickListener(new SuDuClearListener(activity, input));

            Button dotBtn = keypadView.findViewById(R.id.btn_dot);
            dotBtn.setOnClickListener(new SuDuDotListener(activity, input));

            Button zeroBtn = keypadView.findViewById(R.id.btn_0);
            zeroBtn.setOnClickListener(new SuDuZeroListener(activity, input));

            Button oneBtn = keypadView.findViewById(R.id.btn_1);
            oneBtn.setOnClickListener(new SuDu1Listener(activity, input));

            Button twoBtn = keypadView.findViewById(R.id.btn_2);
            twoBtn.setOnClickListener(new SuDu2Listener(activity, input));

            Button threeBtn = keypadView.findViewById(R.id.btn_3);
            threeBtn.setOnClickListener(new SuDu3Listener(activity, input));

            Button fourBtn = keypadView.findViewById(R.id.btn_4);
            fourBtn.setOnClickListener(new SuDu4Listener(activity, input));

            Button fiveBtn = keypadView.findViewById(R.id.btn_5);
            fiveBtn.setOnClickListener(new SuDu5Listener(activity, input));

            Button sixBtn = keypadView.findViewById(R.id.btn_6);
            sixBtn.setOnClickListener(new SuDu6Listener(activity, input));

            Button sevenBtn = keypadView.findViewById(R.id.btn_7);
            sevenBtn.setOnClickListener(new SuDuKey7ClickListener(activity, input));

            Button eightBtn = keypadView.findViewById(R.id.btn_8);
            eightBtn.setOnClickListener(new SuDuKey8ClickListener(activity, input));

            Button nineBtn = keypadView.findViewById(R.id.btn_9);
            nineBtn.setOnClickListener(new SuDuKey9ClickListener(activity, input));

            // The field is assigned before the popup is shown, so a second call finds it non-null
            // and takes the dismiss branch.
            activity.keypadPopup = new KeypadPopupWindow(activity, keypadView, activity);
            // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the anchor's
            // window.
            activity.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            // dismissKeypad also sets the field to null, so the next call rebuilds the keypad view
            // and all its listeners.
            activity.dismissKeypad();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_calc);
        backIcon = findViewById(R.id.backIcon);
        shareIcon = findViewById(R.id.shareIcon);
        helpIcon = findViewById(R.id.helpIcon);
        titleText = findViewById(R.id.titleText);
        unitNameText = findViewById(R.id.unit_name);
        unitCodeText = findViewById(R.id.unit_code);
        valueInput = findViewById(R.id.unit_value);
        // The field is handed to AppUtils.disableSoftInput before any listener is attached; its
        // click listener is set near the end of onCreate.
        AppUtils.disableSoftInput(valueInput, this);
        recyclerView = findViewById(R.id.unit_type);
        // The adapter receives the units list while it is still empty; the list is filled below
        // and redrawn by notifyDataSetChanged.
        adapter = new UnitListAdapter(this, units);
        adapter.listener = this;
        ContentValuesBuilder.setupLayoutManager(this,1,false,recyclerView);
        recyclerView.setAdapter(adapter);
        titleText.setText("速度");
        shareIcon.setVisibility(View.GONE);
        helpIcon.setVisibility(View.VISIBLE);
        helpIcon.setImageResource(R.drawable.ic_unit_book);
        backIcon.setImageResource(R.drawable.ic_unit_back);
        // units is initialised at its declaration, so only the size test matters here; parsing
        // only into an empty list keeps the rows from being added twice.
        if (units == null || units.size() == 0) {
            units.addAll(AppUtils.parseUnits(unitData));
        }
        // selected must exist before the text views are filled, since each reads one of its
        // entries; setSelection then puts the cursor after the last character of the value.
        selected = AppUtils.firstItem(units);
        valueInput.setText((String) selected.get("val"));
        valueInput.setSelection(((String) selected.get("val")).length());
        unitCodeText.setText((String) selected.get("ename"));
        unitNameText.setText((String) selected.get("cname"));
        // Passes the current unit map to the adapter before every row is redrawn.
        adapter.selectedItem = selected;
        adapter.notifyDataSetChanged();
        backIcon.setOnClickListener(new SuDuActionClickListener(this));
        valueInput.setOnClickListener(new SuDuCalcValueClickListener(this));
        // The watcher is attached only after the initial setText, so filling in the starting value
        // does not trigger it; later setText calls, such as the one in onUnitSelected, do.
        valueInput.addTextChangedListener(new SuDuInputWatcher(this));
        helpIcon.setOnClickListener(new SuDuUsageListener(this));
    }

    @Override
    public void dismissKeypad() {
        // The null check makes repeat calls harmless, so both onDestroy and the showKeypad toggle
        // can call this without checking first.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open keypad popup before the activity is torn down.
        dismissKeypad();
        super.onDestroy();
    }

    @Override
    public void onUnitSelected(HashMap<String, Object> unit) {
        // Logs the chosen unit's cname and the size of its "children" list.
        AppUtils.log(TAG, unit.get("cname").toString(), false);
        AppUtils.log(TAG, ((ArrayList) unit.get("children")).size() + "", false);
        // The value is read from the old selection before selected is replaced, then written into
        // the new unit's own map in units. For example, typing 5 under ms and then choosing kmh
        // leaves 5 in the field with the kmh code and name.
        String curValue = (String) selected.get("val");
        selected = unit;
        selected.put("val", curValue);
        // This setText triggers the SuDuInputWatcher added in onCreate.
        valueInput.setText((String) selected.get("val"));
        unitCodeText.setText((String) selected.get("ename"));
        unitNameText.setText((String) selected.get("cname"));
        adapter.selectedItem = selected;
        adapter.notifyDataSetChanged();
    }

    // Applies a keypad key ("-", "+", "." or a digit) to the current input and returns the new text.
    public static String pressKey(String key, EditText input) {
        // The case is chosen by the shape of the current text: a lone "-", a longer negative
        // number, a single non-minus character, or anything else, including empty text.
        String text = ContentValuesBuilder.getText(input);

        // For a lone "-": another minus keeps it, "." gives "-0.", "+" resets to "0", and a digit
        // is joined after the minus through ContentValuesBuilder.concat.
        if (text.indexOf("-") == 0 && text.length() == 1) {
            if ("-".equals(key)) {
                return "-";
            } else if (".".equals(key)) {
                return "-0.";
            } else if ("+".equals(key)) {
                return "0";
            } else {
                return ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        } else {
            // For a negative number, minus leaves it unchanged, a dot is added only if none is
            // present, and plus strips the sign, so "-12" becomes "12".
            if (text.indexOf("-") == 0 && text.length() > 1) {
                if ("-".equals(key)) {
                    return text;
                } else if (".".equals(key)) {
                    return text.contains(".") ? text: text+".";
                } else if ("+".equals(key)) {
                    return text.substring(1);
                } else {
                    // A digit after "-0" replaces the zero, so "-0" with key 5 builds "-5"; any
                    // other negative text has the digit joined to its end.
                    return "-0".equals(text) ? ContentValuesBuilder.newBuilder("-").append(key).toString() : ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            } else if(text.indexOf("-") != 0 && text.length() == 1) {
                if ("-".equals(key)) {
                    // Minus negates the text: "7" becomes "-7", and a lone "." becomes "-0.".
                    return ".".equals(text) ? "-0." : "-" + text;
                } else if (".".equals(key)) {
                    // A dot after a lone "." gives "0."; otherwise it is appended, so "7" becomes
                    // "7.".
                    return ".".equals(text) ? "0." : text + ".";
                } else if ("+".equals(key)) {
                    return text;
                } else if (".".equals(text)) {
                    return ContentValuesBuilder.newBuilder("0.").append(key).toString();
                } else if ("0".equals(text)) {
                    return key;
                } else {
                    return ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            } else {
                // Covers the remaining text: empty, or two or more characters without a leading
                // minus. Minus prefixes it, so "12" becomes "-12", while plus and a repeated dot
                // leave it as it is.
                if ("-".equals(key)) {
                    return "-" + text;
                } else if (".".equals(key)) {
                    return text.contains(".") ? text : text + ".";
                } else if ("+".equals(key)) {
                    return text;
                } else {
                    return ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            }
        }
    }

    // Removes the last character, falling back to "0" or "-0".
    public static String backspace(EditText input) {
        String text = ContentValuesBuilder.getText(input);
        // Two-character negative text such as "-5" falls back to "-0", and a single plain
        // character falls back to "0", so these cases never return an empty string.
        if (text.contains("-")) {
            if (text.length() == 2) {
                return "-0";
            }
        } else {
            if (text.length() == 1) {
                return "0";
            }
        }
        return ContentValuesBuilder.substring(text, 1, 0);
    }

    /**
     * These static accessors give code that holds only an activity reference access to its
     * adapter, input field and selected unit map.
     */
    public static UnitListAdapter getAdapter(SuDuActivity cls) {
        return cls.adapter;
    }

    public static EditText getValueInput(SuDuActivity cls) {
        return cls.valueInput;
    }

    public static HashMap getSelected(SuDuActivity cls) {
        return cls.selected;
    }

    /**
     * Only delegates to the inherited goBack; nothing in this method redraws the display.
     */
    public static void refreshDisplay(SuDuActivity cls) {
        cls.goBack();
    }
}
