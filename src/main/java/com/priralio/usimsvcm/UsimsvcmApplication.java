/*
 * Holds the app-wide code tables as string and int constants, along with a little process-wide
 * static state. onCreate stores the Application in a static Context field. getContext,
 * getDefaultTracker and carrierCheck all read that field, so they depend on onCreate having run
 * first. The Google Analytics tracker is built on first request and reused after that. The other
 * static fields (activity, num, lifeCycle, backGroundState) are plain get/set slots that default
 * to empty string, empty string, -1 and false.
 */
package com.priralio.usimsvcm;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

/**
 * @FileName : UsimsvcmApplication.java
 * @ClassName UsimsvcmApplication.java
 * @Description : 앱 전역에서 사용하는 상수와 전역 상태(Context, LifeCycle 등)를 제공합니다.
 */
public class UsimsvcmApplication extends Application {
    /** [임시 param] go to mywallet coupon tab INTENT PARAM */
    public static final String GO_OTHER_ACTIVITY_TYPE = "go_other_activity_type";
    /**
     * Companion string values for the GO_OTHER_ACTIVITY_TYPE key; comparisons are exact,
     * case-sensitive string matches.
     */
    public static final String GO_OTHER_TYPE_MAIN_ACTIVITY = "main_activity";
    public static final String GO_OTHER_TYPE_MYWALLET_COUPON_TAB = "mywallet_coupon";
    public static final String GO_OTHER_TYPE_OPTION_MENU_ISSUELIST_ACTIVITY = "option_menu_issuelist_activity";
    /** [임시 액션] go to mywallet coupon tab INTENT ACTION */
    public static final String ACTION_GO_OTHER_ACTIVITY = "com.priralio.usimsvcm.GO_OTHER_ACTIVITY";
    /** [임시 액션] mainactivity refresh WALLET_DATABASE_CHANGED */
    public static final String WALLET_DATABASE_CHANGED = "com.priralio.usimsvcm.WALLET_DATABASE_CHANGED";
    /** [임시 액션] mainctivity refresh BROADCAST_ACTION USIM Contetns Sync */
    public static final String ACTION_CONTENTS_REFRESH = "com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH";
    /** [임시 액션] mainctivity refresh BROADCAST_ACTION_TRANSPORTCARD Change PIN */
    public static final String ACTION_CHANGE_PIN = "com.priralio.usimsvcm.ACTION_CHANGE_PIN";
    /** ACTION SYNC SUCCESS */
    public static final String ACTION_SYNC_SUCCESS = "com.priralio.usimsvcm.ACTION_SYNC_SUCCESS";
    /** [임시 액션] 이벤트 결제 액션 */
    public static final String ACTION_EVENT_PAY = "com.priralio.usimsvcm.ACTION_EVENT_PAY";
    /** LifeCycle Action */
    public static final String ACTION_LIFECYCLE = "com.priralio.usimsvcm.LIFECYCLE";
    /** GCM Action */
    public static final String ACTION_GCM = "com.priralio.usimsvcm.ACTION_GCM";
    /** Action MainCard Setting */
    public static final String ACTION_MAIN_CARD_SETTING = "com.priralio.usimsvcm.ACTION_MAIN_CARD_SETTING";
    /** CONTENT STATUS */
    public static final String CONTENT_STATUS_NORMAL = "10";
    /**
     * Codes are two-digit strings, not numbers, so compare with equals rather than parsing; "20"
     * and "30" have no constant in this set.
     */
    public static final String CONTENT_STATUS_USED = "40";
    public static final String CONTENT_STATUS_REFUND = "50";
    public static final String CONTENT_STATUS_EXPIRY_DATE_RENEW = "60";
    public static final String CONTENT_STATUS_EXPIRY_DATE_END = "70";
    /** Ticket CONTENT STATUS */
    public static final String TICKET_CONTENT_STATUS_NORMAL = "10";
    /**
     * These codes overlap the general content status codes with different meanings: "40" is USED
     * above but DELETE here, and "50" is REFUND above but EXPIRE here. Pick the table that fits
     * the item before comparing.
     */
    public static final String TICKET_CONTENT_STATUS_READY = "20";
    public static final String TICKET_CONTENT_STATUS_CANCEL = "30";
    public static final String TICKET_CONTENT_STATUS_DELETE = "40";
    public static final String TICKET_CONTENT_STATUS_EXPIRE = "50";
    public static final String TICKET_CONTENT_STATUS_NON_REFUND = "60";
    /** Owner Status */
    public static final String OWNER_STATUS_POSSESSION = "10";
    /**
     * The same "10"/"20"/"30" strings also appear in user level and content type, so the meaning
     * comes only from which field is read.
     */
    public static final String OWNER_STATUS_DELETE = "20";
    public static final String OWNER_STATUS_NONE = "30";
    /** User Level */
    public static final String USER_LEVEL_SIMPLE_MEMBER = "10";
    public static final String USER_LEVEL_MEMBER = "20";
    public static final String USER_LEVEL_NOT_MEMBER = "30";
    /** VIEWTYPE */
    public static final String VIEWTYPE_DEFAULT = "00";
    /**
     * Codes are not consecutive ("01", then "10" to "60", then "81" and "92"), so do not loop over
     * a numeric range to enumerate them.
     */
    public static final String VIEWTYPE_LG_UPLUS = "01";
    public static final String VIEWTYPE_CJONE = "10";
    public static final String VIEWTYPE_HD = "20";
    public static final String VIEWTYPE_LOTTE = "30";
    public static final String VIEWTYPE_ASIANA = "40";
    public static final String VIEWTYPE_GS = "50";
    public static final String VIEWTYPE_SPC = "60";
    public static final String VIEWTYPE_LG = "81";
    public static final String VIEWTYPE_HANATOUR = "92";
    /** ContentType */
    public static final String CONTENT_TYPE_MEMBERSHIP = "10";
    /**
     * Two-digit content type codes; the single-letter ITEMTYPE_* constants further down are a
     * separate encoding of similar categories.
     */
    public static final String CONTENT_TYPE_COUPON = "20";
    public static final String CONTENT_TYPE_STAMP = "30";
    public static final String CONTENT_TYPE_STORE = "40";
    /** ExtraKeyAction */
    public static final String EXTRA_KEY_ACTION = "extra_key_action";
    public static final String EXTRA_PROVISION_UPDATE = "extra_provision_update";
    public static final String EXTRA_SIMPLE_JOIN = "extra_simple_join";
    /**
     * These two mode values are ints, unlike most codes in this class, and are not compared with
     * the string codes.
     */
    public static final int DEBUG_MODE = 2;
    public static final int RELEASE_MODE = 0;
    /** SearchGroupType */
    public static final String SEARCH_GROUP_TYPE_MEMBERSHIP = "M";
    /**
     * Group letters line up with the two-digit search types below: M with "01", C with "02", G
     * with "03", U with "04"; total search "00" has no group letter.
     */
    public static final String SEARCH_GROUP_TYPE_COUPON = "C";
    public static final String SEARCH_GROUP_TYPE_STORE = "G";
    public static final String SEARCH_GROUP_TYPE_USEPLACE = "U";
    /** SearchType */
    public static final String SEARCH_TYPE_TOTAL = "00";
    public static final String SEARCH_TYPE_MEMBERSHIP = "01";
    public static final String SEARCH_TYPE_COUPON = "02";
    public static final String SEARCH_TYPE_STORE = "03";
    public static final String SEARCH_TYPE_USEPLACE = "04";
    /** INFO DETAIL 구분하기 위해 사용하는 값 설정*/
    public static final String MEMBERSHIP_DETAIL = "10";
    /**
     * Detail codes run "10" to "90" in steps of ten, and each detail kind has its own value.
     */
    public static final String COUPON_DETAIL = "20";
    public static final String STAMP_DETAIL = "30";
    public static final String EVENT_DETAIL = "40";
    public static final String STORE_DETAIL = "50";
    public static final String NOTICE_DETAIL = "60";
    public static final String USEPLACE_DETAIL = "70";
    public static final String BRAND_DETAIL = "80";
    public static final String USEPLACE_ONLINE_DETAIL = "90";
    public static final String FIELD = "FIELD";
    /** @FIELD COUPONSHOP_INTEREST : 관심쿠폰 */
    public static final String INTEREST_COUPON = "InterestCoupon";
    /** @FIELD COUPONSHOP : 쿠폰 */
    public static final String COUPON_SHOP = "CouponShop";
    /** @FIELD COUPONSHOP_BOARD : 공지사항 */
    public static final String CONCIERGE_BOARD = "ConciergeBoard";
    /** 전송 타입 종류 */
    public static final String STORE_ORDER_ALL = "00";
    /**
     * "00" means all orders, while "01" and "02" pick buy or present.
     */
    public static final String STORE_ORDER_BUY = "01";
    public static final String STORE_ORDER_PRESENT = "02";
    /** REFRESH INFO 배열의 인덱스 */
    public static final int REFRESH_TYPE = 0;
    /**
     * Indices into a refresh info array. For example, a deletion would be {REFRESH_TYPE_DELETE,
     * id, type, value}: index 0 holds "update", "delete" or "issue", and index 3 holds the value.
     */
    public static final int REFRESH_ITEM_ID = 1;
    public static final int REFRESH_ITEM_TYPE = 2;
    public static final int REFRESH_ITEM_VALUE = 3;
    /**
     * Valid values for index REFRESH_TYPE of that array.
     */
    public static final String REFRESH_TYPE_UPDATE = "update";
    public static final String REFRESH_TYPE_DELETE = "delete";
    /** 쿠폰 발급 했을 시 갱신을 위한 타입값 설정 */
    public static final String REFRESH_TYPE_ISSUED = "issue";
    /** 바코드 타입 */
    public static final String BARCODE_TYPE_CODE_39 = "10";
    /**
     * Barcode codes are not in name order: CODE_93 is "50", after the EAN codes "30" and "40", so
     * keep mapping by constant and not by position.
     */
    public static final String BARCODE_TYPE_CODE_128 = "20";
    public static final String BARCODE_TYPE_CODE_93 = "50";
    public static final String BARCODE_TYPE_EAN_8 = "30";
    public static final String BARCODE_TYPE_EAN_13 = "40";
    public static final String BARCODE_TYPE_QR_CODE = "60";
    /** ITEM TYPE (멤버십/쿠폰/도장 등) */
    public static final String ITEMTYPE_MEMBERSHIP = "M";
    public static final String ITEMTYPE_COUPON = "C";
    public static final String ITEMTYPE_STAMP = "S";
    public static final String ITEMTYPE_COUPONSTORE = "G";
    /**
     * Item type codes vary in length ("M" versus "PN" or "TK"), so compare whole strings rather
     * than first characters.
     */
    public static final String ITEMTYPE_PAYNOW = "PN";
    /** 티켓 */
    public static final String ITEMTYPE_TICKET = "TK";
    /**
     * The ticket company code has four characters, unlike the three-character "000" used below.
     */
    public static final String COMPANY_CODE_TICKET = "0002";
    /** 교통카드 */
    public static final String ITEMTYPE_TRANSPORTATIONCARD = "T";
    /** 도로교통 */
    public static final String ITEMTYPE_HIPASS = "H";
    /** HIPASS */
    public static final String HIPASS_COMPANY_CODE = "000";
    /**
     * HIPASS, TMONEY, CASHBEE and the default config all share company code "000", so only the
     * service code tells them apart.
     */
    public static final String HIPASS_SERVICE_CODE = "00000007";
    /** TMONEY */
    public static final String TMONEY_COMPANY_CODE = "000";
    /**
     * Service code "10000001"; with company "000" it differs from CASHBEE only in the last digit.
     */
    public static final String TMONEY_SERVICE_CODE = "10000001";
    /** CASHBEE */
    public static final String CASHBEE_COMPANY_CODE = "000";
    /**
     * Service code "10000005", distinct from TMONEY's "10000001" and the default's "10000003".
     */
    public static final String CASHBEE_SERVICE_CODE = "10000005";
    /** 신용카드 */
    public static final String ITEMTYPE_CREDITCARD = "P";
    /** CONFIG_DEFAULT */
    public static final String CONFIG_DF_COMPANY_CODE = "000";
    /**
     * Default company/service pair; its service code falls between TMONEY and CASHBEE but is its
     * own value.
     */
    public static final String CONFIG_DF_SERVICE_CODE = "10000003";
    /** 단건결제 */
    public static final String PAYNOW_SERVICE_ID = "PAYNOW";
    /** Detail ReFresh Type */
    public static final String REFRESH_TYPE_POINT = "point";
    /**
     * Detail refresh type strings, lowercase and matched exactly.
     */
    public static final String REFRESH_TYPE_MAIN_TRANSPORTCARD = "main_transportcard";
    public static final String REFRESH_TYPE_MAIN_CREDITCARD = "main_creditcard";
    public static final String REFRESH_TYPE_CREDITCARD_CANCEL = "creditcard_cancel";
    public static final String REFRESH_TYPE_TRANSPORTCARD_CANCEL = "transportcard_cancel";
    public static final String REFRESH_TYPE_USE_HISTORY = "use_history";
    /** 선불/후불 */
    public static final String TRANSPORT_TYPE_ADVENCE_PAYMENT = "A";
    /**
     * Single-letter payment kinds: "A" is advance, "D" is deferred.
     */
    public static final String TRANSPORT_TYPE_DEFERRED_PAYMENT = "D";
    /** 메뉴 코드 */
    public static final String RECOMMEND_MEMBERSHIP_MENU = "M4";
    /**
     * Menu codes run "M1" to "M9" across this group; the main screens use M1 to M3,
     * recommendations M4 to M7, options M8 and PayNow M9.
     */
    public static final String RECOMMEND_COUPON_MENU = "M5";
    public static final String RECOMMEND_STORE_MENU = "M6";
    public static final String RECOMMEND_STORE_TICKET_MENU = "M7";
    public static final String OPTION_MENU = "M8";
    public static final String BENEFITLOUNGE_MAIN = "M1";
    public static final String MYWALLET_MAIN = "M2";
    public static final String USEPLACE_MAIN = "M3";
    public static final String PAYNOW = "M9";

