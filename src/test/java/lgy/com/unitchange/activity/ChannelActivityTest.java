/*
 * Tests ChannelActivity's two grids, the shown channels and the other channels, against the rows
 * DataBase stores, with the activity started for position 0. In edit mode a tap moves a channel
 * between the grids and saves the new order; outside edit mode a tap finishes the activity with
 * the chosen channel. tap runs the main looper before a click, so the grid has child views, and
 * for one second after it, so the move has finished before the next tap. The @After hook clears
 * the database singletons by reflection so each test starts from the seeded data.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import app.unit.common.db.ChannelManager;
import lgy.com.unitchange.R;
import lgy.com.unitchange.db.DataBase;
import lgy.com.unitchange.model.TShowChannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    /** DataBase and ChannelManager keep the database in statics that outlive this test's application: drop them. */
    @After
    public void dropChangedDatabase() throws Exception {
        for (Field f : new Field[]{DataBase.class.getDeclaredField("single"), DataBase.class.getDeclaredField("dbHelper"),
                ChannelManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            // Static fields, so the object argument of set is ignored.
            f.set(null, null);
        }
    }

    /** Shows both grids from the database; edit mode moves a channel and saves the order; a tap leaves with result 1. */
    @Test
    public void editsChannelsAndReturnsChoice() {
        Activity activity = Robolectric.buildActivity(ChannelActivity.class,
                new Intent().putExtra("pos", 0)).setup().get();
        GridView myGrid = activity.findViewById(R.id.my_grid);
        GridView otherGrid = activity.findViewById(R.id.other_grid);
        Button edit = activity.findViewById(R.id.edit_btn);
        // The seeded data splits sixteen channels into five shown and eleven others.
        assertEquals(5, myGrid.getCount());
        assertEquals(11, otherGrid.getCount());

        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // Removing shown index 1 leaves four shown channels and twelve others.
        tap(myGrid, 1); // 面积 leaves the shown grid
        assertEquals(4, myGrid.getCount());
        assertEquals(12, otherGrid.getCount());
        // The channel at other index 0 is appended, making five shown again with the newcomer at
        // saved index 4; the other list drops back to eleven entries, with the channel removed
        // earlier last at index 10.
        tap(otherGrid, 0); // 压力 joins the shown grid at the end
        ArrayList<TShowChannel> saved = DataBase.getInstance(activity).findShowChannel();
        assertEquals(5, saved.size());
        assertEquals("质量", saved.get(2).getCname());
        assertEquals("压力", saved.get(4).getCname());
        assertEquals("面积", DataBase.getInstance(activity).findOtherChannel().get(10).getCname());

        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        // Outside edit mode, tapping index 4 finishes with result code 1, the tapped position in
        // "pos" and the tapped channel as a serializable extra.
        tap(myGrid, 4);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1, shadow.getResultCode());
        assertEquals(4, shadow.getResultIntent().getIntExtra("pos", -1));
        assertEquals("压力", ((TShowChannel) shadow.getResultIntent().getSerializableExtra("showChannel")).getCname());
    }

    /** A second tap before the first move ends is ignored; moving every other channel in empties the saved other list. */
    @Test
    public void quickTapsMoveOneChannelAndTheLastOtherChannelLeavesItsTable() {
        Activity activity = Robolectric.buildActivity(ChannelActivity.class,
                new Intent().putExtra("pos", 0)).setup().get();
        GridView myGrid = activity.findViewById(R.id.my_grid);
        GridView otherGrid = activity.findViewById(R.id.other_grid);
        ((Button) activity.findViewById(R.id.edit_btn)).performClick();
        // Running the looper first lays out the grid, so getChildAt returns the cell views.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is not run after this click, so the second tap arrives while the first move
        // is still under way and is dropped: only one channel leaves, giving four shown and twelve
        // others, the moved one last at index 11.
        myGrid.performItemClick(myGrid.getChildAt(1), 1, 1);
        tap(myGrid, 2);
        assertEquals(4, DataBase.getInstance(activity).findShowChannel().size());
        assertEquals("面积", DataBase.getInstance(activity).findOtherChannel().get(11).getCname());

        // Each tap moves the first other channel into the shown grid until the other grid is
        // empty, leaving all sixteen channels shown.
        while (otherGrid.getCount() > 0) {
            tap(otherGrid, 0);
        }
        assertEquals(16, DataBase.getInstance(activity).findShowChannel().size());
        assertEquals(0, DataBase.getInstance(activity).findOtherChannel().size());
    }

    private static void tap(GridView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
        // One second of fake time covers the move animation; the second test shows that a tap made
        // earlier is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
