package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ20Entry.java
 * </pre>
 * @ Title : SgwVMQ20Entry
 * @ Description : 공지사항 목록 조회 Entry
 */
public class SgwVMQ20Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_NOTICEID="NoticeId";
    /**
     * NoticeId, Type, Title and Date are reused with the same text by SgwVMQ21Entry.
     */
    public static final String FIELD_TYPE="Type";
    public static final String FIELD_TITLE="Title";
    public static final String FIELD_DATE="Date";
    public static final String FIELD_CONTYN="ContYn";
    public static final String FIELD_CONTKEY="ContKey";
}
