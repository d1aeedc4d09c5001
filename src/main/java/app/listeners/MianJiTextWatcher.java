/*
 * Syncs the area screen's selected unit with its input field. After each edit the text is trimmed,
 * set to "1" if empty and cut to 10 characters; a value that passes is then stored in the unit map
 * and given to the list adapter.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.category.list.CategoryAdapter2;
import app.util.AppUtils;
import lgy.com.unitchange.activity.MianJiActivity;

/**
 * 功能：面积工具界面文本框内内容发生变化时的监听器
 */
public class MianJiTextWatcher implements TextWatcher {
    public final MianJiActivity activity;

    public MianJiTextWatcher(MianJiActivity activity) {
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
            // setText here runs this watcher again with "1", and that nested pass stores it.
            MianJiActivity.getValueEdit(activity).setText("1");
            input = "1";
        } else {
            value = input.length();
        }
        if (value > 10) {
            // For example, typing an 11th digit into "1234567890" gives "12345678901", which is
            // cut back to "1234567890". The nested call from setText stores it, so this branch
            // only shows the warning.
            input = input.substring(0, 10);
            MianJiActivity.getValueEdit(activity).setText(input);
            AppUtils.showToast(activity, "输入最多10位数");
        }
        else{
            MianJiActivity.getSelectedUnit(activity).put("val", input);
            //更新了textview list 的当前item的信息
            CategoryAdapter2 adapter = MianJiActivity.getUnitAdapter(activity);
            // The adapter is given the updated unit map itself before it redraws.
            adapter.parentMap = MianJiActivity.getSelectedUnit(activity);
            adapter.notifyDataSetChanged();
        }
        // Leaves the cursor at the end of the text, whichever branch ran.
        MianJiActivity.getValueEdit(activity).setSelection(input.length());
    }
}
