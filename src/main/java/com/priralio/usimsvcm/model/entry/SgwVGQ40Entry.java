/*
 * Declares twelve card key constants on top of SgwEntryBase, among them barcode, image and
 * register-sync keys, and holds no instance data.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ40Entry extends SgwEntryBase {

    /**
     * Has the same value as FIELD_DIRECT_TYPE in SgwVMA05Entry and SgwVMA55Entry, although the
     * constant names differ.
     */
    public static final String FIELD_DIRECTMEMBERSHIPTYPE = "DirectMembershipType";

    public static final String FIELD_CARDID = "CardId";

    public static final String FIELD_CARDNAME = "CardName";

    public static final String FIELD_NFCTYPE = "NfcType";

    public static final String FIELD_CONTENTNO = "ContentNo";

    public static final String FIELD_BARCODETYPE = "BarcodeType";

    public static final String FIELD_BARCODE = "Barcode";

    public static final String FIELD_IMAGEURL = "ImageUrl";

    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";

    public static final String FIELD_MEMO = "Memo";

    public static final String FIELD_REGISTERYN = "RegisterYn";

    /**
     * Equal in value to SgwVMA06Entry.FIELD_REGISTER_SYNC_STATUS despite the different constant
     * name.
     */
    public static final String FIELD_REGISTERSYNCSTATUS = "RegisterSyncStatus";
}
