/*
 * Covers both ways out of the splash screen, chosen by the privateUser flag in the unitChange
 * preferences. When the flag is absent, the screen opens Home at once and finishes. When it is
 * set, the screen holds a splash ad object and opens Home only after minDelay.
 */
package lgy.com.unitchange.activity;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A fresh install goes straight to Home. */
    @Test
    public void freshInstallGoesHome() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** After consent, Splash asks the ad switch, requests a splash ad, gets none and reaches Home after its minimum time. */
    @Test
    public void consentedUserWithoutAdReachesHome() {
        // commit writes the flag synchronously, so it is in place before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("unitChange", Context.MODE_PRIVATE)
                .edit().putBoolean("privateUser", true).commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNotNull(splash.splashAd);
        // Nothing has started yet: with consent, the move to Home waits on the main looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the looper clock by exactly minDelay is enough to run the delayed start when
        // no ad arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.minDelay));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
