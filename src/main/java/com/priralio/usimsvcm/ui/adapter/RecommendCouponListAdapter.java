/*
 * Binds recommended coupon rows, each an SgwVCQ23Entry, into a recycled item layout. Each row
 * shows store, coupon name, validity period, optional distance, ownership state and a rounded
 * thumbnail. Each row's save button carries its position as a tag and sends clicks through this
 * adapter's onClick to the listener given at construction. The list comes from setDataSet.
 * setLocationType decides whether distances show: only while the type is typeAll, which is the
 * default. One ImageResizer, built on the first bind, is shared by all rows.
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
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class RecommendCouponListAdapter extends BaseAdapter implements View.OnClickListener 
{	
	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * Receives the position of a tapped save button; it must be non-null before any click arrives.
	 */
	private IOnSubListItemClickListener listener = null;
	
	private ArrayList dataSet = null;
	/**
	 * Values for setLocationType; distance text is shown only while locationType equals typeAll.
	 */
	private final int typeAll = 0;
	private final int typeNearby = 1;
	private int locationType = typeAll;
	
	//====== image downloader
	private ImageResizer imageResizer;
	
	public RecommendCouponListAdapter(Context context, IOnSubListItemClickListener listener)
	{
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listener = listener;
	}
	
	/**
	 * Requires a list from setDataSet first, since it appends straight to it; addItem has the same
	 * rule.
	 */
	public void addEntry(ArrayList list) {
		dataSet.addAll(list);
	}
	public void addItem(SgwVCQ23Entry item) {
		dataSet.add(item);
	}
	
	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVCQ23Entry getItem(int position) {
		return (SgwVCQ23Entry)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
				
		if(convertView == null)
		{
			view = inflater.inflate(R.layout.recommend_coupon_item, parent, false);
		}
		else
		{
			view = convertView;
		}
		
		if(imageResizer == null)
		{
			imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.recommend_coupon_icon_width), parent.getContext().getResources().getDimensionPixelSize(R.dimen.recommend_coupon_icon_height));
		}
		
		RecyclingImageView recommend_coupon_image = (RecyclingImageView)ViewHolder.get(view, R.id.recommend_coupon_image);
		LinearLayout recommend_coupon_my_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.recommend_coupon_my_linear_layout);
		TextView recommend_coupon_brand_text = (TextView)ViewHolder.get(view, R.id.recommend_coupon_brand_text);
		TextView recommend_coupon_text = (TextView)ViewHolder.get(view, R.id.recommend_coupon_text);
		TextView recommend_coupon_valid_text = (TextView)ViewHolder.get(view, R.id.recommend_coupon_valid_text);
		ImageView recommend_coupon_list_divider = (ImageView)ViewHolder.get(view, R.id.recommend_coupon_list_divider);
		LinearLayout recommend_coupon_save_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.recommend_coupon_save_linear_layout);
		ImageView recommend_coupon_saved_image = (ImageView)ViewHolder.get(view, R.id.recommend_coupon_saved_image);
		ImageView recommend_coupon_my_image = (ImageView)ViewHolder.get(view, R.id.recommend_coupon_my_image);
		TextView recommend_coupon_location_text = (TextView)ViewHolder.get(view, R.id.recommend_coupon_location_text);
		
		
		SgwVCQ23Entry item = (SgwVCQ23Entry)dataSet.get(position);
		
		String displayType = item.getValue("DisplayType");
		String newType = item.getValue("NewType");
		recommend_coupon_brand_text.setText(item.getValue("StoreName"));
		recommend_coupon_text.setText(item.getValue("CouponName"));
		
		String startDate = item.getValue("StartDate");
		String endDate = item.getValue("EndDate");
		
		// An EndDate of at least eight characters has its first eight compared as an integer with
		// TimeUtility.getCurrentDate(). This orders dates correctly only if both are yyyyMMdd
		// digits, and non-digits make Integer.parseInt throw. A coupon ending today still counts
		// as valid because the test is strictly less than. A null or shorter EndDate leaves the
		// text empty.
		if(endDate != null && endDate.length() >= 8)
		{
			int iEndDate = Integer.parseInt(endDate.substring(0, 8));
			int iCurrentDate = Integer.parseInt(TimeUtility.getCurrentDate());
			
			if(iEndDate < iCurrentDate)
			{
				recommend_coupon_valid_text.setText(UsimsvcmApplication.getContext().getString(R.string.recommend_coupon_banner_valid_invalid_text));
			}
			else
			{
				// Both dates are parsed with the pattern yyyyMMddhhmm, reformatted as yy.MM.dd and
				// joined with a tilde.
				String start = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd");
				String end = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd");
				recommend_coupon_valid_text.setText(start + "~" + end);
			}
		}
		else
		{
			recommend_coupon_valid_text.setText("");
		}
		
		String distance = item.getValue("Distance");
		// Hidden first so a reused view does not keep a distance from an earlier row.
		recommend_coupon_location_text.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(distance) && locationType == typeAll)
		{
			recommend_coupon_location_text.setVisibility(View.VISIBLE);
			double iDistance = Double.parseDouble(distance);
			// Distance is parsed as a double, and a non-number throws NumberFormatException. Below
			// 1000 the raw string gets the meter label. Otherwise the value is divided by 1000 and
			// formatted to two decimals with the kilometer label, so "1500" shows as 1.50.
			// String.format uses the default locale, so the decimal separator can vary.
			if(iDistance < 1000)
			{
				recommend_coupon_location_text.setText(distance + UsimsvcmApplication.getContext().getString(R.string.recommend_coupon_banner_meter));
			}
			else
			{
				String value = String.format("%.2f", iDistance/1000.0f);
				recommend_coupon_location_text.setText(value + UsimsvcmApplication.getContext().getString(R.string.recommend_coupon_banner_kilometer));
			}
		}
		
		String owner = item.getValue("Owner");
		// Owner must be non-null. "10" shows the my-coupon layout and disables the three texts;
		// any other value shows an enabled save button. Both branches set the same visibilities
		// because rows are reused.
		if(owner.equals("10")) 
		{
			
			recommend_coupon_my_linear_layout.setVisibility(View.VISIBLE);
			recommend_coupon_saved_image.setVisibility(View.GONE);
			recommend_coupon_save_linear_layout.setVisibility(View.GONE);
			recommend_coupon_my_image.setVisibility(View.VISIBLE);
			recommend_coupon_brand_text.setEnabled(false);
			recommend_coupon_text.setEnabled(false);
			recommend_coupon_valid_text.setEnabled(false);
		}
		else
		{
			recommend_coupon_my_linear_layout.setVisibility(View.GONE);
			recommend_coupon_saved_image.setVisibility(View.VISIBLE);
			recommend_coupon_save_linear_layout.setEnabled(true);
			recommend_coupon_save_linear_layout.setVisibility(View.VISIBLE);
			recommend_coupon_my_image.setVisibility(View.GONE);
			recommend_coupon_brand_text.setEnabled(true);
			recommend_coupon_text.setEnabled(true);
			recommend_coupon_valid_text.setEnabled(true);
		}
		
		// Only the last row hides its divider.
		if((dataSet.size() - 1) == position)
		{
			recommend_coupon_list_divider.setVisibility(View.GONE);
		}
		else
		{
			recommend_coupon_list_divider.setVisibility(View.VISIBLE);
		}
		
		PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
		preprocessImageOption.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.coupon_corner_rounding), context.getResources().getDimensionPixelSize(R.dimen.one_stroke_border), Color.parseColor("#33000000"));
		// ThumbnailUrl is loaded on every bind with coupon_corner_rounding and a one-stroke
		// border, passing R.drawable.temp_00 as the drawable resource argument.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(item.getValue("ThumbnailUrl")), recommend_coupon_image, imageResizer, R.drawable.temp_00, preprocessImageOption);
		
		// The tag is rewritten on every bind so a reused view reports its current row, not the one
		// it was first bound to.
		recommend_coupon_save_linear_layout.setTag(position);
		recommend_coupon_save_linear_layout.setOnClickListener(this);
		
		return view;
	}
	
	/**
	 * Stores the caller's list by reference and does not notify the list view, so a refresh is up
	 * to the caller.
	 */
	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}
	
	public void removeAllEntry() 
	{
		// Empties the shared list in place; does nothing before setDataSet.
		if(dataSet != null) dataSet.removeAll(dataSet);
	}

	@Override
	public void onClick(View v) {
		// Reads back the position stored by getView and hands it to the listener.
		int position = (Integer)v.getTag();
		listener.onSubListButtonClickListener(position);
	}
	
	public void setLocationType(int type)
	{
		locationType = type;
	}
}
