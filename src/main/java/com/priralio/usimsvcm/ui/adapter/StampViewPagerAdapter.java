/*
 * Pages through a list of image URLs in a ViewPager, one image per page. setDataSet stores the
 * list and getCount reports its size. instantiateItem inflates a page, loads its URL through
 * ImageDownloader and adds the page to the pager, and destroyItem removes it again.
 * isViewFromObject works because instantiateItem returns the page view itself as the page's key.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

/**
 * 스탬프 이미지를 슬라이드로 표시하기 위한 어댑터. 각 페이지에는 이미지를 표시한다.
 */
public class StampViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ImageResizer imageResizer;
    /**
     * Elements are cast to String in getImageUrl.
     */
    private ArrayList imageUrls;

    private int reservedIntD;
    private int reservedIntE;
    private int reservedIntF;

    public StampViewPagerAdapter(Context context) {
        this.context = context;
    }

    private String getImageUrl(int position) {

        return (String) this.imageUrls.get(position);
    }

    /**
     * The object is the view returned by instantiateItem, so it can be removed directly.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list, so the pager shows no pages before setDataSet.
        return this.imageUrls == null || this.imageUrls.isEmpty() ? 0 : this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View v = View.inflate(context, R.layout.pager_item_event, null);

        // The resizer targets the list item width by the stamp image height; it is built on the
        // first page and reused for later pages.
        int width = context.getResources().getDimensionPixelSize(R.dimen.general_list_item_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.stamp_image_height);

        if (imageResizer == null) {
            imageResizer = new ImageResizer(width, height);
        }

        RecyclingImageView ivPagerImage = (RecyclingImageView) ViewHolder.get(v, R.id.iv_pager_img);

        // Loads the page's URL into its image view, sized by imageResizer, with the remaining two
        // arguments passed as given.
        ImageDownloader.getInstance(context).loadImage(Uri.parse(getImageUrl(position)),
                ivPagerImage, imageResizer, -1, R.drawable.default_thumnail_big);

        ((ViewPager) container).addView(v, 0);
        // Returning the page view itself matches the identity check in isViewFromObject.
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    /**
     * dataSet을 저장한다.
     * 
     * @param imageUrls
     */
    public void setDataSet(ArrayList imageUrls) {
        // Stored by reference; callers must call notifyDataSetChanged for the pager to update.
        this.imageUrls = imageUrls;
    }
}
