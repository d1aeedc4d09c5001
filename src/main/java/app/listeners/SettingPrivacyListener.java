/*
 * Privacy policy entry: logs the click with SettingActivity's tag, then hands openPrivacyPolicy an
 * Intent aimed at PrivacyPolicyActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.PrivacyPolicyActivity;
import lgy.com.unitchange.activity.SettingActivity;

/**
 * 设置页隐私政策
 */
public class SettingPrivacyListener implements View.OnClickListener {
    /**
     * Used both as the Intent's Context and as the argument to openPrivacyPolicy.
     */
    public final SettingActivity activity;

    public SettingPrivacyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(SettingActivity.TAG, "点击隐私政策",false);
        SettingActivity.openPrivacyPolicy(activity, new Intent(activity, PrivacyPolicyActivity.class));
    }
}
