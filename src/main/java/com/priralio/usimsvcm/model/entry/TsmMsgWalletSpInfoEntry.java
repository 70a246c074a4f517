/*
 * Lists the camelCase keys for service provider info on EntryBase: partner, package name, location
 * and link, service intro, method, icon and center, plus a print order.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgWalletSpInfoEntry extends EntryBase {
    public static final String FIELD_PARTNER_CODE = "partnerCode";
    public static final String FIELD_PARTNER_NAME = "partnerName";
    public static final String FIELD_PKG_NAME = "pkgName";
    public static final String FIELD_PKG_LOCATION = "pkgLocation";
    public static final String FIELD_PKG_URL = "pkgUrl";
    public static final String FIELD_SERVICE_INTRO = "serviceIntro";
    public static final String FIELD_SERVICE_METHOD = "serviceMethod";
    /**
     * The constant name carries a PKG prefix, but the value is just "printOrder".
     */
    public static final String FIELD_PKG_PRINT_ORDER = "printOrder";
    public static final String FIELD_SERVICE_ICON = "serviceIcon";
    public static final String FIELD_SERVICE_CENTER = "serviceCenter";
}
