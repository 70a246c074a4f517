/*
 * Declares notice key constants over SgwEntryBase. Each value is a compile-time constant, so Java
 * inlines it into the classes that use it. A changed value therefore needs those classes rebuilt.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ20Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    /**
     * The value is NoticeType, while SgwVGQ19Entry.FIELD_NOTITYPE is NotiType, so the two
     * same-named constants cannot be swapped.
     */
    public static final String FIELD_NOTITYPE = "NoticeType";
    public static final String FIELD_NOTITEMPLATE = "NotiTemplate";
    public static final String FIELD_NOTITITLE = "NoticeTitle";
    public static final String FIELD_NOTIDESC = "NoticeDesc";
    public static final String FIELD_NOTIDESC2 = "NoticeDesc2";
    public static final String FIELD_NOTIIMGPATH = "NoticeImgPath";
    public static final String FIELD_NOTIIMGPATH2 = "NoticeImgPath2";
    public static final String FIELD_NOTILINKTYPE = "NoticeLinkType";
    public static final String FIELD_NOTILINKURL = "NoticeLinkUrl";
    public static final String FIELD_NOTINO = "NotiNo";
    public static final String FIELD_EVENTSEQ = "EventSeq";
    public static final String FIELD_LINKBUTTON = "LinkButton";
    public static final String FIELD_LINKBUTTONTYPE = "LinkButtonType";
}
