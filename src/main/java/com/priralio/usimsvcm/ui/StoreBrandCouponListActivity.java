package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS03Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;
import com.priralio.usimsvcm.ui.adapter.StoreBrandCouponListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class StoreBrandCouponListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

	/**
	 * 제휴 업체 내 브랜드를 통한 쿠폰리스트를 보여주기위한 익스트라 키 값
	 */
	public static final String EXTRA_KEY_BRAND_NAME = "brand_name";
	
	/**
	 * 제휴 업체 내 브랜드를 통한 쿠폰리스트를 보여주기위한 익스트라 키 값
	 */
	public static final String EXTRA_KEY_BRAND_ID = "brand_id";
	
	/**
	 * 제휴 업체 내 쿠폰 리스트를 통하여 쿠폰 상세화면을 보여주기위한 익스트라 키 값
	 */
	public static final String EXTRA_KEY_COUPON_ID = "coupon_id";

	private Button backButton; // 타이틀에 있는 백버튼
				
	private TextView titleText; // 타이틀(브랜드명)
		
	// Widgets
	private ListView couponListView; //Coupon
	
	private StoreBrandCouponListAdapter couponAdapter; //Coupon Adapter
	
	// 텍스트 foot view
	private LinearLayout emptyLayout;
	private TextView emptyText;
	
	private StoreCouponReceiver receiver; // 리시버 생성
	
	/**쿠폰 리스트*/
	private ArrayList<SgwVCS03Entry> coupons = new ArrayList<SgwVCS03Entry>();
	
	/**상단 타이틀바에 공급처명*/
	private String brandName = "";
	
	/**쿠폰을 발급해준 Brand ID 값*/
	private String brandId = "";
	
	/**쿠폰을 발급해준 Coupon ID 값*/
	private String couponId = "";
	
	/** API 요청 후 리스너 때 사용할 핸들러*/
	private Handler handler = new Handler();
	
	/*****************************************************************************************************
	 *                          Activity Life Cycle Method
	 ****************************************************************************************************/
	
	/**
	 * Activity가 처음으로 생성되었을 때 호출에 해당한다. 
	 * 이전에 Activity가 저장한 상태정보가 있다면 이 정보를 가져와서 보여줄 수 있다
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		this.receiver = new StoreCouponReceiver(this);
		
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(this.receiver, filter);
		
		setContentView(R.layout.store_coupon_list_layout);
		
		DebugMsg.d("", this.mClassName + " onCreate() : ");
		
		try {
			// If there are no extras, the exception is caught and all three fields stay "". If a
			// key is missing, getString returns null, and fillMissingExtras then turns
			// that null into "".
			Intent intent = this.getIntent();
			/** BrandName 익스트라키값 */
			this.brandName = intent.getExtras().getString(StoreBrandCouponListActivity.EXTRA_KEY_BRAND_NAME);
			/** BrandID 익스트라키값 */
			this.brandId = intent.getExtras().getString(StoreBrandCouponListActivity.EXTRA_KEY_BRAND_ID);
			/** CouponId 익스트라키값 */
			this.couponId = intent.getExtras().getString(StoreBrandCouponListActivity.EXTRA_KEY_COUPON_ID);

			/** 넘겨받은 값이 null이면 빈 문자열로 보정 */
			this.fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/** 화면 구성 요소 초기화 */
		this.initViews();
			
		/** 서버에서 쿠폰정보에 대한 데이터를 받아온다 */
		this.requestVCS03(this.brandId, this.couponId, "");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_screen_storecouponlist));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Activity가 완전히 사라지기 바로 전에 HEAP 메모리를 가지고 있는 변수를 처리해주기 위한 메소드.
	 */
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		/** 등록한 리시버 해제 */
		if(this.receiver != null){
			// The receiver is set to null after unregistering, so it is never unregistered twice.
			this.receiver.clearAbortBroadcast();
			unregisterReceiver(this.receiver);
			this.receiver = null;
		}
		
		/** 레이아웃에 대한 메모리 해제 */
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	/*****************************************************************************************************
	 *                          사용자 Method
	 ****************************************************************************************************/
	/**
	 * 넘겨받은 브랜드명, 브랜드 ID, 쿠폰 ID가 null이면 빈 문자열로 바꾼다
	 */
	private void fillMissingExtras(){
		
		// After this none of the three is null, so the title shows nothing rather than failing,
		// and String.format never inserts "null" into the request URL.
		if (this.brandName == null) this.brandName = "";
		if (this.brandId == null) this.brandId = "";
		if (this.couponId == null) this.couponId = "";
	}
	

	/*****************************************************************************************************
	 *                          Listener 및 리시버 Method
	 ****************************************************************************************************/
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int which, boolean isChecked, int position, ArrayList views) {
		// 인증만료 다이얼로그의 경우 어플을 재실행 한다.
		if (dialog.getTag().equals("sessionExpiredDialog")) {
			// Button 2 sends the restart broadcast. Buttons 1 and 100 both call
			// IntroActivity.UsimWalletFinish().
			if (which == 2) {
				Intent rollbackIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(rollbackIntent);
			} else if (which == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (which == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

		dialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}
	
	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			Button button = (Button) v;
			if ( button == this.backButton) {
				finish();
			} 
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// With no coupons loaded, clicks are ignored.
		if ( this.coupons == null || this.coupons.isEmpty())
			return;
		
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_screen_storecouponlist), this.brandId, this.coupons.get(position).getValue("CouponId"));
		
		Intent intent = new Intent(this, StoreCouponDetailActivity.class);
		// This key has the same value as EXTRA_KEY_COUPON_ID.
		intent.putExtra("coupon_id", this.coupons.get(position).getValue("CouponId"));
		intent.putExtra("coupon_name", this.coupons.get(position).getValue("CouponName"));
		intent.putExtra("content_status", "80");
		
		if (intent != null) {
			this.startActivity(intent);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		int lastItem = firstVisibleItem + visibleItemCount;
		
		if (view == this.couponListView) {
			// This is true once the last row is on screen. For example, with 20 rows and 6
			// visible, it triggers when the first visible row is 14 or later.
			if (firstVisibleItem >= totalItemCount - visibleItemCount) {
				if (totalItemCount != 0 ) {
					if (coupons != null && coupons.size() > 0) {
						
						// 마지막 리스트 값의 ContKey를 이전 요청 키와 비교해서 컨텐츠 재요청.
						String nextKey = coupons.get(coupons.size()-1).getValue("ContKey");
						
						// The next page is requested only when the last entry has ContYn "Y" and
						// its ContKey differs from the last key sent. This stops repeated scroll
						// callbacks at the same bottom from sending the same page again.
						if (this.coupons.get(this.coupons.size() - 1).getValue("ContYn").equals("Y") && 
								!nextKey.equals(this.nextKey)) {
							this.requestVCS03(StoreBrandCouponListActivity.this.brandId, 
									StoreBrandCouponListActivity.this.couponId, nextKey);
							// The key is recorded right after the request is sent, before any
							// reply arrives.
							this.nextKey = nextKey;
						}
					}
				}
			}
		}
	}

	/**콘텐츠 키 추가*/
	private String nextKey = "";

	/**다음 페이지 요청 여부*/
	private boolean isPaging = false;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		if (worker instanceof SgwVCS03Worker ) {

			ArrayList<SgwEntryBase> showingAds = (ArrayList<SgwEntryBase>)((SgwVCS03Worker) worker).getShowingAds();
			ArrayList<SgwVCS03Entry> bodyInfo = (ArrayList<SgwVCS03Entry>)((SgwVCS03Worker) worker).getBodyInfo();
			
			/** 데이터를 리스트에 뿌려주는 부분*/
			if (showingAds.get(0).getValue("Code").equals("200") ) {
				
				// A reply to a first-page request (empty ContKey) replaces the list and resets
				// nextKey. A paged reply is appended to the existing list.
				if (isPaging == false) {
					coupons.clear();
					nextKey = "";
				}
				
				this.coupons.addAll(bodyInfo);
				
				/** 저장된 쿠폰 데이터 매칭 후 새로고침 */
				this.refreshCouponList(this.coupons);
				
				// Adapter 재설정
				if (isPaging == false) {
					this.couponListView.setAdapter(this.couponAdapter);
				}
				
			} else if (showingAds.get(0).getValue("Code").equals("400")) { //DB에서 데이터가 없으면 Empty 처리를 해준다
				
				// With code 400 the empty text is shown and the adapter gets null, but the coupons
				// list itself is not cleared.
				this.refreshCouponList(null);
			
			} else {
				
				// For any other code a toast is shown. The list keeps its values and nextKey is
				// reset so the page can be requested again.
				this.nextKey = "";
				Utility.showToast(this, showingAds.get(0).getValue("Message")+ " [" +showingAds.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
			} 
			
			// The progress dialog is closed only for VCS03 replies.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		this.nextKey = "";
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		this.nextKey = "";
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		this.showDialogByTag("sessionExpiredDialog", null);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		this.nextKey = "";
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_failed_request), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		this.nextKey = "";
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_busy), Toast.LENGTH_SHORT);
	}
	
		
	/**
	 * Dialog to Arrange Tag
	 * @param DialogTag : Dialog 태그
	 * @param b : 추가 데이터
	 */
	private void showDialogByTag(String DialogTag, Bundle b) {
	
		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);
		
		if (DialogTag.equals("sessionExpiredDialog")) {
			customDialog.setTypeWithData(100, getString(R.string.session_expired_title),  
					getString(R.string.session_expired_message),null, getString(R.string.session_expired_ok), getString(R.string.session_expired_cancel));
		}
		
		customDialog.show(getSupportFragmentManager(), DialogTag);
	}
	
	/**
	 * Data를 매칭시켜주고 DataSet 새로고침한다 
	 * @param arrayList
	 */
	private void refreshCouponList(ArrayList<SgwVCS03Entry> arrayList) {
		
		if ( arrayList == null || arrayList.isEmpty() == true) { //FootView Show

			this.emptyLayout.setVisibility(View.VISIBLE);
			this.couponListView.setVisibility(View.GONE);
			
		} else {
			this.emptyLayout.setVisibility(View.GONE);
			this.couponListView.setVisibility(View.VISIBLE);
		}
		
		/** 리스트 세팅*/
		this.couponAdapter.setDataSet(arrayList);
		
		/** 데이터 변경 후 새로고침 */
		this.couponAdapter.notifyDataSetChanged();
	}
	

	/**
	 * 화면의 위젯들을 찾아 초기화한다
	 */
	private void initViews() {
		// This must run after the extras are read, because the title shows brandName, and before
		// the first request, whose reply uses these views.
		this.backButton = (Button) findViewById(R.id.back_button);
		this.backButton.setBackgroundResource(R.drawable.header_all_bt_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		
		this.titleText = (TextView) findViewById(R.id.title_text);
		this.titleText.setText(this.brandName);
		
		// Coupon
		this.couponListView = (ListView) this.findViewById(R.id.coupon_list);
		
		// ChoiceMode 설정
		this.couponListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		this.couponAdapter = new StoreBrandCouponListAdapter(this);
		this.couponListView.setAdapter(this.couponAdapter);
		this.couponListView.setOnItemClickListener(this);
		this.couponListView.setOnScrollListener(this);
		
		// 텍스트 foot view
		this.emptyLayout = (LinearLayout) findViewById(R.id.empty_dynamic);
		this.emptyText = (TextView) findViewById(R.id.empty_text);
		this.emptyText.setText(getResources().getString(R.string.empty_store_coupon));
	}
	
	/** 페이징 여부와 특정 BrandID와 CouponID에 대한 Parameter를 전달하여 서버 API(VCS03)를 호출한다 
	 * @param nBrandID : 브랜드 ID
	 * @param nCouponID : 쿠폰 ID
	 * @param ContKey : 페이징 관련 ContKey
	 * */
	public void requestVCS03(String nBrandID, String nCouponID, String ContKey) {
		// Cancelling the progress dialog calls onCancel, which also cancels the request.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_msg));
		
		String serverUrl = RequestHelper.getMembershipServerURL(); // 서버 설정값에 따른 Server Domain
		String tr_url = getResources().getString(R.string.brands_coupon_list_request);
		
		// Each request asks for at most 20 coupons.
		String PAGE_SIZE = "20";
		
		// The format string takes the server URL, brand id, coupon id, page size and ContKey, in
		// that order. The first page is sent with an empty ContKey.
		tr_url = String.format(tr_url, serverUrl, nBrandID, nCouponID, PAGE_SIZE, ContKey); // SERVER, BRAND_ID, COUPON_ID, PAGE_SIZE, CONT_KEY

		// isPaging is set when the request is sent and read when the reply arrives. A newer
		// request sent before that reply overwrites it.
		this.isPaging =  !(ContKey.equals(""));
		
		// Unlike VCS02, no header properties are sent. A reply is matched to its page only through
		// isPaging.
		RequestHelper.requestSgw("VCS03", tr_url, this, null, this.handler);
	}
}
