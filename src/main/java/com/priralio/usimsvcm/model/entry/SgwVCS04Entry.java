/*
 * Defines three theme keys, ThemeId, ThemeName and ThumbnailUrl, over the header keys inherited
 * from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS04Entry extends SgwEntryBase {
    // 테마ID
    public static final String FIELD_THEMEID = "ThemeId";
    // 테마명
    public static final String FIELD_THEMENAME = "ThemeName";
    // 썸네일URL
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
}
