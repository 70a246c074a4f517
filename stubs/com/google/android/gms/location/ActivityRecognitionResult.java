package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' ActivityRecognitionResult (not served): the activities
 * detected at one moment, most probable first, carried as an intent extra.
 */
public class ActivityRecognitionResult implements Serializable {
    private static final long serialVersionUID = 1L;
    static final String EXTRA = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";

    private final ArrayList<DetectedActivity> probableActivities;
    private final long elapsedRealtimeMillis;

    ActivityRecognitionResult(List<DetectedActivity> probableActivities, long elapsedRealtimeMillis) {
        this.probableActivities = new ArrayList<DetectedActivity>(probableActivities);
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA) : null;
    }

    public long getElapsedRealtimeMillis() {
        return elapsedRealtimeMillis;
    }

    public DetectedActivity getMostProbableActivity() {
        return probableActivities.get(0);
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }
}
