/*
 * Shows the installed and newest app versions read from DatabaseManager. An upgrade button is
 * enabled only when Utility.versionAndUpgradeCheck classifies the newest version as "major" or
 * "minor". Tapping that button shows a notice dialog, and answering it with button value 1 opens
 * the app's store page through a market: URI. The content-list callbacks close the progress dialog
 * and show a toast, or on session expiry a dialog that broadcasts a restart or calls
 * IntroActivity.UsimWalletFinish. Every dialog answer ends with the dialog being dismissed.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class OptionMenuDetailInfoUpgradeProgramInfoActivity extends SmartwalletActivity implements View.OnClickListener, IContentListListener, ICustomDialogBtnListener {
    
    private TextView m_titleTextView;
    private TextView m_currentVersionTextView;
    private TextView m_newestVersionTextView;
    
    private Button m_backBtn;
    private Button m_upgradeBtn;
    
    private DatabaseManager databaseManager;
    private Handler handler = new Handler();
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_menu_detail_info_upgrade_program_info);

        // initViews must run first, because the version text views and m_upgradeBtn it looks up
        // are used right below.
        initViews();
        
        databaseManager = DatabaseManager.getSingleton(this);
        String currentVersion = databaseManager.getCurrentAppVersion();
        String newestVersion = databaseManager.getNewestAppVersion();
        
        // Both versions are shown exactly as stored; a null value leaves the text view empty,
        // since setText treats null as empty text.
        m_currentVersionTextView.setText(currentVersion);
        m_newestVersionTextView.setText(newestVersion);
        
        String upgradeType = Utility.versionAndUpgradeCheck(newestVersion);
        
        // Only the results "major" and "minor" enable the button; any other result disables it, so
        // a tap cannot reach the upgrade dialog.
        if(upgradeType.equals("major") || upgradeType.equals("minor") ){
            m_upgradeBtn.setEnabled(true);
        } else {
            m_upgradeBtn.setEnabled(false);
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
        m_backBtn = (Button)findViewById(R.id.common_btn_back);
        m_backBtn.setBackgroundResource(R.drawable.btn_back4);
        m_backBtn.setVisibility(View.VISIBLE);
        m_backBtn.setOnClickListener(this);
        
        m_titleTextView = (TextView)findViewById(R.id.common_tv_title);
        m_titleTextView.setText(getString(R.string.option_menu_detail_info_upgrade_program_info));
        
        m_upgradeBtn = (Button)findViewById(R.id.activity_option_menu_detail_info_upgrade_program_info_txt_upgrade_bt);
        m_upgradeBtn.setOnClickListener(this);
        
        m_currentVersionTextView = (TextView)findViewById(R.id.activity_option_menu_detail_info_upgrade_program_info_txt_current_version_tv);
        m_newestVersionTextView = (TextView)findViewById(R.id.activity_option_menu_detail_info_upgrade_program_info_txt_newest_version_tv);
        
    }
    
    /**
     * @details
     * 태그에 맞는 다이얼로그 표시
     */
    private void showCustomDialog(String tagName, Bundle args) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        // Two tags are configured: the session dialog with retry and exit texts, and the upgrade
        // notice with only a confirm text and a null second button text. Any other tag is shown
        // without a type.
        if(tagName.equals("sessionExpiredDialog")){
            dialog.setTypeWithData(100, 
                    getString(R.string.common_string_error_notice_title),
                    getString(R.string.customdialog_sessionexpired_message),
                    null,
                    getString(R.string.btn_retry), 
                    getString(R.string.btn_exit));
        }else if(tagName.equals("upgrade_dialog_minor_message")){
            dialog.setTypeWithData(100, 
                    getString(R.string.common_string_notice_title),
                    getString(R.string.customdialog_uugrade_webmessage),
                    null,
                    getString(R.string.btn_confirm), 
                    null);
        }
        // The tag given here is read back in onDialogBtnClick to route the answer.
        dialog.show(getSupportFragmentManager(), tagName);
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
        } else if(clickView == m_upgradeBtn){
            // The store is not opened directly: the user first answers the notice dialog, which
            // onDialogBtnClick handles.
            showCustomDialog("upgrade_dialog_minor_message", null);
        } 
        
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        showCustomDialog("sessionExpiredDialog", null);
    }
    

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
        // Only the progress dialog is closed for a failed list; no message is shown.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        // Network, parsing and block failures each close the progress dialog before showing a
        // short toast with their own error string.
        Utility.showToast(OptionMenuDetailInfoUpgradeProgramInfoActivity.this, getResources().getString(R.string.common_error_message_networkerror), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(OptionMenuDetailInfoUpgradeProgramInfoActivity.this, getResources().getString(R.string.common_error_message_parsingerror), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(OptionMenuDetailInfoUpgradeProgramInfoActivity.this, getResources().getString(R.string.common_error_message_networkblock), Toast.LENGTH_SHORT);
    }

    @Override
    public void onDialogBtnClick(CustomDialog fragment, int which, boolean state, int index, ArrayList checkIndex) {
        if(fragment.getTag().equals("upgrade_dialog_minor_message")){
            if(which == 1){
                String marketUrl = String.format("market://details?id=%s", "com.priralio.usimsvcm");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUrl));
                startActivity(intent);
            }
        } else if(fragment.getTag().equals("sessionExpiredDialog")) {
            // Button value 2 broadcasts the restart action, and 1 or 100 call
            // IntroActivity.UsimWalletFinish. Other values do nothing beyond the dismiss below.
            if (which == 2) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (which == 1
                    || which == 100) {
                IntroActivity.UsimWalletFinish();
            }
        }
        
        // Runs for every tag and every button value, unknown tags included, so the dialog closes
        // after any answer.
        fragment.dismiss();
    }
    
}
