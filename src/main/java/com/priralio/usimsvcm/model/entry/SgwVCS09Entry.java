/*
 * Declares fourteen string constants on an SgwEntryBase subclass, mixing coupon, price, order and
 * validity-date names, with no other members.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS09Entry extends SgwEntryBase {
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_COUPONID = "CouponId";
    /**
     * "OrderNo" also appears in SgwVCS10Entry, with the same spelling.
     */
    public static final String FIELD_ORDERNO = "OrderNo";
    public static final String FIELD_CONTYN = "ContYn";
    /**
     * "CouponKey" and "ContKey" below are separate strings that differ after the first three
     * letters; keep them apart when editing.
     */
    public static final String FIELD_COUPONKEY = "CouponKey";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_CONTKEY = "ContKey";
}
