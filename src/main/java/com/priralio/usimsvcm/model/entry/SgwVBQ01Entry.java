/*
 * Defines three brand keys, BrandId, BrandName and ThumbnailUrl, over the header keys inherited
 * from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVBQ01Entry extends SgwEntryBase {
    // 브랜드 ID
    public static final String FIELD_BRANDID = "BrandId";

    // 브랜드명
    public static final String FIELD_BRANDNAME = "BrandName";

    // 썸네일URL
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
}
