/*
 * Defines the JSON key names for a card detail entry as string constants, in two blocks split by a
 * blank line; the class adds nothing else to SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ08Entry.java
 * </pre>
 * @ Title : SgwVMQ08Entry
 * @ Description : Json request 카드 상세 정보 조회 Entry
 */
public class SgwVMQ08Entry extends SgwEntryBase {


    /**
     * Keys such as "StoreName" and "TokenNo" also exist with equal text in SgwVMQ07Entry, but as
     * separate constants, so editing one class leaves the other unchanged.
     */
    public static final String FIELD_POINT = "Point";
    public static final String FIELD_DATE = "Date";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_MEPLUSCODE = "MePlusCode";
    public static final String FIELD_ENCRYPTKEY = "EncryptKey";
    public static final String FIELD_CARDLEVEL = "CardLevel";
    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_ACCUMULATEPOINT = "AccumulatePoint";
    public static final String FIELD_TOKENNO = "TokenNo";

    /**
     * The blank line only groups the source; both blocks are plain members of the same class and
     * imply no nesting.
     */
    public static final String FIELD_COUNT = "Count";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_GIVEPT = "GivePt";
    public static final String FIELD_GRDPT = "GrdPt";
    public static final String FIELD_LINKCONTENTKIND = "LinkContentKind";
    public static final String FIELD_RMNPT ="RmnPt";
    public static final String FIELD_TOTUSEPT = "TotUsePt";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_CONTYN= "ContYn";
}
