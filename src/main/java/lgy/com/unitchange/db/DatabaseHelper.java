/*
 * Creates and seeds the two channel tables when the database file is first created. onCreate lists
 * the tables already present in sqlite_master and creates only those missing, filling each new
 * table with fixed rows that initShowList or initOtherList build in the shared initList buffer.
 * The buffer is cleared before each fill, so rows meant for one table are not inserted into the
 * other. Upgrades only print a message and change no schema.
 */
package lgy.com.unitchange.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Default version used by the two-argument constructor.
     */
    private final static int VERSION = 1;
    /**
     * Scratch list reused for both tables; its contents are meaningful only between a clear and
     * the inserts that follow.
     */
    private ArrayList<ContentValues> initList = new ArrayList<>();

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    public DatabaseHelper(Context context, String name, int i) {
        this(context, name, null, i);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the keys matter: a present key means the table exists, and the value is a
        // placeholder.
        HashMap<String, String> map = new HashMap<>();
        Cursor cursor = db
                .rawQuery(
                        "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name;",
                        null);
        // HashMap keys are case-sensitive, so the names checked below must match the casing used
        // in the create statements.
        while (cursor.moveToNext()) {
            map.put(cursor.getString(0), "==");
        }
        cursor.close();


        Log.i(TAG, initList.size() + "======");
        // Clears any leftover entries so only this table's seed rows are inserted.
        initList.clear();
        if (map.get("TShowChannel") == null) {
            // id is the primary key, which lets the REPLACE writes in DataBase overwrite a channel
            // by its id; _id is NOT NULL but not unique.
            db.execSQL("create table TShowChannel(_id INTEGER NOT NULL,name TEXT,cname TEXT,lsort INTEGER ,id INTEGER PRIMARY KEY )");
            initShowList();
            for (ContentValues cv : initList) {
                // Seeds five rows with id and lsort 1 to 5, so findShowChannel returns them in
                // that order.
                db.insert("TShowChannel", null, cv);
            }
        }
        initList.clear();
        if (map.get("TOtherChannel") == null) {
            db.execSQL("create table TOtherChannel(_id INTEGER NOT NULL,name TEXT,cname TEXT,lsort INTEGER ,id INTEGER PRIMARY KEY )");
            // Seeds eleven rows with id and lsort 6 to 16, continuing after the show table so each
            // id and lsort is distinct across both tables.
            initOtherList();
            for (ContentValues cv : initList) {
                db.insert("TOtherChannel", null, cv);
            }
        }

        Log.i(TAG, initList.size() + "======");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("upgrade a database");
    }

    private void initShowList() {

        ContentValues mv1 = new ContentValues();
        // Every seed row stamps _id with the current time, so rows built within the same
        // millisecond share a value; the SELECTs in DataBase do not read _id.
        mv1.put("_id", System.currentTimeMillis());
        mv1.put("name", "length");
        mv1.put("cname", "长度");
        mv1.put("lsort", 1);
        mv1.put("id", 1);
        initList.add(mv1);

        ContentValues mv2 = new ContentValues();
        mv2.put("_id", System.currentTimeMillis());
        mv2.put("name", "size");
        mv2.put("cname", "面积");
        mv2.put("lsort", 2);
        mv2.put("id", 2);
        initList.add(mv2);

        ContentValues mv3 = new ContentValues();
        mv3.put("_id", System.currentTimeMillis());
        mv3.put("name", "tiZhi");
        mv3.put("cname", "体积");
        mv3.put("lsort", 3);
        mv3.put("id", 3);
        initList.add(mv3);

        ContentValues mv4 = new ContentValues();
        mv4.put("_id", System.currentTimeMillis());
        mv4.put("name", "zhiLiang");
        mv4.put("cname", "质量");
        mv4.put("lsort", 4);
        mv4.put("id", 4);
        initList.add(mv4);

        ContentValues mv5 = new ContentValues();
        mv5.put("_id", System.currentTimeMillis());
        mv5.put("name", "wenDu");
        mv5.put("cname", "温度");
        mv5.put("lsort", 5);
        mv5.put("id", 5);
        initList.add(mv5);
    }

    private void initOtherList() {
        // The order of these adds sets only the insert order; display order comes from lsort when
        // rows are read back.
        ContentValues mv1 = new ContentValues();
        mv1.put("_id", System.currentTimeMillis());
        mv1.put("name", "yaLi");
        mv1.put("cname", "压力");
        mv1.put("lsort", 6);
        mv1.put("id", 6);
        initList.add(mv1);

        ContentValues mv2 = new ContentValues();
        mv2.put("_id", System.currentTimeMillis());
        mv2.put("name", "gongLv");
        mv2.put("cname", "功率");
        mv2.put("lsort", 7);
        mv2.put("id", 7);
        initList.add(mv2);

        ContentValues mv3 = new ContentValues();
        mv3.put("_id", System.currentTimeMillis());
        mv3.put("name", "gongNengRe");
        mv3.put("cname", "功/能/热");
        mv3.put("lsort", 8);
        mv3.put("id", 8);
        initList.add(mv3);

        ContentValues mv4 = new ContentValues();
        mv4.put("_id", System.currentTimeMillis());
        mv4.put("name", "miDu");
        mv4.put("cname", "密度");
        mv4.put("lsort", 9);
        mv4.put("id", 9);
        initList.add(mv4);

        ContentValues mv5 = new ContentValues();
        mv5.put("_id", System.currentTimeMillis());
        mv5.put("name", "li");
        mv5.put("cname", "力");
        mv5.put("lsort", 10);
        mv5.put("id", 10);
        initList.add(mv5);

        ContentValues mv6 = new ContentValues();
        mv6.put("_id", System.currentTimeMillis());
        mv6.put("name", "time");
        mv6.put("cname", "时间");
        mv6.put("lsort", 11);
        mv6.put("id", 11);
        initList.add(mv6);

        ContentValues mv7 = new ContentValues();
        mv7.put("_id", System.currentTimeMillis());
        mv7.put("name", "suDu");
        mv7.put("cname", "速度");
        mv7.put("lsort", 12);
        mv7.put("id", 12);
        initList.add(mv7);

        ContentValues mv8 = new ContentValues();
        mv8.put("_id", System.currentTimeMillis());
        mv8.put("name", "shuJuCunChun");
        mv8.put("cname", "数据存储");
        mv8.put("lsort", 13);
        mv8.put("id", 13);
        initList.add(mv8);

        ContentValues mv9 = new ContentValues();
        mv9.put("_id", System.currentTimeMillis());
        mv9.put("name", "jiaoDu");
        mv9.put("cname", "角度");
        mv9.put("lsort", 14);
        mv9.put("id", 14);
        initList.add(mv9);

        ContentValues mv10 = new ContentValues();
        mv10.put("_id", System.currentTimeMillis());
        mv10.put("name", "dianZu");
        mv10.put("cname", "电阻");
        mv10.put("lsort", 15);
        mv10.put("id", 15);
        initList.add(mv10);

        ContentValues mv11 = new ContentValues();
        mv11.put("_id", System.currentTimeMillis());
        mv11.put("name", "ziJie");
        mv11.put("cname", "字节");
        mv11.put("lsort", 16);
        mv11.put("id", 16);
        initList.add(mv11);
    }

}
