package com.unitchange.common.listener;

import android.content.Intent;
import android.view.View;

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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 21);
    }
}
