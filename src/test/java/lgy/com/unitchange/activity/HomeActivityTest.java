/*
 * Tests HomeActivity: the grid or list layout of the units and its persistence across activities,
 * the first-launch privacy dialog with its two links, the Agree and Disagree buttons, each unit
 * opening its own activity, and double Back ending the process. Every test gets a new application
 * with empty preferences, so the privacy dialog shows at each start. The @Before hook clears
 * ChannelStore's static instance and helper so the store is opened again in the new data folder.
 * assertPageShows follows a started intent into the page it opens and checks the HTML that page
 * loads.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;


import app.cache.ChannelStore;
import app.model.Channel;
import lgy.com.unitchange.R;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void freshDatabase() {
        // the store keeps its helper in statics; each test has a new application and data folder
        ChannelStore.instance = null;
        // Both statics are cleared; the instance and the helper can each hold on to the previous
        // application.
        ChannelStore.dbHelper = null;
    }

    /** The grid shows the 17 units by default; the list button shows rows with subtitles and stays after a restart; the grid button switches back. */
    @Test
    public void gridByDefaultListSurvivesRestart() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Seventeen units are expected in the default grid adapter.
        assertEquals(17, home.unitGridview.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.scrollView.getVisibility());
        assertEquals(View.GONE, home.unitRecyclerView.getVisibility());

        // The choice is kept in the application's preferences, so a second HomeActivity built in
        // the same test opens in list mode.
        home.iconListChange.performClick();
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(View.VISIBLE, again.unitRecyclerView.getVisibility());
        assertEquals(View.GONE, again.scrollView.getVisibility());
        RecyclerView list = again.unitRecyclerView;
        // The RecyclerView is measured and laid out by hand at 320 by 470 so it creates row views;
        // without this getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals("米(m)", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle_text)).getText().toString());

        again.iconPipe.performClick();
        assertEquals(View.VISIBLE, again.scrollView.getVisibility());
        assertEquals(View.GONE, again.unitRecyclerView.getVisibility());
    }

    /** First launch: the dialog's links open both pages with their assets; Agree stores the consent and the dialog stays away. */
    @Test
    public void privacyDialogLinksAndAgree() {
        // The controller is kept so the same activity can be paused and resumed at the end.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(home.privacyDialog.isShowing());

        Spanned text = (Spanned) ((TextView) home.privacyDialog.findViewById(R.id.child_text)).getText();
        // Exactly two clickable spans are expected: the first opens the user agreement and the
        // second the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(null);
        assertPageShows(home, UserAgreementActivity.class, R.id.webView, "用户协议");
        links[1].onClick(null);
        assertPageShows(home, PrivacyPolicyActivity.class, R.id.id_web_view_privacy, "隐私政策");

        // Agree writes isFirstOpen false and privateUser true under the "unitChange" preferences,
        // then dismisses the dialog.
        home.privacyDialog.findViewById(R.id.btn_confirm).performClick();
        SharedPreferences prefs = home.getSharedPreferences("unitChange", MODE_PRIVATE);
        assertFalse(prefs.getBoolean("isFirstOpen", true));
        assertTrue(prefs.getBoolean("privateUser", false));
        assertFalse(home.privacyDialog.isShowing());
        // Going through pause and resume checks that the stored consent keeps the dialog hidden
        // when the activity comes back.
        controller.pause().resume();
        assertFalse(home.privacyDialog.isShowing());
    }

    /**
     * Takes the next started intent, checks that it targets page, sets that page up with the
     * intent, and reads the last HTML given to loadDataWithBaseURL on the page's WebView to check
     * its title element; a page that loaded nothing that way fails with a NullPointerException.
     */
    private static void assertPageShows(HomeActivity home, Class<? extends Activity> page, int webViewId, String title) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(page, next).setup().get();
        String html = shadowOf((WebView) shown.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
        // The whole HTML is the failure message, so a mismatch shows what was loaded.
        assertTrue(html, html.contains("<title>" + title + "</title>"));
    }

    /** Disagree stores privateUser=false and ends the app. */
    @Test
    public void disagreeEndsTheApp() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.privacyDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(home.getSharedPreferences("unitChange", MODE_PRIVATE).getBoolean("privateUser", true));
        // ShadowProcess records the killProcess call instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Each unit on Home opens its own screen. */
    @Test
    public void eachUnitOpensItsScreen() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        for (int i = 0; i < home.unitList.size(); i++) {
            Channel unit = home.unitList.get(i);
            // Each cell comes straight from the adapter with a null convertView and is clicked
            // without being attached to the grid.
            home.gridAdapter.getView(i, null, home.unitGridview).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The unit name is the failure message, and the started component must equal the
            // unit's activityClass string.
            assertEquals(unit.name, unit.activityClass, next.getComponent().getClassName());
            // Setting up each target activity with its intent fails the test if that screen throws
            // while starting.
            Robolectric.buildActivity(Class.forName(unit.activityClass).asSubclass(Activity.class), next).setup();
        }
    }

    /** Back once asks to press again; twice within a second ends the app. */
    @Test
    public void backTwiceEndsTheApp() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed, shows the hint toast, and leaves the process alive.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // No fake time passes between the two presses, so the second counts as within one second.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
