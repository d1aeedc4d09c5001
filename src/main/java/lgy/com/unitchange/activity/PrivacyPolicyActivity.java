/*
 * Shows the privacy policy: onCreate binds the header views, titles the screen, hides both side
 * icons and sets up a WebView with scripting and file access off. onResume loads the bundled HTML
 * asset into it each time the screen comes back. The back button's listener receives the activity
 * and can close it through closeActivity. onDestroy tears the WebView down after the base class.
 */
package lgy.com.unitchange.activity;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listeners.PrivacyPolicyActionListener;
import app.ui.BaseDialogActivity;

import lgy.com.unitchange.R;

public class PrivacyPolicyActivity extends BaseDialogActivity {
    public ImageView backButton;
    public ImageView hiddenIcon1;
    public ImageView hiddenIcon2;
    public TextView titleView;
    public WebView policyWebView;

    static {
        PrivacyPolicyActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_layout);
        this.backButton = (ImageView) findViewById(R.id.retbtn);
        this.hiddenIcon1 = (ImageView) findViewById(R.id.id_image_hidden);
        this.hiddenIcon2 = (ImageView) findViewById(R.id.action);
        this.titleView = (TextView) findViewById(R.id.title);
        this.policyWebView = (WebView) findViewById(R.id.id_web_view_privacy);
        this.titleView.setText("隐私政策");
        this.hiddenIcon1.setVisibility(View.GONE);
        this.hiddenIcon2.setVisibility(View.GONE);
        this.backButton.setImageResource(R.drawable.back);
        WebSettings wesettings = this.policyWebView.getSettings();
        // The page is a static asset loaded as data, so scripts and file access stay off.
        wesettings.setJavaScriptEnabled(false);
        wesettings.setAllowFileAccess(false);
        wesettings.setAllowFileAccessFromFileURLs(false);
        this.policyWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.backButton.setOnClickListener(new PrivacyPolicyActionListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown, then the field is cleared so it is no
        // longer referenced.
        this.policyWebView.destroy();
        this.policyWebView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Color 0 is fully transparent, clearing any background behind the back icon.
        this.backButton.setBackgroundColor(0);
        // Loading here rather than in onCreate re-reads the asset on every return to the screen,
        // with null base and history URLs.
        this.policyWebView.loadDataWithBaseURL(null, AppUtils.readAsset(this, "untiechangeprivate.html"), "text/html; charset=UTF-8", "UTF-8", null);
    }

    public static void closeActivity(PrivacyPolicyActivity privacyPolicyActivity) {
        privacyPolicyActivity.goBack();
    }
}
