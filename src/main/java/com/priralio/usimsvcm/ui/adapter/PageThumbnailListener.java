/*
 * Redraws the thumbnail of a newly selected wallet pager page, taking the image URL and default
 * image from the selected entries or, when those are empty, from the recommended events.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.View;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;

import java.util.HashMap;

/* package */class PageThumbnailListener implements IOnPageSelectedListener {
    final MainViewPagerAdapter adapter;

    PageThumbnailListener(MainViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onPageSelectedListener(int position) {
        String url = "";
        int defaultImgRes = -1;

        // Selected entries take precedence over recommended events; if both are empty the URL
        // stays empty and the default resource stays -1, and those values are still drawn.
        if (this.adapter.selectedEntries != null && !this.adapter.selectedEntries.isEmpty()) {
            url = (String) ((HashMap) this.adapter.selectedEntries.get(position)).get("ThumbnailUrl");
            String type = (String) ((HashMap) this.adapter.selectedEntries.get(position)).get("OrderItemType");
            defaultImgRes = this.adapter.walletPagerAdapter.getDefaultImageRes(type);
        } else if (this.adapter.recommendEventEntries != null && !this.adapter.recommendEventEntries.isEmpty()) {
            SgwVGQ51Entry entry = (SgwVGQ51Entry) this.adapter.recommendEventEntries.get(position);
            url = entry.getValue("ImageUrl");
            defaultImgRes = R.drawable.default_banner_bg;
        }

        // Pages are found by a tag equal to their position, e.g. page 2 by Integer 2; if the page
        // or its image view is not found, nothing is drawn.
        View pageView = this.adapter.walletViewPager.findViewWithTag(position);
        if (pageView != null) {
            RecyclingImageView recyclingImageView = (RecyclingImageView) pageView.findViewById(R.id.image);
            if (recyclingImageView != null) {
                this.adapter.walletPagerAdapter.drawThumbnail(recyclingImageView, url, defaultImgRes);
            }
        }
    }
}
