/*
 * Holds the JSON key names of a stamp tour progress entry as constants on a SgwEntryBase subclass;
 * no methods or instance state are added.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVSQ02Entry.java
 * </pre>
 * @ Title : SgwVSQ02Entry
 * @ Description : 스탬프투어  진행 정보 조회 Entry
 */
public class SgwVSQ02Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_STAMPID="StampId";
    /**
     * "StampName", "ThumbnailUrl", "ViewType" and "ConfirmType" match keys in SgwVSA10Entry by
     * text only, as separate constants.
     */
    public static final String FIELD_STAMPNAME="StampName";
    public static final String FIELD_THUMBNAILURL="ThumbnailUrl";
    public static final String FIELD_VIEWTYPE="ViewType";
    public static final String FIELD_STARTDATE="StartDate";
    public static final String FIELD_ENDDATE="EndDate";
    public static final String FIELD_CONFIRMTYPE="ConfirmType";
    public static final String FIELD_OWNER="Owner";
    public static final String FIELD_PERIOD="Period";
    public static final String FIELD_PERIODTYPE="PeriodType";
    public static final String FIELD_STOREID="StoreId";
    public static final String FIELD_STORENAME="StoreName";
    public static final String FIELD_REWARDGOODS="RewardGoods";
    public static final String FIELD_SIMPLEDESC="SimpleDesc";
    /**
     * "MarketType", "PackageName" and "MarketDetail" carry the same text as keys in SgwVMQ07Entry,
     * SgwVMQ23Entry and SgwVPQ01Entry; since they are independent constants, a changed key must be
     * edited in each class.
     */
    public static final String FIELD_MARKETTYPE="MarketType";
    public static final String FIELD_PACKAGENAME="PackageName";
    public static final String FIELD_MARKETDETAIL="MarketDetail";
    public static final String FIELD_TEL="Tel";
    public static final String FIELD_IMAGEURL="ImageUrl";
    public static final String FIELD_URL="Url";
}
