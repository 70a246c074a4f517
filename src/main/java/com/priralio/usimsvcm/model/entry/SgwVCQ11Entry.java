/*
 * Names eighteen keys for a coupon entry, from store and coupon identity through rate, dates, NFC,
 * view and display types to the content key and flags, over the header keys inherited from
 * SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ11Entry extends SgwEntryBase {

    // 제휴사ID
    public static final String FIELD_STOREID = "StoreId";

    // 제휴사명
    public static final String FIELD_STORENAME = "StoreName";

    // 쿠폰명
    public static final String FIELD_COUPONNAME = "CouponName";

    public static final String FIELD_RATE = "Rate";

    // 시작일
    public static final String FIELD_STARTDATE = "StartDate";

    // 종료일
    public static final String FIELD_ENDDATE = "EndDate";

    // NFC사용 유/무
    public static final String FIELD_NFCTYPE = "NfcType";

    // 쿠폰ID
    public static final String FIELD_COUPONID = "CouponId";

    public static final String FIELD_NEWTYPE = "NewType";

    public static final String FIELD_VIEWTYPE = "ViewType";

    /**
     * PeriodType and Period are a pair of keys with the same strings as in SgwVCQ02Entry,
     * SgwVCQ20Entry and SgwVCQ23Entry.
     */
    public static final String FIELD_PERIODTYPE = "PeriodType";

    public static final String FIELD_PERIOD = "Period";

    public static final String FIELD_OWNER = "Owner";

    /**
     * ThumbnailUrl has no list form in this entry, unlike SgwVCA03Entry and SgwVCQ15Entry.
     */
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";

    // USE_YN(0:신규, 1:기사용쿠폰)
    public static final String FIELD_USEYN = "UseYn";

    // ID
    public static final String FIELD_CONTKEY = "ContKey";

    // CONT_YN. 1-ID중복검사필요(상품권,할인권,등록된콘텐츠)쿠폰여부.콘텐츠등록을 하려할 때에만 쓰임. WAS에서는 조회만 하고
    // 저장안함
    public static final String FIELD_CONTYN = "ContYn";

    // 디스플레이 타입(9-입력수동쿠폰)
    public static final String FIELD_DISPLAYTYPE = "DisplayType";

}
