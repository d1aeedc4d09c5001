/*
 * Keeps the SQLite database that lists the unit categories. When the helper creates the database,
 * it checks sqlite_master for a table named Channel. If that table is absent, it creates it and
 * inserts seventeen fixed rows, each with a display name, a sort position, a unit text, an integer
 * drawid and a fully qualified class name. The rows are first gathered in the public channels list
 * and then inserted one by one in list order, so the list holds the seeded rows once onCreate
 * ends. Upgrades only print a line and leave the schema as it is.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelDbHelper extends SQLiteOpenHelper{
	/**
	 * Buffer of seeded rows, filled only inside onCreate and emptied at the start of each run; it
	 * stays empty if the table already existed or if onCreate never ran on this instance.
	 */
	public ArrayList<ContentValues> channels = new ArrayList<ContentValues>();

	/**
	 * Passes everything straight to SQLiteOpenHelper; the name and version decide which file is
	 * opened and whether onCreate or onUpgrade fires on first database access.
	 */
	public ChannelDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Table names found in sqlite_master become keys; the value is only filler, since the code
		// below tests just whether a key is present.
		HashMap<String, String> map = new HashMap<String, String>();
		// 这里查询sqlite_master表检测数据表的名字
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name;", null);
		while (c.moveToNext()) {	
			map.put(c.getString(0), "==");
		}
		c.close();
		// Logs the buffer size before it is cleared, which is 0 on a freshly built helper.
		Log.i("SqliteDataBase",channels.size()+"======");
		// Clearing stops rows left from an earlier call on this same object from being inserted a
		// second time.
		channels.clear();
		// 表的创建
		if(map.get("Channel")==null){
			// id is the INTEGER PRIMARY KEY, so the seeded ids 1 to 17 must stay distinct or a
			// clashing row is not stored; _id carries no uniqueness rule.
			db.execSQL("create table Channel(_id INTEGER NOT NULL,"+
					"cname TEXT NOT NULL," +
					"lsort INTEGER NOT NULL," +
					"international TEXT NOT NULL, " +
					"drawid INTEGER NOT NULL," +
					"cls TEXT NOT NULL ,"+
					"id INTEGER PRIMARY KEY)");

			ContentValues values = new ContentValues();
			// _id takes the current time in milliseconds, so rows built within the same
			// millisecond get the same value, which the schema allows.
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "长度");
			values.put("lsort", 1);
			values.put("id", 1);
			values.put("international", "米(m)");
			// drawid is kept as a plain integer, and ChannelStore.getChannels reads it back
			// unchanged into Channel.drawId.
			values.put("drawid", 2131165310);
			// cls holds a fully qualified class name, which is read back as Channel.activityClass.
			values.put("cls", "lgy.com.unitchange.activity.ChangDuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "面积");
			// lsort decides display order because ChannelStore reads rows ORDER BY lsort; in every
			// seeded row it equals id.
			values.put("lsort", 2);
			values.put("id", 2);
			values.put("international", "平方米(㎡)");
			values.put("drawid", 2131165317);
			values.put("cls", "lgy.com.unitchange.activity.MianJiActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "体积");
			values.put("lsort", 3);
			values.put("id", 3);
			values.put("international", "立方米(m³)");
			values.put("drawid", 2131165322);
			values.put("cls", "lgy.com.unitchange.activity.TiJiActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "质量");
			values.put("lsort", 4);
			values.put("id", 4);
			values.put("international", "千克(kg)");
			values.put("drawid", 2131165326);
			values.put("cls", "lgy.com.unitchange.activity.ZhiLiangActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "温度");
			values.put("lsort", 5);
			values.put("id", 5);
			values.put("international", "开氏度(K)");
			values.put("drawid", 2131165323);
			values.put("cls", "lgy.com.unitchange.activity.WenDuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "压力");
			values.put("lsort", 6);
			values.put("id", 6);
			values.put("international", "帕斯卡(Pa)");
			values.put("drawid", 2131165324);
			values.put("cls", "lgy.com.unitchange.activity.YaLiActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "功率");
			values.put("lsort", 7);
			values.put("id", 7);
			values.put("international", "瓦(W)");
			values.put("drawid", 2131165312);
			values.put("cls", "lgy.com.unitchange.activity.GongLvActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "功/能/热");
			values.put("lsort", 8);
			values.put("id", 8);
			values.put("international", "焦耳(J)");
			values.put("drawid", 2131165313);
			values.put("cls", "lgy.com.unitchange.activity.GongNengReActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "密度");
			values.put("lsort", 9);
			values.put("id", 9);
			values.put("international", "千克/立方米(kg/m³)");
			values.put("drawid", 2131165316);
			values.put("cls", "lgy.com.unitchange.activity.MiDuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "力");
			values.put("lsort", 10);
			values.put("id", 10);
			values.put("international", "牛(N)");
			values.put("drawid", 2131165315);
			values.put("cls", "lgy.com.unitchange.activity.LiActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "时间");
			values.put("lsort", 11);
			values.put("id", 11);
			values.put("international", "秒(s)");
			values.put("drawid", 2131165320);
			values.put("cls", "lgy.com.unitchange.activity.ShiJianActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "速度");
			values.put("lsort", 12);
			values.put("id", 12);
			values.put("international", "米/秒(m/s)");
			values.put("drawid", 2131165319);
			values.put("cls", "lgy.com.unitchange.activity.SuDuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "数据存储");
			values.put("lsort", 13);
			values.put("id", 13);
			values.put("international", "字节(b)");
			values.put("drawid", 2131165321);
			values.put("cls", "lgy.com.unitchange.activity.ShuJuCunChunActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "角度");
			values.put("lsort", 14);
			values.put("id", 14);
			values.put("international", "角度(°)");
			values.put("drawid", 2131165314);
			values.put("cls", "lgy.com.unitchange.activity.JiaoDuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "电阻");
			values.put("lsort", 15);
			values.put("id", 15);
			values.put("international", "欧姆(Ω)");
			values.put("drawid", 2131165311);
			values.put("cls", "lgy.com.unitchange.activity.DianZuActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "字节");
			values.put("lsort", 16);
			values.put("id", 16);
			values.put("international", "字节(byte)");
			values.put("drawid", 2131165325);
			values.put("cls", "lgy.com.unitchange.activity.ZiJieActivity");
			channels.add(values);

			values = new ContentValues();
			values.put("_id", System.currentTimeMillis());
			values.put("cname", "人民币");
			values.put("lsort", 17);
			values.put("id", 17);
			values.put("international", "元");
			values.put("drawid", 2131165318);
			values.put("cls", "lgy.com.unitchange.activity.RenMinBiActivity");
			channels.add(values);

			// Insertion starts only after all seventeen rows are built; db.insert returns -1 for a
			// failed row instead of throwing, so a rejected row is skipped without notice and the
			// rest still go in.
			for (ContentValues row : channels) {
				db.insert("Channel", null, row);
			}
		}
		
	}

	/**
	 * Version changes only print a message; the Channel table and its rows stay as they were, so
	 * changed seed rows would not reach an existing database.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		System.out.println("upgrade a database");
	}

	
}
