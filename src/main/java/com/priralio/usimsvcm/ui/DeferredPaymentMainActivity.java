/*
 * Runs a deferred-payment transport card screen that switches, inside one layout, between a
 * password or identity-number entry panel, a usage-guide image, a lock settings list and a main
 * list of card companies. showCurruntPage is the single page switch, and curruntPage and
 * beforePage decide where the back key leads. Opening the main page fetches the 0260 banner
 * message and a TSM banner list; once both arrive they are merged into the company list. A chip
 * read of the main card then starts the 0201 and TSM service-list requests, whose merged results
 * are reconciled with the local card database. Each reply reaches a listener callback that either
 * chains the next request or ends by dismissing the progress dialog and showing any pending popup.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.Message201Worker;
import com.priralio.usimsvcm.model.Message260Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
import com.priralio.usimsvcm.model.TsmDataWalletBannerWorker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.model.entry.MessageBannerEntry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletBannerEntry;
import com.priralio.usimsvcm.ui.adapter.DeferredPaymentMainAdapter;
import com.priralio.usimsvcm.ui.adapter.PasswordSettingListAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ListViewHelper;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the click, list-item, cancel, custom-dialog, chip, content-list and TSM listener
 * interfaces itself. Each request therefore passes this activity as its callback target, and each
 * callback branches on the worker type it receives.
 */
