/*
 * Reacts to two broadcasts on the region select screen. GO_OTHER_ACTIVITY finishes the screen.
 * ACTION_CONTENTS_REFRESH with a "useplace_favorite_alarm" request copies the new FavoriteYn onto
 * the matching use place and redraws the list if an entry changed.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.SgwVDQ06Entry;

import java.util.ArrayList;

/**
 * 화면 이동 시 종료 처리 및 온라인 이용처 즐겨찾기 상태 갱신 처리
 *
 */
class RegionSelectReceiver extends BroadcastReceiver {
    /**
     * 외부 인스턴스 참조
     */
    final RegionSelectActivity regionSelectActivity;

    RegionSelectReceiver(final RegionSelectActivity regionSelectActivity) {
        this.regionSelectActivity = regionSelectActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            regionSelectActivity.finish();
        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            // Online UsePlace Favorite Sync

            ArrayList<String> param = intent.getStringArrayListExtra("refreshData");

            // A non-empty list is expected to hold request code, place id and status; a fourth
            // entry is read only for favorite alarms.
            if (param != null && param.size() > 0) {
                String requestCode = param.get(0);
                String targetPlaceId = param.get(1);
                String status = param.get(2);

                // TextUtils.equals tolerates null, so a missing request code simply fails to
                // match.
                if (TextUtils.equals(requestCode, "useplace_favorite_alarm")) {
                    String favoriteYn = param.get(3);

                    // Requires status "10" and a non-empty favorite value; otherwise nothing is
                    // changed.
                    if (TextUtils.equals(status, "10") && !TextUtils.isEmpty(favoriteYn)) {
                        // Search & Reload
                        boolean isChanged = false;

                        if ((regionSelectActivity.usePlaceList != null) && (!regionSelectActivity.usePlaceList.isEmpty())) {
                            String usePlaceId = "";

                            // Stops at the first entry with the same UsePlaceId, so at most one
                            // entry is updated.
                            for (int setIndex = 0; setIndex < regionSelectActivity.usePlaceList.size(); setIndex++) {
                                // The cast assumes every usePlaceList entry is an SgwVDQ06Entry.
                                SgwVDQ06Entry entity = (SgwVDQ06Entry) regionSelectActivity.usePlaceList.get(setIndex);
                                usePlaceId = entity.getValue("UsePlaceId");

                                if (usePlaceId.equals(targetPlaceId)) {
                                    // Find
                                    entity.setValue("FavoriteYn", favoriteYn);
                                    isChanged = true;
                                    break;
                                }
                            }

                            // The adapter is notified only when an entry actually changed.
                            if (isChanged) {
                                regionSelectActivity.usePlaceListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }
}
