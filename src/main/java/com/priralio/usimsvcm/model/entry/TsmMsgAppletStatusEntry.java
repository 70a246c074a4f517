/*
 * Extends EntryBase directly, not TsmEntryBase, so it carries none of the header keys.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmMsgAppletStatusEntry extends EntryBase {
    public static final String FIELD_LIFE_CYCLE = "lifecycle";
}
