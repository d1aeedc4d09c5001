/*
 * Keeps the current unit's "val" entry in step with the input field: after each edit the trimmed
 * text is capped at 10 characters, stored, and the unit list is redrawn.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;
import app.category.list.FavoriteListAdapter;
import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieInputWatcher implements TextWatcher {
    public final ZiJieActivity activity;

    public ZiJieInputWatcher(final ZiJieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        //Ignore
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Ignore
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Trimming makes input of only spaces count as empty.
        String input = s.toString().trim();

        int numDigits;

        // Empty input resets the field to "1", and this pass stores "1" as "val" too.
        if (null == input || "".equals(input)) {
            ZiJieActivity.getInputField(activity).setText("1");
            input = "1";
            numDigits = 1;
        } else {
            numDigits = input.length();
        }

        // Too long: "12345678901" (11 characters) becomes "1234567890", is written back to the
        // field with a toast saying at most 10 digits, and "val" is left unchanged in this pass.
        if (numDigits > 10) {
            input = input.substring(0, 10);
            ZiJieActivity.getInputField(activity).setText(input);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            ZiJieActivity.getCurrentUnit(activity).put("val", input);

            FavoriteListAdapter adapter = ZiJieActivity.getUnitAdapter(activity);
            // The adapter's selectedItem points at the current unit so its redraw shows the new
            // value.
            adapter.selectedItem = ZiJieActivity.getCurrentUnit(activity);
            adapter.notifyDataSetChanged();
        }

        int length = input.length();
        // Cursor moves to the end of the kept text, e.g. position 10 after truncation.
        ZiJieActivity.getInputField(activity).setSelection(length);
    }

}
