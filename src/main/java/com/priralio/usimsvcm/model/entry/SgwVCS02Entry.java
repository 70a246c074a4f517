/*
 * Defines three brand keys, BrandId, BrandImgUrl and BrandName, over the header keys inherited
 * from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS02Entry extends SgwEntryBase {
    public static final String FIELD_BRANDID = "BrandId";
    public static final String FIELD_BRANDIMGURL = "BrandImgUrl";
    public static final String FIELD_BRANDNAME = "BrandName";
}
