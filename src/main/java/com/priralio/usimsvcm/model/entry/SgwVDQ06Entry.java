/*
 * Declares twelve string constants on an SgwEntryBase subclass, with no other members. Ten of them
 * match SgwVDQ01Entry. "PaynowYn" matches SgwVDQ02Entry, and "DisplayType" appears in this class
 * only.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ06Entry extends SgwEntryBase {
    public static final String FIELD_USEPLACENAME = "UsePlaceName";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_PAYNOWYN = "PaynowYn";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_STARPOINT = "StarPoint";
    public static final String FIELD_USEPLACEID = "UsePlaceId";
    public static final String FIELD_MEMBERSHIPYN = "MembershipYn";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_FAVORITEYN = "FavoriteYn";
    public static final String FIELD_COUPONYN = "CouponYn";
    public static final String FIELD_EVENTYN = "EventYn";
    /**
     * "DisplayType" differs from the "ViewType" declared in SgwVDQ03Entry and the SgwVGQ entry
     * classes.
     */
    public static final String FIELD_DISPLAYTYPE = "DisplayType";


}
