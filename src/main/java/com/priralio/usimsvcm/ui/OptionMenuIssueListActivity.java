/*
 * Shows a paged list of issued coupons fetched with the VCS09 request. A radio dialog lets the
 * user change the sort order, and tapping a row opens the detail screen. requestList sends each
 * request and records in isPaging whether it asks for a following page. onListCompleted then
 * either appends to mData or replaces it. onScroll requests the next page, using the last entry's
 * ContKey, when the bottom of the list is on screen. lastContKey stops the same key from being
 * sent twice.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS09Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS09Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuIssueListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class OptionMenuIssueListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {
	private RelativeLayout mainLayout;
	private Handler mHandler = new Handler();
	/**
	 * All entries loaded so far, across pages; the adapter is handed this list, and onItemClick
	 * and onScroll index into it by position.
	 */
	private ArrayList<SgwEntryBase> mData = new ArrayList<SgwEntryBase>();
	private OptionMenuIssueListAdapter mAdapter;
	private GoOtherActivityReceiver mReceiver = null;

	private Button btnBack;
	private TextView tvTitle;
	private ListView lvIssueList;
	/**
	 * ContKey of the last next-page request. It is cleared on cancel, on each failure callback and
	 * when a first page replaces the list, so the same key can be requested again.
	 */
	private String lastContKey = "";

	/**
	 * True while the pending request is for a following page; onListCompleted appends when true
	 * and replaces the list when false.
	 */
	private boolean isPaging = false;

	/**
	 * Sort order code for each request; starts at "00" and is replaced from the orderType header
	 * of each non-empty successful response, so onScroll pages in the order of the shown data.
	 */
	private String currentOrder = "00";

	private LinearLayout noDataLinearLayout;

	private LinearLayout btnSelectOrder;
	private TextView tvSelectOrder;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mReceiver != null) {
			mReceiver.clearAbortBroadcast();
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver is registered before the layout is set, and the first page is requested
		// only after initViews so the callbacks have views to fill.
		IntentFilter filter = new IntentFilter();
		mReceiver = new GoOtherActivityReceiver(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		this.registerReceiver(mReceiver, filter);

		setContentView(R.layout.option_menu_issue_list_main);

		this.initViews();

		this.requestList(this.currentOrder, "");
	}

	private void initViews() {

		mainLayout = (RelativeLayout) findViewById(R.id.option_menu_issue_list_root_layout);

		btnBack = (Button) findViewById(R.id.option_menu_issue_list_btn_title_back);
		btnBack.setBackgroundResource(R.drawable.menu_btn_close_white);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.option_menu_issue_list_tv_title);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.option_menu_issue_list_title));

		lvIssueList = (ListView) findViewById(R.id.option_menu_issue_list_list);
		mAdapter = new OptionMenuIssueListAdapter(this);
		lvIssueList.setAdapter(mAdapter);
		lvIssueList.setOnItemClickListener(this);
		lvIssueList.setOnScrollListener(this);
		noDataLinearLayout = (LinearLayout) findViewById(R.id.option_menu_issue_list_no_data_text);

		btnSelectOrder = (LinearLayout) findViewById(R.id.option_menu_issue_list_select_order);
		btnSelectOrder.setOnClickListener(this);

		tvSelectOrder = (TextView) findViewById(R.id.option_menu_issue_list_selected_order_text);

	}

	private void showCustomDialog(String sDialogTag, Bundle args) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);

		if (sDialogTag.equals("sessionExpiredDialog")) {
			// 100: warning dialog with two buttons
			dialog.setTypeWithData(100, getString(R.string.option_menu_setting_left_popup_title),
					getString(R.string.usimsvcm_session_expires_exit_app), null, getString(R.string.btn_exit),
					getString(R.string.btn_retry));
		}

		dialog.show(getSupportFragmentManager(), sDialogTag);
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		} else if (v == btnSelectOrder) {
			final CustomDialog dialog = new CustomDialog();
			// 102: radio list dialog
			dialog.setTypeWithData(102, getString(R.string.option_menu_issue_list_order_select_title),
					getString(R.string.btn_retry));
			// Pre-selects the radio row whose label matches the shown order text; when the text is
			// not one of the labels, -1 leaves no row chosen.
			ArrayList listStrArr = new ArrayList(Arrays.asList(Utility.getOrderData()));

			if (listStrArr.contains(tvSelectOrder.getText())) {
				dialog.setListStrArrWithInitPosition(listStrArr, listStrArr.indexOf(tvSelectOrder.getText()));
			} else {
				dialog.setListStrArrWithInitPosition(listStrArr, -1);
			}
			

			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "store_order");
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int type, boolean dialogType, int whichSelected, ArrayList checkedItems) {
		if (customDialog.getTag().equals("store_order")) {
			// -1 means no row was picked, so no request is sent.
			if (whichSelected != -1) {
				// 1: a radio item was chosen
				if (type == 1) {

					tvSelectOrder.setText(customDialog.getListStr(whichSelected));

					// Row index maps to an order code: 0 to "00", 1 to "01", 2 to "02"; any other
					// index leaves the code empty. The empty key asks for a first page, so the
					// list is replaced.
					String orderType = "";
					if (whichSelected == 0) {
						orderType = "00";
					} else if (whichSelected == 1) {
						orderType = "01";
					} else if (whichSelected == 2) {
						orderType = "02";
					}

					requestList(orderType, "");
				}
			}

		} else if (customDialog.getTag().equals("sessionExpiredDialog")) {
			if (type == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (type == 2) {
				this.sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (type == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

		customDialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the progress dialog also cancels the request and clears lastContKey so
		// scrolling can ask for the same page again.
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		RequestHelper.cancel();
	}

	/**
	 * An empty contKey loads the first page. A non-empty key loads the page after it.
	 */
	private void requestList(String orderType, String contKey) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		// VCS09
		String url = String.format(getResources().getString(R.string.usimsvcm_operation_get_vcs09), RequestHelper.getMembershipServerURL(), orderType,
				contKey);

		// orderType travels as a header so onListCompleted can read back the order that produced
		// the response from the request item.
		HashMap<String, String> addHeaderData = new HashMap<String, String>();

		addHeaderData.put("orderType", orderType);

		RequestHelper.requestSgw("VCS09", url, this, addHeaderData, mHandler);

		if (contKey.equals(""))
			isPaging = false;
		else
			isPaging = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mData, the list handed to the adapter; the detail screen reads both
		// extras in its onCreate.
		Intent intent = new Intent(this, OptionMenuIssueListDetailActivity.class);
		intent.putExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONID, ((SgwVCS09Entry) mData.get(position)).getValue("CouponId"));
		intent.putExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONKEY, ((SgwVCS09Entry) mData.get(position)).getValue("CouponKey"));
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last row is on screen: with 20 items and 8 visible, firstVisibleItem 12
		// gives 12 >= 12. The zero check skips an empty list, where 0 >= 0 would also hold.
		if (firstVisibleItem >= (totalItemCount - visibleItemCount) && totalItemCount != 0) {
			if (mData != null && mData.size() > 0) {
				String compKey = ((SgwVCS09Entry) mData.get(mData.size() - 1)).getValue("ContKey");
				String yn = ((SgwVCS09Entry) mData.get(mData.size() - 1)).getValue("ContYn");

				// Only an entry flagged ContYn "Y" has a following page. onScroll fires repeatedly
				// while the bottom is shown, so the key is compared with lastContKey and stored
				// after the request to send each page once.
				if (yn.equals("Y")) {
					if (!compKey.equals(lastContKey)) {
						this.requestList(currentOrder, ((SgwVCS09Entry) mData.get(mData.size() - 1)).getValue("ContKey"));
						lastContKey = compKey;
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onListCompleted(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		if (requestedWorker instanceof SgwVCS09Worker) {
			ArrayList<SgwEntryBase> showingAreaEntries = ((SgwVCS09Worker) requestedWorker).getShowingAds();
			ArrayList<SgwEntryBase> parsedShowingData = ((SgwVCS09Worker) requestedWorker).getBodyInfo();

			// The header entry's Code picks the path: "200" shows data, "400" empties the list,
			// and any other code shows Message followed by the code in brackets as a toast.
			if (showingAreaEntries.get(0).getValue("Code").equals("200")) {
				if (parsedShowingData != null && parsedShowingData.size() > 0) {
					// A following page is appended and the adapter redrawn; a first page replaces
					// mData, clears lastContKey and re-attaches the adapter.
					if (isPaging) {
						mData.addAll(parsedShowingData);
						mAdapter.setDataSet(mData);
						mAdapter.notifyDataSetChanged();
					} else {
						mData.clear();
						lastContKey = "";
						mData.addAll(parsedShowingData);
						mAdapter.setDataSet(mData);
						lvIssueList.setAdapter(mAdapter);
					}

					// Taken from the request header rather than the sort dialog, so currentOrder
					// changes only once data in the new order arrives.
					currentOrder = (String) requestedItem.getHeaderProperty().get("orderType");

					lvIssueList.setVisibility(View.VISIBLE);
					noDataLinearLayout.setVisibility(View.GONE);
				} else {
					// An empty successful page keeps any rows already shown and shows the no-data
					// text only when nothing is loaded.
					if (mData != null && mData.size() > 0) {
						lvIssueList.setVisibility(View.VISIBLE);
						noDataLinearLayout.setVisibility(View.GONE);
					} else {
						lvIssueList.setVisibility(View.GONE);
						noDataLinearLayout.setVisibility(View.VISIBLE);
					}
				}
			} else if (showingAreaEntries.get(0).getValue("Code").equals("400")) {
				mAdapter.removeAllEntry();
				noDataLinearLayout.setVisibility(View.VISIBLE);
				lvIssueList.setVisibility(View.GONE);
			} else {
				Utility.showToast(this, showingAreaEntries.get(0).getValue("Message") + " [" + showingAreaEntries.get(0).getValue("Code")
						+ "]", Toast.LENGTH_SHORT);
			}
		}
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		// Each failure path clears lastContKey so the next scroll to the bottom can request the
		// same page again.
		lastContKey = "";
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		Utility.showToast(this, getResources().getString(R.string.err_request_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		Utility.showToast(this, getResources().getString(R.string.err_network_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		lastContKey = "";
		Utility.showToast(this, getResources().getString(R.string.err_parse_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}
}
