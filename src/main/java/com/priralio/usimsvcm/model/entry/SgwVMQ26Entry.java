package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ26Entry.java
 * </pre>
 * @ Title : SgwVMQ26Entry
 */
public class SgwVMQ26Entry extends SgwEntryBase {
    // Response list Entry
    public static final String FIELD_STORECD = "StoreCd";
    /**
     * StoreCd is a different key text from StoreId used in other entry classes.
     */
    public static final String FIELD_STORENAME = "StoreName";

}
