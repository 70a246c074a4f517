/*
 * Shows the details of one coupon and lets the user register it, use it, share it, call its store,
 * open its site or app, or get directions to its place of use. onCreate reads the intent extras
 * and fills a missing registration flag or NFC type from the local database. It then builds the
 * views and picks a load path by getCouponType: a combined server request (VCQ13 with VCQ15 for
 * type 0, VCQ02 with VCQ13 for type 1) or a local database read for type 2. Server replies arrive
 * in onListCompleted, which fills the shared string fields and entry lists that the click handlers
 * and dialog callbacks read later. Location actions pass through member-status and terms checks
 * and the VGQ30/VGA30 requests before onLocationServiceAgreed resumes them.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVCQ02_VCQ13Worker;
import com.priralio.usimsvcm.model.SgwVCQ13_VCQ15Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ13Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ15Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.ui.adapter.CouponViewPagerAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.CustomSnsDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.sns.controller.FaceBookHelper;
import com.priralio.usimsvcm.ui.sns.controller.TwitterHelper;
import com.priralio.usimsvcm.util.BarcodeDrawer;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for view clicks, dialog buttons, progress-dialog cancel, server
 * list replies and coupon-apply results, so each flow below starts in one method and finishes in
 * one of these callbacks.
 */
public class CouponDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentApplayListener, IContentListListener, ICustomDialogBtnListener {

	/**
	 * Intent extra keys read in onCreate; any that are absent become "" through checkNullData.
	 */
	public static final String EXTRA_KEY_COUPON_ID = "coupon_id";// 식별자
	public static final String EXTRA_KEY_COUPON_KEY = "coupon_key";// 쿠폰키
	public static final String EXTRA_KEY_COUPON_NAME = "coupon_name";// 쿠폰이름
	public static final String EXTRA_KEY_NFC_TYPE = "nfc_type";// 쿠폰 NFC타입
	public static final String EXTRA_KEY_OWNER = "owner";//소유권('10'=소유)
	public static final String EXTRA_KEY_REGISTER_YN = "register_Yn";//쿠폰등록여부
	public static final String EXTRA_KEY_EVENT_ID = "event_id";// 이벤트식별자
	public static final String EXTRA_KEY_EVENT_PATH = "event_path";// 이벤트출력경로

	/**
	 * Share type codes placed in the CustomSnsDialog bundle and passed to makeSnsLink as srcType.
	 */
	public static final String SNS_TYPE_MMS = "M";
	public static final String SNS_TYPE_KAKAOTALK = "K";
	public static final String SNS_TYPE_FACEBOOK = "F";
	public static final String SNS_TYPE_TWITTER = "T";
	/**
	 * Obtained when the activity object is constructed, before onCreate runs, and used by shareSns
	 * and uploadSns.
	 */
	final TwitterHelper twitterHelper = TwitterHelper.getSingleton(this);
	Context context;
	DatabaseManager dbManager;
	private ScrollView scrollView;
	private View headerLeftButton;
	private TextView headerTitle;
	/**
	 * Registered in onCreate for sync, refresh and navigation broadcasts, and unregistered in
	 * onDestroy.
	 */
	private CouponDetailReceiver receiver;

	private LinearLayout topLayout;
	private ViewPager imagePager;
	private CouponViewPagerAdapter imagePagerAdapter;
	private CircleIndicator imageIndicator;
	private CustomDynamicImageView thumbnailImage;
	private ImageView editIcon;

	private LinearLayout barcodeLayout;
	private ImageView barcodeImage;
	private TextView barcodeNumberText;
	private TextView couponNumberText;
	private Button useButton;
	private Button applyButton;

	private LinearLayout couponStateLayout;
	private ImageView couponStateImage;

	/**
	 * Indexed in the BUTTON_* order (0 share, 1 route, 2 place navigation, 3 call, 4 homepage, 5
	 * install); initLayout and onClick use these literal indices.
	 */
	private Button[] menuButtons;
	private LinearLayout periodLayout;
	private TextView periodLeftText;
	private TextView periodRightText;
	private View manualLayout;

	private LinearLayout tabButtonLayout;

	/**
	 * Two tab buttons sized from tabIds; the first is also tested in onClick, where it does
	 * nothing.
	 */
	private Button[] tabButtons;
	private LinearLayout[] tabLayouts;

	private LinearLayout usePlaceLayout;
	private TextView usePlaceText;
	private LinearLayout cautionLayout;
	private TextView cautionText;
	private LinearLayout manualDetailLayout;
	private TextView manualDetailText;

	// 위치를 알 수 없을 때 사용하는 기본 위치(서울 시청)
	private static final double DEFAULT_LATITUDE = 37.5662952;
	private static final double DEFAULT_LONGITUDE = 126.9779451;

	private final int TAB_INFO = 0;
	private final int TAB_USAGE = 1;
	private final int TAB_MANUAL = 2;

	/**
	 * Stored in selectedMenu so onLocationServiceAgreed knows which flow to resume.
	 */
	private final int MENU_FIND_PLACE = 0;//메뉴 사용처찾기
	private final int MENU_FIND_ROUTE = 1;//메뉴 길찾기

	/**
	 * These values only size menuIds and therefore menuButtons.
	 */
	private final int BUTTON_SNS = 0;
	private final int BUTTON_ROUTE = 1;
	private final int BUTTON_PLACE_NAVI = 2;
	private final int BUTTON_CALL = 3;//전화걸기
	private final int BUTTON_HOMEPAGE = 4;//홈페이지 이동
	private final int BUTTON_INSTALL = 5;//설치하기

	private final int REQUEST_COUPON_DETAIL = 190;
	private final int REQUEST_LOCATION_POPUP = 187;
	private final int RESULT_CODE_SUCCESS = 200;

	/**
	 * These match the row order of the sns_list_show dialog list, and the id from that dialog
	 * reaches shareSns unchanged; the fourth row (Twitter) is matched by the literal 3.
	 */
	private final int SHARE_MMS = 0;
	private final int SHARE_KAKAOTALK = 1;
	private final int SHARE_FACEBOOK = 2;

	/**
	 * These match the first two rows of the use_place_navi_select list; rows 2 and 3 are matched
	 * by literals in onDialogBtnClick.
	 */
	private final int NAVI_NAVER = 0;//네이버맵
	private final int NAVI_DAUM = 1;//다음맵

	private ContentApplySupport applySupport;
	private NfcAdapter nfcAdapter;
	/**
	 * Holds the running share upload; startUploadAsyncTask only creates a task while this is null,
	 * and cancelUploadTask clears it.
	 */
	private CouponDetailRequestTask uploadTask;

	FaceBookHelper faceBookHelper;

	private CustomSnsDialog snsDialog;

	private final String KAKAO_PACKAGE = "com.kakao.talk";
	private KakaoLink kakaoLink;
	private KakaoTalkLinkMessageBuilder kakaoBuilder;
	/**
	 * Start point for the navigation links; it stays -1 until updateCurrentLocation or onClick
	 * sets it.
	 */
	private double currentLatitude = -1;
	private double currentLongitude = -1;

	Handler handler = new Handler();

	/**
	 * Reply entry lists; each stays null until its matching server reply arrives, and every later
	 * reader takes element 0.
	 */
	private ArrayList vcq02List;
	private ArrayList vcq15List;
	private ArrayList vcq13List;
	/**
	 * Local database rows for a type 2 coupon, read once and then reused by later loadCouponData
	 * calls.
	 */
	ArrayList fafcCouponList = null;

	/**
	 * Sizes tabButtons, so it must have as many entries as initLayout assigns.
	 */
	private int[] tabIds = { TAB_INFO, TAB_USAGE };
	private int[] menuIds = { BUTTON_SNS, BUTTON_ROUTE, BUTTON_PLACE_NAVI, BUTTON_CALL, BUTTON_HOMEPAGE, BUTTON_INSTALL };

	/**
	 * Identity fields; after checkNullData they are never null, and the apply and VCQ15 replies
	 * may overwrite them.
	 */
	String couponId = "";
	String couponKey = "";
	private String couponName = "";
	private String nfcType = "";
	String owner = "";
	private String thumbnailUrl = "";
	private String usePlaceAddr = "";
	private String registerYn = "";

	/**
	 * Filled from the server reply or the local row. They start as "" so the isEmpty checks in
	 * onClick and drawBarcode work before any data has loaded.
	 */
	private String storeName = "";
	private String barcode = "";
	private String barcodeType = "";
	private String contentNo = "";
	private String tel = "";
	private String homepageUrl = "";
	private String packageName = "";
	private String marketType = "";
	private String marketDetail = "";
	private String eventId = "";
	private String eventPath = "";
	/**
	 * "05" when CouponType is "10", otherwise "03"; it is passed to MapDetailActivity as
	 * contentType.
	 */
	private String mapContentType = "";
	private String couponType = "";
	/**
	 * Set by the place-navigation and route buttons so onLocationServiceAgreed can resume that
	 * flow after agreement. It is not reset afterwards.
	 */
	private int selectedMenu = -1;//길찾기 클릭시 사용되는 변수

