/*
 * Holds the fixed names the card database is built from: a file name and schema version,
 * lower_snake_case key names, column names that are mostly CamelCase, table names, and a column
 * list for each table. Each column list is a two-dimensional String array whose rows give a column
 * name, a type word (TEXT, NUM, VARCHAR, DATE or BLOB) and a flag that is "P" on at most one row
 * and "N" on the rest. Every list row names its column through one of the constants declared above
 * it rather than a literal, but several constants hold the same text, so two names can address one
 * column. A closing group gives integer codes and table names for an earlier table layout. The
 * class has no methods and no state beyond these static constants.
 */
package com.priralio.usimsvcm.ui.database;

/**
 * 데이터 베이스를 기록, 삭제, 수정시  사용할 변수 값들을 보관한다.
 */
@SuppressWarnings("javadoc")
public class DatabaseValue {
	/**
	 * 데이터 베이스 버전
	 */
	public static final int DATABASE_VERSION = 12;
	/**
	 * The file name is a compile-time String constant, so javac copies its value into every class
	 * that reads it; changing it without rebuilding those classes leaves them on the old name. The
	 * same holds for the version number and every other int or String constant here, but not for
	 * the COLUMN_LIST arrays, which are read at run time.
	 */
	public static final String DATABASE_NAME = "card_db.db";
	
	/**
	 * 공통
	 */
	public static final String KEY_ROWID = "_id";
	/**
	 * These lower_snake_case keys do not match the CamelCase COLUMN_ names further down, even
	 * where the words agree: "start_date" here against "StartDate" there. A key constant and a
	 * column constant are therefore not interchangeable.
	 */
	public static final String KEY_MY_TOTAL_COUNT = "total_count";
	public static final String KEY_MY_RECORD_NUM = "record_num";
	public static final String KEY_MY_START_DATE = "start_date";
	public static final String KEY_MY_END_DATE = "end_date";
	public static final String KEY_MY_IMAGE_URL = "image_url";
	public static final String KEY_MY_THUMBNAIL_URL = "thumbnail_url";
	public static final String KEY_MY_BARCODE = "barcode";
	public static final String KEY_MY_BARCODE_TYPE = "barcode_type";
	public static final String KEY_MY_CARD_ID = "card_id";
	public static final String KEY_MY_CARD_NAME = "card_name";
	public static final String KEY_MY_NFC_TYPE = "nfc_type";
	public static final String KEY_MY_MEMO = "memo";
	public static final String KEY_MY_OWNER_YN = "owner_yn";
	
	/**
	 * 멤버십
	 */
	public static final String KEY_MY_REGISTER_YN = "register_yn";
	/**
	 * The value matches the tail of TABLE_MY_CARD_ORDER ("ta_my_card_order") but is a separate
	 * literal, so renaming that table leaves this key unchanged.
	 */
	public static final String KEY_MY_ORDER = "my_card_order";
	public static final String KEY_MY_DISPLAY_TYPE = "display_type";
	
	/**
	 * 쿠폰
	 */
	public static final String KEY_MY_COUPON_ID = "coupon_id";
	public static final String KEY_MY_COUPON_KEY = "coupon_key";
	public static final String KEY_MY_COUPON_NAME = "coupon_name";
	public static final String KEY_MY_COUPON_NO = "coupon_no";
	public static final String KEY_MY_RATE = "rate";
	
	/**
	 * 스탬프
	 */
	public static final String KEY_MY_STAMP_ID = "stamp_id";
	public static final String KEY_MY_STAMP_NAME = "stamp_name";
	public static final String KEY_MY_STORE_NAME = "store_name";
	/**
	 * The stored text is "comfirm_type", while COLUMN_MY_COMFIRM_TYPE holds "ConfirmType"; a
	 * lookup must use the exact text of whichever constant names the column it wants.
	 */
	public static final String KEY_MY_COMFIRM_TYPE = "comfirm_type";
	public static final String KEY_MY_METHOD = "method";
	public static final String KEY_MY_CAUTION = "caution";
	public static final String KEY_MY_COMPLETE_YN = "complete_yn";
	public static final String KEY_MY_COMPLETE_TYPE = "complete_type";
	public static final String KEY_MY_USE_COUNT = "use_count";
	public static final String KEY_MY_STAMP_NO = "stamp_no";
	public static final String KEY_MY_USE_PLACE = "use_place";

	/**
	 * 사용자 정보
	 */
	public static final String KEY_USER_P = "user_p";
	
	/**
	 * 썸네일
	 */
	public static final String KEY_CARD_URL = "card_url";
	public static final String KEY_CARD_PATH = "card_path";
	/**
	 * Holds the same text as the credit card and transport card financial company code columns, so
	 * all three constants resolve to the one name "financial_company_code".
	 */
	public static final String KEY_FINANCIAL_COMPANY_CODE = "financial_company_code";
	
