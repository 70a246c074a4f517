/*
 * Shows a store screen with three tabs: a theme list, a coupon list filtered by an amount side
 * menu, and a coupon list filtered by an age side menu. Tab clicks go through selectMenuType,
 * which toggles the tab and panel views and fetches a tab's data the first time it is shown.
 * Side-menu clicks and scrolling to the bottom of a coupon list send further VCS06 requests. Every
 * request shows a progress dialog and goes through RequestHelper.requestSgw with this activity as
 * listener, so results arrive in onListCompleted or one of the failure callbacks, and each of
 * these dismisses the dialog. Paging state lives in the HasMorePages flags and the ContKey fields,
 * which are set when a request is sent and used when its response arrives.
 */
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
import com.priralio.usimsvcm.model.SgwVCS04Worker;
import com.priralio.usimsvcm.model.SgwVCS06Worker;
import com.priralio.usimsvcm.model.SgwVGQ16Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS04Entry;
import com.priralio.usimsvcm.model.entry.SgwVCS06Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ16Entry;
import com.priralio.usimsvcm.ui.adapter.StoreAgeCouponListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreAgeSideTabListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreAmountCouponListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreAmountSideTabListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreThemeListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as its own listener for clicks, item clicks, scrolling, progress-dialog cancel, request
 * results and dialog buttons, so each callback first checks which view, worker or dialog tag it
 * came from.
 */
