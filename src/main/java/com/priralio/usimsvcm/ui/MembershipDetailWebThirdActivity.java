/*
 * Shows a membership web page by posting form data to a url in a WebView, under a title bar with a
 * close button. onCreate reads six string extras from the launching Intent and turns any missing
 * one into an empty string. It then builds the views and posts the parameter extra, as UTF-8
 * bytes, to the url extra. Back first steps through the page history, and destroy recycles the
 * view tree. A Triple DES helper is offered publicly, but onCreate does not call it.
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

import java.io.UnsupportedEncodingException;

public class MembershipDetailWebThirdActivity extends SmartwalletActivity implements View.OnClickListener {
    
    public static final String EXTRA_KEY_URL = "url";
    public static final String EXTRA_KEY_ENCRYPT = "encrypt";
    public static final String EXTRA_KEY_TOKEN = "token";
    public static final String EXTRA_KEY_TITLE_NAME = "title_name";
    public static final String EXTRA_KEY_PARAMETER = "parameter";
    public static final String EXTRA_KEY_EXTRA = "extra";
    
    public final String UPLUS_MEMBERSHIP_TEST_IP = "203.0.113.1:80";
    
    private final int STATE_DEFAULT = 0;
    private final int STATE_ONE = 1;
    private final int STATE_TWO = 2;
    
    private Button closeButton;
    private TextView titleView;
    private WebView webView;
    
    private Handler handler;
    
    /**
     * All six are read from the Intent in onCreate; the instance block below gives them "" first.
     */
    private String url, encryptValue, token, titleName, parameter, extra;
    
    /**
     * Holds this activity; it is set at the start of onCreate.
     */
    private Context context;
    
    {
    	
        handler = new Handler();
        
        url = "";
        encryptValue = token = titleName = parameter    = extra = "";
    }
    
    
    /**
     * Must run after setContentView, because it looks views up in the loaded layout. The page may
     * run JavaScript, is scaled to fit the screen width, and can call the helper object under the
     * name "Android", with a capital A, unlike the sub activity.
     */
    @SuppressLint("JavascriptInterface")
    private void initViews() {
        closeButton = (Button) findViewById(R.id.actionbar_back);
        closeButton.setBackgroundResource(R.drawable.btn_popup_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(titleName);
        webView = (WebView) findViewById(R.id.webview_webview);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new MembershipDetailWebThirdWebViewClient(this));
        webView.addJavascriptInterface(new MembershipDetailWebThirdHolder(this), "Android");
    }
    
    
    /**
     * Sends an HTTP POST whose body is the parameter string encoded as UTF-8; a null url sends
     * nothing. The UnsupportedEncodingException cannot occur, because every Java runtime supports
     * UTF-8. The parameter must be non-null, which fillMissingExtras ensures.
     */
    private void postToUrl(String url, String parameter) {
        if (url != null) {
            try {
                webView.postUrl(url, parameter.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Null extras become "" so that postToUrl and the helper below can call methods on them
     * without a NullPointerException.
     */
    private void fillMissingExtras() {
    	
    	 url = (url == null)?"":url;
         encryptValue = (encryptValue == null)?"":encryptValue;
         token = (token == null)?"":token;
         titleName = (titleName == null)? "":titleName;
         parameter = (parameter  == null)? "":parameter ;
         extra = (extra == null)? "" : extra;
     }

     
     /**
      * Returns "" when either argument is empty or encryption throws. Otherwise it returns the
      * Triple DES result keyed by the token followed by a yyMMddHHmm timestamp, so the key changes
      * every minute.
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
    
    /**
     * Back goes to the previous web page while there is one, and leaves the screen only when the
     * history is empty.
     */
    @Override
    public void onBackPressed() {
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

        context = this;
        setContentView(R.layout.webview_open);
        try {
            // get extras data
            Intent intent = getIntent();
            url = intent.getStringExtra(EXTRA_KEY_URL);
            encryptValue = intent.getStringExtra(EXTRA_KEY_ENCRYPT);
            token = intent.getStringExtra(EXTRA_KEY_TOKEN);
            titleName = intent.getStringExtra(EXTRA_KEY_TITLE_NAME);
            parameter = intent.getStringExtra(EXTRA_KEY_PARAMETER);
            extra = intent.getStringExtra(EXTRA_KEY_EXTRA);
            
            fillMissingExtras();
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        
        initViews();
        // The url and parameter are posted exactly as received. Unlike the sub activity, no
        // formatting and no encryption happens here.
        postToUrl(url, parameter);
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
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
