/*
 * Click handler for the LiActivity value field: it logs the tap, moves the cursor to the end of
 * the selected unit's value, then opens the keypad for the clicked view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

public class LiCalculateListener implements View.OnClickListener {
    public final lgy.com.unitchange.activity.LiActivity activity;

    public LiCalculateListener(lgy.com.unitchange.activity.LiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppUtils.log(lgy.com.unitchange.activity.LiActivity.TAG, "点击计算数值", Boolean.valueOf(false));
        // The index is the length of the "val" entry, which must be a String that fits within the
        // field's current text.
        lgy.com.unitchange.activity.LiActivity.getValueInput(activity).setSelection(((String) lgy.com.unitchange.activity.LiActivity.getSelectedUnit(activity).get("val")).length());
        lgy.com.unitchange.activity.LiActivity.showKeypad(activity, v);
    }
}
