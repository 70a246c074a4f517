/*
 * Declares card and store key constants over SgwEntryBase, with no instance data or methods. It
 * includes market, owner and coupon or event flag keys that no other entry class here declares.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVMQ02Entry extends SgwEntryBase {

    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_CARDNAME = "CardName";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_TEL = "Tel";
    /**
     * Url is a bare key, unlike WebUrl in SgwVMA55Entry and the other URL keys, which carry a
     * prefix.
     */
    public static final String FIELD_URL = "Url";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";
    public static final String FIELD_VIEWTYPE = "ViewType";
    /**
     * PackageName is a different string from AppPackage in SgwVMA55Entry.
     */
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    public static final String FIELD_MARKETTYPE = "MarketType";
    public static final String FIELD_OWNER = "Owner";
    public static final String FIELD_BGCOLOR = "BGColor";
    /**
     * StartDate and EndDate repeat the date key strings used across the coupon and card classes.
     */
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_ISCOUPONYN = "IsCouponYn";
    public static final String FIELD_ISEVENTYN = "IsEventYn";
}
