/*
 * Declares two constants, "NoticeYn" and "NoticeVer", on an SgwEntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ05Entry extends SgwEntryBase {
    public static final String FIELD_NOTICEYN = "NoticeYn";
    public static final String FIELD_NOTICEVER = "NoticeVer";
}
