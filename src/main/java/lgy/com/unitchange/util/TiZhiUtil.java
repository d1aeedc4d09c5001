/*
 * Converts a volume value between eighteen units by multiplying it by one entry of a
 * source-by-target factor table. calOrder maps the source code to its row through getArray.
 * changeToChange finds the target's column with getUnitIndex and multiplies, keeping whole-number
 * products exact. calListOrder calls calOrder for every code in TIZHI_UNIT with the same value and
 * source, producing one map per target that holds the input, both labels and the result text. The
 * code list, the label list and the columns of every factor row share one index order.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class TiZhiUtil {

    /**
     * Labels shown to the user. Index i labels the unit whose code is TIZHI_UNIT[i], and
     * calListOrder reads both lists with the same index.
     */
    private static String[] NAMETIZHI_UNIT = {
            "立方米(m³)",
            "立方分米(dm³)",
            "立方厘米(cm³)",
            "立方毫米(mm³)",
            "升(l)",
            "分升(dl)",
            "毫升(ml)",
            "厘升(cl)",
            "公石(hl)",
            "微升(ul)",
            "立方英尺(cu ft)",
            "立方英寸(cu in)",
            "立方码(cu yd)",
            "亩英尺",
            "英制加仑(uk gal)",
            "美制加仑(us gal)",
            "英制液体盎司(oz)",
            "美制液体盎司(oz)"
    };
    /**
     * Codes that callers pass as flags. They are compared with String.equals, so each must match
     * exactly, including the ³ character and the 亩英尺 code, which is also its own label text.
     */
    private static String[] TIZHI_UNIT = {
            "m³",
            "dm³",
            "cm³",
            "mm³",
            "l",
            "dl",
            "ml",
            "cl",
            "hl",
            "ul",
            "cuft",
            "cuin",
            "cuyd",
            "亩英尺",
            "ukgal",
            "usgal",
            "yoz",
            "moz"
    };

    /**
     * Factors for one source unit: entry j is how many TIZHI_UNIT[j] units make one m³. For
     * example, index 4 (l) is "1000", so 3 m³ gives 3000 l. Every row in this class has one entry
     * per code in that order and a "1" at its own unit's position, so a whole number converted to
     * its own unit comes back unchanged.
     */
    private static String[] M3_TIMES = {
            "1",
            "1000",
            "1000000",
            "1000000000",
            "1000",
            "10000",
            "1000000",
            "100000",
            "10",
            "1000000000",
            "35.3147248",
            "61023.8445022",
            "1.3079528",
            "0.0008107",
            "219.9691573",
            "264.1720524",
            "35198.873636",
            "34164.6737274"
    };
    private static String[] DM3_TIMES = {
            "0.001",
            "1",
            "1000",
            "1000000",
            "1",
            "10",
            "1000",
            "100",
            "0.01",
            "1000000",
            "0.0353147",
            "61.0238445",
            "0.001308",
            "0.00000081071",
            "0.2199692",
            "0.2641721",
            "35.1988736",
            "34.1646737"
    };
    private static String[] CM3_TIMES = {
            "0.000001",
            "0.001",
            "1",
            "1000",
            "0.001",
            "0.01",
            "1",
            "0.1",
            "0.00001",
            "1000",
            "0.0000353",
            "0.0610238",
            "0.000001308",
            "0.00000000081071",
            "0.00022",
            "0.0002642",
            "0.0351989",
            "0.0341647"
    };
    private static String[] MM3_TIMES = {
            "0.000000001",
            "0.000001",
            "0.001",
            "1",
            "0.000001",
            "0.00001",
            "0.001",
            "0.0001",
            "0.00000001",
            "1",
            "0.000000035315",
            "0.000061",
            "0.000000001308",
            "0.00000000000081071",
            "0.00000021997",
            "0.00000026417",
            "0.0000352",
            "0.0000342"
    };
    /**
     * Holds the same values as DM3_TIMES, just as ML_TIMES matches CM3_TIMES and UL_TIMES matches
     * MM3_TIMES. A change to one array of a pair has to be made to the other, or the two codes
     * would give different results.
     */
    private static String[] L_TIMES = {"0.001", "1", "1000", "1000000", "1", "10", "1000", "100", "0.01", "1000000", "0.0353147", "61.0238445", "0.001308", "0.00000081071", "0.2199692", "0.2641721", "35.1988736", "34.1646737"};
    private static String[] DL_TIMES = {"0.0001", "0.1", "100", "100000", "0.1", "1", "100", "10", "0.001", "100000", "0.0035315", "6.1023845", "0.0001308", "0.000000081071", "0.0219969", "0.0264172", "3.5198874", "3.4164674"};
    private static String[] ML_TIMES = {"0.000001", "0.001", "1", "1000", "0.001", "0.01", "1", "0.1", "0.00001", "1000", "0.0000353", "0.0610238", "0.000001308", "0.00000000081071", "0.00022", "0.0002642", "0.0351989", "0.0341647"};
    private static String[] CL_TIMES = {"0.00001", "0.01", "10", "10000", "0.01", "0.1", "10", "1", "0.0001", "10000", "0.0003531", "0.6102384", "0.0000131", "0.0000000081071", "0.0021997", "0.0026417", "0.3519887", "0.3416467"};
    private static String[] HL_TIMES = {"0.1", "100", "100000", "100000000", "100", "1000", "100000", "10000", "1", "100000000", "3.5314725", "6102.3844502", "0.1307953", "0.0000811", "21.9969157", "26.4172052", "3519.8873636", "3416.4673727"};
    private static String[] UL_TIMES = {"0.000000001", "0.000001", "0.001", "1", "0.000001", "0.00001", "0.001", "0.0001", "0.00000001", "1", "0.000000035315", "0.000061", "0.000000001308", "0.00000000000081071", "0.00000021997", "0.00000026417", "0.0000352", "0.0000342"};
    /**
     * Whole-number entries here and in later rows, such as "1728" for cuin, take the exact
     * BigInteger path when the input is also whole: 2 cuft gives "3456".
     */
    private static String[] CUFT_TIMES = {"0.0283168", "28.3168", "28316.8", "28316800", "28.3168", "283.168", "28316.8", "2831.68", "0.283168", "28316800", "1", "1728", "0.037037", "0.000023", "6.2288226", "7.4805072", "996.719465", "967.434233"};
    private static String[] CUIN_TIMES = {"0.0000164", "0.016387", "16.387037", "16387.037037", "0.016387", "0.1638704", "16.387037", "1.6387037", "0.0001639", "16387.037037", "0.0005787", "1", "0.0000214", "0.000000013285", "0.0036046", "0.004329", "0.5768052", "0.5598578"};
    private static String[] CUYD_TIMES = {"0.7645536", "764.5536", "764553.6", "764553600", "764.5536", "7645.536", "764553.6", "76455.36", "7.645536", "764553600", "27", "46656", "1", "0.0006198", "168.1782111", "201.9736936", "26911.4255544", "26120.7242911"};
    private static String[] 亩英尺_TIMES = {"1233.4818375", "1233481.837548", "1233481837.548", "1233481837548", "1233481.837548", "12334818.37548", "1233481837.548", "123348183.7548", "12334.8183755", "1233481837548", "43560.0716729", "75271803.85079", "1613.3359879", "1", "271327.9603903", "325851.4285714", "43417171.33219", "42141504.52844"};
    private static String[] UKGAL_TIMES = {"0.0045461", "4.5460919", "4546.09188", "4546091.88", "4.5460919", "45.4609188", "4546.09188", "454.609188", "0.0454609", "4546091.88", "0.160544", "277.420004", "0.0059461", "0.0000036856", "1", "1.2009504", "160.0173136", "155.3157458"};
    private static String[] USGAL_TIMES = {"0.0037854", "3.7854118", "3785.411784", "3785411.784", "3.7854118", "37.8541178", "3785.411784", "378.5411784", "0.0378541", "3785411.784", "0.1336808", "231.0003801", "0.0049511", "0.0000030689", "0.8326738", "1", "133.242231", "129.3273585"};
    private static String[] YOZ_TIMES = {"0.0000284", "0.02841", "28.41", "28410", "0.02841", "0.2841", "28.41", "2.841", "0.0002841", "28410", "0.0010033", "1.7336874", "0.0000372", "0.000000023032", "0.0062493", "0.0075051", "1", "0.9706184"};
    private static String[] MOZ_TIMES = {"0.0000293", "0.02927", "29.27", "29270", "0.02927", "0.2927", "29.27", "2.927", "0.0002927", "29270", "0.0010337", "1.7861679", "0.0000383", "0.00000002373", "0.0064385", "0.0077323", "1.030271", "1"};

    /**
     * Maps a source code to its factor row by exact string comparison. An unknown or null flag
     * falls through to null, which calOrder turns into "". Adding a unit needs a branch here as
     * well as a row, a code, a label and a new column in every row.
     */
    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("m³".equals(flag)) {
            arry = M3_TIMES;
        } else if ("dm³".equals(flag)) {
            arry = DM3_TIMES;
        } else if ("cm³".equals(flag)) {
            arry = CM3_TIMES;
        } else if ("mm³".equals(flag)) {
            arry = MM3_TIMES;
        } else if ("l".equals(flag)) {
            arry = L_TIMES;
        } else if ("dl".equals(flag)) {
            arry = DL_TIMES;
        } else if ("ml".equals(flag)) {
            arry = ML_TIMES;
        } else if ("cl".equals(flag)) {
            arry = CL_TIMES;
        } else if ("hl".equals(flag)) {
            arry = HL_TIMES;
        } else if ("ul".equals(flag)) {
            arry = UL_TIMES;
        } else if ("cuft".equals(flag)) {
            arry = CUFT_TIMES;
        } else if ("cuin".equals(flag)) {
            arry = CUIN_TIMES;
        } else if ("cuyd".equals(flag)) {
            arry = CUYD_TIMES;
        } else if ("亩英尺".equals(flag)) {
            arry = 亩英尺_TIMES;
        } else if ("ukgal".equals(flag)) {
            arry = UKGAL_TIMES;
        } else if ("usgal".equals(flag)) {
            arry = USGAL_TIMES;
        } else if ("yoz".equals(flag)) {
            arry = YOZ_TIMES;
        } else if ("moz".equals(flag)) {
            arry = MOZ_TIMES;
        }
        return arry;
    }

    /**
     * order[0] is the value, order[1] the source code and order[3] the target code. Only the
     * source code is validated before the conversion.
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
     * The flag must be a code from TIZHI_UNIT. "new" is computed before the labels, so for an
     * unknown flag calOrder first returns "" and then the label lookup with index -1 throws.
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<>();
        // The order array is reused on every pass. Only slot 3 changes, and calOrder reads it
        // before it is overwritten, so each map keeps its own result.
        String[] arry = new String[4];
        arry[0] = old;
        arry[1] = flag;
        arry[2] = "";
        arry[3] = "";
        for (int j = 0; j < TIZHI_UNIT.length; j++) {
            arry[3] = TIZHI_UNIT[j];
            HashMap<String, String> map = new HashMap<>();
            map.put("old", old);
            map.put("new", calOrder(arry));
            map.put("oldFlag", NAMETIZHI_UNIT[oldIndex]);
            map.put("newFlag", NAMETIZHI_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    private static String changeToChange(String oldStr, String[] arry, String flag) {
        // This lookup sits outside the try, so a target code missing from TIZHI_UNIT raises an
        // index exception to the caller instead of producing "error".
        String b = arry[getUnitIndex(flag)];
        String s;
        try {
            // A long-by-long product is computed with BigInteger so it stays exact even past the
            // long range, e.g. with the 亩英尺-to-mm³ factor 1233481837548. Input that
            // passes neither check gives "", and any exception inside the try gives "error".
            if (CUtil.isLong(oldStr)) {
                if (CUtil.isLong(b)) {
                    s = BigInteger.valueOf(Long.parseLong(oldStr)).multiply(BigInteger.valueOf(Long.parseLong(b))).toString();
                } else {
                    // Whole value with a fractional factor: 2 m³ to cuft multiplies 2 by
                    // 35.3147248 in double, giving about 70.6294496. Double.toString switches to E
                    // notation below 0.001 or from 10^7 up.
                    s = Long.parseLong(oldStr) * Double.parseDouble(b) + "";
                }
            } else if (CUtil.isDouble(oldStr)) {
                if (CUtil.isLong(b)) {
                    // Fractional value with a whole factor: 0.5 m³ to l gives 0.5 × 1000 =
                    // "500.0". Unlike the BigInteger branch, the text keeps a decimal part.
                    s = Double.parseDouble(oldStr) * Long.parseLong(b) + "";
                } else {
                    // Both fractional: 0.5 l to cuin is 0.5 × 61.0238445, about 30.51192225,
                    // subject to double rounding.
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
     * Linear search returning the first position of the flag in TIZHI_UNIT, or -1 when absent. A
     * null flag throws from flag.equals.
     */
    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < TIZHI_UNIT.length; i++) {
            if (flag.equals(TIZHI_UNIT[i])) {
                j = i;
                break;
            }
        }
        return j;
    }
}
