/*
 * Stores named presets in one SQLite table, each made of ten integer values b1 to b10 plus a name.
 * The constructor only builds the helper, so open() must be called before any insert, delete,
 * query or update, because they all use the db field that open() sets. close() releases the
 * helper's connection. Row ids are assigned by AUTOINCREMENT and handed back by insertPreset for
 * later lookups, updates and deletes.
 */
package com.prilefen.equalizer.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

@SuppressWarnings("ALL")
public class DBAdapter
	{

		 static final String KEY_ROWID = "_id";
		 static final String KEY_b1 = "b1";
		 static final String KEY_b2 = "b2";
		 static final String KEY_b3 = "b3";
		 static final String KEY_b4 = "b4";
		 static final String KEY_b5 = "b5";
		 static final String KEY_b6 = "b6";
		 static final String KEY_b7 = "b7";
		 static final String KEY_b8 = "b8";
		 static final String KEY_b9 = "b9";
		 static final String KEY_b10 = "b10";
		 static final String KEY_NAME = "name";
		 static final String TAG = "DBAdapter";


		 static final String DATABASE_NAME = "MyDB";
		 static final String DATABASE_TABLE = "presets";
		 /**
		  * Raising this number makes the helper call onUpgrade on the next open, which discards
		  * every stored preset.
		  */
		 static final int DATABASE_VERSION = 1;

		 /**
		  * SQLite table and column names ignore case, so PRESETS and _ID match DATABASE_TABLE and
		  * KEY_ROWID. Every band column is NOT NULL, which is why insertPreset always supplies all
		  * ten values.
		  */
		 static final String DATABASE_CREATE =
		  "CREATE TABLE PRESETS(" +
		  "_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
		  "b1 INTEGER NOT NULL," + "b2 INTEGER NOT NULL," + "b3 INTEGER NOT NULL," + "b4 INTEGER NOT NULL,"
		  + "b5 INTEGER NOT NULL," + "b6 INTEGER NOT NULL," + "b7 INTEGER NOT NULL," + "b8 INTEGER NOT NULL,"
		  + "b9 INTEGER NOT NULL," + "b10 INTEGER NOT NULL," +
		  " NAME TEXT NOT NULL);";

		 final Context context;

		 DatabaseHelper DBHelper;
		 /**
		  * Null until open() runs, so every data method depends on open() being called first.
		  */
		 SQLiteDatabase db;

		public DBAdapter(Context ctx)
		{
		  context = ctx;
		  DBHelper = new DatabaseHelper(context);
		}

		private static class DatabaseHelper extends SQLiteOpenHelper
		{
		  DatabaseHelper(Context context)
		  {
		   super(context, DATABASE_NAME, null, DATABASE_VERSION);
		  }
		 @Override
		 public void onCreate(SQLiteDatabase db)
		 {
		  try {
		   db.execSQL(DATABASE_CREATE);
		  } catch (SQLException e) {
		   e.printStackTrace();
		  }
		 }

		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion,
		 int newVersion)
		 {
		  Log.w(TAG, "Upgrading database from version " + oldVersion
		  + " to "
		  + newVersion + ", which will destroy all old data");
		  // Drops the table and then rebuilds it empty, so any version change loses all saved
		  // presets.
		  db.execSQL("DROP TABLE IF EXISTS presets");
		  onCreate(db);
		 }
		}

		 //---opens the database---
		public DBAdapter open() throws SQLException
		{
		// On first use this creates the database file, and the helper's onCreate builds the table.
		db = DBHelper.getWritableDatabase();
		return this;
		}

		 //---closes the database---
		public void close()
		{
		DBHelper.close();
		}

		 //---insert a preset into the database---
		public long insertPreset(String name,int b1,int b2,int b3,int b4,int b5,int b6,int b7,int b8,int b9,int b10)
		{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_b1,b1);
		initialValues.put(KEY_b2,b2);
		initialValues.put(KEY_b3,b3);
		initialValues.put(KEY_b4,b4);
		initialValues.put(KEY_b5,b5);
		initialValues.put(KEY_b6,b6);
		initialValues.put(KEY_b7,b7);
		initialValues.put(KEY_b8,b8);
		initialValues.put(KEY_b9,b9);
		initialValues.put(KEY_b10,b10);
		// SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
		return db.insert(DATABASE_TABLE, null, initialValues);
		}



		 //---deletes a particular preset---
		public boolean deletePreset(long _id)
		{
		// The id is joined into the where clause. The method returns true only if at least one row
		// was removed, so an unknown id gives false.
		return db.delete(DATABASE_TABLE, KEY_ROWID +
		 "=" + _id, null) > 0;
		}

		 //---retrieves all the presets---
		public Cursor getAllPresets()
		{
			return db.query(
					DATABASE_TABLE,
					new String[]{KEY_ROWID, KEY_b1, KEY_b2, KEY_b3, KEY_b4, KEY_b5,
							KEY_b6, KEY_b7, KEY_b8, KEY_b9, KEY_b10, KEY_NAME},
					null, null, null, null, null);
		}

		 //---retrieves a particular preset---
		public Cursor getPreset(long _id) throws SQLException
		{
		// _id is the primary key, so this query matches at most one row.
		Cursor mCursor =
		db.query(true, DATABASE_TABLE, new String[]{KEY_ROWID,
		 KEY_b1,KEY_b2,KEY_b3,KEY_b4,KEY_b5,KEY_b6,KEY_b7,KEY_b8,KEY_b9,KEY_b10,KEY_NAME},
		 KEY_ROWID + " = " + _id, null,
		null, null, null, null);
		if (mCursor != null) {
		 // Places the cursor on the matched row. When no row matches, the cursor is empty and the
		 // caller must check it before reading columns.
		 mCursor.moveToFirst();
		}
		return mCursor;
		 }

		 //---updates a preset---
		public boolean updatePreset(long rowId, String name,
											int b1,int b2,int b3,int b4,int b5,int b6,int b7,int b8,int b9,int b10)
		{
		ContentValues args = new ContentValues();
		args.put(KEY_b1, b1);
		args.put(KEY_b2,b2);
		args.put(KEY_b3,b3);
		args.put(KEY_b4,b4);
		args.put(KEY_b5,b5);
		args.put(KEY_b6,b6);
		args.put(KEY_b7,b7);
		args.put(KEY_b8,b8);
		args.put(KEY_b9,b9);
		args.put(KEY_b10,b10);
		args.put(KEY_NAME, name);
		// Every field, including the name, is overwritten. The result is false when no row has
		// rowId.
		return db.update(DATABASE_TABLE, args,
		KEY_ROWID + "=" + rowId, null) > 0;
		}
}
