/*
 * Shows and changes the user's notification settings: advertising, location and interest consent,
 * plus a local expiration reminder with a day count. On create, the values saved in
 * DatabaseManager fill the toggles, and a VGQ30 request then overwrites them with the server's
 * consent state. Turning a consent toggle on flips it at once and sends all three consents in one
 * VGA30 request. Turning one off first asks for confirmation in a CustomDialog. The local values
 * are written only after VGA30 succeeds; on failure restoreConsentToggles puts the toggles back.
 * The expiration toggle and its day choice are stored only in DatabaseManager and never sent to
 * the server.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class OptionMenuAlarmSettingActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener {
	private Button backButton;
	private TextView titleText;
	private Button advertisementButton;
	private Button expirationButton;
	private Button locationButton;
	private Button interestButton;
	private LinearLayout dataSelectLayout;
	private TextView dataSelectText;
	private LinearLayout expirationLayout;
	private LinearLayout locationSectionLayout;
	private LinearLayout locationOptionsLayout;

	private DatabaseManager databaseManager;
	private boolean localPushEnabled;
	private boolean sicoEnabled;
	private boolean interestEnabled;

	/**
	 * Integer codes for the location (sico) and interest settings as DatabaseManager stores them;
	 * a setting counts as on only when it equals flagOn.
	 */
	private final int flagOn = 1;
	private final int flagOff = 2;

	/**
	 * These tags name the CustomDialog fragments, and onDialogBtnClick uses them to tell which
	 * confirmation was answered.
	 */
	private String advertisementTag = "advertisementNoti";
	private String expirationTag = "expirationNoti";
	private String dataSelectTag = "expirationDataSelect";
	private String situatedTag = "situatedCognition";
	private String interestTag = "interestWord";

	private Handler handler = new Handler();
	private ArrayList<SgwVGQ30Entry> bodyInfo = null;
	private String localPushDate = "";
	/**
	 * The last advertising consent the server confirmed, through VGQ30 or a successful VGA30;
	 * restoreConsentToggles falls back to it.
	 */
	private boolean adAgreeConfirmed = false;

	private void initViews() {
		backButton = (Button)findViewById(R.id.button_header_back);
		backButton.setBackgroundResource(R.drawable.ad_btn_close);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.text_header_title);
		titleText.setText(getString(R.string.alarm_setting_Action_bar_title));

		advertisementButton = (Button) findViewById(R.id.btn_alarm_setting_ad);
		advertisementButton.setOnClickListener(this);
		// The advertising toggle starts off until VGQ30 reports the server's value.
		setToggleState(advertisementButton, false);
		expirationButton = (Button) findViewById(R.id.btn_alarm_setting_expiration);
		expirationButton.setOnClickListener(this);
		expirationLayout = (LinearLayout)findViewById(R.id.layout_expiration_date);
		dataSelectLayout = (LinearLayout)findViewById(R.id.layout_data_select);
		dataSelectLayout.setOnClickListener(this);
		dataSelectText = (TextView)findViewById(R.id.text_data_select);
		// The label is built as the stored day count plus the day suffix. showSettingDialog
		// compares it with the list items to preselect one.
		dataSelectText.setText(localPushDate + getString(R.string.alarm_setting_day_string));
		expirationLayout.setVisibility(localPushEnabled ? View.VISIBLE : View.GONE);
		setToggleState(expirationButton, localPushEnabled);

		locationSectionLayout = (LinearLayout)findViewById(R.id.layout_location_section);
		locationOptionsLayout = (LinearLayout)findViewById(R.id.layout_interest_setting);

		locationButton = (Button) findViewById(R.id.btn_alarm_setting_location);
		locationButton.setOnClickListener(this);
		interestButton = (Button) findViewById(R.id.btn_alarm_setting_situated);
		interestButton.setOnClickListener(this);

		// LG U+ and API level 17 or higher
		if (databaseManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			locationSectionLayout.setVisibility(View.VISIBLE);
			locationOptionsLayout.setVisibility(sicoEnabled ? View.VISIBLE : View.GONE);

			// Every toggle gets a Boolean tag here in both branches, which requestVga30 and
			// onClick rely on when they cast getTag().
			setToggleState(locationButton, sicoEnabled);
			setToggleState(interestButton, interestEnabled);
		} else {
			locationSectionLayout.setVisibility(View.GONE);
			locationOptionsLayout.setVisibility(View.GONE);
			setToggleState(locationButton, false);
			setToggleState(interestButton, false);
		}
	}

	/**
	 * Undoes toggle changes that were not saved. Advertising comes from adAgreeConfirmed; location
	 * and interest come from DatabaseManager, which holds the last saved values.
	 */
	private void restoreConsentToggles() {
		boolean location = databaseManager.getSicoSetting() == flagOn;
		setToggleState(advertisementButton, adAgreeConfirmed);
		setToggleState(locationButton, location);
		setToggleState(interestButton, databaseManager.getInterestSetting() == flagOn);
		// The options row is only changed while the location section is shown, so it stays hidden
		// on devices that do not qualify.
		if (locationSectionLayout.getVisibility() == View.VISIBLE)
			locationOptionsLayout.setVisibility(location ? View.VISIBLE : View.GONE);
	}

	private void setToggleState(Button button, boolean check) {
		if (check)
			button.setBackgroundResource(R.drawable.ad_btn_on);
		else
			button.setBackgroundResource(R.drawable.ad_btn_off);

		// The Boolean tag is the toggle's real state; the background only shows it.
		button.setTag(check);
	}

	private void showSettingDialog(String tag) {
		CustomDialog dialog = new CustomDialog();

		if (tag.equals(advertisementTag)) {
			dialog.setTypeWithData(100, getResources().getString(R.string.alarm_setting_agree_title_string)
				, getString(R.string.alarm_setting_advertisement_cancel_description_string), getResources().getString(R.string.alarm_setting_cancel_button_string));
		} else if (tag.equals(expirationTag)) {
			dialog.setTypeWithData(100, getResources().getString(R.string.alarm_setting_agree_title_string)
				, getString(R.string.alarm_setting_expiration_cancel_description_string), getResources().getString(R.string.alarm_setting_cancel_button_string));
		} else if (tag.equals(dataSelectTag)) {
			dialog.setTypeWithData(102, getString(R.string.alarm_setting_expiration_list_title_string)
				, getString(R.string.alarm_setting_confirm_button_string));
			// The list dialog preselects the item equal to the current label. If no item matches,
			// -1 opens it with nothing selected.
			ArrayList<String> dayItems = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.alarm_settings_days_list_array)));

			if (dayItems.contains(dataSelectText.getText())) {
				dialog.setListStrArrWithInitPosition(dayItems, dayItems.indexOf(dataSelectText.getText()));
			} else {
				dialog.setListStrArrWithInitPosition(dayItems, -1);
			}
		} else if (tag.equals(situatedTag)) {
			dialog.setTypeWithData(100, getResources().getString(R.string.alarm_setting_agree_title_string)
				, getString(R.string.alarm_setting_location_cancel_description_string), getResources().getString(R.string.alarm_setting_cancel_button_string));
		} else if (tag.equals(interestTag)) {
			dialog.setTypeWithData(100, getResources().getString(R.string.alarm_setting_agree_title_string)
				, getString(R.string.alarm_setting_interest_cancel_description_string), getResources().getString(R.string.alarm_setting_cancel_button_string));
		}

		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), tag);
	}

	private void showSessionDialog(String tag, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);

		if (tag.equals("sessionExpiredDialog")) {
			dialog.setTypeWithData(100, getString(R.string.alarm_setting_agree_title_string)
					, getString(R.string.alarm_setting_session_expired_description_string), null, getString(R.string.alarm_setting_restart_button_string), getString(R.string.alarm_setting_confirm_button_string));
		}

		dialog.show(getSupportFragmentManager(), tag);
	}

	private void requestVgq30() {
		// The shared request path is filled with the membership server URL; the result comes back
		// through onListCompleted as an SgwVGQ30Worker.
		RequestHelper.requestSgw("VGQ30", String.format(getResources().getString(R.string.request_url_common_path), RequestHelper.getMembershipServerURL()), this, null, handler);
	}

	private void requestVga30() {
		// All three consents are read from the toggle tags and sent together as Y/N, so a single
		// change resends the other two as they are shown. The last two format arguments are passed
		// as empty strings.
		RequestHelper.requestSgw("VGA30", String.format(getResources().getString(R.string.request_url_vga30)
					, RequestHelper.getMembershipServerURL()
					, (Boolean) advertisementButton.getTag() ? "Y" : "N"
					, (Boolean) locationButton.getTag() ? "Y" : "N"
					, (Boolean) interestButton.getTag() ? "Y" : "N"
					, "", ""), this, null, handler);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the progress dialog also cancels the pending request.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == advertisementButton) {
			// The event label is the new value the tap aims for: "N" when the toggle was on and
			// "Y" when it was off.
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_category_option_settings)
				, getString(R.string.ga_action_ads_agree), (Boolean) advertisementButton.getTag() ? "N" : "Y");

			if ((Boolean) advertisementButton.getTag()) {
				showSettingDialog(advertisementTag);
			} else {
				// The toggle is switched on before the request so requestVga30 reads the new
				// value; a failed reply reverts it.
				setToggleState(advertisementButton, true);
				requestVga30();
			}
		} else if (v == expirationButton) {
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_category_option_settings)
				, getString(R.string.ga_action_expire_agree), (Boolean) expirationButton.getTag() ? "N" : "Y");

			if ((Boolean) expirationButton.getTag()) {
				showSettingDialog(expirationTag);
			} else {
				// Turning the reminder on is only saved locally; the label shows the day count
				// already stored.
				setToggleState(expirationButton, true);
				databaseManager.setLocalPushSettingCheck(true);
				expirationLayout.setVisibility(View.VISIBLE);
				dataSelectText.setText(databaseManager.getLocalPushSettingDate() + getString(R.string.alarm_setting_day_string));
			}
		} else if (v == dataSelectLayout) {
			showSettingDialog(dataSelectTag);
		} else if (v == locationButton) {
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_category_option_settings)
				, getString(R.string.ga_action_location_agree), (Boolean) locationButton.getTag() ? "N" : "Y");

			if ((Boolean) locationButton.getTag()) {
				showSettingDialog(situatedTag);
			} else {
				// Turning location on also turns interest on, and both go in the same request.
				setToggleState(locationButton, true);
				setToggleState(interestButton, true);
				locationOptionsLayout.setVisibility(View.VISIBLE);
				requestVga30();
			}
		} else if (v == interestButton) {
			GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_category_option_settings)
				, getString(R.string.ga_action_interest_agree), (Boolean) interestButton.getTag() ? "N" : "Y");

			if ((Boolean) interestButton.getTag()) {
				showSettingDialog(interestTag);
			} else {
				setToggleState(interestButton, true);
				requestVga30();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_setting);

		databaseManager = DatabaseManager.getSingleton(this);
		localPushEnabled = databaseManager.getLocalPushSettingCheck();
		localPushDate = databaseManager.getLocalPushSettingDate();
		sicoEnabled = databaseManager.getSicoSetting() == flagOn;
		interestEnabled = databaseManager.getInterestSetting() == flagOn;

		initViews();

		ProgressDialogUtility.showProgressDialog(this, this, "");

		requestVgq30();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int btnFlag, boolean autoLoginFlag, int selectedPosition, ArrayList arrListObject) {
		// btnFlag 1 confirms turning a setting off; any other button leaves the toggle unchanged,
		// and the dialog is still dismissed at the end.
		if (customDialog.getTag().equals(advertisementTag)) {
			if (btnFlag == 1) {
				setToggleState(advertisementButton, false);
				requestVga30();
			}
		} else if (customDialog.getTag().equals(expirationTag)) {
			if (btnFlag == 1) {
				setToggleState(expirationButton, false);
				databaseManager.setLocalPushSettingCheck(false);
				expirationLayout.setVisibility(View.GONE);

				// Turning the reminder off also resets the stored day count to "3", so the label
				// shows 3 the next time it is turned on.
				databaseManager.setLocalPushSettingDate("3");
			}
		} else if (customDialog.getTag().equals(dataSelectTag)) {
			if (selectedPosition != -1 && btnFlag == 1) {
				String selectedResult = customDialog.getListStr(selectedPosition).toString();
				dataSelectText.setText(selectedResult);

				// The day suffix is stripped before saving, so only the number is stored. For
				// example, the item "7" plus the suffix is saved as "7", and the label keeps the
				// full text.
				if (selectedResult.contains(getString(R.string.alarm_setting_day_string)))
					selectedResult = selectedResult.replaceAll(getString(R.string.alarm_setting_day_string), "");

				databaseManager.setLocalPushSettingDate(selectedResult);

				GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.ga_category_option_settings)
					, getString(R.string.ga_action_expire_agree), selectedResult);
			}
		} else if (customDialog.getTag().equals(situatedTag)) {
			// Turning location off turns interest off as well and hides the interest options.
			if (btnFlag == 1) {
				setToggleState(locationButton, false);
				setToggleState(interestButton, false);
				locationOptionsLayout.setVisibility(View.GONE);

				requestVga30();
			}
		} else if (customDialog.getTag().equals(interestTag)) {
			if (btnFlag == 1) {
				setToggleState(interestButton, false);
				requestVga30();
			}
		} else if (customDialog.getTag().equals("sessionExpiredDialog")) {
			// btnFlag 2 broadcasts a restart request; btnFlag 1 and 100 both call
			// IntroActivity.UsimWalletFinish.
			if (btnFlag == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (btnFlag == 1) {
				IntroActivity.UsimWalletFinish();
			} else if (btnFlag == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}

		customDialog.dismiss();
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest userData) {
		if (worker instanceof SgwVGQ30Worker) {
			ArrayList<SgwEntryBase> showingAds = ((SgwVGQ30Worker) worker).getShowingAds();
			// Only the first header entry is read; Code "200" means success, and the settings come
			// from the first body entry.
			if (showingAds.get(0).getValue("Code").equals("200")) {
				bodyInfo = ((SgwVGQ30Worker) worker).getBodyInfo();

				boolean isCheckedAD = bodyInfo.get(0).getValue("AdAgree").toUpperCase().equals("Y");
				setToggleState(advertisementButton, isCheckedAD);
				adAgreeConfirmed = isCheckedAD;

				// On devices outside the carrier and API check, location is saved as off whatever
				// the server reports.
				if (databaseManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && bodyInfo.get(0).getValue("LocationAgree1").toUpperCase().equals("Y")) {
					setToggleState(locationButton, true);
					databaseManager.setSicoSetting(flagOn);
					databaseManager.setUsePlaceNotiState(true);
					locationOptionsLayout.setVisibility(View.VISIBLE);
				} else {
					setToggleState(locationButton, false);
					databaseManager.setSicoSetting(flagOff);
					databaseManager.setUsePlaceNotiState(false);
					locationOptionsLayout.setVisibility(View.GONE);
				}

				// Interest is decided apart from location from LocationAgree2, with the same
				// device check.
				if (databaseManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && bodyInfo.get(0).getValue("LocationAgree2").toUpperCase().equals("Y")) {
					setToggleState(interestButton, true);
					databaseManager.setInterestSetting(flagOn);
				} else {
					setToggleState(interestButton, false);
					databaseManager.setInterestSetting(flagOff);
				}

				ProgressDialogUtility.dismissProgressDialog();
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				// A non-200 reply shows the server message with its code in brackets, for example
				// "message [500]"; the toggles keep the values loaded in onCreate.
				Utility.showToast(this, showingAds.get(0).getValue("Message") + " [" + showingAds.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof SgwNoBodyWorker) {
			ArrayList<SgwEntryBase> showingAds = ((SgwNoBodyWorker) worker).getShowingAds();

			// A no-body reply is only handled when its ActionId is VGA30.
			if (showingAds.get(0).getValue("ActionId").equals("VGA30")) {
				if (showingAds.get(0).getValue("Code").equals("200")) {
					// On success the toggle tags become the new saved state and the confirmed
					// advertising value, so later reverts go back to these values.
					databaseManager.setSicoSetting((Boolean)locationButton.getTag() ? flagOn : flagOff);
					databaseManager.setUsePlaceNotiState((Boolean) locationButton.getTag());
					databaseManager.setInterestSetting((Boolean) interestButton.getTag() ? flagOn : flagOff);
					adAgreeConfirmed = (Boolean) advertisementButton.getTag();

					// The service is started after every successful consent change, whatever the
					// new values are.
					startService(new Intent(this, CouponRecommendService.class));

					// 장소 알림 list query
					if (databaseManager.getUsePlaceNotiState()) {
						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
						ArrayList<String> refreshData = new ArrayList<String>();
						// The refresh broadcast carries a three-item list, with the command in
						// slot 0 and empty strings in slots 1 and 2.
						refreshData.add(0, "useplace_noti_list_update");
						refreshData.add(1, "");
						refreshData.add(2, "");
						intent.putStringArrayListExtra("refreshData", refreshData);
						sendBroadcast(intent);
					}
				} else {
					ProgressDialogUtility.dismissProgressDialog();
					// On an error code the toggles go back to the last confirmed values before the
					// message is shown.
					restoreConsentToggles();
					Utility.showToast(this, showingAds.get(0).getValue("Message") + " [" + showingAds.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest userData) {
		// A generic failure closes the progress dialog and shows no message.
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwNoBodyWorker)
			restoreConsentToggles();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest userData) {
		ProgressDialogUtility.dismissProgressDialog();
		// Only a failed VGA30 (no-body) request has flipped toggles to undo; a failed VGQ30 leaves
		// the values loaded in onCreate.
		if (worker instanceof SgwNoBodyWorker)
			restoreConsentToggles();
		Utility.showToast(this, getResources().getString(R.string.warning_msg_network_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest userData) {
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwNoBodyWorker)
			restoreConsentToggles();
		Utility.showToast(this, getResources().getString(R.string.warning_msg_network_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest userData) {
		ProgressDialogUtility.dismissProgressDialog();
		if (worker instanceof SgwNoBodyWorker)
			restoreConsentToggles();
		Utility.showToast(this, getResources().getString(R.string.warning_msg_server_error), Toast.LENGTH_SHORT);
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
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest userData) {
		ProgressDialogUtility.dismissProgressDialog();
		// The progress dialog is closed first; the answer is handled in onDialogBtnClick under the
		// tag "sessionExpiredDialog".
		showSessionDialog("sessionExpiredDialog", null);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The screen is reported under the settings category string, which the click events also
		// use.
		GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.ga_category_option_settings));
	}
}
