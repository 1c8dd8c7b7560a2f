/*
 * Shows the day's words in one text view and, ten seconds after each view creation, tries to show
 * a full-screen interstitial ad. The call order matters: onAttach creates the database helper that
 * loadWord needs during onCreateView. onStop removes the ad callback that onCreateView posted.
 */
package org.jalrolio.laodictionary;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class WordOfTheDayFragment extends Fragment {

	@InjectView(R.id.wv_lbl_word)
	TextView lblWord;
	
	Typeface laof;
	View rootView;
	DictionaryDatabaseHelper db;

	private InterstitialAd interstitial;
	Handler h;

	@Override
	public void onStop() {
		super.onStop();
		h.removeCallbacks(displayWallAds);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached in rootView. A later onCreateView returns it without
		// reloading the words, but the ad setup below still runs each time.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.fragment_word_view, container,
					false);
			ButterKnife.inject(this, rootView);

			laof = Typeface.createFromAsset(getActivity().getAssets(),
					"saysettha_ot.ttf");

			lblWord.setTypeface(laof);

			loadWord();
		}
		
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("");
		interstitial.loadAd(adRequest);
		
		// The Handler is created on the UI thread. displayWallAds, posted here, retries every 5
		// seconds until the ad has loaded.
		h = new Handler();
		h.postDelayed(displayWallAds, 10000);

		return rootView;
	}


	/**
	 * Clears the label, then appends each word's description followed by a blank line. Below API
	 * 17, entries with one particular source value are shown as plain text instead of going
	 * through format2RichText. A null list leaves the label empty.
	 */
	private void loadWord() {
		   lblWord.setText("");
		   
		   ArrayList<Word> wod = db.getWordsOfTheDay();
		   if(wod != null){
		   for(Word w : wod){
			    if(Build.VERSION.SDK_INT < 17 && w.src.equals("")) {//title's style
			     lblWord.append(w.des);
			    }else{
			     lblWord.append(TextFormater.format2RichText(w.des));
			    }
			    lblWord.append("\n\n");
		   }
		   }
		  }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		db = new DictionaryDatabaseHelper(activity.getApplicationContext());
	}
	
	Runnable displayWallAds = new Runnable() {
		
		@Override
		public void run() {
			// Shows the ad once it has loaded; until then it posts itself again. Only onStop ends
			// this loop.
			if(interstitial != null && interstitial.isLoaded()){
				interstitial.show();
			}else
				h.postDelayed(this, 5000);
			
		}
	};


}
