package com.priralio.usimsvcm.model.entry;

/**
 * Header tag names shared by every Sgw entry class, which inherits them as response keys.
 */
public class SgwEntryBase extends EntryBase {
    // 성공여부 확인 태그
    public static final String FIELD_HEAD_CODE = "Code";

    // 안내메세지 태그
    public static final String FIELD_HEAD_MESSAGE = "Message";

    // 화면타이틀 태그
    public static final String FIELD_HEAD_POPUPTITLE = "PopupTitle";

    // 안내창 Y/N
    public static final String FIELD_HEAD_POPUPYN = "PopupYn";

    // ActionId
    public static final String FIELD_HEAD_ACTIONID = "ActionId";

}
