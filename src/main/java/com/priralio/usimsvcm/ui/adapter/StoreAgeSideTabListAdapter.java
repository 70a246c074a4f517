/*
 * Supplies the rows of a side tab list of age labels, one String per row in the
 * inc_list_side_tab_age_item layout. The owner sets the labels with setDataSet and the highlighted
 * index with setSelectedPosition. getView draws the matching row bold in text_point_color and
 * every other row in normal weight, and hides the arrow on the last row.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

public class StoreAgeSideTabListAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private String[] dataSet = null;
	/**
	 * Defaults to 0, so the first label is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;

	public StoreAgeSideTabListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Zero rows until setDataSet supplies an array.
		return dataSet == null ? 0 : dataSet.length;
	}

	@Override
	public String getItem(int position) {
		return dataSet[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_side_tab_age_item, parent, false);
		}

		LinearLayout ll_base = ViewHolder.get(convertView, R.id.ll_ages);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		ImageView iv_arrow = ViewHolder.get(convertView, R.id.iv_arrow);

		String ageName = getItem(position);

		// Both branches set typeface and color, so a recycled row that was highlighted earlier is
		// reset when it shows another label.
		if (position == selectedPosition) {
			tv_name.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tv_name.setTextColor(context.getResources().getColor(R.color.text_point_color));
		} else {
			tv_name.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tv_name.setTextColor(context.getResources().getColor(R.drawable.text_default_color));
		}

		tv_name.setText(ageName);

		// The arrow is hidden only on the final label. With four labels, only position 3 hides it.
		if (dataSet.length - 1 == position) {
			iv_arrow.setVisibility(View.GONE);
		} else {
			iv_arrow.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public void setDataSet(String[] dataSet) {
		this.dataSet = dataSet;
	}

	/**
	 * Only stores the index. Rows change only when the list redraws them, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
