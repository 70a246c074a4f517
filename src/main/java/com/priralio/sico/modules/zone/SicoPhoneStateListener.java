/*
 * Turns telephony and location callbacks into zone events for remote AIDL clients. Each event
 * rereads the registered LTE cell: updateLocation reports cell changes and zone enter, exit and
 * dwell using ZoneFinder, then checkEnterOrExitPersonalZone reports personal zone enter and exit
 * using PersonalZoneFinder. State between events lives in fields (last cell, last zone, entry
 * time, dwell flag, previous personal zone list), so each event is judged against the one before.
 * Every notice except cell changes is skipped when the finder reports one within 24 hours, unless
 * test mode is on.
 */
package com.priralio.sico.modules.zone;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.priralio.sico.aidl.ISicoZoneServiceCallback;
import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;

import java.util.ArrayList;
import java.util.List;

public class SicoPhoneStateListener extends PhoneStateListener implements LocationListener {
    @SuppressWarnings("FieldCanBeLocal")
    private final transient String TAG = this.getClass().toString();
    /**
     * Holds the registered client callbacks; every broadcast below pairs beginBroadcast with
     * finishBroadcast, and one client's RemoteException is logged without stopping delivery to the
     * rest.
     */
    private final transient RemoteCallbackList callbacks = new RemoteCallbackList();
    private transient ZoneFinder zoneFinder = null;
    private transient boolean testMode = false;
    /**
     * Null when built with the two-argument constructor, which turns off all personal zone
     * handling.
     */
    private transient PersonalZoneFinder personalZoneFinder = null;
    private transient final TelephonyManager manager;

    //개인Zone 확인 시 마지막으로 읽은 Cell ID 값
    private int sicoPersonalZoneLastCellID = 0;
    //개인Zone에서 비교하기 위한 이전에 가져왔던 개인Zone List
    private List sicoPersonalZoneBeforeList = new ArrayList();

    /**
     * Static, so the count logged by updateLocation is shared by every instance; it grows by one
     * per updateLocation call.
     */
    private static transient Integer onChangedCalled = 1;
    /**
     * Integer so null can mean no cell seen yet; register resets it to force the next cell report.
     */
    private transient Integer lastCellId = null;
    private transient String lastZoneId = null;
    private transient SicoZone lastZone = null;

    /**
     * Set on each zone entry; together with dwellYn it limits the dwell notice to once per stay in
     * a zone.
     */
    private transient long zoneEnterTime = 0;
    /**
     * Keeps the last zone lookup result across calls; it is refreshed only when the cell ID
     * changes.
     */
    private transient SicoZone sicoZone = null;
    private transient boolean dwellYn = false;

    public SicoPhoneStateListener(ZoneFinder zoneFinder, TelephonyManager manager) {
        this.zoneFinder = zoneFinder;
        this.personalZoneFinder = null;
        this.manager = manager;
    }

    public SicoPhoneStateListener(ZoneFinder zoneFinder, PersonalZoneFinder personalZoneFinder, TelephonyManager manager) {
        DLog.i(TAG, "SicoPhoneStateListener \ucd08\uae30\ud654");
        this.zoneFinder = zoneFinder;
        this.personalZoneFinder = personalZoneFinder;
        this.manager = manager;
    }

    /**
     * Sends onPersonalZoneEntered to each registered client, walking the broadcast indexes from
     * count-1 down to 0.
     */
    private void callPersonalZoneEntered(SicoPersonalZone personalZone) {
        DLog.d(TAG, "callPersonalZoneEntered() : " + personalZone.getPersonalZone().getPersonalZone_id());
        int i = this.callbacks.beginBroadcast();
        while (i-- > 0) {
            ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
            DLog.d(TAG, "Found LocationChanged callback : " + callback);
            try {
                callback.onPersonalZoneEntered(personalZone);
            } catch (RemoteException e) {
                DLog.e(TAG, e.getMessage());
            }
        }
        this.callbacks.finishBroadcast();
    }

    private void callPersonalZoneExited(SicoPersonalZone personalZone) {
        DLog.d(TAG, "callPersonalZoneExited()");

        int i = this.callbacks.beginBroadcast();
        while (i-- > 0) {
            ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
            DLog.d(TAG, "Found LocationChanged callback : " + callback);
            try {
                callback.onPersonalZoneExited(personalZone);
            } catch (RemoteException e) {
                DLog.e(TAG, e.getMessage());
            }
        }
        this.callbacks.finishBroadcast();
    }

