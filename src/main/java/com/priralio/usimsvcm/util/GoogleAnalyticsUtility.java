/*
 * Sends analytics hits through the application's default Tracker. A lazily created shared instance
 * fetches the tracker from UsimsvcmApplication on every call instead of caching it. Each request
 * is logged through DebugMsg.d, then built and sent as either an event hit (category, action,
 * label and optionally a numeric value) or a screen-view hit.
 */
package com.priralio.usimsvcm.util;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * GA용 클래스.
 */
public class GoogleAnalyticsUtility {

    private static GoogleAnalyticsUtility instance;
    
    private final String tag = GoogleAnalyticsUtility.class.getSimpleName();
    
    /**
     * Private, so instances come only from getInstance.
     */
    private GoogleAnalyticsUtility() {};
    
    private Tracker getTracker() {
        return UsimsvcmApplication.getDefaultTracker();
    }
    
    public static GoogleAnalyticsUtility getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsUtility();
        }
        return instance;
    }
    
    /**
     * Event 발생 상황 기록.
     * @param category 카테고리
     * @param action 액션명
     * @param label 라벨
     */
    public void sendEvent(String category, String action, String label) {
        DebugMsg.d(tag, "sendEvent(" + category +", " + action + ", " + label + ")");
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setCategory(category);
        eventBuilder.setAction(action);
        eventBuilder.setLabel(label);
        getTracker().send(eventBuilder.build());        
    }
    
    /**
     * Event 발생 상황 기록.
     * @param category 카테고리
     * @param action 액션명
     * @param label 라벨
     * @param value 값
     */
    public void sendEvent(String category, String action, String label, long value) {
        DebugMsg.d(tag, "sendEvent(" + category +", " + action + ", " + label + ", " + String.valueOf(value) + ")");
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setCategory(category);
        eventBuilder.setAction(action);
        eventBuilder.setLabel(label);
        // This overload differs from the three-argument one only by attaching this long value to
        // the event.
        eventBuilder.setValue(value);
        getTracker().send(eventBuilder.build());
    }
    
    /**
     * GA용 화면명 발송.
     * @param screenName GA용 화면명
     */
    public void setScreenName(String screenName) {

        DebugMsg.d(tag, "setScreenName(" + screenName + ")");
        ScreenViewBuilder builder = new ScreenViewBuilder();
        Tracker t = getTracker();
        // The name is set on the tracker itself before sending, so the screen-view hit built here
        // carries it; because the tracker keeps the field, later hits sent through the same
        // tracker carry it too.
        t.setScreenName(screenName);
        t.send(builder.build());
    }
    
}
