package org.jalrolio.laodictionary;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class LaoDictionary extends Application {

    public static final String TAG = LaoDictionary.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean firstrun = sp.getBoolean("FIRST_RUN",true);
        boolean alarmset = sp.getBoolean("ALARM_SET",false);
        Log.e(TAG, "First run "+firstrun + " alarm " + alarmset);
        // Schedules the word-of-the-day alarm on the first run only; FIRST_RUN is written false with
        // commit, so later launches skip this block even after the alarm is turned off.
        if(firstrun && !alarmset)
        {
            Log.e(TAG,"Setting alarm");
            WordOfTheDayAlarm alarm = new WordOfTheDayAlarm();
            alarm.SetAlarm(LaoDictionary.this);
            sp.edit().putBoolean("ALARM_SET", true).putBoolean("FIRST_RUN", false).commit();
        }
    }
}
