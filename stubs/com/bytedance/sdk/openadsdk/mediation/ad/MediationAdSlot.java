package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the Pangle ad SDK's mediation options of a request (outside code, not served): holds what the app sets. */
public class MediationAdSlot {
    public boolean muted;

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }
        public MediationAdSlot build() { return slot; }
    }
}
