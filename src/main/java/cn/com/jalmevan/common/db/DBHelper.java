/*
 * Names the app database and creates its cache and push-message tables the first time it is
 * opened, while the schema version comes from the caller.
 */
package cn.com.jalmevan.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * 缓存表
	 */
	public static final String TB_CACHE = "cache_tb";

	public static final String TB_PUSH_MSG = "push_msg_tb";

	public static final String DB_NAME = "jalmevan.db";

	public DBHelper(Context context, int version) {
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables get an autoincrement id and an addtime that defaults to the insert moment,
		// so inserts may leave both out.
		String sqlStr = "create table if not exists "
				+ TB_CACHE
				+ " (id integer primary key autoincrement,type varchar(20),"
				+ "content TEXT,addtime TIMESTAMP default CURRENT_TIMESTAMP)";
		String pushMesTb = "create table if not exists "
				+ TB_PUSH_MSG
				+ " (id integer primary key autoincrement,content TEXT,"
				+ "user_id TEXT,addtime TIMESTAMP default CURRENT_TIMESTAMP)";
		db.execSQL(sqlStr);
		db.execSQL(pushMesTb);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
