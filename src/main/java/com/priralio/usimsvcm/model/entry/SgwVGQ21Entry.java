/*
 * Holds three key constants on top of SgwEntryBase and has no fields or methods of its own.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ21Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_GUIDANCENO = "GuidanceNo";
    public static final String FIELD_GUIDANCETITLE = "GuidanceTitle";
}
