/*
 * Keeps the angle screen's selected unit value in step with its input field. After each edit the
 * text is trimmed, set to "1" when empty and cut to 10 characters; only then is it stored and
 * pushed to the list adapter.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.ExpandableCategoryAdapter5;
import app.util.AppUtils;
import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuTextWatcher implements TextWatcher {
    public final JiaoDuActivity activity;

    public JiaoDuTextWatcher(JiaoDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value = 1;
        String input = s.toString().trim();
        if (input == null || "".equals(input)) {
            // Calling setText here runs this watcher again with "1", and that nested pass stores
            // the value.
            JiaoDuActivity.getInputField(activity).setText("1");
            input = "1";
        } else {
            value = input.length();
        }
        if (value > 10) {
            // For example, "12345678901" becomes "1234567890". The nested pass started by setText
            // stores the cut value, so this branch only warns.
            input = input.substring(0, 10);
            JiaoDuActivity.getInputField(activity).setText(input);
            AppUtils.showToast(activity, "输入最多10位数");
        }
        else{
            // The selected item is updated in place and handed to the adapter as extras before the
            // list is redrawn.
            JiaoDuActivity.getSelectedItem(activity).put("val", input);
            ExpandableCategoryAdapter5 adapter = JiaoDuActivity.getAdapter(activity);
            adapter.extras = JiaoDuActivity.getSelectedItem(activity);
            adapter.notifyDataSetChanged();
        }
        // Puts the cursor at the end of the text after any rewrite.
        JiaoDuActivity.getInputField(activity).setSelection(input.length());
    }
}
