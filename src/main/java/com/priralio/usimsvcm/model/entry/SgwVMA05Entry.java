/*
 * Declares card key constants over SgwEntryBase that overlap heavily with the other card classes.
 * SgwVMA55Entry declares every key here plus four more, and SgwVMA16Entry declares only a subset
 * of them.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVMA05Entry extends SgwEntryBase {

    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_CARDNAME = "CardName";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_MEMO = "Memo";
    public static final String FIELD_REGISTERYN = "RegisterYn";
    public static final String FIELD_REGISTERSYNCSTATUS = "RegisterSyncStatus";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_APDU = "Apdu";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    /**
     * BGColor keeps two leading capitals, matching the value in SgwVGQ52Entry.
     */
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_LINKCONTENTKIND = "LinkContentKind";
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    /**
     * The constant is named FIELD_DIRECT_TYPE, but its value is DirectMembershipType, the same
     * string as SgwVGQ40Entry.FIELD_DIRECTMEMBERSHIPTYPE. Search by the value, not the name, to
     * find every use.
     */
    public static final String FIELD_DIRECT_TYPE = "DirectMembershipType";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
}
