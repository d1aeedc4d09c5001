/*
 * Click handler that logs, places the input field's cursor, then shows ShuJuCunChunActivity's
 * keypad for the clicked view.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;
import app.util.AppUtils;

public class ShuJuCunChunCalcListener implements View.OnClickListener {
    public final ShuJuCunChunActivity activity;

    public ShuJuCunChunCalcListener(ShuJuCunChunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.log(ShuJuCunChunActivity.TAG, "点击计算数值", false);
        // The cursor index is the length of the selected unit's "val" string, so "1024" gives 4.
        // setSelection throws if the field holds fewer characters than that.
        ShuJuCunChunActivity.getInputEdit(activity).setSelection(((String) ShuJuCunChunActivity.getSelectedUnit(activity).get("val")).length());
        ShuJuCunChunActivity.showKeypad(activity, view);
    }
}
