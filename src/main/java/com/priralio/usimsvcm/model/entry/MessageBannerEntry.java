/*
 * Holds banner string keys for company, service kind, logo image and server type, and extends
 * EntryBase rather than PmsEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 배너 Entry
 */
public class MessageBannerEntry extends EntryBase {
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_SERVICE_LOGO_IMAGE = "service_logo_image";
    /**
     * server_type appears only in this entry.
     */
    public static final String FIELD_SERVER_TYPE = "server_type";
}
