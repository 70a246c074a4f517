/*
 * Handles GCM push messages. For each message it raises the stored badge count, copies the known
 * extras into pushData, and then shows either a plain notification (pushVersion "1.0") or a styled
 * rich notification, which may carry an image and may also open a popup activity. pushData,
 * context and the screen metrics are instance fields that onMessage and showRichNotification fill
 * and the helpers read, so they must be set before any display method runs. An image URL goes
 * through loadThumbnail, which shows a cached image at once or starts a download whose result
 * arrives through thumbnailListener. Registration sends the registration id to the membership
 * server.
 */
package com.priralio.usimsvcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@SuppressLint("NewApi")
public class GCMIntentService extends GCMBaseIntentService {

    /**
     * The system creates the service through this no-argument constructor, so the sender id is
     * read from resources through UsimsvcmApplication.getContext(), which must already be
     * available.
     */
    public GCMIntentService() {
        this(UsimsvcmApplication.getContext().getString(R.string.gcm_sender_id));
        DebugMsg.v(TAG, "[CHECKS] GCMIntentService2");
    }

    public GCMIntentService(String senderId) {
        super(senderId);
        DebugMsg.v(TAG, "[CHECKS] GCMIntentService1");
    }

    private static final String TAG = "[CHECKS]";

    /**
     * Value of an enabled bold or italic flag in an attribute string.
     */
    private final String FLAG_ON = "1";

    /**
     * pushViewType value that also starts the popup activity after the rich notification.
     */
    private final String POPUP_VIEW_TYPE = "3";

    /**
     * The screen fields are filled by showRichNotification from the default display before
     * styleText runs, and textSizeFor reads them; until then they are 0.
     */
    private int screenWidth;

    private int screenHeight;

    private int screenDensity;
    
    /**
     * Indexes into the split attribute string, in the order bold, italic, size, colour.
     */
    private final int ZERO = 0;
    private final int ONE = 1;
    private final int TWO = 2;
    private final int THREE = 3;
    
    private Context context;
    /**
     * Raw map of push extras built by extractPushData in onMessage; every value is a String, read
     * by buildLaunchIntent and both notification methods.
     */
    HashMap pushData;

    private final String KEY_TITLE = "title";
    private final String KEY_BODY = "body";
    
    /**
     * URLs of thumbnail downloads that loadThumbnail started; every access in this class
     * synchronizes on the list itself.
     */
    ArrayList pendingThumbnailUrls = new ArrayList();

    /**
     * Handler created on the thread that constructs the service; requestMembershipContent passes
     * it to RequestHelper.requestSgw.
     */
    private Handler handler = new Handler();

    /**
     * Callback for thumbnail downloads, holding a reference to this service.
     */
    private IThumbnailListener thumbnailListener = new GcmThumbnailListener(
            this);

    // 화면 밀도와 해상도에 따른 기본 글자 크기에 (size - 1)을 더한다.
    private int textSizeFor(int size, String fontType) {
        // An unknown fontType leaves the base at 0, so the result is just size - 1. A density
        // between the named buckets takes the next larger bucket, and one above them all takes the
        // last value. Example: a title at size 3 on a 720x1280 screen at high density or lower
        // gives 25 + 2 = 27.
        int baseSize = 0;

        if (fontType.equals(KEY_TITLE)) {
            if (screenDensity <= DisplayMetrics.DENSITY_HIGH) {
                if (screenWidth == 720
                        && screenHeight == 1280) {
                    baseSize = 25;
                } else if (screenWidth == 540
                        && screenHeight == 960) {
                    baseSize = 24;
                } else {
                    baseSize = 21;
                }
            } else if (screenDensity <= DisplayMetrics.DENSITY_XHIGH) {
                baseSize = 27;
            } else if (screenDensity <= DisplayMetrics.DENSITY_XXHIGH) {
                baseSize = 42;
            } else {
                baseSize = 62;
            }
        } else if (fontType.equals(KEY_BODY)) {
            if (screenDensity <= DisplayMetrics.DENSITY_HIGH) {
                if (screenWidth == 720
                        && screenHeight == 1280) {
                    baseSize = 19;
                } else if (screenWidth == 540
                        && screenHeight == 960) {
                    baseSize = 18;
                } else {
                    baseSize = 15;
                }
            } else if (screenDensity <= DisplayMetrics.DENSITY_XHIGH) {
                baseSize = 21;
            } else if (screenDensity <= DisplayMetrics.DENSITY_XXHIGH) {
                baseSize = 33;
            } else {
                baseSize = 49;
            }
        }

        // size counts from 1, so 1 adds nothing. Example: body text at size 1 on an
        // extra-high-density screen gives 21 + 0 = 21.
        baseSize = baseSize + (size - 1);

        return baseSize;
    }

