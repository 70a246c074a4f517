/*
 * Lists the string keys of a coupon card entry: card, coupon and store identity, place and dates,
 * barcode and APDU data, image and thumbnail URLs with their list forms, a sync status and a
 * record count. The five header keys come from SgwEntryBase, so SgwVCA03Entry.FIELD_CODE already
 * yields Code without a declaration here. Every value is a compile-time constant that Java copies
 * into the classes reading it, so a renamed key string also needs those classes recompiled.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * Singular and list forms are separate keys, ImageUrl beside ImageUrlList and ThumbnailUrl beside
 * ThumbnailUrlList. The RegisterSyncStatus string declared here is declared again in SgwVCA04Entry
 * as FIELD_REGISTER_SYNC_STATUS.
 */
public class SgwVCA03Entry extends SgwEntryBase {

    // CARD_ID
    public static final String FIELD_CARDID = "CardId";

    // USE_PLACE
    public static final String FIELD_USEPLACE = "UsePlace";

    // 콘텐츠ID
    public static final String FIELD_CONTENTNO = "ContentNo";

    // 쿠폰ID
    public static final String FIELD_COUPONID = "CouponId";

    // 쿠폰타입
    public static final String FIELD_COUPONTYPE = "CouponType";

    // 쿠폰명
    public static final String FIELD_COUPONNAME = "CouponName";

    // RATE
    public static final String FIELD_RATE = "Rate";

    // 시작일
    public static final String FIELD_STARTDATE = "StartDate";

    // NFC타입
    public static final String FIELD_NFCTYPE = "NfcType";

    // 설명
    public static final String FIELD_DESCRIPTION = "Description";

    // 뷰타입
    public static final String FIELD_VIEWTYPE = "ViewType";

    // 제휴사ID
    public static final String FIELD_STOREID = "StoreId";

    // 제휴사명
    public static final String FIELD_STORENAME = "StoreName";

    // 등록여부
    public static final String FIELD_REGISTERYN = "RegisterYn";

    // 종료일
    public static final String FIELD_ENDDATE = "EndDate";

    // 메모
    public static final String FIELD_MEMO = "Memo";

    // 간단설명
    public static final String FIELD_SIMPLEDESC = "SimpleDesc";

    // COUPON_NO
    public static final String FIELD_COUPONNO = "CouponNo";

    // USIM카드의 상태 정보(GUI등록,USIM장착,Run-Time)
    public static final String FIELD_CONNECTYN = "ConnectYn";

    // 재발급구분값
    public static final String FIELD_REISSUETYPE = "ReIssueType";

    // 출처
    public static final String FIELD_ORIGIN = "Origin";

    // BARCODE_TYPE
    public static final String FIELD_BARCODETYPE = "BarcodeType";

    // APDU
    public static final String FIELD_APDU = "Apdu";

    // 바코드
    public static final String FIELD_BARCODE = "Barcode";

    // 쿠폰KEY
    public static final String FIELD_COUPONKEY = "CouponKey";

    // 이미지URL
    public static final String FIELD_IMAGEURL = "ImageUrl";

    // 이미지URL리스트
    public static final String FIELD_IMAGEURLLIST = "ImageUrlList";

    // 썸네일URL
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";

    // 썸네일URL리스트
    public static final String FIELD_THUMBNAILURLLIST = "ThumbnailUrlList";

    // 쿠폰사용 메뉴얼
    public static final String FIELD_COUPONMENUAL = "CouponMenual";

    // 등록 동기화 상태. 비고 : 0-최초상태 / 1-등록완료(동기화완료) /
    // 2-삭제완료(동기화완료) / 3-등록실패 / 4-삭제실패 / 5-ALRAM수신등록완료
    public static final String FIELD_REGISTERSYNCSTATUS = "RegisterSyncStatus";

    // 응답 레코드 수
    public static final String FIELD_RECORDNUM = "RecordNum";

}
