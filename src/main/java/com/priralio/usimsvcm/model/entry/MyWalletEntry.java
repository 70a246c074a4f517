/*
 * Map keys for one wallet item on the EntryBase map; an item fills only the keys it needs and the
 * rest read back as empty strings. Keys are PascalCase, and CouponId, CouponKey, GiftUCouponId,
 * GiftUCouponKey and RecordNum are the same strings SgwDataSyncEntry uses, so those values share
 * names between the two.
 */
package com.priralio.usimsvcm.model.entry;

public class MyWalletEntry extends EntryBase {
    public static final String FIELD_ORDERITEMTYPE = "OrderItemType";
    public static final String FIELD_ITEMNAME = "ItemName";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_ORIGIN = "Origin";
    public static final String FIELD_PAYMENTTYPE = "PaymentType";
    /**
     * The key string is ServerType, while MessageCreditcardEntry uses creditcard_server_type for
     * the same constant name, so the two are not interchangeable.
     */
    public static final String FIELD_CREDITCARD_SERVER_TYPE = "ServerType";
    public static final String FIELD_SERVICE_STATUS_CODE = "ServiceStatusCode";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_COUPONKEY = "CouponKey";
    public static final String FIELD_GIFTUCOUPONID = "GiftUCouponId";
    public static final String FIELD_GIFTUCOUPONKEY = "GiftUCouponKey";
    public static final String FIELD_OPENINGHOURS = "OpeningHours";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_STAMPTYPE = "StampType";
    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_BEYONDREVOKESTARTDATE = "BeyondRevokeStartDate";
    public static final String FIELD_CARDLEVEL = "CardLevel";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    /**
     * The constant is FIELD_ID but its key string is ItemId; lookups use the string.
     */
    public static final String FIELD_ID = "ItemId";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * Capitalised Balance differs from MessageCreditcardEntry's lower-case balance, and map
     * lookups are case-sensitive.
     */
    public static final String FIELD_BALANCE = "Balance";
    public static final String FIELD_VALIDENDDATE = "ValidEndDate";
    public static final String FIELD_RECORDNUM = "RecordNum";
    public static final String FIELD_ORDERINDEX = "OrderIndex";
    
    public static final String FIELD_DIRECT_TYPE = "DirectMembershipType";
    public static final String FIELD_FINANCIAL_COMPANY_CODE= "FinancialCompanyCode";
    public static final String FIELD_MAINSTATE= "MainState";
    
    /*paynow*/
    public static final String FIELD_PAYNOW_ACCOUNTNAME= "AccountName";
    public static final String FIELD_PAYNOW_JOINYN= "JoinYn";
    
    
    public static final String FIELD_REGISTERYN= "RegisterYn";
    public static final String FIELD_ACTIVESTATE= "ActiveState";
    public static final String FIELD_USEYN= "UseYn";
    public static final String FIELD_CONTENTSTATUS= "ContentStatus";
    /**
     * Key strings are matched exactly, so this spelling must stay the same wherever the value is
     * read or written.
     */
    public static final String FIELD_COUPONMENUAL= "CouponMenual";
    public static final String FIELD_REISSUETYPE= "ReIssueType";
    public static final String FIELD_NFCTYPE= "NfcType";
    public static final String FIELD_DISCOUNTPRICE= "DiscountPrice";
    public static final String FIELD_SELECT= "Select";
    public static final String FIELD_VIEWTYPE= "ViewType";
}
