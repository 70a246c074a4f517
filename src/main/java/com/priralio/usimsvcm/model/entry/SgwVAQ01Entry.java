/*
 * Names the string keys of one entry kind as public static final constants, on top of the Code,
 * Message, PopupTitle, PopupYn and ActionId header keys inherited from SgwEntryBase. The keys
 * cover a member status, a marketing item with its image and link targets, a token, target
 * content, an emergency notice, a service notice, several Yn flags and a content change date. Each
 * value is a compile-time constant, so Java copies it into every class that reads it. A changed
 * value takes effect there only after those classes are recompiled.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVAQ01Entry extends SgwEntryBase {

    public static final String FIELD_ID = "Id";

    // USIM 정상여부
    public static final String FIELD_MEMBERSTATUS = "MemberStatus";

    public static final String FIELD_MARKETINGID = "MarketingId";

    // 타입(01:바코드 유효처리/02:바코드 신규생성)
    public static final String FIELD_MARKETINGTARGETTYPE = "MarketingTargetType";

    // 콘텐츠타입(01:이미지/02:바로이동/03:활성화)
    public static final String FIELD_MARKETINGTARGETCONTENTTYPE = "MarketingTargetContentType";

    // 타겟콘텐츠ID
    public static final String FIELD_MARKETINGTARGETCONTENTID = "MarketingTargetContentId";

    public static final String FIELD_MARKETINGDESC = "MarketingDesc";

    // 마케팅이미지주소 URL(이미지:이미지)
    public static final String FIELD_MARKETINGIMGURL = "MarketingImgUrl";

    // 마케팅링크정보(이미지:마케팅정보(URL/바로가기URL))
    public static final String FIELD_MARKETINGLINKINFO = "MarketingLinkInfo";

    // 타겟링크타입(02:바로이동/이미지:링크없음)
    public static final String FIELD_MARKETINGTARGETLINKTYPE = "TargetLinkType";

    // 타겟링크웹URL(02:바로이동)
    public static final String FIELD_MARKETINGTARGETLINKWEBURL = "TargetLinkWebUrl";

    // 타겟링크앱URL(02:바로이동)
    public static final String FIELD_MARKETINGTARGETLINKAPPURL = "TargetLinkAppUrl";

    // 링크앱타입(02:바로이동)
    public static final String FIELD_MARKETINGTARGETLINKAPPTYPE = "TargetLinkAppType";

    // 타겟링크앱패키지명(02:바로이동)
    public static final String FIELD_MARKETINGTARGETLINKAPPPACKAGE = "TargetLinkAppPackage";

    public static final String FIELD_TOKENKEY = "TokenKey";

    /**
     * TargetType, TargetContentType and TargetContentId are distinct keys from
     * MarketingTargetType, MarketingTargetContentType and MarketingTargetContentId above. Both
     * sets live in this class, so choose the constant by its string, not by a similar name.
     */
    public static final String FIELD_TARGETTYPE = "TargetType";

    public static final String FIELD_TARGETCONTENTTYPE = "TargetContentType";

    public static final String FIELD_TARGETCONTENTID = "TargetContentId";

    public static final String FIELD_APPVER = "AppVer";

    public static final String FIELD_WAITCONTENTKIND = "WaitContentKind";

    public static final String FIELD_EMERGENCYTYPE = "EmergencyType";

    public static final String FIELD_EMERGENCYDESC = "EmergencyDesc";

    /**
     * The ServiceNotice keys below carry the ServiceNotice prefix in the string itself, so none of
     * them equals a marketing or target key above.
     */
    public static final String FIELD_SERVICENOTICEID = "ServiceNoticeId";

    /**
     * Like the TargetLink keys above, this key drops the Marketing part of the constant name: it
     * is TargetContentName, the same string SgwVCQ22Entry and SgwVCQ24Entry declare as
     * FIELD_TARGETCONTENTNAME.
     */
    public static final String FIELD_MARKETINGTARGETCONTENTNAME = "TargetContentName";

    public static final String FIELD_SERVICENOTICETARGETTYPE = "ServiceNoticeTargetType";

    public static final String FIELD_SERVICENOTICETARGETCONTENTTYPE = "ServiceNoticeTargetContentType";

    public static final String FIELD_SERVICENOTICELINKINFO = "ServiceNoticeLinkInfo";

    public static final String FIELD_SERVICENOTICEDESC = "ServiceNoticeDesc";

    public static final String FIELD_SERVICENOTICETARGETCONTENTID = "ServiceNoticeTargetContentId";

    public static final String FIELD_SERVICENOTICEIMGURL = "ServiceNoticeImgUrl";

    public static final String FIELD_SERVICEYACKYN = "ServiceYackYn";

    public static final String FIELD_PEAKCONTROLYN = "PeakControlYn";

    // 컨텐츠 업데이트 일자
    public static final String FIELD_CONTENTCHANGEDATE = "ContentChangeDate";

}
