/*
 * Click handler that calls TiJiActivity.refreshDisplay for the held activity, whichever view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiActionListener implements View.OnClickListener {
    public final TiJiActivity activity;

    public TiJiActionListener(TiJiActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        TiJiActivity.refreshDisplay(activity);
    }
}
