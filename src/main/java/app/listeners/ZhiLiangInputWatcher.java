/*
 * Keeps the mass screen's current unit in step with its input field. After each edit the text is
 * trimmed and a blank value becomes "1". Text longer than 10 characters is cut back with a toast.
 * Otherwise the value is stored under "val" and the unit adapter is pointed at that unit and
 * redrawn.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.HistoryListAdapter;
import app.util.AppUtils;
import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangInputWatcher implements TextWatcher {
    public final ZhiLiangActivity activity;

    public ZhiLiangInputWatcher(ZhiLiangActivity activity) {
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
        String str = s.toString().trim();
        // Example: clearing the field writes "1" back, so "1" goes on to be stored and the cursor
        // lands at position 1.
        if (str == null || "".equals(str)) {
            ZhiLiangActivity.getValueEdit(this.activity).setText("1");
            str = "1";
        }
        // Example: an 11-character entry such as "12345678901" is cut to "1234567890"; in this
        // branch neither the unit map nor the adapter is updated.
        if (str.length() > 10) {
            String substring = str.substring(0, 10);
            ZhiLiangActivity.getValueEdit(this.activity).setText(substring);
            AppUtils.showToast(this.activity, "输入最多10位数");
            str = substring;
        } else {
            ZhiLiangActivity.getCurrentUnit(this.activity).put("val", str);
            HistoryListAdapter historyAdapter = ZhiLiangActivity.getUnitAdapter(this.activity);
            historyAdapter.selectedItem = ZhiLiangActivity.getCurrentUnit(this.activity);
            historyAdapter.notifyDataSetChanged();
        }
        // Whichever branch ran, the cursor is moved to the end of the kept text.
        ZhiLiangActivity.getValueEdit(this.activity).setSelection(str.length());
    }
}
