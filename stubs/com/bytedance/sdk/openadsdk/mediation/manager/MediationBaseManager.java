package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the Pangle ad SDK's mediation manager of a shown ad (outside code, not served). */
public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
