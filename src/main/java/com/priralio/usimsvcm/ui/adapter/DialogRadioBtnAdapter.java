/*
 * Feeds rows for a single-choice dialog. Each row is inflated from dialog_interest_radio_item,
 * treated as a DialogSelectView, and titled with the first column of the matching mBodyInfo row.
 * The row count comes from mBodyInfo, while getItem reads from a separate view list that is filled
 * through addItem.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;
import java.util.List;

public class DialogRadioBtnAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<View> mItems = new ArrayList<View>();
    
    public DialogRadioBtnAdapter(Context _context) {
        mInflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public String[][] mBodyInfo = null;
    
    public void setDataSet(String[][] bodyInfo) {
        mBodyInfo = bodyInfo;
    }
    
    public void addItem(int loc, View item) {
        mItems.add(loc, item);
    }
    
    @Override
    public int getCount() {
        // setDataSet must run before the list asks for a count, because a null array throws
        // NullPointerException here.
        return mBodyInfo.length;
    }

    @Override
    public Object getItem(int position) {
        // mItems is filled only by addItem, so its size may differ from getCount, and positions
        // past its end throw IndexOutOfBoundsException.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dialog_interest_radio_item, null);
        }
        // The root of the inflated layout must be a DialogSelectView; recycled rows are cast the
        // same way without re-inflation.
        DialogSelectView selectView = (DialogSelectView) convertView;
        // Only column 0 is shown: {{"A","x"},{"B","y"}} gives two rows titled "A" and "B".
        selectView.fillContent(mBodyInfo[position][0]);
        return convertView;
    }
}
