/*
 * Receives zone events from the commercial context service and turns them into coupon actions. On
 * a personal-zone entry it looks up the recent issue for that zone. It then shows a notification,
 * starts a thumbnail download for one, or removes the zone when nothing was issued. A dwell in a
 * regular zone fills the service's request parameters and starts a thread that adds interest data
 * and then requests VAW01. Both handlers return early when the user state check fails or the
 * device is roaming; an unbind notice unbinds the service.
 */
package com.priralio.usimsvcm.service;

import static com.priralio.sico.model.SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_ENTER;
import static com.priralio.sico.model.SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_EXIT;
import static com.priralio.sico.model.SicoZoneEvent.TransitionType.ZONE_TRANSITION_DWELL;
import static com.priralio.sico.model.SicoZoneEvent.TransitionType.ZONE_TRANSITION_ENTER;
import static com.priralio.sico.model.SicoZoneEvent.TransitionType.ZONE_TRANSITION_EXIT;

import android.os.RemoteException;
import android.text.TextUtils;

import com.priralio.sico.aidl.ISicoCommercialContextServiceCallback;
import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;
import com.priralio.sico.model.vo.PersonalZoneVo;
import com.priralio.sico.model.vo.ZoneVo;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SICO Service 콜백<br />
 * 다양한 Service Triggering 이벤트를 받는다.
 */
class SicoCallback extends ISicoCommercialContextServiceCallback.Stub {
    final CouponRecommendService service;

    SicoCallback(CouponRecommendService service) {
        this.service = service;
    }

    /**
     * Checks run in order: feature registration, the place-notification setting read from the
     * database, then roaming. If any check fails, the event is dropped with no effect.
     */
    @Override
    public void onPersonalZoneTransitionChanged(final SicoPersonalZoneEvent event) throws RemoteException {

        DebugMsg.d("CHECKS", "onPersonalZoneTransitionChanged");

        if (!Utility.checkUserState()) {
            return; // 해당 기능설정 등록상태가 아니면 동작하지 않음.
        }

        boolean bUserPlaceNotiEnabled = service.databaseManager.getUsePlaceNotiState();
        if (!bUserPlaceNotiEnabled) {
            return; // 개인 Zone 알림 설정을 OFF한 경우 동작하지 않음.
        }

        boolean isRoaming = NetworkStater.getInstance(service.getApplicationContext()).isRoaming();
        if (isRoaming) {
            return; // 로밍 상태에서는 동작하지 않음.
        }

        final int iZoneTransitionState = event.getPersonalZoneTransition();

        PersonalZoneVo personalZoneVo = event.getTriggeringPersonalZone();

        if (PERSONAL_ZONE_TRANSITION_ENTER.toInteger() == iZoneTransitionState) {
            String zoneID = personalZoneVo.getPersonalZone_id();
            DebugMsg.d("CHECKS", "개인  Zone 진입 : " + zoneID);

            // 543: 개인 Zone 의 최근 발급 내역 조회
            ArrayList<HashMap<String, String>> recentIssues = service.databaseManager.requestDataBase(
                    RequestTypeDb.readUsePlaceNotice, zoneID);
            // A null or empty result counts as no recent issue and leads to removing the personal
            // zone.
            if (recentIssues != null && !recentIssues.isEmpty()) {
                HashMap<String, String> recentIssue;
                // 첫번째 항목만 사용한다.
                {
                    // Only the first row is used, even when several come back. An empty
                    // ThumbnailUrl shows the notification with an empty image path; otherwise the
                    // URL and the issue go to loadThumbnail.
                    recentIssue = recentIssues.get(0);
                    String thumbnailUrl = recentIssue.get("ThumbnailUrl");
                    if (TextUtils.isEmpty(thumbnailUrl)) {
                        // 썸네일이 없으면 이미지 경로 없이 알림을 표시한다.
                        service.showUsePlaceNotification(recentIssue, "");
                    } else {
                        // 썸네일이 있으면 썸네일을 다운로드해서 표시한다.
                        service.loadThumbnail(thumbnailUrl, recentIssue);
                    }
                }
            } else {
                // 해당 지역의 최근 발급 내역이 없으면 개인 Zone 을 제거한다.
                service.removeUsePlacePersonalZone(zoneID);
            }
        } else
            // 개인 Zone 이탈
            if (PERSONAL_ZONE_TRANSITION_EXIT.toInteger() == iZoneTransitionState) {
                // An exit is only logged; nothing is shown or removed.
                DebugMsg.d("CHECKS", "개인  Zone 이탈");
            }
    }

