/*
 * Shows a splash ad from an ad SDK before opening HomeActivity, or goes straight to HomeActivity
 * when the stored "privateUser" preference is missing or false. onCreate reads display flags from
 * the launch Intent, then checkAndShowAd passes control to ShowAd and SplashAdHandler, which can
 * reach this activity through createSplashAd and the static accessors. The activity is also the
 * SDK listener: a load failure posts SplashHomeRunnable after a minimum splash time, and a
 * dismissal goes through jumpToHome. The resumed flag is shared by jumpToHome, onPause and
 * onResume, so a dismissal that arrives while the activity is paused waits until onResume to open
 * HomeActivity.
 */
package lgy.com.unitchange.activity;

import app.util.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import app.listeners.SplashAdHandler;
import app.listeners.SplashHomeRunnable;
import app.ui.BaseDialogActivity;
import app.ads.AdSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.ShowAd;

/**
 * 开屏广告页<br>
 */
public class SplashActivity extends BaseDialogActivity implements SplashADListener {

    public SplashAD splashAd;
    public ViewGroup adContainer; // 广告容器

    /**
     * onResume sets this and onPause clears it, so a jumpToHome call made while paused only sets
     * it, and the next onResume completes the jump.
     */
    public boolean resumed = false;  // 第二次调用jumpToHome时才跳到首页

    public boolean loadAdOnly = false; // 是否仅拉取广告数据，拉取成功后再展示
    public boolean fullScreen = false; // 是否使用全屏开屏样式

    private static final String POS_ID = "YOUR_SPLASH_POS_ID";

    public Integer timeout = 3000; // 拉取广告的超时时长
    public int minDelay = 2000; // 开屏最少展示的时长
    public long startTime = 0; // 开屏广告加载发起的时间
    /**
     * Bound to the main looper, so the delayed SplashHomeRunnable runs on the UI thread; onDestroy
     * empties its queue.
     */
    public Handler handler = new Handler(Looper.getMainLooper()); // 当开屏广告加载失败时跳转

    /**
     * 从启动Intent中读取token
     */
    public static String getToken(SplashActivity splashActivity) {
        // Returns null when the launch Intent carries no "token" extra.
        Intent intent = splashActivity.getIntent();
        return intent.getStringExtra("token");

    }

    /**
     * These static accessors let code outside the class read and write the ad fields; setStartTime
     * returns the value it stored.
     */
    public static long setStartTime(SplashActivity splashActivity ,long j) {
        splashActivity.startTime = j;
        return j;
    }
    public static Integer getTimeout(SplashActivity splashActivity ) {
        return splashActivity.timeout;

    }
    public static SplashAD getSplashAd(SplashActivity splashActivity ) {
        return splashActivity.splashAd;

    }
    public static SplashAD setSplashAd(SplashActivity splashActivity ,SplashAD splashAD) {
        splashActivity.splashAd=splashAD;
        return splashAD;

    }
    public static boolean isLoadAdOnly(SplashActivity splashActivity ) {

        return splashActivity.loadAdOnly;
    }
    public static boolean isFullScreen(SplashActivity splashActivity) {

        return splashActivity.fullScreen;
    }
    public SplashActivity() {
        Boolean bool = true;
    }

