/*
 * Holds the string keys of a message 800 entry: service code and name, company code and name, a
 * service image and an introduction.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 800번 메시지 Entry
 */
public class Message800Entry extends PmsEntryBase {
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_SERVICE_IMAGE = "service_image";
    /**
     * service_image and service_image_filename are two keys, one for the image and one for its
     * file name.
     */
    public static final String FIELD_SERVICE_IMAGE_FILENAME = "service_image_filename";
    public static final String FIELD_SERVICE_INTRODUCTION = "service_introduction";
}
