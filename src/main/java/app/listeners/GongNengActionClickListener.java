/*
 * A click handler that passes its held GongNengReActivity to the static
 * GongNengReActivity.dismissKeypadFor; the tapped view itself is not used.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.GongNengReActivity;

public class GongNengActionClickListener implements View.OnClickListener {
    public final GongNengReActivity activity;
    public GongNengActionClickListener(GongNengReActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        GongNengReActivity.dismissKeypadFor(activity);
    }
}
