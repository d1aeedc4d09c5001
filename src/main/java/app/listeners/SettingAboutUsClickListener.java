/*
 * On a tap, logs the click under SettingActivity's tag and hands SettingActivity.navigate an
 * explicit Intent for AboutUsActivity, built with the held activity as its context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.AboutUsActivity;
import lgy.com.unitchange.activity.SettingActivity;

public class SettingAboutUsClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public SettingAboutUsClickListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AppUtils.log(SettingActivity.TAG, "点击关于我们", false);
        SettingActivity.navigate(activity, new Intent(activity, AboutUsActivity.class));
    }
}
