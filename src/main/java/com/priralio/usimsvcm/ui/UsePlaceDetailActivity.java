/*
 * Shows the detail screen for one use place, together with its linked contents, a strip of hidden
 * store stamps and a looping banner carousel. onCreate reads the place id, name and type from the
 * intent, registers a refresh receiver, builds the views and sends one combined VDQ02_VDQ03_VGQ51
 * request. Every server reply comes back through onListCompleted, which branches on the worker
 * class and, for replies without a body, on the header ActionId. Follow-up requests for points,
 * star rating, notification and favorite toggles, coupon use and location terms all go through
 * RequestHelper.requestSgw with this activity as listener, and they read the shared placeEntries,
 * contentEntries, hiddenStamps and bannerEntries lists. Changes are announced to other screens as
 * ACTION_CONTENTS_REFRESH broadcasts whose "refreshData" string list starts with a word naming the
 * kind of change.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVDQ02_VDQ03_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVDQ04Worker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVMQ32Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MyWalletEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ32Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.adapter.EventBannerViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.UsePlaceDetailExListAdapter;
import com.priralio.usimsvcm.ui.adapter.UsePlaceRecommendBrandCouponHorizontalListViewAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomLoopViewPager;
import com.priralio.usimsvcm.ui.custom.CustomSnsDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.ui.sns.controller.FaceBookHelper;
import com.priralio.usimsvcm.ui.sns.controller.TwitterHelper;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Acts as its own listener for clicks, expandable-list child clicks, CustomDialog buttons, adapter
 * sub-item callbacks, banner page selection, banner touches, server list results, coupon and stamp
 * apply results, and progress-dialog cancel. Each callback reads or changes the shared entry
 * lists, so a callback that arrives before the first VDQ02_VDQ03_VGQ51 reply finds the lists
 * unset.
 */
public class UsePlaceDetailActivity extends SmartwalletActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ICustomDialogBtnListener, IOnSubListItemClickListener, IOnSubBtnInItemClickListener, IOnPageSelectedListener, View.OnTouchListener, IContentListListener, IContentApplayListener, DialogInterface.OnCancelListener {
    private final String logTag = UsePlaceActivity.class.getSimpleName();

    // ListView - Group
    private final int LIST_GROUP = 0;

    // ListView - Child
    private final int LIST_CHILD = 1;

    // Place Type
    public final static String PLACE_TYPE_ON_LINE = "20";
    /**
     * Place type codes compared against the intent extra and the server PlaceType. The online
     * value picks request type "90" in onCreate and the online notice margin in showNoticeText,
     * and every other value is treated as offline.
     */
    public final static String PLACE_TYPE_OFF_LINE = "10";

    // SNS Type
    private final int SNS_INDEX_DEFAULT = 0;
    private final int SNS_IMAGE_WIDTH = 190;
    private final int SNS_IMAGE_HEIGHT = 187;
    private final int SNS_IMAGE_SIZE = 200;
    /**
     * Source-type codes that buildUsePlaceUrl writes into the srcType field of the shared link,
     * and that CustomSnsDialog receives as "SnsType" to tell the Facebook and Twitter dialogs
     * apart.
     */
    public final static String SNS_TYPE_MMS = "M";
    public final static String SNS_TYPE_KAKAOTALK = "K";
    public final static String SNS_TYPE_FACEBOOK = "F";
    public final static String SNS_TYPE_TWITTER = "T";

    // Handler Message
    private final int MSG_BANNER_NEXT = 0;
    /**
     * Message ids for the carousel handler. MSG_BANNER_NEXT is queued 2000 ms after a page is
     * selected or a touch ends, and only when there are at least two banners. MSG_NOTICE_HIDE is
     * sent 2000 ms after showNoticeText makes the notice visible.
     */
    private final int MSG_NOTICE_HIDE = 1;
    private final int MSG_SNS_AUTHORIZE = 2;
    /**
     * Fallback start coordinates for navigation. They are used when no cached location exists,
     * when location collection is off, or while location terms are not yet agreed.
     */
    private final static double DEFAULT_LATITUDE = 37.5662952;
    private final static double DEFAULT_LONGITUDE = 126.9779451;

    //Extra
    public final static String EXTRA_KEY_USE_PLACE_ID = "usePlaceId";
    /**
     * Intent extra keys read once in onCreate. Any missing id or type becomes "" through
     * fillMissingExtras.
     */
    public final static String EXTRA_KEY_USE_PLACE_NAME = "usePlaceName";
    public final static String EXTRA_KEY_PLACE_TYPE = "placeType";

    //Request UI
    private Button closeButton = null;

    //Caption UI
    private TextView titleView = null;

    //Contents UI
    TextView noticeView = null;
    /**
     * Expandable list whose group LIST_GROUP is expanded at start and again once contents arrive.
     * Child positions are used directly as indexes into contentEntries.
     */
    private ExpandableListView placeListView = null;
    UsePlaceDetailExListAdapter placeListAdapter = null;
    private LinearLayout listContainer = null;

    //Stamp List UI
    private ArrayList placeEntries = null;              //매장정보
    /**
     * Holds the SgwVDQ03Entry rows from the VDQ03 part. Rows of type "40" with owner "30" are
     * moved out to hiddenStamps, so every adapter position that the callbacks receive refers to
     * the list after that removal.
     */
    ArrayList contentEntries = null;                     //컨텐츠 리스트
    private LinearLayout stampLayout = null;
    /**
     * Horizontal strip that shows hiddenStamps. Its adapter reports taps through
     * onSubBtnInItemClick with positions into hiddenStamps.
     */
    private HorizontalListView recommendListView = null;
    private UsePlaceRecommendBrandCouponHorizontalListViewAdapter recommendAdapter = null;

    //Banner UI
    private LinearLayout bannerLayout = null;
    private CircleIndicator bannerIndicator = null;
    CustomLoopViewPager bannerViewPager = null;
    private EventBannerViewPagerAdapter bannerAdapter = null;
    /**
     * Created non-null and only appended to, once for each VDQ02_VDQ03_VGQ51 reply. Its visibility
     * in stampLayout follows whether it is empty.
     */
    private ArrayList hiddenStamps = new ArrayList();    //숨김 스탬프리스트(스탬프에서만 사용)
    /**
     * Set only when the VGQ51 part passes checkResponceData. Its size decides swipe, the indicator
     * and whether auto-advance is queued.
     */
    ArrayList bannerEntries = null;
    /**
     * True between an ACTION_MOVE and the next ACTION_UP on the banner pager.
     */
    boolean isTouching = false;
    /**
     * Receives every banner touch event after onTouch has handled auto-advance, and reports taps
     * to UsePlaceDetailTapListener.
     */
    private GestureDetector gestureDetector = null;

    /**
     * NfcAdapter.getDefaultAdapter returns null on devices without NFC. onSubListItemClickListener
     * then shows the information dialog instead of checking isEnabled.
     */
    private NfcAdapter nfcAdapter = null;

    /**
     * Start as "" and are overwritten by the intent extras. usePlaceName and placeType are
     * replaced again by the server's UsePlaceName and PlaceType when VDQ02 data arrives.
     */
    private String usePlaceId = "";
    private String placeType = "";
    private String usePlaceName = "";

    /**
     * Set to this activity in onCreate and passed to the progress dialog for the SNS flows.
     */
    Context appContext = null;
    DatabaseManager databaseManager = null;

    // Position of Banner
    int bannerPosition = 0;
    //Receiver
    private UsePlaceDetailRefreshReceiver refreshReceiver = null;

    //gps로 부터 얻어온 현재위치 경/위도.
    private double latitude = -1;
    private double longitude = -1;

    /**
     * Created on the first coupon or stamp apply and reused after that. Its results return through
     * onContentApplyCompleted and onContentApplyFailed.
     */
    private ContentApplySupport contentApplySupport = null;

    //for SNS
    String[] facebookPermissions = {"publish_actions"};
    FaceBookHelper faceBookHelper = null;
    /**
     * Obtained during field initialization, before onCreate runs, with this activity as argument.
     */
    final TwitterHelper twitterHelper = TwitterHelper.getSingleton(UsePlaceDetailActivity.this);
    private CustomSnsDialog snsDialog = null;
    /**
     * Holds at most one upload task. startUploadAsyncTask starts a new task only while this is
     * null, and cancelSnsUpload cancels the task and clears it.
     */
    private UsePlaceRequestTask snsUploadTask = null;

    //Kakao
    private final String kakaoTalkPackage = "com.kakao.talk";
    /**
     * Both are created fresh in shareToSelected right before shareKakaoTalk runs, so each share
     * starts from an empty message builder.
     */
    private KakaoLink kakaoLink;
    private KakaoTalkLinkMessageBuilder kakaoMessageBuilder;

    Handler handler = new UsePlaceDetailCarouselHandler(this);

    /**
     * Builds the share link. The query "action=UsePlace&srcType=..&serviceId=..&placeType=.." is
     * URL-encoded and then Base64-encoded, and the result is formatted into one of two URL
     * templates. For example, srcType "M", id "123" and type "10" first become
     * "action%3DUsePlace%26srcType%3DM%26serviceId%3D123%26placeType%3D10" before Base64 is
     * applied.
     */
    private String buildUsePlaceUrl(String shareType, String serviceTypeValue, String placeTypeValue) {
        String data = "";

        try {

            String actionId = "UsePlace";
            data = "action=" + actionId
                    + "&srcType=" + shareType
                    + "&serviceId=" + serviceTypeValue
                    + "&placeType=" + placeTypeValue;

            // URL-encoding turns '=' and '&' into %3D and %26, so the whole query travels as one
            // opaque value. If the encoding is rejected, data keeps the raw query string and that
            // raw string is Base64-encoded instead.
            data = URLEncoder.encode(data, "UTF-8");

            // getBytes uses the default charset, but URL-encoded text is plain ASCII, so the bytes
            // come out the same under any common default.
            data = Base64.base64Encode(data.getBytes());

        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }

        String originUrl = "";
        // A server state of 1 selects the alternate host template. Every other value uses the
        // normal one.
        if (databaseManager.getSGWServerState() == 1) {
            originUrl = getString(R.string.membership_use_place_sub_url_sub_host);
        } else {
            originUrl = getString(R.string.membership_use_place_sub_url);
        }

        // data is the only format argument, so the template must take exactly one string
        // placeholder.
        String subUrl = String.format(originUrl, data);

        return subUrl;
    }

