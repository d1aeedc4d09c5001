/*
 * Bridges okhttp's Callback to ResponseHandler. Network errors and body read errors go to failure
 * with the exception; other responses go to success or failure with the body string.
 */
package com.unitchange.common.net.callback;

import com.unitchange.common.net.handler.ResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback: a 2xx answer is a success with the body text, anything else a failure.
 */
public class HttpCallback implements Callback {
    public final ResponseHandler handler;

    public HttpCallback(ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.failure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            // string() reads and closes the body, so it is read exactly once, here, before the
            // status check.
            body = response.body().string();
        } catch (IOException e) {
            handler.failure(e);
            return;
        }
        // isSuccessful is true for codes 200 to 299, so a 404 hands its body text to failure.
        if (response.isSuccessful()) {
            handler.success(body);
        } else {
            handler.failure(body);
        }
    }
}
