package com.priralio.usimsvcm.model.entry;

public class SgwVGQ17Entry extends SgwEntryBase {
    public static final String FIELD_IMGURL = "ImgUrl";
    public static final String FIELD_JOINYN = "JoinYn";
    public static final String FIELD_PAYMETHODCODE = "PayMethodCode";
    public static final String FIELD_PAYSTATUS = "PayStatus";
    public static final String FIELD_ACCOUNTNAME = "AccountName";
    /**
     * The constant name reads PAYADLEYN but the key is "PayAbleYn", so search by the string to
     * find every use.
     */
    public static final String FIELD_PAYADLEYN = "PayAbleYn";
}
