/*
 * Shows the user's favorite use places as a paged list whose rows can be swiped to delete, with
 * every change going through server requests. onCreate registers a broadcast receiver, wires the
 * views and asks for the first page with an empty continuation key. onScroll then asks for later
 * pages using the ContKey of the last loaded row. Replies arrive in onListCompleted, which tells a
 * list reply from a delete reply by worker type, and requestMore decides whether a page is
 * appended or replaces the list. A delete carries its row position in a request header, so the
 * reply can remove that row and broadcast a refresh.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVDQ07Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuFavoriteUsePlaceAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for dialog cancel, clicks, scrolling, item clicks, request
 * results and custom dialog buttons, so all of these callbacks share the fields below.
 */
public class OptionMenuFavoriteUsePlaceActivity extends SmartwalletActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

	private LinearLayout layRoot;

	private Button btnBack;
	private TextView tvTitle;
	private SwipeMenuListView lvContent;
	private OptionMenuFavoriteUsePlaceAdapter adapter;
	/**
	 * Registered in onCreate and unregistered, then nulled, in onDestroy; the null check there
	 * keeps unregisterReceiver from running twice.
	 */
	private OptionMenuFavoriteUsePlaceReceiver receiver;

	private DatabaseManager dbManager;
	private LinearLayout layContentNull;

	/**
	 * Passed to every RequestHelper.requestSgw call made by this screen.
	 */
	private Handler handler = new Handler();

	/**
	 * Holds SgwVDQ07Entry rows in display order. Item clicks, the scroll check and delete replies
	 * all index into it by list position, so its order must match what the adapter shows.
	 */
	ArrayList arrUsePlaceList = new ArrayList();
	/**
	 * ContKey of the last continuation request sent from onScroll. Repeated scroll events at the
	 * bottom see the same key and send nothing. Any failed list request resets it to "", so
	 * scrolling can ask for that page again.
	 */
	private String lastContkey = "";
	/**
	 * Written by requestUsePlaceList: false for a first-page request (empty key), true for a
	 * continuation; onListCompleted reads it to append or replace.
	 */
	private boolean requestMore = false;

	/**
	 * Must run after setContentView, since every findViewById here depends on the inflated layout.
	 * Besides the adapter, the list gets a swipe menu creator and a menu-click listener, which
	 * carry the delete gesture.
	 */
	private void onRedirectPms() {
		layRoot = (LinearLayout) findViewById(R.id.layOptionMenuRoot);
		layRoot.setBackgroundColor(Color.parseColor("#00cccb"));

		btnBack = (Button) findViewById(R.id.btnTitleBack);
		btnBack.setBackgroundResource(R.drawable.btn_back_home);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tvTitleTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.tv_title_favorite_usePlace));

		lvContent = (SwipeMenuListView) findViewById(R.id.lvContents);
		lvContent.setOnItemClickListener(this);
		lvContent.setOnScrollListener(this);
		adapter = new OptionMenuFavoriteUsePlaceAdapter(this);
		lvContent.setAdapter(adapter);
		FavoriteUsePlaceMenuCreator creator = new FavoriteUsePlaceMenuCreator(this);
		lvContent.setMenuCreator(creator);
		lvContent.setOnMenuItemClickListener(new FavoriteUsePlaceMenuClickListener(this));

		layContentNull = (LinearLayout) findViewById(R.id.layContentNull);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so the stored time
		// is refreshed even before the first list reply arrives.
		super.onResume();

		// 최근 갱신된 시간 저장
		dbManager.setOptionMenuUsePlaceFavoriteRequestTime(TimeUtility.getCurrentDate("yyyyMMddHHmmss"));
	}

	/**
	 * Shows a cancelable progress dialog, with this activity as the cancel listener, and sends
	 * VDQ07 with contkey formatted into the URL next to the fixed values "10" and "20". Example:
	 * onCreate passes "", so requestMore becomes false and the reply replaces the list; onScroll
	 * passes the last row's key, for example "K1", so requestMore becomes true and the reply is
	 * appended. contkey must not be null, because equals is called on it.
	 */
	final void requestUsePlaceList(String contkey) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		RequestHelper.requestSgw("VDQ07",
				String.format(getResources().getString(R.string.VDQ07), RequestHelper.getMembershipServerURL(),
						"10", contkey, "20"),
				this, null, handler);
		if (contkey.equals("")) {
			requestMore = false;
		} else {
			requestMore = true;
		}
	}

	/**
	 * The row position is kept as a string in the header map, and the VDQ05 reply parses it back
	 * to know which row to drop. The URL uses the same "10" as the detail screen and the fixed
	 * value "N".
	 */
	void deleteUsePlace(String usePlaceId, int position) {
		ProgressDialogUtility.showProgressDialog(this, this, "");

		String url = String.format(getResources().getString(R.string.VDQ05), RequestHelper.getMembershipServerURL(),
				usePlaceId, "10", "N");
		HashMap headerProperty = new HashMap();
		headerProperty.put("position", String.valueOf(position));
		RequestHelper.requestSgw("VDQ05", url, this, headerProperty, handler);
	}

	/**
	 * Only the "sessionExpiredDialog" tag gets a type and texts; any other tag shows a
	 * CustomDialog without setTypeWithData.
	 */
	private void showCustomDialog(String tag, Bundle extra) {

		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {
			customDialog.setTypeWithData(100, getString(R.string.alram),
					getString(R.string.there_is_no_information_to_display),
					null, getString(R.string.txt_ok), getString(R.string.txt_cancel));
		}
		customDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * placeType "10" is the same value sent in the VDQ05 URL and in the delete refresh broadcast.
	 */
	public void moveUsePlaceDetail(String usePlaceId, String usePlaceName) {
		Intent intent = new Intent(this, UsePlaceDetailActivity.class);
		intent.putExtra("usePlaceId", usePlaceId);
		intent.putExtra("usePlaceName", usePlaceName);
		intent.putExtra("placeType", "10");
		startActivity(intent);

	}

	/**
	 * Cancelling the progress dialog also cancels the pending request through
	 * RequestHelper.cancel, so no reply is handled for it.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		}
	}

	/**
	 * dbManager is assigned here because onResume, which runs after onCreate, uses it. The first
	 * page is requested only after onRedirectPms has created the adapter and views that the reply
	 * updates.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_option_menu_favorite_use_place);

		IntentFilter filter = new IntentFilter();
		receiver = new OptionMenuFavoriteUsePlaceReceiver(this);
		filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(receiver, filter);

		dbManager = DatabaseManager.getSingleton(this);

		onRedirectPms();

		requestUsePlaceList("");
	}

	/**
	 * Besides releasing the receiver, this broadcasts ACTION_CONTENTS_REFRESH with a four-slot
	 * refreshData list. The first slot is "useplace_favorite_alarm" and the rest are empty, unlike
	 * the delete broadcast, which fills the id, "10" and "N".
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;

		}

		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		ArrayList<String> refreshData = new ArrayList<String>();
		refreshData.add(0, "useplace_favorite_alarm");
		refreshData.add(1, "");
		refreshData.add(2, "");
		refreshData.add(3, "");
		intent.putStringArrayListExtra("refreshData", refreshData);
		sendBroadcast(intent);
		RecycleUtils.recursiveRecycle(getWindow().getDecorView()); // 메모리 해제
	}

	/**
	 * Buttons 1 and 100 both end the app through IntroActivity.UsimWalletFinish, and 2 broadcasts
	 * ACTION_RESTART. The dialog is dismissed whatever its tag or button.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int which, boolean check, int position, ArrayList list) {
		if (dialog.getTag().equals("sessionExpiredDialog")) {
			if (which == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (which == 100) {
				IntroActivity.UsimWalletFinish();
			} else if (which == 2) {
				// 앱 다시 기동후 백그라운드 기동을 동시에 해 준다.
				Intent restartIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(restartIntent);
			}
		}

		dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as the index into arrUsePlaceList.
		if ((arrUsePlaceList != null) && (!arrUsePlaceList.isEmpty())) {

			moveUsePlaceDetail(((SgwVDQ07Entry) arrUsePlaceList.get(position)).getValue("UsePlaceId"),
					((SgwVDQ07Entry) arrUsePlaceList.get(position)).getValue("UsePlaceName"));
		}
	}

	/**
	 * The result code is read from the first entry of showingAds, so that list must hold at least
	 * one entry. Every path ends by dismissing the progress dialog.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		if (worker instanceof SgwVDQ07Worker) {
			ArrayList showingAds = ((SgwVDQ07Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVDQ07Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

				if ((bodyInfo != null) && (bodyInfo.size() > 0)) {

					// On a continuation, the page is appended and the adapter is notified. On a
					// first page, the list is cleared, lastContkey reset and the adapter attached
					// again.
					if (requestMore) {
						arrUsePlaceList.addAll(bodyInfo);
						adapter.setDataSet(arrUsePlaceList);
						adapter.notifyDataSetChanged();
					} else {
						arrUsePlaceList.clear();
						lastContkey = "";
						arrUsePlaceList.addAll(bodyInfo);
						adapter.setDataSet(arrUsePlaceList);
						lvContent.setAdapter(adapter);
					}

					lvContent.setVisibility(View.VISIBLE);
					layContentNull.setVisibility(View.GONE);

				} else if (this.arrUsePlaceList.size() == 0) {
					adapter.removeAllEntry();
					layContentNull.setVisibility(View.VISIBLE);
					lvContent.setVisibility(View.GONE);

				} else {
					layContentNull.setVisibility(View.GONE);
					lvContent.setVisibility(View.VISIBLE);
				}
			} else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("400")) {
				adapter.removeAllEntry();
				layContentNull.setVisibility(View.VISIBLE);
				lvContent.setVisibility(View.GONE);
			} else {

				// Any other code is shown as a toast in the form "Message [Code]".
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
						+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwNoBodyWorker) {
			ArrayList showingAds = ((SgwNoBodyWorker) worker).getShowingAds();
			// Only delete replies with ActionId VDQ05 and Code "200" change the list.
			if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VDQ05")) {
				if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
					HashMap headerProperty = request.getHeaderProperty();
					String position = ((String) headerProperty.get("position"));
					if (!TextUtils.isEmpty(position)) {
						// The row is read before it is removed so its UsePlaceId can go into the
						// refresh broadcast.
						SgwVDQ07Entry item = (SgwVDQ07Entry) arrUsePlaceList.get(Integer.parseInt(position));
						// Integer.parseInt returns an int, so ArrayList.remove(int) removes by
						// index, not by value.
						arrUsePlaceList.remove(Integer.parseInt(position));
						adapter.notifyDataSetChanged();
						if (arrUsePlaceList.size() < 1) {
							layContentNull.setVisibility(View.VISIBLE);
							lvContent.setVisibility(View.GONE);
						}

						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
						ArrayList<String> refreshData = new ArrayList<String>();
						refreshData.add(0, "useplace_favorite_alarm");
						refreshData.add(1, item.getValue("UsePlaceId"));
						refreshData.add(2, "10");
						refreshData.add(3, "N");
						intent.putStringArrayListExtra("refreshData", refreshData);
						sendBroadcast(intent);
					}
				}
			}
		}

		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// Only list requests reset lastContkey, so the same page can be asked for again; a failed
		// delete leaves it as it was.
		if (worker instanceof SgwVDQ07Worker) lastContkey = "";
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwVDQ07Worker) lastContkey = "";
		Utility.showToast(this,
				getResources().getString(R.string.requested_service_is_not_available_on_this_network), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwVDQ07Worker) lastContkey = "";
		Utility.showToast(this, getResources().getString(R.string.msg_network_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwVDQ07Worker) lastContkey = "";
		Utility.showToast(this, getResources().getString(R.string.network_unstable_try_again_request), Toast.LENGTH_SHORT);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Fires when the last row is visible. Example: 20 rows with 8 visible needs
		// firstVisibleItem >= 12. totalItemCount != 0 skips the empty list before the first reply.
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)) {

			if ((arrUsePlaceList != null) && (arrUsePlaceList.size() > 0)) {

				String contKey = ((SgwVDQ07Entry) arrUsePlaceList.get(arrUsePlaceList.size() - 1)).getValue("ContKey");

				// A page is requested only when the last row says ContYn "Y" and its ContKey
				// differs from the key already requested.
				if (((SgwVDQ07Entry) arrUsePlaceList.get(arrUsePlaceList.size() - 1)).getValue("ContYn").equals("Y")
						&& !contKey.equals(lastContkey)) {
					requestUsePlaceList(((SgwVDQ07Entry) arrUsePlaceList.get(arrUsePlaceList.size() - 1)).getValue("ContKey"));
					lastContkey = contKey;
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll state change dismisses the progress dialog, including one shown for a request
		// still in flight.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}
}
