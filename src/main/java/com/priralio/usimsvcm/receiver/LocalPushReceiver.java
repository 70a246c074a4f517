/*
 * Reacts to three broadcasts. Boot schedules the local push alarm through Utility. A clock or time
 * zone change cancels the scheduled alarm and schedules it again. The app's own alarm action
 * checks the current HHmm and, on a match, calls showLocalPushNotifications. That method reads
 * coupons, gift items and tickets from the DatabaseManager singleton and posts at most one
 * notification for coupons and gifts (id 1, request code 9999) and one for tickets (id 2, request
 * code 9996). Each posted notification raises the stored badge count by one and sends it.
 */
package com.priralio.usimsvcm.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class LocalPushReceiver extends BroadcastReceiver {
    /**
     * Refreshed from the singleton at the start of every showLocalPushNotifications call.
     */
    private DatabaseManager databaseManager;

    /**
     * An item is due when the day alertDate days before its date equals today. Only the last due
     * item of each group is kept, and it is used only when it is the only due item of its kind.
     * Nothing happens when the local push setting is off.
     */
    @SuppressLint({"NewApi"})
    private void showLocalPushNotifications(Context context) {
        Notification notification;
        this.databaseManager = DatabaseManager.getSingleton(context);
        if (this.databaseManager.getLocalPushSettingCheck()) {
            // Stored as text and parsed per item; a value that is not an integer throws inside
            // each item's try, so every item is skipped.
            String alertDate = this.databaseManager.getLocalPushSettingDate();
            Date date = new Date();
            // Both dates use yyyyMMdd, so string equality means the same calendar day in the
            // device's time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String nowDate = format.format(date);
            // Each request returns rows keyed by column name; the loops below read the date,
            // status and id columns from them.
            ArrayList<HashMap<String, String>> couponFileDatas = this.databaseManager.requestDataBase(RequestTypeDb.readCoupon, null);
            ArrayList<HashMap<String, String>> widgetFileDatas = this.databaseManager.requestDataBase(RequestTypeDb.readGiftU, null);
            ArrayList<HashMap<String, String>> ticketFileDatas = this.databaseManager.requestDataBase(RequestTypeDb.readTicket, null);
            // One Calendar is reused; setTime at each item resets it, so one item's subtraction
            // never carries into the next.
            Calendar calendarInfo = Calendar.getInstance();
            if (couponFileDatas.size() > 0 || widgetFileDatas.size() > 0) {
                // Holds the last due item from either loop and is read only in the single-item
                // branches.
                HashMap singleCouponFileData = new HashMap();
                // couponCount covers coupons and gift items together, while couponStartCount
                // counts only coupons; the gift loop keeps its own count.
                int couponCount = 0;
                int couponStartCount = 0;
                for (HashMap<String, String> item : couponFileDatas) {
                    try {
                        String endDate = item.get("EndDate");
                        // A null, unparsable or shorter-than-8 EndDate throws and is caught, so
                        // that item is only skipped.
                        calendarInfo.setTime(format.parse(endDate.substring(0, 8)));
                        // Steps back whole days, across month ends too. An end on the 15th with
                        // alertDate 3 alerts on the 12th.
                        calendarInfo.add(Calendar.DATE, -Integer.parseInt(alertDate));
                        String alertStartDate = format.format(calendarInfo.getTime());
                        String nfcType = item.get("NfcType");
                        String useYn = item.get("UseYn");
                        // The empty branch ignores an item whose alert day is not today.
                        if (alertStartDate.compareTo(nowDate) != 0) {
                        } else if (TextUtils.equals(nfcType, "40") && TextUtils.equals(useYn, "Y")) {
                            // NfcType 40, UseYn Y 인 쿠폰은 푸시하지 않음.
                        } else {
                            singleCouponFileData = item;
                            couponCount++;
                            couponStartCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int giftu_coupon_start_count = 0;
                for (HashMap<String, String> giftItem : widgetFileDatas) {
                    try {
                        String giftEndDate = giftItem.get("EndDate");
                        calendarInfo.setTime(format.parse(giftEndDate.substring(0, 8)));
                        calendarInfo.add(Calendar.DATE, -Integer.parseInt(alertDate));
                        String giftAlertStartDate = format.format(calendarInfo.getTime());
                        String contentStatus = giftItem.get("ContentStatus");
                        // Gift items count only when their ContentStatus is "10" or "60"; other
                        // statuses are ignored even when the date matches.
                        if (giftAlertStartDate.compareTo(nowDate) != 0) {
                        } else if (TextUtils.equals(contentStatus, "10") || TextUtils.equals(contentStatus, "60")) {
                            singleCouponFileData = giftItem;
                            couponCount++;
                            giftu_coupon_start_count++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no due coupon or gift, nothing is posted and the badge is unchanged.
                if (couponCount > 0) {
                    Intent resultIntent = new Intent(context, WidgetMembershipDetailActivity.class);
                    resultIntent.putExtra("caller", "LOCAL_PUSH");
                    // CLEAR_TOP with SINGLE_TOP reuses a running detail activity; NEW_TASK is
                    // required when starting an activity from a receiver's context.
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    String local_push_message = "";
                    // Several due items, such as one coupon and one gift, open the wallet menu,
                    // with the total, e.g. "2", in the message.
                    if (couponCount > 1) {
                        resultIntent.putExtra("Action", "push_launch");
                        resultIntent.putExtra("pushType", "MyWalletMenu");
                        resultIntent.putExtra("serviceId", "");
                        resultIntent.putExtra("serviceKey", "");
                        resultIntent.putExtra("serviceName", "");
                        resultIntent.putExtra("message", "");
                        resultIntent.putExtra("pushVersion", "1.0");
                        resultIntent.putExtra("msgId", "");
                        local_push_message = String.format(context.getString(R.string.local_push_coupon_message), new Object[]{Integer.toString(couponCount)});
                    } else if (giftu_coupon_start_count == 1) {
                        resultIntent.putExtra("Action", "push_launch");
                        resultIntent.putExtra("pushType", "GiftU");
                        resultIntent.putExtra("serviceId", (String) singleCouponFileData.get("GiftUCouponId"));
                        resultIntent.putExtra("serviceKey", (String) singleCouponFileData.get("GiftUCouponKey"));
                        resultIntent.putExtra("serviceName", (String) singleCouponFileData.get("CouponName"));
                        resultIntent.putExtra("message", "Message");
                        resultIntent.putExtra("pushVersion", "1.0");
                        resultIntent.putExtra("msgId", "123154");
                        local_push_message = String.format(context.getString(R.string.local_push_coupon), new Object[]{Integer.toString(giftu_coupon_start_count)});
                    } else if (couponStartCount == 1) {
                        resultIntent.putExtra("Action", "push_launch");
                        resultIntent.putExtra("pushType", "Coupon");
                        resultIntent.putExtra("serviceId", (String) singleCouponFileData.get("CouponId"));
                        resultIntent.putExtra("serviceKey", (String) singleCouponFileData.get("CouponKey"));
                        resultIntent.putExtra("serviceName", (String) singleCouponFileData.get("CouponName"));
                        resultIntent.putExtra("message", "Message");
                        resultIntent.putExtra("pushVersion", "1.0");
                        resultIntent.putExtra("msgId", "123154");
                        local_push_message = String.format(context.getString(R.string.local_push_coupon), new Object[]{Integer.toString(couponStartCount)});
                    }
                    // The "notification" string is the value of Context.NOTIFICATION_SERVICE.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    // Below API 11 the support builder produces a standard notification. From API
                    // 11 the framework builder is used and its layout is replaced by a custom
                    // RemoteViews.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        // With FLAG_UPDATE_CURRENT, reusing request code 9999 replaces the
                        // extras of the earlier pending intent. Tickets use 9996, so the two
                        // pending intents don't overwrite each other.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9999, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
                        compatBuilder.setSmallIcon(R.drawable.ocb_icon);
                        compatBuilder.setTicker(context.getString(R.string.app_name));
                        compatBuilder.setWhen(System.currentTimeMillis());
                        compatBuilder.setContentTitle(context.getString(R.string.app_name));
                        compatBuilder.setContentText(local_push_message);
                        compatBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        compatBuilder.setContentIntent(pendingIntent);
                        compatBuilder.setAutoCancel(true);
                        // Id 1 is shared by coupon and gift alerts, so a new one replaces any
                        // still shown.
                        notificationManager.notify(1, compatBuilder.build());
                    } else {
                        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);
                        builder.setSmallIcon(R.drawable.ocb_icon);
                        builder.setTicker(context.getString(R.string.app_name));
                        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.push_msg_item_layout);
                        rv.setTextViewText(R.id.tv_push_item_title, context.getString(R.string.app_name));
                        rv.setTextViewText(R.id.tv_push_item_msg, local_push_message);
                        rv.setTextViewText(R.id.tv_push_item_time, TimeUtility.getCurrentDate("a hh:mm"));
                        // Notification.Builder.build() exists only from API 16, so older versions
                        // call getNotification().
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            notification = builder.getNotification();
                        } else {
                            notification = builder.build();
                        }
                        // The custom layout and content intent are set on the built object, so
                        // they take the place of what the builder would show.
                        notification.contentView = rv;
                        notification.contentIntent = PendingIntent.getActivity(context, 9999, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                        // Assigning replaces any flags the builder set.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(1, notification);
                    }
                    DatabaseManager instance = DatabaseManager.getSingleton(context);
                    // The badge grows by one per posted notification, not by the number of due
                    // items.
                    instance.setBadgeCount(instance.getBadgeCount() + 1);
                    Utility.sendBadgeCount(context);
                }
            }
            // Ticket due days come from the first eight characters of OpeningHours rather than an
            // end date.
            if (ticketFileDatas.size() > 0) {
                HashMap singleTicketFileData = new HashMap();
                int ticketCount = 0;
                for (HashMap<String, String> ticketItem : ticketFileDatas) {
                    try {
                        String openingHours = ticketItem.get("OpeningHours");
                        calendarInfo.setTime(format.parse(openingHours.substring(0, 8)));
                        calendarInfo.add(Calendar.DATE, -Integer.parseInt(alertDate));
                        String ticketAlertStartDate = format.format(calendarInfo.getTime());
                        String status = ticketItem.get("ContentStatus");
                        // When the date matches, a null ContentStatus throws and the catch skips
                        // the item.
                        if (ticketAlertStartDate.compareTo(nowDate) == 0 && (status.equals("10") || status.equals("60"))) {
                            singleTicketFileData = ticketItem;
                            ticketCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (ticketCount > 0) {
                    Intent resultIntent = new Intent(context, WidgetMembershipDetailActivity.class);
                    resultIntent.putExtra("caller", "LOCAL_PUSH");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A single ticket passes its id, name and order number; unlike coupons it sets
                    // no serviceKey and an empty msgId.
                    if (ticketCount == 1) {
                        resultIntent.putExtra("Action", "push_launch");
                        resultIntent.putExtra("pushType", "Ticket");
                        resultIntent.putExtra("serviceId", (String) singleTicketFileData.get("TicketId"));
                        resultIntent.putExtra("serviceName", (String) singleTicketFileData.get("TicketName"));
                        resultIntent.putExtra("serviceOrderNum", (String) singleTicketFileData.get("OrderNo"));
                        resultIntent.putExtra("message", "Message");
                        resultIntent.putExtra("pushVersion", "1.0");
                        resultIntent.putExtra("msgId", "");
                    } else {
                        resultIntent.putExtra("Action", "push_launch");
                        resultIntent.putExtra("pushType", "MyWalletMenu");
                        resultIntent.putExtra("serviceId", "");
                        resultIntent.putExtra("serviceKey", "");
                        resultIntent.putExtra("serviceName", "");
                        resultIntent.putExtra("message", "");
                        resultIntent.putExtra("pushVersion", "1.0");
                        resultIntent.putExtra("msgId", "");
                    }
                    // The ticket message is formatted with alertDate, the number of days ahead,
                    // not with the ticket count.
                    String local_push_message_ticket = String.format(context.getString(R.string.local_push_ticket_message), new Object[]{alertDate});
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9996, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
                        compatBuilder.setSmallIcon(R.drawable.ocb_icon);
                        compatBuilder.setTicker(context.getString(R.string.app_name));
                        compatBuilder.setWhen(System.currentTimeMillis());
                        compatBuilder.setContentTitle(context.getString(R.string.app_name));
                        compatBuilder.setContentText(local_push_message_ticket);
                        compatBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        compatBuilder.setContentIntent(pendingIntent);
                        compatBuilder.setAutoCancel(true);
                        // Id 2 keeps the ticket alert apart from the coupon alert with id 1.
                        notificationManager.notify(2, compatBuilder.build());
                    } else {
                        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);
                        builder.setSmallIcon(R.drawable.ocb_icon);
                        // This path uses app_name_push_title for the ticker and title, while the
                        // pre-API-11 path uses app_name.
                        builder.setTicker(context.getString(R.string.app_name_push_title));
                        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.push_msg_item_layout);
                        rv.setTextViewText(R.id.tv_push_item_title, context.getString(R.string.app_name_push_title));
                        rv.setTextViewText(R.id.tv_push_item_msg, local_push_message_ticket);
                        rv.setTextViewText(R.id.tv_push_item_time, TimeUtility.getCurrentDate("a hh:mm"));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            notification = builder.getNotification();
                        } else {
                            notification = builder.build();
                        }
                        notification.contentView = rv;
                        notification.contentIntent = PendingIntent.getActivity(context, 9996, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(2, notification);
                    }
                    DatabaseManager instance = DatabaseManager.getSingleton(context);
                    instance.setBadgeCount(instance.getBadgeCount() + 1);
                    Utility.sendBadgeCount(context);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugMsg.v("", "AIRMH LocalPushReceiver : " + action);
        if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            Utility.setLocalPushAlarm(context);
        } else if (action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIMEZONE_CHANGED")) {
            // The old alarm is cancelled in AlarmManager, and the PendingIntent itself is
            // cancelled, before Utility schedules again.
            PendingIntent sender = Utility.getLocalPushPendingIntent(context);
            if (sender != null) {
                ((AlarmManager) context.getSystemService("alarm")).cancel(sender);
                sender.cancel();
            }
            Utility.setLocalPushAlarm(context);
        } else if (action.equals("com.priralio.usimsvcm.alarm.action.ACTION_LOCAL_PUSH_ALARM")) {
            // regtime is the HHmm time the alarm was registered for.
            String time = intent.getStringExtra("regtime");
            DebugMsg.v("", "[CHECKS] AIRMH Alarm regTime : " + time);
            Calendar c = Calendar.getInstance();
            String currentTime = new SimpleDateFormat("HHmm").format(c.getTime());
            DebugMsg.d("CHECKS", "[CHECKS] currentTime : " + currentTime);
            // A regtime of up to four characters must equal the current HHmm exactly. With "0900",
            // notifications show only if the alarm arrives during 09:00; a delivery at 09:01 shows
            // nothing and schedules nothing.
            if (time != null && time.length() <= 4) {
                if (currentTime.equals(time)) {
                    showLocalPushNotifications(context);
                }
            } else if (currentTime.equals("0800")) {
                PendingIntent sender = Utility.getLocalPushPendingIntent(context);
                if (sender != null) {
                    ((AlarmManager) context.getSystemService("alarm")).cancel(sender);
                }
                int[] pushTime = Utility.getLocalPushTime();
                // Hour and minute are joined without padding, so hour 8 and minute 0 give "80".
                if (new StringBuilder(String.valueOf(String.valueOf(pushTime[0]))).append(String.valueOf(pushTime[1])).toString().equals("80")) {
                    showLocalPushNotifications(context);
                }
                Utility.setLocalPushAlarm(context);
            }
        }
    }
}
