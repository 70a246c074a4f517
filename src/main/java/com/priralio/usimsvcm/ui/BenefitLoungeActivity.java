/*
 * Shows a list of lounge benefit entries fetched from the membership server with the VBQ02
 * request. onCreate registers a broadcast receiver, builds the title bar and pinned-header list,
 * and requests the first page. Results arrive through the IContentListListener callbacks, which
 * close the progress dialog opened by requestVBQ02. A completed response is grouped into date
 * sections in groupedEntries for the adapter. An empty lastLoungeId replaces the list and any
 * other id appends to it. Tapping a row opens EventDetailActivity, and a session expiry shows a
 * dialog handled in onDialogBtnClick.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVBQ02Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwVBQ02Entry;
import com.priralio.usimsvcm.ui.adapter.BenefitLoungeListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.pinnedheaderlistview.PinnedHeaderListView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class BenefitLoungeActivity extends SmartwalletActivity implements View.OnClickListener,
																		DialogInterface.OnCancelListener,
																		IContentListListener,
																		IOnSubListItemClickListener,
																		ICustomDialogBtnListener {

	public static final String BENEFIT_TYPE_PUSH = "PUSH";
	public static final String BENEFIT_TYPE_EVENT = "EVENT";
	public static final String BENEFIT_TYPE_RECOMMEND = "RECO";

	public static final String VIEW_TYPE_TEXT = "01";
	public static final String VIEW_TYPE_TEXT_IMAGE = "02";
	public static final String VIEW_TYPE_TEXT_BUTTON = "03";

	private Button backButton;
	private TextView titleView;

	private PinnedHeaderListView benefitListView;
	private BenefitLoungeListAdapter benefitListAdapter;

	/**
	 * Holds ExpandableDataEntry items, each with its date string as group entry 0 and its
	 * SgwVBQ02Entry rows as children. It is kept across appended pages.
	 */
	private ArrayList groupedEntries = new ArrayList();
	private String currentDate = "";
	/**
	 * requestVBQ02 sets this before the response arrives, and onListCompleted reads it to decide
	 * whether to clear the existing groups.
	 */
	private boolean appendMode = false;

	private Handler requestHandler = new Handler();

	private GoOtherActivityReceiver goOtherActivityReceiver;

	private void redirectToPermissionIfNeeded() {
	}

	/**
	 * Only the "sessionExpiredDialog" type sets a title, text and buttons, with type code 100. The
	 * type string also becomes the fragment tag that onDialogBtnClick checks.
	 */
	private void showDialog(String dialogType, Bundle dataItem) {
		int typeCode = 0;
		String title = "";
		String content = null;
		String negativeButton = "";
		String positiveButton = "";

		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		if (dialogType.equals("sessionExpiredDialog")) {
			typeCode = 100;
			title = getString(R.string.dl_title_information);
			content = getString(R.string.cont_req_result_session_expired);
			positiveButton = getString(R.string.b_confirm);
			negativeButton = getString(R.string.confirm);
			dialog.setTypeWithData(typeCode, title, content, null, positiveButton, negativeButton);
		}

		dialog.show(getSupportFragmentManager(), dialogType);
	}

	// Groups entries by the first 8 characters of their start date
	private void groupByDate(ArrayList dataList) {
		if (dataList.isEmpty()) return;
		ExpandableDataEntry recentItem = null;
		String recentDate = "";
		for (int index = 0; index < dataList.size(); index++) {
			// The last group is read again on each pass, so a row whose date matches the group
			// just created joins it. Only the last group is compared, so rows with the same date
			// that are not adjacent form separate groups. The first row of an appended page can
			// join the previous page's last group.
			if (groupedEntries.size() > 0) {
				recentItem = (ExpandableDataEntry) groupedEntries.get(groupedEntries.size() - 1);
				recentDate = (String) recentItem.getGroupEntry(0);
			}

			// This local shadows the currentDate field, which the loop leaves unchanged.
			String currentDate = ((SgwVBQ02Entry) dataList.get(index)).getValue("StartDate");
			// Keeps the first eight characters, so "1234567890" becomes "12345678"; shorter values
			// are used whole.
			if (currentDate.length() > 8) {
				currentDate = currentDate.substring(0, 8);
			}

			if (recentDate.equals(currentDate)) {
				recentItem.addChildEntry(dataList.get(index));
			} else {
				ExpandableDataEntry newItem = new ExpandableDataEntry();
				newItem.addGroupEntry(currentDate);
				newItem.addChildEntry(dataList.get(index));
				groupedEntries.add(newItem);
			}
		}
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.titlebar_new_back_btn);
		backButton.setBackgroundResource(R.drawable.actionbar_btn_back_pressed);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.titlebar_new_name);
		titleView.setText(getString(R.string.title_menu_mylounge));

		benefitListView = (PinnedHeaderListView) findViewById(R.id.pinned_header_list_view);
		benefitListAdapter = new BenefitLoungeListAdapter(this, this);
		benefitListView.setAdapter(benefitListAdapter);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the progress dialog also calls RequestHelper.cancel.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View view) {
		if (view instanceof Button) {
			if (view == backButton) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter;
		filter = new IntentFilter();
		// The receiver is registered before the layout is set and unregistered in onDestroy. It
		// listens for GO_OTHER_ACTIVITY broadcasts for the activity's lifetime.
		goOtherActivityReceiver = new GoOtherActivityReceiver(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(goOtherActivityReceiver, filter);
		
		setContentView(R.layout.activity_benefit_lounge);
		DebugMsg.d("", mClassName + " onCreate() : ");

		initViews();
		// An empty id asks for the first page and puts requestVBQ02 in replace mode.
		requestVBQ02("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and the reset to null stop unregisterReceiver from running twice for the
		// same receiver.
		if (goOtherActivityReceiver != null) {
			goOtherActivityReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherActivityReceiver);
			goOtherActivityReceiver = null;
		}
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog,
								 int buttonId,
								 boolean isChecked,
								 int listPosition,
								 ArrayList listItems) {
		if (customDialog.getTag().equals("sessionExpiredDialog")) {
			// Button id 2 sends the ACTION_RESTART broadcast, and ids 1 and 100 call
			// IntroActivity.UsimWalletFinish. The dialog is dismissed for every button and tag.
			if (buttonId == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (buttonId == 1
					|| buttonId == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		customDialog.dismiss();
	}

	@Override
	public void onListCompleted(AbstractContentListWorker workerInstance,
							    ContentListRequest request) {
		if (workerInstance instanceof SgwVBQ02Worker) {
			// checkResponceData decides whether the list is shown. The progress dialog is closed
			// either way, but only for VBQ02 workers.
			boolean shouldDisplay = checkResponceData(((SgwVBQ02Worker) workerInstance).getShowingAds(),
					"VBQ02", true);
			if (shouldDisplay) {
				ArrayList loungeList = ((SgwVBQ02Worker)workerInstance).getBodyInfo();
				if (loungeList != null && !loungeList.isEmpty()) {
					// A first-page response clears the old groups. An appended page keeps them, so
					// groupByDate extends the last section.
					if (!appendMode) {
						currentDate = "";
						groupedEntries.clear();
					}
					groupByDate(loungeList);
					benefitListAdapter.setDataSet(groupedEntries);
					benefitListAdapter.notifyDataSetChanged();
				}
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker workerInstance,
							 ContentListRequest request) {
		// A list failure only closes the progress dialog. The network and parsing callbacks below
		// also show a short toast.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker workerInstance,
							   ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.cont_network_error_blocked), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker workerInstance,
							    ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.cont_get_data_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker workerInstance,
								   ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.cont_server_error), Toast.LENGTH_SHORT);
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
	public void onSessionExpired(AbstractContentListWorker workerInstance,
							     ContentListRequest request) {
		// Closes the progress dialog before showing the session-expired dialog; no data bundle is
		// passed.
		ProgressDialogUtility.dismissProgressDialog();
		showDialog("sessionExpiredDialog", null);
	}

	@Override
	public void onSubListButtonClickListener(int listPosition) {
	}

	@Override
	public void onSubListItemClickListener(int listPosition, Bundle dataItem) {
		// Copies four keys from the row's bundle into EventDetailActivity extras; a missing key is
		// passed on as null.
		Intent intent = new Intent(this, EventDetailActivity.class);
		intent.putExtra("event_id", dataItem.getString("event_id"));
		intent.putExtra("event_name", dataItem.getString("event_name"));
		intent.putExtra("loungeId", dataItem.getString("loungeId"));
		intent.putExtra("loungeType", dataItem.getString("loungeType"));
		startActivity(intent);
	}

	public void requestVBQ02(String lastLoungeId) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.cont_request_doing));
		// The URL is the url_th08_url_cmd format string filled with the membership server URL and
		// the last lounge id.
		String url = String.format(getResources().getString(R.string.url_th08_url_cmd),
				RequestHelper.getMembershipServerURL(), lastLoungeId);
		// Any non-empty id, meaning a later page, sets append mode, and "" replaces the list.
		appendMode = !lastLoungeId.equals("");
		RequestHelper.requestSgw("VBQ02", url, this, null, requestHandler);
	}

	/**
	 * Holds a date and its benefit rows in public fields, with no logic.
	 */
	public static class BenefitHeaderEntry {

		public ArrayList benefitData;
		public String benefitDate;

	}

	/**
	 * Holds one benefit row's date, type, title, info, image URLs and view type.
	 */
	public static class BenefitSectionEntry {

		public String benefitDate;
		public String benefitType;
		public String benefitTitle;
		public String benefitInfo;
		public ArrayList thumbnailImageUrl;
		public String logoImageUrl;
		public String viewType;

	}

}
