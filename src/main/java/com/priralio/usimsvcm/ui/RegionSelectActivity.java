/*
 * Lets the user pick a place in one of three tabs, then either hands the pick back to the caller
 * or opens a detail screen. The region tab builds groups and children from Utility's static tables
 * and returns name, code, latitude and longitude through returnRegionResult. The subway tab shows
 * a per-city map image from assets and looks up a tapped point in a metro database copied out of
 * assets at startup. The online tab loads pages of use places through requestVDQ06 and the list
 * callbacks, and onScroll shares lastContKey with those callbacks so one page is not requested
 * twice. onCreate must copy the databases and build regionGroups before initViews hands them to
 * the views.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVDQ06Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ06Entry;
import com.priralio.usimsvcm.ui.adapter.OnlineUsePlaceListAdapter;
import com.priralio.usimsvcm.ui.adapter.RegionSelectExListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.floatingactionbutton.FloatingActionsMenu;
import com.priralio.usimsvcm.ui.custom.pinch.PhotoViewAttacher;
import com.priralio.usimsvcm.ui.database.BusanMetroDatabaseHelper;
import com.priralio.usimsvcm.ui.database.DaeguMetroDatabaseHelper;
import com.priralio.usimsvcm.ui.database.MetroDatabaseHelper;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IMetroOnTouchListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** 
 * 사용 지역 선택 화면 클래스
 * 
 */
