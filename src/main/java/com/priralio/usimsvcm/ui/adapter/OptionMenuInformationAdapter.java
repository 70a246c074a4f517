/*
 * Drives an expandable notice list in which each group is one entry showing its title, and the
 * entry's description appears as its only child. Groups with an empty or missing NoticeId report
 * no children, so they show no description. Expanding a group collapses all others through the
 * list view given to the constructor and scrolls the expanded group to the top, so only one group
 * is open at a time.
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
import com.priralio.usimsvcm.model.entry.SgwVGQ09Entry;

import java.util.ArrayList;

public class OptionMenuInformationAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList dataSet = null;
    /**
     * Held so that onGroupExpanded can collapse other groups and move the selection. It must be
     * the list this adapter is set on.
     */
    private ExpandableListView listView;

    public OptionMenuInformationAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.optionmenu_information_detail_item, null);

        TextView textView = (TextView) convertView.findViewById(R.id.text_view_desc);

        // The child reads from its group's entry and ignores childPosition, because each group has
        // at most one child.
        SgwVGQ09Entry entry = (SgwVGQ09Entry) dataSet.get(groupPosition);
        String strDesc = entry.getValue("Description");
        if (strDesc == null) {
            strDesc = "";
        }
        textView.setText(strDesc);

        // New layout params on every bind make the child row fill the width and wrap the height of
        // its text.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(params);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A group shows its description only when NoticeId has at least one character; a null or
        // empty value gives zero children.
        if (((SgwVGQ09Entry) dataSet.get(groupPosition)).getValue("NoticeId") != null
                && ((SgwVGQ09Entry) dataSet.get(groupPosition)).getValue("NoticeId").length() > 0) {
            count = 1;
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Unlike the other counts, this one is not null-checked, so setDataSet must run before the
        // list first asks for groups.
        return dataSet.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.optionmenu_information_list_item, null);

        TextView textView = (TextView) convertView.findViewById(R.id.text_view_title);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.ic_arrow);

        // The arrow drawable is chosen on every bind so that a recycled group row matches its own
        // expanded state.
        if (isExpanded) {
            imgView.setBackgroundResource(R.drawable.list_ic_arrow_on);
        } else {
            imgView.setBackgroundResource(R.drawable.list_ic_arrow);
        }

        textView.setText(((SgwVGQ09Entry) dataSet.get(groupPosition)).getValue("Title"));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        // group 1개 만 열리도록 한다.
        for (int i = 0; i < dataSet.size(); i++) {
            if (groupPosition != i) {
                listView.collapseGroup(i);
            }
        }

        // 선택된 그룹을 가장 위로 이동한다.
        listView.setSelectionFromTop(groupPosition, 0);
    }


    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }
}
