/*
 * Two terms key constants, TermsDetail and TermsName, over SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIQ13Entry extends SgwEntryBase {

    public static final String FIELD_TERMSDETAIL = "TermsDetail";
    public static final String FIELD_TERMSNAME = "TermsName";
}
