/*
 * Refresh button on the angle screen; every click is handed straight to
 * JiaoDuActivity.refreshDisplay with the stored activity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuRefreshListener implements View.OnClickListener {
    public final JiaoDuActivity activity;

    public JiaoDuRefreshListener(JiaoDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JiaoDuActivity.refreshDisplay(activity);
    }
}
