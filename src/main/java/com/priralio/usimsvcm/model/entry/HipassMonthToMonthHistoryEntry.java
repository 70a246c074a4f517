/*
 * Holds the three string keys, month, use_count and use_cost, that name the fields of one monthly
 * usage record.
 */
package com.priralio.usimsvcm.model.entry;

/*
 * Hipass 정산내역 Entry
 */
public class HipassMonthToMonthHistoryEntry extends PmsEntryBase {
    public static final String FIELD_HIPASS_USE_MONTH = "month";
    public static final String FIELD_HIPASS_USE_COUNT = "use_count";
    public static final String FIELD_HIPASS_USE_COST = "use_cost";
}
