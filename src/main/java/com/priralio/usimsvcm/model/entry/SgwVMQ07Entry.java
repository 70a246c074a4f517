/*
 * Holds the JSON key names for a card entry as public static final String constants, each tying a
 * Java name to the exact, case-sensitive key text. The class body declares only these constants on
 * top of SgwEntryBase, with no methods or instance fields of its own. Code that reads or builds
 * the JSON can use these constants instead of repeating the literal key text.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ07Entry.java
 * </pre>
 * @ Title : SgwVMQ07Entry
 * @ Description : Json request 카드 정보 Entry(normal card or partner card)
 */
public class SgwVMQ07Entry extends SgwEntryBase {

    /**
     * Each value is a compile-time constant, so javac copies the literal into every class that
     * references it; after changing a value, recompile every user or it keeps the old key text.
     */
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_CARDNAME = "CardName";
    public static final String FIELD_CARDLEVEL = "CardLevel";
    public static final String FIELD_CARDCHANGETYPE = "CardChangeType";
    public static final String FIELD_LOGIMGPATH = "LogImgPath";
    public static final String FIELD_VIEWTYPE = "ViewType";
    public static final String FIELD_CARDDATE = "CardDate";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_ACCUMULATEPOINT = "AccumulatePoint";
    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_ISEVENTYN = "IsEventYn";
    public static final String FIELD_ISCOUPONYN = "IsCouponYn";
    public static final String FIELD_PACKAGENAME = "PackageName";
    public static final String FIELD_MARKETTYPE = "MarketType";
    public static final String FIELD_MARKETDETAIL = "MarketDetail";
    public static final String FIELD_URL = "Url";
    /**
     * The key is spelled "BGColor" with two capitals; JSON keys compare by exact text, so
     * "BgColor" would be a different key.
     */
    public static final String FIELD_BGCOLOR = "BGColor";
    public static final String FIELD_CONTENTNO = "ContentNo";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_NFCTYPE = "NfcType";
    public static final String FIELD_MEPLUSCODE = "MePlusCode";
    public static final String FIELD_ENCRYPTKEY = "EncryptKey";
    public static final String FIELD_ENFIRSTNAME = "EnFirstName";
    public static final String FIELD_ENLASTNAME = "EnLastName";
    public static final String FIELD_MEPLUSMODIFY = "MePlusModify";
    public static final String FIELD_TOKENNO = "TokenNo";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_LINKCONTENTKIND = "LinkContentKind";

}
