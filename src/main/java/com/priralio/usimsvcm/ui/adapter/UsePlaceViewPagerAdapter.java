/*
 * Supplies ViewPager pages that each show one image from a list of URL strings. instantiateItem
 * inflates a page, loads the URL at that position into it through ImageDownloader, adds it to the
 * pager and returns the page itself as the key, which isViewFromObject compares by identity and
 * destroyItem removes. The ImageResizer is built on the first page from two dimens and shared by
 * all later pages. It uses the View-based PagerAdapter callbacks.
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

public class UsePlaceViewPagerAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Elements are cast to String when a page is built; setDataSet replaces the whole list.
	 */
	private ArrayList imageUrls;
	private ImageResizer imageResizer;

	private int pageWidth;
	private int pageHeight;
	private int pageSpacing;


	public UsePlaceViewPagerAdapter(Context context) {
		this.context = context;
	}

	private String getImageUrl(int position) {
		return (String) imageUrls.get(position);
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages, otherwise its size.
		return imageUrls == null || imageUrls.isEmpty() ? 0 : imageUrls.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		// Inflated with no parent; the pager attaches it at index 0 once the image load has been
		// started.
		View v = View.inflate(context, R.layout.view_viewpager_use_place_detail_popup_item, null);

		// Width comes from the store detail thumbnail dimen and height from the popup item dimen;
		// only the first page's values reach the shared resizer.
		int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.store_detail_thumbnail_image_size_width);
		int imageHeight = context.getResources().getDimensionPixelSize(R.dimen.use_place_viewpager_popup_item_image_size_height);
		if (imageResizer == null ) {
			imageResizer = new ImageResizer(imageWidth, imageHeight);
		}

		//---- 쓰레드 이미지
		RecyclingImageView recyclingImageView = ViewHolder.get(v, R.id.use_place_viewpager_popup_item_image);

		// 이미지 다운로드
		ImageDownloader.getInstance(context)
		.loadImage(
		        Uri.parse(
		                getImageUrl(position)),
		        recyclingImageView,
		        imageResizer,
		        -1, R.drawable.card_use_place_detail_first );



	    ((ViewPager) collection).addView(v, 0);

		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == (View) object);
	}

	/**
	 * Swapping the list does not by itself refresh the pager.
	 */
	public void setDataSet(ArrayList imageUrls) {
		this.imageUrls = imageUrls;
	}

}
