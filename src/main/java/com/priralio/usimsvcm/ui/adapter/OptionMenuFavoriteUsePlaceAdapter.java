/*
 * Shows a swipeable list of favorite use places, each row a name and an address read from an entry
 * of the list given to setDataSet. removeAllEntry empties that same list in place.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.delete.BaseSwipeListAdapter;

import java.util.ArrayList;

public class OptionMenuFavoriteUsePlaceAdapter extends BaseSwipeListAdapter {
    private LayoutInflater inflater;
    /**
     * A raw list whose elements must be SgwVDQ07Entry objects, since getView casts each one.
     */
    private ArrayList dataSet;

    public OptionMenuFavoriteUsePlaceAdapter(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        // Rows are reused when possible. Both labels are rewritten on every bind, so no stale text
        // remains.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.emerging_favorite_item, null);

        TextView textView_use_place_name    = (TextView)ViewHolder.get(convertView, R.id.text_view_use_place_name);
        TextView textView_use_place_addr    = (TextView)ViewHolder.get(convertView, R.id.text_view_use_place_addr);

        SgwVDQ07Entry entry = (SgwVDQ07Entry)dataSet.get(position);

        textView_use_place_name.setText(entry.getValue("UsePlaceName"));
        textView_use_place_addr.setText(entry.getValue("UsePlaceAddr"));

        return convertView;
    }

    public void setDataSet(ArrayList dataSet){
        this.dataSet = dataSet;
    }

    public void removeAllEntry(){
        if( dataSet != null ){
            // Clears the caller's list as well, because the adapter holds the same reference
            // rather than a copy.
            dataSet.removeAll(dataSet);
        }
    }

}
