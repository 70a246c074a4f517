/*
 * Binds SgwVCS03Entry brand coupons to rows of the inc_list_store_brand_coupon_list_item layout.
 * The owner passes an ArrayList in through setDataSet. For each row, getView reads string values
 * by key for the rate badge, brand and coupon names, period and prices, then loads a rounded
 * square thumbnail through ImageDownloader. One ImageResizer is made on the first getView call and
 * reused afterwards, and the arrow is hidden on the last row.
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
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class StoreBrandCouponListAdapter extends BaseAdapter{
	
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Raw list whose elements must be SgwVCS03Entry, because getItem casts them. It is null,
	 * meaning zero rows, until setDataSet.
	 */
	private ArrayList dataSet = null;
	/**
	 * Made lazily from the parent's resources on the first getView and shared by all rows.
	 */
	private ImageResizer imageResizer;
	
	public StoreBrandCouponListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVCS03Entry getItem(int position) {
		// Unchecked cast, so an element of another type throws ClassCastException.
		return (SgwVCS03Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one. Each view below is set on both sides of its check,
		// so nothing from the row's previous coupon remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_store_brand_coupon_list_item, parent, false);
		}
		
		// Both width and height come from item_thumbnail_size, so the thumbnail is sized square.
		if (imageResizer == null) {
			imageResizer = new ImageResizer(parent.getContext().getResources()
					.getDimensionPixelSize(R.dimen.item_thumbnail_size),
					parent.getContext().getResources()
							.getDimensionPixelSize(R.dimen.item_thumbnail_size));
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
		
		SgwVCS03Entry item = getItem(position);
		
		String rate = item.getValue("Rate");
		
		// Shows the rate badge for any non-empty value except "0". "10" shows 10, while null, ""
		// or "0" hide ll_rate.
		if(rate != null && !rate.isEmpty() && !rate.equals("0")) {
			ll_rate.setVisibility(View.VISIBLE);
			tv_rate.setText(rate);
		} else {
			ll_rate.setVisibility(View.GONE);
		}
		
		tv_brand_name.setText(item.getValue("BrandName"));
		tv_coupon_name.setText(item.getValue("CouponName"));
		
		String period = "";
		
		// Eight characters are required before substring(0, 8). The empty string set just above
		// fails this and hides tv_period.
		if(period != null && period.length() >= 8) {
			tv_period.setVisibility(View.VISIBLE);
			
			// Compares the first eight characters with TimeUtility.getCurrentDate as parsed
			// integers. An earlier value shows coupon_end, and non-digit text throws
			// NumberFormatException.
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
		
		// The original price shows only when present and different from DiscountPrice. Price 5000
		// with DiscountPrice 4500 shows formatCurrency("5000") plus price_unit, while equal values
		// hide it.
		if(!TextUtils.isEmpty(orglPrice) && !orglPrice.equals(salePrice)) {
			
			tv_price.setVisibility(View.VISIBLE);
			tv_price.setText(StringUtils.formatCurrency(orglPrice) + context.getString(R.string.price_unit));
		} else {
			tv_price.setVisibility(View.GONE);
		}
		
		// Here the discounted price view is hidden when the value is empty, and shown with the
		// formatted value and price_unit otherwise.
		if(!TextUtils.isEmpty(salePrice)) {
			tv_discount_price.setVisibility(View.VISIBLE);
			tv_discount_price.setText(StringUtils.formatCurrency(salePrice) + context.getString(R.string.price_unit));
		} else {
			tv_discount_price.setVisibility(View.GONE);
		}
		
		// A new option per row asks for rounding with the big icon size, its padding, and an ARGB
		// color whose alpha byte is 0x33.
		PreprocessImageOption option = new PreprocessImageOption();
		option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_size), context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_padding), Color.parseColor("#33000000"));
		
		// Loads ThumbnailUrl into iv_brand using the shared resizer, the icon_error drawable and
		// the rounding option.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(item.getValue("ThumbnailUrl")), 
				iv_brand, 
				imageResizer,
				R.drawable.icon_error,
				option);
		
		// Only the last row hides its arrow. With four coupons, position 3 hides it.
		if(dataSet.size() - 1 == position) {
			iv_arrow.setVisibility(View.GONE);
		} else {
			iv_arrow.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Keeps the list by reference and does not notify the list view, so the caller must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

}
