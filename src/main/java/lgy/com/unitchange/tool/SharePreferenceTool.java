/*
 * Static wrappers over the private SharedPreferences file "unitChange". put stores a value by its
 * runtime type and falls back to Gson JSON for other types; get chooses the getter from the type
 * of the default it is given. putObject and getObject save and read one JSON-serialised object,
 * but putObject first clears the whole file. Every write goes through getEditor and ends with
 * commit, which writes synchronously.
 */
package lgy.com.unitchange.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class SharePreferenceTool
{

    /**
     * 默认文件名
     */
    public static final String FILE_NAME = "unitChange";

    /**
     * @Title: put
     * @Description: 存储
     * @Param: [context, key, 存储的值]
     * @Return: void
     */
    public static void put(Context context, String key, Object object) {
        // A null object matches no branch and is stored as Gson's JSON for null. Values stored
        // through the Gson branch must be read back with a String default.
        SharedPreferences.Editor editor = getEditor(context);

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, new Gson().toJson(object));
        }

        // commit blocks until written; its success result is ignored.
        editor.commit();
    }


    /**
     * @Title: get
     * @Description: 获取保存的数据
     * @Param: [context, key, 存储的值的类型]
     * @Return: java.lang.Object
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default picks both the getter and the return type. A null default, or one of any
        // other type, returns null. Reading a key with a default of a different type from the
        // stored value throws ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    /**
     * 存储对象（会先清空已有数据）
     */
    public static <T> void putObject(Context context, String key, T object) {
        SharedPreferences.Editor editor = getEditor(context);
        String cache = new Gson().toJson(object);
        // The clear empties every key in the file, including those written by put. The new key
        // survives because the editor applies the clear before the put when committing.
        editor.clear();
        //存储数据
        editor.putString(key, cache);
        editor.commit();
    }


    /**
     * 读取对象
     * @param clazz   要生成的对象的类
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        SharedPreferences cache = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        //获取保存数据
        String obj = cache.getString(key, null);
        // A missing key returns null without parsing.
        if (obj == null) {
            return null;
        }

        T t = null;
        try {
            // Any parse or mapping failure is swallowed and returns null, so null does not show
            // whether the key existed.
            t = new Gson().fromJson(new JsonParser().parse(obj), clazz);
        } catch (Exception e) {
        }
        return t;
    }


    /**
     * @Title: remove
     * @Description: 移除某个key的数据
     * @Param: [context, key]
     * @Return: void
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        editor.commit();
    }

    /**
     * @Title: contains
     * @Description: 判断键是否存在
     * @Param: [context, key]
     * @Return: boolean
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * @Title: clear
     * @Description: 清理所有的数据
     * @Param: [context]
     * @Return: void
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        editor.commit();
    }


    /**
     * Each call makes a fresh editor, and its changes take effect only when commit or apply is
     * called on it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        return editor;
    }



}
