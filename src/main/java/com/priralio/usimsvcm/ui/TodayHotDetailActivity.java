/*
 * Shows one event's detail page from the membership server in a WebView and turns calls from that
 * page's JavaScript into native screens, dialogs and outside links. onCreate reads the event id
 * and title from the launching intent, and each onResume builds the page URL and loads it with the
 * shared HTTP headers, with a JavaScript bridge registered under the name "android". Bridge
 * methods run off the main thread, so each one posts its work to a Handler. That work either opens
 * membership, coupon or stamp detail screens after a local database lookup, or shows one of two
 * managed dialogs. Dialog contents are filled in onPrepareDialog, and the apply dialog passes its
 * chosen content to its button through two fields set just before it appears.
 */
package com.priralio.usimsvcm.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class TodayHotDetailActivity extends SmartwalletActivity implements View.OnClickListener
{
		/**
		 * Ids passed to showDialog and dismissDialog, and checked in onCreateDialog and
		 * onPrepareDialog. Both dialog callbacks branch on these two values, so they must stay
		 * distinct.
		 */
		private final int DIALOG_EVENT_WINNER                      = 0;
		private final int DIALOG_APPLY_NOTI                        = 1;
	    /**
	     * Singleton database used by the three move methods to find locally stored membership,
	     * coupon and stamp rows before opening their detail screens.
	     */
	    private DatabaseManager mCommDb                            = null;
	    private String mEventId                                    = null;
	    /**
	     * Id and type of the content offered by the apply dialog. setApplyInfo writes them in
	     * onPrepareDialog, and the dialog's apply button reads them later, because that button's
	     * listener is created only once.
	     */
	    private String mApplyContentId                             = null;
	    private String mApplyContentType                           = null;
	    private LinearLayout mBackButton                           = null;
	    private TextView mTitleTextView                            = null;
	    private WebView mWebView                                   = null;
	    /**
	     * Web view inside the winner dialog. It stays null until that dialog is first prepared,
	     * and onPageFinished checks it for null.
	     */
	    private WebView mDialogWinnerWebView                       = null;
	    /**
	     * Created when the activity is constructed, so it posts to the main thread. The bridge
	     * methods rely on it to touch views and start activities.
	     */
	    private Handler mHandler                                   = new Handler();

	    @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.todayhot_detail_layout);
	        mCommDb = DatabaseManager.getSingleton(this);
	        

	        Intent intent = getIntent();
	        // Both extras may be absent. mEventId then stays null, and String.format writes it
	        // into the page URL as "null".
	        mEventId = intent.getStringExtra("eventId");
	        String title = intent.getStringExtra("eventName");
	        
	        mBackButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
	        mTitleTextView = (TextView)findViewById(R.id.sub_title_name);
	        mWebView = (WebView)findViewById(R.id.main_todayhot_webview);
	        
	        mTitleTextView.setText(title);
	        mBackButton.setOnClickListener(this);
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
	         // Loading on every resume, rather than only in onCreate, means the page is fetched
	         // again each time the user comes back from a detail screen.
	         loadTodayHotDetail();
	    }

	    @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	    }
	    

	    /**
	     * Opens the membership detail screen for instanceId. It always passes the id and both
	     * event values. The extra fields come only from the first database row, and only when a
	     * row exists, so an unknown id still opens the screen with just the ids. Empty strings for
	     * eventId and eventPath are used when the call does not come from an event.
	     */
	    private void moveMembership(String instanceId, String eventId, String eventPath)
	    {
	        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(RequestTypeDb.readMembership, instanceId);
	        

	        Intent intent = new Intent(this, MembershipDetailActivity.class);
	        intent.putExtra("membershipId", instanceId);
	        intent.putExtra("eventId", eventId);
	        intent.putExtra("eventPath", eventPath);
	        if( result != null && result.size() > 0 )
	        {
	            intent.putExtra("membershipName", result.get(0).get("ItemName"));
	            intent.putExtra("owner", "10");
	            intent.putExtra("RegisterYn", result.get(0).get("RegisterYn"));
	            intent.putExtra("thumbnailUrl", result.get(0).get("ThumbnailUrl"));
	            intent.putExtra("nfctype", result.get(0).get("NfcType"));
	            intent.putExtra("viewtype", result.get(0).get("ViewType"));
	            intent.putExtra("directType", result.get(0).get("DirectMembershipType"));
	        }
	        startActivity(intent);
	    }
	    
	    private void moveCoupon(String cardId, String instanceId, String eventId, String eventPath)
	    {
	        // The query takes the card id followed by the instance id in one list, so the order of
	        // these two adds matters to readCoupon.
	        ArrayList<String> data = new ArrayList<String>();
	        data.add(cardId);
	        data.add(instanceId);
	        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(RequestTypeDb.readCoupon, data);
	        
	        Intent intent = new Intent(this, CouponDetailActivity.class);
	        intent.putExtra("couponId", cardId);
	        intent.putExtra("eventId", eventId);
	        intent.putExtra("eventPath", eventPath);
	        // couponKey is added only when a local row is found. With no row, the detail screen
	        // receives only couponId and the two event values.
	        if( result != null && result.size() > 0 )
	        {
	        	intent.putExtra("couponKey", instanceId);
	            intent.putExtra("couponName", result.get(0).get("CouponName"));
	            intent.putExtra("nfctype", result.get(0).get("NfcType"));
	            intent.putExtra("owner", "10");
	        }
	        startActivity(intent);
	    }
	    
	    private void moveStamp(String stampId, String eventId, String eventPath)
	    {
	        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(RequestTypeDb.readStamp, stampId);
	    	
	        Intent intent = new Intent(this, StampDetailActivity.class);
	        intent.putExtra("stampId", stampId);
	        intent.putExtra("eventId", eventId);
	        intent.putExtra("eventPath", eventPath);
	        // Only "owner" depends on the lookup. The stamp screen gets the stamp id and event
	        // values either way.
	        if( result != null && result.size() > 0 )
	        {
	            intent.putExtra("owner", "10");
	        }
	        startActivity(intent);
	    }
	    
	    
		
	    private void loadTodayHotDetail()
		{
			// The string resource is a format pattern. The first %s slot takes the server base URL
			// and the second takes the event id.
			String url = getString(R.string.mobileWeb_event_today_hot_detail_page);
	        url = String.format(url, 
	        		RequestHelper.getMembershipServerURL(),
	        		mEventId
	        	);
	        WebSettings setting = mWebView.getSettings();
	    	setting.setJavaScriptEnabled(true);
	    	mWebView.loadUrl(url, Utility.getHttpHeader());
	    	mWebView.setWebViewClient(new ViewPagerWebViewClient());
	    	// Methods of this object that carry @JavascriptInterface can be called from page
	    	// scripts as window.android.Name(...). On Android, bridge calls arrive on a WebView
	    	// background thread, not the UI thread.
	    	mWebView.addJavascriptInterface(new JavaScriptExtention(), "android");
		}
	    
	    /**
	     * Each overload pair exists so the page can call a method with or without event id and
	     * path. The shorter form forwards empty strings.
	     */
	    final class JavaScriptExtention
	    {
	    	@JavascriptInterface
	        public void EventDownloadMembership(final String cardId)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadMembership cardId : "+cardId);
						moveMembership(cardId, "", "");
					}
	        		
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventDownloadMembership(final String cardId, final String eventId, final String eventPath)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadMembership cardId : "+cardId+", eventId : "+eventId+", eventPath : "+eventPath);
						moveMembership(cardId, eventId, eventPath);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventDownloadCoupon(final String cardId, final String instanceId)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadCoupon couponId : "+cardId);
						moveCoupon(cardId, instanceId, "", "");
					}    		
	        	});
	        }
	    	@JavascriptInterface
	        public void EventDownloadCoupon(final String cardId, final String instanceId, final String eventId, final String eventPath)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadCoupon couponId : "+cardId+", eventId : "+eventId+", eventPath : "+eventPath);
						moveCoupon(cardId, instanceId, eventId, eventPath);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventDownloadStamp(final String stampId)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadStamp stampId : "+stampId);
						moveStamp(stampId, "", "");
					}
	        	});
	        }
	    	@JavascriptInterface
	        public void EventDownloadStamp(final String stampId, final String eventId, final String eventPath)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventDownloadStamp stampId : "+stampId+", eventId : "+eventId+", eventPath : "+eventPath);
						moveStamp(stampId, eventId, eventPath);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventPay()
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventPay");
						// Broadcasts the pay action for any registered receiver and then closes
						// this screen. The broadcast is sent first, so it goes out before finish()
						// runs.
						Intent intent = new Intent("com.priralio.usimsvcm.ACTION_EVENT_PAY");
		            	sendBroadcast(intent);
						finish();
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventEnter(final String resultYn, final String resultMsg, 
	        		final String eventId, final String eventName, 
	        		final String enterContentType, final String enterContentId, final String enterContentName)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventEnter EventId : "+eventId
								+", ResultYn : "+resultYn
								+", ResultMsg : "+resultMsg
								+", EventName : "+eventName
								+", EventContentType : "+enterContentType
								+", EnterContentId : "+enterContentId
								+", EnterContentName : "+enterContentName
								);
						// A result flag of "Y" or "N" means the server already decided the entry,
						// and only its message is shown as a toast. Any other flag, including
						// null, falls through to the apply-notice path.
						if( resultYn != null && (resultYn.equals("Y") || resultYn.equals("N")) )
						{
							Utility.showToast(TodayHotDetailActivity.this, resultMsg, Toast.LENGTH_SHORT);
						}
						else
						{
							// Only types "10", "20" and "30" pick a notice string. Any other
							// non-empty type leaves message empty, so no dialog is shown.
							if( enterContentType != null && !enterContentType.equals("") )
							{
								String message = "";
								if( enterContentType.equals("10") )
								{
									message = getString( R.string.todayhot_membership_apply_noti );
								}
								else if( enterContentType.equals("20") )
								{
									message = getString( R.string.todayhot_coupon_apply_noti );
								}
								else if( enterContentType.equals("30") )
								{
									message = getString( R.string.todayhot_stamp_apply_noti );
								}
								
								if( !message.equals("") )
								{
									// The chosen notice is a format pattern that takes the content
									// name. For example, type "20" with name "Free Drink" puts
									// "Free Drink" into the coupon notice, and the dialog's apply
									// button will later call moveCoupon with the entered content
									// id.
									message = String.format(message, enterContentName);
									Bundle bundle = new Bundle();
									bundle.putString("title", eventName);
									bundle.putString("content", message);
									bundle.putString("applyId", enterContentId);
									bundle.putString("contentType", enterContentType);
									// The bundle carries the title, text, id and type to
									// onPrepareDialog. The dialog itself is built only once, by
									// onCreateDialog.
									showDialog(DIALOG_APPLY_NOTI, bundle);
								}
							}
						}
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventWinnerCheck(final String eventId, final String eventTitle)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventWinnerCheck eventId : "+eventId);
						Bundle bundle = new Bundle();
						bundle.putString("eventId", eventId);
						bundle.putString("title", eventTitle);
						// onPrepareDialog uses the event id in this bundle to build the winner
						// page URL each time the dialog opens.
						showDialog(DIALOG_EVENT_WINNER, bundle);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventRelationMembership(final String cardId)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventRelationMembership RelatedCardId : "+cardId);
						moveMembership(cardId, "", "");
					}
	        	});
	        }
	    	@JavascriptInterface
	        public void EventRelationMembership(final String cardId, final String eventId, final String eventPath)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventRelationMembership RelatedCardId : "+cardId+", eventId : "+eventId+", eventPath : "+eventPath);
						moveMembership(cardId, eventId, eventPath);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventRelationCoupon(final String cardId)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventRelationCoupon RelatedStoreId : "+cardId);
						Intent intent = new Intent(TodayHotDetailActivity.this, TodayHotDetailRelationActivity.class);
						intent.putExtra("storeId", cardId);
						startActivity(intent);
					}
	        	});
	        }
	    	@JavascriptInterface
	        public void EventRelationCoupon(final String cardId, final String eventId, final String eventPath)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventRelationCoupon RelatedStoreId : "+cardId+", eventId : "+eventId+", eventPath : "+eventPath);
						Intent intent = new Intent(TodayHotDetailActivity.this, TodayHotDetailRelationActivity.class);
						intent.putExtra("storeId", cardId);
						intent.putExtra("eventId", eventId);
						intent.putExtra("eventPath", eventPath);
						startActivity(intent);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void GotoJoin()
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "GotoJoin");
						Intent intent = new Intent(TodayHotDetailActivity.this, SmartwalletProvisionActivity.class);
						startActivity(intent);
					}
	        	});
	        }
	    	
	    	@JavascriptInterface
	        public void EventSiteView(final String siteUrl, final String packageName, final String marketType, final String marketDetail)
	        {
	        	mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "EventSiteView siteUrl : "+marketDetail);
						// The branches run in priority order. A non-empty siteUrl always wins.
						// Next, an installed package is launched directly. After that, marketType
						// selects a store link: "10" opens a market details URI built from the
						// package name, "20" hands marketDetail to Utility.appstoreLink, and "30"
						// opens marketDetail as a URI. Any other type does nothing.
						try
						{
						if( siteUrl != null && !siteUrl.equals("") )
						{
							Uri uri = Uri.parse(siteUrl);
							if( uri != null )
							{
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						}
						else if( Utility.isInstalledApplication(TodayHotDetailActivity.this, packageName) )
						{
							// getLaunchIntentForPackage can return null for a package with no
							// launcher activity. Only ActivityNotFoundException is caught below.
							Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
							startActivity(intent);
						}
						else if( marketType.equals("10") )
						{
							Intent intent = new Intent(Intent.ACTION_VIEW);
							String detailUrl = String.format("market://details?id=%s", packageName);
							intent.setData(Uri.parse(detailUrl));
							startActivity(intent);
						}
						else if( marketType.equals("20") )
						{
							Utility.appstoreLink(TodayHotDetailActivity.this, marketDetail, 3, Utility.marketVersionCheck(TodayHotDetailActivity.this));
						}
						else if( marketType.equals("30") )
						{
							Uri uri = Uri.parse(marketDetail);
							if( uri != null )
							{
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						}
						}
						catch( ActivityNotFoundException e )
						{
							Log.d("CHECKS", "no activity for site view : "+siteUrl);
						}
					}
	        	});
	        }
	        
	        @JavascriptInterface
	        public void Close()
	        {
	            mHandler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("CHECKS", "Close()");
					}
	        	});
	        }
	    }
	    
	    @Override
	    public void onClick(View view)
	    {
	        // This activity registers itself as click listener only for the back button, so only
	        // that view is checked here.
	        if(view == mBackButton)
	        {
	            finish();
	        }
	    }
	    
	    /**
	     * Used for both the main page and the winner dialog's page, so the callbacks below fire
	     * for loads in either web view.
	     */
	    private class ViewPagerWebViewClient extends WebViewClient
	    {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url)
	        {
	        	// Links that stay on the membership server host are loaded in this web view again,
	        	// with the shared headers. All other links go to an outside app through
	        	// ACTION_VIEW.
	        	if( isMembershipServerUrl(url) )
	        	{
	        		view.loadUrl(url, Utility.getHttpHeader());
	        	}
	        	else
	        	{
	        		try
	        		{
	        			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        			startActivity(intent);
	        		}
	        		catch( ActivityNotFoundException e )
	        		{
	        			Log.d("CHECKS", "no activity for url : "+url);
	        		}
	        	}
	        	// Returning true for every URL stops the web view from loading anything itself.
	        	// Each navigation therefore goes through the branch above.
	        	return true;
	        }
	        
	        /**
	         * Compares only the hosts, ignoring case, so the scheme, port and path do not matter.
	         * For example, a link whose host differs from the server's host only in letter case
	         * counts as a match. A null url, or a URL or server value with no parsable host, gives
	         * false.
	         */
	        private boolean isMembershipServerUrl(String url)
	        {
	        	if( url == null )
	        	{
	        		return false;
	        	}
	        	String host = Uri.parse(url).getHost();
	        	// String.valueOf turns a null server URL into the text "null". That parses with no
	        	// host, so the method then returns false.
	        	String serverHost = Uri.parse(String.valueOf(RequestHelper.getMembershipServerURL())).getHost();
	        	return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
	        }
	        
	        public void onPageStarted(WebView view, String url, Bitmap favicon)
	        {
	        }
	        
	        public void onPageFinished(WebView view, String url)
	        {
	        	// the winner dialog's web view stays hidden until a page has finished loading
	        	if( mDialogWinnerWebView != null )
	        	{
	        		// Since this client is shared, a finished load in the main web view also sets
	        		// this visible whenever the winner dialog's web view already exists.
	        		mDialogWinnerWebView.setVisibility(View.VISIBLE);
	        	}
	        }
	        
	        public void onReceivedError(WebView view, int errorCode, String description,
	                String failingUrl)
	        {
	        }
	        
	        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	        {
	        	// Cancelling stops any page whose certificate check fails. The web view shows
	        	// nothing for that load, and no callback is made to the page.
	        	handler.cancel();
	        }
	    }
	    
	    /**
	     * Managed dialogs call this every time showDialog runs, after onCreateDialog has built the
	     * dialog once. Per-call data from the bundle is therefore applied here, not in
	     * onCreateDialog.
	     */
	    @Override
		protected void onPrepareDialog(int id, Dialog dialog, Bundle args)
		{
			if( id == DIALOG_EVENT_WINNER )
			{
				if( args != null )
				{
					TextView title = (TextView)dialog.findViewById(R.id.dialog_event_title);
					title.setText( args.getString("title") );
					
					mDialogWinnerWebView = (WebView)dialog.findViewById(R.id.dialog_event_webview);
					// Hidden on each open so the previous event's page is not shown while the new
					// one loads. onPageFinished makes it visible again.
					mDialogWinnerWebView.setVisibility(View.GONE);
			        WebSettings setting = mDialogWinnerWebView.getSettings();
			        setting.setJavaScriptEnabled(true);
			        mDialogWinnerWebView.setWebViewClient(new ViewPagerWebViewClient());
			        mDialogWinnerWebView.setHorizontalScrollBarEnabled(false);
			        // Same format pattern as the detail page: the server base URL first, then the
			        // event id from the bundle.
			        String url = getString(R.string.mobileWeb_event_today_hot_event_winner);
		            url = String.format(url, 
		            		RequestHelper.getMembershipServerURL(),
		            		args.getString("eventId")
		            			);
		            mDialogWinnerWebView.loadUrl(url, Utility.getHttpHeader());
				}
			}
			else if( id == DIALOG_APPLY_NOTI )
			{
				if( args != null )
				{
					TextView title = (TextView)dialog.findViewById(R.id.dialog_todayhot_apply_title);
					title.setText( args.getString("title") );
					
					TextView text = (TextView)dialog.findViewById(R.id.dialog_todayhot_apply_text);
					text.setText( args.getString("content") );
					
					// The apply button's listener was made once in onCreateDialog and cannot see
					// this bundle. It reads these fields instead, so they must be set before the
					// user can press it.
					setApplyInfo(args.getString("applyId"), args.getString("contentType"));
				}
			}
		}
	    
	    private void setApplyInfo(String id, String contentType)
	    {
	    	mApplyContentId = id;
	    	mApplyContentType = contentType;
	    }

		@Override
		protected Dialog onCreateDialog(int id, Bundle args)
		{
			Dialog dialog = new Dialog(this);
			View layout = null;
			
			if( id == DIALOG_EVENT_WINNER )
			{
				layout = getLayoutInflater().inflate(R.layout.dialog_todayhot_event, null);
				
				// Listeners are attached once here. They call dismissDialog with the fixed id,
				// which keeps the dialog instance so it can be prepared again later.
				Button dialogClose = (Button) layout.findViewById(R.id.dialog_event_button);
				dialogClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog(DIALOG_EVENT_WINNER);
					}
		        });
				
				// Returning true consumes every key while the dialog is open. Back is handled only
				// on key release, so one press dismisses the dialog once rather than on both the
				// down and the up event.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

	                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

	                	if (event.getAction() == KeyEvent.ACTION_UP)
	                    {
	                		if( keyCode == KeyEvent.KEYCODE_BACK )
		                    {
		                    	dismissDialog(DIALOG_EVENT_WINNER);
		                    }
	                    }
	                    return true;
	                }
	            });
			}
			else if( id == DIALOG_APPLY_NOTI )
			{
				layout = getLayoutInflater().inflate(R.layout.dialog_todayhot_apply, null);
				
				Button cancelButton = (Button) layout.findViewById(R.id.dialog_todayhot_apply_button_right);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog(DIALOG_APPLY_NOTI);
					}
		        });
				
				Button applyButton = (Button) layout.findViewById(R.id.dialog_todayhot_apply_button_left);
				applyButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog(DIALOG_APPLY_NOTI);
						// Reads the type stored by setApplyInfo and opens the matching screen with
						// no event id or path. For a coupon, the content id is used as the card id
						// and the instance id is empty.
						if( mApplyContentType.equals("10") )
						{
							moveMembership(mApplyContentId, "", "");
						}
						else if( mApplyContentType.equals("20") )
						{
							moveCoupon(mApplyContentId, "", "", "");
						}
						else if( mApplyContentType.equals("30") )
						{
							moveStamp(mApplyContentId, "", "");
						}
					}
		        });
				
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

	                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

	                	if (event.getAction() == KeyEvent.ACTION_UP)
	                    {
	                		if( keyCode == KeyEvent.KEYCODE_BACK )
		                    {
	                			dismissDialog(DIALOG_APPLY_NOTI);
		                    }
	                    }
	                    return true;
	                }
	            });
			}

			// Must run before setContentView below, because window features cannot be requested
			// once content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A color value of 0 is fully transparent, so only the inflated layout's own
			// background is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setCanceledOnTouchOutside(false);
			// layout stays null for any id other than the two handled above. That dialog then gets
			// the window setup but no content.
			if( layout != null )
			{
				dialog.setContentView(layout);
			}
			// Sets how strongly the activity behind the dialog is dimmed, on a scale from 0 (none)
			// to 1 (fully dark).
			dialog.getWindow().getAttributes().dimAmount = 0.7f;
			
			return dialog;
		}
}
