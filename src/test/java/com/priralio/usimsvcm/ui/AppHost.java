package com.priralio.usimsvcm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;

import hosts.HostServer;

import com.priralio.sgwstub.JoinDesk;
import com.priralio.sgwstub.SgwServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for the app under Robolectric, and no more: the phone (its number, a ready
 * USIM, the primary user), the permissions the user grants in the system settings, the SMS network
 * that brings the server's texts, and the activity manager, which starts each activity the app asks
 * for, pauses the one below and resumes it when the top one finishes. The app's own server is the
 * replacement from stubs/, started on 127.0.0.1 and named in the app's own settings (prefs
 * setting1).
 */
public class AppHost {

    /** The phone's line number as the USIM reports it (the app writes it with a leading 0). */
    public static final String LINE_NUMBER = "1012345678";

    public static final String[] PERMISSIONS = { Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION };

    public final Application app;
    public final SgwServer server;
    /** The other servers the app names by host (context servers, TSM device check). */
    public final HostServer hosts;
    /** Simple names of the activities reached, in order. */
    public final List<String> reached = new ArrayList<String>();
    /** Intents the app sent out of itself (settings pages, stores, browsers). */
    public final List<Intent> outside = new ArrayList<Intent>();
    /** Told of each activity the app reaches (started or back on top), and of each one before another covers it or it ends. */
    public interface Watcher {
        void reached(Activity activity);

        void leaving(Activity activity);
    }

    public Watcher watcher;
    /** The user's part on a page outside the app (a system settings page, a store). */
    public java.util.function.Consumer<Intent> outsideUser;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /** Activities started for a result, each with the activity that waits for it. */
    private final Map<Activity, Activity> resultTo = new HashMap<Activity, Activity>();

    public AppHost(boolean permissionsGranted) throws Exception {
        app = RuntimeEnvironment.getApplication();

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(LINE_NUMBER);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimSerialNumber("8982060000000000001");
        shadowOf(telephony).setSimOperator("45006");
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).setSerialNumberForUser(Process.myUserHandle(), 0);
        // the phone's QuickCircle cover is on
        QuickCircleCover.attach(app);
        if (permissionsGranted) {
            grantPermissions();
        }