    /** 연결 대상 타입 */
    public static final String TARGETTYPE_INTERNAL_ITEM_CONNECT = "10";
    /**
     * Target types and link types reuse "10", "20" and "30", and the banner link types below reuse
     * "10" and "20", so a value only has meaning alongside the field it came from.
     */
    public static final String TARGETTYPE_EXTERNAL_LINK_CONNECT = "20";
    public static final String TARGETTYPE_INTERNAL_MENU_CONNECT = "30";
    public static final String TARGET_LINKTYPE_MARKET = "10";
    public static final String TARGET_LINKTYPE_UPLUSAPPMARKET = "20";
    public static final String TARGET_LINKTYPE_URL = "30";
    /** 배너 링크 타입 */
    public static final String TARGET_LINK_URL = "10";
    /**
     * Only two banner link kinds: URL "10" and app "20".
     */
    public static final String TARGET_LINK_APP = "20";
    /** 마켓 타입 */
    public static final String SERVER_TYPE_TSM = "TSM";
    /**
     * Two encodings of the same three market kinds. Google is "A" in the TSM letters and "10" in
     * the numeric codes, and LGU is "O" versus "20".
     */
    public static final String TSM_MARKET_TYPE_GOOGLE = "A";
    public static final String TSM_MARKET_TYPE_LGU = "O";
    public static final String TSM_MARKET_TYPE_URL = "U";
    public static final String MARKET_TYPE_GOOGLE = "10";
    public static final String MARKET_TYPE_LGU = "20";
    public static final String MARKET_TYPE_URL = "30";
    /** NFC 타입 */
    public static final String NFC_TYPE_NFC_BARCODE = "10";
    /**
     * NFC/barcode support modes, "10" through "50".
     */
    public static final String NFC_TYPE_NFC_ONLY = "20";
    public static final String NFC_TYPE_BARCODE_ONLY = "30";
    public static final String NFC_TYPE_SHOP_ONLY = "40";
    public static final String NFC_TYPE_NON_BARCODE = "50";


