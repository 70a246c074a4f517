/*
 * Gathers the field-name strings for one SgwEntryBase subclass as public constants, with each
 * value spelled in PascalCase, such as "MarketType" or "RewardGoods". The class declares no fields
 * or methods of its own, so any behavior comes from SgwEntryBase. Callers pass these constants
 * instead of repeating the literal strings, which keeps each spelling in one place.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVSQ04Entry extends SgwEntryBase {
	/**
	 * Each constant is a compile-time constant, so classes that use it copy its value when they
	 * are built; changing a value here means rebuilding those classes as well.
	 */
	public static final String FIELD_MARKETTYPE = "MarketType";
	public static final String FIELD_PACKAGENAME = "PackageName";
	public static final String FIELD_URL = "Url";
	public static final String FIELD_MARKETDETAIL = "MarketDetail";
	public static final String FIELD_STAMPNO = "StampNo";
	public static final String FIELD_VIEWTYPE = "ViewType";
	public static final String FIELD_TOTALCOUNT = "TotalCount";
	public static final String FIELD_USECOUNT = "UseCount";
	public static final String FIELD_UNITCOUNT = "UnitCount";
	public static final String FIELD_STARTDATE = "StartDate";
	public static final String FIELD_ENDDATE = "EndDate";
	public static final String FIELD_COMPLETETYPE = "CompleteType";
	public static final String FIELD_OWNER = "Owner";
	public static final String FIELD_COUPONID = "CouponId";
	public static final String FIELD_STAMPID = "StampId";
	public static final String FIELD_STAMPTYPE = "StampType";
	public static final String FIELD_STAMPNAME = "StampName";
	public static final String FIELD_SIMPLEDESC = "SimpleDesc";
	public static final String FIELD_STOREID = "StoreId";
	public static final String FIELD_STORENAME = "StoreName";
	public static final String FIELD_TEL = "Tel";
	public static final String FIELD_IMAGEURL = "ImageUrl";
	public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
	/**
	 * "Count" is a separate key from "TotalCount", "UseCount" and "UnitCount", so a match on one
	 * never finds the others.
	 */
	public static final String FIELD_COUNT = "Count";
	public static final String FIELD_CONFIRMTYPE = "ConfirmType";
	public static final String FIELD_RELATIONCOUPONKEY = "RelationCouponKey";
	public static final String FIELD_RELATIONCOUPONID = "RelationCouponId";
	public static final String FIELD_REWARDGOODS = "RewardGoods";
}
