/*
 * Clickable span callbacks for the service agreement link. A click logs and opens
 * UserAgreementActivity through HomeActivity.navigateTo, and drawing removes the underline and
 * applies the fixed color #259B24.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.Log;

import app.span.TextClickSpan;
import lgy.com.unitchange.activity.HomeActivity;
import lgy.com.unitchange.activity.UserAgreementActivity;

public class HomeServiceAgreementSpanListener implements TextClickSpan.SpanClickListener {

    public final HomeActivity activity;

    public HomeServiceAgreementSpanListener(HomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick() {
        Log.i(HomeActivity.TAG,"--->服务协议");
        final Intent intent = new Intent(activity, UserAgreementActivity.class);
        HomeActivity.navigateTo(activity,intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // These settings match HomePrivacyPolicySpanListener, so both links look alike.
        paint.setUnderlineText(false);
        //设置字体颜色
        paint.setColor(Color.parseColor("#259B24"));
    }
}
