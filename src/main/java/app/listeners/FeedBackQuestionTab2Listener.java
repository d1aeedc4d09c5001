/*
 * Click handler for the third question-type tab: it forwards the clicked view to
 * FeedBackQuestionActivity.selectQuestionType for the held activity with index 2.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.FeedBackQuestionActivity;

public class FeedBackQuestionTab2Listener implements View.OnClickListener {
    /**
     * The screen whose question type is changed on each click.
     */
    public final FeedBackQuestionActivity activity;

    public FeedBackQuestionTab2Listener(FeedBackQuestionActivity fbQuestionActivity) {
        this.activity = fbQuestionActivity;
    }

    @Override
    public void onClick(View view) {
        FeedBackQuestionActivity.selectQuestionType(this.activity, view, 2);
    }
}
