/*
 * Defines keys for a store location: name, phone, latitude, longitude, store and location type,
 * address and use place. LAT and LNG are all upper case, unlike UsePlaceLat and UsePlaceLng in
 * SgwVCQ02Entry.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ10Entry extends SgwEntryBase {

    // 업체명
    public static final String FIELD_STORENAME = "StoreName";

    // 연락처
    public static final String FIELD_TEL = "Tel";

    // 가게 위도
    public static final String FIELD_LAT = "LAT";

    // 가게 경도
    public static final String FIELD_LNG = "LNG";

    // 가게 유형
    public static final String FIELD_STORE_TYPE = "StoreType";

    // 위치유형
    public static final String FIELD_LOCATION_TYPE = "LocationType";

    // 가게주소
    public static final String FIELD_ADDRESS = "Address";

    /**
     * Holds the same UsePlace string as FIELD_USEPLACE in other entries; only this constant name
     * has an underscore.
     */
    public static final String FIELD_USE_PLACE = "UsePlace";
}
