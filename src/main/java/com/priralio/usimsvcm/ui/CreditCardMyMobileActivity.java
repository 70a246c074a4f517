/*
 * Shows the user's mobile credit cards by collecting three remote card lists (PMS, TSM, KS) and
 * one chip read, reconciling them with the local card database, and offering card application,
 * main-card selection and a local password gate. onCreate starts a chip read (command 1), the 201
 * message, the TSM service list and, when the partner package is installed, the KS04 request. Each
 * callback raises one of four status flags and calls setLayout, which waits until all four are up,
 * then prunes duplicates, syncs each source into the database, merges the lists by status group
 * and fills the adapter. Applying for a card runs from onSubBtnInItemClick through consent and
 * password dialogs to applyCreditCard, which branches by server type. Every dialog answer returns
 * through onDialogBtnClick, keyed by the dialog's fragment tag, and database writes are announced
 * with a local refresh broadcast that this activity also receives.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.widget.Toast;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.KsCreditWorker;
import com.priralio.usimsvcm.model.Message201Worker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.Message520Worker;
import com.priralio.usimsvcm.model.Message530Worker;
import com.priralio.usimsvcm.model.Message811Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.TsmDataWalletSpInfoWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.entry.Message520Entry;
import com.priralio.usimsvcm.model.entry.Message530Entry;
import com.priralio.usimsvcm.model.entry.Message811Entry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.PmsEntryBase;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletSpInfoEntry;
import com.priralio.usimsvcm.ui.adapter.CreditCardMyMobileAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.MyMobileHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ListViewHelper;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every listener interface its requests report to, so each RequestHelper call passes
 * this activity as the callback target, together with mHandler.
 */