public class StoreThemeActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
																										View.OnClickListener,
																										AbsListView.OnScrollListener, 
																										AdapterView.OnItemClickListener,
																										IContentListListener,
																										ICustomDialogBtnListener {

	/**
	 * Menu type values double as indexes into menuTabViews and menuPanels, because onClick passes
	 * a tab's list index straight to selectMenuType.
	 */
	public static final int MENU_TYPE_THEME = 0;
	public static final int MENU_TYPE_AMOUNT = 1;
	public static final int MENU_TYPE_AGE = 2;	
	
	private Button backButton;
	private TextView titleText;
	
	/**
	 * Filled in initViews in the same order as menuTypeIds, and updateTabSelection and
	 * showMenuPanel rely on that order.
	 */
	private ArrayList menuTabViews;		//menu tabs
	private ArrayList menuPanels;		//menu tab frame
	
	//main menu
	private ListView themeListView;
	private StoreThemeListAdapter themeAdapter;
	/**
	 * Stays null until a VCS04 response with Code 200 arrives; selectMenuType treats null as
	 * "theme list still needs fetching".
	 */
	private ArrayList themeEntries;
	private LinearLayout themeEmptyLayout;
	private TextView themeEmptyText;

	
	//남은 금액으로
	private String[] amountLabels;
	private ListView amountSideTabListView;
	private StoreAmountSideTabListAdapter amountSideTabAdapter;
	private ListView amountCouponListView;
	private StoreAmountCouponListAdapter amountCouponAdapter;
	/**
	 * Holds every page loaded so far for the current amount row; onScroll reads ContKey and ContYn
	 * from its last entry to decide on the next page.
	 */
	private ArrayList amountCouponEntries = new ArrayList();
	private LinearLayout amountEmptyLayout;
	private TextView amountEmptyText;
	/**
	 * Index of the chosen amount row, used with amountCodes when onScroll requests the next page.
	 */
	private int amountMenuPosition = 0;
	/**
	 * Continuation key of the last page request sent. onScroll skips a request whose key equals
	 * it, so repeated scroll callbacks at the bottom send one request per page; it is reset to
	 * empty when a first page arrives.
	 */
	private String amountContKey = "";
	private final String codeValue1 = "10";
	private final String codeValue2 = "20";
	private final String codeValue3 = "30";
	private final String codeValue4 = "40";
	private final String codeValue5 = "50";
	private final String codeValue6 = "60";
	/**
	 * Set by requestVCS06 at send time: true when the request carries a continuation key, so the
	 * response is appended, and false for a first page, so the response replaces the list.
	 */
	private boolean amountHasMorePages;

	
	//연령대로
	private String[] ageLabels;
	private ListView ageSideTabListView;
	private StoreAgeSideTabListAdapter ageSideTabAdapter;
	private ListView ageCouponListView;
	private StoreAgeCouponListAdapter ageCouponAdapter;
	private ArrayList ageCouponEntries = new ArrayList();
	private LinearLayout ageEmptyLayout;
	private TextView ageEmptyText;
	private int ageMenuPosition = 0;
	private String ageContKey = "";
	private final String ageCodeValue1 = "10";
	private final String ageCodeValue2 = "20";
	private final String ageCodeValue3 = "30";
	private final String ageCodeValue4 = "40";
	private final String ageCodeValue5 = "50";
	private final String ageCodeValue6 = "60";
	private boolean ageHasMorePages;
	
	
	/**
	 * Indexed by side-menu row, so row i sends the i-th code; for example, amount row 2 sends
	 * "30".
	 */
	private final String[] amountCodes = {codeValue1, codeValue2, codeValue3, codeValue4, codeValue5,codeValue6};
	private final String[] ageCodes = {ageCodeValue1, ageCodeValue2, ageCodeValue3, ageCodeValue4, ageCodeValue5, ageCodeValue6};
	
	//메뉴 탭을 그리기 위한 id list
	private int[] menuTypeIds = {MENU_TYPE_THEME, MENU_TYPE_AMOUNT, MENU_TYPE_AGE};	//선택항
	/**
	 * Starts at -1 so the first selectMenuType call in onCreate passes the change check and loads
	 * the theme tab.
	 */
	private int selectedMenuType = -1;
	
	private GoOtherActivityReceiver4 goOtherActivityReceiver;
	private Handler handler = new Handler();
	
	private DatabaseManager databaseManager;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        IntentFilter filter = new IntentFilter();
        
        goOtherActivityReceiver = new GoOtherActivityReceiver4(this);
        
        filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's whole lifetime.
        registerReceiver(goOtherActivityReceiver, filter);
        
		setContentView(R.layout.store_theme_activity);
		
		DebugMsg.d("", mClassName + " onCreate() : ");
		
		// Read in selectMenuType for the member status that decides how the age tab picks its
		// first row.
		databaseManager = DatabaseManager.getSingleton(this);
		
		// Views must exist before selectMenuType runs, because it toggles tabs and panels and may
		// touch the side-tab adapters.
		initViews();
		selectMenuType(MENU_TYPE_THEME);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (goOtherActivityReceiver != null) {
			goOtherActivityReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherActivityReceiver);
			goOtherActivityReceiver = null;
		}
		// Recursive memory cleanup
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_store));
	}
	

	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void redirectToPermissionIfNeeded() {
	}
	

	
	//메뉴 탭의 선택항을 번경함.
	private void selectMenuType(int selectMenuType) {

		// Re-clicking the current tab does nothing: no refetch and no analytics event.
		if (selectMenuType != this.selectedMenuType) {

			String label = null;
			this.selectedMenuType = selectMenuType;
			updateTabSelection(selectedMenuType);
			showMenuPanel(this.selectedMenuType);
			
			switch(selectedMenuType) {
			case MENU_TYPE_THEME:

				label = getString(R.string.google_analytics_store_theme);
				// Only a successful load is kept; after an empty or failed response themeEntries
				// stays null, so re-entering the tab fetches again.
				if (this.themeEntries == null) {
					requestVCS04();
				}
				break;
				
			case MENU_TYPE_AMOUNT:
				
				label = getString(R.string.google_analytics_store_theme_amount);
				
				// The amount tab starts on row 0; the list type and the first amount code share
				// the value of codeValue1.
				if (this.amountCouponEntries.isEmpty()) {
					requestVCS06(codeValue1, codeValue1, "", "", 0);
				}
				break;
				
			case MENU_TYPE_AGE:
				
				label = getString(R.string.google_analytics_store_theme_age);
				
				if (this.ageCouponEntries.isEmpty()) {
					// A member status of "20" requests VGQ16 first, so the age row can be picked
					// from its Birth value. Any other status opens row 1 directly.
					if (databaseManager.getMemberStatus().equals("20")) {
						requestVGQ16();
					} else {
						// Row 1 is highlighted here and again when the VCS06 response reads the
						// position back from its header.
						ageMenuPosition = 1;
						requestVCS06(codeValue2, "", ageCodes[ageMenuPosition], "", ageMenuPosition);
						ageSideTabAdapter.setSelectedPosition(ageMenuPosition);
						ageSideTabAdapter.notifyDataSetChanged();
					}
				}
				break;
			}

			// Sends one event per tab change, labelled with the resource string chosen in the
			// switch above.
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), label, null);
		}
	}
	
	/**
	 * Marks the one tab whose menuTypeIds entry matches menuType and deselects the others; a value
	 * not in menuTypeIds deselects all of them.
	 */
	private void updateTabSelection(int menuType) {

		for (int i = 0; i < menuTypeIds.length; i++) {
			
			if (menuTypeIds[i] == menuType) {
				((TextView) menuTabViews.get(i)).setSelected(true);
			} else {
				((TextView) menuTabViews.get(i)).setSelected(false);
			}
		}
	}
	
	private int getSelectedTabIndex() {
		for (int i = 0; i < menuTypeIds.length; i++) {
			if (((TextView)menuTabViews.get(i)).isSelected()) {
				return i;
			}
		}
		return 0;
	}

	
	
	/**
	 * Same matching as updateTabSelection: the matching panel becomes VISIBLE, the others GONE, so
	 * they take no layout space.
	 */
	private void showMenuPanel(int menuType) {

		for (int i = 0; i < menuTypeIds.length; i++) {
			if (menuTypeIds[i] == menuType) {
				((LinearLayout)menuPanels.get(i)).setVisibility(View.VISIBLE);
			} else {
				((LinearLayout)menuPanels.get(i)).setVisibility(View.GONE);
			}
		}
	}
	
	
	

	/**
	 * Finds and wires every view. Each list reports item clicks to this activity, and only the two
	 * coupon lists also report scrolling, since only they page.
	 */
	private void initViews() {
		
		//layout menu bar title.
		backButton = (Button)findViewById(R.id.title_button_left);
		backButton.setBackgroundResource(R.drawable.title_button_selects);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleText = (TextView)findViewById(R.id.title_textview_layout);
		titleText.setText(getString(R.string.store_title));
		
		//메뉴 탭 - 테마명 검색,  남은 금액으로, 연령대 & 성별대 추천 COUPON
		menuTabViews = new ArrayList();
		menuTabViews.add((TextView)findViewById(R.id.store_theme_tab_menu_theme));
		menuTabViews.add((TextView)findViewById(R.id.store_theme_tab_menu_amount));
		menuTabViews.add((TextView)findViewById(R.id.store_theme_tab_menu_age));
		
		TextView textView;
		//그들에게 Listener를 할당함.
		for(Iterator<TextView> iterator = menuTabViews.iterator(); iterator.hasNext();) {
			textView = iterator.next();
			textView.setOnClickListener(this);
		}
		
		//메뉴 탭 영역들.
		menuPanels = new ArrayList();
		menuPanels.add((LinearLayout)findViewById(R.id.store_theme_panel));
		menuPanels.add((LinearLayout)findViewById(R.id.store_amount_panel));
		menuPanels.add((LinearLayout)findViewById(R.id.store_age_panel));
		
		//테마명 검색 panel
		themeListView = (ListView)findViewById(R.id.theme_list);
		themeAdapter = new StoreThemeListAdapter(this);
		themeListView.setAdapter(themeAdapter);
		themeListView.setOnItemClickListener(this);
		
		themeEmptyLayout = (LinearLayout)findViewById(R.id.theme_list_empty_view);
		themeEmptyText = (TextView)findViewById(R.id.theme_list_empty_text);
		themeEmptyText.setText(getResources().getString(R.string.coupon_list_text));
		
		//남은 금액으로 panel - side menu
		amountLabels = getResources().getStringArray(R.array.store_theme_amount_menu);
		amountSideTabListView = (ListView)findViewById(R.id.store_amount_side_tab_menu);
		amountSideTabAdapter = new StoreAmountSideTabListAdapter(this);
		amountSideTabListView.setAdapter(amountSideTabAdapter);
		amountSideTabListView.setOnItemClickListener(this);
		// The side-tab adapters hold the row labels and the highlighted row, which onListCompleted
		// later updates from the response header.
		amountSideTabAdapter.setDataSet(amountLabels);
		
		//남은 금액으로 panel
		amountCouponListView = (ListView)findViewById(R.id.amount_coupon_list);
		amountCouponAdapter = new StoreAmountCouponListAdapter(this);
		amountCouponListView.setAdapter(amountCouponAdapter);
		amountCouponListView.setOnItemClickListener(this);
		amountCouponListView.setOnScrollListener(this);
		
		amountEmptyLayout = (LinearLayout)findViewById(R.id.amount_coupon_list_empty_view);
		amountEmptyText = (TextView)findViewById(R.id.amount_coupon_list_empty_text);
		amountEmptyText.setText(getResources().getString(R.string.coupon_list_age_text));
		
		//연령대& 성별대 추천 COUPON
		//연령대로 추천받기 panel-side menu
		ageLabels = getResources().getStringArray(R.array.store_theme_age_menu);
		ageSideTabListView = (ListView)findViewById(R.id.store_age_side_tab_menu);
		ageSideTabAdapter = new StoreAgeSideTabListAdapter(this);
		ageSideTabListView.setAdapter(ageSideTabAdapter);
		ageSideTabListView.setOnItemClickListener(this);
		ageSideTabAdapter.setDataSet(ageLabels);
		
		//연령대로 추천받기.panel
		ageCouponListView =  (ListView)findViewById(R.id.age_coupon_list);
		ageCouponAdapter = new StoreAgeCouponListAdapter(this);
		ageCouponListView.setAdapter(ageCouponAdapter);
		ageCouponListView.setOnItemClickListener(this);
		ageCouponListView.setOnScrollListener(this);
		ageEmptyLayout = (LinearLayout)findViewById(R.id.age_coupon_list_empty_view);
		ageEmptyText = (TextView)findViewById(R.id.age_coupon_list_empty_text);
		ageEmptyText.setText(getResources().getString(R.string.coupon_list_age_text));
		
		
	}
	
	@Override
	public void onClick(View v) {
		
		// The Button test comes first because Button extends TextView; otherwise the back button
		// would fall into the tab branch.
		if (v instanceof Button) {
			if (v == backButton) {
				finish();
			}
		} else if (v instanceof TextView) {
			if (menuTabViews.contains(v)) {
				// The tab index equals the menu type because menuTypeIds is 0, 1, 2 in tab order.
				selectMenuType(menuTabViews.indexOf(v));
			}
		}
	}
	
	
	@Override
	public void onCancel(DialogInterface dialog) {

		// 취소 요청이후 호출, Thread 정지 또는 remove
		ProgressDialogUtility.dismissProgressDialog();
		
		RequestHelper.cancel();
	}
	
	
	public void requestVCS04() {

		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.main_progress_server_request));
		
		// The URL template comes from resources, and the membership server URL fills its
		// placeholder.
		String url = String.format(getResources().getString(R.string.E_STORE_VCS04_URL), RequestHelper.getMembershipServerURL());
		
		RequestHelper.requestSgw("VCS04", url, this, null, handler);
	}
	
	/**
	 * listType picks which list the response fills (codeValue1 for amount, codeValue2 for age).
	 * code carries the amount filter and subCode the age filter, with the other passed empty.
	 * contKey is empty for a first page, and position is echoed back through the header.
	 */
	public void requestVCS06(String listType, String code, String subCode, String contKey, int position) {
		
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.main_progress_server_request));
		
		// Arguments fill the template in this order: server URL, list type, a fixed "10",
		// continuation key, code, subCode.
		String url = String.format(getResources().getString(R.string.E_STORE_VCS06_URL), RequestHelper.getMembershipServerURL(), listType, "10", contKey, code, subCode);
		
		// The header map comes back as request.getHeaderProperty() in onListCompleted, which
		// parses position back to an int.
		HashMap header = new HashMap();
		header.put("listType", listType);
		header.put("position", Integer.toString(position));
		
		// The flag is a field read when a response arrives, not stored per request, so the latest
		// send of each list type decides whether a response is appended or replaces the list.
		if (listType.equals(codeValue1)) {
			this.amountHasMorePages = contKey.equals("") ? false : true;
		} else if (listType.equals(codeValue2)) {
			this.ageHasMorePages = contKey.equals("") ? false : true;
		}
		
		RequestHelper.requestSgw("VCS06", url, this, header, handler);
	}
	

	public void requestVGQ16() {
		
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.main_progress_server_request));
		
		String url = String.format(getResources().getString(R.string.E_STORE_VGQ16_URL), RequestHelper.getMembershipServerURL());
		RequestHelper.requestSgw("VGQ16", url, this, null, handler);
	}
	
	
	/**
	 * Null or empty shows the empty layout and leaves the adapter's old data in place; otherwise
	 * the adapter gets the whole accumulated list, not just the newest page.
	 */
	private void updateAmountCouponList(ArrayList list) {
		
		if (list == null || list.isEmpty()) {
			amountCouponListView.setVisibility(View.GONE);
			amountEmptyLayout.setVisibility(View.VISIBLE);
			
		} else {
			amountCouponListView.setVisibility(View.VISIBLE);
			amountEmptyLayout.setVisibility(View.GONE);
			amountCouponAdapter.setDataSet(list);
			amountCouponAdapter.notifyDataSetChanged();
		}
	}
	
	private void updateThemeList(ArrayList list) {

		if (list == null || list.isEmpty()) {
			themeListView.setVisibility(View.GONE);
			themeEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			themeListView.setVisibility(View.VISIBLE);
			themeEmptyLayout.setVisibility(View.GONE);
			themeAdapter.setDataSet(list);
			themeAdapter.notifyDataSetChanged();
		}
	}
	
	private void updateAgeCouponList(ArrayList list) {
		
		if (list == null || list.isEmpty()) {
			ageCouponListView.setVisibility(View.GONE);
			ageEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			ageCouponListView.setVisibility(View.VISIBLE);
			ageEmptyLayout.setVisibility(View.GONE);
			ageCouponAdapter.setDataSet(list);
			ageCouponAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clicking the already highlighted row does nothing. The highlight itself moves only when the
	 * response arrives, because onListCompleted sets it from the header position.
	 */
	private void selectAmountMenu(int position) {
    	
    	if (amountSideTabAdapter.getSelectedPosition() != position) {
    		
    		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), getString(R.string.google_analytics_store_theme_amount), amountLabels[position]);
    		if (amountCouponEntries != null) {
    			// Cleared at once so that a scroll callback before the response cannot build a
    			// page request from the old row's last entry, since onScroll needs a non-empty
    			// list.
    			amountCouponEntries.clear();
    		}
    		amountMenuPosition = position;
    		requestVCS06(codeValue1, amountCodes[position], "", "", position);
    	}
    }
	
	/**
	 * Unlike the amount menu, re-clicking the current age row still sends the analytics event and
	 * reloads. Entries are cleared only for a different row, but the response replaces the list
	 * anyway because contKey is empty.
	 */
	private void selectAgeMenu(int position) {

		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), getString(R.string.google_analytics_store_theme_age), ageLabels[position]);
		
		if (ageSideTabAdapter.getSelectedPosition() != position ) {
			ageCouponEntries.clear();
		}
		ageMenuPosition = position;
		requestVCS06(codeValue2, "", ageCodes[position], "", position);
		
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

		// The worker type picks the branch. Each branch reads Code from the first entry of
		// getShowingAds: 200 fills the list, 400 shows the empty view, and any other value toasts
		// Message followed by the code in brackets.
		if (worker instanceof SgwVCS04Worker) {
			
			ArrayList showingAds = ((SgwVCS04Worker)worker).getShowingAds();
			
			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {

				themeEntries = ((SgwVCS04Worker)worker).getBodyInfo();
				this.updateThemeList(themeEntries);
				
			} else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {

				this.updateThemeList(null);
				
			} else {
				Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " [" 
											+ ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			
			ProgressDialogUtility.dismissProgressDialog();
			
		} else if (worker instanceof SgwVCS06Worker) {
			
			ArrayList showingAds = ((SgwVCS06Worker)worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVCS06Worker)worker).getBodyInfo();
			
			// List type and position come from the header built in requestVCS06, not from the
			// current fields, so the highlighted row matches the request that produced this
			// response.
			String listType = (String)request.getHeaderProperty().get("listType");
			int position = Integer.parseInt((String)request.getHeaderProperty().get("position"));
			
			// The literal "10" equals codeValue1; any other list type is handled as age. The
			// highlight moves even when Code is not 200.
			if (listType.equals("10")) {
				amountSideTabAdapter.setSelectedPosition(position);
				amountSideTabAdapter.notifyDataSetChanged();
			} else {
				ageSideTabAdapter.setSelectedPosition(position);
				ageSideTabAdapter.notifyDataSetChanged();
			}
			
			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
				
				if (listType.equals(codeValue1)) {
					// A later page is appended to the earlier ones; for example, 7 new rows after
					// 10 gives the adapter 17.
					if (amountHasMorePages) {
						amountCouponEntries.addAll(bodyInfo);
						this.updateAmountCouponList(amountCouponEntries);
					} else {amountCouponEntries.clear();
						amountContKey = "";
						amountCouponEntries.addAll(bodyInfo);
						this.updateAmountCouponList(amountCouponEntries);
						amountCouponListView.setAdapter(amountCouponAdapter);
					}
				} else {
					if (ageHasMorePages) {
						ageCouponEntries.addAll(bodyInfo);
						this.updateAgeCouponList(ageCouponEntries);
					} else {ageCouponEntries.clear();
						ageContKey = "";
						ageCouponEntries.addAll(bodyInfo);
						this.updateAgeCouponList(ageCouponEntries);
						ageCouponListView.setAdapter(ageCouponAdapter);
					}
				}

			} else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
				
				if (listType.equals(codeValue1)) {
					this.updateAmountCouponList(null);
				} else {
					this.updateAgeCouponList(null);
				}
				
			} else {
				Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " [" 
						+ ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			
			ProgressDialogUtility.dismissProgressDialog();
			
		} else if (worker instanceof SgwVGQ16Worker) {
			
			ArrayList showingAds = ((SgwVGQ16Worker)worker).getShowingAds();
			
			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {

				ArrayList bodyInfo = ((SgwVGQ16Worker)worker).getBodyInfo();
				
				if (!bodyInfo.isEmpty()) {
					
					// Only the first four characters of Birth and of the current date are used, so
					// age is the difference of these leading numeric fields.
					String birth = ((SgwVGQ16Entry)bodyInfo.get(0)).getValue("Birth").substring(0, 4);
					String today = TimeUtility.getCurrentDate().substring(0,4);
					
					// If either part is not numeric, no row is chosen and no VCS06 request is
					// sent, so the age list stays as it was.
					if (StringUtils.isNumber(birth) && StringUtils.isNumber(today)) {
						int age = Integer.parseInt(today) - Integer.parseInt(birth);
						
						// Worked cases: age 35 fails the first check (60 > 35) and then matches i
						// = 2, since 30 <= 35 < 40, so "30" is requested. Age 72 passes the first
						// check at i = 0 and picks the last row. Age 5 matches no range, so no
						// request goes out.
						for (int i = 0; i < ageCodes.length; i++) {
							
							// at or above the last age group
							if (Integer.parseInt(ageCodes[ageCodes.length - 1]) <= age) {
								ageSideTabAdapter.setSelectedPosition(ageCodes.length -1);
								ageMenuPosition = ageCodes.length - 1;
								requestVCS06(codeValue2, "", ageCodes[ageMenuPosition], "", ageMenuPosition);
								break;
								
							} else if ((Integer.parseInt(ageCodes[i]) <= age) && Integer.parseInt(ageCodes[i+1]) > age) {
								ageSideTabAdapter.setSelectedPosition(i);
								ageMenuPosition = i;
								requestVCS06(codeValue2, "", ageCodes[i], "", i);
								break;
							}
						}
						
						// Notified once after the loop so any highlight set inside it is drawn;
						// the VCS06 response sets the highlight again from its header.
						ageSideTabAdapter.notifyDataSetChanged();
						
						
					}
					
				}
				
			} else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("509")) {
				// Code 509 falls back to row 1, the same row used when the member status is not
				// "20".
				ageSideTabAdapter.setSelectedPosition(1);
				ageSideTabAdapter.notifyDataSetChanged();
				ageMenuPosition = 1;
				requestVCS06(codeValue2, "", ageCodes[1], "", 1);
				
			} else {
				Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " [" 
						+ ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		
		// Only closes the progress dialog; no message is shown, unlike the network and parsing
		// callbacks.
		DebugMsg.d("", mClassName + " onListFailed() : ");
		
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();		
				
		Utility.showToast(this, getResources().getString(R.string.E_03_network_connect_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.E_11_network_failed_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest request) {
		
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.E_12_page_failed_error), Toast.LENGTH_SHORT);
	}


	/**
	 * Content is set only for the sessionExpiredDialog tag. The tag given to show() is what
	 * onDialogBtnClick reads back to tell which dialog answered.
	 */
	private void showCustomDialog(String tag, Bundle bundle) {

		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {

			dialog.setTypeWithData(100,
					getString(R.string.system_notice_session_expired_title), 
					getString(R.string.system_notice_session_expired_line4), null,
					getString(R.string.system_notice_session_expired_button),
					getString(R.string.system_notice_wallet_close_button));
		}

		dialog.show(getSupportFragmentManager(), tag);
	}

	
	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
		
		ProgressDialogUtility.dismissProgressDialog();
		
		showCustomDialog("sessionExpiredDialog", null);
	}
	
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType,
			boolean isChecked, int checkArrayID,
			ArrayList checkArrayIDList) {

		String tag = dialog.getTag();

		// Buttons 1 and 100 both end the wallet through IntroActivity.UsimWalletFinish, and button
		// 2 broadcasts a restart action. The dialog is dismissed in every case, including for
		// other tags.
		if (tag.equals("sessionExpiredDialog")) {

			if (btnType == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (btnType == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (btnType == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

		dialog.dismiss();
	}

	/**
	 * Requests the next page when the last row comes into view. block is the first visible index
	 * at the end of the list; for example, 20 rows with 8 visible gives block 12, so
	 * firstVisibleItem 12 or more triggers. If all rows fit on screen, block is 0, so the check
	 * passes at once.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			
			int block = (totalItemCount - visibleItemCount);
			int scrollPosition = firstVisibleItem + visibleItemCount;

			if (view == amountCouponListView) {

				// totalItemCount == 0 : 전체 목록이 표시할 수 없는 상태
				if (firstVisibleItem >= block && totalItemCount != 0 && amountCouponEntries != null && amountCouponEntries.size() > 0) {
					String contKey = ((SgwVCS06Entry)amountCouponEntries.get(amountCouponEntries.size() -1)).getValue("ContKey");

					// A page is requested only when the last entry has ContYn "Y" and a ContKey
					// different from the key last sent.
					if (((SgwVCS06Entry)amountCouponEntries.get(amountCouponEntries.size() -1)).getValue("ContYn").equals("Y") && !contKey.equals(amountContKey)) {
						requestVCS06(codeValue1, amountCodes[amountMenuPosition], "", contKey, amountMenuPosition);
						// Stored after sending, so later callbacks with the same last entry are
						// ignored until a new page changes that entry.
						amountContKey = contKey;
					}
				}
	    	} else if (view == ageCouponListView) {

				if (firstVisibleItem >= block && totalItemCount != 0 && ageCouponEntries != null && ageCouponEntries.size() > 0) {
					String contKey = ((SgwVCS06Entry)ageCouponEntries.get(ageCouponEntries.size() -1)).getValue("ContKey");

	    		    // Age counterpart of the amount check, using ageMenuPosition to pick the age
	    		    // code for the next page.
	    		    if (((SgwVCS06Entry)ageCouponEntries.get(ageCouponEntries.size() -1)).getValue("ContYn").equals("Y") && !contKey.equals(ageContKey)) {
	    		    	requestVCS06(codeValue2, "", ageCodes[ageMenuPosition], contKey, ageMenuPosition);
	    		    	ageContKey = contKey;
	    		    }
	    		}
	    	}
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		
		Intent intent = null;
		
		// position indexes straight into the entries list given to the adapter, so the list and
		// the adapter must hold the same rows in the same order.
		if (adapterView == themeListView) {
			if (themeEntries != null && !themeEntries.isEmpty()) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), getString(R.string.google_analytics_store_theme), ((SgwVCS04Entry)themeEntries.get(position)).getValue("ThemeId"));
				intent = new Intent(this, StoreThemeListActivity.class);
				// ThemeId, ThemeName
				intent.putExtra("theme_id", ((SgwVCS04Entry)themeEntries.get(position)).getValue("ThemeId"));
				intent.putExtra("theme_name", ((SgwVCS04Entry)themeEntries.get(position)).getValue("ThemeName"));
				startActivity(intent);
			}
		} else if (adapterView == amountSideTabListView) {
			selectAmountMenu(position);
		} else if (adapterView == ageSideTabListView) {
			selectAgeMenu(position);
		} else if (adapterView == amountCouponListView) {
			if (amountCouponEntries != null && !amountCouponEntries.isEmpty()) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), getString(R.string.google_analytics_store_theme_amount), ((SgwVCS06Entry)amountCouponEntries.get(position)).getValue("CouponId"));
				intent = new Intent(this, StoreCouponDetailActivity.class);
				intent.putExtra("coupon_id", ((SgwVCS06Entry)amountCouponEntries.get(position)).getValue("CouponId"));
				intent.putExtra("coupon_name", ((SgwVCS06Entry)amountCouponEntries.get(position)).getValue("CouponName"));
				// Coupon rows from both coupon tabs open the same detail screen, with the same
				// fixed content_status value.
				intent.putExtra("content_status", "80");
				
				if (intent != null) startActivity(intent);
			}
		} else if (adapterView == ageCouponListView) {
			if (ageCouponEntries != null && !ageCouponEntries.isEmpty()) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_analytics_store), getString(R.string.google_analytics_store_theme_age), ((SgwVCS06Entry)ageCouponEntries.get(position)).getValue("CouponId"));
				intent = new Intent(this, StoreCouponDetailActivity.class);
				intent.putExtra("coupon_id", ((SgwVCS06Entry)ageCouponEntries.get(position)).getValue("CouponId"));
				intent.putExtra("coupon_name", ((SgwVCS06Entry)ageCouponEntries.get(position)).getValue("CouponName"));
				intent.putExtra("content_status", "80");
				
				if (intent != null) startActivity(intent);
			}
		}
	}

}
