/*
 * Posts each result to the main looper, so listener callbacks run on the UI thread even when
 * called from okhttp's worker threads.
 */
package com.unitchange.common.net.handler;

import android.os.Handler;
import android.os.Looper;

import lgy.com.unitchange.net.listener.DisposeDataListener;

/**
 * Hands a request's result to its listener on the main thread.
 */
public class ResponseHandler {
    public final DisposeDataListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ResponseHandler(DisposeDataListener listener) {
        this.listener = listener;
    }

    public void success(Object obj) {
        // post is asynchronous, so the listener runs after this method has returned.
        handler.post(() -> listener.onSuccess(obj));
    }

    public void failure(Object obj) {
        handler.post(() -> listener.onFailure(obj));
    }
}
