/*
 * Runs an "add" screen with two top tabs: a membership/stamp list and a free-coupon list. The
 * coupon tab has two sub-tabs, a location-based list and a recommended list. Each list is fetched
 * page by page through RequestHelper.requestSgw with this activity as the listener. Results come
 * back in onListCompleted, which picks the target list by worker type and by the menuType and
 * couponMenuType selected at that moment. onScroll requests further pages using the ContKey of the
 * last row. Row buttons issue stamps or coupons through ContentApplySupport, and the dialog,
 * settings and terms results feed back into the same location and list requests.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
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
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwVCQ23Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVMQ18Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ18Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;
import com.priralio.usimsvcm.ui.adapter.RecommendCouponListAdapter;
import com.priralio.usimsvcm.ui.adapter.RecommendMembershipListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomBottomBarDrawerLayout;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapReverseGeoCoder;

/**
 * The activity is itself the listener for clicks, list scrolling, item clicks, list request
 * results, apply results, dialog buttons and reverse geocoding. Each callback therefore has to
 * work out from menuType and couponMenuType which list it belongs to, because the view or worker
 * argument alone does not say.
 */
public class RecommendCountentListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentApplayListener, IContentListListener, ICustomDialogBtnListener, IOnSubListItemClickListener, MapReverseGeoCoder.ReverseGeoCodingResultListener {
    /**
     * Coupon sub-tab values. They double as indexes into couponTabTexts, couponListViews,
     * couponEmptyLayouts and couponPanels, so LOCATION must stay 0 and RECOMMEND must stay 1.
     */
    public static final int COUPON_MENU_TYPE_LOCATION = 0;
    public static final int COUPON_MENU_TYPE_RECOMMEND = 1;
    /**
     * Top-tab values, also used as positions in menuTabLayouts and menuListLayouts through the
     * menuTypes array.
     */
    public static final int MENU_TYPE_MEMBERSHIP = 0;
    public static final int MENU_TYPE_COUPON = 1;
    public static final int STORE_MENU_TYPE_BRAND = 0;
    public static final int STORE_MENU_TYPE_THEME = 1;
    public static final int STORE_MENU_TYPE_TICKET = 2;
    /**
     * Intent extra keys. onCreate reads the same literal strings directly, so renaming a constant
     * here does not change what is read.
     */
    public static final String EXTRA_KEY_MENU_TYPE = "menu_type";
    public static final String EXTRA_KEY_LOCATION_LAT = "Lat";
    public static final String EXTRA_KEY_LOCATION_LON = "Lon";
    public static final String EXTRA_KEY_LOCATION_MAINCODE = "MainLocation";
    public static final String EXTRA_KEY_LOCATION_DOWNCODE = "DownLocation";
    /**
     * Fallback coordinates used when no real location is available; the methods below write the
     * same two literal values in place of these constants.
     */
    private static final double DEFAULT_LATITUDE = 37.5662952D;
    private static final double DEFAULT_LONGITUDE = 126.9779451D;
    public final int MEMBERSHIP_DIRECT_REG_TYPE_REGIST = 0;
    public final int MEMBERSHIP_DIRECT_REG_TYPE_LOAD = 1;
    private final int TAB_INDEX_MEMBERSHIP = 0;
    private final int TAB_INDEX_COUPON = 1;
    private final int TAB_INDEX_STORE = 2;
    private final int MENU_INDEX_LOCATION = 1;
    private final int MENU_INDEX_RECOMMEND = 0;
    private final int MENU_INDEX_SECOND = 1;
    private final int MENU_INDEX_THIRD = 2;
    private final String REGION_NAME_KEY = "regionName";
    private final int LOCATION_MODE_OFF = 0;
    private final int LOCATION_MODE_ON = 1;
    private final String SORT_CODE_FIRST = "10";
    private final String SORT_CODE_SECOND = "20";
    private LinearLayout membershipDirectLayout;
    private LinearLayout sortLayout;
    private TextView sortText;
    /**
     * Indexed by couponMenuType, so index 0 is the location sub-tab and index 1 is the recommended
     * sub-tab.
     */
    private TextView[] couponTabTexts;
    private ListView[] couponListViews;
    private LinearLayout[] couponEmptyLayouts;
    private LinearLayout[] couponPanels;
    /**
     * Holds rows from primaryCouponList and has its location type switched between 0 and 1 in
     * onListCompleted, depending on whether a region name came back with the request.
     */
    RecommendCouponListAdapter locationCouponAdapter;
    RecommendCouponListAdapter recommendCouponAdapter;
    private LinearLayout currentLocationLayout;
    private TextView regionNameText;
    private LinearLayout regionSelectLayout;
    private LinearLayout couponDirectLayout;
    /**
     * Created lazily on the first stamp or coupon apply and then reused for later applies.
     */
    private ContentApplySupport contentApplySupport;
    private NetworkStater networkStater;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Registered in onCreate and unregistered in onDestroy; it is nulled there so the unregister
     * cannot run twice.
     */
    private ContentsRefreshReceiver contentsRefreshReceiver;
    DatabaseManager databaseManager;
    Context context;
    private CustomBottomBarDrawerLayout bottomBarDrawerLayout;
    private LinearLayout[] menuTabLayouts;
    private Button searchButton;
    private Button backButton;
    private TextView titleText;
    private LinearLayout[] menuListLayouts;
    private ListView membershipListView;
    private LinearLayout membershipEmptyLayout;
    RecommendMembershipListAdapter membershipAdapter;
    /**
     * These arrays also size the tab view arrays.
     */
    private int[] menuTypes = new int[]{MENU_TYPE_MEMBERSHIP, MENU_TYPE_COUPON};
    /**
     * Must stay the same length as menuTypes, because initViews and selectTab loop over
     * menuTypes.length while indexing the coupon tab arrays.
     */
    private int[] couponMenuTypes = new int[]{COUPON_MENU_TYPE_LOCATION, COUPON_MENU_TYPE_RECOMMEND};
    /**
     * -1 means no top tab has been chosen yet, which guarantees that the first changeMenuType call
     * from onCreate does its work.
     */
    private int menuType = -1;
    /**
     * -1 means the coupon tab has never been opened. On that first entry selectLocationMode picks
     * the sub-tab from location availability and ignores its argument.
     */
    private int couponMenuType = -1;
    /**
     * Stays null until the membership tab is first shown. changeMenuType uses that null to decide
     * whether the first page still needs requesting.
     */
    ArrayList<SgwVMQ18Entry> membershipList = null;
    /**
     * Location sub-tab rows. primaryCouponList is null or empty until its first page arrives, and
     * several location paths request again only in that state.
     */
    ArrayList<SgwVCQ23Entry> primaryCouponList = null;
    ArrayList<SgwVCQ23Entry> secondaryCouponList = null;
    /**
     * Last continuation key sent for each list. onScroll compares against it so repeated scroll
     * callbacks do not request the same page twice. It is reset to "" whenever a first page
     * replaces a list.
     */
    private String membershipContKey = "";
    private String primaryCouponContKey = "";
    private String secondaryCouponContKey = "";
    /**
     * Set by the request methods from whether contKey is non-empty, and read in onListCompleted:
     * true appends the response, false clears and replaces the list.
     */
    private boolean membershipNextPage = false;
    private boolean primaryCouponNextPage = false;
    private boolean secondaryCouponNextPage = false;
    /**
     * -1 is only a placeholder. selectLocationMode, the region result or the fallback path always
     * overwrite these before any coupon request sends them.
     */
    double latitude = -1.0D;
    double longitude = -1.0D;
    /**
     * One-shot inputs from the launching intent. selectLocationMode clears the coordinates and
     * resolveRegionCoordinates clears the region codes, so they affect only the first location
     * load.
     */
    private String extraLatitude = "";
    private String extraLongitude = "";
    private String mainLocationCode = "";
    private String downLocationCode = "";
    /**
     * Membership sort code sent with every membership request; the sort dialog sets "10" for its
     * first item and "20" for any other.
     */
    private String sortType = "10";
    /**
     * Passed to every requestSgw call. onDestroy removes its pending messages with what 1.
     */
    private Handler requestHandler = new RecommendContentsHandler(this);

