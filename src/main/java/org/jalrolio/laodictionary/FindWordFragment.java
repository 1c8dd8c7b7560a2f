/*
 * Shows a searchable dictionary list: each edit of the search box queries
 * DictionaryDatabaseHelper.findWord on the table chosen by the mode argument and redraws the list,
 * and tapping a word row stores it in history and hands it to the hosting activity. onAttach has
 * to run before onCreateView, since it supplies the database helper, the Lao typeface and the
 * listener cast from the activity, which onCreateView, init and the adapter all use. The inflated
 * root view is kept in a field, so a return from the back stack reuses the same views and search
 * state. Rows are either words or ad placeholders, marked by Word.ads equal to 1.
 */
package org.jalrolio.laodictionary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FindWordFragment extends Fragment implements TextWatcher
{

/**
 * Kept across view recreation; when it is non-null, onCreateView returns it as it is instead of
 * inflating and injecting again.
 */
View rootView;
public static String TAG = FindWordFragment.class.getSimpleName();

LayoutInflater inflater;
DictionaryDatabaseHelper dbHelper;
Typeface laof;
/**
 * Set when onCreateView reuses rootView, so the next text change re-queries only if the list is
 * empty; afterTextChanged clears it again.
 */
boolean fromBackStack;
//######################
// VIEWS
//######################
@InjectView(R.id.fg_find_word_txt_search)EditText txt_srch;
@InjectView(R.id.fg_find_word_lst_words)ListView lstWords;

// DATA SOURCES FOR THE LIST
ArrayList<Word> words;
/**
 * Reads the words field on every call, so searchWord can swap in a new list and then only needs
 * notifyDataSetChanged.
 */
WordListAdapter mListAdapter;


// MODE 0 = EN, 1 = LA
String tablename = "eng2lao";

public FindWordFragment()
{

}

/**
 * Stores mode in the arguments: 0 searches eng2lao, any other value searches lao2eng, and 1 also
 * switches the search hint to Lao.
 */
public static FindWordFragment newinstance(int mode)
{
    Bundle b = new Bundle();
    b.putInt("mode",mode);
    FindWordFragment f = new FindWordFragment();
    f.setArguments(b);
    return f;
}

/**
 * Implemented by the host activity; onAttach throws ClassCastException when the activity does not
 * implement it.
 */
public interface DictionaryListener
{
    public void onWordSelected(Word w);
}

DictionaryListener mCallback;

@Override
public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
{

}

@Override
public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
{

}

@Override
public void afterTextChanged(Editable editable)
{
    Log.e(TAG,"after text change");
    // After a back-stack return, the first text change is skipped when results are already shown,
    // which keeps the existing list; with an empty list it still searches.
    if(fromBackStack)
    {
        fromBackStack = false;
        if(words == null || words.size() == 0)
            searchWord();
    }
    else
    {
        searchWord();
    }
}

//############################
// ON START
//##########################

@Override
public void onStart() {
    super.onStart();
    Log.e("FW","On Start");

}

@Override
public void onStop() {
    super.onStop();
    Log.e("FW","On Stop");

}

//############################
// ON RESUME
//##########################

@Override
public void onResume() {
    super.onResume();
    Log.e("FW","On Resume");
}

@Override
public void onDetach() {
    super.onDetach();
    Log.e("FW","On Detached");
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
    this.inflater = inflater;

    // The first creation inflates, injects, wires the listeners and runs an initial search with
    // the box's current text; later calls only flag the back-stack return.
    if(rootView==null)
    {

        rootView = inflater.inflate(R.layout.fragment_find_word, container, false);
        ButterKnife.inject(this, rootView);

        // Hides the soft keyboard on every focus change of the search box, whether focus is gained
        // or lost, because the flag b is not checked.
        txt_srch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txt_srch.getWindowToken(), 0);

            }
        });

        // init has to come after inject, because it registers the listeners and the adapter on the
        // injected views.
        init();

        //GET THE TABLE NAME "eng2lao" or "lao2eng" to search on
        if (getArguments() != null) {
            // Example: mode 0 gives eng2lao and mode 1 gives lao2eng; with no arguments bundle,
            // the eng2lao default stays.
            tablename = getArguments().getInt("mode") == 0 ? "eng2lao" : "lao2eng";
            if (getArguments().getInt("mode") == 1)
                txt_srch.setHint("ປ້ອນຄຳສັບ");
        }
        searchWord();
    }
    else
    {
        fromBackStack = true;
        Log.e("FW","Return from back stack");

    }


    return rootView;
}

    @Override
    public void onAttach(Activity activity) {

        Log.e("FW","On Attached");
        super.onAttach(activity);
        // Creates the helper and an empty list before any view exists, so searchWord has a
        // database and the adapter has a non-null list.
        dbHelper = new DictionaryDatabaseHelper(activity);
        words = new ArrayList<Word>();
        try{
            // A host that does not implement DictionaryListener makes this cast fail, and the
            // exception is rethrown with a clearer message.
            mCallback = (DictionaryListener)activity;
              laof = Typeface.createFromAsset(activity.getAssets(), "saysettha_ot.ttf");

        }
        catch(ClassCastException e)
        {
            throw new ClassCastException("Dictionary Listener must be implemented");
        }
    }

    private void init()
{

    // The fragment itself is the TextWatcher, so every edit ends in afterTextChanged and a new
    // query.
    txt_srch.addTextChangedListener(this);
    txt_srch.setTypeface(laof);
    mListAdapter = new WordListAdapter();
    lstWords.setAdapter(mListAdapter);
    lstWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            //MAKE SURE OTHER ITEMS NOT IN ADS
            if(words.get(i).ads!=1) {
                // Taps on ad rows are ignored; a tapped word is recorded in history before the
                // activity is told, and the list position indexes words directly.
                dbHelper.addHistory(words.get(i));
                mCallback.onWordSelected(words.get(i));
            }
        }
    });

}

