/*
 * Checks the word-of-the-day alarm through Robolectric's shadow AlarmManager and the default
 * shared preferences, where ALARM_H and ALARM_M hold the hour and minute. Robolectric creates the
 * application before each test, and its onCreate has already scheduled the first alarm. The other
 * tests reschedule through WordOfTheDayAlarm or SettingActivity, then read the next scheduled
 * alarm back as a local hour and minute.
 */
package org.jalrolio.laodictionary;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Switch;
import android.widget.TextView;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word-of-the-day alarm: scheduled at the first start, changed in Settings, and its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	LaoDictionary app = (LaoDictionary) RuntimeEnvironment.getApplication();
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Converts the alarm's trigger time to the local hour and minute.
	 */
	static int[] hourAndMinute(ShadowAlarmManager.ScheduledAlarm alarm) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(alarm.getTriggerAtMs());
		return new int[] { c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) };
	}

	@Test
	public void firstStartSchedulesNineOClockAndALaterStartKeepsItOff() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// With no stored time, the first start schedules 9:00.
		assertEquals(9, hourAndMinute(alarm)[0]);
		assertEquals(0, hourAndMinute(alarm)[1]);
		// The alarm repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		new WordOfTheDayAlarm().CancelAlarm(app);
		// A later start after the alarm was cancelled must not schedule it again.
		app.onCreate();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void aTimeAlreadyPastTodayIsScheduledForTomorrow() {
		// 00:00 is never later than now today, so the alarm must land within the next day.
		sp.edit().putInt("ALARM_H", 0).putInt("ALARM_M", 0).commit();
		new WordOfTheDayAlarm().SetAlarm(app);
		long at = alarms.peekNextScheduledAlarm().getTriggerAtMs();
		long now = System.currentTimeMillis();
		assertTrue(at > now && at <= now + AlarmManager.INTERVAL_DAY);
	}

	@Test
	public void settingsSwitchAndTimePicker() {
		// The time is stored before the activity is built, so the activity shows 07:05 with the
		// switch on.
		sp.edit().putInt("ALARM_H", 7).putInt("ALARM_M", 5).commit();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView time = (TextView) settings.findViewById(R.id.stt_lbl_time_val);
		Switch wod = (Switch) settings.findViewById(R.id.stt_wod_switch);
		assertEquals("07:05", time.getText().toString());
		assertTrue(wod.isChecked());

		wod.setChecked(false);
		// Turning the switch off cancels the alarm, and turning it on schedules it again at the
		// stored time.
		assertNull(alarms.peekNextScheduledAlarm());
		wod.setChecked(true);
		assertEquals(7, hourAndMinute(alarms.peekNextScheduledAlarm())[0]);

		settings.findViewById(R.id.stt_btn_set_time).performClick();
		ShadowLooper.idleMainLooper();
		// The picker is found by its "timepicker" tag in the support fragment manager. Setting its
		// time and pressing done does what a user would.
		TimePickerDialog picker = (TimePickerDialog) settings.getSupportFragmentManager()
				.findFragmentByTag("timepicker");
		((RadialPickerLayout) picker.getView().findViewById(com.fourmob.datetimepicker.R.id.time_picker))
				.setTime(18, 30);
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();

		assertEquals("18:30", time.getText().toString());
		// Pressing done stores the new time, updates the label and reschedules the alarm.
		assertEquals(18, sp.getInt("ALARM_H", 0));
		assertEquals(30, sp.getInt("ALARM_M", 0));
		assertEquals(18, hourAndMinute(alarms.peekNextScheduledAlarm())[0]);
		assertEquals(30, hourAndMinute(alarms.peekNextScheduledAlarm())[1]);
	}

	@Test
	public void alarmBroadcastVibratesAndNotifiesTheDaysWords() throws Exception {
		// Calls onReceive directly instead of sending a broadcast.
		new WordOfTheDayAlarm().onReceive(app, new Intent(app, WordOfTheDayAlarm.class));

		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		String text = shadowOf(n).getContentText().toString();
		for (Word w : new DictionaryDatabaseHelper(app).getWordsOfTheDay())
			assertTrue(text.contains(w.src + "-"));

		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(DictionaryDrawerActivity.class.getName(), tap.getComponent().getClassName());
		// Tapping the notification opens the main activity with the "" extra, which makes it open
		// on row 4.
		assertTrue(tap.getBooleanExtra("", false));
	}
}