    public RecommendCountentListActivity() {
    }

    @Override
    public void onSubListItemClickListener(int position, Bundle bundle) {
    }

    /**
     * Handles the action button inside a row. The target depends on the active tab and, for
     * coupons, on the active sub-tab, and position indexes the list that tab shows.
     */
    @Override
    public void onSubListButtonClickListener(int position) {
        if (this.menuType == MENU_TYPE_MEMBERSHIP) {
            // For memberships, any member status other than "20" leads to the provisioning screen
            // rather than an apply request.
            if (!this.databaseManager.getMemberStatus().equals("20")) {
                this.startActivity(new Intent(this.context, SmartwalletProvisionActivity.class));
            } else if (this.membershipList.get(position).getValue("ContentType").equals("M")) {
                Intent intent = new Intent(this, MembershipProvisionActivity.class);
                intent.putExtra("membershipId", this.membershipList.get(position).getValue("Id"));
                this.startActivity(intent);
            } else {
                String stampId = this.membershipList.get(position).getValue("Id");
                if (this.contentApplySupport == null) {
                    this.contentApplySupport = new ContentApplySupport(this, this);
                }

                // The progress dialog stays up until onContentApplyCompleted or
                // onContentApplyFailed dismisses it. Cancelling it runs onCancel, which aborts the
                // request.
                ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                this.contentApplySupport.requestApplyStamp(stampId, "", "");
            }
        } else {
            String couponId;
            if (this.menuType == MENU_TYPE_COUPON) {
                // For coupons only status "30" is sent to simple join. Every other status goes
                // straight to the apply request, and onContentApplyFailed deals with refusals.
                if (this.databaseManager.getMemberStatus().equals("30")) {
                    Intent intent = new Intent(this.context, SmartwalletProvisionActivity.class);
                    intent.putExtra("extra_key_action", "extra_simple_join");
                    this.startActivity(intent);
                } else {
                    if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
                        couponId = this.primaryCouponList.get(position).getValue("CouponId");
                    } else {
                        couponId = this.secondaryCouponList.get(position).getValue("CouponId");
                    }

                    if (this.contentApplySupport == null) {
                        this.contentApplySupport = new ContentApplySupport(this, this);
                    }

                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    this.contentApplySupport.requestApplyConpon(couponId, null, "", "");
                }
            }
        }

    }

    /**
     * Receives every list response started through requestSgw. The first entry of getShowingAds
     * carries Code and Message: "200" fills the list, "400" shows the empty layout, and any other
     * code is toasted as "Message [Code]". For example, a first membership page of 20 rows with
     * membershipNextPage false clears the list, resets membershipContKey and re-attaches the
     * adapter. A later page fetched from onScroll is appended and only notifies the adapter.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        if (worker instanceof SgwVMQ18Worker) {
            ArrayList showingAds = ((SgwVMQ18Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVMQ18Worker) worker).getBodyInfo();
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                if (this.membershipNextPage) {
                    this.membershipList.addAll(bodyInfo);
                    // The adapter is handed the same list object each time, so appending and then
                    // notifying is enough to refresh the rows.
                    this.membershipAdapter.setDataSet(this.membershipList);
                    this.membershipAdapter.notifyDataSetChanged();
                } else {
                    this.membershipList.clear();
                    this.membershipContKey = "";
                    this.membershipList.addAll(bodyInfo);
                    this.membershipAdapter.setDataSet(this.membershipList);
                    // Re-attaching the adapter on a first page puts the ListView back at its top,
                    // which is what a reload or re-sort should show.
                    this.membershipListView.setAdapter(this.membershipAdapter);
                }

                this.membershipListView.setVisibility(View.VISIBLE);
                this.membershipEmptyLayout.setVisibility(View.GONE);
            } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("400")) {
                // A "400" code empties the adapter and swaps the ListView for the empty layout,
                // leaving membershipList itself unchanged.
                this.membershipAdapter.removeAllEntry();
                this.membershipEmptyLayout.setVisibility(View.VISIBLE);
                this.membershipListView.setVisibility(View.GONE);
            } else {
                Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }

            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof SgwVCQ23Worker) {
            ArrayList showingAds = ((SgwVCQ23Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVCQ23Worker) worker).getBodyInfo();
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                HashMap headerProperty;
                // The destination list comes from couponMenuType at the moment the response
                // arrives, not at the moment of the request.
                if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
                    if (this.primaryCouponNextPage) {
                        this.primaryCouponList.addAll(bodyInfo);
                        this.locationCouponAdapter.setDataSet(this.primaryCouponList);
                        this.locationCouponAdapter.notifyDataSetChanged();
                    } else {
                        this.primaryCouponList.clear();
                        this.primaryCouponContKey = "";
                        this.primaryCouponList.addAll(bodyInfo);
                        // A regionName header exists only when requestVCQ23 was called for the
                        // first location page with a region name, which in practice means after
                        // RegionSelectActivity returned. That name is shown directly and the
                        // adapter uses location type 1.
                        headerProperty = request.getHeaderProperty();
                        if (headerProperty != null && !TextUtils.isEmpty((CharSequence) headerProperty.get("regionName"))) {
                            this.regionNameText.setText((CharSequence) headerProperty.get("regionName"));
                            this.locationCouponAdapter.setLocationType(1);
                        } else {
                            // Without a region name the label is filled asynchronously by reverse
                            // geocoding the coordinates just sent, and the adapter uses location
                            // type 0.
                            this.findAddress(this.latitude, this.longitude);
                            this.locationCouponAdapter.setLocationType(0);
                        }

                        this.locationCouponAdapter.setDataSet(this.primaryCouponList);
                        // setAdapter is called even though initViews already attached this
                        // adapter, so that a first page shows from the top.
                        this.couponListViews[this.couponMenuType].setAdapter(this.locationCouponAdapter);
                    }
                } else if (this.secondaryCouponNextPage) {
                    this.secondaryCouponList.addAll(bodyInfo);
                    this.recommendCouponAdapter.setDataSet(this.secondaryCouponList);
                    this.recommendCouponAdapter.notifyDataSetChanged();
                } else {
                    this.secondaryCouponList.clear();
                    this.secondaryCouponContKey = "";
                    this.secondaryCouponList.addAll(bodyInfo);
                    this.recommendCouponAdapter.setDataSet(this.secondaryCouponList);
                    this.couponListViews[this.couponMenuType].setAdapter(this.recommendCouponAdapter);
                }

                this.couponListViews[this.couponMenuType].setVisibility(View.VISIBLE);
                this.couponEmptyLayouts[this.couponMenuType].setVisibility(View.GONE);
            } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("400")) {
                if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
                    this.locationCouponAdapter.removeAllEntry();
                    this.locationCouponAdapter.notifyDataSetChanged();
                } else {
                    this.recommendCouponAdapter.removeAllEntry();
                    this.recommendCouponAdapter.notifyDataSetChanged();
                }

                this.couponEmptyLayouts[this.couponMenuType].setVisibility(View.VISIBLE);
                this.couponListViews[this.couponMenuType].setVisibility(View.GONE);
            } else {
                Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }

            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof SgwVGQ30Worker) {
            ArrayList showingAds = ((SgwVGQ30Worker) worker).getShowingAds();
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList bodyInfo = ((SgwVGQ30Worker) worker).getBodyInfo();
                if (bodyInfo != null && bodyInfo.isEmpty() == false) {
                    String locationTermsId = ((SgwVGQ30Entry) bodyInfo.get(0)).getValue("LocationTermsId");
                    Intent intent = new Intent(this, LocationServiceProvisionActivity.class);
                    intent.putExtra("locationTermsId", locationTermsId);
                    this.startActivityForResult(intent, 1);
                }

                ProgressDialogUtility.dismissProgressDialog();
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * Failure, network and parsing callbacks all dismiss the progress dialog. Only this one shows
     * nothing to the user.
     */
    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d("CHECKS", "MembershipDetailActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this.context, this.getResources().getString(R.string.mobile_wireless_message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this.context, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // The expired-session dialog's buttons are handled in onDialogBtnClick under the
        // "sessionExpiredDialog" tag.
        this.showDialog("sessionExpiredDialog", null);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, this.getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }

    /**
     * Dispatches first on the view's class and then on identity against the stored fields.
     * Buttons, tab and action layouts, and coupon sub-tab text views each have their own branch,
     * so a new clickable view must be matched in the branch for its class.
     */
    @Override
    public void onClick(View view) {
        String searchType;
        if (view instanceof Button) {
            if (view == this.backButton) {
                this.finish();
            } else if (view == this.searchButton) {
                GoogleAnalyticsUtility.getInstance().sendEvent(this.getString(R.string.googleAnalytics_add), this.getString(R.string.search), (String) null);
                // The search screen receives "01" for memberships, "02" for coupons and "03" for
                // anything else.
                if (this.menuType == MENU_TYPE_MEMBERSHIP) {
                    searchType = "01";
                } else if (this.menuType == MENU_TYPE_COUPON) {
                    searchType = "02";
                } else {
                    searchType = "03";
                }

                Intent intent = new Intent(this, OptionMenuTotalSearchActivity.class);
                intent.putExtra("searchType", searchType);
                this.startActivity(intent);
            }
        } else if (view instanceof LinearLayout) {
            if (view == this.regionSelectLayout) {
                // Region selection uses request code 0. onActivityResult turns the returned
                // coordinates into a new first location page.
                this.startActivityForResult(new Intent(this, RegionSelectActivity.class), 0);
            } else if (view == this.membershipDirectLayout) {
                if (!this.databaseManager.getMemberStatus().equals("20")) {
                    this.startActivity(new Intent(this.context, SmartwalletProvisionActivity.class));
                } else {
                    this.startActivity(new Intent(this, MembershipDirectListActivity.class));
                }
            } else if (view == this.couponDirectLayout) {
                if (!this.databaseManager.getMemberStatus().equals("20")) {
                    this.startActivity(new Intent(this.context, SmartwalletProvisionActivity.class));
                } else {
                    Intent intent = new Intent(this, CouponDirectActivity.class);
                    intent.putExtra("menu_type", "apply");
                    this.startActivity(intent);
                }
            } else if (view == this.currentLocationLayout) {
                // Pressing the current-location button asks in order: status "30" goes to simple
                // join, no stored consent shows the consent dialog, placement info off shows the
                // location-settings dialog, and otherwise the location is requested.
                if (this.databaseManager.getMemberStatus().equals("30")) {
                    Utility.showToast(this, this.getString(R.string.location_service_yack_noti), Toast.LENGTH_SHORT);
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    intent.putExtra("extra_key_action", "extra_simple_join");
                    this.startActivity(intent);
                } else if (this.databaseManager.getLocationServiceYackYN().equals("N")) {
                    this.showDialog("location_service_yack_yn", null);
                } else if (LocationUtility.isPlacementInfoOn()) {
                    // A checkPlayServices result of 2 means no live location. The update prompt is
                    // shown, and the fallback coordinates are used for a first page only when the
                    // location list is still empty, so a loaded list stays on screen. The same
                    // block appears in onClick, onDialogBtnClick and onActivityResult, and the
                    // copies should be kept consistent.
                    if (LocationUtility.checkPlayServices() == 2) {
                        this.showDialog("google_play_service_update", null);
                        if (this.primaryCouponList == null || this.primaryCouponList.isEmpty() == true) {
                            this.latitude = 37.5662952D;
                            this.longitude = 126.9779451D;
                            if (this.primaryCouponList == null) {
                                this.primaryCouponList = new ArrayList();
                            }

                            this.requestVCQ23("", "");
                        }
                    } else {
                        // The progress dialog is opened here, before requestCurrentLocation starts
                        // the update through LocationUtility.
                        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.dialog_default_string));
                        this.requestCurrentLocation();
                    }
                } else {
                    this.showDialog("location_setting", null);
                }
            } else if (view == this.sortLayout) {
                this.showDialog("membership_sort", null);
            } else if (view == this.menuTabLayouts[0]) {
                // Tapping the tab that is already active does nothing, so lists are not reloaded.
                if (this.menuType != MENU_TYPE_MEMBERSHIP) {
                    this.selectMenuButton(0);
                    this.changeMenuType(MENU_TYPE_MEMBERSHIP);
                }
            } else if (view == this.menuTabLayouts[1] && this.menuType != MENU_TYPE_COUPON) {
                this.selectMenuButton(1);
                this.changeMenuType(MENU_TYPE_COUPON);
            }
        } else if (view instanceof TextView) {
            if (view == this.couponTabTexts[0]) {
                // The previous sub-tab is captured first because selectLocationMode changes
                // couponMenuType. The location prompts below then run only on an actual switch to
                // this sub-tab.
                int previousCouponMenuType = this.couponMenuType;
                this.selectLocationMode(COUPON_MENU_TYPE_LOCATION);
                if (previousCouponMenuType != COUPON_MENU_TYPE_LOCATION && !this.databaseManager.getMemberStatus().equals("30")) {
                    if (this.databaseManager.getLocationServiceYackYN().equals("N")) {
                        this.showDialog("location_service_yack_yn", null);
                    } else if (LocationUtility.isPlacementInfoOn()) {
                        if (LocationUtility.checkPlayServices() == 2) {
                            this.showDialog("google_play_service_update", null);
                            if (this.primaryCouponList == null || this.primaryCouponList.isEmpty() == true) {
                                this.latitude = 37.5662952D;
                                this.longitude = 126.9779451D;
                                if (this.primaryCouponList == null) {
                                    this.primaryCouponList = new ArrayList();
                                }

                                this.requestVCQ23("", "");
                            }
                        } else {
                            ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.dialog_default_string));
                            this.requestCurrentLocation();
                        }
                    } else {
                        this.showDialog("location_setting", null);
                    }
                }
            } else if (view == this.couponTabTexts[1]) {
                // The recommended sub-tab needs no location prompts; selectLocationMode loads it
                // if its list is empty.
                this.selectLocationMode(COUPON_MENU_TYPE_RECOMMEND);
            }
        }

    }

    /**
     * Sets up the activity in a fixed order: the refresh receiver is registered, the launching
     * extras are read, then the views are bound and the initial tab is selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.databaseManager = DatabaseManager.getSingleton(this);
        this.context = this;
        IntentFilter filter = new IntentFilter();
        this.contentsRefreshReceiver = new ContentsRefreshReceiver(this);
        filter.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
        filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        this.registerReceiver(this.contentsRefreshReceiver, filter);
        this.setContentView(R.layout.recommend_countent_list_layout);
        DebugMsg.d("", this.mClassName + " onCreate() : ");
        int initialMenuType = MENU_TYPE_MEMBERSHIP;

        try {
            Intent intent = this.getIntent();
            // If the intent has no extras, getExtras() returns null and the NullPointerException
            // is caught here. initialMenuType then stays membership and the four location fields
            // keep their "" defaults. A missing Lat or Lon extra instead stores null, which the
            // TextUtils checks later treat as empty.
            initialMenuType = intent.getExtras().getInt("menu_type");
            this.extraLatitude = intent.getStringExtra("Lat");
            this.extraLongitude = intent.getStringExtra("Lon");
            this.mainLocationCode = intent.getStringExtra("MainLocation");
            this.downLocationCode = intent.getStringExtra("DownLocation");
            this.noOp();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initViews must run first because selectMenuButton and changeMenuType touch the view
        // arrays it fills. Since menuType is still -1, changeMenuType is guaranteed to load the
        // initial tab.
        this.initViews();
        this.selectMenuButton(initialMenuType);
        this.changeMenuType(initialMenuType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.contentsRefreshReceiver != null) {
            // Clears any abort flag on the receiver before unregistering it.
            this.contentsRefreshReceiver.clearAbortBroadcast();
            this.unregisterReceiver(this.contentsRefreshReceiver);
            this.contentsRefreshReceiver = null;
        }

        // Removes only messages with what 1 from the shared request handler; other pending
        // messages remain.
        this.requestHandler.removeMessages(1);
        if (this.locationManager != null && this.locationListener != null) {
            // Location updates are removed only when both the manager and the listener fields are
            // set.
            this.locationManager.removeUpdates(this.locationListener);
        }

        // Recycles resources across the whole view tree once the activity is being destroyed.
        RecycleUtils.recursiveRecycle(this.getWindow().getDecorView());
    }

    /**
     * Routes each dialog result by the tag used in showDialog. The meaning of buttonType differs
     * per dialog, so each branch tests its own values. Every dialog is dismissed after its branch
     * runs, whichever button was pressed.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int buttonType, boolean checked, int selectedIndex, ArrayList items) {
        if (dialog.getTag().equals("membership_connection_coupon_apply")) {
            if (buttonType == 1) {
                // The bundle attached to this dialog is the one passed from onContentApplyFailed,
                // and it supplies the CardId and CouponId forwarded here.
                Bundle simpleData = dialog.getSimpleData();
                Intent intent = new Intent(this, MembershipProvisionActivity.class);
                intent.putExtra("membershipId", simpleData.getString("CardId"));
                intent.putExtra("couponId", simpleData.getString("CouponId"));
                this.startActivity(intent);
            }
        } else if (dialog.getTag().equals("location_setting")) {
            if (buttonType == 1) {
                this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
        } else if (dialog.getTag().equals("sessionExpiredDialog")) {
            if (buttonType == 2) {
                this.sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (buttonType == 1 || buttonType == 100) {
                IntroActivity.UsimWalletFinish();
            }
        } else if (dialog.getTag().equals("location_service_yack_yn")) {
            // Button 2 stores consent "Y" and then follows the same location path as the
            // current-location button, except that placement info being off shows the GPS notice
            // rather than the location-settings dialog.
            if (buttonType == 2) {
                this.databaseManager.setLocationServiceYackYN("Y");
                if (LocationUtility.isPlacementInfoOn()) {
                    if (LocationUtility.checkPlayServices() == 2) {
                        this.showDialog("google_play_service_update", null);
                        if (this.primaryCouponList == null || this.primaryCouponList.isEmpty() == true) {
                            this.latitude = 37.5662952D;
                            this.longitude = 126.9779451D;
                            if (this.primaryCouponList == null) {
                                this.primaryCouponList = new ArrayList();
                            }

                            this.requestVCQ23("", "");
                        }
                    } else {
                        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.dialog_default_string));
                        this.requestCurrentLocation();
                    }
                } else {
                    this.showDialog("gps_setting_noti", null);
                }
            } else if (buttonType == 3) {
                // Button 3 fetches the location terms, whose result opens the terms screen from
                // onListCompleted.
                this.requestLocationTerms();
            } else {
                // Any other button skips current location: region selection opens with request
                // code 0 and a toast explains that location is off.
                this.startActivityForResult(new Intent(this, RegionSelectActivity.class), 0);
                Utility.showToast(this, this.getString(R.string.location_setting_off_message), Toast.LENGTH_SHORT);
            }
        } else if (dialog.getTag().equals("gps_setting_noti")) {
            if (buttonType == 1) {
                this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 2);
            }
        } else if (dialog.getTag().equals("membership_sort")) {
            if (buttonType == 1) {
                // The label is updated from the dialog's own items before sortType changes, so the
                // label and the request stay in step.
                this.setSortText(items, selectedIndex);
                if (selectedIndex == 0) {
                    this.sortType = "10";
                } else {
                    this.sortType = "20";
                }

                // An empty contKey makes this a first page, so the sorted result replaces the list
                // rather than being appended.
                this.requestMembershipList("", "", this.sortType, "");
            }
        } else if (dialog.getTag().equals("google_play_service_update")) {
            if (buttonType == 1) {
                // Opens the store page for the package com.google.android.gms; the new-task flag
                // lets the external store app start from this activity.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.gms"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        }

        dialog.dismiss();
    }

    /**
     * Cancelling any progress dialog opened with this activity as its cancel listener also cancels
     * the request in flight through RequestHelper.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsUtility.getInstance().setScreenName(this.getString(R.string.googleAnalytics_add));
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
     * Request code 0 is the region picker and 1 is the location terms screen. Other codes fall
     * through and do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String regionLat = data.getStringExtra("regionLat");
                String regionLon = data.getStringExtra("regionLon");
                String regionName = data.getStringExtra("regionName");
                // The region is used only if both coordinates came back non-empty. They are parsed
                // as decimal degrees, and the region name travels as a header so onListCompleted
                // can show it without geocoding.
                if (!TextUtils.isEmpty(regionLat) && !TextUtils.isEmpty(regionLon)) {
                    this.latitude = Double.parseDouble(regionLat);
                    this.longitude = Double.parseDouble(regionLon);
                    this.requestVCQ23("", regionName);
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String agreeType = data.getStringExtra("agreeType");
            if (agreeType != null && !agreeType.isEmpty()) {
                // Agreement "Y" stores consent and runs the same location path as the consent
                // dialog. Any other non-empty answer falls back to region selection.
                if (agreeType.equals("Y")) {
                    this.databaseManager.setLocationServiceYackYN("Y");
                    if (LocationUtility.isPlacementInfoOn()) {
                        if (LocationUtility.checkPlayServices() == 2) {
                            this.showDialog("google_play_service_update", null);
                            if (this.primaryCouponList == null || this.primaryCouponList.isEmpty() == true) {
                                this.latitude = 37.5662952D;
                                this.longitude = 126.9779451D;
                                if (this.primaryCouponList == null) {
                                    this.primaryCouponList = new ArrayList();
                                }

                                this.requestVCQ23("", "");
                            }
                        } else {
                            ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.dialog_default_string));
                            this.requestCurrentLocation();
                        }
                    } else {
                        this.showDialog("gps_setting_noti", null);
                    }
                } else {
                    this.startActivityForResult(new Intent(this, RegionSelectActivity.class), 0);
                    Utility.showToast(this, this.getString(R.string.location_setting_off_message), Toast.LENGTH_SHORT);
                }
            }
        }

    }

    @Override
    public void onReverseGeoCoderFoundAddress(MapReverseGeoCoder reverseGeoCoder, String address) {
        DebugMsg.d("", "findAddress SUCCESS");
        // Runs only for lookups started by findAddress, which happens when a first location page
        // arrives without a region name.
        this.regionNameText.setText(address);
    }

    @Override
    public void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder reverseGeoCoder) {
        // On failure the region label keeps whatever text it already had.
        DebugMsg.d("", "findAddress FAIL");
    }

    @Override
    public void onContentApplyChangeProgressMsg(int type, String message) {
        ProgressDialogUtility.showProgressDialog(this, this, message);
    }

    /**
     * Handles a successful stamp or coupon issue. The result type is chosen by menuType at
     * completion time: a stamp entry on the membership tab and a coupon entry on the coupon tab. A
     * refresh broadcast is sent to other screens, and matching rows are marked Owner "10" locally
     * so they show as owned without a reload.
     */
    @Override
    public void onContentApplyCompleted(int type, Object result, String message) {
        String stampId;
        if (this.menuType == MENU_TYPE_MEMBERSHIP) {
            SgwVSA10Entry stampEntry = (SgwVSA10Entry) result;
            if (stampEntry != null) {
                stampId = stampEntry.getValue("StampId");
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                ArrayList<String> refreshData = new ArrayList<>();
                // The broadcast list is positional: index 0 is the action "issue", index 1 the
                // content id, and index 2 the kind, "S" for stamps and "C" for coupons.
                refreshData.add(0, "issue");
                refreshData.add(1, stampId);
                refreshData.add(2, "S");
                intent.putStringArrayListExtra("refreshData", refreshData);
                this.sendBroadcast(intent);
                if (this.membershipList != null) {
                    for (int index = 0; index < this.membershipList.size(); ++index) {
                        if (this.membershipList.get(index).getValue("Id").equals(stampId)) {
                            // Only the first row with a matching Id is updated, and the loop then
                            // stops.
                            this.membershipList.get(index).setValue("Owner", "10");
                            this.membershipAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (this.menuType == MENU_TYPE_COUPON) {
            SgwVCA03Entry couponEntry = (SgwVCA03Entry) result;
            if (couponEntry != null) {
                String couponId = couponEntry.getValue("CouponId");
                String couponKey = couponEntry.getValue("CouponKey");
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                ArrayList<String> refreshData = new ArrayList<>();
                refreshData.add(0, "issue");
                // The coupon id and key are joined with an underscore, so id "C1" and key "K9" are
                // sent as "C1_K9".
                refreshData.add(1, couponId + "_" + couponKey);
                refreshData.add(2, "C");
                intent.putStringArrayListExtra("refreshData", refreshData);
                this.sendBroadcast(intent);
                int index;
                // Both coupon lists are searched because the same coupon can appear in both
                // sub-tabs, and the first match in each list is marked owned.
                if (this.primaryCouponList != null) {
                    for (index = 0; index < this.primaryCouponList.size(); ++index) {
                        if (this.primaryCouponList.get(index).getValue("CouponId").equals(couponId)) {
                            this.primaryCouponList.get(index).setValue("Owner", "10");
                            this.locationCouponAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                if (this.secondaryCouponList != null) {
                    for (index = 0; index < this.secondaryCouponList.size(); ++index) {
                        if (this.secondaryCouponList.get(index).getValue("CouponId").equals(couponId)) {
                            this.secondaryCouponList.get(index).setValue("Owner", "10");
                            this.recommendCouponAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        // The toast and the dismissal run for both tabs, even when the result was null.
        Utility.showToast(this, message, Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onContentApplyFailed(int type, HashMap params, Bundle bundle, int errorCode, String message) {
        // Error code 13 leads to membership: members without status "20" go to provisioning,
        // others get the connection dialog carrying the apply bundle.
        if (errorCode == 13) {
            if (!this.databaseManager.getMemberStatus().equals("20")) {
                Utility.showToast(this, this.getString(R.string.join_after_apply), Toast.LENGTH_SHORT);
                this.startActivity(new Intent(this, SmartwalletProvisionActivity.class));
            } else {
                this.showDialog("membership_connection_coupon_apply", bundle);
            }
        } else {
            Utility.showToast(this, message, Toast.LENGTH_SHORT);
        }

        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Uses the cached location from LocationUtility if there is one, otherwise the fixed fallback
     * coordinates. It starts no location request and is public for callers outside this code.
     */
    public void getCacheCurrentLocation() {
        Location location = LocationUtility.requestCacheLocation();
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        } else {
            this.latitude = 37.5662952D;
            this.longitude = 126.9779451D;
        }

    }

    /**
     * Switches the top tab only when the type changes. Membership requests its first page only the
     * first time, when the list is still null. Coupon hands off to selectLocationMode with the
     * current sub-tab, which is -1 on first entry and so triggers automatic selection. An
     * analytics event is then sent with the tab's action.
     */
    private void changeMenuType(int type) {
        if (this.menuType != type) {
            this.menuType = type;
            this.showListLayout(type);
            String eventAction;
            switch (type) {
                case MENU_TYPE_MEMBERSHIP:
                    eventAction = this.getString(R.string.googleAnalytics_membership);
                    if (this.membershipList == null) {
                        this.membershipList = new ArrayList();
                        this.requestMembershipList("", "", this.sortType, "");
                    }
                    break;
                case MENU_TYPE_COUPON:
                    eventAction = this.getString(R.string.googleAnalytics_free_coupon);
                    this.selectLocationMode(this.couponMenuType);
                    break;
                default:
                    eventAction = null;
                    break;
            }

            GoogleAnalyticsUtility.getInstance().sendEvent(this.getString(R.string.googleAnalytics_add), eventAction, (String) null);
        }
    }

    /**
     * On first entry the location sub-tab is chosen only when placement info is on, stored consent
     * is "Y" and the Play Services check is not 2; otherwise the recommended sub-tab is chosen.
     * After that, asking for the sub-tab already shown returns at once.
     */
    private void selectLocationMode(int mode) {
        if (this.couponMenuType == -1) {
            if (LocationUtility.isPlacementInfoOn() && TextUtils.equals(this.databaseManager.getLocationServiceYackYN(), "Y") && LocationUtility.checkPlayServices() != 2) {
                this.couponMenuType = COUPON_MENU_TYPE_LOCATION;
            } else {
                this.couponMenuType = COUPON_MENU_TYPE_RECOMMEND;
            }
        } else {
            if (this.couponMenuType == mode) {
                return;
            }

            this.couponMenuType = mode;
        }

        this.selectTab(this.couponMenuType);
        this.showTabPanel(this.couponMenuType);
        // Coordinates are chosen in this priority: launch region codes, then launch coordinates
        // (both only for the location sub-tab), then the cached location for members other than
        // "30", then the fallback. The recommended list sends these coordinates too.
        if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION && !TextUtils.isEmpty(this.mainLocationCode)) {
            this.resolveRegionCoordinates();
        } else if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION && !TextUtils.isEmpty(this.extraLatitude) && !TextUtils.isEmpty(this.extraLongitude)) {
            this.latitude = Double.parseDouble(this.extraLatitude);
            this.longitude = Double.parseDouble(this.extraLongitude);
        } else if (!this.databaseManager.getMemberStatus().equals("30")) {
            this.getCacheCurrentLocation();
        } else {
            this.latitude = 37.5662952D;
            this.longitude = 126.9779451D;
        }

        // The launch coordinates are cleared here whether or not they were used, so a later return
        // to the location sub-tab relies on cached or selected locations.
        this.extraLatitude = "";
        this.extraLongitude = "";
        String eventLabel = null;
        switch (this.couponMenuType) {
            case COUPON_MENU_TYPE_LOCATION:
                eventLabel = this.getString(R.string.googleAnalytics_location_coupon);
                // A sub-tab that already holds rows is not reloaded on switching back, so its
                // earlier results and scroll state remain.
                if (this.primaryCouponList == null || this.primaryCouponList.isEmpty()) {
                    if (this.primaryCouponList == null) {
                        this.primaryCouponList = new ArrayList();
                    }

                    // The first-visit notice is shown once, because the stored flag is switched
                    // off right after.
                    if (this.databaseManager.getRecommendCouponFirstNotiState()) {
                        Utility.showToast(this, this.getString(R.string.recommend_content_list_coupon_first_noti), Toast.LENGTH_SHORT);
                        this.databaseManager.setRecommendCouponFirstNotiState(false);
                    }

                    this.requestVCQ23("", "");
                }
                break;
            case COUPON_MENU_TYPE_RECOMMEND:
                eventLabel = this.getString(R.string.googleAnalytics_recommend_coupon);
                if (this.secondaryCouponList == null || this.secondaryCouponList.isEmpty()) {
                    if (this.secondaryCouponList == null) {
                        this.secondaryCouponList = new ArrayList();
                    }

                    this.requestVCQ23("", "");
                }
        }

        GoogleAnalyticsUtility.getInstance().sendEvent(this.getString(R.string.googleAnalytics_add), this.getString(R.string.googleAnalytics_free_coupon), eventLabel);
    }

    /**
     * Shows only the panel whose value in couponMenuTypes equals mode and hides every other panel.
     */
    private void showTabPanel(int mode) {
        for (int index = 0; index < this.couponMenuTypes.length; ++index) {
            if (this.couponMenuTypes[index] == mode) {
                this.couponPanels[index].setVisibility(View.VISIBLE);
            } else {
                this.couponPanels[index].setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds every view, listener and adapter once from the layout. The arrays are sized from
     * menuTypes and couponMenuTypes, so new tabs need both a new array entry and a new lookup
     * here.
     */
    private void initViews() {
        this.backButton = (Button) this.findViewById(R.id.recommand_content_list_layout_menu_back_button);
        this.backButton.setOnClickListener(this);
        this.searchButton = (Button) this.findViewById(R.id.recommand_content_list_layout_menu_search_button);
        this.searchButton.setOnClickListener(this);
        this.titleText = (TextView) this.findViewById(R.id.recommand_content_list_layout_title_textview);
        this.titleText.setText(this.getString(R.string.add));
        this.menuTabLayouts = new LinearLayout[this.menuTypes.length];
        this.menuTabLayouts[0] = (LinearLayout) this.findViewById(R.id.recommand_content_list_layout_tab_membership);
        this.menuTabLayouts[0].setClickable(true);
        this.menuTabLayouts[0].setOnClickListener(this);
        this.menuTabLayouts[1] = (LinearLayout) this.findViewById(R.id.recommand_content_list_layout_tab_coupon);
        this.menuTabLayouts[1].setClickable(true);
        this.menuTabLayouts[1].setOnClickListener(this);
        this.menuListLayouts = new LinearLayout[this.menuTypes.length];
        this.menuListLayouts[0] = (LinearLayout) this.findViewById(R.id.recommand_content_list_layout_membership_layout);
        this.menuListLayouts[1] = (LinearLayout) this.findViewById(R.id.recommand_content_list_layout_coupon_layout);
        this.membershipListView = (ListView) this.findViewById(R.id.recommend_membership_list_layout_listview);
        // Mode 2 is ListView.CHOICE_MODE_MULTIPLE.
        this.membershipListView.setChoiceMode(2);
        this.membershipEmptyLayout = (LinearLayout) this.findViewById(R.id.recommend_membership_list_layout_empty_layout);
        this.membershipAdapter = new RecommendMembershipListAdapter(this, this);
        this.membershipListView.setAdapter(this.membershipAdapter);
        this.membershipListView.setOnScrollListener(this);
        this.membershipListView.setOnItemClickListener(this);
        this.membershipDirectLayout = (LinearLayout) this.findViewById(R.id.recommend_membership_list_layout_direct_regist_button);
        this.membershipDirectLayout.setOnClickListener(this);
        this.sortLayout = (LinearLayout) this.findViewById(R.id.recommend_membership_list_layout_sort_select_button);
        this.sortLayout.setVisibility(View.VISIBLE);
        this.sortText = (TextView) this.findViewById(R.id.recommend_membership_list_layout_sort_select_textview);
        this.sortLayout.setOnClickListener(this);
        // Passing null makes setSortText read the default sort labels, so the label starts on the
        // first option, which matches the initial sortType "10".
        this.setSortText((ArrayList) null, 0);
        this.couponTabTexts = new TextView[this.couponMenuTypes.length];
        this.couponTabTexts[0] = (TextView) this.findViewById(R.id.recommend_coupon_list_layout_menu_left_button_layout);
        this.couponTabTexts[1] = (TextView) this.findViewById(R.id.recommend_coupon_list_layout_menu_right_button_layout);
        for (int index = 0; index < this.menuTypes.length; ++index) {
            this.couponTabTexts[index].setOnClickListener(this);
        }

        // Highlights sub-tab 0 for now; selectLocationMode moves the highlight once the coupon tab
        // is actually opened.
        this.selectTab(0);
        this.couponPanels = new LinearLayout[this.couponMenuTypes.length];
        this.couponPanels[0] = (LinearLayout) this.findViewById(R.id.recommend_coupon_list_layout_menu_location_list_layout);
        this.couponPanels[1] = (LinearLayout) this.findViewById(R.id.recommend_coupon_list_layout_menu_recommend_list_layout);
        this.couponListViews = new ListView[this.couponMenuTypes.length];
        this.couponListViews[0] = (ListView) this.findViewById(R.id.recommend_coupon_list_layout_location_listview);
        this.couponListViews[1] = (ListView) this.findViewById(R.id.recommend_coupon_list_layout_recommend_listview);
        this.couponEmptyLayouts = new LinearLayout[this.couponMenuTypes.length];
        this.couponEmptyLayouts[0] = (LinearLayout) this.findViewById(R.id.recommend_coupon_list_layout_location_empty_layout);
        this.couponEmptyLayouts[1] = (LinearLayout) this.findViewById(R.id.recommend_coupon_list_layout_recommend_empty_layout);
        this.locationCouponAdapter = new RecommendCouponListAdapter(this, this);
        this.recommendCouponAdapter = new RecommendCouponListAdapter(this, this);
        this.couponListViews[0].setAdapter(this.locationCouponAdapter);
        // Both coupon lists share this activity's scroll and item listeners. onScroll and
        // onItemClick decide which list is meant from couponMenuType rather than from the view
        // argument.
        this.couponListViews[0].setOnScrollListener(this);
        this.couponListViews[0].setOnItemClickListener(this);
        this.couponListViews[1].setAdapter(this.recommendCouponAdapter);
        this.couponListViews[1].setOnScrollListener(this);
        this.couponListViews[1].setOnItemClickListener(this);
        this.currentLocationLayout = (LinearLayout) this.findViewById(R.id.include_recommend_coupon_list_location_my_location_button);
        this.regionNameText = (TextView) this.findViewById(R.id.include_recommend_coupon_list_location_address_textview);
        this.regionSelectLayout = (LinearLayout) this.findViewById(R.id.include_recommend_coupon_list_location_select_regions_button);
        this.currentLocationLayout.setOnClickListener(this);
        this.regionSelectLayout.setOnClickListener(this);
        this.couponDirectLayout = (LinearLayout) this.findViewById(R.id.recommend_coupon_list_layout_direct_regist_button);
        this.couponDirectLayout.setOnClickListener(this);
    }

    private void noOp() {
    }

    /**
     * Marks as selected the coupon sub-tab text whose index equals mode and clears the others.
     */
    private void selectTab(int mode) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        for (int index = 0; index < this.menuTypes.length; ++index) {
            if (index == mode) {
                this.couponTabTexts[index].setSelected(true);
            } else {
                this.couponTabTexts[index].setSelected(false);
            }
        }

    }

    /**
     * Shows the top-level list layout whose menuTypes value equals type and hides the other.
     */
    private void showListLayout(int type) {
        for (int index = 0; index < this.menuTypes.length; ++index) {
            if (this.menuTypes[index] == type) {
                this.menuListLayouts[index].setVisibility(View.VISIBLE);
            } else {
                this.menuListLayouts[index].setVisibility(View.GONE);
            }
        }

    }

    /**
     * Keeps the top tab highlight in step with showListLayout, using the same value matching.
     */
    private void selectMenuButton(int type) {
        for (int index = 0; index < this.menuTypes.length; ++index) {
            if (this.menuTypes[index] == type) {
                this.menuTabLayouts[index].setSelected(true);
            } else {
                this.menuTabLayouts[index].setSelected(false);
            }
        }

    }

    /**
     * The lookup runs asynchronously. The address, or a failure, arrives through the two
     * reverse-geocoder callbacks on this activity.
     */
    private void findAddress(double lat, double lon) {
        MapPoint point = MapPoint.mapPointWithGeoCoord(lat, lon);
        MapReverseGeoCoder reverseGeoCoder = new MapReverseGeoCoder(this.getString(R.string.daum_api_key), point, this, this);
        reverseGeoCoder.startFindingAddress();
    }

    /**
     * The URL is built from the VMQ18 format string with the server URL, the keyword URL-encoded
     * as UTF-8, category, sort and contKey. If encoding fails the keyword is sent as "". The
     * next-page flag is set before the request is sent, because onListCompleted reads it to choose
     * between appending and replacing.
     */
    private void requestMembershipList(String keyword, String category, String sort, String contKey) {
        String format = this.getResources().getString(R.string.request_VMQ18);
        String encodedKeyword = "";

        try {
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = String.format(format, RequestHelper.getMembershipServerURL(), encodedKeyword, category, sort, contKey);
        this.membershipNextPage = !contKey.equals("");
        RequestHelper.requestSgw("VMQ18", url, this, (HashMap) null, this.requestHandler);
    }

    /**
     * Shows items[index] on the sort label, falling back to the resource array when items is null
     * or empty. index must be valid for whichever list is used.
     */
    private void setSortText(ArrayList items, int index) {
        if (this.sortText != null) {
            if (items == null || items.isEmpty()) {
                items = new ArrayList(Arrays.asList(this.getResources().getStringArray(R.array.membership_sort_array)));
            }

            this.sortText.setText((CharSequence) items.get(index));
        }

    }

    /**
     * Configures a CustomDialog according to tag, with this activity receiving the buttons, and
     * shows it under that same tag so onDialogBtnClick can route the result. An unrecognised tag
     * still shows a dialog, just without any type data set.
     */
    private void showDialog(String tag, Bundle bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        if (tag.equals("membership_direct_reg_select")) {
            ArrayList items = new ArrayList();
            items.add(this.getString(R.string.membership_direct_reg));
            items.add(this.getString(R.string.membership_direct_load));
            dialog.setTypeWithData(101, this.getString(R.string.direct_reg), (String) null, items, (String) null, (String) null);
        } else if (tag.equals("membership_connection_coupon_apply")) {
            dialog.setSimpleData(bundle);
            dialog.setTypeWithData(100, this.getString(R.string.membership_connect_dialog_title), this.getString(R.string.membership_connect_dialog_body), (ArrayList) null, this.getResources().getString(R.string.yes), (String) null);
        } else if (tag.equals("location_setting")) {
            dialog.setTypeWithData(100, this.getString(R.string.alram), this.getString(R.string.location_setting_noti), this.getString(R.string.yes));
        } else if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, this.getString(R.string.alram), this.getString(R.string.session_expired_body), (ArrayList) null, this.getString(R.string.finish), this.getString(R.string.confirm));
        } else if (tag.equals("location_service_yack_yn")) {
            dialog.setTypeWithData(27, this.getString(R.string.location_service_yack_yn_title), this.getString(R.string.location_service_yack_yn_body), (ArrayList) null, this.getResources().getString(R.string.disagree), this.getResources().getString(R.string.agree));
        } else if (tag.equals("gps_setting_noti")) {
            dialog.setTypeWithData(100, this.getString(R.string.gps_title), this.getString(R.string.gps_body), (ArrayList) null, this.getString(R.string.gps_setting), (String) null);
        } else if (tag.equals("membership_sort")) {
            ArrayList sortItems = new ArrayList(Arrays.asList(this.getResources().getStringArray(R.array.membership_sort_array)));
            // The preselected sort option is found by matching the current label text, and is -1
            // when the label is not in the array.
            int selectedIndex = sortItems.indexOf(this.sortText.getText());
            dialog.setTypeWithData(102, this.getString(R.string.sort), (String) null, sortItems, selectedIndex, this.getString(R.string.confirm), (String) null);
        } else if (tag.equals("google_play_service_update")) {
            dialog.setTypeWithData(100, this.getString(R.string.alram), this.getString(R.string.google_play_services_update_text), this.getString(R.string.update));
        }

        dialog.show(this.getSupportFragmentManager(), tag);
    }

    public void requestCurrentLocation() {
        // Creates a new listener bound to this activity on every call and hands it to
        // LocationUtility.
        LocationUtility.requestUpdateLocation(new RecommendLocationListener(this));
    }

    public void requestVCA03(String couponId) {
        // Shows its own progress message and sends the coupon id both in the URL and as a header
        // property.
        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.progress_coupon_apply_noti));
        String url = String.format(this.getResources().getString(R.string.request_VCA03), RequestHelper.getMembershipServerURL(), couponId);
        HashMap headerProperty = new HashMap();
        headerProperty.put("couponId", couponId);
        RequestHelper.requestSgw("VCA03", url, this, headerProperty, this.requestHandler);
    }

    /**
     * Requests one coupon page for the current sub-tab using the latitude and longitude fields.
     * The list type is "01" for the location sub-tab and "03" for recommended. For example, on the
     * location sub-tab with contKey "" and region name "X", the next-page flag becomes false and
     * the header map is {regionName=X}, which onListCompleted shows as the label.
     */
    public void requestVCQ23(String contKey, String regionName) {
        String listType;
        HashMap headerProperty;
        if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
            listType = "01";
            this.primaryCouponNextPage = !contKey.equals("");
            if (!this.primaryCouponNextPage && !TextUtils.isEmpty(regionName)) {
                headerProperty = new HashMap();
                headerProperty.put("regionName", regionName);
            } else {
                headerProperty = null;
            }
        } else {
            listType = "03";
            this.secondaryCouponNextPage = !contKey.equals("");
            headerProperty = null;
        }

        // The empty strings fill format slots this screen does not use, and contKey is empty for a
        // first page.
        String url = String.format(this.getResources().getString(R.string.request_VCQ23), RequestHelper.getMembershipServerURL(), "", listType, "", "", this.latitude, this.longitude, contKey);
        RequestHelper.requestSgw("VCQ23", url, this, headerProperty, this.requestHandler);
    }

    private void requestLocationTerms() {
        String format = this.getResources().getString(R.string.request_VGQ30);
        String url = String.format(format, RequestHelper.getMembershipServerURL());
        // Its response is handled by the SgwVGQ30Worker branch of onListCompleted.
        RequestHelper.requestSgw("VGQ30", url, this, (HashMap) null, this.requestHandler);
    }

    public void requestVSA10(String stampId) {
        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.progress_stamp_apply_noti));
        String format = this.getResources().getString(R.string.request_VSA10);
        String url = String.format(format, RequestHelper.getMembershipServerURL(), stampId, "", "");
        RequestHelper.requestSgw("VSA10", url, this, (HashMap) null, this.requestHandler);
    }

    public void requestVCS01_VGQ51() {
        String format = this.getResources().getString(R.string.request_VCS01_VGQ51);
        // Fills the format with the server URL and the fixed argument "50".
        String url = String.format(format, RequestHelper.getMembershipServerURL(), "50");
        RequestHelper.requestSgw("VCS01_VGQ51", url, this, (HashMap) null, this.requestHandler);
    }

    /**
     * Looks up coordinates from the region tables. Row 0 of each table is skipped, and in later
     * rows column 1 is the code, column 2 the latitude and column 3 the longitude. With only a
     * main code, the group row's coordinates are used. A sub code is resolved only for main codes
     * "01", "02" and "03", and an unmatched sub code leaves the current coordinates unchanged.
     * Both codes are cleared afterwards, so the lookup happens once.
     */
    private void resolveRegionCoordinates() {
        String[][] regionGroupData = Utility.getRegionGroupData();
        String[][] subRegionData = (String[][]) null;

        for (int index = 1; index < regionGroupData.length; ++index) {
            if (TextUtils.equals(regionGroupData[index][1], this.mainLocationCode)) {
                if (TextUtils.isEmpty(this.downLocationCode)) {
                    this.latitude = Double.valueOf(regionGroupData[index][2]).doubleValue();
                    this.longitude = Double.valueOf(regionGroupData[index][3]).doubleValue();
                } else {
                    if (this.mainLocationCode.equals("01")) {
                        subRegionData = Utility.getRegionSeoulSubData();
                    } else if (this.mainLocationCode.equals("02")) {
                        subRegionData = Utility.getRegionIncheonSubData();
                    } else if (this.mainLocationCode.equals("03")) {
                        subRegionData = Utility.getRegionBusanSubData();
                    }

                    if (subRegionData != null) {
                        for (int subIndex = 1; subIndex < subRegionData.length; ++subIndex) {
                            if (TextUtils.equals(subRegionData[subIndex][1], this.downLocationCode)) {
                                this.latitude = Double.valueOf(subRegionData[subIndex][2]).doubleValue();
                                this.longitude = Double.valueOf(subRegionData[subIndex][3]).doubleValue();
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }

        this.mainLocationCode = "";
        this.downLocationCode = "";
    }

    /**
     * Opens the detail screen for the tapped row of the list the active tab and sub-tab show:
     * memberships or stamps by ContentType, or coupons. Coupons the user owns (Owner "10") also
     * pass a coupon key read from the local database.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = null;
        String couponId;
        String owner;
        String couponName;
        String nfcType;
        if (this.menuType == MENU_TYPE_MEMBERSHIP) {
            if (this.membershipList.get(position).getValue("ContentType").equals("M")) {
                intent = new Intent(this, MembershipDetailActivity.class);
                intent.putExtra("membershipId", this.membershipList.get(position).getValue("Id"));
                intent.putExtra("membershipName", this.membershipList.get(position).getValue("Name"));
                intent.putExtra("owner", this.membershipList.get(position).getValue("Owner"));
                intent.putExtra("nfctype", this.membershipList.get(position).getValue("NfcType"));
                intent.putExtra("viewtype", this.membershipList.get(position).getValue("ViewType"));
            } else {
                intent = new Intent(this, StampDetailActivity.class);
                intent.putExtra("stamp_id", this.membershipList.get(position).getValue("Id"));
                intent.putExtra("stamp_name", this.membershipList.get(position).getValue("Name"));
                intent.putExtra("store_name", this.membershipList.get(position).getValue("StoreName"));
                intent.putExtra("owner", this.membershipList.get(position).getValue("Owner"));
            }
        } else if (this.menuType == MENU_TYPE_COUPON) {
            intent = new Intent(this, CouponDetailActivity.class);
            if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
                couponId = this.primaryCouponList.get(position).getValue("CouponId");
                owner = this.primaryCouponList.get(position).getValue("Owner");
                couponName = this.primaryCouponList.get(position).getValue("CouponName");
                nfcType = this.primaryCouponList.get(position).getValue("NfcType");
            } else {
                couponId = this.secondaryCouponList.get(position).getValue("CouponId");
                owner = this.secondaryCouponList.get(position).getValue("Owner");
                couponName = this.secondaryCouponList.get(position).getValue("CouponName");
                nfcType = this.secondaryCouponList.get(position).getValue("NfcType");
            }

            String couponKey = "";
            if (owner.equals("10")) {
                ArrayList params = new ArrayList();
                params.add(couponId);
                ArrayList coupons = null;
                // Status "10" reads the simple-coupon table, and every other status reads the
                // regular coupon table.
                if (this.databaseManager.getMemberStatus().equals("10")) {
                    coupons = this.databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, params);
                } else {
                    coupons = this.databaseManager.requestDataBase(RequestTypeDb.readCoupon, params);
                }

                if (coupons != null && !coupons.isEmpty()) {
                    // With several stored rows, any row whose first eight EndDate characters, read
                    // as an integer, fall below TimeUtility.getCurrentDate() is skipped, and the
                    // first remaining row's non-empty key is used. For example, if row 0 has
                    // expired and row 1 holds key "K2", the result is "K2". If every row has
                    // expired the key stays "".
                    if (coupons.size() > 1) {
                        int index = 0;

                        // Skip expired coupons; the first one still valid decides the key.
                        while (index < coupons.size()) {
                            String endDate = (String) ((HashMap) coupons.get(index)).get("EndDate");
                            if (endDate != null && endDate.length() >= 8 && Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
                                ++index;
                                continue;
                            }

                            if (coupons != null && !((String) ((HashMap) coupons.get(index)).get("CouponKey")).isEmpty()) {
                                couponKey = (String) ((HashMap) coupons.get(index)).get("CouponKey");
                            }
                            break;
                        }
                    } else if (couponKey.isEmpty() && !((String) ((HashMap) coupons.get(0)).get("CouponKey")).isEmpty()) {
                        couponKey = (String) ((HashMap) coupons.get(0)).get("CouponKey");
                    }
                }
            }

            intent.putExtra("coupon_id", couponId);
            intent.putExtra("coupon_key", couponKey);
            intent.putExtra("coupon_name", couponName);
            intent.putExtra("nfc_type", nfcType);
            intent.putExtra("owner", owner);
        }

        if (intent != null) {
            this.startActivity(intent);
        }

    }

    /**
     * Loads the next page when the last row comes into view: with 20 rows of which 6 are visible,
     * firstVisibleItem 14 gives 14 >= 20 - 6 and triggers. The last row's ContYn must be "Y", and
     * its ContKey must differ from the last key sent. The key is saved right after the request so
     * later scroll callbacks for the same position do not send it again.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.menuType == MENU_TYPE_MEMBERSHIP) {
            if (firstVisibleItem < totalItemCount - visibleItemCount || totalItemCount == 0 || this.membershipList == null || this.membershipList.size() <= 0) {
                return;
            }

            String contKey = this.membershipList.get(this.membershipList.size() - 1).getValue("ContKey");
            if (this.membershipList.get(this.membershipList.size() - 1).getValue("ContYn").equals("Y") && !contKey.equals(this.membershipContKey)) {
                this.requestMembershipList("", "", this.sortType, contKey);
                this.membershipContKey = contKey;
            }
        } else if (this.menuType == MENU_TYPE_COUPON && firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
            String contKey;
            if (this.couponMenuType == COUPON_MENU_TYPE_LOCATION) {
                if (this.primaryCouponList != null && this.primaryCouponList.size() > 0) {
                    contKey = this.primaryCouponList.get(this.primaryCouponList.size() - 1).getValue("ContKey");
                    if (this.primaryCouponList.get(this.primaryCouponList.size() - 1).getValue("ContYn").equals("Y") && !contKey.equals(this.primaryCouponContKey)) {
                        this.requestVCQ23(contKey, "");
                        this.primaryCouponContKey = contKey;
                    }
                }
            } else if (this.secondaryCouponList != null && this.secondaryCouponList.size() > 0) {
                contKey = this.secondaryCouponList.get(this.secondaryCouponList.size() - 1).getValue("ContKey");
                if (this.secondaryCouponList.get(this.secondaryCouponList.size() - 1).getValue("ContYn").equals("Y") && !contKey.equals(this.secondaryCouponContKey)) {
                    this.requestVCQ23(contKey, "");
                    this.secondaryCouponContKey = contKey;
                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
