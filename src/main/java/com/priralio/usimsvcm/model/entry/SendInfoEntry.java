/*
 * Defines the string keys under which the values of a request to PMS are stored in a PmsEntryBase
 * subclass. The class adds no behaviour of its own, so callers use these constants instead of
 * repeating the literal key text, and each value is a lowercase snake_case string.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * 요청 시 PMS에서 사용하는 정보를 저장하는 Entry 클래스
 */
public class SendInfoEntry extends PmsEntryBase {
	// 수신자
	public static final String FIELD_DEST 								= "dest";

	// 메시지 구분
	public static final String FIELD_TAG  								= "tag";

	// 메시지
	public static final String FIELD_MESSAGE 							= "message";

	// 구분자
	public static final String FIELD_SEPARATOR 							= "separator";

	// 암호화 키
	public static final String FIELD_ENCODE_KEY  						= "encode_key";

	// 검색어
	public static final String FIELD_SEARCH_WORD                        = "search_word";

	/**
	 * The keys from here down have no note of their own. Several, such as ctn, uicc_id,
	 * service_aid, service_code, app_version and combination_code, use the same text the Message
	 * parsers pass to setValue, so renaming one here does not rename it there.
	 */
	public static final String FIELD_MESSAGE_NUMBER  					= "message_number";
	public static final String FIELD_CTN				 				= "ctn";
	public static final String FIELD_CLIENT_UUID						= "client_uuid";
	public static final String FIELD_UICC_ID 							= "uicc_id";
	public static final String FIELD_CHIP_SEPARATE_CODE 				= "chip_separate_code";
	public static final String FIELD_AID_COUNT 							= "aid_count";
	public static final String FIELD_COMBINATION_CODE 					= "combination_code";
	public static final String FIELD_MODEL_NAME 						= "model_name";
	public static final String FIELD_VM_VERSION 						= "vm_version";
	public static final String FIELD_LOCK_STATE 						= "lock_state";
	public static final String FIELD_RESIDENT_REGISTRATION_NUMBER		= "resident_registration_number";
	public static final String FIELD_FINANCIAL_COMPANY_CODE 			= "financial_company_code";
	public static final String FIELD_SERVER_INFO 						= "server_info";
	public static final String FIELD_SERVICE_CODE 						= "service_code";
	public static final String FIELD_SERVICE_AID 						= "service_aid";
	public static final String FIELD_APP_VERSION 						= "app_version";
	public static final String FIELD_CURRENT_APPLET_AID 				= "current_applet_aid";
	public static final String FIELD_APPLET_VERSION 					= "applet_version";
	public static final String FIELD_SERVICE_KIND 						= "service_kind";
	public static final String FIELD_SERVICE_COUNT 						= "service_count";
	public static final String FIELD_REQUEST_IMAGE_SIZE 				= "request_image_size";
	public static final String FIELD_CANCEL_SERVICE_COUNT 				= "cancel_service_count";
	public static final String FIELD_RESPONSE 							= "response";
}
