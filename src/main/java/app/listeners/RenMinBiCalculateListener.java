/*
 * Click handler for the RenMinBiActivity value field: it logs the tap, moves the cursor to the end
 * of the selected unit's value, then opens the keypad.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiCalculateListener implements View.OnClickListener {
    public final RenMinBiActivity activity;

    public RenMinBiCalculateListener(RenMinBiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppUtils.log(RenMinBiActivity.TAG, "点击计算数值", Boolean.valueOf(false));
        // The "val" entry must be a String whose length fits within the field's current text.
        RenMinBiActivity.getInputEdit(activity).setSelection(((String) RenMinBiActivity.getSelectedUnit(activity).get("val")).length());
        RenMinBiActivity.showKeypad(activity, v);
    }
}
