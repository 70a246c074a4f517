/*
 * Holds the four string keys of a message 510 entry: list index, notice days, title data and list
 * data.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 510번 메시지 Entry
*/
public class Message510Entry extends PmsEntryBase {
    public static final String FIELD_LIST_INDEX = "list_index";
    public static final String FIELD_NOTICE_DAYS = "notice_days";
    public static final String FIELD_TITLE_DATA = "title_data";
    public static final String FIELD_LIST_DATA = "list_data";
}
