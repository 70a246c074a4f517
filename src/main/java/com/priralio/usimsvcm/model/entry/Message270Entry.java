/*
 * Holds the string keys of a message 270 entry in three groups split by blank lines: request
 * availability with combination code, then financial company, then service identity and status.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 270번 메시지 Entry
 */
public class Message270Entry extends PmsEntryBase {
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_COMBINATION_CODE = "combination_code";

    /**
     * financial_company_count sits with the company code and name it counts.
     */
    public static final String FIELD_FINANCIAL_COMPANY_COUNT = "financial_company_count";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";

    public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
}
