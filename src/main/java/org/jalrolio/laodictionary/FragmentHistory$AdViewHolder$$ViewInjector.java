/*
 * Binds the history ad row holder: inject finds the required wv_ads view in source and stores it
 * as an AdView, and reset clears it.
 */
package org.jalrolio.laodictionary;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

public class FragmentHistory$AdViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FragmentHistory.AdViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_ads, "field 'ads'");
    target.ads = (AdView) view;
  }

  public static void reset(FragmentHistory.AdViewHolder target) {
    target.ads = null;
  }
}
