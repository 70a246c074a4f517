/*
 * Holds two camelCase keys, one for a large image link and one for a small one.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgWalletServiceImageEntry extends EntryBase {
    public static final String FIELD_IMG_URL_LARGE = "imgUrlLarge";
    public static final String FIELD_IMG_URL_SMALL = "imgUrlSmall";
}
