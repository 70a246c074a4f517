/*
 * Runs a membership sign-up flow across three panels in one layout: terms agreement, personal
 * information with SMS certification, and web certification. Server calls go out through
 * RequestHelper.requestSgw and come back to onListCompleted, which branches on the worker type and
 * the reply Code. The terms list (VIQ11) builds the agreement panel and the agreement submit
 * (VIA14) stores the member ID. The SMS code request (VIA05) and code check (VIA08) drive
 * certification. A successful VIA08 starts a full wallet sync through ContentApplySupport, whose
 * callbacks write database state, broadcast and finish; currentPage, validFlags and the
 * index-aligned termsList, toggleList and rowList are shared by all these handlers.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gcm.GCMRegistrar;
import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVIA08Worker;
import com.priralio.usimsvcm.model.SgwVIA14Worker;
import com.priralio.usimsvcm.model.SgwVIQ11Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIA08Entry;
import com.priralio.usimsvcm.model.entry.SgwVIA14Entry;
import com.priralio.usimsvcm.model.entry.SgwVIQ11Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as listener for dialogs, touches, toggles, clicks, server list workers and
 * content-apply callbacks, so every response path comes back to methods of this one activity.
 */
public class SmartwalletProvisionActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, IContentApplayListener,
        IContentListListener, ICustomDialogBtnListener {

    /**
     * Re-resolved by updateBottomBar on each page change to one of three bottom menus;
     * bottomButton and termsTitle are then looked up inside it.
     */
    private RelativeLayout bottomBar;
    private LinearLayout agreementPage;
    private LinearLayout infoPage;
    private LinearLayout certPage;

    private RelativeLayout termsContainer;
    private ToggleButton agreeAllToggle;
    private ToggleButton optionalAgreeToggle;
    private Button nextButton;

    private Button submitCertButton;
    private Button requestCertButton;
    private EditText certNumberEdit;
    private EditText nameEdit;
    private EditText birthEdit;
    private TextView carrierText;
    private TextView phoneNumberText;
    private TextView nativeText;
    private LinearLayout nativeRow;
    private LinearLayout carrierRow;
    private LinearLayout genderGroup;
    private LinearLayout maleRow;
    private LinearLayout femaleRow;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private LinearLayout firstTermsRow;
    private TextView firstTermsName;
    private LinearLayout termsListLayout;
    private LinearLayout requiredSectionLayout;
    private LinearLayout requiredSectionContainer;
    private LinearLayout optionalSectionLayout;
    private LinearLayout optionalSectionContainer;
    private LinearLayout adTermsRow;

    /**
     * Entries from the VIQ11 reply, null until the first reply with Code "200". Index i here
     * matches index i in toggleList and rowList, which buildTermsPage fills in the same loop.
     */
    private ArrayList termsList;

    private TextView termsTitle;
    private TextView termsDescription;
    /**
     * Holds null for terms of type "00", which have no checkbox, and a ToggleButton for every
     * other type, so callers must skip nulls or only read indexes of non-"00" terms.
     */
    private ArrayList toggleList = new ArrayList<>();
    /**
     * One clickable row per term; onClick finds the clicked term through rowList.indexOf(view), so
     * its order must follow termsList.
     */
    private ArrayList rowList = new ArrayList<>();

    /**
     * Counts VIA05 replies with Code "200". onClick refuses a fourth request once it reaches 3,
     * startCertRequest sends "10" while it is 0 and "20" afterwards, and resetForm sets it back to
     * 0.
     */
    private int certRequestCount = 0;

    private Button bottomButton;

    private ScrollView infoScrollView;

    WebView webView;
    private WebView ipinWebView;
    JsResult pendingJsResult;
    private String dialogUrl;
    /**
     * Per-field readiness of the info form, indexed as showMissingFieldToast names them: 0 name, 1
     * carrier, 2 birth date, 3 gender, 4 nativeness. allFieldsValid needs all five set.
     */
    boolean[] validFlags = new boolean[5];
    /**
     * Starts at -1, so the first setPage call always passes its currentPage != page check and
     * applies.
     */
    private int currentPage = -1;
    private InputMethodManager inputMethodManager;
    /**
     * GCM registration ID read before each VIA14 or VIA08 request; the handlers for those replies
     * call registerGcm when it was empty.
     */
    private String registrationId = "";
    private String memberStatus = "";

    /**
     * Set by buildTermsPage once it meets a term of type "10"; it keeps the next button disabled
     * until those terms are checked and changes what back does on the agreement panel during a
     * provision update.
     */
    private boolean hasRequiredTerms = false;
    private DatabaseManager databaseManager;

    /**
     * The "Id" intent extra; when present, sendSyncBroadcast attaches it and its companion fields
     * to the success broadcast.
     */
    private String requestId;
    private String requestKey;
    private String applyType;
    private String ownerYn;
    private ContentApplySupport contentApplySupport;
    private SmsReceiver smsReceiver;

    private final int agreeStepNone = 0;
    private final int agreeStepSelecting = 1;
    /**
     * Page numbers used by setPage and getPage: pageAgreeIdle shows the agreement panel,
     * pageAgreeActive the personal-info panel and pageInfoStep the web certification panel.
     * setPage changes panel visibility only for these three.
     */
    private final int pageAgreeIdle = 0;
    private final int pageAgreeActive = 1;
    private final int pageInfoStep = 2;
    private final int pageCertStep = 3;
    private final int pageExtraStep = 4;
    private final int pageFinalStep = 5;
    private final int pageMaxStep = 6;

    private final int typeNormal = 0;
    private final int typeMandatory = 1;
    private final int typeOptional = 2;
    private final int typeExtra = 3;
    private final int typeCustom = 4;
    private final int modeNone = 0;
    private final int modeEdit = 1;
    private final int modeSave = 2;
    /**
     * Kept as the tag of genderGroup and sent as the sex field of VIA05 and VIA08.
     */
    private final String genderMaleTag = "0";
    private final String genderFemaleTag = "1";
    /**
     * Carrier codes sent in the carrier field; buildVerifyParams picks them from the carrier
     * label, with plain carriers ending in 0 and MVNO short codes ending in 1.
     */
    private final String sktCode = "10";
    private final String sktMvnoCode = "11";
    private final String ktCode = "20";
    private final String ktMvnoCode = "21";
    private final String lguCode = "30";
    private final String lguMvnoCode = "31";
    private final int stateOnFlag = 1;
    private final int stateOffFlag = 2;
    private final int stateZeroFlag = 0;
    private final int stateOneFlag = 1;

    public String CHIP_RESULT_FAIL = "fail";

    private final int stateIdle = 0;
    private final int stateBusy = 1;
    /**
     * 0 or 1. On the agreement panel during a provision update, the first back press shows a toast
     * and sets it to 1, and the next one exits. Any click or toggle change resets it, so the two
     * presses must follow each other.
     */
    private int backPressCount = 0;

    /**
     * Filled by onRestoreInstanceState and read later by buildTermsPage and showPersonalInfoPage;
     * restoredPage of -1 means nothing was restored.
     */
    private int restoredPage = -1;
    private boolean[] restoredAgreements = null;
    private Bundle restoredPersonalInfo = null;
    /**
     * Left and right padding of the name field, recorded in showPersonalInfoPage and carried
     * through saved state.
     */
    private int leftPaddingSaved = -1;
    private int rightPaddingSaved = -1;
    /**
     * The "extra_key_action" extra. When it is empty the flow is a plain join. "extra_simple_join"
     * and "extra_provision_update" finish after VIA14 instead of going on to the info panel, and
     * "extra_provision_update" also changes back handling on the agreement panel.
     */
    private String actionExtra;
    /**
     * Attached to the name, certification number and birth fields in showPersonalInfoPage.
     */
    private TextWatcher nameWatcher = new NameTextWatcher(this);
    private TextWatcher certWatcher = new SmartwalletTextWatcher(this);
    private TextWatcher birthWatcher = new BirthTextWatcher(this);

    /**
     * Steps back one panel. From the info panel it returns to the agreement panel and clears the
     * form, unless the member status is "10" with no action extra; in that case onCreate opened on
     * the info panel directly, so back cancels the activity. From the web certification panel it
     * returns to the info panel.
     */
    @Override
    public void onBackPressed() {
        if (getPage() == pageAgreeActive) {
            if (databaseManager.getMemberStatus().equals("10") && TextUtils.isEmpty(actionExtra)) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else {
                setPage(pageAgreeIdle);
                resetForm();
            }
        } else if (getPage() == pageAgreeIdle) {
            // During a provision update with required terms, leaving takes two presses. Without
            // required terms, back submits VIA14 with every toggle cleared.
            if (TextUtils.equals(actionExtra, "extra_provision_update")) {
                if (hasRequiredTerms) {
                    // first press shows a notice, the second one exits
                    if (backPressCount == 0) {
                        Utility.showToast(this, getString(R.string.provision_back_exit_msg), Toast.LENGTH_SHORT);
                        backPressCount = 1;
                    } else {
                        IntroActivity.UsimWalletFinish();
                    }
                } else {
                    setAllAgreements(false);
                    requestAgreementSubmit();
                }
            } else {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        } else if (getPage() == pageInfoStep) {
            setPage(pageAgreeActive);
        }
    }

    /**
     * Cancelling the progress dialog also asks RequestHelper to cancel the pending request.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * Fires for each term toggle, including when setAllAgreements sets them in bulk.
     * agreeAllToggle uses a click listener rather than this one, so setting it here does not
     * recurse. Example: a type "10" term checked and a type "20" term unchecked leaves agree-all
     * off but enables next, because extraRequiredChecked only looks at type "10".
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (getPage() == pageAgreeIdle) {
            backPressCount = 0;

            if (allRequiredChecked()) {
                agreeAllToggle.setChecked(true);
            } else {
                agreeAllToggle.setChecked(false);
            }

            if (hasRequiredTerms) {
                if (agreeAllToggle.isChecked() || extraRequiredChecked()) {
                    nextButton.setEnabled(true);
                    nextButton.setFocusable(true);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setFocusable(false);
                }
            }
        }
    }

    /**
     * Marks the gender flag valid when a gender icon ID is reported and invalid when the selection
     * is cleared (-1).
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.male_icon || checkedId == R.id.female_icon) {
            validFlags[3] = true;
        }
        else if (checkedId == -1) {
            validFlags[3] = false;
        }
    }

    /**
     * One click handler for all buttons and rows. The view is matched by identity against fields
     * bound in initTermsViews, showPersonalInfoPage, updateBottomBar and buildTermsPage, so a
     * field that is not bound yet never matches.
     */
    public void onClick(View view) {
        backPressCount = 0;
        if (view == nextButton) {
            requestAgreementSubmit();
            return;
        }

        if (view == submitCertButton) {
            requestCertification("");
        } else if (view == carrierRow) {
            CustomDialog dialog = new CustomDialog();
            dialog.setTypeWithData(102, getString(R.string.mobile_service_carrier), getString(R.string.cancel));
            String currentCarrier = carrierText.getText().toString();
            if (currentCarrier != null && currentCarrier.length() > 0) {
                currentCarrier = mapCarrierLabel(currentCarrier);
            }

            ArrayList list = new ArrayList(Arrays.asList(getCarrierList(typeNormal)));
            if (list.contains(currentCarrier)) {
                dialog.setListStrArrWithInitPosition(list, list.indexOf(currentCarrier));
            } else {
                dialog.setListStrArrWithInitPosition(list, -1);
            }

            dialog.setBtnListener(this);
            dialog.show(getSupportFragmentManager(), "selectDialog");
        } else if (view == nativeRow) {
            CustomDialog dialog = new CustomDialog();
            dialog.setTypeWithData(102, getString(R.string.personal_nativeness), getString(R.string.cancel));
            ArrayList list = new ArrayList(Arrays.asList(getCarrierList(typeMandatory)));
            if (list.contains(nativeText.getText())) {
                dialog.setListStrArrWithInitPosition(list, list.indexOf(nativeText.getText()));
            } else {
                dialog.setListStrArrWithInitPosition(list, -1);
            }

            dialog.setBtnListener(this);
            dialog.show(getSupportFragmentManager(), "selectNativeDialog");
        } else if (view == requestCertButton) {
            // After three successful code requests the button is relabeled and an over-limit
            // notice is shown instead of a new request. That notice's button calls resetForm,
            // which sets the count back to 0.
            if (certRequestCount == 3) {
                requestCertButton.setText(getString(R.string.personal_cert));
                CustomDialog dialog = new CustomDialog();
                dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), getString(R.string.personal_cert_exceed), getString(R.string.cancel));
                dialog.setBtnListener(this);
                dialog.show(getSupportFragmentManager(), "certificationExceedNotiDialog");
                return;
            }
            // allFieldsValid also updates the submit button state as a side effect.
            if (allFieldsValid()) {
                startCertRequest();
            } else {
                showMissingFieldToast();
            }
        } else if (view == bottomButton) {
            // Matches onBackPressed panel by panel, except that during a provision update with
            // required terms it exits on the first press.
            if (getPage() == pageAgreeIdle) {
                if (TextUtils.equals(actionExtra, "extra_provision_update")) {
                    if (hasRequiredTerms) {
                        IntroActivity.UsimWalletFinish();
                    } else {
                        setAllAgreements(false);
                        requestAgreementSubmit();
                    }
                } else {
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
            } else if (getPage() == pageAgreeActive) {
                if (databaseManager.getMemberStatus().equals("10") && TextUtils.isEmpty(actionExtra)) {
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                } else {
                    setPage(pageAgreeIdle);
                    resetForm();
                }
            } else if (getPage() == pageInfoStep) {
                setPage(pageAgreeActive);
            }
        } else if (view == agreeAllToggle) {
            // Agree-all sets the optional-section toggle and every term toggle. Each change
            // re-enters onCheckedChanged, which recomputes agree-all and the next button.
            setAllAgreements(agreeAllToggle.isChecked());
        } else if (view == optionalAgreeToggle) {
            setOptionalAgreements(optionalAgreeToggle.isChecked());
        } else if (rowList.contains(view)) {
            dialogUrl = getString(R.string.smartwallet_terms_url);
            dialogUrl = String.format(dialogUrl, RequestHelper.getMembershipServerURL(), ((SgwVIQ11Entry) termsList.get(rowList.indexOf(view))).getValue("TermsId"));
            CustomDialog dialog = new CustomDialog();
            dialog.setTypeWithData(1, ((SgwVIQ11Entry) termsList.get(rowList.indexOf(view))).getValue("TermsName"), dialogUrl, getString(R.string.cancel));
            dialog.setBtnListener(this);
            dialog.show(getSupportFragmentManager(), "yackDialog");
            return;
        } else if (view == adTermsRow) {
            dialogUrl = getString(R.string.smartwallet_ad_terms_url);
            dialogUrl = String.format(dialogUrl, RequestHelper.getMembershipServerURL());
            CustomDialog dialog = new CustomDialog();
            dialog.setTypeWithData(1, ((SgwVIQ11Entry) termsList.get(((Integer) adTermsRow.getTag()).intValue())).getValue("TermsName"), dialogUrl, getString(R.string.cancel));
            dialog.setBtnListener(this);
            dialog.show(getSupportFragmentManager(), "yackDialog");
            return;
        } else if (view == maleRow) {
            setGender(genderMaleTag);
        } else if (view == femaleRow) {
            setGender(genderFemaleTag);
        }
    }

    /**
     * Reuses the progress dialog to show each progress message from ContentApplySupport.
     */
    @Override
    public void onContentApplyChangeProgressMsg(int code, String msg) {
        ProgressDialogUtility.showProgressDialog(this, this, msg);
    }

    /**
     * A finished full sync goes to onSyncComplete. Any other finished step, such as the applet
     * apply started from the update dialogs, is followed by a full content request. A non-empty
     * message is shown as a toast.
     */
    @Override
    public void onContentApplyCompleted(int procId, Object param, String msg) {
        if (procId == ContentApplySupport.CONTENT_SYNC_ALL) {
            onSyncComplete();
        } else {
            ProgressDialogUtility.showProgressApplyDialog(this, this, "");
            contentApplySupport.requestMyWalletAllContent();
        }
        if (!msg.isEmpty()) {
            Utility.showToast(this, msg, Toast.LENGTH_SHORT);
        }
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * For the full sync, two failure codes lead to the applet-update or TSM-proxy download dialogs
     * and any other code to onSyncFailed. For other steps, only the TSM-proxy case differs; the
     * rest offer a retry of the applet apply.
     */
    @Override
    public void onContentApplyFailed(int procId, HashMap errData, Bundle extraData, int errCode, String errMsg) {
        if (procId == ContentApplySupport.CONTENT_SYNC_ALL) {
            if (errCode == ContentApplySupport.FAIL_TYPE_BEFORE_NEXT_STEP) {
                showDialogByTag("applet_update", null);
            } else if (errCode == ContentApplySupport.FAIL_TYPE_SERVER_TSM_NOT_INSTALL) {
                showDialogByTag("tsm_proxy_download", null);
            } else {
                onSyncFailed();
            }
        } else {
            if (errCode == ContentApplySupport.FAIL_TYPE_SERVER_TSM_NOT_INSTALL) {
                showDialogByTag("tsm_proxy_download", null);
            } else {
                showDialogByTag("applet_update_retry", null);
            }
        }
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Reads the launch extras and registers the SMS receiver. It then picks the first panel. A
     * stored member status of "10" with no action extra goes straight to the info panel; otherwise
     * the terms views are bound and the VIQ11 terms request is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartwallet_membership_layout);
        requestId = getIntent().getStringExtra("Id");
        applyType = getIntent().getStringExtra("ApplyType");
        actionExtra = getIntent().getStringExtra("extra_key_action");
        IntentFilter filter = new IntentFilter();
        smsReceiver = new SmsReceiver(this);
        // Listens for the SMS_RECEIVED action; onDestroy unregisters this receiver.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        databaseManager = DatabaseManager.getSingleton(this);

        agreementPage = (LinearLayout) findViewById(R.id.agreement_pg);
        infoPage = (LinearLayout) findViewById(R.id.info_pg);
        certPage = (LinearLayout) findViewById(R.id.cert_pg);
        // Created once with this activity as its listener, so apply and sync callbacks arrive at
        // the onContentApply methods.
        if (contentApplySupport == null) {
            contentApplySupport = new ContentApplySupport(this, this);
        }
        // The same handler is passed as the timeout handler to every requestSgw call and also
        // carries the 30-second certification timer message.
        timeoutHandler = new SmartwalletHandler(this);
        if (databaseManager.getMemberStatus().equals("10") && TextUtils.isEmpty(actionExtra)) {
            showPersonalInfoPage();
        } else {
            initTermsViews();
            requestTermsList();
        }
    }

    /**
     * Unregisters the SMS receiver once and nulls it, so a repeated call skips it. Then it hands
     * the whole view tree to RecycleUtils.recursiveRecycle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            smsReceiver.clearAbortBroadcast();
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * Dispatches on dialog type and tag. Type 102 dialogs are list pickers: button 1 with a
     * selected position stores the choice. The carrier is stored as a short code through
     * mapCarrierLabel so buildVerifyParams can map it. Type 100 dialogs are notices whose button
     * numbers mean different actions per tag. Every path ends with dismiss, including tags with no
     * action such as certificationErrorNotiDialog.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnNum, boolean isEventBtn, int position, ArrayList selectedValues) {
        if (dialog.getType() == 102) {
            if (dialog.getTag().equals("selectDialog")) {
                if (position != -1 && btnNum == 1) {
                    String strCarrier = dialog.getListStr(position);
                    if (strCarrier != null) {
                        String carrier = mapCarrierLabel(strCarrier);
                        carrierText.setText(carrier);
                        // Only a pick from the carrier list sets the carrier flag; the nativeness
                        // choice does not touch validFlags.
                        validFlags[1] = true;
                    }
                }
            } else if (dialog.getTag().equals("selectNativeDialog") && position != -1 && btnNum == 1) {
                nativeText.setText(dialog.getListStr(position));
            }
        } else if (dialog.getType() == 100 && dialog.getTag() != null) {
            if (dialog.getTag().equals("certificationExceedNotiDialog")) {
                resetForm();
            } else if (dialog.getTag().equals("certificationErrorFinishNotiDialog")) {
                IntroActivity.UsimWalletFinish();
            } else if (dialog.getTag().equals("syncFailNotiDialog")) {
                if (btnNum == 1) {
                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    contentApplySupport.requestMyWalletAllContent();
                } else {
                    IntroActivity.UsimWalletFinish();
                }
            } else {
                if (dialog.getTag().equals("finishNotiDialog")) {
                    if (btnNum == 1) {
                        IntroActivity.UsimWalletFinish();
                    }
                } else if (dialog.getTag().equals("ipin_webview_noti")) {
                    // Confirms the JavaScript dialog held open in pendingJsResult so the
                    // certification page can continue. The reference is then dropped so it is
                    // confirmed only once.
                    if (btnNum == 1 && pendingJsResult != null) {
                        pendingJsResult.confirm();
                        pendingJsResult = null;
                    }
                } else if (dialog.getTag().equals("tsm_proxy_download")) {
                    if (btnNum == 1) {
                        // Opens the store page for the TSM proxy, then closes the app.
                        TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
                        IntroActivity.UsimWalletFinish();
                    }
                } else if (dialog.getTag().equals("ipin")) {
                    if (btnNum == 1) {
                        loadIpinPage();
                    }
                } else if (dialog.getTag().equals("applet_update")) {
                    if (btnNum == 1) {
                        ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                        contentApplySupport.requestApplyPmApplet();
                    }
                } else if (dialog.getTag().equals("applet_update_retry")) {
                    if (btnNum == 1) {
                        ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                        contentApplySupport.requestApplyPmApplet();
                    }
                } else if (dialog.getTag().equals("sessionExpiredDialog")) {
                    // Button 2 broadcasts the restart action; buttons 1 and 100 close the app.
                    if (btnNum == 2) {
                        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
                    } else if (btnNum == 1) {
                        IntroActivity.UsimWalletFinish();
                    } else if (btnNum == 100) {
                        IntroActivity.UsimWalletFinish();
                    }
                }
            }
        }
        dialog.dismiss();
    }

    /**
     * Handles every successful server reply. Each worker exposes a header list whose first entry
     * holds Code and Message, plus ActionId for no-body replies, so these branches read index 0
     * directly. Failure codes are usually shown as a toast of Message followed by Code in
     * brackets, for example message "x" with code "500" gives "x [500]".
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        if (worker instanceof SgwVIQ11Worker) {
            /* 파싱 성공 */
            ProgressDialogUtility.dismissProgressDialog();
            ArrayList showingAds = ((SgwVIQ11Worker) worker).getShowingAds();
            // termsList is replaced only on Code "200". buildTermsPage runs either way; with a
            // null or empty list it only switches to the agreement panel.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                termsList = ((SgwVIQ11Worker) worker).getBodyInfo();
            } else {
                Utility.showToast(this, new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message"))).append(" [")
                        .append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
            }
            buildTermsPage();
        } else if (worker instanceof SgwVIA14Worker) {
            ArrayList showingAds = ((SgwVIA14Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVIA14Worker) worker).getBodyInfo();
            // On Code "200" this stores the returned user ID and member status when present,
            // clears the service flag and broadcasts a content refresh. It then finishes for a
            // simple join or provision update, or otherwise continues to the info panel.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                if (registrationId.equals("")) {
                    registerGcm();
                }

                if (!TextUtils.isEmpty(((SgwVIA14Entry) bodyInfo.get(0)).getValue("Id"))) {
                    databaseManager.setUserId(((SgwVIA14Entry) bodyInfo.get(0)).getValue("Id"));
                }

                if (!TextUtils.isEmpty(((SgwVIA14Entry) bodyInfo.get(0)).getValue("MemberStatus"))) {
                    memberStatus = ((SgwVIA14Entry) bodyInfo.get(0)).getValue("MemberStatus");
                    databaseManager.setMemberStatus(memberStatus);
                }
                // delete y value
                databaseManager.setServiceYackYn("N");

                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                // The refresh extra is a four-slot list filled by index, with the item name first
                // and three empty slots.
                ArrayList<String> refreshData = new ArrayList<>();
                refreshData.add(0, "useplace_favorite_alarm");
                refreshData.add(1, "");
                refreshData.add(2, "");
                refreshData.add(3, "");
                intent.putStringArrayListExtra("refreshData", refreshData);
                sendBroadcast(intent);
                if (TextUtils.equals(actionExtra, "extra_simple_join") || TextUtils.equals(actionExtra, "extra_provision_update")) {
                    finish();
                } else {
                    showPersonalInfoPage();
                }
            } else {
                Utility.showToast(this, new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message"))).append(" [")
                        .append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
            }
            ProgressDialogUtility.dismissProgressDialog();
        } else if (worker instanceof SgwVIA08Worker) {
            ArrayList showingAds = ((SgwVIA08Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVIA08Worker) worker).getBodyInfo();
            // On Code "200" this stores the user ID and maps LocationAgree1 and LocationAgree2 to
            // setting value 1 for "Y" and 2 otherwise, the same values as stateOnFlag and
            // stateOffFlag. It then starts the full wallet sync, whose result arrives at
            // onContentApplyCompleted.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                String userId = ((SgwVIA08Entry) bodyInfo.get(0)).getValue("Id");
                String locationAgree1 = ((SgwVIA08Entry) bodyInfo.get(0)).getValue("LocationAgree1");
                String locationAgree2 = ((SgwVIA08Entry) bodyInfo.get(0)).getValue("LocationAgree2");
                if (registrationId.equals("")) {
                    registerGcm();
                }

                if (!TextUtils.isEmpty(userId)) {
                    databaseManager.setUserId(userId);
                }

                // Only an exact "Y" turns on the first location setting and place notifications;
                // null, empty or any other value turns both off.
                if (!TextUtils.isEmpty(locationAgree1) && locationAgree1.equals("Y")) {
                    databaseManager.setSicoSetting(1);
                    databaseManager.setUsePlaceNotiState(true);
                } else {
                    databaseManager.setSicoSetting(2);
                    databaseManager.setUsePlaceNotiState(false);
                }

                if (!TextUtils.isEmpty(locationAgree2) && locationAgree2.equals("Y")) {
                    databaseManager.setInterestSetting(1);
                } else {
                    databaseManager.setInterestSetting(2);
                }

                ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                contentApplySupport.requestMyWalletAllContent();
            } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("519")) {
                ProgressDialogUtility.dismissProgressDialog();
                showFinishAndExit();
            } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("603")) {
                ProgressDialogUtility.dismissProgressDialog();
            } else if (!((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("626") && !((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("636")) {
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("627")) {
                    ProgressDialogUtility.dismissProgressDialog();
                    CustomDialog dialog = new CustomDialog();
                    dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice),  ((SgwEntryBase) showingAds.get(0)).getValue("Message"), getString(R.string.cancel));
                    dialog.setBtnListener(this);
                    dialog.show(getSupportFragmentManager(), "certificationExceedNotiDialog");
                } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("613")) {
                    ProgressDialogUtility.dismissProgressDialog();
                    CustomDialog dialog = new CustomDialog();
                    dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), ((SgwEntryBase) showingAds.get(0)).getValue("Message"), getString(R.string.cancel));
                    dialog.setBtnListener(this);
                    dialog.show(getSupportFragmentManager(), "certificationErrorFinishNotiDialog");
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(
                            this,
                            new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message"))).append(" [")
                                    .append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]")
                                    .toString(), Toast.LENGTH_SHORT);
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                CustomDialog dialog = new CustomDialog();
                dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice),  ((SgwEntryBase) showingAds.get(0)).getValue("Message"), getString(R.string.cancel));
                dialog.setBtnListener(this);
                dialog.show(getSupportFragmentManager(), "certificationErrorNotiDialog");
            }
        } else if (worker instanceof SgwNoBodyWorker) {
            ArrayList showingAds = ((SgwNoBodyWorker) worker).getShowingAds();
            if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VIA05")) {
                // The progress dialog stays up with a new message until findSmsCertificationNumber
                // dismisses it. The inputs stay locked until resetForm unlocks them, and the count
                // moves toward the limit of three.
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                    requestCertButton.setText(R.string.personal_cert_resend);
                    ProgressDialogUtility.setProgressDialogChangeMessage(getString(R.string.sms_certifi_success_emsg));
                    setInfoEnabled(false);
                    certRequestCount = certRequestCount + 1;
                } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("629") || ((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("635")) {
                    ProgressDialogUtility.dismissProgressDialog();
                    CustomDialog dialog = new CustomDialog();
                    dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), ((SgwEntryBase) showingAds.get(0)).getValue("Message"),  getString(R.string.cancel));
                    dialog.setBtnListener(this);
                    dialog.show(getSupportFragmentManager(), "certificationErrorNotiDialog");
                } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("613")) {
                    ProgressDialogUtility.dismissProgressDialog();
                    CustomDialog dialog = new CustomDialog();
                    dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), ((SgwEntryBase) showingAds.get(0)).getValue("Message"), getString(R.string.cancel));
                    dialog.setBtnListener(this);
                    dialog.show(getSupportFragmentManager(), "certificationErrorFinishNotiDialog");
                } else if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("615")) {
                    ProgressDialogUtility.dismissProgressDialog();
                    CustomDialog dialog = new CustomDialog();
                    dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), getString(R.string.personal_cert_ipin_disabled), getString(R.string.cancel));
                    dialog.setBtnListener(this);
                    dialog.show(getSupportFragmentManager(), "ipin");
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(
                            this,
                            new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message"))).append(" [")
                                    .append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]")
                                    .toString(), Toast.LENGTH_SHORT);
                }
            } else if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VGA17")) {
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    contentApplySupport.requestMyWalletAllContent();
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(this, new StringBuilder(String.valueOf(((SgwEntryBase) showingAds.get(0)).getValue("Message"))).append(" [")
                            .append(((SgwEntryBase) showingAds.get(0)).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Only logs and closes the progress dialog; no message is shown.
     */
    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d("CHECKS", "SmartwalletProvisionActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_block_msg), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.comm_error_msg), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.parsing_error_msg), Toast.LENGTH_SHORT);
    }

    /**
     * Closes any progress dialog and cancels chip data requests whenever the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancelChipData();
    }

    /**
     * Only stores the saved values. They take effect when buildTermsPage or showPersonalInfoPage
     * run afterwards.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoredPage = savedInstanceState.getInt("saveCurrentPage");
        restoredAgreements = savedInstanceState.getBooleanArray("saveAgreement");
        restoredPersonalInfo = savedInstanceState.getBundle("savePersonalInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the page, agreement states and personal info under the keys onRestoreInstanceState
     * reads, before the superclass saves view state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putAll(buildSaveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        showDialogByTag("sessionExpiredDialog", null);
    }

    /**
     * Hides the keyboard when the info scroll view is touched. It returns false so the scroll view
     * still handles the touch.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        return false;
    }

    /**
     * Builds a notice dialog (type 100) for four known tags. The tag doubles as the fragment tag
     * that onDialogBtnClick switches on; any other tag shows a dialog with no data set.
     */
    private void showDialogByTag(String tag, Bundle data) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        if (tag.equals("applet_update")) {
            dialog.setTypeWithData(100, getString(R.string.applet_update_title), getString(R.string.applet_update_msg), null,
                    getResources().getString(R.string.update), null);
        } else if (tag.equals("applet_update_retry")) {
            dialog.setTypeWithData(100, getString(R.string.applet_update_retry_title), getString(R.string.applet_update_retry_msg), null,
                    getResources().getString(R.string.retry), null);
        } else if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.dialog_title_smartwallet_notice), getString(R.string.session_expired_msg), null,
                    getString(R.string.restart), getString(R.string.cancel));
        } else if (tag.equals("tsm_proxy_download")) {
            dialog.setTypeWithData(100, getResources().getString(R.string.dialog_title_tsm_proxy), getResources().getString(R.string.tsm_proxy_download_msg),
                    null, getResources().getString(R.string.cancel), null);
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Any tag other than genderMaleTag, including null, selects female. The tag is kept on
     * genderGroup, where buildVerifyParams, setInfoEnabled and savePersonalInfo read it.
     */
    void setGender(String genderTag) {
        if (TextUtils.equals(genderTag, genderMaleTag)) {
            maleIcon.setSelected(true);
            femaleIcon.setSelected(false);
        } else {
            maleIcon.setSelected(false);
            femaleIcon.setSelected(true);
        }
        genderGroup.setTag(genderTag);
    }

    /**
     * Does nothing when the page is unchanged. Otherwise it shows exactly one of the three panels,
     * rebinds the bottom bar to that panel's menu and hides the keyboard.
     */
    private void setPage(int page) {
        if (currentPage != page) {
            if (page == pageAgreeIdle) {
                agreementPage.setVisibility(View.VISIBLE);
                infoPage.setVisibility(View.GONE);
                certPage.setVisibility(View.GONE);
            } else if (page == pageAgreeActive) {
                agreementPage.setVisibility(View.GONE);
                infoPage.setVisibility(View.VISIBLE);
                certPage.setVisibility(View.GONE);
            } else if (page == pageInfoStep) {
                agreementPage.setVisibility(View.GONE);
                infoPage.setVisibility(View.GONE);
                certPage.setVisibility(View.VISIBLE);
            }

            currentPage = page;
            updateBottomBar();
            hideKeyboard();
        }
    }

    /**
     * Each panel has its own bottom menu layout. The shared bottomButton field is re-pointed and
     * given this activity as click listener each time, and onClick compares against whichever
     * button is current.
     */
    private void updateBottomBar() {
        if (getPage() == pageAgreeIdle) {
            bottomBar = (RelativeLayout) findViewById(R.id.bottom_menu1);
        } else if (getPage() == pageAgreeActive) {
            bottomBar = (RelativeLayout) findViewById(R.id.bottom_menu2);
        } else if (getPage() == pageInfoStep) {
            bottomBar = (RelativeLayout) findViewById(R.id.bottom_menu3);
        }
        bottomButton = (Button) bottomBar.findViewById(R.id.bottom_right_alone_btn);
        bottomButton.setBackgroundResource(R.drawable.w_btn_back_yellow);
        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.setOnClickListener(this);
        termsTitle = (TextView) bottomBar.findViewById(R.id.smartwallet_bottom_title);
        termsTitle.setText(getString(R.string.noti_dialog_title));
    }

    /**
     * Binds the agreement panel views and hides the terms container until buildTermsPage has
     * content. buildTermsPage uses these fields, so this must run first.
     */
    private void initTermsViews() {
        termsDescription = (TextView) findViewById(R.id.checks_terms_title);

        termsContainer = (RelativeLayout) findViewById(R.id.checks_terms_container);
        termsContainer.setVisibility(View.GONE);

        agreeAllToggle = (ToggleButton) findViewById(R.id.checks_agree_all_chk);
        agreeAllToggle.setOnClickListener(this);

        firstTermsRow = (LinearLayout) findViewById(R.id.checks_terms_row1);
        firstTermsName = (TextView) firstTermsRow.findViewById(R.id.checks_terms_row_name);

        termsListLayout = (LinearLayout) findViewById(R.id.checks_terms_listLayout);
        requiredSectionLayout = (LinearLayout) findViewById(R.id.checks_required_agree_sectionLayout);
        requiredSectionContainer = (LinearLayout) findViewById(R.id.checks_required_agree_container);

        optionalAgreeToggle = (ToggleButton) findViewById(R.id.checks_optional_agree_sectionLayout_chk);
        optionalAgreeToggle.setOnClickListener(this);

        optionalSectionLayout = (LinearLayout) findViewById(R.id.checks_optional_agree_sectionLayout);
        optionalSectionContainer = (LinearLayout) findViewById(R.id.checks_optional_agree_container);

        nextButton = (Button) findViewById(R.id.checks_apply_btn);
        nextButton.setOnClickListener(this);
    }

    /**
     * Builds one row per term in server order and fills toggleList and rowList at the same index.
     * Type "00" terms get a plain row with no toggle; the first one reuses the row from the
     * layout. Every other type gets a child row with a toggle. Type "10" rows hide their toggle
     * and go to the required section, and type "20" rows go to the optional section; a child row
     * of any other type is created but added to no container.
     */
    private void buildTermsPage() {
        setPage(pageAgreeIdle);
        toggleList.clear();
        rowList.clear();

        if (termsList != null && termsList.size() > 0) {
            hasRequiredTerms = false;
            // Version name and description come from the first term. termsTitle is the bottom-bar
            // title that setPage rebound just above, so this replaces its default text.
            termsTitle.setText(((SgwVIQ11Entry) termsList.get(0)).getValue("TermsVerName"));
            termsDescription.setText(((SgwVIQ11Entry) termsList.get(0)).getValue("TermsVerDescription"));

            for (int i = 0; i < termsList.size(); i++) {
                if (((SgwVIQ11Entry) termsList.get(i)).getValue("TermsType").equals("00")) {
                    View chkView;
                    if (firstTermsRow.getVisibility() == View.GONE) {
                        firstTermsRow.setVisibility(View.VISIBLE);
                        firstTermsName.setText(((SgwVIQ11Entry) termsList.get(i)).getValue("TermsName"));
                        chkView = firstTermsRow;
                        rowList.add(chkView);
                    } else {
                        chkView = getLayoutInflater().inflate(R.layout.checks_terms_row, null);
                        ((TextView) chkView.findViewById(R.id.checks_terms_row_name)).setText(((SgwVIQ11Entry) termsList.get(i)).getValue("TermsName"));
                        termsListLayout.addView(chkView);
                        rowList.add((LinearLayout) chkView);
                    }
                    ((LinearLayout) rowList.get(i)).setOnClickListener(this);
                    toggleList.add(null);
                } else {
                    View chkView = getLayoutInflater().inflate(R.layout.checks_terms_child_row, null);
                    ((TextView) chkView.findViewById(R.id.checks_terms_child_row_name)).setText(((SgwVIQ11Entry) termsList.get(i)).getValue("TermsName"));
                    rowList.add((LinearLayout) chkView.findViewById(R.id.checks_terms_child_row));
                    ((LinearLayout) rowList.get(i)).setOnClickListener(this);

                    ToggleButton chkToggle = (ToggleButton) chkView.findViewById(R.id.checks_terms_child_row_chk);
                    toggleList.add(chkToggle);
                    ((ToggleButton) toggleList.get(i)).setOnCheckedChangeListener(this);

                    if (((SgwVIQ11Entry) termsList.get(i)).getValue("TermsType").equals("10")) {
                        hasRequiredTerms = true;
                        if (requiredSectionLayout.getVisibility() == View.GONE) {
                            requiredSectionLayout.setVisibility(View.VISIBLE);
                        }

                        if (chkView != null) {
                            chkToggle.setVisibility(View.GONE);
                            // Only the first required row shows the ad-terms link. Its tag stores
                            // the term index that onClick uses for the dialog title.
                            if (requiredSectionContainer.getChildCount() == 0) {
                                adTermsRow = (LinearLayout) chkView.findViewById(R.id.checks_terms_child_row_location_info);
                                adTermsRow.setOnClickListener(this);
                                adTermsRow.setVisibility(View.VISIBLE);
                                adTermsRow.setTag(Integer.valueOf(i));
                            }
                            requiredSectionContainer.addView(chkView);
                        }

                    } else if (((SgwVIQ11Entry) termsList.get(i)).getValue("TermsType").equals("20")) {
                        if (optionalSectionLayout.getVisibility() == View.GONE) {
                            optionalSectionLayout.setVisibility(View.VISIBLE);
                        }

                        if (chkView != null) {
                            optionalSectionContainer.addView(chkView);
                        }
                    }
                }
            }

            // With no type "10" terms, next is enabled at once; otherwise onCheckedChanged enables
            // it once they are checked.
            if (!hasRequiredTerms) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }

            termsContainer.setVisibility(View.VISIBLE);

            // Restored checks are applied by index over the saved array length, skipping the null
            // slots of type "00" terms.
            if (restoredAgreements != null) {
                for (int i = 0; i < restoredAgreements.length; i++) {
                    if (toggleList.get(i) != null) {
                        ((ToggleButton) toggleList.get(i)).setChecked(restoredAgreements[i]);
                    }
                }
            }
            // A saved page past the agreement panel jumps straight on to the info panel.
            if (restoredPage >= pageAgreeActive) {
                showPersonalInfoPage();
            }
        }
    }

    /**
     * Switches to the info panel, binds its views and listeners, and sets defaults: male and
     * domestic. The carrier is a fixed label when the stored carrier is "L", the device operator
     * when known, or a prompt text otherwise. The gender and nativeness flags start valid; the
     * name and birth flags are set only when restoring.
     */
    private void showPersonalInfoPage() {
        setPage(pageAgreeActive);
        infoScrollView = (ScrollView) findViewById(R.id.info_scrollview);
        infoScrollView.setOnTouchListener(this);

        nameEdit = (EditText) findViewById(R.id.personal_info_name_edit);
        nameEdit.addTextChangedListener(nameWatcher);

        birthEdit = (EditText) findViewById(R.id.personal_info_birth_edit);
        birthEdit.addTextChangedListener(birthWatcher);

        genderGroup = (LinearLayout) findViewById(R.id.gender_group);
        maleRow = (LinearLayout) findViewById(R.id.male_row);
        femaleRow = (LinearLayout) findViewById(R.id.female_row);
        maleRow.setOnClickListener(this);
        femaleRow.setOnClickListener(this);

        maleIcon = (ImageView) findViewById(R.id.male_icon);
        femaleIcon = (ImageView) findViewById(R.id.female_icon);

        setGender(genderMaleTag);

        nativeRow = (LinearLayout) findViewById(R.id.phone_nativeness_row);
        nativeRow.setOnClickListener(this);

        nativeText = (TextView) nativeRow.findViewById(R.id.phone_nativeness_text);
        nativeText.setText(getString(R.string.domestic));

        carrierRow = (LinearLayout) findViewById(R.id.current_carrier_row);
        carrierRow.setOnClickListener(this);

        carrierText = (TextView) carrierRow.findViewById(R.id.current_carrier_text);

        // The prompt-text case leaves validFlags[1] false, so a carrier must be picked before a
        // code can be requested.
        if (databaseManager.getCarrier().equals("L")) {
            carrierText.setText("LG U+");
            validFlags[1] = true;
        } else {
            String mobileCarrier = Utility.getOperatorInfo();
            if (mobileCarrier == null) {
                carrierText.setText(getString(R.string.mobile_service_carrier));
            } else {
                carrierText.setText(mobileCarrier);
                validFlags[1] = true;
            }
        }

        phoneNumberText = (TextView) findViewById(R.id.personal_info_phone_text);

        setCTN();

        certNumberEdit = (EditText) findViewById(R.id.cert_number_edit);
        certNumberEdit.addTextChangedListener(certWatcher);

        requestCertButton = (Button) findViewById(R.id.cert_request_btn);
        requestCertButton.setOnClickListener(this);

        submitCertButton = (Button) findViewById(R.id.cert_submit_btn);
        submitCertButton.setOnClickListener(this);

        validFlags[3] = true;
        validFlags[4] = true;

        // Recorded before any restore, so a restored bundle's values replace these just below.
        leftPaddingSaved = nameEdit.getPaddingLeft();
        rightPaddingSaved = nameEdit.getPaddingRight();

        // Restored info replaces the defaults. The name and birth flags are taken from the fields'
        // current text, with birth valid only at exactly 8 characters. The certification number is
        // cleared.
        if (restoredPersonalInfo != null) {
            carrierText.setText(restoredPersonalInfo.getString("saveOperator"));
            nativeText.setText(restoredPersonalInfo.getString("saveNative"));
            setGender(restoredPersonalInfo.getString("saveGender"));

            leftPaddingSaved = restoredPersonalInfo.getInt("leftPadding");
            rightPaddingSaved = restoredPersonalInfo.getInt("rightPadding");

            if (nameEdit.getText().length() != 0) {
                validFlags[0] = true;
            }
            if (birthEdit.getText().length() != 0 && birthEdit.getText().length() == 8) {
                validFlags[2] = true;
            }

            certNumberEdit.setText("");
        }
    }

    /**
     * Locks or unlocks every input on the info panel. When locking, the chosen gender icon gets
     * the checked background so the choice stays visible; unlocking resets both icons to the
     * unchecked background.
     */
    private void setInfoEnabled(boolean enabled) {
        nameEdit.setEnabled(enabled);
        carrierRow.setEnabled(enabled);
        phoneNumberText.setEnabled(enabled);
        birthEdit.setEnabled(enabled);
        nativeRow.setEnabled(enabled);
        maleIcon.setEnabled(enabled);
        femaleIcon.setEnabled(enabled);
        maleRow.setEnabled(enabled);
        femaleRow.setEnabled(enabled);
        if (enabled) {
            maleIcon.setBackgroundResource(R.drawable.btn_check_off_holo);
            femaleIcon.setBackgroundResource(R.drawable.btn_check_off_holo);
        } else if (TextUtils.equals((String) genderGroup.getTag(), genderMaleTag)) {
            maleIcon.setBackgroundResource(R.drawable.btn_check_on_holo);
        } else {
            femaleIcon.setBackgroundResource(R.drawable.btn_check_on_holo);
        }
    }

    /**
     * Each setChecked fires onCheckedChanged, which refreshes agree-all and the next button.
     */
    private void setAllAgreements(boolean state) {
        optionalAgreeToggle.setChecked(state);
        for (ToggleButton toggle: (ArrayList<ToggleButton>) toggleList) {
            if (toggle != null) {
                toggle.setChecked(state);
            }
        }
    }

    /**
     * Formats the device number with spaced dashes: 10 digits split 3-3-4 and 11 digits 3-4-4, so
     * "01012345678" becomes "010 - 1234 - 5678". Other lengths set an empty text, and an empty
     * number leaves the text unchanged.
     */
    public void setCTN() {
        String strCtnConv = "";
        String userPhone = Utility.getCTN("");
        if (!TextUtils.isEmpty(userPhone)) {
            int len = userPhone.length();
            if (len == 10) {
                strCtnConv = userPhone.substring(0, 3) + " - " + userPhone.substring(3, 6) + " - " + userPhone.substring(6);
            } else if (len == 11) {
                strCtnConv = userPhone.substring(0, 3) + " - " + userPhone.substring(3, 7) + " - " + userPhone.substring(7);
            }
            phoneNumberText.setText(strCtnConv);
        }
    }

    /**
     * Converts both ways between the three MVNO short codes and their long display labels, the
     * form onClick looks up in the operator list. For example, "SKM" gives its long MVNO label and
     * that label gives "SKM" back. Any other value, including the plain carrier labels, comes back
     * unchanged.
     */
    private String mapCarrierLabel(String label) {
        if (label.equals("LG U+ MVNO(알뜰폰)")) {
            label = "LGM";
        } else if (label.equals("SKT MVNO(알뜰폰)")) {
            label = "SKM";
        } else if (label.equals("KT MVNO(알뜰폰)")) {
            label = "KTM";
        } else if (label.equals("LGM")) {
            label = "LG U+ MVNO(알뜰폰)";
        } else if (label.equals("SKM")) {
            label = "SKT MVNO(알뜰폰)";
        } else if (label.equals("KTM")) {
            label = "KT MVNO(알뜰폰)";
        }

        return label;
    }

    /**
     * Fills the shared fields of VIA05 (six slots) and VIA08 (seven slots, the seventh being the
     * typed certification number). Slot 0 is the URL-encoded name, 1 the device number, 2 the
     * carrier code, 3 the birth date, 4 the gender tag, and 5 "0" for domestic or "1" otherwise.
     */
    private String[] buildVerifyParams(String actionId) {
        String[] paramArr = null;
        if (actionId.equals("VIA05")) {
            paramArr = new String[6];
        } else if (actionId.equals("VIA08")) {
            paramArr = new String[7];
            paramArr[6] = certNumberEdit.getText().toString();
        }

        try {
            // The name is URL-encoded as UTF-8 here; the callers then encrypt slot 0 with the
            // token key.
            paramArr[0] = URLEncoder.encode(nameEdit.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        paramArr[1] = Utility.getCTN("");

        // Carrier code by label: plain labels give codes ending in 0 and MVNO short codes give
        // codes ending in 1, so "LGM" gives "31". The prompt text matches nothing and leaves slot
        // 2 null.
        String carrier = carrierText.getText().toString();
        if (carrier.equals("LG U+")) {
            paramArr[2] = lguCode;
        } else if (carrier.equals("SKT")) {
            paramArr[2] = sktCode;
        } else if (carrier.equals("KT")) {
            paramArr[2] = ktCode;
        } else if (carrier.equals("LGM")) {
            paramArr[2] = lguMvnoCode;
        } else if (carrier.equals("SKM")) {
            paramArr[2] = sktMvnoCode;
        } else if (carrier.equals("KTM")) {
            paramArr[2] = ktMvnoCode;
        }

        paramArr[3] = birthEdit.getText().toString();
        paramArr[4] = (String) genderGroup.getTag();

        // Compared against the same resource text that showPersonalInfoPage and resetForm set as
        // the default.
        if (nativeText.getText().toString().equals(getString(R.string.domestic))) {
            paramArr[5] = "0";
        } else {
            paramArr[5] = "1";
        }

        return paramArr;
    }

    /**
     * Shows the web certification panel and loads the certification page with JavaScript on. SGW
     * server state 1 selects a fixed stage URL; any other state formats the URL template with the
     * membership server URL after replacing "9092" with "9090". The page can call the object
     * registered as "android", and its dialogs and navigation go to the chrome and web view
     * clients built with this activity.
     */
    private void loadIpinPage() {
        String format;
        setPage(pageInfoStep);
        int sgwState = databaseManager.getSGWServerState();
        if (sgwState == 1) {
            format = getString(R.string.smartwallet_ipin_webview_stage_url);
        } else {
            format = String.format(getString(R.string.smartwallet_ipin_webview_url), RequestHelper.getMembershipServerURL().replace("9092", "9090"));
        }

        ipinWebView = (WebView) findViewById(R.id.personal_info_ipin_webview);
        ipinWebView.getSettings().setJavaScriptEnabled(true);

        ipinWebView.getSettings().setLoadWithOverviewMode(true);
        ipinWebView.getSettings().setUseWideViewPort(true);
        ipinWebView.loadUrl(format, Utility.getHttpHeader());
        ipinWebView.setWebViewClient(new SmartwalletWebViewClient(this));
        ipinWebView.setWebChromeClient(new SmartwalletChromeClient(this));
        ipinWebView.addJavascriptInterface(new SmartwalletJsInterface(this), "android");
    }

    /**
     * Returns true only when all five flags are set, stopping at the first false one. It also
     * enables the submit button only when the flags pass and the certification number is exactly 6
     * characters; for example, valid flags with "12345" keep submit disabled.
     */
    final boolean allFieldsValid() {
        boolean validated;
        int i = 0;
        while (true) {
            if (i >= validFlags.length) {
                validated = true;
                break;
            } else if (!validFlags[i]) {
                validated = false;
                break;
            } else {
                i++;
            }
        }
        if (validated && certNumberEdit.getText().toString().length() == 6) {
            submitCertButton.setEnabled(true);
            submitCertButton.setFocusable(true);
        } else {
            submitCertButton.setEnabled(false);
            submitCertButton.setFocusable(false);
        }
        return validated;
    }

    // Only the name, carrier and birth fields get a message; the others are always valid.
    private void showMissingFieldToast() {
        int missingField = -1;
        // Stops at the first invalid flag, so only one field is named; with both name and carrier
        // missing, only the name message appears.
        for (int i = 0; i < validFlags.length; i++) {
            if (!validFlags[i]) {
                if (i == 0) {
                    nameEdit.requestFocus();
                    missingField = 0;
                } else if (i == 1 || i == 2) {
                    missingField = i;
                }
                break;
            }
        }
        if (missingField != -1) {
            String fieldName = missingField == 1 ? getString(R.string.personal_info_carrier)
                    : missingField == 0 ? getString(R.string.personal_info_name)
                    : missingField == 2 ? getString(R.string.personal_info_birth)
                    : missingField == 3 ? getString(R.string.personal_info_gender)
                    : missingField == 4 ? getString(R.string.personal_nativeness) : "";
            Utility.showToast(this, fieldName + " " + getString(R.string.personal_info_input_emsg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Takes the first run of six digits in the message, so a body containing "code 482913 now"
     * gives "482913", and a longer digit run yields its first six. It fills the certification
     * field, closes the progress dialog left by VIA05 and stops the 30-second timer. A message
     * without six digits in a row changes nothing.
     */
    public void findSmsCertificationNumber(String messageBody) {
        Matcher matcher = Pattern.compile("[0-9]{6}").matcher(messageBody);
        if (matcher.find()) {
            String certNumber = matcher.group();
            certNumberEdit.setText(certNumber);
            ProgressDialogUtility.dismissProgressDialog();
            cancelTimer();
        }
    }

    /**
     * Sets only toggles that are GONE, which buildTermsPage makes of type "10" terms; visible
     * toggles keep their state.
     */
    private void setOptionalAgreements(boolean state) {
        for (ToggleButton toggle: (ArrayList<ToggleButton>) toggleList) {
            if (toggle != null && toggle.getVisibility() == View.GONE) {
                toggle.setChecked(state);
            }
        }
    }

    /**
     * typeNormal gives the operator list and typeMandatory the nativeness list; other types return
     * null.
     */
    private String[] getCarrierList(int type) {
        String[] carrierList = null;
        if (type == typeNormal) {
            carrierList = Utility.getOperatorData();
        } else if (type == typeMandatory) {
            carrierList = Utility.getNativeData();
        }
        return carrierList;
    }

    /**
     * Accepts only messages matching one of two fixed certification templates, one with an extra
     * bracketed prefix, each with a six-digit number in place. The digits are then extracted by
     * findSmsCertificationNumber.
     */
    public void getSMSCertificationNumber(String sms) {
        if (Pattern.compile("\\[Web 발신\\]\\[스마트월렛\\] 본인인증번호는 [0-9]{6} 입니다. 정확히 입력해주세요.").matcher(sms).find()) {
            findSmsCertificationNumber(sms);
        } else if (Pattern.compile("\\[스마트월렛\\] 본인인증번호는 [0-9]{6} 입니다. 정확히 입력해주세요.").matcher(sms).find()) {
            findSmsCertificationNumber(sms);
        }
    }

    /**
     * Sends VIA08 to check the typed code. The key is the last 16 characters of the stored token,
     * so a 40-character token gives characters 24 to 39, and the token must be at least 16 long.
     * Name, device number and birth date are encrypted with that key. Carrier, gender, nativeness
     * and the code go as plain values; encData is passed through (empty from the submit button)
     * and the GCM ID is appended.
     */
    final void requestCertification(String encData) {
        registrationId = fetchGcmRegId();
        DebugMsg.d("", "regId : " + registrationId);
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.cert_process_wait_msg));
        String key = databaseManager.getTokenKey().substring(databaseManager.getTokenKey().length() - 16, databaseManager.getTokenKey().length());
        String[] params = buildVerifyParams("VIA08");
        //@formatter:off
        RequestHelper.requestSgw("VIA08",
                String.format(getResources().getString(R.string.smartwallet_local_via08),
                RequestHelper.getMembershipServerURL(),
                /* UserName */LogicCrypto.encrypt(key, params[0]),
                /* Ctn */LogicCrypto.encrypt(key, params[1]),
                /* Carrier */params[2],
                /* BirthDay */LogicCrypto.encrypt(key, params[3]),
                /* Sex */params[4],
                        params[5],
                        params[6],
                        encData,
                /* RegId */registrationId,
                        "",
                        "",
                        "",
                        ""),
                this, null, timeoutHandler);
        //@formatter:on
    }

    private int getPage() {
        return currentPage;
    }

    /**
     * One entry per term, with false for the slots of type "00" terms, or null when no toggles
     * exist yet.
     */
    private boolean[] saveAgreementStates() {
        boolean[] saveAgreementArr = null;
        if (toggleList != null && toggleList.size() > 0) {
            saveAgreementArr = new boolean[toggleList.size()];
            for (int i = 0; i < toggleList.size(); i++) {
                if (toggleList.get(i) != null) {
                    saveAgreementArr[i] = ((ToggleButton) toggleList.get(i)).isChecked();
                }
            }
        }
        return saveAgreementArr;
    }

    /**
     * Null while on the agreement panel; otherwise it records carrier, gender, nativeness and
     * padding. Name and birth are not stored here, and showPersonalInfoPage reads them from the
     * fields themselves.
     */
    private Bundle savePersonalInfo() {
        Bundle personalInfo = null;

        if (getPage() >= pageAgreeActive) {
            personalInfo = new Bundle();
            personalInfo.putString("saveOperator", carrierText.getText().toString());
            personalInfo.putString("saveGender", (String) genderGroup.getTag());
            personalInfo.putString("saveNative", nativeText.getText().toString());
            personalInfo.putInt("leftPadding", leftPaddingSaved);
            personalInfo.putInt("rightPadding", rightPaddingSaved);
        }

        return personalInfo;
    }

    /**
     * Uses the three keys that onRestoreInstanceState reads back.
     */
    private Bundle buildSaveState() {
        Bundle outState = new Bundle();
        outState.putInt("saveCurrentPage", getPage());
        outState.putBooleanArray("saveAgreement", saveAgreementStates());
        outState.putBundle("savePersonalInfo", savePersonalInfo());
        return outState;

    }

    /**
     * Shows the exit message as a long toast, then closes the app through IntroActivity.
     */
    private void showFinishAndExit() {
        Utility.showToast(this, getString(R.string.membership_smartwallet_exit_msg), Toast.LENGTH_LONG);
        IntroActivity.UsimWalletFinish();
    }

    /**
     * True when every term that is not type "00" has its toggle checked, covering required and
     * optional terms alike. It returns false at the first unchecked one, and an empty list gives
     * true.
     */
    private boolean allRequiredChecked() {
        boolean toggleValue = false;
        for (int i = 0; i < termsList.size(); i++) {
            if (!((SgwVIQ11Entry) termsList.get(i)).getValue("TermsType").equals("00") && !((ToggleButton) toggleList.get(i)).isChecked()) {
                return toggleValue;
            }
        }

        toggleValue = true;
        return toggleValue;
    }

    /**
     * Like allRequiredChecked, but only type "10" terms must be checked; one checked type "10"
     * term and one unchecked type "20" term gives true.
     */
    private boolean extraRequiredChecked() {
        boolean toggleValue = false;
        for (int i = 0; i < termsList.size(); i++) {
            if (((SgwVIQ11Entry) termsList.get(i)).getValue("TermsType").equals("10") && !((ToggleButton) toggleList.get(i)).isChecked()) {
                return toggleValue;
            }
        }

        toggleValue = true;
        return toggleValue;
    }

    /**
     * Returns the info panel to its defaults. It unlocks the inputs and clears all flags, then
     * sets the carrier flag again only for stored carrier "L", along with the gender and
     * nativeness flags. Clearing restoredPersonalInfo stops a later showPersonalInfoPage from
     * reapplying old saved values. showPersonalInfoPage must have bound these views first.
     */
    private void resetForm() {
        certRequestCount = 0;
        setInfoEnabled(true);
        clearValidFlags();

        nameEdit.setText("");
        if (databaseManager.getCarrier().equals("L")) {
            carrierText.setText("LG U+");
            validFlags[1] = true;
        } else {
            carrierText.setText(getString(R.string.mobile_service_carrier));
        }

        birthEdit.setText("");
        nativeText.setText(getString(R.string.domestic));
        setGender(genderMaleTag);

        validFlags[3] = true;
        validFlags[4] = true;

        certNumberEdit.setText("");
        requestCertButton.setText(R.string.personal_cert);
        restoredPersonalInfo = null;
    }

    private void clearValidFlags() {
        for (int i = 0; i < validFlags.length; i++) {
            validFlags[i] = false;
        }
    }

    /**
     * Builds two pipe-joined strings in term order, the TermsIds and the Y/N answers, where type
     * "00" terms always answer "Y". For T1 (type "00"), T2 (type "10", checked) and T3 (type "20",
     * unchecked), it gives "T1|T2|T3" and "Y|Y|N". With no terms, both slots stay null.
     */
    private String[] buildAgreementParams() {
        String[] separatedParams = new String[2];

        if (termsList != null && termsList.size() > 0) {
            separatedParams[0] = ((SgwVIQ11Entry) termsList.get(0)).getValue("TermsId");
            if (((SgwVIQ11Entry) termsList.get(0)).getValue("TermsType").equals("00")) {
                separatedParams[1] = "Y";
            } else {
                separatedParams[1] = ((ToggleButton) toggleList.get(0)).isChecked() ? "Y" : "N";
            }

            for (int i = 1; i < termsList.size(); i++) {
                SgwVIQ11Entry term = (SgwVIQ11Entry) termsList.get(i);
                separatedParams[0] = new StringBuilder(String.valueOf(separatedParams[0])).append("|").append(term.getValue("TermsId")).toString();
                String agreeVal;
                if (term.getValue("TermsType").equals("00")) {
                    agreeVal = "Y";
                } else {
                    agreeVal = ((ToggleButton) toggleList.get(i)).isChecked() ? "Y" : "N";
                }
                separatedParams[1] = new StringBuilder(String.valueOf(separatedParams[1])).append("|").append(agreeVal).toString();
            }
        }
        return separatedParams;
    }

    /**
     * Accepts only ASCII digits (codes 48 to 57); "19900101" passes and "1990-01-01" fails at the
     * first dash. Length is not checked, so an empty field passes.
     */
    private boolean isBirthValid() {
        boolean validOut = false;

        String birth = birthEdit.getText().toString();

        for (int i = 0; i < birth.length(); i++) {
            char ch = birth.charAt(i);
            if (ch < 48 || ch > 57) {
                return validOut;
            }
        }

        validOut = true;
        return validOut;
    }

    /**
     * Sends VIA05 to request an SMS code, with the same last-16-character key and encrypted fields
     * as requestCertification. It adds "10" for the first request and "20" for resends, based on
     * certRequestCount, and starts the 30-second timer after sending. A birth date with non-digits
     * stops here with a toast.
     */
    private void startCertRequest() {
        ProgressDialogUtility.showProgressDialog(this, null, getResources().getString(R.string.personal_cert_request));
        String[] params = buildVerifyParams("VIA05");
        if (isBirthValid()) {
            String key = databaseManager.getTokenKey().substring(databaseManager.getTokenKey().length() - 16, databaseManager.getTokenKey().length());

            //@formatter:off
            RequestHelper.requestSgw(
                    "VIA05",
                    String.format(getResources().getString(R.string.smartwallet_local_via05),
                    RequestHelper.getMembershipServerURL(),
                    /* UserName */      LogicCrypto.encrypt(key, params[0]),
                    /* Ctn */           LogicCrypto.encrypt(key, params[1]),
                    /* Carrier */       params[2],
                    /* BirthDay */      LogicCrypto.encrypt(key, params[3]),
                    /* Sex */           params[4],
                    params[5],
                    certRequestCount == 0 ? "10" : "20"),
                    this, null, timeoutHandler);
            //@formatter:on

            startTimer();
        } else {
            ProgressDialogUtility.dismissProgressDialog();
            Utility.showToast(this, getString(R.string.personal_info_incorrect_info_emsg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fetches the terms list; the reply reaches onListCompleted as a SgwVIQ11Worker and builds the
     * agreement panel.
     */
    private void requestTermsList() {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.loading));
        //@formatter:off
        RequestHelper.requestSgw("VIQ11",
                String.format(getResources().getString(R.string.smartwallet_local_viq11),
                RequestHelper.getMembershipServerURL()),
                this, null, timeoutHandler);
        //@formatter:on
    }

    /**
     * Submits the agreement answers with the first term's version ID and the current GCM ID, so
     * termsList must not be empty. The reply arrives as a SgwVIA14Worker.
     */
    private void requestAgreementSubmit() {
        registrationId = fetchGcmRegId();
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.loading));
        String[] params = buildAgreementParams();
        //@formatter:off
        RequestHelper.requestSgw("VIA14",
                String.format(getResources().getString(R.string.smartwallet_local_via14),
                RequestHelper.getMembershipServerURL(),
                /* TermsVerId */    ((SgwVIQ11Entry) termsList.get(0)).getValue("TermsVerId"),
                /* TermsId */       params[0],
                /* TermsAgree */    params[1],
                /* RegId */         registrationId),
                this, null, timeoutHandler);
        //@formatter:on
    }

    /**
     * GCMRegistrar checks device support and manifest setup first, then returns the stored
     * registration ID, which is empty before registration. That empty value is what makes the
     * VIA14 and VIA08 handlers call registerGcm.
     */
    private String fetchGcmRegId() {
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        return GCMRegistrar.getRegistrationId(this);
    }

    /**
     * Starts GCM registration with the sender ID resource. The new ID is not read back here; the
     * next fetchGcmRegId picks it up.
     */
    private void registerGcm() {
        GCMRegistrar.register(this, getString(R.string.gcm_sender_id));
    }

    /**
     * Marks the data as unsynced and reinitializes all tables, then offers retry or close through
     * syncFailNotiDialog. Button 1 sends a new full content request and any other button closes
     * the app.
     */
    private void onSyncFailed() {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("CHECKS", "[CHECKS] SmartWalletProvisionActivity : syncFail()");

        databaseManager.setDataSyncState(false);
        databaseManager.requestDataBase(RequestTypeDb.initTableAll, null);

        //업데이트 안됐다고 메시지 표시
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(
                getString(R.string.dialog_title_smartwallet_notice),
                getString(R.string.membership_smartwallet_sync_fail),
                100,
                getString(R.string.retry),
                getString(R.string.close));

        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), "syncFailNotiDialog");
    }

    /**
     * Completes sign-up after a full sync. It runs the insertPaynow database request and sorts the
     * order lists, falling back to onSyncFailed if that sorting fails. Otherwise it marks the data
     * synced, clears simple-mode data when the old member status was "10", sets status "20" and
     * broadcasts success. It starts the coupon service when the first location setting is 1,
     * notifies widgets if any exist, and finishes.
     */
    private void onSyncComplete() {
        databaseManager.requestDataBase(RequestTypeDb.insertPaynow, "PAYNOW");

        if (!databaseManager.sortingMyOrderAllListData()) {
            onSyncFailed();
        } else {
            if (databaseManager.getDatabaseCheck()) {
                databaseManager.setDbUpdateState(false);
            }
            databaseManager.sortingWidgetOrderAllListData();

            databaseManager.setDataSyncState(true);
            // delete y value
            databaseManager.setServiceYackYn("N");
            // This check must come before setMemberStatus("20") below, which overwrites the value
            // it reads.
            if (databaseManager.getMemberStatus().equals("10")) {
                databaseManager.requestDataBase(RequestTypeDb.initTableSimpleData, null);
            }
            databaseManager.setMemberStatus("20");
            sendSyncBroadcast();

            if (databaseManager.getSicoSetting() == 1) {
                startService(new Intent(this, CouponRecommendService.class));
            }

            if (Utility.getAppWidgetCount() > 0) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
            }

            ProgressDialogUtility.dismissProgressDialog();

            Utility.showToast(this, getResources().getString(R.string.membership_smartwallet_success_emsg), Toast.LENGTH_SHORT);

            finish();
        }
    }

    /**
     * Limited to this app's package. Id, Key and OwnerYN are attached only when the activity was
     * started with an "Id" extra; Key and OwnerYN come from requestKey and ownerYn.
     */
    private void sendSyncBroadcast() {
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
        intent.setPackage(getPackageName());

        if (requestId != null) {
            intent.putExtra("Id", requestId);
            intent.putExtra("Key", requestKey);
            intent.putExtra("OwnerYN", ownerYn);
        }
        sendBroadcast(intent);
    }

    /**
     * Removes the pending timeout message (what value stateIdle, 0) and clears timerRunning; with
     * no timer pending, the call has no effect.
     */
    public void cancelTimer() {
        if (timeoutHandler != null) {
            timerRunning = false;
            timeoutHandler.removeMessages(stateIdle);
        }
    }

    /**
     * timerRunning tracks whether the certification timeout is pending. timeoutHandler is created
     * in onCreate, so startTimer and cancelTimer do nothing before then.
     */
    boolean timerRunning = false;
    Handler timeoutHandler;

    /**
     * Posts message 0 to fire after 30000 ms. Starting again without cancelling queues a second
     * message, and cancelTimer removes both, because removeMessages drops every message with that
     * what value.
     */
    public void startTimer() {
        if (timeoutHandler != null) {
            timerRunning = true;
            timeoutHandler.sendEmptyMessageDelayed(stateIdle, 30000L);
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it does not depend on which
     * field has focus. It is skipped when the input method manager is missing or inactive.
     */
    public void hideKeyboard() {
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
