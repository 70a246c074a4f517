package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGA20Worker;
import com.priralio.usimsvcm.model.SgwVGQ05_VBQ03Worker;
import com.priralio.usimsvcm.model.SgwVGQ05_VBQ03_VGA20Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVBQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGA20Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ05Entry;
import com.priralio.usimsvcm.ui.adapter.MainViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.MainViewPagerAdapter.OnTutorialListener;
import com.priralio.usimsvcm.ui.adapter.OptionMenuListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomBottomBarDrawerLayout;
import com.priralio.usimsvcm.ui.custom.CustomBottomBarDrawerLayout.DrawerListener;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.floatingactionbutton.FloatingActionsMenu;
import com.priralio.usimsvcm.ui.custom.floatingactionbutton.FloatingActionsMenu.OnFloatingActionsMenuUpdateListener;
import com.priralio.usimsvcm.ui.custom.horizontallistview.AbsHListView;
import com.priralio.usimsvcm.ui.custom.horizontallistview.AbsHListView.OnScrollListener;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IFloatingMenuStatueChangeListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.NotificationUtility;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The activity is its own listener for clicks, touches, the pager, the drawer, both floating
 * menus, the option list, custom dialogs and the content-list workers, so each callback tells its
 * sources apart by comparing the view, animation, worker class or dialog tag it receives.
 */
