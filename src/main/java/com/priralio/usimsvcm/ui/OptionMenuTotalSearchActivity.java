/*
 * Runs a keyword search screen whose results open membership, stamp, coupon, coupon-store and
 * use-place detail screens. requestVSQ01 sends a paged search request, and onListCompleted turns
 * the grouped reply into one flat list, totalEntries, ordered by a category sequence, while
 * children of "U" groups go into a separate horizontal strip. Scrolling to the bottom requests the
 * next page using the ContKey of the last row. mIsPaging and lastContKey are shared between the
 * request and the callbacks: they decide whether a reply replaces or extends the lists, and they
 * stop the same page being asked for twice. Tapping a child row queries the local database to
 * decide the owner status, which is sent to the detail screen it opens.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVSQ01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuTotalSearchHorizontalListViewAdapter;
import com.priralio.usimsvcm.ui.adapter.OptionMenuTotalSearchListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuTotalSearchActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener,
		IOnSubBtnInItemClickListener {

	/**
	 * Holds this activity once onCreate runs.
	 */
	DialogInterface.OnCancelListener cancelListener;

	private InputMethodManager imm;
	private Context cxt;
	private DatabaseManager dm;

	private TextView titleTv;
	private Button backBtn;
	EditText searchKeyWordEt;
	Button removeBtn;
	private LinearLayout searchBtn;

	private ListView totalListLv;
	private OptionMenuTotalSearchListAdapter adapter;

	private HorizontalListView usePlaceHlv;
	OptionMenuTotalSearchHorizontalListViewAdapter useplaceAdapter;

	private LinearLayout usePlaceLl;

	private LinearLayout useplaceTitleLl;
	private ImageView useplaceTitleImgView;
	private TextView useplaceTitleTv;
	private TextView useplaceCountTv;
	private LinearLayout useplaceShowAllLl;
	private View useplaceDividerView;

	private LinearLayout notFoundLl;

	/**
	 * Order in which category groups are laid out for search types "00" and "01". Groups whose
	 * type is in neither array, such as "U", never reach totalEntries.
	 */
	private String[] categoryTypes = { "M", "G", "C" };
	/**
	 * Category order used for every other search type, including "04".
	 */
	private String[] categoryTypes_except00And01 = { "G", "C", "M" };
	/**
	 * Passed to RequestHelper with every search request.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Flat rows shown by the main list, so a list position indexes straight into it. Cleared only
	 * on a first-page reply; paged replies are appended.
	 */
	private ArrayList<SgwEntryBase> totalEntries = new ArrayList<SgwEntryBase>();
	/**
	 * Children of "U" groups shown in the horizontal strip, kept across pages the same way as
	 * totalEntries.
	 */
	ArrayList<SgwEntryBase> usePlaceEntries = new ArrayList<SgwEntryBase>();

	private String mSearchType = "00";
	/**
	 * True while the reply being waited for is a continuation page. requestVSQ01 sets it and
	 * onListCompleted reads it.
	 */
	private boolean mIsPaging = false;
	/**
	 * ContKey of the last continuation page requested. Reset to empty by a first-page request and
	 * by every failure callback, so a failed page can be asked for again on the next scroll.
	 */
	private String lastContKey = "";

	public final static String INTENT_SEARCH_TYPE = "searchType";
	private TotalSearchRefreshReceiver mRefreshReceiver;

	/**
	 * Runs when the progress dialog is cancelled, because onClick registers this activity as its
	 * cancel listener. It also cancels the outstanding request through RequestHelper.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	/**
	 * Binds the views and listeners. It depends on mSearchType already being set, because the
	 * adapter and the "04" layout both read it.
	 */
	private void initViews() {

		/** 액션버튼 구성하는 부분 **/
		backBtn = (Button) this.findViewById(R.id.title_bar_back_btn);
		backBtn.setBackgroundResource(R.drawable.btn_menu_back_selector);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		titleTv = (TextView) this.findViewById(R.id.title_bar_title_tv);
		titleTv.setText(getString(R.string.option_menu_total_search_title));

		removeBtn = (Button) this.findViewById(R.id.remove_keyword_btn);
		removeBtn.setOnClickListener(this);
		// Hidden at start; SearchTextWatcher receives this activity and may toggle it as text
		// changes.
		removeBtn.setVisibility(View.GONE);

		// EditText 자동으로 focus 받기
		searchKeyWordEt = (EditText) this.findViewById(R.id.search_keyword_et);
		searchKeyWordEt.addTextChangedListener(new SearchTextWatcher(this));
		searchKeyWordEt.requestFocus();

		setSearchHint();

		// 소프트 키패드에 엔터 키 수신 핸들러
		searchKeyWordEt.setOnEditorActionListener(new TotalSearchEditorActionListener(this));

		searchBtn = (LinearLayout) this.findViewById(R.id.use_total_search_layout);
		searchBtn.setOnClickListener(this);
		totalListLv = (ListView) this.findViewById(R.id.option_menu_total_search_result_lv);
		totalListLv.setOnItemClickListener(this);
		totalListLv.setOnScrollListener(this);
		adapter = new OptionMenuTotalSearchListAdapter(this, this);
		// The adapter learns the search type here, before any results arrive.
		adapter.setSearchType(mSearchType);

		usePlaceLl = (LinearLayout) this.findViewById(R.id.use_place_ll);

		useplaceTitleLl = (LinearLayout) this.findViewById(R.id.use_place_list_title);
		useplaceTitleImgView = (ImageView) useplaceTitleLl.findViewById(R.id.use_place_title_imgView);
		useplaceTitleImgView.setBackgroundResource(R.drawable.ic_place);
		useplaceTitleTv = (TextView) useplaceTitleLl.findViewById(R.id.use_place_title_tv);
		useplaceTitleTv.setText(R.string.kor_option_menu_total_search_result_use_place_title);
		useplaceCountTv = (TextView) useplaceTitleLl.findViewById(R.id.use_place_count_tv);
		useplaceShowAllLl = (LinearLayout) useplaceTitleLl.findViewById(R.id.useplace_show_all_layout);
		useplaceDividerView = useplaceTitleLl.findViewById(R.id.divider);
		// The show-all control and divider stay hidden until showUsePlaceResults finds more than
		// four places.
		useplaceShowAllLl.setVisibility(View.GONE);
		useplaceDividerView.setVisibility(View.GONE);

		usePlaceHlv = (HorizontalListView) this.findViewById(R.id.use_place_list);
		useplaceAdapter = new OptionMenuTotalSearchHorizontalListViewAdapter(this);

		notFoundLl = (LinearLayout) this.findViewById(R.id.option_menu_total_search_result_notfound_in_list);

		// 검색 바로가기인 경우
		if (mSearchType.equals("04"))
		{
			// For "04" the result list is drawn above the use-place panel, and the panel gets an
			// extra top margin.
			totalListLv.bringToFront();
			// 검색바로가기인 경우 top 여백 설정필요
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) usePlaceLl.getLayoutParams();
			params.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.margin_use_place_top);
			usePlaceLl.setLayoutParams(params);
		}
		else
		{
			usePlaceLl.bringToFront();
		}
	}

	private void setSearchHint()
	{
		String hint = getString(R.string.search_edit_hint_text);

		searchKeyWordEt.setHint(hint);
	}

	/**
	 * Builds a CustomDialog reporting back to onDialogBtnClick. Only the "sessionExpiredDialog"
	 * tag sets content; any other tag shows a dialog with no type set. args is not read.
	 */
	private void showCustomDialog(String tag, Bundle args) {

		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {

			// Type 100 is the id that onDialogBtnClick also treats as closing the wallet.
			dialog.setTypeWithData(100, getString(R.string.dialog_api_session_expier_popup_msg), getString(R.string.confirm), null,
					getString(R.string.download_state_change), getString(R.string.cancel));

		}

		dialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * Flattens grouped results into one list, one category at a time. For each category type it
	 * walks every group j: a matching group is marked Header and added, then the matching children
	 * of group j are marked Child and added. Example with order M,G,C and groups [C, M]: M header,
	 * M children, then C header, C children. groupEntries and childEntries must be the same length
	 * and paired by index. The Category value set here is what click handling later checks.
	 */
	private ArrayList<SgwEntryBase> addInEntriesByCategoryTypeOrder(String[] categoryTypes, ArrayList<SgwEntryBase> groupEntries, ArrayList<ArrayList<SgwEntryBase>> childEntries) {

		ArrayList<SgwEntryBase> tempEntries = new ArrayList<SgwEntryBase>();

		for (int i = 0; i < categoryTypes.length; i++) {
			for (int j = 0; j < groupEntries.size(); j++) {

				SgwEntryBase groupEntry = groupEntries.get(j);
				if (TextUtils.equals(groupEntry.getValue("CategoryType"), categoryTypes[i])) {
					groupEntry.setValue("Category", "Header");
					tempEntries.add(groupEntry);
				}

				// Children are filtered separately from their group, so a child whose CategoryType
				// differs from its group's lands under its own category pass.
				ArrayList<SgwEntryBase> tempChildEntries = childEntries.get(j);
				for (SgwEntryBase childEntry : tempChildEntries) {
					if (TextUtils.equals(childEntry.getValue("CategoryType"), categoryTypes[i])) {
						childEntry.setValue("Category", "Child");
						tempEntries.add(childEntry);
					}
				}

			}

		}

		return tempEntries;

	}

	/**
	 * Fills the use-place strip from the group whose CategoryType is "U". Its ChildCount drives
	 * the count label and the show-all control, and its paired children are appended to
	 * usePlaceEntries. Example: ChildCount "7" shows "7" and makes show-all visible; "3" hides it.
	 */
	private void showUsePlaceResults(ArrayList<SgwEntryBase> parentEntries, ArrayList<ArrayList<SgwEntryBase>> childEntries) {
		for (int i = 0; i < parentEntries.size(); i++) {
			SgwEntryBase groupEntry = parentEntries.get(i);

			if (TextUtils.equals(groupEntry.getValue("CategoryType"), "U")) {
				String usePlaceCount = groupEntry.getValue("ChildCount");

				usePlaceLl.setVisibility(View.VISIBLE);

				// ChildCount must be a numeric string here, or parseInt throws.
				int count = Integer.parseInt(usePlaceCount);
				if (count > 4) {
					useplaceShowAllLl.setOnClickListener(this);
					useplaceShowAllLl.setVisibility(View.VISIBLE);
				} else {
					useplaceShowAllLl.setVisibility(View.GONE);
				}

				useplaceCountTv.setText(String.valueOf(count));

				ArrayList<SgwEntryBase> usePlaceChildEntries = childEntries.get(i);
				// Appended, not replaced, so on paged replies the strip accumulates places from
				// every page.
				usePlaceEntries.addAll(usePlaceChildEntries);
				useplaceAdapter.setDataSet(usePlaceEntries);
				usePlaceHlv.setAdapter(useplaceAdapter);
			}
		}

	}

	/**
	 * Opens coupon detail for contentId. Any database row means owner "10", using a chosen row's
	 * key, name and NFC type. No row means owner "30" with empty key and name, and nfcType left as
	 * its empty default.
	 */
	public void moveCouponDetail(String contentId) {

		// GoogleAnalytics
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
				getString(R.string.kor_option_menu_total_search_tap_to_coupon_list), contentId);

		ArrayList<HashMap<String, String>> rows = null;

		ArrayList<Object> params = new ArrayList<Object>();
		params.add(contentId);

		// Member status "10" reads query 542 and any other status reads query 504. contentId is
		// the only parameter.
		if (dm.getMemberStatus().equals("10"))
		{// 유심에 가입시 쿠폰
			rows = (ArrayList<HashMap<String, String>>) dm.requestDataBase(RequestTypeDb.readSimpleCoupon, params);
		} else
		{
			// 미가입시 쿠폰보관함
			rows = (ArrayList<HashMap<String, String>>) dm.requestDataBase(RequestTypeDb.readCoupon, params);
		}

		String couponKey = "";
		String couponName ="";
		String nfcType ="";
		boolean foundUnexpired=false;
		String status = "";
		
		if (rows != null && rows.size() > 0)
		{
			status = "10"; // 오너쉽 가진 쿠폰
			
			// 같은 쿠폰아이디가 여러 개인 경우 만료되지 않은 첫 쿠폰을 사용한다.
			if(rows.size() >1 )
			{
				// With several rows for one coupon id, the first row whose end day is not before
				// today is used. A row with a null or shorter-than-eight-character EndDate counts
				// as unexpired.
				for(int i = 0 ; i < rows.size() ; i ++)
				{	
					String endDate = rows.get(i).get("EndDate");
					if ( endDate != null && endDate.length()>=8 )
					{
						// The first eight characters of EndDate and the current date are both
						// parsed as integers and compared numerically. Both must be plain digits,
						// or parseInt throws.
						int endDay = Integer.parseInt( endDate.substring( 0, 8 ));
						String currentDate = TimeUtility.getCurrentDate();
						
						int today = Integer.parseInt( currentDate );
						
						if (endDay < today)
							continue;
					}

					couponKey =rows.get(i).get("CouponKey");
					couponName=rows.get(i).get("CouponName");
					nfcType = rows.get(i).get("NfcType");
					foundUnexpired =true;
					if(TextUtils.isEmpty(couponKey))
					{
						couponKey ="";
					}
					break;
				}//for문 끝
				
			}
			
			// Covers a single row and the case where every row has expired: the first row is used
			// either way.
			if(!foundUnexpired)
			{
				couponKey =rows.get(0).get("CouponKey");
				couponName=rows.get(0).get("CouponName");
				nfcType = rows.get(0).get("NfcType");
				if(TextUtils.isEmpty(couponKey))
				{
					couponKey ="";
				}
				
			}
		} 
		else
		{
			status = "30"; // 미다운로드
		}

		Intent couponDetail = new Intent(this, CouponDetailActivity.class);
		couponDetail.putExtra("coupon_id", contentId);
		couponDetail.putExtra("coupon_key", couponKey);
		couponDetail.putExtra("coupon_name", couponName);
		couponDetail.putExtra("nfc_type", nfcType); 
		couponDetail.putExtra("owner", status);

		startActivity(couponDetail);

	}

	/**
	 * Opens the coupon-store detail screen. content_status comes from the first database row, or
	 * is "80" when no row exists for contentId.
	 */
	public void moveCouponStoreDetail(String contentId) {
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
				getString(R.string.kor_option_menu_total_search_tap_to_couponstore_list), contentId);

		ArrayList<HashMap<String, String>> rows = null;

		rows = (ArrayList<HashMap<String, String>>) dm.requestDataBase(RequestTypeDb.readGiftU, contentId);

		String status = "";

		Intent myCouponStoreActivity = new Intent(this, StoreCouponDetailActivity.class);

		if (rows != null && rows.size() > 0)
		{
			status = rows.get(0).get("ContentStatus");
			myCouponStoreActivity.putExtra("content_status", status);
		}
		else
		{
			status = "80";
			myCouponStoreActivity.putExtra("content_status", status);
		}

		myCouponStoreActivity.putExtra("coupon_id", contentId);
		startActivity(myCouponStoreActivity);
	}

	/**
	 * Opens membership detail. With a stored row, owner "10" is sent along with the card name,
	 * registration flag, thumbnail, NFC type, view type and direct type from the first row.
	 * Without one, only the id and owner "30" are sent.
	 */
	public void moveMembershipDetail(String contentId) {
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
				getString(R.string.kor_option_menu_total_search_tap_to_membership_list), contentId);

		String status = "";

		ArrayList<HashMap<String, String>> rows = null;

		rows = (ArrayList<HashMap<String, String>>) dm.requestDataBase(RequestTypeDb.readMembership, contentId);

		Intent intent = new Intent(this, MembershipDetailActivity.class);
		intent.putExtra("membershipId", contentId);
		// 멤버쉽 db에서 정보 조회 성공할경우
		if (rows != null && rows.size() > 0)
		{
			status = "10";
			intent.putExtra("membershipName", rows.get(0).get("CardName"));
			intent.putExtra("owner", status);
			intent.putExtra("RegisterYn", rows.get(0).get("RegisterYn"));
			intent.putExtra("thumbnailUrl", rows.get(0).get("ThumbnailUrl"));
			intent.putExtra("nfctype", rows.get(0).get("NfcType"));
			intent.putExtra("viewtype", rows.get(0).get("ViewType"));
			intent.putExtra("directType", rows.get(0).get("DirectMembershipType"));
		}
		else
		{
			status = "30";
			intent.putExtra("owner", status);
		}

		startActivity(intent);
	}

	/**
	 * Opens stamp detail with owner "10" and the stored name when a row exists. Otherwise it sends
	 * owner "30" and the name shown in the search result.
	 */
	public void moveStampDetail(String contentId, String contentName)
	{
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
				getString(R.string.kor_option_menu_total_search_tap_to_stamp_list), contentId);

		ArrayList<HashMap<String, String>> rows = null;
		rows = (ArrayList<HashMap<String, String>>) dm.requestDataBase(RequestTypeDb.readStamp, contentId);

		Intent intent = new Intent(this, StampDetailActivity.class);
		if (rows != null && rows.size() > 0)
		{
			intent.putExtra("stamp_name", rows.get(0).get("StampName"));
			intent.putExtra("owner", "10");
		}
		else
		{
			intent.putExtra("stamp_name", contentName);
			intent.putExtra("owner", "30");
		}
		
		if (intent != null) {
			intent.putExtra("stamp_id", contentId);
			startActivity(intent);
		}
	}

	/**
	 * Handles the back button, search, use-place show-all and clearing the keyword.
	 */
	@Override
	public void onClick(View v) {
		if (v == backBtn)
		{
			finish();
		}
		else if (v == searchBtn)
		{
			// The keyword is trimmed, so input made only of spaces counts as empty and produces
			// the toast.
			String searchKeyword = searchKeyWordEt.getText().toString().trim();

			if (TextUtils.isEmpty(searchKeyword))
			{
				Utility.showToast(OptionMenuTotalSearchActivity.this, getString(R.string.popup_toast_msg_total_search_empty_keyword), Toast.LENGTH_SHORT);
			}
			else {
				// GoogleAnalytics:검색액션
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
						getString(R.string.kor_option_menu_total_search_title), searchKeyword);

				// This activity is passed as the dialog's cancel listener, so cancelling the
				// spinner reaches onCancel and cancels the request.
				ProgressDialogUtility.showProgressDialog(this, this, "");

				// An empty contKey marks a first-page search, which replaces any previous results.
				requestVSQ01(searchKeyword, "");
			}

		} else if (v == useplaceShowAllLl)
		{
			Intent usePlaceShowAllIntent = new Intent(this, OptionMenuTotalSearchShowAllActivity.class);
			usePlaceShowAllIntent.putExtra("searchType", "U");
			// Unlike a search, the show-all screen gets the raw, untrimmed field text.
			usePlaceShowAllIntent.putExtra("searchKeyword", searchKeyWordEt.getText().toString());
			startActivity(usePlaceShowAllIntent);

		}
		else if (v == removeBtn)
		{
			searchKeyWordEt.setText("");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The receiver is registered here and unregistered in onDestroy; the two calls must stay
		// paired.
		IntentFilter intentFilter = new IntentFilter();
		// 브로드 캐스트를 수신하는 인터페이스 생성
		mRefreshReceiver = new TotalSearchRefreshReceiver(this);
		
		intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		registerReceiver(mRefreshReceiver, intentFilter);
		setContentView(R.layout.activity_option_menu_total_search);

		this.dm = DatabaseManager.getSingleton(this);
		cancelListener = this;
		cxt = this;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Must be read before initViews, which passes the type to the adapter
		// and picks the "04" layout. A missing or empty extra falls back to "00".
		mSearchType = getIntent().getStringExtra(INTENT_SEARCH_TYPE);

		if (TextUtils.isEmpty(mSearchType))
		{
			mSearchType = "00";
		}

		// Runs last, after dm, imm and mSearchType are ready.
		initViews();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// 소프트키패드 숨기기
		imm.hideSoftInputFromWindow(searchKeyWordEt.getWindowToken(), 0);

		// The reference is set to null after unregistering, so the block runs at most once.
		if (mRefreshReceiver != null) {
			mRefreshReceiver.clearAbortBroadcast();
			this.unregisterReceiver(mRefreshReceiver);
			mRefreshReceiver = null;
		}

		/** 메모리 회수 **/
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/**
	 * Rows map one-to-one onto totalEntries. Header rows and positions past its end are ignored;
	 * child rows open a detail screen chosen by CategoryType, and for "M" by ContentType ("M"
	 * means membership, anything else means stamp).
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		if (totalEntries.size() > position)
		{
			SgwEntryBase selectedEntry = totalEntries.get(position);
			if (selectedEntry.getValue("Category").equals("Child"))
			{
				String contentType = selectedEntry.getValue("CategoryType");
				if (contentType.equals("M"))
				{
					String contentId = selectedEntry.getValue("ContentId");
					String contentName = selectedEntry.getValue("ContentName");

					if (selectedEntry.getValue("ContentType").equals("M"))
					{ // 멤버쉽의 경우
						moveMembershipDetail(contentId);
					} else { // 스탬프의 경우
						moveStampDetail(contentId, contentName);
					}

				}

				else if (contentType.equals("C"))
				{ // 쿠폰의 경우
					moveCouponDetail(selectedEntry.getValue("ContentId"));
				}

				else if (contentType.equals("G"))
				{ // 쿠폰보관함의 경우
					moveCouponStoreDetail(selectedEntry.getValue("ContentId"));
				}
			}
		}

	}

	/**
	 * Requests the next page once the list is scrolled to the end.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// 리스트의 끝까지 스크롤되면 다음 페이지를 요청한다.
		if (firstVisibleItem >= (totalItemCount - visibleItemCount) && totalItemCount != 0)
		{
			if (totalEntries != null && totalEntries.size() > 0)
			{
				// The last row carries the continuation state for the whole list: ContYn "Y" means
				// more pages exist and ContKey names the next one.
				SgwVSQ01Entry lastEntry = (SgwVSQ01Entry) totalEntries.get(totalEntries.size() - 1);
				String contKey = lastEntry.getValue("ContKey");
				String doYN = lastEntry.getValue("ContYn");
				if (doYN.equals("Y"))
				{
					// onScroll fires many times while the view sits at the bottom. Comparing
					// against lastContKey sends each continuation key only once until a failure or
					// a new search resets it.
					if (!contKey.equals(lastContKey))
					{
						// Reuses the keyword stored in the adapter, so editing the field does not
						// change which search is being paged.
						requestVSQ01(adapter.getSearchKeyword(), contKey);
						lastContKey = contKey;
					}

				}

			}

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Handles a search reply. The first showing-ads entry carries the result code: "200" with a
	 * body fills the lists, "200" without a body or "400" shows the not-found view, and any other
	 * code shows a toast with the message and code while leaving the current lists as they are.
	 * The progress dialog is dismissed in every case.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

		if (worker instanceof SgwVSQ01Worker) {
			SgwVSQ01Worker sgwVSQ01Worker = (SgwVSQ01Worker) worker;
			ArrayList<SgwEntryBase> tempEntries = sgwVSQ01Worker.getShowingAds();
			ArrayList<ExpandableDataEntry> contentEntries = sgwVSQ01Worker.getBodyInfo();

			// ERR(400) 등으로 조회된 자료가 없을 경우. RESULT CODE 200이면 자료있음. 그외는 자료없음.
			if (tempEntries.get(0).getValue("Code").equals("200")) {

				// 오류 없고 검색결과 있음
				if (contentEntries != null && !contentEntries.isEmpty()) {

					// "데이터가 없습니다." 숨기기
					notFoundLl.setVisibility(View.GONE);

					// A first-page response rebuilds both lists; a paged response is appended.
					if (!mIsPaging) {
						totalEntries.clear();
						usePlaceEntries.clear();
					}

					ArrayList<SgwEntryBase> parentEntries = new ArrayList<SgwEntryBase>();
					ArrayList<ArrayList<SgwEntryBase>> childEntries = new ArrayList<ArrayList<SgwEntryBase>>();

					for (int i = 0; i < contentEntries.size(); i++) {
						// Parent i and child list i stay paired by index.
						// addInEntriesByCategoryTypeOrder and showUsePlaceResults both rely
						// on that.
						parentEntries.add((SgwVSQ01Entry) contentEntries.get(i).getGroupEntry(0));
						childEntries.add(contentEntries.get(i).getChildEntries());
					}

					// Types "00" and "01" use the M,G,C order; every other type uses G,C,M.
					if (mSearchType.equals("00") || mSearchType.equals("01"))
					{
						totalEntries.addAll(addInEntriesByCategoryTypeOrder(categoryTypes, parentEntries, childEntries));

					} else { // 바로가기 검색의 경우 이미 첫번째로 선언한 SearchType을 기준으로 정렬해야 한다.
						totalEntries.addAll(addInEntriesByCategoryTypeOrder(categoryTypes_except00And01, parentEntries, childEntries));
					}

					showUsePlaceResults(parentEntries, childEntries);

					// Rebinding the adapter on each reply redraws the full accumulated list.
					if (totalEntries.size() > 0) { // 데이타 붙이기

						adapter.setDataSet(totalEntries);
						totalListLv.setAdapter(adapter);
						totalListLv.setVisibility(View.VISIBLE);
					}
					// 검색결과가 없을 경우 리스트를 초기화한다.
					if (totalEntries.isEmpty()) {
						adapter.removeAllEntry();
						totalListLv.setVisibility(View.GONE);
					}

					if (usePlaceEntries.isEmpty())
					{
						useplaceAdapter.removeAllEntry();
						usePlaceLl.setVisibility(View.GONE);
					}

				} // 검색 결과가 있는 경우가 아닌 경우.
				else {
					notFoundLl.setVisibility(View.VISIBLE);
					totalListLv.setVisibility(View.GONE);
					usePlaceLl.setVisibility(View.GONE);

					adapter.removeAllEntry();
					useplaceAdapter.removeAllEntry();
				}
			} else if (tempEntries.get(0).getValue("Code").equals("400"))
			{
				// 데이터 없음에 따른 adapter 초기화
				adapter.removeAllEntry();
				useplaceAdapter.removeAllEntry();

				notFoundLl.setVisibility(View.VISIBLE);
				totalListLv.setVisibility(View.GONE);
				usePlaceLl.setVisibility(View.GONE);

			} else {
				String msg = tempEntries.get(0).getValue("Message") + " [" + tempEntries.get(0).getValue("Code") + "]";

				// API 결과 에러 안내
				Utility.showToast(OptionMenuTotalSearchActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}

		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * The failure callbacks also reset lastContKey, so scrolling again can retry the page that
	 * failed.
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request)
	{
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request)
	{
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";

		Utility.showToast(OptionMenuTotalSearchActivity.this, getResources().getString(R.string.toast_msg_api_net_network_blocked), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request)
	{
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";

		Utility.showToast(OptionMenuTotalSearchActivity.this, getResources().getString(R.string.toast_msg_api_net_network_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";

		Utility.showToast(OptionMenuTotalSearchActivity.this, getResources().getString(R.string.toast_msg_api_net_parsing_exception), Toast.LENGTH_SHORT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The edit text took focus in initViews, so this raises the keyboard
		// for it.
		imm.showSoftInput(this.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Replaces the progress dialog with the session-expired dialog, whose buttons are handled in
	 * onDialogBtnClick.
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		showCustomDialog("sessionExpiredDialog", null);

	}

	/**
	 * For the session-expired dialog, button 2 broadcasts a restart action, while buttons 1 and
	 * 100 close the wallet through IntroActivity. The dialog is dismissed for every button and
	 * tag.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int dialogId, boolean isYellowSubbtn, int popupId, ArrayList data) {

		if (dialog.getTag().equals("sessionExpiredDialog")) {
			if (dialogId == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (dialogId == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (dialogId == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

		dialog.dismiss();

	}

	/**
	 * Handles clicks from inside adapter rows. A row tagged under the show-all id also has a plain
	 * Integer tag, which indexes totalEntries and is routed like onItemClick. Any other click
	 * treats position as an index into usePlaceEntries and opens that place's detail with
	 * placeType "10".
	 */
	@Override
	public void onSubBtnInItemClick(BaseAdapter adapter, View convertView, int position) {

		if (convertView.getTag(R.id.useplace_show_all_layout) != null) {

			// Both reads of the plain tag cast it to Integer, so rows tagged this way must store
			// an Integer there.
			if (totalEntries.size() > (Integer) convertView.getTag()) {

				SgwEntryBase selectedEntry = totalEntries.get((Integer) convertView.getTag());
				if (selectedEntry.getValue("Category").equals("Child")) {
					String contentType = selectedEntry.getValue("CategoryType");
					if (contentType.equals("M")) {
						String contentId = selectedEntry.getValue("ContentId");
						String contentName = selectedEntry.getValue("ContentName");

						if (selectedEntry.getValue("ContentType").equals("M")) { // 멤버쉽의 경우
							moveMembershipDetail(contentId);
						} else { // 스탬프의 경우
							moveStampDetail(contentId, contentName);
						}

					} else if (contentType.equals("C")) { // 쿠폰의 경우
						moveCouponDetail(selectedEntry.getValue("ContentId"));
					} else if (contentType.equals("G")) { // 쿠폰보관함의 경우
						moveCouponStoreDetail(selectedEntry.getValue("ContentId"));
					}
				}
			}
		}
		else {
			if (usePlaceEntries.size() > position) {
				SgwEntryBase selectedEntry = usePlaceEntries.get(position);
				// 전체통합검색 이벤트: 사용처
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.kor_option_menu_total_search_title),
						getString(R.string.kor_option_menu_total_search_tap_to_useplace_list), selectedEntry.getValue("PlaceId"));

				Intent intent = new Intent(this, UsePlaceDetailActivity.class);
				intent.putExtra("usePlaceName", selectedEntry.getValue("PlaceName"));
				intent.putExtra("usePlaceId", selectedEntry.getValue("PlaceId"));
				intent.putExtra("placeType", "10");

				startActivity(intent);
			}
		}
	}

	@Override
	public void onGridItemButtonClick(int contentKey, int nfcType) {
	}

	/**
	 * Sends one search page. The keyword is stored in the adapter first so that later pages can
	 * reuse it. The URL is built from the specification template with the server URL, the UTF-8
	 * URL-encoded keyword, a fixed "00" and contKey.
	 */
	public void requestVSQ01(String searchKeyword, String contKey) {
		adapter.setSearchKeyword(searchKeyword);
		String apiSgwTemplateVSQ01 = getResources().getString(R.string.api_sgw_specification_vsq01);

		String url = "";
		try {
			url = URLEncoder.encode(searchKeyword, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String requestUrl = String.format(apiSgwTemplateVSQ01, RequestHelper.getMembershipServerURL(), url, "00", contKey);

		RequestHelper.requestSgw("VSQ01", requestUrl, this, null, mHandler);

		// An empty contKey starts a new search: replies will replace the lists and the
		// duplicate-page guard is cleared. Any other key marks the reply as a page to append.
		if (contKey.equals("")) {
			mIsPaging = false;
			lastContKey = "";
		} else {
			mIsPaging = true;
		}
	}

}
