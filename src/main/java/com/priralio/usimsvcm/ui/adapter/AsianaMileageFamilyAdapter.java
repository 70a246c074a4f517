/*
 * Supplies list rows for family mileage members, filling each row from one SgwVMQ25Entry with a
 * name, a card number and remaining mileage. The list comes in through setDataSet and is kept by
 * reference, so the caller and this adapter share it. The row count comes from the Count value of
 * the first entry rather than from the list size.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

import java.util.ArrayList;

public class AsianaMileageFamilyAdapter extends BaseAdapter
{

    private ArrayList dataSet;
    private LayoutInflater inflater;

    public AsianaMileageFamilyAdapter(Context context)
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
        // Count is parsed as an int from the first entry, so "3" gives three rows and the list
        // must hold at least that many entries; with no list set the count is 0.
        if(dataSet != null)
            return Integer.parseInt(((SgwVMQ25Entry)dataSet.get(0)).getValue("Count"));
        else
            return 0;
    }

    public SgwVMQ25Entry getItem(int position)
    {
        return (SgwVMQ25Entry)dataSet.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        // Inflates a new row only when no recycled view is passed in, then fetches the row's child
        // views by id through ViewHolder.get.
        if(v == null)
            v = inflater.inflate(R.layout.mileage_family_list, null);
        TextView nameText = (TextView)ViewHolder.get(v, R.id.member_name);
        TextView cardNumberText = (TextView)ViewHolder.get(v, R.id.member_card_number);
        TextView remainMileageText = (TextView)ViewHolder.get(v, R.id.member_use_mileage);
        SgwVMQ25Entry entry = getItem(position);
        nameText.setText(entry.getValue("FamilyName"));
        cardNumberText.setText(entry.getValue("FamilyCardNo"));
        remainMileageText.setText(entry.getValue("FamilyRemainMileage"));
        return v;
    }

    public void removeAllEntry()
    {
        // Removing the list from itself empties it, and because the list is shared, the caller's
        // list empties too.
        if(dataSet != null)
            dataSet.removeAll(dataSet);
    }

    public void setDataSet(ArrayList entries)
    {
        dataSet = entries;
    }
}
