/*
 * Requests a full-screen interstitial video ad when an activity is created, then shows it once it
 * is cached. onCreate gets the two ad tool singletons. Only when CTool.ISINITCSJ is true does it
 * ask ShowAd.isShowAd whether to show, and the show callback calls loadInterstitialFullAd. That
 * method keeps requests at least 20 seconds apart, using the static CTool.lastAdShowTime shared by
 * the whole process. The slot id comes from the APP_CHANNEL_NAME manifest meta-data, and the
 * cached-ad callback passes the ad to showInterstitialFullAd, which attaches an interaction
 * listener before displaying it.
 */
package lgy.com.unitchange;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Date;

import lgy.com.unitchange.model.ShowAd;
import lgy.com.unitchange.tool.AdTimesTool;
import lgy.com.unitchange.tool.CTool;
import lgy.com.unitchange.tool.IncentiveVideoTool;
import lgy.com.unitchange.tool.SystemTool;

/**
 * 封装广告公共界面
 * 需要弹出插屏广告的界面都继承ADCommonActivity
 */
public class ADCommonActivity extends BaseActivity {
    /**
     * Because the field is static, a subclass that declares its own TAG hides it rather than
     * replacing it, so the log lines written in this class always use this prefix.
     */
    public static final String TAG = ADCommonActivity.class.getSimpleName()+"->";
    //插屏广告数量管理工具
    private AdTimesTool adTimesTool;
    //激励视频管理工具
    private IncentiveVideoTool incentiveVideoTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化激励视频工具
        incentiveVideoTool = IncentiveVideoTool.getInstance(this);
        //初始化广告的工具
        adTimesTool = AdTimesTool.getInstance(this);
        if(CTool.ISINITCSJ){
            //初始化穿山甲成功才显示广告
            Activity self = ADCommonActivity.this;
            ShowAd.isShowAd(this, new ShowAd.AdCallback() {
                @Override
                public void show() {
                    //显示插屏广告
                    loadInterstitialFullAd(self);
                }

                @Override
                public void skip() {
                    SystemTool.i("unitlog",TAG+"hiden");
                }
            });
        }
    }

    /**
     * Builds the slot for a portrait, unmuted full-screen video; the slot id is chosen by channel
     * name, and any channel not listed in the switch gets an empty id.
     */
    private AdSlot buildInterstitialFullAdSlot() {
        String posId;
        //动态设置广告的posId
        String channelName = SystemTool.getApplicationMetaData(this,"APP_CHANNEL_NAME");
        switch (channelName){
            case "coolpad":
                SystemTool.i("unitlog",TAG+"coolpad channel");
                posId = "YOUR_COOLPAD_AD_SLOT_ID";
                break;
            case "honor":
                SystemTool.i("unitlog",TAG+"honor channel");
                posId = "YOUR_HONOR_AD_SLOT_ID";
                break;
            case "huawei":
                SystemTool.i("unitlog",TAG+"huawei channel");
                posId = "YOUR_HUAWEI_AD_SLOT_ID";
                break;
            case "oppo":
                SystemTool.i("unitlog",TAG+"oppo channel");
                posId = "YOUR_OPPO_AD_SLOT_ID";
                break;
            case "threeSixZero":
                SystemTool.i("unitlog",TAG+"threeSixZero channel");
                posId = "YOUR_360_AD_SLOT_ID";
                break;
            case "xiaomi":
                SystemTool.i("unitlog",TAG+"xiaomi channel");
                posId = "YOUR_XIAOMI_AD_SLOT_ID";
                break;
            case "yingyongbao":
                SystemTool.i("unitlog",TAG+"yingyongbao channel");
                posId = "YOUR_YINGYONGBAO_AD_SLOT_ID";
                break;
            default:
                posId = "";
                break;
        }
        SystemTool.i("unitlog",TAG+"posID="+posId);
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(posId)
                //竖屏
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(false)
                                .build()
                )
                .build();
        return adSlot;
    }

    private void loadInterstitialFullAd(Activity activity) {
        Date currentTime = new Date();
        long time = currentTime.getTime();
        // Requests are throttled across the process: if the previous request was at t, one at
        // t+15000 ms is skipped and logged, while one at t+20000 ms goes ahead.
        if(time-CTool.lastAdShowTime>=20000){
            // Loading is asynchronous and the ad is shown only from the cached callback below, so
            // a load that fails or never caches shows nothing.
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(buildInterstitialFullAdSlot(),
                    new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            SystemTool.i("unitlog",TAG+"广告加载失败,errorCode="+code+",errorMsg="+message);
                        }

                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                            SystemTool.i("unitlog",TAG+"广告加载成功");
                        }

                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                            SystemTool.i("unitlog",TAG+"广告缓存成功 在此回调中进行广告展示");
                            // The ad is shown on the activity that made the request.
                            showInterstitialFullAd(activity, ttFullScreenVideoAd);
                        }

                        // This no-argument overload is left empty, so only the overload that
                        // carries the ad leads to display.
                        @Override
                        public void onFullScreenVideoCached() {

                        }
                    });
            // The time is stamped when the request is sent, not when an ad appears, so a failed
            // load still blocks the next attempt for 20 seconds.
            CTool.lastAdShowTime = time;
        }else{
            SystemTool.i("unitlog",TAG+"'插屏广告已经显示不到20秒'");
        }
    }

    private void showInterstitialFullAd(Activity mActivity, TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Returns before attaching anything if the activity or the ad is missing.
        if (mActivity == null || ttFullScreenVideoAd == null) {
            return;
        }
        //step4:设置广告互动监听回调
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                SystemTool.i("unitlog",TAG+"广告展示");
                // The ecpm details are read only when both the mediation manager and its show-ecpm
                // info are present.
                MediationBaseManager manager = ttFullScreenVideoAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    //在回调中获取Mediation Adn的ecpm信息
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();//ecpm价格
                    String sdkName = showEcpm.getSdkName();//广告所属adn的sdk平台名称
                    String slotId = showEcpm.getSlotId();//广告类型ID
                }
            }

            @Override
            public void onAdVideoBarClick() {
                SystemTool.i("unitlog",TAG+"广告点击");
            }

            @Override
            public void onAdClose() {
                SystemTool.i("unitlog",TAG+"广告关闭");
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                SystemTool.i("unitlog",TAG+"广告视频播放完成");
            }

            @Override
            public void onSkippedVideo() {
                SystemTool.i("unitlog",TAG+"广告跳过");
            }
        });
        //step5:在获取到广告后展示
        ttFullScreenVideoAd.showFullScreenVideoAd(mActivity);
    }
}
