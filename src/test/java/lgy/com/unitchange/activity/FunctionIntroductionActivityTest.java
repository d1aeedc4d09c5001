/*
 * Starts FunctionIntroductionActivity, checks the text in its title view, and checks that the back
 * button finishes the activity.
 */
package lgy.com.unitchange.activity;

import lgy.com.unitchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FunctionIntroductionActivityTest {

    @Test
    public void showsItsTitleAndGoesBack() {
        FunctionIntroductionActivity a = Robolectric.buildActivity(FunctionIntroductionActivity.class).setup().get();
        assertEquals("功能介绍", a.titleView.getText().toString());
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
    }
}
