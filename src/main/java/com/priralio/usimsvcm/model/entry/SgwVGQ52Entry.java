/*
 * Declares coupon and product keys such as BrandName, DiscountPrice, PeriodType and Rate as String
 * constants over SgwEntryBase, with no instance state.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ52Entry extends SgwEntryBase {

    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * The value is BGColor with two capitals, the same string used by SgwVMA05Entry, SgwVMA55Entry
     * and SgwVMQ02Entry.
     */
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    /**
     * The only constant here with an underscore inside its name, although its value, CategoryType,
     * has none.
     */
    public static final String FIELD_CATEGORY_TYPE = "CategoryType";
    public static final String FIELD_ID = "Id";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_PERIODTYPE = "PeriodType";
    public static final String FIELD_PERIOD = "Period";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_CONTENTTYPE = "ContentType";

}
