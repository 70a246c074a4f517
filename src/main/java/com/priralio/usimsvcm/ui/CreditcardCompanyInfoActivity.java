/*
 * Shows one card company's details, taken from the "partnerCode" and "partnerName" intent extras.
 * It fetches the company's service info from the TSM server as soon as the screen is created.
 * onCreate binds the views and starts the "spInfomation" request under a progress dialog. The
 * ITsmDataResponseListener callbacks dismiss that dialog and then either store the first returned
 * entry and show its intro and icon, or show a toast. The call and app buttons act only once that
 * entry is stored. The icon is drawn from a cached path when there is one and downloaded
 * otherwise; mThumbnailUrl holds the latest icon URL so only a matching download is drawn.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataWalletSpInfoWorker;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletSpInfoEntry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditcardCompanyInfoActivity extends SmartwalletActivity implements View.OnClickListener,
        ICustomDialogBtnListener,
        DialogInterface.OnCancelListener,
        ITsmDataResponseListener {

    /**
     * Holds this activity; request280Message casts it to IContentListListener to receive that
     * request's result.
     */
    private Context mContext;

    private LinearLayout mBackButton;

    private TextView mTitleTextView;
    private TextView mInfoTextView;

    private RelativeLayout mCallBtnLayout;
    private RelativeLayout mAppBtnLayout;

    private ImageView mAppImageView;
    private TextView mAppNameTextview;

    private Button mPaynowBtn;

    /**
     * Stays null until a "0000" response carries at least one entry, so onClick ignores the call
     * and app buttons before then.
     */
    private TsmMsgWalletSpInfoEntry mTsmWalletSpInfoEntry;

    private DatabaseManager mCommDb;

    private String companyName;
    /**
     * Reused for every 280 request and cleared first, so each request sends exactly one body
     * entry.
     */
    private ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList<SendInfoEntry>();

    private SendInfoEntry MessageBody;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity; it is
     * handed to RequestHelper with each request.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mCommDb = DatabaseManager.getSingleton(mContext);

        setContentView(R.layout.creditcard_company_info_layout);

        // The partner code is used only to build the server request below; the name is shown as
        // the title and as "<name> App".
        String companyCode = getIntent().getStringExtra("partnerCode");
        companyName = getIntent().getStringExtra("partnerName");

        mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
        mTitleTextView = (TextView) findViewById(R.id.sub_title_name);

        mTitleTextView.setText(companyName);

        mInfoTextView = (TextView) findViewById(R.id.creditcard_company_info_layout_textview);
        mCallBtnLayout = (RelativeLayout) findViewById(R.id.creditcard_company_info_layout_call_btn_layout);
        mAppBtnLayout = (RelativeLayout) findViewById(R.id.creditcard_company_info_layout_app_btn_layout);
        mAppImageView = (ImageView) findViewById(R.id.creditcard_company_info_layout_app_imageview);
        mAppNameTextview = (TextView) findViewById(R.id.creditcard_company_info_layout_app_textview);
        mAppNameTextview.setText(companyName + " App");

        mPaynowBtn = (Button) findViewById(R.id.creditcard_company_info_layout_paynow_btn);

        mBackButton.setOnClickListener(this);
        mCallBtnLayout.setOnClickListener(this);
        mAppBtnLayout.setOnClickListener(this);
        mPaynowBtn.setOnClickListener(this);

        // The request goes out last, after every view is bound, because the response callbacks
        // write straight into mInfoTextView and mAppImageView.
        requestTsmWalletSpInfo(companyCode);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            finish();

        } else if (v == mCallBtnLayout) {
            if (mTsmWalletSpInfoEntry != null) {
                // ACTION_DIAL opens the dialer with the service center number filled in but does
                // not place the call.
                Uri telUri = Uri.parse("tel:" + mTsmWalletSpInfoEntry.getValue("serviceCenter"));
                Intent callIntent = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(callIntent);
            }

        } else if (v == mAppBtnLayout) {
            // pkgLocation must be non-empty because partnerApplicationLink chooses how to open the
            // app from its value.
            if (mTsmWalletSpInfoEntry != null && mTsmWalletSpInfoEntry.getValue("pkgLocation") != null
                    && !mTsmWalletSpInfoEntry.getValue("pkgLocation").isEmpty()) {
                partnerApplicationLink(mTsmWalletSpInfoEntry.getValue("pkgName"),
                        mTsmWalletSpInfoEntry.getValue("pkgUrl"),
                        mTsmWalletSpInfoEntry.getValue("pkgLocation"));
            }

        } else if (v == mPaynowBtn) {
            Intent intent = new Intent(this, PaynowActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Launches the partner app when it is installed; otherwise sends the user to get it, in a way
     * chosen by regiLocation.
     */
    private void partnerApplicationLink(String packageName, String packageUrl, String regiLocation) {
        boolean installCheck = false;
        PackageManager packageManager = this.getPackageManager();

        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which leaves installCheck false.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            installCheck = true;
        } catch (PackageManager.NameNotFoundException e) {

        }

        if (installCheck == false) {
            if (regiLocation.equals("A")) {
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                String strData = String.format("market://details?id=%s", packageName);
                viewIntent.setData(Uri.parse(strData));
                startActivity(viewIntent);

            } else if (regiLocation.equals("O")) {
                // "O" passes packageUrl to Utility.appstoreLink with mode 3 and the result of
                // marketVersionCheck.
                Utility.appstoreLink(this, packageUrl, 3, Utility.marketVersionCheck(this));

            } else if (regiLocation.equals("U")) {
                // "U" opens packageUrl as a plain view link; any other regiLocation value does
                // nothing.
                Uri goUri = Uri.parse(packageUrl);
                // An empty URL is skipped so no intent with empty data is started.
                if (!goUri.toString().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, goUri);
                    startActivity(intent);
                }
            }
        } else {
            // The app is installed, so its launcher intent starts it directly.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        }
    }

    private void request280Message(String companyCode) {
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
        // Clearing the list first keeps a single body even when the method is called again.
        SendMessageBodyInfo.clear();
        MessageBody = new SendInfoEntry();
        // The body carries message number "0280" and the financial company code; RequestHelper
        // gets the one-entry list plus mHandler.
        MessageBody.setValue("message_number", "0280");
        MessageBody.setValue("financial_company_code", companyCode);
        SendMessageBodyInfo.add(MessageBody);
        RequestHelper.request280Message((IContentListListener) mContext, SendMessageBodyInfo, mHandler);
    }

    private void requestTsmWalletSpInfo(String partnerCode) {
        // This activity is the dialog's cancel listener, so dismissing the dialog by cancel runs
        // onCancel and stops the request.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
        HashMap<String, String> requestProperty = new HashMap<String, String>();
        requestProperty.put("partnerCode", partnerCode);
        // The results come back to this activity through the onTsmData* and onTsmNotInstalled
        // callbacks.
        RequestHelper.requestTsm("spInfomation", requestProperty, this,
                mHandler);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        // Cancels RequestHelper's pending requests after the progress dialog is closed.
        RequestHelper.cancel();
    }

    // Server Request
    @Override
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
        String errorCode = request.getErrorCode();
        String errorMsg = request.getErrorMsg();

        // Only responses from TsmDataWalletSpInfoWorker are handled here.
        if (worker instanceof TsmDataWalletSpInfoWorker) {
            ArrayList<TsmMsgWalletSpInfoEntry> bodyEntry = (ArrayList<TsmMsgWalletSpInfoEntry>) ((TsmDataWalletSpInfoWorker) worker)
                    .getBodyInfo();

            // "0000" is the success code; any other code shows the server message with the code in
            // brackets, e.g. message "Fail" with code "9001" gives "Fail [9001]".
            if (errorCode.equals("0000")) {
                if (bodyEntry != null && !bodyEntry.isEmpty()) {
                    // Only the first entry is used; an empty or null body leaves the screen and
                    // the stored entry unchanged.
                    mTsmWalletSpInfoEntry = bodyEntry.get(0);
                    mInfoTextView.setText(mTsmWalletSpInfoEntry.getValue("serviceIntro"));

                    String iconUrl = mTsmWalletSpInfoEntry.getValue("serviceIcon");
                    if (iconUrl != null && !iconUrl.isEmpty()) {
                        // mThumbnailUrl is set before the request so the download listener can
                        // match the result to this URL.
                        mThumbnailUrl = iconUrl;
                        requestThumbnail(mAppImageView, iconUrl);
                    }
                }

                ProgressDialogUtility.dismissProgressDialog();

            } else {
                Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);

                ProgressDialogUtility.dismissProgressDialog();
            }
        }
    }

    @Override
    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // Closes the dialog without telling the user, unlike the parsing and timeout cases below.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
    }

    @Override
    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // Type 100 and the tag "tsmProxyDownNoti" are what onDialogBtnClick checks to recognise
        // this dialog.
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(getString(R.string.usim_agent_install_noti),
            getString(R.string.upgrade_dialog_tsm_proxy_download),
            100, getString(R.string.cancel), getString(R.string.confirm));
        dialog.show(getSupportFragmentManager(), "tsmProxyDownNoti");
        // The listener is set after show; button clicks go to onDialogBtnClick.
        dialog.setBtnListener(this);
    }

    /* IMAGE DOWNLOAD */
    private ArrayList<String> mRequestThumbnailUrls = new ArrayList<String>();

    /**
     * Cancels every download still listed in mRequestThumbnailUrls, then draws url from cache or
     * starts a new download for it.
     */
    private void requestThumbnail(View v, String url) {
        ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();

        // Entries are not removed here; the download listener removes a URL once its result
        // arrives.
        synchronized (mRequestThumbnailUrls) {
            // thumbnail download worker 종료
            if (!mRequestThumbnailUrls.isEmpty()) {
                for (String imageUrl : mRequestThumbnailUrls) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        worker.cancel(imageUrl);
                    }
                }
            }
        }

        // 서버 url주소에 따른 캐시 데이터를 가져옴.
        String path = getThumbnailPath(url);

        // url을 보유하였으나 get한 image file path가 없으면 download 받기.
        if (!TextUtils.isEmpty(url) && path == null) {
            // The URL is recorded only when RequestHelper accepts the request, so a later call can
            // cancel it.
            if (RequestHelper.requestThumbnail(url, 0, false, false, 0, 0, thumbnailListener, null, this, v)) {
                synchronized (mRequestThumbnailUrls) {
                    mRequestThumbnailUrls.add(url);
                }
            }
        } else {
            // 캐시된 이미지 파일 path로 이미지 그리기.
            if (path != null) {
                // A cached path is drawn at once, with no download.
                drawThumbnail(v, path);
            }
        }
    }

    /**
     * Latest icon URL requested; a finished download for any other URL is dropped by the listener.
     */
    private String mThumbnailUrl = "";

    private IThumbnailListener thumbnailListener = new IThumbnailListener() {

        @Override
        public void onThumbnailDownloaded(ThumbnailRequest request) {
            // The result is compared with the latest requested URL and drawn into mAppImageView,
            // not into the view given to requestThumbnail.
            String url = mThumbnailUrl;
            String requestUrl = request.url.toString();

            synchronized (mRequestThumbnailUrls) {
                // The URL is removed whether or not it still matches, so a later requestThumbnail
                // does not try to cancel it.
                mRequestThumbnailUrls.remove(requestUrl);
            }

            if (requestUrl.equals(url)) {
                String path = request.getPath();

                if (path != null) {
                    drawThumbnail(mAppImageView, path);
                }
            }
        }
    };

    public String getThumbnailPath(String url) {
        // A null result means the URL is not cached, which makes requestThumbnail download it.
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Draws the thumbnail for the given path into the view, falling back to the
     * default image when the path is empty.
     * 
     * @param v
     * @param url
     *            path of the thumbnail image
     */
    private void drawThumbnail(View v, String url) {

        Bitmap bitmap = null;
        if ((url != null) && !TextUtils.isEmpty(url)) {
            // The given string is first used as a key for a stored thumbnail path; if no row is
            // found, it is decoded directly as a file path.
            ArrayList<HashMap<String, String>> thumbnailPath = mCommDb.requestDataBase(
                    RequestTypeDb.readThumbnailUrlPath, url);
            if ((thumbnailPath != null) && thumbnailPath.size() > 0) {
                bitmap = ImageUtil.decode(thumbnailPath.get(0).get("ThumbnailPath"));
            } else {
                bitmap = ImageUtil.decode(url);
            }
        } else {
            // default image
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext()
                    .getResources(), R.drawable.add_card_derault);
        }

        if (bitmap != null) {
            // The bitmap is scaled to the view's layout width and height in pixels.
            // createScaledBitmap rejects values of zero or less, such as MATCH_PARENT or
            // WRAP_CONTENT, so the view needs fixed sizes. The view must also be a CustomImageView
            // for the cast below.
            bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width,
                    v.getLayoutParams().height, true);
            // resizing the image done.
            ((CustomImageView) v).setBitmap(bitmap);
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked,
            int listPositon, ArrayList data) {

        // Only the TSM proxy install dialog is handled; any other dialog is ignored.
        if (customDialog.getType() == 100
                && customDialog.getTag().equals("tsmProxyDownNoti")) {
            // Button tag 2 opens the Play Store page for the TSM proxy; whichever button is
            // pressed, the activity then finishes.
            if (tag == 2) {
                TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
            }

            finish();
            return;
        }
    }
}
