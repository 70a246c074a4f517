/*
 * Shows brand categories as rows of an icon and a name in the inc_list_store_brand_categoty_item
 * layout. Each row comes from an int array holding a string resource id at TEXT_IDX and a drawable
 * resource id at ICON_IDX. The selected index is only stored and returned for the owner; getView
 * does not read it.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

public class StoreBrandCategotyListAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private int[][] dataSet = null;
	/**
	 * -1 matches no row, so nothing is selected until setSelectedPosition is called.
	 */
	private int selectedPosition = - 1;
	
	/**
	 * A row array is laid out as {text string id, icon drawable id}, and these two constants index
	 * into it.
	 */
	private final int TEXT_IDX = 0;
	private final int ICON_IDX = 1;
	
	public StoreBrandCategotyListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Zero rows until setDataSet supplies the table.
		return dataSet == null ? 0 : dataSet.length;
	}

	@Override
	public int[] getItem(int position) {
		return dataSet[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_store_brand_categoty_item, parent, false);
		}

		ImageView iv_icon = ViewHolder.get(convertView, R.id.iv_icon);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);

		int[] arrCategoty = getItem(position);

		// The icon drawable is set as the view's background. A row array with fewer than two
		// entries throws ArrayIndexOutOfBoundsException.
		iv_icon.setBackgroundResource(arrCategoty[ICON_IDX]);
		// TextView.setText with an int treats it as a string resource id, not as a number to
		// print.
		tv_name.setText(arrCategoty[TEXT_IDX]);

		return convertView;
	}

	public void setDataSet(int[][] dataSet) {
		this.dataSet = dataSet;
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
