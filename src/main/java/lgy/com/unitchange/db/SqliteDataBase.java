/*
 * Builds and seeds the app's SQLite database through Android's SQLiteOpenHelper. When the helper
 * creates the database, onCreate reads the names of the tables already present and creates
 * whichever of Channel, Tool, IncentiveVideo and AdTimes are missing. Channel and Tool are then
 * filled with fixed rows. Those rows are first staged in the shared initList by initChannelDB or
 * initToolDB and then inserted, so each insert loop must directly follow its own staging call. A
 * later version change leaves the schema and rows untouched.
 */
package lgy.com.unitchange.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SqliteDataBase extends SQLiteOpenHelper {

    /**
     * Staging buffer shared by onCreate and both seeding methods; it holds one table's rows at a
     * time and is reused, so its contents are only meaningful right after the call that filled it.
     */
    private ArrayList<ContentValues> initList = new ArrayList<ContentValues>();

    /**
     * Version used by the two-argument constructor; a higher number passed to the other
     * constructors makes the helper call onUpgrade on an existing file instead of onCreate.
     */
    private static final int VERSION = 1;//默认的数据库版本号是1

    public SqliteDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);

    }

    public SqliteDataBase(Context context, String name, int version) {
        // A null factory makes SQLiteOpenHelper use its default cursor factory.
        this(context, name, null, version);
    }

    public SqliteDataBase(Context context, String name) {
        // For example, new SqliteDataBase(ctx, name) opens name at version 1 with the default
        // cursor factory.
        this(context, name, VERSION);//调用本类自己的构造方法
    }

    /**
     * The helper calls this only when the database file has no version yet; each table is still
     * guarded by name, so a table that already exists is neither recreated nor seeded again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Table names are the keys; the value is only a placeholder, and the checks below look
        // only at whether get returns null.
        HashMap<String, String> tableHashMap = new HashMap<String, String>();
        //查询系统表，查询已创建表,sqlite_master 为系统自带的库
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name;", null);
        while (cursor.moveToNext()) {
            tableHashMap.put(cursor.getString(0), "==");
        }
        cursor.close();//关闭cursor
        // Empties the buffer before Channel is seeded, because initChannelDB appends to it without
        // clearing.
        initList.clear();//清空数据
        // In both seeded tables _id is NOT NULL but not unique, while id is the INTEGER PRIMARY
        // KEY, so the seed ids are the row keys.
        if (tableHashMap.get("Channel") == null) {
            //建表，id是主键
            String sql = "create table Channel(_id INTEGER NOT NULL,cname TEXT NOT NULL,lsort INTEGER NOT NULL" +
                    ",international TEXT NOT NULL, cls TEXT NOT NULL ,id INTEGER PRIMARY KEY)";
            db.execSQL(sql);
            // Stages the 18 unit rows, then inserts them in list order, so Channel ends up with id
            // and lsort both running from 1 to 18.
            initChannelDB();
            for (ContentValues dBContentValues : initList) {
                db.insert("Channel", null, dBContentValues);
            }
        }
        if (tableHashMap.get("Tool") == null) {
            String sql = "create table Tool(_id INTEGER NOT NULL,cname TEXT NOT NULL,lsort INTEGER NOT NULL" +
                    ",international TEXT NOT NULL, cls TEXT NOT NULL,id INTEGER PRIMARY KEY)";
            db.execSQL(sql);
            // initToolDB clears initList itself, so the Channel rows staged above are not written
            // into Tool when both tables are created in the same call.
            initToolDB();
            for (ContentValues dBContentValues : initList) {
                db.insert("Tool", null, dBContentValues);
            }
        }
        // IncentiveVideo and AdTimes get only their schema here and start with no rows.
        if (tableHashMap.get("IncentiveVideo") == null) {
            String sql = "create table IncentiveVideo(_id INTEGER PRIMARY KEY,isLook INTEGER NOT NULL,lookTime TEXT NOT NULL)";
            db.execSQL(sql);
        }
        if (tableHashMap.get("AdTimes") == null) {
            String sql = "create table AdTimes(_id INTEGER PRIMARY KEY,adTimes INTEGER NOT NULL,lookTime TEXT NOT NULL)";
            db.execSQL(sql);
        }
    }

    /**
     * On a version change only a message goes to standard output; tables and rows stay as they
     * were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("upgrade a database");
    }

    /**
     * Stages two Tool rows with id 1 and 2; international is set to an empty string, which
     * satisfies its NOT NULL constraint where a null would make the insert fail.
     */
    private void initToolDB() {
        initList.clear();
        ContentValues values;
        values = new ContentValues();
        // _id takes the current time in milliseconds, so rows staged within the same millisecond
        // share a value; this is allowed because _id is not a key.
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "科学计算");
        values.put("lsort", 1);
        values.put("id", 1);
        values.put("international", "");
        // cls stores a fully qualified class name as plain text; renaming or moving that class
        // does not change the stored string.
        values.put("cls", "lgy.com.unitchange.activity.tools.SimplecalculatorActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "预产期");
        values.put("lsort", 2);
        values.put("id", 2);
        values.put("international", "");
        values.put("cls", "lgy.com.unitchange.activity.tools.YcqcalculatorActivity");
        initList.add(values);
    }

    /**
     * Appends 18 unit categories in display order, with lsort and id both equal to the position (1
     * for 长度 through 18 for 频率). It does not clear initList, so it depends on onCreate clearing
     * the list first.
     */
    private void initChannelDB() {
        ContentValues values;
        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "长度");
        values.put("lsort", 1);
        values.put("id", 1);
        values.put("international", "米(m)");
        values.put("cls", "lgy.com.unitchange.activity.unit.ChangDuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "面积");
        values.put("lsort", 2);
        values.put("id", 2);
        values.put("international", "平方米(㎡)");
        values.put("cls", "lgy.com.unitchange.activity.unit.MianJiActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "体积");
        values.put("lsort", 3);
        values.put("id", 3);
        values.put("international", "立方米(m³)");
        values.put("cls", "lgy.com.unitchange.activity.unit.TiJiActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "质量");
        values.put("lsort", 4);
        values.put("id", 4);
        values.put("international", "千克(kg)");
        values.put("cls", "lgy.com.unitchange.activity.unit.ZhiLiangActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "温度");
        values.put("lsort", 5);
        values.put("id", 5);
        values.put("international", "开氏度(K)");
        values.put("cls", "lgy.com.unitchange.activity.unit.WenDuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "压力");
        values.put("lsort", 6);
        values.put("id", 6);
        values.put("international", "帕斯卡(Pa)");
        values.put("cls", "lgy.com.unitchange.activity.unit.YaLiActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "功率");
        values.put("lsort", 7);
        values.put("id", 7);
        values.put("international", "瓦(W)");
        values.put("cls", "lgy.com.unitchange.activity.unit.GongLvActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "功/能/热");
        values.put("lsort", 8);
        values.put("id", 8);
        values.put("international", "焦耳(J)");
        values.put("cls", "lgy.com.unitchange.activity.unit.GongNengReActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "密度");
        values.put("lsort", 9);
        values.put("id", 9);
        values.put("international", "千克/立方米(kg/m³)");
        values.put("cls", "lgy.com.unitchange.activity.unit.MiDuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "力");
        values.put("lsort", 10);
        values.put("id", 10);
        values.put("international", "牛(N)");
        values.put("cls", "lgy.com.unitchange.activity.unit.LiActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "时间");
        values.put("lsort", 11);
        values.put("id", 11);
        values.put("international", "秒(s)");
        values.put("cls", "lgy.com.unitchange.activity.unit.ShiJianActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "速度");
        values.put("lsort", 12);
        values.put("id", 12);
        values.put("international", "米/秒(m/s)");
        values.put("cls", "lgy.com.unitchange.activity.unit.SuDuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "数据存储");
        values.put("lsort", 13);
        values.put("id", 13);
        values.put("international", "字节(b)");
        values.put("cls", "lgy.com.unitchange.activity.unit.ShuJuCunChunActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "角度");
        values.put("lsort", 14);
        values.put("id", 14);
        values.put("international", "角度(°)");
        values.put("cls", "lgy.com.unitchange.activity.unit.JiaoDuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "电阻");
        values.put("lsort", 15);
        values.put("id", 15);
        values.put("international", "欧姆(\u03a9)");
        values.put("cls", "lgy.com.unitchange.activity.unit.DianZuActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "字节");
        values.put("lsort", 16);
        values.put("id", 16);
        values.put("international", "字节(byte)");
        values.put("cls", "lgy.com.unitchange.activity.unit.ZiJieActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "人民币");
        values.put("lsort", 17);
        values.put("id", 17);
        values.put("international", "元");
        values.put("cls", "lgy.com.unitchange.activity.unit.RenMinBiActivity");
        initList.add(values);

        values = new ContentValues();
        values.put("_id", System.currentTimeMillis());
        values.put("cname", "频率");
        values.put("lsort", 18);
        values.put("id", 18);
        values.put("international", "赫兹(Hz)");
        values.put("cls", "lgy.com.unitchange.activity.unit.PinLvActivity");
        initList.add(values);
    }
}
