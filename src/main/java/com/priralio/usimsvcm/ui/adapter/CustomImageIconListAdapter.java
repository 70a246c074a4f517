/*
 * Shows rows of text with an icon, drawn from two parallel lists: text values and drawable
 * resource ids at the same index. The row count comes from the text list alone, so the icon list
 * must be at least as long.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;

/**
 * 이미지 + 텍스트 타입 리스트 아이템 어댑터
 *
 */
public class CustomImageIconListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Each element is shown as a CharSequence in the row's text view.
	 */
	private ArrayList textDataSet = null;
	/**
	 * Drawable resource ids as Integer, matched to textDataSet by index.
	 */
	private ArrayList iconDataSet = null;

	public CustomImageIconListAdapter(LayoutInflater inflater){
		this.inflater = inflater;
	}

	@Override
	public int getCount() {

		if(this.textDataSet==null){
			return 0;
		}

		return this.textDataSet.size();
	}

	@Override
	public String  getItem(int index) {
		return (String) this.textDataSet.get(index);
	}

	@Override
	public long getItemId( int index ) {
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup viewGroup ) {

		 if( convertView == null ){
			 // The row is inflated without a parent, so the layout's root params are not applied.
			 convertView = inflater.inflate( R.layout.listitem_inquiry_customercounselor_tap, null );
		}

		TextView listTextVIew = (TextView) convertView.findViewById( R.id.list_textview);
		ImageView listImageVIew = (ImageView) convertView.findViewById( R.id.list_imageview);

		listTextVIew.setText( (CharSequence) textDataSet.get(position) );
		// Each id is unboxed and set as the image view's background, not its image source.
		listImageVIew.setBackgroundResource((Integer) iconDataSet.get(position));

		return  convertView;
	}

	/**
	 * Both lists are set together to keep their indexes in step; neither is copied.
	 */
	public void setDataSet(ArrayList textDataSet, ArrayList iconDataSet){
		this.textDataSet = textDataSet;
		this.iconDataSet = iconDataSet;
	}

}
