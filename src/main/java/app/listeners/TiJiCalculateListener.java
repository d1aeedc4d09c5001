/*
 * Click handler that logs the tap, moves the value field's cursor to the end of the current item's
 * "val" string, and then calls TiJiActivity.showKeypad with the clicked view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiCalculateListener implements View.OnClickListener {
    public final TiJiActivity activity;

    public TiJiCalculateListener(TiJiActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.log(TiJiActivity.TAG,"点击计算数值",false);
        // The "val" entry is cast to String here, so it has to hold a String at the time of the
        // click.
        TiJiActivity.getValueEdit(activity).setSelection(((String) TiJiActivity.getCurrentItem(activity).get("val")).length());
        TiJiActivity.showKeypad(this.activity,v);
    }
}
