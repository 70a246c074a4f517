package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.MetroSearchActivity.MetroDataEntry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;

/**
 * Stations found by the metro search: one row a station, its name and its line.
 */
public class MetroSearchListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<MetroDataEntry> dataSet = null;

	public MetroSearchListAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public void setDataSet(ArrayList<MetroDataEntry> dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public MetroDataEntry getItem(int position) {
		return dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.metro_search_listview_item, parent, false);
		}
		MetroDataEntry item = getItem(position);
		TextView title = ViewHolder.get(convertView, R.id.metro_search_listview_item_title);
		title.setText(item.metroStationName + " (" + item.metroStationLine + ")");
		return convertView;
	}
}
