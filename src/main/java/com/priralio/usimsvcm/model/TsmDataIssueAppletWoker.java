package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "issueApplet" request.
 */
public class TsmDataIssueAppletWoker extends TsmActionWorker {
    private static TsmDataIssueAppletWoker singleton;

    private TsmDataIssueAppletWoker() {
    }

    public static TsmDataIssueAppletWoker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataIssueAppletWoker();
        }
        return singleton;
    }
}
