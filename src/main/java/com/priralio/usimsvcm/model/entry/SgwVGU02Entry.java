/*
 * Holds five key constants, every one also declared with the same value in SgwVGU01Entry, and adds
 * nothing else to SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGU02Entry extends SgwEntryBase {

    public static final String FIELD_ISSUECODE = "IssueCode";
    public static final String FIELD_COUPONNO = "CouponNo";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_GIFTUCOUPONID = "GiftUCouponId";
    public static final String FIELD_GIFTUCOUPONKEY = "GiftUCouponKey";
}
