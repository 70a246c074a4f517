/*
 * Names three string keys, RegDate, GuideImgId and GuideImgUrl, and adds nothing else to
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ26Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_GUIDEIMGID = "GuideImgId";
    public static final String FIELD_GUIDEIMGURL = "GuideImgUrl";
}
