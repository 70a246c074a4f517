/*
 * Supplies ThumbnailEventItemView rows for a horizontally scrolling list of SgwVMQ22Entry events.
 * A view is constructed only when none is recycled, and it receives this adapter and the click
 * listener. Every call rebinds the view to the entry and position, so recycled views show current
 * data. setDataSet supplies the rows, and a null dataSet counts as empty.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;

/**
 * 가로로 스크롤되는 리스트에서 이벤트 목록을
 * ThumbnailEventItemView에 채워주는 역할을 한다.
 *
 */
public class ThumbnailEventHorizontalListViewAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater = null;

	/** 썸네일 이벤트 목록 dataSet */
	private ArrayList dataSet = null;

	ImageResizer imageResizer;

	/** 썸네일 영역에서 IOnSubListItemClickListener 인터페이스를 통한 콜백을 지원하기 위한 변수 */
    private IOnSubListItemClickListener itemClickListener = null;

	public ThumbnailEventHorizontalListViewAdapter(LayoutInflater layoutInflator, IOnSubListItemClickListener listener) {
		super();
		this.layoutInflater = layoutInflator;
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {

		if (dataSet != null) {
			return dataSet.size();
		} else {
			return 0;
		}
	}

	public SgwVMQ22Entry getItem(int position) {
		// Requires position below getCount and every element to be an SgwVMQ22Entry.
		return (SgwVMQ22Entry)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The listener is handed to each new item view, which handles its own click callbacks
			// through the listener.
			convertView = new ThumbnailEventItemView(this, parent.getContext(), itemClickListener);
		}
		((ThumbnailEventItemView)convertView).bind((SgwVMQ22Entry)dataSet.get(position), position);

		return convertView;
	}

	public void setDataSet(ArrayList dataSet) { this.dataSet = dataSet; }

}
