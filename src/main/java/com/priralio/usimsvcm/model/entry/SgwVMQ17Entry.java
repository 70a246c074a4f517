package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ17Entry.java
 * </pre>
 * @ Title : SgwVMQ17Entry
 * @ Description : 제휴사 지원 여부 Entry
 */
public class SgwVMQ17Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_CONTENTNO = "ContentNo";
    /**
     * ContentNo, CardNickname and ImageUrl match the key text in SgwVMQ07Entry.
     */
    public static final String FIELD_CARDNICKNAME = "CardNickname";
    public static final String FIELD_IMAGEURL = "ImageUrl";
}