public class CreditCardMyMobileActivity extends SmartwalletActivity implements View.OnClickListener,DialogInterface.OnCancelListener, IOnSubBtnInItemClickListener,
AbsListView.OnScrollListener,AdapterView.OnItemClickListener, ICustomDialogBtnListener, IContentListListener, IKsDataResponseListener, ITsmDataResponseListener, IChipDataListener {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * activity leaks the receiver or throws on unregister.
     */
    private intentReceiver receiver;
    private LinearLayout backButton;
    private TextView titleTextview;
    private LinearLayout mymobileLayout;
    private LinearLayout creditcardPasswordLayout;
    private LinearLayout passwordConfirmButton;
    /**
     * Single-slot filter array reused by showCurruntPage, which puts a 13-character limit in slot
     * 0 for the people-number page and a 6-character limit for every password page.
     */
    private InputFilter[] mFilters;

    /**
     * Holds one of the PAGE_ constants; the text watchers, the editor action listener and the
     * confirm button all branch on it.
     */
    private int curruntPage;
    /**
     * Page to return to on back; showCurruntPage forces it to PAGE_CREDITCARD_MAIN whenever a
     * password page is shown, so back from the password check always lands on the card list.
     */
    private int beforePage;
    /**
     * Id for the legacy showDialog/onCreateDialog progress dialog; it shares the value 0 with
     * PAGE_CREDITCARD_MAIN, but the two are used in separate places and never compared with each
     * other.
     */
    private final int DIALOG_PROGRESS                       = 0;
    /**
     * Page constants double as case labels in showCurruntPage, so their values must stay distinct.
     */
    private final int PAGE_CREDITCARD_MAIN                  = 0;
    private final int PAGE_CREDITCARD_PEOPLE_NUM_CHECK      = 1;
    private final int PAGE_CREDITCARD_PASSWORD_CHECK        = 2;
    private final int PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST   = 3;
    private final int PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND  = 4;
    /**
     * Dialog type strings are also the fragment tags passed to CustomDialog.show, and
     * onDialogBtnClick picks its branch by comparing customDialog.getTag() with them.
     */
    private final String DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI   = "type_of_first_card_main_set";
    private final String DIALOG_TYPE_KS_CARD_DOWN_NOTI      = "type_of_ks_card_down_noti";
    private final String DIALOG_TYPE_CARD_APPLY_NOTI        = "type_of_card_apply_noti";
    private final String DIALOG_TYPE_APPLET_DOWN_NOTI       = "type_of_applet_down_noti";
    private final String DIALOG_TYPE_APPLET_DOWN_COMPLET     = "type_of_applet_down_complet";
    private final String DIALOG_TYPE_PARTNER_APP_INSTALL    = "type_of_partner_app_install";
    private final String DIALOG_TYPE_PASSWORD_FIRST_SET     = "type_of_password_first_set";
    private final String DIALOG_TYPE_PASSWORD_FAIL_3_4      = "type_of_password_fail_3_4";
    private final String DIALOG_TYPE_PASSWORD_FAIL_5        = "type_of_password_fail_5";
    private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD     = "type_of_tsm_proxy_download";
    /**
     * Package launched by applyKsCreditCard, or opened in the store when checkInstallApp does not
     * find it.
     */
    private final String KS_BC_CARD_PACKAGE_NAME = "com.bccard.mcardapp";
    /**
     * Number dialled from the card-apply dialog when the requested card's server type is KS; other
     * types dial the customer_center value.
     */
    private final String KS_BC_CARD_CALL_NUMBER = "15884000";
    
    private InputMethodManager imm;
    private EditText passwordEditText;
    private TextView passwordTextView1;
    private TextView passwordTextView2;
    /**
     * Created when the activity object is constructed and handed to every RequestHelper call.
     */
    private Handler mHandler                                = new Handler();
    /**
     * URLs queued with the thumbnail worker; guarded by synchronizing on the list itself because
     * the posted runnable adds to it and thumbnailListener removes from it.
     */
    private ArrayList<String> requestThumbnailUrls          = new ArrayList<String>();
    /**
     * Shared request body buffer; every message builder clears it before adding its single
     * SendInfoEntry, so only one request body is built at a time.
     */
    private ArrayList<SendInfoEntry> SendMessageBodyInfo    = new ArrayList<SendInfoEntry>();
    private SendInfoEntry MessageBody;
    private Button ksDownButton;
    private DatabaseManager mCommDb;

    /**
     * Result of the latest readCreditcard query, overwritten by syncPmsDataToDbData and
     * syncTsmDataToDbData.
     */
    private ArrayList<HashMap<String, String>> responseDbData;
    
    /**
     * First entry of a new password, held until the second entry on
     * PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND is compared against it.
     */
    private String mChangePData                             = "";
    /**
     * Regenerated by changeClientUuid before each PMS apply and sent in both the 401 message and
     * every 420 follow-up.
     */
    private String mClientUuid                              = "";
    /**
     * Aid of the card just issued, set from a 400 reply with tag 1 or from a TSM issueApplet
     * reply; packageCheck passes it as the aid_code extra.
     */
    private String mApplyServiceAID                         = "";
    /**
     * Server type of the card whose sub button was tapped; the applet-complete and partner-install
     * dialogs branch on it.
     */
    private String mApplyServerType                         = "";
    /**
     * Aid of the card marked main on the chip; read by chip command 1, replaced after a successful
     * command 2, and empty when no main card is known.
     */
    private String mMainCreditCardAid                       = "";
    /**
     * Company and service codes captured by request401Message and reused by request530Message
     * after the applet is installed.
     */
    private String mCompanyCode                             = "";
    private String mServiceCode                             = "";

    /**
     * True while the list is touch-scrolling or flinging; onItemClick ignores taps during that
     * time.
     */
    private boolean listScrollState                         = false;
    /**
     * The four flags are raised by the PMS, KS, TSM and chip callbacks; setLayout does nothing
     * until all four are true and then clears them all.
     */
    private boolean request201Status                        = false;
    private boolean requestKsStatus                         = false;
    private boolean requestTsmStatus                        = false;
    private boolean usimRequestStatus                       = false;
    /**
     * True when the partner package was installed at onCreate and KS04 was sent; when false the
     * 201 callbacks raise requestKsStatus themselves so the list does not wait for KS.
     */
    private boolean requestKsCheck                          = false;
    /**
     * True while an apply exchange holds the progress dialog and a CPU wake lock; onPause uses it
     * to release both and cancel requests.
     */
    private boolean mCheckApply                             = false;
    /**
     * True between onResume and onPause; request420Message only sends while it is true.
     */
    private boolean mCurrentStatus                          = false;

    /**
     * Card whose sub button was tapped; the 811 and SP-info replies write package and
     * customer-center values into it, and the apply dialogs read them back, so it must be set
     * before those flows start.
     */
    private MessageCreditcardEntry requestCreditcardEntry;
    /**
     * Entry from the 201 reply carrying the KS applet aid; it is kept out of the PMS list and
     * stored once by syncKsDataToDbData.
     */
    private MessageCreditcardEntry ksAppletData;
    private Activity mActivity;
    private ListView myMobileListView;
    private CreditCardMyMobileAdapter mAdapter;
    private RelativeLayout ksNonInstallLayout;
    private LinearLayout noResult;
    /**
     * Last thumbnail runnable posted; requestThumbnail removes it before posting a new one so at
     * most one is pending.
     */
    private Runnable thumbnailDownloadRunnable;

    /**
     * Body of the last 530 reply, kept so the partner-install dialog can read the package name,
     * location and URL.
     */
    private ArrayList<Message530Entry> body530Entry;
    /**
     * Merged list from the last complete setLayout; the thumbnail runnable walks it using the same
     * index as the adapter.
     */
    private ArrayList<MessageCreditcardEntry> allCreditcardEntry;
    /**
     * Per-source lists; each stays null until its source answers successfully, and setLayout
     * treats null and empty alike.
     */
    private ArrayList<MessageCreditcardEntry> mBodyPmsEntry;
    private ArrayList<MessageCreditcardEntry> mBodyKsEntry;
    private ArrayList<MessageCreditcardEntry> mBodyTsmEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymobilecard_layout);

        mActivity = this;
        mCommDb = DatabaseManager.getSingleton(this);
        
        // The receiver listens for the same refresh action this activity broadcasts after its own
        // database writes, so main-card changes also come back through it.
        IntentFilter filter = new IntentFilter();
        receiver = new intentReceiver();
        filter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        registerReceiver(receiver, filter);

        mFilters = new InputFilter[1];
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
        backButton.setOnClickListener(this);
        titleTextview = (TextView) findViewById(R.id.sub_title_name);
        titleTextview.setText(getString(R.string.mymobilecard_title));
        ksNonInstallLayout = (RelativeLayout) findViewById(R.id.ksNonInstallLayout);
        ksDownButton = (Button) findViewById(R.id.ksDownButton);
        ksDownButton.setOnClickListener(this);
        mymobileLayout = (LinearLayout) findViewById(R.id.mymobileLayout);
        noResult = (LinearLayout) findViewById(R.id.my_mobile_no_result); 
        myMobileListView = (ListView) findViewById(R.id.mymobilelistView);
        myMobileListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
        mymobileLayout.setVisibility(View.VISIBLE);
        noResult.setVisibility(View.GONE);
        myMobileListView.setVisibility(View.VISIBLE);
        
        mAdapter = new CreditCardMyMobileAdapter(this);
        myMobileListView.setAdapter(mAdapter);
        myMobileListView.setOnItemClickListener(this);
        myMobileListView.setOnScrollListener(this);
        
        creditcardPasswordLayout = (LinearLayout) findViewById(R.id.mymobileCreditcardPasswordLayout);
        passwordTextView1 = (TextView) findViewById(R.id.mymobile_creditcard_password_noti_1_textview);
        passwordTextView2 = (TextView) findViewById(R.id.mymobile_creditcard_password_noti_2_textview);
        passwordEditText = (EditText) findViewById(R.id.mymobile_creditcard_layout_password_edittext);
        // pinNumWatcher stays attached for the activity's life; showCurruntPage adds one
        // page-specific watcher on top, so two watchers set the confirm button's enabled state on
        // each edit.
        passwordEditText.addTextChangedListener(pinNumWatcher);
        passwordEditText.setOnEditorActionListener(editorActionListener);
        passwordConfirmButton = (LinearLayout) findViewById(R.id.mymobile_creditcard_layout_password_button);
        passwordConfirmButton.setOnClickListener(this);

        // Starts on the card list with the password layout hidden; the list itself is filled only
        // once all four requests below have answered.
        creditcardPasswordLayout.setVisibility(View.GONE);
        curruntPage = PAGE_CREDITCARD_MAIN;

        // Four requests go out together and each answer raises one status flag; when the partner
        // package is missing no KS04 is sent, requestKsCheck stays false, and the 201 callbacks
        // stand in for the KS flag.
        requestChipData(1, null);
        request201Message();
        requestTsmWalletServiceListMessage();
        if (Utility.checkInstalledMCFPackage(this.getString(R.string.bc_package_name))) {
            requestKS04();
            requestKsCheck = true;
        } else {
            requestKsCheck = false;
        }
        Log.v("", "KS CHECK : "+requestKsCheck);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Marks the activity as in the foreground so 420 follow-ups of an apply exchange may be
        // sent.
        mCurrentStatus = true;
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        mCurrentStatus = false;
        ProgressDialogUtility.dismissProgressDialog();
        // When an apply exchange is in flight, leaving the screen releases the wake lock, closes
        // the apply progress dialog and cancels pending requests, so the exchange does not keep
        // running in the background.
        if (mCheckApply) {
            mCheckApply = false;
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
            RequestHelper.cancel();
        } 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // View recycling runs before the receiver is removed; after this the refresh broadcasts no
        // longer reach the adapter.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

        mCurrentStatus = false;
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Only the password check page steps back, to beforePage (always the main page for
        // password pages); every other page, including the people-number and reset pages, closes
        // the activity.
        if (curruntPage != PAGE_CREDITCARD_MAIN) {
            if (curruntPage == PAGE_CREDITCARD_PASSWORD_CHECK) {
                showCurruntPage(beforePage);
                keyboardHidden();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Same back rule as onBackPressed.
        if (v == backButton) {
            if (curruntPage != PAGE_CREDITCARD_MAIN) {
                if (curruntPage == PAGE_CREDITCARD_PASSWORD_CHECK) {
                    showCurruntPage(beforePage);
                    keyboardHidden();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if(v == passwordConfirmButton) {
            // The people-number page skips checkInputPassword, whose six-character rule applies to
            // passwords; a rejected password clears the field for a fresh entry.
            if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK || checkInputPassword(passwordEditText.getText().toString())) {
                passwordConfirmButtonClick();
            } else {
                passwordEditText.setText("");
            }
        } else if(v == ksDownButton) {
            // The KS install banner's button asks first; onDialogBtnClick opens the store on
            // confirm.
            showPopupDialog(DIALOG_TYPE_KS_CARD_DOWN_NOTI, null);
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog also cancels whatever request it was waiting on.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * Builds the display order: the "20" group first, then the "10" group, then the "41" group,
     * each holding PMS, then TSM, then KS entries, and only the first entry of each group gets
     * index_value TRUE. Example: PMS A:20 and B:00, TSM C:11 and D:42, KS E:10 give groups [A],
     * [B, C, E], [D], so the result is A, B, C, E, D with A, B and D marked TRUE. Entries are
     * changed in place, so the source lists see the new index_value too.
     */
    private ArrayList<MessageCreditcardEntry> bodyDataCombine( ) {
        ArrayList<MessageCreditcardEntry> creditcardEntry = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> pmsEntry = getPmsBodyEntry();
        ArrayList<MessageCreditcardEntry> ksEntry = getKsBodyEntry();
        ArrayList<MessageCreditcardEntry> tsmEntry = getTsmBodyEntry();
        
        // With every source null or empty an empty list is returned, which setLayout turns into
        // the no-result view.
        if ((pmsEntry == null || pmsEntry.size() <= 0) && (ksEntry == null || ksEntry.size() <= 0) && (tsmEntry == null || tsmEntry.size() <= 0)) {
            return creditcardEntry;
        }
        
        // Null sources become empty lists so the classifying loops can run without checks.
        if (pmsEntry == null) { pmsEntry = new ArrayList<MessageCreditcardEntry>(); }
        if (tsmEntry == null) { tsmEntry = new ArrayList<MessageCreditcardEntry>();}
        if (ksEntry == null) { ksEntry = new ArrayList<MessageCreditcardEntry>(); }
        
        ArrayList<MessageCreditcardEntry> add10Entry = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> add20Entry = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> add41Entry = new ArrayList<MessageCreditcardEntry>();

        //PMS Array Classify
        ArrayList<MessageCreditcardEntry> pms00Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> pms10Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> pms20Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> pms41Array = new ArrayList<MessageCreditcardEntry>();
        // PMS codes "00" and "10" join the "10" group, "20" the "20" group, "41" and "42" the "41"
        // group; any other code drops the entry from the display.
        for (int i=0; i<pmsEntry.size();i++) {
            String serviceStatus = pmsEntry.get(i).getValue("only_check_service_status");
            if (serviceStatus.equals("00")) {
                pms00Array.add(pmsEntry.get(i));
            } else if (serviceStatus.equals("10")) {
                pms10Array.add(pmsEntry.get(i));
            } else if (serviceStatus.equals("20")) {
                pms20Array.add(pmsEntry.get(i));
            } else if (serviceStatus.equals("42") || serviceStatus.equals("41")) {
                pms41Array.add(pmsEntry.get(i));
            }
        }

        //TSM Array Classify
        ArrayList<MessageCreditcardEntry> tsm00Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> tsm10Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> tsm21Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> tsm41Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> tsm51Array = new ArrayList<MessageCreditcardEntry>();
        // TSM codes map differently: "00", "10" and "11" join the "10" group, "20" the "20" group,
        // "41" and "42" the "41" group; other codes are dropped.
        for (int i=0; i<tsmEntry.size();i++) {
            String serviceStatus = tsmEntry.get(i).getValue("only_check_service_status");
            if (serviceStatus.equals("00")) {
                tsm00Array.add(tsmEntry.get(i));
            } else if (serviceStatus.equals("10")) {
                tsm10Array.add(tsmEntry.get(i));
            } else if (serviceStatus.equals("11")) {
                tsm21Array.add(tsmEntry.get(i));
            } else if (serviceStatus.equals("20")) {
                tsm41Array.add(tsmEntry.get(i));
            } else if (serviceStatus.equals("41") || serviceStatus.equals("42")) {
                tsm51Array.add(tsmEntry.get(i));
            }
        }

        //KS Array Classify
        ArrayList<MessageCreditcardEntry> ks10Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> ks20Array = new ArrayList<MessageCreditcardEntry>();
        ArrayList<MessageCreditcardEntry> ks41Array = new ArrayList<MessageCreditcardEntry>();
        // KS entries are never dropped: anything other than "10" or "20" goes to the "41" group.
        for (int i=0; i<ksEntry.size();i++) {
            String cardStatValue = ksEntry.get(i).getValue("only_check_service_status");
            if (cardStatValue.equals("10")) {
                ks10Array.add(ksEntry.get(i));
            } else if (cardStatValue.equals("20")) {
                ks20Array.add(ksEntry.get(i));
            } else {
                ks41Array.add(ksEntry.get(i));
            }
        }
        
        
        add10Entry.addAll(pms00Array);
        add10Entry.addAll(pms10Array);
        add10Entry.addAll(tsm00Array);
        add10Entry.addAll(tsm10Array);
        add10Entry.addAll(tsm21Array);
        add10Entry.addAll(ks10Array);
        for (int i=0; i<add10Entry.size();i++) {
            if (i==0) {
                add10Entry.get(i).setValue("index_value", "TRUE");
            } else {
                add10Entry.get(i).setValue("index_value", "FALSE");
            }
        }
        
        add20Entry.addAll(pms20Array);
        add20Entry.addAll(tsm41Array);
        add20Entry.addAll(ks20Array);
        for (int i=0; i<add20Entry.size();i++) {
            if (i==0) {
                add20Entry.get(i).setValue("index_value", "TRUE");
            } else {
                add20Entry.get(i).setValue("index_value", "FALSE");
            }
        }
        
        add41Entry.addAll(pms41Array);
        add41Entry.addAll(tsm51Array);
        add41Entry.addAll(ks41Array);
        for (int i=0; i<add41Entry.size();i++) {
            if (i==0) {
                add41Entry.get(i).setValue("index_value", "TRUE");
            } else {
                add41Entry.get(i).setValue("index_value", "FALSE");
            }
        }

        // Group order here, not the per-group build order above, decides what appears first; index
        // 0 is a "20" card whenever any exists, which setLayout relies on for the main-card
        // prompt.
        creditcardEntry.addAll(add20Entry);
        creditcardEntry.addAll(add10Entry);
        creditcardEntry.addAll(add41Entry);

        return creditcardEntry;
    }

    /**
     * Removes from the PMS list every entry whose service_aid equals the aid of any TSM entry, so
     * a card known to both sources is listed once, as TSM. Does nothing if either list is null or
     * empty.
     */
    private void matchAidDataRemove() {
        ArrayList<MessageCreditcardEntry> tsmEntry = getTsmBodyEntry();
        if (tsmEntry == null) { tsmEntry = new ArrayList<MessageCreditcardEntry>();}
        ArrayList<MessageCreditcardEntry> pmsEntry = getPmsBodyEntry();
        if (pmsEntry == null) { pmsEntry = new ArrayList<MessageCreditcardEntry>();}

        if (tsmEntry.isEmpty() || pmsEntry.isEmpty()) {
            return;
        }

        boolean removeCheck = false;
        for (int i=0; i<tsmEntry.size(); i++) {
            String tsmCardServiceAid = tsmEntry.get(i).getValue("service_aid");

            // Walks backwards so removing index j does not shift entries that are still to be
            // visited.
            for (int j=pmsEntry.size()-1; j>=0; j--) {
                String pmsCardServiceAid = pmsEntry.get(j).getValue("service_aid");
                if (tsmCardServiceAid.equals(pmsCardServiceAid)) {
                    pmsEntry.remove(j);
                    removeCheck = true;
                }
            }
        }
        // Stores the pruned list only when something was removed.
        if (removeCheck) {
            setPmsBodyEntry(pmsEntry);
        }
    }

    /**
     * A non-null result from requestDataBase counts as success; only then is an "issue" refresh
     * broadcast sent for the card's aid.
     */
    private void insertCardDataToDb(MessageCreditcardEntry entry) {
        if (mCommDb.requestDataBase(RequestTypeDb.insertCreditcard, entry) != null) {
            sendBroadcast(entry.getValue("service_aid"), "issue");
        }
    }

    /**
     * Same pattern as insert, broadcasting "update" after a non-null result.
     */
    private void updateCardDataToDb(MessageCreditcardEntry entry) {
        if (mCommDb.requestDataBase(RequestTypeDb.updateCreditcard, entry) != null) {
            sendBroadcast(entry.getValue("service_aid"), "update");
        }
    }

    /**
     * Reads every stored card, sets MainState "1" on the row whose aid equals mMainCreditCardAid
     * and "0" on all others, and writes the whole set back in one request; if no row matches,
     * every row ends up "0". Returns early when nothing is stored.
     */
    private void updateMainCardToDb() {
        ArrayList<HashMap<String, String>> allCardData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);
        if (allCardData == null || allCardData.size() <= 0) {
            return;
        }

        for (int i=0; i< allCardData.size();i++) {
            if (allCardData.get(i).get("service_aid").equals(mMainCreditCardAid)) {
                allCardData.get(i).put("MainState", "1");
            } else {
                allCardData.get(i).put("MainState", "0");
            }
        }

        if(mCommDb.requestDataBase(RequestTypeDb.updateCreditcardMainCard, allCardData) != null) {
            sendBroadcast(mMainCreditCardAid, "main_creditcard");
        }
    }

    /**
     * For each aid the OrderIndex is read before deleting, since the row is gone afterwards; the
     * index is then passed to updateOrderData so the payment tab order can be adjusted around the
     * removed slot. An aid without an order row is skipped and not deleted, and OrderIndex must
     * parse as an integer.
     */
    private void removeCardDataToDb(ArrayList<String> removeAids) {
        for (int i=0; i<removeAids.size(); i++) {
            //order index
            ArrayList<HashMap<String, String>> dbData = mCommDb.requestDataBase(RequestTypeDb.readMyOrder, removeAids.get(i));
            if (dbData != null && !dbData.isEmpty()) {
                int removeIndex = Integer.parseInt(dbData.get(0).get("OrderIndex"));
                if (mCommDb.requestDataBase(RequestTypeDb.deleteCreditcard, removeAids.get(i)) != null) {
                    mCommDb.updateOrderData(RequestTypeDb.readMyWalletPaymentTabList, removeAids.get(i), removeIndex, -1, -1, 1);
                    sendBroadcast(removeAids.get(i), "delete");
                }
            }
        }
    }

    /**
     * Drops matching aids from the in-memory PMS list only; the database side is handled by
     * removeCardDataToDb. The list must be non-null, which holds for its one caller.
     */
    private void removeCardDataToEntry(ArrayList<String> removeAids) {
        ArrayList<MessageCreditcardEntry> pmsCardDataEntry = getPmsBodyEntry();
        
        for (int i=0; i<removeAids.size(); i++) {
            for (int j= pmsCardDataEntry.size()-1; j>=0; j--) {
                if (pmsCardDataEntry.get(j).getValue("service_aid").equals(removeAids.get(i))) { 
                    pmsCardDataEntry.remove(j);
                }
            }
        }
        
    }
    
    /**
     * Runs two pruning passes. The TSM pass removes, from both the list and the database, an older
     * twin of a stopped card. The PMS pass drops, from the list only, a stopped card that has a
     * newer twin. Twins are aids that match except for their last four characters, which are
     * compared as numbers.
     */
    private void cancelCardDataRemove() {
        ArrayList<MessageCreditcardEntry> tsmEntry = getTsmBodyEntry();
        if (tsmEntry == null) { tsmEntry = new ArrayList<MessageCreditcardEntry>();}
        ArrayList<String> removeAids = new ArrayList<String>();

        // 1. TSM카드 완전삭제를 위해 (서비스코드 41,42)정지 상태 중복 체크함, 비교해서 나중등록된카드만 남김.(삭제안함)
        for (int i=0; i<tsmEntry.size(); i++) {
            String tsmServiceAid1 = tsmEntry.get(i).getValue("service_aid");
            String serviceStatusCode = tsmEntry.get(i).getValue("only_check_service_status");
            //서비스 코드가 41,42 일때만 비교함.
            if (serviceStatusCode.equals("41") || serviceStatusCode.equals("42")) {
                for (int j=0; j<tsmEntry.size(); j++) {
                    if (i != j) {
                        String tsmServiceAid2 = tsmEntry.get(j).getValue("service_aid");
                        
                        if (tsmServiceAid1.substring(0, tsmServiceAid1.length()-4).equals(tsmServiceAid2.substring(0, tsmServiceAid2.length()-4))) {
                            int compareA = Integer.parseInt(tsmServiceAid1.substring(tsmServiceAid1.length()-4, tsmServiceAid1.length()));
                            int compareB = Integer.parseInt(tsmServiceAid2.substring(tsmServiceAid2.length()-4, tsmServiceAid2.length()));
                            
                            if (compareA < compareB) {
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

        //중복카드가 있을 경우에만 처리
        if (!removeAids.isEmpty()) {
            //EntryList 중복된 카드 제거
            for (int i=0; i<removeAids.size(); i++) {
                for (int j=tsmEntry.size()-1; j>=0; j--) {
                    String tsmServiceAid = tsmEntry.get(j).getValue("service_aid");
                    if (tsmServiceAid.equals(removeAids.get(i))) {
                        tsmEntry.remove(j);
                    }
                }
            }
            removeCardDataToDb(removeAids);
        }
        

        // 2. PMS 부분만 분실등록한 카드 나중에 등록한카드로 바까서 보여줌.
        ArrayList<MessageCreditcardEntry> pmsCardDataEntry = getPmsBodyEntry();
        if (pmsCardDataEntry == null || pmsCardDataEntry.isEmpty()) {
            return;
        }
        
        // The list is reused for the PMS pass, so it is cleared first to avoid deleting the TSM
        // aids again.
        removeAids.clear();
        for (int i=0; i<pmsCardDataEntry.size(); i++) {
            String serviceAidA = pmsCardDataEntry.get(i).getValue("service_aid");
            for (int j=0; j<pmsCardDataEntry.size(); j++) {
                if (i != j) {
                    
                    String serviceAidB = pmsCardDataEntry.get(j).getValue("service_aid");
                    String serviceCodeB = pmsCardDataEntry.get(j).getValue("only_check_service_status");
                    
                    // B is dropped when it has the same service code and company code as A, is in
                    // state "41" or "42", shares A's aid prefix and has a smaller suffix. Example:
                    // A ...0003 in state "20" and B ...0002 in state "41" leave only A. Suffixes
                    // that are not numeric are skipped by the StringUtils.isNumber check.
                    if ( pmsCardDataEntry.get(i).getValue("service_code").equals(pmsCardDataEntry.get(j).getValue("service_code"))
                            && pmsCardDataEntry.get(i).getValue("financial_company_code").equals(pmsCardDataEntry.get(j).getValue("financial_company_code"))
                            && (serviceCodeB.equals("41")||serviceCodeB.equals("42"))
                            && serviceAidA.substring(0, serviceAidA.length()-4).equals(serviceAidB.substring(0, serviceAidB.length()-4))) {
                        if  ((StringUtils.isNumber(serviceAidA.substring(serviceAidA.length()-4, serviceAidA.length())))
                                && (StringUtils.isNumber(serviceAidB.substring(serviceAidB.length()-4, serviceAidB.length())))) {
                            int compareA = Integer.parseInt(serviceAidA.substring(serviceAidA.length()-4, serviceAidA.length()));
                            int compareB = Integer.parseInt(serviceAidB.substring(serviceAidB.length()-4, serviceAidB.length()));
                
                            if (compareA > compareB) {
                                if (!removeAids.contains(serviceAidB)) {
                                    removeAids.add(serviceAidB);
                                }
                            }
                        }
                    }
                }
            }
        }
        for (int i=0; i<removeAids.size(); i++) {
            for (int j=pmsCardDataEntry.size()-1; j>= 0; j--) {
                if (pmsCardDataEntry.get(j).getValue("service_aid").equals(removeAids.get(i))) {
                    pmsCardDataEntry.remove(j);
                }
            }
        }
    }

    /**
     * Reconciles the PMS list with stored cards. A stored row with the same aid blocks insertion
     * and triggers an update when service_status_code differs. A row with another aid but the same
     * service and company codes is queued for deletion as a replaced card. New entries are
     * inserted only in state "20", "41" or "42".
     */
    private void syncPmsDataToDbData() {
        ArrayList<MessageCreditcardEntry> pmsCardDataEntry = getPmsBodyEntry();
        responseDbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);

        // A null read skips the whole sync, unlike an empty table, which goes to the insert-only
        // branch below.
        if(responseDbData == null) {
            return;
        }
        
        if (responseDbData.size() > 0) {
            ArrayList<String> removeAids = new ArrayList<String>();
            //InsertCard or UpdataCardData or RemoveCardData
            for (int i=0; i<pmsCardDataEntry.size(); i++) {

                String serviceStatusCode = pmsCardDataEntry.get(i).getValue("only_check_service_status");
                boolean updateCheck = false;
                boolean insertCheck = true;
                for (int j=0; j<responseDbData.size(); j++) {
                    if(pmsCardDataEntry.get(i).getValue("service_aid").equals(responseDbData.get(j).get("service_aid"))) {
                        //Check DeleteForUpdate
                        insertCheck = false;
                        if (!pmsCardDataEntry.get(i).getValue("service_status_code").equals(responseDbData.get(j).get("service_status_code"))) {
                            updateCheck = true;
                        }
                    } else {
                        //serviceAid Miss Match.
                        if (pmsCardDataEntry.get(i).getValue("service_code").equals(responseDbData.get(j).get("service_code"))
                            && pmsCardDataEntry.get(i).getValue("financial_company_code").equals(responseDbData.get(j).get("financial_company_code"))) {
                            //RemoveCardDataToDb
                            removeAids.add(responseDbData.get(j).get("service_aid"));
                        }
                    }
                }
                if (insertCheck) {
                    if (serviceStatusCode.equals("20") || serviceStatusCode.equals("41") || serviceStatusCode.equals("42")) {
                        insertCardDataToDb(pmsCardDataEntry.get(i));
                    }
                } else if (updateCheck) {
                    updateCardDataToDb(pmsCardDataEntry.get(i));
                }
            }
            // Deletions run after the loop so the rows being scanned are not changed mid-scan; the
            // same aids are also dropped from the PMS list.
            if (!removeAids.isEmpty()) {
                removeCardDataToDb(removeAids);
                removeCardDataToEntry(removeAids);
            }
        } else {
            for (int i=0; i< pmsCardDataEntry.size(); i++) {
                String serviceStatusCode = pmsCardDataEntry.get(i).getValue("only_check_service_status");
                if (serviceStatusCode.equals("20") || serviceStatusCode.equals("41") || serviceStatusCode.equals("42")) {
                    insertCardDataToDb(pmsCardDataEntry.get(i));
                }
            }
        }
        
    }

    /**
     * Same reconciliation for TSM cards but without deletions; a stored row is updated when either
     * its server_type or its service_status_code differs from the entry.
     */
    private void syncTsmDataToDbData() {
        ArrayList<MessageCreditcardEntry> tsmCardDataEntry = getTsmBodyEntry();
        responseDbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);

        if(responseDbData ==null ) {
            return;
        }
        
        if (responseDbData.size() > 0) {
            //InsertCard or UpdateCardData
            for (int i=0; i<tsmCardDataEntry.size(); i++) {

                String serviceStatusCode = tsmCardDataEntry.get(i).getValue("only_check_service_status");
                String serverType = tsmCardDataEntry.get(i).getValue("creditcard_server_type");
                boolean updateCheck = false;
                boolean insertCheck = true;
                for (int j=0; j<responseDbData.size(); j++) {
                    if(tsmCardDataEntry.get(i).getValue("service_aid").equals(responseDbData.get(j).get("service_aid"))) {
                        //Check DeleteForUpdate
                        insertCheck = false;
                        if (!serverType.equals(responseDbData.get(j).get("server_type"))) {
                            updateCheck = true;
                        } else if (!tsmCardDataEntry.get(i).getValue("service_status_code").equals(responseDbData.get(j).get("service_status_code"))) {
                            updateCheck = true;
                        }
                    }
                }
                if (insertCheck) {
                    if (serviceStatusCode.equals("20") || serviceStatusCode.equals("41") || serviceStatusCode.equals("42")) {
                        insertCardDataToDb(tsmCardDataEntry.get(i));
                    }
                } else if (updateCheck) {
                    updateCardDataToDb(tsmCardDataEntry.get(i));
                }
            }
        } else {
            for (int i=0; i< tsmCardDataEntry.size(); i++) {
                String serviceStatusCode = tsmCardDataEntry.get(i).getValue("only_check_service_status");
                if (serviceStatusCode.equals("20") || serviceStatusCode.equals("41") || serviceStatusCode.equals("42")) {
                    insertCardDataToDb(tsmCardDataEntry.get(i));
                }
            }
        }
    }

    /**
     * Stores the KS applet entry from the 201 reply once: insertion happens only when the lookup
     * for its aid returns a non-null empty result. The aid is lower-cased here, matching the other
     * places that compare it with stored rows and mMainCreditCardAid.
     */
    private void syncKsDataToDbData() {
        ArrayList<HashMap<String, String>> dbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, "D41000000140103000".toLowerCase());
        if (dbData != null && dbData.isEmpty()) {
            if(mCommDb.requestDataBase(RequestTypeDb.insertCreditcard, ksAppletData) != null) {
                sendBroadcast("D41000000140103000".toLowerCase(), "issue");
            }
        }
    }

    /**
     * Always returns to the card layout with the password layout hidden; the flag chooses between
     * the list and the no-result view.
     */
    private void showCardDataLayout(boolean showStatus) {
        mymobileLayout.setVisibility(View.VISIBLE);
        creditcardPasswordLayout.setVisibility(View.GONE);

        if (showStatus) {
            noResult.setVisibility(View.GONE);
            myMobileListView.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.VISIBLE);
            myMobileListView.setVisibility(View.GONE);
        }

        // The install banner for the partner app is shown whenever requestKsCheck is false.
        if (requestKsCheck) {
            ksNonInstallLayout.setVisibility(View.GONE);
        } else {
            ksNonInstallLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the main aid is the KS applet aid, the main tag goes to the first KS entry whose
     * ks_maincard_state is "1", and the loop stops there; otherwise every entry whose aid equals
     * the main aid is tagged.
     */
    private void setCardListMainCardTag(ArrayList<MessageCreditcardEntry> creditcardEntry) {

        if(mMainCreditCardAid.equals("D41000000140103000".toLowerCase())) {
            for(int i=0; i<creditcardEntry.size(); i++) {
                if (creditcardEntry.get(i).getValue("creditcard_server_type").equals("KS")
                        && creditcardEntry.get(i).getValue("ks_maincard_state").equals("1")) {
                    //Main
                    creditcardEntry.get(i).setValue("maincard_state", "1");
                    break;
                }
            }
        } else {
            for (int i=0; i<creditcardEntry.size(); i++) {
                if (creditcardEntry.get(i).getValue("service_aid").equals(mMainCreditCardAid)) {
                    //Main
                    creditcardEntry.get(i).setValue("maincard_state", "1");
                }
            }
        }        
    }
    
    private void setLayout() {
        
        // Every source callback calls this, including error paths, so the screen is built even
        // when a source fails; until the round's fourth flag arrives this is a no-op.
        if(request201Status && requestKsStatus && requestTsmStatus && usimRequestStatus) {
            // Clearing first makes any further calls in the same round wait for a full new set of
            // four answers.
            clearRequestStatus();
            // Order matters: duplicates are pruned before the syncs so the database receives the
            // pruned lists, and the syncs run before the merge so removals are reflected in what
            // is shown.
            matchAidDataRemove();
            cancelCardDataRemove();
            if (getPmsBodyEntry() != null && !getPmsBodyEntry().isEmpty()) { syncPmsDataToDbData(); }
            if (getTsmBodyEntry() != null && !getTsmBodyEntry().isEmpty()) { syncTsmDataToDbData(); }
            if (getKsBodyEntry() != null && !getKsBodyEntry().isEmpty()) { syncKsDataToDbData(); }
            
            allCreditcardEntry = bodyDataCombine();
            if(!allCreditcardEntry.isEmpty()) {
                showCardDataLayout(true);
                // Main-card data is written only when the chip reported a main aid.
                if (!mMainCreditCardAid.isEmpty()) {
                    updateMainCardToDb();
                    setCardListMainCardTag(allCreditcardEntry);
                }
                // The adapter is filled before requestThumbnail, whose runnable reads adapter URLs
                // by position.
                mAdapter.setData(allCreditcardEntry);
                mAdapter.refreshMainCreditCardAid();
                mAdapter.notifyDataSetChanged();
                requestThumbnail(myMobileListView);

                // With no main card known and a "20" card at index 0 (the first group of the
                // merge), the user is offered to make that card main.
                if (mMainCreditCardAid.isEmpty() && mAdapter != null) {
                    if (allCreditcardEntry.get(0).getValue("only_check_service_status").equals("20")) {
                        String cardName = allCreditcardEntry.get(0).getValue("service_name");
                        Bundle bundle = new Bundle();
                        bundle.putString("cardName", cardName);
                        showPopupDialog(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI, bundle);
                    }
                }
            } else {
                showCardDataLayout(false);
            }
            // The loading indicator is closed only after a complete round.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
    
    /**
     * Setters store the reference they get; several methods change the returned lists in place, so
     * all of them share one list per source.
     */
    private void setPmsBodyEntry(ArrayList<MessageCreditcardEntry> completeMessageCreditcardEntry) {
        mBodyPmsEntry = completeMessageCreditcardEntry;
    }
    private ArrayList<MessageCreditcardEntry> getPmsBodyEntry() {
        return mBodyPmsEntry;
    }

    private void setKsBodyEntry(ArrayList<MessageCreditcardEntry> ksListBodyInfo) {
        mBodyKsEntry = ksListBodyInfo;
    }
    private ArrayList<MessageCreditcardEntry> getKsBodyEntry() {
        return mBodyKsEntry;
    }

    private void setTsmBodyEntry(ArrayList<MessageCreditcardEntry> tsmListBodyInfo) {
        mBodyTsmEntry = tsmListBodyInfo;
    }

    private ArrayList<MessageCreditcardEntry> getTsmBodyEntry() {
        return mBodyTsmEntry;
    }

    private String getClientUuid() {
        return mClientUuid;
    }
    
    /**
     * A new UUID per apply keeps each 401/420 exchange under its own client id.
     */
    public void changeClientUuid() {
        mClientUuid = Utility.createUUID();
    }
    
/* **************************** 전자지갑, 유심, KS 관련 부분 ***************************************** */
    /* chip 서비스 */
    private void requestChipData(int command, ArrayList<String> SendChipData) {
        // Command 1 reads the main card aid and has no send data; command 2 sets the main card to
        // SendChipData[0]. onChipDataCompleted branches on request.command.
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        RequestHelper.requestChipData(this, SendChipData, command, mHandler);
    }
    private void requestKS04() {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        // The wake lock taken here is released in every onKs callback.
        Utility.acquireCpuWakeLock(this);
        RequestHelper.requestKsCreditData(getString(R.string.request_KS04), null, this, mHandler);
    }
    private void requestKS02(String serviceAid) {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        Utility.acquireCpuWakeLock(this);
        HashMap<String, String> requestData = new HashMap<String, String>();
        // Called from the main-card switch with the first list item's aid as cardUniqKey.
        requestData.put("cardUniqKey", serviceAid);
        requestData.put("reqClss", "1");
        RequestHelper.requestKsCreditData(getString(R.string.request_KS02), requestData, this, mHandler);
    }
    private void requestTsmWalletServiceListMessage() {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("partnerCode", "0000");
        requestProperty.put("serviceType", "01");
        requestProperty.put("serviceStatus", "00");
        // Test services are included only for the beta product, the same flag that selects the
        // B-prefixed message numbers.
        requestProperty.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");
        RequestHelper.requestTsm("serviceList", requestProperty, this, mHandler);
    }
    private void requestTsmIssueAppletMessage(String serviceAid) {
        // Marks an apply in progress so onPause can abort it; the progress text is applied by
        // onPrepareDialog from this bundle.
        mCheckApply = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.mobile_credit_card_apply));
        bundle.putString("content", getString(R.string.progress_dialog_apply_card_body));
        showDialog(DIALOG_PROGRESS, bundle);
        
        Utility.acquireCpuWakeLock(this);
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        // The TSM request takes the aid in upper case, while stored aids are compared in lower
        // case elsewhere.
        requestProperty.put("aid", serviceAid.toUpperCase());
        RequestHelper.requestTsm("issueApplet", requestProperty, this, mHandler);
    }
    private void requestTsmWalletSpInfo(String partnerCode) {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        // Callers pass the card's financial_company_code as the partner code.
        requestProperty.put("partnerCode", partnerCode);
        RequestHelper.requestTsm("spInfomation", requestProperty, this, mHandler);
    }

    private void requestTsmIsMnoUser(String birthAndGender) {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("birthAndGender", birthAndGender);
        // ci is sent as the literal text "null", not as an absent value.
        requestProperty.put("ci", "null");

        RequestHelper.requestTsm("isMnoUser", requestProperty, this, mHandler);
    }
    
    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {
        int command = request.command;
        // Any chip answer raises the chip flag, but only command 1 takes part in the list round
        // and calls setLayout.
        usimRequestStatus = true;
        if (command == 1) {
            if (ReceiveChipData != null && ReceiveChipData.size() > 0) {
                // The main aid is taken only for result "9000" with non-empty data; otherwise it
                // stays empty and setLayout may offer the first card as main.
                if (ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")
                        && !ReceiveChipData.get(0).getValue("chip_response_data").equals("")) {
                    mMainCreditCardAid = ReceiveChipData.get(0).getValue("chip_response_data");
                }
            }           
            setLayout();
        } else if (command == 2) {
            // 유심 setMainCard
            if (ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")) {
                ArrayList<String> requestData = request.getChipData();
                String requestAid = "";
                if (requestData != null && !requestData.isEmpty()) {
                    requestAid = requestData.get(0);
                }
                mMainCreditCardAid = requestAid;
                //KS main Card
                if (requestAid.equals("D41000000140103000".toLowerCase())) {
                    requestKS02(mAdapter.getItem(0).getValue("service_aid"));
                } else {
                   // Same MainState pass as updateMainCardToDb, but keyed on the aid just set on
                   // the chip.
                   ArrayList<HashMap<String, String>> dbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);
                    if (dbData != null && dbData.size() > 0) {
                        for (int i=0; i<dbData.size(); i++) {
                            if (dbData.get(i).get("service_aid").equals(requestAid)) {
                                dbData.get(i).put("MainState", "1");
                            } else {
                                dbData.get(i).put("MainState", "0");
                            }
                        }
                        if (mCommDb.requestDataBase(RequestTypeDb.updateCreditcardMainCard, dbData) != null) {
                            sendBroadcast(requestAid, "main_creditcard");
                        }
                    }
                    mAdapter.refreshMainCreditCardAid();
                    mAdapter.notifyDataSetChanged();
                    Utility.showToast(this, getResources().getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                // The failure toast shows the result code, or the response data when the code is
                // empty.
                if (ReceiveChipData.get(0).getValue("chip_result_code").isEmpty()) {
                    Utility.showToast(this, getResources().getString(R.string.card_main_card_setting_fail) + " ("
                            + ReceiveChipData.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
                } else {
                    Utility.showToast(this, getResources().getString(R.string.card_main_card_setting_fail) + " ("
                            + ReceiveChipData.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
                }               
            }
        }
    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // A failed chip read still raises its flag so the list builds without a main card.
        usimRequestStatus = true;
        setLayout();
        Log.d("CHECKS", "[CHECKS] onChipFAIL() command : "+request.command);
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        if (worker instanceof Message201Worker) {
            // Without a KS request in flight, the 201 answer also stands in for the KS flag.
            if (!requestKsCheck) {
                requestKsStatus = true;
            }
            request201Status = true;

            boolean requestCheck = false;
            ArrayList<MessageCreditcardEntry> headerEntry = ((Message201Worker) worker).getShowingAds();
            ArrayList<MessageCreditcardEntry> body201Entry = ((Message201Worker) worker).getBodyInfo();
            // "0000" in the header is the success code for 201 and the other numbered messages.
            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                ArrayList<MessageCreditcardEntry> imageEntry = new ArrayList<MessageCreditcardEntry>();

                if (body201Entry.size() > 0) {
                    ArrayList<MessageCreditcardEntry> data201Entry = new ArrayList<MessageCreditcardEntry>();
                    for(MessageCreditcardEntry entry : body201Entry) {
                       // The KS applet entry is set aside for syncKsDataToDbData rather than
                       // listed, and company "032" entries with the two given service codes are
                       // never listed.
                       if (entry.getValue("service_aid").toUpperCase().equals("D41000000140103000")) {
                            //KS항목
                            ksAppletData = entry;
                           continue;
                        } else if (entry.getValue("financial_company_code").equals("032")
                                && (entry.getValue("service_code").equals("20009506") || entry.getValue("service_code").equals("21009606"))) {
                            // 해당 카드사/서비스 코드는 목록에서 제외함.
                            continue;
                        }
                        // The default thumbnail name is company code, underscore, service code and
                        // ".png"; when the cache has no path for that name the entry is queued for
                        // a 520 image request.
                        entry.setValue("thumbnail_path", entry.getValue("financial_company_code")+"_"+entry.getValue("service_code")+".png");
                        entry.setValue("card_type", "PMS");
                        String url = entry.getValue("financial_company_code")+"_"+entry.getValue("service_code")+".png";
                        String path = getThumbnailPath(url);
                        if (path == null || path.isEmpty()) {
                            requestCheck = true;
                            imageEntry.add(entry);
                        }
                        data201Entry.add(entry);
                    }
                    setPmsBodyEntry(data201Entry);
                    // When images are missing, setLayout waits for the 520 reply instead of
                    // running below.
                    if (requestCheck) {
                        request520Message(imageEntry);
                    }
                } else {
                    setLayout();
                }
            } else {
                // On a 201 error the PMS list becomes null, which the merge treats as empty.
                setPmsBodyEntry(null);
                //Error 
                Utility.showToast(this, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code")+ "]", Toast.LENGTH_SHORT);
            }
            showCurruntPage(curruntPage);
            if (!requestCheck) {
                setLayout();
            }
        } else if (worker instanceof Message520Worker) {
            ArrayList<Message520Entry> headerEntry = ((Message520Worker) worker).getShowingAds();
            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                ArrayList<Message520Entry> message520Entry = ((Message520Worker) worker).getBodyInfo();
                ArrayList<MessageCreditcardEntry> allEntry =getPmsBodyEntry();
                
                for(int i=0; i<message520Entry.size(); i++) {
                    Message520Entry entry = message520Entry.get(i);
                    for(int j=0; j<allEntry.size(); j++) {
                        // Every PMS entry with the same company and service code gets the image
                        // file name from the reply, then the round is completed with setLayout. On
                        // an error code only a toast is shown.
                        if (entry.getValue("financial_company_code").equals(allEntry.get(j).getValue("financial_company_code"))
                                && entry.getValue("service_code").equals(allEntry.get(j).getValue("service_code"))) {
                            allEntry.get(j).setValue("thumbnail_path", entry.getValue("image_filename"));
                        }
                    }
                }
                setPmsBodyEntry(allEntry);
                setLayout();
            } else {
                Utility.showToast(this, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
            }
        } else if (worker instanceof Message400Worker) {
            ArrayList<Message400Entry> headerEntry = ((Message400Worker) worker).getShowingAds();
            ArrayList<Message400Entry> Body400Info = ((Message400Worker) worker).getBodyInfo();

            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                // Any tag other than "0" ends the apply progress; tag "0" keeps the dialog open
                // because the exchange continues through a 420 message.
                if (!Body400Info.get(0).getValue("tag").equals("0")) {
                    dismissDialog(DIALOG_PROGRESS);
                    mCheckApply = false;
                }
                // Tags "0" and "3" are answered with a 420 message (request420Message maps "3" to
                // tag "2"); tag "1" means the applet is in place, so the wake lock is released and
                // the completion dialog asks whether to open the partner app.
                if (Body400Info.get(0).getValue("tag").equals("0") || Body400Info.get(0).getValue("tag").equals("3")) {
                    // 420프로토콜 전송(KSAgent 요청을 응답응 서버에게 하는 프로토콜)
                    request420Message(Body400Info, headerEntry);
                } else if (Body400Info.get(0).getValue("tag").equals("1")) {
                    // 신청완료(2)
                    mApplyServiceAID = Body400Info.get(0).getValue("service_aid");
                    Utility.releaseCpuLock();
                    showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
                }
            } else {
                dismissDialog(DIALOG_PROGRESS);
                mCheckApply = false;
                Utility.releaseCpuLock();
                //Error
                Utility.showToast(this, headerEntry.get(0).getValue("error_message")+ " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
            }
        } else if (worker instanceof Message530Worker) {
            ArrayList<Message530Entry> headerEntry = ((Message530Worker) worker).getShowingAds();
            body530Entry = ((Message530Worker) worker).getBodyInfo();

            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                // Only the first body entry's package is checked; the body is kept for the install
                // dialog.
                packageCheck(body530Entry.get(0).getValue("package_name"));
            } else {
                //Error Toast
                Utility.showToast(this, headerEntry.get(0).getValue("error_message")+ " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof Message811Worker) {
            ArrayList<Message811Entry> headerEntry = ((Message811Worker) worker).getShowingAds();
            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                ArrayList<Message811Entry> body811Entry = ((Message811Worker) worker).getBodyInfo();
                // Package data is copied into the tapped card when present, and the apply dialog
                // is shown either way.
                if (body811Entry != null && !body811Entry.isEmpty()) {
                    requestCreditcardEntry.setValue("package_url", body811Entry.get(0).getValue("package_url"));
                    requestCreditcardEntry.setValue("package_name", body811Entry.get(0).getValue("package_name"));
                    requestCreditcardEntry.setValue("package_regi_location", body811Entry.get(0).getValue("package_regi_location"));
                    requestCreditcardEntry.setValue("customer_center", body811Entry.get(0).getValue("customer_center"));
                }
                showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
            } else {
                //Error Toast
                Utility.showToast(this, headerEntry.get(0).getValue("error_message")+ " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which leads to
     * the install dialog. An installed package without a launch intent leads to nothing. On launch
     * the wallet is closed through IntroActivity.UsimWalletFinish.
     */
    private void packageCheck(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // The partner app receives a fixed caller and action plus the issued card's aid.
                intent.putExtra("caller", "com.priralio.usimsvcm");          //입력값은 고정
                intent.putExtra("action", "credit_card_request");           //입력값은 고정
                intent.putExtra("aid_code", mApplyServiceAID);              //카드의 AID 코드값
                startActivity(intent);
                IntroActivity.UsimWalletFinish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            showPopupDialog(DIALOG_TYPE_PARTNER_APP_INSTALL, null);
        }
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // A 400 parse error ends the apply: wake lock released and progress closed.
        if (worker instanceof Message400Worker ) {
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
            Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
        } else {
            if (worker instanceof Message201Worker) {
                request201Status = true;
            }
            // For other messages, KS04 is sent again once while requestKsCheck is still set, and
            // the flag is cleared so a second parse error does not repeat it; otherwise the KS
            // flag is raised and the round checked.
            if (requestKsCheck) {
                requestKS04();
                requestKsCheck = false;
            } else {
                requestKsStatus = true;
                setLayout();
            }
            Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // A network failure on 201 still raises the PMS flag (and the KS flag when no KS request
        // is pending) so the list can be built from the other sources.
        if (worker instanceof Message201Worker) {
            if (!requestKsCheck) {
                requestKsStatus = true;
            }
            request201Status = true;
            setLayout();
        } else if (worker instanceof Message400Worker) {
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
        }

        Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();

        // Same KS04 retry rule as onParsingException, followed by the PMS flag and a round check.
        if (worker instanceof Message201Worker ) {
            if (requestKsCheck) {
                requestKS04();
                requestKsCheck = false;
            } else {
                requestKsStatus = true;
                setLayout();
            }
            request201Status = true;
            setLayout();
        } else if (worker instanceof Message400Worker) {
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
            Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
        
        // A blocked network is handled like a network failure: 201 raises its flags, 400 ends the
        // apply.
        if (worker instanceof Message201Worker ) {
            if (!requestKsCheck) {
                requestKsStatus = true;
            }
            request201Status = true;
            setLayout();
        } else if (worker instanceof Message400Worker) {
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
        }
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // The dialog is shown under the tag "sessionExpiredDialog", which onDialogBtnClick maps to
        // restart or exit.
        CustomDialog sessionExpiredDialog = new CustomDialog();
        sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100,
                getString(R.string.finish), getString(R.string.confirm));
        sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
        sessionExpiredDialog.setBtnListener(this);
    }

    @Override
    public void onKsDataCompleted(AbstractContentListWorker worker, KsCreditRequest request) {
        // Releases the wake lock taken by requestKS04 or requestKS02, whatever the reply holds.
        Utility.releaseCpuLock();
        
        if (worker instanceof KsCreditWorker) {
            ArrayList<MessageCreditcardEntry> headerEntry = (ArrayList<MessageCreditcardEntry>)((KsCreditWorker) worker).getShowingAds();
            // An empty header returns before any flag is touched, so no list rebuild happens for
            // that reply.
            if (headerEntry == null  || headerEntry.isEmpty()) {
                return;
            }

            String responseCode = headerEntry.get(0).getValue("response_code");
            // Both "00000" and "FE0000000" count as success for KS replies.
            if (responseCode.equals("00000") || responseCode.equals("FE0000000") ) {
                if (headerEntry.get(0).getValue("message_code").equals(this.getString(R.string.request_KS04))) {
                    requestKsStatus = true;
                    // KS04 stores the KS card list and completes its part of the round.
                    mBodyKsEntry = (ArrayList<MessageCreditcardEntry>) ((KsCreditWorker) worker).getBodyInfo();
                    setKsBodyEntry(mBodyKsEntry);
                    setLayout();
                } else if (headerEntry.get(0).getValue("message_code").equals(this.getString(R.string.request_KS02))) {
                    // KS02 finishes a main-card switch to the KS applet: the applet row gets
                    // MainState "1" and every other row "0".
                    ArrayList<HashMap<String, String>> dbData = mCommDb.requestDataBase(RequestTypeDb.readCreditcard, null);

                    String ksAppletAid = "D41000000140103000".toLowerCase();
                    int i;
                    if (dbData != null && dbData.size() > 0) {
                        for (i=0; i<dbData.size(); i++) {
                            if (dbData.get(i).get("service_aid").equals(ksAppletAid)) {
                                dbData.get(i).put("MainState", "1");
                            } else {
                                dbData.get(i).put("MainState", "0");
                            }
                        }
                        if (mCommDb.requestDataBase(RequestTypeDb.updateCreditcardMainCard, dbData) != null) {
                            sendBroadcast(ksAppletAid, "main_creditcard");
                        }
                    }
                    
                    ArrayList<MessageCreditcardEntry> entry = mAdapter.getAllEntry();
                    // In the list, ks_maincard_state "1" goes to the entry whose aid equals the
                    // first adapter item's, the one sent as cardUniqKey, and "0" to every other
                    // entry.
                    if(mAdapter.getCount() > 0) {
                        String serviceAid = mAdapter.getItem(0).getValue("service_aid");
                        for(i=0; i<entry.size(); i++) {
                            if(entry.get(i).getValue("service_aid").equals(serviceAid)) {
                                entry.get(i).setValue("ks_maincard_state", "1");
                            } else {
                                entry.get(i).setValue("ks_maincard_state", "0");
                            }
                        }
                    }
                    
                    mAdapter.refreshMainCreditCardAid();
                    mAdapter.setData(entry);
                    mAdapter.notifyDataSetChanged();
                    Utility.showToast(this, getResources().getString(R.string.card_main_card_setting_success), Toast.LENGTH_SHORT);
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                // An error code raises the KS flag with a null KS list, so the screen still builds
                // from the other sources.
                requestKsStatus = true;
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, headerEntry.get(0).getValue("error_message")+ " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
                setKsBodyEntry(null);
                setLayout();
            }
        }
    }

    @Override
    public void onKsDataFailed(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        // Raises the KS flag before reading the header, so the list is built even when no message
        // can be shown.
        requestKsStatus = true;
        setLayout();
        
        ArrayList<PmsEntryBase> headerEntry = (ArrayList<PmsEntryBase>) ((KsCreditWorker) worker).getShowingAds();
        if (headerEntry == null || headerEntry.isEmpty()) {
            return;
        }

        String message = headerEntry.get(0).getValue("error_message");
        // Without an error message, a generic KS text plus the response code is shown.
        if (message == null || message.isEmpty()) {
            message = getString(R.string.ks_credit_error) + " ["+ headerEntry.get(0).getValue("response_code") + "]";
        }
        
        Utility.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onKsDataParsingException(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        requestKsStatus = true;
        setLayout();
        Utility.showToast(this, getString(R.string.ks_parse_error), Toast.LENGTH_SHORT);
    }
    @Override
    public void onKsDataTimeout(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        requestKsStatus = true;
        setLayout();
        Utility.showToast(this, getString(R.string.ks_timeout_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onKsDataCanceled(AbstractContentListWorker worker, KsCreditRequest request) {
        Utility.releaseCpuLock();
        requestKsStatus = true;
        setLayout();
    }

    @Override
    public void onKsNotInstalled(AbstractContentListWorker worker, KsCreditRequest request) {
        // Opens the store for the partner package; no status flag is raised here.
        Utility.releaseCpuLock();
        Utility.installPlaystore(this, getString(R.string.bc_package_name));
    }

/* **************************** User password 관련 부분 ***************************************** */

    public void showCurruntPage(int pageType) {
        // The old page is saved first, but any password page resets beforePage to the main page so
        // back from there returns to the list.
        beforePage = curruntPage;
        switch(pageType) {
            case PAGE_CREDITCARD_MAIN: {
                mymobileLayout.setVisibility(View.VISIBLE);
                titleTextview.setText(getString(R.string.mymobilecard_title));
                creditcardPasswordLayout.setVisibility(View.GONE);
            }
            break;
            case PAGE_CREDITCARD_PEOPLE_NUM_CHECK:
            case PAGE_CREDITCARD_PASSWORD_CHECK:
            case PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST:
            case PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND: {
                beforePage = PAGE_CREDITCARD_MAIN;
                mymobileLayout.setVisibility(View.GONE);
                creditcardPasswordLayout.setVisibility(View.VISIBLE);
                passwordEditText.setText("");
                passwordEditText.requestFocus();
                // The people-number page allows 13 characters and uses peopleNumWatcher; every
                // other password page allows 6 and uses passwordInputWatcher. Both watchers are
                // removed before one is added, so repeated calls never register a watcher twice.
                if (pageType == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
                    mFilters[0] = new InputFilter.LengthFilter(13);
                    titleTextview.setText(getString(R.string.user_reg));
                    passwordEditText.setHint(getString(R.string.people_num_enter));
                    passwordEditText.setFilters(mFilters);
                    passwordEditText.removeTextChangedListener(peopleNumWatcher);
                    passwordEditText.removeTextChangedListener(passwordInputWatcher);
                    passwordEditText.addTextChangedListener(peopleNumWatcher);
                    passwordTextView1.setText(R.string.creditcard_password_people_number_setting_noti_top);
                    passwordTextView1.setVisibility(View.VISIBLE);
                    passwordTextView2.setVisibility(View.GONE);
                } else {
                    mFilters[0] = new InputFilter.LengthFilter(6);
                    passwordEditText.setHint(getString(R.string.input_number));
                    passwordEditText.setFilters(mFilters);
                    passwordEditText.removeTextChangedListener(peopleNumWatcher);
                    passwordEditText.removeTextChangedListener(passwordInputWatcher);
                    passwordEditText.addTextChangedListener(passwordInputWatcher);
                    // Reset pages and the check page differ only in title and the two notice
                    // texts.
                    if (pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST) {
                        titleTextview.setText(getString(R.string.password_check));
                        passwordTextView1.setText(R.string.creditcard_password_resetting_noti_top_first);
                        passwordTextView1.setVisibility(View.VISIBLE);
                        passwordTextView2.setVisibility(View.GONE);
                    } else if (pageType == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND) {
                        titleTextview.setText(getString(R.string.password_check));
                        passwordTextView1.setText(R.string.creditcard_password_resetting_noti_top_second);
                        passwordTextView1.setVisibility(View.VISIBLE);
                        passwordTextView2.setVisibility(View.GONE);
                    } else {
                        titleTextview.setText(getString(R.string.password_check));
                        passwordTextView1.setText(R.string.creditcard_password_check_noti_top);
                        passwordTextView2.setText(R.string.creditcard_password_check_noti_bottom);
                        passwordTextView1.setVisibility(View.VISIBLE);
                        passwordTextView2.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
        }
        // curruntPage is updated last, after the field was cleared and refocused.
        curruntPage = pageType;
    }

    /**
     * Rejects an empty entry, one shorter than six characters, or one Utility.inputKeyCheck flags,
     * each with its own toast and a refocus; the length filter already caps input at six.
     */
    private boolean checkInputPassword(String pass) {
        boolean result = false;
        if (pass.equals("")) {
            Utility.showToast(this, getResources().getString(R.string.password_num_enter), Toast.LENGTH_SHORT);
            passwordEditText.requestFocus();
        } else if (pass.length() < 6) {
            Utility.showToast(this, getResources().getString(R.string.password_num_check_6mun), Toast.LENGTH_SHORT);
            passwordEditText.requestFocus();
        } else if (Utility.inputKeyCheck(pass)) {
            Utility.showToast(this, getResources().getString(R.string.password_reg_impossible), Toast.LENGTH_SHORT);
            passwordEditText.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Stores the failure count plus one and escalates by it: 1 or 2 show a toast, 3 or 4 a dialog,
     * 5 and above the lockout dialog. Example: a stored count of 2 becomes 3 and shows the
     * FAIL_3_4 dialog.
     */
    private void failPasswordCheck(int count) {
        int pCount = count + 1;
        mCommDb.setUserPCountValue(pCount);

        if (pCount < 5) {
            if (pCount > 2) {
                showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_3_4, null);
            } else {
                Utility.showToast(this, getResources().getString(R.string.password_num_error_count_1_2), Toast.LENGTH_SHORT);
            }
        } else {
            showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
        }
    }

    private void passwordConfirmButtonClick() {
        if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
            String peopleNum = passwordEditText.getText().toString();
            // Only the first seven characters of the number are sent as birthAndGender.
            if (peopleNum.length() > 6) { peopleNum = peopleNum.substring(0,7); }
            requestTsmIsMnoUser(peopleNum);
        } else if (curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST) {
            mChangePData = passwordEditText.getText().toString();
            showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND);
        } else if (curruntPage == PAGE_CREDITCARD_PASSWORD_RESETTING_SECOND) {
            // A match resets the failure count, empties the password table and stores the
            // Utility.codecSha512 value of the new password; a mismatch restarts from the first
            // entry.
            if (mChangePData.equals(passwordEditText.getText().toString())) {
                keyboardHidden();
                mCommDb.setUserPCountValue(0);
                mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
                mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
                Utility.showToast(this, getResources().getString(R.string.user_password_setting), Toast.LENGTH_SHORT);
                showCurruntPage(PAGE_CREDITCARD_MAIN);
            } else {
                Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
                passwordEditText.setText("");
                showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST);
            }
        } else {
            // At five or more failures the check is refused outright and the lockout dialog offers
            // the people-number route instead.
            if (mCommDb.getUserPCountValue() >= 5) {
                showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
                return;
            }
            // check password
            ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);

            // The stored value is compared with Utility.codecSha512 of the input; success resets
            // the count and continues the apply for the tapped card.
            if (pass != null && pass.size() > 0 && pass.get(0).get("UserPass").equals(Utility.codecSha512(passwordEditText.getText().toString()))) {
                keyboardHidden();
                mCommDb.setUserPCountValue(0);
                String serverType = requestCreditcardEntry.getValue("creditcard_server_type");
                applyCreditCard(serverType);
                showCurruntPage(PAGE_CREDITCARD_MAIN);
            } else {
                failPasswordCheck(mCommDb.getUserPCountValue());
            }
        }
    }
/* **************************** 각종 이벤트 Action  ***************************************** */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive while the list scrolls are ignored.
        if (!listScrollState) {
            //리스트를 눌렀을때의 처리
            MessageCreditcardEntry entry = mAdapter.getItem(position);
            // The first tap on a "20" card while the first-enter flag is set asks about password
            // setup first, passing the position through the dialog bundle.
            if (mCommDb.getCreditcardFirstEnter() && entry.getValue("only_check_service_status").equals("20")) {
                Bundle bundle = new Bundle();
                bundle.putString("position", Integer.toString(position));
                showPopupDialog(DIALOG_TYPE_PASSWORD_FIRST_SET, bundle);
            } else {
                Intent intent = new Intent(this, CreditcardDetailActivity.class);
                String serverType = entry.getValue("creditcard_server_type");
                // PMS cards add their service code, TSM cards their aid, and KS cards travel whole
                // as a ParcelableObject; the common extras below then set service_name and
                // service_aid for every type.
                if (serverType.equals("PMS")) {
                    intent.putExtra("service_name", entry.getValue("service_name"));
                    intent.putExtra("financial_company_code", entry.getValue("financial_company_code"));
                    intent.putExtra("service_code", entry.getValue("service_code"));
                } else if (serverType.equals("TSM")) {
                    intent.putExtra("service_name", entry.getValue("service_name"));
                    intent.putExtra("financial_company_code", entry.getValue("financial_company_code"));
                    intent.putExtra("service_aid", entry.getValue("service_aid"));
                } else {
                    ParcelableObject parcel = new ParcelableObject(mAdapter.getItem(position));
                    intent.putExtra("ksData", parcel);
                }
                intent.putExtra("service_name", entry.getValue("service_name"));
                intent.putExtra("service_aid", entry.getValue("service_aid"));
                intent.putExtra("company_code", entry.getValue("financial_company_code"));
                intent.putExtra("status_code", entry.getValue("service_status_code"));
                intent.putExtra("only_check_service_status", entry.getValue("only_check_service_status"));
                intent.putExtra("creditcard_server_type", serverType);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked, int listPositon, ArrayList data) {
        if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FIRST_SET)) {
            // Button 1 opens the detail page with pageType 0 and the password check off; button 2
            // opens it with pageType 5 and the check on. Both clear the first-enter flag, so the
            // prompt is not shown again.
            if (tag == 1 || tag == 2) {
                // The position comes back from the bundle given to showPopupDialog, so the adapter
                // must not have changed in between.
                MessageCreditcardEntry entry = mAdapter.getItem(Integer.parseInt(customDialog.getSimpleData().getString("position")));
                Intent intent = new Intent(this, CreditcardDetailActivity.class);
                String serverType = entry.getValue("creditcard_server_type");
                if (serverType.equals("PMS")) {
                    intent.putExtra("service_name", entry.getValue("service_name"));
                    intent.putExtra("financial_company_code", entry.getValue("financial_company_code"));
                    intent.putExtra("service_code", entry.getValue("service_code"));
                } else if (serverType.equals("TSM")) {
                    intent.putExtra("service_name", entry.getValue("service_name"));
                    intent.putExtra("financial_company_code", entry.getValue("financial_company_code"));
                    intent.putExtra("service_aid", entry.getValue("service_aid"));
                } else {
                    ParcelableObject parcel = new ParcelableObject(entry);
                    intent.putExtra("ksData", parcel);
                }
                if (tag == 1) {
                    intent.putExtra("pageType", 0);
                    mCommDb.setCreditcardPassCheck(false);
                } else {
                    intent.putExtra("pageType", 5);
                    mCommDb.setCreditcardPassCheck(true);
                }
                intent.putExtra("service_name", entry.getValue("service_name"));
                intent.putExtra("service_aid", entry.getValue("service_aid"));
                intent.putExtra("company_code", entry.getValue("financial_company_code"));
                intent.putExtra("status_code", entry.getValue("service_status_code"));
                intent.putExtra("creditcard_server_type", serverType);
                intent.putExtra("only_check_service_status", entry.getValue("only_check_service_status"));
                mCommDb.setCreditcardFirstEnter(false);
                startActivity(intent);
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
            // 확인 버튼만 있으므로 다이얼로그만 닫음.
        } else if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
            // From the lockout dialog, confirm leads to the people-number page used to reset the
            // password.
            if (tag == 1) {
                showCurruntPage(PAGE_CREDITCARD_PEOPLE_NUM_CHECK);
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_CARD_APPLY_NOTI)) {
            // 유심, PMS 카드발급 
            if (tag == 1) {
                String tel;
                //KS 전용 전화번호 일때 (KS 카드사 전용 번호로 하드코딩으로 함.)
                if (requestCreditcardEntry.getValue("creditcard_server_type").equals("KS")) {
                    tel = KS_BC_CARD_CALL_NUMBER;
                } else {
                    tel = requestCreditcardEntry.getValue("customer_center");
                }
                Uri telUri = Uri.parse("tel:"+tel);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(callIntent);
                
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
            // 6. Applet 설치완료. Wallet서버로 부터 카드 발급완료 통보
            if (tag == 2) {
                //KS일땐 이게 타지 않음...
                if (mApplyServerType.equals("PMS")) {
                    request530Message();
                } else if (mApplyServerType.equals("TSM")) {
                    String packageName = requestCreditcardEntry.getValue("pkgName");
                    packageCheck(packageName);
                }
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {
            // install packaege
            if (tag == 2) {
                String packageName ="";
                String packageLocation = "";
                String packageUrl = "";
                // PMS takes package data from the last 530 reply, TSM from the tapped card entry.
                if (mApplyServerType.equals("PMS")) {
                    packageName = body530Entry.get(0).getValue("package_name");
                    packageLocation = body530Entry.get(0).getValue("package_regi_location");
                    packageUrl = body530Entry.get(0).getValue("package_url");
                } else if (mApplyServerType.equals("TSM")) {
                    packageName = requestCreditcardEntry.getValue("pkgName");
                    packageLocation = requestCreditcardEntry.getValue("pkgLocation");
                    packageUrl = requestCreditcardEntry.getValue("pkgUrl");
                }
                
                // Location "A" opens the platform store details page, "O" goes through
                // Utility.appstoreLink, and "U" opens the given link, refusing an empty one with a
                // toast.
                if (packageLocation.equals("A")) { //Android
                    Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                    String strData = String.format("market://details?id=%s", packageName);
                    marketLaunch.setData(Uri.parse(strData));
                    startActivity(marketLaunch);
                } else if (packageLocation.equals("O")) { //OneStore
                    Utility.appstoreLink(this, packageUrl, 3, Utility.marketVersionCheck(this));
                } else if (packageLocation.equals("U")) { // Other Link
                    Uri goUri = Uri.parse(packageUrl);
                    if (goUri.toString().equals("")) {
                        Utility.showToast(this, "LINK IS NULL(server check)", Toast.LENGTH_SHORT);
                        // This return is the only path that leaves the dialog undismissed.
                        return;
                    }
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, goUri);
                    startActivity(viewIntent);
                }
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI)) {
            // 첫 폰에 카드한개등록인 경우 등록한 카드 Main으로

            String serviceAid ="";
            // Any button sets the first list item as main through chip command 2; a KS item is set
            // by the applet aid instead of its own aid.
            if(mAdapter.getItem(0).getValue("creditcard_server_type").equals("KS")) {
                serviceAid = "D41000000140103000".toLowerCase();
            } else {
                serviceAid = mAdapter.getItem(0).getValue("service_aid");
            }

            ArrayList<String> chipData = new ArrayList<String>();
            chipData.add(serviceAid);
            requestChipData(2, chipData);
        } else if (customDialog.getTag().equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
            // 발급전 보안성 동의문구
            if (tag == 2) {
                // Consent is remembered, then the same password gate as onSubBtnInItemClick
                // applies: the check page below five failures, the people-number page otherwise,
                // or a direct apply when the password check is off.
                mCommDb.setSecurityNotiCheck(true);
                if(mCommDb.getCreditcardPassCheck()) {
                    if (mCommDb.getUserPCountValue() < 5) { //PASSWORD FAIL COUNT CHECK
                        curruntPage = PAGE_CREDITCARD_PASSWORD_CHECK;
                    } else {
                        curruntPage = PAGE_CREDITCARD_PEOPLE_NUM_CHECK;
                    }
                    showCurruntPage(curruntPage);
                } else {
                    String serverType = requestCreditcardEntry.getValue("creditcard_server_type");
                    applyCreditCard(serverType);
                }
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_KS_CARD_DOWN_NOTI)) {
            // install KS앱
            if (tag == 2) {
                Utility.installPlaystore(this, getString(R.string.bc_package_name));
            }
        } else if (customDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
            // TSM Proxy 설치 페이지로 이동
            if (tag == 2) {
                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
            }
            // The activity finishes whichever button was pressed.
            finish();
        } else if (customDialog.getTag().equals("sessionExpiredDialog")) {
            // Button 2 restarts through a broadcast; button 1 or tag 100 closes the wallet.
            if (tag == 2) {
                // ReStart Activity
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (tag == 1 || tag == 100) {
                // 앱 종료
                IntroActivity.UsimWalletFinish();
            }
        }
        // Every branch ends by dismissing the dialog.
        customDialog.dismiss();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging block item taps until the list is idle again.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            listScrollState = true;
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            listScrollState = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

/* **************************** 기타부분 (pms, tsm, ks 공통)  ***************************************** */
    private void request201Message() {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        // Beta devices send the B-prefixed message number, others the 0-prefixed one.
        if (mCommDb.getBetaProduct()) {
            MessageBody.setValue("message_number", "B201");
        } else {
            MessageBody.setValue("message_number", "0201");
        }
        MessageBody.setValue("uicc_id", mCommDb.getUiccId());
        MessageBody.setValue("service_kind", "01");
        SendMessageBodyInfo.add(MessageBody);
        // The list keeps the reference, so clearing the field does not affect the queued body.
        MessageBody = null;
        RequestHelper.request201Message(this, SendMessageBodyInfo, mHandler);
    }

    public void request811Message(String financialCompanyCode, String serviceCode) {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        if (mCommDb.getBetaProduct()) {
            MessageBody.setValue("message_number", "B811");
        } else {
            MessageBody.setValue("message_number", "0811");
        }
        MessageBody.setValue("uicc_id", mCommDb.getUiccId());
        MessageBody.setValue("service_kind", "01");
        MessageBody.setValue("financial_company_code", financialCompanyCode);
        MessageBody.setValue("request_image_size", "02");
        MessageBody.setValue("service_code", serviceCode);

        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request811Message(this, SendMessageBodyInfo, mHandler);
    }

    /**
     * Starts a PMS apply: shows the apply progress dialog, remembers the company and service codes
     * for the later 530 message, holds a wake lock and sends the device, chip and client-uuid data
     * in a 401 message.
     */
    public void request401Message(MessageCreditcardEntry entry) {
        mCheckApply = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.mobile_credit_card_apply));
        bundle.putString("content", getString(R.string.progress_dialog_apply_card_body));
        showDialog(DIALOG_PROGRESS, bundle);

        mCompanyCode = entry.getValue("financial_company_code");
        mServiceCode = entry.getValue("service_code");
        Utility.acquireCpuWakeLock(this);
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        MessageBody.setValue("message_number", "0401");
        MessageBody.setValue("uicc_id", mCommDb.getUiccId());
        MessageBody.setValue("financial_company_code", mCompanyCode);
        MessageBody.setValue("service_code", mServiceCode);
        MessageBody.setValue("combination_code", entry.getValue("combination_code"));
        MessageBody.setValue("model_name", Utility.getModelName());
        MessageBody.setValue("vm_version", Utility.getOSVersion());
        MessageBody.setValue("chip_separate_code", mCommDb.getCPLC());
        MessageBody.setValue("client_uuid", getClientUuid());

        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request401Message(this, SendMessageBodyInfo, mHandler);
    }

    private void request420Message(ArrayList<Message400Entry> Body400Info, ArrayList<Message400Entry> headerEntry) {

    // Follow-ups are sent only while the activity is in the foreground; otherwise the exchange
    // stops here.
    if (mCurrentStatus) {
            SendMessageBodyInfo.clear();
            MessageBody = new SendInfoEntry();
            MessageBody.setValue("message_number", "0420");

            // Tag "0" echoes the card's apdu with the server_info from the 400 header; tag "3"
            // sends tag "2" with the message "Error".
            if (Body400Info.get(0).getValue("tag").equals("0")) {
                MessageBody.setValue("client_uuid", getClientUuid());
                MessageBody.setValue("tag", Body400Info.get(0).getValue("tag"));
                MessageBody.setValue("response", Body400Info.get(0).getValue("apdu"));
                MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
            } else if (Body400Info.get(0).getValue("tag").equals("3")){
                MessageBody.setValue("client_uuid", getClientUuid());
                MessageBody.setValue("tag", "2");
                MessageBody.setValue("response", Body400Info.get(0).getValue("apdu"));
                MessageBody.setValue("message", "Error");
                MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
            }
            Log.d("CHECKS", "[CHECKS] request420Message() Send....");
            SendMessageBodyInfo.add(MessageBody);
            RequestHelper.request420Message(this, SendMessageBodyInfo, mHandler);
        }
    }

    /**
     * Uses the codes stored by request401Message, so it belongs to the same apply.
     */
    private void request530Message() {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        MessageBody.setValue("message_number", "0530");
        MessageBody.setValue("service_count", "1");
        MessageBody.setValue("financial_company_code", mCompanyCode);
        MessageBody.setValue("service_code", mServiceCode);

        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request530Message(this, SendMessageBodyInfo, mHandler);
    }

    /**
     * Builds its own local body list, leaving the shared field untouched; one body per card, each
     * carrying the total count, for example three entries with service_count "3".
     */
    private void request520Message(ArrayList<MessageCreditcardEntry> checkList) {
        ProgressDialogUtility.showProgressDialog(this, CreditCardMyMobileActivity.this, getResources().getString(R.string.dialog_default_string));
        ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList<SendInfoEntry>();
        for (int i=0; i<checkList.size(); i++) {
            SendInfoEntry MessageBody = new SendInfoEntry();
            MessageBody.setValue("message_number", "0520");
            MessageBody.setValue("service_count", Integer.toString(checkList.size()));
            MessageBody.setValue("financial_company_code", checkList.get(i).getValue("financial_company_code"));
            MessageBody.setValue("service_code", checkList.get(i).getValue("service_code"));
            MessageBody.setValue("request_image_size", "01");
            SendMessageBodyInfo.add(MessageBody);
        }
        RequestHelper.request520Message(this, SendMessageBodyInfo, mHandler, this);
    }

    /**
     * Looks up a cached image path for a thumbnail name; null or empty means the image still has
     * to be requested.
     */
    private String getThumbnailPath(String url) {
        return ThumbnailPathCache.ineffaceableImageGetPath(url, this);
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done submits only at full length, 13 characters on the people-number page and 6 on
            // password pages; returning false leaves the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
                    if (v.getText().length() == 13) passwordConfirmButtonClick();
                } else {
                    if (v.getText().length() == 6) {
                        if (checkInputPassword(passwordEditText.getText().toString())) {
                            passwordConfirmButtonClick();
                        } else {
                            passwordEditText.setText("");
                        }
                    }
                }
            }
            return false;
        }
    };

    private TextWatcher pinNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sets the button by minimum length; the page watcher added later by showCurruntPage
            // then applies its exact-length rule to the same edit.
            if (curruntPage == PAGE_CREDITCARD_PEOPLE_NUM_CHECK) {
                if (s.length() < 13) {
                    passwordConfirmButton.setEnabled(false);
                } else {
                    passwordConfirmButton.setEnabled(true);
                }
            } else {
                if (s.length() < 6) {
                    passwordConfirmButton.setEnabled(false);
                } else {
                    passwordConfirmButton.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher passwordInputWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because it is added after pinNumWatcher, its result, enabled only at exactly six
            // characters, is the last to set the button.
            if (s.length() != 6) {
                passwordConfirmButton.setEnabled(false);
            } else {
                passwordConfirmButton.setEnabled(true);
            }
        }
    };

    private TextWatcher peopleNumWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables confirm only at exactly thirteen characters.
            if (s.length() != 13) {
                passwordConfirmButton.setEnabled(false);
            } else {
                passwordConfirmButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Fills the apply progress title and text from the bundle given to showDialog each time it
        // is shown.
        if (id == DIALOG_PROGRESS) {
            if (args != null) {
                TextView title = (TextView) dialog.findViewById(R.id.custom_dialog_title_textview);
                title.setText(args.getString("title"));
                TextView progressTextView = (TextView) dialog.findViewById(R.id.include_popup_progress_textview);
                progressTextView.setText(args.getString("content"));
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = new Dialog(this);
        View layout = null;
        if (id == DIALOG_PROGRESS) {
            layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            LinearLayout backgroundLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_bg_layout);
            backgroundLayout.setBackgroundResource(R.drawable.main_edit_popup_2);
            ImageView titleDividerImg = (ImageView) layout.findViewById(R.id.custom_title_divider);
            titleDividerImg.setVisibility(View.VISIBLE);
            LinearLayout bodyLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_body_layout);
            ImageView titleIconImageview = (ImageView) layout.findViewById(R.id.custom_dialog_title_imgview);
            titleIconImageview.setBackgroundResource(R.drawable.popup_icon_card);
            View progress = getLayoutInflater().inflate(R.layout.include_popup_progress, null);
            bodyLayout.addView(progress);
            // Back on key-up closes the dialog and cancels the request; returning true consumes
            // every key so nothing else reaches the activity.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissDialog(DIALOG_PROGRESS);
                            RequestHelper.cancel();
                        }
                    }
                    return true;
                }
            });
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        if (layout != null) {
            dialog.setContentView(layout);
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A dim amount of 0.7 darkens the screen behind the dialog.
        params.dimAmount = 0.7f;
        return dialog;
    }

    /**
     * The refresh payload is [type, aid, "P"], the order the receiver reads; this overload wraps
     * the platform sendBroadcast(Intent).
     */
    private void sendBroadcast(String itemId, String type) {
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> entry = new ArrayList<String>();
        entry.add(0, type);
        entry.add(1, itemId);
        entry.add(2, "P");
        intent.putStringArrayListExtra("refreshData", entry);
        sendBroadcast(intent);
    }

    private class intentReceiver extends BroadcastReceiver {
        public intentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //refreshData[0] = index reset 판단 (issue, delete, update)
            //refreshData[1] = AID
            //refreshData[2] = Authtication check flag.
            if (intent.getAction().equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
                // Refreshes are ignored while getFlowState() returns 1.
                if (getFlowState() == 1) {
                    return;
                }
                
                ArrayList<String> refreshList = intent.getStringArrayListExtra("refreshData");
                String ksAid = refreshList.get(1);
                
                if (mAdapter.getCount() > 0) {
                    ArrayList<MessageCreditcardEntry> entry = mAdapter.getAllEntry();
    
                    // A refresh for the KS applet aid moves the KS main mark to the entry named at
                    // index 3 when that element exists; any other aid clears the KS main mark from
                    // every KS entry.
                    if(ksAid.toUpperCase().equals("D41000000140103000".toUpperCase())) {
                        for(int i=0; refreshList.size() > 3 && i<entry.size(); i++) {
                            if(refreshList.get(3).equals(entry.get(i).getValue("service_aid"))) {
                                entry.get(i).setValue("ks_maincard_state", "1");
                            } else {
                                entry.get(i).setValue("ks_maincard_state", "0");
                            }
                        }
                        mAdapter.refreshMainCreditCardAid();
                        mAdapter.setData(entry);
                    } else {
                        for(int i=0; i<entry.size(); i++) {
                            if(entry.get(i).getValue("creditcard_server_type").equals("KS")) {
                                entry.get(i).setValue("ks_maincard_state", "0");
                            }
                        }
                        mAdapter.refreshMainCreditCardAid();
                    }
                    
                }
                // The adapter is redrawn even when it is empty.
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    public void applyKsCreditCard() {
        // Opens the partner app when installed, closing the wallet, or its store page otherwise.
        if(checkInstallApp(KS_BC_CARD_PACKAGE_NAME)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(KS_BC_CARD_PACKAGE_NAME);
            startActivity(intent);
            IntroActivity.UsimWalletFinish();
        } else {
            Utility.installPlaystore(this, KS_BC_CARD_PACKAGE_NAME);
        }
    }

    private boolean checkInstallApp(String appName) {
        boolean checkAppInstalled = false;
        // Scans every installed application, including those flagged by GET_UNINSTALLED_PACKAGES,
        // and matches the exact package name.
        List<ApplicationInfo> appList = getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (ApplicationInfo pack : appList) {
            if (pack.packageName.equals(appName)) {
                checkAppInstalled = true;
            }
        }
        return checkAppInstalled;
    }

    @Override
    public void onSubBtnInItemClick(BaseAdapter adapter, View v, int position) {

        // The tapped card becomes the subject of every later apply step.
        requestCreditcardEntry = ((CreditCardMyMobileAdapter) adapter).getItem(position);
        mApplyServerType = requestCreditcardEntry.getValue("creditcard_server_type");
        String serviceStatus = requestCreditcardEntry.getValue("only_check_service_status");
        // States "10" and "11" start the apply flow through consent, then the password gate; "00",
        // "41" and "42" request the card's application info by server type; other states do
        // nothing.
        if (serviceStatus.equals("10") || serviceStatus.equals("11")) {
            //기존에 신청카드 클릭 버튼 초기상태
            if (!mCommDb.getSecurityNotiCheck()) {
                //동의 안했으면 동의하는 다이얼로그 노출
                showPopupDialog(DIALOG_TYPE_APPLET_DOWN_NOTI, null);
            } else {
                //동의 했으면
                if(mCommDb.getCreditcardPassCheck()) {
                    if (mCommDb.getUserPCountValue() < 5) { //PASSWORD FAIL COUNT CHECK
                        curruntPage = PAGE_CREDITCARD_PASSWORD_CHECK;
                    } else {
                        curruntPage = PAGE_CREDITCARD_PEOPLE_NUM_CHECK;
                    }
                    showCurruntPage(curruntPage);
                } else {
                    applyCreditCard(mApplyServerType);
                }
            }
        } else if (serviceStatus.equals("00") || serviceStatus.equals("42") || serviceStatus.equals("41")) {
            //PMS 카드 발급 
            if (mApplyServerType.equals("PMS")) {
                String companyCode = requestCreditcardEntry.getValue("financial_company_code");
                String serviceCode = requestCreditcardEntry.getValue("service_code");
                request811Message(companyCode, serviceCode);
            } else if (mApplyServerType.equals("TSM")) {
                requestTsmWalletSpInfo(requestCreditcardEntry.getValue("financial_company_code"));
            } else {
                //KS 신청하기에서 카드 신청하기 누름
                showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
            }
        }
    }
    
    private void applyCreditCard(String serverType) {
        // KS opens the partner app, TSM asks for the applet, and any other type starts a PMS apply
        // with a fresh client uuid.
        if (serverType.equals("KS")) {
            //KS 전자지갑 앱으로 이동
            applyKsCreditCard();
        } else if(serverType.equals("TSM")) {
            //TSM 서버 연동
            requestTsmIssueAppletMessage(requestCreditcardEntry.getValue("service_aid"));
        } else {
            //PMS apply
            changeClientUuid();
            request401Message(requestCreditcardEntry);
        }
    }

    @Override
    public void onGridItemButtonClick(int position, int state) {
    }
    
    private void keyboardHidden() {
        // Hides the keyboard only when the input method service is active.
        if (imm != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
            }
        }
    }

    /* *************************** TSM, PMS ************************/
    
    @Override
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
        String errorMsg     = request.getErrorMsg();
        String errorCode    = request.getErrorCode();
        
        if (worker instanceof TsmDataWalletServiceListWorker) {
            ArrayList<MessageCreditcardEntry> bodyEntry;
            // On success the single entry matching the constant aid is removed, searching from the
            // end, and the rest becomes the TSM list; on an error code the list is left as it was.
            if (errorCode.equals("0000")) {
                bodyEntry = (ArrayList<MessageCreditcardEntry>)((TsmDataWalletServiceListWorker) worker).getBodyInfo();
                String PPSE_AID = "325041592e5359532e4444463031";
                for (int i=bodyEntry.size()-1; i>=0; i--) {
                    if (bodyEntry.get(i).getValue("service_aid").equals(PPSE_AID)) {
                        bodyEntry.remove(i);
                        break;
                    }
                }
                setTsmBodyEntry(bodyEntry);

            } else {
                Utility.showToast(this, errorMsg+" ["+errorCode+"]", Toast.LENGTH_SHORT);
            }

            // The TSM flag is raised whether the reply succeeded or not.
            requestTsmStatus = true;
            setLayout();
        } else if (worker instanceof TsmDataWalletSpInfoWorker) {
            if (errorCode.equals("0000")) {
                ArrayList<TsmMsgWalletSpInfoEntry> bodyEntry = (ArrayList<TsmMsgWalletSpInfoEntry>)((TsmDataWalletSpInfoWorker) worker).getBodyInfo();
                
                if (bodyEntry != null && !bodyEntry.isEmpty()) {
                    // Service method "01" maps to "P", which makes the apply dialog offer an
                    // application link; anything else maps to "C", which offers the call center.
                    requestCreditcardEntry.setValue("financial_service_request_method", ((bodyEntry.get(0).getValue("serviceMethod").equals("01")) ? "P" : "C"));
                    requestCreditcardEntry.setValue("customer_center", bodyEntry.get(0).getValue("serviceCenter"));
                    requestCreditcardEntry.setValue("package_url", bodyEntry.get(0).getValue("pkgUrl"));
                    requestCreditcardEntry.setValue("package_name", bodyEntry.get(0).getValue("pkgName"));
                    requestCreditcardEntry.setValue("package_regi_location", bodyEntry.get(0).getValue("pkgLocation"));
                    showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
                }
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
            }
            
            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof TsmDataIssueAppletWoker) {
            dismissDialog(DIALOG_PROGRESS);
            mCheckApply = false;
            Utility.releaseCpuLock();
            // "C102" is treated like success, and the issued aid is taken back from the request's
            // own properties.
            if (errorCode.equals("0000") || errorCode.equals("C102")) {/* 발급 카드로 인식 되는 경우 */
                mApplyServiceAID = (String) request.getRequestProperty().get("aid");
                showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof TsmDataIsMnoUserWoker) {
            if (errorCode.equals("0000")) {
                ArrayList<TsmMsgIsMnoUserEntry> bodyEntry = (ArrayList<TsmMsgIsMnoUserEntry>)((TsmDataIsMnoUserWoker) worker).getBodyInfo();
                if (bodyEntry != null && !bodyEntry.isEmpty()) {
                    String userStatus = bodyEntry.get(0).getValue("userStatus");
                    // "Y" moves on to setting a new password; "S", "C" and "N" only show their
                    // notice.
                    if (userStatus.equals("Y")) {
                        Utility.showToast(this, getResources().getString(R.string.people_num_check_correct), Toast.LENGTH_SHORT);
                        //사용자 등록이 되어 있을 때.
                        showCurruntPage(PAGE_CREDITCARD_PASSWORD_RESETTING_FIRST);
                    } else if (userStatus.equals("S")) {
                        Utility.showToast(this, getResources().getString(R.string.people_num_check_correct_but_use_stop_member), Toast.LENGTH_SHORT);
                    } else if (userStatus.equals("C")) {
                        Utility.showToast(this, getResources().getString(R.string.people_num_check_correct_but_cancel_member), Toast.LENGTH_SHORT);
                    } else if (userStatus.equals("N")) {
                        Utility.showToast(this, getResources().getString(R.string.people_num_check_correct_but_no_lgu_member), Toast.LENGTH_SHORT);
                    }
                }
            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
    
    @Override
    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.releaseCpuLock();
        // Any failed TSM request raises the TSM flag and checks the round; an issueApplet failure
        // also ends the apply progress.
        requestTsmStatus = true;
        if (worker instanceof TsmDataIssueAppletWoker) {
            Utility.releaseCpuLock();
            dismissDialog(DIALOG_PROGRESS);
            Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
        } 
        setLayout();
    }
    
    @Override
    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.releaseCpuLock();
        requestTsmStatus = true;
        setLayout();
        Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.releaseCpuLock();
        requestTsmStatus = true;
        setLayout();
        Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.releaseCpuLock();

        requestTsmStatus = true;
        setLayout();
    }
    
    @Override
    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // No flag is raised because the proxy dialog finishes the activity whichever button is
        // pressed.
        showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
    }

    // ===========================================================================
    // Thumbnail 처리
    // ===========================================================================
    public void requestThumbnail(ListView listview) {
        // The 500 ms delay below acts as a debounce: removing the old runnable first means only
        // the latest call runs.
        listview.removeCallbacks(thumbnailDownloadRunnable);

        thumbnailDownloadRunnable = new Runnable() {
            public void run() {
                if(myMobileListView != null) {
                    // 이전 다운로드 요청들은 취소합니다.
                    ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
                    // Cancels every URL queued by earlier runs before queuing new ones; the list
                    // itself is emptied only by thumbnailListener.
                    synchronized (requestThumbnailUrls) {
                        if (!requestThumbnailUrls.isEmpty()) {
                            for (String url : requestThumbnailUrls) {
                                if (!TextUtils.isEmpty(url)) {
                                    worker.cancel(url);
                                }
                            }
                        }
                    }

                    // TSM 카드에 대하여 썸네일을 요청합니다.
                    for(int i=0; i<allCreditcardEntry.size(); i++) {
                        if(allCreditcardEntry.get(i).getValue("creditcard_server_type").equals("TSM")) {

                            if(i >= mAdapter.getCount()) return;
                            String url = mAdapter.getUrl(i);

                            String path = mAdapter.getThumbnailPath(url);
                            if ( !TextUtils.isEmpty(url) && (path == null || path.isEmpty()) ) {
                                HashMap<String, String> requestProperty = new HashMap<String, String>();
                                // A URL is recorded only when RequestHelper accepts the request.
                                if (RequestHelper.requestThumbnail(url, i, true, false, 0, 0, thumbnailListener, requestProperty, CreditCardMyMobileActivity.this.mActivity, myMobileListView)) {
                                    // 성공적으로 큐잉되었습니다.
                                    synchronized (requestThumbnailUrls) {
                                        requestThumbnailUrls.add(url);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        listview.postDelayed(thumbnailDownloadRunnable, 500L);
    }

    private IThumbnailListener thumbnailListener = new IThumbnailListener() {
        @Override
        public void onThumbnailDownloaded(ThumbnailRequest request) {
            // 성공적으로 썸네일을 다운로드하였으므로 requestThumbnailUrls에서 URL을 제거합니다.
            String requestUrl = request.url.toString();
            // The URL leaves the pending list as soon as any download for it completes.
            synchronized (requestThumbnailUrls) {
                requestThumbnailUrls.remove(requestUrl);
            }

            String url = mAdapter.getUrl(request.position);
            // The image is applied only if the adapter still has the same URL at that position,
            // and only when that row is on screen; other rows pick it up when bound.
            if (requestUrl.equals(url)) {
                String path = request.getPath();
                if (path != null) {
                    View v = ListViewHelper.getListViewAtPosition(myMobileListView, request.position);
                    if (v != null) {
                        MyMobileHolder holder = (MyMobileHolder) v.getTag();
                        ImageView image = holder.cardImage;
                        mAdapter.setThumbnailChche(image, url);
                    }
                }
            }

        }
    };

    private void showPopupDialog(String type, Bundle bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        // The dialog is shown before its content is set, using the type as fragment tag so
        // onDialogBtnClick can identify it.
        dialog.show(getSupportFragmentManager(), type);
        if (type.equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {  /* Applet 설치완료. Wallet서버로 부터 카드 발급완료 통보   */
            dialog.setTypeWithData(getResources().getString(R.string.dialog_creditcard_use_apply_title),
                    getResources().getString(R.string.dialog_creditcard_use_apply_body), 100,
                    getResources().getString(R.string.cancel), getResources().getString(R.string.confirm));
        } else if (type.equals(DIALOG_TYPE_KS_CARD_DOWN_NOTI)) { /* kS 설치 안내 다이얼로그 */
            dialog.setTypeWithData(getString(R.string.alram), getString(R.string.mymobile_ksdown_noti), 100, getString(R.string.cancel),
                    getString(R.string.confirm)); 
        } else if (type.equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
            dialog.setTypeWithData(getString(R.string.alram), getString(R.string.creditcard_apply_standby_infor),
                    100, getResources().getString(R.string.close), getResources().getString(R.string.agree));
        } else if (type.equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {     /* APLLET이완료는 되었으나 전자지갑 미설치 */
            dialog.setTypeWithData(getResources().getString(R.string.str_partner_install_noti_title),
                    getResources().getString(R.string.str_partner_install_noti_message), 100,
                    getResources().getString(R.string.cancel), getResources().getString(R.string.download));
        } else if (type.equals(DIALOG_TYPE_CARD_APPLY_NOTI)) {
            String imagePath;
            // TSM cards show their large image URL, others their thumbnail path; request method
            // "P" chooses the application-link text and button, anything else the call-center
            // ones.
            if (requestCreditcardEntry.getValue("creditcard_server_type").equals("TSM")) {
                imagePath = requestCreditcardEntry.getValue("imgUrlLarge");
            } else {
                imagePath = requestCreditcardEntry.getValue("thumbnail_path");
            }
            String bodyText, leftBtnText;
            if (requestCreditcardEntry.getValue("financial_service_request_method").equals("P")) {
                bodyText = getString(R.string.card_request_dialog_application_link_description_messge);
                leftBtnText = getString(R.string.card_partner_application_link_button);
            } else {
                bodyText =getString(R.string.card_request_dialog_call_link_description_messge); 
                leftBtnText = getString(R.string.card_callcenter_connect_button);
            }
            
            dialog.setTypeWithData(getResources().getString(R.string.title_credit_card_apply_dialog),
                    bodyText,
                    requestCreditcardEntry.getValue("service_name"),
                    imagePath,
                    true,
                    14,
                    leftBtnText,
                    getResources().getString(R.string.confirm));
        } else if (type.equals(DIALOG_TYPE_PASSWORD_FIRST_SET)) {
            dialog.setTypeWithData(getString(R.string.alram), getString(R.string.creditcard_menu_first_enter), 100,
                    getResources().getString(R.string.after), getResources().getString(R.string.password_setting));
            // The bundle carries the tapped position back to onDialogBtnClick.
            dialog.setSimpleData(bundle);
        } else if (type.equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
            dialog.setTypeWithData(100, getString(R.string.title_password_reg_fail),
                    getString(R.string.str_password_reg_fail_count_3_4), getResources().getString(R.string.confirm));
        } else if (type.equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
            dialog.setTypeWithData(100, getString(R.string.title_password_reg_fail),
                    getString(R.string.str_password_reg_fail_bady), getResources().getString(R.string.confirm));
        } else if (type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
            dialog.setTypeWithData(getString(R.string.usim_agent_install_noti),getString(R.string.upgrade_dialog_tsm_proxy_download), 100,
                    getString(R.string.cancel), getString(R.string.confirm));
        } else if (type.equals(DIALOG_TYPE_FIRST_CARD_MAIN_SETTING_NOTI)) {
            // The bundle must hold cardName, which fills the message format.
            dialog.setTypeWithData(100, getString(R.string.mobile_credit_card_apply),
                    String.format(getString(R.string.card_complete_dialog_message), bundle.getString("cardName")), getResources().getString(R.string.confirm));
        }
    }
    
    /**
     * Resets all four flags so the next round waits for four new answers.
     */
    private void clearRequestStatus() {
        request201Status = false;
        requestKsStatus = false;
        requestTsmStatus = false;
        usimRequestStatus = false;
    }
}
