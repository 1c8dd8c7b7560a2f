/*
 * Binds WordViewFragment's word label from its root view and clears it on reset. It uses the same
 * view id as WordOfTheDayFragment's binder, because both fragments inflate fragment_word_view.
 */
package org.jalrolio.laodictionary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WordViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final org.jalrolio.laodictionary.WordViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_lbl_word, "field 'lblWord'");
    target.lblWord = (TextView)view;
  }

  public static void reset(org.jalrolio.laodictionary.WordViewFragment target) {
    target.lblWord = null;
  }
}
