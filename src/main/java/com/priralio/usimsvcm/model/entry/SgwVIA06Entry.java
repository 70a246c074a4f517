/*
 * Adds a single key constant, Id, to SgwEntryBase and nothing else.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVIA06Entry extends SgwEntryBase {

    public static final String FIELD_ID = "Id";
}