	/**
	 *  하나로 테이블 
	 */
	public static final String COLUMN_DB_VERSION = "DbVersion";
	/**
	 * DbVersion is the only column of COLUMN_LIST_DB_VERSION, typed NUM and flagged N.
	 */
	public static final String COLUMN_THUMBNAIL_URL = "ThumbnailUrl";
	public static final String COLUMN_THUMBNAIL_PATH = "ThumbnailPath";
	public static final String COLUMN_THUMBNAIL_DATA = "ThumbnailData";
	/**
	 * UserPass is the only row of COLUMN_LIST_USER_PASS, and it is flagged N, so that list has no
	 * P column.
	 */
	public static final String COLUMN_USER_PASS = "UserPass";
	
	public static final String COLUMN_MY_VIEW_TYPE = "ViewType";
	public static final String COLUMN_MY_STORE_ID = "StoreId";
	public static final String COLUMN_MY_STORE_NAME = "StoreName";
	public static final String COLUMN_MY_NFC_TYPE = "NfcType";
	/**
	 * Holds the same text as COLUMN_THUMBNAIL_URL. Lists using either constant, such as
	 * COLUMN_LIST_COUPON and COLUMN_LIST_USE_PLACE_NOTICE, therefore get a column of the same
	 * name.
	 */
	public static final String COLUMN_MY_THUMBNAILURL = "ThumbnailUrl";
	public static final String COLUMN_MY_RECORD_NUM = "RecordNum";
	public static final String COLUMN_MY_REGISTER_YN = "RegisterYn";
	public static final String COLUMN_MY_REGISTER_SYNC_STATUS = "RegisterSyncStatus";
	public static final String COLUMN_MY_USEYN = "UseYn";
	public static final String COLUMN_MY_REISSUE_TYPE = "ReIssueType";
	public static final String COLUMN_MY_ORIGIN = "Origin";

	/**
	 * Despite the membership prefix, the stored name is the general "CardId". It is a plain N row
	 * in COLUMN_LIST_MEMBERSHIP and the P row of COLUMN_LIST_NEW_POLICY, so both lists share this
	 * column name.
	 */
	public static final String COLUMN_MY_MEMBERSHIP_ID = "CardId";
	public static final String COLUMN_MY_MEMBERSHIP_NAME = "CardName";
	public static final String COLUMN_MY_MEMBERSHIP_CARD_LEVEL = "CardLevel";
	public static final String COLUMN_MY_MEMBERSHIP_CARD_NICK_NAME = "CardNickname";
	public static final String COLUMN_MY_MEMBERSHIP_CARD_CHANGE_TYPE = "CardChangeType";
	public static final String COLUMN_MY_DIRECT_MEMBERSHIP_TYPE = "DirectMembershipType";
	public static final String COLUMN_MY_IMAGE_URL = "ImageUrl";
	public static final String COLUMN_MY_BARCODE = "Barcode";
	public static final String COLUMN_MY_BARCODE_TYPE = "BarcodeType";
	public static final String COLUMN_MY_CONTENTNO = "ContentNo";
	public static final String COLUMN_MY_START_DATE = "StartDate";
	public static final String COLUMN_MY_END_DATE = "EndDate";
	public static final String COLUMN_MY_MEMO = "Memo";
	public static final String COLUMN_MY_TOTAL_POINT = "TotalPoint";
	/**
	 * BGColor appears in both the membership and the recommended-content lists, typed TEXT in
	 * each.
	 */
	public static final String COLUMN_MY_BGCOLOR = "BGColor";
	public static final String COLUMN_MY_LOG_IMG_PATH = "LogImgPath";
	
	public static final String COLUMN_MY_COUPON_ID = "CouponId";
	public static final String COLUMN_MY_COUPON_KEY = "CouponKey";
	public static final String COLUMN_MY_COUPON_NAME = "CouponName";
	public static final String COLUMN_MY_COUPON_NO = "CouponNo";
	public static final String COLUMN_MY_COUPON_MENUAL = "CouponMenual";
	public static final String COLUMN_MY_COUPON_TYPE = "CouponType";
	public static final String COLUMN_MY_PERIOD = "Period";
	public static final String COLUMN_MY_PERIOD_TYPE = "PeriodType";
	public static final String COLUMN_MY_RATE = "Rate";
	public static final String COLUMN_MY_USEPLACE = "UsePlace";
	
	public static final String COLUMN_MY_ISSUE_CODE = "IssueCode";
	/**
	 * Shares the text "ContentStatus" with COLUMN_MY_TICKET_CONTENT_STATUS. The GiftU list uses
	 * this constant and the ticket list uses the other, but both produce the same column name.
	 */
	public static final String COLUMN_MY_CONTENT_STATUS = "ContentStatus";
	public static final String COLUMN_MY_PRICE = "Price";
	public static final String COLUMN_MY_DISCOUNTPRICE = "DiscountPrice";
	public static final String COLUMN_MY_PAYNOW_AID = "PaynowAid";
	
