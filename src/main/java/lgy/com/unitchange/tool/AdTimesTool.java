/*
 * Keeps a per-day count of watched ads in the AdTimes table, keyed by a lookTime string. The
 * intended order is isFirstTodayLookAd, then selectTodayLookAdTimes when it is not the first, then
 * updateTodayLookAd with that map: it inserts a count of 1 or writes count plus one. All instances
 * share a static SqliteDataBase helper, and each method opens and closes its own database handle.
 */
package lgy.com.unitchange.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import lgy.com.unitchange.db.SqliteDataBase;

public class AdTimesTool {
    private static final String  TAG = "AdTimesTool";
    private Context context;
    private static AdTimesTool single;
    private String dba = ConfigTool.DBNAME;
    private static SqliteDataBase dbHelper;

    /**
     * The shared helper is created only once, from the application context, on the
     * ConfigTool.DBNAME database.
     */
    private AdTimesTool(Context context) {
        this.context = context;
        if (dbHelper == null)
            dbHelper = new SqliteDataBase(this.context.getApplicationContext(), dba);
    }

    /**
     * Synchronized, so concurrent first calls build one instance. A new instance is made whenever
     * either the singleton or the shared helper is null.
     */
    public synchronized static AdTimesTool getInstance(Context c) {
        if (single == null || dbHelper == null) {
            single = new AdTimesTool(c);
        }
        return single;
    }

    /**
     * 判断今日是否第一次观看广告
     */
    public boolean isFirstTodayLookAd(String time){
        // Returns false as soon as a row for this lookTime exists and true when none does. A query
        // error is printed and also ends in true.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c1 = null;
        try{
            c1 = db.rawQuery("SELECT adTimes FROM AdTimes where lookTime = ?", new String[]{time});
            if(c1.moveToNext())
            {
                int adTimes  = c1.getInt(c1.getColumnIndex("adTimes"));
                return false;
            }
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (c1 != null) c1.close();
            db.close();
        }

        return true;
    }

    /**
     * 查询今日观看广告的记录
     */
    public HashMap<String, Object> selectTodayLookAdTimes(String time){
        HashMap<String, Object> map = new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c1 = null;
        try{
            c1 = db.rawQuery("SELECT _id,lookTime, adTimes FROM AdTimes where lookTime = ?", new String[]{time});
            // The moveToNext result is not checked. With no matching row the reads throw, the
            // error is printed and an empty map comes back, so call this only after
            // isFirstTodayLookAd returned false.
            c1.moveToNext();
            map.put("_id", c1.getLong(c1.getColumnIndex("_id")));
            map.put("adTimes", c1.getInt(c1.getColumnIndex("adTimes")));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (c1 != null) c1.close();
            db.close();
        }
        return map;
    }
    /**
     * 更新今日观看视频的次数
     */
    public void updateTodayLookAd(String time, boolean isFirst, HashMap<String, Object> old){
        // When isFirst is true, inserts a row with _id from the current milliseconds and adTimes
        // 1. Otherwise old must hold "_id" and "adTimes" as returned by selectTodayLookAdTimes,
        // and that row is updated to adTimes + 1, so 2 becomes 3. Errors are logged and swallowed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(isFirst)
            {
                ContentValues cValue = new ContentValues();
                cValue.put("_id",System.currentTimeMillis());
                cValue.put("lookTime",time);
                cValue.put("adTimes",1);
                db.insert("AdTimes", null, cValue);
            }else{
                SystemTool.i(TAG, old.toString());
                ContentValues cValue = new ContentValues();
                cValue.put("lookTime",time);
                int adTimes = Integer.valueOf(old.get("adTimes").toString());
                cValue.put("adTimes",adTimes + 1);

                db.update("AdTimes", cValue, "_id=?", new String[]{old.get("_id").toString()});
            }
        } catch (Exception e) {
            SystemTool.i(TAG, e.getMessage());
            e.printStackTrace();
        }finally {
            db.close();
        }
    }

}
