/*
 * Holds the three string keys of a message 110 entry: the UICC id, an applet update check and the
 * current applet AID.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 110번 메시지 Entry
 */
public class Message110Entry extends PmsEntryBase {
    public static final String FIELD_UICC_ID = "uicc_id";
    public static final String FIELD_APPLET_UPDATE_CHECK = "applet_update_check";
    public static final String FIELD_CURRENT_APPLET_AID = "current_applet_aid";
}
