/*
 * Lists point items in a plain list, where each element of dataSet is a HashMap read by the keys
 * ItemName, ViewType and TotalPoint. Each row shows the name, a check icon and the point text.
 * Until setData supplies a list, the count is zero and no rows are built.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuTotalPointAdapter  extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list of HashMap rows; setData stores the caller's list itself, so changes the caller
	 * makes to it show up on the next redraw.
	 */
	private ArrayList dataSet = null;

	public OptionMenuTotalPointAdapter(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (dataSet != null) ? dataSet.size() : 0;
	}

	@Override
	public Object getItem(int category_position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		if(v == null) {
			v = inflater.inflate(R.layout.setting_totalpoint_list, null);
		}

		TextView itemNameTextView = (TextView) ViewHolder.get(v, R.id.textView_settingTotalpoint_list_itemName);
		ImageView imageViewItem = (ImageView) ViewHolder.get(v, R.id.imageView_settingTotalpoint_list_item);
		TextView contentsTextView = (TextView) ViewHolder.get(v, R.id.textView_settingTotalpoint_list_contents);

		itemNameTextView.setText((CharSequence) ((HashMap) dataSet.get(position)).get("ItemName"));

		String viewType = (String) ((HashMap) dataSet.get(position)).get("ViewType");
		// The icon is on only for ViewType "40" or "92". Any other value, including a missing one,
		// shows it off.
		if (TextUtils.equals(viewType, "40") || TextUtils.equals(viewType, "92")) {
			imageViewItem.setBackgroundResource(R.drawable.icn_list_check_on);
		} else {
			imageViewItem.setBackgroundResource(R.drawable.icn_list_check_off);
		}

		String totalPoint = (String) ((HashMap) dataSet.get(position)).get("TotalPoint");
		// A missing or empty TotalPoint is shown as empty text rather than null.
		totalPoint = TextUtils.isEmpty(totalPoint) ? "" : totalPoint;
		contentsTextView.setText(totalPoint);

		return v;
	}

	public void setData(ArrayList list)
	{
		dataSet = list;
	}

}
