/*
 * Records and checks, per date string, whether the rewarded video has been watched, using the
 * IncentiveVideo table. isLookVideoToday answers the check and todayHasLookVideo inserts a row
 * built from an IncentiveVideo. Both go through one static SqliteDataBase helper shared by all
 * instances. The instance comes from the synchronized getInstance, which rebuilds it when the
 * singleton or the helper is null, and each method closes its handle when done.
 */
package lgy.com.unitchange.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lgy.com.unitchange.db.SqliteDataBase;
import lgy.com.unitchange.model.IncentiveVideo;

public class IncentiveVideoTool
{
    private final static String TAG = "IncentiveVideoTool";
    private Context context;
    private static IncentiveVideoTool single;
    private String dba = ConfigTool.DBNAME;
    private static SqliteDataBase dbHelper;

    private IncentiveVideoTool(Context context) {
        this.context = context;
        if (dbHelper == null)
            dbHelper = new SqliteDataBase(this.context.getApplicationContext(), dba);
    }

    public synchronized static IncentiveVideoTool getInstance(Context c) {
        if (single == null || dbHelper == null) {
            single = new IncentiveVideoTool(c);
        }
        return single;
    }

    /**
     * Returns true only when the first row the cursor yields for this date has isLook equal to 1.
     * No row, any other isLook value, or a query error gives false.
     */
    public boolean isLookVideoToday(String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c1 = null;
        try{
            c1 = db.rawQuery("SELECT isLook FROM IncentiveVideo where lookTime = ?", new String[]{time});
            if(c1.moveToNext())
            {
                int isLook  = c1.getInt(c1.getColumnIndex("isLook"));
                if(isLook == 1) //说明观看过视频
                {
                    return true;
                }else {
                    return false;
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (c1 != null) {
                c1.close();
            }
            db.close();
        }

        return false;
    }

    /**
     * Inserts a new row keyed by the current milliseconds, taking isLook and lookTime from the
     * argument. Calling it twice for the same date adds a second row, and isLookVideoToday then
     * reads only the first row returned. Errors are printed and swallowed.
     */
    public void todayHasLookVideo(IncentiveVideo incentiveVideo){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues cValue = new ContentValues();
            cValue.put("_id",System.currentTimeMillis());
            cValue.put("isLook",incentiveVideo.getIsLook());
            cValue.put("lookTime",incentiveVideo.getLookTime());
            db.insert("IncentiveVideo", null, cValue);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }
    }
}
