package com.renmeria.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the given name in the app's database folder, where MainActivity copies the
 * bundled one. Its tables come from that copy, so nothing is created or upgraded here.
 */
public class dataBaseHelper extends SQLiteOpenHelper {

	public dataBaseHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
