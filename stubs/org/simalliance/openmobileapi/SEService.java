package org.simalliance.openmobileapi;

import android.content.Context;

/**
 * Stand-in for the Open Mobile API's SEService (the device's secure element service, not
 * available here). It offers one reader, "SIM1", holding the stand-in Uicc, and reports itself
 * connected from a thread of its own, as the real service does after binding.
 */
public class SEService {

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private volatile boolean connected;
    private final Reader[] readers;

    public SEService(Context context, final CallBack listener) {
        readers = new Reader[] { new Reader(this, "SIM1", Uicc.get()) };
        Thread binder = new Thread(new Runnable() {
            @Override
            public void run() {
                connected = true;
                if (listener != null) {
                    listener.serviceConnected(SEService.this);
                }
            }
        }, "SEService");
        binder.start();
    }

    public boolean isConnected() {
        return connected;
    }

    public Reader[] getReaders() {
        if (!connected) {
            throw new IllegalStateException("service not connected to system");
        }
        return readers;
    }

    public void shutdown() {
        connected = false;
        for (Reader reader : readers) {
            reader.closeSessions();
        }
    }
}
