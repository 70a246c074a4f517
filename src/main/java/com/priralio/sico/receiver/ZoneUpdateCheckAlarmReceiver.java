package com.priralio.sico.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.priralio.sico.common.DLog;
import com.priralio.sico.common.ZoneConfiguration;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;

/**
 * Fires ZoneUpdateIntentService on a repeating RTC_WAKEUP alarm that setAlarm registers and
 * cancelAlarm removes.
 */
public class ZoneUpdateCheckAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    private final String TAG = getClass().toString();

    public void cancelAlarm(Context context) {
        DLog.d(TAG, "cancelAlarm()");
        // alarmMgr is only set by setAlarm, so this does nothing on an instance where setAlarm
        // never ran.
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
            alarmIntent.cancel();
        }
    }

    public boolean isRegisteredAlarm(Context context) {
        Intent intent = new Intent(context, ZoneUpdateCheckAlarmReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating one, so this only reports whether a
        // matching broadcast PendingIntent (same receiver, request code 0) already exists.
        PendingIntent tempPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);

        if (tempPendingIntent == null) {
            DLog.d(TAG, "isRegisteredAlarm() 알람이 등록되어 있지 않음");
            return false;
        } else {
            DLog.d(TAG, "isRegisteredAlarm() 알람이 등록되어 있음");
            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DLog.d(TAG, "onReceive()");
        Intent intentService = new Intent(context, ZoneUpdateIntentService.class);
        // The receiver that setAlarm put in the alarm intent gets the update results.
        intentService.putExtras(intent);
        // Holds a partial wake lock so the woken device stays up for the update; the update runs
        // on past onHandleIntent, so the lock is left to the library's one-minute timeout.
        startWakefulService(context, intentService);
    }

    public void setAlarm(Context context, ResultReceiver resultReceiver, long triggerAtMillis, long intervalMillis) {


        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ZoneUpdateCheckAlarmReceiver.class);
        intent.putExtra(ZoneConfiguration.RECEIVE_EXTRA, resultReceiver);
        // Same request code and target as isRegisteredAlarm, so that check finds this
        // PendingIntent; a repeat call replaces the earlier alarm and its receiver.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // triggerAtMillis is wall-clock time in milliseconds since the epoch, because of
        // RTC_WAKEUP.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, alarmIntent);

        DLog.d(TAG, "setAlarm() : triggerAtMillis=" + triggerAtMillis + ", intervalMillis=" + intervalMillis);
    }
}
