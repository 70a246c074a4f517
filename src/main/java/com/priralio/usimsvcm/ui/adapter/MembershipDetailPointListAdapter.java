package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVMQ08Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipDetailPointHolder;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * Point history of a membership card (VMQ08 rows): date, store, description and points of each
 * use.
 */
public class MembershipDetailPointListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList dataSet = null;

	public MembershipDetailPointListAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/** Keeps the given list itself, so rows the screen appends show after notifyDataSetChanged. */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVMQ08Entry getItem(int position) {
		return (SgwVMQ08Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MembershipDetailPointHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.include_membership_point_list_item, parent, false);
			holder = new MembershipDetailPointHolder();
			holder.useDateTextView = (TextView) convertView.findViewById(R.id.include_membership_point_list_item_use_date);
			holder.storeTextView = (TextView) convertView.findViewById(R.id.include_membership_point_list_item_use_shop);
			holder.descriptionTextView = (TextView) convertView.findViewById(R.id.include_membership_point_list_item_use_description);
			holder.membershipPointTextView = (TextView) convertView.findViewById(R.id.include_membership_point_list_item_point);
			convertView.setTag(holder);
		} else {
			holder = (MembershipDetailPointHolder) convertView.getTag();
		}

		SgwVMQ08Entry item = getItem(position);
		// Dates come as yyyyMMdd[...] and show as yyyy.MM.dd.
		String date = item.getValue("Date");
		if (date.length() >= 8) {
			date = date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
		}
		holder.useDateTextView.setText(date);
		holder.storeTextView.setText(item.getValue("StoreName"));
		holder.descriptionTextView.setText(item.getValue("Description"));
		holder.membershipPointTextView.setText(StringUtils.formatCurrency(item.getValue("Point").replaceAll(",", "")));

		return convertView;
	}
}
