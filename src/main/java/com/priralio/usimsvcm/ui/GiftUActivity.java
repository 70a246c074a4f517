/*
 * Shows coupon web pages in a WebView and connects them to native features. onCreate picks the
 * start URL from intent extras and a database environment flag, and stores that URL's host in
 * mGiftUDomain. GiftUWebViewClient records each page's host in mCurrentHost. The JavaScript bridge
 * acts only while those two hosts match. A bridge call to sendComplete starts the VGU01 server
 * request. Its reply comes back through the IContentListListener callbacks, which store the
 * coupons locally, broadcast a refresh for each stored one and send an ACK request. Non-web links
 * are routed to external payment or store apps, and onNewIntent reloads the page when a payment
 * app returns.
 */
package com.priralio.usimsvcm.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGU01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Serves as its own back-button click listener, progress-dialog cancel listener, CustomDialog
 * button listener and server-response listener, so every callback in this class runs against the
 * same activity state.
 */
public class GiftUActivity extends SmartwalletActivity implements View.OnClickListener, DialogInterface.OnCancelListener, ICustomDialogBtnListener, IContentListListener {

    /**
     * Keys for the launching intent's extras. A detail URL is used only when a coupon name is also
     * present; otherwise a coupon number selects the detail template, and with neither the menu
     * page loads.
     */
    public static final String EXTRA_DATA_KEY_GIFTU_URL = "giftUUrl";
    public static final String EXTRA_DATA_KEY_GIFTU_COUPON_NUM = "giftUCouponNum";
    public static final String EXTRA_DATA_KEY_GIFTU_COUPON_NAME = "giftUCouponName";

    private DatabaseManager mCommDb;
    private LinearLayout mBackButton;
    private WebView mWebView;
    private TextView mTitleTextView;
    /**
     * Used as fragment tags when showing CustomDialog and matched against getTag() in
     * onDialogBtnClick, so the two places must use the same string.
     */
    private final String DIALOG_TYPE_ACCOUNT_TRANSFER_DOWNLOAD = "account_transfer_download";
    private final String DIALOG_TYPE_MOBILE_ISP_DOWNLOAD = "mobile_isp_download";
    /**
     * Host of the start URL, set once in onCreate. It is the reference host for the bridge check
     * in isTrustedPage and for the extra headers in onNewIntent.
     */
    private String mGiftUDomain = "";
    private volatile String mCurrentHost = null;
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    private final int SELECT_MULTI_CONTACT = 1;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it is passed
     * to RequestHelper with each server request.
     */
    private Handler mHandler = new Handler();
    private String mGiftUDetailUrl = "";
    private String mGiftUCouponName = "";
    private String mGiftUCouponNum = "";

    /**
     * Replaces the page's JavaScript alert with a native dialog. Returning true means the page's
     * script waits until result is confirmed (OK) or cancelled (back key), so every exit path must
     * call one of them.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String
                url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GiftUActivity.this);
            builder.setTitle("메세지").setMessage(message).
                    setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            dialog.dismiss();
                        }
                    }).setCancelable(true).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        // Returns true only for the back key, which consumes it after cancelling
                        // the JS result; any other key is passed on to the dialog.
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            Log.d("", "keyCode = " + keyCode + " event = " + event.getKeyCode());
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                result.cancel();
                                dialog.dismiss();
                            }
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        }
                    });
            // JS ALert창은 Cancelable 되야 하고 실제사용시 반드시 Back kill 시키도록 한다.
            AlertDialog alertDialog = builder.create();
            // An outside touch would close the dialog without resolving the JsResult, so only OK
            // and back may close it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            return true;

        }

    }

    /**
     * Decides, for each link the page follows, whether the WebView loads it or the activity hands
     * it to another app.
     */
    private class GiftUWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            boolean result = false;