    /**
     * Unlike personal zones, there is no place-notification setting check. A null event or null
     * zone is ignored after the user and roaming checks.
     */
    @Override
    public void onZoneTransitionChanged(final SicoZoneEvent event) throws RemoteException {

        DebugMsg.d("CHECKS", "CouponRecommendService mSicoCallback onZoneTransitionChanged()");

        if (!Utility.checkUserState()) {
            return; // 해당 기능설정 등록상태가 아니면 동작하지 않음.
        }

        boolean isRoaming = NetworkStater.getInstance(service.getApplicationContext()).isRoaming();
        if (isRoaming) {
            return; // 로밍 상태에서는 동작하지 않음.
        }

        if (event == null) {
            return;
        }

        final int iZoneTransitionState = event.getZoneTransition();

        ZoneVo zone = event.getTriggeringZone();

        if (zone != null) {
            DebugMsg.d("CHECKS", "zone.getZone_id() : " + zone.getZone_id());
            DebugMsg.d("CHECKS", "zone.getCell_id() : " + zone.getCell_id());
            DebugMsg.d("CHECKS", "zone.getLatitude() : " + zone.getLatitude());
            DebugMsg.d("CHECKS", "zone.getLongitude() : " + zone.getLongitude());
            DebugMsg.d("CHECKS", "zone.getZone_version() : " + zone.getZone_version());

            // Only DWELL starts a coupon request; ENTER and EXIT are only logged.
            if (ZONE_TRANSITION_DWELL.toInteger() == iZoneTransitionState) {
                DebugMsg.d("CHECKS", "체류");

                String zoneId = zone.getZone_id();
                String cellId = zone.getCell_id();

                // Both the zone id and the cell id must be non-empty. The map is cleared first so
                // no keys from an earlier request remain. The thread gets its own copy and
                // rebuilds the shared map from it.
                if (!TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(cellId)) {
                    service.requestParams.clear();
                    service.requestParams.put("zoneId", zoneId);
                    service.requestParams.put("cellId", cellId);
                    service.requestParams.put("latitude", zone.getLatitude());
                    service.requestParams.put("longitude", zone.getLongitude());
                    service.requestParams.put("sico_version", zone.getZone_version());
                    // InterestQueryThread adds the interest keyword and versions, then requests
                    // VAW01 on the service handler.
                    new InterestQueryThread(service, new HashMap(service.requestParams)).start();
                }
            } else {
                if (ZONE_TRANSITION_ENTER.toInteger() == iZoneTransitionState) {
                    DebugMsg.d("CHECKS", "진입");
                } else
                    // Zone 이탈
                    if (ZONE_TRANSITION_EXIT.toInteger() == iZoneTransitionState) {
                        DebugMsg.d("CHECKS", "이탈");
                    }
            }
        }
    }

    /**
     * The remote service calls this to ask for unbinding; the service's own unbind routine does
     * the work.
     */
    @Override
    public void notifyUnbindService() throws RemoteException {

        DebugMsg.d("CHECKS", "notifyUnbindService");

        service.unbindSicoService2();
    }

    /**
     * Test context changes are ignored.
     */
    @Override
    public void onTestContextChanged(SicoTestContext testContext) throws RemoteException {
    }
}
