/*
 * Shares most pay-method keys with SgwVGQ23Entry and shares PaymentStatus, PayReqDate, PayPrice
 * and ProdName with SgwVGQ24Entry. It also adds PaymentCorpCode, all as constants over
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ27Entry extends SgwEntryBase {

    public static final String FIELD_PAYMETHODSEQ = "PayMethodSeq";
    public static final String FIELD_PAYMENTCORPCODE = "PaymentCorpCode";
    public static final String FIELD_PAYMETHODCODE = "PayMethodCode";
    public static final String FIELD_ACCOUNTNAME = "AccountName";
    /**
     * PayStatus and PaymentStatus are both declared here as separate strings, and neither constant
     * is an alias of the other.
     */
    public static final String FIELD_PAYSTATUS = "PayStatus";
    public static final String FIELD_MAINPAYMETHODYN = "MainPayMethodYn";
    public static final String FIELD_PAYMENTSTATUS = "PaymentStatus";
    public static final String FIELD_PAYREQDATE = "PayReqDate"; // 납부요청시각 PayReqDate
    public static final String FIELD_PAYPRICE = "PayPrice";
    public static final String FIELD_PRODNAME = "ProdName";
}
