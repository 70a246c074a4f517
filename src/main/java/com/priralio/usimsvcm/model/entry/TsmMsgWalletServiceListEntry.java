/*
 * Lists the keys for one wallet service item on EntryBase: identity, service type and status, test
 * flag, partner, package location, link and name, images, payment type and intro. Most values are
 * camelCase, but two are snake_case, so every key must be written exactly as declared here.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgWalletServiceListEntry extends EntryBase {
    public static final String FIELD_NAME = "name";
    public static final String FIELD_AID = "aid";
    public static final String FIELD_SERVICE_TYPE = "serviceType";
    public static final String FIELD_IS_TEST = "isTest";
    public static final String FIELD_SERVICE_STATUS = "serviceStatus";
    /**
     * Snake_case value "maincard_state", unlike the camelCase keys around it.
     */
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
    public static final String FIELD_PARTNER_CODE = "partnerCode";
    public static final String FIELD_PARTNER_NAME = "partnerName";
    public static final String FIELD_PKG_LOCATION = "pkgLocation";
    public static final String FIELD_PKG_URL = "pkgUrl";
    public static final String FIELD_PKG_NAME = "pkgName";
    public static final String FIELD_IMG_URL_LARGE = "imgUrlLarge";
    public static final String FIELD_IMG_URL_SMALL = "imgUrlSmall";
    /**
     * Also snake_case ("payment_type"), and it would not match a camelCase "paymentType".
     */
    public static final String FIELD_PAYMENT_TYPE = "payment_type";
    public static final String FIELD_SERVICE_INTRO = "serviceIntro";
}
