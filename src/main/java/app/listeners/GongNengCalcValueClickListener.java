/*
 * On a tap, logs the click, moves the input field's cursor to the end of the current unit's value
 * and opens the keypad from the tapped view.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;
import lgy.com.unitchange.activity.GongNengReActivity;

public class GongNengCalcValueClickListener implements View.OnClickListener {
    public final GongNengReActivity activity;
    public GongNengCalcValueClickListener(GongNengReActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AppUtils.log(GongNengReActivity.TAG, "点击计算数值", false);
        EditText et = GongNengReActivity.getInputEdit(activity);
        // The unit map's "val" entry must be a non-null String no longer than the field's text, or
        // the cast, the length call or setSelection throws.
        et.setSelection(((String) GongNengReActivity.getCurrentUnit(activity).get("val")).length());
        GongNengReActivity.showKeypad(activity, v);
    }
}
