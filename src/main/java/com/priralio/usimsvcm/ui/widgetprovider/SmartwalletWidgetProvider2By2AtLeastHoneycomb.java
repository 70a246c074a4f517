package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

/**
 * API 16 is needed for the options callback. This variant shows memberships in a grid fed by
 * WidgetJellyBeanGridViewService, while the NotHoneycomb variant binds at most two fixed buttons.
 */
@TargetApi(16)
public class SmartwalletWidgetProvider2By2AtLeastHoneycomb extends MembershipWidgetProvider {

    private final String tag = SmartwalletWidgetProvider2By2AtLeastHoneycomb.class.getSimpleName();

    public SmartwalletWidgetProvider2By2AtLeastHoneycomb() {}

    /**
     * <pre>
     * void
     * setGridViewItem(Context context, AppWidgetManager appWidgetManager, RemoteViews remoteViews, int appWidgetId)
     * </pre>
     *
     * @param context
     * @param appWidgetManager
     * @param remoteViews
     * @param appWidgetId
     * @return void
     */
    private void setGridViewItem(Context context, AppWidgetManager appWidgetManager, RemoteViews remoteViews, int appWidgetId) {
        DebugMsg.d(tag, "setGridViewItem()");

        // Carrying the widget id ties the service's adapter to this instance.
        Intent svcIntent = new Intent(context, WidgetJellyBeanGridViewService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.membership_grid_view, svcIntent);
        // This forces the grid to reload after binding, even if an adapter for this id already
        // exists.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.membership_grid_view);

        Intent detailIntent = new Intent(mContext, WidgetMembershipDetailActivity.class);
        // Request code 5 keeps this template apart from the use-place template (code 9), which
        // targets the same detail activity.
        remoteViews.setPendingIntentTemplate(R.id.membership_grid_view, PendingIntent.getActivity(mContext, 5, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * <pre>
     * void
     * setRecommendButton(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    private void setRecommendButton(Context context, RemoteViews remoteViews) {
        Intent smartwalletIntent = new Intent("com.priralio.usimsvcm");
        smartwalletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        smartwalletIntent.putExtra("caller", "WIDGET");
        smartwalletIntent.putExtra("action", "MembershipRecommend");
        // Same action as the logo intent. Code 4 against the logo's 2 keeps them as separate
        // PendingIntents, so this one keeps its "MembershipRecommend" extra.
        PendingIntent pi = PendingIntent.getActivity(context, 4, smartwalletIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.membership_default_button, pi);
        // Both tap targets share the one PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.membership_wrap_button, pi);
    }

    /**
     * <pre>
     * void
     * setVisibleViews(Context context, RemoteViews remoteViews, boolean isEmptyShow, boolean isGridViewShow)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @param isEmptyShow
     * @param isGridViewShow
     * @return void
     */
    private void setVisibleViews(Context context, RemoteViews remoteViews, boolean isEmptyShow, boolean isGridViewShow) {
        remoteViews.setViewVisibility(R.id.membership_empty_text, (isEmptyShow) ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.membership_grid_layout, (isGridViewShow) ? View.VISIBLE : View.GONE);
    }

    /**
     * <pre>
     * void
     * setWidgetBackground(RemoteViews remoteViews)
     * </pre>
     *
     * @param remoteViews
     * @return void
     */
    private void setWidgetBackground(RemoteViews remoteViews) {

        int resId = R.drawable.bg_widget_parts;
        int opacity = mCommDb.getWidgetBGOpacity();

        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_layout_width);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_layout_height);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable patchy = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        patchy.setBounds(0, 0, width, height);

        int value = Utility.calculateOpacity(opacity);
        patchy.setAlpha(value);

        // The nine-patch is drawn into an ARGB_8888 bitmap at the layout size, because RemoteViews
        // carries bitmaps and the alpha channel must survive.
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas customCanvas = new Canvas(drawBitmap);
        patchy.draw(customCanvas);

        remoteViews.setImageViewBitmap(R.id.widget_bg, drawBitmap);
    }

    /**
     * <pre>
     * void
     * setLogoButton(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    private void setLogoButton(Context context, RemoteViews remoteViews) {

        Intent intent = new Intent("com.priralio.usimsvcm");
        intent.putExtra("caller", "WIDGET");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.background, pendingIntent);
    }

    /**
     * <pre>
     * void
     * setSettingButton(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    private void setSettingButton(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent(context, WidgetMembershipEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_setting_type", 10);
        // The NotHoneycomb settings button also uses code 3 and extra 10 with the same activity,
        // so both resolve to one PendingIntent. It stays consistent only while both put the same
        // extra.
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.membership_setting_icon, settingPendingIntent);
    }

    /**
     * <pre>
     * int[]
     * getAppWidgetIds(Context context)
     * </pre>
     *
     * @param context
     * @return int[]
     */
    @Override
    protected int[] getAppWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // this.getClass() makes the ids belong to whichever provider class runs this, not to the
        // other 2x2 provider.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));
        return appWidgetIds;
    }

    /**
     * <pre>
     * void
     * onReceive(Context context, Intent intent)
     * </pre>
     *
     * @param context
     * @param intent
     * @return void
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * <pre>
     * void
     * onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
     * </pre>
     *
     * @param context
     * @param appWidgetManager
     * @param appWidgetId
     * @param newOptions
     * @return void
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {

        String tag = "";

        DebugMsg.v(tag, "Changed Widget YES");

        // Sizes are in dp and are only logged. The layout is not rebuilt on resize.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // appWidget min/max size extract
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        DebugMsg.v(tag, "SIZES MINWIDTH : " + minWidth + " MINHEIGHT : " + minHeight
                + " MAXWIDTH : " + maxWidth + " MAXHEIGHT : " + maxHeight);
    }

    /**
     * <pre>
     * void
     * onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
     * </pre>
     *
     * @param context
     * @param appWidgetManager
     * @param appWidgetIds
     * @return void
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * <pre>
     * void
     * onEnabled(Context context)
     * </pre>
     *
     * @param context
     * @return void
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * <pre>
     * void
     * onDisabled(Context context)
     * </pre>
     *
     * @param context
     * @return void
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * <pre>
     * void
     * onDeleted(Context context, int[] appWidgetIds)
     * </pre>
     *
     * @param context
     * @param appWidgetIds
     * @return void
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * <pre>
     * RemoteViews
     * setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId, boolean isRefresh)
     * </pre>
     *
     * @param appWidgetManager
     * @param context
     * @param appWidgetId
     * @param isRefresh
     * @return RemoteViews
     */
    @Override
    protected RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId, boolean isRefresh) {
        DebugMsg.d(tag, "setWidgetViews(" + appWidgetId + ")");

        // Get the layout for the App Widget and attach on-click intents to it
        // The empty view is shown when the database returns no data
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), com.priralio.usimsvcm.R.layout.smartwallet_widget_2by2_layout);
        // The background step reads mCommDb before the null check below, so it relies on mCommDb
        // already being set.
        setWidgetBackground(remoteViews);

        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(context);
        }

        // This is the same membership query the NotHoneycomb variant uses. When it returns null or
        // an empty list, the empty text and the recommend button are shown instead of the grid.
        data = mCommDb.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
        if (data == null || data.isEmpty()) {
            setVisibleViews(context, remoteViews, true, false);
            setRecommendButton(context, remoteViews);
        } else {
            setVisibleViews(context, remoteViews, false, true);
            setGridViewItem(context, appWidgetManager, remoteViews, appWidgetId);
        }

        // Logo and settings are bound in both branches, because a new RemoteViews starts with no
        // click handlers.
        setLogoButton(context, remoteViews);

        setSettingButton(context, remoteViews);

        return remoteViews;
    }
}
