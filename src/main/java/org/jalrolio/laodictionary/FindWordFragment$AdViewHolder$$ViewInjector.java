/*
 * Binds the ad row holder: inject finds the required view with id wv_ads in source and stores it
 * as an AdView, and reset clears that reference.
 */
package org.jalrolio.laodictionary;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

public class FindWordFragment$AdViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FindWordFragment.AdViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_ads, "field 'ads'");
    target.ads = (AdView) view;
  }

  public static void reset(FindWordFragment.AdViewHolder target) {
    target.ads = null;
  }
}
