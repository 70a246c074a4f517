/*
 * Shows one payment service's detail screen. onCreate sends a single combined request, and
 * onListCompleted fills the header, overview text, notice groups and banner pager from the reply.
 * Every request goes through RequestHelper.requestSgw with this activity as listener and uiHandler
 * as handler, and the class of the sender worker picks the branch that handles the reply. The
 * JoinYn value from the VGQ17 section decides which of the four tab slots are enabled and what the
 * action button says. Tab slots 2 and 3 load their own data (VGQ23, VGQ27) the first time they are
 * opened, and notice children (VGQ20) load the first time a group is clicked. selectTab needs
 * tabButtons and tabContents, so it must not run before initViews.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ17_VGQ18_VGQ19_VGQ51Worker;
import com.priralio.usimsvcm.model.SgwVGQ20Worker;
import com.priralio.usimsvcm.model.SgwVGQ23Worker;
import com.priralio.usimsvcm.model.SgwVGQ27Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ17Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ18Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ19Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ23Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ27Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.ui.adapter.EventBannerViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.InfomationExListAdapter;
import com.priralio.usimsvcm.ui.adapter.PaynowDetailPaynowPayListAdapter;
import com.priralio.usimsvcm.ui.adapter.PaynowDetailPaynowWayListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomLoopViewPager;
import com.priralio.usimsvcm.ui.custom.CustomScrollExpandableListView;
import com.priralio.usimsvcm.ui.custom.CustomScrollListView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class PaynowDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupClickListener,
                                                                     IContentListListener, ICustomDialogBtnListener, IOnPageSelectedListener {

    private View backButton;
    private ImageView logoImage;
    private RelativeLayout rootLayout;
    private ScrollView scrollView;
	private RecyclingImageView thumbnailImage;
    private ImageView registerImage;
    private TextView accountNameText;
    private TextView guideText;
    private TextView emptyText;
    private Button actionButton;
    private Button infoButton;
    private LinearLayout paymentMethodLayout;
    private TextView paymentMethodText;
    private LinearLayout bannerLayout;
	/**
	 * Package-private. Its touches go to onTouch, and its page changes reach
	 * onPageSelectedListener through bannerIndicator.
	 */
	CustomLoopViewPager bannerPager;
    private CircleIndicator bannerIndicator;
	private GestureDetector gestureDetector;
	private ImageResizer imageResizer;
	private EventBannerViewPagerAdapter bannerAdapter;
    /**
     * Index of the banner page most recently reported to onPageSelectedListener.
     */
    int currentPage;
    /**
     * Set true by an ACTION_MOVE on the banner pager and false by the next ACTION_UP, both in
     * onTouch.
     */
    boolean autoSlidePaused;

	/**
	 * The four tab buttons in slot order 0 to 3 (q, s, u, x). onClick maps a clicked view to its
	 * slot with indexOf, so this order must match tabContents and the slot cases in selectTab.
	 */
	private ArrayList tabButtons;
    /**
     * Content layouts indexed by slot number, the same indices as tabButtons. selectTab shows only
     * the entry at the chosen index.
     */
    private LinearLayout[] tabContents;
	private TextView descriptionText;
    private Button toggleButton;
    CustomScrollExpandableListView noticeExpandableList;
    private InfomationExListAdapter noticeAdapter;
    ImageView headerImage;
	private LinearLayout wayEmptyLayout;
    CustomScrollListView wayList;
    private PaynowDetailPaynowWayListAdapter wayAdapter;
	private LinearLayout payEmptyLayout;
    CustomScrollListView payList;
    private PaynowDetailPaynowPayListAdapter payAdapter;
    private LinearLayout cardSelectLayout;
    private TextView selectedCardText;
    private LinearLayout usageLayoutA;
    private LinearLayout usageLayoutB;

	/**
	 * Case labels for updateJoinState. Both are constant expressions because they are final with
	 * constant initializers, which a switch requires.
	 */
	private final int joinedState = 0;
	private final int notJoinedState = 1;
	private final int zeroValue = 0;
	private final int oneValue = 1;
	private final int twoValue = 2;
	private final int threeValue = 3;
	/**
	 * PayMethodCode values "01" to "04" from the VGQ17 entry. updateJoinState maps them to the
	 * type_2 to type_5 label strings.
	 */
	private final String payMethodCodeAutoPay = "01";
	private final String payMethodCodeCard = "02";
	private final String payMethodCodeAccount = "03";
	private final String payMethodCodeOther = "04";
	private final int depthZero = 0;
	private final int depthOne = 0;
	private final int depthTwo = 1;
	private final int depthThree = 2;
	/**
	 * Keys under which requestPayMethods stores the requested code and seq in the request header
	 * map. The VGQ27 branch of onListCompleted reads them back to tell which request a reply
	 * answers.
	 */
	private final String payMethodCodeKey = "pay_method_code";
	private final String payMethodSeqKey	= "pay_method_seq";
    /**
     * All four slots, enabled for joined users by updateJoinState. Its length (4) also sizes
     * tabContents.
     */
    private int[] wayTabSlots = new int[] { zeroValue, oneValue, twoValue, threeValue };
    /**
     * Slots 0 and 1 only. initViews enables them before any reply, and they are the only ones
     * enabled for users who have not joined.
     */
    private int[] payTabSlots = new int[] { zeroValue, oneValue };

    /**
     * Entries from the VGQ17 reply. Only index 0 is read: JoinYn, AccountName, PayMethodCode and
     * ImgUrl.
     */
    private ArrayList accountEntries;
	/**
	 * Entries from the VGQ18 reply. Entry 0 holds OverviewDesc (the short text) and Description
	 * (the full text), and the toggle button switches between them.
	 */
	private ArrayList overviewEntries;
    /**
     * Entries from the VGQ51 reply, or null before it arrives. A banner click uses the clicked
     * view's Integer tag as an index into this list.
     */
    ArrayList bannerEntries;
	/**
	 * Starts as an empty list rather than null. selectTab treats an empty list as "not loaded" and
	 * requests VGQ23.
	 */
	private ArrayList wayEntries;
    /**
     * Null until a VGQ27 reply carries pay rows. selectTab uses null to decide whether slot 3
     * still needs a request.
     */
    private ArrayList payEntries;
    /**
     * Cards from a VGQ27 reply to a "00" request. Row 0 of the card dialog is a title, so dialog
     * row p maps to index p - 1 here.
     */
    private ArrayList cardEntries;
	/**
	 * One ExpandableDataEntry per VGQ19 notice, each with one group entry. Children are added
	 * later from VGQ20 replies, and groups are only ever appended.
	 */
	private ArrayList noticeGroups;
	private String selectedPayMethodCode;
	private String joinYn;
	/**
	 * Continuation key copied from the last VGQ19 entry when that entry's ContYn is "Y".
	 */
	private String contKey;
	private boolean pendingFlag;
	private DatabaseManager database;
	/**
	 * Slot to open once the join state is known, taken from the "depth" extra. -1 means no
	 * preference, which falls back to slot 0.
	 */
	private int initialTab;
	/**
	 * Built in the constructor, so it exists before onCreate sends the first request. It carries
	 * the delayed show runnables and the delayed banner message 0.
	 */
	private Handler uiHandler;
	private GoOtherActivityReceiver2 refreshReceiver;


	/**
	 * Sets up fields before onCreate. wayEntries and noticeGroups start as empty lists while
	 * accountEntries, overviewEntries, bannerEntries, payEntries and cardEntries start null, and
	 * selectTab and the click handlers test for these exact starting states.
	 */
	public PaynowDetailActivity() {
		uiHandler = new PaynowDetailPageHandler(this);
		autoSlidePaused = false;
		accountEntries = null;
		overviewEntries = null;
    	bannerEntries = null;
		wayEntries = new ArrayList();
		payEntries = null;
		cardEntries = null;
		noticeGroups = new ArrayList();
		selectedPayMethodCode = "";
		joinYn = "";
		contKey = "";
		pendingFlag = false;
		initialTab = -1;
	}

	private void redirectToPermissionIfNeeded() {
	}


	/**
	 * Adjusts the header and tab buttons for a join state. It is called only from the VGQ17 branch
	 * of onListCompleted, after accountEntries has been set. A joined user with a non-empty
	 * AccountName gets the name, a payment method line, the account image and action text 2; an
	 * empty name shows the register image and the empty text instead. All four slots are enabled
	 * for any joined user.
	 */
	private void updateJoinState( int state ) {

		switch( state ) {
			case joinedState: {
				if( accountEntries != null && accountEntries.size() > 0 ) {
					String accountName = ((SgwVGQ17Entry) accountEntries.get(0)).getValue("AccountName");
					if( !accountName.isEmpty() ) {
						accountNameText.setText( accountName );
						accountNameText.setVisibility( View.VISIBLE );

						// A PayMethodCode outside "01" to "04" leaves payMethodStr empty, so the
						// payment method row stays hidden. Example: "02" picks type_3, and the row
						// reads the title, a space, then that label.
						String payMethodStr = "";
						String payMethodCode = ((SgwVGQ17Entry) accountEntries.get(0)).getValue("PayMethodCode");
						if( payMethodCode.equals(payMethodCodeAutoPay) ) {
							payMethodStr = getString( R.string.paynow_detail_payment_method_type_2 );
						}
						else if( payMethodCode.equals(payMethodCodeCard) ) {
							payMethodStr = getString( R.string.paynow_detail_payment_method_type_3 );
						}
						else if( payMethodCode.equals(payMethodCodeAccount) ) {
							payMethodStr = getString( R.string.paynow_detail_payment_method_type_4 );
						}
						else if( payMethodCode.equals(payMethodCodeOther) ) {
							payMethodStr = getString( R.string.paynow_detail_payment_method_type_5 );
						}

						if( !payMethodStr.isEmpty() ) {
							paymentMethodLayout.setVisibility( View.VISIBLE );
							paymentMethodText.setText( getString( R.string.paynow_detail_payment_method_title ) + " " + payMethodStr );
						}

						registerImage.setVisibility( View.GONE );

						// The account image replaces the thumbnail through the rounded-corner
						// loader. The default banner drawable is shown while it loads or if it
						// fails.
						String imageUrl = ((SgwVGQ17Entry) accountEntries.get(0)).getValue("ImgUrl");
						this.loadBannerImage( imageUrl );

						actionButton.setText( R.string.paynow_detail_action_button_text_2 );
						actionButton.setVisibility( View.VISIBLE );
					}
					else {
						registerImage.setVisibility( View.VISIBLE );
						emptyText.setVisibility(View.VISIBLE);
					}
				}

				// 서비스가입고객 정책
				for( int i = 0; i < wayTabSlots.length; ++i ) {
					((Button) tabButtons.get(wayTabSlots[i])).setVisibility( View.VISIBLE );
					((Button) tabButtons.get(wayTabSlots[i])).setOnClickListener( this );
				}

			} break;

			// Users who have not joined get the default banner, action text 1 and the guide text.
			// Only slots 0 and 1 are enabled, which are the same slots initViews already enabled.
			case notJoinedState: {
				thumbnailImage.setBackgroundResource( R.drawable.img_wallet_banner_default );

				actionButton.setVisibility( View.VISIBLE );
				actionButton.setText( R.string.paynow_detail_action_button_text_1 );

				guideText.setVisibility( View.VISIBLE );

				// 비가입고객 정책
				for( int i = 0; i < payTabSlots.length; ++i ) {
					((Button) tabButtons.get(payTabSlots[i])).setVisibility( View.VISIBLE );
					((Button) tabButtons.get(payTabSlots[i])).setOnClickListener( this );
				}
			} break;
		}
	}

	/**
	 * Requests the child body of one notice group. The group position travels as the "Position"
	 * header string so the VGQ20 branch can parse it back. Example: group 2 sends Position="2",
	 * and the reply is added to noticeGroups.get(2). No progress dialog is shown for this request.
	 */
	private void requestChildNotice(int groupPosition, String ntNo) {
		String requestURL = String.format(getResources().getString(R.string.wallet_paynow_notice_child_url),
				RequestHelper.getMembershipServerURL(), ntNo);
		HashMap headerProperty = new HashMap();
		headerProperty.put("Position", Integer.toString(groupPosition));
		RequestHelper.requestSgw("VGQ20", requestURL, this, headerProperty, uiHandler);
	}

	/**
	 * Loads url into thumbnailImage through the shared ImageDownloader and imageResizer. The
	 * option asks for rounded corners whose radius and stroke come from dimens, with a black
	 * border at 0x33 alpha (about 20% opacity).
	 */
	private void loadBannerImage(String url) {
		PreprocessImageOption imageOption = new PreprocessImageOption();
		imageOption.setEnableRounding(true, getResources().getDimensionPixelSize(R.dimen.banner_border_radius),
				getResources().getDimensionPixelSize(R.dimen.banner_border_stroke), Color.parseColor("#33000000"));
		ImageDownloader.getInstance(this).loadImage(Uri.parse(url), thumbnailImage, imageResizer, R.drawable.img_wallet_banner_default, imageOption);
	}

	/**
	 * The tag passed to dialog.show is what onDialogBtnClick compares, so any new dialog needs a
	 * matching branch there. Type 100 is the session dialog with exit and confirm buttons; type
	 * 102 is the card list.
	 */
	private void showDialog(String tag, Bundle data) {
		CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

		if( tag.equals("sessionExpiredDialog") ) {
			dialog.setTypeWithData(100, getString(R.string.common_dialog_title_text),
				getString(R.string.common_popup_dialog_retry_text), null,
				getString(R.string.common_popup_dialog_exit_text), getString(R.string.common_popup_dialog_confirm_text));
		}
		else if( tag.equals("paynow_card_list_show") ) {
			// Row 0 is the "select card" title, followed by one AccountName per card in
			// cardEntries order. onDialogBtnClick depends on this one-row offset.
			ArrayList items = new ArrayList();

			items.add( getString( R.string.paynow_detail_pay_infomation_select_card_title ) );

			for( int i = 0; i < cardEntries.size(); ++i )
				items.add( ((SgwVGQ27Entry) cardEntries.get(i)).getValue("AccountName") );

			// If the text now in selectedCardText equals a row, that row is preselected, otherwise
			// row 0. Example: with two cards and the second card's name shown, pos is 2.
			int pos = 0;
			if( items.contains(selectedCardText.getText()) )
				pos = items.indexOf(selectedCardText.getText());

			dialog.setTypeWithData(102, getString(R.string.paynow_detail_pay_infomation_card_list_title), null,
                    items, pos, getResources().getString(R.string.common_popup_dialog_confirm_text), null);
		}

		dialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * Sends a VGQ27 request for one payment method, and the same reply carries both cards and pay
	 * rows. Callers use code "00" with an empty seq to fetch the card list. code and seq are
	 * copied into the header map so the reply can be matched to its request.
	 */
	private void requestPayMethods(String payMethodCode, String payMethodSeq, String useDateYM) {
		String requestURL = String.format(getResources().getString(R.string.wallet_paynow_pay_info_url),
				RequestHelper.getMembershipServerURL(), payMethodCode, payMethodSeq, useDateYM );

		HashMap headerProperty = new HashMap();
		headerProperty.put( payMethodCodeKey, payMethodCode );
		headerProperty.put( payMethodSeqKey, payMethodSeq );

		RequestHelper.requestSgw("VGQ27", requestURL, this, headerProperty, uiHandler);
	}

	/**
	 * Binds every view and listener. initHeaderImage runs only after headerImage is bound, since
	 * it sizes that view.
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scroll_view);

		// back_button is cast to Button but stored as a View. onClick matches it by identity.
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setBackgroundResource(R.drawable.v30_top_btn_arrow);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		logoImage = (ImageView) findViewById(R.id.smart_wallet_logo);
		logoImage.setBackgroundResource(R.drawable.v30_wallet_top_img_logo);
		logoImage.setVisibility(View.VISIBLE);

		rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.Wallet_Body_BG));

		thumbnailImage = (RecyclingImageView)findViewById(R.id.vocie_data_thumbnail);

		registerImage = (ImageView)findViewById(R.id.paynow_register_image);
        registerImage.setOnClickListener(this);

        accountNameText = (TextView)findViewById(R.id.account_name_text);

        guideText = (TextView)findViewById(R.id.guide_text);

        emptyText = (TextView)findViewById(R.id.empty_text);

		actionButton = (Button)findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);

		infoButton = (Button)findViewById(R.id.paynow_info_button);
		infoButton.setOnClickListener(this);

        paymentMethodLayout = (LinearLayout)findViewById(R.id.payment_method_layout);
        paymentMethodText = (TextView)findViewById(R.id.payment_method_text);

        // imageResizer, bannerAdapter, tabButtons and noticeAdapter are created only when still
        // null, so existing instances are kept if initViews runs again.
        if( imageResizer == null ) {
			imageResizer = new ImageResizer(getResources().getDimensionPixelSize(R.dimen.paynow_resizer_max_width),
					getResources().getDimensionPixelSize(R.dimen.paynow_resizer_max_height));
		}

        bannerLayout = (LinearLayout)findViewById(R.id.event_banner);
        // The banner area stays hidden until a VGQ51 section with at least one entry arrives.
        bannerLayout.setVisibility(View.GONE);

		bannerPager = (CustomLoopViewPager)findViewById(R.id.view_pager);
		// Touches on the pager go to onTouch, which also passes them to gestureDetector.
		bannerPager.setOnTouchListener(this);

        if( bannerAdapter == null ) {
            bannerAdapter = new EventBannerViewPagerAdapter(this);
            // Banner clicks come to onClick. They are recognised by the banner_layout view id, and
            // the view's tag is an index into bannerEntries.
            bannerAdapter.setOnClickListener(this);
        }

		bannerIndicator = (CircleIndicator) findViewById(R.id.indicator);
        bannerIndicator.setOnPageSelectedListener(this);
		gestureDetector = new GestureDetector( this, new PaynowDetailTapListener( this ) );

        if( tabButtons == null ) {
            tabButtons = new ArrayList();
            // The order of these adds defines slot numbers 0 to 3, which selectTab, initialTab and
            // the depth mapping in onCreate all use.
            tabButtons.add( (Button) findViewById(R.id.q_button) );
            tabButtons.add( (Button) findViewById(R.id.s_button) );
            tabButtons.add( (Button) findViewById(R.id.u_button) );
            tabButtons.add( (Button) findViewById(R.id.x_button) );

				((Button) tabButtons.get(0)).setText( getString(R.string.paynow_detail_tab_text_outline) );
				((Button) tabButtons.get(1)).setText( getString(R.string.paynow_detail_tab_text_notice) );
				((Button) tabButtons.get(2)).setText( getString(R.string.paynow_detail_tab_text_use) );
				((Button) tabButtons.get(3)).setText( getString(R.string.paynow_detail_tab_text_pay) );
        }

		// Before any reply only slots 0 and 1 can be tapped. updateJoinState opens the other two
		// for joined users.
		for( int i = 0; i < payTabSlots.length; ++i ) {
			((Button) tabButtons.get(payTabSlots[i])).setVisibility(View.VISIBLE);
			((Button) tabButtons.get(payTabSlots[i])).setOnClickListener(this);
		}

        // Sized from wayTabSlots (4), so index i pairs with tabButtons.get(i) in selectTab.
        tabContents = new LinearLayout[wayTabSlots.length];
        tabContents[0] = (LinearLayout)findViewById(R.id.q_layout);
        tabContents[1] = (LinearLayout)findViewById(R.id.s_layout);
        tabContents[2] = (LinearLayout)findViewById(R.id.u_layout);
        tabContents[3] = (LinearLayout)findViewById(R.id.x_layout);

        descriptionText = (TextView) findViewById( R.id.description_text );

        toggleButton = (Button) findViewById( R.id.toggle_button );
        toggleButton.setOnClickListener(this);

        noticeExpandableList = (CustomScrollExpandableListView)findViewById(R.id.expandable);
        Drawable groupIconDrawable = getResources().getDrawable(R.drawable.icon_all_arrow);
        noticeExpandableList.setGroupIndicator(groupIconDrawable);
        // Group clicks go to onGroupClick, which fetches a group's child the first time that group
        // is clicked.
        noticeExpandableList.setOnGroupClickListener(this);
        if( noticeAdapter == null )
            noticeAdapter = new InfomationExListAdapter(this, noticeExpandableList);
        noticeExpandableList.setAdapter(noticeAdapter);

        headerImage = (ImageView) findViewById( R.id.header_image );

        // headerImage must already be bound here because initHeaderImage sets its size and bitmap.
        initHeaderImage();

        wayEmptyLayout = (LinearLayout) findViewById(R.id.paynow_detail_way_empty_layout);

        wayList = (CustomScrollListView) findViewById(R.id.way_list);
        // Starts empty and receives wayEntries when the VGQ23 reply arrives.
        wayAdapter = new PaynowDetailPaynowWayListAdapter(this);
        wayList.setAdapter(wayAdapter);

        payEmptyLayout = (LinearLayout) findViewById(R.id.paynow_detail_pay_empty_layout);
        payList = (CustomScrollListView) findViewById(R.id.pay_list);


        cardSelectLayout = (LinearLayout) findViewById(R.id.paynow_detail_pay_info_card_select_layout);
        selectedCardText = (TextView) findViewById(R.id.paynow_detail_pay_info_card_select_text);
        cardSelectLayout.setOnClickListener(this);

        usageLayoutA = (LinearLayout) findViewById(R.id.paynow_detail_pay_info_xx_use_layout_a);
        usageLayoutB = (LinearLayout) findViewById(R.id.paynow_detail_pay_info_xx_use_layout_b);
        usageLayoutA.setOnClickListener(this);
        usageLayoutB.setOnClickListener(this);

        // Receives payEntries when the VGQ27 reply arrives.
        payAdapter = new PaynowDetailPaynowPayListAdapter(this);
        payList.setAdapter(payAdapter);

	}

	/**
	 * Switches to one slot. All four list views are hidden first, then only the chosen slot's
	 * layout is shown and its button drawn as selected. The list itself is revealed either by a
	 * show runnable posted 50 ms later or, when slot 2 or 3 has no data yet, by the reply branch
	 * after a request.
	 */
	private void selectTab(int slotNumber) {
		noticeExpandableList.setVisibility(View.GONE);
		headerImage.setVisibility( View.GONE );
		wayList.setVisibility( View.GONE );
		payList.setVisibility( View.GONE );

		// The loop runs over tabButtons.size(), which is 4, and indexes tabContents with the same
		// i, so both must have the same length.
		for( int i = 0; i < tabButtons.size(); ++i ) {
			if( i == slotNumber ) {
				tabContents[i].setVisibility(View.VISIBLE);

				((Button) tabButtons.get(i)).setSelected( true );
				((Button) tabButtons.get(i)).setBackgroundResource(R.drawable.v30_wallet_tab_btn_on);
			}
			else {
				tabContents[i].setVisibility(View.GONE);

				((Button) tabButtons.get(i)).setSelected( false );
				((Button) tabButtons.get(i)).setBackgroundResource(R.drawable.v30_wallet_tab_btn_off);
			}
		}

        Runnable showRunnable = null;

		switch( slotNumber ) {
			case 0: { //q_button
                showRunnable = new PaynowDetailHeaderImageShowRunnable(this);
			} break;

			case 1: { //s_button
                showRunnable = new PaynowDetailNoticeListShowRunnable(this);
            } break;

			case 2: { //u_button
				// An empty wayEntries counts as not loaded. A reply with no rows leaves it empty,
				// so the next visit to this slot requests again.
				if( wayEntries == null || wayEntries.isEmpty() )
					requestWayList( Integer.toString(twoValue) );
				else
                    showRunnable = new PaynowDetailWayListShowRunnable(this);
			} break;

			case 3: { //x_button
				// The "00" request returns both the card list and the pay rows. payEntries stays
				// null until a reply actually contains pay rows.
				if( payEntries == null ) {
					requestPayMethods( "00", "", "" ); // 카드 내역도 받아온다
				}
				else
                    showRunnable = new PaynowDetailPayListShowRunnable(this);
			} break;
		}

		// Slots that just sent a request have no runnable. Their reply branch makes the list
		// visible instead.
		if( showRunnable != null ) {
            uiHandler.postDelayed(showRunnable, 50);
        }
	}

	/**
	 * The progress dialog is created with this as cancel listener, so cancelling it reaches
	 * onCancel and cancels the request. The URL takes only the server URL, and no header map is
	 * sent.
	 */
	private void requestWayList(String wayCode) {
		ProgressDialogUtility.showProgressDialog(this, this, "");

        String requestURL = String.format(getResources().getString(R.string.wallet_paynow_way_info_url), RequestHelper.getMembershipServerURL() );

        RequestHelper.requestSgw("VGQ23", requestURL, this, null, uiHandler);
	}

    /**
     * Scales the header bitmap to the full display width while keeping its aspect ratio. RGB_565
     * uses 2 bytes per pixel and has no alpha. Example: a 720x300 image on a 1080 px wide screen
     * gives round(300 / 720 * 1080) = 450, so the layout is 1080x450. If decoding returns null,
     * the view is left unchanged.
     */
    private void initHeaderImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap thumbnailImage = BitmapFactory.decodeResource( this.getResources(), R.drawable.img_paynow_header_top_event, options );
        int imgWidth;
        int imgHeight;
        int displayWidth;
        int displayHeight;

        if( thumbnailImage != null ) {
            imgWidth = thumbnailImage.getWidth();
            imgHeight = thumbnailImage.getHeight();

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            displayWidth = dm.widthPixels;
            displayHeight= Math.round( imgHeight / (float) imgWidth * displayWidth );

            LinearLayout.LayoutParams vpLParams = new LinearLayout.LayoutParams( displayWidth, displayHeight );
            headerImage.setLayoutParams( vpLParams );
            headerImage.setScaleType( ImageView.ScaleType.FIT_XY );
            headerImage.setImageBitmap( thumbnailImage );
        }
    }

	/**
	 * A single combined request whose reply carries the VGQ17, VGQ18, VGQ19 and VGQ51 sections.
	 * The progress dialog shown here is dismissed at the end of that reply's branch in
	 * onListCompleted.
	 */
	private void requestDetailInfo() {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		RequestHelper.requestSgw("VGQ17_VGQ18_VGQ19_VGQ51",
				String.format(getResources().getString(R.string.wallet_paynow_detail_info_url),
						RequestHelper.getMembershipServerURL(), "", "",
						"40"),
										 this, null, uiHandler);

	}

	/**
	 * The package counts as installed when PackageManager can return its ApplicationInfo.
	 * NameNotFoundException is the not-installed case.
	 */
	private boolean isPaynowInstalled() {
		PackageManager pm = getPackageManager();
		try {
			pm.getApplicationInfo("com.priralio.paynow", PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return true;
	}

    //--------------------------------------------------------------------------------------------------------------------//
	// implement OnCancelListener

	@Override
	public void onCancel(DialogInterface dialog) {
		// Reached when the user cancels a progress dialog. The request is cancelled as well, so no
		// reply branch runs later for it.
		ProgressDialogUtility.dismissProgressDialog();

		RequestHelper.cancel();
	}

	// implement OnCancelListener
    //--------------------------------------------------------------------------------------------------------------------//
	
    
    //--------------------------------------------------------------------------------------------------------------------//
	// implement OnClickListener
	
    @Override
	public void onClick(View v) {
		if( tabButtons.contains(v) ) {
			// indexOf gives the slot number because tabButtons was filled in slot order.
			selectTab( tabButtons.indexOf(v) );
		}

		else if( v == backButton ) {
			finish();
		}

		else if( v == toggleButton ) {
			// The button's current text decides the direction. "More" expands to the full
			// Description with up to 1000 lines; otherwise it collapses to OverviewDesc with 2
			// lines. Both paths read overviewEntries.get(0), so the VGQ18 section must have
			// arrived.
			if( toggleButton.getText().equals(getResources().getString(R.string.watchapps_detail_tv_text_more)) ) {
				toggleButton.setText(getResources().getString(R.string.watchapps_detail_tv_text_close));
				toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.icon_detail_arror_up), null);

				descriptionText.setText( ((SgwVGQ18Entry) overviewEntries.get(0)).getValue("Description") );
				descriptionText.setMaxLines( 1000 );
			}
			else {
				toggleButton.setText(getResources().getString(R.string.watchapps_detail_tv_text_more));
				toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.icon_detail_arror_down), null);

				descriptionText.setText( ((SgwVGQ18Entry) overviewEntries.get(0)).getValue("OverviewDesc") );
				descriptionText.setMaxLines( twoValue );
			}
		}

		else if( v == actionButton || v == usageLayoutA || v == usageLayoutB || v == registerImage ) {
			Intent goPaynow = null;
			if( isPaynowInstalled() ) {
				goPaynow = getPackageManager().getLaunchIntentForPackage( "com.priralio.paynow" );
				if( goPaynow != null ) {
					goPaynow.putExtra( "APP_NAME", "smart_wallet" );

					if( v == usageLayoutA || v == usageLayoutB ) {
						goPaynow.putExtra( "DESTINATION", "use_list" );
					}
				}
			}
			else {
				goPaynow = new Intent( Intent.ACTION_VIEW);
				goPaynow.setData( Uri.parse( String.format("market://details?id=%s", "com.priralio.paynow") ) );
			}

			if( goPaynow != null ) {
				startActivity( goPaynow );
				IntroActivity.UsimWalletFinish();
			}
		}

		else if( v == infoButton ) {
			// Opens the customer center URL string with ACTION_VIEW.
			Uri youtubeURI = Uri.parse( getString(R.string.paynow_detail_info_customer_center_url) );
			Intent i = new Intent( Intent.ACTION_VIEW, youtubeURI );

			startActivity( i );
		}

		else if( v == cardSelectLayout ) {
			// With no card list yet, this only sends the "00" request. The reply fills cardEntries
			// but does not open the dialog, so the dialog appears on the next tap.
			if( cardEntries != null )
				showDialog("paynow_card_list_show", null);
			else
				requestPayMethods("00", "", "");
		}

        else if( v.getId() == R.id.banner_layout ) {
            // Sends an analytics event with the EventId of the clicked banner. The view's tag must
            // be an Integer index into bannerEntries, otherwise the cast throws.
            GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_vca_event_category_02),
															getString(R.string.ga_vca_event_action_01),
															((SgwVGQ51Entry) bannerEntries.get( ((Integer) v.getTag()).intValue() )).getValue("EventId"));
        }
	}
	
	// implement OnClickListener
    //--------------------------------------------------------------------------------------------------------------------//
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver is registered before the layout is set and unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		refreshReceiver = new GoOtherActivityReceiver2(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(refreshReceiver, filter);

		setContentView(R.layout.paynow_detail_activity);
		DebugMsg.d("", mClassName + " onCreate() : ");

		// The "depth" extra maps to a slot: "1"→0, "3"→3, "4"→2, "6"→1, and any other value leaves
		// -1. The slot is applied only after the VGQ17 reply and only if its button is visible.
		// Example: "3" for a user who has not joined falls back to slot 0, because slot 3 stays
		// hidden.
		String startPos = getIntent().getStringExtra("depth");

		if (!TextUtils.isEmpty(startPos)) {
			if (startPos.equals("1")) {
				initialTab = 0;
			} else if (startPos.equals("3")) {
				initialTab = 3;
			} else if (startPos.equals("4")) {
				initialTab = 2;
			} else if (startPos.equals("6")) {
				initialTab = 1;
			}
		}

		// database must be ready before the request, because the VGQ17 branch reads and writes the
		// stored join flag.
		database = DatabaseManager.getSingleton(this);

		this.initViews();

		this.requestDetailInfo();
	}
	
	/**
	 * The receiver is unregistered and then set to null, so a second pass skips it. The whole view
	 * tree is then recycled.
	 */
	protected void onDestroy() {

		super.onDestroy();

		if (refreshReceiver != null) {
			refreshReceiver.clearAbortBroadcast();
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	protected void onPause() {
		super.onPause();
	}

    protected void onResume() {
        super.onResume();
    }

	/**
	 * Dispatches on the dialog tag. In the session dialog, button 2 broadcasts a restart, while
	 * button 1 or 100 finishes the wallet. In the card dialog, only button 1 with a real position
	 * acts. The dialog is dismissed in every case, including unknown tags.
	 */
	public void onDialogBtnClick(CustomDialog dlg, int btn_id, boolean isChecked, int position, ArrayList strs) {
        if( dlg.getTag().equals("sessionExpiredDialog") ) {
            if( btn_id == 2 ) {
                sendBroadcast( new Intent( "com.priralio.usimsvcm.ACTION_RESTART" ) );
            }
            else if( btn_id == 1 || btn_id == 100 ) {
                IntroActivity.UsimWalletFinish();
            }
        }

		else if( dlg.getTag().equals("paynow_card_list_show") ) {
			if( position != -1 ) {
				if( btn_id == 1 ) {
					if( position == 0 ) {
						// Row 0 is the title row. Choosing it clears the cards, asks for the full
						// "00" list again and resets the selector text.
						cardEntries.clear();
						payAdapter.notifyDataSetChanged();
						requestPayMethods("00", "", "");

						selectedCardText.setText( R.string.paynow_detail_pay_infomation_select_card_title );
					}
					else {
						// Dialog row p corresponds to card p - 1. Example: row 2 reads
						// cardEntries.get(1). The request is sent only when the code or the seq is
						// non-empty.
						String payMethodCode = ((SgwVGQ27Entry) cardEntries.get(position - 1)).getValue("PayMethodCode");
						String payMethodSeq = ((SgwVGQ27Entry) cardEntries.get(position - 1)).getValue("PayMethodSeq");
						String accountName = ((SgwVGQ27Entry) cardEntries.get(position - 1)).getValue("AccountName");

						if( (payMethodCode != null && !payMethodCode.isEmpty()) || (payMethodSeq != null && !payMethodSeq.isEmpty()) ) {
							requestPayMethods(payMethodCode, payMethodSeq, "");

							selectedCardText.setText(accountName);
						}
					}
				}
			}
		}

		dlg.dismiss();
	}

	/**
	 * Returns false, so the list still expands or collapses the group itself. A group with no
	 * children requests its single child by NotiNo, and the child appears once the VGQ20 reply
	 * calls notifyDataSetChanged.
	 */
	public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
		boolean parentResult = false;

		int childListSize = ((ExpandableDataEntry) noticeGroups.get(groupPosition)).getChildEntries().size();
		if( childListSize == 0 ) {
			requestChildNotice(groupPosition, ((SgwVGQ19Entry) ((ExpandableDataEntry) noticeGroups.get(groupPosition)).getGroupEntry(0)).getValue("NotiNo"));
		}

		return parentResult;
	}

	// IContentListListener
	public void onListCompleted(AbstractContentListWorker sender, ContentListRequest request) {

		// Each of the four sections is applied only when checkResponceData passes for its code, so
		// one section can be applied while another is skipped.
		if (sender instanceof SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) {
			ArrayList list = ((SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) sender).getShowingAds();

			if( checkResponceData(list, "VGQ17", true) == true ) {
				accountEntries = ((SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) sender).getBodyVGQ17Info();

				if (accountEntries != null && accountEntries.isEmpty() == false) {
					// Only "Y" means joined; any other JoinYn value, including an empty one, takes
					// the not-joined path.
					joinYn = ((SgwVGQ17Entry) accountEntries.get(0)).getValue("JoinYn");
					if (joinYn.equals("Y")) {
						updateJoinState(joinedState);
					} else {
						updateJoinState(notJoinedState);
					}
					// Saves and broadcasts only when the value differs from the stored one. The
					// refresh list is positional: [paynow_state, PAYNOW, PN, joinYn].
					if (TextUtils.equals(database.getPaynowJoinYn(), joinYn) == false) {
						database.setPaynowJoinYn(joinYn);
						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
						ArrayList<String> refreshData = new ArrayList<String>();
						refreshData.add(0, "paynow_state");
						refreshData.add(1, "PAYNOW");
						refreshData.add(2, "PN");
						refreshData.add(3, joinYn);

						intent.putStringArrayListExtra("refreshData", refreshData);
						sendBroadcast(intent);
					}
					// Runs after updateJoinState so that button visibility is final. This
					// selectTab call happens before the VGQ18, VGQ19 and VGQ51 sections below are
					// applied.
					if (initialTab != -1 && ((Button) tabButtons.get(initialTab)).getVisibility() == View.VISIBLE) {
						selectTab(initialTab);
					} else {
						selectTab(0);
					}
				}
			}

			if( checkResponceData(list, "VGQ18", true) == true ) {
				overviewEntries = ((SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) sender).getBodyVGQ18Info();

				if( overviewEntries != null && overviewEntries.isEmpty() == false ) {
					// The collapsed short text is shown first, which matches the toggle starting
					// in its "more" state.
					descriptionText.setText( ((SgwVGQ18Entry) overviewEntries.get(0)).getValue("OverviewDesc") );
				}
			}

			if( checkResponceData(list, "VGQ19", true) == true ) {
				ArrayList bodyEntries = ((SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) sender).getBodyVGQ19Info();

				if( bodyEntries != null && bodyEntries.size() > 0 ) {
					for( int i = 0; i < bodyEntries.size(); ++i ) {
						// Each notice becomes its own group with no children yet. Children are
						// fetched on the first click of that group.
						ExpandableDataEntry temp = new ExpandableDataEntry();
						temp.addGroupEntry( bodyEntries.get(i) );
						noticeGroups.add( temp );

					}

					noticeAdapter.setDataSet( noticeGroups );
					noticeAdapter.notifyDataSetChanged();
					noticeExpandableList.setFocusable( false );

					noticeExpandableList.setVisibility( View.VISIBLE );

					//마지막에만 읽을 데이터가 있는지 비교한다.
					if(bodyEntries != null && bodyEntries.size() > 0) {
						// Only the last entry decides the continuation key, and contKey changes
						// only when ContYn is "Y".
						SgwVGQ19Entry lastEntry = (SgwVGQ19Entry) bodyEntries.get(bodyEntries.size() - 1);
						String  tempContKey = lastEntry.getValue("ContKey");
						String  tempContYn = lastEntry.getValue("ContYn");
						if(tempContYn.equals("Y")) {
							if(tempContKey.equals(contKey) == false) contKey = tempContKey;
						}
					}
				}
			}

            if( checkResponceData(list, "VGQ51", true) == true ) {
				bannerEntries = ((SgwVGQ17_VGQ18_VGQ19_VGQ51Worker) sender).getBodyVGQ51Info();

				if( bannerEntries != null && bannerEntries.size() > 0 ) {
					bannerLayout.setVisibility( View.VISIBLE );

					// Swiping and the indicator are enabled only when there is more than one
					// banner. With a single banner the indicator is hidden.
					if( bannerEntries.size() > 1 )
						bannerPager.setSwipeEnabled( true );

					bannerAdapter.setDataSet(bannerEntries);
					bannerPager.setAdapter(bannerAdapter);
					bannerPager.setCurrentItem(0);

					if( bannerEntries.size() > 1 )
		                bannerIndicator.setViewPager(bannerPager, getResources().getDimensionPixelSize(R.dimen.banner_indicator_selected_width),
                                    getResources().getDimensionPixelSize(R.dimen.banner_indicator_width));

                    else
                        bannerIndicator.setVisibility( View.GONE );
				}
				else {
					bannerLayout.setVisibility( View.GONE );
				}
			}

            // Dismissed after all four sections, whether or not each one passed its check.
            ProgressDialogUtility.dismissProgressDialog();
		}

		else if (sender instanceof SgwVGQ20Worker) {

			ArrayList showingAds = ((SgwVGQ20Worker) sender).getShowingAds();
			// Success means Code "200" in the first status entry. Any other code shows a toast of
			// Message followed by the code in brackets, such as "text [500]".
			if( ((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200") ) {
				ArrayList bodyEntries = ((SgwVGQ20Worker) sender).getBodyInfo();

				if( bodyEntries != null && bodyEntries.size() > 0 ) {
					HashMap headers = request.getHeaderProperty();
					String positionStr = (String) headers.get("Position");

					// The group index comes back from the Position header. Only the first body
					// entry is attached as that group's child.
					if( positionStr != null && StringUtils.isNumber(positionStr) ) {
						int groupPosition = Integer.parseInt(positionStr);
						((ExpandableDataEntry) noticeGroups.get(groupPosition)).addChildEntry( bodyEntries.get(0) );

						noticeAdapter.notifyDataSetChanged();
					}
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message")
										+ " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}

		else if (sender instanceof SgwVGQ23Worker) {

			ArrayList showingAds = ((SgwVGQ23Worker) sender).getShowingAds();
			if( ((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200") ) {
				ArrayList bodyEntries = ((SgwVGQ23Worker) sender).getBodyInfo();

				if( bodyEntries != null && bodyEntries.size() > 0 ) {
					ArrayList temp = new ArrayList();
					for( int i = 0; i < bodyEntries.size(); ++i ) {
						// Moves the first entry with MainPayMethodYn "Y" to the front and keeps
						// the others in order. Example: [A, B(Y), C] becomes [B, A, C].
						if( ((SgwVGQ23Entry) bodyEntries.get(i)).getValue("MainPayMethodYn").equals("Y") ) {
							temp.add(bodyEntries.get(i));
							bodyEntries.remove(i);
							break;
						}
					}

					if( temp.size() > 0 ) {
						bodyEntries.add(0, (SgwVGQ23Entry) temp.get(0));
						temp.clear();
					}

					// wayEntries keeps the same list object and only its contents are replaced
					// before it is handed to the adapter.
					wayEntries.clear();
					wayEntries.addAll(bodyEntries);

					wayAdapter.setDataSet(wayEntries);
					wayList.setAdapter(wayAdapter);

					wayList.setVisibility(View.VISIBLE);
					wayEmptyLayout.setVisibility(View.GONE);
				}
				else {
					// An empty body shows the empty layout and leaves wayEntries empty.
					wayEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message")
                                        + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}

			ProgressDialogUtility.dismissProgressDialog();
		}

		else if (sender instanceof SgwVGQ27Worker) {

			ArrayList showingAds = ((SgwVGQ27Worker) sender).getShowingAds();
			if( ((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200") ) {
				ArrayList bodyCardEntries = ((SgwVGQ27Worker) sender).getBodyPayMethodListInfo();
				ArrayList bodyPayListEntries = ((SgwVGQ27Worker) sender).getBodyPayListInfo();

				HashMap headers = request.getHeaderProperty();
				// The code and seq echoed from requestPayMethods tell whether this reply answers
				// the "00" card-list request.
				String payMethodCode = (String) headers.get(payMethodCodeKey);
				String payMethodSeq	 = (String) headers.get(payMethodSeqKey);

				// 카드 내역
				if( bodyCardEntries != null && bodyCardEntries.size() > 0 ) {
					// A non-empty card list replaces cardEntries only for "00" replies. An empty
					// card list in any reply sets cardEntries to a new empty list, so the dialog
					// then shows only its title row.
					if( payMethodCode.equals("00") )
						cardEntries = bodyCardEntries;
				}
				else {
					cardEntries = new ArrayList();
				}

				// 결제 내역
				if( bodyPayListEntries != null && bodyPayListEntries.size() > 0 ) {
					// payEntries is created on the first reply with rows and reused afterwards,
					// with its contents replaced each time.
					if( payEntries == null )
						payEntries = new ArrayList();

					payEntries.clear();
					payEntries.addAll(bodyPayListEntries);

					payAdapter.setDataSet(payEntries);
					payAdapter.notifyDataSetChanged();
					payList.setVisibility(View.VISIBLE);
					payEmptyLayout.setVisibility(View.GONE);
				}
				else {
					// No pay rows hides the list. payEntries keeps whatever it held before.
					payList.setVisibility(View.GONE);
					payEmptyLayout.setVisibility(View.VISIBLE);
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message")
                                        + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}

			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	/**
	 * Each failure callback dismisses the progress dialog. Network failure, parsing failure and
	 * block each show their own toast, session expiry opens the session dialog instead, and
	 * onListFailed shows nothing.
	 */
	public void onNetworkFailed( AbstractContentListWorker sender, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.network_faild_text), Toast.LENGTH_SHORT);
	}

	public void onSessionExpired(AbstractContentListWorker sender, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		showDialog("sessionExpiredDialog", null);
	}

	public void onParsingException( AbstractContentListWorker sender, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.network_faild_parsing), Toast.LENGTH_SHORT);
	}

	public void onNetworkBlock(AbstractContentListWorker sender, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.common_bolck_msg_text), Toast.LENGTH_SHORT);
	}
	
	public void onListFailed( AbstractContentListWorker sender, ContentListRequest request ) {
		ProgressDialogUtility.dismissProgressDialog();
	}
    // IContentListListener
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    //////////////////////////////////////////////////////////////////////////////////////////
    // implement IOnPageSelectedListener
	public void onPageSelectedListener(int pos) {

        // Removes any pending message 0, records the page, and schedules a new message 0 two
        // seconds later when there is more than one banner, so at most one message from this path
        // is pending. Reads bannerEntries, so the VGQ51 section must have set it.
        uiHandler.removeMessages(0);
		currentPage = pos;

		if (bannerEntries.size() > 1) {
			uiHandler.sendMessageDelayed(Message.obtain(uiHandler, 0), 2000);
		}
	}

    // implement IOnPageSelectedListener
    //////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Handles only the banner pager; every other view returns false. On ACTION_MOVE the parent
		// may not intercept, so a horizontal drag stays with the pager, and message 0 is
		// cancelled. On ACTION_UP interception is allowed again and message 0 is scheduled two
		// seconds later. The return value is gestureDetector's result.
		boolean result = false;

		if (v instanceof CustomLoopViewPager) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(false);

				autoSlidePaused = false;

				if (bannerEntries.size() > 1) {
					uiHandler.sendMessageDelayed(Message.obtain(uiHandler, 0), 2000);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				((CustomLoopViewPager) v).requestDisallowInterceptTouchEvent(true);

				autoSlidePaused = true;

				uiHandler.removeMessages(0);
			}

			result = gestureDetector.onTouchEvent(event);
		}

		return result;
	}
}
