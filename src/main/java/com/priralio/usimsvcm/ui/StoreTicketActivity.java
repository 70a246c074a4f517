/*
 * Hosts the ticket web page in a WebView and stores tickets issued for an order. onCreate reads
 * the OTP extra and opens the DB singleton before initViews loads the page with OTP-based headers.
 * requestVTQ01 fetches an order's tickets; onListCompleted inserts each into the local DB, marks
 * it TicketAck Y or N, broadcasts a refresh and then sends one ACK request for the whole batch.
 * onNewIntent reloads the WebView from the URL parameter of an ACTION_VIEW callback, but only when
 * that URL is on the ticket page's host.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVTQ01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVTQ01Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * WebView
 */
public class StoreTicketActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener {

	/**
	 * Intent extra key for the OTP that onCreate reads and that loadTicketPage and onNewIntent
	 * pass to Utility.getTicketHeader.
	 */
	public static final String INTENT_OTP = "otp";

	/** ActionBar */
	private LinearLayout titleBar;
	private TextView titleText;
	private Button backButton;

	/** WebView */
	WebView webView;

	/** DB */
	private DatabaseManager dbManager;

	/** Param */
	private String otp;
	private final String accountTransferType = "account_transfer_download";
	private final String mobileIspType = "mobile_isp_download";
	private final String jsAlertType = "js_alert";
	private final String jsConfirmType = "js_confirm";

	/** Request Handler */
	Handler requestHandler = new Handler();

	private void redirectToPermissionIfNeeded() {
	}

	/**
	 * Download Task 실행
	 * 
	 * @param url App Download URL
	 */
	void startDownloadTask(String url) {
		// Runs StoreTicketApkDownloadTask on the given URL; package-private, so other classes in
		// this package can call it.
		new StoreTicketApkDownloadTask(this).execute(url);
	}

	/**
	 * Custom Dialog 출력
	 * 
	 * @param type 다이얼로그 타입
	 * @param b 번들
	 */
	private void showCustomDialog(String type, Bundle b) {
		CustomDialog newFragment = new CustomDialog();
		newFragment.setBtnListener(this);

		// Only the session-expired type gets content; the type string is also the fragment tag
		// checked in onDialogBtnClick.
		if (type.equals("sessionExpiredDialog")) {
			newFragment.setTypeWithData(100, getString(R.string.string_title_dialog), getString(R.string.string_session_expired), null,
					getString(R.string.string_restart), getString(R.string.string_dialog_cancel));
		}

		newFragment.show(getSupportFragmentManager(), type);
	}

	/**
	 * 컨텐츠 갱신 BroadCast 전송
	 * 
	 * @param type 갱신 타입
	 * @param orderNo 주문 번호
	 */
	private void sendRefreshBroadcast(String type, String orderNo) {
		// Sends exactly three strings in fixed order: type, order number and the constant "TK",
		// e.g. ["issue", orderNo, "TK"] from onListCompleted.
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> refreshList = new ArrayList<String>();
		refreshList.add(0, type);
		refreshList.add(1, orderNo);
		refreshList.add(2, "TK");
		intent.putStringArrayListExtra("refreshData", refreshList);
		sendBroadcast(intent);
	}

	/**
	 * js Dialog 출력
	 * 
	 * @param action 액션 (Alert, Confirm)
	 * @param msg 메세지
	 * @param jsResult JavaScript 호출 종료
	 */
	final void showJsDialog(String action, String msg, JsResult jsResult) {
		// Builds the dialog from the store_delete_desc layouts with the message as one item row;
		// the close button, the confirm button (labelled with the cancel string) and the key
		// listener each receive jsResult, and the confirm listener also gets action.
		final Dialog dialog = new Dialog(this);

		LayoutInflater li = getLayoutInflater();
		View view = li.inflate(R.layout.store_delete_desc_layout, null);

		TextView titleTextView = ((TextView) view.findViewById(R.id.store_delete_desc_title));
		Button closeBtn = ((Button) view.findViewById(R.id.store_delete_desc_close));

		titleTextView.setText(getString(R.string.string_title_dialog));

		LinearLayout descContentsLayout = ((LinearLayout) view.findViewById(R.id.store_delete_desc_content_layout));
		Button confirmBtn = ((Button) view.findViewById(R.id.store_delete_desc_ok));
		confirmBtn.setVisibility(View.VISIBLE);
		confirmBtn.setText(getString(R.string.string_dialog_cancel));

		closeBtn.setOnClickListener(new StoreTicketClickListener(this, jsResult, dialog));
		confirmBtn.setOnClickListener(new StoreTicketDialogClickListener(this, action, jsResult, dialog));
		dialog.setOnKeyListener(new StoreTicketDialogKeyListener(this, jsResult));

		li = getLayoutInflater();
		View itemView = li.inflate(R.layout.store_delete_desc_item, null);
		((TextView) itemView.findViewById(R.id.store_delete_desc_item_msg)).setText(msg);
		descContentsLayout.addView(itemView);

		// requestWindowFeature has to come before setContentView, as Android requires for window
		// features; touches outside the dialog do not close it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		// Set Contents view
		if (view != null)
			dialog.setContentView(view);

		// Set alpha background to the activity screen
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Dims the activity behind the dialog to 0.7 before it is shown.
		params.dimAmount = 0.7F;
		dialog.show();
	}

