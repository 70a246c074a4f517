/*
 * Shows the personal information policy text fetched with the VIQ13 request. onCreate binds the
 * title, back button and two text views, then calls requestVIQ13, which opens a progress dialog
 * before sending. All six listener callbacks close that progress dialog first. A Code "200" reply
 * fills the views with the terms name and the detail, which ends in an appended link. A session
 * expiry opens a CustomDialog whose button taps come back through onDialogBtnClick.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVIQ13Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVIQ13Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class SettingPersonalInfoPolicyActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
																					  View.OnClickListener,IContentListListener,ICustomDialogBtnListener
{

	private LinearLayout backButton;
	private TextView titleTextview;
	private TextView policyTitleView;
	private TextView policyContentView;
	
	/**
	 * Bound to the thread that creates the activity and passed into the VIQ13 request.
	 */
	private Handler handler = new Handler();
	
	public void onCreate(Bundle sis) {   
		super.onCreate(sis);   
	
		setContentView(R.layout.setting_personal_infopolicy_layout);
		
		//title   
		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.personal_info_policy));
		//back button init
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		
		policyTitleView = (TextView)findViewById(R.id.policy_title);
		policyContentView = (TextView)findViewById(R.id.policy_content);
		// Without a movement method, the URLSpan set in onListCompleted would not respond to taps.
		policyContentView.setMovementMethod(LinkMovementMethod.getInstance());
		requestVIQ13();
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
	 
    /**
     * VIQ13 전문 전송
     */
    public void requestVIQ13(){
    	// Shown before sending; each reply callback dismisses it.
    	ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
    	String url = getResources().getString(R.string.request_VIQ13);
    	url = String.format(url, RequestHelper.getMembershipServerURL());
		RequestHelper.requestSgw("VIQ13", url, this, null, handler);
    }

    
	/**
	 * Listener
	 */
	
	@Override
	public void onClick(View v) //button Listener 
	{
		if(v == backButton){
			finish(); // close current activity
		}
	}
    
	// OnCancelListener   
	public void onCancel(DialogInterface dialog) { 
		// Closes the progress dialog and cancels the pending request through RequestHelper.
		ProgressDialogUtility.dismissProgressDialog();
		RequestHelper.cancel();
    } 
	
	// IContentListListener     
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		
		if(worker instanceof SgwVIQ13Worker){
			ArrayList<SgwVIQ13Entry> headerEntry = ((SgwVIQ13Worker) worker).getShowingAds();
			ArrayList<SgwVIQ13Entry> bodyEntry = ((SgwVIQ13Worker) worker).getBodyInfo();
			// Only Code "200" fills the views; the first body entry supplies both TermsName and
			// TermsDetail, and the first header entry must exist.
			if(headerEntry.get(0).getValue("Code").equals("200")){
				policyTitleView.setText(bodyEntry.get(0).getValue("TermsName"));
				// The detail is followed by two string resources with a space between them, so the
				// text of the last resource ends the combined string.
				String content = bodyEntry.get(0).getValue("TermsDetail")+
						getString(R.string.setting_personal_policy_extra_data)+ " " +getString(R.string.setting_personal_policy_extra_data_detail);
				SpannableString spannableContent = new SpannableString(content);
				// The link and grey colour cover exactly the last seven characters of content,
				// counted from its end; e.g. a 120-character content gets spans from 113 to 120,
				// so content must be at least seven characters and the offset must track the
				// length of the final resource.
				spannableContent.setSpan(new URLSpan(getString(R.string.setting_personal_policy_extra_data_detail_url)), content.length()-7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableContent.setSpan(new ForegroundColorSpan(Color.parseColor("#ababab")), content.length()-7, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				policyContentView.setText(spannableContent);
			}else //disconnect
			{
				// Other codes show the server's Message and Code as a toast and leave the views as
				// they were.
				Utility.showToast(SettingPersonalInfoPolicyActivity.this, headerEntry.get(0).getValue("Message")+ " ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);	
			}
			
			
			
		}
    }

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(SettingPersonalInfoPolicyActivity.this,getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		return;
		
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(SettingPersonalInfoPolicyActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
		return;
	}
	
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		// Only closes the progress dialog and logs; nothing is shown to the user.
		Log.d("CHECKS", "SettingPersonalInfoPolicyActivity onListFailed");
		
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.showToast(SettingPersonalInfoPolicyActivity.this, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
		return;
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog sessionExpiredDialog = new CustomDialog();
		// Built with type 100 and Finish/Confirm labels; the tag given to show below is the one
		// onDialogBtnClick checks.
		sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100, getString(R.string.finish), getString(R.string.confirm));
		sessionExpiredDialog.show(getSupportFragmentManager(),"sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}


	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag,boolean isChecked, int listPositon,ArrayList data)
	{
		// Only the session-expired dialog is handled: tags 100 and 1 end the app through
		// IntroActivity, tag 2 sends the restart broadcast, and any other tag does nothing.
		if(customDialog.getTag().equals("sessionExpiredDialog"))
		{
			if(tag == 100)
			{
				IntroActivity.UsimWalletFinish();
			}
			else if(tag == 2)
			{
				Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
				sendBroadcast(intent);
			}
			else if (tag == 1)
			{
				IntroActivity.UsimWalletFinish();
			}
		}
	}

}
