package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.receiver.LocalPushReceiver;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Expiry reminders: the start arms a daily alarm at a minute the phone's number picks (12:28 for
 * the test phone's 5678), and when it goes off LocalPushReceiver posts a notice for each coupon
 * whose alert day (three days before its end) is today. The test plays the clock by giving the
 * phone a time zone in which it is now the alarm's minute.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class ReminderTest {

    private WalletPage wallet;
    private MmsInbox inbox;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        wallet = new WalletPage();
        wallet.open();
        inbox = MmsInbox.install();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        wallet.stop();
    }

    /** The reminder alarm the app has armed. */
    private ShadowAlarmManager.ScheduledAlarm reminder() {
        AlarmManager alarms = (AlarmManager) wallet.host.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (LocalPushReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** A time zone in which it is now the given minute of the day, with time left in that minute. */
    private static TimeZone zoneAt(String hhmm) throws InterruptedException {
        if (System.currentTimeMillis() % 60000 > 45000) {
            Thread.sleep(60000 - System.currentTimeMillis() % 60000 + 500);
        }
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        long wanted = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2));
        long offset = ((wanted - minuteOfDay) % 1440 + 1440) % 1440;
        if (offset > 720) {
            offset -= 1440;
        }
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
    }

    /** A coupon ending the given number of days from today, in that zone, comes by MMS. */
    private void couponEndingIn(int days, TimeZone at) {
        Calendar end = Calendar.getInstance(at);
        end.add(Calendar.DATE, days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d");
        format.setTimeZone(at);
        inbox.deliver(wallet.host.app, "상품명: Cake gift set\n쿠폰번호: 5555-6666-7777\n유효기간: ~" + format.format(end.getTime()));
    }

    private Notification notice() {
        NotificationManager nm = (NotificationManager) wallet.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void theAlarmPostsANoticeForACouponThatEndsInThreeDays() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = reminder();
        assertNotNull(alarm);
        String regtime = shadowOf(alarm.operation).getSavedIntent().getStringExtra("regtime");
        assertEquals("1228", regtime);
        TimeZone now = zoneAt(regtime);
        couponEndingIn(3, now);

        TimeZone.setDefault(now);
        alarm.operation.send();
        wallet.host.pump();

        Notification n = notice();
        assertNotNull(n);
        View shown = n.contentView.apply(wallet.host.app, null);
        assertEquals(String.format(wallet.host.app.getString(R.string.local_push_coupon), "1"),
                ((TextView) shown.findViewById(R.id.tv_push_item_msg)).getText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WidgetMembershipDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Coupon", open.getStringExtra("pushType"));
        HashMap<String, String> saved = null;
        for (Object c : DatabaseManager.getSingleton(wallet.host.app).requestDataBase(RequestTypeDb.readCoupon, null)) {
            if ("Cake gift set".equals(((HashMap) c).get("CouponName"))) {
                saved = (HashMap<String, String>) c;
            }
        }
        assertEquals(saved.get("CouponId"), open.getStringExtra("serviceId"));
    }

    @Test
    public void aCouponWhoseAlertDayIsNotTodayGetsNoNotice() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = reminder();
        TimeZone now = zoneAt(shadowOf(alarm.operation).getSavedIntent().getStringExtra("regtime"));
        couponEndingIn(4, now);

        TimeZone.setDefault(now);
        alarm.operation.send();
        wallet.host.pump();

        assertNull(notice());
    }
}
