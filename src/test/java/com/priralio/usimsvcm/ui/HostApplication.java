package com.priralio.usimsvcm.ui;

import android.content.Context;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.ProgressDialogUtility;

import java.lang.reflect.Field;

/**
 * The app's own Application, as the host starts it. Each test is a new start of the app, so the
 * app's process-wide state begins as in a new process: Robolectric keeps one class loader for many
 * tests, so the statics that the start path keeps (the database manager with its settings, the
 * screen lifecycle the lock reads, the progress dialog, the network and location helpers) are set
 * back to their first values. And Android creates the manifest's receivers only when a broadcast
 * comes, after Application.onCreate has set the app's static context, while Robolectric creates
 * them all while installing the app, before onCreate; their field initializers read that context
 * (ServiceStartReceiver's DatabaseManager), so it is set as soon as the app has one.
 */
public class HostApplication extends UsimsvcmApplication {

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
    }

    private static void set(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
