/*
 * Fills a fixed two-row settings list from one shared row layout. The first row is the password
 * setting with an on/off image, and the second is the password-change row with that image hidden.
 * One flag, set through setCheckBoxState, drives both rows: it enables the first row's image and
 * picks the second row's text color. The owner must set it before the list draws or redraws for
 * the rows to match.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

/**
 * PasswordSettingListAdapter
 * 
 */
public class PasswordSettingListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private DatabaseManager mCommDb;

    /**
     * Set only through setCheckBoxState and false by default, so before any call the first row's
     * image is disabled and the second row's text is greyed.
     */
    private boolean checkBoxState;

    public PasswordSettingListAdapter(Context activity, LayoutInflater inflater) {
        mContext = activity;
        mInflater = inflater;
    }

    /**
     * getCount
     * 
     * @return count
     */
    @Override
    public int getCount() {
        // Always two rows whatever data exists, since getView fills only positions 0 and 1.
        return 2;
    }

    public void setCheckBoxState(boolean flag) {
        checkBoxState = flag;
    }

    /**
     * getItem
     * 
     * @param position
     * @return null
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * getItemId
     * 
     * @param position
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * getView
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return itemViews
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemViews = convertView;
        if (itemViews == null) {
            // Inflated with no parent and otherwise reused from a recycled row, so each branch
            // below must reset every property it touches.
            itemViews = mInflater.inflate(R.layout.creditcard_setting_list_item, null);
        }

        TextView itemTextView = (TextView) itemViews.findViewById(R.id.crediatcard_setting_list_item_textview);
        ImageView itemOnoffButton = (ImageView) itemViews.findViewById(R.id.crediatcard_setting_list_item_onoff_button);

        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(mContext);
        }

        if (position == 0) {
            itemTextView.setText(mContext.getString(R.string.password_setting));
            itemTextView.setTextColor(Color.parseColor("#FF000000"));
            // The image stays visible but is enabled only while the flag is true.
            itemOnoffButton.setEnabled(checkBoxState);
            itemOnoffButton.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            // One of the two colors is written on every call, since a recycled row could carry the
            // other one.
            if (checkBoxState) {
                itemTextView.setTextColor(Color.parseColor("#FF000000"));
            } else {
                itemTextView.setTextColor(Color.parseColor("#882d2d2d"));
            }
            itemTextView.setText(mContext.getString(R.string.password_change2));
            // Hiding the image matters when a recycled view was row 0 before.
            itemOnoffButton.setVisibility(View.GONE);
        }
        
        return itemViews;
    }
}
