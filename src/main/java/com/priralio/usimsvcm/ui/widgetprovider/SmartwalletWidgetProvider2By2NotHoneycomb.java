/*
 * Builds the 2x2 membership widget by filling two fixed card slots rather than a remote grid
 * adapter. setWidgetViews draws the background, reads the ordered membership list from the
 * database, and then takes one of two paths. With no rows it shows the empty text and a recommend
 * button. Otherwise it passes up to two rows to makeDetailView, which sets each slot's click
 * target, name and thumbnail. setThumbnail uses a cached file when the database has one that
 * decodes; otherwise it shows a placeholder and asks RequestHelper to fetch the image through
 * thumbnailListener. mCommDb, mContext and data are shared state inherited from
 * MembershipWidgetProvider.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class SmartwalletWidgetProvider2By2NotHoneycomb extends MembershipWidgetProvider {

    private final String tag = SmartwalletWidgetProvider2By2NotHoneycomb.class.getSimpleName();

    /**
     * URLs whose thumbnail request RequestHelper accepted. Every access is wrapped in synchronized
     * on this list itself.
     */
    ArrayList<String> pendingThumbnailUrls = new ArrayList();

    /**
     * Passed to each RequestHelper.requestThumbnail call along with the RemoteViews and target
     * view, so the fetched image can be applied to that view later.
     */
    private IThumbnailListener thumbnailListener;

    /**
     * The listener gets a reference to this provider, so it exists before any setWidgetViews call.
     */
    public SmartwalletWidgetProvider2By2NotHoneycomb() {
        thumbnailListener = new Widget2By2ThumbnailListener(this);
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
        DebugMsg.d(tag, "setDefaultButton()");

        // An implicit intent that names only an action string, with the extras telling the target
        // to open the recommend flow. Request code 4 keeps this PendingIntent apart from the logo
        // (2) and settings (3) intents, which share the same action.
        Intent smartwalletIntent = new Intent("com.priralio.usimsvcm");
        smartwalletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        smartwalletIntent.putExtra("caller", "WIDGET");
        smartwalletIntent.putExtra("action", "MembershipRecommend");
        PendingIntent pi = PendingIntent.getActivity(context, 4, smartwalletIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same PendingIntent is bound to both views, so tapping either one opens the same
        // screen.
        remoteViews.setOnClickPendingIntent(R.id.legacy_default_button, pi);
        remoteViews.setOnClickPendingIntent(R.id.legacy_wrap_button, pi);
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
        DebugMsg.d(tag, "setVisibleViews()");

        // Callers always pass opposite flags, so only one of the empty text and the card container
        // is ever visible.
        remoteViews.setViewVisibility(R.id.membership_text, (isEmptyShow) ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.gridview_container, (isGridViewShow) ? View.VISIBLE : View.GONE);
    }

    /**
     * <pre>
     *
     * void
     * makeDetailView(Context context, HashMap<String, String> cardMap, RemoteViews remoteViews, int index, AppWidgetManager appWidgetManager, int appWidgetId)
     * </pre>
     *
     * @param context
     * @param cardMap
     * @param remoteViews
     * @param index
     * @param appWidgetManager
     * @param appWidgetId
     * @return void
     */
    private void makeDetailView(Context context, HashMap<String, String> cardMap, RemoteViews remoteViews,
                                 int index, AppWidgetManager appWidgetManager, int appWidgetId) {
        DebugMsg.d(tag, "makeDetailView()");

        // Copies every card field from cardMap into extras for the detail screen. A key missing
        // from the map becomes a null extra.
        Intent detailIntent = new Intent(context, WidgetMembershipDetailActivity.class);
        detailIntent.putExtra("CardId", cardMap.get("ItemId"));
        detailIntent.putExtra("CardName", cardMap.get("ItemName"));
        detailIntent.putExtra("RegisterYn", cardMap.get("RegisterYn"));
        detailIntent.putExtra("DirectMembershipType", cardMap.get("DirectMembershipType"));
        detailIntent.putExtra("NfcType", cardMap.get("NfcType"));
        detailIntent.putExtra("ImageUrl", cardMap.get("ImageUrl"));
        detailIntent.putExtra("ThumbnailUrl", cardMap.get("ThumbnailUrl"));
        detailIntent.putExtra("Barcode", cardMap.get("Barcode"));
        detailIntent.putExtra("BarcodeType", cardMap.get("BarcodeType"));
        detailIntent.putExtra("Memo", cardMap.get("Memo"));
        detailIntent.putExtra("ViewType", cardMap.get("ViewType"));
        detailIntent.putExtra("DirectMembershipType", cardMap.get("DirectMembershipType"));
        detailIntent.putExtra("ContentNo", cardMap.get("ContentNo"));
        detailIntent.putExtra("Action", "membership_detail");
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the slot index (0 or 1). With FLAG_UPDATE_CURRENT, two intents to
        // the same activity that differ only in extras would otherwise share one PendingIntent,
        // and slot 1's extras would overwrite slot 0's.
        PendingIntent detailPendingIntent = PendingIntent.getActivity(context, index, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int buttonResId;
        int textId;
        // Index 0 is the left slot and hides the divider; index 1 is the right slot and shows it.
        // With two cards, slot 0 runs first, so the divider ends up visible. With one card, it
        // stays hidden.
        if (index == 0) {
            buttonResId = R.id.membership_button1;
            remoteViews.setViewVisibility(R.id.devider_layout, View.GONE);
            textId = R.id.left_text;
        } else {
            remoteViews.setViewVisibility(R.id.devider_layout, View.VISIBLE);
            buttonResId = R.id.membership_button2;
            textId = R.id.right_text;
        }

        remoteViews.setOnClickPendingIntent(buttonResId, detailPendingIntent);

        // Set card name
        remoteViews.setTextViewText(textId, cardMap.get("ItemName"));

        // Set card thumbnail
        String url = (cardMap.get("ThumbnailUrl") != null) ? cardMap.get("ThumbnailUrl") : "";

        // Passes update type 0, and the slot's button view is also the image target.
        setThumbnail(remoteViews, buttonResId, 0, url, appWidgetManager, appWidgetId);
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

        // Builds the background as a Bitmap so the stored opacity can be applied. The nine-patch
        // is stretched to the widget dimens, given alpha from Utility.calculateOpacity, drawn onto
        // an ARGB_8888 canvas, and set on widget_bg.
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

        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas customCanvas = new Canvas(drawBitmap);
        patchy.draw(customCanvas);

        remoteViews.setImageViewBitmap(R.id.widget_bg, drawBitmap);
    }

    /**
     * <pre>
     * void
     * setThumbnail(RemoteViews remoteViews, int imgResId,
                                 int updateType, String url, AppWidgetManager appWidgetManager, int appWidgetId)
     * </pre>
     *
     * @param remoteViews
     * @param imgResId
     * @param updateType
     * @param url
     * @param appWidgetManager
     * @param appWidgetId
     * @return void
     */
    private void setThumbnail(RemoteViews remoteViews, int imgResId,
                              int updateType, String url, AppWidgetManager appWidgetManager, int appWidgetId) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View layout = mInflater.inflate(R.layout.smartwallet_widget_2by2_atleastjellybean, null);

        ImageView imgView = (ImageView) layout.findViewById(R.id.membership_button1);

        // Set card image
        Bitmap bitmap = null;

        // Looks up a cached local file by URL. Only the first row's ThumbnailPath is decoded. If
        // there is no row or decoding yields null, bitmap stays null and the download path below
        // runs.
        if (!TextUtils.isEmpty(url)) {
            if (mCommDb == null) {
                mCommDb = DatabaseManager.getSingleton(mContext);
            }

            ArrayList<HashMap<String, String>> thumbnailArray = mCommDb.requestDataBase(RequestTypeDb.readThumbnailUrlPath, url);
            if (thumbnailArray.size() > 0) {
                bitmap = ImageUtil.decode(thumbnailArray.get(0).get("ThumbnailPath"));
            }
        }

        if (bitmap == null) {

            // The placeholder is set first, so the slot is never blank while the download is
            // pending.
            remoteViews.setImageViewResource(imgResId, R.drawable.bg_membership);
            DebugMsg.v("", "WIDGET THUMBNAIL : " + url);

            synchronized (pendingThumbnailUrls) {
                if (! pendingThumbnailUrls.isEmpty()) {
                    for (String u : pendingThumbnailUrls) {
                        if (TextUtils.isEmpty(u))
                            continue;
                    }
                }
            }

            // The RemoteViews, image id, update type and widget id are handed to the request, so
            // the listener can later place the image into this slot. The URL is recorded only when
            // the request is accepted (true).
            boolean requestResult = RequestHelper.requestThumbnail(url, 0, true, false, 0, 0, thumbnailListener, null, remoteViews, imgResId, updateType, appWidgetManager, appWidgetId);
            if (requestResult) {
                synchronized (pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(url);
                }
            }
        } else {
            // Each size is two thirds of a dimen; for example, a 90 px dimen gives 60 px.
            int memDetailLeftThumbWidth = mContext.getResources().getDimensionPixelSize(R.dimen.membership_widget_detail_left_thumbnail_height) * 2 / 3;
            int memDetailLeftThumbHeight = mContext.getResources().getDimensionPixelSize(R.dimen.membership_widget_detail_left_thumbnail_width) * 2 /3;
            int roundedWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.membership_widget_detail_left_thumbnail_rounded_width);

            // The cached bitmap is scaled to the two-thirds size, then its corners are rounded
            // with the rounded_width dimen as radius before it is set on the slot.
            bitmap = ImageUtil.getScaledBitmap(bitmap, memDetailLeftThumbHeight, memDetailLeftThumbWidth);
            bitmap = Utility.getRoundedCornerBitmap(bitmap, roundedWidth);

            remoteViews.setImageViewBitmap(imgResId, bitmap);
        }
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
        // Request code 2 separates this from the recommend PendingIntent, which uses the same
        // action with different extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the legacy background opens the app with only the "caller" extra and no
        // "action".
        remoteViews.setOnClickPendingIntent(R.id.legacy_background, pendingIntent);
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
        // Setting type 10 is the same value the other 2x2 provider sends; the use-place widget
        // sends 11.
        intent.putExtra("extra_setting_type", 10);
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.legacy_setting_icon, settingPendingIntent);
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
        // ComponentName is built from the runtime class, so only instances of this provider are
        // returned, not those of sibling widget sizes.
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
        // The parent class handles all broadcast dispatch; this override only adds a log line
        // afterwards.
        super.onReceive(context, intent);
        DebugMsg.d(tag, "onReceive()");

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
    protected RemoteViews setWidgetViews(final AppWidgetManager appWidgetManager, final Context context, final int appWidgetId, boolean isRefresh) {
        DebugMsg.d(tag, "setWidgetViews(" + appWidgetId + ")");

        // A fresh RemoteViews is built on every call, so every click binding and visibility is set
        // again rather than carried over from an earlier update.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.smartwallet_widget_2by2_atleastjellybean);
        setWidgetBackground(remoteViews);

        // Load the membership data; up to two cards are shown, else the empty view
        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(context);
        }

        // Stores the result in the inherited data field: a list of row maps in widget order, keyed
        // as read by makeDetailView.
        data = mCommDb.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
        if (data == null || data.isEmpty()) {
            setVisibleViews(context, remoteViews, true, false);

            setRecommendButton(context, remoteViews);

        } else {
            setVisibleViews(context, remoteViews, false, true);
            HashMap<String, String> cardMap;

            int dataLength = data.size();
            // Exactly two slots exist. With 5 rows, only indices 0 and 1 are shown. With 1 row,
            // only index 0 is filled, and the right slot keeps whatever the layout defines.
            for (int i = 0; i < 2; i++) {
                if (dataLength > i) {
                    cardMap = (HashMap<String, String>) data.get(i);
                    makeDetailView(context, cardMap, remoteViews, i, appWidgetManager, appWidgetId);
                }
            }
        }

        // The logo and settings buttons are wired on both the empty and filled paths.
        setLogoButton(context, remoteViews);

        setSettingButton(context, remoteViews);

        return remoteViews;

    }

}
