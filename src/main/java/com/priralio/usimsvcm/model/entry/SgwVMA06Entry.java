/*
 * Declares four key constants over SgwEntryBase, including ResultCode. FIELD_REGISTER_SYNC_STATUS
 * holds the same RegisterSyncStatus string that other classes name without underscores.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVMA06Entry extends SgwEntryBase {

    public static final String FIELD_RESULTCODE = "ResultCode";
    public static final String FIELD_CARDID = "CardId";
    public static final String FIELD_IMAGEURL = "ImageUrl";
    public static final String FIELD_REGISTER_SYNC_STATUS = "RegisterSyncStatus";
}
