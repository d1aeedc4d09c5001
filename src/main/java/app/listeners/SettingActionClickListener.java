/*
 * A click handler that only passes its held SettingActivity to the static
 * SettingActivity.closeActivity, ignoring the tapped view.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.SettingActivity;

public class SettingActionClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingActionClickListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        SettingActivity.closeActivity(activity);
    }
}
