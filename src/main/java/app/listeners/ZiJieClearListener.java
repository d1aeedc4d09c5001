/*
 * Tap handler whose whole effect is ZiJieActivity.refreshUnits on the held activity; the tapped
 * view is not passed on.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieClearListener implements View.OnClickListener {
    public final ZiJieActivity activity;

    public ZiJieClearListener(ZiJieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZiJieActivity.refreshUnits(activity);
    }
}
