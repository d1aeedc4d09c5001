/*
 * Converts a numeric string between byte and bit units using decimal powers of 1000. calOrder
 * picks the source unit's factor row via getArray, then changeToChange finds the target column
 * with getUnitIndex and multiplies. calListOrder repeats this for every unit to build display
 * maps.
 */
package lgy.com.unitchange.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class ZiJieUtil {
    private static String[] NAMEZIJIE_UNIT = {"字节byte", "位bits", "KB", "Kilobit", "MB", "Megabit", "GB", "Gigabit"};
    /**
     * Codes share positions with NAMEZIJIE_UNIT and with the columns of every *_TIMES row.
     */
    private static String[] ZIJIE_UNIT = {"bbyte", "bbits", "bkb", "bkilobit", "bmb", "bmegabit", "bgb", "bgigabit"};

    //将b转换为各进制的倍数
    private static String[] BBYTE_TIMES = {"1", "8", "0.001", "0.008", "0.000001", "0.000008", "0.000000001", "0.000000008"};
    /**
     * Each row says how many target units equal one source unit, e.g. BBITS_TIMES[0] is "0.125"
     * because a bit is an eighth of a byte.
     */
    private static String[] BBITS_TIMES = {"0.125", "1", "0.000125", "0.001", "0.000000125", "0.000001", "0.000000000125", "0.000000001"};
    private static String[] BKB_TIMES = {"1000", "8000", "1", "8", "0.001", "0.008", "0.000001", "0.000008"};
    private static String[] BKILOBIT_TIMES = {"125", "1000", "0.125", "1", "0.000125", "0.001", "0.000000125", "0.000001"};
    private static String[] BMB_TIMES = {"1000000", "8000000", "1000", "8000", "1", "8", "0.001", "0.008"};
    private static String[] BMEGABIT_TIMES = {"125000", "1000000", "125", "1000", "0.125", "1", "0.000125", "0.001"};
    private static String[] BGB_TIMES = {"1000000000", "8000000000", "1000000", "8000000", "1000", "8000", "1", "8"};
    private static String[] BGIGABIT_TIMES = {"125000000", "1000000000", "125000", "1000000", "125", "1000", "0.125", "1"};


    /*
     *根据指定的转换模式转换
     */
    public static String calOrder(String[] order) {
        String newString = "";//新的数字
        //根据b转换的倍数判断
        String[] arry = getArray(order[1]);
        // An unrecognised source code makes getArray return null, so the result is the empty
        // string.
        if (arry == null) return newString;
        // order[0] is the value and order[3] the target code.
        newString = changeToChange(order[0], arry, order[3]);
        return newString;
    }


    /**
     * @return 以列表的形式返回
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        // This array is reused, with slot 3 overwritten on each pass.
        String[] arry = new String[]{old, flag, "", ""};
        String[] arryName = NAMEZIJIE_UNIT;
        HashMap<String, String> map;

        for (int j = 0; j < ZIJIE_UNIT.length; j++) {
            arry[3] = ZIJIE_UNIT[j];
            map = new HashMap<String, String>();
            map.put("old", old);
            // flag must be a ZIJIE_UNIT code, or oldIndex is -1 and this lookup throws
            // ArrayIndexOutOfBoundsException.
            map.put("oldFlag", arryName[oldIndex]);


            map.put("new", calOrder(arry));
            map.put("newFlag", arryName[j]);

            resList.add(map);
        }

        return resList;
    }


    /**
     * 根据指定的单位字符串和b倍数值，求得转换后的值
     */
    private static String changeToChange(String oldStr, String[] arry, String flag) {
        String b = arry[getUnitIndex(flag)];
        String s = "error";
        try {
            // Two integer strings multiply exactly as BigInteger, e.g. "2" KB to bits gives 2 ×
            // 8000 = "16000". Any decimal side goes through double, whose toString may switch to
            // exponent form, e.g. 1 byte to GB prints "1.0E-9". Input that CUtil accepts as
            // neither long nor double yields "".
            s = CUtil.isLong(oldStr) ? (CUtil.isLong(b) ? (new BigInteger(oldStr).multiply(new BigInteger(b)) + "") : (Long.parseLong(oldStr) * (Double.parseDouble
                    (b)) + "")) : (CUtil.isDouble(oldStr) ? (CUtil.isLong(b) ? (Double.parseDouble(oldStr) * (Long.parseLong(b)) + "") : (Double.parseDouble
                    (oldStr) * (Double.parseDouble(b)) + "")) : "");
        } catch (Exception e) {
        }
        // Stays "error" only if the conversion threw.
        return s;
    }

    /**
     * 根据指定的单位 获取该单位的id
     */
    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < ZIJIE_UNIT.length; i++) {
            if (flag.equals(ZIJIE_UNIT[i])) {
                j = i;//即时退出可以得到最小值
                break;
            }
        }

        // Returns -1 when flag matches no code.
        return j;
    }

    /**
     * 根据指定的b名字获取转为对象的倍数
     */
    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("bbyte".equals(flag)) {
            arry = BBYTE_TIMES;
        } else if ("bbits".equals(flag)) {
            arry = BBITS_TIMES;
        } else if ("bkb".equals(flag)) {
            arry = BKB_TIMES;
        } else if ("bkilobit".equals(flag)) {
            arry = BKILOBIT_TIMES;
        } else if ("bmb".equals(flag)) {
            arry = BMB_TIMES;
        } else if ("bmegabit".equals(flag)) {
            arry = BMEGABIT_TIMES;
        } else if ("bgb".equals(flag)) {
            arry = BGB_TIMES;
        } else if ("bgigabit".equals(flag)) {
            arry = BGIGABIT_TIMES;
        }
        // Returns null for any other flag, including null.
        return arry;
    }
}
