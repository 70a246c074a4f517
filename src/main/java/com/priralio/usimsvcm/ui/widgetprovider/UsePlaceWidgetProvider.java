/*
 * Drives a home-screen widget that lists nearby places. A data-request broadcast disables the
 * refresh control on every widget of the concrete subclass and sends a VAQ01 request. Its result
 * stores the token key, peak-control flag and member status, then either posts a peak-control
 * dialog message, opens the app, or starts a location request with a five-second timeout. A VDQ01
 * request built from coordinates and a category replaces the stored place rows and prunes
 * thumbnails no longer listed. Every VDQ01 outcome, like each failure callback, broadcasts a
 * UI-refresh action that onReceive turns into a redraw; the request and callback methods read
 * mContext and mCommDb, which onReceive sets.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply the widget layout through setWidgetViews, whose null result makes the caller
 * skip that widget, and through setRefreshDisable, which alters a built RemoteViews before it is
 * pushed when a data request starts.
 */
public abstract class UsePlaceWidgetProvider extends AppWidgetProvider implements IContentListListener {

	final String tag = UsePlaceWidgetProvider.class.getSimpleName();
	
	protected final int REQUEST_CODE_SMART_WALLET = 0x06;
	protected final int REQUEST_CODE_USEPLACE_REFRESH = 0x07;
	protected final int REQUEST_CODE_USEPLACE_SETTING = 0x08;
	protected final int REQUEST_CODE_USEPLACE_DETAIL = 0x09;
	protected final int REQUEST_CODE_USEPLACE_MAP = 0x0A;

	protected Context mContext;
	protected DatabaseManager mCommDb;
	
	private final double defaultLatitude = 37.5662952;
	private final double defaultLongitude = 126.9779451;
	protected double mLatitude;
	protected double mLongitude;
	
	/**
	 * What codes for messages posted to mHandler; for HANDLE_SHOW_TOAST the text to show travels
	 * in Message.obj.
	 */
	protected final int HANDLE_SHOW_TOAST = 100;
	protected final int HANDLE_PEAK_CONTROLL_DIALOG = 101;
	protected final int HANDLE_PEAK_CONTROLL_WAITING = 102;	
	protected final int HANDLE_LOCATION_TIME_OUT = 103;	
	
	/**
	 * Previous place list read by removeStaleThumbnails, whose items are maps keyed by
	 * "ThumbnailUrl"; when it is null or empty nothing is pruned.
	 */
	protected ArrayList data = null;
	
