/*
 * Shows a paged, expandable list of FAQ entries fetched from the membership server. onCreate sets
 * up the title bar and list listeners, then asks for the first page with an empty continuation
 * key. Replies arrive through the IContentListListener callbacks: VGQ09 replies fill or extend
 * bodyVGQ09Entry, which the adapter displays. Scrolling to the end asks for the next page using
 * the last entry's ContKey, and beforeContKey stops the same page from being requested twice.
 * Clicking a group with an empty Description sends a VGQ10 request, and its reply writes the
 * answer into that entry. A session-expired callback opens a dialog that offers to finish or
 * restart.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.priralio.usimsvcm.model.SgwVGQ09Worker;
import com.priralio.usimsvcm.model.SgwVGQ10Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ09Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ10Entry;
import com.priralio.usimsvcm.ui.adapter.SettingFAQAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.SmartwalletExpandableListActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingFAQActivity extends SmartwalletExpandableListActivity
		implements ExpandableListView.OnGroupClickListener, AbsListView.OnScrollListener,
		DialogInterface.OnCancelListener, AdapterView.OnItemClickListener, View.OnClickListener,
		IContentListListener {
	
	/**
	 * Dialog id that onSessionExpired passes to showDialog, that onCreateDialog matches, and that
	 * the dialog's buttons pass to dismissDialog.
	 */
	private final int DIALOG_SESSION_EXPIRED = 0;
	
	private TextView 					titleTextview;
	private LinearLayout 				backButton;
	
   	private SettingFAQAdapter			adapter;
   	
	/**
	 * Taken from the base list activity in onCreate and handed to the adapter with every data-set
	 * update.
	 */
	public ExpandableListView			mExListView;
	
	/**
	 * Backing list for the adapter, in display order. Group positions index straight into it, and
	 * VGQ10 replies change its entries in place.
	 */
	private ArrayList<SgwVGQ09Entry> 	bodyVGQ09Entry;
	
	private DatabaseManager				mCommDb;
	
	/**
	 * Created when the activity is constructed, so it is tied to that thread's looper. It is
	 * passed with every request.
	 */
	private Handler handler = new Handler();
	
	/**
	 * ContKey of the last next-page request that was sent. onScroll skips a request when the last
	 * entry's key equals it. It is reset to "" on a fresh first page and on every VGQ09 failure,
	 * so the same page can be requested again.
	 */
	private String beforeContKey = "";
	
	/**
	 * Set by requestVGQ09 and read by onListCompleted to choose between appending to the list and
	 * replacing it.
	 */
	private boolean	isAddedVGQ09RequestData = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				
		setContentView(R.layout.setting_faq_layout);
		
		/* Title */
		titleTextview = (TextView) findViewById(R.id.sub_title_name);
		titleTextview.setText(getString(R.string.menu_faq));
		
		backButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
		backButton.setOnClickListener(this);
		
		bodyVGQ09Entry = new ArrayList<SgwVGQ09Entry>();
		
		adapter = new SettingFAQAdapter(this);

		Drawable gIndicator = getResources().getDrawable(R.drawable.indicator);
		// Child clicks are routed to this activity's onChildClick, and group clicks to
		// onGroupClick.
		mExListView = getExpandableListView();
		mExListView.setGroupIndicator(gIndicator);
		mExListView.setOnGroupClickListener(this);
		mExListView.setOnChildClickListener(this);
		mExListView.setOnScrollListener(this);
		
		// The empty key asks for the first page. Its reply replaces the list and installs the
		// adapter.
		requestVGQ09("");				
		
    }
	
	private void requestVGQ09(String contKey) {

		String url = getResources().getString(R.string.request_VGQ09);
		// The string resource is a format that takes the server URL and then the continuation key.
		url = String.format(url, 
								RequestHelper.getMembershipServerURL(),
								contKey);
		// No header properties are sent: paging state stays in this activity's fields, not in the
		// request.
		RequestHelper.requestSgw(    "VGQ09",    // Transaction Id
		                                 url,    // URL
		                                 this,    // Listener
		                                 null,
		                                 handler);	
		
		// An empty continuation key starts a fresh list; otherwise results are appended
		if(contKey.equals("")){
			isAddedVGQ09RequestData = false;
		} else {
			isAddedVGQ09RequestData = true;
		}
	}
	
	/**
	 * Asks for the answer text of one FAQ entry, identified by its NoticeId. The group position
	 * travels with the request as a header property.
	 */
	private void requestVGQ10(String noticeId, int position) {

		String url = getResources().getString(R.string.request_VGQ10);
		url = String.format(url, 
								RequestHelper.getMembershipServerURL(),
								noticeId);
		// The position lets the VGQ10 reply write its answer into the group that asked for it.
		HashMap<String, String> headerProperty = new HashMap<String, String>();
		// Stored as a string; onListCompleted parses it back with Integer.parseInt.
		headerProperty.put("position", String.valueOf(position));
		RequestHelper.requestSgw(    "VGQ10",    // Transaction Id
		                                 url,    // URL
		                                 this,    // Listener
		                                 headerProperty,
		                                 handler);
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
    }

	@Override
    protected void onResume()
    {
        super.onResume();
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Builds the custom session-expired dialog. For any other id, it returns a plain Dialog with
	 * only the window settings below.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = new Dialog(this);
		View dialogView = null;
		
		switch (id) {
			case DIALOG_SESSION_EXPIRED:
				/* Dialog Settings*/
				dialogView = getLayoutInflater().inflate(
						R.layout.custom_dialog, null);			
				
				LinearLayout bgLayout = (LinearLayout) dialogView.findViewById(R.id.custom_dialog_bg_layout);
				ImageView titleImg = (ImageView) dialogView.findViewById(R.id.custom_dialog_title_imgview);		
				
				/* Dialog Title */
				ImageView dividerImageView = (ImageView) dialogView.findViewById(R.id.custom_title_divider);
				dividerImageView.setVisibility(View.VISIBLE);
				
				bgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);
				
				TextView tv = (TextView) dialogView.findViewById(R.id.custom_dialog_title_textview);
				tv.setText(getString(R.string.alram));
				
				LinearLayout bodyLayout = (LinearLayout)dialogView.findViewById(R.id.custom_dialog_body_layout);
				
				// Bottom Button Setting
				LinearLayout bottomLayout = (LinearLayout) dialogView.findViewById(R.id.custom_dialog_bottom_2_btn_layout);
				bottomLayout.setVisibility(View.VISIBLE);
				
				// Bottom Left Button
				Button bottomLeftBtn = (Button) dialogView.findViewById(R.id.custom_dialog_bottom_left_btn);
				bottomLeftBtn.setText(getString(R.string.finish));
				bottomLeftBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						IntroActivity.UsimWalletFinish();
						// The Finish button calls IntroActivity.UsimWalletFinish before closing
						// the dialog.
						SettingFAQActivity.this.dismissDialog(DIALOG_SESSION_EXPIRED);
					}
				});
				
				Button bottomRightBtn = (Button) dialogView.findViewById(R.id.custom_dialog_bottom_right_btn);
				bottomRightBtn.setText(getString(R.string.confirm));
				bottomRightBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The Confirm button sends the app's restart broadcast instead of
						// finishing.
						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
						sendBroadcast(intent);
						SettingFAQActivity.this.dismissDialog(DIALOG_SESSION_EXPIRED);
					}
				});
				
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						// Acts on the Back key's release only, so one press fires once. Returning
						// true for every key consumes all key events. With outside touches
						// disabled, the dialog closes only through its buttons or Back.
						if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
							IntroActivity.UsimWalletFinish();
							SettingFAQActivity.this.dismissDialog(DIALOG_SESSION_EXPIRED);			
						}
						return true;
					}
				});
				
				titleImg.setBackgroundResource(R.drawable.popup_icon_info);				
				
				View layoutInfoView = getLayoutInflater().inflate(R.layout.include_popup_default_text, null);
				TextView defaultTextView = (TextView)layoutInfoView.findViewById(R.id.include_popup_default_textview);
				defaultTextView.setText(getString(R.string.session_expired_body));
				bodyLayout.addView(layoutInfoView);
								
				break;
		}		
		// Android requires requestWindowFeature before content is set, so this must stay ahead of
		// setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// A colour of 0 is fully transparent, so only the custom layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		if(dialogView != null) {
			dialog.setContentView(dialogView);
		}		
		WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
		lpWindow.dimAmount = 0.7f;
		
		return dialog;
	}
	
	public void onClick(View v)
	{	
		if (v == backButton) {

			finish();
		}
	}

	/**
	 * Dispatches on the worker type. Each reply's first header entry carries Code and Message, and
	 * "200" means success; the header list must hold at least one entry.
	 */
	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest request) {
		
	   	if(worker instanceof SgwVGQ09Worker) {
	   		
	    	ArrayList<SgwVGQ09Entry> headerEntry = ((SgwVGQ09Worker)worker).getShowingAds();
	    	ArrayList<SgwVGQ09Entry> bodyEntry = ((SgwVGQ09Worker)worker).getBodyInfo();
	    	
    	   if(headerEntry.get(0).getValue("Code").equals("200")) {	    		
    			
				// Append path: the adapter is already installed, so refreshing it is enough.
				if(isAddedVGQ09RequestData){
					
					bodyVGQ09Entry.addAll(bodyEntry);
					adapter.setDataSet(bodyVGQ09Entry, mExListView);
					adapter.notifyDataSetChanged();
					
				} else {
					// Fresh-load path: the old entries and paging key are dropped, and the adapter
					// is attached to the list.
					bodyVGQ09Entry.clear();
					beforeContKey = "";
					
					bodyVGQ09Entry.addAll(bodyEntry);
					adapter.setDataSet(bodyVGQ09Entry, mExListView);
					adapter.notifyDataSetChanged();
					
					setListAdapter(adapter);
				}
    	   } else {
    		   // Shows the server's message with its code appended, for example "Message [500]".
    		   Utility.showToast(SettingFAQActivity.this, headerEntry.get(0).getValue("Message")
    				   		+ " [" + headerEntry.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
    	   }
	   	   
	   	} else if(worker instanceof SgwVGQ10Worker) {
	   		
	    	ArrayList<SgwVGQ10Entry> headerEntry = ((SgwVGQ10Worker)worker).getShowingAds();
	    	ArrayList<SgwVGQ10Entry> bodyEntry = ((SgwVGQ10Worker)worker).getBodyInfo();
	    	
    	   if(headerEntry.get(0).getValue("Code").equals("200")) {
    			
    			// The answer goes to the group whose click sent this request.
    			// It assumes the body holds at least one entry.
    			int position = Integer.parseInt((String) request.getHeaderProperty().get("position"));
    			// Once Description is non-empty, later clicks on this group no longer send VGQ10.
    			bodyVGQ09Entry.get(position).setValue("Description", bodyEntry.get(0).getValue("Description"));			           	   
           	   	adapter.setDataSet(bodyVGQ09Entry, mExListView);
           	   	adapter.notifyDataSetChanged();    			
           	   
    	   } else {
    		   Utility.showToast(SettingFAQActivity.this, headerEntry.get(0).getValue("Message")
   				   		+ " [" + headerEntry.get(0).getValue("Code") + "]", Toast.LENGTH_SHORT);
    	   }
	   	   
	   	}	
	}

	/**
	 * Every failure callback clears beforeContKey for VGQ09 only. The next time the list reaches
	 * its end, the same ContKey can be requested again.
	 */
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest request) {
		if (worker instanceof SgwVGQ09Worker) beforeContKey = "";
		
		Utility.showToast(SettingFAQActivity.this, getResources()
				.getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	public void onCancel(DialogInterface dialog) {
		
	}
	
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		if (worker instanceof SgwVGQ09Worker) beforeContKey = "";
		
		Utility.showToast(SettingFAQActivity.this, getResources()
				.getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		// Unlike the other failure callbacks, this one only logs and shows no toast.
		if (worker instanceof SgwVGQ09Worker) beforeContKey = "";
		Log.d("CHECKS", "SettingFAQActivity onListFailed");
	}

	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
		if (worker instanceof SgwVGQ09Worker) beforeContKey = "";
		
		Utility.showToast(SettingFAQActivity.this, getResources()
				.getString(R.string.mobile_wireless_message), Toast.LENGTH_SHORT);
		
	}
	
	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
		// Managed dialogs are created by onCreateDialog on first use and reused after that.
		showDialog(DIALOG_SESSION_EXPIRED);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// For example, 20 items with 8 visible gives endPoint 12, so a first visible index of 12
		// or more counts as the end. Rows are flattened list positions, so expanded children count
		// too. If the list fits on screen, endPoint is 0 or less and every scroll callback
		// qualifies.
		int endPoint = totalItemCount - visibleItemCount;

		// Load the next page once the end of the list is reached
		if (firstVisibleItem >= endPoint) {

			// The totalItemCount check skips the callback fired before any data is shown.
			if (totalItemCount != 0 && bodyVGQ09Entry != null && bodyVGQ09Entry.size() > 0) {
				
				String contKey = bodyVGQ09Entry.get(bodyVGQ09Entry.size() - 1).getValue("ContKey");
				
				// ContYn "Y" on the last entry means the server has more pages. The key check
				// stops repeat callbacks from resending a request that is already pending.
				if((bodyVGQ09Entry.get(bodyVGQ09Entry.size() - 1).getValue("ContYn")).equals("Y") 
						&& !contKey.equals(beforeContKey)) {
					
					requestVGQ09(bodyVGQ09Entry.get(bodyVGQ09Entry.size() - 1).getValue("ContKey"));
			
					// Recorded right after sending, before the reply arrives.
					beforeContKey = contKey;
				}	
			}
						
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	/**
	 * A false return lets the list expand or collapse the group itself. The value here comes from
	 * the base class's onChildClick.
	 */
	public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
		
		// Fetch the answer text on first expansion
		if(bodyVGQ09Entry.get(groupPosition).getValue("Description").equals("")){
			requestVGQ10(bodyVGQ09Entry.get(groupPosition).getValue("NoticeId"), groupPosition);
		} 
			
		return super.onChildClick(parent, v, groupPosition, groupPosition, id);
	
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		// Defers to the base list activity's child-click handling.
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}
}
