/*
 * Starts the agreement page with an address extra naming an HTML asset and a title extra. It then
 * checks that the title is shown, that the WebView received text containing 单位换算用户协议, and that the
 * back button finishes the page.
 */
package lgy.com.unitchange.activity;

import android.content.Intent;

import lgy.com.unitchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPrivacyActivityTest {

    @Test
    public void showsTheAssetUnderItsTitleAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyActivity.class)
                .putExtra("address", "user.html").putExtra("title", "用户协议");
        UserPrivacyActivity a = Robolectric.buildActivity(UserPrivacyActivity.class, intent).setup().get();
        assertEquals("用户协议", a.titleView.getText().toString());
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the check
        // reads the HTML handed over rather than anything rendered.
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("单位换算用户协议"));
        a.findViewById(R.id.ic_back_button).performClick();
        assertTrue(a.isFinishing());
    }
}
