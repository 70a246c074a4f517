/*
 * Lists brands from an int table, one row per entry in the inc_list_store_brand_item layout. Each
 * row shows a logo drawable and a name string resource taken from a two-element int array, and
 * every row except the last shows an arrow.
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

public class StoreBrandListAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private int[][] dataSet = null;
	/**
	 * Index of the name string resource id in each row array, while constantOne indexes the logo
	 * drawable id. A row looks like {name string id, logo drawable id}.
	 */
	private final int constantZero = 0;
	private final int constantOne = 1; 

	public StoreBrandListAdapter(Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_store_brand_item, parent, false);
		}

		ImageView iv_logo = ViewHolder.get(convertView, R.id.iv_logo);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		ImageView iv_arrow = ViewHolder.get(convertView, R.id.iv_arrow);

		int[] arrBrand = getItem(position);

		// The logo is set as background. A row array shorter than two entries throws
		// ArrayIndexOutOfBoundsException.
		iv_logo.setBackgroundResource(arrBrand[constantOne]);
		// setText with an int resolves a string resource id rather than printing the number.
		tv_name.setText(arrBrand[constantZero]);

		// Hides the arrow only on the final brand. With six brands, only position 5 hides it, and
		// both branches run so recycled rows are reset.
		if (dataSet.length - 1 == position) {
			iv_arrow.setVisibility(View.GONE);
		} else {
			iv_arrow.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public void setDataSet(int[][] dataSet) {
		this.dataSet = dataSet;
	}

}
