/*
 * Drives a lock-screen membership widget straight from AppWidgetProvider broadcasts. onReceive
 * rebuilds every instance of this widget through buildViews when it gets the standard update
 * action or one of two app actions. buildViews shows either the recommendation section or a grid
 * fed by WidgetJellyBeanKeyguardGridViewService. onEnabled prepares the database and, on first
 * attach, asks it to copy the my-order list into the widget order with this class as listener.
 * dbAccessResult then broadcasts the refresh action, which returns control to onReceive through
 * the context field.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.IDatabaseListener;
import com.priralio.usimsvcm.ui.database.ResponseDataEntry;
import com.priralio.usimsvcm.util.DebugMsg;

import java.io.File;
import java.util.ArrayList;

/**
 * [맴버십] 키가드 위젯
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmartwalletWidgetProviderKeyguard extends AppWidgetProvider implements IDatabaseListener {

	/**
	 * Context stored by onReceive and used by dbAccessResult to send the refresh broadcast.
	 */
	private Context context;
	private DatabaseManager databaseManager = null;
	/**
	 * Widget order list last read by buildViews. A null query result leaves the previously stored
	 * list in place.
	 */
	private ArrayList dataList = null;
	/**
	 * Ids gathered by the latest refresh in onReceive.
	 */
	private int[] widgetIds = null;
	
	/**
	 * 위젯 클릭 listener
	 * @param context
	 * @param rv - remoteview object
	 */
	private void setMainClickIntent(Context context, RemoteViews rv) {

		// Tapping the widget body opens the app by its action string with caller WIDGET, under
		// request code 0. FLAG_ACTIVITY_NEW_TASK is needed outside an activity.
		Intent mIntent = new Intent("com.priralio.usimsvcm");
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mIntent.putExtra("caller", "WIDGET");
		PendingIntent mPI = PendingIntent.getActivity(
				context, 
				0, 
				mIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);

		rv.setOnClickPendingIntent(R.id.layout_widget_main, mPI);

	}

	
	/**
	 * [전체편집] 버튼 클릭 listener
	 * @param context
	 * @param rv - remoteview object
	 */
	private void setSettingsIntent(Context context, RemoteViews rv) {
		// The edit button opens WidgetMembershipEditActivity explicitly, with no extras.
		Intent mIntent = new Intent(context, WidgetMembershipEditActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// Request code 1 is also used by the recommendation intent. The two intents differ in
		// action and component, so they remain separate PendingIntents.
		PendingIntent mPI = PendingIntent.getActivity(
				context,
				1,
				mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		rv.setOnClickPendingIntent(R.id.honeycome_widget_edit_button_keyguard, mPI);

	}
	

	/**
	 * [전체편집]버튼 Visibility setting
	 * @param context
	 * @param rv - remoteview object
	 * @param status - setting visibility
	 */
	private void setEditVisibility(Context context, RemoteViews rv, boolean status) {
		// The edit button is hidden whenever the list is null or empty.
		rv.setViewVisibility(R.id.honeycome_widget_edit_button_keyguard, 
				status ? ViewGroup.VISIBLE : ViewGroup.GONE);
	}
	
	
	/**
	 * 데이터가 있는 경우, 없는 경우 ui 출력
	 * @param context
	 * @param rv - remoteview object
	 * @param isDataReady
	 * @param status
	 */
	private void setSectionVisibility(Context context, RemoteViews rv, 
			boolean isDataReady, boolean status) {
		// 추천 화면
		rv.setViewVisibility(R.id.honeycome_no_have_membership_layout_keyguard, 
				isDataReady ? ViewGroup.VISIBLE : ViewGroup.GONE);
		
		// 맴버십 화면
		rv.setViewVisibility(R.id.honeycome_have_membership_layout_keyguard,
				status ? ViewGroup.VISIBLE : ViewGroup.GONE);
	}
	

	/**
	 * [맴버십 권유 화면] 클릭 listener
	 * @param context
	 * @param rv - remoteview object
	 */
	private void setRecommendClickIntent(Context context, RemoteViews rv) {
		// Recommendation taps carry the caller and action extras on the app's action string.
		Intent mIntent = new Intent("com.priralio.usimsvcm");
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mIntent.putExtra("caller", "WIDGET");
		mIntent.putExtra("action", "MembershipRecommend");

		PendingIntent mPI = PendingIntent.getActivity(
				context, 
				1, 
				mIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);

		rv.setOnClickPendingIntent(R.id.honeycome_defaultbutton_keyguard, mPI);
	}

	
	/**
	 * 실제 화면을 존재하는 리스트로 새로고침
	 * @param appWidgetManager - appwidget manager 
	 * @param context 
	 * @param appWidgetId - widget id
	 * @param first
	 * @return
	 */
	private RemoteViews buildViews(AppWidgetManager appWidgetManager,
			Context context, int appWidgetId, int first) {
		
		DebugMsg.v("CHECKS", "[CHECKS] AIRMH Keyguard ID : " + appWidgetId);
		// A new RemoteViews is built on each call, so every branch sets all visibilities and click
		// bindings again.
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_2021430);

		// The DatabaseManager singleton is fetched lazily and kept in the field.
		if( databaseManager == null ) {
			databaseManager = DatabaseManager.getSingleton(context);
		}

		// Queries the widget order list and stores the result only when it is non-null.
		if (databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null) != null) {
			dataList = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
		}

		DebugMsg.v("CHECKS", "[CHECKS] AIRMH DATA LOG : " + dataList);
		
		if (dataList != null) {
			final int size = dataList.size();
			DebugMsg.v("CHECKS", "[CHECKS] AIRMH DATA SIZE : " + size);
			// An empty list and a null list end in the same state: the recommendation is visible,
			// the membership is hidden, body and recommendation taps are bound, and the edit
			// button is hidden.
			if (size == 0) {
				setSectionVisibility(context, rv, true, false);
				setMainClickIntent(context, rv);
				setRecommendClickIntent(context, rv);
				setEditVisibility(context, rv, false);
			} else {
				setSectionVisibility(context, rv, false, true);
				setMainClickIntent(context, rv);
				setEditVisibility(context, rv, true);
				setSettingsIntent(context, rv);
				
				// The widget id goes in an extra, and the intent's URI form is set as its data.
				// Without the data, intents for different widget ids would be filter-equal and
				// share one adapter.
				Intent serviceItent = new Intent(context, WidgetJellyBeanKeyguardGridViewService.class);
				serviceItent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				serviceItent.setData(Uri.parse(serviceItent.toUri(Intent.URI_INTENT_SCHEME)));
				rv.setRemoteAdapter(R.id.grid_membership, serviceItent);
				
				// Asks the host to re-query the grid, so an already bound grid picks up changed
				// rows.
				appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid_membership);
			}
		} else {

			// dataList가 null 인 경우
			setSectionVisibility(context, rv, true, false);
			setMainClickIntent(context, rv);
			setRecommendClickIntent(context, rv);
			setEditVisibility(context, rv, false);
		}
		
		return rv;
	}

	/**
	 * 위젯 아이디 가져오기
	 * @param context
	 * @return 
	 */
	private int[] getWidgetIds(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName widget = new ComponentName(context, SmartwalletWidgetProviderKeyguard.class);
		// Ids of every lock-screen widget placed for this provider class.
		return manager.getAppWidgetIds(widget);
	}

	/* (1) onReceive에서 받은 intent에 따라 UI 변화줌 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches the standard broadcasts to onUpdate, onEnabled and the other
		// callbacks before the refresh below runs.
		super.onReceive(context, intent);
		
		final String action = intent.getAction();
		this.context = context;

		DebugMsg.v("", "SmartWallet Keyguard ACTION IS : " + action);
		if (action != null ) {

			// The redraw for ACTION_APPWIDGET_UPDATE happens here and not in onUpdate, together
			// with the two app actions. The refresh action is the one dbAccessResult sends.
			if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || 
					action.equals("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP") ||
					action.equals("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH")) {
				
				AppWidgetManager keyManager = AppWidgetManager.getInstance(context);
				widgetIds = getWidgetIds(context);
				
				// An empty id array means no widget is placed, so nothing is updated.
				for( int widgetId : widgetIds ) {
		            final RemoteViews remoteViews = buildViews(keyManager, context, widgetId, 0);
		            if( remoteViews != null ) {
		            	keyManager.updateAppWidget(widgetId, remoteViews);
		            }
				}

			}
		}
	}

	/* (2) 위젯 생성, 갱신 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	/* (3) 위젯이 추가되거나 크기가 변경되었을 때 사용*/
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		
		DebugMsg.v("", "Changed Widget YES");
		// Only logs the host's new size bounds; the layout is not rebuilt.
		Bundle myOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		int minWidth = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxWidth = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int maxHeight = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		
		DebugMsg.v("", "SIZES MINWIDTH : " + minWidth + " MINHEIGHT : " + minHeight
				+ " MAXWIDTH : " + maxWidth + " MAXHEIGHT : " + maxHeight);

	}
	
	/* (4) 위젯이 제거되었을 때 사용*/
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	/* (5) 위젯 삭제 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		
		// Nothing is done unless the database file card_db.db already exists.
		if ( new File(UsimsvcmApplication.getContext().getDatabasePath("card_db.db").toString()).exists() ) {
			databaseManager = DatabaseManager.getSingleton(context);
			
			// db업데이트
			if( databaseManager.getDatabaseVersion() < 3 ) {
				// Databases below version 3 are upgraded before any widget data is synced.
				databaseManager.updateDatabase();
			}
			
			if( false == databaseManager.getIsWidgetAttached() ) {
				// The attached flag is set before the sync, so a later onEnabled skips it and the
				// copy runs only on first attach.
				databaseManager.setIsWidgetAttached(true);
				
				ArrayList mFavAppList = databaseManager.requestDataBase(RequestTypeDb.readMyOrderAllList, null);
				// The widget order is copied from the my-order list with this class as the
				// listener, so the result reaches dbAccessResult.
				databaseManager.requestDataBase(RequestTypeDb.syncWidgetOrderFromMyOrder, mFavAppList, this);
			}
		}
	}


	@Override
	public void dbAccessResult(ResponseDataEntry _RspDataEntry) {
		DebugMsg.v("", "dbAccessResult 1 : " + _RspDataEntry);
		// The response is only logged. Any result sends the refresh action, which onReceive
		// handles by rebuilding every lock-screen widget.
		context.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH"));
	}
}
