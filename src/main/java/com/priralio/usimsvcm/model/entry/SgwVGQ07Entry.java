/*
 * Declares five string constants for a notice, including its description and type.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ07Entry extends SgwEntryBase {
    public static final String FIELD_TITLE = "Title";
    public static final String FIELD_NOTICEID = "NoticeId";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_DATE = "Date";
    /**
     * Without "Type", this set matches SgwVGQ10Entry.
     */
    public static final String FIELD_TYPE = "Type";
}
