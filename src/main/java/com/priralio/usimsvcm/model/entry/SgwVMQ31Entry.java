package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ31Entry.java
 * </pre>
 * @ Title : SgwVMQ31Entry
 * @ Description :이브이충전소 지역 리스트
 */
public class SgwVMQ31Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_DEPTH = "Depth";
    /**
     * Depth, Name and Code are generic key texts; Name also appears in SgwVMQ18Entry.
     */
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_CODE = "Code";
};
