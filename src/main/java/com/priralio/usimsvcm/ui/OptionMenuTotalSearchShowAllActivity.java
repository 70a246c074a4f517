/*
 * Shows every result of a keyword search in one category, chosen by the "searchType" extra, and
 * opens the matching detail screen when a result is tapped. onCreate reads the extras, initViews
 * picks a grid ("U") or a list for the other types and sets categoryCode, and requestVSQ01 asks
 * for the first page. onListCompleted appends each page's rows to the shared entries list and
 * binds or refreshes the adapter. onScroll asks for the next page with the last row's continuation
 * key, and isPaging tells onListCompleted whether to bind the adapter or refresh it.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVSQ01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuTotalSearchShowAllGridListAdapter;
import com.priralio.usimsvcm.ui.adapter.OptionMenuTotalSearchShowAllListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for the progress dialog's cancel, the close button, scrolling,
 * item taps, request results, dialog buttons and in-row button taps.
 */
public class OptionMenuTotalSearchShowAllActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentListListener,
		ICustomDialogBtnListener, IOnSubBtnInItemClickListener {

	private Button closeButton;
	private TextView keywordText;
	private TextView categoryTitleText;

	private TotalSearchShowAllRefreshReceiver receiver;
	private String searchKeyword;
	private String searchType;

	private ListView listView;
	private OptionMenuTotalSearchShowAllListAdapter listAdapter;
	/**
	 * Category sent in the request URL and used to pick the adapter: initViews sets "01" for M,
	 * "02" for C, "03" for G and "04" for U.
	 */
	String categoryCode;
	private GridView gridView;

	private Handler uiHandler = new Handler();
	/**
	 * Rows from every page loaded so far, in order; the adapters receive this same list through
	 * setDataSet, and tap positions index into it directly.
	 */
	ArrayList entries = new ArrayList();
	/**
	 * False after the first request (empty contKey), true after a continuation request;
	 * onListCompleted uses it to choose between setAdapter and notifyDataSetChanged.
	 */
	private boolean isPaging = false;
	/**
	 * Continuation key of the last page requested; onScroll fires many times while the end is
	 * visible, and this keeps the same page from being requested twice.
	 */
	private String lastContentKey = "";
	private DatabaseManager databaseManager;
	OptionMenuTotalSearchShowAllGridListAdapter gridAdapter;

	/**
	 * Needs searchType already set, since every branch calls equals on it; for example "U" shows
	 * the grid, builds the grid adapter and sets categoryCode to "04".
	 */
	private void initViews() {

		closeButton = (Button) findViewById(R.id.oe_close_button);
		closeButton.setOnClickListener(this);

		keywordText = (TextView) findViewById(R.id.keyword_text);
		keywordText.setText("'" + searchKeyword);

		categoryTitleText = (TextView) findViewById(R.id.category_title_text);
		if (searchType.equals("U")) {
			gridView = (GridView) findViewById(R.id.gridview);
			gridView.setOnScrollListener(this);
			gridView.setOnItemClickListener(this);
			gridView.setVisibility(View.VISIBLE);

			gridAdapter = new OptionMenuTotalSearchShowAllGridListAdapter(getLayoutInflater());
			categoryTitleText.setText("' " + getString(R.string.upik_label_usage_list));
			categoryCode = "04";
		} else {
			listView = (ListView) findViewById(R.id.listview);
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(this);
			listView.setVisibility(View.VISIBLE);
			listAdapter = new OptionMenuTotalSearchShowAllListAdapter(this, this);

			if (searchType.equals("M")) {
				categoryTitleText.setText("' " + getString(R.string.upik_label_membership));
				categoryCode = "01";
			} else if (searchType.equals("C")) {
				categoryTitleText.setText("' " + getString(R.string.upik_label_coupon));
				categoryCode = "02";
			} else if (searchType.equals("G")) {
				categoryTitleText.setText("' " + getString(R.string.upik_label_gift));
				categoryCode = "03";
			}
		}
	}

	/**
	 * The tag passed to show is what onDialogBtnClick later checks with getTag to know which
	 * dialog was answered.
	 */
	private void showCustomDialog(String tag, Bundle extra) {
		CustomDialog custom = new CustomDialog();
		custom.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {
			custom.setTypeWithData(100, getString(R.string.upik_error),
					getString(R.string.upik_service_connect_fail), null, getString(R.string.upik_label_restart),
					getString(R.string.upik_close));
		}
		custom.show(getSupportFragmentManager(), tag);
	}

	/**
	 * Looks the coupon up in the local database, reading the simple-coupon table when the member
	 * status is "10" and the full coupon table otherwise, then passes its key, name and NFC type
	 * to the detail screen.
	 */
	public void moveCouponDetail(String couponId) {

		ArrayList paramList = new ArrayList();
		paramList.add(couponId);

		int resultCode;
		ArrayList result;
		if (databaseManager.getMemberStatus().equals("10")) {
			result = databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, paramList);
		} else {
			result = databaseManager.requestDataBase(RequestTypeDb.readCoupon, paramList);
		}
		String couponName = "";
		String couponKey = "";
		String nfcType = "";
		boolean isNotExpired = false;

		if (result != null && result.size() > 0) {
			// with several entries, prefer the first one that has not expired yet
			if (result.size() > 1) {
				for (int i = 0; i < result.size(); i++) {
					String endDate = (String) ((HashMap) result.get(i)).get("EndDate");
					// The first eight characters of EndDate are read as a number and compared with
					// the current date as a number; a row with no EndDate or a shorter one counts
					// as not expired, and so does a row whose end equals today, since the test is
					// strictly less.
					if (endDate != null && endDate.length() >= 8
							&& Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility
									.getCurrentDate())) {
						continue;
					}

					couponKey = (String) ((HashMap) result.get(i)).get("CouponKey");
					couponName = (String) ((HashMap) result.get(i)).get("CouponName");
					nfcType = (String) ((HashMap) result.get(i)).get("NfcType");
					isNotExpired = true;

					if (TextUtils.isEmpty(couponKey)) {
						couponKey = "";
					}

					break;
				}
			}

			// With exactly one row the loop above is skipped, and with several rows that are all
			// expired no row is chosen, so both cases fall back to row 0.
			if (!isNotExpired) {
				couponKey = (String) ((HashMap) result.get(0)).get("CouponKey");
				couponName = (String) ((HashMap) result.get(0)).get("CouponName");
				nfcType = (String) ((HashMap) result.get(0)).get("NfcType");
				if (TextUtils.isEmpty(couponKey)) {
					couponKey = "";
				}
			}

			// Owner "10" tells the detail screen the coupon is stored locally, "30" that it was
			// not found.
			resultCode = 10;
		} else {
			resultCode = 30;
		}

		Intent intent = new Intent(this, CouponDetailActivity.class);

		intent.putExtra("coupon_id", couponId);
		intent.putExtra("coupon_key", couponKey);
		intent.putExtra("coupon_name", couponName);
		intent.putExtra("nfc_type", nfcType);
		intent.putExtra("owner", String.valueOf(resultCode));
		startActivity(intent);

	}

	/**
	 * A null database result sends content status "80"; otherwise the ContentStatus of row 0 is
	 * sent, with resultCode serving as that index.
	 */
	public void moveCouponStoreDetail(String couponId) {
		Intent intent = null;

		int resultCode;
		ArrayList result;

		result = databaseManager.requestDataBase(RequestTypeDb.readGiftU, couponId);

		resultCode = 0;
		intent = new Intent(this, StoreCouponDetailActivity.class);

		if(result == null)
			intent.putExtra("content_status", "80");
		else
			intent.putExtra("content_status", (String) ((HashMap) result.get(resultCode)).get("ContentStatus"));

		intent.putExtra("coupon_id", couponId);
		startActivity(intent);

	}

	/**
	 * When the membership is stored locally, its card fields are passed with owner "10"; otherwise
	 * only the id is passed with owner "30".
	 */
	public void moveMembershipDetail(String membershipId) {
		ArrayList result;
		result = databaseManager.requestDataBase(RequestTypeDb.readMembership, membershipId);

		Intent intent = new Intent(this, MembershipDetailActivity.class);

		intent.putExtra("membershipId", membershipId);

		if (result != null && result.size() > 0) {
			intent.putExtra("membershipName", (String) ((HashMap) result.get(0)).get("CardName"));
			intent.putExtra("owner", "10");

			intent.putExtra("RegisterYn", (String) ((HashMap) result.get(0))
					.get("RegisterYn"));
			intent.putExtra("thumbnailUrl", (String) ((HashMap) result.get(0))
					.get("ThumbnailUrl"));

			intent.putExtra("nfctype", (String) ((HashMap) result.get(0))
					.get("NfcType"));
			intent.putExtra("viewtype", (String) ((HashMap) result.get(0))
					.get("ViewType"));
			intent.putExtra("directType", (String) ((HashMap) result.get(0))
					.get("DirectMembershipType"));
		} else {
			intent.putExtra("owner", "30");
		}
		startActivity(intent);
	}

	/**
	 * The stored stamp name is preferred; when the stamp is not stored, the name from the search
	 * row is used and owner becomes "30".
	 */
	public void moveStampDetail(String stampId, String stampName) {
		Intent intent = null;
		ArrayList result = null;

		result = databaseManager.requestDataBase(RequestTypeDb.readStamp, stampId);
		int owner = 10;
		intent = new Intent(this, StampDetailActivity.class);

		if (result != null && result.size() > 0) {
			String savedStampName = (String) ((HashMap) result.get(0)).get("StampName");
			intent.putExtra("stamp_name", savedStampName);
			owner = 10;
			intent.putExtra("owner", String.valueOf(owner));
		} else {
			owner = 30;
			intent.putExtra("stamp_name", stampName);
			intent.putExtra("owner", String.valueOf(owner));
		}

		if (intent != null) {
			intent.putExtra("stamp_id", stampId);
			startActivity(intent);
		}

	}

	/**
	 * Called when the progress dialog shown in onCreate is cancelled, so backing out also cancels
	 * the pending request.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		}
	}

	/**
	 * The receiver is registered before the layout is set and is unregistered in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter();
		receiver = new TotalSearchShowAllRefreshReceiver(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		this.registerReceiver(receiver, filter);

		setContentView(R.layout.activity_total_search_show_all);

		databaseManager = DatabaseManager.getSingleton(this);

		// searchType and searchKeyword must be read before initViews, which
		// branches on searchType.
		Intent i = getIntent();
		this.searchType = i.getStringExtra("searchType");
		this.searchKeyword = i.getStringExtra("searchKeyword");

		initViews();

		// Passing this as the cancel listener routes a cancelled progress dialog to onCancel.
		ProgressDialogUtility.showProgressDialog(this, this, "");

		// An empty continuation key requests the first page and leaves isPaging false.
		requestVSQ01("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and the reset keep a second call from unregistering the receiver twice.
		if (receiver != null) {
			receiver.clearAbortBroadcast();
			this.unregisterReceiver(receiver);
			receiver = null;
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/**
	 * For the session-expired dialog, button count 2 broadcasts a restart, while 1 and 100 both
	 * call IntroActivity.UsimWalletFinish; every dialog is dismissed afterwards.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnCount, boolean data, int seq, ArrayList list) {

		if (dialog.getTag().equals("sessionExpiredDialog")) {

			if (btnCount == 2) {
				this.sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (btnCount == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (btnCount == 100) {
				IntroActivity.UsimWalletFinish();
			}

		}

		dialog.dismiss();
	}

	@Override
	public void onGridItemButtonClick(int position, int subBtnNum) {
	}

	/**
	 * The tapped position is used as an index into entries. In M results a ContentType of "M"
	 * opens membership detail and anything else opens stamp detail. C and G both open coupon
	 * detail, and U opens the place detail with placeType "10".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		SgwVSQ01Entry entry = (SgwVSQ01Entry) entries.get(position);

		if (searchType.equals("M")) {
			String contentId = entry.getValue("ContentId");
			String name = entry.getValue("ContentName");
			String type = entry.getValue("ContentType");
			if (type.equals("M")) {
				moveMembershipDetail(contentId);
			} else {
				moveStampDetail(contentId, name);
			}
		} else if (searchType.equals("C")) {
			String contentId = entry.getValue("ContentId");
			moveCouponDetail(contentId);
		} else if (searchType.equals("G")) {
			String contentId = entry.getValue("ContentId");
			moveCouponDetail(contentId);
		} else if (searchType.equals("U")) {
			Intent intent = new Intent(this, UsePlaceDetailActivity.class);
			String name = entry.getValue("PlaceName");
			String placeId = entry.getValue("PlaceId");
			intent.putExtra("usePlaceName", name);
			intent.putExtra("usePlaceId", placeId);
			intent.putExtra("placeType", "10");
			this.startActivity(intent);
		}

	}

	/**
	 * The first showingAds entry carries the result Code and Message, and the first bodyInfo entry
	 * holds this page's rows as its children; the progress dialog is dismissed on every path.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
		if (worker instanceof SgwVSQ01Worker) {
			ArrayList showingAds = ((SgwVSQ01Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVSQ01Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

				// An empty page leaves entries and the adapter untouched.
				if (((ExpandableDataEntry) bodyInfo.get(0)).getChildEntries().size() > 0) {

					entries.addAll(((ExpandableDataEntry) bodyInfo.get(0)).getChildEntries());

					// Category "04" is only set in grid mode, so this branch uses the grid and the
					// other branch uses the list.
					if (categoryCode.equals("04")) {
						gridAdapter.setDataSet(entries);
						// The first page binds the adapter to the view; later pages only notify
						// it, so the view is not reset to the top.
						if (isPaging) {
							gridAdapter.notifyDataSetChanged();
						} else {
							gridView.setAdapter(gridAdapter);
						}
					} else {
						listAdapter.setDataSet(entries);
						if (isPaging) {
							listAdapter.notifyDataSetChanged();
						} else {
							listView.setAdapter(listAdapter);
						}
					}
				}
			} else {
				// A non-200 code shows the server message followed by the code in brackets, such
				// as "Message [500]".
				Utility.showToast(this,
						((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
								+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]",
						Toast.LENGTH_SHORT);
			}
		}

		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// A failed list request only removes the progress dialog and shows no message.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.upik_message_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.upik_message_not_wait_later), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.upik_message_connect_fail), Toast.LENGTH_SHORT);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * The test is true once the last row is on screen: with 20 rows, 8 visible and the first
	 * visible at 12, 12 >= 20 - 8 holds; the non-zero and non-empty checks skip the calls made
	 * before any data arrives.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// at the end of the list, load the next page if the server reports more
		if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && entries != null
				&& entries.size() > 0) {
			// The last loaded row carries the paging fields: ContYn "Y" means more pages exist,
			// and ContKey is the key for the next one.
			SgwVSQ01Entry entry = (SgwVSQ01Entry) entries.get(entries.size() - 1);
			String contKey = entry.getValue("ContKey");
			String contYn = entry.getValue("ContYn");

			if (contYn.equals("Y")) {
				if (!contKey.equals(lastContentKey)) {
					requestVSQ01(contKey);
					lastContentKey = contKey;
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);

	}

	/**
	 * Does the same as onItemClick for M, C and G; only the list adapter is built with this as its
	 * in-row button listener, so U, which uses the grid, has no branch here.
	 */
	@Override
	public void onSubBtnInItemClick(BaseAdapter adapter, View view, int position) {
		SgwVSQ01Entry entry = (SgwVSQ01Entry) entries.get(position);
		if (searchType.equals("M")) {
			String contentId = entry.getValue("ContentId");
			String name = entry.getValue("ContentName");
			String type = entry.getValue("ContentType");
			if (type.equals("M")) {
				moveMembershipDetail(contentId);
			} else {
				moveStampDetail(contentId, name);
			}
		} else if (searchType.equals("C")) {
			String contentId = entry.getValue("ContentId");
			moveCouponDetail(contentId);
		} else if (searchType.equals("G")) {
			String contentId = entry.getValue("ContentId");
			moveCouponDetail(contentId);
		}
	}

	/**
	 * The keyword is URL-encoded as UTF-8, so "a b" is sent as "a+b", and then fills the service
	 * URL format with the server URL, keyword, categoryCode and contKey; results come back to this
	 * activity's callbacks, with uiHandler passed along.
	 */
	public void requestVSQ01(String contKey) {
		String serviceUrl = getResources().getString(R.string.service_sgw_search_shopping_key);

		String encodedKeyword = "";
		try {
			encodedKeyword = URLEncoder.encode(this.searchKeyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		RequestHelper.requestSgw("VSQ01", String.format(serviceUrl, RequestHelper.getMembershipServerURL(),
				encodedKeyword, categoryCode, contKey), this, null, this.uiHandler);

		// The paging flag follows the key of the latest request, so an empty key marks a
		// first-page load that binds a new adapter.
		if (contKey.equals("")) {
			isPaging = false;
		} else {
			isPaging = true;
		}
	}

}
