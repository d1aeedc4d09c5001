/*
 * A time unit converter screen. onCreate parses the embedded JSON table into unitList, selects its
 * first entry and shows that entry's value and names in the header, while a RecyclerView adapter
 * renders the list against the selected map through parentMap. Values are typed on a keypad popup
 * whose key listeners all receive this activity and etValue, and appendKey and formatDisplayValue
 * are static helpers that compute candidate text from the field's current contents. Tapping a list
 * row makes that unit the selected one and carries the typed value over to it. popupWindow is
 * shared state: it is non-null while the keypad is shown and is cleared by dismissKeypad, which
 * onDestroy also calls.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

import app.category.list.CategoryAdapter4;
import app.listeners.InterstitialAdActivity;
import app.listeners.ShiJianBackspaceListener;
import app.listeners.ShiJianCalculateListener;
import app.listeners.ShiJianClearListener;
import app.listeners.ShiJianDecimalPointListener;
import app.listeners.ShiJianDigit0Listener;
import app.listeners.ShiJianDigit1Listener;
import app.listeners.ShiJianDigit2Listener;
import app.listeners.ShiJianDigit3Listener;
import app.listeners.ShiJianDigit4Listener;
import app.listeners.ShiJianDigit5Listener;
import app.listeners.ShiJianDigit6Listener;
import app.listeners.ShiJianDigit7Listener;
import app.listeners.ShiJianDigit8Listener;
import app.listeners.ShiJianDigit9Listener;
import app.listeners.ShiJianHelpListener;
import app.listeners.ShiJianMinusListener;
import app.listeners.ShiJianPlusListener;
import app.listeners.ShiJianTextWatcher;
import app.unit.convert.popup.KeypadPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 时间界面
 */
public class ShiJianActivity extends InterstitialAdActivity implements CategoryAdapter4.OnItemClickListener, KeypadPopupWindow.KeypadDismissListener{

    public static final String TAG = "ShiJianActivity";
    /**
     * The unit whose value is being edited; its "val" entry holds the input text and is carried
     * across selections by onItemClick.
     */
    public HashMap<String, Object> selectedUnit;
    /**
     * Handed to the adapter by reference in onCreate, so rows added to this list later appear
     * after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, Object>> unitList = new ArrayList<>();
    public TextView tvTitle;
    public EditText etValue;
    public CategoryAdapter4 adapter;
    public ImageView ivIconTop;
    public ImageView ivIconMiddle;
    public ImageView ivIconBottom;
    public TextView tvCname;
    public TextView tvEname;
    public RecyclerView recyclerView;
    /**
     * Nine source units, each with a "vals" row per target unit giving the factor as a string; for
     * example the "h" entry lists "60" for "min" and "3600" for "s".
     */
    public static String conversionData = "[{\"ename\":\"yr\",\"vals\":[{\"val\":\"1\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"52.1428523\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"364.9999977\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"8760.000007\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"525600.010512\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"31536000\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"31536000000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"31536000000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"31536000000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"年\"},{\"ename\":\"week\",\"vals\":[{\"val\":\"0.0191781\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"1\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"7\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"168.0000001\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"10080.0002016\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"604800\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"604800000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"604800000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"604800000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"周\"},{\"ename\":\"d\",\"vals\":[{\"val\":\"0.0027397\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.1428571\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"1\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"24\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"1440.0000288\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"86400\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"86400000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"86400000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"86400000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"天\"},{\"ename\":\"h\",\"vals\":[{\"val\":\"0.0001142\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0059524\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0416667\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"1\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"60\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"3600\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"3600000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"3600000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"3600000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"时\"},{\"ename\":\"min\",\"vals\":[{\"val\":\"0.0000019026\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000992\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0006944\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.0166667\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"1\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"60\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"60000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"60000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"60000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"分\"},{\"ename\":\"s\",\"vals\":[{\"val\":\"0.00000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.0000116\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.0002778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.0166667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"1\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"1000\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1000000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"秒\"},{\"ename\":\"ms\",\"vals\":[{\"val\":\"0.00000000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000011574\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.0000167\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"1\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1000\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"毫秒\"},{\"ename\":\"μs\",\"vals\":[{\"val\":\"0.000000000000031709792\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.0000000000016534\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000000011574\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.000000016667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.000001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"0.001\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"1\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1000\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"微秒\"},{\"ename\":\"ns\",\"vals\":[{\"val\":\"0.00000000000000003171\",\"ename\":\"yr\",\"cname\":\"年\"},{\"val\":\"0.000000000000001653439\",\"ename\":\"week\",\"cname\":\"周\"},{\"val\":\"0.000000000000011574074\",\"ename\":\"d\",\"cname\":\"天\"},{\"val\":\"0.00000000000027778\",\"ename\":\"h\",\"cname\":\"时\"},{\"val\":\"0.000000000016667\",\"ename\":\"min\",\"cname\":\"分\"},{\"val\":\"0.000000001\",\"ename\":\"s\",\"cname\":\"秒\"},{\"val\":\"0.000001\",\"ename\":\"ms\",\"cname\":\"毫秒\"},{\"val\":\"0.001\",\"ename\":\"μs\",\"cname\":\"微秒\"},{\"val\":\"1\",\"ename\":\"ns\",\"cname\":\"纳秒\"}],\"cname\":\"纳秒\"}]";
    /**
     * Null whenever no keypad is on screen; showKeypadPopup and dismissKeypad use that as the
     * open/closed flag.
     */
    public KeypadPopupWindow popupWindow;

