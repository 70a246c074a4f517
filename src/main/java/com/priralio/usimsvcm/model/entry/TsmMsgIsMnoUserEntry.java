/*
 * Adds a single camelCase key, "userStatus", to an EntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgIsMnoUserEntry extends EntryBase {
    public static final String FIELD_USER_STATUS = "userStatus";
}
