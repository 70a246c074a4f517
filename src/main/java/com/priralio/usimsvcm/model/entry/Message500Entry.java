/*
 * Holds the banner file name, banner image and link URL keys of a message 500 entry.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * 500번 메시지 Entry
 */
public class Message500Entry extends PmsEntryBase {
    public static final String FIELD_BANNER_FILENAME = "banner_filename";
    public static final String FIELD_BANNER_IMAGE = "banner_image";
    public static final String FIELD_LINK_URL = "link_url";
}
