/*
 * Shows one membership web page in a WebView under a title bar with a close button. onCreate reads
 * the url, encrypt value, token and title from the launching Intent and turns any missing one into
 * an empty string. It then builds the views, encrypts the value with a key made from the token and
 * the current minute, and loads the url after filling its placeholders with a server domain, the
 * token and the encrypted text. The domain is picked from a state kept in the local database. Back
 * first steps through the page history, and destroy recycles the view tree.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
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

public class MembershipDetailWebSubActivity extends SmartwalletActivity implements View.OnClickListener {
    
    public static final String EXTRA_KEY_URL = "url";
    public static final String EXTRA_KEY_ENCRYPT = "encrypt";
    public static final String EXTRA_KEY_TOKEN = "token";
    public static final String EXTRA_KEY_TITLE_NAME = "title_name";
    private Button closeButton;
    private TextView titleView;
    private WebView webView;
    
    private Handler handler;
    /**
     * Set in onCreate before getMembershipDomain reads it; that method would throw if called
     * earlier.
     */
    private DatabaseManager databaseManager;
    
    private String url, encryptValue, token, titleName;
    
    
    {
        // Defaults for the fields. onCreate overwrites them with Intent extras, which are null
        // when absent, so fillMissingExtras must run after the reads.
        handler = new Handler();
        url = "";
        encryptValue = token = titleName = "";
    }
    
    
    /**
     * Must run after setContentView, because it looks views up in the loaded layout, and after the
     * extras are read, so the title shows. The page may run JavaScript, is scaled to fit the
     * screen width, and can call the helper object under the name "android".
     */
    @SuppressLint("JavascriptInterface")
    private void initViews() {
        closeButton = (Button) findViewById(R.id.actionbar_back);
        closeButton.setBackgroundResource(R.drawable.selector_button_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(titleName);
        webView = (WebView) findViewById(R.id.webview_webview);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new MembershipDetailWebSubWebViewClient(this));
        webView.addJavascriptInterface(new MembershipDetailWebSubHolder(this), "android");
    }
    
    
    /**
     * Null extras become "" so that the isEmpty checks in the encryption helper and the
     * String.format call in onCreate do not throw NullPointerException.
     */
    private void fillMissingExtras() {
        
        url = (url == null)?"":url;
        encryptValue = (encryptValue == null)?"":encryptValue;
        token = (token == null)?"":token;
        titleName = (titleName == null)? "":titleName;
    }
    
    
    private void loadPage(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }
    
    
    /**
     * A state of 0 picks domain type A, 1 picks type B, and any other value, including negatives,
     * picks type R. The state may be read twice.
     */
    private String getMembershipDomain() {
        String domain;
        
        
        if (databaseManager.getUPlusMembershipDomainState() == 0) {
            domain = getString(R.string.server_membership_domain_type_a);
        } else if (databaseManager.getUPlusMembershipDomainState() == 1) {
            domain = getString(R.string.server_membership_domain_type_b);
        } else { 
            domain = getString(R.string.server_membership_domain_type_r);
        }
        return domain;
    }
    
    
    /**
     * Returns "" when either argument is empty or when encryption throws. Otherwise it returns the
     * Triple DES result of encryptValue, keyed by the token followed by ten digits: two each for
     * year, month, day, hour and minute. The key therefore changes every minute. Both arguments
     * must be non-null.
     */
    public String getPriraLioMembershipEncryptData(String encryptValue, String token) {
        String encryptResult = "";
        
        if (!encryptValue.isEmpty() && !token.isEmpty()) {
            try {
                // encrypt
                String unixTime = TimeUtility.getCurrentDate("yyMMddHHmm");
                encryptResult = (LogicCryptoTripleDES.encrypt(encryptValue, token + unixTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return encryptResult;
    }


    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while there is one, and leaves the screen only when
        // the history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseManager = DatabaseManager.getSingleton(this);
        setContentView(R.layout.webview_open);
        try {
            
            Intent intent = getIntent();
            url = intent.getStringExtra(EXTRA_KEY_URL);
            encryptValue = intent.getStringExtra(EXTRA_KEY_ENCRYPT);
            token = intent.getStringExtra(EXTRA_KEY_TOKEN);
            titleName = intent.getStringExtra(EXTRA_KEY_TITLE_NAME);
            
           
            fillMissingExtras();
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        initViews();
        String encryptionData = getPriraLioMembershipEncryptData(encryptValue, token);
        // The url extra is used as a format pattern, with the domain, the token and the encrypted
        // data as its arguments in that order. A missing url becomes "", which formats to "" and
        // is still passed to loadUrl.
        loadPage(String.format(url, getMembershipDomain(), token ,encryptionData));
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Runs after super.onDestroy and walks the whole decor view tree, so it covers the WebView
        // and the title bar.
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
