/*
 * One map key, main_card_aid, read and written through EntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class MainCreditCardInfoEntry extends EntryBase{
	public static final String FIELD_USIM_MAIN_CARD_AID = "main_card_aid";
    
}
