/*
 * Shows one Hi-pass card screen: it asks the TSM service list for the applet AID and then reads
 * the card number from the chip, and it lets the user lock or unlock the applet. Data flows from
 * requestTsmWalletServiceListMessage to onTsmDataCompleted, which for state "20" starts the chip
 * chain of command 42 and then command 27 in onChipDataCompleted. That chain fills the number,
 * writes the local hipass row and broadcasts a refresh. The on/off button sends lockApplet or
 * unlockApplet, and the result returns to onTsmDataCompleted. mServiceStateCode and hipassCardNum
 * are shared across these callbacks and decide what the buttons do, and each TSM callback releases
 * the CPU wake lock and dismisses the progress dialog.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.TsmDataLockAppletWoker;
import com.priralio.usimsvcm.model.TsmDataUnlockAppletWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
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

/**
 * Acts as its own listener for custom dialog buttons, progress dialog cancel, chip results, view
 * clicks and TSM results, so every async answer lands back in this activity.
 */
public class HipassDetailActivity extends SmartwalletActivity implements ICustomDialogBtnListener, DialogInterface.OnCancelListener, IChipDataListener, View.OnClickListener,
ITsmDataResponseListener {
	private LinearLayout mHipassMainLayout;
	private Button useListButton, useOnOffButton;
	private LinearLayout nfcButton;
	/**
	 * The two pages are toggled by showCurruntPage, and curruntPage records which one is visible
	 * for back handling.
	 */
	private final int PAGE_HIPASS = 0, PAGE_HIPASS_INFO = 1;
	/**
	 * A chip response equal to this value counts as no card: the number stays blank and the
	 * history and on/off actions treat the card as unissued.
	 */
	private final String DEFAULT_HIPASS_CARD_NUM = "0000000000000000";
	private final String HIPASS_CARD_CALLCENTER = "15449955";
	private ImageView mCardImageView, mHipassInfoImageView;
	/**
	 * Passed to chip-data requests, while mHandler is passed to TSM requests; both are built in
	 * the constructor, so they bind to the thread that creates the activity.
	 */
	private Handler handler;
	private LinearLayout backButton, mInfoBtnLayout;
	private TextView cardnumberTextView, titleTextView;
	private Context mContext;
	/**
	 * mCurrentStatus is true only between onResume and onPause or onDestroy; when mCheckApply is
	 * true, onPause clears it, releases the wake lock and cancels requests.
	 */
	private boolean mCurrentStatus, mCheckApply;
	private String mClientUuid;
	private SendInfoEntry MessageBody;
	/**
	 * Holds "20" or "80" as last reported by the service list, or as set by the chip callbacks and
	 * lock results, and it picks the lock or unlock branch in onClick.
	 */
	private String mServiceStateCode;
	private DatabaseManager mCommDb;
	private LinearLayout mHipassInfoLayout;
	private int curruntPage;
	private Handler mHandler;
	private ArrayList<SendInfoEntry> SendMessageBodyInfo;
	
	/**
	 * Starts empty and is overwritten only by a successful command 27 read; history opens only
	 * when it is neither empty nor the default number.
	 */
	private String hipassCardNum;
	
	public HipassDetailActivity(){
		handler = new Handler();
		mHandler = new Handler();
		SendMessageBodyInfo = new ArrayList<SendInfoEntry>();
		hipassCardNum="";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hipass_detail_layout);
		mContext = this;
		mCommDb = DatabaseManager.getSingleton(mContext);

		titleTextView = (TextView)findViewById(R.id.sub_title_name);
		titleTextView.setText(getString(R.string.hipass_card));
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		
		useOnOffButton = (Button) findViewById(R.id.hipass_card_reg_layout);
		useOnOffButton.setEnabled(false);
		useOnOffButton.setOnClickListener(this);
		nfcButton = (LinearLayout) findViewById(R.id.hipass_card_nfc_layout);
		nfcButton.setOnClickListener(this);
		useListButton = (Button) findViewById(R.id.hipass_use_list_button);
		useListButton.setOnClickListener(this);
		useListButton.setEnabled(false);
		cardnumberTextView = (TextView) findViewById(R.id.hipass_cardnumber);
		cardnumberTextView.setText("");
		
		mCardImageView = (ImageView) findViewById(R.id.hipass_detail_layout_card_imageview);
		// The bitmap is scaled to one pixel less than the layout-param width and height, so the
		// layout must give this view fixed pixel sizes rather than match or wrap values.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), com.priralio.usimsvcm.R.drawable.hipass_card_image);
		bitmap = Bitmap.createScaledBitmap(bitmap, mCardImageView.getLayoutParams().width-1, mCardImageView.getLayoutParams().height-1, true);
		((CustomImageView) mCardImageView).setBitmap(bitmap);
		
		
		mHipassMainLayout = (LinearLayout)findViewById(R.id.hipass_main_layout);
		mHipassInfoLayout = (LinearLayout)findViewById(R.id.hipass_info_layout);
		mHipassInfoImageView = (ImageView)findViewById(R.id.creditcard_info_image);
		mInfoBtnLayout = (LinearLayout)findViewById(R.id.sub_title_info_btn_layout);
		mInfoBtnLayout.setOnClickListener(this);
		
		curruntPage = PAGE_HIPASS;
		// Showing the main page also starts the service list request, so the first data load comes
		// from here.
		showCurruntPage(PAGE_HIPASS);
	}
	
	/**
	 * Switches visibility between the main and info pages; the main page re-requests the service
	 * list each time it is shown, including when returning from the info page.
	 */
	private void showCurruntPage(int pageType){
		switch(pageType){
			case PAGE_HIPASS:		
				mInfoBtnLayout.setVisibility(View.VISIBLE);
				mHipassMainLayout.setVisibility(View.VISIBLE);
				mHipassInfoLayout.setVisibility(View.GONE);
				
				requestTsmWalletServiceListMessage();
				break;
	
			case PAGE_HIPASS_INFO:
				mInfoBtnLayout.setVisibility(View.GONE);
				mHipassMainLayout.setVisibility(View.GONE);
				mHipassInfoLayout.setVisibility(View.VISIBLE);
				
				// The large info image is decoded only while the view reports no drawing cache.
				if(mHipassInfoImageView.getDrawingCache()==null){
					BitmapFactory.Options opts = new BitmapFactory.Options();
			        // RGB_565 stores two bytes per pixel instead of four and drops alpha, which
			        // halves the memory of this large image.
			        opts.inPreferredConfig = Bitmap.Config.RGB_565;
			        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mobile_hipass_info, opts);
			        
			        if(bitmap!=null){
			        	int bitmapWidth = bitmap.getWidth();
			        	int bitmapHeight = bitmap.getHeight();
			        	DisplayMetrics metrics = new DisplayMetrics();
			        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
			        	final int width = metrics.widthPixels;
			        	// Height keeps the image aspect ratio at full screen width, e.g. a
			        	// 720x2000 image on a 1080-pixel-wide screen gives round(1080*2000/720) =
			        	// 3000.
			        	int height = Math.round(width * ((float)bitmapHeight/bitmapWidth));
			        	          
			        	mHipassInfoImageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			        	mHipassInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);                              
			        	mHipassInfoImageView.setImageBitmap(bitmap);		
			        }
				}
	
				break;

			default:
				break;
		}
		curruntPage = pageType;
	}
	
	@Override
	public void onBackPressed() {
		// Leaving the info page goes through showCurruntPage, which reloads the service list,
		// instead of closing the activity.
		if(curruntPage == PAGE_HIPASS_INFO)
			showCurruntPage(PAGE_HIPASS);
		else
			finish();
	}

	/**
	 * Acquires the wake lock and shows the progress dialog before the request; onTsmDataCompleted
	 * or one of the failure callbacks releases and dismisses them.
	 */
	private void requestTsmUnlockAppletMessage() {
		Utility.acquireCpuWakeLock(mContext);
		
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("aid", "A0000002450001");
		
		String action = "unlockApplet";
		RequestHelper.requestTsm(action, property, this, mHandler);
	}

	/**
	 * Mirrors the unlock request with action lockApplet; its success branch in onTsmDataCompleted
	 * sets state "80" and updates the database.
	 */
	private void requestTsmLockAppletMessage() {
		Utility.acquireCpuWakeLock(mContext);
		
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("aid", "A0000002450001");
		
		String action = "lockApplet";
		RequestHelper.requestTsm(action, property, this, mHandler);
	}

	/**
	 * includeTest follows the database beta flag; the answer is handled by the
	 * TsmDataWalletServiceListWorker branch of onTsmDataCompleted.
	 */
	private void requestTsmWalletServiceListMessage() {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("partnerCode", "A404");
		property.put("serviceType", "02");
		property.put("serviceStatus", "00");
		property.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");
		
		String action = "serviceList";
		RequestHelper.requestTsm(action, property, this, mHandler);
	}
	
	/**
	 * The command number passes through unchanged, and its value is what onChipDataCompleted
	 * switches on; command 27 is sent with a null list.
	 */
	private void requestChipData(int command, ArrayList<String> SendChipData){
		RequestHelper.requestChipData(this, SendChipData, command, handler);
	}
	
	/**
	 * Receivers read the refresh data by position: type, AID, the fixed "H", and only for
	 * "hipass_status" a fourth status entry.
	 */
	private void sendBroadcast(String aid, String refreshType, String lock_status){
		
		final Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");	
		ArrayList<String> refreshInfo = new ArrayList<String>();
		refreshInfo.add(0, refreshType);
		refreshInfo.add(1, aid);
		refreshInfo.add(2, "H");
		
		if(refreshType.equals("hipass_status"))
			refreshInfo.add(3, lock_status);
		
		intent.putStringArrayListExtra("refreshData", refreshInfo);
		sendBroadcast(intent);
	}

	/**
	 * Callbacks for requests still pending can arrive after this, since cancelation only happens
	 * when mCheckApply is set.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		mCurrentStatus = false;
		
		ProgressDialogUtility.dismissProgressDialog();
		
		if (mCheckApply) {
			mCheckApply = false;
			Utility.releaseCpuLock();
			RequestHelper.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCurrentStatus = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the view tree after super.onDestroy to free its bitmaps.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		mCurrentStatus = false;
	}

	/**
	 * Handles the two-step chip chain: a successful command 42 triggers command 27, and command 27
	 * sets the number, the database row, the broadcast and the button states.
	 */
	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker,
			ChipDataRequest downloadRequest,
			ArrayList<ResponseChipDataEntry> ReceiveChipData) {

		int command = downloadRequest.command;

		if (command == 27) {// get card number
			boolean isCheckApplyDone = false;
			// State is set to "20" before the read, because this branch runs only after the
			// service reported "20" or an unlock succeeded.
			mServiceStateCode = "20";
			
			// A null list or any result code other than "9000" leaves the number blank and the
			// card unregistered.
			if(ReceiveChipData!=null && ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")){

				hipassCardNum = ReceiveChipData.get(0).getValue("chip_response_data");
				
				// The default all-zero number is shown as blank and keeps isCheckApplyDone false,
				// so the buttons end up as for an unissued card.
				if(hipassCardNum.equals(DEFAULT_HIPASS_CARD_NUM))
					cardnumberTextView.setText("");
				else{
					cardnumberTextView.setText(StringUtils.formatCardNum(hipassCardNum));
					isCheckApplyDone = true;
				}
			}else{
				cardnumberTextView.setText("");
			}
			
			if(isCheckApplyDone){//Registered
				
				ArrayList<HashMap<String, String>> appAidList = mCommDb.requestDataBase(RequestTypeDb.readHipass, null);

				// A row is inserted only when the read returns a non-null empty list; a null
				// result skips the insert, and a successful insert broadcasts "issue".
				if(appAidList != null && appAidList.isEmpty()){//if Card is empty, save at Hipass_card_table
					if(insertHipassData("20"))// "20": Unlock
						sendBroadcast("A0000002450001", "issue", null);
				}
				
				// The update list order is AID then state; a non-null database result is what
				// triggers the status broadcast.
				ArrayList<String> Status = new ArrayList<String>();
				Status.add("A0000002450001");
				Status.add(mServiceStateCode);
				
				ArrayList<HashMap<String, String>> data = mCommDb.requestDataBase(RequestTypeDb.updateHipass, Status);
				
				if(data != null)
					sendBroadcast("A0000002450001", "hipass_status", mServiceStateCode);
			}
			
			// History is enabled after any command 27 result, but onClick still shows the apply
			// dialog unless the state and the number qualify.
			useListButton.setEnabled(true);
			useOnOffButton.setEnabled(isCheckApplyDone);
			useOnOffButton.setSelected(isCheckApplyDone);
			
			ProgressDialogUtility.dismissProgressDialog();

		} else if (command == 42) {// check card apply
			
			// On failure the state becomes "80" and the on/off button stays enabled but
			// unselected, so the user can still send an unlock.
			if (ReceiveChipData != null && ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
				requestChipData(27, null);//Get Card Number
			}else{
				mServiceStateCode = "80";
				
				useListButton.setEnabled(false);
				useOnOffButton.setEnabled(true);
				useOnOffButton.setSelected(false);
				
				ProgressDialogUtility.dismissProgressDialog();
			}
		}
	}
	
	/**
	 * Inserts a row with AID, display name and the given access mode, in that order, and reports
	 * success when the database call returns non-null.
	 */
	private boolean insertHipassData(String accessMode){// "20": Unlock, "80": Lock
		boolean isDone = false;
		
		ArrayList<String> resultDate = new ArrayList<String>();
		resultDate.add("A0000002450001");
		resultDate.add(getString(R.string.hipass_card));
		resultDate.add(accessMode);

		ArrayList<HashMap<String, String>> data = mCommDb.requestDataBase(RequestTypeDb.insertHipass, resultDate);
			
		if(data != null)
			isDone = true;
		
		return isDone;
	}
	
	private String getClientUuid() {
		return mClientUuid;
	}

	private void changeClientUuid() {
		mClientUuid = Utility.createUUID();
	}

	/**
	 * Only logs and dismisses the dialog; buttons keep whatever state they had, which after
	 * onCreate is disabled.
	 */
	@Override
	public void onChipDataFailed(AbstractContentListWorker worker,
			ChipDataRequest downloadRequest) {
		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + downloadRequest.command);
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			if(curruntPage == PAGE_HIPASS_INFO)
				showCurruntPage(PAGE_HIPASS);
			else
				finish();
		} else if(v == useListButton){
			// Example: state "20" with a read, non-default number opens history; state "80" or a
			// blank number shows the apply dialog, whose button 1 dials the call center.
			if(mServiceStateCode.equals("20") && !hipassCardNum.equals(DEFAULT_HIPASS_CARD_NUM) 
					&& !hipassCardNum.isEmpty()){
				Intent intent = new Intent(this, HipassHistoryActivity.class);
				startActivity(intent);
			}else{
				CustomDialog cardApplyDialog = new CustomDialog();
				
				String dialogTitle = getResources().getString(R.string.hipass_apply_dialog_title);
				String dialogText = getString(R.string.hipass_apply_dialog_messge);
				cardApplyDialog.setTypeWithData(dialogTitle, dialogText, 100,
						getString(R.string.card_callcenter_connect_button), getResources().getString(R.string.confirm));
				cardApplyDialog.setBtnListener(HipassDetailActivity.this);
				cardApplyDialog.show(getSupportFragmentManager(), "cardApplyDialog");
			}
		} else if(v == mInfoBtnLayout){
			curruntPage = PAGE_HIPASS_INFO;
			showCurruntPage(PAGE_HIPASS_INFO);
		} else if(v == useOnOffButton){//Lock/Unlock Hipass Card
			//AID: A0000002450001
			
			if(mServiceStateCode.equals("80")){//Unlock 
				requestTsmUnlockAppletMessage();
				
				Utility.showToast(this,
						getString(R.string.hipass_use_on_noti),
						Toast.LENGTH_SHORT);
			}else {
				requestTsmLockAppletMessage();
				
				Utility.showToast(this,
						getString(R.string.hipass_use_off_noti),
						Toast.LENGTH_SHORT);
			}
		} else if(v == nfcButton){
			// Type 11 marks this dialog for onDialogBtnClick, where button 1 opens the system
			// settings screen.
			CustomDialog nfcInfoDialog = new CustomDialog();
			String dialogTitle = getResources().getString(R.string.nfc_info);
			nfcInfoDialog.setTypeWithData(dialogTitle,
					11, getResources().getString(
							R.string.nfc_setting), getResources().getString(
							R.string.confirm));
			nfcInfoDialog.setBtnListener(HipassDetailActivity.this);
			nfcInfoDialog.show(getSupportFragmentManager(), "nfcInfoDialog");
		}
	}
	
	/**
	 * Runs when the progress dialog is canceled, since this activity is passed as its cancel
	 * listener; it stops the pending request and frees the wake lock.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();
		RequestHelper.cancel();
	}

	/**
	 * Dispatches on dialog type and then on fragment tag; the dialog is dismissed after every
	 * click, and the TSM download notice finishes the activity whichever button is pressed.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int id,
			boolean isDontSee, int listPositon, ArrayList checkListItem) {

		if(customDialog.getType() == 11){// NFC info dialog
			if(id == 1){
				Intent intent  = new Intent(Settings.ACTION_SETTINGS);
				if(intent != null){
					startActivity(intent);
				}
			}
		}else if (customDialog.getType() == 100) {// two-button dialog
			if (customDialog.getTag().equals("cardApplyDialog")) {
				if (id == 1) {
					performDial(HIPASS_CARD_CALLCENTER);
				}
			} else if(customDialog.getTag().equals("tsmProxyDownNoti")){
				if(id == 2){
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
				}
				finish();
			}
		}
		customDialog.dismiss();
	}
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; a failure to start it, such as
	 * no dialer app, is printed and ignored.
	 */
	private void performDial(final String callNumber) {
		if (callNumber != null) {
			try {				
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ callNumber)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Releases the wake lock first for every worker, then branches on the worker class; only error
	 * code "0000" counts as success.
	 */
	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker,
			TsmDownloadRequest downloadRequest) {
		String errorCode = downloadRequest.getErrorCode();
		String errorMsg = downloadRequest.getErrorMsg();
		Utility.releaseCpuLock();
		
		if (worker instanceof TsmDataWalletServiceListWorker) {
			
			if (errorCode.equals("0000")) {
				ArrayList<MessageCreditcardEntry> MessageBodyInfo = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
				
				boolean isHipassEnable = false;
				
				// Takes the first entry whose AID matches after upper-casing, so the match ignores
				// case, and stores that entry's status.
				for(int index=0; index < MessageBodyInfo.size(); index++){
					if(MessageBodyInfo.get(index).getValue("service_aid").toUpperCase().equals("A0000002450001")){
						isHipassEnable = true;
						mServiceStateCode = MessageBodyInfo.get(index).getValue("only_check_service_status");
						
						break;
					}
				}
				if(isHipassEnable){
		
					if(mServiceStateCode.equals("20")){//Asign Card Complete
						// The progress dialog stays up through the chip chain; it is dismissed
						// when command 27 finishes, when command 42 fails, or in onChipDataFailed.
						ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
						
						ArrayList<String> ChipData = new ArrayList<String>();
						ChipData.add("A0000002450001");
						requestChipData(42, ChipData);
					}else if(mServiceStateCode.equals("80")){//No Asign Card
						useListButton.setEnabled(false);
						useOnOffButton.setEnabled(true);
						useOnOffButton.setSelected(false);
						ProgressDialogUtility.dismissProgressDialog();
					}
				}else{
					//No Service in my Wallet (Card No assign & Lock/Unlock)
					ProgressDialogUtility.dismissProgressDialog();
				}
			}else{	//Check Wallet ServiceList	
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}

		} else if (worker instanceof TsmDataUnlockAppletWoker) {
			
			if (errorCode.equals("0000")) {
				// After an unlock the card number is read again, and the command 27 handler
				// updates the database, broadcasts and enables the buttons.
				mServiceStateCode = "20";
				
				requestChipData(27, null);//Get Card Number
			} else {
				Utility.showToast(this, errorMsg
						+ " [" + errorCode + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		} else if (worker instanceof TsmDataLockAppletWoker) {
			
			if (errorCode.equals("0000")) {
				
				// After a lock the number is cleared and history disabled, but the on/off button
				// stays enabled so the next click sends an unlock.
				mServiceStateCode = "80";
				cardnumberTextView.setText("");
				
				useListButton.setEnabled(false);
				useOnOffButton.setSelected(false);
				
				ArrayList<String> Status = new ArrayList<String>();
				Status.add("A0000002450001");
				Status.add(mServiceStateCode);
				
				ArrayList<HashMap<String, String>> data = mCommDb.requestDataBase(RequestTypeDb.updateHipass, Status);
				
				if(data != null)
					sendBroadcast("A0000002450001", "hipass_status", mServiceStateCode);
				ProgressDialogUtility.dismissProgressDialog();
			} else {
				Utility.showToast(this, errorMsg
						+ " [" + errorCode + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		
		}
	}

	/**
	 * Failure, parsing and timeout callbacks all dismiss the dialog, release the wake lock and
	 * show a toast; they differ only in the message.
	 */
	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest downloadTsmRequest) {
		
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();
		String errorMsg = downloadTsmRequest.getErrorMsg();
		String errorCode = downloadTsmRequest.getErrorCode();

		Utility.showToast(this, errorMsg + " ["
				+ errorCode + "]",
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest downloadTsmRequest) {
		
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();
		Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest downloadTsmRequest) {
		
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();
		Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	/**
	 * Nothing to clean up here; onCancel and onPause already dismiss the dialog and release the
	 * wake lock when they cancel.
	 */
	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest downloadTsmRequest) {
	
	}
	
	/**
	 * The dialog tag "tsmProxyDownNoti" is what onDialogBtnClick matches to open the store page on
	 * button 2 and to finish the activity.
	 */
	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest downloadTsmRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();

		CustomDialog tsmDialog = new CustomDialog();
		String title = getString(R.string.usim_agent_install_noti);
		String content = getString(R.string.upgrade_dialog_tsm_proxy_download);
		tsmDialog.setTypeWithData(title, content,
				100,
				getString(R.string.cancel),
				getString(R.string.confirm));
		tsmDialog.show(getSupportFragmentManager(),
				"tsmProxyDownNoti");
		tsmDialog.setBtnListener(this);
	}
}
