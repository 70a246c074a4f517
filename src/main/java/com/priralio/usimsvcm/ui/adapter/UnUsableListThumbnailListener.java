/*
 * Receives thumbnail download callbacks for an UnUsableListAdapter, but both success and failure
 * are ignored.
 */
package com.priralio.usimsvcm.ui.adapter;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

class UnUsableListThumbnailListener implements IThumbnailListener {
    /**
     * Kept but not read by either callback.
     */
    final UnUsableListAdapter adapter;
    
    UnUsableListThumbnailListener(UnUsableListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {
    }
}
