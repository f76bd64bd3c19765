/*
 * Keeps log lines in a SQLite file, log.db, under the app's files directory. The constructor opens
 * or creates it and makes sure the Logs table exists. Insert, readList and clear each close the
 * connection, so an instance serves one of them. Rows are keyed by time plus random digits and
 * read back oldest first.
 */
package com.valvidex.bro.logs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * Each instance is good for one insert, one read or one clear, since each closes the connection.
 */
class Database {

	private final Context mContext;

	private final SQLiteDatabase mDatabase;

	private final String mTableName = "Logs", mDBName = "log.db";

	Database(final Context context) {
		mContext = context;
		mDatabase = SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), mDBName), null);
		createTable();
	}

	private void createTable() {
		// IF NOT EXISTS lets every new instance run this against an existing file without error.
		mDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + mTableName + "(logId VARCHAR(32) PRIMARY KEY, logText VARCHAR(1000), createTime BITINT)");
	}

	boolean clear() {
		// Closes the connection, then deletes the file itself; returns false if it is already gone
		// or deletion fails.
		mDatabase.close();
		File file = new File(mContext.getFilesDir(), mDBName);
		return file.exists() && file.delete();
	}

	/**
	 * Each string becomes its own row stamped with the current milliseconds. An exception stops
	 * the loop and is printed, but rows already inserted stay. The connection is closed either
	 * way.
	 */
	void insert(List<String> list) {
		try {
			String s;
			for (int i = 0, len = list.size(); i < len; i++) {
				s = list.get(i);
				Log.i("TVG", s);
				ContentValues values = new ContentValues();
				values.put("logId", createTableId());
				values.put("logText", s);
				values.put("createTime", System.currentTimeMillis());
				mDatabase.insert(mTableName, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDatabase.close();
		}
	}

	List<String> readList() {
		List<String> list = new ArrayList<>();
		try
		{
			Cursor cursor = mDatabase.rawQuery("SELECT logText, createTime FROM " + mTableName + " WHERE logText IS NOT NULL ORDER BY createTime ASC", null);
			// An empty table skips the loop and yields an empty list. On any failure, the rows
			// read so far are returned.
			if (cursor.moveToFirst())
			{
				do
				{
					DateTime dateTime = new DateTime(cursor.getLong(1));
					String text = cursor.getString(0);
					list.add(dateTime.toString("yyyy-MM-dd HH:mm:ss") + ": " + text);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			mDatabase.close();
		}
		return list;
	}

	/**
	 * 17 timestamp digits plus 5 random digits give a 22-character key. Two rows collide only if
	 * they are created in the same millisecond with the same random digits.
	 */
	private String createTableId() {
		DateTime date = DateTime.now();
		char[] ids = new char[5];
		Random random = new Random();
		char[] keys = "0123456789".toCharArray();
		int keyLen = keys.length;
		for (int i = 0; i < 5; i++) {
			int j = random.nextInt(keyLen);
			ids[i] = keys[j];
		}
		//创建ID=时间+ids
		return date.toString("yyyyMMddHHmmssSSS") + String.valueOf(ids);
	}

}
