/*
 * Calls ActivityManager's static helpers directly. analysis builds unit maps from a JSON table,
 * and findFirstHasChildren and cal work on those maps. checkString and delString return the
 * keypad's next text for an EditText.
 */
package lgy.com.unitchange.manager;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The parse, default-unit, convert and keypad-text rules every unit screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @Test
    public void parsingStopsAtABadUnitAndConvertingNeedsAMatchingFactor() {
        // Five units go in and three come out. Parsing stops at cm, which has no vals, so mm after
        // it is lost too. metric, with an empty vals, is kept.
        ArrayList<HashMap<String, Object>> units = ActivityManager.analysis("["
                + "{\"ename\":\"metric\",\"cname\":\"公制\",\"vals\":[]},"
                + "{\"ename\":\"km\",\"cname\":\"千米\",\"vals\":[{\"ename\":\"m\",\"cname\":\"米\",\"val\":\"1000\"}]},"
                + "{\"ename\":\"m\",\"cname\":\"米\",\"vals\":[{\"ename\":\"km\",\"cname\":\"千米\",\"val\":\"0.001\"}]},"
                + "{\"ename\":\"cm\",\"cname\":\"厘米\"},"
                + "{\"ename\":\"mm\",\"cname\":\"毫米\",\"vals\":[]}]");
        assertEquals(3, units.size());
        // Text that isn't JSON gives an empty list, not an exception.
        assertEquals(0, ActivityManager.analysis("not json").size());

        // metric is skipped because its vals is empty; a list holding only metric gives null.
        HashMap<String, Object> km = ActivityManager.findFirstHasChildren(units);
        assertEquals("km", km.get("ename"));
        assertNull(ActivityManager.findFirstHasChildren(new ArrayList<>(units.subList(0, 1))));

        // cal multiplies the amount in val by the chosen unit's factor. Index 2 is m, whose factor
        // from km is 1000, so 2.5 gives 2500. Index 1 is km itself, which km's vals lacks, so the
        // result is 0.
        km.put("val", "2.5");
        assertEquals(2500.0, ActivityManager.cal(km, units, 2), 1e-9);
        assertEquals(0.0, ActivityManager.cal(km, units, 1), 0);
    }

    @Test
    public void keypadTextRules() {
        // Minus adds a leading minus and plus removes it, leaving 0 for a lone minus. A point
        // after a lone minus or point gives 0., and a second point is ignored. A digit replaces a
        // lone 0 and keeps the sign.
        String[][] cases = {
                // field, key, result
                {"-", "-", "-"}, {"-", ".", "-0."}, {"-", "+", "0"}, {"-", "5", "-5"},
                {"-1.5", "-", "-1.5"}, {"-1.5", ".", "-1.5"}, {"-12", "+", "12"}, {"-0", "7", "-7"},
                {".", "-", "-0."}, {".", ".", "0."}, {".", "3", "0.3"}, {"0", "7", "7"}, {"7", "+", "7"},
                {"12", "-", "-12"}, {"1.2", ".", "1.2"}, {"12", "3", "123"}, {"", "4", "4"},
        };
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        for (String[] c : cases) {
            field.setText(c[0]);
            assertEquals(c[0] + " + " + c[1], c[2], ActivityManager.checkString(c[1], field));
        }
        // Deleting drops the last character; an amount left with no digit becomes 0, after any
        // minus.
        String[][] deletes = {{"7", "0"}, {"123", "12"}, {"-5", "-0"}, {"-12", "-1"}};
        for (String[] d : deletes) {
            field.setText(d[0]);
            assertEquals(d[1], ActivityManager.delString(field));
        }
    }
}
