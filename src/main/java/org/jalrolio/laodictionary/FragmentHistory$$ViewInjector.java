/*
 * Binds FragmentHistory's word list: inject looks up the required list view by id in source and
 * casts it onto lstWords, and reset nulls it.
 */
package org.jalrolio.laodictionary;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class FragmentHistory$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FragmentHistory target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.his_lst_words, "field 'lstWords'");
    target.lstWords = (ListView) view;
  }

  public static void reset(FragmentHistory target) {
    target.lstWords = null;
  }
}
