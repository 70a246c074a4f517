package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "creditCardList" request.
 */
public class TsmDataCreditCardListWorker extends TsmActionWorker {
    private static TsmDataCreditCardListWorker singleton;

    private TsmDataCreditCardListWorker() {
    }

    public static TsmDataCreditCardListWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataCreditCardListWorker();
        }
        return singleton;
    }
}
