/*
 * Shows a titled page whose HTML is read from the app's assets at the path given in the address
 * extra, with the heading taken from the title extra. When the activity is recreated, both values
 * come from the saved-state bundle instead, and onSaveInstanceState writes them back. On every
 * onResume the asset is read again and loaded into the WebView, which runs with scripts and file
 * access turned off. A read failure shows an empty page.
 */
package lgy.com.unitchange.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.apache.commons.io.IOUtils;

import app.unit.common.BaseActivity;

import lgy.com.unitchange.R;

/**
 * @Description: 显示 assets 中的 HTML 文档
 */
public class UserPrivacyActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView rightIcon;
    public TextView titleView;
    public WebView webView;
    public String title;
    public String address;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 恢复保存的数据
        if (savedInstanceState == null) {
            // Both values are set before super.onCreate and before the title is applied below; a
            // missing extra leaves them null.
            address = getIntent().getStringExtra("address");
            title = getIntent().getStringExtra("title");
        } else {
            address = savedInstanceState.getString("address");
            title = savedInstanceState.getString("title");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_privacy);
        backButton = (ImageView) findViewById(R.id.ic_back_button);
        backButton.setImageResource(R.drawable.ic_arrow_back_white_48dp);
        backButton.setOnClickListener(this);

        rightIcon = (ImageView) findViewById(R.id.ic_right);
        rightIcon.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.ic_title);
        titleView.setText(title);

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 使背景色透明
        webView.setBackgroundColor(0);
        showLoading();
        String filePath = address;
        String html;
        try {
            // Any exception while opening or reading the asset is logged and replaced by an empty
            // document, so the WebView still loads and the loading indicator is still hidden.
            html = IOUtils.toString(getAssets().open(filePath), "UTF-8");
        } catch (Exception e) {
            Log.i("info", e.toString());
            html = "";
        }
        // The data is loaded as plain text, not percent-encoded or base64.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_back_button) {
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class finishes, and the reference is cleared.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("address", address);
        outState.putString("title", title);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        address = savedInstanceState.getString("address");
        title = savedInstanceState.getString("title");
    }
}
