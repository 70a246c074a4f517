/*
 * Shows an info submenu: a titled list whose rows open four detail screens, and a back button that
 * closes this screen. onCreate builds the views and the adapter first. It then reads the newest
 * app version from DatabaseManager, and when Utility.versionAndUpgradeCheck classifies that
 * version as "major" or "minor", it sets the adapter's update flag. Row taps go through
 * onItemClick, which picks a screen by list position. onStart reports a screen name to the
 * analytics helper each time the activity starts.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.OptionMenuDetailInfoAdapter;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

public class OptionMenuDetailInfoActivity extends SmartwalletActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These are row positions in the adapter's list. onItemClick compares the tapped position
     * against them, so they must match the order in which OptionMenuDetailInfoAdapter supplies its
     * rows.
     */
    public static final int MENU_UPGRADE_PROGRAM_INFO = 0;
    public static final int MENU_PERSONAL_INFO_POLICY = 1;
    public static final int MENU_OPEN_SOURCE_LICENSE = 2;
    public static final int MENU_MEMBER_WITHDRAWAL = 3;
    
    private TextView m_titleTextView;
    private Button m_backBtn;
    private ListView m_menuListView;
    private OptionMenuDetailInfoAdapter m_adapter;
    private DatabaseManager databaseManager;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_menu_detail_info);

        // This must run before the version check below, because initViews is what creates
        // m_adapter; calling setNewUpdate earlier would hit a null adapter.
        initViews();
        
        databaseManager = DatabaseManager.getSingleton(this);
		String serverVersion = databaseManager.getNewestAppVersion();
		// The newest version stored in the database is checked here. Only the results "major" and
		// "minor" change the adapter; any other result leaves it as built.
		String upgradeType = Utility.versionAndUpgradeCheck(serverVersion);
		
		if(upgradeType.equals("major") || upgradeType.equals("minor") ){
			//버전 결과가 major || minor 일때 "N"
			m_adapter.setNewUpdate("N");
	    }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }
    
    /*******************************************************************
     * Sub UI Method
     *******************************************************************/

    
    /**
     * UI 초기화
     */
    private void initViews() {
        m_titleTextView = (TextView)findViewById(R.id.common_tv_title);
        m_titleTextView.setText(getString(R.string.option_menu_detail_info));
        
        m_backBtn = (Button)findViewById(R.id.common_btn_back);
        m_backBtn.setBackgroundResource(R.drawable.btn_back4);
        m_backBtn.setVisibility(View.VISIBLE);
        m_backBtn.setOnClickListener(this);
        
        m_menuListView = (ListView)findViewById(R.id.activity_option_menu_detail_info_lv);
        // The activity handles both back-button clicks and row taps itself, so both listeners
        // point at this.
        m_menuListView.setOnItemClickListener(this);

        m_adapter = new OptionMenuDetailInfoAdapter(this);
        m_menuListView.setAdapter(m_adapter);
    }
    
    /*******************************************************************
     * Event Method
     *******************************************************************/
    
    /**
     * 클릭 이벤트 처리
     */
    @Override
    public void onClick(View clickView) {
        if(clickView == m_backBtn){
            finish();
        }
        
    }
    

    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for any position outside 0 to 3, so a tap at position 4, for example, starts
        // nothing.
        Intent intent = null;
        if(position == MENU_UPGRADE_PROGRAM_INFO){
            intent = new Intent(this, OptionMenuDetailInfoUpgradeProgramInfoActivity.class);
        } else if(position == MENU_PERSONAL_INFO_POLICY){
            intent = new Intent(this, OptionMenuDetailInfoPersonalInfoPolicyActivity.class);
        } else if(position == MENU_OPEN_SOURCE_LICENSE){
            intent = new Intent(this, OptionMenuDetailInfoOpenSourceLicenseActivity.class);
        } else if(position == MENU_MEMBER_WITHDRAWAL){
            intent = new Intent(this, OptionMenuDetailInfoMemberWithdrawalActivity.class);
        }
        
        if(intent != null){
            startActivity(intent);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the detail screens, so the screen name is
        // reported again each time the activity becomes visible.
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.get_started_title));
    }
}
