/*
 * Click handler for the second question-type tab: it forwards the clicked view to
 * FeedBackQuestionActivity.selectQuestionType for the held activity with index 1.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.FeedBackQuestionActivity;

public class FeedBackQuestionTab1Listener implements View.OnClickListener {
    /**
     * The screen whose question type is changed on each click.
     */
    public final FeedBackQuestionActivity activity;

    public FeedBackQuestionTab1Listener(FeedBackQuestionActivity fbQuestionActivity) {
        this.activity = fbQuestionActivity;
    }

    @Override
    public void onClick(View view) {
        FeedBackQuestionActivity.selectQuestionType(this.activity, view, 1);
    }
}
