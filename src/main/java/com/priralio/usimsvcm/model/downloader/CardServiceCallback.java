/*
 * Empty Open Mobile API SEService callback that only keeps the CardAccessMgr it is given;
 * connecting to the service triggers no work.
 */
package com.priralio.usimsvcm.model.downloader;

import org.simalliance.openmobileapi.SEService;


class CardServiceCallback implements SEService.CallBack {

    final CardAccessMgr cardAccessMgr;

    CardServiceCallback(CardAccessMgr cardAccessManager) {
        this.cardAccessMgr = cardAccessManager;
    }

    @Override
    public void serviceConnected(SEService seService) {
    }

}
