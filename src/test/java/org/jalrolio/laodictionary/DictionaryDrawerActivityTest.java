/*
 * Drives the main activity as a user would, through drawer rows, the search field, word taps and
 * the options menu. Each test then checks which fragment fills content_frame and what reached the
 * database. Helpers hide the Robolectric steps: a tap is followed by idling the main looper, so
 * fragment transactions committed during the tap have run before anything is checked.
 */
package org.jalrolio.laodictionary;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDrawerActivityTest {

	DictionaryDrawerActivity activity;

	@Before
	public void start() {
		// setup runs the activity through create, start and resume. Idling then runs the first
		// fragment commit.
		activity = Robolectric.buildActivity(DictionaryDrawerActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	Fragment shown() {
		return activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	void clickDrawerRow(int row) {
		tap((ListView) activity.findViewById(R.id.left_drawer), row);
	}

	ListView search(String text) {
		((EditText) activity.findViewById(R.id.fg_find_word_txt_search)).setText(text);
		return (ListView) activity.findViewById(R.id.fg_find_word_lst_words);
	}

	void tap(ListView list, int row) {
		// Builds a fresh row view for the click and uses the row number as the item id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		ShadowLooper.idleMainLooper();
	}

	static String src(ListAdapter adapter, int row) {
		return ((Word) adapter.getItem(row)).src;
	}

	String wordShown() {
		return ((TextView) shown().getView().findViewById(R.id.wv_lbl_word)).getText().toString();
	}

	// Robolectric draws no frames: drawing the screen moves the drawer's slide on.
	boolean drawerOpenAfterItSlides() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// Twenty rounds of 50 ms move about one second of simulated time, which is enough for the
		// slide to finish.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			activity.getWindow().getDecorView().draw(canvas);
		}
		return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
	}

	@Test
	public void drawerListsEightRowsAndOpensOnEnglishSearch() {
		assertEquals(8, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
		// Row 0 is selected at start, and it gives FindWordFragment the mode 0.
		assertEquals(0, shown().getArguments().getInt("mode"));
	}

	@Test
	public void englishSearchListsMatchingWords() {
		ListAdapter found = search("wa").getAdapter();
		// "wa" gives the same eight words as the helper test.
		assertEquals(8, found.getCount());
		assertEquals("wait", src(found, 0));
	}

	@Test
	public void homeOpensTheDrawerAndARowClosesIt() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(drawerOpenAfterItSlides());
		// Any row closes the drawer, because selectItem always calls closeDrawer.
		clickDrawerRow(1);
		assertFalse(drawerOpenAfterItSlides());
	}

	@Test
	public void laoSearchListsMatchingWords() {
		clickDrawerRow(1);
		ListAdapter found = search("ໂຮງ").getAdapter();
		assertEquals(2, found.getCount());
		assertEquals("ໂຮງຮຽນ", src(found, 0));
	}

	@Test
	public void tappedWordIsRecordedAndShownAndBackReturnsToTheList() {
		tap(search("water"), 0);
		assertTrue(shown() instanceof WordViewFragment);
		// The word label shows des, which is the headword line and the meaning joined by CRLF.
		assertEquals("water (n.)\r\nນ້ຳ", wordShown());

		// Back pops the back stack as Activity.onBackPressed does; Robolectric's shadow of it only finishes.
		activity.getFragmentManager().popBackStackImmediate();
		assertTrue(shown() instanceof FindWordFragment);
		// The restored search fragment still lists the earlier result.
		assertEquals("water", src(((ListView) activity.findViewById(R.id.fg_find_word_lst_words)).getAdapter(), 0));

		clickDrawerRow(2);
		ListAdapter history = ((ListView) activity.findViewById(R.id.his_lst_words)).getAdapter();
		// One tap records one history row.
		assertEquals(1, history.getCount());
		assertEquals("water", src(history, 0));
	}

	@Test
	public void pinAndUnpinFromTheActionBar() {
		tap(search("cat"), 0);
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.action_pin));
		assertNull(menu.findItem(R.id.action_unpin));

		shadowOf(activity).clickMenuItem(R.id.action_pin);
		assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
		// Idling lets the menu rebuild, so unpin replaces pin.
		ShadowLooper.idleMainLooper();
		menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.action_unpin));

		clickDrawerRow(3);
		ListAdapter pinned = ((ListView) activity.findViewById(R.id.his_lst_words)).getAdapter();
		assertEquals("cat", src(pinned, 0));

		clickDrawerRow(0);
		tap(search("cat"), 0);
		// The Word shown was read fresh from the database, so isFav 1 shows that the pin was
		// saved.
		assertEquals(1, ((WordViewFragment) shown()).w.isFav);
		shadowOf(activity).clickMenuItem(R.id.action_unpin);
		assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
		clickDrawerRow(3);
		// After unpinning, the pinned list is empty.
		assertEquals(0, ((ListView) activity.findViewById(R.id.his_lst_words)).getAdapter().getCount());
	}

	@Test
	public void wordOfTheDayRowShowsTheDaysWords() {
		clickDrawerRow(4);
		assertTrue(shown() instanceof WordOfTheDayFragment);
		String text = wordShown();
		// A new helper gives the same day's words, and each one's des must appear in the shown
		// text.
		for (Word w : new DictionaryDatabaseHelper(activity).getWordsOfTheDay())
			assertTrue(text.contains(w.des));
	}

	@Test
	public void settingAboutAndExitRows() {
		clickDrawerRow(5);
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		clickDrawerRow(6);
		AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// "1.0" is the versionName that showAbout reads from the package.
		assertTrue(shadowOf(about).getMessage().toString().contains("1.0"));

		clickDrawerRow(7);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notificationExtraOpensOnTheWordOfTheDay() {
		// The "" extra set to true makes onCreate select row 4 instead of row 0.
		Intent intent = new Intent(activity, DictionaryDrawerActivity.class).putExtra("", true);
		activity = Robolectric.buildActivity(DictionaryDrawerActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(shown() instanceof WordOfTheDayFragment);
	}
}
