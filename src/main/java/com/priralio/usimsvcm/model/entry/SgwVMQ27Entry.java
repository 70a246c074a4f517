package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ27Entry.java
 * </pre>
 * @ Title : SgwVMQ27Entry
 * @ Description : 카드사 공지 알림 등록
 */
public class SgwVMQ27Entry extends SgwEntryBase {
    // Response list Entry
    public static final String FIELD_CARDNOTICEYN = "CardNoticeYn";
    /**
     * The Yn and Ver keys are separate; SgwVMQ28Entry follows the same pattern.
     */
    public static final String FIELD_CARDNOTICEVER = "CardNoticeVer";
}
