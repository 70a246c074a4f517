/*
 * Holds the string keys of a message 260 entry: a service kind, counts of companies and services,
 * and company code, name and logo.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 260번 메시지 Entry
 */
public class Message260Entry extends PmsEntryBase {
    public static final String FIELD_SERVICE_KIND = "service_kind";
    /**
     * financial_company_count and service_count are two separate count keys.
     */
    public static final String FIELD_FINANCIAL_COMPANY_COUNT = "financial_company_count";
    public static final String FIELD_SERVICE_COUNT = "service_count";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_SERVICE_LOGO_IMAGE = "service_logo_image";
}