	protected abstract void setRefreshDisable(Context context, RemoteViews updateViews);
	protected abstract RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId);

	boolean locationRequested = false;
	int pendingCount = 0;
	/**
	 * Built with this provider; the toast, peak-control and location-timeout messages all go
	 * through it.
	 */
	protected Handler mHandler = new UsePlaceHandler(this);

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		DebugMsg.d(tag, "onDeleted(" + appWidgetIds + ")");
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		DebugMsg.d(tag, "onDisabled()");
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		DebugMsg.d(tag, "onEnabled()");
		
		// Runs when the first widget of this provider is placed, sending one analytics event for
		// widget setup.
		GoogleAnalyticsUtility.getInstance().sendEvent(context.getString(R.string.start_service), context.getString(R.string.widget_set), null);
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(tag, "onListCompleted(" + worker + ", " + request + ")");
		
		// Only the first response entry is read for Code and Message, and only the first body
		// entry for the account fields.
		if (worker instanceof SgwVAQ01Worker) {
			
			ArrayList responseInfo = ((SgwVAQ01Worker) worker).getShowingAds();
			ArrayList contentInfo = ((SgwVAQ01Worker) worker).getBodyInfo();
			
			if(((SgwEntryBase) responseInfo.get(0)).getValue("Code").equals("200")){
				// An empty token key in the response leaves the stored one in place, and
				// requestVaq01 keeps deriving its encryption key from it.
				if (!((SgwVAQ01Entry) contentInfo.get(0)).getValue("TokenKey").equals("")) {
					mCommDb.setTokenKey(((SgwVAQ01Entry) contentInfo.get(0)).getValue("TokenKey"));
				}
				
				String peakControlYn = ((SgwVAQ01Entry) contentInfo.get(0)).getValue("PeakControlYn");
				mCommDb.setPeakControl(peakControlYn);
				mCommDb.setMemberStatus(((SgwVAQ01Entry) contentInfo.get(0)).getValue("MemberStatus"));
				
				// Peak control takes priority over the member-status check: while it is "Y" no
				// location request starts, and only the dialog message is posted after the
				// Property defaults are set.
				if (TextUtils.equals(peakControlYn, "Y")) { // 피크제어 진행
					configureNetfunnel();					
					Message showWaitingDialog = mHandler.obtainMessage();
					showWaitingDialog.what = HANDLE_PEAK_CONTROLL_DIALOG;
					mHandler.sendMessage(showWaitingDialog);
				} else {
					// CTN 인증이 필요한 회원 상태이면 앱의 CTN 인증 화면으로 진입한다.
					if(TextUtils.equals(mCommDb.getMemberStatus(), "30"))
					{
						// Member status "30" opens the app instead of locating, and the widgets
						// are redrawn right away because no VDQ01 request follows on this path.
						launchApp();
						refreshUI();
					}
					else
					{
						requestLocation();
					}
					
				}
			} else {
				
				// A non-200 VAQ01 code redraws the widgets from stored data and toasts the server
				// message followed by its code, e.g. "error text [500]".
				Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
				mContext.sendBroadcast(refreshIntent);

				// 실패했을 경우
				Message showFailToastMessage = mHandler.obtainMessage(); 
				showFailToastMessage.what = HANDLE_SHOW_TOAST;         
				showFailToastMessage.obj = ((SgwEntryBase) responseInfo.get(0)).getValue("Message")
						                   + " [" + ((SgwEntryBase) responseInfo.get(0)).getValue("Code") + "]";
				mHandler.sendMessage(showFailToastMessage);				
			}
		} else if (worker instanceof SgwVDQ01Worker) {
			
			ArrayList responseInfo = ((SgwVDQ01Worker) worker).getShowingAds();
			ArrayList contentInfo = ((SgwVDQ01Worker) worker).getBodyInfo();
			
			String code = ((SgwEntryBase) responseInfo.get(0)).getValue("Code");
			
			if(TextUtils.equals(code, "200")){ // 200
			
			    // Stale thumbnails are pruned against the old list in data, then the table is
			    // cleared and refilled with one row per entry in response order, each row's
			    // parameters in the order UsePlaceId, UsePlaceName, ThumbnailUrl.
			    removeStaleThumbnails(data, contentInfo);
			    mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null); // 기존 검색결과를 모두 삭제한다.
			    
			    for(SgwVDQ01Entry resultItem : (ArrayList<SgwVDQ01Entry>)contentInfo) {
			    	ArrayList parameter = new ArrayList(); // VDQ01 에서 받은 정보를 담을 parameter
			        parameter.add(resultItem.getValue("UsePlaceId")); // UsePlaceId
			        parameter.add(resultItem.getValue("UsePlaceName")); // UsePlaceName
			        parameter.add(resultItem.getValue("ThumbnailUrl")); // ThumbnailUrl
			
			        mCommDb.requestDataBase(RequestTypeDb.insertUsePlaceWidget, parameter); // 모든 검색 결과 저장
			    }
		    } else if (TextUtils.equals(code, "400")) { // 400 에러는 검색결과 없음: db 지우고 ui 업데이트
		    	mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null); // 기존 검색결과를 모두 삭제한다.
		    }
		    else { // 토스트 띄워 주고 이전 정보로 ui 업데이트
				// 실패했을 경우
				Message showFailToastMessage = mHandler.obtainMessage(); 
				showFailToastMessage.what = HANDLE_SHOW_TOAST;         
				showFailToastMessage.obj = ((SgwEntryBase) responseInfo.get(0)).getValue("Message")
						                   + " [" + ((SgwEntryBase) responseInfo.get(0)).getValue("Code") + "]";
				
				mHandler.sendMessage(showFailToastMessage);				
		    }
		    
		    // Sent for 200, 400 and other codes alike, so every VDQ01 case ends in a redraw
		    // through onReceive; only the other codes also show a toast.
		    Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
			mContext.sendBroadcast(refreshIntent);
		}
	}


	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(tag, "onListFailed(" + worker + ", " + request + ")");
		
		// Failure callbacks only broadcast the UI-refresh action, so widgets are redrawn from what
		// is already stored, with no retry and no message.
		Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
		mContext.sendBroadcast(refreshIntent);

	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(tag, "onNetworkBlock(" + worker + ", " + request + ")");
		Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
		mContext.sendBroadcast(refreshIntent);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(tag, "onNetworkFailed(" + worker + ", " + request + ")");
		Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
		mContext.sendBroadcast(refreshIntent);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		DebugMsg.d(tag, "onParsingException(" + worker + ", " + request + ")");
		Intent refreshIntent = new Intent(com.priralio.usimsvcm.ui.widgetprovider.WidgetAction.ACTION_USEPLACE_UI_REFRESH);
		mContext.sendBroadcast(refreshIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		DebugMsg.d(tag, "onReceive(" + intent.toString() + ")");

		// Stored on every broadcast because the request and callback methods use mContext rather
		// than a parameter; the database singleton is fetched only once per instance.
		mContext = context;
		
		if(mCommDb == null){
			mCommDb = DatabaseManager.getSingleton(mContext);
		}

		String action = intent.getAction();
		
		// A system update and this module's own refresh broadcast take the same path and redraw
		// all widgets of the subclass.
		if (TextUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE) || TextUtils.equals(action, WidgetAction.ACTION_USEPLACE_UI_REFRESH)) {
			
			refreshUI();

		} else if (TextUtils.equals(action, WidgetAction.ACTION_USEPLACE_DATA_REQUEST)) {
			
			PackageInfo packageInfo = null;			
			
			try {
				packageInfo =  UsimsvcmApplication.getContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			mCommDb.setCurrentAppVersion(packageInfo.versionName);
			
			if (LocationUtility.isPlacementInfoOn()) { 
				// A checkPlayServices result of 2 shows the play-services toast through mHandler
				// instead of starting a request; any other value proceeds.
				if(LocationUtility.checkPlayServices() != 2){
					// 프로그래스바 표시
					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
					
					int cnt[] = getAppWidgetIds(context);
					
					// Each widget's views are rebuilt and passed through setRefreshDisable before
					// the request starts; a null view set skips only that widget.
					for (int appWidgetId : cnt) { 
						RemoteViews updateViews = setWidgetViews(appWidgetManager, context, appWidgetId);
							
						if (updateViews == null) {
							DebugMsg.e(tag, "updateViews is null");
							continue;
						} else { // 새로고침 비활성화				
							setRefreshDisable(context, updateViews);
							appWidgetManager.updateAppWidget(appWidgetId, updateViews);
						}
					}
			
					requestUsePlaceData(); 
				}
				else{
					String message = mContext.getResources().getString(R.string.toast_no_its_play_services);
					Message showFailToastMessage = mHandler.obtainMessage();
					showFailToastMessage.what = HANDLE_SHOW_TOAST;
					showFailToastMessage.obj = message;
					mHandler.sendMessage(showFailToastMessage);	
				}
			} else {
				// With placement info off, a toast is shown directly rather than through mHandler,
				// and no request is sent.
				Utility.showToast(mContext, UsimsvcmApplication.getContext().getResources().getString(R.string.usimsvcm_gps_on_setting), Toast.LENGTH_SHORT);
			}
			
			

		}

	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request){
		DebugMsg.d(tag, "onSessionExpired(" + worker + ", " + request + ")");
		// Clearing the token key makes requestVaq01 fall back to the current-time token key when
		// it sends VAQ01 again.
		mCommDb.setTokenKey("");
		requestVaq01();
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		DebugMsg.d(tag, "onUpdate(" + appWidgetIds + ")");
	}
	
	/**
	 * Redraws every widget of the concrete subclass from whatever setWidgetViews builds, skipping
	 * null results; unlike the data-request path it does not call setRefreshDisable.
	 */
	protected void refreshUI() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
		
		for (int appWidgetId : getAppWidgetIds(mContext)) {
			RemoteViews updateViews = setWidgetViews(appWidgetManager, mContext, appWidgetId);
			
			if (updateViews == null) {
				DebugMsg.e(tag, "updateViews is null");
			} else {
				appWidgetManager.updateAppWidget(appWidgetId, updateViews);
			}
		}
	}
	
	private void requestUsePlaceData() {
		DebugMsg.d(tag, "requestUsePlaceData()");
		
		// Earlier requests and location updates are stopped before the new VAQ01 cycle begins.
		RequestHelper.cancel();
		LocationUtility.requestRemoveUpdate();
		requestVaq01(); // 피크제어 검사를 위해 VAQ01호출후 위치요청을 한다. 

	}
	
	private void requestVaq01() {
		DebugMsg.d(tag, "requestVAQ01()");			
		String param = mContext.getString(R.string.sgw_param_vaq01);
		String tokenKey;

		// The encryption key is the last 16 characters of the stored token key, or of the
		// current-time token key when none is stored; e.g. a 40-character key gives substring(24,
		// 40).
		if (TextUtils.isEmpty(mCommDb.getTokenKey())) {
			tokenKey = mCommDb.getCurrentTimeTokenKey();
			tokenKey = tokenKey.substring(tokenKey.length() - 16, tokenKey.length());
		} else {
			tokenKey = mCommDb.getTokenKey().substring(mCommDb.getTokenKey().length() - 16, mCommDb.getTokenKey().length());
		}

		// Fills the resource template positionally: server URL, encrypted CTN, encrypted user id,
		// the notice and marketing values, an empty value and "20"; the argument order must match
		// the template's format specifiers.
		param = String.format(param, RequestHelper.getMembershipServerURL(),
				LogicCrypto.encrypt(tokenKey, Utility.getCTN()),
				LogicCrypto.encrypt(tokenKey, mCommDb.getUserId()),
				mCommDb.getServiceNoticeId(),
				mCommDb.getServiceNoticeYn(),
				mCommDb.getServiceMarketingId(),
				mCommDb.getServiceMarketingYn(),
				"",
				"20");

		// This local map shadows the tag log field and labels the request with type "widget".
		HashMap<String, String> tag = new HashMap<String, String>();
		tag.put("type", "widget");

		// Passing this registers the provider as the IContentListListener, so the result arrives
		// in onListCompleted or in one of the failure callbacks.
		RequestHelper.requestSgw("VAQ01", param, this, null, tag);
	}

	final void requestLocation() {
		DebugMsg.d(tag, "requestLocation()");
		
		// The timeout message is queued before connecting, so HANDLE_LOCATION_TIME_OUT reaches
		// mHandler 5000 ms later.
		Message timeOutMessage = new Message();
		timeOutMessage.what = HANDLE_LOCATION_TIME_OUT;		
		mHandler.sendMessageDelayed(timeOutMessage, 5000L);		
		LocationUtility.requestConnect(new UsePlaceLocationListener2(this));
	}

	final void requestNearbyPlaces(double lat, double lng, String category){
		DebugMsg.d(tag, "requestVDQ01(" + category + ")");
		
		// Coordinates and category are formatted positionally into the VDQ01 template, and the
		// response returns to onListCompleted through an SgwVDQ01Worker.
		String param = String.format(mContext.getString(R.string.sgw_param_vdq01),
				RequestHelper.getMembershipServerURL(),
				"01",
				"",
				"",
				lat,
				lng,
				"",
				"", "",	"",
				"20",
				category,
				"20"
				);

		HashMap<String, String> tag = new HashMap<String, String>();
		tag.put("type", "widget");

		RequestHelper.requestSgw("VDQ01", param, this, null, tag);
	}
	
	private void configureNetfunnel(){
		// Sets the process-wide default Property to plain HTTP on port 80 before the peak-control
		// dialog message is posted.
		Property property = Property.getDefaultInstance();
		property.setProtocol("http");
		property.setHost("203.0.113.15");
		property.setPort(80);
	}
	
	/**
	 * Matching uses TextUtils.equals on ThumbnailUrl, one scan of the new list per old item; with
	 * a null or empty new list every old item counts as stale.
	 */
	private void removeStaleThumbnails(ArrayList oldDatas, ArrayList newDatas) {
		// 오래된 기존 썸네일 캐시를 삭제한다.
		// 기존 거리뷰 리스트에서 신규 거리뷰 리스트에 없는 아이템을 삭제 대상으로 한다.
	    if(oldDatas == null || oldDatas.isEmpty()) {
	    	return;
        } else {
        	for(Object preItem : oldDatas) {
        		String existingThumbnailUrl = (String)((HashMap)preItem).get("ThumbnailUrl");
        		boolean found = false;
        		
        		if(newDatas != null && !newDatas.isEmpty()) {
        			for(SgwVDQ01Entry resultItem : (ArrayList<SgwVDQ01Entry>)newDatas) {
	        			if(TextUtils.equals(existingThumbnailUrl, resultItem.getValue("ThumbnailUrl"))) {
	        				found = true;
	        				break;
	        			}
        			}
        		}
        		
        		if(found == false) { // 최신 거리뷰 리스트에 없는 기존 아이템인 경우 이미지 캐시와 DB 정보를 삭제한다.
        			// URLs with no cached path are skipped, so neither the file nor the database
        			// row is touched for them.
        			String existingThumbnailPath = ThumbnailPathCache.ineffaceableImageGetPath(existingThumbnailUrl, mContext);
        			if(!TextUtils.isEmpty(existingThumbnailPath)) {
    		            // 폴더 경로 중 파일명  추출				
    					String fileNameToRemove[] = existingThumbnailPath.split("/");
    					// Keeps only the name after the last slash, e.g. "/x/thumb/abc.png" gives
    					// "abc.png", which deleteThumbnailFile matches against directory entries.
    					deleteThumbnailFile(fileNameToRemove[fileNameToRemove.length-1], existingThumbnailUrl);
    		        }        			
        		}
        	}
        }
	}
	
	/**
	 * Deletes at most the first file in the thumbnail directory with exactly this name and logs
	 * any exception, then removes the URL's path row from the database whether or not a file was
	 * found.
	 */
	private void deleteThumbnailFile(String fileName, String thumbnailUrl) {
		File thumbnailDirPath = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
		
		try {
			if(thumbnailDirPath.isDirectory()) {
				for(File aFile : thumbnailDirPath.listFiles()) {
					if(TextUtils.equals(fileName, aFile.getName())) {
						aFile.delete();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(mCommDb != null) { 
	        mCommDb.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, thumbnailUrl);
        }		
	
	}

	protected void launchApp(){
		// Starts the app through an implicit action with caller and action extras;
		// FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
		// starts it, and CLEAR_TOP with SINGLE_TOP hands the intent to an existing instance.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);	
		intent.putExtra("caller", "WIDGET");
		intent.putExtra("action", "UsePlace");
		UsimsvcmApplication.getContext().startActivity(intent);	
	}
	
	protected int[] getAppWidgetIds(Context context) {
		DebugMsg.d(tag, "getAppWidgetIds()");
	
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// getClass() resolves to the concrete subclass, so each provider fetches and redraws only
		// its own widget ids.
		ComponentName componentName = new ComponentName(context, getClass());
		return appWidgetManager.getAppWidgetIds(componentName);
	}	
}
