package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's ad loader (outside code, not served): every load ends in onError, never an ad. */
public class TTAdNative {
    public static final int NO_AD = 20001;

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD, "no ad");
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
