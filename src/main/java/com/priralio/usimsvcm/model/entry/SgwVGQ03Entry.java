/*
 * Declares twenty-six string constants on an SgwEntryBase subclass for a coupon, plus "Fail". They
 * cover store, dates, barcode, NFC, APDU, use and registration flags, memo, record number and
 * images. Five of the names begin with "Coupon": "CouponKey", "CouponType", "CouponName",
 * "CouponId" and "CouponNo". No other members are declared.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ03Entry extends SgwEntryBase {
    /**
     * "CouponKey", "CouponId" and "CouponNo" are separate strings, so choose carefully which one a
     * caller needs.
     */
    public static final String FIELD_COUPONKEY = "CouponKey";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_COUPONTYPE = "CouponType";
    public static final String FIELD_REGISTERYN = "RegisterYn";
    public static final String FIELD_APDU = "Apdu";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_USEYN = "UseYn";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_NEWTYPE = "NewType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONNO = "CouponNo";
    public static final String FIELD_MEMO = "Memo";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_REISSUETYPE = "ReIssueType";
    /**
     * "RecordNum" is declared only in this class.
     */
    public static final String FIELD_RECORDNUM = "RecordNum";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_RATE = "Rate";

    /**
     * Holds "Fail", the same text as FIELD_CHIP_RESULT_FAIL in SgwVGQ02Entry; each class keeps its
     * own copy.
     */
    public static final String FIELD_CHIP_RESULT_FAIL = "Fail";
}
