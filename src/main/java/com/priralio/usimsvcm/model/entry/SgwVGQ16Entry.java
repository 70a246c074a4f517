/*
 * Declares ten string constants on an SgwEntryBase subclass for a person's name, gender, birth,
 * email, nation, address, zip code and an "AdYn" flag.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ16Entry extends SgwEntryBase {
	public static final String FIELD_GENDER = "Gender";
	public static final String FIELD_EMAIL = "Email";
	public static final String FIELD_NATION = "Nation";
	public static final String FIELD_ADDRTYPE = "AddrType";
	/**
	 * "Address1" and "Address2" differ only in their final digit.
	 */
	public static final String FIELD_ADDRESS1 = "Address1";
	public static final String FIELD_ADDRESS2 = "Address2";
	public static final String FIELD_ZIPCODE = "ZipCode";
	public static final String FIELD_BIRTH = "Birth";
	public static final String FIELD_NAME = "Name";
	public static final String FIELD_ADYN = "AdYn";
}
