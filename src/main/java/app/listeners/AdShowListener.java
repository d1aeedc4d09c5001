/*
 * Implements the ad callback for an interstitial screen. show() builds a new ad into the host's
 * interstitialAd field, applies video settings to the host and then starts loading that new ad.
 * skip() only writes a log line.
 */
package app.listeners;

import app.util.AppUtils;
import lgy.com.unitchange.model.ShowAd;

/**
 * 功能：广告显示与隐藏的回调
 */
public class AdShowListener implements ShowAd.AdCallback {
    public final InterstitialAdActivity host;

    public AdShowListener(InterstitialAdActivity host) {
        this.host = host;
    }

    @Override
    public void show() {
        AppUtils.log("ADCommonActivity", "show", Boolean.valueOf(false));
        host.interstitialAd = InterstitialAdActivity.loadAd(host);
        InterstitialAdActivity.applyVideo(host);
        // loadAD is called on the instance stored two lines above, so each show() loads a fresh
        // ad.
        host.interstitialAd.loadAD();
    }

    @Override
    public void skip() {
        AppUtils.log("ADCommonActivity", "hiden", Boolean.valueOf(false));
    }
}
