/*
 * Names twenty-one coupon keys over the header keys inherited from SgwEntryBase: the eighteen of
 * SgwVCQ20Entry plus CouponType, Distance and IssueUrl.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ23Entry extends SgwEntryBase {
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONTYPE = "CouponType";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_VIEWTYPE = "ViewType";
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
     * ContYn and ContKey are separate keys despite their shared Cont prefix.
     */
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_DISPLAYTYPE = "DisplayType";
    public static final String FIELD_DISTANCE = "Distance";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * IssueUrl is the same string as FIELD_ISSUEURL in SgwVCQ02Entry.
     */
    public static final String FIELD_ISSUEURL = "IssueUrl";
}
