/*
 * Feeds a two-level region list to an ExpandableListView. Groups are RegionGroupDataEntry items
 * from the list given to setDataSet, and each group's regionChild list holds RegionChildDataEntry
 * items whose names become child rows. Group rows show an arrow that follows the expanded state,
 * or a transparent icon when the group has no children. onGroupExpanded collapses every other
 * group on the view passed to the constructor, so at most one group stays open. getGroup and
 * getChild return null, so entry data is reached only through the list itself.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.RegionSelectActivity;
import com.priralio.usimsvcm.ui.RegionSelectActivity.RegionGroupDataEntry;

import java.util.ArrayList;

/**
 * 지역 선택 화면의 확장형 리스트 항목을 표시하기 위한 어댑터 리스트
 * 항목에는 지역 이름을 표시한다.
 */
public class RegionSelectExListAdapter extends BaseExpandableListAdapter {
    LayoutInflater groupInflater;
    /**
     * Elements must be RegionGroupDataEntry; every access casts them.
     */
    private ArrayList dataSet = null;

    /**
     * Kept so onGroupExpanded can collapse sibling groups and select the expanded one.
     */
    private ExpandableListView expandableListView;

    private Context context;

    private LayoutInflater inflater;

    public RegionSelectExListAdapter(Context context, ExpandableListView view) {
        this.expandableListView = view;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /* grouping */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // Inflates a new row on each call without using convertView and without a parent.
        View listView = inflater.inflate(R.layout.list_item_region_group_content, null);
        TextView listText = (TextView) listView.findViewById(R.id.region_group_item_txt);
        ImageView ivImageView = (ImageView) listView.findViewById(R.id.region_group_item_arrow_iv);
        
        // A group with no children gets a transparent icon instead of an arrow. Otherwise the
        // arrow shows the hide button while expanded and the show button while collapsed.
        if (((RegionGroupDataEntry)dataSet.get(groupPosition)).regionChild.size() == 0) {
            ivImageView.setBackgroundResource(R.drawable.nohide_transparent_icon);
        } else {
            if (isExpanded) {
                ivImageView.setBackgroundResource(R.drawable.region_notice_hide_btn);
            } else {
                ivImageView.setBackgroundResource(R.drawable.region_notice_show_btn);
            }
        }
        listText.setText(((RegionGroupDataEntry)dataSet.get(groupPosition)).regionGroupName);

        return listView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /* childing */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are also inflated fresh on each call, without using convertView.
        View listView = inflater.inflate(R.layout.list_item_region_child_content, null);
        TextView listText = (TextView) listView.findViewById(R.id.region_child_item_txt);

        // Reads the child's name from the group's regionChild list, cast to RegionChildDataEntry.
        listText.setText(((RegionSelectActivity.RegionChildDataEntry)((RegionGroupDataEntry)dataSet.get(groupPosition)).regionChild.get(childPosition)).regionChildName);
        return listView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Tells the list how many child rows to request under this group.
        return ((RegionGroupDataEntry)dataSet.get(groupPosition)).regionChild.size();
    }

    /* adapter listener */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        // Collapses every group except the one just expanded. For example, with 5 groups and group
        // 2 expanded, groups 0, 1, 3 and 4 are collapsed.
        for (int i = 0; i < dataSet.size(); ++i) {
            if (groupPosition != i) {
                expandableListView.collapseGroup(i);
            }
        }
        // Then moves the selection to the expanded group so it comes into view.
        expandableListView.setSelectedGroup(groupPosition);
    }

    /**
     * dataSet을 저장한다.
     * 
     * @param dataSet
     */
    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }

}
