/*
 * Builds an information screen with a banner pager at the top and an expandable notice list below
 * it, both filled from server requests. onCreate sends the banner request and the first notice
 * page one after the other, and onListCompleted tells the replies apart by worker type. Notice
 * pages are chained inside onListCompleted: while the last row says ContYn "Y" with a new ContKey,
 * the next page is requested. The list is bound to its adapter only once no further page is asked
 * for. Notice bodies are fetched on demand: opening a group whose Description is empty sends a
 * detail request, and the reply writes the text into the row at the position carried in the
 * request header.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ09Worker;
import com.priralio.usimsvcm.model.SgwVGQ10Worker;
import com.priralio.usimsvcm.model.SgwVGQ26Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ09Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ10Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuInformationAdapter;
import com.priralio.usimsvcm.ui.adapter.OptionMenuInformationViewPagerAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomScrollExpandableListView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own listener for clicks, scrolling, request results, group clicks and custom
 * dialog buttons.
 */
public class OptionMenuInfomationActivity extends SmartwalletActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, IContentListListener, ExpandableListView.OnGroupClickListener,
		ICustomDialogBtnListener {
	private Button btnBack;
	private TextView tvTitle;
	private ViewPager viewPager;
	private CircleIndicator indicator;
	/**
	 * Pager adapter for banners; notices use lvNoticeContentAdapter.
	 */
	private OptionMenuInformationViewPagerAdapter adapter;

	private LinearLayout layContent;
	private CustomScrollExpandableListView lvNoticeContent;
	private OptionMenuInformationAdapter lvNoticeContentAdapter;
	private DatabaseManager dbManager;

	private Handler handler = new Handler();
	// 배너 리스트
	private ArrayList arrBannerList = new ArrayList();
	// 공지사항을 담을 리스트
	private ArrayList arrNoticeList = new ArrayList();
	/**
	 * ContKey of the last notice page requested in the chain. A first-page reply resets it to "",
	 * and comparing against it stops the chain if the server repeats a key.
	 */
	private String lastContkey = "";
	/**
	 * Set by requestNoticeList: false for the empty first key and true for any continuation key.
	 * It decides whether a reply clears or extends arrNoticeList.
	 */
	private boolean requestMore = false;

	/**
	 * The pager adapter is built with the screen width in pixels but is not attached until banners
	 * arrive. The notice adapter likewise waits until the last page is in.
	 */
	private void onRedirectPms() {

		btnBack = (Button) findViewById(R.id.btnTitleInformationBack);
		btnBack.setBackgroundResource(R.drawable.btn_back_home);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tvTitleInformationTitle);
		tvTitle.setText(getString(R.string.tv_title_information_manu));

		indicator = (CircleIndicator) findViewById(R.id.indicatorOption);

		viewPager = (ViewPager) findViewById(R.id.vpOption);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		adapter = new OptionMenuInformationViewPagerAdapter(this, dm.widthPixels);

		layContent = (LinearLayout) findViewById(R.id.layOptionContent);

		lvNoticeContent = ((CustomScrollExpandableListView) findViewById(R.id.lvOptionContent));

		Drawable groupIcon = this.getResources().getDrawable(R.drawable.icn_li_close);

		lvNoticeContent.setGroupIndicator(groupIcon);
		lvNoticeContent.setOnGroupClickListener(this);

		lvNoticeContentAdapter = new OptionMenuInformationAdapter(this, lvNoticeContent);
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_option_menu_information);

		dbManager = DatabaseManager.getSingleton(this);

		onRedirectPms();

		requestBanners();
		requestNoticeList("");
	}

	// 공지사항 요청
	private void requestNoticeList(String contkey) {
		// No progress dialog is shown for this request. The contkey goes into the URL, and ""
		// marks the first page.
		RequestHelper.requestSgw("VGQ09",
				String.format(getResources().getString(R.string.VGQ09), RequestHelper.getMembershipServerURL(), contkey), this,
				null, handler);
		if (contkey.equals("")) {
			requestMore = false;
		} else {
			requestMore = true;
		}
	}

	// 공지사항 상세 요청
	private void requestNoticeDetail(String noticeId, int position) {
		// The group position is kept as a string header so the VGQ10 reply knows which notice row
		// gets the Description.
		String url = String.format(getResources().getString(R.string.VGQ10), RequestHelper.getMembershipServerURL(),
				noticeId);

		HashMap headerProperty = new HashMap();
		headerProperty.put("position", String.valueOf(position));
		RequestHelper.requestSgw("VGQ10", url, this, headerProperty, handler);
	}

	/**
	 * Only the "sessionExpiredDialog" tag gets a type and texts before being shown.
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

	private void requestBanners() {
		RequestHelper.requestSgw("VGQ26",
				String.format(getResources().getString(R.string.VGQ26), RequestHelper.getMembershipServerURL()), this, null,
				handler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		RecycleUtils.recursiveRecycle(getWindow().getDecorView()); // 메모리 해제
	}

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
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		// The first showingAds entry carries the Code for each of the three reply types; any code
		// other than "200" is shown as a "Message [Code]" toast.
		if (worker instanceof SgwVGQ09Worker) {
			ArrayList showingAds = ((SgwVGQ09Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVGQ09Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				layContent.setVisibility(View.VISIBLE);

				// A first-page reply clears the earlier notices and lastContkey; a continuation
				// reply appends to them.
				if (!requestMore) {
					arrNoticeList.clear();
					lastContkey = "";
				}

				arrNoticeList.addAll(bodyInfo);

				// The last row is read only when the list holds at least one notice.
				String contKey = arrNoticeList.isEmpty() ? null
						: ((SgwVGQ09Entry) arrNoticeList.get(arrNoticeList.size() - 1)).getValue("ContKey");

				// 다음 페이지가 있으면 계속 요청하고, 모두 받은 뒤에 목록을 표시한다.
				if (!arrNoticeList.isEmpty()
						&& TextUtils.equals(((SgwVGQ09Entry) arrNoticeList.get(arrNoticeList.size() - 1)).getValue("ContYn"), "Y")
						&& !TextUtils.equals(contKey, lastContkey)) {
					// Example: page one ends with ContYn "Y" and ContKey "A", which differs from
					// "", so "A" is requested and stored. Page two is appended and ends with
					// ContYn "N", so the else branch binds the whole list.
					requestNoticeList(contKey);
					lastContkey = contKey;
				} else {
					// setAdapter is called once with the full list rather than after each page.
					lvNoticeContentAdapter.setDataSet(arrNoticeList);
					lvNoticeContent.setAdapter(lvNoticeContentAdapter);
				}
			} else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
						+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwVGQ10Worker) {
			ArrayList showingAds = ((SgwVGQ10Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVGQ10Worker) worker).getBodyInfo();
			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				HashMap headerProperty = request.getHeaderProperty();

				int position;
				try {
					// A missing header, a bad number, an out-of-range index or an empty body
					// throws. The exception is caught and printed, and the row is left without a
					// Description.
					position = Integer.parseInt(((String) headerProperty.get("position")));
					((SgwVGQ09Entry) arrNoticeList.get(position)).setValue("Description",
							((SgwVGQ10Entry) bodyInfo.get(0)).getValue("Description"));

					// The data set is set again and the adapter notified, so the opened group
					// shows the new text.
					lvNoticeContentAdapter.setDataSet(arrNoticeList);
					lvNoticeContentAdapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
						+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwVGQ26Worker) {
			ArrayList showingAds = ((SgwVGQ26Worker) worker).getShowingAds();
			ArrayList bodyInfo = ((SgwVGQ26Worker) worker).getBodyInfo();

			if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
				// Banners are appended, so each successful reply adds to the rows already held
				// before the pager adapter is reset.
				arrBannerList.addAll(bodyInfo);
				adapter.setDataSet(arrBannerList);
				viewPager.setAdapter(adapter);

				// The indicator is bound only after the pager has its adapter; both diameter
				// arguments use the same dimension.
				indicator.setViewPager(
						viewPager,
						getResources().getDimensionPixelSize(R.dimen.circle_indicator_option_diameter_normal),
						getResources().getDimensionPixelSize(R.dimen.circle_indicator_option_diameter_normal),
						R.drawable.circle_indicator_bg_selected, R.drawable.circle_indicator_bg_nomal);
			} else {
				Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
						+ ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}

		// Reached for every worker type, whether the reply was a success or a toast.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this,
				getResources().getString(R.string.requested_service_is_not_available_on_this_network), Toast.LENGTH_SHORT);

	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.msg_network_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_unstable_try_again_request), Toast.LENGTH_SHORT);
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)) {

			if ((arrNoticeList != null) && (arrNoticeList.size() > 0)) {

				String contKey = ((SgwVGQ09Entry) arrNoticeList.get(arrNoticeList.size() - 1)).getValue("ContKey");

				if (((SgwVGQ09Entry) arrNoticeList.get(arrNoticeList.size() - 1)).getValue("ContYn").equals("Y")
						&& !contKey.equals(lastContkey)) {

					requestNoticeList(((SgwVGQ09Entry) arrNoticeList.get(arrNoticeList.size() - 1)).getValue("ContKey"));
					lastContkey = contKey;
				}
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	/**
	 * An empty Description means the body has not been fetched yet. Example: the first click on
	 * group 3 sends VGQ10 with position 3, and once the reply fills the Description, later clicks
	 * send nothing. Returning false lets the list expand or collapse the group itself.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// 상세 내용이 아직 없으면 상세 요청
		if (((SgwVGQ09Entry) arrNoticeList.get(groupPosition)).getValue("Description").equals("")) {
			requestNoticeDetail(((SgwVGQ09Entry) arrNoticeList.get(groupPosition)).getValue("NoticeId"), groupPosition);
		}

		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the analytics screen name is set again each time the screen
		// returns to the foreground.
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.screen_option_menu_info));
	}

}
