/*
 * Lets the user choose which of two tabs is the default main menu, stored through DatabaseManager
 * as 0 for the first and 1 for the second. initViews marks the check image that matches the stored
 * value. Each tap on a check image switches the selection and writes the new value at once, so
 * leaving the screen needs no save step.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.RecycleUtils;

public class OptionMenuMainTabSettingActivity extends SmartwalletActivity implements View.OnClickListener {
	private DatabaseManager databaseManager;
	private LinearLayout mainLayout;

	private Button btnBack;
	private TextView tvTitle;
	private ImageView ivCheckedTab1;
	private ImageView ivCheckedTab2;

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

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.option_menu_main_tab_setting_main);

		// Must be set before initViews, which reads the stored default.
		this.databaseManager = DatabaseManager.getSingleton(this);

		this.initViews();
	}

	private void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.option_menu_main_tab_setting_layout_title);
		mainLayout.setBackgroundColor(Color.parseColor("#00cccb"));

		btnBack = (Button) findViewById(R.id.btn_title_back);
		btnBack.setBackgroundResource(R.drawable.menu_btn_close_white);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.option_menu_main_tab_setting_tab_title));

		ivCheckedTab1 = (ImageView) findViewById(R.id.option_menu_main_tab_setting_image_check_tab_1);
		ivCheckedTab1.setOnClickListener(this);
		ivCheckedTab2 = (ImageView) findViewById(R.id.option_menu_main_tab_setting_image_check_tab_2);
		ivCheckedTab2.setOnClickListener(this);

		// A stored 0 selects tab 1; any other value selects tab 2.
		if (this.databaseManager.getDefaultMainMenu() == 0) {
			ivCheckedTab1.setSelected(true);
			ivCheckedTab2.setSelected(false);
		} else {
			ivCheckedTab1.setSelected(false);
			ivCheckedTab2.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		} else if (v == ivCheckedTab1) {
			// Exactly one of the two images stays selected, keeping the display in step with the
			// stored value.
			ivCheckedTab1.setSelected(true);
			ivCheckedTab2.setSelected(false);
			this.databaseManager.setDefaultMainMenu(0);
		} else if (v == ivCheckedTab2) {
			ivCheckedTab1.setSelected(false);
			ivCheckedTab2.setSelected(true);
			this.databaseManager.setDefaultMainMenu(1);
		}
	}
}
