/*
 * Shows the text of one membership notice fetched from the server. onCreate takes the notice title
 * and id from intent extras, puts the title in the header and passes the id to requestVMQ21. The
 * reply reaches onListCompleted, which fills the description view from the first body entry when
 * the first header entry's Code is "200"; any other code leaves the view unchanged without a
 * message. Network, parsing and block errors show toasts, and session expiry opens a dialog that
 * onDialogBtnClick handles. No progress dialog is opened, so no callback dismisses one.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVMQ21Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVMQ21Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * 
 * 멤버십 상세 공지사항을 제공하는 페이지
 *
 */
public class MembershipDetailNoticeActivity extends SmartwalletActivity implements IContentListListener,
		View.OnClickListener, ICustomDialogBtnListener {

	private LinearLayout mTitleBackButtonLayout;
	private TextView mTitleText, mDescriptionText;
	private Handler mHandler = new Handler();
	private DatabaseManager mCommDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.membership_detail_noti);

		// 레이아웃 타이틀 제목과 공지사항 id
		Intent intent = getIntent();
		// The title goes straight into the header view, and the id is used only to build the
		// request URL.
		String notiTitle = intent.getStringExtra("notiTitle");
		String notiId = intent.getStringExtra("notiId");

		mTitleText = (TextView) findViewById(R.id.sub_title_name);
		mTitleText.setText(notiTitle);

		mTitleBackButtonLayout = (LinearLayout) findViewById(R.id.sub_title_back_button);
		mTitleBackButtonLayout.setOnClickListener(this);

		mDescriptionText = (TextView) findViewById(R.id.membership_detail_noti_textview);

		requestVMQ21(notiId);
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
	}

	// 공지사항 상세 정보 SGW 호출
	private void requestVMQ21(String noticeId) {

		String url = getResources().getString(R.string.request_VMQ21);

		// Fills the placeholders of the request_VMQ21 format with the membership server URL and
		// the notice id.
		url = String.format(url, RequestHelper.getMembershipServerURL(), noticeId);

		RequestHelper.requestSgw("VMQ21", url, this, null, mHandler);
	}

	// SGW 네트워킹 결과값 처리
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

		// Replies from other workers are ignored. A VMQ21 reply needs at least one header entry,
		// and on success at least one body entry, or get(0) throws.
		if (worker instanceof SgwVMQ21Worker) {
			ArrayList<SgwVMQ21Entry> headerEntry = ((SgwVMQ21Worker) worker).getShowingAds();
			ArrayList<SgwVMQ21Entry> bodyEntry = ((SgwVMQ21Worker) worker).getBodyInfo();
			if (headerEntry.get(0).getValue("Code").equals("200")) {

				mDescriptionText.setText(bodyEntry.get(0).getValue("Description"));

			}
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, this.getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		// Only logs; the description stays as it was.
		Log.d("CHECKS", "MembershipDetailNoticeActivity onListFailed");
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, this.getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		CustomDialog sessionExpiredDialog = new CustomDialog();
		sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body),
				100, getString(R.string.finish), getString(R.string.confirm));
		// The dialog's buttons report back to onDialogBtnClick under the tag sessionExpiredDialog.
		sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v == mTitleBackButtonLayout) {
			finish();
		}

	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon,
			ArrayList data) {
		// Tag 2 sends the restart broadcast. Tag 1 or 100, the latter being the value passed to
		// setTypeWithData, ends the wallet through IntroActivity.UsimWalletFinish.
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