	private boolean isCouponUsed = false; // 쿠폰 사용 여부 확인 후 true로 변경
	String[] facebookPermissions = { "publish_actions" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the intent values must be final before initLayout and getCouponType read
		// them, and initLayout must run before loadCouponData writes to the views.
		super.onCreate(savedInstanceState);

		// Gives access to member status, terms agreement state, the server state flag and the
		// coupon tables used throughout.
		dbManager = DatabaseManager.getSingleton(this);
		context = this;
		// 동기화 완료 브로드 캐스트 등록
		IntentFilter filter = new IntentFilter();
		// The receiver is registered before setContentView, so broadcasts can arrive as soon as
		// onCreate returns.
		receiver = new CouponDetailReceiver(this);
		filter.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(receiver, filter);

		setContentView(R.layout.activity_coupon_detail);
		DebugMsg.d("", mClassName + " onCreate() : ");

		// Data Get!
		try {
			// An exception in this block is only printed; the fields then keep their "" defaults.
			Intent intent = getIntent();
			couponId = intent.getStringExtra(EXTRA_KEY_COUPON_ID);
			couponKey = intent.getStringExtra(EXTRA_KEY_COUPON_KEY);
			couponName = intent.getStringExtra(EXTRA_KEY_COUPON_NAME);
			nfcType = intent.getStringExtra(EXTRA_KEY_NFC_TYPE);
			owner = intent.getStringExtra(EXTRA_KEY_OWNER);
			registerYn = intent.getStringExtra(EXTRA_KEY_REGISTER_YN);
			eventId = intent.getStringExtra(EXTRA_KEY_EVENT_ID);
			eventPath = intent.getStringExtra(EXTRA_KEY_EVENT_PATH);
			// Replaces each null extra with "", so the equals and isEmpty calls below cannot throw
			// on a missing extra.
			checkNullData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The local row is consulted only when either value is empty. For example, a call with
		// only coupon_id and owner set reads RegisterYn and NfcType from the first matching row.
		if (TextUtils.isEmpty(registerYn) || TextUtils.isEmpty(nfcType)) {
			ArrayList<String> param = new ArrayList<String>();
			param.add(couponId);// CouponId
			param.add(couponKey);// CouponKey

			Object couponRows = null;
			ArrayList myCuponList;

			// Member status "10" reads from the simple-coupon table and any other status reads
			// from the regular one; the VCA08 success branch uses the same split when it updates a
			// row.
			if (dbManager.getMemberStatus().equals("10")) {
				couponRows = dbManager.requestDataBase(RequestTypeDb.readSimpleCoupon, param);
			} else {
				couponRows = dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
			}

			// With no row, both values stay empty, so getCouponType falls back to 0 or 1 by owner
			// alone.
			if (couponRows != null) {
				myCuponList = (ArrayList) couponRows;
				if (!myCuponList.isEmpty()) {
					registerYn = ((HashMap<String, String>) myCuponList.get(0)).get("RegisterYn");
					nfcType = ((HashMap<String, String>) myCuponList.get(0)).get("NfcType");
				}
			}
		}

		// Can be null on a device without NFC; the use-button handler checks for this before
		// calling isEnabled.
		nfcAdapter = NfcAdapter.getDefaultAdapter(UsimsvcmApplication.getContext());
		initLayout();

		loadCouponData(getCouponType());
	}

	@Override
	protected void onStart() {
		// Each time the screen becomes visible, Google Analytics receives the coupon screen name.
		super.onStart();
		// GA 화면 이름 설정
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.ga_event_category_coupon));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 동기화 완료 브로드 캐스트 해제
		if (receiver != null) {
			// The receiver is unregistered once and then nulled, so a second pass through
			// onDestroy skips this block.
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;
		}

