/*
 * Shows FAQ entries as an expandable list where each group is a title and its one child is the
 * description text. setDataSet supplies both the entries and the ExpandableListView, and must be
 * called before the list queries the adapter, since the group count and onGroupExpanded read them.
 * Expanding a group collapses every other group and selects the expanded one, so at most one
 * answer is open at a time.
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
import com.priralio.usimsvcm.model.entry.SgwVGQ09Entry;

import java.util.ArrayList;

public class SettingFAQAdapter extends BaseExpandableListAdapter {
	 private ArrayList<SgwVGQ09Entry> entry = null;	
	 private Context mContext;
	 private LayoutInflater mInflater;	
	 private ExpandableListView mExListView;	// used to collapse other groups when one expands
	 
	 LayoutInflater	inflater;
	 
	 public SettingFAQAdapter(Context context) {
		super();
		mContext =context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }
	 public void setDataSet(ArrayList<SgwVGQ09Entry> entry,ExpandableListView exv) {
		 mExListView=exv;
		 this.entry=entry;
	 }

	@Override
	public int getGroupCount() {
		return entry.size();
	}
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		// Collapses each group except the newly expanded one; setSelectedGroup then moves the list
		// to it.
		for (int i= 0; i < entry.size(); i++)
			if (groupPosition != i)
				mExListView.collapseGroup(i);
		mExListView.setSelectedGroup(groupPosition);

	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group has one child only when its NoticeId is non-null and non-empty; otherwise it has
		// none and shows no answer when expanded.
		if(entry.get(groupPosition).getValue("NoticeId")!=null
				&& entry.get(groupPosition).getValue("NoticeId").length()>0
				){
			return 1;
			
		}else{
			return 0;
		}		
	}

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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A fresh group view is inflated on every call and convertView is not reused, so expanded
		// and collapsed styles cannot carry over between rows.
		View v = mInflater.inflate(R.layout.setting_faq_list_groupview, null);		
		TextView		mTxvFAQTitle;
		mTxvFAQTitle =(TextView) v.findViewById(R.id.setting_faq_list_title);
		ImageView		mImvScrollUpDown = (ImageView)v.findViewById(R.id.btn_faq_expandabel);
		ImageView	dotImageView = (ImageView) v.findViewById(R.id.setting_faq_imageview);

		// Expanded groups get the selected text color, an up arrow and the green question
		// drawable; collapsed ones get the normal color, a down arrow and the plain drawable.
		if (isExpanded){
			mTxvFAQTitle.setTextColor(mContext.getResources().getColor(R.color.total_type_selected));
			mImvScrollUpDown.setBackgroundResource(R.drawable.noti_arrow_up);
			dotImageView.setBackgroundResource(R.drawable.qna_q_green);
		}else{
			mTxvFAQTitle.setTextColor(mContext.getResources().getColor(R.color.total_type_normal));
			mImvScrollUpDown.setBackgroundResource(R.drawable.noti_arrow_down);
			dotImageView.setBackgroundResource(R.drawable.qna_q);
		}
		mTxvFAQTitle.setText(entry.get(groupPosition).getValue("Title"));
		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.setting_faq_list_childview,null);
		}
		
		LinearLayout layChildView = (LinearLayout) convertView.findViewById(R.id.lay_faq_child_view);
		TextView txvBody = (TextView) convertView.findViewById(R.id.txv_faq_childview);
	
		String description = entry.get(groupPosition).getValue("Description");
		// A missing description is shown as empty text.
		if(description == null)
			description = "";
		txvBody.setText(description);
		
		// Resets the child's layout params to full width and content height on every bind,
		// recycled views included.
		layChildView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return convertView;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
