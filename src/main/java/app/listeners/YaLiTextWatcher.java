/*
 * Keeps the value field between 1 and 10 characters. Accepted text is mirrored into the selected
 * unit's "val" entry, and the result list adapter is refreshed so it shows the new value.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.ResultListAdapter;
import app.util.AppUtils;
import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 监听输入数字位数限制
 */
public class YaLiTextWatcher implements TextWatcher {
    public final YaLiActivity activity;

    public YaLiTextWatcher(YaLiActivity activity) {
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
            YaLiActivity.getValueEdit(activity).setText("1");
            input = "1";
        } else {
            len = input.length();
        }
        // Example: "12345678901" (11 chars) is cut to "1234567890". This pass does not update the
        // map; only text of 10 or fewer characters is stored.
        if (len > 10) {
            String str = input.substring(0, 10);
             YaLiActivity.getValueEdit(activity).setText(str);
            input = str;
            AppUtils.showToast(activity, "输入最多10位数");
        } else {

            YaLiActivity.getSelectedUnit(activity).put("val", input);
            ResultListAdapter adapter =YaLiActivity.getUnitAdapter(activity);
            // The adapter gets the same map object as selectedItem, so notifyDataSetChanged
            // redraws the list with the new "val".
            adapter.selectedItem = YaLiActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // 强制光标到最末尾（放在 if 外，所有分支都生效）
        YaLiActivity.getValueEdit(activity).setSelection(input.length());

    }
}
