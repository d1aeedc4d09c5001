/*
 * Handles a tap on the angle screen's value area. It logs the tap, moves the input cursor to the
 * end of the selected unit's stored value, then opens the keypad for the tapped view.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.Map;

import app.util.AppUtils;
import lgy.com.unitchange.activity.JiaoDuActivity;

/**
 * 功能：角度转换界面点击计算数值的监听器
 */
public class JiaoDuCalcClickListener implements View.OnClickListener {
    public final JiaoDuActivity activity;

    public JiaoDuCalcClickListener(JiaoDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.log(JiaoDuActivity.TAG, "点击计算数值", Boolean.valueOf(false));
        EditText inputField = JiaoDuActivity.getInputField(activity);
        Map<?, ?> currentItem = JiaoDuActivity.getSelectedItem(activity);
        String currentValue = (String) currentItem.get("val");
        // The cursor index comes from the map's "val" string rather than the field's own text, so
        // that value must be non-null and no longer than the field's text.
        inputField.setSelection(currentValue.length());
        JiaoDuActivity.showKeypad(activity, view);
    }
}
