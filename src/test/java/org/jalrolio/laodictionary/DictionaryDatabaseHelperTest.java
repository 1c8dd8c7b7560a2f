/*
 * Checks the helper's queries against the words loaded from the bundled dictionary asset. Each
 * test builds its state through the public methods and reads it back.
 */
package org.jalrolio.laodictionary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseHelperTest {

	DictionaryDatabaseHelper db = new DictionaryDatabaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * Joins each src with its wtype, for example "cat0 ແມວ1", so one string shows both order and
	 * table.
	 */
	static String srcs(ArrayList<Word> words) {
		StringBuilder s = new StringBuilder();
		for (Word w : words)
			s.append(w.src).append(w.wtype).append(' ');
		return s.toString().trim();
	}

	/**
	 * Takes the first prefix match, so the given word must sort first among the words it starts.
	 */
	Word find(String src, String table) {
		return db.findWord(src, table).get(0);
	}

	@Test
	public void findWordMatchesThePrefixIgnoringCaseInOrder() {
		assertEquals("wait0 walk0 want0 warm0 wash0 watch0 water0 way0", srcs(db.findWord("WA", "eng2lao")));
		assertEquals("Laos0", srcs(db.findWord("la", "eng2lao")));
		// A match in the middle of a word, as in water, does not count.
		assertEquals("", srcs(db.findWord("ater", "eng2lao")));
		assertEquals("ນອນ1 ນົກ1 ນ້ອຍ1 ນ້ຳ1", srcs(db.findWord("ນ", "lao2eng")));
		// An empty prefix matches all 24 eng2lao words, which is below the limit of 100.
		assertEquals(24, db.findWord("", "eng2lao").size());
	}

	@Test
	public void historyIsNewestFirstWithNoRepeats() {
		db.addHistory(find("cat", "eng2lao"));
		db.addHistory(find("ແມວ", "lao2eng"));
		// Adding cat again moves it ahead of ແມວ instead of listing it twice.
		db.addHistory(find("cat", "eng2lao"));
		assertEquals("cat0 ແມວ1", srcs(db.getHistory()));
		assertEquals("cat (n.)\r\nແມວ", db.getHistory().get(0).des);
	}

	@Test
	public void pinnedWordsOfBothTablesNewestPinnedFirst() {
		Word book = find("book", "eng2lao");
		Word[] pinnedInTurn = { book, find("dog", "eng2lao"), find("ນົກ", "lao2eng") };
		for (int i = 0; i < pinnedInTurn.length; i++) {
			pinnedInTurn[i].isFav = 1;
			pinnedInTurn[i].favDate = "2014-05-0" + (i + 1) + " 10:00:00";
			db.doFavWord(pinnedInTurn[i]);
		}
		// Unpinning book leaves dog and ນົກ. ນົກ has the later favDate, so it comes first.
		book.isFav = 0;
		db.doFavWord(book);
		assertEquals("ນົກ1 dog0", srcs(db.getPinnedWords()));
		assertEquals(1, find("dog", "eng2lao").isFav);
		assertEquals(0, find("book", "eng2lao").isFav);
	}

	@Test
	public void theSameThreeEnglishWordsAllDay() {
		ArrayList<Word> words = db.getWordsOfTheDay();
		assertEquals(3, words.size());
		// A second helper on the same day must give the same three words.
		assertEquals(srcs(words), srcs(new DictionaryDatabaseHelper(RuntimeEnvironment.getApplication()).getWordsOfTheDay()));
		assertEquals(0, words.get(2).wtype);
	}
}
