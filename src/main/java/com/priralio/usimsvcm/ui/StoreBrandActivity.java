package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS02Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS02Entry;
import com.priralio.usimsvcm.ui.adapter.StoreBrandSideCategoryListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreBrandSideTabListAdapter;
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
import java.util.HashMap;

public class StoreBrandActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

	/**
	 * 제휴 업체 리스트를 보여줄 사이드 탭 리스트의 Index값을 가지고오기 위한 key
	 */
	public static final String EXTRA_KEY_BRAND_MENU_POSITION = "brand_menu_position";

	/**
	 * 카테고리 별 제휴처를 보여주는 SgwVCS02 서버 API 호출시 필요한 카테고리 코드
	 */
	private static final String CATEGORY_CODE_1 = "0101";
	private static final String CATEGORY_CODE_2 = "0102";
	private static final String CATEGORY_CODE_3 = "0103";
	private static final String CATEGORY_CODE_4 = "0104";
	private static final String CATEGORY_CODE_5 = "0105";
	private static final String CATEGORY_CODE_6 = "0106";
	private static final String CATEGORY_CODE_7 = "0107";
	private static final String CATEGORY_CODE_8 = "0108";
	
	private Button backButton; // 타이틀에 있는 백버튼
				
	private TextView titleText; // 타이틀
		
	private ListView tabListView; // 탭리스트뷰
	
	private StoreBrandSideTabListAdapter tabListAdapter;
	
	private GridView categoryGridView; // 탭별 카테고리 리스트
	
	private StoreBrandSideCategoryListAdapter categoryAdapter;
	
	// 텍스트 foot view
	private LinearLayout emptyLayout;
	private TextView emptyText;
	
	private StoreBrandReceiver receiver;
	
	
	private int selectedTab = -1; // 현재 선택된 Tab 
	
	/**
	 * 해당 값을 카테고리 코드 및 탭이름으로 이용
	 */
	private String[] categoryCodes = new String[]{ CATEGORY_CODE_1, CATEGORY_CODE_2, CATEGORY_CODE_3,
			CATEGORY_CODE_4, CATEGORY_CODE_5, CATEGORY_CODE_6, CATEGORY_CODE_7, CATEGORY_CODE_8};
	
	/**
	 * 탭별 정보 (타이틀 문자열, 기본 아이콘, 선택 아이콘)
	 */
	private int[][] tabInfo = new int[][]{ { R.string.storebrand_tab_title_1, R.drawable.icon_tab_01_default, R.drawable.icon_tab_01_selected },
				{ R.string.storebrand_tab_title_2, R.drawable.icon_tab_02_default, R.drawable.icon_tab_02_selected },
				{ R.string.storebrand_tab_title_3, R.drawable.icon_tab_03_default, R.drawable.icon_tab_03_selected },
				{ R.string.storebrand_tab_title_4, R.drawable.icon_tab_04_default, R.drawable.icon_tab_04_selected },
				{ R.string.storebrand_tab_title_5, R.drawable.icon_tab_05_default, R.drawable.icon_tab_05_selected },
				{ R.string.storebrand_tab_title_6, R.drawable.icon_tab_06_default, R.drawable.icon_tab_06_selected },
				{ R.string.storebrand_tab_title_7, R.drawable.icon_tab_07_default, R.drawable.icon_tab_07_selected },
				{ R.string.storebrand_tab_title_8, R.drawable.icon_tab_08_default, R.drawable.icon_tab_08_selected },
	};
	
	
	/**
	 * 전체 카테고리의 리스트들 ArrayList<SgwEntryBase> (탭마다 하나)
	 * 초기엔 모두 빈 리스트이며, 서버API호출 성공 시 DataSet 삽입
	 * and 한번 호출한 내역에 대해서는 서버 API 호출 안함
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList categoryLists = new ArrayList();
	
	
	/**API 요청 후 리스너 때 사용할 핸들러*/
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
		this.receiver = new StoreBrandReceiver(this);
		
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(this.receiver, filter);
		
		setContentView(R.layout.store_brand_layout);
		
		DebugMsg.d("", this.mClassName + " onCreate() : ");
		
		int position =  0;
		try {
			// If there are no extras, the NullPointerException is caught and position stays 0. If
			// the key is missing, getInt also returns 0.
			position = this.getIntent().getExtras().getInt(StoreBrandActivity.EXTRA_KEY_BRAND_MENU_POSITION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/** 화면 구성 요소 초기화 */
		this.initViews();
		
		/** 탭별 리스트 초기화 */
		this.initCategoryLists();
		
		/** 넘겨받은 Tab 위치를 선택한다 */
		this.selectTab(position);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_screen_storebrand));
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
	 * 탭마다 데이터를 담을 빈 리스트를 생성한다
	 */
	private void initCategoryLists(){
				
		/**
		 * 탭별 데이터를 갖고 있을 ArrayList(item.ArrayList<SgwVCS02Entry>)를
		 * 생성한다. 최초 빈 리스트
		 */
		for ( int i = 0 ; i < this.categoryCodes.length ; ++i) {
			
			// One list is made per category code, so index i of categoryLists, categoryCodes and
			// tabInfo all refer to the same tab. This must run before selectTab, which reads
			// categoryLists.get(position).
			@SuppressWarnings("rawtypes")
			ArrayList categoryList = new ArrayList();
			
			this.categoryLists.add(categoryList);
		}
	}
	
	/**
	 * 화면의 위젯들을 찾아 초기화한다
	 */
	private void initViews() {
		// These views must be bound before selectTab runs, because refreshBrandList uses
		// emptyLayout, categoryGridView and the adapters.
		this.backButton = (Button) findViewById(R.id.back_button);
		this.backButton.setBackgroundResource(R.drawable.header_all_bt_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		
		this.titleText = (TextView) findViewById(R.id.title_text);
		this.titleText.setText(getString(R.string.store_brand_title));
		
		// 탭 리스트
		this.tabListView = (ListView) findViewById(R.id.store_brand_tab_list);
		this.tabListAdapter = new StoreBrandSideTabListAdapter(this);
		this.tabListView.setAdapter(this.tabListAdapter);
		this.tabListView.setOnItemClickListener(this);
		this.tabListAdapter.setDataSet(this.tabInfo);
		
		// 카테고리 그리드
		this.categoryGridView = (GridView) findViewById(R.id.store_brand_category_grid);
		this.categoryAdapter = new StoreBrandSideCategoryListAdapter(this);
		this.categoryGridView.setAdapter(this.categoryAdapter);
		this.categoryGridView.setOnItemClickListener(this);
		
		// 텍스트 foot view
		this.emptyLayout = (LinearLayout) findViewById(R.id.empty_dynamic);
		this.emptyText = (TextView) findViewById(R.id.empty_text);
		this.emptyText.setText(getResources().getString(R.string.empty_store_brand));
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

		// The dialog is dismissed for every button and every tag.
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

		if (parent == this.tabListView ) {
			
			// Tapping the tab that is already highlighted does nothing, so no reload is sent.
			if (this.tabListAdapter.getSelectedPosition() == position) {
				return;
			}
			
			this.selectTab(position);
			
		} else if (parent == this.categoryGridView ) {
			
			// The clicked grid cell is looked up in the list of the highlighted tab. This matches
			// the grid because the highlight and the grid contents are updated together.
			int tabPosition = this.tabListAdapter.getSelectedPosition();
			
			@SuppressWarnings("unchecked")
			SgwVCS02Entry entry = ((ArrayList<SgwVCS02Entry>)this.categoryLists.get(tabPosition)).get(position);
			
			if (entry != null) {
				
				// The event label is the tab title and the value is the brand id.
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_screen_storebrand), getString(this.tabInfo[tabPosition][0]), entry.getValue("BrandId"));
	
				Intent intent = new Intent(this, StoreBrandCouponListActivity.class);
				intent.putExtra(StoreBrandCouponListActivity.EXTRA_KEY_BRAND_ID, entry.getValue("BrandId"));
				intent.putExtra(StoreBrandCouponListActivity.EXTRA_KEY_BRAND_NAME, entry.getValue("BrandName"));

		
				this.startActivity(intent);
			}
		}

	}
	

	
	@SuppressWarnings("unchecked")
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		
		if ( worker instanceof SgwVCS02Worker ) {

			ArrayList<SgwEntryBase> showingAds = 
					(ArrayList<SgwEntryBase>)((SgwVCS02Worker) worker).getShowingAds();
				
				ArrayList<SgwVCS02Entry> bodyInfo = 
						(ArrayList<SgwVCS02Entry>)((SgwVCS02Worker) worker).getBodyInfo();
				
				// The header "position" is the tab index that requestVCS02 put in the request, so
				// a late reply still updates the tab it was asked for, even if the user has tapped
				// another tab since. A missing header makes parseInt throw.
				int position = Integer.parseInt((String)request.getHeaderProperty().get("position"));
			
				// For a tab with nothing cached, this is the only place the highlight moves. It
				// runs only for replies whose list is shown in the grid (200 or 400).
				if (showingAds.get(0).getValue("Code").equals("200") || showingAds.get(0).getValue("Code").equals("400")) {
					this.tabListAdapter.setSelectedPosition(position);
					this.tabListAdapter.notifyDataSetChanged();
				}
				
				//showingAds부분 메시지 처리(Message뽑아서 처리)
				if (showingAds.get(0).getValue("Code").equals("200")) {

					// The list is stored so that selecting this tab again shows it without a
					// server call.
					this.categoryLists.set(position, bodyInfo);

					this.refreshBrandList((ArrayList<SgwVCS02Entry>)this.categoryLists.get(position));
				
				} else if (showingAds.get(0).getValue("Code").equals("400")) { //DB에서 데이터가 없으면 Empty 처리를 해준다
					
					// With no data in the database, whatever list came back is stored and shown.
					// If it is empty, the empty text appears and the next selection requests
					// again.
					this.categoryLists.set(position, bodyInfo);
					
					this.refreshBrandList((ArrayList<SgwVCS02Entry>)this.categoryLists.get(position));
					
				} else {
					
					// For any other code only a toast "Message [Code]" is shown, and the cached
					// list and grid are left unchanged.
					Utility.showToast(this, showingAds.get(0).getValue("Message")+ " [" +showingAds.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
				} 

			// The progress dialog is closed only for VCS02 replies. Other workers leave it open.
			ProgressDialogUtility.dismissProgressDialog();
		}
		
				
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// On failure only the progress dialog is closed. No message is shown.
		DebugMsg.d("", mClassName + " onListFailed() : ");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// This tag must match the string checked in onDialogBtnClick and showDialogByTag.
		this.showDialogByTag("sessionExpiredDialog", null);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_failed_request), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_busy), Toast.LENGTH_SHORT);
	}
	
	/**
	 * 선택된 탭 Position에 의해 서버 API 호출을 한다.
	 * @param position : 리스트 탭 포지션
	 */
	@SuppressWarnings("unchecked")
	private void selectTab(int position){
	
		// The position must be 0 to 7 (one per row of tabInfo). Any other value throws here before
		// anything is changed.
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_screen_storebrand), getString(this.tabInfo[position][0]), null);

		this.selectedTab = position;
		
		/** API를 호출하지 않은 탭이 있을경우에만 서버 API 호출 */
		if (((ArrayList<SgwVCS02Entry>)this.categoryLists.get(position)).isEmpty() == true) {
			// For this path the grid and highlight change later, in onListCompleted, once the
			// reply arrives.
			this.requestVCS02(this.categoryCodes[position], position);
			
		} else {
			
			/** DataSet설정 */
			this.refreshBrandList(((ArrayList<SgwVCS02Entry>)this.categoryLists.get(position)));
			
			this.tabListAdapter.setSelectedPosition(position);
			this.tabListAdapter.notifyDataSetChanged();
			
		}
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
			// Only this tag is given a title, message and button texts here.
			customDialog.setTypeWithData(100, getString(R.string.session_expired_title),  
					getString(R.string.session_expired_message),null, getString(R.string.session_expired_ok), getString(R.string.session_expired_cancel));
		}
		
		customDialog.show(getSupportFragmentManager(), DialogTag);
	}
	
	/**
	 * Data를 매칭시켜주고 DataSet 새로고침한다 
	 * @param arrayList
	 */
	@SuppressWarnings("rawtypes")
	private void refreshBrandList(ArrayList arrayList) {
		
		// A null or empty list shows the empty text and hides the grid. The adapter still receives
		// the list as given.
		if ( arrayList == null || arrayList.isEmpty() == true) { //FootView Show

				this.emptyLayout.setVisibility(View.VISIBLE);
				this.categoryGridView.setVisibility(View.GONE);
				
		} else {
			this.emptyLayout.setVisibility(View.GONE);
			this.categoryGridView.setVisibility(View.VISIBLE);
		}
		
		/** 리스트 세팅*/
		this.categoryAdapter.setDataSet(arrayList);
		
		/** 데이터 변경 후 새로고침 */
		this.categoryAdapter.notifyDataSetChanged();
	}
	
	
	public void requestVCS02(String categoryCode, int position) {
		
		// This activity is the cancel listener, so cancelling the progress dialog reaches
		// onCancel, which also cancels the request.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_msg));
		
		String serverUrl = RequestHelper.getMembershipServerURL(); // 서버 설정값에 따른 Server Domain  
		String tr_url = getResources().getString(R.string.store_brand_list_request);
		// The format string takes the server URL, the category code and "02", in that order. For
		// position 2 the category code is "0103".
		tr_url = String.format(tr_url, serverUrl, categoryCode, "02");

		// 헤더 정보로 탭 위치를 전달
		HashMap<String, String> headerProperty = new HashMap<String, String>();
		headerProperty.put("position", Integer.toString(position));
		
		// handler is created along with the activity on the main thread, so it is bound to the
		// main looper.
		RequestHelper.requestSgw("VCS02", tr_url, this, headerProperty, handler);
	}
	
}
