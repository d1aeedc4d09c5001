/*
 * Click handler that calls ZhiLiangActivity.refreshKeypad for the held activity, whichever view
 * was clicked.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangActionListener implements View.OnClickListener {
    public final ZhiLiangActivity activity;
    public ZhiLiangActionListener(ZhiLiangActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ZhiLiangActivity.refreshKeypad(activity);
    }
}
