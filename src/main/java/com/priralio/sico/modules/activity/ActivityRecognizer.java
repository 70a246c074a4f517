/*
 * Passes activity records to and from the ActivityPersistence given at construction and adds debug
 * logging. The recognition service stores each result with saveActivity, and asks getActivities
 * for recent records before that save to decide whether a low-confidence result repeats.
 */
package com.priralio.sico.modules.activity;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;
import com.priralio.sico.modules.persistence.ActivityPersistence;

/**
 * ActivityRecognizer provides the persistence for activity.
 */
public class ActivityRecognizer 
{
	private final transient String TAG = getClass().toString();
    private final transient ActivityPersistence persistence;
    
    public ActivityRecognizer(ActivityPersistence persistence)
    {
      this.persistence = persistence;      
    }
    
    /**
     * 단말의 사용자 활동 정보를 저장한다.
     */ 
    public void saveActivity(SicoActivity activity)
    {
    	DLog.d(TAG, "saveActivity()");
    	// The getters run before the insert, so a null activity throws here and nothing is stored.
    	DLog.d(TAG, activity.getMessage()+"|"+activity.getType()+"|"+activity.getActivity()+"|"+activity.getConfidence());
    	
    	persistence.insertActivityHist(activity);
    }
    
    /**
     * 단말의 사용자 활동 정보를 읽어온다.
     */ 
    public SicoActivity getActivity() 
    {
    	DLog.d(TAG, "getActivity()");
    	
        return persistence.getActivity();
    }
    
    /**
     * 단말의 사용자 활동 정보를 읽어온다. 
     */ 
    public SicoActivities getActivities(int repeatCnt) 
    {
    	DLog.d(TAG, "getActivities()");
    	
    	// The count is forwarded unchanged; with repeatCount 3 the service asks for 2 and treats a
    	// shorter list as no repeat.
    	return persistence.getActivities(repeatCnt);
    }
}
