/*
 * Click handler whose only action is handing the held activity to MiDuActivity.resetDisplay.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.MiDuActivity;

/**
 * MiDu 页按钮点击
 */
public class MiDuClearListener implements View.OnClickListener {
    /**
     * The page that resetDisplay acts on, fixed at construction.
     */
    public final MiDuActivity activity;

    public MiDuClearListener(MiDuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MiDuActivity.resetDisplay(activity);
    }
}
