/*
 * Places the value field's cursor after the selected unit's stored "val" text, then opens the
 * keypad for the clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;
import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 计算数值按钮：显示键盘
 */
public class YaLiCalculateListener implements View.OnClickListener {
    public final YaLiActivity activity;

    public YaLiCalculateListener(YaLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(YaLiActivity.TAG, "点击计算数值",false);

        EditText editText = YaLiActivity.getValueEdit(activity);
        String valueStr= (String) YaLiActivity.getSelectedUnit(activity).get("val");
        // Precondition: "val" must be a non-null String no longer than the field's text, or
        // setSelection fails.
        editText.setSelection(valueStr.length());

        // 弹出键盘
        YaLiActivity.showKeypad(activity,v);
    }
}
