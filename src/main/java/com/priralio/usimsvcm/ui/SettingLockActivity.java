/*
 * Shows the app-lock settings in a list driven by SettingLockAdapter and reacts to password-screen
 * results. Results for request code 0 update the stored lock flag and password in DatabaseManager.
 * The same results update the adapter's toggle and the text colour of row 1. The "result" and
 * "caller" extras choose among these outcomes: change success, change failure, unlock, enable, or
 * a failed entry.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.SettingLockAdapter;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

public class SettingLockActivity extends SmartwalletActivity implements View.OnClickListener {
	
	/**
	 * Equals the request code that onActivityResult handles, though that switch uses the literal
	 * 0.
	 */
	private final int offToOn = 0;
	
    private TextView 						titleTextview;
    private LinearLayout 					backButton;
	
    private ListView						setting_lock_layout_listview;
    private SettingLockAdapter  			mSettingLockAdapter;
    /**
     * Fetched lazily from the singleton on the first result.
     */
    private DatabaseManager                 mCommDb;
    
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 

        setContentView(R.layout.setting_lock_layout); 
        
        // title
        titleTextview = (TextView) findViewById(R.id.sub_title_name);
        titleTextview.setText(getString(R.string.app_lock_setting));
        
        backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
        backButton.setOnClickListener(this);					

        //listview
        setting_lock_layout_listview = (ListView)findViewById(R.id.setting_lock_layout_listview);
        mSettingLockAdapter = new SettingLockAdapter(this, setting_lock_layout_listview, getLayoutInflater());
        setting_lock_layout_listview.setAdapter(mSettingLockAdapter);
        // setItemsCanFocus(true) lets focusable views inside the rows, such as the toggle, take
        // focus and clicks themselves.
        setting_lock_layout_listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setting_lock_layout_listview.setItemsCanFocus(true);
    }
    
    @Override
    protected void onPause() {
        super.onPause(); 
    }

    @Override
    protected void onResume() {
        super.onResume(); 
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy(); 
    }
    
	@Override	
	public void onClick(View v) {
		if(v == backButton) {
			finish();			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String resultStr = null;
		
		if(mCommDb == null)
		{
			mCommDb = DatabaseManager.getSingleton(this);
		}
		
		// resultStr stays null when there is no intent or no "result" extra. Every check below
		// guards for that.
		if(data != null && data.getStringExtra("result") != null) {
			resultStr = data.getStringExtra("result");
		}
		
		switch (requestCode) {

			case 0:

				if (resultCode == RESULT_OK) {
					
					if(data != null) {
						// Any OK result with data first turns the lock setting on. The unlock
						// branch below then turns it off again.
						mCommDb.setPasswordSetting(true);
						
						if(resultStr != null && resultStr.equals("Equals")) {
							Utility.showToast(SettingLockActivity.this, getString(R.string.app_lock_change_password_success), Toast.LENGTH_SHORT);
						} else if(resultStr != null && (resultStr.equals("unlockPasswordFinish"))){
							// Unlocking clears the flag and resets the stored password to "0".
							mCommDb.setPasswordSetting(false);
							mCommDb.setAppPassword("0");
							
							((ToggleButton) mSettingLockAdapter.getCheckBox()).setChecked(false);
							
							// Row 1's text colour tracks the lock state: "#2d2d2d" when on,
							// "#CCCCCC" when off.
							TextView tv = (TextView)mSettingLockAdapter.getTextView(1);
							tv.setTextColor(Color.parseColor("#CCCCCC"));
							
					        Utility.showToast(SettingLockActivity.this, getString(R.string.app_lock_off), Toast.LENGTH_SHORT);
						} else {
							((ToggleButton) mSettingLockAdapter.getCheckBox()).setChecked(true);
							
							TextView tv = (TextView)mSettingLockAdapter.getTextView(1);
							tv.setTextColor(Color.parseColor("#2d2d2d"));
							
					        Utility.showToast(SettingLockActivity.this, getString(R.string.app_lock_success), Toast.LENGTH_SHORT);					        
						}
					}
				} else {
					
					if(data != null) {
						// A failed or cancelled result with data clears the lock setting, except
						// where the current password was asked for (a change or an unlock, which
						// return their "caller"): that keeps the lock on.
						if(data.getStringExtra("caller") == null && (resultStr == null || !resultStr.equals("ChangeFail"))) {
							mCommDb.setPasswordSetting(false);
						}
						
						// "ChangeFail" means the current password was wrong. The screen shows a
						// toast and closes, leaving the setting unchanged.
						if(resultStr != null && resultStr.equals("ChangeFail")) {
							Utility.showToast(SettingLockActivity.this, getString(R.string.app_lock_not_currect_password), Toast.LENGTH_SHORT);
							finish();
						} else {
							((ToggleButton) mSettingLockAdapter.getCheckBox()).setChecked(mCommDb.getPasswordSetting());
							
							TextView tv = (TextView)mSettingLockAdapter.getTextView(1);
							tv.setTextColor(Color.parseColor(mCommDb.getPasswordSetting() ? "#2d2d2d" : "#CCCCCC"));
							
					        Utility.showToast(SettingLockActivity.this, getString(R.string.app_lock_wrong_password_message), Toast.LENGTH_SHORT);
						}
					} else {
						
						// With no intent returned, only the toggle is synced to the stored flag;
						// nothing is written and no toast is shown.
						if(!mCommDb.getPasswordSetting()) {
							((ToggleButton) mSettingLockAdapter.getCheckBox()).setChecked(false);
						} else {
							((ToggleButton) mSettingLockAdapter.getCheckBox()).setChecked(true);
						}
					}
				}
				
				break;
		}
	}
}