boolean loadAds = false;

/**
 * Replaces words with findWord's result for the box's text on tablename, then may splice in ad
 * rows and refreshes the list.
 */
private void searchWord()
{
    Log.e("FW","Search word");
    words = dbHelper.findWord(txt_srch.getText().toString(), tablename);

    // Runs only when loadAds is true, and the field starts false. Example with 20 results and
    // randomIdx giving 3: an ad row goes in at index 3, pos then steps to 12 (inserted) and 21 and
    // beyond (skipped, since pos is compared with the original count of 20).
    if(loadAds) {
        Word ads = new Word();
        ads.ads = 1;
        int totalw = words.size();

        int pos = randomIdx(0,4);

        // pos equal to the size is still a valid append index; only a larger value resets to 0,
        // e.g. 2 results with pos 4 put the ad first.
        if(pos> words.size()) pos = 0;
        words.add(pos, ads);

        for (int i = 0; i < totalw; i++) {
            pos += 9;
            if (pos < totalw)
                words.add(pos, ads);
        }

    }
    // Needed because the adapter now reads a different list object.
    mListAdapter.notifyDataSetChanged();

    // Scrolls back to the first row after a search that returns results.
    if(words.size()>0)
        lstWords.setSelectionAfterHeaderView();

}


//##################################
//##################################
// WORD ADAPTER FOR THE LIST VIEW
//###################################
//###################################

    private class WordListAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return words==null?0:words.size();
        }

        @Override
        public Object getItem(int i) {
            return words==null?null:words.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * Scratch holders, reassigned on every getView call; only the holder of the row being
         * bound matters.
         */
        ViewHolder vh;
        AdViewHolder ah;
        /**
         * Picks the row layout by w.ads. A recycled view is reused only when its tag holds the
         * matching holder type; otherwise the right layout is inflated, because the list can hand
         * back a word row for an ad position or the reverse.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View vi = view;
            Word w  = words.get(i);

            //TWO DIFFERENT ITEM TYPES FOR THE LIST
            //CHECK IF THE ITEM IS A ADS MOB CODE
            if(w.ads == 1)
            {

                if(vi==null)
                {

                    vi = inflater.inflate(R.layout.ads_lst_itm,null);
                    ah = new AdViewHolder(vi);

                    vi.setTag(ah);
                }
                else
                {
                    if(vi.getTag() instanceof AdViewHolder){
                        ah = (AdViewHolder) vi.getTag();
                    }
                    else{
                        vi = inflater.inflate(R.layout.ads_lst_itm,null);
                        ah = new AdViewHolder(vi);
                        vi.setTag(ah);
                    }
                }

                // A new request is built and loaded each time an ad row is bound, including when a
                // recycled ad view is rebound.
                final AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("E38574D3423299B9197F82C8733FB7AE")
                        .build();

                // The listener only calls the default onAdLoaded.
                ah.ads.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                ah.ads.loadAd(adRequest);
            }
            else {


                if (vi == null) {

                    vi = inflater.inflate(R.layout.word_list_item, null);
                    vh = new ViewHolder(vi);
                    // The Lao typeface is set once per inflated row, and recycled rows keep it.
                    vh.lbl_des.setTypeface(laof);
                    vh.lbl_src.setTypeface(laof, Typeface.BOLD);
                    vi.setTag(vh);


                } else {
                    if(vi.getTag() instanceof ViewHolder) {
                        vh = (ViewHolder) vi.getTag();
                    }
                    else{
                        vi = inflater.inflate(R.layout.word_list_item, null);
                        vh = new ViewHolder(vi);
                        vh.lbl_des.setTypeface(laof);
                        vh.lbl_src.setTypeface(laof, Typeface.BOLD);
                        vi.setTag(vh);
                    }
                }


                vh.lbl_src.setText(w.src);

                String des = w.des;
                int maxLength = 60;

                // Example: a 75-character description, after trimming and removing CRLF pairs,
                // shows only its first 60 characters; shorter text is kept whole.
                des = des.trim().replace("\r\n", "");

                des = des.substring(0, des.length() <= maxLength ? des.length() : maxLength);

                vh.lbl_des.setText(des);

                // The transparent image clears a pin left on a recycled row.
                if (w.isFav == 1)
                    vh.img_ico.setImageResource(R.drawable.ic_pin);
                else
                    vh.img_ico.setImageResource(android.R.color.transparent);
            }

            return vi;
        }
    }

    /**
     * Returns an int from min to max inclusive: for 0 and 4, Math.random times 5 lies in [0,5),
     * truncates to 0..4 and adds 0.
     */
    private int randomIdx(int min, int max){
        return (int) (Math.random() *(max-min+1)) + min;
    }



    /**
     * Holds the three views of a word row, looked up once by ButterKnife when the row is inflated
     * and reused through the view tag.
     */
    public class ViewHolder{

        @InjectView(R.id.itm_src_word)TextView lbl_src;
        @InjectView(R.id.itm_des_word) TextView lbl_des;
        @InjectView(R.id.itm_ico) ImageView img_ico;

        public ViewHolder(View v)
        {
            ButterKnife.inject(this,v);
        }

    }


    /**
     * Holds the AdView of an ad row, found by id wv_ads.
     */
    public class AdViewHolder{

        @InjectView(R.id.wv_ads)AdView ads;

        public AdViewHolder(View v)
        {
            ButterKnife.inject(this,v);
        }

    }


}
