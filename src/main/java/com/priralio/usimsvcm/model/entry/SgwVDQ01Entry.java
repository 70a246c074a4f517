/*
 * Declares fifteen string constants on an SgwEntryBase subclass, centred on a use place: its id,
 * name, address, latitude and longitude, star point, thumbnail and distance. Six of the names end
 * in "Yn": "CouponYn", "StoreCouponYn", "ContYn", "EventYn", "MembershipYn" and "FavoriteYn". No
 * other members are added.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ01Entry extends SgwEntryBase {
	public static final String FIELD_USEPLACEID = "UsePlaceId";
	public static final String FIELD_USEPLACENAME = "UsePlaceName";
	public static final String FIELD_STARPOINT = "StarPoint";
	public static final String FIELD_COUPONYN = "CouponYn";
	public static final String FIELD_STORECOUPONYN = "StoreCouponYn";
	public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
	public static final String FIELD_CONTKEY = "ContKey";
	public static final String FIELD_CONTYN = "ContYn";
	public static final String FIELD_EVENTYN = "EventYn";
	public static final String FIELD_DISTANCE = "Distance";
	public static final String FIELD_MEMBERSHIPYN = "MembershipYn";
	public static final String FIELD_FAVORITEYN = "FavoriteYn";
	/**
	 * The latitude, longitude and address spellings here match SgwVDQ02Entry and SgwVDQ07Entry.
	 */
	public static final String FIELD_USEPLACELAT = "UsePlaceLat";
	public static final String FIELD_USEPLACELNG = "UsePlaceLng";
	public static final String FIELD_USEPLACEADDR = "UsePlaceAddr";
}
