/*
 * Binds SgwVCS06Entry coupons to rows of the inc_list_store_brand_coupon_item layout. getView
 * looks up the row's views and passes the raw string values to three private helpers that set the
 * rate badge, period and prices. It then loads the rounded thumbnail through ImageDownloader and
 * hides the arrow on the last row. The owner supplies the list through setDataSet, and getCount,
 * getItem and getView all read that same list.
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

public class StoreAmountCouponListAdapter extends BaseAdapter{
	
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Raw list whose elements must be SgwVCS06Entry, because getItem casts them. While it is null,
	 * getCount reports no rows.
	 */
	private ArrayList dataSet = null;
	/**
	 * Made on the first getView call from the parent's resources and shared by every later row.
	 */
	private ImageResizer imageResizer;
	
	public StoreAmountCouponListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Zero rows until a list is set, so getView and its null-sensitive size check are not
		// reached before then.
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVCS06Entry getItem(int position) {
		// Unchecked cast, so any element that is not an SgwVCS06Entry throws ClassCastException.
		return (SgwVCS06Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one. The helpers below set visibility on both sides of
		// each check, so values from the row's previous item don't linger.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_store_brand_coupon_item, parent, false);
		}
		
		// The width comes from item_thumbnail_size and the height from helper_text_view_height.
		if (imageResizer == null) {
			imageResizer = new ImageResizer(parent.getContext().getResources()
					.getDimensionPixelSize(R.dimen.item_thumbnail_size),
					parent.getContext().getResources()
							.getDimensionPixelSize(R.dimen.helper_text_view_height));
		}
		
		RecyclingImageView ivBrand = ViewHolder.get(convertView, R.id.iv_brand);
		LinearLayout llRate = ViewHolder.get(convertView, R.id.ll_rate);
		TextView tvRate = ViewHolder.get(convertView, R.id.tv_rate);
		TextView tvBrandName = ViewHolder.get(convertView, R.id.tv_brand_name);
		TextView tvCouponName = ViewHolder.get(convertView, R.id.tv_coupon_name);
		TextView tvPeriod = ViewHolder.get(convertView, R.id.tv_period);
		TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
		TextView tvSalePrice = ViewHolder.get(convertView, R.id.tv_discount_price);
		ImageView ivArrow = ViewHolder.get(convertView, R.id.iv_arrow);
		
		SgwVCS06Entry item = getItem(position);
		
		// The raw Rate value goes to setRate, which decides whether the badge is shown.
		setRate(llRate, tvRate, item.getValue("Rate"));
		tvBrandName.setText(item.getValue("BrandName"));
		tvCouponName.setText(item.getValue("CouponName"));
		
		// setPeriod receives an empty string here, which fails its eight-character check and hides
		// tvPeriod.
		String period = "";
		setPeriod(tvPeriod, period);
		
		String orglPrice = item.getValue("Price");
		String salePrice = item.getValue("DiscountPrice");
		// Both raw prices are passed together, because whether the original price shows depends on
		// comparing it with the sale price.
		setPriceInfo(tvPrice, tvSalePrice, orglPrice, salePrice);
		
		// A new rounding option is built per row from the big icon size and padding dimensions and
		// an ARGB color whose alpha byte is 0x33.
		PreprocessImageOption option = new PreprocessImageOption();
		option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_size), context.getResources().getDimensionPixelSize(R.dimen.main_event_bottom_big_icon_padding), Color.parseColor("#33000000"));
		
		// Loads the ThumbnailUrl value into ivBrand using the shared resizer, the icon_error
		// drawable and the rounding option.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(item.getValue("ThumbnailUrl")), 
				ivBrand, 
				imageResizer,
				R.drawable.icon_error,
				option);
		
		// Only the last row hides its arrow. With three entries, position 2 hides it.
		if(dataSet.size() - 1 == position) {
			ivArrow.setVisibility(View.GONE);
		} else {
			ivArrow.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Shows the badge for any non-empty rate other than "0". For example, "20" is shown as 20,
	 * while null, "" and "0" hide llRate.
	 */
	private void setRate(LinearLayout llRate, TextView tvRate, String rate) {
		if (rate != null && !rate.isEmpty() && !rate.equals("0")) {
			llRate.setVisibility(View.VISIBLE);
			tvRate.setText(rate);
		} else {
			llRate.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Formats each non-empty price with StringUtils.formatCurrency and appends the price_unit
	 * string.
	 */
	private void setPriceInfo(TextView tvPrice, TextView tvSalePrice, String orglPrice, String salePrice) {
		// Shows the original price only if it exists and differs from the sale price. Price 10000
		// with sale price 8000 shows both, while 10000 with 10000 hides the original.
		if (!TextUtils.isEmpty(orglPrice) && !orglPrice.equals(salePrice)) {
			orglPrice = StringUtils.formatCurrency(orglPrice) + context.getString(R.string.price_unit);
			
			tvPrice.setVisibility(View.VISIBLE);
			tvPrice.setText(orglPrice);
		} else {
			tvPrice.setVisibility(View.GONE);
		}
		
		// Visibility of tvSalePrice is not touched. An empty sale price only sets its text to "".
		if (!TextUtils.isEmpty(salePrice)) {
			salePrice = TextUtils.isEmpty(salePrice) ? "" : StringUtils.formatCurrency(salePrice) + context.getString(R.string.price_unit);
			tvSalePrice.setText(salePrice);
		} else {
			tvSalePrice.setText("");
		}
	}

	private void setPeriod(TextView tvPeriod, String period) {
		
		// At least eight characters are needed before substring(0, 8). Null or shorter text hides
		// the view.
		if(period != null && period.length() >= 8) {
			tvPeriod.setVisibility(View.VISIBLE);
			
			// The first eight characters and TimeUtility.getCurrentDate are both parsed with
			// Integer.parseInt and compared. A smaller period value shows coupon_end, and
			// non-digit text throws NumberFormatException.
			if(Integer.parseInt(period.substring(0, 8)) < Integer
					.parseInt(TimeUtility.getCurrentDate())) {
				
				
				tvPeriod.setText(UsimsvcmApplication.getContext().getString(R.string.coupon_end));
			} else {
				
				@SuppressWarnings("deprecation")
				String startTime = TimeUtility.convertToString(TimeUtility.convertToDate(period, "yyyyMMddhhmm"), "yy.MM.dd");
				
				@SuppressWarnings("deprecation")
				String endTime = TimeUtility.convertToString(TimeUtility.convertToDate(period, "yyyyMMddhhmm"), "yy.MM.dd");
				
				tvPeriod.setText(startTime + "~" + endTime);
			}
		} else {
			tvPeriod.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Stores the list by reference without notifying the list view, so the caller triggers the
	 * refresh.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

}
