/*
 * Pages through coupon image URLs in a ViewPager, one square image per page, sized from the
 * coupon_default_item_size dimen. setDataSet supplies the list, and getCount stays zero until it
 * does. instantiateItem inflates a new page, starts its image load and adds it to the pager.
 * destroyItem removes that view, and isViewFromObject matches pages by identity.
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

public class CouponViewPagerAdapter extends PagerAdapter{
	
	private Context context;

	/**
	 * URL strings set by setDataSet; getItemUrl casts each element to String.
	 */
	private ArrayList dataSet;
	private ImageResizer imageResizer;
	
	
	private int unusedWidth;
	private int unusedHeight;
	
	private int unusedCount;

	public CouponViewPagerAdapter(Context context) {
		this.context = context;
	}
	
	private String getItemUrl(int position) {
		return (String) dataSet.get(position);
	}
	
	@Override
    public void destroyItem(View container, int position, Object object) {
		ViewPager ViewPager = (ViewPager)container;
        ViewPager.removeView((View)object);
    }
	
	@Override
	public int getCount() {
		if (dataSet == null || dataSet.isEmpty()) {
			return 0;
		}else {
			return dataSet.size();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View)object;
	}
	
	@Override
    public Object instantiateItem(View container, int position) {

		/*
		 * 이미지 View
		 */
		View pagerLayout = View.inflate(context, R.layout.item_viewpager_coupon_image, null);
		
		// The dimen is read on every page, but the resizer is built only on the first page, so all
		// pages share the first size read.
		int imageSize = context.getResources().getDimensionPixelSize(R.dimen.coupon_default_item_size);
		if (imageResizer == null) {
			imageResizer = new ImageResizer(imageSize, imageSize);
		}

		
		RecyclingImageView imageView = (RecyclingImageView)ViewHolder.get(pagerLayout, R.id.coupon_image);
		// default_main_banner is passed as the loader's fallback drawable for this page.
		ImageDownloader.getInstance(context).loadImage(Uri.parse(getItemUrl(position)), imageView, imageResizer, -1, R.drawable.default_main_banner);
        ViewPager ViewPager = (ViewPager)container;
        // The page is added at index 0 and returned, so it serves as the key for destroyItem and
        // isViewFromObject.
        ViewPager.addView(pagerLayout, 0);
		
        return pagerLayout;

    }
	

	
	/**
	 * A PagerAdapter must get notifyDataSetChanged after its count changes, and this setter does
	 * not call it.
	 */
	public void setDataSet(ArrayList dataSet){
		this.dataSet = dataSet;
	}
}
