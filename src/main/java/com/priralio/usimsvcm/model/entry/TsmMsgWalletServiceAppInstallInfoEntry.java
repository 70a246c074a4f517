/*
 * Holds three camelCase keys on an EntryBase subclass.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgWalletServiceAppInstallInfoEntry extends EntryBase {
    /**
     * The constant names carry an IMG prefix, yet the values are plain "pkgName", "pkgLocation"
     * and "url".
     */
    public static final String FIELD_IMG_PKG_NAME = "pkgName";
    public static final String FIELD_IMG_PKG_LOCATION = "pkgLocation";
    public static final String FIELD_IMG_URL = "url";
}
