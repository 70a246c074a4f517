/*
 * Shows the installed and newest app versions read from the local database. It offers an upgrade
 * when Utility.versionAndUpgradeCheck reports "major" or "minor". Pressing the enabled upgrade
 * button opens a type 100 yes/no CustomDialog. A tap with tag 1 opens the market details page for
 * the app's package, and a tap on any button closes the dialog.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class SettingSmartWalletInfoActivity extends SmartwalletActivity implements 
																		View.OnClickListener,ICustomDialogBtnListener
{
	private TextView titleTextview;
	private LinearLayout backButton;
	private ImageView upgradeNewImageview;
	private TextView currentVersionTextView;
	private TextView serverVerstionTextView;
	private Button upgradeButton;
	private boolean passwordCheck = true;
	private DatabaseManager mCommDb;
	/**
	 * Result of versionAndUpgradeCheck for the stored newest version; only "major" and "minor"
	 * count as an upgrade being available, and it must not be null for the checks below.
	 */
	private String checkResult;
	
	private Context context;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);   
		setContentView(R.layout.setting_smartwallet_info_layout);
		
		context = this;
		
		//title   
		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.app_info_upgrade));
		//back button init
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		//upgrade new icon
		upgradeNewImageview = (ImageView) findViewById(R.id.setting_smartwallet_upgrade_new_icon);
		//upgrade button
		upgradeButton = (Button) findViewById(R.id.setting_smartwallet_install_new_app_button);
		upgradeButton.setOnClickListener(this);
		
		
		currentVersionTextView = (TextView) findViewById(R.id.setting_smartwallet_install_ver_textview);
		serverVerstionTextView = (TextView) findViewById(R.id.setting_smartwallet_install_new_ver_textview);
		
		mCommDb = DatabaseManager.getSingleton(SettingSmartWalletInfoActivity.this);
		// Both versions come from the database singleton; this screen sends no request of its own.
		String currentVersion = mCommDb.getCurrentAppVersion();
		String serverVersion = mCommDb.getNewestAppVersion();
		
		currentVersionTextView.setText(currentVersion);
		serverVerstionTextView.setText(serverVersion);
		checkResult = Utility.versionAndUpgradeCheck(serverVersion);
		
		//새버젼이 없으면 업그레이드 아이콘 감추고 버튼의 체크 Disable 요청
		if(checkResult.equals("major") || checkResult.equals("minor"))
		{
			// Any other result, such as an empty or unknown string, takes the else branch; a
			// disabled button sends no clicks, so onClick reaches the upgrade dialog only when an
			// upgrade was found.
			upgradeButton.setEnabled(true);
			upgradeNewImageview.setVisibility(View.VISIBLE);
		}
		else
		{
			upgradeButton.setEnabled(false);
			upgradeNewImageview.setVisibility(View.GONE);
		}
	}  
    
    protected void onPause() {
    	super.onPause();   
    } 
    
    protected void onResume() {
    	super.onResume();   
    }
    
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
  	public void onClick(View v) 
  	{
  		if(v == backButton){
  			finish(); // close current activity
  		}
        else if(v == upgradeButton)
        {
        	//업그레이드 버튼누른경우 업그레이드 확인 팝업 표시
        	CustomDialog applicationMinorUpdateIdDialog = new CustomDialog();
        	// Type 100 is the value onDialogBtnClick checks before acting on the tag.
        	applicationMinorUpdateIdDialog.setTypeWithData(getString(R.string.upgrade_alram), getString(R.string.upgrade_dialog_minor_message), 100, getString(R.string.yes), getString(R.string.no));
        	applicationMinorUpdateIdDialog.show(getSupportFragmentManager(),"applicationMinorUpdateIdDialog");
    	  	applicationMinorUpdateIdDialog.setBtnListener(this);
        }
  	}


  	@Override
  	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isChecked,int listPositon, ArrayList data)
  	{
  		// Only type 100 acts: tag 1 opens an ACTION_VIEW intent on the market details URI for
  		// com.priralio.usimsvcm, and other tags do nothing. The dialog is dismissed on every call,
  		// whatever its type.
  		if(customDialog.getType() == 100)
  		{
			if(tag == 1)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String strData = String.format("market://details?id=%s", "com.priralio.usimsvcm");
				intent.setData(Uri.parse(strData));
				startActivity(intent);
			}
  		}
  		customDialog.dismiss();
  	}
 		
}
