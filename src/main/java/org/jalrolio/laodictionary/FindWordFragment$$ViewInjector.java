/*
 * Binds FindWordFragment's search box and word list: inject looks up each required view by id in
 * source and casts it onto the target's field, and reset nulls both fields again.
 */
package org.jalrolio.laodictionary;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

public class FindWordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FindWordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_find_word_txt_search, "field 'txt_srch'");
    target.txt_srch = (EditText) view;
    view = finder.findRequiredView(source, R.id.fg_find_word_lst_words, "field 'lstWords'");
    target.lstWords = (ListView) view;
  }

  public static void reset(FindWordFragment target) {
    target.txt_srch = null;
    target.lstWords = null;
  }
}
