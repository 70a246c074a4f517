/*
 * POSTs a form to a membership web page once and shows the result in a WebView, with back
 * navigation through the WebView's own history. onCreate reads six intent extras and turns missing
 * ones into empty strings. It fills the parameter format with the token, a URL-encoded encrypted
 * value and the extra extra to make the POST body. It fills the url format with a domain picked
 * from a state stored by DatabaseManager to make pageUrl, and then posts the body there.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.LogicCryptoTripleDES;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MembershipDetailWebSecondActivity extends SmartwalletActivity implements View.OnClickListener {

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
    /** The page this screen shows: the url extra on the membership domain in use. */
    String pageUrl;

    String encrypt;

    String token;

    private String titleName;

    private String parameter;

    private String extra;

    /**
     * Fields start empty so they are non-null before onCreate replaces them with the intent
     * extras; pageUrl stays null until onCreate sets it.
     */
    public MembershipDetailWebSecondActivity() {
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
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SecondWebViewClient(this));
        webView.setWebChromeClient(new MembershipDetailWebSecondChromeClient(this));
        webView.addJavascriptInterface(new MembershipDetailWebSecondJsBridge(this), "Android");
    }

    /**
     * The body is sent as UTF-8 bytes exactly as given, so values must already be URL-encoded;
     * parameter must be non-null.
     */
    private void postUrlEncoded(String url, String parameter) {
        if (url != null) {
            try {
                webView.postUrl(url, parameter.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available
            }
        }
    }

    private String getDomainUrl() {
        // This local url shadows the field url; the field, the template from the intent, is left
        // unchanged.
        String url;
        // A stored state of 0 selects the real domain and 1 selects the test domain; any other
        // value selects the international test domain.
        if (databaseManager.getUPlusMembershipDomainState() == 0) {
            url = getString(R.string.html5_uplus_membership_real_domain_url);
        } else if (databaseManager.getUPlusMembershipDomainState() == 1) {
            url = getString(R.string.html5_uplus_membership_test_domain_url);
        } else {
            url = getString(R.string.html5_uplus_membership_test_domain_url_international);
        }
        return url;
    }

    /**
     * getStringExtra returns null for an absent extra; every field is non-null after this, which
     * the isEmpty calls and String.format calls in onCreate rely on.
     */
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

    /**
     * Returns an empty string when either argument is empty or when encryption throws. Otherwise
     * the key is the token followed by the current time to the minute in yyMMddHHmm form, so the
     * encrypted value depends on the minute it is built.
     */
    public String getPriraLioMembershipEncryptData(String memberID, String token) {
        String encrypt = "";
        if (!memberID.isEmpty() && !token.isEmpty()) {
            String key;
            try {
                String yyMMddHHmm = TimeUtility.getCurrentDate("yyMMddHHmm");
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
        // Back first walks the page history inside the WebView and only leaves the activity once
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // databaseManager must be set before getDomainUrl is called below.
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
        pageUrl = String.format(url, getDomainUrl());
        postUrlEncoded(pageUrl, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity is torn down, the whole view tree under the decor view is handed to
        // RecycleUtils.recursiveRecycle.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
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
