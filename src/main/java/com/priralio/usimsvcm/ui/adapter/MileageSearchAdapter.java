/*
 * Shows a fixed four-row mileage summary, every row drawn from the list's first entry. Each row
 * takes its label from the mileage_search_array string array by position, and three fields chosen
 * by that position fill its three columns. Any non-null list yields four rows, so the list needs
 * at least one entry and the array at least four labels.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MileageSearchHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 적립/사용 내역 조회 adapter
 */
public class MileageSearchAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ArrayList<SgwVMQ25Entry> entry = null;

	public MileageSearchAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count does not depend on the list size: any non-null list, even an empty one,
		// reports four rows, and getView then reads entry 0.
		return entry != null ? 4 : 0;
	}

	@Override
	public SgwVMQ25Entry getItem(int position) {
		// The position is ignored, because all four rows show fields of the same first entry.
		return entry.get(0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setDataSet(ArrayList<SgwVMQ25Entry> entry) {
		this.entry = entry;
	}

	public void addEntry(ArrayList<SgwVMQ25Entry> entry) {
		this.entry.addAll(entry);
	}

	public void addItem(SgwVMQ25Entry entry) {
		this.entry.add(entry);
	}

	public void removeAllEntry() {
		if (entry != null) {
			entry.removeAll(entry);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MileageSearchHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mileage_search_list_item, null);

			holder = new MileageSearchHolder();

			holder.distinguishmentTextView = (TextView) convertView.findViewById(R.id.mileage_search_list_item_distinguishment);
			holder.nonExpireMileageTextView = (TextView) convertView.findViewById(R.id.mileage_search_list_item_non_expire_mileage);
			holder.expireMileageTextView = (TextView) convertView.findViewById(R.id.mileage_search_list_item_expire_mileage);
			holder.totalMileageTextView = (TextView) convertView.findViewById(R.id.mileage_search_list_item_total_mileage);

			convertView.setTag(holder);

		} else {
			holder = (MileageSearchHolder) convertView.getTag();
		}

		SgwVMQ25Entry item = getItem(0);

		// The label array is rebuilt on every bind and indexed by position, so row 2 shows the
		// array's third string.
		ArrayList<String> array = new ArrayList<String>(Arrays.asList(UsimsvcmApplication.getContext().getResources().getStringArray(R.array.mileage_search_array)));

		holder.distinguishmentTextView.setText(array.get(position));

		// Rows 0 to 3 map to the Accumulate, Use, Extinct and Remain field groups. In each group,
		// the Not…Date field goes in the non-expire column, the …Date field in the expire column
		// and the …Total field in the total column.
		if (position == 0) {
			holder.nonExpireMileageTextView.setText(item.getValue("NotAccumulateDate"));
			holder.expireMileageTextView.setText(item.getValue("AccumulateDate"));
			holder.totalMileageTextView.setText(item.getValue("AccumulateTotal"));
		} else if (position == 1) {
			holder.nonExpireMileageTextView.setText(item.getValue("NotUseDate"));
			holder.expireMileageTextView.setText(item.getValue("UseDate"));
			holder.totalMileageTextView.setText(item.getValue("UseTotal"));
		} else if (position == 2) {
			holder.nonExpireMileageTextView.setText(item.getValue("NotExtinctDate"));
			holder.expireMileageTextView.setText(item.getValue("ExtinctDate"));
			holder.totalMileageTextView.setText(item.getValue("ExtinctTotal"));
		} else if (position == 3) {
			holder.nonExpireMileageTextView.setText(item.getValue("NotRemainDate"));
			holder.expireMileageTextView.setText(item.getValue("RemainDate"));
			holder.totalMileageTextView.setText(item.getValue("RemainTotal"));
		}

		return convertView;
	}
}
