/*
 * Holds the string keys of a message 810 entry describing one service in detail: request
 * availability, service identity and status, financial company, homepage and customer center,
 * request method, package name, URL and location, and image and introduction fields.
 * Message811Entry repeats all twenty values and adds three more. Because the keys are plain
 * strings, a value stored under one of these constants can be read under any other constant with
 * the same string.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 810번 메시지 Entry
 */
public class Message810Entry extends PmsEntryBase {
    /**
     * request_available_check is the same string used in Message200Entry, Message240Entry and
     * MessageApplyEntry.
     */
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_HOMEPAGE_URL = "homepage_url";
    public static final String FIELD_CUSTOMER_CENTER = "customer_center";
    public static final String FIELD_FINANCIAL_SERVICE_REQUEST_METHOD = "financial_service_request_method";
    public static final String FIELD_PACKAGE_NAME = "package_name";
    public static final String FIELD_PACKAGE_URL = "package_url";
    public static final String FIELD_PACKAGE_REGI_LOCATION = "package_regi_location";
    /**
     * The service image has both a file name key and an image key.
     */
    public static final String FIELD_SERVICE_IMAGE_FILENAME = "service_image_filename";
    public static final String FIELD_SERVICE_IMAGE = "service_image";
    public static final String FIELD_SERVICE_INTRODUCTION = "service_introduction";
    /**
     * The introduction is split into four keys: the main text plus annual fee, brand and option.
     */
    public static final String FIELD_SERVICE_INTRODUCTION_ANNUAL_FEE = "service_introduction_annual_fee";
    public static final String FIELD_SERVICE_INTRODUCTION_BRAND = "service_introduction_brand";
    public static final String FIELD_SERVICE_INTRODUCTION_OPTION = "service_introduction_option";
}
