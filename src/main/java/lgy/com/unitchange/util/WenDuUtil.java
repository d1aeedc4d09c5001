/*
 * Checks the source scale code, packs the value and both codes into the map shapes that
 * ActivityManager.calWenDu takes, and turns its result into text. calListOrder repeats this for
 * every scale with the same input to build one display row per target, labelled from
 * NAMEWENDU_UNIT by the shared index.
 */
package lgy.com.unitchange.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import lgy.com.unitchange.manager.ActivityManager;

/**
 * Converts temperatures among the scales in WENDU_UNIT through ActivityManager.calWenDu.
 */
public class WenDuUtil {

    private static String[] NAMEWENDU_UNIT = {"摄氏度(℃)", "华氏度(℉)", "列氏度(°Re)", "开氏度(K)", "兰氏度(°R)"};
    /**
     * Codes are matched by full equals, so "r" and "re" stay distinct scales. The order must match
     * NAMEWENDU_UNIT.
     */
    private static String[] WENDU_UNIT = {"c", "f", "re", "k", "r"};

    public static String calOrder(String[] order) {
        // Only the source code is checked; the target in order[3] is passed on unchecked.
        if (!Arrays.asList(WENDU_UNIT).contains(order[1])) {
            return "";
        } else {
            return changeToChange(order[0], order[1], order[3]);
        }
    }

    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
        // The flag must be one of WENDU_UNIT, since -1 from getUnitIndex would throw at
        // NAMEWENDU_UNIT[oldIndex].
        int oldIndex = getUnitIndex(flag);
        ArrayList<HashMap<String, String>> resList = new ArrayList<>();
        String[] arry = new String[4];
        arry[0] = old;
        arry[1] = flag;
        arry[2] = "";
        arry[3] = "";
        for (int j = 0; j < WENDU_UNIT.length; j++) {
            arry[3] = WENDU_UNIT[j];
            HashMap<String, String> map = new HashMap<>();
            map.put("old", old);
            map.put("oldFlag", NAMEWENDU_UNIT[oldIndex]);
            map.put("new", calOrder(arry));
            map.put("newFlag", NAMEWENDU_UNIT[j]);
            resList.add(map);
        }
        return resList;
    }

    /**
     * Packs the source as a map with "ename" and "val", and the target as the only element of a
     * list holding just "ename", passing index 0 alongside. Whatever calWenDu returns is
     * concatenated into text, and any exception it throws becomes "error".
     */
    private static String changeToChange(String oldStr, String oldFlag, String flag) {
        HashMap<String, Object> current = new HashMap<>();
        current.put("ename", oldFlag);
        current.put("val", oldStr);
        ArrayList<HashMap<String, Object>> targets = new ArrayList<>();
        targets.add(new HashMap<String, Object>());
        targets.get(0).put("ename", flag);
        String s;
        try {
            s = ActivityManager.calWenDu(current, targets, 0) + "";
        } catch (Exception ex) {
            s = "error";
        }
        return s;
    }

    /**
     * Returns the first matching index, or -1 when the flag is absent.
     */
    private static int getUnitIndex(String flag) {
        int j = -1;
        for (int i = 0; i < WENDU_UNIT.length; i++) {
            if (flag.equals(WENDU_UNIT[i])) {
                j = i;
                break;
            }
        }
        return j;
    }
}
