/*
 * Supplies rows for a side tab of amount thresholds, showing each String as a number followed by a
 * unit text. The last row uses amount_range_more and every other row uses amount_range_mark. The
 * row at selectedPosition is drawn bold in text_point_color. While binding that row, getView also
 * stores its number-plus-unit text in selectedString for getSelectedString, so that value only
 * matches a new selection after the selected row has been drawn.
 */
package com.priralio.usimsvcm.ui.adapter;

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

public class StoreAmountSideTabListAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private String[] dataSet = null;
	/**
	 * The number and unit text of the selected row as last bound. It is null until that row is
	 * drawn once.
	 */
	private String selectedString;
	/**
	 * Defaults to 0, so the first amount is highlighted until changed.
	 */
	private int selectedPosition;

	public StoreAmountSideTabListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Zero rows while no array is set.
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

	public String getSelectedString() {
		return selectedString;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inc_list_side_tab_amount_item, parent, false);
		}

		LinearLayout ll_base = ViewHolder.get(convertView, R.id.ll_amount);
		TextView tv_number = ViewHolder.get(convertView, R.id.tv_number);
		TextView tv_unit = ViewHolder.get(convertView, R.id.tv_unit);
		ImageView iv_arrow = ViewHolder.get(convertView, R.id.iv_arrow);
		tv_number.setText(getItem(position));

		// Number and unit are styled together so they read as one highlighted label. Both branches
		// set every style, which resets recycled rows.
		if (position == selectedPosition) {
			tv_number.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tv_number.setTextColor(context.getResources().getColor(R.color.text_point_color));

			tv_unit.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tv_unit.setTextColor(context.getResources().getColor(R.color.text_point_color));
		} else {
			tv_number.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tv_number.setTextColor(context.getResources().getColor(R.drawable.text_default_color));

			tv_unit.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tv_unit.setTextColor(context.getResources().getColor(R.drawable.text_default_color));
		}

		String unit = "";
		// With {"1","3","5"}, rows 0 and 1 get amount_range_mark and row 2 gets amount_range_more.
		// The last row also hides its arrow.
		if (dataSet.length - 1 == position) {
			unit = context.getString(R.string.amount_range_more);
			tv_unit.setText(unit);
			iv_arrow.setVisibility(View.GONE);
		} else {
			unit = context.getString(R.string.amount_range_mark);
			tv_unit.setText(unit);
			iv_arrow.setVisibility(View.VISIBLE);
		}

		if (position == selectedPosition) {
			// Read back from the views after both texts are set, so it equals what the row shows.
			// For example, "5" followed by the amount_range_more string.
			selectedString = tv_number.getText().toString() + tv_unit.getText().toString();
		}

		return convertView;
	}

	public void setDataSet(String[] dataSet) {
		this.dataSet = dataSet;
	}

	/**
	 * Stores the index only. selectedString keeps the previously selected row's text until the new
	 * row is bound.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
