package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVPQ02Entry.java
 * </pre>
 * @ Title : SgwVPQ02Entry
 * @ Description : IC 온라인 업무 오픈여부 조회 Entry
 */
public class SgwVPQ02Entry extends SgwEntryBase {
    // Response list Entry
    public static final String FIELD_ICCODE="IcCode";
    /**
     * No other entry class here declares IcCode or IcName.
     */
    public static final String FIELD_ICNAME="IcName";


}
