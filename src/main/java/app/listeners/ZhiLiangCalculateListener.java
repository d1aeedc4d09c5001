/*
 * Click handler that logs the tap, moves the value field's cursor to the end of the current unit's
 * "val" string, and then calls ZhiLiangActivity.showKeypad with the clicked view.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangCalculateListener implements View.OnClickListener {
    public final ZhiLiangActivity activity;
    public ZhiLiangCalculateListener(ZhiLiangActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.log(ZhiLiangActivity.TAG,"点击计算数值",false);
        // The "val" entry is cast to String here, so it has to hold a String at the time of the
        // click.
        ZhiLiangActivity.getValueEdit(activity).setSelection(((String) ZhiLiangActivity.getCurrentUnit(activity).get("val")).length());
        ZhiLiangActivity.showKeypad(this.activity,v);
    }
}
