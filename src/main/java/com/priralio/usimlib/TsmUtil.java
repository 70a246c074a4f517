/*
 * Static helpers for the library: leveled logging gated by one global threshold, a lookup of the
 * installed TSM Proxy version, and a Play Store intent for that package. Every log call, whatever
 * its priority, is written through Log.v under one shared tag, with the caller's tag in front of
 * the message.
 */
package com.priralio.usimlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.util.Log;

public class TsmUtil {
    static final String TSM_PROXY_PACKAGE = "com.priralio.tsmproxy";

    // verbose < debug < info < warning < error < nothing
    public static final int LOG_VERBOSE = 2;
    public static final int LOG_DEBUG = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_WARNING = 5;
    public static final int LOG_ERROR = 6;
    public static final int LOG_NOTHING = 7;
    /**
     * The default LOG_NOTHING (7) is above the highest priority the log methods pass (LOG_ERROR,
     * 6), so nothing prints until setLogLevel lowers it. For example, level 5 lets warnings and
     * errors through.
     */
    public static int LOG_LEVEL = LOG_NOTHING;

    static String logTag = "UsimLib";

    /**
     * Priority only decides whether a line prints; the output always goes to Log.v.
     */
    static void printLog(int priority, String tag, String msg) {
        if (priority >= LOG_LEVEL)
            Log.v(logTag, tag + ", " + msg);
    }

    static void printLog(int priority, String tag, String msg, Throwable tr) {
        if (priority >= LOG_LEVEL)
            Log.v(logTag, tag + ", " + msg, tr);
    }

    static void logVerbose(String tag, String msg) {
        printLog(LOG_VERBOSE, tag, msg);
    }

    static void logVerbose(String tag, String msg, Throwable tr) {
        printLog(LOG_VERBOSE, tag, msg, tr);
    }

    static void logDebug(String tag, String msg) {
        printLog(LOG_DEBUG, tag, msg);
    }

    static void logDebug(String tag, String msg, Throwable tr) {
        printLog(LOG_DEBUG, tag, msg, tr);
    }

    static void logInfo(String tag, String msg) {
        printLog(LOG_INFO, tag, msg);
    }

    static void logInfo(String tag, String msg, Throwable tr) {
        printLog(LOG_INFO, tag, msg, tr);
    }

    static void logWarning(String tag, String msg) {
        printLog(LOG_WARNING, tag, msg);
    }

    static void logWarning(String tag, String msg, Throwable tr) {
        printLog(LOG_WARNING, tag, msg, tr);
    }

    static void logError(String tag, String msg) {
        printLog(LOG_ERROR, tag, msg);
    }

    static void logError(String tag, String msg, Throwable tr) {
        printLog(LOG_ERROR, tag, msg, tr);
    }


    /**
     * tsm proxy 의 version을 반환한다. 설치되어 있지 않으면 -1.
     */
    public static int getTsmProxyVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays -1 when getPackageInfo throws NameNotFoundException because the proxy package is
        // not installed.
        int version = -1;
        try {
            PackageInfo info = pm.getPackageInfo(TsmUtil.TSM_PROXY_PACKAGE, 0);
            version = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 로그 레벨 설정.
     *
     * @param level 이 값 이상의 레벨의 로그만 출력함.
     */
    public static void setLogLevel(int level) {
        LOG_LEVEL = level;
    }

    /**
     * Replaces the tag for all later log lines; the tag given to each log call stays only as a
     * prefix in the message.
     */
    public static void setLogTag(String logTag) {
        TsmUtil.logTag = logTag;
    }

    public static void startActivityForPlayStorePageOfTsmProxy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The market: URI opens the store details page of the proxy package in whatever app
        // handles that scheme.
        String url = "market://details?id=" + TSM_PROXY_PACKAGE;
        intent.setData(Uri.parse(url));

        context.startActivity(intent);
    }
}
