/*
 * Implements a byte and bit unit-conversion screen. onCreate parses UNIT_JSON into unitList, shows
 * it through FavoriteListAdapter and treats one map as currentUnit, whose "val", "ename" and
 * "cname" fill the input field and labels. Picking a list entry carries the current "val" into the
 * newly chosen map. The field is edited through a popup keypad: showPopup builds or closes it, and
 * popupWindow records whether it is open. Static helpers expose the activity's state to the
 * listener classes, and applyKeyInput and getDisplayText compute a field's next text from its
 * current text.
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

import app.listeners.ZiJieOneListener;
import app.listeners.ZiJieTwoListener;
import app.listeners.InterstitialAdActivity;
import app.listeners.ZiJieKey3Listener;
import app.listeners.ZiJieKey4Listener;
import app.listeners.ZiJieKey5Listener;
import app.listeners.ZiJieKey6Listener;
import app.listeners.ZiJieKey7Listener;
import app.listeners.ZiJieEightKeyListener;
import app.listeners.ZiJieNineKeyListener;
import app.listeners.ZiJieClearListener;
import app.listeners.ZiJieCalculateListener;
import app.listeners.ZiJieInputWatcher;
import app.listeners.ZiJieHelpListener;
import app.listeners.ZiJieMinusListener;
import app.listeners.ZiJiePlusListener;
import app.listeners.ZiJieClearListener2;
import app.listeners.ZiJieDotListener;
import app.listeners.ZiJieZeroListener;
import app.category.list.FavoriteListAdapter;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字节
 */
public class ZiJieActivity extends InterstitialAdActivity implements FavoriteListAdapter.FavoriteSelectionListener, KeypadPopupWindow.KeypadDismissListener {

    public static final String TAG = "ZiJieActivity";
    /**
     * Non-null exactly while a keypad is showing. showPopup sets it and dismissKeypad clears it,
     * so its nullness is the open/closed toggle state.
     */
    public KeypadPopupWindow popupWindow;
    /**
     * Filled once in onCreate and handed to the adapter. onFavoriteSelected writes "val" into
     * these maps, so the adapter's entries change too.
     */
    public ArrayList<HashMap<String, Object>> unitList = new ArrayList<>();
    public FavoriteListAdapter unitAdapter;
    /**
     * Chosen in onCreate and replaced by each map passed to onFavoriteSelected. Its "val" is the
     * text that moves to the next selected unit.
     */
    public HashMap<String, Object> currentUnit;
    public ImageView ivBack;
    public ImageView ivLeft;
    public ImageView ivRight;
    public TextView tvTitle;
    public EditText etValue;
    public RecyclerView recyclerView;
    public TextView tvEname;
    public TextView tvCname;

