package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

import java.util.ArrayList;

/**
 * The use places (VDQ01 rows) under the map, one MainUsePlaceItemView a place. locationType 0 (the
 * current location) shows each place's distance, 1 (a chosen region) hides it.
 */
public class MainUsePlaceHorizontalListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private IOnSubBtnInItemClickListener listener;
	private ArrayList dataSet;
	ImageResizer imageResizer;
	int locationType = 0;
	Adapter adapter;

	public MainUsePlaceHorizontalListViewAdapter(LayoutInflater inflater, IOnSubBtnInItemClickListener listener) {
		this.inflater = inflater;
		this.listener = listener;
		this.adapter = this;
	}

	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVDQ01Entry getItem(int position) {
		return (SgwVDQ01Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainUsePlaceItemView itemView = (convertView == null)
				? new MainUsePlaceItemView(this, inflater.getContext(), listener) : (MainUsePlaceItemView) convertView;
		itemView.bind(getItem(position), position);
		return itemView;
	}
}
