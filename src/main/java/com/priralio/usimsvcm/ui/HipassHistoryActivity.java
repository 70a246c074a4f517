/*
 * Shows usage records read from the chip in two tabs: a per-trip list and totals for each of the
 * three months before the current one. onCreate shows a progress dialog and sends chip command 28
 * through RequestHelper. onChipDataCompleted sorts the returned records newest first, builds both
 * lists and collects the exit location codes. If any codes were found, requestVPQ02 asks the
 * server for their names, and onListCompleted stores them in icCodeData before drawing the
 * real-time tab; otherwise the tab is drawn at once. setHistoryPage switches one shared ListView
 * between the two adapters and an empty-state text, and the tab buttons call it again with the
 * stored lists.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVPQ02Worker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.HipassMonthToMonthHistoryEntry;
import com.priralio.usimsvcm.model.entry.HipassRealTimeHistoryEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwVPQ02Entry;
import com.priralio.usimsvcm.ui.adapter.HipassHistoryAdapter;
import com.priralio.usimsvcm.ui.adapter.HipassMonthHistoryAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens both for the chip response and for the server list response, and for dialog callbacks;
 * the same Handler is passed to every request.
 */
public class HipassHistoryActivity extends SmartwalletActivity implements IChipDataListener, View.OnClickListener,
		DialogInterface.OnCancelListener, IContentListListener, ICustomDialogBtnListener {

	/**
	 * Index into mHistoryTabBtn and the argument to setHistoryPage; any value other than
	 * PAGE_TYPE_REAL_TIME selects the monthly tab.
	 */
	private final static int PAGE_TYPE_REAL_TIME = 0;
	private final static int PAGE_TYPE_MONTH_TO_MONTH = 1;
	/**
	 * Caps the real-time list at the first 50 sorted records, which are the newest; the monthly
	 * totals still scan every sorted record.
	 */
	private final static int MAX_HISTORY_SIZE = 50;
	private LinearLayout mBackButton;
	private TextView mTitleTextView;

	private DatabaseManager mCommDb;

	private ToggleButton[] mHistoryTabBtn;
	private TextView mHistoryNoneItemTextView;
	private ListView mHistoryRealTimeList;
	private HipassHistoryAdapter mRealTimeListAdapter;
	private HipassMonthHistoryAdapter mMonthListAdapter;
	/**
	 * Both lists are created only when a command 28 response arrives, and setHistoryPage reads
	 * them, so it must not run before that.
	 */
	private ArrayList<HipassRealTimeHistoryEntry> realTimeEntry;
	private ArrayList<HipassMonthToMonthHistoryEntry> monthEntry;
	private Handler mHandler = new Handler();
	/**
	 * Maps an exit location code to its display name; it is filled from the VPQ02 response and
	 * handed to the real-time adapter.
	 */
	private HashMap<String, String> icCodeData = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hipass_history_layout);

		mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		mTitleTextView = (TextView) findViewById(R.id.sub_title_name);
		mTitleTextView.setText(getString(R.string.use_list));
		mBackButton.setOnClickListener(this);

		mHistoryRealTimeList = (ListView) findViewById(R.id.hipass_history_layout_listview);
		mRealTimeListAdapter = new HipassHistoryAdapter(this, getLayoutInflater());
		mMonthListAdapter = new HipassMonthHistoryAdapter(this, getLayoutInflater());
		mHistoryRealTimeList.setDivider(null);
		mHistoryNoneItemTextView = (TextView) findViewById(R.id.hipass_history_layout_none_item_textview);
		mHistoryTabBtn = new ToggleButton[2];
		mHistoryTabBtn[PAGE_TYPE_REAL_TIME] = (ToggleButton) findViewById(R.id.hipass_history_layout_realtime_tab);
		mHistoryTabBtn[PAGE_TYPE_MONTH_TO_MONTH] = (ToggleButton) findViewById(R.id.hipass_history_layout_month_tab);

		mHistoryTabBtn[PAGE_TYPE_REAL_TIME].setOnClickListener(this);
		mHistoryTabBtn[PAGE_TYPE_MONTH_TO_MONTH].setOnClickListener(this);

		// The real-time tab starts checked, matching the page drawn after the chip response.
		mHistoryTabBtn[PAGE_TYPE_REAL_TIME].setChecked(true);
		mHistoryTabBtn[PAGE_TYPE_MONTH_TO_MONTH].setChecked(false);
		// 하이패스 이력 조회
		requestChipData(28, null);

	}

	/**
	 * Both tabs share one ListView. When the chosen list has entries, the page swaps in the
	 * matching adapter with its data; when it is empty, the page hides the list and shows that
	 * tab's empty message instead. Only the real-time adapter also receives icCodeData.
	 */
	private void setHistoryPage(int pageType) {
		if (pageType == PAGE_TYPE_REAL_TIME) {
			mHistoryTabBtn[PAGE_TYPE_REAL_TIME].setChecked(true);
			mHistoryTabBtn[PAGE_TYPE_MONTH_TO_MONTH].setChecked(false);
			if (realTimeEntry.isEmpty()) {
				mHistoryRealTimeList.setVisibility(View.GONE);
				mHistoryNoneItemTextView.setVisibility(View.VISIBLE);
				mHistoryNoneItemTextView.setText(getString(R.string.hipass_none_item_real_time));
			} else {
				mHistoryRealTimeList.setVisibility(View.VISIBLE);
				mHistoryNoneItemTextView.setVisibility(View.GONE);
				mRealTimeListAdapter.setData(realTimeEntry, icCodeData);
				mHistoryRealTimeList.setAdapter(mRealTimeListAdapter);
				mRealTimeListAdapter.notifyDataSetChanged();
			}

		} else {
			mHistoryTabBtn[PAGE_TYPE_REAL_TIME].setChecked(false);
			mHistoryTabBtn[PAGE_TYPE_MONTH_TO_MONTH].setChecked(true);
			if (monthEntry.isEmpty()) {
				mHistoryRealTimeList.setVisibility(View.GONE);
				mHistoryNoneItemTextView.setVisibility(View.VISIBLE);
				mHistoryNoneItemTextView.setText(getString(R.string.hipass_none_item_month));
			} else {
				mHistoryRealTimeList.setVisibility(View.VISIBLE);
				mHistoryNoneItemTextView.setVisibility(View.GONE);
				mMonthListAdapter.setData(monthEntry);
				mHistoryRealTimeList.setAdapter(mMonthListAdapter);
				mMonthListAdapter.notifyDataSetChanged();
			}

		}

	}

	private void requestChipData(int command, ArrayList<String> SendChipData) {
		// The dialog opened here is dismissed later by onChipDataCompleted, onListCompleted or one
		// of the error callbacks.
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		RequestHelper.requestChipData(this, SendChipData, command, mHandler);
	}

	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request,
			ArrayList<ResponseChipDataEntry> ReceiveChipData) {

		int command = request.command;

		if (command == 28) {
			realTimeEntry = new ArrayList<HipassRealTimeHistoryEntry>();
			monthEntry = new ArrayList<HipassMonthToMonthHistoryEntry>();
			String requestIcCode = "";
			ArrayList<ResponseChipDataEntry> sortingGroup = new ArrayList<ResponseChipDataEntry>();

			// Insertion sort on characters 34 to 48 read as a long, newest first. For example,
			// keys 5, 9, 7 become 9, 7, 5. Because the comparison is strict, equal keys keep their
			// arrival order. Sorting stops at the first record with a result code other than "9000"
			// or with empty data. Every other record must hold at least 48 digits, or parsing throws.
			for (int i = 0; i < ReceiveChipData.size(); i++) {
				if (!"9000".equals(ReceiveChipData.get(i).getValue("chip_result_code"))) {
					Utility.showToast(
							this,
							getString(R.string.usim_error) + " (" + ReceiveChipData.get(i).getValue("chip_result_code") + ")",
							Toast.LENGTH_SHORT);
					break;
				}
				String chipResponse = ReceiveChipData.get(i).getValue("chip_response_data");
				if (chipResponse == null || chipResponse.isEmpty()) {
					break;
				}
				// The sort key covers exactly the exit day and exit time fields split out below,
				// so records are ordered by exit date and time.
				Long historyDate = Long.parseLong(chipResponse.substring(34, 48));
				boolean check = false;
				for (int j = 0; j < sortingGroup.size(); j++) {
					Long historyDateCompare = Long.parseLong(sortingGroup.get(j).getValue("chip_response_data").substring(34, 48));
					if (historyDate > historyDateCompare) {
						sortingGroup.add(j, ReceiveChipData.get(i));
						check = true;
						break;
					}
				}

				if (sortingGroup.isEmpty() || !check) {
					sortingGroup.add(ReceiveChipData.get(i));
				}
			}

			// This list is empty when the chip returned nothing or when the first record failed or
			// had no data. Both lists then stay empty, and the tab shows its empty message.
			if (sortingGroup == null || sortingGroup.isEmpty()) {
				setHistoryPage(PAGE_TYPE_REAL_TIME);
				ProgressDialogUtility.dismissProgressDialog();
				return;
			}

			for (int i = 0; i < sortingGroup.size(); i++) {
				// Only indices 0 to 49 become real-time entries.
				if (i >= MAX_HISTORY_SIZE)
					break;
				HipassRealTimeHistoryEntry entry = new HipassRealTimeHistoryEntry();
				if (sortingGroup == null || !sortingGroup.get(i).getValue("chip_result_code").equals("9000")) {
					Utility.showToast(
							this,
							getString(R.string.usim_error) + " (" + sortingGroup.get(i).getValue("chip_result_code") + ")",
							Toast.LENGTH_SHORT);
					break;
				}
				String hipassHistory = sortingGroup.get(i).getValue("chip_response_data");

				if (hipassHistory == null || hipassHistory.isEmpty()) {
					break;
				}
				// The fields sit at fixed offsets: entry day and time, entry location, exit day
				// and time, exit location and amount. A record shorter than 74 characters makes
				// substring throw StringIndexOutOfBoundsException.
				entry.setValue("use_in_day", hipassHistory.substring(4, 12));
				entry.setValue("use_in_time", hipassHistory.substring(12, 18));
				entry.setValue("use_in_location", hipassHistory.substring(21, 24));
				entry.setValue("use_out_day", hipassHistory.substring(34, 42));
				entry.setValue("use_out_time", hipassHistory.substring(42, 48));
				entry.setValue("use_out_location", hipassHistory.substring(51, 54));
				entry.setValue("use_out_pay", hipassHistory.substring(68, 74));

				// A record whose exit day is all zeros is left out of the real-time list and adds
				// no location code.
				if (entry.getValue("use_out_day").isEmpty() || entry.getValue("use_out_day").equals("00000000")) {

				} else {
					// Distinct exit codes are joined with "|" for a single VPQ02 query; for
					// example, codes 101, 202, 101 give "101|202".
					if (requestIcCode.indexOf(entry.getValue("use_out_location")) == -1) {
						if (requestIcCode.isEmpty()) {
							requestIcCode = entry.getValue("use_out_location");
						} else {
							requestIcCode = requestIcCode + "|" + entry.getValue("use_out_location");
						}
					}
					realTimeEntry.add(entry);
				}

			}

			// Monthly totals are kept only for the three months from getAvailableMonth, in that
			// order, newest first.
			ArrayList<String> availableMonth = getAvailableMonth();
			for (int i = 0; i < availableMonth.size(); i++) {
				int totalCount = 0;
				int totalCost = 0;
				// Walks backwards so that removing a matched record does not shift the ones not
				// yet visited; a removed record is not scanned again for later months.
				for (int j = sortingGroup.size() - 1; j >= 0; j--) {
					String hipassHistory = sortingGroup.get(j).getValue("chip_response_data");
					// This is the exit year and month. An all-zero exit day gives "000000", which
					// matches no listed month, so such records are never totalled.
					String month = hipassHistory.substring(34, 40);
					if (availableMonth.get(i).equals(month)) {
						String cost = hipassHistory.substring(68, 74);
						totalCount++;
						// The six-character amount goes through ByteUtil.getHexToDec before
						// parsing, and the sum is kept in an int.
						totalCost += Integer.parseInt(ByteUtil.getHexToDec(cost));
						sortingGroup.remove(j);
					}
				}

				// A month with no records gets no row, so monthEntry holds zero to three rows.
				if (totalCount > 0) {
					HipassMonthToMonthHistoryEntry entry = new HipassMonthToMonthHistoryEntry();
					entry.setValue("month", availableMonth.get(i));
					entry.setValue("use_count", Integer.toString(totalCount));
					entry.setValue("use_cost", Integer.toString(totalCost));
					monthEntry.add(entry);
				}
			}

			// When no exit codes were collected, the page is drawn and the dialog is closed here.
			// Otherwise the page is drawn in onListCompleted once the names arrive.
			if (!requestIcCode.isEmpty()) {
				requestVPQ02(requestIcCode);
			} else {
				setHistoryPage(PAGE_TYPE_REAL_TIME);
				ProgressDialogUtility.dismissProgressDialog();
			}

		}

	}

	/**
	 * Returns the three months before the current one as yyyyMM strings, newest first; the current
	 * month is left out. The year comes from the first four characters of
	 * TimeUtility.getCurrentDate and the month from the next two. January to March are written out
	 * because subtracting would reach month zero or below; in February, for example, the list is
	 * January of this year, then December and November of last year.
	 */
	private ArrayList<String> getAvailableMonth() {

		ArrayList<String> resultData = new ArrayList<String>();

		String nowDate = TimeUtility.getCurrentDate();

		int nowYear = Integer.parseInt(nowDate.substring(0, 4));
		int nowMonth = Integer.parseInt(nowDate.substring(4, 6));
		if (nowMonth == 1) {
			resultData.add(Integer.toString(nowYear - 1) + "12");
			resultData.add(Integer.toString(nowYear - 1) + "11");
			resultData.add(Integer.toString(nowYear - 1) + "10");
		} else if (nowMonth == 2) {
			resultData.add(Integer.toString(nowYear) + "01");
			resultData.add(Integer.toString(nowYear - 1) + "12");
			resultData.add(Integer.toString(nowYear - 1) + "11");
		} else if (nowMonth == 3) {
			resultData.add(Integer.toString(nowYear) + "02");
			resultData.add(Integer.toString(nowYear) + "01");
			resultData.add(Integer.toString(nowYear - 1) + "12");
		} else {
			// From April on, nowMonth minus 1 to 3 stays within the same year and is padded to two
			// digits by StringUtils.addPaddingLeftNumber; month 7, for example, gives 06, 05, 04.
			resultData.add(Integer.toString(nowYear) + StringUtils.addPaddingLeftNumber(Integer.toString(nowMonth - 1), 2));
			resultData.add(Integer.toString(nowYear) + StringUtils.addPaddingLeftNumber(Integer.toString(nowMonth - 2), 2));
			resultData.add(Integer.toString(nowYear) + StringUtils.addPaddingLeftNumber(Integer.toString(nowMonth - 3), 2));
		}

		return resultData;

	}

	@Override
	protected void onPause() {
		super.onPause();

		RequestHelper.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void requestVPQ02(String icCode) {
		String url = getResources().getString(R.string.request_VPQ02);

		// Fills the two placeholders of the request_VPQ02 format with the membership server URL
		// and the joined code list; the reply reaches onListCompleted through this listener.
		url = String.format(url, RequestHelper.getMembershipServerURL(), icCode);

		RequestHelper.requestSgw("VPQ02", url, this, null, mHandler);
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the two tabs register this listener, so the last branch is
		// reached by the monthly tab.
		if (v == mBackButton) {
			finish();
		} else if (v == mHistoryTabBtn[PAGE_TYPE_REAL_TIME]) {
			setHistoryPage(PAGE_TYPE_REAL_TIME);
		} else {
			setHistoryPage(PAGE_TYPE_MONTH_TO_MONTH);
		}

	}

	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// Only VPQ02 responses are handled here, and a Code of "200" in the first header entry
		// marks success.
		if (worker instanceof SgwVPQ02Worker) {
			ArrayList<SgwVPQ02Entry> headerEntry = ((SgwVPQ02Worker) worker).getShowingAds();
			if (headerEntry.get(0).getValue("Code").equals("200")) {
				ArrayList<SgwVPQ02Entry> bodyVPQ02Entry = ((SgwVPQ02Worker) worker).getBodyInfo();

				for (int i = 0; i < bodyVPQ02Entry.size(); i++) {
					// A later entry with the same IcCode overwrites the earlier name in
					// icCodeData.
					icCodeData.put(bodyVPQ02Entry.get(i).getValue("IcCode"), bodyVPQ02Entry.get(i).getValue("IcName"));
				}

				setHistoryPage(PAGE_TYPE_REAL_TIME);
				ProgressDialogUtility.dismissProgressDialog();

			} else {
				// For any other code, only a toast with the server message and code appears; the
				// list is not drawn.
				Utility.showToast(this, headerEntry.get(0).getValue("Message") + " [" + headerEntry.get(0).getValue("Code") + "]",
						Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
			return;
		}

	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Log.d("CHECKS", "HipassHistoryActivity onListFailed");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		// The progress dialog is dismissed before the session dialog opens. The session dialog's
		// buttons report back to onDialogBtnClick under the tag sessionExpiredDialog.
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog sessionExpiredDialog = new CustomDialog();
		sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body),
				100, getString(R.string.finish), getString(R.string.confirm));
		sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon,
			ArrayList data) {
		// The tag given to show identifies the dialog. Tag 2 sends the restart broadcast, and tag
		// 1 or 100 ends the wallet through IntroActivity; 100 is the same value passed to
		// setTypeWithData.
		if (customDialog.getTag().equals("sessionExpiredDialog")) {
			if (tag == 2) {
				Intent broadcastIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(broadcastIntent);
			} else if (tag == 1 || tag == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

	}

}
