/*
 * Declares terms key constants over SgwEntryBase. Terms-level keys such as TermsId and TermsName
 * are kept apart from version-level keys such as TermsVerId and TermsVerName.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIQ11Entry extends SgwEntryBase {

    public static final String FIELD_TERMSID = "TermsId";
    public static final String FIELD_TERMSVERID = "TermsVerId";
    public static final String FIELD_TERMSVERDESCRIPTION = "TermsVerDescription";
    public static final String FIELD_TERMSNAME = "TermsName";
    public static final String FIELD_TERMSVERNAME = "TermsVerName";
    public static final String FIELD_TERMSTYPE = "TermsType";
    public static final String FIELD_USERTERMSYN = "UserTermsYn";
}
