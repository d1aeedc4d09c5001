/*
 * Click handler that keeps its RenMinBiActivity and, on every click, passes it to the activity's
 * static updateDisplay method.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiActionListener implements View.OnClickListener {
    public final RenMinBiActivity activity;

    public RenMinBiActionListener(RenMinBiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        RenMinBiActivity.updateDisplay(activity);
    }
}