    /** 권서비스 상태값 설정 */
    public static final String SERVICE_STATE_TYPE_APPLY_STANDBY = "10";
    /**
     * State codes are not in lifecycle order: complete is "41" while cancel-unconfirmed is "51",
     * and lock is "80".
     */
    public static final String SERVICE_STATE_TYPE_INSTALLED = "21";
    public static final String SERVICE_STATE_TYPE_CANCEL_UNCONFIRMED = "51";
    public static final String SERVICE_STATE_TYPE_COMPLETE = "41";
    public static final String SERVICE_STATE_TYPE_LOCK = "80";

    /** gcm intent key-value */
	public static final String NOTI = "NOTI";
    /**
     * Source keys are uppercase literal strings, each equal to its constant's name.
     */
    public static final String PUSH = "PUSH";
    public static final String WATCH = "WATCH";
	public static final String SMS = "SMS";
	public static final String QR = "QR";
	public static final String LOCAL_PUSH = "LOCAL_PUSH";
	public static final String WIDGET = "WIDGET";
	public static final String WIDGET_USEPLACE = "WIDGET_USEPLACE";
	public static final String NOTI_USEPLACE = "NOTI_USEPLACE";
	public static final String WEB = "WEB";
	public static final String URL = "URL";
    public static final int USE_PLACE_TYPE_SELECT_REGION = 0;
    /**
     * Int codes for the use place view: 0 region select, 1 online, 2 around me.
     */
    public static final int USE_PLACE_TYPE_ONLINE = 1;
    public static final int USE_PLACE_TYPE_MY_AROUND = 2;

