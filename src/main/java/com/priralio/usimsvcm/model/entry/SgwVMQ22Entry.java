/*
 * Supplies the JSON key names of a held-coupon summary entry as constants on a SgwEntryBase
 * subclass, with no logic of its own.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ22Entry.java
 * </pre>
 * @ Title : SgwVMQ22Entry
 * @ Description : 보유 쿠폰 요약 정보 조회 Entry
 */
public class SgwVMQ22Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_CONTYN="ContYn";
    public static final String FIELD_CONTKEY="ContKey";
    public static final String FIELD_COUPONID="CouponId";
    public static final String FIELD_COUPONNAME="CouponName";
    public static final String FIELD_RATE="Rate";
    public static final String FIELD_STARTDATE="StartDate";
    public static final String FIELD_ENDDATE="EndDate";
    public static final String FIELD_PERIOD="Period";
    public static final String FIELD_PERIODTYPE="PeriodType";
    public static final String FIELD_NEWTYPE="NewType";
    public static final String FIELD_DISPLAYTYPE="DisplayType";
    public static final String FIELD_OWNER="Owner";
    public static final String FIELD_THUMBNAILURL="ThumbnailUrl";
    public static final String FIELD_STORENAME="StoreName";
    public static final String FIELD_STOREID="StoreId";
    public static final String FIELD_NFCTYPE="NfcType";
    /**
     * "CouponKey" and "CouponId" are separate keys; since both constants are plain Strings, using
     * one in place of the other compiles fine but addresses the wrong key.
     */
    public static final String FIELD_COUPONKEY="CouponKey";

}
