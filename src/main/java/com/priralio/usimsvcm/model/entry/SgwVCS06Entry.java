/*
 * Declares nine string constants for coupon, price, rate, brand and content fields, and adds
 * nothing else to SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS06Entry extends SgwEntryBase {
    /**
     * All nine spellings also appear in SgwVCS05Entry, but each class keeps its own copy, so a
     * renamed field must be edited in both.
     */
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_BRANDNAME = "BrandName";
}
