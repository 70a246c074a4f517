/*
 * Gathers the PascalCase keys for a membership widget item. Unlike the other entry classes, it
 * extends no base class, so it inherits no constants. Most constants use a FIELD_ prefix, while
 * the card nickname and change type use COLUMN_, but all are plain string keys in the same
 * PascalCase style.
 */
package com.priralio.usimsvcm.model.entry;

public class WidgetMembershipEntry {
    /**
     * The constant names do not match their values: FIELD_ID holds "ItemId" and
     * FIELD_MEMBERSHIP_ID holds "CardId".
     */
    public static final String FIELD_ID = "ItemId";
    public static final String FIELD_MEMBERSHIP_ID = "CardId";

    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_REGISTERYN = "RegisterYn";
    public static final String FIELD_MAINSTATE = "MainState";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    /**
     * FIELD_POINT holds "TotalPoint", not "Point".
     */
    public static final String FIELD_POINT = "TotalPoint";
    public static final String FIELD_DIRECT_TYPE = "DirectMembershipType";
    /**
     * The card name and the item name are separate keys ("CardName" and "ItemName").
     */
    public static final String FIELD_MEMBERSHIP_NAME = "CardName";
    public static final String FIELD_ITEM_NAME = "ItemName";
    public static final String FIELD_MEMO = "Memo";
    public static final String FIELD_RECORDNUM = "RecordNum";
    public static final String FIELD_ACTION = "Action";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_IMAGE_URL = "ImageUrl";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * COLUMN_ prefix only here; the values stay PascalCase like the FIELD_ keys.
     */
    public static final String COLUMN_MY_MEMBERSHIP_CARD_NICK_NAME= "CardNickname";
    public static final String COLUMN_MY_MEMBERSHIP_CARD_CHANGE_TYPE= "CardChangeType";

    /**
     * The use-place keys and the store keys below are separate pairs of id and name.
     */
    public static final String FIELD_USEPLACE_ID= "UsePlaceId";
    public static final String FIELD_USEPLACE_NAME= "UsePlaceName";

    public static final String FIELD_STORE_ID = "StoreId";
    public static final String FIELD_STORE_NAME = "StoreName";
    }
