/*
 * Shows one transport card service, picked by the AID in the launching intent, and lets the user
 * make it the main card. On create it asks the TSM server for the service list and adopts the
 * entry whose service_aid matches. For status 41 or 21 it then reads the chip with command 104 or
 * 108, chosen by AID, before drawing buttons; other statuses draw buttons directly. Chip results
 * rewrite status, card number and balance in the shared serviceEntry, insert the card locally if
 * absent, flag it as main card and broadcast refreshes. The primary button runs an enable-applet
 * request whose success triggers another chip read, and refreshPending turns that read into a
 * confirmation toast.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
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
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own listener for clicks, dialog cancel, dialog buttons, chip data and TSM responses,
 * so every request started here passes this and its result is routed back into the callbacks
 * below.
 */
public class TransportcardDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, IChipDataListener, ICustomDialogBtnListener, ITsmDataResponseListener {

	/**
	 * Intent extra key whose value onCreate reads as the service AID; a missing value becomes an
	 * empty string.
	 */
	public static final String EXTRA_KEY_SERVICE_AID = "service_aid";
	public static final String EXTRA_KEY_SERVICE_NAME = "service_name";

	/**
	 * Never null after onCreate. Compared upper-cased to choose the image, name and chip command,
	 * and lower-cased as the database key and broadcast payload. onTsmDataCompleted overwrites it
	 * with the matched entry's service_aid, which equals it since that is how the match is made.
	 */
	private String serviceAid;
	private String serviceName;
	/**
	 * Null until the service list arrives; then taken from the entry, and replaced with 21 or 41
	 * by a successful chip read.
	 */
	private String serviceStatusCode;

	private NfcAdapter nfcAdapter;

	/**
	 * True from requestEnableApplet until any TSM callback clears it; onPause uses it to cancel
	 * only an enable-applet request still in flight.
	 */
	private boolean enableAppletPending;

	private GoOtherActivityReceiver6 goOtherActivityReceiver;
	private RecyclingImageView cardImage;

	private RelativeLayout rootLayout;
	
	private TextView titleView;
	private View backButton;

	private ScrollView scrollView;

	private TextView cardNumView;

	private Button primaryButton;

	private Button secondaryButton;

	private Button[] tabButtons;

	private TextView balanceView;

	private Button actionButton;

	private DatabaseManager databaseManager;

	/**
	 * The server list entry for this AID; chip callbacks write status, card number, balance and
	 * maincard_state into it, and it is inserted into the database as is. It stays null when no
	 * entry matches.
	 */
	private MessageCreditcardEntry serviceEntry;

	private final int STATE_DISABLED = 0;
	private final int STATE_ENABLED = 1;

	public final int CARD_IMAGE_RES_TMONEY = R.drawable.walletapp_card_default_image_tmoney;
	public final int CARD_IMAGE_RES_CASHBEE = R.drawable.walletapp_card_default_image_cashbee;

	private final int TAB_CARD_INFO = 0;
	private final int TAB_HISTORY = 1;

	/**
	 * Positions inside tabButtons; tabIndexes holds all four, so its length sizes that array.
	 */
	private final int TAB_INDEX_FIRST = 0;
	private final int TAB_INDEX_SECOND = 1;
	private final int TAB_INDEX_THIRD = 2;
	private final int TAB_INDEX_FOURTH = 3;

	/**
	 * Starts at -1 and is set to ACTION_NONE before each enable-applet request.
	 */
	private int pendingAction = -1;
	private final int ACTION_NONE = 0;
	private final int ACTION_CONFIRM = 1;

	/**
	 * Bound to the looper of the thread that creates the activity, and passed to every
	 * RequestHelper call.
	 */
	private Handler handler = new Handler();

	private int[] tabIndexes = { TAB_INDEX_FIRST, TAB_INDEX_SECOND, TAB_INDEX_THIRD,
	        TAB_INDEX_FOURTH };

	/**
	 * Set by a successful enable-applet response; the next chip read that reaches the balance step
	 * clears it and shows the main-card-change toast once.
	 */
	private boolean refreshPending = false;

