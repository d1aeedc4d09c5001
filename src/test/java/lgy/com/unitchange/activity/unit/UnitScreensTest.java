/*
 * Runs every screen in SCREENS through one sequence within a single test, using shared view ids.
 * The current unit's row starts at 1.0, and the keypad's delete and digit keys change the value
 * and scale another row. An emptied field returns to 1, and a tenth digit is refused with a toast.
 * Tapping another row makes it current, which survives pause and resume, while recreation restores
 * the first unit and back finishes. Two more tests check the frequency and temperature rows
 * exactly. rows reads the list into an ordered map from English name to shown value.
 */
package lgy.com.unitchange.activity.unit;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import lgy.com.unitchange.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's 14 unit screens, each started by name and run through the same steps. */
@RunWith(RobolectricTestRunner.class)
public class UnitScreensTest {
    /**
     * Every class here must use the shared ids read below, such as cal_stander_num and
     * cal_unit_recyclerview, or findViewById returns null and the loop fails on that screen.
     */
    private static final Class<?>[] SCREENS = {DianZuActivity.class, GongLvActivity.class, GongNengReActivity.class,
            JiaoDuActivity.class, LiActivity.class, MiDuActivity.class, MianJiActivity.class, PinLvActivity.class,
            RenMinBiActivity.class, ShiJianActivity.class, ShuJuCunChunActivity.class, SuDuActivity.class,
            WenDuActivity.class, ZiJieActivity.class};

    @Test
    public void eachScreenConvertsWithItsKeypad() {
        for (Class<?> cls : SCREENS) {
            String name = cls.getSimpleName();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup();
            Activity a = screen.get();
            EditText num = a.findViewById(R.id.cal_stander_num);
            String current = text(a, R.id.cal_stander_en_name);
            assertFalse(name, text(a, R.id.unit_name_view).isEmpty());
            assertEquals(name, "1", num.getText().toString());
            Map<String, String> rows = rows(a);
            assertEquals(name, "1.0", rows.get(current));
            String other = null;
            // other is the first listed row whose English name differs from the current unit; its
            // value at 1 is kept to check scaling later.
            for (String ename : rows.keySet()) if (!ename.equals(current)) { other = ename; break; }
            double otherAtOne = Double.parseDouble(rows.get(other));

            num.performClick();
            // The keypad is taken as the application's latest popup window, so it must be the one
            // this click opened.
            PopupWindow pad = shadowOf(a.getApplication()).getLatestPopupWindow();
            assertTrue(name, pad.isShowing());
            press(pad, R.id.del_btn);
            assertEquals(name, "0", num.getText().toString());
            press(pad, R.id.five_btn);
            rows = rows(a);
            assertEquals(name, "5", num.getText().toString());
            assertEquals(name, "5.0", rows.get(current));
            if (cls != WenDuActivity.class) {
                // Every screen but temperature is proportional, so typing 5 gives 5 times the
                // row's value at 1, with a tolerance of 1e-9 of that value. Temperature uses
                // offset formulas instead; for example, 100 gives 212 and 373.15 in the last test.
                assertEquals(name, 5 * otherAtOne, Double.parseDouble(rows.get(other)), Math.abs(otherAtOne) * 1e-9);
            }

            // Emptying the field puts "1" back and returns the current row to 1.0.
            num.setText("");
            assertEquals(name, "1", num.getText().toString());
            assertEquals(name, "1.0", rows(a).get(current));

            // Starting from "1", nine twos fill the 10-character limit; the tenth press is refused
            // and shows the toast.
            for (int i = 0; i < 10; i++) press(pad, R.id.two_btn);
            assertEquals(name, "1222222222", num.getText().toString());
            assertEquals(name, "输入最多10位数", ShadowToast.getTextOfLatestToast());
            press(pad, R.id.close_btn);
            assertFalse(name, pad.isShowing());

            num.setText("3");
            row(a, other).performClick();
            assertEquals(name, other, text(a, R.id.cal_stander_en_name));
            assertEquals(name, "3", num.getText().toString());
            assertEquals(name, "3.0", rows(a).get(other));
            assertNotEquals(name, current, other);
            // Pausing and resuming keeps both the chosen unit and the typed 3, while recreate
            // builds a new activity that starts again from the first unit.
            screen.pause().resume();
            assertEquals(name, other, text(a, R.id.cal_stander_en_name));
            assertEquals(name, "3", num.getText().toString());

            a = screen.recreate().get();
            assertEquals(name, current, text(a, R.id.cal_stander_en_name));
            a.findViewById(R.id.back_arrow_layout).performClick();
            assertTrue(name, a.isFinishing());
        }
    }

    @Test
    public void frequencyGoesFromHzToTHz() {
        Map<String, String> rows = rows(Robolectric.buildActivity(PinLvActivity.class).setup().get());
        // LinkedHashMap keeps the rows in screen order, so toString fixes both order and values;
        // each step down the list divides by 1000.
        assertEquals("{Hz=1.0, KHz=0.001, MHz=1.0E-6, GHz=1.0E-9, THz=1.0E-12}", rows.toString());
    }

    @Test
    public void temperatureUsesItsFormulas() {
        Activity a = Robolectric.buildActivity(WenDuActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.cal_stander_num)).setText("100");
        Map<String, String> rows = rows(a);
        assertEquals("100.0", rows.get("c"));
        assertEquals("212.0", rows.get("f"));
        assertEquals("373.15", rows.get("k"));
    }

    private static void press(PopupWindow pad, int id) {
        pad.getContentView().findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out and reads each shown unit row: English name to converted value. */
    private static Map<String, String> rows(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // A fixed 480 by 2000 layout gives the list room to bind enough rows for the map; rows
        // without unit_common_en_name are skipped.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        Map<String, String> rows = new LinkedHashMap<>();
        ViewGroup list = a.findViewById(R.id.cal_unit_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView en = list.getChildAt(i).findViewById(R.id.unit_common_en_name);
            if (en != null) rows.put(en.getText().toString(), ((TextView) list.getChildAt(i).findViewById(R.id.unit_common_num)).getText().toString());
        }
        return rows;
    }

    private static View row(Activity a, String ename) {
        RecyclerView list = a.findViewById(R.id.cal_unit_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView en = list.getChildAt(i).findViewById(R.id.unit_common_en_name);
            if (en != null && en.getText().toString().equals(ename)) return list.getChildAt(i);
        }
        throw new AssertionError(ename);
    }
}
