/*
 * Applies content refresh broadcasts to OptionMenuTotalSearchActivity's search results and closes
 * it on GO_OTHER_ACTIVITY. A refreshData list names the change at index 0 and the place at index
 * 1; index 3 holds either a new star point or a favorite flag, which is written to the matching
 * result and followed by an adapter refresh.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;

import java.util.ArrayList;

class TotalSearchRefreshReceiver extends BroadcastReceiver {
	final OptionMenuTotalSearchActivity activity;

    TotalSearchRefreshReceiver(OptionMenuTotalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            activity.finish();
        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            ArrayList<String> refreshArr = intent.getStringArrayListExtra("refreshData");
            
            // A null or empty list is ignored; each handled key also needs indexes 1 and 3.
            if (refreshArr != null && refreshArr.size() > 0) {
            	String refreshKey = refreshArr.get(0);
            	
            	if (refreshKey.equals("useplace_star_point")) {
            		String usePlaceId = refreshArr.get(1);
            		String starPoint = refreshArr.get(3);
            		if (activity.usePlaceEntries != null) {
            			for (int i = 0; i < activity.usePlaceEntries.size(); i++) {
            				SgwVSQ01Entry entry = (SgwVSQ01Entry) activity.usePlaceEntries.get(i);
            				// Every entry must have a PlaceId, since equals is called on it.
            				if (entry.getValue("PlaceId").equals(usePlaceId)) {
            					entry.setValue("StarPoint", starPoint);
            					activity.useplaceAdapter.notifyDataSetChanged();
            					// Only the first matching entry changes; later entries with the
            					// same PlaceId keep old values.
            					break;
            				}
            			}
					}
            	} else if (refreshKey.equals("useplace_favorite_alarm")) {
            		String usePlaceId = refreshArr.get(1);
                    String notiTpCd = refreshArr.get(2);
                    if (TextUtils.equals(refreshKey, "useplace_favorite_alarm")) {
                        String favoriteYn = refreshArr.get(3);
                        // Only type "10" with a non-empty flag changes FavoriteYn; "20" alarm
                        // broadcasts leave results as they are.
                        if (TextUtils.equals(notiTpCd, "10") && !TextUtils.isEmpty(favoriteYn)) {
                        	if (activity.usePlaceEntries != null) {
                    			for (int i = 0; i < activity.usePlaceEntries.size(); i++) {
                    				SgwVSQ01Entry entry = (SgwVSQ01Entry) activity.usePlaceEntries.get(i);
                    				if (entry.getValue("PlaceId").equals(usePlaceId)) {
                    					entry.setValue("FavoriteYn", favoriteYn);
                    					activity.useplaceAdapter.notifyDataSetChanged();
                    					break;
                    				}
                    			}
        					}
                        }
                    }
            	}
            }
        }
    }
}
