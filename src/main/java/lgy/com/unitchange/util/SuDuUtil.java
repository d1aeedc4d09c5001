/*
 * Converts a speed value between seven units by multiplying it by one entry of a fixed factor
 * table, where rows are source units and columns are target units. calOrder picks the row for the
 * source code. changeToChange then picks the column for the target code and multiplies, using
 * BigInteger when both operands pass CUtil.isLong and double arithmetic otherwise. calListOrder
 * runs calOrder once per unit and builds display rows that pair the input with each converted
 * result. Results are text: "" when the source code is unknown or the value passes neither numeric
 * check, and "error" when parsing throws inside the try.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class SuDuUtil {

    /**
     * Display labels, kept in the same order as SUDU_UNIT so that one index serves both lists.
     */
    private static String[] NAMESUDU_UNIT = {"米/秒(m/s)", "千米/秒(km/s)", "千米/时(km/h)", "光速(c)", "马赫(mach)", "英里/时(mile/h)","英寸/秒(in/s)"};
    private static String[] SUDU_UNIT = {"ms", "kms", "kmh", "c", "mach", "mileh", "ins"};

    /**
     * Each row gives how many target units equal one source unit, and column j means SUDU_UNIT[j].
     * For example, MS_TIMES[2] is "3.6", so 10 m/s becomes 36 km/h. Every row needs one entry per
     * code in that order, with a "1" at its own unit's index, so converting a unit to itself
     * returns the value unchanged.
     */
    private static String[] MS_TIMES = {"1", "0.001", "3.6", "0.0000000033356", "0.0029386", "2.236936","39.370079"};//1
    private static String[] KMS_TIMES = {"1000", "1", "3600", "0.0000033356", "2.938584", "2236.936","39370.079"};//2
    private static String[] KMH_TIMES = {"0.2777778", "0.0002778", "1", "0.00000000092657", "0.0008163", "0.6213711","10.9361331"};//3
    private static String[] C_TIMES = {"299792458", "299792.458", "1079252848.8", "1", "880965.3203995", "670616541.8287", "11802852755.06"};//4
    private static String[] MACH_TIMES = {"340.3", "0.3403", "1225.08", "0.0000011351", "1", "761.2293208","13397.6378837"};//5
    private static String[] MILEH_TIMES = {"0.44704", "0.000447", "1.609344", "0.0000000014912", "0.0013137", "1","17.6000001"};//6
    private static String[] INS_TIMES = {"0.0254", "0.0000254", "0.09144", "0.000000000084725", "0.0000746", "0.0568182","1"};

    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("ms".equals(flag)) {
            arry = MS_TIMES;
        } else if ("kms".equals(flag)) {
            arry = KMS_TIMES;
        } else if ("kmh".equals(flag)) {
            arry = KMH_TIMES;
        } else if ("c".equals(flag)) {
            arry = C_TIMES;
        } else if ("mach".equals(flag)) {
            arry = MACH_TIMES;
        } else if ("mileh".equals(flag)) {
            arry = MILEH_TIMES;
        } else if("ins".equals(flag)){
            arry = INS_TIMES;
        }
        return arry;
    }

    /**
     * Reads order[0] as the value, order[1] as the source code and order[3] as the target code.
     * Only the source is checked here. A target outside SUDU_UNIT throws, because changeToChange
     * indexes the row with -1 before its try block.
     */
    public static String calOrder(String[] order) {
        String[] array = getArray(order[1]);
        if (array == null) {
            return "";
        } else {
            return changeToChange(order[0], array, order[3]);
        }
    }

    /**
     * The flag must be one of SUDU_UNIT; otherwise getUnitIndex gives -1 and the
     * NAMESUDU_UNIT[oldIndex] lookup throws.
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        // A single order array is reused for every target. Only slot 3 changes, and calOrder reads
        // it before the next pass overwrites it, so each map still gets its own result.
        String[] arry = new String[4];
        arry[0] = old;
        arry[1] = flag;
        arry[2] = "";
        arry[3] = "";
        for (int j = 0; j < SUDU_UNIT.length; j++) {
            arry[3] = SUDU_UNIT[j];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("old", old);
            map.put("oldFlag", NAMESUDU_UNIT[oldIndex]);
            map.put("new", calOrder(arry));
            map.put("newFlag", NAMESUDU_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    private static String changeToChange(String oldStr, String[] arry, String flag) {
        String b = arry[getUnitIndex(flag)];
        String s;
        try {
            if (CUtil.isLong(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))) + "";
                } else {
                    // Whole value with a fractional factor, e.g. 10 × 3.6. Double.toString renders
                    // the product, so results below 0.001 or from 10^7 up appear in E notation,
                    // such as 3.3356E-9 for 1 m/s to c.
                    s = Long.parseLong(oldStr) * Double.parseDouble(b) + "";
                }
            } else if (CUtil.isDouble(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = Double.parseDouble(oldStr) * Long.parseLong(b) + "";
                } else {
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

    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < SUDU_UNIT.length; i++) {
            if (flag.equals(SUDU_UNIT[i])) {
                j = i;
                break;
            }
        }
        return j;
    }
}
