/*
 * Binds a list of real-time toll history entries to rows that show an exit date and a paid amount.
 * setData supplies the list, and getCount reports zero until a non-null list is set. getView then
 * reads entries by position. Rows use the view-holder pattern: the two TextViews are looked up
 * once per inflated view and kept in its tag.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.HipassRealTimeHistoryEntry;
import com.priralio.usimsvcm.ui.adapter.holder.HipassRealTimeHistoryHolder;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HipassHistoryAdapter extends BaseAdapter{

	private HashMap<String, String> mIcCodeData;
	private LayoutInflater mInflater = null;
	private ArrayList<HipassRealTimeHistoryEntry> entry = null;
	private Context mContext;
	
	public HipassHistoryAdapter(Context context, LayoutInflater inflater) {
		mContext = context;
		mInflater = inflater;
	}
	
	/**
	 * Stores the caller's list reference as given and does not call notifyDataSetChanged, so the
	 * caller must refresh the list after changing data.
	 */
	public void setData(ArrayList<HipassRealTimeHistoryEntry> entry, HashMap<String, String> data){
		this.entry = entry;
		this.mIcCodeData = data;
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
		HipassRealTimeHistoryHolder holder;
		// A recycled view already carries its holder in its tag, so inflation and the findViewById
		// lookups run only for newly created views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.hipass_real_time_history_list_item, null);
			holder = new HipassRealTimeHistoryHolder();
			holder.outDateTextView = (TextView) convertView.findViewById(R.id.hipass_real_time_history_out_date_textview);
			holder.payCostTextView = (TextView) convertView.findViewById(R.id.hipass_real_time_history_pay_cost_textview);
			convertView.setTag(holder);
		} else {
			holder = (HipassRealTimeHistoryHolder)convertView.getTag();
		}
			
		// The raw "use_out_day" value is reformatted by StringUtils.formatDateYyyyMmDd before
		// display.
		String date = StringUtils.formatDateYyyyMmDd(entry.get(position).getValue("use_out_day"));
		holder.outDateTextView.setText(date);
		
		// The stored "use_out_pay" value goes through ByteUtil.getHexToDec before currency
		// formatting, and the localized won string is appended directly after the number.
		String payCost = StringUtils.formatCurrency(ByteUtil.getHexToDec(entry.get(position).getValue("use_out_pay")));
		holder.payCostTextView.setText(payCost + mContext.getString(R.string.won));
		
		return convertView;
	}
}
