/*
 * Shows a map of the stores where a card's membership or coupon can be used, centred on the
 * device's location, and lets the user search addresses to place markers. On create it reads the
 * card id, store name, address, phone and caller from the launching intent, builds the map and its
 * overlays, and starts location tracking. The first location fix sends one server request, and its
 * reply, handled in onListCompleted, decides whether to show a place-name picker, run a place
 * search near the user, or locate a single store by address. Address and place lookups run on
 * worker threads through NMapParser and post their results back through the shared handler, where
 * checkOverLay or searchCheckOverLay rebuild the markers and store their rows in
 * mMapAllValueArray, which callout taps read by each marker's order id. Lifecycle callbacks also
 * keep the application-wide password-lock state, request runtime permissions and save the map's
 * centre, zoom and modes to preferences.
 */
package com.priralio.usimsvcm.ui;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCQ10Worker;
import com.priralio.usimsvcm.model.SgwVMQ10Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.KsDownloader;
import com.priralio.usimsvcm.model.entry.SgwVCQ10Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ10Entry;
import com.priralio.usimsvcm.model.parser.network.NMapParser;
import com.priralio.usimsvcm.ui.adapter.NMapAddressDialogAdapter;
import com.priralio.usimsvcm.ui.adapter.NMapDialogAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.nmap.NMapCalloutCustomOverlayView;
import com.priralio.usimsvcm.ui.nmap.NMapViewerResourceProvider;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;
import com.nhn.android.maps.NMapActivity;
import com.nhn.android.maps.NMapController;
import com.nhn.android.maps.NMapLocationManager;
import com.nhn.android.maps.NMapLocationManager.OnLocationChangeListener;
import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.NMapOverlayItem;
import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.NMapView.OnMapStateChangeListener;
import com.nhn.android.maps.NMapView.OnMapViewDelegate;
import com.nhn.android.maps.NMapView.OnMapViewTouchEventListener;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapMyLocationOverlay;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager.OnCalloutOverlayViewListener;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay.OnStateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the listener for its own search and delete button clicks, progress-dialog cancellation,
 * server list results, broadcast callbacks and raw touches on the map view. mContext holds this
 * same instance and is cast to IContentListListener when requests are sent, so replies come back
 * to the methods below.
 */
public class NMapMainActivity extends NMapActivity implements OnClickListener, OnCancelListener, IContentListListener, IBroadCastListener, OnTouchListener {

    private final String TAG = "NaverMapActivity";

    private Context mContext;
    /**
     * Source of the password-lock setting. When it reports true, each lifecycle callback records
     * this activity's class name and a lifecycle code in UsimsvcmApplication.
     */
    private DatabaseManager mCommDb;

    /**
     * Fallback point, given as longitude then latitude. It is the default centre in
     * restoreInstanceState, and it becomes myLocationPoint whenever the location lookup times out
     * or the area is unavailable.
     */
    private NGeoPoint NMAP_LOCATION_DEFAULT = new NGeoPoint(126.978371, 37.5666091);
    /**
     * Null until the first location fix. Its null state tells onLocationChanged that a fix is the
     * first one. The place-search helpers read its coordinates, so they depend on a fix or the
     * fallback having been set first.
     */
    private NGeoPoint myLocationPoint = null;
    /**
     * Defaults used by restoreInstanceState when nothing was saved yet. Zoom 11 is above the range
     * of 8 or below, where onZoomLevelChange hides the overlays.
     */
    private final int NMAP_ZOOMLEVEL_DEFAULT = 11;
    private final int NMAP_VIEW_MODE_DEFAULT = 0;
    private final boolean NMAP_TRAFFIC_MODE_DEFAULT = false;
    private final boolean NMAP_BICYCLE_MODE_DEFAULT = false;

    /**
     * Keys under which saveInstanceState writes, and restoreInstanceState reads, the map state in
     * this activity's private preferences. Both methods must use the same keys, or a restart falls
     * back to the defaults.
     */
    private final String KEY_ZOOM_LEVEL = "NMapViewer.zoomLevel";
    private final String KEY_CENTER_LONGITUDE = "NMapViewer.centerLongitudeE6";
    private final String KEY_CENTER_LATITUDE = "NMapViewer.centerLatitudeE6";
    private final String KEY_VIEW_MODE = "NMapViewer.viewMode";
    private final String KEY_TRAFFIC_MODE = "NMapViewer.trafficMode";
    private final String KEY_BICYCLE_MODE = "NMapViewer.bicycleMode";

    /**
     * Dialog id built by onCreateDialog and shown from onSessionExpired.
     */
    private final int DIALOG_SESSION_EXPIRED = 0;

    private NMapMyLocationOverlay mMyLocationOverlay;
    private NMapView mMapView;

    private NMapPOIdataOverlay mFloatingPOIdataOverlay;
    private NMapPOIitem mFloatingPOIitem;

    private NMapController mMapController;
    private NMapViewerResourceProvider mMapViewerResourceProvider;
    private NMapOverlayManager mOverlayManager;
    private NMapLocationManager mMapLocationManager;
    private NMapPOIdataOverlay poiDataOverlay;
    private SharedPreferences mPreferences;

    /**
     * Registered in onCreate and unregistered, then set to null, in onDestroy.
     */
    private intentReceiver receiver;
    private EditText searchMapEditText;
    private LinearLayout searchMapButton;
    private LinearLayout deleteLayout;
    InputMethodManager imm;

    /**
     * Values from the launching intent. mCaller selects the request type, mCardId goes into the
     * request URL, and mStoreName, mPhoneNo and mAddress feed searchCheckOverLay. Any missing
     * extra is null.
     */
    private String mCardId;
    private String mAddress;
    private String mPhoneNo;
    private String mStoreName;
    private String mCaller;

    /**
     * One field shared by every store, address and place-list dialog. Building a new dialog
     * replaces the reference, and the click handlers dismiss whatever it holds when they run.
     */
    private Dialog dialog;
    private ListView mapListView;
    private Button mapCancelButton;
    /**
     * Body rows of the latest membership (VMQ10) or coupon (VCQ10) reply. onListCompleted reads
     * only the first row of each.
     */
    private ArrayList<SgwVMQ10Entry> membershipBodyArray = null;
    private ArrayList<SgwVCQ10Entry> couponBodyArray = null;
    /**
     * True until the first location fix sends this screen's one server request, so later fixes do
     * not repeat it.
     */
    private boolean requestFlag = true;
    private NMapDialogAdapter mAdapter;

    private LocationManager locManager;

    /**
     * Set by startMyLocation when it turns auto rotate on. The next location change then recentres
     * the map at zoom 9 and clears the flag.
     */
    private boolean startMyLocationFlag = false;

    /**
     * Rows behind the markers now shown. Each row is a map with name, address and phoneNo keys,
     * plus latitude and longitude when it comes from a search. onCalloutClick uses a marker's
     * order id as the index into this list, so every overlay builder must keep order ids and list
     * positions in step.
     */
    private ArrayList<HashMap<String, String>> mMapAllValueArray;
    /**
     * Marker overlay built by checkOverLay or searchCheckOverLay. onZoomLevelChange hides or shows
     * it together with the other overlays.
     */
    private NMapPOIdataOverlay checkOverlaypoiData;

    /**
     * Place name taken from the server reply or from the place picked in the list. While it is
     * non-null, searchMap searches for this place near the typed address instead of only marking
     * the address. onDestroy clears it.
     */
    private String mUsePlaceName = null;
    /**
     * Last address typed or picked in searchMap. In place-name mode it is read by the worker
     * thread started there.
     */
    private String mChoseAddress = null;

    private boolean centerMoveActionDown = false;
    private boolean centerMoveActionUp = false;

    /**
     * Adapter over the latest address search results. The list click handlers and
     * callNMapAddressMethod read addresses and coordinates from it by position, so it must be the
     * adapter bound to the list the user picked from.
     */
    private NMapAddressDialogAdapter mAdapterAddress;

    /**
     * Created in a field initializer while the activity is built on the main thread, so it posts
     * to the main looper. Worker threads hand their results to it so that views and dialogs are
     * touched only on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Single-marker overlay built by onlyAddressCheckOverlay for a plain address search.
     */
    private NMapPOIdataOverlay addressOverlaypoiData;
    /**
     * While true, the next focus change on a marker clears the callout once. callNMapAddressMethod
     * sets it again before redrawing the markers.
     */
    private boolean mFirstBubble = true;

    /**
     * Reverse-geocoded text of the device location, or the fallback address string. getAddress
     * passes it to searchNaverAPI as the area for place searches. It stays empty until one of them
     * arrives.
     */
    private String myLocationAddress = "";

    /**
     * Request code of the single permission request. onRequestPermissionsResult acts only on this
     * code.
     */
    private final int PERMISSION_ALL_CHECK = 0;
    /**
     * True while a permission request is outstanding or after one was refused. This keeps onResume
     * from running the lock check and a second request when the system permission prompt hands
     * control back.
     */
    private boolean STATE_PERMISSION_CHECK = false;
    /**
     * Set when any requested permission was refused. The next onResume then shows the notice
     * dialog, and every way out of it finishes the app.
     */
    private boolean PERMISSION_POPUP_NOTI = false;

