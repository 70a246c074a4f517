/*
 * Declares the widest card key set among these entry classes: every key of SgwVMA05Entry plus Tel,
 * SimpleDesc, AppPackage and WebUrl. All are String constants on top of SgwEntryBase, with no
 * instance state.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVMA55Entry extends SgwEntryBase {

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
    /**
     * Tel is also declared with the same value in SgwVMQ02Entry.
     */
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_APDU = "Apdu";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_LINKCONTENTKIND = "LinkContentKind";
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    public static final String FIELD_SIMPLEDESC = "SimpleDesc";
    /**
     * Although it is named FIELD_DIRECT_TYPE, its value is the full DirectMembershipType string.
     */
    public static final String FIELD_DIRECT_TYPE = "DirectMembershipType";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    /**
     * AppPackage is a different string from PackageName in SgwVMQ02Entry and from
     * TargetLinkAppPackage in SgwVGQ51Entry, so the three are not interchangeable.
     */
    public static final String FIELD_APPPACKAGE = "AppPackage";
    /**
     * WebUrl is distinct from Url in SgwVMQ02Entry and from TargetLinkWebUrl in SgwVGQ51Entry.
     */
    public static final String FIELD_WEBURL = "WebUrl";
}
