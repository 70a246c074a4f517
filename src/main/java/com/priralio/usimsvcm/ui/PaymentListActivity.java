/*
 * Builds the wallet's payment-method list by chaining asynchronous requests, where each callback
 * starts the next step: an optional VGQ17 membership query, a TSM service-list query that brings
 * local card records in line, a chip-data query for the main card and transport cards, and
 * possibly a second chip query for the selected transport card's balance. Rows read from
 * DatabaseManager are appended to the shared itemList at fixed points, so the list shows the PN
 * row first, then P rows, then T rows. Card state found while parsing the service list is kept in
 * firstCardEntry, secondCardEntry and hasRegisteredCard, and the chip steps read it later. The
 * normal path ends in showListOrEmptyView, which dismisses the progress dialog and binds itemList
 * to the adapter. Tapping a row opens the detail screen chosen by its OrderItemType.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwVGQ17Worker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ17Entry;
import com.priralio.usimsvcm.ui.adapter.PaymentListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @설명 : 결제수단 리스트 Activity
 */
public class PaymentListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AdapterView.OnItemClickListener,
        IChipDataListener, IContentApplayListener, IContentListListener, ICustomDialogBtnListener, ITsmDataResponseListener {

    // 네비게이션
    private Button closeButton;
    private TextView headerText;

    // 리스트
    private ListView paymentListView;
	/**
	 * Bound to paymentListView in initViews; it only receives itemList when showListOrEmptyView
	 * runs with a non-empty list.
	 */
	PaymentListAdapter paymentAdapter;

    // 리스트 아이템 영역 (카드 목록이 없을 때에 대한 처리)
    private LinearLayout emptyLayout;
    private TextView emptyText;

    private DatabaseManager databaseManager;
    /**
     * Created once in onCreate with this activity as its listener, so results come back through
     * the onContentApply callbacks below.
     */
    private ContentApplySupport contentApplySupport;
    private Context appContext;
    private ArrayList pendingList;

    /** 컨텐츠 업데이트 알림을 수신한다 */
    private PaymentListRefreshReceiver contentsRefreshReceiver;

    private final String statusCode01 = "01";
    private final String statusCode02 = "02";
    private final String statusCode03 = "03";
    private final String statusCode04 = "04";

    /**
     * Passed to every RequestHelper call, so all request results arrive through this one handler.
     */
    Handler handler = new Handler();

    /**
     * Grows in load order: the PN row from onCreate, then P rows after the service list, then T
     * rows after the first chip reply. onItemClick indexes it by list position.
     */
    ArrayList itemList = new ArrayList(); // 화면에 표시되는 결제수단 목록
    /**
     * Replaced on each successful service-list reply, and then filtered in place by
     * removeLowerVersionCards and removeLegacyCards before any row is read.
     */
    private ArrayList creditCardList = null; // 서버에서 받은 리스트 원본

    /**
     * Hold the service-list entries for the two transport AIDs when their status is 21 or 41. A
     * non-null entry makes getCardAidList include that AID, and the chip handlers may change its
     * service_status_code to 41.
     */
    private MessageCreditcardEntry firstCardEntry = null;
    private MessageCreditcardEntry secondCardEntry = null;
    /**
     * Set once any kind 01 card in the service list has status 41. It is never reset, and it
     * decides whether the first chip command also queries the main card (101 or 103).
     */
    private boolean hasRegisteredCard = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 컨텐츠 갱신 알림 Receiver 등록
        IntentFilter filter = new IntentFilter();

        // Registered before the layout is set, and unregistered in onDestroy.
        this.contentsRefreshReceiver = new PaymentListRefreshReceiver(this);
        filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        registerReceiver(this.contentsRefreshReceiver, filter);
		
		// The same manager serves every local read and write in this activity. Its requestDataBase
		// returns null when an insert, update or delete fails.
		databaseManager = DatabaseManager.getSingleton(this);
		appContext = this;
		setContentView(R.layout.activity_paymentlist);
		DebugMsg.d("", mClassName + " onCreate() : ");
        // This must run before the branch below, because showListOrEmptyView and the
        // adapter use these views.
        this.initViews();

        // The null check means a second call would keep the existing helper rather than replace
        // it.
        if (this.contentApplySupport == null) {
            this.contentApplySupport = new ContentApplySupport(this, this);
        }

        // 선결제 항목이 있으면 목록 맨 위에 두고 가입 정보를 조회한다
        ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readMyWalletPaymentTypeOrder, "PN");
        // Each branch starts the load chain: VGQ17 reply, then the TSM service list, then chip
        // data, ending in showListOrEmptyView. Only the first PN row is used.
        if (list != null && !list.isEmpty()) {
            // Seeds itemList so that the VGQ17 reply in onListCompleted has a PN row to fill with
            // JoinYn and AccountName.
            itemList.add((HashMap) list.get(0));
            // The VGQ17 reply is then handled in onListCompleted, which moves on to the TSM list
            // or straight to the view.
            this.requestMembershipInfo();
        } else if (UsimsvcmApplication.carrierCheck()) {
            // With no PN row the membership query is skipped, and the chain starts at the service
            // list.
            this.requestTsmServiceList();
        } else {
            // When carrierCheck fails nothing is requested, so the empty view is shown unless
            // itemList already has rows.
            this.showListOrEmptyView();
        }
	}

    /**
     * 헤더 영역 및 영역별 리스트 정보에 대한 기본 정보 등록,
     * 상태 상태값, 리스트 객체값 설정
     */
    private void initViews() {

        // header
        closeButton = (Button) this.findViewById(R.id.btn_left);
        // The left header button is reused as a close button, and onClick finishes the activity
        // when it is tapped.
        closeButton.setBackgroundResource(R.drawable.btn_sign_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        headerText = (TextView) this.findViewById(R.id.tv_header);
        headerText.setText(R.string.payment_header_txt);

        // list
        paymentListView = (ListView) this.findViewById(R.id.lv_paymentList);
        // Row taps go to onItemClick, which reads the row at the same position from itemList.
        paymentListView.setOnItemClickListener(this);

        paymentAdapter = new PaymentListAdapter(this);
        paymentListView.setAdapter(paymentAdapter);


        // empty 노출영역 객체화
        emptyLayout = (LinearLayout)this.findViewById(R.id.emptyList);
        emptyText = (TextView) this.findViewById(R.id.card_empty_txt);
        // The empty text is set once here. showListOrEmptyView only switches which of the list and
        // this layout is visible.
        emptyText.setText(this.getResources().getString(R.string.payment_empty_txt));
    }

    /**
     * VGQ17 멤버십 가입 정보를 요청한다
     */
    private void requestMembershipInfo() {

        // Shown here and dismissed by showListOrEmptyView or one of the failure callbacks, so each
        // path of the chain must reach one of them.
        ProgressDialogUtility.showProgressDialog(this, this, "");

        RequestHelper.requestSgw("VGQ17",
                String.format(this.getResources().getString(R.string.membership_membership_interface), RequestHelper.getMembershipServerURL()),
                this, null, handler);
    }

    /**
     * TSM 서비스 목록을 요청한다
     */
    private void requestTsmServiceList() {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        // partnerCode, serviceType and serviceStatus are sent as fixed values. Only includeTest
        // changes, following the beta-product flag.
        HashMap<String, String> actionParams = new HashMap<String, String>();
        actionParams.put("partnerCode", "0000");
        actionParams.put("serviceType", "00");
        actionParams.put("serviceStatus", "00");

        // For example, a beta product sends includeTest=true, and any other product sends
        // includeTest=false.
        boolean isBetaVersion = databaseManager.getBetaProduct();
        String value = isBetaVersion ? "true" : "false";
        actionParams.put("includeTest", value);

        RequestHelper.requestTsm("serviceList", actionParams, this, handler);
    }

    /**
     * 칩 데이터 조회를 요청한다
     */
    void requestChipData(int command, ArrayList aidList) {
        // The command number picks which branch of onChipDataCompleted handles the reply. aidList
        // is null for 101, 104 and 108, and holds lowercase transport AIDs for 102 and 103.
        RequestHelper.requestChipData(this, aidList, command, handler);
    }

    private void noOp() {
    }

	/**
	 * Move to credit card detail view
	 */
	public void moveCreditCardDetail(HashMap itemInfo) {
		// The keys read here (ItemName, ItemId, FinancialCompanyCode, ServiceStatusCode) are the
		// columns of a P row from readMyWalletPaymentTypeOrder, and they are passed on under the
		// extra names the detail screen reads.
		String name = (String) itemInfo.get("ItemName");
		String aid = (String) itemInfo.get("ItemId");
		String companyCode = (String) itemInfo.get("FinancialCompanyCode");
		String status = (String) itemInfo.get("ServiceStatusCode");

		Intent intent = new Intent(this, CreditcardDetailActivity.class);
		intent.putExtra("service_name", name);
		intent.putExtra("service_aid", aid);
		intent.putExtra("company_code", companyCode);
		intent.putExtra("status_code", status);
		startActivity(intent);
	}

    /**
     * 선결제 상세 화면으로 이동한다.
     * @param depth 결제수단
     */
    public void movePaynow(String depth) {
        // onItemClick passes an empty depth for the PN row.
        Intent intent = new Intent(this, PaynowDetailActivity.class);
        intent.putExtra("depth", depth);
        startActivity(intent);
    }

	/**
	 * Move to transportation card detail view
	 */
	public void moveTransportationCardDetail(String aid) {
		// The intent is started even when the AID matches neither transport card. In that case it
		// carries no service_aid extra and no analytics event is sent.
		Intent intent = new Intent(this, TransportcardDetailActivity.class);

		// The match ignores case, but the AID passed on is always the lowercase form.
		if(aid.toUpperCase().equals("D4100000030001")){
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_category_payment), getString(R.string.google_paymethod_transportation_base), null);
			intent.putExtra("service_aid", "D4100000030001".toLowerCase());

		}else if(aid.toUpperCase().equals("D4100000140001")){
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_category_payment), getString(R.string.google_paymethod_transportation_advanced), null);
			intent.putExtra("service_aid", "D4100000140001".toLowerCase());
		}

		if(intent != null){
			startActivity(intent);
		}
	}

    /**
     * 조회 대상 교통카드의 AID 목록을 반환한다
     */
    private ArrayList getCardAidList() {
        // The order is fixed, first card before second card. The 102 and 103 handlers rely on it
        // to map each chip response back to its AID through chipDataRequest.getChipData().
        ArrayList aidList = new ArrayList();
        if (this.firstCardEntry != null) {
            aidList.add("D4100000030001".toLowerCase());
        }
        if (this.secondCardEntry != null) {
            aidList.add("D4100000140001".toLowerCase());
        }
        return aidList;
    }

    /**
     * True when at least one transport entry was kept by onTsmDataCompleted. It is used with
     * hasRegisteredCard to pick the chip command.
     */
    private boolean hasCards() {
        if (this.firstCardEntry != null || this.secondCardEntry != null) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * 목록이 있으면 리스트를, 없으면 빈 화면을 표시한다
	 */
	private void showListOrEmptyView() {
		// Dismisses the dialog even when none is showing, because this is the shared end point of
		// every branch of the load chain.
		ProgressDialogUtility.dismissProgressDialog();
		// The adapter is only given data in the non-empty case. An empty itemList leaves the
		// adapter as it was and hides the list view.
		if (itemList == null || itemList.isEmpty()) {
            paymentListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

		} else {
            paymentListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            paymentAdapter.setDataSet(itemList);
            paymentAdapter.notifyDataSetChanged();
		}
	}

    @Override
	public void onClick(View v) {

		// Only the close button is handled. Other views that use this listener do nothing.
		if (v == closeButton) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int dialogType, boolean isChecked, int actionType, ArrayList result) {
	    // Only the proxy-install dialog gets special handling. Every other dialog, such as
	    // sessionExpiredDialog, is only dismissed.
	    if (TextUtils.equals(dialog.getTag(), "tsm_proxy_download")) {
            // Type 1 opens the Play Store page for the TSM proxy and closes the main wallet
            // screen. Any other button closes only this screen.
            if (dialogType == 1) {
                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
                MainActivity.UsimWalletFinish();
            } else {
                finish();
            }
        }
        // Runs for every tag and button, so each dialog closes after a button press.
        dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is taken by position from itemList, the same list the adapter was given in
		// showListOrEmptyView.
		if (itemList != null && !itemList.isEmpty()) {
			HashMap itemInfo = (HashMap) itemList.get(position);
			String orderItemType = (String) ((HashMap) itemList.get(position)).get("OrderItemType");
			// Rows with any other OrderItemType do nothing. A row without the key would cause a
			// NullPointerException on equals.
			if (orderItemType.equals("P")) {
				moveCreditCardDetail(itemInfo);
			} else if (orderItemType.equals("T")) {
				moveTransportationCardDetail((String) itemInfo.get("ItemId"));
			} else if (orderItemType.equals("PN")) {
				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.google_category_payment), getString(R.string.googleAnalytics_paynow), null);
				movePaynow("");
			}
		}
	}

	/**
	 * Finds the transport row marked as main and asks the chip for its balance (104 for
	 * D4100000030001, 108 for any other AID). It returns true when a request was sent, so the
	 * caller leaves showListOrEmptyView to the 104/108 reply.
	 */
	private boolean startSelectedTransportCheck() {
		
		String transportCardAID = "";
		boolean isTransportCardModify = false;
		// If several T rows have MainState 1, the last one wins, because each match overwrites
		// transportCardAID.
		for(int i= 0; i<itemList.size(); i++){
			String orderItemType = (String) ((HashMap) itemList.get(i)).get("OrderItemType");
			String transportStatus = (String) ((HashMap) itemList.get(i)).get("MainState");
			if(orderItemType.equals("T") && transportStatus.equals("1")){
				transportCardAID = (String) ((HashMap) itemList.get(i)).get("ItemId");
			}
		}
		
		// An empty AID means no main transport card was found, so no request is sent and false is
		// returned.
		if(!transportCardAID.isEmpty()){
			isTransportCardModify = true;
			if(transportCardAID.toUpperCase().equals("D4100000030001")){
				requestChipData(104, null);
			}else{
				requestChipData(108, null);
			}
		}
		
		return isTransportCardModify; 
	}

    /**
     * Drops entries whose financial_company_code is 0041 and whose upper-cased service_aid is
     * longer than four characters and starts with D410. For example, d4100000030001 from company
     * 0041 is removed.
     */
    private void removeLegacyCards() {
        // Walks from the end so that remove(index) only shifts entries that have already been
        // checked.
        for (int index = creditCardList.size() - 1; index >= 0; index--) {
            String cardAid = ((MessageCreditcardEntry) creditCardList.get(index)).getValue("service_aid").toUpperCase();
            if (((MessageCreditcardEntry) creditCardList.get(index)).getValue("financial_company_code").equals("0041") &&
                    cardAid.length() > 4 && cardAid.substring(0,4).equals("D410")) {
                creditCardList.remove(index);
            }
        }
    }

    /**
     * Only entries with service_status_code 51 act as a source. Each one is compared with every
     * other entry whose AID is equal except for its last four digits, and the lower-numbered AID
     * of each pair is marked for removal.
     */
    private void removeLowerVersionCards() {
        ArrayList removeAidList = new ArrayList();
        for (int sourceIndex = 0; sourceIndex < creditCardList.size(); sourceIndex++) {
            String sourceAid = ((MessageCreditcardEntry) creditCardList.get(sourceIndex)).getValue("service_aid");
            // This assumes every AID has at least four characters and ends in four digits.
            // Otherwise substring throws StringIndexOutOfBoundsException and Integer.parseInt
            // throws NumberFormatException.
            if ( ((MessageCreditcardEntry) creditCardList.get(sourceIndex)).getValue("service_status_code").equals("51") ) {
                for (int targetIndex = 0; targetIndex < creditCardList.size(); targetIndex++) {
                    if (sourceIndex != targetIndex) {
                        String targetAid = ((MessageCreditcardEntry) creditCardList.get(targetIndex)).getValue("service_aid");
                        // Worked example: a source A0000000010003 and a target A0000000010005
                        // share the prefix A000000001, and 3 < 5, so the source AID is marked.
                        if (sourceAid.substring(0, sourceAid.length() - 4).equals(targetAid.substring(0, targetAid.length() - 4))) {
                            // When the suffixes are equal or the source is higher, the target is
                            // marked. For example, a source ending 0005 against a target ending
                            // 0003 marks the target.
                            if (Integer.parseInt(sourceAid.substring(sourceAid.length() - 4, sourceAid.length())) <
                                    Integer.parseInt(targetAid.substring(targetAid.length() - 4, targetAid.length()))) {
                                if (!removeAidList.contains(sourceAid)) {
                                    removeAidList.add(sourceAid);
                                }
                            } else {
                                if (!removeAidList.contains(targetAid)) {
                                    removeAidList.add(targetAid);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Removal happens only after all pairs are compared, so the comparison loops always see
        // the full list. Every entry with a marked AID is removed, duplicates included.
        if (!removeAidList.isEmpty()) {
            for (int indexForRemoveAid = 0; indexForRemoveAid < removeAidList.size(); indexForRemoveAid++) {
                for (int index = creditCardList.size() - 1; index >= 0; index--) {
                    if (((MessageCreditcardEntry) creditCardList.get(index)).getValue("service_aid").equals(removeAidList.get(indexForRemoveAid))) {
                        creditCardList.remove(index);
                    }
                }
            }
        }
    }

	/**
	 * Like the other content-list failures below, this ends the load chain here. The progress
	 * dialog is dismissed, and showListOrEmptyView is not called.
	 */
	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.networkblock), Toast.LENGTH_SHORT);

	}	
	
	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_text4), Toast.LENGTH_SHORT);
	}

	/**
	 * The dialog is tagged sessionExpiredDialog. onDialogBtnClick only dismisses it.
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		showDialog("sessionExpiredDialog", null);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, this.getResources().getString(R.string.network_text5), Toast.LENGTH_SHORT);
	}

	/**
	 * Only logs and dismisses the progress dialog. No toast is shown and no next request is made.
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d("", mClassName + " onListFailed() : ");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Handles the service-list reply: it filters the cards, syncs kind 01 cards into local
	 * storage, keeps transport entries, appends P rows to itemList, and then picks the chip
	 * command. Replies from any other worker type are ignored.
	 */
	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {
		String errorMsg = tsmDownloadRequest.getErrorMsg();
		String errorCode = tsmDownloadRequest.getErrorCode();
		boolean terminate = false;

		if (worker instanceof TsmDataWalletServiceListWorker) {

			// Any error code other than 0000 skips all processing and shows whatever itemList
			// already holds, for example only the PN row.
			if(errorCode.equals("0000")) {
				this.creditCardList = ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
                // Lower versions are removed before legacy cards, so the version comparison also
                // sees the 0041/D410 entries that are removed next.
                this.removeLowerVersionCards();
                this.removeLegacyCards();
				// The two transport entries are cleared only when the filtered list is non-empty.
				// After an empty reply they keep their earlier values.
				if(this.creditCardList.size() > 0) {
                    firstCardEntry = null;
                    secondCardEntry = null;

					for(int index=0; index<this.creditCardList.size(); index++ ){
						String serverType = ((MessageCreditcardEntry) this.creditCardList.get(index)).getValue("creditcard_server_type");
						String aid = ((MessageCreditcardEntry) this.creditCardList.get(index)).getValue("service_aid").toUpperCase();
						String status = ((MessageCreditcardEntry) this.creditCardList.get(index)).getValue("service_status_code");
                        String serviceKind = ((MessageCreditcardEntry) this.creditCardList.get(index)).getValue("service_kind");
						
						// Kind 01 entries are synced to local credit-card storage. Kind 02 entries
						// are transport cards. Entries of any other kind are skipped.
						if(serviceKind.equals("01")){
							
							// For status 21 or 41, the stored row is updated when its status
							// differs from the server status, and the entry is inserted when no
							// row exists.
							if(status.equals("21") || status.equals("41")){
								ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, aid.toLowerCase());
								if(!list.isEmpty()){
									String pendingStatus = (String) ((HashMap) list.get(0)).get("service_status_code");
									// TSM 카드상태와 저장된 카드 상태값이 다른 경우 결제수단 정보 업데이트
									if(!status.equals(pendingStatus)){
										// A null result means the write failed. The loop stops,
										// and terminate makes the method show the list without
										// adding P rows or querying the chip.
										ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateCreditcard, this.creditCardList.get(index));
										// A null result means the write failed. The loop stops,
										// and terminate makes the method show the list without
										// adding P rows or querying the chip.
										if (result == null) {
											terminate = true;
											break;	
										}
									}
								}else{
									ArrayList result = databaseManager.requestDataBase(RequestTypeDb.insertCreditcard, this.creditCardList.get(index));
									if (result == null) {
										terminate = true;
										break;
									}
								}
								
								// Reads the same status again. This flag becomes true when any
								// kept kind 01 card has status 41.
								if (!this.hasRegisteredCard) {
                                    if (((MessageCreditcardEntry) this.creditCardList.get(index)).getValue("service_status_code").equals("41")) {
                                        this.hasRegisteredCard = true;
                                    }
                                }
							}else if(status.equals("51")){
								// Status 51 deletes the stored row, but only when one exists. Only
								// a failed delete sets terminate.
								if (!databaseManager.requestDataBase(RequestTypeDb.readCreditcard, aid.toLowerCase()).isEmpty()
										&& databaseManager.requestDataBase(RequestTypeDb.deleteCreditcard, aid.toLowerCase()) == null) {
									terminate = true;
									break;
								}
							}
						}else if (serviceKind.equals("02")) {
                            // Kind 02 entries with other AIDs are ignored.
                            if (!aid.equals("D4100000140001") && !aid.equals("D4100000030001")) {
                                continue;
                            }
                                                       
                            // Status 21 or 41 keeps the entry for the chip query, and the chip
                            // reply may later change its stored status.
                            if(status.equals("21") || status.equals("41")) {
                                if (aid.equals("D4100000030001")) {
                                    this.firstCardEntry = (MessageCreditcardEntry) this.creditCardList.get(index);
                                } else if (aid.equals("D4100000140001")) {
                                    this.secondCardEntry = (MessageCreditcardEntry) this.creditCardList.get(index);
                                }
                            } else if(status.equals("80")) {
                                // Status 80 updates a stored transport row whose status differs. A
                                // row that is missing is inserted with payment_type A and no main
                                // state, and then marked as the main transport card.
                                ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, aid.toLowerCase());
                                if(list != null && !list.isEmpty()) {
                                    String pendingStatus = (String) ((HashMap) list.get(0)).get("service_status_code");
                                    if (!status.equals(pendingStatus)) {
                                        databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, this.creditCardList.get(index));
                                    }
                                } else {
                                    // 교통카드 이력이 없을 경우 A 로 세팅한다
                                    if (this.updateCardState((MessageCreditcardEntry) creditCardList.get(index), "A", null)) {
                                        // Runs only when the insert succeeded, and makes this AID
                                        // the only transport row with MainState 1.
                                        this.updateTransportState(aid.toLowerCase());
                                    }
                                }
                            }
                        }
					}
				} 
				
				// itemList is left unchanged on this path, so it still holds at most the PN row.
				if(terminate){
					showListOrEmptyView();
				} else {
					// P rows are read from storage after the sync above, so they reflect the
					// inserts, updates and deletes just made.
					ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readMyWalletPaymentTypeOrder, "P");
					if(list != null && !list.isEmpty()) {
						itemList.addAll(list);
					}

                    // Worked choice: a status 41 card and both transport entries send 103 with two
                    // AIDs; only a status 41 card sends 101; only transport entries send 102; with
                    // neither, the list is shown at once.
                    if (this.hasRegisteredCard && this.hasCards()) {
                        requestChipData(103, this.getCardAidList());
                    } else if (this.hasRegisteredCard) {
                        requestChipData(101, null);
                    } else if (this.hasCards()) {
                        requestChipData(102, this.getCardAidList());
                    } else {
                        showListOrEmptyView();
                    }
				}
			}else{
				showListOrEmptyView();
			}
		}
	}

	/**
	 * Mutates the shared entry, setting payment_type and maincard_state on it, and inserts it as a
	 * transport row. It returns true when the insert result is non-null.
	 */
	private boolean updateCardState(MessageCreditcardEntry cardEntry, String payMethod, String state) {
		cardEntry.setValue("payment_type", payMethod);
		cardEntry.setValue("maincard_state", state);
		ArrayList result = databaseManager.requestDataBase(RequestTypeDb.insertTransportcard, cardEntry);
		return result != null;
	}

	/**
	 * Reads all transport rows (empty filter) and marks only the row whose TransportCardAid equals
	 * aid with MainState 1. The whole list is then written back in one update, so at most one
	 * exact match stays main.
	 */
	private void updateTransportState(String aid) {
		ArrayList transportList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "");
		if(transportList != null && transportList.size() > 0) {
			for(int index=0; index<transportList.size(); index++ ){
				String transportCardAid = (String) ((HashMap) transportList.get(index)).get("TransportCardAid");
				((HashMap) transportList.get(index)).put("MainState", transportCardAid.equals(aid)? "1" : "0");
			}
			databaseManager.requestDataBase(RequestTypeDb.updateTransportcardMainCard, transportList);
		}
	}

	/**
	 * Does for stored credit cards what updateTransportState does for transport rows. Only after
	 * the write succeeds does it copy the result into itemList, so the screen and storage stay in
	 * step.
	 */
	private void updateMainState(String responseData) {
		ArrayList paymentList = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, "");
		if(paymentList != null && paymentList.size() > 0) {
			for(int index=0; index<paymentList.size(); index++ ){
				String cardAid = (String) ((HashMap) paymentList.get(index)).get("service_aid");
				((HashMap) paymentList.get(index)).put("MainState", cardAid.equals(responseData) ? "1" : "0");
			}
			// On a null result itemList is left unchanged.
			ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateCreditcardMainCard, paymentList);
			if (result != null) {
				// Every row that is not the matching P row gets MainState 0. Callers reach this
				// before T rows are appended, so in practice only PN and P rows are touched.
				for(int index=0; index<itemList.size(); index++ ){
					String orderItemType = (String) ((HashMap) itemList.get(index)).get("OrderItemType");
					if(orderItemType.equals("P")
							&& ((String) ((HashMap) itemList.get(index)).get("ItemId")).equals(responseData)){
						((HashMap) itemList.get(index)).put("MainState", "1");
					} else {
						((HashMap) itemList.get(index)).put("MainState", "0");
					}
				}
			}
		}
	}

	/**
	 * Parsing errors, timeouts and failures of the service list all show whatever itemList holds
	 * at that point.
	 */
	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {
		showListOrEmptyView();
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {
		showListOrEmptyView();
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {

	}

	/**
	 * Parsing errors, timeouts and failures of the service list all show whatever itemList holds
	 * at that point.
	 */
	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {
		showListOrEmptyView();
	}

	/**
	 * The dialog tagged here is handled in onDialogBtnClick: type 1 opens the proxy's store page,
	 * any other type closes this screen.
	 */
	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest tsmDownloadRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		showDialog("tsm_proxy_download", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // 컨텐츠 업데이트 알림을 수신하기 위한 Receiver 등록 해제
        if (this.contentsRefreshReceiver != null) {
            // The field is nulled after unregistering, so the null check keeps a second call from
            // unregistering it twice.
            this.contentsRefreshReceiver.clearAbortBroadcast();
            this.unregisterReceiver(this.contentsRefreshReceiver);
            this.contentsRefreshReceiver = null;
        }

		// Runs after super.onDestroy and walks the whole decor view tree.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

    /**
     * Handles the VGQ17 membership reply and then always continues the chain. The TSM list is
     * requested when carrierCheck passes, and the view is shown otherwise.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

        if (worker instanceof SgwVGQ17Worker) {
            ArrayList resultEntry = ((SgwVGQ17Worker) worker).getShowingAds();
            // The first entry of getShowingAds carries the status. Code 200 fills the PN row, and
            // any other code shows Message followed by [Code] as a toast.
            if (((SgwEntryBase) resultEntry.get(0)).getValue("Code").equals("200")) { // 상태값 체크

                ArrayList bodyEntry = ((SgwVGQ17Worker) worker).getBodyInfo();
                // Only the first body entry is read. The values go into the first PN row of
                // itemList, which onCreate added.
                String joinYn = ((SgwVGQ17Entry) bodyEntry.get(0)).getValue("JoinYn");
                String accountName = ((SgwVGQ17Entry) bodyEntry.get(0)).getValue("AccountName");
                if (this.itemList != null && !this.itemList.isEmpty()) {
                    for (int i = 0; i < itemList.size(); i++) {
                        String orderItemType = (String) ((HashMap) itemList.get(i)).get("OrderItemType");
                        if (orderItemType.equals("PN")) {
                            ((HashMap) itemList.get(i)).put("JoinYn", joinYn);
                            ((HashMap) itemList.get(i)).put("AccountName", accountName);
                            break;
                        }
                    }
                }
            } else {
                Utility.showToast(this, ((SgwEntryBase) resultEntry.get(0))
                        .getValue("Message") + " [" + ((SgwEntryBase) resultEntry.get(0))
                        .getValue("Code") + "]", Toast.LENGTH_SHORT);
            }

            // This runs after both the success and the error branch, so a failed membership query
            // still lets the card list load.
            if (UsimsvcmApplication.carrierCheck()) {
                this.requestTsmServiceList();
            } else {
                this.showListOrEmptyView();
            }
        }
    }

    /**
     * The reply is handled according to the command it answers. 101, 102 and 103 are the first
     * chip query from onTsmDataCompleted, and 104 and 108 are the balance query sent by
     * startSelectedTransportCheck.
     */
    @Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest chipDataRequest, ArrayList list) {

	    int command = chipDataRequest.command;
        // Handles the balance query. The response is expected to have two entries, and the second
        // one holds the balance.
        if (command == 104 || command == 108) {

            ProgressDialogUtility.dismissProgressDialog();

            if (list != null) {
                // Any other size skips the balance update but still shows the list. A null list
                // shows nothing and leaves the view as it is.
                if(list.size() == 2) {
                    String balance = "0";

                    // Result code 9000 or 6a83 is accepted. With 6a83 and empty data, the balance
                    // stays 0.
                    if (((ResponseChipDataEntry) list.get(1)).getValue("chip_result_code").equals("9000") ||
                            ((ResponseChipDataEntry) list.get(1)).getValue("chip_result_code").equals("6a83")) {

                        if(!((ResponseChipDataEntry) list.get(1)).getValue("chip_response_data").isEmpty()) {
                            balance = ((ResponseChipDataEntry) list.get(1)).getValue("chip_response_data");
                        }

                        // Only the row matching the queried card gets a Balance. Every other row
                        // is set to an empty string, so at most one row shows a balance.
                        if(itemList != null && !itemList.isEmpty()) {
                            String matchAid = "D4100000030001"; // 기반교통카드인 경우
                            if (command == 108) {
                                matchAid = "D4100000140001"; // 고급교통카드인 경우
                            }

                            for (int index = 0; index < itemList.size(); index++) {
                                String aid = (String) ((HashMap) itemList.get(index)).get("ItemId");
                                aid = aid.toUpperCase();
                                if (aid.equals(matchAid)) {
                                    ((HashMap) itemList.get(index)).put("Balance", balance);
                                } else {
                                    ((HashMap) itemList.get(index)).put("Balance", "");
                                }
                            }
                        }
                    } else {
                        // The toast shows the response data when the result code is empty, and the
                        // result code otherwise.
                        if(((ResponseChipDataEntry) list.get(1)).getValue("chip_result_code").isEmpty()){
                            Utility.showToast(this, this.getString(R.string.request_fail)
                                    + " (" + ((ResponseChipDataEntry) list.get(1)).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
                        }else{
                            Utility.showToast(this, this.getString(R.string.request_fail)
                                    + " (" + ((ResponseChipDataEntry) list.get(1)).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
                        }
                        // Returns without calling showListOrEmptyView, after the progress dialog
                        // was already dismissed at the top of this branch.
                        return;
                    }
                }

                this.showListOrEmptyView();
            }

        } else if (command == 101) {
            // Only a 9000 result with non-empty data changes the main card. In every case the list
            // is then shown without adding T rows.
            if (list != null && list.size() > 0) {
                // Only a 9000 result with non-empty data changes the main card. In every case the
                // list is then shown without adding T rows.
                if (((ResponseChipDataEntry) list.get(0)).getValue("chip_result_code").equals("9000")) {
                    if (!((ResponseChipDataEntry) list.get(0)).getValue("chip_response_data").equals("")) {
                        // 조회된 마스터 카드 기준으로 리스트 상태 업데이트
                        this.updateMainState(((ResponseChipDataEntry) list.get(0)).getValue("chip_response_data"));
                    }
                }
            }

            this.showListOrEmptyView();
        } else if (command == 103) {
            if (list != null && list.size() > 0) {
                // Entries whose result code is not 9000 are skipped. An entry 0 with empty data is
                // also skipped, so the main card stays unchanged.
                for (int index = 0; index < list.size(); index++) {
                    if (((ResponseChipDataEntry) list.get(index)).getValue("chip_result_code").equals("9000")) {
                        // 조회된 마스터 카드 기준으로 리스트 상태 업데이트
                        if (index != 0 || !((ResponseChipDataEntry) list.get(0)).getValue("chip_response_data").equals("")) {
                            // Entry 0 is processed first, so updateMainState runs before the T
                            // rows are appended below.
                            if (index == 0) {
                                this.updateMainState(((ResponseChipDataEntry) list.get(0)).getValue("chip_response_data"));
                            } else {
                                // getChipData returns the AID list passed to requestChipData, in
                                // the order built by getCardAidList.
                                ArrayList chipCardsArray = chipDataRequest.getChipData();
                                // The balance check promotes the entry's status to 41 for any
                                // non-empty value other than sixteen zeros. Empty data or all
                                // zeros keep the status from the service list.
                                if (((String) chipCardsArray.get(index - 1)).equals("D4100000030001".toLowerCase())) {
                                    String balance = "";
                                    if (!((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data").isEmpty()) {
                                        balance = ((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data");
                                        if (!balance.equals("0000000000000000")) {
                                            this.firstCardEntry.setValue("service_status_code", "41");
                                        } 
                                    }

                                    // Stays null, so a newly inserted row gets no maincard_state
                                    // from this path.
                                    String updateMainState = null;
                                    String updateStatus = this.firstCardEntry.getValue("service_status_code");

                                    // An existing row is updated, and it becomes main only when
                                    // the status is now 41. A missing row is inserted with
                                    // payment_type A and always becomes main when the insert
                                    // succeeds.
                                    ArrayList res = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000030001".toLowerCase());
                                    if(res != null && !res.isEmpty()) {
                                        ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, this.firstCardEntry);
                                        if (result != null && updateStatus.equals("41")) {
                                            updateTransportState("D4100000030001".toLowerCase());
                                        }
                                    } else {
                                        if (this.updateCardState(this.firstCardEntry, "A", updateMainState)) {
                                            updateTransportState("D4100000030001".toLowerCase());
                                        }
                                    }

                                } else if (((String) chipCardsArray.get(index - 1)).equals("D4100000140001".toLowerCase())) {
                                    String balance = "";
                                    if (!((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data").isEmpty()) {
                                        balance = ((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data");
                                        if (!balance.equals("0000000000000000")) {
                                            this.secondCardEntry.setValue("service_status_code", "41");
                                        }
                                    }

                                    String updateMainState = null;
                                    String updateStatus = this.secondCardEntry.getValue("service_status_code");

                                    ArrayList res = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000140001".toLowerCase());
                                    if(res != null && !res.isEmpty()) {
                                        ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, this.secondCardEntry);
                                        if (result != null && updateStatus.equals("41")) {
                                            updateTransportState("D4100000140001".toLowerCase());
                                        }
                                    } else {
                                        if (this.updateCardState(this.secondCardEntry, "A", updateMainState)) {
                                            updateTransportState("D4100000140001".toLowerCase());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // T rows are read only after the transport rows above were written, so their MainState
            // values reflect updateTransportState.
            ArrayList transportItems = databaseManager.requestDataBase(RequestTypeDb.readMyWalletPaymentTypeOrder, "T");
            if (transportItems != null && !transportItems.isEmpty()) {
                itemList.addAll(transportItems);
            }

            // When a main transport card exists, the balance request sends the flow on to the
            // 104/108 branch, which shows the list. Otherwise the list is shown here.
            if(!this.startSelectedTransportCheck()) {
                this.showListOrEmptyView();
            }
        } else if (command == 102) {
            // Same handling as the 103 transport part, except that there is no main-card entry.
            // Entry i answers chipData[i] directly.
            if (list != null && list.size() > 0) {

                for (int index = 0; index < list.size(); index++) {
                    if (((ResponseChipDataEntry) list.get(index)).getValue("chip_result_code").equals("9000")) {

                        ArrayList chipCardsArray = chipDataRequest.getChipData();
                        // Entry 0 is D4100000030001 when the first card entry exists. Otherwise
                        // entry 0 is D4100000140001.
                        if (((String) chipCardsArray.get(index)).equals("D4100000030001".toLowerCase())) {
                            String balance = "";
                            if (!((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data").isEmpty()) {
                                balance = ((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data");
                                // Any non-empty balance other than sixteen zeros sets the first
                                // card entry's status to 41, and storage is then updated or
                                // inserted as in the 103 branch.
                                if (!balance.equals("0000000000000000")) {
                                    this.firstCardEntry.setValue("service_status_code", "41");
                                }
                            }

                            String updateMainState = null;
                            String updateStatus = this.firstCardEntry.getValue("service_status_code");
                            ArrayList res = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000030001".toLowerCase());
                            if(res != null && !res.isEmpty()) {
                                ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, this.firstCardEntry);
                                if (result != null && updateStatus.equals("41")) {
                                    updateTransportState("D4100000030001".toLowerCase());
                                }
                            } else {
                                if (this.updateCardState(this.firstCardEntry, "A", updateMainState)) {
                                    updateTransportState("D4100000030001".toLowerCase());
                                }
                            }
                        } else if (((String) chipCardsArray.get(index)).equals("D4100000140001".toLowerCase())) {
                            String balance = "";
                            if (!((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data").isEmpty()) {
                                balance = ((ResponseChipDataEntry) list.get(index)).getValue("chip_response_data");
                                if (!balance.equals("0000000000000000")) {
                                    this.secondCardEntry.setValue("service_status_code", "41");
                                }
                            }

                            String updateMainState = null;
                            String updateStatus = this.secondCardEntry.getValue("service_status_code");
                            ArrayList res = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000140001".toLowerCase());
                            if(res != null && !res.isEmpty()) {
                                ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, this.secondCardEntry);
                                if (result != null && updateStatus.equals("41")) {
                                    updateTransportState("D4100000140001".toLowerCase());
                                }
                            } else {
                                if (this.updateCardState(this.secondCardEntry, "A", updateMainState)) {
                                    updateTransportState("D4100000140001".toLowerCase());
                                }
                            }

                        }
                    }
                }
            }

            // As in the 103 branch, T rows are appended after the transport writes, and then the
            // main transport card's balance may be requested.
            ArrayList transportItems = databaseManager.requestDataBase(RequestTypeDb.readMyWalletPaymentTypeOrder, "T");
            if (transportItems != null && !transportItems.isEmpty()) {
                itemList.addAll(transportItems);
            }

            if(!this.startSelectedTransportCheck()) {
                this.showListOrEmptyView();
            }
        }
	}

	/**
	 * Only dismisses the progress dialog. itemList is not shown, and no further request is made.
	 */
	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest chipDataRequest) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * Each progress update calls showProgressDialog with the new message.
	 */
	@Override
	public void onContentApplyChangeProgressMsg(int type, String message) {
		ProgressDialogUtility.showProgressDialog(this, this, message);
	}

	@Override
	public void onContentApplyCompleted(int systemTrcCodeIndex, Object param, String toastMsg) {

        // Shows the message when it is non-empty. systemTrcCodeIndex and param are ignored.
        if(!toastMsg.isEmpty()) {
            Utility.showToast(appContext, toastMsg, Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onContentApplyFailed(int contentType, HashMap map, Bundle bundle, int resultCode, String resultMessage) {
        // Only a full sync that failed because the TSM proxy is missing leads to the install
        // dialog. Every failure dismisses the progress dialog.
        if(contentType == ContentApplySupport.CONTENT_SYNC_ALL && resultCode == ContentApplySupport.FAIL_TYPE_SERVER_TSM_NOT_INSTALL){
            showDialog("tsm_proxy_download", null);
        }

        ProgressDialogUtility.dismissProgressDialog();
	}

    /**
     * Builds a CustomDialog that reports its buttons to onDialogBtnClick. The tag passed to show
     * is how that method tells the dialogs apart.
     */
    private void showDialog(String tag, Bundle extras) {
        CustomDialog prompt = new CustomDialog();
        prompt.setBtnListener(this);

        // Only this tag sets a dialog type (100) and texts. Any other tag shows the dialog without
        // data set here.
        if (tag.equals("tsm_proxy_download")) {
            // Proxy 설치 유도 다이얼로그
            prompt.setTypeWithData(100, appContext.getResources().getString(R.string.tsm_download_title_usim_proxy),
                    appContext.getResources().getString(R.string.tsm_download_guide_usim_proxy), null, appContext.getResources().getString(R.string.button_close), null);
        }

        // The dialog is attached through the support fragment manager under the given tag, which
        // is the value dialog.getTag() returns in onDialogBtnClick.
        prompt.show(getSupportFragmentManager(), tag);
    }
}
