/*
 * Shows a paged list of coupons tied to the store given by the "storeId" extra, lets the user open
 * a coupon's detail screen, and drives the coupon issue flow for a tapped row's button. The list
 * comes from VCQ20 requests: the first load replaces the list, and reaching the bottom requests
 * the next page with the last entry's ContKey. Thumbnails for visible rows are fetched by a task
 * that runs after 500 ms without scrolling. Issuing sends VCA03, and its reply leads to one of
 * three paths: the membership connect dialog; sending the coupon's Apdu to the chip (command 8)
 * and then an ACK; or a direct local insert and an ACK. The issued coupon is kept in
 * mBodyCouponIssued between these callbacks. A successful ACK broadcasts ACTION_CONTENTS_REFRESH,
 * which this activity's own receiver also gets, so the issued row is marked with Owner "10".
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVCA03Worker;
import com.priralio.usimsvcm.model.SgwVCQ20Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;
import com.priralio.usimsvcm.ui.adapter.TodayHotDetailRelationAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.CouponHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.ListViewHelper;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives callbacks from the network workers (IContentListListener), the chip library
 * (IChipDataListener), the adapter's in-row button and the session-expired CustomDialog, so one
 * instance handles the whole issue flow.
 */
public class TodayHotDetailRelationActivity extends SmartwalletActivity implements
OnClickListener, OnItemClickListener, OnScrollListener,
IContentListListener, IChipDataListener, IOnSubBtnInItemClickListener, OnCancelListener,
ICustomDialogBtnListener {

	// Listener의 리스트를 업데이트 하기위한 브로드케스팅 클래스 선언
	private intentReceiver receiver;
	/**
	 * Shared database singleton; used for the service flag, for looking up stored coupons when a
	 * row is tapped, and for inserting issued coupons.
	 */
	private DatabaseManager mCommDb;

	private LinearLayout mBackButton;
	private TextView mTitleTextView;
	/**
	 * The single pending thumbnail task; it is removed before a new one is posted, so only the
	 * latest scroll position triggers downloads.
	 */
	private Runnable thumbnailDownloadRunnable;

	private ListView mListView;
	private LinearLayout mEmptyView;
	private TodayHotDetailRelationAdapter mAdapter;

	private final int DIALOG_MEMBERSHIP_APPLY_NOTI = 0;
	/**
	 * Passed to every RequestHelper call, so worker and chip results come back through this
	 * handler.
	 */
	private Handler mHandler = new Handler();
	/**
	 * URLs whose thumbnail downloads are in flight; guarded by synchronizing on the list itself,
	 * because the delayed task and thumbnailListener both change it.
	 */
	private ArrayList<String> requestThumbnailUrls = new ArrayList<String>();
	/**
	 * Set by requestVCQ20 (true when a ContKey is given) and read by onListCompleted to decide
	 * between appending the next page and replacing the list.
	 */
	private boolean isAddedVCQ20RequestData = false;
	/**
	 * ContKey of the last page requested, so repeated onScroll calls at the bottom do not request
	 * the same page twice; reset to "" when a first page replaces the list.
	 */
	private String beforeContKey = "";

	private ArrayList<SgwVCQ20Entry> mBodyCoupon = new ArrayList<SgwVCQ20Entry>();
	/**
	 * Body of the latest VCA03 reply. Index 0 is read later by the chip callbacks and the ACK
	 * reply handler, so it must stay set until the issue flow ends.
	 */
	private ArrayList<SgwVCA03Entry> mBodyCouponIssued = new ArrayList<SgwVCA03Entry>();
	private String mStoreId = "";
	private String mEventId = "";
	private String mEventPath = "";
	/**
	 * CardId from a VCA03 reply with ConnectYn "Y"; read when the dialog's yes button is clicked,
	 * not when the dialog is built.
	 */
	private String mConnectCardId= "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todayhot_detail_relation);
		// The receiver is registered here and unregistered in onDestroy; this activity also sends
		// ACTION_CONTENTS_REFRESH itself after a successful ACK, so it receives its own broadcast.
		mCommDb = DatabaseManager.getSingleton(this);

		IntentFilter filter = new IntentFilter();
		receiver = new intentReceiver();
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		registerReceiver(receiver, filter);

		// These extras are null when the caller leaves them out; mStoreId goes into the VCQ20 URL,
		// and the event id and path go to the detail screen and to the ACK URL.
		mStoreId = getIntent().getStringExtra("storeId");
		mEventId = getIntent().getStringExtra("eventId");
		mEventPath = getIntent().getStringExtra("eventPath");

		// navigator bar items
		mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		mBackButton.setOnClickListener(this);

		mTitleTextView = (TextView) findViewById(R.id.sub_title_name);
		mTitleTextView.setText(getString(R.string.todayhot_relation_coupon));

		mListView = (ListView) findViewById(R.id.todayhot_detail_relation_listview);

		// The adapter reports its row button through onSubBtnInItemClick; scroll events drive both
		// paging and thumbnail loading.
		mAdapter = new TodayHotDetailRelationAdapter(this, getLayoutInflater());
		mAdapter.setOnSubBtnClickListener(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mEmptyView = (LinearLayout) findViewById(R.id.todayhot_detail_relation_empty_layout);
		// Empty ContKey means a first-page load, so the reply replaces the list.
		requestVCQ20("", "", "");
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
	protected void onDestroy() {
		super.onDestroy();

		// 다른 서브 타이틀에서 broadcast 리스너를 가진 경우 onDestory시 unregister를 반드시 해야
		// context 누수 없음
		if (receiver != null) {
			// The receiver is set to null after unregistering, so a second pass skips
			// unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
			// registered.
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Builds a borderless dialog for the id passed to showDialog. Only
	 * DIALOG_MEMBERSHIP_APPLY_NOTI gets a content view; any other id returns an empty dialog. The
	 * framework reuses a dialog once it is created, which works here because the yes button reads
	 * mConnectCardId when clicked.
	 */
	@Override
	protected Dialog onCreateDialog(int id, final Bundle args) {
		final Dialog dialog = new Dialog(this);
		View contentView = null;
		switch (id) {
		case DIALOG_MEMBERSHIP_APPLY_NOTI:
			contentView = getLayoutInflater().inflate(R.layout.dialog_todayhot_apply, null);
			TextView title = (TextView) contentView.findViewById(R.id.dialog_todayhot_apply_title);
			title.setText(getString(R.string.membership_connect_dialog_title));

			TextView content = (TextView) contentView.findViewById(R.id.dialog_todayhot_apply_text);
			content.setText(getString(R.string.membership_connect_dialog_body));

			Button cancelButton = (Button) contentView.findViewById(R.id.dialog_todayhot_apply_button_right);
			cancelButton.setText(getString(R.string.no));
			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissDialog(DIALOG_MEMBERSHIP_APPLY_NOTI);
				}
			});

			Button applyButton = (Button) contentView.findViewById(R.id.dialog_todayhot_apply_button_left);
			applyButton.setText(getString(R.string.yes));
			applyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the membership screen for the card named in the last VCA03 reply, then
					// dismisses the dialog.
					Intent intent = new Intent(TodayHotDetailRelationActivity.this, MembershipDetailActivity.class);
					intent.putExtra("membershipId", mConnectCardId);
					startActivity(intent);
					dismissDialog(DIALOG_MEMBERSHIP_APPLY_NOTI);
				}
			});

			// Returns true for every key, so all keys are consumed; only BACK, on release,
			// dismisses the dialog.
			dialog.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					switch (event.getAction()) {
					case KeyEvent.ACTION_DOWN:
						break;
					case KeyEvent.ACTION_UP:
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dismissDialog(DIALOG_MEMBERSHIP_APPLY_NOTI);
						}
						break;
					}

					return true;
				}
			});
			break;
		default:
			break;
		}

		// requestWindowFeature must run before content is set, so it comes before setContentView
		// below.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Transparent window background, so only the inflated layout's own background is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); 
		dialog.setCanceledOnTouchOutside(false);

		if (contentView != null) {
			dialog.setContentView(contentView);  
		}

		dialog.getWindow().getAttributes().dimAmount=0.7f;
		return dialog;
	}

	// 쿠폰 발급 상테 로컬 브로드케스팅
	private void refreshData(ArrayList<String> refreshList) {
		boolean checkNoti = false;

		if (refreshList == null || refreshList.size() < 2 || refreshList.get(1) == null) {
			return;
		}

		for (int i=0; i<mBodyCoupon.size(); i++) {
			SgwVCQ20Entry couponEntry = mBodyCoupon.get(i);
			String[] couponId = refreshList.get(1).split("_");
			if (couponEntry.getValue("CouponId").equals(couponId[0])) {

				couponEntry.setValue("Owner", "10");
				checkNoti = true;
				break;
			}
		}

		if (checkNoti == true) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other views that use this listener do nothing.
		if (v == mBackButton) {
			finish();
		}
	}

	/**
	 *
	 * Scroll interface
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Cancelled on every scroll callback, so thumbnails load only after the list stays still
		// for 500 ms.
		view.removeCallbacks(thumbnailDownloadRunnable);

		// count is the number of rows not on screen; firstVisibleItem >= count means the last row
		// is visible. Example: 20 rows with 6 visible gives count 14, so paging is tried once the
		// first visible row is 14 (rows 14–19 shown).
		int count = totalItemCount - visibleItemCount;

		// feature thumbnail check
		final int FEATURE_MARGIN = 0;
		// With a margin of 0 the range is just the visible rows; lastItemIndex is one past the
		// last visible row, and requestThumbnail skips indexes at or beyond getCount.
		int firstItemIndex = firstVisibleItem + FEATURE_MARGIN;
		int lastItemIndex = (firstVisibleItem + visibleItemCount) + FEATURE_MARGIN;

		if (view == mListView) {

			// 리스트 페이징 처리  
			if(firstVisibleItem >= count && totalItemCount != 0) {
				// The next page is requested only when the last entry has ContYn "Y" and its
				// ContKey differs from the one already requested. The early return skips the
				// thumbnail request for this callback; later scroll callbacks handle the new rows.
				if (mBodyCoupon != null && mBodyCoupon.size() > 0) {
					String contKey = mBodyCoupon.get(mBodyCoupon.size() - 1).getValue("ContKey");
					if (mBodyCoupon.get(mBodyCoupon.size() - 1).getValue("ContYn").equals("Y")) {
						if (!contKey.equals(beforeContKey)) {
							requestVCQ20("","",contKey);
							beforeContKey = contKey;
							return;
						}
					}
				}
			}
			requestThumbnail(mListView, firstItemIndex, lastItemIndex);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 *
	 * Item Click interface
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// position indexes mBodyCoupon directly, which matches because the adapter is given
		// mBodyCoupon through setDataSet.
		Intent intent = new Intent(this, CouponDetailActivity.class);
		SgwVCQ20Entry entry = mBodyCoupon.get(position);
		// For a row with Owner "10", stored coupons with this CouponId are read from the local
		// database so their CouponKey can be passed on.
		if (entry.getValue("Owner").equals("10")) {
			ArrayList<String> requestData = new ArrayList<String>();
			requestData.add(entry.getValue("CouponId"));
			ArrayList<HashMap<String, String>> checkEntry = (ArrayList<HashMap<String, String>>) mCommDb.requestDataBase(RequestTypeDb.readCoupon, requestData);
			if (checkEntry != null) {
				// With several stored rows, the first row whose EndDate is not earlier than today
				// is used. The first 8 characters of EndDate are parsed as an int and compared
				// with the parsed TimeUtility.getCurrentDate(). A row with a null EndDate, or one
				// shorter than 8 characters, counts as current.
				if (checkEntry.size() > 1) {
					boolean termCheck = false;

					for (int i=0; i<checkEntry.size(); i++) {
						String checkEntryEndDate = checkEntry.get(i).get("EndDate");
						// 기간이 지난 쿠폰은 건너뛴다
						if (checkEntryEndDate != null && checkEntryEndDate.length() >= 8
								&& Integer.parseInt(checkEntryEndDate.substring(0, 8)) <
									Integer.parseInt(TimeUtility.getCurrentDate())) {
							continue;
						}
						termCheck = true;

						if (checkEntry != null && !checkEntry.get(i).get("CouponKey").isEmpty()) {
							intent.putExtra("couponKey", checkEntry.get(i).get("CouponKey"));
						} else {
							intent.putExtra("couponKey", "");
						}
						break;
					}
					// If every stored row has ended, the first row's key is used.
					if (termCheck == false) {
						if (checkEntry != null && !checkEntry.get(0).get("CouponKey").isEmpty()) {
							intent.putExtra("couponKey", checkEntry.get(0).get("CouponKey"));
						} else {
							intent.putExtra("couponKey", "");
						}
					}
				} else {
					// With a single stored row, its key is used whatever its end date.
					if (checkEntry != null && !checkEntry.get(0).get("CouponKey").isEmpty()) {
						intent.putExtra("couponKey", checkEntry.get(0).get("CouponKey"));
					} else {
						intent.putExtra("couponKey", "");
					}
				}
			}
		} 
		// These extras are always sent; couponKey is only added for Owner "10" rows that were
		// found in the database.
		intent.putExtra("couponId", entry.getValue("CouponId"));
		intent.putExtra("couponName", entry.getValue("CouponName"));
		intent.putExtra("nfctype", entry.getValue("NfcType"));
		intent.putExtra("owner", entry.getValue("Owner"));
		intent.putExtra("eventId", mEventId);
		intent.putExtra("eventPath", mEventPath);
		startActivity(intent);
	}

	@Override
	public void onSubBtnInItemClick(BaseAdapter adapter, View v, int position) {
		// When the service flag is "Y", the provisioning screen opens instead of issuing, with
		// request code 0.
		if (mCommDb.getServiceYackYn().equals("Y")) {
			Intent intent = new Intent(this, SmartwalletProvisionActivity.class);
			startActivityForResult(intent, 0);
		} else {
			// Otherwise the tapped row's CouponId is issued through VCA03.
			requestVCA03(mBodyCoupon.get(position).getValue("CouponId"));
		}
	}

	/**
	 * Debounces thumbnail loading: the previous task is removed and a new one is posted to run on
	 * the list after 500 ms. When it runs, it cancels every download still recorded as in flight,
	 * then requests each row in the range that has a URL but no cached path.
	 */
	public void requestThumbnail(final ListView listview, final int firstItemIndex, final int lastItemIndex) {

		listview.removeCallbacks(thumbnailDownloadRunnable);

		// Download Thumbnail Start
		thumbnailDownloadRunnable = new Runnable() {

			@Override
			public void run() {

				// Download Thumbnail
				if (mListView != null) {
					ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();

					// Locked because thumbnailListener removes URLs from the same list as
					// downloads finish.
					synchronized (requestThumbnailUrls) {
						if (requestThumbnailUrls.isEmpty() == false) {
							for (String url : requestThumbnailUrls) {
								if (TextUtils.isEmpty(url) == false) {
									worker.cancel(url);
								}
							}
							requestThumbnailUrls.clear();
						}
					}

					if (listview == mListView) {
						for (int i=firstItemIndex; i<=lastItemIndex; i++) {
							// Guards against indexes past the end, since lastItemIndex can exceed
							// the last row.
							if (i < mAdapter.getCount()) {
								String url = mAdapter.getUrl(i);
								String path = mAdapter.getThumbnailPath(url);

								// A null path means the image is not cached yet, so only these
								// rows are downloaded.
								if (TextUtils.isEmpty(url) == false && path == null) {
									HashMap<String, String> requestProperty = new HashMap<String, String>();
									String couponId = mAdapter.getCouponID(i);
									requestProperty.put("CouponId", couponId);

									boolean isRequested = RequestHelper.requestThumbnail(
											url,
											i,
											false,
											false,
											0, 0,
											thumbnailListener,
											requestProperty,
											TodayHotDetailRelationActivity.this,
											mListView);

									// A URL is recorded only when RequestHelper accepted the
									// request, so the next cancel pass touches real requests only.
									if (isRequested) {
										synchronized (requestThumbnailUrls) {
											requestThumbnailUrls.add(url);
										}
									}
								}
							}
						}
					}
				}
			}
		};

		listview.postDelayed(thumbnailDownloadRunnable, 500);

	}

	/**
	 * Removes the finished URL from the in-flight list first. The image is applied only if the
	 * request came from this list and the row at that position still has the same URL, because the
	 * rows may have changed after paging or a reload. Rows that are off screen (null view) are
	 * skipped.
	 */
	private IThumbnailListener thumbnailListener = new IThumbnailListener() {

		@Override
		public void onThumbnailDownloaded(ThumbnailRequest request) {

			String requestUrl = request.url.toString();
			synchronized (requestThumbnailUrls) {
				requestThumbnailUrls.remove(requestUrl);
			}

			if (request.listView == mListView) { 	
				String url = mAdapter.getUrl(request.position);
				if (requestUrl.equals(url)) {
					String path = request.getPath();
					if (path != null) {
						View v = ListViewHelper.getListViewAtPosition(mListView, request.position);
						if (v != null) {
							CouponHolder holder = (CouponHolder) v.getTag();
							ImageView image = holder.couponImgView;

							mAdapter.setThumbnailChche(image, url);
						}
					}
				}
			} 
		}
	};

	// VCQ20 쿠폰 혜택 상세 정보 조회 요청
	private void requestVCQ20(String searchName, String category, String contKey) {
		// Format arguments in order: server URL, store id, URL-encoded search name, category and
		// ContKey. If encoding throws, the search name stays "".
		String url = getString(R.string.request_VCQ20);
		String encodingSearchName = "";
		try {
			encodingSearchName = URLEncoder.encode(searchName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		url = String.format(url, RequestHelper.getMembershipServerURL(), mStoreId, encodingSearchName, category, contKey);

		// Empty ContKey marks a first-page load (replace); any other value marks a next page
		// (append).
		if (contKey.equals("")) {
			isAddedVCQ20RequestData = false;
		} else {
			isAddedVCQ20RequestData = true;
		}
		// The reply comes back in onListCompleted through an SgwVCQ20Worker.
		RequestHelper.requestSgw("VCQ20",url,this,null,mHandler);
	}

	// VCA03 쿠폰 발급 요청
	public void requestVCA03(String couponId) {
		// The progress dialog shown here is dismissed later by the connect-dialog branch, a
		// non-200 VCA03 reply, an ACK reply, chip command 15 or 13 results, onNetworkFailed or
		// onSessionExpired.
		ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.progress_coupon_apply_noti));
		String url = getString(R.string.request_VCA03);
		url = String.format(url, RequestHelper.getMembershipServerURL(), couponId);

		RequestHelper.requestSgw("VCA03",url,this,null,mHandler);
	}

	// 칩에 정보 전송
	private void requestChipData(int command, ArrayList<String> SendChipData) {
		// The command number chosen by the caller comes back as mRequest.command in
		// onChipDataCompleted and onChipDataFailed, which branch on it.
		RequestHelper.requestChipData(this, SendChipData, command, mHandler);
	}

	// 쿠폰 발급후 쿠폰 다운로드 확인에 대한 응답
	private void requestAckCoupon(String couponId, String couponKey, String ack, String recordNum) {
		// Builds the ACK for an issued coupon. A non-empty recordNum is converted with
		// ByteUtil.getHexToDec, and null event fields become "". The header properties carry "ack"
		// so that onListCompleted can read it from the reply's request.
		String url = getString(R.string.request_coupon_ack);
		url = String.format(
				url, 
				RequestHelper.getMembershipServerURL(),
				"VCA03",
				couponId,
				couponKey,
				"",
				ack,
				!recordNum.equals("") ? ByteUtil.getHexToDec(recordNum) : "",
				mEventId != null ? mEventId : "",
						mEventPath != null ? mEventPath : "");

		HashMap<String, String> headerProperty = new HashMap<String, String>();
		headerProperty.put("cardId", couponId);
		headerProperty.put("cardKey", couponKey);
		headerProperty.put("ack", ack);
		headerProperty.put("type", "20");
		RequestHelper.requestSgw("ACK",url,this,headerProperty,mHandler);
	}

	/**
	 * Dispatches on the worker type; each branch reads the status from index 0 of the header
	 * entries.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		if (worker instanceof SgwVCQ20Worker) {
			ArrayList<SgwVCQ20Entry> headerEntry = ((SgwVCQ20Worker)worker).getShowingAds();
			ArrayList<SgwVCQ20Entry> bodyEntry = ((SgwVCQ20Worker)worker).getBodyInfo();
			// Code "200": a next page is appended and redrawn; a first page clears the list,
			// resets beforeContKey and calls setAdapter again, which also puts the list back at
			// the top.
			if (headerEntry.get(0).getValue("Code").equals("200")) {
				if (isAddedVCQ20RequestData) {
					mBodyCoupon.addAll(bodyEntry);
					mAdapter.setDataSet(mBodyCoupon);
					mAdapter.notifyDataSetChanged();
				} else {
					mBodyCoupon.clear();
					beforeContKey = "";
					mBodyCoupon.addAll(bodyEntry);
					mAdapter.setDataSet(mBodyCoupon);
					mListView.setAdapter(mAdapter);
				}
				mEmptyView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			} else if (headerEntry.get(0).getValue("Code").equals("400")) {
				mAdapter.removeAllEntry();
				mEmptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwVCA03Worker) {
			ArrayList<SgwVCA03Entry> headerEntry = ((SgwVCA03Worker)worker).getShowingAds();
			if (headerEntry.get(0).getValue("Code").equals("200")) {
				//멤버십카드 자동 연결 쿠폰 : 멤버십카드 연결 팝업 노출
				mBodyCouponIssued = ((SgwVCA03Worker)worker).getBodyInfo();
				// ConnectYn is compared without regard to case. On "Y" only the connect dialog is
				// shown; no chip write or ACK follows in this branch.
				if (mBodyCouponIssued.get(0).getValue("ConnectYn").toUpperCase().equals("Y")) {
					mConnectCardId = mBodyCouponIssued.get(0).getValue("CardId");

					showDialog(DIALOG_MEMBERSHIP_APPLY_NOTI);
					ProgressDialogUtility.dismissProgressDialog();
				} else {
					//멤버십카드 자동 연결 쿠폰 X, VAS쿠폰 O : 쿠폰정보 Tag 라이브러리로 전송
					String nfcType = mBodyCouponIssued.get(0).getValue("NfcType");
					// NfcType "10" or "20" sends the Apdu with command 8, and the progress dialog
					// stays up until the chip callbacks finish.
					if (nfcType.equals("10") || nfcType.equals("20")) {
						String couponApdu = mBodyCouponIssued.get(0).getValue("Apdu");
						if (couponApdu != null) {
							ArrayList<String> requestData = new ArrayList<String>();
							requestData.add(couponApdu);
							requestChipData(8, requestData);
						}
					} else { //멤버십카드 자동연결 쿠폰 X, VAS쿠폰 X : 발급 결과 ACK 전송
						// Other types are inserted into the local database directly; a non-null
						// insert result sends ACK "Y", otherwise "N", with no record number.
						if (mBodyCouponIssued != null && mBodyCouponIssued.size() != 0) {
							if (mCommDb.requestDataBase(RequestTypeDb.insertCoupon, mBodyCouponIssued.get(0)) != null) {
								requestAckCoupon(
										mBodyCouponIssued.get(0).getValue("CouponId"),
										mBodyCouponIssued.get(0).getValue("CouponKey"),
										"Y",
										"");
							} else {
								requestAckCoupon(
										mBodyCouponIssued.get(0).getValue("CouponId"),
										mBodyCouponIssued.get(0).getValue("CouponKey"),
										"N",
										"");
							}
						}
					}
				}
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwNoBodyWorker) {
			ArrayList<SgwEntryBase> headerEntry = ((SgwNoBodyWorker)worker).getShowingAds();
			if (headerEntry.get(0).getValue("Code").equals("200")) {
				// A "200" reply to an ACK "Y" broadcasts [issue, itemId, C], with itemId
				// "couponId_couponKey" when a key exists. This activity's own receiver turns it
				// into Owner "10" through refreshData. ACK "N" shows the failure toast.
				if (request.getHeaderProperty().get("ack").equals("Y")) {

					String couponId = mBodyCouponIssued.get(0).getValue("CouponId");
					String couponKey = mBodyCouponIssued.get(0).getValue("CouponKey");
					String itemId = couponId;
					if (couponKey != null && couponKey.length() > 0) {
						itemId =  couponId + "_" + couponKey;
					}

					// Broadcast Refresh in My coupon
					Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
					ArrayList<String> entry = new ArrayList<String>();
					entry.add(0, "issue");
					entry.add(1, itemId);
					entry.add(2, "C");
					intent.putStringArrayListExtra("refreshData", entry);
					sendBroadcast(intent);

					Utility.sendWalletDBChangeBroadcast(this, "insert", "ta_my_coupon", couponId);
					Utility.showToast(this, getString(R.string.coupon_apply_success), Toast.LENGTH_SHORT);
				} else {
					Utility.showToast(this, getString(R.string.coupon_apply_fail), Toast.LENGTH_SHORT);
				}
			}
			// The progress dialog is dismissed for every ACK reply, whatever its code.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// Dismisses the progress dialog, because a network failure ends any issue request in
		// flight.
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// Only logs; the list and progress dialog are left as they are.
		Log.d("CHECKS","TodayHotDetailRelationActivity onListFailed");
		
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}

	/**
	 * session 만료 에러 Dialog를 팝업
	 * @param worker
	 * @param request
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		// Shows a CustomDialog tagged "sessionExpiredDialog"; onDialogBtnClick recognises it by
		// that tag.
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog sessionExpiredDialog = new CustomDialog();
		sessionExpiredDialog.setTypeWithData (
				getString(R.string.alram)
				, getString(R.string.session_expired_body)
				,100
				, getString(R.string.finish)
				, getString(R.string.confirm)
				);
		sessionExpiredDialog.show(getSupportFragmentManager(),"sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	/**
	 * Chip Library 전송 성공 콜백
	 * return 값과 실패값을 분기한다
	 */
	@Override
	public void onChipDataCompleted(AbstractContentListWorker mChiWorker, ChipDataRequest mRequest,
			ArrayList<ResponseChipDataEntry> ReceiveChipData) {
		// Branches on the command number given to requestChipData.
		final int command = mRequest.command;

		if (command == 8) {
			// Command 8 with result "9000": chip_response_data is stored as RecordNum and the
			// coupon is inserted locally. A non-null insert result sends ACK "Y" with that record
			// number. Otherwise ACK "N" is sent and the RecordNum is sent back to the chip with
			// command 15.
			if (ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
				if (mBodyCouponIssued != null && mBodyCouponIssued.size() != 0) {
					String recordNum = ReceiveChipData.get(0).getValue("chip_response_data");
					mBodyCouponIssued.get(0).setValue("RecordNum", recordNum);
					if (mCommDb.requestDataBase(RequestTypeDb.insertCoupon, mBodyCouponIssued.get(0)) != null) {
						requestAckCoupon(
								mBodyCouponIssued.get(0).getValue("CouponId"),
								mBodyCouponIssued.get(0).getValue("CouponKey"),
								"Y",
								recordNum);
					} else {
						requestAckCoupon(
								mBodyCouponIssued.get(0).getValue("CouponId"),
								mBodyCouponIssued.get(0).getValue("CouponKey"),
								"N",
								"");

						// 성공 - rnum 값을 넣고 삭제 처리
						ArrayList<String> recordData = new ArrayList<String>();
						recordData.add(mBodyCouponIssued.get(0).getValue("RecordNum"));
						requestChipData(15, recordData);
					}
				}
			} else {
				// Command 8 with any other result sends ACK "N" without a record number.
				requestAckCoupon(
						mBodyCouponIssued.get(0).getValue("CouponId"),
						mBodyCouponIssued.get(0).getValue("CouponKey"),
						"N",
						"");
			}
		} else if (command == 15) {

			// 성공하든 실패하든 삭제를 한 상태이기에 하지만 nfc로 인해 현장에서 사용할 수 없기에 쿠폰발급 실패로 처리한다
			if (ReceiveChipData == null || !ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
				// When the result code is empty the toast shows chip_response_data, otherwise it
				// shows the code.
				if (ReceiveChipData.get(0).getValue("chip_result_code").isEmpty()) {
					Utility.showToast(this, getString(R.string.str_chip_connect_fail) + " (" + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
				} else {
					Utility.showToast(this, getString(R.string.str_chip_connect_fail) + " (" + ReceiveChipData.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
				}
			}
			// Command 15 always dismisses the progress dialog, whether or not the chip step
			// succeeded.
			ProgressDialogUtility.dismissProgressDialog();
		} else if(command == 16) {
			// Command 16 logs a result other than "9000" and always shows the failure toast.
			String resultCode = ReceiveChipData.get(0).getValue("chip_result_code");
			if (!resultCode.equals("9000")) {
				// CHIP 에서 삭제하지 못하는 경우 
				Log.d("CHECKS", "[CHECKS] Failed to delete the coupon data in Chip. ["+resultCode+"]");
			}
			Utility.showToast(this, getString(R.string.coupon_apply_fail), Toast.LENGTH_SHORT);
		} else if(command == 13) {
			// Command 13 handles results the same way as command 15.
			if(ReceiveChipData == null || !ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {

				if (ReceiveChipData.get(0).getValue("chip_result_code").isEmpty()) {
					Utility.showToast(this, getString(R.string.str_chip_connect_fail) + " (" + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
				} else {
					Utility.showToast(this, getString(R.string.str_chip_connect_fail) + " (" + ReceiveChipData.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
				}
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	/**
	 * Chip Library 전송 실패(Exception)시 콜백
	 * 원복을 해야한다
	 * @param mChiWorker
	 * @param mRequest
	 */
	@Override
	public void onChipDataFailed(AbstractContentListWorker mChiWorker, ChipDataRequest mRequest) {
		// For every command except 16, a chip exception sends ACK "N" for the issued coupon; the
		// ACK reply then dismisses the progress dialog.
		int command = mRequest.command;
		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + mRequest.command);
		if (command != 16) {

			requestAckCoupon(
					mBodyCouponIssued.get(0).getValue("CouponId"),
					mBodyCouponIssued.get(0).getValue("CouponKey"),
					"N",
					"");
		}
	}


	@Override
	public void onGridItemButtonClick(int position, int state) {
	}

	/**
	 * 다이얼로그의 onCancel 콜백
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}

	/**
	 * Session 만료 노티를 위한 콜백 메소드
	 */
	@Override
	public void onDialogBtnClick(final CustomDialog customDialog, final int tag,
			final boolean isChecked, int listPositon, final ArrayList data) {
		// Button tag 2 broadcasts ACTION_RESTART; tags 1 and 100 call
		// IntroActivity.UsimWalletFinish.
		if (customDialog.getTag().equals("sessionExpiredDialog")) {
			if(tag == 2){
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			}else if(tag == 1||tag == 100){
				IntroActivity.UsimWalletFinish();
			}
		}
	}

	/**
	 *
	 * 로컬 broadcasting receiver
	 *
	 */
	private class intentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Passes the "refreshData" list to refreshData, which ignores missing or short lists.
			if (intent.getAction().equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
				ArrayList<String> refreshList = intent.getStringArrayListExtra("refreshData");
				refreshData(refreshList);
			}
		}
	}
}
