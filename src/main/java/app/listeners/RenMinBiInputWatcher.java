/*
 * Keeps RenMinBiActivity's selected unit value in step with its input field: after each edit the
 * trimmed text is checked, stored under "val" in the selected unit map, and the adapter's
 * parentMap is set to that map before a refresh.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.CategoryAdapter3;
import app.util.AppUtils;
import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiInputWatcher implements TextWatcher {
    public final RenMinBiActivity activity;

    public RenMinBiInputWatcher(RenMinBiActivity activity) {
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
        // the else branch stores "1".
        if (text == null || "".equals(text)) {
            RenMinBiActivity.getInputEdit(activity).setText("1");
            text = "1";
            length = 1;
        } else {
            length = text.length();
        }
        // Text over 10 characters, such as "123456789012", becomes "1234567890", is written back
        // with a toast, and this pass leaves "val" and the adapter unchanged.
        if (length > 10) {
            text = text.substring(0, 10);
            RenMinBiActivity.getInputEdit(activity).setText(text);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            RenMinBiActivity.getSelectedUnit(activity).put("val", text);
            CategoryAdapter3 adapter = RenMinBiActivity.getUnitAdapter(activity);
            adapter.parentMap = RenMinBiActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // The cursor is placed after the kept text in every case.
        RenMinBiActivity.getInputEdit(activity).setSelection(text.length());
    }
}
