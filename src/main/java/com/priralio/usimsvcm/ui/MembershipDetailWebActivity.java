/*
 * Opens a web page in a WebView under a title bar with a close button, and lets back navigation
 * walk the page history. onCreate reads the url, encrypt, token and title extras from the
 * launching intent and turns missing ones into empty strings. It then sets up the WebView with
 * JavaScript and a bridge object. Finally it fills the url extra as a format with the fixed server
 * address, the token and an encrypted value built from the encrypt extra and the token, and loads
 * the result.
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
import com.priralio.usimsvcm.util.LogicCryptoTripleDES;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;

public class MembershipDetailWebActivity extends SmartwalletActivity implements View.OnClickListener {

    /**
     * Intent extra keys a caller sets when starting this activity; onCreate reads all four.
     */
    public static final String EXTRA_KEY_URL = "url";

    public static final String EXTRA_KEY_ENCRYPT = "encrypt";

    public static final String EXTRA_KEY_TOKEN = "token";

    public static final String EXTRA_KEY_TITLE_NAME = "title_name";

    // membership test server address
    public final String UPLUS_MEMBERSHIP_TEST_IP = "203.0.113.10:80";

    Context context;

    private final int stateIdle = 0;

    private final int stateActive = 1;

    private final int stateDone = 2;

    Handler handler = new Handler();

    private String url;

    String encrypt;

    String token;

    private String titleName;

    /**
     * Fields start empty so they are non-null before onCreate replaces them with the intent
     * extras.
     */
    public MembershipDetailWebActivity() {
        url = "";
        encrypt = "";
        token = "";
        titleName = "";
    }

    private Button closeButton;

    private TextView titleView;

    private WebView webView;

    @SuppressLint("JavascriptInterface")
    private void initViews() {
        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setBackgroundResource(R.drawable.close_selector_10);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        titleView.setText(titleName);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MembershipDetailWebWebViewClient(this));
        webView.addJavascriptInterface(new MembershipDetailWebJsBridge(this), "android");
    }

    /**
     * A null address is skipped; onCreate always passes the result of String.format, which is
     * never null.
     */
    private void loadUrl(String data) {
        if (data != null) {
            webView.loadUrl(data);
        }
    }

    /**
     * getStringExtra returns null for an absent extra; after this runs, each field is non-null,
     * which getPriraLioMembershipEncryptData needs because it calls isEmpty on its arguments.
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
    }

    /**
     * Returns an empty string when either argument is empty or when encryption throws. Otherwise
     * the Triple DES key is the token followed by the current time to the minute in yyMMddHHmm
     * form, so a token "ab" gives a key of "ab" plus ten digits, and the result changes from one
     * minute to the next.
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
        setContentView(R.layout.membership);
        try {
            Intent intent = getIntent();
            // An exception while reading the extras is only printed; views are still built and a
            // page is still loaded.
            url = intent.getStringExtra(EXTRA_KEY_URL);
            encrypt = intent.getStringExtra(EXTRA_KEY_ENCRYPT);
            token = intent.getStringExtra(EXTRA_KEY_TOKEN);
            titleName = intent.getStringExtra(EXTRA_KEY_TITLE_NAME);
            fillMissingExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        // The encrypt extra is what gets encrypted as the member id, keyed by the token.
        String encryptData = getPriraLioMembershipEncryptData(encrypt, token);
        // The url extra is a format whose three placeholders receive, in order, the server
        // address, the token and the encrypted value.
        loadUrl(String.format(url, UPLUS_MEMBERSHIP_TEST_IP, token, encryptData));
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
