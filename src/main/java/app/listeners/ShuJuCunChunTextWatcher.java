/*
 * Text watcher that caps the ShuJuCunChunActivity input at 10 characters and fills in "1" when the
 * input is cleared. Otherwise it stores the trimmed text as the selected unit's "val" and
 * refreshes the unit adapter.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.CategoryAdapter5;
import lgy.com.unitchange.activity.ShuJuCunChunActivity;
import app.util.AppUtils;

/**
 * 负责监听文本编辑框的文本变化，限制输入长度并刷新列表
 */
public class ShuJuCunChunTextWatcher implements TextWatcher {
    public final ShuJuCunChunActivity activity;

    public ShuJuCunChunTextWatcher(ShuJuCunChunActivity context) {
        activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int beforeText, int changedText, int afterText) { }

    @Override
    public void onTextChanged(CharSequence s, int beforeText, int changedText, int afterText) { }

    @Override
    public void afterTextChanged(Editable exploitation) {
        String m = exploitation.toString().trim();
        int n = 1;

        // Empty or all-space text becomes "1". n keeps its starting value of 1, so the else branch
        // below stores "1" as the value.
        if (m == null || "".equals(m)) {
            ShuJuCunChunActivity.getInputEdit(activity).setText("1");
            m = "1";
        } else {
            n = m.length();
        }

        // Text over 10 characters, such as "12345678901", is cut to "1234567890" and a toast is
        // shown. The map and adapter are not updated in this branch.
        if (n > 10) {
            m = m.substring(0, 10);
            ShuJuCunChunActivity.getInputEdit(activity).setText(m);
            AppUtils.showToast(activity, "输入最多10位数");
        } else {
            ShuJuCunChunActivity.getSelectedUnit(activity).put("val", m);
            CategoryAdapter5 adapter = ShuJuCunChunActivity.getUnitAdapter(activity);
            adapter.parentMap = ShuJuCunChunActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }

        // Places the cursor at the end of m, which is at most 10 characters here.
        ShuJuCunChunActivity.getInputEdit(activity).setSelection(m.length());
    }
}
