/*
 * Defines five keys, UsePlace, Type, ImageUrl, Manual and Caution, over the header keys inherited
 * from SgwEntryBase; Type is a bare key with no prefix.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ13Entry extends SgwEntryBase {

    // USE_PLACE
    public static final String FIELD_USEPLACE = "UsePlace";

    // TYPE
    public static final String FIELD_TYPE = "Type";

    // IMAGE_URL
    public static final String FIELD_IMAGEURL = "ImageUrl";

    // MANUAL
    public static final String FIELD_MANUAL = "Manual";

    // CAUTION
    public static final String FIELD_CAUTION = "Caution";
}
