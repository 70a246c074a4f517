/*
 * Extends TsmEntryBase, so besides its own snake_case key it inherits the header keys declared
 * there.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmDeviceModelEntry extends TsmEntryBase {
    public static final String FIELD_TSM_SERVICE_YN = "tsm_service_yn";
}
