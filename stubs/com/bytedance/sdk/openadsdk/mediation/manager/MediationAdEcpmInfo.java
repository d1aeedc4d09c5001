package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the Pangle ad SDK's price info of a shown ad (outside code, not served). */
public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
