/*
 * Binds the settings screen's label and switch into SettingActivity fields and routes clicks on
 * the time button to onChangeTimeClicked; reset clears the field references. ButterKnife.inject
 * reaches this after the layout is set.
 */
package org.jalrolio.laodictionary;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    // The quoted text names the field in the error reported when a required view is missing.
    view = finder.findRequiredView(source, R.id.stt_lbl_time_val, "field 'lbltime'");
    target.lbltime = (TextView)view;
    view = finder.findRequiredView(source, R.id.stt_wod_switch, "field 'wodSwitch'");
    target.wodSwitch = (Switch)view;
    view = finder.findRequiredView(source, R.id.stt_btn_set_time, "method 'onChangeTimeClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onChangeTimeClicked(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listener stays on its view.
   */
  public static void reset(SettingActivity target) {
    target.lbltime = null;
    target.wodSwitch = null;
  }
}
