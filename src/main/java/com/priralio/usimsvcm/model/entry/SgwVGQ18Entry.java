/*
 * Declares two constants, "OverviewDesc" and "Description", on an SgwEntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ18Entry extends SgwEntryBase {
	public static final String FIELD_OVERVIEWDESC = "OverviewDesc";
	public static final String FIELD_DESCRIPTION = "Description";
}
