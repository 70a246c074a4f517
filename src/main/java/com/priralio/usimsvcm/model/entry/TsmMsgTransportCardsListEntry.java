/*
 * Lists the camelCase keys for one transport card item; they match TsmMsgCreditCardListEntry
 * except that this class has no "brand" key.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgTransportCardsListEntry extends EntryBase {
    public static final String FIELD_NAME = "name";
    public static final String FIELD_AID = "aid";
    public static final String FIELD_ISSUE_AID = "issueAid";
    public static final String FIELD_LIFECYCLE = "lifecycle";
    public static final String FIELD_PARTNER_CODE = "partnerCode";
    public static final String FIELD_PARTNER_NAME = "partnerName";
    public static final String FIELD_IMG_URL_LARGE = "imgUrlLarge";
    public static final String FIELD_IMG_URL_SMALL = "imgUrlSmall";
}
