/*
 * Click handler for the ChangDuActivity value field: it logs the tap, moves the input cursor to
 * the end of the selected unit's value, then opens the keypad for the clicked view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

public class ChangDuCalculateListener implements View.OnClickListener {
    public final lgy.com.unitchange.activity.ChangDuActivity activity;

    public ChangDuCalculateListener(lgy.com.unitchange.activity.ChangDuActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppUtils.log(lgy.com.unitchange.activity.ChangDuActivity.TAG, "点击计算数值", Boolean.valueOf(false));
        // The cursor index is the length of the "val" entry, which must be a String; setSelection
        // needs that index to lie within the field's current text.
        lgy.com.unitchange.activity.ChangDuActivity.getInputEdit(activity).setSelection(((String) lgy.com.unitchange.activity.ChangDuActivity.getSelectedUnit(activity).get("val")).length());
        lgy.com.unitchange.activity.ChangDuActivity.showKeypad(activity, v);
    }
}
