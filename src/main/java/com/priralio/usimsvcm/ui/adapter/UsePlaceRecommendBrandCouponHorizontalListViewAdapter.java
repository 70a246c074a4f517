/*
 * Backs a horizontal list of SgwVDQ03Entry items, each drawn by a
 * UsePlaceRecommendBrandCouponItemView. A new item view gets this adapter, the parent's context
 * and the sub-button listener once, at creation; a recycled one is cast back and refreshed through
 * bind with the entry and its position.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

import java.util.ArrayList;

public class UsePlaceRecommendBrandCouponHorizontalListViewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater = null;
	private IOnSubBtnInItemClickListener subBtnClickListener;
	/**
	 * Raw list of SgwVDQ03Entry objects; null means zero items.
	 */
	private ArrayList dataSet;
    ImageResizer imageResizer;


	public UsePlaceRecommendBrandCouponHorizontalListViewAdapter(LayoutInflater layoutInflater, IOnSubBtnInItemClickListener subBtnClickListener) {
		this.layoutInflater = layoutInflater;
		this.subBtnClickListener = subBtnClickListener;
	}

	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	public SgwVDQ03Entry getItem(int position) {
		return  (SgwVDQ03Entry) dataSet.get(position);
	}

	/**
	 * Every item reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		UsePlaceRecommendBrandCouponItemView view;
		if (convertView == null) {
			view = new UsePlaceRecommendBrandCouponItemView(this, parent.getContext(), subBtnClickListener);
		} else {
			// The cast requires convertView to be an item view that this adapter created.
			view = (UsePlaceRecommendBrandCouponItemView) convertView;
		}

		SgwVDQ03Entry entry = (SgwVDQ03Entry) dataSet.get(position);
		view.bind(entry, position);
		return view;
	}

	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}
}
