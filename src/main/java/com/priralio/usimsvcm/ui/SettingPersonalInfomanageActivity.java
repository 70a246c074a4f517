/*
 * Shows the signed-in member's personal information and lets the user change the address and
 * e-mail, then save them. On creation it reads the GCM registration ID and sends the VGQ16 lookup.
 * Its result callback fills name, birth date, gender and nationality as text, and fills the
 * address and e-mail as editable fields. The address is chosen in a managed dialog whose WebView
 * loads a search page; the page's script calls back through the "android" bridge with a zip code
 * and address, which land in the form. Save checks the fields and the e-mail pattern, then sends
 * VGA17 with the address type, zip code and encrypted address and e-mail; a "200" reply closes the
 * screen with RESULT_OK. A progress dialog opens before each request, and most result callbacks
 * close it.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * One object handles view clicks, radio changes, server callbacks, dialog cancel and custom-dialog
 * buttons; onClick tells sources apart by comparing the view with stored fields.
 */
public class SettingPersonalInfomanageActivity extends SmartwalletActivity
		implements OnClickListener, OnEditorActionListener,
		OnCheckedChangeListener, IContentListListener, OnCancelListener,
		ICustomDialogBtnListener {

	/* 상단타이틀 */
	private TextView titleTextview;
	private LinearLayout backButton;

	/** DB 매니저 */
	private DatabaseManager mCommDb;
	/*
	 * *************************************************************************
	 * ****
	 */
	/* Dialog 식별번호 */
	private final int DIALOG_SEARCH_ADDRESS = 0;
	/**
	 * Used only as a key for getDialogData; region choices are shown with CustomDialog rather than
	 * showDialog, so this value never reaches onCreateDialog.
	 */
	private final int DIALOG_REGION_SEARCH = 2;

	/** 주소 검색 코드 분류 */
	private final int PAGE_SEARCH_ADDRESS = 3;

	/* Dialog계열에서 사용되는 변수 선언 */
	private WebView mSearchAddressWebView;
	/**
	 * searchAddress uses this to hide the keyboard before loading results.
	 */
	private InputMethodManager imm;

	private final int SEARCH_REGION_NAME = 0; // 서비스 검색위치- 지명검색
	private final int SEARCH_REGION_CODE = 1; // 서비스 검색위치- 지역검색
	/**
	 * Used only as the address dialog's first label when non-empty; an empty value falls back to
	 * the first region name.
	 */
	private String categoryName = ""; // 서비스 분류
	/**
	 * Region code sent as the last argument of the address search URL; setSearchCode and
	 * getSearchCode read and write it under PAGE_SEARCH_ADDRESS, and onPrepareDialog resets it to
	 * the first region's code.
	 */
	private String categorySearchCode = "01"; // 서비스 분류

	/**
	 * GCM RegId
	 */
	private String mGCMRegId = "";

	// dialog 레이아웃
	private LinearLayout layBtnCategory;
	/**
	 * Input rows for the two search types; onCheckedChanged keeps one visible and the other gone.
	 */
	private FrameLayout layCategory;
	private FrameLayout layCategory2;
	/**
	 * layWebView and layDefault swap visibility: the results page shows once it finishes loading,
	 * and the form shows otherwise.
	 */
	private LinearLayout layWebView;
	private LinearLayout layDefault;
	/**
	 * Row index into the region table, used as the region list's initial selection; reset to 0
	 * each time the address dialog is prepared.
	 */
	private int mSearchRegionPosition = 0;
	/**
	 * Both search buttons lead to searchAddress, which picks its input by the checked radio
	 * button, not by which button was pressed.
	 */
	private LinearLayout btnSearchDetailAddress;
	private LinearLayout btnSearchDetailAddress1;

	/**
	 * Label of the selected region in the address dialog.
	 */
	private TextView txvSelectAddress;
	/**
	 * Type 1 searches with edtInputAddress and sets address type "10"; type 2 uses
	 * edtInputAddress1 and sets "20".
	 */
	private RadioButton rdbSearchType1;
	private RadioButton rdbSearchType2;
	private EditText edtInputAddress;
	private EditText edtInputAddress1;
	/**
	 * Holds this activity so the inner WebChromeClient can pass it as the progress dialog's cancel
	 * listener.
	 */
	private DialogInterface.OnCancelListener oncancelListener;
	/*
	 * *************************************************************************
	 * ****
	 */

	private TextView mSettingPersonalNameTextView;
	private TextView mSettingPersonalBirthTextView;
	private TextView mSettingPersonalGenderTextView;
	/**
	 * Shows the domain chosen from the list; onClick looks this text up in email_array to
	 * preselect that row.
	 */
	private TextView mSettingPersonalEmailDomainTextView;

	private LinearLayout mSettingPersonalEmailDomainSelectorLayout;
	private LinearLayout mSettingPersonalSaveLayout;
	private LinearLayout mSettingPersonalCancelLayout;
	
	private Button mSettingPersonalAddSearchButton;
	private Button mSettingPersonalDomainMoreButton;

	/**
	 * Base address, filled by the search page or the VGQ16 reply, and sent as the first encrypted
	 * address in VGA17.
	 */
	private EditText mSettingPersonalAddSearchEdit;
	/**
	 * Detail address typed by the user, sent as the second encrypted address.
	 */
	private EditText mSettingPersonalAddInputEdit;
	/**
	 * Local part of the e-mail; getEmailText joins it with the domain field using '@'.
	 */
	private EditText mSettingPersonalEmailIdEdit;
	/**
	 * Domain part: disabled when a listed domain is picked and enabled for free entry;
	 * confirmButtonEnableCheck requires text in it only while it is enabled.
	 */
	private EditText mSEttingPersonalEmailDomainEdit;
	
	/**
	 * Created with the activity on the main thread; bridge calls post to it so their UI work runs
	 * there, and both SGW requests receive it.
	 */
	private Handler handler = new Handler();
	/**
	 * VGQ16 body rows; only the first row is read.
	 */
	private ArrayList<SgwVGQ16Entry> bodyEntry = null;
	/**
	 * Address type sent in VGA17: "10" or "20" after a search, and empty before any search.
	 */
	private String mAddressType = "";
	
	/**
	 * Code of the last region picked in the region dialog; also copied into categorySearchCode.
	 */
	private String searchCode;
	/**
	 * Zip code with hyphens removed, set from the VGQ16 reply or from SelectAddr, and sent in
	 * VGA17.
	 */
	private String mZipCode;
	
	
	/**
	 * Finds the views and wires their listeners, then starts the member lookup; the address
	 * dialog's views are created later, in onCreateDialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_personal_infomanager_layout);
		// Supplies the token key that requestVGA17 cuts down to an encryption key.
		mCommDb = DatabaseManager.getSingleton(this);

		oncancelListener = this;
		imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);

		// Read once here and sent unchanged as the last VGA17 argument.
		mGCMRegId = GCMRegistrar.getRegistrationId(this);

		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.personal_info_manage));

		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		
		
		mSettingPersonalNameTextView = (TextView) findViewById(R.id.setting_personal_info_name);
		mSettingPersonalBirthTextView = (TextView) findViewById(R.id.setting_personal_info_birthday);
		mSettingPersonalGenderTextView = (TextView) findViewById(R.id.setting_personal_info_gender);
		mSettingPersonalEmailDomainTextView = (TextView) findViewById(R.id.setting_personal_email_domain_selected_text);
		
		mSettingPersonalEmailDomainSelectorLayout = (LinearLayout) findViewById(R.id.setting_personal_email_domain_selector);
		mSettingPersonalEmailDomainSelectorLayout.setOnClickListener(this);
		mSettingPersonalSaveLayout = (LinearLayout) findViewById(R.id.setting_personal_save_layout);
		mSettingPersonalCancelLayout = (LinearLayout) findViewById(R.id.setting_personal_cancel_layout);

		mSettingPersonalSaveLayout.setOnClickListener(this);
		mSettingPersonalCancelLayout.setOnClickListener(this);
		
		mSettingPersonalAddSearchButton = (Button) findViewById(R.id.setting_personal_address_search_button);
		mSettingPersonalDomainMoreButton = (Button) findViewById(R.id.setting_personal_email_domain_more_button);
		
		mSettingPersonalAddSearchButton.setOnClickListener(this);
		mSettingPersonalDomainMoreButton.setOnClickListener(this);
		
		mSettingPersonalAddSearchEdit = (EditText) findViewById(R.id.setting_personal_address_search);
		mSettingPersonalAddInputEdit = (EditText) findViewById(R.id.setting_personal_address_input);
		mSettingPersonalEmailIdEdit = (EditText) findViewById(R.id.setting_personal_email_id);
		mSEttingPersonalEmailDomainEdit = (EditText) findViewById(R.id.setting_personal_email_domain);
		
		// Sent last, after every view that the reply fills has been found, because onListCompleted
		// writes into these fields.
		requestVGQ16();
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

	/*
	 * SGW 공통 거래 의뢰
	 * 회원정보조회거래
	 */
	private void requestVGQ16() {
		// The progress dialog stays up until a listener callback closes it; this activity is its
		// cancel listener, and its onCancel does nothing.
		ProgressDialogUtility.showProgressDialog(
				SettingPersonalInfomanageActivity.this, this, getResources()
						.getString(R.string.dialog_default_string));
		String requestUri = getResources().getString(R.string.request_VGQ16);
		// The request_VGQ16 resource is a format string whose placeholder receives the membership
		// server URL.
		requestUri = String.format(requestUri, RequestHelper.getMembershipServerURL());

		// This activity goes in as the listener with no parameter map; the VGQ16 result is handled
		// in onListCompleted or one of the failure callbacks below.
		RequestHelper.requestSgw("VGQ16", requestUri, this, null, handler);
		
	
	}

	
	/*
	 * SGW 공통 거래 의뢰
	 * 멤버쉽정보변경거래
	 */
	private void requestVGA17() {
		// Sends the edited address and e-mail; called from onClick only after
		// confirmButtonEnableCheck and emailPatternCheck both pass.
		ProgressDialogUtility.showProgressDialog(
				SettingPersonalInfomanageActivity.this, this, getResources()
						.getString(R.string.dialog_default_string));

		HashMap param = null;
		
		// The key is the last 16 characters of the stored token; for example, a 40-character token
		// gives characters 24 through 39. A token shorter than 16 characters makes substring
		// throw.
		String key = mCommDb.getTokenKey().substring(mCommDb.getTokenKey().length()-16, mCommDb.getTokenKey().length());

		String requestUri = getResources().getString(R.string.request_VGA17); 
		
		String addr1 = "";
		String addr2 = "";
		String email = getEmailText();		
		// Each value is URL-encoded as UTF-8 and then encrypted; if encoding fails part way, the
		// values not yet reached keep their start values (empty addresses, plain e-mail).
		try {
			addr1 = URLEncoder.encode(mSettingPersonalAddSearchEdit.getText().toString(), "UTF-8");
			addr2 = URLEncoder.encode(mSettingPersonalAddInputEdit.getText().toString(), "UTF-8");
			email = URLEncoder.encode(email, "UTF-8");
		} catch (Exception e) {
			e.getStackTrace();
		}
		// Placeholders in order: server URL, an empty string, address type, encrypted base
		// address, encrypted detail address, zip code, encrypted e-mail, and GCM registration ID.
		requestUri = String.format(requestUri, RequestHelper.getMembershipServerURL(), 
											"", 
											mAddressType,
											LogicCrypto.encrypt(key, addr1),
											LogicCrypto.encrypt(key, addr2),
											mZipCode,
											LogicCrypto.encrypt(key, email),
											mGCMRegId
											);

		// param is null, so all the data travels in the URI.
		RequestHelper.requestSgw("VGA17", requestUri, this, param, handler);

	}

	/**
	 * The address dialog's fields are null until that dialog is first created, so their branches
	 * cannot match before then.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {

			// Back and cancel both return RESULT_CANCELED without saving.
			this.setResult(RESULT_CANCELED);
			finish();

		} else if (v == layBtnCategory) {
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(getString(R.string.location_name),
					102, getString(R.string.confirm),
					getString(R.string.cancel));
			// Builds the list from column 0 of the region table and preselects the remembered row.
			ArrayList<String> arrDialogData = getDialogDataArrayList(getDialogData(DIALOG_REGION_SEARCH));
			dialog.setListStrArrWithInitPosition(arrDialogData, mSearchRegionPosition);
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "regionSearchDialog");

		} else if(v == mSettingPersonalAddSearchButton){

			/*
			 * 개인정보관리 주소 찾기 버튼 클릭 시
			 */
			
			showDialog(DIALOG_SEARCH_ADDRESS);
			
		} else if(v == mSettingPersonalEmailDomainSelectorLayout){
			/*
			 * 개인정보관리 기본 이메일 주소 버튼 클릭 시 팝업
			 */
			
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(getString(R.string.email),
					102, getString(R.string.confirm),
					getString(R.string.cancel));
			 // A modifiable copy of the email_array resource, so indexOf can find the current
			 // label.
			 ArrayList<String> data = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.email_array)));
			
			
			// The current label is preselected when it is in the list; otherwise -1 is passed as
			// the initial position.
			if(data.contains(mSettingPersonalEmailDomainTextView.getText())){
				dialog.setListStrArrWithInitPosition(data, data.indexOf(mSettingPersonalEmailDomainTextView.getText()));	 
			}else{
				dialog.setListStrArrWithInitPosition(data, -1); // Not match! 
			}
			
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "emailAddressDialog");
		} else if(v == mSettingPersonalSaveLayout){
			
			/*
			 * 저장 버튼 클릭 시
			 */
			if(confirmButtonEnableCheck()){

				// Field check first, then the e-mail pattern; VGA17 is sent only when both pass.
				if(emailPatternCheck()){
					requestVGA17();
				} else {
					Utility.showToast(this, getString(R.string.email_type_error), Toast.LENGTH_SHORT);
				}				
			} else {				
				
				// A whitespace-only detail address is cleared so the empty field shows its hint
				// again.
				if (mSettingPersonalAddInputEdit.getText().toString().trim().length() == 0){
					mSettingPersonalAddInputEdit.setText("");
				}
				Utility.showToast(this, getString(R.string.setting_info_manager_noti), Toast.LENGTH_SHORT);
			}
			
		} else if(v == mSettingPersonalCancelLayout){
			
			/*
			 * 취소 버튼 클릭 시
			 */
			
			this.setResult(RESULT_CANCELED);
			finish();
			
		} else if (v == btnSearchDetailAddress) {

			// A search needs at least one character; the keyboard actions set up in onCreateDialog
			// use the same check.
			if (edtInputAddress.getText().length() > 0) {
				searchAddress();

			} else {
				Utility.showToast(this, getString(R.string.hint_search),
						Toast.LENGTH_SHORT);
			}

		} else if (v == btnSearchDetailAddress1) {

			if (edtInputAddress1.getText().length() > 0) {
				searchAddress();

			} else {
				Utility.showToast(this, getString(R.string.hint_search),
						Toast.LENGTH_SHORT);
			}

		}

	}
	
	/**
	 * Called before every showing of a managed dialog, after onCreateDialog has built it once, so
	 * the fields used here already exist.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		// 주소 검색 다이얼로그
		case DIALOG_SEARCH_ADDRESS:
			// 초기화
			edtInputAddress.setText("");
			edtInputAddress1.setText("");
			mSearchRegionPosition = 0;
			setSearchCode(PAGE_SEARCH_ADDRESS, getDialogData(DIALOG_REGION_SEARCH)[0][1]);
			// This runs each time the address dialog is shown. It clears both inputs, resets the
			// region label and code to the first row, and returns to type 1 with the form visible.
			txvSelectAddress.setText(getDialogData(DIALOG_REGION_SEARCH)[0][0]);
			
			layWebView.setVisibility(View.GONE);
			layDefault.setVisibility(View.VISIBLE);
			// If this changes the state, onCheckedChanged runs and shows the type 1 input row.
			rdbSearchType1.setChecked(true);

			break;
		}
	}

	
	/**
	 * Builds the address dialog once; the views are stored in fields, and later code reaches the
	 * dialog only through them.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = new Dialog(this);
		View layout = null;
		switch (id) {

		// 주소검색 다이얼로그_멤버쉽
		case DIALOG_SEARCH_ADDRESS:
			// Inflated without a parent; setContentView below attaches it to the dialog.
			layout = getLayoutInflater().inflate(
					R.layout.service_search_address_page_membership, null);
			layWebView = (LinearLayout) layout
					.findViewById(R.id.membership_lay_webview);
			layDefault = (LinearLayout) layout
					.findViewById(R.id.membership_lay_default);

			layCategory = (FrameLayout) layout
					.findViewById(R.id.membership_lay_category_address);
			layCategory2 = (FrameLayout) layout
					.findViewById(R.id.membership_lay_category_address1);

			layBtnCategory = (LinearLayout) layout
					.findViewById(R.id.membership_total_type_selector);
			// onClick handles the region selector by opening a CustomDialog list.
			layBtnCategory.setOnClickListener(this);

			Button addressCancelButton = (Button) layout
					.findViewById(R.id.address_cancel_button);

			// Restores the form and type 1 before closing, so the next opening starts from the
			// form.
			addressCancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					layWebView.setVisibility(View.GONE);
					layDefault.setVisibility(View.VISIBLE);
					rdbSearchType1.setChecked(true);
					dismissDialog(DIALOG_SEARCH_ADDRESS);
				}
			});

			txvSelectAddress = (TextView) layout
					.findViewById(R.id.membership_type_selected_text);

			if (categoryName.equals("")) {
				// getDialogData returns the same region table for either id, so this is the first
				// region's name.
				txvSelectAddress.setText(getDialogData(DIALOG_SEARCH_ADDRESS)[0][0]);
			} else {
				txvSelectAddress.setText(categoryName);
			}

			rdbSearchType1 = (RadioButton) layout
					.findViewById(R.id.membership_search_type_1);
			rdbSearchType1.setOnCheckedChangeListener(this);

			rdbSearchType2 = (RadioButton) layout
					.findViewById(R.id.membership_search_type_2);
			rdbSearchType2.setOnCheckedChangeListener(this);

			edtInputAddress = (EditText) layout
					.findViewById(R.id.membership_edt_input_address);
			// Focus starts on the type 1 input, the default search type.
			edtInputAddress.requestFocus();
			edtInputAddress.setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					if (edtInputAddress.getText().length() > 0) {
						searchAddress();
					} else {
						Utility.showToast(
								SettingPersonalInfomanageActivity.this,
								getString(R.string.hint_search),
								Toast.LENGTH_SHORT);
					}
					// Returning false leaves the action unconsumed, so the keyboard's default
					// handling continues.
					return false;
				}
			});

			edtInputAddress1 = (EditText) layout
					.findViewById(R.id.membership_edt_input_address1);
			edtInputAddress1
					.setOnEditorActionListener(new OnEditorActionListener() {

						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							if (edtInputAddress1.getText().length() > 0) {
								searchAddress();
							} else {
								Utility.showToast(
										SettingPersonalInfomanageActivity.this,
										getString(R.string.hint_search),
										Toast.LENGTH_SHORT);
							}
							return false;
						}
					});

			btnSearchDetailAddress = (LinearLayout) layout
					.findViewById(R.id.membership_btn_search_detail_address);
			btnSearchDetailAddress.setOnClickListener(this);
			btnSearchDetailAddress.setEnabled(true);

			btnSearchDetailAddress1 = (LinearLayout) layout
					.findViewById(R.id.membership_btn_search_detail_address1);

			btnSearchDetailAddress1.setOnClickListener(this);
			btnSearchDetailAddress1.setEnabled(true);

			// Results WebView; searchAddress sets it up and loads it.
			mSearchAddressWebView = (WebView) layout
					.findViewById(R.id.membership_wbv_show_address);

			break;

		}

		// The no-title feature has to be requested before setContentView, or the window throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Transparent window background, so only the inflated layout draws.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		// Sets how dark the activity behind the dialog becomes, on a 0 to 1 scale.
		dialog.getWindow().getAttributes().dimAmount = 0.7f;

		return dialog;
	}

	/**
	 * Stores a region code only for PAGE_SEARCH_ADDRESS and ignores other ids.
	 */
	private void setSearchCode(int nDlgId, String code) {
		switch (nDlgId) {
		case PAGE_SEARCH_ADDRESS:
			categorySearchCode = code;
			break;
		}
	}

	/**
	 * Both address and region ids map to the same region table from Utility, where each row holds
	 * a name in column 0 and a code in column 1; any other id returns null.
	 */
	private String[][] getDialogData(int nDlgId) {
		String[][] arrRet = null;
		switch (nDlgId) {
		case DIALOG_SEARCH_ADDRESS:
		case DIALOG_REGION_SEARCH:
			arrRet = Utility.getSearchRegionData();
			break;
		}
		return arrRet;
	}

	/**
	 * Returns null for a null or empty table, and otherwise the names in row order.
	 */
	private ArrayList<String> getDialogDataArrayList(String[][] dialogData) {
		ArrayList<String> returnValue = null;
		if(dialogData !=  null && dialogData.length > 0) {
			returnValue = new ArrayList<String>();
			for(int i = 0; i < dialogData.length; i++) {
				returnValue.add(dialogData[i][0]);
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Returns the stored region code for PAGE_SEARCH_ADDRESS and an empty string for any other id.
	 */
	private String getSearchCode(int nDlgId) {
		String strRet = "";
		switch (nDlgId) {
		case PAGE_SEARCH_ADDRESS:
			strRet = categorySearchCode;
			break;
		}
		return strRet;
	}

	/**
	 * Builds the results URL from the checked search type and loads it in the dialog's WebView;
	 * the page later reports the chosen address through SelectAddr.
	 */
	private void searchAddress() {
		// 주소 정보를 가져오기 위해 호출되는 부분
		mAddressType = "";
		// Format string filled with server URL, user flag, encoded query text and region code, in
		// that order.
		String strTarget = getString(R.string.mobileWeb_usimwallet_provision_address_search_page);

		// Hides the keyboard so it does not cover the result page.
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		
		if (rdbSearchType1.isChecked()) {
			String user_flag = "1";
			// Type 1 pairs user flag "1" with address type "10"; the else branch pairs "2" with
			// "20".
			mAddressType = "10";
			String fullAddr = edtInputAddress.getText().toString();
			try {
				strTarget = String.format(strTarget, RequestHelper.getMembershipServerURL(), user_flag, URLEncoder.encode(fullAddr, "UTF-8"),
						getSearchCode(PAGE_SEARCH_ADDRESS));
				// Loaded with the app's common HTTP headers; DialogWebViewClient adds the same
				// headers to every in-page navigation.
				mSearchAddressWebView.loadUrl(strTarget, Utility.getHttpHeader());
				
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, no page is loaded and mAddressType keeps the value just set.
				e.printStackTrace();
			}

		} else {
			String user_flag = "2";
			mAddressType = "20";
			String fullAddr = edtInputAddress1.getText().toString();
			try {
				strTarget = String.format(strTarget, RequestHelper.getMembershipServerURL(), user_flag, URLEncoder.encode(fullAddr, "UTF-8"),
						getSearchCode(PAGE_SEARCH_ADDRESS));
				mSearchAddressWebView.loadUrl(strTarget, Utility.getHttpHeader());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		// JavaScript has to stay on, because the result page reports the chosen address by calling
		// the bridge.
		mSearchAddressWebView.getSettings().setJavaScriptEnabled(true);
		mSearchAddressWebView
				.setWebViewClient(new DialogWebViewClient());
		mSearchAddressWebView.setHorizontalScrollBarEnabled(false);
		// Exposes JavaScriptExtention to page scripts under the name "android".
		mSearchAddressWebView.addJavascriptInterface(
				new JavaScriptExtention(), "android");
		mSearchAddressWebView.setWebChromeClient(new DialogWebChromeClient());

		
	}

	/**
	 * Keeps navigation inside the dialog's WebView with the app headers, and switches from the
	 * form to the page once loading finishes.
	 */
	private class DialogWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Reloading with the headers and returning true stops the WebView's own load of the
			// same URL, so every link carries the headers.
			view.loadUrl(url, Utility.getHttpHeader());
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Closes the progress dialog opened by onProgressChanged.
			ProgressDialogUtility.dismissProgressDialog();
			if (mSearchAddressWebView != null) {
				// Shows the result page in place of the search form.
				layWebView.setVisibility(View.VISIBLE);
				layDefault.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only the progress dialog is closed; the form stays visible.
			ProgressDialogUtility.dismissProgressDialog();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling refuses the load whenever a certificate error is reported.
			handler.cancel();
		}
	}

	private class DialogWebChromeClient extends
			WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress of 10 or less opens the progress dialog; onPageFinished or onReceivedError
			// closes it.
			if (newProgress <= 10) {
				ProgressDialogUtility.showProgressDialog(
						SettingPersonalInfomanageActivity.this, oncancelListener,
						getResources().getString(
								R.string.dialog_default_string));

			}
		}
	}
	
	/**
	 * Methods that page scripts call through the "android" name; they run off the main thread, so
	 * each one posts its work to handler.
	 */
	final class JavaScriptExtention {

		@JavascriptInterface
		public void ShowAlert(final String msg) {
			handler.post(new Runnable() {
				public void run() {

					// Shows the page's message as a long toast.
					Utility.showToast(
							SettingPersonalInfomanageActivity.this,
							msg, Toast.LENGTH_LONG);
				}
			});
		}

		@JavascriptInterface
		public void SetTitle(final String menuTitle) {
			handler.post(new Runnable() {
				public void run() {

					if (menuTitle.equals("WTermAgree")) {
					} else if (menuTitle.equals("SearchAddress")) {
					}
				}
			});
		}

		@JavascriptInterface
		public void HiddenKeypad() {
			handler.post(new Runnable() {
				public void run() {

				}
			});
		}

		@JavascriptInterface
		public void SelectAddr(final String args) {
			handler.post(new Runnable() {
				public void run() {
					// args 형식: zipCode=...&address=...
					String returnData = args;
					// The page passes args as "zipCode=...&address=...", and the split is on the
					// first '&'. Without a '&', nothing is filled and the dialog closes.
					if (returnData == null || returnData.indexOf("&") < 0) {
						dismissDialog(DIALOG_SEARCH_ADDRESS);
						return;
					}
					// Example: "zipCode=123-456&address=Main St 1" gives zip_cd "zipCode=123-456"
					// and addr "address=Main St 1", then mZipCode "123456" and addr "Main St 1".
					String zip_cd = returnData.substring(0,
							returnData.indexOf("&"));
					String addr = returnData.substring(
							returnData.indexOf("&") + 1,
							returnData.length());
					// The +8 skips the eight characters of "zipCode="; if that key is missing,
					// indexOf returns -1 and the cut starts at index 7.
					mZipCode = zip_cd.substring(
							zip_cd.indexOf("zipCode=") + 8,
							zip_cd.length()).replace("-", "");
					addr = addr.substring(addr.indexOf("address=") + 8,
							addr.length());

				
					// returnData is already known to be non-null and to contain '&', so this
					// branch always runs.
					if (returnData != null && !returnData.equals("")) {
						mSettingPersonalAddInputEdit.setEnabled(true);
						mSettingPersonalAddInputEdit
								.setHint(getString(R.string.please_input_detail_address));
						mSettingPersonalAddSearchEdit.setText(addr);
						// The tag keeps the whole "zipCode=..." piece, prefix and hyphen included,
						// unlike mZipCode.
						mSettingPersonalAddSearchEdit.setTag(zip_cd);
					}

					// Focus moves to the detail address so the user can type the rest.
					mSettingPersonalAddInputEdit.requestFocus();
					dismissDialog(DIALOG_SEARCH_ADDRESS);
										
				}
			});
		}

	}

	private boolean emailPatternCheck(){
		/*
		 * email 형식 체크
		 */
		
		String rx = "^[-A-Za-z0-9_]+[-A-Za-z0-9_..]*[@]{1}[-A-Za-z0-9_]+[-A-Za-z0-9_.]*[.]{1}[A-Za-z]{2,5}$";
		Pattern p = Pattern.compile(rx);
		
		return p.matcher(getEmailText()).matches();
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	/**
	 * Handles both requests. A VGQ16 worker fills the form, and a no-body worker with action VGA17
	 * ends the save. Each reads its status from the first header entry, where "200" means success.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest request) {
		String returnCode = "";
		
		if(worker instanceof SgwVGQ16Worker){
			// The first entry carries the code and message; an empty list makes get(0) throw.
			ArrayList<SgwVGQ16Entry> arryEntry = ((SgwVGQ16Worker)worker).getShowingAds();
			returnCode = arryEntry.get(0).getValue("Code");

			if(returnCode.equals("200")){
				bodyEntry = ((SgwVGQ16Worker)worker).getBodyInfo();
				
				mSettingPersonalNameTextView.setText(bodyEntry.get(0).getValue("Name"));
			
				// Birth is read as yyyyMMdd: "19850307" gives year 1985, month "03" cut to "3",
				// and day "07" left as is. A string shorter than six characters makes substring
				// throw.
				String sBirth = bodyEntry.get(0).getValue("Birth");
				String sYear = sBirth.substring(0, 4);
				String sMonth = sBirth.substring(4, 6);
				String sDay = sBirth.substring(6);
				if(sMonth.substring(0,1).equals("0")){
					sMonth = sMonth.substring(1);
				}
			
				mSettingPersonalBirthTextView.setText(sYear + getString(R.string.birth_year) + "  " 
														+ sMonth + getString(R.string.birth_month) + "  " 
													+ sDay + getString(R.string.birth_day));
				
				String sGender = "";
				String sNation = "";
				// Gender "M" in either case shows the male label; any other value shows the female
				// label.
				if(bodyEntry.get(0).getValue("Gender").toUpperCase().equals("M")){
					sGender = getResources().getString(R.string.gender_man);
				} else {
					sGender = getResources().getString(R.string.gender_woman);
				}
				
				// Nation "0" shows the local label and anything else the foreign label; the text
				// reads gender/nation.
				if(bodyEntry.get(0).getValue("Nation").toUpperCase().equals("0")){
					sNation = getResources().getString(R.string.nation_local);
				} else {
					sNation = getResources().getString(R.string.nation_foreigner);
				}
				
				mSettingPersonalGenderTextView.setText(sGender + "/" + sNation);
				
				String sAddr1 = bodyEntry.get(0).getValue("Address1");
				
				// The zip code is taken only when a base address exists, so an empty address
				// leaves mZipCode unchanged.
				if(!sAddr1.equals("")){					
					mZipCode = bodyEntry.get(0).getValue("ZipCode").replace("-", "");
					
					mSettingPersonalAddSearchEdit.setText(sAddr1);
				}
				
				String sAddr2 = bodyEntry.get(0).getValue("Address2");
				if(!sAddr2.equals("")){
					mSettingPersonalAddInputEdit.setText(sAddr2);
				}
				
				String sEmail = bodyEntry.get(0).getValue("Email");
				
				// Splits at the first '@'; an address without '@' leaves the e-mail fields
				// untouched.
				if(!sEmail.equals("") && sEmail.indexOf("@") != -1){
					
					mSettingPersonalEmailIdEdit.setText(sEmail.substring(0, sEmail.indexOf("@")));
					
					 ArrayList<String> data = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.email_array)));
					
					String sEmailAddress = sEmail.substring(sEmail.indexOf("@") + 1);
					// A listed domain goes into the selector label; unless it is the
					// input_yourself entry, it is also copied into the domain field, which is then
					// locked. An unlisted domain goes into the editable field, and the label stays
					// as it was.
					if(data.contains(sEmailAddress)){
						if(!sEmailAddress.equals(getString(R.string.input_yourself))){
							mSEttingPersonalEmailDomainEdit.setEnabled(false);
							mSEttingPersonalEmailDomainEdit.setClickable(false);
							
							mSEttingPersonalEmailDomainEdit.setText(sEmailAddress);
						}
						
						mSettingPersonalEmailDomainTextView.setText(sEmailAddress); // spinner
					} else {
						
						mSEttingPersonalEmailDomainEdit.setText(sEmailAddress); // spinner
						
					}
				}
				ProgressDialogUtility.dismissProgressDialog();
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				// Shows the server message followed by its code in brackets.
				Utility.showToast(this, arryEntry.get(0).getValue("Message") + " [" + arryEntry.get(0).getValue("Code") +"]", Toast.LENGTH_SHORT);
				
			}
	
		}else if(worker instanceof SgwNoBodyWorker){
			
			ArrayList<SgwEntryBase> arryEntry =	((SgwNoBodyWorker)worker).getShowingAds();
			// Replies with any other action ID are ignored, and the progress dialog stays open for
			// them.
			if(arryEntry.get(0).getValue("ActionId").equals("VGA17")){
				returnCode = arryEntry.get(0).getValue("Code");
				if(returnCode.equals("200")){
					ProgressDialogUtility.dismissProgressDialog();
					Utility.showToast(this, getString(R.string.setting_info_save_ok), Toast.LENGTH_SHORT);
					
					// RESULT_OK tells the caller that the data was saved.
					this.setResult(RESULT_OK);
					finish();
					
				} else {
					ProgressDialogUtility.dismissProgressDialog();
					Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.parsing_error),
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(this, getResources().getString(R.string.network_error),
				Toast.LENGTH_SHORT);
	}

	/**
	 * Closes the progress dialog without any message to the user.
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		Log.d("CHECKS", "SettingPersonalInfomanageActivity onListFailed");
		ProgressDialogUtility.dismissProgressDialog();
		
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(
				this,
				getResources().getString(R.string.mobile_wireless_message),
				Toast.LENGTH_SHORT);
	}

	/**
	 * Shows a two-button dialog; onDialogBtnClick handles its buttons under the tag
	 * sessionExpiredDialog.
	 */
	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(getString(R.string.alram),
				getString(R.string.session_expired_body),
				100, getString(R.string.finish),
				getString(R.string.confirm));
		dialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		dialog.setBtnListener(this);
	}

	/**
	 * Keyboard actions routed to the activity are not consumed; the address inputs use their own
	 * listeners.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
	
	/**
	 * No trimming and no empty check; two empty fields give "@" alone, which emailPatternCheck
	 * rejects.
	 */
	private String getEmailText(){						
		String emailAddr = mSettingPersonalEmailIdEdit.getText().toString() + "@"
							+ mSEttingPersonalEmailDomainEdit.getText().toString();
		
		return emailAddr;
	}

	/**
	 * Returns true only when the base address is non-empty, the detail address has non-blank text,
	 * the e-mail ID is non-empty, and, while the domain field is enabled, the domain is non-empty;
	 * for example, a detail address of three spaces fails.
	 */
	private boolean confirmButtonEnableCheck(){
		/*
		 * 주소창과 이메일 아이디 창은 모두 입력이 되어 있어야 하며
		 * 이메일 도메인 창이 활성화된 경우 도메인도 입력해야만 함.
		 */
		boolean enabled = true;
		if(mSettingPersonalAddSearchEdit.getText().length() == 0 &&
			mSettingPersonalAddInputEdit.getText().toString().trim().length() == 0){
			
			enabled = false;
		}
		
		if(mSettingPersonalAddSearchEdit.getText().length() == 0 ||
				mSettingPersonalAddInputEdit.getText().toString().trim().length() == 0 ||
				mSettingPersonalEmailIdEdit.getText().length() == 0 ){
			
				enabled = false;			
		} else if(mSEttingPersonalEmailDomainEdit.isEnabled() && mSEttingPersonalEmailDomainEdit.getText().length() == 0){
			
			enabled = false;				
		}
		
		return enabled;
	}

	/**
	 * Runs for both buttons on each change; only the button that became checked acts, switching
	 * which category row is visible, returning to the form, and clearing and focusing its input.
	 */
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (v == rdbSearchType1) {
			if (rdbSearchType1.isChecked()) {
				layCategory.setVisibility(View.GONE);
				layCategory2.setVisibility(View.VISIBLE);
				layWebView.setVisibility(View.GONE);
				layDefault.setVisibility(View.VISIBLE);
				edtInputAddress.setText("");
				edtInputAddress.requestFocus();

			}
		} else if (v == rdbSearchType2) {
			if (rdbSearchType2.isChecked()) {
				layCategory.setVisibility(View.VISIBLE);
				layCategory2.setVisibility(View.GONE);
				layWebView.setVisibility(View.GONE);
				layDefault.setVisibility(View.VISIBLE);
				edtInputAddress1.setText("");
				edtInputAddress1.requestFocus();

				
			}
		}
	}

	/**
	 * Chooses a path by the tag passed to show(); list choices take effect only for button 1 with
	 * a row selected.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int nBtnId,
			boolean isCheck, int nPosition, ArrayList arrListStr) {
		if (customDialog.getTag().equals("emailAddressDialog")) {
			if (nPosition != -1
					&& nBtnId == 1) {
				/*
				 * 이메일 도메인 설정 버튼
				 */
				
				mSettingPersonalEmailDomainTextView.setText(customDialog
						.getListStr(nPosition));	
				
				if(nPosition != 0){
					/*
					 * "직접입력" 선택 아닐경우
					 * 
					 */
					mSEttingPersonalEmailDomainEdit.setText(customDialog.getListStr(nPosition));
					mSEttingPersonalEmailDomainEdit.setEnabled(false);
					
					// With a locked domain, the ID field's keyboard action is Done; with free
					// entry it is Next.
					mSettingPersonalEmailIdEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
					
				} else {
					/*
					 * "직접입력" 선택 하였을 경우
					 */
					mSEttingPersonalEmailDomainEdit.setText("");
					mSEttingPersonalEmailDomainEdit.setEnabled(true);
					mSettingPersonalEmailIdEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
					
				}
			}
		} else if (customDialog.getTag().equals("regionSearchDialog")) {
			if (nPosition != -1
					&& nBtnId == 1) {
				mSearchRegionPosition = nPosition;
				String[][] arrSearchRegion = getDialogData(DIALOG_REGION_SEARCH);
				// Row nPosition supplies both the stored code and the label.
				searchCode = arrSearchRegion[nPosition][1];
				setSearchCode(PAGE_SEARCH_ADDRESS, searchCode);
				txvSelectAddress.setText(arrSearchRegion[nPosition][0]);
			}
		} else if (customDialog.getTag().equals("sessionExpiredDialog")) {
			if (nBtnId == 2) {
				sendBroadcast(new Intent(
						"com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (nBtnId == 1 || nBtnId == 100) {
				IntroActivity.UsimWalletFinish();
			}
		}
		// Every tag path ends here, so the dialog closes whichever button was pressed.
		customDialog.dismiss();
	}

	
	

}
