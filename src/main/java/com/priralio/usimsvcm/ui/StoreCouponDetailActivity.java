/*
 * Shows the detail screen for one store coupon and loads its data from the server in one of two
 * modes. A coupon with an empty or "80" status is fetched with the VCS07_VCS03 request and shown
 * with price and discount; any other status uses VCS08_VCS03 and is shown with a barcode and a
 * validity period. onCreate reads the intent extras, turns nulls into empty strings, registers a
 * broadcast receiver and calls loadByMode, which binds every view through initViews and sends the
 * request. Responses arrive in onListCompleted, which dispatches on the worker type and fills
 * fields such as telNumber, webUrl, brandId and storeId that the click handlers read later. Both
 * detail responses may carry a VCS03 recommendation list, and tapping one of its items reloads
 * this same screen for that coupon. The place button runs a location-terms flow (VGQ30 query, then
 * an agreement dialog or terms screen, then VGA30) before it opens the map.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVCS07_VCS03Worker;
import com.priralio.usimsvcm.model.SgwVCS08_VCS03Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS07Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS08Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.ui.adapter.CouponViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreRecommendBrandCouponHorizontalListViewAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.BarcodeDrawer;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 쿠폰 컨텐츠 상세 (VCS08) VCS08 Request -> VCS03 Request -> response
 * 
 */
