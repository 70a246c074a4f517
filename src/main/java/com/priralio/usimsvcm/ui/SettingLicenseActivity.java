/*
 * Shows the license text bundled in the app's assets, reusing the personal-information-policy
 * screen layout. That layout's own title view is hidden, and the header bar shows the license
 * title instead. The header's back button closes the screen.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.Utility;

public class SettingLicenseActivity extends SmartwalletActivity implements View.OnClickListener {

	private TextView mLicenseTitleView;
	private TextView mLicenseContentView;	
	
	private TextView titleTextview;
	private LinearLayout backButton;
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState); 

        // The layout is shared with the policy screen, so its view ids are reused here for license
        // content.
        setContentView(R.layout.setting_personal_infopolicy_layout); 
        
		/* Title */
		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.license_title));
		
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);   
        

        mLicenseTitleView = ((TextView)findViewById(R.id.policy_title));
        // Hidden so that only the header bar carries a title.
        mLicenseTitleView.setVisibility(View.GONE);
        
        mLicenseContentView = (TextView)findViewById(R.id.policy_content);        
        // Reads license.txt from the app's assets and shows it as plain text.
        mLicenseContentView.setText(Utility.readAsset("license.txt"));
    }
	
	@Override
	public void onClick(View v) {
		if(v == backButton)	{
			finish();
		}
	}
}
