/*
 * Checks the due date calculator. The tests rebuild the expected date with java.time as the last
 * period plus 9 months plus 7 days plus the cycle length minus 28. One test goes through the date
 * picker and the cycle popup. The others set the text fields directly and press calculate,
 * covering a future date, a date already past, a due date of today and a 35-day cycle.
 */
package lgy.com.unitchange.activity.tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lgy.com.unitchange.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YcqcalculatorActivityTest {

    @Test
    public void dueDateFromLastPeriodAndCycle() {
        Activity a = Robolectric.buildActivity(YcqcalculatorActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), text(a, R.id.last_time_ext));
        assertEquals("28天", text(a, R.id.avgMonth_ext));

        // 10 weeks and 3 days back is 73 days, which is why the weeks text expected below is "10周
        // + 3 天".
        LocalDate last = today.minusDays(10 * 7 + 3);
        a.findViewById(R.id.last_time_img).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the LocalDate month is lowered by one.
        picker.updateDate(last.getYear(), last.getMonthValue() - 1, last.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last.toString(), text(a, R.id.last_time_ext));

        a.findViewById(R.id.avgMonth_img).performClick();
        PopupWindow cycles = shadowOf(a.getApplication()).getLatestPopupWindow();
        cycles.getContentView().findViewById(R.id.tv30).performClick();
        assertFalse(cycles.isShowing());
        assertEquals("30天", text(a, R.id.avgMonth_ext));

        a.findViewById(R.id.cal_btn).performClick();
        // A 30-day cycle is 2 days longer than the 28-day default, which moves the due date 2 days
        // later.
        LocalDate due = last.plusMonths(9).plusDays(7).plusDays(30 - 28);
        assertEquals(due.toString(), text(a, R.id.furcher_tv));
        assertEquals("10周 + 3 天", text(a, R.id.furcher_week_tv));
        // today's time of day has passed, so one whole day less is left
        assertEquals((ChronoUnit.DAYS.between(today, due) - 1) + "天", text(a, R.id.furcher_produce_tv));
    }

    @Test
    public void futureDateAndPastDueDateAreRefused() {
        Activity a = Robolectric.buildActivity(YcqcalculatorActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.last_time_ext)).setText(LocalDate.now().plusDays(1).toString());
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals("您输入日期有误，请正确选择日期。", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.furcher_tv));

        ((TextView) a.findViewById(R.id.last_time_ext)).setText(LocalDate.now().minusYears(1).minusDays(7).toString());
        // A last period one year and 7 days back gives a due date about three months before today,
        // so the screen refuses it and leaves the week text empty.
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals("预产期已经过了", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.furcher_week_tv));
    }

    @Test
    public void dueDateItselfAndALongCycleGiveAResult() {
        Activity a = Robolectric.buildActivity(YcqcalculatorActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        LocalDate last = today.minusDays(7).minusMonths(9);
        // Month lengths can make last plus 9 months plus 7 days miss today by a day or two, so the
        // cycle absorbs the gap. For example, if it lands one day before today the cycle is 29,
        // which puts the due date exactly on today.
        long cycle = 28 + ChronoUnit.DAYS.between(last.plusMonths(9).plusDays(7), today);
        ((TextView) a.findViewById(R.id.last_time_ext)).setText(last.toString());
        ((TextView) a.findViewById(R.id.avgMonth_ext)).setText(cycle + "天");
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals(today.toString(), text(a, R.id.furcher_tv));
        assertEquals("40周", text(a, R.id.furcher_week_tv));
        assertEquals("0天", text(a, R.id.furcher_produce_tv));

        last = today.minusDays(10);
        ((TextView) a.findViewById(R.id.last_time_ext)).setText(last.toString());
        ((TextView) a.findViewById(R.id.avgMonth_ext)).setText("35天");
        a.findViewById(R.id.cal_btn).performClick();
        // With a 35-day cycle, 7 + 35 - 28 = 14 days are added after the 9 months, and the 10 days
        // since the period show as "1周 + 3 天".
        assertEquals(last.plusMonths(9).plusDays(7 + 35 - 28).toString(), text(a, R.id.furcher_tv));
        assertEquals("1周 + 3 天", text(a, R.id.furcher_week_tv));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
