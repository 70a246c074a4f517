/*
 * Backs an expandable notice list in which each group row shows a notice's title, a dotted date, a
 * new-notice marker and styling for its expanded state, and each group has at most one child
 * holding the notice body. setDataSet must run before the list asks for counts, because both the
 * data list and the list view it stores are dereferenced without null checks. When a group
 * expands, onGroupExpanded collapses every other group and scrolls the opened one to the top, so
 * only one notice is open at a time.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ06Entry;

import java.util.ArrayList;

public class SettingNoticeAdapter extends BaseExpandableListAdapter {
	
	private Context mContext;
	private LayoutInflater mInflator;
	
	private ExpandableListView mExListView;
	LayoutInflater inflater;
	
	/**
	 * Stays null until setDataSet is called, so getGroupCount throws NullPointerException if the
	 * list queries the adapter first.
	 */
	private ArrayList<SgwVGQ06Entry> entry = null;
	
	public SettingNoticeAdapter(Context context)
	{
		this.mContext = context;
		mInflator = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * The list view is kept so that onGroupExpanded can collapse sibling groups and scroll on it.
	 */
	public void setDataSet(ArrayList<SgwVGQ06Entry> entry, ExpandableListView exv)
	{
		this.mExListView = exv;
		this.entry = entry;
	}
	
	@Override
	public int getGroupCount() {
		return this.entry.size();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		// Collapsing every index except groupPosition keeps at most one notice expanded.
		for(int i = 0; i < this.entry.size(); i++)
		{
			if(groupPosition != i)
			{
				this.mExListView.collapseGroup(i);
			}
		}
		// Offset 0 pins the opened group's header to the top edge of the list.
		this.mExListView.setSelectionFromTop(groupPosition, 0);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// A notice gets its single child only when NoticeId is non-null and non-empty, so a notice
		// without an id cannot be expanded to show its Description.
		return ((this.entry.get(groupPosition).getValue("NoticeId") != null) 
				&& (this.entry.get(groupPosition).getValue("NoticeId").length() > 0)) ? 1 : 0;
	}

	/**
	 * Null items and zero ids are returned because every view method reads the entry list directly
	 * by position.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no expanded-state
		// styling carries over from a recycled row.
		View v = this.mInflator.inflate(R.layout.setting_notice_list_groupview, null);
		
		TextView mTxvFAQTitle = (TextView)v.findViewById(R.id.setting_notice_list_title);
		ImageView mImvScrollUpDown = (ImageView)v.findViewById(R.id.btn_expandabel);
		ImageView newNotiImageView = (ImageView)v.findViewById(R.id.setting_notice_new_image);
		ImageView dotImageView	= (ImageView) v.findViewById(R.id.setting_notice_dot_imageview);
		
		if(isExpanded == true)
		{
			mTxvFAQTitle.setTextColor(mContext.getResources().getColor(R.color.total_type_selected));
			mImvScrollUpDown.setBackgroundResource(R.drawable.noti_arrow_up);
			dotImageView.setBackgroundResource(R.drawable.icon_list_green);
		}
		else
		{
			mTxvFAQTitle.setTextColor(mContext.getResources().getColor(R.color.total_type_normal));
			mImvScrollUpDown.setBackgroundResource(R.drawable.noti_arrow_down);
			dotImageView.setBackgroundResource(R.drawable.icon_list);
		}
		
		// Type must be non-null, since equals is called on it; only "10" shows the new-notice
		// image.
		if(entry.get(groupPosition).getValue("Type").equals("10")){
			newNotiImageView.setVisibility(View.VISIBLE);
		}else{
			newNotiImageView.setVisibility(View.GONE);
		}
		
		mTxvFAQTitle.setText(entry.get(groupPosition).getValue("Title"));
		TextView txvDate = (TextView)v.findViewById(R.id.setting_notice_list_date);
		
		String date	= entry.get(groupPosition).getValue("Date");
		
		// Date needs at least eight characters and is split 4/2/2, so "yyyyMMdd" becomes
		// "yyyy.MM.dd"; a shorter string throws StringIndexOutOfBoundsException.
		txvDate.setText(date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8));
		
		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		if(convertView == null)
		{
			convertView = this.mInflator.inflate(R.layout.setting_notice_list_childview, null);
		}
		
		LinearLayout layChildView = (LinearLayout)convertView.findViewById(R.id.lay_child_view);
		TextView txvBody = (TextView)convertView.findViewById(R.id.txv_body_childview);
		String description = entry.get(groupPosition).getValue("Description");
		// A null Description becomes empty text so that a reused child view does not keep an
		// earlier notice's body.
		if(description == null){
			description	= "";
		}
		
		txvBody.setText(description);
		
		// The child's layout params are replaced on every bind with full width and wrapped height,
		// so the body grows to fit its text.
		layChildView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
