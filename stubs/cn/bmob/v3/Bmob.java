package cn.bmob.v3;

import android.content.Context;

/** Stand-in for the Bmob backend SDK's entry point (outside code; the served SDK needs a native library the JVM can't load): keeps the app id, data stays in the local store of BmobObject. */
public class Bmob {
    private static String applicationId;

    public static void Code(Context context, String appId) {
        applicationId = appId;
    }
}