	public static final String COLUMN_MY_STAMP_ID = "StampId";
	public static final String COLUMN_MY_STAMP_NAME = "StampName";
	public static final String COLUMN_MY_STAMP_NO = "StampNo";
	public static final String COLUMN_MY_STAMP_TYPE = "StampType";
	public static final String COLUMN_MY_COMFIRM_TYPE = "ConfirmType";
	public static final String COLUMN_MY_EXPIRATION_YN = "ExpirationYn";
	
	public static final String COLUMN_MY_ACTIVE_STATE = "ActiveState";
	public static final String COLUMN_MY_HIPASSCARD_AID = "HiPassCardAid";
	public static final String COLUMN_MY_HIPASSCARD_NAME = "HiPassCardName";

	// GiftU 쿠폰
	public static final String COLUMN_MY_GIFTUCOUPON_ID = "GiftUCouponId";
	public static final String COLUMN_MY_GIFTUCOUPON_KEY = "GiftUCouponKey";
	
	// Ticket
	public static final String COLUMN_MY_TICKET_ORDER_NO = "OrderNo";
	public static final String COLUMN_MY_TICKET_MEMBER_NAME = "MemberName";
	public static final String COLUMN_MY_TICKET_ID = "TicketId";
	public static final String COLUMN_MY_TICKET_NAME = "TicketName";
	public static final String COLUMN_MY_TICKET_CONTENT_STATUS = "ContentStatus";
	public static final String COLUMN_MY_TICKET_ISSUE_COUNT = "IssueCount";
	public static final String COLUMN_MY_TICKET_OPENING_HOURS = "OpeningHours";
	public static final String COLUMN_MY_TICKET_PLACE_INFO = "PlaceInfo";
	public static final String COLUMN_MY_TICKET_ISSUEDATE = "IssueDate";
	public static final String	COLUMN_MY_TICKET_VALID_ENDDATE = "ValidEndDate";
	public static final String	COLUMN_MY_TICKET_BEYOND_REVOKE_STARTDATE = "BeyondRevokeStartDate";
	public static final String	COLUMN_MY_TICKET_RECIVE_SEAT_NO = "ReciveSeatNo";
	
	public static final String COLUMN_MY_TICKET_IMGURL = "TicketImgUrl";
	/**
	 * Lat and Lng, like UsePlaceLat and UsePlaceLng, are declared TEXT rather than NUM in their
	 * column lists.
	 */
	public static final String COLUMN_MY_TICKET_LAT = "Lat";
	public static final String COLUMN_MY_TICKET_LNG = "Lng";
	public static final String COLUMN_MY_TICKET_TEL = "Tel";
	public static final String COLUMN_MY_TICKET_ADDRESS = "Address";
	public static final String COLUMN_MY_TICKET_WEB_URL = "WebUrl";
	public static final String COLUMN_MY_TICKET_APP_PACKAGE = "AppPackage";
	
	/**
	 * OrderIndex is the first row of all three order lists and of COLUMN_LIST_USE_PLACE_WIDGET,
	 * always NUM and flagged N; in each of those lists the P flag sits on the following id row
	 * instead.
	 */
	public static final String COLUMN_MY_ORDER_INDEX = "OrderIndex";
	/**
	 * ItemId is flagged P in every list that contains it. It leads each of those lists that does
	 * not start with OrderIndex, from membership and coupon through to recommended contents.
	 */
	public static final String COLUMN_MY_ORDER_ITEM_ID = "ItemId";
	public static final String COLUMN_MY_ORDER_ITEM_TYPE = "OrderItemType";
	
	/**
	 * Unlike most columns, the credit card names are snake_case. service_code,
	 * service_status_code, server_type and the two financial_company names are the same strings
	 * the transport card constants hold.
	 */
	public static final String COLUMN_MY_CREDITCARD_ID = "service_aid";
	public static final String COLUMN_MY_CREDITCARD_NAME = "service_name";
	public static final String COLUMN_MY_CREDITCARD_SERVICE_CODE = "service_code";
	public static final String COLUMN_MY_CREDITCARD_STATE_CODE = "service_status_code";
	public static final String COLUMN_MY_CREDITCARD_SERVER_TYPE = "server_type";
	public static final String COLUMN_MY_CREDITCARD_FINANCIAL_COMPANY_CODE = "financial_company_code";
	public static final String COLUMN_MY_CREDITCARD_FINANCIAL_COMPANY_NAME = "financial_company_name";
	
	public static final String COLUMN_MY_MAIN_STATE = "MainState";
	
	/**
	 * Only the id and name differ from the credit card strings. COLUMN_LIST_TRANSPORTCARD also
	 * adds a payment_type row, giving it eleven rows against the credit card list's ten.
	 */
	public static final String COLUMN_MY_TRANSPORTCARD_ID = "TransportCardAid";
	public static final String COLUMN_MY_TRANSPORTCARD_NAME = "TransportCardName";
	public static final String COLUMN_MY_TRANSPORTCARD_SERVICE_CODE = "service_code";
	public static final String COLUMN_MY_TRANSPORTCARD_STATE_CODE = "service_status_code";
	public static final String COLUMN_MY_TRANSPORTCARD_SERVER_TYPE = "server_type";
	public static final String COLUMN_MY_TRANSPORTCARD_FINANCIAL_COMPANY_CODE = "financial_company_code";
	public static final String COLUMN_MY_TRANSPORTCARD_FINANCIAL_COMPANY_NAME = "financial_company_name";
	public static final String COLUMN_MY_PAYMENT_TYPE = "payment_type";
	
