/*
 * Does the same star point and favorite updates as TotalSearchRefreshReceiver, but on the entries
 * and grid of OptionMenuTotalSearchShowAllActivity, and only when its categoryCode is "04". Other
 * categories ignore content refresh broadcasts; GO_OTHER_ACTIVITY closes the activity in every
 * category.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;

import java.util.ArrayList;

class TotalSearchShowAllRefreshReceiver extends BroadcastReceiver {
	final OptionMenuTotalSearchShowAllActivity activity;

    TotalSearchShowAllRefreshReceiver(OptionMenuTotalSearchShowAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")) {
            activity.finish();
        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            // Only category "04" lists places, so only it reacts to place refreshes.
            if (activity.categoryCode.equals("04")) {
            	ArrayList<String> refreshArr = intent.getStringArrayListExtra("refreshData");
            	// refreshData must be present and hold index 0, plus indexes 1 and 3 for either
            	// handled key.
            	String refreshKey = refreshArr.get(0);
            	
            	if (refreshKey.equals("useplace_star_point")) {
            		String usePlaceId = refreshArr.get(1);
            		String starPoint = refreshArr.get(3);
            		if (activity.entries != null) {
            			for (int i = 0; i < activity.entries.size(); i++) {
            				SgwVSQ01Entry entry = (SgwVSQ01Entry) activity.entries.get(i);
            				// Each entry needs a PlaceId here, as equals is called on it.
            				if (entry.getValue("PlaceId").equals(usePlaceId)) {
            					entry.setValue("StarPoint", starPoint);
            					activity.gridAdapter.notifyDataSetChanged();
            					// Stops at the first match, so duplicate PlaceIds after it are not
            					// updated.
            					break;
            				}
            			}
					}
            	} else if (refreshKey.equals("useplace_favorite_alarm")) {
            		String usePlaceId = refreshArr.get(1);
                    String notiTpCd = refreshArr.get(2);
                    if (TextUtils.equals(refreshKey, "useplace_favorite_alarm")) {
                        String favoriteYn = refreshArr.get(3);
                        // FavoriteYn changes only for type "10" with a non-empty flag.
                        if (TextUtils.equals(notiTpCd, "10") && !TextUtils.isEmpty(favoriteYn)) {
                        	if (activity.entries != null) {
                    			for (int i = 0; i < activity.entries.size(); i++) {
                    				SgwVSQ01Entry entry = (SgwVSQ01Entry) activity.entries.get(i);
                    				if (entry.getValue("PlaceId").equals(usePlaceId)) {
                    					entry.setValue("FavoriteYn", favoriteYn);
                    					activity.gridAdapter.notifyDataSetChanged();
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
