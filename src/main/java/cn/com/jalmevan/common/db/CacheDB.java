/*
 * Stores and reads rows of two SQLite tables through DBHelper: cache entries keyed by a type
 * string, and push messages with a user id and a formatted time. Each method opens the writable
 * database itself and stores it in the shared db field, so closeDB closes only the handle from the
 * latest call.
 */
package cn.com.jalmevan.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.jalmevan.common.util.Tools;

import java.util.ArrayList;

public class CacheDB {
	private DBHelper dbHelper;
	private SQLiteDatabase db;
	private static final String TABLE_NAME = "cache_tb";

	public CacheDB(Context context) {
		// Version 14 is handed to SQLiteOpenHelper, which compares it with the stored version when
		// the database is first opened.
		dbHelper = new DBHelper(context, 14);
	}

	public void saveCache(String type, String content) {
		db = dbHelper.getWritableDatabase();
		String sql = "insert into cache_tb (type, content) values (?,?)";
		db.execSQL(sql, new Object[] { type, content });
	}

	public ArrayList<CacheBean> getCacheByID(String type) {
		ArrayList<CacheBean> list = new ArrayList<CacheBean>();
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from cache_tb where type = ?",
				new String[] { type });

		try {
		while (cursor.moveToNext()) {
			CacheBean bean = new CacheBean();
			// Columns are looked up by name, and addtime comes from the table default rather than
			// from saveCache.
			bean.setTyle(cursor.getString(cursor.getColumnIndex("type")));
			bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
			bean.setAddtime(cursor.getString(cursor.getColumnIndex("addtime")));

			list.add(bean);
		}
		} finally {
			cursor.close();
		}

		return list;
	}

	/**
	 * The returned cursor stays open, so the caller must close it.
	 */
	public Cursor queryTheCursor() {
		db = dbHelper.getWritableDatabase();
		return db.rawQuery("select * from cache_tb", null);
	}

	public int deleteAllMes() {
		db = dbHelper.getWritableDatabase();
		// Clears push_msg_tb, not cache_tb; a null where clause deletes every row and returns how
		// many were removed.
		return db.delete(DBHelper.TB_PUSH_MSG, null, null);
	}

	public void insertMes(String content, String user_id) {
		try {
			db = dbHelper.getWritableDatabase();
			// Null or empty arguments are stored as empty strings, and any failure is printed and
			// then ignored.
			content = TextUtils.isEmpty(content) ? "" : content;
			user_id = TextUtils.isEmpty(user_id) ? "" : user_id;
			String str_time = Tools.mathLongTimeToFormat(System
					.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
			String sql = "insert into push_msg_tb(content,user_id,addtime) values (?,?,?)";
			db.execSQL(sql, new Object[] { content, user_id, str_time });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int deleteByID(String id) {
		db = dbHelper.getWritableDatabase();
		return db.delete("cache_tb", "id = ?", new String[] { id });
	}

	/**
	 * 关闭db
	 */
	public void closeDB() {
		if (db != null) {
			db.close();
		}
	}
}
