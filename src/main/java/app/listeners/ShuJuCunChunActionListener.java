/*
 * Click handler that passes the ShuJuCunChunActivity it was built with to the static
 * closeActivity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunActionListener implements View.OnClickListener {
    public final ShuJuCunChunActivity activity;

    public ShuJuCunChunActionListener(ShuJuCunChunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the stored activity matters.
        ShuJuCunChunActivity.closeActivity(activity);
    }
}
