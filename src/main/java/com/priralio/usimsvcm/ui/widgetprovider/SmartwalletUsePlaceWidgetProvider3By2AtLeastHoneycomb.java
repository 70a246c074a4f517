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
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

/**
 * Annotated for API 16 because onAppWidgetOptionsChanged and AppWidgetManager.getAppWidgetOptions
 * first exist at that level.
 */
@TargetApi(16)
public class SmartwalletUsePlaceWidgetProvider3By2AtLeastHoneycomb extends UsePlaceWidgetProvider {

    private final String tag = SmartwalletUsePlaceWidgetProvider3By2AtLeastHoneycomb.class.getSimpleName();

    public SmartwalletUsePlaceWidgetProvider3By2AtLeastHoneycomb() {}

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
        DebugMsg.d(tag, "setGridViewItem(" + appWidgetId + ")");

        // The service is named by class and carries the widget id, so the adapter it supplies is
        // tied to this one widget instance.
        Intent svcIntent = new Intent(context, WidgetJellyBeanUsePlaceGridViewService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.remote_grid_view, svcIntent);
        // Notifying after binding makes the grid reload its items even when an adapter was already
        // set for this id, so a refresh shows new rows.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.remote_grid_view);

        Intent detailIntent = new Intent(mContext, WidgetMembershipDetailActivity.class);
        // Grid items do not carry their own PendingIntents, and item clicks are merged into this
        // template. Request code 9 keeps it apart from the 2x2 template (code 5), which targets
        // the same activity. PendingIntents match on request code and intent, not on extras.
        remoteViews.setPendingIntentTemplate(R.id.remote_grid_view, PendingIntent.getActivity(mContext, 9, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * <pre>
     * void
     * setRefreshButton(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    private void setRefreshButton(Context context, RemoteViews remoteViews) {
        DebugMsg.d(tag, "setRefreshButton()");

        Intent intent = new Intent(context, SmartwalletUsePlaceWidgetProvider3By2AtLeastHoneycomb.class);
        intent.setAction("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST");
        // The intent names this class and an action, so the tap broadcast comes back to this
        // provider. Its onReceive only forwards to the superclass.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.refresh_button, pendingIntent);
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
        DebugMsg.d(tag, "setVisibleViews(" + isEmptyShow + ", " + isGridViewShow + ")");

        // GONE rather than INVISIBLE lets the shown view take the space of the hidden one.
        remoteViews.setViewVisibility(R.id.empty_text, (isEmptyShow) ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.useplace_grid_layout, (isGridViewShow) ? View.VISIBLE : View.GONE);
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
        DebugMsg.d(tag, "setWidgetBackground()");

        int resId = R.drawable.bg_widget_parts;
        // The opacity setting is read on every build, so a change shows on the next update.
        int opacity = mCommDb.getWidgetBGOpacity();

        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_layout_width);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_layout_height);

        // Decoding from resources keeps the nine-patch chunk, so the stretch regions apply when
        // the drawable is drawn at the layout size rather than the raw image size.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatchDrawable patchy = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        patchy.setBounds(0, 0, width, height);

        int value = Utility.calculateOpacity(opacity);
        // Drawable alpha runs from 0 to 255. The stored setting is converted by
        // Utility.calculateOpacity before use.
        patchy.setAlpha(value);

        // RemoteViews carries a Bitmap, not a Drawable, so the stretched, translucent background
        // is rendered into one. ARGB_8888 keeps the alpha channel. At 300 x 200 px that is
        // 300*200*4 = 240,000 bytes, parcelled with every update.
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas customCanvas = new Canvas(drawBitmap);
        patchy.draw(customCanvas);

        remoteViews.setImageViewBitmap(R.id.widget_bg, drawBitmap);
    }

    /**
     * <pre>
     * void
     * setDefaultButton(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    private void setDefaultButton(Context context, RemoteViews remoteViews) {
        DebugMsg.d(tag, "setDefaultButton()");

        // This is an implicit intent by action string. The caller and action extras travel with it
        // to whichever activity handles that action.
        Intent usePlaceIntent = new Intent("com.priralio.usimsvcm");
        usePlaceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        usePlaceIntent.putExtra("caller", "WIDGET");
        usePlaceIntent.putExtra("action", "UsePlace");
        // This uses the same action as the logo intent. Request code 10 against the logo's 6 keeps
        // them as two PendingIntents. With equal codes, FLAG_UPDATE_CURRENT would copy one set of
        // extras onto the other, because extras are not part of PendingIntent matching.
        PendingIntent pi = PendingIntent.getActivity(context, 10, usePlaceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.default_button, pi);
        // The button and its wrapping view share one PendingIntent, so either tap target opens the
        // same screen.
        remoteViews.setOnClickPendingIntent(R.id.wrap_button, pi);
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
        DebugMsg.d(tag, "setLogoButton()");

        Intent intent = new Intent("com.priralio.usimsvcm");
        intent.putExtra("caller", "WIDGET");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.icon, pendingIntent);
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
        DebugMsg.d(tag, "setSettingButton()");

        Intent intent = new Intent(context, WidgetMembershipEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_setting_type", 11);
        // Code 8 with extra 11 keeps this apart from the 2x2 settings intent (code 3, extra 10),
        // which targets the same activity. Sharing a code would let FLAG_UPDATE_CURRENT overwrite
        // one setting type with the other.
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, 8, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_setting_icon, settingPendingIntent);
    }

    /**
     * <pre>
     * void
     * setRefreshDisable(Context context, RemoteViews remoteViews)
     * </pre>
     *
     * @param context
     * @param remoteViews
     * @return void
     */
    @Override
    protected void setRefreshDisable(Context context, RemoteViews remoteViews) {
        DebugMsg.d(tag, "setRefreshDisable()");
        // This replaces the refresh handler with a broadcast that names no component or action.
        // Taps stop sending the data request until the next setWidgetViews rebinds the button.
        remoteViews.setOnClickPendingIntent(R.id.refresh_button, PendingIntent.getBroadcast(context, -1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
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
        DebugMsg.d(tag, "onAppWidgetOptionsChanged()");

        // Sizes are in dp. They are only logged; the layout is not rebuilt on resize.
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
     * RemoteViews
     * setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId)
     * </pre>
     *
     * @param appWidgetManager
     * @param context
     * @param appWidgetId
     * @return RemoteViews
     */
    @Override
    protected RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context, int appWidgetId) {
        DebugMsg.d(tag, "setWidgetViews(" + appWidgetId + ")");

        // Get the layout for the App Widget and attach on-click intents to it
        // The empty view is shown when the database returns no data
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), com.priralio.usimsvcm.R.layout.usemplace_widget_3by2_layout);
        setWidgetBackground(remoteViews);

        // When the query returns null or an empty list, the empty text and default button are
        // shown. Otherwise the grid adapter is bound and the default button gets no handler in
        // this build.
        data = mCommDb.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);
        DebugMsg.v(tag, "[CHECKS] AIRMH DATA LOG : " + data);
        if (data == null || data.isEmpty()) {
            setVisibleViews(context, remoteViews, true, false);
            setDefaultButton(context, remoteViews);
        } else {
            setVisibleViews(context, remoteViews, false, true);
            setGridViewItem(context, appWidgetManager, remoteViews, appWidgetId);
        }

        // Refresh, logo and settings handlers are bound in both branches, because each build
        // starts from a new RemoteViews that holds no click handlers.
        setRefreshButton(context, remoteViews);

        setLogoButton(context, remoteViews);

        setSettingButton(context, remoteViews);

        return remoteViews;
    }
}
