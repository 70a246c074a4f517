/*
 * Binds notice entries to rows that show a title, a date reformatted from yyyyMMddhhmm to
 * yy.MM.dd, and a new badge when Type is "10". The list is kept by reference through setDataSet,
 * and addEntry, addItem and removeAllEntry all act on it, so setDataSet must be called before
 * them.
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
import com.priralio.usimsvcm.model.entry.SgwVMQ20Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipNotiListHolder;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class MembershipDetailNotiListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ArrayList<SgwVMQ20Entry> entry = null;

	/**
	 * Only the supplied inflater is kept; the context argument is not stored.
	 */
	public MembershipDetailNotiListAdapter(Context context, LayoutInflater inflater) {
		mInflater = inflater;
	}

	@Override
	public int getCount() {
		return entry == null ? 0 : entry.size();
	}

	@Override
	public SgwVMQ20Entry getItem(int position) {
		return entry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setDataSet(ArrayList<SgwVMQ20Entry> entry) {
		this.entry = entry;
	}

	public void addEntry(ArrayList<SgwVMQ20Entry> entry) {
		this.entry.addAll(entry);
	}

	public void addItem(SgwVMQ20Entry entry) {
		this.entry.add(entry);
	}

	public void removeAllEntry() {
		// This dereferences the list directly, so it requires setDataSet to have been called.
		entry.removeAll(entry);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MembershipNotiListHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.membership_noti_list_item, null);

			holder = new MembershipNotiListHolder();

			holder.infoTextView = (TextView) convertView.findViewById(R.id.membership_noti_list_item_textview);
			holder.newImageView = (ImageView) convertView.findViewById(R.id.membership_noti_list_item_new_imageview);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.membership_noti_list_item_date_textview);

			convertView.setTag(holder);

		} else {
			holder = (MembershipNotiListHolder) convertView.getTag();
		}

		// Title, Date and Type are all read from this entry; Date must match yyyyMMddhhmm for
		// TimeUtility to convert it.
		SgwVMQ20Entry item = getItem(position);

		// 텍스트
		holder.infoTextView.setText(item.getValue("Title"));
		// 날짜
		holder.dateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(item.getValue("Date"), "yyyyMMddhhmm"), "yy.MM.dd"));

		// new image
		if (item.getValue("Type").equals("10")) {
			// Both branches set visibility because a recycled row may still show the previous
			// row's badge.
			holder.newImageView.setVisibility(View.VISIBLE);
		} else {
			holder.newImageView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
