/*
 * Names the JSON keys of a stamp entry as string constants; no state or logic is added to
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVSA10Entry.java
 * </pre>
 * @ Title : SgwVSA10Entry
 * @ Description : 스탬프 적립Entry
 */
public class SgwVSA10Entry extends SgwEntryBase {

    public static final String FIELD_STAMPID="StampId";
    public static final String FIELD_STAMPNAME="StampName";
    public static final String FIELD_THUMBNAILURL="ThumbnailUrl";
    /**
     * "StampNo" and "StampId" are distinct keys; both constants are Strings, so mixing them up
     * still compiles.
     */
    public static final String FIELD_STAMPNO="StampNo";
    public static final String FIELD_VIEWTYPE="ViewType";
    public static final String FIELD_CONFIRMTYPE="ConfirmType";
    /**
     * "Order" is only key text here; nothing in this class orders anything.
     */
    public static final String FIELD_ORDER="Order";
    public static final String FIELD_STAMPTYPE="StampType";
    public static final String FIELD_STOREID="StoreId";
    public static final String FIELD_STORENAME="StoreName";
    public static final String FIELD_ENDDATE="EndDate";
    public static final String FIELD_STARTDATE="StartDate";
    public static final String FIELD_IMAGEURL="ImageUrl";
}
