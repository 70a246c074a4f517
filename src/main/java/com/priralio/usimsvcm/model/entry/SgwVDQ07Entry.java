/*
 * Declares ten string constants on an SgwEntryBase subclass for a use place and its content,
 * including a registration date.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ07Entry extends SgwEntryBase {
    /**
     * This is the only constant name with an underscore inside the field part, so a search for
     * "USEPLACEREMOVE" will not find it.
     */
    public static final String FIELD_USEPLACE_REMOVE = "UsePlaceRemove";
    public static final String FIELD_USEPLACEID = "UsePlaceId";
    /**
     * "RegDate" is declared only in this class.
     */
    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_USEPLACELAT = "UsePlaceLat";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_USEPLACEADDR = "UsePlaceAddr";
    public static final String FIELD_USEPLACELNG = "UsePlaceLng";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_USEPLACENAME = "UsePlaceName";
}
