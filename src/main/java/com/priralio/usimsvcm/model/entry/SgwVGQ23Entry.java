/*
 * Declares pay-method key constants over SgwEntryBase and adds nothing else.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ23Entry extends SgwEntryBase {

    public static final String FIELD_PAYMETHODSEQ = "PayMethodSeq";
    public static final String FIELD_PAYMETHODCODE = "PayMethodCode";
    public static final String FIELD_ACCOUNTNAME = "AccountName";
    public static final String FIELD_PAYSTATUS = "PayStatus";
    /**
     * The value spells PayAbleYn with a capital A, and String equality in Java is case-sensitive,
     * so PayableYn would not equal it.
     */
    public static final String FIELD_PAYABLEYN = "PayAbleYn";
    public static final String FIELD_IMGURL = "ImgUrl";
    public static final String FIELD_MAINPAYMETHODYN = "MainPayMethodYn";
}