    /**
     * Shows the keypad popup, or dismisses it when it is already open.
     */
    public static void showKeypadPopup(ShiJianActivity activity, View v) {
        // A null popup means none is open. dismissKeypad clears this field, so the next call builds
        // a fresh keypad.
        if (activity.popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.keypad_time, null);
            // Every key listener writes to this one field, the same one the header shows.
            EditText editText = activity.etValue;
            ((Button) contentView.findViewById(R.id.btnMinus)).setOnClickListener(new ShiJianMinusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnPlus)).setOnClickListener(new ShiJianPlusListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnBackspace)).setOnClickListener(new ShiJianBackspaceListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnDot)).setOnClickListener(new ShiJianDecimalPointListener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum0)).setOnClickListener(new ShiJianDigit0Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum1)).setOnClickListener(new ShiJianDigit1Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum2)).setOnClickListener(new ShiJianDigit2Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum3)).setOnClickListener(new ShiJianDigit3Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum4)).setOnClickListener(new ShiJianDigit4Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum5)).setOnClickListener(new ShiJianDigit5Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum6)).setOnClickListener(new ShiJianDigit6Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum7)).setOnClickListener(new ShiJianDigit7Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum8)).setOnClickListener(new ShiJianDigit8Listener(activity, editText));
            ((Button) contentView.findViewById(R.id.btnNum9)).setOnClickListener(new ShiJianDigit9Listener(activity, editText));
            // Assigned before showing so that a second call takes the dismiss path. The activity
            // is passed as the dismiss listener, which clears this field through dismissKeypad.
            activity.popupWindow = new KeypadPopupWindow(activity, contentView, activity);
            // Anchored to v's window at the bottom edge with no offset.
            activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            return;
        }
        // An open keypad is closed instead, so calling this twice in a row toggles it.
        activity.dismissKeypad();
    }

    @Override
    public void onItemClick(HashMap<String, Object> item) {
        // Each clicked item must carry a "cname" and an ArrayList under "children"; otherwise
        // these log lines throw before any state changes.
        AppUtils.log(TAG, item.get("cname").toString(), false);
        AppUtils.log(TAG, ((ArrayList) item.get("children")).size() + "", false);
        // Read before selectedUnit is replaced, because the old map is the only place the typed
        // value lives.
        String vals =(String) selectedUnit.get("val");
        selectedUnit = item;
        // Writes into the clicked map itself, so that entry in unitList keeps the value. Example:
        // with "12" typed under yr, tapping h stores "12" in the h map and the field still shows
        // "12".
        selectedUnit.put("val", vals);
        // setText also fires the ShiJianTextWatcher added in onCreate.
        etValue.setText((String) selectedUnit.get("val"));
        tvEname.setText((String) selectedUnit.get("ename"));
        tvCname.setText((String) selectedUnit.get("cname"));
        // The adapter renders rows against parentMap, so it must be pointed at the new selection
        // before the redraw.
        this.adapter.parentMap = this.selectedUnit;
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion_content);
        this.ivIconTop = findViewById(R.id.ivIconTop);
        this.ivIconMiddle = findViewById(R.id.ivIconMiddle);
        this.ivIconBottom = findViewById(R.id.ivIconBottom);
        this.tvTitle = findViewById(R.id.tvTitle);
        this.tvCname = findViewById(R.id.tvCname);
        this.tvEname = findViewById(R.id.tvEname);
        this.etValue = findViewById(R.id.etValue);
        AppUtils.disableSoftInput(etValue,this);
        this.recyclerView = findViewById(R.id.recyclerView);
        // The list is still empty here; the rows appear only after unitList is filled below and
        // notifyDataSetChanged runs.
        this.adapter = new CategoryAdapter4(this, this.unitList);
        this.adapter.clickListener = this;
        ContentValuesBuilder.setupLayoutManager(this,1,false,this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.tvTitle.setText("时间");
        this.ivIconMiddle.setVisibility(View.GONE);
        this.ivIconBottom.setVisibility(View.VISIBLE);
        this.ivIconBottom.setImageResource(R.drawable.ic_round_question_mark_24);
        this.ivIconTop.setImageResource(R.drawable.ic_round_clear_24);
        // Parsing happens only when the list is empty, so entries already present are not added a
        // second time.
        if (this.unitList == null || this.unitList.size() == 0) {
            this.unitList.addAll(AppUtils.parseUnits(conversionData));
        }
        // firstItem must return a non-null entry, because the lines below read it without
        // checks.
        this.selectedUnit = AppUtils.firstItem(this.unitList);
        // Each parsed entry must carry a non-null String under "val", since the next line calls
        // length() on it.
        this.etValue.setText((String) this.selectedUnit.get("val"));
        // Puts the cursor after the last character so appended keys show at the end.
        this.etValue.setSelection(((String) this.selectedUnit.get("val")).length());
        this.tvEname.setText((String) this.selectedUnit.get("ename"));
        this.tvCname.setText((String) this.selectedUnit.get("cname"));
        this.adapter.parentMap = this.selectedUnit;
        this.adapter.notifyDataSetChanged();
        // Listeners are attached only after the initial text is set, so the setText above does not
        // reach ShiJianTextWatcher.
        this.ivIconTop.setOnClickListener(new ShiJianClearListener(this));
        this.etValue.setOnClickListener(new  ShiJianCalculateListener(this));
        this.etValue.addTextChangedListener(new ShiJianTextWatcher(this));
        this.ivIconBottom.setOnClickListener(new ShiJianHelpListener(this));
    }

    /**
     * Returns the input text that results from pressing the given keypad key.
     */
    public static String appendKey(String key, EditText editText) {
        // Keys are "-", "+", "." or a digit; the result depends on whether the text starts with
        // "-" and on its length, giving three branches.
        EditText editText2 = editText;
        String text = ContentValuesBuilder.getText(editText2);
        // Text is exactly "-": "-" keeps it, "." starts "-0.", "+" resets to "0", and a digit is
        // joined to it through concat.
        if (text.indexOf("-") == 0 && text.length() == 1) {
            if ("-".equals(key)) {
                return "-";
            } else if (".".equals(key)) {
                return "-0.";
            } else {
                if ("+".equals(key)) {
                    return "0";
                }
                return ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        } else if (text.indexOf("-") != 0 || text.length() <= 1) {
            // Inside this branch the test reduces to length != 1, so it covers empty text and text
            // of two or more characters.
            if (text.indexOf("-") == 0 || text.length() != 1) {
                if ("-".equals(key)) {
                    // Negates by prefixing, e.g. "12" becomes "-12" and empty text becomes "-".
                    return "-" + text;
                } else if (".".equals(key)) {
                    // At most one decimal point is allowed; a second "." returns the text
                    // unchanged.
                    if (text.contains(".")) {
                        return text;
                    }
                    return text + ".";
                } else if ("+".equals(key)) {
                    // "+" on non-negative text changes nothing.
                    return text;
                } else {
                    return ContentValuesBuilder.concat(new StringBuilder(), text, key);
                }
            }
            // From here the text is one character that is not "-", such as "7", "0" or ".".
            if ("-".equals(key)) {
                if (".".equals(text)) {
                    // A lone "." is given a leading zero when negated, so "." becomes "-0." rather
                    // than "-.".
                    return "-0.";
                }
                return "-" + text;
            } else if (".".equals(key)) {
                if (".".equals(text)) {
                    // A lone "." stays a single point, written as "0.".
                    return "0.";
                }
                return text + ".";
            } else {
                if ("+".equals(key)) {
                    return text;
                }
                // A digit after a lone "." gets a leading zero: "." with key 5 gives "0.5".
                if (".".equals(text)) {
                    return ContentValuesBuilder.newBuilder("0.").append(key).toString();
                }
                // A lone "0" is replaced by the digit, so "0" with key 7 gives "7" rather than
                // "07".
                if ("0".equals(text)) {
                    return key;
                }
                return ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        } else if ("-".equals(key)) {
            return text;
        } else {
            if (".".equals(key)) {
                if (text.contains(".")) {
                    return text;
                }
                return text + ".";
            } else if ("+".equals(key)) {
                // "+" drops the leading minus, e.g. "-12" becomes "12".
                return text.substring(1);
            } else {
                // "-0" followed by a digit replaces the zero: key 4 gives "-4".
                if (text.equals("-0")) {
                    return ContentValuesBuilder.newBuilder("-").append(key).toString();
                }
                return ContentValuesBuilder.concat(new StringBuilder(), text, key);
            }
        }
    }

    /**
     * Handles short input itself and hands every other case to ContentValuesBuilder.substring with
     * arguments 1 and 0.
     */
    public static String formatDisplayValue(EditText editText) {
        String inputText = ContentValuesBuilder.getText(editText);
        // contains finds "-" at any position, but the two-character check only matches a sign plus
        // one character, e.g. "-7" yields "-0".
        if (inputText.contains("-")) {
            if (inputText.length() == 2) {
                return "-0";
            }
        } else if (inputText.length() == 1) {
            return "0";
        }
        return ContentValuesBuilder.substring(inputText, 1, 0);
    }

    /**
     * Delegates to goBack, which is inherited from InterstitialAdActivity.
     */
    public static void refreshState(ShiJianActivity activity) {
        activity.goBack();
    }


    /**
     * Returns the live selected map rather than a copy, typed as a raw HashMap, so callers must
     * cast its values.
     */
    public static HashMap getSelectedUnit(ShiJianActivity activity) {
        return activity.selectedUnit;
    }

    public static EditText getEditText(ShiJianActivity activity) {
        return activity.etValue;
    }

    /**
     * Returns the same adapter whose parentMap tracks selectedUnit.
     */
    public static CategoryAdapter4 getAdapter(ShiJianActivity activity) {
        return activity.adapter;
    }

    @Override
    public void dismissKeypad() {
        // The null check makes repeated calls harmless, and clearing the field lets
        // showKeypadPopup build a fresh keypad next time.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the popup window is not left attached to an activity
        // that is being destroyed.
        dismissKeypad();
        super.onDestroy();
    }
}
