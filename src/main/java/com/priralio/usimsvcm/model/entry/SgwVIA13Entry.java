/*
 * Declares two key constants over SgwEntryBase, and PointSearchURL ends in a capitalised URL.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIA13Entry extends SgwEntryBase {

    public static final String FIELD_OTP = "OTP";
    public static final String FIELD_POINTSEARCHURL = "PointSearchURL";
}
