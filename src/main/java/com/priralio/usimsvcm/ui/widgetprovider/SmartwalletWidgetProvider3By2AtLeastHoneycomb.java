/*
 * Builds the RemoteViews for a 3x2 membership widget that shows its cards in a collection grid.
 * setWidgetViews overrides MembershipWidgetProvider and creates a fresh layout. It then paints the
 * background and reads the widget order list through the shared DatabaseManager. If the list is
 * null or empty it shows the recommendation section with its click intent; otherwise it shows the
 * grid, bound to WidgetJellyBeanGridViewService with a click template. The add and settings
 * buttons are bound in both cases, and the helpers share the inherited fields mContext, mCommDb
 * and data.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

/**
 * [맴버십] 위젯 (2x3)
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmartwalletWidgetProvider3By2AtLeastHoneycomb extends MembershipWidgetProvider {
	private final String logTag = SmartwalletWidgetProvider3By2AtLeastHoneycomb.class.getSimpleName();
	
	/**
	 * 맴버십 그리드뷰 어댑터 및 항목 click template 설정
	 *
	 */
	
	private void setGridViewItem(Context context, AppWidgetManager mAppwidgetManager, RemoteViews remoteView, int widgetId) {
		DebugMsg.d(logTag, "setGridViewItem()");
		
		// The service intent carries the widget id, and its own URI form is set as its data.
		// Intent.filterEquals ignores extras, so without the data, intents for different widget
		// ids would compare equal and every widget would share one adapter.
		Intent intent = new Intent(context, WidgetJellyBeanGridViewService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

		remoteView.setRemoteAdapter(R.id.gvMembership, intent);
		// Asks the host to re-query the grid's data, so a grid that is already bound picks up
		// changed rows and not only a newly bound one.
		mAppwidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.gvMembership);

		// A collection item cannot carry its own PendingIntent, so one template is set for the
		// whole grid, and any fill-in intent an item supplies is merged into it on click.
		final Intent clickIntent = new Intent(mContext, WidgetMembershipDetailActivity.class);
		
		// Request code 5 keeps this PendingIntent apart from codes 2, 3 and 4, which the buttons
		// use.
		final PendingIntent clickPI = PendingIntent.getActivity(
				mContext, 
				5,
				clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		remoteView.setPendingIntentTemplate(R.id.gvMembership, clickPI);
	}
	

	/**
	 * [데이터가 없을 경우] 맴버십 권유 화면 click listener
	 *
	 */

	private void setRecommendClickIntents(Context mContext, RemoteViews remoteView) {
		
		// Recommendation taps go out as an implicit intent on the app's action string, with caller
		// and action extras. FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from
		// outside an activity.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("caller", "WIDGET");
		intent.putExtra("action", "MembershipRecommend");
		// With request code 4 and FLAG_UPDATE_CURRENT, each rebuild reuses the same PendingIntent
		// and refreshes its extras instead of creating another one.
		PendingIntent activityRecommendPI = PendingIntent.getActivity(
				mContext,
				4,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The middle recommendation view and its surrounding layout launch the same intent.
		remoteView.setOnClickPendingIntent(R.id.mddle_membership_recommend, activityRecommendPI);
		remoteView.setOnClickPendingIntent(R.id.layout_membership_recommend, activityRecommendPI);
	}

	/**
	 * 데이터가 있는 경우, 없는 경우 UI 출력
	 * @param mContext
	 * @param remoteView
	 * @param isDataReady
	 * @param status
	 */
	
	private void setSectionVisibility(Context mContext, RemoteViews remoteView, boolean isDataReady, boolean status) {
		// 추천 화면
		remoteView.setViewVisibility(R.id.honeycome_no_have_membership_layout, 
				isDataReady ? ViewGroup.VISIBLE : ViewGroup.GONE);
		// 맴버십 화면
		remoteView.setViewVisibility(R.id.honeycome_have_membership_layout,
				status ? ViewGroup.VISIBLE : ViewGroup.GONE);
	}

	/**
	 * Default 배경이미지 배경이미지 투명도 세팅
	 * @param remoteView
	 */
	
	private void setBackgroundImage(RemoteViews remoteView) {
		// The stored opacity setting is converted by Utility.calculateOpacity into the drawable's
		// alpha. mCommDb must already be set when this runs, because setWidgetViews calls this
		// before its own null check.
		int BGOpacity = mCommDb.getWidgetBGOpacity();
		
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.SMART_WALLET_UI_WIDGET_WIDTH_3BY2);
		int height = mContext.getResources().getDimensionPixelOffset(R.dimen.SMART_WALLET_UI_WIDGET_HEIGHT_3BY2);
		
		// bg is decoded with its nine-patch chunk so that only its stretchable regions grow to the
		// 3x2 widget size.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg);

		byte[] chunk = bitmap.getNinePatchChunk();

		NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
		ninePatchDrawable.setBounds(0, 0, width, height);
		ninePatchDrawable.setAlpha(Utility.calculateOpacity(BGOpacity));

		// The drawable is rasterised because setImageViewBitmap takes a bitmap, and ARGB_8888
		// keeps the alpha channel so the transparency survives. For example, a 400 by 200 pixel
		// widget costs 400*200*4 = 320,000 bytes.
		Bitmap b = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas c = new Canvas(b);

		ninePatchDrawable.draw(c);

		remoteView.setImageViewBitmap(R.id.image_background, b);
	}
	
	
	/**
	 * [카드추가] click listener
	 * @param mContext
	 * @param remoteView
	 */
	
	private void setAddButtonIntent(Context mContext, RemoteViews remoteView) {
		// Opens the app by its action string with only the caller extra and no action extra, under
		// request code 2.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.putExtra("caller", "WIDGET");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent addPI = PendingIntent.getActivity(
				mContext,
				2,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		remoteView.setOnClickPendingIntent(R.id.btn_add_wallet_card, addPI);
	}
	

	/**
	 * [설정] click listener
	 * @param mContext
	 * @param remoteView
	 */

	private void setSettingsButtonIntent(Context mContext, RemoteViews remoteView) {
		// Settings opens WidgetMembershipEditActivity explicitly with extra_setting_type 10, under
		// request code 3.
		Intent settings = new Intent(mContext, WidgetMembershipEditActivity.class);
		settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		settings.putExtra("extra_setting_type", 10);
		
		PendingIntent settingsPI = PendingIntent.getActivity(
				mContext,
				3,
				settings,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		remoteView.setOnClickPendingIntent(R.id.btn_widget_rcm_settings, settingsPI);
	}

	@Override
	protected int[] getAppWidgetIds(Context context) {
		// Returns the ids of every placed widget whose provider is the runtime class of this
		// object.
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName thisWidget = new ComponentName(context, this.getClass());
		return manager.getAppWidgetIds(thisWidget);
	}
	
	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager,
			int appWidgetId, Bundle newOptions) {
		
		DebugMsg.v("", "Changed Widget YES");
		// Only logs the host's new size bounds; nothing is rebuilt on resize.
		Bundle myOptions = manager.getAppWidgetOptions(appWidgetId);
		int minWidth = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxWidth = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int maxHeight = myOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		
		DebugMsg.v("", "SIZES MINWIDTH : " + minWidth + " MINHEIGHT : " + minHeight
				+ " MAXWIDTH : " + maxWidth + " MAXHEIGHT : " + maxHeight);
	}

	/**
	 * These lifecycle overrides add nothing and leave all handling to MembershipWidgetProvider.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
			super.onReceive(context, intent);
	}
	
	/* 위젯 생성, 갱신 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
			super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	@Override
	protected RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId, boolean first) {
		DebugMsg.d(logTag, "setWidgetViews(" + appWidgetId + ")");
		
		// A new RemoteViews is built on each call, so every visibility and click binding must be
		// set again here; nothing carries over from the previous update.
		RemoteViews rvObjMiddle = new RemoteViews(context.getPackageName(), R.layout.widget_2020721_3x2); // 레이아웃 적용
		setBackgroundImage(rvObjMiddle); // 기본 배경이미지 및 투명도 설정
		
		// The DatabaseManager singleton is fetched lazily and cached in the inherited mCommDb.
		if( mCommDb == null ) {
			mCommDb = DatabaseManager.getSingleton(context);
		}

		// The result is kept in the inherited data field. A null or empty list selects the
		// recommendation section, and any other list selects the grid.
		data = mCommDb.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
		if(data == null || data.isEmpty()) {
			setSectionVisibility(context, rvObjMiddle, true, false); // 추천 화면 출력
			setRecommendClickIntents(context, rvObjMiddle); // 추천 화면 클릭 시 설정
		
		} else {
			setSectionVisibility(context, rvObjMiddle, false, true); // 멤버쉽 출력
			setGridViewItem(context, appWidgetManager, rvObjMiddle, appWidgetId);
		}
		
		// The add and settings buttons are bound in both branches.
		setAddButtonIntent(context, rvObjMiddle); // 추가 버튼 클릭 시 설정
		setSettingsButtonIntent(context, rvObjMiddle); // 설정 버튼 클릭 시 설정
		
		return rvObjMiddle;
	}
}
