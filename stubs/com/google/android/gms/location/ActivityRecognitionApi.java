package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' activity recognition (not served). No sensor runs here: the
 * detected activity is set with setActivity, and each registered PendingIntent then receives it
 * as an ActivityRecognitionResult.
 */
public class ActivityRecognitionApi {
    private final Map<PendingIntent, Context> registrations = new LinkedHashMap<PendingIntent, Context>();

    public synchronized void requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis,
            PendingIntent callbackIntent) {
        registrations.put(callbackIntent, client.getContext());
    }

    public synchronized void removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        registrations.remove(callbackIntent);
    }

    /**
     * Stand-in control: the device now detects these activities, most probable first.
     */
    public synchronized void setActivity(DetectedActivity... probableActivities) {
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(probableActivities),
                SystemClock.elapsedRealtime());
        for (Map.Entry<PendingIntent, Context> registration : registrations.entrySet()) {
            try {
                registration.getKey().send(registration.getValue(), 0,
                        new Intent().putExtra(ActivityRecognitionResult.EXTRA, result));
            } catch (PendingIntent.CanceledException e) {
                // a cancelled registration gets nothing
            }
        }
    }
}