		// Runs after super.onDestroy and walks the whole view tree from the decor view.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Server replies set the title for types 0 and 1 once the views have been laid out, so
		// only type 2 needs this second call.
		super.onWindowFocusChanged(hasFocus);
		// 제목 폭 계산에 뷰 크기가 필요하므로 포커스를 얻은 뒤 다시 설정
		if (getCouponType() == 2) {
			setHeaderTitle(couponName);
		}
	}

	// 레이아웃 설정
	final void initLayout() {
		// 톱
		scrollView = (ScrollView) findViewById(R.id.master_scrollview);
		// Stored as a plain View; onClick identifies it by reference.
		headerLeftButton = (Button) findViewById(R.id.main_header_left_button);
		headerLeftButton.setBackgroundResource(R.drawable.btn_back_circle_selector);
		headerLeftButton.setVisibility(View.VISIBLE);
		headerLeftButton.setOnClickListener(this);
		headerTitle = (TextView) findViewById(R.id.main_header_title);
		headerTitle.setTextColor(this.getResources().getColor(R.color.white));
		// View widths are usually still 0 before the first layout pass, which is why
		// onWindowFocusChanged and the reply handlers set the title again.
		setHeaderTitle(couponName);

		//detail_top_layout
		topLayout = (LinearLayout) findViewById(R.id.detail_top_layout);

		imagePager = (ViewPager) findViewById(R.id.coupon_image_pager);

		imageIndicator = (CircleIndicator) findViewById(R.id.coupon_image_circle_indicator);
		thumbnailImage = (CustomDynamicImageView) findViewById(R.id.coupon_thumbnail);
		editIcon = (ImageView) findViewById(R.id.coupon_edit);
		// Hidden until a reply carries CouponType "10".
		editIcon.setVisibility(View.GONE);

		//barcode_show_infomation_layout
		barcodeLayout = (LinearLayout) findViewById(R.id.barcode_show_infomation_layout);

		barcodeImage = (ImageView) findViewById(R.id.coupon_barcode_image);
		// A click opens the full-screen barcode only when the name, content number, barcode and
		// barcode type are all non-empty.
		barcodeImage.setOnClickListener(this);
		barcodeNumberText = (TextView) findViewById(R.id.coupon_barcode_number);
		couponNumberText = (TextView) findViewById(R.id.coupon_cuopon_number);
		useButton = (Button) findViewById(R.id.coupon_register_apply);
		useButton.setOnClickListener(this);
		barcodeLayout.setVisibility(View.VISIBLE);

		applyButton = (Button) findViewById(R.id.coupon_apply);
		applyButton.setOnClickListener(this);

		//coupon_datail_information_layout
		couponStateLayout = (LinearLayout) findViewById(R.id.coupon_datail_information_layout);
		couponStateImage = (ImageView) findViewById(R.id.coupon_image);
		// Starts at the taller height; the type 2 expiry path later sets it back to the normal
		// header height.
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) couponStateLayout.getLayoutParams();
		param.height = getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_height_plus);
		couponStateLayout.setLayoutParams(param);

		// Array length comes from menuIds, so the six assignments below must stay in the BUTTON_*
		// order.
		menuButtons = new Button[menuIds.length];
		menuButtons[0] = (Button) findViewById(R.id.sns_show_button);
		menuButtons[0].setBackgroundResource(R.drawable.tab_coupon_ing_selector);
		menuButtons[1] = (Button) findViewById(R.id.route_find_button);
		menuButtons[1].setBackgroundResource(R.drawable.tab_usage_place_selector);
		// Share and route are shown up front for types 0 and 1; call, homepage, install and place
		// navigation are shown by onListCompleted only when the reply has a value.
		if (getCouponType() != 2) {
			menuButtons[0].setVisibility(View.VISIBLE);
			menuButtons[1].setVisibility(View.VISIBLE);
		}
		menuButtons[2] = (Button) findViewById(R.id.use_place_navi_button);
		menuButtons[2].setBackgroundResource(R.drawable.tab_to_navi_selector);
		menuButtons[3] = (Button) findViewById(R.id.tel_connect_button);
		menuButtons[3].setBackgroundResource(R.drawable.tab_call_phone_selector);
		menuButtons[4] = (Button) findViewById(R.id.homepage_move_button);
		menuButtons[4].setBackgroundResource(R.drawable.tab_to_homepage_selector);
		menuButtons[5] = (Button) findViewById(R.id.app_install_button);
		menuButtons[5].setBackgroundResource(R.drawable.tab_install_app_selector);
		// All six buttons share the activity's onClick, which tells them apart by reference.
		for (Button btn : menuButtons)
			btn.setOnClickListener(this);

		periodLayout = (LinearLayout) findViewById(R.id.period_info_layout);
		periodLeftText = (TextView) findViewById(R.id.period_left_text);
		periodRightText = (TextView) findViewById(R.id.period_right_text);

		// coupon_datail_manual_layout
		manualLayout = findViewById(R.id.coupon_datail_manual_layout);

		// coupon_datail_button_layout
		tabButtonLayout = (LinearLayout) findViewById(R.id.coupon_datail_button_layout);

		tabButtons = new Button[tabIds.length];
		tabButtons[0] = (Button) findViewById(R.id.coupon_manual_button);
		tabButtons[1] = (Button) findViewById(R.id.coupon_memo_button);

		// Only the first layout is looked up; the second slot of the array is never assigned here.
		tabLayouts = new LinearLayout[2];
		tabLayouts[0] = (LinearLayout) findViewById(R.id.coupon_manual_layout);

		usePlaceLayout = (LinearLayout) findViewById(R.id.coupon_place_use_layout);
		usePlaceText = (TextView) findViewById(R.id.coupon_place_use_detail);

		cautionLayout = (LinearLayout) findViewById(R.id.coupon_caution_layout);
		cautionText = (TextView) findViewById(R.id.coupon_caution_detail);

		manualDetailLayout = (LinearLayout) findViewById(R.id.coupon_manual_detail_layout);
		manualDetailText = (TextView) findViewById(R.id.coupon_manual_detail);

		// Types 0 and 1 show both tabs with the first one selected. Type 2 relabels the first tab
		// as the manual and makes the second one invisible.
		if (getCouponType() == 0 || getCouponType() == 1) {
			tabButtons[0].setText(getString(R.string.coupon_usage));
			tabButtons[0].setSelected(true);
			tabButtons[0].setBackgroundResource(R.drawable.load_location_btn_s_selector);
			tabButtons[0].setVisibility(View.VISIBLE);
			tabLayouts[0].setVisibility(View.VISIBLE);

			tabButtons[1].setVisibility(View.VISIBLE);
			tabButtons[1].setSelected(false);
			tabButtons[1].setBackgroundResource(R.drawable.load_location_btn_m_selector);
		} else if (getCouponType() == 2) {
			tabButtons[0].setText(getString(R.string.coupon_manual));
			tabButtons[0].setSelected(true);
			tabButtons[1].setVisibility(View.INVISIBLE);
		}
	}

	// 쿠폰 타입 구분 (0=소유 쿠폰, 1=미소유 쿠폰, 2=직접 등록한 쿠폰)
	final int getCouponType() {
		// Derived on every call from owner and registerYn, so the result changes once a reply or
		// an apply result rewrites owner. Examples: owner "10" with registerYn "Y" gives 2, owner
		// "10" with "" gives 0, and owner "" gives 1.
		if (owner != null && owner.equals("10")) {
			if (registerYn != null && registerYn.equals("Y")) {
				return 2;
			} else {
				return 0;
			}
		} else {
			return 1;
		}
	}

	// 데이터 설정
	void loadCouponData(int type) {
		ArrayList<String> param;
		// Types 0 and 1 only start an asynchronous request and fill the screen later in
		// onListCompleted; type 2 fills it here from the local database.
		switch (type) {
		case 0:
			requestVCQ13VCQ15(couponId, couponKey);
			break;
		case 1:
			requestVCQ02VCQ13(couponId);
			break;
		case 2:
			// header
			if (fafcCouponList == null) {
				param = new ArrayList<String>();
				param.add(couponId);// CouponId
				fafcCouponList = dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
			}
			// Every value comes from the first row.
			if (fafcCouponList != null) {
				couponName = ((HashMap<String, String>) fafcCouponList.get(0)).get("CouponName");
				thumbnailUrl = ((HashMap<String, String>) fafcCouponList.get(0)).get("ThumbnailUrl");
				nfcType = ((HashMap<String, String>) fafcCouponList.get(0)).get("NfcType");
				registerYn = ((HashMap<String, String>) fafcCouponList.get(0)).get("RegisterYn");
				barcode = ((HashMap<String, String>) fafcCouponList.get(0)).get("Barcode");
				barcodeType = ((HashMap<String, String>) fafcCouponList.get(0)).get("BarcodeType");
				contentNo = ((HashMap<String, String>) fafcCouponList.get(0)).get("ContentNo");

				barcodeLayout.setVisibility(View.VISIBLE);
				barcodeImage.setVisibility(View.VISIBLE);
				barcodeNumberText.setVisibility(View.VISIBLE);
				// Must follow the barcode field assignments above, because drawBarcode reads
				// barcode, barcodeType and contentNo.
				drawBarcode();
				usePlaceLayout.setVisibility(View.GONE);
				cautionLayout.setVisibility(View.GONE);
				manualDetailLayout.setVisibility(View.VISIBLE);
				// The tab bar is hidden for type 2 and the manual detail layout is shown instead.
				tabButtonLayout.setVisibility(View.GONE);

				setHeaderTitle(couponName);

				// left menu
				String end_date = ((HashMap<String, String>) fafcCouponList.get(0)).get("EndDate");
				// At least eight characters are required because the expiry test reads the first
				// eight; the display string is parsed with the pattern yyyyMMddhhmm.
				if (end_date != null && end_date.length() >= 8) {
					periodLayout.setVisibility(View.VISIBLE);
					periodLeftText.setTextColor(new Color().parseColor("#555555"));
					periodRightText.setTextColor(new Color().parseColor("#555555"));
					periodRightText.setText("~" + TimeUtility.convertToString(TimeUtility.convertToDate(end_date, "yyyyMMddhhmm"), "yy.MM.dd"));

					// The first eight digits are compared numerically with
					// TimeUtility.getCurrentDate(); the test is strictly less-than, so an equal
					// value is not treated as expired.
					if (Integer.parseInt(end_date.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
						// An expired coupon gets the normal header height, the state image and a
						// disabled use button.
						FrameLayout.LayoutParams stateLayoutParams = (FrameLayout.LayoutParams) couponStateLayout.getLayoutParams();
						stateLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_height);
						couponStateLayout.setLayoutParams(stateLayoutParams);
						couponStateLayout.setVisibility(View.VISIBLE);
						couponStateImage.setBackgroundResource(R.drawable.coupon_image_use_selector);
						useButton.setEnabled(false);
					}
				}
				// left menu

				// bottom menu
				if (((HashMap<String, String>) fafcCouponList.get(0)).get("Origin").equals("M")) {
					String manual_value = ((HashMap<String, String>) fafcCouponList.get(0)).get("CouponMenual");
					if (!TextUtils.isEmpty(manual_value)) {
						manualDetailText.setText(manual_value);
					} else {
						manualDetailText.setText("");
						manualLayout.setVisibility(View.GONE);
					}
					useButton.setVisibility(View.GONE);
				} else {
					String memo_value = ((HashMap<String, String>) fafcCouponList.get(0)).get("Memo");
					if (!TextUtils.isEmpty(memo_value)) {
						manualDetailText.setText(memo_value);
					} else {
						manualDetailText.setText("");
						manualLayout.setVisibility(View.GONE);
					}
					useButton.setBackgroundResource(R.drawable.btn_coupon_use_selector);
					useButton.setTextColor(getResources().getColor(R.drawable.btn_coupon_use_text_color));
					useButton.setVisibility(View.VISIBLE);
					useButton.setText(getString(R.string.coupon_register));
				}
				// Large enough that long manual or memo text is effectively not truncated.
				manualDetailText.setMaxLines(1000);
				// bottom menu

				// 뷰 설정
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
				// Header height for type 2 is the normal header dimension rather than the taller
				// one set in initLayout.
				params.height = getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_height);
				topLayout.setLayoutParams(params);

				// The full display width sizes the thumbnail.
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int bigImageWidth = dm.widthPixels;

				// getLayoutParams returns topLayout's own params object, so the screen width set
				// here applies to topLayout as well as to thumbnailImage.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
				layoutParams.width = bigImageWidth;
				layoutParams.height = getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_height);
				thumbnailImage.setLayoutParams(layoutParams);

				// No image is shown when the cache gives no path for thumbnailUrl.
				String thumnail_Path = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, this);
				if (thumnail_Path != null)
					setThumbnailImage(thumbnailImage, thumnail_Path);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Scales the decoded bitmap to the view's layout params, so the width and height must be set
	 * before this call, as loadCouponData does.
	 */
	private void setThumbnailImage(View imageView, String url) {
		Bitmap bmpResult;

		// An empty path falls back to the bundled default coupon drawable.
		if (!TextUtils.isEmpty(url)) {
			bmpResult = ImageUtil.decode(url);
		} else {
			bmpResult = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.default_coupon_img);
		}

		// When decoding yields null, the view keeps its current image and visibility.
		if (bmpResult != null) {
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmpResult, imageView.getLayoutParams().width, imageView.getLayoutParams().height, true);
			((CustomDynamicImageView) imageView).setImageBitmap(scaledBitmap);
			((CustomDynamicImageView) imageView).setVisibility(View.VISIBLE);
		}
	}

	// VCQ13 사용방법, 주의사항, 사용처 설정
	private void setCouponManual(SgwVCQ13Entry entry) {
		// Only entries of Type "10" fill the screen: manual and caution are joined with one
		// newline, and the place-of-use row is shown only when UsePlace has text. Other types
		// leave these layouts as they were.
		if (entry.getValue("Type").equals("10")) {
			String manual = entry.getValue("Manual") + "\n" + entry.getValue("Caution");
			cautionText.setText(manual);
			cautionLayout.setVisibility(View.VISIBLE);
			if (entry.getValue("UsePlace") != null && !entry.getValue("UsePlace").isEmpty()) {
				usePlaceLayout.setVisibility(View.VISIBLE);
				usePlaceText.setText(entry.getValue("UsePlace"));
			} else {
				usePlaceLayout.setVisibility(View.GONE);
			}
		}
	}

	// 로컬 DB 또는 VCQ15 응답으로 쿠폰 사용 여부를 확인하고 로컬 DB를 갱신
	private void checkCouponUsed(SgwVCQ15Entry entry) {
		if (!isCouponUsed && !owner.equals("10")) {
			ArrayList<String> param = new ArrayList<String>();
			param.add(couponId);
			if (couponKey != null && !couponKey.isEmpty()) {
				param.add(couponKey);
			}
			ArrayList couponList = dbManager.requestDataBase(RequestTypeDb.readCoupon, param);
			if (couponList != null && couponList.size() > 0 && couponList.size() == 1) {
				String use_yn = ((HashMap<String, String>) couponList.get(0)).get("UseYn");
				if (use_yn != null && !use_yn.isEmpty() && use_yn.equals("Y")) {
					isCouponUsed = true;
				} else if (entry != null && entry.getValue("UseYn").equals("Y")) {
					isCouponUsed = true;
					dbManager.requestDataBase(RequestTypeDb.updateCoupon, entry);
				}
			}
		}
	}

	// 헤더 제목 설정
	private void setHeaderTitle(String text) {
		// Does nothing while the header is missing or the text is empty, so a blank couponName
		// leaves the previous title.
		if (headerTitle != null && !TextUtils.isEmpty(text)) {
			//레이아웃 사이즈를 가져와 계산을 한다.
			int leftButtonWidth = headerLeftButton.getWidth();
			int rightButtonWidth = headerLeftButton.getWidth();
			int titleMaxWidth = headerTitle.getWidth() - leftButtonWidth - rightButtonWidth;

			// The title's width in its current paint decides whether a right margin is needed.
			float textWidth = headerTitle.getPaint().measureText(text);
			// New params are built on each call, so a margin added for a long title is dropped
			// when a shorter title follows.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			// The margin is added only when the text overflows the computed space and the back
			// button is actually shown.
			if (textWidth > titleMaxWidth && headerLeftButton.isShown()) {
				//너비로 측정된 텍스트의 길이가 큰경우만 margin을 추가한다.
				params.rightMargin = rightButtonWidth;
			}

			headerTitle.setLayoutParams(params);
			headerTitle.setText(text);
		}
	}

	// 태그에 따른 팝업 표시
	private void showCustomDialog(String tag, Bundle bundle) {
		// Each call builds a new CustomDialog. The tag given to show() is read back with getTag()
		// in onDialogBtnClick, so the tag strings here and there must match exactly.
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		// The bundle travels with the dialog through setSimpleData and is read back by
		// onDialogBtnClick to get CardId and CouponId.
		if (tag.equals("membership_connection_coupon_apply")) {
			dialog.setSimpleData(bundle);
			dialog.setTypeWithData(100, getString(R.string.membership_coupon_apply_title), getString(R.string.membership_coupon_apply_msg), null,
					getResources().getString(R.string.membership_coupon_apply_btn), null);
		} else if (tag.equals("use_place_navi_select")) {
			// Row order sets the id passed back to onDialogBtnClick: 0 and 1 are NAVI_NAVER and
			// NAVI_DAUM, 2 is Google Maps and 3 is the last entry.
			ArrayList<String> naviList = new ArrayList<String>();
			naviList.add(getResources().getString(R.string.navi_naver_map));
			naviList.add(getResources().getString(R.string.navi_daum_map));
			naviList.add(getResources().getString(R.string.navi_google_map));
			naviList.add(getResources().getString(R.string.navi_sdmz));
			dialog.setTypeWithData(101, getString(R.string.navi_select_title), null, naviList, null, null);
		} else if (tag.equals("coupon_use")) {
			dialog.setTypeWithData(100, getString(R.string.popup_title), getString(R.string.coupon_use_confirm_msg), null,
					getResources().getString(R.string.popup_btn_ok), null);
		} else if (tag.equals("nfc_setting")) {
			dialog.setTypeWithData(100, getString(R.string.nfc_setting), getString(R.string.nfc_setting_msg), null,
					getResources().getString(R.string.nfc_setting), null);
		} else if (tag.equals("nfc_infomation")) {
			dialog.setTypeWithData(11, getString(R.string.nfc_info_title), getString(R.string.nfc_info_msg), null,
					getResources().getString(R.string.popup_btn_confirm), null);
		} else if (tag.equals("sns_list_show")) {
			// Row order (MMS, KakaoTalk, Facebook, Twitter) must stay aligned with SHARE_* and the
			// literal 3 in shareSns; the icon list follows the same order.
			ArrayList<String> snsList = new ArrayList<String>();
			snsList.add(getString(R.string.sns_mms));
			snsList.add(getString(R.string.sns_kakaotalk));
			snsList.add(getString(R.string.sns_facebook));
			snsList.add(getString(R.string.sns_twitter));
			ArrayList<Integer> snsIcons = new ArrayList<Integer>();
			snsIcons.add(Integer.valueOf(R.drawable.icon_sns_mms));
			snsIcons.add(Integer.valueOf(R.drawable.icon_sns_kakaotalk));
			snsIcons.add(Integer.valueOf(R.drawable.icon_sns_facebook));
			snsIcons.add(Integer.valueOf(R.drawable.icon_sns_twitter));
			dialog.setTypeWithData(103, getString(R.string.sns_list_title), null, snsList, snsIcons, null, null);
		} else if (tag.equals("copy_cuopon_num")) {
			dialog.setTypeWithData(100, getString(R.string.coupon_copy), getString(R.string.coupon_copy_msg), null,
					getResources().getString(R.string.popup_btn_ok), null);
		} else if (tag.equals("sessionExpiredDialog")) {
			dialog.setTypeWithData(100, getString(R.string.popup_title), getString(R.string.session_expired_msg), null, getString(R.string.session_restart),
					getString(R.string.popup_btn_confirm));
		} else if (tag.equals("location_service_yack_yn")) {
			// Carries locationTermsId so that either button can send it on to VGA30 or to the
			// terms screen.
			dialog.setSimpleData(bundle);
			dialog.setTypeWithData(27, getString(R.string.location_service_title), getString(R.string.location_service_msg), null,
					getResources().getString(R.string.location_service_btn_terms), getResources().getString(R.string.location_service_btn_agree));
		} else if (tag.equals("gps_setting_noti")) {
			dialog.setTypeWithData(100, getString(R.string.gps_setting_title), getString(R.string.gps_setting_msg), null, getString(R.string.gps_setting_btn), null);
		}
		// Shown through the support fragment manager under the tag.
		dialog.show(getSupportFragmentManager(), tag);
	}

	// 바코드 설정
	private void drawBarcode() {
		// Both barcode and barcodeType must be non-null; either being empty skips drawing and
		// leaves the number text unchanged.
		if (!barcode.isEmpty() && !barcodeType.isEmpty()) {
			// Screen brightness is raised to maximum whenever a barcode is drawn.
			Utility.setMaxScreenBrightness(this);
			BarcodeDrawer drawer = new BarcodeDrawer(this);
			drawer.drawBarcode(barcode, barcodeType, barcodeImage);
			// Inserts a space after every four characters, for example "1234567890" becomes "1234
			// 5678 90".
			barcodeNumberText.setText(contentNo.replaceAll(".{4}", "$0 "));
		}
	}

	// 탭 선택
	private void selectTab(int position) {
		for (int i = 0; i < tabButtons.length; i++) {
			if (i == position) {
				tabButtons[i].setSelected(true);
				tabButtons[i].setBackgroundResource(R.drawable.load_location_btn_s_selector);
				tabLayouts[i].setVisibility(View.VISIBLE);
			} else {
				tabButtons[i].setSelected(false);
				tabButtons[i].setBackgroundResource(R.drawable.load_location_btn_m_selector);
				tabLayouts[i].setVisibility(View.GONE);
			}
		}
	}

	// 요청 VCQ02 VCQ13
	private void requestVCQ02VCQ13(String couponId) {
		// The activity is the cancel listener, so cancelling the progress dialog runs onCancel,
		// which cancels the pending request.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_loading));
		// The resource string supplies the format, with the membership server URL and the coupon
		// id filled in.
		String url = String.format(getResources().getString(R.string.url_vcq02_vcq13), RequestHelper.getMembershipServerURL(), couponId);
		// The reply comes back to this activity's onListCompleted or error callbacks, posted
		// through handler.
		RequestHelper.requestSgw("VCQ02_VCQ13", url, this, null, handler);
	}

	// 요청 VCQ13 VCQ15
	private void requestVCQ13VCQ15(String couponId, String couponKey) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_loading));
		// Needs both the id and the key, which for type 0 come from the intent or the local
		// database.
		String url = String.format(getResources().getString(R.string.url_vcq13_vcq15), RequestHelper.getMembershipServerURL(), couponId, couponKey);
		RequestHelper.requestSgw("VCQ13_VCQ15", url, this, null, handler);
	}

	// 요청 VCA08
	private void requestVCA08(String couponId, String couponKey) {
		// No progress dialog is shown for this request, yet the no-body reply branch still
		// dismisses one.
		String url = String.format(getResources().getString(R.string.url_vca08), RequestHelper.getMembershipServerURL(), couponId, couponKey);
		RequestHelper.requestSgw("VCA08", url, this, null, handler);
	}

	// 요청 VGQ30 (위치기반서비스 약관 동의 조회)
	private void requestVGQ30() {
		// The reply is handled in the SgwVGQ30Worker branch of onListCompleted.
		String url = String.format(getResources().getString(R.string.url_vgq30), RequestHelper.getMembershipServerURL());
		RequestHelper.requestSgw("VGQ30", url, this, null, handler);
	}

	// 요청 VGA30
	private void requestVGA30(String locationTermsId, String agreeType) {
		// The first three format slots are filled with empty strings, followed by the terms id and
		// the agreement flag.
		String url = String.format(getResources().getString(R.string.url_vga30), RequestHelper.getMembershipServerURL(), "", "", "", locationTermsId, agreeType);
		RequestHelper.requestSgw("VGA30", url, this, null, handler);
	}

	// SNS 글쓰기 팝업 표시
	final void showSnsDialog(String sns_type) {
		// The activity is passed as the click listener, so the dialog's sns_cancel and sns_share
		// buttons reach onClick.
		snsDialog = new CustomSnsDialog(this, makeSnsBundle(sns_type), this);
		snsDialog.show();
	}

	// SNS 팝업에 전달할 데이터
	private Bundle makeSnsBundle(String sns_type) {
		Bundle data = new Bundle();
		data.putString("SnsType", sns_type);
		data.putString("SnsTitle", getString(R.string.sns_coupon_title));
		data.putString("SnsTag", getString(R.string.sns_coupon_tag));
		data.putString("SnsCouponName", couponName);
		data.putString("SnsStoreName", storeName);
		data.putString("SnsLink", makeSnsLink(sns_type, couponId));

		String image_url = "";

		// The VCQ15 image is preferred; VCQ02 is used only when VCQ15 has not loaded, and the
		// image is "" when neither has.
		if (vcq15List != null && !vcq15List.isEmpty()) {
			image_url = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("ImageUrl");
		} else if (vcq02List != null && !vcq02List.isEmpty()) {
			image_url = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("ImageUrl");
		}

		data.putString("SnsCouponImageUrl", image_url);
		return data;
	}

	// SNS 공유 링크 생성
	private String makeSnsLink(String sendType, String messageId) {
		// Example: type "K" and id "abc" give "action=Coupon&srcType=K&serviceId=abc", which
		// URL-encodes to "action%3DCoupon%26srcType%3DK%26serviceId%3Dabc" before Base64 encoding.
		String param = "action=Coupon&srcType=" + sendType + "&serviceId=" + messageId;
		String result = "";
		try {
			// getBytes() uses the platform default charset, which suffices here because the
			// URL-encoded text is plain ASCII.
			result = Base64.base64Encode(URLEncoder.encode(param, "UTF-8").getBytes());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Server state 1 selects the real link prefix and any other value selects the test prefix.
		return String.format((dbManager.getSGWServerState() == 1) ? getString(R.string.url_sns_prefix_real)
				: getString(R.string.url_sns_prefix_test), result);
	}

	private void updateCurrentLocation() {
		// 마지막 위치를 가져옴
		Location location = LocationUtility.requestCacheLocation();
		if (location != null) {
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
		} else {
			// 서울 시청
			currentLatitude = DEFAULT_LATITUDE;
			currentLongitude = DEFAULT_LONGITUDE;
		}
	}

	// 쿠폰 사용 이력 갱신 브로드캐스트
	private void sendUseHistoryBroadcast() {
		// vcq15List must already be loaded. The content key is "CouponId_CouponKey", for example
		// "C1_K9", or only the id when the key is empty.
		String contentKey = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponId");
		String vcq15CouponKey = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponKey");
		if (vcq15CouponKey != null && !vcq15CouponKey.equals("")) {
			contentKey = contentKey + "_" + vcq15CouponKey;
		}

		// This activity's own receiver is also registered for this action.
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> sendData = new ArrayList<String>();
		// Positional payload: event name, content key, "C", then the current UseYn.
		sendData.add(0, "use_history");
		sendData.add(1, contentKey);
		sendData.add(2, "C");
		sendData.add(3, ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UseYn"));
		intent.putStringArrayListExtra("refreshData", sendData);
		sendBroadcast(intent);
	}

	// 위치 동의 완료 후 처리
	private void onLocationServiceAgreed() {
		// MENU_FIND_PLACE and MENU_FIND_ROUTE resume after agreement; any other selectedMenu
		// value just refreshes the location.
		updateCurrentLocation();
		// selectedMenu keeps its last value, so the most recently pressed place or route button is
		// what resumes.
		switch (selectedMenu) {
		case MENU_FIND_PLACE:
			showCustomDialog("use_place_navi_select", null); // 사용처 클릭시
			break;
		case MENU_FIND_ROUTE:
			Intent intent = new Intent(this, MapDetailActivity.class);
			intent.putExtra("contentId", couponId);
			intent.putExtra("contentType", mapContentType);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void dismissSnsDialog() {
		// snsDialog must already have been created by showSnsDialog.
		snsDialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling any progress dialog owned by this activity also cancels the in-flight
		// request.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View v) {
		// Each branch compares by reference against the views kept in fields; the last two
		// branches match the SNS dialog's buttons by id instead.
		if (v == headerLeftButton) { // 상단 왼쪽 버튼
			finish();
		} else if (v == barcodeImage) { // 바코드 이미지 클릭
			//화면 이동
			if (!TextUtils.isEmpty(couponName) && !TextUtils.isEmpty(contentNo) && !TextUtils.isEmpty(barcode) && !TextUtils.isEmpty(barcodeType)) {
				Intent intent = new Intent(this, BarcodeShowActivity.class);
				intent.putExtra("content_name", couponName);
				intent.putExtra("content_num", contentNo);
				intent.putExtra("barcode_num", barcode);
				// The extra key is spelled "barcode_tyoe", and the receiving activity must read it
				// under that exact spelling.
				intent.putExtra("barcode_tyoe", barcodeType);
				this.startActivity(intent);
			}
		} else if (v == applyButton) { // 등록 하기
			// The Google Analytics event label is the button's current text.
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), applyButton.getText().toString(), null);

			if (dbManager.getMemberStatus().equals("30")) { // SIMPLE_JOIN
				// 이동
				Intent joinIntent = new Intent(this, SmartwalletProvisionActivity.class);
				joinIntent.putExtra("extra_key_action", "extra_simple_join");
				this.startActivity(joinIntent);
			} else {
				// Created on the first press and reused afterwards; results come back through the
				// onContentApply* callbacks.
				if (applySupport == null) {
					applySupport = new ContentApplySupport(this, this);
				}
				ProgressDialogUtility.showProgressApplyDialog(this, this, "");
				// The coupon key is passed as null, and the event id and path from the intent go
				// with the request.
				applySupport.requestApplyConpon(couponId, null, eventId, eventPath);
			}
		} else if (v == useButton) { //사용 하기
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), useButton.getText().toString(), null);

			// Type 2 always opens the edit screen. The other types branch on nfcType: "40" asks
			// for confirmation and then sends VCA08, "10" or "20" shows an NFC dialog, "50" copies
			// the coupon number, and any other value does nothing.
			if (getCouponType() == 2) {
				Intent intent = new Intent(this, CouponDirectActivity.class);
				intent.putExtra("menu_type", "edit");
				intent.putExtra("coupon_id", couponId);
				startActivity(intent);
			} else if (nfcType.equals("40")) {
				showCustomDialog("coupon_use", null);
			} else if (nfcType.equals("10") || nfcType.equals("20")) {
				// When nfcAdapter is null the info dialog is shown, as it is for an enabled
				// adapter.
				if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
					showCustomDialog("nfc_setting", null);
				} else {
					showCustomDialog("nfc_infomation", null);
				}
			} else if (nfcType.equals("50")) {
				// 쿠폰번호 복사
				if (contentNo != null && !contentNo.isEmpty()) {
					copyToClipboard(contentNo);
					showCustomDialog("copy_cuopon_num", null);
				}
			}
		} else if (v == menuButtons[0]) { // SNS
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_sns), null);
			showCustomDialog("sns_list_show", null);
		} else if (v == menuButtons[2]) { //사용처 길찾기
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_place_navi), null);
			// Recorded before branching so a later VGQ30 or VGA30 reply can resume this flow.
			selectedMenu = MENU_FIND_PLACE;

			// Member status "30" is sent to the provisioning screen instead of any location check.
			if (dbManager.getMemberStatus().equals("30")) {
				Utility.showToast(this, getString(R.string.location_service_fail_intro_phone_join), Toast.LENGTH_SHORT);

				Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
				intent.putExtra("extra_key_action", "extra_simple_join");
				this.startActivity(intent);
				// 위치기반서비스를 사용하지 않은경우
			} else if (dbManager.getLocationServiceYackYN().equals("N")) {
				currentLatitude = DEFAULT_LATITUDE;
				currentLongitude = DEFAULT_LONGITUDE;
				requestVGQ30();
			} else {
				// With location on, the cached location is used; with it off, the default
				// coordinates remain and the settings prompt is shown.
				if (LocationUtility.isPlacementInfoOn()) {
					updateCurrentLocation();
					showCustomDialog("use_place_navi_select", null); // 사용처 클릭시
				} else {
					currentLatitude = DEFAULT_LATITUDE;
					currentLongitude = DEFAULT_LONGITUDE;
					showCustomDialog("gps_setting_noti", null);
				}
			}
		} else if (v == menuButtons[3]) { //전화 걸기
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_call), null);

			// tel is set only when the reply had a Tel value; otherwise the dialer opens with an
			// empty number.
			Uri telnum = Uri.parse("tel:" + tel);
			startActivity(new Intent(Intent.ACTION_DIAL, telnum));
		} else if (v == menuButtons[4]) {    //홈페이지로 이동
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_homepage), null);

			// homepageUrl is parsed as given, with no scheme check.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homepageUrl)));
		} else if (v == menuButtons[5]) {//설치되어 있지 않으면 마켓으로 이동.
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_install), null);
			Intent intent = null;
			// An installed app is launched. Otherwise marketType "10" opens a market details link,
			// "20" hands off to Utility.appstoreLink with intent left null, and any other value
			// opens marketDetail as a URL or shows a toast when it is empty.
			if (Utility.isInstalledApplication(this, packageName)) {
				intent = getPackageManager().getLaunchIntentForPackage(packageName);
			} else {
				if (marketType.equals("10")) {
					// 구글마켓 직접으로 이동
					Uri uri = Uri.parse("market://details?id=" + packageName);
					intent = new Intent(Intent.ACTION_VIEW, uri);
				} else if (marketType.equals("20")) {
					Utility.appstoreLink(this, marketDetail, 3, Utility.marketVersionCheck(this));
				} else {
					// 그 외
					if (marketDetail == null || marketDetail.isEmpty()) {
						Utility.showToast(this, getString(R.string.location_service_label_none), Toast.LENGTH_SHORT);
					} else {
						Uri uri = Uri.parse(marketDetail);
						intent = new Intent(Intent.ACTION_VIEW, uri);
					}
				}
			}
			// Skipped when the appstoreLink path or the empty-marketDetail toast left no intent.
			if (intent != null) {
				startActivity(intent);
			}
		} else if (v == menuButtons[1]) { // 해당 가맹점으로 이동하기
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_event_category_coupon), getString(R.string.ga_event_action_route), null);
			// A coupon with CouponType "10" opens the map immediately without any location checks;
			// other coupons pass the same member-status, terms and GPS checks as the place button,
			// but no default coordinates are set here.
			selectedMenu = MENU_FIND_ROUTE;
			if (TextUtils.equals(couponType, "10")) {
				Intent intent = new Intent(this, MapDetailActivity.class);
				intent.putExtra("contentId", couponId);
				intent.putExtra("contentType", mapContentType);
				this.startActivity(intent);
			} else {
				if (dbManager.getMemberStatus().equals("30")) {
					Utility.showToast(this, getString(R.string.location_service_fail_intro_phone_join), Toast.LENGTH_SHORT);

					Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
					intent.putExtra("extra_key_action", "extra_simple_join");
					this.startActivity(intent);
					// 위치기반서비스를 사용하지 않은경우
				} else if (dbManager.getLocationServiceYackYN().equals("N")) {
					requestVGQ30();
				} else if (LocationUtility.isPlacementInfoOn()) {
					Intent intent = new Intent(this, MapDetailActivity.class);
					intent.putExtra("contentId", couponId);
					intent.putExtra("contentType", mapContentType);
					this.startActivity(intent);
				} else {
					// 상태에 따라 분기
					showCustomDialog("gps_setting_noti", null);
				}
			}
		} else if (v == tabButtons[0]) {
			// 첫 번째 탭 버튼은 동작하지 않음
		} else if (v.getId() == R.id.sns_cancel) {	// 팝업 닫기
			dismissSnsDialog();
		} else if (v.getId() == R.id.sns_share) {	// 팝업 올리기
			// For Twitter a negative remaining-character count blocks the upload with a toast and
			// keeps the dialog open.
			if (snsDialog.getSnsType().equals(SNS_TYPE_TWITTER)) {
				if (snsDialog.getCharacterCount() < 0) {
					Utility.showToast(this, getString(R.string.sns_dialog_max_text_error_msg), Toast.LENGTH_SHORT);
				} else {
					// The upload starts before the dialog is dismissed, because the type and text
					// are read from the dialog.
					startUploadAsyncTask(snsDialog.getSnsType(), snsDialog.getSnsMessageText());
					dismissSnsDialog();
				}
			} else {
				startUploadAsyncTask(snsDialog.getSnsType(), snsDialog.getSnsMessageText());
				dismissSnsDialog();
			}
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int buttontype, boolean selected, int id, ArrayList selectedItems) {
		// Dispatches on the tag given in showCustomDialog; every branch ends in the single dismiss
		// at the end of this method.
		if (dialog.getTag().equals("membership_connection_coupon_apply")) {
			// Button type 1 opens membership provisioning with the card and coupon ids that
			// onContentApplyFailed placed in the bundle.
			if (buttontype == 1) {
				Bundle bundle = dialog.getSimpleData();

				Intent intent = new Intent(this, MembershipProvisionActivity.class);
				intent.putExtra("membershipId", bundle.getString("CardId"));
				intent.putExtra("couponId", bundle.getString("CouponId"));
				intent.putExtra("eventId", eventId);
				intent.putExtra("eventPath", eventPath);
				this.startActivity(intent);
			}
		} else if (dialog.getTag().equals("coupon_use")) {
			if (buttontype == 1) {
				// Confirmation of use for nfcType "40" coupons; the result arrives in the no-body
				// reply branch.
				requestVCA08(couponId, couponKey);
			}
		} else if (dialog.getTag().equals("nfc_setting")) {
			if (buttontype == 1) {
				// 설정 화면 이동
				Intent nfcset = new Intent(android.provider.Settings.ACTION_SETTINGS);
				if (nfcset != null) {
					startActivity(nfcset);
				}
			}
		} else if (dialog.getTag().equals("nfc_infomation")) {
			// 안내 팝업은 닫기만 한다
		} else if (dialog.getTag().equals("use_place_navi_select")) {
			// Button type 99 is a list row pick, and id is the row index in the order built by
			// showCustomDialog.
			if (buttontype == 99) {
				// The start point is whatever onClick or updateCurrentLocation last stored, or -1
				// if neither has run.
				String flatitude = Double.toString(currentLatitude);
				String flongitude = Double.toString(currentLongitude);
				String tolatitude = "";
				String tolongitude = "";
				String name = "";
				// Type 0 takes the destination from VCQ15 when it is loaded, and otherwise VCQ02
				// is used.
				if (getCouponType() == 0 && vcq15List != null && !vcq15List.isEmpty()) {
					tolatitude = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UsePlaceLat");
					tolongitude = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UsePlaceLng");
					name = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UsePlace");
				} else {
					tolatitude = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlaceLat");
					tolongitude = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlaceLng");
					name = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlace");
				}

				// Each app row opens the installed app with a route from the current point to the
				// place of use, or its market page when the app is missing.
				if (id == NAVI_NAVER) {
					// 네이버맵
					if (Utility.isInstalledApplication(this, "com.nhn.android.nmap")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("navermaps://?app=Y&version=10&appMenu=route&menu=route&pathType=1&dtPathType=0&transPathType=0&isInterCity=false&slng=" + flongitude + "&slat=" + flatitude + "&sText=현위치" + "&elng=" + tolongitude + "&elat=" + tolatitude + "&eText=" + name + "&eelng=" + tolongitude + "&eelat=" + tolatitude));
						startActivity(intent);
					} else {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse(String.format("market://details?id=%s", "com.nhn.android.nmap")));
						startActivity(marketIntent);
					}
				} else if (id == NAVI_DAUM) {
					// 다음맵
					if (Utility.isInstalledApplication(this, "net.daum.android.map")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("daummaps://route?sp=" + flatitude + "," + flongitude + "&ep=" + tolatitude + "," + tolongitude + "&by=PUBLICTRANSIT"));
						startActivity(intent);
					} else {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse(String.format("market://details?id=%s", "net.daum.android.map")));
						startActivity(marketIntent);
					}
				} else if (id == 2) {
					// 구글 맵
					Intent googleMapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&hl=en&saddr=" + flatitude + "," + flongitude + "&daddr=" + tolatitude + "," + tolongitude + "&ie=UTF8&0&om=0&z=20&output=kml"));
					startActivity(googleMapIntent);
				} else if (id == 3) {
					// SdMZ 내비
					String location = String.format(getResources().getString(R.string.popup_sdmz_navigation_url), getResources().getString(R.string.popup_navigation_role), name, tolongitude, tolatitude); // 경도 (longitude),  위도 (latitude)
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
					startActivity(intent);
				}
			}
		} else if (dialog.getTag().equals("sns_list_show")) {
			// The row index goes straight to shareSns, which matches it against SHARE_* and 3.
			if (buttontype == 99) {
				shareSns(id);
			}
		} else if (dialog.getTag().equals("copy_cuopon_num")) {
			// After a coupon number has been copied, OK opens the coupon's app or site. A
			// non-empty PackageName takes priority over Url, and a toast is shown when both are
			// empty.
			if (buttontype == 1) {
				String packageName = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("PackageName");
				String url = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("Url");
				Intent intent = null;
				if (!TextUtils.isEmpty(packageName)) {
					if (Utility.isInstalledApplication(context, packageName)) {
						intent = getPackageManager().getLaunchIntentForPackage(((SgwVCQ15Entry) vcq15List.get(0)).getValue("PackageName"));
					} else {
						// The market handling mirrors the install-button branch in onClick, except
						// that it reads the values from the VCQ15 entry instead of the fields.
						if (((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketType").equals("10")) {
							// 구글마켓 직접으로 이동
							Uri uri = Uri.parse("market://details?id=" + ((SgwVCQ15Entry) vcq15List.get(0)).getValue("PackageName"));
							intent = new Intent(Intent.ACTION_VIEW, uri);
						} else if (((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketType").equals("20")) {
							Utility.appstoreLink(this, ((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketDetail"), 3, Utility.marketVersionCheck(this));
						} else {
							// 그 외
							String marketUrl = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketDetail");
							if (marketUrl == null || marketUrl.isEmpty()) {
								Utility.showToast(this, getString(R.string.location_service_label_none), Toast.LENGTH_SHORT);
							} else {
								Uri uri = Uri.parse(((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketDetail"));
								intent = new Intent(Intent.ACTION_VIEW, uri);
							}
						}
					}
					if (intent != null) {
						startActivity(intent);
					}
				} else if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(viewIntent);
				} else {
					Utility.showToast(context, getString(R.string.sms_error_url), Toast.LENGTH_SHORT);
				}
			}
		} else if (dialog.getTag().equals("sessionExpiredDialog")) {
			// Button type 2 broadcasts a restart; button types 1 and 100 both end the app through
			// IntroActivity.
			if (buttontype == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (buttontype == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (buttontype == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		// 위치서비스 제공 팝업
		else if (dialog.getTag().equals("location_service_yack_yn")) {
			// Button type 2 agrees directly and sends VGA30 with "Y"; button type 3 opens the
			// terms screen under request code 1, whose result is handled in onActivityResult.
			if (buttontype == 2) {
				Bundle bundle = dialog.getSimpleData();
				requestVGA30(bundle.getString("locationTermsId"), "Y");
			} else if (buttontype == 3) {
				String locationTermsId = dialog.getSimpleData().getString("locationTermsId");
				Intent intent = new Intent(this, LocationServiceProvisionActivity.class);
				intent.putExtra("locationTermsId", locationTermsId);
				this.startActivityForResult(intent, 1);
			}
		} else if (dialog.getTag().equals("gps_setting_noti")) {
			if (buttontype == 1) {
				// 위치기반 설정 화면 이동
				Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Request code 2 is not handled in onActivityResult, so returning from the
				// location settings starts nothing further.
				startActivityForResult(intent, 2);
			}
		}
		dialog.dismiss();
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		// Any open progress dialog is closed before the session dialog appears.
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	// VCQ 상세 조회 Callback Method
	@Override
	public void onListCompleted(AbstractContentListWorker listWoker, ContentListRequest contentList) {
		// VCQ02 <-> VCQ13
		if (listWoker instanceof SgwVCQ02_VCQ13Worker) {
			// The header result entries are checked separately for each action, so the VCQ02 part
			// and the VCQ13 part can each succeed or fail on their own.
			ArrayList sgwResultList = ((SgwVCQ02_VCQ13Worker) listWoker).getShowingAds();
			// VCQ02
			if (checkResponceData(sgwResultList, "VCQ02", true)) {
				vcq02List = ((SgwVCQ02_VCQ13Worker) listWoker).getBodyVCQ02Info();
				if (vcq02List != null && !vcq02List.isEmpty()) {
					// header
					couponName = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("CouponName");
					storeName = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("StoreName");
					// owner comes from the server here, which changes what getCouponType returns
					// afterwards.
					owner = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("Owner");
					usePlaceAddr = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlaceAddr");
					couponType = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("CouponType");

					// CouponType이 10인 경우 지도 화면에 전달할 콘텐츠 타입
					mapContentType = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("CouponType").equals("10") ? "05" : "03";

					setHeaderTitle(couponName);

					// CouponType이 10인 경우 아이콘 노출
					if (TextUtils.equals(couponType, "10")) {
						editIcon.setVisibility(View.VISIBLE);
					} else {
						editIcon.setVisibility(View.GONE);
					}

					// ImageUrlList is split on '|'; for example "a.jpg|b.jpg" gives two pages and
					// a page indicator, while a single entry hides the indicator.
					String[] array = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("ImageUrlList").split("\\|");
					ArrayList<String> images = new ArrayList<String>();
					for (int i = 0; i < array.length; i++) {
						images.add(array[i]);
					}
					// 카카오톡으로 보내기 위하여 이미지 URL 보관.
					thumbnailUrl = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("ThumbnailUrl");
					imagePagerAdapter = new CouponViewPagerAdapter(this);
					imagePagerAdapter.setDataSet(images);
					imagePager.setAdapter(imagePagerAdapter);
					// Keeps up to two pages on either side of the current page in memory.
					imagePager.setOffscreenPageLimit(2);
					imagePager.setCurrentItem(0);
					imagePager.setVisibility(View.VISIBLE);

					if (images.size() > 1) {
						imageIndicator.setViewPager(imagePager, getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_size), getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_size2), R.drawable.header_selection_pager_on, R.drawable.header_selection_pager_off);
					} else {
						imageIndicator.setVisibility(View.GONE);
					}

					// Each optional button is shown only when its reply value is non-empty;
					// otherwise its field keeps its earlier value.
					if (!((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlaceAddr").isEmpty()) {//길찾기
						usePlaceAddr = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("UsePlaceAddr");
						menuButtons[2].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ02Entry) vcq02List.get(0)).getValue("Tel").isEmpty()) {//전화걸기
						tel = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("Tel");
						menuButtons[3].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ02Entry) vcq02List.get(0)).getValue("Url").isEmpty()) {//바로가기
						homepageUrl = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("Url");
						menuButtons[4].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ02Entry) vcq02List.get(0)).getValue("PackageName").isEmpty()) {//설치하기
						packageName = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("PackageName");
						marketType = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("MarketType");
						marketDetail = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("MarketDetail");
						menuButtons[5].setVisibility(View.VISIBLE);
					}

					// The route button is shown for every successful VCQ02 reply.
					menuButtons[1].setVisibility(View.VISIBLE);

					periodLayout.setVisibility(View.VISIBLE);
					periodLeftText.setTextColor(new Color().parseColor("#555555"));
					periodRightText.setTextColor(new Color().parseColor("#555555"));
					// Both dates are parsed as yyyyMMddhhmm and shown as "yy.MM.dd~yy.MM.dd".
					periodRightText.setText(TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVCQ02Entry) vcq02List.get(0)).getValue("StartDate"), "yyyyMMddhhmm"), "yy.MM.dd") + "~"
							+ TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVCQ02Entry) vcq02List.get(0)).getValue("EndDate"), "yyyyMMddhhmm"), "yy.MM.dd"));

					String periodType = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("PeriodType");
					// PeriodType "20" or "30" replaces the date range with the label, the Period
					// value and a suffix that depends on the type.
					if (periodType.equals("20") || periodType.equals("30")) {
						StringBuffer periodText = new StringBuffer();
						periodText.append(getString(R.string.coupon_period_label)).append(" ").append(((SgwVCQ02Entry) vcq02List.get(0)).getValue("Period")).append(periodType.equals("20") ? getString(R.string.coupon_period_d) : getString(R.string.coupon_period_dday));
						periodRightText.setText(periodText);
						periodRightText.setVisibility(View.VISIBLE);
					}
					// The register button is shown only on this not-yet-owned path; the VCQ15 path
					// hides it.
					applyButton.setVisibility(View.VISIBLE);
				} else {
					// An empty body shows the header's Message and Code as "message [code]".
					Utility.showToast(this, ((SgwEntryBase) sgwResultList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) sgwResultList.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
				}
			}
			// VCQ13
			if (checkResponceData(sgwResultList, "VCQ13", true)) {
				// Kept in a field because uploadSns uses its Manual text as the Facebook caption.
				vcq13List = ((SgwVCQ02_VCQ13Worker) listWoker).getBodyVCQ13Info();
				if (vcq13List != null && !vcq13List.isEmpty()) {
					setCouponManual((SgwVCQ13Entry) vcq13List.get(0));
				}
			}
			// Dismissed after both parts have been handled, whether or not either succeeded.
			ProgressDialogUtility.dismissProgressDialog();
		}
		// VCQ13 <-> VCQ15
		if (listWoker instanceof SgwVCQ13_VCQ15Worker) {
			ArrayList sgwResultList = ((SgwVCQ13_VCQ15Worker) listWoker).getShowingAds();
			// VCQ15
			if (checkResponceData(sgwResultList, "VCQ15", true)) {
				vcq15List = ((SgwVCQ13_VCQ15Worker) listWoker).getBodyVCQ15Info();
				if (vcq15List != null && !vcq15List.isEmpty()) {

					// NFC Type 보정
					if (!UsimsvcmApplication.carrierCheck()) {
						String nfc_type = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("NfcType");
						if (nfc_type.equals("10") || nfc_type.equals("20")) {
							//데이터 값 보정
							((SgwVCQ15Entry) vcq15List.get(0)).setValue("NfcType", "30");
						}
					}

					// An empty NfcType is rewritten to "50", which selects the
					// coupon-number-and-copy path.
					if (TextUtils.isEmpty(((SgwVCQ15Entry) vcq15List.get(0)).getValue("NfcType"))) {
						//데이터 값 보정
						((SgwVCQ15Entry) vcq15List.get(0)).setValue("NfcType", "50");
					}
					// header
					couponName = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponName");
					// The key from the reply replaces the one from the intent and is used by later
					// VCA08 requests.
					couponKey = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponKey");
					storeName = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("StoreName");
					barcode = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("Barcode");
					barcodeType = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("BarcodeType");
					contentNo = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("ContentNo");
					nfcType = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("NfcType");
					couponType = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponType");

					// CouponType이 10인 경우 지도 화면에 전달할 콘텐츠 타입
					mapContentType = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("CouponType").equals("10") ? "05" : "03";
					// Marks the coupon as owned, so getCouponType now returns 0, or 2 if
					// registerYn is "Y".
					owner = "10";
					setHeaderTitle(couponName);

					// CouponType이 10인 경우 아이콘 노출
					if (TextUtils.equals(couponType, "10")) {
						editIcon.setVisibility(View.VISIBLE);
					} else {
						editIcon.setVisibility(View.GONE);
					}

					applyButton.setVisibility(View.GONE);

					// NFC 타입별 버튼 분기
					if (nfcType.equals("10")) {
						useButton.setBackgroundResource(R.drawable.btn_coupon_apply_selector);
						useButton.setTextColor(getResources().getColor(R.drawable.btn_coupon_apply_text_color));
						useButton.setVisibility(View.VISIBLE);
						useButton.setText(getString(R.string.coupon_apply));
						if (!barcode.isEmpty() && !barcodeType.isEmpty()) {
							barcodeImage.setVisibility(View.VISIBLE);
							barcodeNumberText.setVisibility(View.VISIBLE);
							drawBarcode();
						}
					} else if (nfcType.equals("20")) {
						useButton.setBackgroundResource(R.drawable.btn_coupon_apply_selector);
						useButton.setTextColor(getResources().getColor(R.drawable.btn_coupon_apply_text_color));
						useButton.setVisibility(View.VISIBLE);
						useButton.setText(getString(R.string.coupon_apply));
					} else if (nfcType.equals("30")) { // 바코드인경우
						if (!barcode.isEmpty() && !barcodeType.isEmpty()) {
							barcodeImage.setVisibility(View.VISIBLE);
							barcodeNumberText.setVisibility(View.VISIBLE);
							drawBarcode();
						}
					} else if (nfcType.equals("40")) {
						String use_yn = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UseYn");
						useButton.setBackgroundResource(R.drawable.btn_coupon_use_selector);
						useButton.setTextColor(getResources().getColor(R.drawable.btn_coupon_use_text_color));
						useButton.setVisibility(View.VISIBLE);
						if (use_yn.equals("Y")) {
							useButton.setEnabled(false);
							useButton.setText(getString(R.string.coupon_use_done));
						} else {
							useButton.setText(getString(R.string.coupon_use));
						}
					} else if (nfcType.equals("50")) {
						couponNumberText.setVisibility(View.VISIBLE);
						couponNumberText.setText(contentNo);
						useButton.setBackgroundResource(R.drawable.btn_coupon_use_selector);
						useButton.setTextColor(getResources().getColor(R.drawable.btn_coupon_use_text_color));
						useButton.setVisibility(View.VISIBLE);
						useButton.setText(getString(R.string.coupon_copy));
					}

					// An already-used "40" coupon re-sends the use-history broadcast every time
					// this reply is loaded.
					if (vcq15List != null && ((SgwVCQ15Entry) vcq15List.get(0)).getValue("NfcType").equals("40")) {
						if (((SgwVCQ15Entry) vcq15List.get(0)).getValue("UseYn").equals("Y")) {
							sendUseHistoryBroadcast();
						}
					}

					String[] array = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("ImageUrlList").split("\\|");
					ArrayList<String> images = new ArrayList<String>();
					for (int i = 0; i < array.length; i++) {
						images.add(array[i]);
					}
					// 카카오톡으로 보내기 위하여 이미지 URL 보관.
					thumbnailUrl = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("ThumbnailUrl");
					imagePagerAdapter = new CouponViewPagerAdapter(this);
					imagePagerAdapter.setDataSet(images);
					imagePager.setAdapter(imagePagerAdapter);
					imagePager.setOffscreenPageLimit(2);
					imagePager.setCurrentItem(0);
					imagePager.setVisibility(View.VISIBLE);

					if (images.size() > 1) {
						imageIndicator.setViewPager(imagePager, getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_size), getResources().getDimensionPixelSize(R.dimen.coupon_detail_header_size2), R.drawable.header_thumbnail_caro_on, R.drawable.header_thumbnail_caro_off);
					} else {
						imageIndicator.setVisibility(View.GONE);
					}

					// 버튼 설정
					if (!((SgwVCQ15Entry) vcq15List.get(0)).getValue("UsePlaceAddr").isEmpty()) {//길찾기
						usePlaceAddr = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("UsePlaceAddr");
						menuButtons[2].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ15Entry) vcq15List.get(0)).getValue("Tel").isEmpty()) {//전화걸기
						tel = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("Tel");
						menuButtons[3].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ15Entry) vcq15List.get(0)).getValue("Url").isEmpty()) {//바로가기
						homepageUrl = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("Url");
						menuButtons[4].setVisibility(View.VISIBLE);
					}
					if (!((SgwVCQ15Entry) vcq15List.get(0)).getValue("PackageName").isEmpty()) {//설치하기
						packageName = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("PackageName");
						marketType = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketType");
						marketDetail = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("MarketDetail");
						menuButtons[5].setVisibility(View.VISIBLE);
					}

					periodLayout.setVisibility(View.VISIBLE);
					periodLeftText.setTextColor(new Color().parseColor("#555555"));
					periodRightText.setTextColor(new Color().parseColor("#555555"));
					periodRightText.setText(TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVCQ15Entry) vcq15List.get(0)).getValue("StartDate"), "yyyyMMddhhmm"), "yy.MM.dd") + "~"
							+ TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVCQ15Entry) vcq15List.get(0)).getValue("EndDate"), "yyyyMMddhhmm"), "yy.MM.dd"));

					//쿠폰 사용완료시 이미지 추가
					if (((SgwVCQ15Entry) vcq15List.get(0)).getValue("UseYn").equals("Y")) {
						// 사용완료된 쿠폰이미지 가져오기
						couponStateLayout.setVisibility(View.VISIBLE);
						couponStateImage.setBackgroundResource(R.drawable.coupon_image_issued_selector);
					} else {
						//만료된 쿠폰이미지 가져오기
						String end_date = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("EndDate");
						if (end_date != null && end_date.length() >= 8) {
							if (Integer.parseInt(end_date.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
								couponStateLayout.setVisibility(View.VISIBLE);
								couponStateImage.setBackgroundResource(R.drawable.coupon_image_use_selector);
								if (useButton != null && useButton.getVisibility() == View.VISIBLE) {
									useButton.setEnabled(false);
								}
							}
						}
					}
				} else {
					Utility.showToast(this, ((SgwEntryBase) sgwResultList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) sgwResultList.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
				}
			}
			// VCQ13
			if (checkResponceData(sgwResultList, "VCQ13", true)) {
				// This list is not stored in vcq13List, so uploadSns adds a Facebook caption only
				// after a VCQ02_VCQ13 reply.
				ArrayList bodyVCQ13Info = ((SgwVCQ13_VCQ15Worker) listWoker).getBodyVCQ13Info();
				if (bodyVCQ13Info != null && !bodyVCQ13Info.isEmpty()) {
					setCouponManual((SgwVCQ13Entry) bodyVCQ13Info.get(0));
				}
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
		// VGQ30
		else if (listWoker instanceof SgwVGQ30Worker) {
			ArrayList sgwResultList = ((SgwVGQ30Worker) listWoker).getShowingAds();
			// Only header code "200" is treated as success; any other code becomes a toast.
			if (((SgwEntryBase) sgwResultList.get(0)).getValue("Code").equals("200")) {
				// 위치기반서비스 약관 동의 조회
				ArrayList entryList = ((SgwVGQ30Worker) listWoker).getBodyInfo();
				if (entryList != null && !entryList.isEmpty()) {
					String locationTermsId = ((SgwVGQ30Entry) entryList.get(0)).getValue("LocationTermsId");
					// A stored "Y" is saved locally so later clicks skip VGQ30, and the
					// interrupted flow then resumes or the GPS prompt is shown.
					if (((SgwVGQ30Entry) entryList.get(0)).getValue("LocationTermsYn").equals("Y")) {
						dbManager.setLocationServiceYackYN("Y");

						if (LocationUtility.isPlacementInfoOn()) {
							onLocationServiceAgreed();
						} else {
							// 상태에 따라 분기
							showCustomDialog("gps_setting_noti", null);
						}
					} else {
						// 동의 팝업 설정
						Bundle data = new Bundle();
						data.putString("locationTermsId", locationTermsId);
						showCustomDialog("location_service_yack_yn", data);
					}
				}
				// The progress dialog is dismissed even when the body is empty and no dialog
				// follows.
				ProgressDialogUtility.dismissProgressDialog();
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, ((SgwEntryBase) sgwResultList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) sgwResultList.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}
		// VCA08, VGA30 응답
		else if (listWoker instanceof SgwNoBodyWorker) {
			// The header's ActionId tells a VCA08 use result apart from a VGA30 agreement result.
			ArrayList sgwResultList = ((SgwNoBodyWorker) listWoker).getShowingAds();
			// 쿠폰 사용 VCA08
			if (((SgwEntryBase) sgwResultList.get(0)).getValue("ActionId").equals("VCA08")) {
				// On success the entry's UseYn is set to "Y" before the database update, so the
				// stored row and the broadcast carry the used state.
				if (((SgwEntryBase) sgwResultList.get(0)).getValue("Code").equals("200")) {
					// 사용완료 쿠폰 뷰 표시
					useButton.setEnabled(false);
					useButton.setText(R.string.done_coupon_use);
					// 쿠폰 값 변경
					((SgwVCQ15Entry) vcq15List.get(0)).setValue("UseYn", "Y");
					couponStateLayout.setVisibility(View.VISIBLE);
					couponStateImage.setBackgroundResource(R.drawable.coupon_image_issued_selector);
					// Member status "10" updates the simple-coupon table and any other status
					// updates the regular table, matching the read in onCreate.
					if (dbManager.getMemberStatus().equals("10")) {
						dbManager.requestDataBase(RequestTypeDb.updateSimpleCoupon, vcq15List.get(0));
					} else {
						dbManager.requestDataBase(RequestTypeDb.updateCoupon, vcq15List.get(0));
					}
					sendUseHistoryBroadcast();
				} else {
					Utility.showToast(this, ((SgwEntryBase) sgwResultList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) sgwResultList.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
				}
			} else if (((SgwEntryBase) sgwResultList.get(0)).getValue("ActionId").equals("VGA30")) {
				if (((SgwEntryBase) sgwResultList.get(0)).getValue("Code").equals("200")) {
					// The agreement is saved locally, then the interrupted flow resumes,
					// or the GPS prompt is shown if location is off. A non-200 result is silent
					// apart from dismissing the progress dialog.
					dbManager.setLocationServiceYackYN("Y");

					if (LocationUtility.isPlacementInfoOn()) {
						onLocationServiceAgreed();
					} else {
						// 상태에 따라 분기
						showCustomDialog("gps_setting_noti", null);
					}
				}
			}
			// Reached for both action ids, whatever the result code.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	// VCQ 상세 조회 Callback Method - 실패
	@Override
	public void onListFailed(AbstractContentListWorker listWoker, ContentListRequest errorInfo) {
		// Only logged; the progress dialog is closed without any message to the user.
		DebugMsg.d("", mClassName + " onListFailed() : ");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// Every transport failure closes the progress dialog and shows a short toast.
		Utility.showToast(this, getResources().getString(R.string.req_error_network_failure), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		//접속할 수 없는 망입니다.
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.req_error_parsing_exception), Toast.LENGTH_SHORT);
	}

	// 쿠폰 등록 VCA03
	@Override
	public void onContentApplyChangeProgressMsg(int contentType, String message) {
		// Replaces the progress dialog with the apply step's message.
		ProgressDialogUtility.showProgressDialog(this, this, message);
	}

	@Override
	public void onContentApplyCompleted(int contentType, Object data, String message) {
		// The toast is shown even when data is null, and in that case no reload follows.
		Utility.showToast(this, message, Toast.LENGTH_SHORT);
		ProgressDialogUtility.dismissProgressDialog();

		SgwVCA03Entry entry = (SgwVCA03Entry) data;
		if (entry != null) {
			// The issued id and key replace the old ones, and owner "10" makes getCouponType
			// return 0 unless registerYn is "Y".
			couponId = entry.getValue("CouponId");
			couponKey = entry.getValue("CouponKey");
			owner = "10";
			// The "issue" payload uses the same key format as the use-history broadcast, for
			// example "C1_K9".
			Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
			ArrayList<String> sendData = new ArrayList<String>();
			sendData.add(0, "issue");
			sendData.add(1, couponId + "_" + couponKey);
			sendData.add(2, "C");
			intent.putStringArrayListExtra("refreshData", sendData);
			sendBroadcast(intent);

			// For a coupon that was type 1, this now loads through requestVCQ13VCQ15 with the new
			// id and key.
			loadCouponData(getCouponType());
		}
	}

	@Override
	public void onContentApplyFailed(int contentType, HashMap info, Bundle bundle, int resultCode, String message) {
		// 멤버십 카드 등록이 필요한 경우
		if (resultCode == 13) {
			// Progress
			ProgressDialogUtility.dismissProgressDialog();
			// Result code 13 with any status other than "20" goes to provisioning; status "20"
			// shows the membership dialog, whose bundle must hold CardId and CouponId.
			if (!dbManager.getMemberStatus().equals("20")) {
				Utility.showToast(this, getString(R.string.error_no_register_card), Toast.LENGTH_SHORT);

				Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
				this.startActivity(intent);
			} else {
				// 멤버쉽 팝업 표시.
				showCustomDialog("membership_connection_coupon_apply", bundle);
			}
		} else {
			// 나머지 오류
			Utility.showToast(this, message, Toast.LENGTH_SHORT);
			// Every other failure code just shows the message and closes the progress dialog.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	// 위치기반 서비스 약관 동의 결과
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the terms screen's result (request code 1) with RESULT_OK and agreeType "Y" sends
		// VGA30; any other result is ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				String locationTermsId = data.getStringExtra("locationTermsId");
				String agreeType = data.getStringExtra("agreeType");
				if (TextUtils.equals(agreeType, "Y")) {
					requestVGA30(locationTermsId, agreeType);
				}
			}
		}
	}

	/**
	 * Applied to all eight intent-backed fields, so later equals, isEmpty and URL-building calls
	 * never see null from a missing extra.
	 */
	private void checkNullData() {
		// 비정상 상황에 대한 처리
		if (couponId == null) {
			couponId = "";
		}
		if (couponKey == null) {
			couponKey = "";
		}
		if (couponName == null) {
			couponName = "";
		}
		if (owner == null) {
			owner = "";
		}
		if (nfcType == null) {
			nfcType = "";
		}
		if (eventId == null) {
			eventId = "";
		}
		if (eventPath == null) {
			eventPath = "";
		}
		if (registerYn == null) {
			registerYn = "";
		}
	}

	// API레벨에 따른 클립보드 설정
	@SuppressLint("NewApi")
	private void copyToClipboard(String text) {
		// Devices below Honeycomb use the older text clipboard; newer ones set a plain-text
		// ClipData labelled "SmartWallet". The lint suppression covers this guarded use of the
		// newer API.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipBoard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipBoard.setText(text);
		} else {
			android.content.ClipboardManager clipBoard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("SmartWallet", text);
			clipBoard.setPrimaryClip(clip);
		}
	}

	private void shareSns(int typeId) {
		Intent intent;
		// The MMS case is a separate if; the KakaoTalk/Facebook/Twitter chain that follows is
		// independent of it, and typeId 0 matches none of that chain.
		if (typeId == SHARE_MMS) {
			intent = new Intent(android.content.Intent.ACTION_VIEW);
			// The message body is the gift text, "<store> coupon name", then a share link built
			// with type "M".
			intent.putExtra("sms_body", getString(R.string.send_gift) + "\n" + "<" + storeName + "> " + couponName + "\n" + makeSnsLink(SNS_TYPE_MMS, couponId)); // 보낼 문자
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
		}
		if (typeId == SHARE_KAKAOTALK) {
			try {
				// A missing KakaoTalk launch intent means the app is not installed, so its market
				// page opens instead.
				if (getPackageManager().getLaunchIntentForPackage(KAKAO_PACKAGE) == null) {
					// 카카오톡 설치되지 않음 - 마켓 설치 페이지로 이동
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse(String.format("market://details?id=%s", KAKAO_PACKAGE)));
					startActivity(marketIntent);
				} else {
					// A fresh link and builder are created for each share and kept in fields for
					// sendKakaoLink.
					kakaoLink = KakaoLink.getKakaoLink(this);
					kakaoBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
					sendKakaoLink();
				}
			} catch (KakaoParameterException e) {
				DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
			}
		} else if (typeId == SHARE_FACEBOOK) {

			faceBookHelper = FaceBookHelper.getSingleton(this);
			// Without a valid session, authorization is posted on handler after 10 ms behind a
			// progress dialog; with one, the share dialog opens at once.
			if (!faceBookHelper.isSessionValid()) {
				ProgressDialogUtility.showProgressDialog(context, this, getResources().getString(R.string.progress_loading));
				this.handler.postDelayed(new FacebookAuthorizeRunnable(this), 10);
			} else {
				showSnsDialog(SNS_TYPE_FACEBOOK);
			}
		} else if (typeId == 3) {
			// When not logged in, a CouponDetailLoginTask runs behind a progress dialog; otherwise
			// the share dialog opens at once.
			if (twitterHelper.isLogin(this) == false)
			{
				ProgressDialogUtility.showProgressDialog(context, this, getResources().getString(R.string.progress_loading));
				new CouponDetailLoginTask(this).execute();
			}
			else
			{
				showSnsDialog(SNS_TYPE_TWITTER);
			}
		}
	}

	final void uploadSns(String sns_type, String message) {
		// Any type other than Facebook is sent to Twitter.
		if (sns_type.equals(SNS_TYPE_FACEBOOK)) {
			// faceBookHelper must already have been set by shareSns, because the bundle is an
			// inner-class instance created from it.
			FaceBookHelper.FacebookDataBundle facebookDataBundle = faceBookHelper.new FacebookDataBundle();
			facebookDataBundle.title = UsimsvcmApplication.getContext().getString(R.string.send_gift);
			facebookDataBundle.link = makeSnsLink(SNS_TYPE_FACEBOOK, couponId);
			// The thumbnail comes from the VCQ15 image when loaded, otherwise from VCQ02, and is
			// left unset when neither is loaded.
			if (vcq15List != null && !vcq15List.isEmpty()) {
				facebookDataBundle.thumbnailUrl = ((SgwVCQ15Entry) vcq15List.get(0)).getValue("ImageUrl");
			} else if (vcq02List != null && !vcq02List.isEmpty()) {
				facebookDataBundle.thumbnailUrl = ((SgwVCQ02Entry) vcq02List.get(0)).getValue("ImageUrl");
			}
			facebookDataBundle.msg = message;
			facebookDataBundle.description = "<" + storeName + "> " + couponName;

			if (vcq13List != null && !vcq13List.isEmpty()) {
				facebookDataBundle.caption = ((SgwVCQ13Entry) vcq13List.get(0)).getValue("Manual");
			}
			faceBookHelper.uploadFacebook(this, facebookDataBundle, 1, new CouponDetailSnsDialogListener(this));
		} else {
			 // The share link is appended after one blank line.
			 message = message + "\n" + "\n" + makeSnsLink(SNS_TYPE_TWITTER, couponId);
			 twitterHelper.uploadTwitter(message, "", new CouponDetailSnsDialogListener(this));
		}
	}

	// Kakao Talk Send Message!
	private void sendKakaoLink() {

		try {
			// kakaoLink and kakaoBuilder must already have been set by shareSns. The message text
			// matches the MMS body but uses type "K", and thumbnailUrl is sent at the
			// dimension-defined size.
			kakaoBuilder.addText(getString(R.string.send_gift) + "\n" + "<" + storeName + "> " + couponName + "\n" + makeSnsLink(SNS_TYPE_KAKAOTALK, couponId)).addImage(thumbnailUrl, getResources().getDimensionPixelSize(R.dimen.kakao_link_image_width),
					getResources().getDimensionPixelSize(R.dimen.kakao_link_image_height));
			kakaoLink.sendMessage(kakaoBuilder.build(), this);
		} catch (KakaoParameterException e) {
			DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
		}
	}

	protected void startUploadAsyncTask(String sns, String message) {
		// The progress dialog is shown on every call, and its cancel goes through onCancel.
		ProgressDialogUtility.showProgressDialog(context, this, getResources().getString(R.string.progress_loading));
		if (uploadTask == null) {
			uploadTask = new CouponDetailRequestTask(this);
			uploadTask.execute(sns, message);
		}
	}

	final void cancelUploadTask() {
		if (uploadTask != null) {
			// Calls cancelTask on the running task and clears the field, so the next share can
			// start a new task.
			uploadTask.cancelTask();
			uploadTask = null;
		}
	}
}