    // 사용처 길찾기 앱
    public static final int USE_PLACE_NAVI_NAVER = 0;
    /**
     * Navigation app choices indexed 0 to 3.
     */
    public static final int USE_PLACE_NAVI_DAUM = 1;
    public static final int USE_PLACE_NAVI_GOOGLE = 2;
    public static final int USE_PLACE_NAVI_KIMGISA = 3;

	// Install App Check
	public static final String PACKAGE_NAME_DAUM_MAP_APP = "net.daum.android.map";
	/**
	 * Exact Android package names, so they must match installed packages character for character.
	 */
	public static final String PACKAGE_NAME_NAVER_MAP_APP = "com.nhn.android.nmap";

	// 지켜보는 즐거움 전용 앱
	public static final String SMART_TAG_APP = "com.priralio.smarttag";

    // SNS 공유 타입
    public static final String SNS_SHARE_TYPE_FACEBOOK = "F";
    /**
     * One-letter share targets; "T" here is also the transport card item type, so keep the field
     * in mind.
     */
    public static final String SNS_SHARE_TYPE_KAKAOTALK = "K";
    public static final String SNS_SHARE_TYPE_TWITTER = "T";

    //그룹 형태 타입
    public static final int GROUP_COUPON_STORE = 0;
    /**
     * Int group codes 0 and 1.
     */
    public static final int GROUP_COUPON = 1;

