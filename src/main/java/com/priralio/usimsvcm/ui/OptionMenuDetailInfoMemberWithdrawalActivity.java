/*
 * Shows a titled detail screen with a back button that finishes the activity and a call button
 * that opens the phone dialer prefilled with the fixed number in phoneNumber.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.util.RecycleUtils;

public class OptionMenuDetailInfoMemberWithdrawalActivity extends SmartwalletActivity implements View.OnClickListener {
    
    private TextView m_titleTextView;
    private Button m_backBtn;
    private Button m_callBtn;
    /**
     * This is the number used to build the tel: URI in onClick; changing it changes only what the
     * dialer shows prefilled.
     */
    private final String phoneNumber = "07000000000";
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_menu_detail_info_member_withdrawal);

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
     * UI 초기화
     */
    private void initViews() {
        m_backBtn = (Button)findViewById(R.id.common_btn_back);
        m_backBtn.setBackgroundResource(R.drawable.btn_back4);
        m_backBtn.setVisibility(View.VISIBLE);
        m_backBtn.setOnClickListener(this);
        
        m_titleTextView = (TextView)findViewById(R.id.common_tv_title);
        m_titleTextView.setText(getString(R.string.option_menu_detail_info_member_withdrawal));
        
        // Only the back and call buttons get this activity as their click listener, and onClick
        // tells them apart by reference.
        m_callBtn = (Button)findViewById(R.id.activity_option_menu_detail_info_member_withdrawal_call_bt);
        m_callBtn.setOnClickListener(this);
        
    }
    
    /*******************************************************************
     * Event Method
     *******************************************************************/
    
    /**
     * 클릭 이벤트 처리
     */
    @Override
    public void onClick(View clickView) {
        if (clickView == m_backBtn) {
            finish();
        } else if( clickView == m_callBtn ) {
            // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the
            // call to the user, so no call permission is needed. With the number above, the URI
            // reads tel:07000000000.
            Intent dialerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
            startActivity(dialerIntent);
        }
        
    }

}
