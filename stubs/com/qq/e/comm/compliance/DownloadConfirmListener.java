package com.qq.e.comm.compliance;

/** Stand-in for the GDT ad SDK's download-confirm hook (outside code, not served); never called, as no ad is served. */
public interface DownloadConfirmListener {
}
