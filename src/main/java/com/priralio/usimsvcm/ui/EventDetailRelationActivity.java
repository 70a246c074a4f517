/*
 * Shows a paged list of coupons related to a store event and lets the user issue one. onCreate
 * reads the store, event and path extras, builds the views and fetches the first page through
 * requestCoupons. The VCQ20 response arrives in onListCompleted, which replaces or extends
 * couponEntries depending on appendMode, and onScroll asks for further pages with the last entry's
 * ContKey. A row's sub-button starts a VCA03 issue request, whose result either shows a membership
 * dialog, sends an APDU to the chip as command 202, or stores the coupon in the local database.
 * The chip and database outcomes are then reported through requestAck, and issueEntries carries
 * the issued coupon between these callbacks.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVCA03Worker;
import com.priralio.usimsvcm.model.SgwVCQ20Worker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;
import com.priralio.usimsvcm.ui.adapter.EventDetailRelationAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class EventDetailRelationActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IChipDataListener, IContentListListener, ICustomDialogBtnListener, IOnSubBtnInItemClickListener {
    /**
     * Intent extra keys read in onCreate; an absent value ends up as an empty string through
     * fillMissingExtras.
     */
    public static final String EXTRA_KEY_STORE_ID = "storeId";
    public static final String EXTRA_KEY_EVENT_ID = "eventId";
    public static final String EXTRA_KEY_EVENT_PATH = "eventPath";
	
	private Button backButton;
	private TextView titleView;
	private ListView listView;
	private LinearLayout emptyLayout;

	/**
	 * Adapter bound to listView, given couponEntries again each time a VCQ20 page arrives.
	 */
	EventDetailRelationAdapter adapter;
	private Runnable scrollRunnable;
    private final int initialValue = 0;

    private DatabaseManager databaseManager;
    
    private ActionReceiver receiver;
    
    private Handler handler = new Handler();
    /**
     * VCQ20 entries gathered across pages; list positions from onItemClick and onSubBtnInItemClick
     * index straight into it, so it must stay in the adapter's order.
     */
    ArrayList couponEntries = new ArrayList();
    /**
     * Body of the latest successful VCA03 response; only its first entry is read, by the chip
     * callbacks and the ACK handling that follow an issue request.
     */
    private ArrayList issueEntries = new ArrayList();
    /**
     * Set by requestCoupons before every VCQ20 call and read when that response arrives: false for
     * a first page, true for a continuation page.
     */
    private boolean appendMode = false;
    /**
     * Continuation key already requested, so repeated onScroll calls at the bottom don't fetch the
     * same page twice; cleared when a first page replaces the list.
     */
    private String lastContKey = "";
    private String storeId = "";
    private String eventId = "";
    private String eventPath = "";
    /**
     * Card id taken from a VCA03 response with ConnectYn Y, handed to MembershipDetailActivity if
     * the user confirms the membership notice.
     */
    private String cardId = "";

	private ArrayList extraList = new ArrayList();

    // Replaces missing intent extras with empty strings.
    private void fillMissingExtras(){
        // getStringExtra gives null for an absent key; without this, String.format in
        // requestCoupons would insert the text null for storeId.
        if(eventId == null){
        	eventId = "";
        }
        if(eventPath == null){
        	eventPath = "";
        }
        if(storeId == null){
        	storeId = "";
        }
    }

    /**
     * Passes the command number and its data to RequestHelper with this activity;
     * onChipDataCompleted and onChipDataFailed branch on the same number.
     */
    private void requestChipData(int cmd, ArrayList dataList){
    	RequestHelper.requestChipData(this, dataList, cmd, handler);
    }

    /**
     * The tag picks the dialog's texts and is also the fragment tag, which onDialogBtnClick reads
     * back to decide what each button does; any other tag shows the dialog without type data.
     */
    private void showDialog(String _tag, Bundle _bundle) {
    	CustomDialog customDialog = new CustomDialog();
    	customDialog.setBtnListener(this);
    	
		if(_tag.equals("sessionExpiredDialog")){
			customDialog.setTypeWithData(100, getString(R.string.dialog_button_confirm), getString(R.string.dialog_msg_session_expired), null, getResources().getString(R.string.dialog_button_report_problem), getString(R.string.dialog_button_continue));
		}else if(_tag.equals("membership_apply_noti")){
			customDialog.setTypeWithData(100, getString(R.string.dialog_msg_noti), getString(R.string.dialog_msg_newmembership_exist), null, getResources().getString(R.string.dialog_btn_confirm), getString(R.string.dialog_btn_cancel));
		}
	    customDialog.show(getSupportFragmentManager(),  _tag);
    }
    
    /**
     * Requests one VCQ20 page; the format string receives server URL, storeId, URL-encoded
     * tempContKey, storeCatCode and contKey in that order. Example: onCreate passes all empty
     * strings, so appendMode is false and the response replaces the list; onScroll passes the last
     * entry's ContKey, so appendMode is true and the page is appended.
     */
    private void requestCoupons(String tempContKey, String storeCatCode, String contKey) {
		String url = getString(R.string.request_vcq20);
		String encodedKey = "";
		try {
			encodedKey = URLEncoder.encode(tempContKey, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	String memberUrl = String.format(url, RequestHelper.getMembershipServerURL(), storeId, encodedKey, storeCatCode, contKey);
		
	    if(contKey.equals("")){
	    	appendMode = false;
	    }else{
	    	appendMode = true;
	    }
	    
		RequestHelper.requestSgw("VCQ20", memberUrl, this, null, handler);
	}

	/**
	 * Sends the VCA03 ack call with Y or N. A non-empty recordNum is converted from hex to decimal
	 * by ByteUtil before formatting, and a null eventId or eventPath becomes an empty string. The
	 * inputMap goes with the request as its data; onListCompleted later reads an ack key from the
	 * request's header properties to choose its toast.
	 */
	private void requestAck(String cardId, String cardKey, String ack, String recordNum) {
	    String url = String.format(getString(R.string.request_ack), RequestHelper.getMembershipServerURL(), "VCA03", cardId, cardKey, "", ack, (!recordNum.equals("")) ? ByteUtil.getHexToDec(recordNum) : "" , (eventId != null) ? eventId :"", (eventPath != null)? eventPath: "");
		HashMap inputMap = new HashMap();
		inputMap.put("cardId", cardId);
		inputMap.put("cardKey", cardKey);
		inputMap.put("ack", ack);
		inputMap.put("type", "20");

        RequestHelper.requestSgw("ACK", url, this, inputMap, handler);
	}
	
	// Sets up the header and the list views.
	private void initViews() {
	    backButton = (Button)this.findViewById(R.id.header_btn_left);
	    backButton.setBackgroundResource(R.drawable.customer_service_back_btn_bg);
	    backButton.setVisibility(Button.VISIBLE);
	    backButton.setOnClickListener(this);
	    
	    titleView = (TextView)this.findViewById(R.id.header_txt_title);
	    titleView.setText(getString(R.string.detail_page_title));
	    
	    backButton.setOnClickListener(this);
	    
	    listView = (ListView)this.findViewById(R.id.event_relation_list);
	    // The adapter gets this activity as sub-button listener, so a button inside a row calls
	    // onSubBtnInItemClick while a tap on the row itself calls onItemClick.
	    adapter = new EventDetailRelationAdapter(this, getLayoutInflater());
		adapter.setOnSubBtnClickListener(this);
	    
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(this);
	    listView.setOnScrollListener(this);
	    
	    // Shown in place of the list when VCQ20 answers with code 400.
	    emptyLayout = (LinearLayout)this.findViewById(R.id.event_relation_empty);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}
	
	@Override
	public void onChipDataCompleted(AbstractContentListWorker _worker, ChipDataRequest _request, ArrayList _resultList) {
	    // Branches on the chip command. For 202, which follows the VCA03 APDU, result 9000 stores
	    // the returned data as RecordNum, saves the coupon and sends a Y ack with that record
	    // number; if saving gives null, an N ack is sent and command 303 follows with the record
	    // number. Any other 202 result sends an N ack.
	    int cmd = _request.command;
	    if(cmd == 202){
	    	String resultCode = ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code");
	        if(resultCode.equals("9000")){
	            if(issueEntries != null){
		            if(issueEntries.size() != 0){
				    	String recordNum = ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_response_data");
				    	
				    	((SgwVCA03Entry)issueEntries.get(0)).setValue("RecordNum", recordNum);
				    	
						ArrayList resultList = databaseManager.requestDataBase(RequestTypeDb.insertCoupon, issueEntries.get(0));
						if(resultList != null){
							requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "Y", recordNum);
							return;
						}else{
							requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "N", "");
							
							ArrayList dataList = new ArrayList();
						    dataList.add(((SgwVCA03Entry)issueEntries.get(0)).getValue("RecordNum"));
						    // The record number just written into the entry is the only data sent
						    // with command 303.
						    requestChipData(303, dataList);
						}
		            }
		        }
	        }else{
	        	requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "N", "");
	        }
	    }else if(cmd == 303){
            // For 303 and 301 a non-9000 result shows the failure toast: with no suffix when the
            // list is null, with the response data in brackets when the code is empty, otherwise
            // with the code in brackets. Result 9000 shows nothing.
            if(_resultList == null || !((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code").equals("9000")){
        		if(_resultList == null){
        			Utility.showToast(this, getString(R.string.failed_chip_data_request), Toast.LENGTH_SHORT);
        		}else if(((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code").isEmpty()){
            		Utility.showToast(this, getString(R.string.failed_chip_data_request) + " (" + ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
        		}else{
        			Utility.showToast(this, getString(R.string.failed_chip_data_request) + " (" + ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
        		}
            }
	        // The progress dialog is closed here; the 202 branch leaves it open because its ACK
	        // request is still pending.
	        ProgressDialogUtility.dismissProgressDialog();
	    }else if(cmd == 304){
        	// For 304 a non-9000 result is only logged; the refusal toast appears in either case.
        	String resultCode = ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code");
        	if(!resultCode.equals("9000")){
        		DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data in Chip. ["+resultCode+"]" );
        	}
        	
			Utility.showToast(this, getString(R.string.chip_service_refuse_request2), Toast.LENGTH_SHORT);
	    }else if(cmd == 301){
            if(_resultList == null || !((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code").equals("9000")){
            	if(_resultList == null){
            		Utility.showToast(this, getString(R.string.failed_chip_data_request), Toast.LENGTH_SHORT);
            	}else if(((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code").isEmpty()){
            		Utility.showToast(this, getString(R.string.failed_chip_data_request) + " (" + ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
        		}else{
        			Utility.showToast(this, getString(R.string.failed_chip_data_request) + " (" + ((ResponseChipDataEntry)_resultList.get(0)).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
        		}
            }
	        ProgressDialogUtility.dismissProgressDialog();
	    }
	}
	
	@Override
	public void onChipDataFailed(AbstractContentListWorker _worker, ChipDataRequest _request) {
    	// Any failed command except 304 ends the issue with an N ack for the first issued entry
    	// and no record number.
    	int cmd = _request.command;
    	DebugMsg.d("CHECKS", "[CHECKS] onChipFAIL() command : "+ _request.command);
	    
		if(cmd != 304){
        	requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "N", "");
		}
	}
	
	@Override
	public void onClick(View v) {
	    if(v == backButton) {
	    	finish();
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_relation);
		// One shared DatabaseManager holds the locally stored coupons read in onItemClick and
		// written after issuing.
		databaseManager = DatabaseManager.getSingleton(this);

		// Registers for the refresh and navigation broadcasts; onDestroy unregisters the same
		// receiver and nulls it so it is released only once.
		IntentFilter filter = new IntentFilter();
		receiver = new ActionReceiver(this);
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		this.registerReceiver(receiver, filter);

		// Extras are read inside try so that an exception still lets initViews and the first
		// request run.
		try{
			Intent intent = getIntent();

            storeId = intent.getStringExtra(EXTRA_KEY_STORE_ID);
            eventId = intent.getStringExtra(EXTRA_KEY_EVENT_ID);
            eventPath = intent.getStringExtra(EXTRA_KEY_EVENT_PATH);

		    fillMissingExtras();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	    initViews();
	    // Empty continuation key: first page, appendMode off.
	    requestCoupons("", "", "");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(receiver != null) {
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;
		}
		
		// Recycles view resources from the decor view downward once the activity is being
		// destroyed.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	public void onDialogBtnClick(CustomDialog _dialog, int _btnState, boolean isChecked, int _index, ArrayList _list) {
		if(_dialog.getTag().equals("sessionExpiredDialog")){
			if(_btnState == 2){
				Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(intent);
			}else if(_btnState == 1){
				IntroActivity.UsimWalletFinish();
			}else if(_btnState == 100){
				IntroActivity.UsimWalletFinish();
			}
		}else if(_dialog.getTag().equals("membership_apply_noti")){
			if(_btnState == 1){
				Intent intent = new Intent(this, MembershipDetailActivity.class);
			    intent.putExtra("membershipId", cardId);
			    startActivity(intent);
			}
		}
		_dialog.dismiss();
	}
	
	@Override
	public void onGridItemButtonClick(int _index, int _position) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CouponDetailActivity.class);
		SgwVCQ20Entry entry = (SgwVCQ20Entry)couponEntries.get(position);

		if(entry.getValue("Owner").equals("10")){
	        ArrayList dataList = new ArrayList();
	        dataList.add(entry.getValue("CouponId"));//쿠폰코드
			ArrayList resultList = databaseManager.requestDataBase(RequestTypeDb.readCoupon, dataList);
			
			// A null lookup result leaves coupon_key unset; other owners never get it either.
			if(resultList != null){
			    if(resultList.size() > 1){
			    	// Use the first entry that has not expired yet.
			    	boolean check = false;
			    	for (int i=0; i<resultList.size(); i++) {
		    			String endDate = ((String)((HashMap)resultList.get(i)).get("EndDate"));
			        	// Compares the first eight characters of EndDate with
			        	// TimeUtility.getCurrentDate as integers; a null or shorter EndDate counts
			        	// as still valid.
			        	if(endDate != null && endDate.length() >= 8 && Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())){
			        		continue;
			        	}
	    				if(resultList != null){
	    					if(!((String)((HashMap)resultList.get(i)).get("CouponKey")).isEmpty()){
	    						intent.putExtra("coupon_key", (String)((HashMap)resultList.get(i)).get("CouponKey"));//쿠폰키
	    					}else{
	    						intent.putExtra("coupon_key", "");//쿠폰키
	    					}
	    				}else{
	    					intent.putExtra("coupon_key", "");//쿠폰키
	    				}
	    				check = true;
	    				break;
			    	}

					if(!check){
	    				if(resultList != null){
	    					if(!((String)((HashMap)resultList.get(0)).get("CouponKey")).isEmpty()){
	    						intent.putExtra("coupon_key", (String)((HashMap)resultList.get(0)).get("CouponKey"));//쿠폰키
	    					}else{
			    				intent.putExtra("coupon_key", "");//쿠폰키
	    					}
	    				}else{
		    				intent.putExtra("coupon_key", "");//쿠폰키
	    				}
					}
			    }else{
    				if(resultList != null){
    					if(!((String)((HashMap)resultList.get(0)).get("CouponKey")).isEmpty()){
    						intent.putExtra("coupon_key", (String)((HashMap)resultList.get(0)).get("CouponKey"));//쿠폰키
    					}else{
		    				intent.putExtra("coupon_key", "");//쿠폰키
    					}
    				}else{
	    				intent.putExtra("coupon_key", "");//쿠폰키
    				}
			    }
			}
		}
		// These extras are added for every owner, after any coupon_key lookup.
		intent.putExtra("coupon_id", entry.getValue("CouponId"));//쿠폰아이디
		intent.putExtra("coupon_name", entry.getValue("CouponName"));//쿠폰이름
		intent.putExtra("nfc_type", entry.getValue("NfcType"));//NFC 타입
		intent.putExtra("owner", entry.getValue("Owner"));
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_path", eventPath);

		startActivity(intent);
	}
	
	@Override
	public void onListCompleted(AbstractContentListWorker _worker, ContentListRequest _request) {
		if(_worker instanceof SgwVCQ20Worker){
			ArrayList showingAds = ((SgwVCQ20Worker) _worker).getShowingAds();
			ArrayList returnEntries = ((SgwVCQ20Worker) _worker).getBodyInfo();

			// Code 200 appends the page in appendMode; otherwise the list is replaced, lastContKey
			// is cleared and the adapter is set again so the list starts from its top.
			if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")){

				if(appendMode){
					couponEntries.addAll(returnEntries);
					adapter.setDataSet(couponEntries);
					adapter.notifyDataSetChanged();
				}else{
					couponEntries.clear();
					lastContKey = "";
					couponEntries.addAll(returnEntries);
					adapter.setDataSet(couponEntries);
					listView.setAdapter(adapter);
				}

				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")){
				adapter.removeAllEntry();

				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}else if(_worker instanceof SgwVCA03Worker){
			// On code 200 the body becomes issueEntries. ConnectYn Y in any letter case shows the
			// membership notice instead of issuing. NfcType 10 or 20 sends the Apdu as chip
			// command 202, continuing in onChipDataCompleted; other types save the coupon locally
			// and ack right away with an empty record number.
			ArrayList showingAds = ((SgwVCA03Worker) _worker).getShowingAds();

			if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")){
                issueEntries = ((SgwVCA03Worker) _worker).getBodyInfo();
			    if(((SgwVCA03Entry)issueEntries.get(0)).getValue("ConnectYn").toUpperCase().equals("Y")){
			        cardId = ((SgwVCA03Entry)issueEntries.get(0)).getValue("CardId");
			        showDialog("membership_apply_noti", null);
			        ProgressDialogUtility.dismissProgressDialog();
			    }else{
                    String nfcType = ((SgwVCA03Entry)issueEntries.get(0)).getValue("NfcType");
                    
			    	if(nfcType.equals("10") || nfcType.equals("20")){
			            String apdu = ((SgwVCA03Entry)issueEntries.get(0)).getValue("Apdu");
			            if(apdu != null){
			        	    ArrayList dataList = new ArrayList();
			        	    dataList.add(apdu);
			                requestChipData(202, dataList);
			            }
			    	}else{
			    		if(issueEntries != null){
				            if(issueEntries.size() != 0){
								ArrayList resultList = databaseManager.requestDataBase(RequestTypeDb.insertCoupon, issueEntries.get(0));
								if(resultList != null){
									requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "Y", "");
								}else{
									requestAck(((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey"), "N", "");
								}
				            }
				        }
			    	}
			    }
			}else{
			    ProgressDialogUtility.dismissProgressDialog();
			    Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}else if(_worker instanceof SgwNoBodyWorker){
			// Handles the ACK response. With code 200 and ack Y, a refresh broadcast carries
			// issue, the key and C, where the key is CouponId, or CouponId_CouponKey when a key
			// exists, e.g. C1 and K9 give C1_K9. The progress dialog closes whatever the code.
			ArrayList showingAds = ((SgwNoBodyWorker) _worker).getShowingAds();
			if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")){
			    if(((String) _request.getHeaderProperty().get("ack")).equals("Y")){
			        String couponId = ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponId");
			        String couponKey = ((SgwVCA03Entry)issueEntries.get(0)).getValue("CouponKey");
			        
			        String refreshKey = couponId;
			        if(couponKey != null && couponKey.length() > 0){
			        	refreshKey += "_" + couponKey;
			        }
			        
			        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                    ArrayList<String> dataList = new ArrayList<String>();
                    dataList.add(0, "issue");
                    dataList.add(1, refreshKey);
                    dataList.add(2, "C");
			        intent.putStringArrayListExtra("refreshData", dataList);
			        this.sendBroadcast(intent);

			        Utility.showToast(this, getString(R.string.issue_success), Toast.LENGTH_SHORT);
                }else{
			        Utility.showToast(this, getString(R.string.chip_service_refuse_request2), Toast.LENGTH_SHORT);
                }
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}
	
	@Override
	public void onListFailed(AbstractContentListWorker _worker, ContentListRequest _request) {
		// A failed request only closes the progress dialog and logs; the user sees no toast.
		ProgressDialogUtility.dismissProgressDialog();
		
		DebugMsg.d("CHECKS", "TodayHotDetailRelationActivity onListFailed");
	}
	
	@Override
	public void onNetworkBlock(AbstractContentListWorker _worker, ContentListRequest _request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.failed_network_blocked), Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onNetworkFailed(AbstractContentListWorker _worker, ContentListRequest _request) {
	    ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.please_check_network_status), Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onParsingException(AbstractContentListWorker _worker, ContentListRequest _request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(this, getResources().getString(R.string.failed_parsing_exception), Toast.LENGTH_SHORT);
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
	public void onScroll(AbsListView _listView, int _firstVisibleItem, int _visibleItemCount, int _totalItemCount) {
		_listView.removeCallbacks(scrollRunnable);
		int need = _firstVisibleItem + _visibleItemCount;

		if(_listView == listView){
			if(_firstVisibleItem >= _totalItemCount - _visibleItemCount && _totalItemCount != 0){
                if(couponEntries != null){
                	if(couponEntries.size() > 0){
                		String contKey = ((SgwVCQ20Entry)couponEntries.get(couponEntries.size() - 1)).getValue("ContKey");

                		if(((SgwVCQ20Entry)couponEntries.get(couponEntries.size() - 1)).getValue("ContYn").equals("Y") && !contKey.equals(lastContKey)){
                			requestCoupons("", "", contKey);
                			lastContKey = contKey;
                		}
                	}
                }
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker _worker, ContentListRequest _request) {
		ProgressDialogUtility.dismissProgressDialog();
		showDialog("sessionExpiredDialog", null);
	}
	
	@Override
	public void onSubBtnInItemClick(BaseAdapter _adapter, View _view, int _position) {
		if(databaseManager.getServiceYackYn().equals("Y")){
	        startActivity(new Intent(this, SmartwalletProvisionActivity.class));
		}else{
			requestVCA03(((SgwVCQ20Entry)couponEntries.get(_position)).getValue("CouponId"));
			return;
		}
	}

	/**
	 * Opens a progress dialog with this activity as its cancel listener, then sends the VCA03
	 * request for couponId; a later callback closes the dialog.
	 */
	public void requestVCA03(String couponId){
		ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.loading));
		String memberUrl = String.format(getString(R.string.request_vca03), RequestHelper.getMembershipServerURL(), couponId);
        
		RequestHelper.requestSgw("VCA03", memberUrl, this, null, handler);
	}
}
