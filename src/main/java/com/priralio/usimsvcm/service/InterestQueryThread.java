/*
 * Runs on a worker thread to finish a zone-dwell request. It loads the zone fields into the
 * service's shared request parameters and, when interest linking is on, adds the first interest
 * keyword and the dictionary versions. It then posts a runnable to the service handler that
 * requests VAW01. The post happens whether the interest step was skipped or failed with a
 * RemoteException.
 */
package com.priralio.usimsvcm.service;

import android.os.RemoteException;

import com.priralio.csi.model.ModelInterestZone;
import com.priralio.usimsvcm.util.DebugMsg;

import java.util.HashMap;
import java.util.List;

class InterestQueryThread extends Thread {

	private HashMap params;

	final CouponRecommendService service;

    public InterestQueryThread(CouponRecommendService service, HashMap params) {
        this.service = service;
        this.params = params;
    }

	@Override
	public void run() {
		super.run();

		service.requestParams.clear();
        service.requestParams.put("zoneId", (String)params.get("zoneId"));
        service.requestParams.put("cellId", (String)params.get("cellId"));
        service.requestParams.put("latitude", (String)params.get("latitude"));
        service.requestParams.put("longitude", (String)params.get("longitude"));
        service.requestParams.put("sico_version", (String)params.get("sico_version"));

		int iCsiInterestSetting = service.databaseManager.getInterestSetting();
		// 관심사 연동 ON인 경우에만 관심사 api를 호출한다
		if (iCsiInterestSetting == 1) {

			// Polls for the ready flag at most 10 times, 300 ms apart, so it waits about 3 seconds
			// at most; it goes on even if the service never reports ready.
			if(service.interestService==null || service.interestBound==false) {

				for (int i = 0; i < 10; i++) {
					if (service.interestBound)
						break;

					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			if(service.interestService!=null) {

                try {
                	ModelInterestZone interestZone = service.interestService.getInterestWithZone((String)params.get("zoneId"));

                	List<String> keywords = interestZone.getKeywordList();

                	// If the keyword list is empty, the search name is sent as an empty string.
                	String keyword = "";
                	if(keywords.size()>0) {
                		keyword = keywords.get(0);
                	}

                    service.requestParams.put("searchName", keyword);

                    service.requestParams.put("interest_version", interestZone.getDictionaryVersions());

                    DebugMsg.d("CHECKS", "interestZone.getDictionaryVersions() : "+interestZone.getDictionaryVersions());
                    DebugMsg.d("CHECKS", "keyword : "+keyword);

    	        } catch (RemoteException e) {
    	            e.printStackTrace();
    	        }
			}
		}

        service.handler.post(new Vaw01Runnable(this));
	}
}
