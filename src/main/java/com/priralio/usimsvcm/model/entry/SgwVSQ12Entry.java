/*
 * Declares five field-name string constants for an SgwEntryBase subclass and nothing else.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVSQ12Entry extends SgwEntryBase {
    public static final String FIELD_TYPE = "Type";
    public static final String FIELD_CAUTION = "Caution";
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_MANUAL = "Manual";
}
