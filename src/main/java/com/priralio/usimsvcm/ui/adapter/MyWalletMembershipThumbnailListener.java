/*
 * Thumbnail download callback bound to a MyWalletMembershipAdapter; both the success and failure
 * callbacks take no action, so download outcomes leave the adapter unchanged.
 */
package com.priralio.usimsvcm.ui.adapter;

import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

/* package */class MyWalletMembershipThumbnailListener implements IThumbnailListener {
    final MyWalletMembershipAdapter adapter;

    MyWalletMembershipThumbnailListener(MyWalletMembershipAdapter myWalletMembershipAdapter) {
        this.adapter = myWalletMembershipAdapter;
    }

    @Override
    public void onThumbnailDownloaded(ThumbnailRequest request) {

    }

    @Override
    public void onThumbnailDownloadFail(ThumbnailRequest request) {

    }
}
