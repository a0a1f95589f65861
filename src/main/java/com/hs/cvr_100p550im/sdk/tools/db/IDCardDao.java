/*
 * Saves ID-card reads as rows of the idcard table opened through DBHelper and reads them back.
 * addInfo flattens an IDCardInfo into one row, adds the stored version and today's date, and turns
 * its two byte arrays into hex text with ByteUtlis. getAllInfos reverses that encoding. Contains
 * and DelInfo match rows on the idcard column alone, so several rows with one number are all found
 * or all deleted. Each method opens its own database handle.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hs.cvr_100p550im.sdk.ByteUtlis;
import com.hs.cvr_100p550im.sdk.IDCardInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IDCardDao {
	private DBHelper helper;
	private SharedPreferences sp;
	
	/**
	 * Formats createDate as year, month and day with Chinese unit characters and no time of day.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
	public IDCardDao(Context context) {
		helper = new DBHelper(context);
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public int addInfo(IDCardInfo idc) {
		ContentValues values = new ContentValues();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Read from the private "config" preferences; when the key is absent, an empty string is
		// stored.
		String str = sp.getString("version", "");
		values.put("version", str);
		values.put("name", idc.getPeopleName());
		values.put("sex", idc.getSex());
		values.put("people", idc.getPeople());
		values.put("birthDay", idc.getBirthDay());
		values.put("address", idc.getAddr());
		values.put("idcard", idc.getIDCard());
		values.put("department", idc.getDepartment());
		values.put("strartDate", idc.getStrartDate());
		values.put("endDate", idc.getEndDate());
		values.put("createDate", df.format(new Date()));
		// getwltdata() must return a non-null array here, because its length is read before it is
		// encoded.
		Log.e("wltdata", String.valueOf(idc.getwltdata().length));
		values.put("wltdata", ByteUtlis.bytesToHexStr(idc.getwltdata()));
		values.put("fpDate", ByteUtlis.bytesToHexStr(idc.getFpDate()));
		// insert returns the new row id, or -1 on failure, cast to int for the caller.
		int i = (int) db.insert("idcard", null, values);
		db.close();
		return i;
	}

	public List<IDCardInfo> getAllInfos() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("idcard", null, null, null, null, null, null);
		List<IDCardInfo> users = new ArrayList<IDCardInfo>();
		while (cursor.moveToNext()) {
			IDCardInfo idc = new IDCardInfo();
			idc.setPeopleName(cursor.getString(cursor.getColumnIndex("name")));
			idc.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			idc.setPeople(cursor.getString(cursor.getColumnIndex("people")));
			idc.setBirthDay(cursor.getString(cursor.getColumnIndex("birthDay")));
			idc.setAddr(cursor.getString(cursor.getColumnIndex("address")));
			idc.setIDCard(cursor.getString(cursor.getColumnIndex("idcard")));
			idc.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
			idc.setStrartDate(cursor.getString(cursor.getColumnIndex("strartDate")));
			idc.setEndDate(cursor.getString(cursor.getColumnIndex("endDate")));
			// The version and createDate columns are not read back, so the returned objects hold
			// only the card fields and the decoded byte arrays.
			String str = cursor.getString(cursor.getColumnIndex("wltdata"));
		
			idc.setwltdata(ByteUtlis.hexStrToBytes(str));
			String fp = cursor.getString(cursor.getColumnIndex("fpDate"));
			idc.setFpDate(ByteUtlis.hexStrToBytes(fp));
			users.add(idc);
		}
        cursor.close();
		db.close();
		return users;
	}
	
	public boolean Contains(IDCardInfo ic) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The first row whose idcard equals the card's number is enough. Both branches close the
		// cursor and the database before they return.
		Cursor cursor = db.rawQuery("select * from idcard where idcard=? " ,new String[]{ic.getIDCard()});
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			Log.e("DB", "id " + id);
			cursor.close();
			db.close();
			return true;
		}
		cursor.close();
		db.close();
		return false;
	}
	
	public int DelInfo(IDCardInfo ic) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Removes every row with that number and returns how many were deleted, or 0 when none
		// matched.
		return db.delete("idcard","idcard=?",new String[]{ic.getIDCard()});
	}
}
