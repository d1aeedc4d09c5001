/*
 * Bmob save callback for one feedback submission. It shows a short success or failure toast,
 * resets the form only on success, and in both branches ends by handing control back through
 * onSubmitDone.
 */
package app.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import lgy.com.unitchange.activity.FeedBackQuestionActivity;

public class FeedBackSaveListener extends SaveListener<String> {
    public final FeedBackQuestionActivity activity;
    public FeedBackSaveListener(FeedBackQuestionActivity fbQuestionActivity) {
        this.activity = fbQuestionActivity;
    }
    @Override
    public void done(String s, BmobException e) {
        // A null exception means the save succeeded; the text box is cleared and the type goes
        // back to index 0, with the option-two view passed as the clicked view.
        if (e == null) {
            Toast.makeText(this.activity, "问题反馈成功", Toast.LENGTH_SHORT).show();
            FeedBackQuestionActivity.getFeedbackEditText(this.activity).setText("");

            FeedBackQuestionActivity feedBackQuestionActivity = this.activity;
            FeedBackQuestionActivity.selectQuestionType(feedBackQuestionActivity, FeedBackQuestionActivity.getOptionTwoText(feedBackQuestionActivity), 0);
        } else {
            Toast.makeText(this.activity, "问题反馈失败", Toast.LENGTH_SHORT).show();
        }
        this.activity.onSubmitDone();
    }
}
