/*
 * Click handler that keeps its LiActivity and, on every click, passes it to the activity's static
 * refreshSelection method.
 */
package app.listeners;

import android.view.View;

public class LiActionListener implements View.OnClickListener {
    public final lgy.com.unitchange.activity.LiActivity activity;

    public LiActionListener(lgy.com.unitchange.activity.LiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        lgy.com.unitchange.activity.LiActivity.refreshSelection(activity);
    }
}
