/*
 * Declares a single constant, "StarPoint", on an SgwEntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVDQ04Entry extends SgwEntryBase {
	public static final String FIELD_STARPOINT = "StarPoint";
}
