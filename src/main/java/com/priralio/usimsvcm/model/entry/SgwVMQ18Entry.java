/*
 * Lists the JSON key names for a card detail entry as constants on a SgwEntryBase subclass; Java
 * treats the block before the blank line and the block after it alike, so the split only helps
 * readers find related keys.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ18Entry.java
 * </pre>
 * @ Title : SgwVMQ18Entry
 * @ Description : 카드 상세 정보(가입 이벤트) Entry
 */
public class SgwVMQ18Entry extends SgwEntryBase {
    /**
     * "CardChangeType", "CardNickname", "BGColor" and "LogImgPath" share their exact text with
     * SgwVMQ07Entry; the two classes hold independent constants, so a key renamed in one must be
     * renamed in the other by hand if both are to match.
     */
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_ISEVENTYN = "IsEventYn";
    public static final String FIELD_ISCOUPONYN = "IsCouponYn";
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_MARKETTYPE = "MarketType";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";
    public static final String FIELD_URL = "Url";
    public static final String FIELD_ID = "Id";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_CONTENTTYPE = "ContentType";
    public static final String FIELD_CONTKEY = "ContKey";

    /**
     * "Period" and "PeriodType" are two distinct keys; nothing here links them, so code needing
     * both must use each constant.
     */
    public static final String FIELD_PERIOD = "Period";
    public static final String FIELD_PERIODTYPE = "PeriodType";
    public static final String FIELD_STAMPTYPE = "StampType";
    public static final String FIELD_NEWTYPE = "NewType";
    public static final String FIELD_DISPLAYTYPE = "DisplayType";
    public static final String FIELD_CONFIRMTYPE = "ConfirmType";
    public static final String FIELD_OWNER = "Owner";
    public static final String FIELD_BENEFIT = "Benefit";
    /**
     * These store keys repeat text found in several other entry classes as separate constants.
     */
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_DESCRIPTION = "Description";
}
