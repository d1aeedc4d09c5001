/*
 * Keeps the current unit's "val" entry in step with the input field: blank input becomes "1",
 * over-long input is cut to 10 characters with a toast, and accepted text is stored and redrawn.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.ExpandableCategoryAdapter4;
import app.util.AppUtils;
import lgy.com.unitchange.activity.GongNengReActivity;

public class GongNengInputWatcher implements TextWatcher {
    public final GongNengReActivity activity;

    public GongNengInputWatcher(GongNengReActivity activity) {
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
            GongNengReActivity.getInputEdit(activity).setText(str);
        }

        // 如果超过10位进行提示
        int count = str.length();
        if (count > 10) {
            // Example: the 11 characters "12345678901" are cut to "1234567890"; this branch stores
            // nothing in the map itself.
            str = str.substring(0, 10);
            GongNengReActivity.getInputEdit(activity).setText(str);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            // 对list对应value进行赋值
            GongNengReActivity.getCurrentUnit(activity).put("val", str);
            // The adapter is handed the same unit map that was just updated, then told to redraw
            // its rows.
            ExpandableCategoryAdapter4 adapter = GongNengReActivity.getUnitAdapter(activity);
            adapter.extras = GongNengReActivity.getCurrentUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // setText leaves the cursor at the start, so it is moved back to the end of the kept text.
        GongNengReActivity.getInputEdit(activity).setSelection(str.length());
    }
}
