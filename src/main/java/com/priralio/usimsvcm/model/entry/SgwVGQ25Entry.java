/*
 * Only two key constants, RegDate and IsNew, layered on SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ25Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_ISNEW = "IsNew";
}