public class RegionSelectActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
		View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, IContentListListener, ICustomDialogBtnListener,
		IMetroOnTouchListener, IOnSubListItemClickListener {
	/**
	 * Log tag used by the floating menu debug messages.
	 */
	private final String tag = RegionSelectActivity.class.getSimpleName();

	/**
	 * Tab ids. menuTypes lists them in the same order as menuTabs, so each id is also the index of
	 * its tab view.
	 */
	public static final int MENU_TYPE_REGION = 0;
	public static final int MENU_TYPE_SUBWAY = 1;
	public static final int MENU_TYPE_ONLINE = 2;

	/** 메트로 검색 화면 리퀘스트 코드 */
	public static final int REQUEST_METRO_SEARCH						= 10;

	/** 기능키 왼쪽설정키 */
	private Button leftFuncButton;
	/** 텍스트 타이틀 */
	private TextView titleText;

	/**
	 * Tab views indexed 0 region, 1 metro, 2 online use, filled in initViews and matched by
	 * identity in onClick.
	 */
	private LinearLayout[] menuTabs;
	/** 검색버튼 */
	private ImageView searchButton;
	/**
	 * Content layouts for the three tabs; switchMenu makes one of them visible per tab and hides
	 * the other two.
	 */
	private LinearLayout regionLayout;
	private LinearLayout metroLayout;
	private LinearLayout onlineUseLayout;
	private ExpandableListView regionListView;
	/** Adapter */
	private RegionSelectExListAdapter regionListAdapter;
	/**
	 * RegionGroupDataEntry list built once in onCreate. Group and child positions from the list
	 * view index straight into it, so it must stay the same list the adapter was given.
	 */
	private ArrayList regionGroups;

	private ImageView metroImageView;
	/**
	 * Pinch and zoom handler for the map image. selectSubwayCity replaces it on each city change,
	 * and onTouchPosition uses it to map a touch to image coordinates.
	 */
	private PhotoViewAttacher photoViewAttacher;
	/**
	 * Dimming overlay shown only on the subway tab; while the floating menu is open it is
	 * clickable, and a touch on it collapses the menu.
	 */
	private RelativeLayout menuBackground;
	/**
	 * City buttons, indexed the same way as the METRO_MENU_TYPE values, because selectSubwayCity
	 * uses one index for both the button and the image path.
	 */
	private Button[] metroMenuButtons;
	private FloatingActionsMenu floatingMenu;
	private GridView usePlaceGridView;
	/**
	 * Adapter for the online grid; it is handed usePlaceList after each page with code 200.
	 */
	OnlineUsePlaceListAdapter usePlaceListAdapter;
	/**
	 * Shown in place of the grid when the online list has no entries or the server answers 400;
	 * see setEmptyState.
	 */
	private LinearLayout noContentLayout;
	private TextView noContentText;

	/**
	 * City indices shared by metroMenuButtons, selectSubwayCity and currentMetroType.
	 */
	public final int METRO_MENU_TYPE_SEOUL = 0;
	public final int METRO_MENU_TYPE_BUSAN = 1;
	public final int METRO_MENU_TYPE_DAEGU = 2;
	
	/**
	 * Group codes compared with column 1 of the region group table to pick each group's child
	 * table. Any other code gets an empty child list.
	 */
	public final String REGION_GROUP_TYPE_SEOUL = "01";
	public final String REGION_GROUP_TYPE_INCHEON = "02";
	public final String REGION_GROUP_TYPE_BUSAN = "03";

	/**
	 * Asset paths of the map images, opened by loadAssetDrawable.
	 */
	public final String METRO_SEOUL_IMAGE_FILE_PATH   = "imagedata/seoul_metro.png";
	public final String METRO_BUSAN_IMAGE_FILE_PATH = "imagedata/busan_metro.png";
	public final String METRO_DAEGU_IMAGE_FILE_PATH   = "imagedata/daegu_metro.png";

	/**
	 * Full database file paths, set by prepareMetroDatabases. They stay empty until onCreate runs
	 * it.
	 */
	private String seoulDbPath 	= "";
	private String busanDbPath 	= "";
	private String daeguDbPath 	= "";

	/**
	 * Asset file names under database/ in assets, also used as the file names in the app database
	 * folder.
	 */
	private final String metroDbName 	= "metro_db.db";
	private final String busanDbName = "busan_metro_db.db";
	private final String daeguDbName 	= "daegu_metro_db.db";

	private RegionSelectReceiver receiver;
	/**
	 * Recreated on each map touch for the current city and closed after the query.
	 */
	private SQLiteOpenHelper metroDbHelper = null;

	/** 메뉴 타입 */
	private int[] menuTypes = {MENU_TYPE_REGION, MENU_TYPE_SUBWAY, MENU_TYPE_ONLINE};

	/** 메트로 지역 타입 */
	private int[] metroMenuTypes = {METRO_MENU_TYPE_SEOUL, METRO_MENU_TYPE_BUSAN, METRO_MENU_TYPE_DAEGU};


	/** 선택된 메뉴 타입 */
	private int currentMenuType = -1;
	
	/** 메트로 메뉴 선택된 이미지 지역 타입 */
	private int currentMetroType = -1;
	
	/** 이미지 사이즈 비율 */
	private float displayDensity;

	private final int valueZero = 0;
	private final int valueOne = 1;
	private final int valueTwo = 2;
	private final int valueThree = 3;

	/**
	 * Entries gathered across online pages. onItemClick and onScroll index into it directly, so
	 * its positions must follow the grid's positions.
	 */
	ArrayList usePlaceList = new ArrayList();
	/**
	 * Continuation key of the page last requested by scrolling. While it is empty, the next 200
	 * result replaces the list instead of appending. It is cleared on tab open, after each 200
	 * result and by the failure, network and parsing callbacks.
	 */
	private String lastContKey = "";
	
	/**
	 * Created with the activity and passed to RequestHelper with each request.
	 */
	private Handler requestHandler = new Handler();

	/** 지역 하위 데이터 클래스 */
	public static class RegionChildDataEntry {
		/** name */
		public String regionChildName;
		/** code */
		public String regionChildCode;
		/** lat */
		public String regionChildLat;
		/** lon */
		public String regionChildLon;	
	}

	/** 지역 그룹 데이터 클래스 */
	public static class RegionGroupDataEntry {
		/** name */
		public String regionGroupName;
		/** code */
		public String regionGroupCode;
		/** lat */
		public String regionGroupLat;
		/** lon */
		public String regionGroupLon;
		/** RegionChildDataEntry */
		public ArrayList regionChild;
	}

	/** 프로그레스 취소 시 요청 취소 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismiss the dialog, then cancel the pending request; requestVDQ06 registers this
		// activity as the progress dialog's cancel listener.
		ProgressDialogUtility.dismissProgressDialog();

		RequestHelper.cancel();
	}

	/**
	 * Decodes an asset image into a Drawable. On an IOException it logs and returns null, and
	 * setImageDrawable(null) then leaves the map view empty.
	 */
	private Drawable loadAssetDrawable(String assetPath) {
		Drawable drawable = null;

		try {
			InputStream inputstream = getAssets().open(assetPath);
			drawable = Drawable.createFromStream(inputstream, null);
			if (inputstream != null) inputstream.close(); 
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return drawable;
	}

	/**
	 * Turns a region table into child entries. Row 0 holds the column headers and is skipped, and
	 * every later row needs at least four columns: name, code, latitude, longitude. A table of 5
	 * rows yields 4 children.
	 */
	private ArrayList buildRegionChildren(String rows[][]) {
		ArrayList children = new ArrayList();
		// 첫번째 스트링은 건너뛰고(지역명, 지역코드, 위도, 경도) 그 다음 부터 읽는다.
		for (int cnt = 1; cnt < rows.length; cnt++ ) {
			RegionChildDataEntry child = new RegionChildDataEntry();
			child.regionChildName = rows[cnt][0];
			child.regionChildCode = rows[cnt][1];
			child.regionChildLat = rows[cnt][2];
			child.regionChildLon = rows[cnt][3];

			children.add(child);
		}
		return children;
	}

	private void noOp() {
	}

	/**
	 * Closes c and only logs an IOException, so on the copy error path one failed close does not
	 * skip the next. Null is ignored.
	 */
	private void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the tab whose menuTypes entry equals type and clears the others. This relies on
	 * menuTypes and menuTabs having the same order and length.
	 */
	private void updateTabSelection(int type) {
		for (int i = 0; i < menuTypes.length; i++) {
			if (menuTypes[i] == type) menuTabs[i].setSelected(true);
			else menuTabs[i].setSelected(false);
		}
	}

	/** Dialog 호출 (팝업 창) */
	private void showCustomDialog(String dialogTag, Bundle bundle) {
		// The dialog reports its buttons back to onDialogBtnClick, which finds it again by the tag
		// given here.
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		// Session dialog of type 100, with keep-alive and logout button texts.
		if (dialogTag.equals("sessionExpiredDialog")) dialog.setTypeWithData(100, getString(R.string.dialog_information), getString(R.string.dialog_session_expired), null, getString(R.string.dialog_session_expired_keep_alive), getString(R.string.dialog_session_expired_logout));
		dialog.show(getSupportFragmentManager(), dialogTag);
	}

	/** 팝업 버튼 클릭 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int type, boolean isChecked, int pos, ArrayList items) {
		// Type 1 or 100 ends the app through IntroActivity, and type 2 broadcasts the restart
		// action. The dialog is dismissed in every case.
		if (dialog.getTag().equals("sessionExpiredDialog")) {
			if (type == 1 || type == 100) { 
				IntroActivity.UsimWalletFinish();
			} else if (type == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			}
		}
		dialog.dismiss();
	}

	/** 지역 결과 셋 */
	private void returnRegionResult(String name, String code, String lat, String lon) {
		// Extras read by whoever started this screen for a result. Both subway paths pass an empty
		// code.
		Intent mIntent = new Intent();
		mIntent.putExtra("regionName", name);
		mIntent.putExtra("regionCode", code);
		mIntent.putExtra("regionLat", lat);
		mIntent.putExtra("regionLon", lon);		

		// Every region and subway pick ends here with RESULT_OK and finish. An online pick opens a
		// detail screen instead.
		setResult(Activity.RESULT_OK, mIntent);
		finish();
	}

	/** 기사용탭 에러 체크
	 * @param: boolean isEmpty
	 */
	private void setEmptyState(boolean isEmpty) {
		if (isEmpty == true) {
			noContentLayout.setVisibility(View.VISIBLE);
			usePlaceGridView.setVisibility(View.GONE);
		} else {
			noContentLayout.setVisibility(View.GONE);
			usePlaceGridView.setVisibility(View.VISIBLE);
		}
	}

	/** 메트로 정보 읽기 위해 DB COPY
	 */
	private void prepareMetroDatabases() {
		// Path is the data directory plus data/<package>/databases/, with a trailing separator, so
		// each file name can simply be appended.
		StringBuffer s = new StringBuffer(Environment.getDataDirectory().getAbsolutePath());
		s.append(File.separator).append("data").append(File.separator);
		s.append(getPackageName()).append(File.separator).append("databases").append(File.separator);	

		// Copies from assets only when the file is missing, so an existing database is kept across
		// launches. A failed copy deletes the file, so the next launch tries again.
		seoulDbPath = s.toString() + metroDbName;
		if (!isCheckDB(seoulDbPath)) copyMetroDB(seoulDbPath, metroDbName);

		busanDbPath = s.toString() + busanDbName;
		if (!isCheckDB(busanDbPath)) copyMetroDB(busanDbPath, busanDbName);

		daeguDbPath = s.toString() + daeguDbName;
		if (!isCheckDB(daeguDbPath)) copyMetroDB(daeguDbPath, daeguDbName);
	}


	/** 메뉴 change 타입 */
	private void switchMenu(int type) {
		// Selecting the tab that is already current does nothing, not even the analytics event.
		if (currentMenuType != type) {
			String MenuStr;
			updateTabSelection(type);
			currentMenuType = type;
			
			// MenuStr is null only for an unknown type, and the event is still sent with it.
			switch (currentMenuType) {
			case MENU_TYPE_REGION:
				MenuStr = getString(R.string.googleanalytics_region_select);
				regionLayout.setVisibility(View.VISIBLE);
				metroLayout.setVisibility(View.GONE);
				onlineUseLayout.setVisibility(View.GONE);
				menuBackground.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				break;
			// Only the subway tab shows the overlay and the search button.
			case MENU_TYPE_SUBWAY:
				MenuStr = getString(R.string.googleanalytics_subway);
				regionLayout.setVisibility(View.GONE);
				metroLayout.setVisibility(View.VISIBLE);
				onlineUseLayout.setVisibility(View.GONE);
				menuBackground.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.VISIBLE);
				break;
			case MENU_TYPE_ONLINE:
				MenuStr = getString(R.string.googleanalytics_online_shop);
				regionLayout.setVisibility(View.GONE);
				metroLayout.setVisibility(View.GONE);
				onlineUseLayout.setVisibility(View.VISIBLE);
				menuBackground.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				break;
			default:
				MenuStr = null;
				break;
			}
			// One analytics event per real tab change, labelled with that tab's string.
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
					MenuStr, 
					null);
		}
	}

	/** 지하철 선택 시 부제목 변경 */
	private void setFloatingButtonText(String text) {
		floatingMenu.setAddButtonText(text);
	}

	/** 플로팅 메뉴 배경 표시 설정 */
	private void setFloatingMenuVisible(boolean visible) {
		DebugMsg.d(tag, "setFloatingMenuVisible(" + visible + ")");

		// Opening dims the overlay with a 300 ms fade-in and makes it clickable so taps reach
		// onTouch. Closing removes the dim at once, without animation.
		if (visible) {
			menuBackground.setClickable(true);
			menuBackground.setBackgroundResource(R.color.popup_bg);
			AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
			fadeIn.setDuration(300L);

			menuBackground.startAnimation(fadeIn);
		} else {
			menuBackground.setClickable(false);
			menuBackground.setBackgroundResource(android.R.color.transparent);
		}
	}

	/** 뷰 초기화 */
	private void initViews() {
		// The close button finishes without setting a result.
		leftFuncButton = (Button) findViewById(R.id.btnLeftFuncKey);
		leftFuncButton.setBackgroundResource(R.drawable.btn_close);
		leftFuncButton.setVisibility(View.VISIBLE);
		leftFuncButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.textViewTitle);
		titleText.setText(getString(R.string.title_regionselect));

		// Order must match menuTypes: 0 region, 1 metro, 2 online use.
		menuTabs = new LinearLayout[3];
		menuTabs[0] = (LinearLayout)findViewById(R.id.imgbtn_region);
		menuTabs[1] = (LinearLayout)findViewById(R.id.imgbtn_metro);
		menuTabs[2] = (LinearLayout)findViewById(R.id.imgbtn_onlineuse);

		menuTabs[0].setOnClickListener(this);
		menuTabs[1].setOnClickListener(this);
		menuTabs[2].setOnClickListener(this);

		searchButton = (ImageView)findViewById(R.id.imgSearch);
		searchButton.setOnClickListener(this);

		regionLayout = (LinearLayout)findViewById(R.id.layout_region);
		metroLayout = (LinearLayout)findViewById(R.id.layout_metro);
		onlineUseLayout = (LinearLayout)findViewById(R.id.layout_onlineuse);

		// ExpandableListView 선언
		regionListView = (ExpandableListView)findViewById(R.id.region_exlist);

		// Group Indicator 설정
		Drawable groupdrawable = getResources().getDrawable(R.drawable.group_indicator);
		regionListView.setGroupIndicator(groupdrawable);

		// Group Item 클릭 설정
		regionListView.setOnGroupClickListener(this);

		// Child Item 클릭 설정
		regionListView.setOnChildClickListener(this);

		// regionGroups must already be built; onCreate calls buildRegionGroups before initViews.
		regionListAdapter = new RegionSelectExListAdapter(this, regionListView);
		regionListView.setAdapter(regionListAdapter);

		regionListAdapter.setDataSet(regionGroups);
		regionListAdapter.notifyDataSetChanged();

		// metro_metro_imgkey
		metroImageView = (ImageView)findViewById(R.id.metro_metro_imgkey);
		// First attacher, so the map can be zoomed; selectSubwayCity replaces it.
		photoViewAttacher = new PhotoViewAttacher(metroImageView, this);

		menuBackground = (RelativeLayout)findViewById(R.id.menu_background);
		menuBackground.setOnTouchListener(this);

		// fab 
		floatingMenu = (FloatingActionsMenu)findViewById(R.id.menu_button);
		// Registers this activity for expand and collapse callbacks, which drive the overlay.
		floatingMenu.setOnFloatingActionsMenuUpdateListener(this, this);
		floatingMenu.setViewType(1);

		// 수도권 / 부산 / 대구
		metroMenuButtons = new Button[3];
		// Index i here must match METRO_MENU_TYPE value i.
		metroMenuButtons[0] = (Button)findViewById(R.id.metro_menu_item2);
		metroMenuButtons[1] = (Button)findViewById(R.id.metro_menu_item1);
		metroMenuButtons[2] = (Button)findViewById(R.id.metro_menu_item0);

		metroMenuButtons[0].setOnClickListener(this);
		metroMenuButtons[1].setOnClickListener(this);
		metroMenuButtons[2].setOnClickListener(this);

		// 기사용탭 setAdapter
		usePlaceGridView = (GridView)findViewById(R.id.use_place_list);
		usePlaceGridView.setOnItemClickListener(this);
		usePlaceGridView.setOnScrollListener(this);

		usePlaceListAdapter = new OnlineUsePlaceListAdapter(LayoutInflater.from(this), this);

		usePlaceGridView.setAdapter(usePlaceListAdapter);

		noContentLayout = (LinearLayout)findViewById(R.id.NoContent);
		noContentText = (TextView)findViewById(R.id.noContentText);
		noContentText.setText(getResources().getString(R.string.toastmsg_change_purchase_history));

		// currentMenuType is -1 before this call, so the switch to the region tab always takes
		// effect and sends its event.
		switchMenu(MENU_TYPE_REGION);
	}

	/** 지하철 노선도 지역 선택
	 * @param: int cityIndex
	 */
	private void selectSubwayCity(int cityIndex) {
		// A negative index or the current city is ignored, so the image reloads only on a real
		// change. currentMetroType starts at -1, so the first call always loads.
		if (metroImageView != null && cityIndex >= 0 && currentMetroType != cityIndex) {
			currentMetroType = cityIndex;

			// Shows the chosen button's label on the floating button and marks only that button
			// selected.
			floatingMenu.setCurrentText(metroMenuButtons[cityIndex].getText().toString());
			for (int i = 0; i < metroMenuButtons.length; i++) {
				if (i == cityIndex) metroMenuButtons[i].setSelected(true);
				else metroMenuButtons[i].setSelected(false); 
			}

			// Seoul is the fallback for an index that matches no case.
			String path = METRO_SEOUL_IMAGE_FILE_PATH;
			switch (cityIndex) {
			case METRO_MENU_TYPE_SEOUL: 
				path = METRO_SEOUL_IMAGE_FILE_PATH; 
				break;
			case METRO_MENU_TYPE_BUSAN: 
				path = METRO_BUSAN_IMAGE_FILE_PATH;
				break;
			case METRO_MENU_TYPE_DAEGU: 
				path = METRO_DAEGU_IMAGE_FILE_PATH;
				break;
			}
			
			// The old attacher is cleaned up before a new one is bound to the same image view;
			// only then is the new drawable set.
			if (null != photoViewAttacher) photoViewAttacher.cleanup();
			
			photoViewAttacher = new PhotoViewAttacher(metroImageView, this);
			metroImageView.setImageDrawable(loadAssetDrawable(path));
		}
	}

	/**
	 * Builds groups from Utility.getRegionGroupData, skipping its header row. Codes 01, 02 and 03
	 * take children from the Seoul, Incheon and Busan tables. A group with no children returns
	 * itself when clicked; see onGroupClick.
	 */
	private ArrayList buildRegionGroups() {
		ArrayList groups = new ArrayList();

		String groupStr[][] = Utility.getRegionGroupData();
		// 첫번째는 건너뛰고(지역명, 지역코드, 위도, 경도) 그 다음 부터 읽는다.
		for (int i = 1; i < groupStr.length; i++) {
			RegionGroupDataEntry group = new RegionGroupDataEntry();
			group.regionGroupName = groupStr[i][0];
			group.regionGroupCode = groupStr[i][1];
			group.regionGroupLat = groupStr[i][2];
			group.regionGroupLon = groupStr[i][3];

			if (groupStr[i][1].equals(REGION_GROUP_TYPE_SEOUL)) {
				group.regionChild = buildRegionChildren(Utility.getRegionSeoulSubData());
			} else if (groupStr[i][1].equals(REGION_GROUP_TYPE_INCHEON)) {
				group.regionChild = buildRegionChildren(Utility.getRegionIncheonSubData());
			} else if (groupStr[i][1].equals(REGION_GROUP_TYPE_BUSAN)) {
				group.regionChild = buildRegionChildren(Utility.getRegionBusanSubData());
			} else {
				// Empty rather than null, so onGroupClick can call size() on every group.
				group.regionChild = new ArrayList();
			}
			groups.add(group);
		}
		return groups;
	}

	/** 지하철 DB COPY */
	public void copyMetroDB(String dbPath, String assetName) {
		// Parent folder is everything before the last separator; for .../databases/metro_db.db
		// that is .../databases.
		File dbDir = new File(dbPath.substring(0, dbPath.lastIndexOf(File.separator)));
		File dbFile = new File(dbPath);
		InputStream inputstream = null;
		FileOutputStream fileoutputstream = null;
		try {
			// A missing asset throws IOException here, which ends in the catch below.
			inputstream = getAssets().open("database/" + assetName);
			BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			// An existing file is replaced, although prepareMetroDatabases calls this only when
			// the file is absent.
			if (dbFile.exists()) {
				dbFile.delete();
				dbFile.createNewFile();
			}
			fileoutputstream = new FileOutputStream(dbFile);
			BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
			// Copies in 1024-byte chunks until read returns -1. Each write uses the actual count,
			// so a short last chunk is written exactly.
			byte buffer[] = new byte[1024];
			do {
				int readCount = bufferedinputstream.read(buffer, 0, 1024);
				if (readCount == -1)
					break;
				bufferedoutputstream.write(buffer, 0, readCount);
			} while (true);
			// Flush before close so the buffered bytes reach the file.
			bufferedoutputstream.flush();
			bufferedoutputstream.close();
			fileoutputstream.close();
			bufferedinputstream.close();
			inputstream.close();
		} catch (IOException e) {
			// On failure both raw streams are closed and the partial file is deleted. isCheckDB
			// then reports it missing, and the copy runs again on the next start.
			DebugMsg.v("CHECKS", "[CHECKS] METRO DB COPY - EXCEPTION : " + e.toString());
			closeQuietly(fileoutputstream);
			closeQuietly(inputstream);
			dbFile.delete();
		} 
	}

	/** 지하철 DB 파일 존재 여부 */
	public boolean isCheckDB(String dbPath) {
		// Only existence is checked, not size or content.
		File file = new File(dbPath);
		return file.exists();
	}

	/** 지하철역 검색 결과 전달 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The search screen's pick is taken when the result code equals REQUEST_METRO_SEARCH and
		// data is present. The station goes back with an empty region code.
		if (resultCode == REQUEST_METRO_SEARCH && data != null) {
			MetroSearchActivity.MetroDataEntry item = (MetroSearchActivity.MetroDataEntry)data.getSerializableExtra("extra_metro_search");
			returnRegionResult(item.metroStationName, "", item.metroLatitude, item.metroLongitude);
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
					getString(R.string.googleanalytics_subway), 
					item.metroStationName);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Back Key */
	@Override
	public void onBackPressed() {
		// On the subway tab, Back only collapses an open floating menu. Otherwise Back leaves the
		// screen without a result.
		if (currentMenuType == MENU_TYPE_SUBWAY && floatingMenu.isExpanded()) {
			floatingMenu.collapse();
		} else {
			super.onBackPressed();
		}
	}

	/** 차일드 클릭 부분 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// The analytics event is sent before returnRegionResult finishes the activity.
		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
				getString(R.string.googleanalytics_region_select), 
				((RegionChildDataEntry)((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.get(childPosition)).regionChildName);

		// childPosition indexes the group's regionChild list as built by buildRegionChildren.
		returnRegionResult(((RegionChildDataEntry)((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.get(childPosition)).regionChildName, 
				((RegionChildDataEntry)((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.get(childPosition)).regionChildCode, 
				((RegionChildDataEntry)((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.get(childPosition)).regionChildLat, 
				((RegionChildDataEntry)((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.get(childPosition)).regionChildLon);

		// False leaves the click unhandled, so the list view's default handling still runs.
		return false;
	}

	/** 버튼 기능 */
	@Override
	public void onClick(View view) {
		if (view == leftFuncButton) { 
			finish();
		} else if (view == menuTabs[0]) { 
			switchMenu(MENU_TYPE_REGION);	
		} else if (view == menuTabs[1]) { 
			// Opening the subway tab always shows the first button's label and selects city 0. If
			// city 0 is already current, the image is kept.
			switchMenu(MENU_TYPE_SUBWAY);
			setFloatingButtonText(metroMenuButtons[0].getText().toString());
			selectSubwayCity(0);
		} else if (view == menuTabs[2]) {
			// lastContKey is cleared before the request so the first page replaces any earlier
			// list. The empty key asks for the first page.
			switchMenu(MENU_TYPE_ONLINE);
			lastContKey = "";
			requestVDQ06("10", "");
		} else if (view == searchButton) { 
			// The pick comes back through onActivityResult.
			Intent intent = new Intent(this, MetroSearchActivity.class);
			startActivityForResult(intent, REQUEST_METRO_SEARCH);
		} else if (view == metroMenuButtons[0]) { 
			// Picking a city also collapses the menu, and onMenuCollapsed then clears the overlay.
			selectSubwayCity(0);
			floatingMenu.collapse();
		} else if (view == metroMenuButtons[1]) { 
			selectSubwayCity(1);
			floatingMenu.collapse();
		} else if (view == metroMenuButtons[2]) { 
			selectSubwayCity(2);
			floatingMenu.collapse();
		} 
	}

	/** Activity 초기 호출부분 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** BroadCastReceiver */
		IntentFilter intentFilter = new IntentFilter();
		// Registered before the layout is set; onDestroy unregisters it.
		receiver = new RegionSelectReceiver(this);	

		intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

		registerReceiver(receiver, intentFilter);

		setContentView(R.layout.activity_region_select);

		DebugMsg.d("", mClassName + " onCreate() : ");

		// Databases are copied on the main thread before any view exists.
		prepareMetroDatabases();

		// Density scales image coordinates in onTouchPosition.
		displayDensity = getResources().getDisplayMetrics().density;

		// Must run before initViews, which hands this list to the adapter.
		regionGroups = buildRegionGroups();

		initViews();
	}

	/** Activity 종료되는 부분 */
	@Override
	protected void onDestroy() {
		// The receiver is unregistered and then set to null, so a second pass skips it.
		super.onDestroy();

		if (receiver != null) {
			receiver.clearAbortBroadcast(); 
			unregisterReceiver(receiver);
			receiver = null;
		}

		// ImageView 메모리
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/** 그룹 클릭 부분 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		// Only a group without children returns a result on click. A group with children just
		// expands or collapses, since false is returned.
		if (((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionChild.size() == 0) {
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
					getString(R.string.googleanalytics_region_select), 
					((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionGroupName);

			returnRegionResult(((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionGroupName, 
					((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionGroupCode, 
					((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionGroupLat, 
					((RegionGroupDataEntry)regionGroups.get(groupPosition)).regionGroupLon);
		}
		return false;
	}

	/** 온라인 사용탭 클릭 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes usePlaceList, the same list the adapter holds.
		String usePlaceName = ((SgwVDQ06Entry)usePlaceList.get(position)).getValue("UsePlaceName");
		String usePlaceId = ((SgwVDQ06Entry)usePlaceList.get(position))
				.getValue("UsePlaceId");

		GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
				getString(R.string.googleanalytics_online_shop), 
				usePlaceId);

		// Opens the place's detail screen; this screen stays open and sets no result.
		Intent intent = new Intent(this, UsePlaceDetailActivity.class);
		intent.putExtra("usePlaceName", usePlaceName);
		intent.putExtra("usePlaceId", usePlaceId);
		intent.putExtra("placeType", "20");			
		startActivity(intent);
	}

	/** 모바일단 결과값 파싱 (정상 결과, 데이터가 없는 경우, 서버 사이드 에러발생 등에서 문구 분리) */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
		ArrayList showingAds = null;
		ArrayList bodyInfo = null;

		// Only SgwVDQ06Worker results are handled, and the progress dialog is dismissed only
		// inside this branch.
		if (worker instanceof SgwVDQ06Worker) {
			showingAds = ((SgwVDQ06Worker)worker).getShowingAds();
			bodyInfo = ((SgwVDQ06Worker)worker).getBodyInfo();

			// Status is the Code of the first showingAds entry. 200 loads the body, 400 shows the
			// empty view, and any other code shows a toast of the form Message [Code].
			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
				// A 200 response for the first page replaces the list; a later page is appended.
				// lastContKey is reset so the next scroll to the end may request more.
				if (lastContKey.equals("")) usePlaceList.clear();
				lastContKey = ""; 

				// A later page is appended after the earlier entries, so their grid positions do
				// not change.
				usePlaceList.addAll(bodyInfo);

				if (usePlaceList == null || usePlaceList.isEmpty()) {
					setEmptyState(true);
				} else setEmptyState(false);

				usePlaceListAdapter.setDataSet(usePlaceList);
				usePlaceListAdapter.notifyDataSetChanged();
			} else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
				// A 400 keeps usePlaceList as it is but hides the grid behind the empty view.
				setEmptyState(true);
			} else {
				final StringBuilder sb = new StringBuilder();
				Utility.showToast(this, sb.append(((SgwEntryBase)showingAds.get(0)).getValue("Message")).append(" [").append(((SgwEntryBase)showingAds.get(0)).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	/** 온라인 사용 탭 Error */
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
		// Clearing lastContKey lets a later scroll to the end request the same page again.
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";

	}

	/** 메뉴 닫힘 */
	@Override
	public void onMenuCollapsed() {
		DebugMsg.d(tag, "onMenuCollapsed()");
		// Clears the dim overlay however the menu closes: Back, an overlay touch or a city pick.
		setFloatingMenuVisible(false);
	}

	/** 메뉴 펼침 */
	@Override
	public void onMenuExpanded() {
		DebugMsg.d(tag, "onMenuExpanded()");
		setFloatingMenuVisible(true);
	}

	@Override
	public void onNetworkBlock(
	AbstractContentListWorker worker,
	ContentListRequest req) {
	// Same reset as the other failures, plus a network block toast.
	ProgressDialogUtility.dismissProgressDialog();
	lastContKey = "";
	Utility.showToast(this, getResources().getString(R.string.toastmsg_network_block_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		Utility.showToast(this, getResources().getString(R.string.toastmsg_network_error), Toast.LENGTH_SHORT);
	}

	/** 온라인 사용탭 Parsing Error */
	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		Utility.showToast(this, getResources().getString(R.string.toastmsg_parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/** Activity 재개시 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 스크롤 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int l = firstVisibleItem + visibleItemCount;

		// True once the last item is visible. For example, with 20 items and 6 visible, it fires
		// from first index 14, since 14 >= 20 - 6. totalItemCount != 0 keeps an empty grid from firing.
		if (view == usePlaceGridView 
				&& firstVisibleItem >= totalItemCount - visibleItemCount 
				&& totalItemCount != 0) {
			// The last entry carries the paging fields: ContYn equal to Y means another page
			// exists, and ContKey names it.
			if (usePlaceList != null && usePlaceList.size() > 0) {

				String contKey = ((SgwVDQ06Entry)usePlaceList.get(usePlaceList.size() - 1)).getValue("ContKey");

				if (((SgwVDQ06Entry)usePlaceList.get(usePlaceList.size() - 1)).getValue("ContYn").equals("Y")
						&& !contKey.equals(lastContKey)) {
					
					// lastContKey is set right after the request, so further scroll events at the
					// same end of the list do not repeat it.
					requestVDQ06("10", contKey);
					lastContKey = contKey;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** 팝업창  */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		// The dialog's buttons decide between ending and restarting the app; see onDialogBtnClick.
		showCustomDialog("sessionExpiredDialog", null);
	}	

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning from the search or detail screen reports the screen
		// name again.
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.googleanalytics_region_select));
	}

	/**
	 * Left empty; the listener interface requires these methods.
	 */
	@Override
	public void onSubListButtonClickListener(int nCloseID) {}
	
	@Override
	public void onSubListItemClickListener(int nCloseID, Bundle data) {}
	
	/**
	 * Only a touch on the overlay while the menu is open is consumed. Any other touch falls
	 * through.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean consumed = false;
		if (view == menuBackground 
				&& floatingMenu.isExpanded()) {
			floatingMenu.collapse();
			consumed = true;
		}
		return consumed;
	}

	/** 이미지 좌표값 터치 시 확인 */
	@Override
	public void onTouchPosition(float x, float y) {
		// Maps the view point to image coordinates through the attacher, then scales by
		// displayDensity. At density 2.0 the image point (150, 80) becomes (300, 160).
		int position[] = photoViewAttacher.getImageAbsolutePosition(x, y);
		DebugMsg.v("CHECKS", "[CHECKS] onTouchPosition Called x : " + position[0] * displayDensity + " y : " + position[1] * displayDensity); 
		position[0] = (int)((float)position[0] * displayDensity);
		position[1] = (int)((float)position[1] * displayDensity);		
		// Any city other than Seoul or Busan, including -1 before a city is picked, uses the Daegu
		// database.
		if (currentMetroType == METRO_MENU_TYPE_SEOUL) {
			metroDbHelper = new MetroDatabaseHelper(this);
		} else if (currentMetroType == METRO_MENU_TYPE_BUSAN) {
			metroDbHelper = new BusanMetroDatabaseHelper(this);										
		} else {
			metroDbHelper = new DaeguMetroDatabaseHelper(this);
		}

		// Opened fresh on each touch and closed at the end of this method.
		SQLiteDatabase db = metroDbHelper.getReadableDatabase();
		String selectionArgs[] = null;
		// Matches stations within 10 units on both axes, a box 21 units wide. For (300, 160), X
		// runs from 290 to 310 and Y from 150 to 170. When several stations fall inside, only the
		// first row is used.
		Cursor cursor = db.rawQuery("SELECT * FROM metroTable WHERE stationPosX between " + (position[0] - 10) + " and " +(position[0] + 10) + " AND stationPosY between " + (position[1] - 10) + " and " + (position[1] + 10), selectionArgs);
		DebugMsg.v("","AIRMH CURSOR SIZE : " +cursor.getCount());
		if ( cursor.moveToFirst()) {
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.googleanalytics_category_use_place), 
					getString(R.string.googleanalytics_subway), 
					cursor.getString(cursor.getColumnIndex("stationName")));
			// The station's latitude and longitude go back with an empty code, like a search
			// result.
			returnRegionResult(cursor.getString(cursor.getColumnIndex("stationName")), "", cursor.getString(cursor.getColumnIndex("latitude")), cursor.getString(cursor.getColumnIndex("longitude")));
		} else {
			DebugMsg.v("CHECKS", "[CHECKS] METRO DB ERROR");
		}
		// Cursor and helper are closed whether or not a station matched. finish, already called by
		// returnRegionResult, does not stop this method.
		cursor.close();
		metroDbHelper.close();
	}	

	/** 로딩 화면 온라인 리퀘스트 VDQ06 */
	public void requestVDQ06(String nextFlag, String contKey) {
		// The progress dialog reports cancel to onCancel. The result arrives in the
		// IContentListListener callbacks of this activity.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progresstext_loading));
		// The URL format is filled with the membership server address, nextFlag, a fixed 20 and
		// contKey, in that order.
		RequestHelper.requestSgw("VDQ06", String.format(getResources().getString(R.string.url_basic_format_vdq06), RequestHelper.getMembershipServerURL(), nextFlag, "20", contKey), this, null, requestHandler);
	}
}
