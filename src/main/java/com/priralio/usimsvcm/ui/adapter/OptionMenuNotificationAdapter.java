/*
 * Shows notices as an expandable list. Each SgwVGQ06Entry in dataSet is one group with a title, a
 * formatted date and a "new" mark. A group has a single description child only when its NoticeId
 * is non-empty. Expanding a group collapses all the others through the ExpandableListView given to
 * the constructor and scrolls the opened group to the top, so one notice is open at a time.
 * setDataSet must run before the list is shown, because getGroupCount calls size() on dataSet
 * directly.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ06Entry;

import java.util.ArrayList;

public class OptionMenuNotificationAdapter extends BaseExpandableListAdapter
{
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<SgwVGQ06Entry> dataSet = null;
	private ExpandableListView listView = null;

	public OptionMenuNotificationAdapter(Context context, ExpandableListView listView )
	{
		super();

		this.context = context;
		this.listView = listView;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

		View v = view;
		if(v == null) {
			v = inflater.inflate(R.layout.setting_notification_detail_list, null);
		}

		TextView contentTextView = (TextView) v.findViewById(R.id.textView_settingNotifDetailList_desc);

		// A group has at most one child, so the description is taken from the group's entry; a
		// null description is shown as empty text.
		String desc = dataSet.get(groupPosition).getValue("Description");
		contentTextView.setText((desc != null) ? desc : "");

		// The row was inflated with no parent, so its XML layout params are not applied; this sets
		// full width and wrap-content height explicitly.
		AbsListView.LayoutParams wrapMatchParent = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(wrapMatchParent);


		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// An empty or null NoticeId gives zero children, and that group cannot be expanded to a
		// description.
		boolean isNoticeid = dataSet.get(groupPosition).getValue("NoticeId") != null && dataSet.get(groupPosition).getValue("NoticeId").length() > 0 ? true : false;

		if (isNoticeid) {
			return 1;
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return dataSet.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		View v = view;
		if(v == null) {
			v = inflater.inflate(R.layout.setting_notification_list, null);
		}

		TextView titleTextView = (TextView) v.findViewById(R.id.textView_settingNotifList_title);
		TextView timeTextView = (TextView) v.findViewById(R.id.textView_settingNotifList_time);
		ImageView imageViewItem = (ImageView) v.findViewById(R.id.imageView_settingNotifList_item);
		ImageView imageViewNew = (ImageView) v.findViewById(R.id.imageView_settingNotifList_new);

		if (isExpanded) {
			imageViewItem.setBackgroundResource(R.drawable.icn_list_arrow_up_n);
		} else {
			imageViewItem.setBackgroundResource(R.drawable.icn_list_arrow_down_n);
		}

		// Type "10" marks the notice as new.
		if(dataSet.get(groupPosition).getValue("Type").equals("10") ){
			imageViewNew.setVisibility(View.VISIBLE);
		} else {
			imageViewNew.setVisibility(View.GONE);
		}


		titleTextView.setText(dataSet.get(groupPosition).getValue("Title"));
		String time = dataSet.get(groupPosition).getValue("Date");
		// Date must hold at least eight characters, split 4-2-2 with dots; for example "12345678"
		// becomes "1234.56.78".
		timeTextView.setText(time.substring(0, 4) + "." + time.substring(4, 6) + "." + time.substring(6, 8));

		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		// Collapses every group except the one just opened, so at most one description is visible.
		for(int i=0; i<dataSet.size(); i++) {
			if(groupPosition != i) {
				listView.collapseGroup(i);
			}
		}
		// Places the opened group's row at the top of the list with no offset.
		listView.setSelectionFromTop(groupPosition, 0);
	}


}
