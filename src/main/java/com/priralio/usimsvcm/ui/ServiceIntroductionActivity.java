/*
 * Shows a service notice text and image with a toggle which, on confirm, stores Y in the notice
 * flag, and then goes on to MainActivity from both confirm and back. On creation it deletes cached
 * notice thumbnails that the database lists as unnecessary for the current notice URL. It then
 * draws the notice image from the thumbnail cache or requests a download. Pending download URLs
 * are kept in a synchronized list, so a new request cancels earlier ones and the listener removes
 * each finished one before drawing.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDynamicImageView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.RecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceIntroductionActivity extends SmartwalletActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private LinearLayout serviceProvisionCheckLayout;
	private Button serviceProvisionConfirmButton;

	private ToggleButton serviceProvisionCheckBox;
	private TextView serviceNoticeDescription;
	private ImageView serviceNoticeImageView;
	
	private DatabaseManager mCommDb;
	
	/**
	 * Mirrors the toggle through onCheckedChanged; read only when the confirm button is pressed.
	 */
	private boolean isChecked;
	
	private String noticeDescription = "";
	private String noticeImgUrl = "";
	
	/**
	 * Read and changed only inside blocks synchronized on the list itself, by the request code and
	 * by the download listener.
	 */
	private ArrayList<String> requestEtcThumbnailUrls;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_inforduction_layout);
				
		noticeDescription = getIntent().getStringExtra("ServiceNoticeDesc");
		// A null or empty image URL skips the image request at the end of onCreate.
		noticeImgUrl = getIntent().getStringExtra("ServiceNoticeImgUrl");
		
		mCommDb	= DatabaseManager.getSingleton(this);
		
		requestEtcThumbnailUrls = new ArrayList<String>();
		
		serviceProvisionCheckLayout = (LinearLayout) findViewById(R.id.include_popup_service_info_check_layout);
		serviceProvisionCheckLayout.setOnClickListener(this);
		
		serviceProvisionCheckBox = (ToggleButton) findViewById(R.id.include_popup_service_info_checkbtn);
		serviceProvisionCheckBox.setOnCheckedChangeListener(this);
		serviceNoticeDescription = (TextView) findViewById(R.id.include_popup_service_info_textview);
		serviceNoticeImageView = (ImageView) findViewById(R.id.include_popup_service_info_imageview);
		serviceProvisionConfirmButton = (Button) findViewById(R.id.custom_dialog_bottom_btn);
		serviceProvisionConfirmButton.setOnClickListener(this);

		serviceNoticeDescription.setText(noticeDescription);
		
		ArrayList<HashMap<String, String>> resultDbData = mCommDb.requestDataBase(RequestTypeDb.readUnnecessaryThumbnail,	mCommDb.getServiceNoticeUrl());
		
		// Remove previously cached notice thumbnails before loading the current one
		if (resultDbData != null && !resultDbData.isEmpty()) {
			String thumbnailPath;
			for (HashMap<String, String> data : resultDbData) {
				thumbnailPath = data.get("ThumbnailPath");
				if(thumbnailPath != null && !thumbnailPath.equals(""))	{
					// Only the last path segment is matched against the file names in the
					// thumbnail directory; for example, a/b/c.jpg yields c.jpg.
					String[] fileName = thumbnailPath.split("/");
					deleteServiceNoticeThumbnail(fileName[fileName.length-1],data.get("ThumbnailUrl"));
				}
			}
		} 
		if (noticeImgUrl != null && !noticeImgUrl.equals("")) {
			requestThumbnail(noticeImgUrl);
		} 
 	}	
	
	@Override
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
	}
	

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == serviceProvisionConfirmButton) {  
			if( isChecked ) {
				// DB에 이제 이화면 보지않기를 체크하여 저장하는 부분.
				mCommDb.setServiceNoticeYn("Y");
			}
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		} else if (v == serviceProvisionCheckLayout) {
			// Tapping anywhere on the row flips the toggle, and the new state reaches isChecked
			// through onCheckedChanged.
			serviceProvisionCheckBox.setChecked(!serviceProvisionCheckBox.isChecked());
		}
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen, and MainActivity is started so that back
		// also leads there.
		super.onBackPressed();

		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

		finish();
	}

	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.ineffaceableImageGetPath(url, this);
	}
	private void drawThumbnail(ImageView v, String path) {
		Bitmap bitmap = null;
		
		// Nothing is drawn when the path is empty or decoding returns null; the cast requires the
		// target view to be a CustomDynamicImageView.
		if (!TextUtils.isEmpty(path)) {
			bitmap = ImageUtil.decode(path);
		}

		if (bitmap != null) {
			((CustomDynamicImageView)v).setBitmap(bitmap);  
		}
	}
	private void requestThumbnail(String url) {
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();

		// Cancels every request still pending from this screen before starting a new one.
		synchronized (requestEtcThumbnailUrls) {
			if (!requestEtcThumbnailUrls.isEmpty()) {
				for (String imageUrl : requestEtcThumbnailUrls) {
					if (!TextUtils.isEmpty(imageUrl)) {
						worker.cancel(imageUrl);
					}
				}
			}
		}
		
		String path = this.getThumbnailPath(url);
		
		// Downloads only when no cached path exists, and tracks the URL only if the request was
		// accepted; a cached path is drawn at once.
		if (!TextUtils.isEmpty(url) && (path == null || path.equals(""))) {
			if(RequestHelper.requestThumbnail(url, 0, true, false, 0, 0, etcThumbnailListener, null, this)) {
				synchronized (requestEtcThumbnailUrls) {
					requestEtcThumbnailUrls.add(url);
				}
			}
		} else if (path != null) {
			this.drawThumbnail(serviceNoticeImageView, path);
		} 
	}
	
	private IThumbnailListener etcThumbnailListener = new IThumbnailListener() {
		
		@Override
		public void onThumbnailDownloaded(ThumbnailRequest rq) {
			String thumbUrl = noticeImgUrl;
			// Removes the finished URL first, then draws only if it still equals the current
			// notice URL.
			String requestUrl = rq.url.toString();
			
			synchronized (requestEtcThumbnailUrls) {
				requestEtcThumbnailUrls.remove(requestUrl);
			}
			
			if (requestUrl.equals(thumbUrl)) {
				String path = rq.getPath();
				
				if (path != null) {
					drawThumbnail(serviceNoticeImageView, path);
				}
			}
		}
	};
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if( buttonView == serviceProvisionCheckBox ) {
			this.isChecked = isChecked;
		}
	}
	
	public void deleteServiceNoticeThumbnail(String deleteFileName, String thumnailPathUrl) {	
		// Deletes the first file in the thumbnail directory whose name matches exactly; without
		// the directory, nothing is scanned, exceptions during the scan are printed, and the URL's
		// database row is deleted in every case.
		File cacheFilePath = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);   
		try {
			if(cacheFilePath.isDirectory()) {
				File[] childFileList = cacheFilePath.listFiles();
				int size = childFileList.length;
				for(int index = 0 ; index < size ; index++) {
					String fileName = childFileList[index].getName();
					if(fileName.equals(deleteFileName)) {
						childFileList[index].delete();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mCommDb.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, thumnailPathUrl);
	}
}
