/*
 * Holds seven string keys for a message 400 entry, with the same values as the first seven of
 * MessageApplyEntry.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 400번 메시지 Entry
 */
public class Message400Entry extends PmsEntryBase {
    public static final String FIELD_TIME = "time";
    public static final String FIELD_TAG = "tag";
    public static final String FIELD_SEPARATOR = "separator";
    public static final String FIELD_DEST = "dest";
    public static final String FIELD_MESSAGE = "message";
    public static final String FIELD_APDU = "apdu";
    public static final String FIELD_SERVICE_AID = "service_aid";
}
