/*
 * Map keys for a card record: company code, service code and card number, all stored as strings in
 * EntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class CardInfoEntry extends EntryBase{
	public static final String FIELD_USIM_CARD_FINANCIAL_COMPANY_CODE = "financial_company_code";
	public static final String FIELD_USIM_CARD_SERVICE_CODE = "service_code";
    public static final String FIELD_USIM_CARD_NUMBER = "card_number";
}
