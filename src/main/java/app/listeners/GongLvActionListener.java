/*
 * Click handler that calls GongLvActivity.resetKeypad with the activity captured at construction.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvActionListener implements View.OnClickListener {
    public final GongLvActivity activity;

    public GongLvActionListener(GongLvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is not used.
        GongLvActivity.resetKeypad(activity);
    }
}
