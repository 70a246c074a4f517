/*
 * Holds the single service_aid key of a message 300 entry.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 300번 메시지 Entry
*/
public class Message300Entry extends PmsEntryBase {
    public static final String FIELD_SERVICE_AID = "service_aid";
}
