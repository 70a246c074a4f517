/*
 * Keeps every placed instance of a widget in step with a shared database. Framework updates,
 * app-defined membership-change and refresh actions, and screen unlock all pass through onReceive.
 * It asks the subclass for its widget ids and rebuilds each one's views. On first enable it may
 * start an asynchronous database request. That request's callback broadcasts the refresh action,
 * which leads back into onReceive.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.IDatabaseListener;
import com.priralio.usimsvcm.ui.database.ResponseDataEntry;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;

import java.io.File;
import java.util.ArrayList;

public abstract class MembershipWidgetProvider extends AppWidgetProvider implements IDatabaseListener
{
    private final  String className = UsePlaceWidgetProvider.class.getSimpleName();

    protected final int REQUEST_CODE_SMART_WALLET           =   2;
    protected final int REQUEST_CODE_MEMBERSHIP_SETTING     =   3;
    protected final int REQUEST_CODE_MEMBERSHIP_DEFAULT     =   4;
    protected final int REQUEST_CODE_MEMBERSHIP_DETAIL      =   5;

    protected DatabaseManager mCommDb;
    /**
     * Assigned on every onReceive; dbAccessResult sends its broadcast through this context.
     */
    protected Context mContext;

    protected ArrayList data   = null;

    /**
     * Builds the complete views for one widget id; returning null leaves that widget's current
     * views in place, because onReceive skips the update.
     */
    protected abstract RemoteViews setWidgetViews(AppWidgetManager awm, Context c, int appWidgetId, boolean isWidgetMode);

    /**
     * Must return the ids of all placed instances this provider serves; an empty array makes a
     * refresh do nothing.
     */
    protected abstract int[] getAppWidgetIds(Context context);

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
        GoogleAnalyticsUtility.getInstance().sendEvent(context.getString(R.string.ga_category_android_widget), context.getString(R.string.ga_label_usesmartwallet) , null);
        File file = new File(UsimsvcmApplication.getContext().getDatabasePath("card_db.db").toString());
        // Without an existing database file there is nothing to show yet, so setup stops before
        // the singleton is opened and mCommDb stays as it was.
        if ( ! file.exists() )
        {
            return;
        }

        mCommDb = DatabaseManager.getSingleton(context);

        if (mCommDb.getDatabaseVersion() < 3)
        {
            mCommDb.updateDatabase();
        }

        // The flag is set before the requests, so this initial load runs only while the manager
        // reports no widget attached.
        if( ! mCommDb.getIsWidgetAttached() ) {
            mCommDb.setIsWidgetAttached(true);
            // The first request returns its result directly and that result feeds the second,
            // which is given this listener; its completion arrives in dbAccessResult.
            ArrayList preCond   =   mCommDb.requestDataBase ( 509, null );
            mCommDb.requestDataBase ( 320, preCond, this );
        }

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);
        mContext = context;
        final String intentAction = intent.getAction();
        int[] appWidgetIds;

        // A receiver may be a fresh instance for each broadcast, so the database handle is fetched
        // lazily here as well as in onEnabled.
        if (mCommDb == null) mCommDb = DatabaseManager.getSingleton( context );

        // Any of these four actions rebuilds every instance; other actions, including lifecycle
        // ones already dispatched by super.onReceive, fall through.
        if ((    TextUtils.equals(intentAction, AppWidgetManager.ACTION_APPWIDGET_UPDATE))
                || TextUtils.equals(intentAction, "com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP")
                || TextUtils.equals(intentAction, "com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH")
                || TextUtils.equals(intentAction, Intent.ACTION_USER_PRESENT)) {

            AppWidgetManager awm = AppWidgetManager.getInstance(context);
            appWidgetIds = getAppWidgetIds(context);
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = setWidgetViews(awm, context, appWidgetId , false);
                if (views != null) awm.updateAppWidget(appWidgetId, views);
            }
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // 이 onUpdate Method를 오버라이드 하여 모든 위젯 사이즈에 대한 위젯에 대한 광역 작업을 수행할 수 있습니다.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void dbAccessResult(ResponseDataEntry responseDataEntry) {
        // No redraw happens here: the refresh action is broadcast and then handled by onReceive
        // like any other update.
        mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH"));
    }

}
