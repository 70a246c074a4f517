/*
 * Puts a finished thumbnail download into the grid cell it was requested for, but only if that
 * cell still shows the same url and the file was saved.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.widgetprovider.WidgetAllListHolder;
import com.priralio.usimsvcm.util.ListViewHelper;

class WidgetAllThumbnailListener implements IThumbnailListener {

	final WidgetAllMembershipActivity activity;

	WidgetAllThumbnailListener(WidgetAllMembershipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThumbnailDownloaded(ThumbnailRequest request) {
		final String url = request.url.toString();
		synchronized (activity.pendingThumbnailUrls) {
			// The url leaves the pending set whether or not it is used, so
			// WidgetAllThumbnailLoader will not try to cancel a download that has already
			// finished.
			activity.pendingThumbnailUrls.remove(url);
		}

		final String currentUrl = activity.adapter.getUrl(request.position);
		// A position that now holds a different url, or a download with no saved path, is dropped.
		if (url.equals(currentUrl) == false || request.getPath() == null) {
			return;
		}
		// If the grid has no view for the position, there is no cell to update.
		View view = ListViewHelper.getGridViewAtPosition(activity.gridView, request.position);
		if (view == null) {
			return;
		}

		final WidgetAllListHolder holder = (WidgetAllListHolder) view.getTag();
		activity.adapter.setThumbnailChche(holder.cardImage, currentUrl);
	}

	/**
	 * Failures are ignored, and the url stays in the pending set until the loader next clears it.
	 */
	@Override
	public void onThumbnailDownloadFail(ThumbnailRequest request) {
	}
}
