/*
 * Tests MainActivity, which builds one tab and one page for each channel ChannelManager reports as
 * shown. The first test covers the page types, tab switching, the consent dialog raised from
 * onWindowFocusChanged, the add and settings buttons, and double Back. The second test drives the
 * temperature page with typed values and the unit popup, then checks the international unit shown
 * on the first page.
 */
package lgy.com.unitchange.activity;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import app.unit.common.db.ChannelManager;
import app.unit.common.model.Channel;
import lgy.com.unitchange.R;
import lgy.com.unitchange.fragment.CalFragment;
import lgy.com.unitchange.fragment.WenDuFragment;
import lgy.com.unitchange.tool.SharePreferenceTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsPagesConsentButtonsAndDoubleBack() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int pid = android.os.Process.myPid();

        // one tab and one page per shown channel; "wenDu" gets the temperature page
        int tabs = ChannelManager.getInstance(a).getChannels(1).size();
        assertTrue(tabs > 0);
        assertEquals(tabs, a.mFragments.size());
        for (int i = 0; i < tabs; i++) {
            boolean wenDu = a.channels.get(i).getKey().equals("wenDu");
            // Exactly one type fits each page: the "wenDu" channel gets a WenDuFragment that is
            // not a CalFragment, and every other channel the reverse.
            assertTrue(a.mFragments.get(i) instanceof WenDuFragment == wenDu && a.mFragments.get(i) instanceof CalFragment != wenDu);
        }
        assertEquals(a.channels.get(0).name, a.titleView.getText().toString());
        // The navigator's first child holds one title view per tab, in tab order.
        ViewGroup titles = (ViewGroup) a.navigator.getChildAt(0);
        assertEquals(tabs, titles.getChildCount());
        // Clicking the third title moves the pager to index 2, updates the title text and marks
        // that title selected.
        titles.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(a.channels.get(2).name, a.titleView.getText().toString());
        assertTrue(titles.getChildAt(2).isSelected());

        // the consent dialog shows while consent is missing; Reject ends the app, Agree stores it
        a.onWindowFocusChanged(true);
        assertTrue(a.privacyDialog.isShowing());
        a.privacyDialog.findViewById(R.id.privacy_reject).performClick();
        assertTrue(ShadowProcess.wasKilled(pid));
        // Reject only records a kill and the activity lives on, so the record is cleared to test
        // Agree and the later Back presses from a clean state.
        ShadowProcess.clearKilledProcesses();
        // Consent is still missing, so gaining focus shows the dialog again.
        a.onWindowFocusChanged(true);
        a.privacyDialog.findViewById(R.id.privacy_agree).performClick();
        assertEquals(true, SharePreferenceTool.get(a, "privateUser", false));
        a.onWindowFocusChanged(true);
        // Once consent is stored, gaining focus leaves privacyDialog null.
        assertNull(a.privacyDialog);

        a.addButton.performClick();
        assertEquals(AddChannelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.settingButton.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back twice exits
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(pid));
        // The second Back comes with no fake time elapsed, so it ends the process.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(pid));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void temperaturePageConvertsAndConverterPagesShowTheirInternationalUnit() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finds the page index of the "wenDu" channel; if no such channel is shown, get throws at
        // the end of the list.
        int wenDu = 0;
        while (!a.channels.get(wenDu).getKey().equals("wenDu")) wenDu++;
        a.viewPager.setCurrentItem(wenDu);
        // Running the looper lets the pager create and attach the fragment, so getView is not
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        View page = a.mFragments.get(wenDu).getView();
        EditText amount = page.findViewById(R.id.old_ext);
        amount.setText("100");
        ListView rows = page.findViewById(R.id.length_listview);
        // For 100 °C: °F = 100×9/5+32 = 212, °Re = 100×4/5 = 80, K = 100+273.15 = 373.15, °R =
        // 373.15×9/5 = 671.67; typing alone refreshes the rows.
        double[] expected = {100, 212, 80, 373.15, 671.67}; // ℃ ℉ °Re K °R
        for (int i = 0; i < expected.length; i++) {
            // Each row item is a map whose "new" entry holds the converted value as text, compared
            // within 1e-9.
            assertEquals(expected[i], Double.parseDouble(((HashMap<String, String>) rows.getAdapter().getItem(i)).get("new")), 1e-9);
        }
        amount.setText("32");
        page.findViewById(R.id.old_btn).performClick();
        // After the f_tv entry is chosen in the latest popup, new_ext reads 0, matching 32 °F =
        // (32−32)×5/9 = 0 °C.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.f_tv).performClick();
        assertEquals(0, Double.parseDouble(((EditText) page.findViewById(R.id.new_ext)).getText().toString()), 1e-9);

        a.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("长度", a.channels.get(0).name);
        assertEquals("米(m)", ((TextView) a.mFragments.get(0).getView().findViewById(R.id.international_tv)).getText().toString());
        // getChannels(0) gives the channels not shown as tabs; the pressure check runs only if
        // that channel is among them.
        for (Channel other : ChannelManager.getInstance(a).getChannels(0)) {
            if (other.name.equals("压力")) assertEquals("帕斯卡(Pa)", other.getInternational());
        }
    }
}
