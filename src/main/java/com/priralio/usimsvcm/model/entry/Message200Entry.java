/*
 * Holds the string keys of a message 200 entry, covering request availability, main card state,
 * payment type, service identity, financial company and bank codes, card number and status.
 * Message201Entry repeats every one of these values and adds more, so the two can be read with the
 * same key strings.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 200번 메시지 Entry
 */
public class Message200Entry extends PmsEntryBase {
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_MAINCARD_LIST_STATE = "maincard_list_state";
    public static final String FIELD_PAYMENT_TYPE = "payment_type";
    /**
     * maincard_state is a separate key from maincard_list_state on the line above.
     */
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
    public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_BANK_CODE = "bank_code";
    public static final String FIELD_SERVICE_CREDITCARD_NUM = "service_creditcard_num";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
    /**
     * The value is thumbnail_path with no service_ prefix, unlike the constant name, so lookups
     * must use the value as written.
     */
    public static final String FIELD_SERVICE_THUMBNAIL_PATH = "thumbnail_path";
}