    /**
     * Each top-level entry is a source unit, and its "vals" give how many of each target unit
     * equal one source unit. The steps are decimal: the KB row lists 1000 for bytes and 8000 for
     * bits, and the byte row lists 0.001 for KB.
     */
    public static String UNIT_JSON = "[{\"ename\":\"bbyte\",\"vals\":[{\"val\":\"1\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.001\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"0.008\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000001\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.000008\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000000008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"字节byte\"},{\"ename\":\"bbits\",\"vals\":[{\"val\":\"0.125\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.000125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"0.001\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000000125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.000001\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000000001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"位bits\"},{\"ename\":\"bkb\",\"vals\":[{\"val\":\"1000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.001\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.008\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"KB\"},{\"ename\":\"bkilobit\",\"vals\":[{\"val\":\"125\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"0.125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.000125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"0.001\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.000001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Kilobit\"},{\"ename\":\"bmb\",\"vals\":[{\"val\":\"1000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"1\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"8\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.001\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.008\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"MB\"},{\"ename\":\"bmegabit\",\"vals\":[{\"val\":\"125000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"125\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"0.125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"1\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.000125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"0.001\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Megabit\"},{\"ename\":\"bgb\",\"vals\":[{\"val\":\"1000000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"8000000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"1000000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"8000000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"1000\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"8000\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"1\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"8\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"GB\"},{\"ename\":\"bgigabit\",\"vals\":[{\"val\":\"125000000\",\"ename\":\"bbyte\",\"cname\":\"字节byte\"},{\"val\":\"1000000000\",\"ename\":\"bbits\",\"cname\":\"位bits\"},{\"val\":\"125000\",\"ename\":\"bkb\",\"cname\":\"KB\"},{\"val\":\"1000000\",\"ename\":\"bkilobit\",\"cname\":\"Kilobit\"},{\"val\":\"125\",\"ename\":\"bmb\",\"cname\":\"MB\"},{\"val\":\"1000\",\"ename\":\"bmegabit\",\"cname\":\"Megabit\"},{\"val\":\"0.125\",\"ename\":\"bgb\",\"cname\":\"GB\"},{\"val\":\"1\",\"ename\":\"bgigabit\",\"cname\":\"Gigabit\"}],\"cname\":\"Gigabit\"}]";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        ivBack = (ImageView) findViewById(2131230901);
        ivLeft = (ImageView) findViewById(2131230900);
        ivRight = (ImageView) findViewById(2131230899);
        tvTitle = (TextView) findViewById(2131231003);
        tvCname = (TextView) findViewById(2131230799);
        tvEname = (TextView) findViewById(2131230800);
        etValue = (EditText) findViewById(2131230803);
        AppUtils.disableSoftInput(etValue, this);
        recyclerView = (RecyclerView) findViewById(2131230802);
        unitAdapter = new FavoriteListAdapter(this, unitList);
        // The activity implements FavoriteListAdapter.FavoriteSelectionListener, so it is stored
        // as the adapter's listener.
        unitAdapter.listener = this;
        ContentValuesBuilder.setupLayoutManager(this, 1, false, recyclerView);
        recyclerView.setAdapter(unitAdapter);
        tvTitle.setText("字节");
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(2131165381);
        ivBack.setImageResource(2131165379);
        // unitList begins as an empty list from its field initializer. The size test keeps the
        // table from being appended twice.
        if (unitList == null || unitList.size() == 0) {
            unitList.addAll(AppUtils.parseUnits(UNIT_JSON));
        }
        // Must come after the parse above. The next lines read a String "val" from this map and
        // take its length, so the first parsed entry needs that key.
        currentUnit = AppUtils.firstItem(unitList);
        etValue.setText((String) currentUnit.get("val"));
        // Puts the cursor after the last character of the value.
        etValue.setSelection(((String) currentUnit.get("val")).length());
        tvEname.setText((String) currentUnit.get("ename"));
        tvCname.setText((String) currentUnit.get("cname"));
        // The selection is stored before notifyDataSetChanged so that the rebind sees the new
        // selected map.
        unitAdapter.selectedItem = currentUnit;
        unitAdapter.notifyDataSetChanged();
        // Listeners are attached only after the initial setText, so ZiJieInputWatcher does not see
        // the start-up value.
        ivBack.setOnClickListener(new ZiJieClearListener(this));
        etValue.setOnClickListener(new ZiJieCalculateListener(this));
        etValue.addTextChangedListener(new ZiJieInputWatcher(this));
        ivRight.setOnClickListener(new ZiJieHelpListener(this));
    }

    @Override
    public void onFavoriteSelected(HashMap<String, Object> item) {
        // Both log calls need "cname" to be non-null and "children" to be an ArrayList. They run
        // before any state changes, so a malformed item throws while the old selection is still
        // intact.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        AppUtils.log(TAG, "" + ((ArrayList) item.get("children")).size(), false);
        // the entered value carries over to the newly selected unit
        String val = (String) currentUnit.get("val");
        currentUnit = item;
        // This writes into the map that unitList and the adapter hold, so the entry keeps this
        // value afterwards.
        currentUnit.put("val", val);
        // Unlike in onCreate, the text watcher is already attached here, so this setText reaches
        // ZiJieInputWatcher.
        etValue.setText((String) currentUnit.get("val"));
        tvEname.setText((String) currentUnit.get("ename"));
        tvCname.setText((String) currentUnit.get("cname"));
        unitAdapter.selectedItem = currentUnit;
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Static wrapper that calls goBack on the given activity.
     */
    public static void refreshUnits(ZiJieActivity activity) {
        activity.goBack();
    }

    /**
     * Acts as a toggle. While popupWindow is set, a call dismisses the keypad instead of showing a
     * second one. Because dismissKeypad clears the field, every opening inflates and wires a fresh
     * keypad view.
     */
    public static void showPopup(ZiJieActivity activity, View v) {
        if (activity.popupWindow == null) {
            // The view is inflated with no parent and is then owned by the KeypadPopupWindow
            // created below.
            View view = LayoutInflater.from(activity).inflate(2131427397, null);
            // Every key listener gets this same EditText, so all key presses edit the activity's
            // one input field.
            final EditText etValue = activity.etValue;
            Button btn_back = (Button) view.findViewById(2131230865);
            btn_back.setOnClickListener(new ZiJieMinusListener(activity, etValue));
            Button btn_add = (Button) view.findViewById(2131231037);
            btn_add.setOnClickListener(new ZiJiePlusListener(activity, etValue));
            Button btn_negative = (Button) view.findViewById(2131230828);
            btn_negative.setOnClickListener(new ZiJieClearListener2(activity, etValue));
            Button btn_dot = (Button) view.findViewById(2131230922);
            btn_dot.setOnClickListener(new ZiJieDotListener(activity, etValue));
            Button btn_zero = (Button) view.findViewById(2131231036);
            btn_zero.setOnClickListener(new ZiJieZeroListener(activity, etValue));
            Button btn_one = (Button) view.findViewById(2131230912);
            btn_one.setOnClickListener(new ZiJieOneListener(activity, etValue));
            Button btn_two = (Button) view.findViewById(2131231016);
            btn_two.setOnClickListener(new ZiJieTwoListener(activity, etValue));
            Button btn_three = (Button) view.findViewById(2131230998);
            btn_three.setOnClickListener(new ZiJieKey3Listener(activity, etValue));
            Button btn_four = (Button) view.findViewById(2131230864);
            btn_four.setOnClickListener(new ZiJieKey4Listener(activity, etValue));
            Button btn_five = (Button) view.findViewById(2131230861);
            btn_five.setOnClickListener(new ZiJieKey5Listener(activity, etValue));
            Button btn_six = (Button) view.findViewById(2131230959);
            btn_six.setOnClickListener(new ZiJieKey6Listener(activity, etValue));
            Button btn_seven = (Button) view.findViewById(2131230954);
            btn_seven.setOnClickListener(new ZiJieKey7Listener(activity, etValue));
            Button btn_eight = (Button) view.findViewById(2131230846);
            btn_eight.setOnClickListener(new ZiJieEightKeyListener(activity, etValue));
            Button btn_nine = (Button) view.findViewById(2131230904);
            btn_nine.setOnClickListener(new ZiJieNineKeyListener(activity, etValue));
            // The activity is passed as the KeypadDismissListener, which links the popup's
            // dismissal to dismissKeypad.
            activity.popupWindow = new KeypadPopupWindow(activity, view, activity);
            // Anchored to the window of v at the bottom edge, with zero offsets.
            activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            // A call while the keypad is open closes it instead.
            activity.dismissKeypad();
        }
    }

    @Override
    public void dismissKeypad() {
        // The null check makes repeated calls harmless, including the call from onDestroy after
        // the keypad is already closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes the next showPopup build a fresh keypad.
            popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup is closed before super.onDestroy so it does not stay attached to a window that
        // is going away.
        dismissKeypad();
        super.onDestroy();
    }

    /**
     * Static accessor that lets outside listener classes reach the field.
     */
    public static EditText getInputField(ZiJieActivity activity) {
        return activity.etValue;
    }

    /**
     * Returns the field's next text for one key: "-", ".", "+" or another key string that is
     * appended. It branches first on the current text: a lone "-", a longer text starting with
     * "-", one character without a leading "-", or anything else, including empty text. "-" only
     * adds a sign and "+" only removes one.
     */
    public static String applyKeyInput(String key, EditText display) {
        final String text = ContentValuesBuilder.getText(display);
        // A text that starts with "-" and has length 1 is exactly "-".
        if (text.indexOf("-") == 0 && text.length() == 1) {
            if ("-".equals(key)) {
                // A second minus on a lone "-" leaves it as "-".
                key = "-";
            } else if (".".equals(key)) {
                // Starts a negative fraction, so "-" then "." gives "-0.".
                key = "-0.";
            } else if ("+".equals(key)) {
                // Removing the sign from a lone "-" leaves "0" rather than empty text.
                key = "0";
            } else {
                key = ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        } else if (text.indexOf("-") == 0 && text.length() > 1) {
            // Text starting with "-" and longer than one character: another minus leaves it
            // unchanged.
            if ("-".equals(key)) {
                key = text;
            } else if (".".equals(key)) {
                // Adds a dot only when none is present: "-12" becomes "-12.", while "-1.5" stays
                // "-1.5".
                if (!text.contains(".")) {
                    key = text + ".";
                } else {
                    key = text;
                }
            } else if ("+".equals(key)) {
                // "+" drops the leading minus, so "-12" becomes "12".
                key = text.substring(1);
            } else {
                // The "-0" case builds from "-" plus the key instead of the whole text, so "-0"
                // then "5" gives "-5" with no leading zero.
                if (text.equals("-0")) {
                    key = ContentValuesBuilder.newBuilder("-").append(key).toString();
                } else {
                    key = ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            }
        } else if (text.indexOf("-") != 0 && text.length() == 1) {
            // Single character without a leading "-", which is a digit or ".". Minus puts a sign
            // in front: "5" becomes "-5".
            if ("-".equals(key)) {
                if (!".".equals(text)) {
                    key = "-" + text;
                } else {
                    // A lone "." turns negative as "-0.".
                    key = "-0.";
                }
            } else if (".".equals(key)) {
                if (".".equals(text)) {
                    // A dot on a lone "." gives "0." instead of "..".
                    key = "0.";
                } else {
                    key = text + ".";
                }
            } else if ("+".equals(key)) {
                key = text;
            } else {
                if (".".equals(text)) {
                    // A key after a lone "." gets a zero in front: "." then "3" gives "0.3".
                    key = ContentValuesBuilder.newBuilder("0.").append(key).toString();
                } else if ("0".equals(text)) {
                    // A key replaces a lone "0": "0" then "7" gives "7", and "0" then "0" stays
                    // "0".
                    key = key;
                } else {
                    key = ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            }
        } else {
            // Everything else, including empty text. Minus puts a sign in front, so "12" becomes
            // "-12" and empty text becomes "-".
            if ("-".equals(key)) {
                key = "-" + text;
            } else if (".".equals(key)) {
                // Adds a dot only when none is present. Empty text becomes ".".
                if (!text.contains(".")) {
                    key = text + ".";
                } else {
                    key = text;
                }
            } else if ("+".equals(key)) {
                key = text;
            } else {
                key = ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        }
        // key is reused to hold the result of whichever branch ran.
        return key;
    }

    public static HashMap getCurrentUnit(ZiJieActivity activity) {
        return activity.currentUnit;
    }

    public static FavoriteListAdapter getUnitAdapter(ZiJieActivity activity) {
        return activity.unitAdapter;
    }

    /**
     * A negative two-character text gives "-0", so "-5" becomes "-0". A one-character text without
     * a minus gives "0", so "7" becomes "0". Every other text, including "-" alone and empty text,
     * goes to ContentValuesBuilder.substring(txt, 1, 0).
     */
    public static String getDisplayText(EditText display) {
        String txt = ContentValuesBuilder.getText(display);
        if (txt.contains("-")) {
            if (txt.length() == 2) {
                return "-0";
            }
        } else if (txt.length() == 1) {
            return "0";
        }
        return ContentValuesBuilder.substring(txt, 1, 0);
    }

}
