/*
 * Names thirteen keys for banners and their targets: target content type, id and name, location
 * type, banner id and name, an image URL, and link keys for web URL, app URL, app type and app
 * package. The TargetLink and TargetContent strings match those in SgwVAQ01Entry. SgwVCQ24Entry
 * holds all thirteen plus DisplayOrder and TargetContentUrl.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ22Entry extends SgwEntryBase {
    public static final String FIELD_TARGETCONTENTTYPE = "TargetContentType";
    public static final String FIELD_LOCTYPE = "LocType";
    public static final String FIELD_TARGETLINKTYPE = "TargetLinkType";
    public static final String FIELD_TARGETCONTENTID = "TargetContentId";
    public static final String FIELD_BANNERID = "BannerId";
    public static final String FIELD_BANNERNAME = "BannerName";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_TARGETLINKAPPURL = "TargetLinkAppUrl";
    public static final String FIELD_TARGETTYPE = "TargetType";
    public static final String FIELD_TARGETLINKWEBURL = "TargetLinkWebUrl";
    public static final String FIELD_TARGETCONTENTNAME = "TargetContentName";
    public static final String FIELD_TARGETLINKAPPPACKAGE = "TargetLinkAppPackage";
    public static final String FIELD_TARGETLINKAPPTYPE = "TargetLinkAppType";
}
