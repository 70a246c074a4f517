/*
 * Shows a scrolling grid of places for one of three int type codes passed in the launching intent.
 * Codes 2 and 0 load pages through the VDQ01 request, sent with the intent's latitude and
 * longitude, into locationList; code 1 loads pages through VDQ06 into onlineList. onCreate shows a
 * progress dialog and sends the first request, and onListCompleted replaces or appends the results
 * and hands the list to the matching adapter. onScroll asks for the next page when the grid nears
 * its end, using the ContKey of the last loaded entry. The hasXContKey flags set by each request
 * tell the callback whether to replace or append, and the lastXContKey fields keep one key from
 * being requested twice.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVDQ01Worker;
import com.priralio.usimsvcm.model.SgwVDQ06Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ06Entry;
import com.priralio.usimsvcm.ui.adapter.OnlineUsePlaceListAdapter;
import com.priralio.usimsvcm.ui.adapter.UsePlaceListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class UsePlaceListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener,
		IOnSubListItemClickListener {
	/**
	 * Keys for the launching intent's extras: the type is read as an int, and latitude and
	 * longitude as doubles that default to -1 when absent.
	 */
	public static final String EXTRA_KEY_USE_PLACE_TYPE = "use_place_type";
	public static final String EXTRA_KEY_USE_PLACE_LOCATION_LAT = "use_place_location_lat";
	public static final String EXTRA_KEY_USE_PLACE_LOCATION_LON = "use_place_location_lon";
	private Button backButton;
	private TextView headerText;
	private GridView gridView;
	UsePlaceListAdapter placeListAdapter;
	OnlineUsePlaceListAdapter onlinePlaceListAdapter;
	private LinearLayout emptyLayout;
	private TextView emptyMessageView;
	/**
	 * Codes 2 and 0 use locationList and UsePlaceListAdapter, and code 1 uses onlineList and
	 * OnlineUsePlaceListAdapter; any other value builds no adapter and sends no request.
	 */
	int usePlaceType; // 가맹점 타입
	private UsePlaceListRefreshReceiver receiver;
	private final int typeLocal = 0, typeOnline = 1;
	/**
	 * Passed to placeListAdapter.setLocationType: typeLocal for type code 2 and typeOnline for
	 * type code 0; type code 1 leaves it at 0 and never reads it.
	 */
	private int locationType = 0; // local usage Type - offline, online contents
	private Handler handler = new Handler();
	
	/**
	 * Stay -1 when the intent lacks the extras, and are still sent in the VDQ01 URL.
	 */
	private double latitude = -1, longitude = -1;
	// paging
	ArrayList locationList = new ArrayList();
	ArrayList onlineList = new ArrayList();
	/**
	 * True while the latest VDQ01 request carried a continuation key, so its response is appended
	 * instead of replacing the list; lastLocationContKey holds the key already sent so repeated
	 * scroll callbacks at the bottom send it once.
	 */
	private boolean hasLocationContKey = false;
	private String lastLocationContKey = "";
	private boolean hasOnlineContKey = false;
	private String lastOnlineContKey = "";
	 
    private void redirectToPermissionIfNeeded() {
    	// do nothing
	}
    
    /**
     * Only the "sessionExpiredDialog" tag gets a type and texts through setTypeWithData; bundle is
     * not read.
     */
    private void showDialog(String tag, Bundle bundle) {
		CustomDialog dlg = new CustomDialog();
		ArrayList list = null;
		dlg.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {
			dlg.setTypeWithData(100, getString(R.string.move_to_homecash), getString(R.string.session_expired), list, getString(R.string.retry_certificate), getString(R.string.confirm));
		}

		dlg.show(getSupportFragmentManager(), tag);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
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
		setContentView(R.layout.usesite_activity);

		DebugMsg.d("", mClassName + " onCreate() : ");
		
		// ======= background process =================================
		IntentFilter intentFilter = new IntentFilter();
		// Registered here and unregistered in onDestroy.
		receiver = new UsePlaceListRefreshReceiver(this);
		intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		registerReceiver(receiver, intentFilter);
		Intent intent = null;
		try {
			intent = getIntent();
			// getExtras() returns null when there are no extras, and the catch then leaves
			// usePlaceType at 0 and both coordinates at -1, so the type 0 branch below runs.
			usePlaceType = intent.getExtras().getInt(EXTRA_KEY_USE_PLACE_TYPE);
			
			latitude = intent.getDoubleExtra(EXTRA_KEY_USE_PLACE_LOCATION_LAT, -1);
			longitude = intent.getDoubleExtra(EXTRA_KEY_USE_PLACE_LOCATION_LON, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Must follow the extras read, because initViews picks the adapter and header from
		// usePlaceType.
		initViews();
		// request
		if (usePlaceType == 2) {
			locationType = typeLocal;
			ProgressDialogUtility.showProgressDialog(this, this, "");
			// An empty paging key marks a first page, so the response replaces locationList.
			requestVDQ01("01", latitude, longitude, "");
			
		} else if (usePlaceType == 0) {
			locationType = typeOnline;
			ProgressDialogUtility.showProgressDialog(this, this, "");
			requestVDQ01("01", latitude, longitude, "");
			
		} else if (usePlaceType == 1) {
			ProgressDialogUtility.showProgressDialog(this, this, "");
			requestVDQ06("10", "");
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageDownloader imgDownLoader = ImageDownloader.getInstance(this);
		// Closes the image cache that onPause only flushes.
		imgDownLoader.closeCache();

		if (receiver != null) {
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog dlg, int which, boolean isChanged, int itemIdx, ArrayList mSelectedItems) {
		if (dlg.getTag().equals("sessionExpiredDialog")) {
			// which 2 broadcasts ACTION_RESTART, 1 and 100 call IntroActivity.UsimWalletFinish,
			// and the dialog is dismissed in every case.
			if (which == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (which == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (which == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		dlg.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String usePlaceName = "";
		String usePlaceId = "";
		// placeType is sent as "10" for entries from the location list and "20" for entries from
		// the online list.
		String placeType = "10";
		// position indexes straight into the list that was handed to the shown adapter: onlineList
		// for type 1, and locationList for every other type.
		if (usePlaceType == 1) {
			usePlaceName = ((SgwVDQ06Entry) onlineList.get(position)).getValue("UsePlaceName");
			usePlaceId = ((SgwVDQ06Entry) onlineList.get(position)).getValue("UsePlaceId");
			placeType = "20";
		} else {
			usePlaceName = ((SgwVDQ01Entry) locationList.get(position)).getValue("UsePlaceName");
			usePlaceId = ((SgwVDQ01Entry) locationList.get(position)).getValue("UsePlaceId");
		}
		
		// ga
		GoogleAnalyticsUtility.getInstance()
		.sendEvent(getString(R.string.events_membership_use_place), getString(R.string.action_membership_use_place), usePlaceId);
		
		// go to use site detail
		Intent intent = new Intent(UsePlaceListActivity.this, UsePlaceDetailActivity.class);
		intent.putExtra("usePlaceName", usePlaceName);
		intent.putExtra("usePlaceId", usePlaceId);
		intent.putExtra("placeType", placeType);
		startActivity(intent);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setBackgroundResource(R.drawable.selector_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		headerText = (TextView) findViewById(R.id.headerText);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(this);

		// Types 2 and 0 share UsePlaceListAdapter and the offline header text.
		if (usePlaceType == 2 || usePlaceType == 0) {

			placeListAdapter = new UsePlaceListAdapter(LayoutInflater.from(UsePlaceListActivity.this), UsePlaceListActivity.this);
			gridView.setAdapter(placeListAdapter);
			headerText.setText(R.string.membership_detail_offline_use_site);
		} else if (usePlaceType == 1) {
			onlinePlaceListAdapter = new OnlineUsePlaceListAdapter(LayoutInflater.from(UsePlaceListActivity.this),UsePlaceListActivity.this);
			gridView.setAdapter(onlinePlaceListAdapter);
			headerText.setText(R.string.membership_detail_online_use_site);
		}

		emptyLayout = (LinearLayout) findViewById(R.id.linearlayout_empty);

		emptyMessageView = (TextView) findViewById(R.id.textview_empty_message);
		emptyMessageView.setText(getResources().getString(R.string.my_wallet_empty_noti));
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// The worker's class tells which list the response belongs to.
		if(worker instanceof SgwVDQ01Worker) {

			ArrayList showingAds = ((SgwVDQ01Worker)worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVDQ01Worker) worker).getBodyInfo();

			// The first entry of showingAds carries Code and Message. "200" loads rows; "400"
			// shows the empty view only for a first page, so an empty follow-up page keeps the
			// rows already shown; any other code only shows a toast.
			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
				// success

				if (!hasLocationContKey) {
					// A first-page response drops old rows and the old key, so paging starts again
					// from this page.
					locationList.clear();
					lastLocationContKey = "";
				}
				locationList.addAll(bodyInfo);
				// placeListAdapter exists for types 2 and 0, which are the only types that send
				// VDQ01.
				placeListAdapter.setLocationType(locationType);

				// Empty after the merge means a first page with no rows, so the empty layout
				// replaces the grid.
				if (locationList == null || locationList.isEmpty() == true) {
					setEmptyViewVisible(true);
				} else {
					setEmptyViewVisible(false);
				}
				placeListAdapter.setDataSet(locationList);
				placeListAdapter.notifyDataSetChanged();

			}
			else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
				if (!hasLocationContKey) {
					setEmptyViewVisible(true);
				}
			}
			else {
				// The toast shows the server message followed by the code in brackets, e.g.
				// message "X" with code "500" gives "X [500]".
				Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message") + " ["

						+ ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			// 프로그레스 종료
			ProgressDialogUtility.dismissProgressDialog();
		}
		else if(worker instanceof SgwVDQ06Worker) {
			ArrayList showingAds = ((SgwVDQ06Worker)worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVDQ06Worker) worker).getBodyInfo();

			if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
				// success

				//paging
				if (!hasOnlineContKey) {
					// As for locationList: a first page clears the rows and the stored key.
					onlineList.clear();
					lastOnlineContKey = "";
				}

				onlineList.addAll(bodyInfo);

				if (onlineList == null || onlineList.isEmpty() == true) {
					setEmptyViewVisible(true);
				} else {
					setEmptyViewVisible(false);
				}
				onlinePlaceListAdapter.setDataSet(onlineList);
				onlinePlaceListAdapter.notifyDataSetChanged();
				
			}
			else if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
				// A "400" on a follow-up page leaves the loaded rows visible.
				if (!hasOnlineContKey) {
					setEmptyViewVisible(true);
				}
			}
			else {
				Utility.showToast(this,	((SgwEntryBase)showingAds.get(0)).getValue("Message") + " ["

						+ ((SgwEntryBase)showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			// 프로그레스 종료
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// Unlike the network and parsing failure callbacks, this one leaves the last paging key
		// set.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.server_disconnected), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.request_result_networkfailed), Toast.LENGTH_SHORT);
		// Clearing the key lets the next scroll to the bottom send the same continuation key
		// again.
		resetPagingKey(worker);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker,
            ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.request_result_parsinduse_fail), Toast.LENGTH_SHORT);
		resetPagingKey(worker);
	}

	private void resetPagingKey(AbstractContentListWorker worker) {
		if (worker instanceof SgwVDQ01Worker) {
			lastLocationContKey = "";
		} else if (worker instanceof SgwVDQ06Worker) {
			lastOnlineContKey = "";
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		ImageDownloader imgDownLoader = ImageDownloader.getInstance(this);
		// Writes the image cache out and stops in-flight image loads while the screen is not in
		// the foreground.
		imgDownLoader.flushCache();
		imgDownLoader.cancelAll(); // cancel all loading
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (placeListAdapter != null) {
			// Only the location grid is redrawn on return; the online adapter is left as it is.
			placeListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastInScreen = firstVisibleItem + visibleItemCount;
		if (view == gridView) {
			// Fires once the last item is on screen, e.g. total 20 and visible 6 fires when
			// firstVisibleItem reaches 14; a total of 0 is excluded so an empty grid sends
			// nothing.
			if (firstVisibleItem >= (totalItemCount - visibleItemCount) && totalItemCount != 0) {
				
				if (usePlaceType == 2 || usePlaceType == 0) {
					if (locationList != null && locationList.size() > 0) {
						// 서버에서 있다, 마지막 key가 다르면 서버 에서 요청
						String currentKey = ((SgwVDQ01Entry) locationList.get(locationList.size() - 1)).getValue("ContKey");
						// Requests more only when the last entry's ContYn is "Y" and its ContKey
						// differs from the key last sent, e.g. last entry key "K2" and stored key
						// "K1" sends "K2".
						if (((SgwVDQ01Entry) locationList.get(locationList.size() - 1)).getValue(
								"ContYn").equals("Y")
								&& !currentKey.equals(lastLocationContKey)) {
							requestVDQ01("01", latitude, longitude, currentKey);
							// Stored right away because the response arrives later, and further
							// scroll callbacks in between would otherwise send the same key again.
							lastLocationContKey = currentKey;
						}
					}
				}
				else if (usePlaceType == 1) {
					if (onlineList != null && onlineList.size() > 0) {
						// 서버에서 있다, 마지막 key가 다르면 서버 에서 요청
						String currentKey = ((SgwVDQ06Entry) onlineList.get(onlineList.size() - 1)).getValue(
								"ContKey");
						if (((SgwVDQ06Entry) onlineList.get(onlineList.size() - 1)).getValue(
								"ContYn").equals("Y")
								&& !currentKey.equals(lastOnlineContKey)) {
							// Same rule as the location branch, with searchType "10" and the
							// online list's last ContKey.
							requestVDQ06("10", currentKey);
							lastOnlineContKey = currentKey;
						}
					}
				}
				
			} // last page equal currentpage 
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		// A null bundle is passed because showDialog does not read it.
		showDialog("sessionExpiredDialog", null);
	}

	@Override
	protected void onStart() {
		super.onStart();

		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.action_membership_use_place));

	}

	@Override
	public void onSubListButtonClickListener(int index) {

	}

	@Override
	public void onSubListItemClickListener(int index, Bundle bundle) {

	}
	
	/**
	 * Shows either the empty layout or the grid, never both.
	 */
	private void setEmptyViewVisible(boolean visiblitity) {
		if (visiblitity) {
			emptyLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}
	
	public void requestVDQ01(String itemId, double latitude, double longitude, String paging) {
		// Fills the url_sgw_vdq01 format's placeholders in argument order, with the item id, the
		// boxed coordinates and the caller's paging key among them.
		String tmpUrl = String.format(getResources().getString(R.string.url_sgw_vdq01), RequestHelper.getMembershipServerURL(),
				itemId, "", "", Double.valueOf(latitude), Double.valueOf(longitude), "", "",
				"", "", "20", paging, "");
		// paging
		hasLocationContKey = (paging.equals("")? false : true);
		// This activity is the listener for the result callbacks, and the handler is the one
		// created with the activity.
		RequestHelper.requestSgw("VDQ01", tmpUrl, this, null, handler);
	}
	
	public void requestVDQ06(String searchType, String contKey) {

		String tmpUrl = String.format(getResources().getString(R.string.url_sgw_vdq06), RequestHelper.getMembershipServerURL(), searchType, "20",
				contKey);
		// paging
		this.hasOnlineContKey = (contKey.equals("")? false : true);
		RequestHelper.requestSgw("VDQ06", tmpUrl, this, null, handler);
	}

}
