/*
 * Declares two key constants, TotalPoint and CardId, over SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIQ10Entry extends SgwEntryBase {

    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_CARDID = "CardId";
}
