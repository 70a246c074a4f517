/*
 * Shows a terms text fetched from the server, with a back button and a button that opens the terms
 * web page. onCreate builds the views and then starts the VIQ13 request through RequestHelper,
 * passing this activity as the result listener along with its Handler. Results come back through
 * the IContentListListener callbacks. A "200" code fills m_termsTextView, while a server error
 * code or a network, parsing or block failure shows a toast. An expired session opens a dialog
 * whose answer either broadcasts a restart action or calls IntroActivity.UsimWalletFinish.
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
import com.priralio.usimsvcm.model.SgwVIQ13Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVIQ13Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class OptionMenuDetailInfoPersonalInfoPolicyActivity extends SmartwalletActivity implements View.OnClickListener, IContentListListener, ICustomDialogBtnListener {
    
    private TextView m_titleTextView;
    private Button m_backBtn;
    private TextView m_termsTextView;
    private Button m_termsBtn;
    /**
     * Created with the activity on the UI thread, so it is bound to the main looper; it is handed
     * to RequestHelper along with the request.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_menu_detail_info_personal_info_policy);

        initViews();
        
        // Runs after initViews so that m_termsTextView exists by the time onListCompleted writes
        // the terms into it.
        requestVIQ13();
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
        m_titleTextView.setText(getString(R.string.option_menu_detail_info_personal_info_policy));
        
        // Its text is set only by a successful VIQ13 response in onListCompleted.
        m_termsTextView = (TextView)findViewById(R.id.activity_option_menu_detail_info_personal_info_policy_terms_tv);
        
        m_termsBtn = (Button)findViewById(R.id.activity_option_menu_detail_info_personal_info_policy_terms_bt);
        m_termsBtn.setOnClickListener(this);
        
    }
    
    /**
     * @details
     * 태그에 맞는 다이얼로그 표시
     */
    private void showCustomDialog(String tagName, Bundle args) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        // Only this tag gets a type and texts; any other tag shows a CustomDialog on which
        // setTypeWithData was never called.
        if(tagName.equals("sessionExpiredDialog")){
            dialog.setTypeWithData(100, 
                    getString(R.string.common_string_error_notice_title),
                    getString(R.string.customdialog_sessionexpired_message),
                    null,
                    getString(R.string.btn_retry), 
                    getString(R.string.btn_exit));
        }
        // The tag passed to show is what onDialogBtnClick later reads through fragment.getTag() to
        // tell which dialog was answered.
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
        if (clickView == m_backBtn) {
            finish();
        } else if(clickView == m_termsBtn) {
            // The URL comes from a string resource, and ACTION_VIEW lets the system choose the app
            // that opens it.
            Uri uri = Uri.parse(getString(R.string.common_terms_url));
            
            Intent termsIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(termsIntent);
        }
        
    }
    
    
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        showCustomDialog("sessionExpiredDialog", null);
    }

    @Override
    public void onDialogBtnClick(CustomDialog fragment, int which, boolean state, int index, ArrayList checkIndex) {
        if(fragment.getTag().equals("sessionExpiredDialog")){
            // Button value 2 sends the restart broadcast, and 1 or 100 call
            // IntroActivity.UsimWalletFinish. Any other value, or a dialog with another tag, does
            // nothing.
            if(which == 2){
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if(which == 1  || which == 100){
                IntroActivity.UsimWalletFinish();
            }
        }
    }

    /**
     * Builds the query URL by putting RequestHelper's membership server URL into the
     * request_sgw_query_url format string. It then sends request code VIQ13 with this activity as
     * the listener and the activity's Handler.
     */
    public void requestVIQ13(){
        //단말 약관 조회
        RequestHelper.requestSgw("VIQ13",
                String.format(getResources().getString(R.string.request_sgw_query_url), RequestHelper.getMembershipServerURL()), OptionMenuDetailInfoPersonalInfoPolicyActivity.this, null, handler);
    }
    

    /**
     * <strong>[메소드 개요]</strong><br>
     * 서비스 실행 후 서비스 결과를 처리해주는 콜백 메소드<br>
     * 
     * @param worker 서비스를 실행해준 Worker 모델
     * @param req 서비스 실행에 사용되었던 Request
     *             
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
        // Only a VIQ13 worker is handled; results from any other worker are ignored. Both lists
        // are read at index 0, so each must hold at least one entry, or get(0) throws
        // IndexOutOfBoundsException.
        if(worker instanceof SgwVIQ13Worker){
            ArrayList<SgwEntryBase> adsList = ((SgwVIQ13Worker)worker).getShowingAds();
            ArrayList<SgwVIQ13Entry> bodyList = ((SgwVIQ13Worker)worker).getBodyInfo();
            // The code is compared as the string "200". On a match, the first body entry's
            // TermsDetail becomes the terms text. Otherwise the toast shows message and code, so a
            // Message of "Error" with Code "500" gives "Error [500]".
            if(adsList.get(0).getValue("Code").equals("200")){
                m_termsTextView.setText(bodyList.get(0).getValue("TermsDetail"));
            }else{
                String strMsg = adsList.get(0).getValue("Message") + " [" + adsList.get(0).getValue("Code") + "]";
                Utility.showToast(this, strMsg, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
        // No message is shown for this failure; only the progress dialog is closed.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        // Network, parsing and block failures each close the progress dialog first, then show a
        // short toast with their own error string.
        Utility.showToast(OptionMenuDetailInfoPersonalInfoPolicyActivity.this, getResources().getString(R.string.common_error_message_networkerror), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(OptionMenuDetailInfoPersonalInfoPolicyActivity.this, getResources().getString(R.string.common_error_message_parsingerror), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(OptionMenuDetailInfoPersonalInfoPolicyActivity.this, getResources().getString(R.string.common_error_message_networkblock), Toast.LENGTH_SHORT);
    }
    
}