            if (url.startsWith("http://") || url.startsWith("https://")) {
                // For an .apk link the background download starts and the base method's result,
                // false, is returned, so the WebView also follows the link.
                if (url.endsWith(".apk")) {
                    downloadFile(url);
                    result = super.shouldOverrideUrlLoading(view, url);
                } else
                if (url.contains("market.android.com") || url.contains("m.ahnlab.com/kr/site/download")) {
                    // Store links open in an external app; if no app can handle them, result stays
                    // false and the WebView loads the page instead.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                        result = true;
                    } catch (android.content.ActivityNotFoundException ex) {
                    }
                } else {
                    // Every other web link is loaded in this same WebView. This load carries none
                    // of the extra headers sent with the first page.
                    view.loadUrl(url);
                    result = true;
                }

            } else {
                if (url != null && (
                        url.contains("vguard") ||
                                url.contains("droidxantivirus") ||
                                url.contains("smhyundaiansimclick://") ||
                                url.contains("smshinhanansimclick://") ||
                                url.contains("smshinhancardusim://") ||
                                url.contains("smartwall://") ||
                                url.contains("appfree://") ||
                                url.contains("v3mobile") ||
                                url.endsWith(".apk") ||
                                url.contains("market://") ||
                                url.contains("ansimclick") ||
                                url.contains("market://details?id=com.shcard.smartpay") ||
                                url.contains("shinhan-sr-ansimclick://"))
                        ) {
                    Intent intent;

                    try {
                        // Every matching URL must first parse as an intent URI; if parsing fails,
                        // false is returned and the WebView tries the URL itself.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        Log.d("CHECKS", "[CHECSK] intent getScheme =" + intent.getScheme());
                        result = true;
                    } catch (URISyntaxException ex) {
                        Log.d("CHECKS", "[CHECSK] Bad URI " + url + ":" + ex.getMessage());
                        return false;
                    }

                    try {
                        if (!url.startsWith("intent")) {
                            Uri uri = Uri.parse(url);
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            result = true;
                        } else
                        if (getPackageManager().resolveActivity(intent, 0) == null) {
                            // 설치되지 않은 앱은 마켓 검색으로 이동
                            String packagename = intent.getPackage();
                            if (packagename != null) {
                                Uri uri = Uri.parse("market://search?q=pname:" + packagename);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                result = true;
                            }
                        } else {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and the selector means only the action, data
                            // and BROWSABLE category decide which activity opens, so the page
                            // cannot aim at one specific component.
                            intent.setComponent(null);
                            intent.setSelector(null);

                            try {
                                // The -1 request code asks for no result. If only this activity
                                // would handle it, the call returns false, and result is still
                                // true from the parse.
                                if (startActivityIfNeeded(intent, -1)) {
                                    result = true;
                                }
                            } catch (ActivityNotFoundException ex) {
                                result = false;
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        // Any launch failure returns false so the WebView attempts the URL itself.
                        Log.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + e.getMessage());
                        e.printStackTrace();
                        return false;
                    }
                } else if (url.startsWith("smartxpay-transfer://")) {
                    //계좌이체
                    boolean installed = isPackageInstalled(getApplicationContext(), "kr.co.uplus.ecredit");
                    if (installed) {
                        // result turns true only after startActivity succeeds; if the launch fails
                        // it stays false and the WebView gets the custom-scheme URL.
                        result = false;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

                        try {
                            startActivity(intent);
                            result = true;
                        } catch (ActivityNotFoundException ex) {
                            Log.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
                        }
                    } else {
                        // The dialog takes over, so true stops the WebView from loading the
                        // unknown scheme.
                        showPopupDialog(DIALOG_TYPE_ACCOUNT_TRANSFER_DOWNLOAD, null);
                        result = true;
                    }

                } else if (url.startsWith("ispmobile://")) {
                    //모바일 ISP
                    boolean installed = isPackageInstalled(getApplicationContext(), "kvp.jjy.MispAndroid320");
                    if (installed) {
                        result = false;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

                        try {
                            startActivity(intent);
                            result = true;
                        } catch (ActivityNotFoundException ex) {
                            Log.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
                        }
                    } else {
                        showPopupDialog(DIALOG_TYPE_MOBILE_ISP_DOWNLOAD, null);
                        result = true;
                    }
                } else if (url.startsWith("lguthepay://")) {
                    boolean installed = isPackageInstalled(getApplicationContext(), "com.priralio.paynow");
                    if (installed) {
                        result = false;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

                        try {
                            startActivity(intent);
                            result = true;
                        } catch (ActivityNotFoundException ex) {
                            Log.d("CHECKS", "[CHECSK] ActivityNotFoundException : " + ex.getMessage());
                        }
                    } else {
                        showPopupDialog("paynow_download", null);
                        result = true;
                    }
                } else {
                    // Other non-web schemes are swallowed: true keeps the WebView from trying to
                    // load them, and nothing is launched.
                    result = true;
                }
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updates the host on every page start, including redirects. A null URL gives a null
            // host, so isTrustedPage rejects bridge calls until the next page starts.
            mCurrentHost = url == null ? null : Uri.parse(url).getHost();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the progress dialog opened by requestVGU01 when a page finishes loading or
            // fails.
            ProgressDialogUtility.dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ProgressDialogUtility.dismissProgressDialog();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page stays blank rather than loading.
            handler.cancel();
        }
    }

    /**
     * Exposed to page scripts as "android". Its methods run on a WebView background thread, and
     * each one returns without acting unless the current page host equals the start host.
     */
    final class JavaScriptInterface {
        @JavascriptInterface
        public void callAddrBook() {
            if (!isTrustedPage()) {
                return;
            }
            //호출
            Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, SELECT_MULTI_CONTACT);
        }

        @JavascriptInterface
        public void sendComplete(String member_id, String search_key) {
            if (!isTrustedPage()) {
                return;
            }
            requestVGU01(search_key);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The database must be ready before the URL is chosen, because the test/real environment
        // flag is read from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membership_detail_webview_layout);

        // 데이터베이스 관리 클래스
        if( mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(GiftUActivity.this);
        }

        // Reads the extras first; the URL choice below depends on them being non-null.
        initExtraData();
        // 뒤로가기 / 닫기 버튼
        mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
        mBackButton.setOnClickListener(this);
        mTitleTextView = (TextView) findViewById(R.id.sub_title_name);

        // WebView
        mWebView = (WebView) findViewById(R.id.membership_detail_webview_layout_webview);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new GiftUWebViewClient());
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.addJavascriptInterface(new JavaScriptInterface(),"android");
        String url;
        // Picks the start page. A detail URL plus a name loads that URL under the coupon's name.
        // Otherwise a coupon number is put into the detail template, and with neither the menu
        // page loads. An environment flag of 0 selects the real templates; any other value selects
        // the test ones.
        if(mGiftUDetailUrl.isEmpty() == false && mGiftUCouponName.isEmpty() == false) {
            mTitleTextView.setText(mGiftUCouponName);
            url = mGiftUDetailUrl;
        } else if(mGiftUCouponNum.isEmpty() == false) {
            mTitleTextView.setText(getString(R.string.coupon_shop));
            int giftuEnvironment = mCommDb.getGiftUDomainState();
            if(giftuEnvironment == 0) {
                url = String.format(getString(R.string.giftu_detail_url_real), mGiftUCouponNum);
            } else {
                url = String.format(getString(R.string.giftu_detail_url_test), mGiftUCouponNum);
            }
        } else {
            mTitleTextView.setText(getString(R.string.coupon_shop));
            int giftuEnvironment = mCommDb.getGiftUDomainState();
            if (giftuEnvironment == 0) {
                url = getString(R.string.giftu_menu_url_real);
            } else {
                url = getString(R.string.giftu_menu_url_test);
            }
        }
        // This host is the one bridge calls are checked against, so it must be set from the final
        // URL before loading.
        mGiftUDomain = Uri.parse(url).getHost();
        // 웹뷰를 통해서 URL 접속
        mWebView.loadUrl(url, Utility.getHttpHeaderOnlyGiftU());
    }
    private void initExtraData() {
        // Missing extras become "", so the checks in onCreate can call isEmpty without null
        // checks.
        mGiftUDetailUrl = getIntent().getStringExtra(EXTRA_DATA_KEY_GIFTU_URL);
        mGiftUDetailUrl = mGiftUDetailUrl == null ? "" : mGiftUDetailUrl;
        mGiftUCouponNum = getIntent().getStringExtra(EXTRA_DATA_KEY_GIFTU_COUPON_NUM);
        mGiftUCouponNum = mGiftUCouponNum == null ? "" : mGiftUCouponNum;
        mGiftUCouponName = getIntent().getStringExtra(EXTRA_DATA_KEY_GIFTU_COUPON_NAME);
        mGiftUCouponName = mGiftUCouponName == null ? "" : mGiftUCouponName;
    }

    // 결제 앱에서 돌아온 경우 처리
    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when a payment app returns to this activity. Only ACTION_VIEW intents are looked
        // at, and the data URI's text is matched against return-scheme prefixes. A null URI
        // becomes the text "null", which matches none of them.
        super.onNewIntent(intent);
        if(intent == null) {
            return;
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (String.valueOf(uri).startsWith(getString(R.string.return_scheme_isp))) {
                // The return URI carries the page to resume in its URL query parameter. Only http
                // or https targets are loaded, and the extra headers go only to the start host.
                String url = uri.getQueryParameter("URL");
                Uri target = url == null ? null : Uri.parse(url);
                if (target != null && ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()))) {
                    // 웹뷰를 통해서 URL 접속
                    if (mGiftUDomain != null && mGiftUDomain.equals(target.getHost())) {
                        mWebView.loadUrl(url, Utility.getHttpHeaderOnlyGiftU());
                    } else {
                        mWebView.loadUrl(url);
                    }
                }
            }

            else if (String.valueOf(uri).startsWith(getString(R.string.return_scheme_account_transfer))) {
                // 별도 처리 없음
            }

            // LGU+페이 결제 성공
            else if (String.valueOf(uri).startsWith(getString(R.string.return_scheme_paypin))) {
                // Runs the doPostProcess function in the current page to finish the payment.
                mWebView.loadUrl("javascript:doPostProcess();");
            }

            else if (String.valueOf(uri).startsWith(getString(R.string.return_scheme_paynow))) {
                // 별도 처리 없음
            }

        }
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
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 하드웨어 백키를 클릭했을 때
     */
    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the phone-number column of the picked row. The cursor is closed in finally even if
        // reading fails, and dashes are removed before the number goes to the page. For example,
        // "12-34-56" becomes "123456".
        if (requestCode == SELECT_MULTI_CONTACT && resultCode == RESULT_OK && data != null) {
            Uri contactData = data.getData();
            Cursor cursor = getContentResolver().query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            String phoneNumber;
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                phoneNumber = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            mWebView.loadUrl("javascript:setPhoneNum('" + phoneNumber.replaceAll("-", "") + "')");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBackButton) {
            finish();
        }
    }

    /**
     * Shows a progress dialog with this activity as its cancel listener, so cancelling it calls
     * onCancel, which stops the request. The reply arrives through the IContentListListener
     * callbacks, tagged "VGU01". The template takes the server URL, "20", two empty values and the
     * coupon number, in that order.
     */
    public void requestVGU01(String couponNumber) {
        String cmd = getString(R.string.request_VGU01);

        ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.dialog_default_string));

        cmd = String.format(cmd, RequestHelper.getMembershipServerURL(), "20", "", "", couponNumber);

        RequestHelper.requestSgw("VGU01", cmd, this, null, mHandler);
    }

    /**
     * Builds one ACK request for all entries by joining each field with "|" in list order, so the
     * i-th item of each field belongs to the same entry. For example, ids A,B with keys k1,k2 and
     * acks Y,N give "A|B", "k1|k2" and "Y|N".
     */
    private void requestAck(ArrayList<SgwVGU01Entry> entryData) {
        String cmd = getResources().getString(R.string.request_VGU01_ack);

        String couponId = "";
        String couponKey = "";
        String couponAck = "";

        for (int nIndex = 0; nIndex < entryData.size(); nIndex++) {
            if (couponId.isEmpty()) {
                couponId = entryData.get(nIndex).getValue("GiftUCouponId");
            } else {
                couponId = couponId + "|" + entryData.get(nIndex).getValue("GiftUCouponId");
            }

            if (couponKey.isEmpty() == true) {
                couponKey = entryData.get(nIndex).getValue("GiftUCouponKey");
            } else {
                couponKey = couponKey + "|" + entryData.get(nIndex).getValue("GiftUCouponKey");
            }

            if (couponAck.isEmpty() == true) {
                couponAck = entryData.get(nIndex).getValue("CouponAck");
            } else {
                couponAck = couponAck + "|" + entryData.get(nIndex).getValue("CouponAck");
            }
        }

        cmd = String.format(cmd, RequestHelper.getMembershipServerURL(), couponId, couponKey, couponAck);

        RequestHelper.requestSgw("ACK", cmd, this, null, mHandler);
    }

    /**
     * Downloads a file on a background thread and starts the package installer on the UI thread.
     * The file name, or "" on any failure, is what passes between the two steps.
     */
    private class DownloadFileTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            URL myFileUrl = null;
            String fileName;
            try {
                // If the URL is malformed, myFileUrl stays null; openConnection then throws an
                // exception that the IOException handler does not catch.
                myFileUrl = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();

                String apkPath = "sdcard/v3mobile.apk";
                File file = new File(apkPath);

                // Deleting first lets createNewFile return true on a repeat download; if creation
                // still fails, nothing is written and "" is returned.
                file.delete();
                boolean bCreate = file.createNewFile();

                if (bCreate == true) {
                    fos = new FileOutputStream(apkPath);
                    int i;

                    // Copies one byte per read() call until the stream ends, which read() signals
                    // with -1.
                    while ((i = is.read()) != -1) {
                        fos.write(i);
                    }
                    fos.close();
                }
                fileName = bCreate ? "v3mobile.apk" : "";

            } catch (IOException e) {
                e.printStackTrace();
                fileName = "";
            } finally {
                // Runs on every path, so the streams and the connection are released even after an
                // exception; closing fos a second time is harmless.
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return fileName;
        }

        @Override
        protected void onPostExecute(String filename) {
            // An empty name means the download failed, so no installer is started.
            if (!"".equals(filename)) {
                Toast.makeText(GiftUActivity.this.getApplicationContext(), "download complete", Toast.LENGTH_SHORT).show();
                File apkFile = new File(Environment.getExternalStorageDirectory() + "/" + filename);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                startActivity(intent);
            }
        }
    }

    private void downloadFile(String url) {
        new DownloadFileTask().execute(url);
    }

    private boolean isTrustedPage() {
        // Reads the volatile field once, so the null check and the comparison use the same value.
        String host = mCurrentHost;
        return host != null && host.equals(mGiftUDomain);
    }

    /**
     * Closes a possibly null stream and logs close errors instead of throwing them, so cleanup in
     * finally cannot replace an earlier result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
     * the next line means the package exists.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Cancelling the progress dialog also cancels the pending server request, so no response
     * callback should follow.
     */
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * The type string becomes the fragment tag, and every known type gets dialog type 100 with
     * cancel and confirm buttons; onDialogBtnClick handles only type 100. An unknown type shows a
     * dialog without this content.
     */
    private void showPopupDialog(String type, Bundle bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), type);

        if(type.equals(DIALOG_TYPE_ACCOUNT_TRANSFER_DOWNLOAD) || type.equals("paynow_download")) {
            dialog.setTypeWithData(getResources().getString(R.string.alram),
                    getResources().getString(R.string.mobile_app_download_goto_playstore),
                    100,
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.confirm));
        }
        else if(type.equals(DIALOG_TYPE_MOBILE_ISP_DOWNLOAD)) {
            dialog.setTypeWithData(getResources().getString(R.string.alram),
                    getResources().getString(R.string.mobile_app_download_goto_playstore),
                    100,
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.confirm));
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int button, boolean checkBox, int selectItem, ArrayList selectedItems) {

        // Button 2 is the confirm action in every branch. For the account-transfer and pay dialogs
        // it opens the matching app's store page. For the ISP dialog it loads the download page in
        // the WebView. For the session dialog it broadcasts a restart, while button 1 or 100 ends
        // the app through IntroActivity.
        if(customDialog.getType() == 100) {
            if(customDialog.getTag().equals(DIALOG_TYPE_ACCOUNT_TRANSFER_DOWNLOAD) == true || customDialog.getTag().equals("paynow_download")) {
                if (button == 2) {
                    final String marketLink = "market://details?id=" + (customDialog.getTag().equals("paynow_download") ? "com.priralio.paynow" : "kr.co.uplus.ecredit");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
            else if(customDialog.getTag().equals(DIALOG_TYPE_MOBILE_ISP_DOWNLOAD) == true) {
                if (button == 2) {
                    final String marketLink = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp";
                    mWebView.loadUrl(marketLink);
                }
            }
            else if(customDialog.getTag().equals("sessionExpiredDialog") == true) {
                if (button == 2) {
                    sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
                } else if (button == 1) {
                    IntroActivity.UsimWalletFinish();
                } else if (button == 100) {
                    IntroActivity.UsimWalletFinish();
                }
            }
        }

        // Every dialog is dismissed here, whichever button was pressed or whatever its type.
        customDialog.dismiss();
    }


    @Override
    public void onListCompleted(AbstractContentListWorker worker,ContentListRequest requestUrl) {

        // Only VGU01 replies are processed. Code 200 stores each body entry, marks its ack Y if
        // the insert returned an object and N otherwise, broadcasts a refresh for each stored
        // coupon, then sends one ACK for all entries. Code 400 is ignored, and any other code
        // shows the server message with its code.
        if (worker instanceof SgwVGU01Worker) {
            ArrayList<SgwVGU01Entry> headerEntry = ((SgwVGU01Worker) worker).getShowingAds();
            ArrayList<SgwVGU01Entry> bodyEntry = ((SgwVGU01Worker) worker).getBodyInfo();

            if ( headerEntry.get(0).getValue("Code").equals("200") )
            {
                //성공 처리
                if (bodyEntry != null && !bodyEntry.isEmpty())
                {
                    for(int nPos = 0; nPos < bodyEntry.size(); nPos++) {
                        Object object = mCommDb.requestDataBase( RequestTypeDb.insertGiftU, bodyEntry.get(nPos) );
                        if (object != null) {
                            bodyEntry.get(nPos).setValue("CouponAck", "Y");
                            sendBroadcast(bodyEntry.get(nPos).getValue("GiftUCouponId"), bodyEntry.get(nPos).getValue("GiftUCouponKey"));
                        }
                        else {
                            bodyEntry.get(nPos).setValue("CouponAck", "N");
                        }
                    }

                    requestAck(bodyEntry);
                }
            }
            else if ( headerEntry.get(0).getValue("Code").equals("400") )
            {
                // 400 은 처리하지 않음
            }
            else
            {
                Utility.showToast(this, headerEntry.get(0).getValue("Message") + " ["+ headerEntry.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
            // Closes the progress dialog only after a VGU01 reply; replies from SgwNoBodyWorker
            // change nothing.
            ProgressDialogUtility.dismissProgressDialog();
        }
        else if (worker instanceof SgwNoBodyWorker) {

        }

    }

    /**
     * Builds the id sent in the refresh broadcast: the coupon id, plus "_" and the key when a key
     * is present. For example, id "C1" and key "K9" give "C1_K9", and a null or empty key gives
     * "C1". The list order is action, id and then "G".
     */
    private void sendBroadcast(String couponId, String couponKey) {
        String subId = couponId;
        if (couponKey != null && couponKey.length() > 0) {
            subId = couponId + "_" + couponKey;
        }
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> refreshData = new ArrayList<String>();
        refreshData.add(0, "issue");
        refreshData.add(1, subId);
        refreshData.add(2, "G");
        intent.putStringArrayListExtra("refreshData", refreshData);

        sendBroadcast(intent);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker,ContentListRequest requestUrl) {
        // Each failure callback below closes the progress dialog so the screen is not left
        // blocked, then reports the error.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker,ContentListRequest url)
    {
        ProgressDialogUtility.dismissProgressDialog();

        Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker,ContentListRequest url) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker,ContentListRequest url) {
        ProgressDialogUtility.dismissProgressDialog();

        // Tagged "sessionExpiredDialog" so onDialogBtnClick can offer restart or exit. The
        // listener is set after show, before any button can be pressed.
        CustomDialog sessionExpiredDialog = new CustomDialog();

        sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100,
                getString(R.string.finish), getString(R.string.confirm));
        sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
        sessionExpiredDialog.setBtnListener(this);
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker,ContentListRequest requestUrl) {
        // Only logs the failure; the user sees no message.
        ProgressDialogUtility.dismissProgressDialog();
        Log.d("CHECKS", "GiftUActivity onListFailed");
    }

}
