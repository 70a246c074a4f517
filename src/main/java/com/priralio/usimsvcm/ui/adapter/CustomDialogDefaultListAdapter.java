/*
 * Shows a list of strings for a dialog, with a divider under every row except the last. setDataSet
 * supplies the list, and addItem, addstrArr and removeAllstrArr change that same list in place.
 * setSelectPosition stores an index that getView does not read.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;

/**
 * 공통 AlertDialog 타입 리스트 어댑터
 *
 */
public class CustomDialogDefaultListAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private ArrayList dataSet = null;

	private int selectPosition = -1;

	public CustomDialogDefaultListAdapter(LayoutInflater inflater){
		this.inflater = inflater;
	}

	public void addItem(String item){

		// Appends to the list given by setDataSet, so setDataSet must come first.
		dataSet.add(item);
	}

	public void addstrArr(ArrayList strArr){
		this.dataSet.addAll(strArr);
	}

	public void removeAllstrArr(){
		if(dataSet != null){
			// Removing every element the list contains leaves it empty, but the list object itself
			// is kept.
			dataSet.removeAll(dataSet);
		}
	}

	@Override
	public int getCount() {

		if(this.dataSet==null){
			return 0;
		}
		return this.dataSet.size();
	}

	@Override
	public String  getItem(int index) {
		return (String) this.dataSet.get(index);
	}

	@Override
	public long getItemId( int index ) {
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		if( convertView == null ){
			// Inflating with the parent and false applies the layout's own params without
			// attaching the view twice.
			convertView = inflater.inflate( R.layout.listitem_common_dialog_list, parent, false );
		}

		TextView textView = (TextView) ViewHolder.get(convertView, R.id.listItemDialog_textview);
		View bottomLine = ViewHolder.get(convertView, R.id.dialog_bottom_line);

		String strValue = getItem( position );
		textView.setText(strValue);

		// The last row hides its divider; with 3 items, only position 2 hides it. Both branches
		// set visibility because rows are recycled.
		if (this.dataSet.size() - 1 == position) {
			bottomLine.setVisibility(View.GONE);
		} else {
			bottomLine.setVisibility(View.VISIBLE);
		}

		return  convertView;
	}

	public void setDataSet(ArrayList dataSet){
		this.dataSet = dataSet;
	}

	public void setSelectPosition(int selectPosition){
		this.selectPosition = selectPosition;
	}


}
