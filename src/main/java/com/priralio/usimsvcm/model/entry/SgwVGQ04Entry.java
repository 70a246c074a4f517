/*
 * Declares thirteen string constants on an SgwEntryBase subclass for a stamp: its id, number,
 * name, confirm type, store, dates, images, view and new types, and status.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ04Entry extends SgwEntryBase {
    public static final String FIELD_CONFIRMTYPE = "ConfirmType";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_NEWTYPE = "NewType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_STAMPNAME = "StampName";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    /**
     * "StampNo" and "StampId" are two separate strings.
     */
    public static final String FIELD_STAMPNO = "StampNo";
    public static final String FIELD_STAMPID = "StampId";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
}
