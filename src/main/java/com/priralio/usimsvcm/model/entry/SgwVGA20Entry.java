/*
 * Declares five string constants on an SgwEntryBase subclass: three counts ending in "NewCnt", the
 * current time and a user name.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVGA20Entry extends SgwEntryBase {
    /**
     * The three "NewCnt" names differ only in their prefix, so copy-paste edits are easy to get
     * wrong.
     */
    public static final String FIELD_ALARMPLACENEWCNT = "AlarmPlaceNewCnt";
    public static final String FIELD_COUPONSTOREORDERNEWCNT = "CouponStoreOrderNewCnt";
    public static final String FIELD_FAVORITEPLACENEWCNT = "FavoritePlaceNewCnt";
    public static final String FIELD_CURRENTTIME = "CurrentTime";
    public static final String FIELD_USERNAME = "UserName";
}
