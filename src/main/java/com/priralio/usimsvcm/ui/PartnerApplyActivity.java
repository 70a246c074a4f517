/*
 * Runs one partner request against the USIM: it reads the action and the financial, service and
 * combination codes from the launching intent, checks them, checks airplane mode and network, and
 * picks an applet type from the codes. It then reads three chip values (command 43) and, depending
 * on the action, asks the TSM for applet status, enables or locks an applet, or runs a server
 * exchange of 0650, 0401 and 0420 messages, whose replies return through the listener callbacks
 * below. Shared state is kept in extraData, mAppletType, usimInfo, mClientUuid and
 * SendMessageBodyInfo, which each request rebuilds. The chip read must finish before any message
 * that reads usimInfo. Most outcomes end in resultSend, which returns "result" and "aid_code" on
 * the launching intent and finishes.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.Message201Worker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.TsmDataAppletStatusWorker;
import com.priralio.usimsvcm.model.TsmDataEnableAppletWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgAppletStatusEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IDialogPopupCancelListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every RequestHelper call passes this activity as its listener, so server, chip and TSM replies
 * arrive through these interface methods. CustomDialog button clicks come back through
 * onDialogBtnClick.
 */
public class PartnerApplyActivity extends FragmentActivity implements IContentListListener, DialogInterface.OnCancelListener, ITsmDataResponseListener,
    IBroadCastListener, IChipDataListener, IDialogPopupCancelListener, ICustomDialogBtnListener{

  /**
   * Holds this activity; requestChipData casts it to IChipDataListener, which works only because
   * the class implements that interface.
   */
  private Context             context;
  private DatabaseManager     mCommDb;
  private NetworkStater             networkStater;
  /**
   * Registered in onCreate before the parameter check, so onDestroy can unregister it even when
   * the activity finishes early; set to null afterwards so a second unregister is skipped.
   */
  private intentReceiver      receiver;
  /**
   * The launching intent; resultSend writes the outcome into it and hands it back through
   * setResult.
   */
  private Intent              intent;
  /**
   * These are the only action values parameterAvailableCheck accepts.
   */
  private final String        APPLET_DOWNLOAD           = "applet_download";
  private final String        APPLET_UNLOCK           = "applet_unlock";
  private final String        APPLET_ACTIVE_CHECK           = "applet_active_check";
  /**
   * Strings placed under the "result" extra; the Activity result code itself is RESULT_OK in every
   * case.
   */
  private final String        RESULT_CODE_SUCCESS       = "SUCCESS";
  private final String        RESULT_CODE_FAIL          = "FAIL";
  private final String        RESULT_CODE_LOCK          = "LOCK";
  private final String        RESULT_CODE_UNLOCK         = "UNLOCK";
  private final String        RESULT_CODE_NONE          = "NONE";

  private final String  RESULT_CODE_UPGRADE = "UPGRADE";


  /**
   * Compared against "only_check_service_status" from the 0201 reply body.
   */
  private final String  SERVICE_STATUS_NORMAL  = "00";
  private final String  SERVICE_STATUS_STANDBY = "10";
  private final String  SERVICE_STATUS_COMPLET = "20";
  private final String  SERVICE_STATUS_CANCEL_UNCONFIRMED = "41";
  private final String  SERVICE_STATUS_CANCEL_CONFIRMED = "42";
  private final String  SERVICE_STATUS_LOCKED  = "80";
  /**
   * onCreate compares these company/service pairs to pick mAppletType. All three company codes are
   * "000", so the service code decides which of these applet types matches.
   */
  private final String  CASHBEE_SERVICE_CODE   = "10000005";
  private final String  CASHBEE_COMPANY_CODE   = "000";
  private final String  CONFIG_DF_SERVICE_CODE = "10000003";
  private final String  CONFIG_DF_COMPANY_CODE = "000";
  private final String  TMONEY_SERVICE_CODE   = "10000001";
  private final String  TMONEY_COMPANY_CODE   = "000";
  /**
   * onCreate turns any combination code other than "0001", including a missing one, into "0000".
   */
  private final String  COMBINATION_TYPE_DEFERRED = "0001";
  private final String  COMBINATION_TYPE_NOT_DEFERRED = "0000";

  /**
   * Compared against the "lifecycle" value of the TSM applet status reply. LIFE_CYCLE_DELETED has
   * no branch of its own and so falls into the final else, which reports NONE.
   */
  private final String  LIFE_CYCLE_NONE = "NONE";
  private final String  LIFE_CYCLE_INSTALLED = "INSTALLED";
  private final String  LIFE_CYCLE_PERSONALIZED = "PERSONALIZED";
  private final String  LIFE_CYCLE_LOCKED = "LOCKED";
  private final String  LIFE_CYCLE_DELETED = "DELETED";

  /**
   * Indexed by the EXTRA_* constants below and filled once in onCreate; any slot except the
   * combination code can hold null.
   */
  private String []           extraData                 = new String[5];
  private final int           EXTRA_ACTION              = 0;
  private final int           EXTRA_CALLER              = 1;
  private final int           EXTRA_COMPANY_CODE        = 2;
  private final int           EXTRA_SERVICE_CODE        = 3;
  private final int           EXTRA_COMBINATION_CODE    = 4;


  /**
   * Stays empty until onCreate picks one of the APPLET_TYPE_* values below.
   */
  private String mAppletType = "";
  private final String        APPLET_TYPE_TMONEY   = "Tmoney";
  private final String        APPLET_TYPE_CASHBEE   = "Cashbee";
  private final String        APPLET_TYPE_CONFIGDF   = "ConfigDF";
  private final String  APPLET_TYPE_CREDITCARD = "CreditCard";
  private final String  APPLET_TYPE_DEFERREDCARD = "DefferredCard";


  private final int           DIALOG_PROGRESS           = 0;

  /**
   * Each request*Message method clears this list and refills it with a single entry at index 0
   * before sending it.
   */
  public ArrayList<SendInfoEntry>       SendMessageBodyInfo           = new ArrayList<SendInfoEntry>();
  private SendInfoEntry       MessageBody;

  /**
   * Filled while a 0201 reply is sorted during a download; the code here reads only their sizes to
   * decide whether any work is pending.
   */
  private ArrayList<String> mToDoUnlockAids = new ArrayList<String>();
  private ArrayList<String> mToDoLockAids = new ArrayList<String>();

  /**
   * Renewed by changeClientUuid before each 0401 and 0650 request. request420Message reads it
   * without renewing it, so every 0420 carries the id of the session that started it.
   */
  private String mClientUuid = "";

  /**
   * Index constants into usimInfo. They match the positions of the first three entries in the
   * command 43 chip reply.
   */
  private final int           PPSE                      = 0;
  private final int           UICC_ID                   = 1;
  private final int           CPLC                      = 2;
  private String []           usimInfo                  = new String[3];
  /**
   * The same Handler is passed to every RequestHelper call.
   */
  private Handler             handler                   = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    mCommDb = DatabaseManager.getSingleton(context);
    networkStater = NetworkStater.getInstance(this);
    intent = getIntent();
    // getStringExtra returns null for any missing extra; parameterAvailableCheck rejects a null
    // action, company code or service code.
    extraData[EXTRA_ACTION] = intent.getStringExtra("action");
    extraData[EXTRA_CALLER] = intent.getStringExtra("caller");
    extraData[EXTRA_COMPANY_CODE] = intent.getStringExtra("financialCode");
    extraData[EXTRA_SERVICE_CODE] = intent.getStringExtra("serviceCode");
    extraData[EXTRA_COMBINATION_CODE] = intent.getStringExtra("combinationCode");
    // The empty branch keeps "0001" as it is. The else branch also covers a null value, so later
    // equals calls on this slot cannot meet null.
    if(extraData[EXTRA_COMBINATION_CODE] != null && extraData[EXTRA_COMBINATION_CODE].equals(COMBINATION_TYPE_DEFERRED)) {
    } else {
      extraData[EXTRA_COMBINATION_CODE] = COMBINATION_TYPE_NOT_DEFERRED;
    }
    IntentFilter iFilter = new IntentFilter();
    receiver = new intentReceiver();
    // Only senders holding the APP_BROADCAST permission can deliver this action; receiving it ends
    // the request with FAIL through onAirplaneModeListener.
    iFilter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
    registerReceiver(receiver, iFilter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);

    // Bad or missing extras end the request with FAIL before any network or chip work starts.
    if(!parameterAvailableCheck()) {
      resultSend(RESULT_CODE_FAIL, "");
      return;
    }

    // Order matters: the exact code pairs are tested before the combination code. For example,
    // company "000" with service "10000003" is ConfigDF even when the combination is "0001".
    // Company "123" with service "99" becomes DEFERREDCARD if the combination is "0001" and
    // CREDITCARD otherwise.
    if(extraData[EXTRA_COMPANY_CODE].equals(CONFIG_DF_COMPANY_CODE) && extraData[EXTRA_SERVICE_CODE].equals(CONFIG_DF_SERVICE_CODE)) {
      //신용카드
      mAppletType = APPLET_TYPE_CONFIGDF;
    } else if(extraData[EXTRA_COMPANY_CODE].equals(TMONEY_COMPANY_CODE) && extraData[EXTRA_SERVICE_CODE].equals(TMONEY_SERVICE_CODE)) {
      mAppletType = APPLET_TYPE_TMONEY;
    } else if(extraData[EXTRA_COMPANY_CODE].equals(CASHBEE_COMPANY_CODE) && extraData[EXTRA_SERVICE_CODE].equals(CASHBEE_SERVICE_CODE)) {
      mAppletType = APPLET_TYPE_CASHBEE;
    } else if(extraData[EXTRA_COMBINATION_CODE].equals(COMBINATION_TYPE_DEFERRED)){
      //여신카드
      mAppletType = APPLET_TYPE_DEFERREDCARD;
    } else {
      //신용카드
      mAppletType = APPLET_TYPE_CREDITCARD;
    }

    // On failure a dialog is already showing; the layout is never set, and the request ends when a
    // button of that dialog calls resultSend.
    if(!networkConnectionCheck()) return;

    setContentView(R.layout.intro_activity);
    // Command 43 reads the PPSE, UICC id and CPLC values; the flow continues in
    // onChipDataCompleted.
    requestChipData(43, null);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cancels any server and chip request in flight whenever the activity leaves the foreground,
    // for example when airplane mode settings are opened.
    RequestHelper.cancel();
    RequestHelper.cancelChipData();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Frees the view tree before super.onDestroy, while the window and its decor view are still
    // reachable.
    RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    super.onDestroy();
    if (receiver != null) {
      receiver.clearAbortBroadcast();
      unregisterReceiver(receiver);
      receiver = null;
    }
  }

  /**
   * Chooses the title and body by action and applet type. Only a Cashbee download and an unlock
   * get their own texts; every other case, ConfigDF and CreditCard downloads included, shows the
   * card apply texts.
   */
  private void showPopupProgressDialog() {
    Bundle bundle = new Bundle();
    String str_title = "";
    String str_content = "";
    
    if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
      str_title = getString(R.string.mobile_credit_card_apply);
      str_content = getString(R.string.progress_dialog_apply_card_body);
    } else if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && mAppletType.equals(APPLET_TYPE_CASHBEE)) {
      str_title = getString(R.string.progress_dialog_apply_card_title);
      str_content = getString(R.string.progress_dialog_apply_cashbee_card);
    } else if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && mAppletType.equals(APPLET_TYPE_CREDITCARD)) {
      str_title = getString(R.string.mobile_credit_card_apply);
      str_content = getString(R.string.progress_dialog_apply_card_body);
    } else if(extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) {
      str_title = getString(R.string.main_traffic_card_change);
      str_content = getString(R.string.progress_dialog_change_transport_card);
    } else {
      str_title = getString(R.string.mobile_credit_card_apply);
      str_content = getString(R.string.progress_dialog_apply_card_body);
    }

    bundle.putString("title", str_title);
    bundle.putString("content", str_content);
    // The first call builds the dialog in onCreateDialog; each call then runs onPrepareDialog with
    // this bundle to set the texts.
    showDialog(DIALOG_PROGRESS, bundle);
  }

  private void dismissPopupProgressDialog(int dialog_id) {
    // dismissDialog is reached only when the dialog built by onCreateDialog exists and is visible,
    // so calls made before the progress dialog was shown do nothing.
    if((dialog !=null) && dialog.isShowing())
      dismissDialog(dialog_id);
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog, Bundle args){
    //동적으로 다이얼로그 변경, 타이틀 변경
    switch(id){
    case DIALOG_PROGRESS:
      // With a null bundle the dialog keeps the texts from its previous showing.
      if(args!=null){
        TextView title = (TextView)((dialog.findViewById(R.id.custom_dialog_title_textview)));
        TextView t = (TextView)(dialog.findViewById(R.id.include_popup_progress_textview));
        title.setText(args.getString("title"));
        t.setText(args.getString("content"));
      }
      break;
    }
  }

  /**
   * Set by onCreateDialog and read by dismissPopupProgressDialog to see whether the progress
   * dialog is visible.
   */
  private Dialog dialog = null;
  @Override
  protected Dialog onCreateDialog(int id, Bundle aArgs) {
    // A Dialog is built for any id, but only DIALOG_PROGRESS gets content; for other ids rowView
    // stays null and no content view is set.
    dialog = new Dialog(this);
    View rowView = null;
    switch(id){
    case DIALOG_PROGRESS:
      rowView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
      LinearLayout bg_layout = (LinearLayout)rowView.findViewById(R.id.custom_dialog_bg_layout);
      bg_layout.setBackgroundResource(R.drawable.main_edit_popup_2);

      ImageView titleDividerImg = (ImageView)rowView.findViewById(R.id.custom_title_divider);
      titleDividerImg.setVisibility(View.VISIBLE);

      LinearLayout bodyLayout = (LinearLayout)rowView.findViewById(R.id.custom_dialog_body_layout);

      ImageView titleImgView = (ImageView)rowView.findViewById(R.id.custom_dialog_title_imgview);
      titleImgView.setBackgroundResource(R.drawable.popup_icon_card);

      View progressView = getLayoutInflater().inflate(R.layout.include_popup_progress, null);
      bodyLayout.addView(progressView);

      // Returning true consumes every key, so the dialog cannot be cancelled by the system. Only a
      // released back key acts: it releases the CPU lock, hides the dialog and cancels the
      // requests, but it does not finish the activity.
      dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
          if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            Utility.releaseCpuLock();
            dismissPopupProgressDialog(DIALOG_PROGRESS);
            RequestHelper.cancel();
            RequestHelper.cancelChipData();
          }
          return true;
        }
      });

      break;
    }

    // Window features must be requested before content is set, so this line comes before
    // setContentView below.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀제거
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 투명한 배경
    dialog.setCanceledOnTouchOutside(false);
    if(rowView!=null){
      dialog.setContentView(rowView);
    }
    // Dims the activity behind the dialog to 70 percent.
    dialog.getWindow().getAttributes().dimAmount=0.7f;
    return dialog;
  }

  @Override
  public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
    // 0201 replies: a header response_code of "0000" means success, and the body lists one entry
    // per service on the chip.
    if (worker instanceof Message201Worker) {
      ArrayList<MessageCreditcardEntry> headerEntry = ((Message201Worker) worker).getShowingAds(); 
      if (headerEntry.get(0).getValue("response_code").equals("0000")) {
        ArrayList<MessageCreditcardEntry> body201Entry = ((Message201Worker) worker).getBodyInfo();
        
        // Active check: the first body entry whose service and company codes match the request
        // decides the result. COMPLET maps to UNLOCK, LOCKED to LOCK, and any other status or no
        // match maps to NONE.
        if(extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK)) {
          boolean isEqualServiceCode = false;
          String serviceStatusCode = "";
          String serviceAid = "";
          for(MessageCreditcardEntry entry : body201Entry) {
            if(entry.getValue("service_code").equals(extraData[EXTRA_SERVICE_CODE]) && entry.getValue("financial_company_code").equals(extraData[EXTRA_COMPANY_CODE])) {
              isEqualServiceCode = true;
              serviceStatusCode = entry.getValue("only_check_service_status");
              serviceAid = entry.getValue("service_aid");
              break;
            }
          }
          if(isEqualServiceCode) {
            if(serviceStatusCode.equals(SERVICE_STATUS_COMPLET)) {
              resultSend(RESULT_CODE_UNLOCK, "");
            } else if(serviceStatusCode.equals(SERVICE_STATUS_LOCKED)) {
              resultSend(RESULT_CODE_LOCK, "");
            } else if(serviceStatusCode.equals(SERVICE_STATUS_STANDBY) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_UNCONFIRMED) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_CONFIRMED)) {
              resultSend(RESULT_CODE_NONE, "");
            } else {
              resultSend(RESULT_CODE_NONE, "");
            }
          } else {
            resultSend(RESULT_CODE_NONE, "");
          }
          return;
        }
        

        // Unlock asks the server to reset the chip with a 0650 for AID A0000004520001 and
        // lock_state "U".
        if(extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) {
          request650Message("A0000004520001");
        } else if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && (mAppletType.equals(APPLET_TYPE_CONFIGDF) || mAppletType.equals(APPLET_TYPE_CASHBEE))) {
          mToDoUnlockAids.clear();
          mToDoLockAids.clear();
          ArrayList<String> alreadyIssuedAidList = new ArrayList<String>();
          for(int i=0; i<body201Entry.size(); i++) {
            // The AID is upper-cased so it can be compared with the upper-case literals below; the
            // status code is compared as received.
            String serviceAid = body201Entry.get(i).getValue("service_aid").toUpperCase();
            String serviceStatusCode = body201Entry.get(i).getValue("only_check_service_status");
            if(mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
              if(serviceAid.equals("A0000004520001") && serviceStatusCode.equals(SERVICE_STATUS_LOCKED)) {
                mToDoUnlockAids.add(serviceAid);
              } else if((serviceAid.equals("D4100000030001") || serviceAid.equals("D4100000140001")) && !serviceStatusCode.equals(SERVICE_STATUS_LOCKED)) {
                if(serviceStatusCode.equals(SERVICE_STATUS_STANDBY) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_UNCONFIRMED) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_CONFIRMED)) {
                  alreadyIssuedAidList.add(serviceAid);
                } else if(serviceStatusCode.equals(SERVICE_STATUS_COMPLET)) {
                  mToDoLockAids.add(serviceAid);
                }
              }
            } else {
              if((serviceAid.equals("D4100000030001") || serviceAid.equals("A0000004520001")) && !serviceStatusCode.equals(SERVICE_STATUS_LOCKED)) {
                if(serviceStatusCode.equals(SERVICE_STATUS_STANDBY) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_UNCONFIRMED) || serviceStatusCode.equals(SERVICE_STATUS_CANCEL_CONFIRMED)) {
                  alreadyIssuedAidList.add(serviceAid);
                } else if(serviceStatusCode.equals(SERVICE_STATUS_COMPLET)) {
                  mToDoLockAids.add(serviceAid);
                }
              }
            }
          }

          // Example: a single entry D4100000030001 with status "20" gives a lock list of size 1
          // and an empty alreadyIssued list, so a 0650 is sent. A status of "10", "41" or "42"
          // would send chip command 42 with that AID instead. With no matches at all, the flow
          // goes straight to the 0401 sync.
          if(mToDoUnlockAids.size() > 0 || mToDoLockAids.size() > 0 || alreadyIssuedAidList.size() > 0) {
            //하나라도 처리할 항목이 있으면
            if(!alreadyIssuedAidList.isEmpty()) {
              //1. 발급된 정상,대기 카드 중에 취소로 상태변경 가능성이 있는 카드를 먼저 처리한다.
              requestChipData(42, alreadyIssuedAidList);
            } else {
              request650Message("A0000004520001");
            }
            return;
          }
          
          //2. 불일치 항목이 하나도 없으면
          request401Message();
          return;
        }
      } else {
        // A 0201 header error shows the server message with its code, releases the CPU lock and
        // the dialog, and ends with FAIL.
        Utility.showToast(this, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT); 
        Utility.releaseCpuLock();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        resultSend(RESULT_CODE_FAIL, "");
      }
    } else if (worker instanceof Message400Worker) {
      
      // Replies to the 0401, 0650 and 0420 requests land here; the request's first body entry
      // tells which message was sent.
      ArrayList<Message400Entry> headerEntry = ((Message400Worker) worker).getShowingAds();
      
      ArrayList<Message400Entry> Body400Info = ((Message400Worker) worker).getBodyInfo();
      if (headerEntry.get(0).getValue("response_code").equals("0000")) {
        ArrayList<SendInfoEntry> sendInfoEntry = request.getMessage();
        // The CPU lock and the progress dialog stay up when tag "0" means another 0420 round
        // follows, or when a download's 0650 reply will chain into a 0401. All other successful
        // replies release them here.
        if(Body400Info.get(0).getValue("tag").equals("0") || (extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && sendInfoEntry.get(0).getValue("message_number").equals("0650"))) { 
          //정상처리이면서도 이어서 프로세스가 이어지는 경우에는 Lock 유지. 여기서도 메세지넘버를 체크해서 판단.
        } else {
          //여기서는 성공중에서도 프로세스 마무리를 알리는것만 해제
          Utility.releaseCpuLock();
          dismissPopupProgressDialog(DIALOG_PROGRESS);
        }
        Log.d("CHECKS", "[CHECKS] TAG = " + Body400Info.get(0).getValue("tag") + ", serviceAid = "+Body400Info.get(0).getValue("service_aid")); 
        // Tag routing: "1" either continues or finishes with SUCCESS, "2" shows the server message
        // and fails, "8" and "9" fail without a message, and "0" or "3" answer with a 0420.
        if(!Body400Info.get(0).getValue("tag").equals("0") && !Body400Info.get(0).getValue("tag").equals("3")) { //정상처리면서도 APDU롤 계속 이어가야 하는 케이스는 420 을 바로 보내야한다.
          if(Body400Info.get(0).getValue("tag").equals("1")) {
            // Example: a DEFERREDCARD download goes TSM lock, then 0650, then tag "1" here, then
            // 0401, then more 0420 rounds, until a final tag "1" returns SUCCESS with the server's
            // service_aid.
            if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) && sendInfoEntry.get(0).getValue("message_number").equals("0650")) { //칩 초기화이면 이어가야함.
              request401Message();
            } else { //정상 완료
              Utility.showToast(this, Body400Info.get(0).getValue("message"), Toast.LENGTH_SHORT);
              // Unlock returns an empty AID; a download returns the service_aid from the reply.
              if(extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) { //성공했음을 전송
                resultSend(RESULT_CODE_SUCCESS, "");
              } else { //성공했음을 전송
                resultSend(RESULT_CODE_SUCCESS, Body400Info.get(0).getValue("service_aid"));
              }
            }
          } else if(Body400Info.get(0).getValue("tag").equals("2")) {
            Utility.showToast(this, Body400Info.get(0).getValue("message"), Toast.LENGTH_SHORT);
            resultSend(RESULT_CODE_FAIL, "");
          } else if(Body400Info.get(0).getValue("tag").equals("8")) {
            resultSend(RESULT_CODE_FAIL, "");
          } else if(Body400Info.get(0).getValue("tag").equals("9")) {
            resultSend(RESULT_CODE_FAIL, "");
          }
        } else { //tag0 혹은 tag3 인 경우에는 420 처리 해야함.
          request420Message(Body400Info, headerEntry);
        }
      } else {
        // A 0400 header error releases the lock and the dialog, shows the server error with its
        // code, and ends with FAIL.
        Utility.releaseCpuLock();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        Utility.showToast(this, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
        resultSend(RESULT_CODE_FAIL, "");
      }
    }
  }

  private void resultSend(String resultString, String aid) {
    Log.d("CHECKS", "[CHECKS] setResult : result = "+resultString+", serviceAid = "+aid);
    Bundle mExtra = new Bundle();
    // The launching intent is reused as the result, so the caller gets its own extras back along
    // with "result" and "aid_code". For any other non-null action no result is set and the
    // activity stays open.
    if(extraData[EXTRA_ACTION] == null || extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) || extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK) || extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) {
      mExtra.putString("result", resultString);
      mExtra.putString("aid_code", aid);
      intent.putExtras(mExtra);
      // The caller always receives RESULT_OK, so it must read the "result" extra to learn the
      // outcome.
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
    // Only the 0400 worker handles the 0401, 0650 and 0420 replies that run under the CPU lock
    // taken in request401Message and request650Message, so only its failures release that lock and
    // the dialog here. Every failure still ends with FAIL.
    if (worker instanceof Message400Worker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Utility.showToast(context, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
    if (worker instanceof Message400Worker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Log.d("CHECKS", "PartnerApplyActivity onListFailed");
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
    if (worker instanceof Message400Worker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Utility.showToast(context, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
    if (worker instanceof Message400Worker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Utility.showToast(context, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }


  @Override
  public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
    // Hides the progress dialog opened by requestTsmAppletStatusMessage and shows a type 100
    // dialog tagged "sessionExpiredDialog". No result is sent here; the next step happens in
    // onDialogBtnClick.
    ProgressDialogUtility.dismissProgressDialog();
    CustomDialog dialog = new CustomDialog();
    dialog.setTypeWithData(getString(R.string.alram),
        getString(R.string.session_expired_body), 100,
        getString(R.string.finish), getString(R.string.confirm));
    dialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
    dialog.setBtnListener(this);
  }

  private class intentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String intentSource = intent.getAction();
      // Only the app's own airplane mode action is registered, so any other action is ignored.
      if(intentSource.equals("com.priralio.usimsvcm.action.AIRPLANE_MODE")) {
        onAirplaneModeListener();
      }
    }
  }

  
  @Override
  public void onCancel(DialogInterface dialog) {
    RequestHelper.cancel();
    RequestHelper.cancelChipData();
  }
  
  @Override
  public void onChangedNetWorkState() {
    
  }
  
  @Override
  public void onAirplaneModeListener() {
    Utility.showToast(context, getResources().getString(R.string.airplane_block_message), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }

  
  /**
   * SendChipData is null for command 43 and holds the AIDs to check for command 42. Replies come
   * back to onChipDataCompleted or onChipDataFailed through the context cast.
   */
  private void requestChipData(int command, ArrayList<String> SendChipData) {
    RequestHelper.requestChipData((IChipDataListener) context, SendChipData, command, handler);
  }

  /**
   * Takes the CPU wake lock and starts a new client UUID. It reads usimInfo[UICC_ID] and
   * usimInfo[CPLC], so it must run only after command 43 has filled them.
   */
  private void request401Message() {  //유심 싱크 요청
    Utility.acquireCpuWakeLock(context);
    changeClientUuid();
    SendMessageBodyInfo.clear();
    MessageBody = new SendInfoEntry();
    MessageBody.setValue("message_number", "0401");
    MessageBody.setValue("uicc_id", usimInfo[UICC_ID]);
    MessageBody.setValue("financial_company_code", extraData[EXTRA_COMPANY_CODE]);
    MessageBody.setValue("service_code", extraData[EXTRA_SERVICE_CODE]);
    MessageBody.setValue("combination_code", extraData[EXTRA_COMBINATION_CODE]);
    MessageBody.setValue("model_name", Utility.getModelName());
    MessageBody.setValue("vm_version", Utility.getOSVersion());
    MessageBody.setValue("chip_separate_code", usimInfo[CPLC]);
    MessageBody.setValue("client_uuid", getClientUuid());
    // Inserting at 0 after clear leaves exactly one entry, which RequestHelper sends as the
    // message body.
    SendMessageBodyInfo.add(0, MessageBody);
    RequestHelper.request401Message(this, SendMessageBodyInfo, handler);
  }
  
  /**
   * Answers a tag "0" or "3" reply. Tag "0" echoes its tag and apdu, while tag "3" is reported
   * back as tag "2" with message "Error". Both reuse the session UUID and the header's
   * server_info.
   */
  private void request420Message(ArrayList<Message400Entry> Body400Info, ArrayList<Message400Entry> headerEntry) { //tag 0, tag 3
    SendMessageBodyInfo.clear();
    MessageBody = new SendInfoEntry();
    MessageBody.setValue("message_number", "0420");
    if(Body400Info.get(0).getValue("tag").equals("0")) {
      MessageBody.setValue("client_uuid", mClientUuid);
      MessageBody.setValue("tag", Body400Info.get(0).getValue("tag"));
      MessageBody.setValue("response", Body400Info.get(0).getValue("apdu"));
      MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
    } else if(Body400Info.get(0).getValue("tag").equals("3")) {
      MessageBody.setValue("client_uuid", mClientUuid);
      MessageBody.setValue("tag", "2");
      MessageBody.setValue("response", Body400Info.get(0).getValue("apdu")); 
      MessageBody.setValue("message", "Error"); 
      MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
    }
    SendMessageBodyInfo.add(0, MessageBody);
    RequestHelper.request420Message(this, SendMessageBodyInfo, handler);
  }

  private void request201Message() {
    SendMessageBodyInfo.clear();
    MessageBody = new SendInfoEntry();
    // The beta flag in the database switches the message number from "0201" to "B201";
    // service_kind is fixed at "02".
    if(mCommDb.getBetaProduct()) {
      MessageBody.setValue("message_number", "B201");
    } else {
      MessageBody.setValue("message_number", "0201");
    }
    MessageBody.setValue("uicc_id", usimInfo[UICC_ID]);
    MessageBody.setValue("service_kind", "02");
    SendMessageBodyInfo.add(0, MessageBody);
    RequestHelper.request201Message(this, SendMessageBodyInfo, handler);
  }

  /**
   * Sends fixed company "000" and service "00000000" with one AID marked "U". It takes the CPLC
   * from the database rather than from usimInfo, and it starts a new session UUID under the CPU
   * wake lock.
   */
  private void request650Message(String unlockRequestAid) {  //유심칩 초기화 요청
    Utility.acquireCpuWakeLock(context);
    changeClientUuid();
    SendMessageBodyInfo.clear();
    MessageBody = new SendInfoEntry();
    MessageBody.setValue("message_number", "0650");
    MessageBody.setValue("uicc_id", usimInfo[UICC_ID]);
    MessageBody.setValue("financial_company_code", "000");
    MessageBody.setValue("service_code", "00000000");
    MessageBody.setValue("model_name", Utility.getModelName());
    MessageBody.setValue("vm_version", Utility.getOSVersion());
    MessageBody.setValue("chip_separate_code", mCommDb.getCPLC());
    MessageBody.setValue("client_uuid", getClientUuid());
    MessageBody.setValue("aid_count", "001");
    MessageBody.setValue("service_aid", unlockRequestAid);
    MessageBody.setValue("lock_state", "U");
    SendMessageBodyInfo.add(0, MessageBody);
    RequestHelper.request650Message(this, SendMessageBodyInfo, handler);
  }

  private void requestTsmAppletStatusMessage(String aid) {
    // This is the only TSM request that opens the shared progress dialog, with this activity as
    // its cancel listener (see onCancel).
    ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
    HashMap<String, String> requestProperty = new HashMap<>();
    requestProperty.put("aid", aid.toUpperCase());
    RequestHelper.requestTsm("appletStatus", requestProperty, this, handler);
  }

  private void requestTsmWalletServiceListMessage(String companyCode) {
    HashMap<String, String> requestProperty = new HashMap<>();
    requestProperty.put("partnerCode", companyCode);
    requestProperty.put("serviceType", "02");
    requestProperty.put("serviceStatus", "00");

    // The beta flag turns into the string "true" or "false" for includeTest.
    requestProperty.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");

    RequestHelper.requestTsm("serviceList", requestProperty, this, handler);
  }

  private void requestTsmLockTransportCardMessage(String aid) {
    HashMap<String, String> requestProperty = new HashMap<>();
    requestProperty.put("aid", aid.toUpperCase());
    RequestHelper.requestTsm("lockTransportCard", requestProperty, this, handler);
  }

  /**
   * The given string is upper-cased and sent under the "aid" key; the unlock flow passes type
   * words, so "Tmoney" is sent as "TMONEY".
   */
  private void requestTsmEnableAppletMessage(String type) {
    HashMap<String, String> requestProperty = new HashMap<>();
    requestProperty.put("aid", type.toUpperCase());
    RequestHelper.requestTsm("enableApplet", requestProperty, this, handler);
  }

  private void requestTsmIssueAppletMessage(String aid) {
    HashMap<String, String> requestProperty = new HashMap<>();
    requestProperty.put("aid", aid.toUpperCase());
    RequestHelper.requestTsm("issueApplet", requestProperty, this, handler);
  }

  /**
   * Returns true only when the action is one of the three known values and both codes are non-null
   * and non-empty. For example, action "applet_unlock" with financialCode "000" and an empty
   * serviceCode returns false.
   */
  private boolean parameterAvailableCheck() {
    boolean boolResult = false;
    Log.d("CHECKS", "[CHECKS] PartnerApplyActivity - parameterAvailableCheck() EXTRA_ACTION : "+extraData[EXTRA_ACTION]+", EXTRA_COMPANY_CODE : "+extraData[EXTRA_COMPANY_CODE]+", EXTRA_SERVICE_CODE : "+extraData[EXTRA_SERVICE_CODE]);
    if(extraData[EXTRA_ACTION] != null && (extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) || extraData[EXTRA_ACTION].equals(APPLET_UNLOCK) || extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK))) {
      if(extraData[EXTRA_COMPANY_CODE] != null && !extraData[EXTRA_COMPANY_CODE].isEmpty()) {
        if(extraData[EXTRA_SERVICE_CODE] != null && !extraData[EXTRA_SERVICE_CODE].isEmpty()) {
          boolResult = true;
        }
      }
    }
    return boolResult;
  }

  private boolean networkConnectionCheck() {
    boolean boolResult = false;
    // Airplane mode is checked first. A lost connection counts only when both mobile data and
    // Wi-Fi are down. Each dialog's tag decides how onDialogBtnClick ends the request.
    if(Utility.checkAirplaneMode(PartnerApplyActivity.this)) {
      CustomDialog dialog = new CustomDialog();
      dialog.setTypeWithData(100, getString(R.string.alram),
          getString(R.string.airplane_dialog_message),
          getString(R.string.airplane_mode));
      dialog.show(getSupportFragmentManager(), "airplainDialog");
      dialog.setBtnListener(this);
    } else if(!networkStater.isNetworkStatus() && !networkStater.isWifiConnected()) {
      CustomDialog dialog = new CustomDialog();
      dialog.setTypeWithData(100, getString(R.string.alram),
          getString(R.string.wireless_message),
          getString(R.string.confirm));
      dialog.show(getSupportFragmentManager(), "networkBlockDialog");
      dialog.setBtnListener(this);
    } else {
      boolResult = true;
    }
    return boolResult;
  }
  

  @Override
  public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request,
      ArrayList<ResponseChipDataEntry> ReceiveChipData) {
    // Only command 43 is acted on here; replies to other commands fall through this method without
    // any action.
    if (request.command == 43) {
      int dataCount = usimInfo.length;
      // At least three entries are needed, because usimInfo is filled by position from the first
      // three.
      if (ReceiveChipData == null || ReceiveChipData.size() < dataCount) {
        resultSend(RESULT_CODE_FAIL, "");
        return;
      }
      for (int j = 0; j < usimInfo.length; j++) {

        // Each read must return status "9000". Any other status, including "6a82" for PPSE, ends
        // with FAIL at the first bad entry, leaving later usimInfo slots unset.
        if (ReceiveChipData.get(j).getValue("chip_result_code").equals("9000")) {
          usimInfo[j] = ReceiveChipData.get(j).getValue("chip_response_data");
        } else {
          Log.d("CHECKS", "[CHECKS] why? : "+ReceiveChipData.get(j).getValue("chip_request_command") + ReceiveChipData.get(j).getValue("chip_result_code"));
          if (j == PPSE && ReceiveChipData.get(j).getValue("chip_result_code").equals("6a82")) {
            resultSend(RESULT_CODE_FAIL, "");
          } else {
            resultSend(RESULT_CODE_FAIL, "");
          }
          return;
        }
      }
      
      //1. 애플릿 다운로드, 언락인 경우에는 Progress dialog 생성
      if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) || extraData[EXTRA_ACTION].equals(APPLET_UNLOCK))
        showPopupProgressDialog();
      
      //2. 애플릿설치 확인인 경우에는 TSM status 확인 요청.
      if(extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK)) {
        // Active check has a status AID only for the Tmoney, Cashbee and ConfigDF types; the
        // deferred and credit card types fail here.
        if(mAppletType.equals(APPLET_TYPE_TMONEY)) {
          requestTsmAppletStatusMessage("D4100000030001");
        } else if(mAppletType.equals(APPLET_TYPE_CASHBEE)) {
          requestTsmAppletStatusMessage("D4100000140001");
        } else if(mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
          requestTsmAppletStatusMessage("A0000004520001");
        } else {
          resultSend(RESULT_CODE_FAIL, "");
        }
        return;
      }

      //3. 애플릿 언락인 경우에는 애플릿 별 분기를 해서 TSM에 애플릿 언락 요청
      if(extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) {
        // Tmoney and Cashbee are enabled through the TSM, while ConfigDF is locked instead. The
        // result is decided in onTsmDataCompleted.
        if(mAppletType.equals(APPLET_TYPE_TMONEY)) {
          requestTsmEnableAppletMessage("Tmoney");
        } else if(mAppletType.equals(APPLET_TYPE_CASHBEE)) {
          requestTsmEnableAppletMessage("Cashbee");
        } else if(mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
          //신용카드는 Lock 요청
          requestTsmLockTransportCardMessage("A0000004520001");
        } else {
          resultSend(RESULT_CODE_FAIL, "");
        }
        return;
      }

      //4. 애플릿 설치인 경우에는 애플릿 별 분기를 해서 TSM에 Lock 요청
      if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD)) {
        // Cashbee, ConfigDF and deferred downloads lock an AID through the TSM first, and
        // onTsmDataCompleted carries the flow on. Tmoney and credit card downloads go straight to
        // the 0401 sync.
        if(mAppletType.equals(APPLET_TYPE_CASHBEE)) {
          //교통카드는 Lock 요청
          requestTsmLockTransportCardMessage("D4100000140001");
        } else if(mAppletType.equals(APPLET_TYPE_CONFIGDF)){
          //신용카드는 Lock 요청
          requestTsmLockTransportCardMessage("A0000004520001");
        } else if(mAppletType.equals(APPLET_TYPE_DEFERREDCARD)) {
          requestTsmLockTransportCardMessage("A0000004520001");
        } else {
          request401Message();
        }
        return;
      }
    }
  }
  
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event){
    if(keyCode == KeyEvent.KEYCODE_BACK){
      resultSend(RESULT_CODE_FAIL, "");
    }
    return true;
  }

  @Override
  public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
    Log.d("CHECKS", "[CHECKS] onChipFAIL() command : "+request.command);
    // Chip failures end the activity with FAIL for every known action.
    if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD) || extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK) || extraData[EXTRA_ACTION].equals(APPLET_UNLOCK))
      resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onAirplanePopupCancelListener() {
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onNetworkExceptionListener(String exception) {
    //no-op
  }
  
  @Override 
  public void onWifiApplyNotiListener() {
    resultSend(RESULT_CODE_FAIL, "");
  }
  @Override 
  public void onApplyProgressDialogCancel() {
    resultSend(RESULT_CODE_FAIL, "");
  }

  /**
   * Called only when a 0401 or 0650 session starts; request420Message reuses the value it leaves.
   */
  private void changeClientUuid() {
    mClientUuid = Utility.createUUID();
  }

  private String getClientUuid() {
    return mClientUuid;
  }

  @Override
  public void onDialogBtnClick(CustomDialog customDialog, int button, boolean deleteDemand, int selectedValue, ArrayList extras) {
    // Only type 100 dialogs are handled, and each is routed by its fragment tag. The dialog is
    // dismissed afterwards whatever the tag or button.
    if(customDialog.getType() == 100) {
      if(customDialog.getTag().equals("airplainDialog")) {
        // Button 1 sends FAIL and then opens airplane mode settings; the activity is already
        // finishing while the settings screen opens.
        if(button == 1) {
          Utility.showToast(context, getResources().getString(R.string.airplane_block_message), Toast.LENGTH_SHORT);
          resultSend(RESULT_CODE_FAIL, "");
          Intent intentNoti = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
          context.startActivity(intentNoti);
        } else if(button == 100) {
          Utility.showToast(context, getResources().getString(R.string.airplane_block_message), Toast.LENGTH_SHORT);
          resultSend(RESULT_CODE_FAIL, "");
        }
      } else if(customDialog.getTag().equals("networkBlockDialog")) {
        resultSend(RESULT_CODE_FAIL, "");
      } else if(customDialog.getTag().equals("networkBlockWirelessDialog")) {
        resultSend(RESULT_CODE_FAIL, "");
      } else if(customDialog.getTag().equals("tsmProxyDownNoti")) {
        // Button 2 opens the store page and finishes without setResult, so the caller gets
        // RESULT_CANCELED. Other buttons only dismiss the dialog, which leaves the activity open.
        if(button == 2) {
          TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
          finish();
        }
        Log.d("CHECKS", "[CHECKS] TSM proxy is not installed -> OnActivityResult() resultCode == RESULT_CANCELED");
      } else if(customDialog.getTag().equals("sessionExpiredDialog")) {
        // Button 2 broadcasts a restart; buttons 1 and 100 call IntroActivity.UsimWalletFinish. No
        // result is set here.
        if(button == 2) {
          sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
        } else if(button == 1) {
          IntroActivity.UsimWalletFinish();
        } else if (button == 100) {
          IntroActivity.UsimWalletFinish();
        }
      }
    }
    customDialog.dismiss();
  }

  @Override
  public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
    // An error code of "0000" means success for every TSM worker type handled below.
    String errorMsg = request.getErrorMsg();
    String errorCode = request.getErrorCode();

    // A successful service list reply does nothing further here; an error shows a toast and hides
    // the progress dialog.
    if (worker instanceof TsmDataWalletServiceListWorker) {
      ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
      if (!errorCode.equals("0000")) {
        Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
      }
    } else if (worker instanceof TsmDataEnableAppletWoker) {
      if (errorCode.equals("0000")) {
        resultSend(RESULT_CODE_SUCCESS, "");
      } else {
        // FAIL is sent before the toast, so the message appears while the activity is finishing.
        resultSend(RESULT_CODE_FAIL, "");
        Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
      }
    } else if (worker instanceof TsmDataLockTransportCardWoker) {
      if (errorCode.equals("0000")) { //정상진입
        // After a successful lock, a download moves to the next step: ConfigDF and Cashbee issue
        // their AID through the TSM, deferred cards send a 0650, and any other type syncs with a
        // 0401. Active check and unlock finish with SUCCESS.
        if(extraData[EXTRA_ACTION].equals(APPLET_DOWNLOAD)) { //다운로드 액션의 락 요청인 경우
          if(mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
            requestTsmIssueAppletMessage("A0000004520001");
          } else if(mAppletType.equals(APPLET_TYPE_CASHBEE)) {
            requestTsmIssueAppletMessage("D4100000140001");
          } else if(mAppletType.equals(APPLET_TYPE_DEFERREDCARD)) {
            request650Message("A0000004520001");
          } else {
            request401Message();
          }
        } else if(extraData[EXTRA_ACTION].equals(APPLET_ACTIVE_CHECK)) {
          resultSend(RESULT_CODE_SUCCESS, "");
        } else if(extraData[EXTRA_ACTION].equals(APPLET_UNLOCK)) {
          resultSend(RESULT_CODE_SUCCESS, "");
        }
      } else {
        resultSend(RESULT_CODE_FAIL, "");
        Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
      }
    } else if (worker instanceof TsmDataIssueAppletWoker) {
      if (errorCode.equals("0000") || errorCode.equals("9578")) { //9578 도 성공 처리
        // The AID returned matches the one issued in the lock branch above for the same applet
        // type.
        if(mAppletType.equals(APPLET_TYPE_CONFIGDF)) {
          resultSend(RESULT_CODE_SUCCESS, "A0000004520001");
        } else if(mAppletType.equals(APPLET_TYPE_CASHBEE)) {
          resultSend(RESULT_CODE_SUCCESS, "D4100000140001");
        }
      } else {
        resultSend(RESULT_CODE_FAIL, "");
        Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
      }
      //비즈니스 성공여부와 무관하게 CPU Lock 을 여기서 해제한다.
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    } else if (worker instanceof TsmDataAppletStatusWorker) {
      // Example: lifecycle "PERSONALIZED" or "INSTALLED" gives UNLOCK, "LOCKED" gives LOCK, and
      // "DELETED" or any unknown value gives NONE. An empty or null body counts as FAIL even when
      // the code is "0000".
      ArrayList<TsmMsgAppletStatusEntry> bodyEntry = (ArrayList<TsmMsgAppletStatusEntry>) ((TsmDataAppletStatusWorker) worker).getBodyInfo();
      if (errorCode.equals("0000")) {
        if (bodyEntry == null || bodyEntry.isEmpty()) {
          resultSend(RESULT_CODE_FAIL, "");
          return;
        }
        String lifeCycle = bodyEntry.get(0).getValue("lifecycle");
        if(lifeCycle.equals(LIFE_CYCLE_PERSONALIZED) || lifeCycle.equals(LIFE_CYCLE_INSTALLED)) {
          resultSend(RESULT_CODE_UNLOCK, "");
        } else if(lifeCycle.equals(LIFE_CYCLE_LOCKED)) {
          resultSend(RESULT_CODE_LOCK, "");
        } else if(lifeCycle.equals(LIFE_CYCLE_NONE)) {
          resultSend(RESULT_CODE_NONE, "");
        } else {
          resultSend(RESULT_CODE_NONE, "");
        }
      } else {
        Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
        resultSend(RESULT_CODE_FAIL, "");
      }
    }
  }

  @Override
  public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
    // Only the issue-applet failure releases the CPU lock and the dialog, matching the success
    // path in onTsmDataCompleted. Every TSM failure type still ends with FAIL.
    if (worker instanceof TsmDataIssueAppletWoker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Log.d("CHECKS", "PartnerApplyActivity onTsmDataFailed");
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
    if (worker instanceof TsmDataIssueAppletWoker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Utility.showToast(context, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
    if (worker instanceof TsmDataIssueAppletWoker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    Utility.showToast(context, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
    resultSend(RESULT_CODE_FAIL, "");
  }

  @Override
  public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
    if (worker instanceof TsmDataIssueAppletWoker) {
      Utility.releaseCpuLock();
      dismissPopupProgressDialog(DIALOG_PROGRESS);
    }
    //Proxy uninstall 체크부
    CustomDialog dialog = new CustomDialog();
    dialog.setTypeWithData(getString(R.string.usim_agent_install_noti),
        getString(R.string.upgrade_dialog_tsm_proxy_download), 100,
        getString(R.string.cancel), getString(R.string.confirm));
    dialog.show(getSupportFragmentManager(), "tsmProxyDownNoti");
    dialog.setBtnListener(this);
  }
}
