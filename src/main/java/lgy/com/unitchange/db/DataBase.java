/*
 * Wraps one SQLite database holding two channel tables, TShowChannel and TOtherChannel, through a
 * shared DatabaseHelper. getInstance builds the singleton and the helper on first use; each public
 * method then opens the writable database, runs one statement or query, and closes the database in
 * a finally block. Writes run in a transaction that is marked successful only after the statement
 * succeeds, so a failing statement is rolled back; errors are printed, not thrown. Reads return
 * lists sorted by lsort.
 */
package lgy.com.unitchange.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lgy.com.unitchange.model.TOtherChannel;
import lgy.com.unitchange.model.TShowChannel;

public class DataBase {
    /**
     * Process-wide singleton; the synchronized getInstance guards its creation.
     */
    private static DataBase single = null;
    private Context context;
    private static final String TAG = "DataBase";
    /**
     * Static, so every DataBase instance shares one helper and therefore one database file.
     */
    private static DatabaseHelper dbHelper = null;


    private DataBase(Context c) {
        context = c;
        if (dbHelper == null) {
            // dba already holds "db-00" here even though it is declared below, because field
            // initializers run before the constructor body; the helper is bound to the application
            // context rather than to c, and version 1 matches DatabaseHelper's VERSION.
            dbHelper = new DatabaseHelper(context.getApplicationContext(), dba, null, 1);
        }
    }

    public static synchronized DataBase getInstance(Context c) {
        if (single == null) {
            single = new DataBase(c);
        } else if (dbHelper == null) {
            single = new DataBase(c);
        }
        return single;
    }

    private String dba = "db-00";

    public void updateTOtherChannel(TOtherChannel channels) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // REPLACE deletes any row with the same id, the primary key, before inserting, so
            // saving a channel twice leaves one row; _id receives the current time in
            // milliseconds.
            String sql = "replace into TOtherChannel(_id,name,cname,lsort,id) values(?,?,?,?,?)";
            Object[] mValue = new Object[]{
                    System.currentTimeMillis(),
                    channels.getName(),
                    channels.getCname(),
                    channels.getLsort(),
                    channels.getId()
            };
            db.execSQL(sql, mValue);
            // Without this call endTransaction rolls the statement back.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Removes all rows of TOtherChannel but keeps the table itself.
     */
    public void deleteTOtherChannel(){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("delete from TOtherChannel;");
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }
    public void deleteTShowChannel(){
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("delete from TShowChannel;");
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }
    public void updateTShowChannel(TShowChannel channels) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            String sql = "replace into TShowChannel(_id,name,cname,lsort,id) values(?,?,?,?,?)";
            Object[] mValue = new Object[]{
                    System.currentTimeMillis(),
                    channels.getName(),
                    channels.getCname(),
                    channels.getLsort(),
                    channels.getId()
            };
            db.execSQL(sql, mValue);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    public ArrayList<TOtherChannel> findOtherChannel() {
        ArrayList<TOtherChannel> res = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // The column indexes below follow this SELECT order, name 0, lsort 1, id 2, cname 3,
            // not the order of the constructor arguments.
            cursor = sqLiteDatabase.rawQuery("SELECT name,lsort,id,cname FROM TOtherChannel order by lsort", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                int lsort = cursor.getInt(1);
                int id = cursor.getInt(2);
                String cname = cursor.getString(3);
                res.add(new TOtherChannel(name, cname, lsort, id));
            }
        } catch (Exception e) {
            // On error the rows read so far are kept and returned; an empty table or an early
            // failure gives an empty list, never null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return res;
    }
    public ArrayList<TShowChannel> findShowChannel() {
        ArrayList<TShowChannel> res = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT name,lsort,id,cname FROM TShowChannel order by lsort", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                int lsort = cursor.getInt(1);
                int id = cursor.getInt(2);
                String cname = cursor.getString(3);
                res.add(new TShowChannel(name, cname, lsort, id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return res;
    }



}
