package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.TsmDataEnableAppletWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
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

//CASHBEE 페이지
public class CashBeeActivity extends SmartwalletActivity implements IChipDataListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener, ITsmDataResponseListener, View.OnClickListener {

	private LinearLayout				backButton; // 뒤로가기 버튼
	/**
	 * Both values are used as switch case labels, so they must stay final with constant
	 * initializers.
	 */
	public final int					PAGE_CASHBEE = 0; // 캐쉬비카드 페이지
	public final int					PAGE_CASHBEE_INFO = 1; // 캐쉬비카드 정보 페이지

	// Dialog TAG
	private final String				DIALOG_TYPE_CHANGE_MAINCARD = "type_of_change_maincard"; // 교통카드변경관련 dialog tag
	private final String				DIALOG_TYPE_APPLET_DOWN_NOTI = "type_of_applet_down_noti"; // 캐쉬비 애플릿 다운로드 dialog tag
	private final String				DIALOG_TYPE_APPLET_DOWN_COMPLET = "type_of_applet_down_complet"; // 캐쉬비 애플릿 다운로드 완료 dialog tag
	private final String				DIALOG_TYPE_PARTNER_APP_INSTALL = "type_of_partner_app_install"; // 캐쉬비 설치 dialog tag
	private final String				DIALOG_TYPE_NFC_INFOMATION = "type_of_nfc_infomation"; // nfc 설정이동 dialog tag
	private final String				DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download"; // TSM 프록시 다운로드 dialog tag

	private LinearLayout				mCashbeeMainLayout; // 이용안내 버튼 클릭시 숨기거나 보여줄 레이아웃
	private TextView					titleTextView; // 타이틀 Text view
	private Button						bottomButton; // APPLET 활성화 or 캐쉬비 실행을 위한 버튼
	private LinearLayout				mainCardSetButton; // 주 교통카드 등록 버튼
	private TextView					mainCardSetTextView; // 주 교통카드 등록 버튼 Text View ( 카드 상태에 따라 글이 달라짐 )
	private LinearLayout				cashbeeBalanceLayout; // 캐쉬비 잔액 및 카드 번호 레이아웃
	private TextView					cardnumberTextView; // 카드번호
	private TextView					cashbeeBalanceTextView; // 잔액
	private LinearLayout				mInfoBtnLayout; // 이용안내 버튼 레이아웃
	private LinearLayout				mNfcLayout; // NFC 설정으로 이동할 버튼 레이아웃

	private ArrayList<MessageCreditcardEntry>  bodyTsmWalletServiceListEntry; // TSM 으로 부터 받은 서비스 리스트 정보를 담을 ArrayList
	private MessageCreditcardEntry		mCashbeeEntry; // 캐쉬비카드 정보를 담을 Entry
	private DatabaseManager				mCommDb; // Database 연동위한 객체
	private NfcAdapter					mNfcAdapter;

	private LinearLayout				mCashbeeInfoLayout; // 이용안내 레이아웃
	private ImageView					mCashbeeInfoImageView; //이용안내 이미지 이미지뷰

	private ImageView					mCashbeeImageVIew; //카드 이미지 뷰
	private int							curruntPage;
	private Dialog						dialog;
	private boolean						mCheckApply;	// 적용중인가를 체크 하기 위한 boolean ( 적용중이면 onPause 에서 요청을 취소함 )

	private final String				LIFE_CYCLE_NONE= "NONE";	// TSM SERVER LIFE CYCLE : NONE 인경우
	private final String				LIFE_CYCLE_INSTALLED= "INSTALLED";	// TSM SERVER LIFE CYCLE : INSTALLED 인경우
	private final String				LIFE_CYCLE_PERSONALIZED= "PERSONALIZED"; // TSM SERVER LIFE CYCLE : PERSONALIZED 인경우
	private final String				LIFE_CYCLE_LOCKED = "LOCKED"; // TSM SERVER LIFE CYCLE : LOCKED 인경우
	private final String				LIFE_CYCLE_DELETED = "DELETED"; // TSM SERVER LIFE CYCLE : DELETED 인경우

	private int							mActionType = -1;       	//현재 동작 타입.
	private final int					ACTION_APPLET_DOWNLOAD = 0; //적용 요청 타입.
	private final int					ACTION_UNLOCK = 1;			//주교통카드 사용요청 타입.
	private final int					ACTION_ACTIVE_CHECK = 2;	//카드 상태 및 잔액 조회 타입.

	private final String				DEFAULT_CARD_NUM = "0000000000000000";
	private final String				CASHBEE_PACKAGE_NAME = "com.priralio.cashbee";

	private final int					DIALOG_PROGRESS = 0; // 프롤그래스 다이얼로그