    // 교통카드 조회 DEPTH
    public static final String DEPTH_INFO = "1";
    /**
     * Depth codes "1", "3" and "4"; "2" and "5" have no constant here.
     */
    public static final String DEPTH_PAY_LIST = "3";
    public static final String DEPTH_PAY_WAY = "4";

    // 사용처 새로고침 타입
    public static final String DEPTH_USE_PLACE = "6";
    /**
     * Item types for use place refreshes, reusing "10" and "20".
     */
    public static final String REFRESH_ITEMTYPE_FAVORITE_USEPLACE = "10";
    public static final String REFRESH_ITEMTYPE_ALARM_USEPLACE = "20";
    public static final String REFRESH_TYPE_PAYNOW_STATE = "paynow_state";
    public static final String REFRESH_TYPE_USEPLACE_FAVORITE_ALARM = "useplace_favorite_alarm";
    public static final String REFRESH_TYPE_USEPLACE_NOTI_LIST_UPDATE = "useplace_noti_list_update";
    public static final String REFRESH_TYPE_USEPLACE_STAR_POINT = "useplace_star_point";

    /**
     * Starts as an empty string rather than null, so getActivity returns "" until setActivity is
     * called.
     */
    private static String activity = "";
    /**
     * Also defaults to "", and only setNum changes it.
     */
    private static String num = "";
    /** App LifeCycle */
    public static final int LIFECYCLE_ONCREATE = 0x00;
    /**
     * Lifecycle codes 0 to 3; the lifeCycle field starts at -1, which matches none of them.
     */
    public static final int LIFECYCLE_ONRESUME = 0x01;
    public static final int LIFECYCLE_ONPAUSE = 0x02;
    public static final int LIFECYCLE_ONDESTROY = 0x03;