    /**
     * None of the four arguments is used here directly; they go into the SplashAdHandler that is
     * handed to ShowAd.isShowAd.
     */
    public final void checkAndShowAd(final Activity activity, ViewGroup viewGroup, final String str,final  SplashADListener splashADListener) {
        Intent intent;
        String USERINFO = "unitChange";
        SharedPreferences sp = getSharedPreferences(USERINFO, MODE_PRIVATE);
        // If the key is absent, or present and false, the app goes straight home. Only a true
        // value starts the ad check, and AppUtils.getPreference is given true as its fallback.
        if (sp.contains("privateUser")) {
            Boolean service = (Boolean)AppUtils.getPreference(this, "privateUser", true);
            if (!service) {
                // Finishing the splash keeps Back in HomeActivity from returning to it.
                startActivity(intent=new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }else {

                ShowAd.isShowAd(SplashActivity.this,new SplashAdHandler(SplashActivity.this,activity,str,splashADListener,viewGroup));
            }
        }else {
            startActivity(intent = new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.splash_container);
        Intent intent = getIntent();
        boolean needStartDemoList = intent.getBooleanExtra("need_start_demo_list", false);
        // Both flags default to true when the Intent lacks the extras, so a plain launch loads the
        // ad first and shows it full screen from onADLoaded.
        loadAdOnly = intent.getBooleanExtra("load_ad_only", true);
        fullScreen = intent.getBooleanExtra("is_full_screen", true);

        if (Build.VERSION.SDK_INT >= 23) {
            // 如果是Android6.0以上，先申请权限
            List<String> arrayList = new ArrayList<>();
            // The list starts empty, so on Android 6.0 and later this branch calls checkAndShowAd
            // just as older versions do; the request path runs only if entries are added to the
            // list.
            if (arrayList.size() == 0) {
                checkAndShowAd(SplashActivity.this, adContainer, POS_ID,this);
            } else {
                String[] strArr = new String[arrayList.size()];
                arrayList.toArray(strArr);
                // Request code 1024 is the value onRequestPermissionsResult checks for.
                requestPermissions(strArr, 1024);

            }
        } else {
            checkAndShowAd(SplashActivity.this, adContainer, POS_ID,this);
        }


    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 1024) {
            // The scan stops at the first PERMISSION_DENIED; z becomes true only when the loop
            // gets past every result, which includes an empty result array.
            int length = iArr.length;
            boolean z = false;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    z = true;
                    break;
                } else if (iArr[i2] != PackageManager.PERMISSION_DENIED) {
                    i2=i2+1;
                } else {
                    break;
                }
            }
            if (z) {
                checkAndShowAd(SplashActivity.this, adContainer, POS_ID,this);
                return;
            }
        }
        // Reached for any other request code or any denied permission: the user is sent to this
        // app's system settings page and the splash closes.
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }
    /**
     * Returns an ad that is configured but not yet loaded or shown; a null timeout becomes 0, and
     * a non-empty bidding token selects the constructor that takes it.
     */
    public SplashAD createSplashAd(Activity activity, String str, SplashADListener splashADListener, Integer num, String str2) {
        SplashAD splashAD;
        Log.d("SplashActivity", "getSplashAd: BiddingToken " + str2);
        if (!TextUtils.isEmpty(str2)) {
            splashAD = new SplashAD(activity, str, splashADListener,num == null ? 0 : num, str2);
        } else {
            splashAD = new SplashAD(activity, str, splashADListener,num == null ? 0 : num);
        }
        if (fullScreen) {
            // The logo resource id comes from the "developer_logo" Intent extra, 0 when absent,
            // and is set only for the full-screen style.
            splashAD.setDeveloperLogo(getIntent().getIntExtra("developer_logo", 0));
        }
        // 透传自定义参数
        Map<String, String> customParams = new HashMap<>();
        customParams.put("custom_key", "splash");
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(customParams);
        splashAD.setLoadAdParams(loadAdParams);

        return splashAD;
    }


    /**
     * A call while resumed is false only sets the flag; a call while it is true starts
     * HomeActivity and finishes the splash. Example: the ad is dismissed while paused, the flag is
     * set, and the next onResume calls here again to finish the jump.
     */
    public final void jumpToHome() {
        if (resumed) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        } else {
            resumed = true;
        }
    }

    /**
     * 广告数据拉取成功
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel()
                + ", ECPM: " + splashAd.getECPM()
                + ", testExtraInfo:" + splashAd.getExtraInfo().get("mp")
        );
        // The download confirmation listener is attached before any show call, and only when
        // AdSettings enables it.
        if (AdSettings.downloadConfirmEnabled) {
            splashAd.setDownloadConfirmListener(AdSettings.downloadConfirmListener);
        }
        // When loadAdOnly is false, this callback only logs and sets the listener. When the ad has
        // already expired (cost 0 or less), nothing is shown and no jump happens here either.
        if (loadAdOnly) {
            // 仅拉取数据时，在广告未过期的情况下展示广告
            long currentTimeStamp = SystemClock.elapsedRealtime();
            // Example: 125000 ms to expiry gives cost 125, so the ad is shown. The ad is shown
            // while at least one whole second remains.
            long cost = (expireTimestamp - currentTimeStamp) / 1000;
            if (cost > 0) {
                if (fullScreen) {
                    splashAd.showFullScreenAd(adContainer);
                } else {
                    splashAd.showAd(adContainer);
                }
            }
        }
    }

    /**
     * 广告拉取失败
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
        // 加载广告失败，延迟后跳转
        long costTime = System.currentTimeMillis() - startTime;
        // 开屏最少展示2秒(minDelay)
        long delayTime = costTime > minDelay ? 0 : minDelay - costTime;
        handler.postDelayed(new SplashHomeRunnable(this), delayTime);
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告被点击
     */
    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "onADClicked ");
    }

    /**
     * 广告展示成功
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 广告倒计时回调
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    }

    /**
     * 广告消失时回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");

        // Going through jumpToHome means a dismissal while paused only sets the flag, and the move
        // to HomeActivity waits for onResume.
        jumpToHome();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means a jumpToHome call during the pause sets it instead of
        // leaving the splash.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed can only be true here if jumpToHome ran while paused, because onPause cleared
        // it; on the first onResume it is false, so this only sets it.
        if (resumed) {
            jumpToHome();
        }
        resumed = true;
    }

    /**
     * 拦截Home键，其余按键照常处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back and Home go to the default handler. Back also goes there, while
        // Home returns true to report it as handled.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending SplashHomeRunnable so it cannot start HomeActivity after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


}
