/*
 * Keeps OptionMenuMyStoreActivity in step with app broadcasts. A content refresh carries a
 * "refreshData" string list; code "20" either edits alarmPlaces in place or reloads list "20", and
 * code "10" reloads list "10". A GO_OTHER_ACTIVITY broadcast closes the activity.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import com.priralio.usimsvcm.ui.database.RequestTypeDb;

class MyStoreRefreshReceiver extends BroadcastReceiver {
	final OptionMenuMyStoreActivity activity;

    MyStoreRefreshReceiver(OptionMenuMyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        
        // A broadcast with no action would fail here, since equals is called on the action string.
        if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
        	ArrayList<String> refreshArr = intent.getStringArrayListExtra("refreshData");
        	
        	// A non-empty list needs at least three entries, as index 2 is read first; the alarm
        	// key also needs index 3.
        	if (refreshArr != null && refreshArr.size() > 0) {
                // [0]contentName, [1]UsePlaceId, [2]NotiTpCd, [3]AlarmYn
        		if (refreshArr.get(2).equals("20")) {
        			// Index 0 picks the kind of refresh; only two keys are handled for code "20".
        			String refreshKey = refreshArr.get(0);
        			
        			// 사용처 장소 알림.
        			if (refreshKey.equals("useplace_favorite_alarm")) {
                		String usePlaceId = refreshArr.get(1);
                        String notiTpCd = refreshArr.get(2);
                        String alarmYn = refreshArr.get(3);
                        
                        if (notiTpCd.equals("20")) {
                        	// 설정 변경
                            if (!TextUtils.equals(alarmYn, "Y")) {
                            	// Any alarmYn other than "Y", null included, removes the place;
                            	// the loop stops at the first match, so at most one row goes and
                            	// the shift from remove never matters.
                            	for (int i = 0; i < activity.alarmPlaces.size(); i++) {
                            		if (TextUtils.equals((String) ((HashMap) activity.alarmPlaces.get(i)).get("UsePlaceId"), usePlaceId)) {
                            			activity.alarmPlaces.remove(i);
                                		activity.alarmAdapter.notifyDataSetChanged();
                                		// The empty view replaces the list only once the last row
                                		// is gone.
                                		if (activity.alarmPlaces.isEmpty()) {
                                    		activity.alarmEmptyView.setVisibility(View.VISIBLE);
                                    		activity.alarmListView.setVisibility(View.GONE);
                            			}
                            			break;
                            		}
                            	}
                            // 장소 추가
                            } else {
                            	// 장소에 대한 상세 데이터 가져오기
                            	ArrayList<HashMap<String, String>> placeInfos = null;
                            	// Place details come from the local database by UsePlaceId, not
                            	// from the broadcast; only the first row found is used.
                            	placeInfos = activity.databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, usePlaceId);
                            	if (placeInfos != null && !placeInfos.isEmpty()) {
                            		HashMap<String, String> addInfo = placeInfos.get(0);
                            		// Inserted at index 0 so the new place is shown at the top of
                            		// the list.
                            		activity.alarmPlaces.add(0, addInfo);
                            		activity.alarmAdapter.setDataSet(activity.alarmPlaces);
                            		activity.alarmAdapter.notifyDataSetChanged();
                            	}
                            	
                            	// Size 1 means the list was empty before this insert, so the list
                            	// is shown again; it also holds when nothing was found and one row
                            	// already existed, which only reapplies the same visibility.
                            	if (activity.alarmPlaces.size() == 1) {
                            		activity.alarmEmptyView.setVisibility(View.GONE);
                            		activity.alarmListView.setVisibility(View.VISIBLE);
                            	}
                            }
                        }
                        
                    } else if (refreshKey.equals("useplace_noti_list_update")) {
                    	// This key refreshes the whole alarm list instead of changing single rows.
                    	activity.requestUsePlaceList("20", "");
                    }
        		} else if (refreshArr.get(2).equals("10")) {
                	// For code "10" the key is not checked; list "10" is reloaded for any key.
                	activity.requestUsePlaceList("10", "");
                }
        	}
        } else if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            // Any screen that sends this action ends this activity.
            activity.finish();
        }
    }
}
