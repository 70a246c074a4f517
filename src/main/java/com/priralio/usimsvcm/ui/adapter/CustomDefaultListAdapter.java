/*
 * Shows a list of strings in which one row can be marked as selected by a different text color.
 * setDataSet supplies the list. addItem and addstrArr append to that same list, and
 * removeAllstrArr empties it, so any change also shows in the caller's list. The row's TextView is
 * cached in the row's tag so recycled rows skip the lookup.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;

/**
 * 기본 타입 리스트 어댑터
 *
 */
public class CustomDefaultListAdapter extends BaseAdapter{
	private LayoutInflater inflater = null;
	private ArrayList dataSet = null;

	/**
	 * -1 means no selection; with selectPosition 2, only row 2 gets the selected color.
	 */
	private int selectPosition = -1;

	public CustomDefaultListAdapter(LayoutInflater inflater){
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
	public View getView( int position, View convertView, ViewGroup viewGroup ) {

		TextView textView;

		if( convertView == null ){
			// The TextView is stored as the row's tag, and the else branch below reads it back for
			// recycled rows.
			convertView = inflater.inflate( R.layout.listitem_common_dialog_title, null );
			textView = (TextView)convertView.findViewById( R.id.listItemTitle_textview );
			convertView.setTag(textView);
		}else{
			textView = (TextView)convertView.getTag();
		}

		String strValue = getItem( position );

		// Both branches set a color because a recycled row may still carry the selected color from
		// another position.
		if(selectPosition != -1 && position == (selectPosition)){

			textView.setTextColor(Color.parseColor("#cc0561"));
		} else {
			textView.setTextColor(Color.parseColor("#2d2d2d"));
		}

		textView.setText(strValue);

		return  convertView;
	}

	public void setDataSet(ArrayList dataSet){
		this.dataSet = dataSet;
	}


	public void setSelectPosition(int selectPosition){
		this.selectPosition = selectPosition;
	}


}
