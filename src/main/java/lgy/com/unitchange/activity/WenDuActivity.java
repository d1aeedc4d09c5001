/*
 * Converts temperature values between units. It parses a JSON table of units into a list, shows it
 * in a RecyclerView through ConverterAdapter, and keeps one unit as current, whose symbol, name
 * and value fill the left-hand fields. The value field is edited through a popup keypad: each
 * key's listener works out the new text from the current text with the static helpers appendInput
 * and deleteLastInput. Two pieces of state tie the callbacks together: currentUnit, which the
 * adapter also uses as its selected item, and keypadPopup, which is non-null only while the keypad
 * is open.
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

import app.listeners.WenDuOneListener;
import app.listeners.WenDuTwoListener;
import app.listeners.WenDuThreeListener;
import app.listeners.InterstitialAdActivity;
import app.listeners.WenDuKey4Listener;
import app.listeners.WenDuKey5Listener;
import app.listeners.WenDuKey6Listener;
import app.listeners.WenDuKey7Listener;
import app.listeners.WenDuKey8Listener;
import app.listeners.WenDuNineKeyListener;
import app.listeners.WenDuClearListener;
import app.listeners.WenDuCalculateListener;
import app.listeners.WenDuInputWatcher;
import app.listeners.WenDuHelpListener;
import app.listeners.WenDuMinusKeyListener;
import app.listeners.WenDuPlusKeyListener;
import app.listeners.WenDuActionListener;
import app.listeners.WenDuDotListener;
import app.listeners.WenDu0Listener;
import app.category.list.ConverterAdapter;
import app.unit.convert.popup.KeypadPopupWindow;

import lgy.com.unitchange.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the adapter's result listener, so a tapped unit arrives in onConversionSelected. It is
 * also the keypad's dismiss listener, so closing the popup comes back through dismissKeypad.
 */
public class WenDuActivity extends InterstitialAdActivity implements ConverterAdapter.ConverterResultListener, KeypadPopupWindow.KeypadDismissListener {

    public final static String TAG = WenDuActivity.class.getSimpleName();
    /**
     * Unit table with five entries. Each entry has an ename, a cname and a vals array that lists
     * all five units, each with its own val, ename and cname.
     */
    public static String unitJson = "[{\"ename\":\"c\",\"vals\":[{\"val\":\"1\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"33.8\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"0.8\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"274.15\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"493.47\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"摄氏度\"},{\"ename\":\"f\",\"vals\":[{\"val\":\"-17.2222222\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"1\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-13.7777778\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"255.9277778\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"460.67\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"华氏度\"},{\"ename\":\"re\",\"vals\":[{\"val\":\"1.25\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"34.25\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"1\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"274.4\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"493.92\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"列氏度\"},{\"ename\":\"k\",\"vals\":[{\"val\":\"-272.15\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"-457.87\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-217.72\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"1\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"1.8\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"开氏度\"},{\"ename\":\"r\",\"vals\":[{\"val\":\"-272.5944444\",\"ename\":\"c\",\"cname\":\"摄氏度\"},{\"val\":\"-458.67\",\"ename\":\"f\",\"cname\":\"华氏度\"},{\"val\":\"-218.0755556\",\"ename\":\"re\",\"cname\":\"列氏度\"},{\"val\":\"0.5555556\",\"ename\":\"k\",\"cname\":\"开氏度\"},{\"val\":\"1\",\"ename\":\"r\",\"cname\":\"兰氏度\"}],\"cname\":\"兰氏度\"}]";

