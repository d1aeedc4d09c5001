/*
 * Single shared access point to the Channel table. getInstance keeps one ChannelStore, whose
 * helper is held in a static field so that later instances reuse it. getChannels reads every row,
 * ordered by lsort, into Channel objects.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.model.Channel;

public class ChannelStore {
	// 唯一变量instance
	public static ChannelStore instance = null; // 唯一实体
	/**
	 * Static, so any later instance reuses the first helper and the database name it was built
	 * with.
	 */
	public static ChannelDbHelper dbHelper = null; // 数据库帮助器
	public String dbName = "db-1-122"; // 数据库的名字
	public Context context = null; // 保存上下文

	static {
		// 取类名，结果未使用
		ChannelStore.class.getSimpleName();
	}

	public ChannelStore(Context context) {
		this.context = context.getApplicationContext(); // 保存上下文到本地变量
		// 初始化dbHelper
		if (dbHelper == null) {
			// 通过dbName调用ChannelDbHelper自动的创建数据库
			dbHelper = new ChannelDbHelper(this.context.getApplicationContext(),
					dbName, null, 1);
		}
	}

	/**
	 * Synchronized so that two threads cannot both see null and each build a new instance.
	 */
	public static synchronized ChannelStore getInstance(Context context) {
		if (instance == null || dbHelper == null) {
			instance = new ChannelStore(context);
		}
		return instance;
	}

	public ArrayList<Channel> getChannels() {
		ArrayList<Channel> channels = new ArrayList<Channel>();
		// On the first call, opening the database creates the file, which runs
		// ChannelDbHelper.onCreate and its seeding.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// 得到数据库中存储的频道
			Cursor c = db.rawQuery(
					"SELECT cname ,lsort,international,drawid,id,cls FROM Channel order by lsort",
					null);
			while (c.moveToNext()) {
				// 对频道的信息进行一个处理
				
				String name = c.getString(c.getColumnIndex("cname"));
				int sort = c.getInt(c.getColumnIndex("lsort"));
				String unit = c.getString(c.getColumnIndex("international"));
				int drawId = c.getInt(c.getColumnIndex("drawid"));
				int id=c.getInt(c.getColumnIndex("id"));
				String activityClass=c.getString(c.getColumnIndex("cls"));
				channels.add(new Channel(name, sort,id, drawId, unit,activityClass));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing here means each call reopens the database through the helper.
			db.close();
		}

		return channels;
	}

}
