/*
 * Names eighteen coupon keys over the header keys inherited from SgwEntryBase. The set of strings
 * is the same as in SgwVCQ11Entry, only in another order. SgwVCQ23Entry repeats all of them and
 * adds CouponType, Distance and IssueUrl.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ20Entry extends SgwEntryBase {
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    /**
     * PeriodType and Period are paired keys, with the same strings as in SgwVCQ02Entry.
     */
    public static final String FIELD_PERIODTYPE = "PeriodType";
    public static final String FIELD_PERIOD = "Period";
    public static final String FIELD_OWNER = "Owner";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_USEYN = "UseYn";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_NEWTYPE = "NewType";
    /**
     * ContYn and ContKey are two separate keys despite their shared Cont prefix.
     */
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_DISPLAYTYPE = "DisplayType";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
}
