/*
 * Holds four camelCase keys for a banner entry on EntryBase: a link, a service type and the
 * partner's code and name.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgWalletBannerEntry extends EntryBase {
    public static final String FIELD_URL = "url";
    public static final String FIELD_SERVICE_TYPE = "serviceType";
    public static final String FIELD_PARTNER_CODE= "partnerCode";
    public static final String FIELD_PARTNER_NAME = "partnerName";
}
