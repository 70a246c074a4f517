/*
 * Defines twelve keys for a store detail entry, from StoreId and PackageName through address,
 * description, market type and URLs to two phone keys. All sit over the header keys inherited from
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ12Entry extends SgwEntryBase {

    public static final String FIELD_STOREID = "StoreId";

    public static final String FIELD_PACKAGENAME = "PackageName";

    public static final String FIELD_STORENAME = "StoreName";

    public static final String FIELD_MARKETDETAIL = "MarketDetail";

    public static final String FIELD_ADDRESS = "Address";

    public static final String FIELD_DESCRIPTION = "Description";

    public static final String FIELD_MARKETTYPE = "MarketType";

    public static final String FIELD_URL = "Url";

    public static final String FIELD_IMAGEURL = "ImageUrl";

    /**
     * StoreImageUrl is a separate key from the ImageUrl just above.
     */
    public static final String FIELD_STOREIMAGEURL = "StoreImageUrl";

    /**
     * Tel and Phone are two distinct keys held side by side.
     */
    public static final String FIELD_TEL = "Tel";

    public static final String FIELD_PHONE = "Phone";
}
