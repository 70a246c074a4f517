package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ21Entry.java
 * </pre>
 * @ Title : SgwVMQ21Entry
 * @ Description : 공지사항  상세 조회 Entry
 */
public class SgwVMQ21Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_NOTICEID = "NoticeId";
    public static final String FIELD_TYPE = "Type";
    public static final String FIELD_TITLE = "Title";
    public static final String FIELD_DATE = "Date";
    /**
     * Description is the only key here that SgwVMQ20Entry does not declare.
     */
    public static final String FIELD_DESCRIPTION = "Description";

}
