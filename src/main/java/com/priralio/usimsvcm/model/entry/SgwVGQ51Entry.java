/*
 * Declares event and link-target key constants on top of SgwEntryBase, covering app, package and
 * web link keys, with no instance state and no methods.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ51Entry extends SgwEntryBase {

    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_TARGETTYPE = "TargetType";
    public static final String FIELD_TARGETCONTENTID = "TargetContentId";
    public static final String FIELD_TARGETCONTENTNAME = "TargetContentName";
    public static final String FIELD_TARGETCONTENTTYPE = "TargetContentType";
    public static final String FIELD_EVENTNAME = "EventName";
    /**
     * TargetLinkAppType and TargetLinkType are separate keys, both declared here. The order of the
     * declarations has no effect on their values.
     */
    public static final String FIELD_TARGETLINKAPPTYPE = "TargetLinkAppType";
    public static final String FIELD_TARGETLINKAPPURL = "TargetLinkAppUrl";
    public static final String FIELD_TARGETLINKAPPPACKAGE = "TargetLinkAppPackage";
    public static final String FIELD_TARGETLINKWEBURL = "TargetLinkWebUrl";
    public static final String FIELD_EVENTID = "EventId";
    public static final String FIELD_TARGETLINKTYPE = "TargetLinkType";
}