    /**
     * Supplies the bubble view drawn over a focused marker. An item with a null title, such as the
     * plain address marker from onlyAddressCheckOverlay, gets null back instead of a custom view.
     */
    private final OnCalloutOverlayViewListener onCalloutOverlayViewListener = new OnCalloutOverlayViewListener() {
        @Override
        public View onCreateCalloutOverlayView(NMapOverlay itemOverlay, NMapOverlayItem overlayItem, Rect itemBounds) {
            if (overlayItem != null) {
                String title = overlayItem.getTitle();
                if (title != null) {
                    return new NMapCalloutCustomOverlayView(NMapMainActivity.this, itemOverlay, overlayItem, itemBounds);
                }
            }
            return null;
        }
    };

    private final OnMapStateChangeListener onMapViewStateChangeListener = new OnMapStateChangeListener() {
        // Saved map state is restored only after the map reports a successful init. This is also
        // the only place mPreferences is assigned, so after a failed init saveInstanceState has
        // nothing to write.
        @Override
        public void onMapInitHandler(NMapView mapView, NMapError errorInfo) {
            if (errorInfo == null) {
                restoreInstanceState();
            } else {
                Log.e(TAG, "onFailedToInitializeWithError: " + errorInfo.toString());
                final NMapError errorInfoTemp = errorInfo;
                // The error toast is posted through the handler so it runs on the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(NMapMainActivity.this, errorInfoTemp.toString(), Toast.LENGTH_LONG);
                    }
                });
            }
        }

        @Override
        public void onMapCenterChange(NMapView mapView, NGeoPoint center) {
        }

        // Level 8 or below hides all four overlays, and level 9 or above shows them again. The two
        // ranges cover every integer level. For this reason the overlay builders and
        // startMyLocation raise the zoom to 9 when it is 8 or lower, so new markers are not drawn
        // hidden.
        @Override
        public void onZoomLevelChange(NMapView mapView, int level) {
            Log.i(TAG, "onZoomLevelChange: level=" + level);

            if (level <= 8) {
                mOverlayManager.setOverlayHidden(mMyLocationOverlay, true);
                mOverlayManager.setOverlayHidden(poiDataOverlay, true);
                mOverlayManager.setOverlayHidden(checkOverlaypoiData, true);
                mOverlayManager.setOverlayHidden(addressOverlaypoiData, true);
            } else if (level >= 9) {
                mOverlayManager.setOverlayHidden(mMyLocationOverlay, false);
                mOverlayManager.setOverlayHidden(poiDataOverlay, false);
                mOverlayManager.setOverlayHidden(checkOverlaypoiData, false);
                mOverlayManager.setOverlayHidden(addressOverlaypoiData, false);
            }
        }

        @Override
        public void onAnimationStateChange(NMapView mapView, int animType, int animState) {
            Log.i(TAG, "onAnimationStateChange: animType=" + animType + ", animState=" + animState);
        }

        @Override
        public void onMapCenterChangeFine(NMapView mapView) {
            Log.i(TAG, "MapCenter Change onMapCenterChangeFine");
        }
    };

    /**
     * Every handler here is empty. Keyboard hiding on map touches happens in onTouch instead.
     */
    private final OnMapViewTouchEventListener onMapViewTouchEventListener = new OnMapViewTouchEventListener() {
        @Override
        public void onLongPress(NMapView mapView, MotionEvent ev) {
        }

        @Override
        public void onLongPressCanceled(NMapView mapView) {
        }

        @Override
        public void onTouchDown(NMapView mapView, MotionEvent ev) {
        }

        @Override
        public void onTouchUp(NMapView mapView, MotionEvent event) {
        }

        @Override
        public void onScroll(NMapView mapView, MotionEvent e1, MotionEvent e2) {
        }

        @Override
        public void onSingleTapUp(NMapView mapView, MotionEvent ev) {
        }
    };

    private final OnMapViewDelegate onMapViewTouchDelegate = new OnMapViewDelegate() {
        // Reports tracking only when my-location is enabled and also has a fix. A null manager or
        // a disabled location both give false.
        @Override
        public boolean isLocationTracking() {
            if (mMapLocationManager != null) {
                if (mMapLocationManager.isMyLocationEnabled()) {
                    return mMapLocationManager.isMyLocationFixed();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    };

    private final OnDataProviderListener onDataProviderListener = new OnDataProviderListener() {
        // Receives the reply to findPlacemarkAtLocation, which is issued after the first location
        // fix.
        @Override
        public void onReverseGeocoderResponse(NMapPlacemark placeMark, NMapError errInfo) {
            Log.v("", "MAP CHECK GeocoderResponse Called");
            Log.i(TAG, "onReverseGeocoderResponse: placeMark=" + ((placeMark != null) ? placeMark.toString() : null));
            if (placeMark != null) {
                // The address is stored before the error check. A placemark that arrives together
                // with an error still updates the address used by later place searches.
                myLocationAddress = placeMark.toString();
            }

            // On error the method returns right after the toast and leaves any floating marker
            // untouched.
            if (errInfo != null) {
                Log.e(TAG, "Failed to findPlacemarkAtLocation: error=" + errInfo.toString());
                final NMapError errInfoTemp = errInfo;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(NMapMainActivity.this, errInfoTemp.toString(), Toast.LENGTH_LONG);
                    }
                });
                return;
            }
            // If a floating marker and its overlay exist, the marker's title is replaced with the
            // resolved place. The marker is deselected first and reselected by id afterwards.
            if (mFloatingPOIitem != null && mFloatingPOIdataOverlay != null) {
                mFloatingPOIdataOverlay.deselectFocusedPOIitem();
                mFloatingPOIitem.setRightAccessory(true, 6097);
                if (placeMark != null) {
                    mFloatingPOIitem.setTitle(placeMark.toString());
                }
                mFloatingPOIdataOverlay.selectPOIitemBy(mFloatingPOIitem.getId(), false);
            }
        }
    };

    private final OnLocationChangeListener onMyLocationChangeListener = new OnLocationChangeListener() {
        // Drives the screen's start-up: the first fix recentres the map, asks for its address and
        // sends the server request. Later fixes move the map only when startMyLocation asked for
        // it.
        @Override
        public boolean onLocationChanged(NMapLocationManager locationManager, NGeoPoint myLocation) {
            if (mMapController != null) {
                Log.v(TAG, "D-CONFIRM onLocationChanged");

                // First fix: remember it, move the map there and ask for its address. The reply
                // arrives in onDataProviderListener and fills myLocationAddress.
                if (myLocationPoint == null) {
                    Log.v(TAG, "D-CONFIRM onLocationChanged 1");
                    // 최초위치 잡았을때
                    myLocationPoint = myLocation;
                    // 중심 이동
                    mMapController.animateTo(myLocation);
                    // The data provider listener is set again just before the lookup, so the
                    // placemark reply reaches onDataProviderListener.
                    setMapDataProviderListener(onDataProviderListener);
                    findPlacemarkAtLocation(myLocationPoint.getLongitude(), myLocationPoint.getLatitude());

                } else {
                    Log.v(TAG, "D-CONFIRM onLocationChanged 2");
                    // Later fixes move the map only after startMyLocation has set the flag. The
                    // map therefore follows the device once and then stays where the user pans it.
                    if (startMyLocationFlag) {
                        Log.v(TAG, "D-CONFIRM onLocationChanged 3");
                        // 나의 위치를 누른 경우
                        // 중심 변경
                        myLocationPoint = myLocation;
                        mMapController.animateTo(myLocation);
                        mMapController.setZoomLevel(9);
                        startMyLocationFlag = false;
                    }
                }

                // The request is sent here, after myLocationPoint is set, because the reply
                // handlers read its coordinates. Caller "M" sends the membership request VMQ10,
                // and any other caller sends the coupon request VCQ10, both with an empty keyword.
                // The flag is cleared at once, so each screen sends one request.
                if (requestFlag) {
                    if (mCaller.equals("M")) {
                        requestVMQ10("");
                        requestFlag = false;
                    } else {
                        requestVCQ10("");
                        requestFlag = false;
                    }
                }
            }

            // True is returned for every fix, whether or not the map moved.
            return true;
        }

        // A timeout closes the progress dialog and falls back to the default point and address, so
        // later place searches still have coordinates to send. Unlike stopMyLocation, it leaves
        // location updates and auto rotate as they are.
        @Override
        public void onLocationUpdateTimeout(NMapLocationManager locationManager) {
            Log.v(TAG, "D-CONFIRM onLocationUpdateTimeout");
            ProgressDialogUtility.dismissProgressDialog();

            Utility.showToast(NMapMainActivity.this, getString(R.string.map_noresult_mylocation), Toast.LENGTH_SHORT);
            myLocationPoint = NMAP_LOCATION_DEFAULT;
            myLocationAddress = getString(R.string.cityhall_address);
        }

        @Override
        public void onLocationUnavailableArea(NMapLocationManager locationManager, NGeoPoint myLocation) {
            // stopMyLocation applies the same fallback as a timeout, and also turns off location
            // updates and auto rotate.
            stopMyLocation();
            Log.v(TAG, "D-CONFIRM onLocationUpdateTimeout");
        }
    };

    private final OnStateChangeListener onPOIdataStateChangeListener = new OnStateChangeListener() {
        // Opens a detail dialog for the tapped marker's row. The marker's order id is the index
        // into mMapAllValueArray, so that list must still hold the rows that built the current
        // overlay.
        @Override
        public void onCalloutClick(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem item) {
            Log.i(TAG, "[CHECKS] AIRMH PLZ onCalloutClick: title=" + item.getTitle());

            Log.v("CHECKS", "[CHECKS] AIRMH PLZ TAIL STR PLAESE : " + item.getOrderId());
            int position = item.getOrderId();
            mOverlayManager.clearCalloutOverlay();

            dialog = new Dialog(NMapMainActivity.this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_map, null);

            TextView titleTextView = (TextView) layout.findViewById(R.id.dialog_map_title_textview);
            titleTextView.setText(mMapAllValueArray.get(position).get("name"));

            TextView addressTextView = (TextView) layout.findViewById(R.id.dialog_map_store_info_address_textview);
            addressTextView.setText(mMapAllValueArray.get(position).get("address"));

            TextView telTextView = (TextView) layout.findViewById(R.id.dialog_map_store_info_phonenum_textview);
            telTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            LinearLayout telLayout = (LinearLayout) layout.findViewById(R.id.dialog_map_phone_layout);
            // Line breaks, tabs and spaces are removed before the number is shown or dialled. For
            // example, "12 34\t56" becomes "123456". A value made only of whitespace becomes empty
            // and hides the phone row.
            String telTemp = mMapAllValueArray.get(position).get("phoneNo").replaceAll("\n", "").replaceAll("\t", "").replaceAll(" ", "");

            final String tel = telTemp;

            if (tel.equals("")) {
                telLayout.setVisibility(View.GONE);
            } else {
                telLayout.setVisibility(View.VISIBLE);
                telTextView.setText(tel);
                telLayout.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call. The detail dialog is closed once the dialer has been
                        // started.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }

            Button closeButton = (Button) layout.findViewById(R.id.dialog_map_bottom_btn);
            closeButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // requestWindowFeature must be called before setContentView, which is why the layout
            // is attached only after the window is set up.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(layout);
            dialog.show();
        }

        // Only the first focus change after mFirstBubble is set clears the callout; later focus
        // changes leave it in place. A null item means focus was lost and changes nothing.
        @Override
        public void onFocusChanged(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem item) {
            if (item != null) {
                Log.i(TAG, "AIRMH PLZ onFocusChanged: " + item.toString());
                if (mFirstBubble) {
                    mOverlayManager.clearCalloutOverlay();
                    mFirstBubble = false;
                }
            } else {
                Log.i(TAG, "AIRMH PLZ onFocusChanged: ");
            }
        }
    };

    /**
     * Sets up lock-state tracking, the broadcast receiver, the intent values and the search box,
     * then builds the map, which in turn starts location tracking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navermap);

        // With the password lock on, records this activity as current with lifecycle code 0.
        // onResume, onPause and onDestroy write codes 1, 2 and 3 under the same activity name.
        mCommDb = DatabaseManager.getSingleton(this);
        if (mCommDb.getPasswordSetting()) {
            UsimsvcmApplication.setActivity(getClass().getName());
            UsimsvcmApplication.setLifeCycle(0);
        }

        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        IntentFilter filter = new IntentFilter();
        receiver = new intentReceiver();
        filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
        filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");

        // Registered with the app's broadcast permission, so only senders that hold it reach
        // intentReceiver.
        registerReceiver(receiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);
        // mContext must be set before showNaverMap, which hands it to the progress dialog, and
        // before any request, which casts it to IContentListListener.
        mContext = this;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mCardId = getIntent().getStringExtra("cardId");
        mAddress = getIntent().getStringExtra("address");
        mStoreName = getIntent().getStringExtra("storeName");
        mCaller = getIntent().getStringExtra("caller");
        mPhoneNo = getIntent().getStringExtra("phoneNo");

        searchMapButton = (LinearLayout) findViewById(R.id.navermap_search_button);
        searchMapButton.setOnClickListener(this);
        deleteLayout = (LinearLayout) findViewById(R.id.navermap_delete_button);
        deleteLayout.setOnClickListener(this);
        searchMapEditText = (EditText) findViewById(R.id.navermap_search_edittext);
        searchMapEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search and Done both start a search, and a blank box posts a keyboard hide and a
                // toast instead. The check here does not trim, so a box of only spaces passes it
                // and is then refused by searchMap's own trimmed check. Returning false leaves the
                // editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!v.getText().toString().equals("")) {
                        searchMap();

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (imm != null && imm.isActive()) {
                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                }
                                Utility.showToast(NMapMainActivity.this, getString(R.string.map_search_no_input_keyword), Toast.LENGTH_SHORT);
                            }
                        });
                    }
                }
                return false;
            }
        });

        // Shows the delete button only while the box holds text.
        addTextChangedListener(searchMapEditText);

        // initialize map view
        showNaverMap();
    }

    /**
     * Posts a delayed background check and, with the lock on, records that this activity paused.
     */
    @Override
    protected void onPause() {
        // The background check runs 600 ms after the pause, so it can tell whether another screen
        // of this app took over or the whole app left the foreground. Only in the second case is
        // the background flag set (lock on only) and the KS service unbound, the latter only when
        // the package named by bc_package_name is installed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isApplicationBroughtToBackground()) {
                    if (mCommDb.getPasswordSetting()) {
                        UsimsvcmApplication.setBackGroundState(true);
                    }

                    // KS 백그라운드 체크에 들어왔을 때 바인딩 해제 시 조건처리를 위함.
                    if (Utility.checkInstalledMCFPackage(getString(R.string.bc_package_name))) {
                        KsDownloader.getSingleton().doUnbindService();
                    }
                }
            }

        }, 600);
        // Code 2 is written only while this activity is still the one recorded, so a pause after
        // another screen has registered itself does not overwrite that screen's state.
        if (mCommDb.getPasswordSetting() && UsimsvcmApplication.getActivity().equals(getClass().getName())) {
            UsimsvcmApplication.setActivity(getClass().getName());
            UsimsvcmApplication.setLifeCycle(2);
        }
        super.onPause();
    }

    /**
     * Decides between the refused-permission notice, the lock screen and a permission check, then
     * records lifecycle code 1 when the lock is on.
     */
    @Override
    protected void onResume() {
        // mCommDb is fetched again if it is null, since every check below reads it.
        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(this);
        }

        // A refused permission shows the finishing notice instead of running the lock and
        // permission checks.
        if (PERMISSION_POPUP_NOTI) {
            showPermissionDialog();
        } else {
            // While a permission request is pending, the resume caused by the system prompt
            // closing skips the lock screen and a second request.
            if (!STATE_PERMISSION_CHECK) {
                if (mCommDb.getPasswordSetting()) {
                    // The lock screen opens when the last recorded event was this activity's own
                    // pause (code 2), or when the app was flagged as having gone to the
                    // background. The flag is cleared here, so it triggers once. In every other
                    // case permissions are checked.
                    if ((UsimsvcmApplication.getActivity().equals(getClass().getName()) && UsimsvcmApplication.getLifeCycle() == 2)
                            || UsimsvcmApplication.getBackGroundState()) {
                        UsimsvcmApplication.setBackGroundState(false);

                        Intent intent = new Intent(this, SettingLockPasswordCheckActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        checkPermission();
                    }
                    // Code 1 is recorded after the check, so the next onResume compares against 1
                    // unless onPause writes 2 in between.
                    UsimsvcmApplication.setActivity(getClass().getName());
                    UsimsvcmApplication.setLifeCycle(1);
                } else {
                    checkPermission();
                }
            }
        }
        super.onResume();
    }

    /**
     * Saves the map state, recycles the view tree, records lifecycle code 3 when the lock is on,
     * and releases the receiver and the place-search state.
     */
    @Override
    protected void onDestroy() {
        // Saved first, before the window's views are recycled.
        saveInstanceState();

        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

        if (mCommDb.getPasswordSetting() && UsimsvcmApplication.getActivity().equals(getClass().getName())) {
            UsimsvcmApplication.setLifeCycle(3);
        }
        super.onDestroy();
        locManager.removeUpdates(mMapLocationManager);
        // The receiver is unregistered once and the field is set to null, so a second pass does
        // nothing.
        if (receiver != null) {
            receiver.clearAbortBroadcast();
            unregisterReceiver(receiver);
            receiver = null;
        }

        mUsePlaceName = null;
        mChoseAddress = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds dialogs for showDialog ids. Only DIALOG_SESSION_EXPIRED gets a layout, so any other
     * id returns a bare transparent dialog with no content.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = new Dialog(NMapMainActivity.this);
        View layout = null;
        if (id == DIALOG_SESSION_EXPIRED) {
            layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            final LinearLayout bgLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_bg_layout);
            final ImageView titleImg = (ImageView) layout.findViewById(R.id.custom_dialog_title_imgview);
            final ImageView titleDividerImg = (ImageView) layout.findViewById(R.id.custom_title_divider);
            titleDividerImg.setVisibility(View.VISIBLE);
            bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);

            TextView tv = (TextView) layout.findViewById(R.id.custom_dialog_title_textview);
            tv.setText(getString(R.string.alram));

            LinearLayout bodyLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_body_layout);
            LinearLayout dialogBottom2BtnLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_bottom_2_btn_layout);
            dialogBottom2BtnLayout.setVisibility(View.VISIBLE);

            Button bottomLeftBtn = (Button) layout.findViewById(R.id.custom_dialog_bottom_left_btn);
            bottomLeftBtn.setText(getString(R.string.finish));
            // The finish button ends the app through IntroActivity, and the confirm button
            // broadcasts the restart action. Both then dismiss the managed dialog by its id.
            bottomLeftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntroActivity.UsimWalletFinish();
                    dismissDialog(DIALOG_SESSION_EXPIRED);
                }
            });

            Button bottomRightBtn = (Button) layout.findViewById(R.id.custom_dialog_bottom_right_btn);
            bottomRightBtn.setText(getString(R.string.confirm));
            bottomRightBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
                    dismissDialog(DIALOG_SESSION_EXPIRED);
                }
            });

            // Releasing the back key acts like the finish button. Returning true for every key
            // stops back, or any other key, from simply closing the dialog.
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        IntroActivity.UsimWalletFinish();
                        dismissDialog(DIALOG_SESSION_EXPIRED);
                    }
                    return true;
                }
            });

            titleImg.setBackgroundResource(R.drawable.popup_icon_info);

            View defaultTextViewLayout = getLayoutInflater().inflate(R.layout.include_popup_default_text, null);
            TextView defaultTextView = (TextView) defaultTextViewLayout.findViewById(R.id.include_popup_default_textview);
            defaultTextView.setText(getString(R.string.session_expired_body));

            bodyLayout.addView(defaultTextViewLayout);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the dialog, so the user must press one of the two buttons
        // or back.
        dialog.setCanceledOnTouchOutside(false);
        if (layout != null) {
            dialog.setContentView(layout);
        }

        // A dim amount of 0.7 darkens the screen behind the dialog, on the platform's scale where
        // 0 is no dimming and 1 is fully dark.
        dialog.getWindow().getAttributes().dimAmount = 0.7F;
        return dialog;
    }

    /**
     * Runs only on API level 23 and above, where runtime permissions exist. If Utility reports
     * denied permissions, they are requested together under PERMISSION_ALL_CHECK and
     * STATE_PERMISSION_CHECK is set so onResume waits. A null or empty list requests nothing.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ArrayList<String> requestPermissionList = Utility.getDeniedPermissionList();
            if (requestPermissionList != null && requestPermissionList.size() > 0) {
                STATE_PERMISSION_CHECK = true;
                String[] permissions = requestPermissionList.toArray(new String[requestPermissionList.size()]);
                requestPermissions(permissions, PERMISSION_ALL_CHECK);
            }
        }
    }

    /**
     * Notice shown after a refused permission. Its button and the back key both end the app
     * through IntroActivity and finish this screen, and outside taps are ignored, so the map
     * cannot be used without the permissions.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(NMapMainActivity.this);
        View v = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        final LinearLayout bgLayout = (LinearLayout) v.findViewById(R.id.custom_dialog_bg_layout);
        final ImageView titleImg = (ImageView) v.findViewById(R.id.custom_dialog_title_imgview);
        final ImageView titleDividerImg = (ImageView) v.findViewById(R.id.custom_title_divider);
        bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);

        titleDividerImg.setVisibility(View.VISIBLE);
        TextView tv = (TextView) v.findViewById(R.id.custom_dialog_title_textview);
        tv.setText(getString(R.string.alram));

        LinearLayout bodyLayout = (LinearLayout) v.findViewById(R.id.custom_dialog_body_layout);
        LinearLayout dialogBottom1BtnLayout = (LinearLayout) v.findViewById(R.id.custom_dialog_bottom_1_btn_layout);
        dialogBottom1BtnLayout.setVisibility(View.VISIBLE);

        Button bottomBtn = (Button) v.findViewById(R.id.custom_dialog_bottom_btn);
        bottomBtn.setText(getString(R.string.confirm));
        bottomBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntroActivity.UsimWalletFinish();
                finish();
            }
        });

        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    IntroActivity.UsimWalletFinish();
                    finish();
                }
                return true;
            }
        });

        titleImg.setBackgroundResource(R.drawable.popup_icon_info);

        View defaultTextViewLayout = getLayoutInflater().inflate(R.layout.include_popup_default_text, null);
        TextView defaultTextView = (TextView) defaultTextViewLayout.findViewById(R.id.include_popup_default_textview);
        defaultTextView.setText(getString(R.string.permission_noti_body));

        bodyLayout.addView(defaultTextViewLayout);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        if (v != null) {
            dialog.setContentView(v);
        }

        dialog.getWindow().getAttributes().dimAmount = 0.7F;
        dialog.show();
    }

    /**
     * Shows a cancellable progress dialog whose cancel reaches onCancel. It then fills the
     * request_VMQ10 URL template with the membership server URL, the card id and the keyword, in
     * that order, and hands the URL to RequestHelper. The reply comes back through this activity's
     * IContentListListener methods.
     */
    private void requestVMQ10(String searchKeyword) {
        Log.v(TAG, "Called requestVMQ10");
        ProgressDialogUtility.showProgressDialog(NMapMainActivity.this, this, getResources().getString(R.string.dialog_default_string));

        String url = getResources().getString(R.string.request_VMQ10);
        url = String.format(url, RequestHelper.getMembershipServerURL(), mCardId, searchKeyword);

        RequestHelper.requestSgw("VMQ10", url, (IContentListListener) mContext, null, handler);
    }

    /**
     * Same as requestVMQ10, but with the coupon template and the request name VCQ10.
     * onListCompleted tells the two replies apart by the worker class.
     */
    private void requestVCQ10(String searchKeyword) {
        Log.v(TAG, "Called requestVCQ10");
        ProgressDialogUtility.showProgressDialog(NMapMainActivity.this, this, getResources().getString(R.string.dialog_default_string));

        String url = getResources().getString(R.string.request_VCQ10);
        url = String.format(url, RequestHelper.getMembershipServerURL(), mCardId, searchKeyword);

        RequestHelper.requestSgw("VCQ10", url, (IContentListListener) mContext, null, handler);
    }

    /**
     * Builds the map view, controller, resource provider, overlay manager, location manager and
     * my-location overlay in that order, since each later object takes an earlier one, and then
     * starts tracking. The progress dialog opened here is closed by a later search result, a
     * location timeout or stopMyLocation.
     */
    private void showNaverMap() {
        ProgressDialogUtility.showProgressDialog(mContext, this, getResources().getString(R.string.map_mylocation_message));

        // create map view
        mMapView = (NMapView) findViewById(R.id.mapView);

        // set a registered API key for Open MapViewer Library
        mMapView.setAppName("YOUR_NMAP_APP_NAME");
        // Routes raw touches on the map to onTouch, which hides the keyboard.
        mMapView.setOnTouchListener(NMapMainActivity.this);

        mMapView.setClickable(true);
        mMapView.setEnabled(true);
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);
        mMapView.requestFocus();

        // register listener for map state changes
        mMapView.setOnMapStateChangeListener(onMapViewStateChangeListener);
        mMapView.setOnMapViewTouchEventListener(onMapViewTouchEventListener);
        mMapView.setOnMapViewDelegate(onMapViewTouchDelegate);

        // use map controller to zoom in/out, pan and set map center, zoom level
        // etc.
        mMapController = mMapView.getMapController();

        // zoom controls anchored at the bottom right
        NMapView.LayoutParams lp = new NMapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 85);

        mMapView.setBuiltInZoomControls(true, lp);

        // create resource provider
        mMapViewerResourceProvider = new NMapViewerResourceProvider(this);

        // set data provider listener
        super.setMapDataProviderListener(onDataProviderListener);

        // create overlay manager
        mOverlayManager = new NMapOverlayManager(this, mMapView, mMapViewerResourceProvider);
        // register callout overlay view listener to customize it.
        mOverlayManager.setOnCalloutOverlayViewListener(onCalloutOverlayViewListener);

        // location manager
        mMapLocationManager = new NMapLocationManager(this);
        // Location fixes go to onMyLocationChangeListener, which drives the first recentre and the
        // server request.
        mMapLocationManager.setOnLocationChangeListener(onMyLocationChangeListener);

        // create my location overlay
        mMyLocationOverlay = mOverlayManager.createMyLocationOverlay(mMapLocationManager, null);

        // 최초 위치 자동 셋업
        startMyLocation();
    }

    /**
     * Adds the my-location overlay and either toggles tracking (when location is already on) or
     * turns location on.
     */
    private void startMyLocation() {
        Log.v("", "Click startMyLocation");

        if (mMyLocationOverlay != null) {
            Log.v("", "D-CONFIRM StartMyLocation 1");
            // The overlay is added only if it is absent, so repeated calls do not stack it.
            if (!mOverlayManager.hasOverlay(mMyLocationOverlay)) {
                Log.v("", "D-CONFIRM StartMyLocation 2");
                mOverlayManager.addOverlay(mMyLocationOverlay);
            }

            mMapLocationManager.getMyLocation();

            // If location was already enabled, this call acts as a toggle. Without auto rotate, it
            // turns rotate on and arms startMyLocationFlag, so the next fix recentres the map.
            // With auto rotate already on, it calls stopMyLocation.
            if (mMapLocationManager.isMyLocationEnabled()) {
                Log.v("", "D-CONFIRM StartMyLocation 3");

                if (!mMapView.isAutoRotateEnabled()) {
                    Log.v("", "D-CONFIRM StartMyLocation 4");
                    startMyLocationFlag = true;
                    mMyLocationOverlay.setCompassHeadingVisible(false);
                    mMapView.setAutoRotateEnabled(true, false);

                } else {
                    Log.v("", "D-CONFIRM StartMyLocation 5");
                    stopMyLocation();
                }
                mMapView.postInvalidate();
            } else {
                Log.v("", "D-CONFIRM StartMyLocation 6");
                // Otherwise location is enabled now. If that fails, the system location settings
                // open so the user can turn a provider on. If it succeeds, the zoom is set to 9.
                boolean isMyLocationEnabled = mMapLocationManager.enableMyLocation(false);
                if (!isMyLocationEnabled) {
                    Log.v("", "D-CONFIRM StartMyLocation 7");
                    Intent goToSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(goToSettings);

                } else {
                    Log.v("", "D-CONFIRM StartMyLocation 8");
                    int level = mMapController.getZoomLevel();
                    // 9 is the lowest zoom at which onZoomLevelChange shows the overlays.
                    mMapController.setZoomLevel(9);
                    if (level <= 8) {
                        mOverlayManager.setOverlayHidden(mMyLocationOverlay, true);
                    } else if (level >= 9) {
                        mOverlayManager.setOverlayHidden(mMyLocationOverlay, false);
                    }
                }
            }
        }
    }

    /**
     * Falls back to the default point and address and closes the progress dialog with a no-result
     * toast. If the overlay exists, it also disables location updates and turns auto rotate off.
     */
    private void stopMyLocation() {
        ProgressDialogUtility.dismissProgressDialog();

        Utility.showToast(NMapMainActivity.this, getString(R.string.map_noresult_mylocation), Toast.LENGTH_SHORT);
        myLocationPoint = NMAP_LOCATION_DEFAULT;
        myLocationAddress = getString(R.string.cityhall_address);

        Log.v("", "STOP MY LOCATION 1");
        if (mMyLocationOverlay != null) {
            Log.v("", "STOP MY LOCATION 2");
            mMapLocationManager.disableMyLocation();

            if (mMapView.isAutoRotateEnabled()) {
                Log.v("", "STOP MY LOCATION 3");
                mMyLocationOverlay.setCompassHeadingVisible(false);
                mMapView.setAutoRotateEnabled(false, false);
            }
        }
    }

    /**
     * Reads the map state from this activity's private preferences, using the defaults above for
     * missing keys. It then applies the view mode, traffic and bicycle modes, and finally the
     * centre and zoom. The centre is kept as integer E6 coordinates and passed to NGeoPoint's int
     * constructor.
     */
    private void restoreInstanceState() {
        mPreferences = getPreferences(MODE_PRIVATE);

        int longitudeE6 = mPreferences.getInt(KEY_CENTER_LONGITUDE, NMAP_LOCATION_DEFAULT.getLongitudeE6());
        int latitudeE6 = mPreferences.getInt(KEY_CENTER_LATITUDE, NMAP_LOCATION_DEFAULT.getLatitudeE6());
        int level = mPreferences.getInt(KEY_ZOOM_LEVEL, NMAP_ZOOMLEVEL_DEFAULT);
        int viewMode = mPreferences.getInt(KEY_VIEW_MODE, NMAP_VIEW_MODE_DEFAULT);
        boolean trafficMode = mPreferences.getBoolean(KEY_TRAFFIC_MODE, NMAP_TRAFFIC_MODE_DEFAULT);
        boolean bicycleMode = mPreferences.getBoolean(KEY_BICYCLE_MODE, NMAP_BICYCLE_MODE_DEFAULT);

        mMapController.setMapViewMode(viewMode);
        mMapController.setMapViewTrafficMode(trafficMode);
        mMapController.setMapViewBicycleMode(bicycleMode);
        mMapController.setMapCenter(new NGeoPoint(longitudeE6, latitudeE6), level);
    }

    private void saveInstanceState() {
        // mPreferences is set only in restoreInstanceState, so nothing is saved if the map never
        // initialised successfully.
        if (mPreferences == null) {
            return;
        }

        NGeoPoint center = mMapController.getMapCenter();
        int level = mMapController.getZoomLevel();
        int viewMode = mMapController.getMapViewMode();
        boolean trafficMode = mMapController.getMapViewTrafficMode();
        boolean bicycleMode = mMapController.getMapViewBicycleMode();

        SharedPreferences.Editor edit = mPreferences.edit();

        edit.putInt(KEY_CENTER_LONGITUDE, center.getLongitudeE6());
        edit.putInt(KEY_CENTER_LATITUDE, center.getLatitudeE6());
        edit.putInt(KEY_ZOOM_LEVEL, level);
        edit.putInt(KEY_VIEW_MODE, viewMode);
        edit.putBoolean(KEY_TRAFFIC_MODE, trafficMode);
        edit.putBoolean(KEY_BICYCLE_MODE, bicycleMode);

        // commit writes synchronously, so the values are stored before onDestroy goes on.
        edit.commit();
    }

    /**
     * Replaces every overlay with one marker at the given point. addressDetail holds the longitude
     * at index 0 and the latitude at index 1, as decimal strings, and a non-numeric value throws
     * NumberFormatException. No title is given to the marker, so onCalloutOverlayViewListener
     * returns null for it.
     */
    private void onlyAddressCheckOverlay(ArrayList<String> addressDetail) {
        int markerId = 258;

        // set POI data
        mOverlayManager.clearOverlays();

        // The zoom is raised to 9 when it is 8 or below, because onZoomLevelChange hides overlays
        // in that range.
        if (mMapController.getZoomLevel() <= 8) {
            mMapController.setZoomLevel(9);
        }

        // Items are added between beginPOIdata and endPOIdata, here a single item.
        NMapPOIdata poiData = new NMapPOIdata(1, mMapViewerResourceProvider);
        poiData.beginPOIdata(1);
        poiData.addPOIitem(Double.parseDouble(addressDetail.get(0)), Double.parseDouble(addressDetail.get(1)), null, markerId, 0);
        poiData.endPOIdata();

        // create POI data overlay
        addressOverlaypoiData = mOverlayManager.createPOIdataOverlay(poiData, null);
        // set event listener to the overlay
        addressOverlaypoiData.setOnStateChangeListener(onPOIdataStateChangeListener);
        addressOverlaypoiData.selectPOIitem(0, false);

    }

    // 매장명이 나올 경우.
    private void searchCheckOverLay(ArrayList<HashMap<String, String>> allValue) {
        // poi 나올 때 빈 array로 선언
        mMapAllValueArray = null;
        // Places the store passed in the intent at the first geocoded result's coordinates, and
        // uses only allValue.get(0). The row's name, phone and address come from the intent
        // extras. That row becomes entry 0 of mMapAllValueArray, matching order id 0 on the
        // marker.
        mMapAllValueArray = new ArrayList<HashMap<String, String>>();

        int markerId = 258;

        // set POI data
        mOverlayManager.clearOverlays();

        HashMap<String, String> hash = new HashMap<String, String>();
        hash.put("name", mStoreName);
        hash.put("phoneNo", mPhoneNo);
        hash.put("address", mAddress);
        mMapAllValueArray.add(hash);

        if (mMapController.getZoomLevel() <= 8) {
            mMapController.setZoomLevel(9);
        }

        NMapPOIdata poiData = new NMapPOIdata(1, mMapViewerResourceProvider, true);
        poiData.beginPOIdata(1);
        // The geocoder's longitude and latitude strings are parsed here, so allValue must hold at
        // least one row with both keys.
        NMapPOIitem item = poiData.addPOIitem(Double.parseDouble(allValue.get(0).get("longitude")), Double.parseDouble(allValue.get(0).get("latitude")), mStoreName, markerId, 0);
        item.setRightAccessory(true, 6097);
        item.setOrderId(0);
        poiData.endPOIdata();
        poiData.endPOIdata();

        // createPOIdataOverlay
        checkOverlaypoiData = mOverlayManager.createPOIdataOverlay(poiData, null);
        checkOverlaypoiData.setOnStateChangeListener(onPOIdataStateChangeListener);
        checkOverlaypoiData.selectPOIitem(0, true);


        // progressdialog 해제
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Rebuilds the markers from allValue, which callers first assign to mMapAllValueArray. Each
     * marker gets its list position as its order id, and the one nearest myLocationPoint is
     * selected. When myLocationPoint is null, no markers are added, so the map is left cleared and
     * only the progress dialog closes.
     */
    private void checkOverLay(ArrayList<HashMap<String, String>> allValue) {
        // set POI data
        mOverlayManager.clearOverlays();

        if (mMapController.getZoomLevel() <= 8) {
            mMapController.setZoomLevel(9);
        }

        // Capacity equals the row count, and each row becomes one marker.
        NMapPOIdata poiData = new NMapPOIdata(allValue.size(), mMapViewerResourceProvider, true);
        poiData.beginPOIdata(allValue.size());

        // start holds the device latitude and end its longitude, matching the argument order of
        // Location.distanceBetween(startLat, startLng, endLat, endLng, results).
        if (myLocationPoint != null) {
            double start = myLocationPoint.latitude;
            double end = myLocationPoint.longitude;
            float[] results = new float[3];
            int position = 0;
            int minPosition = 0;
            double minDis = -1;

            for (HashMap<String, String> itemValue : allValue) {
                // Each marker takes its title from the row's name and its order id from its list
                // position, which onCalloutClick uses to find the row again.
                NMapPOIitem item = poiData.addPOIitem(Double.parseDouble(itemValue.get("longitude")), Double.parseDouble(itemValue.get("latitude")), itemValue.get("name"), 513, null);
                item.setRightAccessory(true, 6097);
                item.setOrderId(position);
                // results[0] receives the distance in metres.
                Location.distanceBetween(start, end, Double.parseDouble(itemValue.get("latitude")), Double.parseDouble(itemValue.get("longitude")), results);

                // minDis starts at -1, meaning none yet, so the first row always sets it. Only a
                // strictly smaller distance moves minPosition, so ties keep the earlier row. For
                // distances of 500, 200 and 300 metres, minPosition goes 0, then 1, and stays 1.
                if (minDis == -1) {
                    minDis = results[0];
                } else {
                    if (minDis > results[0]) {
                        minDis = results[0];
                        minPosition = position;
                    }
                }

                position++;
            }

            poiData.endPOIdata();

            // createPOIdataOverlay
            checkOverlaypoiData = mOverlayManager.createPOIdataOverlay(poiData, null);
            checkOverlaypoiData.setOnStateChangeListener(onPOIdataStateChangeListener);
            checkOverlaypoiData.selectPOIitem(minPosition, true);
        }

        Log.v(TAG, "MHGUN inCheckOverLay : " + mUsePlaceName);

        ProgressDialogUtility.dismissProgressDialog();
    }

    /* OnClickListener */
    @Override
    public void onClick(View v) {

        // The search button runs the same search as the keyboard action. The delete button empties
        // the box, and the text watcher answers by hiding the delete button.
        if (v == searchMapButton) {
            searchMap();

        } else if (v == deleteLayout) {
            searchMapEditText.setText("");
        }
    }

    /**
     * Called when the progress dialog is cancelled, since every showProgressDialog call passes
     * this activity as its cancel listener. It closes the dialog and cancels the pending
     * RequestHelper request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * Reads the trimmed search text and, if it is not empty, geocodes it on a worker thread. With
     * no place name yet, it just marks the chosen address. Once mUsePlaceName is set, it searches
     * for that place near the chosen address.
     */
    public void searchMap() {
        final String searchKeyword = searchMapEditText.getText().toString().trim();
        Log.v(TAG, "searchMap type : " + searchKeyword);

        if (!searchKeyword.equals("")) {
            ProgressDialogUtility.showProgressDialog(mContext, this, getResources().getString(R.string.dialog_default_string));

            final NMapParser nMapParser = NMapParser.getInstance();

            // The place-name path geocodes mChoseAddress, stored just below. A pick from the list
            // and a single hit both lead on to a place search rather than a plain address marker.
            if (mUsePlaceName != null) {
                Log.v("", "searchNaverAddressAPI 1");
                // 단일접수 매장 조회 후

                mChoseAddress = searchKeyword;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The network lookup runs off the main thread, and its result is handled
                        // in a Runnable posted to the handler, so dialogs and overlays are built
                        // on the main thread.
                        final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAddressAPI(mChoseAddress);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean errorCheck = false;

                                // The parser reports no result as a one-row list whose row has an
                                // error key. Any other list, including a single row without that
                                // key, counts as results.
                                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                                    errorCheck = true;
                                }

                                if (errorCheck) {
                                    ProgressDialogUtility.dismissProgressDialog();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                                        }
                                    });
                                } else {
                                    // Several matching addresses open a picker. A pick closes it
                                    // and waits 500 ms before calling callNMapAddressMethod, which
                                    // opens its own progress dialog. A single match goes straight
                                    // to callNMapAddressSingle with its address.
                                    if (allValue.size() > 1) {
                                        // 리스트
                                        ProgressDialogUtility.dismissProgressDialog();
                                        dialog = new Dialog(NMapMainActivity.this);
                                        View layout = getLayoutInflater().inflate(R.layout.dialog_map_sub, null);

                                        TextView title = (TextView) layout.findViewById(R.id.dialog_map_title);
                                        title.setText(getResources().getString(R.string.search_address));

                                        mapListView = (ListView) layout.findViewById(R.id.mapListView);
                                        mapListView.setDivider(null);
                                        mapCancelButton = (Button) layout.findViewById(R.id.mapCancelButton);
                                        mAdapterAddress = new NMapAddressDialogAdapter(allValue, getLayoutInflater());
                                        mapListView.setAdapter(mAdapterAddress);
                                        mapListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
                                                dialog.dismiss();

                                                final int tPosition = position;
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callNMapAddressMethod(tPosition);
                                                    }
                                                }, 500);
                                            }
                                        });
                                        mapCancelButton.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(layout);
                                        dialog.show();

                                    } else {
                                        // 단일 주소일 경우
                                        callNMapAddressSingle(allValue.get(0).get("address"));
                                        Log.v(TAG, "searchMap callNMapAddressSingle else : " + allValue.get(0).get("address"));
                                    }
                                }
                            }
                        });
                    }
                }).start();

            } else {
                // 사용자 주소 입력 조회 후
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Plain address mode: the geocoded address is only marked on the map, with
                        // no place search.
                        final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAddressAPI(searchKeyword);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean errorCheck = false;

                                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                                    errorCheck = true;
                                }

                                if (errorCheck) {
                                    ProgressDialogUtility.dismissProgressDialog();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                                        }
                                    });
                                } else {
                                    if (allValue.size() > 1) {
                                        // 리스트
                                        ProgressDialogUtility.dismissProgressDialog();
                                        dialog = new Dialog(NMapMainActivity.this);
                                        View layout = getLayoutInflater().inflate(R.layout.dialog_map_sub, null);
                                        TextView title = (TextView) layout.findViewById(R.id.dialog_map_title);
                                        title.setText(getResources().getString(R.string.map_list));

                                        mapListView = (ListView) layout.findViewById(R.id.mapListView);
                                        mapListView.setDivider(null);
                                        mapCancelButton = (Button) layout.findViewById(R.id.mapCancelButton);
                                        mAdapterAddress = new NMapAddressDialogAdapter(allValue, getLayoutInflater());
                                        mapListView.setAdapter(mAdapterAddress);
                                        mapListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
                                                // A pick marks that address directly and records it
                                                // in mChoseAddress.
                                                ArrayList<String> addressDetail = mAdapterAddress.getAddressDetail(position);
                                                mChoseAddress = mAdapterAddress.getAddress(position);

                                                onlyAddressCheckOverlay(addressDetail);
                                                dialog.dismiss();
                                            }
                                        });
                                        mapCancelButton.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(layout);
                                        dialog.show();
                                    } else {
                                        // 단일 주소일 경우
                                        ProgressDialogUtility.dismissProgressDialog();

                                        // The coordinates go in longitude-then-latitude order, as
                                        // onlyAddressCheckOverlay expects.
                                        ArrayList<String> addressDetail = new ArrayList<String>();
                                        addressDetail.add(allValue.get(0).get("longitude"));
                                        addressDetail.add(allValue.get(0).get("latitude"));
                                        mChoseAddress = allValue.get(0).get("address");

                                        onlyAddressCheckOverlay(addressDetail);
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }

        } else {
            Utility.showToast(NMapMainActivity.this, getResources().getString(R.string.map_search_no_input_keyword), Toast.LENGTH_SHORT);
        }

        // Runs as soon as the thread has started, not after the lookup ends.
        hideKeyboard();
    }

    /**
     * Returns the reverse-geocoded device address or the fallback text, or an empty string before
     * either arrives.
     */
    private String getAddress() {
        return myLocationAddress;
    }

    /**
     * Handles the server reply. A header Code of "200" means success, and any other code shows its
     * Message and Code in a toast. On success, the first body row decides the flow: StoreType "10"
     * treats UsePlace as candidate place names, and other types locate a single store by address
     * or, for coupons with LocationType "20", by the reply's own LAT and LNG.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();

        if (worker instanceof SgwVMQ10Worker) {
            ArrayList<SgwVMQ10Entry> headerEntry = ((SgwVMQ10Worker) worker).getShowingAds();

            if (headerEntry.get(0).getValue("Code").equals("200")) {
                membershipBodyArray = ((SgwVMQ10Worker) worker).getBodyInfo();

                // split takes a regular expression, so the bar is escaped. For example, "A|B|C"
                // gives three names and opens the picker, while "A" gives one and runs the place
                // search directly.
                final String[] usePlace = membershipBodyArray.get(0).getValue("UsePlace").split("\\|");
                final String storeType = membershipBodyArray.get(0).getValue("StoreType");

                if (storeType.equals("10")) {
                    // 단일 접수 매장
                    int bodySize = usePlace.length;

                    // Several names open a picker, and the choice is passed to callNMapMethod 500
                    // ms after the picker is dismissed.
                    if (bodySize > 1) {
                        // 리스트 받기
                        final ArrayList<String> usePlaceName = new ArrayList<String>();
                        for (int i = 0; i < bodySize; i++) {
                            usePlaceName.add(usePlace[i]);
                        }

                        dialog = new Dialog(NMapMainActivity.this);
                        View layout = getLayoutInflater().inflate(R.layout.dialog_map_sub, null);
                        TextView title = (TextView) layout.findViewById(R.id.dialog_map_title);
                        title.setText(getResources().getString(R.string.map_dialog_title));

                        mapListView = (ListView) layout.findViewById(R.id.mapListView);
                        mapListView.setDivider(null);
                        mapCancelButton = (Button) layout.findViewById(R.id.mapCancelButton);
                        mAdapter = new NMapDialogAdapter(this, usePlaceName, getLayoutInflater());
                        mapListView.setAdapter(mAdapter);
                        mapListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parentView, View childView, final int position, long id) {
                                dialog.dismiss();

                                final int tPostion = position;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // naver api로 단일 매장 찾기
                                        callNMapMethod(tPostion);
                                    }
                                }, 500);
                            }
                        });
                        mapCancelButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(layout);
                        dialog.show();

                    } else {
                        // 단일 매장일 경우
                        final String usePlaceValue = membershipBodyArray.get(0).getValue("UsePlace");
                        Log.v(TAG, "USEPLACE NAME IS : " + usePlaceValue);
                        // Stored so that later searchMap calls switch to place-name mode for this
                        // place.
                        mUsePlaceName = usePlaceValue;

                        final NMapParser nMapParser = NMapParser.getInstance();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean errorCheck = false;

                                // Searches for the place around the device's address and
                                // coordinates. myLocationPoint is set before the request is sent
                                // in onLocationChanged, so it is available here.
                                final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAPI(getAddress(), usePlaceValue, Double.toString(myLocationPoint.getLongitude()), Double.toString(myLocationPoint.getLatitude()));

                                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                                    errorCheck = true;
                                }

                                if (errorCheck) {
                                    ProgressDialogUtility.dismissProgressDialog();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The rows are stored before checkOverLay runs, so
                                            // callout taps can index them by order id.
                                            mMapAllValueArray = allValue;
                                            checkOverLay(mMapAllValueArray);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                } else {
                    // 매장 타입이 단일이 아닌 경우에 이 부분으로 들어옴.
                    // 화면 진입 시 전달받은 주소로 검색
                    final String addIntentValue = mAddress;

                    // Membership stores of other types are located by the address from the
                    // launching intent. This lookup runs synchronously inside this callback rather
                    // than on a new thread. searchCheckOverLay then places the intent's store at
                    // the first hit.
                    final NMapParser nMapParser = NMapParser.getInstance();

                    boolean errorCheck = false;
                    ArrayList<HashMap<String, String>> allValueAddress = nMapParser.searchNaverAddressAPI(addIntentValue);
                    if (allValueAddress.size() == 1 && allValueAddress.get(0).get("error") != null) {
                        errorCheck = true;
                    }

                    if (errorCheck) {
                        ProgressDialogUtility.dismissProgressDialog();
                        Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                    } else {
                        searchCheckOverLay(allValueAddress);
                    }
                }
            } else {
                // 에러처리
                final String message = headerEntry.get(0).getValue("Message");
                final String code = headerEntry.get(0).getValue("Code");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(NMapMainActivity.this, message + " [" + code + "]", Toast.LENGTH_SHORT);
                    }
                });
            }

        } else if (worker instanceof SgwVCQ10Worker) {
            // The coupon reply follows the same path as the membership reply, except where
            // StoreType is not "10".
            ArrayList<SgwVCQ10Entry> headerEntry = ((SgwVCQ10Worker) worker).getShowingAds();

            if (headerEntry.get(0).getValue("Code").equals("200")) {
                couponBodyArray = ((SgwVCQ10Worker) worker).getBodyInfo();

                final String[] usePlace = couponBodyArray.get(0).getValue("UsePlace").split("\\|");
                final String storeType = couponBodyArray.get(0).getValue("StoreType");

                if (storeType.equals("10")) {
                    // 단일 접수 매장
                    int bodySize = usePlace.length;

                    if (bodySize > 1) {
                        // 리스트 받기
                        final ArrayList<String> usePlaceName = new ArrayList<String>();
                        for (int i = 0; i < bodySize; i++) {
                            usePlaceName.add(usePlace[i]);
                        }

                        dialog = new Dialog(NMapMainActivity.this);
                        View layout = getLayoutInflater().inflate(R.layout.dialog_map_sub, null);
                        TextView title = (TextView) layout.findViewById(R.id.dialog_map_title);
                        title.setText(getResources().getString(R.string.map_dialog_title));

                        mapListView = (ListView) layout.findViewById(R.id.mapListView);
                        mapListView.setDivider(null);
                        mapCancelButton = (Button) layout.findViewById(R.id.mapCancelButton);
                        mAdapter = new NMapDialogAdapter(this, usePlaceName, getLayoutInflater());
                        mapListView.setAdapter(mAdapter);
                        mapListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parentView, View childView, final int position, long id) {
                                dialog.dismiss();

                                final int tPostion = position;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // naver api로 단일.
                                        callNMapMethod(tPostion);
                                    }
                                }, 500);
                            }
                        });
                        mapCancelButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(layout);
                        dialog.show();

                    } else {
                        // 단일 매장일 경우
                        final String usePlaceValue = couponBodyArray.get(0).getValue("UsePlace");
                        Log.v(TAG, "USEPLACE NAME IS : " + usePlaceValue);
                        mUsePlaceName = usePlaceValue;

                        final NMapParser nMapParser = NMapParser.getInstance();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean errorCheck = false;
                                // 현재위치 기반
                                final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAPI(getAddress(), usePlaceValue, Double.toString(myLocationPoint.getLongitude()), Double.toString(myLocationPoint.getLatitude()));

                                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                                    errorCheck = true;
                                }

                                if (errorCheck) {
                                    ProgressDialogUtility.dismissProgressDialog();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mMapAllValueArray = allValue;
                                            checkOverLay(mMapAllValueArray);
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                } else {
                    // 매장 타입이 단일이 아닌 경우에 이 부분으로 들어옴.
                    final String locationType = couponBodyArray.get(0).getValue("LocationType");
                    // The store name is kept as the place name, so later searches look for this
                    // store.
                    mUsePlaceName = couponBodyArray.get(0).getValue("StoreName");

                    // With LocationType "20", the row is built from the reply's LAT, LNG, Address,
                    // StoreName and Tel, and drawn with no lookup. Other values geocode the
                    // reply's Address.
                    if (locationType.equals("20")) {
                        // 좌표 있을 때
                        mMapAllValueArray = new ArrayList<HashMap<String, String>>();
                        HashMap<String, String> locationValue = new HashMap<String, String>();
                        locationValue.put("latitude", couponBodyArray.get(0).getValue("LAT"));
                        locationValue.put("longitude", couponBodyArray.get(0).getValue("LNG"));
                        locationValue.put("address", couponBodyArray.get(0).getValue("Address"));
                        locationValue.put("name", couponBodyArray.get(0).getValue("StoreName"));
                        locationValue.put("phoneNo", couponBodyArray.get(0).getValue("Tel"));

                        mMapAllValueArray.add(locationValue);

                        // checkOverLay needs myLocationPoint to add the marker, and selects it as
                        // the nearest because it is the only row.
                        checkOverLay(mMapAllValueArray);

                    } else {
                        // 응답으로 받은 주소 넣어서 검색하기.
                        final NMapParser nMapParser = NMapParser.getInstance();

                        boolean errorCheck = false;
                        // The reply's Address is geocoded synchronously here. searchCheckOverLay
                        // takes the marker's name, phone and address from the intent extras, not
                        // from this reply.
                        ArrayList<HashMap<String, String>> allValueAddress = nMapParser.searchNaverAddressAPI(couponBodyArray.get(0).getValue("Address"));
                        if (allValueAddress.size() == 1 && allValueAddress.get(0).get("error") != null) {
                            errorCheck = true;
                        }

                        if (errorCheck) {
                            ProgressDialogUtility.dismissProgressDialog();
                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                        } else {
                            searchCheckOverLay(allValueAddress);
                        }
                    }
                }
            } else {
                // 에러처리
                final String message = headerEntry.get(0).getValue("Message");
                final String code = headerEntry.get(0).getValue("Code");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(NMapMainActivity.this, message + " [" + code + "]", Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    }

    // 단일 검색 주소 클릭 시.
    private void callNMapAddressSingle(final String address) {
        // Searches for mUsePlaceName around the single geocoded address, using the device
        // coordinates from myLocationPoint, and redraws the markers from the result. A progress
        // dialog covers the lookup.
        ProgressDialogUtility.showProgressDialog(NMapMainActivity.this, this, getResources().getString(R.string.dialog_default_string));
        final NMapParser nMapParser = NMapParser.getInstance();

        new Thread(new Runnable() {
            // errorCheck is a field of the Runnable. It is set on the worker thread and read
            // straight after on the same thread.
            boolean errorCheck = false;

            @Override
            public void run() {
                final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAPI(address, mUsePlaceName, Double.toString(myLocationPoint.getLongitude()), Double.toString(myLocationPoint.getLatitude()));

                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                    errorCheck = true;
                }

                if (errorCheck) {
                    ProgressDialogUtility.dismissProgressDialog();
                    handler.post(new Runnable() {
                        public void run() {
                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                            ProgressDialogUtility.dismissProgressDialog();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMapAllValueArray = allValue;
                            checkOverLay(mMapAllValueArray);
                        }
                    });
                }
            }
        }).start();
    }

    // 주소 리스트 클릭 시 오버레이에 뿌림.
    private void callNMapAddressMethod(final int position) {
        ProgressDialogUtility.showProgressDialog(NMapMainActivity.this, this, getResources().getString(R.string.dialog_default_string));
        // This local mAddress is the address picked from the list. Inside this method it hides the
        // intent-address field of the same name.
        final String mAddress = mAdapterAddress.getAddress(position);
        final ArrayList<String> mAddressDeatil = mAdapterAddress.getAddressDetail(position);

        final NMapParser nMapParser = NMapParser.getInstance();

        Log.v(TAG, "callNMapAddressMethod mAdapterAddress : " + mAddress);

        new Thread(new Runnable() {
            boolean errorCheck = false;

            @Override
            public void run() {
                // Unlike callNMapAddressSingle, the search is centred on the picked address's own
                // longitude and latitude, indexes 0 and 1 of its detail list, rather than on the
                // device location.
                final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAPI(mAddress, mUsePlaceName, mAddressDeatil.get(0), mAddressDeatil.get(1));

                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                    errorCheck = true;
                }

                if (errorCheck) {
                    ProgressDialogUtility.dismissProgressDialog();
                    handler.post(new Runnable() {
                        public void run() {
                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                            ProgressDialogUtility.dismissProgressDialog();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Set again so that the first marker focus in the new overlay clears
                            // the callout once.
                            mFirstBubble = true;
                            mMapAllValueArray = allValue;
                            checkOverLay(mMapAllValueArray);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Takes the place name picked from the list and stores it as mUsePlaceName, so later searches
     * target it. It then searches for that place around the device address and coordinates and
     * redraws the markers.
     */
    private void callNMapMethod(int position) {
        ProgressDialogUtility.showProgressDialog(NMapMainActivity.this, this, getResources().getString(R.string.dialog_default_string));

        String selectedUserPlaceName = mAdapter.getSelectedName(position);

        mUsePlaceName = selectedUserPlaceName;

        Log.v("", "USEPLACE IS : " + mUsePlaceName);

        final String selectedUserPlaceName2 = selectedUserPlaceName;
        final NMapParser nMapParser = NMapParser.getInstance();

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean errorCheck = false;
                final ArrayList<HashMap<String, String>> allValue = nMapParser.searchNaverAPI(getAddress(), selectedUserPlaceName2, Double.toString(myLocationPoint.getLongitude()), Double.toString(myLocationPoint.getLatitude()));

                if (allValue.size() == 1 && allValue.get(0).get("error") != null) {
                    // 결과가 없는 경우 체크. 일 때 에러가 처리.
                    errorCheck = true;
                }

                if (errorCheck) {
                    handler.post(new Runnable() {
                        public void run() {
                            Utility.showToast(NMapMainActivity.this, getString(R.string.no_search_result), Toast.LENGTH_SHORT);
                            ProgressDialogUtility.dismissProgressDialog();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMapAllValueArray = allValue;
                            checkOverLay(mMapAllValueArray);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Parsing, network and network-block failures each close the progress dialog and post a toast
     * with their own message. onListFailed only closes the dialog.
     */
    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Utility.showToast(mContext, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Utility.showToast(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        Log.d("CHECKS", "NMapMainActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Utility.showToast(mContext, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows the managed session-expired dialog, which showDialog builds once through
     * onCreateDialog and then reuses.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        showDialog(DIALOG_SESSION_EXPIRED);
    }

    /**
     * Only onTextChanged acts. The delete button is visible while the box holds at least one
     * character, spaces included, and gone when it is empty.
     */
    private void addTextChangedListener(EditText v) {
        Log.v(TAG, "addTextChangedListener");
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() > 0) {
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onChangedNetWorkState() {
    }

    /**
     * Posts an airplane-mode toast and finishes the screen. intentReceiver calls it for the
     * airplane-mode action.
     */
    @Override
    public void onAirplaneModeListener() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Utility.showToast(NMapMainActivity.this, getResources().getString(R.string.airplane_toast_message), Toast.LENGTH_SHORT);
            }
        });
        finish();
    }

    /**
     * Dispatches the two actions registered in onCreate. The airplane-mode action closes the
     * screen with a toast, and the finish action closes it without one.
     */
    private class intentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.priralio.usimsvcm.action.AIRPLANE_MODE")) {
                onAirplaneModeListener();
            } else if (action.equals("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH")) {
                finish();
            }
        }
    }

    /**
     * Any touch on the map hides the keyboard. Returning false leaves the event to the map, so
     * panning and zooming still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        try {
            if (v == mMapView) {
                hideKeyboard();

                if (eventAction == MotionEvent.ACTION_DOWN) {
                    Log.v("", "onTouch TEST ACTION DOWN");
                    if (!centerMoveActionDown) {
                        centerMoveActionDown = true;
                    }
                }

                if (eventAction == MotionEvent.ACTION_UP) {
                    Log.v("", "onTouch TEST ACTION UP");
                    if (!centerMoveActionUp) {
                        centerMoveActionUp = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    // 앱이 백그라운드로 갔는지 체크, 비번 사용했을때 확인용
    private boolean isApplicationBroughtToBackground() {
        // Before API 21, the top task's top activity is compared with this package, and a
        // different package means the app is in the background. From API 21 on, where
        // getRunningTasks returns only the caller's own tasks, the process importance check is
        // used instead.
        boolean inBackground;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(getPackageName())) {
                    return true;
                }
            }
            inBackground = false;
        } else {
            inBackground = isAppProcessInBackground();
        }
        return inBackground;
    }

    /**
     * Scans the running processes for this package's process and reports true when its importance
     * is IMPORTANCE_BACKGROUND. Any other importance, or no matching process, gives false.
     */
    private boolean isAppProcessInBackground() {
        boolean result = false;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = processes.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.processName.equals(getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Hides the soft keyboard from the search box's window and drops the box's focus. It does
     * nothing before onCreate has looked the box up.
     */
    public void hideKeyboard() {
        if (searchMapEditText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchMapEditText.getWindowToken(), 0);
            searchMapEditText.clearFocus();
        }
    }

    /**
     * For PERMISSION_ALL_CHECK, any result other than PERMISSION_GRANTED sets
     * PERMISSION_POPUP_NOTI, so the next onResume shows the finishing notice. Only when nothing
     * was refused is STATE_PERMISSION_CHECK cleared, which lets onResume run its checks again. For
     * example, results of granted and denied leave both flags true, while an empty result array
     * clears the pending state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL_CHECK: {
                PERMISSION_POPUP_NOTI = false;
                for (int i = 0; i < permissions.length; i++) {
                    Log.d("CHEKCS", "permission : " + permissions[i]);
                    Log.d("CHEKCS", "grantResults : " + grantResults[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 거절 선택 한 경우
                        PERMISSION_POPUP_NOTI = true;
                    }
                }

                if (!PERMISSION_POPUP_NOTI) {
                    STATE_PERMISSION_CHECK = false;
                }
            }
            break;
            default: {

            }
        }
    }
}
