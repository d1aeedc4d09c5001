/*
 * Opens the currency screen, makes its third row the current unit and checks that the first row
 * then shows 0.01 rather than a rounded 0.
 */
package lgy.com.unitchange.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenMinBiActivityTest {

    /** The CategoryAdapter rows keep the converted value as a decimal: 1 分 is 0.01 元, not 0. */
    @Test
    public void smallerUnitConvertsToDecimal() {
        RenMinBiActivity a = Robolectric.buildActivity(RenMinBiActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(lgy.com.unitchange.R.id.recycleview);
        // Tapping row 2 makes 分 current, as the cname check below confirms; with 1 分 entered, row
        // 0 must read 0.01.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // Measuring and laying out the decor view at its present size makes the list rebind its
        // rows after the switch, so the row text read below is current.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertEquals("分", ((TextView) a.findViewById(lgy.com.unitchange.R.id.cname)).getText().toString());
        assertEquals("0.01", ((TextView) list.getChildAt(0).findViewById(lgy.com.unitchange.R.id.list_category_group_tv_count)).getText().toString());
    }
}
