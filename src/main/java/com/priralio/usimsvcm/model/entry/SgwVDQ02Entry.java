/*
 * Declares eighteen string constants on an SgwEntryBase subclass. They cover brand, contact, app
 * package and a use place's id, name, address and coordinates, along with several "Yn" flags. No
 * other members are declared.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ02Entry extends SgwEntryBase {
    /**
     * "NotiYn" is a different string from the "NoticeYn" declared in SgwVGQ05Entry.
     */
    public static final String FIELD_NOTIYN = "NotiYn";
    public static final String FIELD_BRANDID = "BrandId";
    /**
     * "UseStarPointYn" is separate from the "StarPoint" further down; each names its own field.
     */
    public static final String FIELD_USESTARPOINTYN = "UseStarPointYn";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_PLACETYPE = "PlaceType";
    public static final String FIELD_WEBURL = "WebUrl";
    public static final String FIELD_BRANDIMGURL = "BrandImgUrl";
    public static final String FIELD_BRANDNAME = "BrandName";
    /**
     * The value is written "PaynowYn", with a lower-case n in "now"; the same spelling is used in
     * SgwVDQ06Entry.
     */
    public static final String FIELD_PAYNOWYN = "PaynowYn";
    public static final String FIELD_STARPOINT = "StarPoint";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_USEPLACENAME = "UsePlaceName";
    public static final String FIELD_APPPACKAGE = "AppPackage";
    public static final String FIELD_USEPLACEID = "UsePlaceId";
    public static final String FIELD_FAVORITEYN = "FavoriteYn";
    public static final String FIELD_USEPLACEADDR = "UsePlaceAddr";
    public static final String FIELD_USEPLACELAT = "UsePlaceLat";
    public static final String FIELD_USEPLACELNG = "UsePlaceLng";
}
