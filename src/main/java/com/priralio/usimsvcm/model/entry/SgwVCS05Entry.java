/*
 * Holds twelve public string constants, such as "CouponId" and "BrandName", on a subclass of
 * SgwEntryBase that adds nothing else of its own.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS05Entry extends SgwEntryBase {
	/**
	 * These are compile-time constants, so Java copies each value into every class that reads it;
	 * after changing a spelling, recompile those callers as well.
	 */
	public static final String FIELD_THEMEID = "ThemeId";
	public static final String FIELD_THEMENAME = "ThemeName";
	public static final String FIELD_THEMEIMGURL = "ThemeImgUrl";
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
