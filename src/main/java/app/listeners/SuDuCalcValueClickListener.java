/*
 * On a tap, logs the click, moves the value field's cursor to the end of the selected unit's value
 * and opens the keypad from the tapped view.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;
import lgy.com.unitchange.activity.SuDuActivity;

public class SuDuCalcValueClickListener implements View.OnClickListener {
    public final SuDuActivity activity;
    public SuDuCalcValueClickListener(SuDuActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AppUtils.log(SuDuActivity.TAG, "点击计算数值", false);
        EditText et = SuDuActivity.getValueInput(activity);
        // The selected map's "val" must be a non-null String no longer than the field's text, or
        // the cast, length call or setSelection throws.
        et.setSelection(((String) SuDuActivity.getSelected(activity).get("val")).length());
        SuDuActivity.showKeypad(activity, v);
    }
}
