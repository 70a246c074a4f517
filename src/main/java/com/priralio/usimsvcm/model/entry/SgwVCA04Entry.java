/*
 * Defines five keys, ResultCode, RegisterSyncStatus, CouponKey, CouponId and ImageUrl, over the
 * inherited header keys; ResultCode and the inherited Code are two different key strings.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCA04Entry extends SgwEntryBase {

    // ResultCode
    public static final String FIELD_RESULTCODE = "ResultCode";

    // Register_Sync_Status
    public static final String FIELD_REGISTER_SYNC_STATUS = "RegisterSyncStatus";

    // 쿠폰 Key
    public static final String FIELD_COUPONKEY = "CouponKey";

    // Coupon Id
    public static final String FIELD_COUPONID = "CouponId";

    // 이미지URL
    public static final String FIELD_IMAGEURL = "ImageUrl";

}
