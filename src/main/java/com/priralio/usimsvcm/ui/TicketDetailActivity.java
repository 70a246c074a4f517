/*
 * Shows one ticket's detail in one of two layouts picked from the launch intent: with no ticket
 * URL it builds a native issued-ticket screen filled from a VTQ02 detail response, and with a URL
 * it loads that page in a WebView with an OTP header, a JavaScript bridge and custom clients.
 * Every server call goes through RequestHelper.requestSgw with this activity as listener, and
 * onListCompleted routes each reply by worker type, or by ActionId for body-less replies, to
 * update views, the local database and a refresh broadcast. The VTQ02 body list kept in ticketList
 * is the shared state that the sharing, refund, seat, call, web, app and navigation handlers read
 * from its first entry, so those handlers depend on the detail reply having arrived. Dialog button
 * results return through onDialogBtnClick, keyed by the tag each dialog was shown with.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVTQ01Worker;
import com.priralio.usimsvcm.model.SgwVTQ02Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVTQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVTQ02Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomSnsDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.sns.controller.FaceBookHelper;
import com.priralio.usimsvcm.ui.sns.controller.TwitterHelper;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/********************************************************************************
 *  @title   : 티켓 상세를 보여주고 연계서버에 전자발권을 요청하는 클래스
 ********************************************************************************/
