/*
 * Converts a pressure value between units by multiplying it by a factor taken from a table of
 * strings, with one table for each source unit. getArray picks the table from the source code,
 * getUnitIndex finds the column for the target code, and changeToChange multiplies the value text
 * by the factor text. calOrder does a single conversion from a four-slot order array, and
 * calListOrder calls it once for every unit to build a full result list. All shared state is the
 * static tables, which nothing here writes to.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 压力单位换算
 */

public class YaLiUtil {
    /**
     * Display names used in the result maps; index i names the same unit as YALI_UNIT[i], so both
     * arrays must keep the same order.
     */
    private static String[] NAMEYALI_UNIT = {"帕斯卡(Pa)", "兆帕(MPa)", "千帕(kpa)", "百帕(hpa)", "标准大气压(atm)",
            "毫米汞柱(mmHg)", "英寸汞柱(in Hg)", "巴(bar)", "毫巴(mbar)", "磅力/平方英尺(psf)", "磅力/平方英寸(psi)",
            "毫米水柱", "公斤力/平方厘米(kgf/cm²)", "公斤力/平方米(kgf/㎡)"};

    /**
     * Codes accepted as source and target flags, matched with exact, case-sensitive equals; a
     * code's position here is its column in every *_TIMES table.
     */
    private static String[] YALI_UNIT = {"pa", "mpa", "kpa", "hpa", "atm",
            "mmHg", "inHg", "bar", "mbar", "psf", "psi", "毫米水柱", "kgfcm2", "kgfm2"};

    /**
     * Row for pascal: entry j is how many YALI_UNIT[j] units make one pascal. Factors are kept as
     * text so changeToChange can choose integer or floating arithmetic for each one, and every
     * table below uses this column order.
     */
    private static String[] PA_TIMES = {"1", "0.000001", "0.001", "0.01", "0.0000098692",
            "0.0075006", "0.0002953", "0.00001", "0.01",
            "0.0208854", "0.000145", "0.101972", "0.0000102", "0.1019716"};

    private static String[] MPA_TIMES = {"1000000", "1", "1000", "10000", "9.8692327",
            "7500.616827", "295.2998751", "10", "10000",
            "20885.4351212", "145.0377439", "101972", "10.1971621", "101971.6212978"};

    private static String[] KPA_TIMES = {"1000", "0.001", "1", "10", "0.0098692",
            "7.5006168", "0.2952999", "0.01", "10",
            "20.8854351", "0.1450377", "101.972", "0.0101972", "101.9716213"};

    private static String[] HPA_TIMES = {"100", "0.0001", "0.1", "1", "0.0009869",
            "0.7500617", "0.02953", "0.001", "1",
            "2.0885435", "0.0145038", "10.1972", "0.0010197", "10.1971621"};

    /**
     * For example, ATM_TIMES[5] is "760", so 2 atm to mmHg gives 2 × 760 = 1520.
     */
    private static String[] ATM_TIMES = {"101325", "0.101325", "101.325", "1013.25", "1",
            "760", "29.9212598", "1.01325", "1013.25",
            "2116.2167137", "14.6959494", "10332.3129", "1.0332275", "10332.274528"};

    private static String[] MMHG_TIMES = {"133.3223684", "0.0001333", "0.1333224", "1.3332237", "0.0013158",
            "1", "0.0393701", "0.0013332", "1.3332237",
            "2.7844957", "0.0193368", "13.5951486", "0.0013595", "13.5950981"};

    private static String[] INHG_TIMES = {"3386.3881579", "0.0033864", "3.3863882", "33.8638816", "0.0334211",
            "25.4", "1", "0.0338639", "33.8638816",
            "70.7261902", "0.4911541", "345.3167732", "0.0345315", "345.3154908"};

    private static String[] BAR_TIMES = {"100000", "0.1", "100", "1000", "0.9869233",
            "750.0616827", "29.5299875", "1", "1000",
            "2088.5435121", "14.5037744", "10197.2", "1.0197162", "10197.1621298"};

    /**
     * Holds the same factors as HPA_TIMES, entry for entry.
     */
    private static String[] MBAR_TIMES = {"100", "0.0001", "0.1", "1", "0.0009869",
            "0.7500617", "0.02953", "0.001", "1",
            "2.0885435", "0.0145038", "10.1972", "0.0010197", "10.1971621"};

    private static String[] PSF_TIMES = {"47.8802569", "0.0000479", "0.0478803", "0.4788026", "0.0004725",
            "0.3591315", "0.014139", "0.0004788", "0.4788026",
            "1", "0.0069444", "4.8824456", "0.0004882", "4.8824274"};

