/*
 * Click listener that closes the feedback screen through a static call on its activity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.FeedBackQuestionActivity;

/**
 * FeedBackQuestionListener 自定义的点击事件监听器类。
 * 主要针对返回按钮点击事件。
 */
public class FeedBackQuestionListener implements View.OnClickListener{
    public final FeedBackQuestionActivity activity;
    public FeedBackQuestionListener(FeedBackQuestionActivity activity){
        this.activity = activity;
    }
    /**
     * onClick 返回按钮点击事件，退出当前页面。
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        // The clicked view is ignored. Only the activity passed to the constructor is closed.
        FeedBackQuestionActivity.closeActivity(activity);
    }
}
