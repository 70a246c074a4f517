/*
 * Shows month-by-month toll usage totals, where each row gets a month picture, a use count and a
 * total cost. setData installs the list, getCount reports zero until it is non-null, and getView
 * binds one entry per row through cached holders. The month number is cut from the entry's "month"
 * string and mapped by getMonthImageResorce to one of twelve drawables.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.HipassMonthToMonthHistoryEntry;
import com.priralio.usimsvcm.ui.adapter.holder.HipassMonthHistoryHolder;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class HipassMonthHistoryAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private ArrayList<HipassMonthToMonthHistoryEntry> entry = null;
	private Context mContext;
	
	public HipassMonthHistoryAdapter(Context context, LayoutInflater inflater) {
		mContext = context;
		mInflater = inflater;
	}
	
	public void setData(ArrayList<HipassMonthToMonthHistoryEntry> entry){
		this.entry = entry; 
	}
	
	@Override
	public int getCount() {
		return (entry == null) ? 0 : entry.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HipassMonthHistoryHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.hipass_month_to_month_history_list_item, null);
			holder = new HipassMonthHistoryHolder();
			holder.monthImageView = (ImageView)convertView.findViewById(R.id.hipass_month_to_month_list_month_imageview);
			holder.totalCountTextView = (TextView) convertView.findViewById(R.id.hipass_month_to_month_history_all_use_count_textview);
			holder.totalCostTextView = (TextView) convertView.findViewById(R.id.hipass_month_to_month_history_all_use_cost_textview);
			convertView.setTag(holder);
		} else {
			holder = (HipassMonthHistoryHolder)convertView.getTag();
		}
		
		// Characters 4 and 5 of "month" hold the month, so "201703" yields "03" and then 3, which
		// selects month_3. A value shorter than six characters or non-numeric in that range
		// throws.
		int month = Integer.parseInt(entry.get(position).getValue("month").substring(4, 6));
		// For a month outside 1 to 12 the helper returns 0, and setBackgroundResource(0) clears
		// the background rather than keeping the previous row's image.
		holder.monthImageView.setBackgroundResource(getMonthImageResorce(month));
		
		// The count is shown as stored, followed by a space and the localized unit string; the
		// cost below is currency-formatted with the won string appended directly.
		holder.totalCountTextView.setText(entry.get(position).getValue("use_count") + " " + mContext.getString(R.string.gun));
		holder.totalCostTextView.setText(StringUtils.formatCurrency(entry.get(position).getValue("use_cost")) + mContext.getString(R.string.won));
		
		return convertView;
	}
	
	/**
	 * Maps 1 to 12 onto month_1 through month_12 and anything else to 0, which getView passes
	 * straight to setBackgroundResource.
	 */
	private int getMonthImageResorce(int month) {
		int res_id = 0;
		
		switch (month) {
		case 1:
			res_id = R.drawable.month_1;
			break;
		case 2:
			res_id = R.drawable.month_2;
			break;
		case 3:
			res_id = R.drawable.month_3;
			break;
		case 4:
			res_id = R.drawable.month_4;
			break;
		case 5:
			res_id = R.drawable.month_5;
			break;
		case 6:
			res_id = R.drawable.month_6;
			break;
		case 7:
			res_id = R.drawable.month_7;
			break;
		case 8:
			res_id = R.drawable.month_8;
			break;
		case 9:
			res_id = R.drawable.month_9;
			break;
		case 10:
			res_id = R.drawable.month_10;
			break;
		case 11:
			res_id = R.drawable.month_11;
			break;
		case 12:
			res_id = R.drawable.month_12;
			break;
		default:
			break;
		}
		
		return res_id;
	}
}
