/*
 * Checks the settings screen: first the version label, then each of four rows in turn. For each
 * row it confirms that the explicit intent started names the right page, that the page can be
 * built from that intent, and that the page's back control finishes it. Finally the settings back
 * icon must finish settings itself.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lgy.com.unitchange.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Settings shows the version; each row opens its page, whose back returns; the back icon leaves settings. */
    @Test
    public void rowsOpenTheirPagesAndBackReturns() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("V1.3.2", ((TextView) setting.findViewById(R.id.version)).getText().toString());

        // The three arrays are matched by index: rows[i] must open pages[i], whose back control
        // has the id backs[i], so an entry added to one needs matching entries in the other two.
        int[] rows = {R.id.row1, R.id.row2, R.id.row3, R.id.row4};
        Class<?>[] pages = {AboutUsActivity.class, UserAgreementActivity.class, PrivacyPolicyActivity.class, FeedBackQuestionActivity.class};
        int[] backs = {R.id.about_back, R.id.backIcon, R.id.retbtn, R.id.feedback_back};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            // asSubclass turns the Class<?> entry into an Activity class for buildActivity; it
            // throws if a class that is not an activity is ever listed.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), next).setup().get();
            page.findViewById(backs[i]).performClick();
            assertTrue(pages[i].getSimpleName(), page.isFinishing());
        }
        setting.findViewById(R.id.icon_back).performClick();
        assertTrue(setting.isFinishing());
    }
}
