/*
 * Defines ten keys over the inherited header keys: the seven of SgwVCS01Entry plus BrandId, ContYn
 * and ContKey.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS03Entry extends SgwEntryBase {
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_RATE = "Rate";
    /**
     * Price, Rate and DiscountPrice are three separate keys; nothing here derives one from the
     * others.
     */
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_BRANDID = "BrandId";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_CONTKEY = "ContKey";
}
