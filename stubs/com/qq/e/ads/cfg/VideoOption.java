package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK's video options (outside code, not served). */
public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
