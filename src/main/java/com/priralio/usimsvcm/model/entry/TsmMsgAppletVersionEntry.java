/*
 * Extends EntryBase directly and adds two camelCase keys, one for the installed version and one
 * for the installable version.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgAppletVersionEntry extends EntryBase {
    public static final String FIELD_INSTALLED_VERSION = "installedVersion";
    public static final String FIELD_INSTALLABLE_VERSION = "installableVersion";
}
