/*
 * Extends SgwEntryBase with only String constants, each naming one key such as RegDate or ContKey;
 * the class adds no instance state or methods.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGQ19Entry extends SgwEntryBase {

    public static final String FIELD_REGDATE = "RegDate";
    public static final String FIELD_NOTINO = "NotiNo";
    public static final String FIELD_NOTITITLE = "NotiTitle";
    public static final String FIELD_NOTITYPE = "NotiType";
    public static final String FIELD_CONTKEY = "ContKey";
    public static final String FIELD_CONTYN = "ContYn";
    public static final String FIELD_ISNEW = "IsNew";
}
