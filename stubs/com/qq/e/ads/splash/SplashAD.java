/*
 * onNoAD arrives before the fetch call returns, and the show methods do nothing, where the GDT SDK
 * loads over the network and draws in the container.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GDT ad SDK's splash ad (outside code, not served): every fetch answers onNoAD, so the app goes on. */
public class SplashAD {
    private final SplashADListener listener;
    private LoadAdParams loadAdParams;
    private int developerLogo;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeout) {
        this.listener = listener;
    }

    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeout, String token) {
        this(activity, posId, listener, timeout);
    }

    public void setDeveloperLogo(int resId) {
        this.developerLogo = resId;
    }

    public void setLoadAdParams(LoadAdParams params) {
        this.loadAdParams = params;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public void fetchAdOnly() {
        noAd();
    }

    public void fetchFullScreenAdOnly() {
        noAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        noAd();
    }

    public void showAd(ViewGroup container) {
    }

    public void showFullScreenAd(ViewGroup container) {
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    private void noAd() {
        listener.onNoAD(new AdError(5004, "没有广告"));
    }
}
