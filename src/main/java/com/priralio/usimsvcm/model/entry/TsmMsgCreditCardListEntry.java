/*
 * Lists the camelCase keys for one credit card item on an EntryBase subclass: name, two AIDs,
 * lifecycle, partner, brand and two image sizes. TsmMsgTransportCardsListEntry has the same keys
 * except "brand".
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgCreditCardListEntry extends EntryBase {
    public static final String FIELD_NAME = "name";
    public static final String FIELD_AID = "aid";
    public static final String FIELD_ISSUE_AID = "issueAid";
    /**
     * Same "lifecycle" value as TsmMsgAppletStatusEntry.FIELD_LIFE_CYCLE, but under a constant
     * name without the second underscore.
     */
    public static final String FIELD_LIFECYCLE = "lifecycle";
    public static final String FIELD_PARTNER_CODE = "partnerCode";
    public static final String FIELD_PARTNER_NAME = "partnerName";
    public static final String FIELD_BRAND = "brand";
    public static final String FIELD_IMG_URL_LARGE = "imgUrlLarge";
    public static final String FIELD_IMG_URL_SMALL = "imgUrlSmall";
}
