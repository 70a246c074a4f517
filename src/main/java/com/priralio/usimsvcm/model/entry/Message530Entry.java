/*
 * Holds the string keys of a message 530 entry: company and service codes and the package name,
 * URL and location.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 530번 메시지 Entry
 */
public class Message530Entry extends PmsEntryBase {
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_PACKAGE_NAME = "package_name";
    public static final String FIELD_PACKAGE_URL = "package_url";
    public static final String FIELD_PACKAGE_REGI_LOCATION = "package_regi_location";
}
