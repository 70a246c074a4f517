/*
 * Declares payment key constants on SgwEntryBase and holds no instance data.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ24Entry extends SgwEntryBase {

    /**
     * PaymentStatus is a different string from the PayStatus key in SgwVGQ23Entry.
     */
    public static final String FIELD_PAYMENTSTATUS = "PaymentStatus";
    public static final String FIELD_PAYMETHODCODE = "PayMethodCode";
    public static final String FIELD_PAYPRICE = "PayPrice";
    public static final String FIELD_PAYREQDATE = "PayReqDate";
    public static final String FIELD_PRODNAME = "ProdName";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_CONTYN = "ContYn";
}
