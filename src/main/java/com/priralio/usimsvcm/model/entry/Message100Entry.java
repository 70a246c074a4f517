/*
 * Holds the string keys of a message 100 entry: app version, an update check and notice fields.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 100번 메시지 Entry
 */
public class Message100Entry extends PmsEntryBase {
    public static final String FIELD_APP_VERSION = "app_version";
    /**
     * update_check and notices_check are flags kept apart from the notice text in notices_message.
     */
    public static final String FIELD_UPDATE_CHECK = "update_check";
    public static final String FIELD_NOTICES_CHECK = "notices_check";
    public static final String FIELD_NOTICES_MESSAGE = "notices_message";
    public static final String FIELD_NOTICES_APP_FINISH_INFO = "notices_app_finish_info";
}
