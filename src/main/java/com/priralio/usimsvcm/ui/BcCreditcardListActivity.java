/*
 * Shows the user's credit card entries from a KS04 response and lets the user pick one as the main
 * card. On creation it asks the chip (command 1) for the PPSE main AID and sets mKsAppletMainYn
 * when that AID matches the applet AID, then sends KS04; the response is filtered to status "20"
 * and "41" entries and handed to the adapter. Picking a main card goes to KS02 directly, or first
 * through a confirmation dialog and/or chip command 2, whose success then starts KS02. A KS02
 * success updates the database, the list flags and broadcasts a refresh; a KS02 error tries to put
 * the stored main AID back on the chip.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.KsCreditWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.PmsEntryBase;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.ui.adapter.BcCreditcardAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements every listener interface itself, so this one instance is the target for list taps,
 * button clicks, dialog buttons, progress-dialog cancel, chip results and KS results, and all of
 * them share the fields below.
 */
public class BcCreditcardListActivity extends SmartwalletActivity implements
        OnItemClickListener, OnClickListener,
        IOnSubBtnInItemClickListener, OnScrollListener, IKsDataResponseListener,
        OnCancelListener, ICustomDialogBtnListener, IChipDataListener {

    /**
     * Lowercase form of the applet AID, used when comparing database rows and when broadcasting;
     * the chip and list code compare against the literal in upper case instead.
     */
    private final String KS_APPLET_AID = "D41000000140103000".toLowerCase();

    private ListView mBcCreditcardListview;
    private TextView mNondataTextview;
    private DatabaseManager mCommDb;
    private Button mConfirmBtn;

    private BcCreditcardAdapter mBcCreditcardAdapter;
    private Context mContext;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private intentReceiver receiver; //broadcast receiver to update data

    /**
     * Null until the first successful KS04; after filtering, its indices match adapter positions,
     * which onItemClick, onSubBtnInItemClick and onDialogBtnClick use directly as list indices.
     */
    private ArrayList<MessageCreditcardEntry> mBody201Entry;  //응답 전문
    /**
     * Set when the user taps a card's main-card button and read later, after the asynchronous chip
     * command 2 succeeds or KS02 completes, to know which card was chosen.
     */
    private MessageCreditcardEntry mSelected201Entry;  //응답 전문

    //dialog
    private final String DIALOG_TYPE_PASSWORD_SET_NOTI = "password_set_noti";
    /**
     * The dialog type strings double as fragment tags in show(), and onDialogBtnClick reads them
     * back through getTag() to tell which dialog answered.
     */
    private final String DIALOG_TYPE_MAIN_CARD_CHANGE = "main_card_change";
    /**
     * Created on the thread that builds the activity and handed to RequestHelper with every chip
     * and KS request.
     */
    private Handler mHandler = new Handler();

    /**
     * True while the list is being touch-scrolled or flung; onItemClick swallows one tap while it
     * is set and clears it.
     */
    private  boolean listScrollState = false;

    /**
     * Empty until chip command 1 answers; onSubBtnInItemClick compares it with the database rows'
     * ItemId values.
     */
    private String mPpseMainAid = "";
    /**
     * Chooses the main-card path: true sends KS02 directly, false goes through chip command 2
     * first. It becomes true from command 1, from a successful command 2, or from a refresh
     * broadcast that names a listed card.
     */
    private boolean mKsAppletMainYn = false;
    /**
     * Set only by restoreMainCreditcard so that a successful chip command 2 ends there instead of
     * starting KS02 again; every chip result clears it.
     */
    private boolean mRestoreStatus = false;
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the progress dialog when the screen leaves; the pending request itself is not
        // cancelled here.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_creditcard_layout);

        mContext = this;

        // The receiver listens for the same action that sendBroadcast below sends, so a KS02
        // success also refreshes this activity's own list.
        IntentFilter filter =  new IntentFilter();
        receiver =  new intentReceiver();
        filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        registerReceiver(receiver, filter);

        // Shared database access that supplies the credit card rows and the first-enter and
        // password-check flags.
        mCommDb = DatabaseManager.getSingleton(this);

        mConfirmBtn = (Button) findViewById(R.id.bc_creditcard_layout_bottom_left_btn);
        mConfirmBtn.setOnClickListener(this);

        mBcCreditcardAdapter = new BcCreditcardAdapter(this);
        mBcCreditcardAdapter.setOnSubBtnClickListener(this);

        mBcCreditcardListview = (ListView) findViewById(R.id.bc_creditcard_layout_listview);
        mBcCreditcardListview.setAdapter(mBcCreditcardAdapter);
        // Single choice mode lets the list keep one row checked.
        mBcCreditcardListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mBcCreditcardListview.setOnItemClickListener(this);
        // Scroll events feed listScrollState, which onItemClick uses to ignore the tap that ends a
        // scroll.
        mBcCreditcardListview.setOnScrollListener(this);

        mNondataTextview = (TextView) findViewById(R.id.bc_creditcard_layout_nondata_textview);

        // 1: read the PPSE main AID from the chip
        requestChipData(1, null);
    }

    /*
     * Description    : onItemClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        if(!listScrollState) {

            // Uses the tap position directly as an index, which works only while the adapter holds
            // this same filtered list.
            MessageCreditcardEntry entry =  mBody201Entry.get(position);
            // A card in status "20" while the first-enter flag is set opens the password notice
            // first; the tap position travels inside the dialog and is reused in onDialogBtnClick.
            // Cards in status "41" always open the detail screen directly.
            if (mCommDb.getCreditcardFirstEnter() && entry.getValue("only_check_service_status").equals("20")) {
                showPopupDialog(DIALOG_TYPE_PASSWORD_SET_NOTI, null, position);
            } else {
                Intent intent;
                intent = new Intent(this, CreditcardDetailActivity.class);
                intent.putExtra("only_check_service_status", entry.getValue("only_check_service_status"));
                intent.putExtra("creditcard_server_type", "KS");

                // The whole entry goes to the detail screen as the "ksData" parcel, next to the
                // individual fields copied out as plain string extras.
                ParcelableObject parcel = new ParcelableObject(entry);
                intent.putExtra("ksData", parcel);
                intent.putExtra("service_name", entry.getValue("service_name"));
                intent.putExtra("service_aid", entry.getValue("service_aid"));
                intent.putExtra("company_code", entry.getValue("financial_company_code"));
                intent.putExtra("status_code", entry.getValue("service_status_code"));
                startActivity(intent);
            }

        } else {
            // Clears the flag so the next tap is handled, even if no idle scroll state arrives.
            listScrollState = false;
        }
    }

    /*
     * Description    : onClickListener
     */
    @Override
    public void onClick(View v) {

        // The confirm button is the only view registered with this click listener, so every other
        // view is ignored.
        if(v == mConfirmBtn) {
            finish();
        }
    }

    @Override
    public void onSubBtnInItemClick(BaseAdapter adapter, View v, int position) {
        // The selection is stored before any asynchronous step, because the chip and KS callbacks
        // read mSelected201Entry rather than a parameter.
        MessageCreditcardEntry entry =  mBody201Entry.get(position);
        mSelected201Entry = entry;

        // When the applet is already the chip's main, the current main card is found from the
        // list's ks_maincard_state flags; otherwise it is found from the database rows matched
        // against the PPSE main AID.
        if (mKsAppletMainYn) {
            String beforeMainCardName = "";
            boolean mainCardCheck = false;
            // Stops at the first entry flagged "1"; for example, flags 0, 1, 1 give the name of
            // the second entry.
            for (int i = 0; i < mBody201Entry.size(); i++) {
                if (mBody201Entry.get(i).getValue("ks_maincard_state").equals("1")) {
                    beforeMainCardName = mBody201Entry.get(i).getValue("service_name");
                    mainCardCheck = true;
                    break;
                }
            }

            // With an existing main card, the user must confirm in the change dialog; the position
            // is -1 because this dialog does not use it.
            if (mainCardCheck) {
                Bundle bundle = new Bundle();
                bundle.putString("beforeCard", beforeMainCardName);
                bundle.putString("afterCard", entry.getValue("service_name"));
                showPopupDialog(DIALOG_TYPE_MAIN_CARD_CHANGE, bundle, -1);
                //사용자가 다른 계좌 대표지정을 원하고, 기존에 대표지정된 계좌 정보가 있는 경우
            } else {
                //사용자가 대표지정을 원하고 기존에 대표지정된 계좌 정보가 없는 경우
                requestKS02(entry.getValue("service_aid"));
            }
        } else {
            ArrayList<HashMap<String, String>> resultDbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);

            // With no PPSE AID or no database rows, there is nothing to compare, so the chip is
            // asked straight away to make the applet default; that command's success then leads to
            // KS02.
            if (mPpseMainAid == null || mPpseMainAid.isEmpty() || resultDbData == null || resultDbData.isEmpty()) {
                ArrayList<String> cardAids = new ArrayList<String>();
                cardAids.add("D41000000140103000");

                requestChipData(2, cardAids);
            } else {
                String beforeMainCardName = "";
                boolean mainCardCheck = false;
                // Unlike the loop above, this one does not break, so when several rows match the
                // PPSE AID, the last row's name is used.
                for(int i = 0; i < resultDbData.size(); i++) {
                    if (resultDbData.get(i).get("ItemId").equals(mPpseMainAid)) {
                        beforeMainCardName = resultDbData.get(i).get("service_name");
                        mainCardCheck = true;
                    }
                }

                // Same confirmation as above; after it, onDialogBtnClick takes the chip path
                // because mKsAppletMainYn is false here.
                if (mainCardCheck) {
                    Bundle bundle = new Bundle();
                    bundle.putString("beforeCard", beforeMainCardName);
                    bundle.putString("afterCard", entry.getValue("service_name"));
                    showPopupDialog(DIALOG_TYPE_MAIN_CARD_CHANGE, bundle, -1);
                    //사용자가 다른 계좌 대표지정을 원하고, 기존에 대표지정된 계좌 정보가 있는 경우
                } else {
                    //사용자가 대표지정을 원하고 기존에 대표지정된 계좌 정보가 없는 경우
                    ArrayList<String> cardAids = new ArrayList<String>();
                    cardAids.add("D41000000140103000");
                    requestChipData(2, cardAids);
                }
            }
        }
    }

    /*
     * Description    : 팝업을 표시한다.
     */
    private void showPopupDialog(String type, Bundle bundle, int position) {
        // Every dialog here is type 100, which is the only type onDialogBtnClick acts on.
        CustomDialog dialog = new CustomDialog();

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), type);

        if(type.equals(DIALOG_TYPE_PASSWORD_SET_NOTI)) {
            dialog.setTypeWithData(
                    getString(R.string.alram),
                    getString(R.string.creditcard_menu_first_enter),
                    100,
                    getResources().getString(R.string.after),
                    getResources().getString(R.string.password_setting));
            Bundle simpleData = new Bundle();
            // The position is stored as a string and parsed back with Integer.parseInt when a
            // button is pressed.
            simpleData.putString("position", Integer.toString(position));
            dialog.setSimpleData(simpleData);

        } else if(type.equals(DIALOG_TYPE_MAIN_CARD_CHANGE)) {
            String bodyText = "";

            // Without a bundle, the dialog body stays an empty string.
            if (bundle != null) {
                // The format resource receives the old main card's name first and the new card's
                // name second.
                bodyText = String.format(getResources().getString(R.string.creditcard_main_set_dialog_body), bundle.getString("beforeCard"), bundle.getString("afterCard"));
            }

            dialog.setTypeWithData(
                    getString(R.string.creditcard_main_set_dialog_title),
                    bodyText,
                    100,
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.confirm));
        }
    }


    /**
     * Required by one of the implemented interfaces; this screen does nothing with it.
     */
    @Override
    public void onGridItemButtonClick(int position, int state) {

    }


    /**
     * Only scroll state changes matter here, so per-frame scroll events are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch-scroll and fling set the flag and idle clears it, so only a tap that arrives while
        // scrolling is swallowed.
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            listScrollState = true;
        } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            listScrollState = false;
        }
    }


    //---------------------------------------------------------------------
    // request data to KS
    //---------------------------------------------------------------------

    /*
     * Description    : request chip data
     */

    private void requestChipData(int command, ArrayList<String> SendChipData) {

        // The activity is passed as the cancel listener, so dismissing the progress dialog by hand
        // reaches onCancel, which cancels the request.
        ProgressDialogUtility.showProgressDialog(mContext, this, getResources().getString(R.string.dialog_default_string));

        // mContext is this activity, so the result comes back to onChipDataCompleted or
        // onChipDataFailed, with the command number carried in request.command.
        RequestHelper.requestChipData((IChipDataListener)mContext, SendChipData, command, mHandler);

    }

    /**
     * Asks KS to make cardUniqKey the main card. The progress dialog stays open until a KS
     * callback or the restore path closes it.
     */
    private void requestKS02(String cardUniqKey) {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
        // Each KS callback below releases this wake lock, including the not-installed and cancel
        // callbacks.
        Utility.acquireCpuWakeLock(mContext);

        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("cardUniqKey", cardUniqKey);  //main이 될 uniq key
        requestProperty.put("reqClss", "1");  //변경 인경우 1, 해제 인 경우 2

        RequestHelper.requestKsCreditData(getString(R.string.request_KS02), requestProperty, this, mHandler);
    }

    /**
     * Fetches the card list; it takes no request properties.
     */
    private void requestKS04() {
        //open progress dialog
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
        Utility.acquireCpuWakeLock(mContext);

        RequestHelper.requestKsCreditData(getString(R.string.request_KS04), null, this, mHandler);
    }

    @Override
    public void onKsDataCompleted(AbstractContentListWorker worker, KsCreditRequest request) {
        // The lock is released before the early returns below, so no return path leaves it held.
        Utility.releaseCpuLock();

        // Results from any other worker type are ignored.
        if(!(worker instanceof KsCreditWorker)) {
            return;
        }

        ArrayList<PmsEntryBase> headerEntry = (ArrayList<PmsEntryBase>) ((KsCreditWorker)worker).getShowingAds();
        // Without a header entry, the response code cannot be read, so nothing further is done.
        if (headerEntry == null || headerEntry.isEmpty()) {
            return;
        }

        String responseCode = headerEntry.get(0).getValue("response_code");

        // "00000" and "FE0000000" both count as success; any other code shows error_message
        // followed by the code in brackets, for example "message [12345]".
        if (!responseCode.equals("00000") && !responseCode.equals("FE0000000")) {
            Utility.showToast(this, headerEntry.get(0).getValue("error_message") +
                            " [" + headerEntry.get(0).getValue("response_code") + "]" ,
                    Toast.LENGTH_SHORT);

            // A failed KS02 keeps the progress dialog up while restoreMainCreditcard tries to set
            // the stored main AID back on the chip; other failures just close it.
            if (headerEntry.get(0).getValue("message_code").equals(getString(R.string.request_KS02))) {
                restoreMainCreditcard();
            } else {
                ProgressDialogUtility.dismissProgressDialog();
            }

            return;
        }

        String messageCode = headerEntry.get(0).getValue("message_code");

        if (messageCode.equals(getString(R.string.request_KS04))) {
            //close progress dialog
            ProgressDialogUtility.dismissProgressDialog();
            // Replaces any earlier list with this response body.
            mBody201Entry = (ArrayList<MessageCreditcardEntry>) ((KsCreditWorker)worker).getBodyInfo();

            if (mBody201Entry != null) {
                if (mBody201Entry.size() > 0) {
                    // Walks backwards so removing by index does not skip entries; for example,
                    // statuses 20, 30, 41 give i=2 kept, i=1 removed, i=0 kept, leaving 20 and 41.
                    for(int i = mBody201Entry.size()-1; i >= 0 ; i--) {
                        String statusCode = mBody201Entry.get(i).getValue("only_check_service_status");
                        if(!statusCode.equals("20") && !statusCode.equals("41")) { //20: 사용중    41: 등록
                            mBody201Entry.remove(i);
                        }
                    }
                }
                // An empty list after filtering shows the no-data text instead of the list; a null
                // body leaves both views as they were.
                if (mBody201Entry.size() > 0) {
                    mBcCreditcardAdapter.setDataSet(mBody201Entry);
                    mBcCreditcardAdapter.setKsAppletMainStatus(mKsAppletMainYn);
                    mBcCreditcardAdapter.notifyDataSetChanged();
                    mBcCreditcardListview.setVisibility(View.VISIBLE);
                    mNondataTextview.setVisibility(View.GONE);
                } else {
                    mBcCreditcardListview.setVisibility(View.GONE);
                    mNondataTextview.setVisibility(View.VISIBLE);
                }
            }
        } else if (messageCode.equals(getString(R.string.request_KS02))){
            // ks terminal db 데이터도 수정.
            ArrayList<HashMap<String, String>> responseDbData;
            // In the database, the row whose service_aid equals the applet AID becomes main
            // (MainState "1") and takes the selected card's name; every other row gets "0".
            responseDbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);
            if (responseDbData != null && !responseDbData.isEmpty()) {
                for (int i =0; i < responseDbData.size(); i++) {
                    if (responseDbData.get(i).get("service_aid").equals(KS_APPLET_AID)) {
                        responseDbData.get(i).put("MainState", "1");
                        responseDbData.get(i).put("service_name", mSelected201Entry.getValue("service_name"));
                    } else {
                        responseDbData.get(i).put("MainState", "0");
                    }
                }

                // Only a non-null update result triggers the refresh broadcast.
                ArrayList<HashMap<String, String>> sendData = mCommDb.requestDataBase(RequestTypeDb.updateCreditcardMainCard, responseDbData);
                if (sendData != null) {
                    // This broadcast carries three elements, so this activity's own receiver skips
                    // its flag loop and only rebinds the adapter.
                    sendBroadcast(KS_APPLET_AID);
                }
            }

            // Matching by service_aid, the selected card becomes the only entry flagged "1" in the
            // list.
            for (int i =0; i < mBody201Entry.size(); i++) {
                if (mBody201Entry.get(i).getValue("service_aid").equals(mSelected201Entry.getValue("service_aid")) ) {
                    mBody201Entry.get(i).setValue("ks_maincard_state", "1");
                } else {
                    mBody201Entry.get(i).setValue("ks_maincard_state", "0");
                }
            }

            mBcCreditcardAdapter.setDataSet(mBody201Entry);
            mBcCreditcardAdapter.setKsAppletMainStatus(mKsAppletMainYn);
            mBcCreditcardAdapter.notifyDataSetChanged();

            Utility.showToast(mContext, getResources().getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
            ProgressDialogUtility.dismissProgressDialog();
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    @Override
    public void onKsNotInstalled(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        // Sends the user to the store entry named by the bc_package_name resource.
        Utility.installPlaystore(this, getString(R.string.bc_package_name));
    }

    @Override
    public void onKsDataFailed(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();


        // The header's error_message is preferred; if there is none, a generic message with the
        // response code is built instead.
        ArrayList<PmsEntryBase> headerEntry = (ArrayList<PmsEntryBase>) ((KsCreditWorker)worker).getShowingAds();
        if (headerEntry != null && !headerEntry.isEmpty()) {
            String message = headerEntry.get(0).getValue("error_message");

            if (message == null || message.isEmpty()) {
                // For example, an empty message with code 123 becomes the ks_credit_error text
                // followed by " [123]".
                message = getString(R.string.ks_credit_error) + " " + "[" + headerEntry.get(0).getValue("response_code") + "]";
            }

            Utility.showToast(this, message , Toast.LENGTH_SHORT);
        }


        // Visibility follows whatever list is still held from an earlier KS04, so a failure does
        // not clear cards already shown.
        if(mBody201Entry != null && mBody201Entry.size() > 0) {
            mBcCreditcardListview.setVisibility(View.VISIBLE);
            mNondataTextview.setVisibility(View.GONE);
        }
        else {
            mBcCreditcardListview.setVisibility(View.GONE);
            mNondataTextview.setVisibility(View.VISIBLE);
        }

        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onKsDataParsingException(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        Utility.showToast(this, getString(R.string.ks_parse_error), Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onKsDataTimeout(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        Utility.showToast(this, getString(R.string.ks_timeout_error), Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onKsDataCanceled(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        ProgressDialogUtility.dismissProgressDialog();
    }

    /*
     * Description    : call when cancel progress dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Closes the dialog and cancels the pending RequestHelper request; onKsDataCanceled, if it
        // is called, only releases the lock and closes the dialog.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon,
                                 ArrayList data) {
        // Only type-100 dialogs are acted on; every dialog is dismissed at the end either way.
        if (customDialog.getType() == 100) {
            if(customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_SET_NOTI)) {
                // Both button tags open the detail screen; they differ only in pageType (0 or 5)
                // and the stored password-check flag (false or true).
                if(tag == 1 || tag == 2){
                    // Restores the list position that showPopupDialog stored in the dialog's
                    // simple data.
                    MessageCreditcardEntry entry =  mBody201Entry.get(Integer.parseInt(customDialog.getSimpleData().getString("position")));
                    Intent intent = new Intent(this, CreditcardDetailActivity.class);

                    ParcelableObject parcel = new ParcelableObject(entry);
                    intent.putExtra("ksData", parcel);

                    intent.putExtra("only_check_service_status", entry.getValue("only_check_service_status"));
                    intent.putExtra("creditcard_server_type", "KS");
                    intent.putExtra("service_name", entry.getValue("service_name"));
                    intent.putExtra("service_aid", entry.getValue("service_aid"));
                    intent.putExtra("company_code", entry.getValue("financial_company_code"));
                    intent.putExtra("status_code", entry.getValue("service_status_code"));

                    if(tag == 1) {
                        intent.putExtra("pageType", 0);
                        mCommDb.setCreditcardPassCheck(false);
                    } else {
                        intent.putExtra("pageType", 5);
                        mCommDb.setCreditcardPassCheck(true);

                    }
                    // Clearing first-enter means later taps on status "20" cards go straight to
                    // the detail screen.
                    mCommDb.setCreditcardFirstEnter(false);
                    startActivity(intent);
                }
            } else if (customDialog.getTag().equals(DIALOG_TYPE_MAIN_CARD_CHANGE)) {
                // Only tag 2 goes ahead with the change; any other tag just dismisses the dialog.
                if(tag == 2) {
                    // Same split as in onSubBtnInItemClick: KS02 directly when the applet is
                    // already main, otherwise chip command 2 first.
                    if (mKsAppletMainYn) {
                        requestKS02(mSelected201Entry.getValue("service_aid"));
                    } else {
                        ArrayList<String> cardAids = new ArrayList<String>();
                        cardAids.add("D41000000140103000");
                        requestChipData(2, cardAids);
                    }
                }
            }
        }

        customDialog.dismiss();
    }


    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {
        int command = request.command;

        // 2: set the given AID as default, 1: read the PPSE main AID
        if (command == 2) {
            // "9000" means the applet is now default, so the flag is set. Unless a restore is
            // running, KS02 follows for the chosen card; during a restore, the flow ends here.
            if (ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
                mKsAppletMainYn = true;
                if (!mRestoreStatus) {
                    // KS02 is sent only when a card was actually chosen.
                    if (mSelected201Entry != null) {
                        requestKS02(mSelected201Entry.getValue("service_aid"));
                    }
                } else {
                    mRestoreStatus = false;
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                // Any other result ends a restore and the progress dialog.
                mRestoreStatus = false;
                ProgressDialogUtility.dismissProgressDialog();

                // An empty result code appends chip_response_data in parentheses to the failure
                // toast; any other code shows the plain message.
                if (ReceiveChipData.get(0).getValue("chip_result_code").isEmpty() ) {
                    Utility.showToast(mContext, getResources().getString(R.string.creditcard_main_card_setting_fail) + " (" + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
                } else {
                    Utility.showToast(mContext, getResources().getString(R.string.creditcard_main_card_setting_fail), Toast.LENGTH_SHORT);
                }
            }
        } else if (command == 1) {
            // An empty result code stops the start-up flow with an error toast, and KS04 is not
            // requested.
            if (ReceiveChipData.get(0).getValue("chip_result_code").isEmpty()) {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(mContext, getString(R.string.ks_credit_error) + " (" + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
            } else {
                // Upper-casing makes the check case-insensitive, so a lowercase reply equal to the
                // literal still sets mKsAppletMainYn true.
                mPpseMainAid = ReceiveChipData.get(0).getValue("chip_response_data");
                if (mPpseMainAid.toUpperCase().equals("D41000000140103000")) {
                    mKsAppletMainYn = true;
                } else {
                    mKsAppletMainYn = false;
                }
                // KS04 is sent in both cases; the progress dialog from command 1 stays open until
                // the KS04 callback closes it.
                requestKS04();
            }

        }
    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
        // A chip failure also ends any restore in progress.
        mRestoreStatus = false;
        ProgressDialogUtility.dismissProgressDialog();
    }

    //---------------------------------------------------------------------
    // Broadcast Receiver
    //---------------------------------------------------------------------

    /*
     * Description    : receiver to refresh the main card state of the list.
     */
    private class intentReceiver extends BroadcastReceiver {

        /**
         * Marks which listed card is main, using the AID list that sendBroadcast and other senders
         * put in "refreshData".
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH".equals(intent.getAction())) {

                // Nothing is refreshed while getFlowState() returns 1.
                if(BcCreditcardListActivity.this.getFlowState() == 1) {
                    return ;
                }
                ArrayList<String> refreshList = intent.getStringArrayListExtra("refreshData");
                // Needs at least two elements and a loaded list; index 1 holds the applet AID and
                // index 3, when present, holds a card's service_aid.
                if (refreshList == null || refreshList.size() < 2 || mBody201Entry == null) {
                    return ;
                }
                String ksAid = refreshList.get(1);
                if (ksAid != null && mBody201Entry.size() > 0) {
                    // Flags change only when index 1 matches the applet AID case-insensitively and
                    // a fourth element exists; for example, [type, aid, "P", X] marks the entry
                    // whose service_aid is X as the main card.
                    if (ksAid.toUpperCase().equals("D41000000140103000".toUpperCase())
                            && refreshList.size() > 3 && refreshList.get(3) != null) {
                        for (int i = 0; i < mBody201Entry.size(); i++) {
                            String ksCardAid = refreshList.get(3);
                            if (ksCardAid.equals(mBody201Entry.get(i).getValue("service_aid"))) {
                                // This only ever sets mKsAppletMainYn to true; a broadcast never
                                // clears it.
                                mKsAppletMainYn = true;
                                mBody201Entry.get(i).setValue("ks_maincard_state", "1");
                            } else {
                                mBody201Entry.get(i).setValue("ks_maincard_state", "0");
                            }
                        }
                    }
                }
                // The adapter is rebound whenever the list is loaded, even when no flag changed.
                mBcCreditcardAdapter.setDataSet(mBody201Entry);
                mBcCreditcardAdapter.setKsAppletMainStatus(mKsAppletMainYn);
                mBcCreditcardAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Overloads Context.sendBroadcast(Intent) with a String; refreshData is built as [type
     * "main_creditcard", AID, "P"].
     */
    private void sendBroadcast(String cardAid) {
        Intent intent;

        intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

        ArrayList<String> entry = new ArrayList<>();

        //intent type
        entry.add(0, "main_creditcard");
        entry.add(1, cardAid);
        // The receiver above reads only indices 1 and 3; index 2 is always "P" here.
        entry.add(2, "P");

        intent.putStringArrayListExtra("refreshData", entry);
        sendBroadcast(intent);

    }

    /**
     * Reads the stored main card row. If its ItemId is not the applet AID, chip command 2 is asked
     * to make that AID default again, with mRestoreStatus set so that success does not rerun KS02.
     * Otherwise there is nothing to restore and the dialog closes.
     */
    private void restoreMainCreditcard() {

        boolean restoreStatus = false; //main 으로 되돌리는 함.
        String restoreMainCardAid = "";

        ArrayList<HashMap<String, String>> dbData;
        // Only the first returned row is used.
        dbData = mCommDb.requestDataBase(RequestTypeDb.readMainCreditcard, null);
        if (dbData != null && !dbData.isEmpty()) {
            restoreMainCardAid = dbData.get(0).get("ItemId");

            // For example, a stored ItemId equal to KS_APPLET_AID leaves restoreStatus false, so
            // no chip call is made.
            if (!dbData.get(0).get("ItemId").equals(KS_APPLET_AID)) {
                restoreStatus = true;
            }
        }

        if (restoreStatus) {
            mRestoreStatus = true;
            ArrayList<String> cardAids = new ArrayList<String>();
            cardAids.add(restoreMainCardAid);
            requestChipData(2, cardAids);
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
