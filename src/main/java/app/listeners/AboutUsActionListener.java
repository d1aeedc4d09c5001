/*
 * Click handler that passes the AboutUsActivity it was built with to the static
 * AboutUsActivity.closeActivity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.AboutUsActivity;

/**
 * 关于我们按钮点击时的逻辑
 */
public class AboutUsActionListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsActionListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the stored activity matters.
        AboutUsActivity.closeActivity(activity);
    }
}
