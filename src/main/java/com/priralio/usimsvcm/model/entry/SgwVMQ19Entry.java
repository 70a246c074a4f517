/*
 * Names the JSON keys of a coupon entry as string constants; the class supplies only key text to
 * its SgwEntryBase parent.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ19Entry.java
 * </pre>
 * @ Title : SgwVMQ19Entry
 * @ Description : 사용 가능 쿠폰 조회 Entry
 */
public class SgwVMQ19Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_APPLYYN="ApplyYn";
    /**
     * Values are case-sensitive: "CardId" and "cardId" would be different JSON keys, so keep each
     * spelling exactly.
     */
    public static final String FIELD_CARDID="CardId";
    public static final String FIELD_CARDNAME="CardName";
    public static final String FIELD_ENDDATE="EndDate";
    public static final String FIELD_OWNER="Owner";
    public static final String FIELD_STARTDATE="StartDate";
    public static final String FIELD_STOREID="StoreId";
    public static final String FIELD_STORENAME="StoreName";
    public static final String FIELD_THUMBNAILURL="ThumbnailUrl";
    public static final String FIELD_CONTYN="ContYn";
    public static final String FIELD_CONTKEY="ContKey";
    public static final String FIELD_BARCODETYPE="BarcodeType";

}
