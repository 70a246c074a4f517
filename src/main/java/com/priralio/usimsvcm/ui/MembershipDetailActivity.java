/*
 * Shows the detail screen for one membership card: a coloured header with the card image, a
 * barcode or NFC area, point figures, and three bottom tabs whose content depends on the card view
 * mode and on the view type string. onCreate reads the intent extras, replaces nulls with empty
 * strings, builds the views in initViews, then loadContentForType picks a source by mode: mode 0
 * sends the combined detail request, mode 1 the combined basic request, mode 2 reads the stored
 * database row. Requests go through RequestHelper with this activity as the list listener;
 * onListCompleted branches on the worker class and passes each body list to responseDataProcess,
 * which branches again on the first entry's class and rewrites the shared string fields and views.
 * Click handlers read those shared fields later, so most of them hold server values only once the
 * matching response has arrived. A progress dialog opened before a request is closed by the
 * completion, failure, network or parsing callback that ends it.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVIA13Worker;
import com.priralio.usimsvcm.model.SgwVMA16Worker;
import com.priralio.usimsvcm.model.SgwVMQ02_VMQ20_VMQ24_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVMQ07Worker;
import com.priralio.usimsvcm.model.SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVMQ08Worker;
import com.priralio.usimsvcm.model.SgwVMQ08_VMQ25Worker;
import com.priralio.usimsvcm.model.SgwVMQ17Worker;
import com.priralio.usimsvcm.model.SgwVMQ21Worker;
import com.priralio.usimsvcm.model.SgwVMQ23Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.model.entry.SgwVIA13Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA16Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ08Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ17Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ20Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ21Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ23Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ24Entry;
import com.priralio.usimsvcm.ui.adapter.AsianaViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.EventBannerViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.InfomationExListAdapter;
import com.priralio.usimsvcm.ui.adapter.MembershipDetailPointListAdapter;
import com.priralio.usimsvcm.ui.adapter.ThumbnailEventHorizontalListViewAdapter;
import com.priralio.usimsvcm.ui.adapter.UPlusBrandMenuListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.CustomLoopViewPager;
import com.priralio.usimsvcm.ui.custom.CustomScrollExpandableListView;
import com.priralio.usimsvcm.ui.custom.CustomScrollListView;
import com.priralio.usimsvcm.ui.custom.DropdownTextView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.BarcodeDrawer;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.LogicCryptoTripleDES;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One activity acts as listener for clicks, touches, list items, dialogs, request results and
 * coupon issuing, so each callback tells its sources apart by comparing the view or worker it
 * receives against the fields set in initViews.
 */
