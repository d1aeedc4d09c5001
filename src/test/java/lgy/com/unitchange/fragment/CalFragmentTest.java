/*
 * Hosts CalFragment in a plain activity with a three-unit length table, then works it as a user
 * would: popup pickers change the from and to units, and a popup keypad edits the amount. Each
 * popup is fetched as the application's latest popup window, so it must be read right after the
 * click that opens it. The main looper is idled so that posted list updates run before rows are
 * read.
 */
package lgy.com.unitchange.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalFragmentTest {
    /**
     * Each unit lists in vals how much of each unit one of it equals; for example, 1 km is 100000
     * cm. The units come in the order m, km, cm, and the picker row numbers below rely on that
     * order.
     */
    private static final String TABLE = "["
            + "{\"ename\":\"m\",\"cname\":\"米\",\"vals\":[{\"val\":\"1\",\"ename\":\"m\",\"cname\":\"米\"},"
            + "{\"val\":\"0.001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"100\",\"ename\":\"cm\",\"cname\":\"厘米\"}]},"
            + "{\"ename\":\"km\",\"cname\":\"千米\",\"vals\":[{\"val\":\"1000\",\"ename\":\"m\",\"cname\":\"米\"},"
            + "{\"val\":\"1\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"100000\",\"ename\":\"cm\",\"cname\":\"厘米\"}]},"
            + "{\"ename\":\"cm\",\"cname\":\"厘米\",\"vals\":[{\"val\":\"0.01\",\"ename\":\"m\",\"cname\":\"米\"},"
            + "{\"val\":\"0.00001\",\"ename\":\"km\",\"cname\":\"千米\"},{\"val\":\"1\",\"ename\":\"cm\",\"cname\":\"厘米\"}]}]";

    /** Lists the units converted from the chosen one; the pickers change the units; the keypad converts. */
    @Test
    public void convertsThroughPickersAndKeypad() {
        Channel channel = new Channel("长度", 1, 1, "m / km / cm", null);
        channel.setContent(TABLE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CalFragment.newInstance(channel)).commitNow();
        // Runs the work posted while the fragment starts, so the list has rows laid out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.findViewById(android.R.id.content);
        Button oldBtn = root.findViewById(R.id.old_btn);
        EditText newExt = root.findViewById(R.id.new_ext);
        RecyclerView list = root.findViewById(R.id.cal_recyclerview);
        // At start the amount is 1 and both units are m, so the result is 1.0, and list row 2 (cm)
        // shows 100.0.
        assertEquals("米", oldBtn.getText().toString());
        assertEquals("1.0", newExt.getText().toString());
        assertEquals("100.0", ((TextView) list.getChildAt(2).findViewById(R.id.val_tv)).getText().toString());

        pick(oldBtn, 1); // from: 千米
        pick(root.findViewById(R.id.new_btn), 2); // to: 厘米
        assertEquals("千米", oldBtn.getText().toString());
        // 1 km in cm is 1 × 100000, printed as a double.
        assertEquals("100000.0", newExt.getText().toString());

        // Opens the keypad popup whose keys are clicked next.
        root.findViewById(R.id.old_ext).performClick();
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        keypad.getContentView().findViewById(R.id.point_btn).performClick();
        keypad.getContentView().findViewById(R.id.five_btn).performClick();
        assertEquals("1.5", ((EditText) root.findViewById(R.id.old_ext)).getText().toString());
        // 1.5 × 100000 = 150000.0 shows as soon as the key is pressed. The list rows refresh only
        // after the looper is idled; then row 0 (m) shows 1.5 × 1000 = 1500.0.
        assertEquals("150000.0", newExt.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1500.0", ((TextView) list.getChildAt(0).findViewById(R.id.val_tv)).getText().toString());
    }

    /**
     * Opens the picker popup from the given button and clicks its row at the given index.
     */
    private static void pick(View button, int row) {
        button.performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = picker.getContentView().findViewById(R.id.popwindow_recyclerview);
        // Measuring and laying out the list by hand, 480 wide and up to 800 tall, creates its row
        // views, so getChildAt(row) finds one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        rv.getChildAt(row).performClick();
    }
}
