package lgy.com.unitchange.util;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.manager.ActivityManager;

/**
 * Converts temperatures among the scales in WENDU_UNIT through ActivityManager.calWenDu.
 */
public class WenDuUtil {

    private static String[] NAMEWENDU_UNIT = {"摄氏度(℃)", "华氏度(℉)", "列氏度(°Re)", "开氏度(K)", "兰氏度(°R)"};
    /**
     * Codes are matched by full equals, so "r" and "re" stay distinct scales. The order must match
     * NAMEWENDU_UNIT and every *_TIMES row.
     */
    private static String[] WENDU_UNIT = {"c", "f", "re", "k", "r"};

    /** A row for each source code; calOrder converts only when the source code has one. */
    private static String[] C_TIMES = {"1", "33.8", "0.8", "274.15","493.47"};//1
    private static String[] F_TIMES = {"-17.2222222", "1", "-13.7777778", "255.9277778","460.67"};//2
    private static String[] RE_TIMES = {"1.25", "34.25", "1", "274.4","493.92"};//3
    private static String[] K_TIMES = {"-272.15", "-457.87", "-217.72", "1","1.8"};//4
    private static String[] R_TIMES = {"-272.5944444", "-458.67", "-218.0755556", "0.5555556","1"};//5

    private static String[] getArray(String flag) {
        String[] arry = null;
        if ("c".equals(flag)) {
            arry = C_TIMES;
        } else if ("f".equals(flag)) {
            arry = F_TIMES;
        } else if ("re".equals(flag)) {
            arry = RE_TIMES;
        } else if ("k".equals(flag)) {
            arry = K_TIMES;
        } else if ("r".equals(flag)) {
            arry = R_TIMES;
        }
        return arry;
    }

    public static String calOrder(String[] order) {
        String[] array = getArray(order[1]);
        if (array == null) {
            return "";
        } else {
            return changeToChange(order[0], order[1], order[3]);
        }
    }

    /**
     * flag must be listed, or NAMEWENDU_UNIT[-1] throws. The list holds one map per scale, the
     * source included.
     */
    public static ArrayList<HashMap<String, String>> calListOrder(String old, String flag) {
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
