package com.unitchange.common.net;

import okhttp3.OkHttpClient;

/**
 * One HTTP client shared by every request of the app.
 */
public class HttpManager {
    public static final OkHttpClient client = new OkHttpClient();
}
