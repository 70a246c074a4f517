package com.priralio.usimsvcm.model.entry;

/*
 * Ks 만간단 서비스 대표카드조회 Entry
 */
public class KsCredit04Entry extends SgwEntryBase {
    /*
     * KS CNCT: 서비스 전송용 Entry (URL을 통해서 받을 항목)
     */
    // 카드 일련번호
    public static final String FIELD_CARDNO = "cardNo";
    // 본인명의회원번호
    public static final String FIELD_MEMBSCARDNO = "membsCardNo";
    // 카드유니크키
    public static final String FIELD_CARDUNIQKEY = "cardUniqKey";
    // 정렬순서
    public static final String FIELD_LISTORDER = "listOrder";
    // 카드이미지분류
    public static final String FIELD_CARDIMGCLSS = "cardImgClss";
    // 카드구분
    public static final String FIELD_CARDTP = "cardTp";
    // 프리미엄카드명
    public static final String FIELD_CARDGDSNM = "cardGdsNm";
    // 브랜드
    public static final String FIELD_BRNDCLSS = "brndClss";
    // 바코드분류
    public static final String FIELD_BARCODETP = "barCodeTp";
    // 즉시발급코드
    public static final String FIELD_LPINFLAG = "lPinFlag";
    // 주슬롯여부
    public static final String FIELD_MAINSLOTYN = "mainSlotYn";
    // 분실여부
    public static final String FIELD_LOSYN = "losYn";
    // 카드상태
    public static final String FIELD_CARDSTAT = "cardStat";
    // 사용자이미지경로
    public static final String FIELD_USRIMGPATH = "usrImgPath";
    // 이미지 URL
    public static final String FIELD_IMGURL = "imgUrl";
    // 혜택 정보
    public static final String FIELD_BNFT_SERVICENO = "serviceNo";
    /**
     * serviceNo above and these benefit keys are camelCase like the other KS keys. The key text
     * has no bnft prefix, even though the constant names have one.
     */
    public static final String FIELD_BNFT_GROUPCODE = "groupCode";
    public static final String FIELD_BNFT_GROUPNM = "groupNm";
    /**
     * The key is just desc. It counts as a benefit key only because of its constant name.
     */
    public static final String FIELD_BNFT_DESC = "desc";

    /*
     * 내부로직 사용 변수
     */
    // 혜택 정보
    public static final String FIELD_BENEFIT_INFO = "benefit_info";
    // 대표카드 구분
    public static final String FIELD_MAINCARD_STATE = "maincard_state";
}