    /**
     * A map with "val", "ename" and "cname" keys. The adapter's selectedItem points to this same
     * map, so changes to it show up in the list highlight.
     */
    public HashMap<String, Object> currentUnit;
    public ArrayList<HashMap<String, Object>> unitList = new ArrayList<>();
    public ConverterAdapter unitAdapter;
    public ImageView backButton, zoomOutButton, toggleButton;
    public TextView titleText, unitNameText, unitSymbolText;
    public EditText valueInput;
    public RecyclerView unitRecyclerView;
    /**
     * Shows whether the keypad is open: set when showKeypad builds it and cleared by
     * dismissKeypad. showKeypad uses it to toggle between opening and closing.
     */
    public KeypadPopupWindow keypadPopup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_list);

        backButton = findViewById(R.id.back);
        zoomOutButton = findViewById(R.id.zoom_out);
        toggleButton = findViewById(R.id.toggle);
        titleText = findViewById(R.id.title);
        unitNameText = findViewById(R.id.leftUnitNameTxt);
        unitSymbolText = findViewById(R.id.leftUnitSymbolTxt);
        valueInput = findViewById(R.id.leftValEditTxt);
        // The soft keyboard is turned off for the value field. Its text is changed by the keypad
        // listeners wired up in showKeypad.
        AppUtils.disableSoftInput(valueInput, this);

        unitRecyclerView = findViewById(R.id.rightListSelector);
        unitAdapter = new ConverterAdapter(this, unitList);
        unitAdapter.listener = this;
        ContentValuesBuilder.setupLayoutManager(this, RecyclerView.VERTICAL, false, unitRecyclerView);
        unitRecyclerView.setAdapter(unitAdapter);

        titleText.setText("温度");
        zoomOutButton.setVisibility(View.GONE);
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setImageResource(R.drawable.help);
        backButton.setImageResource(R.drawable.ic_back);

        // The JSON table is parsed into the shared list only when the list has no entries.
        if (unitList == null || unitList.size() == 0) {
            unitList.addAll(AppUtils.parseUnits(unitJson));
        }

        // The first unit starts as current. Its "val" is put in the field, and the cursor moves to
        // the end so keypad input continues from the last character.
        currentUnit = AppUtils.firstItem(unitList);
        valueInput.setText((String) currentUnit.get("val"));
        valueInput.setSelection(((String) currentUnit.get("val")).length());
        unitSymbolText.setText((String) currentUnit.get("ename"));
        unitNameText.setText((String) currentUnit.get("cname"));
        unitAdapter.selectedItem = this.currentUnit;
        unitAdapter.notifyDataSetChanged();

        // Each listener gets the activity so it can reach the fields and static helpers.
        backButton.setOnClickListener(new WenDuClearListener(this));
        valueInput.setOnClickListener(new WenDuCalculateListener(this));
        valueInput.addTextChangedListener(new WenDuInputWatcher(this));
        toggleButton.setOnClickListener(new WenDuHelpListener(this));
    }

    // Returns the input text after a keypad key: "-" makes the value negative, "+" positive,
    // "." adds a decimal point, any other key is appended
    public static String appendInput(String digit, EditText input) {
        String cur = ContentValuesBuilder.getText(input);
        // The text is just "-". Another "-" keeps "-", "." gives "-0.", "+" gives "0", and a digit
        // such as "4" gives "-4".
        if (cur.indexOf("-") == 0 && cur.length() == 1) {
            if ("-".equals(digit)) {
                return "-";
            } else if (".".equals(digit)) {
                return "-0.";
            } else if ("+".equals(digit)) {
                return "0";
            } else {
                return ContentValuesBuilder.concat(new StringBuilder(), cur, digit);
            }
        } else if (cur.indexOf("-") == 0 && cur.length() > 1) {
            if ("-".equals(digit)) {
                return cur;
            } else if (".".equals(digit)) {
                if (!cur.contains(".")) {
                    return cur + ".";
                }
                return cur;
            } else if ("+".equals(digit)) {
                return cur.substring(1);
            } else {
                // A lone negative zero is replaced rather than extended, so "-0" plus "7" gives
                // "-7", not "-07".
                if (cur.equals("-0")) {
                    return ContentValuesBuilder.newBuilder("-").append(digit).toString();
                } else {
                    return ContentValuesBuilder.concat(new StringBuilder(), cur, digit);
                }
            }
        } else if (cur.indexOf("-") != 0 && cur.length() == 1) {
            if ("-".equals(digit)) {
                if (!".".equals(cur)) {
                    return "-" + cur;
                }
                return "-0.";
            } else if (".".equals(digit)) {
                if (!".".equals(cur)) {
                    return cur + ".";
                } else {
                    return "0.";
                }
            } else if ("+".equals(digit)) {
                return cur;
            } else if (".".equals(cur)) {
                return ContentValuesBuilder.newBuilder("0.").append(digit).toString();
            } else if ("0".equals(cur)) {
                return digit;
            } else {
                return ContentValuesBuilder.concat(new StringBuilder(), cur, digit);
            }
        } else if ("-".equals(digit)) {
            return "-" + cur;
        } else if (".".equals(digit)) {
            if (!cur.contains(".")) {
                return cur + ".";
            }
            return cur;
        } else if ("+".equals(digit)) {
            return cur;
        } else {
            return ContentValuesBuilder.concat(new StringBuilder(), cur, digit);
        }
    }

    // Removes the last character, falling back to "0" or "-0" when nothing would be left
    public static String deleteLastInput(EditText input) {
        String cs = ContentValuesBuilder.getText(input);
        // When the text has a "-" and two characters, such as "-5", the result is "-0" so the sign
        // is kept. When it has no "-" and one character, the result is "0", so the field never
        // ends up empty.
        if (cs.contains("-")) {
            if (cs.length() == 2) {
                return "-0";
            }
        } else if (cs.length() == 1) {
            return "0";
        }
        return ContentValuesBuilder.substring(cs, 1, 0);
    }

    /**
     * Passes straight to the activity's goBack.
     */
    public static void refreshValue(WenDuActivity context) {
        context.goBack();
    }

    @Override
    public void onConversionSelected(HashMap<String, Object> data) {
        AppUtils.log(TAG, data.get("cname").toString(), false);
        AppUtils.log(TAG, ((ArrayList<HashMap<String, Object>>) data.get("children")).size() + "", false);
        // The old value is read before currentUnit is replaced. It is then stored in the newly
        // chosen map, so the typed number carries over to the new unit. For example, "25" under
        // one unit stays "25" after a different row is tapped. The put changes the map taken from
        // the list itself.
        String val = (String) currentUnit.get("val");
        this.currentUnit = data;
        this.currentUnit.put("val", val);
        valueInput.setText((String) this.currentUnit.get("val"));
        unitSymbolText.setText((String) this.currentUnit.get("ename"));
        unitNameText.setText((String) this.currentUnit.get("cname"));
        unitAdapter.selectedItem = this.currentUnit;
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Works as a toggle. With no popup open, it builds and shows the keypad. With one open, it
     * closes it.
     */
    public static void showKeypad(final WenDuActivity activity, View anchorView) {
        if (activity.keypadPopup == null) {
            // The keypad view and its listeners are built again on every open, because
            // dismissKeypad sets keypadPopup back to null.
            View keypadView = LayoutInflater.from(activity).inflate(R.layout.keypad_temperature, null);
            EditText targetInput = activity.valueInput;

            Button btnMinus = keypadView.findViewById(R.id.key_minus);
            btnMinus.setOnClickListener(new WenDuMinusKeyListener(activity, targetInput));
            Button btnPlus = keypadView.findViewById(R.id.key_plus);
            btnPlus.setOnClickListener(new WenDuPlusKeyListener(activity, targetInput));
            Button btnEnter = keypadView.findViewById(R.id.key_enter);
            btnEnter.setOnClickListener(new WenDuActionListener(activity, targetInput));
            Button btnDot = keypadView.findViewById(R.id.key_dot);
            btnDot.setOnClickListener(new WenDuDotListener(activity, targetInput));
            Button btnZero = keypadView.findViewById(R.id.key_0);
            btnZero.setOnClickListener(new WenDu0Listener(activity, targetInput));
            Button btnOne = keypadView.findViewById(R.id.key_1);
            btnOne.setOnClickListener(new WenDuOneListener(activity, targetInput));
            Button btnTwo = keypadView.findViewById(R.id.key_2);
            btnTwo.setOnClickListener(new WenDuTwoListener(activity, targetInput));
            Button btnThree = keypadView.findViewById(R.id.key_3);
            btnThree.setOnClickListener(new WenDuThreeListener(activity, targetInput));
            Button btnFour = keypadView.findViewById(R.id.key_4);
            btnFour.setOnClickListener(new WenDuKey4Listener(activity, targetInput));
            Button btnFive = keypadView.findViewById(R.id.key_5);
            btnFive.setOnClickListener(new WenDuKey5Listener(activity, targetInput));
            Button btnSix = keypadView.findViewById(R.id.key_6);
            btnSix.setOnClickListener(new WenDuKey6Listener(activity, targetInput));
            Button btnSeven = keypadView.findViewById(R.id.key_7);
            btnSeven.setOnClickListener(new WenDuKey7Listener(activity, targetInput));
            Button btnEight = keypadView.findViewById(R.id.key_8);
            btnEight.setOnClickListener(new WenDuKey8Listener(activity, targetInput));
            Button btnNine = keypadView.findViewById(R.id.key_9);
            btnNine.setOnClickListener(new WenDuNineKeyListener(activity, targetInput));

            // The activity is passed as the dismiss listener, so closing the popup from inside it
            // also runs dismissKeypad and clears the field.
            activity.keypadPopup = new KeypadPopupWindow(activity, keypadView, activity);
            activity.keypadPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            activity.dismissKeypad();
        }
    }

    public static ConverterAdapter getUnitAdapter(WenDuActivity activity) {
        return activity.unitAdapter;
    }

    public static EditText getValueInput(WenDuActivity activity) {
        return activity.valueInput;
    }

    public static HashMap getCurrentUnit(WenDuActivity activity) {
        return activity.currentUnit;
    }

    @Override
    public void dismissKeypad() {
        // The null check means a second call does nothing. This covers both the popup's own
        // dismiss callback and the call from onDestroy.
        if (keypadPopup != null) {
            keypadPopup.dismiss();
            keypadPopup = null;
        }
    }

    @Override
    public void onDestroy() {
        // The keypad is closed before super.onDestroy so the popup is not left open after the
        // activity is gone.
        dismissKeypad();
        super.onDestroy();
    }
}
