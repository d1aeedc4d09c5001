/*
 * Runs each of six converter activities through the same steps: start, keypad entry, cutting the
 * value, tapping a row, opening help, and going back. Each parameter row names the activity class,
 * the string names of its view ids, which differ per layout and are turned into ids at run time,
 * and the texts expected at each step. value and list take the first EditText and the first
 * RecyclerView found depth-first under the content view. row binds a fresh holder for each
 * position through the screen's own adapter, so any row can be found without scrolling or layout.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ChangDu, MianJi, TiJi, ZhiLiang, YaLi and DianZu screens, each run through the same steps: start, keypad, cutting the value, row tap, help, back. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MoreUnitScreensTest {

    /**
     * Each run is named after the activity class in column 0.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The key appends "2" to the starting 1, giving 12: 12 km = 12000.0 m, 12 km² = 1200.0 ha,
        // 12 Pa = 0.12 hPa, 12 nΩ = 0.012 μΩ; after a row tap the value is 1, so 1 m = 0.001 km, 1
        // atm = 101325.0 Pa and 1 KΩ = 1000.0 Ω.
        return Arrays.asList(new Object[][]{
                // class, ename label, back icon, help icon, key "2", first unit, rows,
                // after typing "2" (value 12): row and its value, then tapping a row: row and its value for 1
                {"ChangDuActivity", "ename_text", "iv_icon_left", "iv_icon_menu", "btn_2", "km", 20, "m", "12000.0", "m", "km", "0.001"},
                {"MianJiActivity", "enameText", "backIcon", "confirmIcon", "key2", "km²", 20, "ha", "1200.0", "亩", "m²", "666.6666667"},
                {"TiJiActivity", "tvEname", "ivIconTop", "ivIconBottom", "btnNum2", "m³", 18, "l", "12000.0", "l", "m³", "0.001"},
                {"ZhiLiangActivity", "tvEname", "ivIconTop", "ivIconBottom", "btnNum2", "kg", 22, "g", "12000.0", "gct", "g", "0.2"}, // carat row as corrected (ZhiLiangUtil swaps it with 钱)
                {"YaLiActivity", "unit_code", "backIcon", "helpIcon", "btn_2", "pa", 14, "hpa", "0.12", "atm", "pa", "101325.0"},
                {"DianZuActivity", "etitle", "retbtn", "action", "key_2", "nΩ", 7, "μΩ", "0.012", "KΩ", "Ω", "1000.0"},
        });
    }

    private final String screen, enameId, backId, helpId, key2Id, first, typedRow, typedValue, tapped, tapRow, tapValue;
    private final int rows;

    /**
     * Argument order must match the array columns; rows is column 7 and the only int.
     */
    public MoreUnitScreensTest(String screen, String enameId, String backId, String helpId, String key2Id, String first, int rows,
                               String typedRow, String typedValue, String tapped, String tapRow, String tapValue) {
        this.screen = screen; this.enameId = enameId; this.backId = backId; this.helpId = helpId; this.key2Id = key2Id;
        this.first = first; this.rows = rows; this.typedRow = typedRow; this.typedValue = typedValue;
        this.tapped = tapped; this.tapRow = tapRow; this.tapValue = tapValue;
    }

    @Test
    public void startsWithFirstUnitAtOne() throws Exception {
        Activity a = start();
        assertEquals("1", value(a).getText().toString());
        assertEquals(first, ((TextView) view(a, enameId)).getText().toString());
        assertEquals(rows, list(a).getAdapter().getItemCount());
        // The first unit's own row shows 1.0 at the starting value; the row's texts are the
        // failure message.
        assertTrue(rowTexts(list(a), first).toString(), rowTexts(list(a), first).contains("1.0"));
    }

    @Test
    public void keypadInputConverts() throws Exception {
        Activity a = start();
        // The value field opens the screen's keypad popup, taken as the latest popup of the
        // application.
        value(a).performClick(); // opens the keypad popup
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keypad.isShowing());
        keypad.getContentView().findViewById(id(key2Id)).performClick();
        assertEquals("12", value(a).getText().toString());
        List<String> row = rowTexts(list(a), typedRow);
        assertTrue(row.toString(), row.contains(typedValue));
    }

    @Test
    public void cuttingTheWholeValueLeavesOne() throws Exception {
        Activity a = start();
        List<String> atOne = rowTexts(list(a), typedRow);
        // Everything is selected and cut through the text context menu, the path that empties the
        // field.
        value(a).selectAll();
        assertTrue(value(a).onTextContextMenuItem(android.R.id.cut));
        // The screen puts "1" back when the field is emptied, and the rows match the ones captured
        // before the cut.
        assertEquals("1", value(a).getText().toString());
        assertEquals(atOne, rowTexts(list(a), typedRow));
        // The keypad still converts after the cut, giving the same row value as in
        // keypadInputConverts.
        value(a).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id(key2Id)).performClick();
        assertTrue(rowTexts(list(a), typedRow).contains(typedValue));
    }

    @Test
    public void tappingRowMakesItCurrent() throws Exception {
        Activity a = start();
        // The click goes to an itemView bound off-screen, so it relies on the listener the adapter
        // sets while binding.
        row(list(a), tapped).performClick();
        assertEquals(tapped, ((TextView) view(a, enameId)).getText().toString());
        assertEquals("1", value(a).getText().toString());
        List<String> row = rowTexts(list(a), tapRow);
        assertTrue(row.toString(), row.contains(tapValue));
    }

    @Test
    public void helpOpensUsageDialog() throws Exception {
        Activity a = start();
        view(a, helpId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The help dialog is found among all texts of its window, so the heading may sit anywhere
        // in its layout.
        assertTrue(texts(d.getWindow().getDecorView()).contains("使用说明"));
    }

    @Test
    public void backLeaves() throws Exception {
        Activity a = start();
        view(a, backId).performClick();
        assertTrue(a.isFinishing());
    }

    private Activity start() throws Exception {
        // The class is looked up in the activity package; a wrong screen name throws
        // ClassNotFoundException.
        return Robolectric.buildActivity(Class.forName("lgy.com.unitchange.activity." + screen).asSubclass(Activity.class)).setup().get();
    }

    private static int id(String name) {
        // getIdentifier returns 0 when the package has no id of that name, so a misspelt column
        // fails the test on a missing view.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "lgy.com.unitchange");
    }

    private static View view(Activity a, String name) {
        return a.findViewById(id(name));
    }

    private static EditText value(Activity a) {
        // Takes the first EditText in depth-first order, assuming the value field comes before any
        // other EditText on the screen.
        return (EditText) find(a.findViewById(android.R.id.content), EditText.class);
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) find(a.findViewById(android.R.id.content), RecyclerView.class);
    }

    /**
     * Pre-order depth-first search that returns the first match, or null when the subtree holds
     * none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of unit ename, bound by the screen's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, String ename) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position until a match is found; the
            // returned view is not attached to the RecyclerView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // contains compares whole strings, so only a TextView whose full text equals ename
            // identifies the row.
            if (texts(holder.itemView).contains(ename)) return holder.itemView;
        }
        // AssertionError instead of null, so a missing unit fails with its name.
        throw new AssertionError("no row " + ename);
    }

    private static List<String> rowTexts(RecyclerView rv, String ename) {
        return texts(row(rv, ename));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // EditText and Button extend TextView, so their texts are collected too, in depth-first
        // order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
