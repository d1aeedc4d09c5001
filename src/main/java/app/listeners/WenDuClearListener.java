/*
 * Tap handler whose whole effect is WenDuActivity.refreshValue on the held activity; the tapped
 * view is not passed on.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuClearListener implements View.OnClickListener {
    public final WenDuActivity activity;

    public WenDuClearListener(WenDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WenDuActivity.refreshValue(activity);
    }
}
