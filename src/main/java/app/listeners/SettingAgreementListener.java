/*
 * User agreement entry: logs the click with SettingActivity's tag, then hands openUserAgreement an
 * Intent aimed at UserAgreementActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.SettingActivity;
import lgy.com.unitchange.activity.UserAgreementActivity;

/**
 * 设置页用户协议
 */
public class SettingAgreementListener implements View.OnClickListener {
    /**
     * Used both as the Intent's Context and as the argument to openUserAgreement.
     */
    public final SettingActivity activity;

    public SettingAgreementListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(SettingActivity.TAG, "点击用户协议",false);
        SettingActivity.openUserAgreement(activity, new Intent(activity, UserAgreementActivity.class));
    }
}
