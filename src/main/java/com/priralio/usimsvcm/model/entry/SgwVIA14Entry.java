/*
 * Declares two key constants, Id and MemberStatus, on SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIA14Entry extends SgwEntryBase {

    public static final String FIELD_ID = "Id";
    public static final String FIELD_MEMBERSTATUS = "MemberStatus";
}
