/*
 * Static pass-throughs that give activities one entry point to SystemTool, SharePreferenceTool,
 * ActivityManager and CUtil. Two helpers are written here: reading an asset as UTF-8 text, and the
 * screen width in pixels.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.manager.ActivityManager;
import lgy.com.unitchange.tool.SharePreferenceTool;
import lgy.com.unitchange.tool.SystemTool;
import lgy.com.unitchange.util.CUtil;

/**
 * 应用工具：日志、提示、偏好设置（文件 "unitChange"）、单位数据解析与换算、资源与设备信息
 */
public class AppUtils {

    public static void log(String tag, String msg, boolean flag) {
        SystemTool.i(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        SystemTool.toast(context, msg);
    }

    public static Object getPreference(Context context, String key, Object defaultObject) {
        return SharePreferenceTool.get(context, key, defaultObject);
    }

    public static void saveSetting(Context context, String key, Object value) {
        SharePreferenceTool.put(context, key, value);
    }

    /**
     * 数值只从自定义键盘输入，关闭系统软键盘
     */
    public static void disableSoftInput(EditText editText, Activity activity) {
        SystemTool.hideSysAutoKeyBoard(editText, activity.getWindow());
    }

    /**
     * parseUnits, firstItem and convert are the calls the converter screens use on the unit JSON
     * tables. ChangDuActivity parses its table and picks its first unit through the first two.
     */
    public static ArrayList<HashMap<String, Object>> parseUnits(String json) {
        return ActivityManager.analysis(json);
    }

    public static HashMap<String, Object> firstItem(ArrayList<HashMap<String, Object>> list) {
        return ActivityManager.findFirstHasChildren(list);
    }

    public static double convert(HashMap<String, Object> current, ArrayList<HashMap<String, Object>> items, int position) {
        return ActivityManager.cal(current, items, position);
    }

    /**
     * 读取 assets 下的文本文件，失败时返回 ""
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // n is the number of bytes read in this pass and -1 marks the end. Each read fills at
            // most 4096 bytes, so a 10,000-byte asset needs at least three reads, for example
            // 4096, 4096 and 1808.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters intact even where they
            // straddle a buffer boundary.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return CUtil.getVerionName(context);
    }

    public static String getMetaData(Context context, String key) {
        return SystemTool.getApplicationMetaData(context, key);
    }

    public static int dpToPx(Context context, float dp) {
        return CUtil.dip2px(context, dp);
    }

    public static int screenWidth(Context context) {
        // The width of the current display in pixels, which changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
