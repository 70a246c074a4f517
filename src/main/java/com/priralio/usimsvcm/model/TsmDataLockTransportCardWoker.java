package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "lockTransportCard" request.
 */
public class TsmDataLockTransportCardWoker extends TsmActionWorker {
    private static TsmDataLockTransportCardWoker singleton;

    private TsmDataLockTransportCardWoker() {
    }

    public static TsmDataLockTransportCardWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataLockTransportCardWoker();
        }
        return singleton;
    }
}
