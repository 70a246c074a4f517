/*
 * Drives a 2x2 home-screen widget that shows up to two nearby use places kept in the local
 * database and refreshes that list from the server when the user taps refresh. A refresh broadcast
 * returns to onReceive, which disables the refresh button on every instance and sends a VAQ01
 * request. Its callback stores the token, peak-control and member-status values, then sends a
 * peak-control message to the handler, launches the app, or asks for a location. A VDQ01 response
 * replaces the stored place list, and a UI-refresh broadcast comes back through onReceive to
 * redraw every instance from the database. onReceive sets mContext and mCommDb, which the other
 * methods read.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVAQ01Worker;
import com.priralio.usimsvcm.model.SgwVDQ01Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb extends AppWidgetProvider implements IContentListListener {

    final String TAG = SmartwalletUsePlaceWidgetProvider2By2NotHoneycomb.class.getSimpleName();
    
	
    /**
     * Thumbnail URLs whose download request RequestHelper accepted; every access synchronizes on
     * the list itself, because the thumbnail listener may run on another thread.
     */
    ArrayList pendingThumbnails = new ArrayList();
    /**
     * Database singleton, fetched lazily by onReceive, buildWidgetViews and setThumbnailView;
     * setWidgetBackground and requestVAQ01 use it without a null check, so they rely on one of
     * those having run first.
     */
    protected DatabaseManager mCommDb;
    /**
     * Replaced at the start of every onReceive; the network callbacks and the drawing helpers read
     * it, so they only work on an instance that has already received a broadcast.
     */
    protected Context mContext;


    /**
     * Distinct request codes keep the PendingIntents apart, since FLAG_UPDATE_CURRENT would
     * otherwise overwrite one with another; detail items use index + 4, which gives 4 and 5 and
     * stays clear of 11 to 15.
     */
    protected final int REQUEST_CODE_SMART_WALLET = 11;
    protected final int REQUEST_CODE_USEPLACE_REFRESH = 12;
	protected final int REQUEST_CODE_USEPLACE_SETTING = 13;
	protected final int REQUEST_CODE_USEPLACE_DETAIL = 14;
	protected final int REQUEST_CODE_USEPLACE_MAP = 15;
	
	protected double mLatitude;
	protected double mLongitude;
	private final double defaultLatitude = 37.5662952;	//기본 : 서울시청
	private final double defaultLongitude = 126.9779451;
	
	/**
	 * Values for Message.what sent to mHandler; requestLocation posts HANDLE_LOCATION_TIME_OUT
	 * with a delay, and the others are sent straight away.
	 */
	protected final int HANDLE_SHOW_TOAST = 100;
	protected final int HANDLE_PEAK_CONTROLL_DIALOG = 101;
	protected final int HANDLE_PEAK_CONTROLL_WAITING = 102;
	protected final int HANDLE_LOCATION_TIME_OUT = 103;
	/**
	 * Last place list read from the database; it stays in the field so a later VDQ01 response can
	 * compare it with the new list before the table is cleared.
	 */
	protected ArrayList data = null;

	protected Handler mHandler= new WidgetHandler2By2(this);
    boolean refreshing = false;
    int retryCount = 0;
    /**
     * Receives the results of thumbnail downloads started in setThumbnailView, along with the
     * RemoteViews and slot they belong to.
     */
    private IThumbnailListener thumbnailListener = new ThumbnailListener2By2(this);

    /**
     * Builds the complete view set for one instance; the buttons are bound on every build because
     * updateAppWidget replaces the previous views, click handlers included.
     */
    private RemoteViews buildWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId) {
	    DebugMsg.d(TAG, "setWidgetViews(" + appWidgetId + ")");
	    RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_smartwallet_2x2_useplace);
	    
	    //배경설정
	    setWidgetBackground(updateViews);
	    
		if(mCommDb == null){
			mCommDb = DatabaseManager.getSingleton(context);
		}
		
		// The list is only replaced when the query returns non-null, so a null result leaves the
		// previously read list in place.
		if(mCommDb.requestDataBase(RequestTypeDb.readUsePlaceWidget, null) != null){
			data = mCommDb.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);
		}
	    
	    // With no stored places, the default panel is shown and its tap opens the app on the
	    // use-place screen.
	    if(data == null || data.isEmpty()){
	    	setVisibleViews(context, updateViews, true, false);
	    	setDefaultButton(context, updateViews);
	    }else{
	    	setVisibleViews(context, updateViews, false, true);
	    	
	    	int dataSize = data.size();
	    	// The layout has two fixed slots; with three rows, only rows 0 and 1 are drawn, and
	    	// with one row only slot 0 is filled.
	    	int viewCount = 2;
	    	
	    	for (int i = 0; i < viewCount; i++) {
				if(dataSize > i){
					makeDetailView(context, (HashMap) data.get(i), updateViews, i, appWidgetManager, appWidgetId);
				}
	    	}
	    }
	    //새로고침버튼
	    setRefreshButton(context, updateViews);
	    
	    //로고버튼
	    setLogoButton(context, updateViews);
	    
	    //환경설정
	    setSettingButton(context, updateViews);

		
		return updateViews;
}
	
	/**
	 * 내 주변 장소 데이터 요청
	 */
	private void requestUsePlaceData() {
        DebugMsg.d(TAG, "requestUsePlaceData()");
		RequestHelper.cancel();
		LocationUtility.requestRemoveUpdate();
		requestVAQ01();
	}
	
	/**
	 * Fills the URL template from resources with the server address, the coordinates, the
	 * peak-control flag and fixed values; this provider is passed as listener, so the response
	 * reaches onListCompleted.
	 */
	void requestVDQ01(double latitude, double longitude, String peakcontrol){
        DebugMsg.d(TAG, "requestVDQ01(" + peakcontrol + ")");
		String UrlAddr = mContext.getString(R.string.sgw_useplaceid_list);
	    UrlAddr = String.format(UrlAddr, RequestHelper.getMembershipServerURL(), "01", "", "", latitude, longitude, "", "", "", "", "20", peakcontrol, "20");
	    HashMap extra = new HashMap();
    	extra.put("type", "widget");
	    RequestHelper.requestSgw("VDQ01", UrlAddr, this, null, extra);
	}
	
    private void setRefreshButton(Context context, RemoteViews updateViews) {
        DebugMsg.d(TAG, "setRefreshButton()");
		// Targets this.getClass() so the broadcast returns to the runtime provider class and
		// arrives in onReceive as ACTION_USEPLACE_DATA_REQUEST.
		Intent refreshIntent = new Intent(context, this.getClass());  
	    refreshIntent.setAction("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST");  
	    PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_USEPLACE_REFRESH, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
	    updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_useplace_refresh_button, refreshPendingIntent); 
	}
	
	/**
	 * The two panels are set independently; both callers pass opposite values, so exactly one of
	 * them is visible.
	 */
	private void setVisibleViews(Context context, RemoteViews updateViews, boolean isDefault, boolean isDetail){
	    DebugMsg.d(TAG, "setVisibleViews()");
		updateViews.setViewVisibility(R.id.widget_ginger_2x2_useplace_default, isDefault ? View.VISIBLE : View.GONE);
		updateViews.setViewVisibility(R.id.include_layout, isDetail == true ? View.VISIBLE : View.GONE);
	}
		
	/**
	 * The id and name extras are read from data.get(index), while the text and thumbnail come from
	 * placeItem; buildWidgetViews passes data.get(i), so both refer to the same entry.
	 */
	private void makeDetailView(Context context, HashMap placeItem, RemoteViews updateViews, int index, AppWidgetManager appWidgetManager, int appWidgetId){
        DebugMsg.d(TAG, "makeDetailView()");
    	Intent intent = new Intent(context, WidgetMembershipDetailActivity.class);
        intent.putExtra("serviceId", (String) ((HashMap) data.get(index)).get("UsePlaceId"));
        intent.putExtra("serviceName", (String) ((HashMap) data.get(index)).get("UsePlaceName"));
        intent.putExtra("caller", "WIDGET_USEPLACE");
        intent.putExtra("Action", "useplace_launch");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);   
	    // Slot 0 gets request code 4 and slot 1 gets 5, so the two detail intents with different
	    // extras do not replace each other.
	    PendingIntent pendingIntent = PendingIntent.getActivity(context, index + 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    int include_image = 0;
	    int include_TV = 0;
	    
        // Slot 0 hides the second image layout and slot 1 shows it; because slot 1 is drawn after
        // slot 0, the layout ends up visible only when at least two places exist.
        if(index == 0){
        	include_image = R.id.widget_ginger_2x2_include_image;
        	updateViews.setViewVisibility(R.id.widget_include_image_layout, View.GONE);
        	include_TV = R.id.widget_ginger_2x2_include_text;
		}else{
        	updateViews.setViewVisibility(R.id.widget_include_image_layout, View.VISIBLE);
        	include_image = R.id.widget_ginger_2x2_include_image_2;
        	include_TV = R.id.widget_ginger_2x2_include_text_2;
		}
        
	    updateViews.setOnClickPendingIntent(include_image, pendingIntent);
	    updateViews.setOnClickPendingIntent(include_TV, pendingIntent);
	    
		updateViews.setTextViewText(include_TV, (CharSequence) placeItem.get("UsePlaceName"));
        
        // A missing ThumbnailUrl becomes an empty string, which setThumbnailView treats as having
        // no cached file, so the placeholder is shown.
        String servicePath = (String) (placeItem.get("ThumbnailUrl") != null ? placeItem.get("ThumbnailUrl") : "");
        setThumbnailView(updateViews, include_image, servicePath, appWidgetManager, appWidgetId);
	}
	
	/** 
     * 위젯에 적용할 배경 이미지를 설정한다.
     * @param updateViews 위젯
     */
    private void setWidgetBackground(RemoteViews updateViews) 
    {
        DebugMsg.d(TAG, "setWidgetBackground()");
        int int_opacity = mCommDb.getWidgetBGOpacity();
        int bmpWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_catogory_widget_width_2x2);
        int bmpHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_catogory_widget_height_2x2);
        
        Bitmap bmp = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.widgetback_2x2);
		
		// The nine-patch chunk read from the decoded resource tells NinePatchDrawable which areas
		// stretch, so the corners keep their shape at the target size.
		byte[] refDate = bmp.getNinePatchChunk();
		NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bmp, refDate, new Rect(), null);
		ninePatchDrawable.setBounds(0, 0, bmpWidth, bmpHeight);
		ninePatchDrawable.setAlpha(Utility.calculateOpacity(int_opacity));
		// The decoded source is replaced by a blank ARGB_8888 bitmap of the target size, and the
		// drawable is then painted onto it.
		bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		
		ninePatchDrawable.draw(new Canvas(bmp));
        updateViews.setImageViewBitmap(R.id.widget_ginger_2x2_useplace_background, bmp);
    }
    
	/**
	 * The timeout message is posted before the connection request, so the handler receives
	 * HANDLE_LOCATION_TIME_OUT after 5000 ms whether or not a location arrives.
	 */
	final void requestLocation() {
        DebugMsg.d(TAG, "requestLocation()");
		Message message = new Message();
		message.what = HANDLE_LOCATION_TIME_OUT;
		mHandler.sendMessageDelayed(message, 5000);
		
		LocationUtility.requestConnect(new LocationListener2By2(this));
	}
	
	@Override  
	public void onReceive(Context context, Intent intent) {  
	     // super.onReceive dispatches the standard widget callbacks such as onUpdate and onEnabled
	     // before this method handles the custom actions.
	     super.onReceive(context, intent); 
	     DebugMsg.d(TAG, "onReceive(" + intent.toString() + ")");
	     mContext = context;
	     AppWidgetManager appWidgetManager = null;  
	     int[] appWidgetIds = null; 
	     
		if(mCommDb == null){
			mCommDb = DatabaseManager.getSingleton(context);
		}
	     
	     String action = intent.getAction(); 
	        
	        // The standard update action and both UI-refresh actions only redraw from the
	        // database; no network request is made for them.
	        if (TextUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE) || TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH") || TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH")) { 
	        	
	        	//logo 설정도 setWidgetViews 에서 해준다.
	        	refreshUI();
	        	
	        } else if (TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST")){
	        	

	    		String PackageName = mContext.getPackageName();
	    		PackageInfo packageinfo = null;
	    		try {
	    			packageinfo = UsimsvcmApplication.getContext().getPackageManager()
	    					.getPackageInfo(PackageName, 0);
	    		} catch (PackageManager.NameNotFoundException e) {
	    			e.printStackTrace();
	    		}

	    		// The installed version name is stored before any request is sent.
	    		mCommDb.setCurrentAppVersion(packageinfo.versionName);

	    		
	        	if (LocationUtility.isPlacementInfoOn()) {	// gps or 네트워크신호 켜졌을때
	        		
	        		int playStore = LocationUtility.checkPlayServices();
	        		// A checkPlayServices result of 2 leads to the update-Play-services toast and
	        		// no request; any other value continues with the refresh.
	        		if(playStore != 2){
	        		
		        		//리프레쉬 버튼 disable
		        		appWidgetManager = AppWidgetManager.getInstance(mContext);  
			            appWidgetIds = getAppWidgetIds(mContext); 
			            for (int appWidgetId : appWidgetIds) 
			            {
			            	// Each instance is rebuilt and its refresh click replaced with a dead
			            	// intent, so repeated taps cannot start a second chain; the next
			            	// refreshUI rebuilds the normal button.
			            	RemoteViews updateViews = buildWidgetViews(appWidgetManager, mContext, appWidgetId);
							if(updateViews != null){
								setRefreshDisable(mContext, updateViews);
								appWidgetManager.updateAppWidget(appWidgetId, updateViews);
							}
			            }
			            
			            requestUsePlaceData();
	        		}else{
	        			String message = mContext.getResources().getString(R.string.common_alert_update_play_service_do_you_want_update);
        	        	// The toast goes through mHandler, with the text in obj and
        	        	// HANDLE_SHOW_TOAST as what.
        	        	Message toastmessage = mHandler.obtainMessage();
        				toastmessage.what = HANDLE_SHOW_TOAST;
        				toastmessage.obj = message;
        				mHandler.sendMessage(toastmessage);
					}
	        	} else{
	        		// Without GPS or network location on, only a short toast is shown and nothing
	        		// is requested.
	        		Utility.showToast(mContext, UsimsvcmApplication.getContext().getResources().getString(R.string.widget_gps_status_msg), Toast.LENGTH_SHORT);
	        		
	        	}
	        }	
	}
	
	//디테일뷰에 들어갈 아이콘 세팅 
	private void setThumbnailView(RemoteViews widgetView, int include_image,
                                  String ThumbnailUrl, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Uses a locally cached file when the database maps this URL to a path and the file
        // decodes; otherwise it shows the placeholder and requests a download.
        DebugMsg.d(TAG, "getBitmapFromArray(" + ThumbnailUrl + ")");
		Bitmap bmp = null;

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layoutView = 	inflater.inflate(R.layout.widget_smartwallet_2x2_useplace, null);
		ImageView includeImageView = (ImageView)layoutView.findViewById(R.id.widget_ginger_2x2_include_image);
		   
	   	// An empty URL skips the database lookup entirely, so bmp stays null and the placeholder
	   	// path is taken.
	   	if(!ThumbnailUrl.equals("") && !TextUtils.isEmpty(ThumbnailUrl)){
	   		
			if(mCommDb == null){
				mCommDb = DatabaseManager.getSingleton(mContext);
			}
			
	    	ArrayList thumbnails_query = mCommDb.requestDataBase(RequestTypeDb.readThumbnailUrlPath, ThumbnailUrl);

	    	// Only the first matching row's ThumbnailPath is used.
	    	if(thumbnails_query.size() > 0){
				String path = (String) ((HashMap) thumbnails_query.get(0)).get("ThumbnailPath");
				bmp = ImageUtil.decode(path);
	    	}
		}

		if (bmp == null) {
			widgetView.setImageViewResource(include_image, R.drawable.noimage_widget);
			synchronized (pendingThumbnails) {
                if (!pendingThumbnails.isEmpty()) {
                    for (String reqThumbnail : (ArrayList<String>) pendingThumbnails) {
                        if (TextUtils.isEmpty(reqThumbnail)) {
                            continue;
                        }
                    }
                }
			}
			// The target size is two thirds of each thumbnail dimension, for example 90 px becomes
			// 60 px; the views, slot id, manager and widget id are passed so the listener can draw
			// into the right slot.
			boolean service = RequestHelper.requestThumbnail(ThumbnailUrl, 0, true, false,
					mContext.getResources().getDimensionPixelOffset(R.dimen.widget_catogory_4_thumbnail_width_2x2)*2/3, 
					mContext.getResources().getDimensionPixelOffset(R.dimen.widget_catogory_4_thumbnail_height_2x2)*2/3,
					thumbnailListener, null, widgetView, include_image, 0, 
					appWidgetManager, appWidgetId);
	        // The URL is recorded as pending only when the download request was accepted.
	        if (service) {
	        	synchronized (pendingThumbnails) {
	                pendingThumbnails.add(ThumbnailUrl);
	        	}
	        }

		} else {
			// A cached image is drawn with rounded corners and a stroke, both sized by two
			// dimension resources.
			widgetView.setImageViewBitmap(include_image, Utility.getRoundedCornerStrokeBitmap(bmp, UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.x1927), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.x1922), "#33000000"));
		}
	}
	
	/**
	 * Deletes the first file in the ineffaceable thumbnail directory whose name equals fileName,
	 * logging any exception, then removes the URL-to-path row whether or not a file was found.
	 */
	private void deleteIneffaceableThumbnail(String fileName, String thumbUrl) {
		File ineffaceableImageDirectory = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
		try {
			if (ineffaceableImageDirectory.isDirectory()) {
			    File[] removeIneffaceableThumbnailList = ineffaceableImageDirectory.listFiles();
			    for(File removeIneffaceableThumbnail : removeIneffaceableThumbnailList) {
			        if(TextUtils.equals(fileName, removeIneffaceableThumbnail.getName())) {
			            removeIneffaceableThumbnail.delete();
			            break;
			        }
			    }
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCommDb != null)
            mCommDb.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, thumbUrl);  
	}

	/**
	 * Deletes the stored files of old entries whose ThumbnailUrl no longer appears in the new
	 * list. For old URLs [a, b] and new URLs [b, c], only a's file is removed; with an empty new
	 * list, no old entry matches, so every old file is removed.
	 */
	private void removeIneffaceableThumbnails(ArrayList oldData, ArrayList newData) {
		boolean isContains = false;
		boolean thumbnailMatched = false;
		if (oldData == null || oldData.isEmpty())
			return;
		for (Object oldEntry : oldData) {
			HashMap oldItem = (HashMap) oldEntry;
			String thumbnailPath = (String) oldItem.get("ThumbnailUrl");
			if (newData != null && !newData.isEmpty()) {
                for (Object newEntry : newData) {
                    SgwVDQ01Entry newItem = (SgwVDQ01Entry) newEntry;
                    thumbnailMatched = TextUtils.equals(thumbnailPath, newItem.getValue("ThumbnailUrl"));
                    if (thumbnailMatched)
                        break;
                }
			}
			isContains = thumbnailMatched;
			if (!isContains) {
				String thumbFileName = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailPath, mContext);
				if (!TextUtils.isEmpty(thumbFileName)) {
					// The cached value is a path, and only its last segment is the file name; for
					// example, dir/x.png gives x.png.
					String[] fileNameSplit = thumbFileName.split("/");
					deleteIneffaceableThumbnail(fileNameSplit[fileNameSplit.length - 1], thumbnailPath);
				}
			}
		}
	}
	
    
    /**
     * Builds and sends the VAQ01 request: the key is the last 16 characters of the stored token,
     * or of the current-time token when none is stored. For a 20-character token, these are
     * characters 4 to 19.
     */
    private void requestVAQ01(){
        DebugMsg.d(TAG, "requestVAQ01()");
    	String TempBaseURL = mContext.getString(R.string.sgw_main_information_service);
		String Key;
		
		if(TextUtils.isEmpty(mCommDb.getTokenKey())){
			Key = mCommDb.getCurrentTimeTokenKey();
			int temp = Key.length();
			Key = Key.substring(temp - 16, temp);
		}else{
			Key = mCommDb.getTokenKey();
			int temp = Key.length();
			Key = Key.substring(temp - 16, temp);
		}
		
		
		
	    String UrlAddr = null;
	    // The phone number and user id are encrypted with that key; the notice and marketing ids
	    // and flags come from the database.
	    UrlAddr =  String.format(TempBaseURL, RequestHelper.getMembershipServerURL(), LogicCrypto.encrypt(Key, Utility.getCTN()), 
	    		LogicCrypto.encrypt(Key, mCommDb.getUserId()), 
	    		mCommDb.getServiceNoticeId(), mCommDb.getServiceNoticeYn(), mCommDb.getServiceMarketingId(), mCommDb.getServiceMarketingYn(), "","20");
	    
    	HashMap extra = new HashMap();
    	extra.put("type", "widget");
    	RequestHelper.requestSgw("VAQ01", UrlAddr, this, null, extra);
	}
	
	private void setDefaultButton(Context context, RemoteViews updateViews) {
        DebugMsg.d(TAG, "setDefaultButton()");
		// Opens the app's main action on the use-place screen, with REQUEST_CODE_USEPLACE_MAP
		// keeping this intent separate from the logo one.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("caller", "WIDGET");
		intent.putExtra("action", "UsePlace");
	    PendingIntent pendingIntent= PendingIntent.getActivity(context, REQUEST_CODE_USEPLACE_MAP, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_useplace_default_text, pendingIntent);
		updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_useplace_default_image, pendingIntent);

	}
	
	private void setLogoButton(Context context, RemoteViews updateViews) {
        DebugMsg.d(TAG, "setLogoButton()");
	    // Uses the same action as the default button but a different request code, because
	    // PendingIntent matching ignores extras and the two would otherwise share one intent.
	    Intent refreshIntent = new Intent("com.priralio.usimsvcm");  
	    refreshIntent.putExtra("caller", "WIDGET");
	    refreshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    PendingIntent refreshPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_SMART_WALLET, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
	    updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_wallet_logo, refreshPendingIntent); 
	}
	
	/**
	 * Points the imported library's default Property at a fixed host over http on port 80; it is
	 * called before the peak-control message is sent.
	 */
	private void setNetfunnelProperty(){
        Property property = Property.getDefaultInstance();
        property.setProtocol("http");
        property.setHost("203.0.113.15");
        property.setPort(80);
	}

	private void setSettingButton(Context context, RemoteViews updateViews) {
        DebugMsg.d(TAG, "setSettingButton()");
	    Intent refreshIntent = new Intent(context, WidgetMembershipEditActivity.class); 
	    refreshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // The settings activity receives extra_setting_type 11.
	    refreshIntent.putExtra("extra_setting_type", 11);
	    PendingIntent refreshPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_USEPLACE_SETTING, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
	    updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_useplace_setting_button, refreshPendingIntent); 
	}
	
	/**
	 * Swaps the refresh click for a broadcast of an empty intent with request code -1, so taps no
	 * longer reach ACTION_USEPLACE_DATA_REQUEST.
	 */
	private void setRefreshDisable(Context context, RemoteViews updateViews) {
        DebugMsg.d(TAG, "setRefreshDisable(" + updateViews + ")");
	    Intent refreshIntent = new Intent();  
	    PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, -1, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
	    updateViews.setOnClickPendingIntent(R.id.widget_ginger_2x2_useplace_refresh_button, refreshPendingIntent); 
	}
	
	protected int[] getAppWidgetIds(Context context) {
        DebugMsg.d(TAG, "getAppWidgetIds()");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // getClass() makes a subclass count only the instances registered under its own component.
        ComponentName thisAppWidgetComponentName = new ComponentName(context, getClass());
        return appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
    }
	
	@Override
	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onListCompleted(" + worker + ", " + request + ")");
        // VAQ01 result: on code 200, it stores the session values and picks the next step;
        // otherwise it redraws and toasts the server message.
        if (worker instanceof SgwVAQ01Worker){
        	//VAQ01
	        SgwVAQ01Worker worker_VAQ01 = (SgwVAQ01Worker) worker;
	        ArrayList showingAdVAQ01 = worker_VAQ01.getShowingAds();
	        ArrayList bodyVAQ01 = worker_VAQ01.getBodyInfo();
	        
	        String ResultCode = ((SgwEntryBase) showingAdVAQ01.get(0)).getValue("Code");
        	if(ResultCode.equals("200")){
				// An empty TokenKey in the response leaves the stored token unchanged.
				if(!((SgwVAQ01Entry) bodyVAQ01.get(0)).getValue("TokenKey").equals("")){
					mCommDb.setTokenKey(((SgwVAQ01Entry) bodyVAQ01.get(0)).getValue("TokenKey"));
    			}
				
            	String peakcontroll = ((SgwVAQ01Entry) bodyVAQ01.get(0)).getValue("PeakControlYn");
            	mCommDb.setPeakControl(peakcontroll);
            	mCommDb.setMemberStatus(((SgwVAQ01Entry) bodyVAQ01.get(0)).getValue("MemberStatus"));
            	
            	// With peak control Y, the library host is set and the handler is asked to show
            	// its dialog; no location or VDQ01 request is made here.
            	if(TextUtils.equals(peakcontroll, "Y")){	// peak control =Y 처리
            		setNetfunnelProperty();

            		
            	    Message toastmessage = mHandler.obtainMessage();
    				toastmessage.what = HANDLE_PEAK_CONTROLL_DIALOG;
    				mHandler.sendMessage(toastmessage);
            		
            	}else{
            		//peak control =N 처리
            		if(TextUtils.equals(mCommDb.getMemberStatus(), "30")){	// 회원 상태가 30이면 앱을 실행한다.
            			launchApp();
            			refreshUI();
            		}else{
						requestLocation();
            		}
    				
            	}

    		}else{
    			// The redraw re-enables the refresh button; the toast reads as message then code
    			// in brackets, for example "Error [500]".
    			Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
    			mContext.sendBroadcast(intent);
    			
    			String message = (((SgwEntryBase) showingAdVAQ01.get(0)).getValue("Message") + " " + "[" + ((SgwEntryBase) showingAdVAQ01.get(0)).getValue("Code") + "]");
    			
        	    Message toastmessage = mHandler.obtainMessage();
				toastmessage.what = HANDLE_SHOW_TOAST;
				toastmessage.obj = message;
				mHandler.sendMessage(toastmessage);
    		}
        	
        }else if(worker instanceof SgwVDQ01Worker){
        	//VDQ01
	        SgwVDQ01Worker worker_VDQ01 = (SgwVDQ01Worker) worker;
	        ArrayList showingAdVDQ01 = worker_VDQ01.getShowingAds();
	        ArrayList bodyVDQ01 = worker_VDQ01.getBodyInfo();
	        
	        String ResultCode = ((SgwEntryBase) showingAdVDQ01.get(0)).getValue("Code");
        	if(TextUtils.equals(ResultCode, "200")){
        		// Old thumbnails are pruned against the new list while the field data still holds
        		// the previous list, which must happen before the table is cleared and refilled.
        		removeIneffaceableThumbnails(data, bodyVDQ01);
        		mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null);
        		
        		for(Object entry_item : bodyVDQ01 ){
        			SgwVDQ01Entry entry = (SgwVDQ01Entry)entry_item;
        			// Each row is inserted as a list in the fixed order id, name, thumbnail URL.
        			ArrayList useplace_list = new ArrayList();
        			useplace_list.add(entry.getValue("UsePlaceId"));
        			useplace_list.add(entry.getValue("UsePlaceName"));
        			useplace_list.add(entry.getValue("ThumbnailUrl"));
        			mCommDb.requestDataBase(RequestTypeDb.insertUsePlaceWidget, useplace_list);
        		}
        	}else if(TextUtils.equals(ResultCode, "400")){
        		// Code 400 only empties the table, so the next redraw shows the default panel
        		// without a toast.
        		mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null);
        		
        	}else{
    			String message = (((SgwEntryBase) showingAdVDQ01.get(0)).getValue("Message") + " " + "[" + ((SgwEntryBase) showingAdVDQ01.get(0)).getValue("Code") + "]");
    			
        	    Message toastmessage = mHandler.obtainMessage();
				toastmessage.what = HANDLE_SHOW_TOAST;
				toastmessage.obj = message;
				mHandler.sendMessage(toastmessage);

        	}
        	// Every VDQ01 outcome ends with a UI refresh, which redraws from the database and
        	// rebuilds the refresh button.
        	Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
        	mContext.sendBroadcast(intent);
        	
        }
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onListFailed(" + worker + ", " + request + ")");
    	// A failed request only triggers a redraw, which brings back the refresh button and the
    	// last stored list.
    	Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
    	mContext.sendBroadcast(intent);
	}
	
	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onNetworkBlock(" + worker + ", " + request + ")");
    	// Redraws from stored data when the network is blocked.
    	Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
    	mContext.sendBroadcast(intent);
	}
	
	@Override
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onNetworkFailed(" + worker + ", " + request + ")");
    	// Redraws from stored data when the network request fails.
    	Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
    	mContext.sendBroadcast(intent);
	}
	
	@Override
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onParsingException(" + worker + ", " + request + ")");
    	// Redraws from stored data when the response cannot be parsed.
    	Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH");
    	mContext.sendBroadcast(intent);
	}

	@Override  
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {  
        // Nothing is drawn here; onReceive calls refreshUI for ACTION_APPWIDGET_UPDATE after
        // super.onReceive has dispatched to this method.
        super.onUpdate(context, appWidgetManager, appWidgetIds);  
        DebugMsg.d(TAG, "onUpdate(" + appWidgetIds + ")");
    	
	}
	
	@Override  
    public void onDeleted(Context context, int[] appWidgetIds) {  
        super.onDeleted(context, appWidgetIds);  
        DebugMsg.d(TAG, "onDeleted(" + appWidgetIds + ")");
	}
	
	@Override  
    public void onEnabled(Context context) {  
        // Runs when the first instance of this widget is placed, and sends one analytics event for
        // it.
        super.onEnabled(context);  
        DebugMsg.d(TAG, "onEnabled()");
        
		//GA
		GoogleAnalyticsUtility.getInstance().sendEvent(context.getString(R.string.widget_action_category), context.getString(R.string.widget_action_2x2_useplace_enabled), null);
	} 
	
	@Override  
    public void onDisabled(Context context) {  
        super.onDisabled(context);  
        DebugMsg.d(TAG, "onDisabled()");
	}
	
	/**
	 * Starts the app from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
	 */
	protected void launchApp(){
        Intent intent = new Intent("com.priralio.usimsvcm");
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("caller", "WIDGET");
    	intent.putExtra("action", "UsePlace");
	    UsimsvcmApplication.getContext().startActivity(intent);
	}
	
	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
        DebugMsg.d(TAG, "onSessionExpired(" + worker + ", " + request + ")");
        //토큰키 세션만료로 인해 리프레쉬
    	mCommDb.setTokenKey("");
        requestVAQ01();
	}

	
    /***********************************************************************
     * For Refresh
     ***********************************************************************/
	protected void refreshUI() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);  
        int[] appWidgetIds = getAppWidgetIds(mContext); 
        for (int appWidgetId : appWidgetIds) 
        {
        	RemoteViews updateViews = buildWidgetViews(appWidgetManager, mContext, appWidgetId);
			
			if (updateViews == null) {
                DebugMsg.e(TAG, "updateViews is null");
			} else { 
				appWidgetManager.updateAppWidget(appWidgetId, updateViews); 
			}
        }
	}
}