	/**
	 * TicketAck 업데이트
	 * 
	 * @param ticketList ack를 업데이트 할 ticketList
	 */
	private void acknowledgeTickets(ArrayList ticketList) {
		// Joins each ticket's OrderNo, TicketAck and TicketId with "|" in the same order and sends
		// them in one ACK request; two tickets (A1, Y, T1) and (A2, N, T2) give "A1|A2", "Y|N" and
		// "T1|T2".
		String NEW_URL = getResources().getString(R.string.sgw_ack);
		String url = null;
		String orderNo = "";
		String ticketAck = "";
		String ticketId = "";

		for (int i = 0; i < ticketList.size(); i++) {
			// OrderNo
			orderNo = orderNo.isEmpty() ? ((SgwVTQ01Entry) ticketList.get(i)).getValue("OrderNo") : orderNo + "|" + ((SgwVTQ01Entry) ticketList.get(i)).getValue("OrderNo");

			// TicketAck
			ticketAck = ticketAck.isEmpty() ? ((SgwVTQ01Entry) ticketList.get(i)).getValue("TicketAck") : ticketAck + "|" + ((SgwVTQ01Entry) ticketList.get(i)).getValue("TicketAck");

			// Ticket Id
			ticketId = ticketId.isEmpty() ? ((SgwVTQ01Entry) ticketList.get(i)).getValue("TicketId") : ticketId + "|" + ((SgwVTQ01Entry) ticketList.get(i)).getValue("TicketId");
		}

		url = String.format(NEW_URL, RequestHelper.getMembershipServerURL(), orderNo, ticketAck, ticketId);
		RequestHelper.requestSgw("ACK", url, this, null, requestHandler);
	}

