/*
 * Holds field-name constants for another SgwEntryBase subclass: market link keys first, then store
 * keys after the blank line.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVSQ11Entry extends SgwEntryBase {
    public static final String FIELD_MARKETTYPE = "MarketType";
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_URL = "Url";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";

    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORENAME = "StoreName";
    /**
     * "Phone" and "Tel" are two distinct keys with distinct values, so a lookup by one never
     * returns the other.
     */
    public static final String FIELD_PHONE = "Phone";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_ADDRESS = "Address";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_STOREIMAGEURL = "StoreImageUrl";
    public static final String FIELD_DESCRIPTION = "Description";
}