    /**
     * Builds the intent for WidgetMembershipDetailActivity. type goes into "Action" ("push_launch"
     * or "push_popup"), and each pushData field is copied under its own name; fields missing from
     * the map become null extras.
     */
    private Intent buildLaunchIntent(String type, String richNotiImg) {
        Intent intent = new Intent(context, WidgetMembershipDetailActivity.class);

        intent.putExtra("Action", type);
        intent.putExtra("caller",
                (String) pushData.get("caller"));
        intent.putExtra("pushVersion",
                (String) pushData.get("pushVersion"));
        intent.putExtra("msgId",
                (String) pushData.get("msgId"));
        intent.putExtra("pushImgUrl",
                (String) pushData.get("pushImgUrl"));
        intent.putExtra("pushTitle",
                (String) pushData.get("pushTitle"));
        intent.putExtra("pushTitleAttr",
                (String) pushData.get("pushTitleAttr"));
        intent.putExtra("message",
                (String) pushData.get("message"));
        intent.putExtra("pushMessageAttr",
                (String) pushData.get("pushMessageAttr"));
        intent.putExtra("locationType",
                (String) pushData.get("locationType"));
        intent.putExtra("pushType",
                (String) pushData.get("pushType"));
        intent.putExtra("destinationDepth",
                (String) pushData.get("destinationDepth"));
        intent.putExtra("serviceId",
                (String) pushData.get("serviceId"));
        intent.putExtra("serviceName",
                (String) pushData.get("serviceName"));

        intent.putExtra("extraLinkType",
                (String) pushData.get("extraLinkType"));
        intent.putExtra("extraLinkUrl",
                (String) pushData.get("extraLinkUrl"));
        intent.putExtra("extraLinkAppType",
                (String) pushData.get("extraLinkAppType"));
        intent.putExtra("extraLinkAppInfo",
                (String) pushData.get("extraLinkAppInfo"));
        intent.putExtra(
                "extraLinkAppPackage",
                (String) pushData.get("extraLinkAppPackage"));

        // Only the popup passes an image path; the notification intents get null here.
        intent.putExtra("imagePath", richNotiImg);

        // NEW_TASK is needed because the intent starts from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses a detail activity that already exists in the task, clearing what is
        // above it and giving it the new extras instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    };

    /**
     * Returns null unless both the text and its attributes are non-empty, and callers pass that
     * null straight to the notification views.
     */
    private SpannableString styleText(String originText, String attributes,
            String textType) {
        SpannableString spannableString = null;

        if (!TextUtils.isEmpty(originText) && !TextUtils.isEmpty(attributes)) {
            spannableString = new SpannableString(originText);

            // 속성 형식: 굵게|기울임|크기|색상
            String[] att = attributes.split("\\|");
            // Every span covers the whole text, from 0 to its length. Example: "1|0|3|FF0000" on a
            // title gives bold, no italic, size textSizeFor(3, title) and colour #FF0000.
            int start = ZERO;

            if (att[ZERO].equals(FLAG_ON)) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The attribute string must have all four fields. With fewer, the index reads throw
            // ArrayIndexOutOfBoundsException, and a non-numeric size or an invalid colour throws
            // from parseInt or parseColor.
            if (att[ONE].equals(FLAG_ON)) {
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            spannableString.setSpan(
                    new AbsoluteSizeSpan(textSizeFor(Integer.parseInt(att[TWO]), textType)), start,
                    spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour field is hex digits without '#', so the '#' is added here before
            // Color.parseColor.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#" + att[THREE])),
                    start, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Starts with caller set to "PUSH", then copies only the listed keys, each as the toString of
     * its extra; other extras are only logged. A key absent from the bundle stays absent from the
     * map, so reading it gives null.
     */
    private HashMap extractPushData(Bundle intentData) {
        HashMap hashMap = new HashMap();

        hashMap.put("caller",
                "PUSH");

        Set<String> keys = intentData.keySet();
        for (String key : keys) {

            DebugMsg.v(TAG, "[CHECKS] GET KEY VALUE : " + key);
            // Each extra is turned into a String before the key is checked, so an extra with a
            // null value throws NullPointerException here.
            String value = intentData.get(key).toString();
            DebugMsg.v(TAG, "[CHECKS] GET VALUE : " + value);
            DebugMsg.d(TAG, "[CHECKS] onMessage. " + key + " : " + value);

            if (key.equals("serviceId")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue ServiceId : "
                        + value);
                hashMap.put("serviceId",
                        intentData.get(key).toString());
            } else if (key.equals("serviceName")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue serviceName : "
                        + value);
                hashMap.put("serviceName",
                        intentData.get(key).toString());
            } else if (key.equals("pushVersion")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushVersion : "
                        + value);
                hashMap.put("pushVersion",
                        intentData.get(key).toString());
            } else if (key.equals("msgId")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue msgId : " + value);
                hashMap.put("msgId",
                        intentData.get(key).toString());
            } else if (key.equals("pushViewType")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushViewType : "
                        + value);
                hashMap.put("pushViewType",
                        intentData.get(key).toString());
            } else if (key.equals("pushImgUrl")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushImgUrl : "
                        + value);
                hashMap.put("pushImgUrl",
                        intentData.get(key).toString());
            } else if (key.equals("pushNotiMessage")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushNotiMessage : "
                        + value);
                hashMap.put("pushNotiMessage",
                        intentData.get(key).toString());
            } else if (key.equals("pushTitle")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushTitle : "
                        + value);
                hashMap.put("pushTitle",
                        intentData.get(key).toString());
            } else if (key.equals("pushTitleAttr")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushTitleAttr : "
                        + value);
                hashMap.put("pushTitleAttr", intentData.get(key)
                        .toString());
            } else if (key.equals("message")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue message : " + value);
                hashMap.put("message",
                        intentData.get(key).toString());
            } else if (key.equals("pushMessageAttr")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushMessageAttr : "
                        + value);
                hashMap.put("pushMessageAttr",
                        intentData.get(key).toString());
            } else if (key.equals("locationType")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue locationType : "
                        + value);
                hashMap.put("locationType",
                        intentData.get(key).toString());
            } else if (key.equals("pushType")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue pushType : " + value);
                hashMap.put("pushType", intentData.get(
                        key).toString());
            } else if (key.equals("destinationDepth")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue destinationDepth : "
                        + value);
                hashMap.put("destinationDepth",
                        intentData.get(key).toString());
            } else if (key.equals("extraLinkType")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue extraLinkType : "
                        + value);
                hashMap.put("extraLinkType",
                        intentData.get(key).toString());
            } else if (key.equals("extraLinkUrl")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue extraLinkUrl : "
                        + value);
                hashMap.put("extraLinkUrl",
                        intentData.get(key).toString());
            } else if (key.equals("extraLinkAppType")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue extraLinkAppType : "
                        + value);
                hashMap.put("extraLinkAppType",
                        intentData.get(key).toString());
            } else if (key.equals("extraLinkAppInfo")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue extraLinkAppInfo : "
                        + value);
                hashMap.put("extraLinkAppInfo",
                        intentData.get(key).toString());
            } else if (key.equals("extraLinkAppPackage")) {
                DebugMsg.v(TAG, "[CHECKS] IntetValue extraLinkAppPackage : "
                        + value);
                hashMap.put("extraLinkAppPackage",
                        intentData.get(key).toString());
            }

        }
        return hashMap;
    }

    /**
     * Plain notification for pushVersion 1.0, with the app name as the title and the message as
     * both ticker and text.
     */
    private void showSimpleNotification() {
        Intent intent = buildLaunchIntent("push_launch", null);
        
        String msgId = (String) pushData.get("msgId");
        String msg = (String) pushData.get("message");
        // msgId must parse as an integer. It is the notification id and also the base of the
        // PendingIntent request code.
        int messageId = Integer.parseInt(msgId);
        
        // 10000 미만의 MSG ID 는 음수로 바꿔 PendingIntent 요청 코드로 사용한다.
        if(messageId < 10000){
        	// Example: msgId 42 gives request code -43, while notify still uses 42.
        	messageId = -messageId - 1;
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a repeated msgId carries the latest push data.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
        		messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.float_bg_default);
        builder.setTicker(msg);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(msg);
        builder.setDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        // Notifying with the same msgId replaces an earlier notification that has that id.
        notificationManager.notify(Integer.parseInt(msgId), builder.build());
    }

    /**
     * Shows the notification for any pushVersion other than 1.0, then starts a popup when
     * pushViewType is "3". richNotiImg is a local image path or null, and the image is attached
     * only on Jelly Bean and later.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({ "InlinedApi", "NewApi", "NewApi" })
    void showRichNotification(String richNotiImg) {
        // display 사이즈 설정.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Stored before styleText runs, so textSizeFor sees the current display.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;

        Intent intent = buildLaunchIntent("push_launch",
                null);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        String msgId = (String) pushData.get("msgId");
        int messageId = Integer.parseInt(msgId);
        
        // 10000 미만의 MSG ID 는 음수로 바꿔 PendingIntent 요청 코드로 사용한다.
        if(messageId < 10000){
        	messageId = -messageId - 1;
        }
        
        // The ticker uses the unstyled pushNotiMessage, while the title and body come from the
        // styled pushTitle and message.
        String pushNotiMessage = (String) pushData.get("pushNotiMessage");
        SpannableString title = styleText(
                (String) pushData.get("pushTitle"),
                (String) pushData.get("pushTitleAttr"),
                KEY_TITLE);
        SpannableString message = styleText(
                (String) pushData.get("message"),
                (String) pushData.get("pushMessageAttr"),
                KEY_BODY);

        // Below Honeycomb the compat builder is used, with the styled title and body as the
        // standard content.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
            		messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.float_bg_default);
            builder.setTicker(pushNotiMessage);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            notificationManager.notify(Integer.parseInt(msgId), builder.build());
        } else {
            android.app.Notification.Builder builder = new Notification.Builder(
                    context);
            builder.setSmallIcon(R.drawable.float_bg_default);
            builder.setTicker(pushNotiMessage);

            // From Honeycomb on, a custom layout holds the title, the body and the current time
            // from TimeUtility.getCurrentDate.
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.layout_noti_popup);
            remoteView.setTextViewText(R.id.noti_title_txt, title);
            remoteView.setTextViewText(R.id.noti_body_txt, message);
            remoteView.setTextViewText(R.id.noti_time_txt,
                    TimeUtility.getCurrentDate("a hh:mm"));

            Notification noti = null;

            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // Before Jelly Bean the notification is built with getNotification, and no image
                // is attached.
                noti = builder.getNotification();
            } else {
                Bitmap bitmap = null;

                if (!TextUtils.isEmpty(richNotiImg)) {
                    bitmap = ImageUtil.decode(richNotiImg);
                }

                if (bitmap != null) {
                    int width = screenWidth;
                    // Scales the image to the full screen width and keeps its aspect ratio.
                    // Example: a 600x300 image on a screen 1080 pixels wide becomes 1080x540.
                    int height = Math.round(width
                            * ((float) bitmap.getHeight() / bitmap.getWidth()));
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap,
                            width, height, true);

                    remoteView.setImageViewBitmap(R.id.noti_sub_view_img,
                            resizeBitmap);

                    // Maximum priority and the expanded image view are set only when an image
                    // decoded.
                    builder.setPriority(Notification.PRIORITY_MAX);

                    noti = builder.build();
                    noti.bigContentView = remoteView;
                } else {
                    noti = builder.build();
                }
            }

            // In every branch the same layout becomes the collapsed view. The content intent,
            // defaults and auto-cancel are set directly on the built Notification instead of
            // through the builder.
            noti.contentView = remoteView;
            noti.contentIntent = PendingIntent.getActivity(context,
            		messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            noti.defaults = Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE;
            noti.flags = Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(Integer.parseInt(msgId), noti);
        }

        // 팝업
        if (((String) pushData.get("pushViewType"))
                .equals(POPUP_VIEW_TYPE)) {
            // The popup intent carries richNotiImg, so the detail activity gets the same image
            // path as the notification.
            Intent popupIntent = buildLaunchIntent(
                    "push_popup", richNotiImg);
            context.startActivity(popupIntent);
        }
    }

    /**
     * Cancels every pending thumbnail download, then starts a new download for this URL, or, if a
     * cached path exists, shows the rich notification with it at once.
     */
    private void loadThumbnail(String thumbnailUrl) {
        ThumbnailDownloadWorker worker = ThumbnailDownloadWorker
                .getSingleton();

        //보류중인 URL 취소.
        synchronized (pendingThumbnailUrls) {
            if (!pendingThumbnailUrls.isEmpty()) {
                for (Object pendingThumbnailUrl : pendingThumbnailUrls) {
                        String cancelThumbnailUrl = (String) pendingThumbnailUrl;
        
                        if (!TextUtils.isEmpty(cancelThumbnailUrl)) {
                            worker.cancel(cancelThumbnailUrl);
                        }
                    }
            }
        }
        
        // A cached path means the image was downloaded before, so no request is made for it.
        String cachedThumbnail = ThumbnailPathCache.getPath(thumbnailUrl);

        if (!TextUtils.isEmpty(thumbnailUrl) && TextUtils.isEmpty(cachedThumbnail)) {
            boolean started = RequestHelper.requestThumbnail(thumbnailUrl,
                    0, false, 0, 0, true,
                    thumbnailListener, null, null);

            // The URL is recorded as pending only when RequestHelper reports that the request
            // started.
            if (started) {
                synchronized (pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(thumbnailUrl);
                }
            }
        } else if (!TextUtils.isEmpty(cachedThumbnail)) {
            showRichNotification(cachedThumbnail);
        }
    }

    /**
     * Formats the VIA15 query from the usimt_query_via15 string resource with the membership
     * server URL and the registration id, then sends it through RequestHelper.requestSgw.
     */
    private void requestMembershipContent(String registerId) {
        Resources res = this.getResources();
        String requestURL = RequestHelper.getMembershipServerURL();
        String postString = String.format(res
                .getString(R.string.usimt_query_via15), requestURL, registerId);

        // The context field is cast to IContentListListener to receive the result of the VIA15
        // request.
        RequestHelper.requestSgw("VIA15", postString,
                (IContentListListener) context, null, handler);
    }

    @Override
    protected void onError(Context context, String errorId) {
        // GCM errors are only logged; nothing is retried here.
        DebugMsg.v(TAG, "GCM ERROR : " + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // Runs once for each push. The badge count is raised and sent before the extras are
        // parsed, so it goes up even if a later step throws.
        Bundle intentData = intent.getExtras();

        DatabaseManager databaseManager = DatabaseManager
                .getSingleton(context);

        // 배지 카운트 1 증가.
        int currentBadgeCount = databaseManager.getBadgeCount();

        // Example: a stored count of 4 becomes 5 and is saved before Utility.sendBadgeCount sends
        // it on.
        currentBadgeCount = currentBadgeCount + 1;
        databaseManager.setBadgeCount(currentBadgeCount);

        Utility.sendBadgeCount(context);

        // These fields must be set before any display method runs, because all of them read them.
        this.context = context;
        pushData = extractPushData(intentData);

        // pushVersion must be present; exactly "1.0" selects the simple notification, and any
        // other value selects the rich one.
        if (((String) pushData.get("pushVersion"))
                .equals("1.0")) 
        { // push_version : 1.0
            showSimpleNotification();
        } 
        //Rich 타입일 경우 이미지 로딩 처리 및 팝업뷰 호출.
        else 
        {
            
            //푸시의 정보에서 이미지 URL 정보를 가져온다.
            String imgUrl = (String)pushData.get("pushImgUrl");
            
            //pushImgUrl 에 URL 값이 넘어오지 않았다면 이미지 없이 팝업 및 푸시노티를 표시한다.
            if(TextUtils.isEmpty(imgUrl))
            {
            	showRichNotification((String)null);
            }
            //URL 값이 있을 경우 이미지를 로딩한다.
            else
            {
            	loadThumbnail(imgUrl);
            }
        }
    }

    @Override
    protected void onRegistered(Context context, String registerId) {
        DebugMsg.d(TAG, "AIRMH onRegistered. regId : " + registerId);
        // The new registration id is sent to the membership server at once through the VIA15
        // request.
        requestMembershipContent(registerId);
    }

    @Override
    protected void onUnregistered(Context context, String registerId) {
        // Unregistration is only logged; nothing is sent to the server.
        DebugMsg.d(TAG, "AIRMH onUnRegistered. regId : " + registerId);
    }

}
