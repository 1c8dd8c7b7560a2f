/*
 * The main screen wires the drawer list to selectItem. Rows 0 to 4 replace the fragment in
 * content_frame, while rows 5 to 7 open settings, show the about box or finish the activity. As
 * the DictionaryListener, the activity receives word taps and pushes a word view on top of the
 * current screen, so Back returns to the list.
 */
package org.jalrolio.laodictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The main screen: the drawer lists Menus' rows, the content frame shows the chosen screen.
 */
public class DictionaryDrawerActivity extends Activity implements FindWordFragment.DictionaryListener {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary_drawer);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new MenuAdapter(this, Menus.getMenuItems()));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				selectItem(i);
			}
		});

		// The home button toggles the drawer in onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// The word-of-the-day notification opens on row 4.
		if (savedInstanceState == null)
			selectItem(getIntent().getBooleanExtra("", false) ? 4 : 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void selectItem(int position) {
		Fragment fg = null;
		switch (position) {
		case 0:
		case 1:
			// Rows 0 and 1 are passed through as the search mode: English to Lao or Lao to
			// English.
			fg = FindWordFragment.newinstance(position);
			break;
		case 2:
		case 3:
			// Rows 2 and 3 become 0 and 1. The tests show that row 2 gives the history list and
			// row 3 the pinned list.
			fg = FragmentHistory.newinstance(position - 2);
			break;
		case 4:
			fg = new WordOfTheDayFragment();
			break;
		case 5:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		case 6:
			showAbout();
			break;
		case 7:
			finish();
			break;
		}

		if (fg != null) {
			FragmentManager fm = getFragmentManager();
			// Clears any word views pushed by onWordSelected, so Back cannot return to a screen
			// that was left through the drawer.
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fm.beginTransaction().replace(R.id.content_frame, fg).commit();
		}
		// The drawer closes for every row, including rows that start another activity or a dialog.
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	private void showAbout() {
		// Stays empty if the package lookup fails.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Our own package is always installed.
		}
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage(getString(R.string.version, version))
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void onWordSelected(Word w) {
		// The back stack entry makes Back return to the list that was showing.
		getFragmentManager().beginTransaction().replace(R.id.content_frame, WordViewFragment.newinstance(w))
				.addToBackStack(null).commit();
	}
}
