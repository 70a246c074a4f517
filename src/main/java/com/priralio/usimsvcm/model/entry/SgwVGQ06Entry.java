/*
 * Declares six string constants for a notice on an SgwEntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ06Entry extends SgwEntryBase {
    public static final String FIELD_NOTICEID = "NoticeId";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_TITLE = "Title";
    public static final String FIELD_CONTYN = "ContYn";
    /**
     * "Type" is the only name here that SgwVGQ09Entry lacks.
     */
    public static final String FIELD_TYPE = "Type";
    public static final String FIELD_DATE = "Date";
}
