/*
 * Declares coupon-issue key constants over SgwEntryBase. They cover issue and coupon numbers,
 * barcode, message title and body, price, discount and the GiftUCoupon keys, and the class has no
 * instance data or methods.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGU01Entry extends SgwEntryBase {

    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_ISSUECODE = "IssueCode";
    public static final String FIELD_COUPONNO = "CouponNo";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_COUPONACK = "CouponAck";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_MESSAGEBODY = "MessageBody";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_REISSUETYPE = "ReIssueType";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * GiftUCouponId and GiftUCouponKey are also declared with identical values in SgwVGU02Entry,
     * along with IssueCode, CouponNo and ContentStatus.
     */
    public static final String FIELD_GIFTUCOUPONID = "GiftUCouponId";
    public static final String FIELD_GIFTUCOUPONKEY = "GiftUCouponKey";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_MESSAGETITLE = "MessageTitle";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_RATE = "Rate";
}
