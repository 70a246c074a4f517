/*
 * Shared action names, extra keys and acknowledgement result names used across the watch manager
 * classes. The plain actions serve a client with no partner id, while the BUILT_IN actions are
 * prefixes to which a partner id is appended.
 */
package com.lge.watch.wman;

import java.util.Map;

public interface WmanContants {

    String WATCH_COMMON_ACTION = "com.lge.watch.WATCH_COMMON_ACTION";
    String WATCH_COMMON_ACTION_BUILT_IN = "com.lge.watch.WATCH_COMMON_ACTION_BUILT_IN";

    String WATCH_RESULT_FAIL_CALLBACK_ACTION = "com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION";
    String WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN = "com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION_BUILT_IN";
    String WATCH_RESULT_SUCCESS_CALLBACK_ACTION = "com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION";
    String WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN = "com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION_BUILT_IN";

    public static final String EXTRA_PROP_KEY = "com.lge.watch.PROP_KEY";
    public static final String EXTRA_PROP_IS_LOCAL = "com.lge.watch.PROP_IS_LOCAL";
    public static final String ACTION_CONNECTED = "com.lge.watch.CONNECTED";
    public static final String ACTION_DISCONNECTED = "com.lge.watch.DISCONNECTED";
    public static final String ACTION_MSG_RCVD = "com.lge.watch.MSG_RCVD";
    public static final String ACTION_PROP_CHANGED = "com.lge.watch.PROP_CHANGED";

    String EXTRA_FILE_RESULT = "extra_file_result";
    String KEY_ERROR_CODE = "com.lge.watch.KEY_ERROR_CODE";

    /**
     * Looks up numeric codes by the ACK_RESULT names below; for example, ACK_RESULT_CANT_MAKE_FILE
     * maps to 101. The map is a single static instance, so any write to it affects every user.
     */
    Map ERROR_CODE_MAP = new ErrorCodeMap();

    String ACK_RESULT_ERROR_DATA = "ACK_RESULT_ERROR_DATA";
    String ACK_RESULT_CANT_MAKE_FILE = "ACK_RESULT_CANT_MAKE_FILE";

}