    private static String[] PSI_TIMES = {"6894.757", "0.0068948", "6.894757", "68.94757", "0.068046",
            "51.7149304", "2.0360209", "0.0689476", "68.94757",
            "144", "1", "703.0721608", "0.070307", "703.0695497"};

    private static String[] 毫米水柱_TIMES = {"9.8066136", "0.0000098066", "0.0098066", "0.0980661", "0.0000968",
            "0.0735557", "0.0028959", "0.0000981", "0.0980661",
            "0.2048154", "0.0014223", "1", "0.0001", "0.9999963"};

    private static String[] KGFCM2_TIMES = {"98066.5", "0.0980665", "98.0665", "980.665", "0.9678411",
            "735.5592401", "28.9590252", "0.980665", "980.665",
            "2048.1615233", "14.2233439", "10000.037138", "1", "10000"};

    private static String[] KGFM2_TIMES = {"9.80665", "0.0000098066", "0.0098067", "0.0980665", "0.0000968",
            "0.0735559", "0.0028959", "0.0000981", "0.0980665",
            "0.2048162", "0.0014223", "1.0000037", "0.0001", "1"};

    /**
     * Returns the shared static table itself, not a copy, so callers must not write into it; an
     * unknown or null flag falls through every branch and gives null.
     */
    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("pa".equals(flag)) {
            arry = PA_TIMES;
        } else if ("mpa".equals(flag)) {
            arry = MPA_TIMES;
        } else if ("kpa".equals(flag)) {
            arry = KPA_TIMES;
        } else if ("hpa".equals(flag)) {
            arry = HPA_TIMES;
        } else if ("atm".equals(flag)) {
            arry = ATM_TIMES;
        } else if ("mmHg".equals(flag)) {
            arry = MMHG_TIMES;
        } else if ("inHg".equals(flag)) {
            arry = INHG_TIMES;
        } else if ("bar".equals(flag)) {
            arry = BAR_TIMES;
        } else if ("mbar".equals(flag)) {
            arry = MBAR_TIMES;
        } else if ("psf".equals(flag)) {
            arry = PSF_TIMES;
        } else if ("psi".equals(flag)) {
            arry = PSI_TIMES;
        } else if ("毫米水柱".equals(flag)) {
            arry = 毫米水柱_TIMES;
        } else if ("kgfcm2".equals(flag)) {
            arry = KGFCM2_TIMES;
        } else if ("kgfm2".equals(flag)) {
            arry = KGFM2_TIMES;
        }
        return arry;
    }

    /**
     * order[0] is the value text, order[1] the source code and order[3] the target code; an
     * unknown source code returns an empty string.
     */
    public static String calOrder(String[] order) {
        String[] array = getArray(order[1]);
        return array == null ? "" : changeToChange(order[0], array, order[3]);
    }

    /**
     * flag must be a listed code, because oldIndex indexes NAMEYALI_UNIT directly; the list
     * includes the source unit itself, converted with factor 1.
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<>();
        // The same array is reused: slots 0 and 1 stay fixed, and only slot 3 is overwritten on
        // each pass after calOrder has finished reading it.
        String[] arry = {old, flag, "", ""};
        for (int j = 0; j < YALI_UNIT.length; j++) {
            arry[3] = YALI_UNIT[j];
            HashMap<String, String> map = new HashMap<>();
            map.put("old", old);
            map.put("oldFlag", NAMEYALI_UNIT[oldIndex]);
            map.put("new", calOrder(arry));
            map.put("newFlag", NAMEYALI_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    private static String changeToChange(String oldStr, String[] arry, String flag) {
        // A target code missing from YALI_UNIT gives index -1 here, outside the try, so
        // ArrayIndexOutOfBoundsException reaches the caller instead of "error".
        String b = arry[getUnitIndex(flag)];
        String s = "error";
        try {
            if (CUtil.isLong(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = "" + BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b)));
                } else {
                    // Long times double gives a double printed by Double.toString; for example 1
                    // pa to atm, with a decimal factor, prints 9.8692E-6.
                    s = "" + Long.parseLong(oldStr) * Double.parseDouble(b);
                }
            } else if (CUtil.isDouble(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = "" + Double.parseDouble(oldStr) * Long.parseLong(b);
                } else {
                    s = "" + Double.parseDouble(oldStr) * Double.parseDouble(b);
                }
            } else {
                // Text that neither check accepts gives an empty result rather than "error".
                s = "";
            }
        } catch (Exception e) {
            // result stays "error" when parsing fails
        }
        return s;
    }

    /**
     * Linear search for the first matching code, or -1 when there is none; a null flag throws
     * NullPointerException because equals is called on it.
     */
    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < YALI_UNIT.length; i++) {
            if (flag.equals(YALI_UNIT[i])) {
                j = i;
                break;
            }
        }
        return j;
    }
}
