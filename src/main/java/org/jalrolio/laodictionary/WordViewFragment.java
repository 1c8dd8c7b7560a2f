/*
 * Shows one dictionary word, passed in as a Parcelable argument and styled by TextFormater. It
 * offers a pin or unpin action that toggles the word's favorite flag in the database. Like
 * WordOfTheDayFragment, it loads an interstitial ad and polls for it from a Handler. The life
 * cycle runs in order: onAttach makes the database helper, onCreateView inflates once and renders
 * the argument, onActivityCreated turns on the options menu, and onStop removes the pending ad
 * callback.
 */
package org.jalrolio.laodictionary;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WordViewFragment extends Fragment {
	
	public static String TAG = WordViewFragment.class.getSimpleName();
	
	Word w;
	@InjectView(R.id.wv_lbl_word)
	TextView lblWord;
	
	Typeface laof;
		
	View rootView;
	DictionaryDatabaseHelper db;
	
	/**
	 * Puts the word in the argument bundle, so it is restored with the fragment. init reads it
	 * back under the same key.
	 */
	public static  WordViewFragment newinstance(Word wrd){
		Bundle params = new Bundle();
		params.putParcelable("", wrd);
		WordViewFragment fg = new WordViewFragment();
		fg.setArguments(params);
		
		return fg;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		db = new DictionaryDatabaseHelper(activity.getApplicationContext());
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.e(TAG, "On create view");
		// The view is built once and cached. Later onCreateView calls return it without reading
		// the arguments again, though the ad setup below runs on every call.
		if(rootView == null){
			
			rootView = inflater.inflate(R.layout.fragment_word_view, container, false);
			
			ButterKnife.inject(this, rootView);
			
			laof = Typeface.createFromAsset(
					getActivity().getAssets(), "saysettha_ot.ttf");

			lblWord.setTypeface(laof);
			
			if(getArguments() != null)
				init(getArguments());
		}
		
	    // Create an ad.
	   
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("").addTestDevice("").build();
	    interstitial = new InterstitialAd(getActivity());
	    interstitial.setAdUnitId("");
	    interstitial.loadAd(adRequest);
	    // Posts the first ad attempt 10 seconds after view creation. onStop removes it.
	    h = new Handler();
		h.postDelayed(displayWallAds, 10000);
		
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}


	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "On start");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "On resume");
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e(TAG, "On pause");
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		Log.e(TAG, "On stop");
		h.removeCallbacks(displayWallAds);
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		Log.e(TAG, "On detach");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "On destroy");
	}

	
	private void init(Bundle params){
		w = params.getParcelable("");
		if(w != null){
			// Below API 17, two source values skip rich formatting and show the description as
			// plain text. On API 17 and up, every word goes through format2RichText.
			if(Build.VERSION.SDK_INT < 17 && w.src.equals("")){//title's style
				lblWord.setText(w.des);
			}else if(Build.VERSION.SDK_INT < 17 && w.src.equals("A classic book, play, film")){//title's style
				lblWord.setText(w.des);
			}else{
				CharSequence fmttx = TextFormater.format2RichText(w.des);
				if(lblWord != null)
					lblWord.setText(fmttx);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "On create");
	}
	
	private 	 InterstitialAd interstitial;
	Handler h;
	
	Runnable displayWallAds = new Runnable() {
		
		@Override
		public void run() {
			// Shows the ad once it has loaded; until then it posts itself again every 5 seconds
			// until onStop.
			if(interstitial != null && interstitial.isLoaded()){
				interstitial.show();
			}else
				h.postDelayed(this, 5000);
			
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Returns true when the pin or unpin item is handled here; any other item goes to the
		// superclass.
		boolean result = true;
		Log.e(TAG, "Menu selected " + item.getTitle());
		if(item.getItemId() == R.id.action_pin ||
			item.getItemId() == R.id.action_unpin){
			
			// Toggles the flag between 1 and 0; any value other than 1 becomes 1.
			w.isFav = w.isFav == 1 ? 0 : 1;
			
			// Stores the toggle time as local-time text in the yyyy-MM-dd HH:mm:ss pattern
			// alongside the flag, and doFavWord saves both.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			w.favDate = dateFormat.format(date);
			db.doFavWord(w);
			
			// Asks for the menu to be rebuilt, so onCreateOptionsMenu swaps pin for unpin or back.
			getActivity().invalidateOptionsMenu();
			
			String notify = "Removed from favorite";
			if(w.isFav == 1)
				notify = "Added to favorite";
			
			Toast.makeText(getActivity().getApplicationContext(), notify, Toast.LENGTH_SHORT).show();
		}else
			result = super.onOptionsItemSelected(item);
				
	    return result;		
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Adds items only while the fragment is visible. It removes pin for a favorite and unpin
		// otherwise, so exactly one of the two remains; a null word counts as not a favorite.
		if(isVisible()){
		inflater.inflate(R.menu.wordview, menu);
		
		if(w != null && w.isFav == 1)
			menu.removeItem(R.id.action_pin);
		else
			menu.removeItem(R.id.action_unpin);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
}
