/*
 * Holds seven string keys for version codes, main and download locations, a location name, a
 * search name and a coupon id, beside the header keys inherited from SgwEntryBase; CouponId has
 * the same value as the FIELD_COUPONID constants of other entries.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVAW01Entry extends SgwEntryBase {

    // 갱신전 버젼 코드
    public static final String FIELD_SICOVERSIONCODE = "SicoVersionCode";

    // MAIN_LOCATION
    public static final String FIELD_MAINLOCATION = "MainLocation";

    // 다운로드위치
    public static final String FIELD_DOWNLOCATION = "DownLocation";

    // LOCATION_NAME
    public static final String FIELD_LOCATIONNAME = "LocationName";

    // SEARCH_NAME
    public static final String FIELD_SEARCHNAME = "SearchName";

    // 관심 버전코드
    public static final String FIELD_INTERESTVERSIONCODE = "InterestVersionCode";

    // 쿠폰ID
    public static final String FIELD_COUPONID = "CouponId";

}
