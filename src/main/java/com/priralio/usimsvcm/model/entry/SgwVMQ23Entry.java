/*
 * Declares the JSON key strings for a detail entry; like its sibling entry classes, it adds only
 * constants to SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ23Entry.java
 * </pre>
 * @ Title : SgwVMQ23Entry
 * @ Description : 카드사 상세 정보 조회
 */
public class SgwVMQ23Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_STOREIMAGEURL = "StoreImageUrl";
    public static final String FIELD_TEL ="Tel";
    /**
     * "Tel" and "Phone" are distinct keys; the code gives no rule for choosing between them, so
     * each must be accessed through its own constant.
     */
    public static final String FIELD_PHONE ="Phone";
    public static final String FIELD_IMAGEURL ="ImageUrl";
    public static final String FIELD_STOREID ="StoreId";
    public static final String FIELD_DESCRIPTION ="Description";
    public static final String FIELD_STORENAME ="StoreName";
    public static final String FIELD_MARKETDETAIL ="MarketDetail";
    public static final String FIELD_PACKAGENAME ="PackageName";
    public static final String FIELD_ADDRESS ="Address";
    public static final String FIELD_MARKETTYPE ="MarketType";
    public static final String FIELD_URL = "Url";

}
