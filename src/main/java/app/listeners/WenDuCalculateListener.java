/*
 * On tap, logs the click, puts the value field's cursor at the end of the current unit's "val"
 * text and shows the keypad anchored at the tapped view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuCalculateListener implements View.OnClickListener {
    public final WenDuActivity activity;

    public WenDuCalculateListener(WenDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(WenDuActivity.TAG, "点击计算数值", false);
        // "val" must be a non-null String, or the cast or length() call throws.
        WenDuActivity.getValueInput(activity).setSelection(((String)WenDuActivity.getCurrentUnit(activity).get("val")).length());
        WenDuActivity.showKeypad(activity, v);
    }
}
