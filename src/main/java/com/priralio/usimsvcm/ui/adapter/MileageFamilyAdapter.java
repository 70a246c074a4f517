package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MileageFamilyHolder;

import java.util.ArrayList;

/**
 * 가족 마일리지 리스트 adapter
 */
public class MileageFamilyAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ArrayList<SgwVMQ25Entry> entry = null;

	public MileageFamilyAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count comes from the first entry's "Count" value, not from the list size. A
		// null or empty list gives zero rows; otherwise Count must parse as an int, and the list must
		// hold at least that many entries for getView to index.
		return entry != null && !entry.isEmpty() ? Integer.parseInt(entry.get(0).getValue("Count")) : 0;
	}

	@Override
	public SgwVMQ25Entry getItem(int position) {
		return entry.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, since entries carry no id of their own.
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
			// Removing the list's own elements from itself empties it while keeping the same list
			// object.
			entry.removeAll(entry);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MileageFamilyHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mileage_family_list_item, null);

			holder = new MileageFamilyHolder();

			holder.nameTextView = (TextView) convertView.findViewById(R.id.mileage_family_list_item_name);
			holder.numberTextView = (TextView) convertView.findViewById(R.id.mileage_family_list_item_number);
			holder.mileageTextView = (TextView) convertView.findViewById(R.id.mileage_family_list_item_mileage);

			convertView.setTag(holder);

		} else {
			holder = (MileageFamilyHolder) convertView.getTag();
		}

		holder.nameTextView.setText(entry.get(position).getValue("FamilyName"));
		holder.numberTextView.setText(entry.get(position).getValue("FamilyCardNo"));
		holder.mileageTextView.setText(entry.get(position).getValue("FamilyRemainMileage"));

		return convertView;
	}
}
