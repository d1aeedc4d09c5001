package app.listeners;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lgy.com.unitchange.activity.GongLvActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

    /**
     * With "privateUser" stored true a unit screen asks the ad switch; no row is stored, so it loads
     * an interstitial, which never gets an ad.
     */
    @Test
    public void privateUserAsksTheAdSwitch() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("unitChange", Context.MODE_PRIVATE).edit().putBoolean("privateUser", true).commit();

        GongLvActivity asked = Robolectric.buildActivity(GongLvActivity.class).setup().get();
        assertNotNull(asked.interstitialAd);
        assertFalse(asked.interstitialAd.isValid());
    }
}