    /**
     * Runs after updateLocation on most events and reads the cell list again itself; nothing
     * happens if the list cannot be read or has no registered LTE cell.
     */
    private void checkEnterOrExitPersonalZone() {
        DLog.d(TAG, "checkEnterOrExitPersonalZone()");

        // 개인Zone 없이 생성된 경우 처리하지 않음
        if (personalZoneFinder == null) {
            return;
        }

        List cellInfos = null;
        CellIdentityLte nowCellIdentityLte = null;
        try {
            // Exceptions from getAllCellInfo, such as a missing permission, are caught and handled
            // like a null result.
            cellInfos = manager.getAllCellInfo();
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(TAG, "[getAllCellInfo Exception] " + e.toString());
        }
        if (cellInfos != null) {
            for (Object object : cellInfos) {
                if (object instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) object;
                    // If several LTE entries are registered, the last one in the list wins.
                    if (cellInfoLte.isRegistered()) {
                        nowCellIdentityLte = cellInfoLte.getCellIdentity();
                    }
                }
            }

            if (null != nowCellIdentityLte) {
                DLog.d(TAG, "null != cellIdentityLte, CI = " + nowCellIdentityLte.getCi());

                // 비교할 before list가 있는지 확인하기.
                if (sicoPersonalZoneLastCellID == 0) {  // 프로그램 초기 시작한 경우, 맨 처음 한 번만 할당처리.
                    sicoPersonalZoneLastCellID = nowCellIdentityLte.getCi();  // 맨 처음은, 현재 CI와 동일하게 처리.
                } else if (sicoPersonalZoneLastCellID != nowCellIdentityLte.getCi()) {  // 0, 등록가능한 비교list가 이미 만들어졌더라면, cellID 새로운 값일때, lastCellId 최신화하기.
                    sicoPersonalZoneLastCellID = nowCellIdentityLte.getCi();
                }

                List sicoPersonalZoneList = personalZoneFinder.getPersonalZoneList(nowCellIdentityLte);
                // After handling, the current list becomes the baseline for the next event; an
                // empty but non-null list triggers no handling at all, so exits are reported only
                // when the lookup returns null.
                if (sicoPersonalZoneList != null) {
                    SicoPersonalZone sicoPersonalZone;
                    for (Object object : sicoPersonalZoneList) {
                        sicoPersonalZone = (SicoPersonalZone) object;
                        personalZoneEnterExitHandling(sicoPersonalZone);

                    }
                    sicoPersonalZoneBeforeList = sicoPersonalZoneList;

                } else {  // sicoPersonalZoneList = null인 경우
                    personalZoneEnterExitHandling(null);
                    sicoPersonalZoneBeforeList = null;
                }
            }
        }
    }

    /**
     * Null means the current cell has no personal zones, so every zone in the previous list gets
     * an exit notice; a non-null zone gets an enter notice. Each notice is sent and then recorded
     * via savePersonalZoneEnteredRecord (true for enter, false for exit) only if
     * isNotiedPersonalZoneEnterInDay returns false over a window of 86,400,000 ms (1000*60*60*24),
     * or in test mode.
     */
    private void personalZoneEnterExitHandling(SicoPersonalZone sicoPersonalZone) {

        if (sicoPersonalZone == null) {
            DLog.i(TAG, "sicoPersonalZone is null ");

            // 현재 검색된 Cell ID에 개인Zone 정보가 없는데, 이전에 개인Zone에 진입한 경험이 있을 경우
            // 나감 결과를 Noti하지 않은 경우에만, 나감 callback, Noti DB 저장 처리
            if (sicoPersonalZoneBeforeList != null && sicoPersonalZoneBeforeList.size() > 0) {
                DLog.i(TAG, "\uc774\uc804 \uac1c\uc778Zone\uc5d0 \uc9c4\uc785\ud588\ub2e4\uac00 \ub098\uac00\ub294 \uacbd\uc6b0\uc5d0 \ub300\ud55c \ucc98\ub9ac");
                SicoPersonalZone sicoPersonalZoneBefore;

                for (Object object : sicoPersonalZoneBeforeList) {
                    sicoPersonalZoneBefore = (SicoPersonalZone) object;

                    String zoneId = sicoPersonalZoneBefore.getPersonalZone().getPersonalZone_id();
                    if (!personalZoneFinder.isNotiedPersonalZoneEnterInDay(zoneId, 1000 * 60 * 60 * 24) || testMode) {
                        callPersonalZoneExited(sicoPersonalZoneBefore);
                        DLog.i(TAG, "\uac1c\uc778Zone\uc5d0 \uc9c4\uc785\ud588\uc74c\uc744 \uc54c\ub9b0 \uacbd\uc6b0 \ub098\uac00\ub294 \uacbd\uc6b0\uc5d0 \ub300\ud55c Call Back\ucc98\ub9ac\ub97c \ud568");
                        personalZoneFinder.savePersonalZoneEnteredRecord(zoneId, false);
                    }
                }
            }

            // 지금 검색한 개인Zone에 정보가 있을 경우
        } else {
            // Both branches apply the same check and send the same enter notice; the previous list
            // only changes what is logged.
            if (sicoPersonalZoneBeforeList != null && sicoPersonalZoneBeforeList.size() > 0) {
                String sicoPersonalZoneId = sicoPersonalZone.getPersonalZone().getPersonalZone_id();
                DLog.d(TAG, "sicoPersonalZoneList \ud604\uc7acid  = " + sicoPersonalZoneId);

                if (!personalZoneFinder.isNotiedPersonalZoneEnterInDay(sicoPersonalZoneId, 1000 * 60 * 60 * 24) || testMode) {
                    DLog.i(TAG, "\ud604\uc7ac Cell ID\uc758 \uac1c\uc778Zone\uc5d0 \uc9c4\uc785\ud55c \uacb0\uacfc\ub97c Noti\ud558\uc9c0 \uc54a\uc558\uc744 \uacbd\uc6b0, Callback\uc73c\ub85c \uc54c\ub9ac\uace0 Noti\ud588\uc74c\uc744 DB\uc5d0 \uc800\uc7a5");
                    this.callPersonalZoneEntered(sicoPersonalZone);
                    personalZoneFinder.savePersonalZoneEnteredRecord(sicoPersonalZone.getPersonalZone().getPersonalZone_id(), true);
                }
            } else {
                DLog.d(TAG, "sicoPersonalZoneBeforeList = null");
                if (!personalZoneFinder.isNotiedPersonalZoneEnterInDay(sicoPersonalZone.getPersonalZone().getPersonalZone_id(), 1000 * 60 * 60 * 24) || testMode) {
                    DLog.i(TAG, "\ud604\uc7ac Cell ID\uc758 \uac1c\uc778Zone\uc5d0 \uc9c4\uc785\ud55c \uacb0\uacfc\ub97c Noti\ud558\uc9c0 \uc54a\uc558\uc744 \uacbd\uc6b0, Callback\uc73c\ub85c \uc54c\ub9ac\uace0 Noti\ud588\uc74c\uc744 DB\uc5d0 \uc800\uc7a5");
                    this.callPersonalZoneEntered(sicoPersonalZone);
                    personalZoneFinder.savePersonalZoneEnteredRecord(sicoPersonalZone.getPersonalZone().getPersonalZone_id(), true);
                }
            }
        }
    }

    /**
     * Finds the registered LTE cell and compares it with lastCellId and lastZone to decide which
     * events to broadcast. Each such cell either reports exit and clears the zone, reports entry
     * to a new zone, or checks dwell in the same zone; the first two end the scan with break.
     */
    private void updateLocation(String methodName) {
        boolean timeIntervalExceeded = false;
        int i;
        List cellInfos = null;

        DLog.i(TAG, "onChanged " + onChangedCalled + " times called");

        try {
            cellInfos = manager.getAllCellInfo();
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(TAG, "[getAllCellInfo Exception] " + e.toString());
        }

        if (cellInfos != null) {
            DLog.d(TAG, "Cell informations exist. " + methodName);
            for (Object object : cellInfos) {
                DLog.d(TAG, "Cell information : " + object);
                // Matches on the runtime class name containing CellInfoLte rather than on
                // instanceof.
                if (object.getClass().toString().indexOf("CellInfoLte") >= 0) {
                    CellInfoLte cellInfo = (CellInfoLte) object;
                    if (cellInfo.isRegistered()) {
                        DLog.d(TAG, "Found registered cell information.");
                        CellIdentityLte cellIdentityLte = cellInfo.getCellIdentity();
                        DLog.d(TAG, "Last cell ID : " + lastCellId + " Current cell ID : " + cellIdentityLte.getCi());
                        // lastCellId != getCi() unboxes the Integer, so this is a numeric
                        // comparison; null means the first cell since start or since register.
                        if (lastCellId == null || lastCellId != cellIdentityLte.getCi()) {
                            lastCellId = cellIdentityLte.getCi();
                            // timeIntervalExceeded is set only here, on a cell change, and is what
                            // makes the zone lookup below run again.
                            timeIntervalExceeded = true;
                            DLog.d(TAG, "Found different cell information.");
                            i = this.callbacks.beginBroadcast();
                            while (i-- > 0) {
                                ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
                                DLog.d(TAG, "Found LocationChanged callback : " + callback);
                                try {
                                    // Clients get the cell object that zoneFinder.getCell returns
                                    // for the new CI, with no 24-hour check.
                                    callback.onCellChanged(zoneFinder.getCell(lastCellId));
                                } catch (RemoteException e) {
                                    DLog.e(TAG, e.getMessage());
                                }
                            }
                            this.callbacks.finishBroadcast();
                        }

                        if (timeIntervalExceeded) {
                            sicoZone = zoneFinder.getZone(cellIdentityLte);
                        }
                        // A cell with no zone ends the current stay: an exit is broadcast and
                        // saved with code 2 only if lastZone is set and isRecentlyDwelled is false
                        // over 24 hours (or test mode), then the last zone is cleared either way.
                        if (sicoZone == null) {
                            DLog.i(TAG, "sicoZone is null ");

                            // Cell ID가 변경되었는데 GPS에 정보가 없어서 이전Zone에 대해 나가는 경우, 진입했던 경험이 있던 곳에 대한 나감 처리의 경우,
                            // 결과를 Noti하지 않았을 경우에만 나감처리, Callback 발생, 결과 Noti했다고 기록하기
                            if (lastZone != null) {
                                if (!zoneFinder.isRecentlyDwelled(lastZone, 1000 * 60 * 60 * 24) || testMode) {
                                    i = this.callbacks.beginBroadcast();
                                    while (i-- > 0) {
                                        ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
                                        DLog.d(TAG, "Found ZoneChanged callback : " + callback);
                                        try {
                                            callback.onZoneExited(lastZone);
                                        } catch (RemoteException e) {
                                            DLog.e(TAG, e.getMessage());
                                        }
                                    }
                                    this.callbacks.finishBroadcast();
                                    zoneFinder.saveZoneTransition(lastZone, 2);
                                }
                            }
                            lastZoneId = null;
                            lastZone = null;
                            break;
                        }

                        // A different zone id, including the first zone after lastZoneId was
                        // cleared, counts as entry: the notice and code 1 are subject to the
                        // 24-hour check, but the entry time and dwell flag reset regardless.
                        // Moving straight from one zone to another sends no exit for the old one.
                        if (!sicoZone.getZone().getZone_id().equals(lastZoneId)) {
                            if (!zoneFinder.isRecentlyDwelled(sicoZone, 1000 * 60 * 60 * 24) || testMode) {
                                i = this.callbacks.beginBroadcast();
                                while (i-- > 0) {
                                    ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
                                    DLog.d(TAG, "Found onZoneEntered callback : " + callback);
                                    try {
                                        callback.onZoneEntered(sicoZone);
                                    } catch (RemoteException e) {
                                        DLog.e(TAG, e.getMessage());
                                    }
                                }
                                this.callbacks.finishBroadcast();
                                zoneFinder.saveZoneTransition(sicoZone, 1);
                            }
                            zoneEnterTime = System.currentTimeMillis();
                            dwellYn = false;
                            lastZone = sicoZone;
                            lastZoneId = lastZone.getZone().getZone_id();
                            break;
                        }
                        // 접근한 Zone에 정보가 있는 경우,
                        long dwellTime = System.currentTimeMillis() - zoneEnterTime;
                        int loitering_delay_ms = sicoZone.getZone().getLoitering_delay_min() * 60 * 1000;
                        DLog.i(TAG, "loitering_delay_ms=" + loitering_delay_ms + ", dwellTime=" + dwellTime + ", dwellYn=" + dwellYn);
                        // A delay of 0 minutes falls back to 300,000 ms; a 10-minute delay gives
                        // 600,000 ms, so an event 11 minutes after entry with dwellYn false takes
                        // the dwell branch.
                        if (loitering_delay_ms == 0) loitering_delay_ms = 300 * 1000; // default 5분.

                        // 접근한 Zone의 재실시간이 계산되고, 이벤트 통지를 false로 설정한 경우, 결과를 Callback발생, Noti 기록하기
                        if (dwellTime >= loitering_delay_ms && !dwellYn) {
                            if (!zoneFinder.isRecentlyDwelled(sicoZone, 1000 * 60 * 60 * 24) || testMode) {
                                i = this.callbacks.beginBroadcast();
                                while (i-- > 0) {
                                    ISicoZoneServiceCallback callback = (ISicoZoneServiceCallback) callbacks.getBroadcastItem(i);
                                    DLog.d(TAG, "Found ZoneDwell callback : " + callback);
                                    try {
                                        callback.onZoneDwelled(sicoZone);
                                    } catch (RemoteException e) {
                                        DLog.e(TAG, e.getMessage());
                                    }
                                }
                                this.callbacks.finishBroadcast();
                                zoneFinder.saveZoneTransition(sicoZone, 4);
                            }
                            dwellYn = true;
                        }
                    }
                }
            }
        }

        onChangedCalled = onChangedCalled + 1;
    }

    /**
     * Cell info changes, cell location changes, location fixes and provider status changes each
     * run both zone checks, cell zones first.
     */
    @Override
    public void onCellInfoChanged(@SuppressWarnings("rawtypes") List cellInfo) {
        DLog.i(TAG, "onCellInfoChanged called");
        updateLocation("onCellInfoChanged");
        checkEnterOrExitPersonalZone();
    }

    @Override
    public void onCellLocationChanged(CellLocation cellLocation) {
        DLog.i(TAG, "onCellLocationChanged called");
        updateLocation("onCellLocationChanged");
        checkEnterOrExitPersonalZone();
    }

    @Override
    public void onLocationChanged(Location location) {
        DLog.d(TAG, "onLocationChanged()");
        updateLocation("onLocationChanged");
        checkEnterOrExitPersonalZone();
    }

    /**
     * Provider enable and disable are logged only and trigger no zone check.
     */
    @Override
    public void onProviderDisabled(String provider) {
        DLog.d(TAG, "onProviderDisabled()");
    }

    @Override
    public void onProviderEnabled(String provider) {
        DLog.d(TAG, "onProviderEnabled()");
    }

    /**
     * Signal strength changes update cell zones only; personal zones are not checked here.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        DLog.i(TAG, "onSignalStrengthsChanged called");
        updateLocation("onSignalStrengthsChanged");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        DLog.d(TAG, "onStatusChanged()");
        updateLocation("onStatusChanged");
        checkEnterOrExitPersonalZone();
    }

    /**
     * Clearing lastCellId makes the next updateLocation treat the current cell as new, so every
     * client, including the one just added, gets an onCellChanged; the result is
     * RemoteCallbackList.register's return value.
     */
    public boolean register(ISicoZoneServiceCallback sicoZoneServiceCallback) {
        DLog.d(TAG, "register()");
        boolean result = this.callbacks.register(sicoZoneServiceCallback);
        lastCellId = null;
        return result;
    }

    /**
     * Clearing lastZone means the next call that finds a zone takes the new-zone branch and may
     * send an enter notice again, since the cached sicoZone stays set even if the cell is
     * unchanged; it also calls zoneFinder.removeZoneTransition.
     */
    public void setInitLastZone() {
        lastZoneId = null;
        lastZone = null;
        zoneFinder.removeZoneTransition();
        DLog.d(TAG, "removeZoneTransition()");
    }

    /**
     * When true, every 24-hour suppression check in this class is bypassed.
     */
    public void setTestMode(boolean flag) {
        testMode = flag;
    }

    public boolean unregister(ISicoZoneServiceCallback sicoZoneServiceCallback) {
        DLog.d(TAG, "unregister()");
        return this.callbacks.unregister(sicoZoneServiceCallback);
    }
}
