package com.priralio.usimsvcm.ui;

import android.content.Context;

import com.priralio.csi.common.SharedPreferenceManager;
import com.priralio.csi.manager.ConfigDataManager;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageAsyncManager;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.model.downloader.KsDownloader;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.sns.controller.TwitterHelper;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own Application, as the host starts it. Each test is a new start of the app, so the
 * app's process-wide state begins as in a new process: Robolectric keeps one class loader for many
 * tests, so the statics that the start path keeps (the database manager with its settings, the
 * screen lifecycle the lock reads, the progress dialog, the network and location helpers) and the
 * singletons that hold the old application, its database or its bound services (the thumbnail
 * download worker, the image cache, the TSM, BC card and USIM workers, the interest SDK, the
 * Twitter login) are set back to their first values. And Android creates the manifest's receivers
 * only when a broadcast comes, after Application.onCreate has set the app's static context, while
 * Robolectric creates them all while installing the app, before onCreate; their field initializers
 * read that context (ServiceStartReceiver's DatabaseManager), so it is set as soon as the app has
 * one.
 */
public class HostApplication extends UsimsvcmApplication {

    /** Longest wait for the app's threads at the end of a test. */
    private static final long THREADS_END = 60000;

    /** Whether a class is the app's own (built with it, stand-ins included), by class name. */
    private static final Map<String, Boolean> APP_CLASSES = new HashMap<String, Boolean>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        set(UsimsvcmApplication.class, "context", this);
        set(UsimsvcmApplication.class, "activity", "");
        set(UsimsvcmApplication.class, "num", "");
        set(UsimsvcmApplication.class, "lifeCycle", -1);
        set(UsimsvcmApplication.class, "backGroundState", false);
        set(DatabaseManager.class, "instance", null);
        set(NetworkStater.class, "instance", null);
        set(ProgressDialogUtility.class, "progressDialog", null);
        set(LocationUtility.class, "apiClientBuilder", null);
        set(LocationUtility.class, "apiClient", null);
        set(ThumbnailDownloadWorker.class, "instance", null);
        set(ImageDownloader.class, "instance", null);
        set(TsmDownloader.class, "instance", null);
        set(TsmDownloader.class, "mClient", null);
        set(KsDownloader.class, "instance", null);
        set(KsDownloader.class, "mService", null);
        set(CardAccessMgr.class, "instance", null);
        set(ConfigDataManager.class, "instance", null);
        set(SharedPreferenceManager.class, "mInstance", null);
        set(SharedPreferenceManager.class, "mContext", null);
        set(TwitterHelper.class, "instance", null);
        set(TwitterHelper.class, "consumerSetupNeeded", true);
    }

    /**
     * Robolectric ends the application after each test, and the app's process ends with it: its
     * threads end, and what they would still post is lost. Robolectric drops what is left in the
     * main looper before the next test, but it cannot end threads, so they are let finish here:
     * the image loader's thread, the one that never ends by itself, is told to end with its queue
     * dropped, and every thread that runs the app's code (downloads, TSM and chip requests, tasks,
     * the stand-ins' workers) is waited for. A download, post or broadcast of this test then never
     * reaches the next one.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        long end = System.currentTimeMillis() + THREADS_END;
        while (true) {
            ImageAsyncManager images = (ImageAsyncManager) get(ImageAsyncManager.class, null, "instance");
            if (images != null) {
                ((Collection<?>) get(ImageAsyncManager.class, images, "taskQueue")).clear();
                images.release();
            }
            List<Thread> running = appThreads();
            if (running.isEmpty()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the app's threads outlive the test: " + running);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The threads, other than this one, with the app's code on their stack. */
    private static List<Thread> appThreads() {
        ClassLoader loader = HostApplication.class.getClassLoader();
        String own = "com/priralio/usimsvcm/UsimsvcmApplication.class";
        String root = loader.getResource(own).toString().replace(own, "");
        List<Thread> running = new ArrayList<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                Boolean app = APP_CLASSES.get(frame.getClassName());
                if (app == null) {
                    URL file = loader.getResource(frame.getClassName().replace('.', '/') + ".class");
                    app = file != null && file.toString().startsWith(root);
                    APP_CLASSES.put(frame.getClassName(), app);
                }
                if (app) {
                    running.add(thread.getKey());
                    break;
                }
            }
        }
        return running;
    }

    private static Object get(Class<?> owner, Object object, String field) {
        try {
            return field(owner, field).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String field, Object value) {
        try {
            field(owner, field).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String field) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        return f;
    }
}
