/*
 * Shows one event's page in a WebView, using the event id, name and lounge values taken from the
 * launching Intent, and reloads that page on every resume. Missing extras become empty strings.
 * When both lounge values are present, onCreate also sends a VGA15 request through RequestHelper,
 * whose outcome comes back through the IContentListListener callbacks below. A CustomDialog's tag
 * decides which branch of onDialogBtnClick runs: an expired session restarts or ends the app, and
 * an "event_apply" confirmation opens a membership, coupon or stamp detail screen based on the
 * stored applyId and contentType. A broadcast receiver registered in onCreate stays active until
 * onDestroy unregisters it.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class EventDetailActivity extends SmartwalletActivity implements View.OnClickListener, IContentListListener, ICustomDialogBtnListener{

	/**
	 * The four Intent values are read in onCreate and, once fillMissingExtras has run, are never
	 * null.
	 */
	private String eventId;
	private String eventName;
	private String loungeId;
	private String loungeType;
	private TextView titleView;
	private Button closeButton;
	private WebView webView;
	/**
	 * Registered in onCreate and unregistered, then set to null, in onDestroy, so the receiver
	 * lives exactly as long as the activity.
	 */
	private GoOtherActivityReceiver goOtherActivityReceiver;
	public static final String EXTRA_KEY_EVENT_ID = "event_id";
	public static final String EXTRA_KEY_EVENT_NAME = "event_name";
	public static final String EXTRA_KEY_LOUNGE_ID = "loungeId";
	public static final String EXTRA_KEY_LOUNGE_TYPE = "loungeType";
	
	WebView dialogWebView;
	DatabaseManager databaseManager;
	
	/**
	 * Created when the activity is constructed, so it is bound to the main thread; requestSgw gets
	 * it together with this activity as the listener.
	 */
	Handler handler = new Handler();
	
	/**
	 * Turns missing extras into empty strings, so later string formatting and title display
	 * never see null.
	 */
	private void fillMissingExtras() {
		
		if (eventId == null) {
			eventId = "";
		}

		if (eventName == null) {
			eventName = "";
		}

		if (loungeId == null) {
			loungeId = "";
		}

		if (loungeType == null) {
			loungeType = "";
		}

	}
	//apply COUPON//STAMP
	private String applyId;
	/**
	 * Stored by showDialogFor only for the "event_apply" dialog and read back when that dialog's
	 * button is pressed, since the click callback carries no bundle.
	 */
	private String contentType;
	
	public final String RENEFIT_LOUNGE_EVENT_POS = "80";
	//멤버십 사업자 웹서버 URL정보 요청 (VGA15 )
	   public void requestVGA15(String loungeId, String spaceCode ){
		// The format arguments are the server URL, the position code, a run of empty strings, then
		// the lounge id and space code, in the slot order of server_api_vga15.
		String data = String.format(getResources().getString(R.string.server_api_vga15), 
				RequestHelper.getMembershipServerURL(),RENEFIT_LOUNGE_EVENT_POS,"","","","","","","","","","","",loungeId, spaceCode);
		 
		   RequestHelper.requestSgw("VGA15", data, this, null ,handler);
	   }

	private void initViews() {

		closeButton = (Button) findViewById(R.id.event_detail_close_button);

		closeButton.setBackgroundResource(R.drawable.btn_close_n);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.event_detail_title_text);
		webView = (WebView) findViewById(R.id.event_detail_web_view);
		
		// Shows an empty title when no event name extra was supplied.
		titleView.setText(eventName);

        closeButton.setOnClickListener(this);
        
	}

	/**
	 * Called from onResume, so the page is reloaded each time the activity returns to the
	 * foreground, not only at creation.
	 */
	private void loadEventPage() {

		// 멤버십 이벤트 서버에 웹뷰형태로 연결
        String eventUrl = String.format(EventDetailActivity.this.getString(R.string.format_event_detail_url),
                RequestHelper.getMembershipServerURL(), eventId);

        webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(eventUrl, Utility.getHttpHeader());
		webView.setWebViewClient(new MembershipWebViewClient(this));
		// Page JavaScript reaches the bridge under the name "android", and the bridge holds a
		// reference to this activity.
		webView.addJavascriptInterface(new EventDetailJsBridge(this), "android");
	}

	@Override
	public void onClick(View v) {

		if (v == closeButton) {
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the layout is set and before the extras are read, so
		// broadcasts can arrive even if extra reading fails.
		IntentFilter filter = new IntentFilter();
		goOtherActivityReceiver = new GoOtherActivityReceiver(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(goOtherActivityReceiver, filter);

		setContentView(R.layout.event_detail_activity);

		Intent intent;
		
		databaseManager = DatabaseManager.getSingleton(this);

		// If reading the Intent throws, fillMissingExtras is skipped and the fields keep whatever
		// they had when the exception occurred.
		try {

			intent = getIntent();
			eventId = intent.getStringExtra(EXTRA_KEY_EVENT_ID);
			eventName = intent.getStringExtra(EXTRA_KEY_EVENT_NAME);
			loungeId = intent.getStringExtra(EXTRA_KEY_LOUNGE_ID);
			loungeType = intent.getStringExtra(EXTRA_KEY_LOUNGE_TYPE);
			
			fillMissingExtras();
		
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The VGA15 request goes out only when both lounge id and lounge type are non-empty;
		// otherwise no server call is made here.
		if(!TextUtils.isEmpty(loungeId) && !TextUtils.isEmpty(loungeType))
			requestVGA15(loungeId, loungeType);

		// Views are set up after the extras are read so the title is known; the page itself loads
		// later in onResume, once webView exists.
		initViews();
	}

	/**
	 * Looks up the membership row for the id and copies fields from the first row only; if the
	 * lookup returns nothing, the detail screen still opens with just the id, event id and path.
	 */
	final void openMembershipDetail(String selectedContentId, String eventId, String event_path) {
		//이동하기 위한 아이디값에 대한 콘텐츠 정보를 DB에 요청한다
		ArrayList<HashMap<String, String>> list = databaseManager.requestDataBase(RequestTypeDb.readMembership, selectedContentId);
		Intent intent = new Intent(this, MembershipDetailActivity.class);
		intent.putExtra("membershipId",selectedContentId);
		intent.putExtra("eventId", eventId);
		intent.putExtra("eventPath", event_path);
		if(list != null && list.size()>0)
		{
			int i = 0;
			intent.putExtra("membershipName", list.get(i).get("ItemName"));
			intent.putExtra("owner", "10");
			intent.putExtra("RegisterYn", list.get(i).get("RegisterYn"));
			intent.putExtra("thumbnailUrl", list.get(i).get("ThumbnailUrl"));
			intent.putExtra("nfctype", list.get(i).get("NfcType"));
			intent.putExtra("viewtype", list.get(i).get("ViewType"));
			intent.putExtra("directType", list.get(i).get("DirectMembershipType"));
		}
		
		EventDetailActivity.this.startActivity(intent);
		
	}
	
	/**
	 * The coupon lookup uses both id and key; coupon_key, name and NFC type are added only when a
	 * matching row is found.
	 */
	final void openCouponDetail(String selectedContentId, String selectedContentKey, String eventId,
			String event_path) {
		ArrayList<String> querys = new ArrayList<String>();
		querys.add(selectedContentId);
		querys.add(selectedContentKey);

		ArrayList<HashMap<String, String>> list = databaseManager.requestDataBase(RequestTypeDb.readCoupon, querys);
		Intent intent = new Intent(this, CouponDetailActivity.class);
		intent.putExtra("coupon_id",selectedContentId);
		intent.putExtra("event_id", eventId);
		intent.putExtra("event_path", event_path);
		if(list != null && list.size()>0)
		{
			int i = 0;
			intent.putExtra("coupon_key",selectedContentKey);
			intent.putExtra("coupon_name", list.get(i).get("CouponName"));
			intent.putExtra("nfc_type",list.get(i).get("NfcType"));
			intent.putExtra("owner", "10");
		}
		EventDetailActivity.this.startActivity(intent);
		
	}
	
	/**
	 * Only the owner flag depends on the stamp lookup; the id and event values are always passed.
	 */
	final void openStampDetail(String selectedContentId, String eventId, String event_path) {
		ArrayList<HashMap<String, String>> list = databaseManager.requestDataBase(RequestTypeDb.readStamp, selectedContentId);
		Intent intent = new Intent(this, StampDetailActivity.class);
		intent.putExtra("stamp_id", selectedContentId);
		intent.putExtra("event_id", eventId);
		intent.putExtra("event_path", event_path);
		if(list != null && list.size()>0)
		{
			intent.putExtra("owner", "10");
		}
		EventDetailActivity.this.startActivity(intent);
	}
	
	
	
	/**
	 * Each failure callback first dismisses any progress dialog, so a spinner shown by a request
	 * never stays up after an error.
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker request,
			ContentListRequest response) {
		ProgressDialogUtility.dismissProgressDialog();
		showDialogFor("sessionExpiredDialog",null);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker request,
			ContentListRequest response) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker request,
			ContentListRequest response) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getString(R.string.block_error_msg), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListCompleted(AbstractContentListWorker request,
			ContentListRequest response) {
	}

	@Override
	public void onListFailed(AbstractContentListWorker request,
			ContentListRequest response) {
		ProgressDialogUtility.dismissProgressDialog();
		DebugMsg.d("CHECKS", "onListFailed");
	}

	@Override
	public void onParsingException(AbstractContentListWorker request,
			ContentListRequest response) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getString(R.string.service_error_local), Toast.LENGTH_SHORT);
	}

	private final int defaultMode = 0;
	private final int alternateMode = 1;
	private final String codePrefix = "0002";

	/**
	 * Only id 0 gets an inflated layout with button listeners; any other id yields an empty,
	 * untitled dialog with the same window settings.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		View dialogView = null;
		Dialog dialog = new Dialog(EventDetailActivity.this);

		switch (id) {

		case defaultMode: {
			dialogView = getLayoutInflater().inflate(R.layout.event_dialog_fragment_layout,
					null);

			Button dismissBtn = (Button) dialogView
					.findViewById(R.id.event_dialog_dismiss_button);
			Button closeBtn = (Button) dialogView
					.findViewById(R.id.event_dialog_close_button);

			dismissBtn.setOnClickListener(new EventDialogDismissClickListener(this));
			closeBtn.setOnClickListener(new EventDialogCloseClickListener(this));
			dialog.setOnKeyListener(new EventDialogBackKeyListener(this));
			break;
		}
		}

		// The no-title feature is requested before setContentView, which Android requires for
		// window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		if (dialogView != null) {
			dialog.setContentView(dialogView);
		}

		WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
		lpWindow.dimAmount = 0.7f;

		return dialog;
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters the receiver and recycles the view tree so the activity's views and
		// resources are not held after destruction.
		super.onDestroy();
		// 동적 리시버 해지
		if (goOtherActivityReceiver != null) {
			goOtherActivityReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherActivityReceiver);
			goOtherActivityReceiver = null;
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {

		// Called before each showing, so the title and web content come from the args of that
		// call; without args the dialog is left as it was.
		if (args == null) {
			return;
		}

		switch (id) {
		case alternateMode: {

			break;
		}

		case defaultMode: {
			String title = args.getString("title");
			TextView titleTextView = (TextView) dialog.findViewById(R.id.event_dialog_title_text);
			titleTextView.setText(title);

			// The content WebView is kept in a field, starts hidden, and loads the admin page for
			// the eventId in args, not the activity's own eventId.
			dialogWebView = (WebView) dialog.findViewById(R.id.event_dialog_contents_web_view);
			dialogWebView.setVisibility(View.GONE);
			dialogWebView.getSettings().setJavaScriptEnabled(true);
			dialogWebView.setWebViewClient(new MembershipWebViewClient(this));
			dialogWebView.setHorizontalScrollBarEnabled(false);

			String url = String.format(EventDetailActivity.this.getString(R.string.format_admin_event_detail_url),
					RequestHelper.getMembershipServerURL(),
					args.getString("eventId"));
			dialogWebView.loadUrl(url,Utility.getHttpHeader());

			break;
		}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadEventPage();	
	}

	/**
	 * CUSTOM DIALOG FOR SESSION EXPIRED / EVENT APPLY
	 */
	void showDialogFor(String key, Bundle bundle){
		// The key doubles as the fragment tag, and onDialogBtnClick compares it to pick the
		// branch.
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		if(key.equals("sessionExpiredDialog")){
			dialog.setTypeWithData(100,getString(R.string.app_name), getString(R.string.network_error_popup_retry_msg),null,getResources().getString(R.string.network_error_popup_btn1),getString(R.string.btn_cancel));
		}
        else if(key.equals("event_apply")){
            // For "event_apply" the bundle must be non-null and hold applyId and contentType,
            // which are saved before the dialog appears.
            setApplyInfo(bundle.getString("applyId"), bundle.getString("contentType"));
		dialog.setTypeWithData(100,bundle.getString("title"), bundle.getString("content"), null,
				getResources().getString(R.string.dialog_btn_ok),getResources().getString(R.string.dialog_btn_cancel));
		}

        dialog.show(getSupportFragmentManager(), key);
	}
	
	private void setApplyInfo(String applyId, String contentType){
		this.applyId = applyId;
		this.contentType = contentType;
	}
	
	@Override
	public void onDialogBtnClick(CustomDialog sender, int btnIndex,boolean chkboxState, int listOptionIndex,ArrayList items) {
		if (sender.getTag().equals("sessionExpiredDialog")) {
			// Button 2 broadcasts a restart, while buttons 1 and 100 both call
			// IntroActivity.UsimWalletFinish.
			if (btnIndex == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (btnIndex == 1) {
				IntroActivity.UsimWalletFinish();
			} else if(btnIndex == 100){
				IntroActivity.UsimWalletFinish();
			}
		}		
		else if(sender.getTag().equals("event_apply")){
			if(btnIndex == 1){
				// Content type "10" opens membership, "20" coupon and "30" stamp detail, with
				// empty event values; any other code opens nothing, and other button indexes do
				// nothing.
				if(contentType.equals("10")){
					openMembershipDetail(applyId, "", "");
				}
				else if(contentType.equals("20")){
					openCouponDetail(applyId, "", "", "");
				}
				else if(contentType.equals("30")){
					openStampDetail(applyId, "", "");
				}	
			}
		}
		// Reached for every tag and button, so the dialog always closes after a click.
		sender.dismiss();		
	}

/* NOTE : google analytics 적용 */
    @Override
    protected void onStart() {
        super.onStart();
        // The screen name is set on every onStart, including each return from another activity.
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.tracker_event_detail_page));
    }
    
}
