/*
 * Upload callback for the feedback screen. Both outcomes hide the loading dialog first and then
 * show a toast.
 */
package com.unitchange.common.listener;

import android.util.Log;
import android.widget.Toast;

import lgy.com.unitchange.activity.ProblemFeedbackActivity;
import lgy.com.unitchange.net.listener.DisposeDataListener;

/**
 * Result of the feedback upload: success clears the typed text, failure keeps it so the user can retry.
 */
public class FeedbackResultListener implements DisposeDataListener {
    public final ProblemFeedbackActivity activity;

    public FeedbackResultListener(ProblemFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.hideLoading();
        Toast.makeText(activity, "问题反馈成功", Toast.LENGTH_SHORT).show();
        // Only the typed text is cleared; nothing else on the screen is reset here.
        activity.contentInput.setText("");
    }

    @Override
    public void onFailure(Object obj) {
        activity.hideLoading();
        // The failure object is logged through its toString, so an exception and a response body
        // both appear in the log.
        Log.i("ProblemFeedbackActivity", "submit failed: " + obj);
        Toast.makeText(activity, "问题反馈失败", Toast.LENGTH_SHORT).show();
    }
}
