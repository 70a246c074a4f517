package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "enableApplet" request.
 */
public class TsmDataEnableAppletWoker extends TsmActionWorker {
    private static TsmDataEnableAppletWoker singleton;

    private TsmDataEnableAppletWoker() {
    }

    public static TsmDataEnableAppletWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataEnableAppletWoker();
        }
        return singleton;
    }
}
