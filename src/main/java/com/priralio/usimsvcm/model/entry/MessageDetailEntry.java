/*
 * Holds the string keys of a message detail entry. Seven keys are set by reference to
 * MessageApplyEntry, so they follow any change made there, while every other key is its own
 * literal. All twenty-three received keys carry the same values as Message811Entry. The
 * internal-logic keys at the end share values with Message201Entry: benefit_info,
 * ks_maincard_state, creditcard_type and card_num. Each constant is a compile-time constant, so
 * users get the value copied in when compiled and must be rebuilt after a change.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 메시지 상세내역 Entry
 */
public class MessageDetailEntry extends PmsEntryBase {
    // PMS에서 가져온 기본 element
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = MessageApplyEntry.FIELD_REQUEST_AVAILABLE_CHECK;
    /**
     * combination_code is a literal because MessageApplyEntry has no key of that name to
     * reference.
     */
    public static final String FIELD_COMBINATION_CODE = "combination_code";
    public static final String FIELD_SERVICE_AID = MessageApplyEntry.FIELD_SERVICE_AID;
    public static final String FIELD_SERVICE_CODE = MessageApplyEntry.FIELD_SERVICE_CODE;
    public static final String FIELD_SERVICE_NAME = MessageApplyEntry.FIELD_SERVICE_NAME;
    public static final String FIELD_SERVICE_KIND = MessageApplyEntry.FIELD_SERVICE_KIND;
    public static final String FIELD_SERVICE_STATUS_CODE = MessageApplyEntry.FIELD_SERVICE_STATUS_CODE;
    public static final String FIELD_FINANCIAL_COMPANY_CODE = MessageApplyEntry.FIELD_FINANCIAL_COMPANY_CODE;
    public static final String FIELD_FINANCIAL_COMPANY_NAME = MessageApplyEntry.FIELD_FINANCIAL_COMPANY_NAME;
    /**
     * From here on every key is a literal, so these values no longer follow MessageApplyEntry.
     */
    public static final String FIELD_HOMEPAGE_URL = "homepage_url";
    public static final String FIELD_CUSTOMER_CENTER = "customer_center";
    public static final String FIELD_FINANCIAL_SERVICE_REQUEST_METHOD = "financial_service_request_method";
    public static final String FIELD_PACKAGE_NAME = "package_name";
    public static final String FIELD_PACKAGE_URL = "package_url";
    // 패키지 등록위치
    public static final String FIELD_PACKAGE_REGI_LOCATION = "package_regi_location";
    // 소개페이지 이미지
    public static final String FIELD_SERVICE_IMAGE_FILENAME = "service_image_filename";
    // 소개페이지 메인 이미지
    public static final String FIELD_SERVICE_IMAGE = "service_image";
    // 소개정보
    public static final String FIELD_SERVICE_INTRODUCTION = "service_introduction";
    /**
     * These three introduction keys, annual fee, brand and option, have the same values as in
     * Message810Entry and Message811Entry.
     */
    public static final String FIELD_SERVICE_INTRODUCTION_ANNUAL_FEE = "service_introduction_annual_fee";
    public static final String FIELD_SERVICE_INTRODUCTION_BRAND = "service_introduction_brand";
    public static final String FIELD_SERVICE_INTRODUCTION_OPTION = "service_introduction_option";
    // 소개페이지에만 사용되는 항목들
    public static final String FIELD_SERVICE_INTRODUCTION_TYPE = "service_introduction_type";
    /**
     * This key and service_introduction_type above are the two keys this class shares with
     * Message811Entry but not with Message810Entry.
     */
    public static final String FIELD_SERVICE_INTRODUCTION_IMAGE_FILENAME = "service_introduction_image_filename";

    /*
     * 내부로직과 관련있는 항목들
     */
    // 만간단 혜택정보
    public static final String FIELD_KS_BENEFIT_INFO = "benefit_info";
    // 만간단 대표카드 상태
    public static final String FIELD_KS_MAINCARD_STATE = "ks_maincard_state";
    // 커스텀으로 사용하는 신용카드 종류
    public static final String FIELD_CREDITCARD_TYPE = "creditcard_type";
    // 디바이스에서 가져온 CARD NUMBER
    public static final String FIELD_CREDITCARD_NUM = "card_num";
}
