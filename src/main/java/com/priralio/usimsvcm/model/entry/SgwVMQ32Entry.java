/*
 * Holds the JSON key names for a search result entry as constants; the class carries no behaviour
 * beyond SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVMQ32Entry.java
 * </pre>
 * @ Title : SgwVMQ32Entry
 * @ Description : 이브이충전소지역검색
 */
public class SgwVMQ32Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_SYNCTIME = "SyncTime";
    public static final String FIELD_SEARCHRESULT = "SearchResult";
    public static final String FIELD_VIEWTYPE = "ViewType";
    /**
     * These point keys repeat the text of keys in SgwVMQ07Entry, but as separate constants.
     */
    public static final String FIELD_TOTALPOINT = "TotalPoint";
    public static final String FIELD_ACCUMULATEPOINT = "AccumulatePoint";
    public static final String FIELD_CARDID = "CardId";
}
