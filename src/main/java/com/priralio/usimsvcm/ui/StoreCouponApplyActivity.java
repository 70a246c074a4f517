/*
 * Hosts a web page for buying or gifting one store item and connects that page to native features.
 * onCreate reads the item id and apply type from the launching intent, replacing missing values
 * with empty strings. initViews then sets the title and a JavaScript-enabled WebView with custom
 * clients and an "android" script interface, and loadApplyPage loads the apply URL with headers
 * built from the id and type. The page calls back through onNewIntent (VIEW intents whose URI
 * matches a resource prefix), through onActivityResult (a picked contact's number is pushed into
 * the page) and through tagged CustomDialogs. VGU01 results are stored in the database and marked
 * with a CouponAck flag. Each stored coupon triggers a refresh broadcast, and one ACK request then
 * covers the whole batch.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGU01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class StoreCouponApplyActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener {
    
    /**
     * Intent extra keys read in onCreate for the item id and apply type.
     */
    public static final String EXTRA_DATA_KEY_STORE_ID              = "storeId";
    public static final String EXTRA_DATA_KEY_STORE_APPLY_TYPE      = "storeApplyType";
    /**
     * Apply type values: "1" selects the buy title in initViews, and any other value, including
     * empty, selects the gift title.
     */
    public static final String STORE_APPLY_TYPE_BUY                 = "1";    //구매하기.
    public static final String STORE_APPLY_TYPE_GIFT                = "2";    //선물하기.

    private Button                          closeButton;
    private TextView                        titleText;
    private WebView                         webView;
    
    /**
     * Dialog tags that showCustomDialog uses to choose content and onDialogBtnClick uses to choose
     * the action.
     */
    private final String                    accountTransferDialogTag    = "account_transfer_download";
    private final String                    mobileIspDialogTag          = "mobile_isp_download";
    private final int                       defaultType                 = 1;
    /**
     * Obtained once in onCreate; loadApplyPage and isStoreDomainUrl both read its domain state to
     * pick the dev or live domain.
     */
    private DatabaseManager                 mDatabaseManager;
    
    private String  pendingData = "";
    private Handler handler = new Handler();
    
    // 상품 ID.
    private String  storeId = "";
    // 구매하기 , 선물하기.
    private String  storeApplyType = "";  
    
    /**
     * With an empty storeId nothing is loaded. Otherwise a domain state of 0 selects the dev
     * domain and any other value selects the live domain. The format string receives only the
     * domain, so the id and type travel in the request headers.
     */
    private void loadApplyPage() {
        String targetUrl = "";
        
        if(!storeId.isEmpty()) {
            targetUrl = String.format(getString(R.string.store_content_apply_url), mDatabaseManager.getGiftUDomainState() == 0 ? getString(R.string.giftu_dev_domain) : getString(R.string.giftu_live_domain));
        }
        
        if(!targetUrl.isEmpty()) {
            webView.loadUrl(targetUrl, Utility.getHttpHeaderOnlyGiftU(storeId,storeApplyType));
        }
    }
    
    /**
     * Starts an ApkDownloadTask for the given name on each call.
     */
    void startDownload(String apkName) {
        new ApkDownloadTask(this).execute(apkName);
    }
    
    /**
     * The dialog is shown first and given its content afterward. Both download tags and the ISP
     * tag get the same title, message and button texts through the five-argument setTypeWithData,
     * the session tag uses the six-argument form, and the Bundle is not read.
     */
    void        showCustomDialog(String tag, Bundle arguments) {
        CustomDialog mDialogFragment = new CustomDialog();
        mDialogFragment.setBtnListener(this);
        mDialogFragment.show(getSupportFragmentManager(), tag);
        if(tag.equals(accountTransferDialogTag) || tag.equals("paynow_download")) {
            String dialogTitle   = getResources().getString(R.string.alram);
            String dialogMessage = getResources().getString(R.string.mobile_app_download_goto_playstore);
            int dialogType       = 100;
            String postLeftTxt   = getResources().getString(R.string.ui_dialog_download_btn3);
            String postRightTxt  = getResources().getString(R.string.confirm);
            
            mDialogFragment.setTypeWithData(dialogTitle, dialogMessage, dialogType, postLeftTxt, postRightTxt);
        } else if(tag.equals(mobileIspDialogTag)) {
            String dialogTitle   = getResources().getString(R.string.alram);
            String dialogMessage = getResources().getString(R.string.mobile_app_download_goto_playstore);
            int dialogType       = 100;
            String postLeftTxt   = getResources().getString(R.string.ui_dialog_download_btn3);
            String postRightTxt  = getResources().getString(R.string.confirm);
            
            mDialogFragment.setTypeWithData(dialogTitle, dialogMessage, dialogType, postLeftTxt, postRightTxt);
        } else if (tag.equals("sessionExpiredDialog")) {
            mDialogFragment.setTypeWithData(100, getString(R.string.alram), getString(R.string.ui_dialog_session_expired_content), null, getString(R.string.ui_dialog_session_expired_btn2), getString(R.string.confirm));
        }
    }
    
    /**
     * 콘텐츠를 새로고침하도록 Broadcast를 전송한다.
     */
    private void    sendContentsRefresh(String _Type, String _SubMenu) {

        // A non-empty sub-menu is appended with an underscore, so a type "C1" with sub-menu "K9"
        // becomes "C1_K9"; a null or empty sub-menu leaves the type unchanged.
        if (_SubMenu != null && _SubMenu.length() > 0) {
            _Type = _Type + "_" + _SubMenu;
        }

        Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

        // The values are placed by index in a fixed order: "issue" at 0, the type at 1 and "G" at
        // 2. The list is sent under the "refreshData" extra.
        ArrayList<String> arg = new ArrayList<String>();
        arg.add(0, "issue");
        arg.add(1, _Type);                  // 항목
        arg.add(2, "G");
        refreshIntent.putStringArrayListExtra("refreshData", arg);
        this.sendBroadcast(refreshIntent);
    }
    
    /**
     * 쿠폰 ACK(수신확인) 
     */
    private void    requestAck(ArrayList _AckInfo) {
        // Builds three parallel lists joined with "|" in entry order. For example, coupon ids A
        // and B give "A|B", and the key and CouponAck lists line up with them position by
        // position.
        String sgwUrl = getResources().getString(R.string.giftu_product_ack_url_format);
        String cpnIdList  = "";
        String cpnKeyList = "";
        String cpnAckTimeList = "";
        for (int i=0; i<_AckInfo.size(); i++) {
            cpnIdList = cpnIdList.isEmpty() ? ((SgwVGU01Entry)_AckInfo.get(i)).getValue("GiftUCouponId") :(cpnIdList+"|"+((SgwVGU01Entry)_AckInfo.get(i)).getValue("GiftUCouponId"));
            cpnKeyList = cpnKeyList.isEmpty() ? ((SgwVGU01Entry)_AckInfo.get(i)).getValue("GiftUCouponKey") :(cpnKeyList+"|"+((SgwVGU01Entry)_AckInfo.get(i)).getValue("GiftUCouponKey"));
            cpnAckTimeList = cpnAckTimeList.isEmpty() ? ((SgwVGU01Entry)_AckInfo.get(i)).getValue("CouponAck") :(cpnAckTimeList+"|"+((SgwVGU01Entry)_AckInfo.get(i)).getValue("CouponAck"));
        }

        // All three lists and the membership server URL are placed into the ACK format string, and
        // the results come back to this activity's listener methods.
        RequestHelper.requestSgw("ACK", String.format(sgwUrl, RequestHelper.getMembershipServerURL(), cpnIdList, cpnKeyList, cpnAckTimeList), this, null, handler); 
    }
    

    private void        initViews() {
        // ActionBar Close Button 설정
        closeButton = (Button) findViewById(R.id.actionbar_close_button);
        closeButton.setBackgroundResource(R.drawable.cm_btn_03_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        // ActionBar Title TextView 설정
        titleText = (TextView) findViewById(R.id.actionbar_text);
        if (storeApplyType.equals(STORE_APPLY_TYPE_BUY)) {
            titleText.setText(getString(R.string.store_coupon_bug_title));
        } else {
            titleText.setText(getString(R.string.store_coupon_gift_title));
        }
        
        // GiftU WebView 설정
        webView = (WebView) findViewById(R.id.giftu_webview);
        // JavaScript must be on for the page's own scripts, for the "android" interface and for
        // the javascript: calls made in onActivityResult and onNewIntent.
        webView.getSettings().setJavaScriptEnabled(true);
        // 크기 맞추기
        webView.getSettings().setLoadWithOverviewMode(true);  
        // 폭 맞추기
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new StoreCouponWebViewClient(this));
        webView.setWebChromeClient(new StoreCouponChromeClient(this));
        // Exposes StoreCouponJsInterface to page scripts under the name "android".
        webView.addJavascriptInterface(new StoreCouponJsInterface(this), "android");
    }

    /**
     * Returns true only when the URL has an http or https scheme and its host matches the host of
     * the current apply URL, ignoring case. A null URL or an unparsable apply host gives false. A
     * URL on the same host with another scheme fails, and so does an https URL on another host.
     */
    private boolean isStoreDomainUrl(String url) {
        if (url == null) {
            return false;
        }
        String storeUrl = String.format(getString(R.string.store_content_apply_url), mDatabaseManager.getGiftUDomainState() == 0 ? getString(R.string.giftu_dev_domain) : getString(R.string.giftu_live_domain));
        String storeHost = Uri.parse(storeUrl).getHost();
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        return storeHost != null && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && storeHost.equalsIgnoreCase(target.getHost());
    }

    /**
     * getStringExtra returns null for a missing extra, and later isEmpty and equals calls on these
     * fields need non-null strings.
     */
    private void defaultIfNull() {
        storeId = storeId == null? "" : storeId;
        storeApplyType = storeApplyType == null? "" : storeApplyType;
    }
    
    /**
     * The package lookup throws NameNotFoundException for an absent package, which is turned into
     * false.
     */
    public static boolean isPackageInstalled(Context ctx, String pkgName) {  
        try {  
            ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();
            return false;  
        }  
        return true;  
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The returned contact URI is queried for
        // its phone number column, and the first row is read.
        if(requestCode == 1 && resultCode == RESULT_OK){
            if(data != null) {
                Uri contactUri 		= data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor cursor 		= getContentResolver().query(contactUri, projection, null, null, null);
                cursor.moveToFirst();
                int column 			= cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String contactNumber= cursor.getString(column);
                cursor.close();
                // JavaScript 문자열 안에 넣기 위해 역슬래시와 따옴표를 escape 한다.
                String phoneNumber  = contactNumber.replaceAll("-", "").replace("\\", "\\\\").replace("'", "\\'");
                // Passes the cleaned number to the page's setPhoneNum function as a single-quoted
                // string argument.
                webView.loadUrl("javascript:setPhoneNum('" + phoneNumber + "')");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and only leaves the activity when there is
        // no page to go back to.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires when the user cancels the progress dialog from requestVGU01, which uses this
        // activity as its cancel listener; the pending request is cancelled too.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }
    
    @Override
    public void onClick(View _View) {
        if (_View == closeButton) {
            finish();
        } 
    }

    @Override
    public void onCreate(Bundle _Savedstate) {
        super.onCreate(_Savedstate);
        // Content View 설정
        setContentView(R.layout.store_coupon_apply_activity_layout);
        if (mDatabaseManager == null) {
            mDatabaseManager = DatabaseManager.getSingleton(this); 
        }
        // The extras must be read before initViews, which chooses the title from storeApplyType,
        // and initViews must run before loadApplyPage, which uses webView.
        try {
            // 선물하기, 구매하기에서 사용하기 위해 저장해 놓음.
            Intent intent = getIntent();
            storeId = intent.getStringExtra(EXTRA_DATA_KEY_STORE_ID);
            storeApplyType = intent.getStringExtra(EXTRA_DATA_KEY_STORE_APPLY_TYPE);
            defaultIfNull();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Application UI 초기화
        initViews();
        // 상품 페이지 로드
        loadApplyPage();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int selection, boolean isChecked, int tabMenuIndex, ArrayList tagList) {
        // Only type-100 dialogs are acted on. Selection 2 on a download tag opens a market details
        // page for the package that the tag selects, with this app as the browser application id
        // and no transition animation. Selection 2 on the ISP tag loads ispexec_url in the
        // WebView. The session tag behaves as elsewhere: 2 broadcasts a restart, and 1 and 100 end
        // the app. Every dialog is dismissed at the end.
        if (dialog.getType() == 100) {
            if(dialog.getTag().equals(accountTransferDialogTag) || dialog.getTag().equals("paynow_download")) {
                if (selection == 2) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (dialog.getTag().equals("paynow_download") ? "com.priralio.paynow" : "kr.co.uplus.ecredit")));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.putExtra("com.android.browser.application_id", getPackageName());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            } else if(dialog.getTag().equals(mobileIspDialogTag)) {
                if (selection == 2) {
                    webView.loadUrl(getString(R.string.ispexec_url));
                }    
            } else if (dialog.getTag().equals("sessionExpiredDialog")) {
                if (selection == 2) {
                    Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                    sendBroadcast(intent);
                } else if (selection == 1) {
                    IntroActivity.UsimWalletFinish();
                } else if (selection == 100) {
                    IntroActivity.UsimWalletFinish();
                }
            }
        }
        
        dialog.dismiss();
   }
    
    @Override
    public void onListCompleted(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        // For a "200" result, each entry is inserted through the database manager. A non-null
        // result marks it "Y" and sends a refresh for its id and key, and a null result marks it
        // "N". For example, three entries whose second insert returns null end up Y, N, Y, send
        // two refresh broadcasts and then make one ACK request listing all three.
        if (_Worker instanceof SgwVGU01Worker) {
            ArrayList showingAds = ((SgwVGU01Worker)_Worker).getShowingAds();
            ArrayList bodyInfo   = ((SgwVGU01Worker)_Worker).getBodyInfo();

            if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
                // 조회된 쿠폰의 ACK 값을 설정한다.
                if (bodyInfo != null && !bodyInfo.isEmpty()) {
                    for (int i=0; i<bodyInfo.size(); i++) {
                        if (mDatabaseManager.requestDataBase(RequestTypeDb.insertGiftU, bodyInfo.get(i)) != null) { //DB 조회 결과가 있으면 'Y', 아니면 'N'
                            ((SgwVGU01Entry)bodyInfo.get(i)).setValue("CouponAck", "Y");
                            sendContentsRefresh(((SgwVGU01Entry)bodyInfo.get(i)).getValue("GiftUCouponId"), ((SgwVGU01Entry)bodyInfo.get(i)).getValue("GiftUCouponKey"));
                        } else {
                            ((SgwVGU01Entry)bodyInfo.get(i)).setValue("CouponAck", "N");
                        }
                    }
                    
                    // 자동 수신 확인
                    requestAck(bodyInfo);
                }
            } else {
                // A "400" result shows nothing; any other non-"200" code shows the server message
                // with its code in brackets.
                if (!((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
                    Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message")+" ["+((SgwEntryBase)showingAds.get(0)).getValue("Code")+"]", Toast.LENGTH_SHORT);
                }
            }
            // 콘텐츠 조회 완료 다이얼로그 해제
            ProgressDialogUtility.dismissProgressDialog();
        } else if (_Worker instanceof SgwNoBodyWorker) {            
        }
    }
    @Override
    public void onListFailed(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
    }        
    @Override
    public void onNetworkBlock(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_network_blocked), Toast.LENGTH_SHORT);
    }
    @Override
    public void onNetworkFailed(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_fail_connect_network), Toast.LENGTH_SHORT);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Scheme을 판단하면서 경우에 따라 동작을 다르게 한다.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) { // Intent Scheme URL로부터 호출된 경우.
            Uri uri = intent.getData();
            
            // String.valueOf turns a missing data URI into text instead of throwing during the
            // prefix checks.
            if (String.valueOf(uri).startsWith(getString(R.string.store_coupon_go_other_web))) { //Other Web
                String goOtherWebUrl = uri.getQueryParameter("URL");
                String goOtherWebScheme = goOtherWebUrl == null ? null : Uri.parse(goOtherWebUrl).getScheme();
                if (isStoreDomainUrl(goOtherWebUrl)) {
                    webView.loadUrl(goOtherWebUrl, Utility.getHttpHeaderOnlyGiftU(storeId,storeApplyType));
                } else if ("https".equalsIgnoreCase(goOtherWebScheme) || "http".equalsIgnoreCase(goOtherWebScheme)) {
                    // A page on another host (a payment page) gets no store headers.
                    webView.loadUrl(goOtherWebUrl);
                }
            } else if (String.valueOf(uri).startsWith(getString(R.string.store_coupon_close_other_web))) {
                
            } else if (String.valueOf(uri).startsWith(getString(R.string.store_coupon_redirect_otp_intro))) {
                // Calls the page's doPostProcess function in the currently loaded page.
                webView.loadUrl("javascript:doPostProcess();");
                
            } else if (String.valueOf(uri).startsWith(getString(R.string.store_coupon_cancel_process))) {
                
            }
        }
    }
    @Override
    public void onParsingException(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_fail_parsing_data), Toast.LENGTH_SHORT);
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
    public void onSessionExpired(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        // The progress dialog is closed before the session dialog opens, so the two are never
        // shown together.
        ProgressDialogUtility.dismissProgressDialog();
        showCustomDialog("sessionExpiredDialog", (Bundle) null); 
    }
    
    /**
     * GiftU 상품 조회
     */
    public void requestVGU01(String _ProdId) {
        // The cancellable progress dialog stays up until a VGU01 callback dismisses it.
        ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.ui_dialog_data_receiving_message));
        // The URL is filled with the membership server URL, "20", two empty strings and the
        // product id, and the VGU01 results return to onListCompleted.
        RequestHelper.requestSgw("VGU01", String.format(getString(R.string.giftu_product_url_format), RequestHelper.getMembershipServerURL(), "20", "", "", _ProdId), this, null, handler);
    }    

}
