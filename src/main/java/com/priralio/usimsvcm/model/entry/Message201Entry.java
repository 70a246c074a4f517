/*
 * Holds the string keys of a message 201 entry: all fourteen keys of Message200Entry with the same
 * values, plus combination_code and creditcard_type. Three more keys follow under the
 * internal-logic heading and hold values filled in by this program rather than received. Only the
 * values matter at run time, so two constants with equal values name the same field wherever they
 * are used.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 201번 메시지 Entry
 */
public class Message201Entry extends PmsEntryBase {
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_MAINCARD_LIST_STATE = "maincard_list_state";
    public static final String FIELD_PAYMENT_TYPE = "payment_type";
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
    /**
     * combination_code is the one received key here that Message200Entry does not have.
     */
    public static final String FIELD_COMBINATION_CODE = "combination_code";
    public static final String FIELD_SERVICE_AID = "service_aid";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_BANK_CODE = "bank_code";
    public static final String FIELD_SERVICE_CREDITCARD_NUM = "service_creditcard_num";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
    public static final String FIELD_SERVICE_THUMBNAIL_PATH = "thumbnail_path";
    public static final String FIELD_CREDITCARD_TYPE = "creditcard_type";

    /*
     * 내부로직 사용 변수
     */
    public static final String FIELD_KS_MAINCARD_STATE = "ks_maincard_state"; // 만간단 대표카드 상태
    /**
     * The value is the unprefixed card_num, the same string as
     * MessageDetailEntry.FIELD_CREDITCARD_NUM, though the constants are not linked.
     */
    public static final String FIELD_KS_CARD_NUM = "card_num"; // 만간단 카드디바이스 고유번호
    /**
     * benefit_info is the same string as MessageDetailEntry.FIELD_KS_BENEFIT_INFO and
     * KsCredit04Entry.FIELD_BENEFIT_INFO, so a value stored under one can be read under the
     * others.
     */
    public static final String FIELD_KS_BENEFIT_INFO = "benefit_info"; // 만간단 혜택 정보
}
