/*
 * Pages through coupon image URLs in a ViewPager, one image per page, each fixed to the width and
 * height given to the constructor. instantiateItem inflates a new page, sizes its image view,
 * starts the load and adds the page to the pager. destroyItem removes that same view.
 * isViewFromObject compares by identity because the page view itself is the key returned to the
 * pager.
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

/**
 * 쿠폰 이미지 ViewPager 어댑터
 *
 */
public class CouponImageViewPagerAdapter extends PagerAdapter {
	
	private Context context;
	/**
	 * URL strings, kept as the caller's reference; getItemUrl casts each element to String.
	 */
	private ArrayList dataSet;
	/**
	 * Created on the first instantiateItem and reused for every page, since its size never
	 * changes.
	 */
	private ImageResizer imageResizer;
	
	private int imageWidth;
	private int imageHeight;

	public CouponImageViewPagerAdapter(Context context, ArrayList dataSet, int width, int height) {
		this.context = context;
		this.dataSet = dataSet;
		this.imageWidth = width;
		this.imageHeight = height;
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
	public Object instantiateItem(View container, int position) {
		/*
		 * 이미지 View
		 */
		View pagerLayout = View.inflate(context, R.layout.item_viewpager_image, null);

		if (imageResizer == null) {
			imageResizer = new ImageResizer(imageWidth, imageHeight);
		}
		RecyclingImageView imageView = (RecyclingImageView)ViewHolder.get(pagerLayout, R.id.coupon_image_view);
		// 이미지 뷰 크기를 지정된 가로/세로로 고정
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		imageView.setLayoutParams(params);
		
		ImageDownloader.getInstance(context).loadImage(Uri.parse(getItemUrl(position)), imageView, imageResizer, -1,  R.drawable.icon_customer_prepaid);
		
		 ViewPager ViewPager = (ViewPager)container;
		 // Adding at index 0 puts the page into the pager; the returned view is the key the pager
		 // later passes to destroyItem and isViewFromObject.
		 ViewPager.addView(pagerLayout, 0);	
		 return pagerLayout;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is the key, so a page matches only the exact view object returned by
		// instantiateItem.
		return view==(View)object;
	}

	
}
