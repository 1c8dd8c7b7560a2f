/*
 * Binds a word row holder: inject finds the source-word label, the description label and the icon
 * by id in the row view source, casting each to its widget type, and reset sets all three fields
 * back to null.
 */
package org.jalrolio.laodictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FindWordFragment$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FindWordFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itm_src_word, "field 'lbl_src'");
    target.lbl_src = (TextView) view;
    view = finder.findRequiredView(source, R.id.itm_des_word, "field 'lbl_des'");
    target.lbl_des = (TextView) view;
    view = finder.findRequiredView(source, R.id.itm_ico, "field 'img_ico'");
    target.img_ico = (ImageView) view;
  }

  public static void reset(FindWordFragment.ViewHolder target) {
    target.lbl_src = null;
    target.lbl_des = null;
    target.img_ico = null;
  }
}
