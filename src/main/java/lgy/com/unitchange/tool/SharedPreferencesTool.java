/*
 * Wraps one Android SharedPreferences file with typed put and get calls. getInstance keeps one
 * lazily built instance over the application context, and the constructors can also be called
 * directly. Every put, remove and clear goes through a single shared Editor and commits
 * synchronously, returning whether the write succeeded. Getters return fixed defaults for missing
 * keys.
 */
package lgy.com.unitchange.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class SharedPreferencesTool {

    private static SharedPreferencesTool sharedPreferencesUtil;
    private android.content.SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private static String TAG = "SharedPreferencesTool";

    public SharedPreferencesTool(Context context) {

        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SharedPreferencesTool getInstance(Context context) {
        // Once the instance exists, later calls return it and ignore their context argument.
        if (sharedPreferencesUtil == null) {
            synchronized (SharedPreferencesTool.class) {
                if (sharedPreferencesUtil == null) {
                    // The application context is kept so the stored instance does not hold on to
                    // an Activity.
                    sharedPreferencesUtil = new SharedPreferencesTool(context.getApplicationContext());
                }
            }
        }
        return sharedPreferencesUtil;
    }

    public SharedPreferencesTool(Context context, String sharedPreferencesName) {

        TAG = sharedPreferencesName;

        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously and returns false if the write failed; every write method
        // here ends the same way.
        return editor.commit();
    }

    public boolean removeString(String key) {
        editor.remove(key);
        return editor.commit();
    }

    public boolean putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean putFloat(String key, Float value) {
        editor.putFloat(key, value);
        return editor.commit();
    }

    public float getFloat(String key) {
        // Missing keys read as -1 here and in getInt, 1 in getLong, false in getBoolean and null
        // in getString, so a stored -1 looks the same as absence.
        return prefs.getFloat(key, -1);
    }

    public boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 1);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public boolean clear() {
        editor.clear();
        return editor.commit();
    }

    public void close() {
        prefs = null;
    }
}
