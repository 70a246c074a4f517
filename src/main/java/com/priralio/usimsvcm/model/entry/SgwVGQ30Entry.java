/*
 * Declares location-terms and agreement key constants over SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ30Entry extends SgwEntryBase {

    public static final String FIELD_LOCATIONTERMSYN = "LocationTermsYn";
    public static final String FIELD_LOCATIONTERMSID = "LocationTermsId";
    /**
     * LocationAgree1, LocationAgree2 and AdAgree have the same values as the matching constants in
     * SgwVIA08Entry.
     */
    public static final String FIELD_LOCATIONAGREE1 = "LocationAgree1";
    public static final String FIELD_LOCATIONAGREE2 = "LocationAgree2";
    public static final String FIELD_ADAGREE = "AdAgree";
}
