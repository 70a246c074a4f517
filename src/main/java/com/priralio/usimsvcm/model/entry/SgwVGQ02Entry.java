/*
 * Declares twenty-five string constants on an SgwEntryBase subclass for a card: its names, store,
 * dates, colour, image links, barcode, NFC type and status. Two of the constant names hold the
 * same value "RegisterYn". The last constant holds "Fail", which is shaped differently from the
 * rest.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ02Entry extends SgwEntryBase {
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_ENFIRSTNAME = "EnFirstName";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_ENLASTNAME = "EnLastName";
    public static final String FIELD_REGISTERYN = "RegisterYn";
    /**
     * The value begins with two capitals, "BGColor"; equals comparison would not match "BgColor".
     */
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    /**
     * "Apdu" is also declared in SgwVGQ03Entry.
     */
    public static final String FIELD_APDU = "Apdu";
    public static final String FIELD_NEWTYPE = "NewType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_CARDNAME = "CardName";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_STARTDATE = "StartDate";

    /**
     * Same value as FIELD_REGISTERYN above, so either name yields "RegisterYn"; if one is edited,
     * the two will no longer agree.
     */
    public static final String FIELD_REGISTER_YN = "RegisterYn";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * The value "Fail" follows none of the other constants' naming pattern; it is also declared in
     * SgwVGQ03Entry.
     */
    public static final String FIELD_CHIP_RESULT_FAIL = "Fail";
}
