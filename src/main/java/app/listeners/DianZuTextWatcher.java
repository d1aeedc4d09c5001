/*
 * Keeps the value field between 1 and 10 characters. Accepted text is mirrored into the selected
 * unit's "val" entry, and the unit list adapter is refreshed so it shows the new value.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.ExpandableCategoryAdapter2;
import app.util.AppUtils;
import lgy.com.unitchange.activity.DianZuActivity;

/**
 * 监听数据位数的限制
 */
public class DianZuTextWatcher implements TextWatcher {
    public final DianZuActivity activity;

    public DianZuTextWatcher(DianZuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString().trim();
        int len = 1;
        // Empty or all-space input becomes "1". Because len stays 1, the else branch below stores
        // "1" in the map.
        if (input == null || "".equals(input)) {
            DianZuActivity.getValueEditText(activity).setText("1");
            input = "1";
        } else {
            len = input.length();
        }
        // Example: "12345678901" (11 chars) is cut to "1234567890". This pass does not update the
        // map; only text of 10 or fewer characters is stored.
        if (len > 10) {
            String str = input.substring(0, 10);
             DianZuActivity.getValueEditText(activity).setText(str);
            input = str;
            AppUtils.showToast(activity, "输入最多10位数");
        } else {

             DianZuActivity.getSelectedUnit(activity).put("val", input);
            ExpandableCategoryAdapter2 adapter = DianZuActivity.getUnitAdapter(activity);
            // The adapter gets the same map object as extras, so notifyDataSetChanged redraws the
            // list with the new "val".
            adapter.extras = DianZuActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }

        // 强制光标到最末尾
        DianZuActivity.getValueEditText(activity).setSelection(input.length());

    }
}
