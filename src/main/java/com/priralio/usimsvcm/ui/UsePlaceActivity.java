/*
 * Shows places on a map and in a horizontal list around a location taken from a device fix, a
 * cached fix, a fixed default coordinate, or a region picked on another screen. onCreate chooses
 * the location source from the stored member status, the location terms flag and whether location
 * info is on, then centers the map and sends the first VDQ01 request with an empty content key.
 * Results come back through the IContentListListener callbacks, where onListCompleted replaces or
 * extends placeEntries and adds a map marker per entry, tagged with that entry's index. Scrolling
 * to the end of the list asks for the next page with the last entry's ContKey. Dialog codes wait
 * in pendingDialogCodes and are shown one at a time, and the map view is torn down in onPause and
 * rebuilt in onResume from the stored coordinates and entries.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwVDQ01Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.ui.adapter.MainUsePlaceHorizontalListViewAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.horizontallistview.AbsHListView;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapReverseGeoCoder;
import net.daum.mf.map.api.MapView;

public class UsePlaceActivity extends SmartwalletActivity
implements
DialogInterface.OnCancelListener,
View.OnClickListener,
Animation.AnimationListener,
AbsHListView.OnScrollListener,
IContentListListener,
ICustomDialogBtnListener,
IOnSubBtnInItemClickListener,
MapReverseGeoCoder.ReverseGeoCodingResultListener,
MapView.POIItemEventListener
{
	final String TAG = UsePlaceActivity.class.getSimpleName();
	
	/**
	 * Codes placed in pendingDialogCodes and switched on in showPendingDialog; an empty queue is
	 * reported as -1, not as one of these values.
	 */
	private final int DIALOG_NONE = 0;
	private final int DIALOG_LOCATION_TERMS = 2;
	private final int DIALOG_GPS_SETTING = 3;
	
	private final String EXTRA_REGION_NAME = "regionName";
	
	/**
	 * Request codes for startActivityForResult, matched by the two cases of onActivityResult.
	 */
	private final int REQUEST_REGION_SELECT = 0;
	private final int REQUEST_LOCATION_TERMS = 1;
	
	/**
	 * Values of locationType: 0 after a first page loaded without a region name, 1 after one
	 * loaded with a region name; the list screen is sent 2 when the type is 0 and 0 otherwise.
	 */
	private final int LOCATION_TYPE_CURRENT = 0;
	private final int LOCATION_TYPE_REGION = 1;
	private final int LOCATION_TYPE_NEARBY = 2;
	
	/**
	 * Fallback coordinate used when there is no cached fix, when the member status is "30", when
	 * the location terms flag is "N", when location info is off, or when the Play Services check
	 * returns 2; onCreate also treats a cache equal to it as not yet located.
	 */
	private static final double DEFAULT_LATITUDE = 37.5662952;
	private static final double DEFAULT_LONGITUDE = 126.9779451;
	
	/**
	 * Built in the constructor and passed to every requestSgw call; requestCurrentLocation also
	 * posts message 0 to it with a 10 second delay, which onPause removes.
	 */
	Handler messageHandler;
	Context appContext;
	
	private Button backButton;
	private TextView titleText;
	private Button searchButton;
	private FrameLayout mapFrame;
	private ViewGroup mapContainer;
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	private HorizontalListView placeListView;
	MainUsePlaceHorizontalListViewAdapter placeAdapter;
	private Button listButton;
	private Button locationButton;
	private LinearLayout regionButton;
	private TextView regionNameText;
	private RelativeLayout tutorialLayout;
	private ImageView tutorialIcon1;
	private ImageView tutorialIcon2;
	private ImageView tutorialIcon3;
	
	private MapView mapView;
	/**
	 * One marker object reused by updateCurrentMarker, which removes it from the map before adding
	 * it again so only one copy is shown.
	 */
	private MapPOIItem currentMarker;
	
	private UsePlaceRefreshReceiver ipcReceiver;
	
	private ContentApplySupport contentApplySupport;
	private Animation tutorialAnimation;
	
	private DatabaseManager databaseManager;
	private String locationTermsId = "";
	
	/**
	 * Dialog of the last CustomDialog shown; while it is showing, new dialog codes stay queued
	 * instead of opening a second dialog on top.
	 */
	private Dialog pendingDialog;
	/**
	 * Content key of the last next-page request; onScroll fires many times at the list end, and
	 * comparing against this key keeps the same page from being requested twice. A fresh first
	 * page resets it to "".
	 */
	private String lastContentKey;
	private int pendingDialogCode;
	private ArrayList pendingDialogCodes;
	
	/**
	 * current* is the center used for map and requests; cache* is where the my-location marker
	 * goes. Both start at -1.0, which updateCurrentMarker and onCreate read as unset.
	 */
	double currentLatitude;
	double currentLongitude;
	double cacheLatitude;
	double cacheLongitude;
	
	private int locationType;
	/**
	 * SgwVDQ01Entry objects in list order; an entry's index is also its marker tag and its adapter
	 * position, which the callout and item-click handlers rely on.
	 */
	ArrayList placeEntries;
	/**
	 * True while a request with a non-empty content key is in flight, i.e. a next page;
	 * onListCompleted then appends to placeEntries instead of replacing them.
	 */
	private boolean searchByRegion;
	
	/**
	 * The -1.0 coordinates mean no location yet, so onCreate always loads the cached fix on a
	 * fresh instance; lastContentKey "" and pendingDialogCode -1 mean no page and no dialog.
	 */
	public UsePlaceActivity()
	{
		this.currentLatitude = -1.0;
		this.currentLongitude = -1.0;
		this.cacheLatitude = -1.0;
		this.cacheLongitude = -1.0;
		
		this.locationType = 0;
		this.placeEntries = new ArrayList();
		this.searchByRegion = false;
		this.lastContentKey = "";
		this.pendingDialogCode = -1;
		this.pendingDialogCodes = new ArrayList();
		this.messageHandler = new UsePlaceLocationHandler(this);
	}
	
	/**
	 * Binds the action bar, map frame, list, empty state and tutorial views and makes this
	 * activity the listener for each clickable one; it must run before any method that touches
	 * these fields.
	 */
	private void setupViews()
	{
		/**
		 * Actionbar 세팅 
		 */
		backButton = (Button)findViewById(R.id.actionbar_back_btn);
		backButton.setBackgroundResource(R.drawable.appstore_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleText = (TextView)findViewById(R.id.actionbar_title_text);
		titleText.setText(getString(R.string.text_title_home_use_place));
		
		searchButton = (Button)findViewById(R.id.actionbar_search_btn);
		searchButton.setBackgroundResource(R.drawable.appstore_btn_search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
		
		/**
		 * Content 세팅 
		 */
		mapFrame = (FrameLayout)findViewById(R.id.use_place_map_frame);
		// The map container is inserted at child index 0 so it is drawn beneath the buttons and
		// other children already in the frame.
		mapContainer = (ViewGroup)getLayoutInflater().inflate(R.layout.use_place_map_vpslayout, null);
		mapFrame.addView(mapContainer, 0);
		
		listButton = (Button)findViewById(R.id.use_place_list_btn);
		listButton.setOnClickListener(this);
		
		locationButton = (Button)findViewById(R.id.use_place_my_location_btn);
		locationButton.setOnClickListener(this);
		
		regionButton = (LinearLayout)findViewById(R.id.use_place_region_layout);
		regionButton.setOnClickListener(this);
		regionNameText = (TextView)findViewById(R.id.use_place_region_text);
		
		//Place List 
		placeListView = (HorizontalListView)findViewById(R.id.use_place_list_view);
		placeListView.setOnScrollListener(this);
		placeListView.setHeaderDividersEnabled(true);
		placeListView.setFooterDividersEnabled(true);
		placeListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		
		// The adapter is bound to the placeEntries field later through updatePlaceList; at this
		// point it has no data set from here.
		placeAdapter = new MainUsePlaceHorizontalListViewAdapter(
				LayoutInflater.from(this),
				this
				);
		placeListView.setAdapter(placeAdapter);
		
		emptyLayout = (LinearLayout)findViewById(R.id.main_use_place_empty_layout);
		emptyIcon = (ImageView)findViewById(R.id.main_use_place_empty_icon);
		
		// The empty icon and text get their top margins from dimension resources, converted to
		// pixels by getDimensionPixelSize.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)emptyIcon.getLayoutParams();
		layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.vpos_use_place_list_empty_icon_margin_top), 0, 0);
		emptyIcon.setLayoutParams(layoutParams);
		emptyIcon.setBackgroundResource(R.drawable.appstore_error_default_blue);
		
		emptyText = (TextView)findViewById(R.id.main_use_place_empty_text);
		layoutParams = (LinearLayout.LayoutParams)emptyText.getLayoutParams();
		layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.vpos_use_place_list_empty_text_margin_top), 0, 0);
		emptyText.setLayoutParams(layoutParams);
		emptyText.setText(getResources().getString(R.string.no_bookmark_content_message));
		
		///Tutorial
		tutorialLayout = (RelativeLayout)findViewById(R.id.use_place_tutorial_layout);
		tutorialLayout.setOnClickListener(this);
		tutorialIcon1 = (ImageView)findViewById(R.id.use_place_tutorial_icon_1);
		tutorialIcon2 = (ImageView)findViewById(R.id.use_place_tutorial_icon_2);
		tutorialIcon3 = (ImageView)findViewById(R.id.use_place_tutorial_icon_3);
	}

	/**
	 * Creates the map view only when none exists, which is the case on first use and after onPause
	 * set it to null, and re-inflates the container if onPause removed it too. Screens with
	 * density 2.0 or more get HD tiles and zoom level 1.0, others 1.5. Every call ends by
	 * recentering with animation, even when the view already existed.
	 */
	void refreshMapView(double latitude, double longitude)
	{
		DebugMsg.d(TAG, "reflashMapView(" + latitude + ", " + longitude + ")");
		
		if(mapView == null)
		{
			mapView = new MapView(this);
			mapView.setDaumMapApiKey(getString(R.string.vpos_daum_map_api_key));
			
			if(Utility.getDensity() >= 2.0f)
			{
				mapView.setHDMapTileEnabled(true);
				mapView.setZoomLevelFloat(1.0f, true);
			}
			else
				mapView.setZoomLevelFloat(1.5f, true);
			
			mapView.setCalloutBalloonAdapter(new UsePlaceCalloutAdapter(this));
			mapView.setPOIItemEventListener(this);
			
			if(mapContainer == null)
			{
				mapContainer = (ViewGroup)getLayoutInflater().inflate(R.layout.use_place_map_vpslayout, null);
				mapFrame.addView(mapContainer, 0);
			}
			
			mapContainer.addView(mapView);
		}
		
		mapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(latitude, longitude), true);
	}
	
	/**
	 * Shows the progress dialog and formats the VDQ01 body from a string resource with the server
	 * URL, the coordinates, the page key and fixed values. An empty contentKey asks for the first
	 * page. Example: ("", "X") sets searchByRegion false and sends extraParam {regionName: "X"};
	 * ("K", anything) sets searchByRegion true and sends no extraParam.
	 */
	final void requestVdq01(double latitude, double longitude, String contentKey, String regionName)
	{
		DebugMsg.d(TAG, "requestVDQ01(" + latitude + ", " + longitude + ", " + contentKey + ", " + regionName + ")");
		
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.loading_message));
		
		String requestBody = String.format(
				getResources().getString(R.string.DATA_API_VDQ01),
				new Object[] {
					RequestHelper.getMembershipServerURL(),
					"01",
					"",
					"",
					Double.valueOf(latitude),
					Double.valueOf(longitude),
					"",
					"",
					"",
					"",
					"20",
					contentKey,
					"10"
				});
		
		// Equivalent to !contentKey.equals(""); a null contentKey throws here, and all callers in
		// this class pass a string.
		searchByRegion = contentKey.equals("") ? false : true;
		
		HashMap extraParam;
		// The region name rides along only on a first-page request with a non-empty name;
		// onListCompleted looks for it in requestReq.getHeaderProperty() to decide between showing
		// that name and reverse geocoding.
		if((searchByRegion || TextUtils.isEmpty(regionName)) == true)
			extraParam = null;
		else
		{
			extraParam = new HashMap();
			extraParam.put("regionName", regionName);
		}
		
		RequestHelper.requestSgw("VDQ01", requestBody, this, extraParam, messageHandler);
	}
	
	/**
	 * Picks the CustomDialog type, title, message and button labels by tag, then shows it under
	 * that tag, which onDialogBtnClick reads to route button presses. executePendingTransactions
	 * makes the fragment transaction run at once, before getDialog() is read into pendingDialog.
	 */
	private void showDialog(String dialogTag, Bundle pendingData)
	{
		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);
		
		if(dialogTag.equals("sessionExpiredDialog"))
			customDialog.setTypeWithData(100, getString(R.string.popup_title_error), getString(R.string.popup_warning_server_login_failed), null, getString(R.string.popup_check), getString(R.string.popup_app_finish));
		else if(dialogTag.equals("location_service_yack_yn"))
			customDialog.setTypeWithData(27, getString(R.string.set_location_message_title), getString(R.string.set_location_message), null, getResources().getString(R.string.popup_simple_input_btn_close), getResources().getString(R.string.popup_simple_input_btn_detail));
		else if(dialogTag.equals("gps_setting_noti"))
			customDialog.setTypeWithData(100, getString(R.string.gps_toggle_warning_title), getString(R.string.gps_toggle_warning), null, getString(R.string.gps_toggle_btn), null);
		else if(dialogTag.equals("google_play_service_update"))
			customDialog.setTypeWithData(100, getString(R.string.popup_title_error), getString(R.string.popup_warning_install_google_play_service), getString(R.string.notify_btn_cancel));
		
		customDialog.show(getSupportFragmentManager(), dialogTag);
		getSupportFragmentManager().executePendingTransactions();
		pendingDialog = customDialog.getDialog();
	}
	
	/**
	 * Sends the location terms id and the agreement status, "Y" from both callers that agree, as a
	 * VGA30 request with this activity as listener.
	 */
	private void requestVga30(String requestedTermId, String requestedTermIdStatus)
	{
		String requestBody = String.format(
				getResources().getString(R.string.DATA_API_VGA30),
				new Object[] {
					RequestHelper.getMembershipServerURL(),
					"",
					"",
					"",
					requestedTermId,
					requestedTermIdStatus
				});
		
		RequestHelper.requestSgw("VGA30", requestBody, this, null, messageHandler);
	}
	
	/**
	 * The argument only decides whether the empty layout or the list is visible; the adapter is
	 * always given the field placeEntries and then told to redraw.
	 */
	private void updatePlaceList(ArrayList placeEntries)
	{
		if(placeEntries == null || placeEntries.isEmpty())
		{
			emptyLayout.setVisibility(View.VISIBLE);
			placeListView.setVisibility(View.GONE);
		}
		else
		{
			emptyLayout.setVisibility(View.GONE);
			placeListView.setVisibility(View.VISIBLE);
		}
		
		placeAdapter.setDataSet(this.placeEntries);
		placeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds one custom-image marker per entry, tagged tagStartIndex + i so each tag equals the
	 * entry's index in placeEntries. Example: with 20 entries already held, a next page of 20 is
	 * passed with tagStartIndex 20 and gets tags 20 to 39. A non-numeric UsePlaceLat or
	 * UsePlaceLng makes Double.parseDouble throw. Without a map view the markers are dropped, and
	 * onResume re-adds them from placeEntries.
	 */
	void addPoiItems(ArrayList sgwVDQ01Entries, int tagStartIndex)
	{
		MapPOIItem[] POIItems = new MapPOIItem[sgwVDQ01Entries.size()];
		
		for(int i = 0; i < sgwVDQ01Entries.size(); i++)
		{
			POIItems[i] = new MapPOIItem();
			POIItems[i].setItemName(((SgwVDQ01Entry)sgwVDQ01Entries.get(i)).getValue("UsePlaceName"));
			POIItems[i].setTag((tagStartIndex + i));
			POIItems[i].setMapPoint(MapPoint.mapPointWithGeoCoord(
					Double.parseDouble(((SgwVDQ01Entry)sgwVDQ01Entries.get(i)).getValue("UsePlaceLat")),
					Double.parseDouble(((SgwVDQ01Entry)sgwVDQ01Entries.get(i)).getValue("UsePlaceLng"))
					));
			
			POIItems[i].setMarkerType(MapPOIItem.MarkerType.CustomImage);
			POIItems[i].setCustomImageResourceId(R.drawable.icon_map_normal_shopping_spot);
			POIItems[i].setSelectedMarkerType(MapPOIItem.MarkerType.CustomImage);
			POIItems[i].setCustomSelectedImageResourceId(R.drawable.icon_map_select_shopping_spot);
			POIItems[i].setCustomImageAutoscale(false);
			POIItems[i].setCustomImageAnchor(0.5f, 0.5f);
		}
		
		if(mapView != null)
			mapView.addPOIItems(POIItems);
	}
	
	/**
	 * Showing hides all three icons and starts a freshly loaded hide animation on icon 3 only;
	 * onAnimationEnd then moves the same animation to icon 2 and then icon 1.
	 */
	private void setTutorialVisible(boolean isVisible)
	{
		if(isVisible)
		{
			tutorialLayout.setVisibility(View.VISIBLE);
			
			tutorialIcon1.setVisibility(View.GONE);
			tutorialIcon2.setVisibility(View.GONE);
			tutorialIcon3.setVisibility(View.GONE);
			
			tutorialAnimation = AnimationUtils.loadAnimation(this, R.anim.use_place_tutorial_icon_hide);
			tutorialAnimation.setAnimationListener(this);
			
			tutorialIcon3.setVisibility(View.VISIBLE);
			tutorialIcon3.startAnimation(tutorialAnimation);
		}
		else
			tutorialLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Also removes the my-location marker, so callers run updateCurrentMarker afterwards to put it
	 * back.
	 */
	final void clearPoiItems()
	{
		if(mapView != null)
			mapView.removeAllPOIItems();
	}
	
	/**
	 * Runs asynchronously with this activity as result listener: a found address is written into
	 * regionNameText, a failure only logs.
	 */
	private void reverseGeocode(double latitude, double longitude)
	{
		MapPoint mapPoint = MapPoint.mapPointWithGeoCoord(latitude, longitude);
		MapReverseGeoCoder mapReverseGeoCoder = new MapReverseGeoCoder(getString(R.string.vpos_daum_map_api_key), mapPoint, this, this);
		mapReverseGeoCoder.startFindingAddress();
	}
	
	/**
	 * Does nothing until the cache coordinates are set and a map exists. The marker is not shown
	 * with a callout on touch, and its tag is a drawable resource id rather than a list index.
	 */
	final void updateCurrentMarker()
	{
		if(cacheLatitude == -1.0 || cacheLongitude == -1.0 || mapView == null)
			return;
		
		if(currentMarker == null)
			currentMarker = new MapPOIItem();
		else
			mapView.removePOIItem(currentMarker);
		
		currentMarker.setItemName(getString(R.string.text_my_location));
		currentMarker.setShowCalloutBalloonOnTouch(false);
		currentMarker.setTag(R.drawable.bubble_my_location);
		currentMarker.setMapPoint(MapPoint.mapPointWithGeoCoord(cacheLatitude, cacheLongitude));
		currentMarker.setMarkerType(MapPOIItem.MarkerType.CustomImage);
		currentMarker.setCustomImageResourceId(R.drawable.bubble_my_location);
		currentMarker.setCustomImageAutoscale(false);
		currentMarker.setCustomImageAnchor(0.5f, 0.5f);
		
		mapView.addPOIItem(currentMarker);
	}
	
	/**
	 * Takes codes in first-in, first-out order and returns -1 when the queue is empty.
	 */
	private int popPendingDialogCode()
	{
		int nextDialogCode = -1;
		
		if(pendingDialogCodes.size() > 0)
		{
			nextDialogCode = ((Integer)pendingDialogCodes.get(0)).intValue();
			pendingDialogCodes.remove(0);
		}
		
		return nextDialogCode;
	}
	
	/**
	 * Stores the popped code in pendingDialogCode and shows the matching dialog; -1 or an unknown
	 * code shows nothing. onDialogBtnClick calls this after each dismissal, so queued dialogs
	 * appear one after another.
	 */
	private void showPendingDialog()
	{
		pendingDialogCode = popPendingDialogCode();
		
		if(pendingDialogCode != -1)
		{
			Bundle pendingData = new Bundle();
			switch(pendingDialogCode)
			{
				case DIALOG_LOCATION_TERMS:
					showDialog("location_service_yack_yn", null);
					break;
				case DIALOG_GPS_SETTING:
					showDialog("gps_setting_noti", null);
					break;
			};
		}
	}
	
	/**
	 * Takes the last location LocationUtility has cached, or the default coordinate when it
	 * returns null, so both cache fields are always set afterwards.
	 */
	private void loadCacheLocation()
	{
		DebugMsg.d(TAG, "getCacheCurrentLocation()");
		
		Location cacheLocation = LocationUtility.requestCacheLocation();
		if(cacheLocation != null)
		{
			cacheLatitude = cacheLocation.getLatitude();
			cacheLongitude = cacheLocation.getLongitude();
		}
		else
		{
			cacheLatitude = DEFAULT_LATITUDE;
			cacheLongitude = DEFAULT_LONGITUDE;
		}
	}
	
	/**
	 * Asks the server for the location terms state; the SgwVGQ30Worker branch of onListCompleted
	 * reads LocationTermsId and LocationTermsYn from the answer.
	 */
	private void requestVgq30()
	{
		String requestBody = String.format(
				getResources().getString(R.string.DATA_API_VGQ30),
				new Object[] {
						RequestHelper.getMembershipServerURL()
				});
		
		RequestHelper.requestSgw("VGQ30", requestBody, this, null, messageHandler);
	}
	
	/**
	 * A Play Services check result of 2 shows the update dialog and continues at the default
	 * coordinate: a first-page request when no entries are held, otherwise a marker redraw. Any
	 * other result shows a progress dialog, posts message 0 to messageHandler with a 10000 ms
	 * delay and asks LocationUtility for a location update through a listener holding this
	 * activity.
	 */
	private void requestCurrentLocation()
	{
		DebugMsg.d(TAG, "requestCurrentLocation()");
		
		int checkPlayServiceResult = LocationUtility.checkPlayServices();
		if(checkPlayServiceResult == 2)
		{
			showDialog("google_play_service_update", null);
			// Chained assignment: current and cache coordinates both become the default, so the
			// my-location marker is drawn there too.
			currentLatitude = cacheLatitude = DEFAULT_LATITUDE;
			currentLongitude = cacheLongitude = DEFAULT_LONGITUDE;
			
			refreshMapView(currentLatitude, currentLongitude);
			
			if(placeEntries.size() == 0)
				requestVdq01(currentLatitude, currentLongitude, "", "");
			else
			{
				clearPoiItems();
				updateCurrentMarker();
				addPoiItems(placeEntries, 0);
			}
			
		}
		else
		{
			ProgressDialogUtility.showProgressDialog(this, this, "");
			
			Message msg = new Message();
			msg.what = 0;
			messageHandler.sendMessageDelayed(msg, 10000);
			
			LocationUtility.requestUpdateLocation(new UsePlaceLocationListener(this));
		}
	}
	
	/**
	 * A region result with both coordinates parsed recenters the map and requests the first page
	 * with the region name, so onListCompleted shows that name. A terms result of "Y" sends VGA30
	 * with the returned terms id; any other non-empty answer sends the user to region selection
	 * with a toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode)
		{
			case REQUEST_REGION_SELECT:
				if(resultCode == RESULT_OK)
				{
					String regionLat = data.getStringExtra("regionLat");
					String regionLon = data.getStringExtra("regionLon");
					String regionName = data.getStringExtra("regionName");
					
					if(!TextUtils.isEmpty(regionLat) && !TextUtils.isEmpty(regionLon))
					{
						// Double.parseDouble throws on a coordinate extra that is not a number.
						currentLatitude = Double.parseDouble(regionLat);
						currentLongitude = Double.parseDouble(regionLon);
						
						refreshMapView(currentLatitude, currentLongitude);
						requestVdq01(currentLatitude, currentLongitude, "", regionName);
					}
				}
				break;
				
			case REQUEST_LOCATION_TERMS:
				if(resultCode == RESULT_OK)
				{
					String re_locationTermsId = data.getStringExtra("locationTermsId");
					String re_agreeType = data.getStringExtra("agreeType");
					
					if(re_agreeType != null && !re_agreeType.isEmpty())
					{
						if(re_agreeType.equals("Y"))
							requestVga30(re_locationTermsId, re_agreeType);
						else
						{
							Intent intent = new Intent(UsePlaceActivity.this, RegionSelectActivity.class);
							startActivityForResult(intent, REQUEST_REGION_SELECT);
							Utility.showToast(this, getString(R.string.popup_msg_warning_select_region_site), Toast.LENGTH_SHORT);
						}
					}
				}
				break;
		}
	}
	
	  /**
	   * All three icons share one Animation object, so the identity check and the visible-icon
	   * pattern decide the next step: only 3 shown starts 2, 3 and 2 shown starts 1. Once all
	   * three are shown neither branch matches and the chain stops.
	   */
	  @Override
	  public void onAnimationEnd(Animation animation)
	  {
		if(animation == tutorialAnimation)
			if((tutorialIcon3.isShown()) && (!tutorialIcon2.isShown()) && (!tutorialIcon1.isShown()))
			{
				tutorialIcon3.clearAnimation();
				
				tutorialIcon2.setVisibility(View.VISIBLE);
				tutorialIcon2.startAnimation(tutorialAnimation);
			}
			else if((tutorialIcon3.isShown()) && (tutorialIcon2.isShown()) && (!tutorialIcon1.isShown()))
			{
				tutorialIcon2.clearAnimation();
				
				tutorialIcon1.setVisibility(View.VISIBLE);
				tutorialIcon1.startAnimation(tutorialAnimation);
			}
	  }
	  
	  @Override
	  public void onAnimationRepeat(Animation animation)
	  {
	  }
	  
	  @Override
	  public void onAnimationStart(Animation animation)
	  {
	  }
	  
	  /**
	   * While the tutorial is visible, back only closes it and stores the flag false, which keeps
	   * onListCompleted from showing it again.
	   */
	  @Override
	  public void onBackPressed()
	  {
		  if(tutorialLayout.isShown())
		  {
			  databaseManager.setUsePlaceTutorialVisible(false);
			  setTutorialVisible(false);
		  }
		  else
		  	super.onBackPressed();
	  }
	  
	  @Override
	  public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem currentMarker)
	  {
	  }
	  
	  /**
	   * The touched marker's tag is used as an index into placeEntries to open the detail screen
	   * with that entry's name and id and placeType "10".
	   */
	  @Override
	  public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem currentMarker, MapPOIItem.CalloutBalloonButtonType btnType)
	  {
		  DebugMsg.d(TAG, "onCalloutBalloonOfPOIItemTouched");
		  
		  int markerTag = currentMarker.getTag();
		  
		  if(placeEntries != null && placeEntries.size() >= markerTag)
		  {
			  Intent intent = new Intent(this, UsePlaceDetailActivity.class);
			  intent.putExtra("usePlaceName", ((SgwVDQ01Entry)placeEntries.get(markerTag)).getValue("UsePlaceName"));
			  intent.putExtra("usePlaceId", ((SgwVDQ01Entry)placeEntries.get(markerTag)).getValue("UsePlaceId"));
			  intent.putExtra("placeType", "10");
			  
			  startActivity(intent);
		  }
	  }

	  /**
	   * Called when the progress dialog is cancelled: dismisses it and cancels the running request
	   * through RequestHelper.cancel().
	   */
	  @Override
	  public void onCancel(DialogInterface dialog)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
		  RequestHelper.cancel();
	  }

	  /**
	   * The location button checks in order: member status "30" opens the join flow with a toast;
	   * location terms flag "N" re-asks the terms state with VGQ30; location info on requests a
	   * fix; otherwise the GPS dialog is queued. The list button sends type 2 when locationType is
	   * 0 and type 0 otherwise, along with the current center.
	   */
	  @Override
	  public void onClick(View view)
	  {
		  if(view == backButton)
			  finish();
		  else if(view == searchButton)
		  {
			  Intent intent = new Intent(this, OptionMenuTotalSearchActivity.class);
			  intent.putExtra("searchType", "04");
			  startActivity(intent);
		  }
		  else if(view == locationButton)
		  {
			  if(databaseManager.getMemberStatus().equals("30"))
			  {
				  Utility.showToast(this, getString(R.string.popup_msg_warning_service_join_element), Toast.LENGTH_SHORT);
				  
				  Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
				  intent.putExtra("extra_key_action", "extra_simple_join");
				  startActivity(intent);
			  }
			  else if(databaseManager.getLocationServiceYackYN().equals("N"))
				  requestVgq30();
			  else if(LocationUtility.isPlacementInfoOn())
				  requestCurrentLocation();
			  else
			  {
				  /** 
				  * GPS 설정이 꺼져 있을경우 다이얼로그 
				  */
				  pendingDialogCodes.add(Integer.valueOf(DIALOG_GPS_SETTING));
				  
				  // When a dialog is already showing, the code stays queued until onDialogBtnClick
				  // pops it.
				  if(pendingDialog == null || !pendingDialog.isShowing())
					  showPendingDialog();
			  }
		  }
		  else if(view == listButton)
		  {
			  GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_page_home_use_place), getString(R.string.ga_action_btn_click), null);
			  
			  Intent intent = new Intent(this, UsePlaceListActivity.class);
			  
			  if(locationType == LOCATION_TYPE_CURRENT)
				  intent.putExtra("use_place_type", LOCATION_TYPE_NEARBY);
			  else
				  intent.putExtra("use_place_type", LOCATION_TYPE_CURRENT);
			  
			  intent.putExtra("use_place_location_lat", currentLatitude);
			  intent.putExtra("use_place_location_lon", currentLongitude);
			  
			  startActivity(intent);
		  }
		  else if(view == regionButton)
		  {
			  Intent intent = new Intent(this, RegionSelectActivity.class);
			  startActivityForResult(intent, REQUEST_REGION_SELECT);
		  }
		  else if(view == tutorialLayout)
		  {
			  databaseManager.setUsePlaceTutorialVisible(false);
			  setTutorialVisible(false);
		  }
	  }
	  
	  /**
	   * Registers the refresh receiver, which onDestroy unregisters, binds views, then picks a
	   * start location. With location info on and the cache unset or at the default, which is
	   * always so on a fresh instance, it loads the cached fix; if that still gives the default it
	   * calls requestCurrentLocation and returns, skipping the shared centering and first request
	   * below. Every other branch falls through to them.
	   */
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.use_place_layout);
		  
		  IntentFilter intentFilter = new IntentFilter();
		  ipcReceiver = new UsePlaceRefreshReceiver(this);
		  intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		  intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		  registerReceiver(ipcReceiver, intentFilter);
		  
		  appContext = this;
		  databaseManager = DatabaseManager.getSingleton(this);
		  setupViews();
		  
		  if(databaseManager.getMemberStatus().equals("30"))
		  {
			  cacheLatitude = DEFAULT_LATITUDE;
			  cacheLongitude = DEFAULT_LONGITUDE;
		  }
		  else if(databaseManager.getLocationServiceYackYN().equals("N"))
		  {
			  cacheLatitude = DEFAULT_LATITUDE;
			  cacheLongitude = DEFAULT_LONGITUDE;
			  
			  if(placeEntries.size() == 0)
				  requestVgq30();
			  
		  }
		  else if(LocationUtility.isPlacementInfoOn())
		  {
			  if(cacheLatitude == -1.0
					  || cacheLongitude == -1.0
					  || cacheLatitude == DEFAULT_LATITUDE
					  || cacheLongitude == DEFAULT_LONGITUDE)
			  {
				  // Entries are dropped so the first request below or in requestCurrentLocation
				  // starts a new list.
				  placeEntries.clear();
				  loadCacheLocation();
				  
				  if(cacheLatitude == DEFAULT_LATITUDE || cacheLongitude == DEFAULT_LONGITUDE)
				  {
					  requestCurrentLocation();
					  return;
				  }
			  }
		  }
		  else
		  {
			  cacheLatitude = DEFAULT_LATITUDE;
			  cacheLongitude = DEFAULT_LONGITUDE;
			  
			  pendingDialogCodes.add(Integer.valueOf(DIALOG_GPS_SETTING));
			  
			  if(pendingDialog == null || !pendingDialog.isShowing())
				  showPendingDialog();
		  }
		  
		  // The map is centered on the cache coordinates and all later requests use this center
		  // until a region or new fix changes it.
		  currentLatitude = cacheLatitude;
		  currentLongitude = cacheLongitude;
		  
		  refreshMapView(currentLatitude, currentLongitude);
		  
		  if(placeEntries.size() == 0)
			  requestVdq01(currentLatitude, currentLongitude, "", "");
		  else
		  {
			  clearPoiItems();
			  updateCurrentMarker();
			  addPoiItems(placeEntries, 0);
		  }
	  }

	  /**
	   * Disconnects location updates, unregisters the receiver once and nulls it, then recycles
	   * the view tree's resources through RecycleUtils.
	   */
	  @Override
	  protected void onDestroy()
	  {
		  super.onDestroy();
		  
		  LocationUtility.requestDisconnect();
		  
		  if(ipcReceiver != null)
		  {
			  ipcReceiver.clearAbortBroadcast();
			  unregisterReceiver(ipcReceiver);
			  ipcReceiver = null;
		  }
		  
		  RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	  }

	  /**
	   * Routes by dialog tag and button position. Session expiry: 2 broadcasts a restart, 1 or 100
	   * ends the app. Location terms: 2 agrees with the terms id kept from the VGQ30 answer, 3
	   * opens the terms screen, anything else opens region selection. GPS: 1 opens location
	   * settings. Play Services: 1 opens the store page. Every path then dismisses and shows the
	   * next queued dialog.
	   */
	  @Override
	  public void onDialogBtnClick(CustomDialog dialog, int position, boolean checkboxOn, int requestCode, ArrayList extraData)
	  {
		  if(dialog.getTag().equals("sessionExpiredDialog"))
		  {
			  if(position == 2)
				  sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			  else if(position == 1)
			  	IntroActivity.UsimWalletFinish();
			  else if(position == 100)
			  	IntroActivity.UsimWalletFinish();
		  }
		  else if(dialog.getTag().equals("location_service_yack_yn"))
		  {
			  if(position == 2)
				  requestVga30(locationTermsId, "Y");
			  else if(position == 3)
			  {
				  Intent intent = new Intent(this, LocationServiceProvisionActivity.class);
				  intent.putExtra("locationTermsId", locationTermsId);
				  startActivityForResult(intent, REQUEST_LOCATION_TERMS);
			  }
			  else
			  {
					Intent intent = new Intent(UsePlaceActivity.this, RegionSelectActivity.class);
					startActivityForResult(intent, REQUEST_REGION_SELECT);
					Utility.showToast(this, getString(R.string.popup_msg_warning_select_region_site), Toast.LENGTH_SHORT);
			  }
		  }
		  else if(dialog.getTag().equals("gps_setting_noti"))
		  {
			  if(position == 1)
				  startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), DIALOG_LOCATION_TERMS);
		  }
		  else if(dialog.getTag().equals("google_play_service_update"))
		  {
			  if(position == 1)
			  {
				  Intent intent = new Intent("android.intent.action.VIEW", Uri.parse( "market://details?id=com.google.android.gms"));
				  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  startActivity(intent);
			  }
		  }
		  
		  dialog.dismiss();
		  showPendingDialog();
	  }
	  
	  @Override
	  public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint)
	  {
		  DebugMsg.d(TAG, "onDraggablePOIItemMoved");
	  }
	  
	  @Override
	  public void onGridItemButtonClick(int position, int id)
	  {
	  }
	  
	  /**
	   * The first entry of showingAds carries the result Code and Message. For VDQ01, "200"
	   * replaces the list on a first page or appends on a next page, "400" shows the empty layout,
	   * and any other code shows a "Message [Code]" toast. For VGQ30, "200" stores the terms id
	   * and either marks terms agreed and locates or queues the terms dialog. The progress dialog
	   * is dismissed at the end for every worker.
	   */
	  @Override
	  public void onListCompleted(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  DebugMsg.d(TAG, "onListCompleted(" + listWorker.getClass().getSimpleName() + ")");
		  
		  if(listWorker instanceof SgwVDQ01Worker)
		  {
			  ArrayList showingAds = ((SgwVDQ01Worker)listWorker).getShowingAds();
			  ArrayList bodyInfo = ((SgwVDQ01Worker)listWorker).getBodyInfo();
			  
			  if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200"))
			  {
				  // Stays 0 for a first page; for a next page it becomes the old list size so new
				  // marker tags continue the index sequence.
				  int addPoiTagIndex = 0;
				  
				  if(!searchByRegion)
				  {
					  placeEntries.clear();
					  lastContentKey = "";
					  clearPoiItems();
					  
					  placeEntries.addAll(bodyInfo);
					  
					  HashMap extraParam = requestReq.getHeaderProperty();
					  // Without a region name the label is filled later by reverse geocoding the
					  // center, and the type becomes 0; with one, the name is shown at once and
					  // the type becomes 1.
					  if(extraParam == null || TextUtils.isEmpty((CharSequence)extraParam.get("regionName")))
					  {
						  reverseGeocode(currentLatitude, currentLongitude);
						  placeAdapter.setLocationType(0);
						  locationType = LOCATION_TYPE_CURRENT;
					  }
					  else
					  {
						  regionNameText.setText((CharSequence)extraParam.get("regionName"));
						  placeAdapter.setLocationType(1);
						  locationType = 1;
					  }
					  
					  updatePlaceList(placeEntries);
					  // The adapter is attached again after the data set was replaced.
					  placeListView.setAdapter(placeAdapter);
				  }
				  else
				  {
					  addPoiTagIndex = placeEntries.size();
					  placeEntries.addAll(bodyInfo);
					  
					  updatePlaceList(placeEntries);
				  }
				  
				  updateCurrentMarker();
				  addPoiItems(bodyInfo, addPoiTagIndex);
				  
				  // The tutorial is shown after each successful place result for as long as the
				  // stored flag stays true.
				  if(databaseManager.getUsePlaceTutorialVisible())
					  setTutorialVisible(true);
			  }
			  else
			  {
				  if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400"))
					  updatePlaceList(null);
				  else
					  Utility.showToast(
							  this,
							  (new StringBuilder(String.valueOf(((SgwEntryBase)showingAds.get(0)).getValue("Message"))))
							  	.append(" [")
							  	.append(((SgwEntryBase)showingAds.get(0)).getValue("Code"))
							  	.append("]")
							  	.toString(),
							  	0
							  	);
			  }
		  }
		  else if(listWorker instanceof SgwVGQ30Worker)
		  {
			  ArrayList showingAds = ((SgwVGQ30Worker)listWorker).getShowingAds();
			  
			  if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200"))
			  {
				  ArrayList bodyInfo = ((SgwVGQ30Worker)listWorker).getBodyInfo();
				  if(bodyInfo != null && !bodyInfo.isEmpty())
				  {
					  locationTermsId = ((SgwVGQ30Entry)bodyInfo.get(0)).getValue("LocationTermsId");
					  
					  // Only "Y" counts as agreed; any other value queues the terms dialog, whose
					  // agree button sends VGA30 with the id stored just above.
					  if(((SgwVGQ30Entry)bodyInfo.get(0)).getValue("LocationTermsYn").equals("Y"))
					  {
						  databaseManager.setLocationServiceYackYN("Y");
						  
						  if(LocationUtility.isPlacementInfoOn())
							  requestCurrentLocation();
						  else
						  {
							  pendingDialogCodes.add(Integer.valueOf(DIALOG_GPS_SETTING));
							  if(pendingDialog == null || !pendingDialog.isShowing())
								  showPendingDialog();
						  }
					  }
					  else
					  {
						  pendingDialogCodes.add(Integer.valueOf(DIALOG_LOCATION_TERMS));
						  
						  if(pendingDialog == null || !pendingDialog.isShowing())
							  showPendingDialog();
					  }
				  }
				  
				  ProgressDialogUtility.dismissProgressDialog();
			  }
			  else
			  {
				  ProgressDialogUtility.dismissProgressDialog();
				  
				  Utility.showToast(
						  this,
						  (new StringBuilder(String.valueOf(((SgwEntryBase)showingAds.get(0)).getValue("Message"))))
							  .append(" [")
						  	.append(((SgwEntryBase)showingAds.get(0)).getValue("Code"))
						  	.append("]")
						  	.toString(),
						  	0
						  	);
			  }
		  }
		  
		  ProgressDialogUtility.dismissProgressDialog();
	  }
	  
	  @Override
	  public void onListFailed(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
	  }
	  
	  @Override
	  public void onNetworkBlock(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
		  Utility.showToast(this, getResources().getString(R.string.mobile_wireless_message), Toast.LENGTH_SHORT);
	  }
	  
	  @Override
	  public void onNetworkFailed(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
		  Utility.showToast(this, getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT);
	  }
	  
	  @Override
	  public void onPOIItemSelected(MapView mapView, MapPOIItem mapPOIItem)
	  {
		  DebugMsg.d(TAG, "onPOIItemSelected");
	  }
	  
	  @Override
	  public void onParsingException(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
		  Utility.showToast(this, getResources().getString(R.string.text_parsing_exception), Toast.LENGTH_SHORT);
	  }
	  
	  /**
	   * Removes the map view and its container from the frame and nulls both, which is what makes
	   * refreshMapView and onResume rebuild them. It also drops the pending 10 second message and
	   * the progress dialog.
	   */
	  @Override
	  protected void onPause()
	  {
		  super.onPause();
		  
		  if(mapFrame != null && mapContainer != null && mapView != null)
		  {
			  mapContainer.removeAllViews();
			  mapView = null;
			  mapFrame.removeView(mapContainer);
			  mapContainer = null;
		  }
		  
		  messageHandler.removeMessages(0);
		  ProgressDialogUtility.dismissProgressDialog();
	  }
	  
	  /**
	   * Rebuilds only when onPause has removed the container; on the first resume after onCreate
	   * the container from setupViews still exists and nothing is redone. The rebuild redraws the
	   * center, the my-location marker and every held entry with tags from 0.
	   */
	  @Override
	  protected void onResume()
	  {
		  super.onResume();
		  
		  if(mapContainer == null)
		  {
			  mapContainer = (ViewGroup)getLayoutInflater().inflate(R.layout.use_place_map_vpslayout, null);
			  mapFrame.addView(mapContainer, 0);
			  
			  refreshMapView(currentLatitude, currentLongitude);
			  updateCurrentMarker();
			  
			  if(placeEntries != null && placeEntries.size() > 0)
				  addPoiItems(placeEntries, 0);
			  
		  }
	  }
	  
	  @Override
	  public void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder mapReverseGeoCoder)
	  {
		  DebugMsg.d(TAG, "findAddress FAIL");
	  }
	  
	  @Override
	  public void onReverseGeoCoderFoundAddress(MapReverseGeoCoder mapReverseGeoCoder, String address)
	  {
		  DebugMsg.d(TAG, "findAddress SUCCESS");
		  
		  regionNameText.setText(address);
	  }
	  
	  /**
	   * The end is reached when firstVisibleItem >= totalItemCount - visibleItemCount; e.g. 20
	   * items with 4 visible triggers once the first visible index is 16. The next page is
	   * requested only when the last entry has ContYn "Y" and its ContKey differs from the last
	   * one sent, using the current center and no region name.
	   */
	  @Override
	  public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	  {
		  if((firstVisibleItem >= (totalItemCount - visibleItemCount))
				  && (totalItemCount != 0)
				  && (placeEntries != null)
				  && (placeEntries.size() > 0))
		  {
			  String nextKey = ((SgwVDQ01Entry)placeEntries.get(placeEntries.size() - 1)).getValue("ContKey");
			  if(((SgwVDQ01Entry)placeEntries.get(placeEntries.size() - 1)).getValue("ContYn").equals("Y") && !nextKey.equals(lastContentKey))
			  {
				  requestVdq01(currentLatitude, currentLongitude, nextKey, "");
				  lastContentKey = nextKey;
			  }
		  }
		  
	  }
	
	  @Override
	  public void onScrollStateChanged(AbsHListView view, int scrollState)
	  {
	  }
	  
	  /**
	   * Dismisses the progress dialog and shows the session expiry dialog, whose buttons restart
	   * or end the app.
	   */
	  @Override
	  public void onSessionExpired(AbstractContentListWorker listWorker, ContentListRequest requestReq)
	  {
		  ProgressDialogUtility.dismissProgressDialog();
		  showDialog("sessionExpiredDialog", null);
	  }
	  
	  @Override
	  protected void onStart()
	  {
		  super.onStart();
		  GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.ga_page_home_use_place));
	  }

	  /**
	   * index is the entry's position in placeEntries, the same position the adapter shows it at.
	   */
	  @Override
	  public void onSubBtnInItemClick(BaseAdapter listAdapter, View v, int index)
	  {
		  Intent intent = new Intent(this, UsePlaceDetailActivity.class);
		  intent.putExtra("usePlaceName", ((SgwVDQ01Entry)placeEntries.get(index)).getValue("UsePlaceName"));
		  intent.putExtra("usePlaceId", ((SgwVDQ01Entry)placeEntries.get(index)).getValue("UsePlaceId"));
		  intent.putExtra("placeType", "10");
		  
		  startActivity(intent);
	  }
}
