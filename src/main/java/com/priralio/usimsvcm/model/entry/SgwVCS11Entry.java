package com.priralio.usimsvcm.model.entry;

/**
 * Declares nine string constants for coupon, price, rate, brand and brand-image fields on an
 * SgwEntryBase subclass.
 */
public class SgwVCS11Entry extends SgwEntryBase {
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    /**
     * "BrandImgUrl" also appears in SgwVDQ02Entry, and each class holds its own copy.
     */
    public static final String FIELD_BRANDIMGURL = "BrandImgUrl";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BRANDID = "BrandId";
    /**
     * The missing spaces before = here and on the next line do not affect the values.
     */
    public static final String FIELD_THUMBNAILURL= "ThumbnailUrl";
    public static final String FIELD_RATE= "Rate";
}
