/*
 * Adds one field-name constant, the all-capitals "OTP", to an SgwEntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVTA01Entry extends SgwEntryBase {
    public static final String FIELD_OTP = "OTP";
}
