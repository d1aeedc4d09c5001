/*
 * Builds the settings screen: it titles the header, hides two header icons, shows a version label,
 * and connects the back icon and four clickable rows to their own listeners. The static helpers
 * give those listeners a way to start another activity through startActivityWithAnimation, or to
 * leave via goBack.
 */
package lgy.com.unitchange.activity;

import support.outline.text.builder.ContentValuesBuilder;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lgy.com.unitchange.R;
import app.listeners.SettingAboutUsClickListener;
import app.listeners.SettingActionClickListener;
import app.listeners.SettingAgreementListener;
import app.listeners.SettingFeedbackListener;
import app.listeners.SettingPrivacyListener;
import app.ui.BaseDialogActivity;

public class SettingActivity extends BaseDialogActivity {
    public static final String TAG = "SettingActivity";
    public ImageView iconBack;
    public ImageView iconSecondary;
    public ImageView iconClose;
    public TextView titleText;
    public RelativeLayout firstRow;
    public RelativeLayout secondRow;
    public RelativeLayout thirdRow;
    public RelativeLayout fourthRow;
    public TextView versionText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        iconBack =findViewById(R.id.icon_back);
        iconSecondary =findViewById(R.id.icon_secondary);
        // The view with id icon_filp is the header's right-hand icon; this screen hides it below.
        iconClose =findViewById(R.id.icon_filp);
        titleText =findViewById(R.id.type_name);
        versionText = findViewById(R.id.version);
        firstRow=findViewById(R.id.row1);
        secondRow=findViewById(R.id.row2);
        thirdRow=findViewById(R.id.row3);
        fourthRow=findViewById(R.id.row4);
        titleText.setText("设置");
        iconSecondary.setVisibility(View.GONE);
        iconClose.setVisibility(View.GONE);
        iconBack.setImageResource(R.drawable.header_back);
        // Label is "V" followed by the value from AppUtils.getVersionName(this).
        versionText.setText(ContentValuesBuilder.newBuilder("V").append(AppUtils.getVersionName(this)).toString());

        iconBack.setOnClickListener(new SettingActionClickListener(this));
        // Each of the four rows gets its own listener, built with this activity so it can call the
        // static helpers below.
        firstRow.setOnClickListener(new SettingAboutUsClickListener(this));
        secondRow.setOnClickListener(new SettingAgreementListener(this));
        thirdRow.setOnClickListener(new SettingPrivacyListener(this));
        fourthRow.setOnClickListener(new SettingFeedbackListener(this));
    }

    /**
     * The four open and navigate helpers behave the same way: each just forwards its Intent to
     * startActivityWithAnimation.
     */
    public static void openUserAgreement(SettingActivity mActivity, Intent intent) {
        mActivity.startActivityWithAnimation(intent);
    }

    public static void navigate(SettingActivity mActivity, Intent intent) {
        mActivity.startActivityWithAnimation(intent);
    }

    public static void openFeedback(SettingActivity mActivity, Intent intent) {
        mActivity.startActivityWithAnimation(intent);
    }

    public static void openPrivacyPolicy(SettingActivity mActivity, Intent intent) {
        mActivity.startActivityWithAnimation(intent);
    }

    public static void closeActivity(SettingActivity mActivity) {
        mActivity.goBack();
    }
}
