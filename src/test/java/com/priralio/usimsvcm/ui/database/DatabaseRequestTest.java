package com.priralio.usimsvcm.ui.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The database's asynchronous requests: each one queued is run and answered once, also when it comes while the
 * request thread is starting or has just found its queue empty (the sync after the join waits on such answers).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRequestTest {

    @Test
    public void everyQueuedRequestIsAnswered() throws Exception {
        DatabaseManager db = DatabaseManager.getSingleton(RuntimeEnvironment.getApplication());
        AtomicInteger answers = new AtomicInteger();
        IDatabaseListener listener = result -> answers.incrementAndGet();
        Random random = new Random(11);
        int requests = 400;
        for (int i = 0; i < requests; i++) {
            db.requestDataBase(RequestTypeDb.readMembership, null, listener);
            // Now while the thread starts, now while it works, now after it has stopped.
            int pause = random.nextInt(3);
            if (pause > 0) {
                Thread.sleep(0, pause * 300_000);
                if (pause == 2) {
                    if (db.mRequestThread != null) db.mRequestThread.join(50);
                }
            }
        }
        long end = System.currentTimeMillis() + 20000;
        while (answers.get() < requests && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, answers.get());
    }

    @Test
    public void eachAnswerCarriesItsOwnRequest() throws Exception {
        DatabaseManager db = DatabaseManager.getSingleton(RuntimeEnvironment.getApplication());
        List<Integer> types = new ArrayList<>();
        IDatabaseListener listener = result -> types.add(result.requestType);
        db.requestDataBase(RequestTypeDb.readMembership, null, listener);
        Thread first = db.mRequestThread;
        db.requestDataBase(RequestTypeDb.readStamp, null, listener);
        first.join();
        db.mRequestThread.join();
        // Both are done before the main looper handles either answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(RequestTypeDb.readMembership, RequestTypeDb.readStamp), types);
    }

    @Test
    public void databaseThreadSendsEachRequestsOwnEntry() throws Exception {
        List<Integer> types = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> types.add(((ResponseDataEntry) msg.obj).requestType));
        DatabaseThread thread = new DatabaseThread(null, handler, RuntimeEnvironment.getApplication());
        thread.addRequest(new DbRequest(RequestTypeDb.readMembership, null));
        thread.addRequest(new DbRequest(RequestTypeDb.readStamp, null));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(RequestTypeDb.readMembership, RequestTypeDb.readStamp), types);
    }
}
