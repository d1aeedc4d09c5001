package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT ad SDK's entry point (outside code, not served): it starts, and never serves an ad. */
public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
