/*
 * Defines three keys, CouponId, CouponKey and UseYn, over the header keys inherited from
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ17Entry extends SgwEntryBase {

    // 쿠폰ID
    public static final String FIELD_COUPONID = "CouponId";

    // 쿠폰KEY
    public static final String FIELD_COUPONKEY = "CouponKey";

    // 사용여부
    public static final String FIELD_USEYN = "UseYn";

}