	private Handler						mHandler = new Handler();
	private boolean						mMainCardSetFlag; //  주  교통카드로 설정을 했는지 확인하기 위함

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cashbee_layout);

		if( mCommDb == null )	mCommDb = DatabaseManager.getSingleton(this);
		mCashbeeMainLayout = (LinearLayout)findViewById(R.id.cashbee_main_layout);
		mCashbeeImageVIew = (ImageView)findViewById(R.id.cashbee_image);

		mNfcLayout = (LinearLayout)findViewById(R.id.cashbee_card_nfc_layout);
		mNfcLayout.setOnClickListener(this);

		titleTextView = (TextView)findViewById(R.id.sub_title_name); // title 명
		titleTextView.setText(getString(R.string.cashbee_eng));
		backButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		mainCardSetButton = (LinearLayout)findViewById(R.id.cashbee_card_reg_layout); // 주교통카드 등록하기 버튼 최상위 레이아웃
		mainCardSetButton.setVisibility(View.INVISIBLE);
		mainCardSetButton.setClickable(false);
		mainCardSetButton.setEnabled(false);
		mainCardSetButton.setOnClickListener(this);

		mainCardSetTextView = (TextView)findViewById(R.id.cashbee_card_reg_textview);
		bottomButton = (Button)findViewById(R.id.cashbee_app_link_button);
		bottomButton.setVisibility(View.GONE);
		bottomButton.setEnabled(false);
		bottomButton.setOnClickListener(this);

		cashbeeBalanceLayout = (LinearLayout)findViewById(R.id.cashbee_layout_balance_layout);
		cardnumberTextView = (TextView)findViewById(R.id.cashbee_cardnumber);
		cashbeeBalanceTextView = (TextView)findViewById(R.id.cashbee_money);

		mInfoBtnLayout = (LinearLayout)findViewById(R.id.sub_title_info_btn_layout);
		mInfoBtnLayout.setOnClickListener(this);

		mCashbeeInfoLayout = (LinearLayout)findViewById(R.id.cashbee_info_layout);
		mCashbeeInfoImageView = (ImageView)findViewById(R.id.creditcard_info_image);

		curruntPage = PAGE_CASHBEE;
		showCurruntPage(curruntPage);

		// 카드 이미지 뷰의 background 를 설정 하여주기 위함.
		BitmapFactory.Options option = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha. This halves
		// the memory the card image needs.
		option.inPreferredConfig= Bitmap.Config.RGB_565;
		Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cashbee_card_image, option);
		if(backgroundBitmap != null ){
			mCashbeeImageVIew.setScaleType(ImageView.ScaleType.FIT_XY);
			// setBackground only exists from API 16, so older versions use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				mCashbeeImageVIew.setBackgroundDrawable(new BitmapDrawable(null,backgroundBitmap));
			} else {
				mCashbeeImageVIew.setBackground(new BitmapDrawable(null,backgroundBitmap));
			}
		}

		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

		requestTsmWalletServiceListMessage(); // TSM 서비스 정보를 조회하기 위해 호출
	}


	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if( id == DIALOG_PROGRESS ) {
			// With no arguments, the texts from the previous showing are kept.
			if( args == null )	return;
			TextView title = (TextView)dialog.findViewById(R.id.custom_dialog_title_textview);
			title.setText(args.getString("title"));
			TextView progressString = (TextView)dialog.findViewById(R.id.include_popup_progress_textview);
			progressString.setText(args.getString("content"));
		}
	}

	/**
	 * OnCreateDialog 최초 한번만 호출
	 * @param id : Dialog ID
	 * @param args
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Every created dialog replaces this field. dismissPopupProgressDialog checks isShowing on
		// the last one created.
		dialog = new Dialog(this);
		View msgView = null;
		if(id == DIALOG_PROGRESS) {
			msgView = getLayoutInflater().inflate(R.layout.custom_dialog, null);

			LinearLayout bgLayout = (LinearLayout)msgView.findViewById(R.id.custom_dialog_bg_layout);
			bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2) ;

			ImageView dividerImg = (ImageView)msgView.findViewById(R.id.custom_title_divider);
			dividerImg.setVisibility(View.VISIBLE);
			LinearLayout customContentLayout = (LinearLayout)msgView.findViewById(R.id.custom_dialog_body_layout);
			ImageView imgView = (ImageView)msgView.findViewById(R.id.custom_dialog_title_imgview);
			imgView.setBackgroundResource(R.drawable.popup_icon_card);
			//progress bar view 생성.
			//include_popup_progress 에는 progress bar 와 text view 를 보여주기 위한 레이아웃이 포함되어 있음.
			View progressView = getLayoutInflater().inflate(R.layout.include_popup_progress,null);
			customContentLayout.addView(progressView);

			// Returning true consumes every key, so no other key closes the progress dialog. Only
			// ACTION_UP of Back is acted on, so one press cancels the request once.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					//event 1번만 동작하게 하기 위함.
					if(event.getAction() == KeyEvent.ACTION_UP){
						if(keyCode == KeyEvent.KEYCODE_BACK){
							Utility.releaseCpuLock();
							dismissDialog(DIALOG_PROGRESS);
							RequestHelper.cancel();
						}
					}
					return true;
				}
			});
		}

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent background, so only the custom layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		if (msgView != null) {
			dialog.setContentView(msgView);
		}
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.dimAmount = 0.7f;
		return dialog;
	}

	//TSM 에 서비스 리스트 정보조회 요청.
	private void requestTsmWalletServiceListMessage(){

		//사용자에게 popup 으로 설명을 보여주기 위함. ( 사용금지를 위해 )
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		HashMap<String, String> property = new HashMap<String, String>();
		property.put("partnerCode", "0000");
		property.put("serviceType", "02");
		property.put("serviceStatus", "00");

		// Test services are requested only when the database reports a beta product.
		if(mCommDb.getBetaProduct()){
			property.put("includeTest", "true");
		}else{
			property.put("includeTest", "false");
		}
		RequestHelper.requestTsm("serviceList", property, this, mHandler);
	}

	//TSM 에 교통카드 잠금 요청.
	private void requestTsmLockTransportCardMessage(){
		mCheckApply = true;	// 적용 요청을 하고 있다고 Back 히스토리 관련 설정
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("aid", "D4100000140001");
		RequestHelper.requestTsm("lockTransportCard", property, this, mHandler);
	}

	//TSM 에 주교통카드 설정을 위한 요청.
	private void requestTsmEnableAppletMessage(){
		mCheckApply = true;	// 적용 요청을 하고 있다고 Back 히스토리 관련 설정
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("aid", "D4100000140001");
		RequestHelper.requestTsm("enableApplet", property, this, mHandler);
	}

	//TSM 에 캐쉬비 카드 추가 요청.
	private void requestTsmIssueAppletMessage(){
		mCheckApply = true;	// 적용 요청을 하고 있다고 Back 히스토리 관련 설정
		HashMap<String, String> property = new HashMap<String, String>();
		property.put("aid", "D4100000140001");
		RequestHelper.requestTsm("issueApplet", property, this, mHandler);
	}

	//PCSC 동작
	private void requestChipData(int command, ArrayList<String> commandArray){
		RequestHelper.requestChipData(this, commandArray, command, mHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ProgressDialogUtility.dismissProgressDialog();
		// While a TSM request is pending, leaving the screen cancels it and closes the progress
		// dialog. Each success path clears the flag first, so a request that has already finished
		// is not cancelled.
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
		//Out of Memory 방지.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}


	/**
	 * 안드로이드 기기의 백키 선택시 호출되는 함수
	 */
	@Override
	public void onBackPressed() {
		// Back from the guide page returns to the card page and does not close the activity.
		if(curruntPage == PAGE_CASHBEE_INFO)
		{
			showCurruntPage(PAGE_CASHBEE);
		}else{
			finish();
		}

	}

	//설정한 페이지에 따라 화면을 그려주기 위한 함수.
	private void showCurruntPage(int pageNo){
		switch (pageNo) {
		case PAGE_CASHBEE: // 메인화면 표시

			mInfoBtnLayout.setVisibility(View.VISIBLE);
			mCashbeeMainLayout.setVisibility(View.VISIBLE);
			mCashbeeInfoLayout.setVisibility(View.GONE);

			break;
		case PAGE_CASHBEE_INFO:	// 이용안내 화면 표시

			mInfoBtnLayout.setVisibility(View.GONE);
			mCashbeeMainLayout.setVisibility(View.GONE);
			mCashbeeInfoLayout.setVisibility(View.VISIBLE);

			// Decoding is skipped when the view reports a drawing cache, so the picture is not
			// decoded again on every visit.
			if(mCashbeeInfoImageView.getDrawingCache() == null){
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inPreferredConfig= Bitmap.Config.RGB_565;
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cashbee_info, option);

				if(bitmap != null){
					float bmwidth = bitmap.getWidth();
					float bmheight = bitmap.getHeight();

					DisplayMetrics outmetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(outmetrics);
					int width = outmetrics.widthPixels;
					// Float division keeps the image's aspect ratio at full screen width. For
					// example, a 1080x2400 bitmap on a 720-pixel-wide screen gets a height of
					// round(720 * 2.222) = 1600.
					int height = Math.round(width * (bmheight/bmwidth));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
					mCashbeeInfoImageView.setLayoutParams(params);

					mCashbeeInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					mCashbeeInfoImageView.setImageBitmap(bitmap);
				}
			}

			break;
		default:
			break;
		}

		curruntPage = pageNo;
	}

	@Override
	public void onChipDataCompleted( AbstractContentListWorker worker, ChipDataRequest request,
			ArrayList<ResponseChipDataEntry> responseChipData){
		int command = request.command;
		Log.d("CHECKS", "[CHECKS] TmoneyActivity onChipDataCompleted() : Request chip command code = "+command);

		//캐쉬비 카드번호 및 잔액 조회 (command 32) 결과.
		if( command == 32 ) {
			boolean notAuth = false;
			String CashbeeCardNum = DEFAULT_CARD_NUM;
			int CashbeeBalance = 0;

			dismissPopupProgressDialog(DIALOG_PROGRESS);
			ProgressDialogUtility.dismissProgressDialog();

			// Expects exactly two responses: index 0 is the card number, index 1 is the balance.
			// Any other count leaves the screen unchanged apart from closing the progress dialogs.
			if(responseChipData.size() == 2){
				final int CASHBEE_CARDNUM = 0; // 카드번호 응답 index
				final int CASHBEE_BALABCE = 1; // 잔액 응답 index
				if(responseChipData.get(CASHBEE_CARDNUM).getValue("chip_result_code").equals("9000")){
					//CARD NUMBER
					CashbeeCardNum = responseChipData.get(CASHBEE_CARDNUM).getValue("chip_response_data");
					//balance
					if(responseChipData.get(CASHBEE_BALABCE).getValue("chip_result_code").equals("9000") || responseChipData.get(CASHBEE_BALABCE).getValue("chip_result_code").equals("6a83")){
						String balance =responseChipData.get(CASHBEE_BALABCE).getValue("chip_response_data");
						if(balance.isEmpty())	CashbeeBalance = 0;
						else	CashbeeBalance = Integer.parseInt(balance);
					}else{
						notAuth = true;
						// 결과값을 가져오지 못했을 경우.
						if(responseChipData.get(CASHBEE_BALABCE).getValue("chip_result_code").isEmpty()){
							Utility.showToast(this, getString(R.string.read_applet_error)+" ("+responseChipData.get(CASHBEE_BALABCE).getValue("chip_response_data")+")",Toast.LENGTH_SHORT);
						}else{
							//결과값의 CODE 가 성공이 아닐때
							Utility.showToast(this, getString(R.string.read_applet_error)+" ("+responseChipData.get(CASHBEE_BALABCE).getValue("chip_result_code")+")",Toast.LENGTH_SHORT);
						}
					}
				}else{
					notAuth = true;
					// 결과값을 가져오지 못했을 경우.
					if(responseChipData.get(CASHBEE_CARDNUM).getValue("chip_result_code").isEmpty()){
						Utility.showToast(this,getString(R.string.read_applet_error)+" ("+responseChipData.get(CASHBEE_CARDNUM).getValue("chip_response_data")+")",Toast.LENGTH_SHORT);
					}else if(!responseChipData.get(CASHBEE_CARDNUM).getValue("chip_result_code").equals("6a82")){
						//결과값의 CODE 가 성공이 아닐때 ( 6a82 는 toast 를 보여주지 않음 )
						Utility.showToast(this, getString(R.string.read_applet_error)+" ("+responseChipData.get(CASHBEE_CARDNUM).getValue("chip_result_code")+")",Toast.LENGTH_SHORT);
					}
				}

				// The flag may already have been cleared inside setPageLayoutCashbeeData, so the
				// success toast is shown at most once per enable request.
				if(!notAuth)	// notAuth false 의 경우 카드 번호부터 잔액 데이터까지 성공적일 경우.
				{
					setPageLayoutCashbeeData(CashbeeCardNum,CashbeeBalance);
					// 주교통카드 등록완료 toast 보여주기 위한 로직.
					if(mMainCardSetFlag){
						mMainCardSetFlag = false;
						Utility.showToast(this, getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
					}
					bottomButton.setVisibility(View.VISIBLE); // 캐쉬비 APP 연동 버튼 보여주기 여부.
				}
			}
		}
	}
	//캐쉬비 정보 표시                             //카드번호                 //잔액.
	private void setPageLayoutCashbeeData(String CashbeeCardNum,	int CashbeeBalance	)
	{
		bottomButton.setEnabled(true); // 성공적으로 값을 조회 해 왔기 때문에 활성화 상태로 변경 하여 줌.
		// mCashbeeEntry must already be set from the service list. This method is only reached
		// after a chip read, and that read starts only when an entry was found.
		String AID = mCashbeeEntry.getValue("service_aid");

		// The all-zero default or an empty number means no card data was read. The screen falls
		// back to the apply state and the stored main-card mark is cleared.
		if(CashbeeCardNum.equals(DEFAULT_CARD_NUM) || CashbeeCardNum.equals(""))
		{
			// 카드번호가 없는 경우 ( 아직 APPLET 다운로드를 하지 않았을 경우 ).
			mMainCardSetFlag = false;
			bottomButton.setText(getString(R.string.apply_card));
			cardnumberTextView.setText("");
			mainCardSetButton.setVisibility(View.INVISIBLE);
			cashbeeBalanceLayout.setVisibility(View.INVISIBLE);

			//db 에 현재 주교통카드의 MAIN CARD = 0 로 수정.
			changeMainCardDbData(AID);

			// Reached after an enable request that returned no card number. The partner app is
			// opened instead of showing card data.
			if(mActionType == ACTION_UNLOCK){
				partnerApplicationCall();
			}
		}else{
			setMainCardSetButtonState(LIFE_CYCLE_PERSONALIZED);
			cardnumberTextView.setText(StringUtils.formatCardNum(CashbeeCardNum));
			cashbeeBalanceLayout.setVisibility(View.VISIBLE);
			// The fixed length is the digit count of the balance, for example 5 for 12500.
			cashbeeBalanceTextView.setText(StringUtils.formatCurrencyFixLength(CashbeeBalance, Integer.toString(CashbeeBalance).length()));
			//DB 교통카드 목록에서 캐쉬비를 주교통카드로 설정하고 나머지는 해제.
			ArrayList<HashMap<String ,String>> dbEntry = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);
			boolean sameCheck = false;
			if(dbEntry != null && !dbEntry.isEmpty())
			{
				// Marks the Cash Bee row as main ("1") and every other row as "0". The whole list
				// is then written back with command 413, so only one row keeps the main mark.
				for(int i=0;i<dbEntry.size();i++){
					if(dbEntry.get(i).get("ItemId").equals(AID)){
						sameCheck = true;
						dbEntry.get(i).put("MainState", "1");
					}else{
						dbEntry.get(i).put("MainState", "0");
					}
				}
				// No stored row matched the AID, so the card is inserted as main with payment type
				// "A". The completion dialog only appears when the insert returns a result.
				if(!sameCheck)
				{
					//해당 카드 DB insert.
					if(insertTransportCardData(mCashbeeEntry, "A", "1")){ // payment 결제여부를 이곳에서 나타낸다.
						sendBroadcast(AID, "issue");
						showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
					}
				}else{
					if(mMainCardSetFlag)
					{
						mMainCardSetFlag = false;
						Utility.showToast(this, getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
					}
				}
				//sqlite 업데이트
				dbEntry = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, dbEntry);
				if(dbEntry != null){
					sendBroadcast(AID, "main_transportcard");
				}
			}else if(dbEntry != null && dbEntry.isEmpty()){
				//카드가 하나도 없을경우.

				//sqlite insert
				if(insertTransportCardData(mCashbeeEntry, "A", "1")){
					sendBroadcast(AID, "issue");
					showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET,null);
				}
			}
		}
	}

	//캐쉬비 관련 db 및 card list broadcast 상태 변경.
	private void changeMainCardDbData( String AID){
		// Only the first row returned by command 518 is unmarked. The broadcast goes out only when
		// the write-back returns non-null.
		ArrayList<HashMap<String ,String>> dbEntry = mCommDb.requestDataBase(RequestTypeDb.readMainTransportcard, null);
		if(dbEntry != null && !dbEntry.isEmpty())
		{
			dbEntry.get(0).put("MainState", "0");
			//sqlite 업데이트
			dbEntry = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, dbEntry);

			if(dbEntry != null){
				// sendBroadcast calls equals on the AID, so null is replaced with an empty string
				// first.
				if(AID == null)	AID = "";
				sendBroadcast(AID, "main_transportcard");
			}
		}
	}

	private void showPopupDialog(String type, Bundle extraData) {

		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);
		customDialog.show(getSupportFragmentManager(), type);

		if (type.equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
			customDialog.setTypeWithData(100,
					getString(R.string.alram),
					getString(R.string.cashbee_install_complet),
					getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
			customDialog.setTypeWithData(getString(R.string.applet_download),
					getString(R.string.cashbee_applet_download_info),
					100,
					getString(R.string.cancel),
					getString(R.string.download));
		} else if (type.equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {
			customDialog.setTypeWithData(
					getResources().getString(R.string.str_cashbee_install_noti_title),
					getResources().getString(R.string.str_cashbee_install_noti_message),
					100,
					getResources().getString(R.string.cancel),
					getResources().getString(R.string.download));
		} else if (type.equals(DIALOG_TYPE_CHANGE_MAINCARD)) {

			String oldMainCardName = "";
			if( extraData != null) oldMainCardName = extraData.getString("mainCard");
			customDialog.setTypeWithData(getString(R.string.main_transportcard_change),
					String.format(getResources().getString(R.string.transportcard_main_set_dialog_body), oldMainCardName, getString(R.string.cashbee_eng)),
					100,
					getResources().getString(R.string.cancel),
					getResources().getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_NFC_INFOMATION)) {
			customDialog.setTypeWithData(
					getString(R.string.nfc_info),
					11,
					getString(R.string.nfc_setting),
					getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
			customDialog.setTypeWithData(getString(R.string.usim_agent_install_noti),
					getString(R.string.upgrade_dialog_tsm_proxy_download),
					100,
					getString(R.string.cancel),
					getString(R.string.confirm));
		}
	}

	@Override
	public void onChipDataFailed(
			AbstractContentListWorker worker, ChipDataRequest request) {

		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
		ProgressDialogUtility.dismissProgressDialog();

		if(worker instanceof Message400Worker){
			dismissPopupProgressDialog(DIALOG_PROGRESS);
		}
	}



	/**
	 * 버튼이 클릭 되었을때 호출 되는 이벤트 함수.
	 */
	@Override
	public void onClick(View v) {
		if ( v == backButton )						{
			if( curruntPage == PAGE_CASHBEE_INFO ){
				showCurruntPage(PAGE_CASHBEE);
			}else{
				finish();
			}
		} else if( v == mNfcLayout ){
			showPopupDialog(DIALOG_TYPE_NFC_INFOMATION,null);
		} else if( v == bottomButton )				{ // 카드 적용 및 캐쉬비 APP 연결
			// The button's action is chosen by its current label. Its text must stay exactly
			// apply_card for the download dialog to open.
			if( bottomButton.getText().equals(getResources().getString(R.string.apply_card)))// 카드 적용 버튼일때
			{
				showPopupDialog(DIALOG_TYPE_APPLET_DOWN_NOTI,null);
			}else {	// 캐쉬비 APP 이동
				partnerApplicationCall();
			}
		}
		else if( v == mInfoBtnLayout ) { // 이용안내 화면으로 변경.
			curruntPage = PAGE_CASHBEE_INFO; // 이용 안내 페이지 ID 설정
			showCurruntPage(curruntPage);
		}
		else if(v == mainCardSetButton){ // 주교통카드 설정 버튼
			Bundle dbEntry = new Bundle();
			ArrayList<HashMap<String, String>> oldFocusItem = mCommDb.requestDataBase(RequestTypeDb.readMainTransportcard, null); //database 에서 현재 주교통카드 정보를 가져오기 위함.
			// If a main card is already stored, the user confirms the change by its name.
			// Otherwise the enable request goes out directly.
			if (oldFocusItem != null	&& !oldFocusItem.isEmpty())
			{
				dbEntry.putString("mainCard",	oldFocusItem.get(0).get("TransportCardName"));
			}

			if(!dbEntry.isEmpty()){	// 주교통카드 설정을 위한 함수.
				showPopupDialog(DIALOG_TYPE_CHANGE_MAINCARD, dbEntry);
			}else{
				mActionType = ACTION_UNLOCK;
				showPopupProgressDialog();

				requestTsmEnableAppletMessage();
			}
		}
}

	/**
	 * 애플릿 다운로드 및 주교통카드 변경 Progress Dialog 생성.
	 */
	private void showPopupProgressDialog(){
		//AP CPU wake lock 을 잡는다.
		Utility.acquireCpuWakeLock(this);

		// The CPU wake lock is taken for every action type. dismissPopupProgressDialog releases
		// it.
		if(mActionType == ACTION_ACTIVE_CHECK){
			ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		}else{
			String titleStr = "";
			String contentStr = "";

			Bundle data = new Bundle();

			// The title and content are passed to onPrepareDialog through the bundle, because
			// onCreateDialog runs only once per ID.
			if(mActionType == ACTION_APPLET_DOWNLOAD){
				titleStr = getString(R.string.progress_dialog_apply_card_title);
				contentStr = getString(R.string.progress_dialog_apply_cashbee_card);
			}else if(mActionType == ACTION_UNLOCK){
				titleStr = getString(R.string.main_traffic_card_change);
				contentStr = getString(R.string.progress_dialog_change_transport_card);
			}

			data.putString("title", titleStr);
			data.putString("content", contentStr);

			showDialog(DIALOG_PROGRESS, data);
		}
	}

	private void dismissPopupProgressDialog(int dialogID){
		Utility.releaseCpuLock();
		if(dialog != null && dialog.isShowing()){
			dismissDialog(dialogID);
		}
	}

	/**
	 * ProgressDailog에서 백키 클릭해서 닫는 경우.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		//AP CPU wake lock을 해제한다.
		Utility.releaseCpuLock();

		//현재 요청을 취소한다.
		RequestHelper.cancel();
	}


	/**
	 * Dialog 버튼 클릭시에 대한 이벤트
	 */
	@Override
	public void onDialogBtnClick(CustomDialog parentDialog, int clickPosition,
			boolean isPopupAgainChecked, int selectItemPostion,
			ArrayList checkedTypeList) {

		// Type 100 dialogs have two buttons, and clickPosition 2 is the confirming one. Every
		// dialog is dismissed at the end, whichever branch runs.
		if(parentDialog.getType() == 100) {

			if (parentDialog.getTag().equals(DIALOG_TYPE_PARTNER_APP_INSTALL))	{
				if (clickPosition == 2) {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					String marketUri = String.format("market://details?id=%s",	"com.priralio.cashbee");
					marketIntent.setData(Uri.parse(marketUri));
					startActivity(marketIntent);
				}
			} else if (parentDialog.getTag().equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
				if (clickPosition == 2) {

					String serviceStatus = "";
					if(mCashbeeEntry != null) serviceStatus = mCashbeeEntry.getValue("only_check_service_status");

					// With service status "11", no download request is made and the partner app is
					// opened directly.
					if(serviceStatus.equals("11"))
					{
						// 서비스 상태가 11 인 경우 캐쉬비 APP 으로 이동.
						partnerApplicationCall();
					}else{
						mActionType = ACTION_APPLET_DOWNLOAD;
						showPopupProgressDialog();
						requestTsmLockTransportCardMessage();
					}
				}
			} else if (parentDialog.getTag().equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)){
				Utility.showToast(this, getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
			} else if (parentDialog.getTag().equals(DIALOG_TYPE_CHANGE_MAINCARD)) {

				if (clickPosition == 2) {
					//주교통카드 설정 함수 호출.
					mActionType = ACTION_UNLOCK;
					showPopupProgressDialog();
					requestTsmEnableAppletMessage();
				}
			} else if( parentDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD) ) {
				//TSM proxy Download를 위한 Play Store 이동.
				if (clickPosition == 2) {
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
					finish();
				}
			}
		} else if( parentDialog.getType() == 11){
			// Settings open only while NFC is off. If NFC is already on, the button just closes
			// the dialog.
			if (clickPosition == 1) {
				if(mNfcAdapter != null && !mNfcAdapter.isEnabled())
				{
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			}
		}else if (parentDialog.getType() == 17){
			// Type 17 cancels both the TSM request and any chip request, and releases the CPU
			// lock.
			Utility.releaseCpuLock();

			//현재 요청을 취소한다.
			RequestHelper.cancel();
			RequestHelper.cancelChipData();
		}
		parentDialog.dismiss();
	}

	//교통카드 목록에 데이터 추가를 한다.
	private boolean insertTransportCardData(MessageCreditcardEntry entryData, String payment, String mainCardState ){
		// The entry object itself is changed. payment_type and maincard_state stay set on it even
		// if the insert fails.
		boolean isSuccess = false;
		entryData.setValue("payment_type", payment);
		entryData.setValue("maincard_state", mainCardState);
		Object result = mCommDb.requestDataBase(RequestTypeDb.insertTransportcard, entryData);
		if( result != null ){
			isSuccess = true;
		}
		return isSuccess;
	}

	//리스트 새로고침 operation.
	private void sendBroadcast(String mainCardAID, String cardState){
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> cardEntry = new ArrayList<>();
		cardEntry.add(0, cardState);
		// An empty AID is sent as-is; any other AID is lowercased. The extra list order is fixed:
		// index 0 is the state, 1 is the AID, 2 is "T".
		mainCardAID = mainCardAID.equals("") ? mainCardAID : mainCardAID.toLowerCase();
		cardEntry.add(1,mainCardAID);
		cardEntry.add(2,"T");
		intent.putStringArrayListExtra("refreshData", cardEntry);
		sendBroadcast(intent);
	}

	//현재 정보를 참조하여서 주교통카드로 설정 버튼에 대한 layout, 버튼 상태, text string 설정.
	private void setMainCardSetButtonState(String lifeCycle){
		if(lifeCycle.equals(LIFE_CYCLE_LOCKED)){
			mainCardSetButton.setVisibility(View.VISIBLE);
			mainCardSetButton.setEnabled(true);
			mainCardSetButton.setClickable(true);
			mainCardSetTextView.setText(getString(R.string.reg_main_traffic_card));

		}else if(lifeCycle.equals(LIFE_CYCLE_NONE)){
			mainCardSetButton.setVisibility(View.INVISIBLE);
		}else{
			mainCardSetButton.setVisibility(View.VISIBLE);
			mainCardSetButton.setEnabled(false);
			mainCardSetButton.setClickable(false);
			mainCardSetTextView.setText(getString(R.string.main_traffic_card));
		}
	}

	private void partnerApplicationCall(){
		final PackageManager packageManagerCall = getPackageManager();
		try {
			// getApplicationInfo throws NameNotFoundException when the package is absent, which
			// turns into the install prompt. If the app is present but has no launch intent,
			// nothing happens.
			packageManagerCall.getApplicationInfo(CASHBEE_PACKAGE_NAME, PackageManager.GET_META_DATA);
			Intent intent = getPackageManager().getLaunchIntentForPackage(CASHBEE_PACKAGE_NAME);
			if( intent != null ){
				// NEW_TASK starts the partner app in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("caller", "com.priralio.usimsvcm");
				intent.putExtra("action", "cashbee_start");
				intent.putExtra("aid_code", "D4100000140001".toLowerCase());
				startActivity(intent);
				IntroActivity.UsimWalletFinish();
			}
		} catch (PackageManager.NameNotFoundException e) {
			showPopupDialog(DIALOG_TYPE_PARTNER_APP_INSTALL, null);
		}
	}

	@Override
	public void onTsmDataCompleted( AbstractContentListWorker worker,	TsmDownloadRequest request) {
		String message = request.getErrorMsg();
		String errCode = request.getErrorCode();

		if( worker instanceof TsmDataWalletServiceListWorker ){
			ArrayList<MessageCreditcardEntry> bodyEntry = (ArrayList<MessageCreditcardEntry>)((TsmDataWalletServiceListWorker)worker).getBodyInfo();
			if(errCode.equals("0000"))	{	//성공시 실패시 toast 메시지 설정
				bodyTsmWalletServiceListEntry = bodyEntry;

				// Walks the list backwards so that remove(i) only shifts entries already visited
				// and none is skipped. Matching is against the lowercased AID, so service_aid
				// values must arrive lowercased to be found. If several entries match, the one
				// kept in mCashbeeEntry is the earliest in list order, because it is assigned
				// last.
				for(int i = bodyTsmWalletServiceListEntry.size()-1 ; i >= 0 ; i--){
					if( bodyTsmWalletServiceListEntry.get(i).getValue("service_aid").equals("D4100000140001".toLowerCase())){
						mCashbeeEntry = bodyTsmWalletServiceListEntry.get(i);
						bodyTsmWalletServiceListEntry.remove(i);
					}else if(bodyTsmWalletServiceListEntry.get(i).getValue("service_aid").equals("A0000002450001".toLowerCase())){
						bodyTsmWalletServiceListEntry.remove(i);
					}
				}

				if(mCashbeeEntry != null){
					String lifeCycle = mCashbeeEntry.getValue("only_check_service_status");

					//서비스 상태가 20 또는 11 인 경우는 PCSC 호출을 한다.
					if(lifeCycle.equals("20") || lifeCycle.equals("11"))
					{
						requestChipData(32, null);
					}else if(lifeCycle.equals("80")){
						//주 교통카드 등록을 할 수 있는 버튼.
						setMainCardSetButtonState(LIFE_CYCLE_LOCKED);
						bottomButton.setVisibility(View.VISIBLE);
						ProgressDialogUtility.dismissProgressDialog();
					}else if(lifeCycle.equals("00") || lifeCycle.equals("10")){
						// 서비스 상태가 00 또는 10 인 경우
						setMainCardSetButtonState(LIFE_CYCLE_NONE);
						bottomButton.setVisibility(View.VISIBLE);
						bottomButton.setEnabled(true);
						bottomButton.setText(getString(R.string.apply_card));
						ProgressDialogUtility.dismissProgressDialog();
					}
				}else {
					// 서비스 리스트에 캐쉬비 정보가 없는 경우.
					setMainCardSetButtonState(LIFE_CYCLE_NONE);
					bottomButton.setVisibility(View.VISIBLE);
					bottomButton.setEnabled(true);
					bottomButton.setText(getString(R.string.apply_card));
					ProgressDialogUtility.dismissProgressDialog();
				}
			}else{
				Utility.showToast(this, message+" ["+errCode+"]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		}
		else if( worker instanceof TsmDataEnableAppletWoker ){	//주 교통카드 설정 요청 하였을 경우. TSM
			// mMainCardSetFlag is set before the chip is re-read, so the success toast appears
			// only once the command 32 result confirms the card data.
			if( errCode.equals("0000") ){
				mCheckApply = false;
				mMainCardSetFlag =  true;
				requestChipData(32, null);
			}
			else{
				Utility.showToast(this, message+" ["+errCode+"]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
			}
		}
		else if( worker instanceof TsmDataLockTransportCardWoker ){	//교통카드 잠금 요청 하였을 경우. TSM
			// The apply flow is chained through these callbacks: lock transport card, then clear
			// the stored main card, then issue the applet, then launch the partner app. Each step
			// starts only after the previous one reports "0000".
			if( errCode.equals("0000") ){
				mCheckApply = false;

				//db 에 현재 주교통카드의 MAIN CARD = 0 로 수정.
				changeMainCardDbData(null);

				// This sets mCheckApply back to true, so onPause still cancels the issue request
				// that follows the lock.
				requestTsmIssueAppletMessage();
			}
			else{
				Utility.showToast(this, message+" ["+errCode+"]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
			}
		}
		else if( worker instanceof TsmDataIssueAppletWoker ){	//애플릿 다운로드 (CASHBEE TSM)
			// "9578" and "C102" are treated the same as "0000" here. In all three cases the
			// partner app is opened. The progress dialog is dismissed whatever the result.
			if( errCode.equals("0000") || errCode.equals("9578") || errCode.equals("C102")){
				mCheckApply = false;
				partnerApplicationCall();
			}
			else{
				Utility.showToast(this, message+" ["+errCode+"]", Toast.LENGTH_SHORT);
			}
			dismissPopupProgressDialog(DIALOG_PROGRESS);
		}
	}

	@Override
	public void onTsmDataFailed( AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		Log.d("CHECKS","TmoneyActivity onTsmDataFailed");
		// Only lock and issue failures show the apply-error toast. Other failures only close the
		// progress dialogs.
		if( worker instanceof TsmDataIssueAppletWoker || worker instanceof TsmDataLockTransportCardWoker)
			Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;

		// Confirming this dialog opens the store page and finishes this activity.
		showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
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

}
