/*
 * Shows the notice list in an expandable list, loading it page by page with the VGQ06 request and
 * fetching a notice's full Description with VGQ07 when its group is opened while still empty.
 * onCreate asks for the first page with an empty ContKey. onListCompleted then either replaces or
 * extends mBodyEntry, depending on the flag that requestVGQ06 sets from whether a ContKey was
 * given. onScroll asks for the next page when the list nears its end and the last loaded entry has
 * ContYn "Y". It uses beforeContKey so the same ContKey is not sent twice in a row. The other
 * listener callbacks report errors by toast, and a session expiry opens the dialog built in
 * onCreateDialog.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ06Worker;
import com.priralio.usimsvcm.model.SgwVGQ07Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ06Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ07Entry;
import com.priralio.usimsvcm.ui.adapter.SettingNoticeAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.SmartwalletExpandableListActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * 
 * 설정화면 - 공지사항 설명 
 * 
 */
public class SettingNoticeActivity extends SmartwalletExpandableListActivity implements ExpandableListView.OnGroupClickListener, AbsListView.OnScrollListener,
																										DialogInterface.OnCancelListener, AdapterView.OnItemClickListener, View.OnClickListener, IContentListListener
{	
	/**
	 * Dialog id passed to showDialog by onSessionExpired and matched in onCreateDialog; any other
	 * id there leaves the dialog without a content view.
	 */
	private final int DIALOG_SESSION_EXPIRED = 0;

	/**
	 * Same object as this, stored in onCreate for the toast calls.
	 */
	private Context context;
	
	private TextView titleTextview;
	private LinearLayout backButton;
	
	/**
	 * Taken from the base class in onCreate and handed to the adapter with every setDataSet call.
	 */
	public  ExpandableListView mExListView;
	private SettingNoticeAdapter adapter;
	private DatabaseManager mCommDb;
	
	/**
	 * Every notice loaded so far, with pages appended in arrival order; group positions index
	 * straight into it, and onScroll reads its last entry for paging data.
	 */
	private ArrayList<SgwVGQ06Entry> mBodyEntry  = new ArrayList<SgwVGQ06Entry>();
	/**
	 * The group that was clicked last.
	 */
	private int position;
	
	/**
	 * Created with the activity, so it is bound to the thread that creates the activity; it goes
	 * into every requestSgw call.
	 */
	private Handler handler = new Handler();
	/**
	 * ContKey of the last page already requested. It stops repeated onScroll calls from asking for
	 * the same page twice, and it is reset to "" when a first page arrives or a follow-up page
	 * request fails on the network.
	 */
	private String beforeContKey    = "";
	/**
	 * Overwritten by each requestVGQ06 call: ContKey "" gives false and any other key gives true,
	 * and onListCompleted and onNetworkFailed branch on it.
	 */
	private boolean isAddedVGQ06RequestData = false; //vgq06 추가 조회인지여부
	
	public void onCreate(Bundle sis) {   
		super.onCreate(sis);   
	
		setContentView(R.layout.setting_notice_layout);
		
		context = this;
		// Database singleton used by onGroupClick to record that a notice was read.
		mCommDb = DatabaseManager.getSingleton(this);
		
		//title   
		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.setting_notice));
		//back button init
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
    	
		//list view init
		adapter = new SettingNoticeAdapter(this);
		Drawable gIndicator = getResources().getDrawable(R.drawable.indicator);
		mExListView = getExpandableListView();
		mExListView.setGroupIndicator(gIndicator);
		mExListView.setOnScrollListener(this);
		mExListView.setOnGroupClickListener(this);
		// Child clicks go to onChildClick, which only hands them to the base class.
		mExListView.setOnChildClickListener(this);
		
		// initial connect  
		requestVGQ06("");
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
     * Builds the dialog for an id the first time showDialog is called with it, and the activity
     * reuses that Dialog afterward; ids other than DIALOG_SESSION_EXPIRED get an untitled dialog
     * with no content.
     */
    protected Dialog onCreateDialog(int id, Bundle args) 
	{
    	Dialog dialog = new Dialog(this);
 		View view = null;
 		switch(id)
 		{
 			case DIALOG_SESSION_EXPIRED:
 			{
 				view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
 				
 				LinearLayout bgLayout   = (LinearLayout)view.findViewById(R.id.custom_dialog_bg_layout);
 				ImageView titleImg      = (ImageView)view.findViewById(R.id.custom_dialog_title_imgview);
 				ImageView titleDivider  = (ImageView)view.findViewById(R.id.custom_title_divider);
 				titleDivider.setVisibility(View.VISIBLE);
 				bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);
 				
 				TextView tv = (TextView)view.findViewById(R.id.custom_dialog_title_textview);
 				tv.setText(getString(R.string.alram));
 				
 				LinearLayout bodyLayout         = (LinearLayout)view.findViewById(R.id.custom_dialog_body_layout);
 				LinearLayout bottom2BtnLayout   = (LinearLayout)view.findViewById(R.id.custom_dialog_bottom_2_btn_layout);
 				bottom2BtnLayout.setVisibility(View.VISIBLE);
 				Button bottomLeftBtn            = (Button)view.findViewById(R.id.custom_dialog_bottom_left_btn);
 				bottomLeftBtn.setText(getString(R.string.finish));
 				bottomLeftBtn.setOnClickListener(new View.OnClickListener() 
 				{
 					@Override
 					public void onClick(View v) 
 					{
 						// Finish ends the app through IntroActivity before closing the dialog.
 						IntroActivity.UsimWalletFinish();
 						dismissDialog(DIALOG_SESSION_EXPIRED);
 					}
 				});
 				Button bottomRightBtn			= (Button)view.findViewById(R.id.custom_dialog_bottom_right_btn);
 				bottomRightBtn.setText(getString(R.string.confirm));
 				bottomRightBtn.setOnClickListener(new View.OnClickListener()
 				{
 					@Override
 					public void onClick(View v) 
 					{
 						// Confirm sends the restart broadcast instead of ending the app.
 						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
 						sendBroadcast(intent);
 						dismissDialog(DIALOG_SESSION_EXPIRED);
 					}
 				});
 				
 				// Returning true for every key consumes all key events, so Back never cancels the
 				// dialog; releasing Back ends the app, like the Finish button.
 				dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
 				{
 		    		@Override
 		    		public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
 		    		{
	 					if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
	 					{
	 						IntroActivity.UsimWalletFinish();
	 						dismissDialog(DIALOG_SESSION_EXPIRED);
	 					}
		    			return true;
		    		}
		    	});
 				
 				titleImg.setBackgroundResource(R.drawable.popup_icon_info);
 				
 				View defaultTextViewLayout = getLayoutInflater().inflate(R.layout.include_popup_default_text,null);
 				TextView defaultTextView  = (TextView)defaultTextViewLayout.findViewById(R.id.include_popup_default_textview);
 				defaultTextView.setText(getString(R.string.session_expired_body));
 				
 				bodyLayout.addView(defaultTextViewLayout);
 				break;
 			}
 		}
 		// These settings apply to whatever dialog was built; the title feature must be requested
 		// before setContentView below, and the transparent window lets the layout's own background
 		// show behind a 0.7 dim.
 		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
 		dialog.setCanceledOnTouchOutside(false);
 		if(view != null)
 		{
 			dialog.setContentView(view);
 		}
 		dialog.getWindow().getAttributes().dimAmount = 0.7f;
 		return dialog;
 	}
    
	/**
     * VGQ06 프로토콜 전송
     */
    private void requestVGQ06(String contKey){
    	// Fills the request_VGQ06 format string with the server URL and contKey, sends it, and
    	// only then records whether this is a follow-up page.
    	String url = getResources().getString(R.string.request_VGQ06);
    	url = String.format(url, RequestHelper.getMembershipServerURL(),contKey);
		RequestHelper.requestSgw("VGQ06", url, this, null, handler);
		if(contKey.equals("")){
			isAddedVGQ06RequestData = false;
		}else{
			isAddedVGQ06RequestData = true;
		}
		
    }
    
    /**
     * VGQ07 프로토콜 전송
     */
    private void requestVGQ07(String noticeId){
    	// Asks for one notice's details; onListCompleted copies the returned Description into the
    	// matching entry of mBodyEntry.
    	String url = getResources().getString(R.string.request_VGQ07);
    	url = String.format(url, RequestHelper.getMembershipServerURL(), noticeId);
		RequestHelper.requestSgw("VGQ07", url, this, null, handler);
    }
    
	/**
	 * Listener
	 */
	
	// OnCancelListener   
	public void onCancel(DialogInterface dialog) { 
		// Cancels whatever request RequestHelper has pending.
		RequestHelper.cancel();
    }
    
	@Override
	public void onClick(View v) 
	{
		if(v == backButton){
			finish(); // close current activity
		}
	}
    
	// IContentListListener     
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		
		// The worker type tells which request the reply belongs to; replies from any other worker
		// are ignored.
		if(worker instanceof SgwVGQ06Worker){ // VGQ06 전문 리스너
			ArrayList<SgwVGQ06Entry> headerEntry = ((SgwVGQ06Worker) worker).getShowingAds();
			ArrayList<SgwVGQ06Entry> bodyEntry = ((SgwVGQ06Worker) worker).getBodyInfo();
			
			// The first header entry carries the result Code and Message, so it must exist; only
			// Code "200" changes the list.
			if(headerEntry.get(0).getValue("Code").equals("200")){
				if(isAddedVGQ06RequestData==true){ //조회 공지를 list 에 추가 
					// Follow-up page: new notices go after the ones already shown, and the adapter
					// that is already attached is just refreshed.
					mBodyEntry.addAll(bodyEntry);
					adapter.setDataSet(mBodyEntry, mExListView);
					adapter.notifyDataSetChanged();
				}else{
					// First page: old notices are dropped and beforeContKey is cleared so paging
					// starts over, and setListAdapter attaches the adapter to the list.
					mBodyEntry.clear();
					beforeContKey    = "";
					
					mBodyEntry.addAll(bodyEntry);
					adapter.setDataSet(mBodyEntry, mExListView);
					adapter.notifyDataSetChanged();
					setListAdapter(adapter);
				}
			}else //disconnect
			{
				// Any other code shows the server's Message followed by the code in brackets, e.g.
				// "text [401]", and leaves the list unchanged.
				Utility.showToast(SettingNoticeActivity.this, headerEntry.get(0).getValue("Message")+ " ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);	
			}
			
		}else if(worker instanceof SgwVGQ07Worker){ // VGQ07 전문 리스너
			ArrayList<SgwVGQ07Entry> headerEntry = ((SgwVGQ07Worker) worker).getShowingAds();
			ArrayList<SgwVGQ07Entry> bodyEntry = ((SgwVGQ07Worker) worker).getBodyInfo();
			
			if(headerEntry.get(0).getValue("Code").equals("200")){
				// Only the Description of the notice whose NoticeId the reply carries changes, taken
				// from the first body entry of the reply.
				for (SgwVGQ06Entry entry : mBodyEntry) {
					if (bodyEntry.get(0).getValue("NoticeId").equals(entry.getValue("NoticeId"))) {
						entry.setValue("Description", bodyEntry.get(0).getValue("Description"));
					}
				}
				// The same list is passed again so the adapter shows the new Description under the
				// opened notice.
				adapter.setDataSet(mBodyEntry, mExListView);
				adapter.notifyDataSetChanged();
			}else //disconnect
			{
				Utility.showToast(SettingNoticeActivity.this, headerEntry.get(0).getValue("Message")+ " ["+headerEntry.get(0).getValue("Code")+"]", Toast.LENGTH_SHORT);	
			}
		}
    }

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		Utility.showToast(context,getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		return;
		
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		
		Utility.showToast(context, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
		// Only a failed follow-up page clears beforeContKey, so the next onScroll near the end can
		// send that ContKey again; a failed first page or VGQ07 request is only reported.
		if(worker instanceof SgwVGQ06Worker && isAddedVGQ06RequestData){
			beforeContKey = "";
		}
		return;
	}
	
	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest contentListRequest) {
		// Only logged; the list stays as it was and no toast is shown.
		Log.d("CHECKS", "SettingNoticeActivity onListFailed");
		
	}

	// ExpandableListView
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The visible count is added and then subtracted again, so lastItem equals
		// firstVisibleItem.
		int lastItem = (firstVisibleItem + visibleItemCount) - visibleItemCount;
		
		// Fires once the first visible row reaches the last screenful, e.g. with 20 rows and 8
		// visible, from first row 12 on; a total of 0 never fires.
		if(lastItem >= totalItemCount - visibleItemCount && totalItemCount != 0)
		{
			if(mBodyEntry == null 	|| mBodyEntry.size() <= 0) 
			{ 
				return; 
			}
			// Paging data sits on the last loaded entry: ContYn tells whether more exist and
			// ContKey names the next page.
			String contKey = mBodyEntry.get(mBodyEntry.size() - 1).getValue("ContKey");
			if (mBodyEntry.get(mBodyEntry.size() - 1).getValue("ContYn").equals("Y") && !contKey.equals(beforeContKey)){ // ContYn여부확인요청
				
				requestVGQ06(contKey);
				// Stored right after sending, so the onScroll calls that follow during the same
				// scroll see the same key and send nothing.
				beforeContKey = contKey;
			}
			
		}
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {}

	/**
	 * Handles a tap on a notice header: it asks for the detail if Description is still empty and
	 * marks notices of Type "10" as read. It then hands the click to the base class's
	 * onChildClick, with groupPosition as both position arguments.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		
		// Stored as the group clicked last.
		position = groupPosition;
		
		// 상세 내용이 없으면 VGQ07 로 조회
		if (mBodyEntry.get(groupPosition).getValue("Description").equals("")){
			requestVGQ07(mBodyEntry.get(groupPosition).getValue("NoticeId"));
		}
		
		// Only Type "10" sets the read flag; the database singleton is fetched again if the field
		// is null.
		if(mBodyEntry.get(groupPosition).getValue("Type").equals("10")){
			if(mCommDb == null){
	       		mCommDb = DatabaseManager.getSingleton(this);
			}
			mCommDb.setNoticeRead("Y");
		}
	
        return super.onChildClick(parent, v, groupPosition, groupPosition, id);
	}

	// diplay content
  	@Override
  	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

  		// Passes child clicks to the base class unchanged.
  		return super.onChildClick(parent, v, groupPosition, childPosition, id);  
  	}

  	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest contentListRequest) {
		// Reports a blocked network by toast; no list or paging state changes.
		Utility.showToast(context, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
		return;
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, 
			ContentListRequest contentListRequest) 
	{
		// Opens the dialog built in onCreateDialog, which lets the user either end the app or
		// broadcast a restart.
		showDialog(DIALOG_SESSION_EXPIRED);
	}

}
