/*
 * Map keys for a credit-card service message on the PmsEntryBase map. Two naming styles are mixed:
 * snake_case keys match the PMS header and card entries, while the camelCase group below uses
 * different strings, so a value stored under one style is not found under the other.
 */
package com.priralio.usimsvcm.model.entry;

public class MessageCreditcardEntry extends PmsEntryBase{
    public static final String FIELD_CUSTOMER_CENTER = "customer_center";
    public static final String FIELD_CREDITCARD_SERVER_TYPE = "creditcard_server_type";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_FINANCIAL_SERVICE_REQUEST_METHOD = "financial_service_request_method";
    public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
	public static final String FIELD_HOMEPAGE_URL = "homepage_url";
	public static final String FIELD_PACKAGE_NAME = "package_name";
	public static final String FIELD_PACKAGE_URL = "package_url";
	public static final String FIELD_PAYMENT_TYPE = "payment_type";
	public static final String FIELD_PACKAGE_REGI_LOCATION = "package_regi_location"; 
	/**
	 * These camelCase keys sit beside snake_case ones such as package_name; map lookups are exact,
	 * so pkgName and package_name are separate fields.
	 */
	public static final String FIELD_TSM_PKG_NAME = "pkgName";         
    public static final String FIELD_TSM_PKG_LOCATION = "pkgLocation";         
    public static final String FIELD_TSM_SERVICE_INTRO = "serviceIntro";         
    public static final String FIELD_TSM_IS_TEST = "isTest";         
    public static final String FIELD_TSM_IMG_URL_SMALL = "imgUrlSmall";          
    public static final String FIELD_TSM_IMG_URL_LARGE = "imgUrlLarge";         
    public static final String FIELD_TSM_PKG_URL = "pkgUrl";     
    public static final String FIELD_BALANCE = "balance";     
    /**
     * card_num differs from CreditCardEntry's creditcard_num, so copyFieldIfNullFrom will not
     * carry this value between them.
     */
    public static final String FIELD_CREDITCARD_NUM = "card_num";

}
