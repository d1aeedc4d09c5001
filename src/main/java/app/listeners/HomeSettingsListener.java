/*
 * Settings button handler: logs the click under HomeActivity's tag, then asks
 * HomeActivity.launchActivity to start SettingActivity with an Intent built from the held
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.HomeActivity;
import lgy.com.unitchange.activity.SettingActivity;

/**
 * 设置
 */
public class HomeSettingsListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(HomeActivity.TAG, "点击设置按钮",false);
        // The held activity serves as the Intent's Context.
        HomeActivity.launchActivity(activity, new Intent(activity, SettingActivity.class));
    }
}