public class MembershipDetailActivity extends SmartwalletActivity 
												implements DialogInterface.OnCancelListener
														, View.OnClickListener
														, View.OnTouchListener
														, android.widget.AdapterView.OnItemClickListener
														, ExpandableListView.OnGroupClickListener
														, IContentApplayListener
														, IContentListListener
														, ICustomDialogBtnListener
														, IOnPageSelectedListener
														, IOnSubListItemClickListener
{
	/** 로그 */
	private final String logTag = MembershipDetailActivity.class.getSimpleName();
	
	/**
	 * Public page indexes 0, 1 and 2, each defined as one more than the one before it.
	 */
	public final int PAGE_ASIANA_MILEAGE_SEARCH	= 0;
	public final int PAGE_ASIANA_MILEAGE_FAMILY		= PAGE_ASIANA_MILEAGE_SEARCH + 1;
	public final int PAGE_ASIANA_MILEAGE_LIST			= PAGE_ASIANA_MILEAGE_FAMILY + 1;
	
	/**
	 * Slot indexes in the mileage pager adapter: the combined mileage response puts its VMQ25 body
	 * in the search slot and the point history in the list slot.
	 */
	private final int mileageSearchPage 	= 0;
	private final int mileageFamilyPage 	= 1;
	private final int mileageListPage 		= 2;
	
	private final int cardTypeNone 		= 0;
	private final int cardTypeFirst 	= 1;
	private final int cardTypeSecond 	= 2;
	
	private final int nfcOff = 0;
	private final int nfcOn = 1;
	
	private final int viewNormal = 0;
	private final int viewSelected = 1;
	private final int viewHidden = 2;
	private final int viewDisabled = 3;
	
	private final int stateDefault = 0;
	private final int stateActive = 1;
	private final int stateDone = 2;
	
	private final int barModeA		= 0;
	private final int barModeB		= 1;

	private final int typeA		= 0;
	private final int typeB		= 1;
	private final int typeC		= 2;
	
	public static final String EXTRA_KEY_VIEW_TYPE = "viewtype";
	
	
	/**
	 * Header and root colours used by applyBrandColor when the membership id is not in its table:
	 * the alternate one in mode 2, the default one otherwise.
	 */
	private final String defaultBackgroundColor = "#27d2c4";
	private final String alternateBackgroundColor = "#5b5b5b";
	
	/**
	 * Set while a finger moves the banner pager and cleared on ACTION_UP in onTouch.
	 */
	boolean isTouching = false;
	
	// 다운로드 요청 중인 썸네일 URL
	ArrayList thumbnailKeys = new ArrayList();
	/**
	 * Stays null until a VGQ51 response arrives; the banner page and touch callbacks read its size
	 * to decide whether to restart the timer.
	 */
	ArrayList eventBannerList = null;

	/**
	 * Body of the last successful VMA16 card change; only its first entry is read and written to
	 * the database.
	 */
	private ArrayList cardInfoList = null;
	/**
	 * VMQ17 card list with the current card removed, so each remaining index equals the row index
	 * of the nickname list shown in the selection dialog, which onDialogBtnClick relies on.
	 */
	private ArrayList cardChangeList = null;
	/**
	 * Coupons from VMQ22; the same list object is handed to eventListAdapter, so the in-place
	 * edits made after a coupon is issued show up once notifyDataSetChanged is called.
	 */
	ArrayList couponList = new ArrayList();
	/**
	 * Accumulated VMQ08 pages; the first entry also carries the totals that setTotalPoint and
	 * showUplusPointBar read.
	 */
	private ArrayList pointHistoryList = new ArrayList();
	private ArrayList extraEntryList = new ArrayList();
	/**
	 * VMQ23 body; once it holds entries, tapping the third tab no longer sends a new request.
	 */
	private ArrayList rewardImageList = null;
	/**
	 * VMQ24 body; its first entry supplies the short and full texts swapped by the info toggle
	 * button.
	 */
	private ArrayList mileageDetailList = null;
	private ArrayList mileageBodyList = null;
	/**
	 * VIA13 body; a non-empty list stops the point tab from asking for the search URL again.
	 */
	private ArrayList pointSearchList = null;
	/**
	 * One ExpandableDataEntry per notice; group positions in the notice list index this list, both
	 * in onGroupClick and when a VMQ21 detail comes back with its Position header.
	 */
	private ArrayList expandableNoticeList = new ArrayList();
	/**
	 * Stored rows for membershipId; mode 2 reads only the first row, and onResume reloads the rows
	 * for registered cards before rebuilding the screen.
	 */
	ArrayList cardDbRows = null;
	/**
	 * Parallel arrays from two resources: onItemClick uses the same position for the title and for
	 * the extra value, so both arrays must have the same order and length.
	 */
	private String[] menuTitles = null;
	private String[] menuUrls = null;
	/**
	 * Icons passed to the menu adapter together with menuTitles; position i of this array goes
	 * with title i, so the order must follow the resource array.
	 */
	private int[] menuIconIds = {
										R.drawable.icon_list_vip
										, R.drawable.icon_list_movie
										, R.drawable.icon_list_store
										, R.drawable.icon_list_bakery
										, R.drawable.icon_list_cafe
										, R.drawable.icon_list_restaurant
										, R.drawable.icon_list_entertainment
										, R.drawable.icon_list_pizza
										, R.drawable.icon_list_shopping
										, R.drawable.icon_list_beauty
										, R.drawable.icon_list_etc
										};
	
	/**
	 * Only the lengths matter: three bottom tabs and tab contents, four section buttons, and two
	 * selectable tabs in selectUplusTab.
	 */
	private int[] tabStates = {0, 1, 2};
	private int[] sectionStates = {0, 1, 2, 3};
	private int[] tabSelectStates = {0, 1};
	
	/**
	 * Intent-derived fields start as empty strings; onCreate may overwrite them with null, and
	 * fillMissingExtras sets them back to empty so the equals calls made on them before any
	 * response arrives have a non-null receiver.
	 */
	String membershipId	= "";
	private String cardName	= "";
	private String depth = "";
	/**
	 * Together with registerYn this decides getCardViewMode; responses reset it to "10" for VMQ07
	 * and to the server value for VMQ02.
	 */
	String owner = "";
	/**
	 * Both card responses set this to "N", while onResume reloads the screen only when it is "Y".
	 */
	private String registerYn = "";
	private String thumbnailUrl = "";
	private String nfcType = "";
	private String viewType = "";
	private String storeName = "";
	private String telNumber = "";
	private String siteUrl = "";
	private String packageName = "";
	private String marketType = "";
	private String marketDetail = "";
	/**
	 * When "N", the secondary button shows a notice instead of opening the membership web page.
	 */
	private String mePlusModify = "";
	private String mePlusCode = "";
	/**
	 * Both come from VMQ07 and are passed on to the web activities;
	 * getPriraLioMembershipEncryptData combines them into the key packet posted by the second tab.
	 */
	private String encryptKey = "";
	private String tokenNo = "";
	private String pendingKey = "";
	/**
	 * A non-empty value makes the response handler post message 1 to refreshHandler.
	 */
	String bgColor = "";
	private String directType = "";
	private String eventId = "";
	private String eventPath = "";
	private String barcode = "";
	private String barcodeType = "";
	private String contentNo = "";
	private String memoText = "";
	/**
	 * ContKey of the last follow-up point page requested; a response whose last key equals it is
	 * shown rather than requested again, which ends the paging loop.
	 */
	private String lastPointContKey = "";
	/**
	 * Set by requestPointHistory: true for a follow-up page, so the response appends instead of
	 * clearing the list.
	 */
	private boolean isPointLoadingMore = false;
	/**
	 * When isNoticeLoadingMore is false, a VMQ20 response replaces the notice list and resets this
	 * key.
	 */
	private String lastNoticeKey = "";
	private boolean isNoticeLoadingMore = false;
	/**
	 * When isCouponLoadingMore is false, a VMQ22 response replaces the coupons and resets this
	 * key.
	 */
	private String lastCouponKey = "";
	private boolean isCouponLoadingMore = false;
	private int lastRequestCode = 0;
	private ArrayList tempEntryListA = new ArrayList();
	private ArrayList tempEntryListB = new ArrayList();
	ScrollView scrollView;
	LinearLayout headerLayout;
	/**
	 * Passed with every request; message 0 is posted with a 2000 ms delay for banner paging and
	 * removed on touch and in onDestroy, message 1 is posted when a response carries a background
	 * colour.
	 */
	private Handler refreshHandler = new RefreshHandler(this);
	/**
	 * Passed to RequestHelper.requestThumbnail by loadThumbnail.
	 */
	private IThumbnailListener thumbnailListener = new ThumbnailListener2(this);
	
	/** View */
	private LinearLayout pointInfoLayout;
	private DropdownTextView totalPointText;
	private ImageView pointIconStandard;
	private ImageView pointIconAlternate;
	private LinearLayout barcodeInfoLayout;
	private LinearLayout dateLayout;
	private TextView englishNameText;
	private TextView cardNumberText;
	private TextView validDateText;
	/**
	 * Chosen in initViews between two image views, depending on whether the barcode layout is
	 * visible at that point.
	 */
	private RecyclingImageView cardImageView;
	private ImageView barcodeImageView;
	private TextView barcodeNumberText;
	private Button primaryButton;
	private Button secondaryButton;
	private TextView mePlusText;
	/**
	 * Index 0 map, 1 phone dial, 2 web page, 3 app launch, as their backgrounds and the onClick
	 * branches show; initViews creates them once and updateSectionButtons shows them.
	 */
	private Button[] sectionButtons;
	private LinearLayout levelLayout;
	private LinearLayout accumulateLayout;
	private TextView levelText;
	private TextView accumulateText;
	private ImageView accumulateIcon;
	private ImageView accumulateIconAlternate;
	private LinearLayout barcodeLayout;
	private LinearLayout mileageTabLayout;
	private LinearLayout pointTabLayout;
	// Asiana Mileage tab
	private RelativeLayout[] mileageTabs;
	private ViewPager mileagePager;
	// Direct Contents, Point Search Url
	private LinearLayout webLayout;
	private WebView webView;
	// uplus mileage
	private LinearLayout uplusTabLayout;
	/**
	 * Exists only for view type "01": index 0 shows the point list, index 1 shows the content
	 * layout and posts to the web view.
	 */
	private TextView[] uplusTabs;
	private LinearLayout uplusContentLayout;
	private TextView uplusTotalText;
	private TextView uplusAccumulateText;
	private LinearLayout uplusBarLayout;
	private ImageView uplusBarImage;
	private TextView uplusGrdText;
	private TextView uplusGivePointText;
	private TextView uplusUsePointText;
	private WebView uplusWebView;
	private ListView menuListView;
	private UPlusBrandMenuListAdapter menuListAdapter;
	private CustomDynamicImageView rewardImageView;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the pair must stay balanced.
	 */
	private MembershipDetailReceiver refreshReceiver;
	DatabaseManager databaseManager;
	private Context appContext;

	/** 멤버십 쿠폰 발급 처리 */
	private ContentApplySupport couponApplySupport;

	/** Common */
	private LinearLayout nfcLayout;
	private LinearLayout couponLayout;
	private HorizontalListView eventHorizontalList;
	ThumbnailEventHorizontalListViewAdapter eventListAdapter;
	private LinearLayout bannerLayout;
	private CircleIndicator bannerIndicator;
	CustomLoopViewPager bannerPager;
	private EventBannerViewPagerAdapter bannerAdapter;
	/**
	 * Last page index reported by the circle indicator.
	 */
	int bannerPosition;
	private GestureDetector bannerGestureDetector;
	private Button[] tabButtons;
	/**
	 * Created once with two fixed dimensions and passed to every loadCardImage download.
	 */
	private ImageResizer imageResizer;
	private LinearLayout[] tabContents;
	private RelativeLayout infoLayout;
	private View infoDivider;
	private TextView infoText;
	private Button infoToggleButton;
	private CustomScrollExpandableListView noticeListView;
	private InfomationExListAdapter noticeListAdapter;
	private AsianaViewPagerAdapter mileagePagerAdapter;
	
	private LinearLayout mileageListLayout;
	private LinearLayout emptyLayout;
	private TextView mileageTitleText;
	private CustomScrollListView pointListView;
	private MembershipDetailPointListAdapter pointListAdapter;

	/**
	 * NfcAdapter.getDefaultAdapter returns null on a device without NFC; the primary button
	 * handler checks for that before asking isEnabled.
	 */
	private NfcAdapter nfcAdapter;
	
	RelativeLayout rootLayout;
	private TextView titleText;
	private View backButton;
	private View refreshButton;
	public static final String EXTRA_KEY_EVENT_PATH = "eventPath";
	public static final String EXTRA_KEY_EVENT_ID = "eventId";
	public static final String EXTRA_KEY_DIRECT_TYPE = "directType";
	public static final String EXTRA_KEY_NFC_TYPE = "nfctype";
	/** Membership Id 키 */
	public static final String EXTRA_KEY_MEMBERSHIP_ID = "membershipId";
	/** Membership Name 키 */
	public static final String EXTRA_KEY_MEMBERSHIP_NAME = "membershipName";
	/** Depth 키 */
	public static final String EXTRA_KEY_DEPTH = "depth";
	/** Owner 키 */
	public static final String EXTRA_KEY_OWNER = "owner";
	/** RegisterYn 키 */
	public static final String EXTRA_KEY_REGISTER_YN = "RegisterYn";
	/** ThumbnailUrl 키 */
	public static final String EXTRA_KEY_THUMBNAIL_URL = "thumbnailUrl";
	/**
	 * In mode 2 a card of direct type "R" loads its image from the local path cache; any other
	 * direct type downloads it from thumbnailUrl.
	 */
	public static final String DIRECT_TYPE_REAL = "R";
	public static final String DIRECT_TYPE_LIST = "L";

	/** Intent 로 받은 값 중 null 인 값을 빈 문자열로 바꾼다. */
	private void fillMissingExtras() {
		// Only the eleven values read from the intent are normalised; fields filled later by
		// responses are not touched here.
		if (membershipId == null) {
			membershipId = "";
		}
		if (cardName == null) {
			cardName = "";
		}
		if (depth == null) {
			depth = "";
		}
		if (owner == null) {
			owner = "";
		}
		if (registerYn == null) {
			registerYn = "";
		}
		if (thumbnailUrl == null) {
			thumbnailUrl = "";
		}
		if (nfcType == null) {
			nfcType = "";
		}
		if (viewType == null) {
			viewType = "";
		}
		if (directType == null) {
			directType = "";
		}
		if (eventId == null) {
			eventId = "";
		}
		if (eventPath == null) {
			eventPath = "";
		}
	}
	
	private void selectUplusTab(int position) {
		// The loop bound is the length of tabSelectStates (2), matching uplusTabs; exactly the tab
		// at position is selected and a position outside 0 to 1 clears both.
		for (int i = 0; i < tabSelectStates.length; i++) {
			if (i == position) {
				uplusTabs[i].setSelected(true);
			} else {
				uplusTabs[i].setSelected(false);
			}
		}
	}
	
	private void requestNoticeDetail(int position, String informId) {
		// VMQ21 : single infomation
		String requestUrl = String.format(getResources().getString(R.string.request_VMQ21)
				, RequestHelper.getMembershipServerURL()
				, informId);
		
		// The position travels as a request header because the response handler has no other link
		// to the group; responseDataProcess reads it back through request.getHeaderProperty.
		HashMap headerMap = new HashMap();
		headerMap.put("Position", Integer.toString(position));
		
		RequestHelper.requestSgw("VMQ21", requestUrl, this, headerMap, refreshHandler);
	}
	
	/**
	 * 썸네일 이미지 요청 및 적용
	 * 
	 * @param v	이미지를 적용할 뷰
	 * @param url 이미지 URL
	 */
	private void loadThumbnail(View v, String url) {
		/* 요청된 쓰레드를 취소한다. */
		ThumbnailDownloadWorker downloadWorker = ThumbnailDownloadWorker.getSingleton();
		// Every URL recorded so far is cancelled before a new download starts, so a later call
		// supersedes the downloads begun by earlier ones.
		synchronized (thumbnailKeys) {
			if (!thumbnailKeys.isEmpty()) {
				for (Object tmpKey : thumbnailKeys) {
					if (!TextUtils.isEmpty((String) tmpKey)) {
						downloadWorker.cancel((String) tmpKey);
					}
				}
			}
		}
		
		// A non-null cached path means the file is already on disk and is applied directly; an
		// empty URL with no cached path does nothing.
		String path = getThumbnailPath(url);
		
		if (!TextUtils.isEmpty(url)
						&& (path == null)) {
			// The URL is recorded for later cancellation only when requestThumbnail reports
			// success.
			if (RequestHelper.requestThumbnail(url, 0, false, false, 0, 0, thumbnailListener, null, this, v)) { 
				synchronized (thumbnailKeys) { 
					thumbnailKeys.add(url); 
				} 
			}
		} else if (path != null) {
			applyThumbnailBitmap(v, path);
		}
	}
	
	/**
	 * 화면 유형에 따른 멤버십 정보 조회
	 * 
	 * @param index
	 */
	void loadContentForType(final int index) {
		// The index is the value of getCardViewMode: 0 sends the combined detail request, 1 the
		// combined basic request, 2 reads the stored row and draws everything locally.
		switch (index) {
		case 0 :
			requestFullCardInfo();
			break;
		case 1 :
			requestBasicCardInfo();
			break;
		case 2 :
			// Rows already read (in onResume) are reused; otherwise they are read here, and a null
			// result leaves the screen as initViews built it.
			if (cardDbRows == null) {
				cardDbRows = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);
			}
			if (cardDbRows != null) {
				// Only the first row is read.
				cardName = (String) ((HashMap) cardDbRows.get(0)).get("CardName");
				thumbnailUrl = (String) ((HashMap) cardDbRows.get(0)).get("ThumbnailUrl");
				nfcType = (String) ((HashMap) cardDbRows.get(0)).get("NfcType");
				registerYn = (String) ((HashMap) cardDbRows.get(0)).get("RegisterYn");
				directType = (String) ((HashMap) cardDbRows.get(0)).get("DirectMembershipType");
				/* Show Contents Barcode */
				barcode = (String) ((HashMap) cardDbRows.get(0)).get("Barcode");
				barcodeType = (String) ((HashMap) cardDbRows.get(0)).get("BarcodeType");
				contentNo = (String) ((HashMap) cardDbRows.get(0)).get("ContentNo");
				contentNo = (String) ((HashMap) cardDbRows.get(0)).get("ContentNo");
				// The barcode info area is shown first; showBarcode then draws only when both the
				// barcode and its type are non-empty.
				barcodeInfoLayout.setVisibility(View.VISIBLE);
				showBarcode();
				infoText.setText((String) ((HashMap) cardDbRows.get(0)).get("Memo"));
				// The stored memo is shown in full and the toggle is hidden, since a stored card
				// has no separate short and long text.
				infoText.setMaxLines(1000);
				infoToggleButton.setVisibility(View.GONE);
				// For direct type "R" the image comes from the path cache and is drawn only if a
				// path exists; other types go through the rounding downloader.
				if (directType.equals(DIRECT_TYPE_REAL)) {
					String path = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, this);
					if (path != null) {
						loadRecyclingImage(cardImageView, path);
					}
				} else {
					loadCardImage(thumbnailUrl);
				}
			}
			break;
		default :
			break;
		}
	}
	
	/**
	 * 저장된 썸네일 이미지를 뷰 폭에 맞춰 적용
	 * 
	 * @param view
	 * @param path
	 */
	final void applyThumbnailBitmap(final View view, String path) {
		Bitmap bitmap = null;
		
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);							
		}
		// A missing path or a failed decode leaves the view untouched.
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int decodeWidth = getResources().getDimensionPixelOffset(R.dimen.x1080);
			// Keeps the aspect ratio at a fixed width: a 600×300 bitmap with decodeWidth 1000
			// gives 300 / 600 × 1000 = 500 px height. The view must be a CustomDynamicImageView
			// inside a LinearLayout, since both the cast and the LayoutParams type assume it.
			int decodeHeight = Math.round((float) height / (float) width * (float) decodeWidth);
			LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(decodeWidth, decodeHeight);
			view.setLayoutParams(cardLayoutParams);
			((CustomDynamicImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			((CustomDynamicImageView) view).setBitmap(bitmap);
		}
	}
	
	/**
	 * 마일리지 탭 전환
	 * 
	 * @param page 페이지 번호
	 */
	void selectMileageTab(int page) {
		// Both tabButtons and mileageTabs hold three entries, so this bound covers every mileage
		// tab.
		for (int i = 0; i < tabButtons.length; i++) {
			if (i == page) {
				mileageTabs[i].setSelected(true);
			} else {
				mileageTabs[i].setSelected(false);
			}
		}
	}
	
	private void setTotalPoint(final String point) {
		String formedPoint = point;
		
		// Strips every comma so the text holds bare digits: "12,345" becomes "12345".
		if (formedPoint.contains(",")) {
			formedPoint = formedPoint.replaceAll(",", "");
		}
		totalPointText.setText(formedPoint);
	}
	
	private String getCardLevelLabel(String code) {
		String cardLevel = getString(R.string.membership);
		
		// "CF", "CM" and "CT" pick a specific label; any other code, empty included, keeps the
		// generic membership label. The result is the benefit prefix, a space, then that label.
		if (code.equals("CF")) {
			cardLevel = getString(R.string.food);
			
		} else if (code.equals("CM")) {
			cardLevel = getString(R.string.movie);
			
		} else if (code.equals("CT")) {
			cardLevel = getString(R.string.transport);
			
		}
		
		return getString(R.string.membership_benefit_me_plus) + " " + cardLevel;
	}
	
	/**
	 * Runs from onCreate and again from every onResume of a registered card, so the arrays,
	 * adapters and resizer are created only when still null, while views and visibility are set
	 * again each time.
	 */
	final void initViews() {
		// init header
		scrollView = (ScrollView) findViewById(R.id.scroll_view_detail);
		backButton = (Button) findViewById(R.id.button_common_back_base);
		backButton.setBackgroundResource(R.drawable.b_top_title_bar_btn_cancel_ic_selector);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		refreshButton = (Button) findViewById(R.id.button_common_refresh);
		refreshButton.setBackgroundResource(R.drawable.b_top_title_bar_btn_reset_ic_selector);
		refreshButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.textview_common_service_name);
		titleText.setVisibility(View.VISIBLE);
		setTitleText(cardName);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		headerLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_header);
		barcodeLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_barcode);		// includes
		nfcLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_nfc);					// includes
		mePlusText = (TextView) findViewById(R.id.textview_wallet_mplus);
		mePlusText.setOnClickListener(this);
		primaryButton = (Button) findViewById(R.id.button_wallet_primary);
		primaryButton.setOnClickListener(this);
		secondaryButton = (Button) findViewById(R.id.button_wallet_secondary);
		secondaryButton.setOnClickListener(this);
		pointInfoLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_point_info);
		totalPointText = (DropdownTextView) findViewById(R.id.textview_membership_detail_point);
		totalPointText.setDividerMode(true);
		totalPointText.setTextColor(getResources().getColor(R.color.white_color));
		totalPointText.setTextSize(getResources().getDimensionPixelSize(R.dimen.x1996));
		pointIconStandard = (ImageView) findViewById(R.id.imageview_point_icon_standard);
		pointIconAlternate = (ImageView) findViewById(R.id.imageview_point_icon_alternate);
		barcodeInfoLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_barcode_info);
		dateLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_date);
		englishNameText = (TextView) findViewById(R.id.textview_membership_detail_english_name);
		cardNumberText = (TextView) findViewById(R.id.textview_membership_detail_card_number);
		validDateText = (TextView) findViewById(R.id.textview_membership_detail_valid);
		// Mode 1 (not owned) offers the apply button over the barcode; mode 0 (owned) decides
		// between barcode and NFC from the view type and NFC type; mode 2 (registered) shows the
		// NFC area and an edit button.
		if (getCardViewMode() == 1) {
			barcodeLayout.setVisibility(View.VISIBLE);
			nfcLayout.setVisibility(View.GONE);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.apply_now);
		} else if (getCardViewMode() == 0) {
			// NFC type "10" or "20" shows the NFC touch button; any other value hides the primary
			// button.
			if (hasNfcTag()) {
				primaryButton.setVisibility(View.VISIBLE);
				primaryButton.setText(R.string.nfc_touch);
			} else {
				primaryButton.setVisibility(View.GONE);
			}
			// View type "40" always uses the NFC layout plus the date row; other types pick
			// barcode or NFC from hasNfcPayment, which is true for "10" and "30".
			if (viewType.equals("40")) {
				barcodeLayout.setVisibility(View.GONE);
				nfcLayout.setVisibility(View.VISIBLE);
				dateLayout.setVisibility(View.VISIBLE);
			} else {
				barcodeInfoLayout.setVisibility(View.VISIBLE);
				if (hasNfcPayment()) { // NFC
					barcodeLayout.setVisibility(View.GONE);
					nfcLayout.setVisibility(View.VISIBLE);
				} else { // Normal
					barcodeLayout.setVisibility(View.VISIBLE);
					nfcLayout.setVisibility(View.GONE);
				}
			}
		} else if (getCardViewMode() == 2) {
			barcodeLayout.setVisibility(View.GONE);
			nfcLayout.setVisibility(View.VISIBLE);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.edit);
		}

		// This must follow the visibility choices above, since the image view is picked by whether
		// the barcode layout ended up visible.
		if (barcodeLayout.getVisibility() == View.VISIBLE) {
			cardImageView = (RecyclingImageView) findViewById(R.id.imageview_membership_detail_card_image);
		} else {
			cardImageView = (RecyclingImageView) findViewById(R.id.imageview_membership_detail_no_barcode_card_image);
		}
		// Created once; the two dimensions are the target size handed to every card image
		// download.
		if (imageResizer == null) {
			imageResizer = new ImageResizer(getResources().getDimensionPixelSize(R.dimen.x2157)
					, getResources().getDimensionPixelSize(R.dimen.x2066));
		}		
		barcodeImageView = (ImageView) findViewById(R.id.imageview_membership_detail_barcode);
		barcodeNumberText = (TextView) findViewById(R.id.textview_membership_detail_barcode);
		barcodeImageView.setOnClickListener(this);
		// The four section buttons get their icons and listeners here but stay as the layout
		// declares them until updateSectionButtons runs after a card response.
		if (sectionButtons == null) {
			sectionButtons = new Button[sectionStates.length];
			sectionButtons[0] = (Button) findViewById(R.id.button_membership_detail_top_section1);
			sectionButtons[0].setBackgroundResource(R.drawable.b_content_banner_ic_map_selector);
			sectionButtons[1] = (Button) findViewById(R.id.button_membership_detail_top_section2);
			sectionButtons[1].setBackgroundResource(R.drawable.b_content_banner_ic_phone_selector);
			sectionButtons[2] = (Button) findViewById(R.id.button_membership_detail_top_section3);
			sectionButtons[2].setBackgroundResource(R.drawable.b_content_banner_ic_web_selector);
			sectionButtons[3] = (Button) findViewById(R.id.button_membership_detail_top_section4);
			sectionButtons[3].setBackgroundResource(R.drawable.b_content_banner_ic_app_selector);
			for (Button button : sectionButtons) {
				button.setOnClickListener(this);
			}
		}
		levelLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_level);
		accumulateLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_accumulate);
		levelText = (TextView) findViewById(R.id.textview_membership_detail_level);
		accumulateText = (TextView) findViewById(R.id.textview_membership_detail_accumulate);
		accumulateIcon = (ImageView) findViewById(R.id.imageview_accumulate_icon);
		accumulateIconAlternate = (ImageView) findViewById(R.id.imageview_accumulate_icon_alternate);
		couponLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_coupon);	// includes
		eventHorizontalList = (HorizontalListView) findViewById(R.id.listview_membership_detail_event);
		eventHorizontalList.setHeaderDividersEnabled(true);
		eventHorizontalList.setFooterDividersEnabled(true);
		eventHorizontalList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (eventListAdapter == null) {
			eventListAdapter = new ThumbnailEventHorizontalListViewAdapter(LayoutInflater.from(this), this);
		}
		eventHorizontalList.setAdapter(eventListAdapter);
		bannerLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_banner);	// includes
		bannerLayout.setVisibility(View.GONE);
		bannerPager = (CustomLoopViewPager) findViewById(R.id.viewpager_membership_detail_banner);
		bannerPager.setOnTouchListener(this);
	    if (bannerAdapter == null) {
	    	bannerAdapter = new EventBannerViewPagerAdapter(this);
	    	bannerAdapter.setOnClickListener(this);
	    }
	    bannerIndicator = (CircleIndicator) findViewById(R.id.ci_membership_detail_banner);
	    bannerIndicator.setOnPageSelectedListener(this);
	    bannerGestureDetector = new GestureDetector(this, new BannerGestureListener(this));
	   	// Each of the three bottom tab buttons is made visible and wired once; later passes only
	   	// change labels and clickability.
	   	if (tabButtons == null) {
	   		tabButtons = new Button[tabStates.length];
	   		tabButtons[0] = (Button) findViewById(R.id.button_membership_detail_tab_info);
	   		tabButtons[1] = (Button) findViewById(R.id.button_membership_detail_tab_point);
	   		tabButtons[2] = (Button) findViewById(R.id.button_membership_detail_tab_reward);
	   		for (Button button : tabButtons) {
	   			button.setVisibility(View.VISIBLE);
	   			button.setOnClickListener(this);
	   		}
	   	}
	   	// Modes 1 and 2 keep only the first tab usable; mode 0 enables all three and labels the
	   	// second tab as mileage for view types "40" and "92", points otherwise.
	   	if (getCardViewMode() == 1) {
			tabButtons[0].setText(getString(R.string.information));
			tabButtons[1].setClickable(false);
			tabButtons[2].setClickable(false);
	   	} else if (getCardViewMode() == 0) {
			tabButtons[0].setText(getString(R.string.information));
			if (TextUtils.equals(viewType, "40")
					|| TextUtils.equals(viewType, "92")) {
				tabButtons[1].setText(getString(R.string.mileage));
			} else {
				tabButtons[1].setText(getString(R.string.point));
			}
			tabButtons[2].setText(getString(R.string.brand));
			tabButtons[1].setClickable(true);
			tabButtons[2].setClickable(true);
	   	} else if (getCardViewMode() == 2) {
			tabButtons[0].setText(getString(R.string.memo));
			tabButtons[1].setClickable(false);
			tabButtons[2].setClickable(false);
   		}
		// Index i here pairs with tabButtons[i]; selectBottomTab shows exactly the content whose
		// index it selects.
		if (tabContents == null) {
			tabContents = new LinearLayout[tabStates.length];
			tabContents[0] = (LinearLayout) findViewById(R.id.layout_membership_detail_content_info);
			tabContents[1] = (LinearLayout) findViewById(R.id.layout_membership_detail_content_point);
			tabContents[2] = (LinearLayout) findViewById(R.id.layout_membership_detail_content_reward);
		}
		// Needs rootLayout and headerLayout, found earlier in this method; selectBottomTab needs
		// both tab arrays, and initInfoSection runs before initTabContents.
		applyBrandColor(membershipId);
		selectBottomTab(0);
		initInfoSection();
		initTabContents();
	}
	
	private void selectBottomTab(int tab) {
		// Exactly one content is visible afterwards; a tab index outside 0 to 2 hides all three.
		for (int i = 0; i < tabButtons.length; i++) {
			if (i == tab) {
				tabButtons[i].setSelected(true);
				tabButtons[i].setBackgroundResource(R.drawable.tab_button_bg_checked);
				tabContents[i].setVisibility(View.VISIBLE);
			} else {
				tabButtons[i].setSelected(false);
				tabButtons[i].setBackgroundResource(R.drawable.tab_button_bg_normal);			
				tabContents[i].setVisibility(View.GONE);
			}
		}
	}
	
	private void loadRecyclingImage(final View view, String path) {
		Bitmap bitmap = null;
		
		// An empty path falls back to the bundled default card drawable.
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);
		} else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources()
					, R.drawable.default_img_card_wallet_detail);			
		}
		if (bitmap != null) {
			// Scales to the view's layout width and height, so both must be positive pixel sizes;
			// createScaledBitmap throws for zero or negative sizes such as MATCH_PARENT.
			Bitmap cached = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width
					, view.getLayoutParams().height, true);
			((RecyclingImageView) view).setImageBitmap(cached);
			((RecyclingImageView) view).setVisibility(View.VISIBLE);
		}
	}
	
	private void showUplusPointBar() {
		// All figures come from the first history entry, which carries the totals for the whole
		// history.
		if (pointHistoryList != null && !pointHistoryList.isEmpty()) {
			String withdrawnTotal = ((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("AccumulatePoint").replaceAll(",", "");
			String aviablePoint = ((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("RmnPt").replaceAll(",", "");
			double barPercentage = 0.0;
			// The bar needs both values numeric after commas are removed; otherwise the bar and
			// the two totals are left as they were, while the three detail figures below are still
			// set.
			if (StringUtils.isNumber(withdrawnTotal) && StringUtils.isNumber(aviablePoint)) {
				barPercentage = Double.parseDouble(aviablePoint) / Double.parseDouble(withdrawnTotal);
				
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Bar width is the remaining ratio times the screen width less two x30 margins:
				// remaining 3,000 of 12,000 gives 0.25, and on a 1080 px screen with 30 px margins
				// that is 0.25 × 1020 = 255 px.
				int barWidth = (int) (barPercentage * (metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.x30) * 2));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) uplusBarImage.getLayoutParams();
				params.width = barWidth;
				uplusBarImage.setLayoutParams(params);
				
				uplusTotalText.setText(StringUtils.formatCurrency(aviablePoint));
				uplusAccumulateText.setText(StringUtils.formatCurrency(withdrawnTotal));
			}
			// These figures are shown whether or not the bar could be computed.
			uplusGrdText.setText(StringUtils.formatCurrency(((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("GrdPt")));
			uplusGivePointText.setText(StringUtils.formatCurrency(((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("GivePt")));
			uplusUsePointText.setText(StringUtils.formatCurrency(((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("TotUsePt")));
		}
	}
	
	private void requestPointHistory(String lastIndex) {
		// An empty lastIndex asks for the first page; any other value is a continuation key, and
		// the flag makes the response append instead of replace.
		isPointLoadingMore = !lastIndex.equals("");
		// VMQ08 : point history
		RequestHelper.requestSgw("VMQ08", String.format(getResources().getString(R.string.request_VMQ08)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, lastIndex), this, null, refreshHandler);
	}
	
	private void initInfoSection() {
		infoLayout = (RelativeLayout) findViewById(R.id.layout_detail_information);
		infoDivider = findViewById(R.id.divider_detail_information);
		// In mode 2 the information block loses its background and divider; other modes show both.
		if (getCardViewMode() == 2) {
			infoLayout.setBackgroundResource(R.color.transparent);
			infoDivider.setVisibility(View.GONE);
		} else {
			infoLayout.setBackgroundResource(R.color.color_fcfcfc);
			infoDivider.setVisibility(View.VISIBLE);
		}
		infoText = (TextView) findViewById(R.id.textview_detail_information);
		infoToggleButton = (Button) findViewById(R.id.button_detail_toggle);
		infoToggleButton.setOnClickListener(this);
		noticeListView = (CustomScrollExpandableListView) findViewById(R.id.expandablelist_detail_information);
		Drawable groupIndicator = getResources().getDrawable(R.drawable.indicator);
		noticeListView.setGroupIndicator(groupIndicator);
		noticeListView.setOnGroupClickListener(this);
		if (noticeListAdapter == null) {
			noticeListAdapter = new InfomationExListAdapter(this, noticeListView);
		}
		noticeListView.setAdapter(noticeListAdapter);
	}
	
	/**
	 * The combined mileage request takes no paging flag; its response always replaces the history
	 * with the first page.
	 */
	private void requestMileagePoints(String contKey) {
		// VMQ08, VMQ25
		RequestHelper.requestSgw("VMQ08_VMQ25", String.format(getResources().getString(R.string.request_VMQ08_VMQ25)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, contKey), this, null, refreshHandler);
	}
	
	private void showPointListEmpty() {
		// emptyLayout and pointListView exist only when initTabContents built the point list, i.e.
		// for view types other than "40" and "81", so other types skip this silently.
		if (emptyLayout != null && pointListView != null) {
			emptyLayout.setVisibility(View.VISIBLE);
			pointListView.setVisibility(View.GONE);
		}
	}
	
	@SuppressLint("JavascriptInterface")
	private void initTabContents() {
		// The view type picks one of three second-tab layouts: "40" a three-page mileage pager,
		// "81" a web view for the point search page, anything else a point list; "01" adds two sub
		// tabs and a web view with a JavaScript bridge.
		if (viewType.equals("40")) {
			mileageTabLayout = (LinearLayout) findViewById(R.id.layout_tab_mileage);
			mileageTabLayout.setVisibility(View.VISIBLE);
			mileageTabs = new RelativeLayout[3];
	   		mileageTabs[0] = (RelativeLayout) findViewById(R.id.layout_tab_mileage_point);
	   		mileageTabs[1] = (RelativeLayout) findViewById(R.id.layout_tab_mileage_family);
	   		mileageTabs[2] = (RelativeLayout) findViewById(R.id.layout_tab_mileage_card);
	   		for (RelativeLayout layout : mileageTabs) {
	   			layout.setOnClickListener(this);
	   		}
	   		selectMileageTab(0);
			mileagePager = (ViewPager) findViewById(R.id.viewpager_mileage);
			// Swipes on the pager are reported to MileagePageChangeListener, while tab taps set
			// the pager page directly in onClick.
			mileagePager.setOnPageChangeListener(new MileagePageChangeListener(this));
		} else if (viewType.equals("81")) {
			webLayout = (LinearLayout) findViewById(R.id.layout_tab_web_direct);
			webLayout.setVisibility(View.VISIBLE);
			webView = (WebView) findViewById(R.id.webview_direct_contents);
			// The direct web view gets its own touch listener.
			webView.setOnTouchListener(new WebViewTouchListener(this));
		} else {
			pointTabLayout = (LinearLayout) findViewById(R.id.layout_tab_point);
			pointTabLayout.setVisibility(View.VISIBLE);
			mileageListLayout = (LinearLayout) findViewById(R.id.listview_mileage);	// includes
			mileageListLayout.setVisibility(View.VISIBLE);
			emptyLayout = (LinearLayout) findViewById(R.id.layout_membership_detail_empty);
			mileageTitleText = (TextView) findViewById(R.id.textview_mileage_title);
			// View type "92" uses the mileage empty text; all other point list types use the point
			// empty text.
			if (TextUtils.equals(viewType, "92")) {
				mileageTitleText.setText(getString(R.string.mileage_use_empty));
			} else {
				mileageTitleText.setText(getString(R.string.point_use_empty));
			}
			pointListView = (CustomScrollListView) findViewById(R.id.listview_mileage_point);
			pointListAdapter = new MembershipDetailPointListAdapter(this);
			pointListView.setAdapter(pointListAdapter);
			// Only view type "01" gets the sub tabs, the bar graphic and the web view that onClick
			// posts to.
			if (viewType.equals("01")) {
				uplusTabLayout = (LinearLayout) findViewById(R.id.layout_tab_uplus);
				uplusTabLayout.setVisibility(View.VISIBLE);
				uplusTabs = new TextView[2];
		   		uplusTabs[0] = (TextView) findViewById(R.id.textview_tab_uplus_0);
		   		uplusTabs[1] = (TextView) findViewById(R.id.textview_tab_uplus_1);
		   		selectUplusTab(0);
		   		for (TextView view : uplusTabs) {
		   			view.setOnClickListener(this);
		   		}
		   		uplusContentLayout = (LinearLayout) findViewById(R.id.layout_uplus_content);
		   		uplusTotalText = (TextView) findViewById(R.id.textview_uplus_total);
		   		uplusAccumulateText = (TextView) findViewById(R.id.textview_uplus_accumulate);
		   		uplusBarLayout = (LinearLayout) findViewById(R.id.layout_uplus_bar);
		   		uplusBarImage = (ImageView) findViewById(R.id.imageview_uplus_bar_image);
		   		uplusGrdText = (TextView) findViewById(R.id.textview_uplus_grd);
		   		uplusGivePointText = (TextView) findViewById(R.id.textview_uplus_give_point);
		   		uplusUsePointText = (TextView) findViewById(R.id.textview_uplus_use_point);
		   		uplusWebView = (WebView) findViewById(R.id.webview_uplus);
		   		// JavaScript is enabled and an object is bound under the name "android", so the
		   		// loaded page can call the holder's annotated methods.
		   		uplusWebView.getSettings().setJavaScriptEnabled(true);
		   		uplusWebView.setWebViewClient(new MembershipDetailWebViewClient(this));
		   		uplusWebView.addJavascriptInterface(new MembershipDetailHolder(this), "android");
			}
		}
	}
	
	/**
	 * conId is the ContentNo of the card chosen in the selection dialog; the progress dialog
	 * opened here is closed in the VMA16 branch of onListCompleted.
	 */
	private void requestCardChange(String conId) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		
		// VMA16 : card change
		RequestHelper.requestSgw("VMA16", String.format(getResources().getString(R.string.request_VMA16)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, conId), this, null, refreshHandler);
	}
	
	private void initMenuOrImage() {
		// View type "01" rebuilds the menu from the two resource arrays on every call; other types
		// show the image URL of the first reward entry, so rewardImageList must already hold
		// entries.
		if (viewType.equals("01")) {
			menuListView = (ListView) findViewById(R.id.listview_uplus_menu);
			menuListView.setVisibility(View.VISIBLE);
			if (menuListAdapter == null) {
				menuListAdapter = new UPlusBrandMenuListAdapter(this);
			}
			menuTitles = getResources().getStringArray(R.array.uplus_brand_menu_array);
			menuUrls = getResources().getStringArray(R.array.uplus_brand_menu_key_array);
			menuListAdapter.setData(menuTitles, menuIconIds);
			menuListView.setAdapter(menuListAdapter);
			menuListView.setOnItemClickListener(this);
			menuListAdapter.notifyDataSetChanged();
		} else {
			// The onListCompleted caller checks rewardImageList is non-empty before reaching this
			// line.
			String url = ((SgwVMQ23Entry) rewardImageList.get(0)).getValue("ImageUrl");
			rewardImageView = (CustomDynamicImageView) findViewById(R.id.imageview_asiana_reward);
			loadThumbnail(rewardImageView, url);
		}
	}
	
	private void requestRewardImage(String contentId) {
		// VMQ23 : reward image
		RequestHelper.requestSgw("VMQ23", String.format(getResources().getString(R.string.request_VMQ23)
				, RequestHelper.getMembershipServerURL()
				, contentId), this, null, refreshHandler);
	}
	
	@SuppressLint("JavascriptInterface")
	private void loadPointSearchUrl(String url) {
   		// Overview mode with a wide viewport makes the page fit the web view width.
   		webView.getSettings().setJavaScriptEnabled(true);
   		webView.getSettings().setLoadWithOverviewMode(true);
   		webView.getSettings().setUseWideViewPort(true);
   		webView.loadUrl(url);
   		webView.setWebViewClient(new MembershipDetailWebViewClient(this));
   		// Below 4.2 a page reaches every public method of a bridge by reflection; the holder offers it none.
   		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
   			webView.addJavascriptInterface(new MembershipDetailHolder(this), "android");
	}
	
	private boolean hasNfcTag() {
		// "10" counts for both hasNfcTag and hasNfcPayment; "20" only for tags and "30" only for
		// payment.
		if (nfcType.equals("10") || nfcType.equals("20")) {
			return true;
		}
		return false;
	}
	
	private void loadCardImage(String url) {
		// Images are rounded with the x1926 radius and the default card drawable is passed as the
		// fallback.
		PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
		preprocessImageOption.setEnableRounding(true, getResources().getDimensionPixelSize(R.dimen.x1926), -1, -1);
		ImageDownloader.getInstance(this).loadImage(Uri.parse(url), cardImageView, imageResizer, R.drawable.default_img_card_wallet_detail, preprocessImageOption);		
	}

	/** NFC 지원여부 */
	private boolean hasNfcPayment() {
		// After a VMQ07 response on a device where carrierCheck fails, "10" and "20" have already
		// been rewritten to "30", so this returns true while hasNfcTag returns false.
		if (nfcType.equals("10") || nfcType.equals("30")) {
			return true;
		}
		return false;
	}
	
	private void showBarcode() {
		// Screen brightness is raised only when there is a barcode to draw.
		if (!barcode.isEmpty() && !barcodeType.isEmpty()) {			
			Utility.setMaxScreenBrightness(this);
			BarcodeDrawer barcodeDrawer = new BarcodeDrawer(this);
			barcodeDrawer.drawBarcode(barcode, barcodeType, barcodeImageView);
			// Inserts a space after every group of four characters: "1234567890" becomes "1234
			// 5678 90 ", with the trailing space after the last full group.
			String formattedNumber = contentNo.replaceAll(".{4}", "$0 ");
			barcodeNumberText.setText(formattedNumber);
		}
	}
	
	private void applyBrandColor(String code) {
		String[][] colors = {
					{"00030020", "#ff3bae"}
					, {"00090057", "#e63f2f"}
					, {"00090085", "#ff3393"}
					, {"00030037", "#00b8ff"}
					, {"00030012", "#00dbdb"}
					, {"00090083", "#a000c3"}
					, {"00090259", "#8120ca"}
					, {"00070053", "#4a4a4a"}
					, {"00060030", "#1ab700"}
					, {"00180020", "#737373"}
					, {"00030016", "#8600ad"}
					, {"00060032", "#967453"}
					, {"00080006", "#cf196a"}
					, {"00470020", "#ff748e"}
					, {"00030619", "#0853db"}
					, {"00090356", "#00369b"}
					, {"00230021", "#303030"}
					, {"00230022", "#303030"}
					, {"00090345", "#002aa8"}
					, {"00060031", "#00d673"}
					, {"00030013", "#f6384e"}
					, {"00030616", "#f6384e"}
					, {"00030617", "#092b7c"}
					, {"00730022", "#950081"}
					, {"00560028", "#8822c7"}
					, {"01180022", "#b1bbd7"}
		};		
		// -1 is the "not found" marker; it equals Color.parseColor("#ffffff"), and no colour in
		// this table is white, so a match is never mistaken for a miss. The first matching id
		// wins.
		int color = -1;
		for (int i = 0; i < colors.length; i++) {
			if (colors[i][0].equals(code)) {
				color = Color.parseColor(colors[i][1]);
				break;
			}
		}
		// An unknown id falls back to the alternate colour in mode 2 and to the default colour in
		// other modes.
		if (color == -1) {
			if (getCardViewMode() == 2) {
				color = Color.parseColor(alternateBackgroundColor);
			} else {
				color = Color.parseColor(defaultBackgroundColor);
			}
		}
		rootLayout.setBackgroundColor(color);
		headerLayout.setBackgroundColor(color);
	}
	
	private void updateSectionButtons() {
		// Buttons are only ever made visible here; an empty phone, site or package value leaves
		// that button as it was, and the map button is always shown.
		sectionButtons[0].setVisibility(View.VISIBLE);
		if (!telNumber.isEmpty()) {
			sectionButtons[1].setVisibility(View.VISIBLE);
		}
		if (!siteUrl.isEmpty()) {
			sectionButtons[2].setVisibility(View.VISIBLE);
		}
		if (!packageName.isEmpty()) {
			sectionButtons[3].setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Location Provider On/Off Agree Check History Request
	 */
	private void requestLocationTerms() {
		// The VGQ30 result decides between opening the map, asking for location agreement or
		// asking to turn on location, in the SgwVGQ30Worker branch of onListCompleted.
		RequestHelper.requestSgw("VGQ30"
							, String.format(getResources().getString(R.string.request_VGQ30)
							, RequestHelper.getMembershipServerURL())
							, this
							, null, refreshHandler);
	}
	
	private void requestCardList() {
		// The progress dialog opened here is closed in the VMQ17 branch of onListCompleted, which
		// then opens the card selection dialog.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		//VMQ17 : Card List
		RequestHelper.requestSgw("VMQ17", String.format(getResources().getString(R.string.request_VMQ17)
				, RequestHelper.getMembershipServerURL()
				, membershipId), this, null, refreshHandler);
	}
	
	private void requestBenefitInfo() {
		// VBQ01 : Benefit
		RequestHelper.requestSgw("VBQ01", String.format(getResources().getString(R.string.request_VBQ01)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, "01"), this, null, refreshHandler);
	}
	
	private void requestMileageBody() {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		
		// VMQ25 : mileage body
		RequestHelper.requestSgw("VMQ25", String.format(getResources().getString(R.string.request_VMQ25)
				, RequestHelper.getMembershipServerURL()
				, membershipId), this, null, refreshHandler);
	}

	/**
	 * A lone VMQ07 result only updates the me-plus fields and, for view type "01", the secondary
	 * button and label; the full screen refresh comes from the combined request.
	 */
	final void requestCardDetail() {
		// VMQ07 : card detail
		RequestHelper.requestSgw("VMQ07", String.format(getResources().getString(R.string.request_VMQ07)
				, RequestHelper.getMembershipServerURL()
				, membershipId), this, null, refreshHandler);
	}

	private void requestFullCardInfo() {
		// The five format arguments fill the combined URL template in order: the id, an empty
		// value, the id again, "10", and another empty value.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		// VMQ07, VMQ20, VMQ22, VMQ24, VGQ51 전문
		 RequestHelper.requestSgw("VMQ07_VMQ20_VMQ22_VMQ24_VGQ51", String.format(getResources().getString(R.string.request_VMQ07_VMQ20_VMQ22_VMQ24_VGQ51)
		 		, RequestHelper.getMembershipServerURL()
		 		, membershipId
		 		, ""
		 		, membershipId
		 		, "10"
		 		, ""), this, null, refreshHandler);
	}
	
	/**
	 * Same shape as the full request without the card-detail part; its four format arguments
	 * follow the template order.
	 */
	private void requestBasicCardInfo() {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		// VMQ02, VMQ20, VMQ24, VGQ51 전문
		RequestHelper.requestSgw("VMQ02_VMQ20_VMQ24_VGQ51", String.format(getResources().getString(R.string.request_VMQ02_VMQ20_VMQ24_VGQ51)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, membershipId
				, "10"
				, ""), this, null, refreshHandler);
	}
	
	private void requestPointSearchUrl() {
		// The progress dialog has no message; the failure branches of the VIA13 handler close it,
		// and a valid URL goes on to loadPointSearchUrl.
		ProgressDialogUtility.showProgressDialog(this, this, "");
		
		// VIA13 : point search
		RequestHelper.requestSgw("VIA13", String.format(getResources().getString(R.string.request_VIA13)
				, RequestHelper.getMembershipServerURL()
				, membershipId
				, "81"), this, null, refreshHandler);
	}

	/** 멤버십 암호화 요청 Encrypt Key Encryption */
	public String getPriraLioMembershipEncryptData(String password, String tokenNo) {
		String requestToken = "";
		
		// An empty password or token returns an empty string without encrypting anything.
		if (!password.isEmpty() && !tokenNo.isEmpty()) {
			try {
				// A ten-digit year-to-minute stamp is appended to the token, so the same inputs
				// give a different result in each minute.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm", Locale.KOREA);
				Date date = new Date();
				String currentDate = dateFormat.format(date);
				requestToken = LogicCryptoTripleDES.encrypt(password, tokenNo + currentDate);
			} catch (Exception e) {
				// Any failure in formatting or encryption leaves requestToken empty, so callers
				// receive "" rather than an exception.
				e.printStackTrace();
			}
		}
		
		return requestToken;
	}

	public String getThumbnailPath(final String url) {
		return ThumbnailPathCache.getPath(url);
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the location terms screen opened from the location dialog;
		// code 2 (location settings) is ignored here. Only an agreement of "Y" sends the VGA30
		// request.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String locationTermsId = data.getStringExtra("locationTermsId");
				String locationTermYn = data.getStringExtra("agreeType");
				if ((locationTermYn != null) && !locationTermYn.isEmpty() && locationTermYn.equals("Y")) {
					// VGA30 : Send locationTermYn
					requestLocationAgree(locationTermsId, locationTermYn);
				}
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {	
		// Cancelling the progress dialog also cancels the request that RequestHelper has in
		// progress.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Branches test the view class before identity; Button extends TextView, so the Button
		// branch must come before the TextView branch or buttons would be routed there.
		if (view instanceof Button) {
			if (view == backButton) {
				finish();
			} else if (view == refreshButton) {
				// View type "40" refreshes the combined mileage data; every other type asks again
				// for the first page of the point history.
				if (viewType != null && viewType.equals("40")) {
					requestMileagePoints("");
				} else {
					requestPointHistory("");
				}
			} else if (view == primaryButton) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), primaryButton.getText().toString(), null);
				if (getCardViewMode() == 0) {
					// In mode 0, view type "50" changes cards: with the guide agreement stored as
					// "Y" the card list is requested at once, otherwise the guide dialog appears
					// first and its confirm button sends the request.
					if (viewType.equals("50"))
					{
						if (databaseManager.getCardChangeNoticeYn().equals("Y"))	//가이드 정보제공 동의를 한경우
						{
							requestCardList();
						}
						else	//가이드 정보제공 동의를 안한경우
						{
							showDialog("gs_membership_change_card_info", null);
						}
					} else if (hasNfcTag()) {
						// A null adapter, on a device without NFC, falls through to the
						// information dialog rather than the settings prompt.
						if ((nfcAdapter != null) && !nfcAdapter.isEnabled()) { // NFC None
							showDialog("nfc_setting", null);
						} else { // NFC On
							showDialog("nfc_infomation", null);
						}
					}
				} else if (getCardViewMode() == 2) {
					Intent tempIntent = new Intent(this, MembershipDirectActivity.class);
					tempIntent.putExtra("menu_type", "edit");
					tempIntent.putExtra("direct_type", directType);
					tempIntent.putExtra("thumbnail_url", thumbnailUrl);
					tempIntent.putExtra("membership_id", membershipId);
					startActivity(tempIntent);
				} else if (!databaseManager.getMemberStatus().equals("20")) {  // 간편가입/로그인 가입이 완료되지 않은 경우
					startActivity(new Intent(this, SmartwalletProvisionActivity.class));
				} else {
					Intent tempIntent = new Intent(this, MembershipProvisionActivity.class);
					tempIntent.putExtra("membershipId", membershipId);
					tempIntent.putExtra("eventId", eventId);
					tempIntent.putExtra("eventPath", eventPath);
					startActivity(tempIntent);
				}
			} else if (view == secondaryButton) {
				// Only view type "01" reacts to the secondary button.
				if (viewType.equals("01")) {
					if (mePlusModify.equals("N")) {
						showDialog("uplus_membership_type_not_change", null);
					} else {
						Intent tempIntent = new Intent(this, MembershipDetailWebFirstActivity.class);
						tempIntent.putExtra("title_name", getString(R.string.membership_benefit_me_plus) + " " + getString(R.string.membership));
						tempIntent.putExtra("url", getString(R.string.request_lgu_meplusMain_url));
						tempIntent.putExtra("parameter", getString(R.string.request_lgu_meplusMain_param));
						tempIntent.putExtra("extra", "wallet");
						tempIntent.putExtra("encrypt", encryptKey);
						tempIntent.putExtra("token", tokenNo);
						startActivity(tempIntent);
					}
				}
			} else if (view == tabButtons[0]) {
				selectBottomTab(0);
			} else if (view == tabButtons[1]) {
				selectBottomTab(1);
				// View type "81" fetches the search URL once, "40" reloads the mileage data on
				// every tap, and other types fetch the history only while it is empty.
				if (TextUtils.equals(viewType, "81")) {
					if (pointSearchList == null || pointSearchList.isEmpty()) {
						requestPointSearchUrl();
					}
				} else if (viewType != null
						&& viewType.equals("40")) {
					requestMileagePoints("");
				} else {
					if (pointHistoryList == null || pointHistoryList.isEmpty()) {
						requestPointHistory("");
					}
				}
			} else if (view == tabButtons[2]) {
				selectBottomTab(2);
				// View type "01" rebuilds the menu on every tap; other types request the reward
				// image until a response has filled the list.
				if (TextUtils.equals(viewType, "01")) {
					initMenuOrImage();
				} else if (rewardImageList == null
						|| rewardImageList.isEmpty()) {
					requestRewardImage(membershipId);
				}
			} else if (view == sectionButtons[0]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_map), null);
				// Status "30" must finish joining first; otherwise missing location agreement
				// triggers the VGQ30 request, and with agreement the map opens only if location is
				// on, else a prompt to enable it appears.
				if (databaseManager.getMemberStatus().equals("30")) {		//간편가입이 진행된 경우
					Utility.showToast(this, getString(R.string.location_service_yack_noti), Toast.LENGTH_SHORT);
					Intent tempIntent = new Intent(this, SmartwalletProvisionActivity.class);	//간편가입
					tempIntent.putExtra("extra_key_action", "extra_simple_join");
					startActivity(tempIntent);
				} else {
					if (databaseManager.getLocationServiceYackYN().equals("N")) {	//위치기반 서비스 동의를 하지 않은 경우
						requestLocationTerms();
					} else {
						if (LocationUtility.isPlacementInfoOn()) {
							Intent tempIntent = new Intent(this, MapDetailActivity.class);
							tempIntent.putExtra("contentId", membershipId);
							tempIntent.putExtra("contentType", "01");
							startActivity(tempIntent);
						} else {
							showDialog("gps_setting_noti", null);
						}
					}
				}
			} else if (view == sectionButtons[1]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_phone), null);
				Uri uri = Uri.parse("tel:" + telNumber);
				// ACTION_DIAL only opens the dialer with the number filled in; it places no call
				// itself.
				startActivity(new Intent(Intent.ACTION_DIAL, uri));
			} else if (view == sectionButtons[2]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_web), null);
				Uri uri = Uri.parse(siteUrl);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else if (view == sectionButtons[3]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_app), null);
				Intent appIntent = null;
				// An installed app is launched directly; getLaunchIntentForPackage can return
				// null, in which case the null check below starts nothing.
				if (Utility.isInstalledApplication(this, packageName)) {
					appIntent = getPackageManager().getLaunchIntentForPackage(packageName);
				} else {
					// Market type "10" opens the store page for the package, "20" is handed to
					// Utility.appstoreLink which starts its own activity and leaves appIntent
					// null, and any other type opens marketDetail as a URL or shows a toast when
					// it is empty.
					if (marketType.equals("10")) { // Google
						Uri uri = Uri.parse("market://details?id=" + packageName);
						appIntent = new Intent(Intent.ACTION_VIEW, uri);
					} else if (marketType.equals("20")) {
						Utility.appstoreLink(this, marketDetail, 3, Utility.marketVersionCheck(this));
					} else {
						if ((marketDetail != null)
								&& !marketDetail.isEmpty()) {
							Uri uri = Uri.parse(marketDetail);
							appIntent = new Intent(Intent.ACTION_VIEW, uri);
						} else {
							Utility.showToast(this, getString(R.string.no_url), Toast.LENGTH_SHORT);
						}
					}
				}
				if (appIntent != null)
				{
					startActivity(appIntent);
				}
			} else if (view == infoToggleButton) {
				// Works only once VMQ24 data has arrived; without it the button does nothing.
				if (mileageDetailList != null
						&& !mileageDetailList.isEmpty()) {
					DebugMsg.d(logTag, "mInformationTextView.getHeight() = " + infoText.getHeight());
					// The button label holds the state: while it reads "close" the text is
					// expanded, so the tap collapses it to the two-line short text; otherwise it
					// expands to the full manual with a 1000-line limit.
					if (infoToggleButton.getText().equals(getResources().getString(R.string.close_show))) {
						infoToggleButton.setText(getResources().getString(R.string.more_show));
						infoToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_more_down_selector), null);
						infoText.setText(((SgwVMQ24Entry) mileageDetailList.get(0)).getValue("SimpleDesc"));
						infoText.setMaxLines(2);
					} else {
						infoToggleButton.setText(getResources().getString(R.string.close_show));
						infoToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_more_up_selector), null);
						infoText.setText(((SgwVMQ24Entry) mileageDetailList.get(0)).getValue("Manual"));
						infoText.setMaxLines(1000);
					}
				}
			}
		} else if (view instanceof TextView) {
			// Sub tab 0 shows the point list, sub tab 1 swaps it for the content layout, redraws
			// the bar and loads the web page by POST.
			if (view == uplusTabs[0]) {
				mileageListLayout.setVisibility(View.VISIBLE);
				uplusContentLayout.setVisibility(View.GONE);
				selectUplusTab(0);
			} else if (view == uplusTabs[1]) {
				mileageListLayout.setVisibility(View.GONE);
				uplusContentLayout.setVisibility(View.VISIBLE);
				selectUplusTab(1);
				showUplusPointBar();
				// The encrypted packet is URL-encoded before it goes into the form body, since
				// base64-style output can contain characters that are reserved in form data.
				String keyPacket = getPriraLioMembershipEncryptData(encryptKey, tokenNo);
				keyPacket = URLEncoder.encode(keyPacket);
				// The domain state selects the host: 0 the real domain, 1 the check domain, any
				// other value the test domain.
				String url = String.format(getString(R.string.request_lgu_mpointweb_url)
						, (databaseManager.getUPlusMembershipDomainState() == 0) ? getString(R.string.lgu_real_domain_url) : ((databaseManager.getUPlusMembershipDomainState() == 1) ? getString(R.string.lgu_check_domain_url) : getString(R.string.lgu_test_domain_url)));
				String postData = String.format(getString(R.string.request_lgu_mpointweb_param), tokenNo, keyPacket);
				try {
					// The form body is sent as UTF-8 bytes; the encoding exception cannot occur
					// for UTF-8 but must be caught.
					uplusWebView.postUrl(url, postData.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else if (view == mePlusText) {
				String domain = getString(R.string.request_lgu_meplus_partner_movie);
				String params = getString(R.string.request_lgu_meplusCoop_param);
				Intent tempIntent = new Intent(this, MembershipDetailWebSecondActivity.class);
				// The partner page defaults to the movie domain; "CF", "CM" and "CT" pick the
				// food, movie and transport domains, and any other code keeps the default.
				if (!TextUtils.isEmpty(mePlusCode)) {
					if (mePlusCode.equals("CF")) {
						domain = getString(R.string.request_lgu_meplus_partner_food);
					} else if (mePlusCode.equals("CM")) {
						domain = getString(R.string.request_lgu_meplus_partner_movie);
					} else if (mePlusCode.equals("CT")) {
						domain = getString(R.string.request_lgu_meplus_partner_transport);
					}
				}
				tempIntent.putExtra("title_name", getString(R.string.membership_benefit_me_plus) + " " + getString(R.string.benefit));
				tempIntent.putExtra("url", domain);
				tempIntent.putExtra("encrypt", encryptKey);
				tempIntent.putExtra("token", tokenNo);
				tempIntent.putExtra("parameter", params);
				tempIntent.putExtra("extra", "wallet");
				startActivity(tempIntent);
			}
		} else if (view instanceof RelativeLayout) {
			// A tap moves the pager and marks the tab at once; the three checks are independent,
			// but a view matches at most one.
			if (view == mileageTabs[0]) {
				mileagePager.setCurrentItem(0);
				selectMileageTab(0);
			}
			if (view == mileageTabs[1]) {
				mileagePager.setCurrentItem(1);
				selectMileageTab(1);
			}
			if (view == mileageTabs[2]) {
				mileagePager.setCurrentItem(2);
				selectMileageTab(2);
			}
		} else if (view instanceof ImageView) {
			if (view == barcodeImageView) {	// goto barcode big picture
				// The enlarged barcode screen opens only when name, number, barcode and type are
				// all non-empty.
				if ((cardName != null)
						&& !cardName.isEmpty()
						&& contentNo != null
						&& !contentNo.isEmpty()
						&& (barcode != null)
						&& !barcode.isEmpty()
						&& barcodeType != null
						&& !barcodeType.isEmpty()) {
					Intent barcodeShowIntent = new Intent(this, BarcodeShowActivity.class);
					barcodeShowIntent.putExtra("content_name", cardName);
					barcodeShowIntent.putExtra("content_num", contentNo);
					barcodeShowIntent.putExtra("barcode_num", barcode);
					barcodeShowIntent.putExtra("barcode_tyoe", barcodeType);
					startActivity(barcodeShowIntent);
				}
			}
		} else if (view instanceof LinearLayout) { // banner
			if (view.getId() == R.id.layout_membership_detail_banner_child) {
				// The banner view's tag is cast to Integer and used as an index into
				// eventBannerList to report the event id.
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_banner), ((SgwVGQ51Entry) eventBannerList.get((Integer) view.getTag())).getValue("EventId"));
			}
		}
	}

	@Override
	public void onContentApplyChangeProgressMsg(int actionCode, String msg) {
		ProgressDialogUtility.showProgressDialog(this, this, msg);
	}

	@Override
	public void onContentApplyCompleted(int actionCode, Object entry, String msg) {
		// A null entry skips the list update and the broadcast, but the toast and dialog dismissal
		// below still run.
		SgwVCA03Entry tempEntry = (SgwVCA03Entry) entry;
		if (tempEntry != null) {
			String couponId = tempEntry.getValue("CouponId");
			String couponKey = tempEntry.getValue("CouponKey");
			for (int i = 0; i < couponList.size(); i++) {
				// Only the first coupon with the issued id is updated: its owner becomes "10" and
				// its key becomes the issued key, and the adapter is told to redraw.
				if (((SgwVMQ22Entry) couponList.get(i)).getValue("CouponId").equals(couponId)) {
					((SgwVMQ22Entry) couponList.get(i)).setValue("Owner", "10");
					((SgwVMQ22Entry) couponList.get(i)).setValue("ContKey", couponKey);
					eventListAdapter.notifyDataSetChanged();
					break;
				}
			}
			// The broadcast carries three strings in order: "issue", the id and key joined by "_",
			// and "C".
			if (couponId != null && couponKey != null) {
				Intent gohiddenIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
				ArrayList<String> data = new ArrayList<String>();
				data.add(0, "issue");
				data.add(1, couponId + "_" + couponKey);
				data.add(2, "C");
				gohiddenIntent.putStringArrayListExtra("refreshData", data);
				sendBroadcast(gohiddenIntent);
			}
		}
		Utility.showToast(this, msg, Toast.LENGTH_SHORT);
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onContentApplyFailed(int actionCode, HashMap headerMap, Bundle args, int code, String msg) {
		Utility.showToast(this, msg, Toast.LENGTH_SHORT);
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//정보 획득을 위한 db 객체 생성
		databaseManager = DatabaseManager.getSingleton(this);
		appContext = this;
		// The receiver is registered before the layout and extras are set, so onDestroy must
		// always unregister it.
		IntentFilter intentFilter = new IntentFilter();
		refreshReceiver = new MembershipDetailReceiver(this);
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_UPLUS_MEMBERSHIP_BENEFIT");
		registerReceiver(refreshReceiver, intentFilter);
		setContentView(R.layout.membership_detail_layout);

		DebugMsg.d(logTag, mClassName + " onCreate() : ");

		// If reading the intent throws, the exception is only printed and the screen goes on with
		// whatever values were already assigned.
		try {
			Intent intent = getIntent();
			membershipId = intent.getStringExtra("membershipId");
			cardName = intent.getStringExtra("membershipName");
			depth = intent.getStringExtra("depth");
			owner = intent.getStringExtra("owner");
			registerYn = intent.getStringExtra("RegisterYn");
			thumbnailUrl = intent.getStringExtra("thumbnailUrl");
			nfcType = intent.getStringExtra("nfctype");
			viewType = intent.getStringExtra("viewtype");
			directType = intent.getStringExtra("directType");
			eventId = intent.getStringExtra("eventId");
			eventPath = intent.getStringExtra("eventPath");			
			
			fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read once here; the primary button handler checks it for null.
		nfcAdapter = NfcAdapter.getDefaultAdapter(UsimsvcmApplication.getContext());
		// initViews needs the extras (owner, registerYn, view type, NFC type) to choose its
		// layout, and loadContentForType needs the views that initViews found.
		initViews();
		loadContentForType(getCardViewMode());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate and drops pending message 0 so the
		// banner timer cannot fire after the activity is gone.
		unregisterReceiver(refreshReceiver);
		refreshHandler.removeMessages(0);		
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnIndex, boolean checkedYn, int arrayPosition, ArrayList listChk) {
		// Dialogs are told apart by the tag given in showDialog, so the tag strings here and there
		// must match; every branch ends with the dismiss at the bottom.
		if (dialog.getTag().equals("gs_membership_change_card_info"))
		{
			if (btnIndex == 1)
			{
				if(checkedYn)
				{
					databaseManager.setCardChangeNoticeYn("Y");
				}
				
				requestCardList();
			}
		}
		else if (dialog.getTag().equals("gs_membership_change_card_list"))
		{
			if (btnIndex == 99)
			{
				// Index 99 is a row selection; arrayPosition indexes cardChangeList directly,
				// which works because the nickname list shown was built in the same order.
				requestCardChange(((SgwVMQ17Entry)cardChangeList.get(arrayPosition)).getValue("ContentNo"));
			}
		}
		else if (dialog.getTag().equals("nfc_setting"))
		{
			if (btnIndex == 1)
			{
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				if (intent != null)
				{
					startActivity(intent);
				}
			}
		}
		else if (dialog.getTag().equals("nfc_infomation"))
		{

		}
		else if(dialog.getTag().equals("cjone_quiescence"))
		{
			if(btnIndex == 1)
			{
				Uri uri = Uri.parse(getString(R.string.cjone_url));
				startActivity(new Intent(Intent.ACTION_VIEW,uri));				
			}
		}
		else if (dialog.getTag().equals("sessionExpiredDialog"))
		{
			// Button 2 broadcasts a restart; buttons 1 and 100 close the app through
			// IntroActivity.
			if (btnIndex == 2)
			{
				Intent gohiddenIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(gohiddenIntent);
			}
			else if (btnIndex == 1 || btnIndex == 100)
			{
				IntroActivity.UsimWalletFinish();
			}
		}
		else if(dialog.getTag().equals("location_service_yack_yn"))
		{
			// Button 2 sends agreement "Y" for the terms id stored in the dialog data; button 3
			// opens the terms screen, whose result returns through onActivityResult with request
			// code 1.
			if(btnIndex == 2)
			{
				Bundle args = dialog.getSimpleData();
				String locationTermsId = args.getString("locationTermsId");
				
				// VGA30 : Send locationTermYn
				requestLocationAgree(locationTermsId, "Y");
			}
			else if(btnIndex == 3)		//View Service Provision
			{
				Bundle args = dialog.getSimpleData();
				String locationTermsId = args.getString("locationTermsId");
				
				Intent activityIntent = new Intent(MembershipDetailActivity.this, LocationServiceProvisionActivity.class);
				activityIntent.putExtra("locationTermsId", locationTermsId);
				startActivityForResult(activityIntent, 1);
			}
		}
		else if(dialog.getTag().equals("gps_setting_noti"))
		{
			if (btnIndex == 1)
			{
				Intent gpsSettingList = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Started for result with code 2, which onActivityResult ignores.
				startActivityForResult(gpsSettingList, 2);
			}
		}
		else if (dialog.getTag().equals("uplus_membership_type_not_change")) {
			
		}

		// Reached for every tag, including those with no action, so each dialog closes after any
		// button.
		dialog.dismiss();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		// The detail is fetched only while the group has no children, so each notice is requested
		// at most once after its detail arrives.
		if (((ExpandableDataEntry) expandableNoticeList.get(groupPosition)).getChildEntries().size() == 0) {
			String noticeId = ((SgwVMQ20Entry) ((ExpandableDataEntry) expandableNoticeList.get(groupPosition)).getGroupEntry(0)).getValue("NoticeId");
			requestNoticeDetail(groupPosition, noticeId);
		}
		// Returning false lets the list expand or collapse the group as usual.
		return false;
	}

	/**
	 * U+멤버십 메뉴 선택
	 * */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The bound check keeps the position inside both parallel arrays before either is indexed.
		if (menuTitles.length > position) {
			Intent tempIntent = new Intent(this, MembershipDetailWebFirstActivity.class);
			tempIntent.putExtra("title_name", menuTitles[position]);
			tempIntent.putExtra("url", getString(R.string.request_lgu_coopList_url));
			tempIntent.putExtra("parameter", getString(R.string.request_lgu_coopList_param));
			tempIntent.putExtra("encrypt", encryptKey);
			tempIntent.putExtra("token", tokenNo);
			tempIntent.putExtra("extra", menuUrls[position]);
			startActivity(tempIntent);
		}
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// Each part of a combined response is checked on its own by checkResponceData, so a failed
		// part does not stop the others from being applied.
		if (worker instanceof SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) {
			ArrayList errResults = ((SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) worker).getShowingAds();
			if (checkResponceData(errResults, "VMQ02", true)) {
				responseDataProcess(((SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) worker).getBodyVMQ02Info(), request);
			}
			if (checkResponceData(errResults, "VMQ20", true)) {
				responseDataProcess(((SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) worker).getBodyVMQ20Info(), request);
			}
			if (checkResponceData(errResults, "VMQ24", true)) {
				responseDataProcess(((SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) worker).getBodyVMQ24Info(), request);
			}
			if (checkResponceData(errResults, "VGQ51", true)) {
				responseDataProcess(((SgwVMQ02_VMQ20_VMQ24_VGQ51Worker) worker).getBodyVGQ51Info(), request);
			}
			// The scroll task is posted only after every part has changed the views, so it runs on
			// the final layout.
			scrollView.post(new InfoScrollTaskA(this));
			ProgressDialogUtility.dismissProgressDialog();
		}
		else if (worker instanceof SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) {
			ArrayList errResults = ((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getShowingAds();
			if (checkResponceData(errResults, "VMQ07", true)) {
				responseDataProcess(((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getBodyVMQ07Info(), request);// membership information
			}
			if (checkResponceData(errResults, "VMQ20", true)) {
				responseDataProcess(((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getBodyVMQ20Info(), request);// notice group
			}
			if (checkResponceData(errResults, "VMQ22", true)) {
				responseDataProcess(((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getBodyVMQ22Info(), request);// coupon
			}
			// VMQ24 is applied after VMQ20, so its short description replaces the memo text that
			// the notice branch put into the information text.
			if (checkResponceData(errResults, "VMQ24", true)) {
				responseDataProcess(((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getBodyVMQ24Info(), request);
			}
			if (checkResponceData(errResults, "VGQ51", true)) {
				responseDataProcess(((SgwVMQ07_VMQ20_VMQ22_VMQ24_VGQ51Worker) worker).getBodyVGQ51Info(), request);// banner
			}
			scrollView.post(new InfoScrollTaskB(this));
			ProgressDialogUtility.dismissProgressDialog();
		}
		else if (worker instanceof SgwVMQ21Worker) {
			ArrayList errResults = ((SgwVMQ21Worker) worker).getShowingAds();
			if (checkResponceData(errResults,
					"VMQ21",
					true)) {
				// 멤버십 공지사항 상세 정보
				responseDataProcess(((SgwVMQ21Worker) worker).getBodyInfo(), request);
			}
		} else if (worker instanceof SgwVMQ23Worker) {
			ArrayList errResults = ((SgwVMQ23Worker) worker).getShowingAds();
			// Only the first status entry's code is checked; any code other than "200" just closes
			// the dialog.
			if (((SgwEntryBase) errResults.get(0)).getValue("Code").equals("200")) {
				rewardImageList = ((SgwVMQ23Worker) worker).getBodyInfo();
				if (rewardImageList != null
						&& !rewardImageList.isEmpty()) {
					initMenuOrImage();
				}
			}
			ProgressDialogUtility.dismissProgressDialog();
		} else if (worker instanceof SgwVMA16Worker) {
			ArrayList results = ((SgwVMA16Worker) worker).getShowingAds();
			// On success the first body entry is written to the database; the toast, title and
			// broadcast follow only when the database returns a non-null result.
			if (((SgwEntryBase) results.get(0)).getValue("Code").equals("200")) {
				//결과에 성공인 경우
				cardInfoList = ((SgwVMA16Worker)worker).getBodyInfo();
				//db 반영
				ArrayList recordId = databaseManager.requestDataBase(RequestTypeDb.updateMembership, cardInfoList.get(0));

				// The broadcast carries "update", the card id and "M" so other screens can refresh
				// that membership.
				if(recordId != null)
				{
					Utility.showToast(this, String.format(getString(R.string.membership_change_noti), ((SgwVMA16Entry)cardInfoList.get(0)).getValue("CardNickname")), Toast.LENGTH_SHORT);
					setTitleText(cardName + " (" + ((SgwVMA16Entry)cardInfoList.get(0)).getValue("CardNickname") + ")");
					Intent gohiddenIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
					ArrayList<String> data = new ArrayList<String>();
					data.add(0, "update");
					data.add(1, ((SgwVMA16Entry)cardInfoList.get(0)).getValue("CardId"));
					data.add(2, "M");
					gohiddenIntent.putStringArrayListExtra("refreshData", data);
					sendBroadcast(gohiddenIntent);
				}
				else
				{
					DebugMsg.d("CHECKS", "[CHECKS] GS&point 변경 실패");
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) results.get(0)).getValue("Message") + " [" + ((SgwEntryBase) results.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		} else if (worker instanceof SgwVMQ17Worker) {
			ArrayList results = ((SgwVMQ17Worker) worker).getShowingAds();
			// The current card number is read from the stored row; if none is stored it stays
			// empty and no card is removed.
			if (((SgwEntryBase) results.get(0)).getValue("Code").equals("200")) {
				cardChangeList = ((SgwVMQ17Worker) worker).getBodyInfo();
				ArrayList<String> tempArray = new ArrayList<String>();

				//현재 카드 번호 조회
				ArrayList datas = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);
				String contentNo = "";
				if(datas != null && datas.size() > 0)
				{
					contentNo = (String) ((HashMap) datas.get(0)).get("ContentNo");
				}
				
				// Removing at i and then decrementing i keeps the next card from being skipped:
				// with cards A, B, C and B current, B is removed, i goes back to 0 and then
				// forward to 1, which now holds C.
				for (int i = 0; i < cardChangeList.size(); i++) {
					if (((SgwVMQ17Entry)cardChangeList.get(i)).getValue("ContentNo").equals(contentNo))
					{
						cardChangeList.remove(i);
						i--;
					}
					else
					{
						String cardNickNmae = ((SgwVMQ17Entry) cardChangeList.get(i)).getValue("CardNickname");
						tempArray.add(cardNickNmae);
					}
				}
				
				// The dialog opens only when at least one other card remains; otherwise a toast
				// says none can be chosen.
				if(tempArray != null && tempArray.size() > 0)
				{
					//선택가능 카드가 존재하는 경우
					Bundle temp = new Bundle();
					temp.putStringArrayList("cardNickName", tempArray);
					showDialog("gs_membership_change_card_list", temp);
				}
				else
				{
					//선택 가능한 카드가 없는 경우
					Utility.showToast(this, getString(R.string.no_change_card), Toast.LENGTH_SHORT);
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) results.get(0)).getValue("Message") + " [" + ((SgwEntryBase) results.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}else if(worker instanceof SgwVMQ07Worker){
			ArrayList tempEntries = ((SgwVMQ07Worker) worker).getShowingAds();
			if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("200")) {
				ArrayList body = ((SgwVMQ07Worker) worker).getBodyInfo();
				// A lone VMQ07 result refreshes only the me-plus fields and, for view type "01",
				// shows the me-plus controls unless the level is SILVER, NORMAL or ZERO.
				mePlusModify = ((SgwVMQ07Entry) body.get(0)).getValue("MePlusModify");
				mePlusCode = ((SgwVMQ07Entry) body.get(0)).getValue("MePlusCode");
				if (viewType.equals("01")) {
					String mePlusType = ((SgwVMQ07Entry) body.get(0)).getValue("CardLevel");
					if (!mePlusType.equals("SILVER") && !mePlusType.equals("NORMAL") && !mePlusType.equals("ZERO")) {
						secondaryButton.setVisibility(View.VISIBLE);
						mePlusText.setText(getCardLevelLabel(mePlusCode));
						mePlusText.setVisibility(View.VISIBLE);
					}
				}
			}
		}else if (worker instanceof SgwVMQ08Worker) {
			ArrayList tempEntries = ((SgwVMQ08Worker)worker).getShowingAds();
			if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("200")) {
				ArrayList bodyList = ((SgwVMQ08Worker) worker).getBodyInfo();
				// A first-page response clears the list and the stored key; a follow-up page keeps
				// both and appends.
				if (!isPointLoadingMore) {
					pointHistoryList.clear();
					lastPointContKey = "";
				}
				pointHistoryList.addAll(bodyList);
				
				if (!pointHistoryList.isEmpty()) {
					// The total point comes from the first entry, so appending later pages leaves
					// it unchanged.
					setTotalPoint(((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("TotalPoint"));
					if (viewType.equals("01")) {
						showUplusPointBar();
					}
				}
				
				// 이어지는 페이지가 있으면 다음 페이지를 요청한다.
				if (pointHistoryList != null
						&& pointHistoryList.size() > 0) {
					// While the last entry says "Y" and its key differs from the last key
					// requested, the next page is requested and the method returns early with the
					// progress dialog still open; the list is shown only after the final page. A
					// repeated key stops the loop and shows what has arrived.
					String lastKey = ((SgwVMQ08Entry) pointHistoryList.get(pointHistoryList.size() - 1)).getValue("ContKey");
					if (((SgwVMQ08Entry) pointHistoryList.get(pointHistoryList.size() - 1)).getValue("ContYn").equals("Y")) {
						if (!lastKey.equals(lastPointContKey)) {
							requestPointHistory(lastKey);
							lastPointContKey = lastKey;
							return;
						}
					}
				}
				
				if (pointListView == null) {
					// this view type has no point list
				} else if (pointHistoryList != null
						&& (pointHistoryList.size() == 1)
						&& ((SgwVMQ08Entry) pointHistoryList.get(0)).getValue("Count").equals("0")) {
					// A single entry whose Count is "0" counts as an empty history, so the empty
					// view replaces the list.
					emptyLayout.setVisibility(View.VISIBLE);
					pointListView.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					pointListAdapter.setDataSet(pointHistoryList);
					// A follow-up page only refreshes the adapter; a first page sets the adapter
					// again so the list starts from the top.
					if (isPointLoadingMore) {
						pointListAdapter.notifyDataSetChanged();
					} else {
						pointListView.setAdapter(pointListAdapter);
					}
					pointListView.setVisibility(View.VISIBLE);
				}
			} else if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("404")) {
				// Code 404 shows the empty view; code 640 does too, after a dialog for view type
				// "10"; any other failure shows the message with its code.
				showPointListEmpty();
			} else if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("640")) {
				if (viewType.equals("10"))
				{
					showDialog("cjone_quiescence", null);
				}
				showPointListEmpty();
			} else {
				Utility.showToast(this, ((SgwEntryBase) tempEntries.get(0)).getValue("Message") + " [" + ((SgwEntryBase) tempEntries.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}else if (worker instanceof SgwVMQ08_VMQ25Worker) {
			ArrayList tempEntries = ((SgwVMQ08_VMQ25Worker)worker).getShowingAds();
			if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("200")) {
				ArrayList bodyListVMQ08 = ((SgwVMQ08_VMQ25Worker) worker).getBodyVMQ08Info();
				// The combined mileage response always replaces the history, since it carries no
				// paging flag.
				pointHistoryList.clear();
				lastPointContKey = "";
				pointHistoryList.addAll(bodyListVMQ08);
				if (!bodyListVMQ08.isEmpty()) {
					setTotalPoint(((SgwVMQ08Entry) bodyListVMQ08.get(0)).getValue("TotalPoint"));
				}
				mileageBodyList = ((SgwVMQ08_VMQ25Worker) worker).getBodyVMQ25Info();
				mileagePagerAdapter = new AsianaViewPagerAdapter(this);
				// A new adapter is built on every response and filled in two of its three slots.
				mileagePagerAdapter.setDataSet(mileageListPage, pointHistoryList);
				mileagePagerAdapter.setDataSet(mileageSearchPage, mileageBodyList);
				mileagePager.setAdapter(mileagePagerAdapter);
				// A limit of 2 keeps pages on both sides of the current one, so all three mileage
				// pages stay created.
				mileagePager.setOffscreenPageLimit(2);
				mileagePagerAdapter.notifyDataSetChanged();
				selectMileageTab(0);
			} else if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("404")) {
				showPointListEmpty();
			} else if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("640")) {
				if (viewType.equals("10"))
				{
					showDialog("cjone_quiescence", null);
				}
				showPointListEmpty();
			} else {
				Utility.showToast(this, ((SgwEntryBase) tempEntries.get(0)).getValue("Message") + " [" + ((SgwEntryBase) tempEntries.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}else if (worker instanceof SgwVGQ30Worker) {
			ArrayList errResults = ((SgwVGQ30Worker)worker).getShowingAds();	//application error
			if (((SgwEntryBase) errResults.get(0)).getValue("Code").equals("200"))	//success
			{
				ArrayList results = ((SgwVGQ30Worker) worker).getBodyInfo();
				// An empty result only closes the progress dialog.
				if(results != null && !results.isEmpty())
				{
					//when have agree history, agree store.
					String locationTermsId = ((SgwVGQ30Entry)results.get(0)).getValue("LocationTermsId");
					// Agreement already on record is stored locally, then the map or the location
					// prompt follows; without it the agreement dialog opens with the terms id.
					if (((SgwVGQ30Entry)results.get(0)).getValue("LocationTermsYn").equals("Y")) //동의이력 있음
					{
						databaseManager.setLocationServiceYackYN("Y");

						if(LocationUtility.isPlacementInfoOn())
						{
							Intent activityIntent = new Intent(this, MapDetailActivity.class);
							activityIntent.putExtra("contentId", membershipId);
							activityIntent.putExtra("contentType", "01");
							startActivity(activityIntent);
						}
						else
						{
							showDialog("gps_setting_noti", null);
						}
					}
					else //동의 이력 없음
					{
						Bundle bundle = new Bundle();
						bundle.putString("locationTermsId", locationTermsId);
						showDialog("location_service_yack_yn", bundle);
					}
				}
				ProgressDialogUtility.dismissProgressDialog();
			}
			else {
				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, ((SgwEntryBase) errResults.get(0)).getValue("Message") + " [" + ((SgwEntryBase) errResults.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}else if (worker instanceof SgwVIA13Worker) {
			ArrayList tempEntries = ((SgwVIA13Worker)worker).getShowingAds();
			if (((SgwEntryBase) tempEntries.get(0)).getValue("Code").equals("200")) {
				// Both a missing list and an empty URL end with the same "no URL" toast.
				pointSearchList = ((SgwVIA13Worker) worker).getBodyInfo();
				if (pointSearchList != null
						&& !pointSearchList.isEmpty()) {
					String url = ((SgwVIA13Entry) pointSearchList.get(0)).getValue("PointSearchURL");
					
					if (!TextUtils.isEmpty(url)) {
						loadPointSearchUrl(url);
					} else {
						ProgressDialogUtility.dismissProgressDialog();
						Utility.showToast(this, getString(R.string.otp_url_none), Toast.LENGTH_SHORT);
					}
				} else {
					ProgressDialogUtility.dismissProgressDialog();
					Utility.showToast(this, getString(R.string.otp_url_none), Toast.LENGTH_SHORT);
				}
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, ((SgwEntryBase) tempEntries.get(0)).getValue("Message") + " [" + ((SgwEntryBase) tempEntries.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}else if (worker instanceof SgwNoBodyWorker) {
			ArrayList results = ((SgwNoBodyWorker)worker).getShowingAds();
			// Only a successful VGA30 result is acted on: agreement is stored, then the map or the
			// location prompt follows, as in the VGQ30 branch.
			if (((SgwEntryBase) results.get(0)).getValue("ActionId").equals("VGA30")
					&& ((SgwEntryBase) results.get(0)).getValue("Code").equals("200")) {
				databaseManager.setLocationServiceYackYN("Y");

				if (LocationUtility.isPlacementInfoOn()) {
					Intent tempActivity = new Intent(this, MapDetailActivity.class);
					tempActivity.putExtra("contentId", membershipId);	
					tempActivity.putExtra("contentType", "01");	
					startActivity(tempActivity);
				} else {
					showDialog("gps_setting_noti", null);
				}
			}
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(logTag, mClassName + " onListFailed() : ");

		// Failure, network and parsing callbacks all close the progress dialog; only the last
		// three also show a toast.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.mobile_wireless_message), Toast.LENGTH_SHORT);		
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);		
	}

	@Override
	public void onPageSelectedListener(int position) {
		// Any pending message 0 is dropped first so at most one is queued after each page change.
		refreshHandler.removeMessages(0);
		bannerPosition = position;
		// With one banner nothing is scheduled; with more, message 0 fires 2000 ms later.
		if (eventBannerList.size() > 1) {
			refreshHandler.sendMessageDelayed(Message.obtain(refreshHandler, 0), 2000);
		}
	}
	
	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override	
	protected void onResume() {
		super.onResume();
		
		// Registered cards reload the stored row and rebuild the screen on every resume, so
		// changes made in the edit screen appear on return; this also runs right after onCreate.
		if(registerYn != null && registerYn.equals("Y"))
		{
			cardDbRows = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);
			initViews();
			loadContentForType(getCardViewMode());		
		}
	}

	/**
	 * 서비스 이용 시간 만료시 Dialog를 노출시키는 Method
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// The dialog's buttons either restart or close the app, as handled in onDialogBtnClick.
		showDialog("sessionExpiredDialog", null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.googleAnalytics_membership_detail));
	}

	@Override
	public void onSubListButtonClickListener(int position) {
		// The position must be within the coupon list; an out-of-range position does nothing.
		if (couponList != null
				&& (couponList.size() - 1) >= position) {
			SgwVMQ22Entry coupon = (SgwVMQ22Entry) couponList.get(position);
			// The support object is created on first use and reused; its results return through
			// the three onContentApply callbacks above.
			if (couponApplySupport == null) {
				couponApplySupport = new ContentApplySupport(this, this);
			}
			ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
			// The two empty strings fill the remaining parameters of the apply request.
			couponApplySupport.requestApplyConpon(coupon.getValue("CouponId")
					, coupon.getValue("CouponKey")
					, ""
					, "");
		}
	}

	@Override
	public void onSubListItemClickListener(int position, Bundle extras) {
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleAnalytics_membership_detail), getString(R.string.googleAnalytics_coupon), ((SgwVMQ22Entry) couponList.get(position)).getValue("CouponId"));
		// The coupon screen always receives register_Yn "N".
		Intent tempIntent = new Intent(this, CouponDetailActivity.class);
		tempIntent.putExtra("coupon_id", ((SgwVMQ22Entry) couponList.get(position)).getValue("CouponId"));
		tempIntent.putExtra("coupon_key", ((SgwVMQ22Entry) couponList.get(position)).getValue("CouponKey"));
		tempIntent.putExtra("coupon_name",  ((SgwVMQ22Entry) couponList.get(position)).getValue("CouponName"));
		tempIntent.putExtra("nfc_type",  ((SgwVMQ22Entry) couponList.get(position)).getValue("NfcType"));
		tempIntent.putExtra("owner",  ((SgwVMQ22Entry) couponList.get(position)).getValue("Owner"));
		tempIntent.putExtra("register_Yn","N");
		startActivity(tempIntent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isProcessed = false;
	
		if (v instanceof CustomLoopViewPager) {
			// Only the banner pager is handled: a move stops the parent from stealing the gesture
			// and drops the pending banner message, and lifting the finger gives the parent its
			// touches back and restarts the 2000 ms timer when there is more than one banner.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(false);
				isTouching = false;
				if (eventBannerList.size() > 1) {
					refreshHandler.sendMessageDelayed(Message.obtain(refreshHandler, 0), 2000);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(true);
				isTouching = true;
				refreshHandler.removeMessages(0);
			}
			// The gesture detector's answer becomes the return value, so only gestures it consumes
			// stop the pager's own handling.
			isProcessed = bannerGestureDetector.onTouchEvent(event);
		}
		return isProcessed;
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
		super.onWindowFocusChanged(hasFocus);
		
		// In mode 2 the title is set again once the window has focus, because setTitleText
		// measures view widths that are still zero before the first layout.
		if (getCardViewMode() == 2) {
			setTitleText(cardName);
		}
	}
	
	/**
	 * 서버 응답 목록을 첫 항목의 전문 종류에 따라 화면에 반영한다.
	 */
	public void responseDataProcess(Object result, ContentListRequest request) {
		// An empty list changes nothing; otherwise the class of the first entry decides which
		// branch handles the whole list.
		if (!((ArrayList) result).isEmpty()) {
			Object firstEntry = ((ArrayList) result).get(0);
			// VMQ02 is the basic card info: it fills the shared fields, marks the card
			// unregistered and, for owner "20", offers the apply button.
			if (firstEntry instanceof SgwVMQ02Entry) {
				ArrayList entries = (ArrayList) result;
				if (entries != null && !entries.isEmpty()) {
					cardName = ((SgwVMQ02Entry) entries.get(0)).getValue("CardName");
					owner = ((SgwVMQ02Entry) entries.get(0)).getValue("Owner");
					thumbnailUrl = ((SgwVMQ02Entry) entries.get(0)).getValue("ImageUrl");
					nfcType = ((SgwVMQ02Entry) entries.get(0)).getValue("NfcType");
					viewType = ((SgwVMQ02Entry) entries.get(0)).getValue("ViewType");
					storeName = ((SgwVMQ02Entry) entries.get(0)).getValue("StoreName");
					bgColor = ((SgwVMQ02Entry) entries.get(0)).getValue("BGColor");
					telNumber = ((SgwVMQ02Entry) entries.get(0)).getValue("Tel");
					siteUrl = ((SgwVMQ02Entry) entries.get(0)).getValue("Url");
					packageName = ((SgwVMQ02Entry) entries.get(0)).getValue("PackageName");
					marketType = ((SgwVMQ02Entry) entries.get(0)).getValue("MarketType");
					marketDetail = ((SgwVMQ02Entry) entries.get(0)).getValue("MarketDetail");
					registerYn = "N";
					// A non-empty background colour posts message 1 to refreshHandler.
					if (!bgColor.isEmpty()) {
						refreshHandler.sendEmptyMessage(1);
					}
					setTitleText(cardName);
					if (((SgwVMQ02Entry) entries.get(0)).getValue("Owner").equals("20")) {
						primaryButton.setVisibility(View.VISIBLE);
						primaryButton.setText(R.string.apply_now);
					}
					updateSectionButtons();
					loadCardImage(thumbnailUrl);
				}
			} else if (firstEntry instanceof SgwVMQ07Entry) {
				ArrayList entries = (ArrayList) result;
				if (entries != null && !entries.isEmpty()) {
					// When carrierCheck fails, NFC types "10" and "20" are rewritten to "30"
					// inside the entry itself, so the field below and the database updates later
					// in this branch all see "30".
					if (!UsimsvcmApplication.carrierCheck()) {
						String entryNfcType = ((SgwVMQ07Entry) entries.get(0)).getValue("NfcType");
						if (entryNfcType.equals("10") || entryNfcType.equals("20")) {
							((SgwVMQ07Entry) entries.get(0)).setValue("NfcType", "30");
						}
					}
					cardName = ((SgwVMQ07Entry) entries.get(0)).getValue("CardName");
					thumbnailUrl = ((SgwVMQ07Entry) entries.get(0)).getValue("ImageUrl");
					nfcType = ((SgwVMQ07Entry) entries.get(0)).getValue("NfcType");
					viewType = ((SgwVMQ07Entry) entries.get(0)).getValue("ViewType");
					barcode = ((SgwVMQ07Entry) entries.get(0)).getValue("Barcode");
					barcodeType = ((SgwVMQ07Entry) entries.get(0)).getValue("BarcodeType");
					contentNo = ((SgwVMQ07Entry) entries.get(0)).getValue("ContentNo");
					storeName = ((SgwVMQ07Entry) entries.get(0)).getValue("StoreName");
					bgColor = ((SgwVMQ07Entry) entries.get(0)).getValue("BGColor");
					telNumber = ((SgwVMQ07Entry) entries.get(0)).getValue("Tel");
					siteUrl = ((SgwVMQ07Entry) entries.get(0)).getValue("Url");
					packageName = ((SgwVMQ07Entry) entries.get(0)).getValue("PackageName");
					marketType = ((SgwVMQ07Entry) entries.get(0)).getValue("MarketType");
					marketDetail = ((SgwVMQ07Entry) entries.get(0)).getValue("MarketDetail");
					mePlusModify = ((SgwVMQ07Entry) entries.get(0)).getValue("MePlusModify");
					mePlusCode = ((SgwVMQ07Entry) entries.get(0)).getValue("MePlusCode");
					encryptKey = ((SgwVMQ07Entry) entries.get(0)).getValue("EncryptKey");
					tokenNo = ((SgwVMQ07Entry) entries.get(0)).getValue("TokenNo");
					// A detail response always marks the card as owned and unregistered, which
					// keeps getCardViewMode at 0.
					owner = "10";
					registerYn = "N";
					if (!bgColor.isEmpty()) {
						refreshHandler.sendEmptyMessage(1);
					}
					// View type "50" gets the change-card button and the card nickname in brackets
					// after the name; "01" gets the me-plus controls unless the level is SILVER,
					// NORMAL or ZERO.
					if (viewType.equals("50")) {
						primaryButton.setVisibility(View.VISIBLE);
						primaryButton.setText(R.string.change_card);
						if (((SgwVMQ07Entry) entries.get(0)).getValue("CardNickname") != null
								&& !((SgwVMQ07Entry) entries.get(0)).getValue("CardNickname").isEmpty()) {
							cardName = cardName + " (" + ((SgwVMQ07Entry) entries.get(0)).getValue("CardNickname") + ")";
						}
					} else if (viewType.equals("01")) {
						String mePlusType = ((SgwVMQ07Entry) entries.get(0)).getValue("CardLevel");
						if (!mePlusType.equals("SILVER") && !mePlusType.equals("NORMAL") && !mePlusType.equals("ZERO")) {
							secondaryButton.setVisibility(View.VISIBLE);
							mePlusText.setText(getCardLevelLabel(mePlusCode));
							mePlusText.setVisibility(View.VISIBLE);
						}
					}
					setTitleText(cardName);
					String totalPoint = ((SgwVMQ07Entry) entries.get(0)).getValue("TotalPoint");
					// An empty total hides nothing; a non-empty one shows the point row, picks the
					// icon by view type, stores the point and broadcasts "point", the id, "M" and
					// the total.
					if (!totalPoint.isEmpty()) {
						pointInfoLayout.setVisibility(View.VISIBLE);
						if (!totalPointText.getText().equals(totalPoint)) {
							setTotalPoint(totalPoint);
						}
						if (!TextUtils.equals(viewType, "40") && !TextUtils.equals(viewType, "92")) {
							pointIconStandard.setVisibility(View.VISIBLE);
						} else {
							pointIconAlternate.setVisibility(View.VISIBLE);
						}
						// The broadcast is sent only when the database update returns a non-null
						// result.
						if (databaseManager.requestDataBase(RequestTypeDb.updateMembershipPoint, entries.get(0)) != null) {
							Intent gohiddenIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
							ArrayList<String> data = new ArrayList<String>();
							data.add(0, "point");
							data.add(1, membershipId);
							data.add(2, "M");
							data.add(3, totalPoint);
							gohiddenIntent.putStringArrayListExtra("refreshData", data);
							sendBroadcast(gohiddenIntent);
						}
					}
					refreshButton.setVisibility(View.VISIBLE);
					if (!((SgwVMQ07Entry) entries.get(0)).getValue("AccumulatePoint").isEmpty()) {
						accumulateLayout.setVisibility(View.VISIBLE);
						accumulateText.setText(((SgwVMQ07Entry) entries.get(0)).getValue("AccumulatePoint"));
						if (!TextUtils.equals(viewType, "40") && !TextUtils.equals(viewType, "92")) {
							accumulateIcon.setVisibility(View.VISIBLE);
						} else {
							accumulateIconAlternate.setVisibility(View.VISIBLE);
						}
					}
					if (!((SgwVMQ07Entry) entries.get(0)).getValue("CardLevel").isEmpty()) {
						levelLayout.setVisibility(View.VISIBLE);
						levelText.setText(((SgwVMQ07Entry) entries.get(0)).getValue("CardLevel"));
					}
					// View type "40" shows the name as last/first, the card number and the
					// validity date.
					if (viewType.equals("40")) {
						englishNameText.setText(((SgwVMQ07Entry) entries.get(0)).getValue("EnLastName") + "/" + ((SgwVMQ07Entry) entries.get(0)).getValue("EnFirstName"));
						cardNumberText.setText(((SgwVMQ07Entry) entries.get(0)).getValue("ContentNo"));
						String cardDate = ((SgwVMQ07Entry) entries.get(0)).getValue("CardDate");
						// The date must have eight characters: "00000000" hides the row, a value
						// starting "999" shows the unlimited label, and any other value is parsed
						// as yyyyMMdd and shown as MM/yyyy.
						if (cardDate != null && cardDate.length() == 8) {
							if (cardDate.equals("00000000")) {
								validDateText.setVisibility(View.GONE);
							} else if (cardDate.substring(0, 3).equals("999")) {
								validDateText.setText(getString(R.string.always));
							} else {
								validDateText.setText("Valid thru " + TimeUtility.convertToString(TimeUtility.convertToDate(cardDate, "yyyyMMdd"), "MM/yyyy"));
							}
						} else {
							validDateText.setVisibility(View.GONE);
						}
					}
					// 저장된 카드 정보와 달라졌으면 DB 를 갱신하고 홈 화면에 알린다.
					ArrayList datas = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);
					if (datas != null && datas.size() > 0) {
						String savedCardLevel = (String) ((HashMap) datas.get(0)).get("CardLevel");
						String savedNfcType = (String) ((HashMap) datas.get(0)).get("NfcType");
						String savedViewType = (String) ((HashMap) datas.get(0)).get("ViewType");
						// The stored row is updated and a refresh broadcast sent only when level,
						// NFC type or view type differ from the response; a null stored value
						// counts as unchanged for that field.
						if ((savedCardLevel != null && !savedCardLevel.equals(((SgwVMQ07Entry) entries.get(0)).getValue("CardLevel"))
								|| savedNfcType != null && !savedNfcType.equals(((SgwVMQ07Entry) entries.get(0)).getValue("NfcType"))
								|| savedViewType != null && !savedViewType.equals(((SgwVMQ07Entry) entries.get(0)).getValue("ViewType")))
								&& databaseManager.requestDataBase(RequestTypeDb.updateMembership, entries.get(0)) != null) {
							Intent gohiddenIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
							ArrayList<String> data = new ArrayList<String>();
							data.add(0, "update");
							data.add(1, ((SgwVMQ07Entry) entries.get(0)).getValue("CardId"));
							data.add(2, "M");
							gohiddenIntent.putStringArrayListExtra("refreshData", data);
							sendBroadcast(gohiddenIntent);
						}
					}
					// These run last so they see every field set above.
					updateSectionButtons();
					showBarcode();
					loadCardImage(thumbnailUrl);
				}
			} else if (firstEntry instanceof SgwVMQ20Entry) {
				ArrayList entries = (ArrayList) result;
				if (entries != null && entries.size() > 0) {
					// One group is added per notice; its children stay empty until onGroupClick
					// fetches the detail.
					infoText.setText(memoText);
					// A first page replaces the notices shown: the card is loaded again on every
					// resume, and the notices would otherwise be listed once per load.
					if (!isNoticeLoadingMore) {
						expandableNoticeList.clear();
						lastNoticeKey = "";
					}
					// Each notice becomes its own group holding only that entry.
					for (int i = 0; i < entries.size(); i++) {
						ExpandableDataEntry noticeEntry = new ExpandableDataEntry();
						noticeEntry.addGroupEntry(entries.get(i));
						expandableNoticeList.add(noticeEntry);
					}
					noticeListAdapter.setDataSet(expandableNoticeList);
					noticeListAdapter.notifyDataSetChanged();
					SgwVMQ20Entry lastEntry = (SgwVMQ20Entry) entries.get(entries.size() - 1);
					String lastKey = lastEntry.getValue("ContKey");
					// The key of a page that says more notices follow is kept in lastNoticeKey.
					if (lastEntry.getValue("ContYn").equals("Y") && !lastKey.equals(lastNoticeKey)) {
						lastNoticeKey = lastKey;
					}
				}
			} else if (firstEntry instanceof SgwVMQ21Entry) {
				ArrayList entries = (ArrayList) result;
				if (entries != null && entries.size() > 0) {
					// The Position header set by requestNoticeDetail gives the group index; a
					// missing or non-numeric value drops the detail.
					String position = (String) request.getHeaderProperty().get("Position");
					if (position != null && StringUtils.isNumber(position)) {
						((ExpandableDataEntry) expandableNoticeList.get(Integer.parseInt(position))).addChildEntry(entries.get(0));
						noticeListAdapter.notifyDataSetChanged();
					}
				}
			} else if (firstEntry instanceof SgwVMQ22Entry) {
				ArrayList entries = (ArrayList) result;
				if (entries != null && entries.size() > 0) {
					couponLayout.setVisibility(View.VISIBLE);
					// A follow-up page is appended; a first page replaces the coupons and resets
					// the continuation key.
					if (isCouponLoadingMore) {
						couponList.addAll(entries);
						eventListAdapter.setDataSet(couponList);
					} else {
						couponList.clear();
						lastCouponKey = "";
						couponList.addAll(entries);
						eventListAdapter.setDataSet(couponList);
					}
					eventListAdapter.notifyDataSetChanged();
					if (couponList != null && couponList.size() > 0) {
						String lastKey = ((SgwVMQ22Entry) couponList.get(couponList.size() - 1)).getValue("ContKey");
						if (((SgwVMQ22Entry) couponList.get(couponList.size() - 1)).getValue("ContYn").equals("Y") && !lastKey.equals(lastCouponKey)) {
							lastCouponKey = lastKey;
						}
					}
				} else {
					couponLayout.setVisibility(View.GONE);
				}
			} else if (firstEntry instanceof SgwVMQ24Entry) {
				// Only the first entry's short description is shown now; the toggle button swaps
				// in the full manual later.
				mileageDetailList = (ArrayList) result;
				if (mileageDetailList != null && mileageDetailList.size() > 0) {
					infoText.setText(((SgwVMQ24Entry) mileageDetailList.get(0)).getValue("SimpleDesc"));
				}
			} else if (firstEntry instanceof SgwVGQ51Entry) {
				eventBannerList = (ArrayList) result;
				if (eventBannerList != null && eventBannerList.size() > 0) {
					bannerLayout.setVisibility(View.VISIBLE);
					// Swiping is enabled only for more than one banner.
					if (eventBannerList.size() > 1) {
						bannerPager.setSwipeEnabled(true);
					}
					bannerAdapter.setDataSet(eventBannerList);
					bannerPager.setAdapter(bannerAdapter);
					bannerPager.setCurrentItem(0);
					// The indicator is attached only for several banners; a single banner hides
					// it.
					if (eventBannerList.size() > 1) {
						bannerIndicator.setViewPager(bannerPager, getResources().getDimensionPixelSize(R.dimen.x1945)
								, getResources().getDimensionPixelSize(R.dimen.x1937));
					} else {
						bannerIndicator.setVisibility(View.GONE);
					}
				} else {
					bannerLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	
	private void setTitleText(String value)
	{
		// A null or empty value leaves the title as it was.
		if (titleText != null && !TextUtils.isEmpty(value))
		{
			DebugMsg.d(logTag, "setTitleText(" + value + ")");
			
			int leftPading = backButton.getWidth();
			int rightPading = backButton.getWidth();
			// The space left for text is the title width minus the back button width on both
			// sides: a 1000 px title with a 120 px back button leaves 760 px.
			int realWidth = titleText.getWidth() - leftPading - rightPading;
			float valueWidth = titleText.getPaint().measureText(value);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT
					, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// Text wider than that space gets a right margin equal to the back button width, but
			// only while the back button is shown; 800 px of text in the example gets a 120 px
			// margin.
			if (valueWidth > realWidth)
			{
				if (backButton.isShown())
				{
					layoutParams.rightMargin = rightPading;
				}
			}
			titleText.setLayoutParams(layoutParams);
			
			titleText.setText(value);
		}
	}
	
	/** 다이얼로그 생성 */
	private void showDialog(String tag, Bundle args) {
		// Each tag selects a dialog type and its labels; the tag is also the fragment tag that
		// onDialogBtnClick reads back, and a tag not listed here shows the dialog with no type
		// set.
		CustomDialog tempDialog = new CustomDialog();
		tempDialog.setBtnListener(this);

		// The guide dialog uses type 8 with the card-change notice and a confirm label.
		if (tag.equals("gs_membership_change_card_info"))
		{
			tempDialog.setTypeWithData(8, getResources().getString(R.string.card_chage_info), getResources().getString(R.string.confirm));
		}
		else if (tag.equals("gs_membership_change_card_list"))
		{
			// The arguments are stored in the dialog so its button handler can read them back; the
			// card list dialog also shows the nickname list stored under "cardNickName".
			tempDialog.setSimpleData(args);
			tempDialog.setTypeWithData(101, getString(R.string.select_membership), null, args.getStringArrayList("cardNickName"), getResources().getString(R.string.yes), null);
		}
		else if (tag.equals("nfc_setting"))
		{
			tempDialog.setTypeWithData(100, getString(R.string.nfc_setting), getString(R.string.please_on_nfc), null, getResources().getString(R.string.nfc_setting), null);
		}
		else if (tag.equals("nfc_infomation"))
		{
			tempDialog.setTypeWithData(11, getString(R.string.nfc_card_info_dialog_top), getString(R.string.nfc_card_info_dialog_body), null, getResources().getString(R.string.confirm), null);
		}
		else if(tag.equals("cjone_quiescence"))
		{
			tempDialog.setTypeWithData(100, getString(R.string.cjone_quiescence_title), getString(R.string.cjone_quiescence_body), null, getResources().getString(R.string.cjone_quiescence_button), null);
		}
		else if (tag.equals("sessionExpiredDialog"))
		{
			tempDialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.session_expired_body), null, getString(R.string.finish), getString(R.string.confirm));
		}
		else if (tag.equals("location_service_yack_yn"))
		{
			tempDialog.setSimpleData(args);
			tempDialog.setTypeWithData(27, getString(R.string.location_service_yack_yn_title), getString(R.string.location_service_yack_yn_body),
					null, getResources().getString(R.string.disagree), getResources().getString(R.string.agree));
		}
		else if(tag.equals("gps_setting_noti"))
		{
			tempDialog.setTypeWithData(100, getString(R.string.gps_title), getString(R.string.gps_body), null, getString(R.string.gps_setting), null);
		}
		else if (tag.equals("uplus_membership_type_not_change")) {
			tempDialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.uplus_membership_type_not_change), null, getString(R.string.confirm), null);
		}

		// Shown through the support fragment manager under its tag.
		tempDialog.show(getSupportFragmentManager(), tag);
	}
	
	/** 위치정보 동의 전송 */
	private void requestLocationAgree(String id, String yn) {
		// VGA30 : Send locationTermYn
		RequestHelper.requestSgw("VGA30", String.format(getResources().getString(R.string.request_VGA30)
				, RequestHelper.getMembershipServerURL()
				, ""
				, ""
				, ""
				, id
				, yn), this, null, refreshHandler);
	}

	/**
	 * owner 와 registerYn 에 따른 화면 유형
	 * owner 가 "10" 이 아니면 1, "10" 이면서 registerYn 이 "Y" 이면 2, 그 외 0
	 * */
	final int getCardViewMode() {
		// Worked cases: owner "10" with registerYn "Y" gives 2, owner "10" with "N" gives 0, and a
		// null or other owner gives 1.
		int result = 1;
		
		if (owner != null && owner.equals("10")) {
			if (registerYn != null
					&& registerYn.equals("Y")) {
				result = 2;
			} else {
				result = 0;
			}
		} else {
			result = 1;
		}
		
		return result;
	}
}
