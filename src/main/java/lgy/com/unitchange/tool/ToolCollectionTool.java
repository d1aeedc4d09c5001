/*
 * Reads every row of the Tool table into ToolCollection objects ordered by lsort. It follows the
 * same singleton pattern as ChannelTool: a static SqliteDataBase helper is built once from the
 * application context on ConfigTool.DBNAME and shared by all instances. The synchronized
 * getInstance rebuilds the instance when the singleton or the helper is null, and all() opens and
 * closes its own handle on each call.
 */
package lgy.com.unitchange.tool;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lgy.com.unitchange.db.SqliteDataBase;
import lgy.com.unitchange.model.ToolCollection;

public class ToolCollectionTool {
    private final static String TAG = "ToolCollectionTool";
    private Context context;
    private static ToolCollectionTool single;
    private String dba = ConfigTool.DBNAME;
    private static SqliteDataBase dbHelper;

    private ToolCollectionTool(Context context) {
        this.context = context;
        if (dbHelper == null)
            dbHelper = new SqliteDataBase(this.context.getApplicationContext(), dba);
    }

    public synchronized static ToolCollectionTool getInstance(Context c) {
        if (single == null || dbHelper == null) {
            single = new ToolCollectionTool(c);
        }
        return single;
    }

    /**
     * @Description: 获取所有的工具
     */
    public ArrayList<ToolCollection> all()
    {
        // Each row becomes a ToolCollection built as (id, cname, lsort, cls, international). On a
        // query error the exception is printed and the rows read so far are returned. The cursor
        // and database are closed either way, and an empty table yields an empty list.
        ArrayList<ToolCollection> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT cname ,lsort,international,id,cls FROM Tool order by lsort", null);
            while (cursor.moveToNext()) {
                String cname = cursor.getString(cursor.getColumnIndex("cname"));
                int lsort = cursor.getInt(cursor.getColumnIndex("lsort"));
                String international = cursor.getString(cursor.getColumnIndex("international"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String cls = cursor.getString(cursor.getColumnIndex("cls"));
                list.add(new ToolCollection(id, cname, lsort, cls, international));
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
