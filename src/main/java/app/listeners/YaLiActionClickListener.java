package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.YaLiActivity;

/**
 * Only hides the keypad through hideKeypad on the activity held here.
 */
public class YaLiActionClickListener implements View.OnClickListener {
    public final YaLiActivity activity;
    public YaLiActionClickListener(YaLiActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        YaLiActivity.hideKeypad(activity);
    }
}
