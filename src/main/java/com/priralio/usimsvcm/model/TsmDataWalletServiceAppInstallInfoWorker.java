package com.priralio.usimsvcm.model;

/**
 * Singleton worker for the TSM "serviceAppInstallInfo" request.
 */
public class TsmDataWalletServiceAppInstallInfoWorker extends TsmActionWorker {
    private static TsmDataWalletServiceAppInstallInfoWorker singleton;

    private TsmDataWalletServiceAppInstallInfoWorker() {
    }

    public static TsmDataWalletServiceAppInstallInfoWorker getSingleton() {
        if (singleton == null) {
            singleton = new TsmDataWalletServiceAppInstallInfoWorker();
        }
        return singleton;
    }
}