    /**
     * getStringExtra returns null for missing extras. Turning id and type into "" keeps the later
     * placeType.equals calls and the id formatting from failing. usePlaceName is left as is, and
     * setPlaceTitle skips empty titles.
     */
    private void fillMissingExtras() {
        if (usePlaceId == null) usePlaceId = "";
        if (placeType == null) placeType = "";
    }

    /**
     * type is the list position chosen in the "sns_list_show" dialog: 0 for MMS, 1 for KakaoTalk,
     * 2 for Facebook and 3 for Twitter, matching the order of the labels in showDialog. The text
     * built here embeds a link whose srcType is always the MMS code, whichever channel is picked.
     */
    private void shareToSelected(int type) {

        String shareMessage = getResources().getString(R.string.membership_use_place_share_message);
        shareMessage = String.format(shareMessage, usePlaceName, buildUsePlaceUrl(SNS_TYPE_MMS, usePlaceId, placeType));


        // Standalone check. The else-if chain below only tests 1 to 3, so position 0 is handled
        // here alone.
        if (type == 0) {
            Intent intent_sms = new Intent(Intent.ACTION_VIEW);
            intent_sms.putExtra("sms_body", shareMessage);
            intent_sms.setType("vnd.android-dir/mms-sms");
            startActivity(intent_sms);
        }

        if (type == 1) {
            try {
                // A null launch intent means the package is not installed. The user is then sent
                // to its store page and nothing is shared.
                if (getPackageManager().getLaunchIntentForPackage(kakaoTalkPackage) == null) {
                    // 카카오톡 미설치
                    Intent intent_kakao = new Intent(Intent.ACTION_VIEW);
                    intent_kakao.setData(Uri.parse(String.format("market://details?id=%s", kakaoTalkPackage)));
                    startActivity(intent_kakao);
                } else {
                    // The link and its builder are created for this share only. shareKakaoTalk
                    // reads both fields, so they must be set before it is called.
                    kakaoLink = KakaoLink.getKakaoLink(UsePlaceDetailActivity.this);
                    kakaoMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
                    shareKakaoTalk(shareMessage);
                }
            } catch (KakaoParameterException e) {
                DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
            }

        } else if (type == 2) {
            // Without a valid session a progress dialog is shown and DetailAuthorizeRunnable is
            // posted 10 ms later to start authorization. With a valid session the compose dialog
            // opens at once.
            faceBookHelper = FaceBookHelper.getSingleton(UsePlaceDetailActivity.this);

            if (!faceBookHelper.isSessionValid()) {
                ProgressDialogUtility.showProgressDialog(appContext, UsePlaceDetailActivity.this, getResources().getString(R.string.progress_dlg_msg));
                handler.postDelayed(new DetailAuthorizeRunnable(this), 10);
            } else {
                showSnsDialog(SNS_TYPE_FACEBOOK);
            }

        } else if (type == 3) {

            // A user who is not logged in gets UsePlaceLoginTask run behind a progress dialog. A
            // logged-in user goes straight to the compose dialog.
            if (!twitterHelper.isLogin(UsePlaceDetailActivity.this)) {
                ProgressDialogUtility.showProgressDialog(appContext, UsePlaceDetailActivity.this, getResources().getString(R.string.progress_dlg_msg));
                new UsePlaceLoginTask(UsePlaceDetailActivity.this).execute();
            } else {
                showSnsDialog(SNS_TYPE_TWITTER);
            }
        }
    }


