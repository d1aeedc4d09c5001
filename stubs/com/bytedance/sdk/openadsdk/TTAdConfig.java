package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's config (outside code, not served): holds what the app sets. */
public class TTAdConfig {
    public String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { return this; }
        public Builder useMediation(boolean useMediation) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder supportMultiProcess(boolean supportMultiProcess) { return this; }
        public TTAdConfig build() { return config; }
    }
}
