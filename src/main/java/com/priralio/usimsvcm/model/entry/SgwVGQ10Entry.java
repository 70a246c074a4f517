/*
 * Declares four string constants for a notice: id, description, title and date.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ10Entry extends SgwEntryBase {
    public static final String FIELD_NOTICEID = "NoticeId";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_TITLE = "Title";
    public static final String FIELD_DATE = "Date";
}
