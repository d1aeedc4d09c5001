/*
 * Ad callback for SplashActivity: skip() moves on to HomeActivity, while show() creates the splash
 * ad from the stored host activity, position id, listener and the activity's timeout and token,
 * then fetches it in one of four ways, showing it in container unless load-only.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashADListener;

import lgy.com.unitchange.activity.HomeActivity;
import lgy.com.unitchange.activity.SplashActivity;
import lgy.com.unitchange.model.ShowAd;

public class SplashAdHandler implements ShowAd.AdCallback {
    public final SplashActivity splashActivity;
    public final Activity hostActivity;
    public final String posId;
    public final SplashADListener listener;
    public final ViewGroup container;

    public SplashAdHandler(final SplashActivity splashActivity, final Activity hostActivity, final String posId, final SplashADListener listener, final ViewGroup container) {
        this.splashActivity = splashActivity;
        this.hostActivity = hostActivity;
        this.posId = posId;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void skip() {
        // Finishing the splash activity after starting HomeActivity removes it from the back
        // stack, so Back does not return to it.
        splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
        splashActivity.finish();
    }

    @Override
    public void show() {

        // The start time is stored before the ad is created, so it marks when the request began.
        SplashActivity.setStartTime(splashActivity, System.currentTimeMillis());

        SplashActivity.setSplashAd(splashActivity, splashActivity.createSplashAd(hostActivity, posId, listener, SplashActivity.getTimeout(splashActivity), SplashActivity.getToken(splashActivity)));
        // The ad is stored first because every branch reads it back; e.g. load-only false and
        // full-screen true calls fetchFullScreenAndShowIn(container).
        if (SplashActivity.isLoadAdOnly(splashActivity)) {
            if (SplashActivity.isFullScreen(splashActivity)) {
                SplashActivity.getSplashAd(splashActivity).fetchFullScreenAdOnly();
            } else {
                SplashActivity.getSplashAd(splashActivity).fetchAdOnly();
            }
        } else {
            if (SplashActivity.isFullScreen(splashActivity)) {
                SplashActivity.getSplashAd(splashActivity).fetchFullScreenAndShowIn(container);
            } else {
                SplashActivity.getSplashAd(splashActivity).fetchAndShowIn(container);
            }
        }
    }
}
