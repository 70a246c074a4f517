package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ24Entry.java
 * </pre>
 * @ Title : SgwVMQ24Entry
 * @ Description :  MOCA 메뉴얼 조회
 */
public class SgwVMQ24Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_TYPE = "Type";
    /**
     * Type shares its text with SgwVMQ20Entry.FIELD_TYPE, so the two constants are equal as
     * strings.
     */
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_MANUAL = "Manual";
    public static final String FIELD_SIMPLEDESC = "SimpleDesc";
    public static final String FIELD_CAUTION = "Caution";

}
