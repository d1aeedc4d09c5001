/*
 * Each of the three tests runs once per row of screens(), with the constructor storing that row's
 * fields. Views are found by type rather than by id. all walks the tree depth first but does not
 * enter a RecyclerView unless RecyclerView itself is sought, so the title and current-unit labels
 * come first and list rows are read only through rowTexts. keypad reads the popup from the
 * activity's own field by reflection. press clicks a key by its label and idles the looper, and
 * relayout makes the list rebind before rows are read.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs every unit screen does, run over each of the 11 screens: it shows its units with the
 * first one current at 1; keypad keys change the value and every row is converted; more than 10
 * characters are cut with a toast; cutting the whole value leaves 1; tapping a row makes that unit current; the help icon opens
 * "使用说明"; back leaves.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UnitScreensTest {

    /**
     * The name pattern {0} labels each run with its screen class. As an example of the last
     * column, the temperature screen's row 1 expects 35.6, which equals 2 × 1.8 + 32.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // screen, title, first unit, rows, a row further down, that row's value for 2 first units
        return Arrays.asList(new Object[][]{
                {GongLvActivity.class, "功率", "瓦", 10, 1, "0.002"},
                {GongNengReActivity.class, "功/能/热", "焦耳", 11, 1, "0.204"},
                {JiaoDuActivity.class, "角度", "圆周", 10, 2, "8.0"},
                {LiActivity.class, "力", "牛", 8, 1, "0.002"},
                {MiDuActivity.class, "密度", "千克/立方厘米", 6, 1, "2000.0"},
                {RenMinBiActivity.class, "人民币", "元", 3, 2, "200.0"},
                {ShiJianActivity.class, "时间", "年", 9, 1, "104.2857046"},
                {ShuJuCunChunActivity.class, "数据存储", "比特", 8, 1, "0.25"},
                {SuDuActivity.class, "速度", "米/秒", 7, 1, "0.002"},
                {WenDuActivity.class, "温度", "摄氏度", 5, 1, "35.6"},
                {ZiJieActivity.class, "字节", "字节byte", 8, 1, "16.0"},
        });
    }

    private final Class<? extends Activity> screen;
    private final String title;
    private final String firstUnit;
    private final int rows;
    private final int row;
    private final String rowValue;

    public UnitScreensTest(Class<? extends Activity> screen, String title, String firstUnit, int rows, int row, String rowValue) {
        this.screen = screen;
        this.title = title;
        this.firstUnit = firstUnit;
        this.rows = rows;
        this.row = row;
        this.rowValue = rowValue;
    }

    @Test
    public void convertsTypedValues() throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        EditText value = first(a, EditText.class);
        RecyclerView list = first(a, RecyclerView.class);
        List<TextView> texts = all(a.findViewById(android.R.id.content), TextView.class);
        // texts holds the content's TextViews in tree order with list rows skipped, so index 0 is
        // the title and index 1 the current unit's name.
        assertEquals(title, texts.get(0).getText().toString());
        assertEquals(firstUnit, texts.get(1).getText().toString());
        assertEquals("1", value.getText().toString());
        assertEquals(rows, list.getAdapter().getItemCount());

        value.performClick();
        PopupWindow keypad = keypad(a);
        assertTrue(keypad.isShowing());
        // Deleting the single digit of "1" leaves "0", and a digit pressed on "0" replaces it
        // rather than appending, giving "2".
        press(keypad, "删除");
        assertEquals("0", value.getText().toString());
        press(keypad, "2");
        assertEquals("2", value.getText().toString());
        // In rowTexts, index 1 is a row's unit name and index 2 its converted value.
        assertEquals(rowValue, rowTexts(list, row).get(2));
        // The minus key prefixes a sign and the plus key drops it again while the dot stays, so
        // "-2." turns into "2.".
        press(keypad, "-");
        press(keypad, ".");
        assertEquals("-2.", value.getText().toString());
        press(keypad, "+");
        assertEquals("2.", value.getText().toString());
        // "2." already has 2 characters, so only 8 of the nine fives fit under the 10-character
        // limit; the ninth is refused and raises the toast.
        for (int i = 0; i < 9; i++) press(keypad, "5");
        assertEquals("2.55555555", value.getText().toString());
        assertEquals("输入最多10位数", ShadowToast.getTextOfLatestToast());

        value.performClick();
        // A second tap on the value closes the keypad and leaves the activity's popup field null.
        assertNull(keypad(a));

        String rowUnit = rowTexts(list, row).get(1);
        // The tapped row becomes the current unit: the label changes, the typed value stays, and
        // that row now shows the value itself.
        list.getChildAt(row).performClick();
        relayout(a);
        assertEquals(rowUnit, texts.get(1).getText().toString());
        assertEquals("2.55555555", value.getText().toString());
        assertEquals(2.55555555, Double.parseDouble(rowTexts(list, row).get(2)), 1e-9);
    }

    @Test
    public void cuttingTheWholeValueLeavesOne() throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        EditText value = first(a, EditText.class);
        RecyclerView list = first(a, RecyclerView.class);
        List<String> atOne = rowTexts(list, row);
        value.selectAll();
        // Cutting through the text context menu must be handled; the screen then puts "1" back and
        // the rows keep the values they showed at 1.
        assertTrue(value.onTextContextMenuItem(android.R.id.cut));
        assertEquals("1", value.getText().toString());
        assertEquals(atOne, rowTexts(list, row));

        value.performClick();
        // Here the value is "1", not "0", so the digit is appended to give "12", which must change
        // the row.
        press(keypad(a), "2");
        assertEquals("12", value.getText().toString());
        assertFalse(atOne.equals(rowTexts(list, row)));
    }

    @Test
    public void helpAndBack() throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        icon(a, "使用说明").performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertTrue(all(help.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "使用说明".equals(t.getText().toString())));
        first(help.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(help.isShowing());

        icon(a, "返回").performClick();
        assertTrue(a.isFinishing());
    }

    private static void press(PopupWindow keypad, String key) {
        for (Button b : all(keypad.getContentView(), Button.class)) {
            if (key.equals(b.getText().toString())) {
                b.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    /** The activity's keypad popup field (each screen names it differently). */
    private static PopupWindow keypad(Activity a) throws Exception {
        // Only the concrete class's declared fields are searched, and the first one typed as a
        // PopupWindow is returned; a popup field inherited from a superclass would not be found.
        for (Field f : a.getClass().getDeclaredFields()) {
            if (PopupWindow.class.isAssignableFrom(f.getType())) {
                return (PopupWindow) f.get(a);
            }
        }
        throw new AssertionError("no keypad field");
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // The list's context is cast to Activity. The list is laid out again first so the row
        // shows the latest value.
        relayout((Activity) list.getContext());
        List<String> out = new ArrayList<>();
        for (TextView t : all(list.getChildAt(position), TextView.class)) out.add(t.getText().toString());
        return out;
    }

    private static void relayout(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // Remeasuring at the window's current size, after idling, makes the RecyclerView lay out
        // again and rebind rows after a data change.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static View icon(Activity a, String description) {
        for (ImageView v : all(a.findViewById(android.R.id.content), ImageView.class)) {
            if (description.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        }
        throw new AssertionError("no icon " + description);
    }

    private static <T extends View> T first(Activity a, Class<T> type) {
        return first(a.findViewById(android.R.id.content), type);
    }

    private static <T extends View> T first(View root, Class<T> type) {
        return all(root, type).get(0);
    }

    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        // Stops at a RecyclerView unless RecyclerView is the type sought, so a search for
        // TextViews or EditTexts never descends into the list rows.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView && type != RecyclerView.class)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i), type));
        }
        return out;
    }
}
