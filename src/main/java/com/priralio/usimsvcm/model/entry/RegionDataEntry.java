/*
 * Map keys for a membership name and number, stored through EntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class RegionDataEntry extends EntryBase{
	public static final String FIELD_MEMBERSHIP_NAME = "membership_name";
	public static final String FIELD_MEMBERSHIP_NUMBER = "membership_number";
}
