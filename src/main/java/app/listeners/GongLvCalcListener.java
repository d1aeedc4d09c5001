/*
 * Click handler that logs, places the value field's cursor, then shows GongLvActivity's keypad for
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.GongLvActivity;
import app.util.AppUtils;

public class GongLvCalcListener implements View.OnClickListener {
    public final GongLvActivity activity;

    public GongLvCalcListener(GongLvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.log(GongLvActivity.TAG, "点击计算数值", false);
        // The cursor index is the length of the selected unit's "val" string, so "250" gives 3.
        // setSelection throws if the field holds fewer characters than that.
        GongLvActivity.getValueEdit(activity).setSelection(((String) GongLvActivity.getSelectedUnit(activity).get("val")).length());
        GongLvActivity.showKeypad(activity, view);
    }
}
