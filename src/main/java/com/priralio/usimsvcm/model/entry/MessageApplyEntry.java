/*
 * Holds the string keys of a message apply entry. The first seven values match Message400Entry
 * exactly, and then come ctn, encode_key and most of the Message200Entry keys. payment_type and
 * thumbnail_path from Message200Entry are not here, while comfirm_result appears only in this
 * class. MessageDetailEntry takes several of its constants directly from this class, so changing a
 * value here changes those too.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 메시지 신청 Entry
 */
public class MessageApplyEntry extends PmsEntryBase {
    /*
     * PMS 전송용 Entry (URL을 통해서 받을 항목)
     */
    public static final String FIELD_TIME = "time";
    public static final String FIELD_TAG = "tag";
    public static final String FIELD_SEPARATOR = "separator";
    public static final String FIELD_DEST = "dest";
    public static final String FIELD_MESSAGE = "message";
    public static final String FIELD_APDU = "apdu";
    public static final String FIELD_SERVICE_AID = "service_aid";
    /**
     * ctn and encode_key appear in no other entry in this set.
     */
    public static final String FIELD_CTN = "ctn";
    public static final String FIELD_ENCODE_KEY = "encode_key";
    public static final String FIELD_REQUEST_AVAILABLE_CHECK = "request_available_check";
    public static final String FIELD_MAINCARD_LIST_STATE = "maincard_list_state";
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
    public static final String FIELD_SERVICE_CODE = "service_code";
    public static final String FIELD_SERVICE_NAME = "service_name";
    public static final String FIELD_SERVICE_KIND = "service_kind";
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_BANK_CODE = "bank_code";
    public static final String FIELD_SERVICE_CREDITCARD_NUM = "service_creditcard_num";
    public static final String FIELD_SERVICE_STATUS_CODE = "service_status_code";
    /**
     * The value is comfirm_result exactly as spelled, and lookups must use that string.
     */
    public static final String FIELD_COMFIRM_RESULT = "comfirm_result";
}
