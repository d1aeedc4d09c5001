/*
 * Click handler that keeps its ChangDuActivity and, on every click, passes it to the activity's
 * static updateDisplay method.
 */
package app.listeners;

import android.view.View;

public class ChangDuActionListener implements View.OnClickListener {
    public final lgy.com.unitchange.activity.ChangDuActivity activity;

    public ChangDuActionListener(lgy.com.unitchange.activity.ChangDuActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        lgy.com.unitchange.activity.ChangDuActivity.updateDisplay(activity);
    }
}
