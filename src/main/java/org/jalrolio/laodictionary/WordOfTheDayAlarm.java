/*
 * Schedules and handles the daily word reminder. SetAlarm registers a broadcast PendingIntent,
 * with request code ALARM_ID and this class as target, to repeat daily at the hour and minute
 * stored in shared preferences. CancelAlarm builds an equal PendingIntent so AlarmManager can
 * match and drop it. Each firing runs onReceive, which vibrates, reads the day's words from
 * DictionaryDatabaseHelper and posts a notification that opens DictionaryDrawerActivity. Both
 * methods also write ALARM_SET, which SettingActivity reads to set its switch.
 */
package org.jalrolio.laodictionary;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

public class WordOfTheDayAlarm extends BroadcastReceiver {

	// Just a random id to identify it
	private static int ALARM_ID = 159753;
	public static final String TAG = WordOfTheDayAlarm.class.getSimpleName();
	DictionaryDatabaseHelper db;

	@Override
	public void onReceive(Context context, Intent intent) {

		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 100 milliseconds.
		vibrator.vibrate(100);

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(
				context);
		nbuilder.setSmallIcon(R.drawable.la_ico);

		db = new DictionaryDatabaseHelper(context);
		ArrayList<Word> wod = db.getWordsOfTheDay();

		StringBuilder msg = new StringBuilder();
		// Each source word is followed by a dash, so words "a" and "b" give "a-b-".
		for (Word w : wod) {
			msg.append(w.src + "-");
		}

		nbuilder.setContentTitle("Word of the day, ຄຳສັບປະຈຳວັນ");
		nbuilder.setContentText(msg.toString());

		Intent resultIntent = new Intent(context,
				DictionaryDrawerActivity.class);
		resultIntent.putExtra("", true);

		// FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras
		// with these.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		nbuilder.setContentIntent(resultPendingIntent);
		// Auto-cancel removes the notification once it is tapped.
		nbuilder.setAutoCancel(true);

		// The notification id is fixed at 1, so a new day's notification replaces one still
		// showing.
		nm.notify(1, nbuilder.build());
	}

	public void SetAlarm(Context context) {
		Intent intent = new Intent(context, WordOfTheDayAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, ALARM_ID,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		int h = sp.getInt("ALARM_H", 9);
		int m = sp.getInt("ALARM_M", 0);

		Log.e(TAG, "Setting alarm at " + h + ":" + m);

		// If the stored time is 9:00 and it is now 10:30, today's 09:00:00 is already past, so one
		// day is added and the first alarm fires tomorrow. Milliseconds are not zeroed, so the
		// trigger keeps the current millisecond.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, h);
		calendar.set(Calendar.MINUTE, m);
		calendar.set(Calendar.SECOND, 0);
		if (calendar.before(Calendar.getInstance()))
			calendar.add(Calendar.DATE, 1);

		// RTC_WAKEUP wakes the device at wall-clock time, and INTERVAL_DAY repeats every 24 hours
		// from the first trigger.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pi);
		sp.edit().putBoolean("ALARM_SET", true).commit();
	}

	public void CancelAlarm(Context context) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The flag is cleared first. AlarmManager.cancel matches the PendingIntent on its intent
		// target and request code, not on its extras.
		sp.edit().putBoolean("ALARM_SET", false).commit();

		Log.e(TAG, "Canceling alarm");
		Intent intent = new Intent(context, WordOfTheDayAlarm.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, ALARM_ID,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);

	}

}
