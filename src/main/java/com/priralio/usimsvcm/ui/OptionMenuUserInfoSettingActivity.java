/*
 * Shows the user's membership profile, fetched from the membership server when the screen opens,
 * and lets the user edit the address and e-mail and send them back. onCreate loads the database
 * singleton and the push registration id, binds the views and starts a VGQ16 request. The reply
 * arrives in onListCompleted, which fills name, birth date, gender and nationality, address and
 * e-mail. Address lookup runs in a managed dialog whose WebView search URL depends on the selected
 * type and region. Submit validates the fields, encrypts them with a key cut from the stored token
 * and sends VGA17; a "200" reply finishes with RESULT_OK.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ16Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ16Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements four callback interfaces so the progress-dialog cancel, view clicks, network results
 * and CustomDialog buttons all come back to this one instance.
 */
public class OptionMenuUserInfoSettingActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
		View.OnClickListener, IContentListListener, ICustomDialogBtnListener {

	// *************************************************
	// Fields
	// *************************************************
	private InputMethodManager inputMethodManager;

	private Button backButton;
	private TextView titleText;

	private TextView nameText;
	private TextView birthText;
	private TextView genderNationText;
	private EditText emailIdInput;
	private EditText emailDomainInput;
	private LinearLayout emailDomainLayout;

	private Button passwordToggleButton;
	private TextView changePasswordText;
	private Button submitButton;
	private Button cancelButton;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, and
	 * every requestSgw call is given it.
	 */
	Handler handler = new Handler();
	/**
	 * Index 0 is used to read the first entry of every reply and body list.
	 */
	private final int startIndex = 0;
	/**
	 * Filled from GCMRegistrar in onCreate and sent as the last argument of the VGA17 request.
	 */
	private String registrationId = "";
	/**
	 * Holds the VGQ16 body entries after a reply with code "200"; null before that.
	 */
	private ArrayList bodyInfo = null;

	private static final int SEARCH_DIALOG_ID = 0x00;

	private final int firstTypeIndex = 0;
	private final int secondTypeIndex = 1;
	/**
	 * Membership type codes sent in VGA17; loadSearchResult picks one from the type tag.
	 */
	private final String firstTypeCode = "10";
	private final String secondTypeCode = "20";

	/**
	 * Tag values stored on authTypeLayout, also passed as the second format argument of the search
	 * URL.
	 */
	private final String firstTypeValue = "1";
	private final String secondTypeValue = "2";

	private TextView regionText;
	private Button openSearchButton;
	private Button dialogExtraButton;
	private LinearLayout regionLayout;

	/**
	 * These search-dialog views stay null until onCreateDialog first runs; loadSearchResult and
	 * onPrepareDialog rely on them being bound.
	 */
	EditText searchInput;
	Button searchButton;
	LinearLayout listLayout;
	WebView webView;
	LinearLayout webLayout;
	private LinearLayout resultLayout;
	EditText address1Input;
	EditText address2Input;
	private LinearLayout authTypeLayout;
	private ImageView firstTypeIcon;
	private ImageView secondTypeIcon;
	private Button dialogCancelButton;
	DialogInterface.OnCancelListener cancelListener;
	/**
	 * Zip code from the VGQ16 reply with hyphens removed; sent unencrypted in VGA17 and left empty
	 * when the reply has no Address1.
	 */
	String zipCode = "";

	private DatabaseManager databaseManager;

	/**
	 * Stays at the first type code until a search sets it.
	 */
	private String membershipType = firstTypeCode;
	/**
	 * Initial region code; onPrepareDialog replaces it with the code of region row 0 each time the
	 * search dialog opens.
	 */
	private String regionCode = "01";

	/**
	 * List position of the current region, used as the initial selection when the region dialog
	 * opens.
	 */
	private int regionIndex = 0;

	/**
	 * Returns null for a null or empty array, otherwise the first cell of each row in order, e.g.
	 * {{"A","01"},{"B","02"}} gives [A, B]; every row needs at least one element.
	 */
	private ArrayList extractFirstColumn(String[][] rows) {
		ArrayList firstColumn = null;
		if ((rows != null) && (rows.length > 0)) {
			firstColumn = new ArrayList();

			for (int i = 0; i < rows.length; i++) {
				firstColumn.add(rows[i][0]);
			}
		}

		return firstColumn;
	}

	/**
	 * Binds only the main layout; the search dialog's views are bound later in onCreateDialog.
	 */
	private void initViews() {

		this.backButton = (Button) findViewById(R.id.back_btn);
		this.backButton.setBackgroundResource(R.drawable.btn_title_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.titleText = (TextView) findViewById(R.id.title_text);
		this.titleText.setText(getString(R.string.text_title_user_setting));

		this.nameText = (TextView) findViewById(R.id.user_setting_name);
		this.birthText = (TextView) findViewById(R.id.user_setting_birth);
		this.genderNationText = (TextView) findViewById(R.id.user_setting_gender_nation);

		this.address1Input = (EditText) findViewById(R.id.user_setting_basic_address1);
		this.address2Input = (EditText) findViewById(R.id.user_setting_basic_address2);

		this.openSearchButton = (Button) findViewById(R.id.user_setting_search_btn);
		this.openSearchButton.setOnClickListener(this);

		this.emailIdInput = (EditText) findViewById(R.id.user_setting_email_id);
		this.emailDomainInput = (EditText) findViewById(R.id.user_setting_email_domain);
		this.emailDomainLayout = (LinearLayout) findViewById(R.id.user_setting_email_domain_layout);
		this.emailDomainLayout.setOnClickListener(this);

		this.changePasswordText = (TextView) findViewById(R.id.toggle_change_password_text);
		this.changePasswordText.setText(getString(R.string.user_setting_password_init));
		this.changePasswordText.setOnClickListener(this);
		this.passwordToggleButton = (Button) findViewById(R.id.toggle_button_password);
		this.passwordToggleButton.setOnClickListener(this);
		// Must follow the lookups of both password views, since setPasswordButton touches both and
		// stores the Boolean tag that onClick reads.
		setPasswordButton(this.databaseManager.getPasswordSetting());

		this.cancelButton = (Button) findViewById(R.id.user_setting_cancel_btn);
		this.cancelButton.setOnClickListener(this);

		this.submitButton = (Button) findViewById(R.id.user_setting_submit_btn);
		this.submitButton.setOnClickListener(this);

	}

	private void setRegionCode(String code) {
		this.regionCode = code;
	}

	/**
	 * Does nothing when authTypeLayout has no tag. Tag "1" selects the first type, any other tag
	 * the second. The URL resource takes four arguments: server URL, type value, the UTF-8
	 * URL-encoded search text and the region code, so a search of "a b" is sent as "a+b".
	 */
	final void loadSearchResult() {
		String url = getString(R.string.url_post_1row_address);

		hideKeyboard();
		Object authTypeTag = authTypeLayout.getTag();
		if (authTypeTag != null) {
			if (TextUtils.equals((String) authTypeTag, firstTypeValue)) {
				membershipType = firstTypeCode;
				String searchStr = searchInput.getText().toString();
				try {
					url = String.format(url, RequestHelper.getMembershipServerURL(), firstTypeValue,
							URLEncoder.encode(searchStr, "UTF-8"), getRegionCode());
					webView.loadUrl(url, Utility.getHttpHeader());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				membershipType = secondTypeCode;
				String searchStr = searchInput.getText().toString();
				try {
					url = String.format(url, RequestHelper.getMembershipServerURL(), secondTypeValue,
							URLEncoder.encode(searchStr, "UTF-8"), getRegionCode());
					webView.loadUrl(url, Utility.getHttpHeader());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			// Each call installs a new WebViewClient, WebChromeClient and an "android" JavaScript
			// interface, all built with this activity.
			WebSettings webSettings = this.webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setWebViewClient(new UserInfoPostWebViewClient(this));
			webView.setHorizontalScrollBarEnabled(false);
			webView.addJavascriptInterface(new UserInfoPostJavascriptInterface(this), "android");
			webView.setWebChromeClient(new UserInfoPostWebChromeClient(this));
		}
	}

	/**
	 * The progress dialog gets this activity as cancel listener, so cancelling it reaches
	 * onCancel, which also cancels the request. The reply comes back to onListCompleted as an
	 * SgwVGQ16Worker.
	 */
	private void requestUserInfo() {
		ProgressDialogUtility.showProgressDialog(this, this, "");

		RequestHelper.requestSgw("VGQ16",
				String.format(getResources().getString(R.string.sgw_url_vgq16),
						RequestHelper.getMembershipServerURL()), this, null, this.handler);
	}

	/**
	 * Only "sessionExpiredDialog" gets a type, texts and buttons here; any other id shows a
	 * CustomDialog without setTypeWithData. Button presses come back to onDialogBtnClick under the
	 * same tag.
	 */
	private void showAlertDialog(String dialogUniqueId, Bundle bundle) {
		CustomDialog customDialog = new CustomDialog();
		customDialog.setBtnListener(this);

		if (dialogUniqueId.equals("sessionExpiredDialog")) {
			customDialog.setTypeWithData(100, getString(R.string.text_messgae_caution),
					getString(R.string.msg_session_expired), null, getString(R.string.usagetime_alert_btn1),
					getString(R.string.dialog_btn_cancel));
		}

		customDialog.show(getSupportFragmentManager(), dialogUniqueId);
	}

	/**
	 * The key is the last 16 characters of the token, e.g. a 20-character token gives characters 4
	 * to 19; a token shorter than 16 makes substring throw. Address lines and e-mail are
	 * URL-encoded first, then encrypted; zip code and registration id go as they are, and the
	 * second format argument is empty. The result arrives in onListCompleted as an SgwNoBodyWorker
	 * with ActionId "VGA17".
	 */
	private void submitUserInfo() {

		String key = this.databaseManager.getTokenKey().substring(
				this.databaseManager.getTokenKey().length() - 16, this.databaseManager.getTokenKey().length());
		String url = getResources().getString(R.string.sgw_url_vga17);
		String address1 = "";
		String address2 = "";
		String email = getEmail();

		try {
			address1 = URLEncoder.encode(this.address1Input.getText().toString(), "UTF-8");
			address2 = URLEncoder.encode(this.address2Input.getText().toString(), "UTF-8");
			email = URLEncoder.encode(email, "UTF-8");
		} catch (Exception e) {
			e.getStackTrace();
		}

		RequestHelper.requestSgw("VGA17", String.format(url, RequestHelper.getMembershipServerURL(), "",
				membershipType, LogicCrypto.encrypt(key, address1), LogicCrypto.encrypt(key, address2), this.zipCode,
				LogicCrypto.encrypt(key, email), registrationId), this, null, this.handler);

	}

	/**
	 * Checked in onClick before isEmailValid, so an empty field gives the fill-in toast rather
	 * than the e-mail toast.
	 */
	private boolean areRequiredFieldsFilled() {
		boolean rst = true;

		// All four fields are trimmed first, so a value of only spaces counts as empty.
		if (address1Input.getText().toString().trim().length() == 0 || address2Input.getText().toString().trim().length() == 0
				|| emailIdInput.getText().toString().trim().length() == 0
				|| emailDomainInput.getText().toString().trim().length() == 0) {
			rst = false;
		}

		return rst;
	}

	/**
	 * Joins the two fields untrimmed, so surrounding spaces stay in and make the pattern below
	 * fail.
	 */
	private String getEmail() {
		return emailIdInput.getText().toString() + "@" + emailDomainInput.getText().toString();
	}

	private boolean isEmailValid() {
		boolean rst = true;

		String regex = "^[-A-Za-z0-9_]+[-A-Za-z0-9_..]*[@]{1}[-A-Za-z0-9_]+[-A-Za-z0-9_.]*[.]{1}[A-Za-z]{2,5}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(getEmail());

		if (!m.matches()) {
			rst = false;
		}

		return rst;
	}

	/**
	 * Rows hold the region name in column 0, shown in the UI, and its code in column 1, stored
	 * through setRegionCode.
	 */
	private String[][] getSearchRegionData() {
		return Utility.getSearchRegionData();
	}

	private String getRegionCode() {
		return this.regionCode;
	}

	/**
	 * Uses the decor view's window token so the keyboard closes whichever field has focus; does
	 * nothing when the service is missing or not active.
	 */
	public void hideKeyboard() {
		if (inputMethodManager != null && inputMethodManager.isActive())
			inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Runs when the progress dialog from requestUserInfo is cancelled: closes it and cancels the
	 * pending request.
	 */
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	/**
	 * Dispatches by identity against the stored views; search-dialog views only match after
	 * onCreateDialog has bound them.
	 */
	public void onClick(View view) {
		if (view == this.backButton) {
			finish();

		} else if (view == this.changePasswordText) {
			Intent intent = new Intent(this, PasswordSettingActivity.class);
			startActivity(intent);

		} else if (view == this.passwordToggleButton) {
			// The tag holds the current on/off state set by setPasswordButton. When it is on, the
			// inverted value is false and the intent carries action "release"; when off, a plain
			// intent opens the setting screen. The button is not changed here; onResume reloads it
			// from the database afterwards.
			boolean passwordAcquired = ((Boolean) passwordToggleButton.getTag()).booleanValue();
			if (passwordAcquired) {
				passwordAcquired = false;
			} else {
				passwordAcquired = true;
			}

			Intent intent = new Intent(this, PasswordSettingActivity.class);
			if (!passwordAcquired) {
				intent.putExtra("action", "release");
			}
			startActivity(intent);

		} else if (view == this.emailDomainLayout) {

			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(getString(R.string.dialog_title_user_setting_search_details), 102, getString(R.string.dialog_btn_cancel),
					getString(R.string.dialog_btn_confirm));
			// If the current domain is in the preset array, the dialog opens on its index;
			// otherwise on position 5, the entry that onDialogBtnClick treats as free typing.
			ArrayList menuList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.email_domain)));
			if (menuList.contains(this.emailDomainInput.getText().toString())) {
				dialog.setListStrArrWithInitPosition(menuList,
						menuList.indexOf(this.emailDomainInput.getText().toString()));
			} else {
				dialog.setListStrArrWithInitPosition(menuList, 5);
			}
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "emailAddressDialog");

		} else if (view == this.openSearchButton) {
			// The first call runs onCreateDialog; every showing also runs onPrepareDialog, which
			// resets the dialog.
			showDialog(SEARCH_DIALOG_ID);

		} else if (view == this.regionLayout) {
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(getString(R.string.msg_region), 102, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
			dialog.setListStrArrWithInitPosition(extractFirstColumn(getSearchRegionData()), regionIndex);
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "regionSearchDialog");

		} else if (view == this.firstTypeIcon) {
			// The first type hides the region selector, the second shows it; both clear the search
			// text and show the web layout. The tag set here decides the type used by
			// loadSearchResult.
			authTypeLayout.setTag(firstTypeValue);
			firstTypeIcon.setSelected(true);
			secondTypeIcon.setSelected(false);
			regionLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			webLayout.setVisibility(View.VISIBLE);
			searchInput.setText("");

		} else if (view == this.secondTypeIcon) {
			authTypeLayout.setTag(secondTypeValue);
			secondTypeIcon.setSelected(true);
			firstTypeIcon.setSelected(false);
			regionLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			webLayout.setVisibility(View.VISIBLE);
			searchInput.setText("");

		} else if (view == submitButton) {

			// Emptiness is checked before the e-mail pattern, and the request is sent only when
			// both pass.
			if (areRequiredFieldsFilled()) {
				if (isEmailValid()) {
					submitUserInfo();
				} else {
					Utility.showToast(this, getString(R.string.toast_email_error), Toast.LENGTH_SHORT);
				}
			} else {
				Utility.showToast(this, getString(R.string.toast_edit_all_user_background_info), Toast.LENGTH_SHORT);
			}

		} else if (view == this.cancelButton) {
			finish();

		}

	}

	/**
	 * databaseManager must be set before initViews, because it reads the
	 * password setting from it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option_menu_user_info);
		this.databaseManager = DatabaseManager.getSingleton(this);

		// The GCM library's checkDevice and checkManifest throw when the device or manifest is
		// unsuitable, and getRegistrationId returns an empty string when not registered.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		this.registrationId = GCMRegistrar.getRegistrationId(this);

		this.cancelListener = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		initViews();
		// Started last so all main views are bound before the reply can arrive.
		requestUserInfo();

	}

	/**
	 * Only SEARCH_DIALOG_ID inflates a layout and binds the dialog views to fields; the
	 * managed-dialog mechanism calls this once per id and reuses the dialog afterwards.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = new Dialog(this);
		View view = null;
		switch (id) {

		case SEARCH_DIALOG_ID:

			view = getLayoutInflater().inflate(R.layout.search_membership_dialog, null);

			this.dialogCancelButton = (Button) view.findViewById(R.id.member_search_dialog_cancel);

			this.authTypeLayout = (LinearLayout) view.findViewById(R.id.member_search_dialog_address_type_layout);
			this.firstTypeIcon = (ImageView) view.findViewById(R.id.member_search_dialog_first_type);
			this.secondTypeIcon = (ImageView) view.findViewById(R.id.member_search_dialog_second_type);

			this.regionLayout = (LinearLayout) view
					.findViewById(R.id.member_search_dialog_second_address_type_layout);
			this.regionText = (TextView) view.findViewById(R.id.region_name_view);

			this.searchInput = (EditText) view.findViewById(R.id.input_text);
			this.searchButton = (Button) view.findViewById(R.id.search_btn);
			this.resultLayout = (LinearLayout) view.findViewById(R.id.input_layout);
			this.listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
			this.webView = (WebView) view.findViewById(R.id.post_webview);
			this.webLayout = (LinearLayout) view.findViewById(R.id.web_layout);

			this.regionLayout.setOnClickListener(this);
			this.searchInput.addTextChangedListener(new UserInfoSearchTextWatcher(this));
			this.dialogCancelButton.setOnClickListener(new UserInfoSearchDialogCancelListener(this));
			// The region label starts at row 0 of the region table.
			this.regionText.setText((getSearchRegionData())[0][0]);
			this.firstTypeIcon.setOnClickListener(this);
			this.secondTypeIcon.setOnClickListener(this);

			// "1" equals firstTypeValue, so the first type is selected by default.
			this.authTypeLayout.setTag("1");
			this.firstTypeIcon.setSelected(true);
			this.secondTypeIcon.setSelected(false);

			this.searchInput.requestFocus();
			this.searchInput.setOnEditorActionListener(new UserInfoSearchEditorActionListener(this));
			this.searchButton.setOnClickListener(new UserInfoSearchButtonClickListener(this));
			this.resultLayout.setOnClickListener(new UserInfoInputLayoutClickListener(this));

			this.resultLayout.setEnabled(true);

		}

		// requestWindowFeature has to run before setContentView, which Android enforces with an
		// exception.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
		// background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.getWindow().getAttributes().dimAmount = 0.7f;

		return dialog;
	}

	/**
	 * Recycles the view tree under the decor view after the superclass has finished its own
	 * teardown.
	 */
	protected void onDestroy() {
		super.onDestroy();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/**
	 * Dialogs of type 25 skip all handling but are still dismissed at the end. Otherwise the tag
	 * selects the handler; itemPosition -1 means no list item was chosen, and btn_id 1 applies a
	 * selection.
	 */
	public void onDialogBtnClick(CustomDialog dialog, int btn_id, boolean btn_visibility, int itemPosition,
			ArrayList list) {

		if (dialog.getType() != 25) {
			if (dialog.getTag().equals("emailAddressDialog")) {
				if (itemPosition != -1 && btn_id == 1) {
					// Position 5 unlocks and clears the domain field for typing; any other
					// position fills it with the chosen domain and locks it.
					if (itemPosition == 5) {
						this.emailDomainInput.setEnabled(true);
						this.emailDomainInput.setText("");
					} else {
						this.emailDomainInput.setEnabled(false);
						this.emailDomainInput.setText(dialog.getListStr(itemPosition));
					}
				}

			} else if (dialog.getTag().equals("regionSearchDialog")) {
				if (itemPosition != -1 && btn_id == 1) {
					// Keeps the position so the next region dialog opens on it, then stores the
					// row's code and shows its name.
					this.regionIndex = itemPosition;
					String[][] serachRegionData = getSearchRegionData();
					setRegionCode(serachRegionData[itemPosition][1]);
					this.regionText.setText(serachRegionData[itemPosition][0]);
				}

			} else if (dialog.getTag().equals("sessionExpiredDialog")) {
				// Button 2 sends the restart broadcast; buttons 1 and 100 both call
				// IntroActivity.UsimWalletFinish.
				if (btn_id == 2) {
					Intent restartIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
					sendBroadcast(restartIntent);

				} else if (btn_id == 1) {
					IntroActivity.UsimWalletFinish();

				} else if (btn_id == 100) {
					IntroActivity.UsimWalletFinish();
				}

			} 
		}

		dialog.dismiss();
	}

	/**
	 * The first entry of getShowingAds carries the status Code, and only "200" fills the screen;
	 * other codes show "Message [Code]" as a toast.
	 */
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
		if (worker instanceof SgwVGQ16Worker) {
			ArrayList entry = ((SgwVGQ16Worker) worker).getShowingAds();
			if (((SgwEntryBase) entry.get(this.startIndex)).getValue("Code").equals("200")) {
				this.bodyInfo = ((SgwVGQ16Worker) worker).getBodyInfo();
				this.nameText.setText((((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Name")));

				// Birth is read as yyyyMMdd and needs at least 8 characters or substring throws.
				// "19850307" gives year 1985, month "03" shortened to "3", and day "07" kept with
				// its leading zero.
				String birthDay = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Birth"));
				String year = birthDay.substring(0, 4);
				String month = birthDay.substring(4, 6);
				String day = birthDay.substring(6);

				if (month.substring(0, 1).equals("0")) {
					month = month.substring(1);
				}

				this.birthText.setText(year + getString(R.string.calendar_yesr) + "  " + month + getString(R.string.calendar_month) + "  " + day	+ getString(R.string.calendar_day));

				// After upper-casing, any gender other than "M" shows the woman text, and any
				// nation other than "0" shows the Korea text.
				String gender = (((SgwVGQ16Entry) this.bodyInfo.get(startIndex)).getValue("Gender")).toUpperCase();
				String nation = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Nation")).toUpperCase();
				String genderStr, nationStr;

				if (gender.equals("M")) {
					genderStr = getResources().getString(R.string.text_man);
				} else {
					genderStr = getResources().getString(R.string.text_woman);
				}

				if (nation.equals("0")) {
					nationStr = getResources().getString(R.string.text_foreign);
				} else {
					nationStr = getResources().getString(R.string.text_korea);
				}

				this.genderNationText.setText(genderStr + " / " + nationStr);

				String address1Str = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Address1"));
				if (!TextUtils.isEmpty(address1Str)) {

					// The zip code is only taken when Address1 is present, with hyphens removed,
					// e.g. "123-456" becomes "123456".
					zipCode = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("ZipCode")).replace("-", "");
					this.address1Input.setText(address1Str);
				}

				String address2Str = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Address2"));
				if (!TextUtils.isEmpty(address2Str)) {
					this.address2Input.setText(address2Str);
				}

				String emailAddress = (((SgwVGQ16Entry) this.bodyInfo.get(this.startIndex)).getValue("Email"));

				if (!TextUtils.isEmpty(emailAddress)) {
					// The address is split at its first '@'. A domain from the preset list locks
					// the domain field; an unknown domain, or an address with no '@', leaves it
					// editable, and in the second case both fields keep their content.
					if (emailAddress.indexOf("@") != -1) {
						String emailId = emailAddress.substring(0, emailAddress.indexOf("@"));
						String emailDomain = emailAddress.substring(emailAddress.indexOf("@") + 1);
						this.emailIdInput.setText(emailId);
						this.emailDomainInput.setText(emailDomain);
						ArrayList menuList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.email_domain)));
						if (menuList.contains(emailDomain)) {
							this.emailDomainInput.setEnabled(false);
						} else {
							this.emailDomainInput.setEnabled(true);
						}
					} else {
						this.emailDomainInput.setEnabled(true);
					}
				}

				ProgressDialogUtility.dismissProgressDialog();

			} else {

				ProgressDialogUtility.dismissProgressDialog();
				Utility.showToast(this, (((SgwEntryBase) entry.get(this.startIndex)).getValue("Message")) + " ["
								+ (((SgwEntryBase) entry.get(this.startIndex)).getValue("Code")) + "]",	Toast.LENGTH_SHORT);
			}

		} else if (worker instanceof SgwNoBodyWorker) {

			ArrayList entry = ((SgwNoBodyWorker) worker).getShowingAds();
			// Only replies with ActionId "VGA17" are handled; a "200" code toasts success, sets
			// RESULT_OK and closes the screen.
			if (((SgwEntryBase) entry.get(this.startIndex)).getValue("ActionId").equals("VGA17")) {
				if (((SgwEntryBase) entry.get(this.startIndex)).getValue("Code").equals("200")) {
					ProgressDialogUtility.dismissProgressDialog();
					Utility.showToast(this, getString(R.string.user_setting_popup_message), Toast.LENGTH_SHORT);
					setResult(Activity.RESULT_OK);
					finish();

				} else {

					ProgressDialogUtility.dismissProgressDialog();
					Utility.showToast(this, getString(R.string.text_server_error), Toast.LENGTH_SHORT);
				}
			}
		}

		// Closes the progress dialog on paths where no branch above did, such as an
		// SgwNoBodyWorker reply for another action.
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * A failed list closes the progress dialog without any toast, unlike the network and parsing
	 * callbacks below.
	 */
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.text_network_block_error), Toast.LENGTH_SHORT);
	}

	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT);
	}

	public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		Utility.showToast(this, getResources().getString(R.string.text_server_error), Toast.LENGTH_SHORT);
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs before each showing of the search dialog, resetting region to row 0, type to the first,
	 * and clearing the search text; membershipType keeps its value until the next search.
	 */
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case SEARCH_DIALOG_ID:
			this.regionIndex = 0;
			setRegionCode((getSearchRegionData())[0][1]);
			this.searchInput.setText("");
			this.regionLayout.setVisibility(View.GONE);
			this.regionText.setText((getSearchRegionData())[0][0]);
			this.listLayout.setVisibility(View.GONE);
			this.webLayout.setVisibility(View.VISIBLE);
			this.authTypeLayout.setTag("1");
			this.firstTypeIcon.setSelected(true);
			this.secondTypeIcon.setSelected(false);
			break;
		}

	}

	/**
	 * Reloads the password toggle from the database, which reflects changes made in
	 * PasswordSettingActivity.
	 */
	protected void onResume() {
		super.onResume();
		setPasswordButton(this.databaseManager.getPasswordSetting());
	}

	/**
	 * Closes the progress dialog and shows the session-expired dialog, whose buttons are handled
	 * in onDialogBtnClick.
	 */
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
		ProgressDialogUtility.dismissProgressDialog();

		showAlertDialog("sessionExpiredDialog", null);
	}

	/**
	 * Stores the state as a Boolean tag that onClick reads, and enables the change-password text
	 * only when the setting is on.
	 */
	public void setPasswordButton(boolean acquired) {
		if (acquired == true) {
			this.passwordToggleButton.setBackgroundResource(R.drawable.btn_password_on);
			this.changePasswordText.setEnabled(true);
		} else {
			this.passwordToggleButton.setBackgroundResource(R.drawable.btn_password_off);
			this.changePasswordText.setEnabled(false);
		}
		this.passwordToggleButton.setTag(Boolean.valueOf(acquired));
	}
}
