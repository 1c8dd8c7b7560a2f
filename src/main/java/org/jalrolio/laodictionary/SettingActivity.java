/*
 * Settings screen for the word-of-the-day reminder. It reads the on/off flag and the hour and
 * minute from default shared preferences, shows them, and passes changes to WordOfTheDayAlarm. The
 * switch sets or cancels the alarm. The time button opens a picker whose result is saved and,
 * while the switch is on, reschedules the alarm. Both classes use the keys ALARM_SET, ALARM_H and
 * ALARM_M with defaults false, 9 and 0, so a fresh install shows 09:00.
 */
package org.jalrolio.laodictionary;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;

public class SettingActivity extends FragmentActivity {
	
	public static final String TAG = SettingActivity.class.getSimpleName();
	@InjectView(R.id.stt_lbl_time_val)
	TextView lbltime;

	@InjectView(R.id.stt_wod_switch)
	Switch wodSwitch;

	SharedPreferences sp;

	Typeface laof;
	/**
	 * Pads numbers to two digits, so hour 9 and minute 5 show as 09:05.
	 */
	DecimalFormat fmt = new DecimalFormat("00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		ViewGroup root = (ViewGroup) findViewById(android.R.id.content)
				.getRootView();
		laof = Typeface.createFromAsset(getAssets(), "saysettha_ot.ttf");
		// The font is applied to every view under the window root before the fields are injected.
		Utils.ApplyFontToViews(root, laof);
		// Injection must come after setContentView, because the binder looks the views up in the
		// inflated layout.
		ButterKnife.inject(this);

		sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean alarmset = sp.getBoolean("ALARM_SET", false);
		// setChecked runs before the listener is attached, so restoring the saved state does not
		// set or cancel the alarm.
		wodSwitch.setChecked(alarmset);

		int h = sp.getInt("ALARM_H", 9);
		int m = sp.getInt("ALARM_M", 0);

		lbltime.setText(fmt.format(h) + ":" + fmt.format(m));

		wodSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isChecked) {

						// SetAlarm writes ALARM_SET true and CancelAlarm writes it false, so the
						// switch state survives a restart.
						WordOfTheDayAlarm alarm = new WordOfTheDayAlarm();
						if (isChecked)
							alarm.SetAlarm(SettingActivity.this);
						else
							alarm.CancelAlarm(SettingActivity.this);

					}
				});

	}

	@OnClick(R.id.stt_btn_set_time)
	public void onChangeTimeClicked(View v) {
		Log.e(TAG, "Selecting time");
		int h = sp.getInt("ALARM_H", 9);
		int m = sp.getInt("ALARM_M", 0);

		// Opens the picker at the stored time, or 09:00 if none is stored. The chosen value
		// arrives in onTimeSetListener.
		mTimePicker = TimePickerDialog.newInstance(onTimeSetListener, h, m,
				true, false);
		mTimePicker.show(getSupportFragmentManager(), "timepicker");
	}

	private TimePickerDialog mTimePicker;

	private TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(RadialPickerLayout view, int hourOfDay,
				int minute) {

			lbltime.setText(fmt.format(hourOfDay) + ":" + fmt.format(minute));

			// commit writes synchronously, so SetAlarm below, which reads ALARM_H and ALARM_M
			// again, sees the new time.
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("ALARM_H", hourOfDay);
			edit.putInt("ALARM_M", minute);
			edit.commit();

			// Reset Alarm only when it is setted
			if (wodSwitch.isChecked()) {
				// Cancelling and then setting replaces the scheduled alarm with one at the new
				// time. When the switch is off, only the stored time changes, and the next enable
				// uses it.
				WordOfTheDayAlarm alarm = new WordOfTheDayAlarm();
				alarm.CancelAlarm(SettingActivity.this);
				alarm.SetAlarm(SettingActivity.this);
			}
		}
	};

}
