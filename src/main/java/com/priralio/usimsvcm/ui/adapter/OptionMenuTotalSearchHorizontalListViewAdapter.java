/*
 * Feeds a horizontal list of SgwVSQ01Entry items. Each row is an OptionMenuSearchItemView built
 * with this adapter, the parent's context and the item click listener. A recycled row is rebound
 * to the item at its position through bind. The adapter keeps the list passed to setDataSet by
 * reference, so removeAllEntry empties that same list.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

import java.util.ArrayList;

public class OptionMenuTotalSearchHorizontalListViewAdapter extends BaseAdapter {

	private ArrayList dataSet;
	private IOnSubBtnInItemClickListener itemClickListener;
	ImageResizer imageResizer;
	/**
	 * Holds a reference to this adapter, set in the constructor.
	 */
	Adapter adapter;

	public OptionMenuTotalSearchHorizontalListViewAdapter(IOnSubBtnInItemClickListener cb) {
		this.itemClickListener=cb;
		this.adapter=this;
	}

	@Override
	public int getCount() {
		return (dataSet == null) ? 0 : dataSet.size();
	}

	@Override
	public SgwVSQ01Entry getItem(int position) {
		// Assumes every element of dataSet is an SgwVSQ01Entry; the position must be within
		// getCount.
		return (SgwVSQ01Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View viewResult;
		if (view == null) {
			viewResult = new OptionMenuSearchItemView(this, parent.getContext(), itemClickListener);
		} else {
			viewResult = view;
		}
		// The cast holds because every row this adapter returns is an OptionMenuSearchItemView,
		// and those are the only views handed back as convertView.
		OptionMenuSearchItemView optionMenuSearchItemView = (OptionMenuSearchItemView) viewResult;
		optionMenuSearchItemView.bind(getItem(position),position);

		return viewResult;
	}

	public void removeAllEntry(){
		// Removing the list from itself clears it in place, so the list held by the caller becomes
		// empty too and getCount drops to zero.
		if ( dataSet != null )
			dataSet.removeAll(dataSet);
	}

	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}

}
