/*
 * Declares the Id key plus the three agreement keys also found in SgwVGQ30Entry, as constants over
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIA08Entry extends SgwEntryBase {

    public static final String FIELD_ID = "Id";
    public static final String FIELD_LOCATIONAGREE1 = "LocationAgree1";
    public static final String FIELD_LOCATIONAGREE2 = "LocationAgree2";
    public static final String FIELD_ADAGREE = "AdAgree";
}
