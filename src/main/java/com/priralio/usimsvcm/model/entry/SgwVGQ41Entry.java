/*
 * Declares coupon key constants over SgwEntryBase. It reuses many card keys of SgwVGQ40Entry, such
 * as NfcType, Barcode, Memo and RegisterSyncStatus, alongside coupon keys like CouponId and
 * CouponKey.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ41Entry extends SgwEntryBase {

    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_ORIGIN = "Origin";
    /**
     * StartDate and EndDate hold the same strings as the date keys in SgwVGQ52Entry, SgwVGU01Entry
     * and several card classes.
     */
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_COUPONMENUAL = "CouponMenual";
    /**
     * CouponKey and CouponId are distinct strings, and neither constant stands in for the other.
     */
    public static final String FIELD_COUPONKEY = "CouponKey";
    public static final String FIELD_MEMO = "Memo";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_REGISTERYN = "RegisterYn";
    public static final String FIELD_REGISTERSYNCSTATUS = "RegisterSyncStatus";

}