    /**
     * 타이틀 출력
     *
     * @param title
     */
    private void setPlaceTitle(String title) {
        // Fits the title between the nav buttons. The space left is the title view width minus the
        // close button width taken twice. For a 720 px view and a 96 px button that leaves 528 px,
        // so a title measuring 600 px gets a right margin of 96 px. Both widths are 0 until the
        // views have been laid out.
        if (titleView != null && !TextUtils.isEmpty(title)) {

            int closeButtonWidth = closeButton.getWidth();
            int closeButrtonWidthRight = closeButton.getWidth();
            int textViewWidth = titleView.getWidth();

            textViewWidth = textViewWidth - closeButtonWidth;
            textViewWidth = textViewWidth - closeButrtonWidthRight;

            float textWidth = titleView.getPaint().measureText(title);

            // Fresh params replace the view's current ones, with full width, wrapped height and
            // vertical centering. Only the overflowing case adds a right margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            if (textWidth > textViewWidth) {
                layoutParams.rightMargin = closeButton.getWidth();
            } else {
                //xml에 설정되어 있음. 수정하지 않음.
            }
            titleView.setLayoutParams(layoutParams);
            titleView.setText(title);
        }
    }

    /**
     * 안내 문구를 장소 유형에 맞는 위치에 출력하고 일정 시간 후 숨김.
     */
    private void showNoticeText() {
        // The notice's top margin comes from a dimension chosen by place type. The same
        // FrameLayout params object is changed and then set back on the view.
        if (placeType.equals(PLACE_TYPE_ON_LINE)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noticeView.getLayoutParams();
            layoutParams.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_notice_top_margin_online);
            noticeView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noticeView.getLayoutParams();
            layoutParams.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_notice_top_margin_offline);
            noticeView.setLayoutParams(layoutParams);
        }
        noticeView.setVisibility(View.VISIBLE);
        // Hides the notice 2000 ms later through the carousel handler.
        handler.sendEmptyMessageDelayed(MSG_NOTICE_HIDE, 2000);
    }

    /**
     * activity.
     *
     * @param savedInstanceState
     * @see Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The receiver is registered first, then the layout is set, then the
        // extras are read and normalized, and only then are the views built, because initViews
        // uses usePlaceName and placeType. Last, the combined request is sent.
        super.onCreate(savedInstanceState);
        DebugMsg.d("", mClassName + " onCreate() : ");

        databaseManager = DatabaseManager.getSingleton(UsePlaceDetailActivity.this);
        nfcAdapter = NfcAdapter.getDefaultAdapter(UsimsvcmApplication.getContext());
        appContext = this;

        IntentFilter intentFilter = new IntentFilter();
        refreshReceiver = new UsePlaceDetailRefreshReceiver(this);

        // Contents refresh broadcasts sent by this activity itself also match this filter, so its
        // own receiver can receive them.
        intentFilter.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
        intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");

        registerReceiver(refreshReceiver, intentFilter);

        // The layout must be set before initViews, because that method looks up every view
        // with findViewById.
        setContentView(R.layout.activity_use_place_2);

        // Reading the extras is guarded so that an unexpected failure leaves the "" defaults in
        // place and the screen still loads.
        try {
            Intent intent = getIntent();
            usePlaceName = intent.getStringExtra(EXTRA_KEY_USE_PLACE_NAME);
            usePlaceId = intent.getStringExtra(EXTRA_KEY_USE_PLACE_ID);
            placeType = intent.getStringExtra(EXTRA_KEY_PLACE_TYPE);

            fillMissingExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();

        // The request type is "90" for online places and "80" for all others. It is passed as the
        // last argument of the contents URL template.
        if (placeType.equals(PLACE_TYPE_ON_LINE)) {
            requestVDQ02_VDQ03_VGQ51(usePlaceId, "90");
        } else {
            requestVDQ02_VDQ03_VGQ51(usePlaceId, "80");
        }
    }

    /**
     * 정보 출력
     */
    private void initViews() {

        // Every findViewById here depends on setContentView having run in onCreate.
        closeButton = (Button) findViewById(R.id.use_place_close_btn);
        closeButton.setBackgroundResource(R.drawable.smartwallet_selector_nav_close_btn);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.use_place_title_text);
        titleView.setText(usePlaceName);

        noticeView = (TextView) findViewById(R.id.use_place_notice_text);

        placeListView = (ExpandableListView) findViewById(R.id.use_place_dropdown_list_view);
        // The adapter receives the place type from the intent at construction. It calls back into
        // this activity for sub-item and sub-button clicks.
        placeListAdapter = new UsePlaceDetailExListAdapter(UsePlaceDetailActivity.this, this, this, placeType);
        Drawable dropDown_img = getResources().getDrawable(R.drawable.smartwallet_img_ic_reserved_calendar_open_arrow);
        placeListView.setGroupIndicator(dropDown_img);
        placeListView.setAdapter(placeListAdapter);
        // Group 0 is expanded even while it has no data, and it is expanded again once content
        // rows arrive.
        placeListView.expandGroup(LIST_GROUP);
        placeListView.setOnChildClickListener(this);

        stampLayout = (LinearLayout) findViewById(R.id.use_place_stamp_layout);
        recommendListView = (HorizontalListView) findViewById(R.id.use_place_stamp_list);
        recommendListView.setHeaderDividersEnabled(true);
        recommendListView.setFooterDividersEnabled(true);

        recommendListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The recommend and banner adapters are created only once. The banner adapter is attached
        // to the pager only when banner data arrives in onListCompleted.
        if (recommendAdapter == null) {
            recommendAdapter = new UsePlaceRecommendBrandCouponHorizontalListViewAdapter(LayoutInflater.from(UsePlaceDetailActivity.this), this);
        }
        recommendListView.setAdapter(recommendAdapter);

        bannerLayout = (LinearLayout) findViewById(R.id.use_place_banner_layout);
        bannerLayout.setVisibility(View.GONE);
        bannerViewPager = (CustomLoopViewPager) findViewById(R.id.use_place_banner_pager);
        bannerViewPager.setOnTouchListener(this);
        if (bannerAdapter == null) {
            bannerAdapter = new EventBannerViewPagerAdapter(this);
            bannerAdapter.setOnClickListener(this);
        }

        bannerIndicator = (CircleIndicator) findViewById(R.id.use_place_indicator);
        // The indicator reports page changes through onPageSelectedListener, which keeps the
        // auto-advance going.
        bannerIndicator.setOnPageSelectedListener(this);
        gestureDetector = new GestureDetector(this, new UsePlaceDetailTapListener(this));
    }

    /**
     * 현재 위치
     */
    public void getCacheCurrentLocation() {

        // Uses the last cached fix from LocationUtility without waiting for a new one. With no
        // cache, the fixed fallback coordinates are used.
        Location location = LocationUtility.requestCacheLocation();

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            latitude = DEFAULT_LATITUDE;
            longitude = DEFAULT_LONGITUDE;
        }
    }

    /**
     * 위치정보 이용 동의 화면의 결과 처리.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the location terms screen started from the "location_service_yack_yn"
        // dialog. Code 2, the GPS settings screen, gets no handling here.
        if (requestCode == 1) {

            if ((resultCode == RESULT_OK)) {
                String locationTermsId = data.getStringExtra("locationTermsId");
                String locationTermsYN = data.getStringExtra("agreeType");

                // Only an explicit "Y" sends the VGA30 agreement request. Its success is handled
                // in the no-body branch of onListCompleted, which opens the navigation flow.
                if (locationTermsYN != null && !locationTermsYN.isEmpty() && locationTermsYN.equals("Y")) {
                    requestLocationAgreement(locationTermsId, locationTermsYN);
                }

            }
        }
    }

    @Override
    public void onContentApplyChangeProgressMsg(int requestType, String message) {
        // Replaces the progress text while an apply request moves through its steps.
        ProgressDialogUtility.showProgressDialog(this, this, message);
    }

    @Override
    public void onContentApplyCompleted(int requestType, Object result, String message) {
        // Coupon results give code "CouponId_CouponKey", div "C" and content type "20". Every
        // other result is read as a stamp, giving code StampId, div "S" and type "30". For
        // example, coupon "C1" with key "K9" is broadcast as "C1_K9".
        String contentId = "";
        String contentKey = "";
        String contentDiv = "";
        String contentType = "";
        String code = "";
        // 3: 쿠폰 발급, 그 외: 스탬프 발급
        if (requestType == ContentApplySupport.CONTENT_APPLY_COUPON) {
            // A coupon result, carrying CouponId and CouponKey. Everything else
            // is treated as a stamp result.
            SgwVCA03Entry contentEntry = (SgwVCA03Entry) result;
            contentId = contentEntry.getValue("CouponId");
            contentType = "20";
            contentKey = contentEntry.getValue("CouponKey");
            code = contentId + "_" + contentKey;
            contentDiv = "C";
        } else {
            contentId = ((SgwVSA10Entry) result).getValue("StampId");
            code = contentId;
            contentDiv = "S";
            contentType = "30";
            contentKey = "";
        }

        // Tells other screens about the new item as ["issue", code, div].
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> extras = new ArrayList<String>();
        extras.add(0, "issue");
        extras.add(1, code);
        extras.add(2, contentDiv);

        intent.putStringArrayListExtra("refreshData", extras);
        sendBroadcast(intent);

        // Every row whose id and type match becomes owned ("10"); the loop does not stop at the
        // first match. For coupons, Barcode, ContentNo and the key are copied from the first local
        // DB row, so the list can show the issued coupon without another request.
        for (int i = 0; i < contentEntries.size(); i++) {
            String id = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentId");
            String type = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentType");

            if (id.equals(contentId) && type.equals(contentType)) {
                if (contentType.equals("20")) {
                    ArrayList parameter = new ArrayList();
                    parameter.add(contentId);
                    parameter.add(contentKey);
                    ArrayList hashMaps = null;
                    // Member status "10" reads from the simple-coupon table and all other statuses
                    // read from the regular coupon table. The same split appears in the VCA08
                    // update path.
                    if (databaseManager.getMemberStatus().equals("10")) {
                        hashMaps = databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, parameter);
                    } else {
                        hashMaps = databaseManager.requestDataBase(RequestTypeDb.readCoupon, parameter);
                    }
                    if (hashMaps != null && !hashMaps.isEmpty()) {
                        ((SgwVDQ03Entry) contentEntries.get(i)).setValue("Barcode", (String) ((HashMap) hashMaps.get(0)).get("Barcode"));
                        ((SgwVDQ03Entry) contentEntries.get(i)).setValue("ContentNo", (String) ((HashMap) hashMaps.get(0)).get("ContentNo"));
                        ((SgwVDQ03Entry) contentEntries.get(i)).setValue("ContentKey", (String) ((HashMap) hashMaps.get(0)).get("CouponKey"));
                    }
                }
                ((SgwVDQ03Entry) contentEntries.get(i)).setValue("Owner", "10");

                placeListAdapter.notifyDataSetChanged();
            }
        } // for (int i = 0; i < contentEntries.size(); i++) {

        // The result toast and the dismissal of the apply progress dialog happen once, after all
        // rows are updated.
        Utility.showToast(this, message, Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();

    }

    /**
     * For FAIL_TYPE_BEFORE_NEXT_STEP, a user whose status is not "20" is sent to provisioning. A
     * status-"20" user gets a dialog that carries the failure's extra bundle, whose CardId and
     * CouponId are later read in onDialogBtnClick. Every other failure just shows the message.
     */
    @Override
    public void onContentApplyFailed(int requestType, HashMap errorMap, Bundle extra, int errorCode, String message) {
        // 13: 멤버십 미가입 사용자
        if (errorCode == ContentApplySupport.FAIL_TYPE_BEFORE_NEXT_STEP) {

            if (!databaseManager.getMemberStatus().equals("20")) {
                Utility.showToast(this, getString(R.string.setting_my_coupon_apply_already_person_dialog), Toast.LENGTH_SHORT);
                Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                startActivity(intent);
            } else {
                showDialog("membership_connection_coupon_apply", extra);
            }
        } else {
            Utility.showToast(this, message, Toast.LENGTH_SHORT);
        }

        // The apply progress dialog is dismissed on every failure path.
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * activity.
     *
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The receiver is unregistered and cleared so a second pass finds it null.
        // clearAbortBroadcast runs first, so this activity never leaves an abort flag set on an
        // ordered broadcast.
        super.onDestroy();
        if (refreshReceiver != null) {
            refreshReceiver.clearAbortBroadcast();
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        // Only banner auto-advance is removed here; a pending MSG_NOTICE_HIDE or a posted
        // runnable stays queued.
        handler.removeMessages(MSG_BANNER_NEXT);
        // Releases drawables across the whole view tree after super.onDestroy, once nothing can
        // draw again.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * activity.
     *
     * @see Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * activity.
     *
     * @see Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @param dialog
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a progress dialog also cancels the outstanding request through RequestHelper,
        // so a late reply is not acted upon.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * activity.
     *
     * @see Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The analytics screen name is set on every start, including returns from other screens.
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.ga_use_place_main));
    }

    /**
     * Carousel Banner Position
     *
     * @param position :
     */
    @Override
    public void onPageSelectedListener(int position) {
        // Pending auto-advance is cleared before scheduling, so at most one MSG_BANNER_NEXT is
        // ever queued. With one banner nothing is queued and the carousel stays put.
        handler.removeMessages(MSG_BANNER_NEXT);
        bannerPosition = position;

        if (bannerEntries.size() > 1) {
            handler.sendMessageDelayed(Message.obtain(handler, MSG_BANNER_NEXT), 2000);    //Position 설정 후 설정시간 후 다음배너 딜레이
        }
    }

    /**
     * Request API Complete
     *
     * @param contentListWorker :
     * @param request           :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onListCompleted(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onListCompleted(AbstractContentListWorker contentListWorker, ContentListRequest request) {

        // Replies are routed by worker class. The combined worker fills the screen. VDQ04 updates
        // the star point, VMQ32 updates membership points and VGQ30 handles location terms.
        // No-body replies are told apart by their header ActionId.
        if (contentListWorker instanceof SgwVDQ02_VDQ03_VGQ51Worker) {

            // showingAds holds the response headers. checkResponceData decides for each part
            // (VDQ02, VDQ03, VGQ51) whether its body can be used, so parts are accepted
            // independently.
            ArrayList showingAds = ((SgwVDQ02_VDQ03_VGQ51Worker) contentListWorker).getShowingAds();

            // Collects ContentIds of owned memberships (type "10", owner "10") joined by "|", for
            // example "M1|M2". These become the card list of the VMQ32 points request.
            StringBuffer containSize = new StringBuffer();
            if (checkResponceData(showingAds, "VDQ02", true)) {
                placeEntries = ((SgwVDQ02_VDQ03_VGQ51Worker) contentListWorker).getBodyVDQ02Info();
            }

            if (checkResponceData(showingAds, "VDQ03", true)) {
                contentEntries = ((SgwVDQ02_VDQ03_VGQ51Worker) contentListWorker).getBodyVDQ03Info();
                for (int i = 0; i < contentEntries.size(); i++) {
                    String type = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentType");
                    String owner = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("Owner");
                    String contentId = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentId");
                    if (type.equals("10") && owner.equals("10")) {
                        if (containSize.length() != 0) {
                            containSize.append("|");
                        }
                        containSize.append(contentId);
                    } else if (type.equals("40")) {
                        owner.equals("10");
                    }
                } // content List

                // Walks backward so that remove(i) only shifts entries already visited. For [A, B,
                // C] with A and C hidden, C is removed at index 2 and then A at index 0.
                // hiddenStamps therefore receives them in reverse list order.
                for (int i = contentEntries.size() - 1; i >= 0; i--) {
                    String type = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentType");
                    String owner = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("Owner");
                    ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentId");

                    if (type.equals("40") && owner.equals("30")) { //리스트에서 보이지 않는 Stamp
                        hiddenStamps.add((SgwVDQ03Entry) contentEntries.get(i));
                        contentEntries.remove(i);
                    }
                } // for (int i = contentEntries.size() - 1; i >= 0; i--) {
            }

            //Shop 정보 출력

            if (placeEntries != null && !placeEntries.isEmpty()) {
                // Server values replace the name and type that came from the intent, and later
                // links, shares and rating requests use them.
                usePlaceName = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceName");
                placeType = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("PlaceType");

                setPlaceTitle(usePlaceName);
                // Both lists are handed over together. An empty content list is used if the
                // VDQ03 part was not accepted.
                if (contentEntries == null) {
                    contentEntries = new ArrayList();
                }
                placeListAdapter.setDataSet(placeEntries, contentEntries);
                placeListAdapter.notifyDataSetChanged();

                // The notice appears only when there is something to show, either listed contents
                // or hidden stamps.
                if (!contentEntries.isEmpty() || !hiddenStamps.isEmpty()) {
                    showNoticeText();
                    placeListView.expandGroup(LIST_GROUP);
                }
            }

            // stampLayout is shown whenever hiddenStamps holds any entry, including entries kept
            // from earlier replies.
            if (hiddenStamps != null && !hiddenStamps.isEmpty()) {
                stampLayout.setVisibility(View.VISIBLE);
                recommendAdapter.setDataSet(hiddenStamps);
                recommendAdapter.notifyDataSetChanged();
            } else {
                stampLayout.setVisibility(View.GONE);
            }

            if (checkResponceData(showingAds, "VGQ51", true)) {
                bannerEntries = ((SgwVDQ02_VDQ03_VGQ51Worker) contentListWorker).getBodyVGQ51Info();
                //ADD 출력
                if (bannerEntries != null && bannerEntries.size() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);

                    // Swiping is turned on only for two or more banners. With one banner the pager
                    // keeps its default and the indicator is hidden.
                    if (bannerEntries.size() > 1) {
                        bannerViewPager.setSwipeEnabled(true);
                    }

                    bannerAdapter.setDataSet(bannerEntries);
                    bannerViewPager.setAdapter(bannerAdapter);
                    // Always starts at the first banner. The indicator, bound to the pager with
                    // reference dimensions, then reports pages through onPageSelectedListener.
                    bannerViewPager.setCurrentItem(0);

                    if (bannerEntries.size() > 1) {
                        bannerIndicator.setViewPager(bannerViewPager, getResources().getDimensionPixelSize(R.dimen.event_banner_indicator_refwidth), getResources().getDimensionPixelSize(R.dimen.event_banner_indicator_refheight));
                    } else {
                        bannerIndicator.setVisibility(View.GONE);
                    }
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }

            // Points are requested only after the screen is filled, and only when at least one
            // owned membership was found.
            if (containSize.length() != 0) {
                requestMembershipPoints(containSize.toString());
            }
            // Closes the progress dialog opened by requestVDQ02_VDQ03_VGQ51.
            ProgressDialogUtility.dismissProgressDialog();
        } else if (contentListWorker instanceof SgwVDQ04Worker) {
            ArrayList showingAds = ((SgwVDQ04Worker) contentListWorker).getShowingAds();

            // Only Code "200" in the first header counts as success. Failures show "Message
            // [Code]", for example "Busy [500]".
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList bodies = ((SgwVDQ04Worker) contentListWorker).getBodyInfo();
                if (bodies != null && !bodies.isEmpty()) {
                    // The new average replaces StarPoint on the place entry and is broadcast as
                    // ["useplace_star_point", usePlaceId, "", starPoint].
                    String starPoint = ((SgwVDQ04Entry) bodies.get(0)).getValue("StarPoint");

                    if (placeEntries != null && !placeEntries.isEmpty()) {
                        ((SgwVDQ02Entry) placeEntries.get(0)).setValue("StarPoint", starPoint);
                        placeListAdapter.notifyDataSetChanged();

                        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                        ArrayList<String> extras = new ArrayList<String>();
                        extras.add(0, "useplace_star_point");
                        extras.add(1, usePlaceId);
                        extras.add(2, "");
                        extras.add(3, starPoint);
                        intent.putStringArrayListExtra("refreshData", extras);

                        sendBroadcast(intent);
                    }
                }

            } else {
                String message = ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]";
                Utility.showToast(this, message, Toast.LENGTH_SHORT);
            }
        } else if (contentListWorker instanceof SgwVMQ32Worker) {
            // For each owned membership row, the body entry with the same CardId is found. When
            // its SearchResult is "200", TotalPoint is copied to the row and stored through
            // updateMembershipPoint, and the inner loop stops at that first match.
            ArrayList showingAds = ((SgwVMQ32Worker) contentListWorker).getShowingAds();
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList bodyInfo = ((SgwVMQ32Worker) contentListWorker).getBodyInfo();

                if (bodyInfo != null) {
                    StringBuffer cardIds = new StringBuffer();
                    StringBuffer totalPoints = new StringBuffer();
                    for (int i = 0; i < contentEntries.size(); i++) {
                        if (((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentType").equals("10") &&
                                ((SgwVDQ03Entry) contentEntries.get(i)).getValue("Owner").equals("10")) {
                            for (int j = 0; j < bodyInfo.size(); j++) {
                                if (((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentId").equals(((SgwVMQ32Entry) bodyInfo.get(j)).getValue("CardId"))) {
                                    if (((SgwVMQ32Entry) bodyInfo.get(j)).getValue("SearchResult").equals("200")) {
                                        ((SgwVDQ03Entry) contentEntries.get(i)).setValue("TotalPoint", ((SgwVMQ32Entry) bodyInfo.get(j)).getValue("TotalPoint"));
                                        placeListAdapter.notifyDataSetChanged();
                                        ArrayList hashMaps = databaseManager.requestDataBase(RequestTypeDb.updateMembershipPoint, bodyInfo.get(j));

                                        // A card is added to the broadcast only when the DB call
                                        // returns a result. cardIds and totalPoints are filled in
                                        // step, so "M1|M2" pairs with "1500|300" by index.
                                        if (hashMaps != null) {
                                            if (cardIds.length() == 0) {
                                                cardIds.append(((SgwVMQ32Entry) bodyInfo.get(j)).getValue("CardId"));
                                            } else {
                                                cardIds.append("|").append(((SgwVMQ32Entry) bodyInfo.get(j)).getValue("CardId"));
                                            }
                                            if (totalPoints.length() == 0) {
                                                totalPoints.append(((SgwVMQ32Entry) bodyInfo.get(j)).getValue("TotalPoint"));
                                            } else {
                                                totalPoints.append("|").append(((SgwVMQ32Entry) bodyInfo.get(j)).getValue("TotalPoint"));
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Broadcasts ["point", cardIds, "M", totalPoints] only when at least one card
                    // was stored.
                    if (cardIds.length() > 0) {

                        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                        ArrayList<String> extras = new ArrayList<String>();
                        extras.add(0, "point");
                        extras.add(1, cardIds.toString());
                        extras.add(2, "M");
                        extras.add(3, totalPoints.toString());
                        intent.putStringArrayListExtra("refreshData", extras);
                        sendBroadcast(intent);
                    }
                }

            }

        } else if (contentListWorker instanceof SgwVGQ30Worker) {
            // LocationTermsYn "Y" records the agreement locally and goes straight to navigation:
            // the app picker when location collection is on, or the GPS settings prompt when it is
            // off. Otherwise the terms dialog opens carrying LocationTermsId. The progress dialog
            // is dismissed on both paths.
            ArrayList showingAds = ((SgwVGQ30Worker) contentListWorker).getShowingAds();
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList bodies = ((SgwVGQ30Worker) contentListWorker).getBodyInfo();
                if (bodies != null && !bodies.isEmpty()) {
                    String locationTermsId = ((SgwVGQ30Entry) bodies.get(0)).getValue("LocationTermsId");
                    String locationCheckYN = ((SgwVGQ30Entry) bodies.get(0)).getValue("LocationTermsYn");
                    if (locationCheckYN.equals("Y")) {
                        databaseManager.setLocationServiceYackYN("Y");
                        if (LocationUtility.isPlacementInfoOn()) {
                            getCacheCurrentLocation();
                            showDialog("use_place_navi_select", null);
                        } else {
                            showDialog("gps_setting_noti", null);
                        }
                    } else {
                        Bundle extra = new Bundle();
                        extra.putString("locationTermsId", locationTermsId);
                        showDialog("location_service_yack_yn", extra);
                    }
                }

                ProgressDialogUtility.dismissProgressDialog();
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                String message = ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]";
                Utility.showToast(this, message, Toast.LENGTH_SHORT);
            }

        } else if (contentListWorker instanceof SgwNoBodyWorker) {
            ArrayList showingAds = ((SgwNoBodyWorker) contentListWorker).getShowingAds();
            String actionid = ((SgwEntryBase) showingAds.get(0)).getValue("ActionId");
            // VDQ05 replies carry no body, so the header map that requestVDQ05 attached tells
            // which toggle (updateType) was sent and to what value (updateYn).
            if (actionid.equals("VDQ05")) {
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                    HashMap extra = request.getHeaderProperty();
                    String updateType = (String) extra.get("updateType");    //수신동의, 즐겨찾기 추가/삭제 ,전달 코드.
                    String updateYn = (String) extra.get("updateYn");
                    if (!TextUtils.isEmpty(updateType)) {
                        // Type "20" is the notification toggle. "Y" stores id, name, address, lat,
                        // lng and thumbnail in that order in the local notice table, and "N"
                        // deletes the row by id. For users who pass checkUserState,
                        // CouponRecommendService is told to add the place with its coordinates, or
                        // to remove it.
                        if (updateType.equals("20")) {
                            ((SgwVDQ02Entry) placeEntries.get(0)).setValue("NotiYn", updateYn);
                            if (updateYn.equals("Y")) {
                                ArrayList parameter = new ArrayList();
                                parameter.add(usePlaceId);
                                parameter.add(usePlaceName);
                                parameter.add(((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceAddr"));
                                parameter.add(((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLat"));
                                parameter.add(((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLng"));
                                parameter.add(((SgwVDQ02Entry) placeEntries.get(0)).getValue("ThumbnailUrl"));
                                databaseManager.requestDataBase(RequestTypeDb.insertUsePlaceNotice, parameter);

                                //멤버쉽 가입여부
                                if (Utility.checkUserState()) {
                                    Intent i = new Intent(this, CouponRecommendService.class);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_ADD);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_ID, usePlaceId);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_LATITUDE, ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLat"));
                                    i.putExtra(CouponRecommendService.INTENT_KEY_LONGITUDE, ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLng"));
                                    startService(i);
                                }

                                String message = getString(R.string.useplace_register_notification_message);
                                Utility.showToast(this, message, Toast.LENGTH_SHORT);
                            } else {
                                //알림 해제인 경우 DB삭제.
                                databaseManager.requestDataBase(RequestTypeDb.deleteUsePlaceNotice, usePlaceId);

                                //멤버쉽 가입여부
                                if (Utility.checkUserState()) {
                                    Intent i = new Intent(this, CouponRecommendService.class);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_REMOVE);
                                    i.putExtra(CouponRecommendService.INTENT_KEY_ID, usePlaceId);
                                    startService(i);
                                }
                                String message = getString(R.string.useplace_cancel_notification_message);
                                Utility.showToast(this, message, Toast.LENGTH_SHORT);
                            }
                        } else if (updateType.equals("10")) {
                            ((SgwVDQ02Entry) placeEntries.get(0)).setValue("FavoriteYn", updateYn);

                            if (updateYn.equals("N")) {
                                String message = getString(R.string.useplace_cancel_favorites_message);
                                Utility.showToast(this, message, Toast.LENGTH_SHORT);
                            } else {
                                String message = getString(R.string.useplace_register_favorites_message);
                                Utility.showToast(this, message, Toast.LENGTH_SHORT);
                            }
                        }

                        // Broadcasts ["useplace_favorite_alarm", UsePlaceId, type, new value]. The
                        // type is "10" for favorites and "20" for all other types.
                        placeListAdapter.notifyDataSetChanged();
                        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                        ArrayList<String> extras = new ArrayList<String>();
                        extras.add(0, "useplace_favorite_alarm");
                        extras.add(1, ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceId"));
                        if (updateType.equals("10")) {
                            extras.add(2, "10");
                            extras.add(3, ((SgwVDQ02Entry) placeEntries.get(0)).getValue("FavoriteYn"));

                        } else {
                            extras.add(2, "20");
                            extras.add(3, ((SgwVDQ02Entry) placeEntries.get(0)).getValue("NotiYn"));
                        }
                        intent.putStringArrayListExtra("refreshData", extras);
                        sendBroadcast(intent);
                    }
                }
            } else if (actionid.equals("VCA08")) {
                // The progress dialog from useCoupon is dismissed before the result is checked, so
                // it closes on success and on failure alike.
                ProgressDialogUtility.dismissProgressDialog();
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                    // CouponId and CouponKey come back from the header map built in useCoupon.
                    // Only the first row matching both is marked used, stored as ItemId "id_key"
                    // with UseYn "Y", and broadcast.
                    HashMap extras = request.getHeaderProperty();
                    String contentId = (String) extras.get("CouponId");
                    String contentKey = (String) extras.get("CouponKey");
                    for (int i = 0; i < contentEntries.size(); i++) {
                        String id = ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentId");

                        if (id.equals(contentId) && ((SgwVDQ03Entry) contentEntries.get(i)).getValue("ContentKey").equals(contentKey)) {
                            ((SgwVDQ03Entry) contentEntries.get(i)).setValue("UseYn", "Y");

                            MyWalletEntry myWalletEntry = new MyWalletEntry();
                            myWalletEntry.setValue("ItemId", (contentId + "_" + contentKey));
                            myWalletEntry.setValue("UseYn", "Y");
                            if (databaseManager.getMemberStatus().equals("10")) {
                                databaseManager.requestDataBase(RequestTypeDb.updateSimpleCoupon, myWalletEntry);
                            } else {
                                databaseManager.requestDataBase(RequestTypeDb.updateCoupon, myWalletEntry);
                            }

                            placeListAdapter.notifyDataSetChanged();
                            sendRefreshBroadcast(contentId, contentKey);
                            break;
                        }
                    }

                } else {
                    //fail
                    String message = ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]";
                    Utility.showToast(this, message, Toast.LENGTH_SHORT);
                }


            } else { //VGA30
                // Among the remaining ActionIds, only a successful VGA30 is acted upon. It records
                // the agreement and continues into navigation the same way the VGQ30 "Y" case
                // does.
                if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VGA30")) {
                    if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                        //해당위치에 가서 네비 출력.
                        databaseManager.setLocationServiceYackYN("Y");
                        if (LocationUtility.isPlacementInfoOn()) {
                            getCacheCurrentLocation();
                            showDialog("use_place_navi_select", null);
                        } else {
                            showDialog("gps_setting_noti", null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 멤버쉽 포인트 요청
     *
     * @param cardId :
     */
    private void requestMembershipPoints(String cardId) {
        // cardId may hold several ids joined by "|". It fills the second slot of the points URL
        // template.
        String url = getString(R.string.membership_points_called_url);
        String org_url = String.format(url, RequestHelper.getMembershipServerURL(), cardId);
        RequestHelper.requestSgw("VMQ32", org_url, this, null, handler);
    }

    /**
     * 위치정보 동의 여부 묻기.
     */
    private void requestLocationAgreement(String locationTermsId, String agreeType) {
        // The three middle arguments are sent as "", followed by the terms id and the agree value.
        String url = getResources().getString(R.string.membership_locationinfo_agreement_url);
        url = String.format(url, RequestHelper.getMembershipServerURL(), "", "", "", locationTermsId, agreeType);
        RequestHelper.requestSgw("VGA30", url, this, null, handler);
    }

    /**
     * 위치정보 동의 상태 조회.
     */
    private void requestVGQ30() {
        String url = getResources().getString(R.string.membership_locationinfo_check_url);
        url = String.format(url, RequestHelper.getMembershipServerURL());
        RequestHelper.requestSgw("VGQ30", url, this, null, handler);
    }

    /**
     * <pre>
     * (01)VDQ02 매장정보 01건      : 상세정보
     * (02)VDQ03 제휴컨텐츠 N건       : 댓글정보
     * (03)VGQ51 광고 N건           : 상단 Add Banner 목록
     * 위 (01),(02),(03)을 한번에 요청함.
     * </pre>
     *
     * @param usePlaceId :
     * @param type       :
     */
    public void requestVDQ02_VDQ03_VGQ51(String usePlaceId, String type) {
        // The progress dialog shown here is dismissed by onListCompleted or by one of the failure
        // callbacks.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_dlg_msg));

        String org_url = getResources().getString(R.string.membership_use_place_contents_url);
        // The place id fills two slots of the template, and the type ("80" or "90") fills the
        // last.
        org_url = String.format(org_url, RequestHelper.getMembershipServerURL(), usePlaceId, usePlaceId, type);
        RequestHelper.requestSgw("VDQ02_VDQ03_VGQ51", org_url, UsePlaceDetailActivity.this, null, handler);
    }

    /**
     * 별점 등록 요청
     *
     * @param usePlaceId     :
     * @param placeTypeValue :
     * @param starPoint      :
     */
    public void requestVDQ04(String usePlaceId, String placeTypeValue, String starPoint) {
        // starPoint arrives as a decimal string, position + 1 from the rating dialog.
        String url = getResources().getString(R.string.membership_use_place_star_point_url);
        url = String.format(url, RequestHelper.getMembershipServerURL(), usePlaceId, placeTypeValue, starPoint);
        RequestHelper.requestSgw("VDQ04", url, UsePlaceDetailActivity.this, null, handler);
    }

    /**
     * 수신여부 즐겨찾기 등록 요청
     *
     * @param usePlaceId : 장소ID
     * @param updateType : 수신동의 등록(20),즐겨찾기 등록(10)
     * @param updateYn   : 수신동의 등록(수신동의 등록(Y)/수신동의 해제(N)//즐겨찾기 등록(Y)/즐겨찾기 해제(N))
     */
    public void requestVDQ05(String usePlaceId, String updateType, String updateYn) {
        // The header map echoes updateType and updateYn, because the bodiless VDQ05 reply cannot
        // tell which toggle succeeded.
        String url = getResources().getString(R.string.membership_use_place_favorite_url);
        HashMap header = new HashMap();
        header.put("updateType", updateType);
        header.put("updateYn", updateYn);
        RequestHelper.requestSgw("VDQ05", String.format(url, RequestHelper.getMembershipServerURL(), usePlaceId, updateType, updateYn), UsePlaceDetailActivity.this, header, handler);
    }

    /**
     * Request API Failed
     *
     * @param listRequest :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onListFailed(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onListFailed(AbstractContentListWorker listRequest, ContentListRequest response) {
        // Server-side failure gets no user message. The request's progress dialog is just closed.
        DebugMsg.d("", mClassName + " onListFailed() : ");
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     *
     * @param listRequest :
     * @param response :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onNetworkBlock(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onNetworkBlock(AbstractContentListWorker listRequest, ContentListRequest response) {
        // Each of the network, parsing and session callbacks closes the progress dialog first, so
        // no spinner stays up behind the toast or dialog.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.request_network_is_blocking), Toast.LENGTH_SHORT);
    }

    /**
     *
     * @param listRequest :
     * @param response :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onNetworkFailed(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onNetworkFailed(AbstractContentListWorker listRequest, ContentListRequest response) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.request_http_network_failed), Toast.LENGTH_SHORT);
    }

    /**
     *
     * @param listRequest :
     * @param response :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onParsingException(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onParsingException(AbstractContentListWorker listRequest, ContentListRequest response) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.request_content_parsing_error), Toast.LENGTH_SHORT);
    }

    /**
     *
     * @param listRequest :
     * @param response :
     * @see com.priralio.usimsvcm.ui.listener.IContentListListener#onSessionExpired(com.priralio.usimsvcm.model.AbstractContentListWorker, ContentListRequest)
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker listRequest, ContentListRequest response) {
        // Opens the session dialog, whose buttons either restart the app or finish it.
        ProgressDialogUtility.dismissProgressDialog();
        showDialog("sessionExpiredDialog", null);
    }

    /**
     * 버튼 및 이벤트 배너 클릭 처리.
     *
     * @param v :
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Buttons and LinearLayouts are checked separately. The banner pages and the alarm and
        // favorite controls arrive as LinearLayouts. The banner page keeps its index in its tag.
        if (v instanceof Button) {
            if (v == closeButton) {
                UsePlaceDetailActivity.this.finish();
            } else if (v.getId() == R.id.use_place_detail_menu_sharing_button) {
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_use_place_share), null);
                showDialog("sns_list_show", null);
            } else if (v.getId() == R.id.use_place_detail_menu_navigation_button) {
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_use_place_navigation), null);

                //멤버십이 아니면 로그인 창 출력.
                if (databaseManager.getMemberStatus().equals("30")) {
                    Utility.showToast(this, getString(R.string.navi_login_message), Toast.LENGTH_SHORT);
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    intent.putExtra("extra_key_action", "extra_simple_join");
                    ((SmartwalletActivity) UsePlaceDetailActivity.this).startActivity(intent);
                    return;
                }

                //위치정보 사용 동의 체크
                if (databaseManager.getLocationServiceYackYN().equals("N")) {
                    latitude = DEFAULT_LATITUDE;
                    longitude = DEFAULT_LONGITUDE;
                    requestVGQ30();
                } else {
                    //위치정보수집 ON/OFF 체크
                    if (LocationUtility.isPlacementInfoOn()) {
                        //위치정보수집 ON일 경우 대중교통 기본설정 처리.
                        getCacheCurrentLocation();
                        showDialog("use_place_navi_select", null);
                    } else {

                        latitude = DEFAULT_LATITUDE;
                        longitude = DEFAULT_LONGITUDE;

                        //위치수집 OFF일 경우.
                        showDialog("gps_setting_noti", null);
                    }
                }
            } else if (v.getId() == R.id.use_place_detail_menu_phone_button) {
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_use_place_call), null);
                // ACTION_DIAL only fills in the dialer with the place's Tel value, so no call is
                // placed without the user.
                final String STR_URI_PRIRALIO_TEL = "tel:";
                String phoneNum = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("Tel");
                Uri uri_priralio_tel = Uri.parse(STR_URI_PRIRALIO_TEL + phoneNum);
                Intent intent_priralio_tel = new Intent(Intent.ACTION_DIAL, uri_priralio_tel);
                startActivity(intent_priralio_tel);
            } else if (v.getId() == R.id.sns_cancel) {
                dismissSnsDialog();
            } else if (v.getId() == R.id.sns_share) {
                // A negative count means the Twitter text is over its limit, and nothing is
                // uploaded. Facebook text is not counted.
                if (snsDialog.getSnsType().equals(SNS_TYPE_TWITTER) && snsDialog.getCharacterCount() < 0) {
                    String message = getString(R.string.coupon_msg_maximum_character);
                    Utility.showToast(UsePlaceDetailActivity.this, message, Toast.LENGTH_SHORT);
                } else {
                    startUploadAsyncTask(snsDialog.getSnsType(), snsDialog.getSnsMessageText());
                    dismissSnsDialog();
                }
            }
        } else if (v instanceof LinearLayout) {
            // The notification toggle needs a member status other than "30" and the app's receive
            // setting turned on (getSicoSetting() == 1). Otherwise a dialog offers the alarm
            // settings screen.
            if (v.getId() == R.id.use_place_detail_menu_alarm_btn_layout) {
                //수신동의
                //멤버십이 아니면 로그인 창 출력.
                if (databaseManager.getMemberStatus().equals("30")) {
                    Utility.showToast(this, getResources().getString(R.string.username_has_not_membership_message), Toast.LENGTH_SHORT);

                } else {
                    //수신동의 버튼 toggle
                    if (databaseManager.getSicoSetting() != 1) {
                        //수신 설정 OFF 일 경우.
                        showDialog("useplace_disable_delete_noti", null);
                    } else {

                        String usePlaceId = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceId");
                        String updateYn = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("NotiYn");
                        // "Y" becomes "N" and any other value, including "N", becomes "Y". The
                        // stored value changes only after the server confirms in the VDQ05 branch.
                        if (updateYn.equals("Y")) {
                            updateYn = "N";
                        } else {
                            updateYn = "Y";
                        }

                        requestVDQ05(usePlaceId, "20", updateYn);

                        GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_use_place_notiset), updateYn);
                    }

                }
            } else if (v.getId() == R.id.use_place_detail_menu_like_btn_layout) {

                if (databaseManager.getMemberStatus().equals("30")) {
                    Utility.showToast(this, getResources().getString(R.string.username_has_not_membership_message), Toast.LENGTH_SHORT);
                } else {
                    //즐겨찾기  버튼 toggle
                    String usePlaceId = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceId");
                    String updateYn = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("FavoriteYn");
                    // Same flip rule as the notification toggle, sent with updateType "10".
                    if (updateYn.equals("Y")) {
                        updateYn = "N";
                    } else {
                        updateYn = "Y";
                    }

                    requestVDQ05(usePlaceId, "10", updateYn);
                    GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_use_place_favoriteadd), updateYn);
                }
            } else if (v.getId() == R.id.add_banner_layout) {    // Banner Event
                // The page tag is an Integer index into bannerEntries. A banner tap here only
                // records an analytics event with that banner's EventId.
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_use_place_main), getString(R.string.ga_banner), ((SgwVGQ51Entry) bannerEntries.get(((Integer) v.getTag()).intValue())).getValue("EventId"));
            }
        }
    }

    /**
     * 상세정보의 댓글,쿠폰의 이미지 클릭 시.
     * 컨텐츠 상세정보로 이동.
     *
     * @param parent        :
     * @param v             :
     * @param groupPosition :
     * @param childPosition :
     * @param id            :
     * @return :
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // childPosition is used directly as an index into contentEntries, so the adapter's
        // children must follow the same order.
        String contentId = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentId");
        String contentKey = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentKey");
        String storeBrand = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("StoreId");
        String barcode = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentNo");
        String contentName = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentName");
        String contentType = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentType");
        String contentStatus = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ContentStatus");
        String serviceNo = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("NfcType");
        String viewType = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("ViewType");
        String owner = ((SgwVDQ03Entry) contentEntries.get(childPosition)).getValue("Owner");

        Intent intent = null;
        // Routes by content type: "10" to membership, "20" to coupon, "30" to stamp and "40" to
        // store coupon. An unknown type opens nothing.
        if (contentType.equals("10")) {
            intent = new Intent(this, MembershipDetailActivity.class);
            intent.putExtra("membershipId", contentId);
            intent.putExtra("membershipName", contentName);
            intent.putExtra("nfctype", serviceNo);
            intent.putExtra("viewtype", viewType);
            intent.putExtra("owner", owner);
        } else if (contentType.equals("20")) {
            intent = new Intent(this, CouponDetailActivity.class);
            intent.putExtra("coupon_id", contentId);
            intent.putExtra("coupon_key", contentKey);
            intent.putExtra("coupon_name", contentName);
            intent.putExtra("nfc_type", serviceNo);
            intent.putExtra("owner", owner);
        } else if (contentType.equals("30")) {
            intent = new Intent(this, StampDetailActivity.class);
            intent.putExtra("stamp_id", contentId);
            intent.putExtra("stamp_name", contentName);
            intent.putExtra("owner", owner);
        } else if (contentType.equals("40")) {
            intent = new Intent(this, StoreCouponDetailActivity.class);
            // For store coupons the StoreId is sent as coupon_id and ContentNo as coupon_key.
            // ContentStatus is passed through only for owned rows, and every other row gets "80".
            intent.putExtra("coupon_id", storeBrand);

            intent.putExtra("coupon_key", barcode);
            intent.putExtra("coupon_name", contentName);
            if (owner.equals("10")) {
                intent.putExtra("content_status", contentStatus);
            } else {
                intent.putExtra("content_status", "80");
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
        // Returning false leaves the click to the list's default handling as well.
        return false;
    }

    @Override
    public void onGridItemButtonClick(int position, int tag) {
    }

    /**
     * 브랜드 쿠폰 목록으로 이동
     *
     * @param position :
     */
    @Override
    public void onSubListButtonClickListener(int position) {
        SgwVDQ03Entry entry = (SgwVDQ03Entry) contentEntries.get(position);
        String contentType = entry.getValue("ContentType");
        String contentId = entry.getValue("ContentId");

        // Only type "40" rows have a brand coupon list, which is opened by ContentId. Other types
        // are ignored.
        if (contentType.equals("40")) {
            Intent intent = new Intent(this, StoreBrandCouponListActivity.class);
            intent.putExtra("coupon_id", contentId);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Gesture 발생 터치시 Banner 중지, 해제 시 재실행.
     *
     * @param v :
     * @param event :
     * @return :
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;

        if (v instanceof CustomLoopViewPager) {
            // ACTION_MOVE stops auto-advance and keeps parents from taking the swipe. ACTION_UP
            // hands touches back to parents and, with two or more banners, queues the next page
            // after 2000 ms.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(false);    // Banner Re-Start
                isTouching = false;
                if (bannerEntries.size() > 1) {
                    handler.sendMessageDelayed(Message.obtain(handler, MSG_BANNER_NEXT), 2000);    //Position 설정 후 설정시간 후 다음배너 딜레이
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(true);    // Banner Stop
                isTouching = true;
                handler.removeMessages(MSG_BANNER_NEXT);
            }
            // Every pager event, not only UP and MOVE, goes through the gesture detector so taps
            // can be recognized. Its result is returned as this listener's result.
            result = gestureDetector.onTouchEvent(event);
        }
        return result;
    }

    /**
     * @param requestType :
     * @param bundle      :
     */
    private void showDialog(String requestType, Bundle bundle) {
        // Builds a CustomDialog by request type. The integer passed to setTypeWithData selects the
        // dialog style. The fragment tag set at the end is how onDialogBtnClick knows which dialog
        // replied.
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        if (requestType.equals("use_place_navi_select")) {

            // The list order sets the positions that onDialogBtnClick handles: 0, 1, 2 and 3 each
            // open a different map target.
            ArrayList list = new ArrayList();
            list.add(getResources().getString(R.string.navi_list_naver_title));
            list.add(getResources().getString(R.string.navi_list_daum_title));
            list.add(getResources().getString(R.string.navi_list_google_title));
            list.add(getResources().getString(R.string.navi_list_tdas_title));

            dialog.setTypeWithData(101, getString(R.string.use_place_dialog_title), null, list, null, null);

        } else if (requestType.equals("evaluation")) {

            dialog.setTypeWithData(26, getString(R.string.star_point_dialog_title), null, null, 0, getString(R.string.contect_img_description_close_btn), null);

        } else if (requestType.equals("coupon_use")) {
            // The bundle holds CouponId and CouponKey, which onDialogBtnClick reads back through
            // getSimpleData.
            dialog.setSimpleData(bundle);
            dialog.setTypeWithData(100, getString(R.string.coupon_use_dialog_title), getString(R.string.coupon_use_dialog_text), null, getResources().getString(R.string.coupon_use_dialog_ok_text), null);
        } else if (requestType.equals("nfc_setting")) {
            dialog.setTypeWithData(100, getString(R.string.setting_message_title), getString(R.string.setting_message), null, getResources().getString(R.string.setting_message_title), null);
        } else if (requestType.equals("nfc_infomation")) {
            dialog.setTypeWithData(11, getString(R.string.confirm_title), getString(R.string.confirm_message), null, getResources().getString(R.string.contect_img_description_close_btn), null);
        } else if (requestType.equals("sns_list_show")) {

            // The label order and the icon order must match each other and the positions in
            // shareToSelected: 0 MMS, 1 KakaoTalk, 2 Facebook, 3 Twitter.
            ArrayList list = new ArrayList();
            list.add(getString(R.string.sns_list_mms));
            list.add(getString(R.string.sns_list_kakaotalk));
            list.add(getString(R.string.sns_list_facebook));
            list.add(getString(R.string.sns_list_twitter));

            ArrayList drawable = new ArrayList();
            drawable.add(R.drawable.ic_sms);
            drawable.add(R.drawable.ic_kakao);
            drawable.add(R.drawable.ic_f);
            drawable.add(R.drawable.ic_t);

            dialog.setTypeWithData(103, getString(R.string.sns_list_title), null, list, drawable, null, null);

        } else if (requestType.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.coupon_use_dialog_title),
                    getString(R.string.session_expired_msg),
                    null, getString(R.string.session_expired_button_txt), getString(R.string.contect_img_description_close_btn));
        } else if (requestType.equals("useplace_disable_delete_noti")) {
            dialog.setTypeWithData(getString(R.string.coupon_use_dialog_title), getString(R.string.useplace_yack_no_message), 100, getString(R.string.sign_popup_btn_conform), getString(R.string.sign_popup_btn_calcel));
        } else if (requestType.equals("location_service_yack_yn")) {
            // The bundle carries locationTermsId for both of this dialog's actions.
            dialog.setSimpleData(bundle);
            dialog.setTypeWithData(27, getString(R.string.title_legal_notice), getString(R.string.location_agreement_content), null, getResources().getString(R.string.membership_locationinfo_yes), getResources().getString(R.string.membership_locationinfo_no));
        } else if (requestType.equals("gps_setting_noti")) {
            dialog.setTypeWithData(100, getString(R.string.gps_setting_noti_title), getString(R.string.gps_setting_noti_content), null, getString(R.string.gps_setting_noti_btn), null);
        } else if (requestType.equals("membership_connection_coupon_apply")) {
            dialog.setSimpleData(bundle);
            dialog.setTypeWithData(100, getString(R.string.membership_coupon_apply_title), getString(R.string.membership_coupon_apply_message), null, getResources().getString(R.string.sign_popup_btn_conform), null);
        }
        // The request type doubles as the fragment tag.
        dialog.show(getSupportFragmentManager(), requestType);
    }

    /**
     * 쿠폰 사용 내역 갱신 브로드캐스트 전송.
     *
     * @param id  :
     * @param key :
     */
    private void sendRefreshBroadcast(String id, String key) {
        // A non-empty key gives "id_key", for example "C1_K9". A null or empty key leaves just the
        // id.
        String broadCastId = "";
        if (key != null && !key.equals("")) {
            broadCastId = id + "_" + key;
        } else {
            broadCastId = id;
        }

        // Announces the use as ["use_history", id, "C", "Y"].
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> extras = new ArrayList<String>();
        extras.add(0, "use_history");
        extras.add(1, broadCastId);
        extras.add(2, "C");
        extras.add(3, "Y");
        intent.putStringArrayListExtra("refreshData", extras);
        sendBroadcast(intent);

    }


    /**
     * 각각의 다이얼로그 버튼 클릭 이벤트 수행
     *
     * @param dialog        : 다이얼로그
     * @param button        : 눌린 버튼 번호
     * @param checkBox      : 체크 유무
     * @param position      :
     * @param extraItemData :
     * @see com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener#onDialogBtnClick(com.priralio.usimsvcm.ui.custom.CustomDialog, int, boolean, int, java.util.ArrayList)
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int button, boolean checkBox, int position, ArrayList extraItemData) {

        // Dispatches on the tag set in showDialog. Button 99 is a list pick whose index arrives in
        // position. Every branch falls through to the dismiss at the end.
        if (dialog.getTag().equals("use_place_navi_select")) {
            if (button == 99) {
                String myLatitude = Double.toString(latitude);
                String myLongitude = Double.toString(longitude);
                String placeLatitude = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLat");
                String placeLongitude = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLng");
                if (position == 0) { //네이버
                    if (Utility.isInstalledApplication(UsePlaceDetailActivity.this, "com.nhn.android.nmap")) {
                        // Deep link with start set to the current or fallback coordinates and end
                        // set to the place. When the app is missing, its store page is opened
                        // instead.
                        String url = "navermaps://?app=Y&version=10&appMenu=route&menu=route&pathType=1&dtPathType=0&transPathType=0&isInterCity=false&slng=" + myLongitude + "&slat=" + myLatitude + "&sText=현위치&elng=" + placeLongitude
                                + "&elat=" + placeLatitude + "&eText=" + ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceName") + "&eelng=" + placeLongitude + "&eelat=" + placeLatitude;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.format("market://details?id=%s", "com.nhn.android.nmap")));
                        startActivity(intent);
                    }
                } else if (position == 1) { //다음
                    if (Utility.isInstalledApplication(UsePlaceDetailActivity.this, "net.daum.android.map")) {
                        String url = "daummaps://route?sp=" + myLatitude + "," + myLongitude + "&ep=" + placeLatitude + "," + placeLongitude + "&by=PUBLICTRANSIT";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.format("market://details?id=%s", "net.daum.android.map")));
                        startActivity(intent);
                    }
                } else if (position == 2) { //구글
                    // The web map link needs no installed app. The start and destination pairs
                    // come from the same values as the deep links.
                    String url = "http://maps.google.com/maps?f=d&hl=en&saddr=" + myLatitude + "," + myLongitude + "&daddr=" + placeLatitude + "," + placeLongitude + "&ie=UTF8&0&om=0&z=20&output=kml";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (position == 3) { //TDAS
                    String uri = getResources().getString(R.string.navi_tdas_url);
                    String telNumber = getResources().getString(R.string.navi_tdas_tel_number);
                    String use_place_name = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceName");
                    String use_place_longitude = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLng");
                    String use_place_latitude = ((SgwVDQ02Entry) placeEntries.get(0)).getValue("UsePlaceLat");
                    // The TDAS template takes the phone number, place name, longitude and
                    // latitude, in that order.
                    uri = String.format(uri, telNumber, use_place_name, use_place_longitude, use_place_latitude);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }
            }
        } else if (dialog.getTag().equals("evaluation")) {
            if (button == 1) {
                // The rating is 1-based, so picking position 4 sends star point "5".
                requestVDQ04(usePlaceId, placeType, Integer.toString(position + 1));
            }
        } else if (dialog.getTag().equals("coupon_use")) {
            if (button == 1) {
                Bundle bundle = dialog.getSimpleData();
                // A missing CouponKey becomes "". An empty or missing CouponId sends nothing.
                String couponid = bundle.getString("CouponId");
                String couponKey = "";
                if (bundle.getString("CouponKey") != null) {
                    couponKey = bundle.getString("CouponKey");
                }

                if (couponid != null && !couponid.isEmpty()) {
                    useCoupon(couponid, couponKey);
                }
            }
        } else if (dialog.getTag().equals("nfc_setting")) {
            if (button == 1) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else if (dialog.getTag().equals("nfc_infomation")) {
        } else if (dialog.getTag().equals("sns_list_show")) {
            if (button == 99) {
                shareToSelected(position);
            }
        } else if (dialog.getTag().equals("sessionExpiredDialog")) {
            // Button 2 broadcasts ACTION_RESTART. Buttons 1 and 100 finish the app through
            // IntroActivity.
            if (button == 2) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (button == 1 || button == 100) {
                IntroActivity.UsimWalletFinish();
            }
        } else if (dialog.getTag().equals("useplace_disable_delete_noti")) {
            if (button == 1) {
                Intent intent = new Intent(this, OptionMenuAlarmSettingActivity.class);
                ((SmartwalletActivity) this).startActivity(intent);
            }
        } else if (dialog.getTag().equals("location_service_yack_yn")) {
            // Button 2 agrees at once through VGA30. Button 3 opens the full terms screen, whose
            // result returns to onActivityResult as request code 1.
            if (button == 2) {
                Bundle bundle = dialog.getSimpleData();
                String locationTermsId = bundle.getString("locationTermsId");
                requestLocationAgreement(locationTermsId, "Y");
            } else if (button == 3) {
                Bundle bundle = dialog.getSimpleData();
                String locationTermsId = bundle.getString("locationTermsId");
                Intent intent = new Intent(this, LocationServiceProvisionActivity.class);
                intent.putExtra("locationTermsId", locationTermsId);
                startActivityForResult(intent, 1);
            }
        } else if (dialog.getTag().equals("gps_setting_noti")) {
            if (button == 1) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 2 has no handling in onActivityResult, so the user must start
                // navigation again after turning location on.
                startActivityForResult(intent, 2);
            }
        } else if (dialog.getTag().equals("membership_connection_coupon_apply")) {
            // Opens membership provisioning with CardId and CouponId taken from the bundle that
            // onContentApplyFailed attached.
            if (button == 1) {
                Bundle bundle = dialog.getSimpleData();
                Intent intent = new Intent(this, MembershipProvisionActivity.class);
                intent.putExtra("membershipId", bundle.getString("CardId"));
                intent.putExtra("couponId", bundle.getString("CouponId"));
                startActivity(intent);
            }
        }
        // The dialog is dismissed after any button, handled or not.
        dialog.dismiss();
    }

    /**
     * 제휴 쿠폰 클릭 시 쿠폰 사용 요청
     *
     * @param couponId  :
     * @param couponKey :
     */
    private void useCoupon(String couponId, String couponKey) {
        // The extra map becomes the request's header properties. The VCA08 branch reads CouponId
        // and CouponKey back from it to find the row to mark used.
        ProgressDialogUtility.showProgressDialog(UsePlaceDetailActivity.this, this, getResources().getString(R.string.progress_dlg_msg));
        String url = getResources().getString(R.string.coupon_issue_url);
        url = String.format(url, RequestHelper.getMembershipServerURL(), couponId, couponKey);
        HashMap extra = new HashMap();
        extra.put("CouponId", couponId);
        extra.put("CouponKey", couponKey);

        RequestHelper.requestSgw("VCA08", url, UsePlaceDetailActivity.this, extra, handler);
    }

    /**
     * 제휴쿠폰 클릭시 동작.
     *
     * @param position :
     */
    @Override
    public void onSubBtnInItemClick(BaseAdapter adapter, View v, int position) {
        // position indexes hiddenStamps, the recommend adapter's data. The detail always opens
        // with content_status "80" and without a coupon_key.
        if (hiddenStamps != null) {
            if (hiddenStamps.get(position) != null) {
                Intent intent = new Intent(this, StoreCouponDetailActivity.class);
                intent.putExtra("coupon_id", ((SgwVDQ03Entry) hiddenStamps.get(position)).getValue("ContentId"));
                intent.putExtra("coupon_name", ((SgwVDQ03Entry) hiddenStamps.get(position)).getValue("ContentName"));
                intent.putExtra("content_status", "80");
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 컨쿠폰 사용 클릭 이벤트
     *
     * @param position :
     * @param bundle   :
     */
    @Override
    public void onSubListItemClickListener(int position, Bundle bundle) {
        // Owned rows ("10") are used: coupons and memberships with NfcType "40" open the use
        // dialog, NfcType "10" or "20" open an NFC dialog, and stamps open their detail. Unowned
        // rows ("30") are issued or joined. Other owner values do nothing.
        SgwVDQ03Entry entry = (SgwVDQ03Entry) contentEntries.get(position);
        String contentType = entry.getValue("ContentType");
        String contentId = entry.getValue("ContentId");    //이 Id는 컨텐츠 아이디임(MembershipId,couponId,StampId,브랜드Coupon아님)
        String contentKey = entry.getValue("ContentKey");
        String contentName = entry.getValue("ContentName");
        String owner = entry.getValue("Owner");
        String serviceNo = entry.getValue("NfcType");

        if (owner.equals("10")) { //소지하고 있는 경우
            if (contentType.equals("10") || contentType.equals("20")) {
                if (serviceNo.equals("40")) { //쿠폰 사용
                    Bundle arg = new Bundle();
                    arg.putString("CouponId", contentId);
                    arg.putString("CouponKey", contentKey);
                    showDialog("coupon_use", arg);
                } else if (serviceNo.equals("10") || serviceNo.equals("20")) {
                    // A device without NFC and a device with NFC turned on both get the
                    // information dialog. Only NFC turned off leads to the settings dialog.
                    if (nfcAdapter != null) {
                        if (nfcAdapter.isEnabled()) {
                            //If NFC is On
                            showDialog("nfc_infomation", null);
                        } else {
                            //If NFC is Off
                            showDialog("nfc_setting", null);
                        }
                    } else {
                        showDialog("nfc_infomation", null);
                    }
                }
            } else if (contentType.equals("30")) {
                Intent intent = new Intent(this, StampDetailActivity.class);
                intent.putExtra("stamp_id", contentId);
                intent.putExtra("stamp_name", contentName);
                intent.putExtra("owner", owner);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else if (owner.equals("30")) { //소지하고 있지 않은 경우
            // Memberships require member status "20"; anyone else is sent to provisioning first.
            if (contentType.equals("10")) { //멤버십
                //멤버십등록
                if (!databaseManager.getMemberStatus().equals("20")) {
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MembershipProvisionActivity.class);
                    intent.putExtra("membershipId", contentId);
                    startActivity(intent);
                }
            } else if (contentType.equals("20")) { //쿠폰
                //쿠폰 api 호출

                if (databaseManager.getMemberStatus().equals("30")) {
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    intent.putExtra("extra_key_action", "extra_simple_join");
                    startActivity(intent);
                } else {
                    if (contentApplySupport == null) {
                        contentApplySupport = new ContentApplySupport(UsePlaceDetailActivity.this, this);
                    }
                    // The apply progress dialog is shown before the request and is closed in
                    // onContentApplyCompleted or onContentApplyFailed.
                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    contentApplySupport.requestApplyConpon(contentId, null, "", "");
                }

            } else if (contentType.equals("30")) { //스탬프
                //스탬프 api 호출

                if (!databaseManager.getMemberStatus().equals("20")) { //가입상태 아닐경우 가입 시킴
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(intent);
                } else {
                    if (contentApplySupport == null) {
                        contentApplySupport = new ContentApplySupport(UsePlaceDetailActivity.this, this);
                    }
                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    contentApplySupport.requestApplyStamp(contentId, "", "");
                }
            } else if (contentType.equals("40")) { //쿠폰인 경우 상세로 이동
                //발급받기 절차 없이 상세로 이동.
                if (!databaseManager.getMemberStatus().equals("20")) {
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, StoreCouponDetailActivity.class);
                    intent.putExtra("coupon_id", contentId);
                    intent.putExtra("coupon_name", contentName);
                    intent.putExtra("content_status", "80");
                    if (intent != null) {
                        startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * @param message the message to send
     */
    private void shareKakaoTalk(String message) {
        // Depends on kakaoLink and kakaoMessageBuilder having just been set in shareToSelected. A
        // rejected message is only logged.
        try {
            kakaoMessageBuilder.addText(message);
            kakaoLink.sendMessage(kakaoMessageBuilder.build(), this);
        } catch (KakaoParameterException e) {
            DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
        }
    }

    /**
     * @param SNS_TYPE the SNS type - Twitter or Facebook
     */
    final void showSnsDialog(String SNS_TYPE) {
        // The dialog's cancel and share buttons report back to onClick as sns_cancel and
        // sns_share.
        snsDialog = new CustomSnsDialog(this, buildSnsBundle(SNS_TYPE), this);
        snsDialog.show();
    }

    /**
     * @param SNS_TYPE the SNS type - Twitter or Facebook
     * @return the bundle of the SNS
     */
    private Bundle buildSnsBundle(String SNS_TYPE) {
        // The link uses the given SNS type as srcType. ThumbnailUrl may hold several URLs joined
        // by "|", and only the first is used, so "a.jpg|b.jpg" gives "a.jpg". The first place
        // entry must already be loaded.
        Bundle extras = new Bundle();

        extras.putString("SnsType", SNS_TYPE);
        extras.putString("SnsTitle", getString(R.string.sns_title));
        extras.putString("SnsTag", getString(R.string.sns_tag));
        extras.putString("SnsCouponName", usePlaceName);
        extras.putString("SnsStoreName", "");
        extras.putString("SnsLink", buildUsePlaceUrl(SNS_TYPE, usePlaceId, placeType));

        ArrayList url = new ArrayList(Arrays.asList(((SgwVDQ02Entry) placeEntries.get(0)).getValue("ThumbnailUrl").split("\\|")));
        String thumbnailUrl = "";

        if (url != null && !url.isEmpty()) {
            thumbnailUrl = (String) url.get(0);
        }

        extras.putString("SnsCouponImageUrl", thumbnailUrl);

        return extras;
    }

    /**
     * @param SNS_TYPE the SNS type - Twitter or Facebook
     * @param message  the message to send
     */
    final void uploadToSns(String SNS_TYPE, String message) {
        // Facebook gets a bundle with the title "[name]", the link, the first thumbnail, the
        // user's text and a fixed description. Every other type is treated as Twitter, where the
        // link is added after a blank line to the typed text.
        if (SNS_TYPE.equals(SNS_TYPE_FACEBOOK)) {
            FaceBookHelper.FacebookDataBundle facebookDataBundle = faceBookHelper.new FacebookDataBundle();
            String subject = "[" + usePlaceName + "]";
            facebookDataBundle.title = subject;
            facebookDataBundle.link = buildUsePlaceUrl(SNS_TYPE_FACEBOOK, usePlaceId, placeType);

            if (placeEntries != null && !placeEntries.isEmpty()) {
                ArrayList url = new ArrayList(Arrays.asList(((SgwVDQ02Entry) placeEntries.get(0)).getValue("ThumbnailUrl").split("\\|")));

                if (url != null && !url.isEmpty()) {
                    facebookDataBundle.thumbnailUrl = (String) url.get(0);
                }
            }

            facebookDataBundle.msg = message;
            facebookDataBundle.description = UsimsvcmApplication.getContext().getString(R.string.use_place_share_facebook_msg);

            faceBookHelper.uploadFacebook(UsePlaceDetailActivity.this, facebookDataBundle, 1, new UsePlaceSnsErrorListener(UsePlaceDetailActivity.this));
        } else {
            message += "\n\n" + buildUsePlaceUrl(SNS_TYPE_TWITTER, usePlaceId, placeType);
            twitterHelper.uploadTwitter(message, "", new UsePlaceSnsErrorListener(UsePlaceDetailActivity.this));
        }
    }

    final void cancelSnsUpload() {

        // Cancels the running task and clears the field so startUploadAsyncTask can start a new
        // one.
        if (snsUploadTask != null) {
            snsUploadTask.cancelTask();
            snsUploadTask = null;
        }
    }

    private void dismissSnsDialog() {
        // Needs snsDialog to have been created by showSnsDialog.
        snsDialog.dismiss();
    }

    /**
     * @param SNS_TYPE     the SNS type - Twitter or Facebook
     * @param snsMagString the message to send
     */
    protected void startUploadAsyncTask(String SNS_TYPE, String snsMagString) {
        // The progress dialog is always shown, but a new task is created and run with (type,
        // message) only when snsUploadTask is null.
        ProgressDialogUtility.showProgressDialog(appContext, UsePlaceDetailActivity.this, getResources().getString(R.string.progress_dlg_msg));

        if (snsUploadTask == null) {
            snsUploadTask = new UsePlaceRequestTask(UsePlaceDetailActivity.this);
            snsUploadTask.execute(SNS_TYPE, snsMagString);
        }
    }
}
