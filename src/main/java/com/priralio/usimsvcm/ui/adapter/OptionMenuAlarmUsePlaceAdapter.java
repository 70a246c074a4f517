/*
 * Shows a swipeable list of use places, each row a name and an address taken from a string map. A
 * row is greyed out when its map marks the place as removed. The list is supplied by setDataSet
 * and can be emptied in place with removeAllEntry.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.delete.BaseSwipeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuAlarmUsePlaceAdapter extends BaseSwipeListAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> dataSet = null;

    public OptionMenuAlarmUsePlaceAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null)
            convertView = inflater.inflate(R.layout.optionmenu_alarm_unable_use_place_item, null);

        TextView unableUsePlaceName = (TextView) ViewHolder.get(convertView, R.id.unable_use_place_name);
        TextView unableUsePlaceAddress = (TextView) ViewHolder.get(convertView, R.id.unable_use_place_address);

        HashMap<String, String> map = dataSet.get(position);

        unableUsePlaceName.setText(map.get("UsePlaceName"));
        unableUsePlaceAddress.setText(map.get("UsePlaceAddr"));

        // A "UsePlaceRemove" value of exactly "Y" disables both labels. Any other value, including
        // a missing key, enables them, which also undoes the disabled state of a recycled row.
        if(TextUtils.equals(map.get("UsePlaceRemove"), "Y")){
            unableUsePlaceName.setEnabled(false);
            unableUsePlaceAddress.setEnabled(false);
        }else{
            unableUsePlaceName.setEnabled(true);
            unableUsePlaceAddress.setEnabled(true);
        }

        return convertView;
    }

    public void setDataSet(ArrayList<HashMap<String, String>> dataSet) {
        this.dataSet = dataSet;
    }

    public void removeAllEntry() {
        if (dataSet != null) {
            // Removes every element from the very list passed to setDataSet, so the caller's list
            // is emptied too. The adapter keeps the same, now empty, reference.
            dataSet.removeAll(dataSet);
        }
    }
}
