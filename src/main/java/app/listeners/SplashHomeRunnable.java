/*
 * Runnable that starts HomeActivity from the splash activity, then finishes the splash activity so
 * it is removed from the back stack.
 */
package app.listeners;

import lgy.com.unitchange.activity.HomeActivity;

public class SplashHomeRunnable implements Runnable {
    public final lgy.com.unitchange.activity.SplashActivity activity;

    public SplashHomeRunnable(lgy.com.unitchange.activity.SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new android.content.Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
