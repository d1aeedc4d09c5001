package com.unitchange.common.listener;

import android.content.Intent;
import android.view.View;

import c.e.a.PictureSelectorActivity;

import lgy.com.unitchange.activity.ProblemFeedbackActivity;

/**
 * The add tile: opens the picture picker, whose result comes back to onActivityResult with
 * request code 21.
 */
public class AddPictureClickListener implements View.OnClickListener {
    public final ProblemFeedbackActivity activity;

    public AddPictureClickListener(ProblemFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), 21);
    }
}
