/*
 * Draws a fixed row of five image items as a graded bar. Every item at or before the chosen index
 * gets the btn_color_g background and every later item gets btn_color_o, so the row fills from the
 * left.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

public class EvaluationListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	
	/**
	 * getCount always returns this constant, so the row length never depends on data; getItem
	 * returns null and getItemId returns 0 for every position.
	 */
	private final int itemCount = 5;
	
	/**
	 * -1 means nothing is selected: no position is <= -1, so every item is drawn unfilled.
	 * Example: with 2, positions 0, 1 and 2 are filled and 3 and 4 are not.
	 */
	private int selectPosition = -1;
	
	public EvaluationListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	
	@Override
	public int getCount() {
		return itemCount;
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
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_color_grade_item, parent, false);
		}
	            
        ImageView item = (ImageView)ViewHolder.get(convertView, R.id.listview_item_color_grade_item_img);
	            
        // Items up to the selected position are drawn as selected
        if(position <= selectPosition) {
            item.setBackgroundResource(R.drawable.btn_color_g);
        } else {
            item.setBackgroundResource(R.drawable.btn_color_o);
        }
	        
		return convertView;
	}

	/**
	 * Only stores the index; getView reads it the next time rows are drawn.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
}
