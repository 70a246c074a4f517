/*
 * Fetches, through a VIA13 request to the membership server, the point-lookup page for one
 * membership and shows that page in an embedded WebView. onCreate reads the membership id, name
 * and view type from the launching intent, blanks any that are missing, builds the views and then
 * starts the request behind a progress dialog. RequestHelper reports back through the
 * IContentListListener callbacks below. Each failure callback dismisses the progress dialog here.
 * The success path leaves the dialog up and hands the returned URL to the WebView, while a
 * session-expired reply opens a dialog whose buttons restart or close the wallet.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVIA13Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIA13Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class MembershipDetailPointActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentListListener, ICustomDialogBtnListener {

    /**
     * Created when the activity is constructed, so it is bound to the thread that builds the
     * activity; it is handed to RequestHelper with each request.
     */
    private Handler handler = new Handler();

    private String membershipId;

    private String membershipName;

    private String viewType;

    private Button closeButton;

    private TextView titleView;

    private WebView webView;

    /**
     * Fields start empty so they are non-null even before onCreate; the intent extras replace them
     * there, and fillMissingExtras turns any null extra back into an empty string.
     */
    public MembershipDetailPointActivity() {
        membershipId = "";
        membershipName = "";
        viewType = "";
    }

    /**
     * Must run after setContentView, because findViewById searches the layout set there, and after
     * the extras are read, because the title shows membershipName.
     */
    private void initViews() {
        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setBackgroundResource(R.drawable.close_selector_10);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        titleView.setText(membershipName);
        webView = (WebView) findViewById(R.id.webView);
    }

    @SuppressLint("JavascriptInterface")
	private void loadPointPage(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new MembershipDetailPointWebViewClient(this));
        // Below 4.2 a page reaches every public method of a bridge by reflection; the holder offers it none.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.addJavascriptInterface(new MembershipDetailPointHolder(this), "android");
    }

    private void showAlertDialog(String dialogTag, Bundle bundle) {
        // Only the "sessionExpiredDialog" tag gets a title, message and buttons; any other tag
        // shows a CustomDialog with no data set, and this activity receives its button clicks
        // through onDialogBtnClick.
        CustomDialog customDialog = new CustomDialog();
        customDialog.setBtnListener(this);
        if (dialogTag.equals("sessionExpiredDialog")) {
            customDialog.setTypeWithData(100, getString(R.string.info), getString(R.string.error_session_expired), null, getString(R.string.ok), getString(R.string.confirm));
        }
        customDialog.show(getSupportFragmentManager(), dialogTag);
    }

    private void requestPointInfo(String membershipId, String viewType) {
        // The progress dialog is given this activity as its cancel listener, so cancelling it runs
        // onCancel, which also cancels the request.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.wait));
        // The SGW_VIA13 string resource is a format taking three arguments in this order: the
        // membership server URL, the membership id and the view type.
        String url = String.format(getResources().getString(R.string.SGW_VIA13), RequestHelper.getMembershipServerURL(), membershipId, viewType);
        RequestHelper.requestSgw("VIA13", url, this, null, handler);
    }

    /**
     * getStringExtra returns null for an absent extra; replacing each null with an empty string
     * keeps the title and the request URL from receiving null.
     */
    private void fillMissingExtras() {
        if (membershipId == null) {
            membershipId = "";
        }
        if (membershipName == null) {
            membershipName = "";
        }
        if (viewType == null) {
            viewType = "";
        }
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
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog both closes it and aborts the outstanding request, so no
        // later callback acts on a screen the user gave up on.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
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
        setContentView(R.layout.membership);
        // An exception while reading the extras is only printed; the views are still built and the
        // request is still sent with whatever values the fields hold.
        try {
        	Intent intent = getIntent();
            membershipId = intent.getStringExtra("membershipId");
            membershipName = intent.getStringExtra("membershipName");
            viewType = intent.getStringExtra("viewType");
            fillMissingExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        requestPointInfo(membershipId, viewType);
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
        // Only the session-expired dialog is handled: type 2 broadcasts the restart action, while
        // type 1 or 100 call IntroActivity.UsimWalletFinish; any other type or tag is ignored.
        if (dialog.getTag().equals("sessionExpiredDialog")) {
			if (type == 2) {
				sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
			} else if (type == 1
					|| type == 100) {
				IntroActivity.UsimWalletFinish();
			}
        }
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest data) {
        // Results from other worker types are ignored. The first header entry carries Code and
        // Message. A Code of "200" loads the first body entry's PointSearchURL, or shows a failure
        // toast if that URL is empty. Any other code shows the message with the code in brackets;
        // for example, Message "Error" and Code "500" give the toast "Error [500]".
        if (worker instanceof SgwVIA13Worker) {
            final ArrayList<SgwEntryBase> resHeader = ((SgwVIA13Worker) worker).getShowingAds();
            if (resHeader.get(0).getValue("Code").equals("200")) {// success
                ArrayList<SgwEntryBase> entries = ((SgwVIA13Worker) worker).getBodyInfo();
                SgwVIA13Entry entry = (SgwVIA13Entry) entries.get(0);
                String pointSearchURL = entry.getValue("PointSearchURL");
                if (!TextUtils.isEmpty(pointSearchURL)) {
                    loadPointPage(pointSearchURL);
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(this, getString(R.string.msg_point_has_been_failure), Toast.LENGTH_SHORT);
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, resHeader.get(0).getValue("Message") + " [" + resHeader.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
    	}
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest data) {
        // A plain list failure closes the progress dialog with no toast, unlike the network and
        // parsing failures below.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest data) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.toast_netowrk_violation_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest data) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.toast_netowrk_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest data) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.toast_parsing_error), Toast.LENGTH_SHORT);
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
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest data) {
        // The progress dialog is closed first, and then the session-expired dialog is shown in its
        // place.
        ProgressDialogUtility.dismissProgressDialog();
        showAlertDialog("sessionExpiredDialog", null);
    }

}
