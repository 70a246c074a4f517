/*
 * Shows one mileage summary as four fixed rows, all read from the first SgwVMQ25Entry of the list
 * that was set. Rows 0 to 3 show the accumulate, use, extinct and remain figures, each as a
 * not-date, a date and a total value. Row titles come from the mileage string array by position.
 * setDataSet stores the list by reference.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class AsianaMileageSearchAdapter extends BaseAdapter
{

    private ArrayList dataSet;
    private LayoutInflater inflater;

    public AsianaMileageSearchAdapter(Context context)
    {
        inflater = null;
        dataSet = null;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addEntry(ArrayList entries)
    {
        dataSet.addAll(entries);
    }

    public void addItem(SgwVMQ25Entry entry)
    {
        dataSet.add(entry);
    }

    public int getCount()
    {
        // The row count is fixed at 4 once any list is set, whatever its size; with no list it is
        // 0.
        if(dataSet != null)
            return 4;
        else
            return 0;
    }

    public SgwVMQ25Entry getItem(int position)
    {
        // The position is ignored, so every row reads the same first entry.
        return (SgwVMQ25Entry)dataSet.get(0);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if(view == null)
            view = inflater.inflate(R.layout.mileage_search_list, null);
        TextView titleText = (TextView)ViewHolder.get(view, R.id.mileage_title);
        TextView notDateText = (TextView)ViewHolder.get(view, R.id.mileage_not_date);
        TextView dateText = (TextView)ViewHolder.get(view, R.id.mileage_date);
        TextView totalText = (TextView)ViewHolder.get(view, R.id.mileage_total);
        View darkLine = ViewHolder.get(view, R.id.mileage_darkline);
        SgwVMQ25Entry entry = getItem(0);
        // The titles are rebuilt from the resource array on each call and indexed by position, so
        // the array needs at least four items.
        ArrayList titles = new ArrayList(Arrays.asList(
        		UsimsvcmApplication.getContext().getResources().getStringArray(R.array.mileage)));
        titleText.setText((CharSequence)titles.get(position));
        // The dark line is hidden first because rows are recycled; only row 3 turns it back on, so
        // only the last row shows it.
        darkLine.setVisibility(View.GONE);
        if(position == 0)
        {
            // Row 0 takes NotAccumulateDate, AccumulateDate and AccumulateTotal; the other rows
            // follow the same pattern with Use, Extinct and Remain.
            notDateText.setText(entry.getValue("NotAccumulateDate"));
            dateText.setText(entry.getValue("AccumulateDate"));
            totalText.setText(entry.getValue("AccumulateTotal"));
        } else
        if(position == 1)
        {
            notDateText.setText(entry.getValue("NotUseDate"));
            dateText.setText(entry.getValue("UseDate"));
            totalText.setText(entry.getValue("UseTotal"));
        } else
        if(position == 2)
        {
            notDateText.setText(entry.getValue("NotExtinctDate"));
            dateText.setText(entry.getValue("ExtinctDate"));
            totalText.setText(entry.getValue("ExtinctTotal"));
        } else
        if(position == 3)
        {
            notDateText.setText(entry.getValue("NotRemainDate"));
            dateText.setText(entry.getValue("RemainDate"));
            totalText.setText(entry.getValue("RemainTotal"));
            darkLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void removeAllEntry()
    {
        // Removing the list from itself empties it, which also empties the caller's list because
        // the list is shared.
        if(dataSet != null)
            dataSet.removeAll(dataSet);
    }

    public void setDataSet(ArrayList entries)
    {
        dataSet = entries;
    }
}
