package com.priralio.usimsvcm.ui;

import android.content.Context;

import com.priralio.usimsvcm.UsimsvcmApplication;

import java.lang.reflect.Field;

/**
 * The app's own Application, as the host starts it. Android creates the manifest's receivers only
 * when a broadcast comes, after Application.onCreate has set the app's static context; Robolectric
 * creates them all while installing the app, before onCreate, and their field initializers read that
 * context (ServiceStartReceiver's DatabaseManager). So the context is set as soon as the app has one.
 */
public class HostApplication extends UsimsvcmApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Field context = UsimsvcmApplication.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
