/*
 * Stores version strings in the version table opened through DBVersionHelper and checks whether a
 * string is already there. addInfo inserts one row on each call without checking for duplicates,
 * so calling Contains first is what avoids repeats.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VersionDao {
	private DBVersionHelper helper;

	
	public VersionDao(Context context) {
		helper = new DBVersionHelper(context);
	}

	public int addInfo(String version) {
		ContentValues values = new ContentValues();
		SQLiteDatabase db = helper.getWritableDatabase();
		values.put("version", version);
	
		// Returns the new row id, or -1 if the insert fails.
		int i = (int) db.insert("version", null, values);
		db.close();
		return i;
	}

	
	public boolean Contains(String version) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from version where version=? " ,new String[]{version});
		while (cursor.moveToNext()) {
			cursor.close();
			db.close();
			return true;
		}
		cursor.close();
		db.close();
		return false;
	}
}