	/**
	 * Guards the toUpperCase and toLowerCase calls made on serviceAid later.
	 */
	private void replaceNullServiceAid() {
		if (serviceAid == null) {
			serviceAid = "";
		}
	}

	/**
	 * Shows a progress dialog with this activity as its cancel listener, so cancelling it reaches
	 * onCancel. The result comes back in onChipDataCompleted with request.command equal to
	 * commandCode; callers here pass a null data list.
	 */
	private void requestChipDataForCard(int commandCode, ArrayList datalist) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.progress_msg_load_data_wating));
		RequestHelper.requestChipData(this, datalist, commandCode, handler);
	}

	/**
	 * Handles only status 21, 41 and 80; any other code leaves the buttons as the layout set them.
	 */
	private void updateButtonsForStatus(String statusCode) {
		if (statusCode.equals("21")) {
			secondaryButton.setText(getString(R.string.wallet_transportcard_detail_button_usim_change));
			secondaryButton.setVisibility(View.VISIBLE);
			primaryButton.setVisibility(View.GONE);
			actionButton.setEnabled(true);
		} else if (statusCode.equals("41")) {
			secondaryButton.setText(getString(R.string.wallet_transportcard_detail_button_usim_delete));
			secondaryButton.setVisibility(View.VISIBLE);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.wallet_transportcard_detail_registered_text);
			primaryButton.setEnabled(false);
			actionButton.setEnabled(true);

			// An empty balance counts as 0. For "15000" the value is 15000 and the fixed length is
			// its 5 digits, and the view reads label, space, formatted amount, space, currency.
			int balanceInt = serviceEntry.getValue("balance").equals("") ? 0 : Integer
			        .parseInt(serviceEntry.getValue("balance"));
			String balance = StringUtils.formatCurrencyFixLength(balanceInt, Integer.toString(balanceInt).length());
			balanceView.setText(new StringBuilder(String.valueOf(getString(R.string.wallet_transportcard_info_balance)))
			        .append(" ").append(balance).append(" ")
			        .append(getString(R.string.wallet_transportcard_info_balance_currency_won)).toString());
			balanceView.setVisibility(View.VISIBLE);

			// The card number view is made visible only when a non-empty number is stored.
			String cardNum = serviceEntry.getValue("card_num");
			if (cardNum != null && !cardNum.isEmpty()) {
				cardNumView.setText(StringUtils.formatCardNum(cardNum));
				cardNumView.setVisibility(View.VISIBLE);
			}
		} else if (statusCode.equals("80")) {
			// Status 80 enables the primary button and disables the action button, leaving the
			// secondary button untouched.
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(R.string.wallet_transportcard_detail_registered_button_text);
			primaryButton.setEnabled(true);
			actionButton.setEnabled(false);
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is not installed, which
	 * opens the install dialog carrying type. When installed, the launch intent carries caller,
	 * action and the current AID, and the wallet is finished after starting it; a null launch
	 * intent does nothing.
	 */
	private void launchPartnerApp(String packageName, int type) {
		PackageManager packageManager = getPackageManager();
		try {
			packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				intent.putExtra("caller", "com.priralio.usimsvcm");
				intent.putExtra("action", "credit_card_request");
				intent.putExtra("aid_code", serviceAid);
				startActivity(intent);
				IntroActivity.UsimWalletFinish();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Bundle data = new Bundle();
			data.putInt("TYPE", type);
			showNoticeDialog("partner_app_install", data);
		}
	}

	/**
	 * The tag picks the content and is also the fragment tag that onDialogBtnClick dispatches on.
	 * data is read only for partner_app_install and change_maincard, so other tags may pass null;
	 * an unknown tag shows a dialog with no data set.
	 */
	private void showNoticeDialog(String tag, Bundle data) {
		CustomDialog alertDialog = new CustomDialog();
		alertDialog.setBtnListener(this);
		if (tag.equals("partner_app_install")) {
			String title;
			String description;

			// TYPE 0 comes from the secondary button and selects the credit card texts; any other
			// value, such as 1 from the action button, selects the coupon texts.
			if (data.getInt("TYPE") == 0) {
				title = getResources().getString(R.string.wallet_creditcard_partnerapp_nodownload_title);
				description = getResources().getString(
				        R.string.wallet_creditcard_partnerapp_nodownload_desc);
			} else {
				title = getResources().getString(R.string.wallet_coupon_partnerapp_nodownload_title);
				description = getResources().getString(
				        R.string.wallet_coupon_partnerapp_nodownload_desc);
			}

			alertDialog.setTypeWithData(100, title, description,
			        null, getResources().getString(R.string.lguis_dialog_ok), null);
		} else if (tag.equals("tsm_proxy_download")) {
			alertDialog.setTypeWithData(100,
			        getString(R.string.tsm_auth_fail_popup_title),
			        getString(R.string.tsm_not_installed_desc), null,
			        getString(R.string.jdi_confirm), null);
		} else if (tag.equals("nfc_setting")) {
			alertDialog.setTypeWithData(100, getString(R.string.nfc_setting_title),
			        getString(R.string.nfc_setting_desc), null, getResources().getString(R.string.nfc_setting_title), null);
		} else if (tag.equals("nfc_infomation")) {
			alertDialog.setTypeWithData(11,
			        getString(R.string.nfc_information_title), getString(R.string.nfc_information_desc),
			        null, getResources().getString(R.string.jdi_confirm), null);
		} else if (tag.equals("change_maincard")) {
			// The detail string is formatted with the before and after card names put in by
			// requestMainCardChange.
			alertDialog.setTypeWithData(100,
					getString(R.string.wallet_category_register_maincard_change_message),
					String.format(getResources().getString(R.string.wallet_category_register_maincard_change_message_detail),
							data.getString("beforeCard"), data.getString("afterCard")), null,
					getResources().getString(R.string.jdi_confirm), null);
		}
		alertDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * Receivers get the payload by position: index 0 the result ("issue" or "main_transportcard"),
	 * index 1 the lower-cased AID, index 2 "T"; reordering the adds breaks them.
	 */
	private void sendContentsRefreshBroadcast(String serviceAid, String result) {
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> refreshDatas = new ArrayList<String>();

		refreshDatas.add(0, result);
		refreshDatas.add(1, serviceAid.toLowerCase());
		refreshDatas.add(2, "T");
		intent.putStringArrayListExtra("refreshData", refreshDatas);
		sendBroadcast(intent);
	}

	/**
	 * Must run after setContentView and after serviceAid and serviceName are set, since the title
	 * and the card image read them.
	 */
	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.v_scrollview);

		backButton = (Button) findViewById(R.id.header_back_btn);
		backButton.setBackgroundResource(R.drawable.walletapp_selector_header_back_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.textViewHeaderTitle);
		titleView.setText(serviceName);
		titleView.setVisibility(View.VISIBLE);
		
		rootLayout = (RelativeLayout) findViewById(R.id.transportcard_root_layout);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.common_white));

		cardImage = (RecyclingImageView) findViewById(R.id.imageViewIcon);
		// The AID the chip code maps to command 104 also gets CARD_IMAGE_RES_TMONEY; every other
		// AID gets CARD_IMAGE_RES_CASHBEE.
		if(serviceAid.toUpperCase().equals("D4100000030001")) {
			cardImage.setBackgroundResource(CARD_IMAGE_RES_TMONEY);
		} else {
			cardImage.setBackgroundResource(CARD_IMAGE_RES_CASHBEE);
		}

		cardNumView = (TextView) findViewById(R.id.textViewCardNum);

		primaryButton = (Button) findViewById(R.id.button_primary);
		primaryButton.setOnClickListener(this);

		secondaryButton = (Button) findViewById(R.id.button_secondary);
		secondaryButton.setOnClickListener(this);

		// The four tab buttons are filled at indexes matching the TAB_INDEX constants and all
		// report to onClick.
		tabButtons = new Button[tabIndexes.length];
		tabButtons[TAB_INDEX_FIRST] = (Button) findViewById(R.id.tab_first);
		tabButtons[TAB_INDEX_SECOND] = (Button) findViewById(R.id.tab_second);
		tabButtons[TAB_INDEX_THIRD] = (Button) findViewById(R.id.tab_third);
		tabButtons[TAB_INDEX_FOURTH] = (Button) findViewById(R.id.tab_fourth);
		for (Button button : tabButtons) {
			button.setOnClickListener(this);
		}

		balanceView = (TextView) findViewById(R.id.textViewUsimBalance);
		actionButton = (Button) findViewById(R.id.button_action);
		actionButton.setOnClickListener(this);
	}

	/**
	 * Asks for the service list with fixed partner, type and status codes; includeTest is "true"
	 * only when databaseManager.getBetaProduct() is set. The answer arrives in onTsmDataCompleted
	 * with a TsmDataWalletServiceListWorker.
	 */
	private void requestServiceList() {
		ProgressDialogUtility.showProgressDialog(this, this,
		        getResources().getString(R.string.progress_msg_load_data_wating));
		HashMap<String, String> serviceListParams = new HashMap<String, String>();
		serviceListParams.put("partnerCode", "0000");
		serviceListParams.put("serviceType", "02");
		serviceListParams.put("serviceStatus", "00");
		String isBeta = "false";

		if (databaseManager.getBetaProduct()) {
			isBeta = "true";
		}
		serviceListParams.put("includeTest", isBeta);
		RequestHelper.requestTsm("serviceList", serviceListParams, this,
		        handler);
	}

	/**
	 * The pending flag is set before the request so that onPause can cancel it. The AID is sent
	 * upper-cased, and the answer arrives with a TsmDataEnableAppletWoker.
	 */
	private void requestEnableApplet() {
		ProgressDialogUtility.showProgressDialog(this, this,
		        getResources().getString(R.string.progress_msg_load_data_wating));
		enableAppletPending = true;
		HashMap<String, String> enableAppletParams = new HashMap<String, String>();
		enableAppletParams.put("aid", serviceAid.toUpperCase());
		RequestHelper.requestTsm("enableApplet", enableAppletParams,
		        this, handler);
	}

	/**
	 * When a main card exists, the change_maincard dialog asks first, and its confirm button makes
	 * the same requestEnableApplet call as the direct path.
	 */
	private void requestMainCardChange() {
		Bundle data = new Bundle();
		
		// The current main card's name fills the "before" slot of the dialog text. With no row,
		// the bundle stays empty and the applet is enabled without the dialog.
		ArrayList<HashMap<String, String>> mainCardList = databaseManager.requestDataBase(RequestTypeDb.readMainTransportcard, null);
    	if(mainCardList != null && !mainCardList.isEmpty()) {
    		data.putString("beforeCard", mainCardList.get(0).get("TransportCardName"));
    		data.putString("afterCard", serviceName);
    	}
    	
		if(!data.isEmpty()) {
			showNoticeDialog("change_maincard", data);
		} else {
			pendingAction = ACTION_NONE;
			requestEnableApplet();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request,
	        ArrayList<ResponseChipDataEntry> responseChipDataList) {
		if (request.command == 104) {
			ProgressDialogUtility.dismissProgressDialog();
			// With a null list or a size other than 2, only the progress dialog is dismissed and
			// the screen keeps its state.
			if (responseChipDataList != null && responseChipDataList.size() == 2) {
				// Result code 9000 on the first entry is the only one taken as success.
				if (responseChipDataList
				        .get(0)
				        .getValue("chip_result_code")
				        .equals("9000")) {

					String cardNum = responseChipDataList.get(0).getValue(
					        "chip_response_data");
					// A null number or sixteen zeros sets status 21 and keeps any earlier
					// card_num; any other value sets 41 and stores the number.
					if (cardNum == null || cardNum.equals("0000000000000000")) {
						serviceStatusCode = "21";
						serviceEntry.setValue("service_status_code", "21");
					} else {
						serviceStatusCode = "41";
						serviceEntry.setValue("service_status_code", "41");
						serviceEntry.setValue("card_num", cardNum);
					}

					// The second entry is accepted with result code 9000 or 6a83, and either way
					// its response data becomes the balance.
					if (responseChipDataList.get(1)
					        .getValue("chip_result_code")
					        .equals("9000")
							|| responseChipDataList
									.get(1)
									.getValue("chip_result_code")
									.equals("6a83")) {
						String balance = responseChipDataList.get(1).getValue(
						        "chip_response_data");
						serviceEntry.setValue("balance", balance);
						
						// The card is inserted only when the lookup by lower-cased AID returns an
						// empty, non-null list, so a card already stored is not duplicated; the
						// "issue" broadcast follows only a non-null insert result.
						ArrayList<HashMap<String,String>> requestCardList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, serviceAid.toLowerCase());
						if(requestCardList != null && requestCardList.isEmpty()) {
							serviceEntry.setValue("maincard_state", "1");
							ArrayList<HashMap<String,String>> serviceUpdateResult = databaseManager.requestDataBase(RequestTypeDb.insertTransportcard, serviceEntry);
				 			if(serviceUpdateResult != null) {
				 				sendContentsRefreshBroadcast(serviceAid, "issue");
				 			}
						}
						
						// Reads every stored card and rewrites MainState: the row whose ItemId
						// equals the lower-cased AID gets "1", all others "0". With rows "x" and
						// "y" and serviceAid "X", x becomes 1 and y 0; the broadcast follows only
						// a non-null update result.
						ArrayList<HashMap<String,String>> mainCardList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, null);
						
			 			if(mainCardList != null && !mainCardList.isEmpty()) {
			 			    for (int i = 0; i < mainCardList.size(); i++) {
		    			        if (mainCardList.get(i).get("ItemId").equals(serviceAid.toLowerCase())) {
		    			            mainCardList.get(i).put("MainState", "1");
		    			        } else {
		    			            mainCardList.get(i).put("MainState", "0");
		    			        }
		    			    }
		    
		    			    ArrayList<HashMap<String,String>> updateResult = databaseManager.requestDataBase(RequestTypeDb.updateTransportcardMainCard, mainCardList);
		    			    if (updateResult != null) {
		    			        sendContentsRefreshBroadcast(serviceAid, "main_transportcard");
		    			    }
			 			}
						
						// Buttons are redrawn after the database work, using the status just set
						// from the chip.
						updateButtonsForStatus(serviceStatusCode);
						if (refreshPending == true) {
							refreshPending = false;
							Utility.showToast(this, getString(R.string.wallet_category_register_maincard_change_toast), Toast.LENGTH_SHORT);
						}
					} else {
						// When the second result code is empty, the toast shows the response data
						// instead; otherwise it shows the code. The status set above is kept but
						// buttons are not redrawn.
						if (responseChipDataList.get(1)
						        .getValue("chip_result_code").isEmpty()) {
							Utility.showToast(this, new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
							        .append(" (")
							        .append(responseChipDataList.get(1).getValue(
							                "chip_response_data"))
							        .append(")").toString(), Toast.LENGTH_SHORT);
						} else {
							Utility.showToast(
							        this,
							        new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
							                .append(" (")
							                .append(responseChipDataList
							                        .get(1)
							                        .getValue("chip_result_code"))
							                .append(")").toString(), Toast.LENGTH_SHORT);
						}
					}
				} else {
					// Same error toast rule for the first entry, except that code 6a82 shows
					// nothing.
					if (responseChipDataList.get(0)
					        .getValue("chip_result_code").isEmpty()) {
						Utility.showToast(this, new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
						        .append(" (")
						        .append(responseChipDataList.get(0).getValue(
						                "chip_response_data"))
						        .append(")").toString(), Toast.LENGTH_SHORT);
					} else {
						if (!responseChipDataList.get(0).getValue("chip_result_code").equals("6a82")) {
							Utility.showToast(
						        this,
						        new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
						                .append(" (")
						                .append(responseChipDataList
						                        .get(0)
						                        .getValue("chip_result_code"))
						                .append(")").toString(), Toast.LENGTH_SHORT);
						}
					}
				}

			}
		} else if (request.command == 108) {
			// Command 108 is requested for every AID other than the one that uses 104.
			ProgressDialogUtility.dismissProgressDialog();
			if (responseChipDataList.size() == 2) {
				if (responseChipDataList
				        .get(0)
				        .getValue("chip_result_code")
				        .equals("9000")) {

					// Same flow as command 104.
					String cardNum = responseChipDataList.get(0).getValue(
					        "chip_response_data");
					if (cardNum == null || cardNum.equals("0000000000000000")) {
						serviceStatusCode = "21";
						serviceEntry.setValue("service_status_code", "21");
					} else {
						serviceStatusCode = "41";
						serviceEntry.setValue("service_status_code", "41");
						serviceEntry.setValue("card_num", cardNum);
					}

					if (responseChipDataList.get(1)
					        .getValue("chip_result_code")
					        .equals("9000")
							|| responseChipDataList
									.get(1)
									.getValue("chip_result_code")
									.equals("6a83")) {
						String balance = responseChipDataList.get(1).getValue(
						        "chip_response_data");
						serviceEntry.setValue("balance", balance);
						
						ArrayList<HashMap<String,String>> requestCardList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, serviceAid.toLowerCase());
						if(requestCardList != null && requestCardList.isEmpty()) {
							serviceEntry.setValue("maincard_state", "1");
							ArrayList<HashMap<String,String>> serviceUpdateResult = databaseManager.requestDataBase(RequestTypeDb.insertTransportcard, serviceEntry);
				 			if(serviceUpdateResult != null) {
				 				sendContentsRefreshBroadcast(serviceAid, "issue");
				 			}
						}

						ArrayList<HashMap<String,String>> mainCardList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, null);
			 			if(mainCardList != null && !mainCardList.isEmpty()) {
			 			    for (int i = 0; i < mainCardList.size(); i++) {
		    			        if (mainCardList.get(i).get("ItemId").equals(serviceAid.toLowerCase())) {
		    			            mainCardList.get(i).put("MainState", "1");
		    			        } else {
		    			            mainCardList.get(i).put("MainState", "0");
		    			        }
		    			    }
		    
		    			    ArrayList<HashMap<String,String>> updateResult = databaseManager.requestDataBase(RequestTypeDb.updateTransportcardMainCard, mainCardList);
		    			    if (updateResult != null) {
		    			        sendContentsRefreshBroadcast(serviceAid, "main_transportcard");
		    			    }
			 			}
						
						updateButtonsForStatus(serviceStatusCode);
						if (refreshPending == true) {
							refreshPending = false;
				            Utility.showToast(this, getString(R.string.wallet_category_register_maincard_change_toast), Toast.LENGTH_SHORT);
						}
					} else {
						if (responseChipDataList.get(1)
						        .getValue("chip_result_code").isEmpty()) {
							Utility.showToast(this, new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
							        .append(" (")
							        .append(responseChipDataList.get(1).getValue(
							                "chip_response_data"))
							        .append(")").toString(), Toast.LENGTH_SHORT);
						} else {
							Utility.showToast(
							        this,
							        new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
							                .append(" (")
							                .append(responseChipDataList
							                        .get(1)
							                        .getValue("chip_result_code"))
							                .append(")").toString(), Toast.LENGTH_SHORT);
						}
					}
				} else {
					if (responseChipDataList.get(0)
					        .getValue("chip_result_code").isEmpty()) {
						Utility.showToast(this, new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
						        .append(" (")
						        .append(responseChipDataList.get(0).getValue(
						                "chip_response_data"))
						        .append(")").toString(), Toast.LENGTH_SHORT);
					} else {
						if (!responseChipDataList.get(0).getValue("chip_result_code").equals("6a82")) {
							Utility.showToast(
							        this,
							        new StringBuilder(String.valueOf(getString(R.string.tsm_common_error_msg)))
							                .append(" (")
							                .append(responseChipDataList
							                        .get(0)
							                        .getValue("chip_result_code"))
							                .append(")").toString(), Toast.LENGTH_SHORT);
						}
					}
				}

			}
		}

	}

	/**
	 * A failed chip read only dismisses the progress dialog; status, buttons and refreshPending
	 * stay unchanged.
	 */
	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity; the tab buttons match no branch.
		if (view == backButton) {
			finish();
		} else if (view == secondaryButton) {
			// For status 21 it opens the partner app with type 0. Otherwise the NFC settings
			// dialog shows only when an adapter exists and is off; a device without an adapter, or
			// with NFC on, gets the information dialog.
			if (serviceStatusCode.equals("21")) {
				launchPartnerApp(serviceEntry.getValue("pkgName"), 0);
			} else {
				if (nfcAdapter != null && !(nfcAdapter.isEnabled())) {
					showNoticeDialog("nfc_setting", null);
				} else {
					showNoticeDialog("nfc_infomation",null);
				}
			}
		} else if (view == actionButton) {
			// Type 1 selects the coupon texts if the partner app turns out not to be installed.
			launchPartnerApp(serviceEntry.getValue("pkgName"), 1);
		} else if(view == primaryButton) {
			requestMainCardChange();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before initViews, and serviceAid and serviceName
		// must be known before the title and image are drawn and before the request starts.
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter();

		// Registered for GO_OTHER_ACTIVITY here and unregistered in onDestroy.
		goOtherActivityReceiver = new GoOtherActivityReceiver6(this);

		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(goOtherActivityReceiver, filter);

		databaseManager = DatabaseManager.getSingleton(this);
		setContentView(R.layout.walletapp_activity_transportcard_detail);

		DebugMsg.d("", new StringBuilder(String.valueOf(mClassName)).append(" onCreate() : ")
		        .toString());
		try {
			serviceAid = getIntent().getStringExtra(EXTRA_KEY_SERVICE_AID);
			replaceNullServiceAid();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(serviceAid.toUpperCase().equals("D4100000030001")) {
			serviceName = getString(R.string.wallet_main_transportpcard_name_0);
		} else {
			serviceName = getString(R.string.wallet_main_transportpcard_name_1);
		}
		
		// getDefaultAdapter returns null on a device without NFC, which onClick checks before
		// asking isEnabled.
		nfcAdapter = NfcAdapter.getDefaultAdapter(UsimsvcmApplication.getContext());
		initViews();
		requestServiceList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (goOtherActivityReceiver != null) {
			goOtherActivityReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherActivityReceiver);
			goOtherActivityReceiver = null;
		}
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialogFragment, int whichButton, boolean isChecked,
	        int index, ArrayList<Integer> selectedIndexs) {
		if (dialogFragment.getTag().equals("nfc_setting")) {
			if (whichButton == 1) {
				// Opens the general system settings screen.
				Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
				if (intent != null) {
					startActivity(intent);
				}
			}
		} else if (dialogFragment.getTag().equals("nfc_infomation")) {
			
		} else if (dialogFragment.getTag().equals("partner_app_install")) {
			if (whichButton == 1) {
				// "A" opens the market page for pkgName, "O" hands pkgUrl and the detected
				// installer version to Utility.appstoreLink, and "U" views pkgUrl directly. Any
				// other value opens nothing, but the wallet is still finished.
				String pkgLocation = serviceEntry.getValue("pkgLocation");
				if (pkgLocation.equals("A")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(String.format("market://details?id=%s", serviceEntry.getValue("pkgName"))));
					startActivity(intent);
				} else if (pkgLocation.equals("O")) {
					int marketInstallerVersion = Utility.marketVersionCheck(this);
					Utility.appstoreLink(this, serviceEntry.getValue("pkgUrl"), 3, marketInstallerVersion);
				} else if (pkgLocation.equals("U")) {
					Uri packageUrl = Uri.parse(serviceEntry.getValue("pkgUrl"));
					// An empty URL shows a toast and returns before the wallet is finished and the
					// dialog dismissed.
					if (packageUrl.toString().equals("")) {
						Utility.showToast(this, "LINK IS NULL(server check)", Toast.LENGTH_SHORT);
						return;
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW, packageUrl);
						startActivity(intent);
					}
				}
				IntroActivity.UsimWalletFinish();
			}
		} else if (dialogFragment.getTag().equals("change_maincard")) {
		    if (whichButton == 1) {
		        // The confirm button starts the enable-applet request; the other button only
		        // dismisses.
		        pendingAction = ACTION_NONE;
		        requestEnableApplet();
		    }
		} else if (dialogFragment.getTag().equals("tsm_proxy_download")) {
            // Button 1 opens the store page for the TSM proxy; the activity finishes whichever
            // button is pressed.
            if (whichButton == 1) {
                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
            }
            finish();
        }
		dialogFragment.dismiss();
	}

	@Override
	protected void onPause() {
		// The progress dialog is dismissed on every pause, but only an enable-applet request still
		// flagged as pending is cancelled.
		super.onPause();
		ProgressDialogUtility.dismissProgressDialog();
		if (enableAppletPending == true) {
			enableAppletPending = false;
			RequestHelper.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
	}

	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
		String resultCode = request.getErrorCode();
		String resultMessage = request.getErrorMsg();

		if (worker instanceof TsmDataWalletServiceListWorker) {
			// The first entry whose service_aid equals serviceAid exactly, case included, is
			// adopted.
			ArrayList<MessageCreditcardEntry> serviceList = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
			if (resultCode.equals("0000") && serviceList != null
			        && !serviceList.isEmpty()) {
				for (int i = 0; i < serviceList.size(); i++) {
					if(serviceList.get(i).getValue("service_aid")
							.equals(serviceAid)) {
						serviceEntry = serviceList.get(i);
						break;
					}
				}

				// Without a matching entry only the dialog is dismissed; serviceEntry stays null
				// and no buttons are drawn.
				if (serviceEntry != null) {
					serviceStatusCode = serviceEntry
					        .getValue("service_status_code");
					serviceAid = serviceEntry.getValue("service_aid");

					// Status 41 or 21 defers the button drawing to the chip read, which shows its
					// own progress dialog; any other status draws buttons now.
					if (serviceStatusCode
							.equals("41")
					        || serviceStatusCode
							        .equals("21")) {
						if (serviceAid.toUpperCase().equals(
						        "D4100000030001")) {
							requestChipDataForCard(104, null);
						} else {
							requestChipDataForCard(108, null);
						}
					} else {
						updateButtonsForStatus(serviceStatusCode);
						ProgressDialogUtility.dismissProgressDialog();
					}
				} else {
					ProgressDialogUtility.dismissProgressDialog();
				}
			} else {
				// The failure toast reads message, then the code in brackets: "Error" with code
				// "9999" gives "Error [9999]".
				Utility.showToast(this,
				        new StringBuilder(String.valueOf(resultMessage)).append(" [")
				                .append(resultCode).append("]").toString(), Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}

		} else if (worker instanceof TsmDataEnableAppletWoker) {
			// The pending flag is cleared first, so a later onPause cannot cancel a request that
			// has already answered.
			enableAppletPending = false;

			if (resultCode.equals("0000")) {
				// A successful enable is followed by a fresh chip read, whose success path clears
				// this flag and shows the toast.
				refreshPending = true;

				if (serviceAid.toUpperCase()
						.equals("D4100000030001")) {
					requestChipDataForCard(104, null);
				} else {
					requestChipDataForCard(108, null);
				}
			} else {
				Utility.showToast(this,
				        new StringBuilder(String.valueOf(resultMessage)).append(" [")
				                .append(resultCode).append("]").toString(), Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		}
	}

	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
		// A failed TSM request dismisses the dialog and clears the pending flag without a message.
		ProgressDialogUtility.dismissProgressDialog();
		enableAppletPending = false;
	}

	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker,
	        TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		enableAppletPending = false;
		// A response that could not be parsed ends with the load-error toast.
		Utility.showToast(this, getString(R.string.progress_msg_load_data_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		enableAppletPending = false;
		// A timeout ends with the timeout toast.
		Utility.showToast(this, getString(R.string.progress_msg_load_data_timeout), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
	    // A missing TSM component shows the dialog offering its store page; that dialog's handler
	    // then finishes the activity.
	    ProgressDialogUtility.dismissProgressDialog();
        enableAppletPending = false;
        showNoticeDialog("tsm_proxy_download", null);
	}
}