	/**
	 * The ten payment service columns make up COLUMN_LIST_PAYMENT_SERVICE, where every row is
	 * flagged N, so that list has no P column.
	 */
	public static final String COLUMN_MY_PAYMENT_SERVICE_TYPE = "ServiceType";
	public static final String COLUMN_MY_PAYMENT_CATEGORY_NAME = "CategoryName";
	public static final String COLUMN_MY_PAYMENT_SERVICE_NAME = "ServiceName";
	public static final String COLUMN_MY_PAYMENT_SERVICE_URL = "ServiceUrl";
	public static final String COLUMN_MY_PAYMENT_SERVICE_VERSION = "ServiceVersion";
	public static final String COLUMN_MY_PAYMENT_SERVICE_IMAGE_URL = "ServiceImage";
	public static final String COLUMN_MY_PAYMENT_PACKAGE_NAME = "PackageName";
	public static final String COLUMN_MY_PAYMENT_MARKET_TYPE = "MarketType";
	public static final String COLUMN_MY_PAYMENT_MARKET_DETAIL = "MarketDetail";
	public static final String COLUMN_MY_PAYMENT_APPLINKYN = "AppLinkYn";
	
	/**
	 * 신규 정책
	 */
	public static final String COLUMN_NEW_ALARM_NOTICE_TYPE = "NewAlarmNoticeType";
	/**
	 * The two notice date columns are the only ones typed DATE anywhere in the lists; both sit in
	 * COLUMN_LIST_NEW_POLICY.
	 */
	public static final String COLUMN_NEW_ALARM_NOTICE_DATE = "NewAlarmNoticeDate";
	public static final String COLUMN_NEW_COUPON_NOTICE_TYPE = "NewCouponNoticeType";
	public static final String COLUMN_NEW_COUPON_NOTICE_DATE = "NewCouponNoticeDate";
	
	/**
	 * 추천 컨텐츠
	 */
	public static final String COLUMN_MY_RECOMM_CONTENT_TYPE = "RecommContentType";
	public static final String COLUMN_MY_RECOMM_ID = "RecommId";
	public static final String COLUMN_MY_RECOMM_NAME = "RecommName";
	public static final String COLUMN_MY_BRANDNAME = "BrandName";

	/**
	 * 사용처 알림
	 */
	public static final String COLUMN_USE_PLACE_ID = "UsePlaceId";
	public static final String COLUMN_USE_PLACE_NAME = "UsePlaceName";
	public static final String COLUMN_USE_PLACE_ADDR = "UsePlaceAddr";
	/**
	 * Stored as TEXT in COLUMN_LIST_USE_PLACE_NOTICE, like the ticket Lat and Lng.
	 */
	public static final String COLUMN_USE_PLACE_LAT = "UsePlaceLat";
	public static final String COLUMN_USE_PLACE_LNG = "UsePlaceLng";
	
	/**
	 * Every current table name starts with "ta_". The earlier-layout names at the end start with
	 * "t_" or carry no prefix.
	 */
	public static final String TABLE_DB_VERSION = "ta_database_info";
	public static final String TABLE_USER_PASS = "ta_user_pass";
	public static final String TABLE_THUMBNAIL = "ta_thumbnail";

	/**
	 * ta_my_card_order, ta_widget_order and ta_my_simple_card_order are described by three
	 * separate arrays with identical rows, so an edit to one order layout is not carried over to
	 * the others.
	 */
	public static final String TABLE_MY_CARD_ORDER = "ta_my_card_order";
	public static final String TABLE_WIDGET_ORDER = "ta_widget_order";
	public static final String TABLE_PAYMENTSERVICE = "ta_my_payment_service";
	public static final String TABLE_MEMBERSHIP = "ta_my_membership";
	public static final String TABLE_COUPON = "ta_my_coupon";
	public static final String TABLE_STAMP = "ta_my_stamp";
	public static final String TABLE_GIFTU = "ta_my_giftu";
	public static final String TABLE_TICKET = "ta_my_ticket";
	public static final String TABLE_CREDITCARD = "ta_my_creditcard";
	public static final String TABLE_HIPASS = "ta_my_hipass";
	public static final String TABLE_TRANSPORTCARD = "ta_my_transportcard";
	public static final String TABLE_PAYNOW = "ta_my_paynow";
	public static final String TABLE_MEMBERSHIP_NEW_POLICY = "ta_membership_new_policy";
	public static final String TABLE_USE_PLACE_NOTICE = "ta_use_place_notice";
	public static final String TABLE_USE_PLACE_WIDGET = "ta_use_place_widget";
	
