/*
 * Names the keys of a store coupon entry: store and coupon identity, rate and dates, and a use
 * place with address, latitude and longitude. It adds view and market types, owner and period,
 * phone, image and thumbnail URLs in single and list form, a package name, an issue URL and an SNS
 * flag, all beside the header keys inherited from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCQ02Entry extends SgwEntryBase {

    // 제휴사ID
    public static final String FIELD_STOREID = "StoreId";

    // 쿠폰ID
    public static final String FIELD_COUPONID = "CouponId";

    // 제휴사명
    public static final String FIELD_STORENAME = "StoreName";

    // 쿠폰명
    public static final String FIELD_COUPONNAME = "CouponName";

    // 쿠폰타입
    public static final String FIELD_COUPONTYPE = "CouponType";

    public static final String FIELD_RATE = "Rate";

    // 시작일
    public static final String FIELD_STARTDATE = "StartDate";

    // 종료일
    public static final String FIELD_ENDDATE = "EndDate";

    // NFC사용 유/무
    public static final String FIELD_NFCTYPE = "NfcType";

    // 장소
    public static final String FIELD_USEPLACE = "UsePlace";

    // 장소_주소
    public static final String FIELD_USEPLACEADDR = "UsePlaceAddr";

    // 장소_위도
    public static final String FIELD_USEPLACELAT = "UsePlaceLat";

    // 장소_경도
    public static final String FIELD_USEPLACELNG = "UsePlaceLng";

    public static final String FIELD_VIEWTYPE = "ViewType";

    // URL
    public static final String FIELD_URL = "Url";

    public static final String FIELD_MARKETTYPE = "MarketType";

    public static final String FIELD_MARKETDETAIL = "MarketDetail";

    public static final String FIELD_OWNER = "Owner";

    /**
     * PeriodType and Period form a pair that SgwVCQ11Entry, SgwVCQ20Entry and SgwVCQ23Entry
     * declare with the same strings.
     */
    public static final String FIELD_PERIODTYPE = "PeriodType";

    public static final String FIELD_PERIOD = "Period";

    public static final String FIELD_TEL = "Tel";

    public static final String FIELD_IMAGEURL = "ImageUrl";

    /**
     * ImageUrlList and ThumbnailUrlList are keys of their own, apart from the single ImageUrl and
     * ThumbnailUrl keys beside them.
     */
    public static final String FIELD_IMAGEURLLIST = "ImageUrlList";

    public static final String FIELD_THUMBNAILURLLIST = "ThumbnailUrlList";

    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";

    public static final String FIELD_PACKAGENAME = "PackageName";

    public static final String FIELD_ISSUEURL = "IssueUrl";

    /**
     * The key is spelled SNSYn with SNS in capitals, a different casing from Yn keys such as
     * UseYn.
     */
    public static final String FIELD_SNSYN = "SNSYn";
}