public class DeferredPaymentMainActivity extends SmartwalletActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener,
        IChipDataListener, IContentListListener, ITsmDataResponseListener {
    /**
     * Fragment tags for CustomDialog popups. showPopupDialog shows a dialog under one of these
     * tags, and onDialogBtnClick reads customDialog.getTag() back to choose the action, so each
     * value must stay distinct and identical in both places.
     */
    private final String DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI = "type_of_change_maincard";
    private final String DIALOG_TYPE_CARD_APPLY_READY_NOTI = "type_of_card_apply_ready_noti ";
    private final String DIALOG_TYPE_PASSWORD_FAIL_3_4 = "type_of_password_fail_3_4";
    private final String DIALOG_TYPE_PASSWORD_FAIL_5 = "type_of_password_fail_5";
    private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download";

    /**
     * Id of the managed progress dialog that onCreateDialog builds and onPrepareDialog fills.
     */
    private final int DIALOG_PROGRESS = 0;
    private Handler mHandler = new Handler();

    /**
     * curruntPage is the page on screen. beforePage is where the back key or the title back button
     * goes; showCurruntPage copies curruntPage into it before overwriting curruntPage.
     */
    private int curruntPage;
    private int beforePage;

    private DeferredPaymentMainAdapter mCompanyListAdapter;
    private PasswordSettingListAdapter mPasswordSettingAdapter;

    private DatabaseManager mCommDb;

    /**
     * Reused request body: request260Message and request201Message each clear it and add one fresh
     * SendInfoEntry, so it holds one message at a time.
     */
    private ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList<SendInfoEntry>();
    private SendInfoEntry MessageBody;

    private TextView mTitleTextView;
    private LinearLayout mInfoBtnLayout;
    private LinearLayout mBackBtnLayout;
    private LinearLayout mPasswordSettingBtnLayout;

    private LinearLayout mCardMainLayout;
    private TextView mCardNoneTextView;
    private ListView mCardListView;

    private LinearLayout mCardInfoLayout;
    private ImageView mCardInfoImageView;

    private LinearLayout mPasswordInputLayout;
    /**
     * Holds the first password entry until the matching second page compares the second entry
     * against it.
     */
    private String mChangePData = "";

    private EditText mCardPasswordEditText;
    private TextView mCardPasswordNotiTextView1;
    private TextView mCardPasswordNotiTextView2;
    private TextView mCardPasswordNotiTextView3;
    private LinearLayout mPasswordConfirmBtnLayout;
    /**
     * False until the main page has been shown once. After that, password pages count as opened
     * from the settings list: back returns to beforePage, and a correct entry on the check page
     * turns the lock off instead of opening the main page.
     */
    private boolean mResettingState;

    private LinearLayout mPasswordSettingLayout;
    private ListView mCardSettingListView;

    /**
     * Null means the reply has not arrived yet. bannerDataCheck and cardDataCheck test only for
     * null, so an empty list still counts as arrived, while the main page re-requests a list that
     * is null or empty.
     */
    private ArrayList<Message260Entry> body260Entry = null;
    private ArrayList<TsmMsgWalletBannerEntry> bodyTsmWalletBannerEntry = null;
    private ArrayList<MessageBannerEntry> combineBannerEntry = null;

    /**
     * Card lists from message 0201 (PMS) and the TSM service list. cardDataCombine runs only once
     * both are non-null, and matchAidDataRemove edits these same list objects in place.
     */
    private ArrayList<MessageCreditcardEntry> body201Entry = null;
    private ArrayList<MessageCreditcardEntry> bodyTsmWalletServiceListEntry = null;
    /**
     * URLs with a thumbnail request in flight. Both the delayed thumbnail runnable and the
     * download listener touch it, always while synchronized on the list.
     */
    private ArrayList<String> requestThumbnailUrls = new ArrayList<String>();

    /**
     * The first newly issued card (status 20) found when the database held no deferred card. It
     * feeds the main-card popup, the lock request and chip command 33, and is cleared once the
     * chip confirms.
     */
    private String mAppliedCardAid = "";
    private String mAppliedCardName = "";
    private String mAppliedCardServerType = "";
    /**
     * Result of chip command 34: whether the chip returned a main card, and that card's AID in
     * lower case. cardDataCombine applies both to the database.
     */
    private String mConfigDfMainServiceAid = "";
    private boolean mConfigDfStatus;

    private InputMethodManager imm;
    /**
     * One-slot filter array reused for the edit text; showCurruntPage puts a 13- or 6-character
     * length filter in it.
     */
    private InputFilter[] mFilters;
    private Context mContext;
    private Activity mActivity;
    /**
     * Popup flags keyed by service status. "20" requests the main-card popup and "10" the
     * apply-ready popup; cardDialogCheck shows them in that order, and each flag is cleared when
     * its popup is confirmed.
     */
    private HashMap<String, Boolean> cardDialogStateCheck = new HashMap<String, Boolean>();

    /**
     * Page ids switched by showCurruntPage. Another screen may pass one as the "pageType" extra,
     * which onCreate reads only when the password lock is off.
     */
    public static final int PAGE_CARD_PEOPLE_NUM_CHECK = 0;
    public static final int PAGE_CARD_PASSWORD_CHECK = 1;
    public static final int PAGE_CARD_PASSWORD_SETTING_FIRST = 2;
    public static final int PAGE_CARD_PASSWORD_SETTING_SECOND = 3;
    public static final int PAGE_CARD_PASSWORD_SETTING_FIRST_2 = 4;
    public static final int PAGE_CARD_PASSWORD_SETTING_SECOND_2 = 5;
    public static final int PAGE_CARD_PASSWORD_RESETTING_FIRST = 6;
    public static final int PAGE_CARD_PASSWORD_RESETTING_SECOND = 7;
    public static final int PAGE_CARD_PASSWORD_SETTING = 8;
    public static final int PAGE_CARD_INFO = 9;
    public static final int PAGE_CARD_MAIN = 10;

    /**
     * Payment type codes stored with transport cards. This screen only reads and writes rows of
     * the deferred type.
     */
    public static final String TRANSPORT_TYPE_ADVENCE_PAYMENT = "A";
    public static final String TRANSPORT_TYPE_DEFERRED_PAYMENT = "D";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deferred_payment_main_layout);

        mActivity = this;
        mContext = this;

        // Database singleton holding the lock flag, the wrong-try count, the stored password and
        // the transport card table.
        mCommDb = DatabaseManager.getSingleton(mContext);

        mTitleTextView = (TextView) findViewById(R.id.sub_title_name);
        mBackBtnLayout = (LinearLayout) findViewById(R.id.sub_title_back_button);
        mInfoBtnLayout = (LinearLayout) findViewById(R.id.sub_title_info_btn_layout);

        mBackBtnLayout.setOnClickListener(this);
        mInfoBtnLayout.setOnClickListener(this);

        mCardMainLayout = (LinearLayout) findViewById(R.id.deferred_payment_main_layout);
        mCardNoneTextView = (TextView)findViewById(R.id.deferred_payment_none_textview);
        mCardListView = (ListView) findViewById(R.id.deferred_payment_listview);
        mPasswordSettingBtnLayout = (LinearLayout)findViewById(R.id.deferred_payment_password_change_btn_layout);
        mPasswordSettingBtnLayout.setOnClickListener(this);

        mCompanyListAdapter = new DeferredPaymentMainAdapter(this, getLayoutInflater());
        mCardListView.setDivider(null);
        mCardListView.setOnItemClickListener(this);
        mCardListView.setAdapter(mCompanyListAdapter);

        mFilters = new InputFilter[1];
        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        mPasswordInputLayout = (LinearLayout)findViewById(R.id.deferred_payment_password_layout);
        mCardPasswordEditText = (EditText)findViewById(R.id.deferred_payment_password_edittext);
        // pinNumWatcher stays attached for the life of the screen. showCurruntPage swaps
        // peopleNumWatcher and passwordInputWatcher in and out, and every watcher sets the confirm
        // button's enabled state on each edit.
        mCardPasswordEditText.addTextChangedListener(pinNumWatcher);
        mCardPasswordEditText.setOnEditorActionListener(editorActionListener);
        mCardPasswordNotiTextView1 = (TextView)findViewById(R.id.deferred_payment_password_noti_1_textview);
        mCardPasswordNotiTextView2 = (TextView)findViewById(R.id.deferred_payment_password_noti_2_textview);
        mCardPasswordNotiTextView3 = (TextView)findViewById(R.id.deferred_payment_password_noti_3_textview);
        mPasswordConfirmBtnLayout = (LinearLayout)findViewById(R.id.deferred_payment_password_button);
        mPasswordConfirmBtnLayout.setOnClickListener(this);

        mPasswordSettingLayout = (LinearLayout)findViewById(R.id.deferred_payment_setting_layout);
        mCardSettingListView = (ListView)findViewById(R.id.deferred_payment_setting_layout_listview);

        mPasswordSettingAdapter = new PasswordSettingListAdapter(this, getLayoutInflater());
        mCardSettingListView.setDivider(null);
        mCardSettingListView.setOnItemClickListener(this);
        // The checkbox shows whether the password lock is currently on.
        mPasswordSettingAdapter.setCheckBoxState(mCommDb.getCreditcardPassCheck());
        mCardSettingListView.setAdapter(mPasswordSettingAdapter);

        mCardInfoLayout = (LinearLayout)findViewById(R.id.creditcard_info_layout);
        mCardInfoImageView = (ImageView)findViewById(R.id.creditcard_info_image);
        if(mCommDb.getCreditcardPassCheck()) {
            ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);
            if(pass != null && pass.size() > 0) {
                if(mCommDb.getUserPCountValue() < 5) { //패스워드 등록 후 5회 미만 에러카운트: 패스워드 체크 페이지
                    curruntPage = PAGE_CARD_PASSWORD_CHECK;
                } else { //5회 이상: 본인인증 페이지
                    curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
                }
            } else { //패스워드 미등록: 패스워드 셋팅 1회차 페이지
                curruntPage = PAGE_CARD_PASSWORD_SETTING_FIRST;
            }
        } else { //패스워드 적용하지 않음: 전달받은 페이지 (기본은 카드 메인 페이지)
            // A caller can choose the page only while the lock is off; with the lock on, the
            // branches above pick the page and the extra is ignored.
            curruntPage = getIntent().getIntExtra("pageType", PAGE_CARD_MAIN);
        }
        // curruntPage already equals the target here, so showCurruntPage first records the same
        // page as beforePage; the password-page rules may then replace it.
        showCurruntPage(curruntPage);
    }

    /**
     * Switches the visible panel, title and input mode for pageType, and works out beforePage for
     * the back key. beforePage starts as the page being left, and a case may override it. The main
     * page also starts the banner requests when those lists are missing, which is what loads the
     * company list.
     */
    private void showCurruntPage(int pageType) {
        beforePage = curruntPage;
        switch(pageType) {
            case PAGE_CARD_PEOPLE_NUM_CHECK: // 생년월일_성별
            case PAGE_CARD_PASSWORD_CHECK: //비밀번호 확인
            case PAGE_CARD_PASSWORD_SETTING_FIRST: // 비밀번호 설정1
            case PAGE_CARD_PASSWORD_SETTING_SECOND: //비밀번호 설정2
            case PAGE_CARD_PASSWORD_SETTING_FIRST_2: // 비밀번호 설정1 (설정 리스트에서)
            case PAGE_CARD_PASSWORD_SETTING_SECOND_2: //비밀번호 설정2 (설정 리스트에서)
            case PAGE_CARD_PASSWORD_RESETTING_FIRST: //비밀번호 신규 1
            case PAGE_CARD_PASSWORD_RESETTING_SECOND: //비밀번호 신규 2
                // Leaving the guide page for a password page makes back return to main. Pages
                // reached from the settings list (set-new, reset, identity check, or the check
                // page once mResettingState is on) make back return to the settings list instead.
                if(beforePage == PAGE_CARD_INFO) {
                    beforePage = PAGE_CARD_MAIN;
                } else if(pageType == PAGE_CARD_PASSWORD_RESETTING_FIRST
                            || pageType == PAGE_CARD_PASSWORD_RESETTING_SECOND
                            || pageType == PAGE_CARD_PASSWORD_SETTING_FIRST_2
                            || pageType == PAGE_CARD_PASSWORD_SETTING_SECOND_2
                            || pageType == PAGE_CARD_PEOPLE_NUM_CHECK
                            || mResettingState && pageType == PAGE_CARD_PASSWORD_CHECK ) {
                    beforePage = PAGE_CARD_PASSWORD_SETTING;
                }
                mCardMainLayout.setVisibility(View.GONE);
                mCardInfoLayout.setVisibility(View.GONE);
                mPasswordInputLayout.setVisibility(View.VISIBLE);
                mPasswordSettingLayout.setVisibility(View.GONE);
                mInfoBtnLayout.setVisibility(View.GONE);
                mCardPasswordNotiTextView1.setVisibility(View.VISIBLE);
                // Clearing the text and disabling confirm means every page starts empty, and only
                // the watchers enable the button.
                mCardPasswordEditText.setText("");
                mCardPasswordEditText.requestFocus();
                mPasswordConfirmBtnLayout.setEnabled(false);
                // Both page watchers are removed before one is added, so switching pages never
                // leaves two of them attached.
                mCardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
                mCardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
                if(pageType == PAGE_CARD_PEOPLE_NUM_CHECK) {
                    mTitleTextView.setText(getString(R.string.user_reg));
                    // Thirteen characters are allowed for the identity number;
                    // passwordConfirmButtonClick later sends only the first 7.
                    mFilters[0] = new InputFilter.LengthFilter(13);
                    mCardPasswordEditText.setFilters(mFilters);
                    mCardPasswordEditText.setHint(getString(R.string.people_num_enter));
                    mCardPasswordEditText.addTextChangedListener(peopleNumWatcher);
                    mCardPasswordNotiTextView1.setText(R.string.creditcard_password_people_number_setting_noti_top);
                    mCardPasswordNotiTextView2.setVisibility(View.GONE);
                    mCardPasswordNotiTextView3.setVisibility(View.GONE);
                } else {
                    mFilters[0] = new InputFilter.LengthFilter(6);
                    mCardPasswordEditText.setFilters(mFilters);
                    mCardPasswordEditText.setHint(getString(R.string.input_number));
                    mCardPasswordEditText.addTextChangedListener(passwordInputWatcher);
                    if(pageType == PAGE_CARD_PASSWORD_SETTING_FIRST || pageType == PAGE_CARD_PASSWORD_SETTING_FIRST_2) {
                        mTitleTextView.setText(getString(R.string.password_check));
                        mCardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_first);
                        mCardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
                        mCardPasswordNotiTextView2.setVisibility(View.VISIBLE);
                        mCardPasswordNotiTextView3.setVisibility(View.GONE);
                    } else if(pageType == PAGE_CARD_PASSWORD_SETTING_SECOND || pageType == PAGE_CARD_PASSWORD_SETTING_SECOND_2) {
                        mTitleTextView.setText(getString(R.string.password_check));
                        mCardPasswordNotiTextView1.setText(R.string.creditcard_password_setting_noti_top_second);
                        mCardPasswordNotiTextView2.setText(R.string.creditcard_password_setting_noti_bottom);
                        mCardPasswordNotiTextView2.setVisibility(View.VISIBLE);
                        mCardPasswordNotiTextView3.setVisibility(View.GONE);
                    } else if(pageType == PAGE_CARD_PASSWORD_RESETTING_FIRST) {
                        mTitleTextView.setText(getString(R.string.password_check));
                        mCardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_first);
                        mCardPasswordNotiTextView2.setVisibility(View.GONE);
                        mCardPasswordNotiTextView3.setVisibility(View.GONE);
                    } else if(pageType == PAGE_CARD_PASSWORD_RESETTING_SECOND) {
                        mTitleTextView.setText(getString(R.string.password_check));
                        mCardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_second);
                        mCardPasswordNotiTextView2.setVisibility(View.GONE);
                        mCardPasswordNotiTextView3.setVisibility(View.GONE);
                    } else {
                        // On the check page, mResettingState selects the lock-release title and
                        // text, because a correct entry reached from settings turns the lock off.
                        if(!mResettingState) {
                            mTitleTextView.setText(getString(R.string.password_check));
                            mCardPasswordNotiTextView1.setText(R.string.creditcard_password_check_noti_top);
                        } else {
                            mTitleTextView.setText(getString(R.string.password_relieve));
                            mCardPasswordNotiTextView1.setText(R.string.creditcard_password_relieve_noti_top);
                        }
                        mCardPasswordNotiTextView3.setText(R.string.creditcard_password_check_noti_bottom);
                        mCardPasswordNotiTextView2.setVisibility(View.GONE);
                        mCardPasswordNotiTextView3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case PAGE_CARD_INFO: //카드 이용 아내
                mTitleTextView.setText(getString(R.string.use_introduction));
                mInfoBtnLayout.setVisibility(View.GONE);
                mCardMainLayout.setVisibility(View.GONE);
                mCardInfoLayout.setVisibility(View.VISIBLE);
                mPasswordSettingLayout.setVisibility(View.GONE);
                mPasswordInputLayout.setVisibility(View.GONE);

                if(mCardInfoImageView.getDrawingCache() == null) {
                    // The image is decoded as RGB_565, two bytes per pixel. It is then sized to
                    // the full screen width with its aspect ratio kept: a 720x2160 image on a
                    // 1080-pixel-wide screen gives ratio 3.0 and a view height of 3240.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.deferredpayment_info, options);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        DisplayMetrics display = new DisplayMetrics();

                        getWindowManager().getDefaultDisplay().getMetrics(display);
                        int imageWidth = display.widthPixels;  //현재 스크린의 width를 구함
                        float ratio = (float)height / (float)width;
                        int imageHeight = Math.round((float)imageWidth*ratio); //이미지의 전체 크기를 화면크기에 맞춤

                        mCardInfoImageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                        // FIT_XY fills the exact box computed above, and that box already has the
                        // image's ratio, so the picture is not stretched.
                        mCardInfoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        mCardInfoImageView.setImageBitmap(bitmap);
                    }

                }
                break;
            case PAGE_CARD_MAIN: //카드 메인
                // Reaching main marks every later password page as opened from settings.
                mResettingState = true;
                mTitleTextView.setText(getString(R.string.deferred_transpor_card));
                mInfoBtnLayout.setVisibility(View.VISIBLE);
                mCardMainLayout.setVisibility(View.VISIBLE);
                mCardInfoLayout.setVisibility(View.GONE);
                mPasswordSettingLayout.setVisibility(View.GONE);
                mPasswordInputLayout.setVisibility(View.GONE);
                // Each list is fetched only when it is missing or empty, so coming back to main
                // after a successful load does not fetch again.
                if(bodyTsmWalletBannerEntry == null || bodyTsmWalletBannerEntry.size() == 0) {
                    requestTsmWalletBannerMessage();
                }
                if(body260Entry == null || body260Entry.size() == 0) {
                    request260Message("10");
                }
                break;
            case PAGE_CARD_PASSWORD_SETTING: //비밀번호 설정 리스트
                // The settings list always returns to main, whatever page led to it.
                beforePage = PAGE_CARD_MAIN;
                mTitleTextView.setText(getString(R.string.deferred_transpor_card));
                mInfoBtnLayout.setVisibility(View.GONE);
                mCardMainLayout.setVisibility(View.GONE);
                mCardInfoLayout.setVisibility(View.GONE);
                mPasswordSettingLayout.setVisibility(View.VISIBLE);
                mPasswordInputLayout.setVisibility(View.GONE);

                // The lock flag is read again because the confirm paths may have changed it since
                // onCreate.
                mPasswordSettingAdapter.setCheckBoxState(mCommDb.getCreditcardPassCheck());
                mPasswordSettingAdapter.notifyDataSetChanged();
                break;
        }
        // curruntPage is updated last; beforePage was copied from its old value at the start.
        curruntPage = pageType;
    }

    /**
     * Attached for the screen's lifetime. It enables confirm once the text reaches 13 characters
     * on the identity page, or 6 on other pages. The length filters cap input at those sizes, so
     * this test agrees with the exact-length page watchers.
     */
    private TextWatcher pinNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
                if(s.length() < 13) {
                    mPasswordConfirmBtnLayout.setEnabled(false);
                } else {
                    mPasswordConfirmBtnLayout.setEnabled(true);
                }
            } else {
                if(s.length() < 6) {
                    mPasswordConfirmBtnLayout.setEnabled(false);
                } else {
                    mPasswordConfirmBtnLayout.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Treats the keyboard's Done key like the confirm button, but only at full length: 13
     * characters on the identity page, or 6 on password pages after checkInputPassword passes.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // The length must be exact before confirming; a rejected password is cleared.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
                    if(v.getText().length() == 13) {
                        passwordConfirmButtonClick();
                    }
                } else {
                    if(v.getText().length() == 6) {
                        if(checkInputPassword(mCardPasswordEditText.getText().toString())) {
                            passwordConfirmButtonClick();
                        } else {
                            mCardPasswordEditText.setText("");
                        }
                    }
                }
            }
            return false; // false : 그냥 키보드창이 사라지는 액션만 적용 , true : 자기가 정의한 액션을 수행
        }
    };

    /**
     * Identity-page watcher: confirm is enabled only at exactly 13 characters.
     */
    private TextWatcher peopleNumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() != 13) {
                mPasswordConfirmBtnLayout.setEnabled(false);
            } else {
                mPasswordConfirmBtnLayout.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Password-page watcher: confirm is enabled only at exactly 6 characters.
     */
    private TextWatcher passwordInputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() != 6) {
                mPasswordConfirmBtnLayout.setEnabled(false);
            } else {
                mPasswordConfirmBtnLayout.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, walks the whole view tree from the decor view through
        // RecycleUtils.recursiveRecycle.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * Requests message 0260 for the given service kind. The reply reaches onListCompleted as a
     * Message260Worker and fills body260Entry. A progress dialog opens first, and whichever
     * callback ends the chain dismisses it.
     */
    private void request260Message(String serviceKind) {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        MessageBody.setValue("message_number", "0260");
        MessageBody.setValue("uicc_id", mCommDb.getUiccId());
        MessageBody.setValue("service_kind", serviceKind);
        MessageBody.setValue("financial_company_code","   "); //카드사 코드
        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request260Message(((IContentListListener)mContext), SendMessageBodyInfo, mHandler);
    }

    /**
     * Requests message 0201 with service kind 02, numbered B201 for the beta product and 0201
     * otherwise. It opens no progress dialog of its own because it is reached from chip command
     * 34, which runs while the banner progress dialog is still showing.
     */
    private void request201Message() {
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        if(mCommDb.getBetaProduct()) {
            MessageBody.setValue("message_number", "B201");
        } else {
            MessageBody.setValue("message_number", "0201");
        }
        MessageBody.setValue("uicc_id", mCommDb.getUiccId());
        MessageBody.setValue("service_kind", "02");
        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request201Message(((IContentListListener)mContext), SendMessageBodyInfo, mHandler);
    }

    /**
     * TSM banner call; the reply arrives in onTsmDataCompleted as a TsmDataWalletBannerWorker. It
     * pairs with request260Message: whichever of the two replies lands second triggers
     * bannerDataCombine.
     */
    private void requestTsmWalletBannerMessage() {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("partnerCode", "0000");
        requestProperty.put("serviceType", "02");
        RequestHelper.requestTsm("banner", requestProperty, this, mHandler);
    }

    /**
     * TSM service-list call, which includes test services only for the beta product. It pairs with
     * request201Message, and the later of the two replies runs cardDataCombine.
     */
    private void requestTsmWalletServiceListMessage() {
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("partnerCode", "0000");
        requestProperty.put("serviceType", "02");
        requestProperty.put("serviceStatus", "00");
        requestProperty.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");
        RequestHelper.requestTsm("serviceList", requestProperty, this, mHandler);
    }

    /**
     * Sends the identity value to the TSM isMnoUser call; onTsmDataCompleted opens the reset page
     * when the returned status is Y.
     */
    private void requestTsmIsMnoUser(String birthAndGender) {
        ProgressDialogUtility.showProgressDialog(this , this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("birthAndGender", birthAndGender);
        requestProperty.put("ci", "null");
        RequestHelper.requestTsm("isMnoUser", requestProperty, this, mHandler);
    }

    /**
     * Asks TSM to lock the given card AID, sent in upper case. On success, onTsmDataCompleted runs
     * initMainCard and then chip command 33.
     */
    private void requestTsmLockTransportCardMessage(String aid) {
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("aid", aid.toUpperCase());
        RequestHelper.requestTsm("lockTransportCard", requestProperty, this, mHandler);

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Fills the managed progress dialog's title and text from the arguments passed when it is
        // shown; without arguments the dialog keeps its previous text.
        if (id == DIALOG_PROGRESS && args != null) {
            TextView title = (TextView) dialog.findViewById(R.id.custom_dialog_title_textview);
            title.setText(args.getString("title"));
            TextView progressTextView = (TextView) dialog.findViewById(R.id.include_popup_progress_textview);
            progressTextView.setText(args.getString("content"));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Only DIALOG_PROGRESS gets a layout; any other id returns a bare dialog with no content
        // view set.
        Dialog dialog = new Dialog(this);

        View layout = null;

        if (id == DIALOG_PROGRESS) {
            layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            LinearLayout dialogBgLayout = (LinearLayout)layout.findViewById(R.id.custom_dialog_bg_layout);
            dialogBgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);
            ImageView titleDividerImg = (ImageView)layout.findViewById(R.id.custom_title_divider);
            titleDividerImg.setVisibility(View.VISIBLE);
            LinearLayout bodyLayout = (LinearLayout)layout.findViewById(R.id.custom_dialog_body_layout);
            ImageView titleImgView = (ImageView)layout.findViewById(R.id.custom_dialog_title_imgview);
            titleImgView.setBackgroundResource(R.drawable.popup_icon_card);

            View progress = getLayoutInflater().inflate(R.layout.include_popup_progress, null);
            bodyLayout.addView(progress);

            // Returning true consumes every key, so the dialog ignores all keys except Back on
            // key-up, which closes it and cancels the pending request.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    if(event.getAction() == KeyEvent.ACTION_UP){
                        if(keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissDialog(DIALOG_PROGRESS);
                            RequestHelper.cancel();
                        }
                    }
                    return true;
                }
            });
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background, so only the layout's own background image shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside cannot dismiss it, so Back through the key listener is the user's only
        // way out.
        dialog.setCanceledOnTouchOutside(false);
        if(layout != null) {
            dialog.setContentView(layout);
        }
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        return dialog;
    }

    /**
     * Back steps to beforePage from the guide and settings pages, and from the password and
     * identity pages once mResettingState is on. Elsewhere, such as the main page or a password
     * page shown at launch, it finishes the activity. The keyboard is hidden first so it does not
     * stay over the next page.
     */
    @Override
    public void onBackPressed() {
        if(curruntPage == PAGE_CARD_INFO
           || curruntPage == PAGE_CARD_PASSWORD_SETTING
           || mResettingState
                && (curruntPage == PAGE_CARD_PASSWORD_SETTING_FIRST_2 || curruntPage == PAGE_CARD_PASSWORD_SETTING_SECOND_2
                    || curruntPage == PAGE_CARD_PASSWORD_RESETTING_FIRST
                    || curruntPage == PAGE_CARD_PASSWORD_RESETTING_SECOND
                    || curruntPage == PAGE_CARD_PASSWORD_CHECK
                    || curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK)) {
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
            }
            showCurruntPage(beforePage);
        } else {
            finish();
        }
    }

    /**
     * The title back button follows the same rule as onBackPressed. The confirm button validates
     * the password first, except on the identity page, and clears the field when the entry is
     * rejected.
     */
    @Override
    public void onClick(View v) {
        if(v instanceof LinearLayout) {
            if(v == mPasswordConfirmBtnLayout) {
                // On the identity page the password checks are skipped; the button is only enabled
                // at 13 characters anyway.
                if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK || checkInputPassword(mCardPasswordEditText.getText().toString())) {
                    passwordConfirmButtonClick();
                } else {
                    mCardPasswordEditText.setText("");
                }
            } else if(v == mInfoBtnLayout) { //사용소개 정보
                showCurruntPage(PAGE_CARD_INFO);
            } else if(v == mBackBtnLayout){ //백버튼
                if(curruntPage == PAGE_CARD_INFO
                    || curruntPage == PAGE_CARD_PASSWORD_SETTING
                    || mResettingState
                        && (curruntPage == PAGE_CARD_PASSWORD_SETTING_FIRST_2 || curruntPage == PAGE_CARD_PASSWORD_SETTING_SECOND_2
                        || curruntPage == PAGE_CARD_PASSWORD_RESETTING_FIRST
                        || curruntPage == PAGE_CARD_PASSWORD_RESETTING_SECOND
                        || curruntPage == PAGE_CARD_PASSWORD_CHECK
                        || curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK)) {
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
                    }
                    showCurruntPage(beforePage);
                } else {
                    finish();
                }
            } else if(v == mPasswordSettingBtnLayout){ // 비밀번호 설정
                showCurruntPage(PAGE_CARD_PASSWORD_SETTING);
            } else if(v == mInfoBtnLayout) { //사용소개 정보
                showCurruntPage(PAGE_CARD_INFO);
            }
        }
    }

    /**
     * Returns true only for a non-empty 6-character entry that Utility.inputKeyCheck does not
     * flag. Each rejection shows its own toast and refocuses the field, and callers clear the
     * field when false comes back.
     */
    private boolean checkInputPassword(String pass) {
        if(pass.equals("")) {
            Utility.showToast(this, getResources().getString(R.string.password_num_enter), Toast.LENGTH_SHORT);
            mCardPasswordEditText.requestFocus();
        } else if(pass.length()<6) {
            Utility.showToast(this, getResources().getString(R.string.password_num_check_6mun), Toast.LENGTH_SHORT);
            mCardPasswordEditText.requestFocus();
        } else if(Utility.inputKeyCheck(pass)) {
            Utility.showToast(this, getResources().getString(R.string.password_reg_impossible), Toast.LENGTH_SHORT);
            mCardPasswordEditText.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Acts on the confirmed entry according to the current page. It sends the identity check,
     * stores a first password and moves to the matching second page, compares and saves a new
     * password, or verifies the password on the check page.
     */
    private void passwordConfirmButtonClick() {
        if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) { //본인인증
            String peopleNum = mCardPasswordEditText.getText().toString();
            // A 13-character entry is cut to its first 7 characters before sending, so
            // "1234567890123" becomes "1234567". Shorter entries cannot reach here because confirm
            // is enabled only at 13.
            if(peopleNum.length() > 6) {
                peopleNum = peopleNum.substring(0, 7);
            }
            requestTsmIsMnoUser(peopleNum);
        } else if(curruntPage == PAGE_CARD_PASSWORD_SETTING_FIRST) { //설정 신규 1
            // Each first page keeps its entry in mChangePData and moves to its own second page, so
            // the three flows never mix.
            mChangePData = mCardPasswordEditText.getText().toString();
            showCurruntPage(PAGE_CARD_PASSWORD_SETTING_SECOND);
        } else if(curruntPage == PAGE_CARD_PASSWORD_SETTING_FIRST_2) { // 설정 신규 1 - 설정 리스트에서
            mChangePData = mCardPasswordEditText.getText().toString();
            showCurruntPage(PAGE_CARD_PASSWORD_SETTING_SECOND_2);
        } else if(curruntPage == PAGE_CARD_PASSWORD_RESETTING_FIRST) { //신규 1
            mChangePData = mCardPasswordEditText.getText().toString();
            showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_SECOND);
        } else if (curruntPage == PAGE_CARD_PASSWORD_SETTING_SECOND) { // 설정 신규 2
            // A mismatch restarts the same flow from its first page, so both entries are typed
            // again.
            if(!mChangePData.equals(mCardPasswordEditText.getText().toString())) {
                Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
                mCardPasswordEditText.setText("");
                showCurruntPage(PAGE_CARD_PASSWORD_SETTING_FIRST);
            } else {
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
                }
                if(mCommDb.getCreditcardFirstEnter()) {
                    mCommDb.setCreditcardFirstEnter(false);
                }
                // The wrong-try count is reset and the password table is initialised before the
                // insert. The check page later compares against the first row returned by
                // readUserPass.
                mCommDb.setUserPCountValue(0);
                mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
                // Only the value returned by Utility.codecSha512 is stored. The check page encodes
                // the typed text the same way and compares the two results.
                mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
                // Turning the lock on here makes the next launch open the check page.
                mCommDb.setCreditcardPassCheck(true);
                showCurruntPage(PAGE_CARD_MAIN);
                Utility.showToast(this, getResources().getString(R.string.user_password_setting), Toast.LENGTH_SHORT);
            }
        } else if (curruntPage == PAGE_CARD_PASSWORD_SETTING_SECOND_2) { // 설정 신규 2 - 설정 리스트에서
            if(!mChangePData.equals(mCardPasswordEditText.getText().toString())) {
                Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
                mCardPasswordEditText.setText("");
                showCurruntPage(PAGE_CARD_PASSWORD_SETTING_FIRST_2);
            } else {
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
                }
                if(mCommDb.getCreditcardFirstEnter()) {
                    mCommDb.setCreditcardFirstEnter(false);
                }
                mCommDb.setUserPCountValue(0);
                mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
                mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
                mCommDb.setCreditcardPassCheck(true);
                // Keeps the settings checkbox in step with the newly enabled lock before returning
                // to the list.
                mPasswordSettingAdapter.setCheckBoxState(true);
                showCurruntPage(PAGE_CARD_PASSWORD_SETTING);
                Utility.showToast(this, getResources().getString(R.string.user_password_setting), Toast.LENGTH_SHORT);
            }
        } else if (curruntPage == PAGE_CARD_PASSWORD_RESETTING_SECOND) { //재발급 신규 2
            if(!mChangePData.equals(mCardPasswordEditText.getText().toString())) {
                Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
                mCardPasswordEditText.setText("");
                showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
            } else {
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
                }
                // A reset replaces the password and clears the wrong-try count but leaves the lock
                // flag as it was.
                mCommDb.setUserPCountValue(0);
                mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
                mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
                // Without mResettingState the reset began at launch, so it continues to main;
                // otherwise it returns to the settings list.
                if(!mResettingState) {
                    showCurruntPage(PAGE_CARD_MAIN);
                } else {
                    showCurruntPage(PAGE_CARD_PASSWORD_SETTING);
                }
                Utility.showToast(this, getResources().getString(R.string.user_password_resetting), Toast.LENGTH_SHORT);
            }
        } else {
            // At 5 or more wrong tries the entry is not compared at all; the popup leads on to the
            // identity check.
            if (mCommDb.getUserPCountValue() >= 5) {
                showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
                return;
            }
            ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);
            // Compares against the UserPass column of the first stored row. No stored row counts
            // as a wrong password and goes to failPasswordCheck.
            if(pass != null && pass.size() > 0 && pass.get(0).get("UserPass").equals(Utility.codecSha512(mCardPasswordEditText.getText().toString()))) {
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(mCardPasswordEditText.getWindowToken(), 0);
                }
                // At launch, a correct password resets the wrong-try count and opens main. From
                // settings it instead turns the lock off and unticks the checkbox; the count is
                // not reset in that case.
                if(!mResettingState) {
                    mCommDb.setUserPCountValue(0);
                    showCurruntPage(PAGE_CARD_MAIN);
                } else {
                    mCommDb.setCreditcardPassCheck(false);
                    mPasswordSettingAdapter.setCheckBoxState(false);
                    showCurruntPage(PAGE_CARD_PASSWORD_SETTING);
                }
            } else {
                failPasswordCheck(mCommDb.getUserPCountValue());
            }
        }
    }

    /**
     * Adds one wrong try and stores the new count. New counts 1 and 2 show a toast, 3 and 4 a
     * warning popup, and 5 or more the lockout popup. For example, a stored count of 2 becomes 3
     * and shows the 3–4 popup.
     */
    private void failPasswordCheck(int count) {
        count++;
        mCommDb.setUserPCountValue(count);
        if(count < 5) {
            if(count > 2) {
                showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_3_4, null);
            } else {
                Utility.showToast(this, getResources().getString(R.string.password_num_error_count_1_2), Toast.LENGTH_SHORT);
            }
        } else {
            showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
        }
    }

    /**
     * Handles 0201 and 0260 replies. Each stores its body only when the first header's
     * response_code is 0000, then runs the combine step if its partner list has also arrived. Any
     * other code shows the server message with the code in brackets and closes the progress
     * dialog.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        if (worker instanceof Message201Worker) {
            ArrayList<MessageCreditcardEntry> headerEntry = ((Message201Worker) worker).getShowingAds();
            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                body201Entry = ((Message201Worker) worker).getBodyInfo();
                // Walks backwards so removing by index does not skip the next entry. It drops
                // three fixed AIDs and the statuses 00 and 80; the AID is lowercased first to
                // match the lowercased constants.
                for(int i = body201Entry.size()-1; i >= 0; i--) {
                    String serviceAid = body201Entry.get(i).getValue("service_aid").toLowerCase();
                    String serviceStatus = body201Entry.get(i).getValue("only_check_service_status");
                    if(serviceAid.equals("D4100000030001".toLowerCase())
                            || serviceAid.equals("D4100000140001".toLowerCase())
                            || serviceAid.equals("A0000004520001".toLowerCase())
                            || serviceStatus.equals("00")
                            || serviceStatus.equals("80")){
                        body201Entry.remove(i);
                    }
                }
                // The list is stored even when filtering empties it, since an empty list still
                // means the 0201 reply arrived.
                setPmsEntryData(body201Entry);
                if (cardDataCheck()) {
                    cardDataCombine();
                }
            } else {
                Utility.showToast(mContext, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }

        }  else if (worker instanceof Message260Worker) {
            ArrayList<Message260Entry> headerEntry = ((Message260Worker) worker).getShowingAds();
            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                body260Entry = ((Message260Worker) worker).getBodyInfo();
                if(bannerDataCheck()) {
                    bannerDataCombine();
                }
            } else {
                Utility.showToast(mContext, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }
        }
    }

    /**
     * Sends the refresh broadcast for a card change, with an extra list holding the type at index
     * 0, the AID at index 1 and "T" at index 2.
     */
    private void sendBroadcast(String itemId, String type) {
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> entry = new ArrayList<String>();
        entry.add(0, type);
        entry.add(1, itemId);
        entry.add(2, "T");
        intent.putStringArrayListExtra("refreshData", entry);
        sendBroadcast(intent);
    }

    /**
     * Shows at most one popup: the main-card popup when flag 20 is set, otherwise the apply-ready
     * popup when flag 10 is set. It runs again after the apply-ready popup is confirmed and after
     * chip command 33 sets the main card, so a pending 10 popup follows a 20 popup.
     */
    private void cardDialogCheck() {
        CustomDialog directUseDialog = new CustomDialog();
        directUseDialog.setBtnListener(this);
        // A missing key reads as null, so both null and false mean no popup.
        if(cardDialogStateCheck.get("20") != null && cardDialogStateCheck.get("20")) {
            showPopupDialog(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI, null);
        } else if(cardDialogStateCheck.get("10") != null && cardDialogStateCheck.get("10")) {
            showPopupDialog(DIALOG_TYPE_CARD_APPLY_READY_NOTI, null);
        }
    }

    /**
     * Each list-failure callback closes the progress dialog. Parse and network errors share one
     * toast, a blocked network has its own, and onListFailed only logs.
     */
    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        Log.d("CHECKS", "DeferredPaymentMainActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        Utility.showToast(mContext, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Shows a two-button popup of type 100 tagged sessionExpiredDialog. onDialogBtnClick restarts
     * the app on tag 2 and finishes the wallet on tags 1 and 100.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();

        CustomDialog sessionExpiredDialog = new CustomDialog();
        sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body),
                100,
                getString(R.string.finish),
                getString(R.string.confirm));
        sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
        sessionExpiredDialog.setBtnListener(this);
    }

    /**
     * Cancelling the progress dialog also cancels the pending RequestHelper request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * On the settings list, row 0 switches the lock and row 1 resets the password. After 5 wrong
     * tries, row 0 goes to the identity check; otherwise it opens the set-new flow when the lock
     * is off, or the check page (which turns the lock off) when it is on. Row 1 does nothing while
     * the lock is off.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getAdapter() == mPasswordSettingAdapter) {
            if(position == 0) {
                if(mCommDb.getUserPCountValue() < 5) {
                    if(!mCommDb.getCreditcardPassCheck()) {
                        showCurruntPage(PAGE_CARD_PASSWORD_SETTING_FIRST_2);
                    } else {
                        showCurruntPage(PAGE_CARD_PASSWORD_CHECK);
                    }
                } else {
                    showCurruntPage(PAGE_CARD_PEOPLE_NUM_CHECK);
                }
                mPasswordSettingAdapter.notifyDataSetChanged();
            } else if(position == 1) {
                if(mCommDb.getCreditcardPassCheck()) {
                    showCurruntPage(PAGE_CARD_PEOPLE_NUM_CHECK);
                }
            }

        } else {
            // Company rows map one to one onto combineBannerEntry, the list handed to the adapter,
            // so the position picks the company code, name and server type passed to the next
            // screen.
            Intent intent = new Intent(this, DeferredPaymentTotalActivity.class);
            String comCode = combineBannerEntry.get(position).getValue("financial_company_code");
            String comName = combineBannerEntry.get(position).getValue("financial_company_name");
            String serviceType = combineBannerEntry.get(position).getValue("server_type");
            intent.putExtra("financial_company_code", comCode);
            intent.putExtra("financial_company_name", comName);
            intent.putExtra("server_type", serviceType);
            startActivity(intent);
        }
    }

    /**
     * Only type-100 dialogs are acted on; every dialog is dismissed at the end, whichever button
     * was pressed.
     */
    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon, ArrayList data) {
        if(customDialog.getType() == 100) {
            if(customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
                // 확인 버튼만 있으므로 닫기만 한다
            } else if(customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
                // Tag 1 from the lockout popup opens the identity page.
                if(tag == 1) {
                    curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
                    showCurruntPage(curruntPage);
                }
            } else if(customDialog.getTag().equals(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI)) {
                // The main-card popup starts the lock request. It uses a fixed AID for PMS cards
                // (the same AID the 0201 filter drops) and the applied card's AID for TSM cards,
                // and clears flag 20 so cardDialogCheck does not show the popup again.
                ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
                if(mAppliedCardServerType.equals("PMS")) { //PMS
                    requestTsmLockTransportCardMessage("A0000004520001");
                } else {
                    requestTsmLockTransportCardMessage(mAppliedCardAid);
                }
                cardDialogStateCheck.put("20", false);
            } else if(customDialog.getTag().equals(DIALOG_TYPE_CARD_APPLY_READY_NOTI)) {
                // Clearing flag 10 before calling cardDialogCheck stops this popup from reopening;
                // the check then shows the 20 popup only if that flag is still set.
                cardDialogStateCheck.put("10", false);
                cardDialogCheck();
            } else if(customDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
                // Tag 2 opens the store page for the TSM proxy, and either button then finishes
                // this screen.
                if(tag == 2) {
                    TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
                }
                finish();
            } else if(customDialog.getTag().equals("sessionExpiredDialog")){
                if(tag == 2) {
                    sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
                } else if(tag == 1) {
                    IntroActivity.UsimWalletFinish();
                } else if(tag == 100) {
                    IntroActivity.UsimWalletFinish();
                }
            }
        }
        customDialog.dismiss();
    }

    /**
     * Sets the chip's main transport card to serviceAid with chip command 33; the reply arrives in
     * onChipDataCompleted.
     */
    private void setMainTransportCard(String serviceAid) {
        ArrayList<String> aidList = new ArrayList<String>();
        aidList.add(serviceAid);
        requestChipData(33, aidList);
    }

    private void requestChipData(int command, ArrayList<String> SendChipData) {
        RequestHelper.requestChipData((IChipDataListener)mContext, SendChipData, command, mHandler);
    }

    /**
     * Handles chip replies, where result code 9000 means success. Command 33 (set main card) marks
     * the applied card as main in the database, clears mAppliedCardAid and moves on to pending
     * popups. Command 34 (read main card) records the main AID, then starts the TSM service-list
     * and 0201 requests, whose replies continue the chain. An empty or null reply only closes the
     * progress dialog.
     */
    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {

        int command = request.command;
        Log.d("CHECKS", "[CHECKS] TmoneyActivity onChipDataCompleted() : Request chip command code = " + command);

        if(ReceiveChipData != null && !ReceiveChipData.isEmpty()) {
            if(command == 33) { // 메인 교통카드 설정
                if(ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
                    // Lowercased because updateMainDeferredPaymentCard compares against lowercased
                    // database AIDs.
                    updateMainDeferredPaymentCard(mAppliedCardAid.toLowerCase());
                    mAppliedCardAid = "";
                    Utility.showToast(this, getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
                    cardDialogCheck();
                } else {
                    Utility.showToast(mContext, getResources().getString(R.string.card_main_card_setting_fail), Toast.LENGTH_SHORT);
                }
                ProgressDialogUtility.dismissProgressDialog();
            } else if(command == 34) { // 메인 교통카드 조회
                if(ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
                    mConfigDfStatus = true;
                    mConfigDfMainServiceAid = ReceiveChipData.get(0).getValue("chip_response_data").toLowerCase();
                } else {
                    mConfigDfStatus = false;
                }
                // Both requests go out whether or not the read succeeded; mConfigDfStatus tells
                // cardDataCombine whether to apply the main AID.
                requestTsmWalletServiceListMessage();
                request201Message();
            }
        }  else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
    }

    /**
     * True once both the 0201 list and the TSM service list are non-null; an empty list counts as
     * arrived.
     */
    private synchronized  boolean cardDataCheck() {
        if(body201Entry == null || bodyTsmWalletServiceListEntry == null) {
            return false;
        }
        return true;
    }

    /**
     * True once both the 0260 list and the TSM banner list are non-null; an empty list counts as
     * arrived.
     */
    private synchronized  boolean bannerDataCheck() {
        if(body260Entry == null || bodyTsmWalletBannerEntry == null) {
            return false;
        }
        return true;
    }

    /**
     * Builds combineBannerEntry from the 0260 list followed by the TSM banner list, mapping both
     * onto the same keys and tagging server_type as PMS or TSM. A non-empty result fills the
     * adapter and schedules thumbnails, then either closes the progress dialog or, if card data
     * has not arrived yet, starts chip command 34. An empty result shows the no-card text.
     */
    private void bannerDataCombine() {
        combineBannerEntry = new ArrayList<MessageBannerEntry>();
        int i;
        if(body260Entry != null && !body260Entry.isEmpty()) {
            for(i = 0; i < body260Entry.size(); i++) {
                MessageBannerEntry entry = new MessageBannerEntry();
                entry.setValue("financial_company_code", body260Entry.get(i).getValue("financial_company_code"));
                entry.setValue("financial_company_name", body260Entry.get(i).getValue("financial_company_name"));
                entry.setValue("service_kind", body260Entry.get(i).getValue("service_kind"));
                entry.setValue("service_logo_image", body260Entry.get(i).getValue("service_logo_image"));
                entry.setValue("server_type", "PMS");
                combineBannerEntry.add(entry);
            }
        }

        if(bodyTsmWalletBannerEntry != null && !bodyTsmWalletBannerEntry.isEmpty()) {
            for(i = 0; i< bodyTsmWalletBannerEntry.size(); i++) {
                MessageBannerEntry entry = new MessageBannerEntry();
                // TSM banners supply partnerCode, partnerName, serviceType and url for the same
                // four fields that 0260 entries fill.
                entry.setValue("financial_company_code", bodyTsmWalletBannerEntry.get(i).getValue("partnerCode"));
                entry.setValue("financial_company_name", bodyTsmWalletBannerEntry.get(i).getValue("partnerName"));
                entry.setValue("service_kind", bodyTsmWalletBannerEntry.get(i).getValue("serviceType"));
                entry.setValue("service_logo_image", bodyTsmWalletBannerEntry.get(i).getValue("url"));
                entry.setValue("server_type", "TSM");
                combineBannerEntry.add(entry);
            }
        }

        if(combineBannerEntry != null && !combineBannerEntry.isEmpty()) {
            if(mCardNoneTextView.getVisibility() == View.VISIBLE) {
                mCardNoneTextView.setVisibility(View.GONE);
            }
            mCompanyListAdapter.setDataSet(combineBannerEntry);
            mCompanyListAdapter.notifyDataSetChanged();
            // Adapter positions match combineBannerEntry, which the thumbnail runnable relies on
            // when it reads server_type by index.
            requestThumbnail(mCardListView);

            if(cardDataCheck()) {
                ProgressDialogUtility.dismissProgressDialog();
            } else {
                // On first load the chip main-card read leads on to the card list requests, so the
                // progress dialog stays open.
                requestChipData(34, null);
            }
        } else {
            mCardNoneTextView.setVisibility(View.VISIBLE);
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    /**
     * Removes duplicates before syncing. First, any 0201 (PMS) entry whose AID also appears in the
     * TSM list is dropped, so the TSM entry is kept. Then each TSM entry in status 41 or 42 is
     * compared with TSM entries that share its AID apart from the last four characters, and the
     * lower-numbered AID is removed from the list and from the database. The getters return the
     * stored lists, so these removals persist.
     */
    private void matchAidDataRemove() {
        ArrayList<MessageCreditcardEntry> tsmEntry = getTsmEntryData();
        if(tsmEntry == null){
            tsmEntry = new ArrayList<MessageCreditcardEntry>();
        }
        ArrayList<MessageCreditcardEntry> pmsEntry = getPmsEntryData();
        if (pmsEntry == null) {
            pmsEntry = new ArrayList<MessageCreditcardEntry>();
        }
        //TSM 목록과 PMS(201) 목록에 동일한 aid가 존재할 경우 PMS 쪽 데이터를 지운다.
        int i;
        if(!tsmEntry.isEmpty() && !pmsEntry.isEmpty()) {
            boolean removeCheck = false;
            for (i = 0; i < tsmEntry.size(); i++) {
                String tsmCardServiceAid = tsmEntry.get(i).getValue("service_aid");
                // The inner loop runs backwards so removing by index does not skip entries.
                for (int j = pmsEntry.size() - 1; j >= 0; j--) {
                    String pmsCardServiceAid = pmsEntry.get(j).getValue("service_aid");
                    if (tsmCardServiceAid.equals(pmsCardServiceAid)) {
                        pmsEntry.remove(j);
                        removeCheck = true;
                    }
                }
            }
            if(removeCheck) {
                setPmsEntryData(pmsEntry);
            }
        }

        //상태코드 41,42인 카드와 aid 앞부분이 같은 카드가 있으면 끝 4자리 번호가 작은 쪽을 지운다.
        ArrayList<String> removeAids = new ArrayList<String>();
        for(i = 0; i < tsmEntry.size(); i++) {
            String tsmServiceAid1 = tsmEntry.get(i).getValue("service_aid");
            String serviceStatusCode = tsmEntry.get(i).getValue("only_check_service_status");
            if(serviceStatusCode.equals("41") ||
                    serviceStatusCode.equals("42")) {
                for(int j = 0; j < tsmEntry.size(); j++) {
                    if(i != j) {
                        String tsmServiceAid2 = tsmEntry.get(j).getValue("service_aid");
                        // The prefix is everything except the last four characters; substring
                        // throws for an AID shorter than four characters.
                        String aid1Pre = tsmServiceAid1.substring(0, tsmServiceAid1.length()-4);
                        String aid2Pre = tsmServiceAid2.substring(0, tsmServiceAid2.length()-4);
                        if(aid1Pre.equals(aid2Pre)) {
                            // parseInt needs those four characters to be decimal digits. Example:
                            // "…0001" in status 41 against "…0002" gives 1 < 2, so "…0001" is
                            // removed; if the status-41/42 entry has the higher number, the other
                            // entry is removed.
                            int compareA = Integer.parseInt(tsmServiceAid1.substring(tsmServiceAid1.length()-4, tsmServiceAid1.length()));
                            int compareB = Integer.parseInt(tsmServiceAid2.substring(tsmServiceAid2.length()-4, tsmServiceAid2.length()));
                            if(compareA < compareB) {
                                if(!removeAids.contains(tsmServiceAid1)) {
                                    removeAids.add(tsmServiceAid1);
                                }
                            } else {
                                if(!removeAids.contains(tsmServiceAid2)) {
                                    removeAids.add(tsmServiceAid2);
                                }
                            }
                        }
                    }
                }
            }
        }

        if(!removeAids.isEmpty()) {
            // Each marked AID is removed from the TSM list, then removeCardDataToDb deletes it
            // from the database.
            for(i = 0; i< removeAids.size(); i++) {
                //TSM
                for(int j = tsmEntry.size()-1; j >= 0; j--) {
                    String tsmServiceAid = tsmEntry.get(j).getValue("service_aid");
                    if(tsmServiceAid.equals(removeAids.get(i))) {
                        tsmEntry.remove(j);
                    }
                }
            }
            removeCardDataToDb(removeAids);
        }
    }

    /**
     * Inserts the entry and broadcasts an issue refresh when the insert returns a non-null result.
     */
    private void insertCardDataToDb(MessageCreditcardEntry entry) {
        Object insert = mCommDb.requestDataBase(RequestTypeDb.insertTransportcard, entry);
        if(insert != null) {
            sendBroadcast(entry.getValue("service_aid"), "issue");
        }
    }

    /**
     * Updates the entry and broadcasts an update refresh when the update returns a non-null
     * result.
     */
    private void updateCardDataToDb(MessageCreditcardEntry entry) {
        Object update = mCommDb.requestDataBase(RequestTypeDb.updateTransportcard, entry);
        if(update != null) {
            sendBroadcast(entry.getValue("service_aid"), "update");
        }
    }

    /**
     * For each AID, looks up its OrderIndex row and skips AIDs that have none. After a non-null
     * delete result, it calls updateOrderData with that index on the payment tab list and
     * broadcasts a delete refresh.
     */
    private void removeCardDataToDb(ArrayList<String> removeAids) {
        int removeIndex;
        ArrayList<HashMap<String, String>> dbData;
        Object removeExpiredCard;
        for(int i = 0; i<removeAids.size(); i++) {
            dbData = mCommDb.requestDataBase(RequestTypeDb.readMyOrder, removeAids.get(i));
            if(dbData == null || dbData.isEmpty()) {
            } else {
                // OrderIndex must parse as an int.
                removeIndex = Integer.parseInt(dbData.get(0).get("OrderIndex"));
                removeExpiredCard = mCommDb.requestDataBase(RequestTypeDb.deleteTransportcard, removeAids.get(i));
                if (removeExpiredCard != null) {
                    mCommDb.updateOrderData(RequestTypeDb.readMyWalletPaymentTabList, removeAids.get(i), removeIndex, -1, -1, 1);
                    sendBroadcast(removeAids.get(i), "delete");
                }
            }
        }
    }

    /**
     * Reconciles the 0201 list with the deferred-payment rows in the database. An entry whose AID
     * matches a row updates that row only when service_status_code differs; an entry with no
     * matching row is inserted only in status 20, 41 or 42. A row with a different AID but the
     * same service_code and financial_company_code is deleted. With no rows at all, eligible
     * entries are simply inserted.
     */
    private void syncPmsDataToDbData() {
        ArrayList<MessageCreditcardEntry> pmsCardDataEntry = getPmsEntryData();
        ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcardPayType, TRANSPORT_TYPE_DEFERRED_PAYMENT);
        if(responseDbData != null && responseDbData.size() > 0) {
            boolean updateCheck;
            boolean insertCheck;
            String serviceStatusCode;
            ArrayList<String> removeAids = new ArrayList<String>();
            for(int i = 0; i < pmsCardDataEntry.size(); i++) {
                updateCheck = false;
                insertCheck = true;
                serviceStatusCode = pmsCardDataEntry.get(i).getValue("only_check_service_status");
                for(int j = 0; j < responseDbData.size(); j++) {
                    if(pmsCardDataEntry.get(i).getValue("service_aid").equals(responseDbData.get(j).get("TransportCardAid"))) {
                        insertCheck = false;
                        // Updates compare service_status_code, while insert eligibility uses
                        // only_check_service_status.
                        if(!pmsCardDataEntry.get(i).getValue("service_status_code").equals(responseDbData.get(j).get("service_status_code"))) {
                            updateCheck = true;
                        }
                    } else if(pmsCardDataEntry.get(i).getValue("service_code").equals(responseDbData.get(j).get("service_code")) &&
                            pmsCardDataEntry.get(i).getValue("financial_company_code").equals(responseDbData.get(j).get("financial_company_code"))) {
                        removeAids.add(responseDbData.get(j).get("TransportCardAid"));
                    }
                }
                if (insertCheck &&
                        (serviceStatusCode.equals("20")
                                || serviceStatusCode.equals("41")
                                || serviceStatusCode.equals("42"))) {
                    // payment_type is set to the deferred code before writing, which is the value
                    // readTransportcardPayType filters on in the next sync.
                    pmsCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    insertCardDataToDb(pmsCardDataEntry.get(i));
                } else if (updateCheck) {
                    pmsCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    updateCardDataToDb(pmsCardDataEntry.get(i));
                }
            }

            if(!removeAids.isEmpty()) {
                removeCardDataToDb(removeAids);
            }
        } else {
            String serviceStatusCode;
            for(int i = 0; i < pmsCardDataEntry.size(); i++) {
                serviceStatusCode = pmsCardDataEntry.get(i).getValue("only_check_service_status");
                if (serviceStatusCode.equals("20")
                        || serviceStatusCode.equals("41")
                        || serviceStatusCode.equals("42")) {
                    pmsCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    insertCardDataToDb(pmsCardDataEntry.get(i));
                }
            }
        }
    }

    /**
     * Applies the same reconciliation to the TSM list, with two differences: an update is also
     * triggered when creditcard_server_type differs from the row's server_type, and no rows are
     * deleted.
     */
    private void syncTsmDataToDbData() {
        ArrayList<MessageCreditcardEntry> tsmCardDataEntry = getTsmEntryData();
        ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcardPayType, TRANSPORT_TYPE_DEFERRED_PAYMENT);
        if(responseDbData != null && responseDbData.size() > 0) {
            boolean updateCheck;
            boolean insertCheck;
            String serviceStatusCode;
            String serverType;
            for(int i = 0; i< tsmCardDataEntry.size(); i++) {
                updateCheck = false;
                insertCheck = true;
                serviceStatusCode = tsmCardDataEntry.get(i).getValue("only_check_service_status");
                serverType = tsmCardDataEntry.get(i).getValue("creditcard_server_type");
                for(int j = 0; j < responseDbData.size(); j++) {
                    if(tsmCardDataEntry.get(i).getValue("service_aid").equals(responseDbData.get(j).get("TransportCardAid"))) {
                        insertCheck = false;
                        if(!serverType.equals(responseDbData.get(j).get("server_type"))) {
                            updateCheck = true;
                        } else if(!tsmCardDataEntry.get(i).getValue("service_status_code").equals(responseDbData.get(j).get("service_status_code"))) {
                            updateCheck = true;
                        }
                    }
                }
                if (insertCheck &&
                        (serviceStatusCode.equals("20")
                                || serviceStatusCode.equals("41")
                                || serviceStatusCode.equals("42"))) {
                    tsmCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    insertCardDataToDb(tsmCardDataEntry.get(i));
                } else if (updateCheck) {
                    tsmCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    updateCardDataToDb(tsmCardDataEntry.get(i));
                }
            }
        } else {
            String serviceStatusCode;
            for(int i = 0; i< tsmCardDataEntry.size(); i++) {
                serviceStatusCode = tsmCardDataEntry.get(i).getValue("only_check_service_status");
                if (serviceStatusCode.equals("20")
                        || serviceStatusCode.equals("41")
                        || serviceStatusCode.equals("42")) {
                    tsmCardDataEntry.get(i).setValue("payment_type", TRANSPORT_TYPE_DEFERRED_PAYMENT);
                    insertCardDataToDb(tsmCardDataEntry.get(i));
                }
            }
        }
    }

    /**
     * Runs once both card lists have arrived. It notes whether the database held no deferred cards
     * before syncing, removes duplicates and syncs each list. It then applies the chip's main AID
     * and sets popup flags from the merged list, closes the progress dialog and shows any pending
     * popup.
     */
    private void cardDataCombine() {
        boolean noneCardInDbCheck = false;
        ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcardPayType, TRANSPORT_TYPE_DEFERRED_PAYMENT);

        // Only a non-null empty result counts as "no cards"; a null read leaves the flag false, so
        // no main-card popup is offered.
        if(responseDbData != null && responseDbData.isEmpty()) {
            noneCardInDbCheck = true;
        }

        matchAidDataRemove();

        if(getPmsEntryData() != null && !getPmsEntryData().isEmpty()) {
            syncPmsDataToDbData();
        }
        if (getTsmEntryData() != null && !getTsmEntryData().isEmpty()) {
            syncTsmDataToDbData();
        }

        ArrayList<MessageCreditcardEntry> combineCardEntry = new ArrayList<MessageCreditcardEntry>();
        // Both lists are non-null here: cardDataCheck required it, and matchAidDataRemove only
        // stores non-null lists.
        combineCardEntry.addAll(getPmsEntryData());
        combineCardEntry.addAll(getTsmEntryData());

        if(!combineCardEntry.isEmpty()) {
            if(mConfigDfStatus) {
                updateMainDeferredPaymentCard(mConfigDfMainServiceAid);
            }
            for(int i = 0; i < combineCardEntry.size(); i++) {
                String serviceCode = combineCardEntry.get(i).getValue("only_check_service_status");
                if(serviceCode.equals("20")) {
                    // Only the first status-20 card is chosen, and only when the database held no
                    // deferred card before this sync; status 10 sets the apply-ready flag
                    // regardless.
                    if(mAppliedCardAid.isEmpty() && noneCardInDbCheck) {
                        mAppliedCardAid =  combineCardEntry.get(i).getValue("service_aid");
                        mAppliedCardName =  combineCardEntry.get(i).getValue("service_name");
                        mAppliedCardServerType = combineCardEntry.get(i).getValue("creditcard_server_type");
                        cardDialogStateCheck.put("20", true);
                    }
                } else if(serviceCode.equals("10")) {
                    cardDialogStateCheck.put("10", true);
                }
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
        cardDialogCheck();
    }

    /**
     * Handles TSM replies, branched on worker type. errorCode 0000 means success; any other code
     * shows the message followed by the code in brackets.
     */
    @Override
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
        String errorMsg = request.getErrorMsg();
        String errorCode = request.getErrorCode();
        if (worker instanceof TsmDataWalletBannerWorker) {
            ArrayList<TsmMsgWalletBannerEntry> bodyEntry = (ArrayList<TsmMsgWalletBannerEntry>) ((TsmDataWalletBannerWorker) worker).getBodyInfo();

            if(bodyEntry != null && !bodyEntry.isEmpty()) {
                // Two partner codes are dropped from the banner list, walking backwards so
                // removals do not skip entries. This runs before the error check.
                for(int i = bodyEntry.size()-1; i >= 0; i--) {
                    String partnerCode = bodyEntry.get(i).getValue("partnerCode");
                    if(partnerCode.equals("A402")
                        || partnerCode.equals("A403")) {
                        bodyEntry.remove(i);
                    }
                }
            }

            if(errorCode.equals("0000")) {
                // The list is stored only on success. On failure the field stays null, so
                // bannerDataCheck stays false and the company list is not built.
                bodyTsmWalletBannerEntry = bodyEntry;
                if(bannerDataCheck()) {
                    bannerDataCombine();
                }
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else if (worker instanceof TsmDataWalletServiceListWorker) {
            ArrayList<MessageCreditcardEntry> bodyEntry = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
            if(errorCode.equals("0000")) {

                String serviceStatus;
                String serviceAid;
                int i;
                for (i = bodyEntry.size() - 1; i >= 0; i--) {
                    serviceStatus = bodyEntry.get(i).getValue("only_check_service_status");
                    serviceAid = bodyEntry.get(i).getValue("service_aid");
                    // Drops statuses 00 and 80 and three fixed AIDs, comparing the AID as received
                    // against the lowercase constants.
                    if (serviceStatus.equals("00")
                            || serviceStatus.equals("80")) {
                        bodyEntry.remove(i);
                    } else if (serviceAid.equals("D4100000030001".toLowerCase())
                            || serviceAid.equals("D4100000140001".toLowerCase())
                            || serviceAid.equals("A0000002450001".toLowerCase())) {
                        bodyEntry.remove(i);
                    }
                }
                setTsmEntryData(bodyEntry);
                if (cardDataCheck()) {
                    cardDataCombine();
                }
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else if (worker instanceof TsmDataIsMnoUserWoker) {
            ArrayList<TsmMsgIsMnoUserEntry> bodyEntry = (ArrayList<TsmMsgIsMnoUserEntry>) ((TsmDataIsMnoUserWoker) worker).getBodyInfo();
            if(errorCode.equals("0000")) {
                // Only status Y opens the reset page. S, C and N each show their own toast and
                // leave the identity page open, and an empty body shows nothing.
                if(bodyEntry != null && !bodyEntry.isEmpty()) {
                    String userStatus = bodyEntry.get(0).getValue("userStatus");
                    if(userStatus.equals("Y")) { //가입회원
                        Utility.showToast(this, getResources().getString(R.string.people_num_check_correct), Toast.LENGTH_SHORT);
                        ProgressDialogUtility.dismissProgressDialog();
                        showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
                    } else if(userStatus.equals("S")) { //일시정지회원
                        Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_use_stop_member), Toast.LENGTH_SHORT);
                    } else if(userStatus.equals("C")) { //해지회원
                        Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_cancel_member), Toast.LENGTH_SHORT);
                    } else if(userStatus.equals("N")) { //비회원
                        Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_no_lgu_member), Toast.LENGTH_SHORT);
                    }
                }
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
            }
            // Closes the progress dialog on every outcome, including after the Y branch has
            // already closed it.
            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof TsmDataLockTransportCardWoker) {
            if(errorCode.equals("0000")) {
                // Clears every main flag in the database, then sets the chip's main card to the
                // applied AID with command 33. The progress dialog stays up until the chip
                // replies.
                initMainCard();
                setMainTransportCard(mAppliedCardAid);
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }
        }
    }

    /**
     * Across all stored transport cards, marks the card whose lowercased AID equals mainAid as
     * main ("1") and every other card "0", then broadcasts. mainAid must already be lower case;
     * with no match, every card ends up "0".
     */
    private void updateMainDeferredPaymentCard(String mainAid) {
        ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);
        Object update;
        if(responseDbData != null && !responseDbData.isEmpty()) {
            for(int i = 0; i< responseDbData.size(); i++) {
                if(responseDbData.get(i).get("TransportCardAid").toLowerCase().equals(mainAid)) {
                    responseDbData.get(i).put("MainState", "1");
                } else {
                    responseDbData.get(i).put("MainState", "0");
                }
            }
            update = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData);
            if(update != null) {
                sendBroadcast(mainAid, "main_transportcard");
            }
        }
    }

    /**
     * Sets MainState to "0" on every stored card and broadcasts the change with an empty AID.
     */
    private void initMainCard() {
        ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);
        Object update;
        if(responseDbData != null && !responseDbData.isEmpty()) {
            for(int i = 0; i< responseDbData.size(); i++) {
                responseDbData.get(i).put("MainState", "0");
            }
            update = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData);
            if(update != null) {
                sendBroadcast("", "main_transportcard");
            }
        }
    }

    /**
     * On a plain TSM failure the progress dialog is closed without a toast; parse errors and
     * timeouts add their own toasts below, and a cancel does nothing.
     */
    @Override
    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
    }

    /**
     * When the TSM proxy is missing, the install popup is shown; onDialogBtnClick then finishes
     * the screen.
     */
    @Override
    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
    }

    /**
     * Accessors used by the sync code; the getters return the stored list itself, so edits through
     * them change the fields' lists.
     */
    private void setPmsEntryData(ArrayList<MessageCreditcardEntry> entryData) {
        body201Entry = entryData;
    }

    private ArrayList<MessageCreditcardEntry> getPmsEntryData() {
        return body201Entry;
    }

    private void setTsmEntryData(ArrayList<MessageCreditcardEntry> entryData) {
        bodyTsmWalletServiceListEntry = entryData;
    }

    private ArrayList<MessageCreditcardEntry> getTsmEntryData() {
        return bodyTsmWalletServiceListEntry;
    }

    /**
     * The pending delayed thumbnail job, removed before a new one is posted so only the latest job
     * runs.
     */
    private Runnable thumbnailDownloadRunnable;
    /**
     * Waits 500 ms, then cancels downloads still listed as in flight and requests thumbnails for
     * TSM rows whose URL has no cached path. PMS rows get no requests here.
     */
    public void requestThumbnail(final ListView listView) {

        listView.removeCallbacks(thumbnailDownloadRunnable);

        thumbnailDownloadRunnable = new Runnable() {

            @Override
            public void run() {
                if (listView != null) {
                    ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
                    int i;
                    synchronized (requestThumbnailUrls) {
                        if (!requestThumbnailUrls.isEmpty()) {
                            // Cancelled URLs stay in the list; an entry is removed only when its
                            // download reports back.
                            for (String url : requestThumbnailUrls) {
                                if (!TextUtils.isEmpty(url)) {
                                    worker.cancel(url);
                                }
                            }
                        }
                    }

                    i = 0;
                    // Stops at the shorter of combineBannerEntry and the adapter count, so a
                    // changed data set cannot be indexed past either one.
                    while (i < combineBannerEntry.size() && i < mCompanyListAdapter.getCount()) {
                        if(combineBannerEntry.get(i).getValue("server_type").equals("TSM")) {
                            String url = mCompanyListAdapter.getUrl(i);
                            String path = mCompanyListAdapter.getThumbnailPath(url);
                            if (!TextUtils.isEmpty(url) && path == null) {
                                HashMap<String, String> requestProperty = new HashMap<String, String>();
                                // Only URLs that the helper accepted are tracked for later
                                // cancelling.
                                if (RequestHelper.requestThumbnail(url, i, false, false, 0, 0, thumbnailListener, requestProperty, mActivity, listView)) {
                                    synchronized (requestThumbnailUrls) {
                                        requestThumbnailUrls.add(url);
                                    }
                                }
                            }
                        }
                        ++i;

                    }
                }
            }
        };
        listView.postDelayed(thumbnailDownloadRunnable, 500);
    }

    /**
     * Download listener: removes the URL from the in-flight list, then shows the image only if the
     * row at that position still has the same URL and is currently on screen.
     */
    private IThumbnailListener thumbnailListener = new IThumbnailListener() {

        @Override
        public void onThumbnailDownloaded(ThumbnailRequest request) {
            String requestUrl = request.url.toString();

            synchronized (requestThumbnailUrls) {
                requestThumbnailUrls.remove(requestUrl);
            }
            
            String url = mCompanyListAdapter.getUrl(request.position);
            
            if(requestUrl.equals(url)) {
                String path = request.getPath();

                if(path != null) {
                    View v = ListViewHelper.getListViewAtPosition(mCardListView, request.position);
                    if(v != null) {
                        CreditcardMainAdapterHolder holder = (CreditcardMainAdapterHolder)v.getTag();
                        ImageView image = holder.cardNameImageView;
                        mCompanyListAdapter.setThumbnailChche(image, url);
                    }
                }
            }
            
        }
    };

    /**
     * Shows a CustomDialog under the tag type, then sets its title, text and buttons;
     * onDialogBtnClick branches on that tag. The main-card text is formatted with
     * mAppliedCardName.
     */
    private void showPopupDialog(String type, Bundle bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), type);

        if(type.equals(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI)) {
            dialog.setTypeWithData(100,
                    getString(R.string.card_complete_dialog_title),
                    String.format(getString(R.string.card_complete_dialog_message_transport), mAppliedCardName),
                    getResources().getString(R.string.confirm));
        } else if(type.equals(DIALOG_TYPE_CARD_APPLY_READY_NOTI)) {
            dialog.setTypeWithData(100,
                    getString(R.string.card_wating_dialog_title),
                    getString(R.string.card_wating_dialog_message),
                    getResources().getString(R.string.confirm));
        } else if(type.equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
            dialog.setTypeWithData(100,
                    getString(R.string.title_password_reg_fail),
                    getString(R.string.str_password_reg_fail_count_3_4),
                    getResources().getString(R.string.confirm));
        } else if(type.equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
            dialog.setTypeWithData(100,
                    getString(R.string.title_password_reg_fail),
                    getString(R.string.str_password_reg_fail_bady),
                    getResources().getString(R.string.confirm));
        } else if(type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
            // The proxy popup uses the two-button form with cancel and confirm, which
            // onDialogBtnClick reads as tags 1 and 2.
            dialog.setTypeWithData(getString(R.string.usim_agent_install_noti),
                    getString(R.string.upgrade_dialog_tsm_proxy_download),
                    100,
                    getString(R.string.cancel),
                    getString(R.string.confirm));
        }
    }
}