	/**
	 * COLUMN_LIST_SIMPLE_COUPON repeats the rows of COLUMN_LIST_COUPON in the same order but as
	 * its own array, so the two coupon layouts stay alike only while both are edited together.
	 */
	public static final String TABLE_SIMPLE_MY_CARD_ORDER = "ta_my_simple_card_order";
	public static final String TABLE_SIMPLE_COUPON = "ta_my_simple_coupon";
	public static final String TABLE_RECOMM_CONTENTS = "ta_my_recomm_contents";
	
	/**
	 * Each row is {column name, type word, flag}. The brackets after the name make this a
	 * String[][]. final fixes only the outer reference, so any code holding the array can still
	 * reassign its rows and entries. This list, like those for payment services, thumbnails and
	 * the version table, has no row flagged P.
	 */
	public static final String COLUMN_LIST_USER_PASS[][] = {
		{COLUMN_USER_PASS, "TEXT", "N"},
	};

	/**
	 * Reading a row: {COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"} resolves to {"ItemId", "TEXT", "P"},
	 * the P column of this list, while OrderIndex is its only NUM row.
	 */
	public static final String COLUMN_LIST_MY_CARD_ORDER[][] = {
		{COLUMN_MY_ORDER_INDEX, "NUM", "N"},
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_ORDER_ITEM_TYPE, "TEXT", "N"},
	};

	/**
	 * Row for row the same as COLUMN_LIST_MY_CARD_ORDER, but held in a separate array.
	 */
	public static final String COLUMN_LIST_WIDGET_ORDER[][] = {
		{COLUMN_MY_ORDER_INDEX, "NUM", "N"},
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_ORDER_ITEM_TYPE, "TEXT", "N"},
	};

	/**
	 * Memo is typed VARCHAR here and in both coupon lists, the only VARCHAR rows anywhere; every
	 * other membership row is TEXT. The ThumbnailUrl row resolves to the same name as
	 * COLUMN_THUMBNAIL_URL.
	 */
	public static final String COLUMN_LIST_MEMBERSHIP[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_MEMBERSHIP_ID, "TEXT", "N"},
		{COLUMN_MY_MEMBERSHIP_NAME, "TEXT", "N"},
		{COLUMN_MY_VIEW_TYPE, "TEXT", "N"},
		{COLUMN_MY_STORE_ID, "TEXT", "N"},
		{COLUMN_MY_STORE_NAME, "TEXT", "N"},
		{COLUMN_MY_MEMBERSHIP_CARD_NICK_NAME, "TEXT", "N"},
		{COLUMN_MY_MEMBERSHIP_CARD_CHANGE_TYPE, "TEXT", "N"},
		{COLUMN_MY_REGISTER_YN, "TEXT", "N"},
		{COLUMN_MY_DIRECT_MEMBERSHIP_TYPE, "TEXT", "N"},
		{COLUMN_MY_NFC_TYPE, "TEXT", "N"},
		{COLUMN_MY_IMAGE_URL, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_BARCODE, "TEXT", "N"},
		{COLUMN_MY_BARCODE_TYPE, "TEXT", "N"},
		{COLUMN_MY_CONTENTNO, "TEXT", "N"},
		{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_RECORD_NUM, "TEXT", "N"},
		{COLUMN_MY_MEMO, "VARCHAR", "N"},
		{COLUMN_MY_MEMBERSHIP_CARD_LEVEL, "TEXT", "N"},
		{COLUMN_MY_REGISTER_SYNC_STATUS, "TEXT", "N"},
		{COLUMN_MY_TOTAL_POINT, "TEXT", "N"},
		{COLUMN_MY_BGCOLOR, "TEXT", "N"},
		{COLUMN_MY_LOG_IMG_PATH, "TEXT", "N"},
	};

	/**
	 * 쿠폰 테이블 (ta_my_coupon)
	 */
	public static final String COLUMN_LIST_COUPON[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_COUPON_ID, "TEXT", "N"},
		{COLUMN_MY_COUPON_KEY, "TEXT", "N"},
		{COLUMN_MY_COUPON_NAME, "TEXT", "N"},
		{COLUMN_MY_VIEW_TYPE, "TEXT", "N"},
		{COLUMN_MY_STORE_ID, "TEXT", "N"},
		{COLUMN_MY_STORE_NAME, "TEXT", "N"},
		{COLUMN_MY_COUPON_NO, "TEXT", "N"},
		{COLUMN_MY_NFC_TYPE, "TEXT", "N"},
		{COLUMN_MY_IMAGE_URL, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_RATE, "TEXT", "N"},
		{COLUMN_MY_BARCODE, "TEXT", "N"},
		{COLUMN_MY_BARCODE_TYPE, "TEXT", "N"},
		{COLUMN_MY_CONTENTNO, "TEXT", "N"},
		{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_RECORD_NUM, "TEXT", "N"},
		{COLUMN_MY_USEYN, "TEXT", "N"},
		{COLUMN_MY_REGISTER_YN, "TEXT", "N"},
		{COLUMN_MY_MEMO, "VARCHAR", "N"},
		{COLUMN_MY_REGISTER_SYNC_STATUS, "TEXT", "N"},
		{COLUMN_MY_COUPON_TYPE, "TEXT", "N"},
		{COLUMN_MY_REISSUE_TYPE, "TEXT", "N"},
		{COLUMN_MY_ORIGIN, "TEXT", "N"},
		{COLUMN_MY_USEPLACE, "TEXT", "N"},
		{COLUMN_MY_COUPON_MENUAL, "TEXT", "N"},
		{COLUMN_MY_EXPIRATION_YN, "TEXT", "N"},
	};

	/**
	 * Uses the GiftU id and key columns in place of CouponId and CouponKey, but shares CouponNo,
	 * CouponName, Price and DiscountPrice with other lists. Its ContentStatus row resolves to the
	 * same name as the ticket status column.
	 */
	public static final String COLUMN_LIST_GIFTU[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_GIFTUCOUPON_ID, "TEXT", "N"},
		{COLUMN_MY_GIFTUCOUPON_KEY, "TEXT", "N"},
		{COLUMN_MY_COUPON_NO, "TEXT", "N"},
		{COLUMN_MY_COUPON_NAME, "TEXT", "N"},
		{COLUMN_MY_STORE_NAME, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_NFC_TYPE, "TEXT", "N"},
		{COLUMN_MY_RATE, "TEXT", "N"},
		{COLUMN_MY_BARCODE, "TEXT", "N"},
		{COLUMN_MY_BARCODE_TYPE, "TEXT", "N"},
		{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_ISSUE_CODE, "TEXT", "N"},
		{COLUMN_MY_CONTENT_STATUS, "TEXT", "N"},
		{COLUMN_MY_PRICE,"TEXT", "N"},
		{COLUMN_MY_DISCOUNTPRICE, "TEXT", "N"},
		{COLUMN_MY_REISSUE_TYPE, "TEXT", "N"},
		{COLUMN_MY_EXPIRATION_YN, "TEXT", "N"},
	};

	/**
	 * ExpirationYn is the last row here, as it is in the coupon, simple coupon, GiftU and ticket
	 * lists.
	 */
	public static final String COLUMN_LIST_STAMP[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_STAMP_ID, "TEXT", "N"},
		{COLUMN_MY_STAMP_NAME, "TEXT", "N"},
		{COLUMN_MY_VIEW_TYPE, "TEXT", "N"},
		{COLUMN_MY_STORE_ID, "TEXT", "N"},
		{COLUMN_MY_STORE_NAME, "TEXT", "N"},
		{COLUMN_MY_STAMP_NO, "TEXT", "N"},
		{COLUMN_MY_IMAGE_URL, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_COMFIRM_TYPE, "TEXT", "N"},
		{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_STAMP_TYPE, "TEXT", "N"},
		{COLUMN_MY_EXPIRATION_YN, "TEXT", "N"},
	};

	/**
	 * Apart from the P ItemId, all rows are TEXT and flagged N, including the dates, coordinates,
	 * phone, address, web and app package columns.
	 */
	public static final String COLUMN_LIST_TICKET[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_TICKET_ORDER_NO, "TEXT", "N"},
		{COLUMN_MY_TICKET_MEMBER_NAME, "TEXT", "N"},
		{COLUMN_MY_TICKET_ISSUE_COUNT, "TEXT", "N"},
		{COLUMN_MY_TICKET_ID, "TEXT", "N"},
		{COLUMN_MY_TICKET_NAME, "TEXT", "N"},
		{COLUMN_MY_TICKET_CONTENT_STATUS, "TEXT", "N"},
		{COLUMN_MY_TICKET_OPENING_HOURS, "TEXT", "N"},
		{COLUMN_MY_TICKET_ISSUEDATE, "TEXT", "N"},
		{COLUMN_MY_TICKET_BEYOND_REVOKE_STARTDATE, "TEXT", "N"},
		{COLUMN_MY_TICKET_VALID_ENDDATE, "TEXT", "N"},
		{COLUMN_MY_TICKET_PLACE_INFO, "TEXT", "N"},
		{COLUMN_MY_TICKET_IMGURL, "TEXT", "N"},
		{COLUMN_MY_TICKET_LAT, "TEXT", "N"},
		{COLUMN_MY_TICKET_LNG, "TEXT", "N"},
		{COLUMN_MY_TICKET_TEL, "TEXT", "N"},
		{COLUMN_MY_TICKET_ADDRESS, "TEXT", "N"},
		{COLUMN_MY_TICKET_WEB_URL, "TEXT", "N"},
		{COLUMN_MY_TICKET_APP_PACKAGE, "TEXT", "N"},
		{COLUMN_MY_TICKET_RECIVE_SEAT_NO, "TEXT", "N"},
		{COLUMN_MY_EXPIRATION_YN, "TEXT", "N"},
	};

	/**
	 * The service_code, service_status_code, server_type and financial_company rows resolve to the
	 * same names the transport card list uses.
	 */
	public static final String COLUMN_LIST_CREDITCARD[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_CREDITCARD_ID, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_NAME, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_SERVICE_CODE, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_STATE_CODE, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_MAIN_STATE, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_FINANCIAL_COMPANY_CODE, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_FINANCIAL_COMPANY_NAME, "TEXT", "N"},
		{COLUMN_MY_CREDITCARD_SERVER_TYPE, "TEXT", "N"},
	};

	/**
	 * Identical in row order to the credit card list except for the payment_type row inserted
	 * before the financial company columns.
	 */
	public static final String COLUMN_LIST_TRANSPORTCARD[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_TRANSPORTCARD_ID, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_NAME, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_SERVICE_CODE, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_STATE_CODE, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_MAIN_STATE, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_TYPE, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_FINANCIAL_COMPANY_CODE, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_FINANCIAL_COMPANY_NAME, "TEXT", "N"},
		{COLUMN_MY_TRANSPORTCARD_SERVER_TYPE, "TEXT", "N"},
	};

	/**
	 * Four rows: the P ItemId, the HiPass aid and name, and ActiveState.
	 */
	public static final String COLUMN_LIST_HIPASS[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_HIPASSCARD_AID, "TEXT", "N"},
		{COLUMN_MY_HIPASSCARD_NAME, "TEXT", "N"},
		{COLUMN_MY_ACTIVE_STATE, "TEXT", "N"},
	};

	/**
	 * Three rows: the P ItemId, PaynowAid, and an ImageUrl row with the same name the membership
	 * and coupon lists use.
	 */
	public static final String COLUMN_LIST_PAYNOW[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_PAYNOW_AID, "TEXT", "N"},
		{COLUMN_MY_IMAGE_URL, "TEXT", "N"},
	};

	public static final String COLUMN_LIST_PAYMENT_SERVICE[][] = {
		{COLUMN_MY_PAYMENT_SERVICE_TYPE, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_CATEGORY_NAME, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_SERVICE_NAME, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_SERVICE_URL, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_SERVICE_VERSION, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_SERVICE_IMAGE_URL, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_PACKAGE_NAME, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_MARKET_TYPE, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_MARKET_DETAIL, "TEXT", "N"},
		{COLUMN_MY_PAYMENT_APPLINKYN, "TEXT", "N"},
	};
	
	/**
	 * CardId is the P row here, and both notice dates are typed DATE.
	 */
	public static final String COLUMN_LIST_NEW_POLICY[][] = {
		{COLUMN_MY_MEMBERSHIP_ID, "TEXT", "P"},
		{COLUMN_NEW_ALARM_NOTICE_TYPE, "TEXT", "N"},
		{COLUMN_NEW_ALARM_NOTICE_DATE, "DATE", "N"},
		{COLUMN_NEW_COUPON_NOTICE_TYPE, "TEXT", "N"},
		{COLUMN_NEW_COUPON_NOTICE_DATE, "DATE", "N"},
	};

	/**
	 * ThumbnailData is the only BLOB row in any list. ThumbnailPath and ThumbnailUrl are TEXT, and
	 * no row is flagged P.
	 */
	public static final String COLUMN_LIST_THUMBNAIL[][] = {
		{COLUMN_THUMBNAIL_PATH, "TEXT", "N"},
		{COLUMN_THUMBNAIL_URL, "TEXT", "N"},
		{COLUMN_THUMBNAIL_DATA, "BLOB", "N"},
	};

	/**
	 * A single NUM row named DbVersion, flagged N.
	 */
	public static final String COLUMN_LIST_DB_VERSION[][] = {
		{COLUMN_DB_VERSION, "NUM", "N"},
	};
	
	/**
	 * Row for row the same as the other two order lists.
	 */
	public static final String COLUMN_LIST_SIMPLE_MY_CARD_ORDER[][] = {
		{COLUMN_MY_ORDER_INDEX, "NUM", "N"},
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_ORDER_ITEM_TYPE, "TEXT", "N"},
	};
	
	/**
	 * Must be edited in step with COLUMN_LIST_COUPON to keep the two coupon layouts the same.
	 */
	public static final String COLUMN_LIST_SIMPLE_COUPON[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_COUPON_ID, "TEXT", "N"},
		{COLUMN_MY_COUPON_KEY, "TEXT", "N"},
		{COLUMN_MY_COUPON_NAME, "TEXT", "N"},
		{COLUMN_MY_VIEW_TYPE, "TEXT", "N"},
		{COLUMN_MY_STORE_ID, "TEXT", "N"},
		{COLUMN_MY_STORE_NAME, "TEXT", "N"},
		{COLUMN_MY_COUPON_NO, "TEXT", "N"},
		{COLUMN_MY_NFC_TYPE, "TEXT", "N"},
		{COLUMN_MY_IMAGE_URL, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
		{COLUMN_MY_RATE, "TEXT", "N"},
		{COLUMN_MY_BARCODE, "TEXT", "N"},
		{COLUMN_MY_BARCODE_TYPE, "TEXT", "N"},
		{COLUMN_MY_CONTENTNO, "TEXT", "N"},
		{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_RECORD_NUM, "TEXT", "N"},
		{COLUMN_MY_USEYN, "TEXT", "N"},
		{COLUMN_MY_REGISTER_YN, "TEXT", "N"},
		{COLUMN_MY_MEMO, "VARCHAR", "N"},
		{COLUMN_MY_REGISTER_SYNC_STATUS, "TEXT", "N"},
		{COLUMN_MY_COUPON_TYPE, "TEXT", "N"},
		{COLUMN_MY_REISSUE_TYPE, "TEXT", "N"},
		{COLUMN_MY_ORIGIN, "TEXT", "N"},
		{COLUMN_MY_USEPLACE, "TEXT", "N"},
		{COLUMN_MY_COUPON_MENUAL, "TEXT", "N"},
		{COLUMN_MY_EXPIRATION_YN, "TEXT", "N"},
	};
	
	/**
	 * ItemId is the P row. Price, DiscountPrice and Rate reuse the names from the coupon and GiftU
	 * lists, all typed TEXT.
	 */
	public static final String COLUMN_LIST_RECOMM_CONTENTS[][] = {
		{COLUMN_MY_ORDER_ITEM_ID, "TEXT", "P"},
		{COLUMN_MY_RECOMM_CONTENT_TYPE, "TEXT", "N"},
		{COLUMN_MY_RECOMM_ID, "TEXT", "N"},
		{COLUMN_MY_RECOMM_NAME, "TEXT", "N"},
		{COLUMN_MY_THUMBNAILURL, "TEXT", "N"},
	 	{COLUMN_MY_START_DATE, "TEXT", "N"},
		{COLUMN_MY_END_DATE, "TEXT", "N"},
		{COLUMN_MY_PERIOD, "TEXT", "N"},
		{COLUMN_MY_PERIOD_TYPE, "TEXT", "N"},
		{COLUMN_MY_BGCOLOR, "TEXT", "N"},
		{COLUMN_MY_PRICE, "TEXT", "N"},
		{COLUMN_MY_DISCOUNTPRICE, "TEXT", "N"},
		{COLUMN_MY_RATE, "TEXT", "N"},
		{COLUMN_MY_BRANDNAME, "TEXT", "N"},
	};
	
	/**
	 * 사용처 알림
	 */
	public static final String COLUMN_LIST_USE_PLACE_NOTICE[][] = {
		{COLUMN_USE_PLACE_ID, "TEXT", "P"},
		{COLUMN_USE_PLACE_NAME, "TEXT", "N"},
		{COLUMN_USE_PLACE_ADDR, "TEXT", "N"},
		{COLUMN_USE_PLACE_LAT, "TEXT", "N"},
		{COLUMN_USE_PLACE_LNG, "TEXT", "N"},
		{COLUMN_THUMBNAIL_URL, "TEXT", "N"}
	};
	
	/**
	 * 사용처 위젯
	 */
	public static final String COLUMN_LIST_USE_PLACE_WIDGET[][] = {
		{COLUMN_MY_ORDER_INDEX, "NUM", "N"},
		{COLUMN_USE_PLACE_ID, "TEXT", "P"},
		{COLUMN_USE_PLACE_NAME, "TEXT", "N"},
		{COLUMN_THUMBNAIL_URL, "TEXT", "N"}
	};
	
	// 기존 DB에서 사용(초기 버전)
	public static final int OLD_DB_THUMBNAIL 		= 0;
	/**
	 * The earlier-layout codes run from 0 to 4 with no gaps. They are plain ints, so nothing ties
	 * a code to one of the old table names below except matching by hand.
	 */
	public static final int OLD_DB_MEMBERSHIP 		= 1; 	// 멤버십
	public static final int OLD_DB_COUPON			= 2;	// 일반 쿠폰
	public static final int OLD_DB_STAMP 			= 3; 	// 스탬프
	public static final int OLD_DB_USER_PASSWORD 	= 4;
	
	// 기존 DB의 테이블명
	public static final String TABLE_OLD_DB_THUMBNAIL = "creditcard_info";
	/**
	 * TABLE_OLD_DB_THUMBNAIL holds "creditcard_info" and this one holds "user_p_info". The strings
	 * do not follow the constant names, so read the values here rather than rebuilding them from
	 * the names.
	 */
	public static final String TABLE_OLD_DB_USER_P = "user_p_info";
	public static final String TABLE_OLD_DB_MEMBERSHIP = "t_my_membership";
	public static final String TABLE_OLD_DB_COUPON = "t_my_coupon";
	public static final String TABLE_OLD_DB_STAMP = "t_my_stamp";
	/**
	 * This table name and the sorting table after it have no matching code among the five OLD_DB_
	 * values above.
	 */
	public static final String TABLE_OLD_DB_UBITOUCH_RECORD_NUM = "ubitouch_record_num";
	public static final String TABLE_OLD_DB_SORTING = "sorting_info";
}
