package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT ad SDK's global settings (outside code, not served): keeps the channel. */
public class GlobalSetting {
    private static int channel;

    public static void setChannel(int value) {
        channel = value;
    }
}
