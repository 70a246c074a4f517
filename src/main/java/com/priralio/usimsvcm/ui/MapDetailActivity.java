/*
 * Shows a Daum map centred on the device's cached location, or a fixed fallback point, with a
 * current-location marker, the reverse-geocoded address of that point, and markers for nearby use
 * places. onCreate reads the content id, brand id and content type from the intent and picks a
 * path. Type "01" first asks VBQ01 for brands, then picks the only brand itself or lets the user
 * choose one in a dialog, and either way requests VDQ01 places. Types "06", "03", "05" and "02" go
 * straight to VDQ01, and other types send no request. Results come back through the
 * IContentListListener callbacks, which redraw markers and dismiss the shared progress spinner.
 * onPause discards the MapView and onResume rebuilds it through moveMapCenter, re-adding the
 * markers kept in usePlaceList.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVBQ01Worker;
import com.priralio.usimsvcm.model.SgwVDQ01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.ui.adapter.NMapDialogAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPOIItem.CalloutBalloonButtonType;
import net.daum.mf.map.api.MapPOIItem.MarkerType;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapReverseGeoCoder;
import net.daum.mf.map.api.MapReverseGeoCoder.ReverseGeoCodingResultListener;
import net.daum.mf.map.api.MapView;
import net.daum.mf.map.api.MapView.POIItemEventListener;

public class MapDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener, ReverseGeoCodingResultListener, POIItemEventListener {
    /**
     * Fallback coordinates that loadCurrentLocation uses when no cached location exists or the
     * stored location setting is not "Y".
     */
    private static final double DEFAULT_LATITUDE = 37.5662952;
    private static final double DEFAULT_LONGITUDE = 126.9779451;
    public static final String EXTRA_KEY_BRANDID = "brandId";
    public static final String EXTRA_KEY_CONTENTID = "contentId";
    public static final String EXTRA_KEY_CONTENTTYPE = "contentType";
    /**
     * Content type codes compared against the contentType extra in onCreate, initViews and
     * onListCompleted.
     */
    public static final String EXTRA_VALUE_BRAND = "06";
    public static final String EXTRA_VALUE_COUPON = "03";
    public static final String EXTRA_VALUE_MEMBERSHIP = "01";
    public static final String EXTRA_VALUE_MENUPAN_COUPON = "05";
    public static final String EXTRA_VALUE_STAMP = "02";
    public static final String EXTRA_VALUE_STORE = "04";
    private Button actionButton;
    private ActivityActionReceiver actionReceiver;
    private Button backButton;
    /**
     * Raw list of SgwVBQ01Entry items from the last successful VBQ01 response. Both the brand
     * dialog and onDialogBtnClick index into it.
     */
    ArrayList brandList = null;
    String brandId = "";
    String contentType = "";
    String contentId = "";
    private DatabaseManager dbManager;
    private NMapDialogAdapter dialogAdapter;
    private ArrayList pendingList = null;
    /**
     * -1 means "not set yet". showCurrentLocationMarker draws no current-location marker while
     * either value is -1.
     */
    double currentLatitude = -1.0d;
    double currentLongitude = -1.0d;
    /**
     * Copy of the coordinates taken in onCreate. Brand-based VDQ01 requests use these, while
     * onResume and the marker code use currentLatitude.
     */
    double initLatitude = -1.0d;
    double initLongitude = -1.0d;

    private ListView listView;
    private ViewGroup mapContainer;
    private LinearLayout mapLayout;
    private MapView mapView;
    private TextView titleView;
    private LinearLayout addressLayout;
    private TextView addressView;
    private Button locationButton;
    private Dialog progressDialog;
    private MapPOIItem currentLocationMarker;
    private LocationListener locationListener;
    private LocationManager locationManager;
    private NetworkStater networkStater;

    /**
     * Passed to every RequestHelper.requestSgw call made here.
     */
    private Handler responseHandler = new ResponseHandler(this);

    /**
     * SgwVDQ01Entry items from the last successful VDQ01 response. A list position equals the tag
     * of the marker built from it, because addPoiMarkers is always called with index 0.
     */
    ArrayList usePlaceList = null;

    /**
     * Runs right after the extras are read, so the TextUtils comparisons and request building
     * later on see "" where an extra was absent.
     */
    private void fillMissingExtras() {
        if(contentId == null) {
            contentId ="";
        }

        if(brandId == null) {
            brandId ="";
        }
        if(contentType== null) {
            contentType ="";
        }
    }

    /**
     * Creates the MapView lazily, because onPause throws it away. Requires mapContainer to be
     * attached first, which initViews or onResume does.
     */
    private void moveMapCenter(double latitude, double longitude) {

        if(this.mapView == null) {
            this.mapView = new MapView(this);
            this.mapView.setDaumMapApiKey(getString(R.string.map_key));
            // Screens with density 2.0 or more get HD tiles and zoom level 1.0, and other screens
            // get zoom level 1.5.
            if (Utility.getDensity() >= 2.0f) {
                this.mapView.setHDMapTileEnabled(true);
                this.mapView.setZoomLevelFloat(1.0f, true);
            } else {
                this.mapView.setZoomLevelFloat(1.5f, true);
            }
            this.mapView.setCalloutBalloonAdapter(new CalloutBalloonAdapter2(this));
            this.mapView.setPOIItemEventListener(this);
            // The new MapView goes into whichever container is current, so mapContainer must not
            // be null here.
            this.mapContainer.addView(this.mapView);
        }
        // Runs on every call, so an existing map is recentred with animation rather than rebuilt.
        this.mapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(latitude, longitude), true);
    }

    /**
     * Shows the cancellable spinner, with this activity as its cancel listener, then sends the
     * VDQ01 query. The format arguments are fixed literals plus the coordinates and ids. The reply
     * reaches onListCompleted or one of the failure callbacks, and each of those dismisses the
     * spinner.
     */
    final void requestNearbyPlaces(double latitude, double longitude, String contentId, String contentType, String brandId) {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.spinner_process_message));
        RequestHelper.requestSgw("VDQ01", String.format(getResources().getString(R.string.SGW_VDQ01_002_Configuration_Address), new Object[]{RequestHelper.getMembershipServerURL(), EXTRA_VALUE_MEMBERSHIP, "", "", Double.valueOf(latitude), Double.valueOf(longitude), "", contentId, contentType, brandId, "50", "", ""}), this, null, this.responseHandler);
    }

    /**
     * Chooses the dialog contents by tag. The same tag later lets onDialogBtnClick tell the
     * dialogs apart, and an unknown tag still shows an empty CustomDialog.
     */
    private void showCustomDialog(String tag, Bundle data) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        if (tag.equals("membership_map_brand_list")) {
            ArrayList<String> brandListItems = new ArrayList();
            // Needs brandList to be non-null, so it is only reached after a successful VBQ01 reply
            // has been stored.
            for (int i = 0; i < this.brandList.size(); i++) {
                brandListItems.add(((SgwVBQ01Entry) this.brandList.get(i)).getValue("BrandName"));
            }
            dialog.setTypeWithData(101, getString(R.string.membership_select_brand), null, brandListItems, null, null);
        } else if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.app_name), getString(R.string.session_expired_message), null, getString(R.string.session_expired_message_ex), getString(R.string.dialog_btn_text_ok));
        } else if (tag.equals("google_play_service_update")) {
            dialog.setTypeWithData(100, getString(R.string.app_name), getString(R.string.google_play_service_update_info), getString(R.string.google_play_service_update_btn));
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Sends VBQ01 with the content id as the use place id. onListCompleted either dismisses the
     * spinner or keeps it for the follow-up VDQ01 request.
     */
    private void requestBrandList(String usePlaceId, String placeType) {
        ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.spinner_process_message));
        RequestHelper.requestSgw("VBQ01", String.format(getString(R.string.SGW_VBQ01_002_Configuration_Address), new Object[]{RequestHelper.getMembershipServerURL(), usePlaceId, placeType}), this, null, this.responseHandler);
    }

    /**
     * Builds one custom-image marker per entry and adds them in a single batch. Latitude and
     * longitude go through Double.parseDouble, so a non-numeric value throws NumberFormatException
     * before any marker is added.
     */
    private void addPoiMarkers(ArrayList poiList, int index) {
        MapPOIItem[] items = new MapPOIItem[poiList.size()];
        for (int i = 0; i < poiList.size(); i++) {
            items[i] = new MapPOIItem();
            items[i].setItemName(((SgwVDQ01Entry) poiList.get(i)).getValue("UsePlaceName"));
            // The tag is the position in poiList plus the offset. onCalloutBalloonOfPOIItemTouched
            // uses it to look the place up again.
            items[i].setTag(index + i);
            items[i].setMapPoint(MapPoint.mapPointWithGeoCoord(Double.parseDouble(((SgwVDQ01Entry) poiList.get(i)).getValue("UsePlaceLat")), Double.parseDouble(((SgwVDQ01Entry) poiList.get(i)).getValue("UsePlaceLng"))));
            items[i].setMarkerType(MarkerType.CustomImage);
            items[i].setCustomImageResourceId(R.drawable.md_map_marker);
            items[i].setSelectedMarkerType(MarkerType.CustomImage);
            items[i].setCustomSelectedImageResourceId(R.drawable.md_map_marker_click);
            items[i].setCustomImageAutoscale(false);
            items[i].setCustomImageAnchor(0.5f, 0.5f);
        }
        // Needs a live mapView, which moveMapCenter or onResume creates before this runs.
        this.mapView.addPOIItems(items);
    }

    private void initViews() {
        this.backButton = (Button) findViewById(R.id.back_button);
        this.backButton.setBackgroundResource(R.drawable.selector_back_button);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.titleView.setText(getString(R.string.event_place));

        this.addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        this.addressView = (TextView) findViewById(R.id.address_tv);
        this.locationButton = (Button) findViewById(R.id.location_btn);
        this.locationButton.setOnClickListener(this);

        // Stamp, coupon and menu coupon screens hide the address row and location button. All
        // other types, including an empty type, show them.
        if (TextUtils.equals(contentType, EXTRA_VALUE_STAMP) || TextUtils.equals(contentType, EXTRA_VALUE_COUPON) || TextUtils.equals(contentType, EXTRA_VALUE_MENUPAN_COUPON)) {
            this.addressLayout.setVisibility(View.GONE);
            this.locationButton.setVisibility(View.GONE);
        } else {
            this.addressLayout.setVisibility(View.VISIBLE);
            this.locationButton.setVisibility(View.VISIBLE);
        }
        this.mapLayout = (LinearLayout) findViewById(R.id.map_layout);
        // Inflated without a parent and added by hand, so onPause can detach it and onResume can
        // add a fresh one.
        this.mapContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.daum_map_layout, null);
        this.mapLayout.addView(this.mapContainer);
    }

    /**
     * Asynchronous: the address or the failure comes back to this activity through the
     * ReverseGeoCodingResultListener callbacks.
     */
    private void findAddress(double latitude, double longitude) {
        new MapReverseGeoCoder(getString(R.string.map_key), MapPoint.mapPointWithGeoCoord(latitude, longitude), this, this).startFindingAddress();
    }

    /**
     * Sets the current position on every path, so afterwards neither coordinate is -1. With no
     * cached fix or a stored flag other than "Y", the result is 37.5662952, 126.9779451.
     */
    private void loadCurrentLocation() {
        Location location = LocationUtility.requestCacheLocation();
        if (location == null || !this.dbManager.getLocationServiceYackYN().equals("Y")) {
            this.currentLatitude = DEFAULT_LATITUDE;
            this.currentLongitude = DEFAULT_LONGITUDE;
            return;
        }
        this.currentLatitude = location.getLatitude();
        this.currentLongitude = location.getLongitude();
    }

    /**
     * Reuses one marker object across redraws and does nothing until the coordinates are set and a
     * map exists.
     */
    private void showCurrentLocationMarker() {
        if (this.currentLatitude != -1.0d && this.currentLongitude != -1.0d && this.mapView != null) {
            if (this.currentLocationMarker == null) {
                this.currentLocationMarker = new MapPOIItem();
            } else {
                // Removes the earlier copy first so that repeated calls leave only one
                // current-location marker on the map.
                this.mapView.removePOIItem(this.currentLocationMarker);
            }
            this.currentLocationMarker.setItemName(getString(R.string.current_gps_text));
            this.currentLocationMarker.setShowCalloutBalloonOnTouch(false);
            this.currentLocationMarker.setTag(R.drawable.md_map_now);
            this.currentLocationMarker.setMapPoint(MapPoint.mapPointWithGeoCoord(this.currentLatitude, this.currentLongitude));
            this.currentLocationMarker.setMarkerType(MarkerType.CustomImage);
            this.currentLocationMarker.setCustomImageResourceId(R.drawable.md_map_now);
            this.currentLocationMarker.setCustomImageAutoscale(false);
            this.currentLocationMarker.setCustomImageAnchor(0.5f, 0.5f);
            this.mapView.addPOIItem(this.currentLocationMarker);
        }
    }

    /**
     * Removes every marker, including the current-location marker, so callers re-add that marker
     * afterwards.
     */
    private void clearPoiItems() {
        if (this.mapView != null) {
            this.mapView.removeAllPOIItems();
        }
    }

    @Override
	public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem) {
	}

	@Override
	public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, CalloutBalloonButtonType buttonType) {
        DebugMsg.d("","onCalloutBalloonOfPOIItemTouched");
        // Tags equal positions in usePlaceList, because addPoiMarkers is called with index 0.
        int markerTag = mapPOIItem.getTag();

        // ignore markers without a loaded place list
        if(this.usePlaceList == null || this.usePlaceList.size() < markerTag) return;

        // Opens the place detail screen with the tapped place's name and id.
        Intent  intent= new Intent(this, UsePlaceDetailActivity.class);
        intent.putExtra("usePlaceName", ((SgwVDQ01Entry) this.usePlaceList.get(markerTag)).getValue("UsePlaceName"));
        intent.putExtra("usePlaceId", ((SgwVDQ01Entry) this.usePlaceList.get(markerTag)).getValue("UsePlaceId"));
        intent.putExtra("placeType", "10");
        startActivity(intent);
	}

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the spinner also cancels the pending request through RequestHelper, so its
        // callbacks do not redraw the map later.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            finish();
        } else if (view == this.locationButton && LocationUtility.isPlacementInfoOn()) {
            ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.spinner_process_message));
            requestCurrentLocation();
        }
    }

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        this.actionReceiver = new ActivityActionReceiver(this);
        filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        // Registered before the layout is set. onDestroy unregisters it and clears the field so
        // this happens only once.
        registerReceiver(this.actionReceiver, filter);
        setContentView(R.layout.map_detail_layout);
        this.dbManager = DatabaseManager.getSingleton(this);
        DebugMsg.d("", new StringBuilder(String.valueOf(this.mClassName)).append(" onCreate() : ").toString());
        // If the intent lacks extras, the fields stay null until fillMissingExtras
        // replaces them.
        try {
            Intent intent = getIntent();
            this.contentId = intent.getStringExtra(EXTRA_KEY_CONTENTID);
            this.brandId = intent.getStringExtra(EXTRA_KEY_BRANDID);
            this.contentType = intent.getStringExtra(EXTRA_KEY_CONTENTTYPE);
            // Replace missing extras with empty strings
            fillMissingExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        initViews();
        loadCurrentLocation();
        // Snapshot of the start position, taken before any request can change the current values.
        this.initLatitude = this.currentLatitude;
        this.initLongitude = this.currentLongitude;
        moveMapCenter(this.initLatitude, this.initLongitude);
        showCurrentLocationMarker();
        // The address lookup runs alongside any VDQ01 request, and onListCompleted may start a
        // second lookup for another point.
        findAddress(this.currentLatitude, this.currentLongitude);
        
        // Membership content resolves a brand first. Store ("04") and other types stop here with
        // only the map and current-location marker.
        if (TextUtils.equals(this.contentType, EXTRA_VALUE_MEMBERSHIP)) {
            requestBrandList(this.contentId, this.contentType);
        } else if (TextUtils.equals(this.contentType, EXTRA_VALUE_BRAND) || TextUtils.equals(this.contentType, EXTRA_VALUE_COUPON) || TextUtils.equals(this.contentType, EXTRA_VALUE_MENUPAN_COUPON) || TextUtils.equals(this.contentType, EXTRA_VALUE_STAMP)) {
            requestNearbyPlaces(this.currentLatitude, this.currentLongitude, this.contentId, this.contentType, this.brandId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes location updates only when both the manager and the listener have been set.
        if (!(this.locationManager == null || this.locationListener == null)) {
            this.locationManager.removeUpdates(this.locationListener);
        }
        if (this.actionReceiver != null) {
            // Clears the abort flag, then unregisters, and nulls the field so a second pass skips
            // it.
            this.actionReceiver.clearAbortBroadcast();
            unregisterReceiver(this.actionReceiver);
            this.actionReceiver = null;
        }
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int position, boolean isMulti, int index, ArrayList selectedItems) {
        if (dialog.getTag().equals("membership_map_brand_list")) {
            // Position 99 carries the chosen list index. The brand request passes type "06" in
            // place of the original membership type.
            if (position == 99) {
                this.brandId = ((SgwVBQ01Entry) this.brandList.get(index)).getValue("BrandId");
                requestNearbyPlaces(this.initLatitude, this.initLongitude, this.contentId, EXTRA_VALUE_BRAND,  ((SgwVBQ01Entry) this.brandList.get(index)).getValue("BrandId"));
            }
        } else if (dialog.getTag().equals("sessionExpiredDialog")) {
            // Position 2 broadcasts a restart, positions 1 and 100 finish the app through
            // IntroActivity, and other positions only close the dialog.
            if (position == 2) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (position == 1 || position == 100) {
                IntroActivity.UsimWalletFinish();
            }
        } else if (dialog.getTag().equals("google_play_service_update") && position == 1) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.gms"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs for every tag and position, so each button press closes the dialog.
        dialog.dismiss();
    }

    @Override
     public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint point) {
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        if (worker instanceof SgwVBQ01Worker) {
            // Success is judged by the Code value "200" in the first entry of getShowingAds. Any
            // other code only dismisses the spinner.
            if (((SgwEntryBase) ((SgwVBQ01Worker) worker).getShowingAds().get(0)).getValue("Code").equals("200")) {
                this.brandList = ((SgwVBQ01Worker) worker).getBodyInfo();
                // With several brands the spinner is dismissed before the chooser appears, and the
                // user's pick triggers the next request.
                if (this.brandList.size() > 1) {
                    ProgressDialogUtility.dismissProgressDialog();
                    showCustomDialog("membership_map_brand_list", null);
                } else if (this.brandList.size() == 1) {
                    this.brandId = ((SgwVBQ01Entry) this.brandList.get(0)).getValue("BrandId");
                    requestNearbyPlaces(this.initLatitude, this.initLongitude, this.contentId, EXTRA_VALUE_BRAND, ((SgwVBQ01Entry) this.brandList.get(0)).getValue("BrandId"));
                } else {
                    // Zero brands: the flow ends with no place request.
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else if (worker instanceof SgwVDQ01Worker) {
            if (((SgwEntryBase) ((SgwVDQ01Worker) worker).getShowingAds().get(0)).getValue("Code").equals("200")) {
                // Replaces the previous list, so marker tags from earlier responses now point into
                // the new list.
                this.usePlaceList = ((SgwVDQ01Worker) worker).getBodyInfo();
                double newLat = this.currentLatitude;
                double newLong = this.currentLongitude;
                // Checks the contentType field, not the type sent in the request. Membership
                // requests sent as "06" therefore keep the map where it was, while a stamp result
                // with places moves the map and title to the first place.
                if (this.usePlaceList.size() > 0 && (TextUtils.equals(contentType, EXTRA_VALUE_STAMP) || TextUtils.equals(contentType, EXTRA_VALUE_COUPON)||TextUtils.equals(contentType, EXTRA_VALUE_MENUPAN_COUPON))) {
                    SgwVDQ01Entry entry = (SgwVDQ01Entry) this.usePlaceList.get(0);
                    newLat = Double.parseDouble(entry.getValue("UsePlaceLat"));
                    newLong = Double.parseDouble(entry.getValue("UsePlaceLng"));
                    moveMapCenter(newLat, newLong);
                    this.titleView.setText(entry.getValue("UsePlaceName"));
                }
                // Clearing first keeps markers from an earlier response from piling up, and the
                // current-location marker is then put back.
                clearPoiItems();
                showCurrentLocationMarker();
                // newLat and newLong still hold the current position unless the branch above moved
                // the map to the first place.
                findAddress(newLat, newLong);
                addPoiMarkers(this.usePlaceList, 0);
            } else {
                clearPoiItems();
                showCurrentLocationMarker();
                findAddress(this.currentLatitude, this.currentLongitude);
            }
            // Dismissed on both the success and the failure code for VDQ01. The VBQ01 branch
            // handles dismissal itself.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        // A failed list only removes the spinner, with no message, and leaves the map as it was.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_unconnected_error_msg), Toast.LENGTH_SHORT);
    }

    @Override
     public void onPOIItemSelected(MapView mapView, MapPOIItem poiItem) {
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.parsing_error_msg), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches and drops the MapView and its container. The null check keeps a second pause,
        // or a pause before initViews, from failing.
        if (this.mapLayout != null && this.mapContainer != null) {
            this.mapContainer.removeAllViews();
            // Setting this to null makes the next moveMapCenter build a new MapView inside the new
            // container.
            this.mapView = null;
            this.mapLayout.removeView(this.mapContainer);
            this.mapContainer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapContainer is null only after onPause, so the first resume after onCreate skips this
        // rebuild.
        if (this.mapContainer == null) {
            this.mapContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.daum_map_layout, null);
            this.mapLayout.addView(this.mapContainer);
            // Recenters on the current position rather than on a place the map was last moved to,
            // then restores the markers in the same order onListCompleted uses.
            moveMapCenter(this.currentLatitude, this.currentLongitude);
            showCurrentLocationMarker();
            if (this.usePlaceList != null && this.usePlaceList.size() > 0) {
                addPoiMarkers(this.usePlaceList, 0);
            }
        }
    }

    @Override
    public void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder mapReverseGeoCoder) {
        DebugMsg.d("", "findAddress FAIL");
    }

    @Override
    public void onReverseGeoCoderFoundAddress(MapReverseGeoCoder mapReverseGeoCoder, String address) {
        DebugMsg.d("", "findAddress SUCCESS");
        // Shows the address string resource, a space, then the address.
        this.addressView.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.address))).append(" ").append(address).toString());
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        // Dismisses the spinner before the session dialog opens, and that dialog's buttons lead to
        // a restart or to finishing the app.
        ProgressDialogUtility.dismissProgressDialog();
        showCustomDialog("sessionExpiredDialog", null);
    }


    public void requestCurrentLocation() {
        // When checkPlayServices returns 2, the spinner from onClick is dismissed here and the
        // update dialog is shown instead.
        if (LocationUtility.checkPlayServices() == 2) {
            ProgressDialogUtility.dismissProgressDialog();
            showCustomDialog("google_play_service_update", null);
        } else {
            // In the other case the spinner stays up while LocationUpdateCallback handles the
            // location update.
            LocationUtility.requestUpdateLocation(new LocationUpdateCallback(this));
        }
    }
}
