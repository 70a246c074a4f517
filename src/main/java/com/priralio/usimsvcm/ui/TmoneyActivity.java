/*
 * Shows one transport card's number and balance from the SIM and lets the user make it the main
 * transport card. onCreate shows a spinner and asks the TSM for the wallet service list.
 * onTsmDataCompleted finds the entry whose service_aid matches the card AID and, by its status,
 * either reads the chip with command 6 or shows the main-card button as locked.
 * onChipDataCompleted fills the page, records the card as main in DatabaseManager and broadcasts a
 * refresh. The main-card button, after a confirmation when another main card exists, sends
 * enableApplet, and success triggers a fresh chip read.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.TsmDataEnableAppletWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class TmoneyActivity extends SmartwalletActivity implements  IChipDataListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener, View.OnClickListener, ITsmDataResponseListener{
	/**
	 * Handler passed with chip-data requests; mHandler below is passed with TSM requests.
	 */
	private Handler handler = new Handler();
	/**
	 * Last dialog built by onCreateDialog; dismissPopupProgressDialog checks it so dismissing
	 * before any managed dialog was shown does nothing.
	 */
	private Dialog dialog;
	private Handler mHandler = new Handler();

	private LinearLayout ITsmDataResponseListener;

	private LinearLayout mainCardSetButton;
	private TextView mainCardSetTextView;
	/**
	 * Set when enableApplet succeeds and cleared by the next successful chip read, so the success
	 * toast appears once, only after the new state has been read back.
	 */
	private boolean mMainCardSetFlag = false;

	private Context mContext; 
	private Button appLinkButton;

	private LinearLayout backButton, mInfoBtnLayout;
	private TextView titleTextView;
	private ImageView mTmoneyImageVIew, mTmoneyInfoImageView;

	private TextView cardNumberTextView, tmoneyBalanceTextView;

	private LinearLayout mTmoneyMainLayout, mTmoneyNfcLayout, mTmoneyInfoLayout, tmoneyBalanceLayout;

	/**
	 * Either PAGE_TMONEY or PAGE_TMONEY_INFO; the back key and the title back button use it to
	 * return to the main page before closing.
	 */
	private int curruntPage;

	private NfcAdapter mNfcAdapter;
	/**
	 * Service list from the last successful reply, with the card's own entry and the entry for the
	 * second AID removed.
	 */
	private ArrayList<MessageCreditcardEntry> bodyTsmWalletServiceListEntry;
	/**
	 * Service-list entry whose service_aid matched the card AID; stays null until such a reply
	 * arrives, and insertTransportCardData writes payment and main-card values into it.
	 */
	private MessageCreditcardEntry mTmoneyEntry;

	private DatabaseManager mCommDb;

	private final String DIALOG_TYPE_CHANGE_MAINCARD = "type_of_change_maincard";
	private final String DIALOG_TYPE_PARTNER_APP_INSTALL = "type_of_partner_app_install";
	private final String DIALOG_TYPE_NFC_INFOMATION = "type_of_nfc_infomation";
	private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download";

	private final String LIFE_CYCLE_NONE = "NONE";
	private final String LIFE_CYCLE_INSTALLED = "INSTALLED";
	private final String LIFE_CYCLE_PERSONALIZED = "PERSONALIZED";
	private final String LIFE_CYCLE_LOCKED = "LOCKED";
	private final String LIFE_CYCLE_DELETED = "DELETED";

	/**
	 * Chooses the progress UI in showPopupProgressDialog: ACTION_ACTIVE_CHECK uses the
	 * ProgressDialogUtility spinner, ACTION_UNLOCK uses the managed DIALOG_PROGRESS dialog.
	 */
	private int mActionType = -1;

	private final int ACTION_UNLOCK = 0;
	private final int ACTION_ACTIVE_CHECK = 1;

	public static final int PAGE_TMONEY = 0;
	public static final int PAGE_TMONEY_INFO = 1;

	private final String TMONEY_APPLICATION_PID = "Q17010054688";
	
	private final int DIALOG_PROGRESS = 0;
	
	private final String DEFAULT_CARD_NUM = "0000000000000000";

	/**
	 * True while a lockTransportCard or enableApplet request is outstanding; onPause uses it to
	 * cancel that request, and every TSM result or failure handler clears it.
	 */
	private boolean mCheckApply;

	/**
	 * Builds the views with the main-card button hidden and disabled and the app link disabled;
	 * they are only enabled once TSM or chip data arrives. The last step starts the service-list
	 * request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.tmoney_layout);

		mContext = this;

		if(mCommDb == null) {
			mCommDb = DatabaseManager.getSingleton(this);
		}

		mTmoneyMainLayout = (LinearLayout)findViewById(R.id.tmoney_main_layout);

		mTmoneyImageVIew = (ImageView)findViewById(R.id.tmoney_image);	

		mTmoneyNfcLayout = (LinearLayout)findViewById(R.id.tmoney_card_nfc_layout);
		mTmoneyNfcLayout.setOnClickListener(this);

		titleTextView = (TextView)findViewById(R.id.sub_title_name);
		titleTextView.setText(getString(R.string.tmoney_eng));
		backButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);

		mainCardSetButton = (LinearLayout)findViewById(R.id.tmoney_card_reg_layout);
		mainCardSetButton.setVisibility(View.INVISIBLE);
		mainCardSetButton.setOnClickListener(this);
		mainCardSetButton.setClickable(false);
		mainCardSetButton.setEnabled(false);
		
		mainCardSetTextView = (TextView)findViewById(R.id.tmoney_card_reg_textview);
		
		appLinkButton = (Button)findViewById(R.id.tmoney_app_link_button);
		appLinkButton.setEnabled(false);
		appLinkButton.setOnClickListener(this);
		
 
		tmoneyBalanceLayout = (LinearLayout)findViewById(R.id.tmoney_balance_layout);
		cardNumberTextView = (TextView)findViewById(R.id.tmoney_cardnumber);
		tmoneyBalanceTextView = (TextView)findViewById(R.id.tmoney_money);

		mInfoBtnLayout = (LinearLayout)findViewById(R.id.sub_title_info_btn_layout);
		mInfoBtnLayout.setOnClickListener(this);

		mTmoneyInfoLayout = (LinearLayout)findViewById(R.id.tmoney_info_layout);
		mTmoneyInfoImageView = (ImageView)findViewById(R.id.creditcard_info_image);

		curruntPage = PAGE_TMONEY;
		showCurruntPage(curruntPage);		

		// RGB_565 stores 2 bytes per pixel instead of 4, halving the memory of the decoded card
		// image.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tmoney_card_image1, options);
		if(bitmap != null){
			
			mTmoneyImageVIew.setScaleType(ImageView.ScaleType.FIT_XY);

			// setBackgroundDrawable is used below API 16 because setBackground only exists from
			// API 16.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				mTmoneyImageVIew.setBackgroundDrawable(new BitmapDrawable(null, bitmap));
			} else {
				mTmoneyImageVIew.setBackground(new BitmapDrawable(null, bitmap));
			}

		}
		
		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

		// Must be set before showPopupProgressDialog so the first check uses the plain spinner
		// rather than the main-card change dialog.
		mActionType = ACTION_ACTIVE_CHECK;
		showPopupProgressDialog();

		requestTsmWalletServiceListMessage();
	}

	/**
	 * Passes this activity as the chip-data listener, so the outcome comes back through
	 * onChipDataCompleted or onChipDataFailed.
	 */
	private void requestChipData(int command, ArrayList<String> SendChipData){
		RequestHelper.requestChipData(this, SendChipData, command, handler);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The spinner is always closed on pause; the managed dialog and the request are only
		// cancelled when a lock or enable request is still pending.
		ProgressDialogUtility.dismissProgressDialog();

		if(mCheckApply){
			mCheckApply = false;
			dismissPopupProgressDialog(DIALOG_PROGRESS);
			RequestHelper.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override 
	protected void onDestroy() {

		super.onDestroy();

		// Hands the whole decor view tree to RecycleUtils.recursiveRecycle once the activity is
		// gone.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());

	}

	/**
	 * Only DIALOG_PROGRESS gets a layout; any other id yields an empty transparent dialog. The
	 * managed dialog is created on its first showDialog and reused after that.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		
		dialog = new Dialog(this);
		View layout = null;

		if(id == DIALOG_PROGRESS){
			layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);

			((LinearLayout)layout.findViewById(R.id.custom_dialog_bg_layout)).setBackgroundResource(R.drawable.main_edit_popup_2);
			((ImageView)layout.findViewById(R.id.custom_title_divider)).setVisibility(View.VISIBLE);

			LinearLayout bodyLayout = (LinearLayout)layout.findViewById(R.id.custom_dialog_body_layout);
			((ImageView)layout.findViewById(R.id.custom_dialog_title_imgview)).setBackgroundResource(R.drawable.popup_icon_card);
			TextView title = (TextView)layout.findViewById(R.id.custom_dialog_title_textview);
			title.setText(getString(R.string.main_traffic_card_change));

			View progress = getLayoutInflater().inflate(R.layout.include_popup_progress, null);
			TextView progressTextView = (TextView)progress.findViewById(R.id.include_popup_progress_textview);
			progressTextView.setText(getString(R.string.progress_dialog_change_transport_card));
			bodyLayout.addView(progress);

			// The listener returns true for every key, so no key passes through; only a released
			// back key closes the dialog, releases the CPU lock and cancels both the TSM and the
			// chip request.
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
					if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
						Utility.releaseCpuLock();
						dismissDialog(DIALOG_PROGRESS);
						RequestHelper.cancel();
						RequestHelper.cancelChipData();
					}           
					return true;
				}       
			});
		}

		// requestWindowFeature must run before setContentView, so the title is removed before the
		// layout is attached.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		if(layout != null){
			dialog.setContentView(layout);
		}

		// Dims the activity behind the dialog to 70 percent.
		dialog.getWindow().getAttributes().dimAmount = 0.7f;

		return dialog;
	}

	/**
	 * The reply reaches onTsmDataCompleted through a TsmDataWalletServiceListWorker. includeTest
	 * follows the beta-product flag stored in the database.
	 */
	private void requestTsmWalletServiceListMessage(){
		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("partnerCode", "0000");
		requestProperty.put("serviceType", "02");
		requestProperty.put("serviceStatus", "00");
		requestProperty.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");
		RequestHelper.requestTsm("serviceList", requestProperty, this, mHandler);
	}
	
	private void requestTsmLockTransportCardMessage(){
		mCheckApply = true;
		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("aid", "D4100000030001");
		RequestHelper.requestTsm("lockTransportCard", requestProperty, this, mHandler);
	}

	/**
	 * mCheckApply is set before sending so a pause while waiting cancels the request.
	 */
	private void requestTsmEnableAppletMessage(){
		mCheckApply = true;
		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("aid", "D4100000030001");
		RequestHelper.requestTsm("enableApplet", requestProperty, this, mHandler);
	}
	
	/**
	 * On the info page the back key returns to the main page instead of closing the activity.
	 */
	@Override
	public void onBackPressed() {
		if ( curruntPage == PAGE_TMONEY_INFO ) {
			showCurruntPage(PAGE_TMONEY);
		} else {
			finish();
		}
	}

	/**
	 * Toggles between the main layout and the info layout, hiding the info button while the info
	 * page shows; an unknown page type changes no views but is still stored in curruntPage.
	 */
	private void showCurruntPage(int pageType) {
		switch (pageType) {
		case PAGE_TMONEY :

			mInfoBtnLayout.setVisibility(View.VISIBLE);
			mTmoneyMainLayout.setVisibility(View.VISIBLE);
			mTmoneyInfoLayout.setVisibility(View.GONE);
			break;

		case PAGE_TMONEY_INFO:

			mInfoBtnLayout.setVisibility(View.GONE);
			mTmoneyMainLayout.setVisibility(View.GONE);
			mTmoneyInfoLayout.setVisibility(View.VISIBLE);

			// The info image is only decoded and sized while the view reports no drawing cache.
			if(mTmoneyInfoImageView.getDrawingCache() == null){

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.temp_tmoney_info, options); 

				if ( bitmap != null ) 
				{ 

					int nImageWidth = bitmap.getWidth(); 
					int nImageHeight = bitmap.getHeight(); 


					float fImageRatio; 
					DisplayMetrics display = new DisplayMetrics(); 
					getWindowManager().getDefaultDisplay().getMetrics(display); 
					int nScreenWidth = display.widthPixels; 

					// Example: a 720 by 1440 image gives a ratio of 2.0; on a 1080-pixel-wide
					// screen the view becomes 1080 by 2160.
					fImageRatio = nImageHeight / (float) nImageWidth; 

					// scale the info image to the screen width, keeping its aspect ratio
					nImageWidth = nScreenWidth; 
					nImageHeight = Math.round(nImageWidth * fImageRatio); 

					LinearLayout.LayoutParams params;
					params = new LinearLayout.LayoutParams(nImageWidth, nImageHeight);

					mTmoneyInfoImageView.setLayoutParams(params); 

					mTmoneyInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					mTmoneyInfoImageView.setImageBitmap(bitmap); 

				} 
			}

			break;

		default:
			break;
		}

		curruntPage = pageType;
	}


	/**
	 * Always enables the app link and shows the main-card button as already main and disabled. An
	 * empty or all-zero card number clears the number, hides the balance and skips the database;
	 * otherwise it shows both and records this card as the main transport card.
	 */
	private void setPageLayoutTmoneyData(String tmoneyCardNum, int tmoneyBalance){

		appLinkButton.setEnabled(true);
		setMainCardSetButtonState(LIFE_CYCLE_PERSONALIZED);

		if(tmoneyCardNum.equals("") || tmoneyCardNum.equals(DEFAULT_CARD_NUM)){
			cardNumberTextView.setText("");
			tmoneyBalanceLayout.setVisibility(View.INVISIBLE);
			return;
		}

		cardNumberTextView.setText(StringUtils.formatCardNum(tmoneyCardNum));
		tmoneyBalanceLayout.setVisibility(View.VISIBLE);
		// The fixed length is the balance's own digit count, for example 12500 gives length 5.
		tmoneyBalanceTextView.setText(StringUtils.formatCurrencyFixLength(tmoneyBalance, Integer.toString(tmoneyBalance).length()));
		
		ArrayList<HashMap<String, String>> dbData=null;
		// The AID is lowercased to match how it is stored and compared in the service list.
		dbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, "D4100000030001".toLowerCase());
		
		if(dbData != null){  //DB통신 성공시 
			if(dbData.isEmpty()){
				
			 		//insert
        		 	if(insertTransportCardData(mTmoneyEntry, "A", "1")){           
                        // A row is inserted only when none exists for this AID, with payment type
                        // A and main state 1, and only a successful insert sends the issue
                        // broadcast.
                        sendBroadcast("D4100000030001".toLowerCase(), "issue");
            		}
			}
        }
		
		// Reads every transport card so this AID can be marked main and all others reset in one
		// update.
		dbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);  
		
		if(dbData != null && !dbData.isEmpty()) {
			for (int i=0;i<dbData.size();i++){   // 전체 메인카드 0으로 초기화            
	        	if(dbData.get(i).get("ItemId").equals("D4100000030001".toLowerCase())){  // 새로 업데이트된 카드 메인카드값 1
	        		dbData.get(i).put("MainState", "1");
	        	}else{
	        		dbData.get(i).put("MainState", "0");
	        	}
	        }			

			// The main_transportcard broadcast is sent only when the update returns a non-null
			// result.
			dbData = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, dbData);   
			if(dbData != null){
				sendBroadcast("D4100000030001".toLowerCase(), "main_transportcard");
            }
        }
	}

	/**
	 * Handles only command 6, and only when exactly two entries come back: index 0 holds the card
	 * number, index 1 the balance. Any other size just closes the progress UIs.
	 */
	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker,	ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {
		int command = request.command;

		Log.d("CHECKS", "[CHECKS] TmoneyActivity onChipDataCompleted() : Request chip command code = " + command);

		switch(command){
		case 6: // T-money card number and balance read
			// Both progress UIs are closed because command 6 follows the initial check (spinner)
			// and the enable request (managed dialog).
			dismissPopupProgressDialog(DIALOG_PROGRESS);
			ProgressDialogUtility.dismissProgressDialog();
			if(ReceiveChipData != null){
				if(ReceiveChipData.size() == 2){ //읽어온 데이터 카드번호, 잔액

					final int TMONEY_CARDNUM = 0;
					final int TMONEY_BALABCE = 1;

					// The card number is used only when its result code is 9000.
					if(ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_result_code").equals("9000")){

						String tmoneyCardNum = ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_response_data");

						// The balance is accepted with 9000 or 6a83.
						if(ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_result_code").equals("9000") || ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_result_code").equals("6a83")){

							String balance = ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_response_data");

							int tmoneyBalance = 0;

							// An empty balance string counts as 0; otherwise it is parsed as a
							// decimal integer, and non-numeric text would throw
							// NumberFormatException.
							if(!balance.isEmpty()){
								tmoneyBalance = Integer.parseInt(balance);
							}	
							setPageLayoutTmoneyData(tmoneyCardNum, tmoneyBalance);
							
							if(mMainCardSetFlag){
								mMainCardSetFlag = false;
								Utility.showToast(TmoneyActivity.this, getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
							}
							
						}else if(ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_result_code").isEmpty()){
							// With an empty result code the toast shows the response data instead.
							Utility.showToast(TmoneyActivity.this, getString(R.string.read_applet_error) + " (" + ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
						}else{
							Utility.showToast(TmoneyActivity.this, getString(R.string.read_applet_error) + " (" + ReceiveChipData.get(TMONEY_BALABCE).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
						}
					}else{//카드 번호 실패
						if(ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_result_code").isEmpty()){
							Utility.showToast(TmoneyActivity.this, getString(R.string.read_applet_error) + " (" + ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
						}else if(!ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_result_code").equals("6a82")){
							// result code 6a82 shows no message
							Utility.showToast(TmoneyActivity.this, getString(R.string.read_applet_error) + " (" + ReceiveChipData.get(TMONEY_CARDNUM).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
						}
					}

				}
			}
			break;
		}
	}

	/**
	 * Closes both progress UIs without a message; the page keeps whatever it showed before.
	 */
	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) { 

		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);

		dismissPopupProgressDialog(DIALOG_PROGRESS);
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * Writes both values into the entry it is given, so the caller's entry is changed even if the
	 * insert fails. Success means a non-null database result.
	 */
	private boolean insertTransportCardData(MessageCreditcardEntry entryData, String paymentType, String maincardState) {
		boolean result = false;
		entryData.setValue("payment_type", paymentType);
		entryData.setValue("maincard_state", maincardState);
		if (mCommDb.requestDataBase(RequestTypeDb.insertTransportcard, entryData) != null) {
			result = true;
		}
		return result;
	}

	/**
	 * Routes clicks by comparing the view with the stored references; any other view does nothing.
	 */
	@Override
	public void onClick(View v) {
		if ( v == backButton ) {
			if (curruntPage == PAGE_TMONEY_INFO) {
				showCurruntPage(PAGE_TMONEY);
			} else {
				finish();
			}

		}else if( v == mTmoneyNfcLayout ){
			CustomDialog directUseDialog = new CustomDialog();
			// 11: single button dialog type
			directUseDialog.setTypeWithData(getString(R.string.nfc_info), 11, getString(R.string.nfc_setting), getString(R.string.confirm));
			directUseDialog.setBtnListener(this);
			directUseDialog.show(getSupportFragmentManager(), "myWalletEditInfo");
		}else if( v == appLinkButton ){
			// A null launch intent means the partner package is not installed, so the install
			// prompt is shown instead.
			Intent _intent = getPackageManager().getLaunchIntentForPackage("com.lgt.tmoney");
			if(_intent == null){	
				showPopupDialog(DIALOG_TYPE_PARTNER_APP_INSTALL, null);
			} else{	
				_intent.putExtra("action", "tmoney_interlock");
				_intent.putExtra("packageName", "com.lgt.tmoney");
				_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(_intent);
				// After launching the partner app in a new task, IntroActivity.UsimWalletFinish is
				// called.
				IntroActivity.UsimWalletFinish();
			}
		}else if( v == mInfoBtnLayout ) {
			curruntPage = PAGE_TMONEY_INFO;
			showCurruntPage(PAGE_TMONEY_INFO);
		}else if( v == mainCardSetButton ){
			
			// If the database already has a main transport card, its name goes into the bundle and
			// a confirmation is shown first; with no main card, or a null result, the enable
			// request is sent at once.
			Bundle bundle = new Bundle();
			
			ArrayList<HashMap<String,String>> mainCard = mCommDb.requestDataBase(RequestTypeDb.readMainTransportcard, null);
			if(mainCard != null){
				if(!mainCard.isEmpty()){
					bundle.putString("mainCard", mainCard.get(0).get("TransportCardName"));
				}
			}
			
			if(!bundle.isEmpty()){
				showPopupDialog(DIALOG_TYPE_CHANGE_MAINCARD, bundle);
			}else{
				mActionType = ACTION_UNLOCK;
				showPopupProgressDialog();
				requestTsmEnableAppletMessage();
			}
			
		}
		
	}

	// dialog types: 100 = double button, 11 = single button
	private void showPopupDialog(String type, Bundle bundle){

		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), type);

		if(type.equals(DIALOG_TYPE_PARTNER_APP_INSTALL)){
			dialog.setTypeWithData(getString(R.string.app_install_info_title), getString(R.string.app_install_info_main), 100, getResources().getString(R.string.yes), getResources().getString(R.string.no));

		}else if(type.equals(DIALOG_TYPE_CHANGE_MAINCARD)){
			String nowMainCardName = "";
			
			if(bundle != null){
				nowMainCardName = bundle.getString("mainCard");
			}
			
			String title = getString(R.string.main_transportcard_change);
			// The format fills the current main card name first, then this card's name.
			String body = String.format(getResources().getString(R.string.transportcard_main_set_dialog_body), nowMainCardName, getString(R.string.tmoney_eng));
			
			dialog.setTypeWithData(title, body, 100, getResources().getString(R.string.cancel), getResources().getString(R.string.confirm));
		}else if(type.equals(DIALOG_TYPE_NFC_INFOMATION)){
			dialog.setTypeWithData(getString(R.string.nfc_info), 11, getString(R.string.nfc_setting), getString(R.string.confirm));
		}else if(type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)){
			String alram = getString(R.string.alram);
			String content = getString(R.string.upgrade_dialog_tsm_proxy_download);
			String cancel = getString(R.string.cancel);
			String confirm = getString(R.string.confirm);
			dialog.setTypeWithData(alram, content, 100, cancel, confirm);
		}
	}

	/**
	 * For ACTION_UNLOCK the managed DIALOG_PROGRESS dialog is shown; onCreateDialog builds its
	 * title and message.
	 */
	private void showPopupProgressDialog(){
		if(mActionType == ACTION_ACTIVE_CHECK){
			ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		}else{
			Bundle bundle = new Bundle();
			String title = getString(R.string.main_traffic_card_change);
			String message = getString(R.string.progress_dialog_change_transport_card);
			
			bundle.putString("title", title);
			bundle.putString("content", message);
			showDialog(DIALOG_PROGRESS, bundle);
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {

		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	// dialog types: 100 = double button, 11 = single button, 17 = progress; tag is the pressed button (1 = left, 2 = right)
	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon, ArrayList data) {

		if(customDialog.getType() == 100){
			if(customDialog.getTag().equals(DIALOG_TYPE_PARTNER_APP_INSTALL)){
				if(customDialog.getTag().equals(DIALOG_TYPE_PARTNER_APP_INSTALL)){
					if(tag == 1){
						Utility.appstoreLink((Activity) mContext, TMONEY_APPLICATION_PID, 3, Utility.marketVersionCheck(mContext));

					}
				}
			}else if(customDialog.getTag().equals(DIALOG_TYPE_CHANGE_MAINCARD)){
				if(tag == 2){
					mActionType = ACTION_UNLOCK;
					showPopupProgressDialog();
					requestTsmEnableAppletMessage();
				}
			} else if(customDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)){
				if(tag == 2){
	                // The TSM proxy store page opens and this activity closes.
	                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
	                finish();
				}
			}

		}else {
			if(customDialog.getType() == 11){
				if(customDialog.getType() == 11){
					if(tag == 1){
						// Settings open only when the device has an NFC adapter that is off;
						// otherwise the left button just closes the dialog.
						if(mNfcAdapter != null && !mNfcAdapter.isEnabled()){
							Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);     
							startActivity(settingsIntent);
						}
					}
				}
			}else if (customDialog.getType() == 17){
				if(customDialog.getType() == 17){
					Utility.releaseCpuLock();	
					RequestHelper.cancel();
					RequestHelper.cancelChipData();
				}
			}

		}
		customDialog.dismiss();
	}

	/**
	 * The extra is a positional list of type, lowercased AID, then T.
	 */
	private void sendBroadcast(String cardAid, String type){
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> entry = new ArrayList<String>();

		entry.add(0, type);
		entry.add(1, cardAid.toLowerCase());
		entry.add(2, "T");
		intent.putStringArrayListExtra("refreshData", entry);
		sendBroadcast(intent);
	}
    
	/**
	 * Only LOCKED makes the button usable with the register text; every other state shows the
	 * main-card text with the button disabled.
	 */
	private void setMainCardSetButtonState(String lifeCycleState){
		mainCardSetButton.setVisibility(View.VISIBLE);
		if(lifeCycleState.equals(LIFE_CYCLE_LOCKED)){//LIFE_CYCLE_LOCKED
			mainCardSetTextView.setText(getString(R.string.reg_main_traffic_card));
			mainCardSetButton.setEnabled(true);
			mainCardSetButton.setClickable(true);
		}else{//others
			mainCardSetTextView.setText(getString(R.string.main_traffic_card));
			mainCardSetButton.setEnabled(false);
			mainCardSetButton.setClickable(false);
		}
	}
	
	private void dismissPopupProgressDialog(int progressId){
		// The CPU lock is released even when no dialog is showing.
		Utility.releaseCpuLock();
		if(dialog != null){
			if(dialog.isShowing()){
				dismissDialog(progressId);
			}
		}
		
	}
	/**
	 * Both reply kinds report success only as error code 0000; any other code shows its message
	 * and code in a toast.
	 */
	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
		String errorMsg = request.getErrorMsg();
		String errorCode = request.getErrorCode();

		if (worker instanceof TsmDataWalletServiceListWorker) {
			@SuppressWarnings("unchecked")
			ArrayList<MessageCreditcardEntry> bodyEntry = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
			if(errorCode.equals("0000")){
				bodyTsmWalletServiceListEntry = bodyEntry;

				// Iterates from the end so removing index i never shifts entries not yet visited;
				// with three entries and the match at index 1, index 2 is checked first and is
				// unaffected.
				for (int i=bodyTsmWalletServiceListEntry.size()-1;i>=0;i--){
					if(bodyTsmWalletServiceListEntry.get(i).getValue("service_aid").equals("D4100000030001".toLowerCase())){
						mTmoneyEntry = bodyTsmWalletServiceListEntry.get(i);
						bodyTsmWalletServiceListEntry.remove(i);
					}else if(bodyTsmWalletServiceListEntry.get(i).getValue("service_aid").equals("A0000002450001".toLowerCase())){
						bodyTsmWalletServiceListEntry.remove(i);
					}
				}
				if(mTmoneyEntry != null){
					String serviceStatus = mTmoneyEntry.getValue("only_check_service_status");

					// Statuses 20 and 11 start a chip read and return early, so the spinner stays
					// up until the chip callback closes it. Status 80 shows the button as
					// lockable.
					if(serviceStatus.equals("20") || serviceStatus.equals("11")){
						requestChipData(6, null);
						return;
					}else if(serviceStatus.equals("80")){
						//Locked
						setMainCardSetButtonState(LIFE_CYCLE_LOCKED);
						ProgressDialogUtility.dismissProgressDialog();
						return;																
					}
				}
			}else{
				Utility.showToast(TmoneyActivity.this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			// Reached on error, when no entry matched, or for any other status; only the spinner
			// closes and the page stays empty.
			ProgressDialogUtility.dismissProgressDialog();
			
		}else if (worker instanceof TsmDataEnableAppletWoker) {
			// On success the chip read keeps the managed dialog open until onChipDataCompleted
			// closes it and shows the success toast.
			mCheckApply = false;
			if(errorCode.equals("0000")){
				mMainCardSetFlag = true;
				requestChipData(6, null);
			}else{
				Utility.showToast(TmoneyActivity.this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
				dismissPopupProgressDialog(DIALOG_PROGRESS);
			}
		}
		
	}

	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
		// The failure, parsing, timeout and not-installed handlers all close both progress UIs and
		// clear mCheckApply, so onPause will not cancel a finished request.
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		Log.d("CHECKS", "TmoneyActivity onTsmDataFailed");
	}

	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
	}

	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
    	ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		// Offers to download the TSM proxy; confirming opens its store page and finishes this
		// activity.
		showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
	}

}
