/*
 * Key names for one credit-card service entry kept in the PmsEntryBase string map, each passed to
 * getValue or setValue. It adds no behaviour, so every value reads back as a string and a missing
 * key reads back as an empty string.
 */
package com.priralio.usimsvcm.model.entry;

public class AllCreditCardChildEntry extends PmsEntryBase{
	public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_VIEW_CHECK = "view_check";
    public static final String FIELD_OPEN_STATUS = "open_status";
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_INTRODUCTION = "service_introduction";
    public static final String FIELD_SERVICE_IMAGE_FILENAME = "service_image_filename";
    public static final String FIELD_HOMEPAGE_URL = "homepage_url";
    public static final String FIELD_CUSTOMER_CENTER = "customer_center";
    public static final String FIELD_SERVICE_INTRODUCTION_OPTION = "service_introduction_option";
    public static final String FIELD_SERVICE_INTRODUCTION_ANNUAL_FEE = "service_introduction_annual_fee";
    public static final String FIELD_SERVICE_INTRODUCTION_BRAND = "service_introduction_brand";
    /**
     * Stored as text like every other field, so numeric use such as ordering needs parsing first.
     */
    public static final String FIELD_LIST_POSITION = "list_position";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_SERVICE_CODE = "service_code";
	/**
	 * Also text; a missing count reads as "" rather than zero.
	 */
	public static final String FIELD_FINANCIAL_SERVICE_COUNT = "financial_service_count";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";

}
