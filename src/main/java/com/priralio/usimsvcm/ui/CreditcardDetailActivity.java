/*
 * Shows the detail screen for one card service, picked by the service AID passed in the launching
 * intent. onCreate reads the extras, builds the views and asks the TSM for the partner's service
 * list. onTsmDataCompleted picks the entry whose service_aid matches and copies its status,
 * call-center and package fields into shared fields. It then either fills the screen at once or
 * first sends chip command 105 and fills the screen in the chip callbacks. The main-card button,
 * after a confirmation dialog when a main card already exists, sends command 201; on a "9000"
 * result every stored card's MainState is rewritten and a refresh is broadcast.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditcardDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, IChipDataListener, ICustomDialogBtnListener, ITsmDataResponseListener {

    /**
     * Default NFC adapter, or null on a device without one; onClick uses it to choose between the
     * NFC-settings dialog and the information dialog.
     */
    private NfcAdapter nfcAdapter;

    private final int STATE_DISABLED = 0;

    private final int STATE_ENABLED = 1;

    private final int TYPE_DEFAULT = 0;

    private final int TYPE_ALTERNATE = 1;

    /**
     * Keys of the string extras that onCreate reads from the launching intent; getStringExtra
     * gives null for an absent key, which fillMissingExtras turns into an empty string.
     */
    public static final String EXTRA_KEY_STATUS_CODE = "status_code";

    public static final String EXTRA_KEY_COMPANY_CODE = "company_code";

    public static final String EXTRA_KEY_SERVICE_NAME = "service_name";

    public static final String EXTRA_KEY_SERVER_TYPE = "server_type";

    public static final String EXTRA_KEY_SERVICE_AID = "service_aid";

    private ScrollView scrollView;

    private RecyclingImageView thumbnailView;

    private TextView nameView;

    private TextView introView;

    private TextView cardNumView;

    private Button mainCardButton;

    private View backButton;

    private TextView titleView;

    private RelativeLayout backgroundLayout;

    private Button actionButton;

    // Call and app launch buttons
    private Button[] actionButtons;

    // Tab
    private Button[] tabButtons;

    private LinearLayout infoLayout;

    private ImageResizer imageResizer;

    private DatabaseManager databaseManager;

    /**
     * Entry for this service, chosen from the TSM service list by matching service_aid. It stays
     * null until onTsmDataCompleted finds a match, and updateByStatus and the click handlers read
     * it without a null check.
     */
    private MessageCreditcardEntry creditcardEntry;

    /**
     * First filled from the intent extras, then overwritten from the matched service-list entry;
     * statusCode selects the layout in updateByStatus and the action-button behaviour in onClick.
     */
    private String statusCode = "";
    private String companyCode = "";
    private String serverType = "";
    private String serviceName = "";
    private String serviceAid = "";
    /**
     * Set only from the matched entry; a non-empty value shows the call button, and onClick dials
     * it as a tel: number.
     */
    private String customerCenter = "";

    /**
     * Partner app data from the matched entry: the package to launch, the location code ("A", "O"
     * or "U") that says how to get it when it is not installed, and the URL used by the "O" and
     * "U" cases.
     */
    private String packageName = "";
    private String packageLocation = "";
    private String packageUrl = "";

    /**
     * Passed to RequestHelper with every TSM and chip request this screen sends.
     */
    private Handler handler = new Handler();

    /**
     * Only its length is used: it sizes actionButtons to two, which matches the two buttons that
     * initViews assigns.
     */
    private int[] buttonStates = {0, 1};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the extras must be read before initViews, which puts serviceName in
        // the title, and before requestServiceList, which sends companyCode.
        super.onCreate(savedInstanceState);

        databaseManager = DatabaseManager.getSingleton(this);
        setContentView(R.layout.creditcard_detail);

        DebugMsg.d("", mClassName + " onCreate() : ");

        // An exception while reading the extras is only printed, and setup goes on with whatever
        // the fields hold.
        try {
            Intent intent = getIntent();
            statusCode = intent.getStringExtra(EXTRA_KEY_STATUS_CODE);
            companyCode = intent.getStringExtra(EXTRA_KEY_COMPANY_CODE);
            serviceName = intent.getStringExtra(EXTRA_KEY_SERVICE_NAME);
            serviceAid = intent.getStringExtra(EXTRA_KEY_SERVICE_AID);

            fillMissingExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null on a device without NFC; onClick checks for that before calling isEnabled.
        nfcAdapter = NfcAdapter.getDefaultAdapter(UsimsvcmApplication.getContext());

        initViews();

        // Starts the load chain; the name, intro, thumbnail and buttons get their content only
        // once the service-list reply arrives.
        requestServiceList(companyCode);
    } // End of onCreate()

    /**
     * Only normalises null fields to "". It shows no UI.
     */
    private void fillMissingExtras() {
        if (statusCode == null) {
            statusCode = "";
        }
        if (companyCode == null) {
            companyCode = "";
        }
        if (serverType == null) {
            serverType = "";
        }
        if (serviceName == null) {
            serviceName = "";
        }
        if (serviceAid == null) {
            serviceAid = "";
        }
    }

    /**
     * Shows the loading dialog and then sends the chip command with its argument list; the result
     * comes back through onChipDataCompleted or onChipDataFailed, and both of them dismiss the
     * dialog.
     */
    private void requestChipData(int cmd, ArrayList<String> arrayList) {
        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.loading));
        RequestHelper.requestChipData(this, arrayList, cmd, handler);
    }

    /**
     * Fills the screen from creditcardEntry. Only status "21" and "41" change the action button.
     * "41" also shows the stored MainState of this AID on the main-card button and the card number
     * read by command 105. The call and launch buttons, thumbnail, name and intro are filled for
     * any status.
     */
    private void updateByStatus(String code) {

        // Example: status "21" labels the action button for installing the app, and a tap then
        // runs launchPartnerApp through onClick.
        if (code.equals("21")) {
            actionButton.setText(getString(R.string.btn_install_app));
            actionButton.setVisibility(View.VISIBLE);

        } else if (code.equals("41")) {
            actionButton.setText(getString(R.string.btn_launch_app));
            actionButton.setVisibility(View.VISIBLE);

            // Get main card info
            ArrayList<HashMap<String, String>> arrCard = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, serviceAid);
            // Only the first row returned for this AID is checked; a MainState of "1" means it is
            // already the main card, so the button is disabled.
            if (arrCard != null && !arrCard.isEmpty()) {
                mainCardButton.setVisibility(View.VISIBLE);

                if (arrCard.get(0).get("MainState").equals("1")) {
                    mainCardButton.setText(R.string.now_the_main_card);
                    mainCardButton.setEnabled(false);
                } else {
                    mainCardButton.setText(R.string.the_main_card_settings);
                    mainCardButton.setEnabled(true);
                }

            }

            // CardNum
            String cardNumString = creditcardEntry.getValue("card_num");
            // card_num is set only when command 105 returned "9000"; otherwise it is unset and the
            // number view is left as laid out.
            if (cardNumString != null && !cardNumString.isEmpty()) {
                cardNumView.setText(cardNumString);
                cardNumView.setVisibility(View.VISIBLE);
            }
        }

        // Index 0 is the call button and index 1 the app-launch button, as initViews assigns them.
        if (customerCenter != null && !customerCenter.isEmpty()) {
            actionButtons[0].setVisibility(View.VISIBLE);
        }
        if (packageName != null && !packageName.isEmpty()) {
            actionButtons[1].setVisibility(View.VISIBLE);
        }

        // 썸네일
        loadThumbnail(creditcardEntry.getValue("imgUrlSmall"));

        // 본문 내용
        infoLayout.setVisibility(View.VISIBLE);

        // The name and intro come from the matched entry, not from the intent's serviceName that
        // the title shows.
        nameView.setText(creditcardEntry.getValue("service_name"));

        introView.setText(creditcardEntry.getValue("serviceIntro"));
        nameView.setVisibility(View.VISIBLE);
        introView.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one CustomDialog per tag, with this activity as button listener. The tag also becomes
     * the fragment tag that onDialogBtnClick switches on, so a new tag needs a branch in both
     * methods. args is read only for "change_maincard"; the other callers pass null.
     */
    private void showDialog(String tag, Bundle args) {

        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (tag.equals("partner_app_install")) {
            dialog.setTypeWithData(
                    100,
                    getResources().getString(R.string.ipc_partner_app_title),
                    getResources().getString(R.string.ipc_partner_app_install),
                    null, getResources().getString(R.string.btn_download), null);

        } else if (tag.equals("tsm_proxy_download")) {
            dialog.setTypeWithData(
                    100,
                    getResources().getString(R.string.ipc_tsm_proxy_app_title),
                    getResources().getString(R.string.ipc_tsm_proxy_app_install),
                    null, getResources().getString(R.string.btn_ok), null);

        } else if (tag.equals("nfc_setting")) {
            dialog.setTypeWithData(
                    100,
                    getString(R.string.no_permission_dialog_title_01),
                    getString(R.string.add_item_nfc_setting_message),
                    null, getResources().getString(R.string.no_permission_dialog_title_01), null);
        } else if (tag.equals("nfc_infomation")) {
            dialog.setTypeWithData(
                    11,
                    getString(R.string.add_item_dialog_title),
                    getString(R.string.add_item_dialog_solution_title),
                    null, getResources()
                            .getString(R.string.btn_ok), null);
        } else if (tag.equals("change_maincard")) {
            // args must hold beforeCard and afterCard; onClick fills them with the current main
            // card's service_name and this service's name, and the format string places them in
            // the message.
            dialog.setTypeWithData(
                    100,
                    getString(R.string.mycards_maincard_popup_title),
                    String.format(getResources().getString(R.string.mycards_maincard_popup_message),
                            args.getString("beforeCard"), args.getString("afterCard")),
                    null, getResources()
                            .getString(R.string.btn_ok), null);
        }

        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Looks up and configures the views. It needs serviceName already read, and it must run before
     * any callback that touches these fields.
     */
    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView10);

        // The field is typed View; onClick compares the clicked view against it by reference.
        backButton = (Button) findViewById(R.id.top_btn_back);
        backButton.setBackgroundResource(R.drawable.nav_ic_nav_back_selector);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.top_btn_underline);
        titleView.setText(serviceName);
        titleView.setVisibility(View.VISIBLE);

        backgroundLayout = (RelativeLayout) findViewById(R.id.top_title_layout);
        backgroundLayout.setBackgroundColor(getResources().getColor(R.color.sw_detail_title_bg));

        // thumbnail
        thumbnailView = (RecyclingImageView) findViewById(R.id.creditcard_thumbnail);

        // Created once and reused; loadThumbnail hands it to the downloader together with the
        // thumbnail width and height.
        if (imageResizer == null) {
            imageResizer = new ImageResizer(
                    getResources().getDimensionPixelSize(R.dimen.image_thumbnail_width),
                    getResources().getDimensionPixelSize(R.dimen.image_thumbnail_height));
        }

        cardNumView = (TextView) findViewById(R.id.creditcard_cardnum);

        mainCardButton = (Button) findViewById(R.id.creditcard_set_maincard);
        mainCardButton.setOnClickListener(this);

        actionButton = (Button) findViewById(R.id.creditcard_detail_launch_random_app_btn);
        actionButton.setOnClickListener(this);

        // Call and app launch buttons
        actionButtons = new Button[buttonStates.length];
        // buttonStates has two entries, so only indexes 0 and 1 exist, and both must be assigned
        // before the listener loop below.
        actionButtons[0] = (Button) findViewById(R.id.creditcard_detail_menu_1_btn);
        actionButtons[0].setBackgroundResource(R.drawable.sel_btn_wallet_call);

        actionButtons[1] = (Button) findViewById(R.id.creditcard_detail_menu_2_btn);
        actionButtons[1].setBackgroundResource(R.drawable.sel_btn_wallet_layer);

        // Every action button reports to onClick, which tells them apart by identity.
        for (Button btn : actionButtons) {
            btn.setOnClickListener(this);
        }

        // Tab view
        this.tabButtons = new Button[3];
        // All three tabs are made visible, but only the first gets text and the selected state,
        // and no tab gets a click listener.
        this.tabButtons[0] = (Button) findViewById(R.id.creditcard_detail_tab_info_btn);
        this.tabButtons[1] = (Button) findViewById(R.id.creditcard_detail_tab_notice_btn);
        this.tabButtons[2] = (Button) findViewById(R.id.creditcard_detail_tab_support_btn);

        for (Button btn : this.tabButtons) {
            btn.setVisibility(View.VISIBLE);
        }

        this.tabButtons[0].setText(getString(R.string.tab_info));
        this.tabButtons[0].setSelected(true);

        infoLayout = (LinearLayout) findViewById(R.id.creditcard_detail_content_info_layout);

        nameView = (TextView) findViewById(R.id.creditcard_detail_name);
        introView = (TextView) findViewById(R.id.creditcard_detail_intro);

    }

    /**
     * Loads the image at url into thumbnailView through the shared downloader, sized by
     * imageResizer, with image_default_row passed as the default drawable. Rounding uses the
     * wallet item's border stroke and radius and a black border at 0x33 alpha.
     */
    private void loadThumbnail(String url) {
        PreprocessImageOption option = new PreprocessImageOption();

        option.setEnableRounding(true,
                getResources().getDimensionPixelSize(R.dimen.sw_my_wallet_item_draw_border_stroke),
                getResources().getDimensionPixelSize(R.dimen.sw_my_wallet_item_draw_border_radius),
                Color.parseColor("#33000000"));

        ImageDownloader imageDownloader = ImageDownloader.getInstance(this);
        imageDownloader.loadImage(Uri.parse(url), this.thumbnailView, this.imageResizer, R.drawable.image_default_row,
                option);
    }

    /**
     * Sends command 201 with this service's AID as its only argument; onChipDataCompleted counts a
     * "9000" result as the switch having happened.
     */
    private void requestMainCardChange() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(serviceAid);
        requestChipData(201, arrayList);
    }

    /**
     * Asks the TSM for the partner's service list with fixed service type and status filters;
     * includeTest follows the database's beta flag. The reply reaches onTsmDataCompleted or one of
     * the failure callbacks, and most of them dismiss the dialog shown here.
     */
    private void requestServiceList(String companyCode) {
        ProgressDialogUtility.showProgressDialog(this, this, this.getResources().getString(R.string.loading));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("partnerCode", companyCode);
        params.put("serviceType", "01");
        params.put("serviceStatus", "00");
        params.put("includeTest", databaseManager.getBetaProduct() ? "true" : "false");

        RequestHelper.requestTsm("serviceList", params, this, handler);
    }

    /**
     * Called only for status "21". getApplicationInfo serves only as an existence check: it throws
     * NameNotFoundException when the package is absent, and the install dialog is shown instead.
     */
    private void launchPartnerApp(String packageName) {
        PackageManager manager = this.getPackageManager();

        try {

            manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            // A package without a launchable activity gives null, and then nothing is started.
            if (launchIntent != null) {
                // These extras tell the partner app which app is calling, the request kind and the
                // AID to act on.
                launchIntent.putExtra("caller", "com.priralio.usimsvcm");
                launchIntent.putExtra("action", "credit_card_request");
                launchIntent.putExtra("aid_code", serviceAid);
                startActivity(launchIntent);

                // Called after each hand-off to another app in this class.
                IntroActivity.UsimWalletFinish();
            }

        } catch (PackageManager.NameNotFoundException e) {
            showDialog("partner_app_install", null);
        }
    }

    /**
     * Tells receivers of the contents-refresh action that this AID changed; the list is read by
     * position: "main_creditcard", then the AID, then "P".
     */
    private void broadcastRefresh(String aid) {
        Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> listActionItem = new ArrayList<String>();
        listActionItem.add(0, "main_creditcard");
        listActionItem.add(1, aid);
        listActionItem.add(2, "P");

        refreshIntent.putStringArrayListExtra("refreshData", listActionItem);
        sendBroadcast(refreshIntent);
    }

    /**
     * Runs when the progress dialog is cancelled; it also cancels the request in flight through
     * RequestHelper.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * Handles the two chip commands this screen sends and reads only the first response entry. For
     * 105 the screen is filled whether or not the read succeeded. For 201 the stored MainState
     * flags are rewritten so that only this AID holds "1".
     */
    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest chipRequest,
                                    ArrayList<ResponseChipDataEntry> responseList) {
        if (chipRequest.command == 105) {
            // On "9000" the card number comes in chip_response_data and is formatted before
            // updateByStatus shows it.
            if (responseList.get(0).getValue("chip_result_code").equals("9000")) {
                // 9000 : 성공
                String chip_response_data = responseList.get(0).getValue("chip_response_data");
                String creditCardNum = StringUtils.formatCreditCardNum(chip_response_data);
                creditcardEntry.setValue("card_num", creditCardNum);
            } else {
                // On error the toast shows the result code, or the response data when the code is
                // empty.
                if (responseList.get(0).getValue("chip_result_code").isEmpty()) {
                    // Toast Error 출력
                    Utility.showToast(this, getString(R.string.error_uicc) + // 오류
                            " (" + responseList.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
                } else {
                    // Toast Error 출력
                    Utility.showToast(this, getString(R.string.error_uicc) + // 오류
                            " (" + responseList.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
                }
            }
            // update main card info ui
            updateByStatus(statusCode);

            // Every 105 outcome reaches this line, after the screen update.
            ProgressDialogUtility.dismissProgressDialog();
        }

        else if (chipRequest.command == 201) {
            // main card 상태 setting
            if (responseList.get(0).getValue("chip_result_code").equals("9000")) {
                // 응답값 "9000"을 반환했을 때 성공으로 간주한다.

                String serviceAid = creditcardEntry.getValue("service_aid");
                // The AID here is a local taken from the entry, and it shadows the field. All
                // stored cards are read (null filter) so that each row's MainState can be set
                // again. Example: rows A, B, C with this AID equal to B become 0, 1, 0.
                ArrayList<HashMap<String, String>> arrCard = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, null);

                if (arrCard != null && !arrCard.isEmpty()) {
                    String isMainStatus = null;

                    // 바뀐 main card 상태를 DB 저장
                    for (int i = 0; i < arrCard.size(); i++) {
                        if (arrCard.get(i).get("ItemId").equals(serviceAid)) {
                            isMainStatus = "1";
                            arrCard.get(i).put("MainState", isMainStatus);
                        } else {
                            isMainStatus = "0";
                            arrCard.get(i).put("MainState", isMainStatus);
                        }
                    }

                    // The button and the refresh broadcast change only when the update returns
                    // non-null; the dismiss and the success toast below run either way.
                    if (databaseManager.requestDataBase(RequestTypeDb.updateCreditcardMainCard, arrCard) != null) {
                        // update main card info ui
                        mainCardButton.setText(R.string.now_the_main_card);
                        mainCardButton.setEnabled(false);

                        broadcastRefresh(serviceAid);
                    }
                }

                ProgressDialogUtility.dismissProgressDialog();

                Utility.showToast(this, getResources().getString(R.string.action_ms_submit_malstate), Toast.LENGTH_SHORT);

            } else {
                ProgressDialogUtility.dismissProgressDialog();

                // The same fallback as command 105: show the result code, or the response data
                // when the code is empty.
                if (responseList.get(0).getValue("chip_result_code").isEmpty()) {
                    // Toast Error 출력
                    Utility.showToast(this,
                            getResources().getString(R.string.action_ms_error_str_02) +
                                    " (" + responseList.get(0).getValue("chip_response_data") + ")", Toast.LENGTH_SHORT);
                } else {
                    // Toast Error 출력
                    Utility.showToast(this,
                            getResources().getString(R.string.action_ms_error_str_02) +
                                    " (" + responseList.get(0).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest chipRequest) {
        // A failed card-number read still fills the screen, just without the number; the dialog is
        // dismissed for any command.
        if (chipRequest.command == 105) {
            // update main card info ui
            updateByStatus(statusCode);
        }
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each branch matches the clicked view against a stored field by reference.
        if (v == backButton) {
            finish();
        } else if (v == actionButton) {
            // Status "21" hands off to the partner app. Any other status shows an NFC dialog: the
            // settings prompt when an adapter exists but is off, otherwise the information dialog,
            // which includes a device with no adapter.
            if (statusCode.equals("21")) {
                launchPartnerApp(creditcardEntry.getValue("pkgName"));
            } else {
                if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
                    showDialog("nfc_setting", null);
                } else {
                    showDialog("nfc_infomation", null);
                }
            }
        } else if (v == actionButtons[0]) {// Call
            // Each menu button sends an analytics event before it acts.
            GoogleAnalyticsUtility ga = GoogleAnalyticsUtility.getInstance();
            ga.sendEvent(getString(R.string.ga_category_miscellaneous),
                    getString(R.string.ga_action_service_btn), null);

            // 콜센터 Call
            Uri uri = Uri.parse("tel:" + customerCenter);
            // ACTION_DIAL opens the dialler with the number filled in and does not place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));

        } else if (v == actionButtons[1]) {// Launch App

            GoogleAnalyticsUtility ga = GoogleAnalyticsUtility.getInstance();
            ga.sendEvent(getString(R.string.ga_category_miscellaneous),
                    getString(R.string.ga_action_app_launch_btn), null);

            // Resolution order: launch the app if it is installed. Otherwise "A" opens the store
            // page for the package, "O" goes through Utility.appstoreLink with packageUrl, and "U"
            // views packageUrl. Only "O" acts on its own; the others set intent. onDialogBtnClick
            // has the same chain, so a change here belongs there too.
            if (!TextUtils.isEmpty(packageName)) {
                if (Utility.isInstalledApplication(this, packageName)) {
                    intent = getPackageManager().getLaunchIntentForPackage(packageName);
                } else {
                    if (!TextUtils.isEmpty(packageLocation)) {
                        if (packageLocation.equals("A")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(String.format("market://details?id=%s", packageName)));

                        } else if (packageLocation.equals("O")) {
                            if (!TextUtils.isEmpty(packageUrl)) {
                                Utility.appstoreLink(this, packageUrl, 3, Utility.marketVersionCheck(this));
                            }

                        } else if (packageLocation.equals("U")) {
                            if (!TextUtils.isEmpty(packageUrl)) {
                                if (packageUrl != null && !packageUrl.isEmpty()) {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl));
                                } else {
                                    Utility.showToast(CreditcardDetailActivity.this, getString(R.string.no_url),
                                            Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }
            }

            // intent stays null when the app is not installed and no location case sets it, and
            // then nothing is started or finished.
            if (intent != null) {
                startActivity(intent);
                IntroActivity.UsimWalletFinish();
            }

        } else if (v == mainCardButton) {// Main card

            // Reads the current main card. If one exists, the user confirms the switch in a dialog
            // naming both cards; otherwise command 201 is sent at once.
            ArrayList<HashMap<String, String>> arrCard = databaseManager.requestDataBase(RequestTypeDb.readMainCreditcard, null);
            if (arrCard != null && !arrCard.isEmpty()) {
                String beforeCard = arrCard.get(0).get("service_name");
                String afterCard = creditcardEntry.getValue("service_name");

                Bundle args = new Bundle();
                args.putString("beforeCard", beforeCard);
                args.putString("afterCard", afterCard);

                showDialog("change_maincard", args);
            } else {
                requestMainCardChange();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the whole decor view tree to RecycleUtils after the base teardown.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int which, boolean isChecked, int position,
                                 ArrayList<Integer> itemStates) {

        // Routes by the fragment tag that showDialog set; each branch acts only when which is 1,
        // except "tsm_proxy_download", whose finish call runs for any button. Every dialog is
        // dismissed at the end.
        if (dialog.getTag().equals("nfc_setting")) {

            if (which == 1) {
                // Opens the general settings screen, not a dedicated NFC page.
                Intent intentSetting = new Intent(Settings.ACTION_SETTINGS);
                if (intentSetting != null) {
                    startActivity(intentSetting);
                }
            }

        } else if (dialog.getTag().equals("nfc_infomation")) {

        } else if (dialog.getTag().equals("partner_app_install")) {

            // Same resolution chain as the app-launch button in onClick, reached from the dialog
            // that launchPartnerApp shows.
            if (which == 1) {

                Intent intent = null;
                if (!TextUtils.isEmpty(packageName)) {
                    if (Utility.isInstalledApplication(this, packageName)) {
                        intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    } else {
                        if (!TextUtils.isEmpty(packageLocation)) {
                            if (packageLocation.equals("A")) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(String.format("market://details?id=%s", packageName)));

                            } else if (packageLocation.equals("O")) {
                                if (!TextUtils.isEmpty(packageUrl)) {
                                    Utility.appstoreLink(this, packageUrl, 3, Utility.marketVersionCheck(this));
                                }

                            } else if (packageLocation.equals("U")) {
                                if (!TextUtils.isEmpty(packageUrl)) {
                                    if (packageUrl != null && !packageUrl.isEmpty()) {
                                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl));
                                    } else {
                                        Utility.showToast(CreditcardDetailActivity.this, getString(R.string.no_url),
                                                Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        }
                    }
                }

                if (intent != null) {
                    startActivity(intent);
                    IntroActivity.UsimWalletFinish();
                }
            }

        } else if (dialog.getTag().equals("change_maincard")) {
            if (which == 1) {
                requestMainCardChange();
            }

        } else if (dialog.getTag().equals("tsm_proxy_download")) {

            if (which == 1) {
                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
            }

            // Runs for any button, after the optional store-page launch.
            IntroActivity.UsimWalletFinish();

        }

        dialog.dismiss();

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
    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {

    }

    /**
     * Handles only service-list replies. A "0000" code with a non-empty body looks for the entry
     * whose service_aid equals the AID from the intent. In such a reply every path dismisses the
     * dialog, except the one that starts a chip read, which leaves that to the chip callbacks.
     */
    @Override
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
        String responseCode = request.getErrorCode();
        String errorMessage = request.getErrorMsg();

        if (worker instanceof TsmDataWalletServiceListWorker) {
            ArrayList<MessageCreditcardEntry> bodyInfo = ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
            if (responseCode.equals("0000")) {
                if (bodyInfo != null && !bodyInfo.isEmpty()) {
                    for (int i = 0; i < bodyInfo.size(); i++) {
                        // The first match wins; when none matches, creditcardEntry stays null and
                        // only the dialog is dismissed.
                        if (bodyInfo.get(i).getValue("service_aid").equals(serviceAid)) {
                            creditcardEntry = bodyInfo.get(i);
                            break;
                        }
                    }

                    if (creditcardEntry != null) {
                        // The entry's values replace the intent's, so later code works from server
                        // data.
                        statusCode = creditcardEntry.getValue("service_status_code");
                        serviceAid = creditcardEntry.getValue("service_aid");
                        customerCenter = creditcardEntry.getValue("customer_center");
                        packageName = creditcardEntry.getValue("pkgName");
                        packageLocation = creditcardEntry.getValue("pkgLocation");
                        packageUrl = creditcardEntry.getValue("pkgUrl");

                        // Example: status "41" with a non-empty AID sends command 105 to read the
                        // card number, and updateByStatus runs from the chip callback; any other
                        // status updates the screen now.
                        if (statusCode.equals("41") && serviceAid != null && serviceAid.length() > 0) {
                            ArrayList<String> arrayList = new ArrayList<String>();
                            arrayList.add(serviceAid);

                            requestChipData(105, arrayList);

                        } else {
                            updateByStatus(statusCode);
                            ProgressDialogUtility.dismissProgressDialog();
                        }

                    } else {
                        ProgressDialogUtility.dismissProgressDialog();
                    }
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                }
            } else {
                // A code other than "0000" shows the server message with the code in brackets.
                Utility.showToast(CreditcardDetailActivity.this, errorMessage + " [" + responseCode + "]",
                        Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
            }
        }

    }

    @Override
    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();

    }

    @Override
    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // A reply that could not be parsed closes the dialog and shows the parsing-error text.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(CreditcardDetailActivity.this, CreditcardDetailActivity.this
                .getString(R.string.error_parcing), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // A timeout closes the dialog and shows the network-connection error.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(CreditcardDetailActivity.this, CreditcardDetailActivity.this
                .getString(R.string.error_network_connect), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // The TSM service app is missing. The dialog offers its store page, and onDialogBtnClick
        // then calls UsimWalletFinish whichever button was pressed.
        ProgressDialogUtility.dismissProgressDialog();
        showDialog("tsm_proxy_download", null);

    }

}
