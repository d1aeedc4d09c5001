package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.YaLiActivity;

/**
 * Back icon: only calls hideKeypad on the activity held here, which goes back.
 */
public class YaLiActionClickListener implements View.OnClickListener {
    public final YaLiActivity activity;
    public YaLiActionClickListener(YaLiActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        YaLiActivity.hideKeypad(activity);
    }
}
