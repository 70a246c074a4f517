package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.Utility;

/**
 * The use introduction of the settings list: the bundled use_introduction.txt asset in the
 * layout the license and privacy-policy pages use.
 */
public class SettingUseIntroductionActivity extends SmartwalletActivity implements View.OnClickListener {

	private TextView titleTextview;
	private LinearLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_personal_infopolicy_layout);

		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.use_introduction));

		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);

		// The sub-title bar already shows the title.
		findViewById(R.id.policy_title).setVisibility(View.GONE);
		((TextView) findViewById(R.id.policy_content)).setText(Utility.readAsset("use_introduction.txt"));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}
