/*
 * Shows notice entries as rows with a title, a registration date reformatted for display, and a
 * new badge. setDataSet stores the list by reference, and addEntry, addItem and removeAllEntry act
 * on that stored list, so setDataSet must come first with a non-null list. getView builds or
 * reuses a holder of three views and fills them from the entry returned by getItem.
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
import com.priralio.usimsvcm.model.entry.SgwVGQ19Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipNotiListHolder;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

/**
 * membership PaynowDetailNotiListAdapter
 * 
 */
public class PaynowDetailNotiListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    private ArrayList<SgwVGQ19Entry> entry = null;

    public PaynowDetailNotiListAdapter(Context activity, LayoutInflater inflater) {
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return (entry == null) ? 0 : entry.size();
    }

    @Override
    public SgwVGQ19Entry getItem(int position) {
        // Reads straight from the stored list, so a position at or past its size throws
        // IndexOutOfBoundsException.
        return entry.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataSet(ArrayList<SgwVGQ19Entry> entry) {
        this.entry = entry;
    }

    public void addEntry(ArrayList<SgwVGQ19Entry> entry) {
        this.entry.addAll(entry);
    }

    public void addItem(SgwVGQ19Entry entry) {
        this.entry.add(entry);
    }
    
    public void removeAllEntry() {
        // Passing the list to its own removeAll removes every element. The list object stays the
        // same one shared with the caller.
        this.entry.removeAll(entry);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        MembershipNotiListHolder holder = null;
        View view = v;

        if (view == null) {
            view = mInflater
                    .inflate(R.layout.membership_noti_list_item, null);
            holder = new MembershipNotiListHolder();

            holder.infoTextView = (TextView) view
                    .findViewById(R.id.membership_noti_list_item_textview);
            // Unlike the FAQ adapter, this one also binds the new badge image from the shared row
            // layout.
            holder.newImageView = (ImageView) view
                    .findViewById(R.id.membership_noti_list_item_new_imageview);
            holder.dateTextView = (TextView) view
                    .findViewById(R.id.membership_noti_list_item_date_textview);

            view.setTag(holder);
        } else {
            holder = (MembershipNotiListHolder) view.getTag();
        }

        SgwVGQ19Entry item = getItem(position);
        holder.infoTextView.setText(item.getValue("NotiTitle"));
        // RegDate is parsed with the pattern yyyyMMdd and written back with yy.MM.dd. An
        // eight-digit year, month and day therefore shows as a two-digit year, month and day
        // separated by dots.
        holder.dateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(item.getValue("RegDate"), "yyyyMMdd"),"yy.MM.dd"));

        // Only the exact string Y shows the badge. Any other value hides it, which also resets a
        // recycled row.
        if (item.getValue("IsNew").equals("Y")) {
            holder.newImageView.setVisibility(View.VISIBLE);
        } else {
            holder.newImageView.setVisibility(View.GONE);
        }

        return view;
    }

}
