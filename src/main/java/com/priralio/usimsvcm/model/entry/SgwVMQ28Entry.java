package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ28Entry.java
 * </pre>
 * @ Title : SgwVMQ28Entry
 * @ Description : 카드사 쿠폰 알림 등록
 */
public class SgwVMQ28Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_CARDCOUPONYN = "CardCouponYn";
    /**
     * Mirrors SgwVMQ27Entry with Coupon in place of Notice in both key texts.
     */
    public static final String FIELD_CARDCOUPONVER = "CardCouponVer";

}
