/*
 * Thin layer that forwards personal zone queries to the LocationPersistence given at construction:
 * checking and recording enter notices by zone id, and listing zones for an LTE cell's CI.
 */
package com.priralio.sico.modules.zone;

import android.telephony.CellIdentityLte;

import com.priralio.sico.common.DLog;
import com.priralio.sico.modules.persistence.LocationPersistence;

import java.util.List;

public class PersonalZoneFinder {
    @SuppressWarnings("FieldCanBeLocal")
    private transient final String TAG = this.getClass().toString();
    private transient final LocationPersistence persistence;

    public PersonalZoneFinder(LocationPersistence persistence) {
        this.persistence = persistence;
    }

    public boolean isNotiedPersonalZoneEnterInDay(String id, long ms) {
        return this.persistence.isThrowedEnterNotiInDay(id, ms);
    }

    public void savePersonalZoneEnteredRecord(String id, boolean staying) {
        this.persistence.insertPersonalZoneEnterState(id, staying);
    }

    /**
     * Keys the lookup on getCi() alone; the result may be null, which the listener treats as no
     * personal zone for the cell, and a null cid throws.
     */
    public List getPersonalZoneList(CellIdentityLte cid) {
        DLog.d(TAG, "getPersonalZone(), CI : " + cid.getCi());
        List list = persistence.getPersonalZoneList(cid.getCi());
        if(list != null) {
            DLog.i(TAG, "db select data : " + list.toString());
        }
        return list;
    }
}
