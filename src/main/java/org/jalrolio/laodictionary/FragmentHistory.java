/*
 * Lists either the viewing history or the pinned words from DictionaryDatabaseHelper, chosen by
 * the mode argument, with the same row layouts and optional ad rows as the search screen. onAttach
 * has to run before onCreateView, because it supplies the helper, the typeface and the selection
 * listener. The root view is inflated once and kept; each later onCreateView reloads the words and
 * notifies the adapter, so a return to the screen shows fresh data. Tapping a word passes it to
 * addHistory and then to the host activity.
 */
package org.jalrolio.laodictionary;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FragmentHistory extends Fragment
{
    public static final String TAG = FragmentHistory.class.getSimpleName();
    //######################
    // VIEWS
    //######################
    @InjectView(R.id.his_lst_words)ListView lstWords;
    /**
     * Non-null after the first onCreateView; when it is set, onCreateView takes the refresh path.
     */
    View rootView;

    DictionaryDatabaseHelper dbHelper;
    //#########################
    // FOR WORD LIST ADAPTER
    //#########################
    ArrayList<Word> words;
    LayoutInflater inflater;
    WordListAdapter mListAdapter;
    Typeface laof;
    FindWordFragment.DictionaryListener mCallback;
    /**
     * Guards the ad-row insertion in fillWords; it starts false.
     */
    boolean loadAds = false;

    /**
     * Any value other than 0 loads pinned words; without an arguments bundle the value stays 0.
     */
    int mode = 0; //0 history, 1 favorites

    public FragmentHistory()
    {

    }

    //#############################################
    // ON STATIC INSTANCE FOR SHARE FRAGMENT
    //#############################################
    public static FragmentHistory newinstance(int fgmode)
    {
        // The mode goes in the arguments so that onCreateView can read it back on the first
        // inflation.
        Bundle params = new Bundle();
        params.putInt("mode",fgmode);

        FragmentHistory fg = new FragmentHistory();
        fg.setArguments(params);
        return fg;
    }

    //#############################################
    // ON CREATE VIEW
    //#############################################

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;

        // The first pass inflates, injects, reads mode, loads the words and then runs init; later
        // passes reuse the views and only reload.
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);
            ButterKnife.inject(this, rootView);
            if(getArguments() !=null)
                mode = getArguments().getInt("mode");
            // fillWords runs before init, so the new adapter already sees the loaded list and
            // needs no notify.
            fillWords();
            init();
        }
        else
        {
            fillWords();
            // The notify is needed here because fillWords replaced the list that the adapter reads
            // through the words field.
            mListAdapter.notifyDataSetChanged();
        }
        return rootView;
    }


    private void fillWords()
    {
        Log.e(TAG,"Filling Mode " + mode);
        // History for mode 0, pinned words for any other mode.
        if(mode == 0)
            words = dbHelper.getHistory();
        else
            words = dbHelper.getPinnedWords();

        // Same placement as on the search screen: with 15 words and a start of 2, ad rows land at
        // 2 and 11, and later steps are skipped once they reach the original count.
        if(loadAds) {
            Word ads = new Word();
            ads.ads = 1;
            int totalw = words.size();

            int pos = randomIdx(0,4);

            if(pos> words.size()) pos = 0;
            words.add(pos, ads);

            for (int i = 0; i < totalw; i++) {
                pos += 9;
                if (pos < totalw)
                    words.add(pos, ads);
            }

        }

    }

    /**
     * Inclusive range: (int)(Math.random()*5)+0 yields 0 through 4.
     */
    private int randomIdx(int min, int max){
        return (int) (Math.random() *(max-min+1)) + min;
    }

    private void init() {

        mListAdapter = new WordListAdapter();
        lstWords.setAdapter(mListAdapter);
        lstWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //MAKE SURE OTHER ITEMS NOT IN ADS
                if(words.get(i).ads!=1) {
                    // Taps on ad rows do nothing; a word opened from this list is also passed to
                    // addHistory before the callback.
                    dbHelper.addHistory(words.get(i));
                    mCallback.onWordSelected(words.get(i));
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        dbHelper = new DictionaryDatabaseHelper(activity);
        words = new ArrayList<Word>();

        try{
            // A host that does not implement FindWordFragment.DictionaryListener fails here with a
            // ClassCastException that carries a clearer message.
            mCallback = (FindWordFragment.DictionaryListener)activity;
            laof = Typeface.createFromAsset(activity.getAssets(), "saysettha_ot.ttf");
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException("Dictionary Listener must be implemented");
        }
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
        ViewHolder vh;
        AdViewHolder ah;
        /**
         * Same layout choice as on the search screen: a recycled view is reused only if its tag
         * matches the row type; otherwise the right layout is inflated.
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

                // Ad rows here load a new request on every bind, with no listener attached.
                final AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("E38574D3423299B9197F82C8733FB7AE")
                        .build();
                ah.ads.loadAd(adRequest);
            }
            else {


                if (vi == null) {

                    vi = inflater.inflate(R.layout.word_list_item, null);
                    vh = new ViewHolder(vi);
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
                // A null description is treated as empty, so trim and substring cannot fail;
                // longer text is cut to 60 characters.
                if(des==null) des =  "";
                int maxLength = 60;

                des = des.trim().replace("\r\n", "");

                des = des.substring(0, des.length() <= maxLength ? des.length() : maxLength);

                vh.lbl_des.setText(des);

                // The icon shows the word's language: wtype 0 gets en_ico, any other value gets
                // la_ico.
                if(w.wtype ==0)
                    vh.img_ico.setImageResource(R.drawable.en_ico);
                else
                    vh.img_ico.setImageResource(R.drawable.la_ico);
            }

            return vi;
        }
    }


    /**
     * Holder for an ad row's AdView, injected from id wv_ads.
     */
    public class AdViewHolder{

        @InjectView(R.id.wv_ads) AdView ads;

        public AdViewHolder(View v)
        {
            ButterKnife.inject(this,v);
        }

    }

    /**
     * Holder for a word row's two labels and icon, stored as the row's tag for reuse.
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
}
