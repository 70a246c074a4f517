/*
 * Runs one screen that swaps among four layouts: a grid of card companies, a single entry field
 * used for a 6-digit PIN or a 13-character identity entry, a settings list and a usage-info image.
 * showCurruntPage and the page constants drive all of it. curruntPage and beforePage record where
 * the user is and where back leads. mResettingState turns true once the main grid has been shown,
 * and it changes what the check page and back do. New PINs go through two entries, the first held
 * in mChangePData, and are then stored in DatabaseManager as a hash along with a failure counter.
 * Server replies arrive through the ITsmDataResponseListener callbacks, and the banner reply fills
 * the grid and starts a delayed thumbnail download pass.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataWalletBannerWorker;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletBannerEntry;
import com.priralio.usimsvcm.ui.adapter.CreditcardSettingAdapter;
import com.priralio.usimsvcm.ui.adapter.FinancialCompanyListAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ListViewHelper;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditcardMainActivity extends SmartwalletActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener,
		ITsmDataResponseListener {

	/**
	 * Page ids passed to showCurruntPage and read from the "pageType" intent extra. The extra
	 * defaults to PAGE_CREDITCARD_MAIN, not to the 0 used by PAGE_CREDITCARD_PEOPLE_NUM_CHECK.
	 */
	public static final int PAGE_CREDITCARD_PASSWORD_CHECK = 1;
	public static final int PAGE_CREDITCARD_PASSWORD_SETTING_FIRST = 2;
	public static final int PAGE_CREDITCARD_PASSWORD_SETTING_SECOND = 3;
	public static final int PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2 = 4;
	public static final int PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2 = 5;
	public static final int PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST = 6;
	public static final int PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND = 7;
	public static final int PAGE_CREDITCARD_PASSWORD_SETTING = 8;
	public static final int PAGE_CREDITCARD_INFO = 9;
	public static final int PAGE_CREDITCARD_MAIN = 10;
	public static final int PAGE_CREDITCARD_PEOPLE_NUM_CHECK = 0;

	private InputMethodManager imm;
	private Context mContext;
	private Activity mActivity;
	private DatabaseManager mCommDb;
	/**
	 * Page now shown; showCurruntPage sets it last, after copying the old value into beforePage.
	 */
	private int curruntPage;
	/**
	 * Page that back and the title back button return to; showCurruntPage rewrites it on every
	 * call, so it holds only one step of history.
	 */
	private int beforePage;
	/**
	 * First of the two PIN entries, kept until the second entry is compared against it.
	 */
	private String mChangePData;
	/**
	 * False until the main grid has been shown once. Once true, the check page turns the PIN lock
	 * off instead of unlocking, and back from the PIN and identity pages returns to beforePage
	 * instead of finishing.
	 */
	private boolean mResettingState;
	/**
	 * Handler given to RequestHelper.requestTsm with each server request.
	 */
	private Handler mHandler = new Handler();

	// layout
	private TextView mTitleTextView;
	private LinearLayout mBackButton;
	private LinearLayout mInfoBtnLayout;
	private LinearLayout mPasswordSettingBtnLayout;

	// 카테고리 바로가기
	private LinearLayout mCreditcardMainLayout;
	private GridView mCreditcardGridView;
	private TextView mCreditcardNoneTextView;
	private FinancialCompanyListAdapter mCompanyListAdapter;
	/**
	 * Banner entries from the last successful banner reply, with entries lacking a usable url
	 * removed; list indexes match grid positions. While this is null or empty, every visit to the
	 * main page requests the banner again.
	 */
	private ArrayList<TsmMsgWalletBannerEntry> bodyTsmWalletBannerEntry;
	private Button mCreditcardInquiryButton;
	private Button mPaynowButton;

	// 비밀번호 설정 & 변경
	private LinearLayout mCreditcardPasswordLayout;
	private EditText mCreditcardPasswordEditText;
	/**
	 * Single-slot filter array reused for the length limit: 13 on the identity page, 6 on PIN
	 * pages.
	 */
	private InputFilter[] mFilters;
	private TextView mCreditcardPasswordNotiTextView1;
	private TextView mCreditcardPasswordNotiTextView2;
	private TextView mCreditcardPasswordNotiTextView3;
	private LinearLayout mPasswordConfirmButton;

	// 비밀번호 설정 편집
	private LinearLayout mCreditcardSettingLayout;
	private ListView mCreditcardSettingListView;
	private CreditcardSettingAdapter mCreditcardSettingAdapter;

	// 이용안내
	private LinearLayout mCreditcardInfoLayout;
	private ImageView mCreditcardInfoImageView;

	/**
	 * Dialog tags: showPopupDialog passes the type as the fragment tag, and onDialogBtnClick
	 * compares getTag() with these to choose an action.
	 */
	private final String DIALOG_TYPE_PASSWORD_FAIL_3_4 = "type_of_password_fail_3_4";
	private final String DIALOG_TYPE_PASSWORD_FAIL_5 = "type_of_password_fail_5";
	private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download";

	/**
	 * Pending thumbnail pass, kept so that a newer requestThumbnail call can remove it from the
	 * grid's queue before it runs.
	 */
	private Runnable thumbnailDownloadRunnable;
	/**
	 * URLs with a thumbnail download in flight. Each pass cancels them all, and each download
	 * callback removes its own URL; both places lock on this list's monitor.
	 */
	private ArrayList<String> requestThumbnailUrls = new ArrayList<String>();

	/**
	 * Binds views and listeners for all four layouts up front, because they share one content view
	 * and are later only shown or hidden. The settings checkbox starts from the stored PIN-lock
	 * flag. curruntPage is set from the extra before showCurruntPage runs, so beforePage starts
	 * out as that same page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcard_main_layout);
		mActivity = this;
		mContext = this;
		mCommDb = DatabaseManager.getSingleton(mContext);

		mTitleTextView = (TextView) findViewById(R.id.sub_title_name);
		mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		mInfoBtnLayout = (LinearLayout) findViewById(R.id.sub_title_info_btn_layout);
		mBackButton.setOnClickListener(this);
		mInfoBtnLayout.setOnClickListener(this);

		// 카테고리 바로가기 화면
		mCreditcardMainLayout = (LinearLayout) findViewById(R.id.creditcard_main_layout);
		mCreditcardNoneTextView = (TextView) findViewById(R.id.creaditcard_main_none_textview);
		mCreditcardGridView = (GridView) findViewById(R.id.creditcard_main_gridview);
		mCreditcardInquiryButton = (Button) findViewById(R.id.creditcard_main_inquiry_button);
		mCreditcardInquiryButton.setOnClickListener(this);
		mPaynowButton = (Button) findViewById(R.id.creditcard_main_paynow_button);
		mPaynowButton.setOnClickListener(this);
		mPasswordSettingBtnLayout = (LinearLayout) findViewById(R.id.creditcard_main_password_change_btn_layout);
		mPasswordSettingBtnLayout.setOnClickListener(this);
		mCompanyListAdapter = new FinancialCompanyListAdapter(this, getLayoutInflater());
		mCreditcardGridView.setOnItemClickListener(this);
		mCreditcardGridView.setAdapter(mCompanyListAdapter);

		// 비밀번호 등록 화면
		mFilters = new InputFilter[1];
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mCreditcardPasswordLayout = (LinearLayout) findViewById(R.id.creditcard_password_layout);
		mCreditcardPasswordEditText = (EditText) findViewById(R.id.creditcard_layout_password_edittext);
		// pinNumWatcher stays attached for the activity's whole life, next to whichever page
		// watcher showCurruntPage adds.
		mCreditcardPasswordEditText.addTextChangedListener(pinNumWatcher);
		mCreditcardPasswordEditText.setOnEditorActionListener(editorActionListener);
		mCreditcardPasswordNotiTextView1 = (TextView) findViewById(R.id.creditcard_password_noti_1_textview);
		mCreditcardPasswordNotiTextView2 = (TextView) findViewById(R.id.creditcard_password_noti_2_textview);
		mCreditcardPasswordNotiTextView3 = (TextView) findViewById(R.id.creditcard_password_noti_3_textview);

		mPasswordConfirmButton = (LinearLayout) findViewById(R.id.creditcard_layout_password_button);
		mPasswordConfirmButton.setOnClickListener(this);

		// 비밀번호 변경 화면
		mCreditcardSettingLayout = (LinearLayout) findViewById(R.id.creditcard_setting_layout);
		mCreditcardSettingListView = (ListView) findViewById(R.id.creditcard_setting_layout_listview);
		mCreditcardSettingAdapter = new CreditcardSettingAdapter(this, getLayoutInflater());
		mCreditcardSettingListView.setDivider(null);
		mCreditcardSettingListView.setOnItemClickListener(this);
		mCreditcardSettingAdapter.setCheckBoxState(mCommDb.getCreditcardPassCheck());
		mCreditcardSettingListView.setAdapter(mCreditcardSettingAdapter);

		// 이용안내
		mCreditcardInfoLayout = (LinearLayout) findViewById(R.id.creditcard_info_layout);
		mCreditcardInfoImageView = (ImageView) findViewById(R.id.creditcard_info_image);

		// With no "pageType" extra the activity opens on the main grid.
		curruntPage = getIntent().getIntExtra("pageType", PAGE_CREDITCARD_MAIN);
		showCurruntPage(curruntPage);
	}

	/**
	 * Permanent watcher that enables confirm once the text reaches 13 characters on the identity
	 * page or 6 on PIN pages. The length filter caps input at those same values, so this test
	 * always agrees with the page watcher's exact-length test.
	 */
	private TextWatcher pinNumWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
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
	 * On the keyboard's Done action, only a full-length entry is submitted. 13 characters go
	 * straight to passwordConfirmButtonClick, while 6 characters must first pass
	 * checkInputPassword or the field is cleared. Returning false leaves the event unconsumed.
	 */
	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
					if (v.getText().length() == 13) {
						passwordConfirmButtonClick();
					}
				} else {
					if (v.getText().length() == 6) {
						if (checkInputPassword(mCreditcardPasswordEditText.getText().toString())) {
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
	 * Added only on the identity page; confirm is enabled at exactly 13 characters.
	 */
	private TextWatcher peopleNumWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() != 13) {
				mPasswordConfirmButton.setEnabled(false);
			} else {
				mPasswordConfirmButton.setEnabled(true);
			}
		}
	};

	/**
	 * Added only on PIN pages; confirm is enabled at exactly 6 characters.
	 */
	private TextWatcher passwordInputWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() != 6) {
				mPasswordConfirmButton.setEnabled(false);
			} else {
				mPasswordConfirmButton.setEnabled(true);
			}
		}
	};

	/**
	 * Shows the layout and texts for pageType and decides where back will lead. beforePage first
	 * takes the old curruntPage and is then overridden. Leaving the info page maps to main, and
	 * the settings page always backs to main. The resetting, second-round setting and identity
	 * pages back to the settings page, and so does the check page once mResettingState is true.
	 * For example, choosing PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2 from the settings list sets
	 * beforePage to PAGE_CREDITCARD_PASSWORD_SETTING.
	 */
	private void showCurruntPage(int pageType) {
		beforePage = curruntPage;

		switch (pageType) {
			case PAGE_CREDITCARD_PEOPLE_NUM_CHECK:
			case PAGE_CREDITCARD_PASSWORD_CHECK:
			case PAGE_CREDITCARD_PASSWORD_SETTING_FIRST:
			case PAGE_CREDITCARD_PASSWORD_SETTING_SECOND:
			case PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2:
			case PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2:
			case PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST:
			case PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND: {

				// Info is never kept as the back target; the info button is shown only on main, so
				// main is where back goes.
				if (beforePage == PAGE_CREDITCARD_INFO) {
					beforePage = PAGE_CREDITCARD_MAIN;
				} else if (pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST
						|| pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND
						|| pageType == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2
						|| pageType == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2
						|| pageType == PAGE_CREDITCARD_PEOPLE_NUM_CHECK
						|| (mResettingState && pageType == PAGE_CREDITCARD_PASSWORD_CHECK)) {
					beforePage = PAGE_CREDITCARD_PASSWORD_SETTING;
				}

				mCreditcardMainLayout.setVisibility(View.GONE);
				mCreditcardInfoLayout.setVisibility(View.GONE);
				mCreditcardPasswordLayout.setVisibility(View.VISIBLE);
				mCreditcardSettingLayout.setVisibility(View.GONE);
				mInfoBtnLayout.setVisibility(View.GONE);

				mCreditcardPasswordNotiTextView1.setVisibility(View.VISIBLE);
				// Every entry page starts empty with confirm disabled. Clearing the text also
				// fires the watchers, and they keep confirm disabled.
				mCreditcardPasswordEditText.setText("");
				mCreditcardPasswordEditText.requestFocus();
				mPasswordConfirmButton.setEnabled(false);

				if (pageType == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
					mTitleTextView.setText(getString(R.string.user_reg));

					// The limit of 13 matches the length tested by the watchers and by the Done
					// handler.
					mFilters[0] = new InputFilter.LengthFilter(13);
					mCreditcardPasswordEditText.setFilters(mFilters);
					mCreditcardPasswordEditText.setHint(getString(R.string.people_num_enter));
					// Both page watchers are removed before one is added, so repeated visits never
					// stack two copies of the same watcher.
					mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
					mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
					mCreditcardPasswordEditText.addTextChangedListener(peopleNumWatcher);
					mCreditcardPasswordNotiTextView1
							.setText(R.string.creditcard_password_people_number_setting_noti_top);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				} else {
					mFilters[0] = new InputFilter.LengthFilter(6);
					mCreditcardPasswordEditText.setFilters(mFilters);
					mCreditcardPasswordEditText.setHint(getString(R.string.input_number));
					mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
					mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
					mCreditcardPasswordEditText.addTextChangedListener(passwordInputWatcher);

					if (pageType == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST
							|| pageType == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2) {
						mTitleTextView.setText(getString(R.string.password_setting));
						mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_first);
						mCreditcardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
						mCreditcardPasswordNotiTextView2.setVisibility(View.VISIBLE);
						mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
					} else if (pageType == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND
							|| pageType == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2) {
						mTitleTextView.setText(getString(R.string.password_setting));
						mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_second);
						mCreditcardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
						mCreditcardPasswordNotiTextView2.setVisibility(View.VISIBLE);
						mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
					} else if (pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST) {
						mTitleTextView.setText(getString(R.string.password_setting));
						mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_first);
						mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
						mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
					} else if (pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND) {
						mTitleTextView.setText(getString(R.string.password_setting));
						mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_second);
						mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
						mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
					} else {
						// Plain check page. Before main has been shown it unlocks; afterwards it
						// relieves the PIN lock. Title and notice follow mResettingState.
						if (!mResettingState) {
							mTitleTextView.setText(getString(R.string.password_check));
							mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_check_noti_top);
						} else {
							mTitleTextView.setText(getString(R.string.password_relieve));
							mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_relieve_noti_top);
						}
						mCreditcardPasswordNotiTextView3.setText(R.string.creditcard_password_check_noti_bottom);
						mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
						mCreditcardPasswordNotiTextView3.setVisibility(View.VISIBLE);
					}
				}
			}
				break;
			case PAGE_CREDITCARD_PASSWORD_SETTING: {
				// The settings list always backs to main. Its checkbox is re-read from the
				// database on each visit, so changes made on the PIN pages show up.
				beforePage = PAGE_CREDITCARD_MAIN;
				mTitleTextView.setText(getString(R.string.password_setting_edit));

				mInfoBtnLayout.setVisibility(View.GONE);
				mCreditcardMainLayout.setVisibility(View.GONE);
				mCreditcardInfoLayout.setVisibility(View.GONE);
				mCreditcardSettingLayout.setVisibility(View.VISIBLE);
				mCreditcardPasswordLayout.setVisibility(View.GONE);
				mCreditcardSettingAdapter.setCheckBoxState(mCommDb.getCreditcardPassCheck());
				mCreditcardSettingAdapter.notifyDataSetChanged();
			}
				break;
			case PAGE_CREDITCARD_INFO: {
				mTitleTextView.setText(getString(R.string.use_introduction));

				mInfoBtnLayout.setVisibility(View.GONE);
				mCreditcardMainLayout.setVisibility(View.GONE);
				mCreditcardInfoLayout.setVisibility(View.VISIBLE);
				mCreditcardSettingLayout.setVisibility(View.GONE);
				mCreditcardPasswordLayout.setVisibility(View.GONE);

				// The image is decoded only when the view reports no drawing cache. RGB_565 takes
				// 2 bytes per pixel instead of 4.
				if (mCreditcardInfoImageView.getDrawingCache() == null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.temp_creditcard_info,
						options);

					if (bitmap != null) {
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						int imageWidth = 0;
						int imageHeight = 0;

						DisplayMetrics display = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(display);
						// The image is stretched to the screen width while keeping the bitmap's
						// aspect ratio. For example, a 720x1800 bitmap on a 1080-pixel-wide screen
						// gets height round(1080 * 2.5) = 2700.
						imageWidth = display.widthPixels;
						imageHeight = Math.round(imageWidth * ((float) height / (float) width));

						mCreditcardInfoImageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
						mCreditcardInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
						mCreditcardInfoImageView.setImageBitmap(bitmap);
					}
				}

			}
				break;

			case PAGE_CREDITCARD_MAIN: {
				// Reaching main sets the resetting state, so PIN pages visited later behave as
				// settings actions.
				mResettingState = true;
				mTitleTextView.setText(getString(R.string.creditcard));

				mInfoBtnLayout.setVisibility(View.VISIBLE);
				mCreditcardMainLayout.setVisibility(View.VISIBLE);
				mCreditcardInfoLayout.setVisibility(View.GONE);
				mCreditcardSettingLayout.setVisibility(View.GONE);
				mCreditcardPasswordLayout.setVisibility(View.GONE);

				// The banner is fetched only while no entries are held; an empty list triggers a
				// new request on every visit to main.
				if (bodyTsmWalletBannerEntry == null || bodyTsmWalletBannerEntry.size() == 0) {
					requestTsmWalletBannerMessage();
				}
			}
				break;

		}
		curruntPage = pageType;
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
		// Runs after super.onDestroy on the whole decor view, so every layout, visible or hidden,
		// is included.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	/**
	 * Shows a progress dialog with this activity as its cancel listener, then asks RequestHelper
	 * for the "banner" message. The reply comes back through onTsmDataCompleted or one of the
	 * other listener callbacks.
	 */
	private void requestTsmWalletBannerMessage() {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("partnerCode", "0000");
		requestProperty.put("serviceType", "01");
		RequestHelper.requestTsm("banner", requestProperty, this, mHandler);
	}

	/**
	 * Sends the trimmed identity entry as "birthAndGender" and the literal text "null" as "ci".
	 * The reply's userStatus decides the next page in onTsmDataCompleted.
	 */
	private void requestTsmIsMnoUser(String birthAndGender) {
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("birthAndGender", birthAndGender);
		requestProperty.put("ci", "null");
		RequestHelper.requestTsm("isMnoUser", requestProperty, this, mHandler);
	}

	/**
	 * Back steps to beforePage from the info and settings pages, and from the PIN and identity
	 * pages once mResettingState is true. Any other page, including PIN pages reached before main,
	 * finishes the activity. The keyboard is hidden first because the target page may have no text
	 * field.
	 */
	@Override
	public void onBackPressed() {
		if (curruntPage == PAGE_CREDITCARD_INFO || curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2)
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2)
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST)
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND)
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_CHECK)
				|| (mResettingState && curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK)) {
			if (imm != null && imm.isActive()) {
				imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
			}
			showCurruntPage(beforePage);
		} else {
			finish();
		}
	}

	/**
	 * Title back, info, settings and confirm are LinearLayouts and are matched by identity inside
	 * the first branch; the two Buttons are checked after that. On confirm, the identity page
	 * skips checkInputPassword, whose rules are meant for PINs.
	 */
	public void onClick(View view) {
		if (view instanceof LinearLayout) {
			if (view == mPasswordConfirmButton) {
				if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK
						|| checkInputPassword(mCreditcardPasswordEditText.getText().toString())) {
					passwordConfirmButtonClick();
				} else {
					mCreditcardPasswordEditText.setText("");
				}
			} else if (view == mInfoBtnLayout) {
				showCurruntPage(PAGE_CREDITCARD_INFO);
			} else if (view == mBackButton) {
				// Same back rule as onBackPressed.
				if (curruntPage == PAGE_CREDITCARD_INFO || curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2)
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2)
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST)
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND)
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PASSWORD_CHECK)
						|| (mResettingState && curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK)) {
					if (imm != null && imm.isActive()) {
						imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
					}
					showCurruntPage(beforePage);
				} else {
					finish();
				}
			} else if (view == mPasswordSettingBtnLayout) {
				showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING);
			} else if (view == mInfoBtnLayout) {
				showCurruntPage(PAGE_CREDITCARD_INFO);
			}
		} else if (view == mPaynowButton) {
			Intent intent = new Intent(this, PaynowActivity.class);
			startActivity(intent);
		} else if (view == mCreditcardInquiryButton) {
			Intent intent = new Intent(this, CreditCardMyMobileActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Advances the PIN flow for curruntPage. A FIRST page stores the entry in mChangePData and
	 * moves to its SECOND page. A SECOND page compares the new entry with the stored one and
	 * either restarts at its FIRST page or saves the hash. Any other page is the check page, which
	 * verifies the entry against the stored hash.
	 */
	private void passwordConfirmButtonClick() {
		if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
			String peopleNum = mCreditcardPasswordEditText.getText().toString();
			
			// The identity entry is cut to its first 7 characters: a 13-character entry keeps
			// indexes 0 through 6.
			if(peopleNum.length() > 6) {
				peopleNum = peopleNum.substring(0, 6 + 1);
			}

			requestTsmIsMnoUser(peopleNum);
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST) {
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING_SECOND);
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2) {
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2);
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST) {
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND);
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND) {
			// A mismatch clears the field and returns to the first entry, so both entries must be
			// typed again.
			if (!mChangePData.equals(mCreditcardPasswordEditText.getText().toString())) {
				Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING_FIRST);
			} else {
				if (imm != null && imm.isActive()) {
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				}

				// The first-enter flag is cleared on the first successful setup.
				if (mCommDb.getCreditcardFirstEnter()) {
					mCommDb.setCreditcardFirstEnter(false);
				}

				// 비밀번호 설정 성공
				mCommDb.setUserPCountValue(0);
				// The table is emptied before the insert, so only one stored hash exists and
				// readUserPass finds it at row 0. The failure counter was reset to zero just
				// above.
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
				// First-round setup turns the lock flag on and returns to main.
				mCommDb.setCreditcardPassCheck(true);

				showCurruntPage(PAGE_CREDITCARD_MAIN);
				Utility.showToast(this, getResources().getString(R.string.user_password_setting), Toast.LENGTH_SHORT);
			}
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_SETTING_SECOND_2) {
			if (!mChangePData.equals(mCreditcardPasswordEditText.getText().toString())) {
				Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2);
			} else {
				if (imm != null && imm.isActive()) {
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				}

				if (mCommDb.getCreditcardFirstEnter()) {
					mCommDb.setCreditcardFirstEnter(false);
				}

				// 비밀번호 설정 성공
				mCommDb.setUserPCountValue(0);
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
				mCommDb.setCreditcardPassCheck(true);
				// Second-round setup came from the settings list, so the checkbox is updated in
				// place and the user goes back there.
				mCreditcardSettingAdapter.setCheckBoxState(true);

				showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING);
				Utility.showToast(this, getResources().getString(R.string.user_password_setting), Toast.LENGTH_SHORT);
			}
		} else if (curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND) {
			if (!mChangePData.equals(mCreditcardPasswordEditText.getText().toString())) {
				Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST);
			} else {
				if (imm != null && imm.isActive()) {
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				}

				// 비밀번호 수정 성공
				mCommDb.setUserPCountValue(0);
				// Resetting replaces the hash and clears the failure counter, but leaves the lock
				// flag and the first-enter flag as they were.
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));

				// The target follows mResettingState: main if the reset happened before main was
				// shown, the settings list otherwise.
				if (!mResettingState) {
					showCurruntPage(PAGE_CREDITCARD_MAIN);
				} else {
					showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING);
				}

				Utility.showToast(this, getResources().getString(R.string.user_password_resetting), Toast.LENGTH_SHORT);
			}
		} else {
			// With five or more recorded failures the check is refused outright, without
			// comparing. This holds until the identity path resets the PIN and the counter.
			if (mCommDb.getUserPCountValue() >= 5) {
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
				return;
			}
			// Reads the stored hash rows; an empty or missing result counts as one more failure.
			ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);
			if (pass != null && pass.size() > 0) {
				// Compares the stored "UserPass" value with Utility.codecSha512 of the typed PIN.
				if (pass.get(0).get("UserPass").equals(Utility.codecSha512(mCreditcardPasswordEditText.getText().toString()))) {
					if (imm != null && imm.isActive()) {
						imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
					}

					// 비밀번호 체크 성공
					if (!mResettingState) {
						mCommDb.setUserPCountValue(0);
						showCurruntPage(PAGE_CREDITCARD_MAIN);
					} else {
						mCommDb.setCreditcardPassCheck(false);
						mCreditcardSettingAdapter.setCheckBoxState(false);
						showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING);
						Utility.showToast(this, getResources().getString(R.string.user_password_relieve),
							Toast.LENGTH_SHORT);
					}

				} else {
					// 틀린 횟수
					failPasswordCheck(mCommDb.getUserPCountValue());
				}
			} else {
				failPasswordCheck(mCommDb.getUserPCountValue());
			}
		}
	}

	/**
	 * Returns true only for a non-empty entry of 6 or more characters that Utility.inputKeyCheck
	 * does not flag. Each rejection shows its own toast and refocuses the field, and callers clear
	 * the field on false.
	 */
	private boolean checkInputPassword(String pass) {
		boolean result = false;
		if (pass.equals("")) {
			// 비밀번호를 입력해 주십시오.
			Utility.showToast(this, getResources().getString(R.string.password_num_enter), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else if (pass.length() < 6) {
			// 6자리 이상 입력해 주십시오.
			Utility.showToast(this, getResources().getString(R.string.password_num_check_6mun), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else if (Utility.inputKeyCheck(pass)) {
			// 연속된 숫자 및 동일한 숫자는 사용할 수 없습니다.
			Utility.showToast(this, getResources().getString(R.string.password_reg_impossible), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Stores count + 1 and chooses the warning: totals 1 and 2 give a toast, 3 and 4 the
	 * DIALOG_TYPE_PASSWORD_FAIL_3_4 dialog, and 5 or more the DIALOG_TYPE_PASSWORD_FAIL_5 dialog.
	 * For example, count 2 stores 3 and shows the 3_4 dialog.
	 */
	private void failPasswordCheck(int count) {
		int pCount = count;
		// pass 인증 실패
		mCommDb.setUserPCountValue(++pCount);
		if (pCount < 5) {
			if (pCount > 2) {
				// 3번, 4번일때 팝업 띄우기
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_3_4, null);
			} else {
				// 1, 2 토스트 띄워주기
				Utility.showToast(this, getResources().getString(R.string.password_num_error_count_1_2),
					Toast.LENGTH_SHORT);
			}
		} else {
			// 5번이면 팝업 띄워주기
			showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
		}
	}

	/**
	 * Called when the progress dialog is canceled: closes it and cancels the outstanding request
	 * through RequestHelper.cancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
	}

	/**
	 * Handles both lists. On the settings list, with fewer than 5 failures, row 0 starts PIN setup
	 * when the lock is off, or the check page when it is on; with 5 or more it forces the identity
	 * page. Row 1 starts the identity-then-reset path only while the lock is on. Any other adapter
	 * is the company grid.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getAdapter() == mCreditcardSettingAdapter) {
			if (position == 0) {
				if (mCommDb.getUserPCountValue() < 5) {
					if (!mCommDb.getCreditcardPassCheck()) {
						showCurruntPage(PAGE_CREDITCARD_PASSWORD_SETTING_FIRST_2);
					} else {
						showCurruntPage(PAGE_CREDITCARD_PASSWORD_CHECK);
					}
				} else {
					showCurruntPage(PAGE_CREDITCARD_PEOPLE_NUM_CHECK);
				}
				mCreditcardSettingAdapter.notifyDataSetChanged();
			} else if (position == 1) {
				if (mCommDb.getCreditcardPassCheck()) {
					showCurruntPage(PAGE_CREDITCARD_PEOPLE_NUM_CHECK);
				}
			}
		} else {
			Intent intent = new Intent(this, CreditcardCompanyInfoActivity.class);
			// The grid adapter was filled from this same list, so the position maps directly to
			// its entry.
			String comCode = bodyTsmWalletBannerEntry.get(position).getValue("partnerCode");
			String comName = bodyTsmWalletBannerEntry.get(position).getValue("partnerName");
			intent.putExtra("partnerCode", comCode);
			intent.putExtra("partnerName", comName);
			startActivity(intent);
		}
	}

	/**
	 * Every dialog is dismissed at the end, whatever button was pressed, and only type 100 dialogs
	 * act. The 3_4 dialog just closes, and the 5 dialog with tag 1 moves to the identity page. The
	 * TSM proxy dialog opens the store page when tag is 2, and finishes the activity either way.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon,
			ArrayList data) {
		if (customDialog.getType() == 100) {
			if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
			} else if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
				if (tag == 1) {
					// 비밀번호 본인인증 다시 입력

					curruntPage = PAGE_CREDITCARD_PEOPLE_NUM_CHECK;
					// curruntPage is set first, so showCurruntPage copies it into beforePage and
					// then replaces that with the settings page.
					showCurruntPage(curruntPage);
				}
			} else if (customDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
				if (tag == 2) {
					// 설치버튼 눌렀을 때
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
				}
				finish();
			}
		}
		customDialog.dismiss();
	}

	/**
	 * Only errorCode "0000" counts as success; any other code is shown as a toast together with
	 * its message. The progress dialog is dismissed for both handled worker types, whether or not
	 * the reply succeeded.
	 */
	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
		String errorMsg = request.getErrorMsg();
		String errorCode = request.getErrorCode();

		if (worker instanceof TsmDataWalletBannerWorker) {
			ArrayList<TsmMsgWalletBannerEntry> bodyEntry = (ArrayList<TsmMsgWalletBannerEntry>) ((TsmDataWalletBannerWorker) worker)
					.getBodyInfo();
			if (errorCode.equals("0000")) {
				if (bodyEntry != null) {
					// The loop runs from the end so that remove(i) never shifts an entry not yet
					// visited. An entry is dropped when its "url" is null, empty or the text
					// "null".
					if (!bodyEntry.isEmpty()) {
						// url 없는 상품은 화면에선 아예 없어야 함.
						for (int i = bodyEntry.size() - 1; i >= 0; i--) {
							String partnerCode = bodyEntry.get(i).getValue("url");
							if (partnerCode == null || partnerCode.isEmpty() || partnerCode.equals("null")) {
								bodyEntry.remove(i);
							}
						}

						// The filtered list replaces the previous one and is given to the adapter
						// itself, so grid positions and list indexes stay aligned.
						bodyTsmWalletBannerEntry = bodyEntry;

						if (bodyTsmWalletBannerEntry.size() != 0) {
							if (mCreditcardNoneTextView.getVisibility() == View.VISIBLE) {
								mCreditcardNoneTextView.setVisibility(View.GONE);
							}
							mCompanyListAdapter.setDataSet(bodyTsmWalletBannerEntry);
							mCompanyListAdapter.notifyDataSetChanged();

							// Schedules the thumbnail pass once the grid has its data.
							requestThumbnail(mCreditcardGridView);
						} else {
							// The none notice appears only when every entry was filtered out; an
							// empty reply leaves the views as they were.
							mCreditcardNoneTextView.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}

			ProgressDialogUtility.dismissProgressDialog();
		} else if (worker instanceof TsmDataIsMnoUserWoker) {
			ArrayList<TsmMsgIsMnoUserEntry> bodyEntry = (ArrayList<TsmMsgIsMnoUserEntry>) ((TsmDataIsMnoUserWoker) worker)
					.getBodyInfo();
			if (errorCode.equals("0000")) {
				if (bodyEntry != null) {

					if (!bodyEntry.isEmpty()) {
						// Only the first entry's "userStatus" is read. Y moves on to resetting the
						// PIN, while S, C and N only show a toast and stay on the identity page;
						// any other value does nothing.
						String userStatus = bodyEntry.get(0).getValue("userStatus");

						// N : 비LGU+ 가입자 / Y : LGU+ 고객 / S : 사용중지 고객 / C : 해지 고객
						if (userStatus.equals("Y")) {
							Utility.showToast(this, getResources().getString(R.string.people_num_check_correct), Toast.LENGTH_SHORT);
							showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST);
						} else if (userStatus.equals("S")) {
							Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_use_stop_member), Toast.LENGTH_SHORT);
						} else if (userStatus.equals("C")) {
							Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_cancel_member), Toast.LENGTH_SHORT);
						} else if (userStatus.equals("N")) {
							Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_no_lgu_member), Toast.LENGTH_SHORT);
						}
					}
				}
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}

			ProgressDialogUtility.dismissProgressDialog();
		}

	}

	/**
	 * A plain failure only closes the progress dialog and shows no message.
	 */
	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		String errorMsg = getString(R.string.parsing_error);
		Utility.showToast(this, errorMsg, Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();

		String errorMsg = getString(R.string.network_error);
		Utility.showToast(this, errorMsg, Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
	}

	/**
	 * Shows the install prompt; whatever the choice, onDialogBtnClick then finishes the activity.
	 */
	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
		// TSM 설치가 되어있지 않은 경우..
		ProgressDialogUtility.dismissProgressDialog();
		showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
	}

	/**
	 * Download callback. It first removes the URL from the in-flight list. It draws only if the
	 * adapter still holds the same URL at request.position and a file path came back. If no view
	 * is returned for that grid position, nothing is drawn.
	 */
	private IThumbnailListener thumbnailListener = new IThumbnailListener() {
		@Override
		public void onThumbnailDownloaded(final ThumbnailRequest request) {
			String requestUrl = request.url.toString();

			// 요청 목록에서 제거.
			synchronized (requestThumbnailUrls) {
				requestThumbnailUrls.remove(requestUrl);
			}

			// 뷰에 표시
			String url = mCompanyListAdapter.getUrl(request.position);
			if (requestUrl.equals(url)) {
				String path = request.getPath();
				if (path != null) {
					View v = ListViewHelper.getGridViewAtPosition(mCreditcardGridView, request.position);
					if (v != null) {
						CreditcardMainAdapterHolder holder = (CreditcardMainAdapterHolder) v.getTag();
						ImageView image = holder.cardNameImageView;
						mCompanyListAdapter.setThumbnailChche(image, url);
					}
				}
			}
		}
	};

	/**
	 * Debounces the pass: any queued pass is removed, and a new one runs 500 ms later on the
	 * grid's queue. When it runs, it cancels every URL still in flight. It then requests a
	 * thumbnail for each entry whose URL is non-empty and has no cached path. A URL is recorded
	 * only when RequestHelper reports that the request was made.
	 */
	public void requestThumbnail(final GridView gridView) {
		gridView.removeCallbacks(thumbnailDownloadRunnable);
		thumbnailDownloadRunnable = new Runnable() {
			@Override
			public void run() {
				if (gridView != null) {
					ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();

					synchronized (requestThumbnailUrls) {
						if (!requestThumbnailUrls.isEmpty()) {
							for (String url : requestThumbnailUrls) {
								if (!TextUtils.isEmpty(url)) {
									worker.cancel(url);
								}
							}
						}
					}

					// Bounded by both the banner list and the adapter count, in case the two
					// differ.
					for (int i = 0; i < bodyTsmWalletBannerEntry.size(); i++) {
						if (i >= mCompanyListAdapter.getCount()) {
							break;
						}

						String url = mCompanyListAdapter.getUrl(i);
						String path = mCompanyListAdapter.getThumbnailPath(url);

						if (!TextUtils.isEmpty(url) && path == null) {
							HashMap<String, String> requestProperty = new HashMap<String, String>();
							boolean requested = RequestHelper.requestThumbnail(url, i, false, false, 0,
								0, thumbnailListener, requestProperty, mActivity, gridView);

							if (requested) {
								synchronized (requestThumbnailUrls) {
									requestThumbnailUrls.add(url);
								}
							}
						}
					}
				}
			}
		};
		gridView.postDelayed(thumbnailDownloadRunnable, 500);
	}

	/**
	 * The type doubles as the fragment tag that onDialogBtnClick reads back. Both password dialogs
	 * use type 100 with one button label; the TSM dialog passes a title, a message, type 100, and
	 * cancel and confirm labels.
	 */
	private void showPopupDialog(String type, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), type);
		if (type.equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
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
			dialog.setTypeWithData(getString(R.string.usim_agent_install_noti),
				getString(R.string.upgrade_dialog_tsm_proxy_download),
				100,
				getString(R.string.cancel), getString(R.string.confirm));
		}
	}
}
