/*
 * Receives finished thumbnail downloads for a dialog. Each finished URL is removed from the
 * dialog's pending set, and the image is applied only when it matches the dialog's current image
 * URL and has a saved path, so results for a replaced URL are dropped.
 */
package com.priralio.usimsvcm.ui.custom;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

//썸네일 이미지 다운로드 리스너
class ThumbnailDownloadListener implements IThumbnailListener {

	final CustomDialog dialog;					//소유 dialog
	
	ThumbnailDownloadListener(CustomDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onThumbnailDownloaded( ThumbnailRequest request )
	{
		String imageURL = this.dialog.imageUrl;
		String requestURL = request.url.toString();

		// Code that touches pendingThumbnailUrls must lock the same set, since downloads report
		// back here.
		synchronized (this.dialog.pendingThumbnailUrls) {
			this.dialog.pendingThumbnailUrls.remove(requestURL);
		}

		if (requestURL.equals(imageURL))
		{
			String path = request.getPath();
			
			if( path != null )
			{
				this.dialog.setThumbnailImage( request.view, path );
			}
		}
	}

	@Override
	public void onThumbnailDownloadFail( ThumbnailRequest request )
	{
		
	}
}
