/*
 * Creates ViewPager pages that each show one image loaded from a list of URL strings. Every image
 * is sized to the fixed width and height given at construction and shows a caller-chosen
 * placeholder while loading. Pages are inflated on demand, added to the pager and removed on
 * destroy, and the page view itself is the key checked by identity in isViewFromObject.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {

    private Context context;
    
    /**
     * Raw list; getImageUrl casts each element to String.
     */
    private ArrayList imageUrls;

    private ImageResizer imageResizer = null;
    
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int placeholderResId = 0;
    
    public ImageViewPagerAdapter(Context context, ArrayList imageUrls, int imageWidth, int imageHeight, int placeholderResId) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.placeholderResId = placeholderResId;
    }
    
    private String getImageUrl(int position) {
        return (String)imageUrls.get(position);
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager)container).removeView((View)object);

    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return (imageUrls == null || imageUrls.isEmpty()) ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == (View)object;
    }
 
    @Override
    public Object instantiateItem(View container, int position) {

        View view = View.inflate(context, R.layout.viewpager_item_store_coupon_detail, null);
        
        // Created once from the constructor size and reused for every page.
        if(imageResizer == null) {
            imageResizer = new ImageResizer(imageWidth, imageHeight);
        }

        RecyclingImageView couponImage =  (RecyclingImageView)ViewHolder.get(view, R.id.coupon_detail_image);
        
        // Forces the image view to exactly the constructor size, which is also the resizer's
        // target size.
        couponImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
        
        ImageDownloader.getInstance(context).loadImage(Uri.parse(getImageUrl(position)), couponImage, imageResizer, 
        		          -1, placeholderResId);
        
        ((ViewPager) container).addView(view, 0);
 
        return view;
    }

}
