/*
 * Shows a list of strings as radio-style rows, where the row at selectPosition shows icon_radio_on
 * and every other row shows icon_radio_off. setDataSet supplies the list. addItem, addstrArr and
 * removeAllstrArr change that same list in place. setSelectPosition only stores the index, so the
 * radio icons change only when the rows are bound again.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;

/**
 * 기본 라디오 타입 리스트 어댑터
 *
 */
public class CustomDefaultRadioListAdapter  extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList dataSet = null;

	/**
	 * -1 means nothing selected; since positions start at 0, the comparison in getView never
	 * matches it.
	 */
	private int selectPosition = -1;

	public CustomDefaultRadioListAdapter(LayoutInflater inflater){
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

		if( convertView == null ){
			convertView = inflater.inflate( R.layout.listitem_usim_list_radio, null );
		}
		// The icon is found through ViewHolder.get, while the text view is looked up again with
		// findViewById on each bind.
		ImageView icon = (ImageView) ViewHolder.get(convertView, R.id.list_select_image);
		TextView text = (TextView) convertView.findViewById(R.id.list_text);

		String strValue = getItem( position );

		// Both branches set the background so a recycled row cannot keep the "on" icon from an
		// earlier position.
		if (selectPosition == position) {
			icon.setBackgroundResource(R.drawable.icon_radio_on);
		} else {
			icon.setBackgroundResource(R.drawable.icon_radio_off);
		}

		text.setText( strValue );

		return  convertView;
	}

	public void setDataSet(ArrayList dataSet){
		this.dataSet = dataSet;
	}


	public void setSelectPosition(int selectPosition){
		this.selectPosition = selectPosition;
	}



}
