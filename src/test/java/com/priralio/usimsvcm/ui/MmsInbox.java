package com.priralio.usimsvcm.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The phone's MMS store (content://mms and content://mms/part) and the MMS network that delivers
 * a message: the message is stored with one text part, then the system's WAP push broadcast tells
 * the apps of it.
 */
public class MmsInbox extends ContentProvider {

    private final List<String> texts = new ArrayList<String>();

    /** Installs the store on the phone, under the authority the system's MMS store has. */
    static MmsInbox install() {
        ContentProviderController<MmsInbox> controller = Robolectric.buildContentProvider(MmsInbox.class);
        ProviderInfo info = new ProviderInfo();
        info.authority = "mms";
        return controller.create(info).get();
    }

    /** A message with this text comes in. */
    void deliver(Application system, String text) {
        texts.add(text);
        push(system);
        awaitReceivers(system);
    }

    /** The system's WAP push broadcast; returns once the main thread is idle again. */
    static void push(Application system) {
        // The system sends it with the MIME type application/vnd.wap.mms-message, which the app's
        // filter names; Robolectric reads the filter's action from the manifest but not its type,
        // so here the broadcast carries none.
        system.sendBroadcast(new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, as the system's broadcast queue does, for the receivers that went async to finish. */
    static void awaitReceivers(Application system) {
        for (BroadcastReceiver receiver : Shadows.shadowOf(system).getReceiversForIntent(
                new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED"))) {
            if (Shadows.shadowOf(receiver).wentAsync()) {
                ShadowBroadcastPendingResult result = Shadow.extract(Shadows.shadowOf(receiver).getOriginalPendingResult());
                try {
                    result.getFuture().get(20, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPath() == null || uri.getPath().isEmpty()) {
            // messages, newest first: _id is the message's place in the store, from 1
            MatrixCursor messages = new MatrixCursor(new String[] { "_id", "date" });
            for (int id = texts.size(); id >= 1; id--) {
                if (selectionArgs == null || id >= Integer.parseInt(selectionArgs[0])) {
                    messages.addRow(new Object[] { id, 1000L * id });
                }
            }
            return messages;
        }
        // the parts of message "mid=N": one text part each, kept in the row
        int mid = Integer.parseInt(selection.substring(selection.indexOf('=') + 1).trim());
        MatrixCursor parts = new MatrixCursor(new String[] { "_id", "mid", "ct", "_data", "text" });
        parts.addRow(new Object[] { mid, mid, "text/plain", null, texts.get(mid - 1) });
        return parts;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
