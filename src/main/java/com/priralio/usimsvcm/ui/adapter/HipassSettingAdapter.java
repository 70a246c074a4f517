/*
 * Supplies a fixed two-row password settings list: row 0 is the password on/off entry and row 1 is
 * the password change entry. setCheckBoxState holds the current on/off flag, which getView reads
 * on each bind, so callers set it and then refresh the list. Both rows reuse the credit card
 * setting row layout.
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

public class HipassSettingAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private DatabaseManager mCommDb;
	private boolean checkBoxState;

	public HipassSettingAdapter(Context activity, LayoutInflater inflater) {
		mContext = activity;
		mInflater = inflater;
	}

	@Override
	public int getCount() {
		return 2;
	}

	public void setCheckBoxState(boolean checked) {
		checkBoxState = checked;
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditcard_setting_list_item, null);
		}

		TextView settingListItemTextView = (TextView) convertView.findViewById(R.id.crediatcard_setting_list_item_textview);
		ImageView settingListItemOnOffButton = (ImageView) convertView.findViewById(R.id.crediatcard_setting_list_item_onoff_button);

		// The DatabaseManager singleton is fetched lazily on the first bound row and kept for
		// later calls.
		if (mCommDb == null) {
			mCommDb = DatabaseManager.getSingleton(mContext);
		}

		if (position == 0) {
			String passwordSetting = mContext.getString(R.string.password_setting);
			settingListItemTextView.setText(passwordSetting);

			settingListItemTextView.setTextColor(Color.parseColor("#FF000000"));
			settingListItemOnOffButton.setEnabled(checkBoxState);
			// Visibility is reset here because a view recycled from row 1 arrives with the button
			// set to GONE.
			settingListItemOnOffButton.setVisibility(View.VISIBLE);
		} else if (position == 1) {

			// When the password option is off, the change row's text is drawn in translucent grey
			// so it looks inactive; otherwise it is opaque black.
			if (checkBoxState) {
				settingListItemTextView.setTextColor(Color.parseColor("#FF000000"));
			} else {
				settingListItemTextView.setTextColor(Color.parseColor("#882d2d2d"));
			}

			String changePassword = mContext.getString(R.string.password_change2);

			settingListItemTextView.setText(changePassword);
			settingListItemOnOffButton.setVisibility(View.GONE);
		}

		return convertView;
	}
}
