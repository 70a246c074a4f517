/*
 * Declares card keys over SgwEntryBase that form a strict subset of the keys in SgwVMA05Entry. It
 * leaves out the memo, register, colour, view, link and direct-membership keys.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVMA16Entry extends SgwEntryBase {

    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_CARDNAME = "CardName";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * Apdu and CardNickname are declared only in SgwVMA05Entry, SgwVMA16Entry and SgwVMA55Entry
     * among these entry classes.
     */
    public static final String FIELD_APDU = "Apdu";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
}