public class StoreCouponDetailActivity extends SmartwalletActivity implements
		DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener, IOnSubListItemClickListener {
	/**
	 * Intent extra keys that onCreate reads. A missing extra arrives as null and fillMissingExtras
	 * turns it into an empty string, so a launch without content_status is loaded in mode 1
	 * (VCS07_VCS03).
	 */
	public static final String EXTRA_KEY_COUPON_ID = "coupon_id";
	public static final String EXTRA_KEY_COUPON_KEY = "coupon_key";
	public static final String EXTRA_KEY_COUPON_NAME = "coupon_name";
	public static final String EXTRA_KEY_CONTENT_STATUS = "content_status";
	public static final String EXTRA_KEY_EVENT_ID = "event_id";
	public static final String EXTRA_KEY_EVENT_PATH = "event_path";
	
	/** 정상 */
	public static final String CONTENT_STATUS_TYPE_NORMAL = "10";
	/** 이용완료 */
	public static final String CONTENT_STATUS_TYPE_USE = "40";
	/** 유효기간 연장 */
	public static final String CONTENT_STATUS_TYPE_VALIDITY_EXTENDED = "60";
	/** 환불 */
	public static final String CONTENT_STATUS_TYPE_REFUND = "50";
	/** 유효기간 만료 */
	public static final String CONTENT_STATUS_TYPE_EXPRIED = "70";
	/** 미발행 */
	public static final String CONTENT_STATUS_TYPE_NOT_ISSUED = "80";

	private View btnBack;
	private TextView textTitle;
	private LinearLayout layoutDetailInfo;
	private android.widget.ImageView barcodeImage;
	private TextView barcodeText;
	private LinearLayout layoutValidity;
	private TextView textValidityLabel;
	private TextView textValidityPeriod;
	private LinearLayout layoutMessage;
	private TextView textMessageTitle;
	private TextView textMessageBody;
	private LinearLayout layoutRecommend;
	private LinearLayout layoutShowMore;
	private HorizontalListView listRecommend;
	/**
	 * Parallel arrays: selectTab loops over tabButtons and indexes tabContents with the same i, so
	 * both must have the same length. initViews gives both a length of 2.
	 */
	private Button[] tabButtons;
	private LinearLayout[] tabContents;
	private LinearLayout layoutPeriod;
	private TextView textPeriod;
	private LinearLayout layoutManualCondition;
	private TextView textManualCondition;
	private LinearLayout layoutUsePlace;
	private TextView textUsePlace;
	private LinearLayout layoutRefundCondition;
	private TextView textRefundCondition;
	private LinearLayout layoutCalls;
	private TextView textCalls;
	private CustomDynamicImageView detailImage;
	private ImageResizer imageResizer;
	/**
	 * Fixed indexes: 0 place, 1 call, 2 homepage, 3 app. onClick finds the pressed button by
	 * index, and both detail responses toggle visibility by the same indexes.
	 */
	private Button[] actionButtons;
	private Button btnApplyFirst;
	private Button btnApplySecond;
	private StoreRecommendBrandCouponHorizontalListViewAdapter recommendAdapter;
	private ScrollView scrollView;
	private ViewPager viewPager;
	private CouponViewPagerAdapter pagerAdapter;
	private CircleIndicator circleIndicator;
	private LinearLayout layoutRate;
	private TextView textRate;
	private LinearLayout layoutStatus;
	private android.widget.ImageView imageStatus;

	/**
	 * Passed to RequestHelper.requestThumbnail in loadThumbnail as the receiver of download
	 * results. It is built with this activity.
	 */
	private IThumbnailListener thumbnailListener = new StoreCouponThumbnailListener(this);
	private LinearLayout layoutPrice;
	private TextView textOriginalPrice;
	private LinearLayout layoutDiscount;
	private TextView textDiscountPrice;

	/**
	 * tabOrdinalFirst and tabOrdinalSecond serve as tab indexes in onClick and as the entries of
	 * tabStates. The length of tabStates sets how many tab buttons initViews creates.
	 */
	private final int tabOrdinalFirst = 0;
	private final int tabOrdinalSecond = 1;
	private final int tabOrdinalThird = 2;

	private final int stateOrdinalFirst = 0;
	private final int stateOrdinalSecond = 1;
	
	/**
	 * These four values only fill actionStates. Its length of 4 sizes actionButtons in initViews.
	 */
	private final int typeOrdinalFirst = 0;
	private final int typeOrdinalSecond = 1;
	private final int typeOrdinalThird = 2;
	private final int typeOrdinalFourth = 3;
	
	private final int modeOrdinalFirst = 0;
	private final int modeOrdinalSecond = 1;
	private final int modeOrdinalThird = 2;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper. It is
	 * passed with every server request this screen sends.
	 */
	private Handler handler = new Handler();

	/**
	 * storeCoupons holds the VCS08 body and vcs07Coupons the VCS07 body. Only entry 0 of each is
	 * read. updateGiftCouponState also depends on storeCoupons.
	 */
	private ArrayList storeCoupons;
	private ArrayList vcs07Coupons;
	private ArrayList couponList = null;
	/**
	 * Backing list shared with recommendAdapter. onSubListItemClickListener uses the clicked
	 * position as an index into it, so it must stay in the same order as the adapter's data.
	 */
	private ArrayList recommendList = new ArrayList();

	/**
	 * URLs of thumbnail downloads that RequestHelper accepted. Every read and write locks on the
	 * list itself, and loadThumbnail cancels all of them before it starts a new download.
	 */
	ArrayList thumbnailRequestUrls = new ArrayList();
	private int[] tabStates = { tabOrdinalFirst, tabOrdinalSecond };
	private int[] actionStates = { typeOrdinalFirst, typeOrdinalSecond, typeOrdinalThird, typeOrdinalFourth };

	/**
	 * These start as empty strings so that isEmpty and equals can be called on them before any
	 * response has filled them in.
	 */
	private String couponId = "";
	private String storeId = "";
	private String couponKey = "";
	private String couponName = "";
	private String barcodeNumber = "";
	private String barcodeType = "";
	private String contentStatus = "";
	private String brandId = "";
	private String brandName = "";
	private String telNumber = "";
	private String webUrl = "";
	private String appPackage = "";
	/**
	 * Holds the ContKey of the last recommendation entry when that entry's ContYn is "Y". It is
	 * reset to "" whenever the recommendation list is replaced.
	 */
	private String lastContentKey = "";
	/**
	 * When false, which is its initial value, each recommendation response replaces recommendList
	 * instead of adding to it.
	 */
	private boolean keepRecommendList = false;
	private boolean flagUnused = false;
	/** SMS 수신 및 다른 화면 이동 브로드캐스트 수신기 */
	private StatusBroadcastReceiver statusReceiver;

	/**
	 * Singleton set in onCreate. onClick reads the member status and the location-service flag
	 * from it, the location flow writes that flag, and updateGiftCouponState reads and updates
	 * stored gift coupon rows.
	 */
	private DatabaseManager databaseManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		databaseManager = DatabaseManager.getSingleton(StoreCouponDetailActivity.this);

		// Listens for the SMS-received action and the app's GO_OTHER_ACTIVITY action. onDestroy
		// unregisters this same receiver, so each registration is matched by exactly one
		// unregistration.
		IntentFilter filter = new IntentFilter();

		this.statusReceiver = new StatusBroadcastReceiver(this);

		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(this.statusReceiver, filter);

		// The layout must be set before loadByMode runs initViews, because initViews looks up
		// every view with findViewById.
		setContentView(R.layout.store_coupon_detail);

		DebugMsg.d("", mClassName + " onCreate() : ");

		// An exception while reading the extras is only printed, and loading still continues with
		// whatever values the fields hold at that point.
		try {
			Intent intent = getIntent();
			couponId = intent.getStringExtra(EXTRA_KEY_COUPON_ID);
			couponKey = intent.getStringExtra(EXTRA_KEY_COUPON_KEY);
			couponName = intent.getStringExtra(EXTRA_KEY_COUPON_NAME);
			contentStatus = intent.getStringExtra(EXTRA_KEY_CONTENT_STATUS);

			// This must run before getLoadMode and the click handlers, which call
			// isEmpty and equals on these fields directly.
			fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Example: content_status "10" gives mode 0 and a VCS08_VCS03 request. A missing
		// content_status becomes "" and gives mode 1, a VCS07_VCS03 request.
		loadByMode(getLoadMode());
	}
	/**
	 *<pre>
	 * 메서드명  : getLoadMode
	 * 설 명  : 컨텐츠 상태가 없거나 미발행이면 1, 그 외에는 0을 반환한다.
	 */
	int getLoadMode() {
		// Returns 1 for an empty or "80" status and 0 for anything else. The status must be
		// non-null, which fillMissingExtras ensures.
		return (contentStatus.isEmpty() || contentStatus.equals(CONTENT_STATUS_TYPE_NOT_ISSUED)) ? 1 : 0;
	}
	/**
	 *<pre>
	 * 메서드명  : loadByMode
	 * 설 명  : 미발행(1)의 경우 VCS07_VCS03을, 그 외(0)에는 VCS08_VCS03을 요청한다.
	 * @param mode
	 * void
	 */
	void loadByMode(int mode) {
		// initViews runs on every load, including a reload from a recommendation tap. Listeners
		// are rebound and the first tab is selected again each time, while the recommendation
		// adapter is kept because initViews only creates it when it is null.
		initViews();	

		// The mode comes from getLoadMode. Any other value only rebinds the views and sends no
		// request.
		switch (mode) {
		case 0:
			requestCouponDetail(couponId, couponKey);
			break;
			
		case 1:
			requestCouponInfo(couponId);
			break;

		default:

			break;
		}
	}

	/**
	 * <pre>
	 * loadThumbnail()
	 * @param imageView
	 * @param thumbnailUrl
	 * </pre>
	 */
	private void loadThumbnail(View imageView, String thumbnailUrl) {
		// The download worker is a shared singleton, so calling cancel on it reaches downloads
		// started earlier from this screen.
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
		synchronized (thumbnailRequestUrls) {
			if (!thumbnailRequestUrls.isEmpty()) {
				Iterator it = thumbnailRequestUrls.iterator();
				while (it.hasNext()) {
					String url = (String) it.next();
					if (!TextUtils.isEmpty(url)) {
						worker.cancel(url);
					}
				}
			}
		}

		// There are three outcomes. A cached path is drawn at once; a non-empty URL with no cached
		// path starts a download; an empty URL with nothing cached does nothing.
		String thumbnailPath = getThumbnailPath(thumbnailUrl);
		if (!TextUtils.isEmpty(thumbnailUrl) && thumbnailPath == null) {
			// The result goes to thumbnailListener with imageView as the target. The URL is
			// recorded for later cancellation only when requestThumbnail returns true.
			boolean processed = RequestHelper.requestThumbnail(thumbnailUrl, 0, false, false, 0, 0,
					thumbnailListener, null, StoreCouponDetailActivity.this, imageView);
			if (processed) {
				synchronized (thumbnailRequestUrls) {
					thumbnailRequestUrls.add(thumbnailUrl);
				}
			}
		} else if (thumbnailPath != null) {
			setThumbnailImage(imageView, thumbnailPath);
		}
	}

	/**
	 * <pre>
	 * 설  명 : 액션바(브랜드명 + 컨텐츠명) 표현 포멧
	 * setTitleText()
	 * @param titleText
	 * </pre>
	 */
	private void setTitleText(String titleText) {
		// Does nothing when the title view is missing or the text is empty.
		if ((textTitle != null) && !TextUtils.isEmpty(titleText)) {
			// Example: title width 600 px and back button width 100 px give an available width of
			// 600 - 100 - 100 = 400. Text measuring 450 px is wider than that, so a 100 px right
			// margin is applied.
			int btnBackWidth = btnBack.getWidth();
			int layoutWidth = btnBack.getWidth();
			int availableWidth = textTitle.getWidth() - btnBackWidth - layoutWidth;
			
			String text = titleText;
			float containerWidth = textTitle.getPaint().measureText(titleText);

			// New params are built on every call, so a margin set by an earlier, longer title is
			// dropped when the new text fits.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			if ((containerWidth > availableWidth) && btnBack.isShown()) {
				params.rightMargin = layoutWidth;
			}

			textTitle.setLayoutParams(params);
			textTitle.setText(text);
		}
	}

	/**
	 *<pre>
	 * 메서드명  : showDialog
	 * 설  명  : custom dialog show 공통 적용
	 * @param string
	 * void
	 */
	private void showDialog(String tag, Bundle bundle) {
		// A new dialog is built on each call. Its button clicks return to onDialogBtnClick, which
		// routes them by the same tag that is used when the dialog is shown below.
		CustomDialog customDialog = new CustomDialog();
		
		customDialog.setBtnListener(StoreCouponDetailActivity.this);
		
		// The tag must be non-null. A tag that matches none of the branches still shows a dialog,
		// but without any type data set.
		if (tag.equals("sessionExpiredDialog")) {
			customDialog.setTypeWithData(100, getString(R.string.notice), getString(R.string.err_session_expired), null,
					getString(R.string.confirm), getString(R.string.cancel));
		} else if (tag.equals("location_service_yack_yn")) {
			// The bundle carries locationTermsId. onDialogBtnClick reads it back with
			// getSimpleData to send the agreement or to open the terms screen.
			customDialog.setSimpleData(bundle);
			customDialog.setTypeWithData(27, getString(R.string.location_service_provision_title),
					getString(R.string.location_service_provision_description), null,
					getResources().getString(R.string.agree_to_terms),
					getResources().getString(R.string.check_terms_and_agree_to_terms));
		} else if (tag.equals("gps_setting_noti")) {
			// Only the settings button label is given here. The second button label is null.
			customDialog.setTypeWithData(100, getString(R.string.location_service_gps_off_title),
					getString(R.string.location_service_gps_off_body), null,
					getString(R.string.location_service_gps_off_popup_btn_settings), null);
		}

		customDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 *<pre>
	 * 메서드명  : requestCouponDetail
	 * 설  명  : coupon content detail 조회 VCS08_VCS03
	 * 
	 * @param contentId
	 * @param contentKey
	 * 	void
	 */
	private void requestCouponDetail(String contentId, String contentKey) {
		
		// The progress dialog stays up until onListCompleted or one of the failure callbacks
		// dismisses it, or until onCancel runs.
		ProgressDialogUtility.showProgressDialog(this, StoreCouponDetailActivity.this, getResources().getString(R.string.wait_a_second));
		
		// The request resource is formatted with the server URL, the coupon id and the coupon key,
		// in that order. The response comes back through this activity's IContentListListener
		// callbacks on the given handler.
		RequestHelper.requestSgw("VCS08_VCS03",
				String.format(getResources().getString(R.string.req_sgw_cid_vcs08_vcs03), RequestHelper.getMembershipServerURL(), contentId, contentKey), 
				this, null,	this.handler);
	}
	
	/**
	 * Used for mode 1. It works like requestCouponDetail but sends only the coupon id, and its
	 * response arrives as an SgwVCS07_VCS03Worker.
	 */
	private void requestCouponInfo(String contentId) {
		
		ProgressDialogUtility.showProgressDialog(this, StoreCouponDetailActivity.this, getResources().getString(R.string.wait_a_second));
		
		RequestHelper.requestSgw("VCS07_VCS03",
				String.format(getResources().getString(R.string.req_sgw_cid_vcs07_vcs03), RequestHelper.getMembershipServerURL(), contentId), 
				this, null,	this.handler);
	}
	/**
	 *<pre>
	 * 메서드명  : setDescriptions
	 * 설  명  : 하단 설명 부분
	 * 
	 * @param period
	 * @param manual
	 * @param place
	 * @param refund
	 * @param call
	 * 	void
	 */
	private void setDescriptions(String period, String manual, String place, String refund, String call) {
		// Sections are hidden first and shown again only for non-empty values. Each argument
		// must be non-null because isEmpty is called on it.
		layoutPeriod.setVisibility(View.GONE);
		layoutManualCondition.setVisibility(View.GONE);
		layoutUsePlace.setVisibility(View.GONE);
		layoutRefundCondition.setVisibility(View.GONE);
		layoutCalls.setVisibility(View.GONE);
		// Example: a period of "until month end" with all other arguments "" leaves only the
		// period section visible, holding that text.
		if (!period.isEmpty()) {
			layoutPeriod.setVisibility(View.VISIBLE);
			textPeriod.setText(period);
		}
		if (!manual.isEmpty()) {
			layoutManualCondition.setVisibility(View.VISIBLE);
			textManualCondition.setText(manual);
		}
		if (!place.isEmpty()) {
			layoutUsePlace.setVisibility(View.VISIBLE);
			textUsePlace.setText(place);
		}
		if (!refund.isEmpty()) {
			layoutRefundCondition.setVisibility(View.VISIBLE);
			textRefundCondition.setText(refund);
		}
		if (!call.isEmpty()) {
			layoutCalls.setVisibility(View.VISIBLE);
			textCalls.setText(call);
		}
	}

	/**
	 *<pre>
	 * 메서드명  : applyRecommendList
	 * 설  명  : 추천 리스트 표기
	 * 
	 * @param list
	 * 	void
	 */
	private void applyRecommendList(ArrayList list) {
		// A null or empty list changes nothing, so the recommendation section keeps its previous
		// visibility and contents.
		if (list != null && list.size() > 0) {
			layoutRecommend.setVisibility(View.VISIBLE);
						
			if (!keepRecommendList) {
				recommendList.clear();
				lastContentKey = "";
			}

			// Remove current item from recommendation list
			for (int i=list.size()-1; i >= 0; i--) {				
				// The loop walks backwards so that removing index i does not shift entries that
				// have not been checked yet. Example: ids [X, C, Y] with couponId C: i=2 keeps Y,
				// i=1 removes C, i=0 keeps X, giving [X, Y]. The caller's list is changed in
				// place.
				if (((SgwVCS03Entry) list.get(i)).getValue("CouponId").equals(couponId)) {
					list.remove(i);
				}	
			}			
			
			// The adapter is given recommendList itself, so later changes to recommendList show
			// after the next notifyDataSetChanged call.
			recommendList.addAll(list);
			recommendAdapter.setDataSet(recommendList);
			recommendAdapter.notifyDataSetChanged();
			
			if (recommendList != null && recommendList.size() > 0) {
				// Only the last entry matters here. lastContentKey takes its ContKey when its
				// ContYn is "Y" and the key differs from the stored one.
				String sortKey = ((SgwVCS03Entry) recommendList.get(recommendList.size() - 1)).getValue("ContKey");
				String isContinue = ((SgwVCS03Entry) recommendList.get(recommendList.size() - 1)).getValue("ContYn");
				
				if (isContinue.equals("Y") && !sortKey.equals(lastContentKey)) {
					lastContentKey = sortKey;
				}
			}
		}
	}
	
	/**
	 * <pre>
	 * null 인 인텐트 값들을 빈 문자열로 초기화한다.
	 * fillMissingExtras()
	 * </pre>
	 */
	private void fillMissingExtras() {
		// Only these four extras can be null after getStringExtra; every other string field starts
		// as "".
		if (couponId == null) {
			couponId = "";
		}
		if (couponKey == null) {
			couponKey = "";
		}
		if (couponName == null) {
			couponName = "";
		}
		if (contentStatus == null) {
			contentStatus = "";
		}
	}

	/**
	 * <pre>
	 * 메서드명 : selectTab
	 * 설    명 : index 의 탭을 선택하고 해당 내용만 표시한다.
	 * @param index
	 * 	void
	 */
	private void selectTab(int index) {
		// An index outside 0..length-1 deselects every tab and hides every content panel. For
		// example, selectTab(5) hides both panels.
		for (int i = 0; i < tabButtons.length; i++) {
			if (i == index) {
				tabButtons[i].setSelected(true);
				tabButtons[i].setBackgroundResource(R.drawable.tab_bg_f);
				tabContents[i].setVisibility(View.VISIBLE);
			} else {
				tabButtons[i].setSelected(false);
				tabButtons[i].setBackgroundResource(R.drawable.tab_bg);
				tabContents[i].setVisibility(View.GONE);
			}
		}
	}
	/**
	 * <pre>
	 * 썸네일 경로의 이미지를 읽어 고정 폭에 맞춰 비율대로 표시한다.
	 * setThumbnailImage()
	 * @param view
	 * @param data
	 * </pre>
	 */
	void setThumbnailImage(View view, String data) {
		Bitmap bitmap = null;
		// An empty path, or a decode that returns null, leaves the view unchanged.
		if (!TextUtils.isEmpty(data)) {
			bitmap = ImageUtil.decode(data);
		}
		if (bitmap != null) {
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			int destWidth = getResources().getDimensionPixelOffset(R.dimen.thumb_width);
			// The height keeps the image's aspect ratio at the fixed thumb width. Example: a
			// 400x300 bitmap with a thumb width of 720 gives round(300 / 400 * 720) = 540.
			int destHeight = Math.round((float) imageHeight / imageWidth * destWidth);

			// The view must be a CustomDynamicImageView for the casts that follow; loadThumbnail
			// passes detailImage.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(destWidth, destHeight);
			view.setLayoutParams(lp);
			
			((CustomDynamicImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
			((CustomDynamicImageView)view).setBitmap(bitmap);
		}
	}
	/**
	 *<pre>
	 * 메서드명  : getThumbnailPath
	 * 설  명  : 캐시된 썸네일 경로를 반환한다.
	 * 
	 * @param thumbnailUrl
	 * @return
	 * String
	 */
	public String getThumbnailPath(String thumbnailUrl) {
		// loadThumbnail treats a null result as not cached and starts a download in that case.
		return ThumbnailPathCache.getPath(thumbnailUrl);
	}

	/**
	 * <pre>
	 * 화면 뷰 초기화
	 * initViews()
	 * </pre>
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.sv_scroll_view);

		// The second action-bar button is used as the back button; onClick finishes the activity
		// when it is pressed.
		btnBack = (Button) findViewById(R.id.btn_actionbutton_second);
		btnBack.setBackgroundResource(R.drawable.actionbar_back_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		textTitle = (TextView) findViewById(R.id.tv_title);
		textTitle.setTextColor(getResources().getColor(R.color.color_button_foreground));
		// The name from the extras or from a clicked recommendation is shown until a detail
		// response replaces it with the "[brand] name" title.
		textTitle.setText(couponName);

		LinearLayout layoutPager = (LinearLayout) findViewById(R.id.layout_pager);
		viewPager = (ViewPager) findViewById(R.id.vp_store_pager);

		circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
		layoutRate = (LinearLayout) findViewById(R.id.layout_rate);
		textRate = (TextView) findViewById(R.id.tv_rate);

		layoutStatus = (LinearLayout) findViewById(R.id.layout_status);
		imageStatus = (android.widget.ImageView) findViewById(R.id.iv_status);

		layoutPrice = (LinearLayout) findViewById(R.id.layout_price);
		textOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
		layoutDiscount = (LinearLayout) findViewById(R.id.layout_discount);
		textDiscountPrice = (TextView) findViewById(R.id.tv_discount_price);

		btnApplyFirst = (Button) findViewById(R.id.btn_apply_first);
		btnApplySecond = (Button) findViewById(R.id.btn_apply_second);
		btnApplyFirst.setOnClickListener(this);
		btnApplySecond.setOnClickListener(this);

		layoutDetailInfo = (LinearLayout) findViewById(R.id.layout_barcode_info);
		barcodeImage = (android.widget.ImageView) findViewById(R.id.iv_barcode);
		barcodeImage.setOnClickListener(this);
		barcodeText = (TextView) findViewById(R.id.tv_barcode);

		// actionButtons is sized from actionStates (4) and filled with fixed indexes 0 to 3, which
		// onClick and the response handlers rely on.
		actionButtons = new Button[actionStates.length];
		actionButtons[0] = (Button) findViewById(R.id.btn_action_place);
		actionButtons[0].setBackgroundResource(R.drawable.btn_detail_place);
		actionButtons[1] = (Button) findViewById(R.id.btn_action_call);
		actionButtons[1].setBackgroundResource(R.drawable.btn_detail_call);
		actionButtons[2] = (Button) findViewById(R.id.btn_action_homepage);
		actionButtons[2].setBackgroundResource(R.drawable.btn_detail_homepage);
		actionButtons[3] = (Button) findViewById(R.id.btn_action_app);
		actionButtons[3].setBackgroundResource(R.drawable.btn_detail_app);
		for (Button button : actionButtons) {
			button.setOnClickListener(this);
		}

		layoutValidity = (LinearLayout) findViewById(R.id.layout_validity);
		textValidityLabel = (TextView) findViewById(R.id.tv_validity_label);
		textValidityPeriod = (TextView) findViewById(R.id.tv_validity_period);
		
		layoutMessage = (LinearLayout) findViewById(R.id.layout_message);
		textMessageTitle = (TextView) findViewById(R.id.tv_message_title);
		textMessageBody = (TextView) findViewById(R.id.tv_message_body);

		layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
		layoutShowMore = (LinearLayout) findViewById(R.id.layout_show_recommend_more);
		layoutShowMore.setOnClickListener(this);
		listRecommend = (HorizontalListView) findViewById(R.id.list_content);
		listRecommend.setHeaderDividersEnabled(true);
		listRecommend.setFooterDividersEnabled(true);
		listRecommend.setChoiceMode(1);
		// The adapter is created only once, so reloads from a recommendation tap keep the same
		// adapter object that recommendList is bound to.
		if (recommendAdapter == null) {
			recommendAdapter = new StoreRecommendBrandCouponHorizontalListViewAdapter(LayoutInflater.from(this), this);
		}
		listRecommend.setAdapter(recommendAdapter);

		// Two tab buttons are created, one for each entry of tabStates, and tabContents below is
		// sized to match.
		tabButtons = new Button[tabStates.length];
		tabButtons[0] = (Button) findViewById(R.id.btn_tab_first);
		tabButtons[1] = (Button) findViewById(R.id.btn_tab_second);
		for (Button button : tabButtons) {
			button.setVisibility(View.VISIBLE);			
			button.setOnClickListener(this);
		}
		tabButtons[0].setText(getString(R.string.use_guide));
		tabButtons[0].setSelected(true);
		tabButtons[1].setText(getString(R.string.detail_info));		

		tabContents = new LinearLayout[2];
		tabContents[0] = (LinearLayout) findViewById(R.id.layout_use_info);
		layoutPeriod = (LinearLayout) findViewById(R.id.layout_period);
		textPeriod = (TextView) findViewById(R.id.tv_period);
		layoutManualCondition = (LinearLayout) findViewById(R.id.layout_manual_condition);
		textManualCondition = (TextView) findViewById(R.id.tv_manual_condition);
		layoutUsePlace = (LinearLayout) findViewById(R.id.layout_use_place);
		textUsePlace = (TextView) findViewById(R.id.tv_use_place);
		layoutRefundCondition = (LinearLayout) findViewById(R.id.layout_refund_condition);
		textRefundCondition = (TextView) findViewById(R.id.tv_refund_condition);
		layoutCalls = (LinearLayout) findViewById(R.id.layout_calls);
		textCalls = (TextView) findViewById(R.id.tv_calls);

		tabContents[1] = (LinearLayout) findViewById(R.id.layout_detail_info);
		detailImage = (CustomDynamicImageView) findViewById(R.id.iv_detail_image);

		// The use-guide panel starts visible and the detail-image panel starts hidden.
		selectTab(0);
	}
	
	/** 위치정보 이용약관 동의 여부 조회 (VGQ30) */
	private void requestLocationTerms() {
		// The answer comes back in the SgwVGQ30Worker branch of onListCompleted, which either
		// opens the map or asks for agreement.
		RequestHelper.requestSgw("VGQ30",
				String.format(getResources().getString(R.string.req_sgw_cid_vgq30), RequestHelper.getMembershipServerURL()), 
				this, null,	this.handler);
	}
	
	/** 위치정보 이용약관 동의 요청 (VGA30) */
	private void requestLocationAgree(String locationTermsId, String agreeType) {
		// The three empty strings fill the format slots that come before the terms id and the
		// agree type. A successful answer arrives as an SgwNoBodyWorker whose ActionId is VGA30.
		RequestHelper.requestSgw("VGA30",
				String.format(getResources().getString(R.string.req_sgw_cid_vga30), RequestHelper.getMembershipServerURL(), "", "", "",
						locationTermsId, agreeType), this, null, this.handler);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatch first checks the view's class and then its identity, so each listener
		// registered in initViews is matched to a single branch.
		if (v instanceof Button) {
			if (v == btnBack) {
				this.finish();
			} else if (v == tabButtons[0]) {
				selectTab(tabOrdinalFirst);
			} else if (v == tabButtons[1]) {
				selectTab(tabOrdinalSecond);
			} else if (v == actionButtons[0]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.screen_store_coupon_detail),
						getString(R.string.place), null);
				
				// The gates are checked in order: member status "30" goes to provisioning; a
				// stored location flag of "N" starts the VGQ30 terms query; a placement-info check
				// that succeeds opens the map; anything else shows the location-settings dialog.
				if (databaseManager.getMemberStatus().equals("30")) {
					Utility.showToast(StoreCouponDetailActivity.this, getString(R.string.welcome_provisioning_message), Toast.LENGTH_SHORT);
				
					Intent provisionIntent = new Intent(this, SmartwalletProvisionActivity.class);
					provisionIntent.putExtra("extra_key_action", "extra_simple_join");
					startActivity(provisionIntent);
				} else if (databaseManager.getLocationServiceYackYN().equals("N")) {
					requestLocationTerms();
				} else if (LocationUtility.isPlacementInfoOn()) {
					// The map screen gets the brand id from the last detail response and the
					// content type "06".
					Intent intent = new Intent(this, MapDetailActivity.class);
					intent.putExtra("brandId", brandId);
					intent.putExtra("contentType", "06");
					startActivity(intent);
				} else {
					showDialog("gps_setting_noti", null);
				}

			} else if (v == actionButtons[1]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.screen_store_coupon_detail),
						getString(R.string.call), null);
				// 전화연결
				Uri number = Uri.parse("tel:" + telNumber);
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call. telNumber stays "" unless a response had a Tel value.
				Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
				startActivity(callIntent);
			} else if (v == actionButtons[2]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.screen_store_coupon_detail),
						getString(R.string.homepage), null);
				// 홈페이지 연결
				Uri website = Uri.parse(webUrl);
				// webUrl is set only when a response had a non-empty WebUrl value.
				Intent homepageIntent = new Intent(Intent.ACTION_VIEW, website);
				startActivity(homepageIntent);
			} else if (v == actionButtons[3]) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.screen_store_coupon_detail),
						getString(R.string.app), null);
				// 앱 실행
				Intent launchApp = null;
				// An installed package is launched directly. Otherwise a market details URI for
				// the package is opened.
				if (Utility.isInstalledApplication(this, appPackage)) { 
					launchApp = getPackageManager().getLaunchIntentForPackage(appPackage);
				} else {
					Uri appUri = Uri.parse("market://details?id=" + appPackage);
					launchApp = new Intent(Intent.ACTION_VIEW, appUri);
				}
				// getLaunchIntentForPackage can return null, for example for a package with no
				// launcher activity, and this check skips startActivity in that case.
				if (launchApp != null) {
					startActivity(launchApp);
				}
			} else if (v == btnApplyFirst || v == btnApplySecond) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.screen_store_coupon_detail),
						((Button) v).getText().toString(), null);
				
				// Any member status other than "20" goes to provisioning. Otherwise the apply
				// screen opens with the storeId from the VCS07 response.
				if (!databaseManager.getMemberStatus().equals("20")) {
					Intent provisionIntent = new Intent(this, SmartwalletProvisionActivity.class);
					startActivity(provisionIntent);
				} else {
					Intent applyIntent = new Intent(this, StoreCouponApplyActivity.class);
					applyIntent.putExtra("storeId", storeId);
					// The pressed button picks the apply type: "1" for the first button, "2" for
					// the second.
					applyIntent.putExtra("storeApplyType", (v == btnApplyFirst) ? "1" : "2");
					startActivity(applyIntent);
				}
			}
		} else if (v instanceof LinearLayout) {
			// Tapping the show-more layout only shows a fixed toast.
			if (v == layoutShowMore) {				
				Utility.showToast(StoreCouponDetailActivity.this, "Select more show button", Toast.LENGTH_SHORT);
			}
		} else if (v instanceof android.widget.ImageView) {
			if (v == barcodeImage) {
				// All three values must be non-empty. The barcode number is sent as both
				// content_num and barcode_num.
				if (!TextUtils.isEmpty(couponName) && !TextUtils.isEmpty(barcodeNumber) && !TextUtils.isEmpty(barcodeType)) {
					Intent barcodeIntent = new Intent(this, BarcodeShowActivity.class);
					barcodeIntent.putExtra("content_name", couponName);
					barcodeIntent.putExtra("content_num", barcodeNumber);
					barcodeIntent.putExtra("barcode_num", barcodeNumber);
					barcodeIntent.putExtra("barcode_tyoe", barcodeType);
					startActivity(barcodeIntent);
				}
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Closes the progress dialog and cancels pending requests through RequestHelper.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, the location terms screen, is handled. The location settings screen
		// started with request code 2 comes back here and falls through.
		switch (requestCode) {
		case 1: {
			if (resultCode == Activity.RESULT_OK) {
				String locationTermsId = data.getStringExtra("locationTermsId");
				String agreeType = data.getStringExtra("agreeType");
				// The agreement request is sent only when the terms screen returns OK with
				// agreeType "Y".
				if (agreeType != null && !agreeType.isEmpty() && agreeType.equals("Y")) {
					requestLocationAgree(locationTermsId, agreeType);
				}
			}
			break;
		}			
		}
	}   

	/**************************************************************
	 * 비동기 부분 함수
	 **************************************************************/
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// Each branch matches one request type: the two detail loads, the VGQ30 terms query, and
		// the body-less VGA30 agreement answer.
		if (worker instanceof SgwVCS08_VCS03Worker) {
			ArrayList showingAds = ((SgwVCS08_VCS03Worker) worker).getShowingAds();

			// The fields are filled only when checkResponceData accepts the VCS08 part. In this
			// branch the recommendations are checked only inside this block.
			if (checkResponceData(showingAds, "VCS08", true)) {
				
				storeCoupons = ((SgwVCS08_VCS03Worker) worker).getBodyVCS08Info();

				if (storeCoupons != null && !storeCoupons.isEmpty()) {
					// These values overwrite fields that the click handlers and the title use
					// later.
					couponName = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("CouponName");		
					brandId = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("BrandId");	
					brandName = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("BrandName");	
					barcodeNumber = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("Barcode");
					barcodeType = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("BarcodeType");
					
					setTitleText("[" + brandName + "] " + couponName);		
					
					// The barcode is drawn and the screen brightness raised only when both the
					// barcode number and the barcode type are non-empty.
					if (!barcodeNumber.isEmpty() && !barcodeType.isEmpty()) {
						Utility.setMaxScreenBrightness(this);
						barcodeImage.setVisibility(View.VISIBLE);
						barcodeText.setVisibility(View.VISIBLE);	
						
						new BarcodeDrawer(this).drawBarcode(barcodeNumber, barcodeType, barcodeImage);	
						
						// A space is inserted after every group of four characters. Example:
						// "1234567890" becomes "1234 5678 90", and "12345678" becomes "1234 5678 "
						// with a trailing space.
						barcodeText.setText(barcodeNumber.replaceAll(".{4}", "$0 "));
					}
					
					final DisplayMetrics displayMetrics = new DisplayMetrics();	
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);  

					// The list holds a single thumbnail, so the size > 1 branch is not taken and
					// the indicator is hidden.
					ArrayList imageList = new ArrayList();
					imageList.add(((SgwVCS08Entry) storeCoupons.get(0)).getValue("ThumbnailUrl"));

					pagerAdapter = new CouponViewPagerAdapter(this);
					pagerAdapter.setDataSet(imageList);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setOffscreenPageLimit(2);
					viewPager.setCurrentItem(0);
					
					if (imageList.size() > 1) {        
						circleIndicator.setViewPager(viewPager,	getResources().getDimensionPixelSize(R.dimen.indicator_default_width),
								getResources().getDimensionPixelSize(R.dimen.indicator_default_height));
					} else {
						circleIndicator.setVisibility(View.GONE);
					}
					
					// Each action button is shown only when its field is non-empty, and the value
					// is stored for onClick at the same time.
					if (!((SgwVCS08Entry) storeCoupons.get(0)).getValue("BrandId").isEmpty()) {
						actionButtons[0].setVisibility(View.VISIBLE);					
					}  
					if (!((SgwVCS08Entry) storeCoupons.get(0)).getValue("Tel").isEmpty()) {	
						telNumber = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("Tel");
						actionButtons[1].setVisibility(View.VISIBLE);					
					}   
					if (!((SgwVCS08Entry) storeCoupons.get(0)).getValue("WebUrl").isEmpty()) {
						webUrl = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("WebUrl");
						actionButtons[2].setVisibility(View.VISIBLE);
						
					}  
					if (!((SgwVCS08Entry) storeCoupons.get(0)).getValue("AppPackage").isEmpty()) {
						appPackage = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("AppPackage");
						actionButtons[3].setVisibility(View.VISIBLE);
						
					} 
					layoutValidity.setVisibility(View.VISIBLE);	 
						
					textValidityLabel.setTextColor(Color.parseColor("#555555"));
					textValidityPeriod.setTextColor(Color.parseColor("#555555")); 
					
					// Both dates are parsed with the yyyyMMddhhmm pattern and shown as
					// "yy.MM.dd~yy.MM.dd".
					java.util.Date startDate = TimeUtility.convertToDate(((SgwVCS08Entry) storeCoupons.get(0)).getValue("StartDate"), "yyyyMMddhhmm");
					java.util.Date endDate = TimeUtility.convertToDate(((SgwVCS08Entry) storeCoupons.get(0)).getValue("EndDate"), "yyyyMMddhhmm");
					
					textValidityPeriod.setText(TimeUtility.convertToString(startDate, "yy.MM.dd") + '~'
							+ TimeUtility.convertToString(endDate, "yy.MM.dd"));
					
					// This local variable shadows the field, so the contentStatus field keeps the
					// value from the intent or from a recommendation tap.
					String contentStatus = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("ContentStatus");
					
					// Only statuses 40, 70 and 50 show a status image. Any other value leaves
					// layoutStatus unchanged.
					if(TextUtils.equals(contentStatus , CONTENT_STATUS_TYPE_USE)){   // 이용완료
						layoutStatus.setVisibility(View.VISIBLE);
						imageStatus.setBackgroundResource(R.drawable.state_use_bg);
					}else if(TextUtils.equals(contentStatus , CONTENT_STATUS_TYPE_EXPRIED)){  //  기간만료
						layoutStatus.setVisibility(View.VISIBLE);
						imageStatus.setBackgroundResource(R.drawable.state_validity_expire_bg);
					}else if(TextUtils.equals(contentStatus , CONTENT_STATUS_TYPE_REFUND)){    // 환불
						layoutStatus.setVisibility(View.VISIBLE);
						imageStatus.setBackgroundResource(R.drawable.state_validity_extent_bg);
					}
					
					String messageTitle = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("MessageTitle");
	
					if (messageTitle != null && !messageTitle.isEmpty()) {
						layoutMessage.setVisibility(View.VISIBLE);
						textMessageTitle.setText(messageTitle);
						textMessageBody.setText(((SgwVCS08Entry) storeCoupons.get(0)).getValue("MessageBody"));
					}	 

					// setDescriptions calls isEmpty on each value, so every one of these must be
					// non-null.
					String period = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("PeriodDesc");
					String manual = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("ManualConditionDesc");
					String place = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("UsePlaceDesc");
					String refund = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("RefundConditionDesc");
					String call = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("CallsDesc");

					setDescriptions(period, manual, place, refund, call);

					String detailImgUrl = ((SgwVCS08Entry) storeCoupons.get(0)).getValue("DetailImgUrl");

					if (detailImgUrl != null && !detailImgUrl.isEmpty()) {
						loadThumbnail(detailImage, detailImgUrl);
					}	
					 
					// Runs after storeCoupons is filled, because it compares entry 0 with the
					// stored gift coupon rows.
					updateGiftCouponState();				
				}	

				if (checkResponceData(showingAds, "VCS03", true)) {								
					ArrayList list = ((SgwVCS08_VCS03Worker) worker).getBodyVCS03Info();
					
					if (list != null && !list.isEmpty()) {
						applyRecommendList(list);
					}
				}		
			
				// An issued coupon hides the price block and shows the barcode block, the reverse
				// of the VCS07 branch.
				layoutPrice.setVisibility(View.GONE);	
				layoutDetailInfo.setVisibility(View.VISIBLE);
			}

			// The progress dialog is dismissed whether or not the response check passed.
			ProgressDialogUtility.dismissProgressDialog();
		}else if(worker instanceof SgwVCS07_VCS03Worker ){
			ArrayList showingAds = ((SgwVCS07_VCS03Worker) worker).getShowingAds();

			if (checkResponceData(showingAds, "VCS07", true)) {
				
				vcs07Coupons = ((SgwVCS07_VCS03Worker) worker).getBodyVCS07Info();

				if (vcs07Coupons != null && !vcs07Coupons.isEmpty()) {
					couponName = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("CouponName");		
					brandId = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("BrandId");	
					// storeId is set only in this branch. The apply buttons send it to the apply
					// screen.
					storeId = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("StoreId");	
					brandName = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("BrandName");	
					
					setTitleText("[" + brandName + "] " + couponName);		
					
					ArrayList imageList = new ArrayList();
					imageList.add(((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("ThumbnailUrl"));
					
					pagerAdapter = new CouponViewPagerAdapter(this);
					pagerAdapter.setDataSet(imageList);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setOffscreenPageLimit(2); 
					viewPager.setCurrentItem(0);
					
					if (imageList.size() > 1) {        
						circleIndicator.setViewPager(viewPager,	getResources().getDimensionPixelSize(R.dimen.indicator_default_width),
								getResources().getDimensionPixelSize(R.dimen.indicator_default_height),
								R.drawable.indicator_default, R.drawable.indicator_selected);
					} else {
						circleIndicator.setVisibility(View.GONE);
					}
					
					// Example: a Rate of "15" is shown; "0", "" or null keep the rate layout
					// hidden.
					String rate = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("Rate");
					
					if (rate != null && !rate.isEmpty()) {
						if(!rate.equals("0"))
						{
							layoutRate.setVisibility(View.VISIBLE);
							textRate.setText(rate);
						}
					}
					
					String originalPrice = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("Price");
					String discountPrice = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("DiscountPrice");					

					// Example: Price "10000" with DiscountPrice "8000" shows both. Price equal to
					// DiscountPrice hides the original price and shows only the discount.
					if (!TextUtils.isEmpty(originalPrice) && !originalPrice.equals(discountPrice)) {
						textOriginalPrice.setText(StringUtils.formatCurrency(originalPrice) + getString(R.string.won));
						textOriginalPrice.setVisibility(View.VISIBLE);
					} else {						
						textOriginalPrice.setVisibility(View.GONE);
					}
					
					if (!TextUtils.isEmpty(discountPrice)) {						
						layoutDiscount.setVisibility(View.VISIBLE);
						textDiscountPrice.setText(StringUtils.formatCurrency(discountPrice));
					}	
					
					// The call, homepage and app buttons are hidden first so that values from an
					// earlier load do not stay visible. Each is then shown again only if its field
					// is non-empty.
					actionButtons[1].setVisibility(View.GONE);
					actionButtons[2].setVisibility(View.GONE);
					actionButtons[3].setVisibility(View.GONE);
					if (!((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("BrandId").isEmpty()) {
						actionButtons[0].setVisibility(View.VISIBLE);					
					}  
					if (!((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("Tel").isEmpty()) {	
						telNumber = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("Tel");
						actionButtons[1].setVisibility(View.VISIBLE);					
					}   
					if (!((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("WebUrl").isEmpty()) {
						webUrl = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("WebUrl");
						actionButtons[2].setVisibility(View.VISIBLE);						
					}  
					
					if (!((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("AppPackage").isEmpty()) {
						appPackage = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("AppPackage");
						actionButtons[3].setVisibility(View.VISIBLE);						
					}  
					
					String period = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("PeriodDesc");
					String manual = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("ManualConditionDesc");
					String place = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("UsePlaceDesc");
					String refund = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("RefundConditionDesc");
					String call = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("CallsDesc");

					setDescriptions(period, manual, place, refund, call);

					String detailImgUrl = ((SgwVCS07Entry) vcs07Coupons.get(0)).getValue("DetailImgUrl");

					if (detailImgUrl != null && !detailImgUrl.isEmpty()) {
						loadThumbnail(detailImage, detailImgUrl);
					}	


					// A not-issued coupon shows the price block and hides the barcode and validity
					// blocks.
					layoutPrice.setVisibility(View.VISIBLE);	
					layoutDetailInfo.setVisibility(View.GONE);

					layoutValidity.setVisibility(View.GONE);	
				}
			}

			// Unlike the VCS08 branch, the recommendations are checked whether or not the VCS07
			// part passed.
			if (checkResponceData(showingAds, "VCS03", true)) {
				ArrayList list = ((SgwVCS07_VCS03Worker) worker).getBodyVCS03Info();
				if (list != null && !list.isEmpty()) {
					applyRecommendList(list);
				}
			}		
			
			ProgressDialogUtility.dismissProgressDialog();
		}else if (worker instanceof SgwVGQ30Worker) {
			ArrayList showingAds = ((SgwVGQ30Worker) worker).getShowingAds();

			// The status comes from the first header entry, so showingAds must contain at least
			// one entry.
			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				ArrayList list = ((SgwVGQ30Worker) worker).getBodyInfo();

				if (list != null && !list.isEmpty()) {
					String locationTermsId = ((SgwVGQ30Entry) list.get(0)).getValue("LocationTermsId");
					// "Y" stores the agreement locally and continues to the map or the settings
					// dialog. Any other value asks for agreement and passes the terms id along in
					// the dialog bundle.
					if (((SgwVGQ30Entry) list.get(0)).getValue("LocationTermsYn").equals("Y")) {
						databaseManager.setLocationServiceYackYN("Y");
						if (LocationUtility.isPlacementInfoOn()) {
							Intent intent = new Intent(this, MapDetailActivity.class);
							intent.putExtra("brandId", brandId);
							intent.putExtra("contentType", "06");
							startActivity(intent);
						} else {
							showDialog("gps_setting_noti", null);
						}						
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("locationTermsId", locationTermsId);
						showDialog("location_service_yack_yn", bundle);
					}								
				}

				ProgressDialogUtility.dismissProgressDialog();			
			} else {
				// Shows the server message followed by its code in brackets.
				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" 
						+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwNoBodyWorker) {
			ArrayList showingAds = ((SgwNoBodyWorker) worker).getShowingAds();
			// Only a VGA30 answer with code "200" is acted on. It records the agreement and then
			// continues as the agreed VGQ30 case does.
			if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VGA30")
					&& ((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				
				databaseManager.setLocationServiceYackYN("Y");
				if (LocationUtility.isPlacementInfoOn()) {
					Intent intent = new Intent(this, MapDetailActivity.class);
					intent.putExtra("brandId", brandId);
					intent.putExtra("contentType", "06");
					startActivity(intent);
				} else {
					showDialog("gps_setting_noti", null);
				}				
			}
		}
	}

	/**
	 * <pre>
	 * 저장된 구매 쿠폰의 상태나 만료일자가 바뀌었으면 DB를 갱신하고 리프레시를 요청한다.
	 * updateGiftCouponState()
	 * </pre>
	 */
	private void updateGiftCouponState() {
		// Only a VCS08 load fills storeCoupons, so a screen loaded only through VCS07 returns
		// here.
		if (storeCoupons == null || storeCoupons.size() == 0) {
			return;
		}
		
		// Stored gift coupon rows come back as HashMaps keyed by column name.
		ArrayList array = databaseManager.requestDataBase(RequestTypeDb.readGiftU, null);
		
		for (int index = 0; index < array.size(); index++) {
			String giftuCouponId = (String) ((HashMap) array.get(index)).get("GiftUCouponId");
			String giftuCouponKey = (String) ((HashMap) array.get(index)).get("GiftUCouponKey");

			// A row matches when both the coupon id and the coupon key are equal to this screen's
			// values.
			if (couponId.equals(giftuCouponId) && couponKey.equals(giftuCouponKey)) {
				// When neither ContentStatus nor EndDate has changed, the loop stops without
				// writing anything.
				if (((SgwVCS08Entry) storeCoupons.get(0)).getValue("ContentStatus").equals(((HashMap) array.get(index)).get("ContentStatus"))
						&& ((SgwVCS08Entry) storeCoupons.get(0)).getValue("EndDate").equals(((HashMap) array.get(index)).get("EndDate"))) {
					break;
				} else {
					ArrayList tempArray = new ArrayList();
					// The update key is the id, joined to the key with an underscore when the key
					// is present. Example: id "C1" and key "K9" give "C1_K9"; an empty key gives
					// "C1".
					String tempContentId = couponId;
					if (couponKey != null && !couponKey.equals("")) {
						tempContentId += "_" + couponKey;
					}
					tempArray.add(tempContentId);
					tempArray.add(((SgwVCS08Entry) storeCoupons.get(0)).getValue("EndDate"));
					tempArray.add(((SgwVCS08Entry) storeCoupons.get(0)).getValue("ContentStatus"));

					// The refresh broadcast is sent only when the update call returns a non-null
					// result.
					if (databaseManager.requestDataBase(RequestTypeDb.updateGiftU, tempArray) != null) {
						// 상태나 만료일자가 변경된 경우에만 리프레시 요청
						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
						ArrayList<String> refreshData = new ArrayList<String>();

						// 0:update 1:contentKey 2:contentType
						refreshData.add(0, "update");
						refreshData.add(1, tempContentId);
						refreshData.add(2, "G");

						intent.putStringArrayListExtra("refreshData", refreshData);
						sendBroadcast(intent);
					}

					// Stops after the first matching row whether or not the update succeeded.
					break;
				}
			}
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// A failed request only closes the progress dialog, with no message.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_network_not_stable), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_network_disconnect), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_server_exception), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// The session-expired dialog's buttons are handled by tag in onDialogBtnClick.
		showDialog("sessionExpiredDialog", null);
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int whichButton, boolean isCheck, int id, ArrayList list) {
		// Buttons are routed by the tag given in showDialog, and the dialog is dismissed after any
		// button.
		if (dialog.getTag().equals("sessionExpiredDialog")) {
			if (whichButton == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if ((whichButton == 1) || (whichButton == 100)) {
				IntroActivity.UsimWalletFinish();
			}
		} else if (dialog.getTag().equals("location_service_yack_yn")) {
			if (whichButton == 2) {
				// The terms id comes from the bundle set in showDialog. Button 2 agrees directly,
				// while button 3 opens the terms screen, whose result returns to onActivityResult
				// as request code 1.
				Bundle bundle = dialog.getSimpleData();
				String locationTermsId = bundle.getString("locationTermsId");
				requestLocationAgree(locationTermsId, "Y");
			} else if ((whichButton == 3)) {
				Bundle bundle = dialog.getSimpleData();
				String locationTermsId = bundle.getString("locationTermsId");
				Intent intent = new Intent(this, LocationServiceProvisionActivity.class);
				intent.putExtra("locationTermsId", locationTermsId);
				startActivityForResult(intent, 1);
			}
		} else if (dialog.getTag().equals("gps_setting_noti")) {
			if (whichButton == 1) {
				// Opens the system location settings.
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
			}
		}

		dialog.dismiss();
	}

	@Override
	public void onSubListButtonClickListener(int id) {
		
	}
	
	@Override
	public void onSubListItemClickListener(int id, Bundle data) {
		// The position indexes recommendList. The new coupon gets an empty key and status "80", so
		// getLoadMode returns 1 and the reload uses VCS07_VCS03.
		if (recommendList != null && recommendList.get(id) != null) {
			couponId = ((SgwVCS03Entry) recommendList.get(id)).getValue("CouponId");
			couponKey = "";
			couponName = ((SgwVCS03Entry) recommendList.get(id)).getValue("CouponName");
			contentStatus = CONTENT_STATUS_TYPE_NOT_ISSUED;
			
			loadByMode(getLoadMode());
			// Scrolls back to the top so that the newly loaded coupon's header is in view.
			scrollView.scrollTo(0, 0);
		}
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

		// Unregisters the receiver that onCreate registered. The null assignment keeps this from
		// running a second time.
		if (this.statusReceiver != null) {
			this.statusReceiver.clearAbortBroadcast();
			unregisterReceiver(this.statusReceiver);
			this.statusReceiver = null;
		}
		// Passes the whole view tree to RecycleUtils after super.onDestroy has run.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sets the analytics screen name each time the screen becomes visible.
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.screen_store_coupon_detail));
	}
}
