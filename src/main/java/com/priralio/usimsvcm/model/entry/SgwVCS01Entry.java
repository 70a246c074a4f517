/*
 * Defines seven coupon keys, CouponName, ThumbnailUrl, Price, Rate, DiscountPrice, CouponId and
 * BrandName, over the inherited header keys; SgwVCS03Entry holds the same seven plus three more.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS01Entry extends SgwEntryBase {
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BRANDNAME = "BrandName";
}
