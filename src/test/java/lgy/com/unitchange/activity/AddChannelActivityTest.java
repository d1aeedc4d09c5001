/*
 * Checks AddChannelActivity against the bundled channel database: the list sorted by sort letter,
 * the side bar jumping to a letter, and a tapped channel becoming a tab. The @After hook clears
 * the static singletons of DataBase and ChannelManager by reflection, so the next test's
 * application opens its own database.
 */
package lgy.com.unitchange.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.List;

import app.unit.common.db.ChannelManager;
import app.unit.common.model.Channel;
import app.unit.common.model.ChannelSortItem;
import lgy.com.unitchange.db.DataBase;
import lgy.com.unitchange.view.SideBar;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddChannelActivityTest {

    /** DataBase and ChannelManager keep the database in statics that outlive this test's application: drop them. */
    @After
    public void dropChangedDatabase() throws Exception {
        for (Field f : new Field[]{DataBase.class.getDeclaredField("single"), DataBase.class.getDeclaredField("dbHelper"),
                ChannelManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            // The fields are static, so set ignores its object argument; a renamed field makes
            // getDeclaredField throw NoSuchFieldException here.
            f.set(null, null);
        }
    }

    @Test
    public void listsByPinyinJumpsByLetterAndAddsATab() {
        AddChannelActivity a = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        List<ChannelSortItem> items = a.adapter.data;
        // The seeded database holds sixteen channels, all listed whether or not they are tabs.
        assertEquals(16, items.size());
        for (int i = 1; i < items.size(); i++) {
            // Adjacent pairs must be non-decreasing under String.compareTo, which proves the whole
            // list sorted.
            assertTrue(items.get(i - 1).getSortLetters().compareTo(items.get(i).getSortLetters()) <= 0);
        }
        assertEquals("D", items.get(0).getSortLetters()); // 电阻 (dian)

        // touching "L" on the side bar scrolls the list to the first channel under L
        SideBar bar = a.sideBar;
        // With bar height h and n letters, letter index 11 covers h*11/n to h*12/n, and 11.5/n
        // hits its middle; the assertions below rely on that letter being "L".
        float y = bar.getHeight() * (11.5f / SideBar.LETTERS.length);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The list's jump and the overlay update may be posted, so the looper runs before the
        // first visible position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int l = a.listView.getFirstVisiblePosition();
        assertEquals("L", items.get(l).getSortLetters());
        assertEquals("L", a.letterOverlay.getText().toString());

        // choosing a channel that is not a tab adds it to the end of the tabs
        int p = 0;
        // show == 1 marks a channel that is already a tab; the loop assumes at least one channel
        // is not, or it runs past the end.
        while (items.get(p).channel.show == 1) {
            p++;
        }
        Channel chosen = items.get(p).channel;
        // No row view is passed; position and id are both p.
        a.listView.performItemClick(null, p, p);
        assertEquals("已添加" + chosen.name, ShadowToast.getTextOfLatestToast());
        List<Channel> tabs = ChannelManager.getInstance(a).getChannels(1);
        assertEquals(chosen.name, tabs.get(tabs.size() - 1).name);
        // Reading index p again assumes the reload keeps the same order, with only that channel's
        // show flag changed.
        assertEquals(1, a.adapter.data.get(p).channel.show); // the list was reloaded
    }
}
