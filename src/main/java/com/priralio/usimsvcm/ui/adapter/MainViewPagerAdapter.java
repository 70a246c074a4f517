/*
 * Drives a three-page main pager: page 0 is a wallet with a membership/stamp list, a grouped
 * coupon list and a pager of items the user has picked; page 1 is a store page; page 2 is a
 * benefit list. instantiateItem builds each page's views and registers this one object as the
 * listener for nearly all of them. Data is read from DatabaseManager and fetched through
 * RequestHelper, and onListCompleted and the failure callbacks route each answer by worker type.
 * Shared state links the pages: membershipEntries, couponEntries, selectedEntries (at most 8, the
 * same map objects as in the lists), the recommendation lists and pendingItem. A delete runs in
 * order: setPendingItem, cardDeleteNoti, onDialogBtnClick's server request, onListCompleted
 * (optionally a chip request), then cardDelete.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVBQ02Worker;
import com.priralio.usimsvcm.model.SgwVCS01_VCS04_VCS11_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVGQ17Worker;
import com.priralio.usimsvcm.model.SgwVGQ17_VMQ32Worker;
import com.priralio.usimsvcm.model.SgwVGQ51Worker;
import com.priralio.usimsvcm.model.SgwVGQ52Worker;
import com.priralio.usimsvcm.model.SgwVMQ07Worker;
import com.priralio.usimsvcm.model.SgwVMQ32Worker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.MyWalletEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS01Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS04Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS11Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ52Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ32Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;
import com.priralio.usimsvcm.ui.BarcodeShowActivity;
import com.priralio.usimsvcm.ui.EventDetailActivity;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.MainMyWalletSelectActivity;
import com.priralio.usimsvcm.ui.MembershipDetailActivity;
import com.priralio.usimsvcm.ui.MembershipProvisionActivity;
import com.priralio.usimsvcm.ui.OptionMenuIssueListActivity;
import com.priralio.usimsvcm.ui.SmartwalletProvisionActivity;
import com.priralio.usimsvcm.ui.StoreBrandActivity;
import com.priralio.usimsvcm.ui.StoreBrandCouponListActivity;
import com.priralio.usimsvcm.ui.StoreCouponDetailActivity;
import com.priralio.usimsvcm.ui.StoreThemeActivity;
import com.priralio.usimsvcm.ui.StoreThemeListActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomLoopViewPager;
import com.priralio.usimsvcm.ui.custom.CustomViewPager;
import com.priralio.usimsvcm.ui.custom.NetfunnelDialog;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.custom.floatingactionbutton.FloatingActionsMenu;
import com.priralio.usimsvcm.ui.custom.horizontallistview.AbsHListView;
import com.priralio.usimsvcm.ui.custom.pinnedheaderlistview.PinnedHeaderListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.drag.DragSortExpandableListView;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.drag.MyWalletController;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IFloatingMenuStatueChangeListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.ui.listener.IOnTouchListener;
import com.priralio.usimsvcm.ui.refresh.RefreshHeaderView;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.NotificationUtility;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Netfunnel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One instance handles clicks, touches, sensor events, animations, dialog buttons, pull-to-refresh
 * and every server and chip callback for all three pages, so each callback first works out which
 * view, page or worker triggered it.
 */
