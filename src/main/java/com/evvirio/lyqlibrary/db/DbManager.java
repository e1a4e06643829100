/*
 * Stores and reads rows of the send_dynamic_list table through static helpers. Each helper takes
 * the shared instance from getInstance, opens a writable database through a fresh DataBaseHelper,
 * runs one insert, update or query, then closes the database and any cursor. New rows start with
 * status 0, the single-row lookups ask for status 0 or 2, and updateDynamic changes only the
 * status. Exceptions are printed and swallowed, so callers get null or an empty list instead of an
 * error.
 */
package com.evvirio.lyqlibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirio.lyqlibrary.model.DynamicBean;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.utils.L;

import java.util.ArrayList;
import java.util.List;

public class DbManager {

	private Context mContext = null;
	private static DbManager dBManager = null;

	private DbManager(Context context) {
		mContext = context;

	}

	/**
	 * 单例模式
	 *
	 * @param context
	 * @return DbManager
	 */
	public static DbManager getInstance(Context context) {
		// It keeps the application context rather than the caller's, so the long-lived instance
		// does not keep an activity reachable.
		if (dBManager == null) {
			dBManager = new DbManager(context.getApplicationContext());
		}

		return dBManager;
	}

	/**
	 * Either argument may be null; the database is closed before the cursor.
	 */
	public void closeDatabase(SQLiteDatabase db, Cursor cursor) {
		if (null != db) {
			db.close();
		}
		if (null != cursor) {
			cursor.close();
		}
	}

	public SQLiteDatabase openDatabase() {
		DataBaseHelper databaseHelper = getDatabaseHelper();
		return databaseHelper.getWritableDatabase();
	}

	public DataBaseHelper getDatabaseHelper() {
		// Every call creates a new helper, so every openDatabase returns a separately opened
		// database that its caller must close.
		return new DataBaseHelper(mContext);
	}

	/**
	 * static synchronized locks on the DbManager class, so inserts and updates do not overlap each
	 * other; the query helpers do not take this lock.
	 */
	public static synchronized void insetDynamic(Context context, DynamicBean bean) {
		DbManager databaseManager = DbManager.getInstance(context);
		SQLiteDatabase db = databaseManager.openDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("account", bean.getAccount());
			values.put("title", bean.getTitle());
			values.put("circlelist", bean.getCirclelist());
			values.put("content", bean.getContent());
			values.put("imageurls", bean.getImageurls());
			// Each new row starts at status 0, which quryLasterSendingDynamic looks for. The _id
			// comes from AUTOINCREMENT, not from the bean.
			values.put("status", 0);
			values.put("createtime",  ToolsUtil.getCurrentTime());
			db.insert("send_dynamic_list", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseManager.closeDatabase(db, null);
	}


	public static synchronized void updateDynamic(Context context, DynamicBean bean) {
		DbManager databaseManager = DbManager.getInstance(context);
		SQLiteDatabase db = databaseManager.openDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("status", bean.getStatus());
			L.e("状态"+bean.getStatus());
			// The row is matched on the bean's id converted to text. If no row has that id,
			// nothing changes and no error is raised.
			db.update("send_dynamic_list", values, " _id = ? ", new String[]{bean.getId()+""});
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseManager.closeDatabase(db, null);
	}


	public static DynamicBean quryLasterSendingDynamic(Context context , String account ){
		DbManager databaseManager = DbManager.getInstance(context);
		SQLiteDatabase db = databaseManager.openDatabase();
		Cursor cursor = null;
		DynamicBean  info = null;
		try {
		// Returns the newest status-0 row for the account: with _id descending and limit 0,1 the
		// loop runs at most once, and info stays null when nothing matches.
		cursor = db.rawQuery("select * from send_dynamic_list where account = ? and status = ? order by _id desc limit 0,1 ",  new String[]{account, "0"});
			while (cursor.moveToNext()) {
				info = new DynamicBean();
				info.id = cursor.getInt(cursor.getColumnIndex("_id"));
				info.account = cursor.getString(cursor.getColumnIndex("account"));
				info.title = cursor.getString(cursor.getColumnIndex("title"));
				info.circlelist = cursor.getString(cursor.getColumnIndex("circlelist"));
				info.content = cursor.getString(cursor.getColumnIndex("content"));
				info.imageurls = cursor.getString(cursor.getColumnIndex("imageurls"));
				info.status = cursor.getInt(cursor.getColumnIndex("status"));
				info.createtime = cursor.getString(cursor.getColumnIndex("createtime"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseManager.closeDatabase(db, cursor);
		return info;
	}


	public static DynamicBean quryLasterSendFailDynamic(Context context , String account ){
		DbManager databaseManager = DbManager.getInstance(context);
		SQLiteDatabase db = databaseManager.openDatabase();
		Cursor cursor = null;
		DynamicBean  info = null;
		try {
		// Same lookup as above, but for status 2.
		cursor = db.rawQuery("select * from send_dynamic_list where account = ? and status = ? order by _id desc limit 0,1 ",  new String[]{account, "2"});
			while (cursor.moveToNext()) {
				info = new DynamicBean();
				info.id = cursor.getInt(cursor.getColumnIndex("_id"));
				info.account = cursor.getString(cursor.getColumnIndex("account"));
				info.title = cursor.getString(cursor.getColumnIndex("title"));
				info.circlelist = cursor.getString(cursor.getColumnIndex("circlelist"));
				info.content = cursor.getString(cursor.getColumnIndex("content"));
				info.imageurls = cursor.getString(cursor.getColumnIndex("imageurls"));
				info.status = cursor.getInt(cursor.getColumnIndex("status"));
				info.createtime = cursor.getString(cursor.getColumnIndex("createtime"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseManager.closeDatabase(db, cursor);
		return info;
	}




	public static List<DynamicBean> quryDynamicList(Context context , String account , int status   ){
		DynamicBean  info = null;
		List<DynamicBean> dynamicList = new ArrayList<>();
		DbManager databaseManager = DbManager.getInstance(context);
		SQLiteDatabase db = databaseManager.openDatabase();
		Cursor cursor = null;
		try {
			// status is bound as text, so 2 becomes "2". SQLite applies the column's INTEGER
			// affinity before comparing, so it still matches a stored 2. Rows come newest first.
			cursor = db.rawQuery("select * from send_dynamic_list where account = ? and status = ? order by _id desc ",  new String[]{account, ""+status});
			while (cursor.moveToNext()) {
			info = new DynamicBean();
				info.id = cursor.getInt(cursor.getColumnIndex("_id"));
				info.account = cursor.getString(cursor.getColumnIndex("account"));
				info.title = cursor.getString(cursor.getColumnIndex("title"));
				info.circlelist = cursor.getString(cursor.getColumnIndex("circlelist"));
				info.content = cursor.getString(cursor.getColumnIndex("content"));
				info.imageurls = cursor.getString(cursor.getColumnIndex("imageurls"));
				info.status = cursor.getInt(cursor.getColumnIndex("status"));
				info.createtime = cursor.getString(cursor.getColumnIndex("createtime"));
				dynamicList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseManager.closeDatabase(db, cursor);

		// The list is empty, never null, when no row matches or the query fails.
		return dynamicList;
	}



}
