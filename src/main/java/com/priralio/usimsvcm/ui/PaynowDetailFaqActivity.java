/*
 * Shows one FAQ entry named by the `guidanceTitle` and `guidanceNo` extras: it sends the VGQ22
 * request through `RequestHelper` with itself as the list listener, and on a "200" header it reads
 * `FaqTemplate` from the first body entry to show text, an image or both. Images come from
 * `ThumbnailPathCache` when cached; otherwise a download starts, its URL is tracked in
 * `mRequestThumbnailUrls`, and `etcThumbnailListener` draws the result. `mBodyEntry` is shared by
 * the list callback and that listener, and it is set before any download starts. Failure callbacks
 * show toasts, and session expiry opens a dialog whose button choice `onDialogBtnClick` handles.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ22Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ22Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class PaynowDetailFaqActivity extends SmartwalletActivity implements IContentListListener
																, View.OnClickListener, ICustomDialogBtnListener {
	private ImageView mImvFaqImage;
	private TextView mTxvFaqDesc, mTitleText;
	private ArrayList<SgwVGQ22Entry> mBodyEntry;
	private LinearLayout mTitleBackButtonLayout;

	/**
	 * These values match the numeric `FaqTemplate` field; any other value leaves both views as the
	 * layout set them.
	 */
	private final int FAQ_TYPE_ONLY_TEXT = 1;
	private final int FAQ_TYPE_ONLY_IMAGE = 2;
	private final int FAQ_TYPE_TEXT_AND_IMAGE = 3;
	/**
	 * Created during construction on the main thread, so it binds to that thread's looper; it is
	 * passed to every `requestSgw` call.
	 */
	private Handler mHandler = new Handler();
	private DatabaseManager mCommDb;
	private TextView mDescriptionText;
	/**
	 * URLs of thumbnail downloads started and not yet finished; every access synchronizes on the
	 * list itself.
	 */
	private ArrayList<String> mRequestThumbnailUrls = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paynow_detail_faq);
		Intent intent = getIntent();
		String notiTitle = intent.getStringExtra("guidanceTitle");
		String guidanceNo = intent.getStringExtra("guidanceNo");
		
		mTitleText = (TextView) findViewById(R.id.sub_title_name);
		mTitleText.setText(notiTitle);
			
		mTitleBackButtonLayout = (LinearLayout) findViewById(R.id.sub_title_back_button);
		mTitleBackButtonLayout.setOnClickListener(this);
		
		mTxvFaqDesc = (TextView) findViewById(R.id.paynow_detail_faq_textview);
		mImvFaqImage = (ImageView) findViewById(R.id.paynow_detail_faq_imageview);
		requestVGQ22(guidanceNo);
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

	private void requestVGQ22(String guidanceNo) {
		String requestId = "VGQ22";
		String baseUrl = RequestHelper.getMembershipServerURL();
		String url = getResources().getString(R.string.request_VGQ22);

		// The `request_VGQ22` format string receives the base URL first and the guidance number
		// second.
		url = String.format(url, baseUrl, guidanceNo);

		// No body parameters are sent with this request.
		HashMap bodyString = null;

		RequestHelper.requestSgw(requestId, url, this, bodyString, mHandler);
	}

	@Override
	public void onListCompleted(final AbstractContentListWorker worker, final ContentListRequest request) {
		if(worker instanceof SgwVGQ22Worker){
			ArrayList<SgwVGQ22Entry> headerEntry = ((SgwVGQ22Worker)worker).getShowingAds();
			mBodyEntry = ((SgwVGQ22Worker)worker).getBodyInfo();
			
			// Assumes the header and body lists each have at least one entry; the code is compared
			// as the string "200".
			if(headerEntry.get(0).getValue("Code").equals("200")){
				// A non-numeric `FaqTemplate` makes `parseInt` throw `NumberFormatException`.
				int notiTemplate = Integer.parseInt(mBodyEntry.get(0).getValue("FaqTemplate"));
				showNoticeDescription(notiTemplate);
				
			}else{
				// E.g. message "Not found" with code "404" shows "Not found [404]".
				Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);
			}
		}
	}

	private void showNoticeDescription(int notiTemplate) {
		switch(notiTemplate){
			case FAQ_TYPE_ONLY_TEXT :
				mTxvFaqDesc.setText(mBodyEntry.get(0).getValue("GuidanceCont"));
				mTxvFaqDesc.setVisibility(View.VISIBLE);
				break;
				
			case FAQ_TYPE_ONLY_IMAGE :
				mImvFaqImage.setVisibility(View.VISIBLE);
				requestThumbnail(mImvFaqImage, mBodyEntry.get(0).getValue("FaqImgUrl"));
				break;
				
			case FAQ_TYPE_TEXT_AND_IMAGE :
				mTxvFaqDesc.setText(mBodyEntry.get(0).getValue("GuidanceCont"));
				mTxvFaqDesc.setVisibility(View.VISIBLE);
				mImvFaqImage.setVisibility(View.VISIBLE);
				requestThumbnail(mImvFaqImage, mBodyEntry.get(0).getValue("FaqImgUrl"));
				break;
		}
		
	}
	/**
	 * First cancels every download still tracked, then uses the cached file if there is one; a new
	 * download starts only for a non-empty URL with no cached path. An empty URL with no cache
	 * entry does nothing.
	 */
	private void requestThumbnail(View view, String url) {
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
		
		synchronized (mRequestThumbnailUrls) {
			// Cancelled URLs stay in the list; only the download listener removes entries.
			if (!mRequestThumbnailUrls.isEmpty()) {
				for (String requestUrl: mRequestThumbnailUrls) {
					if (!TextUtils.isEmpty(requestUrl))
						worker.cancel(requestUrl);
				}
			}
		}
		
		String path = getThumbnailPath(url);	
		if (!TextUtils.isEmpty(url) && (path == null)) {
			// The URL is tracked only when the helper reports that the request was accepted.
			if (RequestHelper.requestThumbnail(url, 0, false, false, 0, 0, etcThumbnailListener, null, this, view) ) {
				synchronized (mRequestThumbnailUrls) {
					mRequestThumbnailUrls.add(url);
				}
			}
		} else if (path != null) {
			drawThumbnail(view, path);
		}		
	}
	
	private void drawThumbnail(View v, String path) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);
		}
		
		if (bitmap != null) {
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			
			// The width comes from the view's current layout params and the height follows the
			// image's aspect ratio, e.g. width 600 and a 400x300 image give 450.
			int dispWidth = v.getLayoutParams().width;
			int dispHeight = Math.round( dispWidth * ((float) imageHeight / imageWidth) );
			
			// The view must be a `CustomDynamicImageView`, or the casts below throw
			// `ClassCastException`.
			v.setLayoutParams(new LinearLayout.LayoutParams(dispWidth, dispHeight));
			((CustomDynamicImageView)v).setScaleType(ImageView.ScaleType.FIT_XY);
			((CustomDynamicImageView)v).setBitmap( bitmap );
		}
	}  

	public String getThumbnailPath(String url) {
		String path = ThumbnailPathCache.getPath(url);
		return path;
	}
	
	/**
	 * Called when a requested thumbnail finishes; it draws into the view carried by the request.
	 */
	private IThumbnailListener etcThumbnailListener = new IThumbnailListener() {

		@Override
		public void onThumbnailDownloaded(ThumbnailRequest param) {
			String url = param.url.toString();
			synchronized (mRequestThumbnailUrls) {
				// Removed so later cancel passes in `requestThumbnail` skip finished downloads.
				mRequestThumbnailUrls.remove(url);
			}
			
			// Only draw when the download still belongs to the current FAQ image
			String mUrl = mBodyEntry.get(0).getValue("FaqImgUrl");
			if(url.equals(mUrl)){
				String path = param.getPath();	
				if (path != null) {
					drawThumbnail(param.view, path);
				}	
			}			
		}
	};
	
	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Log.d("CHECKS", "MembershipDetailNoticeActivity onListFailed");
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		Utility.showToast(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {

		Utility.showToast(this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}	

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		// The dialog offers a finish button and a confirm button, and its outcome is handled in
		// `onDialogBtnClick` under the tag given to `show`.
		CustomDialog typeCustomDialog = new CustomDialog();
		// 100: dialog type with a single button
		typeCustomDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100
				, getString(R.string.finish), getString(R.string.confirm));
		typeCustomDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		// The listener is attached after `show`, so the click handling depends on this call as
		// well.
		typeCustomDialog.setBtnListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == mTitleBackButtonLayout){
			finish();
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int dialog_tapped
			, boolean isHidden, int listPosition, ArrayList selectedList) {
		// The tag matches the one passed to `show` in `onSessionExpired`.
		if (customDialog.getTag().equals("sessionExpiredDialog")) {
			// 2 restarts the app; 1 and 100 (single button) close it
			if(dialog_tapped == 2){
				// Broadcasts the app's restart action for whichever receiver handles it.
				Intent sessionIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
	        	sendBroadcast(sessionIntent);
			}else if(dialog_tapped == 1 
					|| dialog_tapped == 100){
				IntroActivity.UsimWalletFinish();
			}
		}
	}
}