    /** 갱신 데이터 키 */
    public static final String REFRESH_DATA = "refreshData";

    /** Global 사용을 위한 context */
    private static Context context = null;

    /** Global 비긴 시점 체크를 위한 값  */
    private static int lifeCycle = -1;

    /** Global 사용을 위한 BackGround State */
    private static boolean backGroundState = false;

    /**
     * Short action names without a package prefix, unlike the fully qualified actions at the end
     * of this group.
     */
    public static final String ACTION_USEPLACE_LAUNCH = "useplace_launch";
    public static final String ACTION_PUSH_LAUNCH = "push_launch";
    public static final String ACTION_USEPLACE_NOTI_LAUNCH = "useplace_noti_launch";
    public static final String ACTION_NOTI_LAUNCH = "noti_launch";
    public static final String ACTION_NOTI_CLOSE = "noti_close";
    public static final String ACTION_PUSH_POPUP = "push_popup";
    public static final String ACTION_USEPLACE_NOTI_POPUP = "useplace_noti_popup";
    public static final String ACTION_APPLICATION_LAUNCH = "application_launch";
    public static final String ACTION_LOCATION_SERVICE_POPUP = "location_service_popup";
    /**
     * Fully qualified action strings carrying the package prefix.
     */
    public static final String ACTION_APPLICATION_FINISH = "com.priralio.usimsvcm.ACTION_APPLICATION_FINISH";
    public static final String ACTION_UPLUS_MEMBERSHIP_BENEFIT  = "com.priralio.usimsvcm.ACTION_UPLUS_MEMBERSHIP_BENEFIT";

    /**
     * Mixed-case literal; matching is case-sensitive.
     */
    public static final String GIFTU = "giftU";

    // Google Analytics tracker
    private static Tracker tracker;
    /**
     * Builds the tracker on first call and returns the same instance afterwards. Static
     * synchronization keeps two threads from each creating one. It reads the static context, so
     * before onCreate that field is null and context.getResources() throws NullPointerException.
     */
    public static synchronized Tracker getDefaultTracker() {
        if (tracker == null) {

            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
            tracker = googleAnalytics.newTracker(context.getResources().getString(R.string.ga_resource_id));
            // Exception reporting and automatic activity tracking are set once, only when the
            // tracker is first created.
            tracker.enableExceptionReporting(true);
            tracker.enableAutoActivityTracking(true);

        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the Application object, which lives as long as the process, so the static getters
        // hand out this same instance.
        context = this;
    }

    public static boolean carrierCheck() {
        // Returns true only when all three stored values match exactly. For example, carrier "L",
        // network "LTE" and TSM flag "Y" give true, while "3G" or a lowercase "lte" give false. If
        // any getter returns null, calling equals on it throws NullPointerException.
        DatabaseManager databaseManager = DatabaseManager.getSingleton(context);

        // TSM 기능을 사용할 수 있는 구성(단말, UIM, 서버)인지 Local 메모리에 판단하는 값
        return (databaseManager.getCarrier().equals("L") && databaseManager.getLTE3G().equals("LTE") && databaseManager.getTsmServiceYn().equals("Y"));
    }

    /**
     *  Static 함수들
     */
    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }

    public static String getActivity(){
        return activity;
    }

    public static String getNum(){
        return num;
    }

    public static void setActivity(String activity) {
        UsimsvcmApplication.activity = activity;
    }

    public static void setNum(String num) {
        UsimsvcmApplication.num = num;
    }

    public static int getLifeCycle() {
        // Returns -1 until setLifeCycle is called, and -1 differs from every LIFECYCLE_* constant.
        return lifeCycle;
    }

    public static void setLifeCycle(int aLifeCycle) {
        // Stores any int without checking that it is one of the LIFECYCLE_* codes.
        UsimsvcmApplication.lifeCycle = aLifeCycle;
    }

    public static boolean getBackGroundState() {
        // False until setBackGroundState changes it.
        return backGroundState;
    }

    public static void setBackGroundState(boolean aBackGroundState) {
        UsimsvcmApplication.backGroundState = aBackGroundState;
    }

}
