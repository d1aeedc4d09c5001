/*
 * Handles a tap on the area screen's value field. It logs the tap, moves the cursor to the end of
 * the selected unit's stored value and opens the keypad.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.Map;

import app.util.AppUtils;
import lgy.com.unitchange.activity.MianJiActivity;

/**
 * 功能：面积界面点击计算数值的监听器
 */
public class MianJiCalcClickListener implements View.OnClickListener {
    public final MianJiActivity activity;

    public MianJiCalcClickListener(MianJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(MianJiActivity.TAG, "点击计算数值", Boolean.valueOf(false));
        EditText valueEdit = MianJiActivity.getValueEdit(activity);
        Map<?, ?> selectedUnit = MianJiActivity.getSelectedUnit(activity);
        String inputValue = (String) selectedUnit.get("val");
        // The index is the length of the map's "val" string, so that value must be non-null and no
        // longer than the field's current text.
        valueEdit.setSelection(inputValue.length());
        MianJiActivity.showKeypad(activity, v);
    }
}
