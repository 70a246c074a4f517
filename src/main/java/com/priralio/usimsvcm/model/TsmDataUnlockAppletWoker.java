package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "unlockApplet" request.
 */
public class TsmDataUnlockAppletWoker extends TsmActionWorker {
    private static TsmDataUnlockAppletWoker singleton;

    private TsmDataUnlockAppletWoker() {
    }

    public static TsmDataUnlockAppletWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataUnlockAppletWoker();
        }
        return singleton;
    }
}