public class MainViewPagerAdapter extends PagerAdapter
		implements DialogInterface.OnCancelListener, SensorEventListener, View.OnClickListener,
		View.OnTouchListener, Animation.AnimationListener, AdapterView.OnItemClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, AbsHListView.OnScrollListener,
		IChipDataListener, IContentApplayListener, IContentListListener, ICustomDialogBtnListener,
		IOnSubBtnInItemClickListener, IOnSubListItemClickListener, IOnTouchListener,
		RefreshHeaderView.OnRefreshListener {

	/**
	 * Page 0 is shown or hidden when the first item is picked, and page 1 when exactly two are
	 * picked and the select tutorial is enabled.
	 */
	public interface OnTutorialListener {
		void onMyWalletTutorialShow(int page);

		void onMyWalletTutorialHide(int page);
	}

	/**
	 * These values double as pager positions in instantiateItem and as the values held by
	 * currentMenuPage.
	 */
	private static final int MENU_PAGE_WALLET = 0;
	private static final int MENU_PAGE_STORE = 1;
	private static final int MENU_PAGE_BENEFIT = 2;

	public final int MEMBERSHIP_SUB_MENU_ADD = 0;
	public final int MEMBERSHIP_SUB_MENU_EDIT = 1;
	public final int MEMBERSHIP_SUB_MENU_TOTAL_POINT = 2;

	public final int COUPON_SUB_MENU_FREE_COUPON_ADD = 0;
	public final int COUPON_SUB_MENU_STORE_COUPON_ADD = 1;
	public final int COUPON_SUB_MENU_EDIT = 2;
	public final int COUPON_SUB_MENU_EXPIRY = 3;
	public final int COUPON_SUB_MENU_BUY_LIST = 4;

	/**
	 * Built with this adapter. The animation end, banner touch and scheduleRefreshCheck code post
	 * delayed messages 0, 1 and 3 and a runnable to it, and it is also passed to every
	 * RequestHelper call.
	 */
	Handler handler;
	/**
	 * Returned by getCount, so the pager always has exactly three pages.
	 */
	private final int TAB_COUNT = 3;

	private LayoutInflater inflater;
	MainActivity activity;
	private IFloatingMenuStatueChangeListener floatingMenuListener;

	/**
	 * Stays -1 until setMenuPage first runs. onSensorChanged, onSubBtnInItemClick and
	 * onSubListItemClickListener use it to decide which page a callback belongs to.
	 */
	private int currentMenuPage = -1;

	// 마이 월렛
	private final int SUB_TAB_FIRST = 0;
	/**
	 * couponEntries groups are addressed by these fixed indices; the "use_history" refresh reads
	 * group SUB_TAB_SECOND and setRecommendData compares against group SUB_TAB_FIRST.
	 */
	private final int SUB_TAB_SECOND = 1;
	private final int SUB_TAB_THIRD = 2;
	private final int SUB_TAB_FOURTH = 3;
	DatabaseManager database;

	/**
	 * 0 shows the membership list and 1 the coupon list. Starting at -1 makes the first
	 * setMyWalletMenuPage call always apply its branch.
	 */
	int myWalletMenuPage = -1;

	private FrameLayout membershipPage;
	DragSortListView membershipListView;
	MyWalletMembershipAdapter membershipAdapter;

	private FrameLayout couponPage;
	private DragSortExpandableListView couponListView;
	MyWalletAdapter couponAdapter;
	private MyWalletController dragController;

	CustomViewPager walletViewPager;
	MyWalletViewPagerAdapter walletPagerAdapter;
	private CircleIndicator walletIndicator;
	private Button selectionConfirmButton;
	private LinearLayout membershipEditDoneLayout; // 멤버십 탭 편집완료 버튼
	private LinearLayout couponEditDoneLayout; // 쿠폰 탭 편집완료 버튼

	LinearLayout refreshHintLayout;
	LinearLayout hideHintLayout;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	private Animation slideInAnimation;
	Animation slideOutAnimation;

	/**
	 * membershipEntries holds HashMap rows and couponEntries holds ExpandableDataEntry groups;
	 * both stay null until loaded. selectedEntries holds the same map objects, so writing "Select"
	 * or "UseYn" on one updates both.
	 */
	ArrayList membershipEntries = null;
	ArrayList couponEntries = null;
	ArrayList selectedEntries = new ArrayList();// ViewPager Data

	/**
	 * Compared with the database's content change date in setMenuPage to decide whether stored
	 * recommendations can be reused.
	 */
	private String recommendDate; // 추천 데이터 갱신 체크를 위한 date

	// shake 설정
	private SensorManager sensorManager;
	private Sensor shakeSensor;
	/**
	 * Compared against the scaled acceleration computed in onSensorChanged.
	 */
	private static final int SHAKE_THRESHOLD = 1200;
	private int shakeCount;
	private int idleCount;

	/**
	 * Stays null until a VGQ51 answer arrives. It is shown in the wallet pager only while nothing
	 * is selected.
	 */
	ArrayList recommendEventEntries = null;
	private ArrayList recommendMembershipEntries = new ArrayList();
	private ArrayList recommendCouponEntries = new ArrayList();

	boolean walletLoaded = false;

	// 삭제 대기 항목
	private HashMap pendingItem = null;
	/**
	 * Both stay -1 when nothing is pending. pendingChild indexes membershipEntries, or the child
	 * list of group pendingGroup for coupons, and clearPendingItem resets all three after
	 * cardDelete.
	 */
	private int pendingGroup = -1;
	private int pendingChild = -1;

	/**
	 * Set by setMyWalletStartMenu and read only when page 0 is built; -1 falls back to the
	 * membership tab.
	 */
	private int startMenuPage = -1;

	// 스토어 이벤트 배너
	private EventBannerViewPagerAdapter eventBannerAdapter;
	// 현재 화면에 표시되고 있는 이벤트 배너 페이지
	int eventBannerPosition;
	// 터치 이벤트 처리 (페이지 자동 넘김 처리)
	private GestureDetector bannerGestureDetector;

	// 스토어 관심 콘텐츠
	private LinearLayout interestContentLayout;
	private GridView interestContentGrid;
	private StoreInterestContentGridViewAdapter interestContentAdapter;

	// 스토어 브랜드 쿠폰
	private LinearLayout brandLayout;
	/**
	 * Filled with the eight category layouts when page 1 is built; indexOf on it gives the
	 * position sent to StoreBrandActivity.
	 */
	private ArrayList brandLayouts = new ArrayList();

	private LinearLayout weekBestLayout; // 이번주 인기쿠폰 구성
	private GridView weekBestGrid;
	private StoreWeekBestContentGridViewAdapter weekBestAdapter;

	/**
	 * Built once with four tab buttons. Index i matches group i of brandCouponGroups, and the
	 * selected flag is the only record of which brand is active.
	 */
	private ArrayList brandButtons;
	private LinearLayout brandMoreLayout;

	// 스토어 테마 목록
	private LinearLayout themeLayout;
	private LinearLayout themeMoreLayout;
	private ListView themeListView;
	private StoreThemeListAdapter themeListAdapter;

	// 혜택 라운지 리스트
	private FrameLayout benefitFrame;
	private PinnedHeaderListView benefitListView;
	private BenefitLoungeListAdapter benefitAdapter;

	private final int BANNER_PAGE_LIMIT = 3;

	private FrameLayout floatingMenuLayout;

	ContentApplySupport contentApplySupport;

	// shake 관련
	private long lastSensorTime;
	private float shakeAcceleration;
	private float lastX;
	private float lastY;
	private float lastZ;
	private float currentX;
	private float currentY;
	private float currentZ;

	private FrameLayout storeFrame;
	private ScrollView storeScrollView;
	private RelativeLayout userNameLayout;
	private TextView userNameText;
	private LinearLayout optionMenuButton;

	// 스토어 상단 이벤트 배너
	private LinearLayout eventBannerLayout;
	private CircleIndicator bannerIndicator;

	CustomLoopViewPager eventBannerPager;

	ArrayList eventBannerEntries = null;

	// 마이 월렛 선택 탭 추가
	private LinearLayout membershipTabLayout;
	private LinearLayout couponTabLayout;
	// 리스트뷰 내부의 헤더로 추가된 탭 선언
	private LinearLayout membershipTabLayout2;
	private LinearLayout couponTabLayout2;

	private ArrayList couponStoreEntries = null;
	private ArrayList themeEntries = null;
	private ArrayList brandEntries = null;
	/**
	 * One list of SgwVCS11Entry per distinct BrandId, in order of first appearance in the VCS11
	 * answer; cleared and rebuilt on each answer.
	 */
	private ArrayList brandCouponGroups = new ArrayList();

	private OnTutorialListener tutorialListener;

	// 이벤트 배너 터치 상태
	boolean bannerTouched = false;

	// benefit
	private ArrayList benefitEntries = new ArrayList();
	/**
	 * Set by requestVBQ02. While true, VBQ02 results are appended to benefitEntries rather than
	 * replacing them.
	 */
	private boolean benefitSearching = false;
	private String benefitFilterKeyword = "";

	private NfcAdapter nfcAdapter;

	/**
	 * Only stores collaborators here. Views are created later in instantiateItem, so any method
	 * touching list views or adapters needs the matching page to be built first.
	 */
	public MainViewPagerAdapter(MainActivity context, IFloatingMenuStatueChangeListener listener) {
		handler = new ViewPagerHandler(this);

		activity = context;
		floatingMenuListener = listener;
		inflater = LayoutInflater.from(activity);
		database = DatabaseManager.getSingleton(activity);

		nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
	}

	/**
	 * 멤버십 / 쿠폰 탭을 리스트 헤더로 추가
	 */
	private void addListHeaders() {
		// Each list gets its own inflated copy of the tab header, because one view cannot sit in
		// two lists. Clicks on either copy reach onClick. Must run after both list fields are set.
		View headerView1 = inflater.inflate(R.layout.main_mywallet_tab_layout, null);

		// 멤버십/쿠폰 탭 추가
		membershipTabLayout = (LinearLayout) headerView1.findViewById(R.id.main_mywallet_tab_membership);
		membershipTabLayout.setOnClickListener(this);
		couponTabLayout = (LinearLayout) headerView1.findViewById(R.id.main_mywallet_tab_coupon);
		couponTabLayout.setOnClickListener(this);

		membershipListView.addHeaderView(headerView1);

		membershipListView.setRefreshTimeLayout(headerView1.findViewById(R.id.main_mywallet_tab));

		// 쿠폰 리스트의 헤더로 추가할 탭 화면 생성
		View headerView2 = inflater.inflate(R.layout.main_mywallet_tab_layout, null);
		membershipTabLayout2 = (LinearLayout) headerView2.findViewById(R.id.main_mywallet_tab_membership);
		membershipTabLayout2.setOnClickListener(this);
		couponTabLayout2 = (LinearLayout) headerView2.findViewById(R.id.main_mywallet_tab_coupon);
		couponTabLayout2.setOnClickListener(this);

		couponListView.addHeaderView(headerView2);
		couponListView.setRefreshTimeLayout(headerView2.findViewById(R.id.main_mywallet_tab));
	}

	/**
	 * 선택된 브랜드 관련 UI 업데이트
	 */
	private void selectBrandTab(int i) {
		// Marks exactly the button at index i as selected and gives every other button the normal
		// background; an index past the end leaves none selected, which getSelectedBrandIndex then
		// reports as -1.
		for (int j = 0; j < brandButtons.size(); j++) {
			if (j == i) {
				((Button) brandButtons.get(j)).setSelected(true);
				((Button) brandButtons.get(j)).setBackgroundResource(R.drawable.tab_button_bg_checked);
			} else {
				((Button) brandButtons.get(j)).setSelected(false);
				((Button) brandButtons.get(j)).setBackgroundResource(R.drawable.tab_button_bg_normal);
			}
		}
	}

	/**
	 * 칩 데이터 요청
	 */
	private void requestChipData(int issueType, ArrayList headerProperty) {
		// The chip answer comes back through onChipDataCompleted, which matches on the command
		// value.
		RequestHelper.requestChipData(this, headerProperty, issueType, handler);
	}

	/**
	 * 멤버십 포인트 조회 (VMQ32)
	 */
	private void requestMembershipPoint(String myWalletPointCardId) {
		// The id argument may be several card ids joined by '|', as built by
		// getMyWalletPointCardId; the answer is handled by the SgwVMQ32Worker branch of
		// onListCompleted.
		RequestHelper.requestSgw("VMQ32",
				String.format(activity.getString(R.string.request_VMQ32),
						RequestHelper.getMembershipServerURL(), myWalletPointCardId),
				this, null, handler, activity);
	}

	/**
	 * The actionId becomes the fragment tag, and onDialogBtnClick switches on that tag, so both
	 * must use the same strings. Only "coupon_use" stores a bundle, which is read back through
	 * getSimpleData.
	 */
	private void showCustomDialog(String actionId, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);

		if (actionId.equals("coupon_use")) {
			dialog.setSimpleData(bundle);
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
					activity.getString(R.string.alram),
					activity.getString(R.string.coupon_use_complet_noti),
					null,
					activity.getString(R.string.coupon_use),
					null);
		} else if (actionId.equals("nfc_setting")) {
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
					activity.getString(R.string.nfc_setting),
					activity.getString(R.string.please_on_nfc),
					null,
					activity.getString(R.string.nfc_setting),
					null);
		} else if (actionId.equals("nfc_infomation")) {
			dialog.setTypeWithData(dialog.NFC_INFO,
					activity.getString(R.string.nfc_card_info_dialog_top),
					activity.getString(R.string.nfc_card_info_dialog_body),
					null,
					activity.getString(R.string.confirm),
					null);
		} else if (actionId.equals("applet_update")) {
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
					activity.getString(R.string.applet_upgrade),
					activity.getString(R.string.applet_update_noti_message),
					null,
					activity.getString(R.string.yes),
					null);
		} else if (actionId.equals("applet_update_retry")) {
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
					activity.getString(R.string.dialog_applet_update_failed_title),
					activity.getString(R.string.dialog_applet_update_failed_message),
					null,
					activity.getString(R.string.retry),
					null);
		} else if (actionId.equals("tsm_proxy_download")) {
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
					activity.getString(R.string.usim_agent_install_noti),
					activity.getString(R.string.upgrade_dialog_tsm_proxy_download),
					null,
					activity.getString(R.string.confirm),
					null);
		}
		dialog.show(activity.getSupportFragmentManager(), actionId);
	}

	/**
	 * 쿠폰 삭제 요청 (VCA09)
	 */
	private void requestCardRegister(String cardID, String cardKey) {
		// Sends VCA09. onDialogBtnClick picks it for "C" items whose RegisterYn is not "Y". The
		// progress dialog takes this adapter as its cancel listener, so cancelling it reaches
		// onCancel and stops the request.
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VCA09),
				RequestHelper.getMembershipServerURL(), cardID, cardKey);

		HashMap param = new HashMap();
		param.put("cardId", cardID);
		param.put("cardKey", cardKey);
		RequestHelper.requestSgw("VCA09", url, this, param, handler, activity);
	}

	/**
	 * 혜택 목록을 시작일 기준으로 그룹핑
	 */
	private void groupBenefitEntries(ArrayList response) {
		// Groups are built by comparing each row only with the last group in benefitEntries. Keys
		// A, A, B, A therefore give three groups (A, B, A), not two. In search mode the first row
		// can join the last group left from earlier results.
		if (!response.isEmpty()) {
			for (int i = 0; i < response.size(); i++) {
				ExpandableDataEntry groupEntry;

				String groupKey;
				if (benefitEntries.size() > 0) {
					groupEntry = (ExpandableDataEntry) benefitEntries.get(benefitEntries.size() - 1);
					groupKey = (String) groupEntry.getGroupEntry(0);
				} else {
					groupKey = "";
					groupEntry = null;
				}

				String startDate = ((SgwVBQ02Entry) response.get(i)).getValue("StartDate");
				// Only the first eight characters form the group key, so longer StartDate values
				// with the same prefix land in one group.
				if (startDate.length() > 8) {
					startDate = startDate.substring(0, 8);
				}

				if (groupKey.equals(startDate)) {
					groupEntry.addChildEntry(response.get(i));
				} else {
					groupEntry = new ExpandableDataEntry();
					groupEntry.addGroupEntry(startDate);
					groupEntry.addChildEntry(response.get(i));
					benefitEntries.add(groupEntry);
				}
			}
		}
	}

	/**
	 * Must be called before cardDeleteNoti, which reads the pending item to pick its dialog text.
	 */
	private void setPendingItem(HashMap item, int groupPosition, int childPosition) {
		pendingItem = item;
		pendingGroup = groupPosition;
		pendingChild = childPosition;
	}

	private void scheduleRefreshCheck() {
		// Runs ListViewAnimationRunnable on the handler 100 ms later, after list changes made in
		// the same pass.
		handler.postDelayed(new ListViewAnimationRunnable(this), 100L);
	}

	/**
	 * 선택된 브랜드의 인기 쿠폰 표시
	 */
	private void showBrandCoupons(int i) {
		// An index with no group is ignored and the grid keeps its previous data.
		if (brandCouponGroups.size() > i) {
			weekBestAdapter.setDataSet((ArrayList) brandCouponGroups.get(i));
			weekBestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Asks for one card's total; the SgwVMQ07Worker branch writes the answer into that row and the
	 * database.
	 */
	private void requestMembershipTotalPoint(String myWalletPointCardId) {
		RequestHelper.requestSgw("VMQ07",
				String.format(activity.getString(R.string.request_VMQ07),
						RequestHelper.getMembershipServerURL(), myWalletPointCardId),
				this, null, handler, activity);
	}

	/**
	 * 등록된 쿠폰 삭제 요청 (VCA10)
	 */
	private void requestCouponRegister(String couponId, String couponKey) {
		// Sends VCA10, which onDialogBtnClick picks for "C" items whose RegisterYn is "Y"; the
		// parameter keys match those of VCA09.
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VCA10),
				RequestHelper.getMembershipServerURL(), couponId, couponKey);

		HashMap param = new HashMap();
		param.put("cardId", couponId);
		param.put("cardKey", couponKey);
		RequestHelper.requestSgw("VCA10", url, this, param, handler, activity);
	}

	/**
	 * Takes the text of the first TextView child of the category layout. It returns null when the
	 * index is out of range or no TextView is found, and that value is sent as the analytics
	 * action.
	 */
	private String getBrandTabTitle(int i) {
		String title = null;
		if (brandLayouts != null && brandLayouts.size() > i) {
			ViewGroup tabLayout = (ViewGroup) brandLayouts.get(i);
			if (tabLayout != null) {
				int childCount = tabLayout.getChildCount();

				for (int j = 0; j < childCount; j++) {
					View childView = tabLayout.getChildAt(j);
					if (childView instanceof TextView) {
						title = ((TextView) childView).getText().toString();
						break;
					}
				}
			}
		}

		return title;
	}

	private HashMap getPendingItem() {
		return pendingItem;
	}

	/**
	 * 멤버십 카드 삭제 요청 (VMA13)
	 */
	private void requestCardDelete(String cardId) {
		// Sends VMA13 for membership cards with RegisterYn other than "Y". On success,
		// onListCompleted may delete the card from the chip first, depending on NfcType.
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VMA13),
				RequestHelper.getMembershipServerURL(), cardId);

		HashMap param = new HashMap();
		param.put("cardId", cardId);
		RequestHelper.requestSgw("VMA13", url, this, param, handler, activity);
	}

	/**
	 * 기프티쿠폰 삭제 요청
	 */
	private void requestGiftCouponDelete(String GiftUCouponId, String GiftUCouponKey) {
		// Sends VGU03 for "G" items; success leads straight to cardDelete.
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VGU03),
				RequestHelper.getMembershipServerURL(), GiftUCouponId, GiftUCouponKey);

		HashMap param = new HashMap();
		param.put("cardId", GiftUCouponId);
		param.put("cardKey", GiftUCouponKey);
		RequestHelper.requestSgw("VGU03", url, this, param, handler, activity);
	}

	/**
	 * Resets all three pending fields so a later delete cannot reuse stale positions.
	 */
	private void clearPendingItem() {
		pendingItem = null;
		pendingGroup = -1;
		pendingChild = -1;
	}

	/**
	 * 공유된 멤버십 카드 연동 해제 요청 (VMA14)
	 */
	private void requestCardUnregister(String cardId) {
		// Sends VMA14 for membership cards with RegisterYn "Y"; success goes straight to
		// cardDelete with no chip step.
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VMA14),
				RequestHelper.getMembershipServerURL(), cardId);

		HashMap param = new HashMap();
		param.put("cardId", cardId);
		RequestHelper.requestSgw("VMA14", url, this, param, handler, activity);
	}

	/**
	 * The parameter keys CouponId and CouponKey are read back in the VCA08 success branch of
	 * onListCompleted to find which selected coupon was used.
	 */
	private void requestCouponUse(String couponId, String couponKey) {
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VCA08),
				RequestHelper.getMembershipServerURL(), couponId, couponKey);

		HashMap param = new HashMap();
		param.put("CouponId", couponId);
		param.put("CouponKey", couponKey);
		RequestHelper.requestSgw("VCA08", url, this, param, handler, activity);
	}

	/**
	 * 선택 항목 뷰페이저 갱신
	 */
	private void refreshWalletPager() {
		// Setting the same adapter again rebuilds every page, so edited entries redraw; the
		// current index is saved first and restored afterwards.
		int position = walletViewPager.getCurrentItem();
		walletViewPager.setAdapter(walletPagerAdapter);
		walletViewPager.setCurrentItem(position);
	}

	/**
	 * Sends VSA08 for stamps; success goes straight to cardDelete.
	 */
	private void requestStampDelete(String stampId) {
		ProgressDialogUtility.showProgressDialog(activity, this, "");

		String url = String.format(activity.getString(R.string.request_VSA08),
				RequestHelper.getMembershipServerURL(), stampId);

		HashMap param = new HashMap();
		param.put("cardId", stampId);
		RequestHelper.requestSgw("VSA08", url, this, param, handler, activity);
	}

	/**
	 * 브랜드 인덱스 check
	 */
	private int getSelectedBrandIndex() {
		// Returns the first selected button's index, or -1 when selectBrandTab has not marked any.
		int selectedBrandIndex = -1;
		for (int i = 0; i < brandButtons.size(); i++) {
			if (((Button) brandButtons.get(i)).isSelected()) {
				selectedBrandIndex = i;
				break;
			}
		}
		return selectedBrandIndex;
	}

	/**
	 * refreshPage holds the tab that was active when the pull started. 0 completes the membership
	 * list, and any other value, including -1 when no pull is running, completes the coupon list.
	 */
	final void finishRefresh() {
		if (refreshPage == MENU_PAGE_WALLET) {
			membershipListView.onRefreshComplete();
		} else {
			couponListView.onRefreshComplete();
		}

		refreshPage = -1;
	}

	/**
	 * 삭제 대기 항목을 목록에서 제거하고 사용되지 않는 썸네일 캐시 삭제
	 */
	public void cardDelete() {
		// Runs only after the server, and for some items the chip, confirmed the delete. It
		// removes the pending item from the database order, the in-memory list and the selection.
		// It then deletes the item's cached thumbnail if no other row uses the same URL.
		HashMap entry = getPendingItem();
		if (entry != null) {
			String itemId = (String) entry.get("ItemId");
			String orderItemType = (String) entry.get("OrderItemType");

			// The request types depend on OrderItemType and, for "C", on member status. An unknown
			// type gives -1 for both, so the lookup below decides whether anything is removed.
			int roleType = 537;
			int listType;
			if (orderItemType.equals("M")) {
				listType = 603;
			} else if (orderItemType.equals("C")) {
				if (database.getMemberStatus().equals("10")) {
					roleType = 541;
					listType = 614;
				} else {
					roleType = 538;
					listType = 604;
				}
			} else if (orderItemType.equals("S")) {
				listType = 605;
			} else if (orderItemType.equals("G")) {
				listType = 612;
				roleType = 539;
			} else {
				roleType = -1;
				listType = -1;
			}

			// If no stored row is found the lists are left alone, but the broadcast and
			// clearPendingItem below still run.
			ArrayList ItemInfo = database.requestDataBase(listType, itemId);
			String thumbnailUrl = "";
			String ThumbnailNameFiles = "";

			if (ItemInfo != null) {
				database.updateOrderData(roleType, itemId, pendingChild, -1, -1, 1);

				if (orderItemType.equals("M") || orderItemType.equals("S")) {

					thumbnailUrl = (String) entry.get("ThumbnailUrl");
					ThumbnailNameFiles = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, activity);

					// checkSelectDataRemove reads the entry at pendingChild, so it has to run
					// before the row is removed; otherwise it would read the next item.
					checkSelectDataRemove(orderItemType, -1, pendingChild);

					membershipEntries.remove(pendingChild);
					membershipAdapter.notifyDataSetChanged();
					setRecommendData();

					// 마이 월렛 알람 체크
					NotificationUtility.showNotification();
				} else {
					// Coupons are matched by ItemId within group pendingGroup instead of trusting
					// pendingChild for the removal, and the search stops at the first match.
					ArrayList childEntries = ((ExpandableDataEntry) couponEntries.get(pendingGroup)).getChildEntries();
					for (int i = 0; i < childEntries.size(); i++) {
						HashMap data = (HashMap) childEntries.get(i);

						// 이미지가 삭제되기 전에 썸네일 저장경로 저장
						if (itemId.equals(data.get("ItemId"))) {

							thumbnailUrl = (String) data.get("ThumbnailUrl");
							ThumbnailNameFiles = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, activity);

							checkSelectDataRemove(orderItemType, pendingGroup, pendingChild);

							childEntries.remove(i);
							break;
						}
					}
					couponAdapter.notifyDataSetChanged();
					// setRecommendData only compares recommendations with group SUB_TAB_FIRST, so
					// removing from any other group cannot change them.
					if (pendingGroup == SUB_TAB_FIRST) {
						setRecommendData();
					}
				}

				// 해당 이미지가 어디에도 포함되어 있지 않을 때 캐시를 지운다.
				if (!TextUtils.isEmpty(ThumbnailNameFiles)) {
					boolean isDelete = true;
					for (int Cnt = 0; Cnt < membershipEntries.size(); Cnt++) {
						if (TextUtils.equals((String) ((HashMap) membershipEntries.get(Cnt)).get("ThumbnailUrl"),
								thumbnailUrl)) {
							isDelete = false;
							break;
						}
					}

					if (isDelete) {
						for (int Cnt = 0; Cnt < couponEntries.size(); Cnt++) {
							ArrayList copyChildEntries = ((ExpandableDataEntry) couponEntries.get(Cnt))
									.getChildEntries();

							for (int i = 0; i < copyChildEntries
									.size(); i++) {
								HashMap data = (HashMap) copyChildEntries
										.get(i);

								if (TextUtils.equals(((String) data.get("ThumbnailUrl")), thumbnailUrl)) {
									isDelete = false;
									break;
								}
							}

							if (!isDelete) {
								break;
							}
						}
					}

					if (isDelete) {
						// The cache file name is the last '/' segment of the stored path, which
						// deleteMyCache matches exactly.
						String[] thumbnailTable = ThumbnailNameFiles.split("/");
						String deleteFileName = thumbnailTable[thumbnailTable.length - 1];
						deleteMyCache(deleteFileName, thumbnailUrl);
					}
				}

			}

			// 위젯 멤버십 갯수 변경 알림
			activity.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
			clearPendingItem();
		}
	}

	/**
	 * Picks the dialog text from the pending item. "C" or "G" items with ReIssueType "20" get the
	 * alarm title and a message formatted with ItemName; other items get a type-specific delete
	 * message. The "my_wallet_delete" tag routes the confirm button to onDialogBtnClick.
	 */
	public void cardDeleteNoti() {

		HashMap itemEntry = this.getPendingItem();

		if (itemEntry != null) {

			String orderItemType = (String) itemEntry.get("OrderItemType");

			String title;
			String message;

			if ((orderItemType.equals("C") || orderItemType.equals("G")) && itemEntry.get("ReIssueType") != null
					&& ((String) itemEntry.get("ReIssueType")).equals("20")) {
				title = activity.getString(R.string.alram);
				message = String.format(activity.getString(R.string.dialog_mywallet_no_refills_delete_body), itemEntry.get("ItemName"));

			} else {
				title = activity.getString(R.string.delete_title);
				if (TextUtils.equals(orderItemType, "M")) {
					message = activity.getString(R.string.dialog_mywallet_delete_membership_body);
				} else if (TextUtils.equals(orderItemType, "S")) {
					message = activity.getString(R.string.dialog_mywallet_delete_stamp_body);
				} else {
					message = activity.getString(R.string.dialog_mywallet_delete_coupon_body);
				}
			}

			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, message, activity.getString(R.string.confirm));
			dialog.show(activity.getSupportFragmentManager(), "my_wallet_delete");
			dialog.setBtnListener(this);
		}

	}

	/**
	 * 선택 목록 포함 여부에 따라 Select 값 설정
	 */
	public HashMap checkSelectData(HashMap data) {
		// Writes "Y" or "N" into the given map and returns the same map. "Y" means some selected
		// entry has an equal ItemId; a null or empty selection always gives "N". List rebuilds
		// call it so selection marks survive a reload from the database.
		if ((selectedEntries == null) || (selectedEntries.isEmpty())) {
			data.put("Select", "N");
			return data;
		}

		boolean mIsSelect = false;
		for (int i = 0; i < selectedEntries.size(); i++) {

			HashMap selData = (HashMap) selectedEntries.get(i);
			if (TextUtils.equals((CharSequence) data.get("ItemId"), (CharSequence) selData.get("ItemId"))) {
				data.put("Select", "Y");
				mIsSelect = true;
			}
		}

		if (!mIsSelect) {
			data.put("Select", "N");
		}

		return data;
	}

	/**
	 * Looks up the list row by position and removes the first selected entry with the same ItemId
	 * through selectDataRemove. True means the item was selected and has now been deselected, and
	 * callers then stop instead of selecting it again.
	 */
	public boolean checkSelectDataRemove(String orderItemType, int groupPosition, int childPosition) {

		HashMap selData;

		if (TextUtils.equals(orderItemType, "M") || TextUtils.equals(orderItemType, "S")) {
			selData = (HashMap) membershipEntries.get(childPosition);
		} else {
			selData = (HashMap) ((ExpandableDataEntry) couponEntries.get(groupPosition)).getChildEntry(childPosition);
		}

		if (selectedEntries.size() > 0) {
			for (int i = 0; i < selectedEntries.size(); i++) {
				HashMap entry = (HashMap) selectedEntries.get(i);
				String selectItemId = (String) entry.get("ItemId");
				if (selectItemId.equals(selData.get("ItemId"))) {
					selectDataRemove(i);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 해당 컨텐츠 사용여부 체크
	 */
	public boolean checkUnusableData(HashMap data) {
		// "S" items are unusable once past EndDate; "C" items when past EndDate or UseYn is "Y";
		// "G" items when ContentStatus is "40", "50" or "70"; any other type never. The first
		// eight EndDate characters and TimeUtility.getCurrentDate() are both parsed as integers,
		// so both must be numeric.
		boolean result = false;
		String endDate = (String) data.get("EndDate");
		String orderItemType = (String) data.get("OrderItemType");

		if (TextUtils.equals(orderItemType, "S")
				&& endDate != null
				&& endDate.length() >= 8
				&& Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
			result = true;
		} else if (TextUtils.equals(orderItemType, "C")) {
			String UseYn = (String) data.get("UseYn");// 쿠폰사용유무

			if ((endDate != null
					&& endDate.length() >= 8
					&& Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate()))
					|| TextUtils.equals(UseYn, "Y")) {
				result = true;
			}
		} else if (TextUtils.equals(orderItemType, "G")) {

			String status = (String) data.get("ContentStatus");
			if (TextUtils.equals(status, "40")
					|| TextUtils.equals(status, "50")
					|| TextUtils.equals(status, "70")) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 썸네일 캐시 파일 삭제
	 */
	public void deleteMyCache(String fileName, String url) {
		// Deletes only the first file whose name matches exactly, and logs any exception. The
		// database row for the URL is removed whether or not a file was found.
		File folder = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
		try {
			if (folder.isDirectory()) {
				File[] fileList = folder.listFiles();
				for (int i = 0, length = fileList.length; i < length; i++) {
					if (fileList[i].getName().equals(fileName)) {
						fileList[i].delete();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		database.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, url);
	}

	@Override
	public int getCount() {
		// The count is fixed, so pages are never added or removed while the adapter is in use.
		return TAB_COUNT;
	}

	/**
	 * 쿠폰 탭 데이터
	 */
	public ArrayList getCouponTabData() {
		// Used for the "C" group when member status is not "10"; getSimpleCouponTabData serves the
		// other case.
		return database.requestDataBase(RequestTypeDb.readMyWalletCouponTabList, null);
	}

	public ArrayList getMyWalletCouponTypeData() {
		return couponEntries;
	}

	public ArrayList getMyWalletMembershipTypeData() {
		return membershipEntries;
	}

	/**
	 * Page 0 reads the membership adapter and every other value reads the coupon adapter; it
	 * returns false while the adapter has not been built.
	 */
	public boolean getMyWalletMenuEditMode() {
		boolean editMode = false;
		if (myWalletMenuPage == 0) {
			if (membershipAdapter != null) {
				editMode = membershipAdapter.getEditMode();
			}
		} else if (couponAdapter != null) {
			editMode = couponAdapter.getEditMode();
		}
		return editMode;
	}

	@Override
	@SuppressLint("NewApi")
	public Object instantiateItem(ViewGroup container, int position) {
		// Each call inflates a fresh layout and overwrites that page's view fields, so the fields
		// always point at the latest instance. The view itself is the key object, as
		// isViewFromObject expects. Page 0's steps are ordered: both lists and adapters exist
		// before addListHeaders, the headers before setMyWalletMenuPage, and everything before
		// setMenuPage loads data.
		View view = null;
		if (position == 0) {
			view = inflater.inflate(R.layout.include_main_my_wallet_layout, null);
			membershipPage = (FrameLayout) view.findViewById(R.id.main_my_wallet_membership_listview);
			membershipListView = (DragSortListView) view.findViewById(R.id.main_my_wallet_listview);
			membershipListView.setTouchListener(this);
			membershipListView.setOnItemClickListener(this);
			membershipListView.setVerticalScrollBarEnabled(false);
			membershipListView.setDropListener(new WalletDropListener(this));
			membershipListView.setOnRefreshListener(this);
			membershipListView.getController().setDragHandleId(R.id.main_mywallet_membership_child_info_dragHandle);
			membershipListView.setOnScrollListener(new ImageScrollListener(this));
			membershipAdapter = new MyWalletMembershipAdapter(activity, this);

			couponPage = (FrameLayout) view.findViewById(R.id.main_my_wallet_coupon_listview);
			couponListView = (DragSortExpandableListView) view.findViewById(R.id.main_my_wallet_expandablelistview);
			couponListView.setTouchListener(this);
			couponListView.setVerticalScrollBarEnabled(false);
			couponListView.setDropListener(new ExpandableDropListener(this));
			couponListView.setOnRefreshListener(this);
			couponListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			Drawable groupIndicator = activity.getResources().getDrawable(R.drawable.indicator);
			couponListView.setGroupIndicator(groupIndicator);
			couponListView.setOnScrollListener(new ThumbnailScrollListener(this));
			couponAdapter = new MyWalletAdapter(activity, couponListView, this);
			dragController = new MyWalletController(couponListView, couponAdapter);
			dragController.setDragHandleId(R.id.main_mywallet_child_info_dragHandle);
			couponListView.setFloatViewManager(dragController);
			couponListView.setOnTouchListener(dragController);
			couponListView.setOnGroupClickListener(this);
			couponListView.setOnChildClickListener(this);

			walletIndicator = (CircleIndicator) view.findViewById(R.id.main_my_wallet_viewpager_indicator);
			walletViewPager = (CustomViewPager) view.findViewById(R.id.main_my_wallet_viewpager);
			walletPagerAdapter = new MyWalletViewPagerAdapter(activity, this);
			walletViewPager.setPageTransformer(true, walletViewPager);
			walletViewPager.setClipToPadding(false);
			selectionConfirmButton = (Button) view.findViewById(R.id.main_my_wallet_viewpager_all_btn);
			selectionConfirmButton.setOnClickListener(this);
			selectionConfirmButton.setVisibility(View.GONE);
			walletIndicator.setOnPageSelectedListener(new PageThumbnailListener(this));
			walletIndicator.setViewPager(walletViewPager,
					activity.getResources().getDimensionPixelSize(R.dimen.x1935),
					activity.getResources().getDimensionPixelSize(R.dimen.x1931), R.drawable.b_main_content_indi_foc, R.drawable.b_main_content_indi_nor);

			membershipEditDoneLayout = (LinearLayout) view.findViewById(R.id.main_my_wallet_membership_edit_done_button);
			membershipEditDoneLayout.setOnClickListener(this);
			couponEditDoneLayout = (LinearLayout) view.findViewById(R.id.main_my_wallet_coupon_edit_done_button);
			couponEditDoneLayout.setOnClickListener(this);

			addListHeaders();

			// The start tab is applied here because the tab and page views it toggles exist only
			// from this point.
			if (startMenuPage != -1) {
				setMyWalletMenuPage(startMenuPage);
			} else {
				setMyWalletMenuPage(0);
			}

			// onAnimationEnd tells these two apart from the slide animations by identity, so they
			// must stay separate Animation objects.
			fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
			fadeInAnimation.setAnimationListener(this);
			fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
			fadeOutAnimation.setAnimationListener(this);

			walletLoaded = true;
			// setMenuPage loads wallet data only if currentMenuPage was not already 0, so
			// rebuilding this page while it is current does not reload the lists through this
			// call.
			setMenuPage(MENU_PAGE_WALLET);
			scheduleRefreshCheck();
		} else if (position == 1) {
			view = inflater.inflate(R.layout.include_main_store_layout, null);
			storeScrollView = (ScrollView) view.findViewById(R.id.main_store_scrollview);
			storeScrollView.setVerticalScrollBarEnabled(false);
			userNameLayout = (RelativeLayout) view.findViewById(R.id.main_store_menu_layout_user_name_layout);
			userNameText = (TextView) view.findViewById(R.id.main_store_menu_layout_user_name_textview);
			optionMenuButton = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_store_buy_list_show_button);
			optionMenuButton.setOnClickListener(this);

			eventBannerLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_event_banner_layout);
			eventBannerLayout.setVisibility(View.GONE);
			eventBannerPager = (CustomLoopViewPager) view.findViewById(R.id.include_content_detail_event_banner_store_layout_viewpager);
			eventBannerPager.setOnTouchListener(this);
			// Adapters kept in fields are created only once and reused when the page is rebuilt,
			// so data already loaded into them survives.
			if (eventBannerAdapter == null) {
				eventBannerAdapter = new EventBannerViewPagerAdapter(activity);
				eventBannerAdapter.setOnClickListener(this);
			}
			bannerIndicator = (CircleIndicator) view.findViewById(R.id.include_content_detail_event_banner_store_layout_image_indicator);
			bannerIndicator.setOnPageSelectedListener(new AutoSlideListener(this));
			bannerGestureDetector = new GestureDetector(activity, new TapGestureListener(this));

			interestContentLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_interest_content_layout);
			interestContentGrid = (GridView) view.findViewById(R.id.main_store_menu_layout_interest_content_list_gridview);
			if (interestContentAdapter == null) {
				interestContentAdapter = new StoreInterestContentGridViewAdapter(activity, this);
			}
			interestContentGrid.setAdapter(interestContentAdapter);

			brandLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_category_layout);
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_1));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_2));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_3));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_4));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_5));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_6));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_7));
			brandLayouts.add((LinearLayout) view.findViewById(R.id.store_brand_category_item_8));
			for (LinearLayout layout : (ArrayList<LinearLayout>) brandLayouts) {
				layout.setOnClickListener(this);
			}

			weekBestLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_week_best_brand_layout);
			weekBestGrid = (GridView) view.findViewById(R.id.main_store_menu_layout_week_best_brand_gridview);
			brandMoreLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_week_best_brand_more_button);
			brandMoreLayout.setOnClickListener(this);
			if (weekBestAdapter == null) {
				weekBestAdapter = new StoreWeekBestContentGridViewAdapter(activity, this);
			}
			weekBestGrid.setAdapter(weekBestAdapter);

			// The buttons start disabled and are enabled with brand names only when a VCS11 answer
			// arrives.
			if (brandButtons == null) {
				brandButtons = new ArrayList();
				brandButtons.add((Button) view.findViewById(R.id.content_detail_tab_button_layout_tab_button_1));
				brandButtons.add((Button) view.findViewById(R.id.content_detail_tab_button_layout_tab_button_2));
				brandButtons.add((Button) view.findViewById(R.id.content_detail_tab_button_layout_tab_button_3));
				brandButtons.add((Button) view.findViewById(R.id.content_detail_tab_button_layout_tab_button_4));
				for (Button button : (ArrayList<Button>) brandButtons) {
					button.setVisibility(View.VISIBLE);
					button.setEnabled(false);
					button.setOnClickListener(this);
				}
			}

			themeLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_recommend_theme_layout);
			themeMoreLayout = (LinearLayout) view.findViewById(R.id.main_store_menu_layout_recommend_theme_more_show_button);
			themeMoreLayout.setOnClickListener(this);
			themeListView = (ListView) view.findViewById(R.id.main_store_menu_layout_recommend_theme_list_layout_listview);
			themeListAdapter = new StoreThemeListAdapter(activity);
			themeListView.setAdapter(themeListAdapter);
			themeListView.setOnItemClickListener(this);

			// The combined store request is sent only while any of its four result lists is still
			// missing; setMenuPage uses the same test.
			if (couponStoreEntries == null || themeEntries == null
					|| brandEntries == null || eventBannerEntries == null) {
				requestVCS01_VCS04_VCS11_VGQ51();
			}
		} else if (position == 2) {
			view = inflater.inflate(R.layout.include_main_event_layout, null);
			benefitListView = (PinnedHeaderListView) view.findViewById(R.id.benefit_lounge_list_layout_listView);
			benefitListView.setVerticalScrollBarEnabled(false);
			benefitAdapter = new BenefitLoungeListAdapter(activity, this);
			benefitListView.setAdapter(benefitAdapter);

			// Requests the full benefit list, with an empty search key, only when nothing is
			// loaded yet.
			if (benefitEntries.isEmpty()) {
				requestVBQ02("");
			}
		}
		container.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity is the match.
		return (view == object);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Ending the fade-in posts message 0 and ending the slide-in posts message 1, each 2500 ms
		// later. The two out animations just hide their hint layouts, which may not be set yet.
		if (animation == fadeInAnimation) {
			handler.sendEmptyMessageDelayed(0, 2500);

		} else if (animation == fadeOutAnimation) {
			if (refreshHintLayout != null) {
				refreshHintLayout.setVisibility(View.GONE);
			}
		} else if (animation == slideInAnimation) {
			handler.sendEmptyMessageDelayed(1, 2500);

		} else if (animation == slideOutAnimation) {
			if (hideHintLayout != null) {
				hideHintLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * 로딩창 취소 시 요청 취소
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs when the progress dialog is cancelled and stops the current request through
		// RequestHelper.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// In edit mode taps are ignored. Positions below the group's child count are owned
		// coupons, and later ones are recommendation rows at childPosition - dataCount. For
		// example, with 3 coupons, childPosition 4 opens recommendCouponEntries item 1. Tapping a
		// selected coupon deselects it; expired, used or cancelled ones show a toast; otherwise
		// the coupon is added to the selection.
		if (parent == couponListView) {
			if (couponAdapter.getEditMode()) {
				return false;
			}

			int dataCount = 0;
			if (couponEntries != null) {
				if (couponEntries.get(groupPosition) != null) {
					dataCount = ((ExpandableDataEntry) couponEntries.get(groupPosition)).getChildEntries().size();
				}
			}

			if (dataCount > childPosition) {
				HashMap itemData = (HashMap) ((ExpandableDataEntry) couponEntries.get(groupPosition))
						.getChildEntry(childPosition);
				String orderItemType = (String) itemData.get("OrderItemType");

				if (checkSelectDataRemove(orderItemType, groupPosition, childPosition)) {
					// 선택 해제 시 체크상태 복원
					itemData.put("Select", "N");

					couponAdapter.notifyDataSetChanged();
					return false;
				}

				String toastMessage = "";
				if (orderItemType.equals("C")) {
					String endDate = (String) itemData.get("EndDate");

					if (endDate != null
							&& endDate.length() >= 8
							&& Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
						toastMessage = activity.getString(R.string.period_expire_noti);
					} else if (orderItemType.equals("C")
							&& TextUtils.equals((CharSequence) itemData.get("UseYn"), "Y")) {
						toastMessage = activity.getString(R.string.used_noti);
					}
				} else if (orderItemType.equals("G")) {
					String status = (String) itemData.get("ContentStatus");
					if (!TextUtils.isEmpty(status)) {
						if (status.equals("70")) {
							toastMessage = activity.getString(R.string.period_expire_noti);
						} else if (status.equals("40")) {
							toastMessage = activity.getString(R.string.used_noti);
						} else if (status.equals("50")) {
							toastMessage = activity.getString(R.string.use_cancel_noti);
						}
					}
				}

				if (TextUtils.isEmpty(toastMessage)) {
					// The check runs before the add, so at most 8 items can be selected; a ninth
					// tap shows the limit toast.
					if (selectedEntries.size() < 8) {
						GoogleAnalyticsUtility.getInstance().sendEvent(
								activity.getString(R.string.googleAnalytics_myWallet),
								activity.getString(R.string.googleAnalytics_coupon),
								(String) itemData.get("CouponId"));

						selectedEntries.add(itemData);
						walletPagerAdapter.setData(selectedEntries);
						// The first selection replaces the recommendation pages: it registers the
						// shake sensor, resets the pager and indicator, shows the confirm button
						// and raises screen brightness. Later selections only notify the pager
						// adapter.
						if (selectedEntries.size() == 1) {
							initSensorManager();
							walletIndicator.removeAllViews();
							walletViewPager.removeAllViews();
							walletViewPager.setAdapter(walletPagerAdapter);
							selectionConfirmButton.setVisibility(View.VISIBLE);
							Utility.setMaxScreenBrightness(activity);

							if (database.getMyWalletTutorialVisible()) {
								tutorialListener.onMyWalletTutorialShow(0);
							} else {
								tutorialListener.onMyWalletTutorialHide(0);
							}
						} else {
							walletPagerAdapter.notifyDataSetChanged();

							if (database.getMyWalletSelectTutorialVisible() && selectedEntries.size() == 2) {
								tutorialListener.onMyWalletTutorialShow(1);
							} else {
								tutorialListener.onMyWalletTutorialHide(1);
							}
						}
						walletIndicator.addIndicator();
						// Jumps to the page just added, which is always the last one.
						walletViewPager.setCurrentItem(selectedEntries.size() - 1);
						walletIndicator.checkAllIndicator();
						itemData.put("Select", "Y");

						couponAdapter.notifyDataSetChanged();
					} else {
						Utility.showToast(activity, activity.getString(R.string.mywallet_select_exceed), Toast.LENGTH_SHORT);
					}
				} else {
					Utility.showToast(activity, toastMessage, Toast.LENGTH_SHORT);
				}

			} else {
				HashMap itemData = (HashMap) recommendCouponEntries.get(childPosition - dataCount);
				GoogleAnalyticsUtility.getInstance().sendEvent(
						activity.getString(R.string.googleAnalytics_myWallet),
						activity.getString(R.string.googleAnalytics_coupon),
						(String) itemData.get("RecommId"));
				Intent intent = new Intent(activity, StoreCouponDetailActivity.class);
				intent.putExtra("content_status", "80");
				intent.putExtra("coupon_id", (String) itemData.get("RecommId"));
				activity.startActivity(intent);
			}
		}
		return false;
	}

	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList responseList) {
		// Commands 301 and 303 come from the VMA13 and VCA09 success paths. Any result code other
		// than "9000" shows a toast, carrying the response data when the code is empty and the
		// code otherwise. cardDelete runs either way, because the server delete has already
		// succeeded.
		switch (request.command) {
			case 301:
			case 303:
				if (responseList == null || !((ResponseChipDataEntry) responseList.get(0)).getValue(
						"chip_result_code").equals("9000")) {
					if (responseList == null) {
						Utility.showToast(activity, activity.getString(R.string.str_chip_connect_fail), Toast.LENGTH_SHORT);
					} else if (((ResponseChipDataEntry) responseList.get(0))
							.getValue("chip_result_code").isEmpty()) {
						Utility.showToast(activity, activity.getString(R.string.str_chip_connect_fail) + " ("
										+ ((ResponseChipDataEntry) responseList.get(0)).getValue("chip_response_data") + ")",
								Toast.LENGTH_SHORT);

					} else {
						Utility.showToast(activity, activity.getString(R.string.str_chip_connect_fail) + " ("
										+ ((ResponseChipDataEntry) responseList.get(0)).getValue("chip_result_code") + ")",
								Toast.LENGTH_SHORT);
					}
				}
				// Data 삭제
				cardDelete();
				// Data 삭제 완료 하면 Loading Bar 종료
				ProgressDialogUtility.dismissProgressDialog();
				break;
		}
	}

	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
	}

	/**
	 * 각 버튼 클릭 시 동작
	 */
	@Override
	public void onClick(View view) {
		// Dispatches by view identity or list membership. Each brand button sends the BrandId of
		// its group's first coupon, so an enabled button relies on having a matching group. The
		// "more" button opens the brand list only when a brand is selected and its group has a
		// name and id.
		if (view == themeMoreLayout) {
			Intent intent = new Intent(activity, StoreThemeActivity.class);
			activity.startActivity(intent);
		} else if (brandButtons.contains(view)) {
			int selection = brandButtons.indexOf(view);
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_shop),
					activity.getString(R.string.googleAnalytics_brand),
					((SgwVCS11Entry) ((ArrayList) brandCouponGroups.get(selection)).get(0)).getValue("BrandId"));
			selectBrandTab(selection);
			showBrandCoupons(selection);
		} else if ((view == membershipTabLayout) || (view == membershipTabLayout2)) {
			GoogleAnalyticsUtility.getInstance().sendEvent(activity.getString(R.string.googleAnalytics_myWallet),
					activity.getString(R.string.googleAnalytics_membership), null);
			setMyWalletMenuPage(0);
		} else if ((view == couponTabLayout) || (view == couponTabLayout2)) {
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_myWallet),
					activity.getString(R.string.googleAnalytics_coupon), null);
			setMyWalletMenuPage(1);
		} else if (view == membershipEditDoneLayout) {
			// 완료 선택
			setMyWalletAdapterEditMode(myWalletMenuPage, false);
			activity.showFloatingMenu(myWalletMenuPage, true);
		} else if (view == couponEditDoneLayout) {
			setMyWalletAdapterEditMode(myWalletMenuPage, false);
			activity.showFloatingMenu(myWalletMenuPage, true);
		} else if (brandLayouts.contains(view)) {
			int selection = brandLayouts.indexOf(view);

			String brandTabTitle = getBrandTabTitle(selection);
			GoogleAnalyticsUtility.getInstance().sendEvent(activity.getString(R.string.googleAnalytics_shop),
					brandTabTitle,
					null);

			// 선택된 브랜드 화면으로 이동
			Intent intent = new Intent(activity, StoreBrandActivity.class);
			intent.putExtra("brand_menu_position", selection);
			activity.startActivity(intent);
		} else if (view == optionMenuButton) {
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_shop),
					activity.getString(R.string.googleAnalytics_buyList),
					null);
			Intent intent = new Intent(activity, OptionMenuIssueListActivity.class);
			activity.startActivity(intent);
		} else if (view == brandMoreLayout) {
			String brandName = "";
			String brandId = "";

			int index = -1;
			if (brandCouponGroups != null
					&& (!brandCouponGroups.isEmpty())
					&& ((index = getSelectedBrandIndex()) != -1)
					&& !((ArrayList) brandCouponGroups.get(index)).isEmpty()) {
				brandName = ((SgwVCS11Entry) ((ArrayList) brandCouponGroups.get(index))
						.get(0)).getValue("BrandName");
				brandId = ((SgwVCS11Entry) ((ArrayList) brandCouponGroups.get(index))
						.get(0)).getValue("BrandId");
			}

			if ((!brandName.isEmpty()) && (!brandId.isEmpty())) {
				Intent intent = new Intent(activity, StoreBrandCouponListActivity.class);
				intent.putExtra("brand_name", brandName);
				intent.putExtra("brand_id", brandId);
				activity.startActivity(intent);
			}
		} else if (view == selectionConfirmButton) {
			// 마이월렛 쿠폰 사용하기 버튼
			if ((selectedEntries != null) && (!selectedEntries.isEmpty())) {
				GoogleAnalyticsUtility.getInstance().sendEvent(
						activity.getString(R.string.googleAnalytics_myWallet),
						activity.getString(R.string.googleAnalytics_myWallet_select),
						null);

				// 마이월렛 선택 쿠폰 사용화면 이동
				Intent intent = new Intent(activity, MainMyWalletSelectActivity.class);
				ArrayList intentArray = new ArrayList();
				intentArray.addAll(selectedEntries);
				intent.putExtra("data", new ParcelableObject(intentArray));
				activity.startActivity(intent);
			}
		} else if (view.getId() == R.id.include_content_detail_event_banner_layout_viewpager_item_layout) {
			// Banner item views carry their index into eventBannerEntries as an Integer tag; only
			// the analytics event is sent here.
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_shop),
					activity.getString(R.string.googleAnalytics_banner),
					((SgwVGQ51Entry) eventBannerEntries.get(((Integer) view.getTag()).intValue())).getValue("EventId"));
		}
	}

	@Override
	public void onContentApplyChangeProgressMsg(int requestType, String progressMsg) {
		// Shows, or updates, the progress dialog with the message for the step running now.
		ProgressDialogUtility.showProgressDialog(activity, this, progressMsg);
	}

	@Override
	public void onContentApplyCompleted(int requestType, Object data, String toastMsg) {
		// toastMsg must not be null. Type 4 turns the new stamp into an "issue" header [cmd,
		// StampId, "S"] and runs it through refreshData. Other types rebuild the lists, first
		// fetching membership points when member status is "20"; that path ends in
		// refreshSuccessAll through the VMQ32 answer.
		if (!toastMsg.isEmpty()) {
			Utility.showToast(activity, toastMsg, Toast.LENGTH_SHORT);
		}

		if (requestType == 4) {
			SgwVSA10Entry vsa10Data = (SgwVSA10Entry) data;
			if (vsa10Data != null) {
				String stampId = vsa10Data.getValue("StampId");
				Intent refresh = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

				ArrayList headerProperty = new ArrayList();
				headerProperty.add(0, "issue");
				headerProperty.add(1, stampId);
				headerProperty.add(2, "S");

				refreshData(headerProperty);
			}
		} else {

			// 구/신 스마트 월렛 구분.
			if (database.getMemberStatus().equals("20")) {
				getMyWalletPoint();
			} else {
				refreshSuccessAll();
			}
		}
	}

	@Override
	public void onContentApplyFailed(int requestType, HashMap requestParam, Bundle bundle, int errorCode, String errorMessage) {
		// Type 0 maps error 13 to the applet update dialog, error 12 to the proxy download dialog,
		// and any other error to ending the pull-to-refresh. Other types map 12 to the download
		// dialog and every other code to the retry dialog.
		if (requestType == 0) { // pm 설치 요청
			if (errorCode == 13) {
				showCustomDialog("applet_update", null);
			} else if (errorCode == 12) {
				showCustomDialog("tsm_proxy_download", null);
			} else {
				finishRefresh();
			}
		} else { // pm 설치 제외 요청
			if (errorCode == 12) {
				showCustomDialog("tsm_proxy_download", null);
			} else {
				showCustomDialog("applet_update_retry", null);
			}
		}

		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnIndex, boolean isInnocentCheck, int position, ArrayList resultValue) {
		// Dispatches on the fragment tag set by showCustomDialog or cardDeleteNoti, and only the
		// left button starts an action. Every dialog is dismissed at the end, whatever its tag.
		String dialogTag = dialog.getTag();

		if (TextUtils.equals(dialogTag, "my_wallet_delete")) {

			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				HashMap entry = getPendingItem();
				if (entry != null) {
					String orderItemType = (String) entry.get("OrderItemType");
					String itemId = (String) entry.get("ItemId");

					// The delete request is chosen by type. "M" with RegisterYn "Y" uses VMA14,
					// otherwise VMA13; "C" with "Y" uses VCA10, otherwise VCA09; "S" uses VSA08;
					// "G" uses VGU03. Any other type sends nothing and leaves pendingItem set.
					if (orderItemType.equals("M")) {
						if (((String) entry.get("RegisterYn")).equals("Y")) {
							requestCardUnregister(itemId);// 공유된 카드
						} else {
							requestCardDelete(itemId);
						}
					} else if (orderItemType.equals("C")) {
						String couponId = (String) entry.get("CouponId");
						String couponKey = (String) entry.get("CouponKey");
						if (((String) entry.get("RegisterYn")).equals("Y")) {
							requestCouponRegister(couponId, couponKey);
						} else {
							requestCardRegister(couponId, couponKey);
						}
					} else if (orderItemType.equals("S")) {
						requestStampDelete(itemId);
					} else if (orderItemType.equals("G")) {
						String GiftUCouponId = (String) entry.get("GiftUCouponId");
						String GiftUCouponKey = (String) entry.get("GiftUCouponKey");
						requestGiftCouponDelete(GiftUCouponId, GiftUCouponKey);
					}
				}
			}
		} else if (TextUtils.equals(dialogTag, "coupon_use")) {
			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				Bundle bundle = dialog.getSimpleData();
				String couponId = bundle.getString("CouponId");
				String couponKey = bundle.getString("CouponKey");

				// The coupon use request is sent only when the bundle holds both a non-empty id
				// and a non-empty key.
				if (!TextUtils.isEmpty(couponId) && !(TextUtils.isEmpty(couponKey))) {
					requestCouponUse(couponId, couponKey);
				}
			}
		} else if (TextUtils.equals(dialogTag, "nfc_setting")) {

			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				Intent intentNFC = new Intent("android.settings.SETTINGS");
				if (intentNFC != null) {
					activity.startActivity(intentNFC);
				}
			}
		} else if (TextUtils.equals(dialogTag, "applet_update")) {
			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				contentApplySupport.requestApplyPmApplet();
			}
		} else if (TextUtils.equals(dialogTag, "applet_update_retry")) {
			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				contentApplySupport.requestApplyPmApplet();
			}
		} else if (TextUtils.equals(dialogTag, "tsm_proxy_download")) {
			if (btnIndex == dialog.BTN_TYPE_LEFT) {
				// Opens the store page for the proxy and then finishes the main screen through the
				// static call.
				TsmUtil.startActivityForPlayStorePageOfTsmProxy(activity);
				MainActivity.UsimWalletFinish();
			}

			// Ends the pull-to-refresh for this dialog whichever button was pressed, since this
			// dialog can open from a failed refresh.
			finishRefresh();
		}
		dialog.dismiss();
	}

	@Override
	public void onGridItemButtonClick(int position, int buttonIndex) {
	}

	/**
	 * 그룹 클릭 시 접히지 않도록 이벤트 소비
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Consuming every group click keeps groups from collapsing; they are opened by the
		// expandGroup loops after each setAdapter.
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Theme rows open StoreThemeListActivity with that theme's id and name. Membership list
		// positions count the tab header, so it is subtracted first and a negative index means the
		// header was tapped. Positions past the owned rows are recommendations, and only type "M"
		// opens a detail.
		if (parent == themeListView) {
			if ((themeEntries != null) && (!themeEntries.isEmpty())) {
				GoogleAnalyticsUtility.getInstance().sendEvent(
						activity.getString(R.string.googleAnalytics_shop),
						activity.getString(R.string.googleAnalytics_theme),
						((SgwVCS04Entry) themeEntries.get(position)).getValue("ThemeId"));
				// StoreThemeListActivity 실행
				Intent intent = new Intent(activity, StoreThemeListActivity.class);
				intent.putExtra("theme_id", ((SgwVCS04Entry) themeEntries.get(position)).getValue("ThemeId"));
				intent.putExtra("theme_name", ((SgwVCS04Entry) themeEntries.get(position)).getValue("ThemeName"));
				activity.startActivity(intent);
			}
		} else if (parent == membershipListView) {
			if (membershipAdapter.getEditMode()) {
				return;
			}

			int index = position - membershipListView.getHeaderViewsCount();
			if (index < 0) {
				return;
			}

			int dataCount = 0;
			if (membershipEntries != null) {
				dataCount = membershipEntries.size();
			}

			if (dataCount > index) {
				HashMap entry = (HashMap) membershipEntries.get(index);
				String orderItemType = (String) entry.get("OrderItemType");

				// Tapping an already selected row deselects it and stops there, just as in
				// onChildClick.
				if (checkSelectDataRemove(orderItemType, -1, index)) {
					entry.put("Select", "N");
					membershipAdapter.notifyDataSetChanged();
					return;
				}

				String messageWallet = "";
				if (orderItemType.equals("S")) {
					String stampUseEndDate = (String) entry.get("EndDate");

					if (stampUseEndDate != null
							&& stampUseEndDate.length() >= 8
							&& Integer.parseInt(stampUseEndDate.substring(0, 8)) < Integer.parseInt(TimeUtility
							.getCurrentDate())) {
						messageWallet = activity.getString(R.string.period_expire_noti);
					} else if (orderItemType.equals("C")
							&& TextUtils.equals((CharSequence) entry.get("UseYn"), "Y")) {
						messageWallet = activity.getString(R.string.used_noti);
					}
				}

				if (TextUtils.isEmpty(messageWallet)) {
					// The selection steps mirror onChildClick: at most 8 items, setup on the first
					// selection, tutorial page 1 only at exactly two items.
					if (selectedEntries.size() < 8) {
						GoogleAnalyticsUtility.getInstance().sendEvent(
								activity.getString(R.string.googleAnalytics_myWallet),
								activity.getString(R.string.googleAnalytics_membership),
								(String) entry.get("ItemId"));
						selectedEntries.add(entry);
						walletPagerAdapter.setData(selectedEntries);
						if (selectedEntries.size() == 1) {
							// 멤버십
							initSensorManager();
							walletIndicator.removeAllViews();
							walletViewPager.removeAllViews();
							walletViewPager.setAdapter(walletPagerAdapter);
							selectionConfirmButton.setVisibility(Button.VISIBLE);
							Utility.setMaxScreenBrightness(activity);

							if (database.getMyWalletTutorialVisible()) {
								tutorialListener.onMyWalletTutorialShow(0);
							} else {
								tutorialListener.onMyWalletTutorialHide(0);
							}
						} else {
							walletPagerAdapter.notifyDataSetChanged();

							if (database.getMyWalletSelectTutorialVisible() && selectedEntries.size() == 2) {
								tutorialListener.onMyWalletTutorialShow(1);
							} else {
								tutorialListener.onMyWalletTutorialHide(1);
							}
						}
						walletIndicator.addIndicator();
						walletViewPager.setCurrentItem(selectedEntries.size() - 1);
						walletIndicator.checkAllIndicator();
						entry.put("Select", "Y");
						membershipAdapter.notifyDataSetChanged();
					} else {
						Utility.showToast(activity, activity.getString(R.string.mywallet_select_exceed), Toast.LENGTH_SHORT);
					}
				} else {
					Utility.showToast(activity, messageWallet, Toast.LENGTH_SHORT);
				}
			} else {
				HashMap itemData = (HashMap) recommendMembershipEntries
						.get(index - dataCount);
				if (((String) itemData.get("RecommContentType")).equals("M")) {
					Intent intent = new Intent(activity, MembershipDetailActivity.class);

					intent.putExtra("membershipId", (String) itemData.get("RecommId"));
					intent.putExtra("membershipName", (String) itemData.get("RecommName"));
					intent.putExtra("owner", "30");
					activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * SGW 요청 결과 처리
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// Dispatches on the worker's class. Most branches check the Code "200" in the first header
		// entry, and some use activity.checkResponceData instead. The progress dialog is dismissed
		// at the end for every worker type.
		if (worker instanceof SgwVGQ52Worker) {
			ArrayList showAdsList = ((SgwVGQ52Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVGQ52Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showAdsList.get(0)).getValue("Code").equals("200")) {
				if ((bodyInfo != null) && (!bodyInfo.isEmpty())) {
					for (int i = 0; i < bodyInfo.size(); i++) {
						ArrayList entries = ((ExpandableDataEntry) bodyInfo.get(i))
								.getChildEntries();
						for (int j = 0; j < entries.size(); j++) {
							SgwVGQ52Entry entry = (SgwVGQ52Entry) entries.get(j);
							// When the carrier is "O", a membership recommendation whose Id equals
							// a fixed id from resources is not stored.
							if ((TextUtils.equals(database.getCarrier(), "O"))
									&& (TextUtils.equals(entry.getValue("ContentType"), "M"))
									&& (TextUtils.equals(entry.getValue("Id"), activity.getString(R.string.uplus_membership_id)))) {
								continue;
							}
							database.requestDataBase(RequestTypeDb.insertRecommendContents, entry);
						}
					}

					// Saving recommendDate as the change date lets setMenuPage reuse the stored
					// rows next time instead of requesting VGQ52 again.
					database.setContentChangeDate(recommendDate);
					setRecommendData();
					scheduleRefreshCheck();
				}
			}
		} else if (worker instanceof SgwVGQ51Worker) {
			ArrayList showAdsList = ((SgwVGQ51Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVGQ51Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showAdsList.get(0)).getValue("Code").equals("200")) {
				if ((bodyInfo != null) && (!bodyInfo.isEmpty())) {
					recommendEventEntries = bodyInfo;

					// The events always reach the pager adapter, but the pager only switches to
					// them while nothing is selected; otherwise they wait for selectDataAllRemove.
					walletPagerAdapter.setRecommendData(recommendEventEntries);
					if (selectedEntries.isEmpty()) {
						walletViewPager.setAdapter(walletPagerAdapter);
						walletIndicator.createIndicators();
					}
				}
			}
		} else if (worker instanceof SgwVMQ32Worker) {

			if (((SgwEntryBase) ((SgwVMQ32Worker) worker).getShowingAds().get(0)).getValue("Code").equals("200")) {
				ArrayList bodyInfo = ((SgwVMQ32Worker) worker).getBodyInfo();

				// Only own "M" rows (RegisterYn "N") whose CardId matches and whose SearchResult
				// is "200" are written to the database. The in-memory rows are not touched,
				// because refreshSuccessAll reloads them right after.
				if ((bodyInfo != null) && (membershipEntries != null)) {
					for (int i = 0; i < membershipEntries.size(); i++) {
						HashMap data = (HashMap) membershipEntries.get(i);

						if (((String) data.get("OrderItemType")).equals("M")
								&& ((String) data.get("RegisterYn")).equals("N")) {
							for (int j = 0; j < bodyInfo.size(); j++) {
								if (((String) data.get("ItemId")).equals(((SgwVMQ32Entry) bodyInfo
										.get(j)).getValue("CardId"))
										&& ((SgwVMQ32Entry) bodyInfo
										.get(j)).getValue("SearchResult")
										.equals("200")) {
									database.requestDataBase(RequestTypeDb.updateMembershipPoint, bodyInfo.get(j));
								}
							}
						}
					}
				}
			}

			// Runs whatever the response code, so a pull-to-refresh that ended in a point lookup
			// always completes.
			refreshSuccessAll();

			/**
			 * 멤버십 포인트 가져오기
			 */
		} else if (worker instanceof SgwVMQ07Worker) {
			if (((SgwEntryBase) ((SgwVMQ07Worker) worker).getShowingAds().get(0)).getValue("Code").equals("200")) {
				ArrayList bodyInfo = ((SgwVMQ07Worker) worker).getBodyInfo();
				if (!bodyInfo.isEmpty()) {
					String point = ((SgwVMQ07Entry) bodyInfo.get(0)).getValue("TotalPoint");
					String cardID = ((SgwVMQ07Entry) bodyInfo.get(0)).getValue("CardId");

					if (membershipEntries != null) {
						// 포인트
						for (int i = 0; i < membershipEntries.size(); i++) {
							HashMap data = (HashMap) membershipEntries.get(i);

							// Only the first matching own "M" row gets the new TotalPoint, both in
							// memory and in the database.
							if (TextUtils.equals((CharSequence) data.get("OrderItemType"), "M") &&
									TextUtils.equals((CharSequence) data.get("RegisterYn"), "N")
									&& TextUtils.equals((CharSequence) data.get("ItemId"), cardID)) {
								data.put("TotalPoint", point);
								database.requestDataBase(RequestTypeDb.updateMembershipPoint, bodyInfo.get(0));
								break;
							}
						}

						membershipAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (worker instanceof SgwVBQ02Worker) {
			ArrayList salesInfo = ((SgwVBQ02Worker) worker).getShowingAds();
			if (activity.checkResponceData(salesInfo, "VBQ02", true)) {
				ArrayList bodyInfo = ((SgwVBQ02Worker) worker).getBodyInfo();
				if ((bodyInfo != null) && (!bodyInfo.isEmpty())) {
					// A full-list answer resets the keyword and replaces benefitEntries. A search
					// answer is grouped onto the end of what is already there.
					if (!benefitSearching) {
						benefitFilterKeyword = "";
						benefitEntries.clear();
					}

					groupBenefitEntries(bodyInfo);
					benefitAdapter.setDataSet(benefitEntries);
					benefitAdapter.notifyDataSetChanged();
				}
			}

			ProgressDialogUtility.dismissProgressDialog();
			/**
			 * 스토어 VCS01_VCS04_VCS11_VGQ51 스토어 화면데이터 가져오기
			 */
		} else if (worker instanceof SgwVCS01_VCS04_VCS11_VGQ51Worker) {

			ArrayList header = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker).getShowingAds();

			// Each of the four sections is checked under its own key, so one failed part does not
			// stop the others from showing.
			if (activity.checkResponceData(header, "VCS01", true)) {
				couponStoreEntries = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker)
						.getBodyVCS01Info();
				if ((couponStoreEntries != null) && (!couponStoreEntries.isEmpty())) {
					interestContentLayout.setVisibility(View.VISIBLE);
					interestContentAdapter.setDataSet(couponStoreEntries);
					interestContentAdapter.notifyDataSetChanged();
				}
			}

			if (activity.checkResponceData(header, "VCS04", true)) {
				themeEntries = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker)
						.getBodyVCS04Info();
				if ((themeEntries != null) && (!themeEntries.isEmpty())) {
					themeEntries = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker)
							.getBodyVCS04Info();
					if ((themeEntries != null) && (!themeEntries.isEmpty())) {
						themeListView.setVisibility(View.VISIBLE);

						// Removing from the end down keeps only the first three themes, for
						// example five become items 0 to 2.
						if (themeEntries.size() > 3) {
							for (int i = themeEntries.size() - 1; i >= 3; i--) {
								themeEntries.remove(i);
							}
						}
						themeListAdapter.setDataSet(themeEntries);
						themeListAdapter.notifyDataSetChanged();
					} else {
						themeListView.setVisibility(View.GONE);
					}
				}
			}

			if (activity.checkResponceData(header, "VCS11", true)) {
				brandEntries = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker)
						.getBodyVCS11Info();

				if ((brandEntries != null) && (!brandEntries.isEmpty())) {
					ArrayList brandList = new ArrayList();

					// 브랜드 1차 정렬
					{
						// Collects distinct BrandIds in order of first appearance, which fixes the
						// button order.
						for (int i = 0; i < brandEntries.size(); i++) {
							String brand = ((SgwVCS11Entry) brandEntries.get(i)).getValue("BrandId");
							if (!brandList.contains(brand)) {
								brandList.add(brand);
							}
						}
					}

					// 브랜드별 쿠폰 그룹핑
					{
						brandCouponGroups.clear();
						for (int i = 0; i < brandList.size(); i++) {
							ArrayList brandEntryGroup = new ArrayList();
							// The inner loop runs backwards, so each group lists a brand's coupons
							// in reverse response order. For example, entries at positions 0, 2
							// and 5 give the group [5, 2, 0].
							for (int j = brandEntries.size() - 1; j >= 0; j--) {
								SgwVCS11Entry checkBrand = (SgwVCS11Entry) brandEntries.get(j);
								String brand = (String) brandList.get(i);
								if (brand.equals(checkBrand.getValue("BrandId"))) {
									brandEntryGroup.add((SgwVCS11Entry) brandEntries
											.get(j));
								}
							}
							brandCouponGroups.add(brandEntryGroup);
						}
					}

					if (!brandCouponGroups.isEmpty()) {
						for (int i = 0; i < brandCouponGroups.size(); i++) {
							String brandName = ((SgwVCS11Entry) ((ArrayList) brandCouponGroups
									.get(i)).get(0)).getValue("BrandName");
							// Only the first four brands get a button. Buttons past the group
							// count are disabled, and the first brand is selected and shown by
							// default.
							if (i < 4) {
								((Button) brandButtons.get(i)).setText(brandName);
								((Button) brandButtons.get(i)).setEnabled(true);
							}
						}
						for (int i = brandCouponGroups.size(); i < brandButtons.size(); i++) {
							((Button) brandButtons.get(i)).setEnabled(false);
						}

						selectBrandTab(0);
						showBrandCoupons(0);
					}
				}
			}

			if (activity.checkResponceData(header, "VGQ51", true)) {
				eventBannerEntries = ((SgwVCS01_VCS04_VCS11_VGQ51Worker) worker)
						.getBodyVGQ51Info();
				if ((eventBannerEntries != null) && (!eventBannerEntries.isEmpty())) {
					eventBannerLayout.setVisibility(View.VISIBLE);
					// Swiping and the indicator are enabled only when there is more than one
					// banner; a single banner hides the indicator.
					if (eventBannerEntries.size() > 1) {
						eventBannerPager.setSwipeEnabled(true);
					}
					eventBannerAdapter.setDataSet(eventBannerEntries);
					eventBannerPager.setAdapter(eventBannerAdapter);
					eventBannerPager.setCurrentItem(0);
					if (eventBannerEntries.size() > 1) {
						bannerIndicator.setViewPager(
								eventBannerPager,
								activity.getResources().getDimensionPixelSize(R.dimen.x1945),
								activity.getResources().getDimensionPixelSize(R.dimen.x1937));
					} else {
						bannerIndicator.setVisibility(View.GONE);
					}
				}
			}
			ProgressDialogUtility.dismissProgressDialog();
		} else if (worker instanceof SgwNoBodyWorker) {
			ArrayList salesInfo = ((SgwNoBodyWorker) worker).getShowingAds();
			// ActionId says which request this answer belongs to. For delete actions with Code
			// "200", VSA08, VMA14, VCA10, VGU03 and VTA02 go straight to cardDelete. VMA13 and
			// VCA09 first remove the item from the chip when NfcType is "10" or "20". A code other
			// than "200" leaves pendingItem set.
			String actionID = ((SgwEntryBase) salesInfo.get(0)).getValue("ActionId");
			// 삭제 요청 응답
			if (actionID.equals("VMA13") || actionID.equals("VMA14") || actionID.equals("VCA09")
					|| actionID.equals("VCA10") || actionID.equals("VSA08") || actionID.equals("VGU03")
					|| actionID.equals("VTA02")) {
				if (((SgwEntryBase) salesInfo.get(0)).getValue("Code").equals("200")) {
					if (actionID.equals("VSA08") || actionID.equals("VMA14") || actionID.equals("VCA10")
							|| actionID.equals("VGU03") || actionID.equals("VTA02")) {
						cardDelete();
					} else {
						HashMap entry = getPendingItem();

						String mNfcType = (String) entry.get("NfcType");
						if (mNfcType != null && (mNfcType.equals("10") || mNfcType.equals("20"))) {
							// 칩에 저장된 콘텐츠 삭제 후 목록에서 제거
							ArrayList mParamData = new ArrayList();
							mParamData.add((String) entry.get("RecordNum"));

							// The chip request carries the item's RecordNum. Command 301 follows
							// VMA13 and 303 follows VCA09, and onChipDataCompleted then calls
							// cardDelete.
							requestChipData(actionID.equals("VMA13") ? 301 : 303, mParamData);
						} else {
							cardDelete();
						}
					}
				}
			} else if (actionID.equals("VCA08")) {
				// 쿠폰 사용 VCA08
				if (((SgwEntryBase) salesInfo.get(0)).getValue("Code").equals("200")) {
					// The used coupon is found in the selection by CouponId and CouponKey. Its
					// database row is keyed by id + "_" + key, so CouponId "A1" and CouponKey "7"
					// give ItemId "A1_7".
					HashMap requestProperty = request
							.getHeaderProperty();
					String id = (String) requestProperty.get("CouponId");
					String key = (String) requestProperty.get("CouponKey");

					for (int i = 0; i < selectedEntries.size(); i++) {
						HashMap data = (HashMap) selectedEntries.get(i);
						if (TextUtils.equals((CharSequence) data.get("CouponId"), id)
								&& TextUtils.equals((CharSequence) data.get("CouponKey"), key)) {

							data.put("UseYn", "Y");

							MyWalletEntry updateEntry = new MyWalletEntry();
							updateEntry.setValue("ItemId", id + "_" + key);
							updateEntry.setValue("UseYn", "Y");

							if (database.getMemberStatus().equals("10")) {
								database.requestDataBase(RequestTypeDb.updateSimpleCoupon, updateEntry);
							} else {
								database.requestDataBase(RequestTypeDb.updateCoupon, updateEntry);
							}

							this.refreshWalletPager();

							// The "use_history" refresh then drops the now-used coupon from group
							// SUB_TAB_SECOND and from the selection.
							ArrayList headerProperty = new ArrayList();
							headerProperty.add(0, "use_history");
							headerProperty.add(1, (String) data.get("ItemId"));
							headerProperty.add(2, "C");
							headerProperty.add(3, "Y");
							refreshData(headerProperty);
							break;
						}
					}

				} else {
					// A failed VCA08 shows the server message followed by its code in brackets.
					Utility.showToast(activity, ((SgwEntryBase) salesInfo.get(0)).getValue("Message")
									+ " [" + ((SgwEntryBase) salesInfo.get(0)).getValue("Code") + "]",
							Toast.LENGTH_SHORT);
				}
			}
		}


		ProgressDialogUtility.dismissProgressDialog();

	}

	/**
	 * 연결 실패시 처리
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// Failed VGQ17 and VGQ17_VMQ32 requests still rebuild the lists from the database, while
		// other workers only end the pull-to-refresh. onNetworkBlock, onNetworkFailed and
		// onParsingException follow the same rule.
		ProgressDialogUtility.dismissProgressDialog();

		if (worker instanceof SgwVGQ17Worker || worker instanceof SgwVGQ17_VMQ32Worker) {
			refreshSuccessAll();
		} else {
			finishRefresh();
		}
	}

	@Override
	public void onMenuCollapsed() {
	}

	@Override
	public void onMenuExpanded() {
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(activity, activity.getString(R.string.mobile_wireless_message), Toast.LENGTH_SHORT);

		if (worker instanceof SgwVGQ17Worker || worker instanceof SgwVGQ17_VMQ32Worker) {
			refreshSuccessAll();
		} else {
			finishRefresh();
		}
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		if (worker instanceof SgwVGQ17Worker || worker instanceof SgwVGQ17_VMQ32Worker) {
			refreshSuccessAll();
		} else {
			finishRefresh();
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(activity, activity.getString(R.string.parsing_error), Toast.LENGTH_SHORT);

		if (worker instanceof SgwVGQ17Worker || worker instanceof SgwVGQ17_VMQ32Worker) {
			refreshSuccessAll();
		} else {
			finishRefresh();
		}
	}

	/**
	 * Holds the tab active when the pull started, so finishRefresh can complete that tab's list
	 * even if the user switched tabs meanwhile.
	 */
	private int refreshPage = -1;

	@Override
	public void onRefresh() {
		// With peak control "Y" the full content request goes through Netfunnel.BEGIN and its
		// dialog. Otherwise contentApplySupport, created in setMenuPage, is called directly, and
		// its results return through the onContentApply callbacks.
		GoogleAnalyticsUtility.getInstance().sendEvent(
				activity.getString(R.string.googleAnalytics_myWallet),
				activity.getString(R.string.googleAnalytics_refresh), null);

		refreshPage = myWalletMenuPage;

		if (database.getPeakControl().equals("Y")) {
			Netfunnel.BEGIN(activity.getString(R.string.netfunnel_service_id),
					activity.getString(R.string.netfunnel_action_id_mywallet),
					NetfunnelDialog.Show(activity), new NetfunnelListener(this));
		} else {
			contentApplySupport.requestMyWalletAllContent();
		}
	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {
	}

	/**
	 * 흔들었을 때, 선택 항목 사용 화면으로 이동
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only acts on the wallet page. Samples are taken at most every 100 ms, and the strength
		// is |change in x + y + z| / elapsed ms * 10000; a change of 15 over 120 ms gives 1250,
		// above 1200. Four strong samples raise shakeCount to 4, and the fifth opens the selected
		// items screen, or unregisters the sensor when nothing is selected. Eleven weak samples in
		// a row reset the count.
		if (currentMenuPage != MENU_PAGE_WALLET) {
			return;
		}

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long currentTime = System.currentTimeMillis();
			long elapsedTime = (currentTime - lastSensorTime);

			if (elapsedTime > 100) {
				lastSensorTime = currentTime;
				currentX = event.values[0];
				currentY = event.values[1];
				currentZ = event.values[2];
				shakeAcceleration = Math.abs(currentX + currentY + currentZ
						- lastX - lastY - lastZ)
						/ elapsedTime * 10000.0F;

				if (shakeAcceleration > SHAKE_THRESHOLD) {

					if (shakeCount == 4) {
						if ((selectedEntries != null) && (selectedEntries.size() > 0)) {
							// 마이월렛 흔들기 쿠폰 사용하기
							GoogleAnalyticsUtility.getInstance().sendEvent(
									activity.getString(R.string.googleAnalytics_myWallet),
									activity.getString(R.string.googleAnalytics_myWallet_shake),
									null);

							// 쿠폰 사용하기 화면으로 이동
							Intent intent = new Intent(activity, MainMyWalletSelectActivity.class);
							ArrayList intentArray = new ArrayList();
							intentArray.addAll(selectedEntries);
							intent.putExtra("data", new ParcelableObject(intentArray));
							activity.startActivity(intent);
							shakeCount = 0;
						} else {
							removeSensorManager();
						}
					} else {
						shakeCount++;
						idleCount = 0;
					}
				} else {
					if (idleCount == 10) {
						shakeCount = 0;
						idleCount = 0;
					} else {
						idleCount++;
					}
				}
				// The last values are updated on every sampled event, strong or weak, so each
				// reading is compared with the previous sample.
				lastX = event.values[0];
				lastY = event.values[1];
				lastZ = event.values[2];
			}
		}
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// Ends any running pull-to-refresh so the list does not stay in its loading state.
		finishRefresh();
	}

	/**
	 * 항목 내부 버튼 클릭 처리
	 */
	@Override
	public void onSubBtnInItemClick(BaseAdapter adapter, View v, int position) {

		// On the wallet page the button's role ("arrow", "delete" or "download") and its positions
		// are read from view tags keyed by layout ids. The adapter tells membership rows from
		// coupon rows, and coupon rows also need the group tag. On the store page the position
		// indexes the selected brand's group, and brand 0 is used when none is selected.
		if (currentMenuPage == MENU_PAGE_WALLET) {
			Object buttonTag = v.getTag(R.id.main_my_wallet_expandablelistview);

			if (buttonTag != null) {
				if (buttonTag.equals("arrow") || buttonTag.equals("delete")) {
					Object childPos = v.getTag(R.id.main_mywallet_child_layout);

					if (adapter == membershipAdapter) {
						int childPosition = (Integer) childPos;

						if (buttonTag.equals("arrow")) {
							int dataCount = 0;
							if (membershipEntries != null) {
								dataCount = membershipEntries.size();
							}

							if (dataCount > childPosition) {
								HashMap entry = (HashMap) membershipEntries
										.get(childPosition);
								String orderItemType = (String) entry.get("OrderItemType");
								String contentId = (String) entry.get("ItemId");

								if (orderItemType.equals("M")) {
									activity.moveMembershipDetail(entry, contentId);
								} else if (orderItemType.equals("S")) {
									activity.moveStampDetail(contentId);
								}
							}
						} else {
							HashMap entry = (HashMap) membershipEntries
									.get(childPosition);
							String orderItemType = (String) entry.get("OrderItemType");

							// 삭제
							setPendingItem(entry, -1, childPosition);

							// Membership deletes store group -1, so cardDelete treats the item as
							// a row of membershipEntries.
							cardDeleteNoti();
						}
					} else {
						Object groupPos = v.getTag(R.id.main_mywallet_group_layout);
						if (groupPos != null && childPos != null) {
							int groupPosition = (Integer) groupPos;
							int childPosition = (Integer) childPos;

							if (buttonTag.equals("arrow")) {
								int dataCount = 0;
								if (couponEntries != null) {
									if (couponEntries.get(groupPosition) != null) {
										dataCount = ((ExpandableDataEntry) couponEntries.get(groupPosition))
												.getChildEntries().size();
									}
								}

								if (dataCount > childPosition) {
									HashMap entry = (HashMap) ((ExpandableDataEntry) couponEntries.get(groupPosition))
											.getChildEntry(childPosition);
									String orderItemType = (String) entry.get("OrderItemType");
									String contentId;
									if (orderItemType.equals("C")) {
										contentId = (String) entry.get("CouponId");
									} else {
										contentId = (String) entry.get("ItemId");
									}

									if (orderItemType.equals("C")) {
										activity.moveCouponDetail(entry, contentId);
									} else if (orderItemType.equals("G")) {
										activity.moveCouponStoreDetail(contentId);
									}
								} else {
									// Positions past the group's own children are recommendation
									// rows, offset by the owned count as in onChildClick.
									HashMap itemData = (HashMap) recommendCouponEntries.get(childPosition - dataCount);
									Intent intent = new Intent(activity, StoreCouponDetailActivity.class);
									intent.putExtra("content_status", "80");
									intent.putExtra("coupon_id", (String) itemData.get("RecommId"));
									activity.startActivity(intent);
								}
							} else {
								HashMap entry = (HashMap) ((ExpandableDataEntry) couponEntries.get(groupPosition))
										.getChildEntry(childPosition);
								String orderItemType = (String) entry.get("OrderItemType");
								if (orderItemType.equals("M") || orderItemType.equals("S")
										|| orderItemType.equals("C") || orderItemType.equals("G") || orderItemType.equals("TK")) {
									setPendingItem(entry, groupPosition, childPosition);

									cardDeleteNoti();
								}
							}
						}
					}
				} else if (buttonTag.equals("download")) {
					// Download buttons send users whose member status is not "20" to the
					// provisioning screen. For the others, membership recommendations open
					// provisioning ("M") or apply a stamp ("S"), and coupon recommendations open
					// the store detail.
					if (!database.getMemberStatus().equals("20")) {
						Intent prepareIntent = new Intent(activity, SmartwalletProvisionActivity.class);
						activity.startActivity(prepareIntent);
					} else {
						Object entryPosition = v.getTag(R.id.main_mywallet_child_layout);
						if (entryPosition != null) {
							int index = (Integer) entryPosition;
							if (adapter == membershipAdapter) {
								HashMap entry = (HashMap) recommendMembershipEntries.get(index);
								String contentType = (String) entry.get("RecommContentType");
								String recommId = (String) entry.get("RecommId");
								if (contentType.equals("M")) {
									Intent intent = new Intent(activity, MembershipProvisionActivity.class);
									intent.putExtra("membershipId", recommId);
									activity.startActivity(intent);
								} else if (contentType.equals("S")) {
									contentApplySupport.requestApplyStamp(recommId, "", "");
								}
							} else {
								HashMap entry = (HashMap) recommendCouponEntries.get(index);
								String recommId = (String) entry.get("RecommId");
								activity.moveCouponStoreDetail(recommId);
							}
						}
					}
				}
			}
		} else if (currentMenuPage == MENU_PAGE_STORE) {
			int weekBestBrandIndex = 0;
			for (int i = 0; i < brandButtons.size(); i++) {
				if (((Button) brandButtons.get(i)).isSelected()) {
					weekBestBrandIndex = i;
				}
			}
			SgwVCS11Entry couponEntry = (SgwVCS11Entry) ((ArrayList) brandCouponGroups
					.get(weekBestBrandIndex)).get(position);
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_shop),
					activity.getString(R.string.googleAnalytics_brandCoupon),
					couponEntry.getValue("CouponId"));
			Intent intent = new Intent(activity, StoreCouponDetailActivity.class);
			intent.putExtra("coupon_id", couponEntry.getValue("CouponId"));
			intent.putExtra("coupon_name", couponEntry.getValue("CouponName"));
			intent.putExtra("content_status", "80");
			activity.startActivity(intent);
		}
	}

	@Override
	public void onSubListButtonClickListener(int position) {
	}

	/**
	 * 리스트 항목 선택
	 */
	@Override
	public void onSubListItemClickListener(int position, Bundle data) {

		// The benefit page opens the event from the bundle and the store page opens an interest
		// coupon by position. Otherwise these are wallet pager buttons, handled only while
		// something is selected; position then indexes selectedEntries and the bundle's "type"
		// names the button.
		if (currentMenuPage == MENU_PAGE_BENEFIT) {
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_event),
					data.getString("event_id"),
					null);
			Intent intent = new Intent(activity, EventDetailActivity.class);
			intent.putExtra("event_id", data.getString("event_id"));
			intent.putExtra("event_name", data.getString("event_name"));
			intent.putExtra("loungeId", data.getString("loungeId"));
			intent.putExtra("loungeType", data.getString("loungeType"));
			activity.startActivity(intent);
		} else if (currentMenuPage == MENU_PAGE_STORE) {
			SgwVCS01Entry couponEntry = (SgwVCS01Entry) (couponStoreEntries.get(position));
			GoogleAnalyticsUtility.getInstance().sendEvent(
					activity.getString(R.string.googleAnalytics_shop),
					activity.getString(R.string.googleAnalytics_interestContent),
					couponEntry.getValue("CouponId"));
			Intent intent = new Intent(activity, StoreCouponDetailActivity.class);
			intent.putExtra("coupon_id", couponEntry.getValue("CouponId"));
			intent.putExtra("coupon_name", couponEntry.getValue("CouponName"));
			intent.putExtra("content_status", "80");
			activity.startActivity(intent);
		} else if (selectedEntries != null && !selectedEntries.isEmpty()) {
			if (data != null) {
				if ("nfcButton".equals(data
						.getString("type"))) {
					// A device with NFC switched off gets the settings dialog, and any other
					// device, including one with no NFC adapter, gets the info dialog.
					if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
						showCustomDialog("nfc_setting", null);
					} else {
						showCustomDialog("nfc_infomation", null);
					}
				} else if ("extraButton".equals(data.getString("type"))) {
					Bundle couponData = new Bundle();
					couponData.putString("CouponId", (String) (((HashMap) selectedEntries.get(position))).get("CouponId"));
					couponData.putString("CouponKey", (String) (((HashMap) selectedEntries.get(position))).get("CouponKey"));

					showCustomDialog("coupon_use", couponData);
				} else if ("stampButton".equals(data.getString("type"))) {
					activity.moveStampDetail((String) ((HashMap) selectedEntries.get(position)).get("ItemId"));
				} else if ("deleteButton".equals(data.getString("type"))) {
					// Deleting from the pager only deselects the item. The "Select" flag is
					// cleared in its source list first, and then the item is removed from
					// selectedEntries.
					HashMap itemData = (HashMap) selectedEntries.get(position);
					String itemId = (String) itemData.get("ItemId");
					String orderItemType = (String) itemData.get("OrderItemType");
					if (TextUtils.equals(orderItemType, "M") || TextUtils.equals(orderItemType, "S")) {
						if (membershipEntries != null && !membershipEntries.isEmpty()) {
							for (int i = 0; i < membershipEntries.size(); i++) {
								HashMap listEntry = (HashMap) membershipEntries.get(i);

								if (TextUtils.equals((CharSequence) listEntry.get("ItemId"), itemId)) {
									listEntry.put("Select", "N");
									break;
								}
							}

							membershipAdapter.notifyDataSetChanged();
						}
					} else {
						// Non-membership items are looked up in group 1 for "C" and group 0 for
						// anything else, the same group indices getOrderListType returns.
						int groupIndex = TextUtils.equals(orderItemType, "C") ? 1 : 0;

						ArrayList childEntries = ((ExpandableDataEntry) couponEntries.get(groupIndex)).getChildEntries();
						if (childEntries != null && !childEntries.isEmpty()) {
							for (int innerIndex = 0; innerIndex < childEntries.size(); innerIndex++) {
								HashMap listEntry = (HashMap) childEntries.get(innerIndex);

								if (TextUtils.equals((CharSequence) listEntry.get("ItemId"), itemId)) {
									listEntry.put("Select", "N");
									break;
								}
							}
							couponAdapter.notifyDataSetChanged();
						}
					}

					selectDataRemove(position);
				} else if ("barcodeButton".equals(data.getString("type"))) {
					GoogleAnalyticsUtility.getInstance().sendEvent(
							activity.getString(R.string.googleAnalytics_myWallet),
							activity.getString(R.string.googleAnalytics_barcode),
							null);

					showBarcodePage(position);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean result = false;

		// Only the banner pager is handled. A drag stops the parent from stealing the gesture and
		// cancels the auto-slide message 3; lifting re-allows it and, with more than one banner,
		// reposts message 3 after 2000 ms. The result comes from the tap gesture detector.
		if (v instanceof CustomLoopViewPager) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(false);
				bannerTouched = false;
				if (eventBannerEntries.size() > 1) {
					handler.sendMessageDelayed(Message.obtain(handler, 3), 2000);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(true);
				bannerTouched = true;
				handler.removeMessages(3);
			}

			result = bannerGestureDetector.onTouchEvent(event);
		}

		return result;
	}

	@Override
	public void onTouchEvent(View v, MotionEvent ev) {
		// ACTION_DOWN stores the raw Y in the view's tag as the start point. A move more than 100
		// px below it calls onFloatingMenuChange(true), and one more than 100 px above calls it
		// with false; for example, a start of 300 and a current 450 give true. With no stored
		// start, nothing changes.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float y1 = ev.getRawY();

			Float y0 = null;
			if (v.getTag() != null) {
				y0 = (Float) v.getTag();
			} else {
				y0 = y1;
			}

			if (y0.floatValue() != y1) {
				double distance = 100.0;
				if (y0.floatValue() + distance < y1) {
					floatingMenuListener
							.onFloatingMenuChange(true);
				} else if (y0.floatValue() - distance > y1) {
					floatingMenuListener
							.onFloatingMenuChange(false);
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			v.setTag(Float.valueOf(ev.getRawY()));
		}
	}

	/**
	 * headerProperty[0] is the command. "issue" and "update" pass on to their methods. "point"
	 * carries '|'-joined card ids in [1], type in [2] and '|'-joined points in [3]. "use_history"
	 * carries the ItemId in [1] and UseYn in [3]. A null list is ignored.
	 */
	public void refreshData(ArrayList headerProperty) {

		if (headerProperty == null) {
			return;
		}

		String cmd = (String) headerProperty.get(0);
		if (cmd.equals("issue")) {
			setMyWalletIssueData(headerProperty);
		} else if (cmd.equals("update")) {
			updateMyWalletData(headerProperty);
		} else if (cmd.equals("point")) {
			if (TextUtils.equals((String) headerProperty.get(2), "M")) {
				String cardId = (String) headerProperty.get(1);
				String point = (String) headerProperty.get(3);

				if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(point)) {
					return;
				}

				// '|' is a regex metacharacter, so it is escaped. Ids and points pair up by index:
				// "A|B" with "100|200" gives A 100 and B 200, so the point list must be at least
				// as long as the id list.
				String[] cardIdSplitArr = cardId.split("\\|");
				String[] pointSplitArr = point.split("\\|");

				if (membershipEntries != null) {
					boolean isUpdate = false;
					for (int i = 0; i < membershipEntries.size(); i++) {
						HashMap entry = (HashMap) membershipEntries.get(i);
						for (int j = 0; j < cardIdSplitArr.length; j++) {
							if (((String) entry.get("ItemId")).equals(cardIdSplitArr[j])) {
								String prePoint = (String) entry.get("TotalPoint");
								if (prePoint == null || !prePoint.equals(pointSplitArr[j])) {
									entry.put("TotalPoint", pointSplitArr[j]);
									isUpdate = true;
								}
							}
						}
					}


					if (isUpdate) {
						membershipAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (cmd.equals("use_history")) {

			String itemId = (String) headerProperty.get(1);
			String couponUseYn = (String) headerProperty.get(3);

			if (couponEntries != null && !couponEntries.isEmpty()) {
				// Only group SUB_TAB_SECOND is searched. After the update, a coupon that has
				// become unusable is written back, deselected if selected and removed. It is
				// deselected before removal because checkSelectDataRemove reads the row at index
				// i.
				ArrayList copyCouponEntries = ((ExpandableDataEntry) couponEntries.get(SUB_TAB_SECOND)).getChildEntries();
				if (copyCouponEntries != null) {
					for (int i = 0; i < copyCouponEntries.size(); i++) {
						HashMap data = (HashMap) copyCouponEntries.get(i);
						if (((String) data.get("ItemId")).equals(itemId)) {
							String preUseYn = (String) data.get("UseYn");
							if (preUseYn == null
									|| !preUseYn.equals(couponUseYn)) {
								data.put("UseYn", couponUseYn);
							}

							if (checkUnusableData(data)) {

								if (database.getMemberStatus().equals("10")) {
									database.requestDataBase(RequestTypeDb.updateSimpleCoupon, data);
								} else {
									database.requestDataBase(RequestTypeDb.updateCoupon, data);
								}

								if (TextUtils.equals((CharSequence) data.get("Select"), "Y")) {
									checkSelectDataRemove((String) data.get("OrderItemType"), SUB_TAB_SECOND, i);
								}
								copyCouponEntries.remove(i);
							}
							couponAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 갱신
	 */
	public void refreshSuccessAll() {

		// Rebuilds both lists from the database and sets the adapters again, which also returns
		// the lists to the top. Every group is expanded, since group clicks never expand them, and
		// finally the pull-to-refresh ends.
		setMyWalletMembershipTypeData();
		membershipAdapter.setData(getMyWalletMembershipTypeData());
		membershipListView.setAdapter(membershipAdapter);

		setMyWalletCouponTypeData();
		couponAdapter.setData(getMyWalletCouponTypeData());
		couponListView.setAdapter(couponAdapter);

		for (int i = 0; i < getMyWalletCouponTypeData().size(); i++) {
			couponListView.expandGroup(i);
		}

		finishRefresh();
	}

	public void removeSensorManager() {
		// Safe to call before initSensorManager has ever run, since the manager is only created
		// there.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * 혜택 라운지 목록 요청
	 */
	public void requestVBQ02(String searchKey) {

		// An empty key asks for the full list; any other key switches benefitSearching on, so the
		// answer is appended.
		ProgressDialogUtility.showProgressDialog(activity, this, activity.getString(R.string.dialog_default_string));
		String requestUrl = String.format(activity.getString(R.string.request_VBQ02),
				RequestHelper.getMembershipServerURL(), searchKey);

		benefitSearching = !searchKey.equals("");
		RequestHelper.requestSgw("VBQ02", requestUrl, this, null, handler, activity);
	}

	/**
	 * STORE 정보 VCS01_VCS04_VCS11_VGQ51
	 */
	public void requestVCS01_VCS04_VCS11_VGQ51() {
		// The fixed "50" is passed into the URL format together with the server URL.
		String requestUrl = String.format(
				activity.getString(R.string.request_VCS01_VCS04_VCS11_VGQ51),
				RequestHelper.getMembershipServerURL(), "50");
		RequestHelper.requestSgw("VCS01_VCS04_VCS11_VGQ51", requestUrl, this, null, handler, activity);
	}

	/**
	 * VGQ51 요청
	 */
	public void requestVGQ51() {
		// The URL format gets an empty string and "M2" after the server URL.
		String requestUrl = String.format(activity.getString(R.string.request_VGQ51),
				RequestHelper.getMembershipServerURL(), "", "M2");
		RequestHelper.requestSgw("VGQ51", requestUrl, this, null, handler, activity);
	}

	/**
	 * 추천 데이터 요청 (VGQ52)
	 */
	public void requestVGQ52() {
		// The answer is stored in the database and dated with recommendDate in the SgwVGQ52Worker
		// branch.
		String requestUrl = String.format(activity.getString(R.string.request_VGQ52),
				RequestHelper.getMembershipServerURL());
		RequestHelper.requestSgw("VGQ52", requestUrl, this, null, handler, activity);
	}

	/**
	 * 선택 항목 모두 해제
	 */
	public void selectDataAllRemove() {
		// Clears the selection and undoes the first-selection setup: confirm button, brightness
		// and shake sensor. The pager then shows recommendation events, requesting them if none
		// are loaded. List "Select" flags are left for callers to clear or to rebuild with
		// checkSelectData.
		walletIndicator.removeAllViews();
		walletViewPager.removeAllViews();

		selectedEntries.clear();

		walletPagerAdapter.removeAllEntry();
		walletPagerAdapter.notifyDataSetChanged();

		selectionConfirmButton.setVisibility(Button.GONE);
		Utility.rollbackScreenBrightness(activity);

		removeSensorManager();

		if (recommendEventEntries == null || recommendEventEntries.isEmpty()) {
			requestVGQ51();
		} else {
			walletViewPager.setAdapter(walletPagerAdapter);
			walletIndicator.createIndicators();

		}
	}

	/**
	 * 선택 항목 해제
	 */
	public void selectDataRemove(int position) {
		// Keeps the pager near the removed item. If the current page was after it, the index moves
		// back by one; otherwise the pager goes to the removed position, which now holds the next
		// item. With four items, current 3 and removal of 1 give 2. Removing the last item hands
		// over to selectDataAllRemove.
		int currentLocation = walletViewPager.getCurrentItem();

		if (currentLocation > position) {
			currentLocation--;
		} else {
			currentLocation = position;
		}

		selectedEntries.remove(position);

		if (selectedEntries.size() == 0) {
			selectDataAllRemove();
		} else {
			walletPagerAdapter.setData(selectedEntries);
			walletViewPager.setAdapter(walletPagerAdapter);
			walletViewPager.setCurrentItem(currentLocation);
			walletIndicator.removeIndicator(position);
		}
	}

	public void setFloatingMenu(FrameLayout floatingMenu) {
		floatingMenuLayout = floatingMenu;
	}

	/**
	 * 현재 menupage 설정
	 *
	 * @param page
	 */
	public void setMenuPage(int page) {
		// Acts only on a change of page. The wallet branch loads each list lazily, requests events
		// if missing and creates contentApplySupport once. It then reuses stored recommendations
		// when recommendDate equals the stored change date, including both being null; otherwise
		// it wipes them and requests VGQ52.
		if (currentMenuPage != page) {
			currentMenuPage = page;
			switch (currentMenuPage) {
				case MENU_PAGE_WALLET:
					if (membershipEntries == null) {
						setMyWalletMembershipTypeData();
						membershipAdapter.setData(membershipEntries);
						membershipListView.setAdapter(membershipAdapter);
					}

					if (couponEntries == null) {
						setMyWalletCouponTypeData();

						couponAdapter.setData(couponEntries);
						couponListView.setAdapter(couponAdapter);

						for (int i = 0; i < getMyWalletCouponTypeData().size(); i++) {
							couponListView.expandGroup(i);
						}
					}

					if (recommendEventEntries == null) {
						requestVGQ51();
					}

					if (contentApplySupport == null) {
						contentApplySupport = new ContentApplySupport(activity, this);
					}

					if (TextUtils.equals(recommendDate, database.getContentChangeDate())) {
						setRecommendData();
					} else {
						database.requestDataBase(RequestTypeDb.initTableRecommendContents, null);

						if (recommendMembershipEntries != null) {
							recommendMembershipEntries.clear();
							membershipAdapter.notifyDataSetChanged();
						}

						if (recommendCouponEntries != null) {
							recommendCouponEntries.clear();
							couponAdapter.notifyDataSetChanged();
						}

						requestVGQ52();
					}
					break;

				case MENU_PAGE_STORE:
					if (couponStoreEntries == null || themeEntries == null
							|| brandEntries == null || eventBannerEntries == null) {
						requestVCS01_VCS04_VCS11_VGQ51();
					}
					break;

				case MENU_PAGE_BENEFIT:
					if (benefitEntries.isEmpty()) {
						requestVBQ02("");
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Adapter별 Edit 상태 변경
	 *
	 * @param myWalletMenuPage
	 * @param isEdit
	 */
	public void setMyWalletAdapterEditMode(int myWalletMenuPage, boolean isEdit) {
		// The same flag drives the adapter's edit mode and the done button. setRefreshEnable gets
		// 8 while editing and 0 otherwise; any page other than 0 or 1 does nothing.
		int isEnable = 0;
		if (isEdit) {
			isEnable = 8;
		}

		switch (myWalletMenuPage) {
			case 0:
				membershipListView.setRefreshEnable(isEnable);
				membershipAdapter.setEditMode(isEdit);
				membershipAdapter.notifyDataSetChanged();

				setMyWalletEditDoneButtonVisible(0, isEdit);
				break;

			case 1:
				couponListView.setRefreshEnable(isEnable);
				couponAdapter.setEditMode(isEdit);
				couponAdapter.notifyDataSetChanged();

				setMyWalletEditDoneButtonVisible(1, isEdit);
				break;

			default:
				break;
		}
	}

	/**
	 * 마이 월렛 보유쿠폰 Data set
	 */
	public void setMyWalletCouponTypeData() {
		// Builds a new list with one group per label in main_group_array, in array order. The
		// free_coupon group is filled from the simple or normal coupon table, depending on member
		// status, and the buy_coupon group from the store table. Other code addresses groups by
		// fixed index (1 for "C", 0 for "G"), so the array order must agree.
		couponEntries = new ArrayList();

		String[] resourceStrings = activity.getResources().getStringArray(R.array.main_group_array);
		ArrayList tabArray = new ArrayList(Arrays.asList(resourceStrings));

		for (int i = 0; i < tabArray.size(); i++) {
			ExpandableDataEntry data = new ExpandableDataEntry();
			data.addGroupEntry(tabArray.get(i));

			if (((String) tabArray.get(i)).equals(activity.getString(R.string.free_coupon))) {

				ArrayList copyCouponEntries;
				int simpleRoleType;
				if (database.getMemberStatus().equals("10")) {
					copyCouponEntries = getSimpleCouponTabData();
					simpleRoleType = 422;
				} else {
					copyCouponEntries = getCouponTabData();
					simpleRoleType = 404;
				}

				if (copyCouponEntries != null && !copyCouponEntries.isEmpty()) {
					for (int j = 0; j < copyCouponEntries.size(); j++) {
						HashMap childData = (HashMap) copyCouponEntries.get(j);

						// Unusable rows are written back with the group's update request type and
						// left out; every kept row gets its "Select" flag from the current
						// selection.
						if (checkUnusableData(childData)) {
							database.requestDataBase(simpleRoleType, childData);
						} else {
							data.addChildEntry(checkSelectData(childData));
						}
					}
				}
			} else if (((String) tabArray.get(i)).equals(activity.getString(R.string.buy_coupon))) {
				ArrayList copyCouponEntries = getStoreTabData();

				if (copyCouponEntries != null && !copyCouponEntries.isEmpty()) {
					for (int j = 0; j < copyCouponEntries.size(); j++) {
						HashMap childData = (HashMap) copyCouponEntries.get(j);

						if (checkUnusableData(childData)) {
							database.requestDataBase(RequestTypeDb.updateGiftU, childData);
						} else {
							data.addChildEntry(checkSelectData(childData));
						}
					}
				}
			}
			couponEntries.add(data);
		}
	}

	/**
	 * Edit Done 상태 변경
	 *
	 * @param myWalletMenuPage
	 * @param isEdit
	 */
	public void setMyWalletEditDoneButtonVisible(int myWalletMenuPage, boolean isEdit) {
		// Page 0 toggles the membership done button and page 1 the coupon one; other values are
		// ignored.
		switch (myWalletMenuPage) {
			case 0:
				if (isEdit) {
					membershipEditDoneLayout.setVisibility(View.VISIBLE);
				} else {
					membershipEditDoneLayout.setVisibility(View.GONE);
				}
				break;

			case 1:
				if (isEdit) {
					couponEditDoneLayout.setVisibility(View.VISIBLE);
				} else {
					couponEditDoneLayout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 발급된 콘텐츠를 목록에 반영
	 */
	public void setMyWalletIssueData(ArrayList headerProperty) {

		// headerProperty[1] holds '|'-joined ids and [2] the type. Ids are read from last to
		// first, and each row is appended, so "A|B|C" adds C, B, then A. Rows already unusable are
		// written back and not shown. New "M" cards may trigger a point lookup.
		String[] splitArr = ((String) headerProperty.get(1)).split("\\|");
		String orderItemType = (String) headerProperty.get(2);

		if (TextUtils.equals(orderItemType, "M")
				|| TextUtils.equals(orderItemType, "S")) {
			for (int i = splitArr.length - 1; i >= 0; i--) {

				ArrayList newData = database.requestDataBase(RequestTypeDb.readMyWalletMembershipTabListOrder, splitArr[i]);

				if ((newData != null) && (!newData.isEmpty())) {
					if (TextUtils.equals(orderItemType, "S") && checkUnusableData((HashMap) newData.get(0))) {
						database.requestDataBase(RequestTypeDb.updateStamp, newData.get(0));
					} else {
						((HashMap) newData.get(0)).put("Select", "N");
						membershipEntries.add((HashMap) newData.get(0));
					}
				}
			}
			membershipAdapter.notifyDataSetChanged(); // 멤버쉽 변경

			// 포인트 데이터 체크
			if (TextUtils.equals(orderItemType, "M")) {
				newIssueMembershipPointRequest(headerProperty);

				// 마이 월렛 알람 체크
				NotificationUtility.showNotification();
			}
		} else // 쿠폰 데이터 발행
		{
			// Index 0 is the read request type, index 1 the coupon group and index 2 the
			// write-back type, all from getOrderListType.
			int roleType[] = getOrderListType(orderItemType);
			if (roleType != null) {

				ExpandableDataEntry dataToSupport = (ExpandableDataEntry) couponEntries.get(roleType[1]);

				for (int i = splitArr.length - 1; i >= 0; i--) {

					ArrayList newData = database.requestDataBase(roleType[0], splitArr[i]);

					if ((newData == null) || (newData.isEmpty())) {
						continue;
					}

					if (checkUnusableData((HashMap) newData.get(0))) {
						database.requestDataBase(roleType[2], newData.get(0));
					} else {
						((HashMap) newData.get(0)).put("Select", "N");
						dataToSupport.addChildEntry(newData.get(0));
					}
				}

				couponAdapter.notifyDataSetChanged();
			}
		}

		// New "C" coupons go into group 1, which setRecommendData never compares, so
		// recommendations are recomputed only for other types.
		if (!TextUtils.equals(orderItemType, "C")) {
			setRecommendData();
		}
	}


	/**
	 * 마이 월렛 멤버쉽 데이터 Set
	 */
	public void setMyWalletMembershipTypeData() {

		// Reloads from the database and walks backwards, so removing a row does not shift rows not
		// yet visited. Expired stamps are written back and dropped; every other row is put back in
		// place after checkSelectData. A null or empty result returns early, leaving
		// membershipEntries as returned.
		membershipEntries = getMembershipTabData();

		if ((membershipEntries == null) || (membershipEntries.isEmpty())) {
			return;
		}

		for (int i = membershipEntries.size() - 1; i >= 0; i--) {
			HashMap entry = (HashMap) membershipEntries.get(i);
			if (TextUtils.equals(((String) entry.get("OrderItemType")), "S") && checkUnusableData(entry)) {
				database.requestDataBase(RequestTypeDb.updateStamp, entry);
				membershipEntries.remove(i);
			} else {
				membershipEntries.remove(i);
				membershipEntries.add(i, checkSelectData(entry));
			}
		}
	}

	public int getMyWalletMenuPage() {
		return myWalletMenuPage;
	}

	/**
	 * 현재 page 표시 아이템 설정
	 *
	 * @param page
	 */
	public void setMyWalletMenuPage(int page) {
		// Acts only on a change of tab. It toggles the selected state on both header copies,
		// switches page visibility and floating menus, ends edit mode on the tab being left and
		// scrolls the shown list to its top.
		if (myWalletMenuPage != page) {
			myWalletMenuPage = page;

			switch (myWalletMenuPage) {
				case 0:

					membershipTabLayout.setSelected(true);
					couponTabLayout.setSelected(false);
					membershipTabLayout2.setSelected(true);
					couponTabLayout2.setSelected(false);

					membershipPage.setVisibility(View.VISIBLE);
					couponPage.setVisibility(View.GONE);
					activity.showFloatingMenu(0, true);
					activity.showFloatingMenu(1, false);

					if (couponAdapter.getEditMode()) {
						setMyWalletAdapterEditMode(1, false);
					}
					membershipListView.setSelection(0);
					break;

				case 1:
					couponTabLayout.setSelected(true);
					membershipTabLayout.setSelected(false);
					couponTabLayout2.setSelected(true);
					membershipTabLayout2.setSelected(false);

					couponPage.setVisibility(View.VISIBLE);
					membershipPage.setVisibility(View.GONE);
					activity.showFloatingMenu(1, true);
					activity.showFloatingMenu(0, false);

					if (membershipAdapter.getEditMode()) {
						membershipEditDoneLayout.setVisibility(View.GONE);
						setMyWalletAdapterEditMode(0, false);
					}
					couponListView.setSelection(0);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 마이 월렛 시작 메뉴 설정
	 */
	public void setMyWalletStartMenu(int position) {
		// Takes effect only if set before page 0 is built, since instantiateItem is the only
		// reader.
		startMenuPage = position;
	}

	public void setOnTutorialListener(OnTutorialListener listener) {
		// Needs to be set before the first item is picked, because the selection code calls the
		// listener without a null check.
		tutorialListener = listener;
	}

	/**
	 * 추천 데이터 설정
	 */
	public void setRecommendData() {

		// Rebuilds both recommendation lists from the database. When the user owns 1 to 4
		// memberships, recommendations matching an owned ItemId move to the end: recommended [A,
		// B, C] with B owned gives [A, C, B]. With no owned items or 5 or more, the stored order
		// is kept. Coupons use the same rule, matching group SUB_TAB_FIRST's GiftUCouponId.
		if (recommendMembershipEntries != null) recommendMembershipEntries.clear();
		if (recommendCouponEntries != null) recommendCouponEntries.clear();

		ArrayList recommendMembershipResult = new ArrayList();

		ArrayList addData = database.requestDataBase(RequestTypeDb.readRecommendConents, "M");

		if ((addData != null) && (!addData.isEmpty())) {
			if (membershipEntries != null && !membershipEntries.isEmpty() && membershipEntries.size() < 5) {
				for (int i = 0; i < membershipEntries.size(); i++) {
					HashMap myData = (HashMap) membershipEntries.get(i);

					for (int j = 0; j < addData.size(); j++) {
						HashMap removeData = (HashMap) addData.get(j);
						if (TextUtils.equals((CharSequence) myData.get("ItemId"), (CharSequence) removeData.get("RecommId"))) {
							recommendMembershipResult.add(removeData);
							break;
						}
					}
				}

				if (recommendMembershipResult.isEmpty()) {
					recommendMembershipEntries.addAll(addData);
				} else {
					// 이미 보유한 추천 항목을 제거한 뒤 뒤쪽에 다시 추가
					for (int i = addData.size() - 1; i >= 0; i--) {
						HashMap myData = (HashMap) addData.get(i);
						for (int j = 0; j < recommendMembershipResult.size(); j++) {
							HashMap removeData = (HashMap) recommendMembershipResult.get(j);
							if (TextUtils.equals((CharSequence) myData.get("RecommId"), (CharSequence) removeData.get("RecommId"))) {
								addData.remove(i);
								break;
							}
						}
					}

					recommendMembershipEntries.addAll(addData);
					recommendMembershipEntries.addAll(recommendMembershipResult);
				}
			} else {
				recommendMembershipEntries.addAll(addData);
			}

			membershipAdapter.setRecommendData(recommendMembershipEntries);
			membershipAdapter.notifyDataSetChanged(); // 추천 변경
		}

		// The matched list is emptied and reused for the coupon pass, so no membership matches
		// carry over.
		recommendMembershipResult.clear();
		addData = database.requestDataBase(RequestTypeDb.readRecommendConents, "G");

		if ((addData != null) && (!addData.isEmpty())) {
			if (couponEntries != null) {
				int couponCount = ((ExpandableDataEntry) couponEntries.get(SUB_TAB_FIRST)).getChildEntries().size();
				if (couponCount > 0 && couponCount < 5) {
					for (int i = 0; i < couponCount; i++) {

						HashMap myData = (HashMap) ((ExpandableDataEntry) couponEntries.get(SUB_TAB_FIRST)).getChildEntry(i);

						for (int k = 0; k < addData.size(); k++) {
							HashMap removeData = (HashMap) addData.get(k);

							if (TextUtils.equals(
									(CharSequence) myData.get("GiftUCouponId"),
									(CharSequence) removeData.get("RecommId"))) {
								recommendMembershipResult.add(removeData);
								break;
							}
						}
					}

					if (recommendMembershipResult.isEmpty()) {
						recommendCouponEntries.addAll(addData);
					} else {
						// 이미 보유한 추천 쿠폰을 제거한 뒤 뒤쪽에 다시 추가
						for (int i = addData.size() - 1; i >= 0; i--) {
							HashMap myData = (HashMap) addData.get(i);
							for (int j = 0; j < recommendMembershipResult.size(); j++) {
								HashMap removeData = (HashMap) recommendMembershipResult.get(j);
								if (TextUtils.equals((CharSequence) myData.get("RecommId"), (CharSequence) removeData.get("RecommId"))) {
									addData.remove(i);
									break;
								}
							}
						}

						recommendCouponEntries.addAll(addData);
						recommendCouponEntries.addAll(recommendMembershipResult);
					}
				} else {
					recommendCouponEntries.addAll(addData);
				}
			} else {
				recommendCouponEntries.addAll(addData);
			}

			couponAdapter.setRecommendData(recommendCouponEntries);
			couponAdapter.notifyDataSetChanged(); // 추천 변경
		}
	}

	/**
	 * 추천 데이터 갱신 날짜 설정
	 */
	public void setRecommendDate(String toDate) {
		// Read by setMenuPage's cache check and saved as the change date once a VGQ52 answer is
		// stored.
		recommendDate = toDate;
	}

	/**
	 * The name row shows only for member status "20". Before page 1 exists the layout is null and
	 * nothing changes.
	 */
	public void setStorePageUserName(String orderUsim) {
		// 스마트 월렛 가입자 인경우에만 사용자 명칭 셋팅 및 노출
		if (!database.getMemberStatus().equals("20")) {
			if (userNameLayout != null) {
				userNameLayout.setVisibility(View.GONE);
			}
		} else {
			if (userNameLayout != null) {
				userNameLayout.setVisibility(View.VISIBLE);
				userNameText.setText(orderUsim);
			}
		}
	}

	/**
	 * 바코드 화면으로 이동
	 *
	 * @param listPosition
	 */
	public void showBarcodePage(int listPosition) {

		// The extra keys, including the "barcode_tyoe" spelling, are matched by name by the
		// receiving screen, so they must stay as written.
		int currentLocation = walletViewPager.getCurrentItem();

		if (currentLocation > listPosition) {
			currentLocation--;
		}

		HashMap selectItem = (HashMap) selectedEntries.get(listPosition);
		if ((selectItem != null) && (!selectItem.isEmpty())) {
			Intent intent = new Intent(activity, BarcodeShowActivity.class);
			intent.putExtra("content_name", (String) selectItem.get("ItemName"));
			intent.putExtra("content_num", (String) selectItem.get("ContentNo"));
			intent.putExtra("barcode_num", (String) selectItem.get("Barcode"));
			intent.putExtra("barcode_tyoe", (String) selectItem.get("BarcodeType"));

			activity.startActivity(intent);
		}
	}

	/**
	 * 동기화 API 메인 목록 초기화
	 */
	public void syncStart() {
		// Resets everything after a sync: clears the selection, ends edit mode on each tab before
		// rebuilding its list, expands the coupon groups and recomputes recommendations. It also
		// scrolls the store and benefit pages to the top, so all three pages must already be
		// built.
		selectDataAllRemove();

		setMyWalletAdapterEditMode(0, false);
		setMyWalletMembershipTypeData();
		membershipAdapter.setData(getMyWalletMembershipTypeData());
		membershipListView.setAdapter(membershipAdapter);

		setMyWalletAdapterEditMode(1, false);
		setMyWalletCouponTypeData();
		couponAdapter.setData(getMyWalletCouponTypeData());
		couponListView.setAdapter(couponAdapter);

		for (int i = 0; i < getMyWalletCouponTypeData().size(); i++) {
			couponListView.expandGroup(i);
		}
		activity.showFloatingMenu(0, true);

		setRecommendData();

		// 각 페이지별 데이터 초기화
		storeScrollView.scrollTo(0, 0);
		benefitListView.setSelection(0);
	}

	public ArrayList getMembershipTabData() {
		// The rows feed setMyWalletMembershipTypeData, which filters and marks them before they
		// are shown.
		return database.requestDataBase(RequestTypeDb.readMyWalletMembershipTabList, null);
	}

	public ArrayList getSimpleCouponTabData() {
		return database.requestDataBase(RequestTypeDb.readMyWalletSimpleCouponTabList, null);
	}

	public ArrayList getStoreTabData() {
		return database.requestDataBase(RequestTypeDb.readMyWalletStoreTabList, null);
	}

	/**
	 * Returns [read request type, coupon group index, write-back request type]. "C" depends on
	 * member status and uses group 1, "G" uses group 0, and any other type gets all zeros rather
	 * than null.
	 */
	public int[] getOrderListType(String orderItemType) {

		int roleType[] = new int[3];

		// 쿠폰종류 조건
		if (orderItemType.equals("C")) {
			if (database.getMemberStatus().equals("10")) {
				roleType[0] = 549;
				roleType[2] = 422;
			} else {
				roleType[0] = 546;
				roleType[2] = 404;
			}
			roleType[1] = 1;
		} else if (orderItemType.equals("G")) {
			roleType[0] = 547;
			roleType[1] = 0;
			roleType[2] = 419;
		}

		return roleType;
	}

	/**
	 * 신규 발급 멤버십 포인트 조회
	 *
	 * @param headerProperty
	 */
	public void newIssueMembershipPointRequest(ArrayList headerProperty) {
		// Only a single newly issued "M" card is checked. VMQ07 is requested when its stored
		// TotalPoint is null or empty, and a null lookup result stops the check.
		String[] cardIdSplitArr = ((String) headerProperty.get(1)).split("\\|");

		if (((String) headerProperty.get(2)).equals("M")) {
			if (cardIdSplitArr.length == 1) {
				ArrayList storedRows = database.requestDataBase(RequestTypeDb.readMembership, cardIdSplitArr[0]);

				if (storedRows == null) {
					return;
				}

				String totalPoint = (String) ((HashMap) storedRows.get(0)).get("TotalPoint");
				if (totalPoint == null || totalPoint.isEmpty()) {
					requestMembershipTotalPoint(cardIdSplitArr[0]);
				}
			}
		}
	}

	/**
	 * 스마트월렛 가입자 멤버십 동기화를 위한 포인트 조회
	 */
	public void getMyWalletPoint() {

		// With no eligible cards there is nothing to look up, so the lists are rebuilt at once and
		// the refresh still completes.
		String cardIdList = getMyWalletPointCardId();
		if (!TextUtils.isEmpty(cardIdList)) {
			requestMembershipPoint(cardIdList);
		} else {
			refreshSuccessAll();
		}
	}

	/**
	 * 포인트 조회 대상 멤버십 카드 ID 목록 ('|' 구분)
	 */
	public String getMyWalletPointCardId() {
		// Joins the ItemIds of own "M" cards (RegisterYn "N") whose ViewType is not "81" with '|';
		// ids X and Y give "X|Y", and no match gives an empty string.
		String cardIdList = "";
		if (membershipEntries != null) {
			for (int i = 0; i < membershipEntries.size(); i++) {
				HashMap data = (HashMap) membershipEntries.get(i);

				if (((String) data.get("OrderItemType")).equals("M")
						&& ((String) data.get("RegisterYn")).equals("N")
						&& !((String) data.get("ViewType")).equals("81")) {
					String cardId = (String) data.get("ItemId");
					if (cardIdList.length() > 0) {
						cardId = cardIdList + "|" + cardId;
					}
					cardIdList = cardId;
				}
			}
		}
		return cardIdList;
	}

	/**
	 * 갱신된 콘텐츠 반영 및 이전 썸네일 캐시 삭제
	 */
	public void updateMyWalletData(ArrayList headerProperty) {
		// headerProperty[1] is the ItemId and [2] the type. The matching row is replaced in place
		// and keeps its "Select" flag, and a selected item is also replaced in selectedEntries
		// before the pager is rebuilt. A coupon that has become unusable is written back instead
		// of re-added.
		String itemId = (String) headerProperty.get(1);
		String orderItemType = (String) headerProperty.get(2);

		ArrayList newData = null;
		String pastImagePath = "";

		if (TextUtils.equals(orderItemType, "M")) {
			newData = database.requestDataBase(RequestTypeDb.readMyWalletMembershipTabListOrder, itemId);

			if ((newData != null) && (!newData.isEmpty())) {
				// The size is read once, which is safe because the loop breaks right after its
				// single remove-and-insert.
				int dataSize = membershipEntries.size();
				for (int i = 0; i < dataSize; i++) {
					HashMap data = (HashMap) membershipEntries.get(i);

					if (!((String) data.get("ItemId")).equals(((HashMap) newData
							.get(0)).get("ItemId"))) {
						continue;
					}

					pastImagePath = (String) data.get("ThumbnailUrl");

					((HashMap) newData.get(0)).put("Select", (String) data
							.get("Select"));
					membershipEntries.remove(i);
					membershipEntries.add(i, (HashMap) newData.get(0));
					membershipAdapter.notifyDataSetChanged();

					if (TextUtils.equals((CharSequence) data.get("Select"), "Y")) {
						for (int j = 0; j < selectedEntries.size(); j++) {
							if (TextUtils.equals((CharSequence) ((HashMap) selectedEntries
											.get(j)).get("ItemId"),
									(CharSequence) data.get("ItemId"))) {

								selectedEntries.remove(j);
								selectedEntries.add(j,
										(HashMap) newData.get(0));
								refreshWalletPager();
								break;
							}
						}
					}
					break;
				}

				// 마이 월렛 업데이트 알림 체크
				NotificationUtility.showNotification();
			}
		} else {
			int roleType[] = getOrderListType(orderItemType);
			newData = database.requestDataBase(roleType[0], itemId);

			if ((newData != null) && (!newData.isEmpty())) {
				ArrayList copyCouponEntries = ((ExpandableDataEntry) couponEntries.get(roleType[1])).getChildEntries();
				for (int i = 0; i < copyCouponEntries.size(); i++) {
					HashMap data = (HashMap) copyCouponEntries.get(i);

					if (!((String) data.get("ItemId")).equals(((HashMap) newData
							.get(0)).get("ItemId"))) {
						continue;
					}

					pastImagePath = (String) data.get("ThumbnailUrl");

					((HashMap) newData.get(0)).put("Select", (String) data
							.get("Select"));

					copyCouponEntries.remove(i);

					if (checkUnusableData((HashMap) newData.get(0))) {
						database.requestDataBase(roleType[2], newData.get(0));
					} else {
						copyCouponEntries.add(i, newData.get(0));
					}
					couponAdapter.notifyDataSetChanged();

					if (TextUtils.equals((CharSequence) data.get("Select"), "Y")) {
						for (int j = 0; j < selectedEntries.size(); j++) {
							if (TextUtils.equals((CharSequence) ((HashMap) selectedEntries
											.get(j)).get("ItemId"),
									(CharSequence) data.get("ItemId"))) {

								selectedEntries.remove(j);
								selectedEntries.add(j,
										(HashMap) newData.get(0));
								refreshWalletPager();
								break;
							}
						}
					}
					break;
				}
			}
		}

		// When the thumbnail URL changed, the old image's cache file is deleted if
		// ThumbnailPathCache knows its path.
		if (!TextUtils.isEmpty(pastImagePath) && newData != null && !newData.isEmpty() && !pastImagePath.equals(((HashMap) newData.get(0)).get("ThumbnailUrl"))) {
			String thumbCashPath = ThumbnailPathCache.getPath(pastImagePath);

			if (thumbCashPath != null) {
				String[] thumbnailTable = thumbCashPath.split("/");
				String deleteFileName = thumbnailTable[(thumbnailTable.length - 1)];
				deleteMyCache(deleteFileName, pastImagePath);
			}

		}
	}

	/**
	 * Counters are reset on every registration so earlier shakes do not count. SENSOR_DELAY_GAME
	 * delivers events often, and onSensorChanged limits processing to one sample per 100 ms.
	 */
	public void initSensorManager() {
		if (sensorManager == null) {
			sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		}

		shakeCount = 0;
		idleCount = 0;
		shakeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, shakeSensor, SensorManager.SENSOR_DELAY_GAME);
	}

}
