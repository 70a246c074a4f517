/*
 * Holds string keys for one real-time usage record, split into an entry side and an exit side.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * Hipass 실시간 내역 Entry
 */
public class HipassRealTimeHistoryEntry extends PmsEntryBase {
    /**
     * Entry and exit each get a day, a location and a time key, but only the exit side has a pay
     * key, use_out_pay.
     */
    public static final String FIELD_HIPASS_USE_IN_DAY = "use_in_day";
    public static final String FIELD_HIPASS_USE_OUT_DAY = "use_out_day";
    public static final String FIELD_HIPASS_USE_IN_LOCATION = "use_in_location";
    public static final String FIELD_HIPASS_USE_IN_TIME = "use_in_time";
    public static final String FIELD_HIPASS_USE_OUT_LOCATION = "use_out_location";
    public static final String FIELD_HIPASS_USE_OUT_TIME = "use_out_time";
    public static final String FIELD_HIPASS_USE_OUT_PAY = "use_out_pay";
}
