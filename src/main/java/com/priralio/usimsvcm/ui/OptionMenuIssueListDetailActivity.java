/*
 * Shows one issued coupon's details, fetched with the VCS10 request using the coupon id and key
 * passed in the launching intent. onCreate reads both extras and builds the views with the message
 * area hidden. It sends the request only when both values are non-empty; otherwise the screen
 * stays blank. onListCompleted fills the views from the first body entry, formatting dates,
 * barcode, price and receiver number, and loadThumbnail fetches the image. requestList shows a
 * progress dialog that each callback dismisses, and cancelling that dialog cancels the request
 * through RequestHelper.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS10Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCS10Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class OptionMenuIssueListDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		IContentListListener, ICustomDialogBtnListener {
	/**
	 * Extra keys under which the list screen passes an entry's CouponId and CouponKey values.
	 */
	public static final String INTENT_COUPONID = "couponId";
	public static final String INTENT_COUPONKEY = "couponKey";

	private Handler mHandler = new Handler();
	private GoOtherActivityReceiver mReceiver = null;

	private Button btnBack;
	private TextView tvTitle;

	/**
	 * Filled from the intent in onCreate; getStringExtra yields null for a missing extra, which
	 * TextUtils.isEmpty treats as empty.
	 */
	private String couponId = "";
	private String couponKey = "";

	private RecyclingImageView thumbnailView;
	private TextView tvCouponDetailStatus;
	private TextView tvCouponName;
	private TextView tvCouponDate;
	private TextView tvCouponOrderNo;
	private TextView tvCouponBarCode;
	private TextView tvCouponUsePeriod;
	private TextView tvDiscountPrice;
	private TextView tvReceivedPersonCTN;

	private TextView tvMessageTitle;
	private TextView tvMessageBody;
	private LinearLayout llMessage;

	private LinearLayout llMainTitle;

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

		// Releases the receiver registered in onCreate.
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

		IntentFilter filter = new IntentFilter();
		mReceiver = new GoOtherActivityReceiver(this);
		filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
		this.registerReceiver(mReceiver, filter);

		setContentView(R.layout.option_menu_issue_list_detail_main);

		Intent intent = getIntent();
		couponId = intent.getStringExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONID);
		couponKey = intent.getStringExtra(OptionMenuIssueListDetailActivity.INTENT_COUPONKEY);

		this.initViews();

		// With either value empty or absent, no request is sent and no progress dialog appears.
		if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponKey))
			this.requestList();
	}

	// Replaces missing coupon values with empty strings
	private void resetEmptyCouponValues() {
		if (couponId == null) {
			couponId = "";
		}
		if (couponKey == null) {
			couponKey = "";
		}
	}

	private void initViews() {
		llMainTitle = (LinearLayout) findViewById(R.id.option_menu_issue_list_detail_layout_title);
		llMainTitle.setBackgroundColor(Color.parseColor("#00cccb"));

		btnBack = (Button) findViewById(R.id.btn_title_back);
		btnBack.setBackgroundResource(R.drawable.menu_btn_close_white);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setVisibility(View.VISIBLE);

		thumbnailView = (RecyclingImageView) findViewById(R.id.option_menu_issue_list_detail_iv_thumbnail);
		tvCouponDetailStatus = (TextView) findViewById(R.id.option_menu_issue_list_detail_iv_status);
		tvCouponName = (TextView) findViewById(R.id.option_menu_issue_list_detail_coupon_name);
		tvCouponDate = (TextView) findViewById(R.id.option_menu_issue_list_detail_coupon_date);
		tvCouponOrderNo = (TextView) findViewById(R.id.option_menu_issue_list_detail_coupon_order_no);
		tvCouponBarCode = (TextView) findViewById(R.id.option_menu_issue_list_detail_coupon_bar_code);
		tvCouponUsePeriod = (TextView) findViewById(R.id.option_menu_issue_list_detail_coupon_use_period);
		tvDiscountPrice = (TextView) findViewById(R.id.option_menu_issue_list_detail_discount_price);
		tvReceivedPersonCTN = (TextView) findViewById(R.id.option_menu_issue_list_detail_received_person_ctv);

		llMessage = (LinearLayout) findViewById(R.id.option_menu_issue_detail_layout_message);
		tvMessageTitle = (TextView) findViewById(R.id.option_menu_issue_list_detail_message_title);
		tvMessageBody = (TextView) findViewById(R.id.option_menu_issue_list_detail_message_text);

		// The message area starts hidden and is shown only when the response carries a title or
		// body.
		llMessage.setVisibility(View.GONE);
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
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int type, boolean dialogType, int whichSelected, ArrayList checkedItems) {
		// Types 1 and 100 end the app and type 2 broadcasts ACTION_RESTART; every path then
		// dismisses the dialog.
		if (customDialog.getTag().equals("sessionExpiredDialog")) {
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
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	private void requestList() {
		ProgressDialogUtility.showProgressDialog(this, this, "");

		// The URL template is filled with the server address, couponId and couponKey in that
		// order; no extra headers are sent.
		String url = String.format(getResources().getString(R.string.usimsvcm_operation_get_vcs10), RequestHelper.getMembershipServerURL(), couponId,
				couponKey);

		RequestHelper.requestSgw("VCS10", url, this, null, mHandler);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker qWorker, ContentListRequest qRequestItem) {
		ProgressDialogUtility.dismissProgressDialog();
		showCustomDialog("sessionExpiredDialog", null);
	}

	@Override
	public void onListCompleted(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		// Only VCS10 results fill the screen; for any other worker the progress dialog is just
		// dismissed.
		if (requestedWorker instanceof SgwVCS10Worker) {
			ArrayList<SgwEntryBase> showingAreaEntries = ((SgwVCS10Worker) requestedWorker).getShowingAds();
			ArrayList<SgwEntryBase> parsedShowingData = ((SgwVCS10Worker) requestedWorker).getBodyInfo();

			// On Code "200" the first body entry is read; any other code shows Message followed by
			// the code in brackets as a toast.
			if (showingAreaEntries.get(0).getValue("Code").equals("200")) {
				SgwVCS10Entry entry = (SgwVCS10Entry) parsedShowingData.get(0);

				String status = entry.getValue("ContentStatus");

				// ContentStatus "40", "70" and "50" each show their own label with the status view
				// disabled; any other value shows the send label and enables it.
				if (status.equals("40")) {
					tvCouponDetailStatus.setText(getString(R.string.coupon_use));
					tvCouponDetailStatus.setEnabled(false);
				} else if (status.equals("70")) {
					tvCouponDetailStatus.setText(getString(R.string.coupon_cancel));
					tvCouponDetailStatus.setEnabled(false);
				} else if (status.equals("50")) {
					tvCouponDetailStatus.setText(getString(R.string.coupon_payment_rest));
					tvCouponDetailStatus.setEnabled(false);
				} else {
					tvCouponDetailStatus.setText(getString(R.string.coupon_send));
					tvCouponDetailStatus.setEnabled(true);
				}

				// The coupon name fills both the title bar and the name field.
				tvTitle.setText(entry.getValue("CouponName"));
				
				tvCouponName.setText(entry.getValue("CouponName"));

				// OrderDate is parsed as yyyyMMddHHmm and shown as yyyy.MM.dd HH:mm, keeping the
				// time.
				java.util.Date date = TimeUtility.convertToDate(entry.getValue("OrderDate"), "yyyyMMddHHmm");
				String convertedDateStr = TimeUtility.convertToString(date, "yyyy.MM.dd HH:mm");
				tvCouponDate.setText(convertedDateStr);

				tvCouponOrderNo.setText(entry.getValue("OrderNo"));

				String barCode = entry.getValue("Barcode");

				// A missing barcode leaves the field unchanged.
				if (!TextUtils.isEmpty(barCode)) {
					// Group the barcode digits in blocks of four separated by " - "
					barCode = barCode.replaceAll(".{4}", "$0 - ").trim();

					// A barcode whose length is a multiple of four ends with a separator.
					// "12345678" becomes "1234 - 5678 - ", trim gives "1234 - 5678 -", and this
					// step drops the final dash. "123456" becomes "1234 - 56" and is left as is.
					if (barCode.substring(barCode.length() - 1).equals("-")) {
						barCode = barCode.substring(0, barCode.length() - 1);
					}

					tvCouponBarCode.setText(barCode);
				}

				String startStr = entry.getValue("StartDate");
				String endStr = entry.getValue("EndDate");

				// The use period is shown only when both dates are present; each is reduced to
				// yyyy.MM.dd and the two are joined with " - ".
				if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
					java.util.Date startDate = TimeUtility.convertToDate(startStr, "yyyyMMddhhmm");
					String startDateFormattedDateText = TimeUtility.convertToString(startDate, "yyyy.MM.dd");
					
					java.util.Date endDate = TimeUtility.convertToDate(endStr, "yyyyMMddhhmm");
					String endDateFormattedDateText = TimeUtility.convertToString(endDate, "yyyy.MM.dd");
					tvCouponUsePeriod.setText(startDateFormattedDateText + " - " + endDateFormattedDateText);
				}

				tvDiscountPrice.setText(StringUtils.formatCurrency(entry.getValue("DiscountPrice")));
				this.setReceivePersonCTN(entry.getValue("ReceiveCTN"));

				String messageTitle = entry.getValue("MessageTitle");
				String messageBody = entry.getValue("MessageBody");

				// The message area is shown when either part is present; an empty part is hidden
				// on its own while the other keeps its text.
				if (!TextUtils.isEmpty(messageTitle) || !TextUtils.isEmpty(messageBody)) {
					llMessage.setVisibility(View.VISIBLE);

					if (TextUtils.isEmpty(messageTitle))
						tvMessageTitle.setVisibility(View.GONE);
					else
						tvMessageTitle.setText(messageTitle);

					if (TextUtils.isEmpty(messageBody))
						tvMessageBody.setVisibility(View.GONE);
					else
						tvMessageBody.setText(messageBody);
				}

				// Without a ThumbnailUrl the bundled coupon image is shown and nothing is
				// downloaded.
				String thumbnailUrl = ((SgwVCS10Entry) parsedShowingData.get(0)).getValue("ThumbnailUrl");

				if (!TextUtils.isEmpty(thumbnailUrl))
					this.loadThumbnail(thumbnailUrl);
				else
					thumbnailView.setImageDrawable(getResources().getDrawable(R.drawable.store_img_coupon));
			} else {
				Utility.showToast(this, showingAreaEntries.get(0).getValue("Message") + " [" + showingAreaEntries.get(0).getValue("Code")
						+ "]", Toast.LENGTH_SHORT);
			}
		}
		ProgressDialogUtility.dismissProgressDialog();
	}

	private void loadThumbnail(String thumbnailUrl) {
		// Target size comes from the item thumbnail dimensions and goes to the downloader as an
		// ImageResizer, with store_img_coupon as the fallback drawable.
		int desiredImageWidth = getResources().getDimensionPixelSize(R.dimen.item_thumbnail_image_width);
		int desiredImageHeight = getResources().getDimensionPixelSize(R.dimen.item_thumbnail_image_height);

		ImageResizer desiredImageSize = new ImageResizer(desiredImageWidth, desiredImageHeight);

		ImageDownloader downloader = ImageDownloader.getInstance(this);

		Uri thumbnailImageUri = TextUtils.isEmpty(thumbnailUrl) ? null : Uri.parse(thumbnailUrl);

		downloader.loadImage(thumbnailImageUri, thumbnailView, desiredImageSize, -1, R.drawable.store_img_coupon);
	}

	/**
	 * Formats a 12-character receiver number as three groups and always skips the character at
	 * index 3. If index 4 is "0" it is skipped too: "123405678901" gives "123 - 567 - 8901".
	 * Otherwise index 4 starts the middle group: "123456789012" gives "123 - 5678 - 9012". Any
	 * other length sets an empty text, and a null or empty argument leaves the view untouched.
	 */
	public void setReceivePersonCTN(String receivePersonCTN) {
		String receiverCTN = "";
		if (!TextUtils.isEmpty(receivePersonCTN)) {
			if (receivePersonCTN.length() == 12) {
				if (receivePersonCTN.substring(4, 5).equals("0"))
					receiverCTN = receivePersonCTN.substring(0, 3) + " - " + receivePersonCTN.substring(5, 8) + " - "
							+ receivePersonCTN.substring(8);
				else
					receiverCTN = receivePersonCTN.substring(0, 3) + " - " + receivePersonCTN.substring(4, 8) + " - "
							+ receivePersonCTN.substring(8);
			}

			tvReceivedPersonCTN.setText(receiverCTN);
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		// Failures leave any shown details in place; blocked, network and parsing failures also
		// show a toast.
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_request_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_network_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker requestedWorker, ContentListRequest requestedItem) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.err_parse_fail), Toast.LENGTH_SHORT);
	}
}
