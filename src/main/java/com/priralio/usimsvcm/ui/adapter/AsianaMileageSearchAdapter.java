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

/**
 * Shows a fixed four-row mileage summary (accrual, use, expiry, remaining), all read from the
 * first entry.
 */
public class AsianaMileageSearchAdapter extends BaseAdapter
{

    private ArrayList dataSet;
    private LayoutInflater inflater;

    public AsianaMileageSearchAdapter(Context context)
    {
        inflater = null;
        dataSet = null;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    public void addEntry(ArrayList arraylist)
    {
        dataSet.addAll(arraylist);
    }

    public void addItem(SgwVMQ25Entry sgwvmq25entry)
    {
        dataSet.add(sgwvmq25entry);
    }

    public int getCount()
    {
        // Always exactly four rows once any data set is present, whatever its size.
        if(dataSet != null)
            return 4;
        else
            return 0;
    }

    public SgwVMQ25Entry getItem(int i)
    {
        // Every position maps to the first entry, because all four rows read fields of one record.
        return (SgwVMQ25Entry)dataSet.get(0);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        if(view1 == null)
            view1 = inflater.inflate(R.layout.mileage_search_list, null);
        TextView t1 = (TextView)ViewHolder.get(view1, R.id.mileage_title);
        TextView t2 = (TextView)ViewHolder.get(view1, R.id.mileage_not_date);
        TextView t3 = (TextView)ViewHolder.get(view1, R.id.mileage_date);
        TextView t4 = (TextView)ViewHolder.get(view1, R.id.mileage_total);
        View v1 = ViewHolder.get(view1, R.id.mileage_darkline);
        SgwVMQ25Entry sgwvmq25entry = getItem(0);
        // Row titles come from R.array.mileage by position, so that array needs at least four
        // items.
        ArrayList arrayList = new ArrayList(Arrays.asList(
        		UsimsvcmApplication.getContext().getResources().getStringArray(R.array.mileage)));
        t1.setText((CharSequence)arrayList.get(i));
        // Reset on every bind, because recycled rows may still show the line from the last row.
        v1.setVisibility(View.GONE);
        // Each position reads a different trio of fields: not-yet date, date and total.
        if(i == 0)
        {
            t2.setText(sgwvmq25entry.getValue("NotAccumulateDate"));
            t3.setText(sgwvmq25entry.getValue("AccumulateDate"));
            t4.setText(sgwvmq25entry.getValue("AccumulateTotal"));
        } else
        if(i == 1)
        {
            t2.setText(sgwvmq25entry.getValue("NotUseDate"));
            t3.setText(sgwvmq25entry.getValue("UseDate"));
            t4.setText(sgwvmq25entry.getValue("UseTotal"));
        } else
        if(i == 2)
        {
            t2.setText(sgwvmq25entry.getValue("NotExtinctDate"));
            t3.setText(sgwvmq25entry.getValue("ExtinctDate"));
            t4.setText(sgwvmq25entry.getValue("ExtinctTotal"));
        } else
        if(i == 3)
        {
            t2.setText(sgwvmq25entry.getValue("NotRemainDate"));
            t3.setText(sgwvmq25entry.getValue("RemainDate"));
            t4.setText(sgwvmq25entry.getValue("RemainTotal"));
            // The dark line shows only under the last row.
            v1.setVisibility(View.VISIBLE);
        }
        return view1;
    }

    public void removeAllEntry()
    {
        // This clears the list that was passed to setDataSet.
        if(dataSet != null)
            dataSet.removeAll(dataSet);
    }

    public void setDataSet(ArrayList arraylist)
    {
        dataSet = arraylist;
    }
}
