/*
 * Checks the length choice screen: with nothing chosen yet the stored length is 10 and its row is
 * highlighted. Tapping the 8 row stores 8 and finishes, and a newly built screen then highlights 8
 * and shows 10 in white.
 */
package lgy.com.unitchange.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lgy.com.unitchange.R;
import lgy.com.unitchange.tool.SharedPreferencesTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingLengthActivityTest {

    /** 10 is stored and highlighted by default; choosing 8 stores it and closes, and 8 is highlighted next time. */
    @Test
    public void highlightsAndStoresLength() {
        SettingLengthActivity first = Robolectric.buildActivity(SettingLengthActivity.class).setup().get();
        SharedPreferencesTool prefs = SharedPreferencesTool.getInstance(first);
        // Read from SharedPreferencesTool before any click, so the 10 here is the value the screen
        // starts with.
        assertEquals(10, prefs.getInt("key_length"));
        assertEquals(Color.parseColor("#E0F3FF"), color(first.findViewById(R.id.ten_layout)));
        assertEquals(Color.WHITE, color(first.findViewById(R.id.four_layout)));

        first.findViewById(R.id.eight_layout).performClick();
        assertEquals(8, prefs.getInt("key_length"));
        assertTrue(first.isFinishing());

        // Preferences persist through the test, so the second instance reads back the 8 stored by
        // the first.
        SettingLengthActivity again = Robolectric.buildActivity(SettingLengthActivity.class).setup().get();
        assertEquals(Color.parseColor("#E0F3FF"), color(again.findViewById(R.id.eight_layout)));
        assertEquals(Color.WHITE, color(again.findViewById(R.id.ten_layout)));
    }

    private static int color(View v) {
        // Expects a plain ColorDrawable background; any other background type makes the cast
        // throw.
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
