/*
 * Pager adapter that shows one image per URL string, using a list fixed at construction. Each page
 * is inflated, filled by ImageDownloader with bg_store_no_image passed as the resource argument,
 * added to the pager and returned as its own key. isViewFromObject checks identity, and
 * destroyItem removes that same view.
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

public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList imageUrls;
	private ImageResizer imageResizer;

	public ViewPagerAdapter(Context context, ArrayList imageUrls) {
		this.context = context;
		// The list is kept by reference; a null or empty list gives zero pages.
		this.imageUrls = imageUrls;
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
		return imageUrls == null || imageUrls.isEmpty() ? 0 : imageUrls.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		// Inflated without a parent, then attached at index 0 after the load starts.
		View v = View.inflate(context, R.layout.view_viewpager_store_thumbnail_item, null);


		// The resizer is built once from the store thumbnail width and height dimens and reused
		// for every page.
		if (imageResizer == null ) {
			imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.store_detail_thumbnail_image_size_width),
                    context.getResources().getDimensionPixelSize(R.dimen.store_detail_thumbnail_image_size_height));
		}

		//---- 쓰레드 이미지
		RecyclingImageView recyclingImageView = ViewHolder.get(v, R.id.viewpager_item_image);

		// 이미지 다운로드
		ImageDownloader.getInstance(context)
		.loadImage(
		        Uri.parse(
                        getImageUrl(position)),
		        recyclingImageView,
		        imageResizer,
                -1, R.drawable.bg_store_no_image);

		((ViewPager) collection).addView(v, 0);

		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == (View) object);
	}

}
