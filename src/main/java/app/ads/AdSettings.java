/*
 * Process-wide static ad settings: custom download confirmation starts off, with no listener set.
 */
package app.ads;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广告设置：是否使用自定义的下载确认弹窗
 */
public class AdSettings {
    public static boolean downloadConfirmEnabled = false;
    public static DownloadConfirmListener downloadConfirmListener;
}
