/*
 * Keeps ChangDuActivity's selected unit value in step with its input field: after each edit the
 * trimmed text is checked, stored under "val" in the selected unit map, and the unit adapter
 * receives that map and is refreshed.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.ExpandableCategoryAdapter;
import app.util.AppUtils;
import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuInputWatcher implements TextWatcher {
    public final ChangDuActivity activity;

    public ChangDuInputWatcher(ChangDuActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        int length = 1;
        // An empty or all-space field is reset to "1", so the stored value never goes blank and
        // the else branch below stores "1".
        if (text == null || "".equals(text)) {
            ChangDuActivity.getInputEdit(activity).setText("1");
            text = "1";
            length = 1;
        } else {
            length = text.length();
        }
        // Text over 10 characters, such as "123456789012", is cut to "1234567890", written back to
        // the field, and followed by a toast; this pass stores nothing.
        if (length > 10) {
            text = text.substring(0, 10);
            ChangDuActivity.getInputEdit(activity).setText(text);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            ChangDuActivity.getSelectedUnit(activity).put("val", text);
            ExpandableCategoryAdapter adapter = ChangDuActivity.getUnitAdapter(activity);
            adapter.extras = ChangDuActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // The cursor is placed after the kept text in every case.
        ChangDuActivity.getInputEdit(activity).setSelection(text.length());
    }
}
