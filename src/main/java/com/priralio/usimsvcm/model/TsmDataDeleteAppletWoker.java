package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "deleteApplet" request.
 */
public class TsmDataDeleteAppletWoker extends TsmActionWorker {
    private static TsmDataDeleteAppletWoker singleton;

    private TsmDataDeleteAppletWoker() {
    }

    public static TsmDataDeleteAppletWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataDeleteAppletWoker();
        }
        return singleton;
    }
}
