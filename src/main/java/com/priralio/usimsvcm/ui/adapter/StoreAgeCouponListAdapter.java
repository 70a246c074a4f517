/*
 * Binds a list of SgwVCS06Entry coupons to rows built from the inc_list_store_brand_coupon_item
 * layout. The owner passes an ArrayList in through setDataSet, and getCount and getItem read from
 * it. For each row, getView fetches string values by key and fills in the rate badge, brand and
 * coupon names, period, original and discounted prices, and a rounded thumbnail loaded through
 * ImageDownloader. A single ImageResizer is made on the first getView call and is reused for every
 * later row.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS06Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class StoreAgeCouponListAdapter extends BaseAdapter{
	
	/**
	 * Used for string, dimension and price unit lookups while rows are bound.
	 */
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Raw list whose elements must all be SgwVCS06Entry, because getItem casts them. It stays null
	 * until setDataSet is called, and getCount reports that as zero rows.
	 */
	private ArrayList dataSet = null;
	/**
	 * Made lazily in getView because its sizes come from the parent view's resources. After that
	 * it is shared by all rows.
	 */
	private ImageResizer imageResizer;
	
	public StoreAgeCouponListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Zero rows while no list is set, so the list view never asks getView for a row in that
		// state.
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVCS06Entry getItem(int position) {
		// Unchecked cast from the raw list, so an element of another type throws
		// ClassCastException here.
		return (SgwVCS06Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered. Because rows are reused, each view below
		// is set on both sides of its check so nothing from an earlier item stays behind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_store_brand_coupon_item, parent, false);
		}
		
		// The size comes from two dimension resources: item_thumbnail_size first and
		// helper_text_view_height second.
		if (imageResizer == null) {
			imageResizer = new ImageResizer(parent.getContext().getResources()
					.getDimensionPixelSize(R.dimen.item_thumbnail_size),
					parent.getContext().getResources()
							.getDimensionPixelSize(R.dimen.helper_text_view_height));
		}
		
		RecyclingImageView iv_brand = ViewHolder.get(convertView, R.id.iv_brand);
		LinearLayout ll_rate = ViewHolder.get(convertView, R.id.ll_rate);
		TextView tv_rate = ViewHolder.get(convertView, R.id.tv_rate);
		TextView tv_brand_name = ViewHolder.get(convertView, R.id.tv_brand_name);
		TextView tv_coupon_name = ViewHolder.get(convertView, R.id.tv_coupon_name);
		TextView tv_period = ViewHolder.get(convertView, R.id.tv_period);
		TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
		TextView tv_discount_price = ViewHolder.get(convertView, R.id.tv_discount_price);
		ImageView iv_arrow = ViewHolder.get(convertView, R.id.iv_arrow);
		
		SgwVCS06Entry item = getItem(position);
		
		String rate = item.getValue("Rate");
		
		// The badge shows only for a value that is non-empty and not "0". For example, "15" shows
		// ll_rate with text 15, while null, "" or "0" hide the whole container.
		if(rate != null && !rate.isEmpty() && !rate.equals("0")) {
			ll_rate.setVisibility(View.VISIBLE);
			tv_rate.setText(rate);
		} else {
			ll_rate.setVisibility(View.GONE);
		}
		
		tv_brand_name.setText(item.getValue("BrandName"));
		tv_coupon_name.setText(item.getValue("CouponName"));
		
		String period = "";
		
		// Requires at least eight characters before the first eight are cut out and parsed.
		// Shorter text, including the empty string set just above, hides tv_period.
		if(period != null && period.length() >= 8) {
			tv_period.setVisibility(View.VISIBLE);
			
			// Compares the first eight characters with TimeUtility.getCurrentDate as integers. A
			// smaller value shows the coupon_end string instead of a date range. If either side is
			// not all digits, parseInt throws NumberFormatException.
			if(Integer.parseInt(period.substring(0, 8)) < Integer
					.parseInt(TimeUtility.getCurrentDate())) {
				
				
				tv_period.setText(UsimsvcmApplication.getContext().getString(R.string.coupon_end));
			} else {
				
				@SuppressWarnings("deprecation")
				String startTime = TimeUtility.convertToString(TimeUtility.convertToDate(period, "yyyyMMddhhmm"), "yy.MM.dd");
				
				@SuppressWarnings("deprecation")
				String endTime = TimeUtility.convertToString(TimeUtility.convertToDate(period, "yyyyMMddhhmm"), "yy.MM.dd");
				
				tv_period.setText(startTime + "~" + endTime);
			}
		} else {
			tv_period.setVisibility(View.GONE);
		}
		
		String orglPrice = item.getValue("Price");
		String salePrice = item.getValue("DiscountPrice");
		
		// The original price shows only when Price is present and differs from DiscountPrice. For
		// example, 10000 against 8000 shows formatCurrency("10000") followed by price_unit, while
		// equal values or an empty Price hide it.
		if(!TextUtils.isEmpty(orglPrice) && !orglPrice.equals(salePrice)) {
			orglPrice = StringUtils.formatCurrency(orglPrice) + context.getString(R.string.price_unit);
			
			tv_price.setVisibility(View.VISIBLE);
			tv_price.setText(orglPrice);
		} else {
			tv_price.setVisibility(View.GONE);
		}
		
		// This block never changes visibility. An empty DiscountPrice only clears the text, so the
		// view keeps whatever visibility the layout gives it.
		if(!TextUtils.isEmpty(salePrice)) {
			salePrice = TextUtils.isEmpty(salePrice) ? "" : StringUtils.formatCurrency(salePrice) + context.getString(R.string.price_unit);
			tv_discount_price.setText(salePrice);
		} else {
			tv_discount_price.setText("");
		}
		
		// A new option object is made per row and asks for rounding, using the big icon size and
		// padding dimensions and an ARGB color whose alpha byte is 0x33.
		PreprocessImageOption option = new PreprocessImageOption();
		option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_size), context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_padding), Color.parseColor("#33000000"));
		
		// Loads the ThumbnailUrl value into iv_brand, scaled by the shared resizer, and passes the
		// icon_error drawable along with the rounding option.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(item.getValue("ThumbnailUrl")), 
				iv_brand, 
				imageResizer,
				R.drawable.icon_error,
				option);
		
		// The arrow is hidden only on the last row. With five entries, position 4 hides it and
		// positions 0 to 3 show it.
		if(dataSet.size() - 1 == position) {
			iv_arrow.setVisibility(View.GONE);
		} else {
			iv_arrow.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
	 * has to notify before the list view redraws.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

}
