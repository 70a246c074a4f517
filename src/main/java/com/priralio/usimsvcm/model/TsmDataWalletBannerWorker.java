package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "banner" request.
 */
public class TsmDataWalletBannerWorker extends TsmActionWorker {
    private static TsmDataWalletBannerWorker singleton;

    private TsmDataWalletBannerWorker() {
    }

    public static TsmDataWalletBannerWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataWalletBannerWorker();
        }
        return singleton;
    }
}