public class TicketDetailActivity extends SmartwalletActivity
		implements
			DialogInterface.OnCancelListener,
            View.OnClickListener,
			IContentListListener,
            ICustomDialogBtnListener
{
    // 위도와 경도. -1 로 초기화
    private double latitude = -1;
    /**
     * Together with latitude, holds the start point used when the navigation dialog builds a
     * route; both stay -1 until the navi flow overwrites them with a cached fix or the fallback
     * coordinates below.
     */
    private double longitude = -1;

    /**
     * Fallback start point, used when the member status is "30", the location terms are not
     * agreed, location placement is off, or no cached location exists.
     */
    private static final double SEOUL_LATITUDE = 37.5662952;
    private static final double SEOUL_LONGITUDE = 126.9779451;

    /**
     * Holds at most one running SNS upload: startUploadAsyncTask creates a task only while this is
     * null, and cancelUploadTask resets it to null.
     */
    private SnsUploadTask uploadTask;
    FaceBookHelper faceBookHelper;

    // facebook user permission
    String[] facebookPermissions = {"publish_actions"};

	/**
	 * Extra keys read once in onCreate; only INTENT_TICKET_URL decides which layout is built.
	 */
	public static final String INTENT_TICKET_ID = "ticketId";
	public static final String INTENT_TICKET_NAME = "ticketName";
	public static final String INTENT_TICKET_ORDER_NUM = "ticketOrderNum";
	public static final String INTENT_OTP = "otp";
	public static final String INTENT_TICKET_URL = "ticketUrl";

	// Title
	private LinearLayout titleLayout;
	private Button backButton;
    private TextView titleText;
	/**
	 * Tags compared in onDialogBtnClick; in both of these dialogs, button index 2 leads to a
	 * download or store page.
	 */
	private final String accountTransferTag = "account_transfer_download";
	private final String mobileIspTag = "mobile_isp_download";
    private final String jsAlertTag = "js_alert";
    private final String jsConfirmTag = "js_confirm";

	/**
	 * Tab buttons and content layouts are paired by index, so setIssuedMenu shows layout i exactly
	 * when button i is selected; both arrays are built with length 2 in initIssuedMenu.
	 */
	private Button[] issuedMenuButtons;
	private LinearLayout[] issuedMenuLayouts;

	/**
	 * Tab indexes passed to setIssuedMenu: 0 for the first tab, which is selected on creation and
	 * on state restore.
	 */
	private final int menuIndexFirst = 0;
	private final int menuIndexSecond = 1;

	// Info
	private final int code190 = 190;
	private final int code187 = 187;
	private final int code200 = 200;

	/**
	 * resultZero doubles as the index of the single entry read from ticketList and as the MMS
	 * choice in shareTicket; resultOne is the KakaoTalk choice and the server-state value that
	 * selects the test link.
	 */
	private final int resultZero = 0;
	private final int resultOne = 1;
	private final int resultTwo = 2;

	//전자발권
	private ArrayList ticketList = null;
	/**
	 * Overwritten in onCreate with the intent extras, which may be null; ticketName is later
	 * replaced by the name in the detail reply.
	 */
	private String ticketId = "";
	private String ticketName = "";
	private String ticketOrderNum = "";
	private String ticketUrl = "";

	//----------------------상품 이미지영역----------------------
	private RecyclingImageView ticketImage;

	//----------------------상품 상세 정보영역----------------------
	private TextView orderNoText;    // 예약번호
	private TextView ownerInfoText;    // 사용자 정보
	private TextView openingHoursText;    // 이용 일시
	private Button seatInfoButton;    // 좌석 정보
	private LinearLayout refundLayout;    // 취소 영역
	private TextView refundStatusText;    // 취소 정보 텍스트

	//----------------------상품 이용 매장1영역----------------------
	private TextView placeInfoText;    // 이용 매장명1

	//----------------------상품 매뉴얼영역/ 버튼영역----------------------
	private Button snsButton;     // sns button
	private Button naviButton;    // 길찾기 버튼
	private Button callButton;    // 전화걸기 버튼
	private Button webButton;     // 사이트 보기
	private Button appButton;     // 앱으로 보기

	//----------------------상품 매뉴얼영역/ SNS 그룹영역----------------------
	private ImageView smsIconView;
	private ImageView kakaoIconView;

	// ============================================================
	// 일반 티켓의 웹뷰
	// ============================================================
	WebView webView;            // 전자 발권화면 이동할 웹뷰

	// ============================================================
	// Sns 다이얼로그
	// ============================================================
	private CustomSnsDialog snsDialog;

	// =================================================================================================
	// *** Broadcast Receiver 정의 ***

	// Activity 종료 수신자
	private GoOtherActivityReceiver goOtherActivityReceiver;

	// ================================================================================================
	// *** Database Manager 정의 ***
	// Database 접근 객체 정의
	private DatabaseManager databaseManager;

	/**
	 * One-time value passed into Utility.getTicketHeader on every WebView load, including the
	 * return loads in onNewIntent.
	 */
	private String otp;

	// ================================================================================================
	// *** Handler 정의 ***
	Handler handler = new Handler();

	/**
	 * Both are obtained again on each KakaoTalk share in shareTicket before sendKakaoMessage uses
	 * them.
	 */
	private KakaoLink kakaoLink;
	private KakaoTalkLinkMessageBuilder kakaoTalkLinkBuilder;
	private final String kakaoTalkPackage = "com.kakao.talk";
	/**
	 * One-letter SNS codes written into the srcType of each share link and into the SnsType entry
	 * of the SNS dialog bundle.
	 */
	public static final String SNS_TYPE_KAKAOTALK = "K";
	public static final String SNS_TYPE_FACEBOOK = "F";
	public static final String SNS_TYPE_TWITTER = "T";
	public static final String SNS_TYPE_MMS = "M";

	/**
	 * Obtained in the field initializer, so it is created with this activity before onCreate runs.
	 */
	final TwitterHelper twitterHelper = TwitterHelper.getSingleton(this);

	/**
	 * Set in onCreate and used as the owner of the progress dialog in startUploadAsyncTask.
	 */
	Context activityContext;
    // ================================================================================================
    // *** Override Method 정의 ***

    /*******************************************************************************
     * Function Name : onCreate
     * Description : Activity onCreate
     *******************************************************************************/
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Registers the receiver for the app-wide GO_OTHER_ACTIVITY action; onDestroy unregisters
		// it, so the two must stay paired.
		super.onCreate(savedInstanceState);

		IntentFilter tempFilter = new IntentFilter();

		// ============================================================
		// Activity 종료 Receiver 정의
		// ============================================================
		goOtherActivityReceiver = new GoOtherActivityReceiver(this);
		tempFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");

		registerReceiver(goOtherActivityReceiver, tempFilter);
		// ============================================================

		// DatabaseManager 접근 객체 생성
		databaseManager = DatabaseManager.getSingleton(this);

		// Application Field
		final Intent intent = getIntent();
		activityContext = this;

		// Extras may be null: the title guards a null name, and TextUtils.isEmpty treats a null
		// URL like an empty one.
		ticketId = intent.getStringExtra(INTENT_TICKET_ID);
		ticketName = intent.getStringExtra(INTENT_TICKET_NAME);
		ticketOrderNum = intent.getStringExtra(INTENT_TICKET_ORDER_NUM);
		otp = intent.getStringExtra(INTENT_OTP);
		ticketUrl = intent.getStringExtra(INTENT_TICKET_URL);

		// Example: no ticketUrl extra gives the issued layout and a VTQ02 request; a non-empty
		// ticketUrl gives the WebView layout and no detail request, leaving ticketList null.
		if (TextUtils.isEmpty(ticketUrl))
		{
			initTicketIssuedLayout();
		}
		else
		{
			initTicketUnIssuedLayout();
		}
	}

	/*******************************************************************************
	 * Method Name : initTicketIssuedLayout
	 * Description : 발권된 티켓 레이아웃 생성
	 *******************************************************************************/
	private void initTicketIssuedLayout()
	{
		// Binds every view of the issued layout before initIssuedMenu and setIssuedMenu run, since
		// those index into the tab arrays built from these views.
		setContentView(R.layout.ticket_detail_issued_layout);

		titleLayout = findViewById(R.id.title_bar);
		titleLayout.setBackgroundColor(Color.parseColor("#5b5b5b"));

		backButton = titleLayout.findViewById(R.id.close_btn);
		backButton.setBackgroundResource(R.drawable.b_top_title_bar_btn_cancel_ic_selector);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = titleLayout.findViewById(R.id.title_text);
		titleText.setVisibility(View.VISIBLE);
		if (ticketName != null)
		{
			titleText.setText(ticketName);
		}

		ticketImage = findViewById(R.id.ticket_image);
		orderNoText = findViewById(R.id.ticket_order_no_text);
		ownerInfoText = findViewById(R.id.ticket_owner_info_text);
		openingHoursText = findViewById(R.id.ticket_opening_hours_text);
		seatInfoButton = findViewById(R.id.ticket_seat_info_button);
		seatInfoButton.setOnClickListener(this);

		refundLayout = findViewById(R.id.ticket_refund_layout);
		refundLayout.setOnClickListener(this);
		refundStatusText = findViewById(R.id.ticket_refund_status_text);

		placeInfoText = findViewById(R.id.use_place_content_text);

		snsButton = findViewById(R.id.ticket_sns_button);
		snsButton.setOnClickListener(this);

		naviButton = findViewById(R.id.ticket_navi_button);
		naviButton.setOnClickListener(this);

		callButton = findViewById(R.id.ticket_call_button);
		callButton.setOnClickListener(this);

		webButton = findViewById(R.id.ticket_web_button);
		webButton.setOnClickListener(this);

		appButton = findViewById(R.id.ticket_app_button);
		appButton.setOnClickListener(this);

		// initIssuedMenu must come first: setIssuedMenu loops over the arrays it creates.
		initIssuedMenu();
		setIssuedMenu(menuIndexFirst);

		// The detail is requested only when both the order number and the ticket id are present;
		// otherwise the screen keeps the layout defaults and ticketList stays null.
		if (!TextUtils.isEmpty(ticketOrderNum) && !TextUtils.isEmpty(ticketId))
		{
			requestTicketDetail();
		}
	}

	/*******************************************************************************
	 * Method Name : shareTicket
	 * Description : MMS(0) 또는 카카오톡(1)으로 티켓 정보 공유
	 *******************************************************************************/
	private void shareTicket(int positon)
	{
		// Does nothing until the detail reply has filled ticketList; one message body built from
		// entry 0 serves both MMS and KakaoTalk.
		if (ticketList != null && !ticketList.isEmpty())
		{
			String ticketName = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("TicketName");
			String orderNo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("OrderNo");
			String receiveSeatNo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("ReceiveSeatNo");
			String placeInfo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("PlaceInfo");
			String openingHours = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("OpeningHours");
			// Format arguments in order: ticket name, order number, seat numbers, place plus "/"
			// plus the formatted opening time, and a share link tagged with the MMS type, which is
			// used for KakaoTalk as well.
			String mmsBody = String.format(getString(R.string.mms_default_message_ticket), ticketName, orderNo, receiveSeatNo, placeInfo + "/" + StringUtils.formatDateYyyyMmDdHhMm(openingHours), buildSnsLink(SNS_TYPE_MMS, ticketId));

			// Position 0 opens the SMS/MMS composer with the body prefilled through the sms_body
			// extra; any position other than 0 or 1 does nothing.
			if (positon == resultZero)
			{
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", mmsBody);
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
			}

			if (positon == resultOne)
			{
				try
				{
                    PackageManager pmg = getPackageManager();
                    Intent launchIntent = pmg.getLaunchIntentForPackage(kakaoTalkPackage);

                    // A null launch intent means KakaoTalk is not installed, so its store page is
                    // opened instead of sending.
                    if (launchIntent == null)
					{
						   Intent intent = new Intent(Intent.ACTION_VIEW);
						   intent.setData(Uri.parse(String.format("market://details?id=%s", kakaoTalkPackage)));

						   startActivity(intent);
					}
					else
					{
						// Only this path can throw KakaoParameterException here; it is logged and
						// the share is dropped without a message to the user.
						kakaoLink = KakaoLink.getKakaoLink(this);
						kakaoTalkLinkBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
						sendKakaoMessage(mmsBody);
					}
				}
				catch (KakaoParameterException e)
				{
					DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
				}
			}
		}
	}

	/*******************************************************************************
	 * Function Name : initIssuedMenu
	 * Description : 탭레이아웃 생성 및 뷰설정
	 *******************************************************************************/
	private void initIssuedMenu()
	{
		// The null guards let repeated calls reuse the existing arrays; the icon scaling below
		// sits outside them and runs on every call.
		if (issuedMenuButtons == null)
		{
			issuedMenuButtons = new Button[2];
			issuedMenuButtons[0] = findViewById(R.id.ticket_detail_tab_btn_1);

			issuedMenuButtons[0].setText(getString(2130847 + 2131228000 - 2131228000 == 0 ? 0 : 2131230847));

			issuedMenuButtons[1] = findViewById(R.id.ticket_detail_tab_btn_2);
			issuedMenuButtons[1].setText(getString(R.string.faq));

			// Each button is shown and routed to onClick, which matches the clicked view by
			// identity against these array elements.
			for (Button issuedMenuButton : issuedMenuButtons)
			{
				issuedMenuButton.setVisibility(View.VISIBLE);
				issuedMenuButton.setOnClickListener(this);
			}
		}
		if (issuedMenuLayouts == null)
		{
			issuedMenuLayouts = new LinearLayout[2];
			// Index 0 is the manual layout and index 1 the SNS group layout, matching the two tab
			// buttons above.
			issuedMenuLayouts[0] = findViewById(R.id.ticket_manual_title_layout);
			issuedMenuLayouts[1] = findViewById(R.id.ticket_manual_sns_group_layout);
		}

		// mms icon을 위한 크기 설정
		smsIconView = findViewById(R.id.sns_image_mms);
		// Both images are sized by setScaledBitmap to the full screen width with their aspect
		// ratio kept.
		setScaledBitmap(smsIconView, R.drawable.ticket_guide);

		// kakao icon을 위한 크기 설정
		kakaoIconView = findViewById(R.id.sns_image_kakao);
		setScaledBitmap(kakaoIconView, R.drawable.ticket_faq);
	}

	/*******************************************************************************
	 * Function Name : setScaledBitmap
	 * Description : 화면 너비에 맞춰 비율대로 이미지 크기를 정해 ImageView에 설정
	 *******************************************************************************/
	private void setScaledBitmap(ImageView imageView, int resourceId)
	{
		// 이미지 리소스 처리
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel,
		// halving the memory of the decoded image.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), resourceId, options);

		// A failed decode returns null, and the ImageView is then left unchanged.
		if (originalBitmap != null)
		{
			int originalWidth = originalBitmap.getWidth();
			int originalHeight = originalBitmap.getHeight();

			// Bring SCREEN PIXEL
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int screenWidth = metrics.widthPixels;
			// Height follows the image's aspect ratio; the float cast avoids integer division,
			// e.g. a 720x360 bitmap on a 1080-pixel-wide screen gives 360 / 720 * 1080 = 540.
			int screenHeight = Math.round((float) originalHeight / originalWidth * screenWidth);

			// FIT_XY stretches the bitmap to exactly these bounds, which already keep the original
			// ratio, so the image is scaled without distortion.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setImageBitmap(originalBitmap);
		}
	}

	/**
	 * Runs a TicketDetailApkDownloadTask for the given URL; the task is created per call and not
	 * kept in a field.
	 */
	void startDownloadTask(String url)
	{
		TicketDetailApkDownloadTask downloadTask = new TicketDetailApkDownloadTask(this);
		downloadTask.execute(url);
	}

	/*******************************************************************************
	 * <p>
	 * CustomDialog called
	 * <p>
	 *******************************************************************************/
	private void showCustomDialog(String tag, Bundle data)
	{
		// The tag both selects the dialog's content and becomes its fragment tag, which
		// onDialogBtnClick reads back to route the button result; a tag matching no branch shows
		// the dialog unconfigured.
		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);

		if (tag.equals("sns_list_show"))
		{
			// List order sets the selected index reported back: 0 is MMS and 1 is KakaoTalk,
			// matching the positions shareTicket handles.
			ArrayList itemList = new ArrayList();
			itemList.add(getString(R.string.sns_share_mms));
			itemList.add(getString(R.string.sns_share_kakao));

			ArrayList iconList = new ArrayList();
			iconList.add(R.drawable.c_popup_sns_ic_mms);
			iconList.add(R.drawable.c_popup_sns_ic_kakao);

			customDialog.setTypeWithData(103, getString(R.string.sns_share), null, itemList, iconList, null, null);
		}
		else if (tag.equals("use_place_navi_select"))
		{
			// Order 0 to 3 must match the four index branches of the use_place_navi_select case in
			// onDialogBtnClick.
			ArrayList arrStr = new ArrayList();
			arrStr.add(getResources().getString(R.string.naver_map));
			arrStr.add(getResources().getString(R.string.daum_map));
			arrStr.add(getResources().getString(R.string.google_map));
			arrStr.add(getResources().getString(R.string.kimgisa_map));

			customDialog.setTypeWithData(101, getString(R.string.select), null, arrStr, null, null);
		}
		else if (tag.equals("sessionExpiredDialog"))
		{
			// onDialogBtnClick handles index 2 with a restart broadcast and indexes 1 and 100 with
			// IntroActivity.UsimWalletFinish.
			customDialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.session_expired_body), null, getString(R.string.finish), getString(R.string.confirm));
		}
        else if (tag.equals("location_service_yack_yn"))
        {
            // Carries the location terms id, which onDialogBtnClick reads back through
            // getSimpleData for either agreeing or opening the terms screen.
            customDialog.setSimpleData(data);
            customDialog.setTypeWithData(27, getString(R.string.location_service_yack_yn_title), getString(R.string.location_service_yack_yn_body), null, getResources().getString(R.string.disagree), getResources().getString(R.string.agree));
        }
        else if (tag.equals("gps_setting_noti"))
        {
            customDialog.setTypeWithData(100, getString(R.string.gps_title), getString(R.string.gps_body), null, getString(R.string.gps_setting), null);
        }

		customDialog.show(getSupportFragmentManager(), tag);
	}

    private void requestLocationAgreement(String locationTermsId, String locationTermsYn)
    {
        // Sends VGA30 with three empty arguments plus the terms id and agreement flag; the reply
        // arrives as a body-less response whose ActionId is VGA30.
        RequestHelper.requestSgw("VGA30",
                String.format(getResources().getString(R.string.request_VGA30),
                        RequestHelper.getMembershipServerURL(), "", "", "", locationTermsId, locationTermsYn), this, null, handler);
    }

	/**
	 * Builds a plain Dialog for a JavaScript alert or confirm raised by the page; jsResult goes to
	 * every listener so the page receives an answer whichever way the dialog is closed.
	 */
	final void showJsDialog(final String tag, String message, final JsResult jsResult)
	{
		final Dialog customDialog = new Dialog(this);
		LayoutInflater inflater;
		View superLayout;
		View alertLayout;
		TextView titleText;
		Button confirmBtn;
		Button cancelBtn;
		TextView messageExplainText;
		LinearLayout alertLinLayout;

		// Default Layout Inflater
		inflater = getLayoutInflater();

		superLayout = inflater.inflate(R.layout.custom_dialog_layout, null);

		titleText = (TextView) superLayout.findViewById(R.id.common_dialog_title_text);
		// Variable names and view ids cross here: confirmBtn holds the cancel_btn view and
		// cancelBtn holds confirm_btn, and the listeners below are attached by these variables.
		confirmBtn = (Button) superLayout.findViewById(R.id.cancel_btn);

		titleText.setText(getString(R.string.alram));

		// body
		alertLinLayout = (LinearLayout) superLayout.findViewById(R.id.common_dialg_base_layer);

		cancelBtn = (Button) superLayout.findViewById(R.id.confirm_btn);
		cancelBtn.setVisibility(View.VISIBLE);
		cancelBtn.setText(getString(R.string.confirm));

		confirmBtn.setOnClickListener(new TicketDetailCancelClickListener(this, jsResult, customDialog));
		// confirm_btn, labelled confirm, answers the page yes (or, in a download dialog, opens the app's download); cancel_btn and the back key answer no.
		cancelBtn.setOnClickListener(new TicketDetailDialogClickListener(this, tag, jsResult, customDialog));

        // The page's script waits until jsResult is answered, which is why keys get a listener and
        // outside touches are made not to close the dialog.
        customDialog.setOnKeyListener(new TicketDetailDialogKeyListener(this, jsResult));

        // Layout setup
		alertLayout = inflater.inflate(R.layout.include_custom_dialog_default_text, null);
		messageExplainText = (TextView) alertLayout.findViewById(R.id.body_set_first_line);

		messageExplainText.setText(message);
		alertLinLayout.addView(alertLayout);

        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Layout background
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 외부 영억 터치시 dialog가 닫히지 않게 하기
        customDialog.setCanceledOnTouchOutside(false);

        if (superLayout != null)
        {
            customDialog.setContentView(superLayout);
        }

        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        params.dimAmount = 0.7f;
        customDialog.show();
	}

	/*******************************************************************************
	 * <p>
	 * TickckAck 보내는 method
	 * <p>
	 *******************************************************************************/
	private void sendTicketAck(ArrayList model)
	{
		// Joins each entry's OrderNo, TicketAck and TicketId with "|" in list order, so position i
		// in each joined string belongs to entry i; e.g. entries (A, Y, 1) and (B, N, 2) give
		// "A|B", "Y|N" and "1|2".
		final String reqArg = getResources().getString(R.string.request_VTQ01_ack);
		String orderNo = "";
		String ticketAck = "";
		// This local shadows the ticketId field, which the loop leaves untouched.
		String ticketId = "";

		// A separator is added only once a joined string is non-empty.
		for (int i = 0; i < model.size(); i++)
		{
			if (orderNo.isEmpty())
			{
				orderNo = ((SgwVTQ01Entry) model.get(i)).getValue("OrderNo");
			}
			else
			{
				orderNo = orderNo + "|" + ((SgwVTQ01Entry) model.get(i)).getValue("OrderNo");
			}

			if (ticketAck.isEmpty())
			{
				ticketAck = ((SgwVTQ01Entry) model.get(i)).getValue("TicketAck");
			}
			else
			{
				ticketAck = ticketAck + "|" + ((SgwVTQ01Entry) model.get(i)).getValue("TicketAck");
			}

			if (ticketId.isEmpty())
			{
				ticketId = ((SgwVTQ01Entry) model.get(i)).getValue("TicketId");
			}
			else
			{
				ticketId = ticketId + "|" + ((SgwVTQ01Entry) model.get(i)).getValue("TicketId");
			}
		}

		final String formattedArg = String.format(reqArg, RequestHelper.getMembershipServerURL(), orderNo, ticketAck, ticketId);
		// One ACK call covers every entry of the VTQ01 reply, both the stored ones and the failed
		// ones.
		RequestHelper.requestSgw("ACK", formattedArg, this, null, handler);
	}

	final void showSnsDialog(String snsType)
	{
		// This activity is the dialog's click listener, so its sns_cancel and sns_share buttons
		// arrive in onClick, which reads the dialog through this field.
		snsDialog = new CustomSnsDialog(this, createSnsBundle(snsType), this);
		snsDialog.show();
	}

	private void sendRefreshBroadcast(String type, String extraUniqueId)
	{
		// Receivers read the extra list by position: 0 is the action ("issue" or "update"), 1 is
		// the order number, 2 is the fixed content type "TK".
		Intent couponRefreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> refreshData = new ArrayList<String>();
		refreshData.add(0, type);
		refreshData.add(1, extraUniqueId);
		refreshData.add(2, "TK");
		couponRefreshIntent.putStringArrayListExtra("refreshData", refreshData);

		sendBroadcast(couponRefreshIntent);
	}

    private void initWebView()
    {
        // JavaScript is enabled for the bridge and for the alerts and confirms that reach
        // showJsDialog.
        webView.getSettings().setJavaScriptEnabled(true);
        // Extra headers apply only to the loadUrl call that passes them, so the later return loads
        // in onNewIntent pass the OTP header again.
        webView.loadUrl(ticketUrl, Utility.getTicketHeader(otp));

        webView.setWebViewClient(new TicketDetailWebViewClient(this));
        webView.setWebChromeClient(new TicketDetailChromeClient(this));
        // Exposes TicketDetailJsBridge to the page's script under the name "android".
        webView.addJavascriptInterface(new TicketDetailJsBridge(this), "android");
    }

	private void sendKakaoMessage(String text)
	{
		try
		{
			// Adds the text to the builder, then builds and sends in one step; a parameter error
			// is only logged.
			kakaoTalkLinkBuilder.addText(text);
			kakaoLink.sendMessage(kakaoTalkLinkBuilder.build(), this);
		}
		catch (KakaoParameterException e)
		{
			DebugMsg.d("CHECKS", "[CHECKS] KakaoParameterException : " + e.toString());
		}
	}

	/*******************************************************************************
	 * <p>
	 * Upload to SNS.
	 * <p>
	 * <p>
	 * @param snsType the sns type
	 * @param message the message
	 *******************************************************************************/
	final void uploadToSns(String snsType, String message)
	{
 		// Type F goes to Facebook; any other type, in practice T, takes the Twitter branch.
 		if (snsType.equals(SNS_TYPE_FACEBOOK))
		{
             // Uploading to facebook in Share Action.
             // Create Data Bundle for Changing image, message text at once
             FaceBookHelper.FacebookDataBundle facebookDataBundle = faceBookHelper.new FacebookDataBundle();
             // The title wraps the ticket name in brackets followed by a space; the link carries
             // the Facebook type so the server can tell where the visit came from.
             facebookDataBundle.title = "[" + ticketName + "] ";
             facebookDataBundle.link = buildSnsLink(SNS_TYPE_FACEBOOK, ticketId);
			// The thumbnail is set only once the detail has loaded; otherwise the bundle's
			// thumbnailUrl keeps its default.
			if (ticketList != null && !ticketList.isEmpty())
			{
				facebookDataBundle.thumbnailUrl = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("TicketImgUrl");
			}
			 facebookDataBundle.msg = message;
			facebookDataBundle.description = UsimsvcmApplication.getContext().getString(R.string.sns_post_default_msg_2);

             faceBookHelper.uploadFacebook(this, facebookDataBundle, 1, new TicketSnsListener(this));
        }
        else
        {
             // upload to the twitter
             String twitterTxt = message + "\n\n" + buildSnsLink(SNS_TYPE_TWITTER, ticketId);
             String twitterImgFilePath = "";

             twitterHelper.uploadTwitter(twitterTxt, twitterImgFilePath, new TicketSnsListener(this));
        }
    }

	/*******************************************************************************
	 * <p>
	 * SNS Bundle create
	 * <p>
	 * <p>
	 * @param snsType the sns type
	 * @return the bundle
	 *******************************************************************************/
	private Bundle createSnsBundle(String snsType)
	{
		// Keys are read by CustomSnsDialog; the coupon-named keys carry ticket values, and the
		// store name is always empty for tickets.
		Bundle snsData = new Bundle();

		String snsLink = buildSnsLink(snsType, ticketId);
		snsData.putString("SnsType", snsType);
		snsData.putString("SnsTitle", getString(R.string.sns_post_default_msg));
		snsData.putString("SnsTag", getString(R.string.sns_post_default_tag));
		snsData.putString("SnsCouponName", ticketName);
		snsData.putString("SnsStoreName", "");
		snsData.putString("SnsLink", snsLink);

		// Stays an empty string when the detail has not loaded, so the dialog always receives a
		// non-null image URL.
		String snsTicketImageUrl = "";
		if (ticketList != null && !ticketList.isEmpty())
		{
			snsTicketImageUrl = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("TicketImgUrl");
		}
		snsData.putString("SnsCouponImageUrl", snsTicketImageUrl);

		return snsData;
	}

	private String buildSnsLink(String sendType, String serviceId)
	{
		String callUrl = "";
		String smartwalletUrl = "";

		try
		{
			// Example: type M and id 123 give "action=Ticket&srcType=M&serviceId=123", URL-encoded
			// to "action%3DTicket%26srcType%3DM%26serviceId%3D123", whose bytes are then
			// Base64-encoded and put into the server URL template.
			String encodeTxt = URLEncoder.encode("action=Ticket&srcType=" + sendType + "&serviceId=" + serviceId, "UTF-8");
			// After URL encoding the text is pure ASCII, so getBytes yields the same bytes under
			// any default charset.
			callUrl = Base64.base64Encode(encodeTxt.getBytes());
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is a charset every Java runtime must support, so this branch does not run in
			// practice; if it did, the link would carry an empty parameter.
			e.printStackTrace();
		}

		// Server state 1 selects the test app-check URL; any other value selects the production
		// one.
		if (databaseManager.getSGWServerState() == resultOne)
		{
			smartwalletUrl = getString(R.string.wallet_server_appcheck_url_test);
		}
		else
		{
			smartwalletUrl = getString(R.string.wallet_server_appcheck_url_real);
		}

        return String.format(smartwalletUrl, callUrl);
    }

	// =============================================================================
	// 티켓 상세 요청
	// =============================================================================
	private void requestTicketDetail()
	{
		// The progress dialog gets this activity as its cancel listener, so cancelling it reaches
		// onCancel and cancels the pending request; the SgwVTQ02Worker branch of onListCompleted
		// dismisses it.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		final String reqArgs = getResources().getString(R.string.request_VTQ02);
		final String formattedArgs = String.format(reqArgs, RequestHelper.getMembershipServerURL(), ticketOrderNum, ticketId);

		RequestHelper.requestSgw("VTQ02", formattedArgs, this, null, handler);
	}

	// =============================================================================
	// 티겟 취소 요청
	// =============================================================================
	private void requestRefund()
	{
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		// The refund reply comes back as a body-less response with ActionId VTA03, handled in
		// onListCompleted.
		final String reqArgs = getResources().getString(R.string.request_VTA03);
		final String formattedArgs = String.format(reqArgs, RequestHelper.getMembershipServerURL(), ticketOrderNum, ticketId);

		RequestHelper.requestSgw("VTA03", formattedArgs, this, null, handler);
	}

    private void requestLocationTerms()
    {
        // No progress dialog is shown for VGQ30; its reply continues the navigation flow in the
        // SgwVGQ30Worker branch.
        RequestHelper.requestSgw("VGQ30",
                String.format(getResources().getString(R.string.request_VGQ30), RequestHelper.getMembershipServerURL()), this, null, handler);
    }

    private void dismissSnsDialog()
	{
		// Reached only from the SNS dialog's own buttons, so snsDialog has already been set by
		// showSnsDialog.
		snsDialog.dismiss();
	}

	final void cancelUploadTask()
	{
		// Resetting the field lets the next startUploadAsyncTask create a fresh task.
		if (uploadTask != null)
		{
			uploadTask.cancelUpload();
			uploadTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 comes from the location terms screen opened in onDialogBtnClick; code 2
		// from the GPS settings screen is not acted on here.
		super.onActivityResult(requestCode, resultCode, data);

        // 위치기반 약관 화면에서 동의한 경우 동의 요청
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            String locationTermsId = data.getStringExtra("locationTermsId");
            String locationTermsYn = data.getStringExtra("agreeType");

            // Only an agreeType of exactly "Y" sends the agreement; null, empty or any other value
            // sends nothing.
            if (!(locationTermsYn == null || locationTermsYn.isEmpty() || !locationTermsYn.equals("Y")))
                requestLocationAgreement(locationTermsId, locationTermsYn);
        }
    }

	public static boolean isPackageInstalled(Context ctx, String pkgName)
	{
		try
		{
			ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * CTN 값이 없거나 12자리가 아닐때 빈값 리턴
	 */
	public String getCTN(String ctn)
	{
		// Input must be exactly 12 characters; the character at index 3 is always dropped, and
		// index 4 is dropped too when it is "0". Example: "010001234567" becomes "0101234567" and
		// "010012345678" becomes "01012345678".
		if (TextUtils.isEmpty(ctn) || ctn.length() != 12)
			return "";

		return ctn.substring(4, 5).equals("0") ? ctn.substring(0, 3) + ctn.substring(5, 8) + ctn.substring(8) : ctn.substring(0, 3) + ctn.substring(4, 8) + ctn.substring(8);
	}

	/**
	 * 현재 위치값(캐싱된 좌표)을 가져 오기
	 */
	public void getCacheCurrentLocation()
	{
		// Uses only a cached fix; with none, the start point falls back to the fixed coordinates.
		Location location = LocationUtility.requestCacheLocation();
        if (location != null)
        {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        else
        {
            latitude = SEOUL_LATITUDE;
            longitude = SEOUL_LONGITUDE;
        }
	}

	/*******************************************************************************
	 * Method Name : initTicketUnIssuedLayout
	 * Description : 미 발권된 티켓 레이아웃 생성
	 *******************************************************************************/
	public void initTicketUnIssuedLayout()
	{
		// The WebView layout binds no tab or detail views, so those fields stay null in this mode;
		// onRestoreInstanceState checks ticketUrl for that reason.
		setContentView(R.layout.ticket_detail_webview_layout);

		titleLayout = findViewById(R.id.title_bar);
		titleLayout.setBackgroundColor(Color.parseColor("#5b5b5b"));

		backButton = titleLayout.findViewById(R.id.close_btn);
		backButton.setBackgroundResource(R.drawable.b_top_title_bar_btn_cancel_ic_selector);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = titleLayout.findViewById(R.id.title_text);
		titleText.setVisibility(View.VISIBLE);
		if (ticketName != null)
		{
			titleText.setText(ticketName);
		}

		// webView must be bound before initWebView, which configures it and starts the first load.
		webView = findViewById(R.id.ticket_webview);

		initWebView();
	}

	@Override
	public void onClick(View v)
	{
		// Views are matched by identity in this order; the last two branches match by id because
		// those buttons belong to the CustomSnsDialog layout.
		if (v == backButton)
		{
			finish();
		}
		else if (v == issuedMenuButtons[0])
		{
			setIssuedMenu(menuIndexFirst);
		}
		else if (v == issuedMenuButtons[1])
		{
			setIssuedMenu(menuIndexSecond);
		}
		else if (v == refundLayout)
		{
			// Status "60" only shows a not-refundable toast; any other status asks for
			// confirmation in a dialog tagged ticketRefundDialog, whose button index 1 calls
			// requestRefund.
			if (ticketList != null)
			{
				String contentStatus = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("ContentStatus");
				if (contentStatus.equals("60"))
				{
					Utility.showToast(this, getString(R.string.ticket_non_refund_noti), Toast.LENGTH_SHORT);
				}
				else
				{
					CustomDialog customDialog = new CustomDialog();
					customDialog.setTypeWithData(getString(R.string.alram), String.format(getString(R.string.ticket_refund_dialog_body), ticketName), 100, getString(R.string.confirm), getString(R.string.cancel));
					customDialog.show(getSupportFragmentManager(), "ticketRefundDialog");
					customDialog.setBtnListener(this);
				}
			}
		}
		else if (v == seatInfoButton)
		{
			if (ticketList != null)
			{
				// Seat numbers are "|"-separated, e.g. "A1|A2|A3" gives three rows; the pipe is
				// escaped because split takes a regular expression in which "|" means alternation.
				String receiveSeatNo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("ReceiveSeatNo");
				String arr[] = receiveSeatNo.split("\\|");
				ArrayList arrStr = new ArrayList();
				for (int i = 0; i < arr.length; i++)
				{
					arrStr.add(arr[i]);
				}

				CustomDialog customDialog = new CustomDialog();
				customDialog.setTypeWithData(101, getString(R.string.seat_dialog_title), getString(R.string.confirm));
				customDialog.setListStrArrWithInitPosition(arrStr, -1);
				customDialog.show(getSupportFragmentManager(), "ticketSeatInfoDialog");
				customDialog.setBtnListener(this);
			}
		}
		else if (v == snsButton)
		{
			showCustomDialog("sns_list_show", null);
		}
		else if (v == naviButton)
		{
            // Member status "30" skips the location flow and starts from the fixed point;
            // otherwise unagreed terms fetch them through VGQ30, location placement on uses the
            // cached fix, and placement off offers the GPS settings.
            if (databaseManager.getMemberStatus().equals("30"))
            {
                latitude = SEOUL_LATITUDE;
                longitude = SEOUL_LONGITUDE;
                showCustomDialog("use_place_navi_select", null);
            }
            else
            {
                if (databaseManager.getLocationServiceYackYN().equals("N"))
                {
                    latitude = SEOUL_LATITUDE;
                    longitude = SEOUL_LONGITUDE;
                    requestLocationTerms();
                }
                else if (LocationUtility.isPlacementInfoOn())
                {
                    getCacheCurrentLocation();
                    showCustomDialog("use_place_navi_select", null);
                }
                else
                {
                    latitude = SEOUL_LATITUDE;
                    longitude = SEOUL_LONGITUDE;
                    showCustomDialog("gps_setting_noti", null);
                }
            }
		}
		else if (v == callButton)
		{
			// ACTION_DIAL opens the dialer with the number filled in and places no call, so no
			// call permission is needed.
			Uri number = Uri.parse("tel:" + ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("Tel"));
			Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
			startActivity(callIntent);
		}
		else if (v == webButton)
		{
			Uri webpage = Uri.parse(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("WebUrl"));
			Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
			startActivity(webIntent);
		}
		else if (v == appButton)
		{
			String packageName = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("AppPackage");
			Intent appIntent;

			// An installed app is launched directly; otherwise its store page is opened.
			if (Utility.isInstalledApplication(this, packageName))
			{
				 appIntent = getPackageManager().getLaunchIntentForPackage(packageName);
			}
			else
			{
				Uri uri = Uri.parse("market://details?id=" + packageName);
				appIntent = new Intent(Intent.ACTION_VIEW, uri);
			}
			startActivity(appIntent);
		}
		else if (v.getId() == R.id.sns_cancel)
		{
			dismissSnsDialog();
		}
		else if (v.getId() == R.id.sns_share)
		{
			// For Twitter a character count below zero is treated as over the limit, so the exceed
			// toast shows and the dialog stays open.
			if ((snsDialog.getSnsType().equals(SNS_TYPE_TWITTER)) && (snsDialog.getCharacterCount() < 0))
			{
				Utility.showToast(this, getString(R.string.sns_character_exceed), Toast.LENGTH_SHORT);
			}
			else
			{
				// The type and text are read from the dialog before it is dismissed.
				startUploadAsyncTask(snsDialog.getSnsType(), snsDialog.getSnsMessageText());
				dismissSnsDialog();
			}
		}
	}

	protected void startUploadAsyncTask(String networkName, String messageText)
	{
		// The progress dialog is shown before the null check, so it appears on every call, while a
		// new task starts only when none is held.
		ProgressDialogUtility.showProgressDialog(activityContext, this, getResources().getString(R.string.dialog_default_string));

		if (uploadTask == null)
		{
			// One time upload task
			uploadTask = new SnsUploadTask(this);
			uploadTask.execute(networkName, messageText);
		}
	}

	/**
	 * On cancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Cancelling any progress dialog shown with this listener also cancels the pending request
		// through RequestHelper.cancel.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	/*******************************************************************************
	 * <p>
	 * Service Listener
	 * <p>
	 *******************************************************************************/
	@Override
	public void onListCompleted(final AbstractContentListWorker worker, final ContentListRequest contentListRequest)
	{
		//전자발권
		if (worker instanceof SgwVTQ01Worker)
		{
			// For VTQ01, a 200 reply stores each body entry and broadcasts it, a 400 reply is
			// silent, and any other code shows the server message followed by the code in
			// brackets, e.g. "Message [500]".
			final ArrayList headerInfo = ((SgwVTQ01Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVTQ01Worker) worker).getBodyInfo();

            if (((SgwEntryBase) headerInfo.get(0)).getValue("Code").equals("200"))
            {
                if (bodyInfo != null && !bodyInfo.isEmpty())
                {
                    for (int i = 0; i < bodyInfo.size(); i++)
                    {
                        // A non-null insert result counts as stored: the entry is marked TicketAck
                        // "Y", an "issue" refresh is broadcast and a toast shown; a null result
                        // marks it "N".
                        Object insertResult = databaseManager.requestDataBase(RequestTypeDb.insertTicket, bodyInfo.get(i));

                        if (insertResult != null)
                        {
                            ((SgwVTQ01Entry) bodyInfo.get(i)).setValue("TicketAck", "Y");
                            sendRefreshBroadcast("issue", ((SgwVTQ01Entry) bodyInfo.get(i)).getValue("OrderNo"));

                            Utility.showToast(this, getString(R.string.ticket_buy_complete_noti), Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            ((SgwVTQ01Entry) bodyInfo.get(i)).setValue("TicketAck", "N");
                        }
                    }
                    // The acknowledgement is sent once for all entries, after each has been marked
                    // Y or N.
                    sendTicketAck(bodyInfo);
                }
            }
            else if (!((SgwEntryBase) headerInfo.get(0)).getValue("Code").equals("400"))
            {
                Utility.showToast(this, ((SgwEntryBase) headerInfo.get(0)).getValue("Message") + " [" + ((SgwEntryBase) headerInfo.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
        else if (worker instanceof SgwVTQ02Worker)
        {
            final ArrayList headerInfo = ((SgwVTQ02Worker) worker).getShowingAds();
            // 전송 성공의 경우
            if (((SgwEntryBase) headerInfo.get(resultZero)).getValue("Code").equals("200"))
            {
                // Replaces ticketList, which every later handler reads, and updates the title with
                // the name from the reply.
                ticketList = ((SgwVTQ02Worker) worker).getBodyInfo();

                // Set TicketName(상품 이름)
                ticketName = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("TicketName");
                titleText.setText(ticketName);

                ImageResizer ticketImageSize = new ImageResizer(getResources().getDimensionPixelSize(R.dimen.x256),
                        getResources().getDimensionPixelSize(R.dimen.x157));

                String ticketImgUrl = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("TicketImgUrl");
                if (!TextUtils.isEmpty(ticketImgUrl))
                {
                    // Loads into a box sized from the x256 and x157 dimensions, with the ticket
                    // list icon as placeholder.
                    ImageDownloader.getInstance(this).loadImage(Uri.parse(ticketImgUrl), ticketImage, ticketImageSize, -1, R.drawable.b_main_content_list_ic_ticket);
                }

                // 상품 상세 정보 - 이용 일시
                String openingHours = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("OpeningHours");
                if (!TextUtils.isEmpty(openingHours))
                {
                    // Parses a 14-digit yyyyMMddHHmmss value and shows it as yy.MM.dd HH:mm.
                    openingHoursText.setText(TimeUtility.convertToString(TimeUtility.convertToDate(openingHours, "yyyyMMddHHmmss"), "yy.MM.dd HH:mm"));
                }

                // 매장정보
                String placeInfo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("PlaceInfo");
                if (TextUtils.isEmpty(placeInfo))
                {
                    placeInfoText.setVisibility(View.GONE);
                }
                else
                {
                    placeInfoText.setVisibility(View.VISIBLE);
                    placeInfoText.setText(placeInfo);
                }

                // 상품 상세 정보 - 예약 번호
                orderNoText.setText(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("OrderNo"));

                // 상품 상세 정보 - 사용자 정보
                String memberName = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("MemberName");
                String ctn = getCTN(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("Ctn"));
                String issueCount = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("IssueCount");
                // Shown as name, formatted phone and issue count separated by " / "; getCTN turns
                // a phone value that is not 12 characters into an empty string.
                String userInfo = memberName + " / " + ctn + " / " + issueCount + getString(R.string.amount);
                ownerInfoText.setText(userInfo);

                // 상품 상세 정보 - 좌석 정보
                String receiveSeatNo = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("ReceiveSeatNo");
                if (TextUtils.isEmpty(receiveSeatNo))
                {
                    seatInfoButton.setVisibility(View.GONE);
                }
                else
                {
                    seatInfoButton.setVisibility(View.VISIBLE);
                }

                // 상품 상세 정보 - 취소 상태노출
                String contentStatus = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("ContentStatus");
                // "50" and "30" disable the refund area; "60" and any other status keep it enabled
                // with the buy-cancel text, and onClick shows "60" as not refundable; an empty
                // status leaves the area as the layout set it.
                if (!TextUtils.isEmpty(contentStatus))
                {
                    refundLayout.setVisibility(View.VISIBLE);
                    if (contentStatus.equals("50"))
                    {
                        refundLayout.setEnabled(false);
                        refundStatusText.setText(getString(R.string.time_over));
                    }
                    else if (contentStatus.equals("30"))
                    {
                        refundLayout.setEnabled(false);
                        refundStatusText.setText(getString(R.string.cancel_completed));
                    }
                    else if (contentStatus.equals("60"))
                    {
                        refundLayout.setEnabled(true);
                        refundStatusText.setText(getString(R.string.buy_cancel));
                    }
                    else
                    {
                        refundLayout.setEnabled(true);
                        refundStatusText.setText(getString(R.string.buy_cancel));
                    }
                }

                // 위치 정보가 있는 경우만 길찾기 버튼 노출
                String lat = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("Lat");
                String lng = ((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("Lng");
                // These buttons are only made visible here, never hidden, so a missing value
                // leaves each with its layout visibility.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
                    naviButton.setVisibility(View.VISIBLE);

                // 전화번호가 존재하면 버튼 노출
                if (!TextUtils.isEmpty(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("Tel")))
                    callButton.setVisibility(View.VISIBLE);

                // 웹 URL이 존재하면 버튼 노출
                if (!TextUtils.isEmpty(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("WebUrl")))
                    webButton.setVisibility(View.VISIBLE);

                // 패키지명이 존재하면 버튼 노출
                if (!TextUtils.isEmpty(((SgwVTQ02Entry) ticketList.get(resultZero)).getValue("AppPackage")))
                    appButton.setVisibility(View.VISIBLE);
            }
            else
            {
                Utility.showToast(this, ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Message") + " [" + ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }

            ProgressDialogUtility.dismissProgressDialog();
        }
        else if (worker instanceof SgwVGQ30Worker)
        {
            final ArrayList headerInfo = ((SgwVGQ30Worker) worker).getShowingAds();

            // 전송 성공의 경우
            if (((SgwEntryBase) headerInfo.get(0)).getValue("Code").equals("200"))
            {
                ArrayList model = ((SgwVGQ30Worker) worker).getBodyInfo();

                if (model != null && !model.isEmpty())
                {
                    String locationTermsId = ((SgwVGQ30Entry) model.get(0)).getValue("LocationTermsId");
                    String locationTermsYn = ((SgwVGQ30Entry) model.get(0)).getValue("LocationTermsYn");

                    // 위치기반 회원
                    if (locationTermsYn.equals("Y"))
                    {
                        databaseManager.setLocationServiceYackYN("Y");
                        if (LocationUtility.isPlacementInfoOn())
                        {
                            getCacheCurrentLocation();
                            showCustomDialog("use_place_navi_select", null);
                        }
                        else
                        {
                            showCustomDialog("gps_setting_noti", null);
                        }
                    }
                    // 위치 약관
                    else
                    {
                        Bundle locationYackYnBundle = new Bundle();
                        locationYackYnBundle.putString("locationTermsId", locationTermsId);
                        showCustomDialog("location_service_yack_yn", locationYackYnBundle);
                    }
                }
                ProgressDialogUtility.dismissProgressDialog();
            }
            else
            {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, ((SgwEntryBase) headerInfo.get(0)).getValue("Message") + " [" + ((SgwEntryBase) headerInfo.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
        }
        else if (worker instanceof SgwNoBodyWorker)
        {
            final ArrayList headerInfo = ((SgwNoBodyWorker) worker).getShowingAds();
            // 전자 발권 구매 취소 요청

            if (((SgwEntryBase) headerInfo.get(resultZero)).getValue("ActionId").equals("VTA03"))
            {
                // 전송 성공의 경우
                if (((SgwEntryBase) headerInfo.get(resultZero)).getValue("Code").equals("200"))
                {
                    // On a successful refund the first entry is marked "30", the same value the
                    // detail screen shows as cancel completed, then written to the database and
                    // announced with an "update" broadcast.
                    refundLayout.setEnabled(false);
                    refundStatusText.setText(getString(R.string.cancel_completed));

                    ((SgwVTQ02Entry) ticketList.get(0)).setValue("ContentStatus", "30");
                    databaseManager.requestDataBase(RequestTypeDb.updateTicket, ticketList.get(0));

                    // 목록 갱신브로드캐스트 전송
                    sendRefreshBroadcast("update", ((SgwVTQ02Entry) ticketList.get(0)).getValue("OrderNo"));
                    Utility.showToast(this, getString(R.string.ticket_refund_complete_noti), Toast.LENGTH_SHORT);
                }
                else
                {
                    Utility.showToast(this, ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Message") + " [" + ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Code") + "]", Toast.LENGTH_SHORT);
                }
                ProgressDialogUtility.dismissProgressDialog();
            }
            //전자발권
            else if (((SgwEntryBase) headerInfo.get(resultZero)).getValue("ActionId").equals("VTQ01"))
            {
                // 전송 실패의 경우
                if (!((SgwEntryBase) headerInfo.get(0)).getValue("Code").equals("200"))
                    Utility.showToast(this, ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Message") + " [" + ((SgwEntryBase) headerInfo.get(resultZero)).getValue("Code") + "]", Toast.LENGTH_SHORT);

                ProgressDialogUtility.dismissProgressDialog();
            }
            else if (((SgwEntryBase) headerInfo.get(0)).getValue("ActionId").equals("VGA30"))
            {
                // On a successful agreement the local flag is saved and the navigation flow
                // continues as for agreed terms; a failure changes nothing.
                if (((SgwEntryBase) headerInfo.get(0)).getValue("Code").equals("200"))
                {
                    databaseManager.setLocationServiceYackYN("Y");
                    if (LocationUtility.isPlacementInfoOn())
                    {
                        getCacheCurrentLocation();
                        showCustomDialog("use_place_navi_select", null);
                    }
                    else
                    {
                        showCustomDialog("gps_setting_noti", null);
                    }
                }
            }
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest)
    {
        // A failed list only closes the progress dialog and logs, without a toast.
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("CHECKS", "TicketDetailActivity onListFailed");
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest contentListRequest)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    /** The payment apps return to the ticket pages: only an http(s) URL on ticketUrl's host gets the OTP header and the bridge. */
    private boolean isTicketPageUrl(String url)
    {
        Uri target = Uri.parse(url);
        return ("https".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(target.getScheme()))
                && target.getHost() != null && target.getHost().equalsIgnoreCase(Uri.parse(ticketUrl).getHost());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (intent == null)
            return;

        DebugMsg.d("aram", "onNewIntent");

        // Payment apps return through a VIEW intent whose data starts with one of the configured
        // return schemes; its URL query parameter is loaded into the WebView with the OTP header
        // only when isTicketPageUrl accepts it.
        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            Uri uri = intent.getData();
            if (uri != null)
            {
                // String.valueOf gives the whole URI string, which is matched by prefix against
                // the schemes.
                String scheme = String.valueOf(uri);
                DebugMsg.d("aram", "scheme : " + scheme);

                if (!TextUtils.isEmpty(scheme))
                {
                    if (scheme.startsWith(getString(R.string.return_ticket_scheme_isp)))
                    {
                        String otherPageUrl = uri.getQueryParameter("URL");
                        DebugMsg.d("aram", "scheme ISP url : " + otherPageUrl);

                        // webView is null in the issued layout, so a return intent then changes
                        // nothing.
                        if (!TextUtils.isEmpty(otherPageUrl) && webView != null && isTicketPageUrl(otherPageUrl))
                            webView.loadUrl(otherPageUrl, Utility.getTicketHeader(otp));
                    }
                    else if (scheme.startsWith(getString(R.string.return_ticket_scheme_account_transfer)) || scheme.startsWith(getString(R.string.return_ticket_scheme_paypin)) || scheme.startsWith(getString(R.string.return_ticket_scheme_paynow)))
                    {
                        String idpUrl = uri.getQueryParameter("URL");
                        DebugMsg.d("aram", "scheme other url : " + idpUrl);

                        if (!TextUtils.isEmpty(idpUrl) && webView != null && isTicketPageUrl(idpUrl))
                            webView.loadUrl(idpUrl, Utility.getTicketHeader(otp));
                    }
                }
            }
        }
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest contentListRequest)
    {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onDialogBtnClick(final CustomDialog p_dialog, int p_confirmBtnIndex, boolean p_isEtcSelected, int p_etcSelectedIndex, ArrayList p_etcEditString)
    {
        // Each branch falls through to the dismiss at the end, except a seat-list tap, which
        // returns early and keeps the dialog open.
        if (p_dialog.getTag().equals("ticketRefundDialog"))
        {
            if (p_confirmBtnIndex == 1)
            {
                requestRefund();
            }
        }
        else if (p_dialog.getTag().equals("ticketSeatInfoDialog"))
        {
            // 좌석 목록 선택 시에는 다이얼로그를 닫지 않음
            if (p_confirmBtnIndex == 99)
            {
                return;
            }
        }
        else if (p_dialog.getTag().equals(accountTransferTag))
        {
            if (p_confirmBtnIndex == 2)
            {
                // Opens the store page for the payment app with no transition animation.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.uplus.ecredit"));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.putExtra("com.android.browser.application_id", getPackageName());

                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
        else if (p_dialog.getTag().equals(mobileIspTag))
        {
            if (p_confirmBtnIndex == 2)
            {
                // For the mobile ISP dialog, index 2 loads the store page in the WebView itself
                // rather than in another app.
                webView.loadUrl(getString(R.string.store_vpay_url));
            }
        }
        else if (p_dialog.getTag().equals("sns_list_show"))
        {
            // Index 99 marks a list-item tap; the selected index follows the MMS, KakaoTalk order
            // of the list.
            if (p_confirmBtnIndex == 99)
            {
                shareTicket(p_etcSelectedIndex);
            }
        }
        // Use Place Navigation Select Dialog
        else if (p_dialog.getTag().equals("use_place_navi_select"))
        {
            // Event for Confirm
            if (p_confirmBtnIndex == 99)
            {
                // The start comes from the fields set by the navigation flow and the end from the
                // first detail entry, e.g. the fallback latitude becomes "37.5662952".
                String slat = Double.toString(latitude);
                String slon = Double.toString(longitude);
                String elat = ((SgwVTQ02Entry) ticketList.get(0)).getValue("Lat");
                String elon = ((SgwVTQ02Entry) ticketList.get(0)).getValue("Lng");

                // Navi app check and Start Naver Map Application
                if (p_etcSelectedIndex == 0)
                {
                    // Check Package
                    if (Utility.isInstalledApplication(this, "com.nhn.android.nmap"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("navermaps://?app=Y&version=10&appMenu=route&menu=route&pathType=1&dtPathType=0&transPathType=0&isInterCity=false"
                                + "&slng=" + slon + "&slat=" + slat + "&sText=" + "\ud604\uc704\uce58" + "&elng=" + elon + "&elat=" + elat + "&eText=" + ((SgwVTQ02Entry) ticketList.get(0)).getValue("PlaceInfo") + "&eelng=" + elon + "&eelat=" + elat));
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.format("market://details?id=%s", "com.nhn.android.nmap")));

                        startActivity(intent);
                    }
                }
                else if (p_etcSelectedIndex == 1)
                {
                    // Check Package
                    if (Utility.isInstalledApplication(this, "net.daum.android.map"))
                    {
                        // Index 1 passes start and end as "lat,lng" pairs with public transit as
                        // the route mode.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("daummaps://route?sp=" + slat + "," + slon + "&ep=" + elat + "," + elon + "&by=" + "PUBLICTRANSIT"));
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(String.format("market://details?id=%s", "net.daum.android.map")));

                        startActivity(intent);
                    }
                }
                else if (p_etcSelectedIndex == 2)
                {
                    // Index 2 is a web URL, so it needs no install check and any handler for the
                    // link can open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&hl=en" + "&saddr=" + slat + "," + slon + "&daddr=" + elat + "," + elon + "&ie=UTF8&0&om=0&z=20&output=kml"));
                    startActivity(intent);
                }
                else if (p_etcSelectedIndex == 3)
                {
                    String naviUrl = getResources().getString(R.string.kimgisa_load_search);
                    // The template is filled with the API key resource, place name, then longitude
                    // before latitude.
                    naviUrl = String.format(naviUrl, getResources().getString(R.string.kimgisa_api_key), ((SgwVTQ02Entry) ticketList.get(0)).getValue("PlaceInfo"), ((SgwVTQ02Entry) ticketList.get(0)).getValue("Lng"), ((SgwVTQ02Entry) ticketList.get(0)).getValue("Lat"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(naviUrl));

                    startActivity(intent);
                }
            }
        }
        // 세션 만료 팝업
        else if (p_dialog.getTag().equals("sessionExpiredDialog"))
        {
            // 네트웍 세션 타임아웃에 대한 시스템 재시작
            if (p_confirmBtnIndex == 2)
            {
                // Index 2 broadcasts a restart; indexes 1 and 100 both call
                // IntroActivity.UsimWalletFinish.
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(intent);
            }
            else if (p_confirmBtnIndex == 1)
            {
                IntroActivity.UsimWalletFinish();
            }
            else if (p_confirmBtnIndex == 100)
            {
                IntroActivity.UsimWalletFinish();
            }
        }
        else if (p_dialog.getTag().equals("location_service_yack_yn"))
        {
            // 위치기반 이용 동의 하기
            if (p_confirmBtnIndex == 2)
            {
                // Index 2 agrees directly with "Y"; index 3 opens the terms screen with request
                // code 1, whose RESULT_OK is handled in onActivityResult.
                String locationTermsId = p_dialog.getSimpleData().getString("locationTermsId");
                requestLocationAgreement(locationTermsId, "Y");
            }
            // 위치기반 약관 내용 보기
            else if (p_confirmBtnIndex == 3)
            {
                Bundle bundle = p_dialog.getSimpleData();
                String locationTermsId = bundle.getString("locationTermsId");

                Intent i = new Intent(this, LocationServiceProvisionActivity.class);
                i.putExtra("locationTermsId", locationTermsId);
                startActivityForResult(i, 1);
            }
        }
        else if (p_dialog.getTag().equals("gps_setting_noti"))
        {
            // GPS 설정 하기
            if (p_confirmBtnIndex == 1)
            {
                // Request code 2 is not handled in onActivityResult, so after returning from
                // settings the navigation button must be tapped again.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 2);
            }
        }

        // Reached by every branch except the seat-list return, so these dialogs close after any
        // handled button.
        p_dialog.dismiss();
    }

	/**
	 * <p>
	 * 상태 복원 시 발권된 티켓이면 첫 번째 탭을 선택한다.
	 * <p>
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// ticketUrl was set in onCreate before restore runs, so this repeats onCreate's layout
		// choice and only touches tabs that exist.
		if (TextUtils.isEmpty(ticketUrl))
			setIssuedMenu(menuIndexFirst);
	}

	/*******************************************************************************
	 * Method Name : onResume
	 *******************************************************************************/
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/*******************************************************************************
	 * Function Name : onDestroy
	 * Description : Activity onDestroy
	 *******************************************************************************/
	@Override
	protected void onDestroy()
	{
		// The WebView is detached from its parent before destroy, and this is done before
		// super.onDestroy.
		if (webView != null)
		{
			ViewGroup parents = ((ViewGroup) webView.getParent());
			if (parents != null)
			{
				parents.removeView(webView);
			}
			webView.destroy();
		}

		super.onDestroy();

		if (goOtherActivityReceiver != null)
		{
			// Clears the abort flag, then unregisters the receiver registered in onCreate and
			// drops the reference.
			goOtherActivityReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherActivityReceiver);
			goOtherActivityReceiver = null;
		}

		// Walks the view tree last, after the WebView has already been removed from it.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/*******************************************************************************
	 * Method Name : onPause
	 *******************************************************************************/
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/*******************************************************************************
	 * Function Name : onSessionExpired
	 * Description : Session 만료시
	 * 1. Progress Dialog를 해제한다.
	 * 2. 세션 만료 팝업을 띄운다.
	 *******************************************************************************/
	@Override
	public void onSessionExpired(final AbstractContentListWorker w_requestedDownloader, final ContentListRequest w_Intent)
	{
		// Closes any pending progress dialog and shows the restart or finish choice handled under
		// sessionExpiredDialog.
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	/*******************************************************************************
	 * Function Name : requestVTQ01
	 * Return : void
	 * Description : 	 전자발권 전송
	 *******************************************************************************/
	public void requestVTQ01(String broadcastOrderNo)
	{
		// Sends VTQ01 with the fixed value "90" and the given order number; the reply goes to the
		// SgwVTQ01Worker branch, which stores the tickets, broadcasts them and sends the
		// acknowledgement.
		ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.dialog_default_string));

		final String reqArgs = getString(R.string.request_VTQ01);
		final String formattedArgs = String.format(reqArgs, RequestHelper.getMembershipServerURL(), "90", broadcastOrderNo);
		RequestHelper.requestSgw("VTQ01", formattedArgs, this, null, handler);
	}

	/*******************************************************************************
	 * Method Name : setIssuedMenu
	 * Description : Tab Menu를 선택시 각각의 화면을 연결한다.
	 *******************************************************************************/
	public void setIssuedMenu(int index)
	{
		// Example: index 1 gives tab 0 the normal background with layout 0 gone, and tab 1 the
		// checked background with layout 1 visible; an index outside 0 to 1 deselects and hides
		// both.
		for (int i = 0; i < issuedMenuButtons.length; i++)
		{
			if (i == index)
			{
				issuedMenuButtons[i].setSelected(true);
				issuedMenuButtons[i].setBackgroundResource(R.drawable.tab_button_bg_checked);
				issuedMenuLayouts[i].setVisibility(View.VISIBLE);
			}
			else
			{
				issuedMenuButtons[i].setSelected(false);
				issuedMenuButtons[i].setBackgroundResource(R.drawable.tab_button_bg_normal);
				issuedMenuLayouts[i].setVisibility(View.GONE);
			}
		}
	}
}