public class MainActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener, AnimationListener, OnChildClickListener, OnGroupClickListener, OnTutorialListener, DrawerListener,
        OnFloatingActionsMenuUpdateListener, OnScrollListener, IContentListListener, ICustomDialogBtnListener, IFloatingMenuStatueChangeListener
{
    /**
     * Tag for the drawer and floating-menu debug logs below.
     */
    private final String logTag = MainActivity.class.getSimpleName();

    /**
     * Set to this in onCreate; used as the Intent context in onChildClick and onClick.
     */
    private Context context;

    private LinearLayout bottomBarLayout;
    private CustomBottomBarDrawerLayout bottomDrawer;
    private Button menuButton;
    /**
     * The three tab arrays are indexed by the tab ids 0..2, which are also the ViewPager
     * positions; initViews fills them and updateTabSelection walks them in parallel with tabIds.
     */
    private TextView[] tabTitleViews;
    private LinearLayout[] tabLayouts;
    private ImageView[] tabIconViews;
    /**
     * Made visible by onListCompleted when the server's first BenefitModDate differs from the
     * stored one, and hidden again by onPageSelected when the event page is shown.
     */
    private ImageView benefitBadgeView;
    private Button usePlaceButton;
    private Button searchButton;

    /**
     * The same four tab animation objects serve six tab transitions; onAnimationEnd works out the
     * destination from which object ended and which page is current.
     */
    private Animation tabLeftAnimation;
    private Animation tabRightAnimation;
    private Animation tabFromRightAnimation;
    private Animation tabFromLeftAnimation;
    /**
     * Created on demand in onFloatingMenuChange and set back to null in onAnimationEnd, so a
     * non-null value means a show or hide animation is still pending and no second one is
     * attached.
     */
    private Animation floatingMenuHideAnimation;
    private Animation floatingMenuShowAnimation;
    private RelativeLayout startTutorialLayout;
    private RelativeLayout myWalletTutorialLayout;
    private ImageView myWalletTutorialImage;
    private TextView myWalletTutorialText;
    private FrameLayout myWalletMenuLayout;
    private FrameLayout selectMenuLayout;
    /**
     * Slot 0 is the add button, 1 the edit button and 2 the point button; onClick reaches slots 0
     * and 1 through myWalletMembershipType and myWalletCouponType, whose values are 0 and 1.
     */
    private Button[] myWalletMenuButtons;
    private FloatingActionsMenu myWalletFloatingMenu;
    /**
     * Five buttons whose slots match the inline notes in initViews; onClick compares against each
     * slot by identity.
     */
    private Button[] selectMenuButtons;
    private FloatingActionsMenu selectFloatingMenu;

    private ExpandableListView optionMenuList;
    OptionMenuListAdapter optionMenuAdapter;
    /**
     * Filled from the VBQ03 part of a response; its first entry's BenefitModDate is saved when the
     * user opens the event page with the badge visible.
     */
    private ArrayList benefitInfoList;

    /**
     * Set by the pager adapter's tutorial callbacks; decides which "seen" flag is cleared on
     * dismissal and which image and text setMyWalletTutorialVisible shows.
     */
    private int tutorialType;
    /**
     * True from onAnimationStart to onAnimationEnd of any animation that uses this listener;
     * onFloatingMenuChange starts no floating-menu animation while it is set.
     */
    private boolean animating;
    DatabaseManager databaseManager;
    /**
     * Registered in onCreate and unregistered in onDestroy; the field is nulled after
     * unregistering so a repeat call cannot unregister twice.
     */
    private ContentRefreshReceiver contentRefreshReceiver;

    /**
     * Its current item is what getCurrentPage returns, so positions 0..2 are compared both against
     * the tab ids and against the MENU_TYPE page constants.
     */
    ViewPager viewPager;
    MainViewPagerAdapter pagerAdapter;

    /**
     * Unbinds the TSM service only when it reports a connection, dismisses any progress dialog,
     * then broadcasts the finish action from the application context; no finish() is called here,
     * so the broadcast is the only exit signal this method sends.
     */
    public static void UsimWalletFinish()
    {
        if(TsmDownloader.getSingleton().mServiceConnected)
        {
            TsmDownloader.getSingleton().doUnbindService();
        }

        ProgressDialogUtility.dismissProgressDialog();

        // 앱 종료를 알리는 브로드캐스트 전송
        Intent i = new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
        UsimsvcmApplication.getContext().sendBroadcast(i);
    }

    /**
     * Page constants: MENU_TYPE_MY_WALLET, MENU_TYPE_STORE and MENU_TYPE_EVENT are compared with
     * getCurrentPage, while the MEMBERSHIP/COUPON pair is compared with the pager adapter's
     * my-wallet sub-menu page, so equal values such as 0 mean different things in the two
     * contexts.
     */
    final public static int MENU_TYPE_MY_WALLET = 0;
    final public static int MENU_TYPE_STORE = 1;
    final public static int MENU_TYPE_EVENT = 2;
    final public static int MENU_TYPE_MY_WALLET_MEMBERSHIP = 0;
    final public static int MENU_TYPE_MY_WALLET_COUPON = 1;

    // 서비스 공지 / 마케팅 공지 팝업
    Dialog dialog;

    // 옵션메뉴 아이템 타입
    public static final int OPTION_MENU_TYPE_SEARCH_BTN = 0;
    public static final int OPTION_MENU_TYPE_ISSUE_BTN = 1;
    public static final int OPTION_MENU_TYPE_TITLE = 2;
    public static final int OPTION_MENU_TYPE_MY_LIST_ITEM = 3;
    public static final int OPTION_MENU_TYPE_SETTING_LIST_ITEM = 4;

    public final String SERVICE_MARKETING_EVENT_POS = "90";

    /**
     * Launch intent extra keys; onCreate reads every one of them except the tag-data key inside
     * one try block, and the tag data separately.
     */
    public static final String EXTRA_KEY_TAG_DATA = "TagData";

    public static final String EXTRA_KEY_SERVICE_NOTI_DESC = "ServiceNoticeDesc";
    public static final String EXTRA_KEY_SERVICE_IMG_URL = "ServiceNoticeImgUrl";
    public static final String EXTRA_KEY_SERVICE_TARGET_ID = "ServiceNoticeTargetId";

    public static final String EXTRA_KEY_MARKETING_DESC = "MarketingDesc";
    public static final String EXTRA_KEY_MARKETING_IMG_URL = "MarketingImgUrl";
    public static final String EXTRA_KEY_MARKETING_LINK_INFO = "MarketingLinkInfo";
    public static final String EXTRA_KEY_RECOMMEND_DATE = "RecommendDate";

    /**
     * Tab ids equal the ViewPager positions and the indexes into the tab arrays.
     */
    private final int myWalletTabId = 0;
    private final int couponTabId = 1;
    private final int eventTabId = 2;

    private final int searchButtonType = 0;
    private final int issueButtonType = 1;
    private final int titleItemType = 2;
    private final int myListItemType = 3;
    private final int settingListItemType = 4;

    private final int myWalletMembershipType = 0;
    private final int myWalletCouponType = 1;
    private final int eventMenuType = 2;
    private final int storeMenuType = 3;

    // 인스턴스 상태 저장 여부 키
    private final String instanceKey = "savedInstanceKey";

    //튜토리얼 타입
    public final int TUTORIAL_TYPE_MY_WALLET = 0;
    public final int TUTORIAL_TYPE_SELECT = 1;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; used for the
     * delayed page switch and logo sync and handed to every server request.
     */
    private Handler handler = new Handler();

    /**
     * Store data from the latest successful VGA20 result; the my-store click resets two counters
     * on its first entry.
     */
    private ArrayList storeDataSet = null;
    // 로그인 유저 매장정보

    private Class[] guestMenuActivities = new Class[] {
            OptionMenuNotificationActivity.class, OptionMenuInfomationActivity.class, OptionMenuCustomerCenterActivity.class,
            OptionMenuDetailInfoActivity.class };

    /**
     * Used in onChildClick for any member status other than "30"; its five entries must line up
     * with R.array.option_menu_member_list.
     */
    private Class[] memberMenuActivities = new Class[] {
            OptionMenuAlarmSettingActivity.class, OptionMenuNotificationActivity.class, OptionMenuInfomationActivity.class, OptionMenuCustomerCenterActivity.class,
            OptionMenuDetailInfoActivity.class };

    /**
     * Iterated by updateTabSelection in step with the tab arrays.
     */
    private int[] tabIds = new int[] { myWalletTabId, couponTabId, eventTabId };

    /**
     * Part of the two-press exit: the first unhandled back press sets it and shows a toast, the
     * second finishes; page selection, tab animation, resume and most back-key branches reset it.
     */
    private boolean backPressedOnce = false;

    /**
     * Entry 0 of the launch intent's tag data is the only one read; onCreate takes "caller" from
     * it and each handle*Action method takes its other keys from it.
     */
    private ArrayList tagDataList = null;
    private String caller = "";

    /**
     * initEmptyStrings turns a null value in the first five of these into "", so later checks and
     * Bundle values see "" rather than null; recommendDate is left as read and can stay null.
     */
    private String serviceNoticeDesc = "";
    private String serviceNoticeImgUrl = "";
    private String serviceNoticeTargetId = "";
    private String marketingDesc = "";
    private String marketingImgUrl = "";
    private String recommendDate = "";

    /**
     * Wraps the marketing link HashMap; showNextPendingNotice unwraps it for the marketing dialog
     * and passes null when it is absent.
     */
    private ParcelableObject marketingLinkInfo = null;

    /**
     * Type most recently taken from pendingNoticeQueue, or -1 once the queue is empty.
     */
    private int pendingNoticeType = -1;

    /**
     * Image URLs whose downloads loadThumbnail has started; access is synchronized on the list
     * itself.
     */
    ArrayList loadingThumbnailUrls = new ArrayList();

    // 순차적으로 보여줄 공지 팝업 타입 대기열
    ArrayList pendingNoticeQueue = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DebugMsg.d("", mClassName + " onCreate() : ");

        context = this;
        // Must be set before initViews, which reads the start-tutorial flag, and before the
        // member-status checks and requests below.
        databaseManager = DatabaseManager.getSingleton(this);
        // The receiver listens for the contents-refresh, sync-success and go-other-activity
        // actions for as long as this activity exists.
        IntentFilter filter = new IntentFilter();
        contentRefreshReceiver = new ContentRefreshReceiver(this);
        filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        filter.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
        filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");

        registerReceiver(contentRefreshReceiver, filter);

        // False on a fresh launch; true only when the saved state contains instanceKey.
        boolean saveArguments = false;

        if (savedInstanceState != null)
        {
            saveArguments = savedInstanceState.getBoolean(instanceKey, false);
        }

        // Reading the extras sits in a try block; if it throws, the stack trace is printed and
        // startup continues with whatever fields were already assigned.
        try
        {
            Intent intent = getIntent();
            serviceNoticeDesc = intent.getStringExtra(EXTRA_KEY_SERVICE_NOTI_DESC);
            serviceNoticeImgUrl = intent.getStringExtra(EXTRA_KEY_SERVICE_IMG_URL);
            serviceNoticeTargetId = intent.getStringExtra(EXTRA_KEY_SERVICE_TARGET_ID);
            marketingDesc = intent.getStringExtra(EXTRA_KEY_MARKETING_DESC);
            marketingImgUrl = intent.getStringExtra(EXTRA_KEY_MARKETING_IMG_URL);
            marketingLinkInfo = (ParcelableObject)intent.getParcelableExtra(EXTRA_KEY_MARKETING_LINK_INFO);
            recommendDate = intent.getStringExtra(EXTRA_KEY_RECOMMEND_DATE);

            // Runs after every read, so a missing extra becomes "" for the five notice strings.
            initEmptyStrings();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Views and adapters must exist before optionMenuAdapter is used just below and before any
        // server response can arrive.
        initViews();
        // 최신 버전 및 업그레이드 가능 여부 확인
        String updateNeedFlag = Utility.versionAndUpgradeCheck(databaseManager.getNewestAppVersion());
        if (updateNeedFlag.equals("major") || updateNeedFlag.equals("minor"))
        {
            // 새로운 버전이 출시되었을 경우에만
            optionMenuAdapter.setNewUpdate("N");
        }

        // Status "20" uses the three-part request, which also fetches the VGA20 store data; every
        // other status sends the two-part notice/benefit request.
        if (!databaseManager.getMemberStatus().equals("20"))
        {
            requestVGQ05_VBQ03();
        }
        else
        {
            requestVGQ05_VBQ03_VGA20();
        }

        // Compared upper-cased, so "m" also matches; in that case the provisioning screen opens
        // with the update action, and tag data, notices, the coupon toast and the peak-control
        // setup are all skipped.
        if (databaseManager.getServiceYackYn().toUpperCase().equals("M"))
        {
            Intent intent = new Intent(this, SmartwalletProvisionActivity.class);

            intent.putExtra("extra_key_action", "extra_provision_update");

            startActivity(intent);
        }
        else
        {
            // 저장된 인스턴스로 다시 생성된 경우에는 태그 데이터를 다시 처리하지 않음
            if (!saveArguments)
            {

                // The tag data is a ParcelableObject wrapping an ArrayList of HashMaps; only the
                // first map's "caller" value picks the handler.
                ParcelableObject parcelableTagData = (ParcelableObject) this.getIntent().getParcelableExtra(EXTRA_KEY_TAG_DATA);

                if (parcelableTagData != null)
                {
                    tagDataList = ((ArrayList)parcelableTagData.getObject());

                    // caller stays "" when the list is null, empty or has no usable caller, and
                    // then no branch below matches; this is what keeps the handlers'
                    // tagDataList.get(0) from running on an empty list.
                    if (tagDataList != null && tagDataList.size() > 0)
                    {
                        String tCaller = (String)((HashMap)tagDataList.get(0)).get("caller");

                        if (tCaller != null && !tCaller.equals(""))
                        {
                            caller = tCaller;
                        }
                    }

                    // Exact, case-sensitive string match on caller; an unknown caller causes no
                    // navigation.
                    if (caller.equals("com.priralio.smarttag"))
                    {
                        handleSmartTagAction();
                    }
                    else if (caller.equals("PUSH"))
                    {
                        handlePushAction();
                    }
                    else if (caller.equals("SMS") || caller.equals("QR") || caller.equals("WEB") || caller.equals("FIELD") || caller.equals("ConciergeBoard")
                            || caller.equals("WATCH"))
                    {
                        handleProvisionAction();
                    }
                    else if (caller.equals("WIDGET"))
                    {
                        // 위젯 호출일 경우
                        handleWidgetAction();
                    }
                    else if (caller.equals("giftU"))
                    { // gift-U 호출
                        handleGiftUAction();
                    }
                    else if (caller.equals("URL"))
                    {
                        // url 호출
                        handleUrlAction();
                    }
                    else if (caller.equals("LOCAL_PUSH"))
                    {
                        handleLocalPushAction();
                    }
                    else if (caller.equals("CouponShop"))
                    {
                        handleCouponShopAction();
                    }
                    else if (caller.equals("InterestCoupon"))
                    {
                        handleInterestCouponAction();
                    }
                    else if (caller.equals("WIDGET_USEPLACE") || caller.equals("NOTI_USEPLACE"))
                    {
                        // Both use-place callers open the use-place detail with place type "10"
                        // and the first map's serviceId.
                        moveUsePlaceDetail((String)((HashMap)tagDataList.get(0)).get("serviceId"), "10");
                    }
                    else if (caller.equals("NOTI"))
                    {
                        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
                        moveMembershipDetail(null, serviceId); // 회원카드 상세 내용
                    }
                } // TagData == null
                else
                {
                    // 서비스 팝업 공지가 있는 경우
                    if (hasUnseenServiceNotice())
                    {
                        pendingNoticeQueue.add(Integer.valueOf(0));
                    }

                    // 마케팅팝업 공지가 있는 경우
                    if (hasUnseenMarketingNotice())
                    {
                        pendingNoticeQueue.add(Integer.valueOf(1));
                    }

                    showNextPendingNotice();
                }
            }

            // The coupon-issued toast is a one-shot: the stored flag is cleared right after the
            // toast.
            if (databaseManager.getCouponIssuedState())
            {
                Utility.showToast(this, getString(R.string.coupon_issued_msg), Toast.LENGTH_SHORT);
                databaseManager.setCouponIssuedState(false);
            }

            // Only a stored peak-control value of exactly "Y" configures the default request
            // property through setNetfunnelServer.
            if (databaseManager.getPeakControl().equals("Y"))
            {
                setNetfunnelServer();
            }
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Reset on every start so returning from another screen reports this screen again.
        GoogleAnalyticsUtility.getInstance().setScreenName("메인");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Teardown order: disconnect location updates, unregister the receiver, remove the
        // notification, then recycle the whole view tree, which is why nothing here touches a view
        // after the last step.
        LocationUtility.requestDisconnect();

        if (contentRefreshReceiver != null)
        {
            // Clears any pending abort state on the receiver before it is unregistered.
            contentRefreshReceiver.clearAbortBroadcast();
            unregisterReceiver(contentRefreshReceiver);
            contentRefreshReceiver = null;
        }

        NotificationUtility.removeNotification();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * Back presses are handled in fixed priority: drawer not open, my-wallet tutorial, expanded
     * wallet menu, expanded select menu, wallet edit mode, start tutorial, then the two-press
     * exit; the first matching state consumes the press. The tutorial, floating-menu and edit-mode
     * branches apply only while the current page is MENU_TYPE_MY_WALLET.
     */
    @Override
    public void onBackPressed()
    {
        // When isDrawerOpen is false, back only calls updateDrawerState and resets the exit flag.
        if (!bottomDrawer.isDrawerOpen())
        {
            backPressedOnce = false;
            bottomDrawer.updateDrawerState();
        }
        else if (getCurrentPage() == MENU_TYPE_MY_WALLET && myWalletTutorialLayout.isShown())
        {
            backPressedOnce = false;

            // Records that the shown tutorial has been seen, choosing the flag by tutorialType,
            // before hiding it.
            if (tutorialType == TUTORIAL_TYPE_MY_WALLET)
            {
                databaseManager.setMyWalletTutorialVisible(false);
            }
            else
            {
                databaseManager.setMyWalletSelectTutorialVisible(false);
            }

            setMyWalletTutorialVisible(false);
        } // end of 튜토리얼이 켜져 있는 경우

        else if (getCurrentPage() == MENU_TYPE_MY_WALLET && myWalletFloatingMenu.isExpanded()) // 떠 있는 펍업펼쳐졌을때
        {
            backPressedOnce = false;
            myWalletFloatingMenu.collapse();
        } // end of floatingMenu 펼쳐져 있는 경우

        else if (getCurrentPage() == MENU_TYPE_MY_WALLET && selectFloatingMenu.isExpanded()) // Select
        {
            backPressedOnce = false;
            selectFloatingMenu.collapse();
        } // end of floatingMenu 펼쳐져 있는 경우
        else if (getCurrentPage() == MENU_TYPE_MY_WALLET && pagerAdapter.getMyWalletMenuEditMode()) // 나의지갑 편집중
        {
            // Leaving edit mode also brings back the floating menu of the current sub-menu page,
            // which edit mode had hidden.
            backPressedOnce = false;
            pagerAdapter.setMyWalletAdapterEditMode(pagerAdapter.getMyWalletMenuPage(), false);
            showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), true);
        } // end of 나의...편집모드가 켜져 있는 경우
        else if (startTutorialLayout.isShown())
        {
            startTutorialLayout.setVisibility(View.GONE);
            databaseManager.setStartTutorialVisible(false);
        } // end of 첫실행 튜토리얼 팝업이 켜져 있는 경우
        else
        {
            // Example: with no overlay open, the first press sets backPressedOnce and shows the
            // exit toast; a second press before anything resets the flag calls UsimWalletFinish.
            if (backPressedOnce)
            {
                UsimWalletFinish();
            }
            else // 첫 백버턴 누름
            {
                backPressedOnce = true;
                Utility.showToast(this, getString(R.string.main_exit), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Highlights the tab whose id equals id (orange background, bold, selected) and resets the
     * other two; an id outside 0..2 leaves all three unselected. setCurrentPage calls it before
     * the delayed page switch, so the highlight changes at once.
     */
    private void updateTabSelection(int id)
    {
        for (int i = 0; i < tabIds.length; i++)
        {
            if (tabIds[i] == id)
            {
                tabIconViews[i].setBackgroundResource(R.drawable.bottom_tab_orange);
                tabTitleViews[i].setTypeface(null, Typeface.BOLD);
                tabTitleViews[i].setSelected(true);
            }
            else
            {
                tabIconViews[i].setBackgroundResource(R.drawable.none);
                tabTitleViews[i].setTypeface(null, Typeface.NORMAL);
                tabTitleViews[i].setSelected(false);
            }
        }
    }

    /** 중복되는 부분(타겟링크, 이미지, 작은글씨)은 두 noti type(service, marketing) 내부에서 처리한다. linkInfo는 마케팅타입만 존재하기때문에 파라미터로 넘어온다. */
    private void showNoticeDialog(final int type, Bundle extras, final HashMap linkInfo)
    {
        dialog = new Dialog(this);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_permission, null);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.dialog_permission_img);
        final TextView descTextView = (TextView) contentView.findViewById(R.id.dialog_permission_tv);

        Button targetLinkBtn = (Button) contentView.findViewById(R.id.dialog_permission_target_link);
        // Hidden by default; only the service type with a target id makes it visible, although its
        // click listener is set for any non-empty or empty id.
        targetLinkBtn.setVisibility(View.GONE);

        LinearLayout dialog_permission_cb = (LinearLayout) contentView.findViewById(R.id.dialog_permission_cb);
        final ToggleButton toggleBtn = (ToggleButton) contentView.findViewById(R.id.dialog_permission_cb_toggle);
        // The toggle always starts unchecked and is handed to the listeners, which receive its
        // state on click.
        toggleBtn.setChecked(false);
        Button dialog_permission_btn_confirm = (Button) contentView.findViewById(R.id.dialog_permission_btn_confirm);

        if (type == 0)
        {
            String targetId = extras.getString("target_id");

            if (!TextUtils.isEmpty(targetId))
            {
                targetLinkBtn.setVisibility(View.VISIBLE);
            }
            targetLinkBtn.setOnClickListener(new TargetButtonClickListener(this, targetId, toggleBtn));
        }
        else if (type == 1)
        {
            imageView.setOnClickListener(new ImageClickListener(this, linkInfo, toggleBtn));
        }
        dialog_permission_cb.setOnClickListener(new LayoutClickListener(this, toggleBtn));
        dialog_permission_btn_confirm.setOnClickListener(new ConfirmClickListener(this, toggleBtn, type));
        dialog.setOnKeyListener(new DialogKeyListener(this));

        String descStr = extras.getString("description");
        String imageUrl = extras.getString("image_url");

        if (!TextUtils.isEmpty(descStr))
        {
            descTextView.setText(descStr);
            descTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            descTextView.setVisibility(View.GONE);
        }

        // With an empty URL the image view keeps the visibility it has in the layout and no
        // download is started.
        if (!TextUtils.isEmpty(imageUrl))
        {
            imageView.setVisibility(View.VISIBLE);
            loadThumbnail(imageView, imageUrl);
        }

        // The no-title feature is requested before setContentView because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show; touches outside are
        // ignored, so only the dialog's own controls and key listener close it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        if (contentView != null)
            dialog.setContentView(contentView);

        // Dims the screen behind the dialog to 70 percent through the window attributes before
        // showing.
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.show();
    }// end of showNoticeDialog

    /**
     * Shared by every thumbnail request started from loadThumbnail.
     */
    private IThumbnailListener thumbnailListener = new ThumbnailListener(this);

    /**
     * Cancels every URL recorded in loadingThumbnailUrls, then uses the cached file path when one
     * exists or starts a download otherwise. A download is only requested for a non-empty URL with
     * no cached path, and the URL is recorded only if requestThumbnail returns true. Example: a
     * URL with a cached path is decoded and shown right away and starts no request.
     */
    private void loadThumbnail(ImageView imageView, String imgUrl)
    {
        ThumbnailDownloadWorker thumbnailWorker = ThumbnailDownloadWorker.getSingleton();

        // 이전에 있던 url는 다 cancel
        synchronized (loadingThumbnailUrls)
        {
            if (!loadingThumbnailUrls.isEmpty())
            {
                Iterator iter = loadingThumbnailUrls.iterator();

                while (iter.hasNext())
                {
                    String url = (String) iter.next();

                    if (!TextUtils.isEmpty(url))
                    {
                        // Empty entries in the list are skipped instead of passed to cancel.
                        thumbnailWorker.cancel(url);
                    }
                }
            }
        }

        String thumbImagePath = getThumbnailPath(imgUrl);

        if (!TextUtils.isEmpty(imgUrl) && (thumbImagePath == null || thumbImagePath.equals("")))
        {

            boolean downloadResult = RequestHelper.requestThumbnail(imgUrl, 0, true, false, 0, 0, thumbnailListener, null, this, imageView);
            if (downloadResult)
            {
                synchronized (loadingThumbnailUrls)
                {
                    loadingThumbnailUrls.add(imgUrl);
                }
            }
        }
        else
        {
            // Also reached with an empty URL; then setThumbnailBitmap receives whatever path the
            // cache returned and decodes only a non-empty one.
            if (thumbImagePath != null)
            {
                setThumbnailBitmap(imageView, thumbImagePath);
            }
        }
    }

    /**
     * Decodes the file at imagePath and hands the bitmap to the view, which must be a
     * CustomDynamicImageView or the cast throws; an empty path or a failed decode leaves the view
     * unchanged.
     */
    final void setThumbnailBitmap(ImageView imageView, String imagePath)
    {
        Bitmap bitmap = !TextUtils.isEmpty(imagePath) ? ImageUtil.decode(imagePath) : null;

        if (bitmap != null)
        {
            ((CustomDynamicImageView) imageView).setBitmap(bitmap);
        }
    }

    /**
     * Looks up the stored file path for an image URL through ThumbnailPathCache; loadThumbnail
     * treats null or "" as not cached.
     */
    public String getThumbnailPath(String imageUrl)
    {
        return ThumbnailPathCache.ineffaceableImageGetPath(imageUrl, this);
    }

    /**
     * The tag selects the title, message and buttons and is also the fragment tag, which
     * onDialogBtnClick reads back to decide what a button does. The six-argument form sets two
     * button labels and the four-argument form sets one; every listed dialog is built with type
     * 100.
     */
    private void showCustomDialog(String tag, Bundle extras)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (tag.equals("applet_update"))
        {
            dialog.setTypeWithData(100, getString(R.string.alert_update_required), getString(R.string.alert_update_requrie_user_exit),
                    null, this.getResources().getString(R.string.button_update), null);
        }
        else if (tag.equals("applet_update_retry"))
        {
            dialog.setTypeWithData(100, getString(R.string.alert_update_confirm),
                    getString(R.string.alert_update_confirm_body), null, this.getResources().getString(R.string.confirm), null);
        }
        else if (tag.equals("tsm_proxy_download"))
        {
            dialog.setTypeWithData(100, this.getResources().getString(R.string.alert_okcli_download),
                    this.getResources().getString(R.string.okcli_update_required), null, this.getResources().getString(R.string.confirm), null);
        }
        else if (tag.equals("sessionExpiredDialog"))
        {
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.session_expired_msg),
                    null, getString(R.string.button_restart), getString(R.string.confirm));
        }

        else if (tag.equals("join"))
        {
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.join_need_msg),
                    getString(R.string.join_now));
        }
        else if (tag.equals("membership_add_noti"))
        {
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.membership_add_noti),
                    getString(R.string.confirm));
        }
        else if (tag.equals("coupon_add_noti"))
        {
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.coupon_add_noti),
                    getString(R.string.confirm));
        }

        dialog.show(this.getSupportFragmentManager(), tag);
    }

    /** 마케팅팝업 공지 확인 시 타겟링크 정보에 따른 처리 */
    void handleTargetLink(HashMap linkInfo)
    {
        String targetLinkType = (String) linkInfo.get("TargetLinkType");

        if (!TextUtils.isEmpty(targetLinkType))
        {
            if (targetLinkType.equals("10")) // App 외부 web이동
            {
                String targetLinkWebUrl = (String) linkInfo.get("TargetLinkWebUrl");
                if (!TextUtils.isEmpty(targetLinkWebUrl))
                {
                    Uri uri = Uri.parse(targetLinkWebUrl);
                    if (uri != null)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            }
            else if (targetLinkType.equals("20")) // App 실행
            {
                String targetLinkAppPackage = (String) linkInfo.get("TargetLinkAppPackage");

                if (!TextUtils.isEmpty(targetLinkAppPackage))
                {
                    boolean installed = Utility.isInstalledApplication(this, targetLinkAppPackage);

                    if (installed)
                    {
                        // The installed check runs first, so the package manager is asked for a
                        // launch intent only for a package reported as installed.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(targetLinkAppPackage);
                        startActivity(intent);
                    }
                    else
                    {
                        String targetLinkAppType = (String) linkInfo.get("TargetLinkAppType");

                        if (!TextUtils.isEmpty(targetLinkAppType))
                        {
                            String targetLinkAppUrl = (String) linkInfo.get("TargetLinkAppUrl");

                            if (targetLinkAppType.equals("10")) // Play Store
                            {
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(String.format("market://details?id=%s", targetLinkAppUrl)));
                                startActivity(intent);
                            }
                            else if (targetLinkAppType.equals("20")) // T Store
                            {
                                Utility.appstoreLink(this, targetLinkAppUrl, 3, Utility.marketVersionCheck(this));
                            }
                            else if (targetLinkAppType.equals("30")) // App 외부 웹이동
                            {
                                Uri uri = Uri.parse(targetLinkAppUrl);
                                if (uri != null)
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigates from a marketing notice. With status code "30" the content type is an M-code: M1
     * event page, M2 wallet page, M3 use-place map, M4 and M5 recommend lists 0 and 1, M8 drawer
     * toggle, M9 pay screen with an empty depth. Any other status uses the numeric content types
     * with MarketingTargetContentId; codes not listed, M6 and M7 included, do nothing.
     * marketingStatusCode must not be null because equals is called on it.
     */
    void handleMarketingTarget(HashMap linkInfo, String marketingStatusCode)
    {
        String marketingTargetContentType = (String) linkInfo.get("MarketingTargetContentType");

        if (!TextUtils.isEmpty(marketingTargetContentType))
        {
            if (marketingStatusCode.equals("30"))
            { // App 메뉴 이동
                if (marketingTargetContentType.equals("M1"))
                {
                    setCurrentPage(eventTabId);
                }
                else if (marketingTargetContentType.equals("M2"))
                {
                    setCurrentPage(myWalletTabId);
                }
                else if (marketingTargetContentType.equals("M3"))
                {
                    moveUsePlace();
                }
                else if (marketingTargetContentType.equals("M4"))
                {
                    moveRecommendList(0, "", "", "", "");
                }
                else if (marketingTargetContentType.equals("M5"))
                {
                    moveRecommendList(1, "", "", "", "");
                }
                else if (marketingTargetContentType.equals("M8"))
                {
                    bottomDrawer.updateDrawerState();
                }
                else if (marketingTargetContentType.equals("M9"))
                {
                    movePaynow(""); // paynow
                }
            }
            else
            { // 내부 페이지 이동
                // The name is read under "TargetContentName", without the Marketing prefix of the
                // other keys, and only the event detail uses it.
                String marketingTargetContentId = (String) linkInfo.get("MarketingTargetContentId");
                String marketingTargetContentName = (String) linkInfo.get("TargetContentName");

                // Every detail page needs an id, so an empty id ends the method even for a valid
                // content type.
                if (!TextUtils.isEmpty(marketingTargetContentId))
                {
                    if (marketingTargetContentType.equals("10")) // 회원카드 상세 내용
                    {
                        moveMembershipDetail(null, marketingTargetContentId);
                    }
                    else if (marketingTargetContentType.equals("20")) // 쿠폰 상세 내용
                    {
                        moveCouponDetail(null, marketingTargetContentId);
                    }
                    else if (marketingTargetContentType.equals("30")) // 스탬프 상세 내용
                    {
                        moveStampDetail(marketingTargetContentId);
                    }
                    else if (marketingTargetContentType.equals("40")) // 이벤트 상세 내용
                    {
                        moveEventDetail(marketingTargetContentId, marketingTargetContentName);
                    }
                    else if (marketingTargetContentType.equals("50")) // 쿠폰스토어 상세 내용
                    {
                        moveCouponStoreDetail(marketingTargetContentId);
                    }
                    else if (marketingTargetContentType.equals("60")) // 공지사항
                    {
                        moveNotification(marketingTargetContentId);
                    }
                    else if (marketingTargetContentType.equals("70")) // 이용처 상세 - 위치기반
                    {
                        moveUsePlaceDetail(marketingTargetContentId, "10");
                    }
                    else if (marketingTargetContentType.equals("80"))
                    { // 이용처 상세 - 웹: 처리 없음
                    }
                    else if (marketingTargetContentType.equals("90")) // 이용처 상세 - 앱
                    {
                        moveUsePlaceDetail(marketingTargetContentId, "20");
                    }
                }
            }
        }
    }

    /** 아직 확인하지 않은 서비스 공지 팝업이 있는지 여부 */
    private boolean hasUnseenServiceNotice()
    {
        if ((!TextUtils.isEmpty(serviceNoticeDesc) || !TextUtils.isEmpty(serviceNoticeImgUrl)) && !TextUtils.isEmpty(databaseManager.getServiceNoticeId())
                && databaseManager.getServiceNoticeYn() != null && databaseManager.getServiceNoticeYn().equals("N"))
        {
            return true;
        }

        return false;
    }

    /** 아직 확인하지 않은 마케팅 공지 팝업이 있는지 여부 */
    private boolean hasUnseenMarketingNotice()
    {
        if ((!TextUtils.isEmpty(marketingDesc) || !TextUtils.isEmpty(marketingImgUrl)) && !TextUtils.isEmpty(databaseManager.getServiceMarketingId())
                && databaseManager.getServiceMarketingYn() != null && databaseManager.getServiceMarketingYn().equals("N"))
        {
            return true;
        }

        return false;
    }

    /** 대기열에서 다음 공지 타입을 꺼낸다. 없으면 -1 */
    private int pollPendingNoticeType()
    {
        int pendingNoticeType = -1;

        if (pendingNoticeQueue.size() > 0)
        {
            pendingNoticeType = (Integer) pendingNoticeQueue.get(0);
            pendingNoticeQueue.remove(0);
        }

        return pendingNoticeType;
    }

    /** 대기열의 다음 공지 팝업을 보여준다. */
    final void showNextPendingNotice()
    {
        pendingNoticeType = pollPendingNoticeType();

        if (pendingNoticeType != -1)
        {
            Bundle bundle = new Bundle();
            switch (pendingNoticeType)
            {
            case 0: // 서비스 공지
                bundle.putString("description", serviceNoticeDesc);
                bundle.putString("image_url", serviceNoticeImgUrl);
                bundle.putString("target_id", serviceNoticeTargetId);
                showNoticeDialog(0, bundle, null);
                break;
            case 1: // 마케팅 공지
                bundle.putString("description", marketingDesc);
                bundle.putString("image_url", marketingImgUrl);

                // The map stays null when no link info came with the intent; the marketing dialog
                // then gets a null linkInfo for its image listener.
                HashMap map = marketingLinkInfo != null ? (HashMap) marketingLinkInfo.getObject() : null;

                showNoticeDialog(1, bundle, map);

                break;
            case 2:
                showCustomDialog("location_service_yack_yn", null);
                break;
            case 3:
                showCustomDialog("gps_setting_noti", null);
                break;
            }
        }
    }

    /**
     * Replaces null with "" for the five notice strings read in onCreate, so hasUnseen* and the
     * Bundles built from them never see null; recommendDate and marketingLinkInfo are not touched.
     */
    private void initEmptyStrings()
    {
        if (serviceNoticeDesc == null)
        {
            serviceNoticeDesc = "";
        }
        if (serviceNoticeImgUrl == null)
        {
            serviceNoticeImgUrl = "";
        }
        if (serviceNoticeTargetId == null)
        {
            serviceNoticeTargetId = "";
        }
        if (marketingDesc == null)
        {
            marketingDesc = "";
        }
        if (marketingImgUrl == null)
        {
            marketingImgUrl = "";
        }
    }

    /**
     * Looks up every view, wires this activity as listener, and sets up the adapters. It reads the
     * start-tutorial flag from databaseManager and recommendDate from the intent, so onCreate must
     * set both first. It ends by selecting the wallet page through setCurrentPage, which posts the
     * switch rather than doing it at once.
     */
    private void initViews()
    {
        bottomBarLayout = (LinearLayout) findViewById(R.id.main_layout_bottombar);
        bottomDrawer = (CustomBottomBarDrawerLayout) findViewById(R.id.main_drawerlayout);
        bottomDrawer.setDrawerListener(this);

        menuButton = (Button) findViewById(R.id.main_btn_open_menu);
        menuButton.setOnClickListener(this);

        // All three tab arrays are sized 3 and filled by tab id, which updateTabSelection and
        // onPageSelected rely on.
        tabTitleViews = new TextView[3];
        tabTitleViews[myWalletTabId] = (TextView) findViewById(R.id.main_tv_tab_wallet);
        tabTitleViews[couponTabId] = (TextView) findViewById(R.id.main_tv_tab_coupon);
        tabTitleViews[eventTabId] = (TextView) findViewById(R.id.main_tv_tab_event);

        tabLayouts = new LinearLayout[3];
        tabLayouts[myWalletTabId] = (LinearLayout) findViewById(R.id.main_layout_tab1);
        tabLayouts[couponTabId] = (LinearLayout) findViewById(R.id.main_layout_tab2);
        tabLayouts[eventTabId] = (LinearLayout) findViewById(R.id.main_layout_tab3);
        tabLayouts[myWalletTabId].setOnClickListener(this);
        tabLayouts[couponTabId].setOnClickListener(this);
        tabLayouts[eventTabId].setOnClickListener(this);

        tabIconViews = new ImageView[3];
        tabIconViews[myWalletTabId] = (ImageView) findViewById(R.id.main_iv_tab_wallet);
        tabIconViews[couponTabId] = (ImageView) findViewById(R.id.main_iv_tab_coupon);
        tabIconViews[eventTabId] = (ImageView) findViewById(R.id.main_iv_tab_event);

        updateTabSelection(myWalletTabId);

        benefitBadgeView = (ImageView) findViewById(R.id.main_iv_tab_event_new);

        // Each tab animation reports to this activity so onAnimationEnd can finish the page change
        // and onAnimationStart/End can keep the animating flag.
        tabLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_left);
        tabLeftAnimation.setAnimationListener(this);
        tabRightAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_right);
        tabRightAnimation.setAnimationListener(this);
        tabFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_from_right);
        tabFromRightAnimation.setAnimationListener(this);
        tabFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_from_left);
        tabFromLeftAnimation.setAnimationListener(this);

        usePlaceButton = (Button) findViewById(R.id.main_btn_use_place);
        usePlaceButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.main_btn_search);
        searchButton.setOnClickListener(this);

        Drawable groupIndicatorDrawble = getResources().getDrawable(R.drawable.expandablelist_group_indicator_selector);
        optionMenuAdapter = new OptionMenuListAdapter(this, this);
        optionMenuList = (ExpandableListView) findViewById(R.id.option_dlg_list);
        optionMenuList.setGroupIndicator(groupIndicatorDrawble);
        optionMenuList.setAdapter(optionMenuAdapter);
        // Group 0 starts expanded, and onGroupClick consumes group clicks, so it stays expanded.
        optionMenuList.expandGroup(0);
        optionMenuList.setOnChildClickListener(this);
        optionMenuList.setOnGroupClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        viewPager.setOnPageChangeListener(this);
        // A limit of 2 keeps pages on both sides of the current one, so all three pages stay alive
        // wherever the pager is.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.page_margin));
        pagerAdapter = new MainViewPagerAdapter(this, this);
        // Set before setAdapter so the adapter has the recommend date before the pager first asks
        // for pages.
        pagerAdapter.setRecommendDate(recommendDate);
        pagerAdapter.setOnTutorialListener(this);
        viewPager.setAdapter(pagerAdapter);

        startTutorialLayout = (RelativeLayout) findViewById(R.id.main_tutorial_layout_start);
        startTutorialLayout.setOnClickListener(this);

        // 나의 지갑 화면용 메뉴
        myWalletMenuLayout = (FrameLayout) findViewById(R.id.main_layout_my_wallet_floating_menu);
        // Touches on this container reach onTouch, which collapses an expanded menu;
        // setFloatingMenuOpen makes the container fill the screen while open, so a tap anywhere
        // outside the buttons lands here.
        myWalletMenuLayout.setOnTouchListener(this);
        myWalletFloatingMenu = (FloatingActionsMenu) findViewById(R.id.main_multiple_actions_left_my_wallet);
        myWalletFloatingMenu.setOnFloatingActionsMenuUpdateListener(this, this);
        myWalletFloatingMenu.setViewType(MENU_TYPE_MY_WALLET);

        myWalletMenuButtons = new Button[3];
        myWalletMenuButtons[2] = (Button) findViewById(R.id.main_btn_my_wallet_point);
        myWalletMenuButtons[1] = (Button) findViewById(R.id.main_btn_my_wallet_edit);
        myWalletMenuButtons[0] = (Button) findViewById(R.id.main_btn_my_wallet_add);
        myWalletMenuButtons[0].setOnClickListener(this);
        myWalletMenuButtons[1].setOnClickListener(this);
        myWalletMenuButtons[2].setOnClickListener(this);

        // 쿠폰/권종 화면용 메뉴
        selectMenuLayout = (FrameLayout) findViewById(R.id.main_layout_select_floating_menu);
        selectMenuLayout.setOnTouchListener(this);
        selectFloatingMenu = (FloatingActionsMenu) findViewById(R.id.main_multiple_actions_left_select);
        selectFloatingMenu.setOnFloatingActionsMenuUpdateListener(this, this);
        // Both floating menus get view type MENU_TYPE_MY_WALLET because both only appear on the
        // wallet page; which one shows depends on the adapter's sub-menu page.
        selectFloatingMenu.setViewType(MENU_TYPE_MY_WALLET);

        selectMenuButtons = new Button[5];
        selectMenuButtons[4] = (Button) findViewById(R.id.main_btn_select_selector); // 쿠폰하기
        selectMenuButtons[3] = (Button) findViewById(R.id.main_btn_select_selector2); // 쿠폰 추가하기
        selectMenuButtons[2] = (Button) findViewById(R.id.main_btn_select_selector3); // 쿠폰편집
        selectMenuButtons[1] = (Button) findViewById(R.id.main_btn_select_selector4); // 나중에 사용할 쿠폰
        selectMenuButtons[0] = (Button) findViewById(R.id.main_btn_select_selector5); // 쿠폰스토어
        selectMenuButtons[0].setOnClickListener(this);
        selectMenuButtons[1].setOnClickListener(this);
        selectMenuButtons[2].setOnClickListener(this);
        selectMenuButtons[3].setOnClickListener(this);
        selectMenuButtons[4].setOnClickListener(this);

        myWalletTutorialLayout = (RelativeLayout) findViewById(R.id.main_tutorial_layout2);
        myWalletTutorialLayout.setOnClickListener(this);
        myWalletTutorialImage = (ImageView) findViewById(R.id.main_tutorial_gesture);
        myWalletTutorialText = (TextView) findViewById(R.id.main_tutorial2_tv);

        // The adapter gets the wallet menu container so it can reach it itself.
        pagerAdapter.setFloatingMenu(myWalletMenuLayout);
        if (databaseManager.getStartTutorialVisible())
        {
            startTutorialLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            startTutorialLayout.setVisibility(View.GONE);
        }
        // Starts on the wallet page; the real switch runs 10 ms later through the handler.
        setCurrentPage(myWalletTabId);
    }// end of initViews

    /**
     * Sets protocol, host and port on the library's default Property instance; onCreate calls it
     * only when the peak-control flag is "Y".
     */
    private void setNetfunnelServer()
    {
        Property property = Property.getDefaultInstance();
        property.setProtocol("http");
        property.setHost("203.0.113.15");
        property.setPort(80);
    }

    /**
     * With a null item the membership is looked up in the local database by id and its "CardName"
     * becomes the name; a passed item supplies "ItemName" instead. A found or given item sends
     * owner "10" plus its details; otherwise only the id and owner "30" are sent. Example: an id
     * not in the database leaves the item null, so the screen gets owner "30".
     */
    public void moveMembershipDetail(HashMap membershipInfoItem, String membershipId)
    {
        String membershipName = "";
        if (membershipInfoItem == null)
        {
            ArrayList membershipInfos = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);
            if (membershipInfos != null && membershipInfos.size() > 0)
            {
                membershipInfoItem = (HashMap) membershipInfos.get(0);
                membershipName = (String) membershipInfoItem.get("CardName");
            }
        }
        else
        {
            membershipName = (String) membershipInfoItem.get("ItemName");
        }

        Intent intent = new Intent(MainActivity.this, MembershipDetailActivity.class);
        intent.putExtra("membershipId", membershipId);

        if (membershipInfoItem != null && membershipInfoItem.size() > 0)
        {
            intent.putExtra("owner", "10");
            intent.putExtra("membershipName", membershipName);
            intent.putExtra("RegisterYn", (String) membershipInfoItem.get("RegisterYn"));
            intent.putExtra("thumbnailUrl", (String) membershipInfoItem.get("ThumbnailUrl"));
            intent.putExtra("nfctype", (String) membershipInfoItem.get("NfcType"));
            intent.putExtra("viewtype", (String) membershipInfoItem.get("ViewType"));
            intent.putExtra("directType", (String) membershipInfoItem.get("DirectMembershipType"));
        }
        else
        {
            intent.putExtra("owner", "30");
        }

        startActivity(intent);
    }

    /**
     * Opens coupon detail. A passed item supplies its fields directly with owner "10". Otherwise
     * the id is looked up, through the simple read when the member status is "10" and the full
     * read for any other status; a hit gives owner "10" and no rows give owner "30" with empty
     * fields.
     */
    public void moveCouponDetail(HashMap couponInfoItem, String couponId)
    {
        ArrayList couponInfos = null;
        String couponKey = "";
        String couponName = "";
        String nfcType = "";
        String registerYn = "";
        Intent intent = null;
        String owner = "";

        if (couponInfoItem != null)
        {
            couponKey = (String) couponInfoItem.get("CouponKey");
            couponName = (String) couponInfoItem.get("ItemName");
            nfcType = (String) couponInfoItem.get("NfcType");
            registerYn = (String) couponInfoItem.get("RegisterYn");
            owner = "10";
        }
        else
        {
            ArrayList couponIds = new ArrayList();
            couponIds.add(couponId);

            if (databaseManager.getMemberStatus().equals("10"))
            {
                couponInfos = databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, couponIds);
            }
            else
            {
                couponInfos = databaseManager.requestDataBase(RequestTypeDb.readCoupon, couponIds);
            }

            if (couponInfos != null && couponInfos.size() > 0)
            {
                boolean haveBeforUsedDateCoupon = false;

                // With several rows the first one not yet expired is chosen; rows without an
                // EndDate of at least 8 characters count as valid. Example: if row 0 has expired
                // and row 1 has not, row 1 is used; if every row has expired, the block after the
                // loop takes row 0.
                if (couponInfos.size() > 1)
                {
                    for (int i = 0; i < couponInfos.size(); i++)
                    {
                        String endDate = (String) ((HashMap) couponInfos.get(i)).get("EndDate");

                        if (endDate != null && endDate.length() >= 8)
                        {
                            String dateParam = endDate.substring(0, 8);
                            // Both date strings are parsed as integers, so their first 8
                            // characters must be digits in the same layout or the comparison is
                            // meaningless; a non-digit prefix throws NumberFormatException. Eight
                            // digits always fit in an int.
                            int usedDate = Integer.parseInt(dateParam);

                            String sysDate = TimeUtility.getCurrentDate();
                            int systemDate = Integer.parseInt(sysDate);

                            if (usedDate < systemDate)
                            {
                                // 유효기간이 지난 쿠폰
                                continue;
                            }
                        }

                        // 유효기간이 남아 있거나 종료일이 없는 쿠폰
                        couponKey = (String) ((HashMap) couponInfos.get(i)).get("CouponKey");
                        couponName = (String) ((HashMap) couponInfos.get(i)).get("CouponName");
                        nfcType = (String) ((HashMap) couponInfos.get(i)).get("NfcType");
                        registerYn = (String) ((HashMap) couponInfos.get(i)).get("RegisterYn");

                        if (TextUtils.isEmpty(couponKey))
                        {
                            couponKey = "";
                        }

                        haveBeforUsedDateCoupon = true;
                        break;
                    }
                }

                // Also the path for a single row, because the loop above runs only when there are
                // two or more rows.
                if (!haveBeforUsedDateCoupon)
                {
                    // 유효기간 안남은 쿠폰들만 일 경우
                    couponKey = (String) ((HashMap) couponInfos.get(0)).get("CouponKey");
                    couponName = (String) ((HashMap) couponInfos.get(0)).get("CouponName");
                    nfcType = (String) ((HashMap) couponInfos.get(0)).get("NfcType");
                    registerYn = (String) ((HashMap) couponInfos.get(0)).get("RegisterYn");

                    if (TextUtils.isEmpty(couponKey))
                    {
                        couponKey = "";
                    }
                }

                owner = "10";
            }
            else
            {
                owner = "30";
            }
        }

        intent = new Intent(MainActivity.this, CouponDetailActivity.class);

        intent.putExtra("coupon_id", couponId);
        intent.putExtra("coupon_key", couponKey);
        intent.putExtra("coupon_name", couponName);
        intent.putExtra("nfc_type", nfcType);
        intent.putExtra("register_Yn", registerYn);
        intent.putExtra("owner", owner);

        startActivity(intent);
    }

    /**
     * The id is compared upper-cased against two known values, so either case matches, and the
     * lower-case form is sent; any other id starts the detail screen without a service_aid extra.
     */
    public void moveTransportationCardDetail(String serviceAid)
    {
        Intent intent = new Intent(this, TransportcardDetailActivity.class);

        if (serviceAid.toUpperCase().equals("D4100000030001"))
        {
            intent.putExtra("service_aid", "D4100000030001".toLowerCase());
        }
        else if (serviceAid.toUpperCase().equals("D4100000140001"))
        {
            intent.putExtra("service_aid", "D4100000140001".toLowerCase());
        }

        if (intent != null)
        {
            startActivity(intent);
        }
    }

    /**
     * Nothing opens when the TSM proxy is too old; showTsmProxyUpdateIfNeeded shows the update
     * dialog in that case. The extras come straight from the item map's ItemName, ItemId,
     * FinancialCompanyCode and ServiceStatusCode keys.
     */
    public void moveCreditCardDetail(HashMap creditCardInfo)
    {
        if (showTsmProxyUpdateIfNeeded())
        {
            return;
        }

        Intent intent = new Intent(this, CreditcardDetailActivity.class);

        intent.putExtra("service_name", (String) creditCardInfo.get("ItemName"));
        intent.putExtra("service_aid", (String) creditCardInfo.get("ItemId"));
        intent.putExtra("company_code", (String) creditCardInfo.get("FinancialCompanyCode"));
        intent.putExtra("status_code", (String) creditCardInfo.get("ServiceStatusCode"));

        startActivity(intent);
    }

    /**
     * Sends owner "10" with the stamp and store names when the stamp is in the local database,
     * otherwise owner "30"; the stamp id is sent in both cases.
     */
    public void moveStampDetail(String stampId)
    {
        ArrayList stampInfos = databaseManager.requestDataBase(RequestTypeDb.readStamp, stampId);
        Intent intent = new Intent(this, StampDetailActivity.class);

        if (stampInfos != null && stampInfos.size() > 0)
        {
            intent.putExtra("owner", "10");
            intent.putExtra("stamp_name", (String) ((HashMap) stampInfos.get(0)).get("StampName"));
            intent.putExtra("store_name", (String) ((HashMap) stampInfos.get(0)).get("StoreName"));
        }
        else
        {
            intent.putExtra("owner", "30");
        }

        if (intent != null)
        {
            intent.putExtra("stamp_id", stampId);
            startActivity(intent);
        }
    }

    /**
     * Callers pass "" when they have no particular notice id.
     */
    public void moveNotification(String notificationId)
    {
        Intent intent = new Intent(this, OptionMenuNotificationActivity.class);
        intent.putExtra("NotificationId", notificationId);

        startActivity(intent);
    }

    public void movePaynow(String depth)
    {
        Intent intent = new Intent(this, PaynowDetailActivity.class);
        intent.putExtra("depth", depth);

        startActivity(intent);
    }

    public void movePaynowDetail()
    {
        Intent intent = new Intent(this, PaynowDetailActivity.class);
        startActivity(intent);
    }

    /**
     * The database lookup uses the id exactly as given, and "80" stands in for the status when no
     * row is found. An id containing "_" is then split, e.g. "A_B" sends coupon_id "A" and
     * coupon_key "B"; any later parts are ignored.
     */
    public void moveCouponStoreDetail(String couponStoreId)
    {
        ArrayList couponStoreInfos = databaseManager.requestDataBase(RequestTypeDb.readGiftU, couponStoreId);
        Intent intent = new Intent(this, StoreCouponDetailActivity.class);

        if (couponStoreInfos != null && couponStoreInfos.size() > 0)
        {
            intent.putExtra("content_status", (String) ((HashMap) couponStoreInfos.get(0)).get("ContentStatus"));
        }
        else
            intent.putExtra("content_status", "80"); // 목록에 없는 경우

        String couponKey = "";
        if (couponStoreId.contains("_"))
        {
            String[] splitCouponKey = couponStoreId.split("_");
            couponStoreId = splitCouponKey[0];
            couponKey = splitCouponKey[1];
        }

        intent.putExtra("coupon_id", couponStoreId);
        intent.putExtra("coupon_key", couponKey);

        startActivity(intent);
    }

    public void moveUsePlace()
    {
        Intent intent = new Intent(this, UsePlaceActivity.class);
        startActivity(intent);
    }

    /**
     * Callers use place type "10" and "20"; the value is forwarded unchanged.
     */
    public void moveUsePlaceDetail(String usePlaceId, String placeTypeCode)
    {
        Intent intent = new Intent(this, UsePlaceDetailActivity.class);
        intent.putExtra("usePlaceId", usePlaceId);
        intent.putExtra("placeType", placeTypeCode);

        startActivity(intent);
    }

    public void moveEventDetail(String eventId, String eventItemName)
    {
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_name", eventItemName);

        startActivity(intent);
    }

    /**
     * Menu type 0 comes from membership entry points and 1 from coupon entry points. If either
     * coordinate is non-empty both are sent, so one may arrive empty or null; the location names
     * are sent only when non-empty.
     */
    public void moveRecommendList(int menuType, String latitude, String longitude, String mainLocation, String downLocation)
    {
        Intent intent = new Intent(this, RecommendCountentListActivity.class);
        intent.putExtra("menu_type", menuType);

        // 위치 정보가 있으면 함께 넘김
        if (!TextUtils.isEmpty(latitude) || !TextUtils.isEmpty(longitude))
        {
            intent.putExtra("Lat", latitude);
            intent.putExtra("Lon", longitude);
        }

        if (!TextUtils.isEmpty(mainLocation))
        {
            intent.putExtra("MainLocation", mainLocation);
        }

        if (!TextUtils.isEmpty(downLocation))
        {
            intent.putExtra("DownLocation", downLocation);
        }

        startActivity(intent);
    }

    /**
     * Completes a tab change and the floating-menu show/hide. Each tab animation object covers two
     * transitions and the current page picks one: tabLeftAnimation goes to the wallet page when
     * the coupon page is current and to the coupon page otherwise, tabRightAnimation goes to the
     * event page from the coupon page and to the coupon page otherwise. Example: tapping the
     * coupon tab on the wallet page plays tabRightAnimation, which ends here with the wallet page
     * current, so the coupon page is set.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        animating = false;

        if (animation == tabLeftAnimation)
        {
            if (getCurrentPage() == couponTabId)
                setCurrentPage(myWalletTabId);
            else
                setCurrentPage(couponTabId);
        }
        else if (animation == tabRightAnimation)
        {
            if (getCurrentPage() == couponTabId)
                setCurrentPage(eventTabId);
            else
                setCurrentPage(couponTabId);
        }
        else if (animation == tabFromRightAnimation)
        {
            setCurrentPage(myWalletTabId);
        }
        else if (animation == tabFromLeftAnimation)
        {
            setCurrentPage(eventTabId);
        }
        else if (animation == floatingMenuShowAnimation)
        {

            // Nulling the field lets onFloatingMenuChange start the next animation; which
            // container gets the final visibility depends on the sub-menu page at the moment the
            // animation ends.
            floatingMenuShowAnimation = null;

            if (pagerAdapter.getMyWalletMenuPage() == MENU_TYPE_MY_WALLET_MEMBERSHIP)
            {
                myWalletMenuLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                selectMenuLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (animation == floatingMenuHideAnimation)
        {
            floatingMenuHideAnimation = null;

            if (pagerAdapter.getMyWalletMenuPage() == MENU_TYPE_MY_WALLET_MEMBERSHIP)
            {
                myWalletMenuLayout.setVisibility(View.GONE);
            }
            else
            {
                selectMenuLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Do Nothing
    }

    /**
     * While the hide animation runs the current sub-menu's floating menu stops taking clicks, and
     * the show animation turns clicks back on.
     */
    @Override
    public void onAnimationStart(Animation animation)
    {
        animating = true;
        if (animation == floatingMenuHideAnimation)
        {
            if (pagerAdapter.getMyWalletMenuPage() == MENU_TYPE_MY_WALLET_MEMBERSHIP)
            {
                myWalletFloatingMenu.setClickFlag(false);
            }
            else
            {
                selectFloatingMenu.setClickFlag(false);
            }
        }

        if (animation == floatingMenuShowAnimation)
        {
            if (pagerAdapter.getMyWalletMenuPage() == MENU_TYPE_MY_WALLET_MEMBERSHIP)
            {
                myWalletFloatingMenu.setClickFlag(true);
            }
            else
                selectFloatingMenu.setClickFlag(true);
        }

    }

    /**
     * Cancelling the progress dialog also cancels the pending RequestHelper request.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * childPosition indexes both the menu-name string array and the activity array, guest lists
     * for status "30" and member lists for any other status. Opening the notification entry marks
     * the notice as read and refreshes the new-notice mark. Returning false leaves the click to
     * the list as well.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        if (parent == optionMenuList)
        {
            String menuName = "";
            Intent intent = null;
            boolean check = false;

            if (TextUtils.equals(databaseManager.getMemberStatus(), "30"))
            {
                menuName = getResources().getStringArray(R.array.option_menu_guest_list)[childPosition];
                intent = new Intent(context, guestMenuActivities[childPosition]);
                check = guestMenuActivities[childPosition].equals(OptionMenuNotificationActivity.class);
            }
            else
            {
                menuName = getResources().getStringArray(R.array.option_menu_member_list)[childPosition];
                intent = new Intent(context, memberMenuActivities[childPosition]);
                check = memberMenuActivities[childPosition].equals(OptionMenuNotificationActivity.class);
            }

            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), menuName, null);

            if (check)
            {
                databaseManager.setNoticeRead("Y");
                optionMenuAdapter.setNewNotice("Y");
                optionMenuAdapter.notifyDataSetChanged();
            }
            if (intent != null)
                startActivity(intent);
        }
        return false;
    }

    public void onClick()
    {
        // Do nothing
    }

    /**
     * Dispatches by identity: top bar buttons, the three tabs, the floating-menu buttons, the
     * tutorial overlays, and finally drawer rows matched by view id. Each floating-menu action
     * toggles its menu afterwards, so the menu closes after the action.
     */
    @Override
    public void onClick(View v)
    {
        if (v == menuButton)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), " ", null);

            bottomDrawer.updateDrawerState();
        }
        else if (v == searchButton)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_top_search), " ", null);

            Intent intent = new Intent(context, OptionMenuTotalSearchActivity.class);
            startActivity(intent);
        }
        else if (v == usePlaceButton)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_top_user_place), " ", null);

            moveUsePlace();
        }
        else if (v == tabLayouts[myWalletTabId])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), " ", null);

            // A tab click animates only when the page differs; the page change itself happens in
            // onAnimationEnd. The drawer state is also updated when isDrawerOpen is false.
            if (getCurrentPage() != myWalletTabId)
                startTabAnimation(myWalletTabId);
            if (!bottomDrawer.isDrawerOpen())
            {
                bottomDrawer.updateDrawerState();
            }
        }
        else if (v == tabLayouts[couponTabId])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_select), " ", null);

            if (getCurrentPage() != couponTabId)
                startTabAnimation(couponTabId);
            if (!bottomDrawer.isDrawerOpen())
            {
                bottomDrawer.updateDrawerState();
            }
        }
        else if (v == tabLayouts[eventTabId])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_today_hot), " ", null);

            if (getCurrentPage() != eventTabId)
                startTabAnimation(eventTabId);
            if (!bottomDrawer.isDrawerOpen())
            {
                bottomDrawer.updateDrawerState();
            }
        }

        else if (v == myWalletMenuButtons[myWalletMembershipType])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.ga_floating), getString(R.string.ga_floating_membership_add));

           moveRecommendList(0, "", "", "", "");

            myWalletFloatingMenu.toggle();
        }
        else if (v == myWalletMenuButtons[myWalletCouponType])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.ga_floating), getString(R.string.ga_floating_membership_edit));

            // Membership edit needs member status "20" and at least one membership entry; it then
            // enters edit mode and hides the floating menu, which the back key or onPageSelected
            // later restores.
            if (!TextUtils.equals(databaseManager.getMemberStatus(), "20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                ArrayList myWalletMembershipTypeData = pagerAdapter.getMyWalletMembershipTypeData();

                if (myWalletMembershipTypeData == null || myWalletMembershipTypeData.isEmpty())
                {
                    showCustomDialog("membership_add_noti", null);
                }
                else
                {
                    pagerAdapter.setMyWalletAdapterEditMode(MENU_TYPE_MY_WALLET_MEMBERSHIP, true);
                    showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), false);
                }
            }

            myWalletFloatingMenu.toggle();
        }
        else if (v == myWalletMenuButtons[2])
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.ga_floating), getString(R.string.ga_floating_membership_point));

            if (!TextUtils.equals(databaseManager.getMemberStatus(), "20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                ArrayList myWalletMembershipTypeData = pagerAdapter.getMyWalletMembershipTypeData();

                if (myWalletMembershipTypeData == null || myWalletMembershipTypeData.isEmpty())
                {
                    showCustomDialog("membership_add_noti", null);
                }
                else
                {
                    Intent intent = new Intent(this, OptionMenuTotalPointActivity.class);
                    startActivity(intent);
                }
            }

            myWalletFloatingMenu.toggle();
        }
        else if (v == selectMenuButtons[2]) // 쿠폰 편집
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.googleAnalytics_coupon_floating), getString(R.string.googleAnalytics_edit));

            if (TextUtils.equals(databaseManager.getMemberStatus(), "30"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                ArrayList myWalletCouponTypeData = pagerAdapter.getMyWalletCouponTypeData();

                // 권종 중 쿠폰중 하나라도 있으면 쿠폰편집 가능
                if (myWalletCouponTypeData == null || myWalletCouponTypeData.isEmpty() || ((ExpandableDataEntry)myWalletCouponTypeData.get(0)).getChildEntries().size() == 0
                        && ((ExpandableDataEntry)myWalletCouponTypeData.get(1)).getChildEntries().size() == 0)
                {
                    showCustomDialog("coupon_add_noti", null);
                }
                else
                {
                    pagerAdapter.setMyWalletEditDoneButtonVisible(MainActivity.MENU_TYPE_MY_WALLET_COUPON, true);
                    pagerAdapter.setMyWalletAdapterEditMode(MainActivity.MENU_TYPE_MY_WALLET_COUPON, true);
                    showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), false);
                }
            }

            selectFloatingMenu.toggle();
        }
        else if (v == selectMenuButtons[0]) // 쿠폰스토어
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.googleAnalytics_coupon_floating), getString(R.string.ga_floating_coupon_store));

           moveRecommendList(1, "", "", "", "");
            selectFloatingMenu.toggle();
        }
        else if (v == selectMenuButtons[1]) // 나중에 사용할 쿠폰
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.googleAnalytics_coupon_floating), getString(R.string.ga_bottom_select));

            // Goes straight to the coupon page with no tab animation.
            setCurrentPage(couponTabId);
            selectFloatingMenu.toggle();
        }
        else if (v == selectMenuButtons[3]) // 쿠폰 추가 하기
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.googleAnalytics_coupon_floating), getString(R.string.ga_floating_coupon_add));

            if (TextUtils.equals(databaseManager.getMemberStatus(), "30"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                Intent intent = new Intent(this, MyWalletUnUsableListActivity.class);
                startActivity(intent);
            }
            selectFloatingMenu.toggle();
        }
        else if (v == selectMenuButtons[4]) // 쿠폰하기
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_bottom_my_wallet), getString(R.string.googleAnalytics_coupon_floating), getString(R.string.ga_floating_coupon_issue));

            if (!TextUtils.equals(databaseManager.getMemberStatus(), "20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                Intent intent = new Intent(this, OptionMenuIssueListActivity.class);
                startActivity(intent);
            }
            selectFloatingMenu.toggle();
        }
        // 첫실행 튜토리얼 가리기
        else if (v == startTutorialLayout)
        {
            startTutorialLayout.setVisibility(View.GONE);
            databaseManager.setStartTutorialVisible(false);
        }
        else if (v == myWalletTutorialLayout)
        {

            if (tutorialType == TUTORIAL_TYPE_MY_WALLET)
            {
                databaseManager.setMyWalletTutorialVisible(false);
            }
            else
            {
                databaseManager.setMyWalletSelectTutorialVisible(false);
            }

            setMyWalletTutorialVisible(false);
        }
        else if (v.getId() == R.id.option_menu_group_item_my_store_arrow)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), getString(R.string.ga_collapse_menu_my_store), null);
            if (!databaseManager.getMemberStatus().equals("20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                Intent intent = new Intent(context, OptionMenuMyStoreActivity.class);
                startActivity(intent);

                // After opening the store screen, the new-count values on the first store entry
                // are set to "0" and the option menu is redrawn.
                if (storeDataSet != null && !storeDataSet.isEmpty())
                {
                    ((SgwVGA20Entry) storeDataSet.get(0)).setValue("AlarmPlaceNewCnt", "0");
                    ((SgwVGA20Entry) storeDataSet.get(0)).setValue("FavoritePlaceNewCnt", "0");
                    optionMenuAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (v.getId() == R.id.option_menu_group_item_total_point_arrow)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), getString(R.string.googleAnalytics_totalPoint), null);

            // 회원여부 확인
            if (!databaseManager.getMemberStatus().equals("20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                Intent intent = new Intent(context, OptionMenuTotalPointActivity.class);
                startActivity(intent);
            }
        }
        else if (v.getId() == R.id.option_menu_group_item_total_card_usage_arrow)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), getString(R.string.ga_collapse_menu_card_payment_list), null);

            // 회원여부 확인
            if (!databaseManager.getMemberStatus().equals("20"))
            {
                showCustomDialog("join", null);
            }
            else
            {
                Intent intent = new Intent(context, PaymentListActivity.class);
                startActivity(intent);
            }
        }
        else if (v.getId() == R.id.button_settingProfile_addid)
        {
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_collapse_set), getString(R.string.ga_collapse_my_profile), null);

            startActivity(new Intent(context, OptionMenuUserInfoSettingActivity.class));
        }
        else if (v.getId() == R.id.button_settingProfile_login) // 사용자 변경: 프로비전 화면으로 이동
        {
            startActivity(new Intent(context, SmartwalletProvisionActivity.class));
        }
    }

    /**
     * Sends the combined notice and benefit request with the server URL and three empty trailing
     * values; the result comes back to this activity's IContentListListener callbacks on handler.
     */
    public void requestVGQ05_VBQ03()
    {
        String body = String.format(getResources().getString(R.string.sgw_request_vgq05_vbq03), RequestHelper.getMembershipServerURL(), "", "", "");
        RequestHelper.requestSgw("VGQ05_VBQ03", body, this, null, handler);
    }

    /**
     * Acts on the button according to the dialog's fragment tag and dismisses the dialog in every
     * case, including tags with no branch here.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int button, boolean isChecked, int widgetId, ArrayList list)
    {
        String tag = dialog.getTag();

        if (TextUtils.equals(tag, "join"))
        {
            if (button == 1)
            {
                Intent newProvisionIntent = new Intent(MainActivity.this, SmartwalletProvisionActivity.class);
                startActivity(newProvisionIntent);
            }
        }
        else if (TextUtils.equals(tag, "sessionExpiredDialog"))
        {
            // Button 2 broadcasts the restart action; button 1 or 100 calls
            // IntroActivity.UsimWalletFinish.
            if (button == 2)
            {
                Intent restartIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(restartIntent);
            }
            else if (button == 1 || button == 100)
            {
                IntroActivity.UsimWalletFinish();
            }
        }
        else if (TextUtils.equals(tag, "membership_add_noti"))
        {
            if (button == 1)
            {
               moveRecommendList(0, "", "", "", "");
            }
        }
        else if (TextUtils.equals(tag, "coupon_add_noti"))
        {
            if (button == 1)
            {
                setCurrentPage(couponTabId);
            }
        }

        dialog.dismiss();
    }

    /**
     * Closing the drawer hides the current floating menu on the wallet page; opening it shows the
     * menu again unless edit mode is on.
     */
    @Override
    public void onDrawerClosed(View drawerView)
    {
        DebugMsg.d(logTag, "onDrawerClosed(" + drawerView + ")");
        if (getCurrentPage() == MENU_TYPE_MY_WALLET)
        {
            showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), false);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView)
    {
        DebugMsg.d(logTag, "onDrawerOpened(" + drawerView + ")");

        if (getCurrentPage() == MENU_TYPE_MY_WALLET)
        {
            if (!pagerAdapter.getMyWalletMenuEditMode())
            {
                showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), true);
            }
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset)
    {

    }

    @Override
    public void onDrawerStateChanged(int newState)
    {

    }

    /**
     * Starts the slide animation of the container that belongs to the current sub-menu page, but
     * only on the wallet page outside edit mode. Expanding needs the container GONE, collapsing
     * needs it VISIBLE, and in both cases no animation may be running or pending; onAnimationEnd
     * applies the final visibility.
     */
    @Override
    public void onFloatingMenuChange(boolean isExpanded)
    {
        if (getCurrentPage() == MENU_TYPE_MY_WALLET)
        {
            if (!pagerAdapter.getMyWalletMenuEditMode())
            {
                FrameLayout menuLayout = null;
                if (pagerAdapter.getMyWalletMenuPage() == MENU_TYPE_MY_WALLET_MEMBERSHIP)
                    menuLayout = myWalletMenuLayout;
                else
                    menuLayout = selectMenuLayout;

                if (isExpanded)
                {
                    if (!animating && floatingMenuShowAnimation == null && menuLayout.getVisibility() == View.GONE)
                    {
                        menuLayout.setVisibility(View.VISIBLE);
                        // setAnimation only attaches the animation, so it starts on the
                        // container's next draw rather than here.
                        floatingMenuShowAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_left_fast);
                        floatingMenuShowAnimation.setAnimationListener(this);
                        menuLayout.setAnimation(floatingMenuShowAnimation);
                    }
                }
                else
                {
                    if (!animating && floatingMenuHideAnimation == null && menuLayout.getVisibility() == View.VISIBLE)
                    {
                        floatingMenuHideAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_slide_in_right_fast);
                        floatingMenuHideAnimation.setAnimationListener(this);
                        menuLayout.setAnimation(floatingMenuHideAnimation);
                    }
                }
            }
        }
    }

    /**
     * Returning true for the option list consumes group clicks, so the group expanded in initViews
     * never collapses.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // 옵션 메뉴의 그룹은 접히지 않도록 클릭을 소비
        return parent == optionMenuList;
    }

    /**
     * Handles each combined response part by part. For each action id the scan stops at the first
     * entry with that ActionId, and only a Code of "200" is processed. The progress dialog is
     * dismissed at the end whatever the worker type.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request)
    {
        if (worker instanceof SgwVGQ05_VBQ03Worker)
        {
            ArrayList<SgwEntryBase> showingAds = ((SgwVGQ05_VBQ03Worker) worker).getShowingAds();

            int idx = 0;
            for (idx = 0; idx < showingAds.size(); idx++)
            {
                if (showingAds.get(idx).getValue("ActionId").equals("VGQ05"))
                    break;
            }

            if (showingAds.get(idx).getValue("Code").equals("200"))
            {
                ArrayList noticeInfoList = ((SgwVGQ05_VBQ03Worker) worker).getBodyVGQ05Info();
                String notiYn = "Y";

                // The read flag is recomputed only when the server's NoticeVer differs from the
                // stored one. Example: stored "3", server "4" with NoticeYn "Y" gives "N" and
                // saves version "4"; later responses with "4" reuse the stored "N" until
                // onChildClick sets it to "Y".
                if (!databaseManager.getNoticeVer().equals(((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeVer")))
                {
                    if (((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeYn").equals("Y"))
                    {
                        // 신규 공지 있는 경우
                        notiYn = "N";
                    }
                    else
                    {
                        // 공지 알림 없는 경우
                        notiYn = "Y";
                    }

                    databaseManager.setNoticeVer(((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeVer"));
                    databaseManager.setNoticeRead(notiYn);
                }
                else
                {
                    notiYn = databaseManager.getNoticeRead();
                }

                optionMenuAdapter.setNewNotice(notiYn);
                optionMenuAdapter.notifyDataSetChanged();
            }

            idx = 0;
            for (idx = 0; idx < showingAds.size(); idx++)
            {
                if (showingAds.get(idx).getValue("ActionId").equals("VBQ03"))
                    break;
            }

            if (showingAds.get(idx).getValue("Code").equals("200"))
            {
                benefitInfoList = ((SgwVGQ05_VBQ03Worker) worker).getBodyVBQ03Info();

                if (!benefitInfoList.isEmpty())
                {
                    // The benefit badge appears when the first entry's BenefitModDate differs from
                    // the stored one; onPageSelected saves it later.
                    if (!databaseManager.getBenefitModDate().equals(((SgwVBQ03Entry) benefitInfoList.get(0)).getValue("BenefitModDate")))
                    {
                        benefitBadgeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else if (worker instanceof SgwVGQ05_VBQ03_VGA20Worker)
        {
            ArrayList<SgwEntryBase> showingAds = ((SgwVGQ05_VBQ03_VGA20Worker) worker).getShowingAds();

            int idx = 0;
            for (idx = 0; idx < showingAds.size(); idx++)
            {
                if (showingAds.get(idx).getValue("ActionId").equals("VGQ05"))
                    break;
            }

            if (showingAds.get(idx).getValue("Code").equals("200"))
            {
                ArrayList noticeInfoList = ((SgwVGQ05_VBQ03_VGA20Worker) worker).getBodyVGQ05Info();
                String notiYn = "Y";

                if (!databaseManager.getNoticeVer().equals(((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeVer")))
                {
                    if (((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeYn").equals("Y"))
                    {
                        // 신규 공지 있는 경우
                        notiYn = "N";
                    }
                    else
                    {
                        // 공지 알림 없는 경우
                        notiYn = "Y";
                    }

                    databaseManager.setNoticeVer(((SgwVGQ05Entry) noticeInfoList.get(0)).getValue("NoticeVer"));
                    databaseManager.setNoticeRead(notiYn);
                }
                else
                {
                    notiYn = databaseManager.getNoticeRead();
                }

                optionMenuAdapter.setNewNotice(notiYn);
                optionMenuAdapter.notifyDataSetChanged();
            }

            idx = 0;
            for (idx = 0; idx < showingAds.size(); idx++)
            {
                if (showingAds.get(idx).getValue("ActionId").equals("VBQ03"))
                    break;
            }

            if (showingAds.get(idx).getValue("Code").equals("200"))
            {
                benefitInfoList = ((SgwVGQ05_VBQ03_VGA20Worker) worker).getBodyVBQ03Info();

                if (!benefitInfoList.isEmpty())
                {
                    if (!databaseManager.getBenefitModDate().equals(((SgwVBQ03Entry) benefitInfoList.get(0)).getValue("BenefitModDate")))
                    {
                        benefitBadgeView.setVisibility(View.VISIBLE);
                    }
                }
            }

            idx = 0;
            for (idx = 0; idx < showingAds.size(); idx++)
            {
                if (showingAds.get(idx).getValue("ActionId").equals("VGA20"))
                    break;
            }

            if (showingAds.get(idx).getValue("Code").equals("200"))
            {
                // The store data feeds the option menu, and the first entry's UserName is passed
                // to the pager's store page.
                storeDataSet = ((SgwVGQ05_VBQ03_VGA20Worker) worker).getBodyVGA20Info();
                optionMenuAdapter.setDataSet(storeDataSet);
                optionMenuAdapter.notifyDataSetChanged();
                pagerAdapter.setStorePageUserName(((SgwVGA20Entry) storeDataSet.get(0)).getValue("UserName"));
            }
        }
        else if (worker instanceof SgwVGA20Worker)
        {
            ArrayList<SgwEntryBase> showingAds = ((SgwVGA20Worker) worker).getShowingAds();

            // VGA20 성공 처리
            if (showingAds.get(0).getValue("Code").equals("200"))
            {
                storeDataSet = ((SgwVGA20Worker) worker).getBodyInfo();
                optionMenuAdapter.setDataSet(storeDataSet);
                optionMenuAdapter.notifyDataSetChanged();
                pagerAdapter.setStorePageUserName(((SgwVGA20Entry) storeDataSet.get(0)).getValue("UserName"));
            }
        }

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Makes sure the drawer state is updated, starts the adapter's sync, highlights the wallet tab
     * at once and posts LogoSyncRunnable 10 ms later.
     */
    @Override
    public void onLogoSingleTapUp()
    {
        if (!bottomDrawer.isDrawerOpen())
            bottomDrawer.updateDrawerState();

        pagerAdapter.syncStart();
        updateTabSelection(MainActivity.MENU_TYPE_MY_WALLET);
        handler.postDelayed(new LogoSyncRunnable(this), 10);
    }

    @Override
    public void onMenuCollapsed()
    {
        DebugMsg.d(logTag, "onMenuCollapsed()");
        // Both menu callbacks only resize and recolor the container that belongs to the current
        // sub-menu page.
        setFloatingMenuOpen(pagerAdapter.getMyWalletMenuPage(), false);
    }

    @Override
    public void onMenuExpanded()
    {
        DebugMsg.d(logTag, "onMenuExpanded()");
        setFloatingMenuOpen(pagerAdapter.getMyWalletMenuPage(), true);
    }

    @Override
    public void onMyWalletTutorialHide(int tutorialType)
    {
        // The type must be stored before the visibility call because setMyWalletTutorialVisible
        // reads it.
        this.tutorialType = tutorialType;
        setMyWalletTutorialVisible(false);
    }

    @Override
    public void onMyWalletTutorialShow(int tutorialType)
    {
        this.tutorialType = tutorialType;

        setMyWalletTutorialVisible(true);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_network_unstable), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.error_msg_wait_request_failed), Toast.LENGTH_SHORT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Do Nothing
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // Do Nothing
    }

    /**
     * Resets the exit flag, updates the tab highlight and the adapter's menu page, and shows the
     * floating menu only on the wallet page outside edit mode. Viewing the event page while the
     * badge is visible hides it and saves the current BenefitModDate, so it stays hidden until the
     * server sends another date. Leaving the wallet page while editing turns edit mode off.
     */
    @Override
    public void onPageSelected(int position)
    {
        // The analytics screen name is the title text of the tab at this position.
        GoogleAnalyticsUtility.getInstance().setScreenName(tabTitleViews[position].getText().toString());

        backPressedOnce = false;
        setCurrentPage(position);
        pagerAdapter.setMenuPage(position);

        if (position == MENU_TYPE_MY_WALLET && !pagerAdapter.getMyWalletMenuEditMode())
        {
            showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), true);
        }
        else
        {
            showFloatingMenu(pagerAdapter.getMyWalletMenuPage(), false);

            if ((position == eventTabId && benefitBadgeView.getVisibility() == View.VISIBLE))
            {
                benefitBadgeView.setVisibility(View.GONE);
                if (benefitInfoList != null && !benefitInfoList.isEmpty())
                {
                    databaseManager.setBenefitModDate(((SgwVBQ03Entry) benefitInfoList.get(0)).getValue("BenefitModDate"));
                }
            }

            if (position != myWalletTabId && pagerAdapter.getMyWalletMenuEditMode())
            {
                pagerAdapter.setMyWalletAdapterEditMode(pagerAdapter.getMyWalletMenuPage(), false);
            }
        }
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.error_msg_wait_parsing_exception), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The adapter's sensor manager is removed on pause and set up again on resume, so it only
        // runs while the activity is in the foreground.
        pagerAdapter.removeSensorManager();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        backPressedOnce = false;

        pagerAdapter.initSensorManager();
    }

    /**
     * The flag is put into outState before super so it is part of the saved state onCreate later
     * reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean(instanceKey, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int hiddenItemCount = totalItemCount - visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState)
    {
    }

    /**
     * The session-expired dialog's buttons are handled under its tag in onDialogBtnClick.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request)
    {

        ProgressDialogUtility.dismissProgressDialog();

        showCustomDialog("sessionExpiredDialog", null);
    }

    /**
     * Same as requestVGQ05_VBQ03 but also asks for VGA20, passing the three request times stored
     * for the option menu.
     */
    public void requestVGQ05_VBQ03_VGA20()
    {
        String body = String.format(getResources().getString(R.string.sgw_request_vgq05_vbq03_vga20), RequestHelper.getMembershipServerURL(),
                databaseManager.getOptionMenuStoreIssueListRequestTime(), databaseManager.getOptionMenuUsePlaceFavoriteRequestTime(),
                databaseManager.getOptionMenuUsePlaceNotiRequestTime());
        RequestHelper.requestSgw("VGQ05_VBQ03_VGA20", body, this, null, handler);
    }

    /**
     * Requests only the store data, with the same stored request times as the three-part request.
     */
    public void requestVGA20()
    {
        String body = String.format(getResources().getString(R.string.sgw_request_vga20), RequestHelper.getMembershipServerURL(),
                databaseManager.getOptionMenuStoreIssueListRequestTime(), databaseManager.getOptionMenuUsePlaceFavoriteRequestTime(),
                databaseManager.getOptionMenuUsePlaceNotiRequestTime());
        RequestHelper.requestSgw("VGA20", body, this, null, handler);
    }

    /**
     * The template gets the server URL, "90", the service id and empty strings for its remaining
     * slots; String.format throws if the arguments do not cover every placeholder.
     */
    public void requestVGA15(String serviceId)
    {
        String body = String.format(getResources().getString(R.string.sgw_request_vga15), RequestHelper.getMembershipServerURL(), "90", serviceId, "", "", "", "", "", "", "", "", "", "", "", "");
        RequestHelper.requestSgw("VGA15", body, this, null, handler);
    }

    public void onStartTutorialHide()
    {

    }

    public void onStartTutorialShow()
    {

    }

    /**
     * While a floating menu is expanded, a touch on its container collapses it and is consumed;
     * any other touch returns false and goes on to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (v == myWalletMenuLayout)
        {
            if (myWalletFloatingMenu.isExpanded())
            {
                myWalletFloatingMenu.collapse();
                return true;
            }
        }
        else if (v == selectMenuLayout)
        {
            if (selectFloatingMenu.isExpanded())
            {
                selectFloatingMenu.collapse();
                return true;
            }
        }

        return false;
    }

    /**
     * The pager position is the single source of the current page for every check in this class.
     */
    public int getCurrentPage()
    {
        return viewPager.getCurrentItem();
    }

    /**
     * Animates the tab next to the direction of travel and leaves the page change to
     * onAnimationEnd. Example: going to the event page plays tabRightAnimation on the coupon tab
     * when the coupon page is current, and tabFromLeftAnimation on the wallet tab when the wallet
     * page is current.
     */
    private void startTabAnimation(int tabId)
    {
        backPressedOnce = false;

        if (tabId == myWalletTabId)
        {
            if (getCurrentPage() == couponTabId)
                tabLayouts[couponTabId].startAnimation(tabLeftAnimation);
            else
            {
                tabLayouts[eventTabId].startAnimation(tabFromRightAnimation);
            }
        }
        else if (tabId == couponTabId)
        {
            if (getCurrentPage() == myWalletTabId)
                tabLayouts[myWalletTabId].startAnimation(tabRightAnimation);
            else
            {
                tabLayouts[eventTabId].startAnimation(tabLeftAnimation);
            }
        }
        else if (tabId == eventTabId)
        {
            if (getCurrentPage() == couponTabId)
                tabLayouts[couponTabId].startAnimation(tabRightAnimation);
            else
            {
                tabLayouts[myWalletTabId].startAnimation(tabFromLeftAnimation);
            }
        }
    }

    /**
     * The highlight changes at once; PageSwitchRunnable for the same page is posted 10 ms later on
     * handler.
     */
    public void setCurrentPage(int page)
    {
        updateTabSelection(page);
        handler.postDelayed(new PageSwitchRunnable(this, page), 10);
    }

    /**
     * Open makes the sub-menu's container fill its parent with a translucent background and fades
     * it in over 300 ms, which is what lets onTouch catch taps outside the buttons; close shrinks
     * it to its content with a transparent background. Values other than the two sub-menu
     * constants are ignored.
     */
    public void setFloatingMenuOpen(int menuPage, boolean isOpen)
    {
        DebugMsg.d("rroe", "setFloatingMenuOpen(" + menuPage + ", " + isOpen + ")");
        switch (menuPage)
        {
        case MENU_TYPE_MY_WALLET_MEMBERSHIP:
            if (isOpen)
            {
                GoogleAnalyticsUtility.getInstance().sendEvent(getResources().getString(R.string.ga_bottom_my_wallet), getResources().getString(R.string.ga_floating), null);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myWalletMenuLayout.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                myWalletMenuLayout.setLayoutParams(layoutParams);
                myWalletMenuLayout.setBackgroundResource(R.color.white_trans9);

                AlphaAnimation m = new AlphaAnimation(0, 1);
                m.setDuration(300);
                myWalletMenuLayout.startAnimation(m);
            }
            else
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myWalletMenuLayout.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                myWalletMenuLayout.setLayoutParams(layoutParams);
                myWalletMenuLayout.setBackgroundResource(android.R.color.transparent);
            }
            break;
        case MENU_TYPE_MY_WALLET_COUPON:
            if (isOpen)
            {
                GoogleAnalyticsUtility.getInstance().sendEvent(getResources().getString(R.string.ga_bottom_my_wallet), getResources().getString(R.string.googleAnalytics_coupon_floating), null);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectMenuLayout.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                selectMenuLayout.setLayoutParams(layoutParams);
                selectMenuLayout.setBackgroundResource(R.color.white_trans9);

                AlphaAnimation m = new AlphaAnimation(0, 1);
                m.setDuration(300);
                selectMenuLayout.startAnimation(m);
            }
            else
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectMenuLayout.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                selectMenuLayout.setLayoutParams(layoutParams);
                selectMenuLayout.setBackgroundResource(android.R.color.transparent);
            }
            break;
        }
    }

    /**
     * Showing also re-enables clicks that onAnimationStart may have turned off during a hide
     * animation; hiding only sets GONE. Values other than the two sub-menu constants are ignored.
     */
    public void showFloatingMenu(int menuPage, boolean isShow)
    {
        DebugMsg.d("rroe", "showFloatingMenu(" + menuPage + ", " + isShow + ")");
        switch (menuPage)
        {
        case MENU_TYPE_MY_WALLET_MEMBERSHIP:

            if (isShow)
            {
                myWalletMenuLayout.setVisibility(View.VISIBLE);
                myWalletFloatingMenu.setClickFlag(true);
            }
            else
            {
                myWalletMenuLayout.setVisibility(View.GONE);
            }
            break;
        case MENU_TYPE_MY_WALLET_COUPON:
            if (isShow)
            {
                selectMenuLayout.setVisibility(View.VISIBLE);
                selectFloatingMenu.setClickFlag(true);
            }
            else
            {
                selectMenuLayout.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * The wallet tutorial shows a still image, and the select tutorial uses a frame animation as
     * background and starts it. Hiding stops that animation only when the current background is an
     * AnimationDrawable.
     */
    public void setMyWalletTutorialVisible(boolean isVisible)
    {

        if (isVisible == true)
        {
            myWalletTutorialLayout.setVisibility(View.VISIBLE);
            if (tutorialType == TUTORIAL_TYPE_MY_WALLET)
            {
                myWalletTutorialImage.setBackgroundResource(R.drawable.img_index_leftright);
                myWalletTutorialText.setText(getString(R.string.main_tutorial_swip_my_wallet_text));
            }
            else
            {
                myWalletTutorialText.setText(getString(R.string.main_tutorial_swip_coupon_text));
                myWalletTutorialImage.setBackgroundResource(R.anim.myteo_tutorial_select_rightleft_anim);
                AnimationDrawable frameAnimation = (AnimationDrawable) myWalletTutorialImage.getBackground();
                frameAnimation.start();
            }
        }
        else
        {
            myWalletTutorialLayout.setVisibility(View.GONE);
            if (myWalletTutorialImage.getBackground() instanceof AnimationDrawable)
            {
                AnimationDrawable frameAnimation = (AnimationDrawable) myWalletTutorialImage.getBackground();
                frameAnimation.stop();
            }
        }
    }

    /**
     * Returns true and shows an update dialog tagged "tsmProxyDownNoti" when the installed TSM
     * proxy version is below 10008; callers then stop. onDialogBtnClick has no branch for that
     * tag, so any button only dismisses it.
     */
    private boolean showTsmProxyUpdateIfNeeded()
    {
        boolean show = false;

        if (TsmUtil.getTsmProxyVersion(UsimsvcmApplication.getContext()) < 10008)
        {
            CustomDialog dialog = new CustomDialog();
            String title = getString(R.string.alert_okcli_download);
            String message = getString(R.string.okcli_update_required);
            dialog.setTypeWithData(title, message, 100, getString(R.string.cancel), getString(R.string.confirm));
            dialog.show(this.getSupportFragmentManager(), "tsmProxyDownNoti");

            dialog.setBtnListener(this);

            show = true;
        }

        return show;
    }

    // SMS, QR, WEB 등 외부 호출 처리
    private void handleProvisionAction()
    {

        if (databaseManager.getMemberStatus().equals("30"))
        {
            Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
            startActivity(intent);
        }
        else
        { // 회원인경우
            String action = (String)((HashMap)tagDataList.get(0)).get("action");

            if (action != null)
            {
                String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
                String serviceName = (String)((HashMap)tagDataList.get(0)).get("serviceName");

                if (action.equals("MembershipMenu") || action.equals("StampMenu"))
                {
                   moveRecommendList(0, "", "", "", "");
                }
                else if (action.equals("CouponMenu"))
                {
                   moveRecommendList(1, "", "", "", "");
                }
                else if (action.equals("Membership"))
                {
                    moveMembershipDetail(null, serviceId); // 회원카드 상세 내용
                }
                else if (action.equals("Coupon"))
                {
                    moveCouponDetail(null, serviceId); // 쿠폰 상세 내용
                }
                else if (action.equals("Stamp"))
                {
                    moveStampDetail(serviceId); // 스탬프 상세 내용
                }
                else if (action.equals("Event") || action.equals("TodayHot")) // 이벤트 상세 내용
                {
                    moveEventDetail(serviceId, serviceName);
                }
                else if (action.equals("EventMenu") || action.equals("TodayHotMenu")) // 이벤트 탭
                {
                    setCurrentPage(eventTabId);
                }
                else if (action.equals("NoticeMenu")) // 공지사항
                {
                    moveNotification("");
                }
                else if (action.equals("MyWalletMenu")) // 내지갑 탭
                {
                    setCurrentPage(myWalletTabId);
                }
                else if (action.equals("MyPlaceMenu")) // 이용처 : 맵
                {
                    moveUsePlace();
                }
            }
        } // End of 회원
    }

    /**
     * Only the "CouponMenu" action is acted on; it opens recommend list 1.
     */
    private void handleGiftUAction()
    {
        String action = (String)((HashMap)tagDataList.get(0)).get("action");

        if (action != null)
        {
            if (action.equals("CouponMenu")) // 쿠폰 메뉴
            {
               moveRecommendList(1, "", "", "", "");
            }
        }
    }

    // URL 호출
    private void handleUrlAction()
    {
        String action = (String)((HashMap)tagDataList.get(0)).get("action");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
        String placeType = (String)((HashMap)tagDataList.get(0)).get("placeType");

        if (action != null)
        {
            if (action.equals("Membership")) // 멤버십 상세
            {
                moveMembershipDetail(null, serviceId);
            }
            else if (action.equals("Coupon")) // 쿠폰 상세
            {
                moveCouponDetail(null, serviceId);
            }
            else if (action.equals("UsePlace")) // 이용처 상세
            {
                moveUsePlaceDetail(serviceId, placeType);
            }
        }
    }

    /**
     * "MyWalletMenu" switches to the wallet page and tells the adapter to start on the coupon
     * sub-menu; any other or null push type does nothing.
     */
    private void handleLocalPushAction()
    {
        String localPushType = (String)((HashMap)tagDataList.get(0)).get("pushType");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
        String serviceName = (String)((HashMap)tagDataList.get(0)).get("serviceName");
        String serviceKey = (String)((HashMap)tagDataList.get(0)).get("serviceKey");

        if (localPushType != null)
        {
            if (localPushType.equals("Coupon")) // 쿠폰 상세
            {
                moveCouponDetail(null, serviceId);
            }
            else if (localPushType.equals("GiftU")) // gift-U 쿠폰 상세
            {
                moveCouponStoreDetail(serviceId);
            }
            else if (localPushType.equals("MyWalletMenu"))
            {// 내지갑 탭의 쿠폰 메뉴로 이동
                setCurrentPage(myWalletTabId);
                pagerAdapter.setMyWalletStartMenu(MENU_TYPE_MY_WALLET_COUPON);
            }
        }
    }

    /**
     * Each branch accepts a named type and a short code, e.g. "Coupon" and "20" both open coupon
     * detail. pushType must not be null because equals is called on it. The pay branch opens only
     * when the stored service flag is "N", and passes the tag's destinationDepth.
     */
    private void handlePushAction()
    {
        String pushType = (String)((HashMap)tagDataList.get(0)).get("pushType");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");

        if (pushType.equals("MembershipMenu") || pushType.equals("M4"))
        {
            moveRecommendList(0, "", "", "", "");
        }
        else if (pushType.equals("CouponMenu") || pushType.equals("M5"))
        {
            moveRecommendList(1, "", "", "", "");
        }
        else if (pushType.equals("M6"))
        {
            setCurrentPage(couponTabId);
        }
        else if (pushType.equals("TodayHotMenu") || pushType.equals("M1")) // M1은 todayhot 메뉴 이동
        {
            setCurrentPage(eventTabId);
        }
        else if (pushType.equals("Membership") || pushType.equals("10"))
        {
            moveMembershipDetail(null, serviceId);
        }
        else if (pushType.equals("Coupon") || pushType.equals("20"))
        {
            moveCouponDetail(null, serviceId);
        }
        else if (pushType.equals("Stamp") || pushType.equals("30"))
        {
            moveStampDetail(serviceId);
        }
        else if (pushType.equals("admNoticeMenu"))
        {
            moveNotification("");
        }
        else if (pushType.equals("TodayHot") || pushType.equals("40"))
        {
            String pushServiceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
            String pushServiceName = (String)((HashMap)tagDataList.get(0)).get("serviceName");

            moveEventDetail(pushServiceId, pushServiceName);
        }
        else if (pushType.equals("MyWalletMenu") || pushType.equals("M2")) // 지갑 이동(N타입/M타입)
        {
            setCurrentPage(myWalletTabId);
        }
        else if (pushType.equals("M3"))
        { // 이용처 - 맵(M타입)
            moveUsePlace();
        }
        else if (pushType.equals("PayNow") || pushType.equals("M9"))
        { // 페이나우 상세(PayNow 상세 타입/M타입)
            if (databaseManager.getServiceYackYn().equals("N"))
            {
                Intent paynowIntent = new Intent(this, PaynowDetailActivity.class);
                String depth = (String)((HashMap)tagDataList.get(0)).get("destinationDepth");
                paynowIntent.putExtra("depth", depth);
                startActivity(paynowIntent);
            }
        }
        else if (pushType.equals("50"))
        { // gift-U 쿠폰 상세(상세 Push)
            moveCouponStoreDetail(serviceId);
        }
        else if (pushType.equals("60"))
        { //공지사항 상세(상세 Push)
        	moveNotification(serviceId);
        }
        else if (pushType.equals("M8"))
        { // 옵션 메뉴(M타입)
            DebugMsg.d("jdoe", "push option menu");
            bottomDrawer.setCloseDrawer();
        }
    }

    /**
     * Maps the tag's action to one of four detail screens; action must not be null because equals
     * is called on it, and any other value does nothing.
     */
    private void handleSmartTagAction()
    {
        String action = (String)((HashMap)tagDataList.get(0)).get("action");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");
        String serviceName = (String)((HashMap)tagDataList.get(0)).get("serviceName");

        if (action.equals("membership_apply"))// 회원카드 상세내용
        {
            moveMembershipDetail(null, serviceId);
        }
        else if (action.equals("coupon_apply"))// 쿠폰 상세내용
        {
            moveCouponDetail(null, serviceId);
        }
        else if (action.equals("stamp_apply"))// 스탬프 상세내용
        {
            moveStampDetail(serviceId);
        }
        else if (action.equals("event_info"))// 이벤트 상세내용
        {
            moveEventDetail(serviceId, serviceName);
        }
    }

    // 위젯 호출 처리
    private void handleWidgetAction()
    {
        String action = (String)((HashMap)tagDataList.get(0)).get("action");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");

        if (action != null)
        {
            if (action.equals("MembershipDetail")) // 멤버십 상세내용
            {
                moveMembershipDetail(null, serviceId);
            }
            else if (action.equals("MembershipRecommend")) // 멤버십 추천
            {
                if (databaseManager.getServiceYackYn().equals("N"))
                {// Membership Recommend 이동
                   moveRecommendList(0, "", "", "", "");
                }
                else
                {
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(intent);
                }
            }
            else if (action.equals("UsePlace")) // 이용처
            {
                // 위젯 이용처 목록이 비어 있으면 위젯 UI 갱신 요청
                ArrayList placeIdArr = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);

                // The widget refresh broadcast goes out only when the lookup returned a list that
                // is empty, not when it returned null.
                if (placeIdArr != null && placeIdArr.isEmpty())
                {
                    Intent sendActionIntent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
                    sendBroadcast(sendActionIntent);
                }

                if (TextUtils.equals(databaseManager.getMemberStatus(), "30"))
                {
                    Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(this, UsePlaceActivity.class);
                    startActivity(intent);
                }
            }
            else
            {// Membership Recommend 이동
               moveRecommendList(0, "", "", "", "");
            }
        }
    }

    /**
     * Only status "30" gets a dialog; it is tagged "join", so onDialogBtnClick opens provisioning
     * on button 1. Every other status does nothing here.
     */
    private void handleCouponShopAction()
    {
        if (databaseManager.getMemberStatus().equals("30"))
        {
            CustomDialog dialog = new CustomDialog();
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.coupon_shop_join_need_msg),
                    getString(R.string.confirm));
            dialog.show(this.getSupportFragmentManager(), "join");
            dialog.setBtnListener(this);
        }
    }

    /**
     * "CouponMenu" passes the tag's location values to moveRecommendList, which drops empty or
     * null ones.
     */
    private void handleInterestCouponAction()
    {
        String action = (String)((HashMap)tagDataList.get(0)).get("action");
        String serviceId = (String)((HashMap)tagDataList.get(0)).get("serviceId");

        if (action != null)
        {
            if (action.equals("Coupon")) // 쿠폰 상세 내용
            {
                moveCouponDetail(null, serviceId);
            }
            else if (action.equals("CouponMenu")) // 쿠폰 메뉴
            {
                String lat = null;
                String lon = null;
                String mainLocation = null;
                String downLocation = null;

                lat = (String)((HashMap)tagDataList.get(0)).get("latitude");
                lon = (String)((HashMap)tagDataList.get(0)).get("longitude");
                mainLocation = (String)((HashMap)tagDataList.get(0)).get("MainLocation");
                downLocation = (String)((HashMap)tagDataList.get(0)).get("DownLocation");

               moveRecommendList(1, lat, lon, mainLocation, downLocation);
            }

        }
    }

}
