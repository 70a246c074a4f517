package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "appletVersion" request.
 */
public class TsmDataAppletVersionWorker extends TsmActionWorker {
    private static TsmDataAppletVersionWorker singleton;

    private TsmDataAppletVersionWorker() {
    }

    public static TsmDataAppletVersionWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataAppletVersionWorker();
        }
        return singleton;
    }
}
