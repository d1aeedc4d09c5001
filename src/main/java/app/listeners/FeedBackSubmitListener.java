/*
 * Submit-button handler that rejects blank feedback with a toast and otherwise starts the upload
 * through FeedBackQuestionActivity.submitFeedback.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import lgy.com.unitchange.activity.FeedBackQuestionActivity;

public class FeedBackSubmitListener implements View.OnClickListener {
    public final FeedBackQuestionActivity activity;
    public FeedBackSubmitListener(FeedBackQuestionActivity fbQuestionActivity) {
        this.activity = fbQuestionActivity;
    }


    @Override
    public void onClick(View view) {
        // The text is trimmed first, so an entry of only spaces counts as empty, shows the long
        // toast and returns before anything is submitted.
        if ("".equals(FeedBackQuestionActivity.getFeedbackEditText(this.activity).getText().toString().trim()))
        {
            Toast.makeText(this.activity,"请输入问题描述",Toast.LENGTH_LONG).show();
            return;
        }
        FeedBackQuestionActivity.submitFeedback(this.activity);

    }
}
