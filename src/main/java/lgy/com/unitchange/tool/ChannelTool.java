/*
 * Reads every row of the Channel table into Channel objects ordered by lsort. It uses the same
 * singleton pattern as the other database tools: a static SqliteDataBase helper is created once
 * from the application context on the ConfigTool.DBNAME database, and all() opens and closes its
 * own handle on every call.
 */
package lgy.com.unitchange.tool;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lgy.com.unitchange.db.SqliteDataBase;
import lgy.com.unitchange.model.Channel;

public class ChannelTool {
    private final static String TAG = "ChannelTool";
    private Context context;
    private static ChannelTool single;
    private String dba = ConfigTool.DBNAME;
    private static SqliteDataBase dbHelper;

    private ChannelTool(Context context) {
        this.context = context;
        if (dbHelper == null)
            dbHelper = new SqliteDataBase(this.context.getApplicationContext(), dba);
    }

    /**
     * Synchronized lazy singleton. It is rebuilt when either the instance or the shared helper is
     * null, so the context passed on later calls is otherwise ignored.
     */
    public synchronized static ChannelTool getInstance(Context c) {
        if (single == null || dbHelper == null) {
            single = new ChannelTool(c);
        }
        return single;
    }

    /**
    * @Description: 获取所有的频道
    */
    public ArrayList<Channel> all()
    {
        // Each row becomes a Channel built as (cname, lsort, id, international, cls). On a query
        // error the exception is printed and the rows read so far are returned. The cursor and
        // database are closed either way, and an empty table gives an empty list.
        ArrayList<Channel> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT cname ,lsort,international,id,cls FROM Channel order by lsort", null);
            while (cursor.moveToNext()) {
                String cname = cursor.getString(cursor.getColumnIndex("cname"));
                int lsort = cursor.getInt(cursor.getColumnIndex("lsort"));
                String international = cursor.getString(cursor.getColumnIndex("international"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String cls = cursor.getString(cursor.getColumnIndex("cls"));
                list.add(new Channel(cname, lsort, id, international, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return list;
    }

}
