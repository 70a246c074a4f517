/*
 * Holds the string keys of a message 520 entry: company and service codes, a service count and a
 * service image.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 520번 메시지 Entry
*/
public class Message520Entry extends PmsEntryBase {
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_SERVICE_COUNT = "service_count";
    public static final String FIELD_SERVICE_CODE = "service_code";
    /**
     * image_length is a separate key from the image file name and image data below.
     */
    public static final String FIELD_IMAGE_LENGTH = "image_length";
    public static final String FIELD_IMAGE_FILENAME = "image_filename";
    public static final String FIELD_SERVICE_IMAGE = "service_image";
}
