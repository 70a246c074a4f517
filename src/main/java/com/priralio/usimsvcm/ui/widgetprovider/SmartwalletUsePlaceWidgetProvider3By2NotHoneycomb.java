/*
 * Drives a home-screen widget that shows up to four places where the user's membership can be
 * used, or a default panel when there are none. A broadcast reaches onReceive, which either
 * redraws every widget from the use-place database table or, on a data request, disables the
 * refresh button and starts the VAQ01 server call. That response is handled in onListCompleted,
 * which stores the token and status and then either posts a peak-control dialog, opens the app, or
 * asks for a location. The VDQ01 response replaces the table and broadcasts a UI refresh, so every
 * path ends by redrawing through setWidgetViews. Fields such as mContext, mCommDb and data are
 * shared across these calls and are only valid after onReceive has run on this instance.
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

public class SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb extends AppWidgetProvider implements IContentListListener {

    final String tag = SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb.class.getSimpleName();
    /**
     * URLs whose thumbnail download was accepted by RequestHelper; every access is synchronized on
     * the list itself.
     */
    ArrayList pendingThumbnailUrls = new ArrayList();

    /**
     * Each clickable target gets its own request code so that FLAG_UPDATE_CURRENT does not
     * overwrite the extras of another target's PendingIntent; the four detail slots use codes 4 to
     * 7, which stay clear of these values.
     */
    protected final int REQUEST_CODE_SMART_WALLET      = 21;
    protected final int REQUEST_CODE_USEPLACE_REFRESH  = 22;
    protected final int REQUEST_CODE_USEPLACE_SETTING  = 23;
    protected final int REQUEST_CODE_USEPLACE_DETAIL   = 24;
    protected final int REQUEST_CODE_USEPLACE_MAP      = 25;

    private final double defaultLatitude = 37.5662952;
    private final double defaultLongitude = 126.9779451;

    protected double mLatitude;
    protected double mLongitude;

    /**
     * Values for Message.what posted to mHandler; this class posts SHOW_TOAST,
     * PEAK_CONTROLL_DIALOG and LOCATION_TIME_OUT.
     */
    protected final int HANDLE_SHOW_TOAST = 100;
    protected final int HANDLE_PEAK_CONTROLL_DIALOG = 101;
    protected final int HANDLE_PEAK_CONTROLL_WAITING = 102;
    protected final int HANDLE_LOCATION_TIME_OUT = 103;

    /**
     * Rows last read from the use-place table, each a HashMap keyed by UsePlaceId, UsePlaceName
     * and ThumbnailUrl; the VDQ01 handler also uses it as the old list when it deletes stale
     * thumbnails.
     */
    protected ArrayList data = null;

    /**
     * Assigned at the start of every onReceive; the list callbacks and view builders dereference
     * it, so they rely on onReceive having run first.
     */
    protected Context mContext;
    protected DatabaseManager mCommDb;

    boolean refreshPending = false;
    int retryCount = 0;

    /**
     * The handler and the thumbnail listener both hold a reference to this provider instance.
     */
    protected Handler mHandler = new WidgetHandler3By2(this);
    private IThumbnailListener thumbnailListener = new UsePlace3By2ThumbnailListener(this);



    /**
     * Uses this.getClass() rather than a fixed class, so a subclass gets back only the ids of its
     * own widgets.
     */
    protected int[] getAppWidgetIds(Context context) {
        DebugMsg.d(tag, "getAppWidgetIds()");

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        return manager.getAppWidgetIds(new ComponentName(context, this.getClass()));
    }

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

    /**
     * Sends an analytics event when the first instance of this widget is placed.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        DebugMsg.d(tag, "onEnabled()");

        GoogleAnalyticsUtility.getInstance().sendEvent(context.getString(R.string.ga_category_widget), context.getString(R.string.ga_action_useplace_add), null);
    }

    /**
     * The first entry of getShowingAds carries the result Code and Message, and the first entry of
     * getBodyInfo carries the payload fields.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onListCompleted(" + worker + ", " + request + ")");

        if (worker instanceof SgwVAQ01Worker) {
            Message msg;
            ArrayList vaq01Ads = ((SgwVAQ01Worker) worker).getShowingAds();
            ArrayList vaq01BodyInfo = ((SgwVAQ01Worker) worker).getBodyInfo();

            if (((SgwEntryBase) vaq01Ads.get(0)).getValue("Code").equals("200")) {

                // An empty TokenKey in the response leaves the stored token unchanged.
                if (!((SgwVAQ01Entry) vaq01BodyInfo.get(0)).getValue("TokenKey").equals("")) {
                    mCommDb.setTokenKey(((SgwVAQ01Entry) vaq01BodyInfo.get(0)).getValue("TokenKey"));
                }

                String PeakControlYn = ((SgwVAQ01Entry) vaq01BodyInfo.get(0)).getValue("PeakControlYn");
                mCommDb.setPeakControl(PeakControlYn);
                mCommDb.setMemberStatus(((SgwVAQ01Entry) vaq01BodyInfo.get(0)).getValue("MemberStatus"));

                // With peak control on, the queue library is configured before the dialog message
                // is posted. Otherwise a member status of "30" opens the app and redraws, and any
                // other status goes on to the location step.
                if (TextUtils.equals(PeakControlYn, "Y")) {

                    configureNetfunnel();
                    msg = mHandler.obtainMessage();
                    msg.what = HANDLE_PEAK_CONTROLL_DIALOG;
                    mHandler.sendMessage(msg);
                } else {
                    if (TextUtils.equals(mCommDb.getMemberStatus(), "30")) {
                        launchApp();
                        refreshUI();
                    } else {
                        requestLocation();
                    }
                }
            } else {
                // On a non-200 code the refresh broadcast redraws the widget, which restores the
                // normal refresh button. The toast reads "Message [Code]", for example "...
                // [500]".
                mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));

                msg = mHandler.obtainMessage();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = ((SgwEntryBase) vaq01Ads.get(0)).getValue("Message") + " [" + ((SgwEntryBase) vaq01Ads
                    .get(0)).getValue("Code") + "]";
                mHandler.sendMessage(msg);
            }
        }
        
        else if (worker instanceof SgwVDQ01Worker) {
            Message msg;
            ArrayList vdq01Ads = ((SgwVDQ01Worker) worker).getShowingAds();
            ArrayList vdq01BodyInfo = ((SgwVDQ01Worker) worker).getBodyInfo();
            String vdq01Code = ((SgwEntryBase) vdq01Ads.get(0)).getValue("Code");

            // 200 : 데이터 성공 시, DB를 갈아끼움.
            if (TextUtils.equals(vdq01Code, "200")) {
                
                // Runs before the table is reset, while data still holds the old rows and their
                // thumbnail URLs.
                deleteUnusedThumbnails(data, vdq01BodyInfo);

                ArrayList dbData = null;
                // The table is emptied and then refilled in response order, so the first four
                // entries of the response become the four visible slots.
                mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null);
                for (SgwVDQ01Entry entry : (ArrayList<SgwVDQ01Entry>) vdq01BodyInfo) {
                    dbData = new ArrayList();
                    dbData.add(entry.getValue("UsePlaceId"));
                    dbData.add(entry.getValue("UsePlaceName"));
                    dbData.add(entry.getValue("ThumbnailUrl"));
                    mCommDb.requestDataBase(RequestTypeDb.insertUsePlaceWidget, dbData);
                }

            } else if(TextUtils.equals(vdq01Code, "400")) { // 400 : 데이터 없음
                
                // An empty table makes the next redraw show the default panel.
                mCommDb.requestDataBase(RequestTypeDb.initTableUsePlaceWidget, null);
            } else { // 데이터 실패 시, Message를 띄워줌.

                msg = mHandler.obtainMessage();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = ((SgwEntryBase) vdq01Ads.get(0)).getValue("Message") + " [" + ((SgwEntryBase) vdq01Ads
                    .get(0)).getValue("Code") + "]";
                mHandler.sendMessage(msg);
            }

            // Broadcast on every VDQ01 outcome so the widget redraws from the table and the
            // refresh button is re-enabled.
            mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
        }
    }

    /**
     * This callback and the network, block and parsing callbacks below only broadcast a UI
     * refresh, which replaces the disabled refresh button set during the request.
     */
    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onListFailed(" + worker + ", " + request + ")");

        mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onNetworkBlock(" + worker + ", " + request + ")");
        mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onNetworkFailed(" + worker + ", " + request + ")");

        mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onParsingException(" + worker + ", " + request + ")");

        mContext.sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH"));
    }

    /**
     * super.onReceive dispatches the standard widget callbacks first, so ACTION_APPWIDGET_UPDATE
     * reaches onUpdate and is then redrawn here by refreshUI.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        DebugMsg.d(tag, "onReceive(" + intent.toString() + ")");

        mContext = context;

        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(context);
        }

        String action = intent.getAction();
        // An update, or either refresh action, rebuilds all widgets from the stored table without
        // any network call.
        if (TextUtils.equals(action, AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            || TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH")
            || TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH")) {
            refreshUI();
            
        } else if (TextUtils.equals(action, "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST")) {
            PackageInfo packageInfo = null;
            try {
                PackageManager pm = UsimsvcmApplication.getContext().getPackageManager();
                packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The installed app version name is stored before any request is made.
            mCommDb.setCurrentAppVersion(packageInfo.versionName);

            // Requests go ahead only when the location setting is on and checkPlayServices does
            // not return 2. In that other case a not-installed message is posted through the
            // handler.
            if(LocationUtility.isPlacementInfoOn()) {
                if (LocationUtility.checkPlayServices() != 2) {

                    // Every widget is redrawn with the disabled refresh intent before the request
                    // starts, so further taps do nothing until a callback broadcasts a UI refresh.
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
                    int[] appWidgetId = getAppWidgetIds(context);
                    for (int element : appWidgetId) {
                        RemoteViews loadingView = setWidgetViews(appWidgetManager, context, element);
                        if (loadingView != null) {
                            setRefreshDisable(context, loadingView);
                            appWidgetManager.updateAppWidget(element, loadingView);
                        }
                    }

                    requestUsePlaceData();
                }
                else {
                    String resolution = mContext.getResources().getString(R.string.not_install_google_play_service);
                    Message msg = mHandler.obtainMessage();
                    msg.what = HANDLE_SHOW_TOAST;
                    msg.obj = resolution;
                    mHandler.sendMessage(msg);
                }
            }
            else{
                // With the location setting off, the toast is shown directly instead of through
                // mHandler.
                Utility.showToast(mContext, UsimsvcmApplication.getContext().getResources()
                    .getString(R.string.please_setting_location), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Rebuilds and pushes views for every id of this provider; an id whose build returns null is
     * logged and skipped.
     */
    protected void refreshUI() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
        int[] appWidgetId = getAppWidgetIds(mContext);
        RemoteViews updateViews = null;
        for (int element : appWidgetId) {
            updateViews = setWidgetViews(appWidgetManager, mContext, element);
            if (updateViews == null) {
                DebugMsg.e(tag, "updateViews is null");
                continue;
            }
            appWidgetManager.updateAppWidget(element, updateViews);
        }
    }

    /**
     * Clearing the token makes requestVAQ01 derive its key from the current-time token, and VAQ01
     * is sent again to obtain a new session.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d(tag, "onSessionExpired(" + worker + ", " + request + ")");

        mCommDb.setTokenKey("");

        requestVAQ01();
    }

    /**
     * Only logs; the redraw for an update happens in onReceive after this returns.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        DebugMsg.d(tag, "onUpdate(" + appWidgetIds + ")");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an activity.
     */
    protected void launchApp() {
        Intent launchUsePlaceIntent = new Intent("com.priralio.usimsvcm");
        launchUsePlaceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        launchUsePlaceIntent.putExtra("caller", "WIDGET");
        launchUsePlaceIntent.putExtra("action", "UsePlace");
        UsimsvcmApplication.getContext().startActivity(launchUsePlaceIntent);
    }

    /**
     * Builds a fresh RemoteViews in this order: background, content area, then the refresh, logo
     * and setting buttons. Because the refresh button is set last, every rebuild re-enables it.
     */
    protected RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context, int widgetId) {
        DebugMsg.d(tag, "setWidgetViews(" + widgetId + ")");

        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_2x5_smartwallet);

        setWidgetBackground(updateViews);

        if (mCommDb == null) {
            mCommDb = DatabaseManager.getSingleton(context);
        }
        // A null read leaves data with whatever it held before this call.
        if (mCommDb.requestDataBase(RequestTypeDb.readUsePlaceWidget, null) != null) {
            data = mCommDb.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);
        }

        if (this.data == null || this.data.isEmpty()) {
            setVisibleViews(context, updateViews, true, false);
            setDefaultButton(context, updateViews);
        } else {
            setVisibleViews(context, updateViews, false, true);

            // 위젯에는 최대 4개의 사용처를 표시
            int maxSize = 4;
            int usePlaceSize = data.size();

            for (int index = 0; index < maxSize; index++) {
                if (usePlaceSize > index) { 
                    makeDetailView(context, (HashMap) data.get(index), updateViews, index, appWidgetManager, widgetId);
                }
            }
        }

        setRefreshButton(context, updateViews);
        setLogoButton(context, updateViews);
        setSettingButton(context, updateViews);

        return updateViews;
    }

    /**
     * Callers pass opposite flags, so exactly one of the detail layout and the empty layout is
     * visible.
     */
    private void setVisibleViews(Context context, RemoteViews updateViews, boolean isDefaultView, boolean isUsePlaceView) {
        DebugMsg.d(tag, "setVisibleViews(" + isDefaultView + ", " + isUsePlaceView + ")");

        updateViews.setViewVisibility(R.id.useplace_detail_layout, isUsePlaceView ? View.VISIBLE : View.GONE);
        updateViews.setViewVisibility(R.id.useplace_empty_layout, isDefaultView ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills slot index with the row's name, thumbnail and a click intent that opens the detail
     * activity for that place. The id and name extras are read from data.get(index), which is the
     * same map that setWidgetViews passes as entries.
     */
    private void makeDetailView(Context context, HashMap entries, RemoteViews rv, int index, AppWidgetManager appWidgetManager,
        int appWidgetId) {
        DebugMsg.d(tag, "makeDetailView()");

        Intent detailIntent = new Intent(context, WidgetMembershipDetailActivity.class);
        detailIntent.putExtra("serviceId", (String) ((HashMap) data.get(index)).get("UsePlaceId"));
        detailIntent.putExtra("serviceName", (String) ((HashMap) data.get(index)).get("UsePlaceName"));
        detailIntent.putExtra("caller", "WIDGET_USEPLACE");
        detailIntent.putExtra("Action", "useplace_launch");
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code index + 4 gives each slot its own code from 4 to 7, so each slot's
        // PendingIntent keeps its own extras.
        PendingIntent detailPendingIntent = PendingIntent.getActivity(context, index + 4, detailIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        int thumbnailId = 0;
        int textId = 0;

        // Each slot shows itself and hides every later slot. Slots are filled in increasing order,
        // so with 2 rows slot 1 first hides 2 to 4, slot 2 then hides 3 and 4, and slots 3 and 4
        // end up hidden.
        if (index == 0) {
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout1, View.VISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout2, View.INVISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout3, View.INVISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout4, View.INVISIBLE);

            thumbnailId = R.id.useplace_detail_thumbnail1;
            textId = R.id.useplace_detail_text1;
        } else if (index == 1) {
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout2, View.VISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout3, View.INVISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout4, View.INVISIBLE);

            thumbnailId = R.id.useplace_detail_thumbnail2;
            textId = R.id.useplace_detail_text2;
        } else if (index == 2) {
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout3, View.VISIBLE);
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout4, View.INVISIBLE);

            thumbnailId = R.id.useplace_detail_thumbnail3;
            textId = R.id.useplace_detail_text3;
        } else if (index == 3) {
            rv.setViewVisibility(R.id.useplace_detail_thumbnail_layout4, View.VISIBLE);

            thumbnailId = R.id.useplace_detail_thumbnail4;
            textId = R.id.useplace_detail_text4;
        }
        
        rv.setOnClickPendingIntent(thumbnailId, detailPendingIntent);
        rv.setOnClickPendingIntent(textId, detailPendingIntent);

        rv.setTextViewText(textId, (CharSequence) entries.get("UsePlaceName"));

        // A missing URL becomes "", which makes loadThumbnail show the placeholder image.
        String thumbnailUrl = null;
        if (entries.get("ThumbnailUrl") != null) {
            thumbnailUrl = (String) entries.get("ThumbnailUrl");
        } else {
            thumbnailUrl = "";
        }
        loadThumbnail(rv, thumbnailId, thumbnailUrl, appWidgetManager, appWidgetId);
    }

    /**
     * Stretches the nine-patch background to the widget size and applies the stored opacity. The
     * drawable is then drawn into an ARGB_8888 bitmap, because the remote view is given a bitmap
     * here.
     */
    private void setWidgetBackground(RemoteViews rv) {
        DebugMsg.d(tag, "setWidgetBackground()");

        int alpha = mCommDb.getWidgetBGOpacity();

        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_5x4_width_port);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.widget_5x4_height);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.widget_bg);

        byte[] chunk = bitmap.getNinePatchChunk();
        Rect rect = new Rect();
        // The empty Rect is the padding argument of NinePatchDrawable.
        NinePatchDrawable mNinePatchDrawable = new NinePatchDrawable(bitmap, chunk, rect, null);
        mNinePatchDrawable.setBounds(0, 0, width, height);
        mNinePatchDrawable.setAlpha(Utility.calculateOpacity(alpha));

        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        mNinePatchDrawable.draw(canvas);

        rv.setImageViewBitmap(R.id.widget_bg, newBitmap);
    }

    /**
     * Both the empty-panel background and its title open the app's main entry with the UsePlace
     * action.
     */
    private void setDefaultButton(Context context, RemoteViews rv) {
        DebugMsg.d(tag, "setDefaultButton()");

        Intent intent = new Intent("com.priralio.usimsvcm");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("caller", "WIDGET");
        intent.putExtra("action", "UsePlace");

        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_USEPLACE_MAP, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.useplace_default_bg_layout, pendingIntent);
        rv.setOnClickPendingIntent(R.id.default_usebox_title, pendingIntent);
    }

    /**
     * An explicit broadcast to this class with the data-request action, which comes back into
     * onReceive and starts a request.
     */
    private void setRefreshButton(Context context, RemoteViews rv) {
        DebugMsg.d(tag, "setRefreshButton()");

        Intent refreshIntent = new Intent(context, SmartwalletUsePlaceWidgetProvider3By2NotHoneycomb.class);
        refreshIntent.setAction("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_USEPLACE_REFRESH , refreshIntent , PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.useplace_refresh, refreshPendingIntent);
    }

    // 데이터 요청 중에는 새로고침 버튼이 빈 Intent를 보내도록 하여 중복 요청을 막음
    private void setRefreshDisable(Context context, RemoteViews rv) {
        DebugMsg.d(tag, "setRefreshDisable(" + rv + ")");

        Intent refreshIntent = new Intent();
        // Request code -1 keeps this empty intent separate from the enabled intent's code, so
        // switching back does not reuse it.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, -1 , refreshIntent , PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.useplace_refresh, refreshPendingIntent);
    }

    /**
     * Unlike the default button, no "action" extra is added, so the app opens without the UsePlace
     * action.
     */
    private void setLogoButton(Context context, RemoteViews rv) {
        DebugMsg.d(tag, "setLogoButton()");

        Intent intent = new Intent("com.priralio.usimsvcm");
        intent.putExtra("caller", "WIDGET");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_SMART_WALLET, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.smart_wallet_title, pendingIntent);
    }

    /**
     * Opens the edit activity with extra_setting_type set to 11.
     */
    private void setSettingButton(Context context, RemoteViews rv) {
        DebugMsg.d(tag, "setSettingButton()");

        Intent settingIntent = new Intent(context, WidgetMembershipEditActivity.class);
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        settingIntent.putExtra("extra_setting_type", 11);
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE_USEPLACE_SETTING, settingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.useplace_setting_btn, settingPendingIntent);
    }

    /**
     * Any pending request is cancelled and location updates are stopped before VAQ01 is sent, so
     * an earlier round cannot finish over the new one.
     */
    private void requestUsePlaceData() {
        DebugMsg.d(tag, "requestUsePlaceData()");

        RequestHelper.cancel();

        LocationUtility.requestRemoveUpdate();
        requestVAQ01();
    }

    /**
     * The timeout message is queued 5000 ms ahead before connecting. The location listener gets
     * this provider so it can continue the flow when a fix arrives.
     */
    final void requestLocation() {
        DebugMsg.d(tag, "requestLocation()");

        // 위치 응답이 5초 안에 오지 않으면 타임아웃 처리
        Message msg = new Message();
        msg.what = HANDLE_LOCATION_TIME_OUT;
        mHandler.sendMessageDelayed(msg, 5000L);
        LocationUtility.requestConnect(new UsePlace3By2LocationListener(this));
    }

    /**
     * For each old row whose ThumbnailUrl is missing from the new response, the cached path is
     * looked up and its last path segment is used as the file name; for example, ".../abc.png"
     * gives "abc.png". URLs that are still present, or that have no cached path, are skipped.
     */
    private void deleteUnusedThumbnails(ArrayList oldList, ArrayList newList) {
        if (oldList != null && !oldList.isEmpty()) {
            for (HashMap entry : (ArrayList<HashMap>) oldList) {
                String oldUrl = (String) entry.get("ThumbnailUrl");
                boolean needDelete = true;

                if (newList != null && !newList.isEmpty()) {
                    for (SgwVDQ01Entry newEntry : (ArrayList<SgwVDQ01Entry>) newList) {
                        if (TextUtils.equals(oldUrl, newEntry.getValue("ThumbnailUrl"))) {
                            needDelete = false;
                            break;
                        }
                    }
                }

                if (needDelete) {
                    String oldPath = ThumbnailPathCache.ineffaceableImageGetPath(oldUrl, mContext);
                    if (TextUtils.isEmpty(oldPath))
                        continue;
                    String[] tmp = oldPath.split("/");
                    deleteThumbnailFile(tmp[tmp.length - 1], oldUrl);
                }
            }
        }
    }

    /**
     * Deletes only the first file in the thumbnail directory whose name matches. The URL-to-path
     * row is removed from the database even when no file was found, and exceptions are printed
     * rather than thrown.
     */
    private void deleteThumbnailFile(String fileName, String url) {
        File file = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
        try {
            if (file.isDirectory()) {
                File[] tmp = file.listFiles();
                for (int i = 0, size = tmp.length; i < size; i++) {
                    if (TextUtils.equals(fileName, tmp[i].getName())) {
                        tmp[i].delete();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCommDb != null) {
            mCommDb.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, url);
        }
    }

    /**
     * Fills the VDQ01 URL template with the server URL, the coordinates and fixed arguments. The
     * response returns to this listener and is handled in the VDQ01 branch of onListCompleted.
     */
    final void requestUsePlaceListByLocation(double latitude, double longitude, String serviceID) {
        DebugMsg.d(tag,"requestVDQ01(" + serviceID + ")");

        String strServerURL  = RequestHelper.getMembershipServerURL();
        String strRequestURL;
        strRequestURL = String.format(mContext.getString(R.string.sgw_VDQ01_apiurl), strServerURL, "01", "", "", latitude, longitude, "", "", "", "", "20", serviceID, "20");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "widget");
        RequestHelper.requestSgw("VDQ01", strRequestURL, this, null, params);
    }

    /**
     * The encryption key is the last 16 characters of the stored token or, when there is none, of
     * the current-time token; for a 40-character token that means characters 24 to 39. The CTN and
     * the user id are encrypted with that key before being placed into the URL.
     */
    private void requestVAQ01() {
        DebugMsg.d(tag,"requestVAQ01()");

        String tmpServerUrl = mContext.getString(R.string.sgw_VAQ01_apiurl);
        String strServerURL  = RequestHelper.getMembershipServerURL();
        String real_key = null;

        if(TextUtils.isEmpty(mCommDb.getTokenKey()))
        {
            real_key = mCommDb.getCurrentTimeTokenKey();
            real_key = real_key.substring(real_key.length()-16,real_key.length());
        }
        else
        {
            real_key = mCommDb.getTokenKey().substring(mCommDb.getTokenKey().length()-16,mCommDb.getTokenKey().length());
        }

        String strRequestURL = String.format(tmpServerUrl, strServerURL, LogicCrypto.encrypt(real_key,Utility.getCTN()), LogicCrypto.encrypt(real_key,mCommDb.getUserId()), mCommDb.getServiceNoticeId(),
                mCommDb.getServiceNoticeYn(), mCommDb.getServiceMarketingId(), mCommDb.getServiceMarketingYn(), "", "20");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "widget");
        RequestHelper.requestSgw("VAQ01", strRequestURL, this, null, params);
    }

    /**
     * The path cached for the URL is looked up and decoded. When nothing decodes, the placeholder
     * is shown and a download is requested. A decoded bitmap is drawn with rounded corners and a
     * translucent stroke.
     */
    private void loadThumbnail(RemoteViews rv, int imageID, String uri, AppWidgetManager appWidgetManager, int appWidgetId) {
        DebugMsg.d(tag,"getBitmapFromArray(" + uri + ")");

        Bitmap bmp = null;
        View container = LayoutInflater.from(mContext)
            .inflate(R.layout.widget_2x5_smartwallet, null);
        ImageView v = (ImageView) container.findViewById(R.id.useplace_detail_thumbnail1);

        if (uri.equals("") || TextUtils.isEmpty(uri)) {
            bmp = null;
        } else {
            if (mCommDb == null) {
                mCommDb = DatabaseManager.getSingleton(mContext);
            }
            ArrayList result = mCommDb.requestDataBase(RequestTypeDb.readThumbnailUrlPath, uri);
            if (result.size() > 0) {
                bmp = ImageUtil.decode((String) ((HashMap) result.get(0)).get("ThumbnailPath"));
            } else {
                bmp = null;
            }
        }

        if (bmp == null) {
            rv.setImageViewResource(imageID, R.drawable.tmp_gift_thumb_noimage_list);

            synchronized(pendingThumbnailUrls) {
                if (!pendingThumbnailUrls.isEmpty()) {
                    for (String str : (ArrayList<String>)pendingThumbnailUrls) {
                        if (TextUtils.isEmpty(str)) {
                            
                        }
                    }
                }
            }

            // The requested size is two thirds of the thumbnail maximum dimensions; for example, a
            // 300 px maximum width gives 200 px. The remote view, image id, manager and widget id
            // are passed along with the request.
            boolean requestResult = RequestHelper.requestThumbnail(uri, 0, true, false, 
                mContext.getResources().getDimensionPixelOffset(R.dimen.thumbnail_max_width_port)*2/3, mContext.getResources().getDimensionPixelOffset(R.dimen.thumbnail_max_height)*2/3, 
                thumbnailListener, null, rv, imageID, 0, appWidgetManager, appWidgetId);

            // Only accepted requests are recorded in pendingThumbnailUrls.
            if (requestResult) {
                synchronized(pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(uri);
                }
            }
        }
        else {
            rv.setImageViewBitmap(imageID, Utility.getRoundedCornerStrokeBitmap(bmp, UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_uses_place_box_corner_radius), UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_uses_place_box_stroke_width), "#33000000"));
        }
    }

    /**
     * Sets protocol, host and port on the queue library's shared default Property before the
     * peak-control dialog is posted.
     */
    private void configureNetfunnel() {
        Property prop = Property.getDefaultInstance();
        prop.setProtocol("http");
        prop.setHost("203.0.113.15");
        prop.setPort(80);
    }
}
