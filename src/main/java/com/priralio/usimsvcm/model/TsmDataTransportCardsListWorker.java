package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "transportCardList" request.
 */
public class TsmDataTransportCardsListWorker extends TsmActionWorker {
    private static TsmDataTransportCardsListWorker singleton;

    private TsmDataTransportCardsListWorker() {
    }

    public static TsmDataTransportCardsListWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataTransportCardsListWorker();
        }
        return singleton;
    }
}
