/*
 * Collects a problem report: the user picks one of four category labels, types a description and
 * submits it as a Question record. Click handling lives in separate listener classes that receive
 * the activity and call back into the static helpers here. selectQuestionType recolors the four
 * labels and stores the chosen index in questionType, which submitFeedback later copies into the
 * record. submitFeedback disables the button and shows a loading indicator before starting the
 * save, and onSubmitDone reverses both steps.
 */
package lgy.com.unitchange.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listeners.FeedBackQuestionListener;
import app.listeners.FeedBackQuestionTab0Listener;
import app.listeners.FeedBackQuestionTab1Listener;
import app.listeners.FeedBackQuestionTab2Listener;
import app.listeners.FeedBackQuestionTab3Listener;
import app.listeners.FeedBackSaveListener;
import app.listeners.FeedBackSubmitListener;
import app.ui.BaseDialogActivity;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.Question;

/**
 * 问题反馈：选择问题类型，填写描述，提交到后台（Question 表）
 */
public class FeedBackQuestionActivity extends BaseDialogActivity {
    public ImageView backButton;
    public TextView titleView;
    // 四个问题类型，下标 0 到 3
    public TextView optionTwoText, optionThreeText, optionFourText, optionFiveText;
    public EditText feedbackEditText;
    public Button submitButton;
    /**
     * Holds 0 to 3, matching the index passed with each label. The default 0 agrees with the first
     * label, which onCreate highlights.
     */
    public int questionType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_question);
        backButton = findViewById(R.id.feedback_back);
        titleView = findViewById(R.id.feedback_title);
        optionTwoText = findViewById(R.id.feedback_type1);
        optionThreeText = findViewById(R.id.feedback_type2);
        optionFourText = findViewById(R.id.feedback_type3);
        optionFiveText = findViewById(R.id.feedback_type4);
        feedbackEditText = findViewById(R.id.feedback_input);
        submitButton = findViewById(R.id.feedback_submit);
        titleView.setText("问题反馈");
        backButton.setImageResource(R.drawable.header_back);
        // Must come after all four labels are found, because selectQuestionType sets the color of
        // every label and a null one would throw.
        selectQuestionType(this, optionTwoText, 0);

        backButton.setOnClickListener(new FeedBackQuestionListener(this));
        optionTwoText.setOnClickListener(new FeedBackQuestionTab0Listener(this));
        optionThreeText.setOnClickListener(new FeedBackQuestionTab1Listener(this));
        optionFourText.setOnClickListener(new FeedBackQuestionTab2Listener(this));
        optionFiveText.setOnClickListener(new FeedBackQuestionTab3Listener(this));
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
    }

    public static void closeActivity(FeedBackQuestionActivity activity) {
        activity.goBack();
    }

    /**
     * 选中的类型显示为绿色，其余为灰色
     */
    public static void selectQuestionType(FeedBackQuestionActivity activity, View view, int index) {
        // All four labels are reset to grey before the chosen one turns green, so only one label
        // is green at a time.
        activity.optionTwoText.setTextColor(Color.parseColor("#757575"));
        activity.optionThreeText.setTextColor(Color.parseColor("#757575"));
        activity.optionFourText.setTextColor(Color.parseColor("#757575"));
        activity.optionFiveText.setTextColor(Color.parseColor("#757575"));
        ((TextView) view).setTextColor(Color.parseColor("#259B24"));
        activity.questionType = index;
    }

    public static EditText getFeedbackEditText(FeedBackQuestionActivity activity) {
        return activity.feedbackEditText;
    }

    public static View getOptionTwoText(FeedBackQuestionActivity activity) {
        return activity.optionTwoText;
    }

    public static void submitFeedback(FeedBackQuestionActivity activity) {
        // Stays disabled until onSubmitDone runs, so repeat taps cannot start a second save while
        // one is pending.
        activity.submitButton.setEnabled(false);
        activity.showLoading("提交中...");
        Question question = new Question();
        question.setFeed_con(activity.feedbackEditText.getText().toString().trim());
        question.setLapp(activity.getPackageName());
        // The index last stored by selectQuestionType.
        question.setLtype(activity.questionType);
        question.setModel_type("android");
        // The save reports back through FeedBackSaveListener, which is given the activity.
        question.save(new FeedBackSaveListener(activity));
    }

    public void onSubmitDone() {
        hideLoading();
        submitButton.setEnabled(true);
    }
}
