/*
 * Click handler whose only action is passing its activity to DianZuActivity.closeActivity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.DianZuActivity;

/**
 * 电阻页按钮点击
 */
public class DianZuClearListener implements View.OnClickListener {
    /**
     * The page that the close call acts on, fixed at construction.
     */
    public final DianZuActivity activity;

    public DianZuClearListener(DianZuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DianZuActivity.closeActivity(activity);
    }
}
