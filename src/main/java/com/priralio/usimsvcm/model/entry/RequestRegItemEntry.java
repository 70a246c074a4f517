/*
 * Plain holder for a registration request: unlike the entry classes, each FIELD_ member is a
 * public mutable field holding a value, not a key constant, and all start null.
 */
package com.priralio.usimsvcm.model.entry;

public class RequestRegItemEntry {
	public String FIELD_COUPONID;
	public String FIELD_COUPONKEY;
	public String FIELD_DIRECTMEMBERSHIPTYPE;
	public String FIELD_COUPONMENUAL;
	public String FIELD_ORIGIN;
	public String FIELD_CARDID;
	public String FIELD_STARTDATE;
	public String FIELD_ENDDATE;
	public String FIELD_CONTENTNO;
	public String FIELD_BARCODETYPE;
	public String FIELD_BARCODE;
	public String FIELD_MEMO;
	public String FIELD_CARDNAME;
	public byte[] FIELD_IMAGEFILE;
	public String FIELD_COUPONNAME;
	public String FIELD_USEPLACE;
	
}
