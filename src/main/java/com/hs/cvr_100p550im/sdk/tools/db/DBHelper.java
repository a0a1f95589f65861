/*
 * Opens the SQLite database that stores scanned ID-card records and picks its file location from
 * the external storage state. The full path is passed to SQLiteOpenHelper as the database name.
 * onCreate builds the single idcard table when the file is first created through this helper.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DBHelper extends SQLiteOpenHelper {
	private final static int VERSION = 7;
	private final static String DB_NAME = "/sdcard/wltlib/idcard.db";
	/**
	 * Uses the storage directory that Environment reports while storage is mounted, and otherwise
	 * falls back to the fixed /sdcard path in DB_NAME.
	 */
	private static String getDbName() {
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			String pathName = Environment.getExternalStorageDirectory().toString() + "/wltlib/idcard.db";
			return pathName;
		}
		else
			return DB_NAME;
	}
	public DBHelper(Context context) {
		this(context, getDbName(), null, VERSION);
	}

	/**
	 * Lets a caller open the same file with a schema version other than VERSION.
	 */
	public DBHelper(Context context, int version) {
		this(context, getDbName(), null, version);
	}

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except id is text. SQLite does not enforce varchar lengths, so hex strings
		// longer than the declared widths are still stored whole.
		String sql = "create table idcard(id integer primary key autoincrement,"
				+ "version"	 + " varchar(20),"
				+ "name"	 + " varchar(20),"
				+ "sex" 	 + " varchar(20),"
				+ "people"   + " varchar(30),"
				+ "birthDay" + " varchar(40),"
				+ "address"  + " varchar(50),"
				+ "idcard"	+ " varchar(50),"
				+ "department"	+ " varchar(50),"
				+ "strartDate" 	 + " varchar(50),"
				+ "endDate"   + " varchar(50),"
				+ "createDate"  + " varchar(50),"
				+ "wltdata"	+ " varchar(1024),"
				+ "fpDate"	+ " varchar(1024)"
				+ ")";
		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int curVersion) {

	}
}
