/*
 * Shows the settings menu, sends each row tap to a screen or a dialog, and marks rows that have a
 * new notice or a pending upgrade. onCreate reads the stored serviceYack flag, which picks both
 * the adapter's rows and the list of screens for each row position, then sends the VGQ05 request.
 * The reply comes back through onListCompleted, which updates the notice read flag and the upgrade
 * flag in DatabaseManager and the adapter. Taps on row 0 and row 3 write back to the same stored
 * flags, so the marks stay cleared on later visits.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ05Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ05Entry;
import com.priralio.usimsvcm.ui.adapter.SettingAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class SettingActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener{
	private TextView titleTextview;
	private LinearLayout backButton;
	private SettingAdapter settingAdapter;
	private ListView settingLayoutListView;
	private DatabaseManager mCommDb;
	private Handler handler = new Handler();
	/**
	 * Set only by the latest VGQ05 reply; onItemClick reads it to decide whether tapping row 3
	 * records that the upgrade was seen.
	 */
	private boolean upgradeCheck;
	/**
	 * Holds "Y" or another stored value; both onCreate and onItemClick branch on it, so the row
	 * layout and the class list must agree on the same value.
	 */
	private String serviceYack = "";
	/**
	 * Built only when serviceYack is not "Y", and classYackNArray only when it is, so onItemClick
	 * must read the list from the same branch.
	 */
	private ArrayList<Class> classYackYArray;
	private ArrayList<Class> classYackNArray;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		mCommDb = DatabaseManager.getSingleton(this);
		
		titleTextview = (TextView)findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.setting_opt));
		backButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		
		serviceYack = mCommDb.getServiceYackYn();
		
		settingLayoutListView = (ListView)findViewById(R.id.setting_layout_listView);
		settingAdapter = new SettingAdapter(this, getLayoutInflater(), serviceYack);
		settingLayoutListView.setAdapter(settingAdapter);
		settingLayoutListView.setOnItemClickListener(this);

		// Each list index matches an adapter row position; for example, position 3 opens
		// SettingSmartWalletInfoActivity in both layouts.
		if(!serviceYack.equals("Y")){
			classYackYArray = new ArrayList<Class>();
			classYackYArray.add(SettingNoticeActivity.class);
			classYackYArray.add(SettingUseIntroductionActivity.class);
			classYackYArray.add(SettingFAQActivity.class);
			classYackYArray.add(SettingSmartWalletInfoActivity.class);
			// The null entries at positions 4 and 5 fill the rows that open dialogs, so the
			// indexes of later rows still line up; onItemClick catches these positions before any
			// Intent is built.
			classYackYArray.add(null);
			classYackYArray.add(null);
			classYackYArray.add(SettingPersonalInfoPolicyActivity.class);
			classYackYArray.add(SettingPersonalInfomanageActivity.class);
			classYackYArray.add(SettingAlarmActivity.class);
			classYackYArray.add(SettingLockActivity.class);
			classYackYArray.add(SettingLicenseActivity.class);
		}else{
			classYackNArray = new ArrayList<Class>();
			classYackNArray.add(SettingNoticeActivity.class);
			classYackNArray.add(SettingUseIntroductionActivity.class);
			classYackNArray.add(SettingFAQActivity.class);
			classYackNArray.add(SettingSmartWalletInfoActivity.class);
			// Position 4 here is the only dialog row in this layout, so
			// SettingPersonalInfoPolicyActivity moves up to position 5.
			classYackNArray.add(null);
			classYackNArray.add(SettingPersonalInfoPolicyActivity.class);
			classYackNArray.add(SettingLicenseActivity.class);
		}
		
		// The reply arrives asynchronously, so the notice and upgrade marks first show the
		// adapter's initial state.
		requestVGQ05();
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
	protected void onDestroy() {
		super.onDestroy();
	}	

	private void requestVGQ05(){
		String url = getResources().getString(R.string.request_VGQ05);
		url = String.format(url, RequestHelper.getMembershipServerURL());
		// This activity is passed as the listener, so the reply or the failure comes back to the
		// IContentListListener methods below.
		RequestHelper.requestSgw("VGQ05", url, this, null, handler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		if(!serviceYack.equals("Y")){
			if (position == 4) {
				CustomDialog customerDialog = new CustomDialog();
				customerDialog.setTypeWithData(15, getResources().getString(R.string.customer_center_inquiry), getResources().getString(R.string.cancel));
				customerDialog.setBtnListener(this);
				customerDialog.show(getSupportFragmentManager(), "customerCenterInquiry");
			} else if (position == 5) {
				CustomDialog withdrawalDialog = new CustomDialog();
				withdrawalDialog.setTypeWithData(16, getResources().getString(R.string.withdrawal), getResources().getString(R.string.cancel));
				withdrawalDialog.setBtnListener(this);
				withdrawalDialog.show(getSupportFragmentManager(), "withdrawal");
			} else {
				// Any position without its own branch goes to the matching class list entry, so a
				// new row needs an entry at the same index.
				startActivity(new Intent(this, classYackYArray.get(position)));
			}
		}else{
			if (position == 4) {
				CustomDialog customerDialog = new CustomDialog();
				customerDialog.setTypeWithData(15, getResources().getString(R.string.customer_center_inquiry), getResources().getString(R.string.cancel));
				customerDialog.setBtnListener(this);
				customerDialog.show(getSupportFragmentManager(), "customerCenterInquiry");
			} else {
				startActivity(new Intent(this, classYackNArray.get(position)));
			}
		}
		
		// This runs after the screen or dialog has opened. Row 0 sets the notice read flag to "Y"
		// both in storage and in the adapter, which clears the new notice mark.
		if (position == 0) {
			mCommDb.setNoticeRead("Y");
			settingAdapter.setNewNotice("Y");
			settingAdapter.notifyDataSetChanged();
		} else if (position == 3 && upgradeCheck) {
			if (mCommDb == null) {
				mCommDb = DatabaseManager.getSingleton(this);
			}
			mCommDb.setAppUpdateCheck(true);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		if(worker instanceof SgwVGQ05Worker){
			ArrayList<SgwVGQ05Entry> headerEntry = ((SgwVGQ05Worker)worker).getShowingAds();
			ArrayList<SgwVGQ05Entry> bodyEntry = ((SgwVGQ05Worker)worker).getBodyInfo();
			
			// Only a "200" code reads the body; any other code shows the server message with the
			// code appended, such as "message [500]".
			if(headerEntry.get(0).getValue("Code").equals("200")){
				String readYN = "";
				String notiVer = mCommDb.getNoticeVer();
				
				// A changed notice version resets the read flag. For example, with "3" stored and
				// "4" received and NoticeYn "Y", readYN becomes "N" and "4" is stored. The next
				// reply that also carries "4" reuses the stored flag.
				if (!notiVer.equals(bodyEntry.get(0).getValue("NoticeVer"))) {
					
					if(bodyEntry.get(0).getValue("NoticeYn").equals("Y")){
						readYN = "N";
					}else{
						readYN = "Y";
					}
					
					mCommDb.setNoticeVer(bodyEntry.get(0).getValue("NoticeVer"));
					mCommDb.setNoticeRead(readYN);
				}else{
					readYN = mCommDb.getNoticeRead();
				}
				
				// Flag a pending major/minor upgrade the user hasn't acknowledged yet
				String checkResult = Utility.versionAndUpgradeCheck(mCommDb.getNewestAppVersion());
				// Reset on every successful reply, so an upgrade flagged earlier does not stay on
				// once the check no longer reports "major" or "minor".
				upgradeCheck = false;
				if (checkResult.equals("major") || checkResult.equals("minor")) {
					// If the user already tapped row 3 for this upgrade, no mark is shown.
					if (!mCommDb.getAppUpdateCheck()) {
						upgradeCheck = true;
					}
				}
				
				settingAdapter.setNewNotice(readYN);
				settingAdapter.setUpgradeNotice(upgradeCheck);
				settingAdapter.notifyDataSetChanged();
			}else{
				Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Log.d("CHECKS", "SettingActivity onListFailed");
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		CustomDialog sessionExpiredDialog = new CustomDialog();
		// Type 100 uses the finish and confirm labels; onDialogBtnClick matches this dialog by its
		// "sessionExpiredDialog" tag.
		sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100, getString(R.string.finish), getString(R.string.confirm));
		sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog this activity listens to also drops any pending request.
		RequestHelper.cancel();
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon, ArrayList data) {
		// The dialog's type is checked first, so dialogs of type 15 or 16 only dismiss and never
		// reach the tag check.
		if (customDialog.getType() == 16) {
			// withdrawal dialog: only dismissed
		} else if (customDialog.getType() == 15) {
			// customer center dialog: only dismissed
		} else if (customDialog.getTag().equals("sessionExpiredDialog")) {
			// Tag 2 broadcasts the restart action, while tags 1 and 100 both end the app through
			// IntroActivity.
			if (tag == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (tag == 1) {
				// application(USIM) 종료
				IntroActivity.UsimWalletFinish();
			} else if (tag == 100) {
				// application(USIM) 종료
				IntroActivity.UsimWalletFinish();
			}
		}
		// Every branch reaches this line, so each button closes its dialog.
		customDialog.dismiss();
	}
}
