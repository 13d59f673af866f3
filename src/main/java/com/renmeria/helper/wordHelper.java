/*
 * Manages word records in three tables. ingWord holds the words in study, each with a time counter
 * and an ismark flag. myWord is the pool that new study words are drawn from, and okWord receives
 * words that are done. setRight and setError move time up or down. Once setRight sees a time of at
 * least 4, or at once through setOk, the word passes to okWord and a random myWord row takes its
 * place in ingWord with time 0. getTheWord, setMark and delMark look in ingWord, then myWord, then
 * okWord, and act on the first match; other methods keep an appdata list and draw random
 * sentences.
 */
package com.renmeria.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method opens its own database handle and closes it before returning, so no connection
 * outlives a call. Failures are printed, not thrown. The return value is the only signal: false
 * after a caught exception.
 */
public class wordHelper {
	/**
	 * Returns english, chinese, phonetic, example and ismark, in that order, from one row chosen
	 * by ORDER BY RANDOM() LIMIT 1. With an empty ingWord the first getString throws, the
	 * exception is caught, and all five entries come back null.
	 */
	public String[] getword(Context context) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		String[] temp = new String[5];
		try {
			sqliteDatabase = helper.getReadableDatabase();
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "*" }, null, null, null, null, "RANDOM()",
					"1");
			cursor.moveToFirst();
			temp[0] = cursor.getString(cursor
					.getColumnIndex("english"));
			temp[1] = cursor.getString(cursor
					.getColumnIndex("chinese"));
			temp[2] = cursor.getString(cursor
					.getColumnIndex("phonetic"));
			temp[3] = cursor.getString(cursor
					.getColumnIndex("example"));
			temp[4] = cursor.getString(cursor
					.getColumnIndex("ismark"));
		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return temp;

	}

	/**
	 * Looks for an exact english match and fills the same five slots as getword from the first
	 * table that has one. A word found in no table gives the literal text "null" in every slot. A
	 * caught exception leaves real nulls instead, so callers meet two different not-found results.
	 */
	public String[] getTheWord(Context context, String word) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		Cursor cursor_my = null;
		Cursor cursor_ok = null;
		String[] temp = new String[5];
		try {
			sqliteDatabase = helper.getReadableDatabase();
			// All three cursors are opened before any is read, so the finally block must close
			// each one.
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "*" },
					"english = ?", new String[] { word },
					null, null, null);
			cursor_my = sqliteDatabase.query("myWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			cursor_ok = sqliteDatabase.query("okWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			// moveToFirst serves as the existence test, and its order here fixes the priority
			// ingWord, myWord, okWord.
			if (cursor.moveToFirst()) {
				temp[0] = cursor.getString(cursor
						.getColumnIndex("english"));
				temp[1] = cursor.getString(cursor
						.getColumnIndex("chinese"));
				temp[2] = cursor.getString(cursor
						.getColumnIndex("phonetic"));
				temp[3] = cursor.getString(cursor
						.getColumnIndex("example"));
				temp[4] = cursor.getString(cursor
						.getColumnIndex("ismark"));
			} else if (cursor_my.moveToFirst()) {
				temp[0] = cursor_my.getString(cursor_my
						.getColumnIndex("english"));
				temp[1] = cursor_my.getString(cursor_my
						.getColumnIndex("chinese"));
				temp[2] = cursor_my.getString(cursor_my
						.getColumnIndex("phonetic"));
				temp[3] = cursor_my.getString(cursor_my
						.getColumnIndex("example"));
				temp[4] = cursor_my.getString(cursor_my
						.getColumnIndex("ismark"));
			}else if (cursor_ok.moveToFirst()) {
				temp[0] = cursor_ok.getString(cursor_ok
						.getColumnIndex("english"));
				temp[1] = cursor_ok.getString(cursor_ok
						.getColumnIndex("chinese"));
				temp[2] = cursor_ok.getString(cursor_ok
						.getColumnIndex("phonetic"));
				temp[3] = cursor_ok.getString(cursor_ok
						.getColumnIndex("example"));
				temp[4] = cursor_ok.getString(cursor_ok
						.getColumnIndex("ismark"));
			} else {
				// Reached only when no table matched; these are four-letter strings, not null
				// references.
				temp[0] = "null";
				temp[1] = "null";
				temp[2] = "null";
				temp[3] = "null";
				temp[4] = "null";
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor_my != null) {
				cursor_my.close();
			}
			if (cursor_ok != null) {
				cursor_ok.close();
			}

		}
		return temp;

	}

	/**
	 * Records a correct answer. An empty word returns false before touching the database, and so
	 * does a caught exception, such as a word missing from ingWord.
	 */
	public boolean setRight(Context context, String word) {
		// The check uses "".equals, so a null word passes it and goes on to be bound in the query.
		if ("".equals(word)) {
			return false;
		}
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			// Reads the whole row, including time, so the same values can either be copied to
			// okWord or written back with a new time.
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "english",
							"chinese",
							"phonetic",
							"example", "time","ismark" },
					"english=?",
					new String[] { word }, null, null, null);
			cursor.moveToFirst();
			ContentValues values = new ContentValues();
			values.put("english",
					cursor.getString(cursor
							.getColumnIndex("english")));
			values.put("chinese",
					cursor.getString(cursor
							.getColumnIndex("chinese")));
			values.put("phonetic",
					cursor.getString(cursor
							.getColumnIndex("phonetic")));
			values.put("example",
					cursor.getString(cursor
							.getColumnIndex("example")));
			values.put("ismark",
					cursor.getString(cursor
							.getColumnIndex("ismark")));
			// after enough correct answers the word is learned and replaced by a random new one
			if (cursor.getInt(cursor
					.getColumnIndex("time")) >= 4) {
				// values has no time entry at this point, so nothing is written to a time column
				// in okWord.
				sqliteDatabase.insert("okWord", null,
						values);
				// The delete comes after the insert, so the word is copied to okWord before it
				// leaves ingWord. No transaction wraps these writes, so a throw later in this
				// branch does not undo either of them.
				sqliteDatabase.delete("ingWord",
						"english=?",
						new String[] { word });
				// Refill step: one random myWord row is copied into ingWord. If myWord is empty,
				// the getString calls below throw after the word has already moved to okWord.
				// ingWord is then one row shorter, and the method returns false.
				Cursor cursor_my = sqliteDatabase.query(
						"myWord", new String[] { "*" },
						null, null, null, null, "RANDOM()", "1");
				cursor_my.moveToFirst();
				ContentValues value = new ContentValues();
				value.put("english",
						cursor_my.getString(cursor_my
								.getColumnIndex("english")));
				value.put("chinese",
						cursor_my.getString(cursor_my
								.getColumnIndex("chinese")));
				value.put(
						"phonetic",
						cursor_my.getString(cursor_my
								.getColumnIndex("phonetic")));
				value.put("example",
						cursor_my.getString(cursor_my
								.getColumnIndex("example")));
				// The incoming word starts its count at 0, so it also needs five correct answers
				// to pass the threshold.
				value.put("time", 0);
				value.put("ismark",
						cursor_my.getString(cursor_my
								.getColumnIndex("ismark")));

				// The pool row is deleted before its copy is inserted into ingWord. Once both
				// steps succeed, the word is in ingWord and no longer in myWord.
				sqliteDatabase
						.delete("myWord",
								"english=?",
								new String[] { cursor_my
										.getString(cursor_my
												.getColumnIndex("english")) });

				sqliteDatabase.insert("ingWord", null,
						value);
				cursor_my.close();
			} else {
				// Below the threshold the whole row is written back with time raised by one; for
				// example, 2 becomes 3. The other columns get the values just read, so they do not
				// change.
				values.put(
						"time",
						cursor.getInt(cursor.getColumnIndex("time")) + 1);
				sqliteDatabase.update("ingWord", values,
						"english=?", new String[] { word });

			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return true;

	}

	/**
	 * Records a wrong answer by lowering time by one, with no lower bound. From 0, two errors
	 * leave -2, and setRight then needs seven correct answers before it moves the word. An empty
	 * or unknown word throws inside the try, writes nothing and returns false.
	 */
	public boolean setError(Context context, String word) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "english",
							"chinese",
							"phonetic",
							"example", "time","ismark" },
					"english=?",
					new String[] { word }, null, null, null);
			cursor.moveToFirst();
			ContentValues values = new ContentValues();
			values.put("english",
					cursor.getString(cursor
							.getColumnIndex("english")));
			values.put("chinese",
					cursor.getString(cursor
							.getColumnIndex("chinese")));
			values.put("phonetic",
					cursor.getString(cursor
							.getColumnIndex("phonetic")));
			values.put("example",
					cursor.getString(cursor
							.getColumnIndex("example")));
			values.put(
					"time",
					cursor.getInt(cursor.getColumnIndex("time")) - 1);
			values.put("ismark",
					cursor.getString(cursor
							.getColumnIndex("ismark")));
			// Every copied column is rewritten, and only time differs from what was read.
			sqliteDatabase.update("ingWord", values,
					"english=?", new String[] { word });

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return true;
	}

	/**
	 * Moves the word to okWord at once, whatever its time, then refills ingWord from myWord as
	 * setRight does past its threshold. An unknown word, or an empty myWord, returns false.
	 */
	public boolean setOk(Context context, String word) {
		if ("".equals(word)) {
			return false;
		}
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "english",
							"chinese",
							"phonetic",
							"example", "time","ismark" },
					"english=?", new String[] { word },
					null, null, null);
			cursor.moveToFirst();
			ContentValues values = new ContentValues();
			values.put("english",
					cursor.getString(cursor
							.getColumnIndex("english")));
			values.put("chinese",
					cursor.getString(cursor
							.getColumnIndex("chinese")));
			values.put("phonetic",
					cursor.getString(cursor
							.getColumnIndex("phonetic")));
			values.put("example",
					cursor.getString(cursor
							.getColumnIndex("example")));
			values.put("ismark",
					cursor.getString(cursor
							.getColumnIndex("ismark")));

			// okWord gets the five copied columns and no time value, the same as setRight's move.
			sqliteDatabase.insert("okWord", null, values);
			sqliteDatabase.delete("ingWord",
					"english=?", new String[] { word });

			// From here the code repeats setRight's refill. An empty myWord throws only after the
			// insert and delete above have taken effect, so the word stays in okWord while ingWord
			// loses a row that is not replaced.
			Cursor cursor_my = sqliteDatabase.query(
					"myWord", new String[] { "*" }, null,
					null, null, null, "RANDOM()", "1");
			cursor_my.moveToFirst();
			ContentValues value = new ContentValues();
			value.put("english",
					cursor_my.getString(cursor_my
							.getColumnIndex("english")));
			value.put("chinese",
					cursor_my.getString(cursor_my
							.getColumnIndex("chinese")));
			value.put("phonetic",
					cursor_my.getString(cursor_my
							.getColumnIndex("phonetic")));
			value.put("example",
					cursor_my.getString(cursor_my
							.getColumnIndex("example")));
			// The drawn word starts at time 0, like a refill made by setRight.
			value.put("time", 0);
			value.put("ismark",
					cursor_my.getString(cursor_my
							.getColumnIndex("ismark")));

			sqliteDatabase
					.delete("myWord",
							"english=?",
							new String[] { cursor_my.getString(cursor_my
									.getColumnIndex("english")) });

			sqliteDatabase
					.insert("ingWord", null, value);
			cursor_my.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return true;

	}

	/**
	 * Sets ismark to 1 in the first table, searched in the order ingWord, myWord, okWord, that
	 * holds the word. A word in none of them causes no write, and the method still returns true.
	 */
	public boolean setMark(Context context, String word) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		Cursor cursor_my = null;
		Cursor cursor_ok = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			// ismark is not selected here because this method only writes it and never reads it.
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "english",
							"chinese",
							"phonetic",
							"example", "time" },
					"english=?", new String[] { word },
					null, null, null);
			cursor_my = sqliteDatabase.query("myWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			cursor_ok = sqliteDatabase.query("okWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			if (cursor.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("english", cursor
						.getString(cursor
								.getColumnIndex("english")));
				values.put("chinese", cursor
						.getString(cursor
								.getColumnIndex("chinese")));
				values.put("phonetic", cursor
						.getString(cursor
								.getColumnIndex("phonetic")));
				values.put("example", cursor
						.getString(cursor
								.getColumnIndex("example")));
				// time is written back unchanged, so counting by setRight and setError is not
				// disturbed.
				values.put("time",
						cursor.getInt(cursor.getColumnIndex("time")));
				values.put("ismark", 1);

				sqliteDatabase.update("ingWord", values,
						"english=?", new String[] { word });

			} else if (cursor_my.moveToFirst()) {
				// These values carry no time entry, so the update leaves the other columns of the
				// myWord row as they are and only rewrites the ones listed.
				ContentValues values = new ContentValues();
				values.put("english", cursor_my.getString(cursor_my
						.getColumnIndex("english")));
				values.put("chinese", cursor_my.getString(cursor_my
						.getColumnIndex("chinese")));
				values.put("phonetic", cursor_my.getString(cursor_my
						.getColumnIndex("phonetic")));
				values.put("example", cursor_my.getString(cursor_my
						.getColumnIndex("example")));
				values.put("ismark", 1);

				// The english value written is the one that was read, so the key of the row does
				// not change.
				sqliteDatabase.update("myWord", values,
						"english=?", new String[] { word });

			} else if (cursor_ok.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("english", cursor_ok.getString(cursor_ok
						.getColumnIndex("english")));
				values.put("chinese", cursor_ok.getString(cursor_ok
						.getColumnIndex("chinese")));
				values.put("phonetic", cursor_ok.getString(cursor_ok
						.getColumnIndex("phonetic")));
				values.put("example", cursor_ok.getString(cursor_ok
						.getColumnIndex("example")));
				values.put("ismark", 1);

				sqliteDatabase.update("okWord", values,
						"english=?", new String[] { word });
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor_my != null) {
				cursor_my.close();
			}
			if (cursor_ok != null) {
				cursor_ok.close();
			}
		}
		return true;
	}

	/**
	 * Mirror of setMark that sets ismark to 0. It uses the same lookup order and likewise returns
	 * true when no table holds the word.
	 */
	public boolean delMark(Context context, String word) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		Cursor cursor_my = null;
		Cursor cursor_ok = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			cursor = sqliteDatabase.query("ingWord",
					new String[] { "english",
							"chinese",
							"phonetic",
							"example", "time" },
					"english=?", new String[] { word },
					null, null, null);
			cursor_my = sqliteDatabase.query("myWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			cursor_ok = sqliteDatabase.query("okWord",
					new String[] { "*" }, "english = ?",
					new String[] { word }, null, null, null);
			if (cursor.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("english", cursor
						.getString(cursor
								.getColumnIndex("english")));
				values.put("chinese", cursor
						.getString(cursor
								.getColumnIndex("chinese")));
				values.put("phonetic", cursor
						.getString(cursor
								.getColumnIndex("phonetic")));
				values.put("example", cursor
						.getString(cursor
								.getColumnIndex("example")));
				values.put("time",
						cursor.getInt(cursor.getColumnIndex("time")));
				// time is carried over unchanged, as in setMark, so only the flag changes.
				values.put("ismark", 0);

				sqliteDatabase.update("ingWord", values,
						"english=?", new String[] { word });

			} else if (cursor_my.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("english", cursor_my.getString(cursor_my
						.getColumnIndex("english")));
				values.put("chinese", cursor_my.getString(cursor_my
						.getColumnIndex("chinese")));
				values.put("phonetic", cursor_my.getString(cursor_my
						.getColumnIndex("phonetic")));
				values.put("example", cursor_my.getString(cursor_my
						.getColumnIndex("example")));
				values.put("ismark", 0);

				sqliteDatabase.update("myWord", values,
						"english=?", new String[] { word });

			} else if (cursor_ok.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("english", cursor_ok.getString(cursor_ok
						.getColumnIndex("english")));
				values.put("chinese", cursor_ok.getString(cursor_ok
						.getColumnIndex("chinese")));
				values.put("phonetic", cursor_ok.getString(cursor_ok
						.getColumnIndex("phonetic")));
				values.put("example", cursor_ok.getString(cursor_ok
						.getColumnIndex("example")));
				values.put("ismark", 0);

				sqliteDatabase.update("okWord", values,
						"english=?", new String[] { word });
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (cursor_my != null) {
				cursor_my.close();
			}
			if (cursor_ok != null) {
				cursor_ok.close();
			}
		}
		return true;
	}

	/**
	 * Inserts one appdata row of packname and appname. SQLiteDatabase.insert reports a failed row
	 * by returning -1 rather than throwing, so true means that no exception was raised, not that a
	 * row was stored.
	 */
	public boolean addApp(Context context, String packname, String appname) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("packname", packname);
			values.put("appname", appname);
			sqliteDatabase.insert("appdata", null, values);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}

		}
		return true;
	}

	/**
	 * Removes every appdata row whose appname matches; packname plays no part. Zero matches still
	 * returns true.
	 */
	public boolean deleteApp(Context context, String appname) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		try {
			sqliteDatabase = helper.getWritableDatabase();
			sqliteDatabase.delete("appdata",
					"appname=?", new String[] { appname });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}

		}
		return true;
	}

	/**
	 * Builds one map per appdata row, holding its packname and an isRun entry fixed to "true";
	 * appname is not copied. An empty table gives an empty list, and an exception returns whatever
	 * maps were added before it.
	 */
	public List<HashMap<String, String>> queryApp(Context context) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"cet4");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
		try {
			sqliteDatabase = helper.getReadableDatabase();
			cursor = sqliteDatabase.query("appdata",
					new String[] { "*" }, null, null, null, null, null);
			// A new cursor sits before the first row, so the first moveToNext lands on row one and
			// no moveToFirst is needed.
			while (cursor.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("packname", cursor.getString(cursor
						.getColumnIndex("packname")));
				map.put("isRun", "true");
				temp.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return temp;
	}

	/**
	 * Uses the same random-row pattern as getword, but through a helper built with "sentence", and
	 * reads only english and chinese. An empty table leaves both entries null.
	 */
	public String[] getSentence(Context context) {
		dataBaseHelper helper = new dataBaseHelper(context,
				"sentence");
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		String[] temp = new String[2];
		try {
			sqliteDatabase = helper.getReadableDatabase();
			cursor = sqliteDatabase.query("sentence",
					new String[] { "*" }, null, null, null, null, "RANDOM()",
					"1");
			cursor.moveToFirst();
			temp[0] = cursor.getString(cursor
					.getColumnIndex("english"));
			temp[1] = cursor.getString(cursor
					.getColumnIndex("chinese"));
		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return temp;

	}

}
