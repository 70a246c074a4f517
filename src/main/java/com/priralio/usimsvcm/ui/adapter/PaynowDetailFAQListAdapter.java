/*
 * Shows FAQ entries as a list of titles, reusing the notice row layout with its date hidden.
 * setDataSet stores the list by reference, and addEntry, addItem and removeAllEntry then act on
 * that stored list, so setDataSet must first run with a non-null list. getView reads each row
 * through getItem and shows only its GuidanceTitle.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ21Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipNotiListHolder;

import java.util.ArrayList;

/**
 * membership PaynowDetailFAQListAdapter
 * 
 */
public class PaynowDetailFAQListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    private ArrayList<SgwVGQ21Entry> entry = null;

    public PaynowDetailFAQListAdapter(Context activity, LayoutInflater inflater) {
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return (entry == null) ? 0 : entry.size();
    }

    @Override
    public SgwVGQ21Entry getItem(int position) {
        // Returns the stored entry itself, so getView and callers share the same object held in
        // the list.
        return entry.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataSet(ArrayList<SgwVGQ21Entry> entry) {
        this.entry = entry;
    }

    public void addEntry(ArrayList<SgwVGQ21Entry> entry) {
        // Appends to the stored list, which is the caller's own list from setDataSet, so the
        // caller sees the additions too.
        this.entry.addAll(entry);
    }

    public void addItem(SgwVGQ21Entry entry) {
        this.entry.add(entry);
    }
    
    public void removeAllEntry() {
        // Passing the list to its own removeAll removes every element and leaves the same empty
        // list in place.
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
            holder.dateTextView = (TextView) view
                    .findViewById(R.id.membership_noti_list_item_date_textview);

            view.setTag(holder);
        } else {
            holder = (MembershipNotiListHolder) view.getTag();
        }

        SgwVGQ21Entry item = getItem(position);
        holder.infoTextView.setText(item.getValue("GuidanceTitle"));
        // The shared row layout has a date field that the notice list fills; it is hidden here
        // because FAQ rows show only a title.
        holder.dateTextView.setVisibility(View.GONE);

        return view;
    }

}
