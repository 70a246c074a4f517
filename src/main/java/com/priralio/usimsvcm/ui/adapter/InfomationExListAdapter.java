package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ19Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ20Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;

/**
 * Notice list: one group per ExpandableDataEntry (a notice title, VGQ19 or VMQ20), whose children
 * are the notice bodies (VGQ20 or VMQ21) the screen adds once it has fetched them.
 */
public class InfomationExListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private ExpandableListView listView;
    private ArrayList dataSet = new ArrayList();

    public InfomationExListAdapter(Activity activity, ExpandableListView listView) {
        this.inflater = activity.getLayoutInflater();
        this.listView = listView;
    }

    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }

    private ExpandableDataEntry getEntry(int groupPosition) {
        return (ExpandableDataEntry) dataSet.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getEntry(groupPosition).getChildEntries().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getEntry(groupPosition).getGroupEntry(0);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getEntry(groupPosition).getChildEntry(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** Keeps one notice open at a time. */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.information_expandable_listview_group_item, parent, false);
        }
        SgwEntryBase entry = (SgwEntryBase) getGroup(groupPosition);
        TextView titleText = ViewHolder.get(convertView, R.id.information_expandable_listview_group_title_textview);
        TextView dateText = ViewHolder.get(convertView, R.id.information_expandable_listview_group_expiry_date_textview);
        ImageView newImage = ViewHolder.get(convertView, R.id.information_expandable_listview_group_imageview);

        String date;
        if (entry instanceof SgwVGQ19Entry) {
            titleText.setText(entry.getValue("NotiTitle"));
            date = entry.getValue("RegDate");
        } else {
            titleText.setText(entry.getValue("Title"));
            date = entry.getValue("Date");
        }
        // yyyyMMdd... is shown as yyyy.MM.dd
        if (date.length() >= 8) {
            date = date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
        }
        dateText.setText(date);
        newImage.setVisibility(entry.getValue("IsNew").equals("Y") ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.information_expandable_listview_child_item, parent, false);
        }
        SgwEntryBase entry = (SgwEntryBase) getChild(groupPosition, childPosition);
        TextView bodyText = ViewHolder.get(convertView, R.id.information_expandable_listview_child_item_textview);
        if (entry instanceof SgwVGQ20Entry) {
            bodyText.setText(entry.getValue("NoticeDesc"));
        } else {
            bodyText.setText(entry.getValue("Description"));
        }
        return convertView;
    }
}
