/*
 * Shows the user agreement screen. onCreate sets up the title bar and a WebView with JavaScript
 * and file access turned off, and onResume reloads the user.html asset into it each time the
 * screen returns to the front. The back icon gets a UserAgreementClickListener, refreshPage calls
 * the inherited goBack, and onDestroy destroys the WebView and drops the field's reference.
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

import app.ui.BaseDialogActivity;
import app.listeners.UserAgreementClickListener;

import lgy.com.unitchange.R;

public class UserAgreementActivity extends BaseDialogActivity {
    private static final String TAG = UserAgreementActivity.class.getSimpleName();
    public ImageView backIcon;
    public ImageView helpIcon;
    public ImageView shareIcon;
    public TextView titleText;
    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        backIcon = findViewById(R.id.backIcon);
        shareIcon = findViewById(R.id.shareIcon);
        helpIcon = findViewById(R.id.helpIcon);
        titleText = findViewById(R.id.titleText);
        webView = findViewById(R.id.webView);
        titleText.setText("用户协议");
        shareIcon.setVisibility(View.GONE);
        helpIcon.setVisibility(View.GONE);
        backIcon.setImageResource(R.drawable.ic_unit_back);
        WebSettings webSettings = webView.getSettings();
        // With scripts and all file access disabled, the view renders the agreement as static HTML
        // only.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        backIcon.setOnClickListener(new UserAgreementClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A color value of 0 is fully transparent, so the back icon has no background fill.
        backIcon.setBackgroundColor(0);
        // The asset text is passed as a string with a null base URL, and UTF-8 is named in both
        // the MIME type and the encoding argument so the text is decoded as UTF-8.
        webView.loadDataWithBaseURL(null, AppUtils.readAsset(this, "user.html"), "text/html; charset=UTF-8", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's internal resources after super.onDestroy; clearing the
        // field leaves the activity holding no reference to it.
        webView.destroy();
        webView = null;
    }

    public static void refreshPage(UserAgreementActivity activity) {
        activity.goBack();
    }
}
