/*
 * Key names for USIM account values kept in an EntryBase subclass. The constants carry a USIM
 * prefix that the key strings lack, for example "main_status".
 */
package com.priralio.usimsvcm.model.entry;

public class UbiTouchEntry extends EntryBase {

	public static final String FIELD_USIM_MAIN_STATUS 					= "main_status";
	public static final String FIELD_USIM_FINANCIAL_COMPANY_CODE		= "financial_company_code";
	public static final String FIELD_USIM_ACCOUNT_NUMBER				= "account_number";
	public static final String FIELD_USIM_ACCOUNT_STATUS 				= "account_status";
	public static final String FIELD_USIM_ACCOUNT_RECORD_NUMBER			= "account_record_number";

}
