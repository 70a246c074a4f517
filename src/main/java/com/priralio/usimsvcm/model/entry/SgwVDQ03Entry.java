/*
 * Declares twenty-one string constants on an SgwEntryBase subclass, covering content, price,
 * dates, barcode, NFC type, shop and owner. Six of the names begin with "Content": "ContentType",
 * "ContentStatus", "ContentNo", "ContentId", "ContentName" and "ContentKey". No other members are
 * added.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ03Entry extends SgwEntryBase {
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_CONTENTTYPE = "ContentType";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_USEYN = "UseYn";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_SHOPNAME = "ShopName";
    /**
     * "ContentNo", "ContentId" and "ContentKey" are three distinct strings, so swapping one
     * constant for another would change which field is named.
     */
    public static final String FIELD_CONTENTNO = "ContentNo";
    /**
     * "NfcType" also appears in SgwVGQ02Entry and SgwVGQ03Entry.
     */
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_CONTENTID = "ContentId";
    public static final String FIELD_CONTENTNAME = "ContentName";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    /**
     * "ContentKey" is not the same string as the shorter "ContKey" used in other entry classes.
     */
    public static final String FIELD_CONTENTKEY = "ContentKey";
    public static final String FIELD_OWNER = "Owner";
}
