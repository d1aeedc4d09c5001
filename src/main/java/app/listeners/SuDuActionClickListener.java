/*
 * A click handler that passes its held SuDuActivity to SuDuActivity.refreshDisplay; the tapped
 * view is not used.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.SuDuActivity;

public class SuDuActionClickListener implements View.OnClickListener {
    public final SuDuActivity activity;
    public SuDuActionClickListener(SuDuActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        SuDuActivity.refreshDisplay(activity);
    }
}