        server = SgwServer.start(0, new File(SgwServer.DEFAULT_DATA_DIR));
        hosts = HostServer.start();
        app.getSharedPreferences("setting1", Context.MODE_PRIVATE).edit()
                .putInt("mSGWServerState", 2)
                .putString("mMemberServerIPAdd", "127.0.0.1")
                .putInt("mMemberServerPort", server.getPort())
                .commit();
    }

    public void stop() {
        server.stop();
        hosts.stop();
    }

    public void grantPermissions() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo launcher = launchers.get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        start(main);
        pump();
        return top();
    }

    /** Starts an activity from an intent the app builds, as the activity manager does. */
    public Activity open(Intent intent) {
        start(intent);
        pump();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main thread and follows the app's starts and finishes. */
    public void pump() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;

            for (String[] sms : server.join().takeSms()) {
                deliverSms(JoinDesk.SMS_SENDER, sms[1]);
                changed = true;
            }

            for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(stack)) {
                Intent next = shadowOf(c.get()).getNextStartedActivity();
                while (next != null) {
                    // Each start is also recorded with its request code (-1 for a plain start).
                    // (the screen on top asks for it).
                    ShadowActivity.IntentForResult forResult = shadowOf(c.get()).getNextStartedActivityForResult();
                    Activity caller = top();
                    start(next);
                    if (forResult != null && forResult.requestCode >= 0 && top() != caller) {
                        resultTo.put(top(), caller);
                    }
                    changed = true;
                    next = shadowOf(c.get()).getNextStartedActivity();
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                start(next);
                changed = true;
                next = shadowOf(app).getNextStartedActivity();
            }

            boolean topFinished = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    topFinished |= i == stack.size() - 1;
                    deliverResult(c.get());
                    if (watcher != null) {
                        watcher.leaving(c.get());
                    }
                    stack.remove(i);
                    c.pause().stop().destroy();
                    changed = true;
                }
            }
            if (topFinished && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                showTask(below.get());
                below.restart().resume();
                if (watcher != null) {
                    watcher.reached(below.get());
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** An activity started for a result hands its result to the one that started it as it finishes. */
    private void deliverResult(Activity finished) {
        Activity caller = resultTo.remove(finished);
        if (caller != null && !caller.isFinishing()) {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
    }

    /** The user leaves the app for the home screen and comes back to the same screen later. */
    public void homeAndBack() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        waitFor(() -> false, 1000);
        showTask(top.get());
        top.restart().resume();
        pump();
    }

    /**
     * Pumps until the condition holds; false once the timeout has passed both for the server (real time) and for
     * the app (its looper's time), so that a busy machine, on which each step takes longer, does not cut the app's
     * timers short.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long appTime = 0;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end && appTime > timeoutMillis) {
                return false;
            }
            // Time passes for the app as it does for the server: timers and animations move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            appTime += 20;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The titles on the wallet page's card list, in order (rows without a title left out). */
    public static List<String> walletTitles(android.widget.ListView cards) {
        List<String> titles = new ArrayList<String>();
        if (cards.getAdapter() == null) {
            return titles;
        }
        for (int i = cards.getHeaderViewsCount(); i < cards.getAdapter().getCount(); i++) {
            android.view.View row = cards.getAdapter().getView(i, null, cards);
            android.widget.TextView title = row == null ? null
                    : (android.widget.TextView) row.findViewById(com.priralio.usimsvcm.R.id.my_wallet_membership_item_title);
            if (title != null && title.length() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * The titles of the user's own items on the wallet page, in order: the rows with the arrow to their detail
     * (a recommendation's row has a button to get it instead).
     */
    public static List<String> memberTitles(android.widget.ListView cards) {
        List<String> titles = new ArrayList<String>();
        for (int i = cards.getHeaderViewsCount(); cards.getAdapter() != null && i < cards.getAdapter().getCount(); i++) {
            android.view.View row = cards.getAdapter().getView(i, null, cards);
            android.widget.TextView title = row == null ? null
                    : (android.widget.TextView) row.findViewById(com.priralio.usimsvcm.R.id.my_wallet_membership_item_title);
            if (title != null && title.length() > 0 && row.findViewById(
                    com.priralio.usimsvcm.R.id.my_wallet_membership_item_item_container_server_list_btn).getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Prints where each thread of the app is, for a wait that ran out. */
    private static void printThreads() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StringBuilder b = new StringBuilder("thread ").append(e.getKey().getName())
                    .append(' ').append(e.getKey().getState());
            for (StackTraceElement f : e.getValue()) {
                b.append("\n    at ").append(f);
            }
            System.out.println(b);
        }
    }

    /** Waits until an activity of this class is on top and returns it. */
    public <T extends Activity> T waitForTop(Class<T> cls, long timeoutMillis) {
        if (!waitFor(() -> cls.isInstance(top()), timeoutMillis)) {
            printThreads();
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, reached " + reached);
        }
        return cls.cast(top());
    }

    /** The shown dialog fragment with this tag, or null. */
    public DialogFragment dialog(String tag) {
        Activity activity = top();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing()) ? (DialogFragment) f : null;
    }

    /** The SMS network: delivers a text to the phone the way the modem reports it. */
    public void deliverSms(String from, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { SmsPdu.deliver(from, body) });
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws an activity's window, and any dialog shown over it, into a PNG. */
    public File screenshot(Activity activity, File dir, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The display draws a second of frames first, so that animations that move on when drawn
        // (a drawer settling, a list scrolling) reach their end.
        for (int frame = 0; frame < 60; frame++) {
            layout(decor, width, height, View.MeasureSpec.EXACTLY);
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        layout(decor, width, height, View.MeasureSpec.EXACTLY);
        decor.draw(canvas);

        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ownerOf(d) == activity) {
                View dv = d.getWindow().getDecorView();
                layout(dv, width, height, View.MeasureSpec.AT_MOST);
                canvas.save();
                canvas.translate((width - dv.getWidth()) / 2f, (height - dv.getHeight()) / 2f);
                canvas.drawColor(0x66000000);
                dv.draw(canvas);
                canvas.restore();
            }
        }

        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void layout(View view, int width, int height, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode),
                View.MeasureSpec.makeMeasureSpec(height, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            if (outsideUser != null) {
                outsideUser.accept(intent);
            }
            return;
        }
        ActivityController<? extends Activity> running = runningFor(component);
        if (running != null) {
            // singleTask: the activities above it end; it gets the intent through onNewIntent.
            boolean onTop = top() == running.get();
            while (top() != running.get()) {
                ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                above.get().finish();
                above.pause().stop().destroy();
            }
            if (onTop) {
                running.pause();
                running.newIntent(intent);
                running.resume();
            } else {
                running.newIntent(intent);
                showTask(running.get());
                running.restart().resume();
                if (watcher != null) {
                    watcher.reached(running.get());
                }
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            Activity below = top();
            if (watcher != null && !below.isFinishing()) {
                watcher.leaving(below);
            }
            stack.get(stack.size() - 1).pause().stop();
        }
        showTask(component);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        reached.add(cls.getSimpleName());
        controller.create().start().postCreate(null).resume().visible();
        if (watcher != null) {
            watcher.reached(controller.get());
        }
    }

    /** The running instance an intent goes to instead of a new one (launchMode singleTask, or singleTop on top). */
    private ActivityController<? extends Activity> runningFor(ComponentName component) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            boolean same = c.get().getComponentName().equals(component) && !c.get().isFinishing();
            if (same && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1))) {
                return c;
            }
        }
        return null;
    }

    /** The running task as ActivityManager reports it: this app with the given activity on top. */
    private void showTask(Activity activity) {
        showTask(activity.getComponentName());
    }

    private void showTask(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        task.baseActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
