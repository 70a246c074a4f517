/*
 * Declares five string constants for a notice, the same set as SgwVGQ06Entry minus "Type".
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ09Entry extends SgwEntryBase {
	public static final String FIELD_NOTICEID = "NoticeId";
	public static final String FIELD_CONTKEY = "ContKey";
	public static final String FIELD_TITLE = "Title";
	public static final String FIELD_CONTYN = "ContYn";
	public static final String FIELD_DATE = "Date";
}
