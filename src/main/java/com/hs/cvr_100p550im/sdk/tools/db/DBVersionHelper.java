/*
 * Opens version.db in the wltlib folder of external storage, so that storage must be set before
 * construction. The first open creates the version table with an autoincrement id and a
 * 50-character version column.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DBVersionHelper extends SQLiteOpenHelper {
	private final static int VERSION = 1;

	public DBVersionHelper(Context context) {
		super(context, Environment.getExternalStorageDirectory().toString()
				+ "/wltlib/version.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table version(id integer primary key autoincrement,version varchar(50))");
	}

	/**
	 * Empty, so raising VERSION leaves an existing file's table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int curVersion) {

	}
}
