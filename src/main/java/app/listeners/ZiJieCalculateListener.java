/*
 * On tap, logs the click, puts the input field's cursor at the end of the current unit's "val"
 * text and shows the popup anchored at the tapped view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieCalculateListener implements View.OnClickListener {
    public final ZiJieActivity activity;

    public ZiJieCalculateListener(ZiJieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(ZiJieActivity.TAG, "点击计算数值", false);
        // "val" must be a non-null String, or the cast or length() call throws.
        ZiJieActivity.getInputField(activity).setSelection(((String)ZiJieActivity.getCurrentUnit(activity).get("val")).length());
        ZiJieActivity.showPopup(activity, v);

    }
}
