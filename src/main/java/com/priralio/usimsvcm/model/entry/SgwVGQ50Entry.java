package com.priralio.usimsvcm.model.entry;

/**
 * Message 코드 VGQ50 응답 Entry 클래스
 */
public class SgwVGQ50Entry extends SgwEntryBase {

	// 이벤트 ID
	public static final String FIELD_EVENTID 						= "EventId";

	// 타겟 타입
	public static final String FIELD_TARGETTYPE 					= "TargetType";

	// 종료 날자
	public static final String FIELD_ENDDATE 						= "EndDate";

	// 이벤트 명
	public static final String FIELD_EVENTNAME						= "EventName";

	// 이미지 URL
	public static final String FIELD_IMAGEURL 						= "ImageUrl";

	// 타겟 컨텐츠 ID
	public static final String FIELD_TARGETCONTENTID 				= "TargetContentId";
	
	// 타겟컨텐츠타입
	public static final String FIELD_TARGETCONTENTTYPE 				= "TargetContentType";
	
	// 타겟링크타입
	public static final String FIELD_TARGETLINKTYPE 				= "TargetLinkType";
	
	// 타겟링크웹URL
	public static final String FIELD_TARGETLINKWEBURL 				= "TargetLinkWebUrl";
	
	// 타겟링크앱URL
	public static final String FIELD_TARGETLINKAPPURL 				= "TargetLinkAppUrl";
	
	// 타겟링크앱패키지
	public static final String FIELD_TARGETLINKAPPPACKAGE 			= "TargetLinkAppPackage";
	
	// 타겟링크앱타입
	public static final String FIELD_TARGETLINKAPPTYPE 				= "TargetLinkAppType";
	
}
