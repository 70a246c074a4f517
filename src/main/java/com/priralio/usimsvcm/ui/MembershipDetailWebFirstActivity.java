/*
 * Opens a membership web page by POSTing a form to it, and keeps a way back to that start page.
 * The url extra is a format filled with a domain picked from a state stored by DatabaseManager.
 * The parameter extra is a format filled with the token, a URL-encoded encrypted value and the
 * extra extra, and it becomes the POST body. The chrome client can raise native dialogs through
 * showAlertDialog, and their answers return to the page through pendingJsResult in
 * onDialogBtnClick. Back and close leave the screen when already on the start page and otherwise
 * repost the start page.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.LogicCryptoTripleDES;
import com.priralio.usimsvcm.util.RecycleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MembershipDetailWebFirstActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, ICustomDialogBtnListener {

    /**
     * Intent extra keys a caller sets when starting this activity; onCreate reads all six.
     */
    public static final String EXTRA_KEY_URL = "url";

    public static final String EXTRA_KEY_ENCRYPT = "encrypt";

    public static final String EXTRA_KEY_TOKEN = "token";

    public static final String EXTRA_KEY_TITLE_NAME = "title_name";

    public static final String EXTRA_KEY_PARAMETER = "parameter";

    public static final String EXTRA_KEY_EXTRA = "extra";

    Context context;

    private final int stateIdle = 0;

    private final int stateActive = 1;

    private final int stateDone = 2;

    Handler handler = new Handler();

    private String url;

    String encrypt;

    String token;

    private String titleName;

    private String parameter;

    private String extra;

    public MembershipDetailWebFirstActivity() {
        url = "";
        encrypt = "";
        token = "";
        titleName = "";
        parameter = "";
        extra = "";
    }

    private Button closeButton;

    private TextView titleView;

    private WebView webView;

    private DialogInterface.OnCancelListener cancelListener;

    private DatabaseManager databaseManager;

    @SuppressLint("JavascriptInterface")
    private void initViews() {
        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setBackgroundResource(R.drawable.close_selector);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        titleView.setText(titleName);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new MembershipDetailWebFirstWebViewClient(this));
        webView.setWebChromeClient(new MembershipDetailWebFirstChromeClient(this));
        webView.addJavascriptInterface(new MembershipDetailWebFirstJsBridge(this), "Android");
    }

    /**
     * Must hold the result of the page dialog currently shown before onDialogBtnClick runs,
     * because every handled button path calls confirm or cancel on it.
     */
    JsResult pendingJsResult;

    /**
     * For "uplus_membership_type_select" the bundle is passed to the dialog as its data. For
     * "js_alert" the message is read from the bundle's "MESSAGE" key, so the bundle must be
     * non-null there. Any other tag shows a dialog with no data set.
     */
    protected void showAlertDialog(String dialogTag, Bundle bundle) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setBtnListener(this);
        if (dialogTag.equals("uplus_membership_type_select")) {
            customDialog.setSimpleData(bundle);
            customDialog.setTypeWithData(100, getString(R.string.info), getString(R.string.html5_alert_membership_type_dialog_description), null, getResources().getString(R.string.membership_type_1),
                    getResources().getString(R.string.confirm));
        } else if (dialogTag.equals("js_alert")) {
            customDialog.setTypeWithData(100, getString(R.string.info), bundle.getString("MESSAGE"), null, getResources().getString(R.string.confirm), null);
        }
        customDialog.show(getSupportFragmentManager(), dialogTag);
    }

    /**
     * The body is sent as UTF-8 bytes exactly as given, so callers must already URL-encode each
     * value; parameter must be non-null.
     */
    private void postUrlEncoded(String url, String parameter) {
        if (url != null) {
            try {
                webView.postUrl(url, parameter.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void fillMissingExtras() {
        if (url == null) {
            url = "";
        }
        if (encrypt == null) {
            encrypt = "";
        }
        if (token == null) {
            token = "";
        }
        if (titleName == null) {
            titleName = "";
        }
        if (parameter == null) {
            parameter = "";
        }
        if (extra == null) {
            extra = "";
        }
    }

    // reposts the start page and drops the history
    private void postStartPage() {
        // The encrypted value is rebuilt on each repost, so its key uses the current minute rather
        // than the one from onCreate.
        String encryptData = getPriraLioMembershipEncryptData(encrypt, token);
        encryptData = URLEncoder.encode(encryptData);
        String data = String.format(parameter, token, encryptData, extra);
        postUrlEncoded(String.format(url, getDomainUrl()), data);
        webView.clearHistory();
    }

    /**
     * A stored state of 0 selects the real domain and 1 selects the test domain; any other value
     * selects the international test domain.
     */
    private String getDomainUrl() {
        String domainUrl;
        if (databaseManager.getUPlusMembershipDomainState() == 0) {
            domainUrl = getString(R.string.html5_uplus_membership_real_domain_url);
        } else if (databaseManager.getUPlusMembershipDomainState() == 1) {
            domainUrl = getString(R.string.html5_uplus_membership_test_domain_url);
        } else {
            domainUrl = getString(R.string.html5_uplus_membership_test_domain_url_international);
        }
        return domainUrl;
    }

    private void sendBenefitBroadcast() {
        // The broadcast carries only the action, with no extras; it is sent only when the
        // type-select dialog is confirmed.
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_UPLUS_MEMBERSHIP_BENEFIT");
        sendBroadcast(intent);
    }

    /**
     * Returns an empty string when either argument is empty or when encryption throws. Otherwise
     * the key is the token followed by the current time in yyMMddHHmm form, formatted with the
     * Korean locale, so a token "ab" gives "ab" plus ten digits.
     */
    public String getPriraLioMembershipEncryptData(String memberID, String token) {
        String encrypt = "";
        if (!memberID.isEmpty() && !token.isEmpty()) {
            String key;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm", Locale.KOREA);
                Date currentDate = new Date();
                String yyMMddHHmm = format.format(currentDate);
                key = token + yyMMddHHmm;
                encrypt = LogicCryptoTripleDES.encrypt(memberID, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return encrypt;
    }

    @Override
    public void onBackPressed() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (mWebBackForwardList.getCurrentIndex() <= 0 && !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            if (url.indexOf("%1$s") > -1 && mWebBackForwardList.getCurrentItem().getUrl().contains(url.substring(url.indexOf("%1$s") + 4))) {
                super.onBackPressed();
            } else {
                postStartPage();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList.getCurrentIndex() <= 0 && !webView.canGoBack()) {
                finish();
            } else {
                if (url.indexOf("%1$s") > -1 && mWebBackForwardList.getCurrentItem().getUrl().contains(url.substring(url.indexOf("%1$s") + 4))) {
                    finish();
                } else {
                    postStartPage();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        cancelListener = this;
        // databaseManager must be set before the first getDomainUrl call below.
        databaseManager = DatabaseManager.getSingleton(this);
        setContentView(R.layout.membership);
        try {
            Intent intent = getIntent();
            url = intent.getStringExtra(EXTRA_KEY_URL);
            encrypt = intent.getStringExtra(EXTRA_KEY_ENCRYPT);
            token = intent.getStringExtra(EXTRA_KEY_TOKEN);
            titleName = intent.getStringExtra(EXTRA_KEY_TITLE_NAME);
            parameter = intent.getStringExtra(EXTRA_KEY_PARAMETER);
            extra = intent.getStringExtra(EXTRA_KEY_EXTRA);
            // getStringExtra returns null for an absent extra; every field is non-null after this,
            // which the isEmpty calls and String.format calls below rely on.
            fillMissingExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        String encryptData = getPriraLioMembershipEncryptData(encrypt, token);
        // The encrypted value is URL-encoded because it goes into a form body, where reserved
        // characters would otherwise break the field.
        encryptData = URLEncoder.encode(encryptData);
        // The parameter format takes, in order, the token, the encoded encrypted value and the
        // extra extra.
        String data = String.format(parameter, token, encryptData, extra);
        postUrlEncoded(String.format(url, getDomainUrl()), data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity is torn down, the whole view tree under the decor view is handed to
        // RecycleUtils.recursiveRecycle.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int type, boolean vibration, int selectedPos, ArrayList selectedPosArr) {
        // For the type-select dialog, type 2 confirms the page's dialog and sends the benefit
        // broadcast, and any other type cancels it. For the js_alert dialog, type 1 confirms and
        // anything else cancels. Every dialog is dismissed afterwards, including dialogs with
        // other tags.
        if (dialog.getTag().equals("uplus_membership_type_select")) {
            if (type == 2) {
                pendingJsResult.confirm();
                sendBenefitBroadcast();
            } else {
                pendingJsResult.cancel();
            }
        } else if (dialog.getTag().equals("js_alert")) {
            if (type == 1) {
                pendingJsResult.confirm();
            } else {
                pendingJsResult.cancel();
            }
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

}
