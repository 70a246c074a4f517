/*
 * Renders the 2x2 use-place widget on API levels that support collection views. Each build draws a
 * background at the stored opacity, then shows either an empty panel with a shortcut into the app
 * or a grid fed by a RemoteViewsService. It also wires the refresh, logo and settings buttons.
 * setWidgetViews works in a fixed order, reading the database handle, context and data field it
 * inherits. Each button helper attaches a PendingIntent under its own request code, and the
 * lifecycle overrides only delegate to the parent.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmartwalletUsePlaceWidgetProvider2By2AtLeastHoneycomb extends UsePlaceWidgetProvider
{
    private final String className = SmartwalletUsePlaceWidgetProvider2By2AtLeastHoneycomb.class.getSimpleName();

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager awm, int appWidgetId, Bundle newOptions)
    {
        DebugMsg.d(className , "onAppWidgetOptionsChanged()");
        // Sizes are read back from the manager rather than from newOptions and only logged;
        // nothing is rebuilt on resize.
        Bundle options = awm.getAppWidgetOptions ( appWidgetId );
        int minWidth = options.getInt ( AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH );
        int minHeight = options.getInt ( AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT );
        int maxWidth = options.getInt ( AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH );
        int maxHeight = options.getInt ( AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT );
        DebugMsg.v("" , "SIZES MINWIDTH : " + minWidth + " MINHEIGHT : " + minHeight + " MAXWIDTH : " + maxWidth + " MAXHEIGHT : " + maxHeight );

    }

    @Override
    protected RemoteViews setWidgetViews(AppWidgetManager awm, Context c, int appWidgetId)
    {
        DebugMsg.d(className , "setWidgetViews(" + awm + ", " + c + ", " + appWidgetId + ")");
        RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.usemairwallet_remoteviews_jellybean);

        // Widget 배경설정
        setWidgetBackground(views);

        // The result replaces the inherited data field on every build; null and an empty list both
        // count as nothing to show.
        data    = mCommDb.requestDataBase ( 544 , null );
        DebugMsg.v ( "CHECKS" , "[CHECKS] AIRMH DATA LOG : " + data );

        // Exactly one panel is made visible: the empty layout with its default button, or the grid
        // with its adapter.
        if ( data == null || data.isEmpty () ) {

            setVisibleViews(c, views, true, false);
            setDefaultButton(c, views);

        } else {

            setVisibleViews(c, views, false, true);
            setGridViewItem(c, awm, views, appWidgetId);
        }

        // Widget - 새로고침 버튼설정
        setRefreshButton(c, views);

        // Widget - 로고버튼 클릭 리스너 설정
        setLogoButton(c, views);

        // Widget - SETTING 버튼 클릭 리스너 설정
        setSettingButton(c , views);

        return views;
    }

    // FOR JELLY BEAN
    private void setGridViewItem(Context c, AppWidgetManager awm, RemoteViews views, int appWidgetId)
    {
        DebugMsg.d(className , "setGridViewItem(" + c + ", " + awm + ", " + views + ", " + appWidgetId + ")");
        Intent intent = new Intent(c, WidgetJellyBeanUsePlaceGridViewService.class );
        intent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intents that differ only in extras compare equal, so turning the intent into its own
        // data URI makes each widget id's adapter intent distinct and keeps instances from sharing
        // one factory.
        intent.setData( Uri.parse( intent.toUri( Intent.URI_INTENT_SCHEME ) ) );
        views.setRemoteAdapter (R.id.widgetUseSmartWalletGridView , intent );
        // Tells the collection to reload its items, so a rebuild picks up new rows even when the
        // adapter intent is unchanged.
        awm.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetUseSmartWalletGridView );

        Intent clickIntent  = new Intent(mContext, WidgetMembershipDetailActivity.class);
        // Grid items supply fill-in intents that are merged into this template; it is built from
        // mContext rather than the passed context.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 9, clickIntent,  PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.widgetUseSmartWalletGridView, pendingIntent);
    }

    @Override
    protected void setRefreshDisable(Context c, RemoteViews views)
    {
        DebugMsg.d(className , "setRefreshDisable(" + views + ")");
        Intent intent = new Intent( );
        // An empty Intent names no action or component, so this replaces the click set by
        // setRefreshButton with one that reaches no handler here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(c, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletRefresh, pendingIntent);
    }

    private void setRefreshButton(Context c, RemoteViews views)
    {
        DebugMsg.d(className , "setRefreshButton(" + c + ", " + views + ")");
        // getClass() targets the runtime class, so the refresh broadcast returns to whichever
        // concrete provider built these views.
        Intent intent = new Intent( c, getClass() );
        intent.setAction ("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST" );
        PendingIntent pendingIntent = PendingIntent.getBroadcast(c, 7 , intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletRefresh, pendingIntent);
    }

    private void setVisibleViews(Context c, RemoteViews views, boolean isEmpty, boolean isData)
    {
        DebugMsg.d(className , "setVisibleViews(" + c + ", " + views + ", " + isEmpty + ", " + isData + ")");
        // The two flags are applied independently; setWidgetViews always passes opposite values.
        views.setViewVisibility( R.id.widgetUseSmartWalletEmptyLL, ( (isEmpty == true) ? View.VISIBLE : View.GONE ) );
        views.setViewVisibility( R.id.widgetUseSmartWalletGridLL , ( (isData == true) ? View.VISIBLE : View.GONE ) );
    }

    private void setWidgetBackground(RemoteViews views)
    {
        DebugMsg.d(className , "setWidgetBackground(" + views + ")");
        int bgOpacity = mCommDb.getWidgetBGOpacity();
        // The bitmap is sized from dimension resources, not from the live widget options.
        int widgetSizeX = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_size_2by2_w);
        int widgetSizeY = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_size_2by2_h);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable patchy = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        patchy.setBounds(0, 0, widgetSizeX, widgetSizeY);
        patchy.setAlpha(Utility.calculateOpacity(bgOpacity));

        // RemoteViews has no way to take the drawable itself, so it is drawn into an ARGB_8888
        // bitmap at four bytes per pixel. A 300 by 300 pixel size, for example, yields 360,000
        // bytes carried with every rebuild.
        Bitmap output = Bitmap.createBitmap(widgetSizeX , widgetSizeY , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        patchy.draw(canvas);
        views.setImageViewBitmap(R.id.widgetUseSmartWalletBG, output);
    }

    private void setDefaultButton(Context c, RemoteViews views) { // 해당 버튼들 Listener 정의
        DebugMsg.d(className , "setDefaultButton(" + c + ", " + views + ")");
        Intent intent = new Intent( "com.priralio.usimsvcm" );
        intent.setFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.putExtra( "caller" , "WIDGET" );
        intent.putExtra( "action" , "UsePlace" );
        // Both empty-panel views share this PendingIntent. Its action matches the logo intent's,
        // and extras do not make PendingIntents distinct. The separate request codes 10 and 6
        // therefore keep FLAG_UPDATE_CURRENT from overwriting one intent's extras with the
        // other's.
        PendingIntent pendingIntent = PendingIntent.getActivity ( c , 10 , intent , PendingIntent.FLAG_UPDATE_CURRENT );
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletEmpty, pendingIntent);
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletEmptyFunction, pendingIntent);
    }

    private void setLogoButton(Context c, RemoteViews views) {

        // Widget - 메인 App 시작 설정
        DebugMsg.d(className , "setLogoButton(" + c + ", " + views + ")");
        Intent intent = new Intent( "com.priralio.usimsvcm" );
        intent.putExtra( "caller" , "WIDGET" );
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the default button, no action extra is sent, so the app opens with only the
        // caller marker.
        PendingIntent pendingIntent = PendingIntent.getActivity(c, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletLogo, pendingIntent);
    }


    private void setSettingButton(Context c, RemoteViews views)
    {
        // Widget - 세팅버튼 클릭 리스너 셋업
        DebugMsg.d(className , "setSettingButton(" + c + ", " + views + ")");
        Intent intent = new Intent( c , WidgetMembershipEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra ( "extra_setting_type"  , 11 );
        // Request code 8 keeps this PendingIntent separate from the others built for the same
        // widget.
        PendingIntent pendingIntent = PendingIntent.getActivity(c, 8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widgetUseSmartWalletSetting, pendingIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context)
    {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only logs before delegating; action handling happens in the parent classes.
        DebugMsg.d(className , "onReceive(" + intent + ")");
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
