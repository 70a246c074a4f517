/*
 * Binds a list of brand image URL strings to rows that each show one image. Each image is loaded
 * through the shared ImageDownloader into the row's RecyclingImageView, with default_brand_image
 * passed as the fallback drawable. setDataSet supplies the list; until it is called, getCount is
 * zero.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;

/**
 * 가입 가능 브랜드 어댑터
 *
 */
public class BrandListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list; getItem casts each element to String, so every element must be a URL string.
	 */
	private ArrayList dataSet;

	/**
	 * Built on the first getView from the parent's resources and then reused for every row; its
	 * width comes from user_customer_filter_list_height and its height from
	 * user_customer_filter_main_height.
	 */
	private ImageResizer itemResizer = null;
	
	/* item click event */
	private IOnSubListItemClickListener itemClickListener;

	/**
	 * constructor for BrandListAdapter
	 * @param inflater
	 * @param itemClickListener
	 */
	public BrandListAdapter(LayoutInflater inflater, IOnSubListItemClickListener itemClickListener) {
		this.inflater = inflater;
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public int getCount() {
		if (dataSet == null) {
			return 0;
		} else {
			return dataSet.size();
		}
		
	}

	@Override
	public String getItem(int position) {
		return (String) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_user_filter_indicate_imageview_list, parent, false);
		}

		if (itemResizer == null) {
			final int imageWidth = parent.getContext().getResources().getDimensionPixelSize(R.dimen.user_customer_filter_list_height);
			final int imageHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.user_customer_filter_main_height);
			
			itemResizer = new ImageResizer(imageWidth, imageHeight);
		}
		
		String brandImage = getItem(position);
		
		RecyclingImageView itemImage = (RecyclingImageView)ViewHolder.get(convertView, R.id.home_overseas_filter_item_imageview);
		
		// Each bind parses the URL again and loads it with the one shared resizer.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(brandImage), itemImage, itemResizer, -1, R.drawable.default_brand_image);
		
		return convertView;
	}

	/**
	 * Only the reference is stored; the list is not redrawn until notifyDataSetChanged is called.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}
}
