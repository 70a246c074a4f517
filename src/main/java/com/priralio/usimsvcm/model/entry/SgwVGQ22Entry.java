/*
 * Declares key constants for one entry type that extends SgwEntryBase. With no instance state,
 * every value here is shared and fixed at compile time.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ22Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_GUIDANCENO = "GuidanceNo";
    public static final String FIELD_GUIDANCETITLE = "GuidanceTitle";
    public static final String FIELD_GUIDANCECONT = "GuidanceCont";
    public static final String FIELD_FAQTEMPLATE = "FaqTemplate";
    public static final String FIELD_FAQIMGURL = "FaqImgUrl";
    public static final String FIELD_FAQLINKURL = "FaqLinkUrl";
}
