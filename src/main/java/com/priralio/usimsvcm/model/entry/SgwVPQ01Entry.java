/*
 * Defines the JSON keys for a pay service list entry as string constants on a SgwEntryBase
 * subclass, with no methods.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVPQ01Entry.java
 * </pre>
 * @ Title : SgwVPQ01Entry
 * @ Description : 페이 해외 서비스 가능 목록 여부 조회
 */
public class SgwVPQ01Entry extends SgwEntryBase {
    // Response list Entry
    public static final String FIELD_CATEGORYNAME = "CategoryName";
    public static final String FIELD_SERVICEIMAGE = "ServiceImage";
    public static final String FIELD_APPLINKYN = "AppLinkYn";
    /**
     * "PayServiceVer" and "ServiceVersion" are different keys; the code offers no link between
     * them, so each is read through its own constant.
     */
    public static final String FIELD_PAYSERVICEVER = "PayServiceVer";
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_MARKETTYPE = "MarketType";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";
    public static final String FIELD_SERVICEURL = "ServiceUrl";
    /**
     * Like every value here, this is the literal key text, and it must match the JSON spelling
     * exactly, including case.
     */
    public static final String FIELD_SERVICEVERSION = "ServiceVersion";
    public static final String FIELD_SERVICETYPE = "ServiceType";
    public static final String FIELD_CATEGORYTYPE = "CategoryType";
    public static final String FIELD_SERVICENAME = "ServiceName";

}
