/*
 * Feedback entry: logs the click with SettingActivity's tag, then hands openFeedback an Intent
 * aimed at FeedBackQuestionActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.FeedBackQuestionActivity;
import lgy.com.unitchange.activity.SettingActivity;

/**
 * 设置页问题反馈
 */
public class SettingFeedbackListener implements View.OnClickListener {
    /**
     * Used both as the Intent's Context and as the argument to openFeedback.
     */
    public final SettingActivity activity;

    public SettingFeedbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(SettingActivity.TAG, "点击问题反馈",false);
        SettingActivity.openFeedback(activity, new Intent(activity, FeedBackQuestionActivity.class));
    }
}
