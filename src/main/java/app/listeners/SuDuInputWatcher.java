/*
 * Keeps the selected unit's "val" entry in step with the value field: blank input becomes "1",
 * input over 10 characters is cut back with a toast, and accepted text is stored and redrawn.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.UnitListAdapter;
import app.util.AppUtils;
import lgy.com.unitchange.activity.SuDuActivity;

public class SuDuInputWatcher implements TextWatcher {
    public final SuDuActivity activity;

    public SuDuInputWatcher(SuDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString().trim();
        // Trimmed blank text is reset to "1"; setText runs this watcher again if it is attached to
        // that field.
        if (str == null || "".equals(str)) {
            str = "1";
            SuDuActivity.getValueInput(activity).setText(str);
        }

        // 如果超过10位进行提示
        int count = str.length();
        if (count > 10) {
            // Example: "12345678901" (11 characters) becomes "1234567890"; this branch stores
            // nothing in the map itself.
            str = str.substring(0, 10);
            SuDuActivity.getValueInput(activity).setText(str);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            // 对list对应value进行赋值
            SuDuActivity.getSelected(activity).put("val", str);
            UnitListAdapter adapter = SuDuActivity.getAdapter(activity);
            // The adapter gets the same selected map just updated, then redraws its rows.
            adapter.selectedItem = SuDuActivity.getSelected(activity);
            adapter.notifyDataSetChanged();
        }
        // setText leaves the cursor at the start, so it is moved to the end of the kept text.
        SuDuActivity.getValueInput(activity).setSelection(str.length());
    }
}
