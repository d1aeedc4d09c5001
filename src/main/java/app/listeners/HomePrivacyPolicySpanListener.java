/*
 * Clickable span callbacks for the privacy policy link. A click logs and opens
 * PrivacyPolicyActivity through the home activity, and drawing removes the underline and sets a
 * fixed text color.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.Log;

import app.span.TextClickSpan;
import lgy.com.unitchange.activity.HomeActivity;
import lgy.com.unitchange.activity.PrivacyPolicyActivity;

/**
 * 当用户点击隐私政策的监听器类。
 */
public class HomePrivacyPolicySpanListener implements TextClickSpan.SpanClickListener {
    public final HomeActivity activity;

    public HomePrivacyPolicySpanListener(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * 当用户点击隐私政策时，记录日志并跳转到隐私政策界面。
     */
    @Override
    public void onClick() {
        Log.i(HomeActivity.TAG,"--->隐私政策");
        // The explicit Intent is started through HomeActivity.navigateTo rather than
        // startActivity.
        final Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        HomeActivity.navigateTo(activity,intent);
    }

    /**
     * 隐私政策文字的样式，主要是修改字体样式。
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        // The color is the same one HomeServiceAgreementSpanListener uses, so both links look
        // alike.
        paint.setUnderlineText(false);
        //设置字体颜色
        paint.setColor(Color.parseColor("#259B24"));
    }
}
