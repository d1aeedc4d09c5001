/*
 * Passes its stored PrivacyPolicyActivity to the static PrivacyPolicyActivity.closeActivity on
 * every click. The clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.PrivacyPolicyActivity;

/**
 * 处理隐私政策活动中的动作按钮点击事件
 */
public class PrivacyPolicyActionListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click acts on this one activity.
     */
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyActionListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    /**
     * 按钮点击时的处理逻辑
     *
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        PrivacyPolicyActivity.closeActivity(activity);
    }
}
