/*
 * Binds related-content rows for a detail screen from a list of SgwVCQ20Entry objects. Each row
 * shows the store and coupon names, a validity period or expiry label, an ownership badge and a
 * thumbnail. Taps on the name area carry the row position as a tag, and onClick passes that
 * position with the adapter to the IOnSubBtnInItemClickListener. The list comes from setDataSet
 * and is changed in place by addEntry, addItem and removeAllEntry.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class EventDetailRelationAdapter extends BaseAdapter implements OnClickListener {
	private LayoutInflater layoutInflater = null;
	
	private ArrayList dataSet = null;
	
	private ImageResizer imageResizer = null;
	
	private IOnSubBtnInItemClickListener subBtnClickListener;
	
	/**
	 * The context argument is not kept; resources are read later from the parent view's context.
	 */
	public EventDetailRelationAdapter(Context context, LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
	}

	public void setOnSubBtnClickListener( IOnSubBtnInItemClickListener listener ) {
		this.subBtnClickListener = listener;
	}
	
	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVCQ20Entry getItem(int position) {
		return (SgwVCQ20Entry)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * addEntry and addItem call the list directly, so setDataSet must have supplied a non-null
	 * list first; neither call refreshes the view.
	 */
	public void addEntry(ArrayList addDataSet) {
		this.dataSet.addAll(addDataSet);
	}
	
	public void addItem(SgwVCQ20Entry item) {
		this.dataSet.add(item);
	}
	
	/**
	 * Empties the same list object given to setDataSet, so the caller's list is emptied too.
	 */
	public void removeAllEntry() {
		if(this.dataSet != null) {
			this.dataSet.removeAll(dataSet);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listview_item_coupon_detail_relationcoupon, parent,false);
		}
		
		// Built once from the relation item width and height dimensions and shared by every row.
		if(imageResizer == null) {
            imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.store_coupon_detail_relation_item_width),
            		parent.getContext().getResources().getDimensionPixelSize(R.dimen.store_coupon_detail_relation_item_height));
        }
		
		final RecyclingImageView thumnail	= (RecyclingImageView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_thumnail);			// 이미지
        final LinearLayout ll_singleBadge   = (LinearLayout)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_singlebadge);		  	// 쿠폰, 이벤트, 스템프 배지
        final TextView tv_storename 		= (TextView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_storename);
        final TextView tv_coupon_name       = (TextView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_couponname);
        final TextView tv_endDate           = (TextView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_enddate); 				// 종료일 텍스트뷰
        final ImageView divider 			= (ImageView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_divider); 		
        final LinearLayout couponNameLayout		= (LinearLayout)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_layout); 
        final TextView extraText 			= (TextView)ViewHolder.get(convertView, R.id.listview_item_coupon_detail_relationcoupon_extra_text);
        
        SgwVCQ20Entry entry = getItem(position);

        String itemOwner       = entry.getValue("Owner");
        String displayType 	   = entry.getValue("DisplayType");
        String new_type        = entry.getValue("NewType");
        
        tv_storename.setText(entry.getValue("StoreName"));
        tv_coupon_name.setText(entry.getValue("CouponName"));
        
        // 종료일자 처리 
        String start_date = entry.getValue("StartDate");
		String end_date = entry.getValue("EndDate");
		
		// When EndDate has eight or more characters, its date part is compared with the current
		// date as integers. Expired rows show label_msg_expire. Other rows reformat both dates
		// from "yyyyMMddhhmm" to "yy.MM.dd" joined by "~". A missing or short EndDate leaves the
		// text empty.
		if (end_date != null && end_date.length() >= 8) {
			int endDateint = Integer.parseInt(end_date.substring(0, 8));
			int currentDateint = Integer.parseInt(TimeUtility.getCurrentDate());
			if (endDateint < currentDateint) {
				tv_endDate.setText(UsimsvcmApplication.getContext().getString(R.string.label_msg_expire));
			} else {
				String splitStrStart = TimeUtility.convertToString(TimeUtility.convertToDate(start_date, "yyyyMMddhhmm"), "yy.MM.dd");
				String splitStrEnd = TimeUtility.convertToString(TimeUtility.convertToDate(end_date, "yyyyMMddhhmm"), "yy.MM.dd");
				tv_endDate.setText(splitStrStart + "~" + splitStrEnd);
			}
		} else {
			tv_endDate.setText(""); // 종료일 자 없음.
		}
		
		// Hidden on every bind, because convertView may be a recycled row.
		extraText.setVisibility(View.GONE);
		
        // Owner "10" shows the badge and disables the name area, so that row's name area does not
        // respond to taps; every other owner hides the badge and re-enables it.
        if(itemOwner.equals("10")) {
			ll_singleBadge.setVisibility(View.VISIBLE);
			couponNameLayout.setEnabled(false);
		} else {  
			ll_singleBadge.setVisibility(View.GONE);
			couponNameLayout.setEnabled(true);
		}
        
		// Only the last row hides its divider; the others show it again in case the view was
		// recycled from a last row.
		if(dataSet.size() -1 == position) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
        
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), thumnail, imageResizer, 
		          -1, R.drawable.ic_relationcoupon_df);
		
		// The tag is reset on every bind, because a recycled view may still carry another row's
		// position.
		couponNameLayout.setTag(position);
		couponNameLayout.setOnClickListener(this);
		
		return convertView;
	}
	
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public void onClick(View v) {
		// The listener is called without a null check, so setOnSubBtnClickListener must run before
		// any row can be tapped.
		int position = (Integer) v.getTag();
		this.subBtnClickListener.onSubBtnInItemClick(this, v, position);
		
	}
}
