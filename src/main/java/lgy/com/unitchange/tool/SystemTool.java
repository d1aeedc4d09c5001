/*
 * Static wrappers around Log, Toast, the window's soft-input mode and the PackageManager meta-data
 * lookup. They keep no state, so they can be called in any order. toast has to run on a thread
 * with a Looper, in practice the main thread.
 */
package lgy.com.unitchange.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 系统工具：日志、提示、关闭系统软键盘、读取 meta-data
 */
public class SystemTool {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 输入框只接收自定义键盘的输入，不弹出系统软键盘
     */
    public static void hideSysAutoKeyBoard(EditText editText, Window window) {
        // Keeps the keyboard hidden when the window opens or regains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Stops the field from raising the keyboard when it takes focus. The window setting above
        // does not cover that case, so both lines are needed.
        editText.setShowSoftInputOnFocus(false);
    }

    /**
     * 读取 application 的 meta-data，没有时返回 ""
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares none, and get returns null for a missing key.
            // Non-string values are turned into text, so an integer 5 comes back as "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged; control falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
