package com.priralio.usimsvcm.model.entry;

/**
 * Declares six string constants on an SgwEntryBase subclass for payment: method code, status,
 * account name, image and two "Yn" flags.
 */
public class SgwVGQ17Entry extends SgwEntryBase {
    public static final String FIELD_IMGURL = "ImgUrl";
    public static final String FIELD_JOINYN = "JoinYn";
    public static final String FIELD_PAYMETHODCODE = "PayMethodCode";
    public static final String FIELD_PAYSTATUS = "PayStatus";
    public static final String FIELD_ACCOUNTNAME = "AccountName";
    /**
     * The value has a capital A inside, "PayAbleYn", which a case-sensitive comparison will
     * respect.
     */
    public static final String FIELD_PAYABLEYN = "PayAbleYn";
}
