package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "isMnoUser" request.
 */
public class TsmDataIsMnoUserWoker extends TsmActionWorker {
    private static TsmDataIsMnoUserWoker singleton;

    private TsmDataIsMnoUserWoker() {
    }

    public static TsmDataIsMnoUserWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataIsMnoUserWoker();
        }
        return singleton;
    }
}
