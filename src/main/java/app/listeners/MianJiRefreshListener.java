/*
 * Refresh button on the area screen; every click simply calls MianJiActivity.refresh with the
 * stored activity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiRefreshListener implements View.OnClickListener {
    public final MianJiActivity activity;

    public MianJiRefreshListener(MianJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MianJiActivity.refresh(activity);
    }
}
