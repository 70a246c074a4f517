/*
 * Gathers the JSON key names for a card mileage detail entry into three comment-labelled groups of
 * string constants. The grouping exists only in the source; every key is a flat member of one
 * SgwEntryBase subclass, and the groups share no values.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ25Entry.java
 * </pre>
 * @ Title : SgwVMQ25Entry
 * @ Description : 카드 마일리지 상세 정보 조회
 */
public class SgwVMQ25Entry extends SgwEntryBase {
    // Response list Entry
    public static final String FIELD_USETOTAL = "UseTotal";
    public static final String FIELD_EXTINCTDATE = "ExtinctDate";
    public static final String FIELD_REMAINTOTAL = "RemainTotal";
    public static final String FIELD_MILEAGE = "Mileage";
    public static final String FIELD_FAMILYTOTAL = "FamilyTotal";
    public static final String FIELD_FAMILYREMAINMILEAGE = "FamilyRemainMileage";
    public static final String FIELD_ACCUMULATETOTAL = "AccumulateTotal";
    public static final String FIELD_CARDLEVEL = "CardLevel";
    public static final String FIELD_FAMILYNAME = "FamilyName";
    public static final String FIELD_FAMILYNO = "FamilyNo";
    public static final String FIELD_FAMILYCARDNO = "FamilyCardNo";
    public static final String FIELD_FAMILYRELATION = "FamilyRelation";
    // mileage list Entry
    public static final String FIELD_ACCUMULATEDATE = "AccumulateDate";
    /**
     * "UseDate" sits in the second group, while "UseTotal" opens the first; they are separate keys
     * despite the shared stem.
     */
    public static final String FIELD_USEDATE = "UseDate";
    public static final String FIELD_EXTINCTTOTAL = "ExtinctTotal";
    public static final String FIELD_REMAINDATE = "RemainDate";
    // new mileage list Entry
    public static final String FIELD_CARDDATE = "CardDate";
    public static final String FIELD_COUNT = "Count";
    public static final String FIELD_NOTUSEDATE = "NotUseDate";
    /**
     * Each Not-prefixed key is a different string from its unprefixed partner, for example
     * "NotExtinctDate" and "ExtinctDate", so code handling both needs both constants.
     */
    public static final String FIELD_NOTEXTINCTDATE = "NotExtinctDate";
    public static final String FIELD_NOTACCUMULATEDATE = "NotAccumulateDate";
    public static final String FIELD_NOTREMAINDATE = "NotRemainDate";

}
