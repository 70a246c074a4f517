/*
 * Shows a fixed two-row settings list: a password-setting row with an on/off button, and a
 * password-change row. Both read one shared flag set by setCheckBoxState. Changing the flag has no
 * effect on screen until the rows are drawn again.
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

public class CreditcardSettingAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private DatabaseManager mCommDb = null;
    private boolean checkBoxState = false;

    public CreditcardSettingAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        // Always two rows, independent of any data.
        return 2;
    }

    public void setCheckBoxState(boolean state) {
        checkBoxState = state;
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
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.creditcard_setting_list_item, null);
        }

        final TextView textview = (TextView) convertView
            .findViewById(R.id.crediatcard_setting_list_item_textview);
        final ImageView onOffButton = (ImageView) convertView.findViewById(R.id.crediatcard_setting_list_item_onoff_button);
        // The database handle is fetched lazily on the first getView call and then reused.
        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(mContext);
        }

        if (position == 0) {
            textview.setText(mContext.getString(R.string.password_setting));
            textview.setTextColor(Color.parseColor("#FF000000"));
            // The on/off button's enabled state mirrors the flag directly.
            onOffButton.setEnabled(checkBoxState);
            onOffButton.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            // With the flag off, the text uses colour 882d2d2d, which has alpha 0x88, so it is
            // drawn partly transparent.
            if (checkBoxState == true) {
                textview.setTextColor(Color.parseColor("#FF000000"));
            } else {
                textview.setTextColor(Color.parseColor("#882d2d2d"));
            }
            textview.setText(mContext.getString(R.string.password_change2));
            // This row hides the on/off button, because the same layout is shared with row 0.
            onOffButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
