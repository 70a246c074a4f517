package com.priralio.usimsvcm.model.entry;

/**
 * 메시지 코드 P200 응답 엔트리
 */
public class MessageP200Entry extends PmsEntryBase {
    // 인코드 키
    public static final String FIELD_ENCODE_KEY     = "encode_key";
}
