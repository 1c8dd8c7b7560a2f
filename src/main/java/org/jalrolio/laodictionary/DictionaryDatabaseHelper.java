/*
 * Builds and queries the dictionary's SQLite store. onCreate creates the two word tables and the
 * history table and loads every word from the asset. After that, each public reader builds SQL
 * from selectWords or selectHistory and passes it to readWords, which turns rows into Word
 * objects. A Word's wtype is its index into TABLES, so addHistory and doFavWord can find the right
 * table from the Word alone.
 */
package org.jalrolio.laodictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The tables eng2lao (wtype 0) and lao2eng (wtype 1) hold the words; history holds the looked-up
 * ones. Both word tables are filled from assets/dictionary.txt when the database is created: a
 * line a word, "wtype TAB src TAB headword line TAB meaning".
 */
public class DictionaryDatabaseHelper extends SQLiteOpenHelper {

	public static final String TAG = DictionaryDatabaseHelper.class.getSimpleName();
	private static final String DB_NAME = "laodictionary.db";
	private static final int DB_VERSION = 1;
	/**
	 * The index is the wtype: 0 is eng2lao and 1 is lao2eng. Every query looks up table names
	 * here, so the order must not change.
	 */
	private static final String[] TABLES = { "eng2lao", "lao2eng" };

	/**
	 * Used only by onCreate, to open the asset.
	 */
	Context context;

	public DictionaryDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate once, the first time the database is opened and no file
		// exists yet.
		for (String t : TABLES)
			db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, src TEXT NOT NULL,"
					+ " des TEXT, isFav INTEGER NOT NULL DEFAULT 0, favDate TEXT)");
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " wid INTEGER NOT NULL, wtype INTEGER NOT NULL, hisDate TEXT)");

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open("dictionary.txt"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("\t");
				// Lines with fewer than four tab-separated fields are skipped, and any fields
				// after the fourth are ignored.
				if (f.length < 4)
					continue;
				ContentValues cv = new ContentValues();
				cv.put("src", f[1]);
				// The headword line and the meaning are joined by CRLF. For example, "cat (n.)"
				// and "ແມວ" become "cat (n.)\r\nແມວ".
				cv.put("des", f[2] + "\r\n" + f[3]);
				// f[0] selects the table. A value other than 0 or 1 throws, because only
				// IOException is caught here.
				db.insert(TABLES[Integer.parseInt(f[0])], null, cv);
			}
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "Cannot read the dictionary data", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

	private static String selectWords(int wtype) {
		// The constant wtype column puts the wtype at index 5, as in the history join, so
		// readWords can read both kinds of query the same way. wtype must be 0 or 1.
		return "SELECT _id, src, des, isFav, favDate, " + wtype + " AS wtype FROM " + TABLES[wtype];
	}

	private static String selectHistory(int wtype) {
		// hid, at index 6, is used only for ordering. readWords reads just indexes 0 to 5.
		return "SELECT w._id, w.src, w.des, w.isFav, w.favDate, h.wtype, h._id AS hid FROM history h JOIN "
				+ TABLES[wtype] + " w ON w._id = h.wid WHERE h.wtype = " + wtype;
	}

	/**
	 * Relies on the column order id, src, des, isFav, favDate, wtype that both select builders
	 * produce.
	 */
	private ArrayList<Word> readWords(String sql, String... args) {
		ArrayList<Word> words = new ArrayList<Word>();
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			Word w = new Word();
			w.id = c.getInt(0);
			w.src = c.getString(1);
			w.des = c.getString(2);
			w.isFav = c.getInt(3);
			w.favDate = c.getString(4);
			w.wtype = c.getInt(5);
			words.add(w);
		}
		c.close();
		return words;
	}

	/**
	 * The first 100 words of the table that start with text, ignoring case.
	 */
	public ArrayList<Word> findWord(String text, String tablename) {
		// Any table name other than "eng2lao" selects lao2eng.
		int wtype = tablename.equals(TABLES[0]) ? 0 : 1;
		// Matches are by prefix only. An empty text becomes "%" and matches every row, up to the
		// limit. A % or _ in the text acts as a wildcard.
		return readWords(selectWords(wtype) + " WHERE src LIKE ? ORDER BY src COLLATE NOCASE LIMIT 100",
				text + "%");
	}

	public void addHistory(Word w) {
		SQLiteDatabase db = getWritableDatabase();
		// Removing the word's earlier entry means it appears only once. The new row gets a higher
		// _id, which moves the word to the top of getHistory.
		db.delete("history", "wid = ? AND wtype = ?",
				new String[] { String.valueOf(w.id), String.valueOf(w.wtype) });
		ContentValues cv = new ContentValues();
		cv.put("wid", w.id);
		cv.put("wtype", w.wtype);
		cv.put("hisDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		db.insert("history", null, cv);
	}

	/**
	 * Looked-up words, the newest first.
	 */
	public ArrayList<Word> getHistory() {
		// The ORDER BY sorts the whole union. Because history _ids only grow, hid gives insertion
		// order across both word types. hisDate plays no part in the order.
		return readWords(selectHistory(0) + " UNION ALL " + selectHistory(1) + " ORDER BY hid DESC");
	}

	public void doFavWord(Word w) {
		ContentValues cv = new ContentValues();
		// Writes whatever isFav and favDate the caller has set on the Word. Nothing is computed
		// here.
		cv.put("isFav", w.isFav);
		cv.put("favDate", w.favDate);
		getWritableDatabase().update(TABLES[w.wtype], cv, "_id = ?", new String[] { String.valueOf(w.id) });
	}

	/**
	 * Pinned words of both tables, the newest pinned first.
	 */
	public ArrayList<Word> getPinnedWords() {
		// favDate is sorted as text, so it orders correctly only in a fixed-width,
		// largest-unit-first format such as the one addHistory uses.
		return readWords(selectWords(0) + " WHERE isFav = 1 UNION ALL " + selectWords(1)
				+ " WHERE isFav = 1 ORDER BY favDate DESC");
	}

	/**
	 * Three English to Lao words, chosen by the date: the same all day.
	 */
	public ArrayList<Word> getWordsOfTheDay() {
		long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLES[0]);
		Calendar today = Calendar.getInstance();
		// Gives each calendar date its own number, which stays the same all day.
		long day = today.get(Calendar.YEAR) * 366L + today.get(Calendar.DAY_OF_YEAR);
		// The modulus count - 2 keeps first between 0 and count - 3, so three rows always follow
		// the offset. For example, with 24 words and a day number of 10, 30 % 22 gives offset 8,
		// and the words are rows 8, 9 and 10.
		long first = count > 3 ? day * 3 % (count - 2) : 0;
		// OFFSET counts rows in _id order, not _id values, so gaps in _id do not shift the choice.
		return readWords(selectWords(0) + " ORDER BY _id LIMIT 3 OFFSET ?", String.valueOf(first));
	}
}
