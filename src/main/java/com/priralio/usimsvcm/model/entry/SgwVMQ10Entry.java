package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ10Entry.java
 * </pre>
 * @ Title : SgwVMQ10Entry
 * @ Description : Json request 사용처 목록 조회 Entry
 */
public class SgwVMQ10Entry extends SgwEntryBase {
    /**
     * StoreName, Tel and StoreId carry the same strings as the other entry classes in this
     * package.
     */
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_STORENAME = "StoreName";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_ADDRESS = "Address";
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_STORETYPE="StoreType";
}
