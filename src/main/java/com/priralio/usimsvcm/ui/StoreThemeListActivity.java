/*
 * Shows one theme's coupons as a paged list, taking the theme ID and name from the launching
 * intent's extras. onCreate builds the views and sends the first VCS05 request with an empty
 * continuation key. onListCompleted loads the results into the shared entries list, and onScroll
 * requests the next page with the last entry's ContKey once the end of the list is in view.
 * requestVCS05 sets hasContinuation so the next response either replaces or extends entries, and a
 * session-expired response opens a dialog.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS05Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS05Entry;
import com.priralio.usimsvcm.ui.adapter.StoreThemeCouponListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * 테마 내 쿠폰 List
 */
public class StoreThemeListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

	/** Intent Extra Key */
	public static final String EXTRA_KEY_THEME_ID = "theme_id";
	public static final String EXTRA_KEY_THEME_NAME = "theme_name";

	/** ActionBar */
	private Button backButton;
	private TextView titleView;

	/** View */
	private ListView listView;
	private StoreThemeCouponListAdapter adapter;
	private LinearLayout emptyLayout;
	private TextView emptyText;

	/** Broadcast 수신자 */
	private StoreThemeListGoOtherReceiver goOtherReceiver;

	/** 화면 내 Data Parameter */
	private ArrayList entries = new ArrayList();
	/**
	 * Kept non-null by fillMissingExtras; both stay empty when the intent has no extras.
	 */
	private String themeName = "", themeId = "";

	/** Request Handler */
	private Handler requestHandler = new Handler();

	/** Request Flag */
	private boolean hasContinuation = false;
	/**
	 * Continuation key most recently requested by onScroll; compared with the last entry's ContKey
	 * so repeated scroll callbacks at the list end send one request per key, and reset to empty
	 * when a first page arrives.
	 */
	private String lastContKey = "";

	/**
	 * 테마 이름, ID null 처리
	 */
	private void fillMissingExtras() {
		// Replaces a missing extra with an empty string so the title text and the request URL get
		// "" rather than null.
		if (themeName == null)
			themeName = "";
		if (themeId == null)
			themeId = "";
	}

	/**
	 * Custom Dialog 출력
	 * 
	 * @param type 다이얼로그 타입
	 * @param b 번들
	 */
	private void showCustomDialog(String type, Bundle b) {
		CustomDialog newFragment = new CustomDialog();
		newFragment.setBtnListener(this);

		// Only the session-expired type gets its content set here; the type string also becomes
		// the fragment tag that onDialogBtnClick matches on.
		if (type.equals("sessionExpiredDialog")) {
			newFragment.setTypeWithData(100, getString(R.string.string_title_dialog), getString(R.string.string_session_expired), null,
					getString(R.string.string_restart), getString(R.string.string_dialog_cancel));
		}

		newFragment.show(getSupportFragmentManager(), type);
	}

	/**
	 * 조회 내역 없음 일 경우 출력 레이아웃 세팅
	 * 
	 * @param isEmpty 조회 내역 존재 여부
	 */
	private void showEmptyState(boolean isEmpty) {
		if (isEmpty) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * UI 초기화
	 */
	private void initViews() {

		/** ActionBar */
		backButton = (Button) findViewById(R.id.header_nav_left);
		backButton.setBackgroundResource(R.drawable.btn_back_selector);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(themeName);

		/** View */
		listView = (ListView) findViewById(R.id.store_coupon_theme_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new StoreThemeCouponListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.store_list_empty_layout);
		emptyText = (TextView) findViewById(R.id.store_list_empty_text);
		emptyText.setText(getResources().getString(R.string.string_item_empty_coupon));
	}

	// OnCancelListener
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismisses the progress dialog and cancels the pending request through RequestHelper when
		// a dialog reporting to this listener is cancelled.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	// OnClickListener
	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			if (v == backButton) {
				finish();
			}
		}
	}

	// Activity Life Cycle
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Broadcast 등록
		IntentFilter intentFilter = new IntentFilter();
		// Registered for the GO_OTHER_ACTIVITY action before the layout is set, and unregistered
		// in onDestroy.
		goOtherReceiver = new StoreThemeListGoOtherReceiver(this);
		intentFilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		registerReceiver(goOtherReceiver, intentFilter);

		// Contents
		setContentView(R.layout.store_theme_coupon_list);

		/** 개발자 Log에 현재 클래스 명 기록 */
		DebugMsg.d("", String.valueOf(mClassName) + " onCreate() : ");

		// 넘겨온 Data 받기
		try {
			// If the intent has no extras, getExtras() returns null, the exception is caught and
			// both fields keep their initial empty strings.
			Intent intent = getIntent();
			themeName = intent.getExtras().getString(EXTRA_KEY_THEME_NAME);
			themeId = intent.getExtras().getString(EXTRA_KEY_THEME_ID);

			fillMissingExtras();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Views and the adapter are created before the first request so the completion callback
		// has a list and an empty layout to update.
		initViews();

		// VCS05 요청
		requestVCS05(themeId, "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters and nulls the field, so this block runs at most once for this activity.
		if (goOtherReceiver != null) {
			goOtherReceiver.clearAbortBroadcast();
			unregisterReceiver(goOtherReceiver);
			goOtherReceiver = null;
		}

		/** 사용하지 않는 Resource 해제 */
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	// ICustomDialogBtnListener
	@Override
	public void onDialogBtnClick(CustomDialog dlg, int which, boolean isCancelable, int position, ArrayList keyList) {
		// The tag is the type passed to showCustomDialog. Button code 2 sends the restart
		// broadcast, while 1 and 100 both call IntroActivity.UsimWalletFinish(); any other code
		// only dismisses.
		if (dlg.getTag().equals("sessionExpiredDialog")) {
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

	// OnItemClickListener
	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id) {
		// position is used as an index into entries, the same list handed to the adapter by
		// setDataSet; content_status is always sent as "80".
		if (entries != null && !entries.isEmpty()) {
			Intent i = new Intent(this, StoreCouponDetailActivity.class);
			i.putExtra("coupon_id", ((SgwVCS05Entry) entries.get(position)).getValue("CouponId"));
			i.putExtra("coupon_name", ((SgwVCS05Entry) entries.get(position)).getValue("CouponName"));
			i.putExtra("content_status", "80");

			if (i != null)
				startActivity(i);
		}
	}

	// IContentListListener
	@Override
	public void onListCompleted(AbstractContentListWorker acw, ContentListRequest clr) {
		// Only VCS05 responses are handled; the first element of getShowingAds carries the result
		// Code and Message, and getBodyInfo holds the coupon entries.
		if (acw instanceof SgwVCS05Worker) {
			ArrayList ids = ((SgwVCS05Worker) acw).getShowingAds();
			ArrayList info = ((SgwVCS05Worker) acw).getBodyInfo();

			if (((SgwEntryBase) ids.get(0)).getValue("Code").equals("200")) {
				// A first-page response (hasContinuation false) replaces the list and resets
				// lastContKey; a continuation appends, so 20 entries plus a 7-entry page give 27
				// rows.
				if (!hasContinuation) {
					entries.clear();
					lastContKey = "";
				}
				entries.addAll(info);
				if (entries != null && !entries.isEmpty()) {
					showEmptyState(false);
				} else {
					showEmptyState(true);
				}
				adapter.setDataSet(entries);
				adapter.notifyDataSetChanged();
			} else if (((SgwEntryBase) ids.get(0)).getValue("Code").equals("400")) {
				showEmptyState(true);
			} else {
				Utility.showToast(this, ((SgwEntryBase) ids.get(0)).getValue("Message") + " [" + ((SgwEntryBase) ids.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
			// Dismissed for every VCS05 completion, whatever the code.
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker acw, ContentListRequest clr) {
		DebugMsg.d("", String.valueOf(mClassName) + " onListFailed() : ");
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.string_item_network_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.string_toast_client_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.string_toast_client_error3), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker acw, ContentListRequest clr) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// OnScrollListener
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int countItem = firstVisibleItem + visibleItemCount;
		// Fires once the first visible row reaches the last screenful: with 20 items and 6
		// visible, first row 14 gives 14 >= 14. An empty list (total 0) never triggers.
		if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0) {
			if (entries == null)
				return;
			if (entries.size() > 0) {
				String contKey = ((SgwVCS05Entry) entries.get(entries.size() - 1)).getValue("ContKey");
				// A next page is requested only when the last entry has ContYn Y and its ContKey
				// differs from lastContKey; onScroll keeps firing while the end stays in view, so
				// lastContKey blocks duplicate requests.
				if (((SgwVCS05Entry) entries.get(entries.size() - 1)).getValue("ContYn").equals("Y") && !contKey.equals(lastContKey)) {
					requestVCS05(themeId, contKey);
					lastContKey = contKey;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 테마 내 쿠폰 list Request
	 * 
	 * @param thmid 테마 ID
	 * @param contKey 이어보기 Key
	 */
	public void requestVCS05(String thmid, String contKey) {
		// The theme ID, the fixed string "20" and the continuation key fill the sgw_vcs05 format
		// after the membership server URL.
		final String NUMBER = "20";
		String addr = String.format(getResources().getString(R.string.sgw_vcs05), RequestHelper.getMembershipServerURL(), thmid, NUMBER, contKey);

		// Set at request time and read by the next onListCompleted: an empty key marks a
		// first-page load that replaces entries, any other key an append.
		if (contKey.equals(""))
			hasContinuation = false;
		else
			hasContinuation = true;

		RequestHelper.requestSgw("VCS05", addr, this, null, requestHandler);
	}

}