	/**
	 * UI 초기화
	 */
	private void initViews() {

		/** ActionBar */
		titleBar = (LinearLayout) findViewById(R.id.store_txwalletcert_webview_title);
		titleBar.setBackgroundColor(Color.parseColor("#00cccb"));
		backButton = (Button) titleBar.findViewById(R.id.tax_wallet_info_back_btn);
		backButton.setBackgroundResource(R.drawable.btn_back_selector);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView) titleBar.findViewById(R.id.tax_wallet_info_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.string_store_ticket_title));

		/** WebView */
		webView = (WebView) findViewById(R.id.tax_wallet_info_webview);

		loadTicketPage();
	}

	/**
	 * 티켓 웹 페이지와 같은 호스트의 URL 인지 Check
	 * 
	 * @param url 확인할 URL
	 * @return 티켓 웹 페이지 호스트 여부
	 */
	private boolean isTicketPageUrl(String url) {
		// Accepts only http or https URLs whose host equals, ignoring case, the host of the
		// configured ticket page URL; path, port and query are not compared. A URL with no host or
		// another scheme returns false.
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(getString(R.string.string_store_ticket_webview_url));
		String targetScheme = target.getScheme();
		String targetHost = target.getHost();
		return ("https".equalsIgnoreCase(targetScheme) || "http".equalsIgnoreCase(targetScheme))
				&& targetHost != null && targetHost.equalsIgnoreCase(base.getHost());
	}

	private void loadTicketPage() {

		/** WebView 초기화 */
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled and the load carries headers from Utility.getTicketHeader(otp);
		// the bridge is exposed to page scripts under the global name android.
		webView.loadUrl(getString(R.string.string_store_ticket_webview_url), Utility.getTicketHeader(otp));
		webView.setWebViewClient(new StoreTicketWebViewClient(this));
		webView.setWebChromeClient(new StoreTicketChromeClient(this));
		webView.addJavascriptInterface(new StoreTicketJsBridge(this), "android");
	}

	/**
	 * 설치된 패키지 여부 Check
	 * 
	 * @param context
	 * @param pkgName package 명
	 * @return 설치 여부
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
		// getPackageInfo throws NameNotFoundException when the package is not installed, which
		// turns the result false.
		boolean flagInstall = true;

		try {
			context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			flagInstall = false;
		}

		return flagInstall;
	}

	// Override method
	// OnCancelListener
	@Override
	public void onCancel(DialogInterface dialog) {
		// This activity is handed to ProgressDialogUtility.showProgressDialog in requestVTQ01; on
		// cancel the dialog is dismissed and the pending request is cancelled through
		// RequestHelper.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	// OnClickListener
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	// Activity Life Cycle
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Contents
		setContentView(R.layout.store_txwalletcert_webview);

		// The DB manager and the OTP are set before initViews, because initViews loads the page
		// with OTP headers and later responses insert through dbManager.
		dbManager = DatabaseManager.getSingleton(this);

		// 넘겨온 Data 받기
		Intent i = getIntent();
		otp = i.getStringExtra(INTENT_OTP);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		/** 사용하지 않는 Resource 해제 */
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	// ICustomDialogBtnListener
	@Override
	public void onDialogBtnClick(CustomDialog dlg, int which, boolean isCancelable, int position, ArrayList keyList) {
		// Button code 2 broadcasts a restart; 1 and 100 both call
		// IntroActivity.UsimWalletFinish(); every click dismisses the dialog.
		if (dlg.getTag().equals("sessionExpiredDialog")) {
			if (which == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (which == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (which == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		dlg.dismiss();
	}

	// IContentListListener
	@Override
	public void onListCompleted(AbstractContentListWorker acw, ContentListRequest clr) {
		// VTQ01 responses carry the result Code and Message in the first element of getShowingAds
		// and the tickets in getBodyInfo.
		if (acw instanceof SgwVTQ01Worker) {
			ArrayList showingAds = ((SgwVTQ01Worker) acw).getShowingAds();
			ArrayList bodyInfo = ((SgwVTQ01Worker) acw).getBodyInfo();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

				if (bodyInfo != null && !bodyInfo.isEmpty()) {
					for (int i = 0; i < bodyInfo.size(); i++) {

						// A non-null insert result marks the ticket TicketAck Y, broadcasts an
						// issue refresh for its OrderNo and shows a toast, so several tickets give
						// several toasts; a null result marks it N. The ACK then reports every
						// ticket, stored or not.
						Object insertResult = dbManager.requestDataBase(RequestTypeDb.insertTicket, bodyInfo.get(i));

						if (insertResult != null) {
							((SgwVTQ01Entry) bodyInfo.get(i)).setValue("TicketAck", "Y");
							sendRefreshBroadcast("issue", ((SgwVTQ01Entry) bodyInfo.get(i)).getValue("OrderNo"));
							Utility.showToast(this, getString(R.string.txwallet_tx_done), Toast.LENGTH_SHORT);
						} else {
							((SgwVTQ01Entry) bodyInfo.get(i)).setValue("TicketAck", "N");
						}
					}
					acknowledgeTickets(bodyInfo);
				}
			} else if (!((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("400")) {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (acw instanceof SgwNoBodyWorker) {
			// VTQ01 응답 처리
			ArrayList showingAds = ((SgwNoBodyWorker) acw).getShowingAds();

			// For no-body responses, only a VTQ01 action with a code other than 200 raises a
			// toast.
			if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VTQ01")
					&& !((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
		// Dismissed again after either branch, so every completion, including other worker types,
		// ends the progress dialog.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker acw, ContentListRequest clr) {
		// Failure callbacks here only dismiss the progress dialog, with no message to the user.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only ACTION_VIEW intents with data are handled; the full URI string is matched against
		// the callback scheme prefixes from resources.
		if (intent != null) {
			DebugMsg.d("aram", "onNewIntent");
			String action = intent.getAction();
			if (Intent.ACTION_VIEW.equals(action)) {
				Uri uri = intent.getData();

				if (uri != null) {
					String scheme = String.valueOf(uri);
					DebugMsg.d("aram", "scheme : " + scheme);

					if (!TextUtils.isEmpty(scheme)) {
						// Both prefix groups read the URL query parameter and reload the WebView
						// with the OTP headers only when it is non-empty and passes
						// isTicketPageUrl; otherwise the page is left as it is.
						if (scheme.startsWith(getString(R.string.txwalet_kftc_callback_scheme))) {
							String successUrl = uri.getQueryParameter("URL");
							DebugMsg.d("aram", "scheme ISP url : " + successUrl);

							if (!TextUtils.isEmpty(successUrl) && isTicketPageUrl(successUrl)) {
								webView.loadUrl(successUrl, Utility.getTicketHeader(otp));
							}

						} else if (scheme.startsWith(getString(R.string.txwalet_lotte_visa_pay)) || scheme.startsWith(getString(R.string.txwalet_lotte_visa_pay_exception_url)) || scheme.startsWith(getString(R.string.txwalet_lotte_visa_pay_success_url))) {
							String successUrl = uri.getQueryParameter("URL");
							DebugMsg.d("aram", "scheme other url : " + successUrl);
							if (!TextUtils.isEmpty(successUrl) && isTicketPageUrl(successUrl)) {
								webView.loadUrl(successUrl, Utility.getTicketHeader(otp));
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker acw, ContentListRequest clr) {
		// Opens the session-expired dialog whose buttons onDialogBtnClick handles.
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	/**
	 * VTQ01 요청
	 * 
	 * @param orderNo 주문 번호
	 */
	public void requestVTQ01(String orderNo) {
		ProgressDialogUtility.showProgressDialog(this, this, "");

		// Progress is shown before sending; the fixed "90" and the order number fill the sgw_vtq05
		// format after the membership server URL, and the request is tagged VTQ01.
		final String NUMBER = "90";
		String addr = String.format(getString(R.string.sgw_vtq05), RequestHelper.getMembershipServerURL(), NUMBER, orderNo);
		RequestHelper.requestSgw("VTQ01", addr, this, null, requestHandler);
	}
}
