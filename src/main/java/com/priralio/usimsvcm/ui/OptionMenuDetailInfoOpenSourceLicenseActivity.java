/*
 * Displays the text of the license.txt asset under a fixed title, with a back button that finishes
 * the activity. All setup happens in initViews during onCreate: it wires the back button, sets the
 * title and loads the asset text into the license text view in one call.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

public class OptionMenuDetailInfoOpenSourceLicenseActivity extends SmartwalletActivity implements View.OnClickListener {
    
    private TextView m_titleTextView;
    private Button m_backBtn;
    /**
     * Receives the asset text once, in initViews; nothing in this class changes it afterwards.
     */
    private TextView m_licenseTextView;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_menu_detail_info_open_source_license);
        // This must follow setContentView, since every findViewById call in initViews looks up
        // views in that layout and would return null before it.
        initViews();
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
     * 
     * UI 초기화
     */
    private void initViews() {
        m_backBtn = (Button)findViewById(R.id.common_btn_back);
        m_backBtn.setBackgroundResource(R.drawable.btn_back4);
        m_backBtn.setVisibility(View.VISIBLE);
        m_backBtn.setOnClickListener(this);
        
        m_titleTextView = (TextView)findViewById(R.id.common_tv_title);
        m_titleTextView.setText(getString(R.string.option_menu_detail_info_open_source_license));
        
        m_licenseTextView = (TextView)findViewById(R.id.activity_option_menu_detail_info_open_source_license_txt_tv);
        // The asset is looked up by file name alone, and whatever text Utility.readAsset returns
        // is shown unchanged.
        m_licenseTextView.setText(Utility.readAsset("license.txt"));
    }
    
    /*******************************************************************
     * Event Method
     *******************************************************************/
    
    /**
     * 클릭 이벤트 처리
     */
    @Override
    public void onClick(View clickView) {
        // The back button is the only view registered with this listener, so clicks from any other
        // view are ignored.
        if(clickView == m_backBtn){
            finish();
        }
        
    }

}
