/*
 * Names thirty keys for a coupon detail entry in one flat list: coupon and store identity, rate
 * and dates, NFC and view types, barcode data and keys, and image and thumbnail URLs in single and
 * list form. It also has package name, phone, a use place with address and coordinates, an SNS
 * flag and a URL. The header keys come from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ15Entry extends SgwEntryBase {
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONTYPE = "CouponType";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_USEYN = "UseYn";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_MARKETTYPE = "MarketType";
    /**
     * BarcodeType, Barcode, CouponNo and CouponKey carry the same strings as the matching
     * constants in SgwVCA03Entry.
     */
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_COUPONNO = "CouponNo";
    public static final String FIELD_COUPONKEY = "CouponKey";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    /**
     * The list keys are separate strings from the single ImageUrl and ThumbnailUrl keys around
     * them.
     */
    public static final String FIELD_IMAGEURLLIST = "ImageUrlList";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_THUMBNAILURLLIST = "ThumbnailUrlList";
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_USEPLACEADDR = "UsePlaceAddr";
    /**
     * UsePlaceLat and UsePlaceLng are in mixed case, while SgwVCQ10Entry uses LAT and LNG.
     */
    public static final String FIELD_USEPLACELAT = "UsePlaceLat";
    public static final String FIELD_USEPLACELNG = "UsePlaceLng";
    public static final String FIELD_SNSYN = "SNSYn";
    public static final String FIELD_URL = "Url";
}
