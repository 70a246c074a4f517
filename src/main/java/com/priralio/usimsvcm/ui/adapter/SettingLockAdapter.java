/*
 * Drives a fixed two-row lock settings list: row 0 is the app lock toggle and row 1 opens the
 * password change. Row clicks through onItemClick and toggle taps through onClick both start
 * SettingLockPasswordInputActivity, and the extras depend only on whether DatabaseManager reports
 * a stored password. The toggle is bound to match the stored setting, and the database handle is
 * fetched lazily on first use by any of these methods.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.SettingLockPasswordInputActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;

public class SettingLockAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnClickListener{
	
	private Activity mActivity;
	private ListView mListView;
	private LayoutInflater mInflater;
	
	private DatabaseManager mCommDb;

	public SettingLockAdapter(Activity activity, ListView listView, LayoutInflater inflater) {
		mActivity = activity;
		mListView = listView;
		mInflater = inflater;
		// The adapter registers itself for row clicks, so constructing it replaces any item click
		// listener already set on the list.
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public int getCount() {
		// Always two rows: app lock and password change.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	public View getTextView(int position)
	{
		// getChildAt indexes the list's currently attached child views, each taken to be a
		// RelativeLayout whose first child is the text view.
		return ((RelativeLayout)mListView.getChildAt(position)).getChildAt(0);
	}
	
	public View getCheckBox()
	{
		// Always the second child of the first attached row, which holds the lock toggle.
		return ((RelativeLayout)mListView.getChildAt(0)).getChildAt(1);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.setting_lock_list_item, null);
		}
		
		TextView setting_lock_list_item_textview = (TextView)convertView.findViewById(R.id.setting_lock_list_item_textview);
		ToggleButton setting_lock_agree_checkbox = (ToggleButton)convertView.findViewById(R.id.setting_lock_agree_checkbox);
		// Each bind re-attaches this adapter as the toggle's click listener, so taps on the toggle
		// go to onClick rather than onItemClick.
		setting_lock_agree_checkbox.setOnClickListener(this);
		setting_lock_agree_checkbox.setTag(R.id.setting_lock_agree_checkbox, position);
		
		if(mCommDb == null) mCommDb = DatabaseManager.getSingleton(mActivity);
		if(position == 0) {
			setting_lock_list_item_textview.setText(mActivity.getString(R.string.app_lock));
			setting_lock_agree_checkbox.setVisibility(View.VISIBLE);
			if(mCommDb.getPasswordSetting()) setting_lock_agree_checkbox.setChecked(true);
			else setting_lock_agree_checkbox.setChecked(false);
			setting_lock_list_item_textview.setTextColor(Color.parseColor("#2d2d2d"));
		}
		else if(position == 1) {
			setting_lock_agree_checkbox.setVisibility(View.GONE);
			// The password change text is greyed out while no password is stored.
			if(mCommDb.getPasswordSetting()) setting_lock_list_item_textview.setTextColor(Color.parseColor("#2d2d2d"));
			else setting_lock_list_item_textview.setTextColor(Color.parseColor("#CCCCCC"));
			setting_lock_list_item_textview.setText(mActivity.getString(R.string.go_password_change));
		}
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(mActivity, SettingLockPasswordInputActivity.class);
		// CLEAR_TOP removes any activities above an existing instance of the password screen in
		// the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		//DBManager
		if(mCommDb == null) mCommDb = DatabaseManager.getSingleton(mActivity);
		
		if(position == 0) {
			// The toggle is read as the second child of the clicked row, the same layout
			// getCheckBox relies on.
			ToggleButton tb = (ToggleButton)((RelativeLayout)view).getChildAt(1);
			// Both isChecked branches act alike: with a stored password the toggle is set off and
			// the screen opens with Caller "unlockPassword"; without one the toggle is set on and
			// the screen opens with only position "0".
			if(tb.isChecked())
			{
				if(mCommDb.getPasswordSetting())
				{
					tb.setChecked(false);
					intent.putExtra("position", "0");
					intent.putExtra("Caller", "unlockPassword");
					mActivity.startActivityForResult(intent, 0);
				}
				else
				{
					tb.setChecked(true);
					intent.putExtra("position", "0");
					mActivity.startActivityForResult(intent, 0);
				}
			}
			else
			{
				if(mCommDb.getPasswordSetting())
				{
					tb.setChecked(false);
					intent.putExtra("position", "0");
					intent.putExtra("Caller", "unlockPassword");
					mActivity.startActivityForResult(intent, 0);
				}
				else
				{
					tb.setChecked(true);
					intent.putExtra("position", "0");
					mActivity.startActivityForResult(intent, 0);
				}
			}
		}
		else if(position == 1) {
			// Password change opens only while a password is stored; otherwise the click does
			// nothing.
			if(mCommDb.getPasswordSetting())
			{
				intent.putExtra("Caller", "changePassword");
				mActivity.startActivityForResult(intent, 0);
			}	
		}
	}
	
	@Override
	public void onClick(View view) {
		// ToggleButton is a subclass of Button, so toggle taps pass this check.
		if (view instanceof Button) {
			Intent intent = new Intent(mActivity, SettingLockPasswordInputActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			//DBManager
			if(mCommDb == null) mCommDb = DatabaseManager.getSingleton(mActivity);
			
			ToggleButton tb = (ToggleButton)view;
			// Same decision as row 0 in onItemClick: only the stored password setting chooses the
			// extras and the toggle state shown while the password screen is open.
			if(tb.isChecked())
			{
				if(mCommDb.getPasswordSetting())
				{
					tb.setChecked(false);
					intent.putExtra("position", "0");
					intent.putExtra("Caller", "unlockPassword");
					mActivity.startActivityForResult(intent, 0);
				}
				else
				{
					tb.setChecked(true);
					intent.putExtra("position", "0");
					mActivity.startActivityForResult(intent, 0);
				}
			}
			else
			{
				if(mCommDb.getPasswordSetting())
				{
					tb.setChecked(false);
					intent.putExtra("position", "0");
					intent.putExtra("Caller", "unlockPassword");
					mActivity.startActivityForResult(intent, 0);
				}
				else
				{
					tb.setChecked(true);
					intent.putExtra("position", "0");
					mActivity.startActivityForResult(intent, 0);
				}
			}
		}
	}

}
