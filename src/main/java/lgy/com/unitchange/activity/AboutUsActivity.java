/*
 * About screen: it sets a fixed title, the back icon and the version name prefixed with V, and
 * wires the back icon to AboutUsActionListener.
 */
package lgy.com.unitchange.activity;

import app.util.AppUtils;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listeners.AboutUsActionListener;
import app.ui.BaseDialogActivity;

import lgy.com.unitchange.R;

/**
 * 关于我们：应用名称与版本，只有返回按钮
 */
public class AboutUsActivity extends BaseDialogActivity {
    public ImageView backButton;
    public TextView titleView;
    public TextView versionText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backButton = findViewById(R.id.about_back);
        titleView = findViewById(R.id.about_title);
        versionText = findViewById(R.id.about_version);
        titleView.setText("关于我们");
        backButton.setImageResource(R.drawable.header_back);
        // Example: a version name of 1.2 shows as V1.2.
        versionText.setText("V" + AppUtils.getVersionName(this));
        backButton.setOnClickListener(new AboutUsActionListener(this));
    }

    /**
     * Called with the activity, it runs goBack from BaseDialogActivity to leave the screen.
     */
    public static void closeActivity(AboutUsActivity aboutUsActivity) {
        aboutUsActivity.goBack();
    }
}
