/*
 * Runs a two-tab Android screen of use places: a favorites list and an alarm-place list. Choosing
 * a tab requests that tab's list from the server only while its cached list is empty, with update
 * type "10" for favorites and "20" for alarm places. Both replies arrive in onListCompleted, which
 * reads the "updateType" header property back to pick the tab. Alarm rows are merged with the
 * local use-place notice database and flagged with "UsePlaceRemove". Swipe deletions send a
 * "VDQ05" request; its reply removes the row at the stored position, updates the local database
 * and broadcasts a contents-refresh intent. A progress dialog opens before each request and is
 * dismissed in every callback.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVDQ07Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.adapter.OptionMenuAlarmUsePlaceAdapter;
import com.priralio.usimsvcm.ui.adapter.OptionMenuFavoriteUsePlaceAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the progress dialog's cancel listener, the click and item-click listener, the custom
 * dialog button listener and the network list listener, so every network and UI callback returns
 * to this one instance.
 */
public class OptionMenuMyStoreActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
	View.OnClickListener, AdapterView.OnItemClickListener, ICustomDialogBtnListener, IContentListListener {

	/**
	 * Tab types are also array indexes: tabTypes is {0, 1}, and updateTabSelection compares the
	 * loop index directly with the tab type.
	 */
	public static final int MENU_TYPE_FAVORITE = 0;
	public static final int MENU_TYPE_ALRAM_SETTING = 1;

	private Button backButton;
	private TextView titleView; 
	private TextView[] tabTitles;
	private LinearLayout[] tabContents;

	/**
	 * The order here must match the index assignments in initViews, where index 0 is the favorite
	 * tab and index 1 is the alarm tab.
	 */
	private int[] tabTypes = {MENU_TYPE_FAVORITE, MENU_TYPE_ALRAM_SETTING}; 
	/**
	 * Starts at -1 so the first switchTab call from onCreate never matches and always loads the
	 * favorite tab.
	 */
	private int currentTab = -1;

	/**
	 * Passed with every request made through RequestHelper.requestSgw.
	 */
	private Handler handler = new Handler();

	private SwipeMenuListView favoriteListView;
	private LinearLayout favoriteEmptyView;
	private OptionMenuFavoriteUsePlaceAdapter favoriteAdapter;

	SwipeMenuListView alarmListView;
	LinearLayout alarmEmptyView;
	OptionMenuAlarmUsePlaceAdapter alarmAdapter;

	/**
	 * Holds SgwVDQ07Entry rows from update type "10"; positions match the favorite list, so
	 * onItemClick and the VDQ05 reply index straight into it.
	 */
	ArrayList favoriteEntries = new ArrayList(); 
	/**
	 * Raw SgwVDQ07Entry rows from update type "20"; each successful alarm reply appends its body
	 * here before the rows are merged into alarmPlaces.
	 */
	private ArrayList alarmEntries = new ArrayList(); 

	/**
	 * HashMap rows behind the alarm adapter, keyed "UsePlaceId", "UsePlaceName", "UsePlaceAddr",
	 * "UsePlaceLat", "UsePlaceLng", "ThumbnailUrl", plus the "UsePlaceRemove" flag of "Y" or "N".
	 */
	ArrayList alarmPlaces = new ArrayList();

	private MyStoreRefreshReceiver refreshReceiver;

	/**
	 * Assigned in onCreate before any request is sent, so the merge and delete code that uses it
	 * can run only after onCreate.
	 */
	DatabaseManager databaseManager;

	/**
	 * Must run after setContentView, because every view is looked up by id from the inflated
	 * layout.
	 */
	private void initViews() {
		this.backButton = (Button) findViewById(R.id.headerImageButton);
		this.backButton.setBackgroundResource(R.drawable.taphere_top_btn_02);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.setting_mystore));

		// Both tab arrays are sized from tabTypes, so adding a tab needs a new entry here, a view
		// id below and a case in onClick and switchTab.
		tabTitles = new TextView[tabTypes.length];
		tabTitles[0] = (TextView)findViewById(R.id.tab_favorite);
		tabTitles[1] = (TextView)findViewById(R.id.tab_alrim_setting);
		for (int i = 0; i < tabTypes.length; i++) { 
			tabTitles[i].setOnClickListener(this);
		}

		tabContents = new LinearLayout[tabTypes.length];
		tabContents[0] = (LinearLayout) findViewById(R.id.contents_favortie_list);
		tabContents[1] = (LinearLayout) findViewById(R.id.contents_setting);

		// Both list views send item clicks to this activity, and onItemClick uses currentTab to
		// decide which data list the position belongs to.
		this.favoriteListView = (SwipeMenuListView) findViewById(R.id.favortie_list);
		this.favoriteListView.setOnItemClickListener(this);

		favoriteAdapter = new OptionMenuFavoriteUsePlaceAdapter(this);
		favoriteListView.setAdapter(favoriteAdapter);
		// Favorites get a delete swipe menu. The alarm list below gets its own creator and
		// listener, and each is handed this activity.
		MyStoreDeleteMenuCreator creator = new MyStoreDeleteMenuCreator(this);
		favoriteListView.setMenuCreator(creator);
		favoriteListView.setOnMenuItemClickListener(new MyStoreFavoriteMenuItemClickListener(this));
		
		this.favoriteEmptyView = (LinearLayout) findViewById(R.id.favortie_list_empty_view);

		this.alarmListView = (SwipeMenuListView) findViewById(R.id.alarm_list);
		this.alarmListView.setOnItemClickListener(this);
		// The alarm adapter is only attached to alarmListView in onListCompleted, once a type "20"
		// reply has filled alarmPlaces.
		alarmAdapter = new OptionMenuAlarmUsePlaceAdapter(this);
		MyStoreSwipeMenuCreator menuCreator = new MyStoreSwipeMenuCreator(this);
		alarmListView.setMenuCreator(menuCreator);
		alarmListView.setOnMenuItemClickListener(new MyStoreSicoMenuItemClickListener(this));

		this.alarmEmptyView = (LinearLayout) findViewById(R.id.alarm_list_empty_view);
	}

	/**
	 * Marks exactly one tab title as selected, the one whose index equals tabType; the other title
	 * is deselected.
	 */
	private void updateTabSelection(int tabType) {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		for (int i = 0; i < tabTypes.length; i++) {
			if (i == tabType) {
				tabTitles[i].setSelected(true);
			} else {
				tabTitles[i].setSelected(false);
			}
		}
	}

	/**
	 * The tag picks the dialog content, and onDialogBtnClick reads the same tag back to route
	 * button presses. A tag matching none of these branches skips every setTypeWithData call but
	 * is still shown.
	 */
	void showDialog(String dialogTag, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		if(dialogTag.equals("sessionExpiredDialog")){
			dialog.setTypeWithData(100, this.getString(R.string.dialog_title_info), this.getString(R.string.msg_session_fail), null, this.getString(R.string.coupon_label_alert_exit),this.getString(R.string.dialog_btn_check));

		}
		else if(dialogTag.equals("useplace_disable_noti")){
			dialog.setTypeWithData(100, this.getString(R.string.dialog_title_alarm), this.getString(R.string.item_close_useplace_alarm_msg), this.getString(R.string.dialog_btn_check));
		}
		else if(dialogTag.equals("useplace_disable_delete_noti")){
			dialog.setTypeWithData(this.getString(R.string.dialog_title_info), this.getString(R.string.sfl_useplace_detail_alarm_delete_msg), 100, this.getString(R.string.dialog_btn_use_check), this.getString(R.string.dialog_btn_use_cancel));
		}
		dialog.show(getSupportFragmentManager(), dialogTag);
	}

	/**
	 * Any updateType other than "10" is sent as "20". The value is also stored under "updateType"
	 * in the request's header map so onListCompleted knows which tab the reply belongs to.
	 */
	void requestUsePlaceList(String updateType, String lastUpdateTime) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		String url = getResources().getString(R.string.sgw_usplace_list_url);
		if(updateType.equals("10")){
			url = String.format(url, RequestHelper.getMembershipServerURL(), "10", "", "");
		}
		else{
			url = String.format(url, RequestHelper.getMembershipServerURL(), "20", "", "");
		}

		HashMap h = new HashMap();
		h.put("updateType", updateType);
		RequestHelper.requestSgw("VDQ07", url, this, h, handler);
	}

	/**
	 * The list position travels in the header map as a string, because the VDQ05 reply carries no
	 * body and onListCompleted needs the position to remove the matching row.
	 */
	final void requestDeleteUsePlace(String usePlaceId, String placeType, int position){
		ProgressDialogUtility.showProgressDialog(this, this, "");
		String url = getResources().getString(R.string.sgw_use_place_del);
		String siteFlag = "N";
		url = String.format(url, RequestHelper.getMembershipServerURL(), usePlaceId, placeType, siteFlag);

		HashMap h = new HashMap();
		h.put("position", String.valueOf(position));
		RequestHelper.requestSgw("VDQ05", url, this, h, handler);
	}

	/**
	 * Shows only the content panel whose tab type matches and hides the others with GONE, so the
	 * hidden panel takes no layout space.
	 */
	private void updateTabContent(int tabType) {
		for (int i = 0; i < tabTypes.length; i++) {
			if (tabTypes[i] == tabType) {
				tabContents[i].setVisibility(View.VISIBLE);
			} else {
				tabContents[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Does nothing when the requested tab is already current, so tapping the active tab neither
	 * re-requests nor re-sends the analytics event.
	 */
	private void switchTab(int tabType) {
		if (currentTab != tabType) { 
			currentTab = tabType; 
			updateTabSelection(currentTab); 
			updateTabContent(currentTab);

			String gaScreenId = null; //GA 기록을 위한 screen id 

			switch (currentTab) {
			case MENU_TYPE_FAVORITE:
				gaScreenId = getString(R.string.ga_ga_sub_myfavorite);
				// A request is sent only when the cached list is empty. Once a tab has data,
				// switching back to it reuses that data without another server call.
				if (favoriteEntries == null || favoriteEntries.isEmpty()) {
					if(favoriteEntries == null){
						favoriteEntries = new ArrayList();
					}
					requestUsePlaceList("10", "");
				}
				break;
			case MENU_TYPE_ALRAM_SETTING:
				gaScreenId = getString(R.string.ga_ga_sub_setting);
				// When checkState fails, no alarm request is made and the empty view is shown in
				// place of the list.
				if(checkState()){
					if (alarmEntries == null || alarmEntries.isEmpty()) {
						if(alarmEntries == null){
							alarmEntries = new ArrayList();
						}
						requestUsePlaceList("20", "");
					}
				}
				else{
					this.alarmEmptyView.setVisibility(View.VISIBLE);
					this.alarmListView.setVisibility(View.GONE);
				}

				break;
			}
			
			//send Google Analytics Tracker 
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_screen_myinfo_list), gaScreenId, null);
		}
	}
	
	/**
	 * 단말 상태 체크.
	 * 
	 * <p>
	 * 단말 상태 체크 (회원유무, 자사 단말, SIM 실장 여부, OS 버전) <br>
	 *  <p><b>- 상태 구분 값</b></p>
	 *  - 회원/비회원 구분 <br>
	 *  - 자사/타사 단말 구분 <br>
	 *  - SIM 준비 상태 <br>
	 *  - OS 버전 <br>
	 * 
	 */
	public boolean checkState() { 
		// Every check below runs, and any one of them can set the result to false. Example: a
		// device on API 16, JELLY_BEAN, fails even with a ready SIM and a passing member status
		// and carrier.
		DatabaseManager dbManager = DatabaseManager.getSingleton(this); 
		TelephonyManager teleManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		
		boolean isValid = true;
		if(dbManager.getMemberStatus().equals("30") || !dbManager.getCarrier().equals("L")) {
			isValid = false; 
		} 
		
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) { 
			isValid = false; 
		} 
		
		if (teleManager == null || teleManager.getSimState() != TelephonyManager.SIM_STATE_READY) { 
			isValid = false; 
		}
		
		return isValid;
	}

	/**
	 * For each server entry whose UsePlaceId is not yet in the local notice table, inserts a
	 * six-value row in the fixed order id, name, address, latitude, longitude, thumbnail. Places
	 * already stored are left alone, and alarmPlaces is not touched here; removeStateCheck builds
	 * it afterwards from the updated table.
	 */
	public void mergeUsePlaceList(ArrayList foundUsePlaceList){

		for(int i = 0; i < foundUsePlaceList.size(); i++){
			SgwVDQ07Entry placeEntry = (SgwVDQ07Entry) foundUsePlaceList.get(i);
			ArrayList savedPlaces = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, placeEntry.getValue("UsePlaceId"));
			if(savedPlaces == null || savedPlaces.isEmpty()){
				ArrayList placeData = new ArrayList();
				placeData.add(placeEntry.getValue("UsePlaceId"));
				placeData.add(placeEntry.getValue("UsePlaceName"));
				placeData.add(placeEntry.getValue("UsePlaceAddr"));
				placeData.add(placeEntry.getValue("UsePlaceLat"));
				placeData.add(placeEntry.getValue("UsePlaceLng"));
				placeData.add(placeEntry.getValue("ThumbnailUrl"));

				databaseManager.requestDataBase(RequestTypeDb.insertUsePlaceNotice, placeData);
				// Each newly inserted place is also sent to CouponRecommendService as an add, with
				// its id and coordinates, when Utility.checkUserState() passes.
				if(Utility.checkUserState()){
					Intent intent = new Intent(this, CouponRecommendService.class);
					intent.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
					intent.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_ADD);
					intent.putExtra(CouponRecommendService.INTENT_KEY_ID, placeEntry.getValue("UsePlaceId"));
					intent.putExtra(CouponRecommendService.INTENT_KEY_LATITUDE, placeEntry.getValue("UsePlaceLat"));
					intent.putExtra(CouponRecommendService.INTENT_KEY_LONGITUDE, placeEntry.getValue("UsePlaceLng"));
					startService(intent);
				}
			}

		}

	}

	/**
	 * Builds alarmPlaces without writing to the database. Stored rows are appended in reverse
	 * order, then server entries not stored locally are added as new maps. Example: stored [A, B]
	 * and server [B, C] give alarmPlaces [B, A, C].
	 */
	public void mergeUseplaceListDBNonChange(ArrayList foundUsePlaceList){

		ArrayList existUseplaceList = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, null);
		if(existUseplaceList != null && !existUseplaceList.isEmpty()){
			for(int i = existUseplaceList.size()-1; i >= 0; i--){
				HashMap alarmPlace = (HashMap) existUseplaceList.get(i);
				alarmPlaces.add(alarmPlace);
			}
		}

		for(int i = 0; i < foundUsePlaceList.size(); i++){
			SgwVDQ07Entry placeEntry = (SgwVDQ07Entry) foundUsePlaceList.get(i);
			ArrayList savedPlaces = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, placeEntry.getValue("UsePlaceId"));
			if(savedPlaces == null || savedPlaces.isEmpty()){

				HashMap placeData = new HashMap();
				placeData.put("UsePlaceId", placeEntry.getValue("UsePlaceId"));
				placeData.put("UsePlaceName", placeEntry.getValue("UsePlaceName"));
				placeData.put("UsePlaceAddr", placeEntry.getValue("UsePlaceAddr"));
				placeData.put("UsePlaceLat", placeEntry.getValue("UsePlaceLat"));
				placeData.put("UsePlaceLng", placeEntry.getValue("UsePlaceLng"));
				placeData.put("ThumbnailUrl", placeEntry.getValue("ThumbnailUrl"));
				alarmPlaces.add(placeData);
			}

		}

	}

	/**
	 * Always opens the detail screen with placeType "10", whichever tab the click came from.
	 */
	public void moveUsePlaceDetail(String usePlaceId, String usePlaceName){
		Intent intent = new Intent(this, UsePlaceDetailActivity.class);
		intent.putExtra("usePlaceId", usePlaceId);
		intent.putExtra("usePlaceName", usePlaceName);
		String placeType = "10";
		intent.putExtra("placeType", placeType);
		startActivity(intent);
	}
	
	/**
	 * Order matters: the receiver is registered first, the database manager is set before any
	 * request can complete, and initViews must run before switchTab touches the tab views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_fav_use_place); 

		/*
		 * use place favorite, alarm refresh receiver
		 */
		IntentFilter filter = new IntentFilter();
		this.refreshReceiver = new MyStoreRefreshReceiver(this);
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(this.refreshReceiver, filter);

		databaseManager = DatabaseManager.getSingleton(this);

		initViews(); 
		switchTab(MENU_TYPE_FAVORITE); 

	}

	@Override
	protected void onResume(){
		super.onResume();


		// Records the current time on every resume as a 14-digit yyyyMMddHHmmss string, for both
		// the alarm-notice and favorite request times.
		databaseManager.setOptionMenuUsePlaceNotiRequestTime(TimeUtility.getCurrentDate("yyyyMMddHHmmss"));
		databaseManager.setOptionMenuUsePlaceFavoriteRequestTime(TimeUtility.getCurrentDate("yyyyMMddHHmmss"));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistering before the broadcast below means this activity's own receiver does not get
		// its own refresh intent.
		if(this.refreshReceiver != null){
			this.refreshReceiver.clearAbortBroadcast();
			unregisterReceiver(this.refreshReceiver);
			this.refreshReceiver = null;
		}

		// The refresh payload always has four slots: a tag, a place id, a place type and a flag.
		// Here only the tag is set, while the delete replies fill all four.
		Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList refreshList = new ArrayList();
		refreshList.add(0, "useplace_favorite_alarm"); 
		refreshList.add(1, "");
		refreshList.add(2, "");
		refreshList.add(3, "");

		refreshIntent.putStringArrayListExtra("refreshData", refreshList);
		sendBroadcast(refreshIntent);

		// Runs last, after the broadcast, because it walks the window's whole view tree.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the references stored in initViews.
		if (v == this.backButton) { 
			finish(); 
		} else if (v == tabTitles[0]) {
			switchTab(MENU_TYPE_FAVORITE);
		} else if (v == tabTitles[1]) {
			switchTab(MENU_TYPE_ALRAM_SETTING);
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean isNoticeChecked, int btnCount, ArrayList listItem) {

		// Every tag ends in dismiss below. Tags with no branch here, such as
		// "useplace_disable_noti", are only closed.
		String tag = dialog.getTag();

		if(tag.equals("sessionExpiredDialog")){
			// Button type 2 broadcasts a restart action, while 1 or 100 calls
			// IntroActivity.UsimWalletFinish().
			if (btnType == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			}
			else if(btnType == 1 || btnType == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		else if(tag.equals("useplace_disable_delete_noti")){
			if(btnType == 1){
				Intent intent = new Intent(this, OptionMenuAlarmSettingActivity.class);
				startActivity(intent);
			}
		}

		dialog.dismiss();
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Favorite positions index favoriteEntries, which holds SgwVDQ07Entry objects. Alarm
		// positions index alarmPlaces, which holds HashMap rows, so each branch needs its own cast
		// and key access.
		switch(this.currentTab){
		case MENU_TYPE_FAVORITE:
			if(favoriteEntries != null && !favoriteEntries.isEmpty()){
				SgwVDQ07Entry item = (SgwVDQ07Entry) favoriteEntries.get(position);
				moveUsePlaceDetail(item.getValue("UsePlaceId"), item.getValue("UsePlaceName"));
			}
			break;
		case MENU_TYPE_ALRAM_SETTING:
			if(alarmPlaces != null && !alarmPlaces.isEmpty()){
				HashMap item = (HashMap) alarmPlaces.get(position);
				moveUsePlaceDetail((String) item.get("UsePlaceId"), (String) item.get("UsePlaceName"));
			}
			break;
		}		
	}

	/*==============================================================================================
	 * The following method is Network Protocol Callback Area
	 *=============================================================================================*/

	/**
	 *  서버 응답 결과(성공, 컨텐츠 없음, 에러)에 따른 목록 및 UI 처리
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {

		// Two reply shapes arrive here: list replies from SgwVDQ07Worker, and body-less replies
		// from SgwNoBodyWorker for the delete action.
		if (worker instanceof SgwVDQ07Worker) {
			ArrayList headers = ((SgwVDQ07Worker)worker).getShowingAds();
			ArrayList body = ((SgwVDQ07Worker)worker).getBodyInfo();

			// Only the first header's "Code" is checked. A "200" with a null or empty body changes
			// nothing, and the progress dialog is then simply dismissed at the end.
			if(((SgwEntryBase)headers.get(0)).getValue("Code").equals("200")){
				if(body != null && body.size() > 0){
					String headUpdateType = (String) req.getHeaderProperty().get("updateType");
					if(headUpdateType.equals("10")){
						if(favoriteEntries != null && !favoriteEntries.isEmpty()){
							favoriteEntries.clear();
						}
						// The favorites are cleared first so a repeated reply replaces the list;
						// adding without clearing would duplicate every row.
						favoriteEntries.addAll(body);
						favoriteAdapter.setDataSet(favoriteEntries);
						favoriteListView.setAdapter(favoriteAdapter);
						favoriteListView.setVisibility(View.VISIBLE);
						favoriteEmptyView.setVisibility(View.GONE);
					}
					else{
						// alarmPlaces is rebuilt from scratch on each alarm reply, because both
						// merge paths below only append to it.
						if(alarmPlaces != null && !alarmPlaces.isEmpty()){
							alarmPlaces.clear();
						}
						alarmEntries.addAll(body);
						// With the setting at 1, server places are written into the local table
						// and alarmPlaces is rebuilt from that table. With any other value,
						// alarmPlaces is built in memory and the table is left as it was.
						if(databaseManager.getSicoSetting() == 1){ //sico on
							if(alarmEntries.size() > 0){
								mergeUsePlaceList(alarmEntries);
								removeStateCheck(alarmEntries);
								alarmAdapter.setDataSet(alarmPlaces);
								alarmListView.setAdapter(alarmAdapter);
								alarmEmptyView.setVisibility(View.GONE);
								alarmListView.setVisibility(View.VISIBLE);
							}
							else{
								removeStateCheck(null);
								if(alarmPlaces != null && !alarmPlaces.isEmpty()){
									alarmAdapter.setDataSet(alarmPlaces);
									alarmListView.setAdapter(alarmAdapter);
									alarmEmptyView.setVisibility(View.GONE);
									alarmListView.setVisibility(View.VISIBLE);
								}
								else{
									alarmEmptyView.setVisibility(View.VISIBLE);
									alarmListView.setVisibility(View.GONE);
								}
							}
						}
						else{
							if(alarmEntries.size() > 0){
								mergeUseplaceListDBNonChange(alarmEntries);
								removeStateCheckDBNonChange(alarmEntries);
								alarmAdapter.setDataSet(alarmPlaces);
								alarmListView.setAdapter(alarmAdapter);
								alarmEmptyView.setVisibility(View.GONE);
								alarmListView.setVisibility(View.VISIBLE);
							}
							else{
								removeStateCheckDBNonChange(null);
								if(alarmPlaces != null && !alarmPlaces.isEmpty()){
									alarmAdapter.setDataSet(alarmPlaces);
									alarmListView.setAdapter(alarmAdapter);
									alarmEmptyView.setVisibility(View.GONE);
									alarmListView.setVisibility(View.VISIBLE);
								}
								else{
									alarmEmptyView.setVisibility(View.VISIBLE);
									alarmListView.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
			else if (((SgwEntryBase)headers.get(0)).getValue("Code").equals("400")) { // no contents ui처리

				// A "400" header clears the list in the favorite case. In the alarm case,
				// alarmPlaces is rebuilt from the local table with every row flagged "Y", because
				// no server list is passed in.
				String headUpdateType = (String) req.getHeaderProperty().get("updateType");
				if(headUpdateType.equals("10")){
					favoriteAdapter.removeAllEntry();
					favoriteEmptyView.setVisibility(View.VISIBLE);
					favoriteListView.setVisibility(View.GONE);
				}
				else{
					alarmPlaces.clear();
					removeStateCheck(null);
					if(alarmPlaces != null && !alarmPlaces.isEmpty()){
						alarmAdapter.setDataSet(alarmPlaces);
						alarmListView.setAdapter(alarmAdapter);
						alarmEmptyView.setVisibility(View.GONE);
						alarmListView.setVisibility(View.VISIBLE);
					}
					else{
						alarmEmptyView.setVisibility(View.VISIBLE);
						alarmListView.setVisibility(View.GONE);
					}
				}

			}
			else { // error message and code
				// Shows the server's message followed by its code. Example: Message "fail" with
				// Code "500" becomes "fail [500]".
				String message = ((SgwEntryBase)headers.get(0)).getValue("Message") + " [" + ((SgwEntryBase)headers.get(0)).getValue("Code") + "]";
				Utility.showToast(this, message, Toast.LENGTH_SHORT);
			}

		}
		else if(worker instanceof SgwNoBodyWorker){
			ArrayList header = ((SgwNoBodyWorker)worker).getShowingAds();
			String actionId = ((SgwEntryBase)header.get(0)).getValue("ActionId");
			if(actionId.equals("VDQ05")){
				// The target list is chosen by the tab current when the reply arrives, not by the
				// tab the delete was started from.
				if(this.currentTab == MENU_TYPE_FAVORITE){
					if(((SgwEntryBase)header.get(0)).getValue("Code").equals("200")){
						String positionStr = (String) req.getHeaderProperty().get("position");
						if(!TextUtils.isEmpty(positionStr)){
							// The entry is read before it is removed so its UsePlaceId is still
							// available for the refresh broadcast.
							SgwVDQ07Entry item = (SgwVDQ07Entry) favoriteEntries.get(Integer.parseInt(positionStr));
							favoriteEntries.remove(Integer.parseInt(positionStr));
							favoriteAdapter.notifyDataSetChanged();
							if(favoriteEntries.size() < 1){
								favoriteEmptyView.setVisibility(View.VISIBLE);
								favoriteListView.setVisibility(View.GONE);
							}

							// The payload is [tag, place id, "10", "N"], where "10" matches the
							// favorite placeType used by moveUsePlaceDetail.
							Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
							ArrayList refreshList = new ArrayList();
							refreshList.add(0, "useplace_favorite_alarm"); 
							refreshList.add(1, item.getValue("UsePlaceId"));
							refreshList.add(2, "10");
							refreshList.add(3, "N");

							refreshIntent.putStringArrayListExtra("refreshData", refreshList);
							sendBroadcast(refreshIntent);
						}
						Utility.showToast(this, getString(R.string.sfl_useplace_detail_delete), Toast.LENGTH_SHORT);
					}
				}
				else{
					if(((SgwEntryBase)header.get(0)).getValue("Code").equals("200")){
						String positionRemoveStr = (String) req.getHeaderProperty().get("position"); 
						if(!TextUtils.isEmpty(positionRemoveStr)){
							// Integer.parseInt returns a primitive int, so remove(int) below drops
							// the row by index and not by matching an object.
							int position = Integer.parseInt(positionRemoveStr);
							HashMap item = (HashMap) alarmPlaces.get(position);
							alarmPlaces.remove(Integer.parseInt(positionRemoveStr));
							alarmAdapter.setDataSet(alarmPlaces);
							alarmAdapter.notifyDataSetChanged();
							if(alarmPlaces.size() < 1){
								alarmEmptyView.setVisibility(View.VISIBLE);
								alarmListView.setVisibility(View.GONE);
							}

							String placeId = (String) item.get("UsePlaceId");
							// The local notice row is deleted only if a lookup finds it, so
							// removing a server-only alarm place leaves the table unchanged.
							ArrayList findList = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, placeId);
							if(findList != null && findList.size() > 0){

								databaseManager.requestDataBase(RequestTypeDb.deleteUsePlaceNotice, placeId);
							}

							Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
							ArrayList refreshList = new ArrayList();
							refreshList.add(0, "useplace_favorite_alarm"); 
							refreshList.add(1, placeId);
							refreshList.add(2, "20");
							refreshList.add(3, "N");

							refreshIntent.putStringArrayListExtra("refreshData", refreshList);
							sendBroadcast(refreshIntent);

							// Mirrors the add in mergeUsePlaceList: when Utility.checkUserState()
							// passes, the removed place id is sent to CouponRecommendService as a
							// remove.
							if(Utility.checkUserState()){
								Intent intent = new Intent(this, CouponRecommendService.class);
								intent.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
								intent.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_REMOVE);
								intent.putExtra(CouponRecommendService.INTENT_KEY_ID, placeId);
								startService(intent);
							}
						}
						// The toast appears for any "200" reply, even when the position string was
						// empty and no row was removed.
						Utility.showToast(this, getString(R.string.sfl_useplace_detail_alarm_delete), Toast.LENGTH_SHORT);
					}
				}
			}
		}

		// Reached after every branch above, so the progress dialog opened by the request methods
		// closes whatever the reply held.
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 *  목록 요청 실패시 세션 만료 팝업 표시
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		// The bundle argument is not read by showDialog, so null is enough here.
		showDialog("sessionExpiredDialog", null);
	}

	/**
	 *  Timeout발생시 UI처리
	 */
	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.msg_network_timeout), Toast.LENGTH_SHORT);
	}

	/**
	 *  네트워크 오픈 실패 처리
	 */
	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.msg_network_error), Toast.LENGTH_SHORT);
	}

	/**
	 *  세션 인증(로그인) 에러 처리
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
		// Only the progress dialog is closed here. Unlike onListFailed, no dialog or toast is
		// shown.
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 *  네트워크 처리과정에서 parsing 에러가 발생 됐을때 처리
	 */
	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) { 
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.msg_network_receive_error), Toast.LENGTH_SHORT);
	}

	/*
	 * Progress dialog cancel listener
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the progress dialog also cancels the pending request through RequestHelper,
		// so no late reply updates the lists.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}
	
	/**
	 * Appends every stored notice row to alarmPlaces in reverse order, then flags each entry "Y"
	 * if its UsePlaceId is absent from the given list and "N" if present. A null list flags every
	 * row "Y". An empty table returns at once with nothing appended or flagged.
	 */
	public void removeStateCheck(ArrayList findUsePlacList){
		
		ArrayList existUseplaceList = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, null);
		if(existUseplaceList != null && !existUseplaceList.isEmpty()){
			for(int i = existUseplaceList.size()-1; i >= 0; i--){
				HashMap alarmPlace = (HashMap) existUseplaceList.get(i);
				alarmPlaces.add(alarmPlace);
			}
		}
		else{
			return;
		}
		
		for(int i = 0; i < alarmPlaces.size(); i++){
			HashMap alarmPlace = (HashMap) alarmPlaces.get(i);
			
			boolean found = false;
			if(findUsePlacList != null){
				for(int j = 0; j < findUsePlacList.size(); j++){
					SgwVDQ07Entry placeEntry = (SgwVDQ07Entry) findUsePlacList.get(j);
					
					// TextUtils.equals treats two nulls as equal, so a row and an entry that both
					// lack an id still count as a match.
					if(TextUtils.equals((CharSequence) alarmPlace.get("UsePlaceId"), placeEntry.getValue("UsePlaceId"))){
						found = true;
						break;
					}
				}
			}
			
			if(!found){
				alarmPlace.put("UsePlaceRemove", "Y");
			}
			else{
				alarmPlace.put("UsePlaceRemove", "N");
			}
		}
		
		
	}
	
	/**
	 * Flags rows already in alarmPlaces and does not read the table. It returns early when the
	 * list is empty, and with a null list every row gets "Y".
	 */
	public void removeStateCheckDBNonChange(ArrayList findUsePlacList){
		if(alarmPlaces == null || alarmPlaces.isEmpty()){return;}
		
		for(int i = 0; i < alarmPlaces.size(); i++){
			HashMap alarmPlace = (HashMap) alarmPlaces.get(i);
			
			boolean found = false;
			if(findUsePlacList != null){
				for(int j = 0; j < findUsePlacList.size(); j++){
					SgwVDQ07Entry placeEntry = (SgwVDQ07Entry) findUsePlacList.get(j);
					
					// Example: alarmPlaces [B, A, C] against server entries [B, C] flags B "N", A
					// "Y" and C "N".
					if(TextUtils.equals((CharSequence) alarmPlace.get("UsePlaceId"), placeEntry.getValue("UsePlaceId"))){
						found = true;
						break;
					}
				}
			}
			
			if(!found){
				alarmPlace.put("UsePlaceRemove", "Y");
			}
			else{
				alarmPlace.put("UsePlaceRemove", "N");
			}
		}
		
		
	}

}
