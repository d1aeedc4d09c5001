/*
 * Converts a duration between nine units, from years down to nanoseconds, by multiplying the value
 * by one entry of a factor table. calOrder picks the source row through getArray. changeToChange
 * picks the target column through getUnitIndex and multiplies. calListOrder repeats this for every
 * unit to produce display rows. TIME_UNIT, NAMETIME_UNIT and the columns of each row share one
 * index order, so adding a unit means extending all of them and adding a getArray branch.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class TimeUtil {

    private static String[] NAMETIME_UNIT = {"年(yr)", "周(week)", "天(d)", "时(h)", "分(min)", "秒(s)", "毫秒(ms)", "微秒(μs)","纳秒(ns)"};
    /**
     * Codes are matched with String.equals, so callers must pass "μs" with the same mu character
     * used here.
     */
    private static String[] TIME_UNIT = {"yr", "week", "d", "h", "min", "s", "ms", "μs","ns"};

    /**
     * Entry j is how many TIME_UNIT[j] make one source unit. This row counts a year as 365 days,
     * so index 5 is 365 × 86400 = "31536000" seconds. Each row has a "1" at its own unit's index.
     */
    private static String[] YR_TIMES = {"1", "52.1428523", "364.9999977", "8760.000007", "525600.010512", "31536000","31536000000","31536000000000","31536000000000000"};//1
    private static String[] WEEK_TIMES = {"0.0191781", "1", "7", "168.0000001", "10080.0002016", "604800","604800000","604800000000","604800000000000"};//2
    private static String[] D_TIMES = {"0.0027397", "0.1428571", "1", "24", "1440.0000288", "86400","86400000","86400000000","86400000000000"};//3
    private static String[] H_TIMES = {"0.0001142", "0.0059524", "0.0416667", "1", "60", "3600","3600000","3600000000","3600000000000"};//4
    private static String[] MIN_TIMES = {"0.0000019026", "0.0000992", "0.0006944", "0.0166667", "1", "60","60000","60000000","60000000000"};//5
    private static String[] S_TIMES = {"0.00000003171", "0.0000016534", "0.0000116", "0.0002778", "0.0166667", "1","1000","1000000","1000000000"};//6
    private static String[] MS_TIMES = {"0.00000000003171", "0.0000000016534", "0.000000011574", "0.00000027778", "0.0000167",  "0.001", "1", "1000","1000000"};//7
    private static String[] μS_TIMES = {"0.000000000000031709792", "0.0000000000016534", "0.000000000011574", "0.00000000027778", "0.000000016667","0.000001", "0.001", "1", "1000"};//8
    private static String[] NS_TIMES = {"0.00000000000000003171", "0.000000000000001653439", "0.000000000000011574074", "0.00000000000027778", "0.000000000016667","0.000000001", "0.000001", "0.001", "1"};//9

    /**
     * An unknown or null flag leaves arry null, which calOrder reports as "".
     */
    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("yr".equals(flag)) {
            arry = YR_TIMES;
        } else if ("week".equals(flag)) {
            arry = WEEK_TIMES;
        } else if ("d".equals(flag)) {
            arry = D_TIMES;
        } else if ("h".equals(flag)) {
            arry = H_TIMES;
        } else if ("min".equals(flag)) {
            arry = MIN_TIMES;
        } else if ("s".equals(flag)) {
            arry = S_TIMES;
        } else if("ms".equals(flag)){
            arry = MS_TIMES;
        } else if("μs".equals(flag)){
            arry = μS_TIMES;
        }
        else if("ns".equals(flag)){
            arry = NS_TIMES;
        }
        return arry;
    }

    /**
     * order[0] is the value, order[1] the source code and order[3] the target code. A target not
     * in TIME_UNIT throws from changeToChange's index lookup, because that lookup comes before its
     * try block.
     */
    public static String calOrder(String[] order) {
        String[] array = getArray(order[1]);
        if (array == null) {
            return "";
        } else {
            return changeToChange(order[0], array, order[3]);
        }
    }

    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        // The flag must be in TIME_UNIT, since -1 from getUnitIndex would throw at
        // NAMETIME_UNIT[oldIndex].
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<>();
        // One order array is reused with only slot 3 changing. calOrder reads it before the next
        // pass, so each map gets its own result.
        String[] arry = new String[4];
        arry[0] = old;
        arry[1] = flag;
        arry[2] = "";
        arry[3] = "";
        for (int j = 0; j < TIME_UNIT.length; j++) {
            arry[3] = TIME_UNIT[j];
            HashMap<String, String> map = new HashMap<>();
            map.put("old", old);
            map.put("oldFlag", NAMETIME_UNIT[oldIndex]);
            map.put("new", calOrder(arry));
            map.put("newFlag", NAMETIME_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    private static String changeToChange(String oldStr, String[] arry, String flag) {
        String b = arry[getUnitIndex(flag)];
        String s;
        try {
            // A long-by-long product goes through BigInteger, so 293 yr to ns (293 ×
            // 31536000000000000, past Long.MAX_VALUE) stays exact.
            if (CUtil.isLong(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))) + "";
                } else {
                    // Whole value with a fractional factor: 3 d to weeks is 3 × 0.1428571, about
                    // 0.4285713 as a double.
                    s = Long.parseLong(oldStr) * Double.parseDouble(b) + "";
                }
            } else if (CUtil.isDouble(oldStr)) {
                if (CUtil.isLong(b)) {
                    // Fractional value with a whole factor: 1.5 h to min is 1.5 × 60, giving
                    // "90.0". The ".0" distinguishes it from the BigInteger branch's output.
                    s = Double.parseDouble(oldStr) * Long.parseLong(b) + "";
                } else {
                    // Both fractional. Tiny factors such as those in NS_TIMES give results that
                    // Double.toString writes in E notation, e.g. about 4.7565E-17 for 1.5 ns to
                    // yr.
                    s = Double.parseDouble(oldStr) * Double.parseDouble(b) + "";
                }
            } else {
                s = "";
            }
        } catch (Exception ex) {
            s = "error";
        }
        return s;
    }

    /**
     * Returns the first matching index, or -1 when the flag is absent. A null flag throws from
     * flag.equals.
     */
    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < TIME_UNIT.length; i++) {
            if (flag.equals(TIME_UNIT[i])) {
                j = i;
                break;
            }
        }
        return j;
    }
}
