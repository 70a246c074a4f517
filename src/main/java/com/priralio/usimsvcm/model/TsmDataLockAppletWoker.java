package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "lockApplet" request.
 */
public class TsmDataLockAppletWoker extends TsmActionWorker {
    private static TsmDataLockAppletWoker singleton;

    private TsmDataLockAppletWoker() {
    }

    public static TsmDataLockAppletWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataLockAppletWoker();
        }
        return singleton;
    }
}
