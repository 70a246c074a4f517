/*
 * Map keys for a credit-card record in the EntryBase map. The service_aid, financial_company_code
 * and service_code strings match those of the PMS card entries, so copyFieldIfNullFrom can fill
 * them from such a source.
 */
package com.priralio.usimsvcm.model.entry;

public class CreditCardEntry extends EntryBase{
	public static final String FIELD_CREDIT_CARD_NAME = "creditcard_name";
	public static final String FIELD_CREDIT_CARD_NUM = "creditcard_num";
	public static final String FIELD_CREDIT_CARD_STATUS = "card_status";
	public static final String FIELD_CREDIT_CARD_SERVICE_AID = "service_aid";
	public static final String FIELD_CREDIT_CARD_MAIN_STATE = "maincard_state";
    public static final String FIELD_CREDIT_CARD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_CREDIT_CARD_SERVICE_CODE = "service_code";
}
