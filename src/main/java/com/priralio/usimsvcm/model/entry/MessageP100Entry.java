package com.priralio.usimsvcm.model.entry;

/**
 * 메시지 코드 P100 응답 엔트리
 */
public class MessageP100Entry extends PmsEntryBase {
    // ctn
    public static final String FIELD_CTN                = "ctn";

    // 확인 결과
    public static final String FIELD_COMFIRM_RESULT     = "comfirm_result";

    // 메시지
    public static final String FIELD_MESSAGE            = "message";
}
