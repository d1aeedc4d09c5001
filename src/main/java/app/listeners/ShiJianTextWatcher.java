/*
 * Keeps the time screen's selected unit in step with its input field. After each edit the text is
 * trimmed and a blank value becomes "1". Text longer than 10 characters is cut back with a toast.
 * Otherwise the value is stored under "val" and pushed to the list adapter for a redraw.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.CategoryAdapter4;
import app.util.AppUtils;
import lgy.com.unitchange.activity.ShiJianActivity;

public class ShiJianTextWatcher implements TextWatcher {
    public final ShiJianActivity activity;

    public ShiJianTextWatcher(ShiJianActivity sj) {
        this.activity = sj;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        // Example: clearing the field writes "1" back, so "1" goes on to be stored and the cursor
        // lands at position 1.
        if (str == null || "".equals(str)) {
            ShiJianActivity.getEditText(this.activity).setText("1");
            str = "1";
        }
        // Example: an 11-character entry such as "12345678901" is cut to "1234567890"; in this
        // branch neither the map nor the adapter is updated.
        if (str.length() > 10) {
            String substring = str.substring(0, 10);
            ShiJianActivity.getEditText(this.activity).setText(substring);
            AppUtils.showToast(this.activity, "输入最多10位数");
            str = substring;
        } else {
            ShiJianActivity.getSelectedUnit(this.activity).put("val", str);
            CategoryAdapter4 timeAdapter = ShiJianActivity.getAdapter(this.activity);
            timeAdapter.parentMap = ShiJianActivity.getSelectedUnit(this.activity);
            timeAdapter.notifyDataSetChanged();
        }
        // Whichever branch ran, the cursor is moved to the end of the kept text.
        ShiJianActivity.getEditText(this.activity).setSelection(str.length());
    }
}
