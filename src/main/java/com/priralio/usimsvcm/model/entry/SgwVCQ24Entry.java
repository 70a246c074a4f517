/*
 * Names fifteen banner keys over the header keys inherited from SgwEntryBase: the thirteen of
 * SgwVCQ22Entry plus DisplayOrder and TargetContentUrl.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ24Entry extends SgwEntryBase {
    public static final String FIELD_TARGETCONTENTTYPE = "TargetContentType";
    public static final String FIELD_LOCTYPE = "LocType";
    public static final String FIELD_TARGETLINKTYPE = "TargetLinkType";
    public static final String FIELD_TARGETCONTENTID = "TargetContentId";
    public static final String FIELD_BANNERID = "BannerId";
    public static final String FIELD_BANNERNAME = "BannerName";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_TARGETLINKAPPURL = "TargetLinkAppUrl";
    public static final String FIELD_TARGETTYPE = "TargetType";
    /**
     * TargetLinkWebUrl and TargetLinkAppUrl are two separate link keys, with TargetLinkAppType and
     * TargetLinkAppPackage beside them.
     */
    public static final String FIELD_TARGETLINKWEBURL = "TargetLinkWebUrl";
    public static final String FIELD_TARGETCONTENTNAME = "TargetContentName";
    public static final String FIELD_TARGETLINKAPPPACKAGE = "TargetLinkAppPackage";
    /**
     * DisplayOrder and the TargetContentUrl key below are the two keys this entry adds to the
     * SgwVCQ22Entry set.
     */
    public static final String FIELD_DISPLAYORDER = "DisplayOrder";
    public static final String FIELD_TARGETLINKAPPTYPE = "TargetLinkAppType";
    public static final String FIELD_TARGETCONTENTURL = "TargetContentUrl";
}
