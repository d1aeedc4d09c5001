/*
 * Dialog-style activity that acts as both the ad listener and the video media listener of a
 * unified interstitial ad. When the stored consent flag allows it, it hands off to an ad check.
 * loadAd builds the ad into the interstitialAd field, which applyVideoOptions, onADReceive and
 * onDestroy all read. onADReceive shows the ad once the SDK reports a valid one. The remaining SDK
 * callbacks only write log lines under one tag, and onResume/onPause bracket an analytics page.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import app.ui.BaseDialogActivity;
import app.ads.AdParams;
import app.ads.AdSettings;
import lgy.com.unitchange.model.ShowAd;
import app.util.AppUtils;
import support.outline.text.builder.ContentValuesBuilder;

public class InterstitialAdActivity extends BaseDialogActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Any previous ad is closed and destroyed first, so the replaced instance is released. The new
     * ad reports load and media events to this same activity, and the returned object is the one
     * now held in interstitialAd.
     */
    public static UnifiedInterstitialAD loadAd(InterstitialAdActivity context) {
        if (context.interstitialAd != null) {
            context.interstitialAd.close();
            context.interstitialAd.destroy();
        }
        context.interstitialAd = new UnifiedInterstitialAD(context, "6072559272256758", context,
                null);
        context.interstitialAd.setMediaListener(context);
        context.interstitialAd.setLoadAdParams(AdParams.forPlacement("interstitial"));

        return context.interstitialAd;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An ad check starts only when "privateUser" exists in the "unitChange" preferences and
        // its value reads as true. When the key is absent, nothing runs.
        SharedPreferences sharedPreferences = getSharedPreferences("unitChange", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("privateUser")) {
            Boolean isAgree = (Boolean) AppUtils.getPreference(this, "privateUser", true);
            if (isAgree) {
                ShowAd.isShowAd(this, new AdShowListener(this));
            }
        }
    }

    /**
     * Static entry point for callers holding only the activity. loadAd must have set
     * interstitialAd first.
     */
    public static void applyVideo(InterstitialAdActivity context) {
        context.applyVideoOptions();
    }

    /**
     * Null before the first loadAd. Each loadAd replaces it, and onDestroy destroys it.
     */
    public UnifiedInterstitialAD interstitialAd;

    /**
     * Applies a default VideoOption and video duration bounds of 5 and 60. interstitialAd must
     * already be set, because the last three lines dereference it.
     */
    public final void applyVideoOptions() {
        VideoOption.Builder builder = new VideoOption.Builder();

        VideoOption option = builder.build();
        interstitialAd.setVideoOption(option);
        interstitialAd.setMinVideoDuration(5);
        interstitialAd.setMaxVideoDuration(60);
    }

    @Override
    public void onADReceive() {
        // Logs the eCPM level, eCPM, video duration and the extra info's "mp" entry before
        // deciding whether to show.
        Log.d("ADCommonActivity", ContentValuesBuilder.newBuilder("onADReceive eCPMLevel = ").append(interstitialAd.getECPMLevel()).append(", ECPM: ")
                .append(interstitialAd.getECPM()).append(", videoduration=").append(interstitialAd.getVideoDuration())
                .append(", testExtraInfo:").append(interstitialAd.getExtraInfo().get("mp")).toString());
        // 在广告展示前，可以通过这个 API 设置下载类广告的下载确认类弹窗
        if (AdSettings.downloadConfirmEnabled) {
            interstitialAd.setDownloadConfirmListener(AdSettings.downloadConfirmListener);
        }
        // Shows only when the ad reports itself valid. Otherwise it just logs, and nothing here
        // retries.
        if (interstitialAd != null && interstitialAd.isValid())
            interstitialAd.show();

        else
            Log.d("ADCommonActivity", "请加载广告并渲染成功后再进行展示 ！ ");
    }

    @Override
    public void onVideoInit() {
        Log.i("ADCommonActivity", "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.i("ADCommonActivity", "onVideoLoading");
    }

    @Override
    public void onVideoReady(long duration) {
        Log.i("ADCommonActivity", "onVideoReady, duration = " + duration);
    }

    @Override
    public void onVideoStart() {
        Log.i("ADCommonActivity", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.i("ADCommonActivity", "onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        Log.i("ADCommonActivity", "onVideoComplete");
    }

    @Override
    public void onVideoError(AdError error) {
        Log.i("ADCommonActivity", ContentValuesBuilder.newBuilder("onVideoError, code = ").append(error.getErrorCode()).append(", msg = ")
                .append(error.getErrorMsg()).toString());
    }

    @Override
    public void onVideoPageOpen() {
        Log.i("ADCommonActivity", "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Log.i("ADCommonActivity", "onVideoPageClose");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad if loadAd ever ran. With a null field, nothing happens.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // A failed load is only logged with its code and message. No retry or fallback follows.
        Log.i("ADCommonActivity", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));

    }

    @Override
    public void onADClicked() {
        Log.i("ADCommonActivity", "onADClicked");
    }

    @Override
    public void onADExposure() {
        Log.i("ADCommonActivity", "onADExposure");

    }

    @Override
    public void onADClosed() {
        Log.i("ADCommonActivity", "onADClosed");
    }

    @Override
    public void onRenderSuccess() {
        // Render success is only logged; showing is triggered from onADReceive.
        Log.i("ADCommonActivity", "onRenderSuccess，建议在此回调后再调用展示方法");
    }

    @Override
    public void onRenderFail() {
        Log.i("ADCommonActivity", "onRenderFail");

    }

    @Override
    public void onADOpened() {
        Log.i("ADCommonActivity", "onADOpened");
    }

    @Override
    public void onADLeftApplication() {
        Log.i("ADCommonActivity", "onADLeftApplication");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the "calPage" analytics page. onPause ends the same name, so each resume/pause
        // pair brackets one visit.
        MobclickAgent.onPageStart("calPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("calPage");
    }

    @Override
    public void onVideoCached() {
        Log.i("ADCommonActivity", "onVideoCached");
    }

}
