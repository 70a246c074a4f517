/*
 * Runs the detail screen for a deferred-payment transport card. It loads the card's status from
 * the chip and from a server, shows it, and runs two actions: applying for the card and making it
 * the main transport card, both guarded by a local six-digit password. Control moves through
 * asynchronous callbacks. Each request method hands a message to RequestHelper, and
 * onChipDataCompleted, onListCompleted and onTsmDataCompleted pick the next step from the chip
 * command, the worker type, the response tag and mActionType. mServerType chooses between a
 * numbered-message server path and a TSM path at each fork. bodyDetailEntry holds the merged card
 * data and stays null until the first load finishes, while one layout switches between the detail
 * view and several password pages through showCurruntPage.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.widget.Toast;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.Message530Worker;
import com.priralio.usimsvcm.model.Message811Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.TsmDataWalletSpInfoWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.entry.Message530Entry;
import com.priralio.usimsvcm.model.entry.Message811Entry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.MessageDetailEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletSpInfoEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is the listener for clicks, dialog cancel, custom dialog buttons, numbered-message
 * results, chip results and TSM results, so every reply from RequestHelper lands in one of the
 * callback methods below.
 */
public class DeferredPaymentDetailActivity extends SmartwalletActivity implements
		View.OnClickListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener,
		IContentListListener, IChipDataListener, ITsmDataResponseListener {
	private LinearLayout mBackButton;
	private Context mContext;
	private ImageView mCardImageView;
	private DatabaseManager mCommDb;
	private LinearLayout mCreditcardDetailLayout;
	private InputFilter[] mFilters;
	private LinearLayout mMainCardButton;
	private LinearLayout mCardApplyButton;
	private ImageButton mNfcButton;
	private TextView mCardApplyTextView;
	private TextView mMainCardText;
	private TextView mTitleTextView;
	private LinearLayout mCreditcardPasswordLayout;
	private EditText mCreditcardPasswordEditText;
	private TextView mCreditcardPasswordNotiTextView1;
	private TextView mCreditcardPasswordNotiTextView2;
	private TextView mCreditcardPasswordNotiTextView3;
	private LinearLayout mPasswordConfirmButton;
	private TextView mCardFullNameTextView;
	private TextView mCardIntroTextView;
	private Dialog dialog;
	/**
	 * Page ids for showCurruntPage. 0 is the card detail view; 1 to 6 all reuse one password
	 * layout, each with its own title, hint, length filter and watcher.
	 */
	private final int PAGE_CARD_DETAIL = 0;
	private final int PAGE_CARD_PEOPLE_NUM_CHECK = 1;
	private final int PAGE_CARD_PASSWORD_CHECK = 2;
	private final int PAGE_CARD_PASSWORD_RESETTING_FIRST = 3;
	private final int PAGE_CARD_PASSWORD_RESETTING_SECOND = 4;
	private final int PAGE_CARD_PASSWORD_SETTING_FIRST = 5;
	private final int PAGE_CARD_PASSWORD_SETTING_SECOND = 6;
	/**
	 * beforePage is the page that Back returns to, and showCurruntPage forces it to
	 * PAGE_CARD_DETAIL for every password page. curruntPage is read by the watchers, the Done-key
	 * listener and passwordConfirmButtonClick to decide what the typed text means.
	 */
	private int beforePage;
	private int curruntPage;
	/**
	 * Each dialog-type string is passed as the fragment tag to CustomDialog.show. Most are read
	 * back with getTag in onDialogBtnClick to route the button press, so each value must stay
	 * distinct. The card apply notice is routed by its dialog type 14 instead.
	 */
	private final String DIALOG_TYPE_CHANGE_MAINCARD = "type_of_change_maincard";
	private final String DIALOG_TYPE_CARD_APPLY_NOTI = "type_of_card_apply_noti ";
	private final String DIALOG_TYPE_APPLET_DOWN_NOTI = "type_of_applet_down_noti";
	private final String DIALOG_TYPE_APPLET_DOWN_COMPLET = "type_of_applet_down_complet";
	private final String DIALOG_TYPE_PARTNER_APP_INSTALL = "type_of_partner_app_install";
	private final String DIALOG_TYPE_NFC_INFOMATION = "type_of_nfc_infomation";
	private final String DIALOG_TYPE_PASSWORD_FAIL_3_4 = "type_of_password_fail_3_4";
	private final String DIALOG_TYPE_PASSWORD_FAIL_5 = "type_of_password_fail_5";
	private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download";
	private LinearLayout mCreditcardCompletLayout;
	private InputMethodManager imm;
	private SendInfoEntry MessageBody;
	/**
	 * Tells onChipDataCompleted how to treat a command 34 reply: as the initial check that goes on
	 * to load card data, as a step of applying, or as a step of the main-card change. It also
	 * picks the popup progress texts. It is -1 until the first detail page sets
	 * ACTION_APPLET_CHECK.
	 */
	private int mActionType = -1;
	private final int ACTION_APPLET_CHECK = 0;
	private final int ACTION_APPLET_DOWNLOAD = 1;
	private final int ACTION_UNLOCK = 2;
	/**
	 * Id of the managed progress popup built in onCreateDialog and filled in onPrepareDialog; it
	 * is the only id used with showDialog here.
	 */
	private final int DIALOG_PROGRESS = 0;
	/**
	 * Created with no arguments, so it is bound to the looper of the thread that builds the
	 * activity; it is handed to every RequestHelper call.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Reused for every numbered server message. Each request method clears it, builds a fresh
	 * SendInfoEntry in MessageBody and adds that as the only element before sending.
	 */
	private ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList();
	/**
	 * Merged card data, from an 811 entry or a TSM service-list entry through detailDataConvert,
	 * later extended with package and request-method fields by the 530 and spInfo replies. Null
	 * until the first load finishes; showCurruntPage uses that null to start the load.
	 */
	private MessageDetailEntry bodyDetailEntry = null;
	private LinearLayout mBenefitLayout;
	private LinearLayout mInformationImageLayout;
	private LinearLayout mInformationTextLayout;
	private ImageView mInformationImageView;
	private String mCompanyCode = "";
	private String mServiceCode = "";
	private String mServiceName = "";
	private String mCreditCardNum = "";
	/**
	 * AID recorded when an applet download finishes; appPackageInstallCheck passes it as the
	 * aid_code extra to the partner app.
	 */
	private String mApplyServiceAID = "";
	/**
	 * First entry of a new password, held between the FIRST and SECOND setting or resetting pages
	 * so the second entry can be compared with it.
	 */
	private String mChangePData = "";
	/**
	 * Replaced by changeClientUuid at the start of each 401 and 650 message and repeated in every
	 * following 420 message, so all messages of one exchange carry the same value.
	 */
	private String mClientUuid = "";
	private TextView mCardNameTextView;
	private TextView mCardNumTextView;
	/**
	 * Server path from the intent. Some forks test it against "PMS" and others against "TSM", so a
	 * value that is neither takes the non-PMS branch at the first kind and the non-TSM branch at
	 * the second.
	 */
	private String mServerType = "";
	/**
	 * URL of the image currently wanted; thumbnailListener draws a finished download only when its
	 * URL equals this.
	 */
	private String mThumbnailUrl = "";
	/**
	 * URLs whose download is in flight; every read and write synchronizes on the list itself.
	 */
	private ArrayList<String> mRequestThumbnailUrls = new ArrayList();
	/**
	 * Set once a command 34 reply names an AID during the initial check, or once a
	 * lockTransportCard reply succeeds. unlockDeferredPaymentCard uses it to choose between a
	 * direct chip query and a TSM lock request, and buttonAndCardNumSetting needs it to show the
	 * card as main.
	 */
	private boolean mConfigDfUnlock = false;
	private NfcAdapter mNfcAdapter;
	/**
	 * True while an exchange started by applying or by the main-card change is running. onPause
	 * cancels the request when it is set, and every failure callback and terminal reply clears it.
	 */
	private boolean mCheckApply = false;
	/**
	 * True only between onResume and onPause; request420Message sends nothing while it is false.
	 */
	private boolean mCurrentStatus = false;
	/**
	 * Set when applying has to pass a password page first. After a correct password check or a
	 * completed reset, applying resumes; Back and the title back button clear it.
	 */
	private boolean applyCheck = false;
	/**
	 * Attached once in onCreate and never removed. It enables the confirm button from 13
	 * characters on the number page and from 6 on the other pages. The page watcher that
	 * showCurruntPage adds later runs after it on every change, so that watcher's setEnabled call
	 * is the one that stands.
	 */
	private TextWatcher pinNumWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
				if (s.length() < 13) {
					mPasswordConfirmButton.setEnabled(false);
				} else {
					mPasswordConfirmButton.setEnabled(true);
				}
			} else {
				if (s.length() < 6) {
					mPasswordConfirmButton.setEnabled(false);
				} else {
					mPasswordConfirmButton.setEnabled(true);
				}
			}
		}

	};
	/**
	 * Handles the keyboard Done action. On the number page, exactly 13 characters submit without
	 * checkInputPassword. On other pages, exactly 6 characters must also pass checkInputPassword,
	 * and an entry that fails is cleared. Returning false leaves the action unconsumed.
	 */
	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
					if (v.getText().length() == 13) {
						passwordConfirmButtonClick();
					}
				} else {
					if (v.getText().length() == 6) {
						if (checkInputPassword(mCreditcardPasswordEditText
								.getText().toString())) {
							passwordConfirmButtonClick();
						} else {
							mCreditcardPasswordEditText.setText("");
						}
					}
				}
			}
			return false;
		}
	};
	/**
	 * Enables the confirm button only at exactly 13 characters. showCurruntPage attaches it for
	 * the number page and removes it for every other password page.
	 */
	private TextWatcher peopleNumWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() != 13) {
				mPasswordConfirmButton.setEnabled(false);
			} else {
				mPasswordConfirmButton.setEnabled(true);
			}
		}
	};
	/**
	 * Enables the confirm button only at exactly 6 characters; showCurruntPage attaches it for all
	 * six-digit pages.
	 */
	private TextWatcher passwordInputWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() != 6) {
				mPasswordConfirmButton.setEnabled(false);
			} else {
				mPasswordConfirmButton.setEnabled(true);
			}
		}
	};
	/**
	 * Drops the finished URL from the pending list first, then draws only if that URL is still
	 * mThumbnailUrl, so a late download for an earlier URL leaves the image alone. A null path
	 * draws nothing.
	 */
	private IThumbnailListener thumbnailListener = new IThumbnailListener() {
		public void onThumbnailDownloaded(ThumbnailRequest request) {
			String receivedUrl = request.url.toString();
			String url = mThumbnailUrl;
			synchronized (mRequestThumbnailUrls) {
				mRequestThumbnailUrls.remove(receivedUrl);
			}
			if (receivedUrl.equals(url)) {
				String path = request.getPath();
				if (path != null) {
					drawThumbnail(mCardImageView, path);
				}
			}
		}
	};

	/**
	 * Binds the views, puts a scaled loading bitmap in the card image and reads service name,
	 * server type, company code and service code from the intent. It then opens the detail page,
	 * which starts the first chip query.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcard_detail_layout);

		mContext = this;
		mCommDb = DatabaseManager.getSingleton(mContext);

		mBackButton = ((LinearLayout) findViewById(R.id.sub_title_back_button));
		mMainCardButton = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_maincard_button));
		mNfcButton = ((ImageButton) findViewById(R.id.creditcard_detail_layout_nfc_button));
		mCardApplyButton = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_card_apply_button));
		mMainCardText  = (TextView) findViewById(R.id.creditcard_detail_layout_maincard_text);
		mCardApplyTextView = (TextView) findViewById(R.id.creditcard_detail_layout_apply_text);
		mTitleTextView = ((TextView) findViewById(R.id.sub_title_name));
		mCardFullNameTextView = ((TextView) findViewById(R.id.creditcard_detail_layout_card_full_name_textview));
		mCardIntroTextView = ((TextView) findViewById(R.id.creditcard_detail_layout_card_infor_textview));
		mBenefitLayout = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_card_benefit_layout));
		mCardNameTextView = ((TextView) findViewById(R.id.creditcard_detail_layout_card_name_textview));
		mCardNumTextView = ((TextView) findViewById(R.id.creditcard_detail_layout_card_num_textview));
		mCardImageView = ((ImageView) findViewById(R.id.creditcard_detail_layout_card_imageview));
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_loading);
		// Scaled to two pixels under the view's layout size, so the layout must give the view
		// fixed pixel sizes above 2. MATCH_PARENT and WRAP_CONTENT are negative constants and
		// would give a non-positive size, which createScaledBitmap rejects with an
		// IllegalArgumentException.
		bitmap = Bitmap.createScaledBitmap(bitmap,mCardImageView.getLayoutParams().width - 2, mCardImageView .getLayoutParams().height - 2, true);
		((CustomImageView) mCardImageView).setBitmap(bitmap);
		mCreditcardCompletLayout = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_complet_linearlayout));
		mInformationImageLayout = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_service_infor_image_type_layout));
		mInformationTextLayout  = ((LinearLayout) findViewById(R.id.creditcard_detail_layout_service_infor_text_type_layout));
		mInformationImageView = ((ImageView) findViewById(R.id.creditcard_detail_layout_card_infor_imageView));

		mBackButton.setOnClickListener(this);
		mMainCardButton.setOnClickListener(this);
		mNfcButton.setOnClickListener(this);
		mCardApplyButton.setOnClickListener(this);
		mCreditcardDetailLayout = ((LinearLayout) findViewById(R.id.creditcard_detail_layout));

		// One-element array reused for the length limit; showCurruntPage swaps the element between
		// 13 and 6 and applies the array again.
		mFilters = new InputFilter[1];
		imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		mCreditcardPasswordLayout = ((LinearLayout) findViewById(R.id.creditcard_password_layout));
		mCreditcardPasswordEditText = ((EditText) findViewById(R.id.creditcard_layout_password_edittext));
		mCreditcardPasswordEditText.addTextChangedListener(pinNumWatcher);

		mCreditcardPasswordEditText.setOnEditorActionListener(editorActionListener);
		mCreditcardPasswordNotiTextView1 = ((TextView) findViewById(R.id.creditcard_password_noti_1_textview));
		mCreditcardPasswordNotiTextView2 = ((TextView) findViewById(R.id.creditcard_password_noti_2_textview));
		mCreditcardPasswordNotiTextView3 = ((TextView) findViewById(R.id.creditcard_password_noti_3_textview));
		mPasswordConfirmButton = ((LinearLayout) findViewById(R.id.creditcard_layout_password_button));
		mPasswordConfirmButton.setOnClickListener(this);
		getIntent().getStringExtra("only_check_service_status");
		mServiceName = getIntent().getStringExtra("service_name");
		mServerType = getIntent().getStringExtra("creditcard_server_type");
		mCompanyCode = getIntent().getStringExtra("financial_company_code");
		mServiceCode = getIntent().getStringExtra("service_code");

		// Null on devices without NFC; onDialogBtnClick checks for null before using it.
		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
		showCurruntPage(PAGE_CARD_DETAIL);
	}

	/**
	 * Saves the old page in beforePage, switches the layouts, then records the new page. Example:
	 * going from PAGE_CARD_PASSWORD_CHECK (2) to PAGE_CARD_DETAIL gives beforePage 2 and
	 * curruntPage 0. Going from the detail page to page 5 first sets beforePage to 0, and the
	 * password branch then forces it to PAGE_CARD_DETAIL again.
	 */
	private void showCurruntPage(int pageType) {
		beforePage = curruntPage;
		switch (pageType) {
		case PAGE_CARD_DETAIL:
			mCreditcardDetailLayout.setVisibility(View.VISIBLE);
			mCreditcardPasswordLayout.setVisibility(View.GONE);
			mTitleTextView.setText(getString(R.string.deferred_transpor_card));
			mCardNameTextView.setText(mServiceName);
			// Only a detail display with no card data yet starts the load. It sets
			// ACTION_APPLET_CHECK so that the command 34 reply goes on to fetch server data.
			// Coming back to the detail page later does not reload.
			if (bodyDetailEntry == null) {
				mActionType = ACTION_APPLET_CHECK;
				ProgressDialogUtility.showProgressDialog(
						DeferredPaymentDetailActivity.this,
						DeferredPaymentDetailActivity.this, getResources()
								.getString(R.string.dialog_default_string));
				requestChipData(34, null);

			}
			break;
		case PAGE_CARD_PEOPLE_NUM_CHECK:
		case PAGE_CARD_PASSWORD_CHECK:
		case PAGE_CARD_PASSWORD_RESETTING_FIRST:
		case PAGE_CARD_PASSWORD_RESETTING_SECOND:
		case PAGE_CARD_PASSWORD_SETTING_FIRST:
		case PAGE_CARD_PASSWORD_SETTING_SECOND:
			// Back from any password page always returns to the detail page, whichever page was
			// shown before.
			beforePage = PAGE_CARD_DETAIL;
			mCreditcardDetailLayout.setVisibility(View.GONE);
			mCreditcardPasswordLayout.setVisibility(View.VISIBLE);
			mCreditcardPasswordNotiTextView1.setVisibility(View.VISIBLE);
			mCreditcardPasswordEditText.setText("");
			mCreditcardPasswordEditText.requestFocus();
			mPasswordConfirmButton.setEnabled(false);
			if (pageType == PAGE_CARD_PEOPLE_NUM_CHECK) {
				mTitleTextView.setText(getString(R.string.user_reg));
				mFilters[0] = new InputFilter.LengthFilter(13);
				mCreditcardPasswordEditText.setFilters(mFilters);
				mCreditcardPasswordEditText.setHint(getString(R.string.people_num_enter));
				// Removing both page watchers before adding one keeps at most one of them
				// attached, however often pages switch; removing a watcher that is not attached
				// changes nothing.
				mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
				mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
				mCreditcardPasswordEditText.addTextChangedListener(peopleNumWatcher);
				mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_people_number_setting_noti_top);
				mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
				mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
			} else {
				mFilters[0] = new InputFilter.LengthFilter(6);
				mCreditcardPasswordEditText.setFilters(mFilters);
				mCreditcardPasswordEditText.setHint(getString(R.string.input_number));
				mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
				mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
				mCreditcardPasswordEditText.addTextChangedListener(passwordInputWatcher);
				if (pageType == PAGE_CARD_PASSWORD_RESETTING_FIRST) {
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_first);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				} else if (pageType == PAGE_CARD_PASSWORD_RESETTING_SECOND) {
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_second);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				} else if (pageType == PAGE_CARD_PASSWORD_SETTING_FIRST) {
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_first);
					mCreditcardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
					mCreditcardPasswordNotiTextView2.setVisibility(View.VISIBLE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				} else if (pageType == PAGE_CARD_PASSWORD_SETTING_SECOND) {
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_second);
					mCreditcardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
					mCreditcardPasswordNotiTextView2.setVisibility(View.VISIBLE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				} else {
					// The remaining case is PAGE_CARD_PASSWORD_CHECK, the only page that shows the
					// third notice line instead of the second.
					mTitleTextView.setText(getString(R.string.password_check));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_check_noti_top);
					mCreditcardPasswordNotiTextView3.setText(R.string.creditcard_password_check_noti_bottom);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		curruntPage = pageType;
	}

	/**
	 * Always drops the plain progress dialog. When an apply or main-card exchange is running, it
	 * also closes the popup, which releases the CPU wake lock, and cancels the server request.
	 */
	protected void onPause() {
		super.onPause();
		mCurrentStatus = false;
		ProgressDialogUtility.dismissProgressDialog();
		if (mCheckApply) {
			mCheckApply = false;
			dismissPopupProgressDialog(DIALOG_PROGRESS);
			RequestHelper.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCurrentStatus = true;
	}

	protected void onDestroy() {
		super.onDestroy();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		mCurrentStatus = false;
	}

	/**
	 * Behaves like the title-bar back button, except that it hides the keyboard after switching
	 * the page rather than before.
	 */
	public void onBackPressed() {
		applyCheck = false;
		if (curruntPage != PAGE_CARD_DETAIL) {
			showCurruntPage(beforePage);
			if ((imm != null) && (imm.isActive())) {
				imm.hideSoftInputFromWindow(
						mCreditcardPasswordEditText.getWindowToken(), 0);
			}
		} else {
			finish();
		}
	}

	/**
	 * Starts applying with a TSM lockTransportCard request, for service_aid on the TSM path and
	 * for a fixed AID on any other path. The success reply clears every main flag and queries the
	 * chip with command 34. Under ACTION_APPLET_DOWNLOAD, that reply issues the applet or starts
	 * the 650 exchange.
	 */
	private void applyDeferredPaymentCard() {
		mActionType = ACTION_APPLET_DOWNLOAD;
		showPopupProgressDialog();
		requestTsmLockTransportCardMessage(mServerType.equals("TSM") ? bodyDetailEntry
				.getValue("service_aid") : "A0000004520001");
	}

	/**
	 * Makes this card the main transport card. Until a lock has been confirmed (mConfigDfUnlock
	 * false), it first sends lockTransportCard, whose reply sets the flag and queries the chip.
	 * After that, it queries the chip with command 34 directly, without the popup progress dialog.
	 * Under ACTION_UNLOCK, the command 34 reply is compared with service_aid.
	 */
	private void unlockDeferredPaymentCard() {
		mActionType = ACTION_UNLOCK;
		if (!mConfigDfUnlock) {
			showPopupProgressDialog();
			requestTsmLockTransportCardMessage(mServerType.equals("TSM") ? bodyDetailEntry
					.getValue("service_aid") : "A0000004520001");

		} else {
			requestChipData(34, null);
		}
	}

	public void onClick(View v) {
		if (v == mBackButton) {
			applyCheck = false;
			if (curruntPage != PAGE_CARD_DETAIL) {
				if ((imm != null) && (imm.isActive())) {
					imm.hideSoftInputFromWindow(
							mCreditcardPasswordEditText.getWindowToken(), 0);
				}
				showCurruntPage(beforePage);
			} else {
				finish();
			}
		} else if (v == mCardApplyButton) {
			// Applying depends on service_status_code. For "10", the security notice shows until
			// accepted once; after that, the password is required when one is set, otherwise
			// applying starts at once. For "11", partner-app data is fetched (spInfo on TSM, 530
			// otherwise). For any other code, TSM fetches spInfo, which then shows the apply
			// notice, and other paths show that notice directly. All cases need bodyDetailEntry to
			// have been loaded.
			String stateCode = bodyDetailEntry.getValue("service_status_code");
			if (stateCode.toString().equals("10")) {
				if (!mCommDb.getSecurityNotiCheck()) {
					showPopupDialog(DIALOG_TYPE_APPLET_DOWN_NOTI, null);
				} else {
					if (mCommDb.getCreditcardPassCheck()) {
						applyCheck = true;
						showCurruntPage(passwordAndNextPageCheck());
					} else {
						applyDeferredPaymentCard();
					}
				}
			} else if (stateCode.equals("11")) {
				if (mServerType.equals("TSM"))
					requestTsmWalletSpInfoMessage(bodyDetailEntry
							.getValue("financial_company_code"));
				else {
					request530Message(bodyDetailEntry
							.getValue("financial_company_code"));
				}
			} else {
				if (mServerType.equals("TSM"))
					requestTsmWalletSpInfoMessage(bodyDetailEntry
							.getValue("financial_company_code"));
				else {
					showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
				}
			}
		} else if (v == mMainCardButton) {
			Bundle bundle = new Bundle();
			// When the database holds a main transport card, its name goes into the bundle. The
			// bundle is then non-empty and the change waits for confirmation; with no main card,
			// the change starts directly. Example: main card "A" stored and this card "B" gives a
			// dialog naming A and B, and its tag 2 button calls unlockDeferredPaymentCard.
			ArrayList<HashMap<String, String>> dbData = mCommDb
					.requestDataBase(RequestTypeDb.readMainTransportcard, null);
			if ((dbData != null) && (!dbData.isEmpty())) {
				bundle.putString("mainCard",
						dbData.get(0).get("TransportCardName"));
			}
			if (!bundle.isEmpty()) {
				bundle.putString("afterCard",
						bodyDetailEntry.getValue("service_name"));
				showPopupDialog(DIALOG_TYPE_CHANGE_MAINCARD, bundle);
			} else {
				unlockDeferredPaymentCard();
			}
		} else if (v == mNfcButton) {
			showPopupDialog(DIALOG_TYPE_NFC_INFOMATION, null);
		} else if (v == mPasswordConfirmButton) {
			// Like the Done key, the button skips checkInputPassword on the resident-number page.
			if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK
					|| checkInputPassword(mCreditcardPasswordEditText.getText()
					.toString())) {
				passwordConfirmButtonClick();
			} else {
				mCreditcardPasswordEditText.setText("");
			}
		}
	}

	/**
	 * Titles follow mActionType: applying or changing the main card. For any other action, both
	 * strings stay empty.
	 */
	private void showPopupProgressDialog() {
		String title = "";
		String message = "";
		Bundle bundle = new Bundle();

		if (mActionType == ACTION_APPLET_DOWNLOAD) {
			title = getString(R.string.mobile_credit_card_apply);
			message = getString(R.string.progress_dialog_apply_card);
		} else if (mActionType == ACTION_UNLOCK) {
			title = getString(R.string.main_traffic_card_change);
			message = getString(R.string.progress_dialog_change_transport_card);
		}
		bundle.putString("title", title);
		bundle.putString("content", message);
		showDialog(DIALOG_PROGRESS, bundle);
	}

	/**
	 * With managed dialogs, onCreateDialog runs only the first time an id is shown, but this runs
	 * before every showDialog, so the bundle's title and text are applied on each show.
	 */
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if ((id == DIALOG_PROGRESS) && (args != null)) {
			TextView title = (TextView) dialog
					.findViewById(R.id.custom_dialog_title_textview);
			title.setText(args.getString("title"));
			TextView progressTextView = (TextView) dialog
					.findViewById(R.id.include_popup_progress_textview);
			progressTextView.setText(args.getString("content"));
		}
	}

	/**
	 * The type string doubles as the fragment tag so onDialogBtnClick can tell dialogs apart. The
	 * numbers given to setTypeWithData (100, 11, 14) are the types that onDialogBtnClick checks
	 * through getType.
	 */
	private void showPopupDialog(String type, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), type);
		String title;
		String contents;
		String cancelString;
		String confirmString;
		if (type.equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
			title = getResources().getString(
					R.string.dialog_creditcard_use_apply_title);
			contents = getResources().getString(
					R.string.dialog_creditcard_use_apply_body);
			cancelString = getResources().getString(R.string.cancel);
			confirmString = getResources().getString(R.string.confirm);
			dialog.setTypeWithData(title, contents,
					100, cancelString, confirmString);
		} else if (type.equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
			title = getString(R.string.alram);
			contents = getString(R.string.creditcard_apply_standby_infor);
			cancelString = getResources().getString(R.string.close);
			confirmString = getResources().getString(R.string.agree);
			dialog.setTypeWithData(title, contents,
					100, cancelString, confirmString);
		} else if (type.equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {
			title = getResources().getString(
					R.string.str_partner_install_noti_title);
			contents = getResources().getString(
					R.string.str_partner_install_noti_message);
			cancelString = getResources().getString(R.string.cancel);
			confirmString = getResources().getString(R.string.download);
			dialog.setTypeWithData(title, contents,
					100, cancelString, confirmString);
		} else if (type.equals(DIALOG_TYPE_CHANGE_MAINCARD)) {
			// Needs a bundle holding "mainCard" and "afterCard"; onClick fills both before it uses
			// this type.
			title = getString(R.string.main_transportcard_change);
			contents = String.format(getResources().getString(
					R.string.transportcard_main_set_dialog_body),
					new Object[] { bundle.getString("mainCard"),
							bundle.getString("afterCard") });
			cancelString = getResources().getString(R.string.cancel);
			confirmString = getResources().getString(R.string.confirm);
			dialog.setTypeWithData(title, contents,
					100, cancelString, confirmString);
		} else if (type.equals(DIALOG_TYPE_NFC_INFOMATION)) {
			contents = getString(R.string.nfc_info);
			dialog.setTypeWithData(contents, 11,
					getString(R.string.nfc_setting), getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_CARD_APPLY_NOTI)) {
			// Request method "P" offers a partner-app link and any other value a call-centre
			// button. The matching action runs from the type 14, tag 1 branch of onDialogBtnClick.
			String cancelBtn;
			if (bodyDetailEntry.getValue("financial_service_request_method")
					.equals("P")) {
				contents = getString(R.string.card_request_dialog_application_link_description_messge);
				cancelBtn = getString(R.string.card_partner_application_link_button);
			} else {
				contents = getString(R.string.card_request_dialog_call_link_description_messge);
				cancelBtn = getString(R.string.card_callcenter_connect_button);
			}

			String topTitle = getResources().getString(
					R.string.title_credit_card_apply_dialog);
			String cardName = bodyDetailEntry
					.getValue("service_name");
			String cardImgName = bodyDetailEntry
					.getValue("service_image_filename");
			String confirmBtn = getResources().getString(
					R.string.confirm);
			dialog.setTypeWithData(topTitle, contents, cardName, cardImgName,
					14, cancelBtn, confirmBtn);
		} else if (type.equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
			dialog.setTypeWithData(100,
					getString(R.string.title_password_reg_fail),
					getString(R.string.str_password_reg_fail_count_3_4),
					getResources().getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
			dialog.setTypeWithData(100,
					getString(R.string.title_password_reg_fail),
					getString(R.string.str_password_reg_fail_bady),
					getResources().getString(R.string.confirm));
		} else if (type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
			title = getString(R.string.usim_agent_install_noti);
			contents = getString(R.string.upgrade_dialog_tsm_proxy_download);
			cancelString = getString(R.string.cancel);
			confirmString = getString(R.string.confirm);
			dialog.setTypeWithData(title, contents,
					100, cancelString, confirmString);
		}
	}

	/**
	 * Stores each new dialog in the dialog field, which dismissPopupProgressDialog checks before
	 * dismissing. Only DIALOG_PROGRESS gets content: the custom frame with a progress body whose
	 * texts onPrepareDialog fills. Any other id gives an empty dialog.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		dialog = new Dialog(this);
		View layout = null;
		if (id == DIALOG_PROGRESS) {
			layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
			LinearLayout bgLayout = (LinearLayout) layout
					.findViewById(R.id.custom_dialog_bg_layout);
			bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);
			ImageView titleDividerImg = (ImageView) layout
					.findViewById(R.id.custom_title_divider);
			titleDividerImg.setVisibility(View.VISIBLE);
			LinearLayout bodyLayout = (LinearLayout) layout
					.findViewById(R.id.custom_dialog_body_layout);
			ImageView titleImg = (ImageView) layout
					.findViewById(R.id.custom_dialog_title_imgview);
			titleImg.setBackgroundResource(R.drawable.popup_icon_card);
			View progress = getLayoutInflater().inflate(
					R.layout.include_popup_progress, null);
			bodyLayout.addView(progress);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialogInterface, int keyCode,
						KeyEvent event) {
					// Releasing Back closes the dialog and cancels both the server and chip requests.
					// Returning true consumes every key, so nothing else dismisses it.
					if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
						if ((dialog != null) && (dialog.isShowing())) {
							dismissDialog(DIALOG_PROGRESS);
						}
						RequestHelper.cancel();
						RequestHelper.cancelChipData();
					}
					return true;
				}
			});
		}
		// No title and a transparent background, so only the custom layout shows.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Touches outside the popup never close it, and the key listener consumes every key, so
		// only code that calls dismissDialog ends it.
		dialog.setCanceledOnTouchOutside(false);
		if (layout != null) {
			dialog.setContentView(layout);
		}
		dialog.getWindow().getAttributes().dimAmount = 0.7F;
		return dialog;
	}

	/**
	 * Returns true only for a non-empty entry of at least 6 characters that Utility.inputKeyCheck
	 * does not flag. Each failed test shows its own toast and refocuses the field. Because the
	 * length filter caps six-digit pages at 6, only exactly 6 characters pass the length test
	 * there.
	 */
	private boolean checkInputPassword(String pass) {
		boolean result = false;
		if (pass.equals("")) {
			Utility.showToast(this,
					getResources().getString(R.string.password_num_enter), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else if (pass.length() < 6) {
			Utility.showToast(this, getResources().getString(
					R.string.password_num_check_6mun), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else if (Utility.inputKeyCheck(pass)) {
			Utility.showToast(this, getResources().getString(
					R.string.password_reg_impossible), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Dispatches on curruntPage. The number page queries the server. On the setting and resetting
	 * pages, the first entry is kept in mChangePData and the second must match it, or the user
	 * starts again on the first page. The check page compares the stored value with the entry's
	 * hash.
	 */
	private void passwordConfirmButtonClick() {
		if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
			String peopleNum = mCreditcardPasswordEditText.getText().toString();

			// Keeps the first seven characters whenever more than six were typed. The confirm
			// button needs 13 characters, so a full entry of characters 0 to 12 is sent as
			// characters 0 to 6 in birthAndGender.
			if (peopleNum.length() > 6)
				peopleNum = peopleNum.substring(0, 7);
			requestTsmIsMnoUser(peopleNum);
		} else if (curruntPage == PAGE_CARD_PASSWORD_SETTING_FIRST) {
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CARD_PASSWORD_SETTING_SECOND);
		} else if (curruntPage == PAGE_CARD_PASSWORD_SETTING_SECOND) {
			if (!mChangePData.equals(mCreditcardPasswordEditText
					.getText().toString())) {
				Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CARD_PASSWORD_SETTING_FIRST);
			} else {
				if ((imm != null) && (imm.isActive())) {
					imm.hideSoftInputFromWindow(
							mCreditcardPasswordEditText.getWindowToken(), 0);
				}
				// Storing a new password resets the failure counter, empties the password table
				// and inserts only the Utility.codecSha512 value of the entry, never the plain
				// text. It then sets the password flag, so later applying goes through the check
				// page.
				mCommDb.setUserPCountValue(0);
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(this.mChangePData));
				mCommDb.setCreditcardPassCheck(true);
				showCurruntPage(PAGE_CARD_DETAIL);
				Utility.showToast(this, getResources().getString(
						R.string.user_password_setting), Toast.LENGTH_SHORT);
			}
		} else if (curruntPage == PAGE_CARD_PASSWORD_RESETTING_FIRST) {
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_SECOND);
		} else if (curruntPage == PAGE_CARD_PASSWORD_RESETTING_SECOND) {
			if (!mChangePData.equals(mCreditcardPasswordEditText
					.getText().toString())){
				Utility.showToast(this, getResources().getString(
						R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
			}else {
				if ((imm != null) && (imm.isActive())) {
					imm.hideSoftInputFromWindow(
							mCreditcardPasswordEditText.getWindowToken(), 0);
				}
				// Resetting repeats the storage steps but leaves the password flag as it is, and
				// resumes a pending apply once the detail page shows.
				mCommDb.setUserPCountValue(0);
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(this.mChangePData));
				Utility.showToast(this, getResources().getString(
						R.string.user_password_resetting), Toast.LENGTH_SHORT);
				showCurruntPage(PAGE_CARD_DETAIL);
				if (applyCheck) {
					applyCheck = false;
					applyDeferredPaymentCard();
				}
			}
			} else {
			// At five or more recorded failures, the check page does not compare at all and shows
			// the lockout dialog; that dialog's tag 1 button opens the number page.
			if (mCommDb.getUserPCountValue() >= 5) {
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
				return;
			}
			ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);
			// The entry is correct only if a stored row exists and its UserPass equals the
			// codecSha512 value of the entry. Success zeroes the counter, returns to the detail
			// page and resumes a pending apply.
			if (pass != null && pass.size() > 0
					&& pass.get(0).get("UserPass").equals(Utility.codecSha512(mCreditcardPasswordEditText.getText().toString()))) {
				if ((imm != null) && (imm.isActive())) {
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				}
				mCommDb.setUserPCountValue(0);
				showCurruntPage(PAGE_CARD_DETAIL);
				if (applyCheck) {
					applyCheck = false;
					applyDeferredPaymentCard();
				}
			} else {
				failPasswordCheck(mCommDb.getUserPCountValue());
			}
		}
	}

	/**
	 * On the PMS path, the image comes from the thumbnail path cache and showCardInformation draws
	 * the introduction. On other paths, the name and introduction text are set here and the image
	 * is downloaded through requestThumbnail. Both end the load by closing both kinds of progress
	 * dialog.
	 */
	private void showDeferredCardDetailView() {
		String status = bodyDetailEntry.getValue("service_status_code");
		if (mServerType.equals("PMS")) {
			buttonAndCardNumSetting(status);
			String imagePath = bodyDetailEntry
					.getValue("service_image_filename");
			setThumbnailImageCache(mCardImageView, imagePath);
			showCardInformation();
		} else {
			buttonAndCardNumSetting(status);
			mCardFullNameTextView.setText(bodyDetailEntry
					.getValue("service_name"));
			mCardIntroTextView.setText(bodyDetailEntry
					.getValue("service_introduction"));
			mCardIntroTextView.setVisibility(View.VISIBLE);
			mInformationTextLayout.setVisibility(View.VISIBLE);
			String url = bodyDetailEntry.getValue("service_image_filename");
			mThumbnailUrl = url;
			requestThumbnail(mCardImageView, url);
		}
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		ProgressDialogUtility.dismissProgressDialog();
	}

	/**
	 * Status "20" shows the completed layout and the NFC button instead of the apply button. Any
	 * other status shows the apply button, labelled as standby for "10" and "11" and as a request
	 * otherwise.
	 */
	private void buttonAndCardNumSetting(String status) {
		if (status.equals("20")) {
			String serviceAid = bodyDetailEntry.getValue("service_aid");
			String creditcardNum = bodyDetailEntry.getValue("card_num");
			mCardApplyButton.setVisibility(View.GONE);
			mCreditcardCompletLayout.setVisibility(View.VISIBLE);
			ArrayList<HashMap<String, String>> dbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, serviceAid);
			if (dbData != null && !dbData.isEmpty()){
				// The card shows as main only when its row has MainState "1" and mConfigDfUnlock
				// is set; then the main button is disabled and the card number is shown. If the
				// database has no row for this AID, the label and button keep their previous
				// state.
				if (dbData.get(0).get("MainState").equals("1")&&mConfigDfUnlock){
					mMainCardText.setText(R.string.main_traffic_card);
					mMainCardButton.setEnabled(false);
					mCardNumTextView.setText(creditcardNum);
				}else{
					mMainCardText.setText(R.string.main_transportation_card_regist);
					mMainCardButton.setEnabled(true);
					mCardNumTextView.setText("");
				}
			}

			mNfcButton.setVisibility(View.VISIBLE);
		} else {
			mCardApplyButton.setVisibility(View.VISIBLE);
			mCreditcardCompletLayout.setVisibility(View.GONE);
			if (status.equals("10") || status.equals("11")) {
				mCardApplyTextView.setText(getString(R.string.card_apply_standby));
			}else{
				mCardApplyTextView.setText(getString(R.string.card_request));
			}
		}
	}

	private void showCardInformation() {
		if (bodyDetailEntry != null) {
			if(!bodyDetailEntry.getValue("service_introduction_type").equals("I")){
				mCardFullNameTextView.setText(bodyDetailEntry
						.getValue("service_name"));
				mCardIntroTextView.setText(bodyDetailEntry
						.getValue("service_introduction"));
				mCardIntroTextView.setVisibility(View.VISIBLE);
				mBenefitLayout.removeAllViews();
				// Builds at most three rows, for annual fee, brand and option, skipping any with
				// an empty value. Example: fee "", brand "X" and option "Y" give two rows, brand
				// then option.
				for (int i = 0; i < 3; i++) {
					View benefitView = getLayoutInflater().inflate(R.layout.creditcard_detail_benefit_item, null);
					TextView titleTextView = (TextView) benefitView.findViewById(R.id.creditcard_detail_benefit_item_title_textview);
					TextView bodyTextView = (TextView) benefitView.findViewById(R.id.creditcard_detail_benefit_item_body_textview);
					if ((i == 0) && (!bodyDetailEntry.getValue("service_introduction_annual_fee").isEmpty())) {
						titleTextView.setText(R.string.membership_fee);
						bodyTextView.setText(bodyDetailEntry.getValue("service_introduction_annual_fee"));
						mBenefitLayout.addView(benefitView);
					} else if ((i == 1) && (!bodyDetailEntry.getValue("service_introduction_brand").isEmpty())) {
						titleTextView.setText(R.string.brand);
						bodyTextView.setText(bodyDetailEntry.getValue("service_introduction_brand"));
						mBenefitLayout.addView(benefitView);
					} else if ((i == 2) && (!bodyDetailEntry.getValue("service_introduction_option").isEmpty())) {
						titleTextView.setText(R.string.option);
						bodyTextView.setText(bodyDetailEntry.getValue("service_introduction_option"));
						mBenefitLayout.addView(benefitView);
					}
				}
				mInformationTextLayout.setVisibility(View.VISIBLE);
			}else{
				setThumnail(mInformationImageView, bodyDetailEntry.getValue("service_introduction_image_filename"));
				mInformationImageLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Keeps the image's aspect ratio at the view's layout width. Example: a 400 by 200 bitmap in a
	 * view 300 wide gives height round(300 × 200 / 400) = 150. A failed decode leaves the view
	 * unchanged.
	 */
	private void setThumnail(View v, String imgUrl) {
		Bitmap bitmap;

		String path = getThumbnailPath(imgUrl);
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);
		} else {
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.none);
		}
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int imageWidth = v.getLayoutParams().width;
			int imageHeight = Math.round(imageWidth * ((float) height / width));

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			v.setLayoutParams(param);
			((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
			v.setBackgroundDrawable(new BitmapDrawable(null, bitmap));
		}
	}
	/**
	 * Stores count + 1 before choosing the message. The 1st and 2nd failures show a toast, the 3rd
	 * and 4th show the 3_4 dialog, and the 5th and later show the lockout dialog. Example: count 2
	 * becomes 3, is stored, and since 3 > 2 the 3_4 dialog shows.
	 */
	private void failPasswordCheck(int count) {
		int pCount = count;
		pCount++;
		mCommDb.setUserPCountValue(pCount);
		if (pCount < 5) {
			if (pCount > 2) {
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_3_4, null);
			} else {
				Utility.showToast(this, getResources().getString(
						R.string.password_num_error_count_1_2), Toast.LENGTH_SHORT);
			}
		} else {
			showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
		}
	}

	/**
	 * Opens a numbered-message exchange for this card with a new client UUID. The CPU wake lock it
	 * takes is held until dismissPopupProgressDialog releases it. Company and service codes come
	 * from the intent and combination_code from bodyDetailEntry. The tagged replies are handled in
	 * the Message400Worker branch of onListCompleted.
	 */
	private void request401Message() {
		changeClientUuid();
		Utility.acquireCpuWakeLock(mContext);
		mCheckApply = true;
		SendMessageBodyInfo.clear();
		this.MessageBody = new SendInfoEntry();
		this.MessageBody.setValue("message_number", "0401");
		this.MessageBody.setValue("uicc_id", mCommDb.getUiccId());
		this.MessageBody.setValue("financial_company_code", mCompanyCode);
		this.MessageBody.setValue("service_code", mServiceCode);
		this.MessageBody.setValue("combination_code",
				bodyDetailEntry.getValue("combination_code"));
		this.MessageBody.setValue("model_name", Utility.getModelName());
		this.MessageBody.setValue("vm_version", Utility.getOSVersion());
		this.MessageBody.setValue("chip_separate_code", mCommDb.getCPLC());
		this.MessageBody.setValue("client_uuid", getClientUuid());
		SendMessageBodyInfo.add(this.MessageBody);
		RequestHelper.request401Message(this, SendMessageBodyInfo, mHandler);
	}

	/**
	 * Answers one tagged reply. Tag "0" sends tag "0" with the reply's apdu as response, plus
	 * server_info. Tag "3" sends tag "2", the apdu, message "Error" and server_info. Nothing is
	 * sent while the activity is paused, which ends the exchange.
	 */
	private void request420Message(
			ArrayList<Message400Entry> Body400Info,
			ArrayList<Message400Entry> headerEntry) {
		if (mCurrentStatus) {
			this.SendMessageBodyInfo.clear();
			this.MessageBody = new SendInfoEntry();
			this.MessageBody.setValue("message_number", "0420");
			if (Body400Info.get(0).getValue("tag").equals(
					"0")) {
				this.MessageBody.setValue("client_uuid", getClientUuid());
				this.MessageBody.setValue("tag", Body400Info
						.get(0).getValue("tag"));
				this.MessageBody.setValue("response",
						Body400Info.get(0)
								.getValue("apdu"));
				this.MessageBody.setValue("server_info",
						headerEntry.get(0)
								.getValue("server_info"));
			} else if (Body400Info.get(0).getValue("tag")
					.equals("3")) {
				this.MessageBody.setValue("client_uuid", getClientUuid());
				this.MessageBody.setValue("tag", "2");
				this.MessageBody.setValue("response",
						Body400Info.get(0)
								.getValue("apdu"));
				this.MessageBody.setValue("message", "Error");
				this.MessageBody.setValue("server_info",
						headerEntry.get(0)
								.getValue("server_info"));
			}
			this.SendMessageBodyInfo.add(this.MessageBody);
			RequestHelper.request420Message(this, this.SendMessageBodyInfo,
					this.mHandler);
		}
	}

	/**
	 * Asks for the partner-app package data of one service. A "0000" reply stores package_url,
	 * package_name and package_regi_location in bodyDetailEntry, then launches or offers to
	 * install the app.
	 */
	private void request530Message(String financialCompanyCode) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources()
				.getString(R.string.dialog_default_string));
		this.SendMessageBodyInfo.clear();
		this.MessageBody = new SendInfoEntry();
		this.MessageBody.setValue("message_number", "0530");
		this.MessageBody.setValue("service_count", "1");
		this.MessageBody.setValue("financial_company_code", financialCompanyCode);
		this.MessageBody.setValue("service_code", mServiceCode);
		this.SendMessageBodyInfo.add(this.MessageBody);
		RequestHelper.request530Message(
				(IContentListListener) this.mContext, this.SendMessageBodyInfo,
				this.mHandler);
	}

	/**
	 * First step of applying on non-TSM paths: sends lock_state "U" for one AID, with fixed
	 * company and service codes and a new client UUID. A tag "1" reply under
	 * ACTION_APPLET_DOWNLOAD continues with request401Message, which picks another UUID.
	 */
	private void request650Message(String unLockAid) {
		changeClientUuid();
		Utility.acquireCpuWakeLock(this);
		mCheckApply = true;
		this.SendMessageBodyInfo.clear();
		this.MessageBody = new SendInfoEntry();
		this.MessageBody.setValue("message_number", "0650");
		this.MessageBody.setValue("uicc_id", mCommDb.getUiccId());
		this.MessageBody.setValue("financial_company_code", "000");
		this.MessageBody.setValue("service_code", "00000000");
		this.MessageBody.setValue("model_name", Utility.getModelName());
		this.MessageBody.setValue("vm_version", Utility.getOSVersion());
		this.MessageBody.setValue("chip_separate_code", this.mCommDb.getCPLC());
		this.MessageBody.setValue("client_uuid", getClientUuid());
		this.MessageBody.setValue("aid_count", "001");
		this.MessageBody.setValue("service_aid", unLockAid);
		this.MessageBody.setValue("lock_state", "U");
		this.SendMessageBodyInfo.add(this.MessageBody);
		RequestHelper.request650Message(this, this.SendMessageBodyInfo,
				this.mHandler);
	}

	/**
	 * Loads the card detail on the PMS path, with message number "B811" when getBetaProduct is
	 * true. The reply goes through detailDataConvert into bodyDetailEntry and then to
	 * cardServiceStatusCheck.
	 */
	private void request811Message(String financial_company_code,
			String service_code) {
		ProgressDialogUtility.showProgressDialog(this.mContext, this,
				getResources().getString(R.string.dialog_default_string));
		this.SendMessageBodyInfo.clear();
		this.MessageBody = new SendInfoEntry();
		if (this.mCommDb.getBetaProduct())
			this.MessageBody.setValue("message_number", "B811");
		else {
			this.MessageBody.setValue("message_number", "0811");
		}
		this.MessageBody.setValue("uicc_id", this.mCommDb.getUiccId());
		this.MessageBody.setValue("service_kind", "02");
		this.MessageBody
				.setValue("financial_company_code", financial_company_code);
		this.MessageBody.setValue("request_image_size", "02");
		this.MessageBody.setValue("service_code", service_code);
		this.SendMessageBodyInfo.add(this.MessageBody);
		RequestHelper.request811Message(
				(IContentListListener) this.mContext, this.SendMessageBodyInfo,
				this.mHandler);
	}

	/**
	 * TSM counterpart of request811Message. It fetches the wallet service list with fixed partner
	 * code, service type and status, including test entries when getBetaProduct is true.
	 * onTsmDataCompleted then picks this card by the intent's service_aid.
	 */
	private void requestTsmWalletServiceListMessage() {
		ProgressDialogUtility.showProgressDialog(this, this, getResources()
				.getString(R.string.dialog_default_string));
		HashMap<String, String> requestProperty = new HashMap();
		requestProperty.put("partnerCode", "0000");
		requestProperty.put("serviceType", "02");
		requestProperty.put("serviceStatus", "00");
		requestProperty.put("includeTest",
				this.mCommDb.getBetaProduct() ? "true" : "false");

		RequestHelper.requestTsm("serviceList", requestProperty, this,
				this.mHandler);
	}

	/**
	 * Sends the shortened number as birthAndGender and the literal text "null" as ci. The
	 * userStatus in the reply decides whether the password may be reset.
	 */
	private void requestTsmIsMnoUser(String peopleNum) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources()
				.getString(R.string.dialog_default_string));
		HashMap<String, String> requestProperty = new HashMap();
		requestProperty.put("birthAndGender", peopleNum);
		requestProperty.put("ci", "null");

		RequestHelper.requestTsm("isMnoUser", requestProperty, this,
				this.mHandler);
	}

	/**
	 * Upper-cases the AID before sending and marks an exchange as running; the
	 * TsmDataLockTransportCardWoker branch of onTsmDataCompleted handles the reply.
	 */
	private void requestTsmLockTransportCardMessage(String aid) {
		mCheckApply = true;
		HashMap<String, String> requestProperty = new HashMap();
		requestProperty.put("aid", aid.toUpperCase());
		RequestHelper.requestTsm("lockTransportCard", requestProperty, this,
				this.mHandler);
	}

	/**
	 * Shows the apply progress text and holds a CPU wake lock until a reply or failure closes the
	 * popup.
	 */
	private void requestTsmIssueAppletMessage(String aid) {
		mCheckApply = true;
		Bundle bundle = new Bundle();
		bundle.putString("title", getString(R.string.mobile_credit_card_apply));
		bundle.putString("content", getString(R.string.progress_dialog_apply_card_body));
		showDialog(DIALOG_PROGRESS, bundle);
		Utility.acquireCpuWakeLock(this);
		HashMap<String, String> requestProperty = new HashMap();
		requestProperty.put("aid", aid.toUpperCase());
		RequestHelper.requestTsm("issueApplet", requestProperty, this,
				this.mHandler);
	}

	private void requestTsmWalletSpInfoMessage(String financialCompanyCode) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources()
				.getString(R.string.dialog_default_string));
		HashMap<String, String> requestProperty = new HashMap();
		requestProperty.put("partnerCode", financialCompanyCode);

		RequestHelper.requestTsm("spInfomation", requestProperty, this,
				this.mHandler);
	}

	/**
	 * mContext is this activity, so the cast succeeds. The reply arrives in onChipDataCompleted
	 * with the same command number in request.command.
	 */
	private void requestChipData(int command, ArrayList<String> SendChipData) {
		RequestHelper.requestChipData(
				(IChipDataListener) this.mContext, SendChipData, command,
				this.mHandler);
	}

	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest request) {
		if ((worker instanceof Message400Worker)) {
			ArrayList<Message400Entry> Body400Info = ((Message400Worker) worker)
					.getBodyInfo();
			ArrayList<Message400Entry> headerEntry = ((Message400Worker) worker)
					.getShowingAds();
			// In all three branches, header response_code "0000" means success. Any other code
			// ends the exchange with a toast showing the error message followed by the code in
			// brackets.
			if (headerEntry.get(0).getValue("response_code").equals("0000")) {
				// Any tag other than "0" ends the current exchange
				if (!Body400Info.get(0).getValue("tag").equals("0")) {
					// A tag "1" reply to the 650 message does not end applying, because it
					// continues with request401Message, so the dialogs stay open in that one case.
					if ((this.mActionType == ACTION_APPLET_DOWNLOAD)
							&& (!request.getMessage().get(0)
									.getValue("message_number").equals("0650"))) {
						ProgressDialogUtility.dismissProgressDialog();
						dismissPopupProgressDialog(DIALOG_PROGRESS);
					}
					this.mCheckApply = false;
				}
				// Tags "0" and "3" are answered with a 420 message. Under ACTION_APPLET_DOWNLOAD,
				// tag "1" either chains 650 on to 401 or, after 401, records service_aid and shows
				// the download-complete dialog. Tag "2" shows the server's message; tag "1" under
				// other actions does nothing more.
				if (Body400Info.get(0).getValue("tag").equals("0")) {
					request420Message(Body400Info, headerEntry);
				} else if (Body400Info.get(0).getValue("tag").equals("3")) {
					request420Message(Body400Info, headerEntry);
				} else if (Body400Info.get(0).getValue("tag").equals("1")) {
					if (this.mActionType == ACTION_APPLET_DOWNLOAD) {
						if (request.getMessage().get(0)
								.getValue("message_number").equals("0650"))
							request401Message();
						else {
							this.mApplyServiceAID = Body400Info.get(0)
									.getValue("service_aid");
							showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET,
									null);
							dismissPopupProgressDialog(DIALOG_PROGRESS);
						}
					}
				} else if (Body400Info.get(0).getValue("tag").equals("2")) {
					Utility.showToast(this, Body400Info.get(0).getValue(
							"message"), Toast.LENGTH_SHORT);
				}
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				this.mCheckApply = false;
				Utility.showToast(this, headerEntry.get(0).getValue(
						"error_message")
						+ " ["
						+ headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
			}
		} else if ((worker instanceof Message530Worker)) {
			// Progress is closed first because every outcome of this branch ends the wait.
			ProgressDialogUtility.dismissProgressDialog();
			ArrayList<Message530Entry> headerEntry = ((Message530Worker) worker)
					.getShowingAds();
			if (headerEntry.get(0).getValue("response_code").equals("0000")) {
				ArrayList<Message530Entry> body530Entry = ((Message530Worker) worker)
						.getBodyInfo();
				bodyDetailEntry.setValue("package_url", body530Entry.get(0)
						.getValue("package_url"));
				bodyDetailEntry.setValue("package_name", body530Entry.get(0)
						.getValue("package_name"));
				bodyDetailEntry.setValue("package_regi_location", body530Entry
						.get(0).getValue("package_regi_location"));
				appPackageInstallCheck();
			} else {
				// A failed 530 reply only shows a toast; the partner app is neither launched nor
				// offered.
				Utility.showToast(this, headerEntry.get(0).getValue(
						"error_message")
						+ " ["
						+ headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
			}
		} else if ((worker instanceof Message811Worker)) {
			ArrayList<Message811Entry> headerEntry = ((Message811Worker) worker)
					.getShowingAds();
			if (headerEntry.get(0).getValue("response_code").equals("0000")) {
				ArrayList<Message811Entry> body811Entry = ((Message811Worker) worker)
						.getBodyInfo();
				// An empty body, or an entry that detailDataConvert rejects, stops the load with
				// only the progress dialog closed.
				if ((body811Entry.size() > 0)
						&& (detailDataConvert(body811Entry.get(0))))
					cardServiceStatusCheck();
				else {
					ProgressDialogUtility.dismissProgressDialog();
				}
			} else {
				Utility.showToast(this, headerEntry.get(0).getValue(
						"error_message")
						+ " ["
						+ headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		}
	}

	/**
	 * The getApplicationInfo call is used only for its NameNotFoundException, which means the
	 * partner app is missing and triggers the install dialog.
	 */
	private void appPackageInstallCheck() {
		PackageManager pm = getPackageManager();
		try {
			pm.getApplicationInfo(bodyDetailEntry.getValue("package_name"), PackageManager.GET_META_DATA);
			Intent intent = getPackageManager().getLaunchIntentForPackage(bodyDetailEntry.getValue("package_name"));
			// Launches the installed partner app with caller, action and aid_code extras, then
			// ends the wallet through IntroActivity.UsimWalletFinish. With no launch intent,
			// nothing happens.
			if (intent != null) {
				intent.putExtra("caller", "com.priralio.usimsvcm");
				intent.putExtra("action", "credit_card_request");
				intent.putExtra("aid_code", this.mApplyServiceAID);
				startActivity(intent);
				IntroActivity.UsimWalletFinish();
			}
		} catch (PackageManager.NameNotFoundException e) {
			showPopupDialog(DIALOG_TYPE_PARTNER_APP_INSTALL, null);
		}
	}

	/**
	 * Continues each flow by chip command. Replies to 33 and 36 are handled the same whatever
	 * mActionType is, while 34 branches on it. "9000" in chip_result_code counts as success.
	 * Failure toasts show the result code, or the response data when the code is empty.
	 */
	public void onChipDataCompleted(
			AbstractContentListWorker worker, ChipDataRequest request,
			ArrayList<ResponseChipDataEntry> ReceiveChipData) {
		int command = request.command;
		Log.d("CHECKS",
				"[CHECKS] TmoneyActivity onChipDataCompleted() : Request chip command code = "
						+ command);
		String serviceAID;
		// Command 33 is sent only after a 34 reply named a different AID. On success, this card
		// becomes main in the database and its number is read with command 36. On failure, every
		// card loses main status.
		if (command == 33) {
			if (ReceiveChipData.get(0).getValue(
					"chip_result_code").equals("9000")) {
				serviceAID = bodyDetailEntry.getValue("service_aid");
				updataMainDeferredPaymentCard(serviceAID.toLowerCase());
				ArrayList<String> aidList = new ArrayList();
				aidList.add(serviceAID);
				requestChipData(36, aidList);
				Utility.showToast(this.mContext, getResources().getString(
						R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
			} else {
				initMainCard();
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				ProgressDialogUtility.dismissProgressDialog();
				if (ReceiveChipData.get(0).getValue("chip_result_code")
						.isEmpty())
					Utility.showToast(
							this.mContext,
							getResources().getString(
									R.string.transport_main_card_setting_fail)
									+ " (" + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
				else {
					Utility.showToast(
							this.mContext,
							getResources().getString(
									R.string.transport_main_card_setting_fail)
									+ " (" + ReceiveChipData.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
				}
			}
		} else if (command == 36) {
			// Command 36's data is formatted into the card number and stored as card_num. Whether
			// or not that succeeds, the detail view is drawn next, so a failed read still shows
			// the card.
			if (ReceiveChipData.get(0).getValue("chip_result_code")
					.equals("9000")) {
				mCreditCardNum = StringUtils.formatCreditCardNum(ReceiveChipData.get(0).getValue("chip_response_data"));
				bodyDetailEntry.setValue("card_num", mCreditCardNum);
			} else if (ReceiveChipData.get(0).getValue("chip_result_code")
					.isEmpty()) {
				Utility.showToast(
						this.mContext,
						getString(R.string.transportcard_get_card_info_fail)
								+ " (" + ReceiveChipData.get(0)
									.getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
			} else {
				Utility.showToast(this.mContext,
						getString(R.string.transportcard_get_card_info_fail)
								+ " (" + ReceiveChipData.get(0)
									.getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
			}
			showDeferredCardDetailView();
		} else if (command == 34) {
			String checkCoderesult;
			// The chip's data is lowercased and compared with service_aid. If equal, the card is
			// marked main in the database and its number is read with command 36. If different,
			// command 33 is sent with service_aid.
			if(mActionType == ACTION_UNLOCK) {
				if (ReceiveChipData.get(0).getValue("chip_result_code")
						.equals("9000")) {
					serviceAID = ReceiveChipData.get(0)
							.getValue("chip_response_data").toLowerCase();
					if (serviceAID.equals(bodyDetailEntry.getValue("service_aid"))) {
						updataMainDeferredPaymentCard(serviceAID);
						ArrayList<String> aidList = new ArrayList();
						aidList.add(serviceAID);
						requestChipData(36, aidList);
						Utility.showToast(
							this.mContext,
							getResources().getString(
									R.string.card_main_card_setting_success),
									Toast.LENGTH_SHORT);
			} else {
							ArrayList<String> aidList = new ArrayList();
							aidList.add(bodyDetailEntry.getValue("service_aid"));
							requestChipData(33, aidList);
						}
				}else {
					dismissPopupProgressDialog(DIALOG_PROGRESS);
					ProgressDialogUtility.dismissProgressDialog();
					if (ReceiveChipData.get(0).getValue("chip_result_code")
							.isEmpty())
						Utility.showToast(
								this.mContext,
								getString(R.string.transportcard_get_card_info_fail)
										+ " (" + ReceiveChipData
											.get(0).getValue("chip_response_data")
												+ ")", Toast.LENGTH_SHORT);
					else
						Utility.showToast(this.mContext,
								getString(R.string.transportcard_get_card_info_fail) + " ("
								+ ReceiveChipData
											.get(0).getValue("chip_result_code")
												+ ")", Toast.LENGTH_SHORT);
				}
			}else if (mActionType == ACTION_APPLET_CHECK) {
				// In the initial check, a success reply's data becomes the main AID in the
				// database and sets mConfigDfUnlock. Success or not, card data is then loaded from
				// the PMS or TSM server.
				if (ReceiveChipData.get(0).getValue("chip_result_code")
						.equals("9000")) {
					checkCoderesult = ReceiveChipData.get(0)
							.getValue("chip_response_data").toLowerCase();
					updataMainDeferredPaymentCard(checkCoderesult);
					mConfigDfUnlock = true;
				}

				if (mServerType.equals("PMS"))
					request811Message(mCompanyCode, mServiceCode);
				else {
					requestTsmWalletServiceListMessage();
				}
			} else if (mActionType == ACTION_APPLET_DOWNLOAD) {
				// While applying, a success reply likewise updates the main flag. Then the applet
				// is issued through TSM, or the 650 exchange starts with the fixed AID.
				if (ReceiveChipData.get(0).getValue("chip_result_code")
						.equals("9000")) {
					checkCoderesult = ReceiveChipData.get(0)
							.getValue("chip_response_data").toLowerCase();
					updataMainDeferredPaymentCard(checkCoderesult);
				}
				if (mServerType.equals("TSM"))
					requestTsmIssueAppletMessage(bodyDetailEntry
							.getValue("service_aid"));
				else
					request650Message("A0000004520001");
			}
		}
	}

	/**
	 * Sets MainState "1" on every row whose lowercased TransportCardAid equals mainAid and "0" on
	 * all others, so callers must pass a lowercase AID. Example: rows "AA01" and "BB02" with
	 * mainAid "bb02" become 0 and 1. The broadcast goes out only when the update returns non-null,
	 * and an empty table changes nothing.
	 */
	private void updataMainDeferredPaymentCard(String mainAid){

		ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard,null);
		if(responseDbData != null && !responseDbData.isEmpty()){
			for(int i = 0; i < responseDbData.size(); i++){
				if(responseDbData.get(i).get("TransportCardAid").toLowerCase().equals(mainAid)){
					responseDbData.get(i).put("MainState", "1");
				}else{
					responseDbData.get(i).put("MainState", "0");
				}
			}
			if(mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData) != null){
				sendBroadcast(mainAid);
			}
		}
		return;
	}

	/**
	 * Overloads the Context method by parameter type. The call inside passes an Intent, so it
	 * reaches Context.sendBroadcast, not this method. The extra is a three-item list:
	 * "main_transportcard", the AID (empty when sent from initMainCard), and "T".
	 */
	private void sendBroadcast(String cardAid) {
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

		ArrayList<String> entry = new ArrayList();
		entry.add(0, "main_transportcard");
		entry.add(1, cardAid);
		entry.add(2, "T");

		intent.putStringArrayListExtra("refreshData", entry);
		this.sendBroadcast(intent);
	}

	/**
	 * Uses the cached file when ThumbnailPathCache knows the URL, else the loading image. It
	 * scales to one pixel under the layout size, so the view needs fixed pixel sizes as in
	 * onCreate. A failed decode leaves the current image.
	 */
	public void setThumbnailImageCache(View v, String url) {
		Bitmap bitmap;
		String path = ThumbnailPathCache.getPath(url);
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);
		} else {
			bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.card_loading);
		}
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					v.getLayoutParams().width - 1, v.getLayoutParams().height - 1, true);
			((CustomImageView) v).setBitmap(bitmap);
		}
	}

	/**
	 * The list failure callbacks share one cleanup: close both progress dialogs, which also
	 * releases the wake lock, and clear mCheckApply so onPause has nothing to cancel.
	 */
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		if (((worker instanceof Message400Worker))
				&& (this.mActionType == ACTION_APPLET_DOWNLOAD))
			Utility.showToast(this,
					getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		else
			Utility.showToast(this,
					getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		Utility.showToast(this,
				getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	/**
	 * Shows nothing to the user except when an apply exchange fails, which gets the apply error
	 * toast.
	 */
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		Log.d("CHECKS", "DeferredPaymentDetailActivity onListFailed");
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		if ((worker instanceof Message400Worker)
				&& (this.mActionType == ACTION_APPLET_DOWNLOAD))
			Utility.showToast(this,
					getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
	}

	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		Utility.showToast(this,
				getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}

	/**
	 * Closes only the plain progress dialog. The buttons are routed in onDialogBtnClick under the
	 * tag "sessionExpiredDialog".
	 */
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog sessionExpiredDialog = new CustomDialog();
		String title = getString(R.string.alram);
		String contents = getString(R.string.session_expired_body);
		String cancelString = getString(R.string.finish);
		String confirmString = getString(R.string.confirm);
		sessionExpiredDialog.setTypeWithData(title, contents,
				100, cancelString, confirmString);
		sessionExpiredDialog.show(getSupportFragmentManager(),
				"sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	/**
	 * Passed as the cancel listener to every ProgressDialogUtility.showProgressDialog call, so
	 * cancelling that dialog aborts the pending server request.
	 */
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	private String getClientUuid() {
		return this.mClientUuid;
	}

	/**
	 * getApplicationInfo is called only to learn from its exception whether the package is
	 * installed. If installed, the app is launched. If not, "A" opens the store page by market
	 * URI, "O" hands the URL to Utility.appstoreLink, and "U" opens the URL when it is non-empty.
	 * Any other location does nothing.
	 */
	private void partnerApplicationLink(String package_name, String package_url,
			String package_regi_location) {
		PackageManager packageManager = getPackageManager();
		boolean installCheck = false;
		try {
			packageManager.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
			installCheck = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (!installCheck) {
			Intent intent;
			if (package_regi_location.equals("A")) {
				intent = new Intent("android.intent.action.VIEW");
				String strData = String.format("market://details?id=%s",
						new Object[] { package_name });
				intent.setData(Uri.parse(strData));
				startActivity(intent);
			} else if (package_regi_location.equals("O")) {
				Utility.appstoreLink(this, package_url, 3,
						Utility.marketVersionCheck(this));
			} else if (package_regi_location.equals("U")) {
				Uri goUri = Uri.parse(package_url);
				if (!goUri.toString().equals("")) {
					intent = new Intent("android.intent.action.VIEW", goUri);
					startActivity(intent);
				}
			}
		} else {
			Intent intent;
			intent = getPackageManager().getLaunchIntentForPackage(package_name);
			startActivity(intent);
		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call. A null
	 * number does nothing, and a failure to start is only printed.
	 */
	private void performDial(String callNum) {
		if (callNum != null)
			try {
				Intent intent = new Intent("android.intent.action.DIAL",
						Uri.parse(new StringBuilder("tel:")
								.append(callNum).toString()));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void changeClientUuid() {
		this.mClientUuid = Utility.createUUID();
	}

	/**
	 * Closes both progress dialogs without a message, so the flow that sent the command simply
	 * stops.
	 */
	public void onChipDataFailed(AbstractContentListWorker worker,
			ChipDataRequest request) {
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		ProgressDialogUtility.dismissProgressDialog();
		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
	}

	/**
	 * Routes by dialog type first and, for type 100, by fragment tag. Each branch acts only on
	 * specific button tags and then reaches the shared dismiss, except the empty-URL case, which
	 * returns early.
	 */
	public void onDialogBtnClick(CustomDialog customDialog, int tag,
			boolean isChecked, int listPositon, ArrayList data) {
		if (customDialog.getType() == 11) {
			// Opens system settings only when NFC hardware exists and is off; otherwise the button
			// just closes the dialog.
			if ((tag == 1) && mNfcAdapter != null && (!mNfcAdapter.isEnabled())) {
				Intent intent = new Intent("android.settings.SETTINGS");
				if (intent != null) {
					startActivity(intent);
				}
			}
		} else if (customDialog.getType() == 14){
			if (tag == 1) {
				if (this.bodyDetailEntry.getValue("financial_service_request_method").equals("P")) {
					this.partnerApplicationLink(
							this.bodyDetailEntry.getValue("package_name"),
							this.bodyDetailEntry.getValue("package_url"),
							this.bodyDetailEntry.getValue("package_regi_location"));
				} else {
					this.performDial(this.bodyDetailEntry.getValue("customer_center"));
				}
			}
		} else if (customDialog.getType() == 100) {
			if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
				// Only closes the dialog
			} else if (customDialog.getTag()
					.equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
				if (tag == 1) {
					// Because curruntPage is set before the call, beforePage records the number
					// page itself; showCurruntPage then replaces it with the detail page.
					curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
					showCurruntPage(curruntPage);
				}
			} else if (customDialog.getTag().equals(
					DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
				// After a finished download, tag 2 fetches partner-app data the same way the apply
				// button does for status "11".
				if (tag == 2) {
					if (mServerType.equals("TSM"))
						requestTsmWalletSpInfoMessage(bodyDetailEntry
								.getValue("financial_company_code"));
					else
						request530Message(bodyDetailEntry
								.getValue("financial_company_code"));
				}
			} else if (customDialog.getTag().equals(
					DIALOG_TYPE_PARTNER_APP_INSTALL)) {
				if (tag == 2) {
					String regiLocation = bodyDetailEntry
							.getValue("package_regi_location");
					if (regiLocation.equals("A")) {
						Intent intent = new Intent("android.intent.action.VIEW");
						String strData = String.format(
								"market://details?id=%s",
								bodyDetailEntry.getValue("package_name"));
						intent.setData(Uri.parse(strData));
						startActivity(intent);
					} else if (regiLocation.equals("O")) {
						Utility.appstoreLink(this, bodyDetailEntry
								.getValue("package_url"),
								3,
								Utility.marketVersionCheck(this));
					} else if (regiLocation.equals("U")) {
						Uri goUri = Uri.parse(bodyDetailEntry
								.getValue("package_url"));
						if (goUri.toString().equals("")) {
							Utility.showToast(this,
									"LINK IS NULL(server check)", Toast.LENGTH_SHORT);
							return;
						}
						Intent intent = new Intent("android.intent.action.VIEW", goUri);
						startActivity(intent);
					}
				}
			} else if (customDialog.getTag().equals(
					DIALOG_TYPE_CHANGE_MAINCARD)) {
				if (tag == 2)
					unlockDeferredPaymentCard();
			} else if (customDialog.getTag().equals(
					DIALOG_TYPE_APPLET_DOWN_NOTI)) {
				// Acceptance is stored so the notice does not show again; applying then continues
				// exactly as onClick does for status "10".
				if (tag == 2) {
					mCommDb.setSecurityNotiCheck(true);
					if (mCommDb.getCreditcardPassCheck()) {
						applyCheck = true;
						showCurruntPage(passwordAndNextPageCheck());
					} else {
						applyDeferredPaymentCard();
					}
				}
			} else if (customDialog.getTag().equals(
					DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
				// The activity finishes whichever button was pressed; only tag 2 opens the store
				// page first.
				if (tag == 2)
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
				finish();
			} else if (customDialog.getTag().equals("sessionExpiredDialog")) {
				// Tag 2 broadcasts the restart action, tags 1 and 100 end the wallet, and any
				// other tag only closes the dialog.
				if (tag == 2) {
					Intent restartIntent = new Intent(
							"com.priralio.usimsvcm.ACTION_RESTART");
					sendBroadcast(restartIntent);
				} else if (tag != 1) {
					if (tag == 100)
						IntroActivity.UsimWalletFinish();
				} else
					IntroActivity.UsimWalletFinish();
			}
		}
		customDialog.dismiss();
	}

	/**
	 * Copies fields into a fresh MessageDetailEntry and replaces bodyDetailEntry only for the two
	 * known entry types. For any other object it returns false and leaves bodyDetailEntry as it
	 * was. 811 keys are copied one to one. List entries are renamed: only_check_service_status
	 * becomes service_status_code, imgUrlSmall or thumbnail_path becomes service_image_filename,
	 * and serviceIntro becomes service_introduction.
	 */
	private boolean detailDataConvert(Object data) {
		MessageDetailEntry entry = new MessageDetailEntry();
		if ((data instanceof Message811Entry)) {
			entry.setValue("service_aid",
					((Message811Entry) data).getValue("service_aid"));
			entry.setValue("service_name",
					((Message811Entry) data).getValue("service_name"));
			entry.setValue("service_status_code",
					((Message811Entry) data)
							.getValue("service_status_code"));
			entry.setValue("service_code",
					((Message811Entry) data).getValue("service_code"));
			entry.setValue(
					"financial_company_code",
					((Message811Entry) data)
							.getValue("financial_company_code"));
			entry.setValue(
					"combination_code",
					((Message811Entry) data).getValue("combination_code"));
			entry.setValue("service_image_filename",
					((Message811Entry) data)
							.getValue("service_image_filename"));
			entry.setValue("customer_center",
					((Message811Entry) data).getValue("customer_center"));
			entry.setValue("package_name",
					((Message811Entry) data).getValue("package_name"));
			entry.setValue(
					"package_regi_location",
					((Message811Entry) data)
							.getValue("package_regi_location"));
			entry.setValue(
					"financial_service_request_method",
					((Message811Entry) data)
							.getValue("financial_service_request_method"));
			entry.setValue("package_url",
					((Message811Entry) data).getValue("package_url"));
			entry.setValue("homepage_url",
					((Message811Entry) data).getValue("homepage_url"));
			entry.setValue("service_introduction",
					((Message811Entry) data)
							.getValue("service_introduction"));
			entry.setValue("service_introduction_type",
					((Message811Entry) data)
							.getValue("service_introduction_type"));
			entry.setValue(
					"service_introduction_annual_fee",
					((Message811Entry) data)
							.getValue("service_introduction_annual_fee"));
			entry.setValue(
					"service_introduction_brand",
					((Message811Entry) data)
							.getValue("service_introduction_brand"));
			entry.setValue(
					"service_introduction_option",
					((Message811Entry) data)
							.getValue("service_introduction_option"));
			entry.setValue("service_introduction_image_filename",
					((Message811Entry) data)
							.getValue("service_introduction_image_filename"));
			bodyDetailEntry = entry;
		} else if ((data instanceof MessageCreditcardEntry)) {
			// TSM entries carry no package or request-method fields; the spInfo reply adds them
			// later.
			if (mServerType.equals("TSM")) {
				entry.setValue("service_aid",
						((MessageCreditcardEntry) data).getValue("service_aid"));
				entry.setValue(
						"service_name",
						((MessageCreditcardEntry) data)
								.getValue("service_name"));
				entry.setValue(
						"service_status_code",
						((MessageCreditcardEntry) data)
								.getValue("only_check_service_status"));
				entry.setValue(
						"service_image_filename",
						((MessageCreditcardEntry) data)
								.getValue("imgUrlSmall"));
				entry.setValue(
						"financial_company_code",
						((MessageCreditcardEntry) data)
								.getValue("financial_company_code"));
				entry.setValue(
						"service_introduction",
						((MessageCreditcardEntry) data)
								.getValue("serviceIntro"));
			} else {
				entry.setValue("service_aid",
						((MessageCreditcardEntry) data).getValue("service_aid"));
				entry.setValue(
						"service_name",
						((MessageCreditcardEntry) data)
								.getValue("service_name"));
				entry.setValue("service_code",
						((MessageCreditcardEntry) data).getValue("service_code"));
				entry.setValue("card_num",
						((MessageCreditcardEntry) data).getValue("card_num"));
				entry.setValue(
						"service_status_code",
						((MessageCreditcardEntry) data)
								.getValue("only_check_service_status"));
				entry.setValue(
						"service_image_filename",
						((MessageCreditcardEntry) data)
								.getValue("thumbnail_path"));
				entry.setValue("ks_maincard_state",
						((MessageCreditcardEntry) data)
								.getValue("ks_maincard_state"));
				entry.setValue("benefit_info",
						((MessageCreditcardEntry) data)
								.getValue("benefit_info"));
			}
			bodyDetailEntry = entry;
		} else {
			return false;
		}
		return true;
	}

	public void onTsmDataCompleted(AbstractContentListWorker worker,
			TsmDownloadRequest request) {
		// Every branch reads the request's error code, where "0000" means success. Failures show
		// the error message with the code in brackets.
		String errorCode = request.getErrorCode();
		String errorMsg = request.getErrorMsg();
		if ((worker instanceof TsmDataWalletServiceListWorker)) {
			ArrayList<MessageCreditcardEntry> bodyCardListEntry = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker)
					.getBodyInfo();
			if (errorCode.equals("0000")) {
				String serviceAID = getIntent().getStringExtra("service_aid");
				MessageCreditcardEntry entry = null;
				// The scan runs from the end, so when several entries share the intent's
				// service_aid, the last one is used. No match only closes the progress dialog.
				for (int i = bodyCardListEntry.size() - 1; i >= 0; i--) {
					if (bodyCardListEntry.get(i)
							.getValue("service_aid").equals(serviceAID)) {
						entry = bodyCardListEntry
								.get(i);
						break;
					}
				}
				if ((entry != null) && (detailDataConvert(entry)))
					cardServiceStatusCheck();
				else
					ProgressDialogUtility.dismissProgressDialog();
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				ProgressDialogUtility.dismissProgressDialog();
			}
		} else if ((worker instanceof TsmDataLockTransportCardWoker)) {
			// A successful lock marks the lock as confirmed, clears every main flag with a
			// broadcast and queries the chip. The command 34 reply then continues applying or the
			// main-card change, according to mActionType.
			if (errorCode.equals("0000")) {
				mConfigDfUnlock = true;
				initMainCard();
				requestChipData(34, null);
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				ProgressDialogUtility.dismissProgressDialog();
			}
		} else if ((worker instanceof TsmDataIssueAppletWoker)) {
			// Besides "0000", the code "C102" also counts as a completed issue and leads to the
			// download-complete dialog.
			if ((!errorCode.equals("0000")) && (!errorCode.equals("C102"))) {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				ProgressDialogUtility.dismissProgressDialog();
			} else {
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				mApplyServiceAID = bodyDetailEntry.getValue("service_aid");
				showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
			}
		} else if ((worker instanceof TsmDataWalletSpInfoWorker)) {
			if (errorCode.equals("0000")) {
				ArrayList<TsmMsgWalletSpInfoEntry> bodyEntry = (ArrayList<TsmMsgWalletSpInfoEntry>) ((TsmDataWalletSpInfoWorker) worker)
						.getBodyInfo();
				// A missing or empty body changes nothing, but the progress dialog is still closed
				// below.
				if ((bodyEntry != null) && (!bodyEntry.isEmpty())) {
					// serviceMethod "01" maps to request method "P" (partner app) and any other
					// value to "C", matching the "P" checks in showPopupDialog and
					// onDialogBtnClick.
					bodyDetailEntry.setValue(
							"financial_service_request_method",
							bodyEntry.get(0)
									.getValue("serviceMethod").equals("01") ? "P"
									: "C");
					bodyDetailEntry.setValue("customer_center",
							bodyEntry.get(0)
									.getValue("serviceCenter"));
					bodyDetailEntry.setValue("package_url",
							bodyEntry.get(0)
									.getValue("pkgUrl"));
					bodyDetailEntry.setValue("package_name",
							bodyEntry.get(0)
									.getValue("pkgName"));
					bodyDetailEntry.setValue("package_regi_location",
							bodyEntry.get(0)
									.getValue("pkgLocation"));
					// Statuses "10" and "11" go straight to launching or installing the partner
					// app; other statuses show the apply notice first.
					if ((!bodyDetailEntry.getValue("service_status_code").equals("10"))
							&& (!bodyDetailEntry.getValue("service_status_code")
									.equals("11")))
						showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
					else
						appPackageInstallCheck();
				}
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		} else if ((worker instanceof TsmDataIsMnoUserWoker)) {
			if (errorCode.equals("0000")) {
				ArrayList<TsmMsgIsMnoUserEntry> bodyEntry = (ArrayList<TsmMsgIsMnoUserEntry>) ((TsmDataIsMnoUserWoker) worker)
						.getBodyInfo();

				if ((bodyEntry != null) && (!bodyEntry.isEmpty())) {
					String userStatus = bodyEntry.get(0).getValue("userStatus");
					// Only "Y" moves on to resetting the password. "S", "C" and "N" show a toast,
					// and any other value only closes the progress dialog.
					if (userStatus.equals("Y")) {
						Utility.showToast(this, getResources().getString(R.string.people_num_check_correct), Toast.LENGTH_SHORT);
						ProgressDialogUtility.dismissProgressDialog();
						showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
					}else if (userStatus.equals("S")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_use_stop_member), Toast.LENGTH_SHORT);
					} else if (userStatus.equals("C")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_cancel_member), Toast.LENGTH_SHORT);
					} else if (userStatus.equals("N")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_no_lgu_member), Toast.LENGTH_SHORT);
					}
				}

			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	/**
	 * For status "20" with an AID, the card number is read with command 36 and the view is drawn
	 * from that reply. In every other case the view is drawn at once.
	 */
	private void cardServiceStatusCheck() {
		if (bodyDetailEntry.getValue("service_status_code").equals("20")) {
			String serviceAid = bodyDetailEntry.getValue("service_aid");

			if ((serviceAid != null) && (serviceAid.length() > 0)) {
				ArrayList<String> aidList = new ArrayList();
				aidList.add(serviceAid);
				requestChipData(36, aidList);
			} else {
				showDeferredCardDetailView();
				ProgressDialogUtility.dismissProgressDialog();
			}
		} else {
			showDeferredCardDetailView();
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	/**
	 * Sets MainState "0" on every stored transport card and broadcasts an empty AID when the
	 * update returns non-null; an empty table changes nothing and sends nothing.
	 */
	private void initMainCard() {
		ArrayList<HashMap<String, String>> responseDbData = mCommDb
				.requestDataBase(RequestTypeDb.readTransportcard, null);
		if (responseDbData != null && !responseDbData.isEmpty()) {
			for (int i = 0; i < responseDbData.size(); i++) {
				responseDbData.get(i).put("MainState", "0");
			}
			if (mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData) != null) {
				sendBroadcast("");
			}
		}
		return;
	}

	/**
	 * Only issue or lock failures during applying get a toast; other TSM failures end silently
	 * after the cleanup.
	 */
	public void onTsmDataFailed(AbstractContentListWorker worker,
			TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		if (((worker instanceof TsmDataIssueAppletWoker))
				|| ((worker instanceof TsmDataLockTransportCardWoker))) {
			if (this.mActionType == ACTION_APPLET_DOWNLOAD)
				Utility.showToast(this,
						getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		}
	}

	public void onTsmDataParsingException(
			AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		if ((((worker instanceof TsmDataIssueAppletWoker))
				|| ((worker instanceof TsmDataLockTransportCardWoker)))
				&& (this.mActionType == ACTION_APPLET_DOWNLOAD)) {
			Utility.showToast(this,
					getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		} else {
			Utility.showToast(this,
					getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		}
	}

	public void onTsmDataTimeout(AbstractContentListWorker worker,
			TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	public void onTsmDataCanceled(AbstractContentListWorker worker,
			TsmDownloadRequest request) {
	}

	/**
	 * Offers the TSM agent install; that dialog finishes the activity whichever button is pressed.
	 */
	public void onTsmNotInstalled(AbstractContentListWorker worker,
			TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		this.mCheckApply = false;
		showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
	}

	/**
	 * Releases the CPU wake lock first, even when no dialog is showing. This way every path that
	 * calls it also ends the wake lock taken by request401Message, request650Message or
	 * requestTsmIssueAppletMessage.
	 */
	private void dismissPopupProgressDialog(int id) {
		Utility.releaseCpuLock();
		if ((dialog != null) && (dialog.isShowing()))
			dismissDialog(id);
	}

	/**
	 * Cancels every pending download before asking for a new one. A cached path draws at once, and
	 * an empty URL with no cached path draws nothing. The URL joins the pending list only when
	 * RequestHelper accepts the request.
	 */
	private void requestThumbnail(View v, String thumbnailUrl) {
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker
				.getSingleton();
		synchronized (this.mRequestThumbnailUrls) {
			if (!this.mRequestThumbnailUrls.isEmpty()) {
				for (String url : this.mRequestThumbnailUrls) {
					if (!TextUtils.isEmpty(url)) {
						worker.cancel(url);
					}
				}
			}
		}
		String path = getThumbnailPath(thumbnailUrl);
		if ((!TextUtils.isEmpty(thumbnailUrl)) && (path == null)) {
			boolean check = RequestHelper.requestThumbnail(thumbnailUrl, 0,
					false, false, 0, 0, thumbnailListener, null, this, v);
			if (check) {
				synchronized (this.mRequestThumbnailUrls) {
					this.mRequestThumbnailUrls.add(thumbnailUrl);
				}
			}
		} else if (path != null) {
			drawThumbnail(v, path);
		}
	}

	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.getPath(url);
	}

	/**
	 * A path with a database mapping decodes the mapped ThumbnailPath, otherwise the path itself;
	 * an empty path uses the default add-card image. It scales to the exact layout size, which
	 * must be fixed pixel values.
	 */
	private void drawThumbnail(View v, String path) {
		Bitmap bitmap;
		if (!TextUtils.isEmpty(path)) {
			ArrayList<HashMap<String, String>> thumbnailPath = this.mCommDb
					.requestDataBase(RequestTypeDb.readThumbnailUrlPath, path);
			if ((thumbnailPath != null) && (thumbnailPath.size() > 0))
				bitmap = ImageUtil.decode(thumbnailPath.get(0).get(
						"ThumbnailPath"));
			else
				bitmap = ImageUtil.decode(path);
		} else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication
					.getContext().getResources(), R.drawable.add_card_derault);
		}

		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					v.getLayoutParams().width,
					v.getLayoutParams().height, true);
			((CustomImageView) v).setBitmap(bitmap);
		}
	}
	/**
	 * With a stored password and fewer than 5 failures, the next page is the check page. With a
	 * stored password and 5 or more failures, it is the number page, to reset the password. With
	 * no stored password, it is the first setting page. Example: counter 5 with a stored row gives
	 * PAGE_CARD_PEOPLE_NUM_CHECK (1).
	 */
	private Integer passwordAndNextPageCheck() {
		ArrayList<HashMap<String, String>> pass = mCommDb
				.requestDataBase(RequestTypeDb.readUserPass, null);
		int page;
		if ((pass != null) && (pass.size() > 0)) {
			if (this.mCommDb.getUserPCountValue() < 5) {
				page = PAGE_CARD_PASSWORD_CHECK;
			} else {
				page = PAGE_CARD_PEOPLE_NUM_CHECK;
			}
		} else {
			page = PAGE_CARD_PASSWORD_SETTING_FIRST;
		}
		return page;
	}

}
